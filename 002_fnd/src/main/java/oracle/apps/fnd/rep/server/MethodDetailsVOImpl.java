/*
 * Runs the method-details query for one irep class id, optionally restricted by a derived class
 * id. Each initQuery clears cached rows and earlier where-clause state before binding and
 * executing.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MethodDetailsVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: MethodDetailsVOImpl.java 120.0.12020000.3 2013/09/10 12:19:56 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * This is the default constructor (do not remove).
   */
  public MethodDetailsVOImpl()
  {
  }

  public void initQuery(oracle.jbo.domain.Number irepClassId, int derivedClassId)
  {
    String whereClause = "IREP_CLASS_ID = :1 and (DERIVED_CLASS_ID IS NULL OR DERIVED_CLASS_ID = :2)";
    clearCache();
    // Resetting the clause and its params first drops binds left by a previous call, so moving
    // from the two-parameter form to this one leaves no stale :2 value.
    setWhereClause(null);
    setWhereClauseParams(null);
    setWhereClause(whereClause);
    setWhereClauseParam(0, irepClassId);
    // Rows whose DERIVED_CLASS_ID is null also match; with derivedClassId 5, rows with 5 or null
    // are returned.
    setWhereClauseParam(1, derivedClassId);
    executeQuery();
  }
  
  public void initQuery(oracle.jbo.domain.Number irepClassId)
  {
    String whereClause = "IREP_CLASS_ID = :1";
    clearCache();
    setWhereClause(null);
    setWhereClauseParams(null);
    setWhereClause(whereClause);
    setWhereClauseParam(0, irepClassId);
    executeQuery();
  }

  public void executeQuery() {
      super.executeQuery();
  }
}
