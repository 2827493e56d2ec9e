/*
 * Holds only static version data: the header string is passed, with this package's name, to
 * VersionInfo when the class initializes.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import oracle.apps.fnd.common.VersionInfo;

public class PoDetailsFullVOImpl
{

  public static final String RCS_ID=
    "$Header: PoDetailsFullVOImpl.java 120.4 2008/12/02 10:06:04 jsmith ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial.server");

}
