/*
 * Command-line tool that creates, updates or deletes a desktop connection properties file (a "dbc"
 * file) and registers, re-keys or removes the matching server row in the database. main hands the
 * arguments to execute, which parses the connect string, operation and KEY=value options, then
 * opens a JDBC connection with auto-commit off using connection details from the DBC= file.
 * execute then calls one operation method, which runs database calls through the
 * fnd_app_server_pkg PL/SQL package and edits the shared property set m_props. Afterwards execute
 * writes m_props to the output file and commits, or rolls back on failure. The connection and
 * m_props are instance state, so each instance serves a single run.
 */
package oracle.apps.fnd.security;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Objects;
import java.util.Properties;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleDriver;

/**
 * <B>FND Security API: Desktop DBC File Utility.</B>
 * <PRE>
 * <pre>  Command line tool for applications database administrators to
 * manage dbc files for desktop connectivity.</pre>
 */
public class AdminDesktop
{
    public static final String RCS_ID="$Header: AdminDesktop.java 120.10.12020000.6 2019/11/28 13:19:53 devuser ship $";
    /**
     * Evaluated once when the class loads, so the version header is recorded with VersionInfo
     * before any instance runs.
     */
    public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security" );

    /**
     * Property set written out as the dbc file: freshly built for CREATE, otherwise replaced by
     * the contents of the existing output file.
     */
    private Properties  m_props;
    /**
     * Set once by makeConnection with auto-commit off, so every database call in one run belongs
     * to a single transaction that execute ends.
     */
    private Connection  m_conn;
    /**
     * Password taken from the connect string by makeConnection; used to log in and passed by
     * getGwyuid to Security.decryptAolUser.
     */
    private transient String  pwd;
    /**
     * TWO_TASK value from the command line; makeJDBCURL falls back to it when the loaded file has
     * none.
     */
    private String       twoTask;
    /**
     * Cleared by addSvrToDB when the package hands back a different server ID for the node, so the
     * caller keeps that ID instead of its own; the caller then sets it back to true.
     */
    private boolean sameServerID;

    /* Valid operations */
    private static final String CREATE       = "CREATE";
    private static final String UPDATE       = "UPDATE";
    private static final String DELETE       = "DELETE";
    private static final String ADD_SERVER   = "ADD_SERVER";
    private static final String DROP_SERVER  = "DROP_SERVER";

    private static final int    INSERT_MODE = 0;  // insert mode
    private static final int    UPDATE_MODE = 1;  // update mode
    private static final int    SCALE       = 0;  // size scale factor
    /**
     * Maximum length registered for the in/out server ID parameter in addSvrToDB.
     */
    private static final int    MAXLEN      = 32000; // size limit

    /**
     * <PRE>
     * Constructor - creates an instance of the class.  Initializes the connection
     * and the properties.
     * </PRE>
     */

    public AdminDesktop()
    {
        pwd      = null;
        twoTask  = null;
        // Starts true, so a new server ID is written to the file unless addSvrToDB reports that
        // the node already had one.
        sameServerID = true;
        // Starts empty; for CREATE it collects only what makeConnection and createDBC put into it.
        m_props  = new Properties();
        m_conn   = null;
    }

