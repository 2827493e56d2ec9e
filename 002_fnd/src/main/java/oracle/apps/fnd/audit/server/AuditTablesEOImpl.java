package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------------
// ---    File:
// ---      AuditTablesEOImpl
// ---
// ---    Description:
// ---        Entity Based Java code for AuditTablesEO.
// ---------------------------------------------------------------------------
public class AuditTablesEOImpl extends OAEntityImpl {
  /**
   * The version string is registered once, when the class is first initialized, because the static
   * field initializer calls recordClassVersion.
   */
  public static final String RCS_ID =
    "$Header: AuditTablesEOImpl.java 120.0.12020000.2 2016/02/11 17:01:55 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * These indexes are the attribute positions in the AuditTablesEO definition.
   * getAttributeInternal and setAttributeInternal look values up by position, so reordering or
   * inserting a constant without changing the definition returns the wrong column.
   */
  public static final int AUDITGROUPAPPID = 0;
  public static final int AUDITGROUPID = 1;
  public static final int CREATEDBY = 2;
  public static final int CREATIONDATE = 3;
  public static final int LASTUPDATEDBY = 4;
  public static final int LASTUPDATEDATE = 5;
  public static final int LASTUPDATELOGIN = 6;
  public static final int STATE = 7;
  public static final int TABLEAPPID = 8;
  public static final int TABLEID = 9;
  /**
   * Indexes 10 and 11 are the association accessors to the parent group and the audited table, not
   * stored columns.
   */
  public static final int AUDITGROUPEO = 10;
  public static final int FNDTABLESEO = 11;
  /**
   * This is a lazy cache of the entity definition, shared by all instances.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor (do not remove)
   */
  public AuditTablesEOImpl() {}

  /**Gets the definition object for this entity.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // The method is synchronized, so concurrent first callers still perform only one findDefObject
    // lookup. The cast assumes the definition is an OAEntityDefImpl.
    if (mDefinitionObject == null) {
      mDefinitionObject =
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.audit.server.AuditTablesEO");
    }
    return mDefinitionObject;
  }

  /**Initializes the row with the given attribute values.
   * @param attributeList list of attribute names/values to initialize the row
   */
  public void create(AttributeList attributeList) {
    // This only delegates. It is the place for default values on new rows.
    super.create(attributeList);
  }

  /**Removes this entity object.
   */
  public void remove() {
    super.remove();
  }

  /**Perform operations (such as complex validation) after attributes have
   * been validated.
   */
  protected void validateEntity() {
    // No entity-level rules are added here. Attribute validation has already run before this.
    super.validateEntity();
  }

  /**Gets the attribute value for AuditGroupAppId
   */
  public oracle.jbo.domain.Number getAuditGroupAppId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(AUDITGROUPAPPID);
  }

  /**Sets <code>value</code> as attribute value for AuditGroupAppId
   */
  public void setAuditGroupAppId(oracle.jbo.domain.Number value) {
    setAttributeInternal(AUDITGROUPAPPID, value);
  }

  /**Gets the attribute value for AuditGroupId
   */
  public oracle.jbo.domain.Number getAuditGroupId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(AUDITGROUPID);
  }

  /**Sets <code>value</code> as attribute value for AuditGroupId
   */
  public void setAuditGroupId(oracle.jbo.domain.Number value) {
    setAttributeInternal(AUDITGROUPID, value);
  }

  /**Gets the attribute value for CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy() {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as attribute value for CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for CreationDate
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as attribute value for CreationDate
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy() {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as attribute value for LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for LastUpdateDate
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as attribute value for LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin() {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as attribute value for LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for STATE, using the alias name State
   */
  public String getState() {
    return (String)getAttributeInternal(STATE);
  }

  /**Sets <code>value</code> as attribute value for STATE, using the alias name State
   */
  public void setState(String value) {
    setAttributeInternal(STATE, value);
  }

  /**Gets the attribute value for TableAppId
   */
  public oracle.jbo.domain.Number getTableAppId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(TABLEAPPID);
  }

  /**Sets <code>value</code> as attribute value for TableAppId
   */
  public void setTableAppId(oracle.jbo.domain.Number value) {
    setAttributeInternal(TABLEAPPID, value);
  }

  /**Gets the attribute value for TableId
   */
  public oracle.jbo.domain.Number getTableId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(TABLEID);
  }

  /**Sets <code>value</code> as attribute value for TableId
   */
  public void setTableId(oracle.jbo.domain.Number value) {
    setAttributeInternal(TABLEID, value);
  }

  /**getAttrInvokeAccessor: generated method to invoke the getter
 * method for the attribute with index <code>index</code>.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Generic attribute access by index is routed to the typed getters. Any index outside 0 to 11
    // goes to the superclass.
    switch (index) {
    case AUDITGROUPAPPID:
      return getAuditGroupAppId();
    case AUDITGROUPID:
      return getAuditGroupId();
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
    case STATE:
      return getState();
    case TABLEAPPID:
      return getTableAppId();
    case TABLEID:
      return getTableId();
    // Reading an index returns the referenced entity object, not a key value.
    case AUDITGROUPEO:
      return getAuditGroupEO();
    case FNDTABLESEO:
      return getFndTablesEO();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method to invoke the setter
   * method for the attribute with index <code>index</code>.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Each cast expects the attribute's declared type. A value of another type throws
    // ClassCastException before anything is set.
    switch (index) {
    case AUDITGROUPAPPID:
      setAuditGroupAppId((oracle.jbo.domain.Number)value);
      return;
    case AUDITGROUPID:
      setAuditGroupId((oracle.jbo.domain.Number)value);
      return;
    case CREATEDBY:
      setCreatedBy((oracle.jbo.domain.Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((oracle.jbo.domain.Number)value);
      return;
    case STATE:
      setState((String)value);
      return;
    case TABLEAPPID:
      setTableAppId((oracle.jbo.domain.Number)value);
      return;
    case TABLEID:
      setTableId((oracle.jbo.domain.Number)value);
      return;
    // Indexes 10 and 11 have no case here, so setting them by index goes to the superclass.
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Gets the entity object referenced by this entity object
   */
  public AuditGroupEOImpl getAuditGroupEO() {
    return (AuditGroupEOImpl)getAttributeInternal(AUDITGROUPEO);
  }

  /**Sets the entity object referenced by this entity object using <code>value</code>
   */
  public void setAuditGroupEO(AuditGroupEOImpl value) {
    setAttributeInternal(AUDITGROUPEO, value);
  }

  /**Gets the entity object referenced by this entity object
   */
  public FndTablesEOImpl getFndTablesEO() {
    return (FndTablesEOImpl)getAttributeInternal(FNDTABLESEO);
  }

  /**Sets the entity object referenced by this entity object using <code>value</code>
   */
  public void setFndTablesEO(FndTablesEOImpl value) {
    setAttributeInternal(FNDTABLESEO, value);
  }

  /**@return a key object based on given key constituents
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number auditGroupAppId,
                                     oracle.jbo.domain.Number auditGroupId,
                                     oracle.jbo.domain.Number tableAppId,
                                     oracle.jbo.domain.Number tableId) {
    // The key values must be in the primary-key order: group app id, group id, table app id, table
    // id. For example, createPrimaryKey(0, 5, 0, 42) finds the row whose AUDITGROUPAPPID is 0,
    // AUDITGROUPID is 5, TABLEAPPID is 0 and TABLEID is 42.
    return new Key(new Object[] { auditGroupAppId, auditGroupId, tableAppId,
        tableId });
  }


}
