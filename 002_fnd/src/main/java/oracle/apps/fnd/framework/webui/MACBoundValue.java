/*
 * Declares a package-private class with no behaviour; its only members record its version header
 * with VersionInfo.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;

class MACBoundValue {
  public static final String RCS_ID="$Header: MACBoundValue.java 120.1 2005/06/02 14:58:05 opsbuild noship $";
  /**
   * The call runs during static initialization, so recording happens when the class is first
   * initialized.
   */
  public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
