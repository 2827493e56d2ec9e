/*
 * Drives a page that creates, updates, views and deletes display-label setups, each made of one
 * header row and its detail rows, held in the header and detail view objects of the page's
 * application module. processRequest reads the request parameters operation, parentGuid, childGuid
 * and confirm and runs the one matching branch. That branch sets the title and help target, stores
 * an "action" value in the session, positions or inserts rows, and hides or locks beans.
 * processFormRequest answers the delete icon with a yes/no dialog whose links come back to this
 * page as deleteDetails or NoUpdateDetails, and it adds detail rows on the table's addRows event.
 * On Apply it reads the session "action" written earlier to decide whether to check the header for
 * blanks and duplicates before committing and redirecting to the setup list page.
 */
package oracle.apps.fnd.wf.cln.ch.displaysetup.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASeparatorBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.cln.ch.displaysetup.server.ClnChDisplayLabelsDtlVOImpl;
import oracle.apps.fnd.wf.cln.ch.displaysetup.server.ClnChDisplayLabelsHdrVOImpl;
import oracle.jbo.domain.Raw;

public class ClnChDisplayEditSetupCO extends OAControllerImpl {
    /**
     * Version header string handed to VersionInfo.recordClassVersion below.
     */
    public static final String RCS_ID =
        "$Header: ClnChDisplayEditSetupCO.java 120.1 2006/07/31 07:16:55 devuser noship $";
    /**
     * Being a static initializer, the recording call runs once, when the class is initialized.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

        /**
         * Each branch below tests a different operation value, so at most one runs per request.
         * With a null or unknown operation none runs, and the page keeps only the defaults set
         * before the branches.
         */
        public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {




        // The framework's default setup runs first, so the bean tree is complete before children
        // are looked up below.
        super.processRequest(pageContext, webBean);
        // Used only as the module name on the diagnostic messages written by this method.
        String strClassName = "oracle.apps.fnd.wf.cln.ch.properties.webui.ClnChDisplayEditSetupCO";
            if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
             pageContext.writeDiagnostics(strClassName, "Entering " + strClassName + ".processRequest", OAFwkConstants.PROCEDURE);

          // Default action, which later branches overwrite. processFormRequest runs its blank and
          // duplicate checks on Apply only for CreateDisplayHdr or UpdateDisplayHdr, so with this
          // value Apply commits without them.
          pageContext.putSessionValue("action", "EditDisplay");

          // Pick-list caching is turned off on all four choice lists so that each render queries
          // their values afresh instead of reusing a cached list.
          OAMessageChoiceBean StdChoiceBean =
              (OAMessageChoiceBean)webBean.findChildRecursive("ClnChCollabStandard");
          StdChoiceBean.setPickListCacheEnabled(false);
          OAMessageChoiceBean AppChoiceBean =
              (OAMessageChoiceBean)webBean.findChildRecursive("ClnChApplicationId");
          AppChoiceBean.setPickListCacheEnabled(false);
          OAMessageChoiceBean CollChoiceBean =
              (OAMessageChoiceBean)webBean.findChildRecursive("ClnChCollaborationType");
          CollChoiceBean.setPickListCacheEnabled(false);
          OAMessageChoiceBean ColsChoiceBean =
              (OAMessageChoiceBean)webBean.findChildRecursive("ClnChColumns");
          ColsChoiceBean.setPickListCacheEnabled(false);

           
           
        
          // operation selects the branch; the deleteDetails and NoUpdateDetails values arrive
          // through the dialog links and redirect URLs built in this class.
          String operation = pageContext.getParameter("operation");
           
           
        
          String parentGuid = pageContext.getParameter("parentGuid");

        
           
          String childGuid = pageContext.getParameter("childGuid");


          
          
          // confirm is "yes" or "no" only when the request comes from the delete dialog built in
          // processFormRequest.
          String confirm = pageContext.getParameter("confirm");

          
          String StdVal = "";
          String AppVal = "";

          // The page's root bean must be a page layout bean; the cast fails otherwise, and the
          // title and help target below are set on it.
          OAPageLayoutBean pageBean = (OAPageLayoutBean)webBean;
          // The parameter summary is built only when statement logging is on, so normal requests
          // skip the string work.
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            StringBuffer msgBuf = new StringBuffer();
            msgBuf.append("Parameters\t:");
            msgBuf.append("operation \t:" +
                          operation);
            msgBuf.append("parentGuid\t:" +
                          parentGuid);
            msgBuf.append("childGuid\t:" +
                          childGuid);
            msgBuf.append("Confirm\t    :" +
                          confirm);
            pageContext.writeDiagnostics(strClassName, msgBuf.toString(),
                                           OAFwkConstants.STATEMENT);
          } 

         
        // Header and detail view objects shared by all the branches below, taken from the page's
        // application module.
        OAViewObject hdrVO =
          (OAViewObject)pageContext.getApplicationModule(webBean)
            .findViewObject("ClnChDisplayLabelsHdrVO");

