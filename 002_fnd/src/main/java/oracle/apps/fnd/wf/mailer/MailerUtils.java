/*
 * Static helpers behind the mailer's command-line diagnostics and its delivery work. A
 * connectivity test reads protocol, server, port, security and timeout from a Properties object,
 * derives the port, records the secure-protocol setting back into that same object, then probes
 * the socket. A verification mail is built from the WFMAIL/VERIFY message text with tokens filled
 * in. It is sent either through a JavaMail session over SMTP or, for the HTTP_OPC protocol, as a
 * raw MIME POST to an outbox REST service, and the OUTBOUND_PASSWORD entry is shared through cfg
 * between these steps. Further helpers format and parse addresses, set JVM-wide SSL properties,
 * check templates, and lock and update notifications through SQL and PL/SQL calls on a
 * caller-supplied Connection.
 */
package oracle.apps.fnd.wf.mailer;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.activation.DataHandler;
import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.ProcessorException;
import oracle.apps.fnd.cp.gsc.SecurityUtils;
import oracle.apps.fnd.cp.gsc.SvcComponentException;
import oracle.apps.fnd.cp.gsc.ValidationUtils;
import oracle.apps.fnd.wf.common.ByteArrayDataSource;
import oracle.apps.fnd.wf.common.MIMEUtils;
import oracle.apps.fnd.wf.common.NLSContext;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.jdbc.OracleCallableStatement;

/**
 * Utility class for the Mailer component.
 */
public final class MailerUtils
{
  /**
   * Version header string; usage() prints it as its first line, and RCS_ID_RECORD registers it
   * with VersionInfo.
   */
  public static final String RCS_ID= "$Header: MailerUtils.java 120.4.12020000.7 2017/11/13 15:34:56 devuser ship $";
  /**
   * The initializer runs during class initialization, so the version is recorded once, when the
   * class is first loaded.
   */
  public static final boolean RCS_ID_RECORD =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

  /**
   * Prefix used to build the fully qualified methodName strings written into log entries.
   */
  private static final String CLASS_PREFIX = MailerUtils.class.getName() + ".";

 // Constant used to retrieve the component_param_vals
 private static final String COMPONENT_PARAM_SQL =  " select parameter_value " +
         " from fnd_svc_comp_param_vals_v " +
         "  where  component_id   = :1 " +
         " and    PARAMETER_NAME = :2 ";


  /**
   * Private constructor to prevent instantiation.
   */
  private MailerUtils()
  {
  }

