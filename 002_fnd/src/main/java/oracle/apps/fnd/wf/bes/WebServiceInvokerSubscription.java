/*
 * Turns a received business event into a document-style SOAP call and returns the reply to the
 * event system. onBusinessEvent runs a fixed sequence. First, preInvokeService derives the
 * payload, optionally XSL-transformed. Next, performInit reads settings, loads WSDL metadata and
 * fills header and body part values. Then invokeService builds the envelope with WS-Security, part
 * and custom headers plus attachments, and dispatches it. Finally, postInvokeService transforms
 * the response and enqueues a callback event. Per-event state lives in instance fields filled
 * along that path, while proxy credential checks are cached in static fields shared by all
 * instances. Subclasses customise the flow through preInvokeService, setInputParts,
 * addCustomSOAPHeaders and postInvokeService.
 */
package oracle.apps.fnd.wf.bes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.SecureRandom;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.wsdl.BindingOperation;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Output;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Dispatch;
import javax.xml.ws.Service;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.Base64;
import oracle.apps.fnd.security.Vault;
import oracle.apps.fnd.sif.utils.XMLUtils;
import oracle.apps.fnd.sif.wsdl.WSDLMetaData;
import oracle.apps.fnd.wf.bes.server.Subscription;
import oracle.apps.fnd.wf.common.ByteArrayDataSource;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.fnd.wf.common.XSLTransform;
import oracle.webservices.ClientFactory;
import oracle.webservices.ImplType;
import oracle.webservices.SOAPUtil;
import oracle.webservices.WsMetaFactory;
import oracle.webservices.soap.OracleSOAPElement;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A generic event subscription plugin to invoke web service.
 */
