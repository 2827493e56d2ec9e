package oracle.apps.fnd.framework.toolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class SupplierNameVVORowImpl extends OAViewRowImpl
{
  /**
   * Index of Name in this row's attribute list; the internal getters, setters and both dispatch
   * switches all rely on it matching that position.
   */
  public static final int NAME = 0;

  /**This is the default constructor
   */
  public SupplierNameVVORowImpl()
  {
  }

  /**Gets the attribute value for the attribute Name
   */
  public String getName()
  {
    return (String) getAttributeInternal(NAME);
  }
  /**Sets <code>value</code> as attribute value for the attribute Name
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**getAttrInvokeAccessor: dispatches attribute reads by index.
   */
  @Override
protected Object getAttrInvokeAccessor(int index, 
AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case NAME: return getName();
    // Any index other than NAME goes to the framework's default handling.
    default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: dispatches attribute writes by index.
   */
  @Override
protected void setAttrInvokeAccessor(int index, Object value, 
   AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case NAME:
      // A non-String value fails here with ClassCastException before anything is stored.
      setName((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  public static final String RCS_ID = "$Header: SupplierNameVVORowImpl.java 120.2 2006/07/03 23:00:22 builder noship $";

  /**
   * Runs once when the class loads, recording RCS_ID under this package.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.toolbox.schema.server");
}
