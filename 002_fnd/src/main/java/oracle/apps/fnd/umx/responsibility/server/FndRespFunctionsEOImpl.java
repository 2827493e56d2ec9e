package oracle.apps.fnd.umx.responsibility.server;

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
 * This class is the entity implementation for the functions of a responsibility.
 *  <p>
 *  An entity object represents the data that is stored in a row in the database.
 *  Attributes in this entity object correspond to database columns.
 * @see oracle.apps.fnd.framework.server.OAEntityImpl
 */
public class FndRespFunctionsEOImpl extends OAEntityImpl
{
  public static final String RCS_ID="$Header: FndRespFunctionsEOImpl.java 120.0.12020000.1 2014/12/24 11:45:17 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Each index constant is the attribute's position in the entity definition and must keep
   * matching it. The key parts are not contiguous: ActionId 0, ApplicationId 1, ResponsibilityId 7
   * and RuleType 8.
   */
  public static final int ACTIONID = 0;
  public static final int APPLICATIONID = 1;
  public static final int CREATEDBY = 2;
  public static final int CREATIONDATE = 3;
  public static final int LASTUPDATEDBY = 4;
  public static final int LASTUPDATEDATE = 5;
  public static final int LASTUPDATELOGIN = 6;
  public static final int RESPONSIBILITYID = 7;
  public static final int RULETYPE = 8;
  public static final int SECURITYGROUPID = 9;

  /**
   * This is the default constructor (do not remove)
   */
  public FndRespFunctionsEOImpl()
  {
  }

  /**
   *  Gets Definition object for this entity.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up by its full name on the first call and reused afterwards.
    // Because the method is synchronized, concurrent first callers all get the same instance.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.umx.responsibility.server.FndRespFunctionsEO");
    }
    return mDefinitionObject;
  }

  /**
   * Add attribute defaulting logic in this method.
   */
  public void create(AttributeList attributeList)
  {
    // Defaulting is left to the superclass, so a new row starts with only what attributeList and
    // the superclass supply.
    super.create(attributeList);
  }


  /**
   * This method performs a delete on the entity object.
   * Note: Do not remove unless you know what you are doing!!!
   */
  public void remove()
  {
    // Removal is fully delegated to the superclass.
    super.remove();
  }

  /**
   * Performs entity-level validation.
   */
  protected void validateEntity()
  {
    // Only the superclass validation runs; no rule on rule type or action is added here.
    super.validateEntity();
//call the superclass方法
  }
  public void lock()
  {
    super.lock();
//call the superclass方法
  }

  /**
   * Do not remove unless you know what you are doing!!!
   */
  protected void doDML(int operation, TransactionEvent e)
  {
    // The operation code and event are passed through unchanged.
    super.doDML(operation, e);
//call the superclass方法
  }



  /**
   * Gets the attribute value for ActionId using the alias name ActionId.
   * @return the ActionId
   */
  public oracle.jbo.domain.Number getActionId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ACTIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ActionId using the alias name ActionId.
   * @param value value to sets the ActionId
   */
  public void setActionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ACTIONID, value);
  }
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }
  public oracle.jbo.domain.Number getResponsibilityId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(RESPONSIBILITYID);
  }
  public void setResponsibilityId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(RESPONSIBILITYID, value);
  }
  public String getRuleType()
  {
    return (String)getAttributeInternal(RULETYPE);
  }
  public void setRuleType(String value)
  {
    setAttributeInternal(RULETYPE, value);
  }
  public oracle.jbo.domain.Number getSecurityGroupId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
  }
  public void setSecurityGroupId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }
  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index index of the attribute
   * @param attrDef
   * @return the attribute value
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps each index 0 to 9 to its typed getter. Any other index goes to the superclass.
    switch (index)
    {
      case ACTIONID:
        return getActionId();
      case APPLICATIONID:
        return getApplicationId();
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
      case RESPONSIBILITYID:
        return getResponsibilityId();
      case RULETYPE:
        return getRuleType();
      case SECURITYGROUPID:
        return getSecurityGroupId();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }
  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index index of the attribute
   * @param value value of the attribute
   * @param attrDef
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each cast runs before the setter, so a value of the wrong type throws ClassCastException and
    // the attribute is not changed.
    switch (index)
    {
      case ACTIONID:
        setActionId((oracle.jbo.domain.Number)value);
        return;
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
        return;
      case RESPONSIBILITYID:
        setResponsibilityId((oracle.jbo.domain.Number)value);
        return;
      case RULETYPE:
        setRuleType((String)value);
        return;
      case SECURITYGROUPID:
        setSecurityGroupId((oracle.jbo.domain.Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /** 
   * @return a key object based on given key constituents.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number actionId, oracle.jbo.domain.Number applicationId, oracle.jbo.domain.Number responsibilityId, String ruleType)
  {
    // The key parts must be in this order: actionId, applicationId, responsibilityId, ruleType. A
    // key in another order will not match a row.
    return new Key(new Object[]{actionId, applicationId, responsibilityId, ruleType});
  }


  /**
   * This is an instance of the definition object of the entity.   
   */
  private static OAEntityDefImpl mDefinitionObject;
}
