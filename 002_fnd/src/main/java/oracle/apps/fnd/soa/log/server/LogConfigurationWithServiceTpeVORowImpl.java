package oracle.apps.fnd.soa.log.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.soa.log.schema.server.LogServiceDetailsEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

/**
 * Variant of the log configuration row that overrides every accessor only to delegate to the
 * parent, and handles ServiceType itself. All other behaviour is inherited unchanged, including
 * the entity updates made when ClassId is read.
 */
public class LogConfigurationWithServiceTpeVORowImpl extends LogConfigurationVORowImpl {

  public static final String RCS_ID =
    "$Header: LogConfigurationWithServiceTpeVORowImpl.java 120.0.12020000.1 2020/03/20 10:34:17 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Attribute count of the base LogConfigurationVO definition, looked up once when this class is
   * initialized. Attributes added by an extending view are numbered from this value.
   */
  public static final int MAXATTRCONST = 
        ViewDefImpl.getMaxAttrConst("oracle.apps.fnd.soa.log.server.LogConfigurationVO");    
  /**
   * Hides the parent's SERVICETYPE. It must stay equal to the parent's value of 6, so that this
   * class and the parent's switch address the same attribute.
   */
  public static final int SERVICETYPE = 6;



  /**
   * This is the default constructor (do not remove).
   */
  public LogConfigurationWithServiceTpeVORowImpl() {
  }
  
    /**
     * Gets LogServiceDetailsEO entity object.
     * @return the LogServiceDetailsEO
     */
    public LogServiceDetailsEOImpl getLogServiceDetailsEO() {
      // Same rule as the parent: entity usage 0 must be LogServiceDetailsEO, or the cast fails.
      return (LogServiceDetailsEOImpl) getEntity(0);
    }
  
    /**
   * Gets the attribute value for CategoryId, using the alias name CategoryId.
   * @return the CategoryId
   */
  public Number getCategoryId() {
    return super.getCategoryId();
  }

  /**
   * Sets <code>value</code> as attribute value for CategoryId using the alias name CategoryId.
   * @param value value to set the CategoryId
   */
  public void setCategoryId(Number value) {
    super.setCategoryId(value);
  }

