package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the permissions view, with four attributes addressed by position.
 */
public class PermissionsVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: PermissionsVORowImpl.java 120.0 2005/05/07 12:45:28 buildacct noship $";
  /**
   * This is evaluated once at class initialization, recording the header string. The flag is
   * unused in this class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");

  /**
   * Attribute indexes for identifying attributes and accessors. DO NOT MODIFY.
   */
  protected static final int FUNCTIONID = 0;
  /**
   * The indexes must match the attribute order in the view definition, starting from FUNCTIONID at
   * 0. With no TYPE attribute, DESCRIPTION is 3.
   */
  protected static final int FUNCTIONNAME = 1;
  protected static final int USERFUNCTIONNAME = 2;
  protected static final int DESCRIPTION = 3;

  /**
   * This is the default constructor (do not remove).
   */
  public PermissionsVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute FunctionId.
   * @return the FunctionId
   */
  public oracle.jbo.domain.Number getFunctionId()
  {
    // The cast targets oracle.jbo.domain.Number. A null attribute is returned as null.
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
    // Each case casts the incoming Object to the setter's type, so a value of another type throws
    // ClassCastException. Each case returns right after its setter so that control never falls
    // into the next case or the default.
    case FUNCTIONID: 
      setFunctionId((oracle.jbo.domain.Number)value);
      return;
    case FUNCTIONNAME: 
      setFunctionName((String)value);
      return;
    case USERFUNCTIONNAME: 
      setUserFunctionName((String)value);
      return;
    case DESCRIPTION: 
      setDescription((String)value);
      return;
    // Indexes other than 0 to 3 are handled by the superclass.
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }

}
