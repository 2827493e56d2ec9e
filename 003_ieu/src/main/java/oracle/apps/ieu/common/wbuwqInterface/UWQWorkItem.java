package oracle.apps.ieu.common.wbuwqInterface;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.MediaProviderUUID;
import oracle.apps.ieu.common.MediaTypeUUID;
import oracle.apps.ieu.util.UUID;

/**
 *
 * <P>
 * The UWQWorkItem class used by the UWQ to get working information
 * about work items from the WB.
 */

public class UWQWorkItem implements Serializable
{
  public static final String RCS_ID = "$Header: UWQWorkItem.java 120.0 2005/06/02 15:54:18 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.common.wbuwqInterface");

  static final long serialVersionUID = 2670541741350089329L;  

  /**
   * The value is 2^28 - 1, so the counter shifted left by 3 is at most 2147483640 and stays within
   * an int.
   */
  private static int     MAX_RECOMMENDATION = 268435455; // leaves room for the 3 type bits
  /**
   * This counter is shared by every work item. Being static it is not serialized, so each JVM
   * counts on its own.
   */
  private static int     s_recommendationID = 1;

  /** the recommendation Type   */
  public static final int UWQ_REC           = 0;
  public static final int WB_REC            = 1;

  /** the queue identifier associated with the item.      */
  public          String      m_queueIdentifier;     

  /** the UUID that the the media type of the queue. */
  public          UUID        m_mediaTypeAndDirection;

  /** the string that the the requestor provides to identifier the item. */
  public          String      m_workItemID = ""; 

  /**
   *  the BlendedEntity associated with the work item.
   *  can be null if not needed   */    
  public          UWQBlendedEntity m_blendedEntity = null;

  /** the string telling the work item source. */
  public          String      m_workItemSource = null;

  /** the media server associated with the work item.  */
  public          UUID        m_mediaServerUUID = null;

  /** the recommendation ID.  */
  public          int         m_recommendationID = -1;

  /**
   * Constructs a work item.
   * @param queueIdentifier the queue identifier associated with the item.
   * @param mediaTypeAndDirection the UUID that the the media type of the queue.
   * @param workItemID the string that the the requestor provides to identifier
   *        the item.
   * @param blendedEntity the BlendedEntity associated with the work item.
   * can be empty if not needed
   * @param workItemSource  the string telling the work item source.
   * @param mediaServerUUID the media server associated with the work item.
   * @param recType the type of recommendation: this should be UWQ for an UWQ
   * native queue or WB for a non-native queue
   */

  public UWQWorkItem (String      queueIdentifier,
                      UUID        mediaTypeAndDirection,
                      String      workItemID,
                      UWQBlendedEntity blendedEntity,
                      String      workItemSource,
                      UUID        mediaServerUUID,
                      int         recType
                     )
  {

    // A null argument leaves that field at its default; for example, m_workItemID stays empty
    // rather than null.
    if (queueIdentifier      != null) m_queueIdentifier      = queueIdentifier;
    if (mediaTypeAndDirection!= null) m_mediaTypeAndDirection= mediaTypeAndDirection;
    if (workItemID           != null) m_workItemID           = workItemID;
    if (blendedEntity        != null) m_blendedEntity        = blendedEntity;
    if (workItemSource       != null) m_workItemSource       = workItemSource;
    if (mediaServerUUID      != null) m_mediaServerUUID      = mediaServerUUID;

    //RecommendationID contains in the 3 last bits, the recommendation type
    generateRecommendationID(recType);    
  }

  /**
   * This constructor generates no recommendation ID, so m_recommendationID stays -1.
   */
  public UWQWorkItem()
  {
  }


  /**   
   * Generate a new ID for the recommendation contains in the 3 last bits, 
   * the recommendation type.
   */
  synchronized public int generateRecommendationID(int recType) 
  {
    // store the recommendation for reporting back
    synchronized (UWQWorkItem.class) {
    if (s_recommendationID++ >= MAX_RECOMMENDATION)
        s_recommendationID=1;
    // The test used the value before the increment. The first call leaves the counter at 2, giving
    // (2 << 3) + WB_REC = 17. When the old value was MAX_RECOMMENDATION, the counter restarts at
    // 1, giving 8 + recType.
    m_recommendationID = s_recommendationID << 3;
    }
    // recType is added unchecked; only values 0 to 7 fit the three low bits without changing the
    // counter part.
    m_recommendationID += recType;
    return m_recommendationID; 
  }
  
  /** Returns the Work Item ID .  */  
  public String getWorkItemID()
  {
    return m_workItemID;       
  }         

  /** Returns the Work Qualifier ID.  */    
  public String getWBWorkQualifier()                 
  {
    // No blended entity means no work qualifier, returned as null.
    if (null == m_blendedEntity)
      return null;
    else
      return m_blendedEntity.m_ID;   
  }

  /**
   * Returns the work item info so it can be printed.
   */
  @Override
  public String toString()
  {
    StringBuffer wbA = new StringBuffer();
    wbA.append("\n\t[queueId = ");
    wbA.append(m_queueIdentifier);
    wbA.append("\n\t mediaType = ");
    wbA.append(MediaTypeUUID.uuidToString(m_mediaTypeAndDirection));
    wbA.append("\n\t workItemId  = ");    
    wbA.append(m_workItemID);    
    wbA.append("\n\t blendedEntity = ");
    if (m_blendedEntity == null)
      wbA.append("null");
    else
      wbA.append(m_blendedEntity);
    wbA.append("\n\t source = ");         
    wbA.append(m_workItemSource);    
    wbA.append("\n\t mediaServer = ");                  
    wbA.append(MediaProviderUUID.uuidToString(m_mediaServerUUID));
    wbA.append("]");    
    return wbA.toString();
  }
}
