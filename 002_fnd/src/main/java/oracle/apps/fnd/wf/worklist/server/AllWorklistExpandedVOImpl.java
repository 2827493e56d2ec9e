/*
 * Binds the comma separated user names into two mirrored blocks of query positions, 0 to 8 and 9
 * to 17, then runs the query.
 */
package oracle.apps.fnd.wf.worklist.server;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class AllWorklistExpandedVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: AllWorklistExpandedVOImpl.java 120.1 2005/07/26 11:18:50 wfdev2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**This is the default constructor (do not remove)
   */
  public AllWorklistExpandedVOImpl()
  {
  }

  public void initQuery(String sUser) {

    StringTokenizer st = new StringTokenizer(sUser, ",");
    int i = 0;

    while (st.hasMoreTokens()) {
      String sName = st.nextToken();
      setWhereClauseParam(i, sName);
      setWhereClauseParam(i+10-1, sName);
      i++;
    }

    // Set the remaining bindings from the last value to blank
    for (; i<9; i++) {
      // Blank both copies of each unused slot; for "U1,U2" indices 2 to 8 and 11 to 17 become
      // empty strings, so with up to nine names all eighteen binds hold a value.
      setWhereClauseParam(i, "");
      setWhereClauseParam(i+10-1, "");
    }

    executeQuery();
  }
}