  /**
   * Resturns usage message for the Mailer component.
   */
  public static String usage()
  {
    // Fixed help text; the flag names here must stay in step with the property keys that getPort,
    // getTimeout, initDiagLogging and the connection tests actually read.
    return  RCS_ID + "\n" +
"\n" +
"There are four category of tests possible through the Mailer command line utility.\n" +
"1. To test the connectivity to the IMAP server\n" +
"2. To test the connectivity to the SMTP server ( with or without Authentication) \n" +
"3. To test the connectivity to the Web Tier for the\n" +
"   retrieval of notifications that contain Oracle\n" +
"   Applications Framework Content.\n" +
"4. To interrogate the content of an IMAP folder for either the number of \n" +
"   messages or the size of folder in bytes.\n" +
"\n" +
"Note that \n" +
"$AFJVAPRG is the jdk or jre for the CP tier.\n" +
"$AF_CLASSPATH is the class path for the CP tier.\n" +
"$AF_LD_LIBRARY_PATH is the LD_LIBRARY_PATH for the CP tier.\n" +
"\n" +
"1. Connectivity of IMAP server\n" +
"------------------------------\n" +
"   Test invocation is:\n" +
"   $AFJVAPRG -classpath $AF_CLASSPATH -Dprotocol=imap  \\\n" +
"        ( -Ddbcfile=<dbcfileLocation_here> | -Ddbuser -Ddbpassword -Ddburl )\\\n" +
"        -Dserver=<servername_here> [-Dport=<port> default 143] \\\n" +
"        -Daccount=<accountname_here> -Dpassword=<password_here> \\\n" +
"        [ -Dfolder=<foldername_here> ]  \\\n" +
"        [ -Dconnect_timeout=5 ] \\\n" +
"        [ -Dsecurity=<SSL|TLS|STARTTLS|NONE> default NONE ] \\\n" +
"        [ -Dtruststore=<truststore_here> ]\\\n" +
"        [ -Dconnect_timeout=<seconds> default 5 ] \\\n" +
"        [ -Ddebug=<Y|N> default N ]\\\n" +
"        [ -Dlogfile=<log filename> default test.log ]\\\n" +
"        oracle.apps.fnd.wf.mailer.Mailer\n" +
"\n" +
"2. Connectivity of SMTP server\n" +
"------------------------------\n" +
"   Test invocation is: \\\n" +
"   $AFJVAPRG -classpath $AF_CLASSPATH  -Dprotocol=smtp \\\n" +
"        ( -Ddbcfile=<dbcfileLocation_here> | -Ddbuser -Ddbpassword -Ddburl )\\\n" +
"        -Dserver=<servername_here> [-Dport=<port> default 25 ] \\\n" +
"        [-DoutboundUser=<smtp_user_name_here> \\\n" +
"        [-DoutboundPassword=<smtp_user_password_here> \\\n" +
"        [ -Dsecurity=<SSL|TLS|STARTTLS|NONE> default NONE ] \\\n" +
"        [ -Dtruststore=<truststore_here> ]\\\n" +
"        [ -Dconnect_timeout=<seconds> default 5 ] \\\n" +
"        [ -Ddebug=<Y|N> default N ]\\\n" +
"        [ -Dlogfile=<log filename> default test.log ]\\\n" +
"   oracle.apps.fnd.wf.mailer.Mailer\n" +
"\n" +
"3. Connectivity of Web Tier\n" +
"---------------------------\n" +
"   Test invocation is:\n" +
"   $AFJVAPRG -classpath $AF_CLASSPATH  \\\n" +
"        ( -Ddbcfile=<dbcfileLocation_here> | -Ddbuser -Ddbpassword -Ddburl )\\\n" +
"        ( -Dnid=<notificationID_here> | -url=<simpleURL_here> ) \\\n" +
"        [ -Dappuser=<ApplicationsUserID_here> Default 0 ]\\\n" +
"        [ -Dappresp=<ApplicationsResponsibilityID_here> Default 20420 ]\\\n" +
"        [ -Dappid=<ApplicationsAppID_here> Default 1 ]\\\n" +
"        [ -Dhtp=<http | https> ]\\\n" +
"        [ -Durltimeout=<seconds> (Default 30) ]\\\n" +
"        [ -Dlogfile=<log filename> default test.log ]\\\n" +
"        oracle.apps.fnd.wf.mailer.Mailer\n" +
"\n" +
"4. IMAP Folder Interrogation\n" +
"---------------------------\n" +
"   Test invocation is:\n" +
"   $AFJVAPRG -classpath $AF_CLASSPATH -Dprotocol=imap  \\\n" +
"        ( -Ddbcfile=<dbcfileLocation_here> | -Ddbuser -Ddbpassword -Ddburl )\\\n" +
"        -Dserver=<servername_here> [-Dport=<port> default 143] \\\n" +
"        -Daccount=<accountname_here> -Dpassword=<password_here> \\\n" +
"        [ -Dconnect_timeout=5 ] \\\n" +
"        [ -Dsecurity=<SSL|TLS|STARTTLS|NONE> default NONE ] \\\n" +
"        [ -Dtruststore=<truststore_here> ]\\\n" +
"        [ -Dconnect_timeout=<seconds> default 5 ] \\\n" +
"        [ -Ddebug=<Y|N> default N ]\\\n" +
"        [ -Dlogfile=<log filename> default test.log ]\\\n" +
"        -Dfolder=<foldername_here> \\\n" +
"        -Dfolder_usage=( count | size )\\\n" +
"        [ -Dcheck_age=<age in days> \\\n" +
"        [ -Dinclude_flag=(2 | 4 | 8 | 14) \\\n" +
"        oracle.apps.fnd.wf.mailer.Mailer\n" +
"\n" +
"   Note on tests 1 and 2\n" +
"   ---------------------\n" +
"   SSL ports 993 for IMAP and 465 for SMTP automatically enable the ssl \n" +
"   property, overriding any currently set value.\n" +
"\n" +
"\n" +
"   Note on test 3 \n" +
"   -------------- \n" +
"   When specifying -Dhtp=https, the LD_LIBRARY_PATH environment \n" +
"   variable should be set with value of $AF_LD_LIBRARY_PATH. \n" +
"   Otherwise \"java.lang.UnsatisfiedLinkError: initSSLContextNative\" will \n" +
"   be encountered.\n" +
"\n" +
"   The dburl is specified as jdbc:oracle:thin:<HOST>:<PORT>:<SID>\n" +
"\n" +
"   Note on test 4\n" +
"   -------------\n" +
"   The check_age and include_flag are only valid for the size folder_usage \n" +
"   option. Check_age will specify the minimum age of the message to include \n" +
"   in the check. The include_flag indicates what messages to filter when \n" +
"   considering the size.\n" +
"\n" +
"      INCLUDE_ALL = 14\n" +
"      INCLUDE_UNSEEN_ONLY = 2\n" +
"      INCLUDE_SEEN_ONLY = 4\n" +
"      INCLUDE_DELETED_ONLY = 8\n" +
"\n" +
"   Combinations of these are possible by adding their respective values.\n" +
"   Not specifying the include_flag will assume INCLUDE_ALL.\n" +
"\n";
  } // end usage()


  /**
   * Mail server connection tests.
   *
   * @see usage()
   * @param context a WorkflowContext for configuration.
   * @param logger a Logger for communications.
   * @param cfg a Properties object containing configuration parameters.
   */
  public static void hostConnectionTest(WorkflowContext context, Logger logger,
          Properties cfg)
  {
    final String methodName = CLASS_PREFIX + "hostConnectionTest(WorkflowContext, Logger, Properties)";

    String protocol = cfg.getProperty("protocol");
    String server = cfg.getProperty("server");
    // getPort must run before the probe: it picks a default port and also writes
    // INBOUND_SECURE_PROTOCOL or OUTBOUND_SECURE_PROTOCOL into cfg; for example protocol smtp, no
    // port and security STARTTLS yields Mailer.SMTP_STARTTLS_PORT.
    int iPort = getPort(cfg);
    // The probe gets the timeout in seconds from getTimeout, which is 5 when connect_timeout is
    // absent or non-numeric.
    boolean isReachable = ValidationUtils.isSocketConnectable(server, iPort, getTimeout(cfg));

    if(!isReachable)
    {
      logger.write(methodName, "Server {" + server + "} at port {" + iPort + "} is not reachable", Logger.ERROR);
      // Exit status 1 ends the whole JVM, so a failed probe is reported to the shell through the
      // exit code and nothing after this call runs.
      System.exit(1);
    }
    else
    {
      // On success the method only logs and returns normally.
      logger.write(methodName, "Server {" + server + "} at port {" + iPort + "} is reachable", Logger.EXCEPTION);
    }

  } // end hostConnectionTest()
  
