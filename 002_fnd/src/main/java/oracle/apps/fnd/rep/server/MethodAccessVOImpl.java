package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

// ---------------------------------------------------------------------
// ---    Description: method information
// ---------------------------------------------------------------------
public class MethodAccessVOImpl extends OAViewObjectImpl
{
  /**This is the default constructor.
   */
  public MethodAccessVOImpl()
  {
  }

  /**initMethodAccess: Query using programmatic query parameters.
   */
  public void initMethodAccess(Number first,Number second)
  {
    // All bind values are cleared first, so no value from a previous execution remains.
    setWhereClauseParams(null); // Always reset
    // first is bound at position 0 and second at position 1. Swapping the arguments swaps their
    // meaning in the query.
    setWhereClauseParam(0,first);
    setWhereClauseParam(1,second);
    executeQuery();
  }



  /**Revision header of this source file.
  */
  public static final String RCS_ID="$Header: MethodAccessVOImpl.java 120.0 2005/05/07 08:43:15 builduser noship $";

  /**Records the revision header with the class version registry.
  */
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
