package oracle.apps.fnd.wf.mailer;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.SendFailedException;
import javax.mail.event.ConnectionEvent;
import javax.mail.event.ConnectionListener;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.ProcessorException;
import oracle.apps.fnd.cp.gsc.SvcComponentProcessor;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventNotWritableException;
import oracle.apps.fnd.wf.bes.QueueHandlerException;
import oracle.apps.fnd.wf.bes.QueueHandlerInvoker;
import oracle.apps.fnd.wf.common.MIMEUtils;
import oracle.apps.fnd.wf.common.NLSContext;
import oracle.apps.fnd.wf.common.NLSContextException;

/**
 * Inbound Processor for WFMLRSVC component.  Provides access to
 * a folder on an inbound mail server.
 */
public abstract class IMAPInboundProcessor extends SvcComponentProcessor {
  /**
   * RCS ID
   */
  public static final String RCS_ID =
    "$Header: IMAPInboundProcessor.java 120.16.12020000.11 2017/11/20 17:18:15 devuser ship $";

  /**
   * Register version
   */
  public static final boolean RCS_ID_RECORD =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

  //
  //  Tokens that are specific to IMAP messages
  //
  private static final String TKN_ERRMSG = "&MAIL_ERROR_MESSAGE";  // Mail Error Message
  private static final String TKN_NID = "&NOTIFICATION"; // Notification ID
  private static final String TKN_FROM = "&FROM"; // User who asked question
  private static final String TKN_QUESTION = "&QUESTION"; // Question
  private static final String TKN_UFROM = "&UFROM"; // Unknown/unsolicited message From
  private static final String TKN_SUBJECT = "&USUBJECT"; // Unknown/unsolicited message Subject
  private static final String TKN_BODY = "&UBODY"; // Unknown/unsolicited message body

  /**
   * Fixed prefix to each method name, to ease debugging.  Normally
   * set to the package & class name.
   */
  private static final String CLASS_PREFIX = IMAPInboundProcessor.class.getName() + ".";

  /**
   * Database select statement to obtain the error message returned for
   * all invalid respones.
   */
  private final String mErrMsgSQL =
    "SELECT text FROM wf_resources WHERE name = 'WFNTF_CANNOT_REPLY' " +
    "AND language = userenv('LANG')";

  /**
   * SQL to get the most recent question text for a notification.
   * In the case when a FYI or Question is reassigned, there may be
   * multiple questions in a notification.
   */
  private final String mQuestionSQL =
    "SELECT user_comment,from_role from wf_comments " +
    "WHERE ACTION = 'QUESTION' " +
    "AND notification_id = :1 " +
    "ORDER BY comment_date desc";

  /**
   * SQL to get the NID of an existing notification.  This will be
   * used as a negative check before processing error or bounce-back
   * messages.  If there is no notification in the database, these
   * messages will be rejected.  Invalid response messages can be
   * rejected based on this condition.
   */
  private final String mNtfSQL =
    "SELECT count(notification_id) count " +
    "FROM wf_notifications " +
    "WHERE notification_id = :1 " +
    "  AND status in ('OPEN', 'CANCELED', 'CLOSED') " +
    "  AND rownum = 1";

  /**
   * SQL to get the NID of an existing notification, If notification is in OPEN status.
   */
  private final String mIsNtfOpenSQL =
    "SELECT count(notification_id) count " +
    "FROM wf_notifications " +
    "WHERE notification_id = :1 " +
    "  AND status = 'OPEN' " +
    "  AND rownum = 1";

  /**
   * PreparedStatement object that checks if a notification exists.
   */
  protected PreparedStatement mStatement;

  /**
   * PreparedStatement object that checks if a notification is in OPEN state.
   * This is used to handle ERROR, UNDELIVERED, UNAVAILABLE.
   */
  protected PreparedStatement mIsNtfOpenStmt;

  /**
   * This is the list of recently ignored messages.  Messages are ignored
   * when there is no pattern matching the subject line and there is no
   * NID value associated with the message.
   * See IgnoreList for description
   */
  protected IgnoreList mIgnoreList;

  /**
   * This is the list of email addresses that have recently sent email
   * to the mailer.  See ReturnedEmailAddressList for description
   */
  protected ReturnedEmailAddressList mReturnedEmailList;

  /**
   * Parser Object that can handle templated, notification response emails
   */
  protected EmailParser mTemplateParser;

  /**
   * Parser Object that can handle direct, notification response emails
   */
  protected EmailParser mDirectParser;

  /**
   * Parser Object that can handle alert response emails
   */
  protected EmailParser mAlertParser;

  /**
   * Parser object the can extract NIDs from a notification subject.
   */
  protected NIDParser mNidParser;

  /**
   * NLS Context and service object
   */
  protected NLSContext mNLSContext;

  /**
   * Value that determines if the mail folder should be expunged when
   * closed.  Expunge will remove all messages marked for deletion.
   * It will not remove other messages.
   */
  protected boolean mExpungeOnClose;

  /**
   * Flag indicating whether the NLS context should be reset.
   */
  protected boolean mResetNls;

  /**
   * Name of the inbox or incoming mail folder located on the inbound
   * mail store of the mail server.
   */
  protected String mInboxName;

  /**
   * Mail folder for keeping messages that were used during the
   * inbound processing.
   */
  String mProcessFolderName;

  /**
   * Flag indicating whether forwarded responses are allowed.
   */
  protected boolean mAllowForwarded;

  /**
   * Mail folder for keeping messages that were processed or will be
   * ignored.
   */
  String mDiscardFolderName;

  /**
   * Value of the NODE_NAME attribute on a wf_resource or to identify
   * a set of mailers to be used to process messages.
   */
  protected String mNodeName;

  /**
   * Message type and name (MESG_TYPE:MESG_NAME) of the template used
   * to warn people if they send email to this mailer.
   */
  protected String mWarningTemplate;
  
  /**
   * Message type and name (MESG_TYPE:MESG_NAME) of the template used
   * to notify responder when a question is answered through MoreInfo Response.
   */
  protected String mMoreInfoAnsweredTemplate;

  /**
   * Number of messages to fetch at a time, from INBOUND_FETCH_SIZE.
   */
  protected int mFetchSize;

  /**
   * Custom mail properties.
   */
  protected Properties mMailProperties;

  /**
   * Lookup value from the configuration file.  Used to find an
   * email address that will be used in the FROM portion of the
   * notification email.
   */
  String mFrom;

  /**
   * Internet Address built from the mFrom address.  This will be used
   * to validate the Internet compliance of this address.
   */
  InternetAddress mFromAddr;

  /**
   * Lookup value from the configuration file.  Used to find an
   * email address that will be used in the REPLY-TO portion of the
   * notification email.
   */
  String mReplyTo;

  /**
   * Internet Address built from the mReplyTo address.  This will be
   * used to validate the Internet compliance of this address.
   */
  InternetAddress mReplyToAddr;

  /**
   * Value of the TEST_ADDRESS parameter, set for debugging purposes.
   */
  String mTestAddress;

  /**
   * This contains an IANA representation of the current NLS_LANGUAGE.
   * This will need to be set to determine the proper encoding of non-ASCII
   * strings.
   */
  protected String mSessionIANA;

  /**
  * Value of property AUTOCLOSE_FYI.
  */
  protected boolean mAutocloseFyi;

  /*
   * Server name for inbound email service
   */
  String mServerName;

  /*
   * Server port for inbound email service
   */
  int mServerPort;

  /*
   * Timeout value to connect to the MAIL server in milliseconds
   */
  int mInTimeout;

  /**
   * Subject line of warning when unsolicited email is received.
   */
  private String mWarningSubject;
  /**
   * Body of warning when unsolicited email is received. Text version.
   */
  private String mWarningBody;
  /**
   * Body of warning when unsolicited email is received. HTML version.
   */
  private String mWarningHTMLBody;

  /**
   * Subject line of warning when a response is sent to closed question.
   */
  private String mMoreInfoAnsweredSubject;
  /**
   * Body of warning when a response is sent to closed question. Text version.
   */
  private String mMoreInfoAnsweredBody;
  /**
   * Body of warning when a response is sent to closed question. HTML version.
   */
  private String mMoreInfoAnsweredHTMLBody;


  /**
   * Fixed date captured when the class is loaded.
   */
  protected static final Date mUIDDate =
    new Date(System.currentTimeMillis());


  /**
   * Boolean indicating if an unsolicited warning should be sent.  If
   * the value is "Y", then warnings will be send.
   */
  protected boolean mSendUnsolicitedWarning;

  /**
   * Persistence of the properties.
   */
  protected Properties parameters;

  /**
   * JDBC Connection, used by subclasses to do direct DB access.
   */
  protected Connection conn;

  /*
   * ConnectionMonitor class
   */
  protected class ConnectionMonitor implements ConnectionListener {
    /**
     * Fixed prefix to each method name, to ease debugging.  Normally
     * set to the package & class name.
     */
    private final String CLASS_PREFIX =
      ConnectionMonitor.class.getName() + ".";
    /**
     * Starts false until an opened event arrives or setConnected is called. Both disconnected and
     * closed events reset it to false.
     */
    private boolean mConnected = false;
    private String mName;

    //
    // Set up an object to listen for connection events.
    //
    ConnectionMonitor(String name) {
      mName = name;
    }

    public void disconnected(ConnectionEvent event) {
      String methodName = CLASS_PREFIX + "disconnected(ConnectionEvent)";
      getLogger().write(methodName,
                        mName + " connection has been disconnected",
                        Logger.STATEMENT);
      mConnected = false;
    }

