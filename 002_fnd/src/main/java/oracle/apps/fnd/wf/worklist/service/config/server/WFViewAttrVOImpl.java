/*
 * Loads view attribute rows in one of two ways: for every view linked to a region through the
 * wf_wl_region_views mapping, or for a single view. The single-view query keeps only attributes
 * whose render flag is Y, H or P. Both overloads clear the cache and binds before executing.
 */
package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class WFViewAttrVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: WFViewAttrVOImpl.java 120.0.12020000.3 2016/03/23 20:00:31 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public WFViewAttrVOImpl() {
    }

    public void initQuery(Number regionId) {
		clearCache();
		setWhereClause("view_id in (select view_id from wf_wl_region_views where region_id = :1)");
		setWhereClauseParams(null);
		setWhereClauseParam(0, regionId);
		executeQuery();
	}  

    public void initQuery(Number parentId , Number viewId) {
        clearCache();
        // Attributes with any other render value, or a null one, are left out of the result.
        setWhereClause("view_id =:1 and (render ='Y' or render='H' or render = 'P')");
        setWhereClauseParams(null);
        setWhereClauseParam(0, viewId);
        executeQuery();
    }

    public void sampleWFViewAttrVOImplExportable() {
    }

    public void sampleWFViewAttrVOImplExportable2(String value) {
    }

}
