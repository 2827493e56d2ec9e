package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionHelper;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.utilities.server.WLServerUtils;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Worklist search row. Subject, FromUser and ToUser use their stored columns only when the row's
 * language matches the session language. Otherwise the values come from WLServerUtils and are
 * cached on this row.
 */
public class SearchWorklistVORowImpl extends OAViewRowImpl 
{
  /**
   * These indexes are the attribute positions the two accessor switches dispatch on. They must
   * stay in the same order as the attributes of the view definition.
   */
  protected static final int SELECTFLAG = 0;
  protected static final int NOTIFICATIONID = 1;
  protected static final int PRIORITY = 2;
  protected static final int SUBJECT = 3;
  protected static final int LANGUAGE = 4;
  protected static final int BEGINDATE = 5;
  protected static final int DUEDATE = 6;
  protected static final int PRIORITYF = 7;
  protected static final int STATUS = 8;
  protected static final int FROMUSER = 9;
  protected static final int MOREINFOROLE = 10;
  protected static final int FROMROLE = 11;
  protected static final int RECIPIENTROLE = 12;
  protected static final int TOUSER = 13;
  protected static final int ENDDATE = 14;
  protected static final int MESSAGETYPE = 15;
  protected static final int MESSAGENAME = 16;
  protected static final int MAILSTATUS = 17;
  protected static final int ORIGINALRECIPIENT = 18;
  protected static final int TYPE = 19;
  protected static final int REASSIGNROLE = 20;


  /**
   * 
   * This is the default constructor.
   */
  public SearchWorklistVORowImpl()
  {
  }


