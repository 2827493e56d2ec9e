package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.worklist.service.config.schema.server.WFResultAttrEOImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row whose attributes are read and written by position through the index constants below.
 * MEANING is computed on each read rather than taken from the stored value.
 */
public class WFResultAttrVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID = "$Header: WFResultAttrVORowImpl.java 120.0.12020000.1 2013/03/22 12:15:53 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**
     * These positions must stay in step with the cases in getAttrInvokeAccessor and
     * setAttrInvokeAccessor. Renumbering one without the other sends a by-index read or write to a
     * different attribute.
     */
    public static final int MESSAGETYPE = 0;
    public static final int MESSAGENAME = 1;
    public static final int CATEGORY = 2;
    public static final int LABEL = 3;
    public static final int LOOKUPCODE = 4;
    public static final int LOOKUPTYPE = 5;
    public static final int MEANING = 6;
    /**
     * CREATEDBY through SECURITYGROUPID hold Number or Date values. The typed getters below cast
     * without checking.
     */
    public static final int CREATEDBY = 7;
    public static final int CREATIONDATE = 8;
    public static final int LASTUPDATEDBY = 9;
    public static final int LASTUPDATEDATE = 10;
    public static final int LASTUPDATELOGIN = 11;
    public static final int SECURITYGROUPID = 12;

    /**This is the default constructor (do not remove)
     */
    public WFResultAttrVORowImpl() {
    }

    /**Gets WFResultAttrEO entity object.
     */
    public WFResultAttrEOImpl getWFResultAttrEO() {
        // The cast assumes the entity at position 0 is a WFResultAttrEOImpl.
        return (WFResultAttrEOImpl)getEntity(0);
    }

    /**Gets the attribute value for MESSAGE_TYPE using the alias name MessageType.
     */
    public String getMessageType() {
        return (String)getAttributeInternal(MESSAGETYPE);
    }

    /**Sets <code>value</code> as attribute value for MESSAGE_TYPE using the alias name MessageType.
     */
    public void setMessageType(String value) {
        setAttributeInternal(MESSAGETYPE, value);
    }

    /**Gets the attribute value for MESSAGE_NAME using the alias name MessageName.
     */
    public String getMessageName() {
        return (String)getAttributeInternal(MESSAGENAME);
    }

    /**Sets <code>value</code> as attribute value for MESSAGE_NAME using the alias name MessageName.
     */
    public void setMessageName(String value) {
        setAttributeInternal(MESSAGENAME, value);
    }


    /**Gets the attribute value for CATEGORY using the alias name Category.
     */
    public String getCategory() {
        return (String)getAttributeInternal(CATEGORY);
    }

    /**Sets <code>value</code> as attribute value for CATEGORY using the alias name Category.
     */
    public void setCategory(String value) {
        setAttributeInternal(CATEGORY, value);
    }
    /**Gets the attribute value for LABEL using the alias name Label.
     */
    public String getLabel() {
        return (String)getAttributeInternal(LABEL);
    }

    /**Sets <code>value</code> as attribute value for LABEL using the alias name Label.
     */
    public void setLabel(String value) {
        setAttributeInternal(LABEL, value);
    }


    /**Gets the attribute value for LOOKUP_CODE using the alias name LookupCode.
     */
    public String getLookupCode() {
        return (String)getAttributeInternal(LOOKUPCODE);
    }

    /**Sets <code>value</code> as attribute value for LOOKUP_CODE using the alias name LookupCode.
     */
    public void setLookupCode(String value) {
        setAttributeInternal(LOOKUPCODE, value);
    }

    /**Gets the attribute value for LOOKUP_TYPE using the alias name LookupType.
     */
    public String getLookupType() {
        return (String)getAttributeInternal(LOOKUPTYPE);
    }

    /**Sets <code>value</code> as attribute value for LOOKUP_TYPE using the alias name LookupType.
     */
    public void setLookupType(String value) {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    /**Gets the attribute value for MEANING using the alias name Meaning.
     */
    public String getMeaning() {
        // The result stays null unless both lookup code and lookup type are present.
        String meaning = null;
        String lookupCode = getLookupCode();
        String lookupType = getLookupType();

        // A null or empty code or type skips the lookup entirely and returns null. The
        // WFLookupTypesVO1 view object is touched only when both are non-empty.
        if ((lookupCode != null) && !"".equals(lookupCode) && (lookupType != null) && !"".equals(lookupType)) {
          OAViewObject lookupsVO =
            (OAViewObject)getApplicationModule().findViewObject("WFLookupTypesVO1");
          // A range size of -1 places every fetched row in range, so the filter below is not
          // limited to one page of rows.
          lookupsVO.setRangeSize(-1);
          // The filter matches on lookup code only. Lookup type gates the lookup above but is not
          // part of the match.
          Row[] lookupRows = lookupsVO.getFilteredRows("LookupCode", lookupCode);       
          
          
          // When several rows share the code, the Meaning of the first one is returned.
          meaning = (String)lookupRows[0].getAttribute("Meaning");
        }

        return meaning;
    }

    /**Sets <code>value</code> as attribute value for MEANING using the alias name Meaning.
     */
    public void setMeaning(String value) {
        // The value stored here is not what getMeaning returns, because getMeaning always derives
        // the meaning from the lookup view object.
        setAttributeInternal(MEANING, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws
        Exception {
        // Framework reads by index go through the typed getters. Reading MEANING by index
        // therefore also runs the lookup in getMeaning. Unknown indexes fall through to the
        // superclass.
        switch (index) {
        case MESSAGETYPE:
            return getMessageType();
        case MESSAGENAME:
            return getMessageName();
        case CATEGORY:
            return getCategory();
        case LABEL:
            return getLabel();
        case LOOKUPCODE:
            return getLookupCode();
        case LOOKUPTYPE:
            return getLookupType();
        case MEANING:
            return getMeaning();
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
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws
        Exception {
        // Each case casts to the attribute's type: String for the text attributes, Number for the
        // who-columns and security group, Date for the two dates. A value of another type raises
        // ClassCastException.
        switch (index) {
        case MESSAGETYPE:
            setMessageType((String)value);
            return;
        case MESSAGENAME:
            setMessageName((String)value);
            return;
        case CATEGORY:
            setCategory((String)value);
            return;
        case LABEL:
             setLabel((String)value);
             return;
        case LOOKUPCODE:
            setLookupCode((String)value);
            return;
        case LOOKUPTYPE:
            setLookupType((String)value);
            return;
        case MEANING:
            setMeaning((String)value);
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
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**Gets the attribute value for CREATED_BY using the alias name CreatedBy.
     */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**Sets <code>value</code> as attribute value for CREATED_BY using the alias name CreatedBy.
     */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**Gets the attribute value for CREATION_DATE using the alias name CreationDate.
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**Sets <code>value</code> as attribute value for CREATION_DATE using the alias name CreationDate.
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy.
     */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**Sets <code>value</code> as attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy.
     */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate.
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**Sets <code>value</code> as attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate.
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin.
     */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**Sets <code>value</code> as attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin.
     */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**Gets the attribute value for SECURITY_GROUP_ID using the alias name SecurityGroupId.
     */
    public Number getSecurityGroupId() {
        return (Number)getAttributeInternal(SECURITYGROUPID);
    }

    /**Sets <code>value</code> as attribute value for SECURITY_GROUP_ID using the alias name SecurityGroupId.
     */
    public void setSecurityGroupId(Number value) {
        setAttributeInternal(SECURITYGROUPID, value);
    }
}
