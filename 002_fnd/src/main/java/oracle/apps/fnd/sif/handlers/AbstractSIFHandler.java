package oracle.apps.fnd.sif.handlers;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Properties;

import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.sif.InvokerContext;
import oracle.apps.fnd.sif.beans.SIFDefinition;
import oracle.apps.fnd.sif.beans.SIFRequest;
import oracle.apps.fnd.sif.beans.SIFResponse;
import oracle.apps.fnd.sif.util.PolicyUtil;
import oracle.apps.fnd.sif.util.SIFException;
import oracle.apps.fnd.sif.util.SIFSystemException;
import oracle.apps.fnd.sif.wsdl.WSDLMetaData;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.QueueHandlerException;
import oracle.apps.fnd.wf.bes.QueueHandlerInvoker;
import oracle.j2ee.ws.saaj.soap.MessageFactoryImpl;
import oracle.webservices.SOAPUtil;

import org.w3c.dom.Element;

/**
 * Base class for service invoker handlers. It builds the SOAP request from a
 * service definition and request, invokes the service and optionally performs
 * a callback by enqueuing a Business Event.
 */
public abstract class AbstractSIFHandler
{
    public static final String RCS_ID = "$Header: AbstractSIFHandler.java 120.0.12020000.6 2013/06/01 00:17:19 asmith noship $";

    private SIFDefinition mSIFDefinition = null;
    private SIFRequest mSIFRequest = null;
    private SIFResponse mSIFResponse = null;
    private SOAPMessage mSOAPRequest = null;
    private InvokerContext mInvokerContext = null;
    private Hashtable<String, Element> mHeaderPartValues = null;
    private Hashtable<String, Element> mBodyPartValues = null;
    private Hashtable<String, String> mInputParts = null;
    private String[] mHeaderPartNames = null;
    private String[] mBodyPartNames = null;
    private QueueHandlerInvoker mQueueHandlerInvoker = null;
    private Log mLog = null;

    private boolean mInitialized = false;

    /**
     * Built from the runtime class, so log entries carry the concrete subclass name.
     */
    protected final String CLASS_PREFIX = this.getClass().getName() + ".";

    /**
     * Initializes the service invoker. Must be the first method to be called.
     * @param sifRequest SIF Request object
     * @param sifDefinition SIF Definition Object
     * @param invokerContext An object trqansported from Business Event.
     */
    public final void init(SIFRequest sifRequest, SIFDefinition sifDefinition, InvokerContext invokerContext)
    {
        this.mSIFRequest = sifRequest;
        this.mSIFDefinition = sifDefinition;
        this.mInvokerContext = invokerContext;
        this.mHeaderPartValues = new Hashtable<String, Element>();
        this.mBodyPartValues = new Hashtable<String, Element>();
        this.mInputParts = new Hashtable<String, String>();
        // Clears any response left from an earlier run, so a reused handler starts without one.
        // The part tables are also recreated empty.
        this.mSIFResponse = null;
        // invokerContext must be non-null, since the log is taken from it. All later methods log
        // through mLog.
        this.mLog = invokerContext.getLog();
        this.mInitialized = true;
    }

