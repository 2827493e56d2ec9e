package oracle.apps.fnd.soa.log.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.soa.log.schema.server.LogServiceDetailsEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the log configuration view. Each attribute is read and written by its position, so the
 * index constants below are the contract with the view definition.
 */
public class LogConfigurationVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID =
    "$Header: LogConfigurationVORowImpl.java 120.1.12020000.2 2020/03/20 05:49:00 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "%packagename%");
  /**
   * These indices must match the attribute order of the view definition. A shifted value makes
   * getAttributeInternal and both accessor switches read or write a neighbouring attribute.
   */
  public static final int CATEGORYID = 0;
  public static final int CLASSID = 1;
  public static final int FUNCTIONID = 2;
  public static final int LOGLEVEL = 3;
  public static final int RUNTIMELOGLEVEL = 4;
  public static final int AUDITSTATUS = 5;
  public static final int SERVICETYPE = 6;
  public static final int IREPCLASSID = 7;
  public static final int CLASSNAME = 8;
  public static final int IREPNAME = 9;
  public static final int CLASSTYPE = 10;
  public static final int LIFECYCLEMODE = 11;
  public static final int SHORTDESCRIPTION = 12;
  public static final int PRODUCTCODE = 13;
  public static final int DISPLAYNAME = 14;
  public static final int MEANING = 15;
  public static final int LOOKUPTYPE = 16;
  public static final int LOOKUPCODE = 17;
  public static final int ASSOCCLASSID = 18;
  public static final int DISPLAYINTERFACETYPE = 19;
  public static final int SRCTABLE = 20;
  public static final int SELECT = 21;
  public static final int DISPLAYPRODUCTNAME = 22;
  public static final int SERVICESTATUS = 23;

  /**
   * This is the default constructor (do not remove).
   */
  public LogConfigurationVORowImpl() {
  }

  /**
   * Gets LogServiceDetailsEO entity object.
   * @return the LogServiceDetailsEO
   */
  public LogServiceDetailsEOImpl getLogServiceDetailsEO() {
    // The first entity usage, at index 0, must be LogServiceDetailsEO, or this cast fails at run
    // time.
    return (LogServiceDetailsEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for CategoryId, using the alias name CategoryId.
   * @return the CategoryId
   */
  public Number getCategoryId() {
    return (Number)getAttributeInternal(CATEGORYID);
  }

  /**
   * Sets <code>value</code> as attribute value for CategoryId using the alias name CategoryId.
   * @param value value to set the CategoryId
   */
  public void setCategoryId(Number value) {
    setAttributeInternal(CATEGORYID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ClassId.
   * @return the ClassId
   */
  public Number getClassId() {
    // Reading ClassId has side effects. Before the value is returned, ServiceStatus, ClassType and
    // IrepName are pushed into the LogServiceDetailsEO entity. Framework reads through
    // getAttrInvokeAccessor also call this getter, so the push happens on every such read, not
    // only on direct calls.
    String serviceStatus = this.getServiceStatus();
    String classType = this.getClassType();
    String irepName = this.getIrepName();
    // Each value is pushed only when it is non-null, so a null view attribute leaves the entity's
    // current value in place. The view's own index constants are passed to the entity, so entity
    // positions 6, 7 and 8 (SERVICETYPE, IREPCLASSID, CLASSNAME) receive the values. Renumbering
    // either the view or the entity changes which entity attribute is filled.
    if (serviceStatus != null) {
      this.getLogServiceDetailsEO().populateAttribute(LogConfigurationVORowImpl.SERVICETYPE, serviceStatus);
    }
    if (classType != null) {
      this.getLogServiceDetailsEO().populateAttribute(LogConfigurationVORowImpl.IREPCLASSID, classType);
    }
    if (irepName != null) {
      this.getLogServiceDetailsEO().populateAttribute(LogConfigurationVORowImpl.CLASSNAME, irepName);
    }
    return (Number)getAttributeInternal(CLASSID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ClassId.
   * @param value value to set the ClassId
   */
  public void setClassId(Number value) {
    setAttributeInternal(CLASSID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute FunctionId.
   * @return the FunctionId
   */
  public Number getFunctionId() {
    return (Number)getAttributeInternal(FUNCTIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute FunctionId.
   * @param value value to set the FunctionId
   */
  public void setFunctionId(Number value) {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Gets the attribute value for LogLevel, using the alias name LogLevel.
   * @return the LogLevel
   */
  public Number getLogLevel() {
    return (Number)getAttributeInternal(LOGLEVEL);
  }

  /**
   * Sets <code>value</code> as attribute value for LogLevel using the alias name LogLevel.
   * @param value value to set the LogLevel
   */
  public void setLogLevel(Number value) {
    setAttributeInternal(LOGLEVEL, value);
  }

  /**
   * Gets the attribute value for RuntimeLogLevel, using the alias name RuntimeLogLevel.
   * @return the RuntimeLogLevel
   */
  public Number getRuntimeLogLevel() {
    return (Number)getAttributeInternal(RUNTIMELOGLEVEL);
  }

  /**
   * Sets <code>value</code> as attribute value for RuntimeLogLevel using the alias name RuntimeLogLevel.
   * @param value value to set the RuntimeLogLevel
   */
  public void setRuntimeLogLevel(Number value) {
    setAttributeInternal(RUNTIMELOGLEVEL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute AuditStatus.
   * @return the AuditStatus
   */
  public String getAuditStatus() {
    return (String)getAttributeInternal(AUDITSTATUS);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute AuditStatus.
   * @param value value to set the AuditStatus
   */
  public void setAuditStatus(String value) {
    setAttributeInternal(AUDITSTATUS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IrepClassId.
   * @return the IrepClassId
   */
  public Number getIrepClassId() {
    return (Number)getAttributeInternal(IREPCLASSID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IrepClassId.
   * @param value value to set the IrepClassId
   */
  public void setIrepClassId(Number value) {
    setAttributeInternal(IREPCLASSID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ClassName.
   * @return the ClassName
   */
  public String getClassName() {
    return (String)getAttributeInternal(CLASSNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ClassName.
   * @param value value to set the ClassName
   */
  public void setClassName(String value) {
    setAttributeInternal(CLASSNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IrepName.
   * @return the IrepName
   */
  public String getIrepName() {
    return (String)getAttributeInternal(IREPNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IrepName.
   * @param value value to set the IrepName
   */
  public void setIrepName(String value) {
    setAttributeInternal(IREPNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ClassType.
   * @return the ClassType
   */
  public String getClassType() {
    return (String)getAttributeInternal(CLASSTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ClassType.
   * @param value value to set the ClassType
   */
  public void setClassType(String value) {
    setAttributeInternal(CLASSTYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LifecycleMode.
   * @return the LifecycleMode
   */
  public String getLifecycleMode() {
    return (String)getAttributeInternal(LIFECYCLEMODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LifecycleMode.
   * @param value value to set the LifecycleMode
   */
  public void setLifecycleMode(String value) {
    setAttributeInternal(LIFECYCLEMODE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ShortDescription.
   * @return the ShortDescription
   */
  public String getShortDescription() {
    return (String)getAttributeInternal(SHORTDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ShortDescription.
   * @param value value to set the ShortDescription
   */
  public void setShortDescription(String value) {
    setAttributeInternal(SHORTDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ProductCode.
   * @return the ProductCode
   */
  public String getProductCode() {
    return (String)getAttributeInternal(PRODUCTCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ProductCode.
   * @param value value to set the ProductCode
   */
  public void setProductCode(String value) {
    setAttributeInternal(PRODUCTCODE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DisplayName.
   * @return the DisplayName
   */
  public String getDisplayName() {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute DisplayName.
   * @param value value to set the DisplayName
   */
  public void setDisplayName(String value) {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Meaning.
   * @return the Meaning
   */
  public String getMeaning() {
    return (String)getAttributeInternal(MEANING);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Meaning.
   * @param value value to set the Meaning
   */
  public void setMeaning(String value) {
    setAttributeInternal(MEANING, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LookupType.
   * @return the LookupType
   */
  public String getLookupType() {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LookupType.
   * @param value value to set the LookupType
   */
  public void setLookupType(String value) {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LookupCode.
   * @return the LookupCode
   */
  public String getLookupCode() {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LookupCode.
   * @param value value to set the LookupCode
   */
  public void setLookupCode(String value) {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * Gets the attribute value for AssocClassId, using the alias name AssocClassId.
   * @return the AssocClassId
   */
  public Number getAssocClassId() {
    return (Number)getAttributeInternal(ASSOCCLASSID);
  }

  /**
   * Sets <code>value</code> as attribute value for AssocClassId using the alias name AssocClassId.
   * @param value value to set the AssocClassId
   */
  public void setAssocClassId(Number value) {
    setAttributeInternal(ASSOCCLASSID, value);
  }

  /**
   * Gets the attribute value for DisplayInterfaceType, using the alias name DisplayInterfaceType.
   * @return the DisplayInterfaceType
   */
  public String getDisplayInterfaceType() {
    return (String)getAttributeInternal(DISPLAYINTERFACETYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for DisplayInterfaceType using the alias name DisplayInterfaceType.
   * @param value value to set the DisplayInterfaceType
   */
  public void setDisplayInterfaceType(String value) {
    setAttributeInternal(DISPLAYINTERFACETYPE, value);
  }

  /**
   * Gets the attribute value for SrcTable, using the alias name SrcTable.
   * @return the SrcTable
   */
  public String getSrcTable() {
    return (String)getAttributeInternal(SRCTABLE);
  }

  /**
   * Sets <code>value</code> as attribute value for SrcTable using the alias name SrcTable.
   * @param value value to set the SrcTable
   */
  public void setSrcTable(String value) {
    setAttributeInternal(SRCTABLE, value);
  }

  /**
   * Gets the attribute value for DisplayProductName, using the alias name DisplayProductName.
   * @return the DisplayProductName
   */
  public String getDisplayProductName() {
    return (String)getAttributeInternal(DISPLAYPRODUCTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for DisplayProductName using the alias name DisplayProductName.
   * @param value value to set the DisplayProductName
   */
  public void setDisplayProductName(String value) {
    setAttributeInternal(DISPLAYPRODUCTNAME, value);
  }

  /**
   * Gets the attribute value for Select, using the alias name Select.
   * @return the Select
   */
  public String getSelect() {
    return (String)getAttributeInternal(SELECT);
  }

  /**
   * Sets <code>value</code> as attribute value for Select using the alias name Select.
   * @param value value to set the Select
   */
  public void setSelect(String value) {
    setAttributeInternal(SELECT, value);
  }

  /**
   * Gets the attribute value for ServiceStatus, using the alias name ServiceStatus.
   * @return the ServiceStatus
   */
  public String getServiceStatus() {
    return (String)getAttributeInternal(SERVICESTATUS);
  }

  /**
   * Sets <code>value</code> as attribute value for ServiceStatus using the alias name ServiceStatus.
   * @param value value to set the ServiceStatus
   */
  public void setServiceStatus(String value) {
    setAttributeInternal(SERVICESTATUS, value);
  }

  /**
   * getAttrInvokeAccessor: generated method to access the attribute using the appropriate getXXX() method.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Framework entry point for reads by index. Indices 0 to 23 go to the typed getters, and
    // anything else goes to the superclass. Because it calls the getters rather than
    // getAttributeInternal, subclass overrides and the side effects of getClassId apply here too.
    switch (index) {
    case CATEGORYID:
      return getCategoryId();
    case CLASSID:
      return getClassId();
    case FUNCTIONID:
      return getFunctionId();
    case LOGLEVEL:
      return getLogLevel();
    case RUNTIMELOGLEVEL:
      return getRuntimeLogLevel();
    case AUDITSTATUS:
      return getAuditStatus();
    // Dispatches through getServiceType, so a subclass override of that getter takes effect for
    // index 6.
    case SERVICETYPE:
      return getServiceType();
    case IREPCLASSID:
      return getIrepClassId();
    case CLASSNAME:
      return getClassName();
    case IREPNAME:
      return getIrepName();
    case CLASSTYPE:
      return getClassType();
    case LIFECYCLEMODE:
      return getLifecycleMode();
    case SHORTDESCRIPTION:
      return getShortDescription();
    case PRODUCTCODE:
      return getProductCode();
    case DISPLAYNAME:
      return getDisplayName();
    case MEANING:
      return getMeaning();
    case LOOKUPTYPE:
      return getLookupType();
    case LOOKUPCODE:
      return getLookupCode();
    case ASSOCCLASSID:
      return getAssocClassId();
    case DISPLAYINTERFACETYPE:
      return getDisplayInterfaceType();
    case SRCTABLE:
      return getSrcTable();
    case SELECT:
      return getSelect();
    case DISPLAYPRODUCTNAME:
      return getDisplayProductName();
    case SERVICESTATUS:
      return getServiceStatus();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method to access the attribute using the appropriate setXXX() method.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Framework entry point for writes by index. Each value is cast to the attribute's type, so a
    // String for a Number attribute, or the reverse, throws ClassCastException before anything is
    // stored.
    switch (index) {
    case CATEGORYID:
      setCategoryId((Number)value);
      return;
    case CLASSID:
      setClassId((Number)value);
      return;
    case FUNCTIONID:
      setFunctionId((Number)value);
      return;
    case LOGLEVEL:
      setLogLevel((Number)value);
      return;
    case RUNTIMELOGLEVEL:
      setRuntimeLogLevel((Number)value);
      return;
    case AUDITSTATUS:
      setAuditStatus((String)value);
      return;
    case SERVICETYPE:
      setServiceType((String)value);
      return;
    case IREPCLASSID:
      setIrepClassId((Number)value);
      return;
    case CLASSNAME:
      setClassName((String)value);
      return;
    case IREPNAME:
      setIrepName((String)value);
      return;
    case CLASSTYPE:
      setClassType((String)value);
      return;
    case LIFECYCLEMODE:
      setLifecycleMode((String)value);
      return;
    case SHORTDESCRIPTION:
      setShortDescription((String)value);
      return;
    case PRODUCTCODE:
      setProductCode((String)value);
      return;
    case DISPLAYNAME:
      setDisplayName((String)value);
      return;
    case MEANING:
      setMeaning((String)value);
      return;
    case LOOKUPTYPE:
      setLookupType((String)value);
      return;
    case LOOKUPCODE:
      setLookupCode((String)value);
      return;
    case ASSOCCLASSID:
      setAssocClassId((Number)value);
      return;
    case DISPLAYINTERFACETYPE:
      setDisplayInterfaceType((String)value);
      return;
    case SRCTABLE:
      setSrcTable((String)value);
      return;
    case SELECT:
      setSelect((String)value);
      return;
    case DISPLAYPRODUCTNAME:
      setDisplayProductName((String)value);
      return;
    case SERVICESTATUS:
      setServiceStatus((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for the calculated attribute ServiceType.
   * @return the ServiceType
   */
  public String getServiceType() {
    // ServiceType sits at index 6. That is the same number getClassId uses for the entity
    // attribute it fills from ServiceStatus.
    return (String)getAttributeInternal(SERVICETYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ServiceType.
   * @param value value to set the ServiceType
   */
  public void setServiceType(String value) {
    setAttributeInternal(SERVICETYPE, value);
  }
}
