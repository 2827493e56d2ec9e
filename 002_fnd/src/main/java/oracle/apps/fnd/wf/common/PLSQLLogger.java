/*
 * Configures Workflow logging in the database by running WF_LOG_PKG procedures over the JDBC
 * connection held by a WorkflowContext. initLogger calls INIT with the enabled flag, level and
 * module, plus fixed user, responsibility and application ids, while setLevel changes only the
 * level. Each call prepares, binds, executes and closes a single statement, and leaves the
 * connection open for its owner.
 */
package oracle.apps.fnd.wf.common;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;

public class PLSQLLogger {
    public static final String RCS_ID = "$Header: PLSQLLogger.java 120.0 2005/05/07 12:00:12 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");
    /**
     * These fixed ids are bound to FND_USER_ID, FND_RESP_ID and FND_APPL_ID in initLogger;
     * setLevel does not use them.
     */
    public static final int USER_ID_SYSADMIN = 0;
    public static final int APPLICATION_ID_SYSADMIN = 1;
    public static final int RESPONSIBILITY_ID_SYSTEM_ADMINISTRATOR = 20420;

    public static void initLogger(WorkflowContext ctx, int level, boolean enabled, String module)
                throws SQLException {
        OracleCallableStatement statement = null;
        // The flag is bound as an integer, 1 for true and 0 for false.
        int logEnabled = enabled ? 1 : 0;
        Connection connection = ctx.getJDBCConnection();

        try {
            // The positional binds :1 to :6 follow the named arguments in order, so index 5
            // carries the responsibility id and index 6 the application id.
            statement = (OracleCallableStatement)connection.prepareCall("BEGIN " +
                                                                                        "WF_LOG_PKG.INIT( " +
                                                                                        "LOG_ENABLED => :1, " +
                                                                                        " LOG_LEVEL => :2, " +
                                                                                        " LOG_MODULE => :3, " +
                                                                                        "  FND_USER_ID => :4, " +
                                                                                        " FND_RESP_ID => :5, " +
                                                                                        " FND_APPL_ID => :6 " +
                                                                                        " ); END; ");

            statement.setInt(1,logEnabled);
            statement.setInt(2,level);
            statement.setString(3,module);
            statement.setInt(4,USER_ID_SYSADMIN);
            statement.setInt(5,RESPONSIBILITY_ID_SYSTEM_ADMINISTRATOR);
            statement.setInt(6,APPLICATION_ID_SYSADMIN);

            statement.execute();

        } finally {

            // The statement is closed even when execute throws. A failure while closing is
            // swallowed so it cannot replace the original SQLException, and the connection itself
            // is never closed here.
            try {
                if(statement != null)
                    statement.close();

            } catch(Exception e) { }
        }
    }

    public static void setLevel(WorkflowContext ctx, int level)
                throws SQLException {
        OracleCallableStatement statement = null;

        Connection connection = ctx.getJDBCConnection();

        try {
            // Uses JDBC call escape syntax with a single bind for the new level.
            statement = (OracleCallableStatement)connection.prepareCall("{ CALL WF_LOG_PKG.SET_LEVEL( LOG_LEVEL => :1 )}");
            statement.setInt(1, level);
            statement.execute();

        } finally {
            try {
                if(statement != null)
                    statement.close();

            } catch(Exception e) { }
        }
    }
}