    /**
     * Scans for Body and Header part values using the input runtime values
     */
    private void initInputValues() throws SIFException
    {
        String methodName = CLASS_PREFIX + "initInputValues()";
        mLog.write(methodName, "BEGIN", mLog.PROCEDURE);

        WSDLMetaData wsdlMetaData = new WSDLMetaData(mSIFDefinition.getWsdlUrl(), mSIFDefinition.getService(),
                                                     mSIFDefinition.getPort(),mSIFDefinition.getOperation(),
                                                     mInvokerContext.getLog());

        // Stored on the definition so the SOAPAction lookup below and subclass hooks can read it.
        // It must run before the message is built.
        mSIFDefinition.setWSDLMetaData(wsdlMetaData);

        this.mHeaderPartNames = wsdlMetaData.getHeaderPartNames();
        this.mBodyPartNames = wsdlMetaData.getBodyPartNames();
        
        String propertyKey = null;
        String propertyKeyFallBack = null;
        String propertyValue = null;

        // A WSDL with no header or body parts yields null arrays. Each loop is then skipped, and
        // no input value is recorded.
        if(mHeaderPartNames != null)
        {
            String propertyPrefix = "SIF_INPUT";
            for(int i = 0, len = mHeaderPartNames.length;i < len;i++)
            {
                propertyKey = propertyPrefix + mHeaderPartNames[i].toUpperCase();
                propertyKeyFallBack = propertyPrefix + mHeaderPartNames[i];
                mLog.write(methodName, "Setting value for HEADER part " + mHeaderPartNames[i], mLog.STATEMENT);

                propertyValue = (String) mSIFRequest.getRuntimeProperties().get(propertyKey);
                if (null == propertyValue) {
                  propertyValue = (String) mSIFRequest.getRuntimeProperties().get(propertyKeyFallBack);
                }
                
                if(null != propertyValue)
                {
                  mLog.write(methodName, "Setting value for HEADER part " + propertyKey, mLog.STATEMENT);
                  mInputParts.put(propertyKey, propertyValue);
                }
            }
        }

        if(mBodyPartNames != null)
        {
            String propertyPrefix = "SIF_INPUT";
            for(int i = 0, len = mBodyPartNames.length;i < len;i++)
            {
                propertyKey = propertyPrefix + mBodyPartNames[i].toUpperCase();
                propertyKeyFallBack = propertyPrefix + mBodyPartNames[i];
                mLog.write(methodName, "Getting value for BODY part " + mBodyPartNames[i], mLog.STATEMENT);
                propertyValue = (String) mSIFRequest.getRuntimeProperties().get(propertyKey);
                if (null == propertyValue) {
                  propertyValue = (String) mSIFRequest.getRuntimeProperties().get(propertyKeyFallBack);
                }
                if(null != propertyValue)
                {
                  mLog.write(methodName, "Setting value for BODY part " + propertyKey, mLog.STATEMENT);
                  // Header and body parts share one map. A body part whose upper-cased name
                  // matches a header part overwrites that header's value.
                  mInputParts.put(propertyKey, propertyValue);
                }
            }
        }
        
        mLog.write(methodName, "END", mLog.PROCEDURE);
    }

    /**
     * Creates the SOAPEnvelope by adding the SOAP Header and SOAP Body elements.
     * Calls the abstract method processAttachments() to add the attachment parts
     * to the SOAP request messsage.
     */
    public final void prepareSOAPEnvelope() throws SIFException
    {
      
        // Order of use: init, then prepareSOAPEnvelope, then invokeServiceWithPolicy, then
        // performCallback. Only this method checks initialization. invokeServiceWithPolicy sends
        // whatever mSOAPRequest holds, which is null until this method has run.
        if(!mInitialized)
            throw new SIFSystemException("SIFHandler object is not initialized.");

        String methodName = CLASS_PREFIX + "prepareSoapEnvelope()";
        mLog.write(methodName, "BEGIN", mLog.PROCEDURE);

        // Runs before preInvokeService, so subclasses already see the WSDL metadata and collected
        // inputs when their hooks run.
        initInputValues();

        mLog.write(methodName, "Calling preInvokeSevice(InvokerContext, SIFDefinitoin, SIFRequest)", mLog.STATEMENT);
        preInvokeService(mInvokerContext, mSIFDefinition, mSIFRequest);

        try
        {
            MessageFactoryImpl factory = new MessageFactoryImpl();
            SOAPMessage soapRequest = factory.createMessage();
            soapRequest.getMimeHeaders().setHeader("SOAPAction", mSIFDefinition.getWSDLMetaData().getSOAPActionURI());
            // Kept before the header and body are filled, so hooks that call getSOAPRequest see
            // the message being built.
            this.mSOAPRequest = soapRequest;
            mLog.write(methodName, "Calling prepareSOAPHeader(SOAPHeader)", mLog.STATEMENT);
            prepareSOAPHeader(soapRequest.getSOAPHeader());
            mLog.write(methodName, "Calling processSOAPBody(InvokerContext, SIFDefinitoin, SIFRequest)", mLog.STATEMENT);
            processSOAPBody(mInvokerContext, mSIFDefinition, mSIFRequest, soapRequest.getSOAPBody());
            processAttachments();
        } 
        catch (SOAPException soapEx) 
        {
            // Only SOAPException is wrapped here. SIFException thrown by subclass hooks propagates
            // unchanged.
            throw new SIFSystemException(soapEx.getMessage(), soapEx);
        }
        mLog.write(methodName, "END", mLog.PROCEDURE);
    }

