package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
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

/*===========================================================================+
 |   DESCRIPTION                                                             |
 |                                                                           |
 | This file holds the class definition for FromMeWorklistVORowImpl.java     |
 |                                                                           |
 +===========================================================================*/
public class FromMeWorklistVORowImpl extends OAViewRowImpl
{
  /**
   * Positions 0 to 20 must follow the attribute order of the view object definition, because
   * getAttributeInternal and both accessor switches rely on them.
   */
  protected static final int NOTIFICATIONID = 0;
  protected static final int PRIORITY = 1;
  protected static final int SUBJECT = 2;
  protected static final int LANGUAGE = 3;
  protected static final int BEGINDATE = 4;
  protected static final int DUEDATE = 5;
  protected static final int PRIORITYF = 6;
  protected static final int STATUS = 7;
  protected static final int FROMUSER = 8;
  protected static final int TYPE = 9;
  protected static final int MOREINFOROLE = 10;
  protected static final int FROMROLE = 11;
  protected static final int RECIPIENTROLE = 12;
  protected static final int TOUSER = 13;
  protected static final int SELECTFLAG = 14;
  protected static final int REASSIGNROLE = 15;
  protected static final int ENDDATE = 16;
  protected static final int MESSAGETYPE = 17;
  protected static final int MESSAGENAME = 18;
  protected static final int MAILSTATUS = 19;
  protected static final int ORIGINALRECIPIENT = 20;
  /**
   * Per-row cache that denormalize() fills all at once. No setter clears it, so changing
   * NotificationId after the first fill leaves the cached text of the old notification in place.
   */
  private String denormalizedSubject = null;
  private String denormalizedFrom = null;
  private String denormalizedTo = null;

