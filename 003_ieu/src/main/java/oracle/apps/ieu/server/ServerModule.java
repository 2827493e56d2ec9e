/*
 * Holds only the version header, which is recorded when the class loads; the class has no other
 * members.
 */
package oracle.apps.ieu.server;

import oracle.apps.fnd.common.VersionInfo;

public class ServerModule  {
  public static final String RCS_ID = "$Header: ServerModule.java 120.0 2005/06/02 15:43:07 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server");
}
