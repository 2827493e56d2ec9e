package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for one property of a policy, keyed by definition name, policy name and property name
 * together. Attribute indexes come from AttributesEnum, and the accessor switches and index
 * constants must follow its order.
 */
public class SIFPolicyPropsEOImpl extends OAEntityImpl {
    /**
     * AttributesEnum: enum for identifying attributes and accessors.
     */
    protected enum AttributesEnum {
        DefinitionName,
        PolicyName,
        PropName,
        PropValue,
        CreatedBy,
        CreationDate,
        LastUpdatedBy,
        LastUpdateDate,
        LastUpdateLogin,
        SecurityGroupId;

        private static int firstIndex() {
            return 0;
        }

        protected int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }
    }

    /**
     * Shared by every instance and filled lazily by getDefinitionObject.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * This is the default constructor (do not remove).
     */
    public SIFPolicyPropsEOImpl() {
    }

    /**
     * @return the definition object for this SIFPolicyPropsEOImpl instance.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Synchronized so that concurrent first calls do a single lookup. If the lookup returns
        // null, the field stays null and the next call looks again.
        if (mDefinitionObject == null) {
            // The cast throws ClassCastException if the definition found is not an
            // OAEntityDefImpl.
            mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.sif.design.server.SIFPolicyPropsEO");
        }
        return mDefinitionObject;
    }

    /**
     * Add attribute defaulting logic in this method.
     * @param attributeList list of attribute names/value pairs to be initialized after creation
     */
    public void create(AttributeList attributeList) {
        // Keep this call. The override replaces the framework's create, and the values in
        // attributeList are applied there.
        super.create(attributeList);
    }

    /**
     * Add entity remove logic in this method.
     */
    public void remove() {
        // Keep this call, or the framework's removal of the entity never runs.
        super.remove();
    }

    /**
     * Add entity validation logic in this method.
     */
    protected void validateEntity() {
        // Keep this call so the framework's own entity checks still run before any added
        // validation.
        super.validateEntity();
    }

    /**
     * Add business logic to override the default setter.
     *
     * @param value value to set the DefinitionName
     */
    public void setDefinitionName(String value) {
        setAttributeInternal(AttributesEnum.DefinitionName.index(), value);
    }

    /**
     * Add business logic to override the default setter.
     *
     * @param value value to set the PolicyName
     */
    public void setPolicyName(String value) {
        setAttributeInternal(AttributesEnum.PolicyName.index(), value);
    }

    /**
     * Add business logic to override the default setter.
     *
     * @param value value to set the PropName
     */
    public void setPropName(String value) {
        setAttributeInternal(AttributesEnum.PropName.index(), value);
    }

    /**
     * Add business logic to override the default setter.
     *
     * @param value value to set the CreationDate
     */
    public void setCreationDate(Date value) {
    }

    /**
     * Add business logic to override the default setter.
     *
     * @param value value to set the CreatedBy
     */
    public void setCreatedBy(Number value) {
    }

    /**
     * Add business logic to override the default setter.
     *
     * @param value value to set the LastUpdateDate
     */
    public void setLastUpdateDate(Date value) {
    }

    /**
     * Add business logic to override the default setter.
     *
     * @param value value to set the LastUpdatedBy
     */
    public void setLastUpdatedBy(Number value) {
    }

    /**
     * Add business logic to override the default setter.
     *
     * @param value value to set the LastUpdateLogin
     */
    public void setLastUpdateLogin(Number value) {
    }

    /**
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           oracle.jbo.server.AttributeDefImpl attrDef) throws Exception {
        // Typed getter per index. The case numbers are literals that must match AttributesEnum,
        // and indexes outside 0 to 9 go to the superclass.
        switch (index) {
        case 0:
            return getDefinitionName();
        case 1:
            return getPolicyName();
        case 2:
            return getPropName();
        case 3:
            return getPropValue();
        case 4:
            return getCreatedBy();
        case 5:
            return getCreationDate();
        case 6:
            return getLastUpdatedBy();
        case 7:
            return getLastUpdateDate();
        case 8:
            return getLastUpdateLogin();
        case 9:
            return getSecurityGroupId();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the attribute
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         oracle.jbo.server.AttributeDefImpl attrDef) throws Exception {
        // Write path by index. A value of another type fails its cast with ClassCastException,
        // while null reaches the setter unchanged.
        switch (index) {
        case 0:
            setDefinitionName((String)value);
            return;
        case 1:
            setPolicyName((String)value);
            return;
        case 2:
            setPropName((String)value);
            return;
        case 3:
            setPropValue((String)value);
            return;
        case 4:
            setCreatedBy((Number)value);
            return;
        case 5:
            setCreationDate((Date)value);
            return;
        case 6:
            setLastUpdatedBy((Number)value);
            return;
        case 7:
            setLastUpdateDate((Date)value);
            return;
        case 8:
            setLastUpdateLogin((Number)value);
            return;
        case 9:
            setSecurityGroupId((Number)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for DefinitionName, using the alias name DefinitionName
     * @return the DefinitionName
     */
    public String getDefinitionName() {
        // Each getter's cast throws ClassCastException if the stored value has another type. A
        // null value is returned as null.
        return (String)getAttributeInternal(AttributesEnum.DefinitionName.index());
    }

    /**
     * Gets the attribute value for PolicyName, using the alias name PolicyName
     * @return the PolicyName
     */
    public String getPolicyName() {
        return (String)getAttributeInternal(AttributesEnum.PolicyName.index());
    }

    /**
     * Gets the attribute value for PropName, using the alias name PropName
     * @return the PropName
     */
    public String getPropName() {
        return (String)getAttributeInternal(AttributesEnum.PropName.index());
    }

    /**
     * Gets the attribute value for PropValue, using the alias name PropValue
     * @return the PropValue
     */
    public String getPropValue() {
        return (String)getAttributeInternal(AttributesEnum.PropValue.index());
    }

    /**
     * Sets <code>value</code> as the attribute value for PropValue
     * @param value value to set the PropValue
     */
    public void setPropValue(String value) {
        setAttributeInternal(AttributesEnum.PropValue.index(), value);
    }

    /**
     * Gets the attribute value for CreatedBy, using the alias name CreatedBy
     * @return the CreatedBy
     */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(AttributesEnum.CreatedBy.index());
    }

    /**
     * Gets the attribute value for CreationDate, using the alias name CreationDate
     * @return the CreationDate
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(AttributesEnum.CreationDate.index());
    }

    /**
     * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
     * @return the LastUpdatedBy
     */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(AttributesEnum.LastUpdatedBy.index());
    }

    /**
     * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
     * @return the LastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(AttributesEnum.LastUpdateDate.index());
    }

    /**
     * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
     * @return the LastUpdateLogin
     */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(AttributesEnum.LastUpdateLogin.index());
    }

    /**
     * Gets the attribute value for SecurityGroupId
     * @return the SecurityGroupId
     */
    public Number getSecurityGroupId() {
        return (Number)getAttributeInternal(AttributesEnum.SecurityGroupId.index());
    }

    /**
     * Sets <code>value</code> as attribute value for SecurityGroupId
     */
    public void setSecurityGroupId(Number value) {
        setAttributeInternal(AttributesEnum.SecurityGroupId.index(), value);
    }

    /**
     * @param definitionName key constituent
     * @param policyName key constituent
     * @param propName key constituent
     */
    public static Key createPrimaryKey(String definitionName, String policyName, String propName) {
        // The part order must stay definitionName, policyName, propName. For example,
        // createPrimaryKey("D1", "P1", "N1") builds a key with parts D1, P1 and N1 in that order,
        // and swapped arguments build a different key.
        return new Key(new Object[] { definitionName, policyName, propName });
    }

    public static final String RCS_ID =
        "$Header: SIFPolicyPropsEOImpl.java 120.0.12020000.2 2013/05/03 15:20:17 devuser noship $";
    /**
     * A static field initializer, so the recording call runs once per class initialization.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Derived from the enum, so these constants follow any reordering, unlike the literal switch
     * cases.
     */
    public static final int DEFINITIONNAME = AttributesEnum.DefinitionName.index();
    public static final int POLICYNAME = AttributesEnum.PolicyName.index();
    public static final int PROPNAME = AttributesEnum.PropName.index();
    public static final int PROPVALUE = AttributesEnum.PropValue.index();
    public static final int CREATEDBY = AttributesEnum.CreatedBy.index();
    public static final int CREATIONDATE = AttributesEnum.CreationDate.index();
    public static final int LASTUPDATEDBY = AttributesEnum.LastUpdatedBy.index();
    public static final int LASTUPDATEDATE = AttributesEnum.LastUpdateDate.index();
    public static final int LASTUPDATELOGIN = AttributesEnum.LastUpdateLogin.index();
    public static final int SECURITYGROUPID = AttributesEnum.SecurityGroupId.index();
}
