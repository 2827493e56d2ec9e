package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object implementation for audit columns.
 */
public class AuditColumnsEOImpl extends OAEntityImpl {
  /**
   * The header is recorded with VersionInfo during class initialization through the boolean
   * constant.
   */
  public static final String RCS_ID =
                             "$Header: AuditColumnsEOImpl.java 120.0.12020000.3 2016/02/10 21:40:52 auditdev noship $";
  public static final boolean RCS_ID_RECORDED =
                              VersionInfo.recordClassVersion(RCS_ID,
                                                             "%packagename%");

  /**
     * ExtendsEntityDefImpl for definition object
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * Indexes 0 to 10 follow the entity's attribute order. The first three form the primary key
     * built by createPrimaryKey.
     */
    public static final int TABLEAPPID = 0;
    public static final int TABLEID = 1;
    public static final int COLUMNID = 2;
    public static final int SCHEMAID = 3;
    public static final int CREATIONDATE = 4;
    public static final int CREATEDBY = 5;
    public static final int LASTUPDATEDATE = 6;
    public static final int LASTUPDATEDBY = 7;
    public static final int LASTUPDATELOGIN = 8;
    public static final int STATE = 9;
    public static final int SEQUENCEID = 10;

    /**
     * This is the default constructor (do not remove)
     */
    public AuditColumnsEOImpl() {
    }

    /**
     * Retrieves the Entity object definition for this Entity object.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Looked up once and cached; the method is synchronized so concurrent first callers share
        // a single lookup. If the lookup yields null, it is retried on the next call. The cast
        // fails with ClassCastException if the definition is not an OAEntityDefImpl.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.audit.server.AuditColumnsEO");
        }
        return mDefinitionObject;
    }

    /**
     * Gets the attribute value for TABLE_APP_ID using the alias name TableAppId
     */
    public Number getTableAppId() {
        // Number here is oracle.jbo.domain.Number, not java.lang.Number; an unset attribute comes
        // back as null.
        return (Number)getAttributeInternal(TABLEAPPID);
    }
    
    /**
     * Sets <code>value</code> as attribute value for TABLE_APP_ID using the alias name TableAppId
     */
    public void setTableAppId(Number value) {
        // Table application id is the first primary key part; changing it changes the row's
        // identity.
        setAttributeInternal(TABLEAPPID, value);
    }
    
    /**
     * Gets the attribute value for TABLE_ID using the alias name TableId
     */
    public Number getTableId() {
        return (Number)getAttributeInternal(TABLEID);
    }
    
    /**
     * Sets <code>value</code> as attribute value for TABLE_ID using the alias name TableId
     */
    public void setTableId(Number value) {
        // Table id is the second primary key part.
        setAttributeInternal(TABLEID, value);
    }
    
    /**
     * Gets the attribute value for COLUMN_ID using the alias name ColumnId
     */
    public Number getColumnId() {
        return (Number)getAttributeInternal(COLUMNID);
    }
    
    /**
     * Sets <code>value</code> as attribute value for COLUMN_ID using the alias name ColumnId
     */
    public void setColumnId(Number value) {
        // Column id is the third and last primary key part.
        setAttributeInternal(COLUMNID, value);
    }
    
    /**
     * Gets the attribute value for SCHEMA_ID using the alias name SchemaId
     */
    public Number getSchemaId() {
        return (Number)getAttributeInternal(SCHEMAID);
    }
    
    /**
     * Sets <code>value</code> as attribute value for SCHEMA_ID using the alias name SchemaId
     */
    public void setSchemaId(Number value) {
        setAttributeInternal(SCHEMAID, value);
    }
    
    /**
     * Gets the attribute value for CREATION_DATE using the alias name CreationDate
     */
    public Date getCreationDate() {
        // Date here is oracle.jbo.domain.Date, not java.util.Date.
        return (Date)getAttributeInternal(CREATIONDATE);
    }
    
    /**
     * Sets <code>value</code> as attribute value for CREATION_DATE using the alias name CreationDate
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }
    
    /**
     * Gets the attribute value for CREATED_BY using the alias name CreatedBy
     */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }
    
    /**
     * Sets <code>value</code> as attribute value for CREATED_BY using the alias name CreatedBy
     */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }
    
    /**
     * Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }
    
    /**
     * Sets <code>value</code> as attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }
    
    /**
     * Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
     */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }
    
    /**
     * Sets <code>value</code> as attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
     */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }
    
    /**
     * Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
     */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }
    
    /**
     * Sets <code>value</code> as attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
     */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }
    
    /**
     * Gets the attribute value for STATE using the alias name State
     */
    public String getState() {
        // State is held as a String; values are not checked here.
        return (String)getAttributeInternal(STATE);
    }
    
    /**
     * Sets <code>value</code> as attribute value for STATE using the alias name State
     */
    public void setState(String value) {
        setAttributeInternal(STATE, value);
    }
    
    /**
     * Gets the attribute value for SEQUENCE_ID using the alias name SequenceId
     */
    public Number getSequenceId() {
        // The sequence id is an ordinary attribute and is not part of the primary key.
        return (Number)getAttributeInternal(SEQUENCEID);
    }
    
    /**
     * Sets <code>value</code> as attribute value for SEQUENCE_ID using the alias name SequenceId
     */
    public void setSequenceId(Number value) {
        setAttributeInternal(SEQUENCEID, value);
    }
    
    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Index-based reads are routed to the typed getters; indexes beyond 10 are handled by the
        // superclass.
        switch (index) {
        case TABLEAPPID:
            return getTableAppId();
        case TABLEID:
            return getTableId();
        case COLUMNID:
            return getColumnId();
        case SCHEMAID:
            return getSchemaId();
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
        case STATE:
            return getState();
        case SEQUENCEID:
            return getSequenceId();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }
    
    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Each value is cast to its attribute type before it is stored; a mismatched type throws
        // ClassCastException and nothing is set.
        switch (index) {
        case TABLEAPPID:
            setTableAppId((Number)value);
            return;
        case TABLEID:
            setTableId((Number)value);
            return;
        case COLUMNID:
            setColumnId((Number)value);
            return;
        case SCHEMAID:
            setSchemaId((Number)value);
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
        case STATE:
            setState((String)value);
            return;
        case SEQUENCEID:
            setSequenceId((Number)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * createPrimaryKey: generated method. Do not modify.
     */
    public static Key createPrimaryKey(Number tableAppId, Number tableId,
                                       Number columnId) {
        // Key values must keep the order tableAppId, tableId, columnId. For example, application
        // 0, table 10 and column 3 give the key {0, 10, 3}; swapping arguments makes a key for a
        // different row.
        return new Key(new Object[] { tableAppId, tableId, columnId });
    }
}
