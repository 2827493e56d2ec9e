/*
 * View row of PoDetailsFullVO that exposes only HeaderId, read and written by attribute name
 * through the inherited internal accessors.
 */
package oracle.apps.fnd.framework.toolbox.tutorial.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;

/**
 * Row of PoDetailsFullVO; attributes are addressed by name.
 */
public class PoDetailsFullVORowImpl extends OAViewRowImpl
{
  public PoDetailsFullVORowImpl()
  {
  }

  /**
   * The purchase order number (header id).
   */
  public Number getHeaderId()
  {
    return (Number)getAttributeInternal("HeaderId");
  }

  public void setHeaderId(Number value)
  {
    // The name string is checked only at run time, so it must match the attribute name in the view
    // definition exactly.
    setAttributeInternal("HeaderId", value);
  }
}
