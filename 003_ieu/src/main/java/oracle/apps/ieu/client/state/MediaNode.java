package oracle.apps.ieu.client.state;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.MediaTypeUUID;
import oracle.apps.ieu.util.UUID;

/**
 *    This class handles the modelling of a media type.
 *
 *
 */
public class MediaNode extends WorkNode implements Serializable
{

  /**
   *  rcsid identification
   */
  public static final String RCS_ID =
    "$Header: MediaNode.java 120.0 2005/06/02 15:46:51 appldev noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client.state");

  /**
   *   Serialize ID
   */
  static final long serialVersionUID = 7396885986923737050L;

  /**
   *  Type of media associated with this WorkNode.
   */
  private UUID m_type = null;

  /**
   *  name of work item translated into user's preffered language
   */
  private String m_xlatedName = null;

  /**
   *  constructor
   *  @param type        The type of media associated with this work item
   *  @param classification  The classification associated with the item
   */
  public MediaNode(UUID type, String classification)
  {
    super(classification);
    m_type = type;
  }

  /**
   *  constructor
   *  @param type        The type of media associated with this work item
   *  @param classification  The classification associated with the item
   */
  public MediaNode(UUID type, String classification, String xlatedName)
  {
    super(classification);
    m_type = type;
    // Only this constructor sets the blended flag. The other two constructors leave it as WorkNode
    // sets it, even for WORK_BLENDED.
    if (MediaTypeUUID.WORK_BLENDED.equals(type))
    {
      super.setBlended(true);
    }
    m_xlatedName = xlatedName;
  }

  /**
   *  constructor
   *  @param type        The type of media associated with this work item
   *
   */
  public MediaNode(UUID type)
  {
    super(null);
    m_type = type;
  }

  /**
   *   access classification of this WorkNode
   */
  public String getClassification()
  {
    // The classification is read from the inherited m_name field.
    return m_name;
  }

  /**
   *   access mediatype of this WorkNode
   */
  public UUID getMediaType()
  {
    return m_type;
  }

  /**
   *   access translated media name
   */
  public String getXlatedMediaType()
  {
    return m_xlatedName;
  }

  /**
   *  override toString
   */
  public String toString()
  {
    // Output is like "[Email]  [Inbound] [42]". Any null field prints as "null".
    StringBuffer sb = new StringBuffer();
    sb.append("[");
    sb.append(m_xlatedName);
    sb.append("]  [");
    sb.append(m_name);
    sb.append("] [");
    sb.append(m_cycleActivityID);
    sb.append("]");

    return sb.toString();
  }

}
