package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row holding a single updatable lookup code.
 */
public class LafUpdatableLookupsVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: LafUpdatableLookupsVORowImpl.java 120.1 2005/06/05 17:25:35 relmgr noship $";
  /**
   * Runs once when the class is loaded and records RCS_ID under this package.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.server");


  /**
   * This is the default constructor (do not remove)
   */
  public LafUpdatableLookupsVORowImpl()
  {
  }

  /**
   * Index of LookupCode in the attribute list. The switches below depend on it matching the view
   * definition.
   */
  protected static final int LOOKUPCODE = 0;

  /**
   * Gets the attribute value for the calculated attribute LookupCode
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute LookupCode
   * @param value value to set the LookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * getAttrInvokeAccessor: dispatches attribute reads to the typed getters.
   */
  protected Object  getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case LOOKUPCODE:
        return getLookupCode();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: dispatches attribute writes to the typed setters.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // A write of anything other than a String to LookupCode throws ClassCastException. Every other
    // index goes to the superclass.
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
