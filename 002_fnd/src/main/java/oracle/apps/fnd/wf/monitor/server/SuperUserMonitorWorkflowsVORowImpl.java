package oracle.apps.fnd.wf.monitor.server;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Captures the results of a workflow search for the super user search UI.
 */
// ---------------------------------------------------------------------
// ---    File        : SuperUserMonitorWorkflowsVORowImpl.java
// ---    Description : Generated ViewRow Implementation for
// ---                  SuperUserMonitorWorkflowsVO
// ---------------------------------------------------------------------
public class SuperUserMonitorWorkflowsVORowImpl extends OAViewRowImpl {

  public static final String RCS_ID = 
    "$Header: SuperUserMonitorWorkflowsVORowImpl.java 120.1 2008/09/05 07:04:25 devuser1 ship $";
  /**
   * Assigning this constant makes VersionInfo record the header string during class
   * initialization, before any row is built.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");

  /**
   * Positional attribute indexes for getAttributeInternal and setAttributeInternal. They run 0 to
   * 24 and must keep the attribute order of SuperUserMonitorWorkflowsVO, or each accessor reads a
   * neighbouring attribute.
   */
  protected static final int ITEMTYPE = 0;
  protected static final int ITEMKEY = 1;
  protected static final int ROOTACTIVITY = 2;
  protected static final int PROCESSNAME = 3;
  protected static final int ROOTACTIVITYVERSION = 4;
  protected static final int OWNERROLE = 5;
  protected static final int PARENTITEMTYPE = 6;
  protected static final int PARENTITEMKEY = 7;
  protected static final int PARENTCONTEXT = 8;
  protected static final int BEGINDATE = 9;
  protected static final int ENDDATE = 10;
  protected static final int USERKEY = 11;
  protected static final int ITEMNAME = 12;
  protected static final int DISPLAYNAME = 13;
  protected static final int ROLENAME = 14;
  protected static final int STATUSCODE = 15;
  protected static final int ROLEEMAIL = 16;
  protected static final int CHILDSWITCHER = 17;
  protected static final int NAME = 18;
  protected static final int NUMBERVALUE = 19;
  protected static final int TEXTVALUE = 20;
  /**
   * SelectFlag through StatusText come last. Status, StatusImage and StatusText are computed in
   * their getters rather than read from row storage.
   */
  protected static final int SELECTFLAG = 21;
  protected static final int STATUS = 22;
  protected static final int STATUSIMAGE = 23;
  protected static final int STATUSTEXT = 24;
    
  /**
   * 
   * This is the default constructor (do not remove).
   */
  public SuperUserMonitorWorkflowsVORowImpl() {
  }

