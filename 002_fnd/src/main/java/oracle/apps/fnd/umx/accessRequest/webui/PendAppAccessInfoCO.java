/*
 * Shows the detail of one pending access request, named by the UMXRegReqID parameter.
 * processRequest has the application module query the request, shows the id as the confirmation
 * number, and asks for the current approver. It then reads the approver's username and email from
 * transaction values and shows the approver as a mail link when an email exists.
 * processFormRequest handles only the OK button, which returns to the UMX_MY_APP_ACCESS page.
 */
package oracle.apps.fnd.umx.accessRequest.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.umx.accessRequest.server.PendAppAccessInfoAMImpl;

public class PendAppAccessInfoCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: PendAppAccessInfoCO.java 120.0 2005/05/07 12:14:03 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * Prefix for the diagnostic module names built in each method.
     */
    private final String gClassName = "fnd.umx.PendAppAccessInfoCO";

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    final String METHOD_NAME = gClassName + 
                               ".processRequest";
    
    // Log the entrance into this method
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME + ".begin",
                                   "Entering Method " + METHOD_NAME,
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME,
                                   "pageContext=" + (pageContext == null ? "null" : pageContext.toString()),
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME,
                                   "webBean=" + (webBean == null ? "null" : webBean.toString()),
                                   OAFwkConstants.PROCEDURE);
    }  

    super.processRequest(pageContext, webBean);
  
    //for displaying end transaction message
    ( (OAPageLayoutBean)webBean ).setMessageType("info");
    
    String reqId
        = pageContext.getParameter("UMXRegReqID");

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME,
                                   "regReqID=" + (reqId == null ? "null" : reqId),
                                   OAFwkConstants.PROCEDURE);
    }

    // Without a request id the method returns right after setting the message type. ConfirmNumber
    // and CurrentApprover are then left unset, and the queries and the closing log are skipped.
    if (reqId == null)
    {
      return;
    }
  
    // The cast requires the region's application module to be a PendAppAccessInfoAMImpl, even
    // though only invokeMethod, called by method name, is used on it.
    PendAppAccessInfoAMImpl am =
        (PendAppAccessInfoAMImpl) pageContext.getApplicationModule(webBean);

    // Invoke AM method to prepare the pending request data
    am.invokeMethod("initQuery", 
                    new Serializable[]{reqId});

    // Show the confirm number of this request
    OAMessageStyledTextBean confNumberBean
        = (OAMessageStyledTextBean)webBean.findChildRecursive("ConfirmNumber");


    // No separate confirmation number is fetched; the text is the request id taken straight from
    // the URL parameter.
    confNumberBean.setText(reqId);

    // Get the current approver info for approval. One pending approval can be for only 
    // one current approver -- the first approver who will receive the approval nofication.
    am.invokeMethod("getCurrApproverInfo", new Serializable[]{reqId});

    // These two values are read only after getCurrApproverInfo has run for this request id, and
    // nothing else in this controller sets them, so this order has to be kept.
    String currApproverUsername =
        (String)pageContext.getTransactionValue("UMXPendAcctCurrApprUsername");

    String currApproverEmail =
        (String)pageContext.getTransactionValue("UMXPendAcctCurrApprEmail");

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME,
                                   "currApproverUsername=" +
                                   (currApproverUsername == null ? "null" : currApproverUsername),
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME,
                                   "currApproverEmail=" +
                                   (currApproverEmail == null ? "null" : currApproverEmail),
                                   OAFwkConstants.PROCEDURE);
    }

    OAMessageStyledTextBean currApproverBean
        = (OAMessageStyledTextBean)webBean.findChildRecursive("CurrentApprover");

    // With a null email the username stays plain text; otherwise it gets a mailto destination and
    // link styling.
    currApproverBean.setText(currApproverUsername);
    if(currApproverEmail != null)
    {
      currApproverBean.setDestination("mailto:" + currApproverEmail);
      currApproverBean.setCSSClass("OraLinkText");
    }

    // Runs last and takes no arguments, unlike the two earlier calls, which take the request id.
    am.invokeMethod("initPendStatusFNDLookupQuery");  


    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME  + ".end",
                                   "Exiting Method " + METHOD_NAME,
                                   OAFwkConstants.PROCEDURE);
    }
  }


  /**
   * Procedure to handle form submissions for form elements in a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    final String METHOD_NAME = gClassName + 
                               ".processFormRequest";
    
    // Log the entrance into this method
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME + ".begin",
                                   "Entering Method " + METHOD_NAME,
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME,
                                   "pageContext=" + (pageContext == null ? "null" : pageContext.toString()),
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME,
                                   "webBean=" + (webBean == null ? "null" : webBean.toString()),
                                   OAFwkConstants.PROCEDURE);
    }

    super.processFormRequest(pageContext, webBean);
  
    // Any other submit on this page falls through to the closing log alone and sets no forward.
    if (pageContext.getParameter("OKButton") != null)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        pageContext.writeDiagnostics(METHOD_NAME,
                                     "OKButton is not null!",
                                     OAFwkConstants.PROCEDURE);
      }

      // setForwardURL below only records the target, so the closing log after this if block also
      // runs, and this path writes two end entries.
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        pageContext.writeDiagnostics(METHOD_NAME  + ".end",
                                     "Exiting Method " + METHOD_NAME,
                                     OAFwkConstants.PROCEDURE);
      }
      // forward back to the UMX_MY_APP_ACCESS page
      pageContext.setForwardURL("UMX_MY_APP_ACCESS",
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                null,
                                false,  // withTxn
                                "Y",
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }//end if
    
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME  + ".end",
                                   "Exiting Method " + METHOD_NAME,
                                   OAFwkConstants.PROCEDURE);
    }
  } //end of handling Form Request

}
