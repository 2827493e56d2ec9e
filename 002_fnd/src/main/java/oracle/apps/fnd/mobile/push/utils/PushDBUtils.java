/*
 * JDBC helpers for the push notification tables. Four write methods each prepare a call into the
 * FND_MBL_NOTIFICATION PL/SQL package, bind the arguments, execute, close the statement and commit
 * the caller's connection, letting SQLException reach the caller. Two read methods select
 * notifications by status and device registrations by user and status, and turn each row into a
 * NotificationDAO or RegistrationDAO. Each method uses the connection its caller passes in and
 * none closes it. Each commit also commits any work the caller left pending on that connection.
 */
package oracle.apps.fnd.mobile.push.utils;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.mobile.push.notifications.NotificationDAO;
import oracle.apps.fnd.mobile.push.register.RegistrationDAO;

/**
 *  This class contains database utilities.
 *
 */

public class PushDBUtils {
    public static final String RCS_ID =
        "$Header: PushDBUtils.java 120.0.12020000.6 2017/01/12 03:16:50 devuser2 noship $";

    /**
     * Prefixed to each method name in the log entries.
     */
    private static final String CLASS_PREFIX = PushDBUtils.class.getName() + ".";

    /**
     * Bind order: the registration id at :1, the new status at :2.
     */
    public static final String UPDATE_REGISTRATION_STATUS_SQL =
        "begin FND_MBL_NOTIFICATION.UpdateRegistrationStatus( :1, :2 ); end;";
    /**
     * Bind order used by updateNotificationStatus: notification id, status, MCS notification id,
     * retry count, error code, error message.
     */
    public static final String UPDATE_NOTIFICATION_STATUS_SQL =
        "begin FND_MBL_NOTIFICATION.UpdateNotification( :1, :2, :3, :4, :5, :6); end;";
    public static final String SET_MCS_REGISTRATION_ID_SQL =
        "begin FND_MBL_NOTIFICATION.SetMCSRegistrationID( :1, :2 ); end;";
    public static final String DEREGISTER_DEVICE_SQL =
        "begin FND_MBL_NOTIFICATION.DeregisterWithoutEvent(:1); end;";

    /**
     * When its bind is null, each nvl(:n, column) filter matches every row whose column is not
     * null; otherwise it matches only the given value. The join to fnd_mbl_application adds no
     * columns and only keeps registrations whose distribution has a matching application row.
     * getRegistrations may append a row cap to the end of this text.
     */
    public static final String GET_DEVICE_REGISTRATION_SQL =
        " SELECT ntfreg.device_id," + "         appdist.mobile_os," +
        "         ntfreg.application_distribution_id," + "         ntfreg.user_name," +
        "         ntfreg.registration_id," + "         ntfreg.status," + "         ntfreg.text_attribute1 " +
        " FROM fnd_mbl_notif_registrations ntfreg," + "       fnd_mbl_distributions appdist," +
        "       fnd_mbl_application app " + " WHERE ntfreg.user_name = nvl(:1, ntfreg.user_name) " +
        " AND   ntfreg.application_distribution_id = appdist.application_distribution_id " +
        " AND   appdist.application_id = app.application_id " +
        " AND   ntfreg.status = nvl(:2, ntfreg.status) ";

    /**
     * rownum <= :2 caps the row count; with no ORDER BY, the database picks which rows come back
     * when more match.
     */
    public static final String GET_NOTIFICATIONS_SQL =
        "SELECT notification_id," + "        event_name," + "        application_distribution_id," +
        "        recipient_role," + "        subject," + "        retry_count," + "        error_code," +
        "        error_message," + "        text_attribute1," + "        sent_date " +
        " FROM fnd_mbl_notifications " + " WHERE status = :1 " + " AND   rownum <= :2";

    /**
     * Runs UpdateRegistrationStatus and commits. If execution throws, the SQLException propagates
     * and nothing is committed here.
     */
    public static final void updateRegistrationStatus(final Connection pConnection,
                                                      final String pRegistrationId,
                                                      final String pStatus, final Log pLog) throws SQLException {

        final String METHOD_NAME = CLASS_PREFIX + "updateRegistrationStatus()";
        pLog.write(METHOD_NAME, "BEGIN " + pStatus, Log.PROCEDURE);

        CallableStatement cstatement =
            pConnection.prepareCall(UPDATE_REGISTRATION_STATUS_SQL);

        cstatement.setString(1, pRegistrationId);
        cstatement.setString(2, pStatus);
        cstatement.executeUpdate();

        cstatement.close();
        pConnection.commit();

        pLog.write(METHOD_NAME, "END ", Log.PROCEDURE);

    }