  /**
   * 
   * Gets the attribute value for Item Type.
   * @return the Item Type
   */
  public String getItemType() {
    return (String)getAttributeInternal(ITEMTYPE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Item Type.
   * @param value value to set the Item Type
   */
  public void setItemType(String value) {
    setAttributeInternal(ITEMTYPE, value);
  }

  /**
   * 
   * Gets the attribute value for Item Key.
   * @return the Item Key
   */
  public String getItemKey() {
    return (String)getAttributeInternal(ITEMKEY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Item Key.
   * @param value value to set the Item Key
   */
  public void setItemKey(String value) {
    setAttributeInternal(ITEMKEY, value);
  }

  /**
   * 
   * Gets the attribute value for Root Activity.
   * @return the Root Activity
   */
  public String getRootActivity() {
    return (String)getAttributeInternal(ROOTACTIVITY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Root Activity.
   * @param value value to set the Root Activity
   */
  public void setRootActivity(String value) {
    setAttributeInternal(ROOTACTIVITY, value);
  }

  /**
   * 
   * Gets the attribute value for Process Name.
   * @return the Process Name
   */
  public String getProcessName() {
    return (String)getAttributeInternal(PROCESSNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Process Name.
   * @param value value to set the Process Name
   */
  public void setProcessName(String value) {
    setAttributeInternal(PROCESSNAME, value);
  }

  /**
   * 
   * Gets the attribute value for Root Activity Version.
   * @return the Root Activity Version
   */
  public oracle.jbo.domain.Number getRootActivityVersion() {
    return (oracle.jbo.domain.Number)getAttributeInternal(ROOTACTIVITYVERSION);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Root Activity Version.
   * @param value value to set the Root Activity Version
   */
  public void setRootActivityVersion(oracle.jbo.domain.Number value) {
    setAttributeInternal(ROOTACTIVITYVERSION, value);
  }

  /**
   * 
   * Gets the attribute value for Owner Role.
   * @return the Owner Role
   */
  public String getOwnerRole() {
    return (String)getAttributeInternal(OWNERROLE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Owner Role.
   * @param value value to set the Owner Role
   */
  public void setOwnerRole(String value) {
    setAttributeInternal(OWNERROLE, value);
  }

  /**
   * 
   * Gets the attribute value for Parent Item Type.
   * @return the Parent Item Type
   */
  public String getParentItemType() {
    return (String)getAttributeInternal(PARENTITEMTYPE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Parent Item Type.
   * @param value value to set the Parent Item Type
   */
  public void setParentItemType(String value) {
    setAttributeInternal(PARENTITEMTYPE, value);
  }

  /**
   * 
   * Gets the attribute value for Parent Item Key.
   * @return the Parent Item Key
   */
  public String getParentItemKey() {
    return (String)getAttributeInternal(PARENTITEMKEY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Parent Item Key.
   * @param value value to set the Parent Item Key
   */
  public void setParentItemKey(String value) {
    setAttributeInternal(PARENTITEMKEY, value);
  }

  /**
   * 
   * Gets the attribute value for Parent Context.
   * @return the Parent Context
   */
  public String getParentContext() {
    return (String)getAttributeInternal(PARENTCONTEXT);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Parent Context.
   * @param value value to set the Parent Context
   */
  public void setParentContext(String value) {
    setAttributeInternal(PARENTCONTEXT, value);
  }

  /**
   * 
   * Gets the attribute value for Begin Date.
   * @return the Begin Date
   */
  public Date getBeginDate() {
    return (Date)getAttributeInternal(BEGINDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Begin Date.
   * @param value value to set the Begin Date
   */
  public void setBeginDate(Date value) {
    setAttributeInternal(BEGINDATE, value);
  }

  /**
   * 
   * Gets the attribute value for End Date.
   * @return the End Date
   */
  public Date getEndDate() {
    return (Date)getAttributeInternal(ENDDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for End Date.
   * @param value value to set the End Date
   */
  public void setEndDate(Date value) {
    setAttributeInternal(ENDDATE, value);
  }

  /**
   * 
   * Gets the attribute value for User Key.
   * @return the User Key
   */
  public String getUserKey() {
    return (String)getAttributeInternal(USERKEY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for User Key.
   * @param value value to set the User Key
   */
  public void setUserKey(String value) {
    setAttributeInternal(USERKEY, value);
  }

  /**
   * 
   * Gets the attribute value for Item Name.
   * @return the Item Name
   */
  public String getItemName() {
    return (String)getAttributeInternal(ITEMNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Item Name.
   * @param value value to set the Item Name
   */
  public void setItemName(String value) {
    setAttributeInternal(ITEMNAME, value);
  }

  /**
   * 
   * Gets the attribute value for Display Name.
   * @return the Display Name
   */
  public String getDisplayName() {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Display Name.
   * @param value value to set the Display Name
   */
  public void setDisplayName(String value) {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * 
   * Gets the attribute value for Role Name.
   * @return the Role Name
   */
  public String getRoleName() {
    return (String)getAttributeInternal(ROLENAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Role Name.
   * @param value value to set the Role Name
   */
  public void setRoleName(String value) {
    setAttributeInternal(ROLENAME, value);
  }

  /**
   * 
   * Gets the attribute value for Status Code.
   * @return the Status Code
   */
  public String getStatusCode() {
    return (String)getAttributeInternal(STATUSCODE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Status Code.
   * @param value value to set the Status Code
   */
  public void setStatusCode(String value) {
    setAttributeInternal(STATUSCODE, value);
  }

  /**
   * 
   * Gets the attribute value for Role Email.
   * @return the Role Email
   */
  public String getRoleEmail() {
    return (String)getAttributeInternal(ROLEEMAIL);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Role Email.
   * @param value value to set the Role Email
   */
  public void setRoleEmail(String value) {
    setAttributeInternal(ROLEEMAIL, value);
  }

  /**
   * 
   * Gets the attribute value for Child Switcher.
   * @return the Child Switcher
   */
  public String getChildSwitcher() {
    return (String)getAttributeInternal(CHILDSWITCHER);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Child Switcher.
   * @param value value to set the Child Switcher
   */
  public void setChildSwitcher(String value) {
    setAttributeInternal(CHILDSWITCHER, value);
  }

  /**
   * 
   * Gets the attribute value for Name.
   * @return the Name
   */
  public String getName() {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Name.
   * @param value value to set the Name
   */
  public void setName(String value) {
    setAttributeInternal(NAME, value);
  }

  /**
   * 
   * Gets the attribute value for Number Value.
   * @return the Number Value
   */
  public oracle.jbo.domain.Number getNumberValue() {
    return (oracle.jbo.domain.Number)getAttributeInternal(NUMBERVALUE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Number Value.
   * @param value value to set the Number Value
   */
  public void setNumberValue(oracle.jbo.domain.Number value) {
    setAttributeInternal(NUMBERVALUE, value);
  }

  /**
   * 
   * Gets the attribute value for Text Value.
   * @return the Text Value
   */
  public String getTextValue() {
    return (String)getAttributeInternal(TEXTVALUE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Text Value.
   * @param value value to set the Text Value
   */
  public void setTextValue(String value) {
    setAttributeInternal(TEXTVALUE, value);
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
    // Access by index goes through the getters, so Status, StatusImage and StatusText return their
    // computed values here. An index outside 0 to 24 is passed to the superclass.
    switch (index) {
    case ITEMTYPE:
      return getItemType();
    case ITEMKEY:
      return getItemKey();
    case ROOTACTIVITY:
      return getRootActivity();
    case PROCESSNAME:
      return getProcessName();
    case ROOTACTIVITYVERSION:
      return getRootActivityVersion();
    case OWNERROLE:
      return getOwnerRole();
    case PARENTITEMTYPE:
      return getParentItemType();
    case PARENTITEMKEY:
      return getParentItemKey();
    case PARENTCONTEXT:
      return getParentContext();
    case BEGINDATE:
      return getBeginDate();
    case ENDDATE:
      return getEndDate();
    case USERKEY:
      return getUserKey();
    case ITEMNAME:
      return getItemName();
    case DISPLAYNAME:
      return getDisplayName();
    case ROLENAME:
      return getRoleName();
    case STATUSCODE:
      return getStatusCode();
    case ROLEEMAIL:
      return getRoleEmail();
    case CHILDSWITCHER:
      return getChildSwitcher();
    case NAME:
      return getName();
    case NUMBERVALUE:
      return getNumberValue();
    case TEXTVALUE:
      return getTextValue();
    case SELECTFLAG:
      return getSelectFlag();
    case STATUS:
      return getStatus();
    case STATUSIMAGE:
      return getStatusImage();
    case STATUSTEXT:
      return getStatusText();
    default:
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
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Each value is cast to the setter's type, so a value of the wrong class fails with
    // ClassCastException. Indexes without a case are passed to the superclass.
    switch (index) {
    case ITEMTYPE:
      setItemType((String)value);
      return;
    case ITEMKEY:
      setItemKey((String)value);
      return;
    case ROOTACTIVITY:
      setRootActivity((String)value);
      return;
    case PROCESSNAME:
      setProcessName((String)value);
      return;
    case ROOTACTIVITYVERSION:
      setRootActivityVersion((oracle.jbo.domain.Number)value);
      return;
    case OWNERROLE:
      setOwnerRole((String)value);
      return;
    case PARENTITEMTYPE:
      setParentItemType((String)value);
      return;
    case PARENTITEMKEY:
      setParentItemKey((String)value);
      return;
    case PARENTCONTEXT:
      setParentContext((String)value);
      return;
    case BEGINDATE:
      setBeginDate((Date)value);
      return;
    case ENDDATE:
      setEndDate((Date)value);
      return;
    case USERKEY:
      setUserKey((String)value);
      return;
    case ITEMNAME:
      setItemName((String)value);
      return;
    case DISPLAYNAME:
      setDisplayName((String)value);
      return;
    case ROLENAME:
      setRoleName((String)value);
      return;
    case STATUSCODE:
      setStatusCode((String)value);
      return;
    case ROLEEMAIL:
      setRoleEmail((String)value);
      return;
    case CHILDSWITCHER:
      setChildSwitcher((String)value);
      return;
    case NAME:
      setName((String)value);
      return;
    case NUMBERVALUE:
      setNumberValue((oracle.jbo.domain.Number)value);
      return;
    case TEXTVALUE:
      setTextValue((String)value);
      return;
    case SELECTFLAG:
      setSelectFlag((String)value);
      return;
    case STATUSTEXT:
      setStatusText((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * 
   * Gets the attribute value for Select Flag.
   * @return the Select Flag
   */
  public String getSelectFlag() {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Select Flag.
   * @param value value to set the Select Flag
   */
  public void setSelectFlag(String value) {
    setAttributeInternal(SELECTFLAG, value);
  }

  /**
   * Cache for getStatus; null means the meaning has not been looked up yet. It is transient, so it
   * is not kept when the row is serialized.
   */
  private transient String mStatus;

  /**
   * 
   * Gets the attribute value for Status.
   * @return the Status
   */
  public String getStatus() {
    //This is a transient value to retrieve the status meaning from fnd lookups for the status. 
    //Cache it for the life of the row.
    if (mStatus != null)
    {
      // Nothing in this class clears the cache, so a later change to StatusCode does not change
      // the meaning returned here.
      return mStatus;
    }
    // Lookup the meaning of this status code
    // This method creates transient child VO rows so it needs to run in the context of the AM
    OAApplicationModuleImpl thisAM = (OAApplicationModuleImpl)getApplicationModule();
    // One "FndLookups" view object is shared by every row of this application module. It is
    // created on first use and reused after that.
    OAViewObject fndLookupsVO = (OAViewObject)thisAM.findViewObject("FndLookups");
    if (fndLookupsVO == null)
    {
      fndLookupsVO = 
          (OAViewObject)thisAM.createViewObject("FndLookups", "oracle.apps.fnd.wf.utilities.server.FndLookupsVO");
      // Only the first matching row is read, so fetching more than one row would be wasted.
      fndLookupsVO.setMaxFetchSize(1);
    }
    // Re-executes the shared view object with the process status lookup type and this row's status
    // code. This replaces whatever query another row last ran on it.
    fndLookupsVO.invokeMethod("initQuery", 
                              new Serializable[] { "FND_WF_PROCESS_STATUS_LIST", getStatusCode() });
    // If the lookup yields a null meaning, mStatus stays null and the query runs again on the next
    // call.
    if (fndLookupsVO.first() == null)
    {
      return null;
    }
    mStatus = (String)fndLookupsVO.first().getAttribute("Meaning");
    return mStatus;
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Status.
   * @param value value to set the Status
   */
  public void setStatus(String value) {
    // getStatus returns mStatus and never reads this stored value, so a value set here is not what
    // getStatus reports.
    setAttributeInternal(STATUS, value);
  }

  /**
   * Cache for getStatusText. It is set on the first call and is never null after that.
   */
  private transient String mStatusText;

  /**
   * 
   * Gets the attribute value for Status Text.
   * @return the Status Text
   */
  public String getStatusText() {
    //This is a transient value to retrieve the localized status text for the status image. 
    //Cache it for the life of the row.
    if (mStatusText != null)
    {
      return mStatusText;
    }
    String statusCode = getStatusCode();
    // Default message key, also used when StatusCode is null or is any code not matched below.
    String statusText = "WfStatusNoterrText";
    // Three codes count as errors for the text. For example, COMPLETE_WITH_ERRORS gives
    // WfStatusErrorText, while getStatusImage gives it WfStatusCompleteError.
    if ("ERROR".equals(statusCode) || "COMPLETE_WITH_ERRORS".equals(statusCode) || 
        "SUSPEND_WITH_ERRORS".equals(statusCode))
    {
      statusText = "WfStatusErrorText";
    }
    mStatusText = statusText;
    return mStatusText;
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Status Text.
   * @param value value to set the Status Text
   */
  public void setStatusText(String value) {
    // getStatusText reads only mStatusText, so a value set here is not returned by it.
    setAttributeInternal(STATUSTEXT, value);
  }

  /**
   * Cache for getStatusImage. An empty name is cached too, so an unmatched code is evaluated only
   * once per row.
   */
  private transient String mStatusImage;

  /**
   * 
   * Gets the attribute value for Status Image.
   * @return the Status Image
   */
  public String getStatusImage() {
    //This is a transient value to retrieve the status image name. Cache it for the life of the row.
    if (mStatusImage != null)
    {
      return mStatusImage;
    }

    // The empty name is returned for a null status code or for any code not listed below.
    String imageName = "";
    String statusCode = getStatusCode();
    if ("ACTIVE".equals(statusCode))
    {
      imageName = "WfStatusActive";
    }
    else if ("ERROR".equals(statusCode) || "SUSPEND_WITH_ERRORS".equals(statusCode))
    {
      // ERROR and SUSPEND_WITH_ERRORS share one image. COMPLETE_WITH_ERRORS has its own image
      // further down.
      imageName = "WfStatusError";
    }
    else if ("COMPLETE".equals(statusCode))
    {
      imageName = "WfStatusComplete";
    }
    else if ("FORCE".equals(statusCode))
    {
      // A FORCE status code is shown with the aborted image.
      imageName = "WfStatusAborted";
    }
    else if ("SUSPEND".equals(statusCode))
    {
      imageName = "WfStatusSuspended";
    }
    else if ("COMPLETE_WITH_ERRORS".equals(statusCode))
    {
      imageName = "WfStatusCompleteError";
    }

    mStatusImage = imageName;
    return mStatusImage;
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Status Image.
   * @param value value to set the Status Image
   */
  public void setStatusImage(String value) {
    // getStatusImage reads only mStatusImage, so a value set here is not returned by it.
    setAttributeInternal(STATUSIMAGE, value);
  }
}
