package oracle.apps.ieu.util;

import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.server.ServerUtilHolder;

/**
 * Singleton class for writing trace messages to output.  The trace output may be configured
 * by using the setFile() and setOutFlag() methods and passing in a valid security token.
 *
 * Applications can add their own table/map of trace level message strings (appended to the default
 * set defined here) to aid in general trace readability.
 *
 * This class may be extended to provide trace output to other media (like a GUI log viewer)
 *
 * Messages can be written to this trace via the write() and printStackTrace() methods.
 *
 * By default, trace mesages are discarded unless the current level for this trace is set via
 * the setLvl method.  Trace levels supported are:
 *  <UL>
 *  <LI> LEVEL_UNEXPECTED   = 1 - Unexpected
 *  <LI> LEVEL_ERROR        = 2 - Error
 *  <LI> LEVEL_WARN         = 3 - Warning
 *  <LI> LEVEL_EXCEPTION    = 5 - Exception
 *  <LI> LEVEL_INFO         = 7 - Info
 *  <LI> LEVEL_PROCEDURE    = 9 - Procedure
 *  <LI> LEVEL_TRACE        = 15 - Trace
 *  <LI> LEVEL_ALL          = 0xffff - All trace levels.
 *  </UL><BR>
 */
public class Trace
{
    /**
     * Header string registered with VersionInfo.recordClassVersion when the class loads; RCS_ID
     * exposes the same text.
     */
    private static final String s_create = "$Header: Trace.java 120.4.12020000.2 2012/07/09 18:11:59 jdoe ship $";
    private static final String s_class = "oracle.apps.ieu.util";

    public static final String RCS_ID = s_create;
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(s_create, s_class);
    /**
     * Levels are bit masks. A level passes only when all its bits are set in the current level.
     * For example, a current level of LEVEL_INFO (0x7) passes 0x1, 0x2, 0x3, 0x5 and 0x7, but not
     * LEVEL_PROCEDURE (0x9), because 0x9 & 0x7 = 0x1.
     */
    public static final int LEVEL_UNEXPECTED = 0x1;
    public static final int LEVEL_ERROR = 0x2;
    public static final int LEVEL_WARN = 0x3;
    public static final int LEVEL_EXCEPTION = 0x5;
    public static final int LEVEL_INFO = 0x7;
    public static final int LEVEL_PROCEDURE = 0x9;
    public static final int LEVEL_TRACE = 0xf;
    public static final int LEVEL_ALL = 0xffff;
    /** The same levels under the log level names FNDTraceWrapper maps them by (WARN is an event too). */
    public static final int UNEXPECTED = LEVEL_UNEXPECTED, ERROR = LEVEL_ERROR, EVENT_PATTERN_1 = LEVEL_WARN,
        EXCEPTION = LEVEL_EXCEPTION, EVENT = LEVEL_INFO, PROCEDURE = LEVEL_PROCEDURE, STATEMENT = LEVEL_TRACE,
        EVERYTHING = LEVEL_ALL;
    public static final boolean DEBUG = true;
    /** Flag for m_outFlag indicating trace output disabled */
    public static final int NO_TRACE = 0x1;
    /** Flag for m_outFlag indicating trace output to standard out */
    public static final int STD_OUT = 0x10;
    /** Flag for m_outFlag indicating trace output to trace file (local machine) */
    public static final int FILE_OUT = 0x100;

    /** Trace file name/path (if applicable) */
    protected String m_fname = null;

    /**
     * Shared by every instance; in write() it is only used inside synchronized(m_dateSync), since
     * SimpleDateFormat is not thread-safe.
     */
    private static final SimpleDateFormat s_df = new SimpleDateFormat("MM/dd/yy HH:mm:ss.SSS");

    /**
     * Reused for each timestamp instead of allocating a new Date; only touched under m_dateSync.
     */
    private Date m_current = new Date();
    /**
     * Starts as FILE_OUT; ensureOut() drops to STD_OUT when the file writer is missing or not
     * initialized.
     */
    private int m_outFlag = 0x100;
    /**
     * Serves only as the lock for m_current and s_df; its date value is never read.
     */
    private Object m_dateSync = new Date();
    /**
     * With 0 every nonzero level fails the bit test, so nothing is written until setLvl is called.
     */
    protected int m_traceLvl = 0;
    /**
     * Extra Integer-to-String level names consulted by getMessage() for levels it has no built-in
     * name for.
     */
    private Hashtable m_msgTab = null;
    // m_securityToken is used to validate calls to setFile, setOutFlag and setLvl
    private Object m_securityToken = null;

