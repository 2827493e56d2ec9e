/*
 * Exposes workflow worklist operations as an application module: lists, preferred lists, the
 * home-page worklist, summaries, searches and filtered searches, each returning a DOM Node. Each
 * worklist-facing method sets a REST_CHECKOUT flag in the session environment and reaches
 * initialize() before delegating. initialize() picks one IWorklist implementation from a profile
 * value and caches it in _iWorklist for the rest of the module's life. Convenience overloads fill
 * in default ordering and paging values and funnel into two private helpers. The bean-returning
 * methods at the end call those Node methods and unmarshal the result through WLUtils, and
 * getOrigSysDet reads role origin data through a PL/SQL call over JDBC.
 */
package oracle.apps.fnd.wf.worklist.service.rt.server;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.StringWriter;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.wf.worklist.service.annotations.WFMethodAnnotations;
import oracle.apps.fnd.wf.worklist.service.annotations.WFParamAnnotations;
import oracle.apps.fnd.wf.worklist.service.rt.beans.WFApprovalsBean;
import oracle.apps.fnd.wf.worklist.service.rt.common.factory.WorklistObjectFactory;
import oracle.apps.fnd.wf.worklist.service.rt.common.worklist.IWorklist;
import oracle.apps.fnd.wf.worklist.service.util.WLUtils;

import org.w3c.dom.Node;

