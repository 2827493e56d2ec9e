/*
 * Controller for the responsibility creation page. On render it asks the application module to
 * start a new responsibility and fills the start date field with the current user's date. On
 * submit, the Create button calls apply, reads back the new responsibility, application and menu
 * IDs from the module, and forwards to the update page with SourceAction set to Create. The update
 * page turns that SourceAction into a confirmation message. The Cancel button rolls back and
 * returns to the search page.
 */
package oracle.apps.fnd.umx.responsibility.webui;

import com.sun.java.util.collections.HashMap;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;

public class FndRespCreateCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FndRespCreateCO.java 120.0.12020000.2 2016/04/08 11:38:50 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public void processRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    am.invokeMethod("CreateResp");
    //*Start Set Current Date
    Date sysdate = pageContext.getCurrentUserDate();
    // dateToString formats the date with the user's NLS settings rather than a fixed pattern, and
    // the field receives that string.
    String datestring = pageContext.getOANLSServices().dateToString(sysdate);
    // The cast assumes a date field with the ID strtdate exists in this region; if the lookup
    // finds nothing, setValue throws a NullPointerException.
    OAMessageDateFieldBean startdateBean = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("strtdate");
    startdateBean.setValue(pageContext, datestring);
    //*End Set Current Date
  }

  public void processFormRequest (OAPageContext pageContext, OAWebBean webBean)
  {

    super.processFormRequest(pageContext, webBean);

    String crt = pageContext.getParameter("Create");
    if (crt != null)
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      // apply runs before the getters, so the IDs they return describe the row it just processed.
      am.invokeMethod("apply");

      /* Get the created resp details for the update page */
      String respID = (String)am.invokeMethod("getCreatedRespID");
      String applID = (String)am.invokeMethod("getCreatedApplID");
      String menuID = (String)am.invokeMethod("getCreatedMenuID");
      HashMap hmap = new HashMap(2);
      hmap.put("resp", respID);
      hmap.put("appID", applID);
      hmap.put("menuID", menuID);
      // SourcePG FndRespSearchPG makes Cancel on the update page return to search, and
      // SourceAction Create triggers that page's confirmation message.
      hmap.put("SourcePG","FndRespSearchPG");
      hmap.put("SourceAction", "Create");
      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/umx/responsibility/webui/FndRespUpdatePG",
            null,OAWebBeanConstants.KEEP_MENU_CONTEXT,null, hmap,true,
            "S");
    }

    String eventparam1 = pageContext.getParameter("Cancel");
    if (eventparam1 != null)
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      // Rollback comes before the forward because the forward keeps the application module (the
      // true argument), so pending changes would otherwise carry over to the search page.
      am.invokeMethod("rollback");
      pageContext.setForwardURL(
        "OA.jsp?page=/oracle/apps/fnd/umx/responsibility/webui/FndRespSearchPG",
        null,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,null,true,
        "N", OAWebBeanConstants.IGNORE_MESSAGES);
    }

  }

}
