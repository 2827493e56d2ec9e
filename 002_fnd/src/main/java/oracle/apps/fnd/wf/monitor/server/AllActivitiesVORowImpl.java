package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the all-activities view object. Each attribute lives at a fixed slot index, and the typed
 * getters and setters below read and write those slots through the framework's internal accessors.
 */
public class AllActivitiesVORowImpl extends OAViewRowImpl 
{

  public static final String RCS_ID="$Header: AllActivitiesVORowImpl.java 120.2 2010/03/26 03:07:49 userone ship $";
  /**
   * Evaluated once when the class loads, registering the header string above under this package.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");


  /**
   *   
   * This is the default constructor (do not remove)
   */
  public AllActivitiesVORowImpl() {
  }

  //Attribute indices 
  protected static final int ITEMTYPE = 0;
  /**
   * These indices must stay in the same order as the attributes in the view definition, from 0
   * (ItemType) to 33 (NotificationStatus). Both invoke-accessor switches below dispatch on them.
   */
  protected static final int ITEMKEY = 1;
  protected static final int PROCESSACTIVITY = 2;
  /**
   * This slot holds an oracle.jbo.domain.RowID, not a String.
   */
  protected static final int ROWID = 3;
  protected static final int ROWSOURCE = 4;
  /**
   * getActivityTypeFlag reads this attribute, so a null here changes that flag.
   */
  protected static final int NOTIFICATIONID = 5;
  protected static final int ASSIGNEDUSER = 6;
  protected static final int ACTIVITYSTATUS = 7;
  protected static final int ACTIVITYRESULTCODE = 8;
  protected static final int EXECUTIONTIME = 9;
  protected static final int BEGINDATE = 10;
  protected static final int ENDDATE = 11;
  protected static final int DUEDATE = 12;
  protected static final int STATUSDISPLAY = 13;
  protected static final int ACTIVITYNAME = 14;
  protected static final int ACTIVITYDISPLAY = 15;
  protected static final int USERKEY = 16;
  protected static final int PARENTACTIVITY = 17;
  protected static final int PARENTACTIVITYDISPLAYNAME = 18;
  protected static final int ACTIVITYTYPE = 19;
  protected static final int ROLEEMAILADDRESS = 20;
  protected static final int ROLEDISPLAYNAME = 21;
  /**
   * The switch and switcher attributes are plain String values. This class does no checking of
   * their contents.
   */
  protected static final int ENDDATECOLSWITCH = 22;
  protected static final int STATUSCOLUMNSWITCH = 23;
  protected static final int IMAGECOLUMNSWITCH = 24;
  protected static final int RESULTDISPLAY = 25;
  protected static final int ACTIVITYITEMTYPE = 26;
  protected static final int SELECTFLAG = 27;
  protected static final int REASSIGNSWITCHER = 28;
  protected static final int SELECTDISABLED = 29;
  protected static final int SUSPENDSWITCHER = 30;
  protected static final int EXPANDROLE = 31;
  /**
   * This slot exists, but getActivityTypeFlag computes its result instead of reading it.
   */
  protected static final int ACTIVITYTYPEFLAG = 32;
  /**
   * NotificationStatus takes the last index. Its accessors sit at the end of the class.
   */
  protected static final int NOTIFICATIONSTATUS = 33;
  /**
   * 
   * Gets the attribute value for ItemType using the alias name ItemType
   */
  public String getItemType() {
    // The cast assumes the attribute at this index is a String. A null value passes the cast and
    // is returned as null.
    return (String)getAttributeInternal(ITEMTYPE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ItemType using the alias name ItemType
   */
  public void setItemType(String value) {
    // Stores the value in the ITEMTYPE slot through the framework. No field in this class holds
    // it.
    setAttributeInternal(ITEMTYPE, value);
  }

  /**
   * 
   * Gets the attribute value for ItemKey using the alias name ItemKey
   */
  public String getItemKey() {
    return (String)getAttributeInternal(ITEMKEY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ItemKey using the alias name ItemKey
   */
  public void setItemKey(String value) {
    setAttributeInternal(ITEMKEY, value);
  }

  /**
   * 
   * Gets the attribute value for ProcessActivity using the alias name ProcessActivity
   */
  public Number getProcessActivity() {
    // Number here is oracle.jbo.domain.Number, as imported above, not java.lang.Number.
    return (Number)getAttributeInternal(PROCESSACTIVITY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ProcessActivity using the alias name ProcessActivity
   */
  public void setProcessActivity(Number value) {
    setAttributeInternal(PROCESSACTIVITY, value);
  }

  /**
   * 
   * Gets the attribute value for RowID using the alias name RowId
   */
  public RowID getRowId() {
    // A value of any type other than RowID in this slot makes the cast throw ClassCastException.
    return (RowID)getAttributeInternal(ROWID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for RowID using the alias name RowId
   */
  public void setRowId(RowID value) {
    setAttributeInternal(ROWID, value);
  }

  /**
   * 
   * Gets the attribute value for RowSource using the alias name RowSource
   */
  public String getRowSource() {
    return (String)getAttributeInternal(ROWSOURCE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for RowSource using the alias name RowSource
   */
  public void setRowSource(String value) {
    setAttributeInternal(ROWSOURCE, value);
  }

  /**
   * 
   * Gets the attribute value for NotificationId using the alias name NotificationId
   */
  public Number getNotificationId() {
    // Returns null when the row carries no notification id. getActivityTypeFlag treats that as a
    // non-notification activity.
    return (Number)getAttributeInternal(NOTIFICATIONID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for NotificationId using the alias name NotificationId
   */
  public void setNotificationId(Number value) {
    setAttributeInternal(NOTIFICATIONID, value);
  }

  /**
   * 
   * Gets the attribute value for AssignedUser using the alias name AssignedUser
   */
  public String getAssignedUser() {
    return (String)getAttributeInternal(ASSIGNEDUSER);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for AssignedUser using the alias name AssignedUser
   */
  public void setAssignedUser(String value) {
    setAttributeInternal(ASSIGNEDUSER, value);
  }

  /**
   * 
   * Gets the attribute value for ActivityStatus using the alias name ActivityStatus
   */
  public String getActivityStatus() {
    return (String)getAttributeInternal(ACTIVITYSTATUS);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ActivityStatus using the alias name ActivityStatus
   */
  public void setActivityStatus(String value) {
    setAttributeInternal(ACTIVITYSTATUS, value);
  }

  /**
   * 
   * Gets the attribute value for ActivityResultCode using the alias name ActivityResultCode
   */
  public String getActivityResultCode() {
    return (String)getAttributeInternal(ACTIVITYRESULTCODE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ActivityResultCode using the alias name ActivityResultCode
   */
  public void setActivityResultCode(String value) {
    setAttributeInternal(ACTIVITYRESULTCODE, value);
  }

  /**
   * 
   * Gets the attribute value for ExecutionTime using the alias name ExecutionTime
   */
  public Number getExecutionTime() {
    return (Number)getAttributeInternal(EXECUTIONTIME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ExecutionTime using the alias name ExecutionTime
   */
  public void setExecutionTime(Number value) {
    setAttributeInternal(EXECUTIONTIME, value);
  }

  /**
   * 
   * Gets the attribute value for BeginDate using the alias name BeginDate
   */
  public Date getBeginDate() {
    // Date here is oracle.jbo.domain.Date. Attribute.getDateDisplayValue formats values of this
    // type.
    return (Date)getAttributeInternal(BEGINDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for BeginDate using the alias name BeginDate
   */
  public void setBeginDate(Date value) {
    setAttributeInternal(BEGINDATE, value);
  }

  /**
   * 
   * Gets the attribute value for EndDate using the alias name EndDate
   */
  public Date getEndDate() {
    return (Date)getAttributeInternal(ENDDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for EndDate using the alias name EndDate
   */
  public void setEndDate(Date value) {
    setAttributeInternal(ENDDATE, value);
  }

  /**
   * 
   * Gets the attribute value for DueDate using the alias name DueDate
   */
  public Date getDueDate() {
    return (Date)getAttributeInternal(DUEDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for DueDate using the alias name DueDate
   */
  public void setDueDate(Date value) {
    setAttributeInternal(DUEDATE, value);
  }

  /**
   * 
   * Gets the attribute value for StatusDisplay using the alias name StatusDisplay
   */
  public String getStatusDisplay() {
    return (String)getAttributeInternal(STATUSDISPLAY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for StatusDisplay using the alias name StatusDisplay
   */
  public void setStatusDisplay(String value) {
    setAttributeInternal(STATUSDISPLAY, value);
  }

  /**
   * 
   * Gets the attribute value for ActivityName using the alias name ActivityName
   */
  public String getActivityName() {
    return (String)getAttributeInternal(ACTIVITYNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ActivityName using the alias name ActivityName
   */
  public void setActivityName(String value) {
    setAttributeInternal(ACTIVITYNAME, value);
  }

  /**
   * 
   * Gets the attribute value for ActivityDisplay using the alias name ActivityDisplay
   */
  public String getActivityDisplay() {
    return (String)getAttributeInternal(ACTIVITYDISPLAY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ActivityDisplay using the alias name ActivityDisplay
   */
  public void setActivityDisplay(String value) {
    setAttributeInternal(ACTIVITYDISPLAY, value);
  }

  /**
   * 
   * Gets the attribute value for UserKey using the alias name UserKey
   */
  public String getUserKey() {
    return (String)getAttributeInternal(USERKEY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for UserKey using the alias name UserKey
   */
  public void setUserKey(String value) {
    setAttributeInternal(USERKEY, value);
  }

  /**
   * 
   * Gets the attribute value for ParentActivity using the alias name ParentActivity
   */
  public String getParentActivity() {
    return (String)getAttributeInternal(PARENTACTIVITY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ParentActivity using the alias name ParentActivity
   */
  public void setParentActivity(String value) {
    setAttributeInternal(PARENTACTIVITY, value);
  }

  /**
   * 
   * Gets the attribute value for ParentActivityDisplayName using the alias name ParentActivityDisplayName
   */
  public String getParentActivityDisplayName() {
    return (String)getAttributeInternal(PARENTACTIVITYDISPLAYNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ParentActivityDisplayName using the alias name ParentActivityDisplayName
   */
  public void setParentActivityDisplayName(String value) {
    setAttributeInternal(PARENTACTIVITYDISPLAYNAME, value);
  }

  /**
   * 
   * Gets the attribute value for ActivityType using the alias name ActivityType
   */
  public String getActivityType() {
    return (String)getAttributeInternal(ACTIVITYTYPE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ActivityType using the alias name ActivityType
   */
  public void setActivityType(String value) {
    setAttributeInternal(ACTIVITYTYPE, value);
  }

  /**
   * 
   * Gets the attribute value for RoleEmailAddress using the alias name RoleEmailAddress
   */
  public String getRoleEmailAddress() {
    return (String)getAttributeInternal(ROLEEMAILADDRESS);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for RoleEmailAddress using the alias name RoleEmailAddress
   */
  public void setRoleEmailAddress(String value) {
    setAttributeInternal(ROLEEMAILADDRESS, value);
  }

  /**
   * 
   * Gets the attribute value for RoleDisplayName using the alias name RoleDisplayName
   */
  public String getRoleDisplayName() {
    return (String)getAttributeInternal(ROLEDISPLAYNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for RoleDisplayName using the alias name RoleDisplayName
   */
  public void setRoleDisplayName(String value) {
    setAttributeInternal(ROLEDISPLAYNAME, value);
  }

  /**
   * 
   * Gets the attribute value for EndDateColSwitch using the alias name EndDateColSwitch
   */
  public String getEndDateColSwitch() {
    return (String)getAttributeInternal(ENDDATECOLSWITCH);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for EndDateColSwitch using the alias name EndDateColSwitch
   */
  public void setEndDateColSwitch(String value) {
    setAttributeInternal(ENDDATECOLSWITCH, value);
  }

  /**
   * 
   * Gets the attribute value for StatusColumnSwitch using the alias name StatusColumnSwitch
   */
  public String getStatusColumnSwitch() {
    return (String)getAttributeInternal(STATUSCOLUMNSWITCH);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for StatusColumnSwitch using the alias name StatusColumnSwitch
   */
  public void setStatusColumnSwitch(String value) {
    setAttributeInternal(STATUSCOLUMNSWITCH, value);
  }

  /**
   * 
   * Gets the attribute value for ImageColumnSwitch using the alias name ImageColumnSwitch
   */
  public String getImageColumnSwitch() {
    return (String)getAttributeInternal(IMAGECOLUMNSWITCH);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ImageColumnSwitch using the alias name ImageColumnSwitch
   */
  public void setImageColumnSwitch(String value) {
    setAttributeInternal(IMAGECOLUMNSWITCH, value);
  }

  /**
   * 
   * Gets the attribute value for ResultDisplay using the alias name ResultDisplay
   */
  public String getResultDisplay() {
    return (String)getAttributeInternal(RESULTDISPLAY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ResultDisplay using the alias name ResultDisplay
   */
  public void setResultDisplay(String value) {
    setAttributeInternal(RESULTDISPLAY, value);
  }

  /**
   * 
   * Gets the attribute value for ActivityItemType using the alias name ActivityItemType
   */
  public String getActivityItemType() {
    return (String)getAttributeInternal(ACTIVITYITEMTYPE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ActivityItemType using the alias name ActivityItemType
   */
  public void setActivityItemType(String value) {
    setAttributeInternal(ACTIVITYITEMTYPE, value);
  }

  /**
   * 
   * Gets the attribute value for SelectFlag using the alias name SelectFlag
   */
  public String getSelectFlag() {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for SelectFlag using the alias name SelectFlag
   */
  public void setSelectFlag(String value) {
    setAttributeInternal(SELECTFLAG, value);
  }

  /**
   * 
   * Gets the attribute value for ReassignSwitcher using the alias name ReassignSwitcher
   */
  public String getReassignSwitcher() {
    return (String)getAttributeInternal(REASSIGNSWITCHER);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ReassignSwitcher using the alias name ReassignSwitcher
   */
  public void setReassignSwitcher(String value) {
    setAttributeInternal(REASSIGNSWITCHER, value);
  }

  /**
   * 
   * Gets the attribute value for SelectDisabled using the alias name SelectDisabled
   */
  public String getSelectDisabled() {
    return (String)getAttributeInternal(SELECTDISABLED);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for SelectDisabled using the alias name SelectDisabled
   */
  public void setSelectDisabled(String value) {
    setAttributeInternal(SELECTDISABLED, value);
  }

  /**
   * 
   * Gets the attribute value for SuspendSwitcher using the alias name SuspendSwitcher
   */
  public String getSuspendSwitcher() {
    return (String)getAttributeInternal(SUSPENDSWITCHER);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for SuspendSwitcher using the alias name SuspendSwitcher
   */
  public void setSuspendSwitcher(String value) {
    setAttributeInternal(SUSPENDSWITCHER, value);
  }

  /**
   * 
   * Gets the attribute value for ExpandRole using the alias name ExpandRole
   */
  public String getExpandRole() {
    return (String)getAttributeInternal(EXPANDROLE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ExpandRole using the alias name ExpandRole
   */
  public void setExpandRole(String value) {
    setAttributeInternal(EXPANDROLE, value);
  }

  /**
   * Derived attribute. It returns "NoticeActivity" whenever NotificationId is non-null and
   * "OtherActivity" when it is null; for example, NotificationId 1042 gives "NoticeActivity". The
   * value stored in the ACTIVITYTYPEFLAG slot is never consulted.
   */
  public String getActivityTypeFlag()
  { 
    // Read on every call, so a change to NotificationId shows up in the flag at once.
    Number notificationId = getNotificationId();
    if (notificationId == null) 
    {
      return "OtherActivity";
    } 
    return "NoticeActivity";
  }

  /**
   * Stores into the ACTIVITYTYPEFLAG slot only. getActivityTypeFlag does not read it back.
   */
  public void setActivityTypeFlag(String value) {
    setAttributeInternal(ACTIVITYTYPEFLAG, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    // Maps a slot index to its typed getter, so reads by index go through the same getters as
    // reads by name, including the derived ActivityTypeFlag.
    switch (index) {
      case ITEMTYPE:
        return getItemType();
      case ITEMKEY:
        return getItemKey();
      case PROCESSACTIVITY:
        return getProcessActivity();
      case ROWID:
        return getRowId();
      case ROWSOURCE:
        return getRowSource();
      case NOTIFICATIONID:
        return getNotificationId();
      case ASSIGNEDUSER:
        return getAssignedUser();
      case ACTIVITYSTATUS:
        return getActivityStatus();
      case ACTIVITYRESULTCODE:
        return getActivityResultCode();
      case EXECUTIONTIME:
        return getExecutionTime();
      case BEGINDATE:
        return getBeginDate();
      case ENDDATE:
        return getEndDate();
      case DUEDATE:
        return getDueDate();
      case STATUSDISPLAY:
        return getStatusDisplay();
      case ACTIVITYNAME:
        return getActivityName();
      case ACTIVITYDISPLAY:
        return getActivityDisplay();
      case USERKEY:
        return getUserKey();
      case PARENTACTIVITY:
        return getParentActivity();
      case PARENTACTIVITYDISPLAYNAME:
        return getParentActivityDisplayName();
      case ACTIVITYTYPE:
        return getActivityType();
      case ROLEEMAILADDRESS:
        return getRoleEmailAddress();
      case ROLEDISPLAYNAME:
        return getRoleDisplayName();
      case ENDDATECOLSWITCH:
        return getEndDateColSwitch();
      case STATUSCOLUMNSWITCH:
        return getStatusColumnSwitch();
      case IMAGECOLUMNSWITCH:
        return getImageColumnSwitch();
      case RESULTDISPLAY:
        return getResultDisplay();
      case ACTIVITYITEMTYPE:
        return getActivityItemType();
      case SELECTFLAG:
        return getSelectFlag();
      case REASSIGNSWITCHER:
        return getReassignSwitcher();
      case SELECTDISABLED:
        return getSelectDisabled();
      case SUSPENDSWITCHER:
        return getSuspendSwitcher();
      case EXPANDROLE:
        return getExpandRole();
      // Reaches the computed getter, so a read by index also yields the derived value rather than
      // the stored slot.
      case ACTIVITYTYPEFLAG:
        return getActivityTypeFlag();
      case NOTIFICATIONSTATUS:
        return getNotificationStatus();
      default:
        // Indices outside 0 to 33 are left to the framework's default handling.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    // Maps a slot index to its typed setter. Each value is cast to the attribute's type first, so
    // a value of the wrong type throws ClassCastException before anything is stored. Indices
    // without a case here go to the superclass.
    switch (index) {
      case ITEMTYPE:
        setItemType((String)value);
        return;
      case ITEMKEY:
        setItemKey((String)value);
        return;
      case PROCESSACTIVITY:
        setProcessActivity((Number)value);
        return;
      case ROWID:
        setRowId((RowID)value);
        return;
      case ROWSOURCE:
        setRowSource((String)value);
        return;
      case NOTIFICATIONID:
        setNotificationId((Number)value);
        return;
      case ASSIGNEDUSER:
        setAssignedUser((String)value);
        return;
      case ACTIVITYSTATUS:
        setActivityStatus((String)value);
        return;
      case ACTIVITYRESULTCODE:
        setActivityResultCode((String)value);
        return;
      case EXECUTIONTIME:
        setExecutionTime((Number)value);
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
      case STATUSDISPLAY:
        setStatusDisplay((String)value);
        return;
      case ACTIVITYNAME:
        setActivityName((String)value);
        return;
      case ACTIVITYDISPLAY:
        setActivityDisplay((String)value);
        return;
      case USERKEY:
        setUserKey((String)value);
        return;
      case PARENTACTIVITY:
        setParentActivity((String)value);
        return;
      case PARENTACTIVITYDISPLAYNAME:
        setParentActivityDisplayName((String)value);
        return;
      case ACTIVITYTYPE:
        setActivityType((String)value);
        return;
      case ROLEEMAILADDRESS:
        setRoleEmailAddress((String)value);
        return;
      case ROLEDISPLAYNAME:
        setRoleDisplayName((String)value);
        return;
      case ENDDATECOLSWITCH:
        setEndDateColSwitch((String)value);
        return;
      case STATUSCOLUMNSWITCH:
        setStatusColumnSwitch((String)value);
        return;
      case IMAGECOLUMNSWITCH:
        setImageColumnSwitch((String)value);
        return;
      case RESULTDISPLAY:
        setResultDisplay((String)value);
        return;
      case ACTIVITYITEMTYPE:
        setActivityItemType((String)value);
        return;
      case SELECTFLAG:
        setSelectFlag((String)value);
        return;
      case REASSIGNSWITCHER:
        setReassignSwitcher((String)value);
        return;
      case SUSPENDSWITCHER:
        setSuspendSwitcher((String)value);
        return;
      case EXPANDROLE:
        setExpandRole((String)value);
        return;
      case ACTIVITYTYPEFLAG:
        // After this store, a read by index still returns the value derived from NotificationId.
        setActivityTypeFlag((String)value);
        return;
      case NOTIFICATIONSTATUS:
        setNotificationStatus((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }


  /**
   * Accessors for the last slot. Both dispatch switches have a case for NOTIFICATIONSTATUS.
   */
  public String getNotificationStatus() {
    return (String)getAttributeInternal(NOTIFICATIONSTATUS);
  }


  public void setNotificationStatus(String value) {
    setAttributeInternal(NOTIFICATIONSTATUS, value);
  }
}
