/*
 * Registers its header string with VersionInfo under the server package during static
 * initialization, and does nothing more.
 */
package oracle.apps.fnd.wf.ws.server;

import oracle.apps.fnd.common.VersionInfo;

public class AppsWSProvider
{
    public static final String RCS_ID="$Header: AppsWSProvider.java 120.40 2010/11/11 14:09:05 wsdev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.server");
}
