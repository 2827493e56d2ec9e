/*
 * Backs the create and update page for a notification code. processRequest chooses the mode from
 * the update and notId parameters. With both blank, it titles the page for creation, takes a new
 * id from getNextID and inserts a row with it. Otherwise it titles the page for update and makes
 * the row for notId current. On Apply, processFormRequest runs a validation query and throws a
 * duplicate-code error when exactly one row comes back. Otherwise it sets ncinsertion to no,
 * commits and forwards to the codes search function with cleared parameters.
 */
package oracle.apps.fnd.wf.cln.np.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.jbo.domain.Number;

public class NotCodeEditCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: NotCodeEditCO.java 120.0 2005/10/06 21:08:20 devuser noship $";
  /**
   * Evaluated once when the class loads, which records RCS_ID with VersionInfo under this package
   * name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String className = "oracle.apps.fnd.wf.cln.np.webui.NotCodeEditCO";
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "ENTERING " + className + ".processRequest", OAFwkConstants.PROCEDURE);

    /*
     ** Setting the PickListCacheEnabled false for the
     ** ComponentView Object
     ** so that the latest data is displayed always
     */
    ((OAMessageChoiceBean)webBean.findChildRecursive("Clncomponent")).setPickListCacheEnabled(false);

    // delete and delConfirm are only logged here; the mode depends on update and notId alone.
    String update = pageContext.getParameter("update");
    String delete = pageContext.getParameter("delete");
    String notId = pageContext.getParameter("notId");
    String delConfirm = pageContext.getParameter("delConfirm");
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      StringBuffer msg = new StringBuffer();
      msg.append("Parameters:");
      msg.append("update:" + update);
      msg.append("delete:" + delete);
      msg.append("delConfirm:" + delConfirm);
      msg.append("notId:" + notId);
      pageContext.writeDiagnostics(className, msg.toString(), OAFwkConstants.STATEMENT);
    }
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject codesVO = (OAViewObject)am.findViewObject("NotificationCodesVO");
    // The region bean must be a page layout bean, or this cast throws a ClassCastException before
    // any title is set.
    OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;

    // Create mode needs both values null or blank. For example, notId=7 with no update parameter
    // still opens the page in update mode.
    if (((update == null) || (update.trim().length() == 0)) &&
      ((notId == null) || (notId.trim().length() == 0)))
    {
      // Page title and help target for creating a code
      OAPageLayoutBean.setTitle(pageLayout, pageContext.getMessage("FND", "ECX_CREATE_NOT_CODE_DEF", null));
      ((OAPageLayoutBean)webBean).setHelpTarget("CLN_CLN_NOT_CODE_CREATE");
      // getNextID returns a jbo Number, and stringValue turns it into the string argument that
      // insertRow takes.
      Number newId = (Number)codesVO.invokeMethod("getNextID");
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className,
          "Sequence - CLN_NOT_CODES_S Value:" + newId, OAFwkConstants.STATEMENT);
      String paramList[] = new String[1];
      paramList[0] = newId.stringValue();
      codesVO.invokeMethod("insertRow", paramList);
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "Row insertion - Notification Codes table", OAFwkConstants.STATEMENT);
    }
    else
    {
      // Page title and help target for updating a code
      OAPageLayoutBean.setTitle(pageLayout, pageContext.getMessage("FND", "ECX_UPDATE_NOT_CODE_DEF", null));
      ((OAPageLayoutBean)webBean).setHelpTarget("CLN_CLN_NOT_CODE_UPDATE");
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(className, "Searching for the Notification Code row", OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics(className, "with notId:" + notId, OAFwkConstants.STATEMENT);
      }
      String paramList[] = new String[1];

      paramList[0] = notId;
      // setCurrentRow gets notId as its only argument and selects the row that the form fields
      // display.
      codesVO.invokeMethod("setCurrentRow", paramList);
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "Found the row", OAFwkConstants.STATEMENT);
    }
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "EXITING " + className + ".processRequest", OAFwkConstants.PROCEDURE);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String className = "oracle.apps.fnd.wf.cln.np.webui.NotCodeEditCO";
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "ENTERING " + className + ".processFormRequest", OAFwkConstants.PROCEDURE);
    // Only the Apply button is handled; any other submission does nothing beyond the superclass
    // call and the entry log.
    if (pageContext.getParameter("ClnApply") != null)
    {
      // The session value ncinsertion is passed as the fifth argument of the validation query,
      // after the four request values.
      String notInsertion = (String)pageContext.getSessionValue("ncinsertion");
      String component = pageContext.getParameter("Clncomponent");
      String notCode = pageContext.getParameter("Clnnotificationcode");
      String notDesc = pageContext.getParameter("Clnnotdesc");
      String notId = pageContext.getParameter("notId");
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        StringBuffer msg = new StringBuffer();
        msg.append("Apply buttion is pressed with the following user choice:");
        msg.append("notId:" + notId);
        msg.append("component:" + component);
        msg.append("notificationCode:" + notCode);
        msg.append("description:" + notDesc);
        msg.append("insertion:" + notInsertion);
        pageContext.writeDiagnostics(className, msg.toString(), OAFwkConstants.STATEMENT);
      }
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      OAViewObject invalidVO = (OAViewObject)am.findViewObject("NotificationCodesVldVO");
      String paramList[] = new String[5];
      paramList[0] = component;
      paramList[1] = notCode;
      paramList[2] = notDesc;
      paramList[3] = notId;
      paramList[4] = notInsertion;
      invalidVO.invokeMethod("query", paramList);
      // Only a count of exactly one is treated as a duplicate. A count of 0 goes on to the commit,
      // and so does any count above 1.
      int rtcount = invalidVO.getRowCount();
      if (rtcount == 1)
      {
        OAException mainException = new OAException("FND",
          "ECX_CLNDUPLICATENOTCODE",
          null, //token tbl
          (byte)0,
          null); //dup obj
        // Throwing here stops the method before the session change, the commit and the forward, so
        // nothing is saved and the duplicate message is reported on this page.
        throw mainException;
      }
      pageContext.putSessionValue("ncinsertion", "no");

      // This commit saves the row inserted or made current on this page.
      am.invokeMethod("commitTransaction");
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(className, "EXITING " + className + ".processFormRequest", OAFwkConstants.PROCEDURE);

      // All four parameters this page reads in processRequest are forwarded as empty strings.
      HashMap params = new HashMap();
      params.put("notId", "");
      params.put("update", "");
      params.put("delete", "");
      params.put("delConfirm", "");
      pageContext.forwardImmediately("CLN_NP_CODES_SEARCH", OAWebBeanConstants.KEEP_MENU_CONTEXT, "CLN_USER_MENU", params,
        true, "N");
    }
  }

}
