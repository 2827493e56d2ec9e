package oracle.apps.fnd.oam.sdk.util.logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.AppsLog;

/**
 * OAM Logger that allows for flexible configuration of logging policies
 * via oracle.apps.fnd.oam.sdk.util.logger.LoggerPolicy.  Output is synchronized
 * across threads.
 * 
 * This Logger supports following logging levels:
 * 
 * - DEVELOPER
 * - PERFORMANCE
 * - SUPPORT (support messages)
 * - USER (messages delivered to an end-user)
 * 
 * Each of these levels can be set to 'on' or 'off', and to print the thread name
 * within the file.
 *
 * Output tied to a transaction can be kept together (via the txnStart(), txnEnd()
 * commands): while threads have open transactions, only the first thread in the
 * global synchronized queue writes its output and the others wait.
 *
 */

public class Logger 
{

   public final static String RCS_ID = "$Header: Logger.java 120.5.12020000.3 2020/01/02 22:23:50 devuser1 ship $";

   // Constants for the different logging levels.
  public final static int DEV_LEVEL = 0;
  public final static int SUPPORT_LEVEL = 1;
  public final static int PERF_LEVEL = 2;
  public final static int USR_LEVEL = 3;
  // Short names of the levels: statements and development traces, support
  // information and general log lines, and exceptions (always written).
  public final static int ST = DEV_LEVEL;
  public final static int DEV = DEV_LEVEL;
  public final static int SUPPORT = SUPPORT_LEVEL;
  public final static int LOG = SUPPORT_LEVEL;
  public final static int EXCP = USR_LEVEL;
  
  public final static String WARNING = "Warning";
  public final static String ERROR = "Error";
  public final static String IN = "In";
  public final static String OUT = "Out";
  public final static String PERF_START = "PerformanceStart";
  public final static String PERF_END = "PerformanceEnd";
  public final static String START_TIME = "StartTime";
  public final static String END_TIME = "EndTime";
  public final static String DIFF_TIME = "Duration";
  public final static String START_TM = "StartTotalMemory";
  public final static String END_TM = "EndTotalMemory";
  public final static String DIFF_TM = "DiffTotalMemory";
  public final static String START_FM = "StartFreeMemory";
  public final static String END_FM = "EndFreeMemory";
  public final static String DIFF_FM = "DiffFreeMemory";
  public final static String CONTEXT = "Context";
  public final static String DELIM = "~~~";

  /**
   * Used both to build paths and to split them in getLogDir and LoggerStream, so paths must use
   * the platform separator.
   */
  static String FILE_SEP = System.getProperty("file.separator");
  /**
   * Sentinel for "no limit", matching the -1 that toFile stores in m_maxLogOutputSize and
   * m_maxLogNum.
   */
  static int INFINITE = -1;
  

  /**
   * Queue of threads with an open transaction, so that transactional logs
   * of different threads are not mixed.
   */
  private static Vector m_txnQ = new Vector();

  
  /**
   * Guards every write to m_psOut and every close or replacement of it. When both locks are held,
   * m_txnQ is always taken first, so keep that order to avoid deadlock.
   */
  private static Object m_logFileLock = new Object();

  /**
   * Whether logging was set up in transaction (history) mode.
   */
  private static boolean m_history = false ;

  /**
   * The pre-set maximum output length of the current log file.
   */
  private static long m_maxLogOutputSize = -1L;
  
  /**
   * The pre-set maximum number of log files for each prefix.
   */
  private static int m_maxLogNum = -1;
  
  
  /**
   * The pre-set name prefix for log files.
   */
  private static String m_prefix = "";
  
  /**
   * List of log files opened so far.
   */
  private static Vector m_logList = new Vector();
  
  /**
   * While null, _println drops messages rather than writing them anywhere.
   */
  private static PrintStream m_psOut = null;

  private static String m_strJavaNewLine = System.getProperty("line.separator");
  /**
   * Counted as characters added by println, so rotation sizes include the separator: 2 for "\r\n",
   * 1 for "\n".
   */
  private static int m_JavaNewLineBytes = m_strJavaNewLine.length();
  private static DateFormat m_dateFormat = null;

  
  public static LoggerPolicy getPolicy() {
    return m_policy;
  }
  
  public static String getPrefix() {
    return m_prefix;
  }
  
  public static void setPolicy(LoggerPolicy policy) {
    m_policy = policy;
  }
  