    /**
     * Same execute, close and commit steps as updateRegistrationStatus, with the registration id
     * as the only argument.
     */
    public static final void deRegisterDevice(final Connection pConnection,
                                              final String pRegistrationId, final Log pLog) throws SQLException {

        final String METHOD_NAME = CLASS_PREFIX + "deRegisterDevice()";
        pLog.write(METHOD_NAME, "BEGIN " + pRegistrationId, Log.PROCEDURE);

        CallableStatement cstatement =
            pConnection.prepareCall(DEREGISTER_DEVICE_SQL);

        cstatement.setString(1, pRegistrationId);
        cstatement.executeUpdate();

        cstatement.close();
        pConnection.commit();

        pLog.write(METHOD_NAME, "END ", Log.PROCEDURE);
    }


      /**
       * Copies the DAO's fields into the six binds and replaces nulls with defaults: status
       * becomes STATUS_QUEUED, retry count 0, error code the number 0, and the MCS notification id
       * and error message SQL NULL. The notification id must not be null, because intValue is
       * called on it. For example, a DAO holding only id 42 and retry count 3 is sent as (42,
       * 'QUEUED', NULL, 3, 0, NULL).
       */
      public static final void updateNotificationStatus(final Connection pConnection,
                                                      final NotificationDAO pNotification,
                                                      final Logger pWorkerLogger) throws SQLException {

        final String METHOD_NAME = CLASS_PREFIX + "updateNotificationStatus()";
        pWorkerLogger.write(METHOD_NAME, "BEGIN " + pNotification.getNotificationId() + ", " +
                                         pNotification.getStatus(), Logger.PROCEDURE);

        CallableStatement cstatement =
            pConnection.prepareCall(UPDATE_NOTIFICATION_STATUS_SQL);

        Integer notificationId = pNotification.getNotificationId();
        String status = pNotification.getStatus();
        String mcsNotificationId = pNotification.getMcsNotificationId();
        Integer retryCount = pNotification.getRetryCount();
        String errorCode = pNotification.getErrorCode();
        String errorMessage = pNotification.getErrorMessage();

        cstatement.setInt(1, notificationId.intValue());
        if(status == null){
            cstatement.setString(2, PushNotifConstants.STATUS_QUEUED);
        }else{
            cstatement.setString(2, status);
        }
        if( mcsNotificationId == null){
            cstatement.setNull(3, java.sql.Types.VARCHAR);
        } else {
            cstatement.setString(3, mcsNotificationId);
        }
        if(retryCount == null){
            cstatement.setInt(4, 0);
        } else {
            cstatement.setInt(4, retryCount);
        }
        if(errorCode == null){
            cstatement.setInt(5, 0);
        } else {
            cstatement.setString(5,errorCode);
        }
        if(errorMessage == null) {
            cstatement.setNull(6, java.sql.Types.VARCHAR);
        } else {
            cstatement.setString(6, errorMessage);
        }
        cstatement.executeUpdate();

        cstatement.close();
        pConnection.commit();

        pWorkerLogger.write(METHOD_NAME, "END ", Logger.PROCEDURE);
        
    }

    /**
     * Selects up to pMaxRows notifications with the given status and builds one NotificationDAO
     * per row. Column 7 (error_code) becomes the error code and column 9 (text_attribute1) the MCS
     * notification id. The status is set from pStatus rather than read back, which matches because
     * the query filters on it. SQL NULL in a numeric column reads as 0 through getInt.
     */
    public static final List<NotificationDAO> getNotifications(final Connection pConnection,
                                                            final String pStatus,
                                                            final int pMaxRows, final Logger pWorkerLogger){

        final String METHOD_NAME = CLASS_PREFIX + "getNotifications()";
        pWorkerLogger.write(METHOD_NAME, "BEGIN " + pStatus, Logger.PROCEDURE);

        List lResultList =
            new ArrayList();
        PreparedStatement lStatement = null;

        try {
             lStatement = pConnection.prepareStatement(GET_NOTIFICATIONS_SQL);
             lStatement.setString(1, pStatus);
             lStatement.setInt(2, pMaxRows);
             ResultSet rs = lStatement.executeQuery();
         
                while (rs.next()) {
                    int notificationId = rs.getInt(1);
                    String eventName = rs.getString(2);
                    int applicationDistributionId = rs.getInt(3);
                    String recipientRole = rs.getString(4);
                    String subject = rs.getString(5);
                    int retryCount = rs.getInt(6);
                    String assLocCode = rs.getString(7);
                    String errorMessage = rs.getString(8);
                    String orgName = rs.getString(9);
                    Date sentDate = rs.getDate(10);
                                            
                    NotificationDAO notification = new NotificationDAO();
                    
                    notification.setNotificationId(notificationId);
                    notification.setEventName(eventName);
                    notification.setAppDistributionId(applicationDistributionId);
                    notification.setRecipientRole(recipientRole);
                    notification.setSubject(subject);
                    notification.setRetryCount(retryCount);
                    notification.setErrorCode(assLocCode);
                    notification.setErrorMessage(errorMessage);
                    notification.setMcsNotificationId(orgName);
                    notification.setSentDate(sentDate);
                    notification.setStatus(pStatus);
                    lResultList.add(notification);
                }
              
        } catch (SQLException exception) {
            // An SQLException is logged and rethrown as an unchecked RuntimeException wrapping it,
            // so callers need no throws clause but get no partial list.
            pWorkerLogger.write(METHOD_NAME, "Unable to retrieve notifications " +
                                exception.getMessage(), Logger.EXCEPTION);
            throw new RuntimeException(exception);
        } finally {
            // Closing the statement also closes its ResultSet; a close failure is ignored.
            if (lStatement != null)
                try {
                    lStatement.close();
                } catch (SQLException exception) {
                }
        }
      
        pWorkerLogger.write(METHOD_NAME, "END ", Logger.PROCEDURE);
        return lResultList;
    }
    
