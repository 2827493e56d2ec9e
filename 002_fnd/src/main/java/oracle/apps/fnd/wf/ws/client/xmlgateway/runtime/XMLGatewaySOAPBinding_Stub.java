/*
 * Declares no behavior; its only work is recording its header string with VersionInfo under the
 * package name when the class initializes.
 */
package oracle.apps.fnd.wf.ws.client.xmlgateway.runtime;

import oracle.apps.fnd.common.VersionInfo;

public class XMLGatewaySOAPBinding_Stub
{
  

  public final static String RCS_ID            =
    "$Header: XMLGatewaySOAPBinding_Stub.java 120.4 2011/05/27 21:34:18 dev2 ship $";
  public final static boolean RCS_ID_RECORDED  =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.client.xmlgateway.runtime");
}
