/*
 * Handles one workflow business event per call and pushes it through the mobile backend's REST
 * notifications resource. processMessage reads the notification id, recipient role and recipient
 * UID from the event and asks shouldSendNotification whether the role has a usable device. That
 * check may raise re-register events for FAILED registrations through retryFailedRegistrations. If
 * delivery goes ahead, sendNotification builds JSON with constructNotificationPayload and
 * addCustomParams, POSTs it, and records the HTTP outcome in the notification row. Otherwise
 * processMessage records FAILED with an error code. Endpoint and backend ID are read once at
 * construction, the credentials again on each send, and every database step uses the connection
 * given to the constructor.
 */
package oracle.apps.fnd.mobile.push.comp;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.ProcessorException;
import oracle.apps.fnd.cp.gsc.SvcComponentProcessor;
import oracle.apps.fnd.mobile.push.notifications.MCSNotificationObject;
import oracle.apps.fnd.mobile.push.notifications.NotificationDAO;
import oracle.apps.fnd.mobile.push.register.RegistrationDAO;
import oracle.apps.fnd.mobile.push.utils.MCSPreferences;
import oracle.apps.fnd.mobile.push.utils.MCSPushUtils;
import oracle.apps.fnd.mobile.push.utils.PushDBUtils;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventException;
import oracle.apps.fnd.wf.bes.ValueFormatException;

/**
 * CP processor that processes the bussiness event and constructs the JSON
 * payload for the message. It also makes a REST call to MCS server to send the
 * push notification
 * 
 */
public class MCSAgentProcessor extends SvcComponentProcessor
{

  public static final String  RCS_ID =
    "$Header: MCSAgentProcessor.java 120.0.12020000.15 2019/12/22 16:29:40 devuser1 noship $";
  /**
   * Prefix for the method names written to the logger, so each log line carries the fully
   * qualified class name.
   */
  private static final String CLASS_PREFIX =
        MCSAgentProcessor.class.getName() + ".";

  /**
   * Caller-supplied connection used for the preference lookup, registration queries, raising
   * events and every status update in this class.
   */
  private Connection          jdbcConnection;
  private Properties          parameters;
  /**
   * Base URL of the backend. sendNotification appends the notifications resource path to it, so it
   * must not already contain that path.
   */
  private String              mcsEndpoint;
  private String              mcsBackendID;
  private Logger              logger;


  /**
   * ctor
   */
  public MCSAgentProcessor(Connection jdbcConnection, Properties parameters,
            Logger logger)
  {
    this.jdbcConnection = jdbcConnection;
    this.parameters = parameters;
    this.logger = logger;
    // initialize reads jdbcConnection and logger, so it has to run after both fields are assigned.
    initialize();
  }

