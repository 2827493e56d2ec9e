/*
 * Holds a media type's UUID, numeric type ID and integer media map; equality and hashing use only
 * the UUID, so instances sharing a UUID but differing in type ID or map count as equal in hash
 * collections.
 */
package oracle.apps.ieu.server.mediaExtensionLayer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.UUID;

/**
 * Contains information about media-types using in UWQ.
 */
public class UWQMediaType
{
    public static final String RCS_ID = "$Header: UWQMediaType.java 120.0 2005/06/02 15:54:11 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
            "oracle.apps.ieu.server.mediaExtensionLayer");

    public UWQMediaType(UUID mediaTypeUUID, long typeID, int mediaMap)
    {
      m_mediaTypeUUID = mediaTypeUUID;
      m_typeID  = typeID;
      m_mediaMap = mediaMap;
    }

    public UUID getMediaUUID() { return m_mediaTypeUUID;}

    public int getMediaMap() { return m_mediaMap;}

    public long getTypeID() { return m_typeID; }

    /**
     * A null UUID throws here and is caught, so such an instance hashes to 0.
     */
    public int hashCode()
    {
      int hashCode=0;

      try
      {
        hashCode = m_mediaTypeUUID.hashCode();
      }
      catch(Exception ex)
      {

      }
      return hashCode;
    }


    /**
     * A null argument, a non-UWQMediaType argument, or an argument whose UUID is null throws
     * inside the try and yields false.
     */
    public boolean equals (Object obj)
    {
      boolean isEqual=false;

      try
      {
        UWQMediaType comparisonObject =(UWQMediaType) obj;

        if(comparisonObject.m_mediaTypeUUID.equals(m_mediaTypeUUID))
        {
          isEqual=true;
        }
      }
      catch(Exception ex)
      {

      }
      return isEqual;
    }


  int m_mediaMap;
  UUID m_mediaTypeUUID;
  long m_typeID;
}
