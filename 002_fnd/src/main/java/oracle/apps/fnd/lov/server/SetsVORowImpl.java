package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the sets view. Its six attributes are addressed by position, and MENUID is the last of
 * them at 5.
 */
public class SetsVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: SetsVORowImpl.java 120.0 2005/05/07 12:45:40 buildacct noship $";
  /**
   * The header string is recorded once, at class initialization. Nothing here reads the flag.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");

  /**
   * Attribute indexes for identifying attributes and accessors. DO NOT MODIFY.
   */
  protected static final int NAME = 0;
  /**
   * These values must follow the attribute order in the view definition, starting from NAME at 0.
   * A shift makes each getter read a different column and can make its cast throw
   * ClassCastException.
   */
  protected static final int CODE = 1;
  protected static final int DESCRIPTION = 2;
  protected static final int TYPE = 3;
  protected static final int MENUTYPE = 4;
  protected static final int MENUID = 5;

  /**
   * This is the default constructor (do not remove).
   */
  public SetsVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute Name.
   * @return the Name
   */
  public String getName()
  {
    // A null attribute passes the cast and is returned as null.
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Name.
   * @param value value to set the Name
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Code.
   * @return the Code
   */
  public String getCode()
  {
    return (String)getAttributeInternal(CODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Code.
   * @param value value to set the Code
   */
  public void setCode(String value)
  {
    setAttributeInternal(CODE, value);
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

  /**
   * Gets the attribute value for the calculated attribute MenuType.
   * @return the MenuType
   */
  public String getMenuType()
  {
    return (String)getAttributeInternal(MENUTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute MenuType.
   * @param value value to set the MenuType
   */
  public void setMenuType(String value)
  {
    setAttributeInternal(MENUTYPE, value);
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
    // Indexes 0 to 5 map to the typed getters. Any other index goes to the superclass.
    switch (index)
    {
    case NAME: 
      return getName();
    case CODE: 
      return getCode();
    case DESCRIPTION: 
      return getDescription();
    case TYPE: 
      return getType();
    case MENUTYPE: 
      return getMenuType();
    // MenuId is the only numeric attribute in this row. Its accessors are declared after this
    // method.
    case MENUID: 
      return getMenuId();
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
    // Each case casts the Object to the setter's type and then returns. This avoids falling
    // through into the next case, and a value of the wrong type throws ClassCastException.
    case NAME: 
      setName((String)value);
      return;
    case CODE: 
      setCode((String)value);
      return;
    case DESCRIPTION: 
      setDescription((String)value);
      return;
    case TYPE: 
      setType((String)value);
      return;
    case MENUTYPE: 
      setMenuType((String)value);
      return;
    // The value must be an oracle.jbo.domain.Number, not java.lang.Number.
    case MENUID: 
      setMenuId((oracle.jbo.domain.Number)value);
      return;
    // Indexes outside 0 to 5 are handled by the superclass.
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }

  /**
   * Gets the attribute value for the calculated attribute MenuId.
   * @return the MenuId
   */
  public oracle.jbo.domain.Number getMenuId()
  {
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
}
