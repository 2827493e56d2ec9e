package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------
// ---    File: WfEntityPreferencesEOImpl.java 
// ---    Desc: This class represents an Entity in the Business 
// ---          Components model. It encapsulates the Entity's data 
// ---          storage and provides all the methods to handle 
// ---          information for a row in WfEntityPreferences. 
// ---------------------------------------------------------------------
public class WfEntityPreferencesEOImpl extends OAEntityImpl
{

    public static final String RCS_ID = "$Header: WfEntityPreferencesEOImpl.java 120.0.12020000.1 2019/03/05 12:02:27 devuser1 noship $";
    /**
     * This runs at class load, and the literal text shown is what is passed as the package
     * argument.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                                                 "%packagename%");

    // Entity Attribute indices     

    public static final int ENTITYNAME = 0;
    /**
     * Indices 0 to 3 are plain attributes, and index 4 yields the child WfEntityPreferencesChildEO
     * rows. Each value must match the slot used in both switches.
     */
    public static final int MODULENAME = 1;
    public static final int PREFERENCENAME = 2;
    public static final int PREFERENCEVALUE = 3;
    public static final int WFENTITYPREFERENCESCHILDEO = 4;

    /**
     * This is the default constructor (do not remove).
     */
    public WfEntityPreferencesEOImpl() {
    }


    /**
     * EntityDefinition object 
     * 
     * @return EntityDefImpl 
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The definition is cached after the first non-null lookup, and synchronization keeps
        // first calls from racing. A null result is looked up again on the next call.
        if (mDefinitionObject == null) {
            mDefinitionObject = 
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.server.WfEntityPreferencesEO");
        }
        return mDefinitionObject;
    }

    /**
     * Gets EntityName attribute value.
     * @return the EntityName
     */
    public String getEntityName() {
        return (String)getAttributeInternal(ENTITYNAME);
    }

    /**
     * Sets new value for EntityName attribute
     * @param value new value for EntityName
     */
    public void setEntityName(String value) {
        setAttributeInternal(ENTITYNAME, value);
    }

    /**
     * Gets ModuleName attribute value.
     * @return the ModuleName
     */
    public String getModuleName() {
        return (String)getAttributeInternal(MODULENAME);
    }

    /**
     * Sets new value for ModuleName attribute
     * @param value new value for ModuleName
     */
    public void setModuleName(String value) {
        setAttributeInternal(MODULENAME, value);
    }

    /**
     * Gets PreferenceName attribute value.
     * @return the PreferenceName
     */
    public String getPreferenceName() {
        return (String)getAttributeInternal(PREFERENCENAME);
    }

    /**
     * Sets new value for PreferenceName attribute
     * @param value new value for PreferenceName
     */
    public void setPreferenceName(String value) {
        setAttributeInternal(PREFERENCENAME, value);
    }

    /**
     * Gets PreferenceValue attribute value.
     * @return the PreferenceValue
     */
    public String getPreferenceValue() {
        return (String)getAttributeInternal(PREFERENCEVALUE);
    }

    /**
     * Sets new value for PreferenceValue attribute
     * @param value new value for PreferenceValue
     */
    public void setPreferenceValue(String value) {
        setAttributeInternal(PREFERENCEVALUE, value);
    }

    /**
     * @param index index of the attribute
     * @param attrDef attribute definition of the attribute
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Index 4 returns an iterator over child rows rather than a plain value, and other indices
        // go to the base class.
        switch (index) {
        case ENTITYNAME:
            return getEntityName();
        case MODULENAME:
            return getModuleName();
        case PREFERENCENAME:
            return getPreferenceName();
        case PREFERENCEVALUE:
            return getPreferenceValue();
        case WFENTITYPREFERENCESCHILDEO:
            return getWfEntityPreferencesChildEO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }



    /**
     * @param index index of the attribute
     * @param attrDef attribute definition of the attribute
     * @param value  value to set the attribute to
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // This switch has no case for index 4, so the child rows are only read here, and a generic
        // set of index 4 is passed to the base class.
        switch (index) {
        case ENTITYNAME:
            setEntityName((String)value);
            return;
        case MODULENAME:
            setModuleName((String)value);
            return;
        case PREFERENCENAME:
            setPreferenceName((String)value);
            return;
        case PREFERENCEVALUE:
            setPreferenceValue((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    // The WHO columns are not kept for this entity, so their setters ignore the value.

    public void setCreationDate(Date value) {
    }

    public void setCreatedBy(oracle.jbo.domain.Number value) {
    }

    public void setLastUpdateDate(Date value) {
    }

    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
    }

    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
    }



    /**
     * Gets the associated WfEntityPreferencesChildEO rows.
     * @return the WfEntityPreferencesChildEO rows
     */
    public RowIterator getWfEntityPreferencesChildEO() {
        // The cast throws ClassCastException if slot 4 does not hold a RowIterator.
        return (RowIterator)this.getAttributeInternal(WFENTITYPREFERENCESCHILDEO);
    }

    /**    Creates a primary key from the passed in key attributes.    
     * @param entityName key attribute 
     * @param moduleName key attribute 
     * @param preferenceName key attribute 
     * @param preferenceValue key attribute 
     * @return the primary key 
     */
    public static Key createPrimaryKey(String entityName, 
                                       String moduleName, 
                                       String preferenceName, 
                                       String preferenceValue) {
        // The field order matches WfEntityPreferencesChildEOImpl.createPrimaryKey: entity, module,
        // preference name, then value.
        return new Key(new Object[] { entityName, moduleName, 
                                  preferenceName, preferenceValue });
    }

    private static OAEntityDefImpl mDefinitionObject;

}
