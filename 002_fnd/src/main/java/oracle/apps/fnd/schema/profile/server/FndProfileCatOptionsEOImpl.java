/*
 * Gives typed access to the ten attributes of one entity row in ADF Business Components, each
 * addressed by a fixed integer index. The typed getters and setters read and write through
 * getAttributeInternal and setAttributeInternal. The two dispatch methods let the framework reach
 * those same accessors by index, so an index constant, its accessor and its two switch cases must
 * stay in step. The entity definition is looked up once by name and cached in a static field
 * shared by every instance. createPrimaryKey builds a three-part key from the values at indices 0,
 * 1 and 2.
 */
package oracle.apps.fnd.schema.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAPlsqlEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class FndProfileCatOptionsEOImpl
  extends OAPlsqlEntityImpl
{
  public static final String RCS_ID = "$Header: FndProfileCatOptionsEOImpl.java 120.2 2005/11/03 14:44 devuser noship $";
  /**
   * Computed once when the class initializes, by passing the header string and the package name to
   * VersionInfo.recordClassVersion; the field keeps the boolean that call returns.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.schema.profile.server");

  /**
   * Attribute indices 0 to 9. Each one is used by its typed accessor and by the matching case in
   * getAttrInvokeAccessor and setAttrInvokeAccessor, so renumbering one constant means changing
   * all three places.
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
   * Filled on the first call to getDefinitionObject and then reused by all instances. If the
   * lookup returns null the field stays null, and the lookup runs again on the next call.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized, so two threads arriving here first at the same time cannot both
    // run the lookup and overwrite each other's result.
    if (mDefinitionObject == null)
    {
      // Finds the definition by its fully qualified name; the cast throws ClassCastException if
      // the object found is not an OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.schema.profile.server.FndProfileCatOptionsEO");
    }
    return mDefinitionObject;
  }

  /**
   * 
   * Add attribute defaulting logic here.
   * @param attributeList
   */
  public void create(AttributeList attributeList)
  {
    // Only delegates, so row creation behaves exactly as in OAPlsqlEntityImpl.
    super.create(attributeList);
  }

  /**
   * 
   * Add entity remove logic here.
   */
  public void remove()
  {
    // Only delegates, so removal behaves exactly as in OAPlsqlEntityImpl.
    super.remove();
  }

  /**
   * Getter for ProfileOptionApplicationId.
   */
  public oracle.jbo.domain.Number getProfileOptionApplicationId()
  {
    // A cast of null succeeds, so an unset value comes back as null rather than throwing.
    return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONAPPLICATIONID);
  }

  /**
   * Setter for ProfileOptionApplicationId.
   */
  public void setProfileOptionApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PROFILEOPTIONAPPLICATIONID, value);
  }

  /**
   * Getter for ProfileOptionId.
   */
  public oracle.jbo.domain.Number getProfileOptionId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONID);
  }

  /**
   * Setter for ProfileOptionId.
   */
  public void setProfileOptionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PROFILEOPTIONID, value);
  }

  /**
   * Getter for CategoryName.
   */
  public String getCategoryName()
  {
    return (String)getAttributeInternal(CATEGORYNAME);
  }

  /**
   * Setter for CategoryName.
   */
  public void setCategoryName(String value)
  {
    setAttributeInternal(CATEGORYNAME, value);
  }

  /**
   * Getter for DisplaySequence.
   */
  public oracle.jbo.domain.Number getDisplaySequence()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(DISPLAYSEQUENCE);
  }

  /**
   * Setter for DisplaySequence.
   */
  public void setDisplaySequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(DISPLAYSEQUENCE, value);
  }

  /**
   * Getter for DisplayType.
   */
  public String getDisplayType()
  {
    return (String)getAttributeInternal(DISPLAYTYPE);
  }

  /**
   * Setter for DisplayType.
   */
  public void setDisplayType(String value)
  {
    setAttributeInternal(DISPLAYTYPE, value);
  }

  /**
   * Getter for CreatedBy.
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Setter for CreatedBy.
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Getter for CreationDate.
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Setter for CreationDate.
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Getter for LastUpdatedBy.
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Setter for LastUpdatedBy.
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Getter for LastUpdateDate.
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Setter for LastUpdateDate.
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Getter for LastUpdateLogin.
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Setter for LastUpdateLogin.
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * @param index index of the attribute
   * @return the attribute value
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
      // Framework entry point for reads by index. For example, index 2 matches CATEGORYNAME and
      // returns getCategoryName(), which reads slot 2 through getAttributeInternal.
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
      default:
        // Any index not declared in this class goes to the superclass unchanged.
        return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**
   * @param index index of the attribute
   * @param value value to assign to the attribute
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each case casts value to its attribute's type before calling the typed setter. A value of
    // the wrong type throws ClassCastException, while null passes every cast.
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
      default:
        // Any index not declared in this class goes to the superclass unchanged.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
  }

  /**
   * Custom method to create a Key based on input values
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number profileOptionApplicationId, oracle.jbo.domain.Number profileOptionId,
    String categoryName)
  {
    // Values must follow the order of the key attributes at indices 0, 1 and 2. For example, (101,
    // 5, "A") yields a Key over {101, 5, "A"}.
    return new Key(new Object [] {profileOptionApplicationId, profileOptionId,categoryName});
  }
}
