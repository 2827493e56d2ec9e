/*
 * Keeps one server's runtime row in the database up to date from a ServerLoadInfo object. The
 * constructor registers itself as the info object's updater, looks up the server ID, refresh
 * period and load limits by server name and type, and then starts a thread on itself. Each time
 * action runs, it checks that a database accessor and a valid info object are present. It then
 * lets the info object refresh its values and writes ID, status and both load factors through a
 * stored procedure call. Callers wake the thread early through updateStatus.
 */
package oracle.apps.ieu.util.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.dbAccess.DBAccess;
import oracle.apps.ieu.util.dbAccess.Timeout;

public class ServerLoad extends Timeout implements UpdateStatusIF
{
  public static final String RCS_ID =
    "$Header: ServerLoad.java 120.0 2005/06/02 15:47:25 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      (RCS_ID, "oracle.apps.ieu.util.server");

  /**
   * Positions 1 to 5 are bound by save in this order: server ID, status, node ID, major load,
   * minor load.
   */
  private static String s_rtStmtUpdateString = new StringBuffer()
    .append("BEGIN IEO_SVR_UTIL_PVT.UPDATE_RT_INFO( ")
    .append(" p_server_id=>:1,")
    .append(" p_status=>:2,")
    .append(" p_node_id=>:3,")
    .append(" p_major_load_factor=>:4,")
    .append(" p_minor_load_factor=>:5")
    .append("); END;")
    .toString();

  DBAccess m_dbAccess = null;
  ServerLoadInfo m_callback = null;
  Trace m_trace = null;
  Thread m_thread = null;

  /**
   * Order matters: init registers this object as updater before the lookup, so the setServerID
   * call inside loadTypeInfo reaches updateStatus on this object, and start runs last.
   */
  public ServerLoad(DBAccess dbAccess, ServerLoadInfo callback, Trace trace)
  {
    m_trace = trace;
    m_dbAccess = dbAccess;
    m_callback = callback;

    init();
    start();
  }

  /**
   * Replaces the accessor and wakes the thread so the next write uses it; the type lookup is not
   * repeated.
   */
  public void setDBAccess(DBAccess dbAccess)
  {
    m_dbAccess = dbAccess;
    updateStatus();
  }

  public boolean isActive()
  {
    return(false);
  }

  /**
   * writes this server's load factor and status information
   * to the db. returns true if the status check fails and
   * nothing was written, false after an update.
   */
  protected boolean action()
  {
    // Fails while the accessor is missing or the server ID is still -1, for example when the
    // lookup found no row.
    if (!checkStatus())
    {
      return(true);
    }

    // The hook runs before save so that any values it sets are the ones written.
    m_callback.triggerUpdate();
    save();

    return(false);
  }

  public void updateStatus()
  {
    super.notifyThread();
  }

  private boolean checkStatus()
  {
    boolean status = true;

    if (m_dbAccess == null)
    {
      if (m_callback != null)
      {
        m_callback.notifyError(new DBException("DBAcess object not set!"));
      }
      status = false;
    }
    else if ((m_callback == null) || !m_callback.isValid())
    {
      status = false;
    }
    return(status);
  }

  private void init()
  {
    if (m_trace == null)
    {
      m_trace = Trace.getInstance("ServerLoad.log", null);
    }

    if(m_callback != null)
    {
      m_callback.setUpdater(this);
    }
    loadTypeInfo();
  }

  /**
   *   m_callback and m_dbAccess are required for this to do anything
   */
  private void loadTypeInfo()
  {
    String query;

    if ((m_dbAccess == null) || (m_callback == null))
    {
      return;
    }

    m_trace.write(Trace.LEVEL_TRACE, "ServerLoad.loadTypeInf() Entering..");

    /*
     * use server name and server type to get server id, refresh rate
     * and max load factors
     */
    Connection con = m_dbAccess.getConnection();

    query = new String(
"SELECT a.SERVER_ID, b.RT_REFRESH_RATE, b.MAX_MAJOR_LOAD_FACTOR, b.MAX_MINOR_LOAD_FACTOR  FROM IEO_SVR_SERVERS a, IEO_SVR_TYPES_B b   WHERE a.SERVER_NAME = :1 AND b.TYPE_UUID = :2");

     PreparedStatement prepStmt = null;

     try
     {
       prepStmt = con.prepareStatement(query);

       prepStmt.setString(1, m_callback.m_serverName);
       prepStmt.setString(2, m_callback.m_serverType.toString());
       ResultSet rs = prepStmt.executeQuery();
       // Each row overwrites the previous values, so with several rows the last one wins; with
       // none, the ID stays -1 and action never writes. A refresh rate of 5 gives a wait of
       // 300000.
       while (rs.next())
       {
         m_callback.setServerID(rs.getLong(1));
         m_lWaitTime = (long)60000 * rs.getInt(2);
         m_callback.setMaxMajorLoad(rs.getLong(3));
         m_callback.setMaxMinorLoad(rs.getLong(4));
       }
     }
     catch (Throwable t)
     {
       m_trace.write(Trace.LEVEL_ERROR, "ServerLoad.loadTypeInfo: " + t);
       m_trace.printStackTrace(t);
     }

     try
     {
       prepStmt.close();
     }
     catch(Exception e)
     {
     }
  }

  private void start()
  {
    m_thread = new Thread(this);
    m_thread.start();
  }

  /**
   * Expects non-null m_dbAccess and m_callback; action guarantees this through checkStatus. Errors
   * from the call are logged and not rethrown.
   */
  public void save()
  {
    Connection con = m_dbAccess.getConnection();

    m_trace.write(Trace.LEVEL_TRACE,
                  "ServerLoad:save: updating Server Runtime Info: " + m_callback.detail());

    CallableStatement statement = null;
    try
    {
      statement = con.prepareCall(s_rtStmtUpdateString);
      statement.setLong(1, m_callback.m_serverID);
      statement.setInt(2, m_callback.m_status);
      statement.setString(3, " ");
      statement.setLong(4, m_callback.m_majorLoad);
      statement.setLong(5, m_callback.m_minorLoad);

      statement.executeUpdate();
    }
    catch (Exception e)
    {
      m_trace.write(Trace.LEVEL_ERROR, "ServerLoad:save: ERROR: " + e);
      m_trace.printStackTrace(e);
    }
    try
    {
      statement.close();
    }
    catch(Exception e)
    {
    } // OK to ignore this
  }
}
