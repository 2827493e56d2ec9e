/*
 * Static helpers for the event subscription pages: they translate a subscription's resource group
 * code into the rule function and the page to open, and prepare page state from a stored
 * subscription. The two prepare methods read the Parameters attribute of the first
 * CreateSubscriptionVO row and split it into space-separated NAME=VALUE pairs. They lift known
 * keys into transaction values and reload the remaining pairs as rows of SubscriptionParametersVO
 * before asking the application module for a rebuilt parameter string. The URL and dialog helpers
 * copy SystemGUID, EventGUID, Guid and Mode from the request, so navigation returns to the same
 * subscription with a DMode flag added.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.wf.bes.util.StringUtils;
import oracle.jbo.Row;

/**
 * Contains resource group, content invocation when string and page name information about the different type of subscriptions
 * It also maps the resource group id to a rule function
 */
public class SubscriptionHelper {
  public static final String RCS_ID =
    "$Header: SubscriptionHelper.java 120.3.12020000.5 2016/03/02 14:25:02 devuser ship $";
  /**
   * The version string is registered with VersionInfo once, when the class is initialised, because
   * the call sits in a static field initialiser.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");
    
  // Resource Group IDs
  public static final String LAUNCH_WORKFLOW_RG = "LAUNCH_WF_RG";
  public static final String SEND_AGENT_RG = "SEND_AGENT_RG";
  public static final String SEND_NOTIFICATION_RG = "SEND_NTF_RG";
  public static final String CUSTOM_RG = "CUSTOM_RG";
  public static final String SEND_MSG_RG = "SEND_MSG_RG";
  public static final String RECEIVE_MSG_RG = "RECEIVE_MSG_RG";
  public static final String SEND_TP_MSG_RG = "SEND_TP_MSG_RG";
  public static final String RECEIVE_TP_MSG_RG = "RECEIVE_TP_MSG_RG";
  public static final String INVOKE_WS_RG = "INVOKE_WS_RG";
  public static final String INVOKE_REST_RG = "INVOKE_REST_RG";
  
  /*
   * when content string constants
   */
  public static final String ADD_SUBSCRP_PARAMS = "ADD_SUBSCRP_PARAMS";
  public static final String WHEN_BUS_KEY_MATCHES = "WHEN_BUS_KEY_MATCHES";
  public static final String WHEN_PARAMS_MATCH = "WHEN_PARAMS_MATCH";


  // Rule functions for the content string options
  public static final String DEFAULT_RULE     = "wf_rule.default_rule";
  public static final String DEFAULT_RULE2     = "wf_rule.default_rule2";
  public static final String DEFAULT_RULE3    = "wf_rule.default_rule3";
  public static final String DEFAULT_RULE4 = "wf_rule.instance_default_rule";
  public static final String SEND_NOTIF_RULE = "wf_rule.SendNotification";
  public static final String SEND_MSG_RULE = "ecx_rule.CreateMessage";
  public static final String RECEIVE_MSG_RULE = "ecx_rule.ReceiveMessage";
  public static final String SEND_TP_MSG_RULE = "ecx_rule.CreateTPMessage";
  public static final String RECEIVE_TP_MSG_RULE = "ecx_rule.ReceiveTPMessage";
  

  // Resource Group names
  public static final String LAUNCH_WORKFLOW = "Launch Workflow";
  public static final String SEND_EVENT_TO_AGENT = "Send To Agent";
  public static final String SEND_NOTIFICATION = "Send Notification";
  public static final String CUSTOM = "Custom";
  public static final String SEND_MSG = "Send Message";
  public static final String RECEIVE_MSG = "Receive Message";
  public static final String SEND_TP_MSG = "Send Trading Partner Message";
  public static final String RECEIVE_TP_MSG = "Receive Trading Partner Message";
  public static final String INVOKE_WS = "Invoke Web Service";
  public static final String INVOKE_REST_MSG = "Invoke REST Service";
  
