package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionHelper;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.utilities.server.WLServerUtils;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for the open worklist. When the stored From, To or Subject is missing or in another
 * language, it falls back to values from WLServerUtils.denormalize. Date attributes are kept in
 * server time and returned in client time. Priority is held negated.
 */
public class OpenWorklistVORowImpl extends OAViewRowImpl
{

protected static final int NOTIFICATIONID = 0;
protected static final int FROMUSER = 1;
protected static final int TOUSER = 2;
protected static final int SUBJECT = 3;
protected static final int LANGUAGE = 4;
protected static final int BEGINDATE = 5;
protected static final int DUEDATE = 6;
protected static final int STATUS = 7;
protected static final int PRIORITY = 8;
protected static final int PRIORITYF = 9;
protected static final int RECIPIENTROLE = 10;
protected static final int ENDDATE = 11;
protected static final int TYPE = 12;
protected static final int MOREINFOROLE = 13;
protected static final int FROMROLE = 14;
protected static final int SELECTFLAG = 15;
protected static final int REASSIGNROLE = 16;
protected static final int MESSAGETYPE = 17;
protected static final int MESSAGENAME = 18;
protected static final int MAILSTATUS = 19;
protected static final int ORIGINALRECIPIENT = 20;

/**
 * These cache the denormalize result for this row instance. All three are filled together. A
 * non-null denormalizedSubject means the work is done, so a null subject from the database causes
 * the call to be repeated on the next access.
 */
private String denormalizedSubject = null;
private String denormalizedFrom = null;
private String denormalizedTo = null;

  public static final String RCS_ID="$Header: OpenWorklistVORowImpl.java 120.1 2010/12/22 09:35:49 kwhite ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**This is the default constructor
   */
  public OpenWorklistVORowImpl()
  {
  }


