package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Lookups;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.security.grants.server.GrantEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the grants map view. Grantee type and instance type are stored as codes but read back as
 * lookup meanings.
 */
public class GrantsMapVORowImpl extends OAViewRowImpl 
{

  /**
   * These positions must match the view's attribute order; the accessors find values by index
   * only.
   */
  protected static final int GRANTGUID = 0;
  protected static final int GRANTEETYPE = 1;
  protected static final int GRANTEEKEY = 2;
  protected static final int MENUID = 3;
  protected static final int OBJECTID = 4;
  protected static final int INSTANCETYPE = 5;
  protected static final int NAME = 6;
  protected static final int LASTUPDATEDATE = 7;
  protected static final int INSTANCESETID = 8;
  protected static final int STARTDATE = 9;
  protected static final int ENDDATE = 10;
  protected static final int GRANTEENAME = 11;
  protected static final int OBJECTNAME = 12;
  protected static final int INSTANCESETNAME = 13;
  protected static final int MENUNAME = 14;
  protected static final int MENUTYPE = 15;
  protected static final int SELECTFLAG = 16;
  protected static final int GRANTNAME = 17;


  /**This is the default constructor
   */
  public GrantsMapVORowImpl() {
  }

  //This is the row level generic lookup function
  private String getMeaning(String lookupType,String lookupCode)
  {
    // Builds a new Lookups from the transaction's context on every call. Each read of GranteeType
    // or InstanceType therefore makes a fresh lookup.
    OAApplicationModule am = (OAApplicationModule)getApplicationModule();
    OADBTransactionImpl txn = (OADBTransactionImpl) am.getOADBTransaction();
    AppsContext ctx = txn.getAppsContext();
    Lookups lookups = new Lookups(ctx); 
    return lookups.getLookupObject(lookupType,lookupCode).getMeaning();
  }

  public String getGrantName() {
    // The display name comes from the NAME attribute. A value stored under GRANTNAME is not
    // returned here. Only null or "" becomes "Anonymous"; a name of spaces is returned as is.
    String  grantName = (String)getAttributeInternal(NAME);
    if (grantName == null || grantName.equals(""))
      grantName = _ANONYMOUS_GRANT;
    return grantName;
  }

  private static final String _ANONYMOUS_GRANT = "Anonymous";

  public String getGranteeType() {
    // Returns the meaning, not the stored code, while setGranteeType takes a code. Writing this
    // getter's result back would store the meaning in place of the code.
    String gType = (String)getAttributeInternal(GRANTEETYPE);
    if (gType != null)
      gType = getMeaning("FND_GRANTS_GR_TYPES",gType);
    return gType;
  }

  public String getInstanceType() {
    // A null instance type is shown as the meaning of the "GLOBAL" code, so this getter returns
    // null only if a lookup meaning is null.
    String iType = (String)getAttributeInternal(INSTANCETYPE);
    if (iType != null)
      iType = getMeaning("FND_GRANTS_IS_TYPES",iType);
    else
      iType = getMeaning("FND_GRANTS_IS_TYPES","GLOBAL");
    return iType;
  }

