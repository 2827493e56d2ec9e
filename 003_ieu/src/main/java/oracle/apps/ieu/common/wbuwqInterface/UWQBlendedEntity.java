package oracle.apps.ieu.common.wbuwqInterface;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.UUID;

/**
 *
 * <P>
 * The UWQBlendedEntity class used by the UWQ to get working information
 * about blended entities from the WB.
 */

public class UWQBlendedEntity implements Serializable
{

  public static final String RCS_ID = "$Header: UWQBlendedEntity.java 120.0 2005/06/02 15:42:28 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.common.wbuwqInterface");

  static final long serialVersionUID = -2771016853728742700L;  
  /**
   * These are the values for m_status: 1 available, -1 not available, and 0 not applicable, which
   * every new entity starts with.
   */
  public  static int         STATUS_AVAILABLE     = 1;
  public  static int         STATUS_NOT_AVAILABLE = -1;
  public  static int         STATUS_NOT_APPLICABLE = 0;

  public          String      m_entity;
  public          String      m_ID;
  public          int         m_status        = STATUS_NOT_APPLICABLE;
  public          UUID        m_providerUUID  = null; 
  public          UUID        m_mediaType     = null;

  /**
   * Returns the UWQBlendedEntity info so it can be printed
   */
  @Override
  public String toString()
  {
    // Only entity and ID are printed; status, provider and media type are left out.
    StringBuffer wbA = new StringBuffer();
    wbA.append("\n\t[entity = ");
    wbA.append(m_entity);
    wbA.append("\n\t id = ");
    wbA.append(m_ID);
    wbA.append("]");
    return wbA.toString();
  }
 
}
