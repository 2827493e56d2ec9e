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
 * Controller for the function details page.
 */
public class FunctionDetailsCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FunctionDetailsCO.java 120.0 2005/05/07 10:58:51 appldev noship $";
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
    // The call to the super class should be the first line of the method.

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
                
    //Call the rollback method of Function Edit Application module to undo the Creation of the
    // previous record if any that is created agin the control came back to FunctionSearchPG.                        
    am.invokeMethod("rollback");
          
    //
    // Execute the initialization method for the menu function view object
    // to create the blank record
    //
    am.invokeMethod("initMenuFunctionPVO");
        
    // pull the FunctionId passed from the search page
    String id = 
      Utils.getAttrValue(pageContext, webBean, "FunctionId", "FunctionEditVO");
      
    Serializable[] ps = {id};
    // initialize the query for the Function Edit VO
    
    am.invokeMethod("initFunctionEditVO", ps);

    // The same id array feeds both queries.
    am.invokeMethod("getParentsByFunctionId", ps);
        
    Utils.setTitle(pageContext, webBean, pageContext.getParameter("Code")); 
    // Runs after the queries above have loaded the function.
    Utils.deleteButtonInFunction(webBean, am);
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
    OAViewObject parentVo = 
      (OAViewObject)am.findViewObject("FunctionEditVO");
    // Assumes the query from processRequest returned a row. The code is read before the button
    // branches so the messages can name the function even after it is removed.
    FunctionEditVORowImpl row =
            (FunctionEditVORowImpl)parentVo.first();
    
    String fnCode = row.getCode();
    
    // DeleteMe only shows a warning. The delete itself happens on a later submit carrying
    // DeleteYesButton.
    if(pageContext.getParameter("DeleteMe") != null) {
      
      Utils.addDeleteWarning(pageContext, fnCode);
   
    }

    else if(pageContext.getParameter("DeleteYesButton") != null) {

      // remove yes button response here.

      parentVo.first().remove();
      // Committed straight after removal. fnCode was captured earlier because the row no longer
      // exists.
      am.invokeMethod("commit");
      
      MessageToken[] mt = {new MessageToken("OBJECT", fnCode)};

      pageContext.putDialogMessage(
        new OAException("FND", "FND_CONFIRM_DELETE", mt, 
          OAException.CONFIRMATION, null));
      
      // Returns to search after the confirmation is queued.
      pageContext.forwardImmediately("FND_FUNCTION_SEARCH",
                                     OAWebBeanConstants.GUESS_MENU_CONTEXT, 
                                     null,
                                     null,
                                     true,
                                     "N");
    }
  }
}
