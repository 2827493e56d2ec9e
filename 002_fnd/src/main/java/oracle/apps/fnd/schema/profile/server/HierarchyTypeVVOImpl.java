/*
 * A validation view object whose initQuery reruns its query with one caller-supplied bind value at
 * index 0.
 */
package oracle.apps.fnd.schema.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Validation VO
 */
public class HierarchyTypeVVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = 
        "$Header: HierarchyTypeVVOImpl.java 120.1 2005/10/31 01:05 devuser3 noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.profile.server");

    /**
     * initQuery
     * @param value 
     */
    public void initQuery(String value) {
        //clear where clause Parameters
        setWhereClauseParams(null);
        //set the where clause Param
        setWhereClauseParam(0, value);
        // Earlier bind values are cleared before index 0 is set, so the rows reflect only this
        // call's value.
        executeQuery();
    }
}
