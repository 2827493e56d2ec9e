package oracle.apps.fnd.wf.ws.client;

import java.io.NotSerializableException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.ProcessorException;
import oracle.apps.fnd.cp.gsc.SvcComponentProcessor;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventNotWritableException;
import oracle.apps.fnd.wf.bes.ValueFormatException;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.fnd.wf.ws.common.WSAppsProperties;
import oracle.apps.fnd.wf.ws.common.WSException;
import oracle.apps.fnd.wf.ws.common.WSGSCLogger;
import oracle.apps.fnd.wf.ws.common.WSProperties;
import oracle.apps.fnd.wf.ws.common.WSWFLogger;
import oracle.jdbc.OracleCallableStatement;

/*
 * SOAPOutboundProcessor class is a concrete implementation of SvcComponentProcessor
 * class. This class processes a given outbound BusinessEvent message. It handles retry
 * logic in case it fails to send the message successfully to target
 * application for either transportation or application level problems. The following
 * 2 Implementation dependent parameters are defined as part of the
 * service type under the category 'Web Service SOAP ToolKit'.
 * <ul>
 * <li> <code>COMPONENT_MAX_RESEND</code> This is used to determine the number of retry
 * attempt to be made.
 * <li> <code>COMPONENT_RESEND_DELAY</code> This is used for setting delta time in secs
 * when a BusinessEvent is re-subscribed for retry. default value for this is 60.
 * </ul>
 * @see oracle.apps.fnd.cp.gsc.Logger
 */

public class SOAPOutboundProcessor extends SvcComponentProcessor
{

public static final String RCS_ID =
  "$Header: SOAPOutboundProcessor.java 120.10 2011/05/28 02:36:55 vshanmug ship $";

  private static final String CLASS_PREFIX = SOAPOutboundProcessor.class.getName() + ".";

  /*
   * Keys for custom properties that is part of BusinessEvent messages. They are
   * possibly located under BusinessEvent's <eventmessage> XML to transmit event data
   * along with the delivery information on event queue.
   */
  public static final String EVENT_DELAY = "#MSG_DELAY";
  public static final String EVENT_MSGID = "#MSG_ID";
  /**
   * The value has the form "<original message id> <attempt number>", for example "ABC 2".
   * processMessage splits it on the space.
   */
  public static final String EVENT_RETRY_COUNT = "#MSG_RETRY_COUNT";

  public static final String EVENT_DATA_CLOB = "EVENT_DATA_CLOB";

  /**
   * These are static, so every call to init replaces the transporter, logger and context for all
   * instances.
   */
  private static Transporter transporter = null;

  public static Logger logHandle;
  public static WorkflowContext context;

  /**
   * Default constructor for processing a BusinessEvent message. Nothing to handle
   * HERE.
   */
  public SOAPOutboundProcessor()
  {
    super();
  }

  /**
   * init method is called once when the processor provided by this class is
   * instantiated by CPM. Instantiates concrete Transporter class based on TRANSPORTER_CLASS
   * defined.
   */
  protected void init() throws ProcessorException
  {
    Properties parameters = getComponent().getParameters();

    logHandle = getLogger();
    logHandle.write(CLASS_PREFIX + ".init.begin", "init() called.",
		    Logger.PROCEDURE);

    String transporterClass = parameters.getProperty("TRANSPORTER_CLASS");
    String transporterVersion = parameters.getProperty("TRANSPORTER_VERSION");
    String transportReadTimeout = parameters.getProperty("TRANSPORT_READ_TIMEOUT");


    String proxyHost = parameters.getProperty("TRANSPORT_PROXY_HOST");
    String proxyPort = parameters.getProperty("TRANSPORT_PROXY_PORT");
    String walletLocation = parameters.getProperty("ORACLE_WALLET_LOCATION");
    String walletPassword = null;

    OracleCallableStatement stmt = null;

    context = getWorkflowContext();

    try
    {
      Connection conn = context.getJDBCConnection();
      String getEWalletPwd =
	"BEGIN :1:=fnd_preference.eget('#INTERNAL', 'WF_WEBSERVICES', 'EWALLETPWD', 'WFWS_PWD'); END;";
      // If the wallet password cannot be read, walletPassword stays null and the wallet system
      // properties are not set.
      stmt = (OracleCallableStatement) conn.prepareCall(getEWalletPwd);
      stmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 200);
      stmt.execute();
      walletPassword = stmt.getString(1);
      stmt.close();
    }
    catch (SQLException se)
    {

      try
      {
	if (stmt != null)
	  stmt.close();
      }
      catch (SQLException sw)
      {

      }
    }

