/*
 * Sets up and checks a workflow mail service component. init reads the component's Properties to
 * choose the inbound protocol (imap or HTTP_OPC) and the outbound protocol (smtp or HTTP_OPC). It
 * also resolves the inbound host, port and timeout, sets JVM-wide JavaMail system properties, and
 * uses the workflow context's JDBC connection to load the action pattern list and the response
 * lookup cache. validateParameterValues checks each parameter, including live inbound and outbound
 * connection tests, and returns the bad keys mapped to resource messages. The processor factories
 * and the inbound peek read fields that only init fills, so init must run first; stop and
 * stopError hand the connection back. Static helpers delegate to MailerUtils and IMAPUtils, and
 * main runs a command-line connection test driven by system properties.
 */
package oracle.apps.fnd.wf.mailer;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.mail.Address;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.SecurityUtils;
import oracle.apps.fnd.cp.gsc.SvcComponent;
import oracle.apps.fnd.cp.gsc.SvcComponentContainerException;
import oracle.apps.fnd.cp.gsc.SvcComponentException;
import oracle.apps.fnd.cp.gsc.SvcComponentProcessor;
import oracle.apps.fnd.cp.gsc.ValidationUtils;
import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.wf.common.WorkflowContext;

/**
 * The Workflow mailer service component.
 *
 * Validates the mailer parameters and creates the inbound and outbound
 * processors that receive and send notification email.
 */
public class Mailer extends SvcComponent
{

  public static final String RCS_ID=
    "$Header: Mailer.java 120.33.12020000.13 2018/08/16 21:58:57 builder ship $";
  /**
   * Because this is a static initializer, the header string is recorded with VersionInfo as soon
   * as the class loads, before any instance exists.
   */
  public static final boolean RCS_ID_RECORD =
    VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.wf.mailer" );
  // Internal Parameters.
  private static final String CLASS_PREFIX=Mailer.class.getName()+".";

  /**
   * Set by init from the container and cleared to null on every failure path in init and in
   * release. It owns the JDBC connection that init requests for the action pattern list and the
   * response lookup cache.
   */
  private WorkflowContext mWorkflowContext;
  /**
   * Lower-cased by init and defaulting to "imap". createInboundProcessor compares it with
   * equals("imap"), so the lower-casing is what lets a configured "IMAP" match.
   */
  private String mInboundProtocol;
  /**
   * Lower-cased by init and defaulting to "smtp", mirroring the inbound field.
   * createOutboundProcessor reads it.
   */
  private String mOutboundProtocol;

  /**
   * Written only through setSMTPAuthFlag and read through getSMTPAuthFlag. It starts false on each
   * new instance.
   */
  private boolean mSMTPAuthSupportd = false;


  /**
   * For imap, the host part returned by MailerUtils.parseServerForPort. For HTTP_OPC, the whole
   * lower-cased INBOUND_SERVER value with no port split. It is null when the parser returns null.
   * peekForInboundMessages passes it on.
   */
  private String mInboundServer;
  /**
   * An explicit port from the server string, or 993 or 143 from the secure protocol. It is 0 when
   * the server cannot be parsed. An HTTP_OPC init leaves it unchanged, which is 0 on a fresh
   * instance.
   */
  private int mInboundPort;
  /**
   * Parsed from INBOUND_CONNECTION_TIMEOUT, falling back to IN_CONNECT_TIMEOUT (120) when the
   * parameter is absent. A non-numeric value makes init throw.
   */
  private int mInTimeout;

  // Static Parameters.
  // Fetch Status.
  public static final String STATUS_NULL  =null;
  /**
   * Fetch status strings that are handed to updateNotificationStatus. STATUS_NULL is a real null,
   * not text.
   */
  public static final String STATUS_SENT  ="SENT";
  public static final String STATUS_ERROR ="ERROR";
  public static final String STATUS_FAILED ="FAILED";

  // Notification events
  public static String WF_NTF_REASIGN = "oracle.apps.wf.notification.reassign";
  public static String WF_NTF_CLOSE = "oracle.apps.wf.notification.close";
  public static String WF_NTF_CANCEL = "oracle.apps.wf.notification.cancel";
  public static String WF_NTF_QUESTION = "oracle.apps.wf.notification.question";
  public static String WF_NTF_ANSWER = "oracle.apps.wf.notification.answer";
  public static String WF_NTF_SEND_MESSAGE = "oracle.apps.wf.notification.send";
  /**
   * Unlike the other notification event names, this summary key is built from the class's own
   * package prefix.
   */
  public static String WF_NTF_SUMMARY = "oracle.apps.fnd.wf.mailer.Mailer.notification.summary";

  public static String WF_NTF_SEND_SUMMARY = "oracle.apps.wf.notification.summary.send";
  public static String WF_NTF_RECEIVE_ERROR = "oracle.apps.wf.notification.receive.error";
  public static String WF_NTF_RECEIVE_MESSAGE = "oracle.apps.wf.notification.receive.message";
  public static String WF_NTF_RECEIVE_SENDRETURN ="oracle.apps.wf.notification.receive.sendreturn";
  public static String WF_NTF_RECEIVE_UNAVAIL = "oracle.apps.wf.notification.receive.unavail";
  public static String WF_NTF_TEST_SEND_MESSAGE = "oracle.apps.wf.notification.test.send";
  public static String WF_NTF_TEST_SEND_SUMMARY = "oracle.apps.wf.notification.test.summary";


  // Unsolicited Event Key.
  public static final String UNSOLICITED_THRESHOLD_EVENT= "oracle.apps.wf.mailer.unsolicited";

  /**
   * The KEY_ constants below are the parameter names looked up in the component's Properties, both
   * by init and by validateParameterValues.
   */
  public static final String KEY_ACCOUNT = "ACCOUNT";
  public static final String KEY_ALLOW_FORWARDED_RESPONSE = "ALLOW_FORWARDED_RESPONSE";

  public static final String KEY_ALTERNATE_EMAIL_PARSER = "ALTERNATE_EMAIL_PARSER";
  public static final String KEY_ATTACHED_URLS = "ATTACHED_URLS";
  public static final String KEY_ATTACH_IMAGES = "ATTACH_IMAGES";
  public static final String KEY_ATTACH_STYLESHEET = "ATTACH_STYLESHEET";
  public static final String KEY_AUTOCLOSE_FYI = "AUTOCLOSE_FYI";
  public static final String KEY_CANCELED = "CANCELED";
  public static final String KEY_CLOSED = "CLOSED";

  public static final String KEY_DEBUG_MAIL_SESSION = "DEBUG_MAIL_SESSION";
  public static final String KEY_DIRECT_RESPONSE = "DIRECT_RESPONSE";
  public static final String KEY_DISCARD = "DISCARD";
  public static final String KEY_EMAIL_PARSER = "EMAIL_PARSER";
  public static final String KEY_ENABLE_STYLESHEET = "ENABLE_STYLESHEET";
  public static final String KEY_EXPUNGE_ON_CLOSE = "EXPUNGE_ON_CLOSE";
  public static final String KEY_FRAMEWORK_APP = "FRAMEWORK_APP";
  public static final String KEY_FRAMEWORK_RESP = "FRAMEWORK_RESP";

  public static final String KEY_FRAMEWORK_URL_TIMEOUT = "FRAMEWORK_URL_TIMEOUT";
  public static final String KEY_FRAMEWORK_USER = "FRAMEWORK_USER";
  public static final String KEY_FROM = "FROM";
  public static final String KEY_HTML_DELIMITER = "HTML_DELIMITER";
  public static final String KEY_HTMLAGENT = "HTMLAGENT";
  public static final String KEY_HTTP_USER_AGENT = "HTTP_USER_AGENT";
  public static final String KEY_INBOUND_CONNECTION_TIMEOUT  = "INBOUND_CONNECTION_TIMEOUT";
  public static final String KEY_INBOUND_FETCH_SIZE = "INBOUND_FETCH_SIZE";
  public static final String KEY_INBOUND_MAX_IGNORE_SIZE = "INBOUND_MAX_IGNORE_SIZE";
  public static final String KEY_INBOUND_MAX_LOOKUP_CACHE_SIZE = "INBOUND_MAX_LOOKUP_CACHE_SIZE";
  public static final String KEY_INBOUND_MAX_RET_EMAIL_SIZE = "INBOUND_MAX_RET_EMAIL_SIZE";
  public static final String KEY_INBOUND_PASSWORD = "INBOUND_PASSWORD";
  public static final String KEY_INBOUND_PROTOCOL = "INBOUND_PROTOCOL";
  public static final String KEY_INBOUND_SERVER = "INBOUND_SERVER";

  public static final String KEY_INBOUND_SECURE_PROTOCOL = "INBOUND_SECURE_PROTOCOL";
  public static final String KEY_INBOUND_UNSOLICITED_THRESHOLD = "INBOUND_UNSOLICITED_THRESHOLD";
  public static final String KEY_INBOX = "INBOX";
  public static final String KEY_INLINE_ATTACHMENT = "INLINE_ATTACHMENT";
  public static final String KEY_MAILER_SSL_TRUSTSTORE = "MAILER_SSL_TRUSTSTORE";
  public static final String KEY_MAX_INVALID_ADDR_LIST_SIZE = "MAX_INVALID_ADDR_LIST_SIZE";
  public static final String KEY_MESSAGE_FORMATTER = "MESSAGE_FORMATTER";
  public static final String KEY_NODENAME = "NODENAME";
  public static final String KEY_OPEN_INVALID  = "OPEN_INVALID";

  public static final String KEY_OPEN_INVALID_MORE_INFO = "OPEN_INVALID_MORE_INFO";
  public static final String KEY_MORE_INFO_ANSWERED = "MORE_INFO_ANSWERED";
  public static final String KEY_OPEN_MAIL = "OPEN_MAIL";
  public static final String KEY_OPEN_MAIL_DIRECT = "OPEN_MAIL_DIRECT";
  public static final String KEY_OPEN_MAIL_FYI = "OPEN_MAIL_FYI";
  public static final String KEY_OPEN_MORE_INFO = "OPEN_MORE_INFO";

