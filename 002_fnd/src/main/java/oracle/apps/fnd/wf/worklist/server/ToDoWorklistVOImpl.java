/*
 * Runs the worklist query, binding the same from-user, from-role and language values twice: at
 * positions 0 to 2 and again at 3 to 5. Both initQuery variants first clear any earlier where
 * clause and bind list, then bind and execute. The four-argument variant can also add a proxy
 * restriction through WorklistAMImpl before executing.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    Description: custom VO implementation class
// ---------------------------------------------------------------------
public class ToDoWorklistVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ToDoWorklistVOImpl.java 120.1 2006/06/16 14:04:00 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

    /**
    * This is the default constructor (do not remove)
    */
  public ToDoWorklistVOImpl()
  {
  }

  public void initQuery(   String userFrom,
                           String roleFrom,
                           String language)
  {
    setWhereClause(null);
    setWhereClauseParams(null);

    setWhereClauseParam(0, userFrom);
    setWhereClauseParam(1, roleFrom);
    setWhereClauseParam(2, language);

    // The second set must keep the same order as the first, since each position matches a query
    // placeholder.
    setWhereClauseParam(3, userFrom);
    setWhereClauseParam(4, roleFrom);
    setWhereClauseParam(5, language);

    executeQuery();
  }


  public void initQuery(   String userFrom,
                           String roleFrom,
                           String language,
                           String proxyCriteria)
  {
     setWhereClause(null);
     setWhereClauseParams(null);

     setWhereClauseParam(0, userFrom);
     setWhereClauseParam(1, roleFrom);
     setWhereClauseParam(2, language);

     setWhereClauseParam(3, userFrom);
     setWhereClauseParam(4, roleFrom);
     setWhereClauseParam(5, language);

      // Restrict the worklist by the proxy criteria, binding from index 6
      if ((proxyCriteria != null) && (!"".equals(proxyCriteria)))
      {
          WorklistAMImpl am = (WorklistAMImpl) getApplicationModule();
          // Proxy binds start at 6, right after the six base values; null or empty criteria leave
          // only those six.
          WorklistAMImpl.setProxyWhereClause(this, proxyCriteria, 6, false, "WORKLIST");
      }

      executeQuery();
  }

}
