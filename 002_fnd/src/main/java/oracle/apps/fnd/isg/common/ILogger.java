/*
 * Wraps a java.util.logging Logger, named at construction, and maps applications log levels 1 to 6
 * onto its levels. One log overload also accepts the level as an Integer or as text. setFilename
 * adds a file handler beside any handlers the logger already has.
 */
package oracle.apps.fnd.isg.common;

import java.io.Serializable;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * The log of the integrated gateway code. Numeric levels are those of the
 * applications log (1 statement ... 6 unexpected).
 */
public class ILogger
{
  public static final String RCS_ID = "$Header: ILogger.java noship $";

  private final Logger m_logger;

  public ILogger(String name)
  {
    m_logger = Logger.getLogger(name);
  }

  /**
   * Out-of-range numbers are clamped: 0 or less gives FINEST and anything above 5 gives SEVERE, so
   * 9 becomes SEVERE.
   */
  private static Level toLevel(int level)
  {
    if (level <= 1) return Level.FINEST;
    if (level == 2) return Level.FINER;
    if (level == 3) return Level.FINE;
    if (level == 4) return Level.INFO;
    if (level == 5) return Level.WARNING;
    return Level.SEVERE;
  }

  /** Writes a message at an applications log level (an Integer or its text). */
  public void log(Serializable message, Object level)
  {
    // Defaults to 1 (FINEST) when the level is null or its text is not a whole number; "4" becomes
    // INFO and "high" becomes FINEST.
    int lvl = 1;
    // A Number is truncated by intValue, so 4.7 counts as level 4.
    if (level instanceof Number)
      lvl = ((Number) level).intValue();
    else if (level != null)
    {
      try
      {
        lvl = Integer.parseInt(level.toString());
      }
      catch (NumberFormatException e)
      {
        lvl = 1;
      }
    }
    m_logger.log(toLevel(lvl), String.valueOf(message));
  }

  public void log(String message, int level)
  {
    m_logger.log(toLevel(level), message);
  }

  public void log(Level level, String message, Throwable ex)
  {
    m_logger.log(level, message, ex);
  }

  public void log(Level level, String message)
  {
    m_logger.log(level, message);
  }

  public void info(String message)
  {
    m_logger.info(message);
  }

  public void warning(String message)
  {
    m_logger.warning(message);
  }

  public void severe(String message)
  {
    m_logger.severe(message);
  }

  public void printStackTrace(Throwable e)
  {
    m_logger.log(Level.SEVERE, e.toString(), e);
  }

  /** Also writes the log to the named file. */
  public void setFilename(String fileName)
  {
    try
    {
      // Opens the file in append mode. Each call adds one more handler, and a failure to open is
      // logged as a warning instead of being thrown.
      FileHandler h = new FileHandler(fileName, true);
      h.setFormatter(new SimpleFormatter());
      m_logger.addHandler(h);
    }
    catch (Exception e)
    {
      m_logger.log(Level.WARNING, "Cannot log to " + fileName, e);
    }
  }
}