  /**
   * gets the MCS endpoint URL and backend ID from the MCS preferences
   */
  private void initialize()
  {

    final String methodName = CLASS_PREFIX + "initialize()";
    logger.write(methodName, "BEGIN ", Logger.PROCEDURE);

    // The preferences must be initialised before the getters below are called. Endpoint and
    // backend ID are cached in fields for the processor's lifetime, while username and password
    // are fetched again in sendNotification.
    MCSPreferences.init(jdbcConnection);
    mcsEndpoint = MCSPreferences.getBackendURL();
    mcsBackendID = MCSPreferences.getBackendID();

    logger.write(methodName, "END ", Logger.PROCEDURE);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * oracle.apps.fnd.cp.gsc.SvcComponentProcessor#processMessage(java.lang.Object
   * )
   */
  @Override
  protected void processMessage(Object msg) throws ProcessorException
  {
    final String methodName = CLASS_PREFIX + "processMessage";
    logger.write(methodName, "BEGIN ", Logger.PROCEDURE);

    // The framework message is expected to be a BusinessEvent; any other type fails here with
    // ClassCastException.
    BusinessEvent bizEvent = (BusinessEvent) msg;

    // Properties whose names start with "#" are the standard notification fields; addCustomParams
    // relies on that prefix to keep them out of the custom data.
    String notificationId = bizEvent.getStringProperty("#NOTIFICATION_ID");
    String usersName = bizEvent.getStringProperty("#RECIPIENT_ROLE");
    String uniqueUserId = bizEvent.getStringProperty("#RECIPIENT_UID");
    String status = null;
    String errorCode = null;
    
    logger.write(methodName,
                 "Processing notification " + notificationId +
                 " to user " + usersName + " whose UID is " + uniqueUserId,
                 Logger.STATEMENT);
    
    // A null UID or role skips the device lookup and goes to the FAILED branch.
    // shouldSendNotification can return true with no REGISTERED device, when it raised at least
    // one re-register event.
    if (uniqueUserId != null && usersName != null && shouldSendNotification(usersName))
    {
      // sendNotification returns normally for every response other than 401 and for no I/O or SQL
      // failure, so this log line also follows a non-2xx answer that was stored as FAILED.
      sendNotification(bizEvent);
      logger.write(methodName,
                   "Successfully sent notification " + notificationId,
                   Logger.EVENT);
    }
    else
    {
      //Update the notification status to FAILED as there is no recipient UID
      // or no device set up to handle this notification
      String errorMessage;
      try
      {
        NotificationDAO notifDAO = new NotificationDAO();
        // A null or non-numeric id makes Integer.valueOf throw NumberFormatException, which the
        // SQLException handler below does not catch, so it leaves processMessage.
        notifDAO.setNotificationId(Integer.valueOf(notificationId));
        status = "FAILED";
        // Example: UID "U1" with a null role gives EBS_NO_VALID_DEVICES, because only a missing
        // UID selects EBS_INVALID_RECIPIENT_UID; a missing role or no usable device both land in
        // the else branch.
        if (uniqueUserId == null)
        {
          errorCode = "EBS_INVALID_RECIPIENT_UID";
          errorMessage = "Notification was not sent because the unique user id " +
                         "is not available in the payload.";
        }
        else
        {
          errorCode = "EBS_NO_VALID_DEVICES";
          errorMessage = "Notification was not sent because there are no " + 
                         "devices registered for the user.";
        }
        
        notifDAO.setStatus(status);
        notifDAO.setErrorCode(errorCode);
        notifDAO.setErrorMessage(errorMessage);
        
        // A SQL failure here is only logged, so processMessage still returns normally and the
        // event counts as processed.
        PushDBUtils.updateNotificationStatus(jdbcConnection, 
                                             notifDAO, 
                                             logger);
        
        logger.write(methodName, "Coud not send notification " + notificationId
                     + " due to " + status + ", " + errorCode, Logger.EVENT);
      }
      catch (SQLException e)
      {
        logger.write(methodName,
                            "Unable to set the status of the notification to " +
                            status + ", " + errorCode + ". Error Messae: " + 
                            e.getMessage(), Logger.EXCEPTION);
      }
    }
    logger.write(methodName, "END ", Logger.PROCEDURE);
  }