  public static boolean getHistory() {
    return m_history;
  }
  /**
   * Initializes logging to the given file name, with the given maximum file size 
   * (in megabytes) and maximum number of log files.  This is a LEVEL agnostic
   * function, it changes the location of the OAMLoggers output file without regard
   * to the current logging level.
   * 
   * @param fileParts file path name parts. All parts symbolize the full absolute 
   * path name of the log file. Each part shall be a sub-string of the absolute 
   * path name separated by the file separator of the platform.
   * @param maxSizeMeg max size for the log file in megabytes, negative for no limit
   * @param maxNum max number of log files to keep, negative for no limit
   */
  public static void toFile(String[] fileParts, int maxSizeMeg, int maxNum) {
    
    // "toFile" automatically turns on the log for the developer level.
    getPolicy().setOn(true);
    
    // A null name closes the current file, and later messages are dropped until a name is given
    // again.
    boolean keepOn = (fileParts != null);
    if (!keepOn && m_psOut != null) {
      synchronized(m_logFileLock) {
        revertToStdOut();
        m_logFileLock.notifyAll();
      }
    }

    if (keepOn) {

      // A negative size means no limit. Zero is raised to 1 megabyte.
      if (maxSizeMeg < 0) {
        m_maxLogOutputSize = -1;
      } else {
        if (maxSizeMeg < 1)
          maxSizeMeg = 1;
        m_maxLogOutputSize = convertMegToBytes(maxSizeMeg);
      }
      // A negative count means no limit. Zero is raised to 1 so the file being written is always
      // kept.
      m_maxLogNum = maxNum;
      if (m_maxLogNum < 0)
        m_maxLogNum = -1;
      else if (m_maxLogNum == 0)
        m_maxLogNum = 1;
      
      // If the target equals the open prefix, the stream is kept and only the new limits apply.
      String target = constructFileName(fileParts);
      
      if (m_psOut == null) {
        m_prefix = target;
        _setupLogging(false);
      } else if (!m_prefix.equals(target)) {
        m_prefix = target;
        // The stream is swapped under the file lock so _println never writes to a closed stream.
        synchronized(m_logFileLock) {
          m_psOut.flush();
          m_psOut.close();
          m_psOut = null;
          _setupLogging(false);
          m_logFileLock.notifyAll();
        }
      }
    }
  }
  
  
  /**
   * Initializes logging to the given base file name, with the given maximum file size 
   * (specified in megabytes) and maximum number of log files.  This is level agnostic
   * as the other "toFile" methods.
   * 
   * @param fileName the target file
   * @param maxSizeMeg max size for the log file in megabytes, negative for no limit
   * @param maxNum max number of log files to keep, negative for no limit
   */
  public static void toFile(String fileName, int maxSizeMeg, int maxNum) {
    
    // "toFile" automatically turns on the log for the developer level.
    getPolicy().setOn(true);
    
    boolean keepOn = (fileName != null);
    if (!keepOn && m_psOut != null) {
      synchronized(m_logFileLock) {
        revertToStdOut();
        m_logFileLock.notifyAll();
      }
    }

    if (keepOn) {
      
      if (maxSizeMeg < 0) {
        m_maxLogOutputSize = -1;
      } else {
        if (maxSizeMeg < 1)
          maxSizeMeg = 1;
        m_maxLogOutputSize = convertMegToBytes(maxSizeMeg);
      }
      m_maxLogNum = maxNum;
      if (m_maxLogNum < 0)
        m_maxLogNum = -1;
      else if (m_maxLogNum == 0)
        m_maxLogNum = 1;
      
      // Unlike the array form, the name is used as given, without the logging-property directory.
      String target = fileName;
      if (m_psOut == null) {
        m_prefix = target;
        _setupLogging(false);
      } else if (!m_prefix.equals(target)) {
        m_prefix = target;
        synchronized(m_logFileLock) {
          m_psOut.flush();
          m_psOut.close();
          m_psOut = null;
          _setupLogging(false);
          m_logFileLock.notifyAll();
        }
      }
    }
  }
  
  
  /**
   * Initializes logging to the given file name without a size limit.  This is a
   * LEVEL agnostic function, it changes the location of the OAMLoggers output file
   * without regard to the current logging level.
   * 
   * @param fileParts file path name parts. All parts symbolize the full absolute 
   * path name of the log file. Each part shall be a sub-string of the absolute 
   * path name separated by the file separator of the platform.
   * @param transaction stored as the history flag; if true, a new time-stamped
   * log file is always opened
   */
  public static void toFile(String[] fileParts, boolean transaction) {
    
    // "toFile" automatically turns on the log for the developer level.
    getPolicy().setOn(true);
    
    // Recorded even when fileParts is null.
    m_history = transaction;
    boolean keepOn = (fileParts != null);
    if (!keepOn && m_psOut != null) {
      synchronized(m_logFileLock) {
        revertToStdOut();
        m_logFileLock.notifyAll();
      }
    }
    if (keepOn) {
      // Transaction mode never rotates by size. A time-stamped name comes only from passing
      // transaction as the force flag.
      m_maxLogOutputSize = -1;
      String target = constructFileName(fileParts);
      if (m_psOut == null) {
        m_prefix = target;
        _setupLogging(transaction);
      } else if (!m_prefix.equals(target)) {
        m_prefix = target;
        synchronized(m_logFileLock) {
          m_psOut.flush();
          m_psOut.close();
          m_psOut = null;
          _setupLogging(transaction);
          m_logFileLock.notifyAll();
        }
      }
    }
  }
  
