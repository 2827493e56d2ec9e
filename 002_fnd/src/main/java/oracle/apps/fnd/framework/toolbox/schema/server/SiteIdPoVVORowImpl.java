package oracle.apps.fnd.framework.toolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// --- View row holding a single SupplierSiteId attribute.
// ---------------------------------------------------------------------
public class SiteIdPoVVORowImpl extends OAViewRowImpl 
{
  /**
   * The only attribute index this row handles itself. It must match the position of SupplierSiteId
   * in the view definition.
   */
  public static final int SUPPLIERSITEID = 0;
  public static final String RCS_ID=
    "$Header: SiteIdPoVVORowImpl.java 120.2 2006/07/03 21:46:33 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.toolbox.schema.server");


  /**
   * This is the default constructor (do not remove)
   */
  public SiteIdPoVVORowImpl() 
  {
  }

  // ---------------------------------------------------------------------
  // ---Custom code for SupplierSiteId
  // ---------------------------------------------------------------------

  // ---------------------------------------------------------------------
  //   --- This obtains the value for the SupplierSiteId attribute
  // ---------------------------------------------------------------------
  
  // getter method for the attribute 
  public Number getSupplierSiteId() {
      // Returns null while the attribute holds no value. The cast fails if something other than a
      // Number was stored.
      return (Number) getAttributeInternal(SUPPLIERSITEID);
  }

  // setter method for the attribute
  public void setSupplierSiteId(Number value) {
    setAttributeInternal( SUPPLIERSITEID, value);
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
      case SUPPLIERSITEID:
        return getSupplierSiteId();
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
      case SUPPLIERSITEID:
        // The value is cast before it is stored, so a non-Number raises ClassCastException, while
        // null passes through.
        setSupplierSiteId((Number)value);
        return;
      default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
    }
  }

}
