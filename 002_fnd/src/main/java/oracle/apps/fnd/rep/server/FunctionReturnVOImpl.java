package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object whose only added behaviour binds two parameters and re-runs its query.
 */
public class FunctionReturnVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FunctionReturnVOImpl.java 120.0 2005/05/07 08:41:11 bjones noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  /**
   * Default constructor.
   */
  public FunctionReturnVOImpl()
  {
   
  }
  /**
   * Binds the two where-clause parameters and runs the query.
   * @param firstParam value for the first bind parameter
   * @param secondParam value for the second bind parameter
   */
   
  public void initQuery  (oracle.jbo.domain.Number firstParam, oracle.jbo.domain.Number secondParam)
  {
      // Clears earlier bind values first, so only the two parameters set below are bound when the
      // query runs.
      setWhereClauseParams(null);
      // Positions 0 and 1 are the first and second bind parameters. Swapping the arguments swaps
      // which value each placeholder receives, and null values are bound as given.
      setWhereClauseParam(0, firstParam);
      setWhereClauseParam(1, secondParam);
      executeQuery();
  }
}
