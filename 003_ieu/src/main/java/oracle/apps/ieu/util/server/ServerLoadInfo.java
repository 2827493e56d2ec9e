/*
 * Holds one server's name, type, database ID, current load factors, status and load limits, shared
 * with the ServerLoad that registers itself as updater. ServerLoad fills in the ID and limits from
 * the database and reads the remaining fields when it writes the runtime row. triggerUpdate and
 * notifyError do nothing here; ServerLoad calls the first before each write and the second when
 * its accessor is missing.
 */
package oracle.apps.ieu.util.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.MediaProviderUUID;
import oracle.apps.ieu.util.UUID;

public class ServerLoadInfo
{
  public static final String RCS_ID =
     "$Header: ServerLoadInfo.java 120.0 2005/06/02 15:55:38 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      (RCS_ID, "oracle.apps.ieu.util.server");

  UUID m_serverType = null;
  String m_serverName = null;
  /**
   * -1 means not yet looked up; isValid tests only this value.
   */
  long m_serverID = -1;

  long m_majorLoad = 0;
  long m_minorLoad = 0;
  int m_status = 0;

  /**
   * Limits used until the database lookup sets them; the setters check only this upper bound, so
   * negative factors pass.
   */
  long m_maxMajorLoad = 99999;
  long m_maxMinorLoad = 99999;

  UpdateStatusIF m_updater = null;

  public ServerLoadInfo(UUID type, String name)
  {
    m_serverName = name;
    m_serverType = type;
  }

  public void setServerID(long id)
  {
    m_serverID = id;
    // Setting the ID calls the updater's updateStatus, which in ServerLoad notifies its thread.
    sendNotify();
  }

  public long getServerID()
  {
    return(m_serverID);
  }

  protected void setUpdater(UpdateStatusIF updater)
  {
    m_updater = updater;
  }

  public void triggerUpdate()
  {
  }

  public boolean isValid()
  {
    boolean valid = true;

    if (m_serverID == (long) -1)
    {
      valid = false;
    }
    return(valid);
  }

  private void sendNotify()
  {
    if (m_updater != null)
    {
      m_updater.updateStatus();
    }
  }

  public void setMajorLoadFactor(long v) throws IllegalArgumentException
  {
    // With a limit of 100, a value of 150 throws and leaves m_majorLoad unchanged; 100 itself is
    // accepted.
    if (v > m_maxMajorLoad)
    {
      throw new IllegalArgumentException("Factor " + v +
                                         " exceeds the max allowed value [" + m_maxMajorLoad + "]");
    }
    m_majorLoad = v;
  }

  public long getMajorLoadFactor()
  {
    return(m_majorLoad);
  }

  public void notifyError(ServerException se)
  {
  }

  public void setMinorLoadFactor(long v) throws IllegalArgumentException
  {
    if (v > m_maxMinorLoad)
    {
      throw new IllegalArgumentException("Factor " + v +
                                         " exceeds the max allowed value [" + m_maxMinorLoad + "]");
    }
    m_minorLoad = v;
  }

  public long getMinorLoadFactor()
  {
    return(m_minorLoad);
  }

  public void setStatus(int s)
  {
    m_status = s;
  }

  public int getStatus()
  {
    return(m_status);
  }

  void setMaxMajorLoad(long v)
  {
    m_maxMajorLoad = v;
  }

  public long getMaxMajorLoad()
  {
    return(m_maxMajorLoad);
  }

  void setMaxMinorLoad(long v)
  {
    m_maxMinorLoad = v;
  }

  public long getMaxMinorLoad()
  {
    return(m_maxMinorLoad);
  }

  /**
   * ServerLoad.save logs this text before each write.
   */
  public String detail()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("Server Type: ");
    sb.append(MediaProviderUUID.uuidToString(m_serverType));
    sb.append("\nServer Name: ");
    sb.append(m_serverName);
    sb.append("\nServer ID: ");
    sb.append(m_serverID);
    sb.append("\nMajor Load: ");
    sb.append(m_majorLoad);
    sb.append("\nMinor Load: ");
    sb.append(m_minorLoad);
    sb.append("\nStatus: ");
    sb.append(m_status);
    sb.append("\nMAX Major Load: ");
    sb.append(m_maxMajorLoad);
    sb.append("\nMAX Minor Load: ");
    sb.append(m_maxMinorLoad);
    return(sb.toString());
  }
}
