/*
 * Like WSAudit, holds only a version header string, recorded with VersionInfo at class
 * initialization.
 */
package oracle.apps.fnd.wf.ws.common;

import oracle.apps.fnd.common.VersionInfo;

public class WSContext {
  public static final String RCS_ID="$Header: WSContext.java 120.12 2010/11/11 08:18:38 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.common");

}
