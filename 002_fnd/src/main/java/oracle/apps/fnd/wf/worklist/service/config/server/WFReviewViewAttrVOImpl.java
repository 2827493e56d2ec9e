/*
 * Holds the attribute rows of one review view, queried by view id.
 */
package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class WFReviewViewAttrVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: WFReviewViewAttrVOImpl.java 120.0.12020000.1 2013/03/22 12:27:23 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public WFReviewViewAttrVOImpl() {
    }

    public void initQuery(Number viewId) {
      // Rows cached from the previous view and the old binds are dropped before the view id is
      // bound to :1, so each call shows only that view's rows.
      clearCache();
      setWhereClause("view_id = :1");
      setWhereClauseParams(null);
      setWhereClauseParam(0, viewId);
      executeQuery();
    }

}