  /**
   * @param userName
   * @return true if there is atleast one device for the user that is in the
   *         REGISTERED phase, or if a business event was raised to
   *         re-register at least one of the devices in the FAILED phase
   *         with the MCS server.
   */
  private boolean shouldSendNotification(String userName)
  {
    String methodName = CLASS_PREFIX + "shouldSendNotification";
    logger.write(methodName, "BEGIN", Logger.PROCEDURE);
    boolean result = false;
    // Registrations are fetched for the role name, and the size call below assumes a non-null
    // list.
    List<RegistrationDAO> devices =
      PushDBUtils.getRegistrations(jdbcConnection, userName, null,
                                   logger.getLog());

    logger.write(methodName,
                 "Found " + devices.size() + " registrations for " + userName,
                 Logger.STATEMENT);
   
    String registrationStatus;
    List<RegistrationDAO> failedRegistrations = 
      new ArrayList<RegistrationDAO>();
    
    // Statuses other than FAILED and REGISTERED are ignored. A null status would throw
    // NullPointerException at equals.
    for (RegistrationDAO device : devices)
    {
      registrationStatus = device.getStatus();
      if (registrationStatus.equals("FAILED"))
      {
        failedRegistrations.add(device);
      }
      else if (registrationStatus.equals("REGISTERED"))
      {
        result = true;
      }
    }
    
    if (failedRegistrations.size() > 0)
    {
      // The retry is evaluated before the OR so that it runs even when a REGISTERED device already
      // set result. Written as result || retry, short-circuiting would skip the re-register events
      // whenever result was true.
      result = retryFailedRegistrations(failedRegistrations) || result;
    }
    logger.write(methodName, "END " + result, Logger.PROCEDURE);
    return result;
  }
  
  
  /**
   * Re-trigger registration of the rows whose status is "FAILED" by raising
   * a device synch business event for each of them
   * @param failedRegistrations
   * @return true if at least one business event was raised
   */
  private boolean retryFailedRegistrations(
                                           List<RegistrationDAO> 
                                                     failedRegistrations)
  {
    String methodName = CLASS_PREFIX + "retryFailedRegistrations";
    logger.write(methodName, "BEGIN ", Logger.PROCEDURE);
    boolean result = false;
    // Each failed registration gets its own event. A BusinessEventException is logged and the loop
    // continues, so result is true if at least one raise succeeded.
    for (RegistrationDAO device : failedRegistrations)
    {
      String userName = device.getUserName();
      String mobileOS = device.getMobileOs();
      String registrationId = device.getRegistrationId();
      String appDeploymentBundleId = device.getAppDeploymentBundleId();
      try
      {
        // The event is keyed by the user name and carries the registration row's bundle id, OS and
        // registration id, with ACTION REGISTER and VERSION 1.0.
        BusinessEvent e =
          new BusinessEvent("oracle.apps.mobile.foundation.push.synch", userName);
        e.setStringProperty("APP_DEPLOYMENT_BUNDLE_ID",
                            appDeploymentBundleId);
        e.setStringProperty("USER_NAME", userName);
        e.setStringProperty("MOBILE_OS", mobileOS);
        e.setStringProperty("REGISTRATION_ID", registrationId);
        e.setStringProperty("VERSION", "1.0");
        e.setStringProperty("ACTION", "REGISTER");
        // The event is raised on the processor's shared connection.
        e.raise(jdbcConnection);
        result = true;
      }
      catch (BusinessEventException be)
      {
        logger.write(methodName,
                            "Exception while raising a business event to register Registration ID " + 
                            registrationId + " for user " + userName + 
                            " Excpetion - " + be.getMessage(), Logger.EXCEPTION);
      }
    }
    logger.write(methodName, "END " + result, Logger.PROCEDURE);
    return result;
  }