  // RCS print out
  public static final String RCS_ID="$Header: FromMeWorklistVORowImpl.java 120.1 2010/12/22 09:22:15 devtwo ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");


  /**
   * This is the default constructor (do not remove)
   */
  public FromMeWorklistVORowImpl()
  {
  }

  /**
   * Gets  attribute value for attribute NotificationId using the alias name NotificationId
   */
  public oracle.jbo.domain.Number getNotificationId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(NOTIFICATIONID);
  }

  /**
   * Sets  <value> attribute value to be attribute NotificationId using the alias name NotificationId
   */
  public void setNotificationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(NOTIFICATIONID, value);
  }

  /**
   * Gets  attribute value for attribute Priority using the alias name Priority
   */
  public oracle.jbo.domain.Number getPriority()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(PRIORITY);
  }

  /**
   * Sets  <value> attribute value to be attribute Priority using the alias name Priority
   */
  public void setPriority(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PRIORITY, value);
  }

  /**
   * Gets  attribute value for attribute Subject using the alias name Subject
   */
  public String getSubject()
  {

    // The stored subject is used only when the row's Language equals the session language and the
    // value is not null. Otherwise the text comes from denormalize(). A null Language never
    // matches, so it always takes the fallback.
    OADBTransactionImpl trx=(OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();
    String subject = null;

    if (trx.getCurrentLanguage().equals(getLanguage()))
    {
      subject = (String) getAttributeInternal(SUBJECT);
    }

    if (subject == null)
    {
      if (denormalizedSubject == null)
      {
        denormalize();
      }
      subject = denormalizedSubject;
    }

    return subject;
  }

  /**
   * Fetches subject, to and from for this notification in one call and caches them. A null
   * NotificationId throws NullPointerException at intValue.
   */
  private void denormalize()
  {
    // Only the subject is checked here. If the lookup returned a null subject, every later call
    // repeats it.
    if (denormalizedSubject != null)
      return;

    OADBTransactionImpl trx=(OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();
    WLServerUtils util = new WLServerUtils(trx);

    // The result order is subject, to, from, which differs from the order the fields are declared
    // in.
    String[] denormalized = util.denormalize(getNotificationId().intValue());
    this.denormalizedSubject = denormalized[0];
    this.denormalizedTo = denormalized[1];
    this.denormalizedFrom = denormalized[2];
  }

  /**
   * Sets  <value> attribute value to be attribute Subject using the alias name Subject
   */
  public void setSubject(String value)
  {
    setAttributeInternal(SUBJECT, value);
  }

  /**
   * Gets  attribute value for attribute Language using the alias name Language
   */
  public String getLanguage()
  {
    return (String) getAttributeInternal(LANGUAGE);
  }

  /**
   * Sets <value> attribute value to be attribute Language using the alias name Language
   */
  public void setLanguage(String value)
  {
    setAttributeInternal(LANGUAGE, value);
  }

  /**
   * Gets  attribute value for attribute BeginDate using the alias name BeginDate
   */
  public Date getBeginDate()
  {
    // Reads pass through server2ClientDateTime and writes through client2ServerDateTime. Values
    // placed with setAttributeInternal or populateAttribute skip the write conversion.
    return NtfUtil.server2ClientDateTime((OADBTransaction)getApplicationModule().getTransaction(),
      (Date) getAttributeInternal(BEGINDATE));
  }

  /**
   * Sets <value> attribute value to be attribute BeginDate using the alias name BeginDate
   */
  public void setBeginDate(Date value)
  {
    setAttributeInternal(BEGINDATE,
      NtfUtil.client2ServerDateTime((OADBTransaction)getApplicationModule().getTransaction(), value));
  }

  /**
   * Gets  attribute value for attribute DueDate using the alias name DueDate
   */
  public Date getDueDate()
  {
    return NtfUtil.server2ClientDateTime((OADBTransaction)getApplicationModule().getTransaction(),
      (Date) getAttributeInternal(DUEDATE));
  }

  /**
   * Sets <value> attribute value to be attribute DueDate using the alias name DueDate
   */
  public void setDueDate(Date value)
  {
    setAttributeInternal(DUEDATE,
      NtfUtil.client2ServerDateTime((OADBTransaction)getApplicationModule().getTransaction(),
      value));
  }

  /**
   * Gets  attribute value for attribute PriorityF using the alias name PriorityF
   */
  public String getPriorityF()
  {
    // Derived from Priority. The stored PriorityF value that the setter writes is never read here.
    OADBTransactionImpl trx=(OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();

    // Priority is negated before banding. For example, Priority -20 gives 20 (high), -50 gives 50
    // (medium) and -80 gives 80 (low). Any positive Priority becomes negative and always reads as
    // high. A null Priority throws NullPointerException.
    int i = getPriority().intValue() * -1;
    String priorityText = "";
    // Below 34 is high, above 66 is low, and 34 to 66 inclusive is medium.
    if (i < 34)
    {
      priorityText = OAExceptionHelper.getMessageFromDB(trx, "FND", "WF_PRIORITY_HIGH" , null);
    }
    else if (i > 66)
    {
      priorityText = OAExceptionHelper.getMessageFromDB(trx, "FND", "WF_PRIORITY_LOW" , null);
    }
    else
    {
      priorityText = OAExceptionHelper.getMessageFromDB(trx, "FND", "WF_PRIORITY_MEDIUM" , null);
    }
    return priorityText;
  }

  /**
   * Sets <value> attribute value to be attribute PriorityF using the alias name PriorityF
   */
  public void setPriorityF(String value)
  {
    setAttributeInternal(PRIORITYF, value);
  }

  /**
   * Gets  attribute value for attribute Status using the alias name Status
   */
  public String getStatus()
  {
    // Returns translated text for OPEN, CLOSED and CANCELED only. Any other value, including null,
    // gives null rather than the raw code.
    String value = (String) getAttributeInternal(STATUS);
    String statusText = null;
    OADBTransactionImpl trx=(OADBTransactionImpl) getApplicationModule().getTransaction();
    if("OPEN".equals(value)){
      statusText = OAExceptionUtils.getMessageFromDB(trx, "FND", "FNDWF_STATUS_OPEN", null);
    } else if("CLOSED".equals(value)){
      statusText = OAExceptionUtils.getMessageFromDB(trx, "FND", "FNDWF_STATUS_CLOSED", null);
    } else if("CANCELED".equals(value)){
      statusText = OAExceptionUtils.getMessageFromDB(trx, "FND", "FNDWF_STATUS_CANCELED", null);
    }
    return statusText;
  }

  /**
   * Sets <value> attribute value to be attribute Status using the alias name Status
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets  attribute value for attribute FromUser using the alias name FromUser
   */
  public String getFromUser()
  {
    OADBTransactionImpl trx=(OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();
    String fromUser = null;

    if (trx.getCurrentLanguage().equals(getLanguage()))
    {
      fromUser = (String) getAttributeInternal(FROMUSER);
    }

    if (fromUser == null)
    {
      // denormalize() fills denormalizedFrom while it is empty.
      if (denormalizedFrom == null)
      {
        denormalize();
      }
      fromUser = denormalizedFrom;
    }

    return fromUser;
  }

  /**
   * Sets <value> attribute value to be attribute FromUser using the alias name FromUser
   */
  public void setFromUser(String value)
  {
    setAttributeInternal(FROMUSER, value);
  }

  /**
   * Gets  attribute value for attribute Type using the alias name Type
   */
  public String getType()
  {
    return (String) getAttributeInternal(TYPE);
  }

  /**
   * Sets  <value> attribute value to be attribute Type using the alias name Type
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  /**
   * Gets  attribute value for attribute MoreInfoRole using the alias name
   * MoreInfoRole
   */
  public String getMoreInfoRole()
  {
    return (String) getAttributeInternal(MOREINFOROLE);
  }

  /**
   * Sets <value> attribute value to be attribute MoreInfoRole using the alias name
   * MoreInfoRole
   */
  public void setMoreInfoRole(String value)
  {
    setAttributeInternal(MOREINFOROLE, value);
  }

  /**
   * Gets  attribute value for attribute FromRole using the alias name FromRole
   */
  public String getFromRole()
  {
    return (String) getAttributeInternal(FROMROLE);
  }

  /**
   * Sets  <value> attribute value to be attribute FromRole using the alias name FromRole
   */
  public void setFromRole(String value)
  {
    setAttributeInternal(FROMROLE, value);
  }

  /**
   * Gets  attribute value for attribute RecipientRole using the alias name
   * RecipientRole
   */
  public String getRecipientRole()
  {
    return (String) getAttributeInternal(RECIPIENTROLE);
  }

  /**
   * Sets  <value> attribute value to be attribute RecipientRole using the alias name
   * RecipientRole
   */
  public void setRecipientRole(String value)
  {
    setAttributeInternal(RECIPIENTROLE, value);
  }

  /**
   * Gets  attribute value for attribute ToUser using the alias name ToUser
   */
  public String getToUser()
  {
    OADBTransactionImpl trx=(OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();
    String toUser = null;

    if (trx.getCurrentLanguage().equals(getLanguage()))
    {
      toUser = (String) getAttributeInternal(TOUSER);
    }

    if (toUser == null)
    {
      // This checks denormalizedTo, but denormalize() returns early once the subject is cached, so
      // a null To from the first lookup stays null.
      if (denormalizedTo == null)
      {
        denormalize();
      }
      toUser = denormalizedTo;
    }

    return toUser;
  }

  /**
   * Sets <value> attribute value to be attribute ToUser using the alias name ToUser
   */
  public void setToUser(String value)
  {
    setAttributeInternal(TOUSER, value);
  }

  /**
   * @param index index of the attribute
   * @return attribute value
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl
      attrDef) throws Exception
  {
    // Routes the framework's index-based reads to the getters. Subject, FromUser, ToUser,
    // PriorityF, Status, ReassignRole and the dates therefore come back derived or converted, not
    // as stored.
    switch (index)
    {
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
    case TYPE:
      return getType();
    case MOREINFOROLE:
      return getMoreInfoRole();
    case FROMROLE:
      return getFromRole();
    case RECIPIENTROLE:
      return getRecipientRole();
    case TOUSER:
      return getToUser();
    case SELECTFLAG:
      return getSelectFlag();
    case REASSIGNROLE:
      return getReassignRole();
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
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * @param index index of the attribute
   * @param value value to set the attribute to
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl
       attrDef) throws Exception
  {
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
    case TYPE:
      setType((String)value);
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
    case SELECTFLAG:
      setSelectFlag((String)value);
      return;
    case REASSIGNROLE:
      setReassignRole((String)value);
      return;
    // ENDDATE, MESSAGETYPE and MESSAGENAME have no case here, so index-based writes to them reach
    // the superclass instead of the typed setters.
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
   * SelectFlag and PriorityF are populated directly; all other attributes
   * go through the normal setter.
   * @param i index
   * @param v value
   */
  public void setAttribute(int i, java.lang.Object v)
  {
    // Both indexes are resolved by name on each call, so this keeps working if attribute positions
    // change.
    int attrIndex;
    attrIndex = getAttributeIndexOf("SelectFlag");

    int attrIndexPF;
    attrIndexPF = getAttributeIndexOf("PriorityF");

    if (i == attrIndex || i == attrIndexPF)
    {
      populateAttribute(i, v);
      return;
    }

    super.setAttribute(i, v);
  }

  public String getReassignRole()
  {
    OAApplicationModuleImpl am = (OAApplicationModuleImpl) getApplicationModule();
    OADBTransactionImpl trx=(OADBTransactionImpl) am.getOADBTransaction();
    NtfUtil util = new NtfUtil(am, trx);
    String value = null;
    try
    {
      // Read from the notification's #WF_REASSIGN_LOV attribute on every call, so the stored
      // ReassignRole is never returned. An OAException is swallowed and yields null.
      value = util.getAttrText(getNotificationId().intValue(), "#WF_REASSIGN_LOV");
    }
    catch(OAException e){}

    return value;

  }

  public void setReassignRole(String value)
  {
    setAttributeInternal(REASSIGNROLE, value);
  }

  public String getSelectFlag()
  {
    return (String) getAttributeInternal(SELECTFLAG);
  }

  public void setSelectFlag(String value)
  {
    setAttributeInternal(SELECTFLAG, value);
  }

  public String getMessageName()
  {
    return (String) getAttributeInternal(MESSAGENAME);
  }

   // ---------------------------------------------------------------------
   // ---Method:       setMessageName
   // ---Description: call the super's method with the value
   // ---------------------------------------------------------------------
   public void setMessageName(String value)
   {
     setAttributeInternal(MESSAGENAME, value);
   }


  public String getMailStatus()
  {
    return (String) getAttributeInternal(MAILSTATUS);
  }

   // ---------------------------------------------------------------------
   // ---Method:       setMailStatus
   // ---Description: call the super's method with the value
   // ---------------------------------------------------------------------
   public void setMailStatus(String value)
   {
     setAttributeInternal(MAILSTATUS, value);
   }

  public String getOriginalRecipient()
  {
    return (String) getAttributeInternal(ORIGINALRECIPIENT);
  }

   // ---------------------------------------------------------------------
   // ---Method:       setOriginalRecipient
   // ---Description: call the super's method with the value
   // ---------------------------------------------------------------------
   public void setOriginalRecipient(String value)
   {
     setAttributeInternal(ORIGINALRECIPIENT, value);
   }

  /**
   * Gets  attribute value for attribute EndDate using the alias name EndDate
   */
  public Date getEndDate()
  {
    return NtfUtil.server2ClientDateTime((OADBTransaction)getApplicationModule().getTransaction(),
      (Date) getAttributeInternal(ENDDATE));
  }

  /**
   * Sets <value> attribute value to be attribute EndDate using the alias name EndDate
   */
  public void setEndDate(Date value)
  {
    setAttributeInternal(ENDDATE,
      NtfUtil.client2ServerDateTime((OADBTransaction)getApplicationModule().getTransaction(), value));
  }

  /**
   * Gets  attribute value for attribute MessageType using the alias name MessageType
   */
  public String getMessageType()
  {
    return (String) getAttributeInternal(MESSAGETYPE);
  }

  /**
   * Sets  <value> attribute value to be attribute MessageType using the alias name MessageType
   */
  public void setMessageType(String value)
  {
    setAttributeInternal(MESSAGETYPE, value);
  }
}
