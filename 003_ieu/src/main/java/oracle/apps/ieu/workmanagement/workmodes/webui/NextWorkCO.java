package oracle.apps.ieu.workmanagement.workmodes.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.ieu.workmanagement.util.server.IeuNextWorkUtil;

/**
 * Controller for the Get Next Work button: it sets the button state on every render and handles
 * GetNextWorkEvt on submit.
 */
public class NextWorkCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: NextWorkCO.java 120.1.12020000.2 2014/01/13 10:02:31 asmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
      
      pageContext.writeDiagnostics(this, " Next Work Process Request. Calling setGetNextWorkButtonState", OAFwkConstants.STATEMENT) ;
      
    }
    
    // The button state is worked out on each render, so setup or profile changes take effect on
    // the next page load.
    setGetNextWorkButtonState(pageContext,webBean);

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
    handleGetNextWorkEvent(pageContext,webBean);

  }

  // Enables or disables the Get Next Work button depending on the setup.
  private void setGetNextWorkButtonState(OAPageContext pageContext, OAWebBean webBean)
  {

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
      
      pageContext.writeDiagnostics(this, " Entering Method setGetNextWorkButtonState", OAFwkConstants.STATEMENT) ;
      
    }

    // resourceId and wsCode are transaction values put by the page controller, such as
    // WorkModesDiagnosticsMainCO.
    String resourceId = (String)pageContext.getTransactionValue("resourceId"); 
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
      
      pageContext.writeDiagnostics(this, "Retrieved Resource Id from Transaction Param" + resourceId, OAFwkConstants.STATEMENT) ;
      
    }

    if(resourceId == null) {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
	
	pageContext.writeDiagnostics(this, "disabling button as res id is null", OAFwkConstants.STATEMENT) ;
	
      }

      // The button is disabled before the exception is thrown, so the error page shows it
      // disabled. The lookup can return null when the region has no such button.
      OASubmitButtonBean getNextWorkBtn = (OASubmitButtonBean)webBean.findChildRecursive("GetNextWorkBtn");
      if (getNextWorkBtn != null) {
	getNextWorkBtn.setDisabled(true);
      }

      throw new OAException("IEU", "VALID_RES");

    }

    String wsCodeList = null;

    // Obtain the Provisioned work source codes in their codified form.
    wsCodeList = (String)pageContext.getTransactionValue("wsCode");

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
      
      pageContext.writeDiagnostics(this, "Retrieved WS code" + wsCodeList, OAFwkConstants.STATEMENT) ;
      
    }

    if(wsCodeList == null) {

      //disable the button as no work sources have been provisioned.
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {

	pageContext.writeDiagnostics(this, "disabling button as ws codes are null", OAFwkConstants.STATEMENT) ;
	
      }

      OASubmitButtonBean getNextWorkBtn = (OASubmitButtonBean)webBean.findChildRecursive("GetNextWorkBtn");
      if (getNextWorkBtn != null) {
	getNextWorkBtn.setDisabled(true);
      }  

      throw new OAException("IEU", "IEU_PROV_WS_CODE_NULL");

    }

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    Serializable[] parameters = null;
    Class[] paramTypes = null;


    // Invoke the Application Module to ensure that the Get Next Work buttons are 
    // disabled when the appropriate setups are not done.

    String enabledWsCodes = (String)am.invokeMethod("checkGetNextWorkSetup", new Serializable[]{wsCodeList});

    if (enabledWsCodes == null) {

      // Disable the button as no eligible work sources for get next work have been found.

      OASubmitButtonBean getNextWorkBtn = (OASubmitButtonBean)webBean.findChildRecursive("GetNextWorkBtn");
      if (getNextWorkBtn != null) {
	getNextWorkBtn.setDisabled(true);
      }    

    } else {
      // Store the enabled work source codes in the form of a String: WS1^WS2^WS3
      // in a session parameter.

      pageContext.putSessionValue("enabledWsCodes",enabledWsCodes );  

      OASubmitButtonBean getNextWorkBtn = (OASubmitButtonBean)webBean.findChildRecursive("GetNextWorkBtn");
      if (getNextWorkBtn != null) {
	getNextWorkBtn.setDisabled(false);
      }
    }
  }
  
  
  
 private void handleGetNextWorkEvent(OAPageContext pageContext, OAWebBean webBean)
 {
   if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
     
     pageContext.writeDiagnostics(this, " Method handleGetNextWorkEvent. Event: "+pageContext.getParameter("event"), OAFwkConstants.STATEMENT) ;
     
   }
   
   if ("GetNextWorkEvt".equals(pageContext.getParameter("event"))) {
	     
     String resourceId = (String)pageContext.getTransactionValue("resourceId");
     if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
       
       pageContext.writeDiagnostics(this, "Retrieved Resource Id" + resourceId, OAFwkConstants.STATEMENT) ;
       
     }

     OAApplicationModule am = pageContext.getApplicationModule(webBean);

     // If the session value is missing, it is worked out again. This can throw when resourceId or
     // wsCode is absent.
     String enabledWsCodes = (String) pageContext.getSessionValue("enabledWsCodes");

     if(enabledWsCodes == null) {
       // Obtain the enabled work source codes in their codified form.
       if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
    	 
	 pageContext.writeDiagnostics(this, "Enabled Work Sources Session Param value is null. Calling method setGetNextWorkButtonState", OAFwkConstants.STATEMENT) ;
    	    
       }
       
       // The session value is not set yet, so compute it again.
       
       setGetNextWorkButtonState(pageContext,webBean);
       
       enabledWsCodes = (String) pageContext.getSessionValue("enabledWsCodes");  
       
     }
     
     
     if (enabledWsCodes != null) {

       
       // The order must match getNextWorkForAgent(enabledWorkSourceCodes, agentId).
       Serializable[] params = {enabledWsCodes, resourceId};
       //Invoke method which invokes plsql api to fetch next work 
       // distribution.
       if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {

	 pageContext.writeDiagnostics(this, "Invoking AM Method getNextWorkForAgent", OAFwkConstants.STATEMENT) ;
	 
       }
       
       // Invoke the AM method to invoke the plsql api to fetch 
       // the next work.

       am.invokeMethod("getNextWorkForAgent", params);

       // The details are read from IeuNextWorkUtil after the AM call has run, so this must come
       // after invokeMethod.
       HashMap parameterParam = IeuNextWorkUtil.getWorkItemDetails();	  
       
       // IEU_RETURN_STATUS must be present; IEU_MSG_COUNT is optional and stays null when absent.
       String  returnStatus = parameterParam.get("IEU_RETURN_STATUS").toString();
       if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
    	 
	 pageContext.writeDiagnostics(this, "Return Status from Get Next Work pl/sql api: "+returnStatus, OAFwkConstants.STATEMENT) ;
    	 
       }
      
       String msgCnt =null ;

       if(parameterParam.containsKey("IEU_MSG_COUNT")){
    	msgCnt= parameterParam.get("IEU_MSG_COUNT").toString();
       }
       if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
    	
    	pageContext.writeDiagnostics(this, "Message Count from Get Next Work pl/sql api: "+msgCnt, OAFwkConstants.STATEMENT) ;
    	
       }
   
       if("S".equalsIgnoreCase(returnStatus)){

	 
	 // EVENT=IeuGetNextWorkEvt is what WorkModesDiagnosticsMainCO checks for. The work item keys
	 // travel as parameterParam, and the AM is kept across the redirect.
	 String forwardUrl = pageContext.getCurrentUrlForRedirect()+"&EVENT=IeuGetNextWorkEvt";
	 
	 if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
	   
	   pageContext.writeDiagnostics(this, "Return Status was S. Forward Page url is "+forwardUrl, OAFwkConstants.STATEMENT) ;
	   
	 }
	 
	 pageContext.setForwardURL(forwardUrl,
				   null,
                                   (byte) 0,
				   null,
                                   parameterParam,
				   true, // Retain AM
				   "N", 
				   (byte) 99);

       }

       // An error with no work item and a zero or missing message count gets the generic failure
       // message. Other statuses end here with no message.
       if("E".equalsIgnoreCase(returnStatus) && !(parameterParam.containsKey("IEU_WORKITEM_PK_ID")) && (msgCnt==null || msgCnt.equals("0"))) {

	 // If Get Next Work failed without a work item or any messages, throw a message
	 // to be displayed in the bounced page.
	 
	 throw new OAException("IEU", "IEU_UWQ_GET_NEXT_WORK_FAILED", null, (byte) 2, null);
	 
       }
       
     }

   }

 }

 }
