package oracle.apps.fnd.framework.toolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// --- View row holding a single SupplierId attribute.
// ---------------------------------------------------------------------
public class SupplierIdVVORowImpl extends OAViewRowImpl 
{
  /**
   * The only attribute index this row handles itself. It must match the position of SupplierId in
   * the view definition.
   */
  public static final int SUPPLIERID = 0;
  public static final String RCS_ID=
    "$Header: SupplierIdVVORowImpl.java 120.2 2006/07/03 22:49:01 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.toolbox.schema.server");


  /**
   * This is the default constructor (do not remove)
   */
  public SupplierIdVVORowImpl() 
  {
  }

  // ---------------------------------------------------------------------
  // ---Custom code for SupplierId
  // ---------------------------------------------------------------------

  // ---------------------------------------------------------------------
  //   --- This obtains the value for the SupplierId attribute
  // ---------------------------------------------------------------------
  
  // getter method for the attribute 
  public Number getSupplierId() {
      // Returns null while the attribute holds no value. The cast fails if something other than a
      // Number was stored.
      return (Number) getAttributeInternal(SUPPLIERID);
  }

  // setter method for the attribute
  public void setSupplierId(Number value) {
    setAttributeInternal( SUPPLIERID, value);
  }


  // ---------------------------------------------------------------------
  // ---Accessor interface method
  // ---------------------------------------------------------------------
  /**
   * getAttrInvokeAccessor: Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
    // Only index 0 is answered here. Every other index is passed to the superclass unchanged.
    switch (index)
    {
      case SUPPLIERID:
        return getSupplierId();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  // ---------------------------------------------------------------------
  // ---Accessor interface method
  // ---------------------------------------------------------------------
  /**
   * setAttrInvokeAccessor: Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
    AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case SUPPLIERID:
        // The value is cast before it is stored, so a non-Number raises ClassCastException, while
        // null passes through.
        setSupplierId((Number)value);
        return;
      default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
    }
  }

}
