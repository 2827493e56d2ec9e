/*
 * Runs the search page for collaboration display labels. Each render rolls back the application
 * module's pending transaction, sets the session value "action" to "Display" and turns off
 * pick-list caching on the three search poplists. A header delete takes two requests keyed by
 * parentGuid. The first, with operation=deleteHdr and no confirm, redirects to a warning dialog.
 * The dialog's OK URL carries confirm=yes, and that request deletes the child rows, then the
 * parent row, and commits. A form submit runs the header query for the Go button when at least one
 * search criterion is set, or redirects to the CLN_CH_DISPLAY_EDIT_SETUP page in create mode.
 */
package oracle.apps.fnd.wf.cln.ch.displaysetup.webui;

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
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;

public class ClnChSearchDisplayLabelsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ClnChSearchDisplayLabelsCO.java 120.0 2005/10/06 19:48:38 devuser noship $";
  /**
   * Evaluated once at class load, registering RCS_ID with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // Discards any uncommitted changes in the module's transaction so each render starts from
    // database state. This also clears deletes left pending when the confirmed delete branch below
    // stops before its commit.
    am.invokeMethod("rollbackTransaction");    
    pageContext.putSessionValue("action", "Display");
    String CLASS_NAME = "oracle.apps.fnd.wf.cln.ch.properties.webui.ClnChSearchDisplayLabelsCO";
    
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(CLASS_NAME, "Entering " + CLASS_NAME + ".processRequest", OAFwkConstants.PROCEDURE);

    ((OAMessageChoiceBean)webBean.findChildRecursive("ClnChCollabStandard")).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)webBean.findChildRecursive("ClnChApplicationId")).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)webBean.findChildRecursive("ClnChCollaborationType")).setPickListCacheEnabled(false);

    // operation, parentGuid and confirm together select the delete branch; childGuid is only
    // logged.
    String strOperation  = pageContext.getParameter ( "operation" );
    String strParentGuid = pageContext.getParameter ( "parentGuid");
    String strChildGuid  = pageContext.getParameter ( "childGuid" );
    String strConfirm    = pageContext.getParameter ( "confirm"   );

    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
	 StringBuffer strBuffer = new StringBuffer();
	 strBuffer.append ( "Parameters:" );
	 strBuffer.append ( "strOperation :" + strOperation  );
	 strBuffer.append ( "strParentGuid:" + strParentGuid );
	 strBuffer.append ( "strChildGuid :" + strChildGuid  );
	 strBuffer.append ( "strConfirm   :" + strConfirm    );
	 pageContext.writeDiagnostics(CLASS_NAME, strBuffer.toString(), OAFwkConstants.STATEMENT);
    }

    // The first delete step needs a parentGuid that is not blank, operation deleteHdr, and no
    // confirm parameter at all. The cancel URL below sends confirm= (an empty string), which is
    // not null and not "yes", so a cancelled dialog falls through both branches and the page
    // renders normally.
    if(((strParentGuid != null)&&(strParentGuid.trim().length() != 0)) && ("deleteHdr".equals(strOperation) && strConfirm == null))
    {
         if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         {
               pageContext.writeDiagnostics(CLASS_NAME, "Redirecting to the delete confirmation page",  OAFwkConstants.STATEMENT);
         }
         
	 // The three labels are decoded from the request only to fill the APPID, COLLTYPE and COLLSTD
	 // tokens of the warning message.
	 String strApplication = OAUrl.decode(pageContext, pageContext.getParameter ("ClnChAppId"));
         String strCollType    = OAUrl.decode(pageContext, pageContext.getParameter ("ClnChCollabType"));
	 String strCollStd     = OAUrl.decode(pageContext, pageContext.getParameter ("ClnChCollabStand"));


         MessageToken[] tokens = { new MessageToken("APPID", strApplication),
                                  new MessageToken("COLLTYPE", strCollType),  
				  new MessageToken("COLLSTD", strCollStd)};    
         OAException validationEx = new OAException("FND",  "ECX_DISPLB_DEL_WARN", tokens);
    

	 // The OK target passes the same parentGuid with confirm=yes and retainAM=Y, which makes the
	 // next processRequest take the deletion branch.
	 String strConfirmURL = "OA.jsp?page=/oracle/apps/fnd/wf/cln/webui/CLN_CH_DISPLAY_SETUP";
	 strConfirmURL += "&parentGuid=" + strParentGuid;
	 strConfirmURL += "&childGuid=";
	 strConfirmURL += "&operation=deleteHdr";
	 strConfirmURL += "&confirm=yes";
	 strConfirmURL += "&retainAM=Y";
	 strConfirmURL += "&OAPB=CLN_SCTC_BRAND";

	 // Same target as the OK URL but with an empty confirm; operation stays deleteHdr, yet the
	 // empty confirm keeps both delete branches from running.
	 String strCancelURL = "OA.jsp?page=/oracle/apps/fnd/wf/cln/webui/CLN_CH_DISPLAY_SETUP";
	 strCancelURL += "&parentGuid=" + strParentGuid;
	 strCancelURL += "&childGuid=";
	 strCancelURL += "&confirm=";
	 strCancelURL += "&operation=deleteHdr";
	 strCancelURL += "&retainAM=Y";
	 strCancelURL += "&OAPB=CLN_SCTC_BRAND";
         
	 // Warning-severity dialog with no detail message; both button URLs are made absolute under
	 // /OA_HTML/.
	 OADialogPage errorPage =
           new OADialogPage(OAException.WARNING,validationEx,null,"/OA_HTML/"+strConfirmURL,"/OA_HTML/"+strCancelURL);

         if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
              pageContext.writeDiagnostics(CLASS_NAME, "Exiting " + CLASS_NAME + ".processFormRequest", OAFwkConstants.PROCEDURE); 
	 
	 // The redirect replaces this page's rendering, so return skips the rest of processRequest.
	 pageContext.redirectToDialogPage(errorPage);
	 return ;
    }
	 else if(((strParentGuid != null)&&(strParentGuid.trim().length() != 0)) && ("yes".equals(strConfirm) && "deleteHdr".equals(strOperation)))
	 { 
                // The second step deletes detail rows before the header row. The header delete
                // runs only if deleteChildRows returned true, and the commit only if both returned
                // true. When either returns false nothing is committed, and the next render's
                // rollback drops whatever was removed.
                OAViewObject vo = (OAViewObject)am.findViewObject("ClnChDisplayLabelsDtlVO");

                if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
		{
    		      pageContext.writeDiagnostics(CLASS_NAME, " Confirmed the deletion of record ",  OAFwkConstants.STATEMENT);
	              pageContext.writeDiagnostics(CLASS_NAME, " Searching for the row ",  OAFwkConstants.STATEMENT);
	              pageContext.writeDiagnostics(CLASS_NAME, " having guId:" + strParentGuid,  OAFwkConstants.STATEMENT);
                }

	         // The same single-element argument array, holding the parent GUID, is passed to both
	         // VO methods.
	         Serializable[] params = {strParentGuid};

		 // The result is cast to Boolean and unboxed, so a null return would throw
		 // NullPointerException here.
		 Boolean status = (Boolean)vo.invokeMethod("deleteChildRows", params);
        	 if(status.booleanValue() )
		 {
		        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
		             pageContext.writeDiagnostics(CLASS_NAME, "Deleted the child rows successfuly",  OAFwkConstants.STATEMENT);

			vo = (OAViewObject)am.findViewObject("ClnChDisplayLabelsHdrVO");
			status = (Boolean)vo.invokeMethod("deleteParentRow", params);
			if(status.booleanValue())
			{
                           if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
		           	pageContext.writeDiagnostics(CLASS_NAME, "Deleted the parent row successfuly",  OAFwkConstants.STATEMENT);
    	        
			   am.invokeMethod("commitTransaction");
			}
		 }
		 else
		 {
		      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
	    	            pageContext.writeDiagnostics(CLASS_NAME, "Failed to delete the mapping row",  OAFwkConstants.STATEMENT);
		 }

                 if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
		        pageContext.writeDiagnostics(CLASS_NAME, "Exiting " + CLASS_NAME + ".processRequest", OAFwkConstants.PROCEDURE);
                 // Returns early, so the shared exit logging at the end of the method is not
                 // reached twice.
                 return ;
   	 }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(CLASS_NAME, "Exiting " + CLASS_NAME + ".processRequest", OAFwkConstants.PROCEDURE);
  }

  /**
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processFormRequest(pageContext, webBean);
      // Unlike processRequest, this CLASS_NAME uses this class's own package.
      String CLASS_NAME = "oracle.apps.fnd.wf.cln.ch.displaysetup.webui.ClnChSearchDisplayLabelsCO";
      
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
         pageContext.writeDiagnostics(CLASS_NAME, "Entering " + CLASS_NAME + ".processFormRequest", OAFwkConstants.PROCEDURE);

      // The event and source parameters identify which control posted the form; the search branch
      // needs event "search" from source "ClnGo".
      String strEvent  = pageContext.getParameter("event");
      String strParent = pageContext.getParameter("source");

      if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
         pageContext.writeDiagnostics(CLASS_NAME, "Event Name " + strEvent + " Source " + strParent, OAFwkConstants.PROCEDURE);

      // Handle click of "Search" Button
      if ("search".equals(strEvent) && "ClnGo".equals(strParent))
      {
              // The three search criteria are read from the poplists whose caching processRequest
              // turns off.
              String strAppId    = pageContext.getParameter ( "ClnChApplicationId"    );
	      String strCollType = pageContext.getParameter ( "ClnChCollaborationType" );
	      String strCollStd  = pageContext.getParameter ( "ClnChCollabStandard"    );
    	      // The session action changes to "Search" before validation, so a search rejected
    	      // below still leaves "Search" in the session.
    	      pageContext.putSessionValue("action", "Search");    
              // Blind-query guard: when all three criteria are null or blank, the
              // ECX_NO_BLIND_QUERIES warning is shown and the method returns. That return also
              // skips the create-button check and the exit log.
              if ( (strAppId == null || strAppId.trim().length() == 0) && (strCollType == null || strCollType.trim().length() == 0) && (strCollStd == null || strCollStd.trim().length() == 0) )
	     {
			  OAException auditMessage = new OAException("FND", "ECX_NO_BLIND_QUERIES", null, OAException.WARNING, null);

			  pageContext.putDialogMessage(auditMessage);
			  return;
              }

             if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
             {
		  StringBuffer  strBuffer = new StringBuffer();
		  strBuffer.append ( "Go buttion is pressed with the following user choice:" );
		  strBuffer.append ( "Application    : " + strAppId    );
		  strBuffer.append ( "Coll Std       : " + strCollStd  );
		  strBuffer.append ( "Coll Type      : " + strCollType );
		  pageContext.writeDiagnostics(CLASS_NAME, strBuffer.toString(), OAFwkConstants.STATEMENT);
             }

	     // Arguments go to the header VO's "query" method in the order application, collaboration
	     // type, standard.
	     Serializable[] strParams = { strAppId, strCollType, strCollStd };       
	     OAViewObject view = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ClnChDisplayLabelsHdrVO");
             view.invokeMethod("query", strParams);
      }

      // The create button is checked on every submit that gets past the blind-query guard,
      // separately from the search event.
      String strCreateId = pageContext.getParameter("ClnChCreateDisplayLb");

      if(strCreateId != null)
      {
	   if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    	           pageContext.writeDiagnostics(CLASS_NAME, "Create new Collaboration Display Lables",  OAFwkConstants.STATEMENT);    

	   // Create mode opens the edit page with empty parentGuid and childGuid and operation=create.
	   // retainAM=Y keeps the same application module for that page.
	   String strRedirectURL = "OA.jsp?page=/oracle/apps/fnd/wf/cln/webui/CLN_CH_DISPLAY_EDIT_SETUP";
	   strRedirectURL += "&parentGuid=";
	   strRedirectURL += "&childGuid=";
	   strRedirectURL += "&operation=create";
	   strRedirectURL += "&confirm=";
	   strRedirectURL += "&retainAM=Y";
	   strRedirectURL += "&OAPB=CLN_SCTC_BRAND";    
    
	   pageContext.setRedirectURL(strRedirectURL, true);
      }     

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
         pageContext.writeDiagnostics(CLASS_NAME, "Exiting " + CLASS_NAME + ".processFormRequest", OAFwkConstants.PROCEDURE);
  }

}
