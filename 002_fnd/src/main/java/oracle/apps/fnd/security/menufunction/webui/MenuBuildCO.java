/*
 * Controller for a menu's entries region. On page load it fills MenuBuildVO for the MenuId that
 * Utils.getAttrValue finds through MenuEditVO, unless a Duplicate parameter is present. On submit
 * it can delete the selected entries and forward to the reorder page, passing MenuId, Code and
 * this page's URL. On an addRows event it remembers the target menu id for the transaction. All
 * data work goes through application module methods invoked by name, so those names must match the
 * module's methods.
 */
package oracle.apps.fnd.security.menufunction.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.security.menufunction.server.MenuEditVORowImpl;
import oracle.jbo.domain.Number;

public class MenuBuildCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MenuBuildCO.java 120.0 2005/05/07 10:59:00 devuser noship $";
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
    OAApplicationModule am=pageContext.getApplicationModule(webBean);

    String menuID = Utils.getAttrValue(pageContext, webBean, "MenuId", "MenuEditVO");
    String duplicate = pageContext.getParameter("Duplicate");
    // When Duplicate is present, initMenuBuildVO is skipped, so MenuBuildVO keeps whatever rows it
    // already holds.
    if (duplicate == null)
      am.invokeMethod("initMenuBuildVO", new Serializable[]{menuID});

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

    boolean toDeleteRecord = pageContext.getParameter("DeleteMenuEntry") != null;

    // The delete runs before the Reorder check, so one submit carrying both deletes the selected
    // rows first and then forwards.
    if (toDeleteRecord)
      am.invokeMethod("deleteSelectedRecords", new Serializable[]{"MenuBuildVO"});
    
    String event = pageContext.getParameter("event");
    
    if (pageContext.getParameter("Reorder") != null) {
      // Instruct MenuReorderCO to forward user back to here
      String fullURL = pageContext.getCurrentUrl();
      String fromURL = fullURL.substring(fullURL.indexOf("OA.jsp"));
      String code = pageContext.getParameter("Code");

      HashMap hash = new HashMap(3);
      hash.put("MenuId", pageContext.getParameter("MenuId"));
      hash.put("Code",code);
      // MenuReorderCO reads FromURL to return here and to pick its confirmation message.
      hash.put("FromURL",fromURL);

      // retainAM is true, so the pending MenuBuildVO state survives. The three hash entries arrive
      // as request parameters on the reorder page.
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/security/menufunction/webui/MenuReorderPG", 
                      null,
                              OAWebBeanConstants.KEEP_MENU_CONTEXT,
                              null,
                              hash,
                              true, // retainAM
                              "Y",
                              OAWebBeanConstants.IGNORE_MESSAGES); 
    }

    /* Remember the menu the new entries are added to. */
    if ("addRows".equals(event)){
        String menuId = pageContext.getParameter("MenuId");
        Number idNum  = null;

        // A missing or blank MenuId parameter falls back to the current MenuEditVO row. With no
        // current row, idNum stays null.
        if ( menuId == null || "".equals(menuId.trim())){
            OAViewObjectImpl viewObj      = (OAViewObjectImpl)am.findViewObject("MenuEditVO");
            MenuEditVORowImpl currRow   = (MenuEditVORowImpl) viewObj.getCurrentRow();
            if ( currRow != null ){
                  idNum = currRow.getMenuId();
            }
        }else {
            try{
               // Text that is not numeric, such as "abc", makes the Number constructor throw. The
               // catch leaves idNum null.
               idNum = new Number(menuId);
            }catch(Exception ex){
                idNum = null;
            }
        }

        // Nothing is stored when no id was found, so any earlier MENU_ID_FOR_BUILD_MENU value is
        // left as it was.
        if ( idNum != null ){
           pageContext.putTransactionTransientValue("MENU_ID_FOR_BUILD_MENU", idNum);
        }
    }
  }
}