  /**
   * Returns true when a socket connection to the server and port can be
   * opened within the timeout (in seconds); otherwise the failure is
   * rethrown as a RuntimeException.
   */
   public static boolean isSocketConnectableNew(String server, int port, int timeout) {
        boolean isConnectable = false;
        Socket mailserverSocket = null;
        InetSocketAddress sockaddr = null;
        // The timeout arrives in seconds and Socket.connect takes milliseconds, so 5 becomes 5000;
        // a value of 0 makes connect wait without limit.
        int milliSec = timeout * 1000;

        try {    
            mailserverSocket = new Socket();
            sockaddr = new InetSocketAddress(server, port);
            // connect blocks for at most milliSec; if it returns, the flag is set, so the method
            // returns true or throws and never returns false.
            mailserverSocket.connect(sockaddr, milliSec);
            isConnectable = true;
        } catch (Exception e) {  
            // Any failure (unknown host, refused, timed out) is rethrown as a RuntimeException
            // carrying only the original message text.
            throw new RuntimeException(e.getMessage());
        } finally {
            try {
                // The socket is closed whether or not the connect succeeded; errors from close are
                // ignored.
                if (!mailserverSocket.isClosed()) {
                    mailserverSocket.close();
                }
                mailserverSocket = null;
            } catch (IOException e1) {
                // determining if a socket can connect doesnt really need to
                // throw this
            }
        }
        return isConnectable;
    } // end isSocketConnectableNew()

  // extract the port from the property list, required to support ssl check
  static int getPort(Properties cfg)
  {
    // Security defaults to NONE and is upper-cased, so "ssl" and "SSL" select the same port.
    String security = cfg.getProperty("security", "NONE");
    security = security.toUpperCase();

    String protocol = cfg.getProperty("protocol");

    int iPort = 0;
    // An explicit numeric port is used as given and the security value is recorded for imap or
    // smtp; protocol must be set, since protocol.equals is called on it.
    String port = cfg.getProperty("port");
    if (port != null)
    {
      try
      {
        iPort = Integer.parseInt(port);
        if (protocol.equals("imap"))
          cfg.setProperty("INBOUND_SECURE_PROTOCOL",security);
        else if(protocol.equals("smtp"))
          cfg.setProperty("OUTBOUND_SECURE_PROTOCOL",security);
      }
      catch (NumberFormatException e)
      {
        // A non-numeric port is treated like a missing one and falls through to the default
        // selection below.
        iPort = 0;
      }
    }

    // A port of 0 (missing, unparsable or literally "0") is replaced by a protocol default; for
    // example imap with TLS gives Mailer.IMAP_SSL_PORT, and a protocol other than imap or smtp
    // leaves 0 and writes nothing to cfg.
    if (iPort == 0)
    {
      if(protocol.equals("imap"))
      {
        cfg.setProperty("INBOUND_SECURE_PROTOCOL",security);
        if (security.equals("SSL") || security.equals("TLS"))
          iPort = Mailer.IMAP_SSL_PORT;
        else
          iPort = Mailer.IMAP_PORT;
      }
      else if (protocol.equals("smtp"))
      {
        cfg.setProperty("OUTBOUND_SECURE_PROTOCOL",security);
        if (security.equals("SSL") || security.equals("TLS"))
          iPort = Mailer.SMTP_SSL_PORT;
        else if (security.equals("STARTTLS"))
          iPort = Mailer.SMTP_STARTTLS_PORT;
        else
          iPort = Mailer.SMTP_PORT;
      }
    }
    return iPort;
  } // end getPort()

  static int getTimeout(Properties cfg)
  {
    // Default of 5 seconds; a non-numeric value reverts to 5, while zero or negative numbers are
    // returned unchanged.
    int iTimeout = 5;
    String timeout = cfg.getProperty("connect_timeout");
    if (timeout != null)
    {
      try
      {
        iTimeout = Integer.parseInt(timeout);
      }
      catch (NumberFormatException e)
      {
        iTimeout = 5;
      }
    }
    return iTimeout;
  } // end getTimeout()

  public static Logger initDiagLogging(WorkflowContext context, Properties cfg)
  {
    // The AFLOG_* entries are written into cfg before the Logger is created and started, turning
    // on statement-level logging for every module, with test.log as the file unless logfile is
    // given.
    cfg.setProperty("AFLOG_ENABLED", "true");
    cfg.setProperty("AFLOG_MODULE", "%");
    cfg.setProperty("AFLOG_LEVEL", "STATEMENT");
    String logFile = cfg.getProperty("logfile");
    if(logFile == null)
      cfg.setProperty("AFLOG_FILENAME", "test.log");
    else
      cfg.setProperty("AFLOG_FILENAME", logFile);
    // The logger is started against the context before it is returned, so callers can write to it
    // at once.
    Logger logger = new Logger("MLRTST", Logger.STATEMENT);
    logger.start(context);
    return logger;
  }

  /**
   * Return true if addrString represents a valid internet address.
   */
  public static boolean isValidInternetAddress(String addrString)
  {
    // A null address is rejected without parsing.
    if (addrString == null)
      return false;

    try
    {
      InternetAddress.parse(addrString, true);
      // no exception was thrown, so it seems like a proper address
      return true;
    }
    catch (AddressException e)
    {
      // do nothing
    }
    return false;
  }

