package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class SupplierNameVVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID = "$Header: SupplierNameVVORowImpl.java 120.2 2006/07/03 14:26:30 builduser noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");

  /**
   * Attribute indexes; the order must match the attribute order of the VO.
   */
  public static final int NAME = 0;

  /**
   * This is the default constructor.
   */
  public SupplierNameVVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the attribute Name
   */
  public String getName()
  {
    // Throws ClassCastException if index 0 holds anything other than a String; a null value is
    // returned as null.
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Name
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**
   * getAttrInvokeAccessor: generated method to access the attribute
   * interface implementation
   */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                      AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
      {
      // Index 0 is the only attribute handled here, and the superclass resolves every other index.
      case NAME: return getName();
      default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method to set the attribute
   * interface implementation
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value,
                                    AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
      {
      case NAME:
        // A value that is not a String throws ClassCastException before anything is set.
        setName((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

}
