/*
 * Holds one result row carrying a single Number attribute, the maximum shipment number, at index
 * 0. getMaxShipmentNumber and setMaxShipmentNumber read and write that slot directly.
 * getAttrInvokeAccessor and setAttrInvokeAccessor let index-based framework access reach the same
 * methods and pass any other index up to the superclass.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------------
// ---    File:
// ---  server/MaxPoShipVVORowImpl.java
// ---
// ---    Desc:
// ---  Row impl class for the Max PO Shipment View Object.
// ---------------------------------------------------------------------------
public class MaxPoShipVVORowImpl extends OAViewRowImpl
{

  /**
   * Index 0 is the only attribute this class handles itself; it must match the slot used by the
   * getter, setter and both switches.
   */
  public static final int MAXSHIPMENTNUMBER = 0;
  public MaxPoShipVVORowImpl()
  {
  }
  public Number getMaxShipmentNumber()
  {
    return (Number)getAttributeInternal(MAXSHIPMENTNUMBER);
  }
  public void setMaxShipmentNumber(Number value)
  {
    setAttributeInternal(MAXSHIPMENTNUMBER, value);
  }
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    switch(index)
    {
    case MAXSHIPMENTNUMBER: 
      return getMaxShipmentNumber();
    }
    return super.getAttrInvokeAccessor(index, attrDef);
  }
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    switch(index)
    {
    case MAXSHIPMENTNUMBER: 
      // A value that is not an oracle.jbo.domain.Number fails the cast here with
      // ClassCastException.
      setMaxShipmentNumber((Number)value);
      return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }
  public static final String RCS_ID = "$Header: MaxPoShipVVORowImpl.java 120.2 2006/07/03 13:03:08 devuser noship $";
  public static final boolean RCS_ID_RECORDED;

  static 
  {
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");
  }
}
