package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

// ---------------------------------------------------------------------------
// ---    File:
// ---  server/OrderTotalVVOImpl.java
// ---
// ---    Desc:
// ---  Impl class for the Order Total View Object.  Needs to
// ---  set the where clause parameters at runtime.
// ---------------------------------------------------------------------------
public class OrderTotalVVOImpl extends OAViewObjectImpl
{

  public OrderTotalVVOImpl()
  {
  }
  /**
   * Re-executes the order total query for the given PO header. Rows reflect only the header passed
   * in the latest call.
   */
  public void initQuery(Number poHeaderId)
  {
    // Clears all binds before setting index 0, so no earlier value remains.
    setWhereClauseParams(null);
    setWhereClauseParam(0, poHeaderId);
    executeQuery();
  }
  public static final String RCS_ID = "$Header: OrderTotalVVOImpl.java 120.2 2006/07/03 13:06:22 devuser noship $";
  public static final boolean RCS_ID_RECORDED;

  static 
  {
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");
  }
}