  /**
   * Delete all the "weboam" log files that are not in use and older than maxAgeDays day(s). 
   * The one in use is the current OAM log file opened by this Logger.
   * 
   * @param dirPath the absolute location of the directory where the OAMLog files locate.
   * @param maxAgeDays Files with an age more than maxAgeDays day(s) are deleted. 
   */
  public static void deleteOldFiles(String dirPath, int maxAgeDays) throws IOException {    
    // dirPath must not be null.
    String logPath = dirPath.trim();
    
    if(!logPath.endsWith(FILE_SEP)) {
      logPath = logPath + FILE_SEP;
    }
    println("OAM log file directory:" + logPath, DEV_LEVEL);
    File directory = new File(logPath);

    String log = null;

    // Requires a file opened earlier by this Logger; the name check below reads
    // m_currentLogFileName.
    println("current OAM Log File:" + m_currentLogFileName, USR_LEVEL);
    
    // Delete old files based on the retention days setting.
    if (maxAgeDays > 0) {
      println("Deleting OAM log files that are more than 7 days old.", USR_LEVEL);

      if (directory.exists()) {
        String[] oldlogfiles = directory.list();

        for (int i = 0; i < oldlogfiles.length; i++) {
          log = oldlogfiles[i];

          // Delete old OAM log files, but ignore current log file.
          if (log.startsWith("weboam")) {
            // The current full path contains the bare file name, so a substring match excludes the
            // file in use.
            if (m_currentLogFileName.indexOf(log) < 0) { // not current log file.
              
              File oldfile = new File(logPath + log);
              long now = Calendar.getInstance().getTime().getTime();
              long oldfileage = now - oldfile.lastModified();

              // 60 * 1000L keeps the product in long arithmetic. For example, 7 days gives
              // 604,800,000 ms, compared with the time since last modification.
              if (oldfileage > ((60 * 1000L) * 60 * 24 * maxAgeDays)) {
                oldfile.delete();
                println(log + " is deleted", USR_LEVEL);
              }
            }
          }
        }
      } else {
        println("The OAM log file directory doesn't exsit.", USR_LEVEL);
      }
    }
  }
  
  /**
   * Prints a message prefixed with the module at the given level.
   */
  public static void println(String module, String msg, int level) {

    String outMsg = msg ;

    // The module is prefixed only when both module and msg are non-null. A null msg is passed on
    // as is.
    if (module != null) {
      if (outMsg != null) {
        outMsg = module + ":" + outMsg;
      }
    }
    
    
    if (getPolicy().logsForLevel(level)) {
      
      internalOut(outMsg, level, true);
    }
  }

