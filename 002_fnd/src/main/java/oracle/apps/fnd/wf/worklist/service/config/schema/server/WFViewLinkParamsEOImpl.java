package oracle.apps.fnd.wf.worklist.service.config.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object class for WFViewLinkParamsEO
 * <br>It contains the Jbo's generated setters and getters for each column
 */
public class WFViewLinkParamsEOImpl extends OAEntityImpl {
  
  public static final String RCS_ID = "$Header: WFViewLinkParamsEOImpl.java 120.0.12020000.1 2015/03/27 10:24:16 asmith noship $";
  /**
   * Runs once at class initialization and records this class's version string. The boolean is only
   * kept as a constant.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
    * Member constants
    * These correspond to the attribute positions in the entity definition object 
    * If in case the attribute ordering in the entity definition changes, please change
    * the values of these constants.
    */
  public static final int HIERARCHYID = 0;
  /**
   * The positions differ from WFViewLinkEOImpl. Here CREATEDBY is 5 and CREATIONDATE is 6, the
   * reverse of that class, so constants with the same name cannot be used across the two entities.
   */
  public static final int PARAMNAME = 1;
  public static final int PARAMVALUE = 2;
  public static final int PARAMORDER = 3;
  public static final int CUSTOMIZATIONLEVEL = 4;
  public static final int CREATEDBY = 5;
  public static final int CREATIONDATE = 6;
  public static final int LASTUPDATEDBY = 7;
  public static final int LASTUPDATEDATE = 8;
  public static final int LASTUPDATELOGIN = 9;
  /**
   * This entity uses positions 0 to 10 (11 attributes). Higher indexes reach the base class
   * through the switch defaults.
   */
  public static final int SECURITYGROUPID = 10;

  /**
   * Shared by every instance and assigned only under the class lock in getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
    * Static method to return the definition object
    * @return The Entity defintion object 
    */
  public static synchronized EntityDefImpl getDefinitionObject() {
  // Concurrent first calls perform one lookup. A null result is not cached, so later calls retry.
  if (mDefinitionObject == null) {
      // The full name must match this package and entity. The cast requires an OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.config.schema.server.WFViewLinkParamsEO");
    }
    return mDefinitionObject;
  }
  /**
   * Get the HierarchyId attribute.
   * @return the HierarchyId
   */
  public Number getHierarchyId() {
    return (Number)getAttributeInternal(HIERARCHYID);
  }

  /**
   * Set the HierarchyId attribute.
   * @param value value to set the HierarchyId
   */
  public void setHierarchyId(Number value) {
    setAttributeInternal(HIERARCHYID, value);
  }
  /**
   * Get the ParamName attribute.
   * @return the ParamName
   */
  public String getParamName() {
    // The cast assumes a String is stored. An unset attribute returns null.
    return (String)getAttributeInternal(PARAMNAME);
  }

  /**
   * Set the ParamName attribute.
   * @param value value to set the ParamName
   */
  public void setParamName(String value) {
    setAttributeInternal(PARAMNAME, value);
  }
  /**
   * Get the ParamValue attribute.
   * @return the ParamValue
   */
  public String getParamValue() {
    return (String)getAttributeInternal(PARAMVALUE);
  }

  /**
   * Set the ParamValue attribute.
   * @param value value to set the ParamValue
   */
  public void setParamValue(String value) {
    setAttributeInternal(PARAMVALUE, value);
  }
  /**
   * Get the ParamOrder attribute.
   * @return the ParamOrder
   */
  public Number getParamOrder() {
    // ParamOrder is a Number, unlike ParamName and ParamValue, which are Strings.
    return (Number)getAttributeInternal(PARAMORDER);
  }

  /**
   * Set the ParamOrder attribute.
   * @param value value to set the ParamOrder
   */
  public void setParamOrder(Number value) {
    setAttributeInternal(PARAMORDER, value);
  }
  /**
   * Get the CustomizationLevel attribute.
   * @return the CustomizationLevel
   */
  public String getCustomizationLevel() {
    return (String)getAttributeInternal(CUSTOMIZATIONLEVEL);
  }

