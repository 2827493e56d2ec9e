/*
 * Package-private holder of the header constant, registered with VersionInfo at class load; it has
 * no methods.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;

class OAShuttleEncoder
{
  public static final String RCS_ID=
    "$Header: OAShuttleEncoder.java 120.1 2005/06/03 07:45:30 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
