package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class WFRegionViewVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
    "$Header: WFRegionViewVOImpl.java 120.0.12020000.2 2014/12/22 10:58:54 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor.
   */
  public WFRegionViewVOImpl()
  {
  }


  /**
   * Restricts the query to the given region.
   * @param regionId
   */
  public void initQuery(Number regionId) {
      
      // The clause and binds are cleared first, so a view id bound at :2 by the two-argument
      // overload does not remain.
      setWhereClause(null);
      setWhereClauseParams(null);
      setWhereClause("region_id = :1");

      setWhereClauseParam(0, regionId);
      
      executeQuery();
      
  }
  
  /**
   * Restricts the query to the given region and view.
   * @param regionId
   * @param viewId
   */
  public void initQuery(Number regionId, Number viewId) {

        setWhereClause(null);
        setWhereClauseParams(null);
        // A null viewId binds null, and view_id = null matches no rows.
        setWhereClause("region_id = :1 and view_id = :2");

        setWhereClauseParam(0, regionId);
        setWhereClauseParam(1, viewId);

        executeQuery();
  }

}