  /**
   * Set the CustomizationLevel attribute.
   * @param value value to set the CustomizationLevel
   */
  public void setCustomizationLevel(String value) {
    setAttributeInternal(CUSTOMIZATIONLEVEL, value);
  }
  /**
   * Get the CreationDate attribute.
   * @return the CreationDate
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Set the CreationDate attribute.
   * @param value value to set the CreationDate
   */
  @Override
  public void setCreationDate(Date value) {
    // Overrides the inherited setter so the value lands at this class's CREATIONDATE position, 6.
    setAttributeInternal(CREATIONDATE, value);
  }
  /**
   * Get the CreatedBy attribute.
   * @return the CreatedBy
   */
  public Number getCreatedBy() {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Set the CreatedBy attribute.
   * @param value value to set the CreatedBy
   */
  @Override
  public void setCreatedBy(Number value) {
    setAttributeInternal(CREATEDBY, value);
  }
  /**
   * Get the LastUpdateDate attribute.
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Set the LastUpdateDate attribute.
   * @param value value to set the LastUpdateDate
   */
  @Override
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }
  /**
   * Get the LastUpdatedBy attribute.
   * @return the LastUpdatedBy
   */
  public Number getLastUpdatedBy() {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Set the LastUpdatedBy attribute.
   * @param value value to set the LastUpdatedBy
   */
  @Override
  public void setLastUpdatedBy(Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }
  /**
   * Get the LastUpdateLogin attribute.
   * @return the LastUpdateLogin
   */
  public Number getLastUpdateLogin() {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Set the LastUpdateLogin attribute.
   * @param value value to set the LastUpdateLogin
   */
  @Override
  public void setLastUpdateLogin(Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }
  /**
   * Get the SecurityGroupId attribute.
   * @return the SecurityGroupId
   */
  public Number getSecurityGroupId() {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Set the SecurityGroupId attribute.
   * @param value value to set the SecurityGroupId
   */
  public void setSecurityGroupId(Number value) {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
    * getAttrInvokeAccessor: generated method. Used to get the value of attribute.
    * @param index index of the attribute
    * @param attrDef attribute definition object
    * @return value of attribute
    */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // The cases follow the constant order, so CREATEDBY is handled before CREATIONDATE here. Each
    // index must return its own attribute's getter.
    switch (index) {
    case HIERARCHYID:
      return getHierarchyId();
    case PARAMNAME:
      return getParamName();
    case PARAMVALUE:
      return getParamValue();
    case PARAMORDER:
      return getParamOrder();
    case CUSTOMIZATIONLEVEL:
      return getCustomizationLevel();
    case CREATEDBY:
      return getCreatedBy();
    case CREATIONDATE:
      return getCreationDate();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    case SECURITYGROUPID:
      return getSecurityGroupId();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
    * setAttrInvokeAccessor: generated method. Used to set the value of attribute.
    * @param index index of the attribute
    * @param value value of the attribute to be set
    * @param attrDef attribute definition object
    */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Each cast matches its setter's parameter type. A wrongly typed value throws
    // ClassCastException, while null is passed through.
    switch (index) {
    case HIERARCHYID:
      setHierarchyId((Number)value);
      return;
    case PARAMNAME:
      setParamName((String)value);
      return;
    case PARAMVALUE:
      setParamValue((String)value);
      return;
    case PARAMORDER:
      setParamOrder((Number)value);
      return;
    case CUSTOMIZATIONLEVEL:
      setCustomizationLevel((String)value);
      return;
    case CREATEDBY:
      setCreatedBy((Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((Number)value);
      return;
    case SECURITYGROUPID:
      setSecurityGroupId((Number)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
  /**
  * createPrimaryKey: generated method. Creates a new primary key from the given values
  * @param hierarchyId primary key attribute value
  * @param paramName primary key attribute value
  * @return The new primary key
  * */

  public static Key createPrimaryKey(Number hierarchyId, String paramName){
    // Values are positional: hierarchyId first, then paramName. Because the key has two parts, one
    // HierarchyId can appear in several rows if their ParamName values differ.
    return new Key(new Object[] {hierarchyId, paramName });
  }
}
