/*
 * Backs one row of a notification worklist. Most attributes are read and written directly by
 * index, but some are worked out when read. Subject, sender and recipient come from the stored
 * columns only when the row's Language matches the session language. Otherwise one database call
 * through WLServerUtils fills three per-row cache fields that those three getters share. Dates are
 * converted between server and client time on every get and set, and status and priority are
 * turned into translated FND messages. setAttribute sends the two display attributes SelectFlag
 * and PriorityF to populateAttribute.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionHelper;
import oracle.apps.fnd.wf.utilities.server.WLServerUtils;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * This Row Implementation class implements Row Level Business Logic
 */

public class FYIWorklistVORowImpl extends oracle.apps.fnd.framework.server.OAViewRowImpl
{
    /**
     * These positions must match the attribute order of the view definition, because
     * getAttributeInternal, setAttributeInternal and both accessor switches find attributes only
     * by index.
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
     * Per-row cache filled in one step by denormalize() with subject, recipient and sender text.
     * It starts null, is only assigned inside denormalize(), and is never reset, so a later change
     * to the row's stored values does not refresh it.
     */
    private String denormalizedSubject = null;
    private String denormalizedFrom = null;
    private String denormalizedTo = null;

    public static final String RCS_ID="$Header: FYIWorklistVORowImpl.java 120.1 2010/12/22 09:31:05 userthree ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");
    /**
   * This is the default constructor (do not remove)
   */
    public FYIWorklistVORowImpl()
    {
    }

    /**
     *  getAttrInvokeAccessor: generated method. Do not modify.
     */

   protected Object getAttrInvokeAccessor(int index,


                                          AttributeDefImpl attrDef)


      throws Exception

  {

    // Sends framework reads through the typed getters. SUBJECT, FROMUSER, TOUSER, STATUS,
    // PRIORITYF and the three dates therefore return their derived values, not the raw stored
    // ones. Any index not listed here goes to the superclass.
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

        return getOriginalRecipient();

      default:

        return super.getAttrInvokeAccessor(index, attrDef);

      }

  }

    /**
    * setAttrInvokeAccessor: generated method. Do not modify.
    */

   protected void setAttrInvokeAccessor(int index,


                                        Object value,


                                        AttributeDefImpl attrDef)


      throws Exception

  {

    // Sends framework writes to the typed setters. Each cast assumes the value has the attribute's
    // declared type, and a value of another type fails with ClassCastException.
    switch (index)

      {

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

      case PRIORITYF:

        setPriorityF((String)value);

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

      case SELECTFLAG:

        setSelectFlag((String)value);

        return;

      case REASSIGNROLE:

        setReassignRole((String)value);

        return;

      // MESSAGETYPE and MESSAGENAME have no case in this switch, so writes to those two indices go
      // to the superclass and not to setMessageType or setMessageName.
      case MAILSTATUS:

        setMailStatus((String)value);

        return;

      case ORIGINALRECIPIENT:

        setOriginalRecipient((String)value);

        return;

      default:

        super.setAttrInvokeAccessor(index, value, attrDef);

        return;

      }

  }

    /**
     * getNotificationId: Notification Id. method.
     * returns the Notification Id.
     */
    public oracle.jbo.domain.Number getNotificationId() {
        // This number is the key that denormalize() sends to the database, so it must be set
        // before any text getter falls back to the cache.
        return (oracle.jbo.domain.Number)getAttributeInternal(NOTIFICATIONID);
    }

    /**
     * setNotificationId: Notification Id. method.
     * sets the Notification Id.
     */
    public void setNotificationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(NOTIFICATIONID, value);
    }
    /**
     * getFromUser: Gets derived attribute value for FromUser, using the alias name FromUser.
     * CAUTION: performs lookups, so consider the implications before using.
     */
    public String getFromUser() {
        // The stored sender counts only when the row is in the session language. Example: session
        // "US" and row "F" means the stored value is skipped, denormalize() runs once, and
        // denormalizedFrom is returned. Later calls on the same row then return that cached value.
        OADBTransactionImpl trans = (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();
        String dbLang = trans.getCurrentLanguage();
        String from = null;

        // equals is called on the session language, so a null row Language is treated as a
        // mismatch and the cache path is taken.
        if(dbLang.equals(getLanguage()))
        {
            from = (String) getAttributeInternal(FROMUSER);
        }
        if (from != null)
           return from;
        else
        {
          // denormalize() fills denormalizedFrom while it is empty.
          if (denormalizedFrom == null) {
              denormalize();
          }
          return denormalizedFrom;
        }
    }

    /**
     * Sets <code>value</code> as the attribute value for FromUser using the alias name FromUser.
     */
    public void setFromUser(String value) {
        setAttributeInternal(FROMUSER, value);
    }

    /**
     * getToUser: Gets derived attribute value for ToUser, using the alias name ToUser.
     * CAUTION: performs lookups, so consider the implications before using.
     */
    public String getToUser() {
        // Same language test and cache fallback as getFromUser, returning denormalizedTo instead.
        OADBTransactionImpl trans = (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();
        String dbLang = trans.getCurrentLanguage();
        String to = null;

        if(dbLang.equals(getLanguage()))
        {
            to= (String) getAttributeInternal(TOUSER);
        }
        if (to != null)
        {
            return to;
        }
        else
        {
            // If the subject is already cached but the recipient came back null, denormalize()
            // returns at once and this getter returns null.
            if (denormalizedTo == null) {
                denormalize();
            }
            return denormalizedTo;
        }
    }

    /**
     * Sets <code>value</code> as the attribute value for ToUser using the alias name ToUser.
     */
    public void setToUser(String value) {
        setAttributeInternal(TOUSER, value);
    }

    /**
     * Gets derived attribute value for Subject, using the alias name Subject. CAUTION: performs
     * lookups, so consider the implications before using.
     */
    public String getSubject() {
        // Same pattern as the sender and recipient getters. A stored subject is used only when it
        // is non-null and in the session language.
        OADBTransactionImpl trans = (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();
        String dbLang = trans.getCurrentLanguage();
        String subject = null;

        if(dbLang.equals(getLanguage()))
        {
            subject = (String) getAttributeInternal(SUBJECT);
        }

        // An empty stored subject is not null, so it is returned as it is and does not trigger
        // denormalization.
        if(subject != null)
        {
            return subject;
        }
        else
        {
            if (denormalizedSubject == null) {
            denormalize();
            }
            return denormalizedSubject;
        }
    }
    /**
     * Fills all three caches from one WLServerUtils.denormalize call on the row's transaction. The
     * returned array is read as subject at 0, recipient at 1 and sender at 2, so that order must
     * match what the utility returns.
     */
    private void denormalize()
    {
        // denormalizedSubject serves as the done-marker for all three caches, so the database is
        // queried at most once per row while the subject stays non-null.
        if (denormalizedSubject != null) return;
      OADBTransactionImpl trans = (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();
      WLServerUtils utils = new WLServerUtils(trans);
      // Needs a non-null NotificationId, whose int value identifies the notification for the
      // lookup.
      String [] names = utils.denormalize(getNotificationId().intValue());
      denormalizedSubject = names[0];

      denormalizedTo = names[1];
      denormalizedFrom = names[2];
    }
    /**
     * Sets <code>value</code> as the attribute value for Subject using the alias name Subject.
     */
    public void setSubject(String value) {
        setAttributeInternal(SUBJECT, value);
    }

    /**
     * getLanguage: Language.  method.
     * returns the Language.
     */
    public String getLanguage() {
        // getSubject, getFromUser and getToUser compare this value with the session language to
        // decide whether the stored texts can be shown.
        return (String)getAttributeInternal(LANGUAGE);
    }

    /**
     * setLanguage: Language.  method.
     * sets the Language.
     */
    public void setLanguage(String value) {
        setAttributeInternal(LANGUAGE, value);
    }

    /**
     * getBeginDate: Begin Date.
     */
    public Date getBeginDate() {
        // The attribute holds server time and every read converts it to client time. setBeginDate
        // does the reverse, so a value set and then read comes back in the caller's time zone.
        OADBTransaction txn = (OADBTransaction)getApplicationModule().getTransaction();
        return NtfUtil.server2ClientDateTime(txn, (Date)getAttributeInternal(BEGINDATE));
    }

    /**
     * setBeginDate: Begin Date.
     */
    public void setBeginDate(Date value) {
        OADBTransaction txn = (OADBTransaction)getApplicationModule().getTransaction();
        // Conversion happens before storing, so code that reads the raw index sees server time,
        // not the value the caller passed in.
        setAttributeInternal(BEGINDATE, NtfUtil.client2ServerDateTime(txn, value));
    }

    /**
     * getDueDate: Due Date.
     */
    public Date getDueDate() {
        OADBTransaction txn = (OADBTransaction)getApplicationModule().getTransaction();
        // Converted the same way as BeginDate.
        return NtfUtil.server2ClientDateTime(txn, (Date)getAttributeInternal(DUEDATE));
    }

    /**
     * setDueDate: Due Date.
     */
    public void setDueDate(Date value) {
        OADBTransaction txn = (OADBTransaction)getApplicationModule().getTransaction();
        // Converted back to server time before storing, as for BeginDate.
        setAttributeInternal(DUEDATE, NtfUtil.client2ServerDateTime(txn, value));
    }

    /**
     * getStatus: Status. method.
     * returns the Status.
     */
    public String getStatus() {

        // Only OPEN, CLOSED and CANCELED are mapped to translated messages. Any other stored code,
        // including null, gives null and not the raw code.
        String statusname = (String)getAttributeInternal(STATUS);
        String strstatusname = null;


        oracle.apps.fnd.framework.server.OADBTransactionImpl trans = (oracle.apps.fnd.framework.server.OADBTransactionImpl)getApplicationModule().getTransaction();
       // The literal comes first in each equals call, so a null status simply fails every test.
       if ("OPEN".equals(statusname))
        {

        strstatusname = oracle.apps.fnd.framework.server.OAExceptionUtils.getMessageFromDB(trans,
                                                                                           "FND",
                                                                                           "FNDWF_STATUS_OPEN",
                                                                                           null);

       }else if("CLOSED".equals(statusname))
        {
        strstatusname = oracle.apps.fnd.framework.server.OAExceptionUtils.getMessageFromDB(trans,
                                                                                           "FND",
                                                                                           "FNDWF_STATUS_CLOSED",
                                                                                           null);

       }else if("CANCELED".equals(statusname))
        {
        strstatusname = oracle.apps.fnd.framework.server.OAExceptionUtils.getMessageFromDB(trans,
                                                                                           "FND",
                                                                                           "FNDWF_STATUS_CANCELED",
                                                                                           null);
       }

        return strstatusname;

    }

    /**
     * setStatus: Status. method.
     * sets the Status.
     */
    public void setStatus(String value) {
        setAttributeInternal(STATUS, value);
    }
    /**
     * getPriority: Priority. method.
     * returns the Priority.
     */
   public oracle.jbo.domain.Number getPriority() {
        // The raw stored number. getPriorityF flips its sign before choosing a label, so display
        // code should use that getter and not this value.
        return (oracle.jbo.domain.Number)getAttributeInternal(PRIORITY);
    }

    /**
     * setPriority: Priority. method.
     * sets the Priority.
     */
    public void setPriority(oracle.jbo.domain.Number value) {
        setAttributeInternal(PRIORITY, value);
    }
    /**
     * getPriorityF: Priority name. method.
     * returns the translated name of the Priority.
     */
    public String getPriorityF()
    {
      OADBTransactionImpl trans = (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();
      //FYI priorities are stored negated; convert them back into a positive number
      //for display purposes.
      int priority = getPriority().intValue() * (-1);
      // Starts empty, but every branch below replaces it with the looked-up message.
      String priorityname = "";

      // Limits after the sign flip: below 34 is high, above 66 is low, and 34 to 66 inclusive is
      // medium. Example: stored -20 becomes 20, high; -50 becomes 50, medium; -80 becomes 80, low.
      // A positive stored value turns negative and so always reads as high.
      if(priority < 34)
      {
          priorityname = OAExceptionHelper.getMessageFromDB(trans,
                                         "FND",
                                         "WF_PRIORITY_HIGH",
                                         null);
      }
      else if(priority > 66)
      {
          priorityname = OAExceptionHelper.getMessageFromDB(trans,
                                         "FND",
                                         "WF_PRIORITY_LOW",
                                         null);
      }
      else
      {
          priorityname = OAExceptionHelper.getMessageFromDB(trans,
                                         "FND",
                                         "WF_PRIORITY_MEDIUM",
                                         null);
      }

      return priorityname;
    }

    /**
     * setPriorityF: Priority name. method.
     * sets the Priority name.
     */
    public void setPriorityF(String value) {
        // The stored value is never read back by getPriorityF, which always recomputes the label
        // from Priority.
        setAttributeInternal(PRIORITYF,value);
    }
    /**
     * getRecipientRole: Recipient Role. method.
     * returns the Recipient Role.
     */
    public String getRecipientRole() {
        // RecipientRole, Type, MoreInfoRole and FromRole return stored values unchanged, with no
        // language check or lookup.
        return (String)getAttributeInternal(RECIPIENTROLE);
    }

    /**
     * setRecipientRole: Recipient Role. method.
     * sets the Recipient Role.
     */
    public void setRecipientRole(String value) {
        setAttributeInternal(RECIPIENTROLE, value);
    }

    /**
     * getEndDate: End Date.
     */
    public Date getEndDate() {
        OADBTransaction txn = (OADBTransaction)getApplicationModule().getTransaction();
        return NtfUtil.server2ClientDateTime(txn, (Date)getAttributeInternal(ENDDATE));
    }

    /**
     * setEndDate: EndDate.
     */
    public void setEndDate(Date value) {
        OADBTransaction txn = (OADBTransaction)getApplicationModule().getTransaction();
        setAttributeInternal(ENDDATE, NtfUtil.client2ServerDateTime(txn, value));
    }

    /**
     * getType: Type.
     */
    public String getType() {
        return (String)getAttributeInternal(TYPE);
    }

    /**
     * setType: Type.
     */
    public void setType(String value) {
        setAttributeInternal(TYPE, value);
    }

    /**
     * getMoreInfoRole: More Info Role.
     */
    public String getMoreInfoRole() {
        return (String)getAttributeInternal(MOREINFOROLE);
    }

    /**
     * setMoreInfoRole: More Info Role.
     */
    public void setMoreInfoRole(String value) {
        setAttributeInternal(MOREINFOROLE, value);
    }

    /**
     * getFromRole: From Role.
     */
    public String getFromRole() {
        return (String)getAttributeInternal(FROMROLE);
    }

    /**
     * setFromRole: From Role.
     */
    public void setFromRole(String value) {
        setAttributeInternal(FROMROLE, value);
    }
    /**
     * getSelectFlag: Select
     */
    public String getSelectFlag()
    {
      return (String)getAttributeInternal(SELECTFLAG);
    }
    /**
     * Plain store of the selection flag. setAttribute does not come through here for this
     * attribute but uses populateAttribute.
     */
    public void setSelectFlag(String value)
    {
      setAttributeInternal(SELECTFLAG,value);
    }

    /**
     * getReassignRole: Reassign Role
     */
     public String getReassignRole()
     {
      return (String)getAttributeInternal(REASSIGNROLE);
     }
     public void setReassignRole(String value)
     {
      setAttributeInternal(REASSIGNROLE,value);
     }

    /**
     * Override setAttribute to take care of the dummy attributes
     */
    public void setAttribute(int index, Object value)
    {
      // The indices are looked up by name on each call, so this check follows the view definition
      // and not the constants above.
      int selectFlagInx = getAttributeIndexOf("SelectFlag");
      int priorityFInx  = getAttributeIndexOf("PriorityF");

      // SelectFlag and PriorityF are stored with populateAttribute and do not go through
      // super.setAttribute. Every other index takes the normal path.
      if(index == selectFlagInx || index ==  priorityFInx)  {
      populateAttribute(index,value);
      }
      else
      super.setAttribute(index,value);
	}
        /**
         * getMailStatus: Mail Status.
         */
	public String getMailStatus()
	{
      // MailStatus and OriginalRecipient are plain pass-throughs with no language check, date
      // conversion or message lookup.
      return (String)getAttributeInternal(MAILSTATUS);
	}
	public void setMailStatus(String value)
	{
      setAttributeInternal(MAILSTATUS,value);
	}
        /**
         * getOriginalRecipient: Original Recipient.
         */
	public String getOriginalRecipient()
	{
      return (String)getAttributeInternal(ORIGINALRECIPIENT);
	}
	public void setOriginalRecipient(String value)
	{
      setAttributeInternal(ORIGINALRECIPIENT,value);
	}
        /**
         * getMessageType: Message Type of the notification
         */
	public String getMessageType()
	{
      // Read through the accessor switch, though a framework write to this index does not reach
      // setMessageType.
      return (String)getAttributeInternal(MESSAGETYPE);
	}
	public void setMessageType(String value)
	{
      setAttributeInternal(MESSAGETYPE,value);
	}
        /**
         * getMessageName: Message Name of the notification
         */
	public String getMessageName()
	{
      return (String)getAttributeInternal(MESSAGENAME);
	}
	public void setMessageName(String value)
	{
      setAttributeInternal(MESSAGENAME,value);
	}
}