  static final String formatAddresses(Address[] addresses)
  {
    // Each element is wrapped in brackets and ArrayList.toString adds the outer brackets and
    // commas, so two addresses a and b give "[[a], [b]]" and a null array gives "[]".
    ArrayList list = new ArrayList();
    if (addresses == null)
      return list.toString(); // always returns []

    list.ensureCapacity(addresses.length);
    for (int i = 0; i < addresses.length; i++)
    {
      list.add("[" + addresses[i].toString() + "]");
    }
    return list.toString();
  }

  static final String formatAddresses(RecipientRole[] addresses)
  {
    // Same formatting as the Address[] overload, using each RecipientRole's toString.
    ArrayList list = new ArrayList();
    if (addresses == null)
      return list.toString(); // always returns []

    list.ensureCapacity(addresses.length);
    for (int i = 0; i < addresses.length; i++)
    {
      list.add("[" + addresses[i].toString() + "]");
    }
    return list.toString();
  }

  /** @return array of 1 or two String components, or null
    */
  static String[] parseServerForPort(String server)
  {
    // Splits on ':' so "host" gives {"host"} and "host:25" gives {"host", "25"}; null input or
    // three or more tokens such as "a:b:c" give null, and the port token is not checked to be
    // numeric.
    String[] retVal = null;
    if (server != null)
    {
      StringTokenizer tok = new StringTokenizer(server, ":");
      int numTokens = tok.countTokens();
      retVal = new String[numTokens];
      switch (numTokens)
      {
      case 1:
        retVal[0] = tok.nextToken();
        break;
      case 2:
        retVal[0] = tok.nextToken();
        retVal[1] = tok.nextToken();
        break;
      default:
        retVal = null;
        break;
      }
    }

    return retVal;
  }

  /**
   * Return an initialized sending address.
   * @param inputString May be a well formated email address or it may
   * be just the name part of an address.
   * @param defaultAddress Email address to use when inputString is not
   * valid and defaultAddress is valid.
   */
  static final InternetAddress getFromAddress(
    String inputString,  // may be just human readable name
    String defaultAddress, // valid email address
    String defaultCharset)
    throws UnsupportedEncodingException
  {
    // A string without '@' is taken as a display name encoded in defaultCharset; a string with '@'
    // is parsed as an address, and if that fails the whole input becomes the personal name of
    // defaultAddress; inputString must be non-null.
    InternetAddress fromAddress = null;
    boolean isNameOnly = false;
    try
    {
      if (inputString.indexOf("@") < 0)
      {
        fromAddress = new InternetAddress();
        fromAddress.setPersonal(inputString, defaultCharset);
        isNameOnly = true;
      }
      else
        fromAddress = new InternetAddress(inputString);
    }
    catch (AddressException e)
    {
      fromAddress = new InternetAddress(defaultAddress, inputString,
        defaultCharset);
    }
    if (isNameOnly)
      fromAddress.setAddress(defaultAddress);

    return fromAddress;
  }


  /**
   * Returns the stack trace as a String.
   */
  public static String getStackTrace(Throwable t)
  {
    // The trace is printed into an in-memory writer and its buffer is returned as one multi-line
    // string.
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    t.printStackTrace(pw);
    return sw.getBuffer().toString();
  }  // end getStackTrace()



  // If an ssl connection is contemplated before it actually happens,
  // the handler and trust store must be initialized.
  static void enableSSLProtocol(String trustStore, String debugMode)
  {
    // These are JVM-wide system properties, so the settings affect every later connection in the
    // process, not just the mailer's.
    Properties props = System.getProperties();
    // force the registration of the handler for use in https calls
    if (props.getProperty("java.protocol.handler.pkgs") == null)
      props.put("java.protocol.handler.pkgs", "HTTPClient");

    // The trust store is set only when a real path is given and none is already configured, so a
    // value passed with -Djavax.net.ssl.trustStore takes precedence.
    if( (trustStore != null && !trustStore.equals("NONE"))&&
         props.getProperty("javax.net.ssl.trustStore") == null)
      props.put("javax.net.ssl.trustStore", trustStore);

    // set the javax.net.debug property from the debug mode
    if (debugMode != null)
    {
      // "Y" turns on SSL debugging at Mailer.SSL_DEBUG_LEVEL; any other non-null value switches it
      // off only when it was already set, and a null mode leaves it untouched.
      if (debugMode.equals("Y"))
        props.put("javax.net.debug", Mailer.SSL_DEBUG_LEVEL);
      else
        if (props.getProperty("javax.net.debug") != null)
          props.put("javax.net.debug", "off");
    }
  }

