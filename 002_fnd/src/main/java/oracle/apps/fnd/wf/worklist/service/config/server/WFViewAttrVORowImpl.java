package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.worklist.service.config.schema.server.WFViewAttrEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for one view attribute. Reads of Disabled and Statusdisabled are overridden for the
 * DATAMERGE user, while all other attributes are plain stored values.
 */
public class WFViewAttrVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
        "$Header: WFViewAttrVORowImpl.java 120.0.12020000.3 2016/03/23 19:48:04 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * These positions must stay in step with the cases in both accessor switches. DISABLED and
     * STATUSDISABLED come last, at 14 and 15.
     */
    public static final int VIEWID = 0;
    public static final int ATTRIBUTENAME = 1;
    public static final int ATTRIBUTETYPE = 2;
    public static final int RENDER = 3;
    public static final int SEQUENCE = 4;
    public static final int CUSTOMIZATIONLEVEL = 5;
    public static final int PROMPT = 6;
    public static final int DESCRIPTION = 7;
    public static final int CREATEDBY = 8;
    public static final int CREATIONDATE = 9;
    public static final int LASTUPDATEDBY = 10;
    public static final int LASTUPDATEDATE = 11;
    public static final int LASTUPDATELOGIN = 12;
    public static final int SECURITYGROUPID = 13;
	public static final int DISABLED = 14;
	public static final int STATUSDISABLED = 15;

    /**This is the default constructor (do not remove)
     */
    public WFViewAttrVORowImpl() {
    }

    /**Gets WFViewAttrEO entity object.
     */
    public WFViewAttrEOImpl getWFViewAttrEO() {
        // The cast assumes the entity at position 0 is a WFViewAttrEOImpl.
        return (WFViewAttrEOImpl)getEntity(0);
    }

    /**Gets the attribute value for ViewId
     */
    public Number getViewId() {
        return (Number)getAttributeInternal(VIEWID);
    }

    /**Sets <code>value</code> as the attribute value for ViewId
     */
    public void setViewId(Number value) {
        setAttributeInternal(VIEWID, value);
    }

    /**Gets the attribute value for ATTRIBUTE_NAME using the alias name AttributeName
     */
    public String getAttributeName() {
        return (String)getAttributeInternal(ATTRIBUTENAME);
    }

    /**Sets <code>value</code> as attribute value for ATTRIBUTE_NAME using the alias name AttributeName
     */
    public void setAttributeName(String value) {
        setAttributeInternal(ATTRIBUTENAME, value);
    }

    /**Gets the attribute value for ATTRIBUTE_TYPE using the alias name AttributeType
     */
    public String getAttributeType() {
        return (String)getAttributeInternal(ATTRIBUTETYPE);
    }

    /**Sets <code>value</code> as attribute value for ATTRIBUTE_TYPE using the alias name AttributeType
     */
    public void setAttributeType(String value) {
        setAttributeInternal(ATTRIBUTETYPE, value);
    }

    /**Gets the attribute value for RENDER using the alias name Render
     */
    public String getRender() {
        return (String)getAttributeInternal(RENDER);
    }

    /**Sets <code>value</code> as attribute value for RENDER using the alias name Render
     */
    public void setRender(String value) {
        setAttributeInternal(RENDER, value);
    }

    /**Gets the attribute value for SEQUENCE using the alias name Sequence
     */
    public Number getSequence() {
        return (Number)getAttributeInternal(SEQUENCE);
    }

    /**Sets <code>value</code> as attribute value for SEQUENCE using the alias name Sequence
     */
    public void setSequence(Number value) {
        setAttributeInternal(SEQUENCE, value);
    }

    /**Gets the attribute value for CUSTOMIZATION_LEVEL using the alias name CustomizationLevel
     */
    public String getCustomizationLevel() {
        return (String)getAttributeInternal(CUSTOMIZATIONLEVEL);
    }

    /**Sets <code>value</code> as attribute value for CUSTOMIZATION_LEVEL using the alias name CustomizationLevel
     */
    public void setCustomizationLevel(String value) {
        setAttributeInternal(CUSTOMIZATIONLEVEL, value);
    }

    /**Gets the attribute value for PROMPT using the alias name Prompt
     */
    public String getPrompt() {
        return (String)getAttributeInternal(PROMPT);
    }

    /**Sets <code>value</code> as attribute value for PROMPT using the alias name Prompt
     */
    public void setPrompt(String value) {
        setAttributeInternal(PROMPT, value);
    }

    /**Gets the attribute value for DESCRIPTION using the alias name Description
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**Sets <code>value</code> as attribute value for DESCRIPTION using the alias name Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**Gets the attribute value for CREATED_BY using the alias name CreatedBy
     */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**Sets <code>value</code> as attribute value for CREATED_BY using the alias name CreatedBy
     */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**Gets the attribute value for CREATION_DATE using the alias name CreationDate
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**Sets <code>value</code> as attribute value for CREATION_DATE using the alias name CreationDate
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
     */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**Sets <code>value</code> as attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
     */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**Sets <code>value</code> as attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
     */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**Sets <code>value</code> as attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
     */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**Gets the attribute value for SECURITY_GROUP_ID using the alias name SecurityGroupId
     */
    public Number getSecurityGroupId() {
        return (Number)getAttributeInternal(SECURITYGROUPID);
    }

    /**Sets <code>value</code> as attribute value for SECURITY_GROUP_ID using the alias name SecurityGroupId
     */
    public void setSecurityGroupId(Number value) {
        setAttributeInternal(SECURITYGROUPID, value);
    }


    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws
        Exception {
        // Reads by index go through the typed getters. DISABLED and STATUSDISABLED read by index
        // therefore also get the DATAMERGE override. Unknown indexes fall through to the
        // superclass.
        switch (index) {
        case VIEWID:
            return getViewId();
        case ATTRIBUTENAME:
            return getAttributeName();
        case ATTRIBUTETYPE:
            return getAttributeType();
        case RENDER:
            return getRender();
        case SEQUENCE:
            return getSequence();
        case CUSTOMIZATIONLEVEL:
            return getCustomizationLevel();
        case PROMPT:
            return getPrompt();
        case DESCRIPTION:
            return getDescription();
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
		// Without these two cases, by-index reads of the flags would reach the superclass and
		// bypass the override.
		case DISABLED:
			return getDisabled();
		case STATUSDISABLED:
			return getStatusdisabled();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws
        Exception {
        // Each case casts to the attribute's type: Number for view id, sequence, who-columns and
        // security group; Date for the two dates; Boolean for the two flags; String otherwise. A
        // mismatched value raises ClassCastException.
        switch (index) {
        case VIEWID:
            setViewId((Number)value);
            return;
        case ATTRIBUTENAME:
            setAttributeName((String)value);
            return;
        case ATTRIBUTETYPE:
            setAttributeType((String)value);
            return;
        case RENDER:
            setRender((String)value);
            return;
        case SEQUENCE:
            setSequence((Number)value);
            return;
        case CUSTOMIZATIONLEVEL:
            setCustomizationLevel((String)value);
            return;
        case PROMPT:
            setPrompt((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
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
		// Writes store the Boolean as given for every user. The DATAMERGE override applies only on
		// read.
		case DISABLED:
			setDisabled((Boolean)value);
			return;
		case STATUSDISABLED:
			setStatusdisabled((Boolean)value);
			return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
	/**Gets the attribute value for DISABLED using the alias name Disabled
	*/
	public Boolean getDisabled() {
		//For the DATAMERGE user view attributes are never disabled
		if(((OADBTransaction)getApplicationModule().getTransaction()).getValue("LoggedInUser").toString().equalsIgnoreCase("DATAMERGE")) {
					// When LoggedInUser matches DATAMERGE, ignoring case, false is returned
					// whatever is stored. The transaction must hold a LoggedInUser value, since
					// toString is called on it without a null check.
					return false;
		}
		// Every other user gets the stored value, which may be null.
		return (Boolean)getAttributeInternal(DISABLED);
	}

	/**Sets <code>value</code> as attribute value for DISABLED using the alias name Disabled
	*/
	public void setDisabled(Boolean value) {
		// This stores the value even for the DATAMERGE user, but getDisabled still reports false
		// for that user.
		setAttributeInternal(DISABLED, value);
	}

	/**Gets the attribute value for STATUSDISABLED using the alias name Statusdisabled
	*/
	public Boolean getStatusdisabled() {
		// Same DATAMERGE rule as getDisabled: false is returned for that user whatever is stored,
		// and LoggedInUser must be present on the transaction.
		if(((OADBTransaction)getApplicationModule().getTransaction()).getValue("LoggedInUser").toString().equalsIgnoreCase("DATAMERGE")) {
			return false;
		}
		// Every other user gets the stored value, which may be null.
		return (Boolean)getAttributeInternal(STATUSDISABLED);
	}

	/**Sets <code>value</code> as attribute value for STATUSDISABLED using the alias name Statusdisabled
	*/
	public void setStatusdisabled(Boolean value) {
		// This stores the value for every user, but getStatusdisabled still reports false for
		// DATAMERGE.
		setAttributeInternal(STATUSDISABLED, value);
	}

}
