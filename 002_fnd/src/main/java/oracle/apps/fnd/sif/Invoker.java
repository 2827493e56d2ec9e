package oracle.apps.fnd.sif;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.sif.beans.AuditProperties;
import oracle.apps.fnd.sif.beans.SIFDefinition;
import oracle.apps.fnd.sif.beans.SIFPolicy;
import oracle.apps.fnd.sif.beans.SIFRequest;
import oracle.apps.fnd.sif.beans.SIFResponse;
import oracle.apps.fnd.sif.handlers.SIFHandler;
import oracle.apps.fnd.sif.util.SIFAuditUtil;
import oracle.apps.fnd.sif.util.SIFDataException;
import oracle.apps.fnd.sif.util.SIFException;
import oracle.apps.fnd.sif.util.SIFSystemException;
import oracle.apps.fnd.wf.bes.BusinessEvent;

/**
 * Runs one Service Invocation Framework definition loaded by name. The request may be replaced
 * with setSIFRequest before invoke(). Overrides and audit state are kept on the instance between
 * calls.
 */
public class Invoker {
    public static final String RCS_ID =
        "$Header: Invoker.java 120.0.12020000.6 2013/05/30 23:53:22 devuser noship $";
    /**
     * Set by the constructor. Holds the log and connection for this Invoker instance only.
     */
    protected InvokerContext mInvokerContext;
    protected SIFHandler mInvocationHandler;
    protected SIFDefinition mSIFDefinition;
    private AuditProperties mAuditProps;
    private SIFRequest mSIFRequest;
    private SIFResponse mSIFResponse;
    private Log mLog = null;
    private static final String CLASS_PREFIX = Invoker.class.getName() + ".";
    private String mLoadDefSQL =
    "SELECT * " +
    "FROM fnd_sif_active_definitions_v " +
    "WHERE definition_name = :1";
    private String mLoadPoliciesSQL =
    "SELECT pr.definition_name, po.policy_name, po.policy_ref_xml, po.type, pr.prop_name, pr.prop_value " +
    "FROM   fnd_sif_policies po, fnd_sif_policy_props pr " +
    "WHERE  po.policy_name = pr.policy_name AND " +
    "       pr.definition_name = :1 " +
    "ORDER BY po.policy_name";

    // Default ctor - private
    private Invoker() {
    }

    /**
     * Loads the definition and its policies. Throws SIFDataException when no active row matches
     * defName, or when the database read fails.
     */
    public Invoker(String defName, Connection jdbcConn) throws SIFDataException {  
        String methodName = CLASS_PREFIX + "Invoker.<init>";    
        mInvokerContext = new InvokerContext(jdbcConn);
        mLog = mInvokerContext.getLog();
        mLog.write(methodName, "BEGIN", Log.PROCEDURE);

        try {
            loadSIFDefinitionFromDB(defName, jdbcConn);
            
            // The internal name is only set while reading a row, so a null here means the active
            // definitions view returned nothing for defName.
            if ( null == mSIFDefinition.getInternalName() || "".equalsIgnoreCase(mSIFDefinition.getInternalName()) ) {
                throw new SIFDataException("Service Invocation Definition " + defName + 
                " is Not Available or Not Configured or Disabled.");
            }
        }
        catch(SQLException ex) {
            String msg = "Unable to load SIF definition " + defName + " from database";
            mLog.write(methodName, msg, Log.ERROR);
            throw new SIFDataException(msg, ex);
        }
                
        // Created after loading, so a failed load never leaves a half-built request or response
        // behind.
        mSIFRequest = new SIFRequest();
        mSIFResponse = new SIFResponse();
        
        mLog.write(methodName, "END", Log.PROCEDURE);
    }
    
