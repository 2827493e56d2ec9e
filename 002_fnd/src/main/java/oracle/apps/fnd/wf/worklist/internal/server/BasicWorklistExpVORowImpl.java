package oracle.apps.fnd.wf.worklist.internal.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Contains Row level view object method handling logic and gets the
 * subjects denormalized.
 */
public class BasicWorklistExpVORowImpl extends OAViewRowImpl {

    public static final String RCS_ID="$Header: BasicWorklistExpVORowImpl.java 120.2 2007/04/19 17:29:55 vshanmug ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.internal.server");

    /**
     * Attribute indexes. Each must equal the attribute's position in the view object definition,
     * and both accessor switches below dispatch on these same numbers.
     */
    protected static final int NOTIFICATIONID = 0;
    protected static final int FROMUSER = 1;
    protected static final int TOUSER = 2;
    protected static final int SUBJECT = 3;
    protected static final int LANGUAGE = 4;
    protected static final int BEGINDATE = 5;
    protected static final int DUEDATE = 6;
    protected static final int STATUS = 7;
    protected static final int PRIORITY = 8;
    protected static final int RECIPIENTROLE = 9;
    protected static final int ENDDATE = 10;
    protected static final int TYPE = 11;
    protected static final int MOREINFOROLE = 12;
    protected static final int FROMROLE = 13;


    /**This is the default constructor (do not remove)
     */
    public BasicWorklistExpVORowImpl() {
    }

    /**
     * getter for NotificationId
     * @return notification id
     */
    public oracle.jbo.domain.Number getNotificationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(0);
    }

    /**
     * setter for NotificationId
     * @param value - notification id
     */

    public void setNotificationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(0, value);
    }

    /**
     * gets FromUser
     * @return from user
     */
    public String getFromUser() {

        return (String)getAttributeInternal(1);
    }

    /**
     * sets FromUser
     * @param value - from user
     */
    public void setFromUser(String value) {
        setAttributeInternal(1, value);
    }

    /**
     * gets ToUser
     * @return to user
     */
    public String getToUser() {

        return (String)getAttributeInternal(2);
    }

    /**
     * sets ToUser
     * @param value - to user
     */
    public void setToUser(String value) {
        setAttributeInternal(2, value);
    }

    /**
     * get subject, takes care of sync translation needed.
     * Denormalizes the notification if the subject is not available
     * in the current language, and truncates long subjects.
     * @return subject in the current language
     */
    public String getSubject() {


                // The stored subject is used only when the row's language equals the session
                // language. Otherwise it is fetched from the database again on every call, since
                // nothing is cached in this class.
                String subject = null;
                OADBTransactionImpl txn =
                    (OADBTransactionImpl) ((OAApplicationModuleImpl) getApplicationModule()).getDBTransaction();
        // If language is the current language, get it from the VO.
        if (txn.getCurrentLanguage().equals(getLanguage())) {
            subject = (String)getAttributeInternal(SUBJECT);
        }
        // If subject is null, denormalize now.
        if (subject == null) {
            CallableStatement stmt = null;
            // Both calls run on the row's own database transaction.
            try {
                 // First denormalize the message attributes
                stmt = txn.createCallableStatement("begin wf_notification.Denormalize_Notification( :1 ); end;", OADBTransaction.DEFAULT);
                // The notification id must be set and fit in an int; a null id throws
                // NullPointerException here.
                stmt.setInt(1, getNotificationId().intValue());
                stmt.execute();
                // Committing here also commits any other pending work in this transaction, so
                // reading a subject can end the caller's current transaction.
                txn.commit();
                // The first statement is closed before stmt is reused for the GetSubject call.
                stmt.close();

                stmt = txn.createCallableStatement("BEGIN :1 := wf_notification.GetSubject(:2); END;", OADBTransaction.DEFAULT);
                // GetSubject may still return null, which is passed on as null below.
                stmt.registerOutParameter(1, Types.VARCHAR);
                stmt.setInt(2, getNotificationId().intValue());
                stmt.execute();
                subject = stmt.getString(1);

            }
            catch (SQLException e) {
                // SQL failures reach callers as unchecked OAException wrappers, so the getter
                // declares no checked exception.
                throw OAException.wrapperException(e);
            } finally {
                // This closes the GetSubject statement, or the denormalize statement a second time
                // if that call failed. A failure in close is wrapped and thrown, replacing any
                // exception already propagating.
                try { stmt.close(); } catch (Exception ex) { throw OAException.wrapperException(ex); }
            }
        }
        // A subject that is null from both sources is returned as null, with no truncation.
        if (subject == null) return null;
        // Truncate long subjects for display
        if ( 65 < subject.length()) {
           // Subjects longer than 65 characters are cut to 65 and "..." is appended, so a
           // 100-character subject becomes 68 characters. A subject of exactly 65 characters is
           // returned unchanged. This applies both to stored and to fetched subjects.
           return subject.substring(0, 65)+"...";
        }
        return subject;
    }

    /**
     * sets Subject
     * @param value - subject
     */
   public void setSubject(String value) {
        setAttributeInternal(SUBJECT, value);
    }

    /**
     * gets Language
     * @return language in which subject is stored
     */

    public String getLanguage() {

        return (String)getAttributeInternal(4);
    }

    /**
     * sets Language
     * @param value - language in which subject is stored
     */
    public void setLanguage(String value) {
        setAttributeInternal(4, value);
    }

    /**
     * @return begin date of the notification
     */
    public Date getBeginDate() {

        return (Date)getAttributeInternal(5);
    }

    /**
     * sets BeginDate
     * @param value - begin date of the notification
     */
    public void setBeginDate(Date value) {
        setAttributeInternal(5, value);
    }

    /**
     * gets DueDate
     * @return due date of the notification
     */
    public Date getDueDate() {
        return (Date)getAttributeInternal(6);
    }

    /**
     * sets DueDate
     * @param value - due date of the notification
     */
    public void setDueDate(Date value) {
        setAttributeInternal(6, value);
    }

    /**
     * gets Status
     * @return status of the notification
     */
    public String getStatus() {
        return (String)getAttributeInternal(7);
    }

    /**
     * sets Status
     * @param value - status of the notification
     */
    public void setStatus(String value) {
        setAttributeInternal(7, value);
    }

    /**
     * gets Priority
     * @return priority of the notification
     */
    public oracle.jbo.domain.Number getPriority() {
        return (oracle.jbo.domain.Number)getAttributeInternal(8);
    }

    /**
     * sets Priority
     * @param value - priority of the notification
     */
    public void setPriority(oracle.jbo.domain.Number value) {
        setAttributeInternal(8, value);
    }

    /**
     * gets RecipientRole
     * @return recipient role
     */
    public String getRecipientRole() {
        return (String)getAttributeInternal(9);
    }

    /**
     * sets RecipientRole
     * @param value - recipient role
     */
    public void setRecipientRole(String value) {
        setAttributeInternal(9, value);
    }

    /**
     * gets EndDate
     * @return end date of the notification
     */
    public Date getEndDate() {
        return (Date)getAttributeInternal(10);
    }

    /**
     * sets EndDate
     * @param value - end date of the notification
     */
    public void setEndDate(Date value) {
        setAttributeInternal(10, value);
    }

    /**
     * gets Type
     * @return notification type
     */
    public String getType() {
        return (String)getAttributeInternal(11);
    }

    /**
     * sets Type
     * @param value - notification type
     */
    public void setType(String value) {
        setAttributeInternal(11, value);
    }

    /**
     * gets MoreInfoRole
     * @return more info role
     */
    public String getMoreInfoRole() {
        return (String)getAttributeInternal(MOREINFOROLE);
    }

    /**
     * sets MoreInfoRole
     * @param value - more info role
     */
    public void setMoreInfoRole(String value) {
        setAttributeInternal(MOREINFOROLE, value);
    }

    /**
     * gets FromRole
     * @return from role
     */
    public String getFromRole() {
        return (String)getAttributeInternal(FROMROLE);
    }

    /**
     * sets FromRole
     * @param value - from role
     */
    public void setFromRole(String value) {
        setAttributeInternal(FROMROLE, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     * @param index index of the attribute
     * @param attrDef AttributeDefImpl
     * @return the attribute value
     * @throws Exception if accessing the attribute fails
     */
    protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception {
        // Case 3 routes framework reads of Subject through getSubject. Reading or displaying that
        // attribute can therefore call the database and commit the transaction.
        switch (index) {
        case 0:
            return getNotificationId();
        case 1:
            return getFromUser();
        case 2:
            return getToUser();
        case 3:
            return getSubject();
        case 4:
            return getLanguage();
        case 5:
            return getBeginDate();
        case 6:
            return getDueDate();
        case 7:
            return getStatus();
        case 8:
            return getPriority();
        case 9:
            return getRecipientRole();
        case 10:
            return getEndDate();
        case 11:
            return getType();
        case MOREINFOROLE:
            return getMoreInfoRole();
        case FROMROLE:
            return getFromRole();
        // These two constants are declared further down. As compile-time constants they can still
        // serve as case labels.
        case PRIORITYFORMATTED:
            return getPriorityFormatted();
        case REASSIGNROLE:
            return getReassignRole();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     * @param index index of the attribute
     * @param value value of the attribute
     * @param attrDef AttributeDefImpl
     * @throws Exception if accessing the attribute fails
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                  AttributeDefImpl attrDef) throws Exception {
        // Setters store values exactly as given; only the Subject getter changes its value on the
        // way out.
        switch (index) {
        case 0:
            setNotificationId((oracle.jbo.domain.Number)value);
            return;
        case 1:
            setFromUser((String)value);
            return;
        case 2:
            setToUser((String)value);
            return;
        case 3:
            setSubject((String)value);
            return;
        case 4:
            setLanguage((String)value);
            return;
        case 5:
            setBeginDate((Date)value);
            return;
        case 6:
            setDueDate((Date)value);
            return;
        case 7:
            setStatus((String)value);
            return;
        case 8:
            setPriority((oracle.jbo.domain.Number)value);
            return;
        case 9:
            setRecipientRole((String)value);
            return;
        case 10:
            setEndDate((Date)value);
            return;
        case 11:
            setType((String)value);
            return;
        case MOREINFOROLE:
            setMoreInfoRole((String)value);
            return;
        case FROMROLE:
            setFromRole((String)value);
            return;
        case PRIORITYFORMATTED:
            setPriorityFormatted((String)value);
            return;
        case REASSIGNROLE:
            setReassignRole((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }


    /**
     * In this class PRIORITYFORMATTED is 14 and REASSIGNROLE is 15, the reverse of
     * BasicWorklistVORowImpl. The constants of one row class must not be used with rows of the
     * other.
     */
    protected static final int PRIORITYFORMATTED = 14;


    protected static final int REASSIGNROLE = 15;

    /**
     * gets PriorityFormatted
     * @return formatted priority of the notification
     */
    public String getPriorityFormatted() {
        return (String)getAttributeInternal(PRIORITYFORMATTED);
    }
    /**
     * sets PriorityFormatted
     * @param value - formatted priority of the notification
     */
    public void setPriorityFormatted(String value) {
        setAttributeInternal(PRIORITYFORMATTED, value);
    }
    /**
     * gets ReassignRole
     * @return reassign role
     */
    public String getReassignRole() {
        return (String)getAttributeInternal(REASSIGNROLE);
    }
    /**
     * sets ReassignRole
     * @param value - reassign role
     */
    public void setReassignRole(String value) {
        setAttributeInternal(REASSIGNROLE, value);
    }
}
