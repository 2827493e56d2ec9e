package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object over event rows, keyed by a single guid. The setters at the end of the class for
 * creator, creation date, last update date, last updater and login have empty bodies. Any value
 * passed to them during create or update is therefore dropped. None of those columns appear among
 * this class's attribute indices.
 */
public class WfEventsVLEOImpl extends OAEntityImpl
{
  /**
   * Index constants are the attribute positions in the entity definition, from 0 to 10. They are
   * protected, so only subclasses and classes in this package can use them. They must change
   * together with the definition and with both switches below.
   */
  protected static final int GUID = 0;
  protected static final int NAME = 1;
  protected static final int TYPE = 2;
  protected static final int STATUS = 3;
  protected static final int GENERATEFUNCTION = 4;
  protected static final int OWNERNAME = 5;
  protected static final int OWNERTAG = 6;
  protected static final int CUSTOMIZATIONLEVEL = 7;
  protected static final int LICENSEDFLAG = 8;
  protected static final int DISPLAYNAME = 9;
  protected static final int DESCRIPTION = 10;
  public static final String RCS_ID="$Header: WfEventsVLEOImpl.java 120.0 2005/05/07 08:56:03 builduser noship $";
  /**
   * Registers this class's version string once, when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove)
   */
  public WfEventsVLEOImpl()
  {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up on the first call and then cached. The method lock keeps
    // concurrent first calls from racing on the field.
    if (mDefinitionObject == null)
    {
      // The cast throws a ClassCastException if the definition found is not an OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.WfEventsVLEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for Guid using the alias name Guid
   */
  public Raw getGuid()
  {
    // The guid is held as a Raw value, unlike every other attribute here, which is a String.
    return (Raw)getAttributeInternal(GUID);
  }

  /**
   * Sets <code>value</code> as attribute value for Guid using the alias name Guid
   */
  public void setGuid(Raw value)
  {
    setAttributeInternal(GUID, value);
  }

  /**
   * Gets the attribute value for Name using the alias name Name
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as attribute value for Name using the alias name Name
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**
   * Gets the attribute value for Type using the alias name Type
   */
  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for Type using the alias name Type
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  /**
   * Gets the attribute value for Status using the alias name Status
   */
  public String getStatus()
  {
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as attribute value for Status using the alias name Status
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for GenerateFunction using the alias name GenerateFunction
   */
  public String getGenerateFunction()
  {
    return (String)getAttributeInternal(GENERATEFUNCTION);
  }

  /**
   * Sets <code>value</code> as attribute value for GenerateFunction using the alias name GenerateFunction
   */
  public void setGenerateFunction(String value)
  {
    setAttributeInternal(GENERATEFUNCTION, value);
  }

  /**
   * Gets the attribute value for OwnerName using the alias name OwnerName
   */
  public String getOwnerName()
  {
    return (String)getAttributeInternal(OWNERNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for OwnerName using the alias name OwnerName
   */
  public void setOwnerName(String value)
  {
    setAttributeInternal(OWNERNAME, value);
  }

  /**
   * Gets the attribute value for OwnerTag using the alias name OwnerTag
   */
  public String getOwnerTag()
  {
    return (String)getAttributeInternal(OWNERTAG);
  }

  /**
   * Sets <code>value</code> as attribute value for OwnerTag using the alias name OwnerTag
   */
  public void setOwnerTag(String value)
  {
    setAttributeInternal(OWNERTAG, value);
  }

  /**
   * Gets the attribute value for CustomizationLevel using the alias name CustomizationLevel
   */
  public String getCustomizationLevel()
  {
    return (String)getAttributeInternal(CUSTOMIZATIONLEVEL);
  }

  /**
   * Sets <code>value</code> as attribute value for CustomizationLevel using the alias name CustomizationLevel
   */
  public void setCustomizationLevel(String value)
  {
    setAttributeInternal(CUSTOMIZATIONLEVEL, value);
  }

  /**
   * Gets the attribute value for LicensedFlag using the alias name LicensedFlag
   */
  public String getLicensedFlag()
  {
    return (String)getAttributeInternal(LICENSEDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for LicensedFlag using the alias name LicensedFlag
   */
  public void setLicensedFlag(String value)
  {
    setAttributeInternal(LICENSEDFLAG, value);
  }

  /**
   * Gets the attribute value for DisplayName using the alias name DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for DisplayName using the alias name DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for Description using the alias name Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description using the alias name Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * @return attribute value for the given attribute index. The index
   * is the number defined as static for this class.
   * Normally, the getter method for the attribute should be used. For
   * generic code the index may be used.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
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
      case CUSTOMIZATIONLEVEL:
        return getCustomizationLevel();
      case LICENSEDFLAG:
        return getLicensedFlag();
      case DISPLAYNAME:
        return getDisplayName();
      case DESCRIPTION:
        return getDescription();
      default:
        // Indices outside 0 to 10 are passed to the superclass.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * sets the attribute value for the given attribute index. The index
   * is the number defined as static for this class.
   * Normally, the standard setter method for the attribute should be used.
   * For generic code the index may be used.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case GUID:
        // This cast throws a ClassCastException unless the value is a Raw. Every other case below
        // expects a String.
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
      case CUSTOMIZATIONLEVEL:
        setCustomizationLevel((String)value);
        return;
      case LICENSEDFLAG:
        setLicensedFlag((String)value);
        return;
      case DISPLAYNAME:
        setDisplayName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      default:
        // Indices outside 0 to 10 are passed to the superclass unchanged.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * This method is called during the create operation.
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
  }

  /**
   * This method is called during the create operation.
   */
  public void setCreationDate(Date value)
  {
  }

  /**
   * This method is called during the update operation.
   */
  public void setLastUpdateDate(Date value)
  {
  }

  /**
   * This method is called during the update operation.
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
  }

  /**
   * This method is called during the update operation.
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
  }

  /**
   * Creates a Key object based on given key constituents
   */
  public static Key createPrimaryKey(String guid)
  {
    // The key holds exactly one value, the guid argument converted to a Raw.
    try
    {
      return new Key(new Object[]{guid == null ? null : new Raw(guid)});
    }
    catch (java.sql.SQLException e)
    {
      throw new oracle.jbo.JboException(e);
    }
  }
}
