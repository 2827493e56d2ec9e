package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity implementation for routing rule attributes.
 */
public class RoutingRuleAttribsEOImpl extends OAEntityImpl {
    /**
     * These indexes are attribute positions in the RoutingRuleAttribsEO definition. Each must
     * match its accessor and both switch cases.
     */
    protected static final int RULEID = 0;
    protected static final int NAME = 1;
    protected static final int TYPE = 2;
    protected static final int TEXTVALUE = 3;
    protected static final int NUMBERVALUE = 4;
    protected static final int DATEVALUE = 5;
    public static final String RCS_ID = "$Header: RoutingRuleAttribsEOImpl.java 120.0 2005/05/07 11:54:51 appldev ship $";
    /**
     * This is evaluated during class initialization, so the version is recorded once per class
     * load.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

    /**
     * This is the default constructor (do not remove)
     */
    public RoutingRuleAttribsEOImpl() {
    }


    /**
     * Gets OAEntityDefImpl object with name RoutingRuleAttribsEO
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The lookup is lazy and synchronized. A null result stays uncached and is looked up again
        // on the next call.
        if (mDefinitionObject == null) {
            mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject(
                    "oracle.apps.fnd.wf.worklist.server.RoutingRuleAttribsEO");
        }
        return mDefinitionObject;
    }

    /**
     * Creates the entity with the given attribute values.
     * 
     * @param attributeList
     */
    public void create(AttributeList attributeList) {
        // This only delegates to the framework create, with no defaults of its own.
        super.create(attributeList);
    }

    /**
     * Removes the entity.
     */
    public void remove() {
        super.remove();
    }


    /**
     * Gets the attribute value for RuleId using the alias name RuleId
     */
    public Number getRuleId() {
        return (Number) getAttributeInternal(RULEID);
    }

    /**
     * Sets <code>value</code> as the attribute value for RuleId
     */
    public void setRuleId(Number value) {
        setAttributeInternal(RULEID, value);
    }

    /**
     * Gets the attribute value for Name using the alias name Name
     */
    public String getName() {
        return (String) getAttributeInternal(NAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for Name
     */
    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }

    /**
     * Gets the attribute value for Type using the alias name Type
     */
    public String getType() {
        return (String) getAttributeInternal(TYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for Type
     */
    public void setType(String value) {
        setAttributeInternal(TYPE, value);
    }

    /**
     * Gets the attribute value for TextValue using the alias name TextValue
     */
    public String getTextValue() {
        // Nothing in this class ties TextValue, NumberValue or DateValue to Type, so any of them
        // can be set on any row.
        return (String) getAttributeInternal(TEXTVALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for TextValue
     */
    public void setTextValue(String value) {
        setAttributeInternal(TEXTVALUE, value);
    }

    /**
     * Gets the attribute value for NumberValue using the alias name NumberValue
     */
    public Number getNumberValue() {
        return (Number) getAttributeInternal(NUMBERVALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for NumberValue
     */
    public void setNumberValue(Number value) {
        setAttributeInternal(NUMBERVALUE, value);
    }

    /**
     * Gets the attribute value for DateValue using the alias name DateValue
     */
    public Date getDateValue() {
        return (Date) getAttributeInternal(DATEVALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for DateValue
     */
    public void setDateValue(Date value) {
        setAttributeInternal(DATEVALUE, value);
    }


    /**
     * Ignores <code>value</code>; CreationDate is not set on this entity.
     */
    public void setCreationDate(Date value) { //do nothing
    }

    /**
     * Ignores <code>value</code>; CreatedBy is not set on this entity.
     */
    public void setCreatedBy(Number value) { //do nothing
    }

    /**
     * Ignores <code>value</code>; LastUpdateDate is not set on this entity.
     */
    public void setLastUpdateDate(Date value) { //do nothing
    }

    /**
     * Ignores <code>value</code>; LastUpdatedBy is not set on this entity.
     */
    public void setLastUpdatedBy(Number value) { //do nothing
    }

    /**
     * Ignores <code>value</code>; LastUpdateLogin is not set on this entity.
     */
    public void setLastUpdateLogin(Number value) { //do nothing
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Indexes not listed here go to the superclass, so framework-managed attributes still
        // resolve.
        switch (index) {
        case RULEID:
            return getRuleId();
        case NAME:
            return getName();
        case TYPE:
            return getType();
        case TEXTVALUE:
            return getTextValue();
        case NUMBERVALUE:
            return getNumberValue();
        case DATEVALUE:
            return getDateValue();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvoke: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // A value of the wrong type fails at the cast with ClassCastException before anything is
        // stored.
        switch (index) {
        case RULEID:
            setRuleId((Number) value);
            return;
        case NAME:
            setName((String) value);
            return;
        case TYPE:
            setType((String) value);
            return;
        case TEXTVALUE:
            setTextValue((String) value);
            return;
        case NUMBERVALUE:
            setNumberValue((Number) value);
            return;
        case DATEVALUE:
            setDateValue((Date) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * createPrimaryKey: primary key constructor
     */
    public static Key createPrimaryKey(Number ruleId, String name, String type) {
        // The values must follow the key attribute order: ruleId, then name, then type. Two rows
        // with the same ruleId and name but different types are distinct.
        return new Key(new Object[] { ruleId, name, type });
    }


    /**This is the variable which stores the EO Definition object.
     */
    private static OAEntityDefImpl mDefinitionObject;
}
