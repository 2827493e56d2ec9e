/*
 * Records its version header string with VersionInfo once, when the class is first initialized;
 * the class holds nothing else.
 */
package oracle.apps.fnd.wf.ws.client.xmlgateway;

import oracle.apps.fnd.common.VersionInfo;

public class XMLGatewayPortType
{
  public static final String RCS_ID = "$Header: XMLGatewayPortType.java 120.1 2011/05/27 21:17:39 asmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.wf.ws.client.xmlgateway");
}
