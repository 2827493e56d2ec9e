/*
 * Fills a record history page with the five WHO values (last update date, last updated by,
 * creation date, created by, last update login) of one view row. processRequest picks the
 * application module, then finds the row in one of two ways: by a view object name plus a rowIndex
 * request parameter, or by a headerID looked up in a map kept as a transient value on the
 * transaction. setWHOColumnValues reads each value through getAttribute, formats dates, turns user
 * ids into user names with convertToName, and posts an informational message when all five are
 * null. The window title is set last.
 */
package oracle.apps.fnd.framework.webui;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.jbo.domain.Date;

/**
 *  Controller for processing WHO (Record History) columns .
 */
public class OARecordHistoryCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: OARecordHistoryCO.java 120.4.12020000.11 2016/07/13 08:16:24 spunam ship $";

  /**
   * Evaluated once when the class is initialized, so the version is recorded as a side effect of
   * loading the class.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * <p>
   * The framework calls this method for processing the request .
   * Here we display the WHO columns (either based on view object name or
   * view object instance header id ) in the Record History page .
   * </p>
   * @param OAPageContext
   * @param oracle.apps.fnd.framework.webui.beans.OAWebBean
   **/
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Lets the base controller do its standard request processing before this page's beans are
    // changed.
    super.processRequest(pageContext, webBean);

    // The page must contain a button bean with the id close; its click closes the top-level
    // browser window through JavaScript.
    OAButtonBean button = 
                  (OAButtonBean)webBean.findIndexedChildRecursive("close");
    button.setOnClick("javascript:top.close();");

    // The root module is the default; the next lines replace it when the recHisAm parameter names
    // a nested module.
    OAApplicationModule am = (OAApplicationModule) pageContext.getRootApplicationModule();

    String viewObjectName = pageContext.getParameter("recHistViewObjectName");

    pageContext.getParameter("rowIndex");
    String amDefName  = pageContext.getParameter("recHisAm");
    // A null or empty recHisAm both mean the root module is used.
    if(amDefName != null && !"".equals(amDefName))
    {
      // All later view object lookups go through this nested module instead of the root.
      am = (OAApplicationModule) am.findApplicationModule(amDefName);
    }

    //
    // call these methods based on the incoming parameters
    //

    if ( !"".equals(viewObjectName) && viewObjectName != null  )
    {
      // Table path: the view object is named directly, and the row is chosen by the rowIndex
      // parameter.
      displayWHOColumnsForTable(pageContext, am, webBean, viewObjectName);
    } 
    else 
    {
       String headerId = pageContext.getParameter("headerID");
       // The map is keyed by header id, and each value is a set of view object names.
       HashMap map = (HashMap)am.getOADBTransaction().getTransientValue("recordHistoryHeaders");
       if (map == null)
       {
          // Returning here skips the window title as well, so the page keeps its default title.
          return ;
       }
       // The headerID parameter must be a key in the map, because the set is iterated without a
       // check.
       HashSet  headers = (HashSet)map.get(headerId);
       Iterator iter = headers.iterator(); 
       displayWHOColumnsForHeader(iter,am, webBean, pageContext);

    }
    // Reached on both paths unless the header map was missing.
    setRecordHistoryWindowyTite(pageContext);
  }

 /**
   * <p>
   * The framework calls this method for processing after the form is submitted
   * </p>
   * @param OAPageContext
   * @param oracle.apps.fnd.framework.webui.beans.OAWebBean
   **/
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // No form events are handled beyond those of the base controller.
    super.processFormRequest(pageContext, webBean);
  } 
  
  /**
   * Writes each non-null WHO value into its styled text bean and leaves the bean of a null value
   * untouched.
   */
  private void setWHOColumnValues
              (
                OAViewRowImpl row, 
                OAWebBean webBean,
                OAPageContext pageContext 
              )
  {
    // All five beans must exist under webBean, since any of them is written when its value is
    // present.
    OAMessageStyledTextBean lastUpdateDateBean =
           (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("lastUpdateDate");
    OAMessageStyledTextBean lastUpdatedByBean =
           (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("lastUpdatedBy");
    OAMessageStyledTextBean creationDateBean =
           (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("creationDate");
    OAMessageStyledTextBean createdByBean =
           (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("createdBy");
    OAMessageStyledTextBean lastUpdateLoginBean =
           (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("lastUpdateLogin");

    // Counts the WHO values that are present, so that an empty row can be reported.
    int whoCount = 0;

    // getAttribute yields null for an attribute the row does not define, so a view object without
    // WHO attributes counts as zero.
    Date lastUpdateDate = (Date) getAttribute(row, "LastUpdateDate");
    oracle.jbo.domain.Number lastUpdatedBy =
              (oracle.jbo.domain.Number) getAttribute(row, "LastUpdatedBy");
    Date creationDate = (Date) getAttribute(row, "CreationDate");
    oracle.jbo.domain.Number createdBy =
              (oracle.jbo.domain.Number) getAttribute(row, "CreatedBy");
    oracle.jbo.domain.Number lastUpdateLogin =
              (oracle.jbo.domain.Number) getAttribute(row, "LastUpdateLogin");


    if (lastUpdateDate != null)
    {
      // timestampValue gives a timestamp that convertValue formats as DATETIME for the current
      // rendering context.
      lastUpdateDateBean.setText((String) OADataBoundValue.convertValue(
                                                      pageContext.getRenderingContext(),
                                                      lastUpdateDate.timestampValue(),
                                                      lastUpdateDateBean,
                                                      "DATETIME"));
      whoCount++;
    }

    if (lastUpdatedBy != null)
    {
      // The numeric user id is shown as a user name, or as the id itself when no name is found.
      lastUpdatedByBean.setText(convertToName(pageContext, lastUpdatedBy));
      whoCount++;
    }

    if (creationDate != null)
    {
      creationDateBean.setText((String) OADataBoundValue.convertValue(
                                                      pageContext.getRenderingContext(),
                                                      creationDate.timestampValue(),
                                                      creationDateBean,
                                                      "DATETIME"));
      whoCount++;
    }

    if (createdBy != null)
    {
      createdByBean.setText(convertToName(pageContext, createdBy));
      whoCount++;
    }

    if (lastUpdateLogin != null)
    {
      lastUpdateLoginBean.setText(convertToName(pageContext, lastUpdateLogin));
      whoCount++;
    }

    // Example: if all five attributes are null, whoCount stays 0 and the FND_NULL_WHO_COLUMNS
    // information message is queued; a single non-null value suppresses it.
    if (whoCount == 0)
    {
      // none of the WHO columns has a value for this row.

     OAException error =
          new OAException("FND","FND_NULL_WHO_COLUMNS",null,OAException.INFORMATION,null);
     pageContext.putDialogMessage(error);
    }

  }

  /**
   * Checking the attribute index first makes a missing attribute return null rather than reach
   * getAttribute.
   */
  private Object getAttribute(OAViewRowImpl vRow, String attrName)
  {
   // A row with no entities is read directly; otherwise the values come from its first entity
   // only.
   if (vRow.getEntities().length == 0)
   {
      return vRow.getAttributeIndexOf(attrName) < 0 ? null : vRow.getAttribute(attrName);
   }
   else
   {
     OAEntityImpl entity = (OAEntityImpl) vRow.getEntity(0);
     return entity.getAttributeIndexOf(attrName) < 0 ? null : entity.getAttribute(attrName);
   }
  }

 private void displayWHOColumnsForHeader
              (
                Iterator iter, 
                OAApplicationModule am, 
                OAWebBean webBean,
                OAPageContext pageContext
               )
 {
   OAViewObject vo ;
    String      viewObject ;
    OAViewRowImpl vRow = null;

    // Only the first name is read. The set must not be empty, and with several names HashSet does
    // not define which one comes first.
    viewObject = (String)iter.next();
    vo  = (OAViewObject) am.findViewObject(viewObject);
    if (vo != null)
    {
     // Nothing is shown if the view object is not found or has no current row.
     vRow = (OAViewRowImpl) vo.getCurrentRow(); 
    }
    if (vRow != null)
    {
      setWHOColumnValues( vRow, webBean, pageContext);
    }
  }

 private void displayWHOColumnsForTable(
                        OAPageContext pageContext, 
                        OAApplicationModule am, 
                        OAWebBean webBean, 
                        String viewObjectName
                      )
 {
    // The named view object must exist in the module, since vo is used without a null check.
    OAViewObject      vo = (OAViewObject) am.findViewObject(viewObjectName);;
    OAViewRowImpl     vRow = null;
    // rowIndex is a position within the view object's current range, not an absolute row number;
    // for example "3" selects the fourth row of the range, and the text must parse as an int.
    String      rowIndex =  pageContext.getParameter("rowIndex");

    if (rowIndex != null)
    {
      vRow = (OAViewRowImpl) vo.getRowAtRangeIndex(Integer.parseInt(rowIndex));
    }

    if (vRow != null)
    {
      setWHOColumnValues( vRow, webBean, pageContext);
    }
 }

 /**
  * Looks up USER_NAME in FND_USER for the given id and falls back to the id's own text.
  */
 private String convertToName(OAPageContext pageContext, oracle.jbo.domain.Number userId)
 {

   int userid = userId.intValue();
   String userName = null;

   String sql = "SELECT USER_NAME FROM FND_USER WHERE USER_ID = :1";
   PreparedStatement preparedStatement = null;
   ResultSet rs = null;

  try
  {
     // The statement uses the root module's JDBC connection even when a nested module was chosen.
     preparedStatement = pageContext.getRootApplicationModule().getOADBTransaction().getJdbcConnection().prepareStatement(sql);
     preparedStatement.setInt(1, userid);

     rs = preparedStatement.executeQuery();
     // Only the first matching row is read; any SQLException leaves userName null.
     rs.next();

     userName = rs.getString(1);
    }
    catch(SQLException sqle)
    {
     // fall back to the numeric id below
    }
    finally
    {
       // Close failures are swallowed so they cannot replace the name already found.
       try
       {
       if (rs != null)
       {
          rs.close();
       }
       if (preparedStatement != null)
       {
          preparedStatement.close();
       }
       }
       catch (SQLException sqle)
       {
           // close failures are ignored
       }
    }

    // Example: id 1234 with no name found, or only an empty one, returns "1234".
    if (userName == null || "".equals(userName))
    {
      userName = userId.toString();
    }

    return userName;
}

 /**
  * Sets the root bean's text to the FND_RECORD_HISTORY_PROMPT message.
  */
 private void setRecordHistoryWindowyTite(OAPageContext pageContext)
 {
      String windowTitle = pageContext.getMessage( "FND", "FND_RECORD_HISTORY_PROMPT", null);

      OAWebBean rootWebBean = (OAWebBean)pageContext.getRootWebBean();
      rootWebBean.setAttributeValue(TEXT_ATTR, windowTitle);
 }


}
