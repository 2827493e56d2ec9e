package oracle.apps.ieu.util.server;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.dbAccess.DBAccess;
import oracle.apps.ieu.util.dbAccess.DBConnection;

/**
* Gathers and validates all configuration information from the DB.
*
*/
public class ServerConfig
{
  //Rev string. value set by the RCS.
  public static final String RCS_ID =
    "$Header: ServerConfig.java 120.1 2005/06/22 13:17:07 appldev ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.ieu.util.server");

  protected DBAccess m_dbAccess = null;
  protected Trace    m_trace    = null;

  // DB server parameters - to be read from IEO_SVR_VALUES table
  private Properties m_dbProperties = null;

  // published server information.
  private ServerInfo m_info = null;

  // define the SQL statements
  static final String SERVER_QUERY_STMT =
    "SELECT a.SERVER_ID, a.MEMBER_SVR_GROUP_ID, a.USING_SVR_GROUP_ID, " +
    "b.TYPE_ID, b.RT_REFRESH_RATE, b.MAX_MAJOR_LOAD_FACTOR, b.MAX_MINOR_LOAD_FACTOR, c.COMP_DEF_ID " +
    ", a.USER_ADDRESS " +
    "FROM IEO_SVR_SERVERS a, IEO_SVR_TYPES_B b, IEO_SVR_COMP_DEFS c " +
    "WHERE a.SERVER_NAME = :1 AND b.TYPE_UUID = :2 AND c.COMP_DEF_NAME= :3" +
    "AND c.SERVER_TYPE_ID = b.TYPE_ID";

  static final String SERVER_UPDATE_TIME_STMT =
    "SELECT STATUS, LAST_UPDATE_DATE FROM IEO_SVR_RT_INFO "+
    "WHERE SERVER_ID = :1";

  static final String LOAD_SERVER_PARAMS_STMT =
    "SELECT a.PARAM_NAME, a.DATA_TYPE, b.VALUE " +
    "FROM IEO_SVR_PARAMS a, IEO_SVR_VALUES b " +
    "WHERE b.SERVER_ID= :1 AND a.PARAM_ID = b.PARAM_ID " +
    "AND a.TYPE_ID = :2";

  static final String UPDATE_SERVER_LOCATION_STMT =
    "UPDATE IEO_SVR_SERVERS " +
     "SET DNS_NAME = :1, IP_ADDRESS = :2 WHERE SERVER_ID = :3";

  static final String COMPONENT_SELECT_STMT =
    "SELECT COMP_ID FROM  IEO_SVR_COMPS " +
    "WHERE SERVER_ID = :1 " +
    "AND IEO_SVR_COMPS.COMP_DEF_ID = :2 ";

  static final String COMPONENT_INSERT_STMT =
    "INSERT INTO IEO_SVR_COMPS " +
    "(COMP_ID,SERVER_ID,COMP_DEF_ID,COMP_NAME) " +
    "VALUES( " +
    " IEO_SVR_COMPS_S1.NEXTVAL, :1, :2, :3 )";

  static final String GET_COMP_ID_STMT =
    "SELECT COMP_ID FROM IEO_SVR_COMPS WHERE SERVER_ID = :1 " +
    "AND COMP_DEF_ID = :2 ";

  static final String COMPONENT_UPDATE_STMT =
    "UPDATE IEO_SVR_COMPS " +
    "SET COMP_NAME = :1 WHERE SERVER_ID = :2 AND COMP_ID = :3";

  static final String PROTOCOL_MAP_SELECT_STMT =
    "SELECT WIRE_PROTOCOL,PORT FROM IEO_SVR_PROTOCOL_MAP WHERE COMP_ID = :1";

    static final String PROTOCOL_MAP_INSERT =
    "INSERT INTO IEO_SVR_PROTOCOL_MAP ( COMP_ID, WIRE_PROTOCOL, CREATED_BY, CREATION_DATE, LAST_UPDATED_BY, LAST_UPDATE_DATE, LAST_UPDATE_LOGIN, PORT, EXTRA ) VALUES( :1, :2, :3, SYSDATE, :4, SYSDATE, :5, :6, :7 )";

    static final String PROTOCOL_MAP_UPDATE =
    "UPDATE IEO_SVR_PROTOCOL_MAP SET PORT = :1, WIRE_PROTOCOL = :2, LAST_UPDATED_BY = :3, LAST_UPDATE_DATE = SYSDATE, LAST_UPDATE_LOGIN = :4 WHERE COMP_ID = :5";


  /**
   * Constructor.
   *
   * @param trace Trace instance for logging
   * @param dbAccess DBAccess instance for database connectivity
   */
  public ServerConfig(Trace trace, DBAccess dbAccess)
  {
    // Null arguments fall back to the shared ServerUtilHolder instances, so both members are set
    // after construction.
    if (trace == null)
      trace = ServerUtilHolder.getTrace();

    // set DBAccess instance
    if (dbAccess == null)
      dbAccess = ServerUtilHolder.getDBAccess();

    // set members
    m_trace    = trace;
    m_dbAccess = dbAccess;
  }

  /**
   * Get properties read from database
   */
  public Properties getDBProperties()
  {
    return m_dbProperties;
  }

  /**
   * Loads the appropriate configuration from the database
   * depending on the server descriptor values. Also validates
   * the descriptor values by comparing it with the corresponding
   * values in the database.
   *
   * @throws Exception
   */
  public void loadServerConfiguration(ServerInfo info) throws Exception
  {
	
    if (info == null)
      throw new IllegalArgumentException("ServerConfig<loadServerConfiguration>"+
                " ServerInfo cannot be null");

    // The first ServerInfo is kept for the life of this object, and later calls must pass an equal
    // one. ServerInfo.equals compares only SERVER_ID, so another object with the same SERVER_ID is
    // accepted.
    if(m_info == null)
      m_info = info;
    else
      if(!m_info.equals(info))
        throw new IllegalArgumentException("ServerConfig<loadServerConfiguration>"+
                " ServerInfo already exists.. cannot be changed");

    String METHOD = "ServerConfig.loadServerConfiguration() ";
    if(m_trace.doTrace(Trace.LEVEL_TRACE))
    {
      m_trace.write(Trace.LEVEL_TRACE, METHOD + "Entering");
    }

    // One connection serves the whole load sequence and is passed to every helper below.
    DBConnection dbCon = m_dbAccess.getDBConnection(10);
    Connection connection = dbCon.getConnection();

    PreparedStatement stmt = null;
    ResultSet rset = null;
    boolean entryFound = false;

    try
    {

        // get all the data about the Server from the IEO_SVR_SERVERS and
        // IEO_SVR_TYPES_B table

        stmt=  connection.
          prepareStatement(SERVER_QUERY_STMT);

        // set parms
        stmt.setString(1, info.SERVER_NAME);
        // Values are bound in placeholder order: server name, the type UUID as text, then the
        // component definition name.
        stmt.setString(2, info.SERVER_UUID.toString());
        stmt.setString(3, info.COMPONENT_DEF_NAME);
        rset=stmt.executeQuery();

        // If the join returns several rows, the last row's values win, and any row at all counts
        // as found.
        while (rset.next())
        {
          entryFound=true;

          // The column positions follow the select list of SERVER_QUERY_STMT, so reordering the
          // query means renumbering these getters.
          info.SERVER_ID             = rset.getLong(1);
          info.MEMBER_SERVER_GROUP_ID= rset.getLong(2);
          info.USING_SERVER_GROUP_ID = rset.getLong(3);
          info.SERVER_TYPE_ID        = rset.getLong(4);
          info.DB_REFRESH_RATE       = rset.getInt(5);
          info.MAX_MAJOR_LOAD_FACTOR = rset.getLong(6);
          info.MAX_MINOR_LOAD_FACTOR = rset.getLong(7);
          info.COMPONENT_DEF_ID      = rset.getLong(8);
          info.NETWORK_ADDRESS       = rset.getString(9);
        }  // end while
    }
    catch (Exception e)
    {
      m_trace.printStackTrace(e);
      dbCon.releaseConnection();
      throw e;
    }
    finally
    {
      // Close failures are swallowed so they cannot replace the query exception being rethrown.
      try
      {
        if (rset != null)
          rset.close();
        if (stmt != null)
          stmt.close();
      }
      catch (Exception dummy)
      {
      }
    }

    // The connection is released before throwing, since none of the later steps can run without a
    // server row.
    if (!entryFound)
    {
      dbCon.releaseConnection();
      throw new IllegalStateException("[" + info.SERVER_NAME +
                                      "] Entry not found in Database");
    }
    else
    {
      if (m_trace.doTrace(Trace.LEVEL_ERROR))
      {
        m_trace.write(Trace.LEVEL_ERROR, METHOD + "Server Entry found in DB");
      }
    }

    try
    {
    // check to see if another instance of this server is already running.
    checkForDuplicateInstance(info, connection);

    // loads defaults from IEO_SVR_PARAMS/IEO_SVR_VALUES table
    loadServerParams(info, connection);

    // updates the DNS name and IP address for the Server.
    updateServerLocationInfo(info, connection);

    // This must run before initializeProtocolMap, whose rows are keyed by the COMPONENT_ID it
    // sets.
    initializeComponentInfo(info, connection);
    
    initializeProtocolMap(info, connection);
    }
    finally
    {
      dbCon.releaseConnection();
    }

    if(m_trace.doTrace(Trace.LEVEL_INFO))
      {
        m_trace.write(Trace.LEVEL_TRACE, METHOD + "Successfully loaded server data.." + info);
      }
    if(m_trace.doTrace(Trace.LEVEL_TRACE))
      {
        m_trace.write(Trace.LEVEL_TRACE, METHOD + "Leaving..");
      }

  }


  /**
   * checks to see that no other instance of this server is running
   *
   * @param connection valid connection
   * @throws Exception
   *
   */
  protected void checkForDuplicateInstance(ServerInfo info,
      Connection connection) throws Exception
  {
    String METHOD = "ServerConfig.checkForDuplicateInstance() ";
    if (m_trace.doTrace(Trace.LEVEL_TRACE))
    {
      m_trace.write(Trace.LEVEL_TRACE, METHOD + "Entering");
    }

    Object dummy;
    // The loop runs at most maxRetries passes, and each pass re-reads the database clock and this
    // server's runtime row. A status of 0, or a stale update, ends the loop. If every pass sees a
    // fresh positive status, the method throws.
    boolean initializing = false;
    int retryCount       = 0;
    // With maxRetries 2 and a refresh rate of 1 minute, a running peer holds startup for about 2 x
    // 65 s = 130 s before the exception.
    int maxRetries       = 2;

    // The current time comes from the database, not the local clock, so it is compared with
    // LAST_UPDATE_DATE on the same clock.
    String currentTimeSql     = "SELECT SYSDATE FROM DUAL";
    Statement currentTimeStmt = connection.createStatement();
    ResultSet currentTimeRS   = null;
    Timestamp currentTime     = null;

    ResultSet statusRS = null;
    PreparedStatement statusStmt = connection.prepareStatement(
                                     SERVER_UPDATE_TIME_STMT);;

    do
    {
      currentTimeRS = currentTimeStmt.executeQuery(currentTimeSql);
      dummy = null;

      // get the current time from the database.
      while (currentTimeRS.next())
      {
        dummy = currentTimeRS.getObject(1);
        currentTime = (Timestamp) dummy;

        if (m_trace.doTrace(Trace.LEVEL_TRACE))
        {
          m_trace.write(Trace.LEVEL_TRACE, METHOD + "Current DB Time : " + currentTime);
        }
      }

      statusStmt.setLong(1, info.SERVER_ID);
      statusRS = statusStmt.executeQuery();

      // check last status time for this server.
      int status = 0;
      Timestamp lastUpdateTime = null;

      // With no runtime row, status stays 0 and the server counts as not running. If there are
      // several rows, the last one wins.
      while (statusRS.next())
      {
        status = statusRS.getInt(1);
        dummy = null;
        dummy = statusRS.getObject(2);
        lastUpdateTime = (Timestamp) dummy;

        if (m_trace.doTrace(Trace.LEVEL_TRACE))
        {
          m_trace.write(Trace.LEVEL_TRACE, METHOD + "Last update DB Time : " + lastUpdateTime);
        }
      }

      // this is our variable for testing time.
      long diff   = 0;
      long now    = 0;
      long server = 0;

      now = currentTime.getTime();

		// A null LAST_UPDATE_DATE leaves server at 0, so the difference spans the whole epoch and
		// a positive status is treated as stale.
		if( lastUpdateTime != null )
			server = lastUpdateTime.getTime();

      if (m_trace.doTrace(Trace.LEVEL_TRACE))
      {
        m_trace.write(Trace.LEVEL_TRACE, METHOD + "\n" + "Server Status : "
                      + status + "\n" + "Current DB Time : "
                      + now + "\n" + "Last update DB Time : "
                      + server);
      }

      // are we initializing? lets wait....
      if (status > 0)
      {

        // likely Server instance is running
        if ((now - server) < (info.DB_REFRESH_RATE*60*1000))
        {
          // A positive status whose LAST_UPDATE_DATE is newer than one refresh cycle counts as a
          // live peer. DB_REFRESH_RATE is in minutes, so a rate of 2 gives a window of 120 000 ms,
          // and a row updated 90 s ago falls inside it.
          initializing = true;
          retryCount++;

          if (m_trace.doTrace(Trace.LEVEL_TRACE))
          {
            m_trace.write(Trace.LEVEL_TRACE, METHOD +
                          " Another server Instance may be running "+
                          " Waiting for another cycle to confirm ...");
          }

          // The wait is one cycle plus 5 000 ms (125 000 ms for a rate of 2), which gives a live
          // peer time to write a newer row. An interrupt just ends the wait early, and the next
          // pass re-reads both times.
          try
          {
            // sleep for 1 "refresh cycle"
            Thread.sleep((info.DB_REFRESH_RATE*60*1000)+5000);
          }
          catch (Exception dummyex)
          {
          }
        }
        else
        {
          // status is stale, probably left over after abnormal termination.
          initializing = false;
          if (m_trace.doTrace(Trace.LEVEL_TRACE))
          {
            m_trace.write(Trace.LEVEL_TRACE, METHOD + "Validated!!");
          }

        }
      }
      else
      {
        // normal
        initializing = false;
        if (m_trace.doTrace(Trace.LEVEL_TRACE))
        {
          m_trace.write(Trace.LEVEL_TRACE, METHOD + "Validated!!");
        }
      }

    }
    while (initializing && retryCount<maxRetries); // end do..while

    // Only the last result sets need closing here, because each re-execution of a statement closes
    // the result set it returned before.
    currentTimeRS.close();
    currentTimeStmt.close();
    statusRS.close();
    statusStmt.close();

    if (initializing)
    {
      throw new Exception("Server [" + info.SERVER_NAME + "] already " +
                          "running.. Cannot start duplicate instance!!!!");
    }

    if (m_trace.doTrace(Trace.LEVEL_TRACE))
    {
      m_trace.write(Trace.LEVEL_TRACE, METHOD + "Leaving");
    }
  }

  /**
   * Loads the default configuration parameters.
   *
   * @param info instance of ServerInfo
   * @param connection valid DB connection object
   */
  protected void loadServerParams(ServerInfo info, Connection connection)
  {
    String METHOD = "ServerConfig.loadServerParams() ";
    PreparedStatement stmt = null;
    ResultSet rset=null;
    try
    {

      stmt = connection.prepareStatement(LOAD_SERVER_PARAMS_STMT);

      // set parameters
      stmt.setLong(1, info.SERVER_ID);
      stmt.setLong(2, info.SERVER_TYPE_ID);

      rset = stmt.executeQuery();
      while (rset.next())
      {
        String name = rset.getString(1);
        String value = rset.getString(3);

        if (m_trace.doTrace(Trace.LEVEL_TRACE))
        {
          m_trace.write(Trace.LEVEL_TRACE, METHOD + "Retrieving Attribute ["
                        + name + "]" + " value ["
                        + value + "]");
        }
        // The Properties object is created lazily, so if no rows match, getDBProperties returns
        // null rather than an empty set.
        if (m_dbProperties == null)
        {
          m_dbProperties = new Properties();
        }

        // A null VALUE makes Hashtable.put throw NullPointerException, which the catch below
        // reduces to a trace line, and no further rows are read. A repeated PARAM_NAME replaces
        // the earlier value.
        m_dbProperties.put(name, value);

      }

    }
    catch (Exception e)
    {
      // A failure is traced but not rethrown, so startup goes on with whatever parameters were
      // read.
      if (m_trace.doTrace(Trace.LEVEL_WARN))
      {
        m_trace.write(Trace.LEVEL_WARN, METHOD + " failed to load db parameters");
      }
    } finally {
    	  try
          {
            if(rset != null)
               rset.close();
            if(stmt != null)
               stmt.close();
          } catch(Exception e) {}
    }
  }

  /**
   * Updates the dns host name and the ip address of this server in the database.
   *
   * @param connection valid DB connection object
   * @exception Exception
   */
  public void updateServerLocationInfo(ServerInfo info, Connection connection) throws Exception
  {
    PreparedStatement stmt = null;
    String METHOD = "ServerConfig.updateServerLocationInfo() ";
    try
    {
      String IP_ADDRESS =
        java.net.InetAddress.getLocalHost().getHostAddress();
      // The DNS name is a reverse lookup of the local address, so both columns describe the same
      // host.
      String DNS_NAME =
        java.net.InetAddress.getByName(IP_ADDRESS).getHostName();

	  //if no value was specified in server descriptor, use this IP address
	  if (info.NETWORK_ADDRESS == null || info.NETWORK_ADDRESS.equals("")) {
	    // A USER_ADDRESS read from the database takes precedence. The row update below always
	    // stores the local IP address, whatever NETWORK_ADDRESS holds.
	    info.NETWORK_ADDRESS = IP_ADDRESS;
	  }

      stmt = connection.prepareStatement(UPDATE_SERVER_LOCATION_STMT);

      // set parms
      stmt.setString(1, DNS_NAME);
      stmt.setString(2, IP_ADDRESS);
      stmt.setLong(3, info.SERVER_ID);

      // update the IP address row.
      stmt.executeUpdate();

    }
    catch (Exception e)
    {
      m_trace.printStackTrace(e);
      throw e;
    }
    finally
    {
      try
      {
        if (stmt != null)
        {
          stmt.close();
        }
      }
      catch (Exception e)
      {
      }
    }

  }
  
  /**
   * This makes sure IEO_SVR_COMPS has a row for this server and component definition, and leaves
   * its COMP_ID in info.COMPONENT_ID. An existing row is used as found.
   */
  public void initializeComponentInfo(ServerInfo info, Connection connection) throws Exception
  { 
    String METHOD = "ServerConfig.initializeComponentInfo() ";
    PreparedStatement stmt = null;
    ResultSet rset=null;
    try
    {
    
      //get the component id based on server id and compoent type ID
      stmt = connection.prepareStatement(COMPONENT_SELECT_STMT);
      
      //set parms
      stmt.setLong( 1, info.SERVER_ID );
      stmt.setLong( 2, info.COMPONENT_DEF_ID );
      
      //make query
      rset = stmt.executeQuery();
      
      //check if entry is present
      boolean entryFound = false;
      // If there are several matching rows, the last COMP_ID wins.
      while( rset.next() )
      {
        entryFound = true;
        info.COMPONENT_ID = rset.getLong(1);
      }
      
      //clean up the select
      try
      {
        // The statement and result set are closed here because both variables are reused for the
        // insert and the read-back.
        if( rset != null )
           rset.close();
        if( stmt != null )
           stmt.close();
      } catch( Exception e ) {}
      
      //if entry not present, insert it.
      if( !entryFound )
      {        
        if(m_trace.doTrace(Trace.LEVEL_TRACE)) m_trace.write( Trace.LEVEL_TRACE, METHOD + "Server Entry not present in Component table. inserting.." );
        //do the insert
        try
        {        
          stmt = connection.
               prepareStatement(COMPONENT_INSERT_STMT);
               
          //set parms
          stmt.setLong( 1, info.SERVER_ID );
          stmt.setLong( 2, info.COMPONENT_DEF_ID );
          stmt.setString( 3, info.COMPONENT_NAME );
            
          //execute the stmt
          stmt.execute();
        }
        catch (Exception e)
        { throw e; }
        finally
        {
            //clean up the insert.            
            if (stmt != null)
                stmt.close();
        }  
        
        //get the component ID.
        stmt = connection.
               prepareStatement(GET_COMP_ID_STMT);
               
        // COMP_ID comes from IEO_SVR_COMPS_S1 inside the insert, so it is read back with a second
        // query. If no row exists, COMPONENT_ID keeps its previous value.
        stmt.setLong( 1, info.SERVER_ID );
        stmt.setLong( 2, info.COMPONENT_DEF_ID );
        
        //query time
        rset = stmt.executeQuery();
        
        while( rset.next() )
        {
          info.COMPONENT_ID = rset.getLong(1);
        }
      }
            
    }
    catch( Exception e )
    {
      m_trace.printStackTrace( e );
      throw e;
    }
    
    finally
    {
        try
        {
          if( rset != null )
             rset.close();
          if( stmt != null )
             stmt.close();
        } catch( Exception e ) {}
    }      
  }
  
  /**
   * This writes the protocol map for info.COMPONENT_ID. It inserts a row when none exists, and
   * otherwise sets the port and protocol on every row with that COMP_ID.
   */
  public void initializeProtocolMap(ServerInfo info, Connection connection) throws Exception
  { 
    String METHOD = "ServerConfig.initializeProtocolMap() ";
    PreparedStatement stmt = null;
    // A second statement variable lets the finally block close whichever branch ran.
    PreparedStatement stmt1 = null;
    ResultSet rset=null;
    try
    {
      //get user and log id    
      int userId = m_dbAccess.getUserID();
      int logId  = m_dbAccess.getLoginID();
      
      //check if entry is present
      boolean entryFound = false;
    
      //check for component entry in protocol map table
      stmt = connection.prepareStatement(PROTOCOL_MAP_SELECT_STMT);
      
      //set parms
      stmt.setLong( 1, info.COMPONENT_ID );
      
      //make query
      rset = stmt.executeQuery();
      
      while(rset.next())
      {
        entryFound = true;
      }
      
      //clean up the select
      try
      {
        if( rset != null )
           rset.close();
        if( stmt != null )
           stmt.close();
      } catch( Exception e ) {}
      
      //if entry not present, insert it.
      if( !entryFound )
      {
        if(m_trace.doTrace(Trace.LEVEL_TRACE)) m_trace.write( Trace.LEVEL_TRACE, METHOD + "Component Entry not present in Map table. inserting.." );
        
        //do the insert
        stmt = connection.
               prepareStatement(PROTOCOL_MAP_INSERT);
               
        //set parms
        stmt.setLong( 1, info.COMPONENT_ID );
        stmt.setString(2, info.WIRE_PROTOCOL);                 
        // At insert time the creator and the last updater are both the current user, and both
        // dates come from SYSDATE in the SQL.
        stmt.setInt(3, userId);  
        stmt.setInt(4, userId);
        stmt.setInt(5, logId);  
        stmt.setInt(6, info.SERVER_PORT);  
        stmt.setString(7, "");
            
        //execute the stmt
        stmt.execute();
      }
      else
      {
        //do the update
        stmt1= connection.
               prepareStatement( PROTOCOL_MAP_UPDATE );
               
        //update
        stmt1.setInt(1, info.SERVER_PORT);
        // Values are bound in placeholder order: port, protocol, user, login, then the COMP_ID in
        // the WHERE clause.
        stmt1.setString(2, info.WIRE_PROTOCOL);                 
        stmt1.setInt(3, userId);    
        stmt1.setInt(4, logId);    
        stmt1.setLong(5, info.COMPONENT_ID);
        
        //execute
        stmt1.execute();        
      }            
    }
    catch( Exception e )
    {
      m_trace.printStackTrace( e );
      throw e;
    }
    
    finally
    {
      try
      {
        if( rset != null )
           rset.close();
           
        if( stmt != null )
           stmt.close();
      
        if( stmt1 != null )
           stmt1.close();
        
      } catch( Exception e ) {}
    }      
  }
  
}
