/*
 * Handles a workflow business event by calling a web service and writing the service's reply back
 * onto the event. onBusinessEvent first stores the subscription, event, context, log and
 * connection in fields. Only when the event carries data does it build an Invoker through
 * initInvoker, copy the event's string properties into the request, set the event data as payload,
 * call invokeSync and store the response text on the event. initInvoker resolves each setting from
 * the event's properties first and falls back to the subscription's parameters. initInvoker writes
 * to mLog, so it depends on onBusinessEvent having set that field before calling it.
 */
package oracle.apps.fnd.sif;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.sif.beans.SIFRequest;
import oracle.apps.fnd.sif.beans.SIFResponse;
import oracle.apps.fnd.sif.policies.WSSUsernameTokenPolicy;
import oracle.apps.fnd.sif.util.SIFException;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventException;
import oracle.apps.fnd.wf.bes.QueueHandlerInvoker;
import oracle.apps.fnd.wf.bes.SubscriptionInterface;
import oracle.apps.fnd.wf.bes.server.Subscription;
import oracle.apps.fnd.wf.common.WorkflowContext;

public class SIFInvokerSubscription implements SubscriptionInterface {
    public static final String RCS_ID = "$Header: SIFInvokerSubscription.java 120.0.12020000.5 2013/05/31 00:25:42 jsmith noship $";
    /**
     * These fields are overwritten on every onBusinessEvent call, so they always describe the most
     * recent event handled by this instance.
     */
    protected Subscription mSubscription = null;
    protected BusinessEvent mEvent = null;
    protected WorkflowContext mContext = null;
    protected String mEventPayload = null;
    protected QueueHandlerInvoker mQueueHandlerInvoker;
    protected Log mLog = null;
    protected Connection mConnection = null;
    /**
     * Prefix for log module names, giving for example the class name followed by
     * ".initParameters()".
     */
    private static final String CLASS_PREFIX = SIFInvokerSubscription.class.getName() + ".";
    
    
    //Names looked up in the event properties first, then in the subscription parameters
    private static String SERVICE_WSDL_URL="SERVICE_WSDL_URL";
    private static String SERVICE_OPERATION="SERVICE_OPERATION";
    private static String SERVICE_PORT="SERVICE_PORT";
    private static String SERVICE_NAME="SERVICE_NAME";
    /**
     * The three credential keys carry a WFBES_ prefix that the field names omit; the strings, not
     * the field names, are what get looked up.
     */
    private static String SOAP_USERNAME ="WFBES_SOAP_USERNAME";
    private static String SOAP_PASSWORD_KEY="WFBES_SOAP_PASSWORD_KEY";
    private static String SOAP_PASSWORD_MOD="WFBES_SOAP_PASSWORD_MOD";

    @Override
    public void onBusinessEvent(Subscription subscription, BusinessEvent event, 
                                WorkflowContext context) throws 
        BusinessEventException {
        // Fields are assigned before initInvoker runs, because initInvoker logs through mLog and
        // would fail on a null log.
        this.mContext = context;
        this.mSubscription = subscription;
        this.mEvent = event;
        mLog = context.getLog();
        mConnection = context.getJDBCConnection();

        // An event with no data is skipped silently: no service call, no response data and no
        // exception.
        if ( null != event.getData() )
        {
            Invoker sifInvoker = initInvoker(subscription,event,context);
            SIFRequest sifRequest = sifInvoker.getSIFRequest();
            
            Map runtimeProps = new HashMap();
            // Every event property whose string value is non-null is copied; for example
            // properties A="x" and B with no string value give the map {A=x}.
            String[] propNames = mEvent.getPropertyNames();
            for (int r = 0; r<propNames.length; r++)
            {
                String propValue = mEvent.getStringProperty(propNames[r]);
                if (propValue!=null) runtimeProps.put(propNames[r],propValue);
            }
            // The map is never null here, so only the size matters; with no properties the request
            // keeps its own default empty map.
            if (runtimeProps != null && runtimeProps.size() > 0)
            {
                sifRequest.setRuntimeProperties( runtimeProps );
            }
            // The payload is set after initInvoker, so it is always the event data whatever the
            // definition holds.
            sifRequest.setPayload(event.getData());

            try {
                      SIFResponse sifResp = sifInvoker.invokeSync();
                      event.setResponseData(sifResp.getResponse());
                } catch (SIFException e) {
                      throw new BusinessEventException("Exception occured in invoking a service"+ e.getMessage(), e,true);
                }

        }
    }

