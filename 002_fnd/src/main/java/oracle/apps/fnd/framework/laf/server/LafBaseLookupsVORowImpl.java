package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/** **
   Row implementation
 */
public class LafBaseLookupsVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID = "$Header: LafBaseLookupsVORowImpl.java 120.1 2005/06/05 17:03:02 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.server");
  /**
   * Index of LookupCode among the VO's attributes. The getter, the setter and both switches below
   * rely on it matching the attribute order.
   */
  protected static final int LOOKUPCODE = 0;

  /** **
   * Gets attribute value for LookupCode using the alias name LookupCode
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for LookupCode using the alias name LookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Index 0 is read through the typed getter; other indices are left to the superclass.
    switch (index)
    {
      case LOOKUPCODE:
        return getLookupCode();

      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Writes are routed the same way, with the value cast to String.
    switch (index)
    {
      case LOOKUPCODE:
        setLookupCode((String)value);
        return;

      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
