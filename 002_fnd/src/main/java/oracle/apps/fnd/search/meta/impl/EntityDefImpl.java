package oracle.apps.fnd.search.meta.impl;

import oracle.apps.fnd.search.Properties;
import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * This class holds meta-data for a search entity.
 */
public class EntityDefImpl implements EntityDef, Comparable, Cloneable {
    public static final String RCS_ID = "$Header: EntityDefImpl.java 120.10 2011/03/02 06:09:33 devuser ship $";


    private String             m_entityName;    // Name of the entity in repository (DB table / view/ data file/ oid)
    private String             m_entityAlias;   // Alias name of the entity used in referring to database tables
                                                // as tables with same name may exist in different schemas / locations

    private String             m_entityCode;    // Short code for the entity
    private String             m_entityDesc;    // Description of the entity

    private String             m_entityLoc;     // db-table, view, datafile
    private String             m_entityModule;  // OSS, E-Business suite module / product name
    private String             m_entitySchema;  // Schema/owner in which entity resides
    private String             m_entityType;
    private boolean            m_drivingTable;
    /**
     * Starts non-null because clone() calls m_properties.clone() without a null check. After
     * setProperties(null), clone() fails with a RuntimeException.
     */
    private Properties         m_properties = new Properties();
    private EntityAttrDef[]    m_attrDefs;      // attributes or fields

    public EntityDefImpl(String entityName, String entityAlias,
                         String entityCode, String entityDesc,
                         String modName, String schema, String entityType,
                         boolean drivingTable) {

        m_entityName   = entityName;
        m_entityAlias  = entityAlias;
        m_entityCode   = entityCode;
        m_entityDesc   = entityDesc;
        m_entityModule = modName;
        m_entitySchema = schema;
        m_entityType   = entityType;
        m_drivingTable = drivingTable;
    }

    /**
     * Every field stays unset until its setter runs. compareTo needs the entity type and alias, or
     * the name, to be set first.
     */
    public EntityDefImpl() {
    }

    /**
     * Returns the name of the entity in repository (DB table / view/ datafile/oid)
     *
     * @return  Name of entity
     */
    public String getEntityName() {
        // Getters return the value through SearchUtil.trimCdata while setters store it as given,
        // so the raw value is what is kept.
        return SearchUtil.trimCdata(m_entityName);
    }

    /**
     * Sets the name of the entity in repository (DB table / view/ datafile /oid)
     *
     * @param  entityName: Name of the entity
     */
    public void setEntityName(String entityName) {
        m_entityName = entityName;
    }

    /**
     * Returns the alias name of the entity.
     *
     * @return  String - Alias name of the entity used in referring to database tables
     */
    public String getEntityAlias() {
        // If we don't have an alias then assume
        // the name is the alias
        return m_entityAlias == null ? SearchUtil.trimCdata(m_entityName): SearchUtil.trimCdata(m_entityAlias);
    }
    /**
     * Sets the alias name of the entity.
     *
     * Parameter: String - Alias name of the entity used in referring to database tables
     */
    public void setEntityAlias(String alias) {
        m_entityAlias = alias;
    }

    /**
     * Returns a short code for the entity
     *
     * @return  Entity Code
     */
    public String getEntityCode() {
        return SearchUtil.trimCdata(m_entityCode);
    }

    /**
     * Sets the short code for the entity
     *
     * @param  entityCode: Code representing the entity type
     */
    public void setEntityCode(String entityCode) {
        m_entityCode = entityCode;
    }

    /**
     * Returns the description of the entity
     *
     * @return  Description of the entity
     */
    public String getEntityDesc() {
        return SearchUtil.trimCdata(m_entityDesc);
    }

    /**
     * Sets the description of the entity
     *
     * @param  desc description of the entity
     */
    public void setEntityDesc(String desc) {
        m_entityDesc = desc;
    }

    /**
     * Returns the location (TABLE / VIEW / FILE / OID)
     */
    public String getLocation() {
        // Unlike the other string getters, the location is returned as stored, without trimCdata.
        return m_entityLoc;
    }

    /**
     * Sets the location (TABLE / VIEW / FILE / OID)
     *
     * @param  loc Location of entity in repository
     */
    public void setLocation(String loc) {
        m_entityLoc = loc;
    }


    /**
     * Returns the OSS, E-Business suite module / product name
     *
     * @return  module/product
     */
    public String getEntityModule() {
        return SearchUtil.trimCdata(m_entityModule);
    }

    /**
     * Sets the OSS, E-Business suite module / product name
     *
     * @param  module Module or application / product in which entity resides
     */
    public void setEntityModule(String module) {
        m_entityModule = module;
    }