  /**
   * getNotificationId()
   * @return Gets the attribute value for NotificationId
   */
  public oracle.jbo.domain.Number getNotificationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(NOTIFICATIONID);
  }

  /**
   * setNotificationId(oracle.jbo.domain.Number value)
   * @param value value to set the NotificationId
   */
  public void setNotificationId(oracle.jbo.domain.Number value)
  {
        setAttributeInternal(NOTIFICATIONID, value);
  }

  /**
   * getPriority()
   * @return Gets the attribute value for Priority
   */
  public oracle.jbo.domain.Number getPriority()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PRIORITY);
  }

  /**
   * setPriority(oracle.jbo.domain.Number value)
   * @param value value to set the Priority
   */
  public void setPriority(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PRIORITY, value);
  }

  /**
   * getSubject()
   * @return Gets the attribute value for Subject
   */
  public String getSubject()
  {
    OAApplicationModuleImpl oaam = (OAApplicationModuleImpl)this.getApplicationModule();
    OADBTransactionImpl oadbt = (OADBTransactionImpl)oaam.getDBTransaction();
    String userLang = oadbt.getCurrentLanguage();
    String tempSub = null;
        // The stored subject is used only when the row's language equals the session language. A
        // null row language never matches, so it always takes the lookup path.
        if (userLang.equals(this.getLanguage())){
            tempSub = (String)getAttributeInternal(SUBJECT);
    } 
    
    if (tempSub != null){
        return tempSub;
    }
    
    // The lookup runs at most once per row while it returns a subject. If it returns a null
    // subject, every later call repeats it.
    if (this.denormalizedSubject == null)
    {
          denormalize();
    }
    
    return this.denormalizedSubject;
  }
  /**
   * denormalize()
   * Loads the subject, recipient and sender of the notification
   * through WLServerUtils.
   */ 
  private void denormalize() 
  {
      // The guard tests only the subject. Once a subject is cached, To and From are never
      // reloaded, even if the lookup left them null.
      if (this.denormalizedSubject != null)
          return;
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)this.getApplicationModule();
      OADBTransactionImpl t = (OADBTransactionImpl)am.getDBTransaction();
      WLServerUtils util = new WLServerUtils( t );
      // The lookup result is read by position: index 0 is the subject, 1 the recipient and 2 the
      // sender.
      String[] result = util.denormalize( this.getNotificationId().intValue() );
      this.denormalizedSubject = result[0];
      this.denormalizedTo = result[1];
      this.denormalizedFrom = result[2];
  }

  /**
   * setSubject(String value)
   * @param value value to set the Subject
   */
  public void setSubject(String value)
  {
    setAttributeInternal(SUBJECT, value);
  }

  /**
   * getLanguage()
   * @return Gets the attribute value for Language
   */
  public String getLanguage()
  {
    return (String)getAttributeInternal(LANGUAGE);
  }

  /**
   * setLanguage(String value)
   * @param value value to set the Language
   */
  public void setLanguage(String value)
  {
    setAttributeInternal(LANGUAGE, value);
  }

  /**
   * getBeginDate()
   * @return Gets the attribute value for BeginDate
   */
  public Date getBeginDate()
  {
    return (Date)getAttributeInternal(BEGINDATE);
  }

  /**
   * setBeginDate(Date value)
   * @param value value to set the BeginDate
   */
  public void setBeginDate(Date value)
  {
    setAttributeInternal(BEGINDATE, value);
  }

  /**
   * getDueDate()
   * @return Gets the attribute value for DueDate
   */
  public Date getDueDate()
  {
    return (Date)getAttributeInternal(DUEDATE);
  }

  /**
   * setDueDate(Date value)
   * @param value value to set the DueDate
   */
  public void setDueDate(Date value)
  {
    setAttributeInternal(DUEDATE, value);
  }

  
  public String getPriorityF()
  {
    if (mPriorityConverted)
    {
      return ((String)getAttributeInternal("PriorityF"));
    }

    OAApplicationModuleImpl oaam = (OAApplicationModuleImpl)this.getApplicationModule();
    OADBTransactionImpl oadbt = (OADBTransactionImpl)oaam.getDBTransaction();

    // Priority is stored negated, so the sign is flipped before banding. For example, a stored -50
    // becomes 50, which is medium.
    int tempPriority = getPriority().intValue();
    int realPriority = tempPriority * -1;

    String priority = "";

    // Bands of the flipped value: below 34 is high, 34 to 66 is medium, above 66 is low. For
    // example, 33 is high, 66 is medium and 67 is low.
    if (realPriority < 34) {
        priority = OAExceptionHelper.getMessageFromDB(oadbt, "FND", "WF_PRIORITY_HIGH", null);
    } else if (realPriority > 66) {
        priority = OAExceptionHelper.getMessageFromDB(oadbt, "FND", "WF_PRIORITY_LOW", null);
    } else {
        priority = OAExceptionHelper.getMessageFromDB(oadbt, "FND", "WF_PRIORITY_MEDIUM", null);
    }

    return priority;
  }

  /**
   * setPriorityF(String value)
   * @param value value to set the PriorityF
   */
  public void setPriorityF(String value)
  {
    setAttributeInternal(PRIORITYF, value);
  }

  /**
   * getStatus()
   * @return Gets the attribute value for Status
   */
  public String getStatus()
  {
    // The status code is turned into a translated label. Only OPEN, CLOSED and CANCELED are
    // mapped; any other code, or null, returns null.
    String theStatus = (String)getAttributeInternal(STATUS);
    String trueStatus = null;

    OADBTransactionImpl t = (OADBTransactionImpl)this.getApplicationModule().getTransaction();

    if ("OPEN".equals(theStatus))
        trueStatus = OAExceptionUtils.getMessageFromDB(t, "FND","FNDWF_STATUS_OPEN", null);
    else if ("CLOSED".equals(theStatus))
        trueStatus = OAExceptionUtils.getMessageFromDB(t, "FND","FNDWF_STATUS_CLOSED", null);
    else if ("CANCELED".equals(theStatus))
        trueStatus = OAExceptionUtils.getMessageFromDB(t,"FND","FNDWF_STATUS_CANCELED", null);

    return trueStatus;
  }

  /**
   * setStatus(String value)
   * @param value value to set the Status
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**
   * getFromUser()
   * @return Gets the attribute value for FromUser
   */
  public String getFromUser()
  {
    OAApplicationModuleImpl oaam = (OAApplicationModuleImpl)this.getApplicationModule();
    OADBTransactionImpl oadbt = (OADBTransactionImpl)oaam.getDBTransaction();
    String userLang = oadbt.getCurrentLanguage();
        String temp = null;
        if (userLang.equals(this.getLanguage())){
            temp = (String)getAttributeInternal(FROMUSER);
        }
        if (temp != null){
            return temp;
        }
        // denormalize fills denormalizedFrom while it is empty.
        if (this.denormalizedFrom == null){
            denormalize();
        }
        return this.denormalizedFrom;
  }

  /**
   * setFromUser(String value)
   * @param value value to set the FromUser
   */
  public void setFromUser(String value)
  {
    setAttributeInternal(FROMUSER, value);
  }

  /**
   * getType()
   * @return Gets the attribute value for Type
   */
  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  /**
   * setType(String value)
   * @param value value to set the Type
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }


  /**
   * getMoreInfoRole()
   * @return Gets the attribute value for MoreInfoRole
   */
  public String getMoreInfoRole()
  {
    return (String)getAttributeInternal(MOREINFOROLE);
  }

  /**
   * setMoreInfoRole(String value)
   * @param value value to set the MoreInfoRole
   */
  public void setMoreInfoRole(String value)
  {
    setAttributeInternal(MOREINFOROLE, value);
  }

  /**
   * getFromRole()
   * @return Gets the attribute value for FromRole
   */
  public String getFromRole()
  {
    return (String)getAttributeInternal(FROMROLE);
  }

  /**
   * setFromRole(String value)
   * @param value value to set the FromRole
   */
  public void setFromRole(String value)
  {
    setAttributeInternal(FROMROLE, value);
  }

  /**
   * getRecipientRole()
   * @return Gets the attribute value for RecipientRole
   */
  public String getRecipientRole()
  {
    return (String)getAttributeInternal(RECIPIENTROLE);
  }

  /**
   * setRecipientRole(String value)
   * @param value value to set the RecipientRole
   */
  public void setRecipientRole(String value)
  {
    setAttributeInternal(RECIPIENTROLE, value);
  }

  /**
   * getToUser()
   * @return Gets the attribute value for ToUser
   */
  public String getToUser()
  {
    OAApplicationModuleImpl oaam = (OAApplicationModuleImpl)this.getApplicationModule();
    OADBTransactionImpl oadbt = (OADBTransactionImpl)oaam.getDBTransaction();
    String userLang = oadbt.getCurrentLanguage();
        String tempTo = null;
        if (userLang.equals(this.getLanguage())){
            tempTo =  (String)getAttributeInternal(TOUSER);
        }
        if (tempTo != null){
            return tempTo;
        }
        // This checks the cached recipient, but denormalize returns early once a subject is
        // cached. So a recipient missing from the first lookup stays null.
        if (this.denormalizedTo == null){
            denormalize();
        }
    
        return this.denormalizedTo;
    }

  /**
   * setToUser(String value)
   * @param value value to set the ToUser
   */
  public void setToUser(String value)
  {
    setAttributeInternal(TOUSER, value);
  }

  /**
   * getEndDate()
   * @return Gets the attribute value for EndDate
   */
  public Date getEndDate()
  {
    return (Date)getAttributeInternal(ENDDATE);
  }

  /**
   * setEndDate(Date value)
   * @param value value to set the EndDate
   */
  public void setEndDate(Date value)
  {
    setAttributeInternal(ENDDATE, value);
  }

  /**
   * getMessageType()
   * @return Gets the attribute value for MessageType
   */
  public String getMessageType()
  {
    return (String)getAttributeInternal(MESSAGETYPE);
  }

  /**
   * setMessageType(String value)
   * @param value value to set the MessageType
   */
  public void setMessageType(String value)
  {
    setAttributeInternal(MESSAGETYPE, value);
  }

  /**
   * getMessageName()
   * @return Gets the attribute value for MessageName
   */
  public String getMessageName()
  {
    return (String)getAttributeInternal(MESSAGENAME);
  }

  /**
   * setMessageName(String value)
   * @param value value to set the MessageName
   */
  public void setMessageName(String value)
  {
    setAttributeInternal(MESSAGENAME, value);
  }

  /**
   * getMailStatus()
   * @return Gets the attribute value for MailStatus
   */
  public String getMailStatus()
  {
    return (String)getAttributeInternal(MAILSTATUS);
  }

  /**
   * setMailStatus(String value)
   * @param value value to set the MailStatus
   */
  public void setMailStatus(String value)
  {
    setAttributeInternal(MAILSTATUS, value);
  }

  /**
   * getOriginalRecipient()
   * @return Gets the attribute value for OriginalRecipient
   */
  public String getOriginalRecipient()
  {
    return (String)getAttributeInternal(ORIGINALRECIPIENT);
  }

  /**
   * setOriginalRecipient(String value)
   * @param value value to set the OriginalRecipient
   */
  public void setOriginalRecipient(String value)
  {
    setAttributeInternal(ORIGINALRECIPIENT, value);
  }

  /**
   * getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
   * 
   * @param index
   * @param attrDef
   * @return Object
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
                                  throws Exception
  {
    // Every index read goes through the public getters, so Subject, PriorityF, Status, FromUser,
    // ToUser and ReassignRole return computed values, not the raw column.
    switch (index)
    {     
      case SELECTFLAG:
        return getSelectFlag();
      case NOTIFICATIONID:
        return getNotificationId();
      case PRIORITY:
        return getPriority();
      case SUBJECT:
        return getSubject();
      case LANGUAGE:
        return getLanguage();
      case BEGINDATE:
        return getBeginDate();
      case DUEDATE:
        return getDueDate();
      case PRIORITYF:
        return getPriorityF();
      case STATUS:
        return getStatus();
      case FROMUSER:
        return getFromUser();
      case MOREINFOROLE:
        return getMoreInfoRole();
      case FROMROLE:
        return getFromRole();
      case RECIPIENTROLE:
        return getRecipientRole();
      case TOUSER:
        return getToUser();
      case ENDDATE:
        return getEndDate();
      case MESSAGETYPE:
        return getMessageType();
      case MESSAGENAME:
        return getMessageName();
      case MAILSTATUS:
        return getMailStatus();
      case ORIGINALRECIPIENT:
        return getOriginalRecipient();
      case TYPE:
        return getType();
      case REASSIGNROLE:
        return getReassignRole();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor(int index, Object value,AttributeDefImpl attrDef)
   * 
   * @param index
   * @param value
   * @param attrDef
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                   AttributeDefImpl attrDef) throws Exception
  {
    // SELECTFLAG and REASSIGNROLE have no case here and fall through to the superclass.
    switch (index)
    {
      case NOTIFICATIONID:
        setNotificationId((oracle.jbo.domain.Number)value);
        return;
      case PRIORITY:
        setPriority((oracle.jbo.domain.Number)value);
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
      case PRIORITYF:
        setPriorityF((String)value);
        return;
      case STATUS:
        setStatus((String)value);
        return;
      case FROMUSER:
        setFromUser((String)value);
        return;
      case MOREINFOROLE:
        setMoreInfoRole((String)value);
        return;
      case FROMROLE:
        setFromRole((String)value);
        return;
      case RECIPIENTROLE:
        setRecipientRole((String)value);
        return;
      case TOUSER:
        setToUser((String)value);
        return;
      case ENDDATE:
        setEndDate((Date)value);
        return;
      case MESSAGETYPE:
        setMessageType((String)value);
        return;
      case MESSAGENAME:
        setMessageName((String)value);
        return;
      case MAILSTATUS:
        setMailStatus((String)value);
        return;
      case ORIGINALRECIPIENT:
        setOriginalRecipient((String)value);
        return;
      case TYPE:
        setType((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * getSelectFlag()
   * @return Gets the attribute value for SelectFlag
   */
  public String getSelectFlag()
  {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  /**
   * setSelectFlag(String value)
   * @param value value to set the SelectFlag
   */
  public void setSelectFlag(String value)
  {
    setAttributeInternal(SELECTFLAG, value);
  }

  /**
   * SelectFlag and PriorityF are populated directly; all other
   * attributes go through the regular setter.
   * @param index
   * @param value
   */
  public void setAttribute(int index, Object value)
  {
    // These indexes are looked up by attribute name on each call, not taken from the index
    // constants.
    int selectflagIndex = getAttributeIndexOf("SelectFlag");
    int priorityfIndex = getAttributeIndexOf("PriorityF");

    if (index == selectflagIndex || index == priorityfIndex)
    {
      populateAttribute(index, value);
    }
    else
    {
      super.setAttribute(index, value);
    }
  }

  /**
   * These are per-row caches filled together by denormalize and read by the Subject, FromUser and
   * ToUser getters.
   */
  private String denormalizedSubject = null;
  private String denormalizedFrom = null;
  private String denormalizedTo = null;

  /**
   * Source control version string of this class.
   */
  public static final String RCS_ID = "$Header: SearchWorklistVORowImpl.java 120.2 2010/12/22 09:53:25 ktaylor ship $";

  /**
   * Records the version string of this class with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  private boolean mPriorityConverted = false;
  /**
   * Method getReassignRole
   * Description: Returns value of reassign role attribute 
   * @return String
   */
    public String getReassignRole()
    {
        String reAssignAgent = null; 
        OAApplicationModuleImpl am = (OAApplicationModuleImpl)this.getApplicationModule();
        // Each call builds a new NtfUtil and queries the notification's #WF_REASSIGN_LOV
        // attribute; nothing is cached on the row.
        OADBTransactionImpl oadbt = (OADBTransactionImpl)am.getOADBTransaction();
        
        NtfUtil nUtil = new NtfUtil( am, oadbt );
        
        OAException oae = null;
        // A failed lookup that raises OAException yields null instead of an error. Other exception
        // types propagate to the caller.
        try
              {
                reAssignAgent = nUtil.getAttrText( (this.getNotificationId()).intValue(), 
                                                         "#WF_REASSIGN_LOV");
              }
        catch( OAException exception )
        {
          oae = exception;
          reAssignAgent = null;
        }
        
        return reAssignAgent;
    }


    /** 
     * Method setReassignRole
     * Description : Sets value of reassign role attribute
     * @param value
     */
    public void setReassignRole(String value)
    {
        setAttributeInternal(REASSIGNROLE,value);
    }
}