  // Subscription pages for different subscription types
  public static final String LAUNCH_WORKFLOW_PAGE = "WF_WORKFLOW_SUBSCRIPTION";
  public static final String SEND_AGENT_PAGE = "WF_AGENT_SUBSCRIPTION";
  public static final String SEND_NOTIFICATION_PAGE = "WF_NOTIF_SUBSCRIPTION";
  public static final String CUSTOM_PAGE = "WF_CUSTOM_SUBSCRIPTION";
  public static final String SEND_MSG_PAGE = "WF_SEND_MSG_SUBSCRIPTION";
  public static final String RECEIVE_MSG_PAGE = "WF_RCV_MSG_SUBSCRIPTION";
  public static final String TP_MSG_PAGE = "WF_TP_MSG_SUBSCRIPTION";
  public static final String INVOKE_WS_PAGE = "FND_WF_WS_CONSUME_WSDL";
 
  public static final String INVOKE_WS_RULE = "java://oracle.apps.fnd.wf.bes.WebServiceInvokerSubscription";
  public static final String SIF_RULE_FUNCTION = "java://oracle.apps.fnd.sif.SIFInvokerSubscription";
  public static final String INVOKE_REST_RULE   = "java://oracle.apps.fnd.wf.bes.RESTServiceInvokerSubscription"; 
  /**
   * Mapping between resource group and a rule function
   * @param resourceGroup
   * @param when
   * @return the rule function, or null for an unmapped resource group
   */
  public static String getMappedRuleFunc(String resourceGroup,
                                         String when)
  {
    
    // Stays null for CUSTOM_RG and for any code not tested below, so callers get null rather than
    // a default rule. resourceGroup must be non-null because equals is called on it, while when
    // may be null since the constants are the receivers of equals.
    String ruleFunc=null;
    
    if(resourceGroup.equals(LAUNCH_WORKFLOW_RG) || resourceGroup.equals(SEND_AGENT_RG))
    {
      // Launch workflow and send-to-agent share the when-content choice: for example LAUNCH_WF_RG
      // with WHEN_PARAMS_MATCH gives wf_rule.default_rule2, WHEN_BUS_KEY_MATCHES gives
      // wf_rule.instance_default_rule, and a null or unrecognised when falls through to
      // wf_rule.default_rule.
      if(WHEN_PARAMS_MATCH.equals(when))
        ruleFunc= DEFAULT_RULE2 ;
      else if(ADD_SUBSCRP_PARAMS.equals(when))
        ruleFunc= DEFAULT_RULE3 ;
      else if(WHEN_BUS_KEY_MATCHES.equals(when))
          ruleFunc= DEFAULT_RULE4 ;
      else
        ruleFunc= DEFAULT_RULE ;
    }
    else if(resourceGroup.equals(SEND_NOTIFICATION_RG))
    {
      // From here on each group ignores when and maps to one fixed rule.
      ruleFunc = SEND_NOTIF_RULE;
    }
    else if(resourceGroup.equals(SEND_MSG_RG))
    {
      ruleFunc= SEND_MSG_RULE;
    }
    else if(resourceGroup.equals(RECEIVE_MSG_RG))
    {
      ruleFunc= RECEIVE_MSG_RULE;
    }
    else if(resourceGroup.equals(SEND_TP_MSG_RG))
    {
      ruleFunc= SEND_TP_MSG_RULE;
    }
    else if(resourceGroup.equals(RECEIVE_TP_MSG_RG))
    {
      ruleFunc= RECEIVE_TP_MSG_RULE;
    }
    else if(resourceGroup.equals(INVOKE_WS_RG))
    {
      ruleFunc = INVOKE_WS_RULE;
    }
    else if(resourceGroup.equals(INVOKE_REST_RG))
    {
      ruleFunc = INVOKE_REST_RULE;
    }
    return ruleFunc;
  }

  /**
   *Returns the page name for the different subscription types
   */
  public static String whichSubscriptionPg(String resourceGroup)
  {
    // Unknown codes leave page null. Both trading partner groups share TP_MSG_PAGE, and
    // INVOKE_REST_RG opens CUSTOM_PAGE rather than a page of its own; resourceGroup must be
    // non-null.
    String page = null;
    if(resourceGroup.equals(LAUNCH_WORKFLOW_RG) )
      page= LAUNCH_WORKFLOW_PAGE;
    else if (resourceGroup.equals(SEND_AGENT_RG) )
      page= SEND_AGENT_PAGE;
    else if (resourceGroup.equals(SEND_NOTIFICATION_RG) )
      page= SEND_NOTIFICATION_PAGE;
    else if (resourceGroup.equals(CUSTOM_RG) )
      page= CUSTOM_PAGE;
    else if (resourceGroup.equals(SEND_MSG_RG) )
      page= SEND_MSG_PAGE;
    else if (resourceGroup.equals(RECEIVE_MSG_RG) )
      page= RECEIVE_MSG_PAGE;
    else if (resourceGroup.equals(SEND_TP_MSG_RG) )
      page= TP_MSG_PAGE;
    else if (resourceGroup.equals(RECEIVE_TP_MSG_RG) )
      page= TP_MSG_PAGE;
    else if (resourceGroup.equals(INVOKE_WS_RG) )
      page= INVOKE_WS_PAGE;
    else if (resourceGroup.equals(INVOKE_REST_RG) )
      page = CUSTOM_PAGE;
    return page;
  }

