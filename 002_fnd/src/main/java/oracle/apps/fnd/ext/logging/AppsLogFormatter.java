/*
 * Turns each LogRecord into one text line: the record's time in brackets, then the calling
 * thread's name, the logger name (or "root" when it has none), the level, source class#method and
 * message, ending with a space and the platform line separator.
 */
package oracle.apps.fnd.ext.logging;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import oracle.apps.fnd.common.VersionInfo;

public class AppsLogFormatter extends Formatter

{
    public static final String RCS_ID = 
            "$Header: AppsLogFormatter.java 120.0 2008/07/08 13:34:03 devuser2 noship $";

      public static final boolean RCS_ID_RECORDED =

        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.logging");

  /**
   * One date format is shared by every instance of this formatter, so calls to it must be
   * serialized.
   */
  static private final DateFormat format =

    new SimpleDateFormat("d MMM, yyyy HH:mm:ss a z");
  static private final String lineSep = System.getProperty("line.separator");

  public AppsLogFormatter()
  {}


  public String format(LogRecord record)
  {
    String loggerName = record.getLoggerName();
    if (loggerName == null)
    {
      loggerName = "root";
    }
    String date;
    // SimpleDateFormat is not thread-safe, so use of the shared instance is serialized on it.
    synchronized (format)
    {
      date = format.format(new Date(record.getMillis()));
    }
    // The thread name is read from the thread running format(), not from the record.
    return '[' + date + "]:Thread-" +
      Thread.currentThread().getName() + ':' + loggerName + '-' +
      record.getLevel() + ':' + record.getSourceClassName() + '#' + 
      record.getSourceMethodName() + ':' + record.getMessage() +
      " " + lineSep;
  }
}
