/*
 * Polls the backend for the delivery result of notifications that are still being sent and writes
 * that result back to the notification table. read fetches up to FETCH_SIZE rows in status SENDING
 * and returns null when there are none. The framework then hands the list to processMessage, which
 * sends a GET by MCS notification id through postProcessNotification for each row that has one. An
 * ERROR answer is settled to FAILED or SENT from the per-platform success counts, and may
 * deregister a device named in the error message. A SENT answer is stored directly, and any other
 * status leaves the row unchanged. Endpoint, backend ID and credentials are read once in
 * initialize.
 */
package oracle.apps.fnd.mobile.push.comp;

import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.ProcessorException;
import oracle.apps.fnd.cp.gsc.SvcComponentProcessor;
import oracle.apps.fnd.mobile.push.notifications.MCSNotificationStatusObject;
import oracle.apps.fnd.mobile.push.notifications.NotificationDAO;
import oracle.apps.fnd.mobile.push.utils.MCSPreferences;
import oracle.apps.fnd.mobile.push.utils.MCSPushUtils;
import oracle.apps.fnd.mobile.push.utils.PushDBUtils;

/**
 * Processor that polls the MCS server to get the status of the notifications
 * that were sent out by EBS.
 * 
 */
public class MCSNotificationProcessor extends SvcComponentProcessor
{

  public static final String  RCS_ID =
    "$Header: MCSNotificationProcessor.java 120.0.12020000.4 2016/12/22 22:26:23 devuser2 noship $";
  private static final String CLASS_PREFIX =
    MCSNotificationProcessor.class.getName() + ".";

  private Connection          jdbcConnection;
  private Properties          parameters;
  private String              mcsEndpoint;
  private String              mcsBackendID;
  private Logger              logger;
  private String              mcsuser;
  private String              mcspassword;
  /**
   * Upper bound on the number of notifications fetched per read.
   */
  private static final int    FETCH_SIZE = 100;


  /**
   * ctor
   */
  public MCSNotificationProcessor(Connection jdbcConnection,
            Properties parameters, Logger logger)
  {
    this.jdbcConnection = jdbcConnection;
    this.parameters = parameters;
    this.logger = logger;
    initialize();
  }

