package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row for an item type. Attributes are read and written by the index constants below, and
 * the primary key is the name alone (see createPrimaryKey).
 */
public class ItemTypesEOImpl extends OAEntityImpl {
    /**
     * These indexes must follow the attribute order of the entity definition. Both invoke-accessor
     * switches route on them, so renumbering one without the definition sends values to the wrong
     * accessor.
     */
    protected static final int ROWID = 0;
    protected static final int NAME = 1;
    protected static final int PROTECTLEVEL = 2;
    protected static final int CUSTOMLEVEL = 3;
    protected static final int WFSELECTOR = 4;
    protected static final int READROLE = 5;
    protected static final int WRITEROLE = 6;
    protected static final int EXECUTEROLE = 7;
    protected static final int PERSISTENCETYPE = 8;
    protected static final int PERSISTENCEDAYS = 9;
    protected static final int DISPLAYNAME = 10;
    protected static final int DESCRIPTION = 11;

    public static final String RCS_ID = "$Header: ItemTypesEOImpl.java 120.0 2005/05/07 11:51:34 appldev ship $";
    /**
     * Evaluated once when the class loads. That registers RCS_ID with VersionInfo under this
     * package as a side effect of class initialisation.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

    /**
     * This is the default constructor (do not remove)
     */
    public ItemTypesEOImpl() {
    }

    /**
     * Shared by all instances. It is filled lazily by getDefinitionObject and only touched under
     * that method's class lock.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * Add attribute defaulting logic in this method.
     */
    public void create(AttributeList attributeList) {
        // The superclass call must stay because it performs the framework's row creation. Any
        // defaulting added here goes after it.
        super.create(attributeList);
    }

    /**
     * Add entity remove logic in this method.
     */
    public void remove() {
        // The superclass call must stay because it performs the framework's removal of the row.
        super.remove();
    }

    /**
     * Gets the attribute value for RowID, using the alias name RowId
     */
    public RowID getRowId() {
        // The cast passes null through unchanged, so an unset attribute comes back as null rather
        // than failing.
        return (RowID)getAttributeInternal(ROWID);
    }

    /**
     * Sets the <code>value</code> for the attribute RowID, using the alias name RowId
     */
    public void setRowId(RowID value) {
        setAttributeInternal(ROWID, value);
    }

    /**
     * Gets the attribute value for Name, using the alias name Name
     */
    public String getName() {
        return (String)getAttributeInternal(NAME);
    }

