/*
 * Records its header string with VersionInfo under the irep package; the boolean field holds the
 * result of that call.
 */
package oracle.apps.fnd.wf.ws.irep;

import oracle.apps.fnd.common.VersionInfo;

public class WfServiceGroupRecord
{
    public static final String RCS_ID="$Header: WfServiceGroupRecord.java 120.3 2010/11/11 13:49:53 wsdev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.irep");
}
