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
 * Entity row for a lookup code. The primary key is the pair of lookup type and lookup code, in
 * that order.
 */
public class LookupsEOImpl extends OAEntityImpl {
    /**
     * These indexes must follow the attribute order of the entity definition. Both invoke-accessor
     * switches depend on them matching.
     */
    protected static final int ROWID = 0;
    protected static final int LOOKUPTYPE = 1;
    protected static final int LOOKUPCODE = 2;
    protected static final int PROTECTLEVEL = 3;
    protected static final int CUSTOMLEVEL = 4;
    protected static final int MEANING = 5;
    protected static final int DESCRIPTION = 6;

    public static final String RCS_ID = "$Header: LookupsEOImpl.java 120.0 2005/05/07 11:51:52 appldev ship $";
    /**
     * Evaluated once at class load, which registers RCS_ID with VersionInfo for this package.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

    /**
     * This is the default constructor (do not remove)
     */
    public LookupsEOImpl() {
    }

    /**
     * Shared cache for the entity definition. It is set lazily and only accessed inside the
     * synchronized getDefinitionObject.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * Add attribute defaulting logic in this method.
     */
    public void create(AttributeList attributeList) {
        // The superclass call must stay because it performs the framework's row creation.
        // Defaulting added here goes after it.
        super.create(attributeList);
    }

    /**
     * Add entity remove logic in this method.
     */
    public void remove() {
        // The superclass call must stay because it carries out the framework's removal.
        super.remove();
    }

    /**
     * Gets the attribute value for RowID, using the alias name RowId
     */
    public RowID getRowId() {
        // Null passes the cast, so an unset attribute reads as null.
        return (RowID)getAttributeInternal(ROWID);
    }

    /**
     * Sets the <code>value</code> for the attribute RowID, using the alias name RowId
     */
    public void setRowId(RowID value) {
        setAttributeInternal(ROWID, value);
    }

    /**
     * Gets the attribute value for LookupType, using the alias name LookupType
     */
    public String getLookupType() {
        return (String)getAttributeInternal(LOOKUPTYPE);
    }

    /**
     * Sets the <code>value</code> for the attribute LookupType, using the alias name LookupType
     */
    public void setLookupType(String value) {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    /**
     * Gets the attribute value for LookupCode, using the alias name LookupCode
     */
    public String getLookupCode() {
        return (String)getAttributeInternal(LOOKUPCODE);
    }

    /**
     * Sets the <code>value</code> for the attribute LookupCode, using the alias name LookupCode
     */
    public void setLookupCode(String value) {
        setAttributeInternal(LOOKUPCODE, value);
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
     * Gets the attribute value for Meaning, using the alias name Meaning
     */
    public String getMeaning() {
        return (String)getAttributeInternal(MEANING);
    }

    /**
     * Sets the <code>value</code> for the attribute Meaning, using the alias name Meaning
     */
    public void setMeaning(String value) {
        setAttributeInternal(MEANING, value);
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
        // Indexes 0 to 6 map to the getters here. Every other index is delegated to the
        // superclass.
        switch (index) {
        case ROWID:
            return getRowId();
        case LOOKUPTYPE:
            return getLookupType();
        case LOOKUPCODE:
            return getLookupCode();
        case PROTECTLEVEL:
            return getProtectLevel();
        case CUSTOMLEVEL:
            return getCustomLevel();
        case MEANING:
            return getMeaning();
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
        // Each cast throws ClassCastException on a mismatched value type. Null values reach the
        // setter unchanged.
        switch (index) {
        case ROWID:
            setRowId((RowID)value);
            return;
        case LOOKUPTYPE:
            setLookupType((String)value);
            return;
        case LOOKUPCODE:
            setLookupCode((String)value);
            return;
        case PROTECTLEVEL:
            setProtectLevel((Number)value);
            return;
        case CUSTOMLEVEL:
            setCustomLevel((Number)value);
            return;
        case MEANING:
            setMeaning((String)value);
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
        // Found on the first call and cached afterwards. A null result is looked up again on the
        // next call.
        if (mDefinitionObject == null) {
            mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.server.LookupsEO");
        }
        return mDefinitionObject;
    }

    /**
     * @return the corresponding primary key for Entity.
     */
    public static Key createPrimaryKey(String lookupType, String lookupCode) {
        // Key parts are positional. The type must come before the code to match the key order, and
        // swapping them gives a key for a different pair.
        return new Key(new Object[] { lookupType, lookupCode });
    }

}