  static boolean isValidTemplate(Connection con, String tmplString)
    throws SvcComponentException
  {
    final String methodName = CLASS_PREFIX + "isValidTemplate(Connection, String)";

    int count = 0;
    // Both ':' and space act as delimiters, so "WFMAIL:OPEN" and "WFMAIL : OPEN" each give the two
    // tokens type WFMAIL and name OPEN.
    StringTokenizer tok = new StringTokenizer(tmplString, ": ");
    int numTokens = tok.countTokens();

    PreparedStatement stmt = null;
    ResultSet rs = null;

    // Anything other than exactly two tokens, such as "A:B:C" or a bare name, is reported as not a
    // template without querying.
    if (numTokens != 2) // invalid format, must be "type:name"
    {
      return false;
    }
    else // check whether the template is defined
    {
      String type = tok.nextToken();
      String name = tok.nextToken();
      String query = null;
      if (type != null && name != null)
      {
        try
        {
          query =
            "select count(*) MESSAGES " +
            " from WF_MESSAGES " +
            " where TYPE = :1 " +
            "   and NAME = :2 ";
          stmt = con.prepareStatement(query);
          stmt.setString(1, type);
          stmt.setString(2, name);
          rs = stmt.executeQuery();

          boolean isDefined = false; // to be safe
          // count(*) returns a single row, and the template exists when that count is above zero.
          while (rs.next())
            isDefined = (rs.getInt("MESSAGES") > 0);

          return isDefined;
        }
        catch (SQLException e)
        {
          String msg = "Failure to executeQuery() or read ResultSet. Query was {" + query + "} -> ";
          // The SQL failure is wrapped together with the query text in a SvcComponentException;
          // the finally block still closes the result set and statement.
          throw new SvcComponentException(msg + e.toString());
        }
        finally
        {
          try
          {
            if (rs != null)
              rs.close();
            if (stmt != null)
              stmt.close();
          }
          catch (SQLException e) {} // don't care
        }
      }
    }
    return false;
  }

