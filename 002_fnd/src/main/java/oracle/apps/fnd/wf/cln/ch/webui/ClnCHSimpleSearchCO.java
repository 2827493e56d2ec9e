/*
 * Drives the simple search page over collaborations, including a reinitiate (resend) action whose
 * row selection is governed by the Reinitiatable attribute. processFormRequest either turns the
 * Reinitiate button into a confirmation dialog or, for the Go button, rejects a query with all
 * three criteria blank and otherwise hands the criteria to the root application module's
 * initSimpleSearchQuery. The dialog's links come back to this page through processRequest. There,
 * resend=Y calls the application module's reinitiate method and shows its outcome, and refresh=Y
 * re-executes ClnCHSearchVO so the table shows current rows. The session value "page" names the
 * search page the user is on and decides where the result dialog returns.
 */
package oracle.apps.fnd.wf.cln.ch.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class ClnCHSimpleSearchCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ClnCHSimpleSearchCO.java 120.0 2005/10/06 19:30:53 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.webui");
  String moduleName="oracle.apps.fnd.wf.cln.ch.webui.ClnCHSimpleSearchCO";
  /**
   * Holds the refresh parameter of the latest processRequest. It is overwritten at each call and
   * read only within that call.
   */
  String is_refresh_reqd = null;

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    // Set at the start of every render, so when the resend branch reads it back below it holds
    // "Simple" and the result dialog returns to the simple query page.
    pageContext.putSessionValue("page","Simple");
    
    // When the results table is present, rows whose Reinitiatable attribute is true cannot be
    // selected. If the table is missing, this setup is skipped.
    OATableBean tbl = (OATableBean)webBean.findIndexedChildRecursive("FndNestedRegion1");
    if ( tbl != null ) {
      String disabledIndecatorColumn = "Reinitiatable";
      tbl.setSelectionDisabledBindingAttr( disabledIndecatorColumn );
      tbl.setTableSelectionText(pageContext.getMessage("FND",
      "ECX_SELCT_DOC_NUM", null));
     }

   OAMessageChoiceBean applIdBean = (OAMessageChoiceBean) webBean.findChildRecursive("ClnChApplicationid");    
   // applIdBean is used without a null check, so the page must contain ClnChApplicationid. Turning
   // off the pick-list cache makes the application list be fetched again rather than reused from
   // the cache.
   applIdBean.setPickListCacheEnabled(false);
   // If the page is being resent, then call reinitiate on the AM.
   String ls_resend = pageContext.getParameter("resend");

   // resend=Y arrives from the Yes link of the reinitiate confirmation built in
   // processFormRequest.
   if ( ls_resend != null && ls_resend.equals("Y") ) {

       String pc_page = (String)pageContext.getSessionValue("page");
       String ls_url = null;

   if ( pc_page != null && !pc_page.equals("") ) {

       if ( pc_page.equals("Advanced") )
           ls_url =  "OA.jsp?akRegionCode=CLN_CH_ADVANCEQRYPAGE&akRegionApplicationId=0&refresh=Y&retainAM=Y";
       else if ( pc_page.equals("Simple") )
           ls_url =  "OA.jsp?akRegionCode=CLN_CH_SIMPLEQUERYPAGE&akRegionApplicationId=0&refresh=Y&retainAM=Y";
   }
   // This is the dialog's return target. Both page URLs carry refresh=Y and retainAM=Y, so the
   // return reloads the search view object in the same application module.
   String fullUrl = "/OA_HTML/" + ls_url;

   OAApplicationModule am = pageContext.getApplicationModule(webBean);
   // reinitiate returns the String "Success"; any other value is treated as a failure and shown
   // through the COLLID token of the error message.
   String res = (String)am.invokeMethod("reinitiate");

   if ( !"Success".equals(res) ) 
   {
       MessageToken[] tokens = { new MessageToken("COLLID", res)};
       OADialogPage page =
       new OADialogPage(OAException.ERROR,
                        null,
                        null,
                        fullUrl,
                        null);

       page.setDescriptionMessage(
       new OAException("FND", "ECX_CH_RESEND_ERR_COLL", tokens, OAException.ERROR,null) );
       // The error dialog keeps the current menu and page layout; the success dialog below sets
       // neither.
       page.setReuseMenu(true);
       page.setReusePageLayout(true);
       pageContext.redirectToDialogPage(page);
   } else {
       OADialogPage page =
       new OADialogPage(OAException.INFORMATION,
                        null,
                        null,
                        fullUrl,
                        null);

       page.setDescriptionMessage(
       new OAException("FND", "ECX_CH_RESEND_CONFIRM", null, OAException.CONFIRMATION,null) );
       pageContext.redirectToDialogPage(page);
    }
  }

  is_refresh_reqd = pageContext.getParameter("refresh");
