/*
 * Restricts the role hierarchy grid for users who lack the UMX_CREATE_ROLE function: the update,
 * update-role, add-child and remove-child actions that are present show disabled icons and lose
 * their click actions. Form submissions pass straight to the superclass.
 */
package oracle.apps.fnd.umx.accessRoles.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class SearchRolesHGridCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SearchRolesHGridCO.java 120.1 2008/03/10 10:22:37 bdeveloper noship $";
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
      // When the function test succeeds, nothing changes and all four actions stay active.
      if (pageContext.testFunction("UMX_CREATE_ROLE") == false)
      {
        OAImageBean fClkForm =(OAImageBean)webBean.findChildRecursive("UpdateRoleAction");
        if (fClkForm != null)
        {
          // Both steps are needed: the disabled image only changes the look, and clearing the
          // primary client action is what stops the click from firing.
          fClkForm.setSource("/OA_MEDIA/updateicon_disabled.gif");
          fClkForm.setPrimaryClientAction(null);
        }

        OAImageBean fClkForm1 =(OAImageBean)webBean.findChildRecursive("UpdateUMXRoleAction");
        if (fClkForm1 != null)
        {
          fClkForm1.setSource("/OA_MEDIA/updateicon_disabled.gif");
          fClkForm1.setPrimaryClientAction(null);
        }
        // One variable is reused for the add and remove actions; each is looked up on its own and
        // skipped when absent.
        fClkForm1 = (OAImageBean)webBean.findChildRecursive("AddChildRoleAction");
        if(fClkForm1 != null)
        {
          fClkForm1.setSource("/OA_MEDIA/addicon_disabled.gif");
          fClkForm1.setPrimaryClientAction(null);
        }
        fClkForm1 = (OAImageBean)webBean.findChildRecursive("RemoveChildRolesAction");
        if(fClkForm1 != null)
        {
          fClkForm1.setSource("/OA_MEDIA/remove_disabled.gif");
          fClkForm1.setPrimaryClientAction(null);
        }
      }



  }
  /*
   * Procedure to handle form submissions for form elements in
   * a region.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Nothing is handled here; every event on this region goes only to the superclass.
    super.processFormRequest(pageContext, webBean);


  }

}
