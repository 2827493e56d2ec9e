package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for one notification's attributes, built on the notification entity at usage 0 and the
 * recipient role entity at usage 1.
 */
public class NtfAttrVORowImpl extends OAViewRowImpl
{
  /**
   * Attribute indexes. Each must equal the attribute's position in the view definition, since the
   * index-based accessors and both switches look attributes up by them.
   */
  protected static final int NOTIFICATIONID = 0;
  protected static final int RECIPIENTROLE = 1;
  protected static final int BEGINDATEF = 2;
  protected static final int DUEDATEF = 3;
  protected static final int SUBJECT = 4;
  protected static final int PRIORITY = 5;
  protected static final int STATUS = 6;
  protected static final int ENDDATEF = 7;
  protected static final int USERCOMMENT = 8;
  protected static final int MOREINFOROLE = 9;
  protected static final int FROMUSER = 10;
  protected static final int FROMROLE = 11;
  protected static final int TOUSER = 12;
  protected static final int ACCESSKEY = 13;
  protected static final int LANGUAGE = 14;
  protected static final int RESPONDER = 15;
  protected static final int DISPLAYNAME = 16;
  protected static final int MESSAGETYPE = 17;

  public static final String RCS_ID = "$Header: NtfAttrVORowImpl.java 120.1 2009/06/25 05:33:14 devuser4 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor.
   */
  public NtfAttrVORowImpl()
  {
  }

  /**
   *
   * Gets Ntf entity object.
   */
  public NtfEOImpl getNtfEO()
  {
    // Entity usage 0; getRolesEO reads usage 1. If the usage order in the view definition changes,
    // these indexes must change with it.
    return (NtfEOImpl)getEntity(0);
  }
  /**
   * Gets attribute value for NotificationId using the alias name NotificationId.
   */
  public Number getNotificationId()
  {
    return (Number)getAttributeInternal("NotificationId");
  }

  /**
   * Sets <code>value</code> as attribute value for NotificationId using the alias name NotificationId.
   */
  public void setNotificationId(Number value)
  {
    setAttributeInternal("NotificationId", value);
  }

  /**
   * Gets attribute value for Subject using the alias name Subject.
   */
  public String getSubject()
  {
    return (String)getAttributeInternal("Subject");
  }

  /**
   * Sets <code>value</code> as attribute value for Subject using the alias name Subject.
   */
  public void setSubject(String value)
  {
    setAttributeInternal("Subject", value);
  }
  /**
   *
   * Gets recipient roles entity object.
   */
  public RolesEOImpl getRolesEO()
  {
    return (RolesEOImpl)getEntity(1);
  }
  /**
   * Gets attribute value for RecipientRole using the alias name RecipientRole.
   */
  public String getRecipientRole()
  {
    return (String)getAttributeInternal("RecipientRole");
  }

  /**
   * Sets <code>value</code> as attribute value for RecipientRole using the alias name RecipientRole.
   */
  public void setRecipientRole(String value)
  {
    setAttributeInternal("RecipientRole", value);
  }

  /**
   * Gets attribute value for BeginDateF using the alias name BeginDateF.
   */
  public Date getBeginDateF()
  {
    return (Date)getAttributeInternal("BeginDateF");
  }

  /**
   * Sets <code>value</code> as attribute value for BeginDateF using the alias name BeginDateF.
   */
  public void setBeginDateF(Date value)
  {
    setAttributeInternal("BeginDateF", value);
  }

  /**
   * Gets attribute value for DueDateF using the alias name DueDateF.
   */
  public Date getDueDateF()
  {
    return (Date)getAttributeInternal("DueDateF");
  }

  /**
   * Sets <code>value</code> as attribute value for DueDateF using the alias name DueDateF.
   */
  public void setDueDateF(Date value)
  {
    setAttributeInternal("DueDateF", value);
  }

  /**
   * Gets attribute value for Priority using the alias name Priority.
   */
  public Number getPriority()
  {
    return (Number)getAttributeInternal("Priority");
  }

  /**
   * Sets <code>value</code> as attribute value for Priority using the alias name Priority.
   */
  public void setPriority(Number value)
  {
    setAttributeInternal("Priority", value);
  }

  /**
   * Gets attribute value for Status using the alias name Status.
   */
  public String getStatus()
  {
    return (String)getAttributeInternal("Status");
  }

  /**
   * Sets <code>value</code> as attribute value for Status using the alias name Status.
   */
  public void setStatus(String value)
  {
    setAttributeInternal("Status", value);
  }

  /**
   * Gets attribute value for EndDateF using the alias name EndDateF.
   */
  public Date getEndDateF()
  {
    return (Date)getAttributeInternal("EndDateF");
  }

  /**
   * Sets <code>value</code> as attribute value for EndDateF using the alias name EndDateF.
   */
  public void setEndDateF(Date value)
  {
    setAttributeInternal("EndDateF", value);
  }

  /**
   * Gets attribute value for UserComment using the alias name UserComment.
   */
  public String getUserComment()
  {
    return (String)getAttributeInternal("UserComment");
  }

  /**
   * Sets <code>value</code> as attribute value for UserComment using the alias name UserComment.
   */
  public void setUserComment(String value)
  {
    setAttributeInternal("UserComment", value);
  }

