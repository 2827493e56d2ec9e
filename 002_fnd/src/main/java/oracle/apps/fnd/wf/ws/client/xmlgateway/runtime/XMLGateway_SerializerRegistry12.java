/*
 * Contains only version bookkeeping: the header string is handed to VersionInfo.recordClassVersion
 * at class initialization, and its boolean result is kept.
 */
package oracle.apps.fnd.wf.ws.client.xmlgateway.runtime;

import oracle.apps.fnd.common.VersionInfo;

public class
  XMLGateway_SerializerRegistry12
{
  
  public final static String RCS_ID            =
    "$Header: XMLGateway_SerializerRegistry12.java 120.1 2011/05/27 21:37:15 dev2 ship $";
  public final static boolean RCS_ID_RECORDED  =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.client.xmlgateway.runtime");
}
