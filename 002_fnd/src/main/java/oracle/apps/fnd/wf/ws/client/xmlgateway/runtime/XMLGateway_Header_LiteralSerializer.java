/*
 * Holds just two constants: the header string and the flag VersionInfo.recordClassVersion returns
 * when the class initializes and records that string.
 */
package oracle.apps.fnd.wf.ws.client.xmlgateway.runtime;

import oracle.apps.fnd.common.VersionInfo;

public class XMLGateway_Header_LiteralSerializer 
{
  
  public final static String RCS_ID            =
    "$Header: XMLGateway_Header_LiteralSerializer.java 120.3 2011/05/27 21:35:13 dev2 ship $";
  public final static boolean RCS_ID_RECORDED  =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.client.xmlgateway.runtime");
}