public class WFWorklistServiceAMImpl extends OAApplicationModuleImpl {
    public static final String RCS_ID =
        "$Header: WFWorklistServiceAMImpl.java 120.0.12020000.16 2016/12/15 01:50:43 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%"
    );
    
    /**
     * Shared worklist implementation, null until the first initialize() call and never reassigned
     * after that. Every delegating method dereferences it, so each must call initialize() first.
     */
    IWorklist _iWorklist = null;
    
     public WFWorklistServiceAMImpl() {
    }
    
    /**
     * This method initializes the worklist object
     * for a particular implementation called from 
     * the service methods
     */ 
    public void initialize(){
        // Makes initialize() idempotent, so each service method can call it unconditionally. A
        // change to the profile after the first call therefore has no effect on this module
        // instance.
        if(_iWorklist != null)
            return; 
        
        // May be null when the profile is unset; the comparison below puts the literal first, so a
        // null value still falls through to "XML" without an exception.
        String dataServiceTypeVal = getOADBTransaction().getProfile("WF_DATASERVICE_TYPE");
        
        // Debugging code
        OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();
        // Diagnostics are built and written only when statement-level logging is on, so the string
        // concatenation costs nothing otherwise.
        if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
            txn.writeDiagnostics( this, "Initializing", OAFwkConstants.STATEMENT );
            txn.writeDiagnostics( this, "ProfileOptionName: " + dataServiceTypeVal, OAFwkConstants.STATEMENT );
          
        }
        
        WorklistObjectFactory factory = WorklistObjectFactory.getInstance();        
        
        // If Value of this profile option is TEST only then it will call test implementation
        
        if( "TEST".equalsIgnoreCase( dataServiceTypeVal ) ) {
            // Canonicalises any casing, e.g. "test" or "Test", to "TEST", so the factory only ever
            // receives one of two fixed keys.
            dataServiceTypeVal = "TEST";
        }
        else{
            // Any other value, including null, an empty string or a misspelt "TST", selects the
            // XML implementation.
            dataServiceTypeVal = "XML";
        }
        
        // Passes this module to the factory, so the chosen implementation is bound to this
        // instance and its transaction.
        _iWorklist = factory.getWorklist(dataServiceTypeVal, this);                
    }
    /**
     * Container's getter for ServiceRegionMDVO
     * @return
     */
    public ServiceRegionMDVOImpl getServiceRegionMDVO() {
        // Looks up the view object instance by the name it is registered under on this module. The
        // cast requires that instance to be backed by ServiceRegionMDVOImpl.
        return (ServiceRegionMDVOImpl)findViewObject("ServiceRegionMDVO");
    }

    /**
     * Container's getter for ServiceViewMDVO
     * @return
     */
    public OAViewObject getServiceViewMDVO() {
        return (OAViewObject)findViewObject("ServiceViewMDVO");
    }

    /**
     * Container's getter for ServiceViewParamsMDVO
     * @return
     */
    public ServiceViewParamsMDVOImpl getServiceViewParamsMDVO() {
        // Same lookup as above; the cast here requires the ServiceViewParamsMDVO instance to be
        // backed by ServiceViewParamsMDVOImpl.
        return (ServiceViewParamsMDVOImpl)findViewObject("ServiceViewParamsMDVO");
    }
    
    /**
     * Main Method
     * @param args
     */
    public static void  main( String [] args ) {
        // Launch the tester for this AM
        String amDef = "oracle.apps.fnd.wf.mobile.server";
        String config = "WFWorklistServiceAMLocal";
        // Starts the module tester with the definition name and configuration name given above.
        launchTester( amDef, config );
    }    
    
    /* JDBC Method*/
    
    public String[] getOrigSysDet(OADBTransactionImpl oadbTx, String requestedUserId)
    {
        String origSys = null;
        String origSysId = null;
        String origSysDet[] = new String[2];

        // Three positional binds: 1 is the requested user passed in, and 2 and 3 receive the
        // originating system and its numeric id.
        String plsql = "begin wf_directory.GetRoleOrigSysInfo(:1,:2,:3); end;";
        CallableStatement cstmt = oadbTx.createCallableStatement(plsql,OADBTransaction.DEFAULT);

        try
        {
            // Out parameters are registered before execute(), as JDBC requires, so their values
            // can be read after the call.
            cstmt.registerOutParameter(2,Types.VARCHAR);
            cstmt.registerOutParameter(3,Types.INTEGER);
            cstmt.setString(1, requestedUserId);
            // Binds 2 and 3 also get input values (empty string and 0), so they are sent as IN OUT
            // rather than pure OUT parameters.
            cstmt.setString(2, "");
            cstmt.setInt(3,0);
            cstmt.execute();

            origSys = cstmt.getString(2);
            // If the procedure returns SQL NULL for the id, getInt yields 0 under JDBC rules, so
            // origSysId becomes the string "0" rather than null.
            origSysId = Integer.toString(cstmt.getInt(3));
            if (origSys == null || "".equals(origSys))
            {
                MessageToken[] tokens = { new MessageToken("USER", requestedUserId) };
            }
        }
        catch (SQLException ie)
        {
            // Only the SQL error message is kept; the SQLException itself is not attached to the
            // OAException.
            throw new OAException(ie.getMessage());
        }
        finally
        {
            try
            {
                // Runs on success and on failure. An exception thrown here replaces any
                // OAException already propagating from the catch block.
                cstmt.close();

            } catch (Exception ie2)
            {
                throw OAException.wrapperException(ie2);
            }
        }

        // Result layout: index 0 holds the originating system, which may be null or empty, and
        // index 1 holds the id as a string.
        origSysDet[0] = origSys;
        origSysDet[1] = origSysId;
        return origSysDet;
    }
    
   /**
    * Serializes the xml document with indentation; the output is not
    * written to the given stream
    * @throws IOException
    * @throws TransformerException
    */
    public static void printDocument(Node n, OutputStream systemOut) throws IOException,
                                                                             TransformerException {
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer transformer = tf.newTransformer();
        // Keeps the XML declaration, emits XML with indentation and declares UTF-8 as the output
        // encoding.
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
        transformer.setOutputProperty(OutputKeys.METHOD, "xml");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");

        StringWriter writer = new StringWriter();
       
        StreamResult result = new StreamResult(writer);
        DOMSource source = new DOMSource(n);
        transformer.transform(source, result);
   }
    
    /**
     * Returns all the worklist lists; on failure an error node is returned
     * 
     * @return Node
     * @throws Exception
     */        
    public Node  getLists() throws Exception{
        // Declared outside the try so the catch block can use the same transaction for error
        // logging.
        OADBTransactionImpl oadbTxImpl = null;
        try{
            oadbTxImpl = (OADBTransactionImpl)getOADBTransaction();
            initialize();
            if(oadbTxImpl.isLoggingEnabled(OAFwkConstants.STATEMENT))
                oadbTxImpl.writeDiagnostics( this, "In method getLists()", OAFwkConstants.STATEMENT );
            // The flag is put into the session environment before delegating; the same step is
            // repeated in every worklist call below.
            getSession().getEnvironment().put("REST_CHECKOUT", Boolean.TRUE);
            // Runs only after initialize(), so _iWorklist is non-null here.
            return _iWorklist.getAllLists();            
        }
        catch(Exception e){
            // Failures are not rethrown. They are logged and turned into an error Node, so
            // getApprovalTypes receives that node in place of list data.
            String errorCode = WLUtils.getErrorCode();  
            if(oadbTxImpl.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
            oadbTxImpl.writeDiagnostics( this, "method " + "getLists():ErrorCode:" + errorCode+ ":" + WLUtils.message(e) , OAFwkConstants.UNEXPECTED );
            Node exceptionError =  WLUtils.handleException(errorCode, e);
            return exceptionError;
        }              
    } // end getLists()    
    
    /**
     * Unlike getLists, this method logs its input before calling initialize(). Errors are still
     * converted into an error Node by the catch block.
     */
    @WFMethodAnnotations
    public Node setPreferredLists( @WFParamAnnotations(name="List Ids" , type="String" )String listIds ) throws Exception{
        OADBTransactionImpl oadbTxImpl = null;
        try{
            oadbTxImpl = (OADBTransactionImpl)getOADBTransaction();
            if(oadbTxImpl.isLoggingEnabled(OAFwkConstants.STATEMENT)){
                oadbTxImpl.writeDiagnostics( this, "In method setPreferredLists()", OAFwkConstants.STATEMENT );
                oadbTxImpl.writeDiagnostics( this, "ListIds passed: " + listIds, OAFwkConstants.STATEMENT );
            }
            initialize();
            getSession().getEnvironment().put("REST_CHECKOUT", Boolean.TRUE);
            // listIds is forwarded unchanged; its format is whatever the selected IWorklist
            // implementation expects.
            return _iWorklist.setPreferredLists( listIds );
        }
        catch(Exception e){
            String errorCode = WLUtils.getErrorCode();  
            if(oadbTxImpl.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
                oadbTxImpl.writeDiagnostics( this, "method " + "setPreferredLists():ErrorCode:" + errorCode+ ":" + WLUtils.message(e) , OAFwkConstants.UNEXPECTED );
            Node exceptionError =  WLUtils.handleException(errorCode, e);            
            return exceptionError;            
        }          
    }// end setPreferredLists
    
    /**
     * Has no try/catch, so any exception from the worklist call propagates to the caller instead
     * of becoming an error Node.
     */
    @WFMethodAnnotations
    public Node getOAHomePGWorklist( @WFParamAnnotations(name="Block Size" , type="Integer" )String blockSize ,
                                     @WFParamAnnotations(name="Block Sequence", type="Integer" ) String blockSequence ) throws Exception{
        OADBTransactionImpl oadbTxImpl = null;
        oadbTxImpl = (OADBTransactionImpl)getOADBTransaction();
        if(oadbTxImpl.isLoggingEnabled(OAFwkConstants.STATEMENT)){
            oadbTxImpl.writeDiagnostics( this, "In method getOAHomePGWorklist()", OAFwkConstants.STATEMENT );
            oadbTxImpl.writeDiagnostics( this, "BlockSize passed: " + blockSize +" BlockSequence passed: "+ blockSequence, OAFwkConstants.STATEMENT );
        }
        getSession().getEnvironment().put("REST_CHECKOUT", Boolean.TRUE);
        initialize();
        // Sort order is fixed to begin date descending; callers control only block size and
        // sequence.
        return _iWorklist.getOAHomePGWorklist("BEGIN_DATE DESC",blockSize ,blockSequence);            
    }
    
    /**
     * Orders by the notification id column. Trace: getWorklistSummary("V") calls the two-argument
     * overload with that column, which calls getInternalWorklistSummary("V", column, "-1", "1").
     */
    public Node getWorklistSummary(String viewId) throws Exception{
        getSession().getEnvironment().put("REST_CHECKOUT", Boolean.TRUE);
        OADBTransactionImpl oadbTxImpl = (OADBTransactionImpl)getOADBTransaction();
        if(oadbTxImpl.isLoggingEnabled(OAFwkConstants.STATEMENT)){
            oadbTxImpl.writeDiagnostics( this, "in method getWorklistSummary()", OAFwkConstants.STATEMENT );                  
            oadbTxImpl.writeDiagnostics( this, "ViewId passed: " + viewId , OAFwkConstants.STATEMENT );                  
        }
        // Each overload hop sets the REST_CHECKOUT flag again and writes its own diagnostics
        // before delegating.
        return getWorklistSummary(viewId,IWorklist.QueryCriteria.NotificationId.getColumnName());
    }
    

   
   
   
    public Node getWorklistSummary(String viewId, String orderByColumn ) throws Exception{
        getSession().getEnvironment().put("REST_CHECKOUT", Boolean.TRUE);
        OADBTransactionImpl oadbTxImpl = (OADBTransactionImpl)getOADBTransaction();
        if(oadbTxImpl.isLoggingEnabled(OAFwkConstants.STATEMENT)){
            oadbTxImpl.writeDiagnostics( this, "in method getWorklistSummary()", OAFwkConstants.STATEMENT );                  
            oadbTxImpl.writeDiagnostics( this, "ViewId passed: " + viewId + " OrderByColumn "+ " passed: " +orderByColumn, OAFwkConstants.STATEMENT );                  
        }
        
        // Supplies the default paging pair "-1" and "1", the same pair the short search overloads
        // use.
        return getInternalWorklistSummary(viewId, orderByColumn ,  "-1" , "1" );         
    }
    
    /**
     * Delegates to the four-argument public overload with notification id ordering, so that
     * overload's logging also runs.
     */
    public Node getWorklistSummary(String viewId,String blockSize,String blockSequence) throws Exception{
        getSession().getEnvironment().put("REST_CHECKOUT", Boolean.TRUE);
        OADBTransactionImpl oadbTxImpl = (OADBTransactionImpl)getOADBTransaction();
        if(oadbTxImpl.isLoggingEnabled(OAFwkConstants.STATEMENT)){
            oadbTxImpl.writeDiagnostics( this, "in method getWorklistSummary()", OAFwkConstants.STATEMENT );                  
            oadbTxImpl.writeDiagnostics( this, "ViewId passed: " + viewId + " BlockSize passed: "+ blockSize +" BlockSequence passed: "+ blockSequence, OAFwkConstants.STATEMENT );                  
        }
        return getWorklistSummary(viewId,IWorklist.QueryCriteria.NotificationId.getColumnName(),blockSize,blockSequence);
    }
    
    @WFMethodAnnotations
    public Node getWorklistSummary( @WFParamAnnotations(name="View Id" , type="Integer" )String viewId , 
                                    @WFParamAnnotations(name="Order By Column" , type="String" )String orderByColumn ,
                                    @WFParamAnnotations(name="Block Size" , type="Integer" )String blockSize ,
                                    @WFParamAnnotations(name="Block Sequence", type="Integer" ) String blockSequence ) throws Exception{
        getSession().getEnvironment().put("REST_CHECKOUT", Boolean.TRUE);
        OADBTransactionImpl oadbTxImpl = (OADBTransactionImpl)getOADBTransaction();
        if(oadbTxImpl.isLoggingEnabled(OAFwkConstants.STATEMENT)){
            oadbTxImpl.writeDiagnostics( this, "in method getWorklistSummary()", OAFwkConstants.STATEMENT );                  
            oadbTxImpl.writeDiagnostics( this, "ViewId passed: " + viewId +" BlockSize passed: "+ blockSize +" BlockSequence passed: "+ blockSequence + " OrderByCloumn passed: " + orderByColumn , OAFwkConstants.STATEMENT );                  
        }
        return getInternalWorklistSummary(viewId,orderByColumn, blockSize , blockSequence);        
    }

    /**
     * Shared end point for all summary overloads. It ensures initialization, and exceptions from
     * the worklist call propagate unchanged.
     */
    private Node getInternalWorklistSummary(String viewId, String orderByColumn , String blockSize , String blockSequence ) throws Exception{
        initialize();
        OADBTransactionImpl oadbTxImpl = (OADBTransactionImpl)getOADBTransaction();
        if(oadbTxImpl.isLoggingEnabled(OAFwkConstants.STATEMENT))
            oadbTxImpl.writeDiagnostics( this, "In method getInternalWorklistSummary()", OAFwkConstants.STATEMENT );                  
        return _iWorklist.getWorklistSummary(viewId,orderByColumn,blockSize,blockSequence);
    }
    
    /**
     * Eight-argument form: the sent and due dates are logged, but null is passed in their place,
     * along with a null order-by column.
     */
    public Node search(String itemType,String fromUser, 
            String status,String subject,String sentDate,
            String dueDate , String blockSize , String blockSequence ) throws Exception{
        getSession().getEnvironment().put("REST_CHECKOUT", Boolean.TRUE);
        OADBTransactionImpl oadbTxImpl = (OADBTransactionImpl)getOADBTransaction();
        if(oadbTxImpl.isLoggingEnabled(OAFwkConstants.STATEMENT)){
            oadbTxImpl.writeDiagnostics( this, "In method Search()", OAFwkConstants.STATEMENT );                  
            oadbTxImpl.writeDiagnostics( this, "ItemType passed: " + itemType +" BlockSize passed: "+ blockSize +" BlockSequence passed: "+ blockSequence, OAFwkConstants.STATEMENT );                  
            oadbTxImpl.writeDiagnostics( this, "FromUser passed: " + fromUser +" Status passed: "+ status +" SentDate: "+ sentDate+" DueDate: "+ dueDate, OAFwkConstants.STATEMENT );                  
        }
        return searchInternal(itemType,fromUser,status,subject,null,null,null,blockSize,blockSequence); 
    }
    
    /**
     * Nine-argument form: here the order-by column comes after the dates. The dates are again
     * replaced by null before searchInternal is called.
     */
    @WFMethodAnnotations
    public Node search(@WFParamAnnotations(name="Item Type" , type="String" )String itemType, 
                       @WFParamAnnotations(name="From User" , type="String" )String fromUser, 
                       @WFParamAnnotations(name="Status" , type="String" )String status, 
                       @WFParamAnnotations(name="Subject" , type="String" )String subject,
                       @WFParamAnnotations(name="Sent Date" , type="Date" )String sentDate, 
                       @WFParamAnnotations(name="Due Date" , type="Date" )String dueDate, 
                       @WFParamAnnotations(name="Order By Column" , type="String" )String orderByColumn ,
                       @WFParamAnnotations(name="Block Size" , type="Integer" )String blockSize ,
                       @WFParamAnnotations(name="Block Sequence", type="Integer" ) String blockSequence) throws Exception{
        getSession().getEnvironment().put("REST_CHECKOUT", Boolean.TRUE);
        OADBTransactionImpl oadbTxImpl = (OADBTransactionImpl)getOADBTransaction();
        
        if(oadbTxImpl.isLoggingEnabled(OAFwkConstants.STATEMENT)){
            oadbTxImpl.writeDiagnostics( this, "In method Search()", OAFwkConstants.STATEMENT );                  
            oadbTxImpl.writeDiagnostics( this, "ItemType passed: " + itemType +" BlockSize passed: "+ blockSize +" BlockSequence passed: "+ blockSequence, OAFwkConstants.STATEMENT );                  
            oadbTxImpl.writeDiagnostics( this, "FromUser passed: " + fromUser +" Status passed: "+ status +" SentDate: "+ sentDate+" DueDate: "+ dueDate+" OrderByColumn: "+ orderByColumn , OAFwkConstants.STATEMENT );                  
        }
        return searchInternal(itemType,fromUser,status,subject,null,null,orderByColumn,blockSize,blockSequence);      
    }
    
    /**
     * Six-argument form: forwards the dates to searchInternal with no ordering and the default
     * paging "-1" and "1".
     */
    public Node search(String itemType,String fromUser, 
                       String status,String subject,String sentDate,
                       String dueDate) throws Exception{
        getSession().getEnvironment().put("REST_CHECKOUT", Boolean.TRUE);
        OADBTransactionImpl oadbTxImpl = (OADBTransactionImpl)getOADBTransaction();
        if(oadbTxImpl.isLoggingEnabled(OAFwkConstants.STATEMENT)){
            oadbTxImpl.writeDiagnostics( this, "In method Search()", OAFwkConstants.STATEMENT );                  
            oadbTxImpl.writeDiagnostics( this, "ItemType passed: " + itemType + " FromUser passed: " + fromUser+" Status passed: "+status+" SentDate: "+ sentDate+" DueDate: "+ dueDate, OAFwkConstants.STATEMENT );                  
        }
        return searchInternal(itemType,fromUser,status,subject,sentDate,dueDate,null,"-1","1"); 
    }
    
    /**
     * In this seven-argument form orderByColumn sits before sentDate, unlike the nine-argument
     * form. Callers must match that position, since all parameters are Strings and the compiler
     * cannot catch a swap.
     */
    public Node search(String itemType,String fromUser, 
                       String status,String subject,String orderByColumn,String sentDate,
                       String dueDate) throws Exception{
        getSession().getEnvironment().put("REST_CHECKOUT", Boolean.TRUE);
        OADBTransactionImpl oadbTxImpl = (OADBTransactionImpl)getOADBTransaction();
        if(oadbTxImpl.isLoggingEnabled(OAFwkConstants.STATEMENT)){
            oadbTxImpl.writeDiagnostics( this, "In method Search()", OAFwkConstants.STATEMENT );                  
            oadbTxImpl.writeDiagnostics( this, "ItemType passed: " + itemType + " OrderByColumn: "+ orderByColumn, OAFwkConstants.STATEMENT );                  
            oadbTxImpl.writeDiagnostics( this, "FromUser passed: " + fromUser +" Status passed: "+status+" SentDate: "+ sentDate+" DueDate: "+ dueDate, OAFwkConstants.STATEMENT );                  
        }
        return searchInternal(itemType,fromUser,status,subject,sentDate,dueDate,orderByColumn,"-1","1"); 
    }

    /**
     * Common end point for all search overloads. It calls initialize() first and lets exceptions
     * propagate.
     */
    private Node searchInternal(String itemType,String fromUser, 
            String status,String subject,String sentDate,
            String dueDate ,String orderByColumn , String blockSize , String blockSequence ) throws Exception{
        initialize();
        OADBTransactionImpl oadbTxImpl = (OADBTransactionImpl)getOADBTransaction();
        if(oadbTxImpl.isLoggingEnabled(OAFwkConstants.STATEMENT))
        oadbTxImpl.writeDiagnostics( this, "In method "+ "SearchInternal()", OAFwkConstants.STATEMENT );
        // Sent and due dates are not passed on to the worklist search
        return _iWorklist.search(itemType,fromUser,status,subject,null,null,orderByColumn,blockSize,blockSequence);
    }
    
    
    /**
     * Takes the same error path as getLists: any failure during initialization or the search is
     * logged and returned as an error Node instead of being thrown.
     */
    @WFMethodAnnotations
    public Node searchByFilter( @WFParamAnnotations( name = "Approval Type ID" , type = "Integer" )String approvalTypeId,
                               @WFParamAnnotations( name = "Status" , type = "String" )String status,
                               @WFParamAnnotations( name = "Is Response Required" , type = "Boolean" )String isResponseRequired, 
                               @WFParamAnnotations( name = "Search String" , type = "String" )String searchString, 
                               @WFParamAnnotations( name = "Order By" , type = "String" )String orderBy , 
                               @WFParamAnnotations( name = "Page Size" , type = "Integer" )String pageSize, 
                               @WFParamAnnotations( name = "Page Sequence" , type = "Integer" ) String pageSequence ) throws Exception{  
        OADBTransactionImpl oadbTxImpl = null;
        try{
            oadbTxImpl = (OADBTransactionImpl)getOADBTransaction();
            getSession().getEnvironment().put("REST_CHECKOUT", Boolean.TRUE);
            // Initialization happens before logging here, so a failure while building the
            // implementation is also caught and converted.
            initialize();            
            if(oadbTxImpl.isLoggingEnabled(OAFwkConstants.STATEMENT)){
                oadbTxImpl.writeDiagnostics( this, "In method "+ "SearchByFilter()", OAFwkConstants.STATEMENT );                  
                oadbTxImpl.writeDiagnostics( this, "ViewId passed: " + approvalTypeId +" isResponseRequired  passed: "+ isResponseRequired + "Status passed: " +status +" BlockSize: "+ pageSize, OAFwkConstants.STATEMENT );                  
                oadbTxImpl.writeDiagnostics( this, "SearchTerm passed: " + searchString + "orderByColumn passed: " + orderBy +" BlockSequence: "+ pageSequence, OAFwkConstants.STATEMENT );                  
            }  
            return _iWorklist.searchByFilter(approvalTypeId,status,isResponseRequired,searchString,orderBy,pageSize,pageSequence);
        }
        catch(Exception e){                                                                                                                      
            String errorCode = WLUtils.getErrorCode();
            if(oadbTxImpl.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
            oadbTxImpl.writeDiagnostics( this, "method " + "searchByFilter():ErrorCode:" + errorCode+ ":" + WLUtils.message(e), OAFwkConstants.UNEXPECTED );
            Node exceptionError =  WLUtils.handleException(errorCode, e);
            return exceptionError;
        }                           
    } // end searchByFilter()    
    
    /**
     * Invokes getLists and searchByFilter by name through the module's invokeMethod. The return
     * values are discarded, and the method returns true whether or not the calls succeed.
     */
    public boolean testAM(){
       invokeMethod("getLists", null);
       // Seven String classes are needed so the reflective lookup matches searchByFilter's seven
       // String parameters.
       Class[] paramTypes = new Class[]{String.class,String.class,String.class,String.class,
                                       String.class,String.class,String.class
                                       };
       invokeMethod("searchByFilter",new Serializable[] { "3009", "", "", "", "", "10", "1" }, paramTypes);
       return true;
    }

    /**
     * Because getLists converts failures into an error Node, the unmarshal step gets either list
     * data or that error node.
     */
    public WFApprovalsBean getApprovalTypes() throws Exception {
        Node top = null;
        top = getLists();
        return WLUtils.unmarshalNodeToApprovalsBean(top);
    }

    /**
     * Forwards to searchByFilter, which also returns an error Node on failure instead of throwing.
     */
    public WFApprovalsBean getPendingApprovalsByType(String approvalTypeId, String status,
                                                     String isResponseRequired, String searchString,
                                                     String orderBy, String pageSize,
                                                     String pageSequence) throws Exception {
        Node top = null;
        // Only status, searchString and orderBy pass through WLUtils.nullChecked; the type id,
        // response flag and paging values are forwarded as given.
        top =
searchByFilter(approvalTypeId, WLUtils.nullChecked(status), isResponseRequired, WLUtils.nullChecked(searchString),
               WLUtils.nullChecked(orderBy), pageSize, pageSequence);
        return WLUtils.unmarshalNodeToApprovalsBean(top);

    }

    /**
     * Uses the home-page worklist, so results are sorted by begin date descending. Exceptions from
     * that call propagate because it does no error conversion.
     */
    public WFApprovalsBean getOpenNotifications(String pageSize, String pageSequence) throws Exception {
        Node top = null;
        top = getOAHomePGWorklist(pageSize, pageSequence);
        return WLUtils.unmarshalNodeToApprovalsBean(top);
    }
}
