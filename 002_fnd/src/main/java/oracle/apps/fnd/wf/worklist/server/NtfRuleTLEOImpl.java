package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Entity object for NtfRuleTLEO
 */
public class NtfRuleTLEOImpl extends OAEntityImpl 
{
  public static final String RCS_ID="$Header: NtfRuleTLEOImpl.java 120.0 2005/05/07 11:53:39 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /** Default Constructor (do not remove)
   */
  public NtfRuleTLEOImpl() 
  {  
  }

  /**
   * The definition object for this entity object
   */
  private static oracle.apps.fnd.framework.server.OAEntityDefImpl mDefinitionObject;


  /**
   * Get the entity definition object.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up once and cached. The method is synchronized so concurrent
    // callers share a single lookup.
    if (mDefinitionObject == null)
    {
      // The name must match the entity definition's full name for the lookup to find it.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.server.NtfRuleTLEO");
    }
    return mDefinitionObject;
  }


  /**
   * Entity create override
   */
  public void create(AttributeList attributeList) 
  {
    // These overrides only delegate to the superclass and serve as hooks for entity-specific
    // logic.
    super.create(attributeList);
  }


  /**
   * Entity remove override
   */
  public void remove() 
  {
    super.remove();
  }


  /**
   * Entity validate override
   */
  protected void validateEntity() 
  {
    super.validateEntity();

  }


  /**
   * Entity lock override
   */
  public void lock() 
  {
    super.lock();
  }


  /**
   * Entity doDML override
   */
  protected void doDML(int operation, TransactionEvent e) 
  {
    // Insert, update and delete are all left to the superclass.
    super.doDML(operation, e);

  }


  /**
   * Attribute Index
   */
  protected static final int RULENAME = 0;
  /**
   * The indexes run from 0 to 6 and must match the attribute order in the entity definition.
   * NTFRULEEO is the accessor to the parent NtfRuleEO, not a column.
   */
  protected static final int USERRULENAME = 1;
  protected static final int DESCRIPTION = 2;
  protected static final int LANGUAGE = 3;
  protected static final int SOURCELANG = 4;
  protected static final int CREATIONDATE = 5;
  protected static final int NTFRULEEO = 6;


  /**Gets the attribute value for RULENAME, using the alias name RuleName
   */
  public String getRuleName() 
  {
    return (String) getAttributeInternal(RULENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for RuleName
   */
  public void setRuleName(String value) 
  {
    setAttributeInternal(RULENAME, value);
  }

  /**Gets the attribute value for USERRULENAME, using the alias name UserRuleName
   */
  public String getUserRuleName() 
  {
    return (String) getAttributeInternal(USERRULENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for UserRuleName
   */
  public void setUserRuleName(String value) 
  {
    setAttributeInternal(USERRULENAME, value);
  }


  /**Gets the attribute value for DESCRIPTION, using the alias name Description
   */
  public String getDescription() 
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description
   */
  public void setDescription(String value) 
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for LANGUAGE, using the alias name Language
   */
  public String getLanguage() 
  {
    return (String) getAttributeInternal(LANGUAGE);
  }

  /**
   * Sets <code>value</code> as attribute value for Language
   */
  public void setLanguage(String value) 
  {
    setAttributeInternal(LANGUAGE, value);
  }


  /**Gets the attribute value for SOURCELANG, using the alias name SourceLang
   */
  public String getSourceLang() 
  {
    return (String) getAttributeInternal(SOURCELANG);
  }

  /**
   * Sets <code>value</code> as attribute value for SourceLang
   */
  public void setSourceLang(String value) 
  {
    setAttributeInternal(SOURCELANG, value);
  }

  /**
   * Gets the attribute value for CreationDate using the alias name
   * CreationDate
   */
  public Date getCreationDate() 
  {
    return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreationDate
   */
  public void setCreationDate(Date value) 
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Ignores <code>value</code> for LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value) 
  {
  }

  /**
   * Ignores <code>value</code> for LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value) 
  {
  }

  /**
   * Ignores <code>value</code> for LastUpdateDate
   */
  public void setLastUpdateDate(Date value) 
  {
  }

  /**
   * Ignores <code>value</code> for CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value) 
  {
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    switch (index) 
    {
    case RULENAME:
      return getRuleName();
    case USERRULENAME:
      return getUserRuleName();
    case DESCRIPTION:
      return getDescription();
    case LANGUAGE:
      return getLanguage();
    case SOURCELANG:
      return getSourceLang();
    case CREATIONDATE:
      return getCreationDate();
    // The parent entity is reachable through the getter switch.
    case NTFRULEEO:
      return getNtfRuleEO();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index) 
    {
    case RULENAME:
      setRuleName((String)value);
      return;
    case USERRULENAME:
      setUserRuleName((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case LANGUAGE:
      setLanguage((String)value);
      return;
    case SOURCELANG:
      setSourceLang((String)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    // There is no case for NTFRULEEO, so setting the parent through this switch goes to the
    // superclass.
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /** Get value of parent entity using aliases NtfRuleEO
   */
  public NtfRuleEOImpl getNtfRuleEO() 
  {
    return (NtfRuleEOImpl) getAttributeInternal(NTFRULEEO);
  }

  /** Set value of parent entity using aliases NtfRuleEO
   */
  public void setNtfRuleEO(NtfRuleEOImpl value) 
  {
    // Sets the parent entity through the association accessor index.
    setAttributeInternal(NTFRULEEO, value);
  }

  /**
   * Use to construct Ntf Rule primary key. 
   */
  public static Key createPrimaryKey(String ruleName, String language) 
  {
    // The key holds ruleName then language. This order must match the key attributes of the
    // entity.
    return new Key(new Object[]{ruleName, language});
  }
}
