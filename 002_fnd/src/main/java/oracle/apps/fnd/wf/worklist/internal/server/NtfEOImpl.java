package oracle.apps.fnd.wf.worklist.internal.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object with 84 attributes, numbered 0 to 83 by the constants below. Each attribute has a
 * typed getter and setter that go through getAttributeInternal and setAttributeInternal by index,
 * and the two switch methods route index-based calls back onto those accessors. The setters for
 * CreationDate, CreatedBy, LastUpdateDate, LastUpdatedBy and LastUpdateLogin have empty bodies and
 * no index constant in this class. A value passed to any of them is discarded without error, and
 * no attribute of this entity changes.
 */
public class NtfEOImpl extends OAEntityImpl {
    /**
     * These index constants must stay contiguous from 0 and in the same order as the attributes in
     * the entity definition that getDefinitionObject looks up, because getAttributeInternal and
     * setAttributeInternal address attributes by position. Inserting a constant in the middle
     * shifts every later number, and each accessor after it would then read and write its
     * neighbour's value. Adding an attribute needs four things kept in step: a constant, a getter,
     * a setter, and a case in both getAttrInvokeAccessor and setAttrInvokeAccessor.
     */
    public static final int NOTIFICATIONID = 0;
    public static final int GROUPID = 1;
    public static final int MESSAGETYPE = 2;
    public static final int MESSAGENAME = 3;
    public static final int RECIPIENTROLE = 4;
    public static final int STATUS = 5;
    public static final int ACCESSKEY = 6;
    public static final int MAILSTATUS = 7;
    public static final int PRIORITY = 8;
    public static final int BEGINDATE = 9;
    public static final int ENDDATE = 10;
    public static final int DUEDATE = 11;
    /**
     * SENTDATE is index 12, between DUEDATE and RESPONDER, even though its getter and setter are
     * declared at the end of the class. The order in which methods appear in the file means
     * nothing; only these numbers decide which attribute is read or written.
     */
    public static final int SENTDATE = 12;
    public static final int RESPONDER = 13;
    public static final int USERCOMMENT = 14;
    public static final int CALLBACK = 15;
    public static final int CONTEXT = 16;
    public static final int ORIGINALRECIPIENT = 17;
    public static final int FROMUSER = 18;
    public static final int TOUSER = 19;
    public static final int SUBJECT = 20;
    public static final int LANGUAGE = 21;
    public static final int MOREINFOROLE = 22;
    public static final int FROMROLE = 23;
    /**
     * Plain text attributes use indexes 24 to 33, ten in all. After them come blocks of five for
     * form (34 to 38), url (39 to 43), date (44 to 48) and number (49 to 53) attributes. For
     * example, DATEATTRIBUTE3 is 44 + 3 - 1 = 46.
     */
    public static final int TEXTATTRIBUTE1 = 24;
    public static final int TEXTATTRIBUTE2 = 25;
    public static final int TEXTATTRIBUTE3 = 26;
    public static final int TEXTATTRIBUTE4 = 27;
    public static final int TEXTATTRIBUTE5 = 28;
    public static final int TEXTATTRIBUTE6 = 29;
    public static final int TEXTATTRIBUTE7 = 30;
    public static final int TEXTATTRIBUTE8 = 31;
    public static final int TEXTATTRIBUTE9 = 32;
    public static final int TEXTATTRIBUTE10 = 33;
    public static final int FORMATTRIBUTE1 = 34;
    public static final int FORMATTRIBUTE2 = 35;
    public static final int FORMATTRIBUTE3 = 36;
    public static final int FORMATTRIBUTE4 = 37;
    public static final int FORMATTRIBUTE5 = 38;
    public static final int URLATTRIBUTE1 = 39;
    public static final int URLATTRIBUTE2 = 40;
    public static final int URLATTRIBUTE3 = 41;
    public static final int URLATTRIBUTE4 = 42;
    public static final int URLATTRIBUTE5 = 43;
    public static final int DATEATTRIBUTE1 = 44;
    public static final int DATEATTRIBUTE2 = 45;
    public static final int DATEATTRIBUTE3 = 46;
    public static final int DATEATTRIBUTE4 = 47;
    public static final int DATEATTRIBUTE5 = 48;
    public static final int NUMBERATTRIBUTE1 = 49;
    public static final int NUMBERATTRIBUTE2 = 50;
    public static final int NUMBERATTRIBUTE3 = 51;
    public static final int NUMBERATTRIBUTE4 = 52;
    public static final int NUMBERATTRIBUTE5 = 53;
    /**
     * The protected blocks repeat the plain layout shifted by 30. TEXTATTRIBUTE1 is 24 and
     * PROTECTEDTEXTATTRIBUTE1 is 54; NUMBERATTRIBUTE5 is 53 and PROTECTEDNUMBERATTRIBUTE5 is 83.
     * No code here computes one index from the other, so the offset only helps when checking the
     * list. 83 is the highest index this class handles itself.
     */
    public static final int PROTECTEDTEXTATTRIBUTE1 = 54;
    public static final int PROTECTEDTEXTATTRIBUTE2 = 55;
    public static final int PROTECTEDTEXTATTRIBUTE3 = 56;
    public static final int PROTECTEDTEXTATTRIBUTE4 = 57;
    public static final int PROTECTEDTEXTATTRIBUTE5 = 58;
    public static final int PROTECTEDTEXTATTRIBUTE6 = 59;
    public static final int PROTECTEDTEXTATTRIBUTE7 = 60;
    public static final int PROTECTEDTEXTATTRIBUTE8 = 61;
    public static final int PROTECTEDTEXTATTRIBUTE9 = 62;
    public static final int PROTECTEDTEXTATTRIBUTE10 = 63;
    public static final int PROTECTEDFORMATTRIBUTE1 = 64;
    public static final int PROTECTEDFORMATTRIBUTE2 = 65;
    public static final int PROTECTEDFORMATTRIBUTE3 = 66;
    public static final int PROTECTEDFORMATTRIBUTE4 = 67;
    public static final int PROTECTEDFORMATTRIBUTE5 = 68;
    public static final int PROTECTEDURLATTRIBUTE1 = 69;
    public static final int PROTECTEDURLATTRIBUTE2 = 70;
    public static final int PROTECTEDURLATTRIBUTE3 = 71;
    public static final int PROTECTEDURLATTRIBUTE4 = 72;
    public static final int PROTECTEDURLATTRIBUTE5 = 73;
    public static final int PROTECTEDDATEATTRIBUTE1 = 74;
    public static final int PROTECTEDDATEATTRIBUTE2 = 75;
    public static final int PROTECTEDDATEATTRIBUTE3 = 76;
    public static final int PROTECTEDDATEATTRIBUTE4 = 77;
    public static final int PROTECTEDDATEATTRIBUTE5 = 78;
    public static final int PROTECTEDNUMBERATTRIBUTE1 = 79;
    public static final int PROTECTEDNUMBERATTRIBUTE2 = 80;
    public static final int PROTECTEDNUMBERATTRIBUTE3 = 81;
    public static final int PROTECTEDNUMBERATTRIBUTE4 = 82;
    public static final int PROTECTEDNUMBERATTRIBUTE5 = 83;


    /**
     * This header string is handed to VersionInfo through RCS_ID_RECORDED during class
     * initialisation. Changing its text changes what is registered for this package.
     */
    public static final String RCS_ID=
        "$Header: NtfEOImpl.java 120.0.12020000.2 2013/03/26 09:33:03 devuser ship $";

    /**
     * This field is static final and initialised by a method call, so the registration runs once
     * when the class is initialised, before any instance is created. The boolean keeps whatever
     * VersionInfo.recordClassVersion returns.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.internal.server");


    /**
     * This definition is cached once per loaded class and shared by every instance. It is written
     * only inside the synchronized getDefinitionObject.
     */
    private static OAEntityDefImpl mDefinitionObject;
    /**
     * This is the default constructor (do not remove).
     */
    public NtfEOImpl() {
    }

