package oracle.apps.fnd.wf.worklist.service.config.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row for a rule, identified by RuleId alone. Its translated rows are reached through
 * OA_TL_ENTITIES, and attribute access by the framework goes through the integer indices below.
 */
public class WFRuleEOImpl extends OAEntityImpl
{
  public static final String RCS_ID = "$Header: WFRuleEOImpl.java 120.0.12020000.1 2013/03/22 12:00:45 devuser noship $";
  /**
   * Evaluated once, when the class is initialized, which registers RCS_ID with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * These indices must follow the attribute order of the WFRuleEO definition. Both accessor
   * switches dispatch on them, so reordering or inserting one without changing the definition
   * reads or writes the wrong attribute.
   */
  public static final int RULEID = 0;
  public static final int CRITERION = 1;
  public static final int OPERATOR1 = 2;
  public static final int OPERAND = 3;
  public static final int RULENAME = 4;
  public static final int RULETYPE = 5;
  public static final int RULEKEY = 6;
  public static final int CREATEDBY = 7;
  public static final int CREATIONDATE = 8;
  public static final int LASTUPDATEDBY = 9;
  public static final int LASTUPDATEDATE = 10;
  public static final int LASTUPDATELOGIN = 11;
  public static final int SECURITYGROUPID = 12;
  /**
   * Read-only here. There is no setter, and setAttrInvokeAccessor has no case for this index, so a
   * set by index falls through to the superclass.
   */
  public static final int OA_TL_ENTITIES = 13;


  /**This is the default constructor (do not remove)
   */
  public WFRuleEOImpl()
  {
  }

  /**Gets the common definition object for this Entity.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The check and the assignment both run under the class lock, so concurrent first callers
    // perform the lookup only once. Every later call still takes the lock.
    if (mDefinitionObject == null)
    {
      // The string must equal the full name of the entity definition, so renaming the definition
      // needs the same change here. The cast throws ClassCastException if the found definition is
      // not an OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.config.schema.server.WFRuleEO");
    }
    return mDefinitionObject;
  }

  /**Gets the attribute value for RuleId using the alias name RuleId
   */
  public Number getRuleId()
  {
    return (Number)getAttributeInternal(RULEID);
  }

  /**Sets <code>value</code> as the attribute value for RuleId using the alias name RuleId
   */
  public void setRuleId(Number value)
  {
    setAttributeInternal(RULEID, value);
  }

  /**Gets the attribute value for Criterion using the alias name Criterion
   */
  public String getCriterion()
  {
    return (String)getAttributeInternal(CRITERION);
  }

  /**Sets <code>value</code> as the attribute value for Criterion using the alias name Criterion
   */
  public void setCriterion(String value)
  {
    setAttributeInternal(CRITERION, value);
  }

  /*Gets the attribute value for Operator1 using the alias name Operator1
   */
  public String getOperator1()
  {
    return (String)getAttributeInternal(OPERATOR1);
  }

  /**Sets <code>value</code> as the attribute value for Operator1 using the alias name Operator1
   */
  public void setOperator1(String value)
  {
    setAttributeInternal(OPERATOR1, value);
  }

  /**Gets the attribute value for Operand using the alias name Operand
   */
  public String getOperand()
  {
    return (String)getAttributeInternal(OPERAND);
  }

  /**Sets <code>value</code> as the attribute value for Operand using the alias name Operand
   */
  public void setOperand(String value)
  {
    setAttributeInternal(OPERAND, value);
  }

  /**Gets the attribute value for RuleName using the alias name RuleName
   */
  public String getRuleName()
  {
    return (String)getAttributeInternal(RULENAME);
  }

  /**Sets <code>value</code> as the attribute value for RuleName using the alias name RuleName
   */
  public void setRuleName(String value)
  {
    setAttributeInternal(RULENAME, value);
  }
  
  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                             AttributeDefImpl attrDef) throws Exception
  {
    // Any index without a case here, including one past OA_TL_ENTITIES, is handled by the
    // superclass.
    switch (index)
    { 
      case RULEID:
      return getRuleId();
      case CRITERION:
      return getCriterion();
      case OPERATOR1:
      return getOperator1();
      case OPERAND:
      return getOperand();
      case RULENAME:
      return getRuleName();
      case RULETYPE:
      return getRuleType();
      case RULEKEY:
      return getRuleKey();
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
      case OA_TL_ENTITIES:
      return getOA_TL_ENTITIES();
      default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)throws Exception
  {
    // Each cast throws ClassCastException when the value has another type, for example a String
    // passed for RULEID. OA_TL_ENTITIES has no case, so it goes to the superclass.
    switch (index)
    { 
      case RULEID:
        setRuleId((Number)value);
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
      case RULENAME:
        setRuleName((String)value);
        return;
      case RULETYPE:
        setRuleType((String)value);
        return;
      case RULEKEY:
        setRuleKey((String)value);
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

  /**Gets the associated child entity RowIterator.
   */
  public RowIterator getOA_TL_ENTITIES()
  {
    return (RowIterator)getAttributeInternal(OA_TL_ENTITIES);
  }

  /**Gets the attribute value for RuleType using the alias name RuleType
   */
  public String getRuleType()
  {
    return (String)getAttributeInternal(RULETYPE);
  }

  /**Sets <code>value</code> as the attribute value for RuleType using the alias name RuleType
   */
  public void setRuleType(String value)
  {
    setAttributeInternal(RULETYPE, value);
  }

  /**Gets the attribute value for RuleKey using the alias name RuleKey
   */
  public String getRuleKey()
  {
    return (String)getAttributeInternal(RULEKEY);
  }

  /**Sets <code>value</code> as the attribute value for RuleKey using the alias name RuleKey
   */
  public void setRuleKey(String value)
  {
    setAttributeInternal(RULEKEY, value);
  }

  /**Gets the attribute value for CreatedBy using the alias name CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for CreatedBy using the alias name CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for CreationDate using the alias name CreationDate
   */
  public oracle.jbo.domain.Date getCreationDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for CreationDate using the alias name CreationDate
   */
  public void setCreationDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public oracle.jbo.domain.Date getLastUpdateDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for SecurityGroupId using the alias name SecurityGroupId
   */
  public Number getSecurityGroupId()
  {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**Sets <code>value</code> as the attribute value for SecurityGroupId using the alias name SecurityGroupId
   */
  public void setSecurityGroupId(Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**Gets the Primary Key for this Entity.
   */
  public static Key createPrimaryKey(Number ruleId)
  {
    // Single-element key holding only RuleId. It is not interchangeable with the two-part key of
    // WFRuleTLEOImpl.
    return new Key(new Object[]
    {
      ruleId
    });
  }

  /**
   * Shared by all instances and assigned only inside the synchronized getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

}