    // execute - do the real work here
    //
    protected boolean
    execute(String[] argv)
    {
        int         i;
        String      v, k;
        String      operation          = null;
        String      connectString      = null;
        String      node_name          = null;
        String      ip_address         = null;
        String      dbcName            = null;
        String      gendbc             = null;
        String      twotask            = null;
        boolean     usercon            = false;
        // 1 prompts for credentials on the console; 0 (set by -NOPROMPTMSG) reads the raw connect
        // string from standard input instead.
        int         promptmsg          = 1;

        boolean     ret                = false;
        int         idx                = 0;
        int         pos                = -1;

        //args
        String      arg                = null;

        //get connect string and operation
        arg = argv[idx];
        // A slash marks the first argument as a connect string: "user/pw CREATE NODE_NAME=h1" puts
        // the operation at index 1, while "CREATE NODE_NAME=h1" puts it at index 0 and credentials
        // are read later from standard input.
        if (arg.indexOf("/") != -1) // connect string specified
        {
            connectString = arg;
            idx = 1;
        }
        else  // no connect string
        {
            usercon = true;
        }

        // Upper-cased so "create" or "Create" match the operation constants compared below.
        operation = argv[idx++].toUpperCase();

        //get all properties
        for(i=idx; i < argv.length; i++)
        {
            // Only the first '=' splits key from value, so a value may itself contain '='.
            pos = argv[i].indexOf("=");

            // An argument without '=' gets an empty key, so the only bare word that passes the
            // checks below is -NOPROMPTMSG.
            if(pos<0)  // property
            {
                k = "";
                v = argv[i].trim();
            }
            else
            {
                k = argv[i].substring(0, pos).trim();
                v = argv[i].substring(pos+1).trim();
            }

            if(k.equalsIgnoreCase("NODE_NAME"))
            {
                node_name = v;
            }
            else if(k.equalsIgnoreCase("IP_ADDRESS"))
            {
                ip_address = v;
            }
            else if(k.equalsIgnoreCase("DBC"))
            {
                dbcName = v;
            }
            else if(k.equalsIgnoreCase("TWO_TASK"))
            {
                // The local copy is written into the file for CREATE and UPDATE; the field copy
                // lets makeJDBCURL build a URL when the DBC= file has no TWO_TASK.
                twotask = v;
                //set the twotask to twotask of this machine
                twoTask = v;
            }
            else if(k.equalsIgnoreCase("GENERATED_DBC"))
            {
                gendbc = v;
            }
            else if(v.equalsIgnoreCase("-NOPROMPTMSG"))
            {
                promptmsg = 0;
            }
            else
            {
                // Any unrecognised argument stops the run before a connection is opened, so
                // nothing reaches the database.
                System.err.println("Invalid property " + k + " =  " + v +
                                " specified");
                return (false);
            }
        } //end of for()

        //check required argument(s)
        if (node_name == null)
        {
            // NODE_NAME is the only required option; without it the usage text is printed and
            // nothing else happens.
            printUsage();
            return false;
        }

        // Upper-cased so server lookups and the generated file name always use the same case, e.g.
        // "host1" becomes "HOST1".
        node_name = node_name.toUpperCase();

        if (usercon == true) //no connectstring args pass
        {
            BufferedReader    c = null;

            try
            {
                InputStreamReader isr = new InputStreamReader(System.in);
                c = new BufferedReader(isr);

                // With -NOPROMPTMSG the whole "user/pw" line is read as-is, which lets the
                // credentials be piped in without a prompt.
                if(promptmsg == 0)  // noprompt flag on
                {
                    connectString = c.readLine();
                }
                else  // read username/password
                {
                    String username = null;
                    String password = null;

                    // Getting console
                    //
                    try {
                         // System.console is called through reflection; when it returns null (no
                         // interactive console, e.g. redirected input) the IOException below sends
                         // control to the plain stdin prompt.
                         Method consoleMethod = Class.forName("java.lang.System").
                             getDeclaredMethod("console", (Class[])null);
                         Object object = consoleMethod.invoke(consoleMethod.getName(), (Object[])null);

                         // prompting for user name and password
                         if (object != null) {
                             Class console = Class.forName("java.io.Console") ;

                                 Method me = console.
                                             getMethod("readLine", new Class[]{String.class, Object[].class});
                                 username = (String)me.invoke(object, new Object []{"Enter username: ", null});
                                 me = console.
                                             getMethod("readPassword", new Class[]{String.class, Object[].class});
                                 // Local char array, not the pwd field; it is blanked after being
                                 // copied into a String so the characters do not remain in the
                                 // array.
                                 char[] pwd = (char[])me.invoke(object, new Object[]{"Enter password: ", null});
                                 password = new String(pwd);
                                 Arrays.fill(pwd, ' ');
                          } else {
                              throw new IOException("No console available");
                          }

                          StringBuffer s = new StringBuffer();
                          s.append(username + "/" + password);
                          connectString = s.toString();
                    } catch(Exception ce) {
                          // Fallback for any failure in the console path: the user types
                          // "username/password" on one line read from the shared reader.
                          System.out.print("Enter username/password: ");
                          connectString = c.readLine();
                    }
                }
                // Closing here and again in finally is harmless; the finally block covers the
                // paths where an exception skips this line.
                c.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return false;
            }
            finally
            {
                try
                {
                    if (c != null)
                       c.close();
                }
                catch (Exception e)
                {
                }
            }
        }

        try
        {
            // The connection is built from the file named by DBC=, before dbcName is reassigned to
            // the output file name below.
            m_conn = makeConnection(connectString, dbcName);

            if (m_conn == null)
            {
                System.err.println("Failed to connect to " + connectString);
                return(ret);
            }

            // The database ID names the output file, and a null result (lookup failed) aborts
            // before any operation runs.
            String db = getDatabaseID();

            if (db == null)
            {
                System.err.println("Failed to generate name of dbc file");
                return (ret);
            }
            else if (gendbc != null)
            {
                dbcName = gendbc;
            }
            else
            {
                // Default output name, e.g. database ID "PROD" and node "HOST1" give
                // "PROD_HOST1.dbc"; GENERATED_DBC= overrides it.
                dbcName = db + "_" + node_name + ".dbc";
            }

            //dispatch to operation
            if(operation.equals(CREATE))
            {
                // CREATE starts from the in-memory property set filled during connection, so it
                // never reads an existing output file.
                ret = createDBC(node_name, ip_address,
                                twotask, getDBName(m_conn));
            }
            else
            {
                //reload properties of this file
                m_props = loadProperties(dbcName);

                // A missing or unreadable file leaves ret false, which sends the run to the
                // rollback branch below.
                if(m_props == null)
                {
                    // property file not found, nothing to do
                }
                else if(operation.equals(ADD_SERVER))
                {
                    //update properties for this host
                    ret = addServer(node_name);
                }
                else if(operation.equals(UPDATE))
                {
                    //replace ip_address, preserve other values
                    ret = updateServer(node_name, ip_address);
                    //take TWO_TASK from the command line, not from the old properties
                    putProperty("TWO_TASK",     twotask);
                }
                else if(operation.equals(DROP_SERVER))
                {
                    //delete host-specific properties
                    ret = dropServer(node_name);
                }
                else if(operation.equals(DELETE))
                {
                    //delete entire service
                    ret = deleteDBC(node_name);

                    //delete this property file
                    if(ret)
                    {
                        // The file is removed only after the database delete succeeded, and before
                        // the commit.
                        File dbc = new File(dbcName);
                        dbc.delete();
                    }
                }
                else
                {
                    System.err.println("Invalid operation " + operation);
                    return(false);
                }
            }  // end of if (operation.equals(CREATE))

            if (ret == true)
            {
                // DELETE has no file to write; for every other operation the file is written first
                // and the transaction is committed only if the write succeeded.
                if(operation.equals(DELETE) || writeDBCFile(dbcName))
                {
                    System.out.println("Committing changes");
                    ret = dbCommit();
                }
            }
            else // not successful, rollback
            {
                System.out.println("Rolling back changes");
                // ret is forced to false afterwards, so the run reports failure even when the
                // rollback itself works.
                ret = dbRollback();
                ret = false;
            } // end of if (ret == true)
        }
        finally
        {
          try
          {
              // The connection is closed on every path, including early returns, so an uncommitted
              // transaction is never left open by this method.
              if(m_conn != null)
              {
                  m_conn.close();
              }
          }
          catch(SQLException ignore)
          {
          }
        }

        if(ret)
        {
            System.out.println(operation + " executed successfully - " + dbcName);
        }

        return(ret);
    }  // end of protected execute()