        OAViewObject dtlVO =
          (OAViewObject)pageContext.getApplicationModule(webBean)
            .findViewObject("ClnChDisplayLabelsDtlVO");



          // Create mode: a new header row is inserted, and only the header fields are shown.
          if ("create".equals(operation)) {
                       
           if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(strClassName, "Create Header icon clicked", OAFwkConstants.STATEMENT);
            
           OAPageLayoutBean.setTitle(pageBean,
                                    pageContext.getMessage("FND",
                                                           "ECX_CREATE_DISPLAB_DEF",
                                                           null));
         
	   
	   // CreateDisplayHdr makes Apply in processFormRequest check for empty input and duplicate
	   // setups before committing.
	   pageContext.putSessionValue("action", "CreateDisplayHdr");
          ((OAPageLayoutBean)webBean).setHelpTarget("CLN_CLN_CREATE_DISPLAY_SETUP");
                             
            


        
                 // ClnSysGuidVO supplies a freshly generated key. first() makes its single row
                 // current, so getCurrentRow() in the next steps reads that key.
                 OAViewObject sysGuidVO =
                   (OAViewObject)pageContext.getApplicationModule(webBean)
                   .findViewObject("ClnSysGuidVO");
                 sysGuidVO.executeQuery();
                 sysGuidVO.first();
                   
                   
                       if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                       {
                       pageContext.writeDiagnostics(strClassName, "Searching for the row", OAFwkConstants.STATEMENT);
                       pageContext.writeDiagnostics(strClassName, "with parentGuid:" + parentGuid, OAFwkConstants.STATEMENT);
                       }
		       ClnChDisplayLabelsHdrVOImpl hdrImpl =
			   (ClnChDisplayLabelsHdrVOImpl)hdrVO;
		       // The cast to the implementation class is needed to reach insertParentRow, which
		       // receives the generated key for the new header row.
		       hdrImpl.insertParentRow((Raw)sysGuidVO.getCurrentRow().getAttribute("SysGuid"));
		       
        
                           // The detail table, its separator and the return link are hidden so
                           // that only the header region is edited in this mode.
                           OATableBean childRNTableBean =
                         (OATableBean)webBean.findIndexedChildRecursive("TableRN");
                         childRNTableBean.setRendered(false);
                           OASeparatorBean childSeparatorBean =
                         (OASeparatorBean)webBean.findIndexedChildRecursive("Separator");
                         childSeparatorBean.setRendered(false);
                         OAWebBean childReturnNavigation =
                         (OAWebBean)pageContext.getPageLayoutBean().getReturnNavigation();
                         childReturnNavigation.setRendered(false);
                         
                    
          }

        // Update-header mode needs a non-blank parentGuid to find the header row to edit.
        if (parentGuid != null && parentGuid.trim().length() != 0 && "updateHeader".equals(operation)) {
              
              if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
               pageContext.writeDiagnostics(strClassName, "Update Header icon clicked", OAFwkConstants.STATEMENT);
              
              OAPageLayoutBean.setTitle(pageBean,
                                      pageContext.getMessage("FND",
                                                             "ECX_UPDATE_DISPLAB_HDR_DEF",
                                                             null));
                                                             

              // UpdateDisplayHdr also enables the blank and duplicate checks on Apply.
              pageContext.putSessionValue("action", "UpdateDisplayHdr");
              ((OAPageLayoutBean)webBean).setHelpTarget("CLN_CLN_UPDATE_DISPLAY_HDR");


          
              if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                { 
		  pageContext.writeDiagnostics(strClassName, "Searching for the row", OAFwkConstants.STATEMENT);
		  pageContext.writeDiagnostics(strClassName, "with parentGuid:" + parentGuid, OAFwkConstants.STATEMENT);
                }
          
          // setCurrentRow is invoked by name on the view object with the parentGuid string, so the
          // header fields show that row.
          hdrVO.invokeMethod("setCurrentRow", new Serializable[] { parentGuid });
          
              // As in create mode, the detail table, separator and return link are hidden.
              OATableBean childRNTableBean =
              (OATableBean)webBean.findIndexedChildRecursive("TableRN");
              childRNTableBean.setRendered(false);
              OASeparatorBean childSeparatorBean =
              (OASeparatorBean)webBean.findIndexedChildRecursive("Separator");
              childSeparatorBean.setRendered(false);
              OAWebBean childReturnNavigation =
              (OAWebBean)pageContext.getPageLayoutBean().getReturnNavigation();
              childReturnNavigation.setRendered(false);
                   
        
          }
          
