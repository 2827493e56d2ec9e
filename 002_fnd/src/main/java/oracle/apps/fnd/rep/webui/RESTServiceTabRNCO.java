/*
 * Drives the REST service tab of an interface page. processRequest reads the interface id from the
 * session and loads the interface's master row, method rows, design errors, WSDL URL and log
 * status; it then shows, hides or disables the deploy and undeploy controls according to the
 * deploy and activation letters it reads through IrepUtil. processFormRequest either forwards to
 * another page on an "event" parameter or, when RESTDeploy or RESTUnDeploy was pressed, stamps and
 * commits the selected method rows, sets a service status flag and calls ClientAccess to deploy or
 * undeploy, restoring the flag if that call fails. Both methods need the session value InterfaceId
 * to be a numeric string and the root application module to be an IntegrationRepositoryUIAMImpl. A
 * form request that goes past the event handling ends by reloading the current page, so
 * processRequest redraws the controls from the new flags.
 */
package oracle.apps.fnd.rep.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.isg.client.IREPException;
import oracle.apps.fnd.isg.impl.ClientAccess;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.InterfaceMasterVOImpl;
import oracle.apps.fnd.rep.server.InterfaceMasterVORowImpl;
import oracle.apps.fnd.rep.server.LogConfigurationStatusVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;

/**
 * Controller for Deploy, Undeploy checks and queries the status of the REST service 
 * if the REST service was already deployed
 */

