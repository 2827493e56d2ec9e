/*
 * Records its header string with VersionInfo during class initialization and keeps the returned
 * flag; nothing else is declared.
 */
package oracle.apps.fnd.wf.ws.client.xmlgateway.runtime;

import oracle.apps.fnd.common.VersionInfo;

public class XMLGateway_Impl
{
  

  public final static String RCS_ID            =
    "$Header: XMLGateway_Impl.java 120.1 2011/05/27 21:39:15 dev2 ship $";
  public final static boolean RCS_ID_RECORDED  =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.client.xmlgateway.runtime");
}
