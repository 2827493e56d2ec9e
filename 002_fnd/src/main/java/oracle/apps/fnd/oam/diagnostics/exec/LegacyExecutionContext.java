/*
 * Holds only a version header, recorded through VersionInfo when the class loads, and no execution
 * state.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import oracle.apps.fnd.common.VersionInfo;

public class LegacyExecutionContext {

  public final static String RCS_ID =
    "$Header: LegacyExecutionContext.java 120.2 2009/05/19 07:36:57 lgarcia ship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.diagnostics.exec");
}
