package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.server.MenuEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the permission sets edit view object.
 */
public class PermissionSetsEditVORowImpl extends OAViewRowImpl 
{
   /**
    * Each index must match the attribute's position in this view's definition, and the accessor
    * switches below rely on them. DESCRIPTION is 4 here but 3 in PermissionSetsVORowImpl, so
    * indexes cannot be shared between the two rows.
    */
   protected static final int MENUID = 0;
   protected static final int CODE = 1;
   protected static final int USERMENUNAME = 2;
   protected static final int MENUTYPE = 3;
   protected static final int DESCRIPTION = 4;
   protected static final int CREATIONDATE = 5;
   protected static final int LASTUPDATEDATE = 6;


  public static final String RCS_ID="$Header: PermissionSetsEditVORowImpl.java 120.0 2005/05/07 10:58:18 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.server");

  /**
   * This is the default constructor (do not remove)
   */
  public PermissionSetsEditVORowImpl() {
  }

  /**
   * Gets MenuEO entity object.
   */
  public MenuEOImpl getMenuEO() 
  {
        // The entity at usage 0 is cast to MenuEOImpl; any other entity type there fails the cast.
        return (MenuEOImpl) getEntity(0);
  }


  /**
   * Gets the attribute value for MENUID using the alias name MenuId
   */
  public Number getMenuId()
  {
    // On a freshly created row, createPermissionSet reads this value as the new menu's id and
    // calls toString on it, so it must not be null there.
    return (Number) getAttributeInternal(MENUID);
  }

  /**
   * Sets <code>value</code> as attribute value for MENUID using the alias name MenuId
   */
  public void setMenuId(Number value)
  {
    setAttributeInternal(MENUID, value);
  }

  /**
   * Gets the attribute value for CODE using the alias name Code
   */
  public String getCode()
  {
    return (String) getAttributeInternal(CODE);
  }

  /**
   * Sets <code>value</code> as attribute value for CODE using the alias name Code
   */
  public void setCode(String value)
  {
    // createPermissionSet copies Code, UserMenuName and Description from the source menu, but not
    // MenuId or the dates.
    setAttributeInternal(CODE, value);
  }

  /**
   * Gets the attribute value for USERMENUNAME using the alias name UserMenuName
   */
  public String getUserMenuName()
  {
    return (String) getAttributeInternal(USERMENUNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for USERMENUNAME using the alias name UserMenuName
   */
  public void setUserMenuName(String value)
  {
    setAttributeInternal(USERMENUNAME, value);
  }

  /**
   * Gets the attribute value for MENUTYPE using the alias name MenuType
   */
  public String getMenuType()
  {
    return (String) getAttributeInternal(MENUTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for MENUTYPE using the alias name MenuType
   */
  public void setMenuType(String value)
  {
    // createPermissionSet sets "SECURITY" here on every new row, whether or not it copies from a
    // source menu.
    setAttributeInternal(MENUTYPE, value);
  }

  /**
   * Gets the attribute value for DESCRIPTION using the alias name Description
   */
  public String getDescription()
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for DESCRIPTION using the alias name Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for CREATIONDATE using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CREATIONDATE using the alias name CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for LASTUPDATEDATE using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LASTUPDATEDATE using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Indexes not listed fall through to the superclass.
    switch (index)
    {
    case MENUID:
      return getMenuId();
    case CODE:
      return getCode();
    case USERMENUNAME:
      return getUserMenuName();
    case MENUTYPE:
      return getMenuType();
    case DESCRIPTION:
      return getDescription();
    case CREATIONDATE:
      return getCreationDate();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Each value is cast to its attribute type: Number for MENUID, Date for the two date
    // attributes, and String for the rest. A value of another type fails the cast rather than
    // being converted.
    switch (index)
    {
    case MENUID:
      setMenuId((Number)value);
      return;
    case CODE:
      setCode((String)value);
      return;
    case USERMENUNAME:
      setUserMenuName((String)value);
      return;
    case MENUTYPE:
      setMenuType((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
}
