package oracle.apps.fnd.wf.monitor.server;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File        : ProcessHierarchyVORowImpl.java
// ---    Description : Process Hierarchy View Object RowImpl for Core WorkFlow
// ---------------------------------------------------------------------

public class ProcessHierarchyVORowImpl extends OAViewRowImpl { 
  public static final String RCS_ID = 
      "$Header: ProcessHierarchyVORowImpl.java 120.0 2006/07/12 05:02:07 devuser noship $";
  /**
   * Evaluated at class load, so the version string is recorded with VersionInfo as soon as the row
   * class is used.
   */
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");


  /* Database attribute index constants:
   */
  protected static final int ITEMTYPE                   =  0;
  /**
   * Indexes must follow the attribute order of the view definition, starting with ITEMTYPE at 0.
   * The accessor switches below dispatch on them.
   */
  protected static final int ITEMKEY                    =  1;
  protected static final int ROOTACTIVITY               =  2;
  protected static final int PROCESSNAME                =  3;
  protected static final int ROOTACTIVITYVERSION        =  4;
  protected static final int OWNERROLE                  =  5;
  protected static final int PARENTITEMTYPE             =  6;
  protected static final int PARENTITEMKEY              =  7;
  protected static final int PARENTCONTEXT              =  8;
  protected static final int BEGINDATE                  =  9;
  protected static final int ENDDATE                    = 10;
  protected static final int USERKEY                    = 11;
  protected static final int NAME                       = 12;
  protected static final int DISPLAYNAME                = 13;
  protected static final int ROLENAME                   = 14;
  protected static final int STATUSCODE                 = 15;
  protected static final int ROLEEMAIL                  = 16;
  protected static final int CHILDSWITCHER              = 17;

  /* Calculated attribute index constants:
   */
  protected static final int STATUSIMAGE    = 18;
  /**
   * Calculated attributes take indexes 18 to 20, directly after the last database attribute. Their
   * getters compute the value in this class rather than reading stored data.
   */
  protected static final int STATUSTEXT     = 19;
  protected static final int STATUS         = 20;

  /* CHILDPROCESSHIERARCHYVO shares its attribute index with
   * CHILDPROCESSACCESSOR.
   */
  protected static final int CHILDPROCESSHIERARCHYVO = 21;
  /**
   * Both names resolve to slot 21, so getChildProcessAccessor and getChildProcessHierarchyVO read
   * the same attribute.
   */
  protected static final int CHILDPROCESSACCESSOR    = 21;

  /**
   * Per-row caches for the calculated attributes; once set they are returned without
   * recomputation. Being transient, they are left out of Java serialization of the row and start
   * as null again.
   */
  private transient String mStatus;
  private transient String mStatusImage;
  private transient String mStatusText;

  /**This is the default constructor (do not remove)
   */
  public ProcessHierarchyVORowImpl() {
  }

  //-- frequently used methods --
  /**Gets the value of the ItemType attribute
   */
  public String getItemType() {
    return (String) getAttributeInternal(ITEMTYPE);
  }

  /**Sets <code>value</code> as the value of the ItemType attribute
   */
  public void setItemType(String value) {
    setAttributeInternal(ITEMTYPE, value);
  }

  /**Gets the value of the ItemKey attribute
   */
  public String getItemKey() {
    return (String) getAttributeInternal(ITEMKEY);
  }

  /**Sets <code>value</code> as the value of the ItemKey attribute
   */
  public void setItemKey(String value) {
    setAttributeInternal(ITEMKEY, value);
  }

  /**Gets the value of the RootActivity attribute
   */
  public String getRootActivity() {
    return (String)getAttributeInternal(ROOTACTIVITY);
  }

  /**Sets <code>value</code> as the value of the RootActivity attribute
   */
  public void setRootActivity(String value) {
    setAttributeInternal(ROOTACTIVITY, value);
  }

  /**Gets the value of the ProcessName attribute
   */
  public String getProcessName() {
    return (String)getAttributeInternal(PROCESSNAME);
  }

  /**Sets <code>value</code> as the value of the ProcessName attribute
   */
  public void setProcessName(String value) {
    setAttributeInternal(PROCESSNAME, value);
  }

  /**Gets the value of the RootActivityVersion attribute
   */
  public oracle.jbo.domain.Number getRootActivityVersion() {
    return (oracle.jbo.domain.Number)getAttributeInternal(ROOTACTIVITYVERSION);
  }

  /**Sets <code>value</code> as the value of the RootActivityVersion attribute
   */
  public void setRootActivityVersion(oracle.jbo.domain.Number value) {
    setAttributeInternal(ROOTACTIVITYVERSION, value);
  }

