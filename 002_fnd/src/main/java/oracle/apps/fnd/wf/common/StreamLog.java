package oracle.apps.fnd.wf.common;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.Date;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Implementer of the oracle.apps.fnd.common.Log interface.  This implementation
 * writes the logging information into the configured log file.  If no log file
 * is configured, then System.out is used.
 *
 */
public class StreamLog
implements Log {
    //
    // Member Variables
    //
    public static final String RCS_ID="$Header: StreamLog.java 120.0 2005/05/07 12:00:15 builduser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wf.common");

    /**
     * Medium-style date with long-style time, formatted in the default locale.
     */
    private static final DateFormat DATE_FORMAT = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static final String MESSAGE_DELIMITER = " : ";

    /**
     * This fixed value fills the JVM id field of every message tag.
     */
    private static final String mJVMId="-1:-1:-1";

    //
    // Instance members
    //

    private int mLevel;

    //
    // Static members
    //
    private static OutputStream mOutputStream;
    private static String mNode;
    private static String mNodeIPAddress;
    private static Boolean mInitializedFlag = new Boolean(false);

    /**
     * Resolve the local host name and address.
     */
    static {
        // If the local host cannot be resolved, the node name and address are written as empty
        // fields in every log line.
        try {
            final InetAddress inetAddr = InetAddress.getLocalHost();
            mNode = inetAddr.getHostName();
            mNodeIPAddress = inetAddr.getHostAddress();
        } catch (UnknownHostException uhe) {
            mNode = "";
            mNodeIPAddress = "";
        }
    }

    /**
     * Constructor.  <br>
     * <br>
     *
     * @param context The current context
     * @exec
     */
    public StreamLog(final Context context) {
        // The output stream is shared by every instance and is set up only by the first one
        // constructed; later instances only read their own level.
        synchronized(mInitializedFlag) {
            // The flag is false only until the first construction has run init.
            if (mInitializedFlag.equals(false)) {
                init(context);
                mInitializedFlag = new Boolean(true);
            }
        }

        // Set our Log Level
        setLevel(getLevelInt(context.getEnvStore().getEnv("AFLOG_LEVEL")));
    }

    /**
     * Set the log level for this Logger.
     * @param level The new logging level
     * @exec
     */
    public synchronized void setLevel(final int level) {
        mLevel = level;
    }

    /**
     * Set the module by specifying a name.  This changes the module of
     * the log group used when logging a message.
     * @param modKey The String name of the log module
     * @exec
     */
    public synchronized void setModule(final String modKey) {
        // We don't use the modules in this stream log ..
    }

    /**
     * Check the log group and priority to see if we should log a message.
     * @param moduleKey The String name of the log module
     * @param priority The priority of the message
     * @return true if the message should be logged, false otherwise
     * @exec
     */
    public boolean test(final Object moduleKey, final int priority) {
        // The module key has no effect; only the priority is checked against this instance's
        // level.
        return isEnabled(priority);
    }

    /**
     * Format the event in a log compatiable manner and log it.
     * @param msg The message to log
     * @param priority The priority of the message
     * @exec
     */
    public void write(final String msg, final int priority) {
        write(null, msg, priority);
    }

    /**
     * Format the event in a log compatiable manner and log it.
     * @param moduleKey The String name of the log module
     * @param msg The message to log
     * @param priority The priority of the message
     * @exec
     */
    public void write(final Object moduleKey, final String msg, final int priority) {
        String module = null;

        // Check the log level and test to see if we're okay
        if (!test(moduleKey, priority)) {
            return;
        }

        // Precondition - we have an output stream
        if (mOutputStream == null) {
            mOutputStream = System.err;

            System.err.println("No output strean is assigned to StreamLog. Standard Error is used for all the logging");
        }

        // Get the module name
        if (moduleKey == null) {
            module = "MODULE_UNKNOWN";
        } else {
            if(!(moduleKey instanceof String)) {
                module = moduleKey.getClass().getName();
            } else {
                module = (String)moduleKey;
            }
        }

        // Procedure
        final long ts = System.currentTimeMillis();
        final String stamp;
        synchronized (DATE_FORMAT) {
            stamp = DATE_FORMAT.format(new Date(ts));
        }
        // Create the message tag. It contains the following fields
        // formatted timestamp, current time in milliseconds, current thread,
        // persistJVMId, persistUserId,
        // mNode, mNodeIPAddress, node and node ip address,
        // mJVMId, and the level name
        StringBuffer msgTag = new StringBuffer()
                                .append("[").append(stamp).append("]")
                                .append(MESSAGE_DELIMITER)
                                .append(String.valueOf(ts))
                                .append(MESSAGE_DELIMITER)
                                .append(Thread.currentThread())
                                .append(MESSAGE_DELIMITER)
                                .append(String.valueOf(-1))//persistJVMId
                                .append(MESSAGE_DELIMITER)
                                .append(-1)//persistUserId
                                .append(MESSAGE_DELIMITER)
                                .append(mNode)
                                .append(MESSAGE_DELIMITER)
                                .append(mNodeIPAddress)
                                .append(MESSAGE_DELIMITER)
                                .append(mJVMId)
                                .append(MESSAGE_DELIMITER)
                                .append(getLevelString(priority))
                                .append(MESSAGE_DELIMITER);

        final StringBuffer logmsg = new StringBuffer();

        logmsg.append(msgTag).append("[").append(module).append("]").append(MESSAGE_DELIMITER).append(msg).append(LINE_SEPARATOR);

        try {
             // Locking on the shared stream keeps lines from concurrent writers from interleaving.
             // Text is always encoded as UTF-8, whatever the platform default.
             synchronized (mOutputStream) {
                mOutputStream.write(logmsg.toString().getBytes("UTF8"));
             }
        } catch (IOException ioe) {
            // A failed write drops the message and reports it on standard error; nothing is thrown
            // to the caller.
            final String errMsg = "Could not write the specified log message -> " + ioe;

            System.err.println(errMsg);
        }
    }

    /**
     * Check to see if this priority is enabled.
     * @param priority The priority to check
     * @return true if the message is loggable, false otherwise
     * @exec
     */
    public boolean isEnabled(final int priority) {
        // A level of 0 lets every priority of 0 or above through. An unset, unknown or "OFF"
        // AFLOG_LEVEL gives 0.
        if (priority >= mLevel) {
            return true;
        }

        return false;
    }

    /**
     * Format the message in a log compatiable manner and log it.
     * @param moduleKey The String name of the log module
     * @param msgKey The message to log
     * @param priority The priority of the message
     * @exec
     */
    public void write(final Object moduleKey, final Message msgKey, final int priority) {
        // No, this isn't supported.
    }

    /**
     * Format the event in a log compatible manner and logs it.  Object
     * classification is determined by the object's class name.
     * @param obj The object to log as text
     * @param msg The message to log
     * @param priority The priority of the message
     * @exec
     */
    public void writeEncoded(final Object obj, final String msg, final int priority) {
        //No we don't do encoding
    }

    /**
     * Initialize the stream log with the specified context.  If no log
     * file name is configured, then System.out is used.
     *
     * @param context The current context to use
     * @exec
     * @private
     */
    private void init(final Context context) {
        // If AFLOG_FILENAME is unset, all output goes to standard output.
        final String FILENAME = context.getEnvStore().getEnv("AFLOG_FILENAME");

        // Get the output stream
        if (FILENAME == null) {
            // No log file specified, use System.out
            mOutputStream = System.out;
        } else {
            // Initialize the output stream using a file
            mOutputStream = createFileOutputStream(FILENAME);
        }
    }

    /**
     * Create an output stream using the file and path specified.  An existing
     * file is appended to.  If the file cannot be opened, then System.out
     * is returned.
     *
     * @param filename The name of the file to open
     * @return OutputStream The output stream to use
     * @exec
     * @private
     */
    private static OutputStream createFileOutputStream(final String filename) {
        OutputStream out = null;
        final File logFile = new File(filename);
        FileOutputStream fileOut = null;

        // Get the log file
        try {
            // An existing file is appended to, and a missing one is created.
            if (logFile.exists()) {
                fileOut = new FileOutputStream(logFile.getPath(),true);
            } else {
                fileOut = new FileOutputStream(logFile);
            }

            out = fileOut;
        } catch (FileNotFoundException fnfe) {
            final String errMsg = "Could not open " + filename + " -> " + fnfe;

            // An open failure falls back to standard output, with the reason printed on standard
            // error.
            out = System.out;
            System.err.println(errMsg);
        } catch (IOException ioe) {
            final String errMsg = "Could not open " + filename + " -> " + ioe;

            out = System.out;
            System.err.println(errMsg);
        }

        return out;
    }


    /**
     * Convert a string name to a log level number.   This is the
     * reverse of getLevelString().
     *
     * @param level The level name to convert
     * @return int The level number.
     * @exec
     * @private
     */
    private static int getLevelInt(final String level) {
        // Names are case-sensitive. Null, unrecognised names and "OFF" all map to 0.
        if (level == null) {
            return 0;
        } else if (level.equals("STATEMENT")) {
            return 1;
        } else if (level.equals("PROCEDURE")) {
            return 2;
        } else if (level.equals("EVENT")) {
            return 3;
        } else if (level.equals("EXCEPTION")) {
            return 4;
        } else if (level.equals("ERROR")) {
            return 5;
        } else if (level.equals("UNEXPECTED")) {
            return 6;
        } else if (level.equals("OFF")) {
            return 0;
        }

        return 0;
    }

    /**
     * Convert the specified level to the proper string representation.  This
     * is the reverse of getLevelInt().
     *
     * @param level The level number to convert
     * @return String The level in string format.
     * @exec
     * @private
     */
    private static String getLevelString(final int level) {
        // 0 maps back to "OFF"; any value outside 0 to 6 is written as "UNKNOWN".
        if (level == 1) {
            return "STATEMENT";
        } else if (level == 2) {
            return "PROCEDURE";
        } else if (level == 3) {
            return "EVENT";
        } else if (level == 4) {
            return "EXCEPTION";
        } else if (level == 5) {
            return "ERROR";
        } else if (level == 6) {
            return "UNEXPECTED";
        } else if (level == 0) {
            return "OFF";
        }

        return "UNKNOWN";
    }
}