    /**
     * Created lazily by the synchronized getInstance methods.
     */
    private static Trace s_trace = null;
    static final String defaultMessage = "UNKNOWN";

    private Thread m_traceThread = null;

    /**
     * Created by initFile() only while null, so a later setFile() keeps the writer already built.
     */
    private CustomWriter m_customWriter = null;

    /**
     * Built lazily by getWriter().
     */
    private PrintWriter m_outWriter = null;


    /**
     * Create a new Trace instance.
     */
    public static Trace getNewInstance(String fname, Object securityToken)
    {
        // Not the singleton: each call yields an independent instance with its own level, flags
        // and token.
        return new Trace(fname, securityToken);
    }

    /** Get singleton Trace object.
     *
     *  @param fname The name/path of output trace file -- may be defined later via call to setFile
     *  @param securityToken A security token that controls access to set operations (setFile/setLvl)
     *
     *  @return The Singleton Trace object.
     */
    public static synchronized Trace getInstance(String fname, Object securityToken)
    {
        // Once the singleton exists, the arguments are ignored, so the first caller's file name
        // and token stay in force.
        if (s_trace == null)
            s_trace = new Trace(fname, securityToken);

        return s_trace;
    }

    /** Get singleton Trace object backed by an FNDTraceWrapper.
     *
     *  @param fname The name/path of output trace file -- may be defined later via call to setFile
     *  @param wrapperName Name passed to the FNDTraceWrapper
     *  @param securityToken A security token that controls access to set operations (setFile/setLvl)
     *
     *  @return The Singleton Trace object.
     */
    public static synchronized Trace getInstance(String fname, String wrapperName,
                                                 Object securityToken) {
        // Whichever getInstance runs first fixes the singleton's class; later calls of either
        // overload return it unchanged.
        if (s_trace == null) {
            s_trace = new FNDTraceWrapper(fname, wrapperName);
            if (s_trace == null)
                s_trace = getInstance(fname, securityToken);
        } // if
        return s_trace;
    }

    /** Get new Trace object backed by an FNDTraceWrapper.
     *
     *  @param fname The name/path of output trace file -- may be defined later via call to setFile
     *  @param wrapperName Name passed to the FNDTraceWrapper
     *  @param securityToken A security token that controls access to set operations (setFile/setLvl)
     *
     *  @return A new Trace object.
     */
    public static synchronized Trace getNewInstance(String fname, String wrapperName,
                                                    Object securityToken) {
        Trace mytrace = new FNDTraceWrapper(fname, wrapperName);
        if (mytrace == null)
            mytrace = getInstance(fname, securityToken);

        return mytrace;
    }

    /** Toggles ability to write messages to Standard Out and/or File.
     *
     *  @param outFlag Defines file output conditions. Values m_outFlag can take are the
     *  NO_TRACE, STD_OUT and FILE_OUT flags.
     *  @param securityToken Security Token
     *
     *  @see #Trace()
     */
    public synchronized void setOutFlag(int outFlag, Object securityToken) {
        // A rejected token is ignored silently; no exception is thrown.
        if (validateSecurityToken(securityToken)) {
            m_outFlag = outFlag;
            // Turning file output on reruns setFile() so the writer can be created; with m_fname
            // null, setFile() returns at once.
            if ((m_outFlag & FILE_OUT) == FILE_OUT)
                setFile(m_fname, securityToken);
        }
    }

    /** Change the trace level.
     *
     * @param lvl Trace level to set
     * @param securityToken Security token used to validate change
     */
    public synchronized void setLvl(int lvl, Object securityToken) {
        // A rejected token leaves the level unchanged without any error.
        if (validateSecurityToken(securityToken)) {
            m_traceLvl = lvl;
        }
    }

    /** Returns the current trace level. */
    public synchronized int getLvl()
    {
        return m_traceLvl;
    }

    /**
     * Returns true or false indicating whether tracing is currently enabled for this trace at the
     * specified level.
     *
     * @param level Trace level being queried
     *
     * @return boolean True if tracing at supplied level is enabled.
     */
    public boolean doTrace(int level) {
        boolean doIt = false;
        // Example: with m_traceLvl 0x7, level 0x5 gives 0x5 & 0x7 = 0x5, so the result is true;
        // level 0x9 gives 0x1, so the result is false. Level 0 always passes.
        if ((m_traceLvl & level) == level) {
            doIt = true;
        }
        return doIt;
    } // doTrace()