  /**
   * Sets WF_IS_UPDATABLE to Y first. Only when BesCreateSubscriptionCO reports an updatable state
   * or a return from its dialog page does it fill WF_USER_WSDL_URL, the WF_SELECTED_* values and
   * WF_PARAMETERS from the stored subscription and possibly reset the flag.
   */
  public static void prepareForWSDLTrain(OAPageContext pageContext, OAWebBean webBean){
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject)am.findViewObject("CreateSubscriptionVO");
    String userStr = am.getOADBTransaction().getUserName();
    // Compares the transaction user name with the literal DATAMERGE, ignoring case; that user
    // keeps WF_IS_UPDATABLE at Y whatever the customization level.
    boolean itsCEO = "DATAMERGE".equalsIgnoreCase(userStr);
    pageContext.putTransactionValue("WF_IS_UPDATABLE", "Y");
    if(BesCreateSubscriptionCO.isStateUpdatable(pageContext) ||
       BesCreateSubscriptionCO.cameFromDialogPage(pageContext)){
      // With no subscription row paramsStr is null, so the parser returns six empty strings and
      // every transaction value below is set to empty text.
      OARow currRow = (vo.getRowCount()>0)? (OARow)vo.first() : null ;
      String paramsStr = (currRow == null)? null : (String)currRow.getAttribute("Parameters");
      String[] arr = parseForWSParameters(pageContext, webBean, paramsStr);
      pageContext.putTransactionValue("WF_USER_WSDL_URL", arr[0]); 
      pageContext.putTransactionValue("WF_SELECTED_SERVICE", arr[1]);
      pageContext.putTransactionValue("WF_SELECTED_PORT", arr[2]);
      pageContext.putTransactionValue("WF_SELECTED_PORTTYPE", arr[3]);
      pageContext.putTransactionValue("WF_SELECTED_OPERATION", arr[4]);
      pageContext.putTransactionValue("WF_PARAMETERS", arr[5]);
      // A missing row is treated as level U, which keeps the page updatable; levels C and L set
      // the flag to N for every user except the one matched above.
      String custLevel = (currRow == null)? "U" : (String)currRow.getAttribute("CustLevel");
      if(!itsCEO &&
        ("C".equals(custLevel) || "L".equals(custLevel)))
        pageContext.putTransactionValue("WF_IS_UPDATABLE", "N");

    }
  }
  /**
  * @param paramsStr
  * @return String[0] = WSDL Url, 
  *         String[1] = Selected Service, 
  *         String[2] = Selected Port, 
  *         String[3] = Selected PortType, 
  *         String[4] = Selected Operation, 
  *         String[5] = Parameter String
  */
  private static String[] parseForWSParameters(OAPageContext pageContext,
                                               OAWebBean webBean,
                                               String paramsStr) {
    // Slots 0 to 4 stay empty text when their key is absent, and all six stay empty when paramsStr
    // is null.
    String[] returnArr = new String[]{"", "", "", "", "", ""};
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject)am.findViewObject("SubscriptionParametersVO");
    // Re-runs the query on SubscriptionParametersVO before any parsed pairs are inserted; this
    // happens even when paramsStr is null.
    vo.executeQuery();    
    if(paramsStr != null){
      // Pairs are separated by spaces and each pair is split on '='; a token with no '=' such as
      // FLAG yields the name FLAG with an empty value.
      StringTokenizer paramsStrTokenizer = new StringTokenizer(paramsStr, " ");    
      StringTokenizer eachParamsTokenizer = null;
      while(paramsStrTokenizer.hasMoreTokens()){
        eachParamsTokenizer = new StringTokenizer(paramsStrTokenizer.nextToken(), "=");
        // A row is created for every pair but inserted only in the final branch, so the five
        // service keys never become parameter rows.
        Row currRow = vo.createRow();              
        String name = eachParamsTokenizer.nextToken();
        String value = (eachParamsTokenizer.hasMoreTokens() ? eachParamsTokenizer.nextToken() : "");
        value = (value == null) ? "" : value;
        // For example "SERVICE_WSDL_URL=u SERVICE_NAME=S X=1" sets slot 0 to u and slot 1 to S,
        // and adds one row named X with value 1.
        if(name.equals("SERVICE_WSDL_URL")){        
          returnArr[0] = value;
        }
        else if(name.equals("SERVICE_NAME")){        
          returnArr[1] = value;
        }
        else if(name.equals("SERVICE_PORT")){        
          returnArr[2] = value;
        }
        else if(name.equals("SERVICE_PORTTYPE")){        
          returnArr[3] = value;
        }
        else if(name.equals("SERVICE_OPERATION")){        
          returnArr[4] = value;
        }               
        else{
          currRow.setAttribute("Name", name);
          currRow.setAttribute("Value", value);
          vo.insertRow(currRow);  
        }
     }//while ends  
      // Runs only after all other pairs are rows: the application module method createParamsStr is
      // invoked and its returned string becomes slot 5, which the caller stores as WF_PARAMETERS.
      returnArr[5] = (String)((OAApplicationModuleImpl)am).invokeMethod("createParamsStr", null);
    }
    return returnArr;
  }

  /**
   * Loads the SIF definition name from the first CreateSubscriptionVO row's Parameters into both
   * the SIF_DEFINITION_NAME transaction value and that row's SifDefinitionName attribute, and puts
   * the string rebuilt from the remaining pairs into WF_PARAMETERS.
   */
  public static void prepareSIFSubscription(OAPageContext pageContext, OAWebBean webBean){
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject)am.findViewObject("CreateSubscriptionVO");
    am.getOADBTransaction();
    OARow currRow = (vo.getRowCount()>0)? (OARow)vo.first() : null ;    
    String paramsStr = (String)currRow.getAttribute("Parameters");
    String[] arr = parseForSIFParameters(pageContext, webBean, paramsStr);
    pageContext.putTransactionValue("SIF_DEFINITION_NAME", arr[0]); 
    currRow.setAttribute("SifDefinitionName", arr[0]); 
    pageContext.putTransactionValue("WF_PARAMETERS", arr[1]); 
  }

  /**
   * Parses the same way as parseForWSParameters, but only SIF_DEFINITION_NAME is lifted into slot
   * 0; every other pair becomes a SubscriptionParametersVO row and slot 1 holds what
   * createParamsStr returns. When paramsStr is null both slots stay empty.
   */
  private static String[] parseForSIFParameters(OAPageContext pageContext,
                                             OAWebBean webBean,
                                             String paramsStr) {
    String[] returnArr = new String[]{"", ""};
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject)am.findViewObject("SubscriptionParametersVO");
    vo.executeQuery();
    if(paramsStr != null){
      StringTokenizer paramsStrTokenizer = new StringTokenizer(paramsStr, " ");
      StringTokenizer eachParamsTokenizer = null;
      while(paramsStrTokenizer.hasMoreTokens()){
        eachParamsTokenizer = new StringTokenizer(paramsStrTokenizer.nextToken(), "=");
        Row currRow = vo.createRow();
        String name = eachParamsTokenizer.nextToken();
        String value = (eachParamsTokenizer.hasMoreTokens() ? eachParamsTokenizer.nextToken() : "");
        value = (value == null) ? "" : value;
        if(name.equals("SIF_DEFINITION_NAME")){
          returnArr[0] = value;
        }
        else{
          currRow.setAttribute("Name", name);
          currRow.setAttribute("Value", value);
          vo.insertRow(currRow);
        }
     }//while ends
      returnArr[1] = (String)am.invokeMethod("createParamsStr", null);
    }
    return returnArr;
  }

  // true when the request comes back from a dialog in create, view or copy mode
  public static boolean justCreated(OAPageContext pageContext){
    // For example Mode=V with DMode=N returns true, while Mode=E, or any mode with DMode absent,
    // returns false.
    String mode = pageContext.getParameter("Mode");
    String dMode = pageContext.getParameter("DMode");
    return ("I".equals(mode) ||
            "V".equals(mode) ||
            "C".equals(mode)) &&
           (dMode != null);
  }
  
  /**
   * Builds a warning dialog whose message receives the event and system names as tokens. Both
   * buttons return to the edit subscription page through getBackUrl: OK adds DMode=M with
   * breadcrumb option RP, No adds DMode=N with RS.
   */
  public static OADialogPage getUpdateDialogPage(OAPageContext pageContext, String eventName, String systemName){
    final OADialogPage dialogPage =
             new OADialogPage();
           
           dialogPage.setMessageType(OAException.WARNING);
           
           MessageToken[] tokens = { new MessageToken("EVENT_NAME", eventName),
                                     new MessageToken("SYSTEM_NAME", systemName) };
               
           dialogPage.setInstructionMessage(new OAException("FND", "WF_BES_CONFIRMDIALOGUPDATE_SUB", tokens));
           dialogPage.setOkButtonUrl(getBackUrl(pageContext) +
                                     "&DMode=" + "M" +
                                     "&retainAM=Y&addBreadCrumb=RP");
           dialogPage.setNoButtonUrl(getBackUrl(pageContext) +
                                     "&DMode=" + "N" +
                                     "&retainAM=Y&addBreadCrumb=RS");
    
    return dialogPage;
    
  }
  /**
   * Copies SystemGUID, EventGUID and Guid only when present, then always appends Mode; a missing
   * Mode becomes the text null through string concatenation. For example SystemGUID=A and Mode=S
   * give the edit subscription URL followed by &SystemGUID=A&Mode=S.
   */
  public static String getBackUrl(OAPageContext pageContext) {
    
    String systemGUID = pageContext.getParameter("SystemGUID");
    String eventGUID = pageContext.getParameter("EventGUID");
    String Guid = pageContext.getParameter("Guid");
    String Mode = pageContext.getParameter("Mode");
    String urlStr = "";
    if (systemGUID != null)
      urlStr = urlStr + "&SystemGUID=" + systemGUID;
    if (eventGUID != null)
      urlStr = urlStr + "&EventGUID=" + eventGUID;
    if (Guid != null)
      urlStr = urlStr + "&Guid=" + Guid;
    urlStr = urlStr + "&Mode=" + Mode;
    
    urlStr = StringUtils.getEditSubscriptionURL() + urlStr;
    return urlStr;
  }
  
  public static void InitDestinations(OAPageContext pageContext, OAWebBean webBean) {
      String Mode = pageContext.getParameter("Mode");
      String DMode = pageContext.getParameter("DMode");
      String SystemGuid = pageContext.getParameter("SystemGUID");
      String EventGuid = pageContext.getParameter("EventGUID");

      OAButtonBean cancelButton = (OAButtonBean)webBean.findChildRecursive("WfCancelButton");
      OAButtonBean backButton = (OAButtonBean)webBean.findChildRecursive("WfBackButton");
      
      if ("S".equals(Mode) || "V".equals(Mode))
          cancelButton.setDestination(BesCreateSubscriptionCO.getBackUrl(SystemGuid, null));
      else if ("I".equals(Mode) || "E".equals(Mode))
          cancelButton.setDestination(BesCreateSubscriptionCO.getBackUrl(null, EventGuid));
      
      backButton.setDestination(getBackUrl(pageContext) + "&DMode=" + DMode + "&retainAM=Y&addBreadCrumb=RP");
  }
  
  public static void updateHeader(OAPageContext pageContext, OAWebBean webBean, String message){
    
    // webBean must be the page layout bean, since it is cast to OAPageLayoutBean before the title
    // and window title are set.
    OAPageLayoutBean header = (OAPageLayoutBean)webBean;
    
      header.setTitle(message);
      header.setWindowTitle(message);
      
      OABreadCrumbsBean breadCrumbsBeanLocator =
          (OABreadCrumbsBean) pageContext.getPageLayoutBean().getBreadCrumbsLocator();
      // The last breadcrumb is renamed to the same message; for example with three links lastIdx
      // is 2. With no breadcrumb locator or zero links lastIdx stays -1 and nothing is replaced.
      int lastIdx = -1;
      
      if (breadCrumbsBeanLocator != null) {
          lastIdx = breadCrumbsBeanLocator.getLinkCount() - 1;
      }
      
      if (lastIdx >= 0) {
          breadCrumbsBeanLocator.replaceLinkText(pageContext, lastIdx, message);
      }
  }
}
