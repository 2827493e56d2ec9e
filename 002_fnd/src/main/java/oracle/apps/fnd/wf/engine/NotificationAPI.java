package oracle.apps.fnd.wf.engine;

import java.math.BigDecimal;

import oracle.apps.fnd.wf.WFContext;
import oracle.apps.fnd.wf.WFTwoDDataSource;

/**
 * Notification external API, delegating to WFNotificationAPI.
 */

public class NotificationAPI {

  /**
   * Source-control header string; no code in this class reads it.
   */
  public static final String RCS_ID="$Header: NotificationAPI.java 120.0 2005/05/07 11:39:50 bldusr ship $";

   /**
    * Types
    *  doc_text - Plain text document type
    *  doc_html - HTML document type
    *  doc_attach - Document from external source
    */

  public static final String doc_text
                   = "text/plain";
  /**
   * These constants are the docType values for getAttrDoc and getBody; doc_text above is
   * "text/plain".
   */
  public static final String doc_html
                   = "text/html";
  /**
   * "text/dm" selects a document from an external source, listed as Document Manager in the
   * getAttrDoc and getBody comments.
   */
  public static final String doc_attach
                   = "text/dm";


  /**
   * Adds an attribute to a given notification
   *
   * @param context
   * @param notificationId
   * @param attrName
   *
   * @return True if attribute added success
   *         False if attribute added not successfully.
   */

  public static boolean addAttr(WFContext context,
                                       BigDecimal notificationId,
				       String attrName){
    // Each method is a static pass-through to WFNotificationAPI. Tabular results go through
    // EngineAPI.TwoDArray2TwoDDataSource, so both classes return the same type.
    return(WFNotificationAPI.addAttr(context, notificationId, attrName));
  }
  /**
   * Sets a text attribute value
   *
   * @param context
   * @param notificationId
   * @param attrName
   * @param textValue
   *
   * @return True if attribute set successfully
   *         False if attribute set not successfully.
   */

  public static boolean setAttrText(WFContext context,
                                       BigDecimal notificationId,
				       String attrName,
				       String textValue){
    // Text, date and document values are Strings and only numbers use BigDecimal. Notification ids
    // are always BigDecimal.
    return(WFNotificationAPI.setAttrText(context, notificationId,
                                attrName, textValue));
  }
  /**
   * Sets a number attribute value
   *
   * @param context
   * @param notificationId
   * @param attrName
   * @param numberValue
   *
   * @return True if attribute set successfully
   *         False if attribute set not successfully.
   */

  public static boolean setAttrNumber(WFContext context,
                                       BigDecimal notificationId,
				       String attrName,
				       BigDecimal numberValue){
    return(WFNotificationAPI.setAttrNumber(context, notificationId,
                                attrName, numberValue));

  }
  /**
   * Sets a date attribute value
   *
   * @param context
   * @param notificationId
   * @param attrName
   * @param dateValue
   *
   * @return True if attribute set successfully
   *         False if attribute set not successfully.
   */

  public static boolean setAttrDate(WFContext context,
                                       BigDecimal notificationId,
				       String attrName,
				       String dateValue){
    // The date is a String, as in EngineAPI, not a java.util.Date.
    return(WFNotificationAPI.setAttrDate(context, notificationId,
                                attrName, dateValue));
  }
  /**
   * Gets the attribute information for a specific notification attribute.
   *
   * @param context
   * @param notificationId
   * @param attrName
   *
   * @return WFTwoDDataSource containing attribute info
   */

  public static WFTwoDDataSource getAttrInfo(WFContext context,
                                       BigDecimal notificationId,
				       String attrName) {

     // Uses the package-private converter in EngineAPI; a null result from WFNotificationAPI would
     // throw there.
     return(EngineAPI.TwoDArray2TwoDDataSource
          (WFNotificationAPI.getAttrInfo(context, notificationId,
                                         attrName)));

  }
  /**
   * Gets a text type attribute value of a specific notification.
   *
   * @param context
   * @param notificationId
   * @param attrName
   *
   * @return String containing text value of the attribute
   */

  public static String getAttrText(WFContext context,
                                       BigDecimal notificationId,
				       String attrName) {

     // Getters return whatever WFNotificationAPI returns, with no default supplied here for a
     // missing attribute.
     return(WFNotificationAPI.getAttrText(context, notificationId,
                                attrName));
  }
  /**
   * Gets a number type attribute value of a specific notification.
   *
   * @param context
   * @param notificationId
   * @param attrName
   *
   * @return BigDecimal containing number value of the attribute.
   *
   */

