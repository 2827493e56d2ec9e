/*
 * Carries only a header string, which class initialization passes with the package name to
 * VersionInfo.recordClassVersion, keeping the returned flag in RCS_ID_RECORDED.
 */
package oracle.apps.fnd.wf.ws.client.xmlgateway.runtime;

import oracle.apps.fnd.common.VersionInfo;

public class ReceiveDocument_Response_LiteralSerializer 
{
 
  public final static String RCS_ID            =
    "$Header: ReceiveDocument_Response_LiteralSerializer.java 120.2.12020000.2 2013/05/13 09:17:15 dev1 ship $";
  public final static boolean RCS_ID_RECORDED  =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.client.xmlgateway.runtime");
}
