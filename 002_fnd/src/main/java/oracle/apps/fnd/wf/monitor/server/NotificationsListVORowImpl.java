package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.utilities.server.WLServerUtils;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File:        NotificationsListVORowImpl.java
// ---    Description: RowImpl for NotificationsListVO
// ---------------------------------------------------------------------

public class NotificationsListVORowImpl extends OAViewRowImpl
{

  /**
   * Attribute indices used by getAttributeInternal, setAttributeInternal and both accessor
   * switches below. Each must equal the attribute's zero-based position in the view definition.
   * Shifting one without the others reads or writes a different column.
   */
  protected static final int NOTIFICATIONID = 0;
  protected static final int GROUPID = 1;
  protected static final int USERCOMMENT = 2;
  protected static final int RECIPIENTROLE = 3;
  protected static final int ITEMTYPE = 4;
  protected static final int ITEMKEY = 5;
  protected static final int RECIPIENTDISPLAYNAME = 6;
  protected static final int RECIPIENTEMAIL = 7;
  protected static final int SUBJECT = 8;
  protected static final int BEGINDATE = 9;
  protected static final int ENDDATE = 10;
  protected static final int ACTIVITYSTATUS = 11;
  protected static final int EXECUTIONTIME = 12;
  protected static final int ACTIVITYDISPLAY = 13;
  protected static final int RESULTDISPLAY = 14;
  protected static final int STATUSDISPLAY = 15;
  protected static final int PARENTACTIVITY = 16;
  protected static final int PARENTACTIVITYDISPLAYNAME = 17;
  protected static final int STATUS = 18;
  protected static final int RESPONSEDISPLAY = 19;
  protected static final int RESPONDERDISPLAY = 20;
  
  /**
   * This is the default constructor (do not remove).
   */
  public NotificationsListVORowImpl()
  {
  }

