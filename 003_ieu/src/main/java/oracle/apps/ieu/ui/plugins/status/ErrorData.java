/*
 * Holds one error record: an id, a timestamp string, outline and detail messages, a level and an
 * event outline. Anyone can read the values, but only classes in this package can change them,
 * except the event outline, which is set only by the full constructor or by subclasses through the
 * protected field.
 */
package oracle.apps.ieu.ui.plugins.status;

import oracle.apps.fnd.common.VersionInfo;

public class ErrorData
{
  protected int    m_errorId;
  protected String m_timeStamp;
  protected String m_msgOutline;
  protected String m_msgDetails;
  protected int    m_level;
  protected String m_eventOutline;

  public static final String RCS_ID = "$Header: ErrorData.java 120.0 2005/06/02 15:55:57 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");

  /**
   * Leaves every field at its default, 0 or null, for subclasses to fill through the setters or
   * the protected fields.
   */
  protected ErrorData()
  {
    super();
  }

  public ErrorData(int id, String time, String msgOutline, String msgDetails,
                   int level, String eventOutline)
  {
    super();
    m_errorId = id;
    m_timeStamp = time;
    m_msgOutline = msgOutline;
    m_msgDetails = msgDetails;
    m_level = level;
    m_eventOutline = eventOutline;
  }

  public int getErrorId()
  {
    return m_errorId;
  }

  public String getTimeStamp()
  {
    return m_timeStamp;
  }

  public String getMsgOutline()
  {
    return m_msgOutline;
  }

  public String getMsgDetails()
  {
    return m_msgDetails;
  }

  public int getLevel()
  {
    return m_level;
  }

  public String getEventOutline()
  {
    return m_eventOutline;
  }

  /**
   * Returns the event outline, which is null for an instance built with the no-argument
   * constructor that never had it set.
   */
  public String toString()
  {
    return m_eventOutline;
  }

  void setErrorId(int newErrorId)
  {
    m_errorId = newErrorId;
  }

  void setTimeStamp(String newTimeStamp)
  {
    m_timeStamp = newTimeStamp;
  }

  void setMsgOutline(String newMsgOutline)
  {
    m_msgOutline = newMsgOutline;
  }

  void setMsgDetails(String newMsgDetails)
  {
    m_msgDetails = newMsgDetails;
  }

  void setLevel(int newLevel)
  {
    m_level = newLevel;
  }

}