  /**
   * constructs the JSON payload and makes a REST call to MCS to sends the
   * push notification
   * 
   * @param bizEvent
   * @throws ProcessorException
   */
  private void sendNotification(BusinessEvent bizEvent) throws ProcessorException
  {
    final String methodName = CLASS_PREFIX + "sendNotification";
    logger.write(methodName,"BEGIN",Logger.PROCEDURE);

    // constructNotificationPayload returns "" when serialization fails, and that empty string is
    // still POSTed below.
    String notificationPayload = constructNotificationPayload(bizEvent);
    String backendUsername = MCSPreferences.getUsername();
    String backendPassword = MCSPreferences.getPassword();

    // The id is read again here because each status update in the switch needs it.
    String notificationid = bizEvent.getStringProperty("#NOTIFICATION_ID");
    logger.write(methodName,
                        "Sending notification  " + notificationid ,
                        Logger.STATEMENT);
    logger.write(methodName,
                 "Notification Payload  " + notificationPayload,
                 Logger.STATEMENT);
    logger.write(methodName,
                 "MCS Username  " + backendUsername,
                 Logger.STATEMENT);
    

    HttpURLConnection httpCon = null;
    DataOutputStream dos = null;
    String resourcePath = "/mobile/system/notifications/notifications";
    // For an endpoint E, the request goes to E followed by
    // /mobile/system/notifications/notifications.
    String restURL = this.mcsEndpoint + resourcePath;

    /* Connect to REST end point */

    try
    {
      // Any failure while parsing the URL or opening the connection becomes a ProcessorException;
      // the cause's message is only logged.
      URL url = new URL(restURL);
      httpCon = (HttpURLConnection)url.openConnection();
      httpCon.setRequestMethod("POST");
    }
    catch (Exception e)
    {
      logger.write(methodName,"Unable to connect to REST service " + e.getMessage(),Logger.EXCEPTION);
      throw new ProcessorException("Unable to connect to REST service");
    }

    /* Set HTTP properties */

    httpCon.setDoOutput(true);
    httpCon.setDoInput(true);
    httpCon.setRequestProperty("Content-Type", "application/json; charset=\"UTF-8\"");
    //add mbe id to the header so MCS will know which MBE to send the push notification
    httpCon.addRequestProperty("Authorization", MCSPushUtils.getBasicAuthHeader(backendUsername,
                                         backendPassword));
    httpCon.addRequestProperty("Oracle-Mobile-Backend-ID", this.mcsBackendID);

    /* Send notification */

    try
    {
      // Obtaining the output stream opens the connection. The body is encoded as UTF-8 to match
      // the charset in Content-Type.
      dos = new DataOutputStream(httpCon.getOutputStream());

      dos.write(notificationPayload.getBytes("UTF-8"));
      dos.flush();
      // The stream is closed before getResponseCode, which completes the request and reads the
      // status line.
      dos.close();

      int responseCode = httpCon.getResponseCode();
      logger.write(methodName,"HTTP Response Code: " + responseCode,Logger.STATEMENT);

      // 200, 201 and 202 store SENT. A 401 throws without touching the notification row. Any other
      // code stores FAILED with MCS_HTTP_ERROR and the response body.
      switch (responseCode)
      {
      case 200:
      case 201:
      case 202:
        NotificationDAO notification =
          new NotificationDAO();
        notification.setStatus("SENT");
        // A non-numeric id throws NumberFormatException here, which neither catch below handles.
        notification.setNotificationId(Integer.valueOf(notificationid));

        PushDBUtils.updateNotificationStatus(jdbcConnection,
                                             notification, 
                                             logger);
        break;
      case 401:
        throw new ProcessorException("HTTP 401: Unauthorized. " + 
              "Check MCS configuration for valid credentials, MCS roles etc.");
      default:
        String responseMsg =
          MCSPushUtils.getErrorResponse(httpCon,
                                                  logger.getLog());
        logger.write(methodName,"HTTP Response Message: " + responseMsg,Logger.STATEMENT);
        NotificationDAO notif =
          new NotificationDAO();
        notif.setStatus("FAILED");
        notif.setNotificationId(Integer.valueOf(notificationid));
        notif.setErrorCode("MCS_HTTP_ERROR");
        String msg = responseMsg;
        // Only the first 249 characters are kept; for example, a 300-character body is stored as
        // characters 0 to 248. A null body is stored as null.
        if (responseMsg != null && responseMsg.length() > 249)
          msg = responseMsg.substring(0, 249);
        notif.setErrorMessage(msg);

        PushDBUtils.updateNotificationStatus(jdbcConnection,
                                             notif, 
                                             logger);

        logger.write(methodName,
                              "FAILED TO DELIVER NOTIFICATION: " + notificationid +
                              ", ERROR MESSAGE: " + responseMsg,Logger.UNEXPECTED);

        break;
      }
    }
    catch (IOException ioe)
    {
      // Any IOException, including from getResponseCode or while reading the error body, ends up
      // here. It is rethrown without updating the notification row.
      logger.write(methodName,"Unable to connect to REST service",Logger.UNEXPECTED);
      throw new ProcessorException("Unable to connect to REST service");
    }
    catch (SQLException sqlException)
    {
      // A failed status update becomes a ProcessorException even when the backend accepted the
      // push.
      getLogger().write(methodName,"Unable to set the status of the notification "+notificationid +
              sqlException.getMessage(),Logger.UNEXPECTED);
      throw new ProcessorException("Unable to set the status of the notification");
    }
    logger.write(methodName, "END", Logger.PROCEDURE);
  }