          // Update-details mode shows the header locked and the detail table editable.
          if (parentGuid != null && parentGuid.trim().length() != 0 && "updateDetails".equals(operation)) {
                         
               
              if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics(strClassName, "Update Details icon clicked", OAFwkConstants.STATEMENT);
                
              OAPageLayoutBean.setTitle(pageBean,
                                      pageContext.getMessage("FND",
                                                             "ECX_UPDATE_DISPLAB_DTLS_DEF",
                                                             null));
               
              
              pageContext.putSessionValue("action", "UpdateDisplayDtl");
              ((OAPageLayoutBean)webBean).setHelpTarget("CLN_CLN_UPDATE_DISPLAY_DTL");
              
              
                         if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                             {
                             pageContext.writeDiagnostics(strClassName, "Searching for the row", OAFwkConstants.STATEMENT);
                             pageContext.writeDiagnostics(strClassName, "with parentGuid:" + parentGuid, OAFwkConstants.STATEMENT);
                             }
                             
            
        
              // The header row must be made current before the detail query and before
              // getCurrentRowGuid below, which reads its key.
              hdrVO.invokeMethod("setCurrentRow",
                                 new Serializable[] { parentGuid });
                                 
              // Loads the detail rows that belong to the header identified by parentGuid.
              dtlVO.invokeMethod("query",
                                 new Serializable[] { parentGuid });
              
           
	     // No detail rows yet: add an empty one for the current header
	     if (dtlVO.getRowCount() == 0)
	     {
		
		// The current header's key becomes the parent key of the empty detail row inserted below.
		Raw hdrkey = (Raw)hdrVO.invokeMethod("getCurrentRowGuid",null);
		OAViewObject sysGuidVO =
                   (OAViewObject)pageContext.getApplicationModule(webBean)
                   .findViewObject("ClnSysGuidVO");
                 sysGuidVO.executeQuery();
                 sysGuidVO.first();
	
		
		// This is the same view object as dtlVO, fetched again as its implementation class so that
		// insertAddRow can be called.
		ClnChDisplayLabelsDtlVOImpl dtldImpl =
			(ClnChDisplayLabelsDtlVOImpl)pageContext.getApplicationModule(webBean)
                        .findViewObject("ClnChDisplayLabelsDtlVO");
		dtldImpl.insertAddRow((Raw)sysGuidVO.getCurrentRow().getAttribute("SysGuid"),hdrkey);
              
		
		
	     }     
	      
                              
              // The header choices become read-only and use the data-text style, so the header's
              // standard, application and collaboration type cannot change while its details are
              // edited.
              StdChoiceBean =
                (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ClnChCollabStandard");
                 StdChoiceBean.setReadOnly(true);
                 StdChoiceBean.setCSSClass("OraDataText");
         
              AppChoiceBean =
                 (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ClnChApplicationId");
                 AppChoiceBean.setReadOnly(true);
                 AppChoiceBean.setCSSClass("OraDataText");
       
              CollChoiceBean =
                 (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ClnChCollaborationType");
                 CollChoiceBean.setReadOnly(true);
                 CollChoiceBean.setCSSClass("OraDataText");
           
             if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
               pageContext.writeDiagnostics(strClassName, "...View obtained using ClnChDisplayLabelsDtlVO...",
                                           OAFwkConstants.STATEMENT);
            
              
              // With insertable true and auto insertion false, the table's add-row button posts an
              // addRows event that processFormRequest handles, instead of the table inserting a
              // row by itself.
              OATableBean childtbl =
                (OATableBean)webBean.findIndexedChildRecursive("TableRN");
                childtbl.setInsertable(true);
                childtbl.setAutoInsertion(false);
              
              // Called after the table properties change, so that the changes take effect for this
              // render.
              childtbl.prepareForRendering(pageContext);
              
              
              
               // The switchers for the search-enabled, events-screen and results-table columns are
               // hidden in this mode.
               OASwitcherBean SSwb =
                 (OASwitcherBean)webBean.findIndexedChildRecursive("ClnChSearchEnabledS");
                 SSwb.setRendered(false);
                 
               OASwitcherBean SESwb =                
                 (OASwitcherBean)webBean.findIndexedChildRecursive("ClnChDisplayEventsScrS");
                 SESwb.setRendered(false);
                 
               OASwitcherBean SRswb =                                
                 (OASwitcherBean)webBean.findIndexedChildRecursive("ClnChDisplayResultsTableS");
                 SRswb.setRendered(false);
                
             // The return link is hidden here as well; leaving goes through Apply, which redirects
             // to the list page.
             OAWebBean childReturnNavigation =
              (OAWebBean)pageContext.getPageLayoutBean().getReturnNavigation();
              childReturnNavigation.setRendered(false);
              
                
            
        }

       // View mode: the header and its details are shown read-only.
       if (parentGuid != null && parentGuid.trim().length() != 0 && "view".equals(operation)) {
          
                 
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
             pageContext.writeDiagnostics(strClassName, "View Details icon clicked", OAFwkConstants.STATEMENT);              
          
            OAPageLayoutBean.setTitle(pageBean,
                                      pageContext.getMessage("FND",
                                                             "ECX_VIEW_DISPLAB_SETUP",
                                                             null));
        
            
           pageContext.putSessionValue("action", "View");
           
           ((OAPageLayoutBean)webBean).setHelpTarget("CLN_CLN_VIEW_DISPLAY_SETUP");
          
                
          // Same positioning as in update-details mode: the header row is set current, then its
          // detail rows are queried.
          hdrVO.invokeMethod("setCurrentRow",
                             new Serializable[] { parentGuid });
                             
          dtlVO.invokeMethod("query",
                             new Serializable[] { parentGuid });
          // Fetches the detail rows in the current range so that the table has them to render.
          dtlVO.getAllRowsInRange();  
         
             
              StdChoiceBean =
                (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ClnChCollabStandard");
                 StdChoiceBean.setReadOnly(true);
                 StdChoiceBean.setCSSClass("OraDataText");
              AppChoiceBean =
                 (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ClnChApplicationId");
                 AppChoiceBean.setReadOnly(true);
                 AppChoiceBean.setCSSClass("OraDataText");
              CollChoiceBean =
                 (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ClnChCollaborationType");
                 CollChoiceBean.setReadOnly(true);
                 CollChoiceBean.setCSSClass("OraDataText");
                 
                 // Besides the header choices, the detail column choice and label input are made
                 // read-only here.
                 ColsChoiceBean =
                   (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ClnChColumns");
                   ColsChoiceBean.setReadOnly(true);
                
                OAMessageTextInputBean DispbleBean =
                   (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ClnChDisplayLabels");
                   DispbleBean.setReadOnly(true);
                   
                 
                 // The editable checkboxes and the delete image are hidden, so no detail row can
                 // be changed or removed.
                 OAMessageCheckBoxBean SCBXChild =
                   (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("ClnChSearchEnabled");
                   SCBXChild.setRendered(false);
                   
                 OAMessageCheckBoxBean SESCBXChild =                     
                   (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("ClnChDisplayEventsScr");
                   SESCBXChild.setRendered(false);
                   
                 OAMessageCheckBoxBean SRCBXChild =                          
                   (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("ClnChDisplayResultsTable");
                   SRCBXChild.setRendered(false);
                   
                 OAImageBean ChldDlteImgBean =                          
                    (OAImageBean)webBean.findIndexedChildRecursive("ClnDispDeleteImage");
                    ChldDlteImgBean.setRendered(false);
                    
                    
                // Hiding the page buttons removes Apply, so processFormRequest never commits from
                // this mode.
                OAWebBean pageButtons =
                                  (OAWebBean)pageContext.getPageLayoutBean().getPageButtons();
                                  pageButtons.setRendered(false);
                 
                                                 
         }
        
        // Reached only through the dialog's yes link, which carries confirm=yes and the clicked
        // row's childGuid.
        if ((parentGuid != null) && (parentGuid.trim().length() != 0) &&
        "deleteDetails".equals(operation) && "yes".equals(confirm)
        &&(childGuid.trim().length()!= 0)) {
        
                
             if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              pageContext.writeDiagnostics(strClassName, "Deletion Confirmed", OAFwkConstants.STATEMENT);            


             // The detail row whose key matches childGuid is deleted, and then the application
             // module's commitTransaction method saves the change.
             Boolean isDeleted = (Boolean)dtlVO.invokeMethod("deleteRow", new Serializable[] { childGuid });
               
                  pageContext.getApplicationModule(webBean)
                             .invokeMethod("commitTransaction");


                 // Redirects back to update-details mode for the same header. The empty confirm
                 // keeps this delete branch from running again, and retainAM=Y keeps the
                 // application module and its rows across the redirect.
                 String redirectURL = "OA.jsp?page=/oracle/apps/fnd/wf/cln/webui/CLN_CH_DISPLAY_EDIT_SETUP";
                 redirectURL = redirectURL + "&parentGuid=" + parentGuid;
                 redirectURL = redirectURL + "&childGuid=" + childGuid;
                 redirectURL = redirectURL + "&operation=updateDetails";
                 redirectURL = redirectURL + "&confirm=";
                 redirectURL = redirectURL + "&retainAM=Y";
                 redirectURL = redirectURL + "&OAPB=CLN_SCTC_BRAND";
            
                  pageContext.setRedirectURL(redirectURL, true);
                
           
        }
        
        // Reached through the dialog's no link. The detail-editing layout is rebuilt without
        // re-querying or inserting rows, relying on the retained application module still holding
        // the current header and detail rows.
        if ((parentGuid != null) && (parentGuid.trim().length() != 0) &&
        "NoUpdateDetails".equals(operation) && "no".equals(confirm)
        &&(childGuid.trim().length()!= 0)) {
                      


              // Same read-only locking of the header choices as in update-details mode.
              StdChoiceBean =
                (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ClnChCollabStandard");
                 StdChoiceBean.setReadOnly(true);
                 StdChoiceBean.setCSSClass("OraDataText");
         
              AppChoiceBean =
                 (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ClnChApplicationId");
                 AppChoiceBean.setReadOnly(true);
                 AppChoiceBean.setCSSClass("OraDataText");
       
              CollChoiceBean =
                 (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ClnChCollaborationType");
                 CollChoiceBean.setReadOnly(true);
                 CollChoiceBean.setCSSClass("OraDataText");
           
             if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
               pageContext.writeDiagnostics(strClassName, "...View obtained using ClnChDisplayLabelsDtlVO...",
                                           OAFwkConstants.STATEMENT);
            
              
              // As in update-details mode, adding rows is left to the addRows event handled in
              // processFormRequest.
              OATableBean childtbl =
                (OATableBean)webBean.findIndexedChildRecursive("TableRN");
                childtbl.setInsertable(true);
                childtbl.setAutoInsertion(false);
             
              childtbl.prepareForRendering(pageContext);
              
              
              
               // The same three column switchers are hidden as in update-details mode.
               OASwitcherBean SSwb =
                 (OASwitcherBean)webBean.findIndexedChildRecursive("ClnChSearchEnabledS");
                 SSwb.setRendered(false);
                 
               OASwitcherBean SESwb =                
                 (OASwitcherBean)webBean.findIndexedChildRecursive("ClnChDisplayEventsScrS");
                 SESwb.setRendered(false);
                 
               OASwitcherBean SRswb =                                
                 (OASwitcherBean)webBean.findIndexedChildRecursive("ClnChDisplayResultsTableS");
                 SRswb.setRendered(false);
                  
             OAWebBean childReturnNavigation =
             (OAWebBean)pageContext.getPageLayoutBean().getReturnNavigation();
              childReturnNavigation.setRendered(false);
            
        }
  }
  
   /**
    * Handles postbacks: the delete icon, the table's add-row event and the Apply button, in that
    * order. The delete case returns early after redirecting.
    */
   public void processFormRequest(OAPageContext pageContext,
                   OAWebBean webBean)
  
  
  {
    super.processFormRequest(pageContext, webBean);
    String strClassName =
    "oracle.apps.fnd.wf.cln.ch.properties.webui.ClnChEditPropertiesCO";
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    pageContext.writeDiagnostics(strClassName,
                                 "Entering " + strClassName +
                                 ".processRequest", OAFwkConstants.PROCEDURE);

        // event and source name the fired action and the bean that fired it. GuidParent and
        // GuidChild identify the header and detail row concerned.
        String event = pageContext.getParameter("event");

        
            
        String source = pageContext.getParameter("source");

        String parentGuid = pageContext.getParameter("GuidParent");

        String childGuid = pageContext.getParameter("GuidChild");




// The delete icon does not delete anything itself. It opens a warning dialog whose answer comes
// back to processRequest.
if ((parentGuid != null) && (parentGuid.trim().length() != 0) &&
            "deleteDetails".equals(event)  ) {
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(strClassName, "Delete icon clicked", OAFwkConstants.STATEMENT);

          pageContext.getParameter("ClnChColumns");
            
		// Label of the detail row being deleted, shown in the warning message after unescaping.
		String disp = pageContext.getParameter("ClnChDisplayLabels");

                
                // Replace escaped spaces (%u0020) with plain spaces
                int i = 0;
                int j = 0;
                StringBuffer sb1 = new StringBuffer();;
                
                // Each pass copies the text before the next "%u0020" and a space, then skips the
                // six escape characters. For "Order%u0020Date", j=5 appends "Order" and " " and
                // sets i=11; the next search returns -1, and the tail "Date" is appended after the
                // loop, giving "Order Date".
                while((j = disp.indexOf("%u0020", i)) >= 0)
                {

                        sb1.append(disp.substring(i, j));
                        sb1.append(" ");
                        i = j + "%u0020".length();

                }

                sb1.append(disp.substring(i));


            // The unescaped label fills the DISP token of the warning message.
            MessageToken tokens[] = { new MessageToken("DISP",sb1.toString())};
            OAException Msg = new OAException("FND","ECX_DISPLB_DTLS_DEL_WARN",tokens);


   

               // Yes link: operation deleteDetails with confirm=yes, the only combination that
               // processRequest's delete branch accepts.
               String redirectURL2 = "OA.jsp?page=/oracle/apps/fnd/wf/cln/webui/CLN_CH_DISPLAY_EDIT_SETUP";
                redirectURL2 = redirectURL2 + "&parentGuid=" + parentGuid;
                redirectURL2 = redirectURL2 + "&childGuid=" + childGuid;
                redirectURL2 = redirectURL2 + "&operation=deleteDetails";
                redirectURL2 = redirectURL2 + "&confirm=yes";
                redirectURL2 = redirectURL2 + "&retainAM=Y";
                redirectURL2 = redirectURL2 + "&OAPB=CLN_SCTC_BRAND";

               // No link: operation NoUpdateDetails with confirm=no, which redisplays the details
               // without deleting.
               String redirectURL3 = "OA.jsp?page=/oracle/apps/fnd/wf/cln/webui/CLN_CH_DISPLAY_EDIT_SETUP";
                redirectURL3 = redirectURL3 + "&parentGuid=" + parentGuid;
                redirectURL3 = redirectURL3 + "&childGuid=" + childGuid;
                redirectURL3 = redirectURL3 + "&confirm=no";
                redirectURL3 = redirectURL3 + "&operation=NoUpdateDetails";
                redirectURL3 = redirectURL3 + "&retainAM=Y";
                redirectURL3 = redirectURL3 + "&OAPB=CLN_SCTC_BRAND";            



                // The "/OA_HTML/" prefix turns the relative page URLs into server paths. The first
                // URL is used for the yes choice and the second for no.
                OADialogPage dialogPage = new OADialogPage(OAException.WARNING,Msg,null,
                                            "/OA_HTML/" +redirectURL2 , "/OA_HTML/"+redirectURL3);
                pageContext.redirectToDialogPage(dialogPage);

              
             // Stops here so that the add-row and Apply checks below are not evaluated on the same
             // request after the dialog redirect.
             return;
               
        }
        
        // The event counts only when its source is the detail table named TableRN and the event is
        // addRows.
        if(((OATableBean)webBean.findIndexedChildRecursive("TableRN")).getName().equals(source)
        &&  "addRows".equals(event))
        {

        
              OAViewObject hdrVO =
              (OAViewObject)pageContext.getApplicationModule(webBean)
              .findViewObject("ClnChDisplayLabelsHdrVO");
              
              ClnChDisplayLabelsDtlVOImpl dtldImpl =
	      (ClnChDisplayLabelsDtlVOImpl)pageContext.getApplicationModule(webBean)
              .findViewObject("ClnChDisplayLabelsDtlVO");
              
              // The new detail row is tied to whichever header row is current, as set by
              // processRequest in update-details mode.
              Raw hdrkey = (Raw)hdrVO.invokeMethod("getCurrentRowGuid",null);
              
              // Generates a fresh key for the new detail row, made current by first() as in
              // processRequest.
              OAViewObject sysGuidVO =
                 (OAViewObject)pageContext.getApplicationModule(webBean)
                 .findViewObject("ClnSysGuidVO");
                 sysGuidVO.executeQuery();
                 sysGuidVO.first();
                 dtldImpl.insertAddRow(
                    (Raw)sysGuidVO.getCurrentRow().getAttribute("SysGuid"),hdrkey);
              
     
       }
       
       
       // Apply is detected by its parameter being present in the request.
       if (pageContext.getParameter("Apply") != null) {
       // Session value written by processRequest, which tells which mode the Apply came from.
       String action = (String)pageContext.getSessionValue("action");
       
          if (((action != null) && (action.trim().length() != 0)) &&
                         ((action.equals("CreateDisplayHdr") ||
             (action.equals("UpdateDisplayHdr")))))   
        
            {
        

                    
                    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                        pageContext.writeDiagnostics(strClassName, "Apply Button clicked", OAFwkConstants.STATEMENT);
                        
               
                    String StdVal = pageContext.getParameter("ClnChCollabStandard");
                    String AppVal = pageContext.getParameter("ClnChApplicationId");
                    String CollVal = pageContext.getParameter("ClnChCollaborationType");

                    
                    // When all three header choices are blank, a warning is shown and the method
                    // returns before committing.
                    if (((AppVal == null) || (AppVal.trim().length() == 0)) &&
                          ((CollVal == null) || (CollVal.trim().length() == 0)) && ((StdVal == null) || (StdVal.trim().length() == 0)))
                      {
                        OAException NoSelect =
                          new OAException("FND", "ECX_NO_DATA_ENTRY", null, OAException.WARNING, null);

                        pageContext.putDialogMessage(NoSelect);
                        
                         return;
                    }
                    
                        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                        {
                        StringBuffer msgBuf = new StringBuffer();
                        msgBuf.append("Apply buttion is pressed with the following user choice:");
                        msgBuf.append("Coll Standard  : " +StdVal);
                        msgBuf.append("Application    : " +AppVal);
                        msgBuf.append("Coll Type      : " +CollVal);
                        pageContext.writeDiagnostics(strClassName, msgBuf.toString(), OAFwkConstants.STATEMENT);
                        }
                        
                    // ClnChDisplayLabelsHdrVOVAL is queried with the three choices. Any matching
                    // row means a setup with the same standard, application and collaboration type
                    // already exists.
                    OAViewObject valVO =
                      (OAViewObject)pageContext.getApplicationModule(webBean)
                        .findViewObject("ClnChDisplayLabelsHdrVOVAL");
                        
                       valVO.invokeMethod("queryVal",new Serializable[] { StdVal,AppVal,CollVal });
                       
                   
                    
                     if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                            pageContext.writeDiagnostics(strClassName,"Get the Row Count ->"+valVO.getRowCount(),OAFwkConstants.STATEMENT);

                    if ((valVO.getRowCount() > 0) )
                    {
                              
                    
                      OAException Duplicate =
                             new OAException("FND",
                             "ECX_DUPLICATE_DISPLAY_SETUP",
                                null, OAException.ERROR, null);

                            
                           // Throwing the error ends the request with the message, so the commit
                           // and redirect below do not run.
                           throw Duplicate;

                    }
            }
       
                    // The commit runs for every Apply that reaches this point, including modes
                    // whose action skipped the checks above.
                    pageContext.getApplicationModule(webBean)
                      .getOADBTransaction()
                      .commit();
                      
                    // The action is reset to Display before the redirect to the setup list page,
                    // which keeps the application module through retainAM=Y.
                    pageContext.putSessionValue("action", "Display");

                    String redirectURL = "OA.jsp?page=/oracle/apps/fnd/wf/cln/webui/CLN_CH_DISPLAY_SETUP";
                    redirectURL = redirectURL + "&retainAM=Y";
                    redirectURL = redirectURL + "&OAPB=CLN_SCTC_BRAND";
                    pageContext.setRedirectURL(redirectURL, true);
                    
       }
       

       
    }

}
