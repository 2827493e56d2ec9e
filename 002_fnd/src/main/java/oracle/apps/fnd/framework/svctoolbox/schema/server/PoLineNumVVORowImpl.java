/*
 * Wraps one result row that exposes a single Number attribute, the maximum line number, at index
 * 0. Direct calls use the typed getter and setter. Framework calls by index arrive through the two
 * accessor hooks, which send index 0 to those methods and delegate any other index to the
 * superclass.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------------
// ---    File:
// ---  server/PoLineNumVVORowImpl.java
// ---
// ---    Desc:
// ---  The row impl class for the PO Line View Object
// ---------------------------------------------------------------------------
public class PoLineNumVVORowImpl extends OAViewRowImpl
{

  public static final int MAXLINENUMBER = 0;
  public PoLineNumVVORowImpl()
  {
  }
  public Number getMaxLineNumber()
  {
    // The stored value is cast to Number, so a null attribute comes back as null.
    return (Number)getAttributeInternal(MAXLINENUMBER);
  }
  public void setMaxLineNumber(Number value)
  {
    setAttributeInternal(MAXLINENUMBER, value);
  }
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    switch(index)
    {
    case MAXLINENUMBER: 
      return getMaxLineNumber();
    }
    // Indexes other than 0 fall through the switch to the superclass handler.
    return super.getAttrInvokeAccessor(index, attrDef);
  }
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    switch(index)
    {
    case MAXLINENUMBER: 
      setMaxLineNumber((Number)value);
      return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }
  public static final String RCS_ID = "$Header: PoLineNumVVORowImpl.java 120.2 2006/07/03 13:15:36 devuser noship $";
  public static final boolean RCS_ID_RECORDED;

  static 
  {
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");
  }
}
