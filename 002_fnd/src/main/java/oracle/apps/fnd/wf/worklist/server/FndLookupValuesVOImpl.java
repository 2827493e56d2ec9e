/*
 * Runs lookup-value queries filtered by lookup type and, optionally, lookup code, with each value
 * upper-cased and bound as a positional parameter. Each init method clears the earlier where
 * clause and bind values, sets a new clause, binds, then executes, so one call replaces the
 * previous filter.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    FndLookupValuesVOImpl
// ---------------------------------------------------------------------
public class FndLookupValuesVOImpl extends OAViewObjectImpl
{
  // RCS print out
  public static final String RCS_ID="$Header: FndLookupValuesVOImpl.java 120.1.12020000.2 2014/03/12 05:44:16 devone ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor (do not remove)
   */
  public FndLookupValuesVOImpl()
  {
  }
  
  private final String LookupTypeClause = " LOOKUP_TYPE = :1 ";
  private final String LookupCodeClause = " LOOKUP_CODE = :2 ";
  /**
   * Ranks the meanings None, Selected and All as 1, 2 and 3; any other meaning gets NULL from the
   * CASE.
   */
  private final String CASE_CLAUSE = " CASE meaning when 'None' then 1 when 'Selected' then 2 when 'All' then 3 END ";
  
  public void initQuery(String LookupType) {
    setWhereClauseParams(null);
    setWhereClause(null);
    setWhereClause(LookupTypeClause);
    // Index 0 binds the :1 placeholder; a value such as 'yes_no' is sent as 'YES_NO', and a null
    // type throws NullPointerException before any query runs.
    setWhereClauseParam(0, LookupType.toUpperCase());
    executeQuery();
  }
  
  public void initQuery(String LookupType, String LookupCode) {
    setWhereClauseParams(null);
    setWhereClause(null);
    setWhereClause(LookupTypeClause + " AND " + LookupCodeClause);
    setWhereClauseParam(0, LookupType.toUpperCase());
    setWhereClauseParam(1, LookupCode.toUpperCase());
    executeQuery();
  }
  
  public void initOrderedItemsQuery(String LookupType) {
    setWhereClauseParams(null);
    setWhereClause(null);
    setWhereClause(LookupTypeClause);
    setWhereClauseParam(0, LookupType.toUpperCase());
    setOrderByClause(CASE_CLAUSE);
    executeQuery();
  }
}
