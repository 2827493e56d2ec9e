package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.profiles.server.common.CategoryOptionsVORow;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for a profile option assigned to a category.
 */
public class CategoryOptionsVORowImpl extends OAViewRowImpl implements CategoryOptionsVORow 
{
  public static final String RCS_ID="$Header: CategoryOptionsVORowImpl.java 120.0 2005/05/07 10:43:53 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");



  /**
   * These are positions in the view definition's attribute list and must stay in step with it.
   * READONLY at 13 is answered by getReadOnly, which computes its value.
   */
  protected static final int ROWID1 = 0;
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
  protected static final int PROFILENAME = 12;
  protected static final int READONLY = 13;

  /**
   * This is the default constructor (do not remove)
   */
  public CategoryOptionsVORowImpl()
  {
  }

  /**
   * Gets CategoryOptionsEO entity object.
   */
  public CategoryOptionsEOImpl getCategoryOptionsEO()
  {
    // Index 0 is the view's first entity usage.
    return (CategoryOptionsEOImpl)getEntity(0);
  }


  /**
   * Gets the attribute value for RowId1
   */
  public RowID getRowId1()
  {
    // getReadOnly and CategoryOptionsVOImpl.deleteRow both depend on this value. It is null for a
    // row that is not yet in the database.
    return (RowID)getAttributeInternal(ROWID1);
  }

  /**
   * Sets <code>value</code> as attribute value for RowId1
   */
  public void setRowId1(RowID value)
  {
    setAttributeInternal(ROWID1, value);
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
    // Index 13 is served by the computed getReadOnly. Reading ReadOnly by index therefore gives
    // the RowId1-based answer, not the stored value.
    switch (index)
    {
    case ROWID1:
      return getRowId1();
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
      case READONLY:
         return getReadOnly();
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
    // The casts mirror the getters' types. READONLY expects a Boolean, and any other type throws
    // ClassCastException.
    switch (index)
    {
    case ROWID1:
      setRowId1((RowID)value);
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
    case READONLY:
       setReadOnly((Boolean)value);
       return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for ProfileName
   */
    public String getProfileName() {
        return (String)getAttributeInternal(PROFILENAME);
    }
    /**
     * Reached through setAttrInvokeAccessor for index 12 as well as by direct calls.
     */
    public void setProfileName(String value) {
        setAttributeInternal(PROFILENAME, value);
    }
  /**
   * Rows that already have a RowId (i.e. exist in the database) are read-only.
   */
  public Boolean getReadOnly() 
  {
    // Computed on every read from RowId1. A newly created row has no RowId and yields FALSE. A row
    // fetched with its RowId yields TRUE.
    if( getRowId1() != null )
        return Boolean.TRUE;
    return Boolean.FALSE;
  }
  
  /**
   * Stores the value, but getReadOnly never reads it back. Setting FALSE on a row that has a RowId
   * still reads as TRUE.
   */
  public void setReadOnly(Boolean value)
  {
      setAttributeInternal(READONLY, value);
  }
}