  public static String sendVerificationCode (WorkflowContext context,
                                             Properties cfg,
                                             String dest,
                                             String vcode,
                                             String aURL)
  {
    // Returns "SUCCESS" or a string starting with "FAILURE: "; no exception escapes, because every
    // failure in the main block is turned into that string.
    Connection con = null;
    String userName = "";
    String protocol = cfg.getProperty("OUTBOUND_PROTOCOL");
    String result = "SUCCESS";
    Session session = null;
    String from = cfg.getProperty("FROM");
    String replyTo = cfg.getProperty("REPLYTO");
    NLSContext nlsCtx = null;

    // RESET_NLS defaults to "Y" and becomes the boolean force flag passed to NLSContext.init
    // below.
    String myUserEnabled = cfg.getProperty("RESET_NLS", "Y");
    String myForceEnable = myUserEnabled;

    //Conform to WF MESSAGE expectations of Case
    String languageCode = "AMERICAN";

    String myNodeName = cfg.getProperty("NODENAME","WFMAIL");

    if(myNodeName != null)
      myNodeName = myNodeName.toUpperCase();

    // Statement used to retrieve the language code
    String sql = " SELECT NLS_CODESET  " +
                 " FROM WF_LANGUAGES " +
                 "   WHERE NLS_LANGUAGE = :1 " ;

    ResultSet rs = null;
    PreparedStatement stmt = null;

    // UTF8 stays the codeset when WF_LANGUAGES has no row for the session language.
    String codesetCode = "UTF8";
    String dfltCharSet = "UTF-8";
    String message = "";
    String charSet = "";

    try {
         // The connection comes from the context and is handed back in the finally block on every
         // path, including the early FAILURE return.
         con = context.getJDBCConnection();
         // getMessage supplies empty strings when WFMAIL/VERIFY is absent; a null column in an
         // existing row makes Properties.setProperty throw, which ends here as a FAILURE result.
         Properties msg = getMessage(con, "WFMAIL", "VERIFY");
         String subject = msg.getProperty("SUBJECT");
         String textbody = msg.getProperty("TEXT_BODY");
         String htmlbody = msg.getProperty("HTML_BODY");

         // substituteToken replaces only the first occurrence of each token, so each template
         // should contain &VCODE and &URL at most once.
         textbody = substituteToken(textbody, "&VCODE", vcode);
         textbody = substituteToken(textbody, "&URL", aURL);

         htmlbody = substituteToken(htmlbody, "&VCODE", vcode);
         htmlbody = substituteToken(htmlbody, "&URL", aURL);

         userName = cfg.getProperty("OUTBOUND_USER", "");

         String componentId = cfg.getProperty("COMPONENT_ID","0");

         // The stored password is fetched only when COMPONENT_ID is set and there is an outbound
         // user or the protocol is HTTP_OPC; for example COMPONENT_ID "10" with no user over SMTP
         // skips the lookup and leaves cfg unchanged.
         if (!componentId.equalsIgnoreCase("0") &&
             (!userName.equalsIgnoreCase("") || ("HTTP_OPC".equalsIgnoreCase(protocol)))
            )
         {
            try
            {
                stmt = con.prepareStatement(COMPONENT_PARAM_SQL);
                // COMPONENT_ID must be numeric; otherwise the conversion throws and the outer
                // catch returns FAILURE.
                stmt.setInt(1, new Integer(componentId));
                stmt.setString(2, "OUTBOUND_PASSWORD");
                rs = stmt.executeQuery();

                // The fetched value, or an empty string when there is no row, is stored in cfg so
                // that createSession and sendEmailThroughONS read it from there.
                if (rs.next())
                    cfg.setProperty("OUTBOUND_PASSWORD", rs.getString(1));
                else
                    cfg.setProperty("OUTBOUND_PASSWORD", "");
            }
            finally
            {
                // This statement is closed and nulled here so the variable can be reused for the
                // codeset query further down.
                if(rs!=null) rs.close();
                if(stmt!=null)
                {
                    stmt.close();
                    stmt= null;
                }
            }
         }

         // OUTBOUND_PROTOCOL must be present, since it is compared here; for HTTP_OPC no SMTP
         // session is created and session stays null.
         if (!protocol.equalsIgnoreCase("HTTP_OPC"))
         {
             session = SMTPUtils.createSession(con, cfg);

             if (session == null)
             {
               // The password entry is masked before cfg.toString() is placed in the returned
               // text.
               cfg.setProperty("OUTBOUND_PASSWORD", "*****");

               return "FAILURE: " + cfg.toString();
             }
         }

         // A null session is accepted by MimeMessage, which is what the HTTP_OPC path relies on,
         // since it only serializes the message.
         MimeMessage msgObj = new  MimeMessage(session);
         // An "alternative" multipart holds the text part first and the HTML part second, the
         // order in which mail readers rank alternatives.
         MimeMultipart mp = new MimeMultipart("alternative");
         MimeBodyPart textPart = new MimeBodyPart();
         MimeBodyPart htmlPart = new MimeBodyPart();

         nlsCtx = new NLSContext("DEFAULT");
         // The NLS context is released in the finally block once it has been created.
         nlsCtx.init(context.getLog(),
                    "WFMLRSVC-VERIFY",
                    con,
                    (myForceEnable.equals("Y")));

         // The session language, when known, replaces the AMERICAN default used for the codeset
         // lookup.
         if ((nlsCtx.getSessionLanguage() != null) &&
             !languageCode.equalsIgnoreCase(""))
         {
            languageCode = nlsCtx.getSessionLanguage();
         }
         //Get the NLS Codeset
         stmt = con.prepareStatement(sql);
         // The language name is bound to look up its database codeset, which mapCharset then turns
         // into the charset used for the name, subject and both body parts.
         stmt.setString(1, languageCode);
         rs = stmt.executeQuery();
         if (rs.next())
           codesetCode = rs.getString(1);

         String langTag = nlsCtx.mapLanguage(languageCode, 3);
         String mimeType = "text/plain";
         String[] sp = {langTag};
         charSet = nlsCtx.mapCharset(codesetCode, 1);
         //Try to detect if this is a String that could possibly be
         // parsed into an InternetAddress
         // If it is not, we'll copy the value to string to personal
         // and set the string to replyTo (we already have a reference
         // to it, so let's not duplicate it).
         InternetAddress fromAddress;
         boolean isNameOnly = false;
         // Same sender rule as getFromAddress but without its fallback: FROM must be set, and an
         // unparsable address with '@' throws and ends as FAILURE.
         if (from.indexOf("@") < 0)
         {
             fromAddress = new InternetAddress();
             fromAddress.setPersonal(from, charSet);
             isNameOnly = true;
         }
         else
             fromAddress = new InternetAddress(from);

         // A name-only sender takes REPLYTO as its actual address.
         if (isNameOnly)
             fromAddress.setAddress(replyTo);


           //create text part
         ContentType ct = new ContentType(mimeType);
         // The text body is encoded with charSet through the data source; the Content-Type header
         // is set afterwards because setDataHandler clears the part's content headers, and setting
         // it earlier would lose the charset parameter.
         ByteArrayDataSource bds = new ByteArrayDataSource(textbody,
                               ct.getBaseType(),charSet);
         textPart.setDataHandler(new DataHandler(bds));
         ct.setParameter ("charset", nlsCtx.mapCharset(charSet, 9));
         textPart.setHeader("Content-Type", ct.toString() );
         textPart.setContentLanguage(sp);

         //create html part

         htmlPart = MIMEUtils.handleContent(htmlPart, htmlbody,
                                            "text/html", charSet, nlsCtx);
         // Both parts carry the same Content-Language tag derived from the session language.
         htmlPart.setContentLanguage(sp);

          // Add html and text parts to multipart
         mp.addBodyPart(textPart);
         mp.addBodyPart(htmlPart);

         msgObj.setSubject(subject, charSet);
         msgObj.setContent(mp);

         // dest is parsed as an address list, so several comma-separated recipients work, and a
         // parse error ends as FAILURE.
         msgObj.addRecipients(
          Message.RecipientType.TO,
          dest);
         msgObj.setFrom(fromAddress);

         // SMTP delivery uses the session built above; HTTP_OPC delivery reports success by
         // returning null from sendEmailThroughONS.
         if(!protocol.equalsIgnoreCase("HTTP_OPC"))
         {
             Transport.send(msgObj);
         }
         else
         {
             String errMsg = sendEmailThroughONS(msgObj,context,cfg);
             result = (errMsg == null ? "SUCCESS" : "FAILURE: " + errMsg);
         }

    }
    catch (Exception e)
    {
      // cleanup to prevent password from being printed in the cfg

      cfg.setProperty("OUTBOUND_PASSWORD", "*****");

      // The failure text includes the exception and the cfg contents, with the password already
      // masked just above.
      return "FAILURE: " + e.toString() + " Parameters {" +
         cfg.toString() + "}";
    }
    finally
    {
        // Cleanup runs on every path; the NLS context is released only if it was created.
        context.releaseJDBCConnection();
        if (nlsCtx != null)
          nlsCtx.release();
        try
        {
          if(rs!=null) rs.close();
          if(stmt!=null) stmt.close();
        }
        catch (SQLException sqle) { }
    }
    return result;
  }

