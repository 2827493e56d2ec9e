package oracle.apps.fnd.wf.preferences.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity Implementation for Entity Object - ResetNlsEO
 */
public class ResetNlsEOImpl extends OAEntityImpl 
{
  public static final String RCS_ID = "$Header: ResetNlsEOImpl.java 120.0 2011/01/17 13:56:50 dsardar noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.preferences.schema.server");

  /**
   * Attribute Array Index of the columns in the Entity object
   */
  public static final int COMPONENTPARAMETERID = 0;
  /**
   * Indexes 0 to 10 must follow the attribute order in the ResetNlsEO definition. Both switch
   * statements and the getters depend on them.
   */
  public static final int COMPONENTID = 1;
  public static final int PARAMETERID = 2;
  public static final int PARAMETERVALUE = 3;
  public static final int CUSTOMIZATIONLEVEL = 4;
  /**
   * Who columns at indexes 5 to 9 are stored through setAttributeInternal here, unlike
   * OverrideCharsetEOImpl, whose who-column setters discard the value.
   */
  public static final int CREATIONDATE = 5;
  public static final int CREATEDBY = 6;
  public static final int LASTUPDATEDATE = 7;
  public static final int LASTUPDATEDBY = 8;
  public static final int LASTUPDATELOGIN = 9;
  public static final int OBJECTVERSIONNUMBER = 10;

  /**
   * Cached entity definition, filled on first call to getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;
  /**
   * This is the default constructor (do not remove)
   */
  public ResetNlsEOImpl() 
  {
  }

  /**
   * Gets ResetNlsEO entity object.
   */
  public static synchronized EntityDefImpl getDefinitionObject() 
  {
    // The lazy lookup runs under the class lock. If findDefObject returns null, the lookup is
    // repeated on the next call.
    if (mDefinitionObject == null) 
    {
      mDefinitionObject = 
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.preferences.schema.server.ResetNlsEO");
      
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for ComponentParameterId, using the alias name ComponentParameterId
   */
  public Number getComponentParameterId() 
  {
    // The stored value must be an oracle.jbo.domain.Number, not java.lang.Number subclasses such
    // as Integer, or the cast fails.
    return (Number)getAttributeInternal(COMPONENTPARAMETERID);
  }

  /**
   * Sets <code>value</code> as attribute value for ComponentParameterId
   */
  public void setComponentParameterId(Number value) 
  {
    setAttributeInternal(COMPONENTPARAMETERID, value);
  }

  /**
   * Gets the attribute value for ComponentId, using the alias name ComponentId
   */
  public Number getComponentId() 
  {
    return (Number)getAttributeInternal(COMPONENTID);
  }

  /**
   * Sets <code>value</code> as attribute value for ComponentId
   */
  public void setComponentId(Number value) 
  {
    setAttributeInternal(COMPONENTID, value);
  }

  /**
   * Gets the attribute value for ParameterId, using the alias name ParameterId
   */
  public Number getParameterId() 
  {
    return (Number)getAttributeInternal(PARAMETERID);
  }

  /**
   * Sets <code>value</code> as attribute value for ParameterId
   */
  public void setParameterId(Number value) 
  {
    setAttributeInternal(PARAMETERID, value);
  }

  /**
   * Gets the attribute value for ParameterValue, using the alias name ParameterValue
   */
  public String getParameterValue() 
  {
    return (String)getAttributeInternal(PARAMETERVALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for ParameterValue
   */
  public void setParameterValue(String value) 
  {
    setAttributeInternal(PARAMETERVALUE, value);
  }

  /**
   * Gets the attribute value for CustomizationLevel, using the alias name CustomizationLevel
   */
  public String getCustomizationLevel() 
  {
    return (String)getAttributeInternal(CUSTOMIZATIONLEVEL);
  }

  /**
   * Sets <code>value</code> as attribute value for CustomizationLevel
   */
  public void setCustomizationLevel(String value) 
  {
    setAttributeInternal(CUSTOMIZATIONLEVEL, value);
  }

  /**
   * Gets the attribute value for CreationDate, using the alias name CreationDate
   */
  public Date getCreationDate() 
  {
    // Date is oracle.jbo.domain.Date, not java.util.Date; a value of another type fails this cast.
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CreationDate
   */
  public void setCreationDate(Date value) 
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CreatedBy, using the alias name CreatedBy
   */
  public Number getCreatedBy() 
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedBy
   */
  public void setCreatedBy(Number value) 
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate() 
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate
   */
  public void setLastUpdateDate(Date value) 
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy() 
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value) 
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
   */
  public Number getLastUpdateLogin() 
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value) 
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for ObjectVersionNumber, using the alias name
   * ObjectVersionNumber
   */
  public Number getObjectVersionNumber() 
  {
    return (Number)getAttributeInternal(OBJECTVERSIONNUMBER);
  }

  /**
   * Sets <code>value</code> as attribute value for ObjectVersionNumber
   */
  public void setObjectVersionNumber(Number value) 
  {
    setAttributeInternal(OBJECTVERSIONNUMBER, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception 
  {
    // Dispatches by attribute index to the typed getter. Unknown indexes go to the superclass, so
    // any new attribute needs a case in both switches.
    switch (index) 
    {
    case COMPONENTPARAMETERID:
      return getComponentParameterId();
    case COMPONENTID:
      return getComponentId();
    case PARAMETERID:
      return getParameterId();
    case PARAMETERVALUE:
      return getParameterValue();
    case CUSTOMIZATIONLEVEL:
      return getCustomizationLevel();
    case CREATIONDATE:
      return getCreationDate();
    case CREATEDBY:
      return getCreatedBy();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    case OBJECTVERSIONNUMBER:
      return getObjectVersionNumber();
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
    // Each cast throws ClassCastException for a value of the wrong domain type, before the setter
    // stores anything.
    switch (index) 
    {
    case COMPONENTPARAMETERID:
      setComponentParameterId((Number)value);
      return;
    case COMPONENTID:
      setComponentId((Number)value);
      return;
    case PARAMETERID:
      setParameterId((Number)value);
      return;
    case PARAMETERVALUE:
      setParameterValue((String)value);
      return;
    case CUSTOMIZATIONLEVEL:
      setCustomizationLevel((String)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case CREATEDBY:
      setCreatedBy((Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((Number)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((Number)value);
      return;
    case OBJECTVERSIONNUMBER:
      setObjectVersionNumber((Number)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * @param componentParameterId key constituent
   *
   * @return the primary key
   *
   */
  public static Key createPrimaryKey(Number componentParameterId) 
  {
    // The key is ComponentParameterId alone. ComponentId and ParameterId are not part of it, so
    // rows are found only by the single id.
    return new Key(new Object[] { componentParameterId });
  }
}
