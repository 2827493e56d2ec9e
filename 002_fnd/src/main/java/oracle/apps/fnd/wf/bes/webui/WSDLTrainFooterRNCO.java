/*
 * Drives the footer of a train-based, multi-step web-service subscription flow. When the region
 * renders, processRequest hides the Finish button on every stop but the last rendered one, then
 * has InitDestinations point Cancel back to a page chosen by Mode. When the NavBar posts a goto
 * event, processFormRequest gathers the flow's parameters from the request and the transaction,
 * maps the chosen stop number to a function page and forwards there with those parameters.
 */
package oracle.apps.fnd.wf.bes.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.apps.fnd.wf.bes.util.StringUtils;

/** Region Name Controller for Subscription Train Footer
* This is the RNCO for the Train component in
* the Subscription section.
*/
public class WSDLTrainFooterRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: WSDLTrainFooterRNCO.java 120.1 2011/04/04 21:34:08 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // prepareForRendering is called before the rendered-step queries below, which read the train's
    // rendered state.
    OATrainBean trainBean = (OATrainBean)pageContext.getPageLayoutBean().getLocation();
    trainBean.prepareForRendering(pageContext);
    
    // The selected rendered index is zero-based, so adding one makes it comparable to the step
    // count: with five rendered steps, index 4 gives 5 and Finish stays, while index 2 gives 3 and
    // Finish is hidden.
    int currentIndex  = trainBean.getSelectedTrainStepRenderedIndex()+1;
    if (currentIndex != trainBean.getNumberOfRenderedTrainSteps())
    {
      OASubmitButtonBean submitBean = (OASubmitButtonBean)webBean.findIndexedChildRecursive("Finish");
      submitBean.setRendered(false);
    }
    
    // Runs on every render, after the Finish check, so the Cancel destination always reflects the
    // current Mode.
    InitDestinations(pageContext, webBean);

  } 


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Collects the parameters carried to the next stop; only Mode and RgCode are put without a
    // null check, the rest only when present.
    HashMap forwardParams = new HashMap();
    
    String mode = pageContext.getParameter("Mode");
    String dmode = pageContext.getParameter("DMode");
    String guid = pageContext.getParameter("Guid");
    String systemGuid = pageContext.getParameter("SystemGUID");
    String eventGuid = pageContext.getParameter("EventGUID");
    String regionCode = pageContext.getParameter("RegionCode");
    // RuleFunction comes from the transaction rather than the request, so a value stored by an
    // earlier stop travels forward.
    String selectedEvent = (String)pageContext.getTransactionValue("RuleFunction");
    
    forwardParams.put("Mode", mode);
    
    if (dmode != null)
      forwardParams.put("DMode", dmode);
      
    if (guid != null)
      forwardParams.put("Guid", guid);
      
      
    if (selectedEvent != null)
    {
      forwardParams.put("RuleFunction", selectedEvent);
    }
    
    if (systemGuid != null)
      forwardParams.put("SystemGUID", systemGuid);
    
    if (eventGuid != null)
      forwardParams.put("EventGUID", eventGuid);
      
    forwardParams.put("RgCode", regionCode);
    

    // Only a goto event from the NavBar source forwards; any other form event does nothing beyond
    // the superclass handling.
    if ( "goto".equals(pageContext.getParameter("event")) &&
         "NavBar".equals(pageContext.getParameter("source")) )
	{
	   // A missing or non-numeric value makes parseInt throw NumberFormatException.
	   int destination = Integer.parseInt(pageContext.getParameter("value"));
	   String path = null;
	   
	   String directToLastStop = (String)pageContext.getTransactionValue("DirectToLastTrainStop");
      
      switch (destination)
       	{
       	
       	case 1:  
                 path = "OA.jsp?OAFunc=FND_WF_WS_CONSUME_WSDL";
                 break;
                 
        case 2:  
                 path = "OA.jsp?OAFunc=FND_WF_WS_SELECT_SERVICE";
                 break;
                   
        case 3:  
                 path = "OA.jsp?OAFunc=FND_WF_WS_SELECT_SERVICE_PORT";
                 break;     
 
       	// With DirectToLastTrainStop set to Y, stop 4 goes to the edit-subscription page, and the
       	// parameters are rebuilt from scratch with only Mode, Guid, SystemGUID and EventGUID,
       	// dropping DMode, RuleFunction and RgCode.
       	case 4: 
       	        if ("Y".equals(directToLastStop))
       	        {
       	          path = StringUtils.getEditSubscriptionURL(); 
       	          forwardParams.clear(); 
       	          forwardParams.put("Mode", mode);
      
                  if (guid != null)
                    forwardParams.put("Guid", guid);
      
                  if (systemGuid != null)
                    forwardParams.put("SystemGUID", systemGuid);
    
                  if (eventGuid != null)
                    forwardParams.put("EventGUID", eventGuid);  
       	        }
       	        else
       	          path = "OA.jsp?OAFunc=FND_WF_WS_SELECT_OPERATION"; 
       	        break;
       	        
       	case 5:  path = "OA.jsp?OAFunc=FND_WF_WS_SUBSCRIPTION";
       	         break;
       	         
       	// Any other stop number leaves path null.
       	default:  break;     
           
       }

    // Forwards to the chosen page with forwardParams, keeping the menu context and ignoring
    // pending messages.
    pageContext.setForwardURL(path,null,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,forwardParams,true,"N",OAWebBeanConstants.IGNORE_MESSAGES);
  }
}
  
 
 public static void InitDestinations(OAPageContext pageContext, OAWebBean webBean)
 {
   String mode = pageContext.getParameter("Mode");
   String dmode = pageContext.getParameter("DMode");
   String systemGuid = pageContext.getParameter("SystemGUID");
   String eventGuid = pageContext.getParameter("EventGUID");
   
   OAButtonBean cancelButton = (OAButtonBean)webBean.findChildRecursive("Cancel");
   
    if ("S".equals(mode)  || "V".equals(mode))
     {
      String backUrl = BesCreateSubscriptionCO.getBackUrl(systemGuid, null);
      cancelButton.setDestination(backUrl);
     }   // Mode S
    else if ("I".equals(mode)  || "E".equals(mode))
     {
       String backUrl = BesCreateSubscriptionCO.getBackUrl(null, eventGuid);
       cancelButton.setDestination(backUrl);
     }   // Mode E/I
    
  
  } //initDestinations

      

  
}
