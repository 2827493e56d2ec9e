package oracle.apps.fnd.wf.worklist.server;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object implementation for OpenWorklistExpandedVO
 */
public class OpenWorklistExpandedVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: OpenWorklistExpandedVOImpl.java 120.1 2005/07/26 11:19:18 bjones ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");


  /**This is the default constructor (do not remove)
   */
  public OpenWorklistExpandedVOImpl()
  {
  }

  /**
   * For multiselection we need to return for each citeria 2 binds.
   * 1. NOT IN there could be values in the list
   * 2. NOT IN but with different criteria, where original string is
   *    truncated to length 0.  this causes the NOT IN to be ignored
   *    which is what we want
   */
  public void initQuery(String values)
  {
    final StringTokenizer st = new StringTokenizer(values, ",");
    int index = 0;
    while (st.hasMoreTokens())
    {
      String crit = st.nextToken();
      setWhereClauseParam(index, crit);
      // Each criterion fills slot index and slot index+9. For "A,B", slots 0 and 9 get A and slots
      // 1 and 10 get B. Slots 2 to 8 and 11 to 17 are padded with "".
      setWhereClauseParam((index + 10) - 1, crit);
      index++;
    }
    // Need to pad with ""
    for (int i=index; i < 9; i++)
    {
      setWhereClauseParam(i, "");
      setWhereClauseParam((i + 10) - 1, "");
    }
    executeQuery();
  }
}
