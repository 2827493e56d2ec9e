/*
 * A view object for stored preferences: initQuery binds a user name, category and attribute name
 * and reruns the query.
 */
package oracle.apps.fnd.mobile.register.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MblUserPreferencesVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: MblUserPreferencesVOImpl.java 120.0.12020000.3 2017/05/22 07:14:59 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**This is the default constructor
     */
    public MblUserPreferencesVOImpl() {
    }

    public void initQuery(String userName, String category,
                          String attributeName) {
        // Bind order is fixed: indices 0, 1 and 2 fill the query's first three placeholders, which
        // must already exist, in this argument order.
        setWhereClauseParam(0, userName);
        setWhereClauseParam(1, category);
        setWhereClauseParam(2, attributeName);
        executeQuery();

    }
}
