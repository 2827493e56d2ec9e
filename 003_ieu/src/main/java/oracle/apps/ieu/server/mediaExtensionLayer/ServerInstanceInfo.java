/*
 * Holds one server instance's registration row as read from the database: its address fields,
 * port, status, timestamps and load factors. setActiveInDB judges from the status and the row's
 * freshness whether the server counts as live, and equality rests on the server ID alone.
 */
package oracle.apps.ieu.server.mediaExtensionLayer;

import oracle.apps.ieu.util.Trace;

public class ServerInstanceInfo
{
  public final static String RCS_ID="$Header: ServerInstanceInfo.java 120.0 2005/06/02 15:42:54 appldev noship $";
  public final static boolean RCS_ID_RECORDED =
        oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server.mediaExtensionLayer");
  protected String m_userAddress;
  protected String m_DNSName;
  protected String m_IPAddress;
  protected int m_port;
  protected String m_componentName;
  protected int m_status;
  protected long m_lastUpdateDate;
  protected long m_currentDate;
  protected int m_majorLoadFactor;
  protected int m_minorLoadFactor;
  protected String m_serverName;
  protected long  m_serverID;
  protected String m_hostAttempted;

  /**
   * Caches the first non-null of user address, DNS name and IP address; once set, it is kept even
   * if those fields change later.
   */
  public String getHostAttempted() {
     if (m_hostAttempted == null)
       m_hostAttempted = m_userAddress;
     if (m_hostAttempted == null)
        m_hostAttempted = m_DNSName;
     if (m_hostAttempted == null)
       m_hostAttempted = m_IPAddress;
     return m_hostAttempted;
   }
  public int getPort() { return m_port; }
  public String getComponent() { return m_componentName; }
  public long getServerID() { return m_serverID; }
  public String getServerName() { return m_serverName; }


  protected boolean m_isActiveInDB = false;
  protected MediaProviderPluginInfo m_pluginInfo = null;

  public void setActiveInDB()
  {
      try
      {
         // Active only with status 4 and a row no older than the plugin's refresh rate plus 5;
         // e.g. current 1000, last update 990 and rate 10 give 10 <= 15, so active. Any exception,
         // such as a null plugin, leaves the flag unchanged, and nothing here sets it back to
         // false.
         if ( (m_status == 4) && (((m_currentDate -  m_lastUpdateDate) <= m_pluginInfo.m_rtRefreshRate+5L)) )
               m_isActiveInDB = true;
      }
      catch (Exception e)
      {
      }
  }

  public boolean isActiveInDB()
  {
    return m_isActiveInDB;
  }

  public boolean equals(Object obj)
  {
     // Only the server ID is compared; a null or non-ServerInstanceInfo argument throws inside the
     // try and yields false.
     boolean isequals = false;
     try{
        ServerInstanceInfo info = (ServerInstanceInfo)obj;
        if (info.m_serverID == m_serverID)
           isequals = true;
     }
     catch (Exception e){}

     return isequals;
  }

  public void print()
   {
      Trace trace = ServerSelectorManager.trace;

      // check for the category here
      if ((trace.getLvl() & 0xf) == 15)
      {
         trace.write(Trace.LEVEL_TRACE,"ServerInstanceInfo:"
                + "\n" + "Server Name = " + m_serverName
            + "\n" + "Server ID   = " + m_serverID
            + "\n" + "User Address = " + m_userAddress
            + "\n" + "DNS Name = " + m_DNSName
            + "\n" + "IP Address = " + m_IPAddress
            + "\n" + "Server Port = " + m_port
            + "\n" + "Component Name = " + m_componentName
            + "\n" + "Server Status = " + m_status
            + "\n" + "Last Database Update Time = " + m_lastUpdateDate
            + "\n" + "Current Database Time = " + m_currentDate
            + "\n" + "Major Load Factor = " + m_majorLoadFactor
            + "\n" + "Minor Load Factor = " + m_minorLoadFactor
            + "\n" + "Active in DB = " + m_isActiveInDB
            + "\n" );
        }
 }
}