    public void closed(ConnectionEvent event) {
      String methodName = CLASS_PREFIX + "closed(ConnectionEvent)";
      getLogger().write(methodName,
                        mName + " connection has been closed",
                        Logger.STATEMENT);
      mConnected = false;
    }

    public void opened(ConnectionEvent event) {
      String methodName = CLASS_PREFIX + "opened(ConnectionEvent)";
      getLogger().write(methodName,
                        mName + " connection has been opened",
                        Logger.STATEMENT);
      mConnected = true;
    }

    /**
     * Return flag indicating if connection is valid base on events
     * logged by this listener.
     */
    boolean isConnected() {
      return mConnected;
    }

    /**
     * Set the flag indicating the connection to be valid or not.
     */
    void setConnected(boolean value) {
      mConnected = value;
    }
  }

  /**
   *  Default Constructor.
   */
  public IMAPInboundProcessor() {
  }

  /**
   * Releases the processor resources when the object is finalized.
   */
  protected final void finalize() throws Throwable {
    // release() is also called by stop() and stopError(), so implementations must tolerate being
    // called more than once.
    release();
  }

  /**
   * Expunge Accessor
   */
  final boolean isExpungeOnClose() { return mExpungeOnClose; }

  /**
   * Expunge Mutator
   */
  final void setExpungeOnClose(boolean v) { mExpungeOnClose = v; }

  /**
   * NLS Reset Accessor
   */
  final boolean isResetNls() { return mResetNls; }

  /**
   * NLS Reset Mutator
   */
  final void setResetNls(boolean v) { mResetNls = v; }

  /**
   * Allow Forwarded Responses Accessor
   */
  final boolean isAllowForwarded() { return mAllowForwarded; }

  /**
   * Allow Forwarded Responses Mutator
   */
  final void setAllowForwarded(boolean v) { mAllowForwarded = v; }

  /**
   * Inbox folder name Accessor
   */
  final String getInboxName() { return mInboxName; }

  /**
   * Inbox folder name Mutator
   */
  final void setInboxName(String v) { mInboxName = v; }

  /**
   * Process folder name Accessor
   */
  final String getProcessFolderName() { return mProcessFolderName; }

  /**
   * Process folder name Mutator
   * @param v
   */
  final void setProcessFolderName(String v) { mProcessFolderName = v; }

  /**
   * Discard folder name Accessor
   */
  final String getDiscardFolderName() { return mDiscardFolderName; }

  /**
   * Discard folder name Mutator
   * @param v
   */
  final void setDiscardFolderName(String v) { mDiscardFolderName = v; }

  /**
   * Email Parser Accessor.
   */
  final EmailParser getEmailParser() { return mTemplateParser; }

  /**
   * Email Parser Mutator.
   */
  final void setEmailParser(EmailParser v) { mTemplateParser = v; }

  /**
   * Email Parser Accessor.
   */
  final EmailParser getAltEmailParser() { return mDirectParser; }

  /**
   * Email Parser Mutator.
   */
  final void setAltEmailParser(EmailParser v) { mDirectParser = v; }

  /**
   * Warning Template Accessor.
   * @return String
   */
  final String getWarningTemplate() { return mWarningTemplate; }

  /**
   * getMoreInfoAnsweredTemplate Accessor.
   * @return getMoreInfoAnsweredTemplate
   */
  final String getMoreInfoAnsweredTemplate () { return mMoreInfoAnsweredTemplate; }
  
  
  /**
   * From Address Accessor
   * @return java.lang.String
   */
  final String getFrom() { return mFrom; }

  /**
   * From Address Accessor
   * @return InternetAddress
   */
  final InternetAddress getFromAddr() { return mFromAddr; }

  /**
   * Reply-To Address Accessor
   * @return java.lang.String
   */
  final String getReplyTo() { return mReplyTo; }

  /**
   * Reply-To Address Accessor
   * @return InternetAddress
   */
  final InternetAddress getReplyToAddr() { return mReplyToAddr; }