    /**Gets the attribute value for the calculated attribute NotificationId
     */
   public Number getNotificationId()
    {
        return (Number) getAttributeInternal(NOTIFICATIONID);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute NotificationId
     */
     public void setNotificationId(Number value)
    {
        setAttributeInternal(NOTIFICATIONID, value);
    }

    /**Gets the attribute value for the calculated attribute FromUser
     */
    public String getFromUser()
    {
       OAApplicationModuleImpl am = (OAApplicationModuleImpl)getApplicationModule();
       OADBTransactionImpl dbTrx = (OADBTransactionImpl)am.getDBTransaction();
       String lang = dbTrx.getCurrentLanguage();
       String user = null;
       // As in getSubject, the stored value counts only when the row's language equals the
       // session's current language.
       if (lang.equals(getLanguage()))
         user = (String) getAttributeInternal(FROMUSER);

       if (user != null)
         return user;

       //denormalize() fills denormalizedFrom
       if( denormalizedFrom == null )
	 denormalize();

       // May be null if denormalization produced no sender.
       return denormalizedFrom;
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute FromUser
     */
    public void setFromUser(String value)
    {
            setAttributeInternal(FROMUSER, value);
    }

    /**Gets the attribute value for the calculated attribute ToUser
     */
    public String getToUser()
    {
       OAApplicationModuleImpl am = (OAApplicationModuleImpl)getApplicationModule();
       OADBTransactionImpl dbTrx = (OADBTransactionImpl)am.getDBTransaction();
       String lang = dbTrx.getCurrentLanguage();

       String user = null;
       if (lang.equals(getLanguage()))
         user = (String) getAttributeInternal(TOUSER);

       if( user != null ) return user;

       //This call sets the denormalization values for From, To
       //and Subject
       if( denormalizedTo == null )
	 denormalize();
       return denormalizedTo;
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute ToUser
     */
    public void setToUser(String value)
    {
            setAttributeInternal(TOUSER, value);
    }

    /**Gets the attribute value for the calculated attribute Subject
     */
    public String getSubject() {
       OAApplicationModuleImpl am =
            (OAApplicationModuleImpl)getApplicationModule();
       OADBTransactionImpl dbTrx = (OADBTransactionImpl)am.getDBTransaction();
       String lang = dbTrx.getCurrentLanguage();

       String subj = null;
       if (lang.equals(getLanguage()))
         subj = (String) getAttributeInternal(SUBJECT);

       if (subj != null) {
         return subj;
       }

       //This can fire the denormalize call, if necessary.
        if( denormalizedSubject == null )
	  denormalize();

       return denormalizedSubject;
    }

    /**
     * The result array is ordered subject, to, from. This order must match what
     * WLServerUtils.denormalize returns.
     */
    private void denormalize() {
	if( denormalizedSubject != null ) return;

        OAApplicationModuleImpl am = (OAApplicationModuleImpl)getApplicationModule();
        OADBTransactionImpl dbTrx = (OADBTransactionImpl)am.getDBTransaction();

        WLServerUtils utils = new WLServerUtils( dbTrx );
	// NotificationId must be non-null here.
	String str[] = utils.denormalize( getNotificationId().intValue() );
	denormalizedSubject = str[0];
	denormalizedTo      = str[1];
	denormalizedFrom    = str[2];	
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Subject
     */
    public void setSubject(String value)
    {
            setAttributeInternal(SUBJECT, value);
    }

    /**Gets the attribute value for the calculated attribute Language
     */
    public String getLanguage() {
       return (String) getAttributeInternal(LANGUAGE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Language
     */
    public void setLanguage(String value) {
       setAttributeInternal(LANGUAGE, value);
    }

    /**Gets the attribute value for the calculated attribute BeginDate
     */
    public Date getBeginDate() {
       // The attribute holds server time. The getter converts to client time and the setter
       // converts back, so passing a getter's value to a setter keeps the stored value unchanged.
       // A value taken straight from getAttributeInternal is already in server time and must not
       // go through the setter.
       return ((NtfUtil.server2ClientDateTime((OADBTransaction)  
	  getApplicationModule().getTransaction(), 
	  (Date) getAttributeInternal(BEGINDATE) )));
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute BeginDate
     */
    public void setBeginDate(Date value)
    {
            setAttributeInternal(BEGINDATE, NtfUtil.client2ServerDateTime(
             (OADBTransaction)getApplicationModule().getTransaction(), value));
    }

    /**Gets the attribute value for the calculated attribute DueDate
     */
    public Date getDueDate()
    {
       return (NtfUtil.server2ClientDateTime((OADBTransaction)
	  getApplicationModule().getTransaction(), 
	  (Date) getAttributeInternal(DUEDATE) ));
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute DueDate
     */
    public void setDueDate(Date value)
    {
            setAttributeInternal(DUEDATE, NtfUtil.client2ServerDateTime(
             (OADBTransaction)getApplicationModule().getTransaction(), value));
    }

    /**Gets the attribute value for the calculated attribute Status
     */
    public String getStatus() {
       // Only the exact codes OPEN, CLOSED and CANCELED map to message text; anything else,
       // including null, returns null.
       String stat = (String) getAttributeInternal(STATUS);
	String statusF = null;
        OADBTransactionImpl txn = (OADBTransactionImpl)
	  getApplicationModule().getTransaction();
	if( "OPEN".equals( stat ))
	  statusF = OAExceptionUtils.getMessageFromDB(txn, "FND",
	    "FNDWF_STATUS_OPEN", null );
        else if( "CLOSED".equals( stat ))
          statusF = OAExceptionUtils.getMessageFromDB(txn, "FND",
	    "FNDWF_STATUS_CLOSED", null );
	else if( "CANCELED".equals( stat ))
	  statusF = OAExceptionUtils.getMessageFromDB(txn, "FND",
	    "FNDWF_STATUS_CANCELED", null );
	return statusF;
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Status
     */
    public void setStatus(String value) {
       setAttributeInternal(STATUS, value);
    }

    /**Gets the attribute value for the calculated attribute Priority
     */
    public Number getPriority() {
       return (Number) getAttributeInternal(PRIORITY);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Priority
     */
    public void setPriority(Number value) {
       setAttributeInternal(PRIORITY, value);
    }

    /**Gets the attribute value for the calculated attribute PriorityF
     */
    public String getPriorityF() {
       String priorityF = "";
       OAApplicationModuleImpl am =
            (OAApplicationModuleImpl)getApplicationModule();
       OADBTransactionImpl dbTrx =
            (OADBTransactionImpl)am.getDBTransaction();
	  // the priority attribute holds the negated priority
	  int priority = getPriority().intValue() * -1;

	 // After negation the bands match the expanded row: below 34 is high, above 66 is low,
	 // otherwise medium. For example, a stored -20 gives 20 and WF_PRIORITY_HIGH, -50 gives
	 // medium, and -80 gives low. A positive stored value becomes negative and always lands in
	 // high. Priority must be non-null.
	 if (priority < 34) {
                priorityF = OAExceptionHelper.getMessageFromDB(
                        dbTrx,
                        "FND",
                        "WF_PRIORITY_HIGH",
                        null);
        } else if (priority > 66) {
                priorityF = OAExceptionHelper.getMessageFromDB(
                        dbTrx,
                        "FND",
                        "WF_PRIORITY_LOW",
                        null);
        } else {
              priorityF = OAExceptionHelper.getMessageFromDB(
             dbTrx,
                "FND",
            "WF_PRIORITY_MEDIUM",
            null);
        }
       return priorityF;
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute PriorityF
     */
    public void setPriorityF(String value) {
       setAttributeInternal(PRIORITYF, value);
    }

    /**Gets the attribute value for the calculated attribute RecipientRole
     */
    public String getRecipientRole() {
       return (String) getAttributeInternal(RECIPIENTROLE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute RecipientRole
     */
    public void setRecipientRole(String value) {
       setAttributeInternal(RECIPIENTROLE, value);
    }

    /**Gets the attribute value for the calculated attribute EndDate
     */
    public Date getEndDate() {
       return (NtfUtil.server2ClientDateTime((OADBTransaction)
	  getApplicationModule().getTransaction(),
         (Date) getAttributeInternal(ENDDATE)));
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute EndDate
     */
    public void setEndDate(Date value) {
       setAttributeInternal(ENDDATE, NtfUtil.client2ServerDateTime(
             (OADBTransaction)getApplicationModule().getTransaction(), value));
    }

    /**Gets the attribute value for the calculated attribute Type
     */
    public String getType() {
       return (String) getAttributeInternal(TYPE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Type
     */
    public void setType(String value) {
       setAttributeInternal(TYPE, value);
    }

    /**Gets the attribute value for the calculated attribute MoreInfoRole
     */
    public String getMoreInfoRole() {
       return (String) getAttributeInternal(MOREINFOROLE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute MoreInfoRole
     */
    public void setMoreInfoRole(String value) {
       setAttributeInternal(MOREINFOROLE, value);
    }
    /**Gets the attribute value for the calculated attribute FromRole
     */
    public String getFromRole() {
       return (String) getAttributeInternal(FROMROLE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute FromRole
     */
    public void setFromRole(String value) {
       setAttributeInternal(FROMROLE, value);
    }

    /**Gets the attribute value for the calculated attribute SelectFlag
     */
    public String getSelectFlag() {
      return (String) getAttributeInternal(SELECTFLAG);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute SelectFlag
     */
    public void setSelectFlag(String value) {
      setAttributeInternal(SELECTFLAG, value);
    }
  /**Gets the attribute value for the calculated attribute ReassignRole
     ** @return the ReassignRole
     */
    public String getReassignRole() {
      return (String) getAttributeInternal(REASSIGNROLE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute ReassignRole
     */
    public void setReassignRole(String value) {
      setAttributeInternal(REASSIGNROLE, value);
    }

  /**
   * getAttrInvokeAccessor: invokes the getter for the given attribute index.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // From, To and Subject go through their fallback getters, and the dates are converted to
    // client time. MessageType and MessageName have read cases only. Writes to those two indices
    // fall through to the superclass.
    switch (index)
    {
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
      case PRIORITYF:
        return getPriorityF();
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
      case SELECTFLAG:
        return getSelectFlag();
      case REASSIGNROLE:
        return getReassignRole();
      case MESSAGETYPE:
        return getMessageType();
      case MESSAGENAME:
        return getMessageName();
      case MAILSTATUS:
        return getMailStatus();
      case ORIGINALRECIPIENT:
        return getOriginalRecipient() ;
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: invokes the setter for the given attribute index.
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Date writes arrive in client time and are converted to server time by the setters.
    switch (index)
    {
      case NOTIFICATIONID:
        setNotificationId((Number) value);
        return;
      case FROMUSER:
        setFromUser((String) value);
        return;
      case TOUSER:
        setToUser((String) value);
        return;
      case SUBJECT:
        setSubject((String) value);
        return;
      case LANGUAGE:
        setLanguage((String) value);
        return;
      case BEGINDATE:
        setBeginDate((Date) value);
        return;
      case DUEDATE:
        setDueDate((Date) value);
        return;
      case STATUS:
        setStatus((String) value);
        return;
      case PRIORITY:
        setPriority((Number) value);
        return;
      case PRIORITYF:
        setPriorityF((String) value);
        return;
      case RECIPIENTROLE:
        setRecipientRole((String) value);
        return;
      case ENDDATE:
        setEndDate((Date) value);
        return;
      case TYPE:
        setType((String) value);
        return;
      case MOREINFOROLE:
        setMoreInfoRole((String) value);
        return;
      case FROMROLE:
        setFromRole((String) value);
        return;
      case SELECTFLAG:
        setSelectFlag((String) value);
        return;
      case REASSIGNROLE:
        setReassignRole((String) value);
        return;
      case MAILSTATUS:
        setMailStatus((String) value);
        return;
      case ORIGINALRECIPIENT:
        setOriginalRecipient((String) value) ;
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * setAttribute: Initializes the given element with the given value. 
   *               SelectFlag and PriorityF are populated directly;
   *               all other attributes go through super.setAttribute().
   */
  public void setAttribute(int attrIndex, Object value)
  {
    // SelectFlag and PriorityF bypass super.setAttribute through populateAttribute, as in the
    // expanded row. All other attributes keep the normal path.
    int idx = getAttributeIndexOf("SelectFlag");
    int idx1 = getAttributeIndexOf("PriorityF");
    if (attrIndex == idx || attrIndex == idx1)
     populateAttribute(attrIndex,value);
    else
     super.setAttribute(attrIndex,value);        
  }
    /**Gets the attribute value for the calculated attribute MailStatus
     */
    public String getMailStatus() {
      return (String) getAttributeInternal(MAILSTATUS);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute MailStatus
     */
    public void setMailStatus(String value) {
      setAttributeInternal(MAILSTATUS, value);
    }

    /** Gets the attribute value for the calculated attribute OriginalRecipient
     */
    public String getOriginalRecipient() {
      return (String) getAttributeInternal(ORIGINALRECIPIENT);
    }

    /** Sets <code>value</code> as the attribute value for the calculated attribute OriginalRecipient
     */
    public void setOriginalRecipient(String value) {
      setAttributeInternal(ORIGINALRECIPIENT, value);
    }

    /**Gets the attribute value for the calculated attribute MessageType
     */
    public String getMessageType() {
      return (String) getAttributeInternal(MESSAGETYPE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute MessageType
     */
    public void setMessageType(String value) {
      setAttributeInternal(MESSAGETYPE, value);
    }

    /**Gets the attribute value for the calculated attribute MessageName
     */
    public String getMessageName() {
      return (String) getAttributeInternal(MESSAGENAME);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute MessageName
     */
    public void setMessageName(String value) {
      setAttributeInternal(MESSAGENAME, value);
    }
}
