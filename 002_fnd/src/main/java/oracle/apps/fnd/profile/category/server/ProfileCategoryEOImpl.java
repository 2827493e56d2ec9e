package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OATLEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
*Entity Implementation for profile categories
**/
public class ProfileCategoryEOImpl extends OATLEntityImpl
{
  /**
   * Attribute indexes used by the accessor switches below. Each value must match the attribute's
   * position in the entity definition.
   */
  public static final int ROWID1 = 0;
  public static final int CREATEDBY = 1;
  public static final int LASTUPDATELOGIN = 2;
  public static final int APPLICATIONID = 3;
  public static final int NAME = 4;
  public static final int LASTUPDATEDATE = 5;
  public static final int LASTUPDATEDBY = 6;
  public static final int CREATIONDATE = 7;
  public static final int DESCRIPTION = 8;
  public static final int ENABLED = 9;
  public static final int DISPLAYNAME = 10;
  /**
   * This association accessor has a getter but no case in setAttrInvokeAccessor, so writes to it
   * fall through to the superclass.
   */
  public static final int PROFILECATEGORYOPTIONSEO = 11;

  public static final String RCS_ID = "$Header: ProfileCategoryEOImpl.java 120.5 2009/08/14 10:21:26 pmarsh ship $";
  /**
   * Registers the header string with VersionInfo when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");
  
  /**
   * Cached entity definition, filled on first use by getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor (do not remove)
   */
  public ProfileCategoryEOImpl()
  {
  }

  /**Returns the entity definition object.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized, so concurrent first callers look the definition up only once.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.profile.category.server.ProfileCategoryEO");
    }
    return mDefinitionObject;
  }
  
  /**
   * Function to get the entity expert from transaction.
   * @param transaction - Transaction object.
   * @return ProfileCategoryEntityExpert - The entity expert.
   */
  public static ProfileCategoryEntityExpert getProfileCategoryEntityExpert(OADBTransaction transaction)
  {
    // Returns the expert the transaction holds for this entity definition. The cast requires that
    // expert to be a ProfileCategoryEntityExpert.
    return (ProfileCategoryEntityExpert)transaction.getExpert(getDefinitionObject());
  }

