package oracle.apps.fnd.wf.worklist.internal.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.utilities.server.WLServerUtils;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Contains Row level view object method handling logic and gets the
 * subjects denormalized.
 */
public class BasicWorklistVORowImpl extends OAViewRowImpl {
    
  /**
   * Attribute indexes must match positions in the view object definition. REASSIGNROLE and
   * PRIORITYFORMATTED are 14 and 15 here, the reverse of BasicWorklistExpVORowImpl.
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
  protected static final int REASSIGNROLE = 14;
  protected static final int PRIORITYFORMATTED = 15;
  /**
   * Per-row cache filled in one step by denormalize. A non-null denormalizedSubject marks the
   * cache as filled, so a null subject from the lookup causes another lookup on the next call.
   */
  private String denormalizedSubject = null;
  private String denormalizedFrom = null;
  private String denormalizedTo = null;
  public static final String RCS_ID="$Header: BasicWorklistVORowImpl.java 120.1 2010/12/22 10:23:24 sudchakr ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.internal.server");
  /**
   * This is the default constructor (do not remove)
   */
  public BasicWorklistVORowImpl() {
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                  AttributeDefImpl attrDef) throws Exception {
    // Framework reads go through these getters. Subject, FromUser, ToUser and ReassignRole may
    // query the database, and Status, the dates and PriorityFormatted come back in converted form
    // rather than as stored.
    switch (index) {
    case NOTIFICATIONID:
      return getNotificationId();
    case FROMUSER:
      return getFromUser();
    case TOUSER:
      return getToUser();
    case SUBJECT:
      return getSubject();
    case LANGUAGE:
      return getLanguage();
    case BEGINDATE:
      return getBeginDate();
    case DUEDATE:
      return getDueDate();
    case STATUS:
      return getStatus();
    case PRIORITY:
      return getPriority();
    case RECIPIENTROLE:
      return getRecipientRole();
    case ENDDATE:
      return getEndDate();
    case TYPE:
      return getType();
    case MOREINFOROLE:
      return getMoreInfoRole();
    case FROMROLE:
      return getFromRole();
    case REASSIGNROLE:
      return getReassignRole();
    case PRIORITYFORMATTED:
      return getPriorityFormatted();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                AttributeDefImpl attrDef) throws Exception {
    // Only the date setters convert their value; every other attribute is stored as given.
    switch (index) {
    case NOTIFICATIONID:
      setNotificationId((oracle.jbo.domain.Number)value);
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
    case BEGINDATE:
      setBeginDate((Date)value);
      return;
    case DUEDATE:
      setDueDate((Date)value);
      return;
    case STATUS:
      setStatus((String)value);
      return;
    case PRIORITY:
      setPriority((oracle.jbo.domain.Number)value);
      return;
    case RECIPIENTROLE:
      setRecipientRole((String)value);
      return;
    case ENDDATE:
      setEndDate((Date)value);
      return;
    case TYPE:
      setType((String)value);
      return;
    case MOREINFOROLE:
      setMoreInfoRole((String)value);
      return;
    case FROMROLE:
      setFromRole((String)value);
      return;
    case REASSIGNROLE:
      setReassignRole((String)value);
      return;
    case PRIORITYFORMATTED:
      setPriorityFormatted((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }




  public void sampleBasicWorklistVORowImplExportable(){
  }

  public void sampleBasicWorklistVORowImplExportable2(String sp){
  }

  /**
   * getter for NotificationId
   * @return notification id
   */
  public oracle.jbo.domain.Number getNotificationId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(NOTIFICATIONID);
  }
  /**
   * setter for NotificationId
   * @param value - notification id
   */
  public void setNotificationId(oracle.jbo.domain.Number value) {
    setAttributeInternal(NOTIFICATIONID, value);
  }
  /**
   * gets FromUser
   * @return from user
   */
  public String getFromUser() {
    // Use the stored value in the current language, otherwise denormalize.
    String fromUser = null;
    OADBTransactionImpl txn =
                    (OADBTransactionImpl) ((OAApplicationModuleImpl) getApplicationModule()).getDBTransaction();
    if (txn.getCurrentLanguage().equals(getLanguage())) {
        fromUser = (String)getAttributeInternal(FROMUSER);
    }

    if ( fromUser != null ) return fromUser;

    // denormalize fills denormalizedFrom while it is empty.
    if ( this.denormalizedFrom == null ) denormalize();
    return this.denormalizedFrom;
  }

  /**
   * sets FromUser
   * @param value - from user
   */
  public void setFromUser(String value) {
    setAttributeInternal(FROMUSER, value);
  }

  /**
   * gets ToUser
   * @return to user
   */
  public String getToUser() {
    // Use the stored value in the current language, otherwise denormalize.
    String toUser = null;
    OADBTransactionImpl txn =
                    (OADBTransactionImpl) ((OAApplicationModuleImpl) getApplicationModule()).getDBTransaction();
    if (txn.getCurrentLanguage().equals(getLanguage())) {
        toUser = (String)getAttributeInternal(TOUSER);
    }
    if ( toUser != null ) return toUser;
    
    // denormalize returns at once when the subject is already cached, so a null denormalizedTo is
    // then returned as null.
    if ( this.denormalizedTo == null ) denormalize();
    return this.denormalizedTo;
  }

  /**
   * sets ToUser
   * @param value - to user
   */
  public void setToUser(String value) {
    setAttributeInternal(TOUSER, value);
  }

 

  /**
   * get subject, takes care of sync translation needed
   * @return subject in the current language
   */
  public String getSubject() {

    String subject = null;
    OADBTransactionImpl txn =
                    (OADBTransactionImpl) ((OAApplicationModuleImpl) getApplicationModule()).getDBTransaction();

    // A stored subject is used only in the session language and only when non-null. Unlike
    // BasicWorklistExpVORowImpl, no truncation is applied here.
    if (txn.getCurrentLanguage().equals(getLanguage())) {
        subject = (String)getAttributeInternal(SUBJECT);
        if ( subject != null ) return subject;
    }
 
    if (  this.denormalizedSubject == null ) denormalize();
    return this.denormalizedSubject;
    
    }

  /**
   * Fetches the denormalized subject, to and from values once and caches them.
   */
  private void denormalize() {
    // The lookup runs at most once per row object, as long as it yields a non-null subject.
    if ( this.denormalizedSubject != null) return;
    
    OADBTransactionImpl txn =
                    (OADBTransactionImpl) ((OAApplicationModuleImpl) getApplicationModule()).getDBTransaction();
    WLServerUtils wlutils = new WLServerUtils(txn);
    // Result order is subject, to, from, so the array must have at least three entries. The
    // notification id must be set and fit in an int.
    String[] denormalized = wlutils.denormalize(getNotificationId().intValue());
    this.denormalizedSubject = denormalized[0]; 
    this.denormalizedTo = denormalized[1];
    this.denormalizedFrom = denormalized[2];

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
    return (String)getAttributeInternal(LANGUAGE);
  }
  /**
   * sets Language
   * @param value - language in which subject is stored
   */
  public void setLanguage(String value) {
    setAttributeInternal(LANGUAGE, value);
  }
  /**
   * @return begin date of the notification
   */
  public Date getBeginDate() {
    // Getters return the stored date passed through server2ClientDateTime, and setters store
    // client2ServerDateTime of the given value. The attribute therefore always holds the converted
    // form.
    return NtfUtil.server2ClientDateTime(
      (OADBTransaction) getApplicationModule().getTransaction(),(Date)getAttributeInternal(BEGINDATE));
  }

  /**
   * sets BeginDate
   * @param value - begin date of the notification
   */
  public void setBeginDate(Date value) {
    setAttributeInternal(BEGINDATE,
      NtfUtil.client2ServerDateTime((OADBTransaction) getApplicationModule().getTransaction(),value));
  }

  /**
   * gets DueDate
   * @return due date of the notification
   */
  public Date getDueDate() {
    return NtfUtil.server2ClientDateTime(
      (OADBTransaction) getApplicationModule().getTransaction(),(Date)getAttributeInternal(DUEDATE));
  }

  /**
   * sets DueDate
   * @param value - due date of the notification
   */
  public void setDueDate(Date value) {
    setAttributeInternal(DUEDATE,
      NtfUtil.client2ServerDateTime((OADBTransaction) getApplicationModule().getTransaction(), value));
  }

 
  /**
   * gets Status
   * @return status of the notification
   */
  public String getStatus() {
    // Only the exact values OPEN, CLOSED and CANCELED are replaced by message text. Any other
    // value, including null or lower case, is returned unchanged.
    String status = (String)getAttributeInternal(STATUS);
    
    OADBTransactionImpl txn = (OADBTransactionImpl) getApplicationModule().getTransaction();
    String retStatus = null;
    if ("OPEN".equals(status)) {
      retStatus =  OAExceptionUtils.getMessageFromDB(txn,"FND","FND_STATUS_OPEN",null);
    }
    else if ("CLOSED".equals(status)) {
      retStatus = OAExceptionUtils.getMessageFromDB(txn,"FND","FND_STATUS_CLOSED",null);              
    }
    else if ("CANCELED".equals(status)) {
      retStatus = OAExceptionUtils.getMessageFromDB(txn,"FND",
                                                        "FND_STATUS_CANCELED",null);
    } 
    else {
      retStatus = status;      
    }
    

    return retStatus;
  }
  /**
   * sets Status
   * @param value - status of the notification
   */
  public void setStatus(String value) {
    setAttributeInternal(STATUS, value);
  }
  /**
   * gets Priority
   * @return priority of the notification
   */
  public oracle.jbo.domain.Number getPriority() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PRIORITY);
  }
  /**
   * sets Priority
   * @param value - priority of the notification
   */
  public void setPriority(oracle.jbo.domain.Number value) {
    setAttributeInternal(PRIORITY, value);
  }
  /**
   * gets RecipientRole
   * @return recipient role
   */
  public String getRecipientRole() {
    return (String)getAttributeInternal(RECIPIENTROLE);
  }
  /**
   * sets RecipientRole
   * @param value - recipient role
   */
  public void setRecipientRole(String value) {
    setAttributeInternal(RECIPIENTROLE, value);
  }
  /**
   * gets EndDate
   * @return end date of the notification
   */
  public Date getEndDate() {
    return NtfUtil.server2ClientDateTime(
      (OADBTransaction) getApplicationModule().getTransaction(), (Date)getAttributeInternal(ENDDATE));
  }
  /**
   * sets EndDate
   * @param value - end date of the notification
   */
  public void setEndDate(Date value) {
    setAttributeInternal(ENDDATE,
      NtfUtil.client2ServerDateTime((OADBTransaction) getApplicationModule().getTransaction(), value));
  }
  /**
   * gets Type
   * @return notification type
   */
  public String getType() {
    return (String)getAttributeInternal(TYPE);
  }
  /**
   * sets Type
   * @param value - notification type
   */
  public void setType(String value) {
    setAttributeInternal(TYPE, value);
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
  /**
   * gets ReassignRole
   * @return the #WF_REASSIGN_LOV attribute text, or null if it cannot be read
   */
  public String getReassignRole() {
      // This getter does not read the stored ReassignRole attribute; it reads the #WF_REASSIGN_LOV
      // notification attribute on every call.
      OAApplicationModuleImpl appmodule = (OAApplicationModuleImpl)getApplicationModule();
      OADBTransactionImpl txn = (OADBTransactionImpl)appmodule.getOADBTransaction();

      NtfUtil notifhelper = new NtfUtil(appmodule, txn);
      String attrname = null;
      String reassignrole = null;
      try {
          attrname = "#WF_REASSIGN_LOV";
          reassignrole = notifhelper.getAttrText( getNotificationId().intValue(), attrname );
      }
      catch ( OAException ex ) {
          // Only OAException becomes null; other runtime exceptions propagate to the caller.
          reassignrole = null;
      }
      return reassignrole;

  }
  /**
   * sets ReassignRole
   * @param value - reassign role
   */
  public void setReassignRole(String value) {
    setAttributeInternal(REASSIGNROLE, value);
  }
  /**
   * gets PriorityFormatted
   * @return formatted priority of the notification
   */
  public String getPriorityFormatted(){

      String formatted_priority = "";


      OADBTransactionImpl txn = (OADBTransactionImpl)getApplicationModule().getTransaction();
      // The stored priority is negated before banding, and it must not be null. Below 34 is High,
      // above 66 is Low, and 34 to 66 inclusive is Medium: a stored -20 gives 20 (High), -50 gives
      // Medium, and -80 gives Low.
      int priorityValue = (getPriority().intValue() * -1);
      if(priorityValue < 34) {
        formatted_priority =
          OAExceptionUtils.getMessageFromDB(txn, "FND", "WF_PRIORITY_HIGH", null);
      }
      else if(priorityValue > 66) {
        formatted_priority =
        OAExceptionUtils.getMessageFromDB(txn, "FND", "WF_PRIORITY_LOW", null);
      }
      else {
        formatted_priority =
        OAExceptionUtils.getMessageFromDB(txn, "FND", "WF_PRIORITY_MEDIUM", null);
      }

      return formatted_priority;
  }
  /**
   * sets PriorityFormatted
   * @param value - formatted priority of the notification
   */

  public void setPriorityFormatted(String value) {
    setAttributeInternal(PRIORITYFORMATTED, value);

  }
}
