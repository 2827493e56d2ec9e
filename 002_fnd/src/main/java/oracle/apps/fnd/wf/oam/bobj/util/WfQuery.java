package oracle.apps.fnd.wf.oam.bobj.util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Static helpers that each run one lookup on a connection supplied by the caller; none of them
 * closes or commits that connection.
 */
public class WfQuery
{
    public static final String RCS_ID = "$Header: WfQuery.java 120.6.12020000.2 2012/12/05 14:42:59 asmith ship $";

    public WfQuery()
    {

    }

    /**
     * this method calls the plsql procedure fnd_webfile.get_url to construct
     * the URL that user may use to request the log of the request identified by the request_id
     * passed.  The result is returned as a complete URL of the log file requested.  If invalid
     * parameter is passed or an exception occurs while calling the function, null will be 
     * returned.
     * @param requestId
     * @param conn
     * @param code
     * @param context
     */
    public static String getRequestLogURL(int requestId, Connection conn, String code, String context)
    {
        String url = null;
        String file = context;
        String log = code;
        // A request id of -1 counts as missing. With it, or with a null code or context, no call
        // is made and null is returned.
        if ( (requestId != -1) && ((file != null)) && ((log != null)))

        {
            // Any SQLException is swallowed, so a database failure looks the same to the caller as
            // no URL: both return null.
            try
            {
                String sql = "begin :1 := fnd_webfile.get_url(fnd_webfile.request_log, :2, :3, :4, :5); end;";
                CallableStatement stmt = conn.prepareCall(sql);
                // The binds must follow the placeholders: :1 is the returned URL, :2 the request
                // id, :3 the context argument, :4 the code argument and :5 the constant 1.
                stmt.registerOutParameter(1, Types.VARCHAR);
                stmt.setInt(2, requestId);
                stmt.setString(3, file);
                stmt.setString(4, log);
                stmt.setInt(5, 1);

                stmt.executeQuery();
                url = stmt.getString(1);

                stmt.close();
            }

            catch (SQLException exception)
            {
            }

        }

        else
        {
            url = null;
        }

        if (url == null)
        {
            return null;
        }

        return url;
    }

    /**
     * this method takes in two parameters - connection & queueTableName to associate
     * table owning the queue and returns the queue data type associated with the queue
     * table by querying the DBA_TAB_COLUMNS view.
     * 
     * @param conn
     * @param queueTableName
     */
    public static String getQueueUserDataType(Connection conn, String queueTableName)
    {
        String queueTable = queueTableName;
        ResultSet queueTableSet;
        // Starts as "" so that a missing USER_DATA row, a null column value or a failed, logged
        // query all return "" rather than null.
        String queueDataType = "";
        PreparedStatement pStmt;

        String sql = " select data_type from DBA_TAB_COLUMNS where table_name = :1 and column_name = 'USER_DATA' ";

        try
        {
            pStmt = conn.prepareStatement(sql);
            pStmt.setString(1, queueTable);
            queueTableSet = pStmt.executeQuery();

            if (queueTableSet.next())
            {
                queueDataType = queueTableSet.getString(1);
            }

            queueTableSet.close();
            pStmt.close();
        }

        catch (SQLException e)
        {
            Logger.println(e.getMessage(), 1);
            Logger.println(e, 1);
        }

        if (queueDataType == null)
        {
            return "";
        }
        else
        {
            return queueDataType;
        }

    }

    /**
     * Returns the queue table - i.e. the name of the table associated with the queue, by querying the 
     * view ALL_QUEUES.
     * @param conn
     * @param queueTableName
     * @param queueOwner
     */
    public static String getQueueTable(Connection conn, String queueTableName, String queueOwner)
    {
        ResultSet resultSet;
        PreparedStatement pStmt;
        String queueName = queueTableName;
        String ownerName = queueOwner;
        String table = "";
        // The second argument is matched against the queue name and the third against the owner.
        // Only the first row is read, and "" comes back if no row matches or the query fails.
        String sql = "SELECT aq.queue_table FROM all_queues aq  where aq.name = :1 and aq.owner = :2";

        try
        {
            pStmt = conn.prepareStatement(sql);
            pStmt.setString(1, queueName);
            pStmt.setString(2, ownerName);

            resultSet = pStmt.executeQuery();

            if (resultSet.next())
            {
                table = resultSet.getString(1);
            }

            resultSet.close();
            pStmt.close();
        }

        catch (SQLException e)
        {
            e.getMessage();
            Logger.println(e, 1);
        }

        if (table == null)
        {
            return "";
        }
        else
        {
            return table;
        }
    }

    /**
     * Returns the sql query for retrieving the event data.
     * @param dataType
     */
    public static String getEventDataSql(String dataType)
    {
        String sqlCode = "";
        String dt = dataType;
        String sql;

        // Only the exact value "ITEMDATA" picks the form with three input binds. Anything else,
        // null included, gets the two-input form, so the caller must bind to match.
        if ("ITEMDATA".equals(dt))
        {
            sql = "begin :1 := wf_oam_util.getEventData(:2, :3, :4); end; ";
        }
        else
        {
            sql = "begin :1 := wf_oam_util.getEventData(:2, :3); end; ";
        }

        return sql;
    }

    public static void main(String args[])
    {

    }

}
