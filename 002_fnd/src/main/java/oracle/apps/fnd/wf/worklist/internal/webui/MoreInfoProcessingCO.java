package oracle.apps.fnd.wf.worklist.internal.webui;

import java.io.Serializable;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.wf.worklist.service.client.webui.WorklistHeaderUtil;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;

/**
 * Controller that submits the more information request from the processing page.
 */
public class MoreInfoProcessingCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: MoreInfoProcessingCO.java 120.0.12020000.2 2020/06/12 02:56:13 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.internal.webui");


  public MoreInfoProcessingCO()
  {
  }

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
  }

  /**
   * Form submission handler for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    
    try
    {    
	    OAApplicationModule am  = pageContext.getApplicationModule(webBean);
	    OADBTransaction txn = am.getOADBTransaction();
	
	    NtfUtil util = new NtfUtil(am, txn);
	
	    String requestType = (String)pageContext.getSessionValue("RequestType");
	
	    String moreInfoFrom = null;
	
	    // "1" means a participant was chosen from the list. Any other value, including null, uses
	    // the any-user field.
	    if ("1".equals(requestType))
	    {
	      moreInfoFrom = (String)pageContext.getSessionValue("MoreInfoFrom");
	
	      if (moreInfoFrom == null || (moreInfoFrom.trim()).equals(""))
	      {	
	        // Validation errors are thrown so the catch below can return the user to the request
	        // page with the message.
	        OAException e = new OAException("FND", "WF_CHOOSE_PARTICIPANT"); //Please choose a specific participant.
	        throw e;
	      }
	    }
	    else
	    {
	      moreInfoFrom = (String)pageContext.getSessionValue("UserName");
	
	      if (moreInfoFrom == null || (moreInfoFrom.trim()).equals(""))
	      {	
	        OAException e = new OAException("FND", "WF_CHOOSE_ANY_USER"); //Please choose a participant from the list.
	        throw e;
	      }
	    }
	
	    String ntfId = (String)pageContext.getSessionValue("NtfId");
	    String comments = (String)pageContext.getSessionValue("Comments");
	
	    /* User can proceed with more info request only if user has been
	    authorized to perform the request.
	    */
	    if (! util.authenticate(Integer.parseInt(ntfId), pageContext))
	      return;  // authentication failed
	
	    // For a more info request, pass the acting user as well.
	    am.invokeMethod("updateMoreInfo", new Serializable[]{ntfId,
	            moreInfoFrom, comments, util.getProxyForUser(pageContext),
	            "WORKLIST"});
	
	    // update the notification count to remove the responded notification.
	    long currentNotificationCount = util.getCurrentNotificationCount(pageContext);
	    // Store the refreshed open count so the worklist header shows the notification just
	    // answered as gone.
	    pageContext.putSessionValue("WL_OPEN_NTF_COUNT", new oracle.jbo.domain.Number(currentNotificationCount));
	    
       // Start of code to display worklist header
      WorklistHeaderUtil.renderWorklistHeader(pageContext, pageContext.getMessage("FND",
                                              "FND_LOV_DATA_PROGRESS",
                                              null));
   
      // End of code for worklist header
       
	    String ntfCountStr = (String)pageContext.getSessionValue("NtfCount");
	
	    String snsc = (String)pageContext.getSessionValue("SNSC");
	
	    if (ntfCountStr != null)
	    {
	      int ntfCount = Integer.parseInt(ntfCountStr);
	      String currentCountStr = (String)pageContext.getSessionValue("CurrentCount");
	      int currentCount = Integer.parseInt(currentCountStr);
	      // CurrentCount is a 1-based position in the list. After the increment it points to the
	      // next notification.
	      currentCount++;
	
	      // For example, NtfCount 3 and CurrentCount 3 give 4 > 3, so the list is finished and the
	      // user returns to the worklist.
	      if (ntfCount < currentCount)
	      {
	        NtfUtil.redirectToWorklist(pageContext);
	      }
	      else
	      {
	        // WFNotificationList holds colon-separated ids. For "101:102:103" with currentCount 2,
	        // un becomes 102 and tokenUsers becomes 3. If the list is shorter than currentCount,
	        // un stays -1.
	        StringTokenizer st = new StringTokenizer((String)pageContext.getSessionValue("WFNotificationList"), ":");
	        int tokenUsers = 0;
	        int un = -1;
	
	        while (st.hasMoreTokens())
	        {
	          int kt = Integer.parseInt(st.nextToken());
	          tokenUsers++;
	
	          if (tokenUsers == currentCount)
	            un = kt;
	        }
	
	        // NtfCount in the URL is the number of ids in the list, not the earlier session value.
	        pageContext.setRedirectURL(pageContext.getApplicationJSP() + "?OAFunc=FND_WFNTF_DETAILS" +
	               "&NtfId=" + un +
	               "&NtfCount=" + tokenUsers + "&CurrentCount=" + currentCount,
	               false, "RP");
	      }
	    }
	    else if ("on".equals(snsc))
	    {
	    
	      // User has indicated to show next notification on submitting the current one.
	      // Retrieve the next available notifications and re-direct user to that page.
	      // If no notifications are available, take user to worklist.
	      if (util == null)
	      util = new NtfUtil(am, txn);
	
	      String ntfIdStr = util.getShowNextNtfId(pageContext, (String)pageContext.getSessionValue("NtfId"));
	
	      if (ntfIdStr != null)
	      {
	        pageContext.setRedirectURL(pageContext.getApplicationJSP() + "?OAFunc=FND_WFNTF_DETAILS" +
	               "&NtfId=" + ntfIdStr,
	               true, "RP");
	      }
	      else
	      { NtfUtil.redirectToWorklist(pageContext);
	      }
	    }
	    else
	    {
	      NtfUtil.redirectToWorklist(pageContext);
	    }
 		}//try
    
    catch (OAException e)
    {
      // Show the validation message on the request page it refers to.
      pageContext.putDialogMessage(e);
      
        pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/wf/worklist/webui/MoreInfoPG",
      null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
      null, true, "S");
      
    }
    catch (Exception e)
    {
      // Any other failure is wrapped as an OAException so it can be shown on the same page.
      pageContext.putDialogMessage(new OAException(e.toString(), OAException.ERROR));
      
        pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/wf/worklist/webui/MoreInfoPG",
          null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
          null, true, "S");
      
    }
  } //processFormRequest
}//MoreInfoProcessingCO
