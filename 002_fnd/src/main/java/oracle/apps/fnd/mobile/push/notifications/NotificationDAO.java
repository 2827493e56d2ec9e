/*
 * Carries one push notification record as a plain bean: a no-argument constructor plus a getter
 * and setter for each field. Nothing is validated or derived. Every field is null until its setter
 * is called, and the setters accept null.
 */
package oracle.apps.fnd.mobile.push.notifications;

import java.sql.Date;

/**
 * One push notification record: the event it was raised for, its recipient and subject, the id
 * the mobile cloud service gave it, and its delivery status, retry count and error.
 */
public class NotificationDAO {

    /**
     * The numeric fields are boxed Integers, so a missing value stays null, and unboxing one that
     * was never set throws NullPointerException.
     */
    private Integer notificationId;
    private String eventName;
    private Integer appDistributionId;
    private String recipientRole;
    private String subject;
    /**
     * Kept as a String and apart from notificationId, since it holds the id assigned by the cloud
     * service.
     */
    private String mcsNotificationId;
    /**
     * A java.sql.Date, the JDBC type for a SQL DATE column.
     */
    private Date sentDate;
    private String status;
    private Integer retryCount;
    private String errorCode;
    private String errorMessage;

    /**
     * Empty constructor, so the bean can be created first and then filled through the setters.
     */
    public NotificationDAO() {
    }

    public Integer getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public Integer getAppDistributionId() {
        return appDistributionId;
    }

    public void setAppDistributionId(Integer appDistributionId) {
        this.appDistributionId = appDistributionId;
    }

    public String getRecipientRole() {
        return recipientRole;
    }

    public void setRecipientRole(String recipientRole) {
        this.recipientRole = recipientRole;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMcsNotificationId() {
        return mcsNotificationId;
    }

    public void setMcsNotificationId(String mcsNotificationId) {
        this.mcsNotificationId = mcsNotificationId;
    }

    public Date getSentDate() {
        return sentDate;
    }

    public void setSentDate(Date sentDate) {
        this.sentDate = sentDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
