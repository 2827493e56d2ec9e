/*
 * Shows a pending user account's details and returns to the calling page when OK is pressed. On
 * render it stores the party id, caller function and user id as transaction values. It then has
 * the application module load the pending account's data into further transaction values, copies
 * them into the page's text beans and removes each one once read. The OK handler reads the stored
 * ids back, removes them and forwards to the caller function, so the render must have stored
 * _umxCallerFunc or the handler raises an unexpected-error message.
 */
package oracle.apps.fnd.umx.userAdmin.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;

/**
 * Controller for the pending user account details page.
 */

public class PendUserAccDetailCO extends OAControllerImpl 
{
  private final String gClassName = "fnd.umx.PendUserAccDetailCO";

  public static final String RCS_ID="$Header: PendUserAccDetailCO.java 120.0 2005/05/07 12:18:41 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    String METHOD_NAME = null;
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      METHOD_NAME = gClassName+".processRequest";
      pageContext.writeDiagnostics(METHOD_NAME+".begin", "Entering Method "+METHOD_NAME, OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "pageContext="+((pageContext == null)?"null":pageContext.toString()), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "webBean="+((webBean == null)?"null":webBean.toString()), OAFwkConstants.PROCEDURE);
    }

    super.processRequest(pageContext, webBean);

    // Set Message Strip
    OAPageLayoutBean oapageBean = (OAPageLayoutBean)webBean;
    oapageBean.setMessageType("info");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    String personPartyId = 
      pageContext.getParameter("_umxPersonPartyId");
    // Only a non-blank parameter overwrites the stored party id, so a request without it keeps the
    // value saved earlier; _umxCallerFunc follows the same rule.
    if (personPartyId != null && !personPartyId.trim().equals(""))
    {
      pageContext.putTransactionValue("_umxPersonPartyId", personPartyId);
    }

    String callerFunc = 
      pageContext.getParameter("_umxCallerFunc");
    if (callerFunc != null && !callerFunc.trim().equals(""))
    {
      pageContext.putTransactionValue("_umxCallerFunc", callerFunc);
    }

    String userId = 
      pageContext.getParameter("_umxUserId");
    // Unlike the two values above, the user id is stored on every render, even when the parameter
    // is null.
    pageContext.putTransactionValue("_umxUserId", userId);

    Serializable[] params = {userId};
    // Some queries and messages need to be initialized
    am.invokeMethod("initQuery", params);
    // initQuery and getPendingAcctInfo run before the reads below, which depend on the transaction
    // values these calls populate.
    am.invokeMethod("getPendingAcctInfo", params);

    String username = 
      (String)pageContext.getTransactionValue("_umxUsername");
    String createdByEmail = 
      (String)pageContext.getTransactionValue("_umxCreatedByEmail");
    // In case the creator does not have an email address only show link if it is not null
    if (createdByEmail != null)
    {
      OAMessageStyledTextBean user = 
        (OAMessageStyledTextBean)webBean.findChildRecursive("CreatedBy");
      user.setDestination("mailto:"+createdByEmail);
      user.setCSSClass("OraLinkText");
    }  

    String confirmNum = 
      (String)pageContext.getTransactionValue("UMXPendAcctRegReqID");
    
    // A null registration request number swaps the Description bean for DescriptionNoInfo; the
    // null checks allow either bean to be absent.
    if (confirmNum == null) 
    {
      // Hide the Description data bean and display the No info version instead
     OAWebBean webBean_descr = webBean.findChildRecursive("Description");
      if (webBean_descr != null)
      {
        webBean_descr.setRendered(false);
      }  
     OAWebBean webBean_descr2 = webBean.findChildRecursive("DescriptionNoInfo");
      if (webBean_descr2 != null)
      {
        webBean_descr2.setRendered(true);
      }  
    }
    // Clear each transaction value once it has been read
    pageContext.removeTransactionValue("UMXPendAcctRegReqID");

    String currApprUsername = 
      (String)pageContext.getTransactionValue("UMXPendAcctCurrApprUsername");
    pageContext.removeTransactionValue("UMXPendAcctCurrApprUsername");
    
    String currApprEmail = 
      (String)pageContext.getTransactionValue("UMXPendAcctCurrApprEmail");
    pageContext.removeTransactionValue("UMXPendAcctCurrApprEmail");

    String statusCode = 
      (String)pageContext.getTransactionValue("UMXPendAcctStatusCode");
    pageContext.removeTransactionValue("UMXPendAcctStatusCode");

    String activeFrom = 
      (String)pageContext.getTransactionValue("UMXPendAcctActiveFrom");
    pageContext.removeTransactionValue("UMXPendAcctActiveFrom");

    String activeTo = 
      (String)pageContext.getTransactionValue("UMXPendAcctActiveTo");
    pageContext.removeTransactionValue("UMXPendAcctActiveTo");

    String justification = 
      (String)pageContext.getTransactionValue("UMXPendAcctJustifi");
    pageContext.removeTransactionValue("UMXPendAcctJustifi");

    OAMessageStyledTextBean cnum = (OAMessageStyledTextBean)webBean.findChildRecursive("ConfirmNum");
    // When confirmNum is null, the ConfirmNum text is set to null as well.
    cnum.setText(confirmNum);
  
    OAMessageStyledTextBean currAppr = (OAMessageStyledTextBean)webBean.findChildRecursive("CurrentApprover");
    currAppr.setText(currApprUsername);
    // Without an approver email, the name is styled as plain data text; with one, it links to a
    // mailto address.
    if (currApprEmail == null)
      currAppr.setCSSClass("OraDataText");
    else
      currAppr.setDestination("mailto:"+currApprEmail);
  
    OAMessageStyledTextBean actFrom = (OAMessageStyledTextBean)webBean.findChildRecursive("ActiveFrom");
    actFrom.setText(activeFrom);
    
    OAMessageStyledTextBean actTo = (OAMessageStyledTextBean)webBean.findChildRecursive("ActiveTo");
    actTo.setText(activeTo);

    OAMessageStyledTextBean justi = (OAMessageStyledTextBean)webBean.findChildRecursive("Justification");
    justi.setText(justification);
    
    // Initialize the status lookup query for the status code
    Serializable[] params2 = {statusCode};
    // The status code read above is passed on to set up the lookup query that shows its meaning.
    am.invokeMethod("initPendStatusFNDLookupQuery", params2);

    //
    // Set the username in the breadcrumb title.
    //
    String breadCrumb_title_msg = 
      pageContext.getMessage("FND", "UMX_PEND_USER_BREAD_CRUMB_TEXT", 
      new MessageToken[] { new MessageToken("USERNAME", username)});
    OABreadCrumbsBean breadCrumbsHandler = (OABreadCrumbsBean)((OAPageLayoutBean)webBean).getBreadCrumbsLocator();
    // The last breadcrumb link, at index count minus one, gets the formatted title; with three
    // links, index 2 is replaced.
    breadCrumbsHandler.replaceLinkText(pageContext, (breadCrumbsHandler.getLinkCount() - 1), breadCrumb_title_msg);

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method "+METHOD_NAME, OAFwkConstants.PROCEDURE);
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
    String METHOD_NAME = null;
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      METHOD_NAME = gClassName+".processFormRequest";
      pageContext.writeDiagnostics(METHOD_NAME+".begin", "Entering Method "+METHOD_NAME, OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "pageContext="+((pageContext == null)?"null":pageContext.toString()), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "webBean="+((webBean == null)?"null":webBean.toString()), OAFwkConstants.PROCEDURE);
    }

    super.processFormRequest(pageContext, webBean);
    
    String okButtonClicked = pageContext.getParameter("OK");
    // Only the OK button is handled; any other submission just runs the superclass handling.
    if (okButtonClicked != null)
    {
      // Pass userId and personPartyId back to the caller page
      HashMap params = new HashMap();
      // Each id is copied into the forward parameters and then removed from the transaction, so
      // returning clears what the render stored.
      params.put("_umxUserId",  pageContext.getTransactionValue("_umxUserId"));
      pageContext.removeTransactionValue("_umxUserId");

      params.put("_umxPersonPartyId",  
              pageContext.getTransactionValue("_umxPersonPartyId"));
      pageContext.removeTransactionValue("_umxPersonPartyId");

      String callerFunction = (String)pageContext.getTransactionValue("_umxCallerFunc");
      pageContext.removeTransactionValue("_umxCallerFunc");
      // A missing caller function means there is nowhere to return to, so the error is logged and
      // the generic unexpected-error message is thrown.
      if (callerFunction == null)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
        pageContext.writeDiagnostics(METHOD_NAME, "UMXCallerFunc is missing.", OAFwkConstants.ERROR);

        throw new OAException("FND", "UMX_COMMON_UNEXPECTED_ERR_MSG");
      }
      else
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
          pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method "+METHOD_NAME, OAFwkConstants.PROCEDURE);
        }

        // Forwards to the stored caller function with the user and party ids, keeping the menu
        // context and ignoring pending messages.
        pageContext.setForwardURL(callerFunction,
                                  OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                  null,
                                  params,
                                  false,
                                  "RS",
                                  OAWebBeanConstants.IGNORE_MESSAGES);
      }  

    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method "+METHOD_NAME, OAFwkConstants.PROCEDURE);
    }
  }


}

//EOF
