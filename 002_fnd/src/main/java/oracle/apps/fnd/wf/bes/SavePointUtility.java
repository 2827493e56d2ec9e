/*
 * Wraps Oracle JDBC savepoint creation and rollback so that each SQLException is logged at error
 * level and rethrown as a BusinessEventException. Callers first set a savepoint through one of the
 * setSavePoint overloads, keep the returned OracleSavepoint, and later pass it with the same
 * connection to rollback to undo work done since it was set. The two-argument setSavePoint passes
 * a null name on, which gives an unnamed savepoint.
 */
package oracle.apps.fnd.wf.bes;

import java.sql.SQLException;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleSavepoint;

public class SavePointUtility {
    public final static String RCS_ID =
            "$Header: SavePointUtility.java 120.3 2006/05/22 17:21:53 aturner noship $";
    public final static boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                           "oracle.apps.fnd.wf.bes");

    /**
     * Fully qualified class name plus a dot, put in front of each method label passed to
     * Log.write.
     */
    private static final String CLASS_PREFIX =
            SavePointUtility.class.getName() + ".";

    // --------------------------------------
    // Public
    // --------------------------------------
    public static OracleSavepoint setSavePoint(OracleConnection conn,
                                               Log log) throws BusinessEventException {
        String METHOD_PREFIX = CLASS_PREFIX + "setSavePoint(conn, savepoint)";

        return setSavePoint(conn, null, log);
    }

    public static OracleSavepoint setSavePoint(OracleConnection conn, String name,
                                               Log log) throws BusinessEventException {
        String METHOD_PREFIX = CLASS_PREFIX + "setSavePoint(conn, name, savepoint)";

        try {
            OracleSavepoint sp = null;
            // A null name and an empty name both fall back to an unnamed savepoint, so callers
            // need not tell them apart.
            if (name!=null && name.length()!=0)
                sp = conn.oracleSetSavepoint(name);
            else
                sp = conn.oracleSetSavepoint();
            log.write(METHOD_PREFIX, "Savepoint created", Log.EXCEPTION);
            return sp;
        } catch (SQLException e) {
            String msg = "Could not create Savepoint: " + e.toString();
            log.write(METHOD_PREFIX, msg, Log.ERROR);
            // The SQLException is kept as the cause, and the message repeats its text.
            throw new BusinessEventException(msg, e);
        }
    }

    public static void rollback(OracleConnection conn,
                                OracleSavepoint sp,
                                Log log) throws BusinessEventException {
        String METHOD_PREFIX = CLASS_PREFIX + "rollback(conn, savepoint)";

        try {
            // Only work done after sp was set is undone; sp is expected to come from setSavePoint
            // on this same conn.
            conn.oracleRollback(sp);
            log.write(METHOD_PREFIX, "Performed Rollback", Log.EXCEPTION);
        } catch (SQLException e) {
            String msg = "Could not Rollback: " + e.toString();
            log.write(METHOD_PREFIX, msg, Log.ERROR);
            throw new BusinessEventException(msg, e);
        }
    }
}