  /**
   * Framework reads of indexes 0 to 17 go through the typed getters, so reading ToUser by index
   * also yields the value derived in getToUser rather than the stored one. Other indexes fall to
   * the superclass.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case NOTIFICATIONID:
        return getNotificationId();
      case RECIPIENTROLE:
        return getRecipientRole();
      case BEGINDATEF:
        return getBeginDateF();
      case DUEDATEF:
        return getDueDateF();
      case SUBJECT:
        return getSubject();
      case PRIORITY:
        return getPriority();
      case STATUS:
        return getStatus();
      case ENDDATEF:
        return getEndDateF();
      case USERCOMMENT:
        return getUserComment();
      case MOREINFOROLE:
        return getMoreInfoRole();
      case FROMUSER:
        return getFromUser();
      case FROMROLE:
        return getFromRole();
      case TOUSER:
        return getToUser();
      case ACCESSKEY:
        return getAccessKey();
      case LANGUAGE:
        return getLanguage();
      case RESPONDER:
        return getResponder();
      case DISPLAYNAME:
          return getDisplayName();
  case MESSAGETYPE:
          return getMessageType();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Each value is cast to the attribute's Java type before it is stored; a value of another type
   * throws ClassCastException, and null passes every cast. Indexes without a case here go to the
   * superclass.
   */
  protected void setAttrInvokeAccessor(int index, 
                                       Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case NOTIFICATIONID:
        setNotificationId((Number)value);
        return;
      case RECIPIENTROLE:
        setRecipientRole((String)value);
        return;
      case BEGINDATEF:
        setBeginDateF((Date)value);
        return;
      case DUEDATEF:
        setDueDateF((Date)value);
        return;
      case PRIORITY:
        setPriority((Number)value);
        return;
      case STATUS:
        setStatus((String)value);
        return;
      case ENDDATEF:
        setEndDateF((Date)value);
        return;
      case USERCOMMENT:
        setUserComment((String)value);
        return;
      case MOREINFOROLE:
        setMoreInfoRole((String)value);
        return;
      case FROMUSER:
        setFromUser((String)value);
        return;
      case FROMROLE:
        setFromRole((String)value);
        return;
      case TOUSER:
        setToUser((String)value);
        return;
      case ACCESSKEY:
        setAccessKey((String)value);
        return;
      case LANGUAGE:
        setLanguage((String)value);
        return;
      case RESPONDER:
        setResponder((String)value);
        return;
      case DISPLAYNAME:
          setDisplayName((String)value);
          return;
      case MESSAGETYPE:
          setMessageType((String)value);
		  return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public void sampleNtfAttrVORowImplExportable()
  {
  }

  public void sampleNtfAttrVORowImplExportable2(String paramString)
  {
  }

  /**
   * MoreInfoRole decides what getToUser returns, so changing it changes the ToUser read without
   * touching the stored ToUser value.
   */
  public String getMoreInfoRole() 
  { 
      return (String)getAttributeInternal(MOREINFOROLE); 
  }

  public void setMoreInfoRole(String value) 
  {
      setAttributeInternal(MOREINFOROLE, value); 
  }

  public String getFromUser()
  {
      return (String)getAttributeInternal(FROMUSER);
  }

  public void setFromUser(String value)
  {
      setAttributeInternal(FROMUSER, value);
  }

  public String getFromRole()
  {
      return (String)getAttributeInternal(FROMROLE);
  }

  public void setFromRole(String value)
  {
      setAttributeInternal(FROMROLE, value);
  }

  /**
   * Returns the role info of the more-info role when one is set,
   * otherwise the stored ToUser value.
   */
  public String getToUser()
  {
    // When a more-info role is set, the stored ToUser is not returned at all; the value comes from
    // NtfUtil.getRoleInfo for that role. A null, empty or whitespace-only role, for example "  ",
    // counts as unset, and the stored ToUser is returned.
    String value = getMoreInfoRole();
      if(value == null || "".equals(value.trim()))
      {
        return (String)getAttributeInternal(TOUSER);
      }
      else
      {
        // A new NtfUtil is built on every call from this row's application module and its
        // transaction, so each read with a more-info role set calls getRoleInfo again.
        OAApplicationModuleImpl am  = (OAApplicationModuleImpl)getApplicationModule();
        NtfUtil ntfUtil = new NtfUtil(am, am.getOADBTransaction());
        return ntfUtil.getRoleInfo(value);
      }

  }

  /**
   * Stores the value, but getToUser returns it only while no more-info role is set.
   */
  public void setToUser(String value)
  {
      setAttributeInternal(TOUSER, value);
  }

  public String getAccessKey()
  {
    return (String)getAttributeInternal(ACCESSKEY);
  }

  public void setAccessKey(String value)
  {
      setAttributeInternal(ACCESSKEY, value);
  }

  public String getLanguage()
  {
    return (String)getAttributeInternal(LANGUAGE);
  }

  public void setLanguage(String value)
  {
      setAttributeInternal(LANGUAGE, value);
  }

  public String getResponder()
  {
    return (String)getAttributeInternal(RESPONDER);
  }

  public void setResponder(String value)
  {
      setAttributeInternal(RESPONDER, value);
  }

    /**Sets the atribute value for Display Name
     * @param value
     */
    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**Returns the attribute value for Display Name
     * @return Attribute value for the Display Name 
     */
    public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

	public void setMessageType(String value) {
        setAttributeInternal(MESSAGETYPE, value);
    }

	public String getMessageType() {
        return (String)getAttributeInternal(MESSAGETYPE);
    }
}
