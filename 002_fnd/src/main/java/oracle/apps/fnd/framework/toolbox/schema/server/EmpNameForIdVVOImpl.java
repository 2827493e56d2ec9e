/*
 * Runs this view object's query for a single employee number. initQuery binds that number as the
 * first where-clause parameter and then executes, so the rows reflect only the latest call.
 */
package oracle.apps.fnd.framework.toolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class EmpNameForIdVVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: EmpNameForIdVVOImpl.java 120.2 2006/07/03 18:42:06 builder noship $";

    /**
     * This is the default constructor.
     */
    public EmpNameForIdVVOImpl() {
    }

    public void initQuery(Number paEmployeeId) {
        // Clearing all binds first means no value from an earlier call is left beside the new one.
        setWhereClauseParams(null); // Always reset
        setWhereClauseParam(0, paEmployeeId);

        executeQuery();
    }

    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                           "oracle.apps.fnd.framework.toolbox.schema.server");

}
