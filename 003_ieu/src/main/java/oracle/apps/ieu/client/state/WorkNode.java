/*
 * Serializable record of a named work node: whether it is blended, its current cycle activity id,
 * and a previous activity id that is tied to the cycle activity.
 */
package oracle.apps.ieu.client.state;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

public class WorkNode implements Serializable
{
  public static final String RCS_ID = "$Header: WorkNode.java 120.0 2005/06/02 15:51:17 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
    "oracle.apps.ieu.client.state");
  static final long serialVersionUID = 8146766561435169984L;

  
  protected String m_name = null;		     
  protected boolean m_isBlended = false;
  /**
   * Holds -1 until setCycleActivityID is called.
   */
  protected long m_cycleActivityID = -1;
  
  // reset whenever the cycle activity changes; not serialized
  protected transient long m_previousActivityID = 0;
  
  public WorkNode(String name)
  {
    m_name = name;
  }
  public boolean isBlended()
  {
    return m_isBlended;
  }
  public void setBlended(boolean blended)
  {
    m_isBlended = blended;
  }
  
  public void setCycleActivityID(long actID)
  {
     m_cycleActivityID = actID;
     // Setting a new cycle activity clears the previous id to 0. Because the field is transient,
     // it also reads back as 0 after deserialization.
     m_previousActivityID = 0;
  }
  
  public long getCycleActivityID()
  {
      return(m_cycleActivityID);
  }
  
  public long getPreviousActivityID()
  {
    return(m_previousActivityID);
  }
  
  public void setPreviousActivityID(long activityID)
  {
    m_previousActivityID = activityID;
  }
}
