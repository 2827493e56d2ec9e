/*
 * Offers only a public no-argument constructor that does nothing, plus the header string, which
 * VersionInfo records with the package name when the class initializes.
 */
package oracle.apps.fnd.wf.ws.common;

import oracle.apps.fnd.common.VersionInfo;

public class ServerAccess
{
  // RCS Id
  public static final String  RCS_ID = "$Header: ServerAccess.java 120.3 2010/11/11 08:17:10 dev3 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.common");

 //---------------------------------------------------------
  // ServerAccess
  //---------------------------------------------------------
  public ServerAccess()
  {
  }
}
