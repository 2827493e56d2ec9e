package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class SupplierIdVVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID = "$Header: SupplierIdVVORowImpl.java 120.2 2006/07/03 14:20:33 builduser noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");

  /**
   * Attribute indexes; the order must match the attribute order of the VO.
   */
  public static final int SUPPLIERID = 0;

  /**
   * This is the default constructor.
   */
  public SupplierIdVVORowImpl()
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
      // Only index 0 is handled here, and every other index goes to the superclass.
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
        // A value of another type throws ClassCastException here, before any attribute is set.
        setSupplierId((oracle.jbo.domain.Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
