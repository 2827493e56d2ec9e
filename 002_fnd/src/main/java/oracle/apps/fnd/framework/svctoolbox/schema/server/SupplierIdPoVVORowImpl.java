package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class SupplierIdPoVVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID = "$Header: SupplierIdPoVVORowImpl.java 120.2 2006/07/03 14:14:36 builduser noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");

  /**
   * Attribute indexes; the order must match the attribute order of the VO.
   */
  public static final int SUPPLIERID = 0;

  /**
   * This is the default constructor.
   */
  public SupplierIdPoVVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the attribute SupplierId
   */
  public oracle.jbo.domain.Number getSupplierId()
  {
    // Throws ClassCastException if index 0 holds anything other than oracle.jbo.domain.Number; a
    // null value is returned as null.
    return (oracle.jbo.domain.Number)getAttributeInternal(SUPPLIERID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute SupplierId
   */
  public void setSupplierId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SUPPLIERID, value);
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
      case SUPPLIERID: return getSupplierId();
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
      case SUPPLIERID:
        // A value that is not oracle.jbo.domain.Number throws ClassCastException before anything
        // is set.
        setSupplierId((oracle.jbo.domain.Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
