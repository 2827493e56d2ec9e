package oracle.apps.fnd.security.menufunction.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.security.menufunction.server.MenuEditVORowImpl;

/**
 * Controller for the page that creates a new menu or duplicates an existing one.
 */
public class MenuCreateCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MenuCreateCO.java 120.0 2005/05/07 10:59:03 devuser noship $";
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
    OAApplicationModule oAMgr = pageContext.getApplicationModule(webBean);
    // Rolls back first so createMenu does not start on top of uncommitted edits left in the
    // retained AM by earlier pages.
    oAMgr.invokeMethod("rollback");

    String duplicateParam = pageContext.getParameter("Duplicate");
    // duplicateParam may be null; it is passed on as is and also decides whether the title reads
    // as create or duplicate.
    oAMgr.invokeMethod("createMenu", new Serializable[]{duplicateParam});

    Utils.replaceCreateTitleToDuplicate(pageContext, webBean, duplicateParam);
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
    OAApplicationModule oAMgr = pageContext.getApplicationModule(webBean);

    if (pageContext.getParameter("Apply") != null)
    {
      OAViewObjectImpl menuEditVO = (OAViewObjectImpl)oAMgr.findViewObject("MenuEditVO");
      // The row is taken before the commit; its Code names the menu in the confirmation message.
      MenuEditVORowImpl currRow = (MenuEditVORowImpl)menuEditVO.getCurrentRow();
      try{
        oAMgr.invokeMethod("commit");
      } catch (OAException e)
      {
        // Only a unique key violation (ORA-00001) is reported as the FND DUPLICATE_ROW message; any
        // other commit failure keeps its own message.
        if (String.valueOf(e.getMessage()).indexOf("ORA-00001") == -1)
          throw e;
        throw new OAException("FND", "DUPLICATE_ROW" );
      }
    
      String menuName = currRow.getCode();
      MessageToken[] tokens = { new MessageToken("OBJECT", menuName)};
      OAException mainMessage = new OAException("FND", "FND_CONFIRM_CREATE", tokens,OAException.CONFIRMATION, null);
      pageContext.putDialogMessage(mainMessage);
      // Returns to menu search with the AM retained and the confirmation already queued.
      pageContext.forwardImmediately("FND_MENU_SEARCH",
                                      OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                      null,
                                      null,
                                      true, // retainAM
                                      "N");
    }
  }
}