  /**
   * Test Address Accessor
   * @return String
   */
  final String getTestAddress() { return mTestAddress; }

/**
   * Initialization Routine.
   * @throws oracle.apps.fnd.cp.gsc.ProcessorException
   */
  protected void init() throws ProcessorException {
    String methodName = CLASS_PREFIX +
      "init()";

    // Only this entry point fills mIsLogEnabled. Callers of the three-argument init must set it
    // themselves, because many methods index it by log level.
    if (mIsLogEnabled == null) {
      mIsLogEnabled = getLogger().getLogEnabledState();
    }

    getLogger().write(methodName, "initializing IMAP inbound Processor", Logger.EXCEPTION);

    //
    // Get the various parameters from the parameter list.  These
    // parameters are persisted in the service component configuration
    // framework.
    //
    parameters = getComponent().getParameters();

    //
    // Get a database connection
    //
    conn = getWorkflowContext().getJDBCConnection();

    //
    // Call common init
    //
    init(parameters, conn, getLogger());
  }

/**
   * Initialization Routine. This method allows sub class to switch in 'Test Loggers' without having to concern themselves with has many of
   * the details of the Super class implementation details.
   * @param componentParameters
   * @param dbConnection
   * @param logger
   * @throws oracle.apps.fnd.cp.gsc.ProcessorException
   */
  protected void init(Properties componentParameters, Connection dbConnection, Logger logger) throws ProcessorException {
    String methodName = CLASS_PREFIX +
      "init(Properties parameters, Connection conn)";

    // These parameters are read without defaults. EXPUNGE_ON_CLOSE, RESET_NLS,
    // ALLOW_FORWARDED_RESPONSE, AUTOCLOSE_FYI and SEND_UNSOLICITED_WARNING are dereferenced, so a
    // missing one throws NullPointerException. INBOUND_FETCH_SIZE and the INBOUND_* size and
    // threshold values are parsed, so a missing or non-numeric one throws NumberFormatException.
    // Neither error becomes a ProcessorException. AUTOCLOSE_FYI and SEND_UNSOLICITED_WARNING are
    // compared case-sensitively, so "y" turns them off; the other flags accept either case.
    setLogger(logger);

    //
    // Get the various parameters from the parameter list.  These
    // parameters are persisted in the service component configuration
    // framework.
    //
    this.parameters = componentParameters;

    //
    // Get a database connection
    //
    this.conn = dbConnection;

    //
    // Get flag to indicate if the folder should be expunged on close.
    // A "Y" indicates that it will be done.
    //
    mExpungeOnClose =
      parameters.getProperty("EXPUNGE_ON_CLOSE").equalsIgnoreCase("Y");

    //
    // Get flag to indicate if the NLS context/guard should be reset
    //
    mResetNls =
      parameters.getProperty("RESET_NLS").equalsIgnoreCase("Y");

    //
    // Get the node name and force it to all uppercase.
    //
    mNodeName = parameters.getProperty("NODENAME", "WFMAIL");
    // getNodeName() returns this uppercased value and performTagAction compares it with equals, so
    // a node name taken from a message only matches in uppercase.
    if (mNodeName != null)
      mNodeName = mNodeName.toUpperCase();

    //
    // Get the fetch size
    //
    mFetchSize =
      Integer.parseInt(parameters.getProperty("INBOUND_FETCH_SIZE"));

    //
    // Get the name of the Process folder
    //
    mProcessFolderName = parameters.getProperty("PROCESS");
    getLogger().write(methodName, "Process folder -> " + mProcessFolderName, Logger.EXCEPTION);

    //
    // Get the name of the Discard folder
    //
    mDiscardFolderName = parameters.getProperty("DISCARD");
    getLogger().write(methodName, "Discard Folder -> " + mDiscardFolderName, Logger.EXCEPTION);
    //
    // Get the FROM address.
    //
    mFrom = parameters.getProperty("FROM", "NOFROM");

    //
    // Get the REPLY-TO address.
    //
    mReplyTo = parameters.getProperty("REPLYTO");

    //
    // Get flag to indicate if forwarded messages are allowed
    //
    mAllowForwarded =
      parameters.getProperty("ALLOW_FORWARDED_RESPONSE").equalsIgnoreCase("Y");

    getLogger().write(methodName, "Node Name -> " + mNodeName, Logger.EXCEPTION);

    //
    // Get the template used to warn users that the email address
    // should not be used to send replies to mail notifications.
    //
    mWarningTemplate = parameters.getProperty("WARNING");
    mMoreInfoAnsweredTemplate = parameters.getProperty("MORE_INFO_ANSWERED");
    
    //
    // Create and set the NLS Context object.
    //
    mNLSContext = new NLSContext(mNodeName);

    //
    // Set the context.  This will be used to set/reset NLS specific
    // values for language and territory attached to the current session.
    //
    try {
      // The NLS context must be set up before the session charset, the parsers and the From
      // address below, since all of them use it.
      mNLSContext.init(getLogger().getLog(),
                       getLogger().getUniqueId(),
                       conn, mResetNls);
    } catch(NLSContextException e) {
      getLogger().write(methodName,
                        "Unable to get an instance of NLSContext -> " + e.toString(),
                        Logger.UNEXPECTED);
      throw new ProcessorException("Unable to get an instance of NLSContext -> " + e.toString());
    }

    //
    // Get the IANA encoding
    //
    String nlsCharset = mNLSContext.getSessionCodeset();
    // mSessionIANA must be set before the From address just below, whose personal name is encoded
    // with it.
    mSessionIANA = mNLSContext.mapCharset(nlsCharset, 1);

    //
    // In order to set the FROM and REPLY-TO addresses, we have to
    // set the personal portion of the name using the default
    // encoding.
    //
    mFrom = parameters.getProperty("FROM");
    // mFrom is read again here without the NOFROM default, so a missing FROM parameter reaches
    // getFromAddress as null.
    try {
      mFromAddr = MailerUtils.getFromAddress(mFrom, mReplyTo, mSessionIANA);
    } catch(UnsupportedEncodingException e) {
      getLogger().write(methodName,
                        "Unable to set the personal name {" + mFrom +
                        "} using encoding {" + mSessionIANA + "}",
                        Logger.UNEXPECTED);
      throw new ProcessorException("Unable to set the personal name {" + mFrom +
                        "} using encoding {" + mSessionIANA + "} -> " + e.toString());
    }
    // Read again after the From address was built; mReplyTo already held this value.
    mReplyTo = parameters.getProperty("REPLYTO");
    mTestAddress = parameters.getProperty("TEST_ADDRESS");

    //
    // Get the "Autoclose FYI" setting from properties.
    //
    mAutocloseFyi = parameters.getProperty("AUTOCLOSE_FYI").equals("Y");

    //
    // Determine if warnings should be send to responders that send
    // or reply to application email addresses directly.
    //
    mSendUnsolicitedWarning =
      parameters.getProperty("SEND_UNSOLICITED_WARNING").equals("Y");

    //
    // Instantiate an email parser that can handle alert based
    // conditions.
    //
    mAlertParser = new AlertEmailParser();
    // The alert parser class is fixed and is set up before the configurable parsers below.
    mAlertParser.performInit(conn, mNLSContext, getLogger(), mNodeName);

    //
    // SQL text currently being prepared, kept for error reporting.
    //
    String subjectStr = null;

    //
    // The NID parser tries to setup some expressions to be used when
    // matching strings.  This is not part of the IMAPInboundProcessor
    // initialization so we will handle this exceptions here because
    // the semantics are the same.
    //
    try {
      // NID parser failures of either kind are turned into ProcessorException.
      mNidParser = new NIDParser(mNodeName, getLogger());
    } catch(IOException e) {
      getLogger().write(methodName,
                        "Problem setting up the NID Parser -> " + e.toString(),
                        Logger.UNEXPECTED);
      throw new ProcessorException("Problem setting up the NID Parser -> " + e.toString());
    } catch(MessagingException e) {
      getLogger().write(methodName,
                        "Messaging Exception -> " + e.toString(),
                        Logger.UNEXPECTED);
      throw new ProcessorException("Messaging Exception -> " + e.toString());
    }

    // subjectStr holds the SQL being prepared, so the error message names the statement that
    // failed.
    try {
      //
      // Since there are two unique queries for the notifications
      // table, we will bind the statements to their actual text so
      // we can give a better error message.
      //
      subjectStr = mNtfSQL;
      mStatement = conn.prepareStatement(subjectStr);

      subjectStr = mIsNtfOpenSQL;
      mIsNtfOpenStmt = conn.prepareStatement(subjectStr);

    } catch(SQLException e) {
      getLogger().write(methodName,
                        "Unable to initialize notification status SQL {" + subjectStr + "} -> " + e.toString(),
                        Logger.UNEXPECTED);
      // Either statement may already be prepared when the other fails. Both are closed so that a
      // failed init leaves neither open.
      try {
        if (mStatement != null) {
          mStatement.close();
        }
        if (mIsNtfOpenStmt != null) {
          mIsNtfOpenStmt.close();
        }
      } catch(SQLException ignore) {}
      throw new ProcessorException("Unable to initialize notification status SQL {" + subjectStr + "} -> " + e.toString());
    }

    //
    // Set the values used to setup the ignore list and the returned
    // email list.
    //
    int ignoreSize =
      Integer.parseInt(parameters.getProperty("INBOUND_MAX_IGNORE_SIZE"));

    int returnedEmailSize =
      Integer.parseInt(parameters.getProperty("INBOUND_MAX_RET_EMAIL_SIZE"));

    // This becomes the event threshold used by handleUnsolicited.
    int unsolicitedThreshold =
      Integer.parseInt(parameters.getProperty("INBOUND_UNSOLICITED_THRESHOLD"));

    //
    // Create the ignore list and the returned email list caches.
    //
    mIgnoreList = new IgnoreList(ignoreSize);
    mReturnedEmailList =
      new ReturnedEmailAddressList(returnedEmailSize, unsolicitedThreshold);

    //
    // Setup the email parsers
    //

    try {
      // EMAIL_PARSER names the primary parser class and ALTERNATE_EMAIL_PARSER the other. Both are
      // created with no-arg constructors and initialised before their roles are assigned.
      EmailParser parser =
        (EmailParser) Class.forName(parameters.getProperty("EMAIL_PARSER")).newInstance();
      parser.performInit(conn, mNLSContext, getLogger(), mNodeName);

      EmailParser altParser =
        (EmailParser) Class.forName(parameters.getProperty("ALTERNATE_EMAIL_PARSER")).newInstance();
      altParser.performInit(conn, mNLSContext, getLogger(), mNodeName);

      // The primary's type decides both roles. If it is templated, the alternate becomes the
      // direct parser whatever its class, and the reverse holds for a direct primary.
      if (parser instanceof TemplatedEmailParser) {
        mTemplateParser = parser;
        mDirectParser = altParser;
      } else if (parser instanceof DirectEmailParser) {
        mTemplateParser = altParser;
        mDirectParser = parser;
      } else {
        // A primary parser of any other type aborts init.
        getLogger().write(methodName,
                          "Unable to identify the primary email parser type {" + parser.getClass().getName() + "}",
                          Logger.UNEXPECTED);
        throw new ProcessorException("Unable to identify the primary email parser type {" + parser.getClass().getName() + "}");

      }
    } catch(ClassNotFoundException e) {
      getLogger().write(methodName,
                        "Class not found -> " + e.toString(),
                        Logger.UNEXPECTED);
      throw new ProcessorException("Class not found -> " + e.toString());
    } catch(InstantiationException e) {
      getLogger().write(methodName,
                        "Instantiation Exception -> " + e.toString(),
                        Logger.UNEXPECTED);
      getLogger().write(methodName,
                        "EMAIL_PARSER -> " + parameters.getProperty("EMAIL_PARSER"),
                        Logger.UNEXPECTED);
      throw new ProcessorException("Instantiation Exception -> " + e.toString());
    } catch(IllegalAccessException e) {
      getLogger().write(methodName,
                        "Illegal access -> " + e.toString(),
                        Logger.UNEXPECTED);
      throw new ProcessorException("Illegal access -> " + e.toString());
    }
    //
    // Call sub class for initialization.
    //
    initInbound();
  }

  /**
   * This abstract method allows subclasses to perform their own
   * level of initialization.  It is identical to <code>init()</code>.
   * @throws oracle.apps.fnd.cp.gsc.ProcessorException
   */
  protected abstract void initInbound() throws ProcessorException;

  /**
   * Clean up any resources used during Processor execution.
   */
  protected abstract void release();

  /**
   * Connect to the Inbox and perform any other necessary initializations
   * before reading the first messages.
   * @throws oracle.apps.fnd.cp.gsc.ProcessorException
   */
  protected abstract void open() throws ProcessorException;

  /**
   * Close the Inbox and perform any other necessary cleanup.
   * @throws oracle.apps.fnd.cp.gsc.ProcessorException
   */
  protected abstract void close() throws ProcessorException;

  /**
   * Clear the Inbox and disconnect from the server.
   * @throws oracle.apps.fnd.cp.gsc.ProcessorException
   */
  protected abstract void refresh() throws ProcessorException;

  protected abstract ArrayList<Object> readNewMessages() throws MessagingException, ProcessorException;

  /**
   * This abstract method is used by subclasses to recover.
   * @param e Object
   */
  protected abstract void handleExceptions(Exception e);

  protected abstract void moveMessage(Message msg, String folderName) throws
    ProcessorException ;

  /**
   * Sends an unsolicited email warning to the responder.
   * @param parser
   * @return boolean
   */
  protected abstract boolean sendUnsolicitedEmail(EmailParser parser) throws
    ProcessorException ;

  /**
   * Sends a response to the sender of a "More Info" Answer 
   * @param parser
   * @return boolean
   */
  protected abstract boolean sendMoreInfoAnswered(EmailParser parser) throws
    ProcessorException ;

  /**
   * This method simply signals to the underlying Mailer to retrieve more
   * messages. The BES framework will be calling this so the underlying
   * mailer should determine if there is something to process or not
   * @return Object
   * @throws oracle.apps.fnd.cp.gsc.ProcessorException
   */
  protected Object read() throws ProcessorException {
    String methodName = CLASS_PREFIX +
      "read()";

    // mIsLogEnabled is indexed by log level; index 1 guards the level-1 writes.
    if (mIsLogEnabled[1]) {
      getLogger().write(methodName, "Reading message", Logger.STATEMENT);
    }

    Object o = null;
    try {
      // Only IllegalStateException and MessagingException pass through handleExceptions before
      // being rethrown. Any other runtime exception propagates without that recovery step.
      o = readNewMessages();
      return o;
    }catch (IllegalStateException e) {
      getLogger().write(methodName,
                        "Problem encounted when reading new messages -> " + e.toString(),
                        Logger.ERROR);
      handleExceptions(e);
      throw new ProcessorException("Problem encounted when reading new messages -> " + e.toString());
    } catch(MessagingException e) {
      getLogger().write(methodName,
                        "Problem encounted when reading new messages -> " + e.toString(),
                        Logger.ERROR);
      handleExceptions(e);
      throw new ProcessorException("Problem encounted when reading new messages -> " + e.toString());
    }
  }