  /**
   * Prints start/end performance metrics of a method at PERF_LEVEL.
   */
  public static void printPerformance(String module, String methodName, String perfTuneContext,
                                      PerformanceMetric start, PerformanceMetric end) {

    // Layout: PerformanceStart~~~module.method~~~StartTime=..~~~EndTime=..~~~Duration=..~~~(free
    // memory)~~~(total memory)~~~Context=..~~~PerformanceEnd. For example, times 1000 and 1250
    // give StartTime=1000~~~EndTime=1250~~~Duration=250.
    String pre = PERF_START + DELIM + module + "." + methodName;
    String st = "";
    String sfm = "";
    String stm = "";
    if (start != null) {
      st = st + START_TIME + "=" + start.getTime();
      sfm = sfm + START_FM + "=" + start.getFreeMemory();
      stm = stm + START_TM + "=" + start.getTotalMemory();
    } else {
      pre = pre + DELIM + "No_Start_Data";
    }

    String et = "";
    String efm = "";
    String etm = "";
    String diffTime = "";
    String diffTM = "";
    String diffFM = "";

    String suf = "";

    if (end != null) {
      et = st + DELIM + END_TIME + "=" + end.getTime();
      efm = sfm + DELIM + END_FM + "=" + end.getFreeMemory();
      etm = stm + DELIM + END_TM + "=" + end.getTotalMemory();
      // The differences read start, so when end is given, start must be given too.
      diffTime = et + DELIM + DIFF_TIME + "=" + (end.getTime() - start.getTime());
      diffFM = efm + DELIM + DIFF_FM + "=" + (end.getFreeMemory() - start.getFreeMemory());
      diffTM = etm + DELIM + DIFF_TM + "=" + (end.getTotalMemory() - start.getTotalMemory());

      suf = pre + DELIM + diffTime + DELIM + diffFM + DELIM + diffTM;
    } else {
      suf = pre + DELIM + "No_End_Data";
    }
    suf = suf + DELIM + CONTEXT + "=" + perfTuneContext + DELIM + PERF_END;

    Logger.println(suf, PERF_LEVEL);

  }
  
  /**
   * Prints performance data for an SQL statement.
   * 
   * @param sql The SQL statement.
   */
  public static void printSQLPerformance(String module, String methodName, String perfTuneContext,
                                         String sql, PerformanceMetric start,
                                         PerformanceMetric end) {
    
    printPerformance(module + "." + methodName, perfTuneContext, "SQL-" + sql, start, end);
  }

  /**
   * Prints a message prefixed with module and method at the given level.
   */
  public static void println(String module, String methodName, String msg, int level) {

    println(module + "." + methodName, msg, level);
  }

  /**
   * Prints the stack trace of a Throwable prefixed with the module at the given level.
   */
  public static void println(String module, Throwable t, int level) {

    // The level is checked first so the stack trace is only rendered when it will be logged.
    if (getPolicy().logsForLevel(level)) {
      
      StringWriter sw = new StringWriter();
      t.printStackTrace(new PrintWriter(sw,  true));
      String outMsg = sw.toString() ;
      if (module != null) {
        if (outMsg != null) {
          outMsg = module + ":" + outMsg;
        }
      }
      
      internalOut(outMsg, level, true);
    }
  }
  
  /**
   * Logs a stack trace to the DEVELOPER level.
   */
  public static void stackTrace(String module, Throwable t) {
    // Check the level.
    if (!getPolicy().logsForLevel(DEV_LEVEL)) return;

    // Initialize the Throwable if needed.
    if (t == null) {
      // A fresh Throwable records the caller's own location.
      t = new Throwable();
    }

    // Format the stack trace and send it
    StringWriter sw = new StringWriter();
    t.printStackTrace(new PrintWriter(sw,  true));
    
    String outMsg = sw.toString() ;
    if (module != null) {
      if (outMsg != null) {
        outMsg = module + ":" + outMsg;
      }
    }
    
    internalOut(outMsg, DEV_LEVEL, true);
  }
  

  /**
   * Does nothing.
   */
  public static void systemOutPrintln(String msg) {
  }
  
  /**
   * Does nothing.
   */
  public static void systemErrPrintln(String msg) {
  }


  /**
   * Same as stackTrace(Throwable).
   */
  public static void print_stack_trace(Throwable t) {

    stackTrace(t);
  }

  
  /**
   * Prints the message at the given level.
   */
  public static void println(String msg, int level) {
    if (getPolicy().logsForLevel(level))
      internalOut(msg, level, true);
  }

  /**
   * Prints the stack trace of the exception at the given level.
   */
  public static void println(Exception e, int level) {

    if (getPolicy().logsForLevel(level)) {
      StringWriter sw = new StringWriter();
      e.printStackTrace(new PrintWriter(sw,  true));
      internalOut(sw.toString(), level, true);
    }
  }
  
