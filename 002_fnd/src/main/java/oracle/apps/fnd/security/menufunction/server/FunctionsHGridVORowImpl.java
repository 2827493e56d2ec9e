/*
 * Typed row class for the functions hierarchical-grid view object. Nine attributes are read by
 * index through getAttributeInternal, and Submenus, the last of them, is exposed as a RowIterator.
 * The two switch methods let the framework reach the typed accessors by index. The write switch
 * covers only six of the nine attributes, and any index without a case goes to the superclass.
 */
package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.server.FunctionEOImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---    Description: View Row Implementation for FunctionsHGridVO

public class FunctionsHGridVORowImpl extends OAViewRowImpl
{
  /**
   * These are the attribute positions 0 to 8 used by the typed accessors and both switches. They
   * must follow the view object's attribute order.
   */
  protected static final int FUNCTIONID = 0;
  protected static final int FUNCTIONCODE = 1;
  protected static final int NAME = 2;
  protected static final int DESCRIPTION = 3;
  protected static final int TYPE = 4;
  protected static final int MENUCODE = 5;
  protected static final int MENUID = 6;
  protected static final int SELECTFLAG = 7;
  protected static final int SUBMENUS = 8;
  public static final String RCS_ID = "$Header: FunctionsHGridVORowImpl.java 120.0 2005/05/07 10:56:55 appldev noship $";
  /**
   * Passes RCS_ID and the package name to VersionInfo.recordClassVersion when the class
   * initializes, and keeps the boolean result.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.server");

  /**Gets FunctionEO entity object.
   */
  public FunctionEOImpl getFunctionEO()
  {
    // Entity usage 0, cast to FunctionEOImpl; a different entity type throws ClassCastException.
    return (FunctionEOImpl)getEntity(0);
  }  
  /**
   * Gets the attribute value for Submenus
   */
  public RowIterator getSubmenus()
  {
    // The attribute at position 8 is cast to RowIterator rather than to a plain value, and no
    // setter exists for it.
    return (RowIterator) getAttributeInternal(SUBMENUS);
  }


  /**getAttrInvokeAccessor: returns the attribute value for the given index.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Indices 0 to 8 all have cases, so reads by index and typed reads agree.
    switch (index)
    {
      case FUNCTIONID:
        return getFunctionId();
      case FUNCTIONCODE:
        return getFunctionCode();
      case NAME:
        return getName();
      case DESCRIPTION:
        return getDescription();
      case TYPE:
        return getType();
      case MENUCODE:
        return getMenuCode();
      case MENUID:
        return getMenuId();
      case SELECTFLAG:
        return getSelectFlag();
      case SUBMENUS:
        return getSubmenus();
      default:
        // Indices above 8 are left to the superclass.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: sets the attribute value for the given index.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Only FUNCTIONID, FUNCTIONCODE, NAME, DESCRIPTION, TYPE and SELECTFLAG have cases here.
    // MENUCODE, MENUID and SUBMENUS reach the superclass through the default branch.
    switch (index)
    {
      case FUNCTIONID:
        // The value must be an oracle.jbo.domain.Number; a String, for example, throws
        // ClassCastException before anything is written.
        setFunctionId((Number)value);
        return;
      case FUNCTIONCODE:
        setFunctionCode((String)value);
        return;
      case NAME:
        setName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case TYPE:
        setType((String)value);
        return;
      case SELECTFLAG:
        setSelectFlag((String)value);
        return;
      default:
        // Receives every index not listed above, including 5, 6 and 8.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for FunctionId, using the alias name FunctionId
   */
  public Number getFunctionId()
  {
    // Position 0, cast to the framework Number type.
    return (Number) getAttributeInternal(FUNCTIONID);
  }


  /**
   * Sets <code>value</code> as attribute value for FunctionId
   */
  public void setFunctionId(Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }


  /**
   * Gets the attribute value for Description, using the alias name Description
   */
  public String getDescription()
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }


  /**
   * Sets <code>value</code> as attribute value for Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }


  /**
   * Gets the attribute value for Type, using the alias name Type
   */
  public String getType()
  {
    return (String) getAttributeInternal(TYPE);
  }


  /**
   * Sets <code>value</code> as attribute value for Type
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }




  /**
   * Gets the attribute value for FunctionCode, using the alias name FunctionCode
   */
  public String getFunctionCode()
  {
    // Position 1, read as a String.
    return (String) getAttributeInternal(FUNCTIONCODE);
  }


  /**
   * Sets <code>value</code> as attribute value for FunctionCode
   */
  public void setFunctionCode(String value)
  {
    setAttributeInternal(FUNCTIONCODE, value);
  }


  /**
   * Gets the attribute value for Name, using the alias name Name
   */
  public String getName()
  {
    // Position 2, read as a String.
    return (String) getAttributeInternal(NAME);
  }


  /**
   * Sets <code>value</code> as attribute value for Name
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }




  /**
   * Gets the attribute value for MenuCode, using the alias name MenuCode
   */
  public String getMenuCode()
  {
    // Position 5, read as a String.
    return (String) getAttributeInternal(MENUCODE);
  }


  /**
   * Sets <code>value</code> as attribute value for MenuCode
   */
  public void setMenuCode(String value)
  {
    setAttributeInternal(MENUCODE, value);
  }


  /**
   * Gets the attribute value for MenuId, using the alias name MenuId
   */
  public Number getMenuId()
  {
    // Position 6, cast to the framework Number type.
    return (Number) getAttributeInternal(MENUID);
  }


  /**
   * Sets <code>value</code> as attribute value for MenuId
   */
  public void setMenuId(Number value)
  {
    setAttributeInternal(MENUID, value);
  }


  /**
   * Gets the attribute value for SelectFlag, using the alias name SelectFlag
   */
  public String getSelectFlag()
  {
    // Position 7, read as a String.
    return (String) getAttributeInternal(SELECTFLAG);
  }


  /**
   * Sets <code>value</code> as attribute value for SelectFlag
   */
  public void setSelectFlag(String value)
  {
    // This setter is also reached by index through setAttrInvokeAccessor, which casts the value to
    // String first.
    setAttributeInternal(SELECTFLAG, value);
  }
}
