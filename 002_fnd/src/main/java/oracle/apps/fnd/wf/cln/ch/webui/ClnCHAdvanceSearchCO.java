/*
 * Runs the advanced collaboration-history search page: it prepares the results table and drop-down
 * lists, checks and submits the search criteria, and resends selected collaborations.
 * processFormRequest handles two actions. The Reinitiate button opens a yes/no confirmation dialog
 * whose yes URL reloads this page with resend=Y and refresh=Y. The Go button validates the
 * criteria and hands all eleven of them to initAdvanceSearchQuery on the root application module.
 * On the reload, processRequest calls the application module's reinitiate method and redirects to
 * a result dialog, and refresh=Y makes it re-execute ClnCHSearchVO. The session value "page" links
 * the two methods, because it selects which page the result dialog returns to.
 */
package oracle.apps.fnd.wf.cln.ch.webui;

import java.io.Serializable;
import java.util.Date;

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

public class ClnCHAdvanceSearchCO extends OAControllerImpl

{
   /**
    * Registering RCS_ID with VersionInfo happens in a static initializer, and RCS_ID_RECORDED
    * exists so that the registration runs when the class loads.
    */
   public static final String RCS_ID="$Header: ClnCHAdvanceSearchCO.java 120.0 2005/10/06 19:29:58 devuser noship $";
   public static final boolean RCS_ID_RECORDED =
                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.webui");


  /**
   * Module tag passed to every writeDiagnostics call in this controller, so log lines can be
   * filtered by this class.
   */
  String moduleName="oracle.apps.fnd.wf.cln.ch.webui.ClnCHAdvanceSearchCO";
  
