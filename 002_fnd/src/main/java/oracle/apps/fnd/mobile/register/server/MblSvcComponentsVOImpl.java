/*
 * A view object keyed on a service name: initQuery binds the name and reruns the query.
 */
package oracle.apps.fnd.mobile.register.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MblSvcComponentsVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: MblSvcComponentsVOImpl.java 120.0.12020000.1 2016/11/17 16:36:17 devuser4 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**This is the default constructor
     */
    public MblSvcComponentsVOImpl() {
    }

    public void initQuery(String serviceName) {

        // No clause is set here; the first placeholder must already be in the view object's query.
        setWhereClauseParam(0, serviceName);
        executeQuery();

    }
}
