/*
 * Holds the server's default settings as public static fields; all but the two operate-mode codes
 * are non-final, so any code can overwrite them at runtime and later readers see the new value.
 * Fields initialized from other fields copy the value once when the class is initialized, so a
 * later change to the source field does not carry over. Reading any non-final field initializes
 * the class, which also runs the version recording below.
 */
package oracle.apps.ieu.server;

import oracle.apps.fnd.common.VersionInfo;

public class UWQServerDefaultParams
{
  // RCS Version support. DO NOT MODIFY.
  public static final String RCS_ID =
  "$Header: UWQServerDefaultParams.java 120.0 2005/06/02 15:53:36 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.server");


  public static String TRACE_FILE_NAME                       = null;
  public static int    TRACE_LEVEL                           = 1;
  public static int    TRACE_FLAGS                           = 256;
  public static String LNA_SPILLOVER_FILE                    = "uwqspillover"; 
  public static long   LNA_SPILLOVER_FILE_SIZE               = 20000; 
  public static boolean ENABLE_LNA                           = false;
  public static String UWQ_GUID                              = "E59Bf3F0B7DF11D3A05000C04F53FBA6";
  public static boolean DISABLE_FND_LOGGER                   = false;
  
  public static long  TIMEOUT_WAIT_TIME                = 10000;  // millisecs

  public static long  REFRESH_WAIT_TIME 	       = 60000;  // millisecs
  /**
   * 300000 * 10 is 3,000,000 ms, that is 50 minutes.
   */
  public static long  NO_TIMEOUT 	               = 300000 * 10;  // millisecs
  public static long  MAX_TIMEOUT_DURATION                  = 25000;
  
  public static boolean USE_INTERACTION_BLENDING   = false;

  public static String WB_PROTOCOL                 = "RMP";

  public static int    WB_VERSION                  = 11;

  public static String WB_IMPLEMENTATION           = "RMI";

  public static String WB_COMP_DEF_NAME            = "WBUWQInterface";


  /**
   * Copies MAX_TIMEOUT_DURATION (25000) at class initialization; changing MAX_TIMEOUT_DURATION
   * afterwards leaves this at 25000.
   */
  public static long MCM_TIMEOUT_DURATION                  = MAX_TIMEOUT_DURATION;

  public static String MCM_PROTOCOL                 = "RMP";

  public static int    MCM_VERSION                  = 11;

  public static String MCM_IMPLEMENTATION           = "RMI";

  public static String SERVER_NAME                 = "";

  public static int MAX_NUM_POOL_THREADS                    = 50;

  public static int MIN_NUM_POOL_THREADS                    = 10;
 
  /**
   * Host, IP address and DNS name default to null, as does TRACE_FILE_NAME, so code reading them
   * before they are set gets null.
   */
  public static String SERVER_HOST                 = null;

  public static int SERVER_PORT                    = 0; 

  public static String SERVER_IP_ADDRESS           = null;

  public static String SERVER_DNS_NAME             = null;  

  public static long   LOAD_CALCULATE_RATE         = 20000;

  public static long   SERVER_RECONNECT_WAIT_TIME  = 60000;

  /**
   * Only these two are final, so as compile-time constants they are inlined into callers;
   * SERVER_OPERATE_MODE below starts as 1, the active code.
   */
  public final static byte IEU_SERVER_OPERATE_ACTIVE       = 1;
  public final static byte IEU_SERVER_OPERATE_PASSIVE      = 2;

  public static byte SERVER_OPERATE_MODE                    = IEU_SERVER_OPERATE_ACTIVE; 

  public static boolean ENABLE_SESSION_TRACE             = false;
 
  /**
   * Separate from USE_INTERACTION_BLENDING above; both start false and setting one does not change
   * the other.
   */
  public static boolean ENABLE_INTERACTION_BLENDING         = false;

  public static String DBC_FILE_PATH                        = "";

  /**
   * Copies SERVER_RECONNECT_WAIT_TIME, 60000, once at initialization.
   */
  public static long   DB_RECONNECT_WAIT_TIME               = UWQServerDefaultParams.SERVER_RECONNECT_WAIT_TIME;    
  /**
   * 3 * 60 * 60 * 1000 is computed in int as 10,800,000, well inside the int range, then widened
   * to long.
   */
  public static long   DB_INITIAL_CONNECT_WAIT_TIME      = 3 * 60 * 60 * 1000; // 3 Hours
  public static boolean USE_AOLJ                            = true;

  /*******************************************************
  * Network Property Parameters
  ******************************************************/
  public static String NETWORK_TRACE_FILE         = "UWQNetwork_logs";
  public static String NETWORK_PROTOCOL           = "HTTP"; 
  public static int    NETWORK_USER_NUMBER        = 200;         
  public static int    NETWORK_OBJECT_NUMBER      = 200;
  public static boolean NETWORK_TRACE             = false;
  public static short   NETWORK_TRACE_LEVEL       = 0;
  
  public static int    SESSION_CLOSE_DELAY        = 180; 
  public static int    SESSION_TIMEOUT            = 1; 
  public static boolean ENABLE_CONSOLE_INPUT      = false;
  public static int    MAX_NUM_DB_CONNECTIONS     = 3; 

  public static int    POOL_HIGH_PRIORITY_PERCENTAGE        =  30;      // Percentage of High priority to Low priority threads in the thread pool 

  public static boolean FAKE_AO = false;
  
  public static boolean SYNC_UPDATE_SVR_LOAD                = false;
}