    private String
    getDBName(Connection conn)
    {
        // Asks the session context for the database name, which createDBC stores as DB_SID.
        String sql =
                   "select SYS_CONTEXT('USERENV','DB_NAME') from dual";

        String dbname           = null;
        PreparedStatement ps    = null;
        ResultSet rs            = null;

        try
        {
            ps = conn.prepareStatement(sql);
            rs = ps.executeQuery();

            // With several rows the last one wins; an SQLException is swallowed and null is
            // returned, and putProperty then skips DB_SID.
            while (rs.next())
            {
                dbname  = rs.getString(1);
            }
        }
        catch(SQLException ignore)
        {
        }
        finally
        {
            try
            {
                if (ps != null)
                {
                    ps.close();
                }

                if (rs != null)
                {
                    rs.close();
                }
            }
            catch (SQLException ignore)
            {
            }
        }

        return dbname;
    }

    // MakeConnection- builds a connection given the connect string
    //
    private Connection
    makeConnection(String connectString,  String dbcName)
    {
    // parse connection string into individual components
        //
        String      username = null;
        String      url      = null;

        int         pos;
        int         pos2;

        pos = connectString.indexOf("/");
        pos2 = connectString.indexOf("@");

        // check connection string
        if (pos != -1)
        {
            username = connectString.substring(0, pos);
            // Everything after the first slash is the password, stored in the field for later use.
            pwd = connectString.substring(pos+1);

            // An "@" after the slash means a net service name was appended; it is refused because
            // the target database must come from the dbc file.
            if (pwd.indexOf("@") != -1)
            {
                System.err.println("Do not specify TWO_TASK - use the DBC file to specify the database to connect to");
                return(null);
            }
        }

        if (username != null && pwd != null)
        {
            // The DBC= file supplies only the connection details; for operations other than
            // CREATE, m_props is later replaced by the output file.
            Properties  p = loadProperties(dbcName);

            if(p == null)
            {
                System.err.println("Unable to load " + dbcName);
                return null;
            }

            // The gateway user value is upper-cased in the loaded copy before being copied into
            // m_props below.
            String gwyuid = p.getProperty(Const.GWYUID);

            if (gwyuid != null)
            {
                p.put(Const.GWYUID, gwyuid.toUpperCase());
            }

            try
            {
                // makeJDBCURL prefers APPS_JDBC_URL and otherwise builds a URL from host, port and
                // name or TWO_TASK; a null URL makes getConnection throw, which lands in the catch
                // below.
                url = makeJDBCURL(p);

                /* One gateway user id is needed for the desktop if editing dbc,
                   we need gwyuid, here re-put gwyuid into props again. */
                putProperty("GWYUID",       p.getProperty("GWYUID"));
                // Storing the URL means a file produced by CREATE holds a ready-made
                // APPS_JDBC_URL, so later runs reuse it directly.
                putProperty("APPS_JDBC_URL", url);
                DriverManager.registerDriver (new OracleDriver());
                Connection conn = DriverManager.getConnection(url, username, pwd);
                // Auto-commit is off so every package call stays pending until execute commits
                // after the file is written, or rolls back.
                conn.setAutoCommit(false);
                return conn;
            }
            catch(Exception e)
            {
                System.err.println("Database connection to " + url + " failed");
                e.printStackTrace();
                return(null);
            }
        }
        else
        {
            System.err.println("Invalid connect string " + connectString);
            return(null);
        }
    } // end of makeConnnection()