    /**
     * Matches the interaction type case-insensitively. REQ_RES returns the handler's response,
     * REQ_ONLY returns null, and any other value throws before anything is sent.
     */
    public SIFResponse invoke() throws SIFException {
        SIFResponse response = null;
        String methodName = CLASS_PREFIX + "invoke()";
        
        mLog.write(methodName, "BEGIN", Log.PROCEDURE);
        
        // Check the interaction type of the definition.
        // If it is synchronous {REQ_RES} then call invokeSync() and return a SIFResponse.
        // If it is fire-and-forget {REQ_ONLY} then call invokeOneWay() and return a null object.
        if ( "REQ_RES".equalsIgnoreCase(mSIFDefinition.getInteractionType()) ) 
            response = invokeSync();
        else if ( "REQ_ONLY".equalsIgnoreCase(mSIFDefinition.getInteractionType()) )
            invokeOneWay();
        else
            throw new SIFException("SIF definition's Interaction Type is not supported " +
                                        mSIFDefinition.getInteractionType());
        
        return response;
    }
    
    /**
     * The order matters. Overrides are applied before the handler is chosen and initialised, so it
     * sees the final WSDL, service, port and operation. The request is monitored before the
     * envelope is built, and audited after, because auditRequest reads the handler's SOAP request.
     */
    public SIFResponse invokeSync() throws SIFException {
        String methodName = CLASS_PREFIX + "invokeSync()";
        String handlerClassName = null;
        boolean arePropsMonitored = false;
        
        mLog.write(methodName, "BEGIN", Log.PROCEDURE);
        
        try {
            // Check if the run-time payload has overrides for WSDL, service, 
            // port, or operation - and update the SIF definition
            checkOverrides();
        
            validatePayload();

            // Seed the default SIF Handler
            handlerClassName = "oracle.apps.fnd.sif.handlers.SIFHandler";
            mLog.write(methodName, "Seeded SIF handler " + handlerClassName, Log.STATEMENT);

            // If there is a custom handler Java class defined in the SIF Definition, use that
            if ( mSIFDefinition.getHandlerClass() != null && mSIFDefinition.getHandlerClass().length() > 0 ) {
                handlerClassName = mSIFDefinition.getHandlerClass();
                mLog.write(methodName, "Custom SIF handler from definition " + handlerClassName, Log.STATEMENT);
            }
            
            // The run-time override has the priority. So use the relevant SIF handler as needed
            if ( mSIFRequest.getOverrideHandlerClass() != null && mSIFRequest.getOverrideHandlerClass().length() > 0 ) {
                // Handler precedence runs from lowest to highest: the seeded SIFHandler, then
                // HANDLER_CLASS from the definition, then the request's override. An empty string
                // counts as not set.
                handlerClassName = mSIFRequest.getOverrideHandlerClass();
                mLog.write(methodName, "Override SIF handler for the instnace " + handlerClassName, Log.STATEMENT);
            }
            
            // Finally instantiate the invoker handler class
            try {
                // The class needs a public no-argument constructor. A class that is not a
                // SIFHandler fails the cast and reaches the generic catch as a SIFSystemException.
                mInvocationHandler = (SIFHandler)Class.forName(handlerClassName).newInstance();
            }
            catch(ClassNotFoundException cnfe) {
                throw new SIFDataException("Error instantiating SIF handler " + handlerClassName, cnfe);
            }
            catch(InstantiationException ie) {
                throw new SIFDataException("Error instantiating SIF handler " + handlerClassName, ie);
            }
            catch(IllegalAccessException iae) {
                throw new SIFDataException("Error instantiating SIF handler " + handlerClassName, iae);
            }
            
            mLog.write(methodName, "Calling setHandlerData()", Log.STATEMENT);
            mInvocationHandler.init(getSIFRequest(), mSIFDefinition, mInvokerContext);
            
            // Monitor request - stores a key value in the request to fetch stored information during fault processing
            mLog.write(methodName, "Calling monitorRequest()", Log.STATEMENT);
            try {
                monitorRequest();
                // Set only if monitorRequest returns normally. When it throws, the finally block
                // skips response monitoring and auditing, since there is no audit key.
                arePropsMonitored = true;
            }
            finally {
            }
            
            mLog.write(methodName, "Calling prepareSoapEnvelope()", Log.STATEMENT);
            mInvocationHandler.prepareSOAPEnvelope();
            
            // Audit request if monitored properly
            if ( arePropsMonitored ) {
                // Always true here, because a failing monitorRequest leaves this block before
                // reaching this line.
                auditRequest();
            }
            
            mLog.write(methodName, "Calling invokeServiceWithPolicy()", Log.STATEMENT);
            mInvocationHandler.invokeServiceWithPolicy();
            
            // On success the handler's response replaces the instance's response object. On
            // failure the fault is written to the previous object instead.
            mSIFResponse = mInvocationHandler.getSIFResponse();
            mLog.write(methodName, "END", Log.PROCEDURE);
        }
        catch(SIFException se) {
            // The fault message written here is what monitorResponse and auditResponse later test
            // to record the call as failed.
            mSIFResponse.setFaultMessage(se.getMessage());
            mSIFResponse.setFaultDetails(se.getStackTraceString());
            throw se;
        }
        catch(Exception e) {
            String errMsg = "Unhandled exception when invoking SIF definition " + mSIFDefinition.getInternalName();
            SIFSystemException se = new SIFSystemException(errMsg, e);
            mSIFResponse.setFaultMessage(se.getMessage());
            mSIFResponse.setFaultDetails(se.getStackTraceString());
            throw se;
        }
        finally {
            // Runs on success and on failure, so every monitored request gets an outcome. A
            // failure can also raise the error notification.
            if ( arePropsMonitored ) {
              monitorResponse();
              auditResponse();
            }
        }
        
        return mSIFResponse;
    }
    
