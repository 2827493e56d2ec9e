/*
 * Serves the TCF protocol over HTTP as a servlet. init builds an environment and logging settings
 * from system properties and servlet init parameters. doGet renders an HTML status page guarded by
 * function security, and doPost carries binary TCF traffic. Each POST is routed by its TCFStart or
 * TCFSession header to a Connection kept as an attribute of the caller's HTTP session, so one HTTP
 * session can hold several named TCF connections, and a close request frees one. The class also
 * acts as a Log that filters messages by level and caller class-name prefix before passing them to
 * an anonymous AppsLog.
 */
package oracle.apps.fnd.tcf;

import java.awt.List;
import java.awt.MenuBar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.security.HTMLUtil;
import oracle.apps.fnd.sso.SSOUtil;
import oracle.apps.fnd.tcf.net.Connection;
import oracle.apps.fnd.tcf.net.Scavenger;

public class SocketServer extends HttpServlet
    implements ActionListener, Log, Runnable

{
    public static final String RCS_ID = "$Header: SocketServer.java 120.7.12020000.10 2019/12/27 11:34:00 devuser ship $";

    // Registers this class's version string when the class is loaded
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

    /**
     * Starts at level 4, which setLogLevel maps to EXCEPTION; initServer keeps it when neither
     * AFLOG_LEVEL nor LOGLEVEL names a known level. The module set here is replaced in initServer,
     * which always calls setLogModule.
     */
    public SocketServer()
    {
        m_standalone          = false;
        m_printToStdout       = false;
        m_logLevel            = 4;
        m_module              = "oracle.apps.tcf";

    }

    private void initServer() throws ServletException
    {

        // System properties become defaults, so getProperty falls back to them, while put stores
        // local entries that take precedence without altering the system properties.
        m_environment = new Properties(System.getProperties());

        String fndTop = m_environment.getProperty("FND_TOP");
        // When FND_TOP is unset, the init parameter is used, then the current directory; storing
        // it makes later getEnv("FND_TOP") calls return the chosen value.
        if( fndTop == null )
        {
            fndTop = getInitParameter("FND_TOP");
            if( fndTop == null )
                fndTop = ".";

            m_environment.put( "FND_TOP", fndTop );
        }

        // Avoids doubling the separator: with '/' as separator, both "/u01/fnd" and "/u01/fnd/"
        // yield "/u01/fnd/secure/", and the "." fallback yields "./secure/".
        if (fndTop.endsWith(String.valueOf(File.separatorChar)))
            m_dbcPath = fndTop + "secure" + File.separatorChar;
        else
            m_dbcPath = fndTop + File.separatorChar + "secure" +
                File.separatorChar;

        // The system property wins over the init parameter; a null or unrecognised name makes
        // setLogLevel return false and leaves the level as it was.
        String temp = m_environment.getProperty("AFLOG_LEVEL");
        if(temp == null)
            temp = getInitParameter("LOGLEVEL");
        setLogLevel (temp);

        // With neither source set, setLogModule falls back to "oracle.apps", which the class names
        // in this package start with, so test still accepts this servlet as a caller.
        temp = m_environment.getProperty("AFLOG_MODULE");
        if(temp == null)
            temp = getInitParameter("LOGMODULE");
        setLogModule (temp);

        // Created empty here; getActiveConnectionList lists whatever it holds on the status page.
        mConnections = new Hashtable(20);

        // Only a case-insensitive "TRUE" sets the flag; any other value, or no value, leaves it
        // false.
        temp = getInitParameter("PRINT_OUT");
        if (temp != null && temp.equalsIgnoreCase("TRUE"))
            m_printToStdout = true;

    }

    public void doGet( HttpServletRequest request,
                        HttpServletResponse response )
        throws ServletException, IOException
    {
        // When validation yields null, this method writes nothing further and returns.
        WebAppsContext context =
            WebRequestUtil.validateContext(request, response);
        // The response's encoding has to be set before the response's Writer
        // is obtained in printStatus()
        if (context != null)
        {
                WebRequestUtil.setClientEncoding(response, context);
                printStatus(request, response, context);
                // Released only after the page is written, because printStatus still reads its
                // resource store and passes it to SSOUtil.
                context.freeWebAppsContext();
        }
    }

    private void printStatus(HttpServletRequest req,
                              HttpServletResponse res,
                              WebAppsContext ctx)
        throws java.io.IOException
    {

        PrintWriter out = res.getWriter();
        ResourceStore rs = ctx.getResourceStore();

        String page = null;

        String subPath = "FND_TCF_STATUS";

        // Callers lacking the FND_TCF_STATUS function get only the not-authorised message under a
        // fixed heading, without the host or connection list. Both branches then share the log
        // section and the back link.
        FunctionSecurity fs = new FunctionSecurity(ctx);
        if (!fs.testFunction(fs.getFunction(subPath)))
        {
            Message msg = new Message("FND","FND_FUNC_NOT_AUTH");
            msg.setToken("FUNCNAME", subPath, false);
            page = msg.getMessageText(rs);
            page = "<HTML lang=EN><HEAD><H2>TCF SocketServer Running.</H2></HEAD>\n"+
                "<BODY bgcolor=\"#CCCCCC\">\n"+
                "<hr>\n"+page;
        } else
        {
            Message msg = new Message("FND", "TCF_SERVER_RUNNING");
            // getLocalHost can throw UnknownHostException, an IOException, which propagates out of
            // doGet here, unlike in getServerStatus where it is caught.
            msg.setToken("HOST", InetAddress.getLocalHost().getHostName(),
                         false);
            page = msg.getMessageText(rs);

            String connectionsHeading = rs.getResourceText("FND",
                                           "TCF_SERVER_ACTIVE_CONNECTIONS");

            page = "<HTML lang=EN><HEAD><H2>" + page + "</H2></HEAD>\n"+
                        "<BODY bgcolor=\"#CCCCCC\">\n" +
                        "<hr><p><h3>" + connectionsHeading + "</h3>\n";

            page += getActiveConnectionList();
        }

        String logParametersHeading = rs.getResourceText("FND",
                                       "TCF_SERVER_LOG_PARAMETERS");
        String loggingMovedText = rs.getResourceText("FND",
                                       "TCF_LOGGING_MOVED");

        out.println( page );

        out.println( "<h3> " + logParametersHeading + "</h3>" );

        out.println( loggingMovedText );

        String location = SSOUtil.getHomePage(ctx, null, req, res);
        out.println( "<hr><h3><a href=\"" + location + "\">" +"<= Back" + "</a>" );

        out.println( "</BODY></HTML>" );

        // Closing the writer ends the response body.
        out.close();
    }

    public void doPost( HttpServletRequest request,
                        HttpServletResponse response )
        throws ServletException, IOException
    {
        HttpSession se;
        Connection con;
        DataInputStream dis;
        DataOutputStream dos;
        String sid;
        int w = 0;
        boolean success = true;
        String currentSession = null;
        // Passing false means no session is created for close requests or for requests whose
        // session expired. A session is created only for TCFStart, or for a first request that
        // carries neither TCF header.
        se = request.getSession(false);

        currentSession = request.getHeader("TCFSession");
        // A TCFSession value such as "closeABC" names the connection after the five-character
        // prefix, "ABC", whose key is "TCFConn:ABC". A bare "close" gives the empty name and the
        // key "TCFConn". The Connection is freed and removed, and nothing is written to the
        // response body.
        if (currentSession != null && currentSession.startsWith("close"))
        {
            currentSession =
                currentSession.substring(5);
            if (se != null)
            {
                String cK = getConnectionKey(currentSession);
                con = ((Connection)(se.getValue(cK)));
                if (con != null)
                    con.free();
                se.removeValue(cK);
            }
            return;
        }

        // Every path from here writes either an error message or protocol data through dos.
        dis = new DataInputStream(request.getInputStream());
        dos = new DataOutputStream(response.getOutputStream());
        WebAppsContext context = null;

        String tcfStart = request.getHeader("TCFStart");

        // TCFStart opens a new connection named by the header value. Setting w to 1 marks that a
        // Connection must be built and handshaken below, rather than looked up.
        if (tcfStart != null)
        {
                currentSession = tcfStart;
                if (se == null)
                    se = request.getSession(true);
                w = 1;


                // Validate the session parameters
                context = new WebAppsContext();
                // The first attempt uses the ICX session cookie. If that fails, the ICX ticket is
                // converted to a cookie, which the retry reads from the request attribute
                // myReqCookie. Any exception in the retry, such as the attribute being absent, is
                // logged and leaves success false.
                success = context.validateSession(WebAppsContext.
                   getICXSessionCookieValue(request));
                if (!success) {
                        WebRequestUtil.convertIcxTicketToCookie(
                                request, response, context);
                        try { success = context.validateSession(
                                ((Cookie)request.getAttribute(
                                "myReqCookie")).getValue());
                        } catch (Exception ex) {
                                Log evlog=getLog();
                // Logs through getLog() directly, so the level and module settings checked by test
                // do not apply.
                if ((evlog instanceof AppsLog) && ((AppsLog) evlog).isEnabled(AppsLog.EXCEPTION))
                {
                  evlog.write(this,"Inside SocketServer.doPost -> hit exception" + ex.toString(),Log.EXCEPTION );
                }
                        }
                }

                if (!success) {
                        // The context is freed here because no Connection will take ownership of
                        // it.
                        context.freeWebAppsContext();
                        Connection.writeError("TCF Session start attempted without authentication information.",dos);
                        return;
                }
                else
                {
                  Log evlog=getLog();
                if ((evlog instanceof AppsLog) && ((AppsLog) evlog).isEnabled(AppsLog.STATEMENT))
                {
                  evlog.write(this,"Inside SocketServer.doPost -> EBS session validation succeeded",Log.STATEMENT );
                }
                }
        }
        else if (currentSession != null)
        {
                // A TCFSession header with no live HTTP session means the connection it names can
                // no longer be found.
                if (se == null)
                {
                        Connection.writeError("Session " +
                                             HTMLUtil.HTMLEncode(
                                                     request.
                                                     getRequestedSessionId()) +
                                             " must have timed out - aborting",
                                             dos);
                        return;
                }

        }
        else
        {
                // currentSession == null
                if (se == null)
                {
                        // With neither header, a cookie-sent session id that has no live session
                        // means it expired. Otherwise a fresh session is made and an unnamed
                        // connection is started without EBS validation, so its context stays null.
                        if (request.isRequestedSessionIdFromCookie())
                        {
                                Connection.writeError("Session " +
                                                     HTMLUtil.HTMLEncode(request.
                                                             getRequestedSessionId()) +
                                                     " timed out - aborting",
                                                     dos);
                                return;
                        } else
                        {
                                se = request.getSession(true);
                                w = 1;
                        }
                }
        }

        // A session id "X9" with TCF name "3" gives "X9:3"; an unnamed connection uses the bare
        // id.
        sid = se.getId();

        if (currentSession != null)
        {
                sid += (":" + currentSession);
        }

        if (w != 0)
        {
                con = new Connection(this, request.getRemoteAddr());
                con.setSessionId(sid);
                con.setResponse(response);
                con.setContext(context);
                // The Connection is stored only after a successful handshake, so a failed one
                // leaves no entry and later requests for that name get the not-found error. The
                // key uses tcfStart, which equals currentSession in the TCFStart branch and is
                // null in the headerless branch, giving "TCFConn".
                if (con.readHandshake(dis, dos))
                        se.putValue(getConnectionKey(tcfStart), con);
        }
        else
        {
                // A request with no header and a live session looks up "TCFConn".
                con = (Connection)(se.getValue(
                                              getConnectionKey(currentSession)));
                if (con != null)
                {
                        // The response is set again on each round trip because each POST has its
                        // own response object.
                        con.setResponse(response);
                        con.dispatchRoundTrip(dis, dos);
                } else
                {
                        Connection.writeError("Session " +
                                             HTMLUtil.HTMLEncode(sid) +
                                             " not found - aborting", dos);
                }
        }
    }

    /**
     * Keeps several TCF connections apart within one HTTP session: null or empty maps to
     * "TCFConn", and "7" maps to "TCFConn:7".
     */
    private String getConnectionKey(String tcfStartHeader)
    {
        if ((tcfStartHeader == null) || tcfStartHeader.equals(""))
            return "TCFConn";
        else
            return "TCFConn:" + tcfStartHeader;
    }

    public void init( ServletConfig config ) throws ServletException
    {
        // super.init must run first so that getInitParameter calls in initServer can reach the
        // config.
        super.init( config );
        initServer();
        initSecurityManager();
    }

    private void initSecurityManager()
    {
        // The returned instance is discarded; the call is made once per servlet init, after the
        // environment and logging are set up.
        SecurityManager.getInstance();
    }

    public void destroy()
    {
    }


    public String getDBCPath()
    {
        return m_dbcPath;
    }

    String getServerStatus()
    {
        String status = "";

        try
        {
            status = "SocketServer running on " +
                InetAddress.getLocalHost().getHostName();

            if (mPort != 0)
                status += ":" + mPort;
        }
        catch (UnknownHostException e)
        {
            Log logger=getLog();
            if((logger instanceof AppsLog) && ((AppsLog) logger).isEnabled(AppsLog.EXCEPTION))
            {
                logger.write(this,"Unable to determine local host",Log.EXCEPTION);
            }
            status   = "SocketServer running on unknown host";
        }

        status   = "<HTML lang=EN><HEAD><H2>SocketServer is up</H2></HEAD>\n" +
            "<BODY bgcolor=\"#CCCCCC\">\n"
            + "<p>SocketServer is up.</p>";
        status   += "</BODY></HTML>";

        return status;
    }

    private String getActiveConnectionList()
    {
        // Each value in mConnections becomes one list item via its toString(), in Hashtable
        // enumeration order, which is unspecified. An empty table yields "<ul></ul></p>".
        StringBuffer sb = new StringBuffer("<ul>");

        Enumeration el = mConnections.elements();
        while (el.hasMoreElements())
        {
            Object connection = el.nextElement();
            sb.append("<li> " + connection.toString() + "\n");
        }

        sb.append("</ul></p>\n");

        return sb.toString();
    }


    // begin implement Log

    protected Log mLog;
    public Log getLog()
    {
        // Created lazily on first use and then reused for all writes.
        if (null == mLog)
        {
            mLog = AppsLog.getAnonymousLog();
        }

        return mLog;
    }

    public void setLevel(int level)
    {
        m_logLevel = level;
    }

    public void setModule( String module )
    {
        m_module = module;
    }

    /**
     * Names are case-insensitive: "off" gives 0, "error" 5, "exception" 4, "event" 3, "procedure"
     * 2, "statement" 1. Any other text, or null, returns false without changing the level, which
     * updateServer reports as ignored.
     */
    private boolean setLogLevel(String logLevel)
    {
        if(logLevel != null)
        {
            String levelName = logLevel.toUpperCase();
            if(levelName.equals("OFF"))
            {
                setLevel(0);
                return true;
            }
            else if(levelName.equals("ERROR"))
            {
                setLevel(5);
                return true;
            }
            else if(levelName.equals("EXCEPTION"))
            {
                setLevel(4);
                return true;
            }
            else if(levelName.equals("EVENT"))
            {
                setLevel(3);
                return true;
            }
            else if(levelName.equals("PROCEDURE"))
            {
                setLevel(2);
                return true;
            }
            else if(levelName.equals("STATEMENT"))
            {
                setLevel(1);
                return true;
            }
        }
        return false;
    }

    private boolean setLogModule(String logModule)
    {
        // A null module falls back to "oracle.apps", so this method always returns true.
        if(logModule == null)
            logModule = "oracle.apps";
        setModule(logModule);
        return true;
    }

    public void write( Object caller, String message, int level)
    {
        // Filtering happens here, so getLog().write receives only the messages that test accepts.
        if (test( caller, level))
        {
            getLog().write(caller, message, level);
        }
    }

    public void writeEncoded( Object caller, String message, int level )
    {
        // assumes this publisher does no additional encoding...
        write(caller, message, level);
    }

    public void write( Object caller, Message message, int level)
    {
        write(caller, message.toString(), level);
    }

    // is this procedure, level supported?
    public boolean test( Object caller, int level)
    {
        // Level 0 turns all output off. Otherwise a message passes when its level is at least the
        // threshold, so at level 4 an ERROR (5) write passes and a STATEMENT (1) write is dropped.
        // A null module or null caller skips the class-name check; otherwise the caller's class
        // name must start with the module.
        return (m_logLevel != 0) &&
                    (level >= m_logLevel) &&
                    (m_module == null || caller == null ||
            caller.getClass().getName().startsWith(m_module));
    }

    // log a string
    public void write( String message, int level )
    {
        // log without procedure info
        write(null, message, level);
    }

    // end implement Log

    // begin fields
    private int m_protocol = HTTP;
    /**
     * Built in initServer over the system properties. getEnvironment returns this same instance,
     * so callers share it.
     */
    private Properties m_environment;

    public static String TITLE = "TCF/SP";
    public static String VERSION_MAJOR = "1";
    public static String VERSION_MINOR = "1";

    private static final boolean DEBUG = false;

    // Default Port
    public static final int DEFAULT_PORT = 15005;

    // Initial capacity of connection Hashtable
    private final static int INIT_CONNECTION_CAPACITY = 20;

    // Protocols
    public final static int SOCKETS = 0;
    public final static int HTTP = 1;
    public final static int SSL = 2;

    // Listening port
    protected int mPort;

    // Listener thread
    protected ServerSocket mListenerSocket;

    // Threads
    public ThreadGroup mThreadGroup;

    // GUI stuff
    public List mConnectionList;

    // GUI stuff
    public MenuBar mMenuBar;

    // Maintenance tasks
    protected Scavenger mScavenger;

    // Hashtable of active connections
    public Hashtable mConnections;

    /**
     * Cleared by shutDownServer together with setting m_shutdownMode.
     */
    private boolean m_run = true;

    private String m_shutdownMode = null;

    private PrintStream m_newOut = null;

    private boolean m_standalone;

    private boolean m_printToStdout;

    /**
     * The secure directory under FND_TOP, always ending with the separator; set once in
     * initServer.
     */
    private String m_dbcPath;

    // Log Level Default to "EXCEPTION"
    private int m_logLevel;
    /**
     * The class-name prefix a caller must have for test to accept its messages; null disables the
     * check.
     */
    private String m_module;

    // Default timeout for HTTP connections in seconds.
    public final static int DEFAULT_HTTP_TIMEOUT = 60;

    // Next SessionID
    private int m_nextSessionId = 0;

    // Timeout value
    private int m_httpTimeout;

    public SocketServer(int theport,boolean enableDebug,int protocol,Properties environment)
    {
    }

    public void run()
    {
    }

    // Handle GUI actions
    public void actionPerformed( ActionEvent ev )
    {
    }

    /**
     * optionName names the option case-insensitively and value is its value. password is not
     * read. The result is a text reply describing what was applied.
     */
    String updateServer( String optionName, String value, String password )
    {
        String reply = null;

        // Option names match case-insensitively, so "loglevel" and "LogLevel" both select the log
        // level.
        String option = optionName.toUpperCase();

        if(option.equals("LOGLEVEL"))
        {
            if(setLogLevel(value))
            {
                reply = "updated log level to " + value;
            }
            else
            {
                reply = "invalid log level " + value + " specified, ignoring";
            }
        }
        else if(option.equals("LOGMODULE"))
        {
            // setLogModule always succeeds, and a null value installs the default "oracle.apps".
            setLogModule(value);
            reply = "updated log module to " + value;
        }
        else
        {
            reply = "unsupported update option " + optionName + " specified, ignoring";
        }

        return reply;
    }

    boolean shutDownServer(String mode, String password)
    {
        // Only null, NORMAL or IMMEDIATE (in any case) are accepted. Null is stored as "NORMAL"
        // and other values keep their given case, so "immediate" is stored in lowercase. Any other
        // mode returns false and leaves the run flag set.
        if( (mode == null) ||
            mode.toUpperCase().equals("NORMAL") ||
            mode.toUpperCase().equals("IMMEDIATE"))
        {
            if( mode == null )
                m_shutdownMode = "NORMAL";
            else
                m_shutdownMode = mode;

            m_run = false;

            return true;
        }
        else
        {
            return false;
        }
    }

    private static String checkMemory()
    {
        Runtime runtime = Runtime.getRuntime();

        long freeMemory = runtime.freeMemory();
        long totalMemory = runtime.totalMemory();

        // Both figures are in bytes, as reported by Runtime for the current JVM.
        return "free memory " + freeMemory + ", total memory " + totalMemory;
    }

    public Properties getEnvironment()
    {
        return m_environment;
    }

    public String getEnv( String name )
    {
        // Looks in local entries first, then in the system properties through the defaults;
        // returns null when neither has the name.
        return m_environment.getProperty( name );
    }

    /**
     * defaultValue is returned only when the key has no value here or in the system properties.
     */
    public String getEnv( String name, String defaultValue )
    {
        String value = m_environment.getProperty( name );
        if( value == null )
            return defaultValue;
        else
            return value;
    }

}
