package oracle.apps.fnd.wf.monitor.server;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View Row holds one row of the table used for displaying properties
 * and also the meta data just like a resultset or a Java bean. For each
 * attribute there are set and get methods to access the value
 **/
public class MonitorWorkflowsVORowImpl extends OAViewRowImpl 
{
  /**
   * The index constants must follow the attribute order of the view definition. The index-based
   * getters and setters, and both accessor switches below, read and write by these numbers, so
   * reordering attributes means renumbering here.
   */
  protected static final int ITEMTYPE       = 0;
  protected static final int ITEMKEY        = 1;
  protected static final int ROOTACTIVITY   = 2;
  protected static final int PROCESSNAME    = 3;
  protected static final int ROOTACTIVITYVERSION  = 4;
  protected static final int OWNERROLE      = 5;
  protected static final int PARENTITEMTYPE = 6;
  protected static final int PARENTITEMKEY  = 7;
  protected static final int PARENTCONTEXT  = 8;
  protected static final int BEGINDATE      = 9;
  protected static final int ENDDATE        = 10;
  protected static final int USERKEY        = 11;
  protected static final int NAME           = 12;
  protected static final int DISPLAYNAME    = 13;
  protected static final int ROLENAME       = 14;
  protected static final int STATUSCODE     = 15;
  protected static final int SELECTFLAG     = 16;
  protected static final int ROLEEMAIL      = 17;
  /**
   * Status, StatusImage and StatusText are derived in this class from StatusCode and cached in the
   * fields below. Their getters never read the stored attribute.
   */
  protected static final int STATUS         = 18;
  protected static final int STATUSIMAGE    = 19;
  protected static final int STATUSTEXT     = 20;
  protected static final int CHILDSWITCHER  = 21;
  