  private String constructNotificationPayload(BusinessEvent bizEvent)
  {
    String methodName = CLASS_PREFIX + "constructNotificationPayload";
    logger.write(methodName, "BEGIN", Logger.PROCEDURE);

    /*
     * This method constructs the JSON payload for a notification given a
     * Business Event Object.
     */

    String notificationPayload = "";
    // #SUBJECT becomes the alert body and #TITLE the alert title.
    String message = bizEvent.getStringProperty("#SUBJECT");
    String msgTitle = bizEvent.getStringProperty("#TITLE");
    String usersString = bizEvent.getStringProperty("#RECIPIENT_UID");
    String soundType = 
      bizEvent.getStringProperty("#SOUND");
    // A missing and an empty sound are treated alike: both leave aps.sound null.
    if (soundType == null || soundType.equals(""))
    {
      soundType = null;
    }
      

    logger.write(methodName, "Message " + message, Logger.STATEMENT);
    logger.write(methodName,
                 "Title " + msgTitle,
                 Logger.STATEMENT);
    logger.write(methodName,
                 "User " + usersString,
                 Logger.STATEMENT);
    logger.write(methodName,
                 "Sound " + soundType,
                 Logger.STATEMENT);
                 
    Integer iconBadgeNumber = null;
    try
    {
      // Both a null and a zero badge are stored as null, so a badge of 0 is handled as no badge.
      // If ValueFormatException is thrown, the badge also stays null.
      iconBadgeNumber = bizEvent.getIntProperty("#BADGE");
      if (iconBadgeNumber == null || iconBadgeNumber == 0) iconBadgeNumber = null;
      if (iconBadgeNumber != null)
      {
        logger.write(methodName,
              "Badge " + iconBadgeNumber.toString(),
              Logger.STATEMENT);
      }  
    }
    catch (ValueFormatException vfe)
    {
      //Badge property could not be read as a number; the badge stays null
      logger.write(methodName, 
                   "Unable to extract badge count from the business event " + 
                   vfe.getMessage(), Logger.EXCEPTION);
    }

    // The object tree mirrors the JSON nesting payload → services → apns/fcm and aps → alert.
    // addCustomParams navigates the serialized form by these names, so the serialized field names
    // must stay payload, services, apns, aps and fcm.
    MCSNotificationObject notification =
      new MCSNotificationObject();
    MCSNotificationObject.Payload payload =
      new MCSNotificationObject.Payload();
    MCSNotificationObject.Payload.Service services =
      new MCSNotificationObject.Payload.Service();
    MCSNotificationObject.Payload.Service.Fcm fcm =
      new MCSNotificationObject.Payload.Service.Fcm();
    MCSNotificationObject.Payload.Service.Apns apns =
      new MCSNotificationObject.Payload.Service.Apns();
    MCSNotificationObject.Payload.Service.Apns.Aps aps =
      new MCSNotificationObject.Payload.Service.Apns.Aps();
    MCSNotificationObject.Payload.Service.Apns.Aps.Alert alert =
      new MCSNotificationObject.Payload.Service.Apns.Aps.Alert();

    notification.setPayload(payload);
    payload.setServices(services);
    services.setApns(apns);
    services.setFcm(fcm);
    apns.setAps(aps);
    aps.setAlert(alert);
    aps.setBadge(iconBadgeNumber);
    aps.setSound(soundType);
    alert.setBody(message);
    alert.setTitle(msgTitle);
    // A null UID would throw NullPointerException here; processMessage only reaches
    // sendNotification when the UID is non-null.
    usersString = usersString.toUpperCase();
    List<String> users = 
      new ArrayList<String>();

    // The UID list is upper-cased and then split on commas. Example: "abc,,def" gives
    // ["ABC","DEF"] because StringTokenizer skips empty tokens, while "abc, def" gives ["ABC","
    // DEF"] with the space kept.
    if (usersString.contains(","))
    {
      StringTokenizer st = new StringTokenizer(usersString, ",");
      while (st.hasMoreTokens())
      {
        users.add(st.nextToken());
      }
    }
    else
    {
      users.add(usersString);
    }
    notification.setUsers(users);

    ObjectMapper mapper = new ObjectMapper();
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    try
    {
      // The catches below only cover writeValue and toString, since addCustomParams handles its
      // own exceptions. If writeValue fails, the method returns "".
      mapper.writeValue(out, notification);
      notificationPayload = out.toString("UTF-8");
      notificationPayload =
          addCustomParams(notificationPayload, mapper, bizEvent);
    }
    catch (JsonGenerationException e)
    {
      logger.write(methodName,"Unable to construct the JSON Payload for the REST service - notifications " +e.getMessage(),Logger.EXCEPTION);
    }
    catch (JsonMappingException e)
    {
      logger.write(methodName,"Unable to construct the JSON Payload for the REST service - notifications " +e.getMessage(),Logger.EXCEPTION);
    }
    catch (IOException e)
    {
      logger.write(methodName,"Unable to construct the JSON Payload for the REST service - notifications " +e.getMessage(),Logger.EXCEPTION);
    }
    logger.write(methodName, "END", Logger.PROCEDURE);

    return notificationPayload;
  }