  /**
   * Logs a stack trace to the DEVELOPER level.
   */
  public static void stackTrace(Throwable t) {
    // Check the level.
    if (!getPolicy().logsForLevel(DEV_LEVEL)) return;

    // Initialize the exception if needed.
    if (t == null) t = new Throwable();

    // Format the stack trace and send it
    StringWriter sw = new StringWriter();
    t.printStackTrace(new PrintWriter(sw,  true));
    internalOut(sw.toString(), DEV_LEVEL, true);
  }

  /**
   * Adds the current thread once. Repeated calls do not nest, so a single txnEnd removes it. While
   * the queue is non-empty, only its head thread writes.
   */
  public static void txnStart() {
    synchronized (m_txnQ) {

      Thread thread = Thread.currentThread();
      boolean inside = false;

      for (int i = 0; i < m_txnQ.size(); i++) {

        if (thread == m_txnQ.elementAt(i)) {

          inside = true;

          break;
        }
      }

      if (!inside)
        m_txnQ.addElement(thread);
      
      m_txnQ.notifyAll();
    }
  }

  /**
   * Does nothing if the thread is not queued. notifyAll lets waiting writers recheck which thread
   * heads the queue.
   */
  public static void txnEnd() {
    synchronized (m_txnQ) {

      Thread thread = Thread.currentThread();

      for (int i = 0; i < m_txnQ.size(); i++)
        if (thread == m_txnQ.elementAt(i)) {

          m_txnQ.removeElementAt(i);

          break;
        }
      
      m_txnQ.notifyAll();
    }
  }
  
  private static void internalOut(String msg, int level, boolean printLine) {
    
    LoggerPolicy policy = getPolicy() ;
    Calendar now = Calendar.getInstance();
    String date = null;
    // Fields are not zero-padded. For example, 9:05:03.007 prints as "9:5:3:7".
    String timeString = now.get(Calendar.HOUR_OF_DAY) + ":" + 
    now.get(Calendar.MINUTE) + ":" +
    now.get(Calendar.SECOND) + ":" +
    now.get(Calendar.MILLISECOND);


    String logMsg = null;
    
    synchronized (Logger.class) {
      if (m_dateFormat == null) {
        m_dateFormat = DateFormat.getDateInstance(DateFormat.SHORT) ;
      }
    
      date = m_dateFormat.format(now.getTime());
    }
    logMsg = timeString + ", " + date;

    String ntDate = null;
    
    if (policy.logsThread(level)) {
      ntDate = "[" + Thread.currentThread().getName() + "]";
    }
    
    if (ntDate != null)
      logMsg = ntDate + "[" + logMsg + "] " + msg;
    else
      logMsg = "[" + logMsg + "] " + msg;
    
    // Appends the caller's location only when printLine is false.
    if (!printLine && policy.logsLineNumber(level)) {

      String errMsg = null;
      String loc = null;
      
      Throwable t = new Throwable();
        
      StringWriter sw = new StringWriter();
      t.printStackTrace(new PrintWriter(sw,  true));      
      errMsg = sw.toString() ;
      StringTokenizer st = new StringTokenizer(errMsg, Logger.m_strJavaNewLine);

      // Skips the Throwable line and the internalOut and println frames, so the fourth line is the
      // caller of println. A different call depth picks the wrong frame.
      st.nextToken(); // java.lang.Throwable
      st.nextToken(); // at Logger.internalOut
      st.nextToken(); // at Logger.println
      st = new StringTokenizer(st.nextToken());
      st.nextToken(); // "at"

      loc = st.nextToken(); // calling source location
          
      logMsg += "  -> " + loc;
    }

    // While transactions are open, a thread that is not at the head of the queue waits.
    synchronized (m_txnQ) {
      
      if (m_txnQ.size() != 0) {
        
        while (m_txnQ.size() != 0) {
          
          if (Thread.currentThread() == m_txnQ.firstElement()) {

            _println(logMsg);
            
            // Wakes the other waiters so they recheck the head of the queue.
            m_txnQ.notifyAll();
            
            return;
          }
          
          try {
            // wait releases m_txnQ so txnEnd can run. An interrupt is ignored and the loop checks
            // again.
            m_txnQ.wait();
          }
          catch (Exception e) {
          }
        }
        _println(logMsg);
        m_txnQ.notifyAll();
      } else {
        
        _println(logMsg);
        
        m_txnQ.notifyAll();
      }
    }
  }