  public static final String RCS_ID= 
    "$Header: MonitorWorkflowsVORowImpl.java 120.2 2005/09/30 01:10:13 devuser1 ship $";
  /**
   * Evaluated once, when the class is initialized, so RCS_ID is recorded under this package before
   * any row is used.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID , "oracle.apps.fnd.wf.monitor.server");
  
  /**
   * These are per-row caches for the three derived values. Being transient, they are not
   * serialized with the row and are rebuilt on the next read. Nothing in this class resets them,
   * so a StatusCode change after the first read does not alter what the getters return. The
   * setStatus, setStatusImage and setStatusText methods write attributes that the getters do not
   * consult.
   */
  private transient String mStatus;
  private transient String mStatusImage;
  private transient String mStatusText;
    
  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the attribute "ItemType". "Workflow Type"
   * @return the ItemType for the view row
   **/
  public String getItemType()
  {
    // ItemType, ItemKey and RootActivity are accessed by attribute name. The remaining accessors
    // use the index constants.
    return (String) getAttributeInternal("ItemType");
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "ItemType". "Workflow Type"
   **/
  public void setItemType(String value)
  {
    setAttributeInternal("ItemType", value);
  }
  
  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the attribute "ItemKey". "Item Key"
   * @return the ItemKey for the view row
   **/
  public String getItemKey()
  {
    return (String) getAttributeInternal("ItemKey");
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "ItemKey". "Item Key"
   **/
  public void setItemKey(String value)
  {
    setAttributeInternal("ItemKey", value);
  }
  
  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the attribute "RootActivity". "Root Activity"
   * @return the RootActivity for the view row
   **/
  public String getRootActivity()
  {
    return (String) getAttributeInternal("RootActivity");
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "RootActivity". "Root Activity"
   **/
  public void setRootActivity(String value)
  {
    setAttributeInternal("RootActivity", value);
  }
  
  /**
   * setAttribute overridden to populate SelectFlag irrespective of whether
   * view object created it.
   */
  public void setAttribute(int index, Object value)
  {
    // The index is resolved by name on every call rather than taken from SELECTFLAG. The special
    // path is then tied to the attribute named SelectFlag wherever it sits in the definition.
    int selectIndex = getAttributeIndexOf("SelectFlag");
  
    if (index == selectIndex)
    {
      // Only SelectFlag goes through populateAttribute. Every other index takes the normal
      // superclass setAttribute path.
      populateAttribute(index, value);
    } else
    {
      super.setAttribute(index, value);
    }
  }
  
  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the attribute "SelectFlag". "Select Flag"
   * @return the SelectFlag for the view row
   **/
  public String getSelectFlag()
  {
    return (String) getAttributeInternal("SelectFlag");
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "SelectFlag". "Select Flag"
   **/
  public void setSelectFlag(String value)
  {
    setAttributeInternal("SelectFlag", value);
  }

  //// Transient attributes
  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the attribute "status". "Status"
   * @return the status for the view row
   **/
  public String getStatus()
  {  if ( mStatus!=null )
		return mStatus;
	
	// The first read on a row runs a lookup query on the application module. Later reads return
	// the cached meaning.
	OAApplicationModuleImpl	am = (OAApplicationModuleImpl)getApplicationModule();
	// One FndLookups view object is shared by all rows of the application module. It is found by
	// name if present, otherwise created here once and reused by later rows.
	OAViewObject vo = (OAViewObject) am.findViewObject("FndLookups");
	if (vo == null)
	{
		vo = (OAViewObject)am.createViewObject("FndLookups", 
			  "oracle.apps.fnd.wf.utilities.server.FndLookupsVO");
		// Each status code needs a single lookup row, so fetching is capped at one row.
		vo.setMaxFetchSize(1);
	}
	String statusCode= getStatusCode();
	// initQuery is invoked by name with the lookup type first and the status code second. This
	// order has to match that method's parameters.
	Serializable[] parameters=new Serializable[2];
	parameters[0] = "FND_WF_PROCESS_STATUS_LIST";
	parameters[1]=  statusCode;
	vo.invokeMethod("initQuery",parameters);
	Row lkpRow=vo.first();
	if (lkpRow == null)
		return null;
	// If Meaning is null, mStatus stays null, so the next call queries again instead of using the
	// cache.
	mStatus=(String) lkpRow.getAttribute("Meaning");
	return mStatus;
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "status". "Status"
   **/
  public void setStatus(String value)
  {
    setAttributeInternal("Status", value);
  }
  
  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the attribute "statusImage". "Status Image"
   * @return the statusImage for the view row
   **/
  public String getStatusImage()
  { 
    if ( mStatusImage!=null )
      return mStatusImage;
      
    // An unmatched or null status code yields "", which is cached like any other result.
    String statusImage = "";
      
    String statusCode= getStatusCode();
    
    // String literals are compared with equals on the literal side, so a null StatusCode matches
    // nothing and causes no exception.
    if ("ACTIVE".equals(statusCode))
    {
      statusImage = "WfStatusActive";
    }
    else if ("ERROR".equals(statusCode) ||
             "SUSPEND_WITH_ERRORS".equals(statusCode))
    {
      // ERROR and SUSPEND_WITH_ERRORS share the error image, while COMPLETE_WITH_ERRORS has its
      // own image below.
      statusImage = "WfStatusError";
    }
    else if ("COMPLETE".equals(statusCode))
    {
      statusImage = "WfStatusComplete";
    }
    else if ("FORCE".equals(statusCode))
    {
      // The FORCE code is shown with the aborted image.
      statusImage = "WfStatusAborted";
    }
    else if ("SUSPEND".equals(statusCode))
    {
      statusImage = "WfStatusSuspended";
    }
    else if ("COMPLETE_WITH_ERRORS".equals(statusCode))
    {
      statusImage = "WfStatusCompleteError";
    }
    
    // The cache test above checks only for null, so caching "" still stops the mapping from
    // running again for this row.
    mStatusImage = statusImage;
    
    return statusImage; 
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "statusImage". "Status Image"
   **/
  public void setStatusImage(String value)
  {
    setAttributeInternal("StatusImage", value);
  }
  
  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the attribute "StatusText". "Status Text"
   * @return the StatusText for the view row
   **/
  public String getStatusText()
  {
    if ( mStatusText!=null )
      return mStatusText;
      
    // This is the default for every code, including null, other than the three error codes tested
    // below.
    String statusText = "WfStatusNoterrText";
    String statusCode= getStatusCode();
    
    // Unlike the image mapping, all three error codes here share one text, including
    // COMPLETE_WITH_ERRORS.
    if ("ERROR".equals(statusCode) ||
             "COMPLETE_WITH_ERRORS".equals(statusCode) ||
             "SUSPEND_WITH_ERRORS".equals(statusCode))
    {
      statusText = "WfStatusErrorText";
    }
    
    mStatusText = statusText;
    
    return statusText;
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "StatusText". "Status Text"
   **/
  public void setStatusText(String value)
  {
    setAttributeInternal("StatusText", value);
  }

 
  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Index-based reads go through the typed getters. As a result, STATUS, STATUSIMAGE and
    // STATUSTEXT return the derived values rather than stored attributes.
    switch (index)
    {
    case ITEMTYPE:
      return getItemType();
    case ITEMKEY:
      return getItemKey();
    case ROOTACTIVITY:
      return getRootActivity();
    case STATUS:
      return getStatus();
    case STATUSIMAGE:
      return getStatusImage();
    case STATUSTEXT:
      return getStatusText();

	case PROCESSNAME:
	  return getProcessName();
	case ROOTACTIVITYVERSION:
	  return getRootActivityVersion();
	case OWNERROLE :
	 return getOwnerRole();
	case PARENTITEMTYPE :
	 return getParentItemType();
	case PARENTITEMKEY :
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
	case SELECTFLAG:
	 return getSelectFlag();
	case ROLEEMAIL:
	 return getRoleEmail();

	case CHILDSWITCHER :
	 return getChildSwitcher();
	
	default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }
  
  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Only the stored attributes have cases here. STATUS, STATUSIMAGE, STATUSTEXT and
    // CHILDSWITCHER fall through to the superclass.
    switch (index)
    {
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
	  // RootActivityVersion must be passed as oracle.jbo.domain.Number, and the two dates as
	  // oracle.jbo.domain.Date. A value of any other type fails the cast with a
	  // ClassCastException.
	  setRootActivityVersion((Number)value);
	  return;
    case OWNERROLE :
     setOwnerRole((String)value);
     return;
    case PARENTITEMTYPE :
     setParentItemType((String)value);
     return;
    case PARENTITEMKEY :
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
    case SELECTFLAG:
     setSelectFlag((String)value);
     return;
    case ROLEEMAIL:
     setRoleEmail((String)value);
     return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
  
  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the attribute "ProcessName". "Process Name"
   * @return the ProcessName for the view row
   **/
  public String getProcessName()
  {
    // These accessors read by position, so they return the wrong column if PROCESSNAME and the
    // following constants drift from the view definition.
    return (String) getAttributeInternal(PROCESSNAME);
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "ProcessName". "Process Name"
   **/
  public void setProcessName(String value)
  {
    setAttributeInternal(PROCESSNAME, value);
  }
  
  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the attribute "RootActivityVersion". "Version"
   * @return the RootActivityVersion for the view row
   **/
  public Number getRootActivityVersion()
  {
    return (Number) getAttributeInternal(ROOTACTIVITYVERSION);
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "RootActivityVersion". "Version"
   **/
  public void setRootActivityVersion(Number value)
  {
    setAttributeInternal(ROOTACTIVITYVERSION, value);
  }
  
  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the attribute "OwnerRole". "Role"
   * @return the OwnerRole for the view row
   **/
  public String getOwnerRole()
  {
    return (String) getAttributeInternal(OWNERROLE);
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "OwnerRole". "Role"
   **/
  public void setOwnerRole(String value)
  {
    setAttributeInternal(OWNERROLE, value);
  }
  
  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the attribute "ParentItemType". "Parent Item Type"
   * @return the ParentItemType for the view row
   **/
  public String getParentItemType()
  {
    return (String) getAttributeInternal(PARENTITEMTYPE);
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "ParentItemType". "Parent Item Type"
   **/
  public void setParentItemType(String value)
  {
    setAttributeInternal(PARENTITEMTYPE, value);
  }
  
  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the attribute "ParentItemKey". "Parent Item Key"
   * @return the ParentItemKey for the view row
   **/
  public String getParentItemKey()
  {
    return (String) getAttributeInternal(PARENTITEMKEY);
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "ParentItemKey". "Parent Item Key"
   **/
  public void setParentItemKey(String value)
  {
    setAttributeInternal(PARENTITEMKEY, value);
  }
  
  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the attribute "ParentContext". Parent Context
   * @return the ParentContext for the view row
   **/
  public String getParentContext()
  {
    return (String) getAttributeInternal(PARENTCONTEXT);
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "ParentContext". Parent Context
   **/
  public void setParentContext(String value)
  {
    setAttributeInternal(PARENTCONTEXT, value);
  }
  
  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the attribute "BeginDate". "Begin Date"
   * @return the BeginDate for the view row
   **/
  public Date getBeginDate()
  {
    return (Date) getAttributeInternal(BEGINDATE);
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "BeginDate". "Begin Date"
   **/
  public void setBeginDate(Date value)
  {
    setAttributeInternal(BEGINDATE, value);
  }
  
  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the attribute "EndDate". "End Date"
   * @return the EndDate for the view row
   **/
  public Date getEndDate()
  {
    return (Date) getAttributeInternal(ENDDATE);
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "EndDate". "End Date"
   **/
  public void setEndDate(Date value)
  {
    setAttributeInternal(ENDDATE, value);
  }
  
  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the attribute "UserKey". "UserKey"
   * @return the UserKey for the view row
   **/
  public String getUserKey()
  {
    return (String) getAttributeInternal(USERKEY);
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "UserKey". "UserKey"
   **/
  public void setUserKey(String value)
  {
    setAttributeInternal(USERKEY, value);
  }

  
  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the attribute "Name". "Name"
   * @return the Name for the view row
   **/
  public String getName()
  {
    return (String) getAttributeInternal(NAME);
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "Name". "Name"
   **/
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }
  
  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the DisplayName. "Display Name"
   * @return the DisplayName for the view row
   **/
  public String getDisplayName()
  {
    return (String) getAttributeInternal(DISPLAYNAME);
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "DisplayName". "Display Name"
   **/
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the RoleName. "Role Name"
   * @return the RoleName for the view row
   **/
  public String getRoleName()
  {
    return (String) getAttributeInternal(ROLENAME);
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "RoleName". "Role Name"
   **/
  public void setRoleName(String value)
  {
    setAttributeInternal(ROLENAME, value);
  }

	/**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "ChildSwitcher".
   **/
  public void setChildSwitcher(String value)
  {
    setAttributeInternal(CHILDSWITCHER, value);
  }

	
/**
   * Use this accessor method to get the value of the attribute in this view row
   * for the StatusCode.
   * @return the StatusCode for the view row
   **/
  public String getStatusCode()
  {
    return (String) getAttributeInternal(STATUSCODE);
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "StatusCode". 
   **/
  public void setStatusCode(String value)
  {
    setAttributeInternal(STATUSCODE, value);
  }
  
  
  /**
   * Use this accessor method to get the value of the attribute in this view row
   * for the RoleEmail. "Role Email"
   * @return the RoleEmail for the view row
   **/
  public String getRoleEmail()
  {
    return (String) getAttributeInternal(ROLEEMAIL);
  }
  
  /**
   * Use this mutator method to set the value of the attribute in this view row
   * for the attribute "RoleEmail". "Role Email"
   **/
  public void setRoleEmail(String value)
  {
    setAttributeInternal(ROLEEMAIL, value);
  }

	/**
   * Use this accessor method to get the value of the attribute in this view row
   * for the ChildSwitcher
   * @return the ChildSwitcher for the view row
   **/
  public String getChildSwitcher()
  {
    return (String) getAttributeInternal(CHILDSWITCHER);
  }
  
}
