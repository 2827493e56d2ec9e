/*
 * Shows the details of one collaboration selected by the clnId request parameter. processRequest
 * turns off picklist caching for the document-owner and organization lists. When clnId is
 * non-blank, it scans ClnCHSearchVO for the row whose Collid matches and puts that row's Docno
 * into the page title. It then binds clnId into ClnCHDetailsVO and executes that query, showing
 * ECX_CH_ERROR if it fails. Form submissions get only the superclass behaviour.
 */
package oracle.apps.fnd.wf.cln.ch.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.jbo.domain.Number;

public class ClnCHDetailScreenCO extends OAControllerImpl
{
    public static final String RCS_ID =
                               "$Header: ClnCHDetailScreenCO.java 120.0 2005/10/06 19:30:06 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
                        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    String collaborationId="";

    String collid=pageContext.getParameter("clnId");

    String moduleName="oracle.apps.fnd.wf.cln.ch.webui.ClnCHDetailScreenCO";

    // The cast requires this controller to be attached to a page layout region; setTitle is called
    // on it later.
    OAPageLayoutBean reg = (OAPageLayoutBean)webBean;
    
    
     if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
	     pageContext.writeDiagnostics(moduleName,"...Entered processRequest in ClnCHDetailScreenCO...",OAFwkConstants.STATEMENT);
    
    
    //to disable pickList cache
    ((OAMessageChoiceBean)(webBean.findChildRecursive("ClnChDocumentowner"))).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)(webBean.findChildRecursive("ClnChOrg"))).setPickListCacheEnabled(false);   

     if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
	     pageContext.writeDiagnostics(moduleName,"...Collaboration ID received ..."+collid,OAFwkConstants.STATEMENT);
       
       
      // A blank or missing clnId skips both the title and the details query, so the page renders
      // with whatever the view objects already hold.
      if( !(collid == null || collid.trim().length() ==0) )
      {
  
      //Setting Page Title:
      
        OAViewObject searchvo=(OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ClnCHSearchVO");  
        searchvo.setWhereClauseParams(null);
        searchvo.setWhereClause(null); 
        // Makes the first row current so the scan starts at the top; if there are no rows,
        // getCurrentRow is null and the title is left unchanged.
        searchvo.first();
        
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
	      	pageContext.writeDiagnostics(moduleName,"...View obtained using ClnCHSearchVO...",OAFwkConstants.STATEMENT);
        
        
        
        while(searchvo.getCurrentRow() != null){
           // Collid is read as an oracle.jbo.domain Number and compared as exact text, so Collid
           // 1234 matches clnId "1234" but not " 1234" or "01234".
           if( (((Number)searchvo.getCurrentRow().getAttribute("Collid")).stringValue()).equals(collid) )
           {
               String docnum = (String)searchvo.getCurrentRow().getAttribute("Docno");
               
               MessageToken[] tokens = { new MessageToken("DOCNUM", docnum,true) };
             
               // The title comes from a message with the matched document number as DOCNUM, and
               // the loop stops at the first match.
               reg.setTitle( reg,  pageContext.getMessage("FND","ECX_CH_EVENT_PG_TITLE",tokens));
             
               break;
          }
          else
          {
              // The loop relies on getCurrentRow becoming null once next moves past the last row,
              // which ends the scan without a match.
              searchvo.next();
          }
       }
      
      //Querying the collaboration details
  
      
	  OAViewObject vo=(OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ClnCHDetailsVO");
	  
	  // Clearing the parameters and the where clause first stops bindings left from an earlier
	  // request from being reused.
	  vo.setWhereClauseParams(null);
          vo.setWhereClause(null); 
          
          if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
	      	pageContext.writeDiagnostics(moduleName,"...View obtained using ClnCHDetailsVO...",OAFwkConstants.STATEMENT);
          
          if(!(collid == null || collid.equals("")) )
          {
            // clnId is bound to bind position 0 of the details query.
            vo.setWhereClauseParam(0,collid);
          }
        
          if(!(collaborationId == null || collaborationId.equals("")))
          {
            vo.setWhereClause(collaborationId);
          } 
          
          if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
	      	pageContext.writeDiagnostics(moduleName,"...where clause obtained as  ---"+collaborationId,OAFwkConstants.STATEMENT);
          
          try{
          
              if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
	      	pageContext.writeDiagnostics(moduleName,"...Before execute query....",OAFwkConstants.STATEMENT);
                vo.executeQuery();
               if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
	      	pageContext.writeDiagnostics(moduleName,"...After execute query....",OAFwkConstants.STATEMENT);
          }
          
          catch (Exception e)
        {
        
        if(pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
	         pageContext.writeDiagnostics(moduleName,"*****...EXCEPTION....****"+e,OAFwkConstants.EXCEPTION);
                    
                    
                   if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
	     	pageContext.writeDiagnostics(moduleName,"Exiting processRequest in ClnCHDetailScreenCO with exception...",OAFwkConstants.PROCEDURE);
     
                    pageContext.putDialogMessage(new OAException("FND","ECX_CH_ERROR",
                                                      null,OAException.ERROR, null));
                // Returning after queuing the error skips the success exit log; the page still
                // renders with the error message.
                return;
         
        }
          
          
           
          
     }//end of  if( !(collid == null || collid.trim().length() ==0) )
     
     if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
	     pageContext.writeDiagnostics(moduleName,"Exiting processRequest in ClnCHDetailScreenCO with success...",OAFwkConstants.PROCEDURE);
     
     
              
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
  }
}
