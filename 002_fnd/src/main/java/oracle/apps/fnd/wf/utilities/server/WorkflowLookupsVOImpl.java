package oracle.apps.fnd.wf.utilities.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WorkflowLookupsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: WorkflowLookupsVOImpl.java 120.0 2005/05/07 11:47:28 dreyes ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.utilities.server");  
  /**
   * This is the default constructor (do not remove)
   */
  public WorkflowLookupsVOImpl()
  {
  }
  
  /**
  * Intialize the workflow lookups query specifying the lookup type.
  **/
  public void initQuery(String lookupType)
  {
    // Resetting the clause and bindings keeps filters from an earlier initQuery call out of this
    // query.
    setWhereClause(null);
    setWhereClauseParams(null);
    setWhereClauseParam(0, lookupType);

    executeQuery();
  }

  /**
   * Intialize the workflow lookups query specifying the lookup type and lookup code.
   **/
  public void initQuery(String lookupType, String lookupCode)
  {
    setWhereClause(null);
    setWhereClauseParams(null);

    // Create a parameterized WHERE clause
    setWhereClause("LOOKUP_CODE = :2");
    // Index 1 binds the :2 placeholder of the clause just set; this clause replaces any earlier
    // one.
    setWhereClauseParam(0, lookupType);
    setWhereClauseParam(1, lookupCode);
    executeQuery();
  }
  
}