    /**
     * Implements logic for adding attachments to
     * the SOAP request message
     */
    public abstract void processAttachments() throws SIFException;

    /**
     * Performs the web service invocation with configured HTTPWSPolicy
     */
    public final void invokeServiceWithPolicy() throws SIFException
    {
        String methodName = CLASS_PREFIX + "invokeServiceWithPolicy()";
        mLog.write(methodName, "BEGIN", mLog.PROCEDURE);
        mLog.write(methodName, "Calling createDispatchPerPolicy()", mLog.STATEMENT);
        createDispatchPerPolicy();
        mLog.write(methodName, "Calling invokerService(InvokerContext, SIFDefinition, SIFRequest, SOAPRequest)", mLog.STATEMENT);
        mSIFResponse = invokeService(mInvokerContext, mSIFDefinition, mSIFRequest, mSOAPRequest);
        mLog.write(methodName, "Calling postInvokeService(InvokerContext, SIFDefinition, SIFRequest, SIFResponse)", mLog.STATEMENT);
        postInvokeService(mInvokerContext, mSIFDefinition, mSIFRequest, mSIFResponse);
        mLog.write(methodName, "END", mLog.PROCEDURE);
    }

    /**
     * Makes the web service invocation to the given service consumer endpoint
     */
    public abstract SIFResponse invokeService(InvokerContext invokerContext, SIFDefinition sifDefinition, SIFRequest sifRequest, SOAPMessage soapRequest) throws SIFSystemException;
    
    /**
     * Prepares the SOAP header.
     * @param soapHeader The SOAP header.
     */
    public final void prepareSOAPHeader(SOAPHeader soapHeader) throws SIFException
    {
        String methodName = CLASS_PREFIX + "prepareSOAPHeader(SOAPHeader)";
        mLog.write(methodName, "BEGIN", mLog.PROCEDURE);
        mLog.write(methodName, "Calling processWSPolicyHeaders(SOAPHeader)", mLog.PROCEDURE);
        // The policy security header is added before custom headers, so it precedes them in the
        // SOAP header.
        processWSPolicyHeadears(soapHeader);
    
        mLog.write(methodName, "Calling processCustomSOAPHeaders(SOAPHeader)", mLog.PROCEDURE);
        processCustomSOAPHeaders(mInvokerContext, mSIFDefinition, mSIFRequest, soapHeader);
        mLog.write(methodName, "END", mLog.PROCEDURE);
    }

    /**
     * Method for processing custom SOAP headers
     * @param sifDefinition The SIF Definition.
     */
    public abstract void processCustomSOAPHeaders(InvokerContext invokerContext, SIFDefinition sifDefinition, SIFRequest sifRequest, SOAPHeader soapHeader) throws SIFException;

    /**
     * Method to be implemented to process SOAP body.
     * @param sifDefinition The Service Invoker Definition.
     * @param soapBody SOAP Body
     */
    public abstract void processSOAPBody(InvokerContext invokerContext, SIFDefinition sifDefinition, SIFRequest sifRequest, SOAPBody soapBody) throws SIFException;

    /**
     * This method makes specific preparation like does the service request needs any token to be collected before making an invocation.
     * @param invokerContext Encapsulates environment of the raised Business Event.
     * @param sifDefinition Service Definition to be used.
     * @param sifRequest Runtime values for guiding the invokeService
     */
    public abstract void preInvokeService(InvokerContext invokerContext, SIFDefinition sifDefinition, SIFRequest sifRequest) throws SIFException;

    /**
     * Once the web service is invoked this method defines the subsequent set of tasks like does we need to deregister anything.
     * @param invokerContext Encapsulates environment of the raised Business Event.
     * @param sifDefinition Service Definition to be used.
     * @param sifRequest Runtime values for guiding the invokeService
     */
    public abstract void postInvokeService(InvokerContext invokerContext, SIFDefinition sifDefinition, SIFRequest sifRequest, SIFResponse sifResponse) throws SIFException;

    /**
     * Placeholder for creating a dispatcher per policy; currently does nothing
     */
    public final void createDispatchPerPolicy()
    {
        String methodName = CLASS_PREFIX + "createDispatchPerPolicy()";
        // Only logs; no dispatch is created, and invokeService receives the message directly.
        mLog.write(methodName, "NOOP", mLog.PROCEDURE);
    }

