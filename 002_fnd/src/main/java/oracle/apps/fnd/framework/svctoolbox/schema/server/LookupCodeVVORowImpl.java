/*
 * Holds one row of the lookup code query with a single String attribute at index 0. The typed
 * getter and setter read and write that slot through the internal attribute calls. The two
 * accessor hooks route index-based access from the framework to them and hand every other index to
 * the superclass.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------------
// ---    File:
// ---  server/LookupCodeVVORowImpl.java
// ---
// ---    Desc:
// ---  The row impl class for the Lookup Code view object.
// ---------------------------------------------------------------------------
public class LookupCodeVVORowImpl extends OAViewRowImpl
{

  /**
   * Position of the lookup code in the row's attribute list; the getter, setter and both switches
   * all depend on it.
   */
  public static final int LOOKUPCODE = 0;
  public LookupCodeVVORowImpl()
  {
  }
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    switch(index)
    {
    case LOOKUPCODE: 
      return getLookupCode();
    }
    return super.getAttrInvokeAccessor(index, attrDef);
  }
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    switch(index)
    {
    case LOOKUPCODE: 
      // The cast throws ClassCastException if a non-String value arrives for index 0.
      setLookupCode((String)value);
      return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }
  public static final String RCS_ID = "$Header: LookupCodeVVORowImpl.java 120.2 2006/07/03 12:51:09 devuser noship $";
  public static final boolean RCS_ID_RECORDED;

  static 
  {
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");
  }
}
