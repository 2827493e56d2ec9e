package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.worklist.service.config.schema.server.WFRegionEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * WFRegionVORowImpl is the Java implementation for
 * WFRegionVOImpl's row object. 
 */
public class WFRegionVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
        "$Header: WFRegionVORowImpl.java 120.0.12020000.4 2016/06/07 10:18:54 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Positions of the attributes in the WFRegionVO definition. getAttributeInternal and both
     * switch statements rely on them, so this order must match the definition exactly.
     */
    public static final int REGIONID = 0;
    public static final int SEQUENCE = 1;
    public static final int MESSAGETYPE = 2;
    public static final int MESSAGENAME = 3;
    public static final int CUSTOMIZATIONLEVEL = 4;
    /**
     * TITLE is 5 here but 1 in WFViewTLEOImpl, because indexes are per definition and cannot be
     * shared across classes.
     */
    public static final int TITLE = 5;
    public static final int DESCRIPTION = 6;
    public static final int ISSEEDED = 7;
    public static final int SELECT = 8;
    public static final int ROOT = 9;
    public static final int REGION = 10;
    public static final int STATUS = 11;
    public static final int CONTENTTYPE = 12;
    public static final int REGIONKEY = 13;
    /**
     * The who columns and SECURITYGROUPID sit at 14 to 19, between REGIONKEY and the flags.
     * Inserting an attribute earlier in the definition shifts every later index.
     */
    public static final int CREATEDBY = 14;
    public static final int CREATIONDATE = 15;
    public static final int LASTUPDATEDBY = 16;
    public static final int LASTUPDATEDATE = 17;
    public static final int LASTUPDATELOGIN = 18;
    public static final int SECURITYGROUPID = 19;
    /**
     * ISDISABLED, ISSTATUSDISABLED and ISROOTDISABLED hold Boolean values, but ISSELECTIONDISABLED
     * holds a String. The getters, setters and the casts in setAttrInvokeAccessor all follow that
     * split.
     */
    public static final int ISDISABLED = 20;
    public static final int ISSTATUSDISABLED = 21;
    public static final int ISSELECTIONDISABLED = 22;
    public static final int ISROOTDISABLED = 23;

    /**
     * @return the entity object.
     */
    public WFRegionEOImpl getWFRegionEO() {
        // Index 0 is the first entity usage of this row. The cast requires that usage to be a
        // WFRegionEOImpl.
        return (WFRegionEOImpl)getEntity(0);
    }

    /**
     * Gets the attribute value for the column REGIONID
     */
    public Number getRegionId() {
        return (Number)getAttributeInternal(REGIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for the column REGIONID
     */
    public void setRegionId(Number value) {
        setAttributeInternal(REGIONID, value);
    }

    /**
     * Gets the attribute value for the column SEQUENCE
     */
    public Number getSequence() {
        return (Number)getAttributeInternal(SEQUENCE);
    }

    /**
     * Sets <code>value</code> as attribute value for the column SEQUENCE
     */
    public void setSequence(Number value) {
        setAttributeInternal(SEQUENCE, value);
    }

    /**
     * Gets the attribute value for the column MESSAGETYPE
     */
    public String getMessageType() {
        return (String)getAttributeInternal(MESSAGETYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for the column MESSAGETYPE
     */
    public void setMessageType(String value) {
        setAttributeInternal(MESSAGETYPE, value);
    }

    /**
     * @return the attribute value for the column MESSAGENAME
     */
    public String getMessageName() {
        return (String)getAttributeInternal(MESSAGENAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the column MESSAGENAME
     */
    public void setMessageName(String value) {
        setAttributeInternal(MESSAGENAME, value);
    }

    /**
     * Gets the attribute value for the column CUSTOMIZATIONLEVEL
     */
    public String getCustomizationLevel() {
        return (String)getAttributeInternal(CUSTOMIZATIONLEVEL);
    }

    /**
     * Sets <code>value</code> as attribute value for the column CUSTOMIZATIONLEVEL
     */
    public void setCustomizationLevel(String value) {
        setAttributeInternal(CUSTOMIZATIONLEVEL, value);
    }

    /**
     * Gets the attribute value for the column TITLE
     */
    public String getTitle() {
        return (String)getAttributeInternal(TITLE);
    }

    /**
     * Sets <code>value</code> as attribute value for the column TITLE
     */
    public void setTitle(String value) {
        setAttributeInternal(TITLE, value);
    }

    /**
     * Gets the attribute value for the column DESCRIPTION
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as attribute value for the column DESCRIPTION
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for the column ISSEEDED
     */
    public String getIsSeeded() {
        return (String)getAttributeInternal(ISSEEDED);
    }

    /**
     * Sets <code>value</code> as attribute value for the column ISSEEDED
     */
    public void setIsSeeded(String value) {
        setAttributeInternal(ISSEEDED, value);
    }

    /**
     * Gets the attribute value for the column SELECT
     */
    public String getSelect() {
        return (String)getAttributeInternal(SELECT);
    }

    /**
     * Sets <code>value</code> as attribute value for the column SELECT
     */
    public void setSelect(String value) {
        setAttributeInternal(SELECT, value);
    }

    /**
     * Gets the attribute value using the attribute number
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Maps an attribute index to its typed getter.
        switch (index) {
        case REGIONID:
            return getRegionId();
        case SEQUENCE:
            return getSequence();
        case MESSAGETYPE:
            return getMessageType();
        case MESSAGENAME:
            return getMessageName();
        case CUSTOMIZATIONLEVEL:
            return getCustomizationLevel();
        case TITLE:
            return getTitle();
        case DESCRIPTION:
            return getDescription();
        case ISSEEDED:
            return getIsSeeded();
        case SELECT:
            return getSelect();
        case ROOT:
            return getRoot();
        case REGION:
            return getRegion();
        case STATUS:
            return getStatus();
        case CONTENTTYPE:
            return getContentType();
        case REGIONKEY:
            return getRegionKey();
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
        case SECURITYGROUPID:
            return getSecurityGroupId();
        case ISDISABLED:
            return getisDisabled();
        case ISSTATUSDISABLED:
            return getisStatusDisabled();
        case ISSELECTIONDISABLED:
            return getisSelectionDisabled();
        case ISROOTDISABLED:
            return getisRootDisabled();
        // Indexes outside 0 to 23, for example 24 or above, are handled by the superclass.
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Sets <code>value</code> as attribute value using the attribute number
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Each case casts value to its attribute's type. For example, a String passed for
        // ISDISABLED throws ClassCastException before anything is stored, while null passes every
        // cast.
        switch (index) {
        case REGIONID:
            setRegionId((Number)value);
            return;
        case SEQUENCE:
            setSequence((Number)value);
            return;
        case MESSAGETYPE:
            setMessageType((String)value);
            return;
        case MESSAGENAME:
            setMessageName((String)value);
            return;
        case CUSTOMIZATIONLEVEL:
            setCustomizationLevel((String)value);
            return;
        case TITLE:
            setTitle((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case ISSEEDED:
            setIsSeeded((String)value);
            return;
        case SELECT:
            setSelect((String)value);
            return;
        case ROOT:
            setRoot((String)value);
            return;
        case REGION:
            setRegion((String)value);
            return;
        case STATUS:
            setStatus((String)value);
            return;
        case CONTENTTYPE:
            setContentType((String)value);
            return;
        case REGIONKEY:
            setRegionKey((String)value);
            return;
        case CREATEDBY:
            setCreatedBy((Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((Number)value);
            return;
        case SECURITYGROUPID:
            setSecurityGroupId((Number)value);
            return;
        case ISDISABLED:
            // Expects a Boolean. A String such as "Y" throws ClassCastException here.
            setisDisabled((Boolean)value);
            return;
        case ISSTATUSDISABLED:
            setisStatusDisabled((Boolean)value);
            return;
        case ISSELECTIONDISABLED:
            // Unlike the other three flags, this one is cast to String, so passing a Boolean
            // throws ClassCastException.
            setisSelectionDisabled((String)value);
            return;
        case ISROOTDISABLED:
            setisRootDisabled((Boolean)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for the column REGION
     */
    public String getRegion() {
        return (String)getAttributeInternal(REGION);
    }

    /**
     * Sets <code>value</code> as attribute value for the column REGION
     */
    public void setRegion(String value) {
        setAttributeInternal(REGION, value);
    }

    /**
     * Gets the attribute value for the column STATUS
     */
    public String getStatus() {
        return (String)getAttributeInternal(STATUS);
    }

    /**
     * Sets <code>value</code> as attribute value for the column STATUS
     */
    public void setStatus(String value) {
        setAttributeInternal(STATUS, value);
    }

    /**
     * Gets the attribute value for the column CONTENTTYPE
     */
    public String getContentType() {
        return (String)getAttributeInternal(CONTENTTYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for the column CONTENTTYPE
     */
    public void setContentType(String value) {
        setAttributeInternal(CONTENTTYPE, value);
    }

    /**
     * Gets the attribute value for the column REGIONKEY
     */
    public String getRegionKey() {
        return (String)getAttributeInternal(REGIONKEY);
    }

    /**
     * Sets <code>value</code> as attribute value for the column REGIONKEY
     */
    public void setRegionKey(String value) {
        setAttributeInternal(REGIONKEY, value);
    }

    /**
     * Gets the attribute value for the column CREATEDBY
     */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for the column CREATEDBY
     */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for the column CREATIONDATE
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for the column CREATIONDATE
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for the column LASTUPDATEDBY
     */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for the column LASTUPDATEDBY
     */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for the column LASTUPDATEDATE
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for the column LASTUPDATEDATE
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for the column LASTUPDATELOGIN
     */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as attribute value for the column LASTUPDATELOGIN
     */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for the column SECURITYGROUPID
     */
    public Number getSecurityGroupId() {
        return (Number)getAttributeInternal(SECURITYGROUPID);
    }

    /**
     * Sets <code>value</code> as attribute value for the column SECURITYGROUPID
     */
    public void setSecurityGroupId(Number value) {
        setAttributeInternal(SECURITYGROUPID, value);
    }
    
    /**
     * Gets the attribute value for the column ROOT
     */
    public String getRoot() {
        return (String)getAttributeInternal(ROOT);
    }

    /**
     * Sets <code>value</code> as attribute value for the column ROOT
     */
    public void setRoot(String root) {
        setAttributeInternal(ROOT,root);
    }

    /**
     * @return the boolean value of the attribute ISDISABLED
     */
    public Boolean getisDisabled() {
        // Returns null when the attribute is unset. A caller unboxing the result to boolean would
        // then get NullPointerException.
        return (Boolean)getAttributeInternal(ISDISABLED);
    }

    /**
     * Sets <code>value</code> as value of the attribute ISDISABLED
     */
    public void setisDisabled(Boolean value) {
        setAttributeInternal(ISDISABLED,value);
    }

    /**
     * @return the boolean value of the attribute ISSTATUSDISABLED
     */
    public Boolean getisStatusDisabled() {
        // Returns null when unset, the same as getisDisabled.
        return (Boolean)getAttributeInternal(ISSTATUSDISABLED);
    }

    /**
     * Sets <code>value</code> as value of the attribute ISSTATUSDISABLED
     */
    public void setisStatusDisabled(Boolean value) {
        setAttributeInternal(ISSTATUSDISABLED,value);
    }
    
    /**
     * @return the string value of the attribute ISSELECTIONDISABLED
     */
    public String getisSelectionDisabled() {
        // Returns a String rather than a Boolean, so callers must compare its text instead of
        // testing it as a flag.
        return (String)getAttributeInternal(ISSELECTIONDISABLED);
    }

    /**
     * Sets <code>value</code> as value of the attribute ISSELECTIONDISABLED
     */
    public void setisSelectionDisabled(String value) {
        setAttributeInternal(ISSELECTIONDISABLED,value);
    }
    
    /**
     * @return the boolean value of the attribute ISROOTDISABLED
     */
    public Boolean getisRootDisabled() {
        // Returns null when unset, the same as the other Boolean flags.
        return (Boolean)getAttributeInternal(ISROOTDISABLED);
    }

    /**
     * Sets <code>value</code> as value of the attribute ISROOTDISABLED
     */
    public void setisRootDisabled(Boolean value) {
        setAttributeInternal(ISROOTDISABLED,value);
    }

}
