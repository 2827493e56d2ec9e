package oracle.apps.fnd.wf.worklist.internal.server;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class BasicWorklistExpandedVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID = "$Header: BasicWorklistExpandedVOImpl.java 120.1 2005/07/26 10:23:03 grengara ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.internal.server");

  /**
   * This is the default constructor (do not remove)
   */
  public BasicWorklistExpandedVOImpl() {
  }

  /**
   * initialize query
   * @param whereClause comma separated bind values; each value is bound
   *        at its position and again nine positions later, unused
   *        positions are bound to empty strings.
   */
  public void initQuery(String whereClause) {
    // For example, "a,b" binds "a" to positions 0 and 9, "b" to 1 and 10, and "" to 2-8 and 11-17.
    // Empty tokens are skipped, so "a,,b" binds the same way.
    StringTokenizer tk = new StringTokenizer(whereClause, ",");
    int value = 0;
      while (tk.hasMoreTokens()) {
        String temp = tk.nextToken();
        setWhereClauseParam(value, temp);
        setWhereClauseParam(value+10-1,temp);
        value++;
      }
      for (; value<9; value++) {
        setWhereClauseParam(value, "");
        setWhereClauseParam(value+10-1,"");
      }
      executeQuery();
  }


}
