/*
 * Has no methods; initializing the class passes its header string and package name to
 * VersionInfo.recordClassVersion and stores the result.
 */
package oracle.apps.fnd.wf.ws.client.xmlgateway.runtime;

import oracle.apps.fnd.common.VersionInfo;

public class
  XMLGateway_SerializerRegistry
{
  
  public final static String RCS_ID            =
    "$Header: XMLGateway_SerializerRegistry.java 120.4 2011/05/27 21:35:54 dev2 ship $";
  public final static boolean RCS_ID_RECORDED  =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.client.xmlgateway.runtime");
}
