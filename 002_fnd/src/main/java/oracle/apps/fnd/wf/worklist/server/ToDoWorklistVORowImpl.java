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
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    Description: custom row impl to provide logic to handle attributes
// ---------------------------------------------------------------------
public class ToDoWorklistVORowImpl extends OAViewRowImpl
{
    /**
     * This is the default constructor (do not remove)
     */
    public ToDoWorklistVORowImpl()
    {
    }

    /**
     * Gets ToDoWorklistItem attribute value.
     * @param index identifies which attribute to get
     */
    protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception
    {
        // Case indexes must match the attribute order fixed by the constants at the end of the
        // class. MessageType and MessageName are readable through their own getters here.
        switch(index)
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
     * Sets <code>value</code> as attribute value for ToDoWorklistItem.
     * @param index identifies which attribute to set
     * @param value value to set the ToDoWorklistItem
     */
    protected void setAttrInvokeAccessor(
        int index, Object value,
        AttributeDefImpl attrDef) throws Exception
    {
        // MessageType and MessageName have no case here, so writes to them fall to the framework's
        // default handling.
        switch(index)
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
     * Gets the attribute value for the attribute NotificationId.
     * @return the NotificationId
     */
    public oracle.jbo.domain.Number getNotificationId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(NOTIFICATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for attribute NotificationId
     * @param value value to set the NotificationId
     */
    public void setNotificationId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(NOTIFICATIONID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute FromUser
     * @return the FromUser
     */
    public String getFromUser()
    {
        OAApplicationModuleImpl am = (OAApplicationModuleImpl) getApplicationModule();
        OADBTransactionImpl     DBTransaction = (OADBTransactionImpl) am.getDBTransaction();
        String myLang = DBTransaction.getCurrentLanguage();
        String fromDisplay = null;
        String activeLang = getLanguage();
        // The display name loaded by the query is used only when the notification language equals
        // the session language. A null row language never matches.
        if (myLang.equals(activeLang))
        {
            fromDisplay = (String)getAttributeInternal(FROMUSER);
        }
        // A stored name is returned as is. Otherwise the from name is taken from the per-row
        // cache, which denormalize() fills.
        if (fromDisplay != null)
        {
            return fromDisplay;
        }
        // We will use denormalized display if the language does not
        // match.
        if (denormalizedFrom == null) denormalize();
        // Now return the value retrieved by denormalize()
        return denormalizedFrom;
    }

    /**
     * Sets <code>value</code> as attribute value for attribute FromUser
     * @param value value to set the FromUser
     */
    public void setFromUser(String value)
    {
        setAttributeInternal(FROMUSER, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ToUser
     * @return the ToUser
     */
    public String getToUser()
    {
        // Get my current language
        OAApplicationModuleImpl am = (OAApplicationModuleImpl) getApplicationModule();
        OADBTransactionImpl     DBTransaction = (OADBTransactionImpl) am.getDBTransaction();
        String myLang = DBTransaction.getCurrentLanguage();
        String toDisplay = null;

        // Get the notification language
        String activeLang = getLanguage();

        // Same rule as the subject: the query value is trusted only for a row in the session
        // language.
        if (myLang.equals(activeLang))
        {
            toDisplay = (String)getAttributeInternal(TOUSER);
        }
        // When no stored name applies, the to name comes from the per-row cache, filled on first
        // use by denormalize().
        if (toDisplay != null)
        {
            return toDisplay;
        }

        // We need to use the denormalized display value;
        // retrieve it through denormalize() if not done yet
        if (denormalizedTo == null) denormalize();
        // Now return the value retrieved by denormalize()
        return denormalizedTo;
    }

    /**
     * Sets <code>value</code> as attribute value for attribute ToUser
     * @param value value to set the ToUser
     */
    public void setToUser(String value)
    {
        setAttributeInternal(TOUSER, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Subject
     * @return the Subject
     */
    public String getSubject()
    {
        // If the language matches the session language, then retrieve the
        // displayed subject from the view object (see select statement in the VO).
        // If the language does not match, then use the denormalized subject.
        OAApplicationModuleImpl am = (OAApplicationModuleImpl) getApplicationModule();
        OADBTransactionImpl     DBTransaction = (OADBTransactionImpl) am.getDBTransaction();
        String myLang = DBTransaction.getCurrentLanguage();
        String subject = null;
        String activeLang = getLanguage();

        // Only a row in the session language may use the subject loaded by the query.
        if (myLang.equals(activeLang))
        {
            subject = (String)getAttributeInternal(SUBJECT);
        }

        // Beyond this point the subject, to and from display values all come from one
        // denormalize() call, and are cached for the row.
        if (subject != null)
        {
            return subject;
        }

      // need to use the denormalized display value;
      // retrieve it through denormalize() if not done yet
      if (denormalizedSubject == null) denormalize();
        // Now return the value retrieved by denormalize()
        return denormalizedSubject;

    }
    /**
     * Fetches the denormalized subject, to and from display values
     * through WLServerUtils and caches them in this row.
     */
    private void denormalize()
    {
        // The subject field marks the cache as filled, so later calls make no further database
        // round trip. If the utility returns a null subject, the lookup repeats on every call.
        if (denormalizedSubject != null)
        {
            return;
        }

        OAApplicationModuleImpl am = (OAApplicationModuleImpl) getApplicationModule();
        OADBTransactionImpl     DBTransaction = (OADBTransactionImpl) am.getDBTransaction();

        WLServerUtils utils = new WLServerUtils(DBTransaction);
        // Array slots are read as 0 subject, 1 to, 2 from. The notification id must be set before
        // this call.
        String[] displayNames = utils.denormalize(getNotificationId().intValue());

        // All three fields are assigned together, so the to and from values always come from the
        // same call as the subject.
        denormalizedSubject = displayNames[0];
        denormalizedTo = displayNames[1];
        denormalizedFrom = displayNames[2];
    }

    /**
     * Sets <code>value</code> as attribute value for attribute Subject
     * @param value value to set the Subject
     */
    public void setSubject(String value)
    {
        setAttributeInternal(SUBJECT, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Language
     * @return the Language
     */
    public String getLanguage()
    {
        return (String)getAttributeInternal(LANGUAGE);
    }

    /**
     * Sets <code>value</code> as attribute value for attribute Language
     * @param value value to set the Language
     */
    public void setLanguage(String value)
    {
        setAttributeInternal(LANGUAGE, value);
    }

    /**
     * Gets the attribute value for the attribute ToDoWorklistBeginDate
     * It retrieves the date from database in the server time zone
     * and converts it to the client time zone
     * before returning it to the user.
     * @return the ToDoWorklistBeginDate
     */
    public Date getBeginDate()
    {
        // The stored attribute stays in server time. Only the returned value is converted to the
        // client time zone.
        return NtfUtil.server2ClientDateTime((OADBTransaction) getApplicationModule().getTransaction(), (Date)getAttributeInternal(BEGINDATE));

    }

    /**
     * Sets <code>value</code> as attribute value for attribute ToDoWorklistBeginDate.
     * The value of ToDoWorklistBeginDate is assumed to be in client time zone and it is converted
     * to server time zone before setting the attribute
     * @param value value to set the ToDoWorklistBeginDate
     */
    public void setBeginDate(Date value)
    {

        // The incoming client-time value is converted before storing, so the row keeps holding
        // server time like the values loaded by the query.
        value =        NtfUtil.client2ServerDateTime((OADBTransaction) getApplicationModule().getTransaction(), value);
        setAttributeInternal(BEGINDATE, value);

    }


    /**
     * Gets the attribute value for the attribute ToDoWorklistDueDate
     * @return the ToDoWorklistDueDate
     */
    public Date getDueDate()
    {
        // Same conversion as the begin date: the due date is stored in server time and returned in
        // client time.
        return NtfUtil.server2ClientDateTime((OADBTransaction) getApplicationModule().getTransaction(),(Date)getAttributeInternal(DUEDATE));

    }

    /**
     * Sets <code>value</code> as attribute value for attribute DueDate
     * @param value value to set the DueDate
     */
    public void setDueDate(Date value)
    {
        // The client value is converted to server time before it is stored.
        value =        NtfUtil.client2ServerDateTime((OADBTransaction) getApplicationModule().getTransaction(), value);
        setAttributeInternal(DUEDATE, value);
    }


    /**
    * Gets the attribute value for the calculated attribute ToDoWorklistStatus
    * @return the ToDoWorklistStatus
    */
    public String getStatus()
    {
        // Translate the status code to a display message.
        String value = (String)getAttributeInternal(STATUS);

        String msg = null;

        // Get the transaction for getting message from the message dictionary.
        OADBTransactionImpl     mesgTxn = (OADBTransactionImpl) getApplicationModule().getTransaction();

        // Only OPEN, CLOSED and CANCELED are translated. Any other code, including null, yields
        // null, and the literal-first equals keeps null from throwing.
        if ("OPEN".equals(value))
        {
            msg = OAExceptionUtils.getMessageFromDB(
                mesgTxn, "FND", "FNDWF_STATUS_OPEN", null);
        }
        else if ( "CLOSED".equals(value))
        {
            msg = OAExceptionUtils.getMessageFromDB(
                mesgTxn, "FND", "FNDWF_STATUS_CLOSED", null);
        }
        else if ( "CANCELED".equals(value))
        {
            msg = OAExceptionUtils.getMessageFromDB(
                mesgTxn, "FND", "FNDWF_STATUS_CANCELED", null);
        }
        return msg;
    }
    /**
     * Sets <code>value</code> as attribute value for attribute ToDoWorklistStatus
     * @param value value to set the ToDoWorklistStatus
     */
    public void setStatus(String value)
    {
        setAttributeInternal(STATUS, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ToDoWorklistPriority
     * @return the ToDoWorklistPriority
     */
    public oracle.jbo.domain.Number getPriority()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PRIORITY);
    }
    /**
     * Sets <code>value</code> as attribute value for attribute ToDoWorklistPriority
     * @param value value to set the ToDoWorklistPriority
     */
    public void setPriority(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(PRIORITY, value);
    }



    /**
     * Gets the attribute value for the calculated attribute PriorityF
    * @return the PriorityF
    */
    public String getPriorityF()
    {

        OAApplicationModuleImpl am = (OAApplicationModuleImpl) getApplicationModule();
        OADBTransactionImpl     mesgTxn = (OADBTransactionImpl) am.getDBTransaction();

          // If value < 34, use "High" message; if value > 66, use "Low" message; otherwise use "Medium" message.
          int value = getPriority().intValue() * -1; // negate the stored priority value
          String msg = "";
          if ( value < 34 ) {
              msg = OAExceptionHelper.getMessageFromDB(mesgTxn, "FND", "WF_PRIORITY_HIGH", null);
          }
          else if ( value > 66 ) {
              msg = OAExceptionHelper.getMessageFromDB(mesgTxn, "FND", "WF_PRIORITY_LOW", null);
          }
          else {
              msg = OAExceptionHelper.getMessageFromDB(mesgTxn, "FND", "WF_PRIORITY_MEDIUM", null);
          }
       return msg;
  }
  /**
   * Sets <code>value</code> as attribute value for attribute PriorityF
   * @param value value to set the PriorityF
   */
  public void setPriorityF(String value)
  {
    setAttributeInternal(PRIORITYF, value);
  }


  /**
   * Gets the attribute value for the calculated attribute ToDoWorklistRecipientRole
   * @return the ToDoWorklistRecipientRole
   */
  public String getRecipientRole()
  {
    return (String)getAttributeInternal(RECIPIENTROLE);
  }
    /**
   * Sets <code>value</code> as attribute value for attribute ToDoWorklistRecipientRole
   * @param value value to set the ToDoWorklistRecipientRole
   */
  public void setRecipientRole(String value)
  {
    setAttributeInternal(RECIPIENTROLE, value);
  }

  /**
   * Gets the attribute value for the attribute ToDoWorklistEndDate
   * @return the ToDoWorklistEndDate
   */
  public Date getEndDate()
  {
    // The end date is stored in server time and returned converted to the client time zone.
    return NtfUtil.server2ClientDateTime((OADBTransaction) getApplicationModule().getTransaction(), (Date)getAttributeInternal(ENDDATE));
  }
  /**
   * Sets <code>value</code> as attribute value for attribute ToDoWorklistEndDate
   * @param value value to set the ToDoWorklistEndDate
   */
  public void setEndDate(Date value)
  {

    // The client value is converted to server time before it is stored, matching the begin and due
    // dates.
    value =        NtfUtil.client2ServerDateTime((OADBTransaction) getApplicationModule().getTransaction(), value);
    setAttributeInternal(ENDDATE, value);

  }


  /**
   * Gets the attribute value for the calculated attribute ToDoWorklistType
   * @return the ToDoWorklistType
   */
  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }
    /**
   * Sets <code>value</code> as attribute value for attribute ToDoWorklistType
   * @param value value to set the ToDoWorklistType
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ToDoWorklistMoreInfoRole
   * @return the MoreInfoRole
   */
  public String getMoreInfoRole()
  {
    return (String)getAttributeInternal(MOREINFOROLE);
  }
    /**
   * Sets <code>value</code> as attribute value for attribute MoreInfoRole
   * @param value value to set the MoreInfoRole
   */
  public void setMoreInfoRole(String value)
  {
    setAttributeInternal(MOREINFOROLE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute FromRole
   * @return the FromRole
   */
  public String getFromRole()
  {
    return (String)getAttributeInternal(FROMROLE);
  }
    /**
   * Sets <code>value</code> as attribute value for attribute FromRole
   * @param value value to set the FromRole
   */
  public void setFromRole(String value)
  {
    setAttributeInternal(FROMROLE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SelectFlag
   * @return the SelectFlag
   */
  public String getSelectFlag()
  {
    return (String)getAttributeInternal(SELECTFLAG);
  }
    /**
   * Sets <code>value</code> as attribute value for attribute SelectFlag
   * @param value value to set the SelectFlag
   */
  public void setSelectFlag(String value)
  {
    setAttributeInternal(SELECTFLAG, value);
  }

    /**
     * Gets the attribute value for the calculated attribute ReassignRole
     * @return the ReassignRole
     */
    public String getReassignRole()
    {
        return (String)getAttributeInternal(REASSIGNROLE);
    }
        /**
     * Sets <code>value</code> as attribute value for attribute ReassignRole
     * @param value value to set the ReassignRole
     */
    public void setReassignRole(String value)
    {
        setAttributeInternal(REASSIGNROLE, value);
    }


  /**
   * @param index the index identifying the attribute
   * @param value the new value for the attribute
   */
  public void setAttribute(int index, Object value)
  {

    int selectFlag = this.getAttributeIndexOf("SelectFlag");
    int priorityF = this.getAttributeIndexOf("PriorityF");
    // SelectFlag and PriorityF go through populateAttribute rather than the normal set path. Every
    // other index goes to the framework's setAttribute.
    if(index == selectFlag ||
       index == priorityF)
    {
        // populate these attributes directly instead of setting them
        populateAttribute(index, value);
    }
    else
    {
        super.setAttribute(index, value);
    }
  }

    /**
    * Gets the attribute value for the calculated attribute MailStatus
    * @return the MailStatus
    */
    public String getMailStatus()
    {
        return (String)getAttributeInternal(MAILSTATUS);
    }
    /**
    * Sets <code>value</code> as attribute value for attribute MailStatus
    * @param value value to set the MailStatus
    */
    public void setMailStatus(String value)
    {
        setAttributeInternal(MAILSTATUS, value);
    }

    /**
    * Gets the attribute value for the calculated attribute OriginalRecipient
    * @return the OriginalRecipient
    */
    public String getOriginalRecipient()
    {
        return (String)getAttributeInternal(ORIGINALRECIPIENT);
    }
    /**
    * Sets <code>value</code> as attribute value for attribute OriginalRecipient
    * @param value value to set the OriginalRecipient
    */
    public void setOriginalRecipient(String value)
    {
        setAttributeInternal(ORIGINALRECIPIENT, value);
    }

    /**
    * Gets the attribute value for the calculated attribute MessageType
    * @return the MessageType
    */
    public String getMessageType()
    {
        return (String)getAttributeInternal(MESSAGETYPE);
    }
    /**
    * Sets <code>value</code> as attribute value for attribute MessageType
    * @param value value to set the MessageType
    */
    public void setMessageType(String value)
    {
        setAttributeInternal(MESSAGETYPE, value);
    }

    /**
    * Gets the attribute value for the calculated attribute MessageName
    * @return the MessageName
    */
    public String getMessageName()
    {
        return (String)getAttributeInternal(MESSAGENAME);
    }
    /**
    * Sets <code>value</code> as attribute value for attribute MessageName
    * @param value value to set the MessageName
    */
    public void setMessageName(String value)
    {
        setAttributeInternal(MESSAGENAME, value);
    }

    /**
     * Attribute indexes.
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

    public static final String RCS_ID="$Header: ToDoWorklistVORowImpl.java 120.2 2010/12/22 10:00:40 devuser3 ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");
    /**
     * Per-row cache filled only by denormalize(). Nothing in this class clears it, so a row keeps
     * its first fetched values for its lifetime.
     */
    private String denormalizedSubject = null;
    private String denormalizedFrom = null;
    private String denormalizedTo = null;
}