  /**
   * Instance field that is overwritten from the refresh parameter on every processRequest and only
   * read within that same call.
   */
  String is_refresh_reqd=null;
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);


     // Stored before the resend branch reads "page" back, so within this call the lookup resolves
     // to the advanced page URL.
     pageContext.putSessionValue("page","Advanced");
     
     // The selection setup only applies when the FndNestedRegion1 table is found, and it is
     // skipped silently if it is absent.
     OATableBean ot=(OATableBean)webBean.findIndexedChildRecursive("FndNestedRegion1");
     
     if(ot!=null)
     {
         // Each row's Reinitiatable attribute is bound to whether its selector is disabled, so
         // only rows that can be reinitiated are selectable.
         ot.setSelectionDisabledBindingAttr("Reinitiatable");
         
         ot.setTableSelectionText
         (pageContext.getMessage("FND", "ECX_SELCT_DOC_NUM",null));
		
     }
     
    // To disable the Picklist Cache feature
    ((OAMessageChoiceBean)(webBean.findChildRecursive("ClnChApplicationid"))).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)(webBean.findChildRecursive("ClnChCollaborationtype"))).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)(webBean.findChildRecursive("ClnChCollaborationstatus"))).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)(webBean.findChildRecursive("ClnChDisposition"))).setPickListCacheEnabled(false);
   
     // resend=Y comes from the yes URL built by the Reinitiate handling in processFormRequest, so
     // this branch runs only after the user confirms that dialog.
     String isResendRequired = pageContext.getParameter("resend");
     if (isResendRequired != null &&
         isResendRequired.equals("Y"))
     {

       String origPage = (String)pageContext.getSessionValue("page");
       

       String origUrl = null;

       if (origPage != null && !origPage.equals(""))
       {

         if (origPage.equals("Advanced"))
           origUrl =
           "OA.jsp?akRegionCode=CLN_CH_ADVANCEQRYPAGE&akRegionApplicationId=0&refresh=Y&retainAM=Y";
         else if (origPage.equals("Simple"))
           origUrl =
           "OA.jsp?akRegionCode=CLN_CH_SIMPLEQUERYPAGE&akRegionApplicationId=0&refresh=Y&retainAM=Y";

       }

       // Target of the dialog's OK button; refresh=Y brings the user back through the re-query
       // below, and retainAM=Y keeps the same application module.
       String urlToVisit = "/OA_HTML/"+origUrl;

       OAApplicationModule am =  pageContext.getApplicationModule(webBean);         
       
       // Any result other than the text "Success" is treated as failure and inserted as the COLLID
       // token of the error message; a null result also takes the failure path because of the
       // equals order below.
       String  result= (String)am.invokeMethod("reinitiate");

       
       if (!"Success".equals(result))
       {

         MessageToken[] tokens = new MessageToken[1];
         tokens[0] =new MessageToken("COLLID",result);

         OADialogPage errDlg =
           new OADialogPage(OAException.ERROR, null, null, urlToVisit, null);
         
         errDlg.setDescriptionMessage(new OAException("FND","ECX_CH_RESEND_ERR_COLL",
                                                      tokens,OAException.ERROR,null));
         // Reusing the menu and page layout keeps the application's navigation around the error
         // dialog.
         errDlg.setReuseMenu(true);
         errDlg.setReusePageLayout(true);
         pageContext.redirectToDialogPage(errDlg);

       }
       else
       {
         OADialogPage errDlg =
           new OADialogPage(OAException.INFORMATION, null, null, urlToVisit, null);

         // The success dialog has the INFORMATION type but carries a CONFIRMATION-level message.
         errDlg.setDescriptionMessage(new OAException("FND","ECX_CH_RESEND_CONFIRM",
                                                     null,OAException.CONFIRMATION,null)) ;

         pageContext.redirectToDialogPage(errDlg);

       }


     }
     
     is_refresh_reqd =pageContext.getParameter("refresh");
     
     if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
	     pageContext.writeDiagnostics(moduleName,"..Refreshing of the page is required ="+is_refresh_reqd,OAFwkConstants.STATEMENT);	
     // The three tests reduce to the parameter being exactly "Y"; a missing or empty refresh
     // leaves the view object untouched.
     if (is_refresh_reqd !=null && !is_refresh_reqd.equals("") &&is_refresh_reqd.equals("Y"))
     {
     
        try
        {
                if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
		      	pageContext.writeDiagnostics(moduleName,"Just before the ClnCHSearchVO is refreshed",OAFwkConstants.STATEMENT);
		      	
                OAApplicationModule am = pageContext.getApplicationModule(webBean);
                OAViewObject selectvo =
                    (OAViewObject)am.findViewObject("ClnCHSearchVO");
                // Re-runs the view object's query in its current state, so the rows reflect any
                // resend done above.
                selectvo.executeQuery();
                
                if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
		      	pageContext.writeDiagnostics(moduleName,"Just after the ClnCHSearchVO is refreshed",OAFwkConstants.STATEMENT);
        }
        
        catch (Exception e)
        {
        if(pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
	     	 pageContext.writeDiagnostics(moduleName,"Exception encountered while refreshing ClnCHSearchVO",OAFwkConstants.EXCEPTION);
                // Failure is shown as a page-level error message instead of propagating, so the
                // page still renders.
                pageContext.putDialogMessage(new OAException("FND","ECX_CH_ERROR",
                                                      null,OAException.ERROR, null));
         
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

    // Marks the advanced page as the origin before any action, so a later resend dialog returns
    // here.
    pageContext.putSessionValue("page","Advanced");

     // Stays true unless a range check below fails; both checks always run, so both error messages
     // can appear together.
     boolean validationPassed = true;
     if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
	     pageContext.writeDiagnostics(moduleName,"...Entered processFormRequest in ClnCHAdvanceSearchCO...",OAFwkConstants.STATEMENT);
                    
    String event_name = pageContext.getParameter("event");
    String source=pageContext.getParameter("source");
	if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
	        pageContext.writeDiagnostics(moduleName,"Event Name "+event_name+" Source "+ source,OAFwkConstants.PROCEDURE);

        // The Reinitiate button is detected by its name being present among the request
        // parameters, and it takes priority over the search event.
        if( pageContext.getParameter("Reinitiate") != null ) {

            if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
		pageContext.writeDiagnostics(moduleName,"Reinitiate action invoked from advance search page",OAFwkConstants.STATEMENT);

              OAException confirmMessage = new OAException("FND","ECX_CH_REINITATE_CONFIRMATION");
              // The yes and no URLs differ only in resend, so both refresh the page but only the
              // yes URL triggers reinitiate in processRequest.
              String yesurl = "OA.jsp?akRegionCode=CLN_CH_ADVANCEQRYPAGE&akRegionApplicationId=0&addBreadCrumb=RP&refresh=Y&resend=Y&retainAM=Y";
              String nourl  = "OA.jsp?akRegionCode=CLN_CH_ADVANCEQRYPAGE&akRegionApplicationId=0&addBreadCrumb=RP&refresh=Y&resend=&retainAM=Y";
              
              if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){
		      pageContext.writeDiagnostics(moduleName,"yesURL:"+yesurl,OAFwkConstants.STATEMENT);
		      pageContext.writeDiagnostics(moduleName,"noURL:"+nourl,OAFwkConstants.STATEMENT);
              }
              
              
              if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)){
		     pageContext.writeDiagnostics(moduleName,"EXITING "+moduleName+".processFormRequest",
	                                  OAFwkConstants.PROCEDURE);
              }
              pageContext.redirectToDialogPage(OAException.CONFIRMATION,confirmMessage,null,"/OA_HTML/"+yesurl,     "/OA_HTML/"+nourl);
              // Returning here stops the search handling from running on the same submit.
              return;
      }     
    // Searches only when the search event comes from the Go button; other events fall through with
    // nothing done.
    if ("search".equals(event_name)&&"ClnChGobutton".equals(source))
    {
       // Read the search criteria entered on the advanced search page
		
			if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
			pageContext.writeDiagnostics(moduleName,"Inside the functionality block when the GO button is clicked",OAFwkConstants.STATEMENT);
		
			String Applicationid= pageContext.getParameter("ClnChApplicationid");
			String Docnumfrom = pageContext.getParameter("ClnChDocumentnumfrom");
			String Docnumto = pageContext.getParameter("ClnChDocumentnumto");
			// The two date fields are trimmed here, while the other criteria are kept exactly as
			// typed and are passed on that way.
			String Initdatefrom = pageContext.getParameter("ClnChInitiationdatefrom").trim();
			String Initdateto = pageContext.getParameter("ClnChInitiationdateto").trim();
			String Collabid = pageContext.getParameter("ClnChCollaborationid");
			String Collabtype = pageContext.getParameter("ClnChCollaborationtype");
			String Docowner= pageContext.getParameter("ClnChDocumentowner");
			String Tradingpartner = pageContext.getParameter("ClnChTradingpartner");
			String Collabstatus = pageContext.getParameter("ClnChCollaborationstatus");
			String Disposition = pageContext.getParameter("ClnChDisposition");
		        // A query with no criteria at all is refused with a warning. Filling in any one
		        // field, for example only Disposition, is enough to pass.
		        if((Applicationid == null ||Applicationid.trim().length()== 0) && 
		        	(Docnumfrom == null || Docnumfrom.trim().length() == 0) && 
		        	(Docnumto == null ||Docnumto.trim().length() == 0)     &&
		        	(Initdatefrom == null || Initdatefrom.trim().length() == 0) && 
		        	(Initdateto == null || Initdateto.trim().length() == 0) &&
		        	(Collabid == null || Collabid.trim().length()  == 0)    && 
		        	(Collabtype == null || Collabtype.trim().length() == 0)     &&
		        	(Docowner == null || Docowner.trim().length() == 0)     && 
		        	(Tradingpartner == null || Tradingpartner.trim().length() == 0) &&
		        	(Collabstatus == null || Collabstatus.trim().length() == 0 )    && 
		        	(Disposition == null || Disposition.trim().length() == 0)) 
            {
           
                pageContext.putDialogMessage(new OAException("FND","ECX_NO_BLIND_QUERIES",null,OAException.WARNING,null));   
                return;
          
           }
                    
         	else
			{
				if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
				{
			 	StringBuffer datapack= new StringBuffer();
			 	datapack.append("Parameters :");
			 	datapack.append("Application ID       ->"+Applicationid);
			 	datapack.append("Document Number From ->"+Docnumfrom);
			 	datapack.append("Document Number To   ->"+Docnumto);
			 	datapack.append("Initiation Date From ->"+Initdatefrom);
			 	datapack.append("Initiation Date To   ->"+Initdateto);
			 	datapack.append("Collaboration ID     ->"+Collabid);
			 	datapack.append("Collaboration Type   ->"+Collabtype);
			 	datapack.append("Document Owner       ->"+Docowner);
			 	datapack.append("Trading Partner      ->"+Tradingpartner);
			 	datapack.append("Collaboration status ->"+Collabstatus);
			 	datapack.append("Disposition          ->"+Disposition);
			 	pageContext.writeDiagnostics(moduleName,datapack.toString(),OAFwkConstants.STATEMENT);
				}

		        Date ffrom=null;
		        Date fto=null;
		      	
		      	if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
				pageContext.writeDiagnostics(moduleName,"Checking Of Dates......",OAFwkConstants.STATEMENT);
				
			
			// The date order is checked only when both dates are given. stringToDate parses them
			// in the user's date format.
			if (Initdateto != null && !"".equals(Initdateto.trim()))
		        {
			      if ( Initdatefrom != null && ! "".equals(Initdatefrom.trim()) )
				{
				  ffrom = pageContext.getOANLSServices().stringToDate(Initdatefrom);
				  fto =  pageContext.getOANLSServices().stringToDate(Initdateto);
				  // after is strict, so equal from and to dates pass, for example the same day in
				  // both fields.
				  if(ffrom.after(fto))
				  	{
			      	
			      		if(pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
			     		pageContext.writeDiagnostics(moduleName,"**** ERROR :From Date appears after to date ****",OAFwkConstants.EXCEPTION);
                                  
				      	pageContext.putDialogMessage(new OAException("FND","ECX_CH_INVALID_DATES",
	                                                      null,OAException.ERROR, null));
	    				validationPassed=false;                    
	    		  	}
			      }
		             
			}
			
                     if (Docnumfrom != null &&  ! "".equals(Docnumfrom.trim()))
		         {
			      if ( Docnumto != null && ! "".equals(Docnumto.trim()) )
			      {
				  // String comparison, character by character: from "B200" to "A100" gives a
				  // positive result and is rejected, and from "9" to "10" is also rejected because
				  // '9' sorts after '1'.
				  int ip = Docnumfrom.compareTo(Docnumto);
				  if(ip>0)
				  {
				  	if(pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
			      	 	pageContext.writeDiagnostics(moduleName,
			      	 	"**** ERROR :Document Number From has greater value then the Document NUmber To Field****",
			      	 	OAFwkConstants.EXCEPTION);
				    	pageContext.putDialogMessage(new OAException("FND","ECX_CH_INVALID_DATA",
	                                                      null,OAException.ERROR, null));
	    				validationPassed=false; 			      
			      	  }
			      }

			}
                     
                    // The query is started only when no check failed; otherwise the error messages
                    // stay on the page and the previous results remain.
                    if (validationPassed)
			{
				pageContext.putSessionValue("page","Advanced");   
				if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
				pageContext.writeDiagnostics(moduleName,"Before the query method is invoked...",OAFwkConstants.STATEMENT);
				// The array order must match the parameter order of initAdvanceSearchQuery. Empty
				// fields are passed as they arrived, null or blank.
				pageContext.getRootApplicationModule().invokeMethod("initAdvanceSearchQuery", new Serializable[] {Applicationid,Docnumfrom,Docnumto,Initdatefrom,Initdateto,Collabid,Collabtype,Docowner,Tradingpartner,Collabstatus,Disposition});
				
			} 
	
	   		// Logged on every search that passed the blank-query check, even when validation
	   		// failed and no query was invoked.
	   		if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
				pageContext.writeDiagnostics(moduleName,"After the query method is invoked...",OAFwkConstants.STATEMENT);
		}                
    }   
      
  }
}
