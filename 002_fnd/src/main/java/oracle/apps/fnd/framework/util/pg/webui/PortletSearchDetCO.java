package oracle.apps.fnd.framework.util.pg.webui;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 * PortletSearchDetCO Controller
 *
 */
public class PortletSearchDetCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: PortletSearchDetCO.java 120.0 2009/07/17 09:41:08 relmgr noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.pg.webui");


    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        //get application module
        OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

        //document names hash map carrying document names selected for portlet creation
        HashMap documents = new HashMap();
   
        // searchBased decides the source of the documents. "Y" takes the AM's selection, and "N"
        // takes the session table narrowed to docName. Any other value, including null, leaves
        // documents empty and leads to the no-selection message.
        if("Y".equals((String)pageContext.getSessionValue("searchBased")))
        {
            documents = getSelectedRows(pageContext, webBean);
        }
        else if( "N".equals((String)pageContext.getSessionValue("searchBased")) )
        {
            String docName = pageContext.getParameter("docName");
                                                
            // When searchBased is "N", documentNameTbl must be in the session and docName must be
            // non-null, because both are dereferenced below.
            HashMap tblDoc = (HashMap)pageContext.getSessionValue("documentNameTbl");       
            
            // Loop through and remove rest of names other then selected one
            Iterator it = null;
            // Entries are removed through the iterator. Calling tblDoc.remove inside this loop
            // would throw ConcurrentModificationException.
            it = tblDoc.keySet().iterator();
            
            while( it.hasNext() )
            {
                // For example, keys {A, B, C} with docName B leave only B. If docName matches no
                // key, the map ends up empty.
                if( !docName.equals((String)it.next()) )
                {
                   it.remove(); 
                }
            }//WHILE LOOP
            documents = tblDoc;
            
        }
        
        String regionName = (String)pageContext.getSessionValue("REGIONNAME");
      
        String basePageUrl = (String)pageContext.getSessionValue("BASEPAGEURL");
      
        String jradRef = (String)pageContext.getSessionValue("JRADREF");

        //if no files are selected
        if( documents.isEmpty() )
        {         
            //showing exception to user
            OAException noRowsSelected = new OAException("AK", "FWK_SEL_RGN_LINE", null, OAException.ERROR, null);           

            // The message is queued before the forward to PortletSearchPG, which does not retain
            // the AM, so that it shows on the search page.
            pageContext.putDialogMessage (noRowsSelected);

            //forward immediately
            pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/framework/util/pg/webui/PortletSearchPG",
                                           null,
                                           OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                           null,
                                           null,
                                           false, // Do not retain AM
                                           "N");     
        }//if no record is selected
      
        //Call App Module to initialise - initSelectedRegToPortlet
        am.invokeMethod("initSelectedRegToPortlet",new Serializable[]{documents},new Class[]{HashMap.class}); 
      
        //Call populateSelectedRegToPortletVO        
        am.invokeMethod("populateSelectedRegToPortletVO"); 

    }

    /**
     * processFormRequest
     *
     * @param pageContext
     * @param webBean
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        
        //get application module
        OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
    
        Boolean isRegModelStructInvalid = Boolean.FALSE; 
        
        String event = pageContext.getParameter("event");
        String source = pageContext.getParameter("source");

        
        // This follows the same rule as the popup: create only on the create button, and the AM's
        // validation must return a non-null Boolean.
        if(pageContext.getParameter("createButton") != null &&
            (Boolean)am.invokeMethod("validateAllFormFuncNameInDB") )
        {            
            //Call App Module Method - createPortlertFunction() to create portlet function            
            if(!createPortletFunction(pageContext, webBean))
            {
                // A false result ends the request before any forward, so neither success page is
                // reached.
                throw new OAException("Portlet function creation failed. Please contact your System Administration.", OAException.ERROR);
            }

            //If process is initiated from search page
            if("Y".equals((String)pageContext.getSessionValue("searchBased")))
            {
                
                //create a HashMap and add key value pair to it
                com.sun.java.util.collections.HashMap tblMap = new com.sun.java.util.collections.HashMap(1);
                // The key is spelled as is, and the receiving page must use the same spelling. The
                // fully qualified type is needed because this file imports java.util.HashMap.
                tblMap.put("portleFuncCreated","Y");
                
                //redirect user with success message
                pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/framework/util/pg/webui/PortletSearchPG",
                                               null,
                                               OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                               null,
                                               tblMap,
                                               false,
                                               "N");
            }
            else
            {//If process is not initiated from search page
                //Confirm user with Message
                OAException confMessage = new OAException("FND", "REGION_CONF_MSG", null, OAException.CONFIRMATION, null);
                        
                //redirect use to confirm page
                pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/framework/util/pg/webui/ConfirmPortletPG",
                                               null,
                                               OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                               null,
                                               null,
                                               true,
                                               "N");
            } 
        }
        
        // Cancel is checked independently of the create branch.
        if(pageContext.getParameter("cancelButton") != null)
        {
           redirectToDialog(pageContext, webBean); 
        }
        
        
        //Event is validateFuncName
        if( "validateFuncName".equals(event) && "tbl_functionName".equals(source) )
        {
            // pRegionName selects the row whose function name is fetched and validated.
            String pRegionName = pageContext.getParameter("pRegionName");
                       
            //Fetch Function Name From VO
            String actFunctionName = (String)am.invokeMethod("getFunctionName",new Serializable[]{pRegionName});
          
            
            // An empty name and a null name are both reported as "NULLUI". The checks below still
            // run if throwFormFuncErr returns normally.
            if( ("".equals(actFunctionName) || ( null == actFunctionName)) )
            {
                am.invokeMethod("throwFormFuncErr",new Serializable[]{(String)null,"NULLUI"});
            }
            
            // The same one-element argument array is passed to both the UI check and the DB check.
            Serializable parameterUI[] = {actFunctionName};              
            
            //Validate Function Name - Form Function in UI
            if ( !(Boolean)am.invokeMethod("validFormFuncNameInUI",parameterUI) )
            {
                // The UI check runs before the DB check, so a name that fails both is reported as
                // "UI" first.
                am.invokeMethod("throwFormFuncErr",new Serializable[]{actFunctionName,"UI"});
            } 
          
          //Validate Function Name - Form Function in DB
            if ( !(Boolean)am.invokeMethod("validFormFuncNameInDB",parameterUI) )
            {
                am.invokeMethod("throwFormFuncErr",new Serializable[]{actFunctionName,"DB"});
            } 
        }
        
        
    }

    /**
     * createPortletFunction
     * @param pageContext 
     * @param webBean 
     * @return 
     */
    private Boolean createPortletFunction(OAPageContext pageContext, OAWebBean webBean)
    {  
        //get application module
        OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
                
        return (Boolean)am.invokeMethod("createPortletFunction");
        
    }//createPortletFunction


    /**
     * redirectToDialog
     * @param pageContext PageContext
     * @param webBean OAWebBean
     */
    public void redirectToDialog(OAPageContext pageContext, OAWebBean webBean) 
    {    
        OAException msg1 = new OAException("FND", "FND_CANCEL_WARNING"); 
        OAException msg2 = new OAException("FND", "FND_CANCEL_ALERT");        
        // Cancelling from this page leads back to PortletSearchPG, or to the current URL captured
        // below.
        String destPage = "OA.jsp?page=/oracle/apps/fnd/framework/util/pg/webui/PortletSearchPG";        
        String retUrl = pageContext.getCurrentUrl();           
       
        OADialogPage dialogPg = new OADialogPage(OAException.WARNING, msg1, msg2, destPage, retUrl);            
        dialogPg.setOkButtonToPost(true);  
        dialogPg.setNoButtonToPost(true);  
        dialogPg.setPostToCallingPage(true);          
        pageContext.redirectToDialogPage(OAException.WARNING, msg1, msg2, destPage, retUrl);        
       
    }

    /**
    * Get Selected Rows : Returns hashmap containing the document names selected, fetched from the application module
    *
    * @param pageContext
    * @param webBean
    * @return HashMap
    */
    private HashMap getSelectedRows(OAPageContext pageContext, OAWebBean webBean)
    {               
       //HashMap carrying document name selected for protlet conversion
       HashMap documents = new HashMap();       
       OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
       // The cast requires the AM to return a java.util.HashMap. This is not the
       // com.sun.java.util.collections.HashMap used for tblMap above.
       documents = (HashMap)am.invokeMethod("getSelectedDocumentName");     
       return documents;
    }

}//PortletSearchDetCO