  public static BigDecimal getAttrNumber(WFContext context,
                                       BigDecimal notificationId,
				       String attrName) {
    return(WFNotificationAPI.getAttrNumber(context,
                                  notificationId, attrName));
  }
  /**
   * Gets a date type attribute value of a specific notification.
   *
   * @param context
   * @param notificationId
   * @param attrName
   *
   * @return String containing date value of the attribute.
   *
   */

  public static String getAttrDate(WFContext context,
                                       BigDecimal notificationId,
				       String attrName) {

     return(WFNotificationAPI.getAttrDate(context, notificationId,
                               attrName));

  }
  /**
   * Gets a document type attribute value of a specific notification.
   * Document types:
   *   'text/plain' Plain text
   *   'text/html'  HTML
   *   'text/dm'    Document Manager
   *
   * @param context
   * @param notificationId
   * @param attrName
   * @param docType
   *
   * @return String containing document value of the attribute.
   *
   */

  public static String getAttrDoc(WFContext context,
                                       BigDecimal notificationId,
				       String attrName,
                                       String docType){

     // Pass doc_text, doc_html or doc_attach as docType to choose the format of the returned
     // document.
     return(WFNotificationAPI.getAttrDoc(context, notificationId,
                                         attrName, docType));

  }
  /**
   * Gets the Message Subject of a specific notification.
   *
   * @param context
   * @param notificationId
   *
   * @return String containing subject of the notification
   */


   public static String getSubject(WFContext context,
                                       BigDecimal notificationId) {
     return(WFNotificationAPI.getSubject(context, notificationId));
   }
  /**
   * Gets the notification body of a notification.
   * Document types:
   *   'text/plain' Plain text
   *   'text/html'  HTML
   *   'text/dm'    Document Manager
   *
   * @param context
   * @param notificationId
   * @param docType
   *
   * @return String containing body of the notification
   *
   */


   public static String getBody(WFContext context,
                                       BigDecimal notificationId,
				       String docType){
    // docType takes the same values as in getAttrDoc.
    return (WFNotificationAPI.getBody(context, notificationId, docType));
   }
  /**
   * Gets general notification details for a specific notification.
   *
   * @param context
   * @param notificationId
   *
   * @return WFTwoDDataSource containing general notification information
   */

   public static WFTwoDDataSource getInfo(WFContext context,
                                       BigDecimal notificationId){
    return(EngineAPI.TwoDArray2TwoDDataSource
                      (WFNotificationAPI.getInfo(context, notificationId)));
   }
  /**
   * Returns the user who responded to a specific notification
   *
   * @param context
   * @param notificationId
   *
   * @return String containing the responder
   *
   */


   public static String responder(WFContext context,
                                       BigDecimal notificationId) {
    // The responder is returned as a String, not as a flag.
    return(WFNotificationAPI.responder(context, notificationId));
   }
  /**
   * Access check for a user.
   *
   * @param context
   * @param userName
   *
   * @return String returned by WFNotificationAPI.accessCheck
   */

   public static String accessCheck(WFContext context,
                                       String userName){
    // Unlike most methods here, the result is a String rather than a boolean; its values come from
    // WFNotificationAPI.accessCheck.
    return(WFNotificationAPI.accessCheck(context, userName));
   }
  /**
   * Sends a notification.
   *
   * @param context
   * @param messageType
   * @param messageName
   * @param recipient
   * @param sender
   * @param subject
   * @param body
   * @param docType
   * @param dueDate
   *
   * @return Number containing notificationID.
   *
   */

   public static BigDecimal send(WFContext context,
                                       String messageType,
                                       String messageName,
                                       String recipient,
                                       String sender,
                                       String subject,
                                       String body,
                                       String docType,
                                       BigDecimal dueDate) {

   // dueDate is a BigDecimal here, unlike every other date in these classes, which is a String.
   // The return value is the new notification's id, the same kind of BigDecimal the other methods
   // take.
   return(WFNotificationAPI.send(context, messageType, messageName,
                               recipient, sender, subject, body,
                               docType, dueDate));
   }
  /**
   * Forwards a workflow notification.
   *
   * @param context
   * @param notificationId
   * @param forwardTo
   * @param comment
   *
   * @return True if notification forwarded successfully
   *         False if notification not forwarded successfully.
   *
   */

