/*
 * Holds a non-negative long load factor, which stays 0 when built with no argument.
 */
package oracle.apps.ieu.server.mediaExtensionLayer;

class ServerLoad
{
  public final static String RCS_ID="$Header: ServerLoad.java 120.0 2005/06/02 15:48:49 appldev noship $";
  public final static boolean RCS_ID_RECORDED =
        oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server.mediaExtensionLayer");
  long m_loadFactor = 0L;

 ServerLoad()
 {
 }

 public ServerLoad(long loadFactor)
 {
    // Calls the void method named ServerLoad, which rejects negative values before storing.
    ServerLoad(loadFactor);
 }

 public void ServerLoad(long loadFactor)
 {
    if (loadFactor < 0)
       throw new IllegalArgumentException("Load Factor cannot be less than 0");
    m_loadFactor = loadFactor;
 }

 public long getLoadFactor()
 {
    return m_loadFactor;
 }
}
