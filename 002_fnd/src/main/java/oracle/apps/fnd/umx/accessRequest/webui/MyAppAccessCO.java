/*
 * Drives the page that lists the signed-in user's application access requests. processRequest
 * shows any messages carried over from the last submit and turns off breadcrumbs. It then has the
 * application module load the requests for the current user id, and adds a warning when the URL
 * flags that more information is needed. processFormRequest reads the request id and the
 * UMXMyAAEvent parameter and runs only the first branch that matches: open the pending-approver
 * page, relaunch the registration flow, delete a denied or expired request and commit, start a new
 * access request, or open the workflow error page.
 */
package oracle.apps.fnd.umx.accessRequest.webui;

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
import oracle.apps.fnd.umx.util.MessageUtil;
import oracle.apps.fnd.umx.util.regURL.RegURLGenerator;
import oracle.apps.fnd.umx.util.regURL.URLInfo;

public class MyAppAccessCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: MyAppAccessCO.java 120.0.12020000.3 2012/10/04 09:41:40 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.accessRequest.webui");

    /**
     * Prefix for the diagnostic module names each method builds, for example
     * "fnd.umx.MyAppAccessCO.processRequest" with ".begin" or ".end" appended.
     */
    private final String gClassName = "fnd.umx.MyAppAccessCO";
    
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
      // The isLoggingEnabled guard keeps these string concatenations from running at all when
      // procedure-level logging is off.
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

    // The superclass runs first, so the framework has done its own handling of the region before
    // this controller changes beans or queries data.
    super.processRequest(pageContext, webBean);
    
    /*****************************************************************
    *Check and show error(s) from previous page submit, if any
    *****************************************************************/
    MessageUtil.showMessage(pageContext); 
    ((OAPageLayoutBean)webBean).setBreadCrumbEnabled(false);

    // The cast to OAPageLayoutBean just above means this controller only works on a page layout
    // region; any other bean type fails with ClassCastException before any data is queried. The
    // user id is turned into a String because invokeMethod takes Serializable arguments.
    final OAApplicationModule am 
        = pageContext.getApplicationModule(webBean);

    /******************************************************************
    * Prepare the view object for My Pending Access Requests view
    *****************************************************************/
    am.invokeMethod("initAppAccessQuery",
                    new Serializable[]{String.valueOf(pageContext.getUserId())});

    // The flag is compared to the exact string "Y", so a missing parameter, "N" or lowercase "y"
    // all skip the warning; putting the constant first keeps a null value from throwing.
    String additnInfoReqd = pageContext.getParameter("UMXArtAddInfoReq");

    /****************************************************************************
    * If more information is required to be provided by the user, show info msg
    ***************************************************************************/
    if("Y".equals(additnInfoReqd))
    {
       if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
       {
         pageContext.writeDiagnostics(METHOD_NAME,
                                   "UMXArtAddInfoReq=Y",
                                   OAFwkConstants.PROCEDURE);
       }
       // The warning is queued as a dialog message rather than thrown, so the page still renders
       // with the request list.
       pageContext.putDialogMessage(new OAException("FND" , "UMX_MAA_ADDIT_INFO_MSG",null,
                                                   OAException.WARNING,null));

    }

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
    final String METHOD_NAME = gClassName + ".processFormRequest";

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

    // The request id is not checked here; a null value is passed on as is to the ADDIT and REMOVE
    // branches.
    String regRequestId
        = pageContext.getParameter("UMXRegReqID");

    // Order of the tests below matters: the three event codes are checked first, then the
    // RequestAccess parameter, and SHOWERRORPAGE last. So a submit carrying RequestAccess together
    // with event SHOWERRORPAGE goes to the access request flow.
    String event = pageContext.getParameter("UMXMyAAEvent");

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME,
                                   "reqId=" + (regRequestId == null ? "null" : regRequestId),
                                   OAFwkConstants.PROCEDURE);
     pageContext.writeDiagnostics(METHOD_NAME,
                                  "event=" + ( event == null ? "null" : event),
                                  OAFwkConstants.PROCEDURE);
    }


    /************************************************************* 
    * Check if Pending Approver field was clicked 
    *************************************************************/
    if("PEND".equals(event))
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        pageContext.writeDiagnostics(METHOD_NAME + ".end",
                                     "Exiting Method " + METHOD_NAME,
                                     OAFwkConstants.PROCEDURE);
      }

      // setForwardURL only records the target; the forward happens after this method returns,
      // which is why the closing log at the end of the method still runs.
      pageContext.setForwardURL("UMX_PEND_APP_ACCESS_INFO",
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                null,
                                false,  // withTxn
                                "N",
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }
    /**********************************************************************
    * Check to see if the "Add Info" button was pressed. If it was pressed,
    * relaunch the registration page flow
    *********************************************************************/
    else if ("ADDIT".equals(event))
    {
      // The relaunched flow receives the registration request id under the key "reg_request_id"; a
      // null id is stored unchanged.
      HashMap myHashtable = new HashMap();
      myHashtable.put("reg_request_id", regRequestId);

      // Get registration service code
      String regSrvCode = pageContext.getParameter("UMXRegSrvCode");

      // Without a registration service code the flow cannot be launched, so the submit fails with
      // the common missing-parameter message, whose tokens name the parameter and this controller.
      if(regSrvCode == null)
      {
        MessageToken[] tokens = { new MessageToken("PARAM",
                                                   "regSrvCode"),
                                  new MessageToken("API",
                                                   "MyAppAccessCO") };
        throw new OAException("FND", "UMX_COMMON_MISS_PARAM_MSG", tokens);
      }

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        pageContext.writeDiagnostics(METHOD_NAME,
                                   "regSrvCode=" + regSrvCode,
                                   OAFwkConstants.PROCEDURE);
      }

      // The same URLInfo, for the UMX_MY_APP_ACCESS function, is passed in both of the last two
      // argument positions of launchPageFlow.
      URLInfo parentURLInfo = URLInfo.createFunctionURLInfo("UMX_MY_APP_ACCESS", null, null);

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        pageContext.writeDiagnostics(METHOD_NAME + ".end",
                                   "Exiting Method " + METHOD_NAME,
                                   OAFwkConstants.PROCEDURE);
      }
      RegURLGenerator.launchPageFlow(pageContext,
                                     regSrvCode,
                                     null,
                                     myHashtable,
                                     parentURLInfo,
                                     parentURLInfo);
    }
    /*******************************************************************************
    * Remove the denied/expired request from the registration request table.
    *******************************************************************************/
    else if ("REMOVE".equals(event))
    {
      /**************************************************************************
      * Get the parameter values required to delete the request. UMXStatusCode
      * is passed along so the status of the request can be validated.
      **************************************************************************/
      String statusCode = pageContext.getParameter("UMXStatusCode");

      // roleId is used only as the ROLENAME token of the result message, not in the delete call.
      String roleId = pageContext.getParameter("UMXRole");

      // Call the application module method
      String deleteRequestSuccess = (String) pageContext.getApplicationModule(webBean).invokeMethod("removeRegRequests",
                                     new Serializable[] {regRequestId, statusCode});


      // Commit the transaction
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        // The commit below runs whatever removeRegRequests returned, so its database changes are
        // committed before the result is looked at.
        pageContext.writeDiagnostics(METHOD_NAME,
                                     "Before commit!", OAFwkConstants.PROCEDURE);
      }

     /********************************************************************************
      * Get the handle to root level application module and commit the data base
      * changes done for the request by removeRegRequests
      *******************************************************************************/
      pageContext.getRootApplicationModule().getTransaction().commit();

      /******************************************************************************
      * Show success/error message details
      *****************************************************************************/

      MessageToken[] tokens = { new MessageToken("ROLENAME", roleId)};

      // Only the exact string "S" counts as success; any other value shows the error message. The
      // two outcomes also pass different arguments when forwarding to the current page, which
      // renders this page again so processRequest queries the list afresh.
      if( deleteRequestSuccess.equals("S"))
      {
        pageContext.putDialogMessage(new OAException("FND",
                                                     "UMX_ART_REMOVE_REQ_S",
                                                     tokens,
                                                     OAException.CONFIRMATION,
                                                     null));
        pageContext.setForwardURLToCurrentPage(null, true,
                                    "N", (byte) 3);
      }
      else
      {
        pageContext.putDialogMessage(new OAException("FND",
                                                     "UMX_ART_REMOVE_REQ_E",
                                                     tokens,
                                                     OAException.ERROR,
                                                     null));
        pageContext.setForwardURLToCurrentPage(null, false,
                                     "N", (byte) 0);
      }
    }
    /**********************************************************************
    * Check to see if the request access button button was pressed. If it
    * was pressed, launch the access request flow
    *********************************************************************/
    else if(pageContext.getParameter("RequestAccess") != null)
    {
      // Reached only when none of the three event codes matched; the RequestAccess parameter is
      // tested by presence alone, whatever its value.
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        pageContext.writeDiagnostics(METHOD_NAME + ".end",
                                   "Exiting Method " + METHOD_NAME,
                                   OAFwkConstants.PROCEDURE);
      }
      // forward to the ART Flow1 page
      pageContext.setForwardURL("UMX_ART_FLOW1",
                               OAWebBeanConstants.KEEP_MENU_CONTEXT,
                               null,
                               null,
                               false,  // withTxn
                               "N",
                               OAWebBeanConstants.IGNORE_MESSAGES);
    }
    /**********************************************************************
    * Check to see if the "show error page/message" link was clicked
    *********************************************************************/
    else if ("SHOWERRORPAGE".equals(event))
    {
      String regReqId = pageContext.getParameter("UMXRegReqID");
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        pageContext.writeDiagnostics(METHOD_NAME ,
                                  "regReqID: " + regReqId,
                                  OAFwkConstants.PROCEDURE);
      }

      // The error page gets the request id under _umxRegReqId and this page's function name under
      // _umxCallerFunc.
      HashMap h = new HashMap();
      h.put("_umxRegReqId", regReqId);
      h.put("_umxCallerFunc", "UMX_MY_APP_ACCESS");

       // forward to Workflow Runtime Error page
       pageContext.forwardImmediately("UMX_WF_ERROR_PAGE",
                          OAWebBeanConstants.KEEP_MENU_CONTEXT,
                          null,
                          h,
                          false,
                          "Y");
    }

    // In the SHOWERRORPAGE branch, forwardImmediately leaves this method at once, so this closing
    // log is written only on the other paths.
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME  + ".end",
                                   "Exiting Method " + METHOD_NAME,
                                   OAFwkConstants.PROCEDURE);
    }
  }

}
