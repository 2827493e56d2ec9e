package oracle.apps.fnd.security.menufunction.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the menu update page: deletes selected parent links and commits or cancels.
 */
public class MenuUpdateCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: MenuUpdateCO.java 120.1 2005/12/12 02:54:53 mdeveloper noship $";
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

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Menu and parents are reloaded only when INITQUERY is "Y". MenuDetailsCO forwards here
    // without it, so the rows it loaded are reused with any pending edits.
    if ("Y".equals(pageContext.getParameter("INITQUERY")))
    {
      String menuID = Utils.getAttrValue(pageContext, webBean, "MenuId", "MenuEditVO");
      Serializable[] parameters = {menuID};

      am.invokeMethod("initMenuEditVO", parameters);
      am.invokeMethod("getParentsByMenuId", parameters);
    }

    // Read after the optional reload so the title matches the row being edited.
    String menuName = Utils.getAttrValue(pageContext, webBean, "Code", "MenuEditVO");
    Utils.setTitle(pageContext, webBean, menuName);
  }


  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   *
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    OAApplicationModule oaMgr = pageContext.getApplicationModule(webBean);

    boolean toApply = pageContext.getParameter("Apply") != null;

    boolean toDelete = pageContext.getParameter("DeleteMap") != null;

    // Delete runs before Apply, so one submit that does both commits the deletions as well.
    if (toDelete)
    {
      Serializable[] parameters = {"MenuDirectParentsVO"};
      oaMgr.invokeMethod("deleteSelectedRecords", parameters);
    }

    if (toApply)
    {
      try
      {
        oaMgr.invokeMethod("commit");
      }
      catch (OAException invalidVOExc)
      {
        // A unique key violation (ORA-00001) is shown as a duplicate "Name"; any other commit
        // failure keeps its own message.
        if (String.valueOf(invalidVOExc.getMessage()).indexOf("ORA-00001") == -1) throw invalidVOExc;
        invalidVOExc.printStackTrace();
        MessageToken objectName = new MessageToken("OBJECT", "Name");
        OAException fndException = new OAException("FND", "FND_DUPLICATE_OBJECT",new MessageToken[]{ objectName}, OAException.ERROR, null);
        throw fndException;
      }

      // The name comes from the request parameter "Code", not from the view object.
      String menuName = pageContext.getParameter("Code");
      MessageToken[] tokens = { new MessageToken("OBJECT", menuName)};
      OAException mainMessage = new OAException("FND", "FND_CONFIRM_UPDATE", tokens,OAException.CONFIRMATION, null);
      pageContext.putDialogMessage(mainMessage);
    }

    // Both Apply and Cancel return to search; a failed Apply has already thrown above and never
    // gets here.
    if (toApply || pageContext.getParameter("Cancel") != null)
    {
       pageContext.forwardImmediately("FND_MENU_SEARCH",
                                      OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                      null,
                                      null,
                                      true, // retainAM
                                      "N");
    }
  }
}