    // createDBC  - create the .dbc file for FND connection
    //
    private boolean
    createDBC(String node_name, String ip_address, String twotask, String dbname)
    {
        boolean ret = false;

        try
        {
            // Each of these three values is skipped by putProperty when its lookup or argument is
            // null, so the file omits that key.
            putProperty("FNDNAM",        getFndnam());
            putProperty("TWO_TASK",      twotask);
            putProperty("DB_SID",        dbname);

            String svrid = createServerID();
            // The server ID is reserved first and then offered to the insert call, which may
            // answer with a different ID for a node that already exists.
            ret = addSvrToDB(svrid, node_name, ip_address);

            if (ret == true)
            {
                // When addSvrToDB already stored the node's existing ID, the new ID is not written
                // over it; the flag is just reset for the next call.
                if(sameServerID)
                {
                    putProperty("APPL_SERVER_ID", svrid);
                }
                else
                {
                    sameServerID = true;
                }
            } // end of if (ret == true)
        }
        catch(SQLException e)
        {
            System.err.println(e + " raised error performing CREATE");
            e.printStackTrace();
            return(false);
        }

        return(ret);
    } // end of createDBC()

    // addServer- adds a server on this machine
    //
    private boolean
    addServer(String node_name)
    {
        boolean ret;
        try
        {
            // check if svr already exists - just update
            //
            String svrid = getServerID(node_name);

            // An existing node is given a freshly created server ID rather than keeping its old
            // one, and the file is updated to match.
            if (svrid != null)
            {
                System.out.println(
                    "Application server ID already exists for this host, updating..");

                // update in Database
                //
                svrid = createServerID();
                updSvrInDB(node_name, svrid, null);
                putProperty("APPL_SERVER_ID", svrid);
                return(true);
            }
            else
            {
                // create svr id & add to Database
                //
                svrid = createServerID();
                ret = addSvrToDB(svrid, node_name, null);

                // addSvrToDB returns true whenever it does not throw, so failures normally arrive
                // here as an SQLException.
                if (ret == false)
                {
                    return(false);
                }

                // update svrid to properties file
                //
                if(sameServerID)
                {
                    putProperty("APPL_SERVER_ID", svrid);
                }
                else
                {
                    sameServerID = true;
                }
            }
        }
        catch(SQLException e)
        {
            System.err.println(e + " raised error performing ADD_SERVER");
            e.printStackTrace();
            return(false);
        }

        return(true);
    } // end of addServer()

