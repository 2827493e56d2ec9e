package oracle.apps.fnd.wf.worklist.service.config.webui;

import com.sun.java.util.collections.HashMap;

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
 * Controller class for the List Management Page.
 **/
public class WLConfigListmgmtPGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: WLConfigListmgmtPGCO.java 120.0.12020000.3 2014/03/20 10:20:30 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Initialize the list status types
 
    OAApplicationModule am =pageContext.getApplicationModule(webBean);
    am.invokeMethod("initStatusTypes");
    
    // Read the values passed back after a grant or delete
    String param = pageContext.getParameter("User_Name");
    String param1 = pageContext.getParameter("listName");
    String func1 = pageContext.getParameter("func");
    
   // func, listName and User_Name arrive in the forward made by processFormRequest after a grant
   // or delete. Names are wrapped in single quotes in the message, e.g. 'LIST1'.
   if(func1!=null) 
   {
   // A func value other than Grant or Delete shows no message.
   if(func1.equals("Grant"))
    {
      MessageToken[] ListGrantSuccess = {new MessageToken("LIST_NAME", "'"+param1+"'"), 
      new MessageToken("USER_NAME", "'"+param+"'")};
      
      OAException msgSucess = new OAException("FND",
      "WF_WL_GRANT_SUCCESS",
      ListGrantSuccess,OAException.CONFIRMATION, null);
      
      
      pageContext.putDialogMessage(msgSucess);     
    }
    else if(func1.equals("Delete"))
    {
      MessageToken[] ListDeleteSuccess = {new MessageToken("LIST_NAME", "'"+param1+"'")};
      
      OAException msgSucess = new OAException("FND",
      "WF_WL_DELETE_SUCCESS",
      ListDeleteSuccess,OAException.CONFIRMATION, null);
      
      pageContext.putDialogMessage(msgSucess);      
    }
    }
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

    OAApplicationModule am       =  pageContext.getApplicationModule(webBean);
    
    String sEvt = pageContext.getParameter("event");
     
     
    String List_ID       = "";
    String User_Name;
    String List_Key;
    // Grant must match exactly, while DeleteConfiguration ignores case.
    if ("Grant".equals(sEvt)) {
    List_ID = pageContext.getParameter("List_ID");
    User_Name = pageContext.getParameter("User_Name");
    List_Key = pageContext.getParameter("List_KEY");
    // Only the list id goes to GrantList; the key and user name are carried just for the
    // confirmation message.
    Serializable[] params1 = {List_ID};
    
    // Values passed to the page for the confirmation message
    HashMap result = new HashMap(3);
    result.put("listName", List_Key);
    result.put("User_Name", User_Name);
    result.put("func", "Grant");  
    am.invokeMethod("GrantList",params1);
    
  //Commit the changes made to the configuration
   am.invokeMethod("commitConfiguration");
   // The root module is released after the commit, then the page forwards to itself with result as
   // its parameters.
   pageContext.releaseRootApplicationModule();
   pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/wf/worklist/service/config/webui/WLConfigListmgmtPG",
                                      null,
                                      OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                      null,
                                      result,                                     
                                      false,                                      
                                      "N",
                                      OAWebBeanConstants.IGNORE_MESSAGES);
    }
    
    else if("DeleteConfiguration".equalsIgnoreCase(sEvt))
    {
  	   // The list key is kept only for the confirmation message.
  	   Serializable[] deleteParams = { pageContext.getParameter("List_ID")};
         String list_key=pageContext.getParameter("List_KEY");
      
      //Delete the list
      am.invokeMethod("deleteList", deleteParams);

      //Delete all the BC4J objects that were created during this session
      am.invokeMethod("removeDynamicBC4JObjects");
  
     //Commit the changes made to the configuration
      am.invokeMethod("commitConfiguration");

      // No User_Name is passed here, since the delete message uses only the list name.
      HashMap result = new HashMap(2);
      result.put("listName", list_key);
      result.put("func", "Delete"); 
      

     pageContext.releaseRootApplicationModule();
                            pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/wf/worklist/service/config/webui/WLConfigListmgmtPG",
                                                              null,
                                                              OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                                              null,
                                                              result,  
                                                              false,
                                                              "N",
                                                              OAWebBeanConstants.IGNORE_MESSAGES);
     }
     }

}
