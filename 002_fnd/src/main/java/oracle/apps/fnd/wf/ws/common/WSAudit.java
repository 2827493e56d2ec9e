/*
 * Holds only a version header string, which is recorded with VersionInfo when the class is
 * initialized.
 */
package oracle.apps.fnd.wf.ws.common;

import oracle.apps.fnd.common.VersionInfo;

public class WSAudit {
  public static final String RCS_ID="$Header: WSAudit.java 120.13 2010/11/11 08:18:01 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.common");

}
