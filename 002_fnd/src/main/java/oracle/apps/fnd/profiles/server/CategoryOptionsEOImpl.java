package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OATLEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for the profile options assigned to a category.
 */
public class CategoryOptionsEOImpl extends OATLEntityImpl 
{
  public static final String RCS_ID="$Header: CategoryOptionsEOImpl.java 120.0 2005/05/07 10:43:46 appldev noship $";
  /**
   * Evaluated once when the class loads, so the header string is recorded under this package
   * before any instance exists.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

  // PL/SQL table handler package used for DML
  public String getTableHandlerPackageName() {
    // The framework posts this entity's changes through this PL/SQL package. The name must match a
    // package in the database, and a mismatch shows up only when changes are posted.
    return "FND_PROFILE_CAT_OPTIONS_PKG";
  }

  /**
   * Delegates unchanged to the framework. Any attribute defaults added here should follow
   * super.create so that the framework's own initialisation runs first.
   */
  public void create(AttributeList attributeList) {
     super.create(attributeList);
   }

   /**
    * Delegates unchanged. The row is marked for deletion and is deleted in the database when the
    * transaction posts.
    */
   public void remove() {
     super.remove();
   }

   
  /**
   * Each constant is the attribute's position in the entity definition. If attributes are
   * reordered there without renumbering here, every accessor below reads and writes the wrong
   * slot.
   */
  protected static final int ROWID = 0;
  protected static final int PROFILEOPTIONAPPLICATIONID = 1;
  protected static final int PROFILEOPTIONID = 2;
  protected static final int CATEGORYNAME = 3;
  protected static final int DISPLAYSEQUENCE = 4;
  protected static final int DISPLAYTYPE = 5;
  protected static final int LASTUPDATEDATE = 6;
  protected static final int LASTUPDATEDBY = 7;
  protected static final int CREATIONDATE = 8;
  protected static final int CREATEDBY = 9;
  protected static final int LASTUPDATELOGIN = 10;
  protected static final int DESCRIPTIONOVERRIDE = 11;
  /**
   * ProfileName sits last at 12 and must also appear in both switch statements below. Otherwise
   * generic access by index falls through to the superclass.
   */
  protected static final int PROFILENAME = 12;

  /**
   * This is the default constructor (do not remove).
   */
  public CategoryOptionsEOImpl()
  {
  }
  
  /** 
   * Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Synchronized so that concurrent first calls do the lookup only once and all share one
    // definition.
    if (mDefinitionObject == null)
    {
      // The fully qualified name must match the entity definition. The result is cached in
      // mDefinitionObject for all later calls.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.profiles.server.CategoryOptionsEO");
    }
    return mDefinitionObject;
  }

   /**
   * Gets the attribute value for RowId, using the alias name RowId
   */
  public RowID getRowId()
  {
    return (RowID)getAttributeInternal(ROWID);
  }

  /**
   * Sets <code>value</code> as attribute value for RowId
   */
  public void setRowId(RowID value)
  {
    setAttributeInternal(ROWID, value);
  }