    /**
     * Same sequence as invokeSync, but no response is read back and only monitorResponse runs
     * afterwards, not auditResponse.
     */
    public void invokeOneWay() throws SIFException {
        String methodName = CLASS_PREFIX + "invokeOneWay()";
        String handlerClassName = null;
        boolean arePropsMonitored = false;
        
        mLog.write(methodName, "BEGIN", Log.PROCEDURE);
        mSIFResponse.setFaultMessage(null);
        mSIFResponse.setFaultDetails(null);
        
        try {
            // Check if the run-time payload has overrides for WSDL, service, 
            // port, or operation - and update the SIF definition
            checkOverrides();

            validatePayload();

            // Seed the default SIF Handler
            handlerClassName = "oracle.apps.fnd.sif.handlers.SIFHandler";
            mLog.write(methodName, "Seeded SIF handler " + handlerClassName, Log.STATEMENT);

            // If there is a custom handler Java class defined in the SIF Definition, use that
            if ( mSIFDefinition.getHandlerClass() != null && mSIFDefinition.getHandlerClass().length() > 0 )
                handlerClassName = mSIFDefinition.getHandlerClass();

            // The run-time override has the priority. So use the relevant SIF handler as needed
            if ( mSIFRequest.getOverrideHandlerClass() != null && mSIFRequest.getOverrideHandlerClass().length() > 0 ) 
                handlerClassName = mSIFRequest.getOverrideHandlerClass();
            
            // Finally instantiate the invoker handler class
            try {
                mInvocationHandler = (SIFHandler)Class.forName(handlerClassName).newInstance();
            }        
            catch(ClassNotFoundException cnfe) {
                throw new SIFDataException("Cannot find the Custom Handler Class specified : " + 
                    handlerClassName, cnfe);
            }
            catch(InstantiationException ie) {
                throw new SIFDataException("Cannot instantiate the Custom Handler Class specified : " + 
                    handlerClassName, ie);
            }
            catch(IllegalAccessException iae) {
                throw new SIFDataException("Cannot access the Custom Handler Class specified : " + 
                    handlerClassName, iae);
            }
            
            mLog.write(methodName, "Calling setHandlerData()", Log.STATEMENT);
            mInvocationHandler.init(mSIFRequest, mSIFDefinition, mInvokerContext);
            
            // Monitor request - stores a key value in the request to fetch stored information during fault processing
            mLog.write(methodName, "Calling monitorRequest()", Log.STATEMENT);
            try {
                monitorRequest();
                arePropsMonitored = true;
            }
            finally {
            }
            
            mLog.write(methodName, "Calling prepareSoapEnvelope()", Log.STATEMENT);
            mInvocationHandler.prepareSOAPEnvelope();
            
            // Audit request if monitored properly
            if ( arePropsMonitored ) {
                auditRequest();
            }
            
            mLog.write(methodName, "Calling invokeServiceWithPolicy()", Log.STATEMENT);
            mInvocationHandler.invokeServiceWithPolicy();
            
            mLog.write(methodName, "END", Log.PROCEDURE);
        }
        catch(SIFException se) {
            mSIFResponse.setFaultMessage(se.getMessage());
            mSIFResponse.setFaultDetails(se.getStackTraceString());
            throw se;
        }
        catch(Exception e) {
            String errMsg = "Unhandled exception when invoking SIF definition " + mSIFDefinition.getInternalName();
            SIFSystemException se = new SIFSystemException(errMsg, e);
            mSIFResponse.setFaultMessage(se.getMessage());
            mSIFResponse.setFaultDetails(se.getStackTraceString());
            throw se;
        }
        finally {
            // Record the outcome of the invocation monitored in monitorRequest()
            if ( arePropsMonitored ) {
                monitorResponse();
            }
        }
    }
    
