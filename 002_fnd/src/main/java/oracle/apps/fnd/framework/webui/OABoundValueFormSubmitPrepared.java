/*
 * Declares a version string and registers it with VersionInfo during class initialization. The
 * class has no methods.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;

class OABoundValueFormSubmitPrepared
{
  public static final String RCS_ID = "$Header: OABoundValueFormSubmitPrepared.java 120.1 2005/06/02 15:58:47 buildops noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
