package oracle.apps.fnd.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OATLEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row for one menu. The index constants are public and match the attribute order of the
 * entity definition. ROWID1 is the alias for the ROWID column.
 */
public class MenuEOImpl extends OATLEntityImpl
{
  public static final int ROWID1 = 0;

  public static final String RCS_ID =
      "$Header: MenuEOImpl.java 120.0.12020000.2 2015/03/02 07:44:44 devuser1 ship $";

  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.schema.server");

  public static final int MENUID = 1;

  public static final int MENUNAME = 2;

  public static final int MENUTYPE = 3;

  public static final int LASTUPDATEDATE = 4;

  public static final int LASTUPDATEDBY = 5;

  public static final int LASTUPDATELOGIN = 6;

  public static final int CREATIONDATE = 7;

  public static final int CREATEDBY = 8;

  public static final int USERMENUNAME = 9;

  public static final int DESCRIPTION = 10;
  
  /**
   * WebIcon is the last index, 11. Its accessors sit at the end of the class, but both switches
   * still handle it.
   */
  public static final int WEBICON = 11;

  /**
   * This is the default constructor (do not remove)
   */
  public MenuEOImpl()
  {
  }

  /**
   * MenuId is set from the FND_MENUS_S sequence after the base create has run. Any MenuId already
   * on the row is replaced.
   */
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
    setMenuId((Number) getOADBTransaction().getSequenceValue("FND_MENUS_S"));
  }

  /**
   * Names the table handler package the base class uses to write this entity.
   */
  public String getTableHandlerPackageName()
  {
    return "FND_MENUS_PKG";
  }

  /**
   * Adds no checks of its own. All entity-level validation comes from the base class.
   */
  public void validateEntity()
  {
    super.validateEntity();
  }

  /**
   * Stores the name in upper case, so "main_menu" becomes "MAIN_MENU". A null name throws
   * NullPointerException. setAttrInvokeAccessor also calls this, so writes by index are
   * upper-cased too.
   */
  public void setMenuName(String menuName)
  {

    setAttributeInternal(MENUNAME, menuName.toUpperCase());
  }

  /**
   * Cached entity definition object.
   */
  private static OAEntityDefImpl mDefinitionObject;
  
  /**
   * Resolved once and then cached for the life of the class. The method is synchronized so that
   * concurrent first callers share one lookup.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      mDefinitionObject =
          (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.schema.server.MenuEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for ROWID, using the alias name ROWID1.
   * @return the ROWID
   */
  public RowID getRowId1()
  {
    return (RowID) getAttributeInternal(ROWID1);
  }

  /**
   * Sets <code>value</code> as attribute value for ROWID, using the alias name
   * ROWID1.
   * @param value value to set the ROWID
   */
  public void setRowId1(RowID value)
  {
    setAttributeInternal(ROWID1, value);
  }

  /**
   * Gets the attribute value for MENU_ID, using the alias name MenuId
   * @return the MENU_ID
   */
  public Number getMenuId()
  {
    return (Number) getAttributeInternal(MENUID);
  }

  /**
   * Sets <code>value</code> as attribute value for MENU_ID, using the alias
   * name MenuId
   * @param value value to set the MENU_ID
   */
  public void setMenuId(Number value)
  {
    setAttributeInternal(MENUID, value);
  }

  /**
   * Gets the attribute value for MENU_NAME, using the alias name MenuName
   * @return the MENU_NAME
   */
  public String getMenuName()
  {
    return (String) getAttributeInternal(MENUNAME);
  }

 
  /**
   * Gets the attribute value for MENU_TYPE, using the alias name MenuType
   * @return the MENU_TYPE
   */
  public String getMenuType()
  {
    return (String) getAttributeInternal(MENUTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for MENU_TYPE, using the alias
   * name MenuType
   * @param value value to set the MENU_TYPE
   */
  public void setMenuType(String value)
  {
    setAttributeInternal(MENUTYPE, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_DATE, using the alias name
   * LastUpdateDate
   * @return the LAST_UPDATE_DATE
   */
  public oracle.jbo.domain.Date getLastUpdateDate()
  {
    return (oracle.jbo.domain.Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATE_DATE, using the
   * alias name LastUpdateDate
   * @param value value to set the LAST_UPDATE_DATE
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATED_BY, using the alias name
   * LastUpdatedBy
   * @return the LAST_UPDATED_BY
   */
  public Number getLastUpdatedBy()
  {
    return (Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATED_BY, using the
   * alias name LastUpdatedBy
   * @param value value to set the LAST_UPDATED_BY
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_LOGIN, using the alias name
   * LastUpdateLogin
   * @return the LAST_UPDATE_LOGIN
   */
  public Number getLastUpdateLogin()
  {
    return (Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATE_LOGIN, using the
   * alias name LastUpdateLogin
   * @param value value to set the LAST_UPDATE_LOGIN
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for CREATION_DATE, using the alias name
   * CreationDate
   * @return the CREATION_DATE
   */
  public oracle.jbo.domain.Date getCreationDate()
  {
    return (oracle.jbo.domain.Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CREATION_DATE, using the
   * alias name CreationDate
   * @param value value to set the CREATION_DATE
   */
  public void setCreationDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CREATED_BY, using the alias name CreatedBy
   * @return the CREATED_BY
   */
  public Number getCreatedBy()
  {
    return (Number) getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CREATED_BY, using the alias
   * name CreatedBy
   * @param value value to set the CREATED_BY
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for USER_MENU_NAME, using the alias name
   * UserMenuName
   * @return the USER_MENU_NAME
   */
  public String getUserMenuName()
  {
    return (String) getAttributeInternal(USERMENUNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for USER_MENU_NAME, using the
   * alias name UserMenuName
   * @param value value to set the USER_MENU_NAME
   */
  public void setUserMenuName(String value)
  {
    setAttributeInternal(USERMENUNAME, value);
  }

  /**
   * Gets the attribute value for DESCRIPTION, using the alias name Description
   * @return the DESCRIPTION
   */
  public String getDescription()
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for DESCRIPTION, using the alias
   * name Description
   * @param value value to set the DESCRIPTION
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
      throws Exception
  {
    // Indexes 0 to 11 map to typed getters. Any other index goes to the base class.
    switch (index)
    {
    case ROWID1:
      return getRowId1();
    case MENUID:
      return getMenuId();
    case MENUNAME:
      return getMenuName();
    case MENUTYPE:
      return getMenuType();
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
    case WEBICON:
      return getWebIcon();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef)
      throws Exception
  {
    // Each value is cast to its setter's type, and a mismatch throws ClassCastException. MenuName
    // passes through the upper-casing setter.
    switch (index)
    {
    case ROWID1:
      setRowId1((RowID) value);
      return;
    case MENUID:
      setMenuId((Number) value);
      return;
    case MENUNAME:
      setMenuName((String) value);
      return;
    case MENUTYPE:
      setMenuType((String) value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((oracle.jbo.domain.Date) value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((Number) value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((Number) value);
      return;
    case CREATIONDATE:
      setCreationDate((oracle.jbo.domain.Date) value);
      return;
    case CREATEDBY:
      setCreatedBy((Number) value);
      return;
    case USERMENUNAME:
      setUserMenuName((String) value);
      return;
    case DESCRIPTION:
      setDescription((String) value);
      return;
    case WEBICON:
    	setWebIcon((String) value);
    	return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Creates a Key object based on given key constituents
   */
  public static Key createPrimaryKey(Number menuId)
  {
    // A one-element key of MenuId, which create fills from the sequence.
    return new Key(new Object[]
                   { menuId });
  }

/**
 * Gets the attribute value for WEB_ICON, using the alias name WebIcon
 * @return the WEB_ICON
 */
public String getWebIcon() {
	return (String) getAttributeInternal(WEBICON);
}

/**
 * Sets <code>value</code> as attribute value for WEB_ICON, using the alias
 * name WebIcon
 * @param value value to set the WEB_ICON
 */
public void setWebIcon(String value) {
	setAttributeInternal(WEBICON, value);

}
}