    // Loads SIF definition from the relevant DB tables
    private void loadSIFDefinitionFromDB(String defName, Connection jdbcConn) throws SQLException {
        PreparedStatement psStmt = null;
        ResultSet rs = null;
        String definitionName = defName;
        
        try {
            psStmt = jdbcConn.prepareStatement(mLoadDefSQL);
            psStmt.setString(1, definitionName);
            rs = psStmt.executeQuery();
            mSIFDefinition = new SIFDefinition();
                
            // The view can return several rows for one definition. Each row overwrites the scalar
            // fields with the same values and may add one attachment.
            while ( rs.next() ) {
                mSIFDefinition.setInternalName(definitionName);
                mSIFDefinition.setDisplayName(rs.getString("DISPLAY_NAME"));
                mSIFDefinition.setDescription(rs.getString("DESCRIPTION"));
                mSIFDefinition.setApplicationShortName(rs.getString("APPLICATION_SHORT_NAME"));
                mSIFDefinition.setStatus(rs.getString("STATUS"));
                mSIFDefinition.setService(rs.getString("SERVICE"));
                mSIFDefinition.setHandlerClass(rs.getString("HANDLER_CLASS"));
                mSIFDefinition.setInteractionType(rs.getString("INTERACTION_TYPE"));
                mSIFDefinition.setOperation(rs.getString("OPERATION"));
                mSIFDefinition.setPort(rs.getString("PORT"));
                mSIFDefinition.setWsdlUrl(rs.getString("WSDL_URL"));
                mSIFDefinition.setJAXBInput(rs.getString("JAXB_INPUT"));
                mSIFDefinition.setJAXBOutput(rs.getString("JAXB_OUTPUT"));
                mSIFDefinition.setWsdlTns(rs.getString("TNS"));
                mSIFDefinition.setCallbackAgent(rs.getString("CALLBACK_AGENT"));
                mSIFDefinition.setCallbackEvent(rs.getString("CALLBACK_EVENT"));
                mSIFDefinition.setErrorAction(rs.getString("ACTION"));
                mSIFDefinition.setErrorActionAttr(rs.getString("ACTION_ATTRIBUTE"));
                mSIFDefinition.setXslInFile(rs.getString("XSL_IN"));
                mSIFDefinition.setXslOutFile(rs.getString("XSL_OUT"));

                // Rows without an ELEMENT_NAME add no attachment. Duplicates are appended as they
                // arrive.
                if ( null != rs.getString("ELEMENT_NAME") )
                    mSIFDefinition.getAttachments().add(rs.getString("ELEMENT_NAME"));
            }
        } 
        catch(SQLException se) {
            throw se;
        }
        finally {
            try {
                if (psStmt != null)
                    psStmt.close();

                if (rs != null)
                    rs.close();
            } 
            catch (Exception e) {
            }
        }

        // Also load policies for the given definition
        loadPoliciesForDef(jdbcConn);
    }
    