    /**
     * Static version of doTrace
     *
     * @param trace  Trace instance to be queried.  Note that the trace instance can be null in this
     *               method.
     * @param level  Trace level being queried
     *
     * @return boolean True if tracing at supplied level is enabled.
     */
    public static boolean doTrace(Trace trace, int level) {
        boolean doIt = false;
        // A null trace is treated as tracing disabled.
        if (trace != null) {
            if ((trace.m_traceLvl & level) == level) {
                doIt = true;
            }
        } // if trace non-null
        return doIt;
    } // static doTrace()

    /** @return The PrintWriter used to write to Standard Out */
    private synchronized PrintWriter getWriter()
    {
        // The standard-out stream is looked up once and cached, so later changes to System.out are
        // not followed.
        if (m_outWriter == null) {
            PrintStream stdOutStream;
            Field f;
            try {
                f = System.class.getField("out");
                stdOutStream = (PrintStream) f.get(null);
                // Autoflush is on, so each println reaches the stream immediately.
                m_outWriter = new PrintWriter(stdOutStream, true);
            } catch (Exception e) {
            }
        } // if
        return m_outWriter;
    }

    /**
     * Write message to the output media this trace object is using at the specified trace level.
     * The message is written only if all bits of the level are set in the current trace level.
     *
     * @param level The level of current trace request.
     * @param message message to output. Timestamp, thread name & level description printed first
     * then provided message is written.
     * @return boolean true if successful write; false otherwise
     *
     * @see #write(int, Object, Object)
     * @see #write(int, Object, boolean)
     */
    public boolean write(int level, String message)
    {
        return write(level, message, true);
    }

    /**
     * Write message to the output media this trace object is using at the specified trace level.
     * The message is written only if all bits of the level are set in the current trace level.
     *
     * @param level The level of current trace request.
     * @param o message to output. Timestamp, thread name & level description printed first
     * (iff withID==true) then provided message is written.
     * @param withID if true will prepend timestamp, thread name & level description before message
     * @return boolean true if successful write; false otherwise
     *
     * @see #write(int, Object, Object)
     * @see #write(int, String)
     */
    public boolean write(int level, Object o, boolean withID)
    {
        // Disabled levels and null messages return false before any formatting is done.
        if((level & m_traceLvl) != level || o == null)
            return false;

        // Any Throwable during formatting or output is swallowed; the caller only sees false.
        boolean success = false;
        try
        {
            String start = null;
            long n = System.currentTimeMillis();
            /* Timestamp at head of each message */
            if(withID)
            {
                synchronized(m_dateSync)
                {
                    m_current.setTime(n);
                    start = s_df.format(m_current);
                }
                // Resulting shape: "[MM/dd/yy HH:mm:ss.SSS][thread name] [level name] message".
                start = "[" + start + "]" + "[" + Thread.currentThread().getName() + "] " + "[" +
                        getMessage(level) + "] " + o.toString();
            }
            else
            {
                start = o.toString();
            }

            privateWrite(n, start);
            success = true;
        }
        catch (Throwable throwable)
        {
        }
        return success;
    }

    public boolean write(int level, Object o, Object o1)
    {
        // This overload writes nothing and always returns false.
        return false;
    }

    public boolean printStackTrace(Throwable throwable)
    {
        boolean status = false;
        // The trace is rendered to a string and logged at LEVEL_ERROR, so it appears only when bit
        // 0x2 is enabled; null returns false.
        synchronized(this) {
            if (throwable != null)
            {
                StringWriter stringWriter = new StringWriter();
                PrintWriter pw = new PrintWriter(stringWriter);
                throwable.printStackTrace(pw);
                String stackText = stringWriter.toString();
                return write(LEVEL_ERROR, stackText);
            }
        }
        return status;
    }

    /**
     * Flush all open output streams for this trace instance.
     */
    public void flush()
    {
        // Failures while flushing are ignored.
        try
        {
            m_customWriter.flush();
            if(m_outWriter != null)
                m_outWriter.flush();
        }
        catch(Exception exception)
        {
        }
    }

    /** Create a new Trace instance.
     *
     *  @param securityToken Object used to validate changes to Trace parameters (output location and level)
     */
    protected Trace(String fName, Object securityToken)
    {
        // With a null token, validateSecurityToken() accepts every caller.
        m_securityToken = securityToken;
        synchronized(this)
        {
            m_fname = fName;
            // With the default FILE_OUT flag, construction tries to open the file writer at once.
            initFile();
        }
    }

    /**
     * Create a new Trace instance.
     *
     */
    protected Trace()
    {
    }

