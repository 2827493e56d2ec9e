package oracle.apps.fnd.security.menufunction.webui;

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
import oracle.apps.fnd.security.menufunction.server.FunctionEditVORowImpl;

/**
 * Controller for the function update page.
 */
public class FunctionUpdateCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FunctionUpdateCO.java 120.0 2005/05/07 10:58:57 appldev noship $";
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
      
      //
      // Retrieve the ApplicationModule instance for the Presentation Area.
      //
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      
      //
      // Execute the initialization method for the menu function view object
      // to create the blank record
      //
      am.invokeMethod("initMenuFunctionPVO");

      // run the initializers for the lookup fields
      am.invokeMethod("initFndLookupContextDepsVO");
      // Lookups are initialised before the function is queried.
      am.invokeMethod("initFndLookupMaintModesVO");
      
      // FunctionId is read from the FunctionEditVO row.
      String id = 
          Utils.getAttrValue(pageContext, webBean, "FunctionId", "FunctionEditVO");
      
      Serializable[] ps = {id};

      am.invokeMethod("initFunctionEditVO", ps);

      am.invokeMethod("getParentsByFunctionId", ps);
      
      Utils.setTitle(pageContext, webBean, pageContext.getParameter("Code")); 
      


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
    String event = pageContext.getParameter("event");
    // FunctionType is read once. It is used for the change event and again for the comparison
    // after Apply.
    String type = pageContext.getParameter("FunctionType");

    // Refreshes the type-dependent parts when the type is changed on the page.
    if("updateFunctionType".equals(event))
    {
      
      Serializable[] p = {type};

      am.invokeMethod("handleFunctionTypeChangeEvent", p);
    }

    // Removes the selected rows of MenuDirectParentsVO. The removal stays pending until a commit.
    boolean deleteEvent = pageContext.getParameter("DeleteMap") != null;

    if(deleteEvent)
    {
      Serializable[] ps = {"MenuDirectParentsVO"};
      
      am.invokeMethod("deleteSelectedRecords", ps);
    }

    // Apply may arrive in the same request as the events above, and their changes are included in
    // this commit.
    if (pageContext.getParameter("Apply") != null)
    {
      OAViewObject parentVo = 
      (OAViewObject)am.findViewObject("FunctionEditVO");
      
      FunctionEditVORowImpl row = 
        (FunctionEditVORowImpl)parentVo.getCurrentRow();
        
      // The id is taken before the commit so the saved row can be requeried.
      String newId = row.getFunctionId().toString();
        
      // Unlike the create footer, a commit failure here is not caught.
      am.invokeMethod("commit");
      // The code shown in the message comes from the request parameter, not from the row.
      String s = pageContext.getParameter("Code");

      Serializable[] ops = {newId};

      am.invokeMethod("initFunctionEditVO1", ops);
        
      OAViewObject vo1 = (OAViewObject)am.findViewObject("FunctionEditVO1");

      FunctionEditVORowImpl r1 = (FunctionEditVORowImpl)vo1.first(); 
        
      String newType = r1.getType();
      
      OAException e;
        
      // A null type always takes the warning branch.
      if(type != null && type.equals(newType)) {
          
        MessageToken[] mts = {new MessageToken("OBJECT", s)};

        e = new OAException("FND", "FND_CONFIRM_UPDATE", mts,
            OAException.CONFIRMATION, null);
      }

      else {
        
          MessageToken[] mts = {new MessageToken("OBJECT", s),
              new MessageToken("TYPE_ORIG", type),
              new MessageToken("TYPE_NEW", newType)
          };

          e = new OAException("FND", "FND_SAVED_TYPE_CHANGED", mts, 
              OAException.WARNING, null);
        }
      
      pageContext.putDialogMessage(e);
      
      pageContext.forwardImmediately
        ("FND_FUNCTION_SEARCH", 
          OAWebBeanConstants.KEEP_MENU_CONTEXT,
          null, 
          null, true, 
          "N");
    }
  }

}