    /**
     * Groups the flat policy/property rows into one SIFPolicy per name. Runs even when no
     * definition row was found.
     */
    private void loadPoliciesForDef(Connection jdbcConn) throws SQLException {
        PreparedStatement psStmt = null;
        ResultSet rs = null;
        
        try {
            psStmt = jdbcConn.prepareStatement(mLoadPoliciesSQL);
            psStmt.setString(1, mSIFDefinition.getInternalName());
            rs = psStmt.executeQuery();
            
            SIFPolicy p = new SIFPolicy();
            // "-1" marks "no policy started yet", so the first row fills this object instead of
            // flushing it.
            p.setName("-1");
            String policyName;
            String policyType;
            String policyPropName;
            String policyPropValue;
            
            while ( rs.next() ) {
                policyName = rs.getString("POLICY_NAME");
                policyType = rs.getString("TYPE");
                policyPropName = rs.getString("PROP_NAME");
                policyPropValue = rs.getString("PROP_VALUE");
                
                // Relies on ORDER BY policy_name so that all rows of one policy are adjacent. For
                // example, rows (A,p1), (A,p2), (B,p1) give policy A with two props and policy B
                // with one. Names are compared case-insensitively.
                if ( !policyName.equalsIgnoreCase(p.getName()) && 
                    !"-1".equalsIgnoreCase(p.getName()) ) {
                    // At this point, if we have a "partially loaded" policy, add that
                    // to the list and instantiate another one
                    mSIFDefinition.getPolicies().add(p);
                    p = new SIFPolicy();
                }
                
                // Settings for a new policy
                p.setName(policyName);
                p.setXml(rs.getString("POLICY_REF_XML"));
                p.setType(policyType);
                
                // A policy can hold more than one property
                if (policyPropName != null)
                    p.getPolicyProps().put(policyPropName, policyPropValue);
            }
            
            // Flushes the last policy. With no rows this adds the placeholder named "-1".
            mSIFDefinition.getPolicies().add(p);
        }
        catch(SQLException se) {
            throw se;
        }
        finally {
            try {
                if (psStmt != null)
                    psStmt.close();

                if (rs != null)
                    rs.close();
            } 
            catch (Exception e) {
            }
        }
    }
    
    /**
     * Writes non-empty request overrides into the shared definition. The changes persist for later
     * invocations on this Invoker, even if the next request has no overrides.
     */
    private void checkOverrides() {
        SIFRequest rq = getSIFRequest();
        
        if ( null != rq.getOverrideWsdlUrl() && rq.getOverrideWsdlUrl().length() > 0 )
            mSIFDefinition.setWsdlUrl(rq.getOverrideWsdlUrl());
        
        if ( null != rq.getOverrideService() && rq.getOverrideService().length() > 0 )
            mSIFDefinition.setService(rq.getOverrideService());

        if ( null != rq.getOverridePort() && rq.getOverridePort().length() > 0 )
            mSIFDefinition.setPort(rq.getOverridePort());
        
        if ( null != rq.getOverrideOperation() && rq.getOverrideOperation().length() > 0 )
            mSIFDefinition.setOperation(rq.getOverrideOperation());

        // If there are specific policies to override, use that to enforce policies
        if ( null != rq.getOverridePolicies() && rq.getOverridePolicies().size() > 0 ) {
            // Override policies replace every loaded policy. The new entries carry only a name,
            // with no XML, type or properties.
            mSIFDefinition.clearSifPolicies();
            Iterator iter = rq.getOverridePolicies().iterator();
            
            while(iter.hasNext()) {
                SIFPolicy p = new SIFPolicy();
                p.setName((String)iter.next());
                mSIFDefinition.getPolicies().add(p);
            }
        }
    }
    