  /**Gets the value of the OwnerRole attribute
   */
  public String getOwnerRole() {
    return (String)getAttributeInternal(OWNERROLE);
  }

  /**Sets <code>value</code> as the value of the OwnerRole attribute
   */
  public void setOwnerRole(String value) {
    setAttributeInternal(OWNERROLE, value);
  }

  /**Gets the value of the ParentItemType attribute
   */
  public String getParentItemType() {
    return (String)getAttributeInternal(PARENTITEMTYPE);
  }

  /**Sets <code>value</code> as the value of the ParentItemType attribute
   */
  public void setParentItemType(String value) {
    setAttributeInternal(PARENTITEMTYPE, value);
  }

  /**Gets the value of the ParentItemKey attribute
   */
  public String getParentItemKey() {
    return (String)getAttributeInternal(PARENTITEMKEY);
  }

  /**Sets <code>value</code> as the value of the ParentItemKey attribute
   */
  public void setParentItemKey(String value) {
    setAttributeInternal(PARENTITEMKEY, value);
  }

  /**Gets the value of the ParentContext attribute
   */
  public String getParentContext() {
    return (String)getAttributeInternal(PARENTCONTEXT);
  }

  /**Sets <code>value</code> as the value of the ParentContext attribute
   */
  public void setParentContext(String value) {
    setAttributeInternal(PARENTCONTEXT, value);
  }

  /**Gets the value of the BeginDate attribute
   */
  public Date getBeginDate() {
    return (Date) getAttributeInternal(BEGINDATE);
  }

  /**Sets <code>value</code> as the value of the BeginDate attribute
   */
  public void setBeginDate(Date value) {
    setAttributeInternal(BEGINDATE, value);
  }

  /**Gets the value of the EndDate attribute
   */
  public Date getEndDate() {
    return (Date) getAttributeInternal(ENDDATE);
  }

  /**Sets <code>value</code> as the value of the EndDate attribute
   */
  public void setEndDate(Date value) {
    setAttributeInternal(ENDDATE, value);
  }

  /**Gets the value of the UserKey attribute
   */
  public String getUserKey() {
    return (String)getAttributeInternal(USERKEY);
  }

  /**Sets <code>value</code> as the value of the UserKey attribute
   */
  public void setUserKey(String value) {
    setAttributeInternal(USERKEY, value);
  }

  /**Gets the value of the Name attribute
   */
  public String getName() {
    return (String)getAttributeInternal(NAME);
  }

  /**Sets <code>value</code> as the value of the Name attribute
   */
  public void setName(String value) {
    setAttributeInternal(NAME, value);
  }

