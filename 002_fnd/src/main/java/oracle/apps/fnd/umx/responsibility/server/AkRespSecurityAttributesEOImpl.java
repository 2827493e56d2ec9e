package oracle.apps.fnd.umx.responsibility.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/***************************************************************************
 * Entity object for a securing attribute assigned to a responsibility.
 ***************************************************************************
 */
public class AkRespSecurityAttributesEOImpl extends OAEntityImpl
{
  /**
   * Attribute indexes.
   */
  public static final int RESPONSIBILITYID = 0;
  /**
   * Indexes follow the entity attribute order. The first four are the values createPrimaryKey puts
   * into the key, in the same order.
   */
  public static final int RESPAPPLICATIONID = 1;
  public static final int ATTRIBUTECODE = 2;
  public static final int ATTRIBUTEAPPLICATIONID = 3;
  /**
   * Indexes 4 to 8 hold creation and last-update audit values. None of them is part of the key
   * built by createPrimaryKey.
   */
  public static final int CREATEDBY = 4;
  public static final int CREATIONDATE = 5;
  public static final int LASTUPDATEDBY = 6;
  public static final int LASTUPDATEDATE = 7;
  public static final int LASTUPDATELOGIN = 8;

  /**
   * This is the default constructor (do not remove)
   */
  public AkRespSecurityAttributesEOImpl()
  {
  }

  /**
   * Returns the definition object for this entity.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Looks up the definition by its fully qualified name once and caches it. The method is
    // synchronized so concurrent first calls do a single lookup and all see the cached object. The
    // cast requires the definition to be an OAEntityDefImpl.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.umx.responsibility.server.AkRespSecurityAttributesEO");
    }
    return mDefinitionObject;
  }





  /**
   * Add attribute defaulting logic in this method.
   * @param attributeList list of attribute names/value pairs to populate into the Entity when instantiating
   */
  public void create(AttributeList attributeList)
  {
    // Only delegates. Any defaulting added here belongs after this call, once the base class has
    // created the row.
    super.create(attributeList);
  }

  /** 
   * Add entity remove logic in this method. 
   */ 
  public void remove() 
  { 
    // Keep the super call, since it performs the actual removal. Checks that should block removal
    // go before it.
    super.remove(); 
  } 

  /**
   * Custom Validation logic goes here. Any number of validation methods can be
   * added and invoked from overriding this method.
   */
  protected void validateEntity()
  {
    // Keep the super call so the framework's own validation still runs alongside any checks added
    // here.
    super.validateEntity();
  }

  /**
   * Add lock-row logic here.
   */
  public void lock()
  {
    // Keep the super call, which takes the lock on the row.
    super.lock();
  }

  /**
   * Add entity update logic in this method.
   */
  protected void doDML(int operation, TransactionEvent e)
  {
    // super.doDML issues the insert, update or delete chosen by operation. Logic added here runs
    // before or after that statement within the same post.
    super.doDML(operation, e);
  }


  /**
   * Gets the attribute value for ResponsibilityId using the alias name ResponsibilityId
   * @return the ResponsibilityId
   */
  public Number getResponsibilityId()
  {
    return (Number) getAttributeInternal(RESPONSIBILITYID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ResponsibilityId
   * @param value value to set the ResponsibilityId
   */
  public void setResponsibilityId(Number value)
  {
    setAttributeInternal(RESPONSIBILITYID, value);
  }

  /**
   * Gets the attribute value for RespApplicationId using the alias name RespApplicationId
   * @return the RespApplicationId
   */
  public Number getRespApplicationId()
  {
    return (Number) getAttributeInternal(RESPAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for RespApplicationId
   * @param value value to set the RespApplicationId
   */
  public void setRespApplicationId(Number value)
  {
    setAttributeInternal(RESPAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for AttributeCode using the alias name AttributeCode
   * @return the AttributeCode
   */
  public String getAttributeCode()
  {
    return (String) getAttributeInternal(ATTRIBUTECODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for AttributeCode
   * @param value value to set the AttributeCode
   */
  public void setAttributeCode(String value)
  {
    setAttributeInternal(ATTRIBUTECODE, value);
  }

  /**
   * Gets the attribute value for AttributeApplicationId using the alias name AttributeApplicationId
   * @return the AttributeApplicationId
   */
  public Number getAttributeApplicationId()
  {
    return (Number) getAttributeInternal(ATTRIBUTEAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for AttributeApplicationId
   * @param value value to set the AttributeApplicationId
   */
  public void setAttributeApplicationId(Number value)
  {
    setAttributeInternal(ATTRIBUTEAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for CreatedBy using the alias name CreatedBy
   * @return the CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number) getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreatedBy
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate using the alias name CreationDate
   * @return the CreationDate
   */
  public Date getCreationDate()
  {
    return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreationDate
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   * @return the LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdatedBy
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateDate
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   * @return the LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateLogin
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }


  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Maps each index to its typed getter. Indexes outside 0 to 8 fall through to the framework.
    switch (index)
    {
    case RESPONSIBILITYID:
      return getResponsibilityId();
    case RESPAPPLICATIONID:
      return getRespApplicationId();
    case ATTRIBUTECODE:
      return getAttributeCode();
    case ATTRIBUTEAPPLICATIONID:
      return getAttributeApplicationId();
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
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Casts value to the attribute's declared type. A value of another type throws
    // ClassCastException before anything is set.
    switch (index)
    {
    case RESPONSIBILITYID:
      setResponsibilityId((Number) value);
      return;
    case RESPAPPLICATIONID:
      setRespApplicationId((Number) value);
      return;
    case ATTRIBUTECODE:
      setAttributeCode((String) value);
      return;
    case ATTRIBUTEAPPLICATIONID:
      setAttributeApplicationId((Number) value);
      return;
    case CREATEDBY:
      setCreatedBy((Number) value);
      return;
    case CREATIONDATE:
      setCreationDate((Date) value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((Number) value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date) value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((Number) value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**@param responsibilityId key constituent

  @param respApplicationId key constituent

  @param attributeCode key constituent

  @param attributeApplicationId key constituent

  */
  public static Key createPrimaryKey(Number responsibilityId, Number respApplicationId,
                                     String attributeCode,
                                     Number attributeApplicationId)
  {
    // Key parts must stay in the order of indexes 0 to 3 so the key matches the entity's key
    // attributes. For example, createPrimaryKey(r, a, "X", b) gives the key {r, a, "X", b}. Null
    // parts are kept as given.
    return new Key(new Object[]{responsibilityId, respApplicationId, attributeCode,attributeApplicationId});
  }

  /**
   * Shared by all instances, and written only inside the synchronized getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;


  public static final String RCS_ID = "$Header: AkRespSecurityAttributesEOImpl.java 120.0.12020000.1 2014/12/24 11:06:05 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
}
