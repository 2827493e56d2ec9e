package oracle.apps.fnd.search;

/**
 * Log interface is used throughout the different components for providing logging
 * facility. There various levels that can be used - ERROR, EXCEPTION, UNEXPECTED.
 * Dependenct objects invoke function write(object,str,level) as required to write
 * the contents of the buffer. setModule is used to set the name of the Class.
 */

public interface Log {
  
  public static final String RCS_ID =
    "$Header: Log.java 120.1 2011/03/02 08:12:25 devuser noship $";

  /**
   * Levels rise with severity, from STATEMENT at 1 to UNEXPECTED at 6, and OFF is 0. SearchConsts
   * repeats the same numbers as its LOG_ constants, so the two sets must change together.
   */
  public static final int UNEXPECTED = 6;
  
  public static final int ERROR = 5;
  
  public static final int EXCEPTION = 4;
  
  public static final int EVENT = 3;
  
  public static final int PROCEDURE = 2;
  
  public static final int STATEMENT = 1;
  
  /**
   * Call test before building a costly message, so the message is built only when it will be
   * written.
   */
  public static final int OFF = 0;
  
  /**
   * Examines the logging level as if it is eligible to write a log message.
   *
   * @param level  Logging level
   *
   * @return true  is available
   */
  public boolean test(Object obj, int level);

  /**
   * Writes the contents of the buffer  to the corresponding logfile.
   *
   * @param level  Logging level
   * @param str    Contents of the message
   */
  public void write(Object obj, String str, int level);

  /**
   * Writes without the object argument that the other write takes.
   */
  public void write(String str, int level);
  
  public void writeEncoded(Object obj, String str, int level);
  
  /**
   * Sets the name of the Class.
   *
   * @param name  Name of the class to be logged.
   */
  public void setModule(String name);

  /**
   * Sets the Logging level .
   *
   * @param  level Logging level.
   */
  public void setLevel(int level);
}
