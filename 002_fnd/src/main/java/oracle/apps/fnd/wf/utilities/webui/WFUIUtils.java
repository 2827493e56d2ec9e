package oracle.apps.fnd.wf.utilities.webui;

import java.io.Serializable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.jbo.Row;

/***********************************************************************
 * Description: Collection of the most commonly used methods in the worklist.
 */
public class WFUIUtils {

  public static final String RCS_ID =
    "$Header: WFUIUtils.java 120.3 2010/12/22 06:47:59 bjones ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                    "oracle.apps.fnd.wf.utilities.webui");


  // Add a RowLayout with height as 10px in the given parentBean. This is used
  // for adding a special vertical space to the region.
  public static void addSpecialVerticalSpace(OAPageContext pageContext,
                                             OAWebBean parentBean,
                                             OAControllerImpl controller) {
    // An otherwise empty cell fixes the row height at 10 px.
    OARowLayoutBean rowLayout =
      (OARowLayoutBean)controller.createWebBean(pageContext, "ROW_LAYOUT");
    OACellFormatBean cellFormat =
      (OACellFormatBean)controller.createWebBean(pageContext, "CELL_FORMAT");
    // Add a cellFormat in the rowLayout with height as 10 px
    rowLayout.addIndexedChild(cellFormat);
    cellFormat.setHeight("10");
    parentBean.addIndexedChild(rowLayout);
  }


  // Add a new RowLayout in the given parentBean.
  // Add a spanBean(a 2x1 cell) followed by a contentBean(a 1x1 cell).
  // This enables the word wrapping of the child webBeans that will be inserted later
  // in contentBean. Return the pointer to the contentBean
  public static OACellFormatBean addMessageBeanIndentRow(OAPageContext pageContext,
                                                         OAWebBean parentBean,
                                                         OAControllerImpl controller,
                                                         OAWebBean childBean) {
    OARowLayoutBean rowLayout =
      (OARowLayoutBean)controller.createWebBean(pageContext, "ROW_LAYOUT");
    // The first cell spans two columns, so the content cell sits after it and reads as indented.
    // The content cell is returned so callers can add further children to it.
    OACellFormatBean spanBean =
      (OACellFormatBean)controller.createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean contentBean =
      (OACellFormatBean)controller.createWebBean(pageContext, "CELL_FORMAT");
    spanBean.setColumnSpan(2);
    contentBean.addIndexedChild(childBean);
    // Add the spanBean and contentBean in the rowLayout
    rowLayout.addIndexedChild(spanBean);
    rowLayout.addIndexedChild(contentBean);
    // Add this rowLayout to the parent bean
    parentBean.addIndexedChild(rowLayout);
    return contentBean;
  }