  /**
   * Gets the attribute value for ProfileOptionApplicationId, using the alias name ProfileOptionApplicationId
   */
  public oracle.jbo.domain.Number getProfileOptionApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ProfileOptionApplicationId
   */
  public void setProfileOptionApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PROFILEOPTIONAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for ProfileOptionId, using the alias name ProfileOptionId
   */
  public oracle.jbo.domain.Number getProfileOptionId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ProfileOptionId
   */
  public void setProfileOptionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PROFILEOPTIONID, value);
  }

  /**
   * Gets the attribute value for CategoryName, using the alias name CategoryName
   */
  public String getCategoryName()
  {
    return (String)getAttributeInternal(CATEGORYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for CategoryName
   */
  public void setCategoryName(String value)
  {
    setAttributeInternal(CATEGORYNAME, value);
  }

  /**
   * Gets the attribute value for DisplaySequence, using the alias name DisplaySequence
   */
  public oracle.jbo.domain.Number getDisplaySequence()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(DISPLAYSEQUENCE);
  }

  /**
   * Sets <code>value</code> as attribute value for DisplaySequence
   */
  public void setDisplaySequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(DISPLAYSEQUENCE, value);
  }

  /**
   * Gets the attribute value for DisplayType, using the alias name DisplayType
   */
  public String getDisplayType()
  {
    return (String)getAttributeInternal(DISPLAYTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for DisplayType
   */
  public void setDisplayType(String value)
  {
    setAttributeInternal(DISPLAYTYPE, value);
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
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate, using the alias name CreationDate
   */
  public Date getCreationDate()
  {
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
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for DescriptionOverride, using the alias name DescriptionOverride
   */
  public String getDescriptionOverride()
  {
    return (String)getAttributeInternal(DESCRIPTIONOVERRIDE);
  }

  /**
   * Sets <code>value</code> as attribute value for DescriptionOverride
   */
  public void setDescriptionOverride(String value)
  {
    setAttributeInternal(DESCRIPTIONOVERRIDE, value);
  }

  /**
   * getAttrInvokeAccessor: generated method to access the attributes for this entity.
   * @param index the index identifying the attribute
   */
  protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed getter. Indexes not listed here go to the superclass.
    switch (index)
    {
    case ROWID:
      return getRowId();
    case PROFILEOPTIONAPPLICATIONID:
      return getProfileOptionApplicationId();
    case PROFILEOPTIONID:
      return getProfileOptionId();
    case CATEGORYNAME:
      return getCategoryName();
    case DISPLAYSEQUENCE:
      return getDisplaySequence();
    case DISPLAYTYPE:
      return getDisplayType();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case CREATIONDATE:
      return getCreationDate();
    case CREATEDBY:
      return getCreatedBy();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    case DESCRIPTIONOVERRIDE:
      return getDescriptionOverride();
      case PROFILENAME:
         return getProfileName();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method to access the attributes for this entity.
   * @param index the index identifying the attribute
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                  AttributeDefImpl attrDef) throws Exception
  {
    // Each value is cast to the attribute's type, so a value of another type throws
    // ClassCastException before anything is stored.
    switch (index)
    {
    case ROWID:
      setRowId((RowID)value);
      return;
    case PROFILEOPTIONAPPLICATIONID:
      setProfileOptionApplicationId((oracle.jbo.domain.Number)value);
      return;
    case PROFILEOPTIONID:
      setProfileOptionId((oracle.jbo.domain.Number)value);
      return;
    case CATEGORYNAME:
      setCategoryName((String)value);
      return;
    case DISPLAYSEQUENCE:
      setDisplaySequence((oracle.jbo.domain.Number)value);
      return;
    case DISPLAYTYPE:
      setDisplayType((String)value);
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
    case CREATEDBY:
      setCreatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((oracle.jbo.domain.Number)value);
      return;
    case DESCRIPTIONOVERRIDE:
      setDescriptionOverride((String)value);
      return;
    case PROFILENAME:
       setProfileName((String)value);
       return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

      /**
       * Gets the attribute value for ProfileName
       */
      public String getProfileName() 
      {
          return (String) getAttributeInternal(PROFILENAME);
      }
  
      /**
       * Reached through setAttrInvokeAccessor for index 12 as well as by direct calls.
       */
      public void setProfileName(String value) 
      {
          setAttributeInternal(PROFILENAME, value);
      }

  /**
   * createPrimaryKey: generated method. Constructs the PrimaryKey using attributes flagged as Primary in the entity object.
   * @return Key
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number profileOptionApplicationId, oracle.jbo.domain.Number profileOptionId, String categoryName)
  {
    // Values go into the key in primary-key order: application id, option id, category name. For
    // example, createPrimaryKey(appId, optId, "X") gives a key whose third part is "X". Swapping
    // the arguments builds a key for a different row or for none.
    return new Key(new Object[] {profileOptionApplicationId, profileOptionId, categoryName});
  }

  /**
   * Shared by every instance and filled lazily by getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

}
