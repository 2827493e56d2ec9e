package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

// ---------------------------------------------------------------------
// ---    Description: returns mapping info for an interface
// ---------------------------------------------------------------------
public class MapInfoVOImpl extends OAViewObjectImpl
{
  /**This is the default constructor.
   */
  public MapInfoVOImpl()
  {
  }

  /**initQuery: Query using programmatic query parameters.
   */
  public void initQuery(Number first)
  {
    // All bind values are cleared first, so a value left by an earlier execution cannot leak into
    // this query.
    setWhereClauseParams(null); // Always reset
    // The single bind parameter goes at position 0, then the query runs with it.
    setWhereClauseParam(0,first);
    executeQuery();
  }



  /**Revision header of this source file.
  */
  public static final String RCS_ID="$Header: MapInfoVOImpl.java 120.0 2005/05/07 08:42:59 builduser noship $";

  /**Records the revision header with the class version registry.
  */
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
