/*
 * Keeps a header string and the value VersionInfo.recordClassVersion returns for it and the
 * package name; it has no methods.
 */
package oracle.apps.fnd.framework.svctoolbox.labsolutions.webui;

import oracle.apps.fnd.common.VersionInfo;

public class HomePageChCO
{
  public static final String RCS_ID = "$Header: HomePageChCO.java 120.6 2008/12/02 08:59:56 reluser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.labsolutions.webui");
}
