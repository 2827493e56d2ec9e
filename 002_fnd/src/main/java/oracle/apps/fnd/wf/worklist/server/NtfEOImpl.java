/*
 * Models one notification as an entity row of 23 attributes, covering message identity, recipient
 * and sender roles and users, status fields, dates, responder, comment, callback, context, subject
 * and language. Each typed getter and setter reads or writes a fixed index through
 * getAttributeInternal or setAttributeInternal. The two index switches send the framework's
 * generic reads and writes through those same methods. The entity definition is found once by its
 * full name and cached in a static field, a row is keyed by its notification id alone, and version
 * information is recorded by a static field initializer when the class loads.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class NtfEOImpl extends OAEntityImpl {
  //
  //---------------------------------------------------------------
  //---Database attribute constant indices
  //---------------------------------------------------------------
  //
  protected static final int NOTIFICATIONID = 0;
  /**
   * Indices run from 0 to 22 with no gaps and must equal the attribute positions in the definition
   * from getDefinitionObject. Adding an attribute therefore takes a new constant, an accessor pair
   * and a case in each switch.
   */
  protected static final int GROUPID = 1;
  protected static final int MESSAGETYPE = 2;
  protected static final int MESSAGENAME = 3;
  protected static final int RECIPIENTROLE = 4;
  protected static final int STATUS = 5;
  protected static final int ACCESSKEY = 6;
  protected static final int MAILSTATUS = 7;
  protected static final int PRIORITY = 8;
  protected static final int BEGINDATE = 9;
  protected static final int ENDDATE = 10;
  protected static final int DUEDATE = 11;
  protected static final int RESPONDER = 12;
  protected static final int USERCOMMENT = 13;
  protected static final int CALLBACK = 14;
  protected static final int CONTEXT = 15;
  protected static final int ORIGINALRECIPIENT = 16;
  protected static final int FROMUSER = 17;
  protected static final int TOUSER = 18;
  protected static final int SUBJECT = 19;
  protected static final int LANGUAGE = 20;
  protected static final int MOREINFOROLE = 21;
  protected static final int FROMROLE = 22;
  public static final String RCS_ID="$Header: NtfEOImpl.java 120.0.12020000.2 2018/08/29 10:51:20 devuser1 ship $";
  /**
   * Initialized in its declaration rather than in a static block, so the recording happens during
   * class initialization, with RCS_ID as the header text.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");


  /**
   * Hands the attribute list to OAEntityImpl unchanged; no attribute, the key included, is
   * defaulted here.
   */
  public void create(AttributeList attributeList) {
    super.create(attributeList);
  }
  
  //
  //---------------------------------------------------------------
  //---Entity Object lifecycle listeners
  //---------------------------------------------------------------
  //
  /**
   *
   * Lifecycle Methods
   *
   */
  public void remove() {
    // Only delegates to the base removal; this class removes no dependent rows.
    super.remove();
  }

  //
  //---------------------------------------------------------------
  //---Accessor methods for database attribute: NotificationId
  //---------------------------------------------------------------
  //
  public Number getNotificationId() {
    // The sole primary key attribute, matching the one-element key built by createPrimaryKey; the
    // value is an oracle.jbo.domain.Number.
    return (Number)getAttributeInternal(NOTIFICATIONID);
  }

  public void setNotificationId(Number value) {
    setAttributeInternal(NOTIFICATIONID, value);
  }

  //
  //---------------------------------------------------------------
  //---Accessor methods for database attribute: GroupId
  //---------------------------------------------------------------
  //
  public Number getGroupId() {
    // Only stored and returned; no related notifications are looked up by group here.
    return (Number)getAttributeInternal(GROUPID);
  }

  public void setGroupId(Number value) {
    setAttributeInternal(GROUPID, value);
  }

  //
  //---------------------------------------------------------------
  //---Accessor methods for database attribute: MessageType
  //---------------------------------------------------------------
  //
  public String getMessageType() {
    // MessageType and MessageName are kept as two separate strings, and nothing here checks one
    // against the other.
    return (String)getAttributeInternal(MESSAGETYPE);
  }

  public void setMessageType(String value) {
    setAttributeInternal(MESSAGETYPE, value);
  }

  //
  //---------------------------------------------------------------
  //---Accessor methods for database attribute: MessageName
  //---------------------------------------------------------------
  //
  public String getMessageName() {
    return (String)getAttributeInternal(MESSAGENAME);
  }

  public void setMessageName(String value) {
    setAttributeInternal(MESSAGENAME, value);
  }

  //
  //---------------------------------------------------------------
  //---Accessor methods for database attribute: RecipientRole
  //---------------------------------------------------------------
  //
  public String getRecipientRole() {
    // RecipientRole, OriginalRecipient, MoreInfoRole and FromRole are independent string columns,
    // and this class applies no rule between them.
    return (String)getAttributeInternal(RECIPIENTROLE);
  }

  public void setRecipientRole(String value) {
    setAttributeInternal(RECIPIENTROLE, value);
  }

  //
  //---------------------------------------------------------------
  //---Accessor methods for database attribute: Status
  //---------------------------------------------------------------
  //
  public String getStatus() {
    // Status and MailStatus are free strings here; no allowed values are checked before storing.
    return (String)getAttributeInternal(STATUS);
  }

  public void setStatus(String value) {
    setAttributeInternal(STATUS, value);
  }

  //
  //---------------------------------------------------------------
  //---Accessor methods for database attribute: AccessKey
  //---------------------------------------------------------------
  //
  public String getAccessKey() {
    return (String)getAttributeInternal(ACCESSKEY);
  }

  public void setAccessKey(String value) {
    setAttributeInternal(ACCESSKEY, value);
  }

  //
  //---------------------------------------------------------------
  //---Accessor methods for database attribute: MailStatus
  //---------------------------------------------------------------
  //
  public String getMailStatus() {
    return (String)getAttributeInternal(MAILSTATUS);
  }

  public void setMailStatus(String value) {
    setAttributeInternal(MAILSTATUS, value);
  }

  //
  //---------------------------------------------------------------
  //---Accessor methods for database attribute: Priority
  //---------------------------------------------------------------
  //
  public Number getPriority() {
    // Numeric priority stored as oracle.jbo.domain.Number; no range is enforced in this class.
    return (Number)getAttributeInternal(PRIORITY);
  }

  public void setPriority(Number value) {
    setAttributeInternal(PRIORITY, value);
  }

  //
  //---------------------------------------------------------------
  //---Accessor methods for database attribute: BeginDate
  //---------------------------------------------------------------
  //
  public Date getBeginDate() {
    // Begin, end and due dates are oracle.jbo.domain.Date values, and this class does not check
    // that the end or due date falls after the begin date.
    return (Date)getAttributeInternal(BEGINDATE);
  }

  public void setBeginDate(Date value) {
    setAttributeInternal(BEGINDATE, value);
  }

  //
  //---------------------------------------------------------------
  //---Accessor methods for database attribute: EndDate
  //---------------------------------------------------------------
  //
  public Date getEndDate() {
    return (Date)getAttributeInternal(ENDDATE);
  }

  public void setEndDate(Date value) {
    setAttributeInternal(ENDDATE, value);
  }

  //
  //---------------------------------------------------------------
  //---Accessor methods for database attribute: DueDate
  //---------------------------------------------------------------
  //
  public Date getDueDate() {
    return (Date)getAttributeInternal(DUEDATE);
  }

  public void setDueDate(Date value) {
    setAttributeInternal(DUEDATE, value);
  }

  //
  //---------------------------------------------------------------
  //---Accessor methods for database attribute: Responder
  //---------------------------------------------------------------
  //
  public String getResponder() {
    // Stored as a plain string; nothing here sets it when Status changes.
    return (String)getAttributeInternal(RESPONDER);
  }

  public void setResponder(String value) {
    setAttributeInternal(RESPONDER, value);
  }

  //
  //---------------------------------------------------------------
  //---Accessor methods for database attribute: UserComment
  //---------------------------------------------------------------
  //
  public String getUserComment() {
    // Returns the comment exactly as stored; nothing here formats or trims it.
    return (String)getAttributeInternal(USERCOMMENT);
  }

  public void setUserComment(String value) {
    setAttributeInternal(USERCOMMENT, value);
  }

  //
  //---------------------------------------------------------------
  //---Accessor methods for database attribute: Callback
  //---------------------------------------------------------------
  //
  public String getCallback() {
    // Callback and Context are opaque strings to this class; it neither parses nor validates them.
    return (String)getAttributeInternal(CALLBACK);
  }

  public void setCallback(String value) {
    setAttributeInternal(CALLBACK, value);
  }

  //
  //---------------------------------------------------------------
  //---Accessor methods for database attribute: Context
  //---------------------------------------------------------------
  //
  public String getContext() {
    return (String)getAttributeInternal(CONTEXT);
  }

  public void setContext(String value) {
    setAttributeInternal(CONTEXT, value);
  }

  //
  //---------------------------------------------------------------
  //---Accessor methods for database attribute: OriginalRecipient
  //---------------------------------------------------------------
  //
  public String getOriginalRecipient() {
    return (String)getAttributeInternal(ORIGINALRECIPIENT);
  }

  public void setOriginalRecipient(String value) {
    setAttributeInternal(ORIGINALRECIPIENT, value);
  }

  //
  //---------------------------------------------------------------
  //--------------------WHO column methods for creation date
  /*The WHO column setters are intentionally empty.*/
  //---------------------------------------------------------------
  //
  public void setCreationDate(Date value) {
  }


  //
  //---------------------------------------------------------------
  //--------------------WHO column methods for created by
  //---------------------------------------------------------------
  //
  public void setCreatedBy(Number value) {
  }


  //
  //---------------------------------------------------------------
  //--------------------WHO column methods for last update date
  //---------------------------------------------------------------
  //
  public void setLastUpdateDate(Date value) {
  }


  //
  //---------------------------------------------------------------
  //--------------------WHO column methods for last updated by
  //---------------------------------------------------------------
  //
  public void setLastUpdatedBy(Number value) {
  }


  //
  //---------------------------------------------------------------
  //--------------------WHO column methods for last update login
  //---------------------------------------------------------------
  //
  public void setLastUpdateLogin(Number value) {
  }

  //
  //---------------------------------------------------------------
  //---Accessor methods for database attribute: From User
  //---------------------------------------------------------------
  //
  public String getFromUser() {
      // FromUser, ToUser, Subject and Language sit at indices 17 to 20. In the source they appear
      // after the WHO setters, but in index order they come before MoreInfoRole and FromRole.
      return (String)getAttributeInternal(FROMUSER);
  }

  public void setFromUser(String value) {
      setAttributeInternal(FROMUSER, value);
  }


    public String getToUser() {
        return (String)getAttributeInternal(TOUSER);
    }

    public void setToUser(String value) {
        setAttributeInternal(TOUSER, value);
    }

    public String getSubject() {
        return (String)getAttributeInternal(SUBJECT);
    }

    public void setSubject(String value) {
        setAttributeInternal(SUBJECT, value);
    }

    public String getLanguage() {
        // A plain string; no locale parsing happens in this class.
        return (String)getAttributeInternal(LANGUAGE);
    }

    public void setLanguage(String value) {
        setAttributeInternal(LANGUAGE, value);
    }  
        
  /**
   * Generic read entry point. Each of the 23 indices maps to its typed getter, so logic added to a
   * getter also applies when the framework reads by index; for example, index 19 (SUBJECT) returns
   * getSubject(). Any other index goes to the base class.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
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
      case FROMUSER: return getFromUser();
      case TOUSER: return getToUser();
      case SUBJECT: return getSubject();
      case LANGUAGE: return getLanguage();
      // MoreInfoRole and FromRole are dispatched here even though their accessors are declared
      // after the switches, because declaration order within a Java class does not matter.
      case MOREINFOROLE: return getMoreInfoRole();
      case FROMROLE: return getFromRole();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Generic write entry point, mirroring getAttrInvokeAccessor. The value is cast to the typed
   * setter's parameter, so a wrong type, such as a String for PRIORITY, throws ClassCastException
   * before storing. Unlisted indices go to the base class.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
                               throws Exception {
    switch (index) {
      case NOTIFICATIONID:
        setNotificationId((Number)value);
        return;
      case GROUPID:
        setGroupId((Number)value);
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
        setPriority((Number)value);
        return;
      case BEGINDATE:
        setBeginDate((Date)value);
        return;
      case ENDDATE:
        setEndDate((Date)value);
        return;
      case DUEDATE:
        setDueDate((Date)value);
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
      case FROMUSER: setFromUser((String)value); return;
      case TOUSER: setToUser((String)value); return;
      case SUBJECT: setSubject((String)value); return;
      case LANGUAGE: setLanguage((String)value); return;
      case MOREINFOROLE: setMoreInfoRole((String)value); return;
      case FROMROLE: setFromRole((String)value); return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

    /**
     * Uses index 21, the second-to-last constant; FromRole below uses 22, the last.
     */
    public String getMoreInfoRole() {
        return (String)getAttributeInternal(MOREINFOROLE);
    }


    public void setMoreInfoRole(String value) {
        setAttributeInternal(MOREINFOROLE, value);
    }

    public String getFromRole() {
        return (String)getAttributeInternal(FROMROLE);
    }


    public void setFromRole(String value) {
        setAttributeInternal(FROMROLE, value);
    }

  /**
   * Shared by all instances and null until the first getDefinitionObject call.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Synchronized so that concurrent first calls perform a single lookup; once set, the cached
   * definition is returned without another lookup. The cast requires the found definition to be an
   * OAEntityDefImpl.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    if (mDefinitionObject == null) {
      mDefinitionObject =
              (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.server.NtfEO");
    }
    return mDefinitionObject;
  }

    /**
     * Creates the primary Key from NotificationId.
     */
    public static Key createPrimaryKey(Number notificationId) {
        // One-element key, since NotificationId alone identifies a row here: createPrimaryKey(new
        // Number(101)) gives a key over {101}. The attribute entity, by contrast, also needs a
        // name.
        return new Key(new Object[]{notificationId});
    }    

}
