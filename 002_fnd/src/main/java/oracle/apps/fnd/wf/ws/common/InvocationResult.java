/*
 * Only registers its header string with VersionInfo for its package when the class initializes,
 * keeping the returned flag.
 */
package oracle.apps.fnd.wf.ws.common;

import oracle.apps.fnd.common.VersionInfo;

public class InvocationResult {

  public final static String   RCS_ID         =
    "$Header: InvocationResult.java 120.2 2010/11/11 15:17:38 dev3 ship $";
  public final static boolean  RCS_ID_RECORDED  =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.common");

}
