/*
 * A view object filtered by name: initQuery sets a where clause on the name column, binds the
 * argument and runs the query.
 */
package oracle.apps.fnd.mobile.register.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MblEventsVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: MblEventsVOImpl.java 120.0.12020000.1 2016/11/17 16:35:20 devuser4 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**This is the default constructor
     */
    public MblEventsVOImpl() {
    }

    public void initQuery(String name) {
        setWhereClause("NAME = :1");
        // Index 0 binds :1; no cached rows or earlier binds are cleared first.
        setWhereClauseParam(0, name);
        executeQuery();

    }
}
