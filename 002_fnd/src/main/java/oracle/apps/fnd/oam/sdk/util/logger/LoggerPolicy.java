package oracle.apps.fnd.oam.sdk.util.logger;

/**
 * This is an interface that defines the behaviour of the OAM loggers 
 * for different audiences.  There are 3 basic supported audiences
 * 
 * - Customer (USER)
 * - Support (SUPPORT)
 * - Developer (DEVELOPER)
 * 
 * The behaviour to modify are
 *  
 * - Is it on/off
 * - At which level is it at.
 * - If on, should log the DATE of the event
 * - If on should log the LINE NUMBER (Thread, ClassName) of the source location
 * - Should only log events for given audiences
 *
 */
public interface LoggerPolicy {

  /**
   * targetLevel takes the Logger constants DEV_LEVEL through USR_LEVEL (0 to 3). Logger checks
   * logsForLevel before formatting each message and asks logsThread and logsLineNumber per
   * message. toFile always calls setOn(true).
   */
  public final static String RCS_ID = "$Header: LoggerPolicy.java 120.0 2005/05/07 10:32:28 devuser2 noship $";

  /**
   * Is the Logger reporting at any level.
   */
  public boolean isOn();

  /**
   * Indicates if the Logger policy wants to log the input log level.
   */
  public boolean logsForLevel(int targetLevel);

  /** 
   * Indicates if the Logger policy wants to log the current thread.
   */
  public boolean logsThread(int targetLevel);

  /**
   * Indicates if the Logger policy wants references to line numbers in the 
   * output log file.
   */
  public boolean logsLineNumber(int targetLevel);

  /**
   * Indicates if the Logger policy wants to show the date.
   */
  public boolean logsDate(int targetLevel);

  /**
   * Turns the logger on or off.
   */
  public void setOn(boolean on);

  /**
   * Sets the log level
   */
  public void setCurrentLogLevel(int newLevel);

  /**
   * Returns the current log level.
   */
  public int getCurrentLogLevel();
  
  /**
   * Indicates if the Logger should log the Thread for a particular level.
   */
  public void setLogsThread(boolean show, int targetLogLevel);

  /**
   * Indicates if the Logger should log the Line Number for a particular level.
   */
  public void setLogsLineNumber(boolean show, int targetLogLevel);

  /**
   * Indicates if the Logger should log the Date for a particular level.
   */
  public void setLogsDate(boolean show, int targetLogLevel);
}
