package oracle.apps.fnd.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Translation entity holding the language-specific text of an attribute group. Each group has one
 * row per language, so the key adds Language to the parent's two key columns.
 */
public class FNDAttrGroupTLEOImpl extends OAEntityImpl {
    /**
     * Indices 0 to 13 must match the attribute positions in the FNDAttrGroupTLEO definition. Both
     * switches and every getAttributeInternal call depend on these numbers.
     */
    public static final int CREATEDBY = 0;
    public static final String RCS_ID = "$Header: FNDAttrGroupTLEOImpl.java 120.0.12020000.2 2015/05/01 02:28:18 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    public static final int CREATIONDATE = 1;
    public static final int DISPLAYNAME = 2;
    public static final int EIDINSTANCEGROUP = 3;
    public static final int EIDINSTANCEID = 4;
    public static final int GROUPDESC = 5;
    public static final int LANGUAGE = 6;
    public static final int LASTUPDATEDBY = 7;
    public static final int LASTUPDATEDATE = 8;
    public static final int LASTUPDATELOGIN = 9;
    public static final int SOURCELANG = 10;
    public static final int USERDISPLAYNAME = 11;
    public static final int USERGROUPDESC = 12;
    /**
     * Association accessor to the owning FNDAttrGroupEO row, not a stored column.
     */
    public static final int FNDATTRGROUPEO = 13;
    private static OAEntityDefImpl mDefinitionObject;

    public FNDAttrGroupTLEOImpl() { }

    /**
     * Same lazy, synchronized caching as the parent entity. A null result from findDefObject is
     * retried on the next call.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null) {
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.endeca.server.FNDAttrGroupTLEO");
        }

        return mDefinitionObject;
    }

    /**Gets the attribute value for CreatedBy using the alias name CreatedBy
     */
    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy
     */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**Gets the attribute value for CreationDate using the alias name CreationDate
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**Gets the attribute value for DisplayName using the alias name DisplayName
     */
    public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    /**Sets <code>value</code> as attribute value for DisplayName using the alias name DisplayName
     */
    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**Gets the attribute value for EidInstanceGroup using the alias name EidInstanceGroup
     */
    public String getEidInstanceGroup() {
        return (String)getAttributeInternal(EIDINSTANCEGROUP);
    }

    /**Sets <code>value</code> as attribute value for EidInstanceGroup using the alias name EidInstanceGroup
     */
    public void setEidInstanceGroup(String value) {
        setAttributeInternal(EIDINSTANCEGROUP, value);
    }

