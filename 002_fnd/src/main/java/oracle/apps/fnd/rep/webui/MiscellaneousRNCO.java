package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.rep.server.EntitiesAndMiscellaneousVOImpl;
import oracle.apps.fnd.rep.server.EntitiesAndMiscellaneousVORowImpl;

/**
 *
 * Controller for the miscellaneous region. Left in the miscellaneous region will be either:
 * NONE or an InterfaceCategories fingertip.
 */

public class MiscellaneousRNCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: MiscellaneousRNCO.java 120.1 2005/09/02 05:36:20 tbuilder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   *
   * @param context The page's context object
   * @param bean The bean representing the region's layout
   */

  public void processRequest(OAPageContext context, OAWebBean bean) 
  {
    super.processRequest(context, bean);

    // The region must contain MiscellaneousLayout with MiscellaneousFlow inside it; a missing one
    // fails on null below.
    OAMessageLayoutBean miscellaneousLayout = (OAMessageLayoutBean)bean.findChildRecursive("MiscellaneousLayout");
    // Top alignment keeps the prompt level with the first line of a taller flow.
    miscellaneousLayout.setVAlign("top");

    OAFlowLayoutBean flow = (OAFlowLayoutBean)miscellaneousLayout.findChildRecursive("MiscellaneousFlow");

    // The flow is emptied before the early return, so links from an earlier render never carry
    // over, even on pages where the view was not queried.
    flow.clearIndexedChildren();

    EntitiesAndMiscellaneousVOImpl entitiesVO = (EntitiesAndMiscellaneousVOImpl)context.getApplicationModule(bean).findViewObject("EntitiesAndMiscellaneousVO");

    // The view is only executed on the InterfaceCategories page; elsewhere the region is left as
    // declared apart from the cleared flow.
    if (!(entitiesVO.isExecuted()))
    {
      /**
        * we aren't on the InterfaceCategories page
        * do nothing
        */
      return;
    }

    /**
      * Only one row is returned, so don't wrap next in a loop.
      */
    EntitiesAndMiscellaneousVORowImpl entitiesRow = (EntitiesAndMiscellaneousVORowImpl)entitiesVO.next();
  
    if (entitiesRow != null)
    {
      /** 
       * There are some miscellaneous categories.
       * Put in a link for categories
       */
      miscellaneousLayout.setPrompt("Categories");
    }

    else
    {
      /**
       * There are no miscellaneous categories
       * Hide the fingertip
       */
      bean.setRendered(false);
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   *
   * @param context The page's context object
   * @param bean The bean representing the region's layout
   */

  public void processFormRequest(OAPageContext context, OAWebBean bean)
  {
    super.processFormRequest(context, bean);
  }
}
