package oracle.apps.fnd.wf.worklist.service.config.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Entity object linking a region to a rule. A row is identified by the pair RegionId and RuleId,
 * as built by createPrimaryKey.
 */
public class WFRegionRulesEOImpl extends OAEntityImpl 
{
  /**
   * Version control header of this source file.
   */ 
  public static final String RCS_ID="$Header: WFRegionRulesEOImpl.java 120.0.12020000.1 2013/03/22 12:06:50 devuser2 noship $";  
  
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
  
  /**
   * Attribute indices from 0 to 7 with no gaps. The order differs from the region entities, where
   * CREATIONDATE is 14 or 6, so constants must not be copied between classes. Each value must
   * match the attribute's position in the entity definition.
   */
  public static final int REGIONID = 0;
  public static final int RULEID = 1;
  public static final int CREATEDBY = 2;
  public static final int LASTUPDATEDBY = 3;
  public static final int CREATIONDATE = 4;
  public static final int LASTUPDATELOGIN = 5;
  public static final int LASTUPDATEDATE = 6;
  public static final int SECURITYGROUPID = 7;

  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor.
   */
  public WFRegionRulesEOImpl() {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    if (mDefinitionObject == null) {
      // The definition is cached only once the lookup returns non-null; a null result is retried
      // on the next call.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.config.schema.server.WFRegionRulesEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for RegionId using the alias name RegionId.
   * @return the RegionId
   */
  public Number getRegionId() {
    return (Number)getAttributeInternal(REGIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for RegionId.
   * @param value value to set the RegionId
   */
  public void setRegionId(Number value) {
    setAttributeInternal(REGIONID, value);
  }

  /**
   * Gets the attribute value for RuleId using the alias name RuleId.
   * @return the RuleId
   */
  public Number getRuleId() {
    return (Number)getAttributeInternal(RULEID);
  }

  /**
   * Sets <code>value</code> as the attribute value for RuleId.
   * @param value value to set the RuleId
   */
  public void setRuleId(Number value) {
    setAttributeInternal(RULEID, value);
  }

  /**
   * getAttrInvokeAccessor: This method must be updated when attributes are added, deleted,
   * or reordered in this entity object.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Every index from 0 to 7 has a case; any other index is delegated to the superclass.
    switch (index) {
      case REGIONID:
        return getRegionId();
      case RULEID:
        return getRuleId();
      case CREATEDBY:
        return getCreatedBy();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case SECURITYGROUPID:
        return getSecurityGroupId();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: This method must be updated when attributes are added, deleted,
   * or reordered in this entity object.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    // Casts the value to the setter's parameter type. Null passes, and a mismatched type throws
    // ClassCastException before anything is stored.
    switch (index) {
      case REGIONID:
        setRegionId((Number)value);
        return;
      case RULEID:
        setRuleId((Number)value);
        return;
      case CREATEDBY:
        setCreatedBy((Number)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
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
   * Delegates the DML operation to the superclass.
   * @param operation the DML operation
   * @param e the transaction event
   */
  protected void doDML(int operation, TransactionEvent e) {
    // Only forwards, so behavior matches the inherited method. Code added here would run for every
    // insert, update and delete of this entity.
    super.doDML(operation, e);
  }

  /**
   * Delegates attribute population to the superclass.
   * @param attr the attribute index
   * @param value the value to populate
   */
  protected void populateAttribute(int attr, Object value) {
    // Only forwards, so attribute values are populated exactly as the superclass does.
    super.populateAttribute(attr, value);
  }

  /**
   * Gets the attribute value for CreatedBy using the alias name CreatedBy.
   * @return the CreatedBy
   */
  public Number getCreatedBy() {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreatedBy.
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   * @return the LastUpdatedBy
   */
  public Number getLastUpdatedBy() {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdatedBy.
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate using the alias name CreationDate.
   * @return the CreationDate
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreationDate.
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   * @return the LastUpdateLogin
   */
  public Number getLastUpdateLogin() {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateLogin.
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate.
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateDate.
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for SecurityGroupId using the alias name SecurityGroupId.
   * @return the SecurityGroupId
   */
  public Number getSecurityGroupId() {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for SecurityGroupId.
   * @param value value to set the SecurityGroupId
   */
  public void setSecurityGroupId(Number value) {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * @param regionId the region id
   * @param ruleId the rule id
   * @return a key object
   */
  public static Key createPrimaryKey(Number regionId, Number ruleId) {
    // Order matters: the key is {regionId, ruleId}. For example, createPrimaryKey(1, 2) and
    // createPrimaryKey(2, 1) name different rows.
    return new Key(new Object[] { regionId, ruleId });
  }
}
