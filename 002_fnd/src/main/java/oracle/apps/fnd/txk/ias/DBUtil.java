/*
 * Reads connection settings from a context file through ArgsHandler and opens a fresh APPS
 * connection for every query or update, closing it before returning. queryString and update each
 * run one parameterised statement, and the public helpers build on them, so a database error is
 * logged and becomes null, -1, an empty map or no change rather than an exception. Agent
 * configuration files are tied to agents by preferences of the internal user named
 * TXK_SSO_FILE_ID_ followed by the file id, with the agent as the preference value.
 */
package oracle.apps.fnd.txk.ias;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.apps.fnd.txk.util.TXKEnv;

/**
 * Database access of the registration tools: connections as the APPS user
 * described by the context file, and the configuration files of registered
 * agents kept in FND_LOBS and named in the LDAP_SYNCH preferences.
 */
public class DBUtil
{
    public static final String RCS_ID = "$Header: DBUtil.java noship $";

    /**
     * Prefix of the preference name; the digits after it are the FND_LOBS file id, so
     * TXK_SSO_FILE_ID_42 names file 42.
     */
    private static final String FILE_ID_PREF = "TXK_SSO_FILE_ID_";

    private final ArgsHandler mContext;
    private final String mAppsPassword;
    private final Logger logger = TXKEnv.getThreadLogger();

    public DBUtil(String contextFile, String appsPassword) throws SsoOidException
    {
        mContext = new ArgsHandler(contextFile);
        mAppsPassword = appsPassword;
    }

    /**
     * A new connection as the APPS user: the JDBC connect descriptor of the
     * context file, or one built from its database host, port and SID
     * (service name when given). The caller closes it.
     */
    public Connection getConnection() throws SQLException
    {
        String url;
        String user;
        try
        {
            String descriptor = mContext.getContextValue("s_apps_jdbc_connect_descriptor");
            if (descriptor != null && descriptor.length() > 0)
                url = descriptor.startsWith("jdbc:") ? descriptor : "jdbc:oracle:thin:@" + descriptor;
            else
            {
                String service = mContext.getContextValue("s_db_service_name");
                String host = mContext.getContextValue("s_dbhost");
                String port = mContext.getContextValue("s_dbport");
                // A service name gives the //host:port/service form: host db, port 1521 and
                // service VIS give jdbc:oracle:thin:@//db:1521/VIS. Otherwise the host:port:SID
                // form is used.
                url = service != null && service.length() > 0
                      ? "jdbc:oracle:thin:@//" + host + ":" + port + "/" + service
                      : "jdbc:oracle:thin:@" + host + ":" + port + ":"
                        + mContext.getContextValue("s_dbSid");
            }
            user = mContext.getContextValue("s_apps_user");
        }
        catch (SsoOidException e)
        {
            // Context-file errors are rethrown as SQLException, so callers handle one exception
            // type.
            throw new SQLException(e.getMessage());
        }
        Connection conn = DriverManager.getConnection(url, user, mAppsPassword);
        // Auto-commit is off, so update must commit itself; queries need no commit.
        conn.setAutoCommit(false);
        return conn;
    }

    /**
     * Checks that a connection can be made.
     *
     * @throws SsoOidException when it cannot
     */
    public void isValidDB() throws SsoOidException
    {
        Connection conn = null;
        try
        {
            conn = getConnection();
        }
        catch (SQLException e)
        {
            throw new SsoOidException("Unable to connect to the database: " + e.getMessage(), e);
        }
        finally
        {
            // The test connection is closed at once; nothing is kept open.
            closeConn(conn);
        }
    }

    /** The database name. */
    public String getDBName()
    {
        return queryString("select name from v$database", new Object[0]);
    }

    /** True when the database object exists with status VALID. */
    public boolean isValidObject(String objectName, String owner, String objectType)
    {
        String status = queryString(
            "select status from all_objects where object_name = ? and owner = ? "
            + "and object_type = ?",
            new Object[] { objectName, owner, objectType });
        // A missing object, a failed query and any other status all give false.
        return "VALID".equals(status);
    }

