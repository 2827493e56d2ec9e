/*
 * Wraps the WF_NOTIFICATION PL/SQL package and direct queries of the notification tables as static
 * methods, each handing the context to WFAPICall: run for procedure blocks that report success,
 * function for one value typed by a java.sql.Types code, and query for row sets returned as a
 * WFTwoDArray. No state is kept between calls, and every method stands alone, taking the
 * notification id as a BigDecimal. Dates cross as text in WFAPICall.DATE_MASK, so a value read by
 * getAttrDate can be passed back to setAttrDate unchanged.
 */
package oracle.apps.fnd.wf.engine;

import java.math.BigDecimal;
import java.sql.Types;

import oracle.apps.fnd.wf.WFContext;
import oracle.apps.fnd.wf.WFTwoDArray;

/**
 * Java access to the Workflow Notification System (WF_NOTIFICATION) on the
 * context's connection. Methods that change data return false, and methods
 * that read return null, when the call failed; the error is then on the
 * context's error stack. Dates given or returned as text use the mask
 * YYYY/MM/DD HH24:MI:SS.
 */
public class WFNotificationAPI
{
    /**
     * Private: the class offers only static methods and is not meant to be instantiated.
     */
    private WFNotificationAPI()
    {
    }

    /**
     * Sends a notification of a message to the recipient role. The body is
     * sent as the send comment; the sender (when given) becomes the #FROM_ROLE
     * attribute and the subject (when given) the SUBJECT attribute, both only
     * where the message defines them. An HTML body (document type text/html)
     * is sent without its tags.
     *
     * @param dueDate days from now until the notification is due, or null
     * @return the notification id, or null on failure
     */
    public static BigDecimal send(WFContext context, String messageType, String messageName,
                                  String recipient, String sender, String subject, String body,
                                  String docType, BigDecimal dueDate)
    {
        // The comment is the body unchanged unless the document type is exactly text/html; the
        // match is case sensitive, so TEXT/HTML keeps its tags.
        String comment = body;
        if (comment != null && "text/html".equals(docType))
            comment = comment.replaceAll("<[^>]*>", "");
        // Function arguments are bound from :2 upward, as in every function call here. dueDate is
        // added to sysdate in days, so 2 makes the notification due two days from now and 0.5
        // twelve hours from now; a null dueDate makes the sum, and so the due date, null.
        BigDecimal nid = (BigDecimal) WFAPICall.function(context,
            "wf_notification.Send(role => :2, msg_type => :3, msg_name => :4, "
            + "due_date => sysdate + :5, send_comment => :6)",
            Types.NUMERIC, new Object[] { recipient, messageType, messageName, dueDate, comment });
        // A null id means Send failed and its error is on the context, so no attribute is set.
        if (nid == null)
            return null;
        if (sender != null)
            setOptionalAttr(context, nid, "#FROM_ROLE", sender);
        if (subject != null)
            setOptionalAttr(context, nid, "SUBJECT", subject);
        return nid;
    }

    /**
     * Sets a text attribute the message may not define: the PL/SQL block discards any exception,
     * so a missing #FROM_ROLE or SUBJECT leaves the notification as sent and send still returns
     * its id.
     */
    private static void setOptionalAttr(WFContext context, BigDecimal nid, String name,
                                        String value)
    {
        WFAPICall.run(context,
            "begin wf_notification.SetAttrText(:1, :2, :3); exception when others then null; end;",
            new Object[] { nid, name, value });
    }

    public static boolean cancel(WFContext context, BigDecimal nid, String comment)
    {
        return WFAPICall.run(context, "begin wf_notification.Cancel(:1, :2); end;",
                             new Object[] { nid, comment });
    }

    public static boolean close(WFContext context, BigDecimal nid, String responder)
    {
        return WFAPICall.run(context, "begin wf_notification.Close(:1, :2); end;",
                             new Object[] { nid, responder });
    }

    public static boolean forward(WFContext context, BigDecimal nid, String newRole,
                                  String comment)
    {
        return WFAPICall.run(context, "begin wf_notification.Forward(:1, :2, :3); end;",
                             new Object[] { nid, newRole, comment });
    }

    public static boolean transfer(WFContext context, BigDecimal nid, String newRole,
                                   String comment)
    {
        return WFAPICall.run(context, "begin wf_notification.Transfer(:1, :2, :3); end;",
                             new Object[] { nid, newRole, comment });
    }

