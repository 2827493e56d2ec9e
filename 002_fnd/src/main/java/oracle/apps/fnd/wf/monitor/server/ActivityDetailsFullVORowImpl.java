package oracle.apps.fnd.wf.monitor.server;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;

// ---------------------------------------------------------------------
// ---    File:          ActivityDetailsFullVORowImpl
// ---------------------------------------------------------------------
public class ActivityDetailsFullVORowImpl extends OAViewRowImpl {

  /**
   * The header string is handed to VersionInfo by the next field when the class loads; it is
   * recorded as is, not parsed here.
   */
  public static final String RCS_ID="$Header: ActivityDetailsFullVORowImpl.java 120.0 2005/05/07 11:41:07 builder ship $";
  /**
   * This field exists so that the static initializer records this class version when the class
   * loads; nothing in this class reads the flag.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");


  /**
   * This is the default constructor (do not remove).
   */
  public ActivityDetailsFullVORowImpl() {
  }


  /**
   * Gets the attribute value for the column ProcessActivity.
   */
  public oracle.jbo.domain.Number getProcessActivity() {
    // Attributes are looked up by name, so the string must match the attribute name in the view
    // object definition. The cast throws ClassCastException if that attribute is not a Number. A
    // null column value is returned as null.
    return (oracle.jbo.domain.Number)getAttributeInternal("ProcessActivity");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ProcessActivity.
   */
  public void setProcessActivity(oracle.jbo.domain.Number value) {
    // This uses the same attribute name as the getter. The value goes through the framework's
    // attribute handling rather than into a plain field.
    setAttributeInternal("ProcessActivity", value);
  }

  /**
   * Gets the attribute value for the column ActivityStatus.
   */
  public String getActivityStatus() {
    // ActivityStatus and ActivityStatusDisplay are separate attributes, so setting one does not
    // update the other. The same holds for the other code and Display pairs below.
    return (String)getAttributeInternal("ActivityStatus");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ActivityStatus.
   */
  public void setActivityStatus(String value) {
    setAttributeInternal("ActivityStatus", value);
  }

  /**
   * Gets the attribute value for the column ActivityType.
   */
  public String getActivityType() {
    return (String)getAttributeInternal("ActivityType");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ActivityType.
   */
  public void setActivityType(String value) {
    setAttributeInternal("ActivityType", value);
  }

  /**
   * Gets the attribute value for the column ActivityDisplayName.
   */
  public String getActivityDisplayName() {
    return (String)getAttributeInternal("ActivityDisplayName");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ActivityDisplayName.
   */
  public void setActivityDisplayName(String value) {
    setAttributeInternal("ActivityDisplayName", value);
  }

  /**
   * Gets the attribute value for the column ParentActivityDisplay.
   */
  public String getParentActivityDisplay() {
    return (String)getAttributeInternal("ParentActivityDisplay");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ParentActivityDisplay.
   */
  public void setParentActivityDisplay(String value) {
    setAttributeInternal("ParentActivityDisplay", value);
  }

  /**
   * Gets the attribute value for the column ActivityName.
   */
  public String getActivityName() {
    return (String)getAttributeInternal("ActivityName");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ActivityName.
   */
  public void setActivityName(String value) {
    setAttributeInternal("ActivityName", value);
  }

  /**
   * Gets the attribute value for the column ParentActivity.
   */
  public String getParentActivity() {
    return (String)getAttributeInternal("ParentActivity");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ParentActivity.
   */
  public void setParentActivity(String value) {
    setAttributeInternal("ParentActivity", value);
  }

  /**
   * Gets the attribute value for the column ItemType.
   */
  public String getItemType() {
    // getMessageNameDisplay also passes ItemType as the first argument of the MessageDetails
    // query, so a null here reaches that query.
    return (String)getAttributeInternal("ItemType");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ItemType.
   */
  public void setItemType(String value) {
    setAttributeInternal("ItemType", value);
  }

  /**
   * Gets the attribute value for the column ItemKey.
   */
  public String getItemKey() {
    return (String)getAttributeInternal("ItemKey");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ItemKey.
   */
  public void setItemKey(String value) {
    setAttributeInternal("ItemKey", value);
  }

  /**
   * Gets the attribute value for the column UserKey.
   */
  public String getUserKey() {
    return (String)getAttributeInternal("UserKey");
  }

  /**
   * Sets <code>value</code> as attribute value for the column UserKey.
   */
  public void setUserKey(String value) {
    setAttributeInternal("UserKey", value);
  }

  /**
   * Gets the attribute value for the column NotificationId.
   */
  public oracle.jbo.domain.Number getNotificationId() {
    // NotificationId uses the Number domain type, not a Java primitive or wrapper. Callers that
    // need a long or int must convert it themselves.
    return (oracle.jbo.domain.Number)getAttributeInternal("NotificationId");
  }

  /**
   * Sets <code>value</code> as attribute value for the column NotificationId.
   */
  public void setNotificationId(oracle.jbo.domain.Number value) {
    setAttributeInternal("NotificationId", value);
  }

  /**
   * Gets the attribute value for the column AssignedUser.
   */
  public String getAssignedUser() {
    return (String)getAttributeInternal("AssignedUser");
  }

  /**
   * Sets <code>value</code> as attribute value for the column AssignedUser.
   */
  public void setAssignedUser(String value) {
    setAttributeInternal("AssignedUser", value);
  }

  /**
   * Gets the attribute value for the column Subject.
   */
  public String getSubject() {
    return (String)getAttributeInternal("Subject");
  }

  /**
   * Sets <code>value</code> as attribute value for the column Subject.
   */
  public void setSubject(String value) {
    setAttributeInternal("Subject", value);
  }

  /**
   * Gets the attribute value for the column RoleEmailAddress.
   */
  public String getRoleEmailAddress() {
    return (String)getAttributeInternal("RoleEmailAddress");
  }

  /**
   * Sets <code>value</code> as attribute value for the column RoleEmailAddress.
   */
  public void setRoleEmailAddress(String value) {
    setAttributeInternal("RoleEmailAddress", value);
  }

  /**
   * Gets the attribute value for the column RoleDisplayName.
   */
  public String getRoleDisplayName() {
    return (String)getAttributeInternal("RoleDisplayName");
  }

  /**
   * Sets <code>value</code> as attribute value for the column RoleDisplayName.
   */
  public void setRoleDisplayName(String value) {
    setAttributeInternal("RoleDisplayName", value);
  }

  /**
   * Gets the attribute value for the column ActivityStatusDisplay.
   */
  public String getActivityStatusDisplay() {
    return (String)getAttributeInternal("ActivityStatusDisplay");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ActivityStatusDisplay.
   */
  public void setActivityStatusDisplay(String value) {
    setAttributeInternal("ActivityStatusDisplay", value);
  }

  /**
   * Gets the attribute value for the column ActivityTypeDisplay.
   */
  public String getActivityTypeDisplay() {
    return (String)getAttributeInternal("ActivityTypeDisplay");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ActivityTypeDisplay.
   */
  public void setActivityTypeDisplay(String value) {
    setAttributeInternal("ActivityTypeDisplay", value);
  }

  /**
   * Gets the attribute value for the column ResultType.
   */
  public String getResultType() {
    return (String)getAttributeInternal("ResultType");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ResultType.
   */
  public void setResultType(String value) {
    setAttributeInternal("ResultType", value);
  }

  /**
   * Gets the attribute value for the column DefaultResult.
   */
  public String getDefaultResult() {
    return (String)getAttributeInternal("DefaultResult");
  }

  /**
   * Sets <code>value</code> as attribute value for the column DefaultResult.
   */
  public void setDefaultResult(String value) {
    setAttributeInternal("DefaultResult", value);
  }

  /**
   * Gets the attribute value for the column DueDate.
   */
  public Date getDueDate() {
    // Dates use the imported oracle.jbo.domain.Date, not java.util.Date. A java.util.Date stored
    // through the generic attribute API would fail this cast.
    return (Date)getAttributeInternal("DueDate");
  }

  /**
   * Sets <code>value</code> as attribute value for the column DueDate.
   */
  public void setDueDate(Date value) {
    setAttributeInternal("DueDate", value);
  }

  /**
   * Gets the attribute value for the column InstanceLabel.
   */
  public String getInstanceLabel() {
    return (String)getAttributeInternal("InstanceLabel");
  }

  /**
   * Sets <code>value</code> as attribute value for the column InstanceLabel.
   */
  public void setInstanceLabel(String value) {
    setAttributeInternal("InstanceLabel", value);
  }

  /**
   * Gets the attribute value for the column BeginDate.
   */
  public Date getBeginDate() {
    return (Date)getAttributeInternal("BeginDate");
  }

  /**
   * Sets <code>value</code> as attribute value for the column BeginDate.
   */
  public void setBeginDate(Date value) {
    setAttributeInternal("BeginDate", value);
  }

  /**
   * Gets the attribute value for the column EndDate.
   */
  public Date getEndDate() {
    return (Date)getAttributeInternal("EndDate");
  }

  /**
   * Sets <code>value</code> as attribute value for the column EndDate.
   */
  public void setEndDate(Date value) {
    setAttributeInternal("EndDate", value);
  }

  /**
   * Gets the attribute value for the column Description.
   */
  public String getDescription() {
    return (String)getAttributeInternal("Description");
  }

  /**
   * Sets <code>value</code> as attribute value for the column Description.
   */
  public void setDescription(String value) {
    setAttributeInternal("Description", value);
  }

  /**
   * Gets the attribute value for the column Version.
   */
  public oracle.jbo.domain.Number getVersion() {
    return (oracle.jbo.domain.Number)getAttributeInternal("Version");
  }

  /**
   * Sets <code>value</code> as attribute value for the column Version.
   */
  public void setVersion(oracle.jbo.domain.Number value) {
    setAttributeInternal("Version", value);
  }

  /**
   * Gets the attribute value for the column Rerun.
   */
  public String getRerun() {
    return (String)getAttributeInternal("Rerun");
  }

  /**
   * Sets <code>value</code> as attribute value for the column Rerun.
   */
  public void setRerun(String value) {
    setAttributeInternal("Rerun", value);
  }

  /**
   * Gets the attribute value for the column ExpandRole.
   */
  public String getExpandRole() {
    return (String)getAttributeInternal("ExpandRole");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ExpandRole.
   */
  public void setExpandRole(String value) {
    setAttributeInternal("ExpandRole", value);
  }

  /**
   * Gets the attribute value for the column Function.
   */
  public String getFunction() {
    return (String)getAttributeInternal("Function");
  }

  /**
   * Sets <code>value</code> as attribute value for the column Function.
   */
  public void setFunction(String value) {
    setAttributeInternal("Function", value);
  }

  /**
   * Gets the attribute value for the column Cost.
   */
  public oracle.jbo.domain.Number getCost() {
    return (oracle.jbo.domain.Number)getAttributeInternal("Cost");
  }

  /**
   * Sets <code>value</code> as attribute value for the column Cost.
   */
  public void setCost(oracle.jbo.domain.Number value) {
    setAttributeInternal("Cost", value);
  }

  /**
   * Gets the attribute value for the column FunctionType.
   */
  public String getFunctionType() {
    return (String)getAttributeInternal("FunctionType");
  }

  /**
   * Sets <code>value</code> as attribute value for the column FunctionType.
   */
  public void setFunctionType(String value) {
    setAttributeInternal("FunctionType", value);
  }

  /**
   * Gets the attribute value for the column RunnableFlag.
   */
  public String getRunnableFlag() {
    return (String)getAttributeInternal("RunnableFlag");
  }

  /**
   * Sets <code>value</code> as attribute value for the column RunnableFlag.
   */
  public void setRunnableFlag(String value) {
    setAttributeInternal("RunnableFlag", value);
  }

  /**
   * Gets the attribute value for the column Message.
   */
  public String getMessage() {
    // getMessageNameDisplay skips its lookup when Message is null and returns an empty display
    // name.
    return (String)getAttributeInternal("Message");
  }

  /**
   * Sets <code>value</code> as attribute value for the column Message.
   */
  public void setMessage(String value) {
    setAttributeInternal("Message", value);
  }

  /**
   * Gets the attribute value for the column ErrorItemType.
   */
  public String getErrorItemType() {
    return (String)getAttributeInternal("ErrorItemType");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ErrorItemType.
   */
  public void setErrorItemType(String value) {
    setAttributeInternal("ErrorItemType", value);
  }

  /**
   * Gets the attribute value for the column ErrorItemTypeDisplay.
   */
  public String getErrorItemTypeDisplay() {
    return (String)getAttributeInternal("ErrorItemTypeDisplay");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ErrorItemTypeDisplay.
   */
  public void setErrorItemTypeDisplay(String value) {
    setAttributeInternal("ErrorItemTypeDisplay", value);
  }

  /**
   * Gets the attribute value for the column ErrorProcess.
   */
  public String getErrorProcess() {
    return (String)getAttributeInternal("ErrorProcess");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ErrorProcess.
   */
  public void setErrorProcess(String value) {
    setAttributeInternal("ErrorProcess", value);
  }

  /**
   * Gets the attribute value for the column PerformRoleType.
   */
  public String getPerformRoleType() {
    return (String)getAttributeInternal("PerformRoleType");
  }

  /**
   * Sets <code>value</code> as attribute value for the column PerformRoleType.
   */
  public void setPerformRoleType(String value) {
    setAttributeInternal("PerformRoleType", value);
  }

  /**
   * Gets the attribute value for the column PerformRole.
   */
  public String getPerformRole() {
    return (String)getAttributeInternal("PerformRole");
  }

  /**
   * Sets <code>value</code> as attribute value for the column PerformRole.
   */
  public void setPerformRole(String value) {
    setAttributeInternal("PerformRole", value);
  }

  /**
   * Gets the attribute value for the column UserComment.
   */
  public String getUserComment() {
    return (String)getAttributeInternal("UserComment");
  }

  /**
   * Sets <code>value</code> as attribute value for the column UserComment.
   */
  public void setUserComment(String value) {
    setAttributeInternal("UserComment", value);
  }

  /**
   * Gets the attribute value for the column ActivityStatusResultCode.
   */
  public String getActivityStatusResultCode() {
    return (String)getAttributeInternal("ActivityStatusResultCode");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ActivityStatusResultCode.
   */
  public void setActivityStatusResultCode(String value) {
    setAttributeInternal("ActivityStatusResultCode", value);
  }

  /**
   * Gets the attribute value for the column ActStatResultDisp.
   */
  public String getActStatResultDisp() {
    return (String)getAttributeInternal("ActStatResultDisp");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ActStatResultDisp.
   */
  public void setActStatResultDisp(String value) {
    setAttributeInternal("ActStatResultDisp", value);
  }

  /**
   * Gets the attribute value for the column ActUsageResultDisp.
   */
  public String getActUsageResultDisp() {
    return (String)getAttributeInternal("ActUsageResultDisp");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ActUsageResultDisp.
   */
  public void setActUsageResultDisp(String value) {
    setAttributeInternal("ActUsageResultDisp", value);
  }

  /**
   * Gets the attribute value for the column ExpandRoleDisplay.
   */
  public String getExpandRoleDisplay() {
    return (String)getAttributeInternal("ExpandRoleDisplay");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ExpandRoleDisplay.
   */
  public void setExpandRoleDisplay(String value) {
    setAttributeInternal("ExpandRoleDisplay", value);
  }

  /**
   * Gets the attribute value for the column FunctionTypeDisplay.
   */
  public String getFunctionTypeDisplay() {
    return (String)getAttributeInternal("FunctionTypeDisplay");
  }

  /**
   * Sets <code>value</code> as attribute value for the column FunctionTypeDisplay.
   */
  public void setFunctionTypeDisplay(String value) {
    setAttributeInternal("FunctionTypeDisplay", value);
  }

  /**
   * Gets the attribute value for the column ResultTypeDisplay.
   */
  public String getResultTypeDisplay() {
    return (String)getAttributeInternal("ResultTypeDisplay");
  }

  /**
   * Sets <code>value</code> as attribute value for the column ResultTypeDisplay.
   */
  public void setResultTypeDisplay(String value) {
    setAttributeInternal("ResultTypeDisplay", value);
  }

  /**
   * Gets the attribute value for the column RerunDisplay.
   */
  public String getRerunDisplay() {
    return (String)getAttributeInternal("RerunDisplay");
  }

  /**
   * Sets <code>value</code> as attribute value for the column RerunDisplay.
   */
  public void setRerunDisplay(String value) {
    setAttributeInternal("RerunDisplay", value);
  }

  /**
   * Gets the attribute value for the column PerformRoleTypeDisplay.
   */
  public String getPerformRoleTypeDisplay() {
    return (String)getAttributeInternal("PerformRoleTypeDisplay");
  }

  /**
   * Sets <code>value</code> as attribute value for the column PerformRoleTypeDisplay.
   */
  public void setPerformRoleTypeDisplay(String value) {
    setAttributeInternal("PerformRoleTypeDisplay", value);
  }

  /**
   * Gets the attribute value for the column StartEnd.
   */
  public String getStartEnd() {
    return (String)getAttributeInternal("StartEnd");
  }

  /**
   * Sets <code>value</code> as attribute value for the column StartEnd.
   */
  public void setStartEnd(String value) {
    setAttributeInternal("StartEnd", value);
  }

  /**
   * Gets the attribute value for the column StartEndDisplay.
   */
  public String getStartEndDisplay() {
    return (String)getAttributeInternal("StartEndDisplay");
  }

  /**
   * Sets <code>value</code> as attribute value for the column StartEndDisplay.
   */
  public void setStartEndDisplay(String value) {
    setAttributeInternal("StartEndDisplay", value);
  }

  /**
   * Gets the attribute value for the column Timeout.
   */
  public String getTimeout() {
    // Timeout is held as a String, so any date or number arithmetic on it needs an explicit
    // conversion.
    return (String)getAttributeInternal("Timeout");
  }

  /**
   * Sets <code>value</code> as attribute value for the column Timeout.
   */
  public void setTimeout(String value) {
    setAttributeInternal("Timeout", value);
  }

  /**
   * Looks up the display name of this activity's message through the
   * MessageDetails view object; empty when there is no message.
   */
  public String getMessageNameDisplay() {
    // The result is empty rather than null when there is no message or no matching row. A matching
    // row whose DisplayName is null still yields null.
    String displayName = "";
    if (getMessage() != null) {
      // The view object is shared through the application module under the instance name
      // "MessageDetails". Looking it up first means later calls reuse it instead of creating a
      // second instance with the same name.
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)getApplicationModule();
      OAViewObject msgVo = (OAViewObject)am.findViewObject("MessageDetails");
      if (msgVo == null) {
        msgVo = (OAViewObject)am.createViewObject("MessageDetails", "oracle.apps.fnd.wf.builder.server.MessageDetailsVO");
        // Only the first row is ever read, so one fetched row is enough. The setting is applied
        // only when the instance is created here.
        msgVo.setMaxFetchSize(1);
      }
      // The query is re-run on every call, so each read of this attribute costs a database round
      // trip. Any other user of the shared MessageDetails instance sees its rows replaced by this
      // query.
      msgVo.invokeMethod("initQuery", new Serializable[] {getItemType(), getMessage()});

      // If there are no rows, the empty default stands and first() is never called on an empty
      // set.
      if (msgVo.getRowCount() > 0) {
        displayName = (String)msgVo.first().getAttribute("DisplayName");
      }
    }
    return displayName;
  }

  /**
   * Sets <code>value</code> as attribute value for the column MessageNameDisplay.
   */
  public void setMessageNameDisplay(String value) {
    // The getter computes its value on every call and never reads this attribute, so a value set
    // here is not what getMessageNameDisplay returns.
    setAttributeInternal("MessageNameDisplay", value);
  }

}
