/*
 * Controller for reordering a menu's entries with a shuttle. processRequest turns off list caching
 * for MenuEntryList and titles the page with the MenuEditVO code. processFormRequest on Apply
 * reads the leading list's option values in their shown order, hands them to reorderMenuEntries,
 * commits, queues a confirmation and forwards to FND_MENU_DETAILS. Any other submit returns to
 * FromURL, which MenuBuildCO supplies. If FromURL is missing or unusable, it returns to
 * MenuDetailsPG. Both exits pass MenuId and Code and retain the application module.
 */
package oracle.apps.fnd.security.menufunction.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;

public class MenuReorderCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MenuReorderCO.java 120.0 2005/05/07 10:59:18 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OADefaultListBean listMember = (OADefaultListBean)webBean.findChildRecursive("MenuEntryList");
    // With caching off, the list options are not reused from an earlier render.
    listMember.setListCacheEnabled(false);

    String menuCode = Utils.getAttrValue(pageContext, webBean, "Code", "MenuEditVO");
    Utils.setTitle(pageContext, webBean, menuCode);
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
    // This code, read from MenuBuildVO, names the menu in the confirmation and in the parameters
    // for either return target.
    String menuCode = Utils.getAttrValue(pageContext, webBean, "Code", "MenuBuildVO");

    HashMap hash = new HashMap(2);
    hash.put("MenuId", pageContext.getParameter("MenuId"));
    hash.put("Code",menuCode);

    String fromURL = pageContext.getParameter("FromURL");

    if (pageContext.getParameter("Apply") != null)
    {
      OADefaultShuttleBean shuttleObj = (OADefaultShuttleBean)webBean.findChildRecursive("MenuReorderShuttle");
      // The option values come back in the order the user arranged them, and that order becomes
      // the new entry order.
      String[] options = shuttleObj.getLeadingListOptionValues(pageContext, webBean);

      Serializable[] parameters = {options};
      // The array is passed as a single argument, and its type is given explicitly as String[] so
      // the invocation matches reorderMenuEntries.
      Class[] paramTypes = {options.getClass()};

      OAApplicationModule appMod = pageContext.getApplicationModule(webBean);
      appMod.invokeMethod("reorderMenuEntries", parameters, paramTypes);
      // The commit follows the reorder in the same retained transaction, so both are saved
      // together.
      appMod.invokeMethod("commit");

      String msgName = "FND_CONFIRM_UPDATE";

      // For example, "OA.jsp?page=/.../MenuCreatePG" contains "Create" at a positive index and
      // yields FND_CONFIRM_CREATE. An update-page URL keeps FND_CONFIRM_UPDATE. A null FromURL
      // also keeps the update message.
      if (fromURL != null &&  fromURL.indexOf("Create") > 0)
            msgName = "FND_CONFIRM_CREATE";

      MessageToken[] tokens = {new MessageToken("OBJECT", menuCode)};
      OAException mainMessage = new OAException("FND", msgName, tokens,OAException.CONFIRMATION, null);
      pageContext.putDialogMessage(mainMessage);
      pageContext.forwardImmediately("FND_MENU_DETAILS",
                                      OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                      null,
                                      hash,
                                      true, // retainAM
                                      "N");
    }

    else
    {
      // A missing FromURL, or one not beginning with "OA.jsp", falls back to MenuDetailsPG. This
      // means only an OA.jsp page is used as the return target.
      if (fromURL == null || !fromURL.startsWith("OA.jsp")) fromURL = "OA.jsp?page=/oracle/apps/fnd/security/menufunction/webui/MenuDetailsPG" ;
      pageContext.setForwardURL(fromURL,
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                hash,
                                true, // retainAM
                                "Y",
                                OAWebBeanConstants.IGNORE_MESSAGES);

    }
  }
}
