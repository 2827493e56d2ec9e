/*
 * Holds one row with a single String attribute, LookupCode, kept in attribute slot 0. The typed
 * getter and setter read and write that slot through the internal attribute calls. The two
 * dispatch methods send index-based reads and writes for slot 0 to those typed methods and pass
 * every other index to the superclass.
 */
package oracle.apps.fnd.framework.toolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class LookupCodeVVORowImpl extends OAViewRowImpl
{
  /**
   * Slot of LookupCode in the row's attribute list; both dispatch switches and both typed
   * accessors key on this value.
   */
  public static final int LOOKUPCODE = 0;

  public LookupCodeVVORowImpl()
  {
  }

  /**Gets the attribute value for the attribute LookupCode
   */
  public String getLookupCode()
  {
    return (String) getAttributeInternal(LOOKUPCODE);
  }

  /**Sets <code>value</code> as the attribute value for the attribute LookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**getAttrInvokeAccessor: dispatches attribute reads by index.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
   {
    switch (index)
    {
      case LOOKUPCODE: return getLookupCode();
      default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: dispatches attribute writes by index.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
   {
    switch (index)
    {
      case LOOKUPCODE:
        // A value that is not a String makes this cast throw ClassCastException, while null passes
        // through.
        setLookupCode((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public static final String RCS_ID = "$Header: LookupCodeVVORowImpl.java 120.2 2006/07/03 19:58:25 builder noship $";
  /**
   * Runs once when the class loads, passing the header string and package name to
   * VersionInfo.recordClassVersion and keeping the boolean it returns.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: LookupCodeVVORowImpl.java 120.2 2006/07/03 19:58:25 builder noship $", "oracle.apps.fnd.framework.toolbox.schema.server");
}