    /**
     * @return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // This is a lazy lookup under the class lock, since the method is static synchronized.
        // Concurrent first callers wait, and only one of them performs the lookup. If the lookup
        // yields null, the field stays null and the next call tries again.
        if (mDefinitionObject == null) {
            // The string must equal the full name of the entity definition whose attribute order
            // matches the constants above. The cast throws ClassCastException if the definition
            // found is not an OAEntityDefImpl, and in that case nothing is cached.
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.internal.server.NtfEO");
        }
        // The declared return type is EntityDefImpl although the cached object is an
        // OAEntityDefImpl. Callers that need the narrower type must cast the result.
        return mDefinitionObject;
    }

    /**
     * Gets the attribute value for NotificationId, using the alias name NotificationId.
     * @return the value of NotificationId
     */
    public oracle.jbo.domain.Number getNotificationId() {
        // NotificationId is index 0 and the only value createPrimaryKey uses. This returns null
        // while the attribute is unset. A stored value that is not a Number fails the cast with
        // ClassCastException.
        return (oracle.jbo.domain.Number)getAttributeInternal(NOTIFICATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for NotificationId, using the alias name NotificationId.
     * @param value value to set the NotificationId
     */
    public void setNotificationId(oracle.jbo.domain.Number value) {
        // Changing this value changes the row's identity as createPrimaryKey sees it. A Key built
        // from the old number no longer describes this row.
        setAttributeInternal(NOTIFICATIONID, value);
    }

    /**
     * Gets the attribute value for GroupId, using the alias name GroupId.
     * @return the value of GroupId
     */
    public oracle.jbo.domain.Number getGroupId() {
        // GroupId is index 1. It is not part of the key built by createPrimaryKey, so several rows
        // may share one value as far as this class is concerned.
        return (oracle.jbo.domain.Number)getAttributeInternal(GROUPID);
    }

    /**
     * Sets <code>value</code> as attribute value for GroupId, using the alias name GroupId.
     * @param value value to set the GroupId
     */
    public void setGroupId(oracle.jbo.domain.Number value) {
        // Nothing here checks this value against NotificationId or any other attribute; the value
        // passed is stored as given.
        setAttributeInternal(GROUPID, value);
    }


    /**
     * Does nothing; LastUpdatedBy is not set on this entity.
     * @param value ignored
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
   }

    /**
     * Does nothing; LastUpdateLogin is not set on this entity.
     * @param value ignored
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
  }
    /**
     * Gets the attribute value for MessageType, using the alias name MessageType.
     * @return the value of MessageType
     */
    public String getMessageType() {
        // MessageType is index 2 and MessageName index 3. They are separate strings, and nothing
        // in this class checks one against the other.
        return (String)getAttributeInternal(MESSAGETYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for MessageType, using the alias name MessageType.
     * @param value value to set the MessageType
     */
    public void setMessageType(String value) {
        setAttributeInternal(MESSAGETYPE, value);
    }

    /**
     * Gets the attribute value for MessageName, using the alias name MessageName.
     * @return the value of MessageName
     */
    public String getMessageName() {
        return (String)getAttributeInternal(MESSAGENAME);
    }

    /**
     * Sets <code>value</code> as attribute value for MessageName, using the alias name MessageName.
     * @param value value to set the MessageName
     */
    public void setMessageName(String value) {
        setAttributeInternal(MESSAGENAME, value);
    }

    /**
     * Gets the attribute value for RecipientRole, using the alias name RecipientRole.
     * @return the value of RecipientRole
     */
    public String getRecipientRole() {
        // RecipientRole is index 4. OriginalRecipient at index 17 is a separate attribute, so
        // setting one never changes the other.
        return (String)getAttributeInternal(RECIPIENTROLE);
    }

    /**
     * Sets <code>value</code> as attribute value for RecipientRole, using the alias name RecipientRole.
     * @param value value to set the RecipientRole
     */
    public void setRecipientRole(String value) {
        setAttributeInternal(RECIPIENTROLE, value);
    }

    /**
     * Gets the attribute value for Status, using the alias name Status.
     * @return the value of Status
     */
    public String getStatus() {
        // Status is index 5 and MailStatus is index 7. They are stored independently, and nothing
        // here ties a change in one to the other.
        return (String)getAttributeInternal(STATUS);
    }

    /**
     * Sets <code>value</code> as attribute value for Status, using the alias name Status.
     * @param value value to set the Status
     */
    public void setStatus(String value) {
        setAttributeInternal(STATUS, value);
    }

    /**
     * Gets the attribute value for AccessKey, using the alias name AccessKey.
     * @return the value of AccessKey
     */
    public String getAccessKey() {
        // AccessKey is index 6. It is read and written as a plain string like the other text
        // attributes, with no transformation in this class.
        return (String)getAttributeInternal(ACCESSKEY);
    }


    /**
     * Sets <code>value</code> as attribute value for AccessKey, using the alias name AccessKey.
     * @param value value to set the AccessKey
     */
    public void setAccessKey(String value) {
        setAttributeInternal(ACCESSKEY, value);
    }

    /**
     * Gets the attribute value for MailStatus, using the alias name MailStatus.
     * @return the value of MailStatus
     */
    public String getMailStatus() {
        return (String)getAttributeInternal(MAILSTATUS);
    }

    /**
     * Sets <code>value</code> as attribute value for MailStatus, using the alias name MailStatus.
     * @param value value to set the MailStatus
     */
    public void setMailStatus(String value) {
        setAttributeInternal(MAILSTATUS, value);
    }

    /**
     * Gets the attribute value for Priority, using the alias name Priority.
     * @return the value of Priority
     */
    public oracle.jbo.domain.Number getPriority() {
        // Priority is index 8 and is held as a Number, not a String. A stored value of another
        // type fails this cast.
        return (oracle.jbo.domain.Number)getAttributeInternal(PRIORITY);
    }

    /**
     * Sets <code>value</code> as attribute value for Priority, using the alias name Priority.
     * @param value value to set the Priority
     */
    public void setPriority(oracle.jbo.domain.Number value) {
        setAttributeInternal(PRIORITY, value);
    }

    /**
     * Gets the attribute value for BeginDate, using the alias name BeginDate.
     * @return the value of BeginDate
     */
    public oracle.jbo.domain.Date getBeginDate() {
        // BeginDate, EndDate and DueDate are indexes 9, 10 and 11. Nothing here orders them
        // against one another, so any combination, including an end before a begin, is stored as
        // given.
        return (oracle.jbo.domain.Date)getAttributeInternal(BEGINDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for BeginDate, using the alias name BeginDate.
     * @param value value to set the BeginDate
     */
    public void setBeginDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(BEGINDATE, value);
    }

    /**
     * Gets the attribute value for EndDate, using the alias name EndDate.
     * @return the value of EndDate
     */
    public oracle.jbo.domain.Date getEndDate() {
        return (oracle.jbo.domain.Date)getAttributeInternal(ENDDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for EndDate, using the alias name EndDate.
     * @param value value to set the EndDate
     */
    public void setEndDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(ENDDATE, value);
    }

    /**
     * Gets the attribute value for DueDate, using the alias name DueDate.
     * @return the value of DueDate
     */
    public oracle.jbo.domain.Date getDueDate() {
        return (oracle.jbo.domain.Date)getAttributeInternal(DUEDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for DueDate, using the alias name DueDate.
     * @param value value to set the DueDate
     */
    public void setDueDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(DUEDATE, value);
    }

    /**
     * Gets the attribute value for Responder, using the alias name Responder.
     * @return the value of Responder
     */
    public String getResponder() {
        // Responder is index 13. Like every setter here, setResponder accepts null and stores it.
        return (String)getAttributeInternal(RESPONDER);
    }

    /**
     * Sets <code>value</code> as attribute value for Responder, using the alias name Responder.
     * @param value value to set the Responder
     */
    public void setResponder(String value) {
        setAttributeInternal(RESPONDER, value);
    }

    /**
     * Gets the attribute value for UserComment, using the alias name UserComment.
     * @return the value of UserComment
     */
    public String getUserComment() {
        return (String)getAttributeInternal(USERCOMMENT);
    }

    /**
     * Sets <code>value</code> as attribute value for UserComment, using the alias name UserComment.
     * @param value value to set the UserComment
     */
    public void setUserComment(String value) {
        setAttributeInternal(USERCOMMENT, value);
    }

    /**
     * Gets the attribute value for Callback, using the alias name Callback.
     * @return the value of Callback
     */
    public String getCallback() {
        // Callback is index 15 and Context index 16. Both are plain strings that this class stores
        // without parsing.
        return (String)getAttributeInternal(CALLBACK);
    }

    /**
     * Sets <code>value</code> as attribute value for Callback, using the alias name Callback.
     * @param value value to set the Callback
     */
    public void setCallback(String value) {
        setAttributeInternal(CALLBACK, value);
    }

    /**
     * Gets the attribute value for Context, using the alias name Context.
     * @return the value of Context
     */
    public String getContext() {
        return (String)getAttributeInternal(CONTEXT);
    }

    /**
     * Sets <code>value</code> as attribute value for Context, using the alias name Context.
     * @param value value to set the Context
     */
    public void setContext(String value) {
        setAttributeInternal(CONTEXT, value);
    }

    /**
     * Gets the attribute value for OriginalRecipient, using the alias name OriginalRecipient.
     * @return the value of OriginalRecipient
     */
    public String getOriginalRecipient() {
        // OriginalRecipient is index 17. It sits in the constant list right before FromUser at 18,
        // although the empty who-column setters are declared between their accessors in the file.
        return (String)getAttributeInternal(ORIGINALRECIPIENT);
    }

    /**
     * Sets <code>value</code> as attribute value for OriginalRecipient, using the alias name OriginalRecipient.
     * @param value value to set the OriginalRecipient
     */
    public void setOriginalRecipient(String value) {
        setAttributeInternal(ORIGINALRECIPIENT, value);
    }


    /**
     * Does nothing; CreationDate is not set on this entity.
     * @param value ignored
     */
    public void setCreationDate(oracle.jbo.domain.Date value) {
    }

    /**
     * Does nothing; CreatedBy is not set on this entity.
     * @param value ignored
     */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        
    }

    /**
     * Does nothing; LastUpdateDate is not set on this entity.
     * @param value ignored
     */
    public void setLastUpdateDate(oracle.jbo.domain.Date value) {
       
    }

    /**
     * Gets the attribute value for FromUser, using the alias name FromUser.
     * @return the value of FromUser
     */
    public String getFromUser() {
        // FromUser, ToUser and Subject are indexes 18, 19 and 20.
        return (String)getAttributeInternal(FROMUSER);
    }

    /**
     * Sets <code>value</code> as attribute value for FromUser, using the alias name FromUser.
     * @param value value to set the FromUser
     */
    public void setFromUser(String value) {
        setAttributeInternal(FROMUSER, value);
    }

    /**
     * Gets the attribute value for ToUser, using the alias name ToUser.
     * @return the value of ToUser
     */
    public String getToUser() {
        return (String)getAttributeInternal(TOUSER);
    }

    /**
     * Sets <code>value</code> as attribute value for ToUser, using the alias name ToUser.
     * @param value value to set the ToUser
     */
    public void setToUser(String value) {
        setAttributeInternal(TOUSER, value);
    }

    /**
     * Gets the attribute value for Subject, using the alias name Subject.
     * @return the value of Subject
     */
    public String getSubject() {
        return (String)getAttributeInternal(SUBJECT);
    }

    /**
     * Sets <code>value</code> as attribute value for Subject, using the alias name Subject.
     * @param value value to set the Subject
     */
    public void setSubject(String value) {
        setAttributeInternal(SUBJECT, value);
    }

    /**
     * Gets the attribute value for Language, using the alias name Language.
     * @return the value of Language
     */
    public String getLanguage() {
        // Language is index 21. It is stored as an unchecked string.
        return (String)getAttributeInternal(LANGUAGE);
    }

    /**
     * Sets <code>value</code> as attribute value for Language, using the alias name Language.
     * @param value value to set the Language
     */
    public void setLanguage(String value) {
        setAttributeInternal(LANGUAGE, value);
    }

    /**
     * Gets the attribute value for MoreInfoRole, using the alias name MoreInfoRole.
     * @return the value of MoreInfoRole
     */
    public String getMoreInfoRole() {
        // MoreInfoRole is index 22 and FromRole index 23, the last attribute before the numbered
        // text attributes begin at 24.
        return (String)getAttributeInternal(MOREINFOROLE);
    }

    /**
     * Sets <code>value</code> as attribute value for MoreInfoRole, using the alias name MoreInfoRole.
     * @param value value to set the MoreInfoRole
     */
    public void setMoreInfoRole(String value) {
        setAttributeInternal(MOREINFOROLE, value);
    }

    /**
     * Gets the attribute value for FromRole, using the alias name FromRole.
     * @return the value of FromRole
     */
    public String getFromRole() {
        return (String)getAttributeInternal(FROMROLE);
    }

    /**
     * Sets <code>value</code> as attribute value for FromRole, using the alias name FromRole.
     * @param value value to set the FromRole
     */
    public void setFromRole(String value) {
        setAttributeInternal(FROMROLE, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     * @param index
     * @param attrDef 
     * @return
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Index-based reads are routed to the public getters rather than to getAttributeInternal
        // directly. A subclass that overrides a getter therefore also changes what an index-based
        // read returns.
        switch (index) {
        case NOTIFICATIONID:
            return getNotificationId();
        case GROUPID:
            return getGroupId();
        case MESSAGETYPE:
            return getMessageType();
        case MESSAGENAME:
            return getMessageName();
        case RECIPIENTROLE:
            return getRecipientRole();
        case STATUS:
            return getStatus();
        case ACCESSKEY:
            return getAccessKey();
        case MAILSTATUS:
            return getMailStatus();
        case PRIORITY:
            return getPriority();
        case BEGINDATE:
            return getBeginDate();
        case ENDDATE:
            return getEndDate();
        case DUEDATE:
            return getDueDate();
        case SENTDATE:
            // This case stays at its numeric position, 12, although getSentDate is declared last
            // in the class.
            return getSentDate();
        case RESPONDER:
            return getResponder();
        case USERCOMMENT:
            return getUserComment();
        case CALLBACK:
            return getCallback();
        case CONTEXT:
            return getContext();
        case ORIGINALRECIPIENT:
            return getOriginalRecipient();
        case FROMUSER:
            return getFromUser();
        case TOUSER:
            return getToUser();
        case SUBJECT:
            return getSubject();
        case LANGUAGE:
            return getLanguage();
        case MOREINFOROLE:
            return getMoreInfoRole();
        case FROMROLE:
            return getFromRole();
        // Cases from 24 to 83 cover the numbered plain and protected attributes. They must list
        // every one of these constants, because a missing case falls through to the base class.
        case TEXTATTRIBUTE1:
            return getTextAttribute1();
        case TEXTATTRIBUTE2:
            return getTextAttribute2();
        case TEXTATTRIBUTE3:
            return getTextAttribute3();
        case TEXTATTRIBUTE4:
            return getTextAttribute4();
        case TEXTATTRIBUTE5:
            return getTextAttribute5();
        case TEXTATTRIBUTE6:
            return getTextAttribute6();
        case TEXTATTRIBUTE7:
            return getTextAttribute7();
        case TEXTATTRIBUTE8:
            return getTextAttribute8();
        case TEXTATTRIBUTE9:
            return getTextAttribute9();
        case TEXTATTRIBUTE10:
            return getTextAttribute10();
        case FORMATTRIBUTE1:
            return getFormAttribute1();
        case FORMATTRIBUTE2:
            return getFormAttribute2();
        case FORMATTRIBUTE3:
            return getFormAttribute3();
        case FORMATTRIBUTE4:
            return getFormAttribute4();
        case FORMATTRIBUTE5:
            return getFormAttribute5();
        case URLATTRIBUTE1:
            return getUrlAttribute1();
        case URLATTRIBUTE2:
            return getUrlAttribute2();
        case URLATTRIBUTE3:
            return getUrlAttribute3();
        case URLATTRIBUTE4:
            return getUrlAttribute4();
        case URLATTRIBUTE5:
            return getUrlAttribute5();
        case DATEATTRIBUTE1:
            return getDateAttribute1();
        case DATEATTRIBUTE2:
            return getDateAttribute2();
        case DATEATTRIBUTE3:
            return getDateAttribute3();
        case DATEATTRIBUTE4:
            return getDateAttribute4();
        case DATEATTRIBUTE5:
            return getDateAttribute5();
        case NUMBERATTRIBUTE1:
            return getNumberAttribute1();
        case NUMBERATTRIBUTE2:
            return getNumberAttribute2();
        case NUMBERATTRIBUTE3:
            return getNumberAttribute3();
        case NUMBERATTRIBUTE4:
            return getNumberAttribute4();
        case NUMBERATTRIBUTE5:
            return getNumberAttribute5();
        case PROTECTEDTEXTATTRIBUTE1:
            return getProtectedTextAttribute1();
        case PROTECTEDTEXTATTRIBUTE2:
            return getProtectedTextAttribute2();
        case PROTECTEDTEXTATTRIBUTE3:
            return getProtectedTextAttribute3();
        case PROTECTEDTEXTATTRIBUTE4:
            return getProtectedTextAttribute4();
        case PROTECTEDTEXTATTRIBUTE5:
            return getProtectedTextAttribute5();
        case PROTECTEDTEXTATTRIBUTE6:
            return getProtectedTextAttribute6();
        case PROTECTEDTEXTATTRIBUTE7:
            return getProtectedTextAttribute7();
        case PROTECTEDTEXTATTRIBUTE8:
            return getProtectedTextAttribute8();
        case PROTECTEDTEXTATTRIBUTE9:
            return getProtectedTextAttribute9();
        case PROTECTEDTEXTATTRIBUTE10:
            return getProtectedTextAttribute10();
        case PROTECTEDFORMATTRIBUTE1:
            return getProtectedFormAttribute1();
        case PROTECTEDFORMATTRIBUTE2:
            return getProtectedFormAttribute2();
        case PROTECTEDFORMATTRIBUTE3:
            return getProtectedFormAttribute3();
        case PROTECTEDFORMATTRIBUTE4:
            return getProtectedFormAttribute4();
        case PROTECTEDFORMATTRIBUTE5:
            return getProtectedFormAttribute5();
        case PROTECTEDURLATTRIBUTE1:
            return getProtectedUrlAttribute1();
        case PROTECTEDURLATTRIBUTE2:
            return getProtectedUrlAttribute2();
        case PROTECTEDURLATTRIBUTE3:
            return getProtectedUrlAttribute3();
        case PROTECTEDURLATTRIBUTE4:
            return getProtectedUrlAttribute4();
        case PROTECTEDURLATTRIBUTE5:
            return getProtectedUrlAttribute5();
        case PROTECTEDDATEATTRIBUTE1:
            return getProtectedDateAttribute1();
        case PROTECTEDDATEATTRIBUTE2:
            return getProtectedDateAttribute2();
        case PROTECTEDDATEATTRIBUTE3:
            return getProtectedDateAttribute3();
        case PROTECTEDDATEATTRIBUTE4:
            return getProtectedDateAttribute4();
        case PROTECTEDDATEATTRIBUTE5:
            return getProtectedDateAttribute5();
        case PROTECTEDNUMBERATTRIBUTE1:
            return getProtectedNumberAttribute1();
        case PROTECTEDNUMBERATTRIBUTE2:
            return getProtectedNumberAttribute2();
        case PROTECTEDNUMBERATTRIBUTE3:
            return getProtectedNumberAttribute3();
        case PROTECTEDNUMBERATTRIBUTE4:
            return getProtectedNumberAttribute4();
        case PROTECTEDNUMBERATTRIBUTE5:
            return getProtectedNumberAttribute5();
        default:
            // Any index with no case above, including a negative one or one above 83, goes to the
            // base class unchanged. An attribute added to the definition but given no case here is
            // therefore still served, but it bypasses any typed getter in this class.
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     * @param index
     * @param value 
     * @param attrDef 
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // This method mirrors getAttrInvokeAccessor case for case. A constant with a case in one
        // switch but not the other reads through the typed getter but writes through the base
        // class, or the reverse.
        switch (index) {
        case NOTIFICATIONID:
            // Each case casts before calling the typed setter. A value of the wrong type throws
            // ClassCastException, and that attribute is not set. A null value passes the cast and
            // is stored as null.
            setNotificationId((oracle.jbo.domain.Number)value);
           return;
        case GROUPID:
            setGroupId((oracle.jbo.domain.Number)value);
            return;
        case MESSAGETYPE:
            setMessageType((String)value);
            return;
        case MESSAGENAME:
            setMessageName((String)value);
            return;
        case RECIPIENTROLE:
            setRecipientRole((String)value);
            return;
        case STATUS:
            setStatus((String)value);
            return;
        case ACCESSKEY:
            setAccessKey((String)value);
            return;
        case MAILSTATUS:
            setMailStatus((String)value);
            return;
        case PRIORITY:
            setPriority((oracle.jbo.domain.Number)value);
            return;
        case BEGINDATE:
            setBeginDate((oracle.jbo.domain.Date)value);
            return;
        case ENDDATE:
            setEndDate((oracle.jbo.domain.Date)value);
            return;
        case DUEDATE:
            setDueDate((oracle.jbo.domain.Date)value);
            return;
        case SENTDATE:
            setSentDate((oracle.jbo.domain.Date)value);
            return;
        case RESPONDER:
            setResponder((String)value);
            return;
        case USERCOMMENT:
            setUserComment((String)value);
            return;
        case CALLBACK:
            setCallback((String)value);
            return;
        case CONTEXT:
            setContext((String)value);
            return;
        case ORIGINALRECIPIENT:
            setOriginalRecipient((String)value);
            return;
        case FROMUSER:
            setFromUser((String)value);
            return;
        case TOUSER:
            setToUser((String)value);
            return;
        case SUBJECT:
            setSubject((String)value);
            return;
        case LANGUAGE:
            setLanguage((String)value);
            return;
        case MOREINFOROLE:
            setMoreInfoRole((String)value);
            return;
        case FROMROLE:
            setFromRole((String)value);
            return;
        case TEXTATTRIBUTE1:
            setTextAttribute1((String)value);
            return;
        case TEXTATTRIBUTE2:
            setTextAttribute2((String)value);
            return;
        case TEXTATTRIBUTE3:
            setTextAttribute3((String)value);
            return;
        case TEXTATTRIBUTE4:
            setTextAttribute4((String)value);
            return;
        case TEXTATTRIBUTE5:
            setTextAttribute5((String)value);
            return;
        case TEXTATTRIBUTE6:
            setTextAttribute6((String)value);
            return;
        case TEXTATTRIBUTE7:
            setTextAttribute7((String)value);
            return;
        case TEXTATTRIBUTE8:
            setTextAttribute8((String)value);
            return;
        case TEXTATTRIBUTE9:
            setTextAttribute9((String)value);
            return;
        case TEXTATTRIBUTE10:
            setTextAttribute10((String)value);
            return;
        case FORMATTRIBUTE1:
            setFormAttribute1((String)value);
            return;
        case FORMATTRIBUTE2:
            setFormAttribute2((String)value);
            return;
        case FORMATTRIBUTE3:
            setFormAttribute3((String)value);
            return;
        case FORMATTRIBUTE4:
            setFormAttribute4((String)value);
            return;
        case FORMATTRIBUTE5:
            setFormAttribute5((String)value);
            return;
        case URLATTRIBUTE1:
            setUrlAttribute1((String)value);
            return;
        case URLATTRIBUTE2:
            setUrlAttribute2((String)value);
            return;
        case URLATTRIBUTE3:
            setUrlAttribute3((String)value);
            return;
        case URLATTRIBUTE4:
            setUrlAttribute4((String)value);
            return;
        case URLATTRIBUTE5:
            setUrlAttribute5((String)value);
            return;
        case DATEATTRIBUTE1:
            setDateAttribute1((oracle.jbo.domain.Date)value);
            return;
        case DATEATTRIBUTE2:
            setDateAttribute2((oracle.jbo.domain.Date)value);
            return;
        case DATEATTRIBUTE3:
            setDateAttribute3((oracle.jbo.domain.Date)value);
            return;
        case DATEATTRIBUTE4:
            setDateAttribute4((oracle.jbo.domain.Date)value);
            return;
        case DATEATTRIBUTE5:
            setDateAttribute5((oracle.jbo.domain.Date)value);
            return;
        case NUMBERATTRIBUTE1:
            setNumberAttribute1((oracle.jbo.domain.Number)value);
            return;
        case NUMBERATTRIBUTE2:
            setNumberAttribute2((oracle.jbo.domain.Number)value);
            return;
        case NUMBERATTRIBUTE3:
            setNumberAttribute3((oracle.jbo.domain.Number)value);
            return;
        case NUMBERATTRIBUTE4:
            setNumberAttribute4((oracle.jbo.domain.Number)value);
            return;
        case NUMBERATTRIBUTE5:
            setNumberAttribute5((oracle.jbo.domain.Number)value);
            return;
        case PROTECTEDTEXTATTRIBUTE1:
            setProtectedTextAttribute1((String)value);
            return;
        case PROTECTEDTEXTATTRIBUTE2:
            setProtectedTextAttribute2((String)value);
            return;
        case PROTECTEDTEXTATTRIBUTE3:
            setProtectedTextAttribute3((String)value);
            return;
        case PROTECTEDTEXTATTRIBUTE4:
            setProtectedTextAttribute4((String)value);
            return;
        case PROTECTEDTEXTATTRIBUTE5:
            setProtectedTextAttribute5((String)value);
            return;
        case PROTECTEDTEXTATTRIBUTE6:
            setProtectedTextAttribute6((String)value);
            return;
        case PROTECTEDTEXTATTRIBUTE7:
            setProtectedTextAttribute7((String)value);
            return;
        case PROTECTEDTEXTATTRIBUTE8:
            setProtectedTextAttribute8((String)value);
            return;
        case PROTECTEDTEXTATTRIBUTE9:
            setProtectedTextAttribute9((String)value);
            return;
        case PROTECTEDTEXTATTRIBUTE10:
            setProtectedTextAttribute10((String)value);
            return;
        case PROTECTEDFORMATTRIBUTE1:
            setProtectedFormAttribute1((String)value);
            return;
        case PROTECTEDFORMATTRIBUTE2:
            setProtectedFormAttribute2((String)value);
            return;
        case PROTECTEDFORMATTRIBUTE3:
            setProtectedFormAttribute3((String)value);
            return;
        case PROTECTEDFORMATTRIBUTE4:
            setProtectedFormAttribute4((String)value);
            return;
        case PROTECTEDFORMATTRIBUTE5:
            setProtectedFormAttribute5((String)value);
            return;
        case PROTECTEDURLATTRIBUTE1:
            setProtectedUrlAttribute1((String)value);
            return;
        case PROTECTEDURLATTRIBUTE2:
            setProtectedUrlAttribute2((String)value);
            return;
        case PROTECTEDURLATTRIBUTE3:
            setProtectedUrlAttribute3((String)value);
            return;
        case PROTECTEDURLATTRIBUTE4:
            setProtectedUrlAttribute4((String)value);
            return;
        case PROTECTEDURLATTRIBUTE5:
            setProtectedUrlAttribute5((String)value);
            return;
        case PROTECTEDDATEATTRIBUTE1:
            setProtectedDateAttribute1((oracle.jbo.domain.Date)value);
            return;
        case PROTECTEDDATEATTRIBUTE2:
            setProtectedDateAttribute2((oracle.jbo.domain.Date)value);
            return;
        case PROTECTEDDATEATTRIBUTE3:
            setProtectedDateAttribute3((oracle.jbo.domain.Date)value);
            return;
        case PROTECTEDDATEATTRIBUTE4:
            setProtectedDateAttribute4((oracle.jbo.domain.Date)value);
            return;
        case PROTECTEDDATEATTRIBUTE5:
            setProtectedDateAttribute5((oracle.jbo.domain.Date)value);
            return;
        case PROTECTEDNUMBERATTRIBUTE1:
            setProtectedNumberAttribute1((oracle.jbo.domain.Number)value);
            return;
        case PROTECTEDNUMBERATTRIBUTE2:
            setProtectedNumberAttribute2((oracle.jbo.domain.Number)value);
            return;
        case PROTECTEDNUMBERATTRIBUTE3:
            setProtectedNumberAttribute3((oracle.jbo.domain.Number)value);
            return;
        case PROTECTEDNUMBERATTRIBUTE4:
            setProtectedNumberAttribute4((oracle.jbo.domain.Number)value);
            return;
        case PROTECTEDNUMBERATTRIBUTE5:
            setProtectedNumberAttribute5((oracle.jbo.domain.Number)value);
            return;
        default:
            // Same fallback as in getAttrInvokeAccessor: an index with no case here is handed to
            // the base class, and no setter in this class runs for it.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for TextAttribute1, using the alias name TextAttribute1.
     * @return the value of TextAttribute1
     */
    public String getTextAttribute1() {
        // TextAttribute1 is index 24. A stored value that is not a String fails the cast, and an
        // unset attribute returns null.
        return (String)getAttributeInternal(TEXTATTRIBUTE1);
    }

    /**
     * Sets <code>value</code> as attribute value for TextAttribute1, using the alias name TextAttribute1.
     * @param value value to set the TextAttribute1
     */
    public void setTextAttribute1(String value) {
        setAttributeInternal(TEXTATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for FormAttribute1, using the alias name FormAttribute1.
     * @return the value of FormAttribute1
     */
    public String getFormAttribute1() {
        // FormAttribute1 is index 34, the first of five form attributes, which end at 38.
        return (String)getAttributeInternal(FORMATTRIBUTE1);
    }

    /**
     * Sets <code>value</code> as attribute value for FormAttribute1, using the alias name FormAttribute1.
     * @param value value to set the FormAttribute1
     */
    public void setFormAttribute1(String value) {
        setAttributeInternal(FORMATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for UrlAttribute1, using the alias name UrlAttribute1.
     * @return the value of UrlAttribute1
     */
    public String getUrlAttribute1() {
        // UrlAttribute1 is index 39. The value is kept as a String, and this class does not check
        // that it is a well-formed URL.
        return (String)getAttributeInternal(URLATTRIBUTE1);
    }

    /**
     * Sets <code>value</code> as attribute value for UrlAttribute1, using the alias name UrlAttribute1.
     * @param value value to set the UrlAttribute1
     */
    public void setUrlAttribute1(String value) {
        setAttributeInternal(URLATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for DateAttribute1, using the alias name DateAttribute1.
     * @return the value of DateAttribute1
     */
    public oracle.jbo.domain.Date getDateAttribute1() {
        // DateAttribute1 is index 44, the first of the five date attributes (44 to 48). They are
        // held as Date, not String.
        return (oracle.jbo.domain.Date)getAttributeInternal(DATEATTRIBUTE1);
    }

    /**
     * Sets <code>value</code> as attribute value for DateAttribute1, using the alias name DateAttribute1.
     * @param value value to set the DateAttribute1
     */
    public void setDateAttribute1(oracle.jbo.domain.Date value) {
        setAttributeInternal(DATEATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for NumberAttribute1, using the alias name NumberAttribute1.
     * @return the value of NumberAttribute1
     */
    public oracle.jbo.domain.Number getNumberAttribute1() {
        // NumberAttribute1 is index 49, the first of the five number attributes (49 to 53).
        // Although its accessors are declared here, between the date and text accessors, its index
        // is fixed by the constant.
        return (oracle.jbo.domain.Number)getAttributeInternal(NUMBERATTRIBUTE1);
    }

    /**
     * Sets <code>value</code> as attribute value for NumberAttribute1, using the alias name NumberAttribute1.
     * @param value value to set the NumberAttribute1
     */
    public void setNumberAttribute1(oracle.jbo.domain.Number value) {
        setAttributeInternal(NUMBERATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for TextAttribute2, using the alias name TextAttribute2.
     * @return the value of TextAttribute2
     */
    public String getTextAttribute2() {
        // TextAttribute2 is index 25. Each numbered text attribute n sits at 23 + n; for example,
        // TextAttribute7 is 30.
        return (String)getAttributeInternal(TEXTATTRIBUTE2);
    }

    /**
     * Sets <code>value</code> as attribute value for TextAttribute2, using the alias name TextAttribute2.
     * @param value value to set the TextAttribute2
     */
    public void setTextAttribute2(String value) {
        setAttributeInternal(TEXTATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for TextAttribute3, using the alias name TextAttribute3.
     * @return the value of TextAttribute3
     */
    public String getTextAttribute3() {
        return (String)getAttributeInternal(TEXTATTRIBUTE3);
    }

    /**
     * Sets <code>value</code> as attribute value for TextAttribute3, using the alias name TextAttribute3.
     * @param value value to set the TextAttribute3
     */
    public void setTextAttribute3(String value) {
        setAttributeInternal(TEXTATTRIBUTE3, value);
    }

    /**
     * Gets the attribute value for TextAttribute4, using the alias name TextAttribute4.
     * @return the value of TextAttribute4
     */
    public String getTextAttribute4() {
        return (String)getAttributeInternal(TEXTATTRIBUTE4);
    }

    /**
     * Sets <code>value</code> as attribute value for TextAttribute4, using the alias name TextAttribute4.
     * @param value value to set the TextAttribute4
     */
    public void setTextAttribute4(String value) {
        setAttributeInternal(TEXTATTRIBUTE4, value);
    }

    /**
     * Gets the attribute value for TextAttribute5, using the alias name TextAttribute5.
     * @return the value of TextAttribute5
     */
    public String getTextAttribute5() {
        return (String)getAttributeInternal(TEXTATTRIBUTE5);
    }

    /**
     * Sets <code>value</code> as attribute value for TextAttribute5, using the alias name TextAttribute5.
     * @param value value to set the TextAttribute5
     */
    public void setTextAttribute5(String value) {
        setAttributeInternal(TEXTATTRIBUTE5, value);
    }

    /**
     * Gets the attribute value for FormAttribute2, using the alias name FormAttribute2.
     * @return the value of FormAttribute2
     */
    public String getFormAttribute2() {
        // FormAttribute2 is index 35.
        return (String)getAttributeInternal(FORMATTRIBUTE2);
    }

    /**
     * Sets <code>value</code> as attribute value for FormAttribute2, using the alias name FormAttribute2.
     * @param value value to set the FormAttribute2
     */
    public void setFormAttribute2(String value) {
        setAttributeInternal(FORMATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for DateAttribute2, using the alias name DateAttribute2.
     * @return the value of DateAttribute2
     */
    public oracle.jbo.domain.Date getDateAttribute2() {
        // DateAttribute2 is index 45. Each date attribute n sits at 43 + n; for example,
        // DateAttribute5 is 48.
        return (oracle.jbo.domain.Date)getAttributeInternal(DATEATTRIBUTE2);
    }

    /**
     * Sets <code>value</code> as attribute value for DateAttribute2, using the alias name DateAttribute2.
     * @param value value to set the DateAttribute2
     */
    public void setDateAttribute2(oracle.jbo.domain.Date value) {
        setAttributeInternal(DATEATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for DateAttribute3, using the alias name DateAttribute3.
     * @return the value of DateAttribute3
     */
    public oracle.jbo.domain.Date getDateAttribute3() {
        return (oracle.jbo.domain.Date)getAttributeInternal(DATEATTRIBUTE3);
    }

    /**
     * Sets <code>value</code> as attribute value for DateAttribute3, using the alias name DateAttribute3.
     * @param value value to set the DateAttribute3
     */
    public void setDateAttribute3(oracle.jbo.domain.Date value) {
        setAttributeInternal(DATEATTRIBUTE3, value);
    }

    /**
     * Gets the attribute value for DateAttribute4, using the alias name DateAttribute4.
     * @return the value of DateAttribute4
     */
    public oracle.jbo.domain.Date getDateAttribute4() {
        return (oracle.jbo.domain.Date)getAttributeInternal(DATEATTRIBUTE4);
    }

    /**
     * Sets <code>value</code> as attribute value for DateAttribute4, using the alias name DateAttribute4.
     * @param value value to set the DateAttribute4
     */
    public void setDateAttribute4(oracle.jbo.domain.Date value) {
        setAttributeInternal(DATEATTRIBUTE4, value);
    }

    /**
     * Gets the attribute value for DateAttribute5, using the alias name DateAttribute5.
     * @return the value of DateAttribute5
     */
    public oracle.jbo.domain.Date getDateAttribute5() {
        return (oracle.jbo.domain.Date)getAttributeInternal(DATEATTRIBUTE5);
    }

    /**
     * Sets <code>value</code> as attribute value for DateAttribute5, using the alias name DateAttribute5.
     * @param value value to set the DateAttribute5
     */
    public void setDateAttribute5(oracle.jbo.domain.Date value) {
        setAttributeInternal(DATEATTRIBUTE5, value);
    }

    /**
     * Gets the attribute value for NumberAttribute2, using the alias name NumberAttribute2.
     * @return the value of NumberAttribute2
     */
    public oracle.jbo.domain.Number getNumberAttribute2() {
        // NumberAttribute2 is index 50. Each number attribute n sits at 48 + n; for example,
        // NumberAttribute5 is 53.
        return (oracle.jbo.domain.Number)getAttributeInternal(NUMBERATTRIBUTE2);
    }

    /**
     * Sets <code>value</code> as attribute value for NumberAttribute2, using the alias name NumberAttribute2.
     * @param value value to set the NumberAttribute2
     */
    public void setNumberAttribute2(oracle.jbo.domain.Number value) {
        setAttributeInternal(NUMBERATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for NumberAttribute3, using the alias name NumberAttribute3.
     * @return the value of NumberAttribute3
     */
    public oracle.jbo.domain.Number getNumberAttribute3() {
        return (oracle.jbo.domain.Number)getAttributeInternal(NUMBERATTRIBUTE3);
    }

    /**
     * Sets <code>value</code> as attribute value for NumberAttribute3, using the alias name NumberAttribute3.
     * @param value value to set the NumberAttribute3
     */
    public void setNumberAttribute3(oracle.jbo.domain.Number value) {
        setAttributeInternal(NUMBERATTRIBUTE3, value);
    }

    /**
     * Gets the attribute value for NumberAttribute4, using the alias name NumberAttribute4.
     * @return the value of NumberAttribute4
     */
    public oracle.jbo.domain.Number getNumberAttribute4() {
        return (oracle.jbo.domain.Number)getAttributeInternal(NUMBERATTRIBUTE4);
    }

    /**
     * Sets <code>value</code> as attribute value for NumberAttribute4, using the alias name NumberAttribute4.
     * @param value value to set the NumberAttribute4
     */
    public void setNumberAttribute4(oracle.jbo.domain.Number value) {
        setAttributeInternal(NUMBERATTRIBUTE4, value);
    }

    /**
     * Gets the attribute value for NumberAttribute5, using the alias name NumberAttribute5.
     * @return the value of NumberAttribute5
     */
    public oracle.jbo.domain.Number getNumberAttribute5() {
        return (oracle.jbo.domain.Number)getAttributeInternal(NUMBERATTRIBUTE5);
    }

    /**
     * Sets <code>value</code> as attribute value for NumberAttribute5, using the alias name NumberAttribute5.
     * @param value value to set the NumberAttribute5
     */
    public void setNumberAttribute5(oracle.jbo.domain.Number value) {
        setAttributeInternal(NUMBERATTRIBUTE5, value);
    }

    /**
     * Gets the attribute value for ProtectedTextAttribute1, using the alias name ProtectedTextAttribute1.
     * @return the value of ProtectedTextAttribute1
     */
    public String getProtectedTextAttribute1() {
        // ProtectedTextAttribute1 is index 54, which is TextAttribute1's 24 plus 30. The getter
        // and setter apply no access check of their own; they read and write exactly as the plain
        // ones do.
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE1);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedTextAttribute1, using the alias name ProtectedTextAttribute1.
     * @param value value to set the ProtectedTextAttribute1
     */
    public void setProtectedTextAttribute1(String value) {
        // This stores the value as given, with no check beyond the type of the parameter.
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for ProtectedTextAttribute2, using the alias name ProtectedTextAttribute2.
     * @return the value of ProtectedTextAttribute2
     */
    public String getProtectedTextAttribute2() {
        // ProtectedTextAttribute2 is index 55. Each protected text attribute n sits at 53 + n; for
        // example, ProtectedTextAttribute10 is 63.
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE2);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedTextAttribute2, using the alias name ProtectedTextAttribute2.
     * @param value value to set the ProtectedTextAttribute2
     */
    public void setProtectedTextAttribute2(String value) {
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for ProtectedTextAttribute3, using the alias name ProtectedTextAttribute3.
     * @return the value of ProtectedTextAttribute3
     */
    public String getProtectedTextAttribute3() {
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE3);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedTextAttribute3, using the alias name ProtectedTextAttribute3.
     * @param value value to set the ProtectedTextAttribute3
     */
    public void setProtectedTextAttribute3(String value) {
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE3, value);
    }

    /**
     * Gets the attribute value for ProtectedTextAttribute4, using the alias name ProtectedTextAttribute4.
     * @return the value of ProtectedTextAttribute4
     */
    public String getProtectedTextAttribute4() {
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE4);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedTextAttribute4, using the alias name ProtectedTextAttribute4.
     * @param value value to set the ProtectedTextAttribute4
     */
    public void setProtectedTextAttribute4(String value) {
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE4, value);
    }

    /**
     * Gets the attribute value for ProtectedTextAttribute5, using the alias name ProtectedTextAttribute5.
     * @return the value of ProtectedTextAttribute5
     */
    public String getProtectedTextAttribute5() {
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE5);
    }


    /**
     * Sets <code>value</code> as attribute value for ProtectedTextAttribute5, using the alias name ProtectedTextAttribute5.
     * @param value value to set the ProtectedTextAttribute5
     */
    public void setProtectedTextAttribute5(String value) {
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE5, value);
    }

    /**
     * Gets the attribute value for ProtectedFormAttribute1, using the alias name ProtectedFormAttribute1.
     * @return the value of ProtectedFormAttribute1
     */
    public String getProtectedFormAttribute1() {
        // ProtectedFormAttribute1 is index 64, which is FormAttribute1's 34 plus 30.
        return (String)getAttributeInternal(PROTECTEDFORMATTRIBUTE1);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedFormAttribute1, using the alias name ProtectedFormAttribute1.
     * @param value value to set the ProtectedFormAttribute1
     */
    public void setProtectedFormAttribute1(String value) {
        setAttributeInternal(PROTECTEDFORMATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for ProtectedFormAttribute2, using the alias name ProtectedFormAttribute2.
     * @return the value of ProtectedFormAttribute2
     */
    public String getProtectedFormAttribute2() {
        return (String)getAttributeInternal(PROTECTEDFORMATTRIBUTE2);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedFormAttribute2, using the alias name ProtectedFormAttribute2.
     * @param value value to set the ProtectedFormAttribute2
     */
    public void setProtectedFormAttribute2(String value) {
        setAttributeInternal(PROTECTEDFORMATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for ProtectedUrlAttribute1, using the alias name ProtectedUrlAttribute1.
     * @return the value of ProtectedUrlAttribute1
     */
    public String getProtectedUrlAttribute1() {
        // ProtectedUrlAttribute1 is index 69, which is UrlAttribute1's 39 plus 30.
        return (String)getAttributeInternal(PROTECTEDURLATTRIBUTE1);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedUrlAttribute1, using the alias name ProtectedUrlAttribute1.
     * @param value value to set the ProtectedUrlAttribute1
     */
    public void setProtectedUrlAttribute1(String value) {
        setAttributeInternal(PROTECTEDURLATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for ProtectedUrlAttribute2, using the alias name ProtectedUrlAttribute2.
     * @return the value of ProtectedUrlAttribute2
     */
    public String getProtectedUrlAttribute2() {
        return (String)getAttributeInternal(PROTECTEDURLATTRIBUTE2);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedUrlAttribute2, using the alias name ProtectedUrlAttribute2.
     * @param value value to set the ProtectedUrlAttribute2
     */
    public void setProtectedUrlAttribute2(String value) {
        setAttributeInternal(PROTECTEDURLATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for ProtectedDateAttribute1, using the alias name ProtectedDateAttribute1.
     * @return the value of ProtectedDateAttribute1
     */
    public oracle.jbo.domain.Date getProtectedDateAttribute1() {
        // ProtectedDateAttribute1 is index 74, which is DateAttribute1's 44 plus 30. It is held as
        // Date.
        return (oracle.jbo.domain.Date)getAttributeInternal(PROTECTEDDATEATTRIBUTE1);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedDateAttribute1, using the alias name ProtectedDateAttribute1.
     * @param value value to set the ProtectedDateAttribute1
     */
    public void setProtectedDateAttribute1(oracle.jbo.domain.Date value) {
        setAttributeInternal(PROTECTEDDATEATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for ProtectedDateAttribute2, using the alias name ProtectedDateAttribute2.
     * @return the value of ProtectedDateAttribute2
     */
    public oracle.jbo.domain.Date getProtectedDateAttribute2() {
        return (oracle.jbo.domain.Date)getAttributeInternal(PROTECTEDDATEATTRIBUTE2);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedDateAttribute2, using the alias name ProtectedDateAttribute2.
     * @param value value to set the ProtectedDateAttribute2
     */
    public void setProtectedDateAttribute2(oracle.jbo.domain.Date value) {
        setAttributeInternal(PROTECTEDDATEATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for ProtectedDateAttribute3, using the alias name ProtectedDateAttribute3.
     * @return the value of ProtectedDateAttribute3
     */
    public oracle.jbo.domain.Date getProtectedDateAttribute3() {
        return (oracle.jbo.domain.Date)getAttributeInternal(PROTECTEDDATEATTRIBUTE3);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedDateAttribute3, using the alias name ProtectedDateAttribute3.
     * @param value value to set the ProtectedDateAttribute3
     */
    public void setProtectedDateAttribute3(oracle.jbo.domain.Date value) {
        setAttributeInternal(PROTECTEDDATEATTRIBUTE3, value);
    }

    /**
     * Gets the attribute value for ProtectedDateAttribute4, using the alias name ProtectedDateAttribute4.
     * @return the value of ProtectedDateAttribute4
     */
    public oracle.jbo.domain.Date getProtectedDateAttribute4() {
        return (oracle.jbo.domain.Date)getAttributeInternal(PROTECTEDDATEATTRIBUTE4);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedDateAttribute4, using the alias name ProtectedDateAttribute4.
     * @param value value to set the ProtectedDateAttribute4
     */
    public void setProtectedDateAttribute4(oracle.jbo.domain.Date value) {
        setAttributeInternal(PROTECTEDDATEATTRIBUTE4, value);
    }

    /**
     * Gets the attribute value for ProtectedDateAttribute5, using the alias name ProtectedDateAttribute5.
     * @return the value of ProtectedDateAttribute5
     */
    public oracle.jbo.domain.Date getProtectedDateAttribute5() {
        return (oracle.jbo.domain.Date)getAttributeInternal(PROTECTEDDATEATTRIBUTE5);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedDateAttribute5, using the alias name ProtectedDateAttribute5.
     * @param value value to set the ProtectedDateAttribute5
     */
    public void setProtectedDateAttribute5(oracle.jbo.domain.Date value) {
        setAttributeInternal(PROTECTEDDATEATTRIBUTE5, value);
    }

    /**
     * Gets the attribute value for ProtectedNumberAttribute1, using the alias name ProtectedNumberAttribute1.
     * @return the value of ProtectedNumberAttribute1
     */
    public oracle.jbo.domain.Number getProtectedNumberAttribute1() {
        // ProtectedNumberAttribute1 is index 79, which is NumberAttribute1's 49 plus 30. It is
        // held as Number.
        return (oracle.jbo.domain.Number)getAttributeInternal(PROTECTEDNUMBERATTRIBUTE1);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedNumberAttribute1, using the alias name ProtectedNumberAttribute1.
     * @param value value to set the ProtectedNumberAttribute1
     */
    public void setProtectedNumberAttribute1(oracle.jbo.domain.Number value) {
        setAttributeInternal(PROTECTEDNUMBERATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for ProtectedNumberAttribute2, using the alias name ProtectedNumberAttribute2.
     * @return the value of ProtectedNumberAttribute2
     */
    public oracle.jbo.domain.Number getProtectedNumberAttribute2() {
        return (oracle.jbo.domain.Number)getAttributeInternal(PROTECTEDNUMBERATTRIBUTE2);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedNumberAttribute2, using the alias name ProtectedNumberAttribute2.
     * @param value value to set the ProtectedNumberAttribute2
     */
    public void setProtectedNumberAttribute2(oracle.jbo.domain.Number value) {
        setAttributeInternal(PROTECTEDNUMBERATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for ProtectedNumberAttribute3, using the alias name ProtectedNumberAttribute3.
     * @return the value of ProtectedNumberAttribute3
     */
    public oracle.jbo.domain.Number getProtectedNumberAttribute3() {
        return (oracle.jbo.domain.Number)getAttributeInternal(PROTECTEDNUMBERATTRIBUTE3);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedNumberAttribute3, using the alias name ProtectedNumberAttribute3.
     * @param value value to set the ProtectedNumberAttribute3
     */
    public void setProtectedNumberAttribute3(oracle.jbo.domain.Number value) {
        setAttributeInternal(PROTECTEDNUMBERATTRIBUTE3, value);
    }

    /**
     * Gets the attribute value for ProtectedNumberAttribute4, using the alias name ProtectedNumberAttribute4.
     * @return the value of ProtectedNumberAttribute4
     */
    public oracle.jbo.domain.Number getProtectedNumberAttribute4() {
        return (oracle.jbo.domain.Number)getAttributeInternal(PROTECTEDNUMBERATTRIBUTE4);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedNumberAttribute4, using the alias name ProtectedNumberAttribute4.
     * @param value value to set the ProtectedNumberAttribute4
     */
    public void setProtectedNumberAttribute4(oracle.jbo.domain.Number value) {
        setAttributeInternal(PROTECTEDNUMBERATTRIBUTE4, value);
    }

    /**
     * Gets the attribute value for ProtectedNumberAttribute5, using the alias name ProtectedNumberAttribute5.
     * @return the value of ProtectedNumberAttribute5
     */
    public oracle.jbo.domain.Number getProtectedNumberAttribute5() {
        // ProtectedNumberAttribute5 is index 83, the highest index in this class. A read of index
        // 84 or above reaches the base class instead.
        return (oracle.jbo.domain.Number)getAttributeInternal(PROTECTEDNUMBERATTRIBUTE5);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedNumberAttribute5, using the alias name ProtectedNumberAttribute5.
     * @param value value to set the ProtectedNumberAttribute5
     */
    public void setProtectedNumberAttribute5(oracle.jbo.domain.Number value) {
        setAttributeInternal(PROTECTEDNUMBERATTRIBUTE5, value);
    }
    /**
     * Gets the attribute value for UrlAttribute2, using the alias name UrlAttribute2.
     * @return the value of UrlAttribute2
     */
    public String getUrlAttribute2() {
        // UrlAttribute2 is index 40. Each url attribute n sits at 38 + n; for example,
        // UrlAttribute5 is 43.
        return (String)getAttributeInternal(URLATTRIBUTE2);
    }

    /**
     * Sets <code>value</code> as attribute value for UrlAttribute2, using the alias name UrlAttribute2.
     * @param value value to set the UrlAttribute2
     */
    public void setUrlAttribute2(String value) {
        setAttributeInternal(URLATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for TextAttribute6, using the alias name TextAttribute6.
     * @return the value of TextAttribute6
     */
    public String getTextAttribute6() {
        // TextAttribute6 is index 29. Its accessors are declared apart from TextAttribute1 to 5,
        // but the constant keeps it in sequence.
        return (String)getAttributeInternal(TEXTATTRIBUTE6);
    }

    /**
     * Sets <code>value</code> as attribute value for TextAttribute6, using the alias name TextAttribute6.
     * @param value value to set the TextAttribute6
     */
    public void setTextAttribute6(String value) {
        setAttributeInternal(TEXTATTRIBUTE6, value);
    }
    /**
     * Gets the attribute value for TextAttribute7, using the alias name TextAttribute7.
     * @return the value of TextAttribute7
     */
    public String getTextAttribute7() {
        return (String)getAttributeInternal(TEXTATTRIBUTE7);
    }

    /**
     * Sets <code>value</code> as attribute value for TextAttribute7, using the alias name TextAttribute7.
     * @param value value to set the TextAttribute7
     */
    public void setTextAttribute7(String value) {
        setAttributeInternal(TEXTATTRIBUTE7, value);
    }
    /**
     * Gets the attribute value for TextAttribute8, using the alias name TextAttribute8.
     * @return the value of TextAttribute8
     */
    public String getTextAttribute8() {
        return (String)getAttributeInternal(TEXTATTRIBUTE8);
    }

    /**
     * Sets <code>value</code> as attribute value for TextAttribute8, using the alias name TextAttribute8.
     * @param value value to set the TextAttribute8
     */
    public void setTextAttribute8(String value) {
        setAttributeInternal(TEXTATTRIBUTE8, value);
    }

    /**
     * Gets the attribute value for TextAttribute9, using the alias name TextAttribute9.
     * @return the value of TextAttribute9
     */
    public String getTextAttribute9() {
        return (String)getAttributeInternal(TEXTATTRIBUTE9);
    }

    /**
     * Sets <code>value</code> as attribute value for TextAttribute9, using the alias name TextAttribute9.
     * @param value value to set the TextAttribute9
     */
    public void setTextAttribute9(String value) {
        setAttributeInternal(TEXTATTRIBUTE9, value);
    }

    /**
     * Gets the attribute value for TextAttribute10, using the alias name TextAttribute10.
     * @return the value of TextAttribute10
     */
    public String getTextAttribute10() {
        // TextAttribute10 is index 33, the last plain text attribute before FormAttribute1 at 34.
        return (String)getAttributeInternal(TEXTATTRIBUTE10);
    }

    /**
     * Sets <code>value</code> as attribute value for TextAttribute10, using the alias name TextAttribute10.
     * @param value value to set the TextAttribute10
     */
    public void setTextAttribute10(String value) {
        setAttributeInternal(TEXTATTRIBUTE10, value);
    }

    /**
     * Gets the attribute value for FormAttribute3, using the alias name FormAttribute3.
     * @return the value of FormAttribute3
     */
    public String getFormAttribute3() {
        // FormAttribute3 is index 36. Each form attribute n sits at 33 + n; for example,
        // FormAttribute5 is 38.
        return (String)getAttributeInternal(FORMATTRIBUTE3);
    }

    /**
     * Sets <code>value</code> as attribute value for FormAttribute3, using the alias name FormAttribute3.
     * @param value value to set the FormAttribute3
     */
    public void setFormAttribute3(String value) {
        setAttributeInternal(FORMATTRIBUTE3, value);
    }
    /**
     * Gets the attribute value for FormAttribute4, using the alias name FormAttribute4.
     * @return the value of FormAttribute4
     */
    public String getFormAttribute4() {
        return (String)getAttributeInternal(FORMATTRIBUTE4);
    }

    /**
     * Sets <code>value</code> as attribute value for FormAttribute4, using the alias name FormAttribute4.
     * @param value value to set the FormAttribute4
     */
    public void setFormAttribute4(String value) {
        setAttributeInternal(FORMATTRIBUTE4, value);
    }
    /**
     * Gets the attribute value for FormAttribute5, using the alias name FormAttribute5.
     * @return the value of FormAttribute5
     */
    public String getFormAttribute5() {
        return (String)getAttributeInternal(FORMATTRIBUTE5);
    }

    /**
     * Sets <code>value</code> as attribute value for FormAttribute5, using the alias name FormAttribute5.
     * @param value value to set the FormAttribute5
     */
    public void setFormAttribute5(String value) {
        setAttributeInternal(FORMATTRIBUTE5, value);
    }

    /**
     * Gets the attribute value for UrlAttribute3, using the alias name UrlAttribute3.
     * @return the value of UrlAttribute3
     */
    public String getUrlAttribute3() {
        return (String)getAttributeInternal(URLATTRIBUTE3);
    }

    /**
     * Sets <code>value</code> as attribute value for UrlAttribute3, using the alias name UrlAttribute3.
     * @param value value to set the UrlAttribute3
     */
    public void setUrlAttribute3(String value) {
        setAttributeInternal(URLATTRIBUTE3, value);
    }

    /**
     * Gets the attribute value for UrlAttribute4, using the alias name UrlAttribute4.
     * @return the value of UrlAttribute4
     */
    public String getUrlAttribute4() {
        return (String)getAttributeInternal(URLATTRIBUTE4);
    }

    /**
     * Sets <code>value</code> as attribute value for UrlAttribute4, using the alias name UrlAttribute4.
     * @param value value to set the UrlAttribute4
     */
    public void setUrlAttribute4(String value) {
        setAttributeInternal(URLATTRIBUTE4, value);
    }

    /**
     * Gets the attribute value for UrlAttribute5, using the alias name UrlAttribute5.
     * @return the value of UrlAttribute5
     */
    public String getUrlAttribute5() {
        return (String)getAttributeInternal(URLATTRIBUTE5);
    }

    /**
     * Sets <code>value</code> as attribute value for UrlAttribute5, using the alias name UrlAttribute5.
     * @param value value to set the UrlAttribute5
     */
    public void setUrlAttribute5(String value) {
        setAttributeInternal(URLATTRIBUTE5, value);
    }
    /**
     * Gets the attribute value for ProtectedFormAttribute3, using the alias name ProtectedFormAttribute3.
     * @return the value of ProtectedFormAttribute3
     */
    public String getProtectedFormAttribute3() {
        // ProtectedFormAttribute3 is index 66. Each protected form attribute n sits at 63 + n, so
        // the block ends at 68.
        return (String)getAttributeInternal(PROTECTEDFORMATTRIBUTE3);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedFormAttribute3, using the alias name ProtectedFormAttribute3.
     * @param value value to set the ProtectedFormAttribute3
     */
    public void setProtectedFormAttribute3(String value) {
        setAttributeInternal(PROTECTEDFORMATTRIBUTE3, value);
    }
/**
     * Gets the attribute value for ProtectedFormAttribute4, using the alias name ProtectedFormAttribute4.
     * @return the value of ProtectedFormAttribute4
     */
    public String getProtectedFormAttribute4() {
        return (String)getAttributeInternal(PROTECTEDFORMATTRIBUTE4);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedFormAttribute4, using the alias name ProtectedFormAttribute4.
     * @param value value to set the ProtectedFormAttribute4
     */
    public void setProtectedFormAttribute4(String value) {
        setAttributeInternal(PROTECTEDFORMATTRIBUTE4, value);
    }
    /**
     * Gets the attribute value for ProtectedFormAttribute5, using the alias name ProtectedFormAttribute5.
     * @return the value of ProtectedFormAttribute5
     */
    public String getProtectedFormAttribute5() {
        return (String)getAttributeInternal(PROTECTEDFORMATTRIBUTE5);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedFormAttribute5, using the alias name ProtectedFormAttribute5.
     * @param value value to set the ProtectedFormAttribute5
     */
    public void setProtectedFormAttribute5(String value) {
        setAttributeInternal(PROTECTEDFORMATTRIBUTE5, value);
    }
    /**
     * Gets the attribute value for ProtectedUrlAttribute3, using the alias name ProtectedUrlAttribute3.
     * @return the value of ProtectedUrlAttribute3
     */
    public String getProtectedUrlAttribute3() {
        // ProtectedUrlAttribute3 is index 71. Each protected url attribute n sits at 68 + n, so
        // the block ends at 73.
        return (String)getAttributeInternal(PROTECTEDURLATTRIBUTE3);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedUrlAttribute3, using the alias name ProtectedUrlAttribute3.
     * @param value value to set the ProtectedUrlAttribute3
     */
    public void setProtectedUrlAttribute3(String value) {
        setAttributeInternal(PROTECTEDURLATTRIBUTE3, value);
    }
    /**
     * Gets the attribute value for ProtectedUrlAttribute4, using the alias name ProtectedUrlAttribute4.
     * @return the value of ProtectedUrlAttribute4
     */
    public String getProtectedUrlAttribute4() {
        return (String)getAttributeInternal(PROTECTEDURLATTRIBUTE4);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedUrlAttribute4, using the alias name ProtectedUrlAttribute4.
     * @param value value to set the ProtectedUrlAttribute4
     */
    public void setProtectedUrlAttribute4(String value) {
        setAttributeInternal(PROTECTEDURLATTRIBUTE4, value);
    }
    /**
     * Gets the attribute value for ProtectedUrlAttribute5, using the alias name ProtectedUrlAttribute5.
     * @return the value of ProtectedUrlAttribute5
     */
    public String getProtectedUrlAttribute5() {
        return (String)getAttributeInternal(PROTECTEDURLATTRIBUTE5);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedUrlAttribute5, using the alias name ProtectedUrlAttribute5.
     * @param value value to set the ProtectedUrlAttribute5
     */
    public void setProtectedUrlAttribute5(String value) {
        setAttributeInternal(PROTECTEDURLATTRIBUTE5, value);
    }
    /**
     * Gets the attribute value for ProtectedTextAttribute6, using the alias name ProtectedTextAttribute6.
     * @return the value of ProtectedTextAttribute6
     */
    public String getProtectedTextAttribute6() {
        // ProtectedTextAttribute6 is index 59. As with the plain text attributes, its accessors
        // are declared later in the file than attributes 1 to 5.
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE6);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedTextAttribute6, using the alias name ProtectedTextAttribute6.
     * @param value value to set the ProtectedTextAttribute6
     */
    public void setProtectedTextAttribute6(String value) {
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE6, value);
    }
    /**
     * Gets the attribute value for ProtectedTextAttribute7, using the alias name ProtectedTextAttribute7.
     * @return the value of ProtectedTextAttribute7
     */
    public String getProtectedTextAttribute7() {
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE7);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedTextAttribute7, using the alias name ProtectedTextAttribute7.
     * @param value value to set the ProtectedTextAttribute7
     */
    public void setProtectedTextAttribute7(String value) {
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE7, value);
    }
    /**
     * Gets the attribute value for ProtectedTextAttribute8, using the alias name ProtectedTextAttribute8.
     * @return the value of ProtectedTextAttribute8
     */
    public String getProtectedTextAttribute8() {
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE8);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedTextAttribute8, using the alias name ProtectedTextAttribute8.
     * @param value value to set the ProtectedTextAttribute8
     */
    public void setProtectedTextAttribute8(String value) {
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE8, value);
    }
    /**
     * Gets the attribute value for ProtectedTextAttribute9, using the alias name ProtectedTextAttribute9.
     * @return the value of ProtectedTextAttribute9
     */
    public String getProtectedTextAttribute9() {
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE9);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedTextAttribute9, using the alias name ProtectedTextAttribute9.
     * @param value value to set the ProtectedTextAttribute9
     */
    public void setProtectedTextAttribute9(String value) {
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE9, value);
    }
    /**
     * Gets the attribute value for ProtectedTextAttribute10, using the alias name ProtectedTextAttribute10.
     * @return the value of ProtectedTextAttribute10
     */
    public String getProtectedTextAttribute10() {
        // ProtectedTextAttribute10 is index 63, the last protected text attribute before
        // ProtectedFormAttribute1 at 64.
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE10);
    }

    /**
     * Sets <code>value</code> as attribute value for ProtectedTextAttribute10, using the alias name ProtectedTextAttribute10.
     * @param value value to set the ProtectedTextAttribute10
     */
    public void setProtectedTextAttribute10(String value) {
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE10, value);
    }
    /**
     * Gets the attribute value for SentDate, using the alias name SentDate.
     * @return the value of SentDate
     */
    public Date getSentDate() {
        // This uses the imported Date, the same oracle.jbo.domain.Date that the other date
        // accessors name in full, so a SentDate value can be copied to or from them without
        // conversion.
        return (Date)getAttributeInternal(SENTDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for SentDate, using the alias name SentDate.
     * @param value value to set the SentDate
     */
    public void setSentDate(Date value) {
        // SentDate is index 12 and is reached by index through the SENTDATE case in both switch
        // methods, even though this setter is declared last.
        setAttributeInternal(SENTDATE, value);
    }



    /**
     * @param notificationId key constituent
     * 
     * @return Key object based on primary key attributes
     */
    public static Key createPrimaryKey(oracle.jbo.domain.Number notificationId) {
        // The key holds exactly one element, the notification id, matching the single-attribute
        // key that this class builds. Code that compares such keys must supply the same single
        // value in a one-element array.
        return new Key(new Object[] { notificationId });
    }

}