  private static void _println(String msg) {
    
    if (m_psOut != null) {
      
      // Taken while m_txnQ is already held by internalOut.
      synchronized(m_logFileLock) {
        try {
          m_psOut.println(AppsLog.nopass(msg));
        }
        catch (Exception e) {
          
          e.printStackTrace(System.err);
          
          // After a write failure the stream is closed and later messages are dropped until toFile
          // opens a file again.
          revertToStdOut();
          
          m_logFileLock.notifyAll();
          
          return;
        }
      }
    }
  }
  
  private static void _setupLogging(boolean newFile) {
    openLogFile(newFile);
    
    if (m_psOut != null) {
    }
  }

  /**
   * The current log policy.
   */
  private static LoggerPolicy m_policy = new DefaultLoggerPolicy();
  
  /**
   * Returns the directory of the file named by the service logging system
   * property, or null if the property is not set.
   */
  private static String getLogDir() {
    String result = null ;
    Properties props = System.getProperties();
    // Only the directory part is used. For example, /a/b/x.log gives /a/b. A value with no
    // separator is used whole as the directory.
    String loggerDestination = props.getProperty( "^^^EXT_SERVICE_LOGGING_FILE^^^" ) ;
    if (loggerDestination != null) {
      int lastIndex = loggerDestination.lastIndexOf(FILE_SEP);
      if (lastIndex >= 0)
        result = loggerDestination.substring(0, lastIndex) ;
      else
        result = loggerDestination ;
    }
    return result;
  }
  
  /**
   * Constructs a file name given its parts.
   */
  private static String constructFileName (String[] nameParts) {
    StringBuffer targetBuffer = new StringBuffer();
    String logFileDirectory = getLogDir();
    if (logFileDirectory != null)
      targetBuffer.append(logFileDirectory);
    for (int i = 0; i < nameParts.length; i++) {
      // For example, directory /var/log with {"oam","w.log"} gives /var/log/oam/w.log. Without the
      // property, {"","tmp","x.log"} gives /tmp/x.log.
      if (i != 0 || logFileDirectory != null)
        targetBuffer.append(Logger.FILE_SEP);
      targetBuffer.append(nameParts[i]);
    }
    return targetBuffer.toString();
  }
  
  /**
   * Opens the file and points the log stream at it.
   */
  private static void openLogFile ( boolean force ) {
    try {
      // Forced, or with a size limit: a new time-stamped name. Unlimited and not forced: the
      // prefix is used as the file name.
      if (force) {
        m_psOut = new LoggerStream(true);
      } else {
        if (m_maxLogOutputSize == INFINITE)
          m_psOut = new LoggerStream(false);
        else
          m_psOut = new LoggerStream(true);
      }
    }
    catch (Exception ex) {
      // A failed open leaves m_psOut null, so messages are dropped.
      ex.printStackTrace(System.err);
      m_psOut = null;
    }
  }
  
  /**
   * Autoflushing PrintStream that switches to a new file when the size limit is reached.
   */
    static class LoggerStream extends PrintStream
    {

    private long currentSize = 0;
    
    public LoggerStream ( boolean forceOpen ) throws IOException
      {
      // System.out only satisfies the constructor. out is replaced below, so output goes to the
      // file, and autoflush is on.
      super( System.out, true );
      String actualFileName = m_prefix;
      if (forceOpen) {
        actualFileName = getNewFileName();
      }
      
      // Creates each missing parent directory in turn. Starting at index 1 skips a leading
      // separator, so /a/b/c.log creates /a, then /a/b.
      int fromIndex = 1;
      int k = actualFileName.indexOf(FILE_SEP, fromIndex);
      while (k > 0) {
        String dir = actualFileName.substring(0, k);
        fromIndex = k + 1;
        k = actualFileName.indexOf(FILE_SEP, fromIndex);
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
          // create the sub-folder
          if (!dirFile.mkdir())
            throw new IOException();
        }
      }
      // false truncates any existing file of the same name.
      out = new FileOutputStream(actualFileName, false);
      // Every opened file is listed so that checkAndSwitch can enforce m_maxLogNum oldest-first.
      m_logList.addElement(actualFileName);
      m_currentLogFileName = actualFileName;
      }

    private void deleteOldFiles(String actualFileName) {
    }
    
