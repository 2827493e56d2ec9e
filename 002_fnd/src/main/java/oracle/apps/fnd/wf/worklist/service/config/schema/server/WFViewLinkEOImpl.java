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
 * Entity object class for WFViewLinkEO
 * <br>It contains the Jbo's generated setters and getters for each column
 */
public class WFViewLinkEOImpl extends OAEntityImpl {
  
  public static final String RCS_ID = "$Header: WFViewLinkEOImpl.java 120.0.12020000.3 2016/03/24 05:01:19 jdoe noship $";
  /**
   * Runs once when the class is initialized, so the version is recorded as a side effect of
   * loading the class. The boolean result is only kept as a constant.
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
   * Each value must stay distinct because both switch statements use these constants as case
   * labels. A duplicate would not compile.
   */
  public static final int SOURCEREGIONID = 1;
  public static final int SOURCEVIEWID = 2;
  public static final int TARGETREGIONID = 3;
  public static final int CUSTOMIZATIONLEVEL = 4;
  public static final int STATUS = 5;
  public static final int CREATIONDATE = 6;
  public static final int CREATEDBY = 7;
  public static final int LASTUPDATEDATE = 8;
  public static final int LASTUPDATEDBY = 9;
  public static final int LASTUPDATELOGIN = 10;
  public static final int SECURITYGROUPID = 11;
  /**
   * TARGETVIEWID comes after SECURITYGROUPID at 12, so this entity uses positions 0 to 12 (13
   * attributes). Any higher index falls through to the base class in both switch defaults.
   */
  public static final int TARGETVIEWID = 12; 

  /**
   * Shared by every instance and written only inside the synchronized getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
    * Static method to return the definition object
    * @return The Entity defintion object 
    */

  public static synchronized EntityDefImpl getDefinitionObject() {
  // The lock is on the class, so concurrent first calls perform a single lookup. If the lookup
  // yields null, nothing is cached and the next call looks up again.
  if (mDefinitionObject == null) {
      // The name must be this package plus the entity name. The cast requires the returned
      // definition to be an OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.config.schema.server.WFViewLinkEO");
    }
    return mDefinitionObject;
  }
  
  /**
    * Get the HierarchyId attribute.
    * @return the HierarchyId
    */
  public Number getHierarchyId() {
    // The cast assumes the stored value is a Number. An unset attribute comes back as null.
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
   * Get the SourceRegionId attribute.
   * @return the SourceRegionId
   */
  public Number getSourceRegionId() {
    return (Number)getAttributeInternal(SOURCEREGIONID);
  }

  /**
   * Set the SourceRegionId attribute.
   * @param value value to set the SourceRegionId
   */
  public void setSourceRegionId(Number value) {
    setAttributeInternal(SOURCEREGIONID, value);
  }
  /**
   * Get the SourceViewId attribute.
   * @return the SourceViewId
   */
  public Number getSourceViewId() {
    return (Number)getAttributeInternal(SOURCEVIEWID);
  }

  /**
   * Set the SourceViewId attribute.
   * @param value value to set the SourceViewId
   */
  public void setSourceViewId(Number value) {
    setAttributeInternal(SOURCEVIEWID, value);
  }
  /**
   * Get the TargetRegionId attribute.
   * @return the TargetRegionId
   */
  public Number getTargetRegionId() {
    return (Number)getAttributeInternal(TARGETREGIONID);
  }

  /**
   * Set the TargetRegionId attribute.
   * @param value value to set the TargetRegionId
   */
  public void setTargetRegionId(Number value) {
    setAttributeInternal(TARGETREGIONID, value);
  }
  /**
   * Get the CustomizationLevel attribute.
   * @return the CustomizationLevel
   */
  public String getCustomizationLevel() {
    // CustomizationLevel is held as a String, not a Number like the id columns.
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
   * Get the Status attribute.
   * @return the Status
   */
  public String getStatus() {
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * Set the Status attribute.
   * @param value value to set the Status
   */
  public void setStatus(String value) {
    setAttributeInternal(STATUS, value);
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
    // Overrides the inherited setter. The write still goes through setAttributeInternal at this
    // class's own CREATIONDATE position.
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
   * Get the TargetViewId attribute.
   * @return the TargetViewId
   */
  public Number getTargetViewId() {
    return (Number)getAttributeInternal(TARGETVIEWID);
  }

  /**
   * Set the TargetViewId attribute.
   * @param value value to set the TargetViewId
   */
  public void setTargetViewId(Number value) {
    setAttributeInternal(TARGETVIEWID, value);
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
    // Each case must pair an index with the getter of that same attribute. A mismatched pair would
    // silently return another column's value. Unlisted indexes go to the base class.
    switch (index) {   
    case HIERARCHYID:
      return getHierarchyId();
    case SOURCEREGIONID:
      return getSourceRegionId();
    case SOURCEVIEWID:
      return getSourceViewId();
    case TARGETREGIONID:
      return getTargetRegionId();
    case CUSTOMIZATIONLEVEL:
      return getCustomizationLevel();
    case STATUS:
      return getStatus();
    case CREATIONDATE:
      return getCreationDate();
    case CREATEDBY:
      return getCreatedBy();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    case SECURITYGROUPID:
      return getSecurityGroupId();
    case TARGETVIEWID:
      return getTargetViewId();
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
    // Each cast matches the type of the corresponding setter. A value of another type throws
    // ClassCastException, while null passes every cast and is stored as null.
    switch (index) {  
    case HIERARCHYID:
      setHierarchyId((Number)value);
      return;
    case SOURCEREGIONID:
      setSourceRegionId((Number)value);
      return;
    case SOURCEVIEWID:
      setSourceViewId((Number)value);
      return;
    case TARGETREGIONID:
      setTargetRegionId((Number)value);
      return;
    case CUSTOMIZATIONLEVEL:
      setCustomizationLevel((String)value);
      return;
    case STATUS:
      setStatus((String)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case CREATEDBY:
      setCreatedBy((Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((Number)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((Number)value);
      return;
    case SECURITYGROUPID:
      setSecurityGroupId((Number)value);
      return;
    case TARGETVIEWID:
      setTargetViewId((Number)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
  /**
  * createPrimaryKey: generated method. Creates a new primary key from the given value
  * @param hierarchyId primary key attribute value
  * @return The new primary key
  * */

  public static Key createPrimaryKey(Number hierarchyId){
    // Single-element key: HierarchyId alone identifies a row of this entity.
    return new Key(new Object[] {hierarchyId });
  }
}