    /**
     * Processes the WSPolicyy header elements and adds them to the SOAP header element.
     * @param soapHeader The SOAP header.
     */
    public final void processWSPolicyHeadears(SOAPHeader soapHeader) throws SIFException
    {
        String methodName = CLASS_PREFIX + "addPolicyHeaders";
        mLog.write(methodName, "BEGIN", mLog.PROCEDURE);
        Element header = PolicyUtil.getSecurityHeader(mSIFDefinition.getPolicies(), mSIFRequest, mLog);

        // A null header means the policies require none; the SOAP header is then left untouched.
        if(null != header)
        {

            try
            {
                javax.xml.soap.SOAPElement securityHeader = SOAPUtil.toSOAPElement(header);
                soapHeader.addChildElement(securityHeader);
                mLog.write(methodName, "Successfully added Policy Header element to SOAP Header", mLog.STATEMENT);
            }
            catch (javax.xml.soap.SOAPException soapEx)
            {
                throw new SIFSystemException("Exception when processing WS Policy Headers " + soapEx.getMessage(), soapEx);
            }
        }
        mLog.write(methodName, "END", mLog.PROCEDURE);
    }

    /**
     * Performs a call back on enqueue in agent
     */
    public final void performCallback() throws SIFException
    {
        String methodName = CLASS_PREFIX + "performCallback";
        mLog.write(methodName, "BEGIN", mLog.PROCEDURE);

        String cbThat = mSIFDefinition.getCallbackEvent();
        String cbAgent = mSIFDefinition.getCallbackAgent();

        // A callback needs both event and agent. With either missing, this only logs and returns
        // without error.
        if(cbThat != null && cbAgent != null)
        {
            // The request key becomes the event key, tying the callback to the originating
            // request.
            String cbCorrelationID = mSIFRequest.getKey();
            try
            {
                BusinessEvent bue = new BusinessEvent(cbThat, cbCorrelationID);
                bue.setStringProperty("Q_CORRELATION_ID", cbThat);
                
                // Expects a response set by invokeServiceWithPolicy or setSIFResponse. Any
                // exception in this block, including one from a missing response, is rethrown as
                // SIFSystemException.
                bue.setData(mSIFResponse.getResponse());
                //Initialize the QueueHandlerInvoker
                initQueueHandlerInvoker(cbAgent);
                //Enqueue the event
                mQueueHandlerInvoker.enqueue(bue);
                mLog.write(methodName, "Enqueued callback event to " + cbAgent, mLog.STATEMENT);
            }
            catch(Exception ex)
            {
                throw new SIFSystemException("Exception when performing callback using Event {" + cbThat + "} and Agent {" + cbAgent + "} -> " + ex.toString(), ex);
            }
            
            
        }
        else
            mLog.write(methodName, "No callback event and agent provided", mLog.EXCEPTION);

        mLog.write(methodName, "END", mLog.PROCEDURE);

    }

    /**
     * Initializing queue handler invoker
     */
    private void initQueueHandlerInvoker(String cbAgent) throws QueueHandlerException, SIFException
    {
        Connection connection = mInvokerContext.getJDBCConnection();
        // A fresh invoker is created on every callback, replacing any earlier one.
        mQueueHandlerInvoker = new QueueHandlerInvoker();
        Properties properties = new Properties();
        properties.put("agentNameKey", cbAgent);
        properties.put("readTimeoutKey", "30");
        mQueueHandlerInvoker.init(null, mLog, connection, properties);
    }
    
    public SOAPMessage getSOAPRequest()
    {
        return mSOAPRequest;
    }
    
    public Hashtable<String,Element> getHeaderPartValues() {
      return mHeaderPartValues;
    }

    public SIFDefinition getSIFDefinition() {
      return mSIFDefinition;
    }

    public void setSIFRequest(SIFRequest sifRequest) {
      this.mSIFRequest = sifRequest;
    }

    public SIFRequest getSIFRequest() {
      return mSIFRequest;
    }

    public InvokerContext getInvokerContext() {
      return mInvokerContext;
    }
  
    public void setSIFResponse(SIFResponse sifResponse) {
      this.mSIFResponse = sifResponse;
    }

    public SIFResponse getSIFResponse() {
      return mSIFResponse;
    }
    
    public Log getLog() {
      return mLog;
    }
    
    public boolean isInitialized() {
      return mInitialized;  
    }
}
