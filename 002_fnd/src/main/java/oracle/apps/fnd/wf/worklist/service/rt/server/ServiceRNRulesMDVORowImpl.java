package oracle.apps.fnd.wf.worklist.service.rt.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.worklist.service.rt.common.rule.IRule;
import oracle.apps.fnd.wf.worklist.service.rt.common.rule.attribute.AttributeRule;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the rule metadata. Each row carries a rule type, a criterion, an operator and an operand,
 * and isRendered uses them to decide whether a row is shown.
 */
public class ServiceRNRulesMDVORowImpl
  extends OAViewRowImpl
 { 

    /**This is the default constructor
     */
    public ServiceRNRulesMDVORowImpl() {
    }
/**
 * Attribute indexes 0 to 6 must follow the attribute order of the view object definition.
 * getAttributeInternal and both accessor switches read by position.
 */
public static final int REGIONID = 0;

public static final String RCS_ID = 
  "$Header: ServiceRNRulesMDVORowImpl.java 120.0.12020000.1 2013/04/23 06:27:54 jsmith noship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
public static final int ID = 1;
public static final int TYPE = 2;
public static final int RULEKEY = 3;
public static final int CRITERION = 4;
/**
 * Index 5 holds the OPERATOR column under the alias Operator1. Its accessors sit at the end of the
 * class.
 */
public static final int OPERATOR1 = 5;
public static final int OPERAND = 6;


    /**Gets the attribute value for REGION_ID using the alias name RegionId
     */
    public oracle.jbo.domain.Number getRegionId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(REGIONID);
    }

    /**Sets <code>value</code> as the attribute value for REGION_ID using the alias name RegionId
     */
    public void setRegionId(oracle.jbo.domain.Number value) {
        setAttributeInternal(REGIONID, value);
    }

    /**Gets the attribute value for ID using the alias name Id
     */
    public oracle.jbo.domain.Number getId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(ID);
    }

    /**Sets <code>value</code> as the attribute value for ID using the alias name Id
     */
    public void setId(oracle.jbo.domain.Number value) {
        setAttributeInternal(ID, value);
    }

    /**Gets the attribute value for TYPE using the alias name Type
     */
    public String getType() {
        return (String)getAttributeInternal(TYPE);
    }

    /**Sets <code>value</code> as the attribute value for TYPE using the alias name Type
     */
    public void setType(String value) {
        setAttributeInternal(TYPE, value);
    }

    /**Gets the attribute value for RULE_KEY using the alias name RuleKey
     */
    public String getRuleKey() {
        return (String)getAttributeInternal(RULEKEY);
    }

    /**Sets <code>value</code> as the attribute value for RULE_KEY using the alias name RuleKey
     */
    public void setRuleKey(String value) {
        setAttributeInternal(RULEKEY, value);
    }

    /**Gets the attribute value for CRITERION using the alias name Criterion
     */
    public String getCriterion() {
        return (String)getAttributeInternal(CRITERION);
    }

    /**Sets <code>value</code> as the attribute value for CRITERION using the alias name Criterion
     */
    public void setCriterion(String value) {
        setAttributeInternal(CRITERION, value);
    }

    /**Gets the attribute value for OPERAND using the alias name Operand
     */
    public String getOperand() {
        return (String)getAttributeInternal(OPERAND);
    }

    /**Sets <code>value</code> as the attribute value for OPERAND using the alias name Operand
     */
    public void setOperand(String value) {
        setAttributeInternal(OPERAND, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Maps each known index to its typed getter. Any other index is passed to the superclass.
        switch (index) {
        case REGIONID:
            return getRegionId();
        case ID:
            return getId();
        case TYPE:
            return getType();
        case RULEKEY:
            return getRuleKey();
        case CRITERION:
            return getCriterion();
        case OPERATOR1:
            return getOperator1();
        case OPERAND:
            return getOperand();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the attribute
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Each cast throws ClassCastException if value is not of the declared type: Number for
        // REGIONID and ID, String for the rest.
        switch (index) {
        case REGIONID:
            setRegionId((oracle.jbo.domain.Number)value);
            return;
        case ID:
            setId((oracle.jbo.domain.Number)value);
            return;
        case TYPE:
            setType((String)value);
            return;
        case RULEKEY:
            setRuleKey((String)value);
            return;
        case CRITERION:
            setCriterion((String)value);
            return;
        case OPERATOR1:
            setOperator1((String)value);
            return;
        case OPERAND:
            setOperand((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Evaluates the rule for the message attribute and determines
     * whether this VO row is to be rendered or not.
     * @param index
     * @return boolean
     **/
    public boolean isRendered(int index) {
        OAApplicationModule am =
        (OAApplicationModule)getApplicationModule();
        IRule rule = null;
        // The type is trimmed and compared ignoring case, so " msg_attr " matches. getType() must
        // not be null here. Only the MSG_ATTR type gets an AttributeRule.
        if ("MSG_ATTR".equalsIgnoreCase(getType().trim())) {
           rule = new AttributeRule((OAApplicationModule)getApplicationModule());
        }
        // A row whose type has no rule is rendered; its criterion is not read.
        if (rule == null) {
            return true;
        }
        
        NtfUtil ntfUtil =
        new NtfUtil(am, am.getOADBTransaction());

        String attributeText = null;
        // The criterion names the notification attribute whose text, for the given index, is
        // tested against the rule.
        attributeText = ntfUtil.getAttrText(index, getCriterion()); 

        // The rule decides from the attribute text, the stored operator and the stored operand.
        return rule.isRendered(attributeText, getOperator1(), getOperand());
    }


    /**Gets the attribute value for OPERATOR using the alias name Operator1
     */
    public String getOperator1() {
        return (String)getAttributeInternal(OPERATOR1);
    }

    /**Sets <code>value</code> as the attribute value for OPERATOR using the alias name Operator1
     */
    public void setOperator1(String value) {
        setAttributeInternal(OPERATOR1, value);
    }
}
