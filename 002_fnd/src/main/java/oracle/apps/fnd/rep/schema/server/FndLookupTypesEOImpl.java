package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row for one lookup type, keyed by application id and lookup type. Every attribute is read
 * and written through its index in the entity definition, so the constants below are positions
 * rather than free tags.
 */
public class FndLookupTypesEOImpl extends OAEntityImpl
{
  /**
   * These indices must follow the attribute order of the definition named in getDefinitionObject,
   * running 0 to 12 with no gaps. If one is renumbered without the other, an accessor reads or
   * writes the neighbouring attribute instead of its own.
   */
  protected static final int APPLICATIONID = 0;
  protected static final int LOOKUPTYPE = 1;
  protected static final int CUSTOMIZATIONLEVEL = 2;
  protected static final int CREATEDBY = 3;
  protected static final int CREATIONDATE = 4;
  protected static final int LASTUPDATEDBY = 5;
  protected static final int LASTUPDATEDATE = 6;
  protected static final int LASTUPDATELOGIN = 7;
  protected static final int SECURITYGROUPID = 8;
  protected static final int VIEWAPPLICATIONID = 9;
  protected static final int IREPASSIGNLEAFONLY = 10;
  protected static final int ROWID = 11;
  protected static final int ASSIGNLEAFONLY = 12;


  /**
   * This is the default constructor (do not remove)
   */
  public FndLookupTypesEOImpl()
  {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up once and kept in mDefinitionObject. The method is synchronized
    // so two first callers cannot both run the lookup. If the lookup yields null, nothing is kept
    // and the next call tries again.
    if (mDefinitionObject == null) {
      // The name must equal the definition's full name. The result must be an OAEntityDefImpl, or
      // the cast throws ClassCastException.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndLookupTypesEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for ApplicationId, using the alias name ApplicationId
   */
  public Number getApplicationId()
  {
    // The getter casts whatever is stored at index 0, so a value of another type stored there
    // throws ClassCastException here rather than at the write.
    return (Number) getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for LookupType, using the alias name LookupType
   */
  public String getLookupType()
  {
    return (String) getAttributeInternal(LOOKUPTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LookupType
   */
  public void setLookupType(String value)
  {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**
   * Gets the attribute value for CustomizationLevel, using the alias
   * name CustomizationLevel
   */
  public String getCustomizationLevel()
  {
    return (String) getAttributeInternal(CUSTOMIZATIONLEVEL);
  }

  /**
   * Sets <code>value</code> as the attribute value for CustomizationLevel
   */
  public void setCustomizationLevel(String value)
  {
    setAttributeInternal(CUSTOMIZATIONLEVEL, value);
  }

  /**
   * Gets the attribute value for CreatedBy, using the alias name CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number) getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreatedBy
   */
  @Override
  public void setCreatedBy(Number value)
  {
    // Because of @Override, a call made through the superclass type also writes index 3 of this
    // entity. The same holds for the other overriding setters below.
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate, using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreationDate
   */
  @Override
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdatedBy
   */
  @Override
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateDate
   */
  @Override
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin, using the alias
   * name LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateLogin
   */
  @Override
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for SecurityGroupId, using the alias
   * name SecurityGroupId
   */
  public Number getSecurityGroupId()
  {
    return (Number) getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for SecurityGroupId
   */
  public void setSecurityGroupId(Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * Gets the attribute value for ViewApplicationId, using the alias
   * name ViewApplicationId
   */
  public Number getViewApplicationId()
  {
    return (Number) getAttributeInternal(VIEWAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ViewApplicationId
   */
  public void setViewApplicationId(Number value)
  {
    setAttributeInternal(VIEWAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for RowID, using the alias name RowID
   */
  public RowID getRowID()
  {
    // RowID has only a getter. setAttrInvokeAccessor has no ROWID case, so a write by index 11
    // falls through to the superclass.
    return (RowID) getAttributeInternal(ROWID);
  }

  /**
   * getAttrInvokeAccessor: generated method. Used to retrieve the value.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    // Adding an attribute takes a new constant and a case here and in setAttrInvokeAccessor. An
    // index left out of this switch is handed to the superclass.
    case APPLICATIONID: return getApplicationId();
    case LOOKUPTYPE: return getLookupType();
    case CUSTOMIZATIONLEVEL: return getCustomizationLevel();
    case CREATEDBY: return getCreatedBy();
    case CREATIONDATE: return getCreationDate();
    case LASTUPDATEDBY: return getLastUpdatedBy();
    case LASTUPDATEDATE: return getLastUpdateDate();
    case LASTUPDATELOGIN: return getLastUpdateLogin();
    case SECURITYGROUPID: return getSecurityGroupId();
    case VIEWAPPLICATIONID: return getViewApplicationId();
    case IREPASSIGNLEAFONLY: return getIrepAssignLeafOnly();
    case ROWID: return getRowID();
    case ASSIGNLEAFONLY: return getAssignLeafOnly();
    default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvoke: generated method. Used to set the value.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case APPLICATIONID:
      // Each cast throws ClassCastException when the value has another type. A null value passes
      // the cast and reaches the setter unchanged.
      setApplicationId((Number) value);
      return;
    case LOOKUPTYPE:
      setLookupType((String) value);
      return;
    case CUSTOMIZATIONLEVEL:
      setCustomizationLevel((String) value);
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
    case SECURITYGROUPID:
      setSecurityGroupId((Number) value);
      return;
    case VIEWAPPLICATIONID:
      setViewApplicationId((Number) value);
      return;
    case IREPASSIGNLEAFONLY:
      setIrepAssignLeafOnly((String) value);
      return;
    case ASSIGNLEAFONLY:
      setAssignLeafOnly((String) value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for IrepAssignLeafOnly, using the alias
   * name IrepAssignLeafOnly
   */
  public String getIrepAssignLeafOnly()
  {
    return (String) getAttributeInternal(IREPASSIGNLEAFONLY);
  }

  /**
   * Sets <code>value</code> as the attribute value for IrepAssignLeafOnly
   */
  public void setIrepAssignLeafOnly(String value)
  {
    setAttributeInternal(IREPASSIGNLEAFONLY, value);
  }

  /**
   * Gets the attribute value for AssignLeafOnly, using the alias
   * name AssignLeafOnly
   */
  public String getAssignLeafOnly()
  {
    return (String) getAttributeInternal(ASSIGNLEAFONLY);
  }

  /**
   * Sets <code>value</code> as the attribute value for AssignLeafOnly
   */
  public void setAssignLeafOnly(String value)
  {
    setAttributeInternal(ASSIGNLEAFONLY, value);
  }

  /**
   * @return a key object based on given key constituents.
   */
  public static Key createPrimaryKey(Number applicationId, String lookupType)
  {
    // The parts go in key order, application id first and lookup type second. A key built in the
    // other order does not match rows of this definition.
    return new Key(new Object[] {applicationId, lookupType});
  }

  public static final String RCS_ID = "$Header: FndLookupTypesEOImpl.java 120.0 2005/05/07 08:55:44 appldev noship $";
  /**
   * Calling recordClassVersion in a static initializer records RCS_ID under this package as soon
   * as the class is loaded. The field exists so that the call runs.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");

  private static OAEntityDefImpl mDefinitionObject;
}