  /**
   * Gets the attribute value for NotificationId
   */
  public oracle.jbo.domain.Number getNotificationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(NOTIFICATIONID);
  }

  /**
   * Sets the <code>value</code> for the attribute NotificationId
   */
  public void setNotificationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(NOTIFICATIONID, value);
  }

  /**
   * Gets the attribute value for GroupId
   */
  public oracle.jbo.domain.Number getGroupId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(GROUPID);
  }

  /**
   * Sets the <code>value</code> for the attribute GroupId
   */
  public void setGroupId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(GROUPID, value);
  }

  /**
   * Gets the attribute value for UserComment
   */
  public String getUserComment()
  {
    return (String)getAttributeInternal(USERCOMMENT);
  }

  /**
   * Sets the <code>value</code> for the attribute UserComment
   */
  public void setUserComment(String value)
  {
    setAttributeInternal(USERCOMMENT, value);
  }

  /**
   * Gets the attribute value for RecipientRole
   */
  public String getRecipientRole()
  {
    return (String)getAttributeInternal(RECIPIENTROLE);
  }

  /**
   * Sets the <code>value</code> for the attribute RecipientRole
   */
  public void setRecipientRole(String value)
  {
    setAttributeInternal(RECIPIENTROLE, value);
  }

  /**
   * Gets the attribute value for ItemType
   */
  public String getItemType()
  {
    return (String)getAttributeInternal(ITEMTYPE);
  }

  /**
   * Sets the <code>value</code> for the attribute ItemType
   */
  public void setItemType(String value)
  {
    setAttributeInternal(ITEMTYPE, value);
  }

  /**
   * Gets the attribute value for ItemKey
   */
  public String getItemKey()
  {
    return (String)getAttributeInternal(ITEMKEY);
  }

  /**
   * Sets the <code>value</code> for the attribute ItemKey
   */
  public void setItemKey(String value)
  {
    setAttributeInternal(ITEMKEY, value);
  }

  /**
   * Gets the attribute value for RecipientDisplayName
   */
  public String getRecipientDisplayName()
  {
    return (String)getAttributeInternal(RECIPIENTDISPLAYNAME);
  }

  /**
   * Sets the <code>value</code> for the attribute RecipientDisplayName
   */
  public void setRecipientDisplayName(String value)
  {
    setAttributeInternal(RECIPIENTDISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for RecipientEmail
   */
  public String getRecipientEmail()
  {
    return (String)getAttributeInternal(RECIPIENTEMAIL);
  }

  /**
   * Sets the <code>value</code> for the attribute RecipientEmail
   */
  public void setRecipientEmail(String value)
  {
    setAttributeInternal(RECIPIENTEMAIL, value);
  }

  /**
   * Gets the attribute value for Subject
   */
  public String getSubject()
  {
    return (String)getAttributeInternal(SUBJECT);
  }

  /**
   * Sets the <code>value</code> for the attribute Subject
   */
  public void setSubject(String value)
  {
    setAttributeInternal(SUBJECT, value);
  }

  /**
   * Gets the attribute value for BeginDate
   */
  public oracle.jbo.domain.Date getBeginDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(BEGINDATE);
  }

  /**
   * Sets the <code>value</code> for the attribute BeginDate
   */
  public void setBeginDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(BEGINDATE, value);
  }

  /**
   * Gets the attribute value for EndDate
   */
  public oracle.jbo.domain.Date getEndDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(ENDDATE);
  }

  /**
   * Sets the <code>value</code> for the attribute EndDate
   */
  public void setEndDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(ENDDATE, value);
  }

  /**
   * Gets the attribute value for ActivityStatus
   */
  public String getActivityStatus()
  {
    return (String)getAttributeInternal(ACTIVITYSTATUS);
  }

  /**
   * Sets the <code>value</code> for the attribute ActivityStatus
   */
  public void setActivityStatus(String value)
  {
    setAttributeInternal(ACTIVITYSTATUS, value);
  }

  /**
   * Gets the attribute value for ExecutionTime, given in seconds,
   * formatted with the translated day, hour, minute and second tokens
   */
  public String getExecutionTime()
  { 
    String ret       = "";
    String execTime  = (String)getAttributeInternal(EXECUTIONTIME);
    int totalTime    = 0;
    // The translated unit labels come through this row's application module transaction. All four
    // are looked up on every call, including when the attribute is read by index through
    // getAttrInvokeAccessor.
    OADBTransactionImpl txn = (OADBTransactionImpl)((OAApplicationModuleImpl) getApplicationModule()).getDBTransaction();
    WLServerUtils wlServUtil = new WLServerUtils (txn);
    String daystoken = wlServUtil.getTranslatedToken("WFMON_DAYS");
    String hrstoken  = wlServUtil.getTranslatedToken("WFMON_HOURS");
    String minstoken = wlServUtil.getTranslatedToken("WFMON_MINUTES");
    String sectoken  = wlServUtil.getTranslatedToken("WFMON_SECONDS");
    // The attribute must hold a whole number of seconds within int range. A null value or any
    // other text makes parseInt throw NumberFormatException.
    totalTime        = Integer.parseInt(execTime);
 
    // Splits the total into days, hours, minutes and seconds, each count below its next unit. For
    // 93784 seconds: 1 day (86400), 2 hours (7200), 3 minutes (180) and 4 seconds.
    int dayCount     = totalTime/86400;
    int HourCount    = (totalTime - (dayCount*86400))/3600;
    int minutesCount = (totalTime - (dayCount*86400) - (HourCount*3600))/60;
    int secondsCount = (totalTime - (dayCount*86400) - (HourCount*3600) - (minutesCount*60));
 
    // Only the largest nonzero unit and the one after it are shown, and the rest is dropped, not
    // rounded. 93784 becomes "1" plus the days token, then "2" plus the hours token. A total of
    // zero, or anything under a minute, gives only the seconds count and its token.
    if (dayCount > 0)
      ret = (new Integer(dayCount)).toString() + " "+ daystoken  +" " +
            (new Integer(HourCount+minutesCount/60)).toString() +" "+ hrstoken;
    else if (HourCount > 0)
      ret = (new Integer(HourCount)).toString() + " "+ hrstoken   +" " +
            (new Integer(minutesCount+secondsCount/60)).toString() +" "+ minstoken;
    else if (minutesCount > 0)
      ret = (new Integer(minutesCount)).toString() + " "+ minstoken +" " +
            (new Integer(secondsCount)).toString() + " "+ sectoken;
    else
      ret = (new Integer(secondsCount)).toString() + " "+ sectoken;
    return ret;
  
  }
  
  /**
   * Sets the <code>value</code> for the attribute ExecutionTime
   */
  public void setExecutionTime(String value)
  {
    setAttributeInternal(EXECUTIONTIME, value);
  }

  /**
   * Gets the attribute value for ActivityDisplay
   */
  public String getActivityDisplay()
  {
    return (String)getAttributeInternal(ACTIVITYDISPLAY);
  }

  /**
   * Sets the <code>value</code> for the attribute ActivityDisplay
   */
  public void setActivityDisplay(String value)
  {
    setAttributeInternal(ACTIVITYDISPLAY, value);
  }

  /**
   * Gets the attribute value for ResultDisplay
   */
  public String getResultDisplay()
  {
    return (String)getAttributeInternal(RESULTDISPLAY);
  }

  /**
   * Sets the <code>value</code> for the attribute ResultDisplay
   */
  public void setResultDisplay(String value)
  {
    setAttributeInternal(RESULTDISPLAY, value);
  }

  /**
   * Gets the attribute value for StatusDisplay
   */
  public String getStatusDisplay()
  {
    return (String)getAttributeInternal(STATUSDISPLAY);
  }

  /**
   * Sets the <code>value</code> for the attribute StatusDisplay
   */
  public void setStatusDisplay(String value)
  {
    setAttributeInternal(STATUSDISPLAY, value);
  }

  /**
   * Gets the attribute value for ParentActivity
   */
  public String getParentActivity()
  {
    return (String)getAttributeInternal(PARENTACTIVITY);
  }

  /**
   * Sets the <code>value</code> for the attribute ParentActivity
   */
  public void setParentActivity(String value)
  {
    setAttributeInternal(PARENTACTIVITY, value);
  }

  /**
   * Gets the attribute value for ParentActivityDisplayName
   */
  public String getParentActivityDisplayName()
  {
    return (String)getAttributeInternal(PARENTACTIVITYDISPLAYNAME);
  }

  /**
   * Sets the <code>value</code> for the attribute ParentActivityDisplayName
   */
  public void setParentActivityDisplayName(String value)
  {
    setAttributeInternal(PARENTACTIVITYDISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for Status
   */
  public String getStatus()
  {
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * Sets the <code>value</code> for the attribute Status
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for ResponseDisplay
   */
  public String getResponseDisplay()
  {
    return (String)getAttributeInternal(RESPONSEDISPLAY);
  }

  /**
   * Sets the <code>value</code> for the attribute ResponseDisplay
   */
  public void setResponseDisplay(String value)
  {
    setAttributeInternal(RESPONSEDISPLAY, value);
  }

  /**
   * getAttrInvokeAccessor: generated method to access attributes using their database column index
   * @param index the database column index of the attribute
   * @param attrDef the attribute
   * @return the attribute value
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
                                         throws Exception
  {
    // Reads by index go through the typed getters. Reading EXECUTIONTIME this way returns the
    // formatted text, not the stored seconds. Any index other than 0 to 20 is passed to the
    // superclass.
    switch (index)
    {
      case NOTIFICATIONID:
        return getNotificationId();
      case GROUPID:
        return getGroupId();
      case USERCOMMENT:
        return getUserComment();
      case RECIPIENTROLE:
        return getRecipientRole();
      case ITEMTYPE:
        return getItemType();
      case ITEMKEY:
        return getItemKey();
      case RECIPIENTDISPLAYNAME:
        return getRecipientDisplayName();
      case RECIPIENTEMAIL:
        return getRecipientEmail();
      case SUBJECT:
        return getSubject();
      case BEGINDATE:
        return getBeginDate();
      case ENDDATE:
        return getEndDate();
      case ACTIVITYSTATUS:
        return getActivityStatus();
      case EXECUTIONTIME:
        return getExecutionTime();
      case ACTIVITYDISPLAY:
        return getActivityDisplay();
      case RESULTDISPLAY:
        return getResultDisplay();
      case STATUSDISPLAY:
        return getStatusDisplay();
      case PARENTACTIVITY:
        return getParentActivity();
      case PARENTACTIVITYDISPLAYNAME:
        return getParentActivityDisplayName();
      case STATUS:
        return getStatus();
      case RESPONSEDISPLAY:
        return getResponseDisplay();
      case RESPONDERDISPLAY:
        return getResponderDisplay();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method to access attributes using their database column index
   * @param index the database column index of the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
                                       throws Exception
  {
    // Writes by index cast the value to the attribute's type, so a value of the wrong type throws
    // ClassCastException. EXECUTIONTIME is stored as given, and getExecutionTime expects that to
    // be a count of seconds.
    switch (index)
    {
      case NOTIFICATIONID:
        setNotificationId((oracle.jbo.domain.Number)value);
        return;
      case GROUPID:
        setGroupId((oracle.jbo.domain.Number)value);
        return;
      case USERCOMMENT:
        setUserComment((String)value);
        return;
      case RECIPIENTROLE:
        setRecipientRole((String)value);
        return;
      case ITEMTYPE:
        setItemType((String)value);
        return;
      case ITEMKEY:
        setItemKey((String)value);
        return;
      case RECIPIENTDISPLAYNAME:
        setRecipientDisplayName((String)value);
        return;
      case RECIPIENTEMAIL:
        setRecipientEmail((String)value);
        return;
      case SUBJECT:
        setSubject((String)value);
        return;
      case BEGINDATE:
        setBeginDate((oracle.jbo.domain.Date)value);
        return;
      case ENDDATE:
        setEndDate((oracle.jbo.domain.Date)value);
        return;
      case ACTIVITYSTATUS:
        setActivityStatus((String)value);
        return;
      case EXECUTIONTIME:
        setExecutionTime((String)value);
        return;
      case ACTIVITYDISPLAY:
        setActivityDisplay((String)value);
        return;
      case RESULTDISPLAY:
        setResultDisplay((String)value);
        return;
      case STATUSDISPLAY:
        setStatusDisplay((String)value);
        return;
      case PARENTACTIVITY:
        setParentActivity((String)value);
        return;
      case PARENTACTIVITYDISPLAYNAME:
        setParentActivityDisplayName((String)value);
        return;
      case STATUS:
        setStatus((String)value);
        return;
      case RESPONSEDISPLAY:
        setResponseDisplay((String)value);
        return;
      case RESPONDERDISPLAY:
        setResponderDisplay((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * ResponderDisplay is index 20, the highest index handled by both switches above.
   */
  public String getResponderDisplay()
  {
    return (String)getAttributeInternal(RESPONDERDISPLAY);
  }

  public void setResponderDisplay(String value)
  {
    setAttributeInternal(RESPONDERDISPLAY, value);
  }

    public static final String RCS_ID =
            "$Header: NotificationsListVORowImpl.java 120.1 2008/01/24 14:17:12 jsmith ship $";
        /**
         * Set once when the class is initialized, which records the header string above under this
         * package name.
         */
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");
}
