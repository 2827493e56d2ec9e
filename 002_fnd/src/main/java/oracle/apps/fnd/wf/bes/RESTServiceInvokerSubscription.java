/*
 * Sends a workflow business event to an external REST endpoint and can enqueue a callback event
 * with the response. onBusinessEvent stores the subscription, event and context in instance
 * fields, then runs these steps in order: initParameters reads settings, preInvokeService builds a
 * JSON or XML body, invokeService opens the connection and sends it, and postInvokeService runs
 * the callback. Each setting is taken from an event property when one is present and from the
 * subscription's parameters otherwise. setMessageHeaders adds Basic authorization from Vault
 * lookups, custom headers, an optional body digest and an optional signature made with a PKCS12
 * key loaded from fnd_lobs. Every step shares the per-event fields, so the whole chain must run on
 * one instance for one event at a time.
 */
package oracle.apps.fnd.wf.bes;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.ParserConfigurationException;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.Base64;
import oracle.apps.fnd.security.Vault;
import oracle.apps.fnd.services.rest.Json;
import oracle.apps.fnd.wf.common.WorkflowContext;

/**
 ***********************************************************************
 *
 * <p>Invokes a web service via REST.</p>
 *
 *<p>This class will be used to perform the following steps:
 * <ul>
 * <li>Retrieve the metadata, if any, associated with the subscription (e.g.
 * headers, etc.) from the available information (e.g. fields in the WF event,
 * entries in the subscription's dispatch parameters, etc.)
 * <li>Construct the payload of the message to send to the partner application
 * based on the remaining parameters sent with the WF event (if any).
 * <li>Invoke the external service via REST.
 * <li>Process the response from the partner application.
 * <li>Optionally, send a callback to initiate asynchronous processing.
 *</ul>
 *
 */
