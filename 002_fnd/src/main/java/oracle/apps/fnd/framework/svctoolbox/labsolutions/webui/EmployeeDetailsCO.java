/*
 * Records its header with VersionInfo.recordClassVersion, passing the package name, the first time
 * the class is initialized; it has no other members.
 */
package oracle.apps.fnd.framework.svctoolbox.labsolutions.webui;

import oracle.apps.fnd.common.VersionInfo;

public class EmployeeDetailsCO
{
  public static final String RCS_ID = "$Header: EmployeeDetailsCO.java 120.3 2010/10/20 09:48:07 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.labsolutions.webui");

}
