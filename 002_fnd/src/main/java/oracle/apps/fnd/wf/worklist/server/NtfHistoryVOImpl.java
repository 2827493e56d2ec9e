/*
 * Runs the notification history query for a user, a date range and a status, binding 25 positional
 * parameters. Before binding, it reads a display text for the system proxy from the Workflow
 * resource store. That lookup goes through a separate apps context built from the database file
 * named by the JTFDBCFILE system property. The context's JDBC connection is released in a finally
 * block, so it is freed even if the lookup throws.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.wf.common.WorkflowContext;

public class NtfHistoryVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: NtfHistoryVOImpl.java 120.1.12020000.4 2020/01/23 14:31:23 devuser3 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

    public void initQuery(String userName, String fromDate, String toDate,
                          String status) {

        String dbcFile =
            System.getProperties().getProperty("JTFDBCFILE"); //Database file
        AppsContext appsContext = new AppsContext(dbcFile);
        String systemName;
        try {
            systemName = new WorkflowContext(appsContext).getResourceStore().getResourceText("WF","WF_PROXY_DISPLAY_TEXT");
        } finally {
            appsContext.releaseJDBCConnection();
        }
        // The first two blocks bind system text, status, user, from date, to date and status. The
        // next two blocks drop the leading status, and positions 22 to 24 take status alone; for
        // example, positions 0, 6, 12 and 17 all receive systemName. Any change to the query's
        // placeholders needs a matching change to this sequence.
        setWhereClauseParam(0, systemName);
        setWhereClauseParam(1, status);
        setWhereClauseParam(2, userName);
        setWhereClauseParam(3, fromDate);
        setWhereClauseParam(4, toDate);
        setWhereClauseParam(5, status);
        setWhereClauseParam(6, systemName);
        setWhereClauseParam(7, status);
        setWhereClauseParam(8, userName);
        setWhereClauseParam(9, fromDate);
        setWhereClauseParam(10, toDate);
        setWhereClauseParam(11, status);
        setWhereClauseParam(12, systemName);
        setWhereClauseParam(13, userName);
        setWhereClauseParam(14, fromDate);
        setWhereClauseParam(15, toDate);
        setWhereClauseParam(16, status);
        setWhereClauseParam(17, systemName);
        setWhereClauseParam(18, userName);
        setWhereClauseParam(19, fromDate);
        setWhereClauseParam(20, toDate);
        setWhereClauseParam(21, status);
        //status
        setWhereClauseParam(22, status);
        setWhereClauseParam(23, status);
        setWhereClauseParam(24, status);
        //query
        executeQuery();

    }

}
