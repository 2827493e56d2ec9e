/*
 * Loads the database's registered server instances for one media provider plugin into
 * ServerInstanceInfo objects. loadAllServerData borrows the selector's database connection and
 * runs one PL/SQL call, which returns the database time, a row count and a nested table of server
 * rows. Each readable row becomes a ServerInstanceInfo, marked active or not against that database
 * time. Rows that fail to convert are skipped, and the statement and connection are released in
 * every path.
 */
package oracle.apps.ieu.server.mediaExtensionLayer;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Vector;

import oracle.apps.ieu.common.MediaProviderUUID;
import oracle.apps.ieu.server.UWQServerConfig;
import oracle.apps.ieu.util.Trace;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

class ServerDataLoader
{
  public final static String RCS_ID="$Header: ServerDataLoader.java 120.1 2007/12/07 07:36:42 builder ship $";
  public final static boolean RCS_ID_RECORDED =
        oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server.mediaExtensionLayer");

  /**
   * Seven IN binds (this server's ID and the plugin's identifying fields) and three OUT binds: the
   * database date, the row count and the server table.
   */
  private static final String GET_SVR_INFO_DATA_STR =
        "BEGIN IEO_SVR_UTIL_PVT.GET_CONN_INFO_FOR_ALL_SVRS_NST(" +
        " :1, :2, :3, :4, :5, :6, :7, :8, :9, :10 ); END;";
  private static final String SERVER_INFO_ARRAY = "SYSTEM.IEO_SVR_INFO_NST";