  /**
   * This method is called by the underlying processor to shutdown
   * the inbound service.  A graceful shutdown should be performed.
   */
  protected void stop() {
    release();
  }

  /**
   * This method is called by the underlying processor to shutdown
   * the inbound service.  A forced shutdown can be performed.
   */
  protected void stopError() {
    release();
  }

  /**
   * This method will be called by the BES to actually process the
   * message that was read with read.
   * @param obj
   * @throws oracle.apps.fnd.cp.gsc.ProcessorException
   */
  protected abstract void processMessage(Object obj) throws ProcessorException;

  /**
   * Node name attribute from wf_resources.
   */
  final String getNodeName() { return mNodeName; }

  /*
   * Node name attribute from wf_resources.
   */
  final void setNodeName(String nodeName) { mNodeName = nodeName; }

  /**
  * Accessor method for AUTOCLOSE_FYI parameter.
  */
  boolean isAutocloseFyi() {return mAutocloseFyi; }

  /**
  * Mutator method for AUTOCLOSE_FYI parameter.
  */
  void setAutocloseFyi(boolean autocloseFyi) {mAutocloseFyi = autocloseFyi; }

  /**
   * Accessor Method used to determine if unsolicited email warnings
   * should be sent.
   * @return boolean
   */
  boolean isSendUnsolicitedWarning() {return mSendUnsolicitedWarning;}

  /**
   * Mutator Method used to determine if unsolicited email warnings
   * should be sent.
   * @param shouldSend
   */
  void setSendUnsolicitedWarning(boolean shouldSend) {
    mSendUnsolicitedWarning = shouldSend;
  }

  /**
   * IANA character set name used by the JVM.  This is used to convert
   * some ASCII text into IANA format.
   * @return String
   */
  String getSessionIANA() {
    return mSessionIANA;
  }


  /*
  * This method retrieves the 'More Info - Question Answered' message template from 
  * the database along with the question asked by the FROM in the mail from the database.
  */
  protected final void getMoreInfoAnswered(String template, int nid, String langCode) throws SQLException {
    String methodName = CLASS_PREFIX +
      "getMoreInfoAnswered(String, int, String)";

    if (mIsLogEnabled[1]) {
      getLogger().write(methodName, "BEGIN ", Logger.STATEMENT);
    }

    // Uses the workflow connection; this local name hides the conn field.
    Connection conn = getWorkflowContext().getJDBCConnection();
    String questionRecipient = "";
    String errMsg = "";
    String question = "";
    ResultSet rs = null;
    PreparedStatement stmt = null;
    Properties props = new Properties();
    //
    // Get the error message first. The choice of language is
    // based on the current language session variable.
    //
    try {
      // The error text is read first, in the language of the current session.
      stmt = conn.prepareStatement(mErrMsgSQL);
      rs = stmt.executeQuery();

      // With no row the error text stays empty, and &MAIL_ERROR_MESSAGE is replaced by an empty
      // string.
      if(rs.next()) {
        errMsg = rs.getString("text");
      }

      if (rs != null) {
        rs.close();
      }
      if (stmt != null) {
        stmt.close();
      }

      // The first statement and result set are closed before the variables are reused, so only the
      // second pair is left for the finally block.
      stmt = conn.prepareStatement(mQuestionSQL);
      stmt.setInt(1, nid);
      rs = stmt.executeQuery();
      // Rows come newest first, so only the most recent question is used. With no question row,
      // the question and its sender stay empty strings.
      if(rs.next()) {
        question = rs.getString("user_comment");
        questionRecipient = rs.getString("from_role");
      }
    } catch(SQLException e) {
      throw e;
    }
    finally {
      try {
        if (rs != null) {
          rs.close();
        }
        if (stmt != null) {
          stmt.close();
        }

      } catch(SQLException ignore) {}
    }

    String messageType;
    String messageName;
    //
    // Look for a colon that will indicate that a message type
    // and a message name have been supplied.  If not,  assume
    // the WFMAIL:MORE_INFO_ANSWERED
    //
    int colonLocation = template.indexOf(":");
    // A colon at position 0 is not accepted, so ":NAME" or a template with no colon falls back to
    // WFMAIL:MORE_INFO_ANSWERED. Only the first colon splits: "A:B:C" gives type "A" and name
    // "B:C". A null template throws NullPointerException.
    if (colonLocation > 0) {
      messageType = template.substring(0, colonLocation);
      messageName = template.substring(colonLocation + 1);
    } else {
      messageType = "WFMAIL";
      messageName = "MORE_INFO_ANSWERED";
    }

    if (mIsLogEnabled[1]) {
      getLogger().write(methodName,
                        "NID is -> " + nid + " Message Type is -> " + messageType +
                        " and Message Name is -> " + messageName,
                        Logger.STATEMENT);
    }
    //
    // Get the message properties for the template message
    //
    props = MailerUtils.getMessage(conn,
                                   messageType,
                                   messageName);
    mMoreInfoAnsweredSubject = props.getProperty("SUBJECT");
    String body = props.getProperty("TEXT_BODY");
    String htmlBody = props.getProperty("HTML_BODY");

    //
    // Substitute the notification ID into the subject.
    //
    mMoreInfoAnsweredSubject =
        MailerUtils.substituteToken(mMoreInfoAnsweredSubject, TKN_NID, Integer.toString(nid));
    //
    // Substitute the error message, notification ID, the user who
    // asked the question and the question into the bodies.
    //
    mMoreInfoAnsweredBody    =
        MailerUtils.substituteToken(
            MailerUtils.substituteToken(
                MailerUtils.substituteToken(
                    MailerUtils.substituteToken(body, TKN_ERRMSG, errMsg),
                    TKN_NID, Integer.toString(nid)),
                TKN_FROM, questionRecipient),
            TKN_QUESTION, question);

    // Each substitution runs on the output of the previous one, in the order error message, NID,
    // sender, question. Text inserted early is therefore seen by the later replacements. The HTML
    // body uses the same chain as the text body.
    mMoreInfoAnsweredHTMLBody    =
        MailerUtils.substituteToken(
            MailerUtils.substituteToken(
                MailerUtils.substituteToken(
                    MailerUtils.substituteToken(htmlBody, TKN_ERRMSG, errMsg),
                    TKN_NID, Integer.toString(nid)),
                TKN_FROM, questionRecipient),
            TKN_QUESTION, question);

    if (mIsLogEnabled[1]) {
      getLogger().write(methodName, "END ", Logger.STATEMENT);
    }

  }

  /**
   * Prepare the values needed to generate a warning email message.
   * @param template String containing the message type and message
   * name of the message to be used as a template for the warning
   * email.  It is in the form MESG_TYPE:MESG_NAME
   * @param from String containing the sender of the email that is
   * being processed.
   * @param subject String containing the SUBJECT value collected from
   * the email that is being processed.
   * @param body String containing the textual representation of the email being
   * processed.
   * @throws SQLException
   */
  protected final void getWarning(String template,
                                  String from,
                                  String subject,
                                  String body) throws SQLException {
    String methodName = CLASS_PREFIX +
      "getWarning(String, String, String, String)";

    //
    // Get a database connection
    //
    Connection conn = getWorkflowContext().getJDBCConnection();

    String messageType = "";
    String messageName = "";
    Properties props = new Properties();

    //
    // Look for a colon that will indicate that a message type
    // and a message name have been supplied.  If not,  assume
    // the WFMAIL:WARNING
    //
    int colonLocation = template.indexOf(":");
    // Same split rule as in getMoreInfoAnswered, with WFMAIL:WARNING as the fallback.
    if (colonLocation > 0) {
      messageType = template.substring(0, colonLocation);
      messageName = template.substring(colonLocation + 1);
    } else {
      messageType = "WFMAIL";
      messageName = "WARNING";
    }

    if (mIsLogEnabled[1]) {
    //
    // Debug statement
    //
    getLogger().write(methodName,
                      "Message Type is -> " + messageType +
                      " and Message name is -> " + messageName,
                      Logger.STATEMENT);
    }

    //
    // Get the message properties for the warning message
    //
    props = MailerUtils.getMessage(conn,
                                   messageType,
                                   messageName);

    mWarningSubject = props.getProperty("SUBJECT");
    String warningBody = props.getProperty("TEXT_BODY");
    String warningHtmlBody = props.getProperty("HTML_BODY");

    //
    // Substitute the sender, the subject and the body of the
    // email that was rejected.
    //
    warningBody =
        MailerUtils.substituteToken(warningBody, TKN_UFROM, from);
    warningBody =
        MailerUtils.substituteToken(warningBody, TKN_SUBJECT, subject);
    warningBody =
      MailerUtils.substituteToken(warningBody, TKN_BODY, body);

    warningHtmlBody =
      MailerUtils.substituteToken(warningHtmlBody, TKN_UFROM, from);
    warningHtmlBody =
      MailerUtils.substituteToken(warningHtmlBody, TKN_SUBJECT, subject);
    warningHtmlBody =
      MailerUtils.substituteToken(warningHtmlBody, TKN_BODY, body);

    //
    // Set the values used by the subclass to send the warning email.
    // They will need to get reset to null to insure that a replayed
    // message doesn't include this information.
    //
    mWarningBody = warningBody;
    // Subject and bodies stay in fields until the subclass sends them. handleUnsolicited clears
    // them afterwards.
    mWarningHTMLBody = warningHtmlBody;
  }