  public static final String KEY_OUTBOUND_CONNECTION_TIMEOUT = "OUTBOUND_CONNECTION_TIMEOUT";
  public static final String KEY_OUTBOUND_PROTOCOL = "OUTBOUND_PROTOCOL";
  public static final String KEY_OUTBOUND_SERVER = "OUTBOUND_SERVER";
  public static final String KEY_OUTBOUND_SECURE_PROTOCOL = "OUTBOUND_SECURE_PROTOCOL";
  public static final String KEY_PROCESS = "PROCESS";
  public static final String KEY_REPLYTO = "REPLYTO";
  public static final String KEY_RESET_NLS = "RESET_NLS";
  public static final String KEY_SEND_ACCESS_KEY = "SEND_ACCESS_KEY";
  public static final String KEY_SEND_UNSOLICITED_WARNING = "SEND_UNSOLICITED_WARNING";
  public static final String KEY_SUMHTML = "SUMHTML";
  public static final String KEY_SUMMARY = "SUMMARY";
  public static final String KEY_TEST_ADDRESS = "TEST_ADDRESS";
  public static final String KEY_WARNING = "WARNING";

  //Java Mail Version
  public static final String KEY_JAVA_MAIL_API_VERSION = "JAVA_MAIL_API_VERSION";

  // Outbound credentials
  public static final String KEY_OUTBOUND_USER =   "OUTBOUND_USER";
  public static final String KEY_OUTBOUND_PASSWORD =   "OUTBOUND_PASSWORD";
  public static final String KEY_SUBJECT = "SUBJECT";

  /**
   * The value of HTML_DELIMITER is checked against the literal strings DEFAULT, APOS, QUOTE and
   * BRACKET, which match the values of these four constants.
   */
  public static final String KEY_TEXT_BODY  = "TEXT_BODY";
  public static final String KEY_HTML_BODY = "HTML_BODY";
  public static final String KEY_DEFAULT = "DEFAULT";
  public static final String KEY_APOS = "APOS";
  public static final String KEY_QUOTE = "QUOTE";
  public static final String KEY_BRACKET = "BRACKET";

  public static final String WFM_LANGUAGE = "#WFM_LANGUAGE";
  public static final String WFM_TERRITORY = "#WFM_TERRITORY";

  /**
   * Default IMAP ports, used when INBOUND_SERVER carries no port. Only SSL or TLS select 993;
   * STARTTLS shares 143 with the plain connection.
   */
  static int IMAP_PORT = 143;
  static int IMAP_SSL_PORT = 993;
  static int IMAP_STARTTLS_PORT = 143;

  /**
   * Default SMTP ports, used when OUTBOUND_SERVER carries no port: 465 for SSL or TLS, 587 for
   * STARTTLS, and 25 for anything else, including NONE.
   */
  static int SMTP_PORT = 25;
  static int SMTP_SSL_PORT = 465;
  static int SMTP_STARTTLS_PORT = 587;

  /**
   * Secure protocol values are compared case-sensitively, so "ssl" in lower case is rejected by
   * validateParameterValues. The literal "NONE" is the default for both directions.
   */
  public static final String SSL_PROTOCOL = "SSL";
  public static final String TLS_PROTOCOL = "TLS";
  public static final String STARTTLS_PROTOCOL = "STARTTLS";

  public static String SSL_DEBUG_LEVEL = "ssl";

  /**
   * Connection timeout defaults, turned into strings with String.valueOf so they can act as
   * Properties fallbacks. For example, an absent INBOUND_CONNECTION_TIMEOUT becomes "120" and
   * parses back to 120.
   */
  static int IN_CONNECT_TIMEOUT = 120;
  static int OUT_CONNECT_TIMEOUT = 120;

  // Message flag selections
  public static final int INCLUDE_ALL = 0xe;
  /**
   * Bit flags for choosing messages. INCLUDE_ALL is their union: 0x2 | 0x4 | 0x8 = 0xe, that is 2
   * + 4 + 8 = 14.
   */
  public static final int INCLUDE_UNSEEN_ONLY = 0x2;
  public static final int INCLUDE_SEEN_ONLY = 0x4;
  public static final int INCLUDE_DELETED_ONLY = 0x8;

  /**
   * Compared with equalsIgnoreCase everywhere, so "http_opc" left by init's lower-casing still
   * matches.
   */
  public static final String HTTP_OPC_PROTOCOL = "HTTP_OPC";

  public static final String EMAIL_SENDERS = "emailSenders";
  /**
   * Evaluates to "emailSenders?emailAddress".
   */
  public static final String EMAIL_SENDERS_EMAIL_ADDRESS = EMAIL_SENDERS + "?emailAddress";
  /* 
   * Version corresponding to JavaMail API 1.4.1
   */
final int JAVA_MAIL_VERSION_141 = 141;

  /**
   * Does nothing.
   */
  @Override
  protected final void finalize() throws Throwable
	  {
	  }

  /**
   * Initializes the Mailer component.
   *
   * The WorkflowContext coming from the container is used
   * for connectivity and context to the Workflow Engine.
   *
   * @throws SvcComponentException if there is a problem
   * grabbing a workflow context or reading the parameters.
   */
  @Override
	  protected void init() throws SvcComponentException
	  {
		  // Prefix for each log entry written by this method, so the entries can be traced back to
		  // init.
		  String logMethod = CLASS_PREFIX+"init()";

		  Properties parameters = getParameters();
		  // The HTTPS handler is set from HTMLAGENT before anything else in init. If the parameter
		  // is unset, the value passed is null.
		  HTTPUtils.setHttpsProtocolHandler(parameters.getProperty(KEY_HTMLAGENT));

		  // Defaults to "WFMAIL" and is upper-cased. It is the key under which the action pattern
		  // list is loaded further down.
		  String nodeName = parameters.getProperty(KEY_NODENAME,
							   "WFMAIL").toUpperCase();

		  String BadLogonErrorMessage = null;
		  String ParamExtra           = null;
		  String popInvalidMsg        = null;

		  getLogger().write(logMethod,
			      "Establishing DB connection",
					    Logger.STATEMENT);

		  try
		    {
		      // A fresh context is requested for each init. If this fails, the field is left null
		      // and the failure is rethrown as a SvcComponentException, so the container sees init
		      // fail.
		      mWorkflowContext = getContainer().getNewWorkflowContext();
		    }
		    catch(SvcComponentContainerException exception)
 	      {
		      getLogger().write(logMethod,
 			                    "Problem obtaining WorkflowContext ->"+
				                    exception.toString(),
 			                    Logger.EXCEPTION);
		      mWorkflowContext = null;
		      throw new SvcComponentException("Problem obtaining WorkflowContext ->"+
 		                                      exception.toString());
		    }

 	    getLogger().write(logMethod,
 		                    "Setting up parameters",
			                  Logger.STATEMENT);

		  // Lower-cased here so later exact comparisons with "imap" and "smtp" work whatever case
		  // was configured.
		  mInboundProtocol = parameters.getProperty(KEY_INBOUND_PROTOCOL,
                                                "imap").toLowerCase();

		  mOutboundProtocol = parameters.getProperty(KEY_OUTBOUND_PROTOCOL,
							     "smtp").toLowerCase();

		  String inboundServer = parameters.getProperty(KEY_INBOUND_SERVER);
		  // Only non-null values are lower-cased. A null server flows into parseServerForPort
		  // below, or is kept as-is for HTTP_OPC.
		  if (inboundServer != null)
		    inboundServer = inboundServer.toLowerCase();

		  // set the system property to IGNORE Base64DecodeException
		  String ignoreBase64DecodeErrors = parameters.getProperty("IGNORE_BASE64_DECODE_ERRORS");
		  // An absent parameter counts as TRUE. Only an explicit value other than TRUE, in any
		  // case, leaves the property unset. The property is JVM-wide, so it affects every
		  // JavaMail session in the process.
		  if( ignoreBase64DecodeErrors == null || ignoreBase64DecodeErrors.equalsIgnoreCase("TRUE"))
		    {
		      System.setProperty("mail.mime.base64.ignoreerrors", "true");

		    }

		  // Setting mail.mime.parameters.strict to false lets JavaMail parse
		  // headers with unquoted special characters.
		  // This is done only if JAVA_MAIL_API_VERSION is greater than 1.4.1.

		  String sJavaMailApiVer = parameters.getProperty(KEY_JAVA_MAIL_API_VERSION);
		  getLogger().write(logMethod,
				"Java Mail API version specified for "+KEY_JAVA_MAIL_API_VERSION+" parameter is ->"+sJavaMailApiVer,
			        Logger.STATEMENT);

		  if (sJavaMailApiVer != null)
		    {
		      try
			{
			  // The dots are dropped and the remaining digits are joined into one integer. For
			  // example, "1.4.7" gives "147", which is greater than 141, so strict parameter
			  // parsing is turned off; "1.4.1" gives 141, which is not greater, so the property
			  // stays as it is.
			  StringTokenizer st = new StringTokenizer(sJavaMailApiVer,".");
			  StringBuffer sb = new StringBuffer();
			  while (st.hasMoreTokens())
			    {
			      sb.append(st.nextToken());
			    }

			  // A value made only of dots, such as ".", leaves the buffer empty and skips the
			  // parse entirely.
			  if (sb.length() > 0 )
			    {
			      int iJavaMailApiVer = Integer.parseInt(sb.toString());
			      if (iJavaMailApiVer > JAVA_MAIL_VERSION_141)
				{
				  System.setProperty("mail.mime.parameters.strict", "false");
				}
			    }
			}
		      catch (NumberFormatException ex)
			{
			  // A version that cannot be parsed is only logged. init goes on, and the strict
			  // property keeps whatever value it already had.
			  getLogger().write(logMethod,
            	                                    "Unable to parse the Java Mail API Version -> "+ex.toString(),
                                                    Logger.EXCEPTION); // ignore

			}
		    }
		  // The effective JVM value is logged, including one that was set earlier in the process
		  // or left null.
		  getLogger().write(logMethod,
				    "System property mail.mime.parameters.strict is ->"
				    +System.getProperty("mail.mime.parameters.strict"),
				    Logger.STATEMENT);

		  // HTTP_OPC servers are not split into host and port. mInboundPort is left as it was and
		  // only the raw server string is kept.
		  if ( HTTP_OPC_PROTOCOL.equalsIgnoreCase(mInboundProtocol) )
		    {
		      mInboundServer = inboundServer;
		      getLogger().write(logMethod,
 		                        "Inbound protocol is "+HTTP_OPC_PROTOCOL+" , no port number required",
			                    Logger.STATEMENT);
		    }
		  else
		    {
		      // A null parse result, for example from a null INBOUND_SERVER, clears both host and
		      // port rather than failing init.
		      String[] parsed=MailerUtils.parseServerForPort(inboundServer);
		      if(parsed!=null)
			{
			  mInboundServer=parsed[0];
			  if(parsed.length>1)
			    {
			      try
				{
				  // An explicit port wins over the secure-protocol default. A non-numeric port is
				  // fatal for init, and the context is dropped before throwing.
				  mInboundPort=Integer.parseInt(parsed[1]);
				}
			      catch(NumberFormatException exception)
				{
				  getLogger().write(logMethod,
						    "Unable to parse the inbound port number -> "+exception.toString(),
                                                    Logger.EXCEPTION);
				  // No JDBC connection has been requested from the context yet at this point, so
				  // the context is simply dropped with nothing to release.
				  mWorkflowContext=null;
				  throw new SvcComponentException("Unable to parse the inbound port number -> "+
								  exception.toString());

				}
			    }
			  else
			    {
			      // As in validateParameterValues, SSL or TLS defaults to IMAP_SSL_PORT and
			      // anything else to IMAP_PORT.
			      String inboundSecureProtocol = parameters.getProperty(KEY_INBOUND_SECURE_PROTOCOL, "NONE");
			      // The comparison is exact and case-sensitive, so STARTTLS and NONE both end up
			      // on 143.
			      if (inboundSecureProtocol.equals(SSL_PROTOCOL) || inboundSecureProtocol.equals(TLS_PROTOCOL))
				mInboundPort=IMAP_SSL_PORT;
			      else
				mInboundPort=IMAP_PORT;
			    }
			}
		      else
			{
			  mInboundServer=null;
			  mInboundPort=0;
			}
		      getLogger().write(logMethod, "The Inbound Port is ->"+mInboundPort,
                                        Logger.STATEMENT);
		    }

		  try
		    {
		      // A non-numeric timeout stops init here, before any database work starts.
		      mInTimeout=Integer.parseInt(parameters.getProperty(KEY_INBOUND_CONNECTION_TIMEOUT,String.valueOf(IN_CONNECT_TIMEOUT)));
		    }
		  catch(NumberFormatException exception)
 	  {
		      getLogger().write(logMethod,
 			                    "Unable to parse the inbound connection timeout -> "+exception.toString(),
				                    Logger.EXCEPTION);
		      mWorkflowContext = null;
		      throw new SvcComponentException("Unable to parse the inbound connection timeout -> "+
 		                                      exception.toString());
	  }

	  // Loading Action Pattern List.
	  Connection con = mWorkflowContext.getJDBCConnection();
	  // The singleton pattern list is loaded with the context's connection. On failure, the
	  // connection is handed back before the context is cleared, because getJDBCConnection has
	  // already been called just above.
	  ActionPatternList pList = ActionPatternList.getInstance();
  	  try
	    {
	      pList.load(nodeName,con);
	    }
	  catch(ActionPatternException exception)
	    {
	      getLogger().write(logMethod, exception.toString(), Logger.EXCEPTION);
              mWorkflowContext.releaseJDBCConnection();
	      mWorkflowContext = null;
	      throw new SvcComponentException(exception.toString());
	    }

	  // Initializing the ResponseLookupCache.
	  ResponseLookupCache rlc = ResponseLookupCache.getInstance();
	  try
	    {
	      // INBOUND_MAX_LOOKUP_CACHE_SIZE has no default. When it is absent,
	      // Integer.parseInt(null) throws NumberFormatException and init fails through the handler
	      // below, so the parameter is effectively required.
	      int size = Integer.parseInt(parameters.getProperty(KEY_INBOUND_MAX_LOOKUP_CACHE_SIZE));
	      rlc.init(getLogger(),size);
	    }
	  catch(NumberFormatException exception)
	    {
	      getLogger().write(logMethod, "Unable to initialize the ResponseLookupCache -> "+exception.toString(),Logger.EXCEPTION);
              // Each failure after the connection was requested releases it first, so init leaves
              // no connection open when it throws.
              mWorkflowContext.releaseJDBCConnection();
              mWorkflowContext = null;
	      throw new SvcComponentException("Unable to initialize the ResponseLookupCache -> "
	                                      +exception.toString());
	    }
	  catch(SQLException exception)
	    {
	      getLogger().write(logMethod, "Unable to initialize the ResponseLookupCache -> "+exception.toString(),Logger.EXCEPTION);
              mWorkflowContext.releaseJDBCConnection();
              mWorkflowContext = null;
	      throw new SvcComponentException("Unable to initialize the ResponseLookupCache -> "
	                                      +exception.toString());
	    }
	}

