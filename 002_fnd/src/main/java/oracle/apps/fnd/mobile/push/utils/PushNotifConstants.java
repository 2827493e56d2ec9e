/*
 * Shared string constants for the push notification code: status values for notification rows,
 * error codes, status strings in MCS's own terms, keys beginning with '#', preference keys, and
 * the fixed preference user and module names. Holds no state.
 */
package oracle.apps.fnd.mobile.push.utils;

public class PushNotifConstants {
    public static final String RCS_ID = 
        "$Header: PushNotifConstants.java 120.0.12020000.5 2017/01/11 04:26:55 devuser2 noship $";
    
    /**
     * Starts with '/', like the register path that MCSPushUtils appends to the backend URL.
     */
    public static final String MCS_NOTIFICATIONS_REST_ENDPOINT = "/mobile/system/notifications/notifications";
    public static final String STATUS_SENT = "SENT";
    public static final String STATUS_FAILED = "FAILED";
    /**
     * updateNotificationStatus binds this when a notification's status is null.
     */
    public static final String STATUS_QUEUED = "QUEUED";
    public static final String STATUS_SENDING = "SENDING";
    public static final String STATUS_NEW = "NEW";
    
    public static final String ERRORCODE_EBS_NO_VALID_DEVICES = "EBS_NO_VALID_DEVICES";
    public static final  String ERRORCODE_EBS_NO_RECIPIENT_UID="EBS_INVALID_RECIPIENT_UID";
    public static final String ERRORCODE_MCS_HTTP_ERROR = "MCS_HTTP_ERROR";
    
    /**
     * Separate constants from the STATUS_ values above even where the text is the same, as with
     * NEW and SENDING.
     */
    public static final String MCS_STATUS_ERROR = "ERROR";
    public static final String MCS_STATUS_NEW = "NEW";
    public static final String MCS_STATUS_SENDING = "SENDING";
    
    public static final String MCS_ERROR_MSG_PREFIX = "The registration id";
    
    public static final String NOTIFICATION_SUBJECT_KEY = "#SUBJECT";
    public static final String NOTIFICATION_TITLE_KEY = "#TITLE";
    public static final String NOTIFICATION_RECIPIENT_ROLE = "#RECIPIENT_ROLE";
    public static final String NOTIFICATION_RECIPIENT_UID = "#RECIPIENT_UID";
    public static final String NOTIFICATION_BADGE_KEY = "#BADGE";
    public static final String NOTIFICATION_BROADCAST_KEY = "#BROADCAST";
    public static final String NOTIFICATION_SOUND_KEY = "#SOUND";
    public static final String NOTIFICATION_ID = "#NOTIFICATION_ID";
    
    /**
     * MCSPreferences.init looks up the URL, ID, username and password keys, and decrypts the value
     * stored under the password key after reading it.
     */
    public static final String CONFIG_MCS_BACKEND_URL = "MCS_BACKEND_URL";
    public static final String CONFIG_MCS_BACKEND_ID = "MCS_BACKEND_ID";
    public static final String CONFIG_MCS_USERNAME = "MCS_USERNAME";
    public static final String CONFIG_MCS_PASSWORD = "MCS_PASSWORD";
    public static final String CONFIG_MCS_CLIENT_ID = "MCS_CLIENT_ID";
    public static final String CONFIG_MCS_CLIENT_SECRET = "MCS_CLIENT_SECRET";
    public static final String CONFIG_MCS_OAUTH_TOKEN_ENDPOINT = "MCS_OAUTH_TOKEN_ENDPOINT";
    
    /**
     * Both names are placed inside single quotes in the preference SQL text of MCSPreferences
     * rather than bound, so neither may contain a quote character.
     */
    public static final String PREF_USER_NAME = "-FND_MBL_DEFAULT-";
    public static final String PREF_MODULE_NAME = "FNDMBL";
    
    public PushNotifConstants() {
        super();
    }
}
