/*
 * Runs the worklist query for a recipient role, an access role and a user name. Each value is
 * bound twice, at positions 0 to 2 and again at 3 to 5, so the query's SQL must use each one in
 * two places. The four-argument form can also add a proxy filter through WorklistAMImpl, whose
 * binds start after those six.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class AllWorklistVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: AllWorklistVOImpl.java 120.1 2006/06/16 13:41:50 wfdev1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**This is the default constructor (do not remove)
   */
  public AllWorklistVOImpl() {
  }

  public void initQuery(String sRecipientRole, String mAccessRole, String sUserName) {

    // Clears any previous filter and bindings so values from an earlier run do not carry over.
    setWhereClause(null);
    setWhereClauseParams(null);
    
    setWhereClauseParam(0, sRecipientRole);
    setWhereClauseParam(1, mAccessRole);
    setWhereClauseParam(2, sUserName);

    // Second copy of the same three values, in the same order, for the query's second use of them.
    setWhereClauseParam(3, sRecipientRole);
    setWhereClauseParam(4, mAccessRole);
    setWhereClauseParam(5, sUserName);

    executeQuery();
  }


  public void initQuery(String sRecipientRole, String mAccessRole, String sUserName, String proxyWhere) {

    setWhereClause(null);
    setWhereClauseParams(null);
    
    setWhereClauseParam(0, sRecipientRole);
    setWhereClauseParam(1, mAccessRole);
    setWhereClauseParam(2, sUserName);

    setWhereClauseParam(3, sRecipientRole);
    setWhereClauseParam(4, mAccessRole);
    setWhereClauseParam(5, sUserName);


    // Null or empty proxyWhere means no proxy filter and only the six fixed binds.
    if(proxyWhere !=null && !"".equals(proxyWhere))
    {
        WorklistAMImpl am = (WorklistAMImpl) getApplicationModule();
        // Starting index 6 places the proxy binds right after the six fixed ones; changing the
        // fixed binds means changing this offset.
        WorklistAMImpl.setProxyWhereClause(this, proxyWhere, 6, false, "WORKLIST");
    }  

    executeQuery();
  }

}
