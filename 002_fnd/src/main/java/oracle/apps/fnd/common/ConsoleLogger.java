package oracle.apps.fnd.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Hands out java.util.logging loggers that write only to the shared console handler and, when set,
 * DBHandler. One ConsoleLogger per name is kept in table, and getLogger and setConsoleLevel only
 * ever move a level toward more detail.
 */
public class ConsoleLogger
{
  public static final String  RCS_ID =
    "$Header: ConsoleLogger.java 120.0.12020000.3 2019/04/30 13:43:47 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.ConsoleLogger");

  private Logger             logger;
  private static final Map<String, ConsoleLogger> table = new Hashtable<String, ConsoleLogger>();
  private static final String defaultLogLevel = "SEVERE";

  /**
   * Logger.getLogger returns the same Logger for a name, so its handlers are rebuilt from scratch;
   * keeping old ones would print each record twice.
   */
  protected ConsoleLogger(String name)
  {
    logger = Logger.getLogger(name);

    // Don't pass records on to the parent handlers.
    logger.setUseParentHandlers(false);

    // remove any old handlers to avoid duplication
    Handler [] handlers = logger.getHandlers();
    for (int i=0; handlers != null && i < handlers.length; i++)
      logger.removeHandler(handlers[i]);
    
    // Add the database log handler only if one was set up.
    if (DBHandler != null)
      logger.addHandler(DBHandler);
    logger.addHandler(console);


    // Hashtable makes each containsKey atomic, but the check and the put are two steps. The second
    // check under the lock keeps only the first instance per name, and only that one gets the
    // default level.
    if (!table.containsKey(name))
    {
      synchronized (table)
      {
        if (!table.containsKey(name))
        {
          // New loggers start at the default level.
          logger.setLevel(Level.parse(defaultLogLevel));
          table.put(name, this);
        }        
      }
    }

    // Logged at CONFIG, so a new logger at SEVERE drops this message.
    logger.config("Logger " + name + " configured "+
                  " level=" + logger.getLevel());
  }

  protected Logger getLogger()
  {
    return logger;
  }


  /**
   * Get a logger. Logging may be enabled/disabled through a property
   * named "LOGNAME.log.level" where LOGNAME is whatever you pass in for
   * "name".
   */
  public static Logger getLogger(String name) 
  {
    // Each call rereads name.log.level. A level is set only when it is not less detailed than the
    // current one. For example, current FINE with the property at SEVERE stays FINE, while FINEST
    // moves it to FINEST.
    if (!table.containsKey(name))
    {
      synchronized (table)
      {
        if (!table.containsKey(name))
          new ConsoleLogger(name);
      }
    }

    // The block above guarantees an entry for name, and nothing removes entries.
    Logger logger = table.get(name).getLogger();

    try
    {
      Level wanted = Level.parse(System.getProperty(name +".log.level", 
                                                    defaultLogLevel));
      if (!isLess(wanted, logger.getLevel()))
        logger.setLevel(wanted);
    }
    catch (Exception eej)
    {
      // Parse of logging level may throw an exception; fall back to
      // the default level.
      Level wanted = Level.parse(defaultLogLevel);
      if (!isLess(wanted, logger.getLevel()))
        logger.setLevel(wanted);
                   
    }
    return logger;
  }

  /**
   * Version of getLogger that takes an initial level.
   */
  public static Logger getLogger(String name, Level level) 
  {
    // A null level ranks below every level, so it leaves the current level unchanged.
    Logger logger = getLogger(name);
    if (!isLess(level, logger.getLevel()))
      logger.setLevel(level);
    return logger;
  }

  /**
   * A higher value means more detail. Levels are compared by identity, so any Level other than the
   * nine standard constants ranks 0, the same as OFF.
   */
  static int orderVal(Level level)
  {
    if      (level == Level.OFF)      return 0;
    else if (level == Level.SEVERE)   return 1;
    else if (level == Level.WARNING)  return 2;
    else if (level == Level.INFO)     return 3;
    else if (level == Level.CONFIG)   return 4;
    else if (level == Level.FINE)     return 5;
    else if (level == Level.FINER)    return 6;
    else if (level == Level.FINEST)   return 7;
    else if (level == Level.ALL)      return 8;
    
    return 0;
  }

  static boolean isLess(Level level, Level other)
  {
    // null ranks lowest: isLess(null, X) is true for a non-null X, and isLess(X, null) is false.
    if (level == null && other == null)
      return false;
    
    if (level == null)
      return true;
    
    if (other == null)
      return false;

    return orderVal(level) < orderVal(other);
  }

  public static void setConsoleLevel(Level level)
  {
    // Uses the same raise-only rule as the loggers. The console starts at ALL, the highest rank.
    if (!isLess(level, console.getLevel()))
      console.setLevel(level);
  }


  /////////////////////////////////////////////////////////////////////
  // guts for printing stuff to the console.
  /////////////////////////////////////////////////////////////////////

  private static final ConsoleHandler console = new ConsoleHandler();
  /**
   * SimpleDateFormat is not thread-safe, so keep its use inside formatter. HH is 24-hour, yet aa
   * still adds AM/PM, and ZZZ gives an offset such as -0800.
   */
  private static final SimpleDateFormat fmt =
    new SimpleDateFormat("MMM d, yyyy HH:mm:ss aa ZZZ");
  private static Handler DBHandler = null;

  private static final void initialize()
  {
    
    // Report the database handler setup. If it throws an exception,
    // null out the handler (so we don't use it) and log.
    Logger log = Logger.getAnonymousLogger();
    try
    {
      if (log.isLoggable(Level.CONFIG))
        log.config("Using EBSLoggerHandler");
    }
    catch (Throwable t)
    {
      if (log.isLoggable(Level.SEVERE))
      {
        log.log(Level.SEVERE, "Failed to configure EBSLoggerHandler", t);
      }
      if (log.isLoggable(Level.CONFIG))
        log.config("Not using EBSLoggerHandler");
      // The database handler could not be set up, so don't use it.
      DBHandler = null;
    }

    // Nothing can be null on following lines. If it already was, abort
    if (console != null)
    {
      console.setFormatter(formatter);
      // ALL lets the console pass every record a logger accepts, leaving all filtering to logger
      // levels.
      console.setLevel(Level.ALL);
    }
  }

  private static final Formatter formatter =
    new Formatter()
    {
      @Override public String format(LogRecord r)
      {
        // Output is <time>[LEVEL]<logger>[class.method] message,
        // followed by any exception chain.

        StringBuffer buf = new StringBuffer();
        String msg = r.getMessage();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(r.getMillis());
        String str = fmt.format(cal.getTime());
        buf.append('<').append(str).append('>');
        // Pads the level name to 7 characters so columns line up: INFO prints as "[INFO   ]" and
        // WARNING fills the field.
        buf.append('[').append(String.format("%-7s", r.getLevel())).append(']');
        buf.append('<').append(r.getLoggerName()).append('>');
        buf.append('[');
        if (!r.getSourceClassName().equals(r.getLoggerName()))
        {
          // Show the source class only when it differs from the logger
          // name, keeping the part from the last '$' on.
          String className = r.getSourceClassName();
          int dollar = className.lastIndexOf('$');
          // The kept part starts with the '$' itself: pkg.Outer$Inner prints as "$Inner.method".
          // Names without '$' print whole.
          if (dollar > 0)
            className = className.substring(dollar);
          buf.append(className).append('.');
        }
        buf.append(r.getSourceMethodName()).append(']');

        if (msg != null)
          buf.append(' ').append(msg);

        Throwable t = r.getThrown();
        // Each cause in the chain gets its own message line and full stack trace.
        while (t != null)
        {    
          buf.append("\n").append(t.getMessage()).append('\n');
          for (StackTraceElement el : t.getStackTrace()) 
          {
            buf.append("  at ").append(el.toString()).append('\n');
          }
          // Handle exceptions that are their own cause
          if (t == t.getCause())
            t = null;
          else
            t = t.getCause();
        }
        buf.append('\n');
        return buf.toString();
      }
    };

  /**
   * Runs after console, fmt and formatter are assigned above, because static initializers run in
   * text order. Moved above formatter, it would install a null formatter.
   */
  static
  {
    initialize();
  }
  
    /**
    * A simple helper routine used to place address values consistently
    * in debug messages. To obtain address values for logging, invoke via
    * ConsoleLogger.address(anObject).
    */
    public static String address(Object obj)
    {
      // The hex value is obj.hashCode(), zero-padded to 12 digits. A hashCode of 255 gives
      // @0x0000000000ff, and -1 gives @0x0000ffffffff.
      return obj == null ? "null" :
      String.format("%s@0x%012x", obj.getClass().getName(), obj.hashCode());
    }
    
}
