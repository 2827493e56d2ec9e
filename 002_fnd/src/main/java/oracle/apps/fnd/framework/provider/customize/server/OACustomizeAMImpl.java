/*
 * Application module that exposes two view objects by name and fills them on demand.
 * initResponsibilityVO fills the empty responsibility view object once, with a row for each of the
 * current user's responsibilities that passes the function security test. initQuery makes the
 * customization row for a reference path current, or creates one when none exists.
 */
package oracle.apps.fnd.framework.provider.customize.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAPortletApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.functionSecurity.User;
import oracle.jbo.Row;

public class OACustomizeAMImpl extends OAPortletApplicationModuleImpl {

  public static final String RCS_ID=
"$Header: OACustomizeAMImpl.java 120.5 2006/05/24 19:48:13 atgops1 noship $";

  /**
   * 
   * Container's getter for OAPortletCustomizationsVO
   */
  public OAPortletCustomizationsVOImpl getOAPortletCustomizationsVO()
  {
    return (OAPortletCustomizationsVOImpl)findViewObject("OAPortletCustomizationsVO");
  }

  /**
   * 
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.framework.provider.customize.server", "OACustomizeAMLocal");
  }

  public OAViewObjectImpl getICXResponsibilityVO()
  {
    return (OAViewObjectImpl)findViewObject("ICXResponsibilityVO");
  }

  public void initResponsibilityVO(String functionId)
  {
    OAViewObjectImpl responsibilityVO = getICXResponsibilityVO();
    // A max fetch size of zero stops the view object from fetching database rows, so its rows come
    // only from the inserts below.
    responsibilityVO.setMaxFetchSize(0);
    // Existing rows mean an earlier call already filled the view object, and returning here keeps
    // repeat calls from adding duplicates.
    if (responsibilityVO.getRowCount() > 0)
    {
      return;
    }

    // Initialize the function security context.
    OADBTransactionImpl transaction = (OADBTransactionImpl) getOADBTransaction();
    WebAppsContext context = (WebAppsContext)transaction.getAppsContext();

    FunctionSecurity security = new FunctionSecurity(context);
    // Long.parseLong throws NumberFormatException when functionId is null or not numeric.
    Function function = security.getFunction(Long.parseLong(functionId));
    Resp[] resp = security.getUserResps(security.getUser());

    // Add the responsibilities that pass the test on this function to the VO.
    User user = security.getUser();

    // Walking backward and inserting each row at index 0 keeps the array order: for
    // responsibilities A, B, C, C goes in first, then B before it, then A, giving A, B, C.
    for (int i = resp.length - 1; i >= 0; i--)
    {
      int insertIndex = 0;
      Resp r = resp[i];
      SecurityGroup s = r.getSecurityGroup();
      String applId = (new Long(r.getRespApplID())).toString();
      String secGroupId = (s != null) ? (new Long(s.getSecurityGroupID())).toString() : "0";
      if (security.testFunction(function, user, r, s))
      {
        Row row = responsibilityVO.createRow();

        String respName = r.getRespName();
        String respId = (new Long(r.getRespID())).toString();

        row.setAttribute("ResponsibilityName", respName);
        // Packs three ids into one value, so responsibility 50, application 1 and no security
        // group give "50_1_0".
        row.setAttribute("RespIdAppId", respId + '_' + applId + '_' + secGroupId);
        responsibilityVO.getDefaultRowSet().insertRowAt(insertIndex, row);
      }
    }
  }

  /**
   * Initialize the Customization VO with a query on the reference path.
   */
  public void initQuery(String path, String plugId, String userId)
  {
    OAPortletCustomizationsVOImpl customizeVO = getOAPortletCustomizationsVO();
    // Clearing the old bind values first keeps an earlier query's parameters from applying to the
    // new clause.
    customizeVO.setWhereClauseParams(null);
    customizeVO.setWhereClause("reference_path = :1");
    customizeVO.setWhereClauseParam(0, path);
    customizeVO.executeQuery();
    // Only the first matching row becomes current.
    if (customizeVO.hasNext())
    {
      customizeVO.setCurrentRow(customizeVO.next());
    }
    else
    {
      try
      {
        Row row = customizeVO.createRow();
        row.setAttribute("ReferencePath", path);
        // A non-numeric plugId or userId makes the Number constructor throw SQLException, and the
        // method then returns with no new row set current.
        row.setAttribute("PlugId", new oracle.jbo.domain.Number(plugId));
        row.setAttribute("UserId", new oracle.jbo.domain.Number(userId));

        customizeVO.insertRow(row);
        customizeVO.setCurrentRow(row);
      }
      catch (SQLException e)
      {
        /*
         *  return  row wont be set
         */ 
      }
    }
  }
}
