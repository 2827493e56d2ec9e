/*
 * Holds one translated row of a definition as an entity, using the same position-based storage as
 * SIFDefinitionsEOImpl. Each typed accessor casts over getAttributeInternal or
 * setAttributeInternal at a fixed position, and two switch methods route reads and writes by
 * position to those accessors. The key has two parts, definition name and language, so one
 * definition name can have one row per language. Position 11 links to the SIFDefinitionsEOImpl row
 * this row belongs to; the link can be read and set directly but has no case in the write switch.
 * getDefinitionObject lazily caches this entity's own definition.
 */
package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class SIFDefinitionsTLEOImpl extends OAEntityImpl {
    public static final String RCS_ID = "$Header: SIFDefinitionsTLEOImpl.java 120.0.12020000.2 2013/05/03 15:05:50 devuser noship $";
    /**
     * Runs once at class initialization and passes the header string to VersionInfo; the boolean
     * result is stored here.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     *  This is the default constructor.
     */
    public SIFDefinitionsTLEOImpl() {
    }

    /**
     * Positions 0 to 11 are consecutive, but their order differs from the base entity. Here
     * CREATEDBY is 6, while in SIFDefinitionsEOImpl it is 20, so a constant from one class must
     * never be used to address the other.
     */
    public static final int DEFINITIONNAME = 0;
    public static final int DISPLAYNAME = 1;
    public static final int DESCRIPTION = 2;
    /**
     * Second key part used by createPrimaryKey.
     */
    public static final int LANGUAGE = 3;
    public static final int SOURCELANG = 4;
    public static final int CREATIONDATE = 5;
    public static final int CREATEDBY = 6;
    public static final int LASTUPDATEDATE = 7;
    public static final int LASTUPDATEDBY = 8;
    public static final int LASTUPDATELOGIN = 9;
    /**
     * Position 10 holds the only attribute this entity has that the base entity lacks; its setter
     * overrides nothing.
     */
    public static final int SECURITYGROUPID = 10;
    /**
     * Position 11 is the link to the owning base-entity row, not a stored column.
     */
    public static final int SIFDEFINITIONSEO = 11;

    /**
     * A static field belongs to its own class, so this cache is separate from the one in
     * SIFDefinitionsEOImpl and holds this entity's definition.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * Synchronized lazy lookup. A null result is not cached, so the next call looks again, and a
     * definition that is not an OAEntityDefImpl throws ClassCastException.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null)
        {
            mDefinitionObject =
                (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.sif.design.server.SIFDefinitionsTLEO");
        }
        return mDefinitionObject;
    }

    /**
     * Gets definitionName : "text"
     *
     */
    

    public String getDefinitionName() {
        return (String)getAttributeInternal(DEFINITIONNAME);
    }

    /**
     * Sets <code>value</code> as definitionName : ""
     *
     */
    public void setDefinitionName(String value) {
        // First key part; the value is stored directly by setAttributeInternal.
        setAttributeInternal(DEFINITIONNAME, value);
    }

    /**
     * Gets displayName : "text"
     *
     */
    

    public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    /**
     * Sets <code>value</code> as displayName : ""
     *
     */
   

    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**
     * Gets description : "text"
     *
     */
  
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as description : ""
     *
     */
   

    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets language : "text"
     *
     */
    

    public String getLanguage() {
        return (String)getAttributeInternal(LANGUAGE);
    }

    /**
     * Sets <code>value</code> as language : ""
     *
     */
   
    public void setLanguage(String value) {
        // Language is the second key part. Together with the definition name it must identify
        // exactly one row.
        setAttributeInternal(LANGUAGE, value);
    }

    /**
     * Gets sourceLang : "text"
     *
     */
   

    public String getSourceLang() {
        return (String)getAttributeInternal(SOURCELANG);
    }

    /**
     * Sets <code>value</code> as sourceLang : ""
     *
     */
    

    public void setSourceLang(String value) {
        setAttributeInternal(SOURCELANG, value);
    }

    /**
     * Gets creationDate : "date"
     *
     */
    

    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as creationDate : ""
     *
     */
  

    @Override
    public void setCreationDate(Date value) {
        // Overrides the base setter, so calls made through OAEntityImpl store the date at position
        // 5 of this entity.
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets createdBy : "number"
     *
     */
  

    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as createdBy : ""
     *
     */
  

    @Override
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        // Overrides the base setter and writes position 6.
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets lastUpdateDate : "date"
     *
     */


    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as lastUpdateDate : ""
     *
     */
   
    @Override
    public void setLastUpdateDate(Date value) {
        // Overrides the base setter and writes position 7.
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets lastUpdatedBy : "number"
     *
     */
   

    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as lastUpdatedBy : ""
     *
     */
   

    @Override
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        // Overrides the base setter and writes position 8.
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets lastUpdateLogin : "number"
     *
     */
   

    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as lastUpdateLogin : ""
     *
     */
    

    @Override
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        // Overrides the base setter and writes position 9.
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets securityGroupId : "number"
     *
     */
 
    public oracle.jbo.domain.Number getSecurityGroupId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
    }

    /**
     * Sets <code>value</code> as securityGroupId : ""
     *
     */
    

    public void setSecurityGroupId(oracle.jbo.domain.Number value) {
        setAttributeInternal(SECURITYGROUPID, value);
    }

    /**
     * getAttrInvokeAccessor: reads an attribute through its accessor by index.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
                                            AttributeDefImpl attrDef)
                                            throws Exception {
        // Each case calls the matching public getter, so getter logic also applies to reads by
        // position. For example, index 4 returns getSourceLang(), and any index above 11 goes to
        // the superclass.
        switch (index) {
        case DEFINITIONNAME:
            return getDefinitionName();
        case DISPLAYNAME:
            return getDisplayName();
        case DESCRIPTION:
            return getDescription();
        case LANGUAGE:
            return getLanguage();
        case SOURCELANG:
            return getSourceLang();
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
        case SIFDEFINITIONSEO:
            // Returns the linked parent entity rather than a column value.
            return getSIFDefinitionsEO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }        
    }

    /**
     * setAttrInvokeAccessor: writes an attribute through its accessor by index.
     */
    @Override
    protected void setAttrInvokeAccessor(int index,
                                        Object value,
                                        AttributeDefImpl attrDef)
                                        throws Exception {
        // Casts the value to each setter's parameter type, so a wrong type throws
        // ClassCastException before it is stored. Position 11 has no case, so a write to the link
        // by position goes to the superclass, while setSIFDefinitionsEO writes it directly.
        switch (index) {
        case DEFINITIONNAME:
            setDefinitionName((String)value);
            return;
        case DISPLAYNAME:
            setDisplayName((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case LANGUAGE:
            setLanguage((String)value);
            return;
        case SOURCELANG:
            setSourceLang((String)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((oracle.jbo.domain.Number)value);
            return;
        case SECURITYGROUPID:
            setSecurityGroupId((oracle.jbo.domain.Number)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * @return the associated entity oracle.apps.fnd.sif.design.server.SIFDefinitionsEOImpl.
     */
    public SIFDefinitionsEOImpl getSIFDefinitionsEO() {
        // The cast assumes position 11 holds a SIFDefinitionsEOImpl; it returns null if no parent
        // is set.
        return (SIFDefinitionsEOImpl)getAttributeInternal(SIFDEFINITIONSEO);
    }

    /**
     * Sets <code>value</code> as the associated entity oracle.apps.fnd.sif.design.server.SIFDefinitionsEOImpl.
     */
    public void setSIFDefinitionsEO(SIFDefinitionsEOImpl value) {
        // Stores the parent link directly at position 11.
        setAttributeInternal(SIFDEFINITIONSEO, value);
    }

    /**
     *
     * @param definitionName key constituent
     * @param language key constituent
     * @return Key object constructed from key constituents
     */
    public static Key createPrimaryKey(String definitionName, String language) {
        // Builds the two-part key with the name first and the language second. This order must
        // match the key order of the definition.
        return new Key(new Object[] { definitionName, language });
    }

}