public class RESTServiceInvokerSubscription
  implements SubscriptionInterface {
  /**
   * Version header string that VersionInfo.recordClassVersion registers under the package name.
   */
  public static final String RCS_ID =
    "$Header: RESTServiceInvokerSubscription.java 120.0.12020000.10 2019/11/28" +
    " 15:49:13 devuser noship $";
  /**
   * Evaluated once when the class initializes, so the version is recorded as a side effect of
   * loading the class.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

  /**
   * Prefix for every log module name, so entries read as the fully qualified class name followed
   * by the method name, for example ending in ".onBusinessEvent()".
   */
  private static final String CLASS_PREFIX = RESTServiceInvokerSubscription.class.getName() + ".";

  /**
   * The subscription, context, log and event are assigned by onBusinessEvent before any other
   * step, and every later method reads them from these fields. Two overlapping calls on one
   * instance would therefore overwrite each other's state.
   */
  protected oracle.apps.fnd.wf.bes.server.Subscription mSubscription = null;
  protected WorkflowContext mContext = null;
  /**
   * A new QueueHandlerInvoker is created by initQueueHandlerInvoker for each callback and
   * destroyed after its enqueue succeeds.
   */
  protected QueueHandlerInvoker mQueueHandlerInvoker;
  protected Log mLog = null;
  /**
   * Request body built by preInvokeService; it is also the input to the Digest header.
   */
  protected String mEventPayload = null;
  protected BusinessEvent mEvent = null;
  /**
   * Parameters whose upper-cased name contains WFBES_REST_HEADER or WFBES_REST_HTTP_HEADER.
   * getAllParameters rebuilds this map for each event, and setMessageHeaders, buildSignHdrs and
   * getHdrParamKey read it.
   */
  protected Map mHeaderParams = null;
  /**
   * Non-internal parameters from the subscription and the event; both body builders turn each
   * entry into a Name/Value parameter.
   */
  protected Map mRegularParams = null;

  // Fixed system parameters
  private static String REST_RESOURCE_BASE = "WFBES_REST_RESOURCE_BASE";
  /**
   * initParameters looks up each of these names first as an event property and then as a
   * subscription parameter.
   */
  private static String REST_RESOURCE_PATH = "WFBES_REST_RESOURCE_PATH";
  private static String REST_QUERY_STRING = "WFBES_REST_QUERY_STRING";
  private static String REST_CONTENT_TYPE = "WFBES_REST_CONTENT_TYPE";
  private static String REST_HTTP_VERB = "WFBES_REST_HTTP_VERB";
  /**
   * The only accepted values are SHA-256 and SHA-512, compared case-insensitively; any other
   * non-empty value makes setMessageHeaders throw.
   */
  private static String REST_HEADER_DIGEST = "WFBES_REST_HEADER_DIGEST";
  /**
   * Expected form is alias:fileId, where the file id must parse as an integer row id in fnd_lobs.
   */
  private static String REST_SIGN_CERT = "WFBES_REST_SIGN_CERT";
  /**
   * The module and key are passed to Vault.get to obtain the password for the PKCS12 store and its
   * private key entry.
   */
  private static String REST_SIGN_PWD_MOD = "WFBES_REST_SIGN_PWD_MOD";
  private static String REST_SIGN_PWD_KEY = "WFBES_REST_SIGN_PWD_KEY";
  private static String REST_SIGN_KEYID = "WFBES_REST_SIGN_KEYID";
  /**
   * Only rsa-sha256 and rsa-sha512 are recognized, with exact lower-case spelling.
   */
  private static String REST_SIGN_ALGORITHM = "WFBES_REST_SIGN_ALGORITHM";
  /**
   * A colon-separated list, for example (request-target):host:date, which is lower-cased into the
   * order used for signing.
   */
  private static String REST_SIGN_HEADERS = "WFBES_REST_SIGN_HEADERS";
  /**
   * A callback happens only when both the callback event name and the callback agent resolve to
   * non-null values.
   */
  private static String REST_CALLBACK_EVENT = "WFBES_REST_CALLBACK_EVENT";
  private static String REST_CALLBACK_AGENT = "WFBES_REST_CALLBACK_AGENT";
  private static String REST_USERNAME = "WFBES_REST_USERNAME";
  private static String REST_PASSWORD_MOD = "WFBES_REST_PASSWORD_MOD";
  private static String REST_PASSWORD_KEY = "WFBES_REST_PASSWORD_KEY";
  /**
   * For keys with this prefix the value carries the header, as name=value.
   */
  private static String REST_HEADER = "WFBES_REST_HEADER";
  /**
   * For keys with this prefix the header name is the text after the prefix and one separator
   * character, and the value is the parameter value.
   */
  private static String REST_HTTP_HEADER = "WFBES_REST_HTTP_HEADER";
  /**
   * preInvokeService accepts only these two verbs, with exact case.
   */
  private static String REST_HTTP_POST = "POST";
  private static String REST_HTTP_GET = "GET";
  /**
   * The content-type value must equal one of these strings exactly, or preInvokeService rejects
   * it.
   */
  private static String REST_APPLICATION_JSON = "application/json";
  private static String REST_APPLICATION_XML = "application/xml";

  /**
   * Agent that putOnErrorQueue enqueues to when the endpoint cannot be reached.
   */
  private static String JAVA_ERROR_AGENT_NAME = "WF_JAVA_ERROR";
  private static String JAVA_DEFERRED_AGENT = "WF_JAVA_DEFERRED";

  /**
   * invokeService opens this connection. setAuthorizationHeader, setMessageHeaders and
   * buildSignHdrs then write to it and read it, so it must exist before any of them runs.
   */
  protected HttpURLConnection httpConn;

  // Mutable parameters
  protected String mResourceBase = null;
  /**
   * Filled by initParameters; null means neither the event nor the subscription supplied the
   * value.
   */
  protected String mResourcePath = null;
  protected String mQueryString = null;
  protected String mContentType = null;
  protected String mHttpVerb = null;
  protected String mHdrDigest = null;
  protected String mSignCert = null;
  protected String mSignPwdMod = null;
  protected String mSignPwdKey = null;
  protected String mSignKeyID = null;
  protected String mSignAlgo = null;
  protected String mSignHdrs = null;
  protected String mCallbackEvent = null;
  protected String mCallbackAgent = null;
  protected String mUsername = null;
  /**
   * These are set only when no username was supplied, and then name the Vault module and key that
   * setAuthorizationHeader reads the username from.
   */
  protected String mUsernameMod = null;
  protected String mUsernameKey = null;
  /**
   * Vault module and key for the Basic-auth password; they default to FND and REST_PASSWORD only
   * when both are empty.
   */
  protected String mPasswordMod = null;
  protected String mPasswordKey = null;

  /**
   * Copied from the subscription during initParameters.
   */
  protected Integer mSubscrPhase = null;

  //Constructor
  public RESTServiceInvokerSubscription() {
  }

  /**
   * Entry point called with the matched subscription, the event and the context. It logs the proxy
   * system properties and every event property, runs init, payload building, invocation and
   * post-processing in that order, and stores the HTTP response text on the event. Any exception
   * is logged, the callback logic is still attempted, and the exception is rethrown wrapped in a
   * BusinessEventException.
   */
  public void onBusinessEvent(oracle.apps.fnd.wf.bes.server.Subscription subscription, BusinessEvent be,
                              WorkflowContext context) throws BusinessEventException {
    mContext = context;
    mSubscription = subscription;
    mEvent = be;
    mLog = context.getLog();
    // mLog must already be assigned, because writeLog silently drops messages while it is null.
    writeLog(CLASS_PREFIX + "onBusinessEvent()", "BEGIN", 2);
    writeLog(CLASS_PREFIX +
              "onBusinessEvent()", "BusinessEvent Received with input as " +
               mEvent.getData(), 1);
    writeLog(CLASS_PREFIX + "onBusinessEvent()", "System property http.proxyHost - " +
              System.getProperty("http.proxyHost"), 1);
    writeLog(CLASS_PREFIX + "onBusinessEvent()", "System property http.proxyPort - " +
              System.getProperty("http.proxyPort"), 1);
    writeLog(CLASS_PREFIX + "onBusinessEvent()",  "System property http.NonProxyHosts - " +
              System.getProperty("http.nonProxyHosts"), 1);
    writeLog(CLASS_PREFIX + "onBusinessEvent()",
             "*** Business Event Parameters ***", 1);
    // Logs each event property name with its string value before any parsing, so the trace shows
    // the raw inputs.
    String[] props = mEvent.getPropertyNames();
    if (props != null) {
      for (int i = 0; i < props.length; i++) {
        writeLog(CLASS_PREFIX + "onBusinessEvent()", props[i] + " = " +
                  mEvent.getStringProperty(props[i]), 1);
      }
    }
    String output = null;
    // Set only after postInvokeService has completed, so the catch block can tell that the
    // post-invocation step has not run.
    boolean didInvoke = false; // Set once the post invocation logic has run
    try{

      //Retrieve all the parameters
      performInit(subscription, be, context);

      //Build the payload from the event and its regular parameters
      mEventPayload = preInvokeService(mEvent);

      writeLog(CLASS_PREFIX + "onBusinessEvent()", "*** Message body ***",
               1);
      writeLog(CLASS_PREFIX + "onBusinessEvent()", mEventPayload, 1);

      //Invoke the service
      output = invokeService(mEventPayload, subscription);

      // The response is stored before the callback runs, because performCallback copies it into
      // the callback event. It is null when the endpoint answered 201, 202 or 204.
      mEvent.setResponseData(output);

      //Handle the response data and also the callback
      postInvokeService(output);
      didInvoke = true;
      writeLog(CLASS_PREFIX + "onBusinessEvent()", "Service invocation complete", 1);

    }
    catch (Exception e) {
      // Reached for failures in init, payload building, the HTTP call or the callback; the full
      // stack trace is logged before anything else.
      writeLog(CLASS_PREFIX +
                "onBusinessEvent()", "Exception when invoking REST service - " +
                getStackTrace(e), 5);
      //Handle the response data and also the callback
      if (!didInvoke) {
        // The callback is still attempted after a failure, so a configured callback agent is
        // notified with whatever output exists, which is null when the call itself failed.
        try {
          postInvokeService(output);
        }
        catch (Exception ex) {
          writeLog(CLASS_PREFIX + "onBusinessEvent()", "Exception when " +
                    "executing post invocation logic" + getStackTrace(ex),
                    5);
        }
      }

      // The original exception is kept as the cause, so the invoker's code and error body remain
      // reachable by the caller.
      throw new BusinessEventException(e.getLocalizedMessage(), e);
    }
  }

  /**
   * Wraps any failure from initParameters, including runtime exceptions, in InvokerException so
   * the caller sees a single exception type.
   */
  private void performInit(oracle.apps.fnd.wf.bes.server.Subscription subscription, BusinessEvent be, WorkflowContext context)
    throws InvokerException {
    try {
      initParameters(subscription, be, context);
    }
    catch (Exception e) {
      throw new InvokerException(e);
    }
  }

  /**
  * Initialize all the subscription parameters and assign them to instance
  * variables for later use.
  */
  private void initParameters(
    /*INPUT*/ oracle.apps.fnd.wf.bes.server.Subscription subscription,
    /*INPUT*/ BusinessEvent be, /*INPUT*/ WorkflowContext context)
        throws Exception {
    // Parameter maps are rebuilt first so that header and body parameters match the current event
    // before any scalar setting is resolved.
    writeLog(CLASS_PREFIX + "initParameters()", "BEGIN", 2);

    // Retrieve the event parameters
    getAllParameters();

    String temp = null;

    //Assign the subscription phase to instance variable
    setSubscriptionPhase(subscription.getPhase());

    //Assign the HTTP verb to instance variable
    //Check for the HTTP Verb in BEL parameter.
    //If it doesn't exist use the one on the subscription
    temp = mEvent.getStringProperty(REST_HTTP_VERB);
    // Only a null event property falls back to the subscription value. For example, if the event
    // carries POST and the subscription says GET, POST is used; an empty event value also
    // overrides the subscription value.
    setHttpVerb(temp == null ? subscription.getParameterByName(REST_HTTP_VERB):
        temp);

    temp =  mEvent.getStringProperty(REST_CONTENT_TYPE);
    setContentType(temp == null ? subscription.getParameterByName(REST_CONTENT_TYPE):
        temp);

    // Assign the Resource Base to mResourceBase for later use
    temp = mEvent.getStringProperty(REST_RESOURCE_BASE);
    setResourceBase(temp == null ? subscription.getParameterByName(REST_RESOURCE_BASE):
        temp);

    // Assign the Resource Path to mResourcePath for later use
    temp = mEvent.getStringProperty(REST_RESOURCE_PATH);
    setResourcePath(temp == null ?
        subscription.getParameterByName(REST_RESOURCE_PATH): temp);
    // Assign the Query String to mQueryString for later use
    temp = mEvent.getStringProperty(REST_QUERY_STRING);
    setResourceQueryString(temp == null ? subscription.getParameterByName(REST_QUERY_STRING):
      temp);
    // Assign the Digest to mHdrDigest for later use
    temp = mEvent.getStringProperty(REST_HEADER_DIGEST);
    setHeaderDigest(temp == null ?
        subscription.getParameterByName(REST_HEADER_DIGEST): temp);
    // Assign the Sign Certificate to mSignCert for later use
    temp = mEvent.getStringProperty(REST_SIGN_CERT);
    setSignCertificate(temp == null ?
        subscription.getParameterByName(REST_SIGN_CERT): temp);
    // Assign the Sign Password Module to mSignPwdMod for later use
    temp = mEvent.getStringProperty(REST_SIGN_PWD_MOD);
    setSignPasswordModule(temp == null ?
        subscription.getParameterByName(REST_SIGN_PWD_MOD): temp);
    // Assign the Sign Password Key to mSignPwdKey for later use
    temp = mEvent.getStringProperty(REST_SIGN_PWD_KEY);
    setSignPasswordKey(temp == null ?
        subscription.getParameterByName(REST_SIGN_PWD_KEY): temp);
    // Assign the Signature Key ID to mSignKeyID for later use
    temp = mEvent.getStringProperty(REST_SIGN_KEYID);
    setSignatureKeyID(temp == null ?
        subscription.getParameterByName(REST_SIGN_KEYID): temp);
    // Assign the Signature Algorithm to mSignAlgo for later use
    temp = mEvent.getStringProperty(REST_SIGN_ALGORITHM);
    setSignatureAlgorithm(temp == null ?
        subscription.getParameterByName(REST_SIGN_ALGORITHM): temp);
    // Assign the Signature Headers to mSignHdrs for later use
    temp = mEvent.getStringProperty(REST_SIGN_HEADERS);
    setSignatureHeaders(temp == null ?
        subscription.getParameterByName(REST_SIGN_HEADERS): temp);
    // Assign the Callback Event name to mCallbackEvent for later use
    temp = mEvent.getStringProperty(REST_CALLBACK_EVENT);
    setCallbackEvent(temp == null ?
        subscription.getParameterByName(REST_CALLBACK_EVENT): temp);
    // Assign the Callback Agent to mCallbackAgent for later use
    temp = mEvent.getStringProperty(REST_CALLBACK_AGENT);
    setCallbackAgent(temp == null ?
        subscription.getParameterByName(REST_CALLBACK_AGENT): temp);
    // Check for the username
    temp = mEvent.getStringProperty(REST_USERNAME);
    setUsername(temp == null ?
        subscription.getParameterByName(REST_USERNAME): temp);
    // Check for the password module
    temp = mEvent.getStringProperty(REST_PASSWORD_MOD);
    setPasswordModule(temp == null ?
        subscription.getParameterByName(REST_PASSWORD_MOD):
        temp);
    // Check for the password key
    temp = mEvent.getStringProperty(REST_PASSWORD_KEY);
    setPasswordKey(temp == null ?
        subscription.getParameterByName(REST_PASSWORD_KEY):
            temp);

    // Default the Vault module and key for the username and the password
    if (getUsername() == null || "".equals(getUsername())) {
      // Without an explicit username, setAuthorizationHeader later reads the username from Vault
      // under module FND and key REST_USERNAME.
      setUsernameModule("FND");
      setUsernameKey("REST_USERNAME");
    }
    // The password defaults apply only when both the key and the module are empty. If just one is
    // given, the other stays null and setAuthorizationHeader skips the Vault lookup.
    if ( ((getPasswordKey() == null || "".equals(getPasswordKey())) &&
      (getPasswordModule() == null || "".equals(getPasswordModule()))) ) {
      setPasswordModule("FND");
      setPasswordKey("REST_PASSWORD");
    }

    // Only the Vault module and key names are logged for the password, never the password itself.
    writeLog(CLASS_PREFIX + "initParameters()", REST_USERNAME + ": " +
              getUsername() + "\n" +
              "REST Username Mod: " + getUsernameModule() + "\n" +
              "REST Username Key: " + getUsernameKey() + "\n" +
              REST_PASSWORD_MOD + ": " + getPasswordModule() + "\n" +
              REST_PASSWORD_KEY + ": " + getPasswordKey() , 1);
    writeLog(CLASS_PREFIX + "initParameters()", "END", 2);
  }

  /**
   * Splits the subscription's parameter string and the event's properties into header parameters
   * and body parameters, dropping internal names. The header test is a case-insensitive substring
   * match, while the internal-name filter uses case-sensitive prefixes.
   */
  void getAllParameters() {
    writeLog(CLASS_PREFIX + "getAllParameters()", "BEGIN", 2);
    Map headerParams = new Hashtable();
    Map regularParams = new Hashtable();
    // The subscription parameters arrive as a single string of key=value pairs separated by
    // spaces.
    String subParam = mSubscription.getParameters();
    if (subParam != null) {
      // Tokens are split on single spaces, so a subscription value can never contain a space.
      StringTokenizer stn = new StringTokenizer(subParam.trim()," ");
      String key;
      String value;
      while (stn.hasMoreTokens()) {
        String pair = stn.nextToken().trim();
        // Only the first '=' separates key from value. For example, WFBES_REST_HEADER_1=X-Id=7
        // gives key WFBES_REST_HEADER_1 and value X-Id=7, and a bare token FLAG gives key FLAG
        // with an empty value.
        int sep = pair.indexOf('=');
        key = (sep < 0 ? pair : pair.substring(0, sep)).trim();
        value = (sep < 0 ? "" : pair.substring(sep + 1)).trim();
        writeLog(CLASS_PREFIX + "getAllParameters()", "Processing subscription parameter " + key, 1);
        // Any parameter that contains REST_HEADER (keeping in mind the test is
        // case insensitive) should be added to the header string.
        if ( (key.toUpperCase()).contains(REST_HEADER) ||
              (key.toUpperCase()).contains(REST_HTTP_HEADER) )
          headerParams.put(key, value);
        // Many internal parameters start with "WFBES"
        else if (!key.startsWith("WFBES") && !key.startsWith("BES") &&
          !key.startsWith("#") &&
          !key.equals("SUB_GUID") &&
          !key.equals("SKIP_ERROR_SUB")) {
          // Whatever survives the filters here is sent to the endpoint as a body parameter.
          regularParams.put(key, value);
        } else {
          writeLog(CLASS_PREFIX + "getAllParameters()", "Key " + key + " is not to be added to the response", 1);
        }
      }
    }
    else {
      writeLog(CLASS_PREFIX + "getAllParameters()", "Subscription parameters not found", 1);
    }

    // Event properties are processed after the subscription parameters into the same maps, so an
    // event property replaces a subscription parameter with the same name.
    String[] event_property_names = mEvent.getPropertyNames();
    String key;
    String value;
    for (int i = 0; i < mEvent.getPropertyCount(); i++) {
      key = event_property_names[i];
      value = mEvent.getStringProperty(key);
      writeLog(CLASS_PREFIX + "getAllParameters()", "Processing event parameter " + key, 1);
        // Any parameter that contains REST_HEADER (keeping in mind the test is
        // case insensitive) should be added to the header string.
        if ( (key.toUpperCase()).contains(REST_HEADER) ||
              (key.toUpperCase()).contains(REST_HTTP_HEADER) )
          headerParams.put(key, value);
        // Many internal parameters start with "WFBES"
        else if (!key.startsWith("WFBES") && !key.startsWith("BES") &&
          !key.startsWith("#") &&
          !key.equals("SUB_GUID") &&
          !key.equals("SKIP_ERROR_SUB")) {
          regularParams.put(key, value);
        } else {
          writeLog(CLASS_PREFIX + "getAllParameters()", "Key " + key + " is not to be added to the response", 1);
        }
    }
    // Both maps are replaced as a whole, so nothing carries over from a previous event handled by
    // this instance.
    mHeaderParams = headerParams;
    mRegularParams = regularParams;
    writeLog(CLASS_PREFIX + "getAllParameters()", "END", 2);
  }

  /**********************************************
  Set common headers including Signature header
  Set the event payload as well for generating Digest
  **********************************************/
  void setMessageHeaders(String payload) throws InvokerException{
    // Sets request headers in a fixed order: Authorization, then Content-Type and Accept, then
    // WFBES_REST_HTTP_HEADER entries, then WFBES_REST_HEADER entries, then Digest, and finally
    // Signature. The signature comes last because buildSignHdrs reads header values back from the
    // connection. Any invalid setting throws InvokerException before the request is sent.
    String funcname = "setMessageHeaders";
    writeLog(CLASS_PREFIX + funcname, "START", 2);

    String key;
    String value;

    //Set Authorization header
    setAuthorizationHeader();

    // Set the Content-Type and Accept headers
    try{
      String contentType = null;

      // Any value other than exactly application/xml, including null, produces application/json
      // headers.
      if (REST_APPLICATION_XML.equals(mContentType))
        contentType = REST_APPLICATION_XML;
      else
        contentType = REST_APPLICATION_JSON;

      // Content-Type and Accept always carry the same media type.
      httpConn.setRequestProperty("Content-Type", contentType);
      httpConn.setRequestProperty("Accept", contentType);
    }catch(Exception e){
      writeLog(CLASS_PREFIX + funcname, "Unable to set headers " +
                getStackTrace(e), 5);
      throw new InvokerException(e.getMessage());
    }

    // This needs to be set first, before setting Signature or Digest
    for (Map.Entry<String,String> elem : (Set<Map.Entry>)mHeaderParams.entrySet()) {
      key = elem.getKey();
      value = elem.getValue();

      // The prefix test is done on the upper-cased key, but the header name is cut from the key in
      // its original case.
      if (key.toUpperCase().startsWith(REST_HTTP_HEADER)) {
        // The extra character skipped is the separator after the prefix. For example,
        // WFBES_REST_HTTP_HEADER_X-Trace becomes header X-Trace.
        String httpHeaderName = key.substring(REST_HTTP_HEADER.length()+1);
        // These four names are set by this class itself from dedicated parameters, so supplying
        // them through this prefix is rejected.
        if ("Content-Type".equalsIgnoreCase(httpHeaderName) ||
            "Digest".equalsIgnoreCase(httpHeaderName) ||
            "Authorization".equalsIgnoreCase(httpHeaderName) ||
            "Signature".equalsIgnoreCase(httpHeaderName)) {
          writeLog(CLASS_PREFIX + funcname, "Incorrect use of " +
                    "WFBES_REST_" + "HTTP_" + "HEADER_<NAME> for " +
                      httpHeaderName, 5);
          throw new InvokerException("Incorrect use of " +
                                "WFBES_REST_" + "HTTP_" + "HEADER_<NAME> for " +
                                  httpHeaderName);
        }
        else {
          writeLog(CLASS_PREFIX + funcname, "Adding HTTP property " +
                    httpHeaderName + " with value " + value, 1);
          // setRequestProperty replaces any earlier value for the same name, so a later entry with
          // the same header wins.
          httpConn.setRequestProperty(httpHeaderName, value);
        }
      }
    }

    //Set all the headers
    // Parameters starting with REST_HEADER carry a value in the form
    // name=value, which is set as the header name and its value
    for (Map.Entry<String,String> elem : (Set<Map.Entry>)mHeaderParams.entrySet()) {
      key = elem.getKey();
      value = elem.getValue();

      // Runs after the HTTP_HEADER loop, so an entry here with the same header name overrides the
      // one set there.
      if (key.toUpperCase().startsWith(REST_HEADER)) {
        // Exactly two '='-separated tokens are required. For example, X-Id=7 becomes header X-Id:
        // 7, while a value with no '=' or with two or more is skipped without any message.
        StringTokenizer stn = new StringTokenizer(value,"=");
        if (stn.countTokens() == 2) {
          String headerKey = stn.nextElement().toString().trim();
          String headerVal = stn.nextElement().toString().trim();
          writeLog(CLASS_PREFIX + funcname, "Adding property " + headerKey +
                    " with value " + headerVal, 1);
          httpConn.setRequestProperty(headerKey, headerVal);

        } // stn.countTokens() == 2
      } // key.startsWith(REST_HEADER)
    }

    // The digest is computed over the built payload, and only when both the algorithm setting and
    // the payload are non-empty.
    String hdrDigest = getHeaderDigest();
    // Header digest may or may not be needed based on the use case
    // If the digest parameter has been specified, add the digest header
    if (hdrDigest != null && !"".equals(hdrDigest) &&
      payload != null && !"".equals(payload)) {
      // For example, a setting of sha-256 passes this test and becomes a Digest header that starts
      // with SHA-256=.
      if ("SHA-256".equalsIgnoreCase(hdrDigest) ||
        "SHA-512".equalsIgnoreCase(hdrDigest)) {
        hdrDigest = getDigest(hdrDigest,payload);
        writeLog(CLASS_PREFIX + funcname, "Adding HTTP Header Digest with value: " + hdrDigest, 1);
        httpConn.setRequestProperty("Digest", hdrDigest);
      } else {
        writeLog(CLASS_PREFIX + funcname, "Invalid parameter value " + hdrDigest +
          " for " + REST_HEADER_DIGEST, 5);
        throw new InvokerException(" Invalid parameter value " + hdrDigest +
          " for " + REST_HEADER_DIGEST);
      }
    }

    // Signature Certificate - Incoming value is like VAA:123
    // where VAA is the alias in the certificate and 123 is the
    // fnd_lobs file_id for the certificate
    String signCertificate = getSignCertificate();
    // Signing happens only when a certificate setting is present; an absent or empty setting sends
    // the request unsigned.
    if (signCertificate != null && !"".equals(signCertificate)) {
      // A value without ':' cannot name both the alias and the file id, so it is rejected.
      if (signCertificate.indexOf(":") != -1) {
        // Get Signature Algorithm parameter
        String signAlgorithm = getSignatureAlgorithm();
        // An empty algorithm is rejected here, before the keystore is read; the algorithm's exact
        // value is checked only later, after the key has been loaded.
        if (signAlgorithm != null && !"".equals(signAlgorithm)) {
          // Get Signature Headers parameter
          String signHdrStr = getSignatureHeaders();
          String hdrPayload;
          ArrayList<String> signHeaders;
          // At least one header to sign is mandatory once signing is enabled.
          if (signHdrStr != null && !"".equals(signHdrStr)) {
            signHeaders = getSignHeaders(signHdrStr);
          } else {
            writeLog(CLASS_PREFIX + funcname, "Missing " + REST_SIGN_HEADERS +
              " parameter", 5);
            throw new InvokerException(" Sign Headers are missing ");
          }
          // For example, store1:42 gives alias store1 and fnd_lobs file id 42, both trimmed.
          StringTokenizer signCert = new StringTokenizer(signCertificate, ":");
          String alias = null;
          String fileId = null;
          if (signCert.hasMoreTokens()) {
            alias = signCert.nextToken().trim();
            fileId = signCert.nextToken().trim();
          }
          // Load and instantiate private key
          KeyStore keyStore = loadKeyStore(fileId);

          // loadKeyStore throws on its own failures, so this null branch is a guard that the shown
          // flow does not reach.
          if (keyStore != null) {
            try {
              // The certificate is looked up under the same alias used for the private key.
              X509Certificate cert =
                (X509Certificate)keyStore.getCertificate(alias);
              writeLog(CLASS_PREFIX + funcname, "Successfully retrieved X509 certificate " + cert, 1);
              StringBuffer buf = new StringBuffer();

              // keyId
              String keyID = getSignatureKeyID();
              // A configured key id is used as given; otherwise the key id is the certificate's
              // DER encoding, Base64-encoded.
              if (keyID != null && !"".equals(keyID)) {
                buf.append("keyId=\"" + keyID + "\"");
              } else {
                byte[] encodedCert = cert.getEncoded();
                buf.append("keyId=\"" + new String(Base64.encode(encodedCert)) + "\"");
              }

              // algorithm
              buf.append(", algorithm=\"" + signAlgorithm + "\"");

              // headers
              // Sign headers are listed in the Signature header as well as used for the string to sign
              StringBuffer sBuff = new StringBuffer();
              // The listed names are joined with single spaces, for example
              // headers="(request-target) host date".
              for (int h=0; h<signHeaders.size(); h++) {
                sBuff.append(signHeaders.get(h));
                if (h < signHeaders.size()-1)
                  sBuff.append(" ");
              }
              buf.append(", headers=\"" + sBuff.toString() + "\"");

              // Generate the string for signing according to the sign headers
              hdrPayload = buildSignHdrs(signHeaders, httpConn);
              writeLog(CLASS_PREFIX + funcname, " Header String to be signed: " + hdrPayload, 1);
              // The private key entry is recovered with the same Vault password that opened the
              // store.
              PrivateKey pk =  ((KeyStore.PrivateKeyEntry)keyStore.getEntry(
                              alias, new KeyStore.PasswordProtection(
                                getStorePass().toCharArray()))).getPrivateKey();
              writeLog(CLASS_PREFIX + funcname, "Successfully retrieved Private Key", 1);

              Signature signature = null;

              // Check the signature algorithm to get an instance of Signature
              if ("rsa-sha256".equals(signAlgorithm))
                signature = Signature.getInstance("SHA256withRSA");
              else if ("rsa-sha512".equals(signAlgorithm))
                signature = Signature.getInstance("SHA512withRSA");
              else {
                writeLog(CLASS_PREFIX + funcname, " Invalid parameter value " + signAlgorithm +
                  " for " + REST_SIGN_ALGORITHM, 5);
                throw new InvokerException(" Invalid parameter value " + signAlgorithm +
                  " for " + REST_SIGN_ALGORITHM);
              }

              // Initialize the signature with Private Key and update with payload
              signature.initSign(pk);
              // The signing string is converted to bytes with the platform default charset.
              signature.update(hdrPayload.getBytes());

              // Generate the signature
              byte[] signatureBytes = signature.sign();
              // The finished value reads keyId="…", algorithm="…", headers="…", signature="…",
              // with the signature bytes Base64-encoded.
              buf.append(", signature=\"" +
                new String(Base64.encode(signatureBytes))  + "\"");

              //Set the Signature header
              writeLog(CLASS_PREFIX + funcname, " Setting Signature Header", 1);
              httpConn.setRequestProperty("Signature", buf.toString());

            } catch (KeyStoreException keyStoreException) {
              // Each checked failure becomes an InvokerException with a short message; the detail
              // goes only to the log.
              writeLog(CLASS_PREFIX + funcname, "Certificate cannot be loaded - KeyStoreException " +
                keyStoreException.getMessage(), 5);
              throw new InvokerException(" Certificate cannot be loaded ");
            } catch (UnrecoverableEntryException unrecoverableEntryException) {
              writeLog(CLASS_PREFIX + funcname, "Certificate cannot be loaded " +
                unrecoverableEntryException.getMessage(), 5);
              throw new InvokerException(" Certificate cannot be loaded ");
            } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
              writeLog(CLASS_PREFIX + funcname, "Certificate cannot be loaded - NoSuchAlgo " +
                noSuchAlgorithmException.getMessage(), 5);
              throw new InvokerException(" Certificate cannot be loaded ");
            } catch (InvalidKeyException invalidKeyException) {
              writeLog(CLASS_PREFIX + funcname, "Exception during signing - InvalidKey " +
                invalidKeyException.getMessage(), 5);
              throw new InvokerException(" Exception during signing -Invalid Key ");
            } catch (SignatureException signatureException) {
              writeLog(CLASS_PREFIX + funcname, "Exception during signing " +
                signatureException.getMessage(), 5);
              throw new InvokerException(" Exception during signing ");
            } catch (CertificateEncodingException certificateEncodingException) {
              writeLog(CLASS_PREFIX + funcname, "Exception retrieving key id " +
                certificateEncodingException.getMessage(), 5);
              throw new InvokerException(" Exception retrieving key id");
            }

          } else {
            writeLog(CLASS_PREFIX + funcname, "Error loading the Certificate Store", 5);
            throw new InvokerException(" Certificate Store couldn't be loaded ");
          }

        } else {
          writeLog(CLASS_PREFIX + funcname, " Invalid parameter value for " +
            REST_SIGN_ALGORITHM, 5);
          throw new InvokerException(" Invalid parameter value for " +
            REST_SIGN_ALGORITHM);
        }

      } else {
        writeLog(CLASS_PREFIX + funcname, "Invalid parameter value for " +
          REST_SIGN_CERT, 5);
        throw new InvokerException(" Invalid parameter value for " +
          REST_SIGN_CERT);
      }
    }

    // Trace the Headers
    Map props = httpConn.getRequestProperties();
    // Dumps every request header now on the connection, including Authorization and Signature
    // values, at the lowest log level used here.
    writeLog(CLASS_PREFIX + funcname, "*** MESSAGE HEADERS***" ,1);

    for (Map.Entry elem : (Set<Map.Entry>)props.entrySet()) {
      writeLog(CLASS_PREFIX + funcname, "Header: " + (String) elem.getKey() + ", value " + elem.getValue(), 1);
    }
    writeLog(CLASS_PREFIX + funcname, "END" ,2);
  }

  //To build the header string that is needed for generation of signature string.
  private String buildSignHdrs(ArrayList<String> signHeaders, HttpURLConnection httpConn) throws InvokerException {
    // Builds the signing string, one "name: value" line per listed header in list order, joined by
    // newlines with no trailing newline. Values are read from the connection, so every header must
    // already be set. A missing value aborts the request with InvokerException.
    String funcname = "buildSignHdrs";
    StringBuffer sBuff = new StringBuffer();
    String key;
    String value = null;
    int hdrCount = 0;

    writeLog(CLASS_PREFIX + funcname, "Headers " + mHeaderParams, 1);

    for (int h=0; h<signHeaders.size(); h++) {
      key = signHeaders.get(h);

      // The request-target line uses the lower-cased verb and the resource path plus the query,
      // never the resource base. For example, POST with path /orders and query id=5 gives
      // "(request-target): post /orders?id=5".
      if ("(request-target)".equals(key)) {
        if (hdrCount > 0)
          sBuff.append("\n");

        sBuff.append(key + ": " +
                     getHttpVerb().toLowerCase() +
                     " " + getResourcePath());
        if (getResourceQueryString() != null && !"".equals(getResourceQueryString()))
          sBuff.append("?" + getResourceQueryString());

        hdrCount++;

      } else {

        // Getting value from connection
        value = httpConn.getRequestProperty(key);
        // When the connection gives no value for host or date, the value is taken from the header
        // parameter whose name ends with that header name.
        if (value == null && ("host".equalsIgnoreCase(key) || "date".equalsIgnoreCase(key)) &&
          (mHeaderParams.containsKey(getHdrParamKey(key)))) {
          value = (String) mHeaderParams.get(getHdrParamKey(key));
          writeLog(CLASS_PREFIX + funcname, "Obtained " + key + " from headers, value=" + value, 1);
        }

        // A header named for signing but found in neither place fails the whole request rather
        // than being left out of the signed string.
        if (value != null) {
          if (hdrCount > 0)
            sBuff.append("\n");

          sBuff.append(key + ": " + value);
          hdrCount++;
        } else {
          writeLog(CLASS_PREFIX + funcname, "Exception retrieving value for Signature header '" +
            key + "'", 5);
          throw new InvokerException(" Exception retrieving value for Signature header '" +
          key + "'");
        }
      }
   }
    return sBuff.toString();
  }

  //Helper to get header parameter from the WFBES_REST_HTTP_HEADER_<HEADER-NAME> Entry
  private String getHdrParamKey(String key) {
    // Returns the first header-parameter key whose upper-cased form ends with the upper-cased
    // name. Hashtable iteration order is unspecified, so which key wins among several matches is
    // not fixed. When nothing matches it returns a single space, which containsKey in
    // buildSignHdrs does not find among the parameter names.
    String headerParamKey = null;

    for (String elem : (Set<String>)mHeaderParams.keySet()) {
      if (elem.toUpperCase().endsWith(key.toUpperCase())) {
        headerParamKey = elem;
        break;
      }
    }
    if (headerParamKey == null)
      headerParamKey = " ";

    return headerParamKey;
  }

  //Helper to convert header string to list
  private ArrayList<String> getSignHeaders(String signHdrStr) {
    // Splits on ':' and lower-cases each name. For example, (request-target):Host:Date becomes
    // [(request-target), host, date].
    String funcname = "getSignHeaders";
    StringTokenizer stn = new StringTokenizer(signHdrStr,":");
    ArrayList<String> signHeaders = new ArrayList<String>(stn.countTokens());

    while (stn.hasMoreTokens())
      signHeaders.add(stn.nextToken().toLowerCase());

    writeLog(CLASS_PREFIX + funcname, "Sign Headers: " + signHeaders, 1);

    return signHeaders;
  }

  //Helper to get certificate password
  private String getStorePass() {
    // Both the module and the key must be non-null for the Vault lookup; an empty result is turned
    // into null so callers test only for null.
    String signPwdModule = getSignPasswordModule();
    String signPwdKey = getSignPasswordKey();
    String storePass = null;

    if (signPwdModule != null && signPwdKey != null) {
      // Retrieve the store password from the Vault
      storePass = Vault.get(signPwdModule, signPwdKey);
    }
    if (storePass == null || "".equals(storePass)) {
      storePass = null;
    }

    return storePass;
  }

  /**
   * Reads the PKCS12 bytes from the fnd_lobs row with the given file id and loads them with the
   * Vault password. It fails first if no password is available. A file id that is not numeric
   * throws NumberFormatException, which is outside the caught types and surfaces through
   * onBusinessEvent's general catch.
   */
  private KeyStore loadKeyStore(String fileId) throws InvokerException {
    String funcname = "setAuthorizationHeader";

    String storePass = getStorePass();
    if (storePass == null) {
      writeLog(CLASS_PREFIX + funcname, "Unable to retrieve certificate password", 5);
      throw new InvokerException("Unable to retrieve certificate password");
    }

    InputStream keyInput = null;
    KeyStore keyStore = null;
    Connection con = null;

    ResultSet rsetKeyStore = null;
    PreparedStatement pstmtKeyStore = null;
    try {
      // Get the BLOB from the fnd_lobs table
      con = mContext.getJDBCConnection();

      // The file id is bound as a statement parameter rather than joined into the SQL text.
      String crtQ = "select FILE_DATA from fnd_lobs where file_id = :1";
      pstmtKeyStore = con.prepareStatement(crtQ);
      pstmtKeyStore.setInt(1, Integer.parseInt(fileId));

      rsetKeyStore = pstmtKeyStore.executeQuery();

      // If no row matches, the input stream stays null, and KeyStore.load with a null stream
      // creates an empty store instead of failing.
      if (rsetKeyStore.next())
      {
        Blob blob = rsetKeyStore.getBlob(1);
        keyInput = blob.getBinaryStream();
      }

      keyStore = KeyStore.getInstance("PKCS12");
      keyStore.load(keyInput, storePass.toCharArray());

      writeLog(CLASS_PREFIX + funcname, "Successfully loaded the certificate store with file ID " + fileId + ". ", 2);

    }
    catch (SQLException sqle)
    {
      writeLog(CLASS_PREFIX + funcname, "Unable to retrieve Certificate File " +
                getStackTrace(sqle), 5);
      throw new InvokerException(sqle.getMessage());
    }
    catch (KeyStoreException kse)
    {
      writeLog(CLASS_PREFIX + funcname, "Unable to load Certificate Store " +
                getStackTrace(kse), 5);
      throw new InvokerException(kse.getMessage());
    } catch (CertificateException e) {
      writeLog(CLASS_PREFIX + funcname, "Unable to load Certificate " +
                getStackTrace(e), 5);
      throw new InvokerException(e.getMessage());
    } catch (NoSuchAlgorithmException e) {
      writeLog(CLASS_PREFIX + funcname, "Unable to load Certificate (algorithm) " +
                getStackTrace(e), 5);
      throw new InvokerException(e.getMessage());
    } catch (IOException e) {
      writeLog(CLASS_PREFIX + funcname, "Unable to read Certificate " +
                getStackTrace(e), 5);
      throw new InvokerException(e.getMessage());
    } finally
    {
      // The stream, result set and statement are closed here with errors ignored; the JDBC
      // connection comes from the context and is left open.
      if (keyInput != null)
        try {
          keyInput.close();
          }catch (Exception exception1) {}

      if (rsetKeyStore != null)
        try {
          rsetKeyStore.close();
        }catch (Exception exception1) {}

      if (pstmtKeyStore != null)
        try {
          pstmtKeyStore.close();
        }catch (Exception exception1) {}
    }

    // Returned only after a successful load; every failure path above throws instead.
    return keyStore;
  }

  /**
   * Hashes the UTF-8 bytes of the payload and returns the algorithm name in upper case, '=', and
   * the Base64 of the hash. For example, a setting of sha-256 gives SHA-256=<base64>; JCA
   * algorithm lookup ignores case, so the lower-case spelling also resolves.
   */
  private String getDigest(String algorithm, String payload) throws InvokerException {
    String funcname = "getDigest";
    String hdrDigest = null;

    try {

      // Hash the payload with the right digest algorithm and serialize it
      // to a byte array
      byte[] dataInBytes = payload.getBytes("UTF-8");
      MessageDigest md = MessageDigest.getInstance(algorithm);
      dataInBytes = md.digest(dataInBytes);
      hdrDigest = algorithm.toUpperCase() + "=" + new String(Base64.encode(dataInBytes));

    } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
      writeLog(CLASS_PREFIX + funcname, "Unable to generate digest " +
        getStackTrace(noSuchAlgorithmException), 5);
      throw new InvokerException(noSuchAlgorithmException.getMessage());
    } catch (UnsupportedEncodingException ex) {
      writeLog(CLASS_PREFIX + funcname, "Unable to generate digest " +
        getStackTrace(ex), 5);
      throw new InvokerException(ex.getMessage());
    }

    return hdrDigest;
  }

  /*******************************************************
  * Set authorization header for HTTP request.
  * Combine username and password and encode to Base64
  ********************************************************/
  protected void setAuthorizationHeader() throws InvokerException{
    // Builds a Basic Authorization header from a direct or Vault-stored username and a
    // Vault-stored password. The header is omitted only when both resolve to null.
    String funcname = "setAuthorizationHeader";
    writeLog(CLASS_PREFIX + funcname, "START", 2);

    // A directly supplied username takes priority over any Vault entry.
    String username = getUsername();
    String password = null;
    String temp = null;

    // Look in fnd_vault for the username if it isn't set
    if (username != null && !"".equals(username)) {
      writeLog(CLASS_PREFIX + funcname, "Username: " + username, 3);
    } else {
      // The module and key are set by initParameters only when no username was given, so this
      // lookup depends on that default.
      temp = getUsernameModule();
      String key = getUsernameKey();
      if (temp != null && key != null) {
        // Retrieve the username from the Vault
        username = Vault.get(temp, key);
      }
      writeLog(CLASS_PREFIX + funcname, "Username (From vault): " + username, 3);
    }

    // The password always comes from Vault; there is no parameter that carries a plain-text
    // password.
    temp = getPasswordModule();
    String key = getPasswordKey();
    if (temp != null && key != null) {
      // Retrieve the token from the Vault
      password = Vault.get(temp, key);
    }
    // An empty password from Vault is treated the same as an absent one.
    if (password == null || "".equals(password)) {
      password = null;
    }
    // If username and password are both null skip setting of the authorization header
    if (username == null && password == null) {
      ;
    } else {
      // The credentials are joined with ':' and encoded; for example, user svc and password pw
      // produce Basic followed by the encoding of svc:pw.
      String encodedtoken = null;

      //Add the Authorization Header
      String userids = username + ":" + password;
      try{
        encodedtoken = Base64.encode(userids);
      }catch(Exception e){
        throw new InvokerException(e.getMessage());
      }
      try{
        httpConn.setRequestProperty("Authorization", "Basic " + encodedtoken );
      }catch(Exception e){
        writeLog(CLASS_PREFIX + funcname, "Unable to set Authorization header" +
                  getStackTrace(e), 5);
        throw new InvokerException(e.getMessage());
      }
    }
    writeLog(CLASS_PREFIX + funcname, "END", 2);
  }
  /*
  * Getter and Setters*/

  /**
  * Set Subscription Phase
  */
  private void setSubscriptionPhase(Integer subscrPhase) {
    mSubscrPhase = subscrPhase;
  }

  /**
  * Get Subscription Phase
  */
  private Integer getSubscriptionPhase() {
    return mSubscrPhase;
  }

  /**
  * Set Callback Event
  */
  private void setCallbackEvent(String callbackEvent) {
    mCallbackEvent = callbackEvent;
  }
  /**
  * Get Callback Event
  */
  public String getCallbackEvent() {
    return mCallbackEvent;
  }

  /**
  * Set Callback Agent
  */
  private void setCallbackAgent(String callbackAgent) {
    mCallbackAgent = callbackAgent;
  }
  /**
  * Get Callback Agent
  */
  public String getCallbackAgent() {
    return mCallbackAgent;
  }

  /**
  * Set username
  */
  private void setUsername(String username) {
    mUsername = username;
  }
  /**
  * Set username module
  */
  private void setUsernameModule(String modname) {
    mUsernameMod = modname;
  }
  /**
  * Get username module
  */
  public String getUsernameModule() {
    return mUsernameMod;
  }
  /**
  * Set username key
  */
  private void setUsernameKey(String key) {
    mUsernameKey = key;
  }
  /**
  * Get username key
  */
  public String getUsernameKey() {
    return mUsernameKey;
  }
  /**
  * Get username
  */
  public String getUsername() {
    return mUsername;
  }
  /**
  * Set password module
  */
  private void setPasswordModule(String modname) {
    mPasswordMod = modname;
  }
  /**
  * Get password module
  */
  public String getPasswordModule() {
    return mPasswordMod;
  }
  /**
  * Set password key
  */
  private void setPasswordKey(String key) {
    mPasswordKey = key;
  }
  /**
  * Get password key
  */
  public String getPasswordKey() {
    return mPasswordKey;
  }
  /**
  * Set Resource Base
  */
  private void setResourceBase(String resourceBase) {
    mResourceBase = resourceBase;
  }

  /**
  * Get Resource Base
  */
  public String getResourceBase() {
    return mResourceBase;
  }

  /**
  * Set Resource Path
  */
  private void setResourcePath(String resPath) {
    mResourcePath = resPath;
  }

  /**
  * Get Resource Path
  */
  public String getResourcePath() {
    return mResourcePath;
  }

  /**
  * Get Resource Query String
  */
  private String getResourceQueryString() {
    return mQueryString;
  }

  /**
  * Set Resource Query String
  */
  private void setResourceQueryString(String qryString) {
    mQueryString = qryString;
  }

  /**
  * Set Content Type
  */
  private void setContentType(String contentType) {
    mContentType = contentType;
  }

  /**
  * Get Content Type
  */
  public String getContentType() {
    return mContentType;
  }


  /**
  * Set HTTP Verb
  */
  private void setHttpVerb(String httpVerb) {
    mHttpVerb = httpVerb;
  }

  /**
  * Get HTTP Verb
  */
  public String getHttpVerb() {
    return mHttpVerb;
  }

  /**
  * Get Header Digest
  */
  public String getHeaderDigest() {
    return mHdrDigest;
  }

  /**
  * Set Header Digest
  */
  private void setHeaderDigest(String hdrDigest) {
    mHdrDigest = hdrDigest;
  }

  /**
  * Get Sign Certificate
  */
  public String getSignCertificate() {
    return mSignCert;
  }

  /**
  * Set Sign Certificate
  */
  private void setSignCertificate(String signCert) {
    mSignCert = signCert;
  }

  /**
  * Get Sign Password Module
  */
  public String getSignPasswordModule() {
    return mSignPwdMod;
  }

  /**
  * Set Sign Password Module
  */
  private void setSignPasswordModule(String signPwdMod) {
    mSignPwdMod = signPwdMod;
  }

  /**
  * Get Sign Password Key
  */
  public String getSignPasswordKey() {
    return mSignPwdKey;
  }

  /**
  * Set Sign Password Key
  */
  private void setSignPasswordKey(String signPwdKey) {
    mSignPwdKey = signPwdKey;
  }

  /**
  * Get Signature Key ID
  */
  public String getSignatureKeyID() {
    return mSignKeyID;
  }

  /**
  * Set Signature Key ID
  */
  private void setSignatureKeyID(String keyID) {
    mSignKeyID = keyID;
  }

  /**
  * Get Signature Algorithm
  */
  public String getSignatureAlgorithm() {
    return mSignAlgo;
  }

  /**
  * Set Signature Algorithm
  */
  private void setSignatureAlgorithm(String signAlgo) {
    mSignAlgo = signAlgo;
  }

  /**
  * Get Signature Headers
  */
  public String getSignatureHeaders() {
    return mSignHdrs;
  }

  /**
  * Set Signature Headers
  */
  private void setSignatureHeaders(String signHdrs) {
    mSignHdrs = signHdrs;
  }

  /**
  * Invoke service via HTTP
  * @param payload - payload to be sent to the external system
  * @param subscription - actual event subscription that was matched
  */
  protected String invokeService(
    /*INPUT*/ String payload, oracle.apps.fnd.wf.bes.server.Subscription subscription)
        throws Exception {
    // Builds the endpoint URL, sets headers, sends the body for POST and reads the response. It
    // returns the body for 200 and null for 201, 202 or 204, and throws InvokerException for any
    // other status. On a connection refusal the event is also put on the Java error queue.
    String funcname = "invokeService";
    writeLog(CLASS_PREFIX + funcname, "BEGIN", 2);

    // Only null is rejected here; empty strings pass and are joined into the URL as they are.
    if ((mResourceBase == null) || (mResourcePath == null) || (mHttpVerb == null)) {
      throw new InvokerException("One or more REST Service meta-data fields are null");
    }

    // The base and path are joined with exactly one '/'. For example, base svc/api/ with path
    // /orders, base svc/api with path orders, and base svc/api/ with path orders all give
    // svc/api/orders.
    String serviceURL = null;

    //Check the resource base and resource path for endings and beginnings
    if (getResourceBase().endsWith("/") && getResourcePath().startsWith("/"))
        serviceURL = getResourceBase() + getResourcePath().substring(1);
    else if ((getResourceBase().endsWith("/") && !getResourcePath().startsWith("/")) ||
           (!getResourceBase().endsWith("/") && getResourcePath().startsWith("/")))
        serviceURL = getResourceBase() + getResourcePath();
    else if (!getResourceBase().endsWith("/") && !getResourcePath().startsWith("/"))
        serviceURL = getResourceBase() + '/' + getResourcePath();

    // If the Query String parameter is set, attach it to the service URL
    if (!(mQueryString == null || mQueryString.equals(""))){
        // Check for ending "/" on service URL
        if (serviceURL.endsWith("/"))
          serviceURL = serviceURL.substring(0, serviceURL.length()-1);
        // A trailing '/' is dropped before the query is added, so svc/api/orders/ with query id=5
        // becomes svc/api/orders?id=5.
        serviceURL += "?" + mQueryString;
    }

    writeLog(CLASS_PREFIX + funcname, "Endpoint URL '" + serviceURL + "'", 1);

    URL url = null;
    StringBuffer response = null;
    BufferedReader reader = null;
    BufferedReader errReader = null;
    DataOutputStream out = null;
    BufferedWriter writer = null;

    try {
      // A malformed URL ends up in the generic catch and is wrapped in InvokerException.
      url = new URL(serviceURL);
      //Open connection
      httpConn = (HttpURLConnection) url.openConnection();

      // All request headers are set
      setMessageHeaders(payload);

      // Headers are set before getOutputStream or getResponseCode, because both connect, and
      // HttpURLConnection refuses new request properties once connected. The verb comparison is
      // case-sensitive, and GET sends no body.
      if (getHttpVerb().equals(REST_HTTP_POST)) {
        httpConn.setDoOutput(true);

        out = new DataOutputStream (httpConn.getOutputStream());

        // The body is always encoded as UTF-8, whatever the content type.
        writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
        writer.write(payload);
        writer.flush();
        writer.close();
      }

      // Result info
      Integer responseCode = httpConn.getResponseCode();
      String responseMessage = httpConn.getResponseMessage();

      // The code and message are stored on the event so that performCallback can copy them into
      // the callback event.
      mEvent.setStringProperty("WFBES_REST_RESPONSE_CODE", responseCode.toString());
      mEvent.setStringProperty("WFBES_REST_RESPONSE_MESSAGE", responseMessage);

      // Every non-200 status sets the event's error message, including the 201, 202 and 204 cases
      // that then return normally.
      if (responseCode != HttpURLConnection.HTTP_OK) {
        String message = "Got " + responseCode + " - " + responseMessage + " while processing request";
        writeLog(CLASS_PREFIX + funcname, message, 5);
        mEvent.setErrorMessage(responseMessage);
        // 202, 201 and 204 responses are treated as a warning
        if (responseCode == HttpURLConnection.HTTP_ACCEPTED ||
          responseCode == HttpURLConnection.HTTP_CREATED ||
          responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
          writeLog(CLASS_PREFIX + funcname, "Warning, HTTP response  " + responseCode + " while processing request", 5);
          // For these statuses the response body is not read, so the stored response and the
          // callback data are null.
          return null;
        }
        StringBuffer errResponse = new StringBuffer();
        try {
          // The error body is read as UTF-8; a failure while reading it is logged, and the
          // exception below is still thrown with whatever was collected.
          errReader = new BufferedReader(new InputStreamReader(httpConn.getErrorStream(), "UTF-8"));

          String errorLine = null;
          while ((errorLine = errReader.readLine()) != null) {
            errResponse.append(errorLine);
          }
        }
        catch (Exception e1) {
          writeLog(CLASS_PREFIX + funcname, "Exception retrieving the " +
                        "error stream", 5);
        } finally {
          try {
            errReader.close();
          } catch (Exception e) {
          }
        }
        writeLog(CLASS_PREFIX + funcname, "Error response " + errResponse.toString(), 5);
        // The status code and error body travel in the exception so that callers can inspect them.
        throw new InvokerException(message, responseCode.toString(), errResponse.toString());
      }

      // The success body is decoded with the platform default charset, unlike the UTF-8 request
      // and error streams.
      reader = new BufferedReader(new InputStreamReader(
        httpConn.getInputStream()));

      response = new StringBuffer();
      String nextLine;
      // Lines are concatenated without separators, so line breaks in the response are lost.
      while ((nextLine = reader.readLine()) != null) {
        response.append(nextLine);
      }
      writeLog(CLASS_PREFIX + funcname, "END", 2);
      return response.toString();
    } catch (InvokerException e) {
      // Rethrown unchanged so that HTTP-status failures keep their code and body instead of being
      // wrapped again.
      throw e;
    }catch(ConnectException e){
      // The connection error text replaces the response message property before the event is
      // copied to the error queue.
      mEvent.setStringProperty("WFBES_REST_RESPONSE_MESSAGE", e.getMessage());
      String errmsg = "Unable to connect: " + e.getMessage();
      writeLog(CLASS_PREFIX + funcname, errmsg, 1);
      // Place the event on the WF_JAVA_ERROR queue
      putOnErrorQueue(mEvent);
      //Wrap in InvokerException
      throw new InvokerException(e);
    }catch (Exception e) {
      //Wrap in InvokerException
      throw new InvokerException(e);
    }
    finally {
      // Only the success reader is closed here; the error reader was closed in its own finally
      // block.
      try {
        reader.close();
      } catch (Exception e) {
      }
    }
  }
  /**
  * Pre invocation logic
  */
  protected String preInvokeService(
    /*INPUT*/ BusinessEvent be)
        throws Exception {
    // Validates the content type and the verb, then builds the body with the JSON or XML builder.
    // A null content type or verb passes these checks; a null content type leads to the XML body,
    // and a null verb is rejected later by invokeService.
    String funcname = "preInvokeService";
    writeLog(CLASS_PREFIX + funcname, "BEGIN", 2);
    String payload = null;

    //Check for the content type and throw exception if it is not supported
    if (mContentType != null &&
        !mContentType.equals(REST_APPLICATION_JSON) &&
        !mContentType.equals(REST_APPLICATION_XML)) {
      String errmsg = "Unsupported Media type: " + mContentType;
      writeLog(CLASS_PREFIX + funcname, errmsg, 5);
      throw new Exception(errmsg);
    }
    //Check for the HTTP Verb and throw exception if it is not supported
    if (mHttpVerb != null &&
        !mHttpVerb.equals(REST_HTTP_POST) &&
        !mHttpVerb.equals(REST_HTTP_GET)) {
      String errmsg = "Unrecognized HTTP Verb: " + mHttpVerb;
      writeLog(CLASS_PREFIX + funcname, errmsg, 5);
      throw new Exception(errmsg);
    }

    //Assign the payload if there are additional data and parameters associated with the event
    if (REST_APPLICATION_JSON.equals(mContentType)) {
      // Only an exact application/json uses JSON; every other accepted value, including null,
      // takes the XML branch.
      payload = prepareJSONRequestBody();
    } else {
      payload = prepareXMLRequestBody();
    }
    writeLog(CLASS_PREFIX + funcname, "Request Data - " + payload, 1);
    //Throw exception if there is no payload
    if (payload == null || payload.equals("")) {
      // An empty body is treated as an error even for GET, where the body is never sent.
      String errmsg = "The raised event has no data";
      writeLog(CLASS_PREFIX + funcname, errmsg, 5);
      throw new Exception(errmsg);
    }
    writeLog(CLASS_PREFIX + funcname, "END", 2);
    return payload;
  }

  /**
  * Prepare XML Request Body
  * @return String
  */
  String prepareXMLRequestBody() throws InvokerException {
    // Fills a RESTBusinessEvent with the event's name, key, correlation id and data plus one
    // RESTParameter per body parameter, then marshals it with JAXB to indented XML.
    String funcname = "prepareXMLRequestBody";
    writeLog(CLASS_PREFIX + funcname, "BEGIN", 2);
    RESTBusinessEvent restBE = new RESTBusinessEvent();
    RESTParameterList restParamList = new RESTParameterList();
    restBE.setName(mEvent.getName());
    restBE.setKey(mEvent.getKey());
    restBE.setCorrelationId(mEvent.getCorrelationId());
    restBE.setData(mEvent.getData());

    String key;
    writeLog(CLASS_PREFIX + funcname, "Adding request parameters... ", 1);
    // Add all the regular parameters to the list of request parameters
    for (Iterator it = mRegularParams.keySet().iterator(); it.hasNext(); ) {
      // Parameters are added in Hashtable key order, which is unspecified, so their order in the
      // body can vary.
      key = (String) it.next();
      RESTParameter restParam = new RESTParameter();
      restParam.setName(key);
      restParam.setValue((String) mRegularParams.get(key));
      restParamList.addParameter(restParam);
      writeLog(CLASS_PREFIX + funcname, "Adding parameter " + restParam.getName() + " with value " + restParam.getValue(), 1);
    }
    restBE.setParameterList(restParamList);
    String messagePayload;
    try {
      JAXBContext jaxbContext = null;
      // A JAXB context is created for every call rather than kept between events.
      jaxbContext = JAXBContext.newInstance(RESTBusinessEvent.class);
      Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

      // output pretty printed
      jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
      // Marshalling writes into an in-memory writer, so the whole document is held as a string.
      StringWriter writer = new StringWriter();
      jaxbMarshaller.marshal(restBE, writer);
      messagePayload = writer.toString();
    } catch (JAXBException e) {
      throw new InvokerException(e);
    }

    return messagePayload;
  }

  /**
  * Prepare JSON Request Body
  * @return String
  */
  String prepareJSONRequestBody() throws ParserConfigurationException, InvokerException  {
    // Builds a Json object holding EventName, EventKey, EventData and Correlation_Id, plus a
    // ParameterList with one Parameter entry (Name and Value) per body parameter, all wrapped
    // under a BusinessEvent key.
    String funcname = "prepareJSONRequestBody";
    writeLog(CLASS_PREFIX + funcname, "BEGIN", 2);

    Json businessEvent = new Json();
    businessEvent.add("EventName", mEvent.getName());
    businessEvent.add("EventKey", mEvent.getKey());
    businessEvent.add("EventData", mEvent.getData());
    businessEvent.add("Correlation_Id", mEvent.getCorrelationId());
    String key;

    // Traverse through the regular parameters
    Json json = null;
    // Every body parameter is added under the same key, Parameter; how repeated keys are
    // represented depends on Json.add.
    Json paramList = new Json();
    for (Iterator it = mRegularParams.keySet().iterator(); it.hasNext(); ) {
      key = (String) it.next();
      json = new Json();
      json.add("Name", key);
      json.add("Value", (String) mRegularParams.get(key));
      paramList.add("Parameter", json);
    }
    json = new Json();
    // The outer object has BusinessEvent as its only key.
    json.add("BusinessEvent", businessEvent);
    businessEvent.add("ParameterList", paramList);
    String message = json.toString();

    writeLog(CLASS_PREFIX + funcname, "END", 2);
    return message;
  }

  /**
  * Post invocation logic
  */
  protected void postInvokeService(
    /*INPUT*/ String response)
        throws Exception {
    // Logs the response, which may be null, and then runs the callback; this is the only work done
    // after the call.
    String funcname = "postInvokeService";
    writeLog(CLASS_PREFIX + funcname, "BEGIN", 2);
    writeLog(CLASS_PREFIX + funcname, "Response Data - " + response, 1);
  performCallback();
    writeLog(CLASS_PREFIX + funcname, "END", 2);
  }


  /**
  *Perform the callback
  */
  private void performCallback() throws InvokerException{
    // Enqueues a callback event named by the callback setting on the callback agent. It carries
    // the original event key, the response text as data, and the response code and message. When
    // either setting is missing it only logs.
    String funcname = "performCallback";
    writeLog(CLASS_PREFIX + funcname, "BEGIN", 2);

    String callbackEvent = getCallbackEvent();
    writeLog(CLASS_PREFIX + funcname, "getCallbackEvent: " + callbackEvent, 1);

    String callbackAgent = getCallbackAgent();
    writeLog(CLASS_PREFIX + funcname, "getCallbackAgent: " + callbackAgent, 1);
    String eventKey = mEvent.getKey();

    // Both values must be non-null; an empty string still counts as provided here.
    if (callbackEvent != null && callbackAgent != null) {

      try {

        // The callback reuses the original event key so the two events can be matched.
        BusinessEvent cbevent =
          new BusinessEvent(callbackEvent, eventKey);

        //Default the correlation Id to callback event name
        cbevent.setStringProperty("Q_CORRELATION_ID", callbackEvent);
        //Get response data
        cbevent.setData((String)mEvent.getResponseData());
        // These properties were set by invokeService; when the call failed before a response
        // arrived they may be absent, and then the absent values are copied.
        String rrCode = mEvent.getStringProperty("WFBES_REST_RESPONSE_CODE");
        String rrMessage = mEvent.getStringProperty("WFBES_REST_RESPONSE_MESSAGE");
        cbevent.setStringProperty("WFBES_REST_RESPONSE_CODE",rrCode);
        cbevent.setStringProperty("WFBES_REST_RESPONSE_MESSAGE",rrMessage);
        //Perform enqueue to callback using queue handler invoker
        //Set the agent as mCallbackAgent

        initQueueHandlerInvoker(callbackAgent, mContext);

        // The invoker must be initialized for the callback agent first, which
        // initQueueHandlerInvoker does immediately above.
        mQueueHandlerInvoker.enqueue(cbevent);
        writeLog(CLASS_PREFIX + funcname, "Enqueued callback event to " +
                  callbackAgent, 1);

        if (mQueueHandlerInvoker != null)
          mQueueHandlerInvoker.destroy();

      }
      catch (Exception e) {
        // Any failure, including one in enqueue, is reported with the event and agent names so the
        // log shows which callback failed.
        throw new InvokerException("Exception when performing callback using " +
                                   "Event {" + callbackEvent + "} and Agent {" +
                                   callbackAgent + "} -> " + e.toString());
      }
    }
    else {
      writeLog(CLASS_PREFIX + funcname, "No callback event and agent provided", 4);
    }
    writeLog(CLASS_PREFIX + funcname, "END", 2);
  }

  /**
  * Initializes the QueueHandlerInvoker
  * @param agentname Agent name
  * @param context WorkflowContext
  * @throws QueueHandlerException
  */
  private void initQueueHandlerInvoker(String agentname, WorkflowContext context) throws QueueHandlerException {
    //Perform enqueue to callback using queue handler invoker

    mQueueHandlerInvoker = new QueueHandlerInvoker();

    // The agent name and the value 30 are passed to QueueHandlerInvoker.init as agentNameKey and
    // readTimeoutKey; the context's JDBC connection is used for the enqueue.
    Properties props = new Properties();
    props.put("agentNameKey", agentname);
    props.put("readTimeoutKey", "30");

    //Connection context
    mQueueHandlerInvoker.init(null, mLog, context.getJDBCConnection(),
                               props);
  }

  /**
  * Return the stack trace from the throwable.
  * @param t Throwable instance to get the stack trace from.
  * @return stacktrace String containing the stack trace
  */
  private String getStackTrace(Throwable t)
  {
    // Renders the full stack trace of the throwable into a string for the log.
    StringWriter sw = new StringWriter();
    t.printStackTrace(new PrintWriter(sw));
    StringBuffer sb = sw.getBuffer();
    return sb.toString();
  }

  /**
  * Write a message to the log, if one is available.
  * @param fname Module name
  * @param msg Message to write
  * @param logLevel Log level
  */
  protected void writeLog(String fname, String msg, int logLevel) {
    // Messages are dropped while no log is set, so calls made before onBusinessEvent assigns mLog
    // produce nothing.
    if (mLog != null) {
      mLog.write(fname, msg, logLevel);
    }
  }

  /***************************************************************************
   * Helper method for putting event on error queue
   * synchronously when an Exception condition is met
   * @param be BusinessEvent instance to enqueue
   * @throws InvokerException
   **************************************************************************/
  void putOnErrorQueue(BusinessEvent be) throws InvokerException {
    // Synchronously enqueues the given event on the WF_JAVA_ERROR agent, but only when the current
    // event has a from-agent. Queue failures are rethrown as InvokerException.
    String funcname = CLASS_PREFIX + "putOnErrorQueue()";
    mLog.write(funcname, "BEGIN", Log.PROCEDURE);

    // Events with no from-agent are not enqueued, and the method just logs its end.
    Agent frmAgent = mEvent.getFromAgent();
    if (frmAgent != null) {
      String agname = frmAgent.getAgent();
      if (agname.contains(agname.toUpperCase())) {
        try {
          QueueHandlerInvoker jErrInvoker = new QueueHandlerInvoker();
          if (jErrInvoker != null) {
            Properties props = new Properties();
            // A dedicated invoker is created for the error agent, with 1 passed as readTimeoutKey.
            props.put("agentNameKey", JAVA_ERROR_AGENT_NAME);
            props.put("readTimeoutKey", "1");
            jErrInvoker.init(funcname,
                             mContext.getLog(),
                             mContext.getJDBCConnection(),
                             props);

          } else
            throw new QueueHandlerException("Error Queue Handler wan't created successfully");
          mLog.write(funcname, "END", Log.PROCEDURE);

          // Enqueues the event object passed in, which invokeService passes as the current event
          // after setting its response message.
          jErrInvoker.enqueue(be);
          mLog.write(funcname, "Enqueued BusinessEvent on " +
                     JAVA_ERROR_AGENT_NAME + " for event: " +
                     be.getName() + ", key: " + be.getKey(), Log.EXCEPTION);
        } catch (QueueHandlerException qhe) {
          String msg =
            "Got exception when enqueueing message to Error Queue -> " +
            qhe.toString();
          mLog.write(funcname, msg, Log.ERROR);
          throw new InvokerException(msg);
        }
      }
    }
    mLog.write(funcname, "END", Log.PROCEDURE);
  }

}