    /**
     * Stores pMCSRegistrationId against pRegistrationId through SetMCSRegistrationID, with the
     * same execute, close and commit steps and a commit only when execution succeeds.
     */
    public static final void setMCSRegistrationID(final Connection pConnection,
                                                     final String pRegistrationId,
                                                     final String pMCSRegistrationId,
        final Log pLog) throws SQLException {

        final String METHOD_NAME = CLASS_PREFIX + "setMCSRegistrationID()";
        pLog.write(METHOD_NAME, "BEGIN " + pRegistrationId + ", " + pMCSRegistrationId,
                   Log.PROCEDURE);

        CallableStatement cstatement =
            pConnection.prepareCall(SET_MCS_REGISTRATION_ID_SQL);

        cstatement.setString(1, pRegistrationId);
        cstatement.setString(2, pMCSRegistrationId);
        cstatement.executeUpdate();

        cstatement.close();
        pConnection.commit();

        pLog.write(METHOD_NAME, "END ", Log.PROCEDURE);
    }
    
    /**
     * A null pUserName matches all users and a null pStatus all statuses. device_id and
     * application_distribution_id are read as int and turned into strings, so NULL becomes "0".
     * Each row feeds the RegistrationDAO constructor in the order device id, distribution id,
     * text_attribute1, user name, registration id, OS, status, which differs from the column
     * order. On SQLException the error is logged and the rows read so far are returned, so the
     * result is never null.
     */
    public static final List<RegistrationDAO> getRegistrations(final Connection connection,
                                                               final String pUserName,
                                                               final String pStatus,
                                                               final Log pLog ) {

        final String METHOD_NAME = CLASS_PREFIX + "getRegistrations()";
        pLog.write(METHOD_NAME, "BEGIN " + pUserName,  Log.PROCEDURE);
    
        List lResultList = new ArrayList();
        PreparedStatement lStatement = null;
        String limitClause = "";
        
        // Without a user filter, cap the number of rows returned
        if (pUserName == null) {
            // The cap is appended after the status filter and so joined with AND; with a null user
            // and status S, at most 100 rows with status S come back.
            limitClause = " AND ROWNUM <= 100";
        }
    
        try {
            lStatement =
                    connection.prepareStatement(GET_DEVICE_REGISTRATION_SQL + limitClause);

            pLog.write(METHOD_NAME, "SQL: " + GET_DEVICE_REGISTRATION_SQL + limitClause, Log.STATEMENT);
        

            
            lStatement.setString(1, pUserName);
            lStatement.setString(2, pStatus);

            
            // execute returns true when the statement produced a ResultSet, as a SELECT does.
            if (lStatement.execute()) {
                ResultSet lRSet = lStatement.getResultSet();
                while (lRSet.next()) {
                    String deviceId = Integer.toString(lRSet.getInt(1));
                    String mobileOS = lRSet.getString(2);
                    String applicationDistributionId =
                            Integer.toString(lRSet.getInt(3));
                    String username = lRSet.getString(4);
                    String registrationId = lRSet.getString(5);
                    String status = lRSet.getString(6);
                    String textAttribute = lRSet.getString(7);
                    lResultList.add(new RegistrationDAO(deviceId,
                                                        applicationDistributionId,
                                                        textAttribute,
                                                        username,
                                                        registrationId,
                                                        mobileOS,
                                                        status));
                }
            }
        } catch (SQLException exception) {
            pLog.write(METHOD_NAME,
                                "Unable to retrieve registrations for user " +
                                pUserName + " failed with exception " +
                                exception.getMessage(), Log.EXCEPTION);
        } finally {
            if (lStatement != null)
                try {
                    lStatement.close();
                } catch (SQLException exception) {
                    pLog.write(METHOD_NAME,
                                        "Unable to close statement " +
                                        exception.getMessage(), Log.EXCEPTION);
                }
        }
        pLog.write(METHOD_NAME, "END ", Log.PROCEDURE);
        return lResultList;
    }
    
}
