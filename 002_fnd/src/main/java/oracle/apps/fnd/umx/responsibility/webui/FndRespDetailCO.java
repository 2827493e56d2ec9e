/*
 * Controller for the read-only responsibility detail page. On render it takes the resp, appID and
 * menuID request parameters and stores them as transaction values. It then queries the
 * responsibility through the root application module and sets the session flag UpdateMode to No.
 * RespSubtabContainerCO reads that flag to hide its remove columns and table actions. On submit,
 * Update forwards to the update page with the stored IDs, and Cancel returns to the search page.
 */
package oracle.apps.fnd.umx.responsibility.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class FndRespDetailCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndRespDetailCO.java 120.0.12020000.1 2014/12/24 11:16:39 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String respID = pageContext.getParameter("resp");
    String applID = pageContext.getParameter("appID");
    String menuID = pageContext.getParameter("menuID");

    // Transaction values last beyond this request, so processFormRequest reads the IDs from here
    // rather than from the submitted form.
    pageContext.putTransactionValue("RespID", respID);
    pageContext.putTransactionValue("ApplID", applID);
    pageContext.putTransactionValue("MenuID", menuID);

    OAApplicationModule am = pageContext.getRootApplicationModule();
    // Only the responsibility and application IDs form the query key; menuID is stored but is not
    // sent to the module.
    am.invokeMethod("searchRespByPK", new Serializable[]{respID, applID});

    // The value must be exactly No, because RespSubtabContainerCO compares with equals. Any other
    // value, including null, leaves the subtab tables editable.
    pageContext.putSessionValue("UpdateMode", "No");
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webbean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webbean)
  {
    super.processFormRequest(pageContext, webbean);
    String slctval = null;
    slctval = (String)pageContext.getTransactionValue("RespID");
    String slctval2 = null;
    slctval2 = (String)pageContext.getTransactionValue("ApplID");
    String slctval3 = null;
    slctval3 = (String)pageContext.getTransactionValue("MenuID");

    String upd = pageContext.getParameter("Update");
    if (upd != null)
    {
      HashMap hmap = new HashMap(4);
      hmap.put("resp", slctval);
      hmap.put("appID", slctval2);
      hmap.put("menuID", slctval3);
      // FndRespUpdatePG is not FndRespSearchPG, so Cancel on the update page sends the user back
      // to this detail page.
      hmap.put("SourcePG","FndRespUpdatePG");
      // The IDs are already copied into the map, and the update page stores its own copies on
      // render, so clearing them here loses nothing.
      pageContext.removeTransactionValue("RespID");
      pageContext.removeTransactionValue("ApplID");
      pageContext.removeTransactionValue("MenuID");

      pageContext.setForwardURL(
        "OA.jsp?page=/oracle/apps/fnd/umx/responsibility/webui/FndRespUpdatePG",
        null,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,hmap,true,
        "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }

    String cancel = pageContext.getParameter("Cancel");
    if (cancel != null)
    {
    // Unlike the Update path, Cancel leaves the stored IDs in the transaction.
    pageContext.setForwardURL(
        "OA.jsp?page=/oracle/apps/fnd/umx/responsibility/webui/FndRespSearchPG",
        null,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,null,true,
        "S", OAWebBeanConstants.IGNORE_MESSAGES);

    }
  }

}
