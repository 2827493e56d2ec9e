/*
 * Holds the string constants for push registration: field keys of a registration event, status
 * values, action names, an event name, service endpoint paths, and mobile OS and notification
 * provider names.
 */
package oracle.apps.fnd.mobile.push.utils;

/**
 * Constants Class for Push Registration related events
 */
public class PushRegistrationConstants
{
  public static final String RCS_ID = "$Header: PushRegistrationConstants.java 120.0.12020000.4 2019/12/22 16:32:05 builder1 noship $";

  public static final String REGISTER_EVENT_APP_DEPLOYMENT_BUNDLE_ID = "APP_DEPLOYMENT_BUNDLE_ID";
  public static final String REGISTER_EVENT_USER_NAME = "USER_NAME";
  public static final String REGISTER_EVENT_MOBILE_OS = "MOBILE_OS";
  public static final String REGISTER_EVENT_REGISTRATION_ID = "REGISTRATION_ID";
  /**
   * The key text carries a Q_ prefix that the constant name lacks, so a search by name will not
   * find uses of the literal value.
   */
  public static final String REGISTER_EVENT_CORRELATION_ID = "Q_CORRELATION_ID";
  public static final String REGISTER_EVENT_VERSION = "VERSION";
  public static final String REGISTER_EVENT_STATUS = "STATUS";
  public static final String REGISTER_EVENT_ACTION = "ACTION";
  public static final String REGISTER_EVENT_USERSUFFIX = "USER_NAME_SUFFIX";
  

    

  /**
   * Each status is its own string, so an exact match on FAILED does not match FAILED_PERMANENTLY
   * or FAILED_RETRY.
   */
  public static final String STATUS_REGISTERED = "REGISTERED";
  public static final String STATUS_DEREGISTERED = "DEREGISTERED";
  public static final String STATUS_REQUESTED = "REQUESTED";
  public static final String STATUS_PROCESSED = "PROCESSED";
  public static final String STATUS_SENT = "SENT";
  public static final String STATUS_FAILED = "FAILED";
  public static final String STATUS_FAILED_PERMANENTLY = "FAILED_PERMANENTLY";
  public static final String STATUS_FAILED_RETRY = "FAILED_RETRY";

  public static final String REGISTER_BES = "oracle.apps.mobile.foundation.push.synch";
  public static final String REGISTER_ACTION = "REGISTER";
  public static final String DEREGISTER_ACTION = "DEREGISTER";
  public static final String REGISTERALL_ACTION = "REGISTERALL";
  /**
   * Both paths begin with a slash and hold no host, so a caller must prefix the service base
   * address.
   */
  public static final String MCS_REGISTER_REST_ENDPOINT = "/mobile/platform/devices/register";
  public static final String MCS_DEREGISTER_REST_ENDPOINT = "/mobile/platform/devices/deregister";
  public static final String MOBILE_OS_ANDROID = "ANDROID";
  public static final String MOBILE_OS_IOS = "IOS";
    
  /**
   * Provider names are upper case, like the OS names above.
   */
  public static final String NOTIFICATION_PROVIDER_FCM = "FCM";
  public static final String NOTIFICATION_PROVIDER_APNS = "APNS";


}