  // This API sets the viewObjectName's current row to be the first row found in the view object
  // that satisfies the filteringCriteria. If no row satisfies the filteringCriteria an
  // exception with the given error message is thrown.
  public static void setSelectCurrentRow(OAPageContext pageContext,
                                  OAWebBean webBean, 
                                  String viewObjectName,
                                  String filteringCriteria) {
    // Passes a null message name, so a miss throws OAException with a null message.
    setSelectCurrentRow(pageContext, webBean, viewObjectName, filteringCriteria,null);
  }
  public static void setSelectCurrentRow(OAPageContext pageContext,
                                  OAWebBean webBean, 
                                  String viewObjectName,
                                  String filteringCriteria, String ErrorMessage) {
    // Local data members
    OAViewObject viewObject = null;
    // filteringCriteria is passed as an attribute name, and rows whose value for it equals "Y" are
    // kept.
    Row[] filteredRows = null;
    boolean rowSet = false;
    int cnt = 0;
    // Retrieve the view object using the passed in viewObjectName 
    viewObject = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(viewObjectName);
    // Filter the rows according to the filter criteria passed in
    filteredRows = viewObject.getFilteredRows(filteringCriteria, "Y");
    // Set the first row in the filteredRows to be the current row
    if (filteredRows.length > 0)
    {
      // Only the first match becomes current; the other matches are left as they are.
      rowSet = viewObject.setCurrentRow(filteredRows[0]);
      cnt = cnt + 1;
    }
    if (cnt == 0)
    {
      // ErrorMessage is a message name under the FND application, not message text.
      throw new OAException("FND", ErrorMessage);
    }
  }
  
  
    /**
     * Returns X_ADMIN_MODE from the transaction when an access key is present, otherwise a value
     * from a session cache filled by the server. The cache key key+"isWorkflowAdmin" is kept apart
     * from key+"isAdmin", which both isMonitorAdminRole methods share.
     */
    public static String isWorkflowAdminRole(OAPageContext pageContext,
                                           String key)
  {
    String sessionID = key + "isWorkflowAdmin";
    String retStr = "N";
    
    String ACCESS_KEY = null;
    // A null, "" or "-1" value counts as no access key. With a key nothing is cached, and
    // X_ADMIN_MODE must be set, since a null value throws NullPointerException on equals.
    ACCESS_KEY =
        (String)pageContext.getTransactionValue("X_ACCESS_KEY");
    // If ACCESS_KEY has a valid value then to make it FWT pageContext independant
    // we should not be using the session to store the isAdmin value so that everytime
    // we invoke the server.
    if (ACCESS_KEY != null && !"-1".equals(ACCESS_KEY) &&
        !"".equals(ACCESS_KEY))
    {
      /**
       * Get the X_ADMIN_MODE.
       * If the X_ADMIN_MODE is set to 'U':
       *  User level Admin alone will be performed.
       */
      
      retStr =
          (String)pageContext.getTransactionValue("X_ADMIN_MODE");
      // If its User level Admin alone, then call its own AM implementation
      // and get the isAdmin. Otherwise the admin mode itself is returned.
      if (retStr.equals("U"))
      {
        // Even here the server method called is isMonitorAdminRole.
        retStr =
            (String)pageContext.getRootApplicationModule().invokeMethod("isMonitorAdminRole",
                                                                        new Serializable[] { key });
      }
    }
    // Need to call the server to get the value
    else
    {
      // An empty cached string is treated as not cached and is fetched again.
      retStr = (String)pageContext.getSessionValue(sessionID);
      if (retStr == null || "".equals(retStr))
      {
        retStr =
            (String)pageContext.getRootApplicationModule().invokeMethod("isWorkflowAdminRole",
                                                                        new Serializable[] { key });
        // put this in the session to avoid querying(network calls) everytime.
        pageContext.putSessionValue(sessionID, retStr);
      }
    }
    return retStr;
  }
  
  
  /**
   * Same flow as isWorkflowAdminRole, except that the session path also calls isMonitorAdminRole
   * on the server.
   */
  public static String isMonitorAdminRole(OAPageContext pageContext,
                                          String key)
  {
    String sessionID = key + "isAdmin";
    String retStr = "N";
    
    String ACCESS_KEY = null;
    ACCESS_KEY =
        (String)pageContext.getTransactionValue("X_ACCESS_KEY");
    // If ACCESS_KEY has a valid value then to make it FWT pageContext independant
    // we should not be using the session to store the isAdmin value so that everytime
    // we invoke the server.
    if (ACCESS_KEY != null && !"-1".equals(ACCESS_KEY) &&
        !"".equals(ACCESS_KEY))
    {
      /**
       * Get the X_ADMIN_MODE.
       * If the X_ADMIN_MODE is set to 'U':
       *  User level Admin alone will be performed.
       */
      
      retStr =
          (String)pageContext.getTransactionValue("X_ADMIN_MODE");
      // If its User level Admin alone, then call its own AM implementation
      // and get the isAdmin. Otherwise the admin mode itself is returned.
      if (retStr.equals("U"))
      {
        retStr =
            (String)pageContext.getRootApplicationModule().invokeMethod("isMonitorAdminRole",
                                                                        new Serializable[] { key });
      }
    }
    // Need to call the server to get the value
    else
    {
      retStr = (String)pageContext.getSessionValue(sessionID);
      if (retStr == null || "".equals(retStr))
      {
        retStr =
            (String)pageContext.getRootApplicationModule().invokeMethod("isMonitorAdminRole",
                                                                        new Serializable[] { key });
        // put this in the session to avoid querying(network calls) everytime.
        pageContext.putSessionValue(sessionID, retStr);
      }
    }
    return retStr;
  }


