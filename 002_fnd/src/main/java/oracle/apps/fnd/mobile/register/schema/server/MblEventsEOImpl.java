package oracle.apps.fnd.mobile.register.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row for an event record. It has no primary-key factory, its row id can be read but not
 * set, and its who-column setters below discard their values. This class defines no index for
 * those who columns.
 */
public class MblEventsEOImpl extends OAEntityImpl
{
  public static final String RCS_ID = "$Header: MblEventsEOImpl.java 120.0.12020000.1 2016/11/17 16:34:47 builduser noship $";
  /**
   * This runs once, when the class is initialised.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
   
  /**
   * Indices must follow the attribute order of the entity definition. Index 0 is Guid, and a
   * shifted number would misroute every later accessor.
   */
  public static final int GUID = 0;
  public static final int NAME = 1;
  public static final int TYPE = 2;
  public static final int STATUS = 3;
  public static final int GENERATEFUNCTION = 4;
  public static final int OWNERNAME = 5;
  public static final int OWNERTAG = 6;
  public static final int SECURITYGROUPID = 7;
  public static final int CUSTOMIZATIONLEVEL = 8;
  public static final int LICENSEDFLAG = 9;
  public static final int JAVAGENERATEFUNC = 10;
  public static final int IREPANNOTATION = 11;
  /**
   * RowID is the last index and has a getter only. Writes for index 12 are not handled in this
   * class.
   */
  public static final int ROWID = 12;
  /**
   * This is shared by all rows and filled lazily by getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor.
   */
  public MblEventsEOImpl()
  {
  }

  
  /**
   * @return the definition object for this MblEventsEO instance.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The class lock keeps concurrent first calls from racing. A null result leaves the field
    // unset, so the lookup repeats on the next call.
    if (mDefinitionObject == null)
    {
      // If the definition found is not an OAEntityDefImpl, the cast throws ClassCastException.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.mobile.register.schema.server.MblEventsEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for the Raw using the alias name Guid
   */
  public Raw getGuid()
  {
    // Guid is held as Raw, not String. Null is returned as null, and a value of another type
    // throws ClassCastException.
    return (Raw)getAttributeInternal(GUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Raw using the alias name Guid
   */
  public void setGuid(Raw value)
  {
    setAttributeInternal(GUID, value);
  }

  /**
   * Gets the attribute value for the String using the alias name Name
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the alias name Name
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**
   * Gets the attribute value for the String using the alias name Type
   */
  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the alias name Type
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  /**
   * Gets the attribute value for the String using the alias name Status
   */
  public String getStatus()
  {
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the alias name Status
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for the String using the alias name GenerateFunction
   */
  public String getGenerateFunction()
  {
    return (String)getAttributeInternal(GENERATEFUNCTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the alias name GenerateFunction
   */
  public void setGenerateFunction(String value)
  {
    setAttributeInternal(GENERATEFUNCTION, value);
  }

  /**
   * Gets the attribute value for the String using the alias name OwnerName
   */
  public String getOwnerName()
  {
    return (String)getAttributeInternal(OWNERNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the alias name OwnerName
   */
  public void setOwnerName(String value)
  {
    setAttributeInternal(OWNERNAME, value);
  }

  /**
   * Gets the attribute value for the String using the alias name OwnerTag
   */
  public String getOwnerTag()
  {
    return (String)getAttributeInternal(OWNERTAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the alias name OwnerTag
   */
  public void setOwnerTag(String value)
  {
    setAttributeInternal(OWNERTAG, value);
  }

  /**
   * Gets the attribute value for the String using the alias name SecurityGroupId
   */
  public String getSecurityGroupId()
  {
    // SecurityGroupId is typed as String on this entity, so callers holding a Number must convert
    // it first.
    return (String)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the alias name SecurityGroupId
   */
  public void setSecurityGroupId(String value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * Gets the attribute value for the String using the alias name CustomizationLevel
   */
  public String getCustomizationLevel()
  {
    return (String)getAttributeInternal(CUSTOMIZATIONLEVEL);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the alias name CustomizationLevel
   */
  public void setCustomizationLevel(String value)
  {
    setAttributeInternal(CUSTOMIZATIONLEVEL, value);
  }

  /**
   * Gets the attribute value for the String using the alias name LicensedFlag
   */
  public String getLicensedFlag()
  {
    return (String)getAttributeInternal(LICENSEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the alias name LicensedFlag
   */
  public void setLicensedFlag(String value)
  {
    setAttributeInternal(LICENSEDFLAG, value);
  }

  /**
   * Gets the attribute value for the String using the alias name JavaGenerateFunc
   */
  public String getJavaGenerateFunc()
  {
    return (String)getAttributeInternal(JAVAGENERATEFUNC);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the alias name JavaGenerateFunc
   */
  public void setJavaGenerateFunc(String value)
  {
    setAttributeInternal(JAVAGENERATEFUNC, value);
  }

  /**
   * Gets the attribute value for the String using the alias name IrepAnnotation
   */
  public String getIrepAnnotation()
  {
    return (String)getAttributeInternal(IREPANNOTATION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the alias name IrepAnnotation
   */
  public void setIrepAnnotation(String value)
  {
    setAttributeInternal(IREPANNOTATION, value);
  }

  /**
   * Gets the attribute value for the RowID, using the alias name RowID
   */
  public RowID getRowID()
  {
    // There is no matching setter.
    return (RowID)getAttributeInternal(ROWID);
  }

  /**
   * Returns the value of the attribute at the given index through its getter.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Generic reads by index go through the typed getters, including the row id.
    switch (index)
    {
      case GUID:
        return getGuid();
      case NAME:
        return getName();
      case TYPE:
        return getType();
      case STATUS:
        return getStatus();
      case GENERATEFUNCTION:
        return getGenerateFunction();
      case OWNERNAME:
        return getOwnerName();
      case OWNERTAG:
        return getOwnerTag();
      case SECURITYGROUPID:
        return getSecurityGroupId();
      case CUSTOMIZATIONLEVEL:
        return getCustomizationLevel();
      case LICENSEDFLAG:
        return getLicensedFlag();
      case JAVAGENERATEFUNC:
        return getJavaGenerateFunc();
      case IREPANNOTATION:
        return getIrepAnnotation();
      // Reads of index 12 are answered here even though writes are not.
      case ROWID:
        return getRowID();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Sets the value of the attribute at the given index through its setter.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // This switch has no case for index 12, so a write to RowID goes to the superclass.
    switch (index)
    {
      case GUID:
        // The value must already be Raw or null. Any other type throws ClassCastException.
        setGuid((Raw)value);
        return;
      case NAME:
        setName((String)value);
        return;
      case TYPE:
        setType((String)value);
        return;
      case STATUS:
        setStatus((String)value);
        return;
      case GENERATEFUNCTION:
        setGenerateFunction((String)value);
        return;
      case OWNERNAME:
        setOwnerName((String)value);
        return;
      case OWNERTAG:
        setOwnerTag((String)value);
        return;
      case SECURITYGROUPID:
        setSecurityGroupId((String)value);
        return;
      case CUSTOMIZATIONLEVEL:
        setCustomizationLevel((String)value);
        return;
      case LICENSEDFLAG:
        setLicensedFlag((String)value);
        return;
      case JAVAGENERATEFUNC:
        setJavaGenerateFunc((String)value);
        return;
      case IREPANNOTATION:
        setIrepAnnotation((String)value);
        return;
      // Index 12 and any index not listed are left to the superclass.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  
  /**
   * Ignores the creation date; it is not set on this entity.
   */
  @Override
  public void setCreationDate(Date value)
  {
    
  }

  
  /**
   * Ignores the created by value; it is not set on this entity.
   */
  @Override
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    
  }

  
  /**
   * Ignores the last update date; it is not set on this entity.
   */
  @Override
  public void setLastUpdateDate(Date value)
  {
    
  }

  
  /**
   * Ignores the last updated by value; it is not set on this entity.
   */
  @Override
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    
  }

  
  /**
   * Ignores the last update login; it is not set on this entity.
   */
  @Override
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    
  }
}