    // updateServer- update the ip_address for the  server
    //
    private boolean
    updateServer(String node_name, String ip_address)
    {
        // Without IP_ADDRESS there is nothing to change in the database, and the operation still
        // counts as successful.
        if (ip_address == null)
        {
            // nothing to do here
            return(true);
        }

        try
        {
            // need to update the database
            //
            updSvrInDB(node_name, null, ip_address);
        }
        catch (SQLException e)
        {
            System.err.println(e + " raised error performing UPDATE");
            e.printStackTrace();
            return(false);
        }

        return(true);
    } // end of updateServer()

    // deleteDBC- does the grunt work of calling the delete procedures
    //
    private boolean
    deleteDBC(String node_name)
    {
        // Deleting the whole service is the same database call as dropping the server; execute
        // then removes the file itself.
        return(dropServer(node_name));
    } // end of deleteDBC()

    // dropServer- just drops the server Node from the
    // database and removes the corr. entry from .dbc file
    //
    private boolean
    dropServer(String node_name)
    {
        // For DROP_SERVER, removing APPL_SERVER_ID from m_props means the rewritten file no longer
        // carries the dropped server's ID.
        try
        {
            // need to update the database
            //
            delSvrFromDB(node_name);

            // lose the server id
            //
            m_props.remove("APPL_SERVER_ID");
        }
        catch (SQLException e)
        {
            System.err.println(e + " raised error performing DROP_SERVER");
            e.printStackTrace();
            return(false);
        }

        return(true);
    } // end of dropServer()

