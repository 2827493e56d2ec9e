/*
 * Opens and keeps one Oracle thin JDBC connection per login. These connections are held in a
 * static Hashtable keyed by a CpConnectInfo built from the servlet session id, user, password,
 * connect string and database name. createNewConnection builds a DBConnection and calls
 * initialize, which connects, sets the current schema and turns off auto-commit. It then reads the
 * database name and registers the entry. getDBConnection looks the entry up and reopens the
 * connection if it is missing or closed. destroyConnection finds its key through objects stored in
 * the session, and destroyAllConnections empties the whole table. Connections are also closed when
 * an instance is unbound from a session or finalized.
 */
package oracle.apps.fnd.oam.sdk.connection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import oracle.apps.fnd.oam.sdk.bridge.OAMUserData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;

/**
 * Implements HttpSessionBindingListener so that the servlet container calls valueUnbound when an
 * instance is removed from a session or the session ends.
 */
public final class DBConnection implements HttpSessionBindingListener{

    public static final String RCS_ID = "$Header: DBConnection.java 120.1 2008/01/10 16:16:58 buser ship $";
    
    /**
     * This stays null until initialize reaches DriverManager, and each later initialize replaces
     * it.
     */
    private Connection m_Conn = null;
    private String m_username = null;
    private String m_password = null;
    private String m_connstring = null;
    private String m_appsschema = null;

    /**
     * This table is shared by every session in the JVM. A lookup finds an entry only through a key
     * that Hashtable's equals and hashCode rules match to one stored by addToConnectionsTable.
     */
    private static Hashtable m_connectionsTable = new Hashtable();
    private  static final String AD_PATCH_MONITOR_ROLE = "AD_PATCH_MONITOR_ROLE";

    // used in as keys in session
    private static final String CURRENT_APPS_INFO_KEY = "oracle.apps.fnd.oam.sdk.common.OAMHandler.CURRENT_APPS_INFO_KEY";
    private static final String DBSID_KEY = "oracle.apps.fnd.oam.sdk.common.OAMHandler.DBSID_KEY";

    public static final String clNm = "oracle.apps.fnd.oam.sdk.connection.DBConnection";
    /**
    *  Constructs a DBConnection object holding the connection settings;
    *  the physical jdbc connection is opened by initialize().
    *  Note it is recommended that once you have this connection object,
    *  you register it with the servlet session object. This will guarantee
    * auto-closure of connection.
    */
    private DBConnection(String username, String password, String connstring,
                         String appsschema)
    {
        m_username = username;
        m_password = password;
        m_connstring = connstring;
        m_appsschema = appsschema;
    }

    /**
     * Returns the field without checking whether it is open; getDBConnection makes that check.
     */
    private Connection getConnection()
    {
        return m_Conn;
    }

    /**
    * implement session binding listener and destroy the connection
    * on session invalidate.
    * This method is called when session attribute has been set.
    */
    public void valueBound(HttpSessionBindingEvent se)
    {

    }

    /* This method is called when session is destroyed. We close the
    *  connection on session unbound.
    */

    public void valueUnbound(HttpSessionBindingEvent se)
    {
        String mtdName = "DBConnection.valueUnbound";

        Logger.println(mtdName,"Being removed from session",3);
        // A failed close is logged and not rethrown. The static table entry, if any, stays in
        // place.
        if (m_Conn != null)
        {
            try
            {
                m_Conn.close();
                Logger.println(mtdName,"Closed Connection",3);
            }
            catch(SQLException ex)
            {
                Logger.println(mtdName,"Unable to close connection",3);
            }
        }
    }




    /**
     * m_Conn keeps pointing at the closed connection, so a later getDBConnection sees isClosed and
     * reopens it through initialize.
     */
    public void closeConnection()
    {
        String mtdName = "DBConnection.closeConnection";

        Logger.println(mtdName,"Being removed from session",3);
        if (m_Conn != null)
        {
            try
            {
                m_Conn.close();
                Logger.println(mtdName,"Closed Connection",3);
            }
            catch(SQLException ex)
            {
               Logger.println(mtdName,"Unable to close connection",3);
            }
        }
    }