public class WebServiceInvokerSubscription
  implements SubscriptionInterface
{
  public static final String RCS_ID = "$Header: WebServiceInvokerSubscription.java 120.20.12020000.15 2020/04/22 21:29:23 devuser ship $";
  /**
   * Evaluated once when the class is initialised, so the header string is registered with
   * VersionInfo under the oracle.apps.fnd.wf.bes package before any event is handled.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

  /**
   * Per-event references that onBusinessEvent overwrites on every call; the helper methods read
   * these fields rather than taking them as arguments, so they are only meaningful after
   * onBusinessEvent has assigned them.
   */
  protected Subscription mSubscription = null;
  protected WorkflowContext mContext = null;
  /**
   * Created fresh by initQueueHandlerInvoker for each callback and destroyed right after the
   * callback event is enqueued.
   */
  protected QueueHandlerInvoker mQueueHandlerInvoker;
  protected Log mLog = null;
  protected Connection mConnection = null;
  /**
   * Result of preInvokeService; initInputValues uses it as the value of the single message part
   * that neither setInputParts nor the event parameters supplied.
   */
  protected String mEventPayload = null;
  
  /* Defining input parameters */
  protected BusinessEvent mEvent = null;
  /**
   * Moves from PRE_INVOKE_ERROR to INVOKE_ERROR to POST_INVOKE_ERROR as onBusinessEvent enters
   * each stage, so after a failure it holds the stage that was running when the exception was
   * thrown.
   */
  protected String mResultCode;
  protected String mResultSubCode;

  /* WSDL Related constants */
  private static String SERVICE_WSDL_URL = "SERVICE_WSDL_URL";
  private static String SERVICE_OPERATION = "SERVICE_OPERATION";
  private static String SERVICE_PORTTYPE = "SERVICE_PORTTYPE";
  private static String SERVICE_PORT = "SERVICE_PORT";
  private static String SERVICE_NAME = "SERVICE_NAME";
  private static String SERVICE_SOAP_ADDRESS = "SERVICE_SOAP_ADDRESS";
  private static String PROFILE_ESB_SERVER = "WF_ESB_SERVER";
  private static String PROFILE_BPEL_SERVER = "WF_BPEL_SERVER";
  private static String BPEL_PREFIX = "bpel://";
  private static String ESB_PREFIX = "esb://";
  /**
   * XSL references are parsed by performTransformation as colon-separated tokens giving type,
   * location and optional version.
   */
  private static String XSL_OUT_FILENAME = "WFBES_OUT_XSL_FILENAME";
  private static String XSL_IN_FILENAME = "WFBES_IN_XSL_FILENAME";
  private static String CALLBACK_EVENT = "WFBES_CALLBACK_EVENT";
  private static String CALLBACK_AGENT = "WFBES_CALLBACK_AGENT";
  /**
   * SOAP credential settings; the module and key pair are passed together to Vault.get to obtain
   * the password, and the expiry value is the Timestamp lifetime in seconds.
   */
  private static String SOAP_USERNAME = "WFBES_SOAP_USERNAME";
  private static String SOAP_PASSWORD_KEY = "WFBES_SOAP_PASSWORD_KEY";
  private static String SOAP_PASSWORD_MOD = "WFBES_SOAP_PASSWORD_MOD";
  private static String SOAP_EXPIRY_DURATION = "WFBES_SOAP_EXPIRY_DURATION";
  /**
   * Prefix for per-part event parameters; initInputValues appends the WSDL part name in lower
   * case, then in upper case, so part "Order" is looked up as WFBES_INPUT_order and then
   * WFBES_INPUT_ORDER.
   */
  private static String SOAP_INPUT_PART = "WFBES_INPUT_";
  /**
   * Compared case-insensitively with the WSDL binding style; any other style makes invokeService
   * throw.
   */
  private static String DOCUMENT_WS = "document";
  
  /* Namespaces and other WS-Sec related constants */
  private static String NS_URI_WSSE = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
  /**
   * Namespaces used by addWSSecurityHeader: WSSE for Security, UsernameToken, Username, Password
   * and Nonce, WSU for Timestamp, Created and Expires, and S11 for the mustUnderstand attribute.
   */
  private static String NS_URI_WSU = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";
  private static String NS_URI_S11 = "http://schemas.xmlsoap.org/soap/envelope/";
  private static String NS_URI_PWDTXT = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText";
  private static String NS_URI_BASE64BIN = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-soap-message-security-1.0#Base64Binary";
  
  /**
   * Request-context keys under which invokeService hands the proxy credentials to the dispatch;
   * printContext masks the value stored under PROXY_PASSWORD.
   */
  private static String PROXY_USERNAME = "oracle.webservices.proxyUsername";
  private static String PROXY_PASSWORD = "oracle.webservices.proxyPassword";
  
  /**
   * Static caches shared by every instance: each pair of flags is decided once, on the first call
   * to httpProxyAuthRequired or httpsProxyAuthRequired. System property changes made after that
   * first check are not picked up.
   */
  private static boolean mHttpProxyAuthCheckDone = false;
  private static boolean mHttpsProxyAuthCheckDone = false; 
  private static boolean mHttpProxyAuthRequired = false;
  private static boolean mHttpsProxyAuthRequired = false;
  private static String mHttpProxyUsername = null;
  private static String mHttpProxyPassword = null;
  private static String mHttpsProxyUsername = null;
  private static String mHttpsProxyPassword = null;
  /**
   * Created lazily by the first addWSSecurityHeader call that builds a header, then reused by all
   * instances to produce the 16-byte nonce.
   */
  private static SecureRandom random = null;
  
  /**
   * Default Timestamp lifetime in seconds; also the value setExpiryDuration falls back to when
   * SOAP_EXPIRY_DURATION does not parse as an integer.
   */
  private static int TIME_TO_LIVE = 60;
  
  /**
   * Built in performInit from the WSDL location, service, port, port type and operation;
   * invokeService and initInputValues read part names, QNames, endpoint and binding data from it,
   * so performInit must run before either.
   */
  protected WSDLMetaData mMetaData = null;
  protected String mOperation = null;
  protected String mWsdlLocation = null;
  protected String mPortType = null;
  protected String mPort = null;
  protected String mService = null;
  /**
   * When non-empty, replaces the endpoint address taken from the WSDL.
   */
  protected String mSoapAddress = null;
  /**
   * Filled inside invokeService rather than performInit, so getBindingStyle returns null until a
   * call reaches the binding check.
   */
  protected String mBindingStyle = null;
  protected String mSOAPActionURI = null;
  protected BindingOperation mBindingOperation = null;
  
  protected String mOutXslFile = null;
  protected String mInXslFile = null;
  protected String mCallbackEvent = null;
  protected String mCallbackAgent = null;
  protected String mUsername = null;
  protected String mPasswordMod = null;
  protected String mPasswordKey = null;
  /**
   * Seconds added to the Created time to form the Expires time of the WS-Security Timestamp.
   */
  protected int mExpiryDuration = TIME_TO_LIVE;
  /**
   * Part values keyed by part name, filled by initInputValues and read by prepareSOAPHeader and
   * prepareSOAPBody. Hashtable key iteration order is unspecified, so child elements are added in
   * hash order rather than WSDL order.
   */
  protected Hashtable<String, Element> mHeaderPartValues = new Hashtable<String, Element>();
  protected Hashtable<String, Element> mBodyPartValues = new Hashtable<String, Element>();
  /**
   * Raw WFBES_ATTACHMENT_n property values in index order; processAttachments splits each at ':'
   * into a body element tag name and an FND_LOBS file id.
   */
  protected ArrayList mAttachments = new ArrayList();
  
  /**
   * Prepended to method names so log entries identify this class.
   */
  private static final String CLASS_PREFIX = WebServiceInvokerSubscription.class.getName()+".";
  
  /**
   * All state is assigned per event in onBusinessEvent, so construction needs no work.
   */
  public WebServiceInvokerSubscription()
  {
  }
  
  /**
   * Callback method for Business Event System.
   * 
   * @param aSubscription BES Subscription properties.
   * @param aEvent Business Event being processed.
   * @param aContext Workflow context to be used to enqueue processed 
   *  business events.
   */  
  public void onBusinessEvent(Subscription aSubscription, 
                              BusinessEvent aEvent, 
                              WorkflowContext aContext) 
    throws BusinessEventException
  {
    // Set before anything else so that a failure in preInvokeService or performInit reports the
    // pre-invoke stage.
    mResultCode = "PRE_INVOKE_ERROR";
    mContext = aContext;
    mSubscription = aSubscription;
    mEvent = aEvent;
    mLog = mContext.getLog();
    // The connection from the context is later used for the FND_LOBS attachment query and for XSL
    // transformations.
    mConnection = mContext.getJDBCConnection();
    
    String methodName = CLASS_PREFIX + "onBusinessEvent()";
    writeLog(methodName, "BEGIN", 2);
    
    writeLog(methodName, "BusinessEvent Received with input as \n" + 
                         mEvent.getData(), 1);
                         
    // Only proxy hosts, ports, non-proxy host lists and usernames are written; the proxy
    // passwords, read later by httpProxyAuthRequired and httpsProxyAuthRequired, are not logged.
    writeLog(methodName, "System property http.proxyHost - " + System.getProperty("http.proxyHost"), 1);
    writeLog(methodName, "System property http.proxyPort - " + System.getProperty("http.proxyPort"), 1);
    writeLog(methodName, "System property http.proxyUsername - " + System.getProperty("http.proxyUsername"), 1);
    writeLog(methodName, "System property http.NonProxyHosts - " + System.getProperty("http.nonProxyHosts"), 1);

    writeLog(methodName, "System property https.proxyHost - " + System.getProperty("https.proxyHost"), 1);
    writeLog(methodName, "System property https.proxyPort - " + System.getProperty("https.proxyPort"), 1);
    writeLog(methodName, "System property https.NonProxyHosts - " + System.getProperty("https.nonProxyHosts"), 1);
    writeLog(methodName, "System property https.proxyUsername - " + System.getProperty("https.proxyUsername"), 1); 

    writeLog(methodName, "*** Business Event Parameters ***", 1);
    // Dumps every event property for diagnostics; a null name array simply skips the dump.
    String[] propertyNames = mEvent.getPropertyNames();
    if (propertyNames != null)
    {
      for (int i=0; i< propertyNames.length; i++)
      { 
        writeLog(methodName, propertyNames[i] + " = " + mEvent.getStringProperty(propertyNames[i]), 1);
      }
    }
    
    try
    {
      // The input XSL is resolved here, not in initParameters, because preInvokeService runs
      // before performInit and needs it; the event property wins over the subscription parameter.
      String inXslParam = aEvent.getStringProperty(XSL_IN_FILENAME);
      setInXslFile(inXslParam != null ? inXslParam : aSubscription.getParameterByName(XSL_IN_FILENAME));
      // Hook for custom implementations; by default it returns the event
      // data, transformed by the input XSL when one is configured.
      mEventPayload = preInvokeService(aSubscription, aEvent, aContext);
      // Proceeds when the event carried no data at all, or when a payload was produced. It fails
      // only when data existed but the hook returned null. For example, whitespace-only data with
      // an input XSL set makes performTransformation return null.
      if (mEvent.getData() == null || mEventPayload != null)
      {
        performInit(aSubscription, aEvent, aContext);
        
        // Do not allow to proceed when critical meta-data elements are missing.
        String wsdlLocation = getWsdlLocation();
        // Each of these values must be non-null and non-empty; invokeService itself only rejects
        // null, so this check is what catches empty strings.
        String serviceName = getService();;
        String portName = getPort();
        String portTypeName = getPortType();
        String operationName = getOperation();
        if (wsdlLocation == null || "".equals(wsdlLocation) || 
            operationName == null || "".equals(operationName) ||
            portTypeName == null || "".equals(portTypeName) ||
            portName == null || "".equals(portName) ||
            serviceName == null || "".equals(serviceName))
        {
          String message1 = "Required Web Service meta-data is not available";
          writeLog(methodName, message1, 5);
          throw new InvokerException(message1);
        }
        // From here on, failures are reported as the invoke stage until the service call returns.
        mResultCode = "INVOKE_ERROR";
        String responseData = invokeService(wsdlLocation, serviceName, portName, 
                              portTypeName, operationName, mEventPayload);        
        // Stored on the event before post-processing, because postInvokeService and
        // performCallback read and may replace the response through the event.
        mEvent.setResponseData(responseData);
        
        mResultCode = "POST_INVOKE_ERROR";
        postInvokeService(aSubscription, aEvent, aContext, mEventPayload, responseData);
        writeLog(methodName, "Service invocation complete", 1);
      }
      else
      {
        String errorString = "Event payload is not available after preInvokeService was executed.";
        writeLog(methodName, errorString, 5);
        throw new InvokerException(errorString);
      }
    }
    catch (Exception e)
    {
      writeLog(methodName, "Exception when invoking web service - " + getStackTrace(e), 5);
      throw new BusinessEventException(e.getLocalizedMessage(), e);
    }
 
    writeLog(methodName, "END", 2);
  }
  
  /**
   * Collect event parameters and perform settings meta data using the WSDL.
   * @param aSubscription BES Subscription properties.
   * @param aEvent Business Event being processed.
   * @param aContext Workflow context to be used to enqueue processed 
   *  business events.
   */
  private void performInit(Subscription aSubscription, 
                           BusinessEvent aEvent, 
                           WorkflowContext aContext)
    throws InvokerException
  {
    try
    {
      // Order matters: the fields filled by initParameters feed the WSDLMetaData constructor, and
      // initInputValues needs the part names that metadata provides. Any exception is wrapped as
      // InvokerException.
      initParameters(aSubscription, aEvent, aContext);
      
      // Use meta-data API to fetch the WSDL attributes using the collected 
      // parameters.
      mMetaData = new WSDLMetaData(getWsdlLocation(), getService(), getPort(), 
        getPortType(), getOperation(), mLog);
      
      // Initialize input data either in the event parameters or event data
      // or the null implementation setInputParts
      initInputValues(aEvent);
    }
    catch (Exception e)
    {
      throw new InvokerException(e);
    }
  }
  
  /**
   * Collect event parameters and assign to internal variables for later use. 
   * Values come from event parameters, the subscription filter text (SOAP
   * credentials only) or the subscription parameters.
   * @param aSubscription BES Subscription properties.
   * @param aEvent Business Event being processed.
   * @param aContext Workflow context to be used to enqueue processed 
   *  business events.
   */
  private void initParameters(Subscription aSubscription, 
                              BusinessEvent aEvent, 
                              WorkflowContext aContext) 
    throws Exception
  {
    String methodName = CLASS_PREFIX + "initParameters()";
    writeLog(methodName, "BEGIN", 2);
    
    // The filter expression text is consulted only for the three SOAP credential settings, between
    // the event property and the subscription parameter.
    String filterText = aSubscription.getFilterExpression();
    String paramValue = null; 
    
    // Each setting follows the same precedence: event property if non-null, otherwise the
    // subscription parameter. For example, an event carrying SERVICE_PORT uses that value even
    // when the subscription defines another.
    paramValue = aEvent.getStringProperty(SERVICE_WSDL_URL);
    if (paramValue == null)
    {
      paramValue = aSubscription.getParameterByName(SERVICE_WSDL_URL);
    }
    // Translating WSDL (for bpel and esb protocol) to http based URL
    setWsdlLocation(getNormalizedWSDLLocation(paramValue, aContext));
    
    paramValue = null;
    paramValue = aEvent.getStringProperty(SERVICE_NAME);
    if (paramValue == null)
    {
      paramValue = aSubscription.getParameterByName(SERVICE_NAME);
    }
    setService(paramValue);
    
    paramValue = null;
    paramValue = aEvent.getStringProperty(SERVICE_PORT);
    if (paramValue == null)
    {
      paramValue = aSubscription.getParameterByName(SERVICE_PORT);
    }
    setPort(paramValue);
    
    paramValue = null;
    paramValue = aEvent.getStringProperty(SERVICE_PORTTYPE);
    if (paramValue == null)
    {
      paramValue = aSubscription.getParameterByName(SERVICE_PORTTYPE);
    }
    setPortType(paramValue);
    
    paramValue = null;
    paramValue = aEvent.getStringProperty(SERVICE_OPERATION);
    if (paramValue == null)
    {
      paramValue = aSubscription.getParameterByName(SERVICE_OPERATION);
    }
    setOperation(paramValue);
    
    paramValue = null;
    paramValue = aEvent.getStringProperty(SERVICE_SOAP_ADDRESS);
    if (paramValue == null)
    {
      paramValue = aSubscription.getParameterByName(SERVICE_SOAP_ADDRESS);
    }
    setSoapAddress(paramValue);
    
    paramValue = null;
    paramValue = aEvent.getStringProperty(XSL_OUT_FILENAME);
    if (paramValue == null)
    {
      paramValue = aSubscription.getParameterByName(XSL_OUT_FILENAME);
    }
    setOutXslFile(paramValue);
    
    paramValue = null;
    paramValue = aEvent.getStringProperty(CALLBACK_EVENT);
    if (paramValue == null)
    {
      paramValue = aSubscription.getParameterByName(CALLBACK_EVENT);
    }
    setCallbackEvent(paramValue);
    
    paramValue = null;
    paramValue = aEvent.getStringProperty(CALLBACK_AGENT);
    if (paramValue == null)
    {
      paramValue =  aSubscription.getParameterByName(CALLBACK_AGENT);
    }
    setCallbackAgent(paramValue);    
    
    paramValue = null;
    // Credential lookup order is event property, then the value ParamUtils.getParameterValue
    // extracts from the filter text, then the subscription parameter.
    paramValue = aEvent.getStringProperty(SOAP_USERNAME);
    if (paramValue == null)
    {
      paramValue = ParamUtils.getParameterValue(filterText, SOAP_USERNAME);
    }
    if (paramValue == null)
    {
      paramValue = aSubscription.getParameterByName(SOAP_USERNAME);
    }
    setUsername(paramValue);
    
    paramValue = null;
    paramValue = aEvent.getStringProperty(SOAP_PASSWORD_MOD);
    if (paramValue == null)
    {
      paramValue = ParamUtils.getParameterValue(filterText, SOAP_PASSWORD_MOD);
    }
    if (paramValue == null)
    {
      paramValue = aSubscription.getParameterByName(SOAP_PASSWORD_MOD);
    } 
    setPasswordModule(paramValue);
    
    paramValue = null;
    paramValue = aEvent.getStringProperty(SOAP_PASSWORD_KEY);
    if (paramValue == null)
    {
      paramValue = ParamUtils.getParameterValue(filterText, SOAP_PASSWORD_KEY);
    }
    if (paramValue == null)
    {
      paramValue =  aSubscription.getParameterByName(SOAP_PASSWORD_KEY);
    }
    setPasswordKey(paramValue);
    
    paramValue = null;
    paramValue = aEvent.getStringProperty(SOAP_EXPIRY_DURATION);
    if (paramValue == null)
    {
      paramValue = (String) aSubscription.getParameterByName(SOAP_EXPIRY_DURATION);
    }
    // A null value keeps the current duration, and an unparseable one resets it to TIME_TO_LIVE.
    setExpiryDuration(paramValue);
    
    paramValue = null;
    int attIndex = 0;
    
    // The index is pre-incremented, so numbering starts at WFBES_ATTACHMENT_1 and stops at the
    // first missing index. Properties _1 and _3 without _2 collect only _1.
    while ((null != aEvent.getStringProperty("WFBES_ATTACHMENT_"+(++attIndex))))
    {
        mAttachments.add(aEvent.getStringProperty("WFBES_ATTACHMENT_"+attIndex));
    }
    writeLog(methodName, "END", 2);
  }
  
  /**
   * Fills the header and body part tables using a fixed precedence. Values from setInputParts come
   * first, then WFBES_INPUT_<part> event parameters, and last the event payload. The payload may
   * supply only one part: when no part is left unset it is ignored, and two or more unset parts
   * raise InvokerException.
   */
  private void initInputValues(BusinessEvent aEvent)
    throws Exception
  {
    final String METHOD_NAME = 
      CLASS_PREFIX + "initInputValues(BusinessEvent)";
       
    String paramName = null;
    String paramName2 = null;
    String paramValue = null;
    
    int cntHeaderParts = 0;
    int cntBodyParts = 0;
    
    // Array list of unset parts (both header and body)
    ArrayList<String> unsetHeaderParts = new ArrayList<String>();
    ArrayList<String> unsetBodyParts = new ArrayList<String>();
    
    String[] newParts = null;
    
    // Get input part names and call setInputParts interface with Hashtable
    // of part values
    String[] inputHeaderParts = mMetaData.getHeaderPartNames();
    String[] inputBodyParts = mMetaData.getBodyPartNames();
    
    if (inputHeaderParts != null)
    {
      cntHeaderParts = inputHeaderParts.length;
    }
    if (inputBodyParts != null)
    {
      cntBodyParts += inputBodyParts.length;
    }
    
    // Now combine the body and header parts array to call setInputParts
    newParts = new String[cntHeaderParts + cntBodyParts];
    if (cntHeaderParts > 0)
    {
      System.arraycopy(inputHeaderParts, 0, newParts, 0, cntHeaderParts);
    }
    if (cntBodyParts > 0)
    {
      System.arraycopy(inputBodyParts, 0, newParts, cntHeaderParts, cntBodyParts);
    } 
    
    // Let setInputParts supply part values
    Hashtable<String,Element> processedInputs = new Hashtable<String,Element>();
    
    setInputParts(newParts, processedInputs);
    writeLog(METHOD_NAME, "setInputParts returned " + processedInputs.size() + " " + 
                          "part values.", 1);
 
    /* If setInputParts set values to message parts (header or body) and 
     * also the value exists as an event parameter, the values set by setInputParts
     * takes precedence. In other words, the implmentation can override the 
     * default values passed as event parameter */
    if (processedInputs.size() > 0)
    {
      // Names are matched case-insensitively, and a name present in both lists is stored as a
      // header part. Names in neither list are dropped. The key stored is the one the hook used.
      for (String partName : processedInputs.keySet())
      {
        if (arrayContainsString(inputHeaderParts, partName))
        {
          writeLog(METHOD_NAME, "Overriding header input part " + partName, 1);
          mHeaderPartValues.put(partName, processedInputs.get(partName));
        }
        else if (arrayContainsString(inputBodyParts, partName))
        {
          writeLog(METHOD_NAME, "Overriding body input part " + partName, 1);
          mBodyPartValues.put(partName, processedInputs.get(partName));
        }
      }
    }
    
    // First pass - See if their are any soap:header values that are not set
    // in the event parameters
    if (inputHeaderParts != null && inputHeaderParts.length > 0)
    {
      for (int i=0; i<inputHeaderParts.length; i++)
      {
        if (!mHeaderPartValues.containsKey(inputHeaderParts[i]))
        {
          // An empty parameter value counts as missing, so the upper-case name is tried next; if
          // both are missing or empty the part is recorded as unset.
          paramName = SOAP_INPUT_PART + inputHeaderParts[i].toLowerCase();
          paramName2 = SOAP_INPUT_PART + inputHeaderParts[i].toUpperCase();
        
          writeLog(METHOD_NAME, "Reading header input part value from event " + 
                                "parameter - " + paramName, 1);
          paramValue = aEvent.getStringProperty(paramName);
          if (paramValue == null || "".equals(paramValue))
          {
            writeLog(METHOD_NAME, "Reading header input part value from event " + 
                                  "parameter - " + paramName2, 1);
            paramValue = aEvent.getStringProperty(paramName2);
          }
            
          if (paramValue == null || "".equals(paramValue))
          {
            writeLog(METHOD_NAME, "No value for event parameters " + paramName + " " +
                     "or " + paramName2, 1);
            unsetHeaderParts.add(inputHeaderParts[i]);
          }
          else
          {
            // The parameter must be a well-formed XML string; its root element becomes the part
            // element, and a parse error propagates out of performInit as InvokerException.
            Element headerElement = getDocumentElement(paramValue);
            mHeaderPartValues.put(inputHeaderParts[i], headerElement);
          }
        }
      }
    }
    
    // Second pass - See if their are any soap:body values that are not set
    // in the event parameters
    String[] bodyParts = mMetaData.getBodyPartNames();
    if (bodyParts != null && bodyParts.length > 0)
    {
      for (int i=0; i<bodyParts.length; i++)
      {
        if (!mBodyPartValues.containsKey(bodyParts[i]))
        {
          paramName = SOAP_INPUT_PART + bodyParts[i].toLowerCase();
          paramName2 = SOAP_INPUT_PART + bodyParts[i].toUpperCase();
        
          writeLog(METHOD_NAME, "Reading input body part value from event " + 
                                "parameter - " + paramName, 1);
          paramValue = aEvent.getStringProperty(paramName);
          if (paramValue == null || "".equals(paramValue))
          {
            writeLog(METHOD_NAME, "Reading body input part value from event " + 
                                  "parameter - " + paramName2, 1);
            paramValue = aEvent.getStringProperty(paramName2);
          }
            
          if (paramValue == null || "".equals(paramValue))
          {
            writeLog(METHOD_NAME, "No value for event parameters " + paramName + " " +
                     "or " + paramName2, 1);
            unsetBodyParts.add(bodyParts[i]);
          }
          else
          {
            Element bodyElement = getDocumentElement(paramValue);
            mBodyPartValues.put(bodyParts[i], bodyElement);
          }
        }
      }
    }
    
    // If all the parts are already set for the web service, exit out.
    int cntUnsetHeaders = unsetHeaderParts.size();
    int cntUnsetBodies = unsetBodyParts.size();
    int cntUnsetTotal = cntUnsetHeaders + cntUnsetBodies;
    String errorString = "Number of parts (both header and body) not set - " + cntUnsetTotal;
    
    writeLog(CLASS_PREFIX + METHOD_NAME, errorString, 1);
    // The number of parts still lacking a value decides whether the event payload is used.
    switch (cntUnsetTotal)
    {
      // Every part already has a value, so the payload is ignored even when one exists.
      case 0:
      {
        writeLog(CLASS_PREFIX + METHOD_NAME, "Values for all parts were set " +
          "from event parameters or from setInputParts implementation. Event " +
          "payload is not used.", 5);
      }
      break;

      case 1:
      {
        // Exactly one part is unset, so only one of the two branches below can apply. The payload
        // must be non-null and non-empty, otherwise the call fails here.
        if (mEventPayload != null && !"".equals(mEventPayload))
        {
          /* The event payload is set to the one part that is still unset.
           * The invoker does support multiple body parts and multiple header
           * parts but the value for only one input message part is expected
           * to come from the event payload.
           */
          String partName = null;
          if (cntUnsetBodies > 0)
          {
            // Set the payload to the body part that is not set.
            String message = "Setting input body part from event payload - " + paramName;
            writeLog(CLASS_PREFIX + METHOD_NAME, message, 1);
            partName = unsetBodyParts.get(0);
            // The whole payload is parsed and its root element becomes the value of the remaining
            // part.
            Element bodyElement = getDocumentElement(mEventPayload);
            mBodyPartValues.put(partName, bodyElement);
          }
          else if (cntUnsetHeaders > 0)
          {            
            // Set the payload to the header part that is not set.
            String message = "Setting input header part from event payload - " + paramName;
            writeLog(CLASS_PREFIX + METHOD_NAME, message, 1);
            partName = unsetHeaderParts.get(0);
            Element headerElement = getDocumentElement(mEventPayload);
            mHeaderPartValues.put(partName, headerElement);
          }
        }
        else
        {
          String message = "Event payload is expected to set one input part value but it is null.";
          writeLog(CLASS_PREFIX + METHOD_NAME, message, 5);
          throw new InvokerException(message);
        }
      }
      break;

      // Two or more parts lack values, and the payload can fill only one, so the call fails. For
      // example, body parts A and B, with only A given as an event parameter and A also unset in
      // the header, fails.
      default:
      {
        String message = "No value available for one or more Input message parts.";
        writeLog(CLASS_PREFIX + METHOD_NAME, message, 5);
        throw new InvokerException(message);
      }
    } 
  }
  
  /**
   * Set WSDL Location
   * @param wsdlLoc WSDL location
   */
  private void setWsdlLocation(String wsdlLoc)
  {
    mWsdlLocation = wsdlLoc;
  }
  
  /**
   * Get WSDL Location
   * @return WSDL location
   */
  public String getWsdlLocation()
  {
    return mWsdlLocation;
  }
  
  /**
   * Set SERVICE
   * @param service
   */
  private void setService(String service)
  {
    mService = service;
  }
  
  /**
   * Get SERVICE
   * @return Service
   */
  public String getService()
  {
    return mService;
  }
  
  /**
   * Set PORTTYPE
   * @param portType PortType
   */
  private void setPortType(String portType)
  {
    mPortType = portType;
  }
  
  /**
   * Get Port Type
   * @return Port Type
   */
  public String getPortType()
  {
    return mPortType;
  }
  
  /**
   * Set PORT
   * @param aPort Port
   */
  private void setPort(String aPort)
  {
    mPort = aPort;
  }
  
  /**
   * Get PORT
   * @return Port
   */
  public String getPort()
  {
    return mPort;
  }
  
  /**
   * Set SOAP ADDRESS
   * @param soapAddress SOAP address
   */
  private void setSoapAddress(String soapAddress)
  {
    mSoapAddress = soapAddress;
  }
  
  /**
   * Get SOAP ADDRESS
   * @return SOAP address
   */
  public String getSoapAddress()
  {
    return mSoapAddress;
  }
  
  /**
   * Set OPERATION
   * @param operation Operation
   */
  private void setOperation(String operation)
  {
    mOperation = operation;
  }
  
  /**
   * Get OPERATION
   * @return Operation
   */
  public String getOperation()
  {
    return mOperation;
  }
  
  /**
   * Set OUT_XSL_FILENAME
   * @param xslFile XSL file
   */
  private void setOutXslFile(String xslFile)
  {
    mOutXslFile = xslFile;
  }
  
  /**
   * Get OUT_XSL_FILENAME
   * @return XSL file
   */
  public String getOutXslFile()
  {
    return mOutXslFile;
  }
  
  /**
   * Set IN_XSL_FILENAME
   * @param xslFile XSL file
   */
  private void setInXslFile(String xslFile)
  {
    mInXslFile = xslFile;
  }
  
  /**
   * Get IN_XSL_FILENAME
   * @return XSL file
   */
  public String getInXslFile()
  {
    return mInXslFile;
  }
  
  /**
   * Set CALLBACK_EVENT
   * @param callbackEvent Callback event
   */
  private void setCallbackEvent(String callbackEvent)
  {
    mCallbackEvent = callbackEvent;
  }
  
  /**
   * Get CALLBACK_EVENT
   * @return Callback event
   */
  public String getCallbackEvent()
  {
    return mCallbackEvent;
  }
  
  /**
   * Set CALLBACK_AGENT
   * @param callbackAgent Callback agent
   */
  private void setCallbackAgent(String callbackAgent)
  {
    mCallbackAgent = callbackAgent;
  }
  
  /**
   * Get CALLBACK_AGENT
   * @return Callback agent
   */
  public String getCallbackAgent()
  {
    return mCallbackAgent;
  }
  
  /**
   * Set SOAP_USERNAME
   * @param username Username
   */
  private void setUsername(String username)
  {
    mUsername = username;
  }
  
  /**
   * Get SOAP_USERNAME
   * @return Username
   */
  public String getUsername()
  {
    return mUsername;
  }
  
  /**
   * Set SOAP_PASSWORD_MOD
   * @param passwordModule Password module
   */
  private void setPasswordModule(String passwordModule)
  {
    mPasswordMod = passwordModule;
  }
  
  /**
   * Get SOAP_PASSWORD_MOD
   * @return Password module
   */
  public String getPasswordModule()
  {
    return mPasswordMod;
  }
  
  /**
   * Set SOAP_PASSWORD_KEY
   * @param passwordKey Password key
   */
  private void setPasswordKey(String passwordKey)
  {
    mPasswordKey = passwordKey;
  }
  
  /**
   * Get SOAP_PASSWORD_KEY
   * @return Password key
   */
  public String getPasswordKey()
  {
    return mPasswordKey;
  }
  
  /**
   * Get BusinessEvent
   * @return Businesse event
   */
  public BusinessEvent getBusinessEvent()
  {
    return mEvent;
  }
  
  /**
   * Set SOAP_EXPIRY_DURATION
   * @param paramValue Expiry duration
   */
  private void setExpiryDuration(String paramValue)
  {
    // A null value leaves the duration unchanged. "120" gives 120 seconds, while "2m" throws
    // NumberFormatException and falls back to 60.
    try
    { 
      if (paramValue != null)
      {
        mExpiryDuration = Integer.parseInt(paramValue);
      }
    }
    catch (NumberFormatException e)
    {
      mExpiryDuration = TIME_TO_LIVE;
    }
  }
  
  /**
   * Get SOAP_EXPIRY_DURATION 
   * @return Expiry duration
   */
  public int getExpiryDuration()
  {
    return mExpiryDuration;
  }
  
  /**
   * Get Binding Style. Possible values document or rpc
   */ 
  public String getBindingStyle()
  {
    // Set by invokeService from the WSDL binding, so this returns null before a call reaches that
    // point.
    return mBindingStyle;
  }
  
  /**
   * This is the key method that invokes a web service. It hasdles all
   * the JAXWS API interaction and returns the first node of the SOAP
   * response body as the response.
   * 
   * @param aWsdlLocation Full WSDL URL
   * @param aService Service
   * @param aPort Port
   * @param aPortType Port Type
   * @param aOperation Operation
   * @param aEventPayload Event payload
   * @return Response data
   * @throws Exception Exception
   */
  protected String invokeService(String aWsdlLocation, String aService, 
                                 String aPort, String aPortType, String aOperation,
                                 String aEventPayload) throws Exception
  {
    String methodName = "invokeWebService";
    writeLog(CLASS_PREFIX + methodName, "BEGIN", 2);
    
    // Only null is rejected here; empty values were already rejected by onBusinessEvent before
    // this method is reached.
    if (aWsdlLocation == null || aService == null || aPort == null ||
        aPortType == null || aOperation == null)
    {
       throw new InvokerException("One or more Web Service meta-data fields is null");
    }
    
    WsMetaFactory wsMetaFactory = null;
    ClientFactory clientFactory = null;
    Service service = null;
    Dispatch dispatchObj = null;
    MessageFactory msgFactory =null;
    SOAPMessage inMsg = null;
    SOAPEnvelope envelope = null;
    Operation wsOperation = null;
    Output wsOutput = null;
    
    String responseString = null;
    
    try
    {
      // Set JRF specific implementation 
      wsMetaFactory = WsMetaFactory.newInstance(ImplType.JRF);
      clientFactory = wsMetaFactory.createClientFactory();
      msgFactory = wsMetaFactory.createMessageFactory();

      // Print JRF specific implementation used
      writeLog(CLASS_PREFIX + methodName, "JRF Meta Factory - " + wsMetaFactory.getClass().getName(), 1);
      writeLog(CLASS_PREFIX + methodName, "JRF Client Factory - " + clientFactory.getClass().getName(), 1);
      writeLog(CLASS_PREFIX + methodName, "JRF Message Factory - " + msgFactory.getClass().getName(), 1);
      
      QName wsServiceName = mMetaData.getServiceQName();
      QName wsPort = mMetaData.getPortQName();
      
      String endPointURL = null;
      
      // The SOAP_SOAP_ADDRESS setting wins when non-empty; otherwise the location in the WSDL port
      // is used. For example, a configured address replaces the WSDL location even if both are
      // present.
      if (getSoapAddress() != null && !"".equals(getSoapAddress()))
      {
        // An explicit SOAP address overrides the endpoint in the WSDL.
        endPointURL = getSoapAddress();
      }
      else
      {
        endPointURL = mMetaData.getLocationURL();
      }

      URL endPointURLObj = null;
      writeLog(CLASS_PREFIX + methodName, "End point URL is '" + endPointURL + "'", 
        1);
      // A malformed endpoint throws here and is wrapped into InvokerException by the outer catch.
      endPointURLObj = new URL(endPointURL);
      
      service = clientFactory.create(wsServiceName);
      // Registers the port with the SOAP 1.1 over HTTP binding and the chosen endpoint, so the
      // dispatch below sends to that address.
      service.addPort(wsPort, "http://schemas.xmlsoap.org/wsdl/soap/http", 
        endPointURLObj.toExternalForm());   
                
      // Prepare the SOAP Envelope
      inMsg = msgFactory.createMessage();
      envelope = inMsg.getSOAPPart().getEnvelope();
      wsOperation = mMetaData.getOperation();
      
      // Only document style is accepted; rpc or a missing style throws before any request is
      // built.
      mBindingStyle = mMetaData.getBindingStyle();
            
      if (mBindingStyle != null && 
          DOCUMENT_WS.equalsIgnoreCase(mBindingStyle))
      {
        mBindingOperation = mMetaData.getBindingOperation();
      }
      else
      {
        String message = "Only Document style web services is supported";
        writeLog(CLASS_PREFIX + methodName, message, 5);
        throw new InvokerException(message);
      }
      
      boolean isObjRequestResponse = false;     
      if (mMetaData.getOperationType() == OperationType.REQUEST_RESPONSE)
      {
        isObjRequestResponse = true;
      }
      
      // A null output means a one-way operation, which decides between invoke and invokeOneWay
      // below.
      wsOutput = wsOperation.getOutput();
      
      // Prepare the SOAP Envelope
      prepareSOAPEnvelope(envelope);
      processAttachments(inMsg);
      
      // Create the dispatch for the port.
      dispatchObj = service.createDispatch(wsPort, SOAPMessage.class, Service.Mode.MESSAGE);
      
      // Set the values for SOAP action in the request context
      Map requestContext = dispatchObj.getRequestContext();
      // SOAPAction is switched on explicitly and taken from the WSDL binding operation.
      requestContext.put(BindingProvider.SOAPACTION_USE_PROPERTY, true);
      requestContext.put(BindingProvider.SOAPACTION_URI_PROPERTY, mMetaData.getSOAPActionURI());      
      
      // Proxy credentials are chosen by endpoint scheme, with HTTP checked first. For other
      // schemes, or when the matching username or password property is empty, no proxy credentials
      // are set.
      if ("http".equals(endPointURLObj.getProtocol()) && httpProxyAuthRequired())
      { 
        requestContext.put(PROXY_USERNAME, mHttpProxyUsername);
        requestContext.put(PROXY_PASSWORD, mHttpProxyPassword);
        writeLog(CLASS_PREFIX + methodName, "*** HTTP Proxy Authentication Set ***", 1);
      }
      else
      if ("https".equals(endPointURLObj.getProtocol()) && httpsProxyAuthRequired())
      {
        requestContext.put(PROXY_USERNAME, mHttpsProxyUsername);
        requestContext.put(PROXY_PASSWORD, mHttpsProxyPassword);
        writeLog(CLASS_PREFIX + methodName, "*** HTTPS Proxy Authentication Set ***", 1);
      }
      
      // Update the SOAP message to reflect new headers
      inMsg.saveChanges();
      
      // Handle the invocation where responses are expected 
      // from the endpoints.
      if (wsOutput != null)
      {
        Map messageParts = wsOutput.getMessage().getParts();
        Iterator partIterator = messageParts.values().iterator();
        
        // An output message without parts fails before anything is sent.
        if (!partIterator.hasNext())
        {
          String message = "WSDL operation " + wsOperation.getName() + 
                           "output does not have any parts defined.";
          writeLog(CLASS_PREFIX + methodName, message, 5);
          throw new InvokerException(message);
        }
        
        // Dispatch and wait for response
        SOAPMessage outMsg = (SOAPMessage) dispatchObj.invoke(inMsg);
        writeLog(CLASS_PREFIX + methodName, "END", 2);

        // STEP: Collect the output from element
        if (outMsg != null)
        {
          // Fail the invocation if a SOAP Fault was returned.
          SOAPFault soapFaultString = outMsg.getSOAPBody().getFault();
          if (soapFaultString != null)
          {
            String faultString = soapFaultString.getFaultCode() + " : " + 
                                 soapFaultString.getFaultString();
            mLog.write(CLASS_PREFIX + methodName, 
              "Web Service invocation failed: " + faultString, Log.STATEMENT);
            
            throw new InvokerException("Web Service invocation failed.", 
              soapFaultString.getFaultCode(), soapFaultString.getFaultString());
          }
                    
          SOAPBody soapBody = outMsg.getSOAPPart().getEnvelope().getBody();
          NodeList childNodes = soapBody.getChildNodes();         
          // Only the first node among the body's children is serialised as the response string.
          responseString = XMLUtils.getFirstNodeString(childNodes);
        }
      }
      else
      {
        // Web services that do not return any response 
        // Dispatch (fire & Forget) 
        dispatchObj.invokeOneWay(inMsg);
      }
    }
    catch (InvokerException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new InvokerException(e);
    }
    finally
    {
      // Runs on success and failure alike to log the request context, request envelope and
      // response context. If the failure came before createDispatch, dispatchObj is null; the
      // resulting exception is caught by the inner handler, so the original exception still
      // propagates.
      try
      {
        Map requestContext = dispatchObj.getRequestContext();

        writeLog(CLASS_PREFIX + methodName, "*** REQUEST CONTEXT ***", 1);
        printContext(requestContext);

        writeLog(CLASS_PREFIX + methodName, "*** REQUEST SOAP ENVELOPE ***", 1);
        printMessage(inMsg); 
      
        // Print the response context
        Map responseContext = dispatchObj.getResponseContext();
        writeLog(CLASS_PREFIX + methodName, "*** RESPONSE CONTEXT ***", 1);
        printContext(responseContext);
      }
      catch (Exception ee)
      {
        writeLog(CLASS_PREFIX + methodName, "Exception while printing request " +
          "and response context - " + ee.getMessage(), 1);
      }            
    }
    return responseString;
  }
  
  /**
   * A null implementation setInputParts the web service invocation framework.
   * This is the right place to collect/assign input values (header or body parts
   * that are passed as event parameters). To override default values for 
   * different parts passed as event parameters, simple put them in the 
   * partValues hashtable argument.
   * @param partNames Re-evaluated part names
   * @param partValues Hash table to hold input values
   */
  protected void setInputParts(String[] partNames, 
                               Hashtable<String,Element> partValues)
            throws Exception
  {
    // Default hook that adds nothing. Part names in the array are header names followed by body
    // names. Entries a subclass puts in partValues override event parameters when their keys match
    // a WSDL part name case-insensitively; other keys are ignored.
    final String METHOD_NAME = CLASS_PREFIX + 
                               "setInputParts(String[], Hashtable<String,Element>)";      
    writeLog(METHOD_NAME, "setInputParts null implementation", 2);
  }
  
  /**
   * Get SOAP envelop ready with appropriate headers and body.
   * 
   * @param aEnvelope SOAP envelope
   */
  private void prepareSOAPEnvelope(SOAPEnvelope aEnvelope)
    throws Exception
  {
    String methodName = CLASS_PREFIX + "prepareSOAPEnvelope(SOAPEnvelope)";
    writeLog(methodName, "BEGIN", 2);
    
    SOAPHeader header = null;
    SOAPBody body = null;
    
    header = aEnvelope.getHeader();
    body = aEnvelope.getBody();    

    // The header is filled before the body; prepareSOAPBody throws when no body part has a value.
    prepareSOAPHeader(header);
    prepareSOAPBody(body);
    
    writeLog(CLASS_PREFIX + methodName, "END", 2);
  }
  
  /**
   * Binds each mAttachments entry, of the form tag:fileId, to the body element with that tag whose
   * text equals WFBES_ATTACHMENT_<n>. The FND_LOBS row supplies the bytes and content type, and a
   * match switches the message to MTOM packaging. For example, "Doc:42" as entry 1 reads file_id
   * 42 and binds <Doc>WFBES_ATTACHMENT_1</Doc>.
   */
  protected void processAttachments(SOAPMessage inMsg) throws SOAPException, IOException, SQLException, InvokerException
  {
    String methodName = CLASS_PREFIX + "processAttachments(SOAPMessage)";
    mLog.write(methodName, "BEGIN", Log.PROCEDURE);
    String payloadText = null;
    Iterator it = mAttachments.iterator();
    int idx=0;
    mLog.write(methodName, "Number of Attachment parameters "+mAttachments.size(), Log.STATEMENT);
    
    while (it.hasNext())
    {
        idx++;
        payloadText = (String)it.next();
        mLog.write(methodName, "Value of Attachment "+idx+": "+payloadText, Log.STATEMENT);
        StringBuffer stmt = new StringBuffer();
        stmt.append("select file_data , file_content_type, file_name from fnd_lobs where file_id = :1 ");
        
        // Only the text between the first and second colon is used as the file id. An entry
        // without a colon throws ArrayIndexOutOfBoundsException here, outside the try block, and
        // invokeService wraps it.
        String fileId = payloadText.split(":")[1];
        PreparedStatement selected  = null;
        String fileContentType = null;
        ResultSet rslt = null;
        Blob blob = null;
        
        try
        {
          selected = mConnection.prepareStatement(stmt.toString());
          selected.setString(1,fileId);
          rslt = selected.executeQuery();
          
          // Only the first matching row is read.
          if (rslt.next())
          {
            fileContentType = rslt.getString(2);
            blob = rslt.getBlob(1);
            String fileName =rslt.getString(3);
            mLog.write(methodName, "Record found in FND_LOBS for file_id "+fileId+". File Name: "+fileName+", File Content Type: "+fileContentType+", File Content Size: "+blob.length(), Log.EVENT);
          }
          else
          {
            mLog.write(methodName, "Attachment file not found in FND_LOBS for file_id " +fileId, Log.UNEXPECTED);
            throw new Exception("Attachment file not found in FND_LOBS for file_id " +fileId);
          }
        }
        catch (Exception e)
        {
          mLog.write(methodName, "Exception while querying up attachment: "+ e.getMessage(), Log.ERROR);
        }
        finally
        {
          try
          {
            // Result set and statement are closed in every case, and close errors are only logged.
            if (rslt != null){rslt.close();}
            if (selected!= null){selected.close();}
          }
          catch (Exception e)
          {
            mLog.write(methodName, "Exception while querying up attachment: "+ e.getMessage(), Log.ERROR);
          }
        }

          Element soapBody = inMsg.getSOAPBody();
          Node elementNode =null;
          // Elements are found by the tag name taken from the entry, as it appears in the body.
          NodeList nodes = soapBody.getElementsByTagName(payloadText.split(":")[0]);

          String nodeValue = "WFBES_ATTACHMENT_"+idx;
          for (int i = 0; i < nodes.getLength(); i++)
          {
            // The text is compared case-insensitively, and the first element matching the current
            // attachment index is used.
            if (nodes.item(i).getTextContent().equalsIgnoreCase("WFBES_ATTACHMENT_"+idx))
            {
              mLog.write(methodName, "Found attachment reference in body for "+nodeValue, Log.STATEMENT);
              elementNode = nodes.item(i);
              break;
            }
          }
            
            if (elementNode!=null)
            {
              DataSource ds = new ByteArrayDataSource(blob.getBinaryStream(), fileContentType);

              DataHandler dhAttachment = new DataHandler(ds);
                   ((OracleSOAPElement)elementNode).setDataHandler(dhAttachment);
             // Set on the message after the data handler is attached, so a request containing any
             // bound attachment is sent with MTOM packaging.
             inMsg.setProperty("PackagingStyle","MTOM");
             mLog.write(methodName, "File data set to request", Log.STATEMENT);
            }
    }
    mLog.write(methodName, "END", Log.PROCEDURE);
  }

  /**
   * Prepare SOAP header based on 
   * 
   * (1) on user input exposed as getters for username, password, and expiry duration
   * (2) the values collected for the header parts defined in the WSDL
   * (3) custom headers returned by addCustomSOAPHeaders
  */
  private void prepareSOAPHeader(SOAPHeader aHeader) throws Exception
  {
    final String METHOD_NAME = CLASS_PREFIX + "prepareSOAPHeader(SOAPHeader)";

    Element partNode = null;
    ArrayList<Element> headerEles = new ArrayList();
    writeLog(CLASS_PREFIX + METHOD_NAME, "BEGIN", 2);
    
    // STEP: Add the WS-Security header built from the configured credentials.
    addWSSecurityHeader(headerEles);
    if (!headerEles.isEmpty())
    {
      aHeader.addChildElement(SOAPUtil.toSOAPElement(headerEles.get(0)));
    }
 
    // STEP: Add the header part elements to the SOAP header.
    if (mHeaderPartValues.isEmpty())
    {
       writeLog(CLASS_PREFIX + METHOD_NAME, "There are no input header " + 
               "elements passed to invoker. Nothing to set to SOAPHeader.", 5);      
    }
    else
    {
      for (String partJName : mHeaderPartValues.keySet())
      {
        partNode = mHeaderPartValues.get(partJName);      
        if (partNode == null)
        {
          String message = "soap:header part " + partJName + 
            " does not have a value";
          writeLog(CLASS_PREFIX + METHOD_NAME, message, 5);
        }
        else
        {
          String message = "Adding SOAP header element for part " + partJName;
          writeLog(CLASS_PREFIX + METHOD_NAME, message, 1);
          aHeader.addChildElement(SOAPUtil.toSOAPElement(partNode));
        }
      }
    } 
    
    // STEP: Process ArrayList structure of Element that contains custom
    // headers. The custom headers can come from addCustomSOAPHeaders. This is
    // a callback method the default implementation of which adds nothing.
    headerEles.clear();
    addCustomSOAPHeaders(headerEles);
    
    if (!headerEles.isEmpty())
    {
      for (int i=0; i<headerEles.size(); i++)
      {
        aHeader.addChildElement(SOAPUtil.toSOAPElement(headerEles.get(i)));
      }
    } 
    writeLog(CLASS_PREFIX + METHOD_NAME, "END", 2);
  }
  
  /**
   * Add custom headers you would like to insert to SOAP header. This is 
   * an empty implementation by default.
   * 
   * @param headerEles
   */
  protected void addCustomSOAPHeaders(ArrayList<Element> headerEles)
    throws Exception
  {
    // Default hook that adds nothing; elements a subclass puts in the list are converted with
    // SOAPUtil.toSOAPElement and appended to the SOAP header in list order.
    final String METHOD_NAME = CLASS_PREFIX + 
      "addCustomSOAPHeaders(ArrayList<Element>)";      
    writeLog(METHOD_NAME, "addCustomSOAPHeaders null implementation", 2);
  }
  
   /*
    * Initializes a flag indicating whether Authenticating Http(s) Proxy is required
    */
   private boolean httpProxyAuthRequired()
    {
      // The first call decides for the lifetime of the class: credentials are required only when
      // both http.proxyUsername and http.proxyPassword are non-null and non-empty.
      if (mHttpProxyAuthCheckDone)
          return mHttpProxyAuthRequired;

      mHttpProxyUsername = System.getProperty("http.proxyUsername");
      mHttpProxyPassword = System.getProperty("http.proxyPassword");
      
      mHttpProxyAuthCheckDone = true;
      
      if ((mHttpProxyUsername == null) || (mHttpProxyPassword == null) || (mHttpProxyUsername.isEmpty()) || (mHttpProxyPassword.isEmpty()))
      {
            mHttpProxyAuthRequired = false;
      }
      else
      {
            mHttpProxyAuthRequired = true;
      }
      
      return mHttpProxyAuthRequired;
    }
   
    private boolean httpsProxyAuthRequired()
    {
      // Same one-time decision as the HTTP variant, using the https.proxyUsername and
      // https.proxyPassword system properties.
      if (mHttpsProxyAuthCheckDone)
          return mHttpsProxyAuthRequired;

      mHttpsProxyUsername = System.getProperty("https.proxyUsername");
      mHttpsProxyPassword = System.getProperty("https.proxyPassword");
      
      mHttpsProxyAuthCheckDone = true;
      
      if ((mHttpsProxyUsername == null) || (mHttpsProxyPassword == null) || (mHttpsProxyUsername.isEmpty()) || (mHttpsProxyPassword.isEmpty()))
      {
            mHttpsProxyAuthRequired = false;
      }
      else
      {
            mHttpsProxyAuthRequired = true;
      }
      
      return mHttpsProxyAuthRequired;
    }

  /**
   * Prepare SOAP body with soap body part as child node in Element/Document
   * format.
   * 
   * @param bodyEles SOAP body
   */
  private void prepareSOAPBody(SOAPBody bodyEles) throws Exception
  {
    final String METHOD_NAME = "prepareSOAPBody(SOAPBody)";

    Element partNode = null;
    
    writeLog(CLASS_PREFIX + METHOD_NAME, "BEGIN", 2);
    
    // STEP: Add SOAP body elements
    if (mBodyPartValues.isEmpty())
    {
       String message = "No body part values are passed as either " + 
         "event parameters or event payload.";
       writeLog(CLASS_PREFIX + METHOD_NAME, message, 5);
       throw new InvokerException(message);
    }
    else
    {
      for (String partJName : mBodyPartValues.keySet())
      {
        partNode = mBodyPartValues.get(partJName);      
        if (partNode == null)
        {
          String message = "soap:body part " + partJName + 
            " does not have a value";
         writeLog(CLASS_PREFIX + METHOD_NAME, message, 5);
        }
        else
        {
            bodyEles.addChildElement(SOAPUtil.toSOAPElement(partNode));
        }
      }
    } 
    writeLog(CLASS_PREFIX + METHOD_NAME, "END", 2);
  }
  
  /**
   * Get ws-security header when service requires username and password 
   * 
   * @param arrayList List that receives the security header element
   */
  protected void addWSSecurityHeader(ArrayList<Element> arrayList)
    throws Exception
  {
    final String METHOD_NAME = CLASS_PREFIX + "getWSSecurityHeader()";
    String username = null; 
    String password = null;
    
    // An empty username is treated as absent.
    username = getUsername();
    if (username == null || "".equals(username))
    {
      username = null;
    }
    
    String passwordMod = getPasswordModule();
    String passwordKey = getPasswordKey();
    // The vault is consulted only when both module and key are set; an empty result also counts as
    // no password.
    if (passwordMod != null && passwordKey != null)
    {
      password = Vault.get(passwordMod, passwordKey);
    }
    if (password == null || "".equals(password))
    {
      password = null;
    }

    // If no wssec head required (empty username and password), simply return
    if (username != null || password != null)
    {
      try
      {
        writeLog(METHOD_NAME, "Adding WS-Security header", 1);
        
        DocumentBuilderFactory dbfFactory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for the createElementNS and createAttributeNS calls below
        // to carry their namespaces.
        dbfFactory.setNamespaceAware(true);
        DocumentBuilder dbBuilder = dbfFactory.newDocumentBuilder();
        Document doc = dbBuilder.newDocument();
        Element securityEle = doc.createElementNS(NS_URI_WSSE, "Security");
              
        // mustUnderstand is set to "1" in the SOAP 1.1 envelope namespace, so the receiver must
        // process the Security header or fault.
        Attr mustUnderstandAttr = doc.createAttributeNS(NS_URI_S11, "mustUnderstand");
        mustUnderstandAttr.setValue("1");
        securityEle.setAttributeNode(mustUnderstandAttr);
        doc.appendChild(securityEle);
        
        // Add timetamp element with created and expires timestamps
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar calendar = Calendar.getInstance();
        String timestamp = format.format(calendar.getTime());
      
        Element timestampEle = doc.createElementNS(NS_URI_WSU, "Timestamp");  
        Element createdEle = doc.createElementNS(NS_URI_WSU, "Created");           
        createdEle.appendChild(doc.createTextNode(timestamp));
        timestampEle.appendChild(createdEle);
        
        // The same calendar is advanced after Created was formatted, so Expires is exactly
        // mExpiryDuration seconds later.
        calendar.add(Calendar.SECOND, mExpiryDuration);
        Element expiredEle = (Element) doc.createElementNS(NS_URI_WSU, "Expires");
        expiredEle.appendChild(doc.createTextNode(format.format(calendar.getTime())));
        timestampEle.appendChild(expiredEle);
        securityEle.appendChild(timestampEle);
      
        // Add the username token       
        Element userTokenEle = doc.createElementNS(NS_URI_WSSE, "UsernameToken");      
        // UsernameToken is added even when only one of username or password is present; each child
        // is added independently.
        securityEle.appendChild(userTokenEle);
        
        if (username != null)
        {
          Element usernameEle = doc.createElementNS(NS_URI_WSSE, "Username");
          usernameEle.appendChild(doc.createTextNode(username));
          userTokenEle.appendChild(usernameEle);
        }
        
        if (password != null)
        {
          Element passwordEle = doc.createElementNS(NS_URI_WSSE, "Password");
          // The Type attribute is unqualified and names the PasswordText profile, so the vault
          // password is sent as plain text.
          Attr passwordAttr = doc.createAttribute("Type");
          passwordAttr.setValue(NS_URI_PWDTXT);
          passwordEle.setAttributeNode(passwordAttr);
          passwordEle.appendChild(doc.createTextNode(password));
          userTokenEle.appendChild(passwordEle);
        }
        
        // Sixteen random bytes, Base64-encoded, form the Nonce.
        byte randomBytes[] = new byte[16];
        if (random == null)
        {
          random = SecureRandom.getInstance("SHA1PRNG");
        }
        random.setSeed(System.currentTimeMillis());
        random.nextBytes(randomBytes);
        
        Element nonceEle = doc.createElementNS(NS_URI_WSSE, "Nonce");
        Attr nonceAttr = doc.createAttribute("EncodingType");
        nonceAttr.setValue(NS_URI_BASE64BIN);
        nonceEle.setAttributeNode(nonceAttr);
        nonceEle.appendChild(doc.createTextNode(new String(Base64.encode(randomBytes))));
        userTokenEle.appendChild(nonceEle);
         
        // The token's Created element repeats the Timestamp's Created value.
        Element createdEle2 = doc.createElementNS(NS_URI_WSU, "Created");
        createdEle2.appendChild(doc.createTextNode(timestamp));
        userTokenEle.appendChild(createdEle2);
        
        // The Security root element is handed back through the list for prepareSOAPHeader to add.
        arrayList.add(doc.getDocumentElement());
      }
      catch (Exception e)
      {
        // Only the message is kept in the rethrown exception; the full stack trace goes to the
        // log.
        writeLog(CLASS_PREFIX + METHOD_NAME, "Exception when building security " + 
                   "header " + getStackTrace(e), 5);
        throw new InvokerException("Exception when building security " + 
                   "header " + e.getMessage());
      }
    }
  }
  
  /**
   * Custom code to the executed immediately before invoking web service.
   * 
   * NOTE: This method is a hook for custom implementations. By default it
   * returns the event data, transformed by the input XSL when one is set.
   * 
   * @param aSubscription Subscription information
   * @param aEvent Event 
   * @param aContext Receiver context
   * @return Event payload
   * @throws Exception Exception
   */
  protected String preInvokeService(Subscription aSubscription, 
                                    BusinessEvent aEvent,
                                    WorkflowContext aContext)
                throws Exception
  {
    String methodName = "preInvokeService";
    writeLog(CLASS_PREFIX + methodName, "BEGIN", 2);
    String payload = aEvent.getData();
    writeLog(CLASS_PREFIX + methodName, "Request Data - " + payload, 1);
    
    // Check if there is a input XSL available
    String inXslFile = getInXslFile();
    // The input XSL is applied only when it is non-blank; otherwise the raw event data is
    // returned. A blank XSL also skips the transform.
    if (inXslFile != null && inXslFile.trim().length() > 0)
    {
      writeLog(CLASS_PREFIX + methodName, "Performing XSL transformation on " + 
                                          "Input Message", 1);
      payload = performTransformation(payload, inXslFile);
    } 
    writeLog(CLASS_PREFIX + methodName, "END", 2);    
    
    return payload;
  }

  /**
   * Custom code to the executed immediately after invoking web service.
   * 
   * NOTE: This method is a hook for custom implementations. By default it
   * transforms the response with the output XSL when one is set and
   * performs the callback.
   * 
   * @param aSubscription Subscription information
   * @param aEvent Event 
   * @param aContext Receiver context
   * @param aOriginalPayload Payload sent to the web service
   * @param aResponseData Response returned by the web service
   * @throws Exception Exception
   */
  protected void postInvokeService(Subscription aSubscription, 
                                   BusinessEvent aEvent, 
                                   WorkflowContext aContext,
                                   String aOriginalPayload, 
                                   String aResponseData) 
    throws Exception
  {
    String methodName = "postInvokeService";
    writeLog(CLASS_PREFIX + methodName, "BEGIN", 2);
    
    writeLog(CLASS_PREFIX + methodName, "Response Data - " + aResponseData, 1);
    
    String responseData = aResponseData;
    String outXslPath = getOutXslFile();
    
    // When an output XSL is set, the transformed result replaces the response on the event, so the
    // callback sends the transformed data.
    if (outXslPath != null && !"".equals(outXslPath))
    {
      writeLog(CLASS_PREFIX + methodName, "Performing XSL transformation in Output Message", 1);
      responseData = performTransformation(aResponseData, outXslPath);
      aEvent.setResponseData(responseData);
    }
    // Always attempted; performCallback itself skips the enqueue when the callback event or agent
    // is missing.
    performCallback();
    writeLog(CLASS_PREFIX + methodName, "END", 2);
    
  }
  
  /**
   * Transform data as per the given XSL reference
   * 
   * @param aData Data
   * @param aXslPath XSL path
   * @return data
   */
  private String performTransformation(String aData, String aXslPath)
   throws InvokerException
  {
    String methodName = "performTransformation";    
    writeLog(CLASS_PREFIX + methodName, "BEGIN - " + aXslPath, 2);
    
    // Blank or null data returns null, which makes onBusinessEvent fail when it happens before the
    // call; blank XSL returns the data unchanged.
    if (aData != null && aData.trim().length() > 0)
    {
      if (aXslPath != null && aXslPath.trim().length() > 0)
      {      
        String xslType = null;
        String loc = null;
        String xslVersion = null;
        String transformedData = null;
        
        XSLTransform xslTransform = null;
        // Tokens are split on ':'. "T:x.xsl:2" gives type T, location x.xsl and version 2, while
        // "T" alone leaves location and version null. StringTokenizer skips empty tokens, so
        // "T::2" gives location "2" and no version, and a colon inside the location splits it too.
        StringTokenizer strtkn = new StringTokenizer(aXslPath, ":");
        
        xslType = strtkn.nextToken();
        if (strtkn.hasMoreTokens())
        {
          loc = strtkn.nextToken();
          if (strtkn.hasMoreTokens())
          {
            xslVersion = strtkn.nextToken();
          }
        } 
        
        // Now perform the actual transformation
        xslTransform = new XSLTransform(mConnection, mLog);      
        try
        {
           transformedData = xslTransform.transform(aData, xslType, xslVersion, loc);
        }
        catch (Exception e)
        {
           writeLog(CLASS_PREFIX + methodName, "Data transformation failed - " + 
                                               getStackTrace(e), 5);
           throw new InvokerException("Data transformation failed - " + e.getMessage());
        }
        
        writeLog(CLASS_PREFIX + methodName, "END", 2);
        return transformedData;
      }
      writeLog(CLASS_PREFIX + methodName, "XSL file not specified. Returning...", 1);
      return aData;
    }
    writeLog(CLASS_PREFIX + methodName, "No data to transform. Returning...", 1);
    return null;
  }
  
  /**
   * Perform a call back to the agent if callback information is provided
   */
  private void performCallback()
    throws InvokerException
  {
    String methodName = "performCallback";
    writeLog(CLASS_PREFIX + methodName, "BEGIN", 2);
    
    // Only null counts as missing, so both the callback event name and the agent must be set for a
    // callback to be sent.
    String callbackEvent = getCallbackEvent();
    String replyKey = mEvent.getKey();
    String callbackAgent = getCallbackAgent();
    BusinessEvent businessEvent = null;
    
    // Exit out if one of agent or event name are not set.
    if (callbackEvent == null || callbackAgent == null)
    {
      writeLog(CLASS_PREFIX + methodName, "No callback event and agent provided", 
        4); 
    }
    else
    {
      try
      {
        // The callback event is named by the configured event and keyed by the original event key.
        // Its correlation id is the event name, and its data is the response stored on the
        // original event.
        businessEvent = new BusinessEvent(callbackEvent, replyKey);
        businessEvent.setStringProperty("Q_CORRELATION_ID", callbackEvent);
        businessEvent.setData((String) mEvent.getResponseData());
        
        // Initialize callback queue handler invoker
        initQueueHandlerInvoker(callbackAgent, mContext);
        mQueueHandlerInvoker.enqueue(businessEvent);
        writeLog(CLASS_PREFIX + methodName, "Enqueued callback event to " 
          + callbackAgent, 1);
        if (mQueueHandlerInvoker != null)
        {
          mQueueHandlerInvoker.destroy();
        }
      }
      catch (Exception e)
      {
        throw new InvokerException("Exception when performing callback using " + 
                                   "Event {" + callbackEvent + "} and Agent " + 
                                   "{" + callbackAgent + "} -> " + e.toString());
      }
    } 
    writeLog(CLASS_PREFIX + methodName, "END", 2);
  }
 
  /**
   * Get fully qualified normalized WSDL URL location based on either existing
   * http WSDL URL or bpel prefixed or esb prefixed.
   * 
   * @param wsdlLoc WSDL location
   * @return Fully qualified normalized WSDL Location
   */
  private String getNormalizedWSDLLocation(String wsdlLoc, WorkflowContext aContext)
  {
    String methodName = "getNormalizedWSDLLocation";
    String fullWSDLLoc = null;
    boolean isESB = false;
    boolean isBPEL = false;
    String profile = null;
    int prefixLen = 0;
    String tmp = null;
    
    writeLog(CLASS_PREFIX + methodName, "BEGIN", 2);
    writeLog(CLASS_PREFIX + methodName, "WSDL location" + wsdlLoc, 2);
    
    // Null or empty is returned as is; onBusinessEvent then rejects it.
    if (wsdlLoc == null || "".equals(wsdlLoc))
    {
      // If WSDL URL is empty simply return. Let the metadata API deal with it.
      return wsdlLoc;
    }
    else
    {
      isESB = wsdlLoc.startsWith(ESB_PREFIX);
      if (!isESB)
      {
        isBPEL = wsdlLoc.startsWith(BPEL_PREFIX);
      }

      // If there is no BPEL or ESB prefix in the WSDL URL return the 
      // same thing.
      if (isESB || isBPEL)
      {
        if (isESB)
        {
          profile = getProfileOption(PROFILE_ESB_SERVER, aContext);
          prefixLen = ESB_PREFIX.length();
        }
        else
        {
          profile = getProfileOption(PROFILE_BPEL_SERVER, aContext);
          prefixLen = BPEL_PREFIX.length();
        }
        
        tmp = wsdlLoc.substring(prefixLen);
        if (profile.endsWith("/"))
        {  
          fullWSDLLoc = profile + tmp;
        }
        else
        {
          fullWSDLLoc = profile + "/" + tmp;
        }
      }
      else
      {
        fullWSDLLoc = wsdlLoc;
      }
    }
    
    writeLog(CLASS_PREFIX + methodName, "END", 2);
    return fullWSDLLoc;
  }
  
  /**
   * Returns profile option of the current user
   * 
   * @param profileName Profile name
   * @param aContext Workflow context
   * @return Profile value
   */
  private String getProfileOption(String profileName, WorkflowContext aContext)
  {
    String methodName = "getProfileOption";
    writeLog(CLASS_PREFIX + methodName, "BEGIN", 2);
    
    // Read through the context's profile store, so the value depends on the context; it may be
    // null when the profile is unset.
    ProfileStore store = aContext.getContext().getProfileStore();
    String value = null;
    value = store.getProfile(profileName);
    writeLog(CLASS_PREFIX + methodName, "END", 2);
    return value;
  }
  
  private void initQueueHandlerInvoker(String aCallbackAgent, 
                                       WorkflowContext aContext)
    throws QueueHandlerException
  {
    // The agent name and a read timeout of "30" are passed as properties, and the queue handler
    // uses the context's JDBC connection.
    mQueueHandlerInvoker = new QueueHandlerInvoker();
    Properties props = new Properties();
    String agentKey = "agentNameKey";
    String agentName = aCallbackAgent;
    String readTimeoutKey = "readTimeoutKey";
    String readTimeout = "30";
      
    props.put(agentKey, agentName);
    props.put(readTimeoutKey, readTimeout);

    mQueueHandlerInvoker.init(null, mLog, aContext.getJDBCConnection(), props); 
  }

  /**
   * Get stack trace from Java throwable 
   * @param t Throable to serialize
   * @return Stack trace
   */
  private String getStackTrace(Throwable t)
  {
    StringWriter write = new StringWriter();
    // The full stack trace is captured as text so it can go into a single log entry.
    t.printStackTrace(new PrintWriter(write));
    return write.getBuffer().toString();
  }
  
  /**
   * Return a W3C DOM Element representation of a given valid XML string
   * @return W3C Element representation of String
   */
  public Element getDocumentElement(String aElement)
    throws Exception
  {
    String methodName = "getDocumentElement(String)";
    Element ele = null;
    writeLog(CLASS_PREFIX + methodName, "BEGIN", 2);
    
    // Parses with the Oracle DOM parser; malformed XML throws, and the root element of the parsed
    // document is returned.
    DOMParser xmlParser = new DOMParser();
    xmlParser.parse(new StringReader(aElement));
    Document xmlDoc = xmlParser.getDocument();

    if (xmlDoc != null)
      ele = xmlDoc.getDocumentElement();
    
    writeLog(CLASS_PREFIX + methodName, "END", 2);
    return ele;
  }
  
  /**
   * Return String representation of DOM Node object
   * @return DOM Node String 
   */
  private String getNodeString(Node aNode)
    throws InvokerException
  {
    String methodName = "getNodeString";
    writeLog(CLASS_PREFIX + methodName, "BEGIN", 2);
    
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    String strNode = null;
    Transformer transformer  = null;
    
    try
    {
      // An identity transformer serialises the node, and the bytes are decoded as UTF-8.
      transformer = TransformerFactory.newInstance().newTransformer();
      transformer.transform(new DOMSource(aNode), new StreamResult(baos));
          
      // Converting the OutputStream to String
      strNode = baos.toString("UTF-8");
    }
    catch (TransformerException e)
    {
      throw new InvokerException("Exception while printing element", e);
    }
    catch (UnsupportedEncodingException e)
    {
      throw new InvokerException("Exception while printing element", e);
    }
    writeLog(CLASS_PREFIX + methodName, "END", 2);
    return strNode;
  }
  
  protected void writeLog(String aMethod, String aMsg, int aLevel)
  {
    // Guards against a null log, since helper methods can be called before onBusinessEvent assigns
    // mLog.
    if( mLog != null)
    {
      mLog.write(aMethod, aMsg, aLevel);
    }
  }
  
  private boolean arrayContainsString(String[] arrayList, String aValue)
  {
    boolean elemFound = false;
    
    if (arrayList != null && aValue != null)
    {
      for (int i=0; i< arrayList.length; i++)
      {
        // Comparison is case-insensitive, and a null array or value yields false.
        if (aValue.equalsIgnoreCase(arrayList[i]))
        {
          elemFound = true;
          break;
        }
      }
    }
    return elemFound;
  }

  /**
   * Handy method to print map context 
   * @param requestContext Request context
   */
  private void printContext(Map requestContext)
  {
    String contextKey = null;
    Object contextValue = null;
    String methodName = "printContext";

    Iterator itotal = requestContext.keySet().iterator();
    while (itotal.hasNext())
    {
      contextKey = (String) itotal.next();
      contextValue = requestContext.get(contextKey);
      // The message stored in the context is printed as a full SOAP message and then also logged
      // as a key=value entry.
      if ("oracle.j2ee.ws.context.Message".equalsIgnoreCase(contextKey))
      {
        try
        {
          printMessage((SOAPMessage)contextValue);
        }
        catch (Exception e)
        {
          writeLog(CLASS_PREFIX + methodName, "Exception when printing context " + 
            getStackTrace(e), 1);
        }
      }
      
      // Never write the proxy password to the log
      if (PROXY_PASSWORD.equals(contextKey))
      {
        contextValue = "(masked)";
      }
       
      writeLog(CLASS_PREFIX + methodName, "Context Value: " + contextKey + "=" + 
               contextValue, 1);                
        
    }
  }
  
  /**
   * Print SOAPMessage
   * @param inMsg Incoming message
   * @throws Exception Exception
   */
   private void printMessage(SOAPMessage inMsg)
     throws Exception
   {                  
     String methodName = "printMessage";
     String str = null;
     Node headerNode = null;
     String headerNS = null;
     
     SOAPHeader headers = inMsg.getSOAPHeader();
     
     if (headers != null)
     {
        NodeList list = headers.getChildNodes();
        int listSize = list.getLength();
        
        for (int i = 0; i < listSize; i++)
        {
          headerNode = list.item(i);
          headerNS = headerNode.getNodeName();
          // Header children whose node name ends in "Security", or has no name, are masked, so the
          // WS-Security credentials and nonce are not written; other header and all body children
          // are serialised in full.
          if (headerNS == null || headerNS.endsWith("Security"))
          {
            mLog.write(CLASS_PREFIX + methodName, "Header Element " + i + ": " + 
              "Security header (masked)", Log.STATEMENT);
          }
          else
          {
            str = XMLUtils.getNodeString(headerNode);
            mLog.write(CLASS_PREFIX + methodName, "Header Element " + i + ": \n" + str, Log.STATEMENT);
          }
        }                 
      }
      
      SOAPBody body = inMsg.getSOAPBody();
      if (body != null)
      {
        NodeList list = body.getChildNodes();
        int listSize = list.getLength();
        for (int i = 0; i < listSize; i++)
        {
          str = XMLUtils.getNodeString(list.item(i));
          mLog.write(CLASS_PREFIX + methodName, "Body Element " + i + ": \n" + str, Log.STATEMENT);
        }                 
      }   
    }
   
}