  /**
   * Method for determining if the invalid email should receive a warning
   * based on the current state of the attached notification. If a
   * Notification cannot be found for the supplied NID it means the message
   * was not sent by a Workflow engine or the engine is using another
   * database.
   * @param notificationId int
   * @return boolean
   * @throws SQLException
   */
  protected final boolean shouldReceiveNotification(int notificationId) throws SQLException {
    //
    // If the value is less than 1, assume bogus NID
    //
    if (notificationId < 1) {
      // NIDs below 1 return false without a query, so 0 and negative values never reach the
      // database.
      return false;
    }

    ResultSet rs = null;
    int count = 0;

    try {
      // mStatement is prepared once in init and reused for every call, so calling this before init
      // throws NullPointerException. clearParameters drops the NID bound by the previous call.
      mStatement.clearParameters();
      mStatement.setInt(1, notificationId);
      rs = mStatement.executeQuery();
      // The query ends with rownum = 1, so count is only ever 0 or 1. OPEN, CANCELED and CLOSED
      // notifications all count as existing.
      if (rs.next()) {
        count = rs.getInt("count");
      }
    } catch(SQLException e) {
      throw e;
    } finally {
      try {
        if (rs != null) {
          rs.close();
        }
      } catch(SQLException ignore) {}
    }

    //
    // If no notification exists, no warning is sent.
    //
    if (count == 0) {
      return false;
    }

    return true;
    }

  /**
   * Method for determining if the notification is in OPEN status.
   * @param notificationId int
   * @return boolean
   * @throws SQLException
   */
  protected final boolean isNotificationOpen(int notificationId) throws SQLException {
    //
    // If the value is less than 1, assume bogus NID
    //
    if (notificationId < 1) {
      return false;
    }

    ResultSet rs = null;
    int count = 0;

    try {
      // The statement is shared across calls in the same way as in shouldReceiveNotification. Only
      // status OPEN counts here, so a CLOSED notification exists but is not open.
      mIsNtfOpenStmt.clearParameters();
      mIsNtfOpenStmt.setInt(1, notificationId);
      rs = mIsNtfOpenStmt.executeQuery();
      if (rs.next()) {
        count = rs.getInt("count");
      }
    } catch(SQLException e) {
      throw e;
    } finally {
      try {
        if (rs != null) {
          rs.close();
        }
      } catch(SQLException ignore) {}
    }

    //
    // If no open notification exists, the notification is not open.
    //
    if (count == 0) {
      return false;
    }

    return true;
  }

  /**
   * This accessor is used with the derived class to assist in
   * sending warning emails.
   */
  protected final String getWarningSubject() {
    return mWarningSubject;
  }

  /**
   * This mutator is used with the derived class to assist in
   * sending warning emails.  This should be reset to null
   * after every email.
   * @param s
   */
  protected final void setWarningSubject(String s) {
    mWarningSubject = s;
  }

  /**
   * This accessor is used with the derived class to assist in
   * sending warning emails.
   * @return String
   */
  protected final String getWarningBody() {
    return mWarningBody;
  }

  /**
   * This mutator is used with the derived class to assist in
   * sending warning emails.  This should be reset to null
   * after every email.
   * @param s
   */
  protected final void setWarningBody(String s) {
    mWarningBody = s;
  }

  /**
   * This accessor is used with the derived class to assist in
   * sending warning emails.
   * @return String
   */
  protected final String getWarningHtmlBody() {
    return mWarningHTMLBody;
  }

  /**
   * This mutator is used with the derived class to assist in
   * sending warning emails.  This should be reset to null
   * after every email.
   * @param s
   */
  protected final void setWarningHtmlBody(String s) {
    mWarningHTMLBody = s;
  }

  /**
   * This accessor is used with the derived class to assist in
   * sending MoreInfoAnswered emails.
   * @return String
   */
  protected final String getMoreInfoAnsweredSubject() {
    return mMoreInfoAnsweredSubject;
  }

  /**
   * This mutator is used with the derived class to assist in
   * sending MoreInfoAnswered emails.  This should be reset to null
   * after every email.
   * @param s
   */
  protected final void setMoreInfoAnsweredSubject(String s) {
    mMoreInfoAnsweredSubject = s;
  }

  /**
   * This accessor is used with the derived class to assist in
   * sending MoreInfoAnswered emails.
   * @return String
   */
  protected final String getMoreInfoAnsweredBody() {
    return mMoreInfoAnsweredBody;
  }

  /**
   * This mutator is used with the derived class to assist in
   * sending MoreInfoAnswered emails.  This should be reset to null
   * after every email.
   * @param s
   */
  protected final void setMoreInfoAnsweredBody(String s) {
    mMoreInfoAnsweredBody = s;
  }

  /**
   * This accessor is used with the derived class to assist in
   * sending MoreInfoAnswered emails.
   * @return String
   */
  protected final String getMoreInfoAnsweredHtmlBody() {
    return mMoreInfoAnsweredHTMLBody;
  }

  /**
   * This mutator is used with the derived class to assist in
   * sending MoreInfoAnswered emails.  This should be reset to null
   * after every email.
   * @param s
   */
  protected final void setMoreInfoAnsweredHtmlBody(String s) {
    mMoreInfoAnsweredHTMLBody = s;
  }