    // addSvrToDB- add a new server to the database
    //
    private boolean
    addSvrToDB(String svrid, String node_name, String ip_address)
        throws SQLException
    {
        OracleCallableStatement ps = null;

        try
        {
            ps = (OracleCallableStatement)
                 m_conn.prepareCall(
                     "BEGIN fnd_app_server_pkg.insert_desktop_server(:1,:2,:3, null); END;");
            // Registered as an output before the input value is bound, so the same binding carries
            // the ID in both directions; MAXLEN bounds the returned string.
            ps.registerOutParameter(2, java.sql.Types.VARCHAR, 0, MAXLEN);

            ps.setString(1, node_name);
            ps.setString(2, svrid);
            ps.setString(3, ip_address);

            ps.execute();

            // Binding 2 is both input and output: the new server ID goes in and the server ID actually
            // used comes back. When the two IDs differ, the package kept the node's existing ID.
            String usedSvrid = ps.getString(2);

            // the package returns the existing server ID if the node is already registered
            if (!Objects.equals(svrid, usedSvrid))
            {
                System.out.println(
                      "Application node exists, using server ID of node.");
                // Tells createDBC and addServer not to overwrite the ID just stored with their own
                // freshly created one.
                sameServerID = false;
                putProperty("APPL_SERVER_ID", usedSvrid);
            }

            return true;
        }
        finally
        {
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
            }
            catch (SQLException e)
            {
            }
        }
    }

    // updSvrInDB- update the ip_address for the given svr/node
    //
    private void
    updSvrInDB(String node_name, String svrid, String ip_address)
        throws SQLException
    {
        OracleCallableStatement ps = null;

        try
        {
            ps = (OracleCallableStatement)
                 m_conn.prepareCall(
                     "BEGIN  fnd_app_server_pkg.update_desktop_server(:1, :2, :3, null); END;");

             ps.setString(1, node_name);

            // A null server ID is bound as SQL NULL, which happens for UPDATE; addServer binds a
            // null IP address the same way through setString.
            if (svrid != null)
            {
                ps.setString(2, svrid);
            }
            else
            {
                ps.setNull(2, java.sql.Types.VARCHAR);
            }

            ps.setString(3, ip_address);
            ps.execute();
        }
        finally
        {
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
            }
            catch (SQLException ignore)
            {
            }
        }
    }

    // delSvrFromDB- delete the given server from the database
    //
    private void
    delSvrFromDB(String node_name)
        throws SQLException
    {
        OracleCallableStatement ps = null;

        try
        {
            ps = (OracleCallableStatement)
                 m_conn.prepareCall(
                     "BEGIN fnd_app_server_pkg.delete_desktop_server(:1); END;");
            ps.setString(1, node_name);
            ps.execute();
        }
        finally
        {
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
            }
            catch (SQLException ignore)
            {
            }
        }
    }

    // createServerID - create a unique server ID
    //
    private String
    createServerID()
       throws SQLException
    {
        String svrid = null;
        OracleCallableStatement ps = null;

        try
        {
            ps = (OracleCallableStatement)
                 m_conn.prepareCall(
                 "DECLARE  l_svrid fnd_application_servers.server_id%type; " +
                   "BEGIN  l_svrid:=fnd_app_server_pkg.create_server_id;  :1:=l_svrid; END;");

            // The out parameter is bounded to 64 characters, and a null result from the function
            // is turned into an SQLException so callers never receive a null ID.
            ps.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 64);
            ps.execute();
            svrid = ps.getString(1);

            if (svrid == null)
            {
                throw new SQLException("Error creating server_id\n");
            }
        }
        finally
        {
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
            }
            catch (SQLException ignore)
            {
            }
        }

        return(svrid);
    }  // end of createServerID()

    // getServerID- returns the svrid for the given node on this db
    // else null if it does not exist
    //
    private String
    getServerID(String node_name)
             throws SQLException
    {
        String      svrid = null;
        CallableStatement ps    = null;

        try
        {
            // Only the first matching row is read; null means the node is not registered on this
            // database.
            ps = m_conn.prepareCall(
                     "SELECT server_id from fnd_nodes where node_name = :1");
            ps.setString(1, node_name);
            ps.execute();
            ResultSet rs = ps.getResultSet();
            if (rs.next())
            {
                svrid = rs.getString(1);
            }
        }
        finally
        {
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
            }
            catch (SQLException ignore)
            {
            }
        }
        return(svrid);
    } // getServerID()

    // getGwyuid- get the gateway user and its decrypted password
    private String getGwyuid()
    {
        Statement st = null;
        String   gwyuid = null;
        String   qry = null;

        try
        {
            qry =
   "SELECT oracle_username, encrypted_oracle_password from fnd_oracle_userid " +
   "where read_only_flag='C'" ;

            st = m_conn.createStatement();
            st.executeQuery(qry);
            ResultSet rs = st.getResultSet();

            if (rs.next())
            {
                // Both strings are upper-cased before Security.decryptAolUser is called, and the
                // result is joined with the user name as "user/value"; an SQL failure is only
                // reported and gives null.
                Security   security = new Security();
                String pwd1 = null;
                String un = rs.getString(1);

                pwd1 = rs.getString(2);

                if (pwd1 != null)
                {
                    pwd1 = pwd1.toUpperCase();
                }

                pwd1 = security.decryptAolUser(pwd.toUpperCase(), pwd1);
                gwyuid = un + "/" + pwd1;
            }
        }
        catch (SQLException e)
        {
            System.err.println(e + " raised getting GWYUID - ignoring");
        }
        finally
        {
            try
            {
                if (st != null)
                {
                    st.close();
                }
            }
            catch (SQLException ignore)
            {
            }
        }
        return(gwyuid);
    } // getGwyuid()

    // getFndnam- returns FNDNAM from FND_ORACLE_USERID
    //
    private String getFndnam()
    {
        Statement st = null;
        String   fndnam = null;
        String   qry = null;

        try
        {
            // Returns null when no row matches or the query fails, in which case createDBC leaves
            // FNDNAM out of the file.
            qry =  "SELECT oracle_username from fnd_oracle_userid where " +
                   "oracle_id = 900" ;

            st = m_conn.createStatement();
            st.executeQuery(qry);
            ResultSet rs = st.getResultSet();

            if (rs.next())
            {
                fndnam = rs.getString(1);
            }
        }
        catch (SQLException e)
        {
            System.err.println(e + " raised getting FNDNAM - ignoring");
        }
        finally
        {
            try
            {
                if (st != null)
                {
                    st.close();
                }
            }
            catch (SQLException ignore)
            {
            }
        }
        return(fndnam);
    } //getFndnam

    // getDatabaseID - get database ID for the database
    //
    private String getDatabaseID()
    {
        OracleCallableStatement os = null;

        try
        {
            // Reads a PL/SQL function result through a 255-character out parameter; any
            // SQLException gives null, which execute treats as fatal.
            os = (OracleCallableStatement )
            m_conn.prepareCall("BEGIN :1:=fnd_web_config.database_id; END;");

            os.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 255);
            os.execute();
            return(os.getString(1));
        }
        catch (SQLException e)
        {
            System.err.println(e +
            "- Error getting database ID");
            return(null);
        }
        finally
        {
            try
            {
                if (os != null)
                {
                    os.close();
                }
            }
            catch (SQLException ignore)
            {
            }
        }
    } //end of getDatabaseID

    // dbRollback - rollback a transaction
    //
    private boolean dbRollback()
    {
        try
        {
            // Rolls back every package call made on this connection during the run; a failure is
            // printed and returns false.
            m_conn.rollback();
        }
        catch(SQLException e)
        {
            System.err.println(e.getMessage());
            return(false);
        }  // end of try-catch
        return(true);
    }  //end of dbRollback

    // dbCommit - commit a transaction
    //

    private boolean dbCommit()
    {
        try
        {
            // Makes the package calls of this run permanent; reached only after the file step in
            // execute succeeded.
            m_conn.commit();
        }
        catch(SQLException e)
        {
            System.err.println(e.getMessage());
            return(false);
        }
        return(true);
    } //end of dbCommit

    // writeDBCFile - write the properties to the dbc file
    //
    private boolean writeDBCFile(String dbcName)
    {
        FileOutputStream fos   = null;
        boolean          ret   = false;

        try
        {
            // Opening the stream truncates any existing file of that name, so the file holds
            // exactly the current m_props.
            fos = new FileOutputStream(dbcName);

            // Properties.save writes the header comment and a timestamp line followed by one
            // key=value line per entry.
            m_props.save(fos, "Desktop DB Settings");

            ret = true;
        }
        catch (IOException e)
        {
            System.err.println("File I/O error while creating " + dbcName);
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (fos != null)
                {
                    fos.close();
                }
            }
            catch (IOException ignore)
            {
            }
        }

        return(ret);
    } //end of writeDBCFile

    // loadProperties- loads property file
    //
    private Properties loadProperties(String dbcName)
    {
        FileInputStream fis = null;

        Properties properties = new Properties();

        try
        {
            // Returns a fresh Properties object per call, so the caller's set is not affected by a
            // failed load.
            fis = new FileInputStream(dbcName);
            properties.load(fis);
        }
        catch (FileNotFoundException e)
        {
            System.err.println("Unable to locate " + dbcName);
            // Both failure cases return null instead of throwing, and every caller treats null as
            // "cannot continue".
            return(null);
        }
        catch (IOException e)
        {
            System.err.println(e + " - exception raised loading file " +
                     dbcName);
            return(null);
        }
        finally
        {
            try
            {
                if (fis != null)
                {
                    fis.close();
                }
            }
            catch (IOException e)
            {
            }
        }
        return(properties);
    }

    // putProperty- put k/v pair into properties list
    //
    private void putProperty(String k, String v)
    {
        // Null values are dropped instead of stored, so a missing lookup or option leaves any
        // existing key unchanged; e.g. UPDATE without TWO_TASK keeps the file's old TWO_TASK.
        if (v != null)
        {
            m_props.put(k, v);
        }
    }

    // getProperty- returns property from props list
    //
    private String getProperty(String k)
    {
        return(m_props.getProperty(k));
    }

    // printUsage - show proper usage
    private static void printUsage()
    {
        // Printed when NODE_NAME is missing or fewer than three arguments are given.
        System.out.println("Usage: java oracle.apps.fnd.security.AdminDesktop <un>/<pw>" + " \\\n" +
                           "            CREATE|UPDATE|DELETE|ADD_SERVER|UPDATE_SERVER" + " \\\n" +
                           "            NODE_NAME=<nodename> DBC=<dbcname>" + " \\\n" +
                           "            [IP_ADDRESS=<ipaddr>] [TWO_TASK=<twotask>]");
    }

    private String makeJDBCURL(Properties p)
    {
        // A stored full URL takes priority over every other key.
        String url = p.getProperty("APPS_JDBC_URL");

        if(url != null)
            return url;

        String db_host      = p.getProperty("DB_HOST");
        String db_port      = p.getProperty("DB_PORT");
        String db_name      = p.getProperty("DB_NAME");
        String twotask      = p.getProperty("TWO_TASK");
        // DB_NAME falls back to the file's TWO_TASK value for the thin URL.
        if(db_name == null)
        {
            db_name = p.getProperty("TWO_TASK");
        }

        // The command-line TWO_TASK is used only when the file has none.
        if(twotask == null)
        {
            twotask = this.twoTask;
        }

        // Example: DB_HOST=dbhost, DB_PORT=1521 and DB_NAME=ORCL give
        // "jdbc:oracle:thin:@dbhost:1521:ORCL".
        url = "jdbc:oracle:thin:@" + db_host + ":" + db_port + ":" + db_name;

        // If any of the three parts is missing the thin URL is discarded, e.g. no DB_PORT with
        // TWO_TASK=T1 gives "jdbc:oracle:oci8:@T1"; with no TWO_TASK at all, null is returned.
        if(db_host == null || db_port == null || db_name == null)
        {
            if(twotask == null)
            {
               System.err.println("TWO_TASK must be either present in the dbc file or user requires to provide it.");
               return null;
            }
            url = "jdbc:oracle:oci8:@" + twotask;
        }
        return url;
    }

    public static void main(String[] argv)
    {
        AdminDesktop    mtop = new AdminDesktop();
        int             argc = argv.length;

        // At least three arguments are needed even when the connect string is omitted, such as an
        // operation, NODE_NAME= and one more option; exit code -1 marks this case.
        if(argc < 3)
        {
            printUsage();
            System.exit(-1);
        }

        // Exit code 0 on success and 1 on any failure reported by execute.
        if(mtop.execute(argv))
        {
            System.exit(0);
        }

        System.exit(1);
    }  // end of main()
}