    /**
     * Returns the oracle schema/user in which the entity resides
     *
     * @return String - Schema in which entity resides
     */
    public String getEntitySchema() {
        return SearchUtil.trimCdata(m_entitySchema);
    }

    /**
     * Sets the oracle schema/user in which the entity resides
     *
     * @param schema Schema in which entity resides
     */
    public void setEntitySchema(String schema) {
        m_entitySchema = schema;
    }

    /**
     * Returns the entity type
     *
     * @return String - Type of the entity
     */
    public String getEntityType() {
        return SearchUtil.trimCdata(m_entityType);
    }

    /**
     * Sets the entity type
     *
     * @param type Type of the entity
     */
    public void setEntityType(String type) {
        m_entityType = type;
    }

    /**
     * Return the properties for this entity
     *
     * @return The properties for this entity
     */
    public Properties getProperties() {
        // Returns the held object itself, so changes made by the caller change this entity.
        return m_properties;
    }

    /**
     * setProperties() - set the properties for this entity
     *
     * @param properties Properties for this entity
     */
    public void setProperties(Properties properties) {
        m_properties = properties;
    }

    /**
     * Returns the attributes of the entity
     *
     * @return EntityAttrDef[] - an array of entity attribute meta element
     *                                  definitions. Null if there are no
     *                                  attributes fetched.
     */
    public EntityAttrDef[] getAttributes() {
        // Returns the held array itself. It is null until setAttributes is called.
        return m_attrDefs;
    }

    /**
     * Sets the attributes of the entity
     *
     * Attributes (EntityAttrDef[] ) - an array of entity
     *                                         attribute meta element definitions
     */
    public void setAttributes(EntityAttrDef[] attrs) {
        // clone() casts each element to EntityAttrDefImpl, so other EntityAttrDef implementations
        // make clone() fail.
        m_attrDefs = attrs;
    }

    /**
     * Sets the state of this entity a being a driving table/driving object or not.
     *
     * @param drivingTable true/false - state of the driving table for this entity
     */
    public void setDrivingTable(boolean drivingTable) {
        m_drivingTable = drivingTable;
    }

    /**
     * Returns the state of this entity a being a driving table/driving object or not.
     *
     * @return drivingTable true/false - state of the driving table for this entity
     */

    public boolean isDrivingTable() {
        return m_drivingTable;
    }

    /**
     * Orders by entity type and then by alias. It returns 0 when both entity type and alias
     * match. The alias falls back to the entity name when none is set.
     */
    public int compareTo(Object obj) throws ClassCastException {
        if (!(obj instanceof EntityDefImpl)) {
            throw new ClassCastException("Cannot compare objects. EntityDefImpl expected.");
        }
        int result = this.getEntityType().compareTo(((EntityDef)obj).getEntityType());
        return (result != 0) ? result : this.getEntityAlias().compareTo(((EntityDef)obj).getEntityAlias());
    }

    public int hashCode() {
        String type = getEntityType();
        String alias = getEntityAlias();
        return 31 * (type == null ? 0 : type.hashCode()) + (alias == null ? 0 : alias.hashCode());
    }

    public boolean equals(Object obj) {
        try {
            // A non-EntityDefImpl argument makes compareTo throw ClassCastException, which is
            // turned into false here.
            return (compareTo(obj) == 0) ? true : false;
        }
        catch (ClassCastException e) {
            return false;
        }
    }

    public Object clone() {
        try {
            // super.clone() copies the fields shallowly, so the Properties and the attribute array
            // are replaced below to keep them from being shared with the original.
            EntityDefImpl defClone = (EntityDefImpl) super.clone();

            Properties propsClone = (Properties) m_properties.clone();

            // Without this the clone and the original would share one Properties object.
            defClone.m_properties = propsClone;

            // copy EntityAttrDefImpl[]; an entity without attributes keeps null
            if (m_attrDefs != null) {
                EntityAttrDefImpl attrs[] = new EntityAttrDefImpl[m_attrDefs.length];
                for (int i=0 ; i<m_attrDefs.length ; i++) {
                    // Each attribute is cloned too, so changes to a clone's attributes do not
                    // reach the original.
                    attrs[i] = (EntityAttrDefImpl) ((EntityAttrDefImpl)m_attrDefs[i]).clone();
                }

                defClone.setAttributes(attrs);
            }

            return defClone;

        }
        catch (Exception e) {
            // Any failure, such as null properties or a non-EntityAttrDefImpl attribute, is
            // rethrown with only the message. The original exception is not attached as the cause.
            throw new RuntimeException("Exception: " + e.getMessage());
        }
    }
}