if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
  pageContext.writeDiagnostics(moduleName, "..Refreshing of the page is required ="+is_refresh_reqd, OAFwkConstants.STATEMENT);

  // Only an exact "Y" triggers the refresh, so refresh=y or an empty value does nothing. The null
  // check comes first so that equals is never called on null.
  if (is_refresh_reqd!=null && !is_refresh_reqd.equals("") && is_refresh_reqd.equals("Y")){
    try{
	if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
       pageContext.writeDiagnostics(moduleName, "Just before the ClnCHSearchVO is refreshed", OAFwkConstants.STATEMENT);
      OAViewObject ho_page_vo = (OAViewObject)
      					pageContext.getApplicationModule(webBean)
               			.findViewObject("ClnCHSearchVO");
               
      // Re-executes the search view object's current query so that the table reflects changes made
      // by the reinitiate.
      ho_page_vo.executeQuery();
	if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
     pageContext.writeDiagnostics(moduleName, "Just after the ClnCHSearchVO is refreshed", OAFwkConstants.STATEMENT);
    }catch(Exception imp){
    if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
       pageContext.writeDiagnostics(moduleName, "Exception encountered while refreshing ClnCHSearchVO",OAFwkConstants.EXCEPTION);
      pageContext.putDialogMessage(new OAException("FND",
                                      "ECX_CH_ERROR", null, OAException.ERROR, null));
    }
  }
}//end of processRequest

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    pageContext.putSessionValue("page","Simple");

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(moduleName, "...Entered processFormRequest in ClnCHSimpleSearchCO...", OAFwkConstants.STATEMENT);  	
      String ls_event = pageContext.getParameter("event");  
      String ls_source = pageContext.getParameter("source");
  	if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    	pageContext.writeDiagnostics(moduleName, "Event Name " + ls_event +
      									" Source "+ ls_source,
                                                 OAFwkConstants.PROCEDURE);


//Re initiate deliverable
String ls_reinitiate = pageContext.getParameter("Reinitiate");
// The Reinitiate button takes precedence: this branch returns, so the Go block below never runs
// for the same submit.
if ( ls_reinitiate != null ) {
       // Ask the user to confirm the reinitiation.
if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    pageContext.writeDiagnostics(moduleName, "Reinitiate action invoked from simple search page",OAFwkConstants.STATEMENT);
OAException confirmMessage =
  new OAException("FND",
                  "ECX_CH_REINITATE_CONFIRMATION");

// Both links return to the simple query page with refresh=Y and the application module retained.
// Only Yes adds resend=Y, so only Yes makes processRequest call reinitiate, while No just reloads
// the results.
String yesURL = "OA.jsp?akRegionCode=CLN_CH_SIMPLEQUERYPAGE&akRegionApplicationId=0&addBreadCrumb=RP&refresh=Y&resend=Y&retainAM=Y";

String noURL = "OA.jsp?akRegionCode=CLN_CH_SIMPLEQUERYPAGE&akRegionApplicationId=0&addBreadCrumb=RP&refresh=Y&resend=&retainAM=Y";

if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){
  pageContext.writeDiagnostics(moduleName, "yesURL:"+yesURL, OAFwkConstants.STATEMENT);
  pageContext.writeDiagnostics(moduleName, "noURL:"+noURL, OAFwkConstants.STATEMENT);
}
if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
  pageContext.writeDiagnostics(moduleName, "EXITING " + moduleName + ".processformRequest", OAFwkConstants.PROCEDURE);

  pageContext.redirectToDialogPage(OAException.CONFIRMATION,
				   confirmMessage,
                                   null,
                                   "/OA_HTML/" + yesURL,
                                   "/OA_HTML/" + noURL);
return;

}
//////////////////////////////////////////////////////////////////////////////////////////
//
// Below block of code takes care of the functionality behind the GO button
// clicked event
//
//////////////////////////////////////////////////////////////////////////////////////////

      if ( "search".equals(ls_event) &&
           "ClnChGobutton".equals(ls_source) 
        ) 
      {
   if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(moduleName, "Inside the functionality block when the GO button is clicked", OAFwkConstants.STATEMENT);
      
          // check for no blind queries

         String ls_applid = pageContext.getParameter("ClnChApplicationid");
         String ls_docnum = pageContext.getParameter("ClnChDocumentnum");
         String ls_relnum = pageContext.getParameter("ClnChReleasenum");
               
       // A criterion counts as blank when it is null or whitespace only. All three blank gives a
       // warning and no query; one filled field, such as only a document number, is enough to
       // search.
       if ((ls_applid == null ||  ls_applid.trim().length() == 0) &&
           (ls_docnum == null ||  ls_docnum.trim().length() == 0) &&
           (ls_relnum == null ||  ls_relnum.trim().length() == 0)) 
       {
			pageContext.putDialogMessage(new OAException("FND",
                                                             "ECX_NO_BLIND_QUERIES",
                                                             null,
                                                             OAException.WARNING,
                                                             null));
            return;
        }//end if block

 if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
  {
    StringBuffer lsb_ch_simpquery_param = new StringBuffer();
	lsb_ch_simpquery_param.append("Parameters :");
	lsb_ch_simpquery_param.append("Application ID  ->"+ls_applid);
	lsb_ch_simpquery_param.append("Document Number ->"+ls_docnum);
	lsb_ch_simpquery_param.append("Release Number  ->"+ls_relnum);
	pageContext.writeDiagnostics(moduleName, lsb_ch_simpquery_param.toString(), OAFwkConstants.STATEMENT);
  }
   pageContext.putSessionValue("page","Simple");
 if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
	pageContext.writeDiagnostics(moduleName, "Before the query method is invoked...", OAFwkConstants.STATEMENT);
        // The criteria go to the root application module, not the region's module used in
        // processRequest, in the order application id, document number, release number. Blank
        // fields among them are passed on unchanged.
        OAApplicationModule rootAM = pageContext.getRootApplicationModule();
        rootAM.invokeMethod("initSimpleSearchQuery", new Serializable[] {ls_applid, ls_docnum, ls_relnum});
 if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
	pageContext.writeDiagnostics(moduleName, "After the query method is invoked...", OAFwkConstants.STATEMENT);
        
    }//end of the GO button block

   }
}//end of Class