    private String getNewFileName() {
      Calendar now = Calendar.getInstance();
    
      String hour = "" + now.get(Calendar.HOUR_OF_DAY);
      String minute = "" + now.get(Calendar.MINUTE);
      String second = "" + now.get(Calendar.SECOND);
      String milsec = "" + now.get(Calendar.MILLISECOND);
      
      String time = hour + "_" + minute + "_" + second + "_" + milsec ;

      // Calendar.MONTH is zero-based. For example, 5 March 14:07:09.042 gives prefix +
      // "0305_14_7_9_42.log".
      int mo = now.get(Calendar.MONTH) + 1;
      String month = mo + "";
      if (mo < 10)
        month = "0" + month;
      int da = now.get(Calendar.DAY_OF_MONTH);
      String day = da + "";
      if (da < 10)
        day = "0" + day;
      
      String date = month + day;
      
      // Permanently cuts ".log" and anything after it from m_prefix. For example, "weboam.log"
      // becomes "weboam", so names do not repeat the extension.
      if (m_prefix.indexOf(".log") >= 0) {
        m_prefix = m_prefix.substring(0, m_prefix.indexOf(".log"));
      }
      
      String newFileName = m_prefix + date + "_" + time + ".log" ;
      
      return newFileName;
    }
    
    private boolean isOverFlow(long size) {
      
      if (m_maxLogOutputSize == INFINITE)
        return false;
      
      // Strictly greater, so a file may reach exactly the limit.
      return size > m_maxLogOutputSize;
    }

    private void checkAndSwitch(long realDataSize) throws IOException {
      
      // Sizes are counted in characters, not encoded bytes.
      currentSize += realDataSize;
      
      if (isOverFlow(currentSize)) {
        
        out.flush();
        out.close();
        
        String newName = getNewFileName() ;
        
        out = new FileOutputStream(newName, false);
        // The write that crossed the limit goes into the new file, so its size starts the new
        // count.
        currentSize = realDataSize;
        
        m_logList.addElement(newName);

        if (m_maxLogNum != INFINITE) {

          // as the current file was just opened, the list size should at least be 1
          
          int diffsize = m_logList.size() - m_maxLogNum;
          
          for (int i = 0; i < diffsize; ++i) {
            String fileName = (String)m_logList.firstElement();
            File f = new File(fileName);
            
            if (!f.delete()) {
              systemErrPrintln("Logger: failed to delete log file: " + fileName);
            }
            m_logList.removeElementAt(0);
          }
        }
      }
    }
    
    public void print ( String s )
      {	
      try {
        
        // s must not be null. Only print(String) and println(String) are counted toward rotation.
        checkAndSwitch(s.length());
        super.print(s);
      }
      catch (IOException ex) {
        ex.printStackTrace(System.err);
        // A failed rotation closes the stream, and later messages are dropped.
        revertToStdOut();
      }
      }
    
    public void println ( String s )
      {	
      try {
        
        checkAndSwitch(s.length() + m_JavaNewLineBytes);
        super.println(s);
      }
      catch (IOException ex) {
        ex.printStackTrace(System.err);
        revertToStdOut();
      }
      }
    }
    
    public static void main(String[] args)
    {
    }

    private class Test implements Runnable {
    private boolean b_run = true;

    public void run() {

      getPolicy().setCurrentLogLevel(DEV_LEVEL);
      while (b_run) {
        txnStart();
        println("--- txn start \n", USR_LEVEL);
        for (int i = 0; i < 3; ++i) {
          try {
            Thread.sleep(200);
          } catch (Exception ex) {
          }
          println("log" + i, DEV_LEVEL);
        }
        println(new Exception("Crashed!"), DEV_LEVEL);
        stackTrace(new Throwable());
        println("--- txn end \n", USR_LEVEL);
        txnEnd();
      }
    }

    public void stop() {
      b_run = false;
    }
    }
    
    private static long convertMegToBytes(int inMegs)
    {
      // For example, 5 gives 5 * 1000 * 1024 = 5,120,000.
      return inMegs * 1000L * 1024;
    }
    
    /**
     * Leaves m_psOut null, so _println writes nothing afterwards.
     */
    private static void revertToStdOut() {
      if (m_psOut == null)
        return;
      m_psOut.flush();
      m_psOut.close();
      m_psOut = null;
    }
    
    /**
     * Set by each LoggerStream constructor. Null until a file is first opened.
     */
    private static   String m_currentLogFileName;
    
    public static String getCurrentOAMLogFileName() {
      return m_currentLogFileName;
    }
}