    public static boolean respond(WFContext context, BigDecimal nid, String comment,
                                  String responder)
    {
        return WFAPICall.run(context, "begin wf_notification.Respond(:1, :2, :3); end;",
                             new Object[] { nid, comment, responder });
    }

    public static String responder(WFContext context, BigDecimal nid)
    {
        return (String) WFAPICall.function(context, "wf_notification.Responder(:2)",
                                           Types.VARCHAR, new Object[] { nid });
    }

    /**
     * The notification id the user may access through the access key, or
     * null when the key gives no access.
     */
    public static String accessCheck(WFContext context, String accessKey)
    {
        // Null stands both for a failed call and for a key that grants no access, so the result
        // alone does not tell the two apart.
        return (String) WFAPICall.function(context, "wf_notification.AccessCheck(:2)",
                                           Types.VARCHAR, new Object[] { accessKey });
    }

    public static boolean addAttr(WFContext context, BigDecimal nid, String attrName)
    {
        return WFAPICall.run(context, "begin wf_notification.AddAttr(:1, :2); end;",
                             new Object[] { nid, attrName });
    }

    public static boolean setAttrText(WFContext context, BigDecimal nid, String attrName,
                                      String value)
    {
        return WFAPICall.run(context, "begin wf_notification.SetAttrText(:1, :2, :3); end;",
                             new Object[] { nid, attrName, value });
    }

    public static boolean setAttrNumber(WFContext context, BigDecimal nid, String attrName,
                                        BigDecimal value)
    {
        return WFAPICall.run(context, "begin wf_notification.SetAttrNumber(:1, :2, :3); end;",
                             new Object[] { nid, attrName, value });
    }

    public static boolean setAttrDate(WFContext context, BigDecimal nid, String attrName,
                                      String value)
    {
        // The text is converted in the database with the shared mask, so a string in any other
        // layout fails there and the method returns false.
        return WFAPICall.run(context,
            "begin wf_notification.SetAttrDate(:1, :2, to_date(:3, '" + WFAPICall.DATE_MASK
            + "')); end;",
            new Object[] { nid, attrName, value });
    }

    public static String getAttrText(WFContext context, BigDecimal nid, String attrName)
    {
        return (String) WFAPICall.function(context, "wf_notification.GetAttrText(:2, :3)",
                                           Types.VARCHAR, new Object[] { nid, attrName });
    }

    public static BigDecimal getAttrNumber(WFContext context, BigDecimal nid, String attrName)
    {
        return (BigDecimal) WFAPICall.function(context, "wf_notification.GetAttrNumber(:2, :3)",
                                               Types.NUMERIC, new Object[] { nid, attrName });
    }

    public static String getAttrDate(WFContext context, BigDecimal nid, String attrName)
    {
        // The date is formatted inside the database, so the caller gets text in the mask; an
        // attribute with no date also yields null, the same as a failure.
        return (String) WFAPICall.function(context,
            "to_char(wf_notification.GetAttrDate(:2, :3), '" + WFAPICall.DATE_MASK + "')",
            Types.VARCHAR, new Object[] { nid, attrName });
    }

    public static String getAttrDoc(WFContext context, BigDecimal nid, String attrName,
                                    String docType)
    {
        return (String) WFAPICall.function(context, "wf_notification.GetAttrDoc(:2, :3, :4)",
                                           Types.VARCHAR, new Object[] { nid, attrName, docType });
    }

    /** One row: attribute type, subtype, format. */
    public static WFTwoDArray getAttrInfo(WFContext context, BigDecimal nid, String attrName)
    {
        // The joins lead from the notification to its message definition, so only attributes
        // declared by that message type and name are found; a name the message lacks gives no row.
        return WFAPICall.query(context,
            "select ma.type, ma.subtype, ma.format from wf_notifications n, "
            + "wf_message_attributes ma where n.notification_id = ? "
            + "and ma.message_type = n.message_type and ma.message_name = n.message_name "
            + "and ma.name = ?",
            new Object[] { nid, attrName });
    }

    /** One row: recipient role, message type, message name, priority, due date, status. */
    public static WFTwoDArray getInfo(WFContext context, BigDecimal nid)
    {
        // Selects by notification id, so at most one row; the due date comes back as text in the
        // shared mask.
        return WFAPICall.query(context,
            "select recipient_role, message_type, message_name, priority, "
            + "to_char(due_date, '" + WFAPICall.DATE_MASK + "'), status "
            + "from wf_notifications where notification_id = ?",
            new Object[] { nid });
    }