  /**
   * Gets the MCS Server details from the MCS preferences
   */
  private void initialize()
  {

    final String methodName = CLASS_PREFIX + "initialize()";
    logger.write(methodName, "BEGIN ", Logger.PROCEDURE);

    MCSPreferences.init(jdbcConnection);
    mcsEndpoint = MCSPreferences.getBackendURL();
    mcsBackendID = MCSPreferences.getBackendID();
    mcsuser = MCSPreferences.getUsername();
    // The credentials are cached for the life of the processor, so changed preferences only apply
    // to a new instance.
    mcspassword = MCSPreferences.getPassword();

    logger.write(methodName, "END ", Logger.PROCEDURE);
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.apps.fnd.cp.gsc.SvcComponentProcessor#read()
   */
  @Override
  protected Object read() throws ProcessorException
  {
    String methodName = CLASS_PREFIX + "read()";
    logger.write(methodName, "BEGIN ", Logger.PROCEDURE);
    List<NotificationDAO> notifications =
      PushDBUtils.getNotifications(jdbcConnection,
                                                   "SENDING", 
                                                   FETCH_SIZE, 
                                                   logger);
    logger.write(methodName, "END ", Logger.PROCEDURE);
    // An empty list is turned into null, and processMessage does nothing for a null message.
    return (notifications.size() > 0) ? notifications : null;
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

    String methodName = CLASS_PREFIX + "processMessage(Object)";
    logger.write(methodName, "BEGIN ", Logger.PROCEDURE);
    if (msg != null)
    {
      // Unchecked cast; the message is assumed to be the list returned by read.
      List<NotificationDAO> list = (List<NotificationDAO>)msg;
      logger.write(methodName,"Processing notifications ",Logger.STATEMENT);
      for (NotificationDAO notif : list)
      {
        String mcsNotificationId =
          notif.getMcsNotificationId();
        // Rows without an MCS id are not queried and their status is left unchanged.
        if (mcsNotificationId != null && !"".equals(mcsNotificationId))
          postProcessNotification(this.mcsEndpoint, notif);
      }
    }
    logger.write(methodName, "END ", Logger.PROCEDURE);
  }

  /**
   * gets the status of the notification from MCS server and updates EBS
   * database with delivery status
   * 
   * @param endPoint
   *          - MCS Server REST Endpoint
   * @param notif
   *          - Notification To be checked
   */
  private void postProcessNotification(String endPoint, NotificationDAO notif)
  {

    String methodName =
      CLASS_PREFIX + "postProcessNotification(String, NotificationDAO)";
    logger.write(methodName, "BEGIN ", Logger.PROCEDURE);

    String status = notif.getStatus();
    // This parse is outside the try below, so a non-numeric id throws NumberFormatException out of
    // processMessage and skips the remaining rows in the list.
    int mcsNotificationId = Integer.valueOf(notif.getMcsNotificationId());

    logger.write(methodName,
                 "MCS Notification Id " + mcsNotificationId + " status " +
                 status,Logger.STATEMENT);

    HttpURLConnection httpCon = null;

    try
    {
      // The request URL appends the numeric id to the resource path; for example, id 57 queries
      // .../notifications/57.
      String restURL = this.mcsEndpoint + 
                       "/mobile/system/notifications/notifications" +
                       "/" + mcsNotificationId;
      URL url = new URL(restURL);

      httpCon = (HttpURLConnection)url.openConnection();
      httpCon.setRequestMethod("GET");
      httpCon.setDoOutput(true);
      httpCon.setDoInput(true);
      httpCon.setRequestProperty("Content-Type",
                                 "application/json; charset=\"UTF-8\"");
      httpCon.addRequestProperty("Authorization", 
                                 MCSPushUtils.getBasicAuthHeader(mcsuser, 
                                                                 mcspassword));
      httpCon.addRequestProperty("Oracle-Mobile-Backend-ID", 
                                 this.mcsBackendID);

      // On a non-2xx answer, getInputStream throws IOException. The outer catch logs it and leaves
      // the row unchanged for a later poll.
      httpCon.connect();

      // Call the MCS API
      MCSNotificationStatusObject mcsNotifStatusObj =
        MCSPushUtils.getMCSNotificationStatus(httpCon.getInputStream(), 
                                              logger);

      // Get the actual status of the notification from the MCS object
      String retrievedStatus = 
        mcsNotifStatusObj.getStatus();
      
      // Only ERROR and SENT change the row; any other reported status leaves it as it was.
      if (retrievedStatus.equalsIgnoreCase("ERROR"))
      {
        // If there are any errors, create the error message
        String errorMessage = mcsNotifStatusObj.getErrorMessage();
        notif.setErrorMessage(errorMessage);
        logger.write(methodName,
                            "Error sending notifications " + errorMessage,
                            Logger.ERROR);

        // For each platform the last matching entry wins. IOS feeds the APNS count and Android the
        // FCM count, both compared case-insensitively, and other platforms are ignored.
        int count = 
          mcsNotifStatusObj.getPlatformCounts().size();
        int apnsSuccessCount = 0;
        int fcmSuccessCount = 0;
        
        // Identify the number of devices the notification was delivered on 
        // for both Android(FCM) and iOS(APNS)
        for (int i = 0; i < count; i++)
        {
          MCSNotificationStatusObject.PlatformCount objPlatformCount =
            (MCSNotificationStatusObject.PlatformCount)mcsNotifStatusObj.getPlatformCounts()
                                                                        .get(i);
          if (objPlatformCount.getPlatform()
                              .equalsIgnoreCase("IOS"))
            apnsSuccessCount = objPlatformCount.getSuccessCount();
          else if (objPlatformCount.getPlatform()
                                   .equalsIgnoreCase("Android"))
            fcmSuccessCount = objPlatformCount.getSuccessCount();
        }
        
        // If the error names a registration id, that registration is deemed
        // stale and the device is deregistered
        if (errorMessage.startsWith("The registration id"))
        {
          // The message is split on whitespace, and the token after the first "id" is taken as the
          // registration id. Example: "The registration id R1 is invalid" yields R1. A null
          // message or a missing token after "id" throws, and the outer catch handles it.
          StringTokenizer st = new StringTokenizer(errorMessage);
          while (st.hasMoreTokens())
          {
            String temp = st.nextToken();
            if (temp.equals("id"))
            {
              String regId = st.nextToken();
              logger.write(methodName,
                                  "Registration ID " + regId +
                                  "is no longer valid. Hence deleting it",
                                  Logger.STATEMENT);
              PushDBUtils.deRegisterDevice(jdbcConnection, 
                                           regId, 
                                           logger.getLog());
              break;
            }
          }
        }
        
        // The notification was not delivered to any device
        if ((apnsSuccessCount <= 0) && (fcmSuccessCount <= 0))
        {
          logger.write(methodName,
                              "unable to send the notification to even one device",
                              Logger.ERROR);
          notif.setStatus("FAILED");
          try
          {
            PushDBUtils.updateNotificationStatus(jdbcConnection, 
                                                 notif, 
                                                 logger);
          }
          catch (SQLException e)
          {
            logger.write(methodName,
                                "unable to set the status of the notification to FAILED " +
                                e.getMessage(), Logger.EXCEPTION);

          }
        }
        else
        {
          // Notification was successfully delivered to at least one device
          // Mark it as SENT in the DB
          notif.setStatus("SENT");
          try
          {
            PushDBUtils.updateNotificationStatus(jdbcConnection, 
                                                 notif,
                                                 logger);
          }
          catch (SQLException e)
          {
            logger.write(methodName,
                                "unable to set the status of the notification to SENT " +
                                e.getMessage(), Logger.EXCEPTION);
          }
        }
      }
      else if (retrievedStatus.equalsIgnoreCase("SENT"))
      {
        //Notification has been sent, mark it as so 
        notif.setStatus("SENT");
        try
        {
          PushDBUtils.updateNotificationStatus(jdbcConnection, 
                                               notif, 
                                               logger);
        }
        catch (SQLException e)
        {
          logger.write(methodName,
                              "unable to set the status of the notification to SENT " +
                              e.getMessage(), Logger.EXCEPTION);
        }
      }
    }
    catch (Exception e)
    {
      // Any failure is only logged, including network errors, response parsing and null fields.
      // processMessage then continues with the next notification.
      logger.write(methodName,
                          "Unable to connect to REST service " + e.getMessage(),
                          Logger.EXCEPTION);

    }

    logger.write(methodName, "END ", Logger.PROCEDURE);

  }

}
