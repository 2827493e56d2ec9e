package oracle.apps.ieu.util.server;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Implemented by ServerLoad. ServerLoadInfo calls it when the server ID is set.
 */
public interface UpdateStatusIF
{
  public static final String RCS_ID =
     "$Header: UpdateStatusIF.java 120.0 2005/06/02 15:49:11 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      (RCS_ID, "oracle.apps.ieu.util.server");

  /**
   * classes that implement this interface will be notified
   * when another class wants to update the load factor or
   * status for a server.
   */
  public void updateStatus();
}
