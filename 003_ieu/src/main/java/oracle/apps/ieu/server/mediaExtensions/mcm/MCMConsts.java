package oracle.apps.ieu.server.mediaExtensions.mcm;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class contains a bunch of constants that are used by the media
 * extension layer plugin
 */
public class MCMConsts {


  public static final String RCS_ID =
    "$Header: MCMConsts.java 120.0 2005/06/02 15:44:04 appldev noship $";
  /**
   * Evaluated once at class initialization, registering the header above.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server.mediaExtensions.mcm");

  // class name of media extension layer used for RMI connector
  protected static final String CONNECTOR_CLASS_NAME =
    "oracle.apps.ieu.server.mediaExtensionLayer.RMIConnector";


  // keys used for login/logout and media requests
  protected static final String LOGIN = "occtLogin";
  /**
   * These strings are matched as keys, so renaming a value breaks any lookup that uses the old
   * text.
   */
  protected static final String LOGOUT = "occtLogout";
  protected static final String REQUEST_EMAIL = "oiemRequestEmail";
  protected static final String TELESET_ID = "occtTelesetID";
  protected static final String TELESET_PASSWORD = "occtTelesetPassword";
  protected static final String EMAIL_FLAG = "occtEmail";
  protected static final String MEDIA_ITEM_ID = "occtMediaItemID";
  protected static final String MEDIA_TYPE = "occtMediaType";
  protected static final String ERROR_MESSAGE = "occtErrorMesg";
  protected static final String EMAIL_DELIVERY_ERROR = "CCT_OTS_EMAIL_MOVE_FAILED";

  // inbound conditions
  protected static final byte INB_NONE = 0;
  protected static final byte INB_TELE = 1;
  protected static final byte INB_EMAIL = 2;
  /**
   * Equals the highest inbound code, INB_EMAIL, not the count of three codes including INB_NONE.
   */
  protected static final int MAX_TYPES = 2;

  // voice/remote mcm
  protected static final String REMOTE_MCM = "RemoteMCM";

  /**
   * Trace message table for MCM debugging levels
   */
  private static Hashtable m_messageTable = null;

  // MCM trace levels
  public static final int MCM_ERROR = 33;
  /**
   * Trace levels 33, 35, 39 and 47 lie above the AO levels, which end at 31.
   */
  public static final int MCM_WARN = 35;
  public static final int MCM_INFO= 39;
  public static final int MCM_TRACE= 47;

  public static final String EXCP_NOT_SUPPORTED_FOR_PASSIVE = "Method not supported for passive mode";

  public static final String ENABLE_REFRESH_DB_TRACE = "enable_refresh_db_trace";


}