    /**
     * Checks are skipped unless the request has a JAXB prefix and object and the definition names
     * a JAXB input type.
     */
    private void validatePayload() throws SIFDataException {
        String xmlString = mSIFRequest.getJAXBPrefix();
        Object inObj = mSIFRequest.getJAXBObject();
        String objName = mSIFDefinition.getJAXBInput();
        
        // Only validate when a JAXB payload and a configured input type are present
        if ( xmlString != null && inObj != null && objName != null) {
            // Compared case-sensitively by simple name only. An object of class com.x.OrderType
            // passes when JAXB_INPUT is "OrderType", whatever its package.
            String inObjName = inObj.getClass().getSimpleName();
        
            if ( null != xmlString && objName == null ) {
                throw new SIFDataException("JAXB input is not configured for SIF Definition - " + 
                            mSIFDefinition.getInternalName());
            } 

            // Obtain and compare name of the argument with the configured name of the object
            if ( null != xmlString && !inObjName.equals(objName) ) {
                throw new SIFDataException("JAXB Input Object should be of the following type: " +
                    mSIFDefinition.getJAXBInput());                
            }
        }
    }
    
    public void setSIFRequest(SIFRequest req) {
        this.mSIFRequest = req;
    }
    
    public SIFRequest getSIFRequest() {
        return this.mSIFRequest;
    }
    
    public void setSIFResponse(SIFResponse res) {
        this.mSIFResponse = res;
    }
    
    public SIFResponse getSIFResponse() {
        return mSIFResponse;
    }
    
    /**
     * A response counts as failed if it carries a SOAP fault or any fault message. The outcome is
     * recorded before handleError runs, so the notification can use the audited message id.
     */
    private void monitorResponse() throws SIFException {
        boolean isError = false;
        
        // Invocation failed - capture error data for audit
        if ( mSIFResponse.isIsSOAPFault() || mSIFResponse.getFaultMessage() != null ) {
            mAuditProps.setSuccess(false);
            isError = true;
            mAuditProps.setErrorCode("SIF_RUNTIME_ERROR");
            mAuditProps.setErrorTrace(mSIFResponse.getFaultDetails());
        }
        else {
            mAuditProps.setSuccess(true);
            mAuditProps.setSOAPFault(null);
            mAuditProps.setErrorCode(null);
            mAuditProps.setErrorTrace(null);
        }

        SIFAuditUtil.monitorResponse(mInvokerContext, mAuditProps);
        
        if ( isError )
            handleError();
    }
    
    // mAuditProps should already have been set as monitorRequest() should
    // have been called
    private void auditResponse() throws SIFException {
        // Invocation was successful - capture some data for audit
        if ( !mSIFResponse.isIsSOAPFault() && mSIFResponse.getFaultMessage() == null ) {
            // Stored only when present. A successful one-way call has no SOAP response to record.
            SOAPMessage response = mSIFResponse.getSOAPResponse();
            
            if ( response != null )
                mAuditProps.setResponseMessage(response);
            
            mAuditProps.setSuccess(true);
            mAuditProps.setSOAPFault(null);
            mAuditProps.setErrorCode(null);
            mAuditProps.setErrorTrace(null);
            SIFAuditUtil.auditResponse(mInvokerContext, mAuditProps);
        }
        else {
            // Update audit for error
            SOAPFault fault = mSIFResponse.getSOAPFault();
            
            if (fault != null)
                mAuditProps.setSOAPFault(fault);
            
            mAuditProps.setSuccess(false);
            mAuditProps.setErrorCode(mSIFResponse.getFaultMessage());
            mAuditProps.setErrorTrace(mSIFResponse.getFaultDetails());
            SIFAuditUtil.auditResponse(mInvokerContext, mAuditProps);
        }
    }
    