    /** Attributes of a notification: name, type, value (as text). */
    public static WFTwoDArray getNotificationAttributes(WFContext context, BigDecimal nid)
    {
        // The value column takes the first non-null of the text value, the number as text and the
        // date as text in the mask. Joining to the message attributes orders rows by their
        // sequence and leaves out stored attributes the message does not declare.
        return WFAPICall.query(context,
            "select na.name, ma.type, nvl(na.text_value, nvl(to_char(na.number_value), "
            + "to_char(na.date_value, '" + WFAPICall.DATE_MASK + "'))) "
            + "from wf_notification_attributes na, wf_notifications n, "
            + "wf_message_attributes ma where na.notification_id = ? "
            + "and n.notification_id = na.notification_id "
            + "and ma.message_type = n.message_type and ma.message_name = n.message_name "
            + "and ma.name = na.name order by ma.sequence",
            new Object[] { nid });
    }

    /** Notifications of an item: id, recipient role, status, subject. */
    public static WFTwoDArray getNotifications(WFContext context, String itemType,
                                               String itemKey)
    {
        // Matches notification group ids against the notification ids recorded on the item's
        // activity statuses, so every member of a group sent to several recipients is listed, in
        // ascending notification id.
        return WFAPICall.query(context,
            "select n.notification_id, n.recipient_role, n.status, n.subject "
            + "from wf_item_activity_statuses ias, wf_notifications n "
            + "where ias.item_type = ? and ias.item_key = ? "
            + "and n.group_id = ias.notification_id order by n.notification_id",
            new Object[] { itemType, itemKey });
    }

    public static String getSubject(WFContext context, BigDecimal nid)
    {
        return (String) WFAPICall.function(context, "wf_notification.GetSubject(:2)",
                                           Types.VARCHAR, new Object[] { nid });
    }

    public static String getBody(WFContext context, BigDecimal nid, String docType)
    {
        return (String) WFAPICall.function(context, "wf_notification.GetBody(:2, :3)",
                                           Types.VARCHAR, new Object[] { nid, docType });
    }

    /** True when other notifications of the same group are still open. */
    public static boolean openNotificationsExist(WFContext context, BigDecimal nid)
    {
        // A scalar subquery serves as the function expression and counts the other OPEN members of
        // the given notification's group; the given notification itself is never counted, even
        // when open.
        Object r = WFAPICall.function(context,
            "(select count(*) from wf_notifications n, wf_notifications g "
            + "where g.notification_id = :2 and n.group_id = g.group_id "
            + "and n.notification_id <> g.notification_id and n.status = 'OPEN')",
            Types.NUMERIC, new Object[] { nid });
        // A failed call gives null, which fails the instanceof test and reads as false, the same
        // as a count of zero; a group of three with one other member still open counts 1 and
        // returns true.
        return r instanceof BigDecimal && ((BigDecimal) r).signum() > 0;
    }

    /** Votes for a value: value, vote count. */
    public static WFTwoDArray voteCount(WFContext context, BigDecimal nid, String voteValue)
    {
        // Counts CLOSED members of the given notification's group whose RESULT equals voteValue;
        // grouping on that one value gives at most one row, e.g. APPROVED with 2 when two members
        // closed with APPROVED, and no row when nobody voted for it.
        return WFAPICall.query(context,
            "select na.text_value, count(*) from wf_notifications g, wf_notifications n, "
            + "wf_notification_attributes na where g.notification_id = ? "
            + "and n.group_id = g.group_id and na.notification_id = n.notification_id "
            + "and na.name = 'RESULT' and n.status = 'CLOSED' and na.text_value = ? "
            + "group by na.text_value",
            new Object[] { nid, voteValue });
    }

    /** The number of open notifications of the user. */
    public static BigDecimal workCount(WFContext context, String userName)
    {
        // Matches recipient_role exactly against the name, so notifications addressed to other
        // roles are not counted; no open notifications gives a count of 0.
        return (BigDecimal) WFAPICall.function(context,
            "(select count(*) from wf_notifications where recipient_role = :2 "
            + "and status = 'OPEN')",
            Types.NUMERIC, new Object[] { userName });
    }
}