public class RESTServiceTabRNCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: RESTServiceTabRNCO.java 120.0.12020000.15 2020/09/15 07:00:52 devuser noship $";
    /**
     * Runs once when the class loads, registering RCS_ID with VersionInfo; the field keeps the
     * returned flag.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Sets up the REST service tab for the interface held in the session.
     *@param pageContext the current OA page context
     *@param webBean the web bean corresponding to the region
     */
    @Override
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    	
        super.processRequest(pageContext, webBean);
        
        // Get the handle to the Deploy and Undeploy button bean
        // and if required rendered as false.
        OASubmitButtonBean deployBean =
            (OASubmitButtonBean)webBean.findIndexedChildRecursive("RESTDeploy");

        // Both buttons are fetched up front because each status branch below renders one of them
        // and hides or disables the other; they are used without a null check, so the region must
        // contain children with these ids.
        OASubmitButtonBean unDeployBean =
            (OASubmitButtonBean)webBean.findIndexedChildRecursive("RESTUnDeploy");

        Number classId = null;
        
        // Get the Interface ID from the session
       String idString = (String) pageContext.getSessionValue("InterfaceId");
       
        try {
        // The session value must parse as a number; a null or non-numeric InterfaceId such as
        // "12a" ends the request with this plain-text error before any query runs.
        classId = new Number(idString);
        } catch (Exception e) {
              throw new OAException("Interface id is not numeric.");
        }
       
        // Region-level module, used for the design errors, WSDL URL and log queries; the root
        // module fetched below holds the interface master and details view objects.
        OAApplicationModule am = pageContext.getApplicationModule(webBean);

         // Report errors raised during account provisioning
         OAViewObject vo = (OAViewObject)am.findViewObject("InterfaceDesignErrorsVO1");
         // The where clause is replaced before each query, so its single :1 placeholder takes the
         // interface id, passed as an int.
         vo.setWhereClause("CLASS_ID = :1");
         vo.setWhereClauseParam(0,classId.intValue());                 
         vo.executeQuery();

         // Only the first error row is reported: its ErrorCode is looked up as an FND message and
         // placed in EXC_MSG, its Operation goes into ACTION, and the combined
         // IREP_SOA_PROV_ACC_EXCEP text is queued as an error dialog without stopping the page.
         if(vo.getRowCount()>0){
             Row r = vo.first();
             String err = (String)r.getAttribute("ErrorCode");
             String action = (String)r.getAttribute("Operation");
             MessageToken[] tok ={
                        new MessageToken("EXC_MSG", pageContext.getMessage("FND",err,null)),
                        new MessageToken("ACTION", action)};
              
             OAException errMsg = new OAException("FND","IREP_SOA_PROV_ACC_EXCEP",tok, OAException.ERROR, null);
             pageContext.putDialogMessage(errMsg); 
         }

        IntegrationRepositoryUIAMImpl am1 =(IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();
        // Called through invokeMethod with the id as the only Serializable argument and its
        // runtime class as the parameter type, so the module method is matched on a single Number
        // parameter.
        am1.invokeMethod("initDerivedInterfaces",new Serializable[] {classId}, new Class[] {classId.getClass()});
        InterfaceMasterVOImpl interfaceMasterVO = (InterfaceMasterVOImpl)am1.findViewObject("InterfaceMasterVO");
        // initQuery positions the master view object on this interface; first() is used without a
        // null check, so the source table read below comes from that row.
        interfaceMasterVO.initQuery(classId);
        InterfaceMasterVORowImpl row3 = (InterfaceMasterVORowImpl)interfaceMasterVO.first();
        String sourceTable  = row3.getSrcTable();
                
        int derivedClassId = -1;
        String docType =  "RESTSERVICEDOC";
        // Returns the id of the RESTSERVICEDOC derived entry for this interface and source table;
        // the returned id binds the InterfaceWSDLUrlVO1 query further down.
        derivedClassId =  IrepUtil.createDerivedEntry(am.getOADBTransaction(), classId.intValue(), docType, sourceTable);

        // Loads the method rows of this interface; processFormRequest later filters these same
        // rows on SelectFlag when deploying.
        OAViewObject precompFunctionVO =
            (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("RESTMethodDetailsVO");
        precompFunctionVO.setWhereClause("IREP_CLASS_ID = :1");
        precompFunctionVO.setWhereClauseParam (0, classId);
        precompFunctionVO.executeQuery();

        // deployed and the two status letters are filled in by the IrepUtil calls below; isFailed
        // marks the branches that replace status with a message text, which is trimmed further
        // down.
        boolean  deployed =false;
        String status = null;
        String srvcAlia = null;
        boolean isFailed =false;
        
        ((OAMessageTextInputBean)webBean.findChildRecursive("ServiceAlias")).setText("");


        // If the details view object has not been queried, the dialog message is queued and the
        // method returns before any button is changed, so the buttons, WSDL link and log button
        // keep their region settings.
        if (!((InterfaceDetailsUIVOImpl)am1.findViewObject("InterfaceDetailsUIVO")).isExecuted()) {
            pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
            return;
        } else {
            // deployed is checked for the RESTSERVICEDOC entry, srvcAlia receives the
            // REST_DEPLOYED status letter and status the ACTIVATED letter; the branches below
            // compare those letters case-insensitively.
            deployed =
                IrepUtil.isDeployed(pageContext, classId.intValue(), docType);
            srvcAlia =
                IrepUtil.getServiceStatus(pageContext, classId.intValue(), "REST_DEPLOYED", docType);
            IrepUtil.isActive(pageContext, classId.intValue(), docType);

            status =  IrepUtil.getServiceStatus(pageContext, classId.intValue(), "ACTIVATED", docType);

        }
        
        String oaVersion = ClientAccess.getcodeline();
        // On the 121X codeline the method selection column is hidden; processFormRequest
        // compensates by setting SelectFlag to Y on every row in range before it filters on it.
        if(oaVersion!=null && oaVersion.equalsIgnoreCase("121X")){     
            webBean.findChildRecursive("SelectFlag").setRendered(false);
        }
               
        // The letters D and U are the same ones processFormRequest writes with
        // setServiceStatusFlag just before its deploy and undeploy calls; in either case the
        // matching button is shown disabled with an in-progress label and an information dialog
        // explains why it cannot be used.
        if ("D".equalsIgnoreCase(srvcAlia)) {
            isFailed = true;
            
            ((OAMessageTextInputBean)webBean.findChildRecursive("ServiceAlias")).setRendered(false);
            // Only one of the two buttons is rendered in this branch: undeploy is hidden and
            // deploy stays visible but disabled.
            unDeployBean.setRendered(false);
            deployBean.setRendered(true);
            deployBean.setDisabled(true);
            status =
                    pageContext.getMessage("FND", "IREP_SOA_SERVICE_STATUS_DEP",
                                           null);
            deployBean.setText(status);
            OAException mainException =
                new OAException("FND", "IREP_SOA_SERVICE_CANNOTBE_DEP",
                                    null, OAException.INFORMATION, null);
            pageContext.putDialogMessage(mainException);
                  
        } else if ("U".equalsIgnoreCase(srvcAlia)) {
            // Mirror of the D branch: deploy is hidden, and undeploy is shown disabled with the
            // undeploy status text as its label.
            isFailed = true;
            
            deployBean.setRendered(false);
            unDeployBean.setRendered(true);
            unDeployBean.setDisabled(true);
            status =
                    pageContext.getMessage("FND", "IREP_SOA_SERVICE_STATUS_UNDEP",
                                           null);
           
            unDeployBean.setText(status);
            OAException mainException =
                new OAException("FND", "IREP_SOA_SERVICE_CANNOTBE_UNDE",
                                    null, OAException.INFORMATION, null);
            pageContext.putDialogMessage(mainException);
                        
        }  else if (deployed) {
         
            // Deployed with no operation in progress: the deploy button goes, the read-only alias
            // row, verb cells, included-operations column and deployed-status text are shown, and
            // the editable alias field and selection column are hidden.
            deployBean.setRendered(false);
            ((OACellFormatBean)webBean.findChildRecursive("ServiceAliasPromptCell")).setRendered(true); 
            ((OAFormattedTextBean)webBean.findChildRecursive("RESTServiceStatusND")).setRendered(false); 
            ((OAFormattedTextBean)webBean.findChildRecursive("RESTServiceStatusD")).setRendered(true);           
            ((OACellFormatBean)webBean.findChildRecursive("RESTVerbCell")).setRendered(true); 
            ((OACellFormatBean)webBean.findChildRecursive("RESTVerbPromptCell")).setRendered(true);
            webBean.findChildRecursive("IncludedOperationsColumn").setRendered(true);
            webBean.findChildRecursive("SelectFlag").setRendered(false);
            ((OAMessageTextInputBean)webBean.findChildRecursive("ServiceAlias")).setRendered(false);
           ((OARowLayoutBean)webBean.findChildRecursive("VerbLayout")).setRendered(true);
           ((OARowLayoutBean)webBean.findChildRecursive("ServiceAliasRow")).setRendered(true);
            // Activation letters C and T hide the undeploy button and queue an information dialog;
            // for any other letter the undeploy button is left as the region defines it.
            if (( "C".equalsIgnoreCase(status)) ||
                ( "T".equalsIgnoreCase(status))) {
                unDeployBean.setRendered(false);
                 if ( "C".equalsIgnoreCase(status)) {
                     isFailed = true;
                     pageContext.getMessage("FND", "IREP_SOA_SERVICE_STATUS_ACT",
                                            null);
                     OAException mainException =
                         new OAException("FND", "IREP_SOA_SERVICE_CANNOTBE_ACT",
                                             null, OAException.INFORMATION,
                                             null);
                     pageContext.putDialogMessage(mainException);
                 } if ( "T".equalsIgnoreCase(status)) {
                     isFailed = true;
                     pageContext.getMessage("FND", "IREP_SOA_SERVICE_STATUS_RET",
                                            null);
                     OAException mainException =
                         new OAException("FND", "IREP_SOA_SERVICE_CANNOTBE_RET",
                                             null, OAException.INFORMATION,
                                             null);
                     pageContext.putDialogMessage(mainException);
                 }
            }
            // status is replaced by the retire ("T") or activation message text, so the substring
            // below never runs on the raw flag letter.
            status =
                    pageContext.getMessage("FND", "T".equalsIgnoreCase(status) ?
                                           "IREP_SOA_SERVICE_STATUS_RET" : "IREP_SOA_SERVICE_STATUS_ACT",
                                           null);
        } else {
            // Not deployed and no operation in progress: undeploy is hidden and the not-deployed
            // status text is shown, while the deploy button keeps its region settings.
            unDeployBean.setRendered(false);
            ((OAFormattedTextBean)webBean.findChildRecursive("RESTServiceStatusND")).setRendered(true);                
        }

        
        OAFormattedTextBean serviceStatus = null;
        
           // Runs only in the D, U, C and T cases, where status already holds message text; for a
           // text such as "Working..." statusFirst is "Working", which replaces the text of
           // RESTServiceStatusND, while a leading part equal to "N" leaves that text unchanged.
           if (isFailed) {
               // Show the status message text up to its "..." suffix
               String statusFirst = status.substring(0, status.indexOf("..."));
               serviceStatus = (OAFormattedTextBean)webBean.findChildRecursive("RESTServiceStatusND");
               if(!"N".equalsIgnoreCase(statusFirst)){
                   serviceStatus.setText(statusFirst);
               }
           }
           
        // Look up the WSDL URL of the derived REST entry
        OAViewObject requestsVO =
            (OAViewObject)am.findViewObject("InterfaceWSDLUrlVO1");
        // Bound to the derived entry id from createDerivedEntry, not the interface id, so the WSDL
        // row found belongs to the RESTSERVICEDOC entry.
        requestsVO.setWhereClause("DERIVED_CLASS_ID = :1");
        requestsVO.setWhereClauseParam (0,derivedClassId);
        requestsVO.executeQuery();

        OAViewObject logViewObj = (OAViewObject)am.findViewObject("LogConfigurationStatusVO1");
        
        if (logViewObj != null) {
            // The log view object's query has two bind positions and both take the interface id;
            // reset() moves the cursor before the first row so the next() call below returns the
            // first row.
            logViewObj.setWhereClauseParam(0, classId.intValue());
            logViewObj.setWhereClauseParam(1, classId.intValue());
            logViewObj.executeQuery();
            logViewObj.reset();
        }
        LogConfigurationStatusVORowImpl row = null;
        // The empty default means that, when no log row is returned, the design-log button keeps
        // its region settings.
        String restLogStatus = "";
        row = (LogConfigurationStatusVORowImpl)logViewObj.next();
        if (row != null) 
            restLogStatus = (String)row.getAttribute("Restenabled");
        if(restLogStatus!=null)  {
           // Only the word "enabled", in any letter case, renders the design-log button and sets
           // its destination.
           if(restLogStatus.toLowerCase().equals("enabled") ) {
                
                OAButtonBean restLogsButton = (OAButtonBean)webBean.findIndexedChildRecursive("restDesignLogs");
                int logInstanceId =0;
               
               // Character.getNumericValue('R') is 27, since letters A to Z map to 10 through 35,
               // so an interface id of 1000 gives log instance id 1027 in the log page URL.
               logInstanceId = classId.intValue() + java.lang.Character.getNumericValue('R');
               if(restLogsButton != null) {
                     // retainAM=Y keeps the current application module when the log details page
                     // is opened.
                     restLogsButton.setDestination("OA.jsp?page=/oracle/apps/fnd/soa/log/webui/WsLogDetailsPG&retainAM=Y&instanceId="+logInstanceId);
                    restLogsButton.setRendered(true);
               }
            }  
         }

        Row r = null;
        OALinkBean managePageLnk = null;
        OAFormattedTextBean srvcTxt = (OAFormattedTextBean)webBean.findChildRecursive("ServiceAliasValue");
        OAStaticStyledTextBean restPipeline = (OAStaticStyledTextBean)webBean.findChildRecursive("RESTPipeline");
      
        // The WSDL link, pipeline text and read-only alias are filled only when a WSDL row exists
        // for the derived entry and the interface is deployed; srvcAlia is reused here for the
        // alias value after its status letter was consumed above.
        if (requestsVO.getRowCount()>0 && deployed) {
        managePageLnk = (OALinkBean)webBean.findChildRecursive("RESTWSDLlink");
        managePageLnk.setRendered(true);
        restPipeline.setRendered(true);
        
        r = requestsVO.first();
        String wsdl = (String)r.getAttribute("WsdlUrl");
        srvcAlia= (String)r.getAttribute("ServiceAlias");
        srvcTxt.setValue(pageContext, srvcAlia);
        srvcTxt.setText(srvcAlia);
        managePageLnk.setDestination(wsdl);
        } 
   }

   @Override
   public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
       super.processFormRequest(pageContext, webBean);
       // MethodDetails and ServiceInterface forward to other pages; a null or any other event
       // falls through to the deploy and undeploy handling below.
       String recdEvent = pageContext.getParameter("event");
       
       IntegrationRepositoryUIAMImpl am =(IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();
        if(recdEvent != null){            
            if (recdEvent.equals("MethodDetails")) {    
                String methoId  = pageContext.getParameter("MethodIdParam");  
                String overlId  = pageContext.getParameter("OverloadIdParam");  
                
                Number methodId = null;
               
                Number overloadId = null;
            
                try {
                    // Both ids must parse; a null or non-numeric MethodIdParam or OverloadIdParam
                    // stops with this plain-text error before any forward.
                    methodId = new Number(methoId);
                    overloadId = new Number(overlId);
                } catch (Exception e) {
                    throw new OAException("Method id or Overlaod Id is not numeric.");
                }
              
						 PageForwarderUtil.forwardToMethodDetailsPage(methodId, overloadId,  pageContext);
              }
        if("ServiceInterface".equals(recdEvent)) {
            // The security interface is looked up by class name through the second master view
            // object, so InterfaceMasterVO, whose first row is read further down, is not
            // requeried.
            InterfaceMasterVOImpl interfaceMasterVO = (InterfaceMasterVOImpl)am.findViewObject("InterfaceMasterVO2");
                    interfaceMasterVO.initQuery("oracle.apps.fnd.services.rest.impl.security.AuthnServices"); 
                    InterfaceMasterVORowImpl row3 = (InterfaceMasterVORowImpl)interfaceMasterVO.first();
                    
                    // No matching row stops with this error instead of forwarding with a missing
                    // class id.
                    if (row3 == null){
                    throw new OAException("Security Details not initialized.");
                    }  
                
            PageForwarderUtil.forwardToInterfaceDetailsPage(row3.getClassId(), pageContext, true);  
            
        }
      
        }           
       
       // Same session lookup as processRequest; this class keeps no instance state, so each form
       // request reads InterfaceId again.
       Number classId = null;
       
       // Get the Interface ID from the session
       String idString = (String) pageContext.getSessionValue("InterfaceId");
      

       try {
           classId = new Number(idString);
       } catch (Exception e) {
           throw new OAException("Interface id is not numeric.");
       }

       // Re-runs the derived interface setup, then reads the master row without calling initQuery,
       // so first() relies on the query processRequest ran on InterfaceMasterVO.
       am.invokeMethod("initDerivedInterfaces",new Serializable[] {classId}, new Class[] {classId.getClass()});
       String name = null;
       InterfaceMasterVOImpl interfaceMasterVO1 = (InterfaceMasterVOImpl)am.findViewObject("InterfaceMasterVO");
       InterfaceMasterVORowImpl row4 = (InterfaceMasterVORowImpl)interfaceMasterVO1.first();

       String sourceTable  = row4.getSrcTable();
       int derivedClassId = -1;
       String docType =  "RESTSERVICEDOC";
       // Same derived entry call as processRequest; here the id is written into DerivedClassId of
       // each selected method row.
       derivedClassId =  IrepUtil.createDerivedEntry(am.getOADBTransaction(), classId.intValue(), docType, sourceTable);

       OAViewObject methodDetailsVO =
           (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("RESTMethodDetailsVO");

       OAApplicationModule am1 = pageContext.getApplicationModule(webBean);
       String deployParam = pageContext.getParameter("RESTDeploy");
       String undeployParam = pageContext.getParameter("RESTUnDeploy");
       String name1=null;
       // Only a press of either button enters the transaction below; any other submit goes
       // straight to the page refresh at the end.
       if (deployParam != null || undeployParam != null) {
       try{
           String serviceTy = "REST";
           InterfaceDetailsUIVOImpl interfaceDetailsVO = 
               (InterfaceDetailsUIVOImpl)((OAApplicationModuleImpl)pageContext.getRootApplicationModule()).findViewObject("InterfaceDetailsUIVO");
     
           // Same guard as processRequest; the details row also supplies the display name used as
           // INTERFACENAME in both confirmation messages.
           if (!interfaceDetailsVO.isExecuted()) {
               OAException mainException =
                   new OAException("This interface has not been initialized.");
               pageContext.putDialogMessage(mainException);
               return;
           } else {
               InterfaceDetailsUIVORowImpl r3 = (InterfaceDetailsUIVORowImpl)interfaceDetailsVO.first();
               name1 = r3.getDisplayName();
                
           }
           ClientAccess oBJ = new ClientAccess();
           if (deployParam != null) {
               name = "DEPLOY";                
                                   
               String isWebService = "Y"; 
               pageContext.putParameter("isWebService", isWebService);    
              
               String srvAls = pageContext.getParameter("ServiceAlias");
               // An empty alias stops with IREP_SERVICE_ALIAS_NOT_ENTERED and one that
               // IrepUtil.isAscii rejects with IREP_SERVICE_ALIAS_INVALID; both pass unchanged
               // through the OAException catch below.
               if (srvAls.length() ==  0) 
                   throw new OAException("FND", "IREP_SERVICE_ALIAS_NOT_ENTERED");
               if (!IrepUtil.isAscii(srvAls)) 
                   throw new OAException("FND", "IREP_SERVICE_ALIAS_INVALID");
               OAAdvancedTableBean methodsTable =  (OAAdvancedTableBean)webBean.findChildRecursive("MethodsTable");
               
               String oaVersion = ClientAccess.getcodeline();
               if(oaVersion!=null && oaVersion.equalsIgnoreCase("121X")){                   
                /**
                 * The select column is hidden on this codeline, so every
                 * method is marked as selected for deployment.
                */   
                   Row[]  _allRowsInRange = methodDetailsVO.getAllRowsInRange();
                   // Only the rows in the current range are marked, so on this codeline the rows
                   // fetched into the range are the ones treated as selected.
                   if(_allRowsInRange!=null && _allRowsInRange.length>0){
                       for(int i=0;i<_allRowsInRange.length;i++){
                           _allRowsInRange[i].setAttribute("SelectFlag", "Y");
                       }
                   }
               }
               
               // Selected rows are those with SelectFlag equal to Y; when there are none, the
               // table cache is cleared and IREP_NO_REST_SELECTION is raised before any row is
               // written.
               Row[] rows = methodDetailsVO.getFilteredRows("SelectFlag","Y");
               int rowCount =  rows.length;
               String idString1 =Integer.toString(derivedClassId);
               Number card = null;
               try {
                   // The derived id becomes a jbo Number through its decimal string, for example
                   // 512 becomes "512" and then Number 512, for the DerivedClassId attribute.
                   card = new Number(idString1);
               } catch (Exception e) {
                   throw new OAException("derivedClassIdNum id is not numeric.");
               }
               if(rowCount == 0){
                   methodsTable.clearCache(pageContext);
                   throw new OAException("FND", "IREP_NO_REST_SELECTION");
               }
               
               // Each selected row gets Pattern SY and HttpPost Y, copies of its class, function
               // and overload ids into the attributes that are saved, the user id, login id and
               // database date in the audit columns, and the derived id.
               for(int item =0; item<rowCount; item ++) {
                   
                   rows[item].setAttribute("Pattern", "SY");
                   rows[item].setAttribute("HttpPost", "Y");
                   rows[item].setAttribute("ClassId",  rows[item].getAttribute("IrepClassId"));
                   rows[item].setAttribute("FunctionId",rows[item].getAttribute("FunctionId1"));
                   rows[item].setAttribute("OverloadSeq",  rows[item].getAttribute("IrepOverloadSequence"));
                   rows[item].setAttribute("CreatedBy",  new Number(am1.getOADBTransaction().getUserId()));
                   rows[item].setAttribute("LastUpdatedBy",  new Number(am1.getOADBTransaction().getUserId()));
                   rows[item].setAttribute("CreationDate",  new Date(am1.getOADBTransaction().getCurrentDBDate()));
                   rows[item].setAttribute("LastUpdateDate",  new Date(am1.getOADBTransaction().getCurrentDBDate()));   
                   rows[item].setAttribute("LastUpdateLogin",  new oracle.jbo.domain.Number(am1.getOADBTransaction().getLoginId()));
                   rows[item].setAttribute("DerivedClassId",  card);  
                   
               }
               // Commits the region module's transaction, so the stamped rows are saved before the
               // status flag is set and the deploy call is made.
               am1.getTransaction().commit(); 
               
               if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                   pageContext.writeDiagnostics(this,
                                                "Calling IrepUtil.deployService for Class ID " +
                                                idString,
                                                OAFwkConstants.STATEMENT);
                              
               IrepUtil.getServiceStatus(pageContext, classId.intValue(), "REST_DEPLOYED", docType);
               OADBTransaction trans = am1.getOADBTransaction();
               // Reading, checking and setting the flag and the deploy call itself all run while
               // holding the monitor that getLock returns for this interface id.
               synchronized (getLock(classId.intValue())) {
                   String condnFortransAction = IrepUtil.getServiceStatusFlag(trans, classId.intValue(), docType, "DEPLOY");
                   // Null when no derived entry exists for this interface
                   if(condnFortransAction==null){
                           throw new OAException("There is no derived entry created for this interface");
                   }
                  
                   // The flag is set to D before the call, the letter processRequest treats as a
                   // deploy in progress; resetPreviousError and deletePreviousLogs then clear the
                   // interface's previous error and logs.
                   IrepUtil.setServiceStatusFlag(trans, classId.intValue(), docType, "D", "DEPLOY");
                   IrepUtil.resetPreviousError(trans, classId.intValue());
                   IrepUtil.deletePreviousLogs(trans, classId.intValue());      
                  try{                
                    oBJ.deployRESTService(pageContext, classId
                                                              .intValue(),
                                                          serviceTy, srvAls);
                  } catch (IREPException e) {
                  // On a failed deploy the flag goes back to N and handleException turns the
                  // exception into a page message; if handleException returns normally, execution
                  // continues to the confirmation below.
                  IrepUtil.setServiceStatusFlag(trans, classId.intValue(), docType, "N", "DEPLOY");
                  IREPException.handleException(pageContext, name, e);

                } catch (Exception e) {
                  IrepUtil.setServiceStatusFlag(trans, classId.intValue(), docType, "N", "DEPLOY");
                  IREPException.handleException(pageContext, name, e);
                }          
               }
               	                
               if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                   pageContext.writeDiagnostics(this, "Successfully executed IrepUtil.deployService for Class ID "+idString, OAFwkConstants.STATEMENT);
               
               // Display Dialog Message...
               MessageToken[] tokens = { new MessageToken("INTERFACENAME", name1)};
               // The confirmation names the interface by the display name read from the details
               // row.
               OAException mainException = new OAException("FND", "IREP_CONFIRM_DEPLOY", tokens, OAException.CONFIRMATION, null);
               pageContext.putDialogMessage(mainException);
             
               }  else if (undeployParam != null) {  
           
               name = "UNDEPLOY";
               
               IrepUtil.getServiceStatus(pageContext, classId.intValue(), "REST_DEPLOYED", docType);
               OADBTransaction trans = am1.getOADBTransaction();
               synchronized (getLock(classId.intValue())) {
               // Undeploy needs a flag that exists and is not N; the value read here is kept so it
               // can be written back if the undeploy call fails.
               String condnForTransAction = IrepUtil.getServiceStatusFlag(trans, classId.intValue(), docType, "DEPLOY");
               // Null when no derived entry exists for this interface
               if(condnForTransAction==null){
                       throw new OAException("There is no derived entry created for this interface");
               } else if(condnForTransAction.equalsIgnoreCase("N")) {
                    throw new OAException("FND", "IREP_UNDEPLOY_INVALID");
                }            
               
               IrepUtil.resetPreviousError(trans, classId.intValue());
               IrepUtil.deletePreviousLogs(trans, classId.intValue());
               // The flag becomes U for the length of the call, the letter processRequest treats
               // as an undeploy in progress.
               IrepUtil.setServiceStatusFlag(trans, classId.intValue(), docType, "U", "DEPLOY");
                try {
                  if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                       pageContext.writeDiagnostics(this,
                                                    "Calling IrepUtil.unDeployService for Class ID " +
                                                    idString,
                                                    OAFwkConstants.STATEMENT);

                  oBJ.unDeployService(pageContext, classId
                                                                  .intValue(),
                                                              serviceTy);
                } catch (IREPException e) {
                  // The flag read before the change, for example D, is restored instead of N, so a
                  // failed undeploy leaves the recorded state as it was.
                  IrepUtil.setServiceStatusFlag(trans, classId.intValue(), docType, condnForTransAction, "DEPLOY");
                  IREPException.handleException(pageContext, name, e);
                } catch (Exception e) {
                  IrepUtil.setServiceStatusFlag(trans, classId.intValue(), docType, condnForTransAction, "DEPLOY");
                  IREPException.handleException(pageContext, name, e);
                }
               }
               if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                   pageContext.writeDiagnostics(this, "Successfully executed IrepUtil.unDeployService for Class ID "+idString, OAFwkConstants.STATEMENT);

              
               // Display Dialog Message...
               MessageToken[] tokens = { new MessageToken("INTERFACENAME", name1)};
               OAException mainException = new OAException("FND", "IREP_CONFIRM_UNDEPLOY", tokens, OAException.CONFIRMATION, null); 
               
               pageContext.putDialogMessage(mainException);           
           }
       } catch (OAException e) {
           // OAExceptions, including the validation errors raised above, are rethrown unchanged;
           // any other exception becomes a page message through handleException, after which the
           // page refresh runs.
           throw e;
       } catch (Exception e) {
           IREPException.handleException(pageContext, name, e);
       }

       // Refresh the Page using Immediate Refresh
       pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
       }
   }

   // Lock object for serializing deploy/undeploy of an interface
   private Object getLock(int interfaceId) {
       // Both synchronized blocks use the monitor that JavaRESTServiceRNCO.getLock returns for the
       // given id, so the object that method returns decides which deploy and undeploy requests
       // wait for each other.
       return JavaRESTServiceRNCO.getLock(interfaceId);
   }

}
