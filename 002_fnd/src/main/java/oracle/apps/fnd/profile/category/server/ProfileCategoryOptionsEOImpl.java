package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
*Entity Implementation for profile category options
**/
public class ProfileCategoryOptionsEOImpl extends OAEntityImpl
{
  /**
   * Attribute indexes used by the accessor switches below. Each value must match the attribute's
   * position in the entity definition.
   */
  protected static final int PROFILEOPTIONAPPLICATIONID = 0;
  protected static final int PROFILEOPTIONID = 1;
  protected static final int CATEGORYNAME = 2;
  protected static final int DISPLAYSEQUENCE = 3;
  protected static final int DISPLAYTYPE = 4;
  protected static final int CREATEDBY = 5;
  protected static final int CREATIONDATE = 6;
  protected static final int LASTUPDATEDBY = 7;
  protected static final int LASTUPDATEDATE = 8;
  protected static final int LASTUPDATELOGIN = 9;
  /**
   * ApplicationId is a separate attribute from ProfileOptionApplicationId. Both are part of the
   * primary key.
   */
  protected static final int APPLICATIONID = 10;
  /**
   * Association accessor to the parent category. It has a getter case but no case in
   * setAttrInvokeAccessor.
   */
  protected static final int PROFILECATEGORYEO = 11;

  public static final String RCS_ID = "$Header: ProfileCategoryOptionsEOImpl.java 120.1 2005/08/16 07:03:45 klind noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");

  /**
   * Cached entity definition, filled on first use by getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor (do not remove)
   */
  public ProfileCategoryOptionsEOImpl()
  {
  }

  /**Returns the entity definition object.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized, so concurrent first callers look the definition up only once.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.profile.category.server.ProfileCategoryOptionsEO");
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
    // The cast requires the expert registered for this definition to be a
    // ProfileCategoryEntityExpert, the same type the category entity uses.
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
  
  /** Validates the entity and checks that the referenced profile option exists.
   */
  protected void validateEntity()
  {
    // Framework validation runs first. If it throws, the profile lookup below never runs.
    super.validateEntity();
    ProfileCategoryEntityExpert expert = getProfileCategoryEntityExpert(getOADBTransaction());
    // The referenced profile option must exist for the ProfileOptionId and
    // ProfileOptionApplicationId pair. Otherwise FA_PROFILE_CAT_INVALID_PROFILE is raised against
    // ProfileOptionId.
    boolean isValidProfile = expert.isProfileValid(this.getProfileOptionId(), this.getProfileOptionApplicationId());
    if (!isValidProfile)
    {
      throw new OAAttrValException(121,
                                      getEntityDef().getFullName(),
                                      getPrimaryKey(), "ProfileOptionId", 
                                      getProfileOptionId(), "FND",
                                      "FA_PROFILE_CAT_INVALID_PROFILE");
    }
  }


  /**
   * Package name handed to the superclass for this entity's table-handler calls.
   */
  public String getTableHandlerPackageName()
  {
    return "FND_PROFILE_CAT_OPTIONS_PKG";
  }

  /**Gets the attribute value for PROFILEOPTIONAPPLICATIONID, using the alias name ProfileOptionApplicationId
   */
  public oracle.jbo.domain.Number getProfileOptionApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONAPPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for PROFILEOPTIONAPPLICATIONID
   */
  public void setProfileOptionApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PROFILEOPTIONAPPLICATIONID, value);
  }

  /**Gets the attribute value for PROFILEOPTIONID, using the alias name ProfileOptionId
   */
  public oracle.jbo.domain.Number getProfileOptionId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONID);
  }

  /**Sets <code>value</code> as the attribute value for PROFILEOPTIONID
   */
  public void setProfileOptionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PROFILEOPTIONID, value);
  }

  /**Gets the attribute value for CATEGORYNAME, using the alias name CategoryName
   */
  public String getCategoryName()
  {
    return (String)getAttributeInternal(CATEGORYNAME);
  }

  /**Sets <code>value</code> as the attribute value for CATEGORYNAME
   */
  public void setCategoryName(String value)
  {
    setAttributeInternal(CATEGORYNAME, value);
  }

  /**Gets the attribute value for DISPLAYSEQUENCE, using the alias name DisplaySequence
   */
  public oracle.jbo.domain.Number getDisplaySequence()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(DISPLAYSEQUENCE);
  }

  /**Sets <code>value</code> as the attribute value for DISPLAYSEQUENCE
   */
  public void setDisplaySequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(DISPLAYSEQUENCE, value);
  }

  /**Gets the attribute value for DISPLAYTYPE, using the alias name DisplayType
   */
  public String getDisplayType()
  {
    return (String)getAttributeInternal(DISPLAYTYPE);
  }

  /**Sets <code>value</code> as the attribute value for DISPLAYTYPE
   */
  public void setDisplayType(String value)
  {
    setAttributeInternal(DISPLAYTYPE, value);
  }

  /**Gets the attribute value for CREATEDBY, using the alias name CreatedBy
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

  /**Gets the attribute value for CREATIONDATE, using the alias name CreationDate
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

  /**Gets the attribute value for LASTUPDATEDBY, using the alias name LastUpdatedBy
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

  /**Gets the attribute value for LASTUPDATEDATE, using the alias name LastUpdateDate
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

  /**Gets the attribute value for LASTUPDATELOGIN, using the alias name LastUpdateLogin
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

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    // Maps each attribute index, including the PROFILECATEGORYEO association, to its typed getter.
    // Other indexes go to the superclass.
    switch (index)
      {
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
      case APPLICATIONID:
        return getApplicationId();
      case PROFILECATEGORYEO:
        return getProfileCategoryEO();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    // PROFILECATEGORYEO has no case here, so a generic write to it goes to the superclass rather
    // than setProfileCategoryEO.
    switch (index)
      {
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
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
  }

  /**Gets the associated <code>ProfileCategoryEOImpl</code>.
   */
  public ProfileCategoryEOImpl getProfileCategoryEO()
  {
    // Returns the parent category reached through the association.
    return (ProfileCategoryEOImpl)getAttributeInternal(PROFILECATEGORYEO);
  }

  /**Sets <code>value</code> as the associated <code>ProfileCategoryEOImpl</code>.
   */
  public void setProfileCategoryEO(ProfileCategoryEOImpl value)
  {
    setAttributeInternal(PROFILECATEGORYEO, value);
  }

  /**Gets the attribute value for APPLICATIONID, using the alias name ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for APPLICATIONID
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**@return a key object based on given key constituents
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number profileOptionApplicationId, oracle.jbo.domain.Number profileOptionId, String categoryName, oracle.jbo.domain.Number applicationId)
  {
    // Key order is profile option application id, profile option id, category name, application
    // id. Values must be passed in this order.
    return new Key(new Object[]{profileOptionApplicationId, profileOptionId, categoryName, applicationId});
  }
  
}
