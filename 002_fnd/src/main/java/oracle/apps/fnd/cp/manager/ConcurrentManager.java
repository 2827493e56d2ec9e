/*
 * Refers to one concurrent manager by its application id and queue id, and looks up its attributes
 * on demand. Each call runs a fresh query on the connection of the given CPDatabaseContext. The
 * instance methods share queryString, which binds the two ids and returns the first column of the
 * first row, or null. getAllManagers builds instances from the queue view. Nothing is cached, so
 * every getter reflects the current table contents.
 */
package oracle.apps.fnd.cp.manager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.cp.util.CPDatabaseContext;

/**
 * A concurrent manager (queue), identified by its application and queue id.
 * Its attributes are read from FND_CONCURRENT_QUEUES when asked for; a
 * database error is raised as an IllegalStateException.
 */
public class ConcurrentManager
{
    private final int mApplicationId;
    private final int mQueueId;

    public ConcurrentManager(int applicationId, int queueId)
    {
        mApplicationId = applicationId;
        mQueueId = queueId;
    }

    public int getApplicationId()
    {
        return mApplicationId;
    }

    public int getQueueId()
    {
        return mQueueId;
    }

    /**
     * The managers, ordered by user name.
     *
     * @param enabledOnly true for the enabled managers only
     */
    public static List getAllManagers(CPDatabaseContext cpBean, boolean enabledOnly)
    {
        List list = new ArrayList();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            ps = cpBean.getJDBCConnection().prepareStatement(
                "select application_id, concurrent_queue_id from fnd_concurrent_queues_vl "
                + "where (? = 'N' or enabled_flag = 'Y') order by user_concurrent_queue_name");
            // With enabledOnly false the bind is 'N', which makes the first condition true for
            // every row, so all managers are returned. With true, only rows whose enabled_flag is
            // 'Y' pass.
            ps.setString(1, enabledOnly ? "Y" : "N");
            rs = ps.executeQuery();
            while (rs.next())
                list.add(new ConcurrentManager(rs.getInt(1), rs.getInt(2)));
        }
        catch (SQLException e)
        {
            // Only the SQL message is kept; the SQLException itself is not attached as the cause.
            throw new IllegalStateException("Unable to read the managers: " + e.getMessage());
        }
        finally
        {
            close(rs, ps);
        }
        return list;
    }

    public String getAppName(CPDatabaseContext cpBean)
    {
        // Joins to FND_APPLICATION for the short name, and returns null when the queue does not
        // exist.
        return queryString(cpBean.getJDBCConnection(),
            "select a.application_short_name from fnd_application a, fnd_concurrent_queues q "
            + "where a.application_id = q.application_id and q.application_id = ? "
            + "and q.concurrent_queue_id = ?");
    }

    public String getQueueName(CPDatabaseContext cpBean)
    {
        return queryString(cpBean.getJDBCConnection(),
            "select concurrent_queue_name from fnd_concurrent_queues "
            + "where application_id = ? and concurrent_queue_id = ?");
    }

    public String getUserName(CPDatabaseContext cpBean)
    {
        return queryString(cpBean.getJDBCConnection(),
            "select user_concurrent_queue_name from fnd_concurrent_queues_vl "
            + "where application_id = ? and concurrent_queue_id = ?");
    }

    /** The manager type; 0 for the internal manager. */
    public long getManagerType(CPDatabaseContext cpBean)
    {
        String s = queryString(cpBean.getJDBCConnection(),
            "select manager_type from fnd_concurrent_queues "
            + "where application_id = ? and concurrent_queue_id = ?");
        // -1 stands for a missing row or a null manager_type, which keeps it apart from 0; the
        // text is trimmed before parsing.
        return s == null ? -1L : Long.parseLong(s.trim());
    }

    /** True when the manager has running processes. */
    public boolean isRunning(CPDatabaseContext cpBean)
    {
        String s = queryString(cpBean.getJDBCConnection(),
            "select running_processes from fnd_concurrent_queues "
            + "where application_id = ? and concurrent_queue_id = ?");
        // No row, a null count or a count of 0 all give false, while running_processes 2, for
        // example, gives true.
        return s != null && Integer.parseInt(s.trim()) > 0;
    }

    /**
     * Every SQL passed here must have exactly two placeholders, with the application id first and
     * the queue id second. Any rows beyond the first are ignored.
     */
    private String queryString(Connection conn, String sql)
    {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            ps = conn.prepareStatement(sql);
            ps.setInt(1, mApplicationId);
            ps.setInt(2, mQueueId);
            rs = ps.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        }
        catch (SQLException e)
        {
            throw new IllegalStateException("Unable to read manager " + mQueueId + ": "
                                            + e.getMessage());
        }
        finally
        {
            close(rs, ps);
        }
    }

    /**
     * Closes the result set before its statement and ignores SQLExceptions from close, so a close
     * failure in finally does not replace the exception already being thrown.
     */
    private static void close(ResultSet rs, PreparedStatement ps)
    {
        try
        {
            if (rs != null)
                rs.close();
            if (ps != null)
                ps.close();
        }
        catch (SQLException e)
        {
        }
    }
}