  /**
   * Common method for performing the actions associated with a
   * recognized subject line pattern
   * @param nodeName String
   * @param pattern String
   * @param nid int
   * @param context Connection
   * @param parse int
   * @param uid String
   * @param msg MimeMessage
   * @param user String
   * @throws oracle.apps.fnd.cp.gsc.ProcessorException
   * @throws javax.mail.MessagingException
   */
  protected void performTagAction(String nodeName,
                                  String pattern,
                                  int nid,
                                  Connection context,
                                  int parse,
                                  String uid,
                                  MimeMessage msg,
                                  String user) throws ProcessorException, MessagingException {

    String methodName = CLASS_PREFIX +
      "performTagAction(String,String,int,Connection,int,String,MimeMessage,String)";

    // Folder.setFlags takes an array, so the single message is wrapped for the SEEN update below.
    Message[] msgs = new Message[1];
    msgs[0] = msg;

    //
    // Make sure this email was not intended for another mailer.
    // Do not process it.
    //
    if ((nodeName == null) ||
        (getNodeName().equals(nodeName))) {

      // Reached only when the message names no node or names this mailer's node. getNodeName() is
      // uppercase and is compared with equals. Whatever the pattern, including IGNORE and any
      // value not matched below, the message ends in the discard folder unless an exception is
      // thrown first. pattern must not be null.
      if (pattern.equals("ERROR")) {
        //
        // Debug output
        //
        if (mIsLogEnabled[4]) {
        getLogger().write(methodName,
                          "Action Pattern ERROR {NID=" + nid + ", NODENAME=" + nodeName + ", VERSION=" + parse + "}",
                          Logger.EXCEPTION);
                          }

        // The lock is taken before the OPEN check, so both the check and the status update run
        // after the lock is granted. If the lock cannot be taken, the ProcessorException skips the
        // move to the discard folder.
        try {
          //
          // Lock the notification for write then mark it as ERROR
          //
          if (!Mailer.lockNotification(context, nid)) {
            getLogger().write(methodName,
                              "Unable to grab lock for notification " + nid,
                              Logger.EXCEPTION);
            // Throwing here leaves the message out of the discard folder, and no status is
            // changed.
            throw new ProcessorException("Unable to grab lock for notification " + nid);
          }
          if (isNotificationOpen(nid)) {
            if (mIsLogEnabled[4]) {
              getLogger().write(methodName,
                "Updating notification {" + nid + "} status {ERROR} {WFRSPPR_BOUNCE} {}",
                Logger.EXCEPTION);
            }
            // ERROR and UNAVAIL both record WFRSPPR_BOUNCE with an empty token string. Every
            // status update passes the AUTOCLOSE_FYI setting through.
            Mailer.updateNotificationStatus(context,
              nid,
              "ERROR",
              isAutocloseFyi(),
              "WFRSPPR_BOUNCE",
              "");
          } else {
            if (mIsLogEnabled[4]) {
              getLogger().write(methodName,
                "Notification {NID=" + nid + "} is not open. Ignoring ERROR action",
                Logger.EXCEPTION);
            }
          }
        } catch(SQLException e) {
          // Error code 1403 is handled as the notification not existing, as the log text below
          // says. It is logged and swallowed, and the message still goes on to the discard folder.
          // Any other SQL error throws before the move, so the move is skipped.
          if (e.getErrorCode() != 1403) {
            getLogger().write(methodName,
                              "Unable to update notification {" + nid + "} to ERROR ->" + e.toString(),
                              Logger.UNEXPECTED);
            throw new ProcessorException("Unable to update notification {" + nid + "} to ERROR ->" + e.toString());
          } else {
            if (mIsLogEnabled[4]) {
             getLogger().write(methodName,
                               "Notification {NID=" + nid + "} does not exist. Ignoring ERROR action",
                               Logger.EXCEPTION);
            }
          }
        } // end catch
      } // end ERROR
      else if (pattern.equals("UNDELVRD")) {
        //
        // Debug output
        //
        if (mIsLogEnabled[4]) {
          getLogger().write(methodName,
                            "Action Pattern UNDELVRD {NID=" + nid + ", NODENAME=" + nodeName + ", VERSION=" + parse + "}",
                            Logger.EXCEPTION);
        }

        try {
          //
          // Lock the notification for write then mark it as FAILED
          //
          if (!Mailer.lockNotification(context, nid)) {
            getLogger().write(methodName,
                              "Unable to grab lock for notification " + nid,
                              Logger.EXCEPTION);
            throw new ProcessorException("Unable to grab lock for notification " + nid);
          }
          if (isNotificationOpen(nid)) {
            if (mIsLogEnabled[4]) {
              getLogger().write(methodName,
                "Updating notification {" + nid + "} status {FAILED} {WFMLRSND_FAILED_DELIVERY} {" + String.valueOf(nid) + ":" + user + "}",
                Logger.EXCEPTION);
            }
            // UNDELVRD is the only action that passes a token string, built as NID, colon and
            // user. For example, NID 42 and user SYSADMIN give "42:SYSADMIN".
            Mailer.updateNotificationStatus(context,
              nid,
              "FAILED",
              isAutocloseFyi(),
              "WFMLRSND_FAILED_DELIVERY",
              String.valueOf(nid) + ":" + user);
          } else {
            if (mIsLogEnabled[4]) {
                getLogger().write(methodName,
                                  "Notification {NID=" + nid + "} is not open. Ignoring UNDELVRD action",
                                  Logger.EXCEPTION);
            }
          }
        } catch(SQLException e) {
          if (e.getErrorCode() != 1403) {
            getLogger().write(methodName,
                              "Unable to update notification {" + nid + "} to FAILED ->" + e.toString(),
                              Logger.UNEXPECTED);
            throw new ProcessorException("Unable to update notification {" + nid + "} to FAILED ->" + e.toString());
          } else {
           if (mIsLogEnabled[4]) {
             getLogger().write(methodName, "Notification {NID=" + nid + "} does not exist. Ignoring UNDELVRD action", Logger.EXCEPTION);
            }
          }
        } // end catch
      } // end UNDELVRD
      else if (pattern.equals("UNAVAIL")) {
        //
        // Debug output
        //
        if (mIsLogEnabled[4]) {
          getLogger().write(methodName,
                            "Action Pattern UNAVAILABLE {NID=" + nid + ", NODENAME=" + nodeName + ", VERSION=" + parse + "}",
                            Logger.EXCEPTION);
        }

        try {
          //
          // Lock the notification for write then mark it as UNAVAIL
          //
          if (!Mailer.lockNotification(context, nid)) {
            getLogger().write(methodName,
                              "Unable to grab lock for notification " + nid,
                              Logger.EXCEPTION);
            throw new ProcessorException("Unable to grab lock for notification " + nid);
          }
          if (isNotificationOpen(nid)) {
            if (mIsLogEnabled[4]) {
              getLogger().write(methodName,
                "Updating notification {" + nid + "} status {UNAVAIL} {WFRSPPR_BOUNCE} {}",
                Logger.EXCEPTION);
            }
            Mailer.updateNotificationStatus(context,
              nid,
              "UNAVAIL",
              isAutocloseFyi(),
              "WFRSPPR_BOUNCE",
              "");
          } else {
              if (mIsLogEnabled[4]) {
                getLogger().write(methodName,
                                  "Notification {NID=" + nid + "} is not open. Ignoring UNAVAIL action",
                                  Logger.EXCEPTION);
              }
          }
        } catch(SQLException e) {
          if (e.getErrorCode() != 1403) {
            getLogger().write(methodName,
                              "Unable to update notification {" + nid + "} to UNAVAIL ->" + e.toString(),
                              Logger.UNEXPECTED);
            throw new ProcessorException("Unable to update notification {" + nid + "} to UNAVAIL ->" + e.toString());
          } else {
            if (mIsLogEnabled[4]) {
             getLogger().write(methodName,
                               "Notification {NID=" + nid + "} does not exist. Ignoring UNAVAIL action",
                               Logger.EXCEPTION);
            }
          }
        } // end catch
      } // end UNAVAIL
      else if (pattern.equals("IGNORE")) {
        //
        // Debug output
        //
        if (mIsLogEnabled[4]) {
          getLogger().write(methodName,
                            "Action Pattern IGNORE {NID=" + nid + ", NODENAME=" + nodeName + ", VERSION=" + parse + "}",
                            Logger.EXCEPTION);
        }
      }

      //
      // Move the message to the discard folder.  Show the
      // message that was published but only in debug mode.
      //
      if (mIsLogEnabled[1]) {
        getLogger().write(methodName,
                          "Pattern match {" + pattern + "}. Moving UID {" + uid +
                          "} to " + mDiscardFolderName,
                          Logger.STATEMENT);
      }

      //
      // Move the message to the discard folder
      //
      moveMessage(msg, mDiscardFolderName);
    }     // otherwise the message is for another NODENAME
    else {
      if (mIsLogEnabled[4]) {
        getLogger().write(methodName,
                          "Pattern match {" + pattern + "} but the message NID=" + nid + " is for another mailer " +
                          "with NODENAME=" + nodeName + ", VERSION=" + parse,
                          Logger.EXCEPTION);
      }

      //
      // Attempt to add the current message to the ignore list.  If it
      // is already known, we will leave it alone.  If this cannot be
      // added, we will log the condition when it is encountered.
      //
      if (!mIgnoreList.add(getNodeName(), uid)) {
        // A failed add is only logged. Processing goes on, and the SEEN flag below is still
        // changed.
        getLogger().write(methodName,
                          "Pattern match {" + pattern + "} but the message NID=" + nid + " is for another mailer " +
                          "with NODENAME=" + nodeName + ", VERSION=" + parse +
                          ". Encountered a problem when adding it to the ignore list. " +
                          "Check the inbox for invalid response emails.",
                          Logger.ERROR);
      }

      //
      // Set the message state to reviewed.  This will allow us to skip
      // over the message the next time around.
      //
      try {
        // The false argument clears the SEEN flag rather than setting it, so the message is left
        // unread in the folder. Any failure here is logged and rethrown unchanged.
        msg.getFolder().setFlags(msgs,
                                 new Flags(Flags.Flag.SEEN),
                                 false);
      } catch(MessagingException e) {
        getLogger().write(methodName,
                          "Unable to set the SEEN flag on message {" + uid + "} -> " + e.toString(),
                          Logger.UNEXPECTED);
        throw e;
      }
    }   // end else
  }

