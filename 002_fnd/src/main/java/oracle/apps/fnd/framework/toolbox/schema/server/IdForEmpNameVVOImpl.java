/*
 * Runs this view object's query filtered by one name string. initQuery clears the earlier binds,
 * binds the name at index 0, and executes the query.
 */
package oracle.apps.fnd.framework.toolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class IdForEmpNameVVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: IdForEmpNameVVOImpl.java 120.2 2006/07/03 18:54:13 builder noship $";

    /**
     * This is the default constructor.
     */
    public IdForEmpNameVVOImpl() {
    }

    public void initQuery(String paName) {
        setWhereClauseParams(null); // Always reset
        setWhereClauseParam(0, paName);

        executeQuery();
    }

    /**
     * This is evaluated once, when the class is initialized, and registers the header string with
     * VersionInfo under this package name.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                           "oracle.apps.fnd.framework.toolbox.schema.server");

}
