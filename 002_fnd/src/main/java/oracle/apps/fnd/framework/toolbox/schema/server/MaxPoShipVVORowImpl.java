/*
 * Holds one row with a single Number attribute, MaxShipmentNumber, kept in attribute slot 0. It is
 * the row shape for the query that MaxPoShipVVOImpl.initQuery runs. The typed accessors go through
 * the internal attribute calls. The dispatch methods route index 0 to them and hand any other
 * index to the superclass.
 */
package oracle.apps.fnd.framework.toolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class MaxPoShipVVORowImpl extends OAViewRowImpl
{
  /**
   * Slot 0 is the only attribute this row defines, so every other index falls to the superclass in
   * the dispatch switches.
   */
  public static final int MAXSHIPMENTNUMBER = 0;

  public MaxPoShipVVORowImpl()
  {
  }

  /**Gets the attribute value for the attribute MaxShipmentNumber
   */
  public oracle.jbo.domain.Number getMaxShipmentNumber()
  {
    // Returns whatever object is stored in slot 0 cast to Number, so an unset value comes back as
    // null.
    return (oracle.jbo.domain.Number)getAttributeInternal(MAXSHIPMENTNUMBER);
  }

  /**Sets <code>value</code> as the attribute value for the attribute MaxShipmentNumber
   */
  public void setMaxShipmentNumber(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MAXSHIPMENTNUMBER, value);
  }

  /**getAttrInvokeAccessor: dispatches attribute reads by index.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
   {
    switch (index)
    {
      case MAXSHIPMENTNUMBER: return getMaxShipmentNumber();
      default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: dispatches attribute writes by index.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
   {
    switch (index)
    {
      case MAXSHIPMENTNUMBER:
        // A value of another type makes this cast throw ClassCastException.
        setMaxShipmentNumber((oracle.jbo.domain.Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public static final String RCS_ID = "$Header: MaxPoShipVVORowImpl.java 120.2 2006/07/03 20:20:55 builder noship $";
  /**
   * Runs when the class loads, registering the header string under the package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: MaxPoShipVVORowImpl.java 120.2 2006/07/03 20:20:55 builder noship $", "oracle.apps.fnd.framework.toolbox.schema.server");
}