  public static String sendEmailThroughONS(MimeMessage msgObj,WorkflowContext context,Properties cfg)
    throws SendFailedException, MessagingException, ProcessorException
  {
        // Returns null when the service accepts the message and otherwise a description of the
        // failure; a decryption failure is thrown instead of returned.
        final String methodName = CLASS_PREFIX + "sendEmailThroughONS(MimeMessage, WorkflowContext, Properties)";
        String result = null;
        HttpURLConnection conn = null;
        Log log = context.getLog();
        String EMAIL_OUTBOX_SERVICE = "/emailOutbox";

        String outboundServer = cfg.getProperty("OUTBOUND_SERVER");
        String OUTBOX_SERVICE_URL = outboundServer + EMAIL_OUTBOX_SERVICE;

        try
        {
            URL url = new URL(OUTBOX_SERVICE_URL);
            conn = (HttpURLConnection)url.openConnection();
            conn.setRequestMethod("POST");
        }
        catch (Exception e)
        {
            // A malformed URL or a failed open returns immediately, before any password is read.
            result = "Unable to connect to REST server";
            return result;
        }

        String password= cfg.getProperty("OUTBOUND_PASSWORD");
        String decryptedPassword = null;
        try
        {
             // OUTBOUND_PASSWORD, placed in cfg by the caller, is decrypted using a connection
             // taken from the context and prefixed with "token=".
             decryptedPassword = SecurityUtils.decrypt(context.getJDBCConnection(),
                                                        password);
             decryptedPassword = "token="+decryptedPassword;
        }
        catch(Exception e)
        {
            throw new RuntimeException("Failed : Unable to decrypt the password : " );
        }

        // The resulting header value has the form "X-OCNS-TOKEN token=<decrypted>".
        String autherization = "X-OCNS-TOKEN " + decryptedPassword;
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setRequestProperty("Content-Type",
                "message/rfc822; charset=\"UTF-8\"");
        conn.setRequestProperty("Authorization", autherization);
        // The current time in milliseconds serves as the request identifier.
        conn.setRequestProperty("X-Oracle-HttpRequestId", "" + System.currentTimeMillis());

       // Remove the 'From' header when the sender address is not verified
       // by the notification service.
       Address[] sender = null;
       try
       {
          sender = msgObj.getFrom();
       }
       catch(AddressException ae)
       {
          // An unparsable From header is only logged; sender stays null and is still passed to the
          // verification call below.
          log.write(methodName,"Problem getting From value -> "+ae.toString(),Log.UNEXPECTED);
       }
       boolean isFromAddressVerified = true;
       // The same token string used for the Authorization header is used to ask the service
       // whether the sender is verified.
       isFromAddressVerified = ONSMessageHandlerUtils.isFromAddressVerified(sender, outboundServer, decryptedPassword, log);
       if(!isFromAddressVerified)
       {
            msgObj.removeHeader("From");
       }

        try
        {
            // The whole MIME message, headers included, is streamed as the POST body; a write
            // failure is noted, but the response code is still read.
            msgObj.writeTo(conn.getOutputStream());
        }
        catch (Exception e)
        {
             result = "Unable to write MIME message into output stream";
        }

        try
        {
          // Only 202 counts as accepted; any other code appends the code and the response message
          // to result.
          if (conn.getResponseCode() != 202)
          {
             result = result + "Unable to make POST method to deliver e-mail" + "\n";
             result = result + "HTTP-POST failed with error code - " + conn.getResponseCode() + "\n";
             result = result + "HTTP-POST failed with error stack - " + conn.getResponseMessage() + "\n";
          }
        }
        catch (IOException e)
        {
             // An I/O error while reading the response replaces any earlier text in result.
             result = "Unable to get HTTP Response code5";
        }

       return result;
    }

  public static Properties getMessage(Connection con, String type, String nameMsg)
    throws SQLException
  {
        // Returns SUBJECT, TEXT_BODY and HTML_BODY from the first matching row, or three empty
        // strings when nothing matches.
        Properties msgs = new Properties();

        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
           String sql = "SELECT subject, body, html_body " +
              "FROM   wf_messages_vl " +
              "WHERE  type = :1 " +
              "AND    name = :2 ";

           stmt = con.prepareStatement(sql);
           stmt.setString(1, type);
           stmt.setString(2, nameMsg);
           rs = stmt.executeQuery();

           if(rs.next())
           {
                String subject = rs.getString(1);
                msgs.setProperty("SUBJECT", subject);

                String tbody = rs.getString(2);
                msgs.setProperty("TEXT_BODY", tbody);

                String hbody = rs.getString(3);
                msgs.setProperty("HTML_BODY", hbody);
           }

           else
           {
                msgs.setProperty("SUBJECT", "");
                msgs.setProperty("TEXT_BODY", "");
                msgs.setProperty("HTML_BODY", "");
           }

        }
        catch (SQLException sqle)
        {
           // The SQLException is rethrown unchanged; the finally block still closes the result set
           // and statement.
           throw sqle;
        }
        finally
        {
           try
           {
              if (rs != null)
              {
                   rs.close();
              }

              if (stmt != null)
              {
                  stmt.close();
              }
           }
              catch (SQLException sqle)
           {
           }
       }