    /** The web nodes of the installation: node name (upper case) to node id. */
    public Map<String, Integer> getWebNodes()
    {
        Map<String, Integer> nodes = new HashMap<String, Integer>();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            conn = getConnection();
            ps = conn.prepareStatement(
                "select upper(node_name), node_id from fnd_nodes where support_web = 'Y'");
            rs = ps.executeQuery();
            while (rs.next())
                nodes.put(rs.getString(1), Integer.valueOf(rs.getInt(2)));
        }
        catch (SQLException e)
        {
            // On error the map holds whatever rows were read before it, possibly none.
            logger.log(Level.SEVERE, "Unable to read the web nodes", e);
        }
        finally
        {
            closeResultSet(rs);
            closeStatement(ps);
            closeConn(conn);
        }
        return nodes;
    }

    /**
     * The id of the stored configuration file of an agent (host:port), or -1
     * when none is stored.
     */
    public int getAgentConfFileId(String agent)
    {
        String pref = queryString(
            "select preference_name from fnd_user_preferences where user_name = ? "
            + "and module_name = 'LDAP_SYNCH' and preference_name like ? "
            + "and preference_value = ?",
            new Object[] { IASParam.INTERNAL_USER, FILE_ID_PREF + "%", agent });
        // No matching preference and a failed query both give -1. If several preferences hold the
        // same agent, only the first row returned is used.
        if (pref == null)
            return -1;
        try
        {
            // A suffix that is not a number also gives -1 rather than an exception.
            return Integer.parseInt(pref.substring(FILE_ID_PREF.length()));
        }
        catch (NumberFormatException e)
        {
            return -1;
        }
    }

    /** Deletes a stored configuration file. */
    public void removeAgentConfFileFromDB(int fileId)
    {
        update("delete from fnd_lobs where file_id = ?", new Object[] { Integer.valueOf(fileId) });
    }

    /** Deletes stored configuration files that no agent preference names any more. */
    public void removeDanglingFiles()
    {
        // A TXK_SSO file is kept only if some preference is named the prefix plus its id, the same
        // pairing that getAgentConfFileId reads.
        update("delete from fnd_lobs l where l.program_name = 'TXK_SSO' and not exists "
               + "(select 1 from fnd_user_preferences p where p.user_name = ? "
               + "and p.module_name = 'LDAP_SYNCH' "
               + "and p.preference_name = ? || to_char(l.file_id))",
               new Object[] { IASParam.INTERNAL_USER, FILE_ID_PREF });
    }

    /**
     * The closing helpers ignore null and swallow close errors, so they can run in finally blocks
     * after a partial failure.
     */
    public void closeConn(Connection connection)
    {
        if (connection != null)
        {
            try
            {
                connection.close();
            }
            catch (SQLException e)
            {
            }
        }
    }

    public void closeStatement(Statement statement)
    {
        if (statement != null)
        {
            try
            {
                statement.close();
            }
            catch (SQLException e)
            {
            }
        }
    }

    public void closeResultSet(ResultSet resultSet)
    {
        if (resultSet != null)
        {
            try
            {
                resultSet.close();
            }
            catch (SQLException e)
            {
            }
        }
    }

    private String queryString(String sql, Object[] args)
    {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            conn = getConnection();
            ps = conn.prepareStatement(sql);
            for (int i = 0; i < args.length; i++)
                ps.setObject(i + 1, args[i]);
            rs = ps.executeQuery();
            // Only the first column of the first row is returned; no row and an error both give
            // null, and callers cannot tell the two apart.
            return rs.next() ? rs.getString(1) : null;
        }
        catch (SQLException e)
        {
            logger.log(Level.SEVERE, "Query failed: " + sql, e);
            return null;
        }
        finally
        {
            closeResultSet(rs);
            closeStatement(ps);
            closeConn(conn);
        }
    }

    private void update(String sql, Object[] args)
    {
        Connection conn = null;
        PreparedStatement ps = null;
        try
        {
            conn = getConnection();
            ps = conn.prepareStatement(sql);
            for (int i = 0; i < args.length; i++)
                ps.setObject(i + 1, args[i]);
            ps.executeUpdate();
            // Committed here because getConnection turns auto-commit off; errors below are only
            // logged, so callers never learn that an update failed.
            conn.commit();
        }
        catch (SQLException e)
        {
            logger.log(Level.SEVERE, "Update failed: " + sql, e);
        }
        finally
        {
            closeStatement(ps);
            closeConn(conn);
        }
    }
}
