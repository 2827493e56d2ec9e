package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object keyed by menu id alone. The who columns (indexes 3 to 7) are ordinary attributes
 * here, with setters that store the value.
 */
public class FndMenusVLEOImpl extends oracle.apps.fnd.framework.server.OAEntityImpl
{
  /**
   * Attribute indexes run from 0 to 9 with no gaps. The getters, the setters and both switches
   * must all use the same constant for each attribute.
   */
  protected static final int MENUID=0;
  protected static final int MENUNAME=1;
  protected static final int TYPE=2;
  protected static final int LASTUPDATEDATE=3;
  protected static final int LASTUPDATEDBY=4;
  protected static final int LASTUPDATELOGIN=5;
  protected static final int CREATIONDATE=6;
  protected static final int CREATEDBY=7;
  protected static final int USERMENUNAME=8;
  protected static final int DESCRIPTION=9;
  /**
   * This is the default constructor
   */
  public FndMenusVLEOImpl()
  {
  }

  /**
   * Gets the Entity definition object for this entity instance
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up once and cached. Synchronization covers concurrent first calls.
    // If the lookup returns null, nothing is cached and the next call tries again.
    if (mDefinitionObject == null) {
            // The cast throws ClassCastException if the definition is not an OAEntityDefImpl.
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndMenusVLEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for MENU_ID using the alias name MenuId
   */
  public oracle.jbo.domain.Number getMenuId()
  {
        return (oracle.jbo.domain.Number) getAttributeInternal(MENUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for MENU_ID
   */
  public void setMenuId(oracle.jbo.domain.Number value)
  {
        setAttributeInternal(MENUID, value);
  }

  /**
   * Gets the attribute value for MENU_NAME using the alias name MenuName
   */
  public String getMenuName()
  {
        return (String) getAttributeInternal(MENUNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for MENU_NAME
   */
  public void setMenuName(String value)
  {
        setAttributeInternal(MENUNAME, value);
  }

  /**
   * Gets the attribute value for TYPE using the alias name Type
   */
  public String getType()
  {
        return (String) getAttributeInternal(TYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for TYPE
   */
  public void setType(String value)
  {
        setAttributeInternal(TYPE, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
   */
  public oracle.jbo.domain.Date getLastUpdateDate()
  {
        return (oracle.jbo.domain.Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LAST_UPDATE_DATE
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
        setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
        return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LAST_UPDATED_BY
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
        setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
        return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LAST_UPDATE_LOGIN
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
        setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for CREATION_DATE using the alias name CreationDate
   */
  public oracle.jbo.domain.Date getCreationDate()
  {
        return (oracle.jbo.domain.Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CREATION_DATE
   */
  public void setCreationDate(oracle.jbo.domain.Date value)
  {
        setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CREATED_BY using the alias name CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
        return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CREATED_BY
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
        setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for USER_MENU_NAME using the alias name UserMenuName
   */
  public String getUserMenuName()
  {
        return (String) getAttributeInternal(USERMENUNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for USER_MENU_NAME
   */
  public void setUserMenuName(String value)
  {
        setAttributeInternal(USERMENUNAME, value);
  }

  /**
   * Gets the attribute value for DESCRIPTION using the alias name Description
   */
  public String getDescription()
  {
        return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for DESCRIPTION
   */
  public void setDescription(String value)
  {
        setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * getAttrInvokeAccessor: Used to get the value of attribute using
   * the attribute index value
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Must cover the same indexes as setAttrInvokeAccessor. Any other index is passed to the
    // superclass.
    switch (index)
    {
    case MENUID:
      return getMenuId();
    case MENUNAME:
      return getMenuName();
    case TYPE:
      return getType();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    case CREATIONDATE:
      return getCreationDate();
    case CREATEDBY:
      return getCreatedBy();
    case USERMENUNAME:
      return getUserMenuName();
    case DESCRIPTION:
      return getDescription();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: Used to set the value of attribute using
   * the attribute index value
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    // A mismatched value type throws ClassCastException at the cast. Null passes every cast and is
    // stored as null.
    switch (index)
    {
    case MENUID:
      setMenuId((oracle.jbo.domain.Number) value);
      return;
    case MENUNAME:
      setMenuName((String) value);
      return;
    case TYPE:
      setType((String) value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((oracle.jbo.domain.Date) value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((oracle.jbo.domain.Number) value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((oracle.jbo.domain.Number) value);
      return;
    case CREATIONDATE:
      setCreationDate((oracle.jbo.domain.Date) value);
      return;
    case CREATEDBY:
      setCreatedBy((oracle.jbo.domain.Number) value);
      return;
    case USERMENUNAME:
      setUserMenuName((String) value);
      return;
    case DESCRIPTION:
      setDescription((String) value);
      return;
    default:
      super.setAttrInvokeAccessor( index,  value,  attrDef);
      return;
    }
  }


    public static final String RCS_ID = "$Header: FndMenusVLEOImpl.java 120.0 2005/05/07 08:55:53 appldev noship $";
    /**
     * Evaluated once when the class is initialized, which records the version as a side effect of
     * loading the class.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");

    /**
     * Starts as null because it has no initializer. getDefinitionObject depends on that for its
     * first lookup.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * Creates a primary key from the given key attribute value
     */
    public static oracle.jbo.Key createPrimaryKey(oracle.jbo.domain.Number pMenuId)
    {
        // Builds a one-element key. For example, a menu id of 42 gives the key {42}. A null id
        // produces a key that holds null.
        return new oracle.jbo.Key(new Object[] {pMenuId});
    }
}