  /**
   * Gets grantEO entity object.
   */
  public GrantEOImpl getGrantEO() {
    // The grant entity is the first, and only referenced, entity of this row.
    return (GrantEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for GrantGuid using the alias name GrantGuid
   */
  public Raw getGrantGuid() {
    return (Raw)getAttributeInternal(GRANTGUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for GrantGuid
   */
  public void setGrantGuid(Raw value) {
    setAttributeInternal(GRANTGUID, value);
  }

  public void setGranteeType(String value) {
    setAttributeInternal(GRANTEETYPE,value);
  }

  /**
   * Gets the attribute value for GranteeKey using the alias name GranteeKey
   */
  public String getGranteeKey() {
    return (String)getAttributeInternal(GRANTEEKEY);
  }

  /**
   * Sets <code>value</code> as the attribute value for GranteeKey
   */
  public void setGranteeKey(String value) {
    setAttributeInternal(GRANTEEKEY, value);
  }

  /**
   * Gets the attribute value for MenuId using the alias name MenuId
   */
  public Number getMenuId() {
    return (Number)getAttributeInternal(MENUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for MenuId
   */
  public void setMenuId(Number value) {
    setAttributeInternal(MENUID, value);
  }

  /**
   * Gets the attribute value for StartDate using the alias name StartDate
   */
  public Date getStartDate() {
    return (Date)getAttributeInternal(STARTDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for StartDate
   */
  public void setStartDate(Date value) {
    setAttributeInternal(STARTDATE, value);
  }

  /**
   * Gets the attribute value for EndDate using the alias name EndDate
   */
  public Date getEndDate() {
    return (Date)getAttributeInternal(ENDDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for EndDate
   */
  public void setEndDate(Date value) {
    setAttributeInternal(ENDDATE, value);
  }

  /**
   * Gets the attribute value for ObjectId using the alias name ObjectId
   */
  public Number getObjectId() {
    return (Number)getAttributeInternal(OBJECTID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ObjectId
   */
  public void setObjectId(Number value) {
    setAttributeInternal(OBJECTID, value);
  }

  /**
   * Sets <code>value</code> as the attribute value for InstanceType
   */

  public void setInstanceType(String value) {
    setAttributeInternal(INSTANCETYPE,value);
  }

  /**
   * Gets the attribute value for InstanceSetId using the alias name InstanceSetId
   */
  public Number getInstanceSetId() {
    return (Number)getAttributeInternal(INSTANCESETID);
  }

  /**
   * Sets <code>value</code> as the attribute value for InstanceSetId
   */
  public void setInstanceSetId(Number value) {
    setAttributeInternal(INSTANCESETID, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for GranteeName using the alias name GranteeName
   */
  public String getGranteeName() {
    return (String)getAttributeInternal(GRANTEENAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for GranteeName
   */
  public void setGranteeName(String value) {
    setAttributeInternal(GRANTEENAME, value);
  }

  /**
   * Gets the attribute value for ObjectName using the alias name ObjectName
   */
  public String getObjectName() {
    return (String)getAttributeInternal(OBJECTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for ObjectName
   */
  public void setObjectName(String value) {
    setAttributeInternal(OBJECTNAME, value);
  }

  /**
   * Gets the attribute value for InstanceSetName using the alias name InstanceSetName
   */
  public String getInstanceSetName() {
    return (String)getAttributeInternal(INSTANCESETNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for InstanceSetName
   */
  public void setInstanceSetName(String value) {
    setAttributeInternal(INSTANCESETNAME, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Used to get the value of attribute indexed by index.
   * @param index index of the desired attribute
   * @param attrDef
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Generic reads of GRANTEETYPE and INSTANCETYPE go through the translating getters and return
    // meanings. GRANTNAME returns the Name-based value.
    switch (index) {
    case GRANTGUID:
      return getGrantGuid();
    case GRANTEETYPE:
      return getGranteeType();
    case GRANTEEKEY:
      return getGranteeKey();
    case MENUID:
      return getMenuId();
    case OBJECTID:
      return getObjectId();
    case INSTANCETYPE:
      return getInstanceType();
    case NAME:
      return getName();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case INSTANCESETID:
      return getInstanceSetId();
    case STARTDATE:
      return getStartDate();
    case ENDDATE:
      return getEndDate();
    case GRANTEENAME:
      return getGranteeName();
    case OBJECTNAME:
      return getObjectName();
    case INSTANCESETNAME:
      return getInstanceSetName();
    case MENUNAME:
      return getMenuName();
    case MENUTYPE:
      return getMenuType();
    case SELECTFLAG:
      return getSelectFlag();
    case GRANTNAME:
      return getGrantName();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Used to set the value of attribute indexed by index.
   * @param index index of the desired attribute
   * @param value value to be set to the desired attribute
   * @param attrDef
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Indexes with no case here, such as GRANTEETYPE, GRANTEEKEY, INSTANCETYPE and the name
    // columns, go to the superclass instead of this class's setters.
    switch (index) {
    case GRANTGUID:
      setGrantGuid((Raw)value);
      return;
    case MENUID:
      setMenuId((Number)value);
      return;
    case OBJECTID:
      setObjectId((Number)value);
      return;
    case NAME:
      setName((String)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case INSTANCESETID:
      setInstanceSetId((Number)value);
      return;
    case STARTDATE:
      setStartDate((Date)value);
      return;
    case ENDDATE:
      setEndDate((Date)value);
      return;
    case MENUNAME:
      setMenuName((String)value);
      return;
    case MENUTYPE:
      setMenuType((String)value);
      return;
    case SELECTFLAG:
      setSelectFlag((String)value);
      return;
    case GRANTNAME:
      setGrantName((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for Name using the alias name Name
   */
  public String getName() {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for Name
   */
  public void setName(String value) {
    setAttributeInternal(NAME, value);
  }

  /**
   * Gets the attribute value for MenuName using the alias name MenuName
   */
  public String getMenuName() {
    return (String)getAttributeInternal(MENUNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for MenuName
   */
  public void setMenuName(String value) {
    setAttributeInternal(MENUNAME, value);
  }

  /**
   * Gets the attribute value for MenuType using the alias name MenuType
   */
  public String getMenuType() {
    return (String)getAttributeInternal(MENUTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for MenuType
   */
  public void setMenuType(String value) {
    setAttributeInternal(MENUTYPE, value);
  }



  /**
   * Gets the attribute value for SelectFlag using the alias name SelectFlag
   */
  public String getSelectFlag() {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for SelectFlag
   */
  public void setSelectFlag(String value) {
    setAttributeInternal(SELECTFLAG, value);
  }



  /**
   * Sets <code>value</code> as the attribute value for GrantName
   */
  public void setGrantName(String value) {
    setAttributeInternal(GRANTNAME, value);
  }

public static final String RCS_ID="$Header: GrantsMapVORowImpl.java 120.0 2005/05/07 10:57:06 appldev noship $";
/**
 * Records the version string once, when the class is loaded.
 */
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID,
                                                      "oracle.apps.fnd.security.menufunction.server" );

}
