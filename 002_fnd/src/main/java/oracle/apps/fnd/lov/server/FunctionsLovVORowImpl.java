package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the functions list of values. Each typed accessor reads or writes one attribute slot by
 * its position index.
 */
public class FunctionsLovVORowImpl extends OAViewRowImpl
{
 public static final String RCS_ID="$Header: FunctionsLovVORowImpl.java 120.0 2005/05/07 12:44:59 buildacct noship $";
  /**
   * This is evaluated once when the class is initialized, so the header string is recorded as a
   * side effect of loading the class. The boolean is not read anywhere in this class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");

  /**
   * Attribute indexes for identifying attributes and accessors. DO NOT MODIFY.
   */
  protected static final int FUNCTIONID = 0;
  /**
   * Each constant is the attribute's position in the view definition, counting from FUNCTIONID at
   * 0. getAttributeInternal reads by position, so a shifted number makes a getter return another
   * column, and its cast can throw ClassCastException.
   */
  protected static final int FUNCTIONNAME = 1;
  protected static final int USERFUNCTIONNAME = 2;
  protected static final int TYPE = 3;
  protected static final int DESCRIPTION = 4;

  /**
   * This is the default constructor (do not remove).
   */
  public FunctionsLovVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute FunctionId.
   * @return the FunctionId
   */
  public oracle.jbo.domain.Number getFunctionId()
  {
    // The cast targets the oracle.jbo.domain.Number domain type, not java.lang.Number. A null
    // attribute passes the cast and is returned as null.
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute FunctionId.
   * @param value value to set the FunctionId
   */
  public void setFunctionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute FunctionName.
   * @return the FunctionName
   */
  public String getFunctionName()
  {
    return (String)getAttributeInternal(FUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute FunctionName.
   * @param value value to set the FunctionName
   */
  public void setFunctionName(String value)
  {
    setAttributeInternal(FUNCTIONNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute UserFunctionName.
   * @return the UserFunctionName
   */
  public String getUserFunctionName()
  {
    return (String)getAttributeInternal(USERFUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute UserFunctionName.
   * @param value value to set the UserFunctionName
   */
  public void setUserFunctionName(String value)
  {
    setAttributeInternal(USERFUNCTIONNAME, value);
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
    // Any index not listed here is resolved by the superclass.
    switch (index)
    {
    case FUNCTIONID: 
      return getFunctionId();
    case FUNCTIONNAME: 
      return getFunctionName();
    case USERFUNCTIONNAME: 
      return getUserFunctionName();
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
    // No index is handled here. Every call goes to the superclass, so the typed setters above are
    // never reached through this method.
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
