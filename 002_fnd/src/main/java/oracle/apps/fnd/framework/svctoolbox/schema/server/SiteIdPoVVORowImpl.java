package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class SiteIdPoVVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID = "$Header: SiteIdPoVVORowImpl.java 120.2 2006/07/03 13:47:31 builduser noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");

  /**
   * Attribute indexes; the order must match the attribute order of the VO.
   */
  public static final int SUPPLIERSITEID = 0;

  /**
   * This is the default constructor.
   */
  public SiteIdPoVVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the attribute SupplierSiteId
   */
  public oracle.jbo.domain.Number getSupplierSiteId()
  {
    // Throws ClassCastException if index 0 holds anything other than oracle.jbo.domain.Number; a
    // null value is returned as null.
    return (oracle.jbo.domain.Number)getAttributeInternal(SUPPLIERSITEID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute SupplierSiteId
   */
  public void setSupplierSiteId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SUPPLIERSITEID, value);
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
      // Only index 0 is handled here and every other index goes to the superclass, so each added
      // attribute needs its own case.
      case SUPPLIERSITEID: return getSupplierSiteId();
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
      case SUPPLIERSITEID:
        // A value of another type throws ClassCastException here, before any attribute is set.
        setSupplierSiteId((oracle.jbo.domain.Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
