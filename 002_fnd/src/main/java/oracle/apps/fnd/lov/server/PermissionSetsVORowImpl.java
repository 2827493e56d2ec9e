package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the permission sets view. It has four attributes, none of them Type.
 */
public class PermissionSetsVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: PermissionSetsVORowImpl.java 120.0 2005/05/07 12:45:24 buildacct noship $";
  /**
   * The header string is recorded when the class initializes. The flag is not read here.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");

  /**
   * Attribute indexes for identifying attributes and accessors. DO NOT MODIFY.
   */
  protected static final int MENUID = 0;
  /**
   * Each index is the attribute's position in the view definition, starting from MENUID at 0. With
   * no TYPE attribute, DESCRIPTION sits at 3 here rather than 4.
   */
  protected static final int MENUNAME = 1;
  protected static final int USERMENUNAME = 2;
  protected static final int DESCRIPTION = 3;

  /**
   * This is the default constructor (do not remove).
   */
  public PermissionSetsVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute MenuId.
   * @return the MenuId
   */
  public String getMenuId()
  {
    // MenuId is read as a String in this row. The attribute must therefore hold a String, or the
    // cast throws ClassCastException.
    return (String)getAttributeInternal(MENUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute MenuId.
   * @param value value to set the MenuId
   */
  public void setMenuId(String value)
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
    // Indexes 0 to 3 use the typed getters. All other indexes are resolved by the superclass.
    switch (index)
    {
    case MENUID: 
      return getMenuId();
    case MENUNAME: 
      return getMenuName();
    case USERMENUNAME: 
      return getUserMenuName();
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
    // Every index is handed to the superclass. None of the setters above runs from this method.
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }
}