    private void initialize() throws ClassNotFoundException,
                                      SQLInvalidCredentialsException,
                                      SQLException
    {
        String mtdName= getClass().getName() +".initialize";
        // For example, a connect string of host:1521:ORCL becomes
        // jdbc:oracle:thin:@host:1521:ORCL. A string that already starts with the prefix is used
        // unchanged, and a null string stays null.
        String lurl = m_connstring;
        if (m_connstring != null) {
            if (m_connstring.indexOf("jdbc:oracle:thin:@") != 0) {
               lurl = "jdbc:oracle:thin:@" + m_connstring;
            }
        }

        Logger.println(mtdName, "m_connstring="+m_connstring, 0);
        Logger.println(mtdName, "lurl="+lurl, 0);

        // Loads the Oracle driver class so that DriverManager can find it. A
        // ClassNotFoundException propagates to the caller.
        Class.forName("oracle.jdbc.OracleDriver");
        m_Conn = DriverManager.getConnection(lurl, m_username, m_password);
        // If setting the schema or auto-commit fails, the new connection is closed before the
        // exception is rethrown, so no open connection is left behind.
        try {
              _setCurrentSchema();
         // commits are done explicitly
              m_Conn.setAutoCommit(false);
        } catch (SQLException sqe) {
                Logger.println(sqe, 1);
                Logger.println("DBCONN: ERROR During initialize: Calling closeConnection() ", 1);
                closeConnection();
                throw sqe;
        }
    }

    /**
     * Runs only if the garbage collector finalizes the object. Instances still held in the static
     * table stay reachable and are not finalized.
     */
    protected void finalize()
    {
        try
        {
            if (m_Conn != null && (!m_Conn.isClosed()))
            {
                m_Conn.close();
                Logger.println("DBConnection.finalize: ","Closed Connection",3);
            }
        }
        catch(SQLException ex)
        {
            Logger.println(ex, 3);
        }
    }

    
    public static CpConnectInfo createNewConnection(BajaContext context, String username, String password,
                                                           String connstring,
    String appsschema) throws ClassNotFoundException,
                              SQLInvalidCredentialsException,
                              SQLException
    {

    CpConnectInfo cinfo = null;
    // getSession(false) never creates a session. Without a session nothing is opened and the
    // method returns null.
    HttpSession session = context.getServletRequest().getSession(false);
    if (session != null) {
        DBConnection dbc = new DBConnection(username, password, connstring, appsschema);
        // Exceptions from initialize propagate before anything is added to the table.
        dbc.initialize();
        // get SID
        String sid = getDBName(dbc.getConnection());
      
        // put connection in pool
        cinfo = addToConnectionsTable(session.getId(), username, password, connstring, sid, dbc);
        Logger.println("**CREATED NEW DATABASE CONNECTION**",3);
    } else {
        Logger.println("createNewConnection: ","Null Session, Could not create new connection",3);
    }
    return cinfo;
  }


    public static void destroyConnection(BajaContext context) throws SQLException
    {
        DBConnection dbc = null;

        //get user data
        OAMUserData oAMUserData = null;
        // Requires the session to hold the OAM user data and a current apps info map containing
        // DBSID_KEY. Otherwise these chained calls cannot build the key.
        oAMUserData = (OAMUserData)OAMHandler.getSessionObject(context,"oracle.apps.fnd.oam.oamUserData");

        //get connect info of desired connection
        CpConnectInfo cinfo = oAMUserData.getOAMLogin().getBridge()
                .getAppsDBCredentials((String)((ArrayMap)OAMHandler.getSessionObject(context,CURRENT_APPS_INFO_KEY))
                .get(DBSID_KEY));

        // The entry is removed before it is closed. A key that matches no entry is only logged.
        dbc = (DBConnection)m_connectionsTable.remove(cinfo);
        if (dbc != null)
        {
            dbc.closeConnection();
        }
        else
        {
            Logger.println("Null - lConn",0);
        }
    }
    public static void destroyAllConnections() throws SQLException
    {
        DBConnection dbc = null;
        // Hashtable's key enumeration is not fail-fast, so the removals inside this loop do not
        // break it.
        Enumeration keys = m_connectionsTable.keys();
        CpConnectInfo cinfo = null;
        while (keys.hasMoreElements())
        {
            cinfo = (CpConnectInfo)keys.nextElement();
            dbc = (DBConnection)m_connectionsTable.remove(cinfo);
            // Hashtable holds no null values, so remove returns the stored DBConnection unless
            // another thread removed the key first.
            dbc.closeConnection();
        }
    }