  /**
   * @param attributeList List of attribute values used to initialize attributes in the entity object
   */
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
  }

  /** Removes the entity.
   */
  public void remove()
  {
    super.remove();
  }

  /** Validates the entity, ignoring attribute validation failures on ApplicationId.
   */
  protected void validateEntity()
  {
    // Attribute validation failures on ApplicationId are swallowed, with the name compared
    // ignoring case. Failures on any other attribute, and other exception types, still propagate.
    try 
    {
      super.validateEntity();
    } 
    catch (OAAttrValException e)
    {
      if (!(e.getAttrName().equalsIgnoreCase("ApplicationId")))
      {
        throw e;
      }
    }
  }

  /** Locks the entity.
   */
  public void lock()
  {
    super.lock();
  }

  /**Gets the attribute value for ROWID1, using the alias name
   */
  public RowID getRowId1()
  {
    return (RowID)getAttributeInternal(ROWID1);
  }

  /**
   * Package name handed to the OATLEntityImpl superclass for its table-handler calls.
   */
  public String getTableHandlerPackageName()
  {
    return "FND_PROFILE_CATS_PKG";
  }

  /**Sets <code>value</code> as the attribute value for ROWID1
   */
  public void setRowId1(RowID value)
  {
    setAttributeInternal(ROWID1, value);
  }

  /**Gets the attribute value for CREATEDBY, using the alias name
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for CREATEDBY
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for LASTUPDATELOGIN, using the alias name
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as the attribute value for LASTUPDATELOGIN
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for APPLICATIONID, using the alias name
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for APPLICATIONID
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    // The primary key is (ApplicationId, Name), as in createPrimaryKey. Setting an ApplicationId
    // that, with the current Name, already finds a category raises FA_PROFILE_CAT_DUPLICATE_CATG
    // against Name. The lookup uses whatever Name is set at that moment, so Name should be set
    // first. A null value skips the lookup and is stored as is.
    if (value != null)
    {
      OADBTransaction transaction = getOADBTransaction();
      String name = getName();
      Object objArr[] = {value, name};
      Key PK = new Key(objArr);
      ProfileCategoryEOImpl impl = (ProfileCategoryEOImpl)(getDefinitionObject().findByPrimaryKey(transaction, PK));
      if (impl != null)
      {
        throw new OAAttrValException(121,
                                      getEntityDef().getFullName(),
                                      getPrimaryKey(), "Name", 
                                      name, "FND",
                                      "FA_PROFILE_CAT_DUPLICATE_CATG");
      }
    }
    setAttributeInternal(APPLICATIONID, value);
  }

  /**Gets the attribute value for NAME, using the alias name
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**Sets <code>value</code> as the attribute value for NAME
   */
  public void setName(String value)
  {
    // Names longer than 30 characters are rejected with FND_VAL_PRECISION_VALIDATOR. The PREC
    // token comes from the precision in the Name attribute definition, not from the literal 30.
    if (value != null && value.length() > 30)
    {
      // Throw the exception here with appropriate token values.
      String attrName= "Name";
      int pdef = (getAttributeDef(attrName)).getPrecision();
      Integer prec = new Integer(pdef);
      MessageToken[] tokens = { new MessageToken("ATTR_VALUE", value),
                                new MessageToken("PREC", prec.toString())
                              };
      throw new OAAttrValException(121, getEntityDef().getFullName(), getPrimaryKey(), 
                    attrName, this.getName(), "FND", "FND_VAL_PRECISION_VALIDATOR", tokens);
    }
    // Stored upper-cased, so "general" and "General" are both kept as "GENERAL". The key lookup in
    // setApplicationId therefore compares upper-cased names.
    setAttributeInternal(NAME, value == null ? null : value.toUpperCase());    
  }

  /**Gets the attribute value for LASTUPDATEDATE, using the alias name
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the attribute value for LASTUPDATEDATE
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for LASTUPDATEDBY, using the alias name
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for LASTUPDATEDBY
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for CREATIONDATE, using the alias name
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for CREATIONDATE
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for DESCRIPTION, using the alias name
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as the attribute value for DESCRIPTION
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    // Maps each attribute index to its typed getter. Indexes not listed go to the superclass.
    switch (index)
      {
      case ROWID1:
        return getRowId1();
      case CREATEDBY:
        return getCreatedBy();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      case APPLICATIONID:
        return getApplicationId();
      case NAME:
        return getName();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case DESCRIPTION:
        return getDescription();
      case ENABLED:
        return getEnabled();
      case DISPLAYNAME:
        return getDisplayName();
      case PROFILECATEGORYOPTIONSEO:
        return getProfileCategoryOptionsEO();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    // Generic attribute writes go through the typed setters, so they also get the length checks in
    // setName and setDisplayName and the duplicate check in setApplicationId.
    switch (index)
      {
      case ROWID1:
        setRowId1((RowID)value);
        return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
        return;
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case NAME:
        setName((String)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case ENABLED:
        setEnabled((String)value);
        return;
      case DISPLAYNAME:
        setDisplayName((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
  }

  /**Gets the attribute value for Enabled, using the alias name
   */
  public String getEnabled()
  {
    return (String)getAttributeInternal(ENABLED);
  }

  /**Sets <code>value</code> as the attribute value for Enabled
   */
  public void setEnabled(String value)
  {
    setAttributeInternal(ENABLED, value);
  }

  /**Gets the attribute value for DisplayName, using the alias name
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets <code>value</code> as the attribute value for DisplayName
   */
  public void setDisplayName(String value)
  {
    // DisplayName is limited to 80 characters and raises the same error and tokens as setName.
    // Unlike Name, it is stored without case conversion.
    if (value.length() > 80)
    {
      // Throw the exception here with appropriate token values.
      String attrName= "DisplayName";
      int pdef = (getAttributeDef(attrName)).getPrecision();
      Integer prec = new Integer(pdef);
      MessageToken[] tokens = { new MessageToken("ATTR_VALUE", value),
                                new MessageToken("PREC", prec.toString())
                              };
      throw new OAAttrValException(121, getEntityDef().getFullName(), getPrimaryKey(), 
                    attrName, this.getDisplayName(), "FND", "FND_VAL_PRECISION_VALIDATOR", tokens);
    }
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**Gets the association accessor <code>RowIterator</code> for ProfileCategoryOptionsEO.
   */
  public RowIterator getProfileCategoryOptionsEO()
  {
    // Returns the option rows that belong to this category through the association.
    return (RowIterator)getAttributeInternal(PROFILECATEGORYOPTIONSEO);
  }

  /**@return a key object based on given key constituents
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId, String name)
  {
    // Key order is application id, then name. setApplicationId builds its lookup key in the same
    // order.
    return new Key(new Object[]{applicationId, name});
  }
  
}