  /**
   * Releases the response lookup cache, the workflow context
   * and related database connection.
   *
   * This function will also null the workflow context.
   */
  void release()
	  {
      // The cache is released before the connection. Once the context has been cleared, calling
      // release again skips the connection step.
      ResponseLookupCache rlc = ResponseLookupCache.getInstance();
      if (rlc != null)
              rlc.release();

      if (mWorkflowContext != null)
          mWorkflowContext.releaseJDBCConnection();

      // Cleared even when it was already null, leaving the component looking uninitialised.
      mWorkflowContext = null;
	  }

  /**
   * Stops the component by releasing its resources.
   */
  @Override
  protected void stop()
	  {
      // Normal shutdown and error shutdown both go through release, so they free the same
      // resources.
      release();
	  }

  /**
   * Stops the component after an error by releasing its resources.
   */
  @Override
	  protected void stopError()
	  {
      // Performs the same cleanup as stop. No distinct handling for the error case appears here.
      release();

	  }

  /**
   * Validates the mailer parameters
   */
  @Override
	  protected Properties validateParameterValues(
						       WorkflowContext ctx,
						       Properties parameters)
	  {
		  // Each check adds an entry to invalidParams, mapping the parameter key to a localized
		  // message. Most checks run only when the parameter is present, and the later thread
		  // section may open real mail or HTTP connections.
		  String logMethod = CLASS_PREFIX+"validateParameterValues()";

		  // An empty result means every checked parameter passed. A later put on the same key
		  // replaces the earlier message.
		  Properties invalidParams = new Properties();
		  // The caller's connection is borrowed for template lookups, password decryption and
		  // connection tests, and it is not released in this method.
		  Connection con = ctx.getJDBCConnection();
		  // Collects the INBOX, PROCESS and DISCARD folder names, which are handed to
		  // IMAPUtils.isValidInbound during the inbound connection test.
		  HashMap uniqueGroups = new HashMap(16,0.75F);

		  ResourceStore rs = ctx.getResourceStore();
		  String account = parameters.getProperty(KEY_ACCOUNT);
		  String allowForwardedResponse = parameters.getProperty(KEY_ALLOW_FORWARDED_RESPONSE );
		  String alternateEmailParser = parameters.getProperty(KEY_ALTERNATE_EMAIL_PARSER );
		  String attachImages = parameters.getProperty(KEY_ATTACH_IMAGES);
		  String attachStylesheet = parameters.getProperty(KEY_ATTACH_STYLESHEET);
		  String attachedUrls = parameters.getProperty(KEY_ATTACHED_URLS);
		  String autocloseFyi = parameters.getProperty(KEY_AUTOCLOSE_FYI);
		  String canceled = parameters.getProperty(KEY_CANCELED);
		  String closed = parameters.getProperty(KEY_CLOSED);
		  String debugMailSession = parameters.getProperty(KEY_DEBUG_MAIL_SESSION);
		  String directResponse = parameters.getProperty(KEY_DIRECT_RESPONSE);
		  String discard = parameters.getProperty(KEY_DISCARD);
		  String emailParser = parameters.getProperty(KEY_EMAIL_PARSER );
		  String expungeOnClose = parameters.getProperty(KEY_EXPUNGE_ON_CLOSE );
		  String frameworkUser = parameters.getProperty(KEY_FRAMEWORK_USER);
		  String frameworkResp = parameters.getProperty(KEY_FRAMEWORK_RESP);
		  String frameworkApp = parameters.getProperty(KEY_FRAMEWORK_APP);
		  // The "0" fallback means the framework URL timeout is never null, so only an empty or
		  // non-integer value can be flagged.
		  String frUrlTimeout = parameters.getProperty(KEY_FRAMEWORK_URL_TIMEOUT, "0");
		  String from = parameters.getProperty(KEY_FROM);
          String htmlDelimiter = parameters.getProperty(KEY_HTML_DELIMITER);
		  String htmlAgent = parameters.getProperty(KEY_HTMLAGENT);
		  String agent = parameters.getProperty(KEY_HTTP_USER_AGENT);
		  // Both connection timeouts fall back to "120", so their integer checks always run.
		  String inboundConnectionTimeout = parameters.getProperty(KEY_INBOUND_CONNECTION_TIMEOUT,
									   String.valueOf(IN_CONNECT_TIMEOUT));
		  String inboundFetchSize = parameters.getProperty(KEY_INBOUND_FETCH_SIZE);
		  String inboundMaxIgnoreSize = parameters.getProperty(KEY_INBOUND_MAX_IGNORE_SIZE);
		  String inboundMaxLookupCacheSize = parameters.getProperty(KEY_INBOUND_MAX_LOOKUP_CACHE_SIZE);
		  String inboundMaxRetEmailSize = parameters.getProperty(KEY_INBOUND_MAX_RET_EMAIL_SIZE);
		  String inboundUnsolicitedThreshold = parameters.getProperty(
		    KEY_INBOUND_UNSOLICITED_THRESHOLD);
		  String inboundPassword = parameters.getProperty(KEY_INBOUND_PASSWORD);
		  String inboundServer = parameters.getProperty(KEY_INBOUND_SERVER);

		  // Defaults to "NONE". It is checked case-sensitively against SSL, TLS, STARTTLS and NONE
		  // further down.
		  String inboundSecureProtocol = parameters.getProperty(KEY_INBOUND_SECURE_PROTOCOL, "NONE");

		  String inbox = parameters.getProperty(KEY_INBOX);
		  String inlineAttachment = parameters.getProperty(KEY_INLINE_ATTACHMENT);
		  String mailerSslTruststore = parameters.getProperty(KEY_MAILER_SSL_TRUSTSTORE);
		  String maxInvalidAddrListSize = parameters.getProperty(KEY_MAX_INVALID_ADDR_LIST_SIZE);
		  String messageFormatter = parameters.getProperty(KEY_MESSAGE_FORMATTER);
		  String nodeName = parameters.getProperty(KEY_NODENAME);
		  String openInvalid = parameters.getProperty(KEY_OPEN_INVALID);
		  String openMail = parameters.getProperty(KEY_OPEN_MAIL);
		  String openMailDirect = parameters.getProperty(KEY_OPEN_MAIL_DIRECT);
		  String openMailFyi = parameters.getProperty(KEY_OPEN_MAIL_FYI);

		  String outboundConnectionTimeout = parameters.getProperty(KEY_OUTBOUND_CONNECTION_TIMEOUT,
									    String.valueOf(OUT_CONNECT_TIMEOUT));
		  String outboundProtocol = parameters.getProperty(KEY_OUTBOUND_PROTOCOL);
		  String outboundServer = parameters.getProperty(KEY_OUTBOUND_SERVER);
		  String outboundSecureProtocol = parameters.getProperty(KEY_OUTBOUND_SECURE_PROTOCOL, "NONE");
		  String process = parameters.getProperty(KEY_PROCESS);

		  // These three processor parameters are read by their literal names, since no KEY_
		  // constants cover them.
		  String deferEvtdataRead = parameters.getProperty("PROCESSOR_DEFER_EVTDATA_READ");
		  String inThreads = parameters.getProperty("PROCESSOR_IN_THREAD_COUNT");
		  String outThreads = parameters.getProperty("PROCESSOR_OUT_THREAD_COUNT");
		  String protocol = parameters.getProperty(KEY_INBOUND_PROTOCOL);

		  String replyto = parameters.getProperty(KEY_REPLYTO);
		  String resetNls = parameters.getProperty(KEY_RESET_NLS);
		  String sendAccessKey = parameters.getProperty(KEY_SEND_ACCESS_KEY);
		  String enableStylesheet = parameters.getProperty(KEY_ENABLE_STYLESHEET);
		  String sumhtml = parameters.getProperty(KEY_SUMHTML);
		  String summary = parameters.getProperty(KEY_SUMMARY);
		  String testAddress = parameters.getProperty(KEY_TEST_ADDRESS);
		  String warning = parameters.getProperty(KEY_WARNING);

		  // The framework IDs stay 0 when their parameter is absent, empty or not an integer, and
		  // the web session test receives them as they are.
		  int frameworkUserInt = 0;
		  int frameworkRespInt = 0;
		  int frameworkAppInt = 0;

		  // Each flag parameter is optional. When present, it must pass
		  // ValidationUtils.isValidFlag, and a failure records the same WFMLR_BADBOOL message
		  // under that key.
		  if (allowForwardedResponse != null)
		    {
		      if (!ValidationUtils.isValidFlag(allowForwardedResponse))
			invalidParams.put(KEY_ALLOW_FORWARDED_RESPONSE, rs.getResourceText("WF","WFMLR_BADBOOL"));
		    }

		  if (alternateEmailParser != null)
		    {
		      if (!ValidationUtils.isValidClass(alternateEmailParser))
			invalidParams.put(KEY_ALTERNATE_EMAIL_PARSER, rs.getResourceText("WF","WFMLR_BADCLASS"));
		      else
			{
			  // The class is first checked for existence. Only then is isValidInstance tried
			  // against an EmailParser, so a missing class yields WFMLR_BADCLASS rather than the
			  // parser message.
			  if (!ValidationUtils.isValidInstance(new EmailParser(),
							       alternateEmailParser))
			    invalidParams.put(KEY_EMAIL_PARSER, rs.getResourceText("WF","WFMLR_BADEMAILPARSER"));
			}
		    }

		  if (attachImages != null)
		    {
		      if (!ValidationUtils.isValidFlag(attachImages))
			invalidParams.put(KEY_ATTACH_IMAGES, rs.getResourceText("WF","WFMLR_BADBOOL"));
		    }

		  if (attachStylesheet != null)
		    {
		      if (!ValidationUtils.isValidFlag(attachStylesheet))
			invalidParams.put(KEY_ATTACH_STYLESHEET, rs.getResourceText("WF","WFMLR_BADBOOL"));
		    }

		  // Template parameters are looked up through the connection. A SvcComponentException from
		  // the lookup is treated the same as a missing template and records WFMLR_BADTEMPLATE.
		  try
		    {
		      if (attachedUrls != null)
			{
			  if (!MailerUtils.isValidTemplate(con,attachedUrls))
			    invalidParams.put(KEY_ATTACHED_URLS, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
			}
		    }
		  catch(SvcComponentException se)
		    {
		      invalidParams.put(KEY_ATTACHED_URLS, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
		    }

		  if (autocloseFyi != null)
		    {
		      if (!ValidationUtils.isValidFlag(autocloseFyi))
			invalidParams.put(KEY_AUTOCLOSE_FYI, rs.getResourceText("WF","WFMLR_BADBOOL"));
		    }

		  try
		    {
		      if (canceled != null)
			{
			  if (!MailerUtils.isValidTemplate(con,canceled))
			    invalidParams.put(KEY_CANCELED, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
			}
		    }
		  catch(SvcComponentException se)
		    {
		      invalidParams.put(KEY_CANCELED, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
		    }

		  try
		    {
		      if (closed != null)
			{
			  if (!MailerUtils.isValidTemplate(con,closed))
			    invalidParams.put(KEY_CLOSED, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
			}
		    }
		  catch(SvcComponentException se)
		    {
		      invalidParams.put(KEY_CLOSED, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
		    }

		  if (debugMailSession != null)
		    {
		      if (!ValidationUtils.isValidFlag(debugMailSession))
			invalidParams.put(KEY_DEBUG_MAIL_SESSION, rs.getResourceText("WF","WFMLR_BADBOOL"));
		    }

		  if (directResponse != null)
		    {
		      if (!ValidationUtils.isValidFlag(directResponse))
			invalidParams.put(KEY_DIRECT_RESPONSE, rs.getResourceText("WF","WFMLR_BADBOOL"));
		    }

		  if (emailParser != null)
		    {
		      if (!ValidationUtils.isValidClass(emailParser))
			invalidParams.put(KEY_EMAIL_PARSER, rs.getResourceText("WF","WFMLR_BADCLASS"));
		      else
			{
			  if (!ValidationUtils.isValidInstance(new EmailParser(),
							       emailParser))
			    invalidParams.put(KEY_EMAIL_PARSER, rs.getResourceText("WF","WFMLR_BADEMAILPARSER"));
			}
		    }

		  if (expungeOnClose != null)
		    {
		      if (!ValidationUtils.isValidFlag(expungeOnClose))
			invalidParams.put(KEY_EXPUNGE_ON_CLOSE, rs.getResourceText("WF","WFMLR_BADBOOL"));
		    }

		  if (frameworkUser != null)
		    {
		      // An empty string is allowed and leaves the ID at 0. Only non-empty non-integers are
		      // reported.
		      if (!frameworkUser.equals(""))
			{
			  if (!ValidationUtils.isValidInt(frameworkUser))
			    {
			      invalidParams.put(KEY_FRAMEWORK_USER, rs.getResourceText("WF","WFMLR_FWKUSER"));
			      frameworkUserInt = 0;
			    }
			  else
			    frameworkUserInt = Integer.parseInt(frameworkUser);
			}
		    }

		  if (frameworkResp != null)
		    {
		      if (!frameworkResp.equals(""))
			{
			  if (!ValidationUtils.isValidInt(frameworkResp))
			    {
			      invalidParams.put(KEY_FRAMEWORK_RESP, rs.getResourceText("WF","WFMLR_FWKRESP"));
			      frameworkRespInt=0;
			    }
                          else
			    frameworkRespInt = Integer.parseInt(frameworkResp);
			}
		    }

		  if (frameworkApp != null)
		    {
		      if (!frameworkApp.equals(""))
			{
			  if (!ValidationUtils.isValidInt(frameworkApp))
			    {
			      invalidParams.put(KEY_FRAMEWORK_APP, rs.getResourceText("WF","WFMLR_FWKAPP"));
			      frameworkAppInt = 0;
			    }
			  else
			    frameworkAppInt = Integer.parseInt(frameworkApp);
			}
		    }

		  // An empty timeout is accepted. Only a non-empty value that is not an integer is
		  // flagged.
		  if (frUrlTimeout != null)
		    {
		      if (!frUrlTimeout.equals("") &&
			  !ValidationUtils.isValidInt(frUrlTimeout))
			invalidParams.put(KEY_FRAMEWORK_URL_TIMEOUT, rs.getResourceText("WF","SVC_INVALID_INT"));
		    }

		  try
		    {
		      // The web session is tested only when all three framework parameters are present,
		      // even if some are empty or invalid and were therefore passed as 0. A failed test is
		      // reported under FRAMEWORK_USER.
		      if (frameworkUser != null && frameworkResp !=null && frameworkApp != null)
			{
			  if (!HTTPUtils.validateWebSession(frameworkUserInt, frameworkRespInt, frameworkAppInt))
			    invalidParams.put(KEY_FRAMEWORK_USER, rs.getResourceText("WF","WFMLR_CANNOTCONNECT"));
			}
		    }
		  catch (NumberFormatException ne)
		    {
		      invalidParams.put(KEY_FRAMEWORK_USER, rs.getResourceText("WF","WFMLR_CANNOTCONNECT"));
		    }

		  if (inlineAttachment != null)
		    {
		      if (!ValidationUtils.isValidFlag(inlineAttachment))
			invalidParams.put(KEY_INLINE_ATTACHMENT, rs.getResourceText("WF","WFMLR_BADBOOL"));
		    }


		  if (maxInvalidAddrListSize != null)
		    {
		      if (!maxInvalidAddrListSize.equals("") &&
			  !ValidationUtils.isValidInt(maxInvalidAddrListSize))
			invalidParams.put(KEY_MAX_INVALID_ADDR_LIST_SIZE, rs.getResourceText("WF","SVC_INVALID_INT"));

		    }

		  // verify the from address when sending over HTTP
		  if(from!=null && from.contains("@") && inThreads != null)
		    try
		      {
			// The FROM address is verified only when it contains '@', the inbound thread count
			// parses to more than 0, and the outbound protocol is HTTP_OPC. The password is
			// decrypted with the borrowed connection before the check.
			int processorInThreadsInt = Integer.parseInt(inThreads);
			if(outboundProtocol != null && outboundProtocol.equalsIgnoreCase(HTTP_OPC_PROTOCOL) && processorInThreadsInt > 0)
			  {
			    String outboundPwd = parameters.getProperty(KEY_OUTBOUND_PASSWORD);
			    try
			      {
				String secAcctPwd = SecurityUtils.decrypt(con, outboundPwd);
				String res = validateEmailAddress(from, outboundServer, secAcctPwd, ctx.getLog());
				// A non-empty result is itself a resource key, WFMLR_EMAIL_NOT_VERIFIED, and is
				// looked up as the message text.
				if(res != ""){
				  invalidParams.put(KEY_FROM, rs.getResourceText("WF",res));
				}
			      }
			    catch (Exception e)
			      {
				// Any failure here, whether from decryption or from the RuntimeException that
				// validateEmailAddress throws on an unexpected status, is rethrown and ends
				// validation instead of adding an entry.
				throw new RuntimeException(e);
			      }
			  }
		      }
		    catch(NumberFormatException nfe)
		      {
			invalidParams.put("PROCESSOR_OUT_THREAD_COUNT", rs.getResourceText("WF","WFPREF_INVALID_NUMBER_FORMAT"));
		      }

			  // An empty delimiter is accepted. Other values must match DEFAULT, APOS, QUOTE or
			  // BRACKET exactly, including case.
			  if(htmlDelimiter != null && htmlDelimiter.length() > 0){
			    if(!"DEFAULT".equals(htmlDelimiter) && ! "APOS".equals(htmlDelimiter) &&
			      ! "QUOTE".equals(htmlDelimiter) && !"BRACKET".equals(htmlDelimiter))
			      invalidParams.put(KEY_HTML_DELIMITER, rs.getResourceText("WF","WFMLR_HTMLDELIMITER"));
			  }

		  if (htmlAgent != null)
		    {
		      if(!htmlAgent.equals(""))
			{
			  // The HTTPS handler is set from the agent URL before the URL is checked, in the same
			  // way init does it.
			  HTTPUtils.setHttpsProtocolHandler(htmlAgent);
			  if (!ValidationUtils.isValidURL(htmlAgent))
			    invalidParams.put(KEY_HTMLAGENT, rs.getResourceText("WF","WFMLR_BADURL"));
			}
		    }

		  if (inboundConnectionTimeout != null)
		    {
		      if (!ValidationUtils.isValidInt(inboundConnectionTimeout))
			invalidParams.put(KEY_INBOUND_CONNECTION_TIMEOUT, rs.getResourceText("WF","SVC_INVALID_INT"));
		    }

		  if (inboundFetchSize != null)
		    {
		      if (!ValidationUtils.isValidInt(inboundFetchSize))
			invalidParams.put(KEY_INBOUND_FETCH_SIZE, rs.getResourceText("WF","SVC_INVALID_INT"));

		    }

		  // The value NONE turns the truststore file check off. Any other value must pass
		  // isValidFile.
		  if( mailerSslTruststore != null && !mailerSslTruststore.equals("NONE") )
		    {
		      if( !ValidationUtils.isValidFile(mailerSslTruststore, 1) )
			invalidParams.put(KEY_MAILER_SSL_TRUSTSTORE, rs.getResourceText("WF","SVC_INVALID_FILE"));
		    }
		  if (inboundMaxIgnoreSize != null)
		    {
		      if (!ValidationUtils.isValidInt(inboundMaxIgnoreSize))
			invalidParams.put(KEY_INBOUND_MAX_IGNORE_SIZE, rs.getResourceText("WF","SVC_INVALID_INT"));
		    }

		  if (inboundMaxLookupCacheSize != null)
		    {
		      if (!ValidationUtils.isValidInt(inboundMaxLookupCacheSize))
			invalidParams.put(KEY_INBOUND_MAX_LOOKUP_CACHE_SIZE, rs.getResourceText("WF","SVC_INVALID_INT"));
		    }

		  if (inboundMaxRetEmailSize != null)
		    {
		      if (!ValidationUtils.isValidInt(inboundMaxRetEmailSize))
			invalidParams.put(KEY_INBOUND_MAX_RET_EMAIL_SIZE, rs.getResourceText("WF","SVC_INVALID_INT"));
		    }

		  if (inboundUnsolicitedThreshold != null)
		    {
		      if (!ValidationUtils.isValidInt(inboundUnsolicitedThreshold))
			invalidParams.put(KEY_INBOUND_UNSOLICITED_THRESHOLD,rs.getResourceText("WF","SVC_INVALID_INT"));
		    }

		  // Only the exact uppercase values SSL, TLS and STARTTLS, or NONE, are accepted. Because
		  // the parameter defaults to NONE, this check always runs.
		  if(!inboundSecureProtocol.equals(SSL_PROTOCOL) && !inboundSecureProtocol.equals(TLS_PROTOCOL) && !inboundSecureProtocol.equals(STARTTLS_PROTOCOL) && !inboundSecureProtocol.equals("NONE"))
		    {
		      invalidParams.put(KEY_INBOUND_SECURE_PROTOCOL,rs.getResource("WF","WFMLR_BAD_SECURE_PROTOCOL"));
		    }

		  if (inbox != null)
		    {
		      uniqueGroups.put(KEY_INBOX,inbox);
		      // INBOX must differ from PROCESS and DISCARD by case-sensitive comparison, whereas
		      // PROCESS is compared with DISCARD ignoring case below.
		      if (inbox.equals(process)||inbox.equals(discard))
			invalidParams.put(KEY_INBOX, rs.getResourceText("WF","WFMLR_BAD_INBOX"));
		    }

		  if (process != null)
		    {
		      uniqueGroups.put(KEY_PROCESS,process);

		      if (process.equalsIgnoreCase(discard))
			invalidParams.put(KEY_PROCESS, rs.getResourceText("WF","WFMLR_BAD_PROCESS"));
		    }

		  if(deferEvtdataRead != null)
		    {
		      if (!ValidationUtils.isValidFlag(deferEvtdataRead))
			invalidParams.put("PROCESSOR_DEFER_EVTDATA_READ", rs.getResourceText("WF", "WFMLR_BADBOOL"));
		    }

		  if (discard != null)
		    {
		      uniqueGroups.put(KEY_DISCARD,discard);
		    }

		  if (messageFormatter != null)
		    {
		      if (!ValidationUtils.isValidClass(messageFormatter))
			invalidParams.put(KEY_MESSAGE_FORMATTER, rs.getResourceText("WF","WFMLR_BADCLASS"));
		      else
			{
			  if (!ValidationUtils.isValidInstance(
							       new NotificationFormatter(),
							       messageFormatter))
			    invalidParams.put(KEY_MESSAGE_FORMATTER, rs.getResourceText("WF","WFMLR_BADNTFFORMATTER"));
			}
		    }

		  if (nodeName != null)
		    {
		      // A node name must have 1 to 8 characters with no space, '/', '@', '[' or ']'. For
		      // example, "WFMAIL" (6 characters) passes, while "WF MAIL" fails on the space and
		      // "WFMAILER1" fails on its 9 characters.
		      if (((nodeName.length() < 1) ||
			   (nodeName.length() > 8)) ||
			  (nodeName.indexOf(' ') > -1) ||
			  (nodeName.indexOf('/') > -1) ||
			  (nodeName.indexOf('@') > -1) ||
			  (nodeName.indexOf('[') > -1) ||
			  (nodeName.indexOf(']') > -1))
			invalidParams.put(KEY_NODENAME, rs.getResourceText("WF","WFMLR_BADNODE"));
		    }

		  try
		    {
		      if (openInvalid != null)
			{
			  if (!MailerUtils.isValidTemplate(con,openInvalid))
			    invalidParams.put(KEY_OPEN_INVALID, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
			}
		    }
		  catch(SvcComponentException se)
		    {
		      invalidParams.put(KEY_OPEN_INVALID, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
		    }

		  try
		    {
		      if (openMail != null)
			{
			  if (!MailerUtils.isValidTemplate(con,openMail))
			    invalidParams.put(KEY_OPEN_MAIL, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
			}
		    }
		  catch(SvcComponentException se)
		    {
		      invalidParams.put(KEY_OPEN_MAIL, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
		    }

		  try
		    {
		      if (openMailDirect != null)
			{
			  if (!MailerUtils.isValidTemplate(con,openMailDirect))
			    invalidParams.put(KEY_OPEN_MAIL_DIRECT, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
			}
		    }
		  catch(SvcComponentException se)
		    {
		      invalidParams.put(KEY_OPEN_MAIL_DIRECT, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
		    }

		  try
		    {
		      if (openMailFyi != null)
			{
			  if (!MailerUtils.isValidTemplate(con,openMailFyi))
			    invalidParams.put(KEY_OPEN_MAIL_FYI, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
			}
		    }
		  catch(SvcComponentException se)
		    {
		      invalidParams.put(KEY_OPEN_MAIL_FYI, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
		    }

		  if (outboundConnectionTimeout != null)
		    {
		      if (!ValidationUtils.isValidInt(outboundConnectionTimeout))
			invalidParams.put(KEY_OUTBOUND_CONNECTION_TIMEOUT, rs.getResourceText("WF","SVC_INVALID_INT"));
		    }

		  if (outboundProtocol != null)
		    {
		      // The lower-cased value is reused by the reply-to and thread checks below. A null
		      // outbound protocol skips both this check and the whole outbound thread section.
		      outboundProtocol = outboundProtocol.toLowerCase();
		      if (!outboundProtocol.equals("smtp") && !outboundProtocol.equalsIgnoreCase(HTTP_OPC_PROTOCOL) )
			invalidParams.put(KEY_OUTBOUND_PROTOCOL, rs.getResourceText("WF","WFMLR_BADPROTOCOL"));
		    }

		  if(!outboundSecureProtocol.equals(SSL_PROTOCOL) && !outboundSecureProtocol.equals(TLS_PROTOCOL) && !outboundSecureProtocol.equals(STARTTLS_PROTOCOL) && !outboundSecureProtocol.equals("NONE"))
		    {
		      invalidParams.put(KEY_OUTBOUND_SECURE_PROTOCOL,rs.getResource("WF","WFMLR_BAD_SECURE_PROTOCOL"));
		    }

		  if (protocol != null)
		    {
		      protocol = protocol.toLowerCase();
		      // Only imap or HTTP_OPC is accepted for inbound. A null protocol skips the whole
		      // inbound thread section later on.
		      if (!protocol.equals("imap") && !protocol.equalsIgnoreCase(HTTP_OPC_PROTOCOL) )
			invalidParams.put(KEY_INBOUND_PROTOCOL,
					  rs.getResourceText("WF","WFMLR_BADPROTOCOL"));
		    }

		  if (replyto != null && inThreads != null)
		    try
		      {
			// REPLYTO is checked only when PROCESSOR_IN_THREAD_COUNT is present. An empty reply-to
			// skips both the syntax check and the verification.
			int processorInThreadsInt = Integer.parseInt(inThreads);
			if (replyto.length() > 0)
			  {
			    if (!MailerUtils.isValidInternetAddress(replyto))
			      invalidParams.put(KEY_REPLYTO, rs.getResourceText("WF","WFMLR_BADEMAILADDRESS"));
			    else if (outboundProtocol != null && outboundProtocol.equalsIgnoreCase(HTTP_OPC_PROTOCOL) && processorInThreadsInt > 0 && !replyto.contains("nobody@"))
			      {
				// verify the reply-to address using the decrypted outbound password
				String outboundPwd = parameters.getProperty(KEY_OUTBOUND_PASSWORD);
				try
				  {
				    String secAcctPwd = SecurityUtils.decrypt(con, outboundPwd );
				    String res = validateEmailAddress(replyto, outboundServer, secAcctPwd, ctx.getLog());
				    if(res != ""){
				      invalidParams.put(KEY_REPLYTO, rs.getResourceText("WF",res));
				    }
				  }
				catch( RuntimeException re)
				  {
				   invalidParams.put(KEY_OUTBOUND_SERVER, rs.getResourceText("WF","WFMLR_UNABLETOCONNECT"));
				  }
				catch( Exception e)
				  {
				   throw new RuntimeException("Failed to decrypt the Outbound Encrypted password");
				  }

			      }
			  }
		      }
		    catch(NumberFormatException e)
		      {
			invalidParams.put("PROCESSOR_IN_THREAD_COUNT", rs.getResourceText("WF","WFPREF_INVALID_NUMBER_FORMAT"));
		      }

		  if (resetNls != null)
		    {
		      if (!ValidationUtils.isValidFlag(resetNls))
			invalidParams.put(KEY_RESET_NLS, rs.getResourceText("WF","WFMLR_BADBOOL"));
		    }

		  if (sendAccessKey != null)
		    {
		      if (!ValidationUtils.isValidFlag(sendAccessKey))
			invalidParams.put(KEY_SEND_ACCESS_KEY, rs.getResourceText("WF","WFMLR_BADBOOL"));
		    }
		  if (enableStylesheet != null)
		    {
		      if (!ValidationUtils.isValidFlag(enableStylesheet))
			invalidParams.put(KEY_ENABLE_STYLESHEET, rs.getResourceText("WF","WFMLR_BADBOOL"));
		    }

		  try
		    {
		      if (sumhtml != null)
			{
			  if (!MailerUtils.isValidTemplate(con,sumhtml))
			    invalidParams.put(KEY_SUMHTML, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
			}
		    }
		  catch(SvcComponentException se)
		    {
		      invalidParams.put(KEY_SUMHTML, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
		    }

		  try
		    {
		      if (summary != null)
			{
			  if (!MailerUtils.isValidTemplate(con,summary))
			    invalidParams.put(KEY_SUMMARY, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
			}
		    }
		  catch(SvcComponentException se)
		    {
		      invalidParams.put(KEY_SUMMARY, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
		    }

		  if (testAddress != null)
		    {
		      // Uses MailerUtils.isValidInternetAddress, the same syntax check that is applied to
		      // REPLYTO.
		      if (!MailerUtils.isValidInternetAddress(testAddress))
			invalidParams.put(KEY_TEST_ADDRESS, rs.getResourceText("WF","WFMLR_BADEMAILADDRESS"));
		    }

		  if (testAddress != null && replyto!=null)
		    {
		      // Addresses are compared ignoring case, so "A@X" and "a@x" collide. Both keys then
		      // receive WFMLR_SAME_AS_REPLYTO, replacing any earlier message on either key.
		      if (testAddress.toUpperCase().equals(replyto.toUpperCase()))
			{
			  invalidParams.put(KEY_TEST_ADDRESS, rs.getResourceText("WF","WFMLR_SAME_AS_REPLYTO"));
			  invalidParams.put(KEY_REPLYTO, rs.getResourceText("WF","WFMLR_SAME_AS_REPLYTO"));
			}
		    }

		  try
		    {
		      if (warning != null)
			{
			  if (!MailerUtils.isValidTemplate(con,warning))
			    invalidParams.put(KEY_WARNING, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
			}
		    }
		  catch(SvcComponentException se)
		    {
		      invalidParams.put(KEY_WARNING, rs.getResourceText("WF","WFMLR_BADTEMPLATE"));
		    }

		  // Each thread count stays 0 when its parameter is absent or the section is skipped. The
		  // zero-thread check further down relies on this.
		  int processorInThreadsInt = 0;
		  int processorOutThreadsInt = 0;
		  int inPort = 0;
		  int outPort = 0;
		  boolean isValidIn = true;

		  // validation for threads
		  if (inThreads != null && protocol != null){
		    try
		      {
			processorInThreadsInt = Integer.parseInt(inThreads);
			// Only 0 or 1 inbound thread is allowed. A count of 1 triggers the connection test, 0
			// skips it, and any other value, negative ones included, gets a range error.
			if (processorInThreadsInt == 1)
			  {
			    if (inboundServer != null && isValidIn == true)
			      {
				if (protocol.equalsIgnoreCase("imap"))
				  {
				    // For imap, an explicit port is taken when the parsed array has a second
				    // element. Otherwise the port comes from the secure protocol. For HTTP_OPC the
				    // raw server string is used and inPort stays 0.
				    String[] parsed=MailerUtils.parseServerForPort(inboundServer);

				    if (parsed != null)  {
				      inboundServer = parsed[0];
				      if (parsed.length > 1){
					try
					  {
					    inPort=Integer.parseInt(parsed[1]);
					  }
					catch(NumberFormatException exception)
					  {
					    // A bad port or server marks the inbound settings as invalid, so the
					    // connection test below is skipped.
					    invalidParams.put(KEY_INBOUND_SERVER, rs.getResourceText("WF","WFMLR_INVALID_PORT"));
					    isValidIn = false;
					  }
				      }
				      else
					{
					  // determine the default IMAP port
					  if(inboundSecureProtocol.equals(SSL_PROTOCOL) || inboundSecureProtocol.equals(TLS_PROTOCOL))
					    {
					      inPort = IMAP_SSL_PORT;
					    }
					  else
					    {
					      inPort = IMAP_PORT;
					    }
					}
				    }
				    else
				    {
				      invalidParams.put(KEY_INBOUND_SERVER, rs.getResourceText("WF","WFMLR_INVALID_SERVER"));
				      isValidIn =  false;
				    }
				  }

				if (isValidIn)
				  {
				    // -1 acts as a sentinel. When the parse fails, the test is skipped. A
				    // configured negative value such as "-5" parses to -5, is not above -1, and
				    // also skips the test without adding an entry here.
				    int inConnectionTimeout = -1;
				    try
				      {
					inConnectionTimeout = Integer.parseInt(inboundConnectionTimeout);

				      }
				    catch(NumberFormatException exception)
				      {
					invalidParams.put(KEY_INBOUND_CONNECTION_TIMEOUT, rs.getResourceText("WF","SVC_INVALID_INT"));
				      }

				    if (inConnectionTimeout > -1)
				      {
					if (protocol.equalsIgnoreCase("imap"))
					  {
					    // set the inbound connection properties
					    invalidParams = IMAPUtils.isValidInbound(con, invalidParams, rs,
										     protocol, account, inboundPassword, inboundServer,
										     inPort, inboundSecureProtocol, mailerSslTruststore,
										     debugMailSession, inConnectionTimeout, uniqueGroups);
					  }
					else if(protocol.equalsIgnoreCase(HTTP_OPC_PROTOCOL) )
					  {
					    //validate server and token
					    if(!"NONE".equalsIgnoreCase( inboundSecureProtocol ) ){
					      // HTTP_OPC inbound accepts only NONE as its secure protocol.
					      invalidParams.put(KEY_INBOUND_SECURE_PROTOCOL,rs.getResourceText("WF","WFMLR_BADPROTOCOL"));
					    }
					    String inboundPwd = parameters.getProperty( KEY_INBOUND_PASSWORD );
					    String secAcctPwd = null;
					    try
					      {
						secAcctPwd = SecurityUtils.decrypt(con, inboundPwd);
					      }
					    catch( Exception e)
					      {
						// A failure to decrypt the password ends validation with a
						// RuntimeException instead of recording an entry.
						throw new RuntimeException("Failed to decrypt the Inbound Encrypted password");
					      }
					    // false selects the inbound form of the check, and the outbound call below
					    // passes true. SERVER_INVALID and SERVER_TOKEN_INVALID map to distinct
					    // messages; any other result records nothing.
					    ONSMessageHandlerUtils.ServerTokenValidity result =
					      ONSMessageHandlerUtils.serverTokenValid(inboundServer, "token=" + secAcctPwd, false, ctx.getLog());
					    if(result == ONSMessageHandlerUtils.ServerTokenValidity.SERVER_INVALID)
					      {
						invalidParams.put(KEY_INBOUND_SERVER, rs.getResourceText("WF","WFMLR_INVALID_SERVER"));
					      }
					    else if(result == ONSMessageHandlerUtils.ServerTokenValidity.SERVER_TOKEN_INVALID)
					      {
						invalidParams.put(KEY_INBOUND_SERVER, rs.getResourceText("WF","WFMLR_UNABLETOCONNECT"));
					      }
					  }
				      }
				  }
			      }
			  }
			else if(processorInThreadsInt != 0)
			  {
			    invalidParams.put("PROCESSOR_IN_THREAD_COUNT", rs.getResourceText("WF","WFMLR_IN_THREAD_RANGE_ERROR"));
			  }
		      }
		    catch(NumberFormatException e)
		      {
			invalidParams.put("PROCESSOR_IN_THREAD_COUNT", rs.getResourceText("WF","WFPREF_INVALID_NUMBER_FORMAT"));
		      }
		  }


		  boolean isValidOut = true;
		  String username = parameters.getProperty(KEY_OUTBOUND_USER);
		  String password = parameters.getProperty(KEY_OUTBOUND_PASSWORD);

		  if (outThreads != null && outboundProtocol != null)
		    try
		      {
			processorOutThreadsInt = Integer.parseInt(outThreads);
			// A negative outbound count is a range error, and 0 skips the connection test. Unlike
			// the inbound side, there is no upper limit here.
			if (processorOutThreadsInt < 0)
			  invalidParams.put("PROCESSOR_OUT_THREAD_COUNT", rs.getResourceText("WF","WFMLR_OUT_THREAD_RANGE_ERROR"));
			else if (processorOutThreadsInt > 0 && outboundServer != null)
			  {
			    if (outboundProtocol.equalsIgnoreCase("smtp"))
			      {
				// parse the port
				String[] parsed=MailerUtils.parseServerForPort(outboundServer);
				if (parsed != null) {
				  outboundServer = parsed[0];
				  if (parsed.length > 1) {
				    try
				      {
					outPort=Integer.parseInt(parsed[1]);
				      }
				    catch(NumberFormatException exception)
				      {
					invalidParams.put(KEY_OUTBOUND_SERVER, rs.getResourceText("WF","WFMLR_INVALID_PORT"));
					isValidOut = false;
				      }
				  }
				  else
				    {
				      if(outboundSecureProtocol.equals(SSL_PROTOCOL) || outboundSecureProtocol.equals(TLS_PROTOCOL))
					{
					  outPort = SMTP_SSL_PORT;
					}
				      else if(outboundSecureProtocol.equals(STARTTLS_PROTOCOL))
					{
					  outPort = SMTP_STARTTLS_PORT;
					}
				      else
					{
					  outPort = SMTP_PORT;
					}
				    }
				}
				else {
				  invalidParams.put(KEY_OUTBOUND_SERVER, rs.getResourceText("WF","WFMLR_INVALID_SERVER"));
				  isValidOut = false;
				}
			      }
			    // validate the outbound connection
			    if(isValidOut == true)
			      {
				int outConnectionTimeout = -1;
				try
				  {
				    outConnectionTimeout = Integer.parseInt(outboundConnectionTimeout);
				  }
				catch(NumberFormatException exception)
				  {
				    invalidParams.put(KEY_OUTBOUND_CONNECTION_TIMEOUT, rs.getResourceText("WF","SVC_INVALID_INT"));
				  }
				if (outConnectionTimeout > -1)
				  {
				    if( outboundProtocol.equalsIgnoreCase("SMTP")){
				      // set the outbound connection properties
				      invalidParams = SMTPUtils.isValidOutbound(this, con, invalidParams,
										rs, replyto, outboundProtocol ,username, password, outboundServer, outPort,
										outboundSecureProtocol, mailerSslTruststore, debugMailSession, outConnectionTimeout);

				    }

				    else if(outboundProtocol.equalsIgnoreCase(HTTP_OPC_PROTOCOL))
				      {
					//validate server and token
					if(!"NONE".equalsIgnoreCase( outboundSecureProtocol ) ){
					  invalidParams.put(KEY_OUTBOUND_SECURE_PROTOCOL,rs.getResourceText("WF","WFMLR_BADPROTOCOL"));
					}
					String outboundPwd = parameters.getProperty( KEY_OUTBOUND_PASSWORD );
					String secAcctPwd = null;
					try
					  {
					    secAcctPwd = SecurityUtils.decrypt(con, outboundPwd);
					  }
					catch( Exception e)
					  {
					    throw new RuntimeException("Failed to decrypt the Outbound Encrypted password");
					  }
                    // The outbound token check passes true and maps its results the same way as
                    // the inbound check.
                    ONSMessageHandlerUtils.ServerTokenValidity result = ONSMessageHandlerUtils.serverTokenValid(outboundServer, "token=" + secAcctPwd, true,ctx.getLog());
                    if(result == ONSMessageHandlerUtils.ServerTokenValidity.SERVER_INVALID)
                      {
                        invalidParams.put(KEY_OUTBOUND_SERVER, rs.getResourceText("WF","WFMLR_INVALID_SERVER"));
                      }
                    else if(result == ONSMessageHandlerUtils.ServerTokenValidity.SERVER_TOKEN_INVALID)
                      {
                        invalidParams.put(KEY_OUTBOUND_SERVER, rs.getResourceText("WF","WFMLR_UNABLETOCONNECT"));
                      }


				      }

				  }

			      }//end of the additional check for valid out
			  }//end of the outbound server validation

			// This check runs only when both PROCESSOR_OUT_THREAD_COUNT and the outbound protocol
			// are present and the count parsed. When both counts are 0, both thread keys get
			// WFMLR_ZERO_THREAD_ERROR.
			if (processorInThreadsInt == 0 && processorOutThreadsInt == 0)
			  {
			    invalidParams.put("PROCESSOR_IN_THREAD_COUNT", rs.getResourceText("WF","WFMLR_ZERO_THREAD_ERROR"));
			    invalidParams.put("PROCESSOR_OUT_THREAD_COUNT", rs.getResourceText("WF","WFMLR_ZERO_THREAD_ERROR"));
			  }

		      }
		    catch(NumberFormatException e)
		      {
			invalidParams.put("PROCESSOR_OUT_THREAD_COUNT", rs.getResourceText("WF","WFPREF_INVALID_NUMBER_FORMAT"));
		      }


		  // The caller receives every collected problem at once, and this method throws nothing
		  // for an invalid value. Decryption and verification failures are the exception, since
		  // they escape as RuntimeException.
		  return invalidParams;
	  }

  /**
   * Checks the verification status of an email address.
   * @param emailAddress
   * @param server
   * @param password
   * @param log
   * @return result as the resource key
   */
   private String validateEmailAddress(String emailAddress, String server, String password,Log log)
  {
    // The result is "" when the address is already verified and WFMLR_EMAIL_NOT_VERIFIED when a
    // verification request was just sent. Callers use the result as a resource key.
    String result = "";
    // The decrypted password is sent as a "token=" parameter, in the same format the server token
    // checks use.
    String token = "token=" + password;
    ONSMessageHandlerUtils.EmailAddressStatus h = ONSMessageHandlerUtils.sendEmailVerificationRequest(server, emailAddress, token,log);
    if(h == ONSMessageHandlerUtils.EmailAddressStatus.EMAIL_VERIFICATION_REQUESTED)
      {
        result = "WFMLR_EMAIL_NOT_VERIFIED";
      }
    else if(h != ONSMessageHandlerUtils.EmailAddressStatus.EMAIL_VERIFIED)
      {
        log.write("Failed to send a verification request or to check the status of the email", Log.STATEMENT);
        // Any other status is logged and turned into an unchecked exception. The reply-to caller
        // maps it to WFMLR_UNABLETOCONNECT, while the FROM caller lets it end validation.
        throw new RuntimeException();
      }

    return result;
  }

    /**
     * Sets the SMTP authentication flag for this instance, and getSMTPAuthFlag returns it. No
     * other shown code writes the field.
     */
    protected void setSMTPAuthFlag( boolean flag )
    {
        mSMTPAuthSupportd = flag;
    }

    protected boolean getSMTPAuthFlag()
    {
        return mSMTPAuthSupportd;
    }
  /**
   * Creates the required SvcComponentProcessor to be used for
   * the handling of inbound messages.
   */
  @Override
	  protected SvcComponentProcessor createInboundProcessor()
	  throws SvcComponentException
	  {
		  String logMethod = CLASS_PREFIX+"createInboundProcessor";

		  // mInboundProtocol is filled only by init, so this must run after init. An exact match
		  // on "imap" works because init lower-cased the value, and HTTP_OPC is matched ignoring
		  // case.
		  if (mInboundProtocol.equals("imap"))
		    {
		      getLogger().write(logMethod,
					"Creating IMAPResponseHandler",
					Logger.STATEMENT);
		      return new IMAPResponseHandler();
		    }
		  else if(mInboundProtocol.equalsIgnoreCase(HTTP_OPC_PROTOCOL))
		    {
		      getLogger().write(logMethod, "Creating ONSInboundMessageHandler",
                                        Logger.STATEMENT);
		      return new ONSInboundMessageHandler();
		    }
		  else
		    {
		      getLogger().write(logMethod, "Unsupported inbound protocol", Logger.UNEXPECTED);
		      // Any other protocol, which validateParameterValues would already have flagged,
		      // makes processor creation fail.
		      throw new SvcComponentException("Unsupported inbound protocol");
		    }
	  }

  /**
   * Creates the required SvcComponentProcessor to be used for
   * the handling of outbound messages.
   */
  @Override
	  protected SvcComponentProcessor createOutboundProcessor()
	  throws SvcComponentException
	  {
		  String logMethod = CLASS_PREFIX+"createOutboundProcessor";

		  // Follows the same rule as the inbound factory: "smtp" is an exact match after init's
		  // lower-casing, and HTTP_OPC is matched ignoring case.
		  if (mOutboundProtocol.equals("smtp"))
		    {
		      getLogger().write(logMethod, "Creating SMTPMessageHandler",
				        Logger.STATEMENT);
		      return new SMTPMessageHandler();
		    }
		  else if(mOutboundProtocol.equalsIgnoreCase(HTTP_OPC_PROTOCOL))
		    {
		      getLogger().write(logMethod, "Creating ONSOutboundMessageHandler",
                                        Logger.STATEMENT);
		      return new ONSOutboundMessageHandler();
		    }
		  else
		    {
		      getLogger().write(logMethod, "Unsupported outbound protocol", Logger.UNEXPECTED);
		      throw new SvcComponentException("Unsupported outbound protocol");
		    }
	  }

  /**
   * Used to detect if there are any messages waiting to be processed in the MessageStore.
   *
   * @param context WorkflowContext
   * @param eo SvcComponentEO
   * @return True if there are any messages waiting to be processed, otherwise false.
   * @throws SvcComponentException
   */
  @Override
	  protected boolean peekForInboundMessages(
				 WorkflowContext context,
				 SvcComponentEO eo)
	  throws SvcComponentException
	  {
		  // Always delegates to the IMAP peek, whatever the inbound protocol, using the host, port
		  // and timeout that init resolved.
		  return IMAPUtils.peekForInboundMessages(context,
	                                              eo,
                                                  mInboundServer,
                                                  mInboundPort,
                                                  mInTimeout);
	  }

  /**
   * Returns the inbound protocol.
   */
  protected final String getInboundProtocol()
	  {
		  return mInboundProtocol;
	  }

  /**
   * Returns the outbound protocol.
   */
  protected final String getOutboundProtocol()
	  {
		  return mOutboundProtocol;
	  }

  /**
   * Locks the given notification.
   *
   * @param c JDBC connection to the APPL_TP database.
   * @param nid Notification id.
   */
  static boolean lockNotification(Connection c,
		      int nid)
	  throws SQLException
	  {
		  // Delegates directly to MailerUtils, which carries out the lock on the given connection.
		  return MailerUtils.lockNotification(c,nid);
	  }

  /**
   * Update the notification status in the notification table.
   *
   * @param nid Notification id.
   * @param fetchStatus Fetch status.
   * @param processed Flag indicating if the message has been processed.
   * @param errorStack Error stack message.
   * @param errorName Error name.
   */
  static void updateNotificationStatus(Connection c,
               int nid,
               String fetchStatus,
               boolean processed,
               String errorStack,
               String errorName)
	  throws SQLException
	  {
		  // A direct pass-through to MailerUtils with unchanged arguments.
		  MailerUtils.updateNotificationStatus(c,
                                               nid,
                                               fetchStatus,
                                               processed,
                                               errorStack,
                                               errorName);
	  }

  /**
   * Format an array of Address objects into an email recipient list.
   */
  static final String formatAddresses(Address[] addr)
	  {
		  // Both overloads delegate to MailerUtils.formatAddresses. Overload resolution picks one
		  // based on the static array type.
		  return MailerUtils.formatAddresses(addr);
	  }

  /**
   * Format an array of RecipientRole objects into an email recipient list.
   */
  static final String formatAddresses(RecipientRole[] rr)
	  {
		  return MailerUtils.formatAddresses(rr);
	  }

  /**
   * Validate IMAP folders
   *
   * @param con JDBC connection to the APPL_TP database.
   * @param params Parameters for connecting to the IMAP mail server.
   * @return Properties object with invalid parameteres set.
   */
  public static Properties createFolders(Connection con,
					 Properties params)
	  {
		  // Wraps the bare connection in a new WorkflowContext so it can reuse the context-based
		  // overload's path.
		  return IMAPUtils.createFolders(new WorkflowContext(con),params);
	  }

  /**
   * Validate IMAP folders
   *
   * @param context WorkflowContext
   * @param params Parameters for connecting to the IMAP mail server.
   * @return Properties object with invalid parameteres set.
   */
  public static Properties createFolders(
			 WorkflowContext context,Properties params)
	  {
		  return IMAPUtils.createFolders(context,params);
	  }

  /**
   * Send a verification code to a given email address.
   *
   * @param con JDBC connection to the APPL_TP database.
   * @param params Parameters used sending an email message.
   * @param address Email address.
   * @param subject Email subject.
   * @param body Email body.
   */
  public static String sendVerificationCode(Connection con,
					    Properties params,
					    String address,
					    String subject,
					    String body)
	  {
		  // Wraps the connection in a WorkflowContext and forwards to the overload that takes a
		  // context.
		  return sendVerificationCode(new WorkflowContext(con),params,
                                      address,subject,body);
	  }

  /**
   * Send a verification code to a given email address.
   *
   * @param context WorkflowContext
   * @param params Parameters used sending an email message.
   * @param address Email address.
   * @param subject Email subject.
   * @param body Email body.
   */
  public static String sendVerificationCode(WorkflowContext context,
		        Properties params,
					    String address,
					    String subject,
					    String body)
	  {
		 return MailerUtils.sendVerificationCode(context,
                                                 params,
                                                 address,
                                                 subject,
                                                 body);
	  }

  /**
   * Returns the message attribute from a notification record.
   *
   * @param c JDBC connection to the APPL_TP database.
   * @param nid Notification id.
   * @param name Name of the attribute to return.
   * @return The attribute text.
   */
  public static String getNotificationAttrText(Connection c,
		       int nid,
					       String name)
	  {
		  // A thin delegate to MailerUtils.
		  return MailerUtils.getNotificationAttrText(c,nid,name);
	  }

  /**
   * The main method used to test a mailer engine instance before
   * a new engine is added to the workflow tables.  The
   * parameters being set are validated.
   *
   * @param args The array of arguments for configuring Mailer java application.
   */
  public static void main(String[] args)
	  {
		  String logMethod = CLASS_PREFIX+"main(String[])";

		  boolean success = true;
		  // JVM system properties act as the configuration, so settings are passed as -D options.
		  // Because this object is the live system table, the defaults set below change it for the
		  // whole process.
		  Properties props = System.getProperties();

		  String server = props.getProperty("server");
		  String account = props.getProperty("account");
		  String password = props.getProperty("password");
		  String protocol = props.getProperty("protocol");
		  String nid = props.getProperty("nid");
		  String url = props.getProperty("url");
		  String dbcfile = props.getProperty("dbcfile");
		  String dbuser = props.getProperty("dbuser");
		  String dbpassword = props.getProperty("dbpassword");
		  String dburl = props.getProperty("dburl");

		  String security = props.getProperty("security");
		  // Security defaults to NONE when unset.
		  if (security == null)
		    props.setProperty("security","NONE");

		  // Direct database credentials are copied into the DB_ names only when no dbcfile is
		  // given and all three values are present.
		  if (dbcfile == null && dbuser != null && dbpassword != null && dburl != null)
		    {
		      props.setProperty("DB_USER",dbuser);
		      props.setProperty("DB_PASSWORD",dbpassword);
		      props.setProperty("DB_URL",dburl);
		    }

		  // An empty context is created, and the diagnostic logging set up from props below is
		  // used for all output.
		  WorkflowContext context = new WorkflowContext();

		  Logger logger = MailerUtils.initDiagLogging(context,props);

		  // validating the protocol parameter
		  if (protocol != null)
		    {
		      // imap needs server, account and password. smtp needs only server. Any other
		      // protocol passes this step and is rejected further down.
		      if ("imap".equals(protocol.toLowerCase()))
			{
			  if (server == null || account == null || password == null)
			    success = false;
			}
		      else if ("smtp".equals(protocol.toLowerCase()))
			{
			  if (server == null)
			    success = false;
			}

		      if (success == false)
			{
			  String usage = "The account and server can not be null" + '\n' + MailerUtils.usage();
			  logger.write(logMethod, usage, Logger.ERROR);
			  // Usage errors end the JVM with status 1.
			  System.exit(1);
			}
		    }

		  // validating the nid and url parameters
		  if (protocol == null && nid == null && url == null)
		    {
		      // Without a protocol, an HTTP test needs nid or url, and the process exits when
		      // neither is given.
		      String usage = "The nid or url property should be set for testing the http connection" + '\n' + MailerUtils.usage();
		      logger.write(logMethod, usage, Logger.ERROR);
		      System.exit(1);
		    }

		  // test the host connection
		  if (protocol != null)
		    {
		      // The host connection is tested first, then the IMAP store or SMTP transport for the
		      // chosen protocol.
		      MailerUtils.hostConnectionTest(context, logger, props);

		      // test the message store
		      if ("imap".equals(protocol.toLowerCase()))
			{
			  IMAPUtils.storeTest(context,logger, props);
			}
		      // test the transport connection
		      else if ("smtp".equals(protocol.toLowerCase()))
			{
			  SMTPUtils.transportTest(context,logger, props);
			}
		      else
			{
			  logger.write(logMethod, "Protocol {"+protocol+"} is not known.", Logger.ERROR);
			  String usage = MailerUtils.usage();
			  logger.write(logMethod, usage, Logger.ERROR);
			  System.exit(1);
			}
		      // After the protocol tests, the process exits with status 0 whatever those tests
		      // logged, so the HTTP test is never reached in protocol mode.
		      System.exit(0);
		    }

		  // validating properties for testing http connection
		  if (nid == null && url == null)
		    {
		      String usage = "Properties are not set correctly";
		      logger.write(logMethod, usage, Logger.ERROR);
		      usage = MailerUtils.usage();
		      logger.write(logMethod, usage, Logger.ERROR);
		      System.exit(1);
		    }
		  else
		    {
		      // The JDBC statement cache size defaults to 5 unless it was set before the HTTP
		      // test.
		      props.setProperty("FND_JDBC_STMT_CACHE_SIZE",
				        props.getProperty("FND_JDBC_STMT_CACHE_SIZE","5"));

		      // Reached only without a protocol and with nid or url set. The test runs with the
		      // updated props.
		      HTTPUtils.httpTest(context, logger, props);
		    }
	  }
}
