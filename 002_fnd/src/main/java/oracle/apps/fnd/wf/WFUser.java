/*
 * Holds only a header string, which is recorded with VersionInfo under the package name when the
 * class is initialized.
 */
package oracle.apps.fnd.wf;

import oracle.apps.fnd.common.VersionInfo;

/* Container for WF User. */
public class WFUser
{
  public static final String RCS_ID =
  "$Header: WFUser.java 120.1 2005/10/05 15:42:44 devtwo noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");
}
