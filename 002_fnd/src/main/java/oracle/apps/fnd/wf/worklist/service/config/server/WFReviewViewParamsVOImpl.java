/*
 * Fetches the parameter rows of one review view by view id and reports how many were found.
 */
package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class WFReviewViewParamsVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: WFReviewViewParamsVOImpl.java 120.0.12020000.1 2013/03/22 12:28:05 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public WFReviewViewParamsVOImpl() {
    }

    public int initQuery(Number viewId) {
      clearCache();
      setWhereClause(null);
      setWhereClauseParams(null);
      setWhereClause("view_id = :1");
      setWhereClauseParam(0, viewId);
      executeQuery();
      
      // The count covers only the query just run, since the cache was cleared first; it is 0 when
      // the view has no parameter rows.
      return this.getRowCount();
    }
}
