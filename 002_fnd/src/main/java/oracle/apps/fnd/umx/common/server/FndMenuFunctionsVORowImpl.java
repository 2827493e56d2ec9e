/*
 * Holds one row of menu-function data: menu id, function id, user function name, menu name,
 * function description and function code. Each is stored by index through getAttributeInternal and
 * setAttributeInternal, with no logging. The framework reads attributes by index through
 * getAttrInvokeAccessor, which maps each of the six indexes to its typed getter.
 * setAttrInvokeAccessor hands every index to the superclass, so the typed setters run only when
 * called directly. The two ids are oracle.jbo.domain.Number values and the rest are strings.
 */
package oracle.apps.fnd.umx.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the menu functions view object.
 */
public class FndMenuFunctionsVORowImpl extends OAViewRowImpl 
{

  /**
   * the RCS tag for this file.
   */
  public static final String RCS_ID =
    "$Header: FndMenuFunctionsVORowImpl.java 120.0 2005/05/07 12:15:02 appldev noship $";

  /**
   * This is the companion RCS marker.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
 
  /**
   * This is the default constructor (do not remove)
   */
  public FndMenuFunctionsVORowImpl()
  {
  }

  /**
   * Gets the MenuId attribute value.
   */
  public oracle.jbo.domain.Number getMenuId()
  {
    // The stored value at index 0 must be an oracle.jbo.domain.Number, or this cast throws
    // ClassCastException; the same holds for FunctionId at index 1.
    return (oracle.jbo.domain.Number)getAttributeInternal(MENUID);
  }

  /**
   * Sets <code>value</code> as the MenuId attribute value.
   */
  public void setMenuId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MENUID, value);
  }

  /**
   * Gets the FunctionId attribute value.
   */
  public oracle.jbo.domain.Number getFunctionId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  /**
   * Sets <code>value</code> as the FunctionId attribute value.
   */
  public void setFunctionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Gets the UserFunctionName attribute value.
   */
  public String getUserFunctionName()
  {
    return (String)getAttributeInternal(USERFUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as the UserFunctionName attribute value.
   */
  public void setUserFunctionName(String value)
  {
    setAttributeInternal(USERFUNCTIONNAME, value);
  }

  /**
   * Gets the MenuName attribute value.
   */
  public String getMenuName()
  {
    return (String)getAttributeInternal(MENUNAME);
  }

  /**
   * Sets <code>value</code> as the MenuName attribute value.
   */
  public void setMenuName(String value)
  {
    setAttributeInternal(MENUNAME, value);
  }
 
  /**
   * Reads an attribute through its accessor, by index.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps indexes 0 to 5 to their getters; for example index 5 returns getFunctionCode(). Any
    // other index goes to the superclass.
    switch (index)
    {
      case MENUID:
        return getMenuId();
      case FUNCTIONID:
        return getFunctionId();
      case USERFUNCTIONNAME:
        return getUserFunctionName();
      case MENUNAME:
        return getMenuName();
      case FUNCTIONDESCRIPTION:
        return getFunctionDescription();
      case FUNCTIONCODE:
        return getFunctionCode();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Writes an attribute; all indexes go to the superclass.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // The switch has only a default branch, so every by-index write, including the six known
    // indexes, reaches super.setAttrInvokeAccessor and none passes through setMenuId or the other
    // typed setters.
    switch (index)
    {
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the FunctionCode attribute value.
   */
  public String getFunctionCode()
  {
    return (String)getAttributeInternal(FUNCTIONCODE);
  }

  /**
   * Sets <code>value</code> as the FunctionCode attribute value.
   */
  public void setFunctionCode(String value)
  {
    setAttributeInternal(FUNCTIONCODE, value);
  }

  /**
   * Gets the FunctionDescription attribute value.
   */
  public String getFunctionDescription()
  {
    return (String)getAttributeInternal(FUNCTIONDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the FunctionDescription attribute value.
   */
  public void setFunctionDescription(String value)
  {
    setAttributeInternal(FUNCTIONDESCRIPTION, value);
  }

  /**
   * Attribute indexes.
   */
  protected static final int MENUID = 0;
 
  /**
   * These are the positions used by getAttributeInternal, setAttributeInternal and
   * getAttrInvokeAccessor. FUNCTIONDESCRIPTION is 4 and FUNCTIONCODE is 5, the reverse of their
   * getters' order in the class, so any renumbering must follow these constants, not the source
   * order.
   */
  protected static final int FUNCTIONID = 1;
  protected static final int USERFUNCTIONNAME = 2;
  protected static final int MENUNAME = 3;
  protected static final int FUNCTIONDESCRIPTION = 4;
  protected static final int FUNCTIONCODE = 5;

}
