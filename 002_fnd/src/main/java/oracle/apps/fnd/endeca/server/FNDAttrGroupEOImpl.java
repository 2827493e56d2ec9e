package oracle.apps.fnd.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Entity for one attribute group row. The primary key is EidInstanceGroup plus EidInstanceId, in
 * that order, as built by createPrimaryKey. Its translated text lives in per-language rows reached
 * through OA_TL_ENTITIES.
 */
public class FNDAttrGroupEOImpl extends OAEntityImpl {    
    /**
     * The attribute index constants run from 0 to 19. Each must equal the attribute's position in
     * the FNDAttrGroupEO definition, because both accessor switches and every getAttributeInternal
     * call use these numbers directly. Inserting or reordering an attribute in the definition
     * means renumbering every constant after it.
     */
    public static final int CREATEDBY = 0;
    public static final String RCS_ID = "$Header: FNDAttrGroupEOImpl.java 120.0.12020000.2 2015/05/01 02:23:17 devuser1 noship $";
    /**
     * Evaluated once when the class is loaded, so the header string is registered with VersionInfo
     * before any instance exists.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    public static final int CREATIONDATE = 1;
    public static final int DISPLAYNAME = 2;
    public static final int EIDINSTANCEGROUP = 3;
    public static final int EIDINSTANCEGROUPSEQ = 4;
    public static final int EIDINSTANCEGROUPUSERSEQ = 5;
    public static final int EIDINSTANCEID = 6;
    public static final int EIDRELEASEVERSION = 7;
    public static final int GROUPDESC = 8;
    public static final int GROUPSOURCE = 9;
    public static final int LASTUPDATEDBY = 10;
    public static final int LASTUPDATEDATE = 11;
    public static final int LASTUPDATELOGIN = 12;
    public static final int OBSOLETEDEIDRELEASEVERSION = 13;
    public static final int OBSOLETEDFLAG = 14;
    public static final int USERDISPLAYNAME = 15;
    public static final int USERGROUPDESC = 16;
    /**
     * IncludeInNavigation and IncludeInRecord sit at 17 and 18, after USERGROUPDESC, even though
     * their accessors come later in the file. The index, not the source position, is what must
     * match the definition.
     */
    public static final int INCLUDEINNAVIGATION = 17;
    public static final int INCLUDEINRECORD = 18;
    /**
     * The last index is an association accessor rather than a column value. It yields a
     * RowIterator, not a scalar.
     */
    public static final int OA_TL_ENTITIES = 19;
    /**
     * Cached definition shared by every instance of this entity. It starts null and is filled on
     * first use.
     */
    private static OAEntityDefImpl mDefinitionObject;

    public FNDAttrGroupEOImpl() { }

    /**
     * Synchronized so that concurrent first calls perform only one lookup and all callers see the
     * same cached object. If findDefObject yields null, the field stays null and the lookup is
     * repeated on the next call.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null) {
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.endeca.server.FNDAttrGroupEO");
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

    /**Gets the attribute value for EidInstanceGroupSeq using the alias name EidInstanceGroupSeq
     */
    public oracle.jbo.domain.Number getEidInstanceGroupSeq() {
        return (oracle.jbo.domain.Number)getAttributeInternal(EIDINSTANCEGROUPSEQ);
    }

    /**Sets <code>value</code> as attribute value for EidInstanceGroupSeq using the alias name EidInstanceGroupSeq
     */
    public void setEidInstanceGroupSeq(oracle.jbo.domain.Number value) {
        setAttributeInternal(EIDINSTANCEGROUPSEQ, value);
    }

    /**Gets the attribute value for EidInstanceGroupUserSeq using the alias name EidInstanceGroupUserSeq
     */
    public oracle.jbo.domain.Number getEidInstanceGroupUserSeq() {
        return (oracle.jbo.domain.Number)getAttributeInternal(EIDINSTANCEGROUPUSERSEQ);
    }