  /**
   * Differs from the two-argument form only in using webbean's application module for the session
   * path; the "U" path still uses the root module.
   */
  public static String isMonitorAdminRole(OAPageContext pageContext,
                                          OAWebBean webbean,
                                          String key)
  {
    String sessionID = key + "isAdmin";
    String retStr = "N";

    String ACCESS_KEY = null;
    ACCESS_KEY =
        (String)pageContext.getTransactionValue("X_ACCESS_KEY");
    // If ACCESS_KEY has a valid value then to make it FWT pageContext independant
    // we should not be using the session to store the isAdmin value so that everytime
    // we invoke the server.
    if (ACCESS_KEY != null && !"-1".equals(ACCESS_KEY) &&
        !"".equals(ACCESS_KEY))
    {
      /**
       * Get the X_ADMIN_MODE.
       * If the X_ADMIN_MODE is set to 'U':
       *  User level Admin alone will be performed.
       */

      retStr =
          (String)pageContext.getTransactionValue("X_ADMIN_MODE");
      // If its User level Admin alone, then call its own AM implementation
      // and get the isAdmin. Otherwise the admin mode itself is returned.
      if (retStr.equals("U"))
      {
        retStr =
            (String)pageContext.getRootApplicationModule().invokeMethod("isMonitorAdminRole",
                                                                        new Serializable[] { key });
      }
    }
    // Need to call the server to get the value
    else
    {
      retStr = (String)pageContext.getSessionValue(sessionID);
      if (retStr == null || "".equals(retStr))
      {
        retStr =
            (String)pageContext.getApplicationModule(webbean).invokeMethod("isMonitorAdminRole",
                                                                        new Serializable[] { key });
        // put this in the session to avoid querying(network calls) everytime.
        pageContext.putSessionValue(sessionID, retStr);
      }
    }
    return retStr;
  }


  /**
   * Returns origSys at index 0 and origSysId at index 1, cached in the session under
   * item+":OrigSys" and item+":OrigSysId". The cache is used only when both are non-empty;
   * otherwise both are fetched again and overwritten.
   */
  public static Vector getOrigSysInfo(OAPageContext pageContext,
                                      String item)
  {

    String sessionIDSrc = item + ":OrigSys";
    String sessionIDSrcId = item + ":OrigSysId";
    String origSys = null;
    String origSysId = null;

    origSys = (String)pageContext.getSessionValue(sessionIDSrc);
    origSysId = (String)pageContext.getSessionValue(sessionIDSrcId);

    Vector origSysInfo = new Vector(2);

    // Need to call the server to get the value
    if (origSys == null || "".equals(origSys) || origSysId == null ||
        "".equals(origSysId))
    {
      // The server result must hold at least two elements. It replaces the empty Vector and is
      // returned as is.
      origSysInfo =
          (Vector)pageContext.getRootApplicationModule().invokeMethod("getOrigSysInfo",
                                                                      new Serializable[] { item });

      origSys = (String)origSysInfo.elementAt(0);
      origSysId = (String)origSysInfo.elementAt(1);

      // put this in the session to avoid querying(network calls) everytime.
      pageContext.putSessionValue(sessionIDSrc, origSys);
      pageContext.putSessionValue(sessionIDSrcId, origSysId);
    } else //If the values are present in the session already
    {
      origSysInfo.addElement(origSys);
      origSysInfo.addElement(origSysId);
    }

    return origSysInfo;
  }
}