  /**
   * This method will be called by routines that handle mail bomb
   * protection by warning the sender they are not to send mail to
   * this application directly.
   * @param e
   * @return boolean
   * @throws oracle.apps.fnd.cp.gsc.ProcessorException
   */
  protected boolean handleUnsolicited(EmailParser e) throws ProcessorException {
    String methodName = CLASS_PREFIX +
      "handleUnsolicited(EmailParser)";

    Connection context = getWorkflowContext().getJDBCConnection();
    String content = e.getTextContent();
    Message msg = e.getMessage();
    String subject = null;
    int nid = e.getNid();
    String territoryCode = null;

    try {
      Address fromAddrs[] = null;
      try {
        // A malformed From header is only logged. fromAddrs stays null, and the email is then
        // treated as handled.
        fromAddrs = msg.getFrom();
      } catch (AddressException aex) {
          getLogger().write(methodName,
                            "Problem getting From value -> " + aex.toString(),
                            Logger.UNEXPECTED);
      }

      subject = msg.getSubject();
      String fromAddr = null;

      //
      // If we get here, we know that the from value should not be
      // null.  If it is then the administrator needs to allow
      // forwarded messages for this particular folder.  See the
      // ALLOW_FORWARDED_RESPONSE attribute.
      //
      if (fromAddrs == null) {
        if (mIsLogEnabled[4]) {
          getLogger().write(methodName, "Unsolicited email does not contain FROM. Not processing any further", Logger.EXCEPTION);
        }
        // Returning true reports the email as handled even though no warning is sent and nothing
        // is counted.
        return true;
      } else {
        // Only the first From address is counted and warned.
        fromAddr = fromAddrs[0].toString();
      }

      //
      // Add the sender to the Unsolicited email list.
      //
      int hitCount =
        mReturnedEmailList.add(fromAddr);

      //
      // Has the email been seen before?  If so we will raise a BES
      // event only when the threshold value has been reached.
      //
      if (hitCount == mReturnedEmailList.getEventThreshold()) {
        //
        // Get an instance of BusinessEvent
        //
        String eventName = "oracle.apps.wf.mailer.unsolicited";
        // The event is raised only when the count equals the threshold exactly, so one sender
        // yields a single event per count run, not one per email. This path returns without
        // sending any warning.
        if (mIsLogEnabled[4]) {
        getLogger().write(methodName,
                          "Unsolicited email from {" + fromAddr + "} has reached the threshold {" + hitCount + "}. Raising " +
                          "Business event {" + eventName + "}",
                          Logger.EXCEPTION);
        }
        BusinessEvent be = new BusinessEvent(eventName, fromAddr);
        String name = null;
        String value = null;

        try {
          // The event data is the unsolicited email's text content. The sender, subject, hit count
          // and threshold go in properties.
          be.setData(e.getTextContent());
          be.setCorrelationId(be.getName());


          name = "WF_FROM_ADDRESS";
          value = fromAddr;
          be.setStringProperty(name, fromAddr);

          name = "WF_SUBJECT";
          value = subject;
          be.setStringProperty(name, subject);

          name = "WF_HIT_COUNT";
          value = String.valueOf(hitCount);
          be.setIntProperty(name, hitCount);

          name = "WF_EVENT_THRESHOLD";
          value = String.valueOf(mReturnedEmailList.getEventThreshold());
          be.setIntProperty(name, mReturnedEmailList.getEventThreshold());
        } catch(BusinessEventNotWritableException exc) {
          getLogger().write(methodName,
                            "Problem setting event property {" + name + ", " + value + "} -> " + exc.toString(),
                            Logger.UNEXPECTED);
          throw new ProcessorException("Problem setting event property {" + name + ", " + value + "} -> " + exc.toString());
        }
        raiseEvent(be);
        return true;
      } else {
        // Reached only when the count is not exactly the threshold. Any second or later email from
        // the same sender ends here, with no warning and no event. With a threshold of 3: hit 1
        // may get a warning, hit 2 is dropped, hit 3 raises the event, and hits 4 and up are
        // dropped. With a threshold of 1, the first hit raises the event, so no warning is ever
        // sent.
        if (hitCount > 1) {
          //
          // If we exceeded some threshold, don't send a warning email
          // and don't raise another BES event.
          //
          if (mIsLogEnabled[1]) {
            getLogger().write(methodName,
                              "Unsolicited email from {" + fromAddr + "} has exceeded the threshold {" + hitCount + "}.",
                              Logger.STATEMENT);
          }
          return true;
        }

        //
        // If we get this, then this is the first time the FROM email
        // has been seen.  Check the configuration property to
        // determine if a warning should be sent.
        //
        if (!isSendUnsolicitedWarning()) {
          //
          // Debug output
          //
          if (mIsLogEnabled[1]) {
            getLogger().write(methodName,
                              "Unsolicited email received from {" +
                              fromAddr + "}. Mailer configuration does not require warning to be sent.",
                              Logger.STATEMENT);
          }
          return true;
        }
      }

      if (mIsLogEnabled[1]) {
        getLogger().write(methodName, "Checking language", Logger.STATEMENT);
      }

      String contentType = e.getContentType();
      String charset = null;

      charset = MIMEUtils.getEncoding(contentType);
      String mimeType = MIMEUtils.getBaseType(contentType);

      String nlsLang = null;
      // A positive NID marks a templated response, and the parser's responder language is used. No
      // territory is looked up on this path, so a known language is paired with the session
      // territory below.
      if(nid > 0) { // templated email
        nlsLang = e.getResponderLanguage();
      } else {  // check the Content-Language header, then the database
        String responderLang[] = msg.getHeader("Content-Language");
        // Only the first Content-Language header value is mapped.
        if(responderLang!=null && responderLang[0]!=null) {

          nlsLang = mNLSContext.mapLanguage(responderLang[0],
                                            4);
          if (mIsLogEnabled[1]) {
            getLogger().write(methodName, "Content-Language found in MIME source->"+responderLang[0] + " Mapped To ->"+nlsLang, Logger.STATEMENT);
          }

        }

        // The database lookup by sender address is the only path that sets territoryCode.
        if(nlsLang==null) {
          if (mIsLogEnabled[1]) {
            getLogger().write(methodName, "Content-Language NOT found in MIME source , Checking in database based on email Addr ->"+fromAddr, Logger.STATEMENT );
          }
          nlsLang = e.getLangBasedOnEmail(context,fromAddr);
          territoryCode = e.getTerritoryBasedOnEmail();
          if (mIsLogEnabled[1]) {
            getLogger().write(methodName, "Returned language ->"+nlsLang + ", Territory->"+territoryCode,Logger.STATEMENT );
          }
        }

      }



      //
      // Set the NLSContext based on the language and territory found.
      //
      if (mIsLogEnabled[1]) {
      getLogger().write(methodName,
                        "nlsLang -> " + nlsLang,
                        Logger.STATEMENT);
      }
      // Fallback order: the language with the looked-up territory, then the language with the
      // session territory, then the content charset. If that step throws NLSContextException,
      // AMERICAN/AMERICA is tried, and only a failure of that last attempt stops processing.
      try {
        //
        // Use the language and territory if known, else the language
        // with the session territory, else set based on Encoding.
        //
        if (nlsLang != null && territoryCode != null) {
          mNLSContext. setLocalContext(context, nlsLang, territoryCode);
        }
        else if (nlsLang != null) {
          mNLSContext.setLocalContext(context, nlsLang,
                                      mNLSContext.getSessionTerritory());
        }else {
          if (mIsLogEnabled[1]) {
            getLogger().write(methodName,
                              "Trying to set NLSContext based on Encoding-> " + charset,
                              Logger.STATEMENT);

          }
          mNLSContext.setLocalContextforEncoding(context, charset);
        }
      } catch(NLSContextException exc) {
        //
        // Our last resort is to set the language and territory
        // to AMERICAN and AMERICA.
        //
        try {
          mNLSContext.setLocalContext(context,
                                      "AMERICAN",
                                      "AMERICA");
        } catch(NLSContextException e1) {
          getLogger().write(methodName,
                            "Unable to set the NLS Context -> " + e1.toString(),
                            Logger.UNEXPECTED);
          throw new ProcessorException("Unable to set the NLS Context -> " + e1.toString());
        }
      }

      //
      // Get the message properties for the warning message to be
      // sent based on the current language and territory.
      //
      getWarning(getWarningTemplate(),
                 fromAddr,
                 subject,
                 content);

      //
      // Switch back to the original NLS context before sending the
      // message.
      //
      mNLSContext.restoreContext(context);

      // The warning text was fetched under the responder's language and territory and the session
      // context was then restored, so the send runs in the original context. The subclass result
      // is returned as is.
      return sendUnsolicitedEmail(e);
    } catch(SendFailedException sfe) {
      // This catch must stay ahead of the MessagingException catch because SendFailedException is
      // its subclass; placed after it, it would not compile. A failed send returns false and skips
      // handleExceptions, unlike other messaging failures.
      getLogger().write(methodName,
                        "Failed to send unsolicited warning to {" +
                        Mailer.formatAddresses(sfe.getInvalidAddresses()) + ", " +
                        Mailer.formatAddresses(sfe.getValidSentAddresses()) + ", " +
                        Mailer.formatAddresses(sfe.getValidUnsentAddresses()) +
                        "} -> " + sfe.getMessage(),
                        Logger.ERROR);
      //
      // The warning could not be sent; report the failure to the caller.
      //
      return false;
    } catch(MessagingException mex) {
      getLogger().write(methodName,
                        "Problem encounted when handling an unsolicited email -> " + mex.getMessage(),
                        Logger.ERROR);
      handleExceptions(mex);
      throw new ProcessorException("Problem encounted when handling an unsolicited email -> " + mex.getMessage());
    } catch(SQLException sqle) {
      getLogger().write(methodName,
                        "Problem preparing response to an unsolicited message -> " + sqle.toString(),
                        Logger.ERROR);
      throw new ProcessorException("Problem preparing response to an unsolicited message -> " + sqle.toString());
    } catch(NLSContextException e1) {
      getLogger().write(methodName,
                        "NLSContextException -> " + e1.toString(),
                        Logger.ERROR);
      // This NLSContextException comes from outside the guarded block above, which handles its
      // own. It is reported as a failed warning (false), not as an exception.
      return false;
    } finally {
      // Runs on every exit, including the early returns and the exceptions, so warning text built
      // for one sender is never carried into the next message.
      setWarningSubject(null);
      setWarningBody(null);
      setWarningHtmlBody(null);
    }
  }

  /**
   * This method will be called to publish the internal business
   * event used to populate the queue table.
   * @param e
   * @throws oracle.apps.fnd.cp.gsc.ProcessorException
   */
  protected void raiseEvent(BusinessEvent e) throws ProcessorException {
    String methodName = CLASS_PREFIX +
      "raiseEvent(BusinessEvent)";

    QueueHandlerInvoker qhi = getQueueHandlerInvoker();

    // Without an invoker nothing can be enqueued, so the event is rejected with
    // ProcessorException.
    if (qhi == null) {
      getLogger().write(methodName,
                        "Queue Handler Invoker is NULL",
                        Logger.UNEXPECTED);
      throw new ProcessorException("Queue Handler Invoker is NULL");
    }
    try {
      qhi.enqueue(e);
    } catch(QueueHandlerException exc) {
      getLogger().write(methodName,
                        "Problem enqueuing message -> " + exc.toString(),
                        Logger.UNEXPECTED);
      throw new ProcessorException("Problem enqueuing message -> " + exc.toString());
    }
  }

