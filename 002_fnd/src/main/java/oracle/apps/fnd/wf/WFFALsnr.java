/*
 * Holds only a header identifier, passed to VersionInfo.recordClassVersion with the package name
 * at class initialization.
 */
package oracle.apps.fnd.wf;

import oracle.apps.fnd.common.VersionInfo;

public class WFFALsnr
{
  // Cvs Id String
  public static final String RCS_ID =
    "$Header: WFFALsnr.java 120.1 2011/04/10 18:16:48 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

}