  /**Gets the value of the DisplayName attribute
   */
  public String getDisplayName() {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets <code>value</code> as the value of the DisplayName attribute
   */
  public void setDisplayName(String value) {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**Gets the value of the RoleName attribute
   */
  public String getRoleName() {
    return (String)getAttributeInternal(ROLENAME);
  }

  /**Sets <code>value</code> as the value of the RoleName attribute
   */
  public void setRoleName(String value) {
    setAttributeInternal(ROLENAME, value);
  }

  /**Gets the value of the StatusCode attribute
   */
  public String getStatusCode() {
    return (String)getAttributeInternal(STATUSCODE);
  }

  /**Sets <code>value</code> as the value of the StatusCode attribute
   */
  public void setStatusCode(String value) {
    setAttributeInternal(STATUSCODE, value);
  }

  /**Gets the value of the RoleEmail attribute
   */
  public String getRoleEmail() {
    return (String)getAttributeInternal(ROLEEMAIL);
  }

  /**Sets <code>value</code> as the value of the RoleEmail attribute
   */
  public void setRoleEmail(String value) {
    setAttributeInternal(ROLEEMAIL, value);
  }

  /**Gets the value of the ChildSwitcher attribute
   */
  public String getChildSwitcher() {
    return (String)getAttributeInternal(CHILDSWITCHER);
  }

  /**Sets <code>value</code> as the value of the ChildSwitcher attribute
   */
  public void setChildSwitcher(String value) {
    setAttributeInternal(CHILDSWITCHER, value);
  }



  /**getAttrInvokeaccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
                                        throws Exception {
    // Index 21 appears once, under CHILDPROCESSHIERARCHYVO, since a second label for
    // CHILDPROCESSACCESSOR would be a duplicate case and not compile. Unlisted indexes go to the
    // superclass.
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
    case NAME:
      return getName();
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
	case STATUSIMAGE:
      return getStatusImage();
	case STATUSTEXT:
      return getStatusText();
    case STATUS:
      return getStatus();
    case CHILDPROCESSHIERARCHYVO:
      return getChildProcessHierarchyVO();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeaccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef)
                                       throws Exception {
    // Only database attributes 0 to 17 have cases here. Calculated attributes and the child
    // accessor fall through to the superclass.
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
    case NAME:
      setName((String)value);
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
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**getChildProcessAccessor: RowIterator
   */
  public RowIterator getChildProcessAccessor() {
    return (RowIterator)getAttributeInternal(CHILDPROCESSACCESSOR);
  }

  /**
   * Gets the status image
   */
  public String getStatusImage() {
    // Any computed image, the empty string included, is cached, so the result reflects the status
    // code seen at the first call.
    if (mStatusImage != null) return mStatusImage;
    // Stays empty for a null code or any code not matched below.
    String image = "";
    String code = getStatusCode();

    // Constants come first in equals, so a null status code simply matches nothing. ERROR and
    // SUSPEND_WITH_ERRORS share the error image, while COMPLETE_WITH_ERRORS has its own.
    if ("ACTIVE".equals(code))
    {  image = "WfStatusActive";
    }
    else if (("ERROR".equals(code)) || ("SUSPEND_WITH_ERRORS".equals(code)))
    {  image = "WfStatusError";
    }
    else if ("COMPLETE".equals(code))
    {  image = "WfStatusComplete";
    }
    else if ("FORCE".equals(code))
    {  image = "WfStatusAborted";
    }
    else if ("SUSPEND".equals(code))
    {  image = "WfStatusSuspended";
    }
    else if ("COMPLETE_WITH_ERRORS".equals(code))
    {  image = "WfStatusCompleteError";
    }

    mStatusImage = image;
    return mStatusImage;
  }
  
  // Setter for the calculated attribute
  public void setStatusImage(String value) {
    // Writes the attribute storage only; getStatusImage returns the cached field and does not read
    // this slot.
    setAttributeInternal(STATUSIMAGE, value);
  }  
    
  /**
   * Gets the status text which will be 'Error' for activity status that has 
   * errors and NoterrText for all others.
   */
  public String getStatusText() {
    // Cached like the image, so only the first call evaluates the status code.
    if (mStatusText != null) return mStatusText;
    String statusText = "";
    String statusCode = getStatusCode();

    // Default for every code, null included, unless one of the three error codes below matches.
    statusText = "WfStatusNoterrText";

    // COMPLETE_WITH_ERRORS counts as an error here even though its image differs from the plain
    // error image.
    if (("ERROR".equals(statusCode)) || ("COMPLETE_WITH_ERRORS".equals(statusCode)) || ("SUSPEND_WITH_ERRORS".equals(statusCode)))
    {  statusText = "WfStatusErrorText";
    }

    mStatusText = statusText;
    return mStatusText;
  }

  // Setter for the calculated attribute
  public void setStatusText(String value) {
    setAttributeInternal(STATUSTEXT, value);
  }  

  /**
   * Gets the Derived User Friendly Status
   */
  public String getStatus() {

    // The lookup query runs at most once per row while a meaning is cached.
    if (mStatus != null) return mStatus;
    
    OAApplicationModuleImpl am =  (OAApplicationModuleImpl)getApplicationModule();
    // The lookup view object is shared through the application module under the name FndLookups
    // and created on first use, so every row reuses one instance.
    OAViewObject lookupsVO = (OAViewObject) am.findViewObject("FndLookups");
    if ( lookupsVO == null ) {         
    lookupsVO = (OAViewObject)am.createViewObject("FndLookups", 
              "oracle.apps.fnd.wf.utilities.server.FndLookupsVO");
    // Only the first row is ever read, so one fetched row is enough. This is set only when the
    // instance is created here.
    lookupsVO.setMaxFetchSize(1);
    }
    
    // Call the Code version of this VO with the LookupType and the Lookup Code
    lookupsVO.invokeMethod("initQuery", new Serializable[] 
    { "FND_WF_PROCESS_STATUS_LIST", getStatusCode() });
    // The Meaning of the first row becomes the displayed status. A null Meaning leaves the cache
    // empty, so the next call queries again.
    Row r = lookupsVO.first();
    if (r == null) return null;
    mStatus = (String)r.getAttribute("Meaning");
    return mStatus;
  }

  // Setter for the calculated attribute
  public void setStatus(String value) {
    setAttributeInternal(STATUS, value);
  }  

  /**getChildProcessHierarchyVO: RowIterator
   */
  public RowIterator getChildProcessHierarchyVO() {
    return (RowIterator)getAttributeInternal(CHILDPROCESSHIERARCHYVO);
  }
}