  public static boolean forward(WFContext context,
                                       BigDecimal notificationId,
                                       String forwardTo,
				       String comment) {
    // forward and transfer have the same argument list but call different WFNotificationAPI
    // methods.
    return (WFNotificationAPI.forward(context, notificationId,
                                     forwardTo, comment));
  }
  /**
   * Transfers a workflow notification to the recipient.
   *
   * @param context
   * @param notificationId
   * @param transferTo
   * @param comment
   *
   * @return True if notification transferred successfully
   *         False if notification not transferred successfully.
   *
   */

  public static boolean transfer(WFContext context,
                                       BigDecimal notificationId,
				       String transferTo,
				       String comment) {

     return (WFNotificationAPI.transfer(context, notificationId,
                                        transferTo, comment));

  }
  /**
   *  Cancels a workflow notification.
   *
   * @param context
   * @param notificationId
   * @param comment
   *
   * @return True if notification cancelled successfully
   *         False if notification not cancelled successfully.
   *
   */

  public static boolean cancel(WFContext context,
                                  BigDecimal notificationId,
			   	  String comment) {
    // cancel, respond and close each pass their comment or result string through unchanged.
    return (WFNotificationAPI.cancel(context, notificationId, comment));
  }
  /**
   * Submits the response to a notification.
   *
   * @param context
   * @param notificationId
   * @param responder
   * @param comment
   *
   * @return True if notification response completed successfully
   *         False if notification response  failed.
   *
   */

  public static boolean respond(WFContext context,
                                       BigDecimal notificationId,
				       String responder,
				       String comment) {
    return (WFNotificationAPI.respond(context, notificationId,
                                        responder, comment));
  }
  /**
   * Counts number of notification votes.
   *
   * @param context
   * @param notificationId
   * @param voteValue
   *
   * @return WFTwoDDataSource containing vote counts.
   *
   */

  public static WFTwoDDataSource voteCount(WFContext context,
                                       BigDecimal notificationId,
				       String voteValue) {
     // Vote counts come back as a table, not as a single number.
     return(EngineAPI.TwoDArray2TwoDDataSource
              (WFNotificationAPI.voteCount(context, notificationId, voteValue)));
  }
  /**
   * Checks if there are other open notifications associated with the
   * specified notification id.
   *
   * @param context
   * @param notificationId
   *
   * @return True if there are any other notifications exist
   *         False if there are no other notifications exist
  */


  public static boolean openNotificationsExist(WFContext context,
                                          BigDecimal notificationId) {
    return (WFNotificationAPI.openNotificationsExist(context,
                                                   notificationId));
  }
  /**
   * Returns no of open notifications for a specific user
   *
   * @param context
   * @param userName
   *
   *
   * @return BigDecimal
   *
   */

  public static BigDecimal workCount(WFContext context,
                                          String userName) {
    // The count is a BigDecimal, as returned by WFNotificationAPI.workCount.
    return (WFNotificationAPI.workCount(context, userName));
  }
  /**
   * Closes a notification.
   *
   * @param context
   * @param notificationId
   * @param result
   *
   * @return True if notification closed successfully
   *         False if notification not closed  successfully.
   *
   *
   */


  public static boolean close(WFContext context,
                                       BigDecimal notificationId,
				       String result) {
     return (WFNotificationAPI.close(context, notificationId, result));
  }
  /**
   * Gets notifications for a given user name or role.
   *
   * @param context
   * @param userName
   * @param toLanguage
   *
   * @return WFTwoDDataSource containing notification info
   */

  public static WFTwoDDataSource getNotifications(WFContext context,
                                       String  userName,
                                       String toLanguage) {
    // toLanguage is passed through; nothing is translated in this class.
    return(EngineAPI.TwoDArray2TwoDDataSource(
      WFNotificationAPI.getNotifications(context, userName, toLanguage)));
  }
  /**
   * Gets all notification attributes and their values for a notification ID.
   *
   * @param context
   * @param notificationId
   *
   * @return WFTwoDDataSource containing notification attributes info
   */

  public static WFTwoDDataSource getNotificationAttributes(
                                        WFContext context,
                                        BigDecimal notificationId) {

     return(EngineAPI.TwoDArray2TwoDDataSource
        (WFNotificationAPI.getNotificationAttributes(context, notificationId)));


  }

}
