/*
 * Controller for the menu details page. processRequest discards pending changes, reloads the
 * menu's edit row, entries, parents and grants for the MenuId from Utils, titles the page with the
 * menu code and lets Utils adjust the delete button. processFormRequest runs a two-step delete.
 * DeleteMe only shows a warning. DeleteYesButton removes the menu row, commits, queues a
 * confirmation and forwards to FND_MENU_SEARCH. Update instead forwards to MenuUpdatePG with
 * MenuId and Code. Every load and delete goes through application module methods invoked by name.
 */
package oracle.apps.fnd.security.menufunction.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class MenuDetailsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MenuDetailsCO.java 120.0 2005/05/07 10:59:10 devuser noship $";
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

    OAApplicationModule oaMgr = pageContext.getApplicationModule(webBean);
    // The application module is retained across these pages, so rollback drops edits left by
    // another page before the views are refilled.
    oaMgr.invokeMethod("rollback");

    String menuID = Utils.getAttrValue(pageContext, webBean, "MenuId", "MenuEditVO");

    // One array holds the menu id and is shared by all four init calls below.
    Serializable[] parameters = {menuID};    //menu ID

    oaMgr.invokeMethod("initMenuEditVO", parameters);  // Fill menu edit page
    oaMgr.invokeMethod("initMenuBuildVO", parameters); // Fill menu entries
    oaMgr.invokeMethod("getParentsByMenuId", parameters);
    oaMgr.invokeMethod("getGrantsByMenuId", parameters);

    // The code is read after initMenuEditVO, so the title reflects the freshly loaded row.
    String menuCode     = Utils.getAttrValueOnly(pageContext, webBean, "Code", "MenuEditVO");
    Utils.setTitle(pageContext, webBean, menuCode);

    Utils.deleteButtonInMenu(webBean, oaMgr);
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
   OAApplicationModule am = pageContext.getApplicationModule(webBean);
   OAViewObject vo = (OAViewObject)am.findViewObject("MenuEditVO");

   boolean toDeleteMe    = pageContext.getParameter("DeleteMe")       != null;
   boolean toDeleteMeYes = pageContext.getParameter("DeleteYesButton")!= null;

   // The name is read before any delete, so it is still available for the confirmation token after
   // the row is removed.
   String menuName = Utils.getAttrValue(pageContext, webBean, "Code", "MenuEditVO");

   // The first press (DeleteMe) only warns. The deletion happens on a later submit that carries
   // DeleteYesButton.
   if (toDeleteMe)
      Utils.addDeleteWarning(pageContext, menuName);

   else if (toDeleteMeYes)
   {
     // The menu is expected to be the first MenuEditVO row. With no rows, first() returns null and
     // remove() fails before the commit.
     vo.first().remove();
     am.invokeMethod("commit");
     MessageToken[] tokens = { new MessageToken("OBJECT", menuName)};
     OAException mainMessage = new OAException("FND", "FND_CONFIRM_DELETE", tokens,
                                OAException.CONFIRMATION, null);
     pageContext.putDialogMessage(mainMessage);
   }

   // This check is separate from the delete branch, so the forward is set after the confirmation
   // is queued. Update is ignored on a confirmed delete.
   if (toDeleteMeYes)
   {
     pageContext.setForwardURL("FND_MENU_SEARCH",
                                   OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                   null,
                                   null,
                                   true, // retainAM
                                   "Y",
                                   OAWebBeanConstants.IGNORE_MESSAGES);
   }

   else if (pageContext.getParameter("Update") != null)
   {
     // The MenuId parameter and the Code read from MenuEditVO become request parameters for
     // MenuUpdatePG.
     HashMap hash = new HashMap(2);
     hash.put("MenuId", pageContext.getParameter("MenuId"));
     hash.put("Code", menuName);

     pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/security/menufunction/webui/MenuUpdatePG",
                               null,
                               OAWebBeanConstants.KEEP_MENU_CONTEXT,
                               null,
                               hash,  // Params for new target region
                               true,       // retainAM
                               "Y",
                               (byte)0);
     }
  }
}
