/*
 * Declares only its header string and the boolean returned when VersionInfo records it at class
 * load.
 */
package oracle.apps.fnd.wf.ws.server;

import oracle.apps.fnd.common.VersionInfo;

public class ServiceRequest
{
    public static final String RCS_ID="$Header: ServiceRequest.java 120.8 2010/11/11 14:13:53 wsdev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.server");
}
