/*
 * Picks which navigation tree the region shows and keeps that choice across requests.
 * processRequest reads the tree type from the TREE_TYPE request parameter, or from the value
 * stored on the root application module when the request has none. It then sets which tree beans
 * render, stores the choice back on the root module, and asks the region's module to load the
 * matching tree, filtered by the scopes from getScopes. processFormRequest turns a ChangeTree
 * event into a TREE_TYPE parameter and a forward to the current page, so the next processRequest
 * applies the new choice.
 */
package oracle.apps.fnd.rep.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeBean;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PermissionsUtil;

/**
 *
 *
 * Controller for the NavigationTree right navigation region.
 */

public class NavigationTreeRNCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: NavigationTreeRNCO.java 120.2 2006/08/16 06:26:14 tbuilder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * One key serves both as the request parameter name and as the name of the value kept on the
   * root application module.
   */
  private final String TREE_TYPE = "TREE_TYPE";
  
  /**
   * Layout and page setup logic for a region.
   *
   * @param context The page's context object
   * @param bean The bean representing the region's layout
   */
  
  public void processRequest(OAPageContext context, OAWebBean bean) 
  {
    super.processRequest(context, bean);

    
    OAApplicationModuleImpl rootAM = (OAApplicationModuleImpl)context.getRootApplicationModule();

    IntegrationRepositoryUIAMImpl irepUIAM = (IntegrationRepositoryUIAMImpl)context.getApplicationModule(bean);

    // External and guest users have the interface-type view removed before any tree is set up.
    if (IrepUtil.isExternalOrGuestUser(context)) 
    {
       irepUIAM.invokeMethod("removeInterfaceTypeView");
    }

    OAMessageChoiceBean tree = (OAMessageChoiceBean)bean.findChildRecursive("TreeView");
    
    String treeType = (String)context.getParameter(TREE_TYPE);
 
    OATreeBean interfaceTypeTree = (OATreeBean)bean.findChildRecursive("InterfaceTypeTree");
    OATreeBean productFamilyTree = (OATreeBean)bean.findChildRecursive("ProductFamilyTree");

    OATreeBean standardsTree = (OATreeBean)bean.findChildRecursive("StandardTree");

    
    // The stored value outlives a single request and is used only when the request carries no
    // TREE_TYPE parameter.
    String tType = (String)rootAM.getValue(TREE_TYPE);
    
    if (treeType == null) 
    {
        if (tType != null)
        {
            treeType = tType;
        }
    }

    
    // Null here means no parameter and nothing stored, as on a first visit, so product family is
    // the default. A value matching none of the four branches changes no rendering, stores nothing
    // and loads no tree.
    if ((treeType == null) || (treeType.equals("PRODUCT_FAMILY")))
    {
        tree.setValue(context, "PRODUCT_FAMILY");
        rootAM.putValue(TREE_TYPE, "PRODUCT_FAMILY");   
        interfaceTypeTree.setRendered(false);
        productFamilyTree.setRendered(true);
        standardsTree.setRendered(false);

        // All three scope entries are passed, even when denied slots just repeat PUBLIC.
        String[] scope = getScopes(context, rootAM);
        irepUIAM.invokeMethod("initProductFamilyTree", new Serializable[]{scope[0], scope[1], scope[2]});
     }
    else if (treeType.equals("INTERFACE_TYPE"))
    {
        tree.setValue(context, "INTERFACE_TYPE");
        rootAM.putValue(TREE_TYPE, "INTERFACE_TYPE");   
        interfaceTypeTree.setRendered(true);
        productFamilyTree.setRendered(false);
        standardsTree.setRendered(false);

        String[] scope = getScopes(context, rootAM);
        String[] lifecycle = getLifecycles(context, rootAM);
        irepUIAM.invokeMethod("initInterfacesTypeTree", new Serializable[]{scope[0], scope[1], scope[2]});
     }      
    else if (treeType.equals("DISPLAY_PRODUCT"))
    {
        // This choice hides all three trees and makes no tree-loading call.
        tree.setValue(context, "DISPLAY_PRODUCT");
        rootAM.putValue(TREE_TYPE, "DISPLAY_PRODUCT");   
        interfaceTypeTree.setRendered(false);
        productFamilyTree.setRendered(false);
        standardsTree.setRendered(false);
    } 
    else if (treeType.equals("STANDARD"))
    {
        // The standards tree is the only one of the three left rendered for this choice.
        tree.setValue(context, "STANDARD");
        rootAM.putValue(TREE_TYPE, "STANDARD");   
        interfaceTypeTree.setRendered(false);
        productFamilyTree.setRendered(false);
        standardsTree.setRendered(true);
    
        String[] scope = getScopes(context, rootAM);
        irepUIAM.invokeMethod("initStandardsTree", new Serializable[]{scope[0], scope[1], scope[2]});       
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

    String eventName = context.getParameter("event");
    // Only the ChangeTree event is handled; other events fall through with no forward.
    if ((eventName != null) && ("ChangeTree".equals(eventName)))
    {
      // The id comes from the TreeView choice bean, and only the four known tree types lead to a
      // forward.
      String id = context.getParameter("TreeView");

      if (id.equals("INTERFACE_TYPE"))
      {
            // The new type travels as a request parameter on the forward. processRequest prefers
            // that parameter over the stored value, so the switch takes effect on the reloaded
            // page.
            context.putParameter(TREE_TYPE, id);
            context.setForwardURLToCurrentPage(null,true,"N",OAWebBeanConstants.IGNORE_MESSAGES);
      }
      else if (id.equals("PRODUCT_FAMILY"))
      {
            context.putParameter(TREE_TYPE, id);
            context.setForwardURLToCurrentPage(null,true,"N",OAWebBeanConstants.IGNORE_MESSAGES);
      } 
      else if (id.equals("DISPLAY_PRODUCT"))
      {
            context.putParameter(TREE_TYPE, id);
            context.setForwardURLToCurrentPage(null,true,"N",OAWebBeanConstants.IGNORE_MESSAGES);
      }    
      else if (id.equals("STANDARD"))
      {
            context.putParameter(TREE_TYPE, id);
            context.setForwardURLToCurrentPage(null,true,"N",OAWebBeanConstants.IGNORE_MESSAGES);
      }    
    }

  }
   
  /* Determines the scope strings at request time
   * <p>
   * @return a 3 element array containing scope criteria
   */
  private String[] getScopes(OAPageContext context, OAApplicationModuleImpl rootAM)
  {
    // Slot 0 is always PUBLIC, and a denied permission repeats PUBLIC rather than leaving a null.
    // If private access is allowed but internal is not, the result is {PUBLIC, PRIVATE, PUBLIC}.
    String[] scope = new String[3];

    scope[0] = "PUBLIC";

    if (PermissionsUtil.getIsPrivateAllowed(context, rootAM))
       scope[1] = "PRIVATE";
    else
       scope[1] = "PUBLIC";

    if (PermissionsUtil.getIsInternalAllowed(context, rootAM))
       scope[2] = "INTERNAL";
    else
       scope[2] = "PUBLIC";
    
    return scope;
  }


 /* Determines the lifecycle strings at request time
  * <p>
  * @return a 4 element array containing lifecycle criteria
  */
   private String[] getLifecycles(OAPageContext context, OAApplicationModuleImpl rootAM)
   {
       // Same pattern as getScopes with four slots. Slot 0 is always ACTIVE, and each denied
       // permission repeats ACTIVE. If only deprecated access is allowed, the result is {ACTIVE,
       // DEPRECATED, ACTIVE, ACTIVE}.
       String[] lifecycle = new String[4];

       lifecycle[0] = "ACTIVE";

       if (PermissionsUtil.getIsDeprecatedAllowed(context, rootAM))
           lifecycle[1] = "DEPRECATED";
       else
           lifecycle[1] = "ACTIVE";

       if (PermissionsUtil.getIsObsoleteAllowed(context, rootAM))
           lifecycle[2] = "OBSOLETE";
       else
           lifecycle[2] = "ACTIVE";

       if (PermissionsUtil.getIsPlannedAllowed(context, rootAM))
           lifecycle[3] = "PLANNED";
       else
           lifecycle[3] = "ACTIVE";
           
       return lifecycle;
   }
}
