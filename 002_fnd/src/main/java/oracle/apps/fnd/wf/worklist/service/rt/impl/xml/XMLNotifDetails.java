/*
 * Serves workflow notification details to a service layer as W3C DOM nodes and carries out the
 * actions a user takes on a notification. For reads, it looks up the notification's message type
 * and name, walks the metadata regions and views configured for that message, and hands
 * per-section function objects to a RequestProcessor. Those functions write into one XMLOutput
 * cached per thread, which is then serialized. For writes, it calls workflow PL/SQL or NtfUtil
 * through the module's transaction and commits. setProcessor and processParameters must run before
 * any other instance method, because nearly every path uses _restViewExecutor, _am or both.
 * getFullBody chains the read methods into one document.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.xml;

import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.WeakHashMap;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.apps.fnd.wf.worklist.internal.server.FullWorklistAMImpl;
import oracle.apps.fnd.wf.worklist.server.WorklistAMImpl;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Attribute;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Body;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Control;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Header;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Notificationdetails;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Result;
import oracle.apps.fnd.wf.worklist.service.rt.common.ntfdetails.INotificationDetails;
import oracle.apps.fnd.wf.worklist.service.rt.common.ntfdetails.ParamHandler;
import oracle.apps.fnd.wf.worklist.service.rt.common.ntfdetails.Parameters;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions.ActionHistory;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions.Attachment;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions.ControlAttributes;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions.DirectoryPartitions;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions.GetMoreInfoParticipants;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions.ItemTypes;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions.ProductDetail;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions.ProductHeader;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions.ResultResponses;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions.Users;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.artifacts.worklist.objects.XMLOutput;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.dataconverter.type.DefaultVOToXMLConverter;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.dataconverter.type.NameValueAttrsToXMLConverter;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.error.DataServiceException;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.processor.RequestProcessor;
import oracle.apps.fnd.wf.worklist.service.rt.server.ServiceRNRulesMDVORowImpl;
import oracle.apps.fnd.wf.worklist.service.rt.server.ServiceViewAttrsMDVORowImpl;
import oracle.apps.fnd.wf.worklist.service.rt.server.ServiceViewMDVORowImpl;
import oracle.apps.fnd.wf.worklist.service.rt.server.ServiceViewParamsMDVORowImpl;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds per-caller state in _am, _restViewExecutor and the per-thread output map, so one instance
 * is tied to the module set in processParameters.
 */
public class XMLNotifDetails implements INotificationDetails{
    public static final String RCS_ID = "$Header: XMLNotifDetails.java 120.0.12020000.36 2020/03/08 18:21:24 jdoe noship $";
    /**
     * Evaluated once when the class initializes; defining the constant registers RCS_ID with
     * VersionInfo as a side effect.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
    /**
     * Value stored under REGION_TYPE for the comments section that getHeader builds first.
     */
    private static final String COMMENTS = "COMMENTS";
    /**
     * Attribute name for the single answer entry that getRespondAttributes emits when the
     * signed-in user holds the notification's more-information role.
     */
    private static final String MO_INFO_ANSWER = "MOREINFO";
    /**
     * REASSIGN, DELEGATE and TRANSFER serve as both attribute name and type in getActionAttribute.
     * DELEGATE and TRANSFER also pick the PL/SQL procedure in reassign, where they are matched
     * ignoring case.
     */
    private static final String REASSIGN_TYPE = "REASSIGN";
    private static final String DELEGATE_TYPE = "DELEGATE";
    private static final String TRANSFER_TYPE = "TRANSFER";
    /**
     * Executes each function object passed to service. It stays null until setProcessor runs, and
     * every service call depends on it.
     */
    RequestProcessor _restViewExecutor = null;
    /**
     * Taken from the first request parameter in processParameters. The transaction, the view
     * objects and the nested WorklistAM, WorklistAM1 and FullWorklistAM modules are all reached
     * through it.
     */
    OAApplicationModule _am = null;
    
    /**
     * Per-thread XMLOutput cache read and filled by getOutput. Its keys are Thread objects held
     * weakly, so an entry can vanish once its thread is otherwise unreachable.
     */
    WeakHashMap outputObjs = new WeakHashMap();
    
    public void setProcessor(RequestProcessor restViewExecutor) {
        this._restViewExecutor = restViewExecutor;
    }   
    
    public void processParameters(Parameters params){
        
        Object[] parameters =   params.getParams();
        // Only element 0 is read, and it must be an OAApplicationModule or the cast throws
        // ClassCastException.
        _am = (OAApplicationModule) parameters[0];
    } 
    
    public org.w3c.dom.Node getSendAttributes(int notificationId){
        // Builds nothing and returns null; getAttachmentRefs, getAttachment and getBody do the
        // same.
        return null;
    }
    
