package oracle.apps.fnd.framework.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Number;

/**
 * This is the implementation class for the applications module helper class
 * used in the portlet context. This class provides utility functionality to the
 * portlets, such as the modification of the caching key for a customizable
 * portal page.
 */
public class OAPortletApplicationModuleImpl extends OAApplicationModuleImpl
{
  public final static String RCS_ID = "$Header: OAPortletApplicationModuleImpl.java 120.1 2005/06/05 21:27:19 atgops1 noship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.server");

  /**
   * This method enables a portlet to change the customization caching key
   * related to the personalized view of the portal page containing said
   * portlet. Existing keys of the current user are incremented; if none
   * exists, a new row with key "0" is inserted.
   * @param referencePath The reference path to the portal page containing the
   *                      portlet.
   * @param plugId The plug id for the portlet.
   * @param applicationId The application id for the portal page.
   * @param responsibilityId The responsibility id for the portal page.
   * @param securityGroupId The security group id for the portal page.
   * @param title The default title for the portal page.
   *
   */
  public void updateCachingKey(
     String referencePath,
     String plugId,
     String applicationId,
     String responsibilityId,
     String securityGroupId,
     String title)
  {
    OADBTransactionImpl txn = (OADBTransactionImpl)getTransaction();
    int userId = txn.getUserId();
    ViewObject vo = findViewObject("OAPortletCustomizationsVO");
    if (vo == null)
    {
      vo = createViewObject("OAPortletCustomizationsVO",
        "oracle.apps.fnd.framework.provider.customize.server." +
        "OAPortletCustomizationsVO");
    }

    // Clears earlier bind values before the positional :1 and :2 binds are set.
    vo.setWhereClauseParams(null);
    vo.setWhereClause(" reference_path = :1 and user_id = :2");
    vo.setWhereClauseParam(0, referencePath);
    vo.setWhereClauseParam(1, new Number(userId));
    vo.executeQuery();
    // Rewinds to before the first row so every matching row is visited, even if the view object
    // was iterated earlier.
    vo.reset();
    if (vo.hasNext())
    {
      Row row;
      while (vo.hasNext())
      {
        row = vo.next();
        // A null key also ends up as "0".
        int newKey = 0;
        String currentKey = (String)row.getAttribute("CachingKey");
        if (currentKey != null)
        {
          try
          {
            // For example, "7" becomes "8"; a key that does not parse restarts at "0".
            newKey = Integer.parseInt(currentKey) + 1;
          }
          catch (NumberFormatException e)
          {
            newKey = 0;
          }
        }
        row.setAttribute("CachingKey", Integer.toString(newKey));
      }
    }
    else if (referencePath != null)
    {
      // A row is inserted only when referencePath is non-null; with no rows and a null path
      // nothing changes, but the commit below still runs.
      try
      {
        Row row = vo.createRow();
        row.setAttribute("ReferencePath", referencePath);
        row.setAttribute("PlugId",
          (plugId == null) ? null : new Number(plugId));
        row.setAttribute("ApplicationId", applicationId);
        row.setAttribute("ResponsibilityId", responsibilityId);
        row.setAttribute("SecurityGroupId", securityGroupId);
        row.setAttribute("CachingKey", "0");
        row.setAttribute("Title", title);
        row.setAttribute("UserId", new Number(userId));
        vo.insertRow(row);
      }
      catch (SQLException e)
      {
        throw OAException.wrapperException(e);
      }
    }
    // Commits the whole transaction, including any other pending changes on it, not just the
    // caching key rows.
    txn.commit();
  }
}
