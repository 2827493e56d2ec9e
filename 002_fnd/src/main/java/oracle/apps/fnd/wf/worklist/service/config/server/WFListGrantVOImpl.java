package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WFListGrantVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
    "$Header: WFListGrantVOImpl.java 120.0.12020000.1 2014/03/03 14:31:08 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor.
   */
  public WFListGrantVOImpl()
  {
  }

    /**
     * Executes the VO's query and restricts the results to the List Id given in
     * the listId parameter.
     */
    public void initQuery(String listId)
    {


        // Clearing the clause and binds first drops any earlier filter and parameters before the
        // new ones are set.
        setWhereClause(null);
        setWhereClauseParams(null);
        setWhereClause("LIST_ID=:1");
        // Position 0 binds :1. A null listId binds null, and LIST_ID = null matches no rows.
        setWhereClauseParam(0, listId);
        executeQuery();
    }
}