    /**
     * Produces the control section: a new Control element is added to the first notification
     * details, and ControlAttributes fills it for the given id. getFullBody calls this method last
     * and returns its node.
     */
    public org.w3c.dom.Node getControlAttributes(int notificationId)throws Exception{
        OADBTransactionImpl txn = (OADBTransactionImpl)_am.getOADBTransaction();
        if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT)){
            txn.writeDiagnostics(this, "In method getControlAttributes()", OAFwkConstants.STATEMENT);    
        }
        
        XMLOutput xmlOutput = getOutput();
        xmlOutput.initialize();
        // getNotificationdetails must hold at least one entry after initialize, or get(0) throws.
        Notificationdetails notifDetails = xmlOutput.getNotificationdetails().get(0);
        notifDetails.getControl().add(new Control());
      ControlAttributes ctrlAttrs = new ControlAttributes();
      ctrlAttrs.setParameters(String.valueOf(notificationId));
      ctrlAttrs.setWfOut(xmlOutput);
        
        ProductHeader productHeader = new ProductHeader();
        // ProductHeaderAttrsToXMLConverter is an inner class, so it needs a ProductHeader instance
        // to be created; that instance serves only as its host here.
        xmlOutput.setDataToXMLConverter(productHeader.new ProductHeaderAttrsToXMLConverter());
              
        // ControlAttributes received xmlOutput through setWfOut, so the output is serialized only
        // after service returns.
        _restViewExecutor.service(ctrlAttrs);
        
        return xmlOutput.toXMLDoc();
    } 
    
    /**
     * Renders exactly the region whose id is ntfDtlId, applying the caller's hierarchy range and
     * params. The private overload writes into the shared per-thread output, and this method
     * serializes that output; the private method's return value is not used.
     */
    public org.w3c.dom.Node getDetail(int notificationId, int ntfDtlId, int lastUpdatedFrom, int lastUpdatedTo, String params)throws Exception{
        XMLOutput xmlOutput = getOutput();
        // WorklistAM is created under _am on first use. Later lookups by the same name, such as
        // the one in getRespondAttributes, then find this instance.
        ApplicationModule wlAppModule = _am.findApplicationModule("WorklistAM");    
        
        if(wlAppModule == null){
          wlAppModule = _am.createApplicationModule("WorklistAM", "oracle.apps.fnd.wf.worklist.server.WorklistAM"); 
        }      
        
        OAViewObject wlAttrVO = (OAViewObject) wlAppModule.findViewObject("MsgAttrVO");             
        // initQuery takes the notification id as a string. Range index 0 is read directly, so the
        // notification must have a message row there.
        wlAttrVO.invokeMethod("initQuery", new Serializable[] {String.valueOf(notificationId)});       
        OARow notifRow = (OARow)wlAttrVO.getRowAtRangeIndex(0);     
        String  msgType = (String)notifRow.getAttribute("MessageType");
        String msgName = (String)notifRow.getAttribute("MessageName");          

        OAViewObject worklistAppRegionVO = (OAViewObject)_am.findViewObject("ServiceRegionMDVO");
        // Clearing the cache and setting the range size to -1 makes getAllRowsInRange return every
        // region of the new query, not a page or rows left from an earlier message.
        worklistAppRegionVO.clearCache();   
        worklistAppRegionVO.setRangeSize(-1);
        worklistAppRegionVO.invokeMethod("initQuery", new Serializable[]{msgType,msgName});     
        Row[] appRegionRows = worklistAppRegionVO.getAllRowsInRange();  
            
            for(Row appRegionRow : appRegionRows){
                // Regions are matched by numeric id. For example, ntfDtlId 7 renders only the row
                // whose Regionid is 7, with reqdForExecution set to true.
                if((((oracle.jbo.domain.Number)appRegionRow.getAttribute("Regionid")).intValue()) == ntfDtlId)
                    getDetail(notificationId, Integer.parseInt(appRegionRow.getAttribute("Regionid").toString()), appRegionRow.getAttribute("Title").toString(), lastUpdatedFrom, lastUpdatedTo, appRegionRow.getAttribute("ContentType").toString(), params, true);
        }
   
        return xmlOutput.toXMLDoc();
    } 
    
    /**
     * Renders every view mapped to one region, provided the region's render rules allow it. For
     * each ENABLED view, a ProductDetail is configured and serviced into the shared output. The
     * method always returns null.
     */
    private org.w3c.dom.Node getDetail(int notificationId, int appRegionId, String appRegionName, int lastUpdatedFrom, 
                                       int lastUpdatedTo, String appRegionType, String params, boolean reqdForExecution) throws Exception{
        OAViewObject rnToViewVO = (OAViewObject)_am.findViewObject("ServiceRNToViewMDVO");              
        // A range size of -1 makes getAllRowsInRange return all view mappings of the region, not
        // just the first page.
        rnToViewVO.setRangeSize(-1);           
        rnToViewVO.invokeMethod("initQuery", new Serializable[] {Integer.toString(appRegionId)});
        Row[] ntfViewRows = rnToViewVO.getAllRowsInRange();
        // A region with no mapped views adds nothing to the output.
        if (ntfViewRows == null || ntfViewRows.length == 0)
              return null;
    
        Row[] ntfViewHierRows = null;
        // When either bound is -1, as it is when getFullBody calls, the hierarchy query is skipped
        // and ntfViewHierRows stays null, so no navigation rows are collected.
        if(lastUpdatedFrom != -1 && lastUpdatedTo != -1){
        OAViewObject viewHierVO = (OAViewObject)_am.findViewObject("ServiceViewHierarchyVO");              
        viewHierVO.setRangeSize(-1);           
        viewHierVO.invokeMethod("initQuery", new Serializable[] {Integer.toString(lastUpdatedFrom), Integer.toString(lastUpdatedTo), Integer.toString(appRegionId)});
        ntfViewHierRows = viewHierVO.getAllRowsInRange();
        }
        
       
        // fetch all ServiceRNRulesMDVO rows associated with the first view row of the region
        Row[] rnRulesViewRows = (((RowSet)ntfViewRows[0].getAttribute("ServiceRNRulesMDVO")).getAllRowsInRange());          
        // toArray with a typed array requires every row to be a ServiceRNRulesMDVORowImpl;
        // otherwise it throws ArrayStoreException.
        ServiceRNRulesMDVORowImpl[] ntfRnRowsImpl  = (rnRulesViewRows == null ? null : 
                                                      Arrays.asList(rnRulesViewRows).toArray(new ServiceRNRulesMDVORowImpl[0]));
      
        // evaluate ServiceRNRulesMDVO rules to determine if an notification detail region is to be rendered 
        boolean ntfRegionRenderFlag = false;
        // The rules act as alternatives, and the first one that reports rendered stops the loop.
        // With rules A, B and C where only B is true, the loop stops at i = 1 and the region
        // renders.
        for (int i = 0; (ntfRnRowsImpl != null && i < ntfRnRowsImpl.length); i++) {
            ntfRegionRenderFlag = ntfRnRowsImpl[i].isRendered(notificationId);
            if(ntfRegionRenderFlag == true) break;
        }
        
        // A region whose rules all failed is skipped, while a region with zero rules always
        // renders.
        if(ntfRnRowsImpl.length>0 && !ntfRegionRenderFlag)                         
              return null;
        
        Row[] tempViewParamRows = null;
        Row[] tempViewAttrRows = null;
        XMLOutput xmlOutput = getOutput();
        
       
        for(int k=0; k<ntfViewRows.length; k++){
            

            // The ViewId of view k, compared below with each hierarchy row's TargetViewId.
            oracle.jbo.domain.Number viewIds = (oracle.jbo.domain.Number)ntfViewRows[k].getAttribute("ViewId");

            // hierarchy rows targeting this view; rows without a target apply to every view
            ArrayList tempNavigationRows = new ArrayList();    
            if(ntfViewHierRows != null){  
                for(int ii=0; ii<ntfViewHierRows.length; ii++){
                    if(((oracle.jbo.domain.Number)ntfViewHierRows[ii].getAttribute("TargetViewId")) != null){
                        // For example, view 12 keeps the hierarchy rows whose TargetViewId is 12
                        // and ignores one that targets view 30.
                        if(((oracle.jbo.domain.Number)ntfViewHierRows[ii].getAttribute("TargetViewId")).intValue() == viewIds.intValue())            
                            tempNavigationRows.add((ntfViewHierRows[ii]));
                        }
                    else{
                        for(int ip=0; ip<ntfViewHierRows.length; ip++){
                            tempNavigationRows.add((ntfViewHierRows[ip]));
                        }
                    }
                }
            }
            
            // Only the first ServiceViewMDVO row linked to this view is read, through next().
            Row ntfRegionViewRow = ((RowSet)ntfViewRows[k].getAttribute("ServiceViewMDVO")).next();            
            tempViewParamRows = (((RowSet)ntfViewRows[k].getAttribute("ServiceViewParamsMDVO")).getAllRowsInRange());      
            tempViewAttrRows = (((RowSet)ntfViewRows[k].getAttribute("ServiceViewAttrsMDVO")).getAllRowsInRange());  
                
            // convert fetched view rows to their row implementation types
            ServiceViewMDVORowImpl[] ntfRegionRowsImpl = (ntfRegionViewRow == null ? null : 
                                                          Arrays.asList(new Row[]{ntfRegionViewRow}).toArray(new ServiceViewMDVORowImpl[0]));
            ServiceViewParamsMDVORowImpl[] ntfRegionViewParamsRowImpl = (tempViewParamRows == null ? null : 
                                                                         Arrays.asList(tempViewParamRows).toArray(new ServiceViewParamsMDVORowImpl[0]));
            ServiceViewAttrsMDVORowImpl[] ntfRegionViewAttrsRowImpl = (tempViewAttrRows == null ? null : 
                                                                       Arrays.asList(tempViewAttrRows).toArray(new ServiceViewAttrsMDVORowImpl[0]));
            // The parameter and attribute rows are attached to the view row before ProductDetail
            // receives it through setServiceView.
            ntfRegionRowsImpl[0].setViewParams(ntfRegionViewParamsRowImpl);
            ntfRegionRowsImpl[0].setViewAttributes(ntfRegionViewAttrsRowImpl);
            
            // for each list of views of an appRegion
            ProductDetail productDetail = new ProductDetail();
            // For a HEADER region, the region type also becomes the detail's name, and execution
            // is forced even when getFullBody passed false.
            if("HEADER".equalsIgnoreCase(appRegionType)){
                  productDetail.setName(appRegionType);
                  reqdForExecution = true; // always execute the 'Header' section
            }
                
            // Views whose Status is not ENABLED, compared ignoring case, are skipped but still
            // reach the toXMLDoc call below.
            if(ntfRegionViewRow.getAttribute("Status").toString().equalsIgnoreCase("ENABLED")){
              Object executionName = ntfRegionViewRow.getAttribute("Title");
              Object executionDesc = ntfRegionViewRow.getAttribute("Description");
                
              if(executionName!=null)
                productDetail.setExecName(executionName.toString()); 
                
              if(executionDesc!=null)  
                productDetail.setExecDesc(executionDesc.toString());
                
              Object targetRegionID = ntfRegionViewRow.getAttribute("TargetRegionId");
                
              // When TargetRegionId is present it must parse as an int, or NumberFormatException
              // is raised.
              if(targetRegionID!=null)
                productDetail.setReference(Integer.parseInt(targetRegionID.toString()));
              // reqdForExecution is the method parameter, so once a HEADER region sets it to true,
              // it stays true for every later view in this call.
              productDetail.setIsExecute(reqdForExecution);
              // REGION_NAME, REGION_TYPE and REGION_ID pass the region's Title, ContentType and id
              // into the function as named values.
              productDetail.setValue("REGION_NAME",appRegionName);
              productDetail.setValue("REGION_TYPE",appRegionType);
              productDetail.setValue("REGION_ID", Integer.toString(appRegionId));
                
              productDetail.setServiceView(ntfRegionRowsImpl[0]);
              productDetail.setWfOut(xmlOutput);
                
              // The generic view-object converter is set on the shared output before this view's
              // function is serviced.
              xmlOutput.setDataToXMLConverter(new DefaultVOToXMLConverter());              
                
              ParamHandler paramhandler = new ParamHandler(notificationId);             
              // formatParams receives the view's parameter rows, the navigation rows collected
              // above, and the raw params string, which is null when getFullBody is the caller.
              paramhandler.formatParams(_am, ntfRegionViewParamsRowImpl, tempNavigationRows, params); 
                
              _restViewExecutor.service(productDetail);             
            }
          // Serializes after each view; the resulting node is not kept here.
          xmlOutput.toXMLDoc();
        }                    

        // Callers read the shared per-thread output, not this value.
        return null;
    }
    
    /**
     * Lists the responses the signed-in user may give. A closed notification gets no responses. A
     * user who holds the more-information role gets one answer entry. Anyone else gets the lookup
     * codes from WFResultAttrVO1.
     */
    public org.w3c.dom.Node getRespondAttributes(int notificationId)throws Exception{
       XMLOutput xmlOutput = getOutput();      
       xmlOutput.initialize();
                
       OADBTransactionImpl txn = (OADBTransactionImpl)_am.getOADBTransaction();
       Result resultAttr = new Result();
       Notificationdetails notifDetails =  xmlOutput.getNotificationdetails().get(0);
       // An empty Result is attached before the early returns below, so those returns still leave
       // it in place.
       notifDetails.getResult().add(resultAttr); 
       if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT)){
           txn.writeDiagnostics(this, "In method getRespondAttributes()", OAFwkConstants.STATEMENT);  
       }
       // WorklistAM is only looked up here, never created, and the first row of NtfAttrVO is read
       // as it stands. Both must already exist, because this method runs no query on NtfAttrVO.
       ApplicationModule wlAM = _am.findApplicationModule("WorklistAM");
       OAViewObject ntfAttrVO = (OAViewObject)wlAM.findViewObject("NtfAttrVO"); 
       OARow oarow = (OARow)ntfAttrVO.first();
       String status = (String)oarow.getAttribute("Status");
       // A null status is treated like OPEN. Any other status, such as CLOSED, returns with the
       // Result still empty.
       if(status!=null && !"OPEN".equalsIgnoreCase(status))
               return xmlOutput.toXMLDoc();
       
       
       Object moreInfoRole = oarow.getAttribute("MoreInfoRole");  
      if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
          txn.writeDiagnostics(this, "Number of Rows: "+ ntfAttrVO.getFetchedRowCount()+" Status of desired Notification: "+status+ " MoreInfoRole: "+moreInfoRole, OAFwkConstants.STATEMENT);
      // If the user name matches MoreInfoRole, ignoring case, the only entry offered is the
      // MOREINFO answer with id 0 and the label Provide Information.
      if(moreInfoRole!=null && ((moreInfoRole.toString()).equalsIgnoreCase(_am.getOADBTransaction().getUserName()))) {
              Attribute resultAttrs = new Attribute();
              resultAttr.getAttribute().add(resultAttrs);
              resultAttrs.setId("0");
              resultAttrs.setName(MO_INFO_ANSWER);
              resultAttrs.setType("ANSWER");
              resultAttrs.setValue("Provide Information");
        return xmlOutput.toXMLDoc();  
      }         
       
       // Name-value conversion is set before ResultResponses is serviced, replacing whatever
       // converter was there before.
       xmlOutput.setDataToXMLConverter(new NameValueAttrsToXMLConverter());
       
       ResultResponses resultResponses = new ResultResponses();
       String VOName = "WFResultAttrVO1";       
       // Three seven-entry descriptors, one each for the LookupCode, Label and Category attributes
       // of WFResultAttrVO1, numbered 0 to 2 in their fourth entry.
       String[][] viewAttrs = new String[][] {
               new String[] { "LookupCode", "Lookup Code",
                              "String", "0", null, null,
                              "Lookup Code" },
               new String[] { "Label", "Meaning", "String",
                              "1", null, null, "Meaning" },
               new String[] { "Category",
                              "Category", "String", "2",
                              null, null, "Category" } };
       // The notification id string is the only query parameter, and it is bound through the VO's
       // initQuery method.
       resultResponses.setParameters(String.valueOf(notificationId));
       resultResponses.setVOName(VOName);
       resultResponses.setImplMethod("initQuery");
       resultResponses.setViewAttributes(viewAttrs);
       resultResponses.setWfOut(xmlOutput);
                
       _restViewExecutor.service(resultResponses);
                
       
       return xmlOutput.toXMLDoc();
    }
    
    public org.w3c.dom.Node getAttachmentRefs(int notificationId){
        return null;
    }
    
    public org.w3c.dom.Node getAttachment(int notificationId){
        return null;
    }
    
    public org.w3c.dom.Node getBody(int notificationId){
        return null;
    }

    /**
     * Builds the full notification body on one per-thread output, in this order: header, root
     * regions, standalone action history when needed, responses, attachment count, actions, and
     * finally controls. The control call's node is the result.
     */
    public org.w3c.dom.Node getFullBody(int notificationId)throws Exception{
      try{
          boolean actionHistoryAvailable = false;
          
          OADBTransactionImpl oaDBTransaction = (OADBTransactionImpl)_am.getOADBTransaction();
          // This call is made on behalf of an outside caller, so it gives the thread a fresh
          // output. The later calls originate in this class and reuse that output.
          getOutput();   
          getHeader(notificationId);
          
          // WorklistAM is looked up but not created here, so it must already exist under _am.
          ApplicationModule wlAppModule = _am.findApplicationModule("WorklistAM");    
          
          OAViewObject wlAttrVO = (OAViewObject) wlAppModule.findViewObject("MsgAttrVO"); 
          
          wlAttrVO.invokeMethod("initQuery", new Serializable[] { String.valueOf(notificationId) });
          OARow notifRow = (OARow)wlAttrVO.getRowAtRangeIndex(0);     
          String msgType = (String)notifRow.getAttribute("MessageType");
          String msgName = (String)notifRow.getAttribute("MessageName");
          
          if(oaDBTransaction.isLoggingEnabled(OAFwkConstants.STATEMENT)){
          oaDBTransaction.writeDiagnostics(this, "In method getFullBody()", OAFwkConstants.STATEMENT);
          oaDBTransaction.writeDiagnostics(this, "Notification: "+notificationId+" Application Module: "+wlAppModule.getFullName()+" VO: "+wlAttrVO, OAFwkConstants.STATEMENT);
          oaDBTransaction.writeDiagnostics(this, "MessageType: "+msgType+" MessageName: "+ msgName, OAFwkConstants.STATEMENT);
          }
          
          OAViewObject worklistAppRegionVO = (OAViewObject)_am.findViewObject("ServiceRegionMDVO");
          
          // The region cache is cleared and the range made unbounded, so the loop sees every
          // region for this message type and name.
          worklistAppRegionVO.clearCache();   
          worklistAppRegionVO.setRangeSize(-1);
          worklistAppRegionVO.invokeMethod("initQuery", new Serializable[] { msgType, msgName });      
          Row[] appRegionRows = worklistAppRegionVO.getAllRowsInRange();  
                
          for (Row appRegion : appRegionRows) {
              Object objRegionEnabled = appRegion.getAttribute("Status"); 
              if (objRegionEnabled.toString().equalsIgnoreCase("ENABLED")) { // only ENABLED regions are displayed
                  Object objRegionHeader = appRegion.getAttribute("Root");
                  // A region with no Root value, or with any value other than N or No (ignoring
                  // case), counts as root and is rendered. For example, Y or an empty value
                  // renders, while no does not.
                  if(objRegionHeader == null || ( !"N".equalsIgnoreCase(objRegionHeader.toString()) && !"No".equalsIgnoreCase(objRegionHeader.toString()))){                      
                      // The update range -1, -1 and null params skip the hierarchy query and extra
                      // parameters. Execution is not required unless the region is a HEADER.
                      getDetail(notificationId, Integer.parseInt(appRegion.getAttribute("Regionid").toString()), appRegion.getAttribute("Title").toString(),-1,-1,appRegion.getAttribute("ContentType").toString(),null, false);                           
                  }
                  // HISTORY is detected on every enabled region, root or not.
                  if ("HISTORY".equalsIgnoreCase((String) appRegion.getAttribute("ContentType")))
                      actionHistoryAvailable = true;
              }
          }
          if(oaDBTransaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
              oaDBTransaction.writeDiagnostics(this, "Number of Regions: "+ worklistAppRegionVO.getFetchedRowCount(), OAFwkConstants.STATEMENT);
          // Action history is added separately only when no enabled region has ContentType
          // HISTORY, so it does not appear twice.
          if (!actionHistoryAvailable) {
              getActionHistory(notificationId);
          }
          getRespondAttributes(notificationId);
          
          //getting attachment counts
          getAttachmentCount(notificationId);
              
          //getting action attribute
          if(oaDBTransaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
              oaDBTransaction.writeDiagnostics(this, "getting action attributes", OAFwkConstants.STATEMENT);
          getActionAttribute(notificationId);
          // The control section is built last, and its serialized output is the method's result.
          return getControlAttributes(notificationId);          
      }
      catch(Exception e)
      {
          // Any failure in the chain is rethrown as a RUNTIME_ERROR DataServiceException that
          // keeps the original message and cause.
          throw new DataServiceException("RUNTIME_ERROR",e.getMessage(),e);
      }
    }

    

    /**
     * Adds the action history section: the notification's type, acting user and lookup ids are
     * resolved first, then ActionHistory is serviced into the output's Body.
     */
    public org.w3c.dom.Node getActionHistory(int notificationId) throws Exception{
      OADBTransactionImpl txn = (OADBTransactionImpl)_am.getOADBTransaction();
      StringBuffer notificationType = new StringBuffer();
      StringBuffer actingUserId = new StringBuffer();
      StringBuffer lookupIdParams = new StringBuffer();
      String notificationIdStr = null;
      if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {    
          txn.writeDiagnostics(this, "In method getActionHistory()", OAFwkConstants.STATEMENT);
          txn.writeDiagnostics(this, "Notification ID passed: " + notificationId, OAFwkConstants.STATEMENT);           
      }  
      notificationIdStr  = Integer.toString(notificationId);
      
      // getNtfActInfo writes into the three empty StringBuffers as out parameters, and they are
      // read immediately afterwards.
      ParamHandler.getNtfActInfo(txn, notificationIdStr, notificationType, actingUserId, lookupIdParams);
      String ntfTypeParam = notificationType.toString();
      String actingUserIdParam = actingUserId.toString();
      String lookupIdParamsStr = lookupIdParams.toString();
      
      XMLOutput xmlOutput = getOutput();
     
      xmlOutput.initialize();
      Notificationdetails notifDetails =  xmlOutput.getNotificationdetails().get(0);                 
      
      // A Body is added only when none exists, so calls against the same output share one Body.
      if(notifDetails.getBody().size() == 0){
          Body details = new Body();
          notifDetails.getBody().add(details);
      }
          
      ActionHistory actionHistory = new ActionHistory(); 
      // The arguments are, in order: notification type, acting user id, lookup ids and
      // notification id.
      actionHistory.setParameters(ntfTypeParam,actingUserIdParam,lookupIdParamsStr,notificationIdStr);
      actionHistory.setWfOut(xmlOutput);
      xmlOutput.setDataToXMLConverter(new DefaultVOToXMLConverter());           
      _restViewExecutor.service(actionHistory);
      return xmlOutput.toXMLDoc();
    }
    
    /**
     * Adds the attachment count section for the notification, reusing an existing Body or adding
     * one, and rendering it with the Attachment converter.
     */
    public org.w3c.dom.Node getAttachmentCount(int notificationId)throws Exception
    {
       OADBTransactionImpl txn = (OADBTransactionImpl)_am.getOADBTransaction();
       if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
       {
               txn.writeDiagnostics(this, "In method getAttachmentCount()", OAFwkConstants.STATEMENT);
               txn.writeDiagnostics(this, "Notification ID passed: " + notificationId, OAFwkConstants.STATEMENT);           
       }         
       XMLOutput xmlOutput = getOutput();
     
      xmlOutput.initialize();
      Notificationdetails notifDetails =  xmlOutput.getNotificationdetails().get(0);                 
      
      if(notifDetails.getBody().size() == 0){
          Body details = new Body();
          notifDetails.getBody().add(details);
      }      
      Attachment    attachment = new Attachment ();
      
      attachment .setParameters(String.valueOf(notificationId));
      attachment .setWfOut(xmlOutput);   
      // AttachmentAttrsToXMLConverter is an inner class, so it is created through the same
      // Attachment instance that is serviced next.
      xmlOutput.setDataToXMLConverter(attachment .new AttachmentAttrsToXMLConverter());           
      _restViewExecutor.service(attachment );
      
      return xmlOutput.toXMLDoc();
      
    }
    
   
    // Header
   public org.w3c.dom.Node getHeader(int notificationId)throws Exception
    {
       // Fills one new Header with three service calls on the same output: comments from
       // NtfCommentsVO, the product header, and the generic header fields. Each call sets its own
       // converter first, so reordering a set-then-service pair would render that function with
       // the wrong converter.
       XMLOutput xmlOutput = getOutput();
      xmlOutput.initialize();
      Notificationdetails notifDetails =  xmlOutput.getNotificationdetails().get(0);                 
      
      Header header = new Header();
      notifDetails.getHeader().add(header);
        
      // The name is fully qualified because the imported artifacts Header has the same simple name
      // as this function class.
      oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions.Header commentsHeader =  new oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions.Header();           
        commentsHeader.setParameters(String.valueOf(notificationId));               
        // Two seven-entry descriptors map the FromUser and UserComment attributes to the labels
        // From and Comments, numbered 0 and 1.
        String ntfCommentsView[][] = new String[][]{{"FromUser", "From",
                                       "String", "0", null, null, "From"},
                    {"UserComment", "Comments", "String", "1", null, null, "Comments"}                                       
                                                                 };
        commentsHeader.setViewAttributes(ntfCommentsView);
        commentsHeader.setName("Comments");             
        commentsHeader.setValue("REGION_TYPE",COMMENTS);
        commentsHeader.setVOName("NtfCommentsVO"); 
       commentsHeader.setWfOut(xmlOutput);
        xmlOutput.setDataToXMLConverter(new NameValueAttrsToXMLConverter ());                    
        _restViewExecutor.service(commentsHeader);
       
       
                       
         OADBTransactionImpl txn = (OADBTransactionImpl)_am.getOADBTransaction();
         if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
         {    
            txn.writeDiagnostics(this, "In method getHeader()", OAFwkConstants.STATEMENT);
            txn.writeDiagnostics(this, "Notification passed: " + notificationId, OAFwkConstants.STATEMENT);           
         }  
        
       // The product header runs between the comments and the generic header, and gets its own
       // inner-class converter.
       ProductHeader productHeader = new ProductHeader();
       productHeader.setParameters(String.valueOf(notificationId));
       productHeader.setWfOut(xmlOutput);          
       xmlOutput.setDataToXMLConverter(productHeader.new ProductHeaderAttrsToXMLConverter());
       _restViewExecutor.service(productHeader);      
        
        
       oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions.Header voHeader =  new oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions.Header();           
       voHeader.setParameters(String.valueOf(notificationId));               
       voHeader.setWfOut(xmlOutput);
       // The generic header is rendered with the default view-object converter, which replaces the
       // product header converter set just above.
       xmlOutput.setDataToXMLConverter(new DefaultVOToXMLConverter ());                    
       _restViewExecutor.service(voHeader);       
            
       return xmlOutput.toXMLDoc();
    }
    
    /**
     * notificationId is the notification id and resultValue the response. "ok", in any case, closes the
     * notification. Any other non-blank value is stored as the RESULT lookup and then submitted. A
     * notification that fails the render check raises a WARNING DataServiceException instead.
     */
    public org.w3c.dom.Node respond(int notificationId, String resultValue, String note, String comment)throws Exception{
                                                           
     
    // The render and authorization check runs before anything is written, so a failing
    // notification gets only the WARNING below.
    boolean isAuthorizedNtf = isNotificationRendered(notificationId);

    OARow ntfRow = null;
    OADBTransactionImpl txn = (OADBTransactionImpl)_am.getOADBTransaction();

    String packageName = "oracle.apps.fnd.wf.worklist.server.WorklistAM";
    String amName = "WorklistAM1"; 
    // WorklistAM1 is a different module from the WorklistAM used by the read methods. It is
    // created if missing and is also used by isNotificationRendered.
    OAApplicationModule wlAppModule = (WorklistAMImpl)_am.findApplicationModule("WorklistAM1"); 
        if (wlAppModule == null) {
         wlAppModule = (OAApplicationModule)_am.createApplicationModule(amName, packageName);  
        }       

      if(isAuthorizedNtf) {
        try {
          NtfUtil notifUtil;
          boolean reassign = false;
            notifUtil = new NtfUtil(_am,_am.getOADBTransaction());                    
          
          // An ok answer, matched ignoring case, closes the notification for the signed-in user.
          // The flag stays false, so process_response is not called.
          if("ok".equals(resultValue.toLowerCase())){              
            // an "ok" response closes the notification
            notifUtil.closeNotification(notificationId, _am.getOADBTransaction().getUserName());
          }
          else if(((resultValue != null) && !"".equalsIgnoreCase(resultValue.trim())))
              {
          OAViewObject responseAttrResultVO = (OAViewObject)wlAppModule.findViewObject("ResponseAttrVO_Result");         
          // The signed query runs only when ResponseAttrVO_Result has not yet executed, binding
          // the notification id, RESULT and a third empty value.
          if(!responseAttrResultVO.isExecuted())
              responseAttrResultVO = notifUtil.getSignedVO(wlAppModule, reassign,"ResponseAttrVO_Result", new Serializable[] {String.valueOf(notificationId), "RESULT", ""});                         
                          
          // Without a RESULT row, nothing is stored and the flag stays false, so no response is
          // submitted.
          ntfRow = (OARow)responseAttrResultVO.first();
          if(ntfRow != null) {
              OAViewObject lookupsVO = (OAViewObject)wlAppModule.findViewObject("LookupCodesVO");
              if(!lookupsVO.isExecuted())
                  notifUtil.getSignedVO(wlAppModule, reassign,"LookupCodesVO", new Serializable[] {(String)ntfRow.getAttribute("Format")});                    
              // The row's Format names the lookup type. LookupCodesVO is prepared with it before
              // resultValue is stored as the RESULT attribute of type LOOKUP.
              notifUtil.setAttribute(notificationId, "RESULT", "LOOKUP",(String)ntfRow.getAttribute("Format"), resultValue);
              reassign = true;
          }
          }                                        
          
          // The flag named reassign is true only after a RESULT value has been stored.
          if(reassign)
          {
            try {

              try {
                // Failures while storing WF_NOTE are swallowed, so the response is still submitted
                // when the note cannot be set.
                notifUtil.setAttribute(notificationId, "WF_NOTE", "TEXT", null, note);
              } catch (Exception es)
              {

              }
              // The three-argument overload submits the response through process_response and then
              // commits.
              respond(notificationId, resultValue, comment);
            } catch(SQLException sqle) {
            OAException e = null;         
          
            // The workflow engine's current error text is preferred over the raw SQL message. The
            // OAException is then caught by the outer handler and rewrapped as RUNTIME_ERROR.
            String errMsg = notifUtil.getCurrentWFError();            
            if(errMsg!=null)
                e = new OAException(errMsg, OAException.ERROR);
            else
                e = new OAException(sqle.getMessage());
                throw e;
            }
          }              


        } catch(Exception e) {

            throw new DataServiceException("RUNTIME_ERROR",e.getMessage(),e);
        } 
         return null;
      }
      else {
           
       String messageName = OAExceptionUtils.getMessageFromDB(txn, "FND", "WF_WL_NOTIF_UNAVAILABLE", null);
       // The WARNING text is the FND message WF_WL_NOTIF_UNAVAILABLE, read from the database.
       throw new DataServiceException("WARNING",messageName,null);
      }
    }
    
    /**
     * Decides whether the signed-in user may act on the notification by re-evaluating the render
     * rules of every root region. Unlike getDetail, only a failing rule with the #APPROVALS_OBJECT
     * criterion denies access.
     */
    private boolean isNotificationRendered(int notificationId){
    
      ApplicationModule wlAppModule = _am.findApplicationModule("WorklistAM1");
      String packageName = "oracle.apps.fnd.wf.worklist.server.WorklistAM";
      String amName = "WorklistAM1"; 

        if (wlAppModule == null) {
              wlAppModule = _am.createApplicationModule(amName, packageName);       
        }          

      OAViewObject msgAttrVO = (OAViewObject) wlAppModule.findViewObject("MsgAttrVO");
      msgAttrVO.invokeMethod("initQuery", new Serializable[] {String.valueOf(notificationId)});
      // The notification must have a message row at range index 0 of MsgAttrVO.
      OARow notifRow = (OARow)msgAttrVO.getRowAtRangeIndex(0);     
      String  msgType = (String)notifRow.getAttribute("MessageType");
      String msgName = (String)notifRow.getAttribute("MessageName");
      
      OAViewObject worklistAppRegionVO = (OAViewObject)_am.findViewObject("ServiceRegionMDVO");      
      worklistAppRegionVO.clearCache();   
      worklistAppRegionVO.setRangeSize(-1);
      worklistAppRegionVO.invokeMethod("initQuery", new Serializable[] {msgType, msgName});  
      Row[] appRegionRows = worklistAppRegionVO.getAllRowsInRange();  
      
      // for each region of the current notification
      for(Row appRegion : appRegionRows){            
          
          Object objRegionId = appRegion.getAttribute("Root"); 
          // Root detection matches getFullBody: a null Root, or any value other than N or No, is
          // evaluated.
          if(objRegionId==null || ( !"N".equalsIgnoreCase(objRegionId.toString()) && !"No".equalsIgnoreCase(objRegionId.toString()))){
            
              OAViewObject rnToViewVO = (OAViewObject)_am.findViewObject("ServiceRNToViewMDVO");              
              rnToViewVO.setRangeSize(-1);
              int ntfRegionId = Integer.parseInt(appRegion.getAttribute("Regionid").toString());
              rnToViewVO.invokeMethod("initQuery", new Serializable[] {Integer.toString(ntfRegionId)});
              Row[] ntfViewRows = rnToViewVO.getAllRowsInRange();
            
              // A root region with no mapped views makes the whole notification count as not
              // rendered.
              if (ntfViewRows == null || ntfViewRows.length == 0){
                  return false;
              }
            
              Row[] rnRulesViewRows = (((RowSet)ntfViewRows[0].getAttribute("ServiceRNRulesMDVO")).getAllRowsInRange());          
              ServiceRNRulesMDVORowImpl[] ntfRnRowsImpl  = (rnRulesViewRows == null ? null : 
                                                                Arrays.asList(rnRulesViewRows).toArray(new ServiceRNRulesMDVORowImpl[0])); 
              
              // for each ServiceRNRulesMDVO row associated with the current region
              for (int i = 0; (ntfRnRowsImpl != null && i < ntfRnRowsImpl.length); i++) {
                  boolean isAuthorizedNotif = ntfRnRowsImpl[i].isRendered(notificationId);              
                  String criterion = ntfRnRowsImpl[i].getCriterion();                                                                                        
                  
                  // For example, a failing rule whose criterion is something else is ignored and
                  // the loop moves on, but a failing #APPROVALS_OBJECT rule returns false at once.
                  if(isAuthorizedNotif == false && (criterion.equalsIgnoreCase("#APPROVALS_OBJECT")))
                      return false; 
              }
          }//end of root check
      }// for each ApplicationRegionMDVO
       // Reached when no root region denied access, which includes a message with no regions at
       // all.
       return true;  
    }

    public Node getDirectoryPartitions() throws Exception{
        try{
            // getOutput sees this method's name in the stack and initializes the output with
            // DIRECTORY_PARTITIONS instead of the default.
            XMLOutput wfOut = getOutput();
            wfOut.setDataToXMLConverter(new NameValueAttrsToXMLConverter());       
            DirectoryPartitions directoryPartitions = new DirectoryPartitions();

            directoryPartitions.setWfOut(wfOut);
            _restViewExecutor.service(directoryPartitions);
            return wfOut.toXMLDoc();
        } catch (Exception e) {
            throw new DataServiceException("RUNTIME_ERROR", e.getMessage(), e);
        }
    }
    /**
     * Lists the item types of one directory partition; the partition name is passed to ItemTypes
     * unchanged.
     */
    public Node getItemTypes(String partitionName) throws Exception{
        try{
            XMLOutput wfOut = getOutput();
            wfOut.initialize();
            wfOut.setDataToXMLConverter(new NameValueAttrsToXMLConverter());
            ItemTypes itemType = new ItemTypes();
            itemType.setParameters(partitionName);
            itemType.setWfOut(wfOut);
            _restViewExecutor.service(itemType);
            return wfOut.toXMLDoc();
        } catch (Exception e) {
            throw new DataServiceException("RUNTIME_ERROR", e.getMessage(), e);
        }
    }

    public Node getMoreInfoParticipants(String notificationId) throws Exception{
        try{
        StringBuffer notificationType = new StringBuffer();
        StringBuffer actingUserId = new StringBuffer();
        StringBuffer lookupIdParams = new StringBuffer();
      
      // The notification type and acting user come back through the StringBuffers. The lookup-id
      // buffer is filled as well.
      ParamHandler.getNtfActInfo(_am.getOADBTransaction(), notificationId, notificationType, actingUserId, lookupIdParams);
      String ntfTypeParam = notificationType.toString();
      String actingUserIdParam = actingUserId.toString();
      
      OADBTransaction txn = _am.getOADBTransaction();
            // The originating system and id are looked up for the signed-in user's name, not for
            // the notification's recipient.
            String[] origSystemInfo = getOrigSysInfo(txn, txn.getUserName());
             String origSystemParam =  origSystemInfo[0];
            String origSystemIdParam = origSystemInfo[1];
      
      XMLOutput wfOut = getOutput();
      wfOut.initialize();
      wfOut.setDataToXMLConverter(new NameValueAttrsToXMLConverter());
      GetMoreInfoParticipants getMoreInfoParticipants = new GetMoreInfoParticipants();
            // The arguments are, in order: notification id, type, acting user id, originating
            // system and originating system id.
            getMoreInfoParticipants.setParameters(notificationId, ntfTypeParam, actingUserIdParam,origSystemParam, origSystemIdParam );
      
      getMoreInfoParticipants.setWfOut(wfOut);
      _restViewExecutor.service(getMoreInfoParticipants);
      return wfOut.toXMLDoc();
    } 
    catch (Exception e) {
            throw new DataServiceException("RUNTIME_ERROR", e.getMessage(), e);
        }
    }

    public Node requestMoreInformation(String notificationId, String moreInfoRole, String moreInfoAnswerRole,String userId) throws Exception{
    try{
      // Any failure is wrapped as a RUNTIME_ERROR DataServiceException, as it is in
      // provideMoreInformation.
      return requestMoreInformationInternal(notificationId, moreInfoRole, moreInfoAnswerRole,userId);
    }
    catch(Exception e)
    {
      throw new DataServiceException("RUNTIME_ERROR", e.getMessage(), e);
    }
    }

    public Node provideMoreInformation(String notificationId, String moreInfoAnswerRole,String userId) throws Exception{
      try{
        // A null moreInfoRole selects the answer path in requestMoreInformationInternal and its
        // matching success message.
        return requestMoreInformationInternal(notificationId, null, moreInfoAnswerRole,userId);
      }
      catch(Exception e)
      {
              throw new DataServiceException("RUNTIME_ERROR",e.getMessage(), e);
      }
    }

  private Node requestMoreInformationInternal(String notificationId, String moreInfoRole, String moreInfoAnswerRole,String userId) throws Exception
  {
   // FullWorklistAM is created under _am the first time it is needed, and later calls reuse it.
   FullWorklistAMImpl fullWorklistAM = (FullWorklistAMImpl)_am.findApplicationModule("FullWorklistAM");
  if(fullWorklistAM == null){
      fullWorklistAM = (FullWorklistAMImpl)_am.createApplicationModule("FullWorklistAM", "oracle.apps.fnd.wf.worklist.internal.server.FullWorklistAM"); 
  }    
    // From this class, the fourth argument to updateMoreInfo is always null.
    fullWorklistAM.updateMoreInfo(notificationId, moreInfoRole, moreInfoAnswerRole, null, userId);
    // Both results are fixed success elements parsed by getNode; a failure inside updateMoreInfo
    // propagates instead.
    if(moreInfoRole==null)
    return getNode("<success>Successfully provided information for more information request</success>");
  else
    return getNode("<success>Successfully requested more information</success>");
  }


public RequestProcessor getRestViewExecutor() {
    return _restViewExecutor;
  }


  public void addNodes(Document doc,NodeList nl) {
  for (int i=0; i<nl.getLength(); i++){
    doc.importNode(nl.item(i), true);
  }
  }
  
  /**
   * Serializes doc into a StringWriter with the JAXP identity transformer. Errors are printed to
   * standard error, not thrown.
   */
  public static void printDocument(org.w3c.dom.Node doc) {
        DOMSource domSource = null;
        StringWriter sw = null;
        StreamResult sr = null;
        Transformer t = null;
        try {
            domSource = new DOMSource(doc);
            sw = new StringWriter();
            sr = new StreamResult(sw);
            TransformerFactory tf = TransformerFactory.newInstance();
            t = tf.newTransformer();
            // Setting "no" keeps the XML declaration, and indentation and UTF-8 are requested for
            // the serialized text.
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
            t.setOutputProperty(OutputKeys.METHOD, "xml");
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.transform(domSource,sr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
}
  
  
  //in memory cache, one output object per thread
    public XMLOutput getOutput() {       
        
        // The stack trace is taken to identify which method called getOutput and who called that
        // method.
        StackTraceElement[] ste = new Throwable().getStackTrace();
        OADBTransactionImpl txn = (OADBTransactionImpl)_am.getOADBTransaction();
        // Frame 0 is getOutput, frame 1 is the method that called it, and frame 2 is that method's
        // caller, so every public entry point must reach getOutput directly.
        String callingClassName = ste[2].getClassName();
        String callingMethodName = ste[1].getMethodName();
        if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {       
            txn.writeDiagnostics(this, "In method getOutput()", OAFwkConstants.STATEMENT);
            txn.writeDiagnostics(this, "CallingClass: " + callingClassName + " CallingMethod: " + callingMethodName, OAFwkConstants.STATEMENT);
        }    
        Thread currThread = Thread.currentThread();    
        Object outputObj = outputObjs.get(currThread);   
        // A new output is made when the thread has none or when the calling method was entered
        // from outside this class. For example, an outside call to getFullBody gets a fresh
        // output, while getFullBody's own call into getHeader reuses it.
        if (outputObj == null || !(this.getClass().getName().equalsIgnoreCase(callingClassName))) { 
            outputObj = new XMLOutput();
            outputObjs.put(currThread, outputObj);   
        }
        // getDirectoryPartitions and getUser, matched ignoring case, use the DIRECTORY_PARTITIONS
        // initialization; every other caller gets the default.
        if("getDirectoryPartitions".equalsIgnoreCase(callingMethodName.trim()) || "getUser".equalsIgnoreCase(callingMethodName.trim())){
            ((XMLOutput)outputObj).initialize("DIRECTORY_PARTITIONS");
        }
        
        else
            ((XMLOutput)outputObj).initialize();
        return (XMLOutput)outputObj;
    }
    
    /**
   * Returns the originating system and originating system id of a role
   * @param txn
   * @param requestedUserId - role name to look up
   * @return originating system and originating system id
   */
  private String[] getOrigSysInfo(OADBTransaction txn, String requestedUserId) {
    // Calls wf_directory.GetRoleOrigSysInfo with the role name as parameter 1 and reads the
    // originating system and its numeric id from parameters 2 and 3. The statement is closed in
    // finally.
    CallableStatement cStmt = null;
    String originalSystem = null;
    String originalSystemId = null;
    String orgSysInfoQuery = "begin wf_directory.GetRoleOrigSysInfo(:1,:2,:3); end;";
    cStmt = txn.createCallableStatement(orgSysInfoQuery, OADBTransaction.DEFAULT);
            
        try {
                // Parameters 2 and 3 are registered as outputs and also given initial values
                // below, so they are bound as in-out.
                cStmt.registerOutParameter(2, Types.VARCHAR);
        cStmt.registerOutParameter(3, Types.INTEGER);
        
        cStmt.setString(1, requestedUserId);
        cStmt.setString(2, "");
        cStmt.setInt(3 , 0);
        cStmt.execute();
                originalSystem = cStmt.getString(2);
        // JDBC getInt returns 0 for SQL NULL, so a role with no id yields the string "0".
        originalSystemId = Integer.toString(cStmt.getInt(3));
            } catch (SQLException e) {
                // SQL errors become an OAException that carries only the message.
                throw new OAException(e.getMessage());
            } finally {
                try {
                    cStmt.close();
                } catch (Exception closeStmtEx) {
                    throw OAException.wrapperException(closeStmtEx);
                }
            }
                  
        return new String[] {originalSystem, originalSystemId};
  }
  
  
  /** 
    * Returns an Element representing the XML in 
    * String form
    */
  public Element getNode(String xml)
  {
    // Parses a small XML string with the Oracle DOMParser and returns its root element.
    try
    { 
    DOMParser parser = new DOMParser();
    parser.parse(new StringReader(xml));
      Document doc = parser.getDocument();      
     
    // Returns null when no document was produced.
    if(doc != null)
      return doc.getDocumentElement();
    else
    {
      return null;
    }
    }
  catch(Exception e)
    {
      // Any parse error also yields null, and the exception is not rethrown.
      return null;  
    }
   
  }
  
  /**
   * Submits a response through wf_notification.process_response, binding the notification id, the
   * result, the user name, the comment and the deferral profile value, then commits. Both
   * statements are closed in finally, even when execution fails.
   */
  public void respond(int notificationId, String resultValue, String comment)throws Exception{
    OADBTransaction txn = _am.getOADBTransaction();
    String context = 
      "begin wf_engine.preserved_context := TRUE; end;";
    String ntfResponse = 
      "begin wf_notification.process_response(:1,:2,:3,:4,:5); end; ";
    CallableStatement contextStmt = txn.createCallableStatement(context, OADBTransaction.DEFAULT);
    CallableStatement responseStmt = txn.createCallableStatement(ntfResponse, OADBTransaction.DEFAULT);
    // The profile value is passed as-is as the fifth bind, and may be null when the profile is
    // unset.
    String deferProcessStr =
      txn.getProfile("WF_NTF_DEFER_RESPONSE_PROCESS");
    String userDN = txn.getUserName();
    try {        
      responseStmt.setInt(1, notificationId);
      responseStmt.setString(2, resultValue);
      responseStmt.setString(3, userDN);
      String resultAttr = null;
      if(resultAttr != null && !"".equals(resultAttr))
      {
        responseStmt.setString(4, "WA");
      }
      else
      {
        responseStmt.setString(4, comment);
      } 
      responseStmt.setString(5,deferProcessStr);
      
      // The context block must run before the response call.
      contextStmt.execute();
      responseStmt.execute();
    } catch(SQLException e1)
    {
     // SQL errors propagate unchanged, and the commit below is skipped.
     throw e1;
    }finally {
            try {
              contextStmt.close();
              responseStmt.close();
            } catch (Exception closeStmtEx) {
                throw OAException.wrapperException(closeStmtEx);
            }
        }
    // The commit is reached only after both statements have executed and been closed.
    txn.commit();
  }
  
  /**
   * Adds the reassign-style action for an open notification. The action is hidden when
   * #HIDE_REASSIGN is Y or B, unless the user is a workflow administrator. The
   * FND_NTF_REASSIGN_MODE profile picks the delegate, transfer or reassign label.
   */
  private void getActionAttribute(int notificationId) throws Exception {
        
        XMLOutput xmlOutput = getOutput();
        xmlOutput.initialize();
        OADBTransactionImpl txn = (OADBTransactionImpl)_am.getOADBTransaction();
        if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
                txn.writeDiagnostics(this, "Enter method getActionAttribute", OAFwkConstants.STATEMENT);
                txn.writeDiagnostics(this, "ntfId => " + notificationId, OAFwkConstants.STATEMENT);
        }
        
       
        Result actionsAttr = new Result();
        Notificationdetails notifDetails =  xmlOutput.getNotificationdetails().get(0);
      // An empty action Result is attached before the status check, so closed notifications still
      // leave it in place.
      notifDetails.getAction().add(actionsAttr); 
       
        // Like getRespondAttributes, this reads the first NtfAttrVO row of an existing WorklistAM
        // without running a query.
        OAViewObject ntfAttrVO = (OAViewObject) _am.findApplicationModule("WorklistAM").findViewObject("NtfAttrVO");
        OARow oarow = (OARow)ntfAttrVO.first();               
        String status = (String)oarow.getAttribute("Status");  
        if((status != null && !"OPEN".equalsIgnoreCase(status)))
        {
          return;
        }

        NtfUtil notifUtil = new NtfUtil(_am,getTxn());
        String hideReassign = null;
      try{
                // If getAttrText fails, for example because the attribute is missing, the
                // exception is ignored and hideReassign stays null, which shows the action.
                hideReassign = notifUtil.getAttrText(notificationId, "#HIDE_REASSIGN");
        }catch(Exception e){}
        
        if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
            txn.writeDiagnostics(this, "hideReassign ==> " + hideReassign, OAFwkConstants.STATEMENT);
        }
        String wfAdminRole = Role.isWorkflowAdminRole(getTxn().getUserName(),getTxn());
        // For example, hideReassign B hides the action for an ordinary user but not for an
        // administrator, while null or N shows it to everyone.
        if(!("Y".equals(hideReassign) || "B".equals(hideReassign)) || "Y".equals(wfAdminRole))
        {
            String profReassignMode = getTxn().getProfile("FND_NTF_REASSIGN_MODE");
            String reassignMode = "";
            // A null or blank profile leaves the mode empty, which falls through to REASSIGN.
            // Other values are upper-cased, so delegate matches DELEGATE.
            if(null != profReassignMode && profReassignMode.trim().length() != 0){
                reassignMode = profReassignMode.toUpperCase();
            }
            
            if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
                txn.writeDiagnostics(this, "reassignMode ==> " + reassignMode, OAFwkConstants.STATEMENT);
            }
            
            Attribute attr = new Attribute();
          if(DELEGATE_TYPE.equals(reassignMode)) {
                attr.setName(DELEGATE_TYPE);
              attr.setType(DELEGATE_TYPE);
              // The displayed value is the FND message text for the chosen type; the other two
              // branches work the same way.
              attr.setValue(getTxn().getMessage("FND", "WF_DELEGATE", null));
             
            }else if(TRANSFER_TYPE.equals(reassignMode)) {
               attr.setName(TRANSFER_TYPE);
               attr.setType(TRANSFER_TYPE);
               attr.setValue(getTxn().getMessage("FND", "WF_TRANSFER", null));                   
            }
           else
           {
               attr.setName(REASSIGN_TYPE);
                attr.setType(REASSIGN_TYPE);
              attr.setValue(getTxn().getMessage("FND", "WF_REASSIGN", null));                  
            } 
          actionsAttr.getAttribute().add(attr);
        }                                                      
        if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
                txn.writeDiagnostics(this, "Exit method getActionAttribute", OAFwkConstants.STATEMENT);            
        }
  }
  
  /**
   * Returns one page of users that the notification may be reassigned to, filtered by partition,
   * category and filter text. The offset argument is the page size, and rows is the 1-based page
   * number.
   */
  public Node getUser(int notificationId, String partition, String category,
                      String filter, int offset, int rows) throws DataServiceException {
          OADBTransactionImpl txn = null;
        try {               
            txn =  this.getTxn();
            if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT)){
              txn.writeDiagnostics(this, "Enter method getUser", OAFwkConstants.STATEMENT);
              txn.writeDiagnostics(this, "notificationId => " + notificationId, OAFwkConstants.STATEMENT);
              txn.writeDiagnostics(this, "partition => " + partition, OAFwkConstants.STATEMENT);
              txn.writeDiagnostics(this, "searchType => " + category, OAFwkConstants.STATEMENT);
              txn.writeDiagnostics(this, "searchText => " + filter, OAFwkConstants.STATEMENT);
              txn.writeDiagnostics(this, "blockSize => " + offset, OAFwkConstants.STATEMENT);              
              txn.writeDiagnostics(this, "blockSequence => " + rows, OAFwkConstants.STATEMENT);
            }
            String userName = ((OADBTransaction)_am.getTransaction()).getUserName();
            NtfUtil notifUtil = new NtfUtil(_am,(OADBTransaction)getTxn());
            String reassignLOV = null;
            try{
             // A failed lookup of #WF_REASSIGN_LOV leaves reassignLOV null, and the search
             // proceeds without it.
             reassignLOV = notifUtil.getAttrText(notificationId, "#WF_REASSIGN_LOV");
          }catch(Exception e){}
                    
            if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT)){
            txn.writeDiagnostics(this, "Executing vo", OAFwkConstants.STATEMENT);
          }
            
          Users users = new Users();
            // The signed-in user's name fills two slots, and the administrator flag from
            // Role.isWorkflowAdminRole fills a third.
            users.setParameters(partition, null, reassignLOV, 
                                userName, userName, Role.isWorkflowAdminRole(userName,
                                                                             getTxn()), null, 
                                null, category, filter);
            users.setRangeSize(offset);
            // The start index is (rows - 1) * offset. For example, pages of 25 with rows 3 start
            // at index 50, and rows 1 starts at 0.
            users.setRangeStart( (rows - 1) * offset); 
            this._restViewExecutor.service(users);
            // The node is built from a new XMLOutput instead of the per-thread cache.
            Node user =  users.getUser(new XMLOutput());
            
            if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT)){
            txn.writeDiagnostics(this, "after executing vo", OAFwkConstants.STATEMENT);            
            txn.writeDiagnostics(this, "Exit method getUser", OAFwkConstants.STATEMENT);
            }
            return user;
        }
        catch(Exception e) {              
            throw new DataServiceException("RUNTIME_ERROR",e.getMessage(),e);
          }
        
    }
  
  
    /**
     * Forwards or transfers the notification to newRole with comments, acting as the signed-in
     * user, then commits. SQL errors become a RUNTIME_ERROR DataServiceException, and the
     * statement is closed in finally.
     */
    public Node reassign(int notificationId, String reassignType, String newRole, 
                       String comments, String actionSource) throws Exception {

        OADBTransaction txn = (OADBTransaction)getTxn();
        String reassignSql = "";
        CallableStatement cstmt = null;
        try {

            if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
                txn.writeDiagnostics(this, "Enter method reassign", OAFwkConstants.STATEMENT);
                txn.writeDiagnostics(this, "notificationId => " + notificationId, OAFwkConstants.STATEMENT);
                txn.writeDiagnostics(this, "reassignType => " + reassignType, OAFwkConstants.STATEMENT);
                txn.writeDiagnostics(this, "newRole => " + newRole, OAFwkConstants.STATEMENT);
                txn.writeDiagnostics(this, "comments => " + comments, OAFwkConstants.STATEMENT);         
                txn.writeDiagnostics(this, "actionSource => " + actionSource, OAFwkConstants.STATEMENT);               
            }
            
            // DELEGATE maps to wf_notification.forward and TRANSFER to wf_notification.transfer,
            // both matched ignoring case. Both use the same five named binds.
            if(DELEGATE_TYPE.equalsIgnoreCase(reassignType)){
                reassignSql = "begin wf_notification.forward(nid => :1," + 
                              "new_role => :2," + 
                              "forward_comment => :3," + 
                              "user => :4, " + 
                              "action_source => :5 ); end;";
            }
            else if(TRANSFER_TYPE.equalsIgnoreCase(reassignType)){                  
                reassignSql = "begin wf_notification.transfer(nid => :1," + 
                              "new_role => :2," + 
                              "forward_comment => :3," + 
                              "user => :4, " + 
                              "action_source => :5 ); end;";              
            }
            cstmt = txn.createCallableStatement(reassignSql, OADBTransaction.DEFAULT);
            cstmt.setInt(1, notificationId);
            cstmt.setString(2, newRole);
            cstmt.setString(3, comments);
            // The acting user bound as user is always the signed-in session user, whatever
            // actionSource says.
            cstmt.setString(4, txn.getUserName());
            cstmt.setString(5, actionSource);
            
            cstmt.execute();

        } catch (SQLException e) {
            DataServiceException exp = new DataServiceException("RUNTIME_ERROR",e.getMessage(),e);
            throw exp;
        } finally {
            try {
                cstmt.close();
            } catch (Exception closeStmtEx) {
                throw OAException.wrapperException(closeStmtEx);
            }
        }
        // The commit runs only when execute succeeded and the statement closed without error.
        txn.commit();
        if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT)){
        txn.writeDiagnostics(this, "Exit method reassign", OAFwkConstants.STATEMENT);
        }
        return null;
    }
  
  /**
   * Casts the module's transaction to the implementation class so its logging and profile methods
   * can be used.
   */
  public OADBTransactionImpl getTxn(){
      return (OADBTransactionImpl)_am.getOADBTransaction();
  }


    
}