    /**Gets the attribute value for EidInstanceId using the alias name EidInstanceId
     */
    public oracle.jbo.domain.Number getEidInstanceId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(EIDINSTANCEID);
    }

    /**Sets <code>value</code> as attribute value for EidInstanceId using the alias name EidInstanceId
     */
    public void setEidInstanceId(oracle.jbo.domain.Number value) {
        setAttributeInternal(EIDINSTANCEID, value);
    }

    /**Gets the attribute value for GroupDesc using the alias name GroupDesc
     */
    public String getGroupDesc() {
        return (String)getAttributeInternal(GROUPDESC);
    }

    /**Sets <code>value</code> as attribute value for GroupDesc using the alias name GroupDesc
     */
    public void setGroupDesc(String value) {
        setAttributeInternal(GROUPDESC, value);
    }

    /**Gets the attribute value for Language using the alias name Language
     */
    public String getLanguage() {
        return (String)getAttributeInternal(LANGUAGE);
    }

    /**Sets <code>value</code> as attribute value for Language using the alias name Language
     */
    public void setLanguage(String value) {
        setAttributeInternal(LANGUAGE, value);
    }

    /**Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**Gets the attribute value for SourceLang using the alias name SourceLang
     */
    public String getSourceLang() {
        return (String)getAttributeInternal(SOURCELANG);
    }

    /**Sets <code>value</code> as attribute value for SourceLang using the alias name SourceLang
     */
    public void setSourceLang(String value) {
        setAttributeInternal(SOURCELANG, value);
    }

    /**Gets the attribute value for UserDisplayName using the alias name UserDisplayName
     */
    public String getUserDisplayName() {
        return (String)getAttributeInternal(USERDISPLAYNAME);
    }

    /**Sets <code>value</code> as attribute value for UserDisplayName using the alias name UserDisplayName
     */
    public void setUserDisplayName(String value) {
        setAttributeInternal(USERDISPLAYNAME, value);
    }

    /**Gets the attribute value for UserGroupDesc using the alias name UserGroupDesc
     */
    public String getUserGroupDesc() {
        return (String)getAttributeInternal(USERGROUPDESC);
    }

    /**Sets <code>value</code> as attribute value for UserGroupDesc using the alias name UserGroupDesc
     */
    public void setUserGroupDesc(String value) {
        setAttributeInternal(USERGROUPDESC, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws
        Exception {
        // Routes generic reads to the typed getters. Index 13 returns the parent entity object,
        // and unknown indices go to the superclass.
        switch (index) {
        case CREATEDBY:
            return getCreatedBy();
        case CREATIONDATE:
            return getCreationDate();
        case DISPLAYNAME:
            return getDisplayName();
        case EIDINSTANCEGROUP:
            return getEidInstanceGroup();
        case EIDINSTANCEID:
            return getEidInstanceId();
        case GROUPDESC:
            return getGroupDesc();
        case LANGUAGE:
            return getLanguage();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case SOURCELANG:
            return getSourceLang();
        case USERDISPLAYNAME:
            return getUserDisplayName();
        case USERGROUPDESC:
            return getUserGroupDesc();
        case FNDATTRGROUPEO:
            return getFNDAttrGroupEO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws
        Exception {
        // Casts are enforced per attribute, so a mismatched value type throws ClassCastException.
        // Index 13 has no case here and is passed to the superclass. Code that needs to set the
        // parent link goes through setFNDAttrGroupEO, which writes index 13 directly.
        switch (index) {
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case DISPLAYNAME:
            setDisplayName((String)value);
            return;
        case EIDINSTANCEGROUP:
            setEidInstanceGroup((String)value);
            return;
        case EIDINSTANCEID:
            setEidInstanceId((oracle.jbo.domain.Number)value);
            return;
        case GROUPDESC:
            setGroupDesc((String)value);
            return;
        case LANGUAGE:
            setLanguage((String)value);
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
        case SOURCELANG:
            setSourceLang((String)value);
            return;
        case USERDISPLAYNAME:
            setUserDisplayName((String)value);
            return;
        case USERGROUPDESC:
            setUserGroupDesc((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**Gets the dependent EO FNDAttrGroupEO
     */
    public FNDAttrGroupEOImpl getFNDAttrGroupEO() {
        // Returns the owning attribute group entity through association index 13, typed as
        // FNDAttrGroupEOImpl.
        return (FNDAttrGroupEOImpl)getAttributeInternal(FNDATTRGROUPEO);
    }

    /**Sets <code>value</code> as the dependent EO FNDAttrGroupEO 
     */
    public void setFNDAttrGroupEO(FNDAttrGroupEOImpl value) {
        // Writes the association attribute directly rather than going through
        // setAttrInvokeAccessor.
        setAttributeInternal(FNDATTRGROUPEO, value);
    }

    /**Creates a Key object based on given key constituents.
     */
    public static Key createPrimaryKey(String eidInstanceGroup,
                                       oracle.jbo.domain.Number eidInstanceId,
                                       String language) {
        // The value order must match the key attributes in the definition: group, instance id,
        // then language. For example, ("G1", 5, "US") builds [G1, 5, US].
        return new Key(new Object[] { eidInstanceGroup, eidInstanceId, language });
    }


}
