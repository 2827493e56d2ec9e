package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the menus view. Its five attributes are read and written through fixed position indexes.
 */
public class MenusVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: MenusVORowImpl.java 120.0 2005/05/07 12:45:15 buildacct noship $";
  /**
   * This runs when the class initializes and records the header string once. The flag itself is
   * not read in this class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");

  /**
   * Attribute indexes for identifying attributes and accessors. DO NOT MODIFY.
   */
  protected static final int MENUID = 0;
  /**
   * Each index must equal the attribute's position in the view definition, starting from MENUID at
   * 0. A mismatch makes getters read the wrong column and can make their casts throw
   * ClassCastException.
   */
  protected static final int MENUNAME = 1;
  protected static final int USERMENUNAME = 2;
  protected static final int TYPE = 3;
  protected static final int DESCRIPTION = 4;

  /**
   * This is the default constructor (do not remove).
   */
  public MenusVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute MenuId.
   * @return the MenuId
   */
  public oracle.jbo.domain.Number getMenuId()
  {
    // The value is an oracle.jbo.domain.Number, not java.lang.Number. A null attribute is returned
    // as null.
    return (oracle.jbo.domain.Number)getAttributeInternal(MENUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute MenuId.
   * @param value value to set the MenuId
   */
  public void setMenuId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MENUID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute MenuName.
   * @return the MenuName
   */
  public String getMenuName()
  {
    return (String)getAttributeInternal(MENUNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute MenuName.
   * @param value value to set the MenuName
   */
  public void setMenuName(String value)
  {
    setAttributeInternal(MENUNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute UserMenuName.
   * @return the UserMenuName
   */
  public String getUserMenuName()
  {
    return (String)getAttributeInternal(USERMENUNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute UserMenuName.
   * @param value value to set the UserMenuName
   */
  public void setUserMenuName(String value)
  {
    setAttributeInternal(USERMENUNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Description.
   * @return the Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Description.
   * @param value value to set the Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception if accessing the attribute results in an exception
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Any index outside 0 to 4 is passed to the superclass.
    switch (index)
    {
    case MENUID: 
      return getMenuId();
    case MENUNAME: 
      return getMenuName();
    case USERMENUNAME: 
      return getUserMenuName();
    // TYPE keeps index 3 even though its accessors are declared at the end of the class.
    case TYPE: 
      return getType();
    case DESCRIPTION: 
      return getDescription();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception if accessing the attribute results in an exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    // Every index goes straight to the superclass. The typed setters in this class are not called
    // from here.
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }

  /**
   * Gets the attribute value for the calculated attribute Type.
   * @return the Type
   */
  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Type.
   * @param value value to set the Type
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }
}
