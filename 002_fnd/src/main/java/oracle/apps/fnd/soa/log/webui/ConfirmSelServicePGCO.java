package oracle.apps.fnd.soa.log.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;

/**
 * Controller that acts as controller for the Confirm Selection Pop-up
 * when an User creates the Log
 */
public class ConfirmSelServicePGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: ConfirmSelServicePGCO.java 120.1 2010/04/10 10:22:17 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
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
    // A button's name appears as a request parameter only when that button triggered the submit.
    if(pageContext.getParameter("Submit") != null)
      {
        OAApplicationModule am = pageContext.getRootApplicationModule();
        // The log is saved with the single argument "-1" before the category row below is read.
        am.invokeMethod("saveLog",new Serializable[] { "-1" });

        // Read the category details from the first row of the log category view object
        OAViewObject logCatVo = (OAViewObject)am.findViewObject("LogCategoryVO");
        // LogCategoryVO is expected to hold at least one row in its current range.
        Row row = logCatVo.getRowAtRangeIndex(0);
        Object EXECUTE_CATEGORY = row.getAttribute("Category");
        Object CategoryValue = row.getAttribute("CategoryValue");
        Object CategoryId = row.getAttribute("CategoryId");
        HashMap dialogMap = new HashMap();
        // The landing page reads these keys, and EXECUTE_VO carries the Category attribute.
        dialogMap.put("EXECUTE_VO", EXECUTE_CATEGORY);
        dialogMap.put("CategoryValue",CategoryValue);
        dialogMap.put("CategoryId",CategoryId);
        // DIALOG_MSG holds a message name, not the message text.
        dialogMap.put("DIALOG_MSG", "IREP_SOA_LOG_CREATE_LOG_CONF");
        pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/soa/log/webui/LogLandingPG",
                                  null,
                                  OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                  null,
                                  dialogMap,
                                  true, // Retain AM
                                  "Y",
                                  (byte) 0);

      }
    // Cancel returns to the search page without saving.
    if(pageContext.getParameter("Cancel") != null){
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/soa/log/webui/LogInterfaceSearchPG",
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                null,
                                true, // Retain AM
                                "Y",
                                (byte) 0);

    }
  }

}
