/*
 * Drives the tree selector, whose choice list picks an interface-type, product or display-product
 * tree, each on its own page. On the ChangeTree event, processFormRequest copies the choice into
 * the TREE_TYPE parameter and forwards to the matching page with the application module retained.
 * processRequest reads TREE_TYPE back to preselect the choice. For the interface-type tree it also
 * loads InterfaceTypeTreeVO once through initInterfacesTypeTree, passing scope and lifecycle lists
 * built from the user's permissions.
 */
package oracle.apps.fnd.rep.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.rep.util.PermissionsUtil;

/* This is Controller of the SearchTreeRN region.
*/
public class SearchTreeRNCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: SearchTreeRNCO.java 120.0 2005/05/07 08:51:03 builduser noship $";
  public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * Request parameter that carries the selected tree from processFormRequest, which sets it before
   * forwarding, to processRequest, which reads it.
   */
  private final String TREE_TYPE = "TREE_TYPE";
  /**
   * Layout and page setup logic for a region
   * @param pageContext the current request
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processRequest(pageContext, webBean);
      OAApplicationModuleImpl am = 
          (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
      // get the message choice   
      OAMessageChoiceBean choiceBean = (OAMessageChoiceBean)webBean.findChildRecursive("TreeView");
      String treeType = pageContext.getParameter(TREE_TYPE);
      // A missing TREE_TYPE is treated like INTERFACE_TYPE, so a first visit shows the
      // interface-type tree. An unrecognised value returns before anything is selected or loaded.
      if ((treeType != null) && (!treeType.equals("INTERFACE_TYPE")))
      {   
          if(treeType.equals("PRODUCT"))
              choiceBean.setValue(pageContext, "PRODUCT");
          else if(treeType.equals("DISPLAY_PRODUCT"))
              choiceBean.setValue(pageContext, "DISPLAY_PRODUCT");
          else 
              return;
      }
      else
      {        
          
          choiceBean.setValue(pageContext, "INTERFACE_TYPE");
          OAViewObject vo = 
              (OAViewObject)am.findViewObject("InterfaceTypeTreeVO");
          
          // If iTree nodes are initalized, then we should not re-init them
          // as this would mean duplication while going back and forth the 
          // two tabs.
          if (vo.isExecuted()) return;
          
          // initInterfacesTypeTree receives seven positional arguments: the three scopes first,
          // then the four lifecycles. These array sizes and this order must match that module
          // method.
          String[] EntityScopes = getScopes(pageContext, am);
          
          String[] EntityLifecycles = getLifecycles(pageContext, am);

          am.invokeMethod("initInterfacesTypeTree",
                          new Serializable[]{EntityScopes[0], EntityScopes[1], 
                                             EntityScopes[2], EntityLifecycles[0],
                                             EntityLifecycles[1], EntityLifecycles[2],
                                             EntityLifecycles[3]});
      }
  }

  /**
   * Logic to process form input
   * @param pageContext the current request
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processFormRequest(pageContext, webBean);
      
      String event = pageContext.getParameter("event");
      if ("ChangeTree".equals(event))
      {
          // Any value other than the three known ones sets no forward URL.
          String treeType = pageContext.getParameter("TreeView");
          
          if (treeType.equals("INTERFACE_TYPE")) 
          {   
              pageContext.putParameter(TREE_TYPE, treeType);
              pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/rep/webui/InterfaceTypeTreePG", 
                                        null,
                                        OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                        null,
                                        null,
                                        true, //Retain AM
                                        "N",
                                        OAWebBeanConstants.IGNORE_MESSAGES);
          }
          else if(treeType.equals("PRODUCT"))            
          {
              pageContext.putParameter(TREE_TYPE,treeType);
              pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/rep/webui/ProductTreePG", 
                                         null,
                                         OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                         null,
                                         null,
                                         true, //Retain AM
                                         "N",
                                         OAWebBeanConstants.IGNORE_MESSAGES);
          }
          else if(treeType.equals("DISPLAY_PRODUCT"))    
          {
              pageContext.putParameter(TREE_TYPE,treeType);
              pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/rep/webui/DisplayProductTreePG", 
                                        null,
                                        OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                        null,
                                        null,
                                        true, //Retain AM
                                        "N",
                                        OAWebBeanConstants.IGNORE_MESSAGES);
                                        
          }
      }
  }
 
  private String[] getScopes(OAPageContext pageContext, OAApplicationModuleImpl am)
  {
      // PUBLIC always fills slot 0. A disallowed scope repeats PUBLIC in its slot, so the array
      // always has three non-null entries, e.g. private allowed and internal not gives {PUBLIC,
      // PRIVATE, PUBLIC}.
      String[] result = new String[3];
      // add scopes to the list
      // PUBLIC scope should always be there
      result[0]= "PUBLIC";
      if (PermissionsUtil.getIsPrivateAllowed(pageContext, am))
        result[1]= "PRIVATE";
      else
        result[1]= "PUBLIC";
        
      if (PermissionsUtil.getIsInternalAllowed(pageContext, am))
        result[2]= "INTERNAL";
      else
        result[2]= "PUBLIC";
      
      return result;
  }

  /**
   * Get lifecyles as per the permission.
   * @return Lifecycle Array
   */
  private String[] getLifecycles(OAPageContext pageContext, OAApplicationModuleImpl am)
  {
      // Same scheme with ACTIVE as the filler across four slots. For example, if only obsolete is
      // allowed, the result is {ACTIVE, ACTIVE, OBSOLETE, ACTIVE}, so every lifecycle argument of
      // initInterfacesTypeTree is set.
      String[] result = new String[4];
      // add lifecycles to the list
      // ACTIVE lifecycle should always be there
      result[0]= "ACTIVE"; 
      
      if (PermissionsUtil.getIsDeprecatedAllowed(pageContext, am))
        result[1]= "DEPRECATED";
      else
        result[1]= "ACTIVE";
        
      if (PermissionsUtil.getIsObsoleteAllowed(pageContext, am))
        result[2]= "OBSOLETE";
      else
        result[2]= "ACTIVE";
      
      if (PermissionsUtil.getIsPlannedAllowed(pageContext, am))
        result[3]= "PLANNED";
      else
        result[3]= "ACTIVE";
      
      return result;
  }  
}