  /**
   * Gets the attribute value for the calculated attribute ClassId.
   * @return the ClassId
   */
  public Number getClassId() {
    // Delegating keeps the parent's side effect. Reading ClassId still pushes ServiceStatus,
    // ClassType and IrepName into the entity.
    return super.getClassId();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ClassId.
   * @param value value to set the ClassId
   */
  public void setClassId(Number value) {
    super.setClassId(value);
  }

  /**
   * Gets the attribute value for the calculated attribute FunctionId.
   * @return the FunctionId
   */
  public Number getFunctionId() {
    return super.getFunctionId();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute FunctionId.
   * @param value value to set the FunctionId
   */
  public void setFunctionId(Number value) {
    super.setFunctionId(value);
  }

  /**
   * Gets the attribute value for LogLevel, using the alias name LogLevel.
   * @return the LogLevel
   */
  public Number getLogLevel() {
    return super.getLogLevel();
  }

  /**
   * Sets <code>value</code> as attribute value for LogLevel using the alias name LogLevel.
   * @param value value to set the LogLevel
   */
  public void setLogLevel(Number value) {
    super.setLogLevel(value);
  }

  /**
   * Gets the attribute value for RuntimeLogLevel, using the alias name RuntimeLogLevel.
   * @return the RuntimeLogLevel
   */
  public Number getRuntimeLogLevel() {
    return super.getRuntimeLogLevel();
  }

  /**
   * Sets <code>value</code> as attribute value for RuntimeLogLevel using the alias name RuntimeLogLevel.
   * @param value value to set the RuntimeLogLevel
   */
  public void setRuntimeLogLevel(Number value) {
   super.setRuntimeLogLevel(value);
  }

  /**
   * Gets the attribute value for the calculated attribute AuditStatus.
   * @return the AuditStatus
   */
  public String getAuditStatus() {
    return super.getAuditStatus();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute AuditStatus.
   * @param value value to set the AuditStatus
   */
  public void setAuditStatus(String value) {
    super.setAuditStatus(value);
  }

  /**
   * Gets the attribute value for the calculated attribute IrepClassId.
   * @return the IrepClassId
   */
  public Number getIrepClassId() {
    return super.getIrepClassId();
  }

  /** 
   * Sets <code>value</code> as the attribute value for the calculated attribute IrepClassId.
   * @param value value to set the IrepClassId
   */
  public void setIrepClassId(Number value) {
    super.setIrepClassId(value);
  }

  /**
   * Gets the attribute value for the calculated attribute ClassName.
   * @return the ClassName
   */
  public String getClassName() {
    return super.getClassName();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ClassName.
   * @param value value to set the ClassName
   */
  public void setClassName(String value) {
    super.setClassName(value);
  }

  /**
   * Gets the attribute value for the calculated attribute IrepName.
   * @return the IrepName
   */
  public String getIrepName() {
    return super.getIrepName();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IrepName.
   * @param value value to set the IrepName
   */
  public void setIrepName(String value) {
   super.setIrepName(value);
  }

  /**
   * Gets the attribute value for the calculated attribute ClassType.
   * @return the ClassType
   */
  public String getClassType() {
    return super.getClassType();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ClassType.
   * @param value value to set the ClassType
   */
  public void setClassType(String value) {
    super.setClassType(value);
  }

  /** 
   * Gets the attribute value for the calculated attribute LifecycleMode.
   * @return the LifecycleMode
   */
  public String getLifecycleMode() {
    return super.getLifecycleMode();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LifecycleMode.
   * @param value value to set the LifecycleMode
   */
  public void setLifecycleMode(String value) {
    super.setLifecycleMode(value);
  }

  /**
   * Gets the attribute value for the calculated attribute ShortDescription.
   * @return the ShortDescription
   */
  public String getShortDescription() {
    return super.getShortDescription();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ShortDescription.
   * @param value value to set the ShortDescription
   */
  public void setShortDescription(String value) {
    super.setShortDescription(value);
  }

  /** 
   * Gets the attribute value for the calculated attribute ProductCode.
   * @return the ProductCode
   */
  public String getProductCode() {
    return super.getProductCode();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ProductCode.
   * @param value value to set the ProductCode
   */
  public void setProductCode(String value) {
    super.setProductCode(value);
  }

  /**
   * Gets the attribute value for the calculated attribute DisplayName.
   * @return the DisplayName
   */
  public String getDisplayName() {
    return super.getDisplayName();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute DisplayName.
   * @param value value to set the DisplayName
   */
  public void setDisplayName(String value) {
    super.setDisplayName(value);
  }

  /**
   * Gets the attribute value for the calculated attribute Meaning.
   * @return the Meaning
   */
  public String getMeaning() {
    return super.getMeaning();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Meaning.
   * @param value value to set the Meaning
   */
  public void setMeaning(String value) {
    super.setMeaning(value);
  }

  /**
   * Gets the attribute value for the calculated attribute LookupType.
   * @return the LookupType
   */
  public String getLookupType() {
    return super.getLookupType();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LookupType.
   * @param value value to set the LookupType
   */
  public void setLookupType(String value) {
   super.setLookupType(value);
  }

  /**
   * Gets the attribute value for the calculated attribute LookupCode.
   * @return the LookupCode
   */
  public String getLookupCode() {
    return super.getLookupCode();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LookupCode.
   * @param value value to set the LookupCode
   */
  public void setLookupCode(String value) {
    super.setLookupCode(value);
  }

  /**
   * Gets the attribute value for AssocClassId, using the alias name AssocClassId.
   * @return the AssocClassId
   */
  public Number getAssocClassId() {
    return super.getAssocClassId();
  }

  /**
   * Sets <code>value</code> as attribute value for AssocClassId using the alias name AssocClassId.
   * @param value value to set the AssocClassId
   */
  public void setAssocClassId(Number value) {
    super.setAssocClassId(value);
  }

  /**
   * Gets the attribute value for DisplayInterfaceType, using the alias name DisplayInterfaceType.
   * @return the DisplayInterfaceType
   */
  public String getDisplayInterfaceType() {
    return super.getDisplayInterfaceType();
  }

  /**
   * Sets <code>value</code> as attribute value for DisplayInterfaceType using the alias name DisplayInterfaceType.
   * @param value value to set the DisplayInterfaceType
   */
  public void setDisplayInterfaceType(String value) {
    super.setDisplayInterfaceType(value);
  }

  /**
   * Gets the attribute value for SrcTable, using the alias name SrcTable.
   * @return the SrcTable
   */
  public String getSrcTable() {
    return super.getSrcTable();
  }

  /**
   * Sets <code>value</code> as attribute value for SrcTable using the alias name SrcTable.
   * @param value value to set the SrcTable
   */
  public void setSrcTable(String value) {
    super.setSrcTable(value);
  }

  /**
   * Gets the attribute value for DisplayProductName, using the alias name DisplayProductName.
   * @return the DisplayProductName
   */
  public String getDisplayProductName() {
    return super.getDisplayProductName();
  }

  /**
   * Sets <code>value</code> as attribute value for DisplayProductName using the alias name DisplayProductName.
   * @param value value to set the DisplayProductName
   */
  public void setDisplayProductName(String value) {
   super.setDisplayProductName(value);
  }

  /**
   * Gets the attribute value for Select, using the alias name Select.
   * @return the Select
   */
  public String getSelect() {
    return super.getSelect();
  }

  /** 
   * Sets <code>value</code> as attribute value for Select using the alias name Select.
   * @param value value to set the Select
   */
  public void setSelect(String value) {
    super.setSelect(value);
  }

  /**
   * Gets the attribute value for ServiceStatus, using the alias name ServiceStatus.
   * @return the ServiceStatus
   */
  public String getServiceStatus() {
    return super.getServiceStatus();
  }

  /**
   * Sets <code>value</code> as attribute value for ServiceStatus using the alias name ServiceStatus.
   * @param value value to set the ServiceStatus
   */
  public void setServiceStatus(String value) {
   super.setServiceStatus(value);
  }


  /**
   * Gets the attribute value for the calculated attribute ServiceType.
   * @return the ServiceType
   */
  public String getServiceType() {
    // Reads index 6 directly instead of delegating, using this class's SERVICETYPE constant.
    return (String)getAttributeInternal(SERVICETYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ServiceType.
   * @param value value to set the ServiceType
   */
  public void setServiceType(String value) {
    setAttributeInternal(SERVICETYPE, value);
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
    // ServiceType is answered here. Every other index falls through to the parent's switch, whose
    // getter calls resolve to the overrides in this class and from there back to the parent's
    // implementations. The parent would also reach getServiceType for index 6, so both paths give
    // the same value.
    if (index == SERVICETYPE) {
      return getServiceType();
    } else {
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
    // Mirror of the read path. The value must be a String, or the cast throws ClassCastException.
    // Other indices go to the parent's switch.
    if (index == SERVICETYPE) {
      setServiceType((String)value);
    } else {
      super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }
}