       return msgs;

    }

  public static String substituteToken(String msg, String token, String value)
       {
                // Only the first occurrence is replaced: "Code &VCODE, again &VCODE" with value
                // "1234" gives "Code 1234, again &VCODE", and msg must be non-null.
                StringBuffer buf = new StringBuffer();
                int idx = msg.indexOf(token);

                // token not present: leave the text unchanged
                if(idx < 0)
                        return msg;

                if(idx >= 0)
                {
                        buf.append(msg.substring(0, idx));
                        buf.append(value);
                        buf.append(msg.substring(idx + token.length()));
                }

                return buf.toString();
        }

    public static String getNotificationAttrText(Connection con, int nid, String attrName)
    {
        String result = null;
        OracleCallableStatement stmt = null;
        // PL/SQL call whose return value is bound to the first parameter; the notification id and
        // attribute name are bound to the second and third.
        final String binder = "begin :1 := WF_NOTIFICATION.GetAttrText(nid => :2, aname => :3 ); end;";
        try
        {
            stmt = (OracleCallableStatement)con.prepareCall(binder);
            // The out parameter is declared VARCHAR with scale 0 and a maximum length of 2000.
            stmt.registerOutParameter(1, Types.VARCHAR, 0, 2000);
            stmt.setInt(2, nid);
            stmt.setString(3, attrName);
            stmt.execute();
            // A null result covers both an attribute with no text and any SQL error, since errors
            // are swallowed below.
            result = stmt.getString(1);
        }
        catch (SQLException sqle)
        {
            // do nothing
        }
        finally
        {
            try { if (stmt != null) stmt.close(); } catch (SQLException sqle) { } // do nothing
        }
        return result;
    }

  /**
   * Gain notification "exclusive control" over the notification.
   * Note this is not a code coordination feature. Intent is to prevent
   * hardware errors from causing notification mailing to be duplicated across
   * the network.
   * @return true when nothing prevents caller from processing the notification.
   */
  static boolean lockNotification(Connection con, int notificationID)
    throws SQLException
  {
    final String methodName = CLASS_PREFIX + "lockNotification(Connection, int)";

    // Ids below 1 are treated as not being notifications, so no lock is taken and true is
    // returned.
    if (notificationID < 1)
      return true; // not really a notification

    // NOWAIT makes a row locked by another session raise an error at once instead of blocking; the
    // lock belongs to con's transaction and lasts until the caller commits or rolls back.
    final String message = "select null from wf_notifications " +
                           "where notification_id = :1 for update nowait ";
    PreparedStatement stmt = null;
    ResultSet rset = null;
    boolean lockable = false;
    try
    {
      stmt = con.prepareStatement(message);
      stmt.setInt(1, notificationID);
      rset = stmt.executeQuery();
      // A missing row is turned into a SQLException with code 1403, so it reaches the default
      // branch and propagates.
      if (rset.next())
      {
        lockable = true;
      }
      else
      {
        // No rowset was returned in the result set, which is weird since
        // notification_id is key, so generate an exception to describe it.
        throw new SQLException(null, null, 1403); // no data found
      }
    }
    catch (SQLException e)
    {
      // Only error 54 (row already locked) maps to false; every other SQL error is rethrown to the
      // caller.
      switch (e.getErrorCode())
      {
        case 54: // ORA-00054: another process "has" the notification
          lockable = false;
          break;
        default:
          throw e;
      }
    }
    finally
    {
      try
      {
        if (rset != null)
          rset.close();
        if (stmt != null)
          stmt.close();
      }
      catch (SQLException sqle) { } // do nothing
    }

    return lockable;
  }

  /**
   * Update notification status.
   * @param con Connection to read wf_notifications table.
   * @param notificationID A valid notification.
   */
  static void updateNotificationStatus(Connection con, int notificationID,
      String mailAddress,
      boolean isDelivered,
      String agentGUID,
      String errorText)
    throws SQLException
  {
    final String methodName = CLASS_PREFIX + "updateNotificationStatus(Connection, int, String, boolean, String)";

    // Ids below 1 are skipped silently, matching lockNotification.
    if (notificationID < 1)
      return; // not really a notification

    final String message = "begin WF_MAIL.UpdateStatus2( :1, :2, :3, :4, :5); end;";
    CallableStatement stmt = null;
    // The delivery flag is passed to the procedure as "Y" or "N".
    String intDeliveredStatus = (isDelivered ? "Y" : "N");
    // The error text is capped at 2000 characters, so a 2500-character text keeps its first 2000;
    // errorText must be non-null.
    if(errorText.length() > 2000)
    {
       errorText = errorText.substring(0, 2000);
    }

    try
    {
      // The procedure runs on the caller's connection, and this method issues no commit of its
      // own.
      stmt = con.prepareCall(message);
      stmt.setInt(1, notificationID);
      stmt.setString(2, mailAddress);
      stmt.setString(3, intDeliveredStatus);
      stmt.setString(4, agentGUID);
      stmt.setString(5, errorText);
      stmt.execute();
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (SQLException sqle) { } // do nothing
    }
  }

/**
   * Send Invalid Email Warning
   */
  static void SendInvalidEmailWarning(Connection con, int notificationID,
      String mailAddress, String reason)
    throws SQLException
  {
    final String methodName = CLASS_PREFIX + "SendWarning(Connection, int, String, boolean, String)";

    if (notificationID < 1)
      return; // not really a notification

    final String message = "begin WF_MAIL.SendInvalidEmailWarning( :1, :2, :3); end;";
    CallableStatement stmt = null;

    // The reason is capped at 2000 characters, as in updateNotificationStatus, and must be
    // non-null.
    if(reason.length() > 2000)
    {
       reason = reason.substring(0, 2000);
    }

    try
    {
      // The notification id, address and reason are passed to the warning procedure in that order;
      // the statement is closed in finally and SQL errors propagate.
      stmt = con.prepareCall(message);
      stmt.setInt(1, notificationID);
      stmt.setString(2, mailAddress);
      stmt.setString(3, reason);
      stmt.execute();
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (SQLException sqle) { } // do nothing
    }
  }
}
