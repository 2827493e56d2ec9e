/*
 * Lists the review views of one region by region_id, re-executing on each call after the cache and
 * earlier binds are reset.
 */
package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class WFReviewViewVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: WFReviewViewVOImpl.java 120.0.12020000.1 2013/03/22 12:26:40 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public WFReviewViewVOImpl() {
    }

    public void initQuery(Number regionId) {
      
      clearCache();
      setWhereClause(null);
      setWhereClauseParams(null);
      setWhereClause("region_id = :1");
      setWhereClauseParam(0, regionId);
      executeQuery();
    }

    /**
     * Empty body, as is the overload below: calling either changes no state.
     */
    public void sampleWFReviewViewVOImplExportable() {
    }

    public void sampleWFReviewViewVOImplExportable2(String value) {
    }
}
