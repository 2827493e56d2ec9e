package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SIFPoliciesVOImpl extends OAViewObjectImpl {
  /**
   * This is the default constructor (do not remove).
   */
  public SIFPoliciesVOImpl() {
  }

  /**
   * Limits the rows to one definition name and re-runs the query. A null name binds NULL, which
   * the equality never matches, so no rows come back.
   */
  public void initQuery(String definitionName) {
    this.setWhereClause(null);
    this.setWhereClauseParams(null);
    //The calls above flush any preexisting Where condition and WhereClauseParams
    setWhereClause("DEFINITION_NAME = :1");
    setWhereClauseParam(0, definitionName);
    //  Notice that the where-clause is order-dependent.  When you define the
    //  bind variable above, it is important to remember the zero-based ordinal
    //  position of the bind variable relative to other bind variables on
    //  the list of WhereClauseParams.
    // Finally, we now have the required where-clause on the VO, and we can
    // re-run the query
    executeQuery();
  }

  public static final String RCS_ID = "$Header: SIFPoliciesVOImpl.java 120.0.12020000.2 2013/05/03 15:18:06 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                               "%packagename%");
}
