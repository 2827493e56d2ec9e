package oracle.apps.fnd.wf.monitor.server;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;

/**
 * Row accessors keyed by attribute name. Each name must match an attribute defined for this view
 * object. Each getter casts to the type that attribute holds, so a type mismatch fails with
 * ClassCastException at the cast. A null value passes the cast and is returned as null.
 */
public class ActivityDetailsFullHVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID =
  "$Header: ActivityDetailsFullHVORowImpl.java 120.0 2005/05/07 11:40:59 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");

  /**This is the default constructor (do not remove)
   */
  public ActivityDetailsFullHVORowImpl()
  {
  }

  /**Gets the attribute value for the attribute ProcessActivity
   */
  public oracle.jbo.domain.Number getProcessActivity()
  {
    // Numeric attributes use oracle.jbo.domain.Number rather than a Java primitive, so an absent
    // value comes back as null, not zero.
    return (oracle.jbo.domain.Number)getAttributeInternal("ProcessActivity");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProcessActivity
   */
  public void setProcessActivity(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("ProcessActivity", value);
  }

  /**Gets the attribute value for the attribute ActivityStatus
   */
  public String getActivityStatus()
  {
    return (String)getAttributeInternal("ActivityStatus");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ActivityStatus
   */
  public void setActivityStatus(String value)
  {
    setAttributeInternal("ActivityStatus", value);
  }

  /**Gets the attribute value for the attribute ActivityType
   */
  public String getActivityType()
  {
    return (String)getAttributeInternal("ActivityType");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ActivityType
   */
  public void setActivityType(String value)
  {
    setAttributeInternal("ActivityType", value);
  }

  /**Gets the attribute value for the attribute ActivityDisplayName
   */
  public String getActivityDisplayName()
  {
    return (String)getAttributeInternal("ActivityDisplayName");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ActivityDisplayName
   */
  public void setActivityDisplayName(String value)
  {
    setAttributeInternal("ActivityDisplayName", value);
  }

  /**Gets the attribute value for the attribute ParentActivityDisplay
   */
  public String getParentActivityDisplay()
  {
    return (String)getAttributeInternal("ParentActivityDisplay");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ParentActivityDisplay
   */
  public void setParentActivityDisplay(String value)
  {
    setAttributeInternal("ParentActivityDisplay", value);
  }

  /**Gets the attribute value for the attribute ActivityName
   */
  public String getActivityName()
  {
    return (String)getAttributeInternal("ActivityName");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ActivityName
   */
  public void setActivityName(String value)
  {
    setAttributeInternal("ActivityName", value);
  }

  /**Gets the attribute value for the attribute ParentActivity
   */
  public String getParentActivity()
  {
    return (String)getAttributeInternal("ParentActivity");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ParentActivity
   */
  public void setParentActivity(String value)
  {
    setAttributeInternal("ParentActivity", value);
  }

  /**Gets the attribute value for the attribute ItemType
   */
  public String getItemType()
  {
    return (String)getAttributeInternal("ItemType");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ItemType
   */
  public void setItemType(String value)
  {
    setAttributeInternal("ItemType", value);
  }

  /**Gets the attribute value for the attribute ItemKey
   */
  public String getItemKey()
  {
    return (String)getAttributeInternal("ItemKey");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ItemKey
   */
  public void setItemKey(String value)
  {
    setAttributeInternal("ItemKey", value);
  }

  /**Gets the attribute value for the attribute UserKey
   */
  public String getUserKey()
  {
    return (String)getAttributeInternal("UserKey");
  }

  /**Sets <code>value</code> as the attribute value for the attribute UserKey
   */
  public void setUserKey(String value)
  {
    setAttributeInternal("UserKey", value);
  }

  /**Gets the attribute value for the attribute NotificationId
   */
  public oracle.jbo.domain.Number getNotificationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal("NotificationId");
  }

  /**Sets <code>value</code> as the attribute value for the attribute NotificationId
   */
  public void setNotificationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("NotificationId", value);
  }

  /**Gets the attribute value for the attribute AssignedUser
   */
  public String getAssignedUser()
  {
    return (String)getAttributeInternal("AssignedUser");
  }

  /**Sets <code>value</code> as the attribute value for the attribute AssignedUser
   */
  public void setAssignedUser(String value)
  {
    setAttributeInternal("AssignedUser", value);
  }

  /**Gets the attribute value for the attribute Subject
   */
  public String getSubject()
  {
    return (String)getAttributeInternal("Subject");
  }

  /**Sets <code>value</code> as the attribute value for the attribute Subject
   */
  public void setSubject(String value)
  {
    setAttributeInternal("Subject", value);
  }

  /**Gets the attribute value for the attribute RoleEmailAddress
   */
  public String getRoleEmailAddress()
  {
    return (String)getAttributeInternal("RoleEmailAddress");
  }

  /**Sets <code>value</code> as the attribute value for the attribute RoleEmailAddress
   */
  public void setRoleEmailAddress(String value)
  {
    setAttributeInternal("RoleEmailAddress", value);
  }

  /**Gets the attribute value for the attribute RoleDisplayName
   */
  public String getRoleDisplayName()
  {
    return (String)getAttributeInternal("RoleDisplayName");
  }

  /**Sets <code>value</code> as the attribute value for the attribute RoleDisplayName
   */
  public void setRoleDisplayName(String value)
  {
    setAttributeInternal("RoleDisplayName", value);
  }

  /**Gets the attribute value for the attribute ActivityStatusDisplay
   */
  public String getActivityStatusDisplay()
  {
    return (String)getAttributeInternal("ActivityStatusDisplay");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ActivityStatusDisplay
   */
  public void setActivityStatusDisplay(String value)
  {
    setAttributeInternal("ActivityStatusDisplay", value);
  }

  /**Gets the attribute value for the attribute ActivityTypeDisplay
   */
  public String getActivityTypeDisplay()
  {
    return (String)getAttributeInternal("ActivityTypeDisplay");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ActivityTypeDisplay
   */
  public void setActivityTypeDisplay(String value)
  {
    setAttributeInternal("ActivityTypeDisplay", value);
  }

  /**Gets the attribute value for the attribute ResultType
   */
  public String getResultType()
  {
    return (String)getAttributeInternal("ResultType");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ResultType
   */
  public void setResultType(String value)
  {
    setAttributeInternal("ResultType", value);
  }

  /**Gets the attribute value for the attribute DefaultResult
   */
  public String getDefaultResult()
  {
    return (String)getAttributeInternal("DefaultResult");
  }

  /**Sets <code>value</code> as the attribute value for the attribute DefaultResult
   */
  public void setDefaultResult(String value)
  {
    setAttributeInternal("DefaultResult", value);
  }

  /**Gets the attribute value for the attribute DueDate
   */
  public Date getDueDate()
  {
    // Dates here are oracle.jbo.domain.Date, the class imported above, not java.util.Date.
    return (Date)getAttributeInternal("DueDate");
  }

  /**Sets <code>value</code> as the attribute value for the attribute DueDate
   */
  public void setDueDate(Date value)
  {
    setAttributeInternal("DueDate", value);
  }

  /**Gets the attribute value for the attribute InstanceLabel
   */
  public String getInstanceLabel()
  {
    return (String)getAttributeInternal("InstanceLabel");
  }

  /**Sets <code>value</code> as the attribute value for the attribute InstanceLabel
   */
  public void setInstanceLabel(String value)
  {
    setAttributeInternal("InstanceLabel", value);
  }

  /**Gets the attribute value for the attribute BeginDate
   */
  public Date getBeginDate()
  {
    return (Date)getAttributeInternal("BeginDate");
  }

  /**Sets <code>value</code> as the attribute value for the attribute BeginDate
   */
  public void setBeginDate(Date value)
  {
    setAttributeInternal("BeginDate", value);
  }

  /**Gets the attribute value for the attribute EndDate
   */
  public Date getEndDate()
  {
    return (Date)getAttributeInternal("EndDate");
  }

  /**Sets <code>value</code> as the attribute value for the attribute EndDate
   */
  public void setEndDate(Date value)
  {
    setAttributeInternal("EndDate", value);
  }

  /**Gets the attribute value for the attribute Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal("Description");
  }

  /**Sets <code>value</code> as the attribute value for the attribute Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal("Description", value);
  }

  /**Gets the attribute value for the attribute Version
   */
  public oracle.jbo.domain.Number getVersion()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal("Version");
  }

  /**Sets <code>value</code> as the attribute value for the attribute Version
   */
  public void setVersion(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("Version", value);
  }

  /**Gets the attribute value for the attribute Rerun
   */
  public String getRerun()
  {
    return (String)getAttributeInternal("Rerun");
  }

  /**Sets <code>value</code> as the attribute value for the attribute Rerun
   */
  public void setRerun(String value)
  {
    setAttributeInternal("Rerun", value);
  }

  /**Gets the attribute value for the attribute ExpandRole
   */
  public String getExpandRole()
  {
    return (String)getAttributeInternal("ExpandRole");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ExpandRole
   */
  public void setExpandRole(String value)
  {
    setAttributeInternal("ExpandRole", value);
  }

  /**Gets the attribute value for the attribute Function
   */
  public String getFunction()
  {
    return (String)getAttributeInternal("Function");
  }

  /**Sets <code>value</code> as the attribute value for the attribute Function
   */
  public void setFunction(String value)
  {
    setAttributeInternal("Function", value);
  }

  /**Gets the attribute value for the attribute Cost
   */
  public oracle.jbo.domain.Number getCost()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal("Cost");
  }

  /**Sets <code>value</code> as the attribute value for the attribute Cost
   */
  public void setCost(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("Cost", value);
  }

  /**Gets the attribute value for the attribute FunctionType
   */
  public String getFunctionType()
  {
    return (String)getAttributeInternal("FunctionType");
  }

  /**Sets <code>value</code> as the attribute value for the attribute FunctionType
   */
  public void setFunctionType(String value)
  {
    setAttributeInternal("FunctionType", value);
  }

  /**Gets the attribute value for the attribute RunnableFlag
   */
  public String getRunnableFlag()
  {
    return (String)getAttributeInternal("RunnableFlag");
  }

  /**Sets <code>value</code> as the attribute value for the attribute RunnableFlag
   */
  public void setRunnableFlag(String value)
  {
    setAttributeInternal("RunnableFlag", value);
  }

  /**Gets the attribute value for the attribute Message
   */
  public String getMessage()
  {
    return (String)getAttributeInternal("Message");
  }

  /**Sets <code>value</code> as the attribute value for the attribute Message
   */
  public void setMessage(String value)
  {
    setAttributeInternal("Message", value);
  }

  /**Gets the attribute value for the attribute ErrorItemType
   */
  public String getErrorItemType()
  {
    return (String)getAttributeInternal("ErrorItemType");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ErrorItemType
   */
  public void setErrorItemType(String value)
  {
    setAttributeInternal("ErrorItemType", value);
  }

  /**Gets the attribute value for the attribute ErrorItemTypeDisplay
   */
  public String getErrorItemTypeDisplay()
  {
    return (String)getAttributeInternal("ErrorItemTypeDisplay");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ErrorItemTypeDisplay
   */
  public void setErrorItemTypeDisplay(String value)
  {
    setAttributeInternal("ErrorItemTypeDisplay", value);
  }

  /**Gets the attribute value for the attribute ErrorProcess
   */
  public String getErrorProcess()
  {
    return (String)getAttributeInternal("ErrorProcess");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ErrorProcess
   */
  public void setErrorProcess(String value)
  {
    setAttributeInternal("ErrorProcess", value);
  }

  /**Gets the attribute value for the attribute PerformRoleType
   */
  public String getPerformRoleType()
  {
    return (String)getAttributeInternal("PerformRoleType");
  }

  /**Sets <code>value</code> as the attribute value for the attribute PerformRoleType
   */
  public void setPerformRoleType(String value)
  {
    setAttributeInternal("PerformRoleType", value);
  }

  /**Gets the attribute value for the attribute PerformRole
   */
  public String getPerformRole()
  {
    return (String)getAttributeInternal("PerformRole");
  }

  /**Sets <code>value</code> as the attribute value for the attribute PerformRole
   */
  public void setPerformRole(String value)
  {
    setAttributeInternal("PerformRole", value);
  }

  /**Gets the attribute value for the attribute UserComment
   */
  public String getUserComment()
  {
    return (String)getAttributeInternal("UserComment");
  }

  /**Sets <code>value</code> as the attribute value for the attribute UserComment
   */
  public void setUserComment(String value)
  {
    setAttributeInternal("UserComment", value);
  }

  /**Gets the attribute value for the attribute ActivityStatusResultCode
   */
  public String getActivityStatusResultCode()
  {
    return (String)getAttributeInternal("ActivityStatusResultCode");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ActivityStatusResultCode
   */
  public void setActivityStatusResultCode(String value)
  {
    setAttributeInternal("ActivityStatusResultCode", value);
  }

  /**Gets the attribute value for the attribute ActStatResultDisp
   */
  public String getActStatResultDisp()
  {
    return (String)getAttributeInternal("ActStatResultDisp");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ActStatResultDisp
   */
  public void setActStatResultDisp(String value)
  {
    setAttributeInternal("ActStatResultDisp", value);
  }

  /**Gets the attribute value for the attribute ActUsageResultDisp
   */
  public String getActUsageResultDisp()
  {
    return (String)getAttributeInternal("ActUsageResultDisp");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ActUsageResultDisp
   */
  public void setActUsageResultDisp(String value)
  {
    setAttributeInternal("ActUsageResultDisp", value);
  }

  /**Gets the attribute value for the attribute ExpandRoleDisplay
   */
  public String getExpandRoleDisplay()
  {
    return (String)getAttributeInternal("ExpandRoleDisplay");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ExpandRoleDisplay
   */
  public void setExpandRoleDisplay(String value)
  {
    setAttributeInternal("ExpandRoleDisplay", value);
  }

  /**Gets the attribute value for the attribute FunctionTypeDisplay
   */
  public String getFunctionTypeDisplay()
  {
    return (String)getAttributeInternal("FunctionTypeDisplay");
  }

  /**Sets <code>value</code> as the attribute value for the attribute FunctionTypeDisplay
   */
  public void setFunctionTypeDisplay(String value)
  {
    setAttributeInternal("FunctionTypeDisplay", value);
  }

  /**Gets the attribute value for the attribute ResultTypeDisplay
   */
  public String getResultTypeDisplay()
  {
    return (String)getAttributeInternal("ResultTypeDisplay");
  }

  /**Sets <code>value</code> as the attribute value for the attribute ResultTypeDisplay
   */
  public void setResultTypeDisplay(String value)
  {
    setAttributeInternal("ResultTypeDisplay", value);
  }

  /**Gets the attribute value for the attribute RerunDisplay
   */
  public String getRerunDisplay()
  {
    return (String)getAttributeInternal("RerunDisplay");
  }

  /**Sets <code>value</code> as the attribute value for the attribute RerunDisplay
   */
  public void setRerunDisplay(String value)
  {
    setAttributeInternal("RerunDisplay", value);
  }

  /**Gets the attribute value for the attribute PerformRoleTypeDisplay
   */
  public String getPerformRoleTypeDisplay()
  {
    return (String)getAttributeInternal("PerformRoleTypeDisplay");
  }

  /**Sets <code>value</code> as the attribute value for the attribute PerformRoleTypeDisplay
   */
  public void setPerformRoleTypeDisplay(String value)
  {
    setAttributeInternal("PerformRoleTypeDisplay", value);
  }

  /**Gets the attribute value for the attribute StartEnd
   */
  public String getStartEnd()
  {
    return (String)getAttributeInternal("StartEnd");
  }

  /**Sets <code>value</code> as the attribute value for the attribute StartEnd
   */
  public void setStartEnd(String value)
  {
    setAttributeInternal("StartEnd", value);
  }

  /**Gets the attribute value for the attribute StartEndDisplay
   */
  public String getStartEndDisplay()
  {
    return (String)getAttributeInternal("StartEndDisplay");
  }

  /**Sets <code>value</code> as the attribute value for the attribute StartEndDisplay
   */
  public void setStartEndDisplay(String value)
  {
    setAttributeInternal("StartEndDisplay", value);
  }

  /**Gets the attribute value for the attribute Timeout
   */
  public String getTimeout()
  {
    // Timeout is held as a String, not as a number or a date.
    return (String)getAttributeInternal("Timeout");
  }

  /**Sets <code>value</code> as the attribute value for the attribute Timeout
   */
  public void setTimeout(String value)
  {
    setAttributeInternal("Timeout", value);
  }

  /**Gets the display name of the message, looked up through MessageDetails
   */
  public String getMessageNameDisplay()
  {
    // The empty string is returned whenever Message is null, and no query is run in that case.
    String depMsgNameDisplay = "";

    if ((getMessage() != null))
    {
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)getApplicationModule();
      // Looked up by name on the application module, so the view object is created on first use
      // and shared by every later call from any row of that module.
      OAViewObject messageDetails = (OAViewObject)am.findViewObject("MessageDetails");
      if (messageDetails == null)
      { // create it if not found
        messageDetails = (OAViewObject) am.createViewObject("MessageDetails", "oracle.apps.fnd.wf.builder.server.MessageDetailsVO");
        // Only the first row is read below, so the fetch size is capped at one row.
        messageDetails.setMaxFetchSize(1);
      }
      // The query is rerun on every call, with the item type and message name bound in that order.
      // The result is not kept on the row.
      messageDetails.invokeMethod("initQuery", new Serializable[] {this.getItemType(), getMessage()});
      Row r = messageDetails.first();
      if (r != null)
      {
        depMsgNameDisplay = (String) r.getAttribute("DisplayName");
      }
    }
    return depMsgNameDisplay;
  }

  /**Sets <code>value</code> as the attribute value for the attribute MessageNameDisplay
   */
  public void setMessageNameDisplay(String value) {
    // Stores the value only. getMessageNameDisplay computes its result from the query and never
    // reads this attribute.
    setAttributeInternal("MessageNameDisplay", value);
  }
}
