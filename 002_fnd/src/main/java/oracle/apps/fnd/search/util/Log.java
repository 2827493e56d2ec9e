package oracle.apps.fnd.search.util;

/**
 * You should not use this class.
 * This class is deprecated.
 *
 * @deprecated
 *  
 */

public class Log {
  public final static String RCS_ID = "$Header: Log.java 120.6 2011/03/02 08:10:47 devuser ship $";

  /**
   * Every construction throws, so this class cannot be instantiated.
   */
  public Log() {
    throw new RuntimeException("Deprecated and Unsupported class");
  }
}