    /**
     * Sets the <code>value</code> for the attribute Name, using the alias name Name
     */
    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }

    /**
     * Gets the attribute value for ProtectLevel, using the alias name ProtectLevel
     */
    public Number getProtectLevel() {
        return (Number)getAttributeInternal(PROTECTLEVEL);
    }

    /**
     * Sets the <code>value</code> for the attribute ProtectLevel, using the alias name ProtectLevel
     */
    public void setProtectLevel(Number value) {
        setAttributeInternal(PROTECTLEVEL, value);
    }

    /**
     * Gets the attribute value for CustomLevel, using the alias name CustomLevel
     */
    public Number getCustomLevel() {
        return (Number)getAttributeInternal(CUSTOMLEVEL);
    }

    /**
     * Sets the <code>value</code> for the attribute CustomLevel, using the alias name CustomLevel
     */
    public void setCustomLevel(Number value) {
        setAttributeInternal(CUSTOMLEVEL, value);
    }

    /**
     * Gets the attribute value for WFSelector, using the alias name WfSelector
     */
    public String getWfSelector() {
        return (String)getAttributeInternal(WFSELECTOR);
    }

    /**
     * Sets the <code>value</code> for the attribute WFSelector, using the alias name WfSelector
     */
    public void setWfSelector(String value) {
        setAttributeInternal(WFSELECTOR, value);
    }

    /**
     * Gets the attribute value for ReadRole, using the alias name ReadRole
     */
    public String getReadRole() {
        return (String)getAttributeInternal(READROLE);
    }

    /**
     * Sets the <code>value</code> for the attribute ReadRole, using the alias name ReadRole
     */
    public void setReadRole(String value) {
        setAttributeInternal(READROLE, value);
    }

    /**
     * Gets the attribute value for WriteRole, using the alias name WriteRole
     */
    public String getWriteRole() {
        return (String)getAttributeInternal(WRITEROLE);
    }

    /**
     * Sets the <code>value</code> for the attribute WriteRole, using the alias name WriteRole
     */
    public void setWriteRole(String value) {
        setAttributeInternal(WRITEROLE, value);
    }

    /**
     * Gets the attribute value for ExecuteRole, using the alias name ExecuteRole
     */
    public String getExecuteRole() {
        return (String)getAttributeInternal(EXECUTEROLE);
    }

    /**
     * Sets the <code>value</code> for the attribute ExecuteRole, using the alias name ExecuteRole
     */
    public void setExecuteRole(String value) {
        setAttributeInternal(EXECUTEROLE, value);
    }

    /**
     * Gets the attribute value for PersistenceType, using the alias name PersistenceType
     */
    public String getPersistenceType() {
        return (String)getAttributeInternal(PERSISTENCETYPE);
    }

    /**
     * Sets the <code>value</code> for the attribute PersistenceType, using the alias name PersistenceType
     */
    public void setPersistenceType(String value) {
        setAttributeInternal(PERSISTENCETYPE, value);
    }

    /**
     * Gets the attribute value for PersistenceDays, using the alias name PersistenceDays
     */
    public Number getPersistenceDays() {
        return (Number)getAttributeInternal(PERSISTENCEDAYS);
    }

    /**
     * Sets the <code>value</code> for the attribute PersistenceDays, using the alias name PersistenceDays
     */
    public void setPersistenceDays(Number value) {
        setAttributeInternal(PERSISTENCEDAYS, value);
    }

    /**
     * Gets the attribute value for DisplayName, using the alias name DisplayName
     */
    public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    /**
     * Sets the <code>value</code> for the attribute DisplayName, using the alias name DisplayName
     */
    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**
     * Gets the attribute value for Description, using the alias name Description
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets the <code>value</code> for the attribute Description, using the alias name Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * WHO Columns are internally managed by Applications Technology Layer. Developers should never
     * modify the value of a WHO attribute, which is why this method is blank.
     */
    public void setCreationDate(Date value) {
    }

    /**
     * WHO Columns are internally managed by Applications Technology Layer. Developers should never
     * modify the value of a WHO attribute, which is why this method is blank.
     */
    public void setCreatedBy(Number value) {
    }

    /**
     * WHO Columns are internally managed by Applications Technology Layer. Developers should never
     * modify the value of a WHO attribute, which is why this method is blank.
     */
    public void setLastUpdateDate(Date value) {
    }

    /**
     * WHO Columns are internally managed by Applications Technology Layer. Developers should never
     * modify the value of a WHO attribute, which is why this method is blank.
     */
    public void setLastUpdatedBy(Number value) {
    }

    /**
     * WHO Columns are internally managed by Applications Technology Layer. Developers should never
     * modify the value of a WHO attribute, which is why this method is blank.
     */
    public void setLastUpdateLogin(Number value) {
    }

    /**
     * @param index index of the attribute whose value is required
     * @return the attribute value
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Indexes 0 to 11 map to this class's getters. Any other index, including attributes not
        // listed above, is handled by the superclass.
        switch (index) {
        case ROWID:
            return getRowId();
        case NAME:
            return getName();
        case PROTECTLEVEL:
            return getProtectLevel();
        case CUSTOMLEVEL:
            return getCustomLevel();
        case WFSELECTOR:
            return getWfSelector();
        case READROLE:
            return getReadRole();
        case WRITEROLE:
            return getWriteRole();
        case EXECUTEROLE:
            return getExecuteRole();
        case PERSISTENCETYPE:
            return getPersistenceType();
        case PERSISTENCEDAYS:
            return getPersistenceDays();
        case DISPLAYNAME:
            return getDisplayName();
        case DESCRIPTION:
            return getDescription();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * @param index index of the attribute whose value needs to be changed
     * @param value new value of the attribute
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // Each cast throws ClassCastException if the value has the wrong type for that attribute.
        // A null value passes every cast and is stored as null.
        switch (index) {
        case ROWID:
            setRowId((RowID)value);
            return;
        case NAME:
            setName((String)value);
            return;
        case PROTECTLEVEL:
            setProtectLevel((Number)value);
            return;
        case CUSTOMLEVEL:
            setCustomLevel((Number)value);
            return;
        case WFSELECTOR:
            setWfSelector((String)value);
            return;
        case READROLE:
            setReadRole((String)value);
            return;
        case WRITEROLE:
            setWriteRole((String)value);
            return;
        case EXECUTEROLE:
            setExecuteRole((String)value);
            return;
        case PERSISTENCETYPE:
            setPersistenceType((String)value);
            return;
        case PERSISTENCEDAYS:
            setPersistenceDays((Number)value);
            return;
        case DISPLAYNAME:
            setDisplayName((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * @return the definition object for this OAEntityImpl
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Looked up on the first call only, and later calls return the cached object. If the
        // lookup yields null, the next call tries again. The cast fails if the definition is not
        // an OAEntityDefImpl.
        if (mDefinitionObject == null) {
            mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.server.ItemTypesEO");
        }
        return mDefinitionObject;
    }

    /**
     * @return the corresponding primary key for Entity.
     */
    public static Key createPrimaryKey(String name) {
        // One-element key holding only the name. The value goes in as given, so a null name yields
        // a key with a null part.
        return new Key(new Object[] { name });
    }

}