  /**
   * This routine is called to raise an error business event for a
   * rejected notification mail.
   * @param emailParser
   * @param e
   * @throws oracle.apps.fnd.cp.gsc.ProcessorException
   */
  void sendError(EmailParser emailParser,
                 Exception e) throws ProcessorException {
    String methodName = CLASS_PREFIX +
      "sendError(EmailParser, ResponseException)";

    if (mIsLogEnabled[4]) {
      getLogger().write(methodName,
                        "Sending error event for NOTIFICATION_ID=" +
                        emailParser.getNid(),
                        Logger.EXCEPTION);
    }
    //
    // Get the XML representation of the invalid email message or the
    // text for multipart/alternative messages.
    StringBuffer payload = emailParser.getContent();

    String callbackEvent = Mailer.WF_NTF_RECEIVE_ERROR;
    // The key has day resolution in the default locale's medium date format. Two errors for one
    // NID on the same day therefore produce the same key string.
    String key = DateFormat.getDateInstance(DateFormat.MEDIUM).
      format(new java.util.Date());
    // Yields "<date>-<NID>". A zero or negative NID is used as is.
    String correlationId = key + "-" + Integer.toString(emailParser.getNid());
    BusinessEvent be = new BusinessEvent(callbackEvent, correlationId);

    // With no parsed content nothing is raised, and the error is left only in the log.
    if (payload != null) {
      String name = null;
      String value = null;

      try {
        // name and value track the property being written, so a failure reports which one it was.
        name = "NID";
        value = String.valueOf(emailParser.getNid());
        be.setStringProperty(name, value);

        name = "ERROR_MESSAGE";
        value = e.toString();
        be.setStringProperty(name, value);

        // The full stack trace of the cause travels as a string property alongside its toString
        // text.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        StringBuffer sb = null;
        e.printStackTrace(pw);
        sb = sw.getBuffer();

        name = "ERROR_STACK";
        value = sb.toString();
        be.setStringProperty(name, value);
        be.setData(payload.toString());
        be.setCorrelationId(callbackEvent);
      } catch(BusinessEventNotWritableException exc) {
        getLogger().write(methodName,
                          "Problem setting event property {" + name + ", " + value + "} -> " + exc.toString(),
                          Logger.UNEXPECTED);
        throw new ProcessorException("Problem setting event property {" + name + ", " + value + "} -> " + exc.toString());
      }
      // getContent() is called a second time here only to log it at debug level.
      if (mIsLogEnabled[1]) {
        getLogger().write(methodName,
                          emailParser.getContent().toString(),
                          Logger.STATEMENT);
      }
      raiseEvent(be);
    } else {
      //
      // This value should not be NULL at this point
      //
      getLogger().write(methodName,
                        "Parsed message content is NULL",
                        Logger.UNEXPECTED);
    }
  }

  /**
   * This routine is called to enqueue a message.
   * @param emailParser
   * @throws oracle.apps.fnd.cp.gsc.ProcessorException
   */
  void putMessage(EmailParser emailParser) throws ProcessorException {
    String methodName = CLASS_PREFIX +
      "putMessage(EmailParser)";

    //
    // Get the XML representation of the email message or the
    // text for multipart/alternative messages.
    //
    StringBuffer payload = null;

    //
    // Get a unique key for the message.
    // Use something different when a nid is available
    //
    String correlationId = null;
    int nid = emailParser.getNid();
    // A positive NID keys the event by the NID alone, so every response to one notification uses
    // the same key. Otherwise the parser's id string is used.
    if (nid > 0) {
      correlationId = Integer.toString(nid);
    } else {
      correlationId = emailParser.getIdString();
    }
    //
    // Get the XML representation of the email message or the
    // text for multipart/alternative messages.
    //
    payload = emailParser.getContent();

    //
    // Get an instance of BusinessEvent
    //
    String eventName = emailParser.getCallbackEvent();
    BusinessEvent be = new BusinessEvent(eventName, correlationId);

    if (payload != null) {
      //
      // Set the payload and correlation ID
      //
      be.setData(payload.toString());
      be.setCorrelationId(eventName);

      String name = null;
      String value = null;

      try {
        name = "NOTIFICATION_ID";
        value = String.valueOf(emailParser.getNid());
        // NOTIFICATION_ID is written as an int property here, while sendError writes NID as a
        // string property. Consumers must read each one with the matching type.
        be.setIntProperty(name, emailParser.getNid());

        name = "Q_CORRELATION_ID";
        value = emailParser.getMessageType();
        be.setStringProperty(name, value);
      } catch(BusinessEventNotWritableException exc) {
        getLogger().write(methodName,
                          "Problem setting event property {" + name + ", " + value + "} -> " + exc.toString(),
                          Logger.UNEXPECTED);
        throw new ProcessorException("Problem setting event property {" + name + ", " + value + "} -> " + exc.toString());
      }

      if (mIsLogEnabled[1]) {
        getLogger().write(methodName,
                          emailParser.getContent().toString(),
                          Logger.STATEMENT);
      }
      raiseEvent(be);
    } else {
      //
      // This value should not be NULL at this point
      //
      getLogger().write(methodName,
                        "Parsed message content is NULL",
                        Logger.UNEXPECTED);
    }
  }

  /**
   * Method for notifying the response author that a decison notification 
   * has been updated because a 'more info' question has been answered.
   * @param parser
   * @return boolean
   */
  protected boolean handleMoreInfoAnswered(EmailParser parser) throws ProcessorException {
    String methodName = CLASS_PREFIX +
      "handleMoreInfoAnswered(EmailParser)";

    Connection context = getWorkflowContext().getJDBCConnection();
    Message msg = parser.getMessage();
    int nid = parser.getNid();

    try {
      Address fromAddrs[] = null;
      try {
        fromAddrs = msg.getFrom();
      } catch (AddressException aex) {
          getLogger().write(methodName,
                            "Problem getting From value -> " + aex.toString(),
                            Logger.UNEXPECTED);
      }
      String fromAddr = null;
      //
      // If we get here, we know that the from value should not be
      // null.  If it is then the administrator needs to allow
      // forwarded messages for this particular folder.  See the
      // ALLOW_FORWARDED_RESPONSE attribute.
      //
      if (fromAddrs == null) {
        if (mIsLogEnabled[4]) {
          getLogger().write(methodName, "Invalid email does not contain FROM. Not processing any further", Logger.EXCEPTION);
        }
        return true;
      } else {
        fromAddr = fromAddrs[0].toString();
      }

      if (mIsLogEnabled[1]) {
        getLogger().write(methodName, "Checking language", Logger.STATEMENT);
      }

      String contentType = parser.getContentType();
      String charset = null;

      charset = MIMEUtils.getEncoding(contentType);
      String mimeType = MIMEUtils.getBaseType(contentType);

      String nlsLang = null;
      String territoryCode = null;

      // Unlike handleUnsolicited, the language comes only from the sender's address in the
      // database, and there is no session-territory fallback. Both language and territory must be
      // found; otherwise the content charset decides.
      nlsLang = parser.getLangBasedOnEmail(context,fromAddr);
      territoryCode = parser.getTerritoryBasedOnEmail();
      if (mIsLogEnabled[1]) {
        getLogger().write(methodName, "nlsLang -> " + nlsLang,Logger.STATEMENT);
      }

      //
      // Set the NLSContext based on the language and territory found
      // for the sender's email address.
      //
      try {
        //
        // Use the language and territory if both are known, else set
        // based on Encoding.
        //
        if (nlsLang != null && territoryCode != null) {
          mNLSContext.setLocalContext(context, nlsLang, territoryCode);
        }
        else {
          if (mIsLogEnabled[1]) {
            getLogger().write(methodName, "Trying to set NLSContext based on Encoding-> " + charset, Logger.STATEMENT);
          }
          mNLSContext.setLocalContextforEncoding(context, charset);
        }
      } catch(NLSContextException exc) {
        //
        // Our last resort is to set the language and territory
        // to AMERICAN and AMERICA.
        //
        try {
          mNLSContext.setLocalContext(context, "AMERICAN", "AMERICA");
        } catch(NLSContextException e1) {
          getLogger().write(methodName,
                            "Unable to set the NLS Context -> " + e1.toString(),
                            Logger.UNEXPECTED);
          throw new ProcessorException("Unable to set the NLS Context -> " + e1.toString());
        }
      }

      //
      // Get the message properties for the message to be
      // sent based on the current language and territory.
      //
      getMoreInfoAnswered(getMoreInfoAnsweredTemplate(),
                          nid,
                          nlsLang);

      //
      // Switch back to the original NLS context before sending the
      // message.
      //
      mNLSContext.restoreContext(context);

      return sendMoreInfoAnswered(parser);
    } catch(SendFailedException sfe) {
      // Same ordering rule as in handleUnsolicited: the subclass catch must come first. A failed
      // send returns false without calling handleExceptions.
      getLogger().write(methodName,
                        "Failed to send Invalid More Info Response warning to {" +
                        Mailer.formatAddresses(sfe.getInvalidAddresses()) + ", " +
                        Mailer.formatAddresses(sfe.getValidSentAddresses()) + ", " +
                        Mailer.formatAddresses(sfe.getValidUnsentAddresses()) +
                        "} -> " + sfe.getMessage(),
                        Logger.ERROR);
      return false;
    } catch(MessagingException mex) {
      getLogger().write(methodName,
                        "Problem encounted when handling an Invalid Response email -> " + mex.getMessage(),
                        Logger.ERROR);
      handleExceptions(mex);
      throw new ProcessorException("Problem encounted when handling an Invalid Response email -> " + mex.getMessage());
    } catch(SQLException sqle) {
      getLogger().write(methodName,
                        "Problem preparing response to an Invalid Response message -> " + sqle.toString(),
                        Logger.ERROR);
      throw new ProcessorException("Problem preparing response to an Invalid Response message -> " + sqle.toString());
    } catch(NLSContextException e1) {
      getLogger().write(methodName,
                        "NLSContextException -> " + e1.toString(),
                        Logger.ERROR);
      return false;
    } finally {
      // Clears the More Info subject and bodies on every exit path, so one response's text is
      // never reused for the next one.
      setMoreInfoAnsweredSubject(null);
      setMoreInfoAnsweredBody(null);
      setMoreInfoAnsweredHtmlBody(null);
    }
  }
}
