package oracle.apps.fnd.oam.diagnostics.keys;

/*
 * Application keys defines the key names for frequently used keys in the diagnostics
 * framework.
 */

public class ApplicationKeys
{
  public static final String RCS_ID="$Header: ApplicationKeys.java 120.2 2005/11/23 00:29:00 devuser noship $";

  /**
   * Same string as the appShortName parameter name in the popup query string.
   */
  public static final String APP_SHORT_NAME = "appShortName";
  public static final String APP_NAME = "appName";

}