  /**
   * Returns null only when the selector has no plugin info; otherwise it returns a Vector that is
   * empty if the call fails, or partial if a failure stops the row loop.
   */
  static Vector loadAllServerData(ServerSelector selector)
  {
     Trace trace = ServerSelectorManager.trace;
     final String PARENT_CLASS_NAME = "ServerDataLoader";
     final String METHOD_NAME = "loadServerData() ";

     MediaProviderPluginInfo pluginInfo = selector.getMediaProviderPluginInfo();
     Vector servers = null;
     if (pluginInfo == null) return servers;

     servers = new Vector(10);

     // get a connection from dbAccess
     selector.m_dbConnection = ServerSelectorManager.dbAccess.getDBConnection(10,selector.m_dbConnection);
     OracleCallableStatement cs = null;
     try
     {
        // Used only in the warning text below; the plugin bind itself uses the UUID's toString().
        String pluginUUIDStr = MediaProviderUUID.uuidToString(pluginInfo.getUUID());

        // Obtain the connection, call the oracle procedure, and handle the results.
        cs = (OracleCallableStatement) (selector.m_dbConnection.getConnection()).prepareCall(GET_SVR_INFO_DATA_STR);
        if (trace.doTrace(Trace.LEVEL_TRACE))
           trace.write(Trace.LEVEL_TRACE,PARENT_CLASS_NAME + "." + METHOD_NAME + "Using nested table");
        cs.setLong(1, UWQServerConfig.s_lServerID);
        cs.setString(2, pluginInfo.getUUID().toString());
        cs.setString(3, pluginInfo.m_wireProtocol);
        cs.setString(4, pluginInfo.m_compDefName);
        cs.setInt(5, pluginInfo.m_compDefVersion);
        cs.setString(6,pluginInfo.m_compDefImpl);
        cs.setString(7,pluginInfo.m_compName);
        cs.registerOutParameter(8, java.sql.Types.DATE);
        cs.registerOutParameter(9, java.sql.Types.NUMERIC);
        cs.registerOutParameter(10, java.sql.Types.ARRAY, SERVER_INFO_ARRAY);

        cs.execute();
        java.sql.Timestamp date = cs.getTimestamp(8);
        // The loop is bounded by this count, not the array length; an index past the array's end
        // throws into the outer catch, which ends loading but keeps the rows already added.
        int count = cs.getInt(9);
        ARRAY array = cs.getARRAY(10);
        if (trace.doTrace(Trace.LEVEL_TRACE))
          trace.write(Trace.LEVEL_TRACE,PARENT_CLASS_NAME +"."+METHOD_NAME+"retrieved ["+ count + "] servers from db");

       if (array == null && trace.doTrace(Trace.LEVEL_WARN) )
       {
         trace.write(Trace.LEVEL_WARN,PARENT_CLASS_NAME + "." + METHOD_NAME + " Server Array NULL " );
       }

        Object[] entries =  null;
        // A null array makes getArray throw; the empty catch leaves entries null, so the warning
        // below fires and the loop is skipped.
        try
        {
           entries = (Object[]) array.getArray();
        }
        catch (Exception excNullEntries) {}


       if (entries == null && trace.doTrace(Trace.LEVEL_WARN) )
       {
         trace.write(Trace.LEVEL_WARN,PARENT_CLASS_NAME + "." + METHOD_NAME + "No Server of type " + pluginUUIDStr + " Found " );
       }

        for (int i = 0; (entries != null) && (i < count); i++ )
        {
           STRUCT thisStruct = (STRUCT) entries[i];

      if (thisStruct == null)
      {
        if (trace.doTrace(Trace.LEVEL_WARN) )
           trace.write(Trace.LEVEL_WARN,PARENT_CLASS_NAME + "." + METHOD_NAME + "null entry in array ");
          continue;
      }

           Object[] attributes = thisStruct.getAttributes();

      if (attributes == null)
      {
        if (trace.doTrace(Trace.LEVEL_WARN) )
           trace.write(Trace.LEVEL_WARN,PARENT_CLASS_NAME + "." + METHOD_NAME + "No Attributes Found " );
       continue;
      }

           ServerInstanceInfo newInfo = new ServerInstanceInfo();
           // Check for errors and null pointer exceptions
           try
           {
              // Attribute positions follow the server table's row layout: name, ID, user address,
              // DNS name, IP, port, component, status, last update, then major and minor load.
              newInfo.m_serverName = (String) attributes[0];
              // A null ID, port, status or update date makes the conversion throw, and the catch
              // below drops the row.
              newInfo.m_serverID = ((BigDecimal) attributes[1]).longValue();
              newInfo.m_userAddress = (String) attributes[2];
              newInfo.m_DNSName = (String) attributes[3];
              newInfo.m_IPAddress = (String) attributes[4];
              newInfo.m_port = ((BigDecimal) attributes[5]).intValue();
              newInfo.m_componentName = (String) attributes[6];
              newInfo.m_status = ((BigDecimal) attributes[7]).intValue();
              // This and the current database date are both cut to whole seconds, so setActiveInDB
              // compares them in one unit; 1500 ms becomes 1.
              newInfo.m_lastUpdateDate = ((java.sql.Timestamp) attributes[8]).getTime() / 1000;

              try
              { // If the marshalling code gets an invalid load factor, it returns null
                 // we should not mark the server as bad
                 newInfo.m_majorLoadFactor =
                    ((BigDecimal) attributes[9]).intValue();
                 newInfo.m_minorLoadFactor =
                    ((BigDecimal) attributes[10]).intValue();
              }
              catch (Exception e)
              {
                 // Either load factor failing resets both to 0, even if the major one was already
                 // read; compareTo then ranks this server below any with a positive major load.
                 newInfo.m_majorLoadFactor =  0;
                 newInfo.m_minorLoadFactor =  0;
              }

              newInfo.m_currentDate = date.getTime() / 1000;
              newInfo.m_pluginInfo = pluginInfo;
              // Must follow the date and plugin assignments, since the active test reads
              // m_currentDate, m_lastUpdateDate and the plugin's refresh rate.
              newInfo.setActiveInDB();
              newInfo.print();
              servers.addElement(newInfo);
           } // end of try
           catch (Exception e)
           {
              // the server is not registered correctly, ignore this server.
              if (trace.doTrace(Trace.LEVEL_ERROR))
                 trace.write(Trace.LEVEL_ERROR,PARENT_CLASS_NAME + "." + METHOD_NAME +
                                      "Error while loading " + newInfo.m_serverName +
                                      " ..ignoring");
           }
        } // for
     }
     catch(Exception e)
     {
        if (trace.doTrace(Trace.LEVEL_ERROR))
        {
           trace.printStackTrace(e);
        }
     }
       finally
      {
        //close the statement
        try
        {
          // cs is still null if getting the connection or prepareCall failed; that exception is
          // swallowed so the connection is still released.
          cs.close();
        }
        catch(Exception excTryCatchException){}//ignore here
         //return the db connection
        if (selector.m_dbConnection != null)
          selector.m_dbConnection.releaseConnection();
     }
    return servers;
  }
}
