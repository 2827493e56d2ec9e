package oracle.apps.fnd.wf.worklist.service.config.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Translated row of a rule, one for each RuleId and Language pair, linked back to its WFRuleEOImpl
 * through WFRULEEO. Unlike WFRuleEOImpl, four of its who-column setters discard their values.
 */
public class WFRuleTLEOImpl extends OAEntityImpl
{
  public static final String RCS_ID = "$Header: WFRuleTLEOImpl.java 120.0.12020000.1 2013/03/22 12:01:04 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Indices must follow the attribute order of the WFRuleTLEO definition, since both accessor
   * switches dispatch on them.
   */
  public static final int RULEID = 0;
  public static final int RULENAME = 1;
  public static final int LANGUAGE = 2;
  public static final int SOURCELANG = 3;
  public static final int CREATEDBY = 4;
  public static final int CREATIONDATE = 5;
  public static final int LASTUPDATEDBY = 6;
  public static final int LASTUPDATEDATE = 7;
  public static final int LASTUPDATELOGIN = 8;
  public static final int SECURITYGROUPID = 9;
  /**
   * Written only through setWFRuleEO. setAttrInvokeAccessor has no case for this index, so a set
   * by index reaches the superclass.
   */
  public static final int WFRULEEO = 10;

  /**This is the default constructor (do not remove)
   */
  public WFRuleTLEOImpl()
  {
  }

  /**Gets the common definition object for this Entity.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      // Same lazy, class-locked lookup as in WFRuleEOImpl, using the WFRuleTLEO definition name.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.config.schema.server.WFRuleTLEO");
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

  /**Gets the attribute value for Language using the alias name Language
   */
  public String getLanguage()
  {
    return (String)getAttributeInternal(LANGUAGE);
  }

  /**Sets <code>value</code> as the attribute value for Language using the alias name Language
   */
  public void setLanguage(String value)
  {
    setAttributeInternal(LANGUAGE, value);
  }

  /**Gets the attribute value for SourceLang using the alias name SourceLang
   */
  public String getSourceLang()
  {
    return (String)getAttributeInternal(SOURCELANG);
  }

  /**Sets <code>value</code> as the attribute value for SourceLang using the alias name SourceLang
   */
  public void setSourceLang(String value)
  {
    setAttributeInternal(SOURCELANG, value);
  }

    /**getAttrInvokeAccessor: generated method. Do not modify.
    */
  protected Object getAttrInvokeAccessor(int index,
                                          AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    { 
      case RULEID:
      return getRuleId();
      case RULENAME:
      return getRuleName();
      case LANGUAGE:
      return getLanguage();
      case SOURCELANG:
      return getSourceLang();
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
      case WFRULEEO:
      return getWFRuleEO();
      default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)throws Exception
  {
    switch (index)
    { 
        case RULEID:
        setRuleId((Number)value);
        return;
        case RULENAME:
        setRuleName((String)value);
        return;
        case LANGUAGE:
        setLanguage((String)value);
        return;
        case SOURCELANG:
        setSourceLang((String)value);
        return;
        // These four cases reach setters that drop the value. A set by index of CreatedBy,
        // CreationDate, LastUpdatedBy or LastUpdateLogin returns normally without changing the
        // row. SecurityGroupId is still stored.
        case CREATEDBY:
        setCreatedBy((Number)value);
        return;
        case CREATIONDATE:
        setCreationDate((oracle.jbo.domain.Date)value);
        return;
        case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
        case LASTUPDATEDATE:
        setLastUpdateDate((oracle.jbo.domain.Date)value);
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
    
  /**Gets the associated entity WFRuleEOImpl
   */
  public WFRuleEOImpl getWFRuleEO()
  {
    return (WFRuleEOImpl)getAttributeInternal(WFRULEEO);
  }

  /**Sets <code>value</code> as the associated entity WFRuleEOImpl
   */
  public void setWFRuleEO(WFRuleEOImpl value)
  {
    setAttributeInternal(WFRULEEO, value);
  }

  /**Gets the attribute value for CreatedBy using the alias name CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**Ignores the value; CreatedBy is not set through this entity.
   */
  public void setCreatedBy(Number value)
  {
  // A getCreatedBy call made after this still returns the earlier value, not the argument. The
  // same holds for the three setters below.
  return;
  }

  /**Gets the attribute value for CreationDate using the alias name CreationDate
   */
  public oracle.jbo.domain.Date getCreationDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
  }

  /**Ignores the value; CreationDate is not set through this entity.
   */
  public void setCreationDate(oracle.jbo.domain.Date value)
  {
  return;
  }

  /**Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Ignores the value; LastUpdatedBy is not set through this entity.
   */
  public void setLastUpdatedBy(Number value)
  {
  return;
  }

  /**Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public oracle.jbo.domain.Date getLastUpdateDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Ignores the value; LastUpdateDate is not set through this entity.
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
  return;
  }

  /**Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Ignores the value; LastUpdateLogin is not set through this entity.
   */
  public void setLastUpdateLogin(Number value)
  {
  return;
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
  public static Key createPrimaryKey(Number ruleId, String language)
  {
    // Key order is ruleId, then language, matching the two key attributes. Passing the arguments
    // swapped builds a different key.
    return new Key(new Object[]
    {
      ruleId, language
    });
  }

  /**
   * Shared by all instances and assigned only inside the synchronized getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;
}
