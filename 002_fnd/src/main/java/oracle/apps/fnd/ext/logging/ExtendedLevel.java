/*
 * Adds two logging levels to the standard set, ERROR and PROCEDURE. They can be used wherever a
 * java.util.logging Level is expected. Both constructors are protected, so new levels can only be
 * made here, by subclasses or in this package.
 */
package oracle.apps.fnd.ext.logging;

import java.util.logging.Level;

import oracle.apps.fnd.common.VersionInfo;

/**
 * ExtendedLevel extends {@link java.util.logging.Level} and is used to define 
 * additional logging levels.
 * 
 *
 */
public class ExtendedLevel extends Level
{
  public static final String RCS_ID =
    "$Header: ExtendedLevel.java 120.0 2008/07/08 13:33:47 devuser2 noship $";


  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.logging");



  private static final long serialVersionUID = 1L;


  /**
   * 950 ranks ERROR between WARNING (900) and SEVERE (1000).
   */
  public static final Level ERROR = new ExtendedLevel("ERROR", 950);
  /**
   * 600 ranks PROCEDURE between FINE (500) and CONFIG (700).
   */
  public static final Level PROCEDURE = new ExtendedLevel("PROCEDURE", 600);

  protected ExtendedLevel(String name, int intValue)
  {
    super(name, intValue);

  }

  protected ExtendedLevel(String name, int intValue, String bundleName)
  {
    super(name, intValue, bundleName);

  }
}