    public static Connection getDBConnection(CpConnectInfo cinfo) 
    {
        Connection conn = null;
        DBConnection dbc = null;

        // Returns null for a null key, an unknown key or a failed reconnect, and each of these
        // failures is only logged.
        if (cinfo != null) {
            
            dbc = (DBConnection)m_connectionsTable.get(cinfo);

            if (dbc != null) {
                conn = dbc.getConnection(); 
                try {
                    // A missing or closed connection is reopened with the stored credentials and
                    // schema. The existing table entry is reused.
                    if (conn == null || conn.isClosed()) {
                       dbc.initialize();
                       conn = dbc.getConnection();
                   }
                } catch (ClassNotFoundException cne) {
                    Logger.println("DBCONN: getDBConnection: ", cne, 3);
                } catch (SQLException sqe) {
                    Logger.println("DBCONN: getDBConnection: ", sqe, 3);
                } catch (SQLInvalidCredentialsException icne) {
                    Logger.println("DBCONN: getDBConnection: ", icne, 3);
                }
            } else {
                Logger.println("DBCONN: getDBConnection: ","DBConnection object not found in session, unable to get Connection",3);
            }
        } else {
            Logger.println("DBCONN: getDBConnection: ","Null CpConnectInfo, Could not get connection",3);
        }
       return conn;
    }


    private static CpConnectInfo addToConnectionsTable(
                                             String sessionId,
                                             String username,
                                             String password,
                                             String connstring,
                                             String sid,
                                             DBConnection dbc)
    {
        // The connect string fills both the first and the twelfth constructor arguments, and every
        // other optional argument is null.
        CpConnectInfo cinfo = new CpConnectInfo(connstring,
                                                sessionId,
                                                username,
                                                password,
                                                null,
                                                null,
                                                null,
                                                null,
                                                null,
                                                null,
                                                null,
                                                connstring,
                                                null);
        // The database name is set as both SID and two-task on the key before the key is stored in
        // the table.
        cinfo.SID = sid;
        cinfo.setTwoTask(sid);
        m_connectionsTable.put(cinfo,dbc);
    
        return cinfo;
    }

    private static String getDBName(Connection conn) throws SQLException
    {
        // Takes the first element of the array that CpDbQuery.getDBNameAndDomain returns.
        return CpDbQuery.getDBNameAndDomain(conn)[0];
    }
    /**
     * Succeeds only when AD_PATCH_MONITOR_ROLE appears in session_roles for this connection.
     * Otherwise it throws SQLInvalidCredentialsException with code 0.
     */
    private void _validateRestrictedModeRole() throws SQLException,
                                                      SQLInvalidCredentialsException
    {

        String query = "Select role" +
                       " from session_roles" +
                       " where role = :1";

        PreparedStatement ps = null;
        ResultSet rscount = null;

        try {
            ps = m_Conn.prepareStatement(query);
              ps.setString(1,AD_PATCH_MONITOR_ROLE );
              rscount = ps.executeQuery();

              if (rscount.next()) {
                // Role is assigned
                rscount.close();
                ps.close();
                ps = null;
              } else {
            // Role is not assigned
                Logger.println("DBCONN: ERROR: AD_PATCH_MONITOR_ROLE is not granted. ",3);
                throw new SQLInvalidCredentialsException("Not authorized to login to OAM Restricted Mode",0);
              }
        }
        catch (SQLException se)
        {
            Logger.println(se, 3);
            throw se;

        }
    catch (SQLInvalidCredentialsException cce)
        {
            Logger.println(cce, 3);
            throw cce;
        }
        finally
        {
            if (ps != null)
            {
                try {ps.close();}catch(SQLException sqle){}
            }

        }
    }

    private void _setCurrentSchema() throws SQLException
    {

        String query = "alter session set current_schema = ";
        // A null or empty schema name is an error, so initialize fails instead of continuing
        // without a schema switch.
        if (!JavaUtil.isNullOrEmpty(m_appsschema))
        {
            // the schema name is put into the statement text, so only plain identifiers are accepted
            if (!m_appsschema.matches("[A-Za-z][A-Za-z0-9_$#]*")) {
                // For example, APPS or APPS_2 passes, while 1APPS or a name containing a space or
                // a quote is rejected here before any SQL runs.
                throw new SQLException (" m_appsschema is not a valid schema name ");
            }
            PreparedStatement ps = null;
            try {
                query += m_appsschema;
                // A prepared statement with no bind variables is used because a schema name cannot
                // be a bind variable. The name was checked above for that reason.
                ps = m_Conn.prepareStatement(query);
                ps.execute();
                ps.close();
                ps = null;
                Logger.println("DBCONN: Set the current schema to "+m_appsschema,3);
            } catch (SQLException se) {
               Logger.println(se, 3);
               throw se; 
            } finally {
                if (ps != null) {
                    try {
                        ps.close();
                    } catch(SQLException sqle){}
                }
            }
        } else {
           Logger.println("ERROR: unable to set current schema as appsschema is Null",3);
           throw new SQLException (" m_appsschema is null or not set ");
        }
    }

}