  /**
   * Adds the FCM notification tag and any custom parameters in the business
   * event to the data tags in the message payload
   * @return the updated payload, or the given payload if it could not be parsed
   */
  private String addCustomParams(String notificationPayload, 
                               ObjectMapper mapper,
                               BusinessEvent bizEvent)
  {
    String methodName = CLASS_PREFIX + "addCustomParams";
    logger.write(methodName, "BEGIN", Logger.PROCEDURE);
    
    try
    {
      JsonFactory factory = new JsonFactory(); 
      ObjectNode dataTag = JsonNodeFactory.instance.objectNode();
      ObjectNode notificationTag = 
        JsonNodeFactory.instance.objectNode();
      // The serialized object is parsed back into a tree so tags not modelled by the notification
      // object can be added.
      JsonNode jsonObj = 
        mapper.readTree(factory.createJsonParser(
        new ByteArrayInputStream(notificationPayload.getBytes("UTF-8"))));
      
      ((ObjectNode)jsonObj.path("payload")
                          .path("services")
                          .path("apns")
                          .path("aps"))
                          .put("data", dataTag);
      // aps.data and fcm.data receive the same dataTag node, because put stores the node itself. A
      // value put through either reference therefore appears under both services. The casts need
      // aps and fcm to exist as objects; a MissingNode would raise ClassCastException, which none
      // of these catches handles.
      ObjectNode dataTagAPNS =
        (ObjectNode)jsonObj.path("payload")
                          .path("services")
                          .path("apns")
                          .path("aps")
                          .path("data");
      ((ObjectNode)jsonObj.path("payload")
                          .path("services")
                          .path("fcm")).put("notification",
                                         notificationTag);
      // The FCM notification fields are taken from the event properties, not from the APNS alert
      // already in the tree.
      ObjectNode notificationTagFCM =
        (ObjectNode)jsonObj.path("payload")
                           .path("services")
                           .path("fcm").path("notification");
      
      //Only non-empty title, body and sound values are added
      String paramValue = bizEvent.getStringProperty("#TITLE");
      if (paramValue != null && !"".equals(paramValue))
      {
        notificationTagFCM.put("title", paramValue);
      }
      paramValue = bizEvent.getStringProperty("#SUBJECT");
      if (paramValue != null && !"".equals(paramValue))
      {
        notificationTagFCM.put("body", paramValue);
      }
      paramValue = bizEvent.getStringProperty("#SOUND");
      if (paramValue != null && !"".equals(paramValue))
      {
        notificationTagFCM.put("sound", paramValue);
      }

      ((ObjectNode)jsonObj.path("payload")
                          .path("services")
                          .path("fcm")).put("data",
                                         dataTag);
      ObjectNode dataTagFCM =
        (ObjectNode)jsonObj.path("payload")
                           .path("services")
                           .path("fcm").path("data");

      // Names starting with "#" and names in BES_STANDARD_KEYS_LIST are skipped, and every other
      // property is copied as a string. Example: a property ORDER_ID=42 ends up as "ORDER_ID":"42"
      // in both data tags.
      String[] parameters = bizEvent.getPropertyNames();
      String paramName;
      String value;
      
      for (int i =0; i < parameters.length; i++)
      {
        paramName = parameters[i];
        if (!paramName.startsWith("#") && !MCSPushUtils.BES_STANDARD_KEYS_LIST.contains(paramName))
        {
           // Custom parameter
           value = bizEvent.getStringProperty(paramName);
           dataTagAPNS.put(parameters[i], value);
           dataTagAPNS.put(parameters[i], value);
           dataTagFCM.put(parameters[i], value);
           dataTagFCM.put(parameters[i], value);
           logger.write(methodName, 
                        "Custom Parameter " + parameters[i] + "=" + value, 
                        Logger.STATEMENT);
        }
      }
      // If any of the steps above throws one of the caught JSON or IO exceptions, this assignment
      // is skipped and the caller gets the payload it passed in.
      notificationPayload = jsonObj.toString();
      
    }
    catch (JsonGenerationException e)
    {
      logger.write(methodName,
                          "Unable to construct the JSON Payload for the REST service - notifications " +
                          e.getMessage(), Logger.EXCEPTION);
    }
    catch (JsonMappingException e)
    {
      logger.write(methodName,
                          "Unable to construct the JSON Payload for the REST service - notifications " +
                          e.getMessage(), Logger.EXCEPTION);
    }
    catch (IOException e)
    {
      logger.write(methodName,
                          "Unable to construct the JSON Payload for the REST service - notifications " +
                          e.getMessage(), Logger.EXCEPTION);
    }
    
    logger.write(methodName, "END", Logger.PROCEDURE);
    return notificationPayload;
  }
}