    // proxy host and port are only applied together
    Properties prop = System.getProperties();
    // The proxy settings are applied only when both parameters are non-empty and neither system
    // property is already set. Existing JVM settings win over component parameters.
    if ((proxyHost != null) && !proxyHost.equals("") && !isPropertySet(prop, "http.proxyHost")
	&& (proxyPort != null) && !proxyPort.equals("") && !isPropertySet(prop, "http.proxyPort"))
    {
      prop.put("http.proxyHost", proxyHost);
      prop.put("http.proxyPort", proxyPort);
    }

    // wallet location and password are only applied together
    if ((walletLocation != null) && (!walletLocation.equals(""))
	&& !isPropertySet(prop, "oracle.wallet.location")
	&& (walletPassword != null) && !walletPassword.equals("")
	&& !isPropertySet(prop, "oracle.wallet.password"))
    {
      prop.put("oracle.wallet.location", walletLocation);
      prop.put("oracle.wallet.password", walletPassword);
    }
    // These are process-wide JVM properties, so they affect every connection made in this JVM.
    System.setProperties(prop);

    try
    {
      // A missing TRANSPORTER_CLASS or a non-numeric TRANSPORT_READ_TIMEOUT fails here or below.
      // Either failure surfaces as a ProcessorException carrying the stack trace.
      transporter = (Transporter) Class.forName(transporterClass).newInstance();
      transporter.init(parameters, logHandle);
      transporter.setTransporterVersion(transporterVersion);

      transporter.setTransportReadTimeout(new Integer(transportReadTimeout).intValue());
      logHandle.write(CLASS_PREFIX + ".init", "Successfull initialized Transporter - "
		      + transporterClass, Logger.STATEMENT);
    }
    catch (Exception exp)
    {
      StringWriter sw = new StringWriter();
      exp.printStackTrace(new PrintWriter(sw));

      logHandle.write(CLASS_PREFIX + ".init.exception",
		      "Exception: [" + sw.toString() + "]", Logger.ERROR);
      throw new ProcessorException(sw.toString());
    }
  }

  /**
   * Helper method to check if the given system property is set. Returns true, if set,
   * else returns false.
   */
  private boolean isPropertySet(Properties prop, String propName)
  {
    // A value of "none" in any case, or an empty string, counts as unset, the same as null.
    return (prop.getProperty(propName) != null
	    && !prop.getProperty(propName).toLowerCase().equals("none")
	    && !prop.getProperty(propName).equals(""));
  }

  /**
   * Processes the given BusinessEvent message and sends to the target Service Provider.
   * if failed for any reason, handles the retry logic based on number of attempts and
   * time-interval defined under service type for which this processor is invoked.
   * @param object oracle.apps.fnd.wf.bes.BusinessEvent
   * @see oracle.apps.fnd.wf.bes.BusinessEvent
   */
  protected void processMessage(Object object) throws ProcessorException
  {

    Properties parameters = getComponent().getParameters();
    WorkflowContext context = getWorkflowContext();

    // Do at the start of every message.
    WSAppsProperties wsProps = new WSAppsProperties();
    // The logger is static on WSAppsProperties, so it is reset for every message.
    WSAppsProperties.setWSLogger(new WSGSCLogger(logHandle));

    wsProps.setJDBCConnection(context.getJDBCConnection());

    logHandle.write(CLASS_PREFIX + ".processMessage.begin", "processMessage() called with ["
		    + object.toString() + "]", Logger.PROCEDURE);

    BusinessEvent originalMessage = (BusinessEvent) object;
    // Only the copy is changed, shipped and re-enqueued. The original is read for the message id,
    // the retry count and PROTOCOL_ADDRESS.
    BusinessEvent duplicateMessage = copyWritableBusinessEvent(originalMessage);

    String msgID = originalMessage.getStringProperty(EVENT_MSGID);

    int version = 1;

    String orig_msgid = null;
    String version_msgid = null;
    String eventRetryCount = originalMessage.getStringProperty(EVENT_RETRY_COUNT);

    // This is the first attempt, so version is 1. For message id "ABC", the retry count becomes
    // "ABC 1".
    if (WSProperties.isEmpty(eventRetryCount))
    {
      orig_msgid = msgID;
      version_msgid = msgID + " " + version;

    }
    else
    {
      StringTokenizer stringTokenize = new StringTokenizer(eventRetryCount, " ");
      orig_msgid = stringTokenize.nextToken();
      // For a retry count of "ABC 2", orig_msgid is "ABC" and version becomes 3, giving "ABC 3".
      version = (new Integer(stringTokenize.nextToken())).intValue();
      version++;

      version_msgid = orig_msgid + " " + version;
    }

    // Every attempt reports under the original message id, never the versioned one.
    wsProps.setMsgId(orig_msgid);

    try
    {
      duplicateMessage.setStringProperty(EVENT_MSGID, orig_msgid);
      // If the copy is not writable, this is only logged. Shipping then proceeds without the
      // updated id, retry count or delay.
      duplicateMessage.setStringProperty(EVENT_RETRY_COUNT, version_msgid);

      // set the resend interval at runtime
      String delayInterval = (String) parameters.get("COMPONENT_RESEND_DELAY");
      logHandle.write(CLASS_PREFIX + ".processMessage", "COMPONENT_RESEND_DELAY Parameter Value - "
		      + delayInterval, Logger.STATEMENT);
      if (delayInterval == null) {
	   // set to 60 by default
	   delayInterval = "60";
      }
      // The delay is in seconds and applies when the copy is re-enqueued for retry.
      duplicateMessage.setIntProperty(EVENT_DELAY, new Integer(delayInterval).intValue());
    }
    catch (BusinessEventNotWritableException exp)
    {
      logHandle.write(CLASS_PREFIX + ".processMessage.unexpected", "failed copying BusinessEvent.",
		      Logger.UNEXPECTED);
    }

    try
    {
      logHandle.write(CLASS_PREFIX + ".processMessage.shipping", "Calling Transporter.ship()",
		      Logger.STATEMENT);
      wsProps.put(EVENT_DATA_CLOB, getEventData());

      WSResponse responseObject = transporter.ship(duplicateMessage, wsProps);
      logHandle.write(CLASS_PREFIX + ".processMessage.shipping", "Successfully send event message - "
		      + duplicateMessage.getName() + ", event key - " + duplicateMessage.getKey(),
		      Logger.STATEMENT);

      logHandle.write(CLASS_PREFIX + ".processMessage.callback", "Calling WSResponse.callback().",
		      Logger.STATEMENT);
      // callback runs only after ship returns. A WSException thrown from it takes the same retry
      // path as a send failure.
      responseObject.callback();
      logHandle.write(CLASS_PREFIX + ".processMessage.done", "Successfully callback called.  orig_msgid=" + orig_msgid + ".",
		      Logger.EXCEPTION);
    }
    catch (WSException exp)
    {
      StringWriter sw = new StringWriter();
      exp.printStackTrace(new PrintWriter(sw));
      logHandle.write(CLASS_PREFIX + "processMessage.exception", "Exception: [" + sw.toString()
		      + "]", Logger.ERROR);

      String strMaxResend = (String) parameters.get("COMPONENT_MAX_RESEND");

      // Only retry on retryable errors.
      int maxResend = (new Integer(strMaxResend)).intValue();

      // if retry count is not reached and it is a retryable error
      if (version < maxResend && (isRetryableError(exp)))
      {
	logHandle.write(CLASS_PREFIX + ".processMessage.retry", "re-enqueuing for retry orig_msgid="
			+ orig_msgid + ".  retryCount=" + version + ".", Logger.ERROR);
	// The copy already carries the incremented retry count and the delay.
	writeToQueue(duplicateMessage);

	String soapErrorStr = "Sending error. Retries left=" + (maxResend - version) + ". ";

      }
      else
      {
	// no more retries; log the failure
	String soapErrorStr = getSOAPErrorString(exp);

	logHandle.write(CLASS_PREFIX + "processMessage.maxretry",
			"Error: Maximum retry count reached for MSGID = " + orig_msgid + ";  "
			+ soapErrorStr, Logger.ERROR);

	// This reports the final failure with the mapped error code and the target URL taken from the
	// original event's PROTOCOL_ADDRESS.
	WSWFLogger.sendLogEvent(0, 1, null, orig_msgid,
				null, null, null,
				originalMessage.getStringProperty("PROTOCOL_ADDRESS"), // WS URL
				"" + getSOAPErrorString(exp), exp.getMessage());
      }

    }
  }

  protected void refresh() throws ProcessorException
  {
  }

  // Used to determine whether a retry will help solve a send problem.  For example,
  // the message might have failed because the service provider is down.  Retrying
  // processMessage() will be able to send the now.
  public boolean isRetryableError(WSException ex)
  {
    String strException = null;
    // The root exception text is used when present, otherwise the WSException's own text.
    if (ex.getRootEx() == null)
      strException = ex.toString();
    else
      strException = ex.getRootEx().toString();

    // "env:IOException.Interrupted" matches the wld error message which isn't new in here, but just in case
    if (strException.lastIndexOf("env:Server") == -1
	&& strException.lastIndexOf("env:IOException") == -1
	&& strException.lastIndexOf("env:IOException.Interrupted") == -1)
      return false;
    else
      return true;

  }

  /*
   * Parse the exception to decide what error code to report.
   */
  public String getSOAPErrorString(WSException ex)
  {
    String strException = null;
    if (ex.getRootEx() == null)
      strException = ex.toString();
    else
      strException = ex.getRootEx().toString();

    String errorString;

    // The order matters because of substring matching. BadTargetObjectURI must be tested before
    // env:Server, and IOException.Interrupted before env:IOException. Text containing both
    // env:Client and env:Server maps to the client error.
    if (strException.lastIndexOf("SSL handshake failed") != -1)
    {
      errorString = "WF_WS_SSLHANDSHAKE_FAILURE";
    }
    else if ((strException.lastIndexOf("The wallet") != -1)
	     && (strException.lastIndexOf("does not exist") != -1))
    {
      errorString = "WF_WS_SSLWALLET_MISSING";
    }
    else if (strException.lastIndexOf("Certificate expired") != -1)
    {
      errorString = "WF_WS_SSLCERT_EXPIRED";
    }
    else if (strException.lastIndexOf("env:VersionMismatch") != -1)
    {
      errorString = "WF_WS_VERSION_MISMATCH";
    }
    else if (strException.lastIndexOf("env:MustUnderstand") != -1)
    {
      errorString = "WF_WS_FORMAT_INCOMPATIBILITY";
    }
    else if (strException.lastIndexOf("env:Client") != -1)
    {
      errorString = "WF_WS_CLIENT_ERROR";
    }
    else if (strException.lastIndexOf("env:Server.BadTargetObjectURI") != -1)
    {
      errorString = "WF_WS_SERVER_CONFIG_ERROR";
    }
    else if (strException.lastIndexOf("env:Server") != -1)
    {
      errorString = "WF_WS_SERVER_ERROR";
    }
    else if (strException.lastIndexOf("env:Protocol") != -1)
    {
      errorString = "WF_WS_PROTOCOL_ERROR";
    }
    else if (strException.lastIndexOf("env:IOException.Interrupted") != -1)
    {
      errorString = "WF_WS_INTERRUPTED_IO";
    }
    else if (strException.lastIndexOf("env:IOException") != -1)
    {
      errorString = "WF_WS_IOEXCEPTION";
    }
    else
    {
      errorString = "WF_WS_UNKNOWN_ERROR";
    }

    return errorString;
  }

  //method which copies all possible message parts from original BE to a newly created BE.
  public BusinessEvent copyWritableBusinessEvent(BusinessEvent originalBE)
  {

    // Name and key are set here; the remaining parts are copied below.
    BusinessEvent copyBE = new BusinessEvent(originalBE.getName(), originalBE.getKey());
    try
    {

      copyBE.setPriority(originalBE.getPriority());

      copyBE.setData(originalBE.getData());
      copyBE.setObject(originalBE.getObject());
      copyBE.setCorrelationId(originalBE.getCorrelationId());

      String[] propertyNames = originalBE.getPropertyNames();
      // The first exception stops copying, leaving later properties unset. The partial copy is
      // still returned.
      for (int i = 0; i < propertyNames.length; i++)
      {
	copyBE.setObjectProperty(propertyNames[i], originalBE
				 .getObjectProperty(propertyNames[i]));
      }
    }
    catch (BusinessEventNotWritableException e)
    {
    }
    catch (ValueFormatException e)
    {
    }
    catch (NotSerializableException e)
    {
    }

    return copyBE;

  }

  public static void main(String[] args)
    throws BusinessEventNotWritableException, SQLException
  {

  }
}