    /**Sets <code>value</code> as attribute value for EidInstanceGroupUserSeq using the alias name EidInstanceGroupUserSeq
     */
    public void setEidInstanceGroupUserSeq(oracle.jbo.domain.Number value) {
        setAttributeInternal(EIDINSTANCEGROUPUSERSEQ, value);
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

    /**Gets the attribute value for EidReleaseVersion using the alias name EidReleaseVersion
     */
    public String getEidReleaseVersion() {
        return (String)getAttributeInternal(EIDRELEASEVERSION);
    }

    /**Sets <code>value</code> as attribute value for EidReleaseVersion using the alias name EidReleaseVersion
     */
    public void setEidReleaseVersion(String value) {
        setAttributeInternal(EIDRELEASEVERSION, value);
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

    /**Gets the attribute value for GroupSource using the alias name GroupSource
     */
    public String getGroupSource() {
        return (String)getAttributeInternal(GROUPSOURCE);
    }

    /**Sets <code>value</code> as attribute value for GroupSource using the alias name GroupSource
     */
    public void setGroupSource(String value) {
        setAttributeInternal(GROUPSOURCE, value);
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

    /**Gets the attribute value for ObsoletedEidReleaseVersion using the alias name ObsoletedEidReleaseVersion
     */
    public String getObsoletedEidReleaseVersion() {
        return (String)getAttributeInternal(OBSOLETEDEIDRELEASEVERSION);
    }

    /**Sets <code>value</code> as attribute value for ObsoletedEidReleaseVersion using the alias name ObsoletedEidReleaseVersion
     */
    public void setObsoletedEidReleaseVersion(String value) {
        setAttributeInternal(OBSOLETEDEIDRELEASEVERSION, value);
    }

    /**Gets the attribute value for ObsoletedFlag using the alias name ObsoletedFlag
     */
    public String getObsoletedFlag() {
        return (String)getAttributeInternal(OBSOLETEDFLAG);
    }

    /**Sets <code>value</code> as attribute value for ObsoletedFlag using the alias name ObsoletedFlag
     */
    public void setObsoletedFlag(String value) {
        setAttributeInternal(OBSOLETEDFLAG, value);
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
        // Maps an attribute index to its typed getter so that generic attribute access goes
        // through the same methods as direct calls. Any index not listed here falls through to the
        // superclass.
        switch (index) {
        case CREATEDBY:
            return getCreatedBy();
        case CREATIONDATE:
            return getCreationDate();
        case DISPLAYNAME:
            return getDisplayName();
        case EIDINSTANCEGROUP:
            return getEidInstanceGroup();
        case EIDINSTANCEGROUPSEQ:
            return getEidInstanceGroupSeq();
        case EIDINSTANCEGROUPUSERSEQ:
            return getEidInstanceGroupUserSeq();
        case EIDINSTANCEID:
            return getEidInstanceId();
        case EIDRELEASEVERSION:
            return getEidReleaseVersion();
        case GROUPDESC:
            return getGroupDesc();
        case GROUPSOURCE:
            return getGroupSource();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case OBSOLETEDEIDRELEASEVERSION:
            return getObsoletedEidReleaseVersion();
        case OBSOLETEDFLAG:
            return getObsoletedFlag();
        case USERDISPLAYNAME:
            return getUserDisplayName();
        case USERGROUPDESC:
            return getUserGroupDesc();
        case INCLUDEINNAVIGATION:
            return getIncludeInNavigation();
        case INCLUDEINRECORD:
            return getIncludeInRecord();
        case OA_TL_ENTITIES:
            return getOA_TL_ENTITIES();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws
        Exception {
        // Each case casts the incoming Object to the attribute's Java type, so a value of the
        // wrong type fails with ClassCastException before anything is stored. OA_TL_ENTITIES has
        // no case, so a set at index 19 is handled by the superclass rather than by this class.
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
        case EIDINSTANCEGROUPSEQ:
            setEidInstanceGroupSeq((oracle.jbo.domain.Number)value);
            return;
        case EIDINSTANCEGROUPUSERSEQ:
            setEidInstanceGroupUserSeq((oracle.jbo.domain.Number)value);
            return;
        case EIDINSTANCEID:
            setEidInstanceId((oracle.jbo.domain.Number)value);
            return;
        case EIDRELEASEVERSION:
            setEidReleaseVersion((String)value);
            return;
        case GROUPDESC:
            setGroupDesc((String)value);
            return;
        case GROUPSOURCE:
            setGroupSource((String)value);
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
        case OBSOLETEDEIDRELEASEVERSION:
            setObsoletedEidReleaseVersion((String)value);
            return;
        case OBSOLETEDFLAG:
            setObsoletedFlag((String)value);
            return;
        case USERDISPLAYNAME:
            setUserDisplayName((String)value);
            return;
        case USERGROUPDESC:
            setUserGroupDesc((String)value);
            return;
        case INCLUDEINNAVIGATION:
            setIncludeInNavigation((String)value);
            return;
        case INCLUDEINRECORD:
            setIncludeInRecord((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**@return the associated entity oracle.jbo.RowIterator.
     */
    public RowIterator getOA_TL_ENTITIES() {
        // Iterates over the translation rows associated with this group, which are the
        // FNDAttrGroupTLEOImpl rows whose FNDAttrGroupEO points back here.
        return (RowIterator)getAttributeInternal(OA_TL_ENTITIES);
    }

    /**Add attribute defaulting logic in this method.
     */
    public void create(AttributeList attributeList) {
        // No attribute defaults are applied here. All values come from the attribute list and from
        // the superclass.
        super.create(attributeList);
    }

    /**Custom DML Method to delete the current row
     */
    public void remove() {
        // Delegates entirely to the superclass. No extra cleanup of the translation rows is done
        // at this level.
        super.remove();
    }

    /**Row locking is intentionally skipped for this entity.
     */
    public void lock() {
    }

    /**Add entity update logic in this method.
     */
    protected void doDML(int operation, TransactionEvent e) {
        // Insert, update and delete all use the superclass DML unchanged.
        super.doDML(operation, e);
    }

    /**Add entity validation logic in this method.
     */
    protected void validateEntity() {
        // No entity-level rules are added beyond those in the superclass and the entity
        // definition.
        super.validateEntity();
    }


    /**Gets the attribute value for IncludeInNavigation using the alias name IncludeInNavigation
     */
    public String getIncludeInNavigation() {
        return (String)getAttributeInternal(INCLUDEINNAVIGATION);
    }

    /**Sets <code>value</code> as attribute value for IncludeInNavigation using the alias name IncludeInNavigation
     */
    public void setIncludeInNavigation(String value) {
        setAttributeInternal(INCLUDEINNAVIGATION, value);
    }

    /**Gets the attribute value for IncludeInRecord using the alias name IncludeInRecord
     */
    public String getIncludeInRecord() {
        return (String)getAttributeInternal(INCLUDEINRECORD);
    }

    /**Sets <code>value</code> as attribute value for IncludeInRecord using the alias name IncludeInRecord
     */
    public void setIncludeInRecord(String value) {
        setAttributeInternal(INCLUDEINRECORD, value);
    }

    /**Creates a Key object based on given key constituents.
     */
    public static Key createPrimaryKey(String eidInstanceGroup,
                                       oracle.jbo.domain.Number eidInstanceId) {
        // The order of the values must match the primary key attributes in the definition: group
        // first, then instance id. For example, ("G1", 5) gives a key of [G1, 5]; swapping the two
        // arguments would match no row.
        return new Key(new Object[] { eidInstanceGroup, eidInstanceId });
    }


}
