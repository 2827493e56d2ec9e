/*
 * Controls the setup summary page for collaboration completed-status conditions: a search over the
 * summary view object, a two-step delete, and the hand-off to the edit page for a new condition.
 * processFormRequest handles the Go button by passing four filter values to the summary view
 * object's query method. It handles the create button by forwarding to the edit page with cleared
 * parameters. A delete arrives as a request carrying statusId and delete=yes; processRequest
 * answers it with a confirmation dialog whose Yes link returns to the same region with
 * delConfirm=yes, and only that second request deletes the row and commits. The session value
 * ncinsertion is set here and later handed by the edit page's controller to its duplicate check.
 */
package oracle.apps.fnd.wf.cln.ch.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class ClnCHSetupCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ClnCHSetupCO.java 120.0 2005/10/06 19:30:41 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // Discards pending changes in the transaction on every render, so the commit in the confirm
    // branch below saves the delete and no change left over from an earlier request.
    am.invokeMethod("rollbackTransaction");
    final String className="oracle.apps.fnd.wf.cln.ch.webui.ClnCHSetupCO";
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "ENTERING " + className + 
      ".processRequest", OAFwkConstants.PROCEDURE);

    String is_update = pageContext.getParameter("update");
    String is_delete =  pageContext.getParameter("delete");
    String is_delConfirm = pageContext.getParameter("delConfirm");
    String is_statusId  = pageContext.getParameter("statusId");
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
     {
       StringBuffer lsb_param_val = new StringBuffer();
       lsb_param_val.append("Parameters:");
       lsb_param_val.append("update:" + is_update);
       lsb_param_val.append("delete:" + is_delete);
       lsb_param_val.append("delConfirm:" + is_delConfirm);
       lsb_param_val.append("statusId:" + is_statusId);
       pageContext.writeDiagnostics(className, lsb_param_val.toString(), OAFwkConstants.STATEMENT);
    }
// First request of a delete: it needs a non-blank statusId and delete exactly "yes". A blank or
// whitespace-only statusId skips both this branch and the confirm branch, so the page just
// renders.
if (!(is_statusId == null || is_statusId.trim().length() == 0))
 if (is_delete != null && "yes".equals(is_delete))
{
  if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
   pageContext.writeDiagnostics(className, "Redirecting to the delete confirmation page", OAFwkConstants.STATEMENT);
       OAException confirmMessage = new OAException("FND",
                                                       "ECX_CHSETUPDELETECONFIRMATION");

       // The Yes link re-enters this region with the same statusId, update and delete cleared, and
       // delConfirm=yes, so the next processRequest takes the confirm branch instead of asking
       // again. For example, statusId 42 gives
       // ...&statusId=42&update=&delete=&delConfirm=yes&retainAM=Y; retainAM=Y keeps the
       // application module for that request.
       String ls_yesURL = "OA.jsp?akRegionCode=CLN_CH_SETUP&akRegionApplicationId=0";
       ls_yesURL += "&statusId=" + is_statusId;
       ls_yesURL += "&update=";
       ls_yesURL += "&delete=";
       ls_yesURL += "&delConfirm=yes";
       ls_yesURL += "&retainAM=Y";

       // The No link clears every parameter, so the returning request matches neither branch and
       // only shows the page.
       String ls_noURL  = "OA.jsp?akRegionCode=CLN_CH_SETUP&akRegionApplicationId=0";
       ls_noURL += "&statusId=";
       ls_noURL += "&update=";
       ls_noURL += "&delete=";
       ls_noURL += "&delConfirm=";
       ls_noURL += "&retainAM=Y";

  if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    pageContext.writeDiagnostics(className, "EXITING " + className + ".processFormRequest", OAFwkConstants.PROCEDURE);

       //redirect to confirmation page
       pageContext.redirectToDialogPage(OAException.CONFIRMATION,
                                        confirmMessage,
                      null,
                      "/OA_HTML/" + ls_yesURL,
                      "/OA_HTML/" + ls_noURL);

 // Ends the request here so the confirm branch below is not also evaluated for the same request.
 return;
 }//end delete

