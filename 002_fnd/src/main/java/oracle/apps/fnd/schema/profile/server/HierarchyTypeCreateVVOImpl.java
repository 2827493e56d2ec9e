/*
 * A view object whose initQuery reruns its query with a single bind value;
 * ProfileEntityExpert.isHierarchyTypeValid calls it and treats any returned row as proof the
 * hierarchy type is valid.
 */
package oracle.apps.fnd.schema.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class HierarchyTypeCreateVVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = 
        "$Header: HierarchyTypeCreateVVOImpl.java 120.2 2005/10/26 14:50 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.schema.profile.server");

    /**
     * initQuery
     * @param value
     */
    public void initQuery(String value) {
        //clear where clause Parameters
        setWhereClauseParams(null);
        //set the where clause Param
        setWhereClauseParam(0, value);
        // The query runs here, so a caller can test hasNext as soon as initQuery returns.
        executeQuery();
    }
}
