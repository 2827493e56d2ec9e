package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/*-----------------------------------------------------------------------+
 | A ViewRow Implementation for Menus                                    |
 +======================================================================*/
public class MenusVORowImpl extends OAViewRowImpl
{
  

    public final static String  RCS_ID = "$Header: MenusVORowImpl.java 120.0 2005/05/07 10:57:59 builder noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.server");

  
  /**
   * These indexes must match the attribute order of the view definition. Both accessor switches
   * use them to route by position, and a mismatch would read or write the wrong column.
   */
  protected static final int MENUID= 0;
  protected static final int CODE=1;
  protected static final int USERMENUNAME=2;
  protected static final int DESCRIPTION=3;
  protected static final int LASTUPDATEDATE = 4;
  protected static final int MENUTYPE=5;
  /**
   * This is the default constructor (do not remove)
   */
  public MenusVORowImpl()
  {
  }



  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index properrty ID
   * @param attrDef Attribute
   * @return Attribute Value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Unlisted indexes go to the superclass, so any added attribute needs a case here and in
    // setAttrInvokeAccessor.
    switch (index)
    {
      case MENUID: return getMenuId();
      case CODE: return getCode();
      case USERMENUNAME: return getUserMenuName();
      case DESCRIPTION: return getDescription();
      case LASTUPDATEDATE: return getLastUpdateDate();
      case MENUTYPE: return getMenuType();
      default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index properrty ID
   * @param attrDef Attribute
   * @param value Value for setting
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Each value is cast to the attribute's declared type. A value of another type, such as a
    // non-Date for LASTUPDATEDATE, fails with a ClassCastException.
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
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case LASTUPDATEDATE:
        // LastUpdateDate uses oracle.jbo.domain.Date, not java.util.Date, matching the import.
        setLastUpdateDate((Date)value);
        return;
      case MENUTYPE:
        setMenuType((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for MenuId using the alias name MenuId.
   * @return the MenuId
   */
  public Number getMenuId()
  {
    return (Number)getAttributeInternal(MENUID);
  }

  /**
   * Sets <code>value</code> as attribute value for MenuId using the alias name MenuId.
   * @param value value to set the MenuId
   */
  public void setMenuId(Number value)
  {
    setAttributeInternal(MENUID, value);
  }

  /**
   * Gets the attribute value for UserMenuName using the alias name UserMenuName.
   * @return the UserMenuName
   */
  public String getUserMenuName()
  {
    return (String)getAttributeInternal(USERMENUNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for UserMenuName using the alias name UserMenuName.
   * @param value value to set the UserMenuName
   */
  public void setUserMenuName(String value)
  {
    setAttributeInternal(USERMENUNAME, value);
  }

  /**
   * Gets the attribute value for Description using the alias name Description.
   * @return the Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description using the alias name Description.
   * @param value value to set the Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate.
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate.
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for MenuType using the alias name MenuType.
   * @return the MenuType
   */
  public String getMenuType()
  {
    return (String)getAttributeInternal(MENUTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for MenuType using the alias name MenuType.
   * @param value value to set the MenuType
   */
  public void setMenuType(String value)
  {
    setAttributeInternal(MENUTYPE, value);
  }

  /**
   * Gets the attribute value for Code using the alias name Code.
   * @return the Code
   */
  public String getCode()
  {
    return (String)getAttributeInternal(CODE);
  }

  /**
   * Sets <code>value</code> as attribute value for Code using the alias name Code.
   * @param value value to set the Code
   */
  public void setCode(String value)
  {
    setAttributeInternal(CODE, value);
  }

 
}
