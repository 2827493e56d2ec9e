package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;

/**
 * A row of the policies view. Each attribute is read and written by its index in AttributesEnum,
 * so that enum, the two accessor switches and the index constants must list the attributes in the
 * same order.
 */
public class SIFPoliciesVORowImpl extends OAViewRowImpl {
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

        /**
         * Offset added to each ordinal. At 0, an attribute's index equals its ordinal, so
         * PolicyName at ordinal 1 has index 1.
         */
        private static int firstIndex() {
            return 0;
        }

        protected int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }
    }

    /**
     * This is the default constructor (do not remove).
     */
    public SIFPoliciesVORowImpl() {
    }

    /**
     * Gets SIFPolicyPropsEO entity object.
     * @return the SIFPolicyPropsEO
     */
    public SIFPolicyPropsEOImpl getSIFPolicyPropsEO() {
        // The row's first entity usage. The cast throws ClassCastException if that usage is not a
        // SIFPolicyPropsEOImpl.
        return (SIFPolicyPropsEOImpl)getEntity(0);
    }


    /**
     * Gets the attribute value for DefinitionName using the alias name DefinitionName.
     * @return the DefinitionName
     */
    public String getDefinitionName() {
        // Like every getter in this class, the cast throws ClassCastException if the stored value
        // has another type. A null value is returned as null.
        return (String)getAttributeInternal(AttributesEnum.DefinitionName.index());
    }

    /**
     * Sets <code>value</code> as attribute value for DefinitionName using the alias name DefinitionName.
     * @param value value to sets the DefinitionName
     */
    public void setDefinitionName(String value) {
        setAttributeInternal(AttributesEnum.DefinitionName.index(), value);
    }

    /**
     * Gets the attribute value for PolicyName using the alias name PolicyName.
     * @return the PolicyName
     */
    public String getPolicyName() {
        return (String)getAttributeInternal(AttributesEnum.PolicyName.index());
    }

    /**
     * Sets <code>value</code> as attribute value for PolicyName using the alias name PolicyName.
     * @param value value to sets the PolicyName
     */
    public void setPolicyName(String value) {
        setAttributeInternal(AttributesEnum.PolicyName.index(), value);
    }

    /**
     * Gets the attribute value for PropName using the alias name PropName.
     * @return the PropName
     */
    public String getPropName() {
        return (String)getAttributeInternal(AttributesEnum.PropName.index());
    }

    /**
     * Sets <code>value</code> as attribute value for PropName using the alias name PropName.
     * @param value value to sets the PropName
     */
    public void setPropName(String value) {
        setAttributeInternal(AttributesEnum.PropName.index(), value);
    }

    /**
     * Gets the attribute value for PropValue using the alias name PropValue.
     * @return the PropValue
     */
    public String getPropValue() {
        return (String)getAttributeInternal(AttributesEnum.PropValue.index());
    }

    /**
     * Sets <code>value</code> as attribute value for PropValue using the alias name PropValue.
     * @param value value to sets the PropValue
     */
    public void setPropValue(String value) {
        setAttributeInternal(AttributesEnum.PropValue.index(), value);
    }

    /**
     * Gets the attribute value for CreatedBy using the alias name CreatedBy.
     * @return the CreatedBy
     */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(AttributesEnum.CreatedBy.index());
    }

    /**
     * Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy.
     * @param value value to sets the CreatedBy
     */
    public void setCreatedBy(Number value) {
        setAttributeInternal(AttributesEnum.CreatedBy.index(), value);
    }

    /**
     * Gets the attribute value for CreationDate using the alias name CreationDate.
     * @return the CreationDate
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(AttributesEnum.CreationDate.index());
    }

    /**
     * Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate.
     * @param value value to sets the CreationDate
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(AttributesEnum.CreationDate.index(), value);
    }

    /**
     * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
     * @return the LastUpdatedBy
     */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(AttributesEnum.LastUpdatedBy.index());
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
     * @param value value to sets the LastUpdatedBy
     */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(AttributesEnum.LastUpdatedBy.index(), value);
    }

    /**
     * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate.
     * @return the LastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(AttributesEnum.LastUpdateDate.index());
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate.
     * @param value value to sets the LastUpdateDate
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(AttributesEnum.LastUpdateDate.index(), value);
    }

    /**
     * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
     * @return the LastUpdateLogin
     */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(AttributesEnum.LastUpdateLogin.index());
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
     * @param value value to sets the LastUpdateLogin
     */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(AttributesEnum.LastUpdateLogin.index(), value);
    }

    /**
     * Gets the attribute value for SecurityGroupId using the alias name SecurityGroupId.
     * @return the SecurityGroupId
     */
    public Number getSecurityGroupId() {
        return (Number)getAttributeInternal(AttributesEnum.SecurityGroupId.index());
    }

    /**
     * Sets <code>value</code> as attribute value for SecurityGroupId using the alias name SecurityGroupId.
     * @param value value to sets the SecurityGroupId
     */
    public void setSecurityGroupId(Number value) {
        setAttributeInternal(AttributesEnum.SecurityGroupId.index(), value);
    }

    /**
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           oracle.jbo.server.AttributeDefImpl attrDef) throws Exception {
        // Maps an index to its typed getter. The case numbers are literals, not enum indexes, so
        // they do not follow a change to AttributesEnum. Any index outside 0 to 9 goes to the
        // superclass.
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
        // Same index mapping for writes. A value of the wrong type fails its cast with
        // ClassCastException before anything is set. A null value passes the cast and reaches the
        // setter.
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


    public static final String RCS_ID =
        "$Header: SIFPoliciesVORowImpl.java 120.0.12020000.4 2013/05/03 15:18:51 devuser noship $";
    /**
     * A static field initializer, so the recording call runs once, when the class is initialized.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Computed from the enum, so these constants follow any reordering, unlike the literal cases
     * in the two switches.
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