// Second request of a delete: it needs delConfirm=yes, which only the Yes link above supplies,
// together with a non-blank statusId.
if (!(is_statusId == null || is_statusId.trim().length() == 0))
  if (is_delConfirm != null && "yes".equals(is_delConfirm))
   {
     OAViewObject vo = (OAViewObject)am.findViewObject("ClnCHSetupSummaryVO");

     if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
     {
       pageContext.writeDiagnostics(className, "Searching for the collaboration completed status condition row ", OAFwkConstants.STATEMENT);
       pageContext.writeDiagnostics(className, "with statusId:" + is_statusId, OAFwkConstants.STATEMENT);
     }

      // The view object's deleteRow method is given the statusId and reports through a Boolean
      // whether it removed a row. The Boolean only chooses which message is logged.
      Boolean b_deleteRow = (Boolean) vo.invokeMethod("deleteRow", new Serializable[]{is_statusId});

  if (b_deleteRow.booleanValue())
  {
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(className, "Deleted the collaboration completed status condition row successfuly", OAFwkConstants.STATEMENT);
  }
  else
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(className, "Failed to delete the collaboration completed status condition row", OAFwkConstants.STATEMENT);
      // Runs whether or not the delete succeeded, because the else above governs only the logging
      // if statement that follows it.
      am.invokeMethod("commitTransaction");
   }
    
    //End of the delete confirmation block

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "EXITING " + className + ".processRequest", OAFwkConstants.PROCEDURE);	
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
    final String className="oracle.apps.fnd.wf.cln.ch.webui.ClnCHSetupCO";
  
   if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
     pageContext.writeDiagnostics(className, "ENTERING " + className + 
     ".processFormRequest", OAFwkConstants.PROCEDURE);

    // Go button: sets ncinsertion to "no", then passes the filter choices to the summary view
    // object's query method in the order application, collaboration type, document type,
    // direction.
    if (pageContext.getParameter("Clngo") != null) 
    {
           pageContext.putSessionValue("ncinsertion", "no");
           String ls_appid = pageContext.getParameter("Clnchappid");
           String ls_collabtype = pageContext.getParameter("Clnchcollabtype");
           String ls_doctype = pageContext.getParameter("Clnchdoctype");
           String ls_docdir = pageContext.getParameter("Clnchdocdir");
  
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        StringBuffer lsb_param_val = new StringBuffer();
        lsb_param_val.append("Go button is pressed with the following user choice:");
        lsb_param_val.append("appId:" + ls_appid);
        lsb_param_val.append("collabType:" + ls_collabtype);
        lsb_param_val.append("docType:" + ls_doctype);
        lsb_param_val.append("docDir:" + ls_docdir );
        pageContext.writeDiagnostics(className, lsb_param_val.toString(), OAFwkConstants.STATEMENT);
      }

        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        OAViewObject vo = (OAViewObject)am.findViewObject("ClnCHSetupSummaryVO");	

        Serializable[] params = {ls_appid, ls_collabtype, ls_doctype, ls_docdir}; 
        vo.invokeMethod("query",params);
    }

    // Create button: sets ncinsertion to "yes" and forwards to the edit page with statusId,
    // update, delete and delConfirm all blank. Because update and statusId arrive blank, the edit
    // controller's processRequest inserts a new row under a fresh ID.
    if (pageContext.getParameter("ClnCrtCondition") != null) 
   {

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
       pageContext.writeDiagnostics(className, "CREATE NEW COLLABORATION COMPLETED STATUS CONDITION", OAFwkConstants.STATEMENT);

           pageContext.putSessionValue("ncinsertion", "yes");
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "EXITING " + className + ".processFormRequest", OAFwkConstants.PROCEDURE);

           HashMap hm = new HashMap();
           hm.put("statusId", "");
           hm.put("update", ""); 	
           hm.put("delete", "");
           hm.put("delConfirm", "");

           pageContext.forwardImmediately("CLN_CH_COMP_COND_EDIT",
                          OAWebBeanConstants.KEEP_MENU_CONTEXT,
                          "CLN_USER_MENU",
                          hm,true,"N" );
    }
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "EXITING " + className + ".processFormRequest", OAFwkConstants.PROCEDURE);
  }
}
