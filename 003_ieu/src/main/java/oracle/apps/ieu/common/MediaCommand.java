/*
 * Serializable command for a media type, made of a UUID type, a command name and an argument
 * array. All three can be replaced through setters, and toString gives a multi-line debug view.
 */
package oracle.apps.ieu.common;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.UUID;

public class MediaCommand implements Serializable
{
  public static final String RCS_ID = "$Header: MediaCommand.java 120.0 2005/06/02 15:50:47 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.ieu.common");

  private UUID m_type;
  private String m_cmd;
  private Object[] m_args;
  /**
   * Holds the toString result once it is built. The setters do not clear it, so changes made after
   * the first toString call do not show in it.
   */
  private String m_debugString = null;

  static final long serialVersionUID = 6310982728076681469L;

  public MediaCommand(UUID type, String cmd, Object[] args)
  {
    m_type = type;
    m_cmd = cmd;
    m_args = args;
  }

  public void setType(UUID type)
  {
    m_type = type;
  }
  public UUID getType()
  {
    return m_type;
  }
  public String getCommandName()
  {
    return m_cmd;
  }
  public void setCommandName(String cmd)
  {
    m_cmd = cmd;
  }
  public void setArgs(Object[] args)
  {
    m_args = args;
  }
  public Object[] getArguments()
  {
    return m_args;
  }

  public String toString()
  {
    // the debug string is built once and cached
    if(m_debugString == null)
    {
        StringBuffer buf = new StringBuffer();
        buf.append("\n\t[Command = ");
        buf.append(m_cmd);
        buf.append("\n\tMediaType = ");
        buf.append(MediaTypeUUID.uuidToString(m_type));

        buf.append("\n\tArgs Array:");

        if(m_args != null)
        {
          // A null array prints only the header, and a null element prints null instead of
          // throwing.
          for(int i = 0; i < m_args.length; i++)
          {
            buf.append("\n\t");
            if(m_args[i] == null)
                buf.append("null");
            else
                buf.append(m_args[i].toString());
          }
        }
        m_debugString = buf.toString();
    }
    return(m_debugString);
  }
}
