/*
 * Registers its header string with VersionInfo in the server package as the class initializes; it
 * declares nothing else.
 */
package oracle.apps.fnd.wf.ws.server;

import oracle.apps.fnd.common.VersionInfo;

public class WSDLServlet
{
    public static final String RCS_ID="$Header: WSDLServlet.java 120.3 2010/11/11 14:22:45 wsdev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.server");

}