    /**
     * Tokens are compared by identity, not equals().
     */
    private boolean validateSecurityToken(Object token)
    {
        boolean valid = false;
        if(m_securityToken == null || m_securityToken == token)
            valid = true;
        return valid;
    }

    private void privateWrite(long level, String text)
    {
        // Runs on every write, so a missing or uninitialized file writer downgrades output to
        // standard out before use.
        ensureOut();

        try {
            if ((m_outFlag & STD_OUT) == STD_OUT) {
                getWriter().println(text);
            }

            if ((m_outFlag & FILE_OUT) == FILE_OUT) {
                m_customWriter.write(text);
            }
        }
        catch (Exception e) {
            // After an output error, all later messages go only to standard out until setOutFlag()
            // turns FILE_OUT back on.
            getWriter().println("Trace.write(): Error writing _ouput: " + e.getMessage());
            m_outFlag = STD_OUT;
        } // catch
    }

    void ensureOut()
    {
        // fall back to standard out if file output is requested but not available
        if ((m_outFlag & FILE_OUT) == FILE_OUT) {
            // This downgrade persists until setOutFlag() sets FILE_OUT again.
            if (m_customWriter == null || (! m_customWriter.isInitialized())) {
                m_outFlag = STD_OUT;
            } // if
        }
    }

    /**
     * The first table is kept by reference, and later tables are merged into it, overwriting
     * matching keys. Entries whose key is not an Integer or whose value is not a String are
     * skipped.
     */
    public synchronized void addToMessageTable(Hashtable hashtable)
    {
        if(hashtable == null)
            return;
        if(m_msgTab == null)
        {
            m_msgTab = hashtable;
            return;
        }
        Enumeration enumeration = hashtable.keys();
        while(enumeration.hasMoreElements()) {
            try {
                Integer level = (Integer)enumeration.nextElement();
                String message = (String)hashtable.get(level);
                m_msgTab.put(level, message);
            }
            catch(Exception exception) {
            }
        }
    }

    /** Define the path/name of trace file for this trace object.
     * @param fname The file name.
     * @param securityToken The security token used to validate this call.
     */
    public synchronized void setFile(String fname, Object securityToken) {
        if (fname == null)
            return;
        if (validateSecurityToken(securityToken)) {
            m_fname = fname;
            initFile();
        }
    }

    /** Initialize output location. */
    protected void initFile()
    {
        // Nothing is done unless FILE_OUT is set; setOutFlag() calls back here through setFile()
        // when it is turned on.
        if((m_outFlag & FILE_OUT) != FILE_OUT)
            return;
        try
        {
            // A null m_fname throws here; the catch reports it on standard out and no writer is
            // created.
            File file = new File(m_fname);
            String parentFName = file.getParent();
            getWriter().println("===Trace:initFile():parentfName==:" + parentFName);
            getWriter().println("===Trace:initFile():parentfName.length()==:" + (parentFName == null ? 0 : parentFName.length()));
            // A parent path that contains the text "null" is left as is, and no directories are
            // created for it.
            if((parentFName != null) && parentFName.indexOf("null") == -1)
            {
                File parentFile = new File(parentFName);
                if(!parentFile.exists())
                {
                    getWriter().println("===Trace:initFile():parentFile.mkdirs():Before==:");
                    // The result of mkdirs() is not checked.
                    parentFile.mkdirs();
                }
            }
            Properties properties = ServerUtilHolder.getProperties();
            if(m_customWriter == null)
                m_customWriter = new CustomWriter(m_fname, properties);
        }
        catch(Exception exception)
        {
            getWriter().println("===Trace:initFile(): catch ===:");
                getWriter().println(exception.toString());
        }
    }

    /** Return message corresponding to specified trace level. */
    String getMessage(int level)
    {
        // Built-in names exist only for TRACE, INFO, WARN and ERROR, and they take precedence over
        // m_msgTab. Other levels use the table and fall back to "UNKNOWN".
        switch(level)
        {
        case LEVEL_TRACE:
            return "TRACE";

        case LEVEL_INFO:
            return "INFO";

        case LEVEL_WARN:
            return "WARNING";

        case LEVEL_ERROR:
            return "ERROR";

        default:
            if(m_msgTab != null)
            {
                try
                {
                    String message = (String)m_msgTab.get(new Integer(level));
                    if(message == null)
                        return defaultMessage;
                    else
                        return message;
                }
                catch(Exception exception)
                {
                    return defaultMessage;
                }
            }
            else
            {
                return defaultMessage;
            }
        }
    }
}