    // Stores the key returned by the monitor in the request
    private void monitorRequest() throws SIFException {
        mAuditProps = new AuditProperties();
        mAuditProps.setSifDefName(mSIFDefinition.getInternalName());
        
        // Parse the remote host info. For now assume that our WSDL URL will 
        // have the remote host
        String[] wsdlTokens = mSIFDefinition.getWsdlUrl().split("/");
        String remoteHost = "";
        
        for (String crntToken : wsdlTokens ) {
            if ( crntToken.contains(".") ) { // hostname has the form xxx.xxx.xxx
                remoteHost = crntToken;
                break;
            }
        }
        mAuditProps.setRemoteHost(remoteHost);
        
        // If there is a "Username" property, get its value and set in audit
        if ( null != mSIFRequest.getRuntimeProperties().get("Username") )
            mAuditProps.setUsername(mSIFRequest.getRuntimeProperties().get("Username").toString());
        
        mAuditProps.setUserId(mInvokerContext.getUserId());
        mAuditProps.setRespId(mInvokerContext.getRespId());
        mAuditProps.setPattern(mSIFDefinition.getInteractionType());
        mAuditProps.setTargetNamespace(mSIFDefinition.getWsdlTns());
        mAuditProps.setOperationName(mSIFDefinition.getOperation());
        
        String key = SIFAuditUtil.monitorRequest(mInvokerContext, mAuditProps);
        // The key lets later fault processing find the stored audit record for this request.
        mSIFRequest.setKey(key);
    }
    
    // mAuditProps should have already been set as monitorRequest() was called
    // prior to calling auditRequest()
    private void auditRequest() throws SIFException {            
        // Audit request here
        if ( mAuditProps == null )
            throw new SIFSystemException("Request was not successfully monitored. Unable to audit.");
        
        // Set the data from SIFRequest to be audited
        mAuditProps.setRequestMessage(mInvocationHandler.getSOAPRequest());
        
        // If there is a "Username" property, get its value and set in audit
        if ( null != mSIFRequest.getRuntimeProperties().get("Username") )
            mAuditProps.setUsername(mSIFRequest.getRuntimeProperties().get("Username").toString());

        // Must follow prepareSOAPEnvelope, because the request message comes from the handler.
        SIFAuditUtil.auditRequest(mInvokerContext, mAuditProps);
    }

    // mAuditProps should have already been populated more or less
    private void handleError() {
        String methodName = CLASS_PREFIX + "handleError()";
        // Only the SEND_NOTIF action raises an event. Any other action, or null, leaves the
        // failure recorded in the audit alone.
        if ( "SEND_NOTIF".equalsIgnoreCase(mSIFDefinition.getErrorAction()) ) {
            // There is an error and needs to be notified
            try {
                BusinessEvent event = new BusinessEvent("oracle.apps.sif.invocation.error", mAuditProps.getMessageId());
                event.setStringProperty("SIF_DEFINITION_NAME", mAuditProps.getSifDefName());
                event.setStringProperty("SIF_INVOCATION_ID", mAuditProps.getMessageId());
                String recipientRole = mSIFDefinition.getErrorActionAttr();

                // Fall back to the default recipient role when none is configured
                if ( recipientRole == null )
                    recipientRole = "UMX|FND_IREP_ADMIN" ;

                event.setStringProperty("RECIPIENT_ROLE", recipientRole) ;

                // A failure here is logged and swallowed, so it never replaces the invocation
                // error being handled.
                event.raise(mInvokerContext.getJDBCConnection());    
            }
            catch(Exception e) {
                // Note that we don't want any exception in an exception handler. Simply log the error
                mLog.write(methodName, "Unexpected exception when raising error event - " +
                    e.getMessage(), Log.EXCEPTION);
            }
        }
    }
}
