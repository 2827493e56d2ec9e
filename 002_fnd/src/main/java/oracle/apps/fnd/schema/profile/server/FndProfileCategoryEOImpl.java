/*
 * Gives typed access to the eight attributes of one category entity row in ADF Business
 * Components, each addressed by a fixed integer index. Indices 0 to 4 hold creation and update
 * audit values, and 5 to 7 hold ApplicationId, Enabled and Name. The typed accessors go through
 * getAttributeInternal and setAttributeInternal, and the two dispatch methods route framework
 * access by index to those accessors. The entity definition is looked up once by name and cached
 * in a static field. createPrimaryKey builds a two-part key from ApplicationId and Name.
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

public class FndProfileCategoryEOImpl
  extends OAPlsqlEntityImpl
{
  public static final String RCS_ID = "$Header: FndProfileCategoryEOImpl.java 120.2 2005/11/03 14:42 devuser noship $";
  /**
   * Computed once when the class initializes from the header string and the package name; it keeps
   * the boolean returned by VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.schema.profile.server");

  /**
   * Here the audit attributes take the low indices and APPLICATIONID, ENABLED and NAME take 5 to
   * 7. Each index must agree with its accessor and with both switch statements.
   */
  protected static final int CREATEDBY = 0;
  protected static final int CREATIONDATE = 1;
  protected static final int LASTUPDATEDBY = 2;
  protected static final int LASTUPDATEDATE = 3;
  protected static final int LASTUPDATELOGIN = 4;
  protected static final int APPLICATIONID = 5;
  protected static final int ENABLED = 6;
  protected static final int NAME = 7;

  /**
   * Shared cache for the definition; it stays null, and the lookup repeats, for as long as
   * findDefObject returns null.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Synchronized, so concurrent first callers perform the lookup only once.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.schema.profile.server.FndProfileCategoryEO");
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
   * Add entity validation logic code here.
   */
  protected void validateEntity()
  {
    // Only delegates, so this entity adds no row-level checks beyond the superclass's own.
    super.validateEntity();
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
      // For example, index 6 matches ENABLED and returns getEnabled(), which reads slot 6.
      switch (index)
      {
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
      case ENABLED:
        return getEnabled();
      case NAME:
        return getName();
      default:
        // Any index not declared in this class goes to the superclass.
        return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**
   * @param index index of the attribute
   * @param value value to assign to the attribute
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Casts value to the attribute's type. A value of the wrong type throws ClassCastException,
    // while null passes the cast.
    switch (index)
      {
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
      case ENABLED:
        setEnabled((String)value);
        return;
      case NAME:
        setName((String)value);
        return;
      default:
        // Any index not declared in this class goes to the superclass.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
  }

  /**
   * Custom method to create a Key based on input values
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId, String name)
  {
    // The key has two parts, ApplicationId and Name, in that order. For example, (0, "A") yields a
    // Key over {0, "A"}.
    return new Key(new Object [] {applicationId, name});
  }

  /**
   * Getter for ApplicationId.
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Setter for ApplicationId.
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Getter for Enabled.
   */
  public String getEnabled()
  {
    // Enabled is held as a String, not a boolean, so callers compare its text.
    return (String)getAttributeInternal(ENABLED);
  }

  /**
   * Setter for Enabled.
   */
  public void setEnabled(String value)
  {
    setAttributeInternal(ENABLED, value);
  }

  /**
   * Getter for Name.
   */
  public String getName()
  {
    // Name is the second part of the key built by createPrimaryKey.
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Setter for Name.
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }
}
