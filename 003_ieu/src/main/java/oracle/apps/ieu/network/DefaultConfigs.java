/*
 * Collects the package's default connection settings, range limits and trace settings as static
 * constants; the class holds no state, and its constructor does nothing.
 */
package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  $Header: DefaultConfigs.java 120.0 2005/06/02 15:58:05 appldev noship $
 */



public class DefaultConfigs
{
  public static final String RCS_ID = "$Header: DefaultConfigs.java 120.0 2005/06/02 15:58:05 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");

  /**
   * ASEC and AMIN are one second and one minute in milliseconds; SYNC_CALL_TIMEOUT and
   * RESPONSE_TIMEOUT are built from ASEC, giving 60000 and 2000.
   */
  public static final int ASEC = 1000;
  public static final int AMIN = 60000;
  /**
   * ConnectionInfo.validateValues uses these two as the upper bounds when it clamps its fields.
   */
  public static final int MAX_MINUTES = 35790;
  public static final int MAX_SECONDS = 2147482;
  public static final int SESSION_TIMEOUT = 180;
  public static final int PROXY_PORT = 80;          // DEFAULT HTTP PORT
  public static final int SYNC_CALL_TIMEOUT = 60 * ASEC;    // 60 SECONDS
  public static final int RESPONSE_TIMEOUT = 2 * ASEC;        //2 SECONDS
  public static final int SERVER_PORT       = 80;          // DEFAULT HTTP PORT
  public static final String PROTOCOL       = "HTTP";
  public static final String URI_PREFIX     = "http://";
  public static final int HEART_RATE        = 9;
	public static final int SESSION_CLOSE_DELAY = 120;         // SECONDS
  public static final int RECONNECT_RETRY_DELAY = 5;         // SECONDS

  public static final int NUM_USERS            = 2;
  public static final int NUM_OBJECTS          = 2;
  public static final int CONNECT_RETRY_COUNT  = 4;


  public static final boolean NET_TRACE                =  false;
  /**
   * Combines the MINOR (4) and CRITICAL (8) bits into 12, which EventCategory.toString renders as
   * MINOR:CRITICAL.
   */
  public static final short   TRACE_LEVEL              =  (short)(EventCategory.MINOR | EventCategory.CRITICAL);
  public static final String  TRACE_FILE               =  "";


  public DefaultConfigs()
  {
  }
}