    /**
     * Builds the Invoker for the named SIF definition and applies per-event overrides for WSDL
     * URL, service, port, operation, credentials and attachments, each taken from an event
     * property or else a subscription parameter.
     */
    private Invoker initInvoker(Subscription subscription,
                                BusinessEvent event, WorkflowContext context) 
        throws BusinessEventException
    {
        mLog.write(CLASS_PREFIX + "initParameters()", "BEGIN", Log.PROCEDURE);       
        String definitionName=null;
        Invoker sifInvoker = null;
        
        // An event property takes priority; if neither the event nor the subscription has a name,
        // null is passed to the Invoker.
        definitionName=event.getStringProperty("SIF_DEFINITION_NAME");
        //look for SIF_DEFINITION_NAME in subscription parameters if this is not a runtime property
        if (definitionName==null) definitionName = subscription.getParameterByName("SIF_DEFINITION_NAME");
        
    
        //get the JDBC connection from context
        Connection sifSchemaConnection = context.getJDBCConnection(); 
        // Any exception from building the Invoker, checked or unchecked, is wrapped so callers
        // only see BusinessEventException.
        try {
            sifInvoker = new Invoker(definitionName, sifSchemaConnection);
        } catch (Exception e) 
        {
            throw new BusinessEventException("Error initializing Invoker object", e);
        } 
        
        //determine the wsdl url
        String targetHostValue = event.getStringProperty(SERVICE_WSDL_URL);
        // When neither source has a value the override is set to null, so targetHostValue is
        // reused for each of the four settings without carrying a value over.
        if (targetHostValue==null) 
        {
           targetHostValue = subscription.getParameterByName(SERVICE_WSDL_URL);
        }

        sifInvoker.getSIFRequest().setOverrideWsdlUrl(targetHostValue);    


        targetHostValue = event.getStringProperty(SERVICE_NAME);
        if (targetHostValue==null) 
        {
           targetHostValue = subscription.getParameterByName(SERVICE_NAME);
        }
        sifInvoker.getSIFRequest().setOverrideService(targetHostValue);    

        targetHostValue = event.getStringProperty(SERVICE_PORT);
        if (targetHostValue==null) 
        {
           targetHostValue = subscription.getParameterByName(SERVICE_PORT);
        }
        sifInvoker.getSIFRequest().setOverridePort(targetHostValue);    


        targetHostValue = event.getStringProperty(SERVICE_OPERATION);
        if (targetHostValue==null) 
        {
           targetHostValue = subscription.getParameterByName(SERVICE_OPERATION);
        }

        sifInvoker.getSIFRequest().setOverrideOperation(targetHostValue);    

        // The username and both password parts are resolved the same way and passed together to
        // the security policy bean below.
        String soap_username = event.getStringProperty(SOAP_USERNAME);
        if (soap_username==null) 
        {
           soap_username = subscription.getParameterByName(SOAP_USERNAME);
           
        }

        String soap_pwd_mod = event.getStringProperty(SOAP_PASSWORD_MOD);
        if (soap_pwd_mod==null) 
        {
           soap_pwd_mod= subscription.getParameterByName(SOAP_PASSWORD_MOD);
        }

    
        String soap_pwd_key = event.getStringProperty(SOAP_PASSWORD_KEY);
        if (soap_pwd_key==null) 
        {
           soap_pwd_key = subscription.getParameterByName(SOAP_PASSWORD_KEY);
        }

        
        //create a new WSS security policy bean
        WSSUsernameTokenPolicy policy = new WSSUsernameTokenPolicy(soap_username,soap_pwd_mod,soap_pwd_key);
        sifInvoker.getSIFRequest().setSecurityPolicy(policy);
        
        // The pre-increment makes the first key checked WFBES_ATTACHMENT_1, and the loop stops at
        // the first missing number: with _1, _2 and _4 present, only _1 and _2 are copied.
        int i = 0;
        while (null != event.getStringProperty("WFBES_ATTACHMENT_" + ++i))
        {
            // Adds into the map returned by getAttachments, which relies on SIFRequest creating
            // that map non-null.
            sifInvoker.getSIFRequest().getAttachments().put("WFBES_ATTACHMENT_" + i, event.getStringProperty("WFBES_ATTACHMENT_" + i));
        }
    
        mLog.write(CLASS_PREFIX + "initParameters()", "END", Log.PROCEDURE);       
        return sifInvoker;
    }


    
}
