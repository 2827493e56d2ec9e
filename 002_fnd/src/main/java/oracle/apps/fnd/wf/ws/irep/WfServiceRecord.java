/*
 * Only static state: the header string and the outcome of registering it with VersionInfo at class
 * load.
 */
package oracle.apps.fnd.wf.ws.irep;

import oracle.apps.fnd.common.VersionInfo;

public class WfServiceRecord
{
    public static final String RCS_ID="$Header: WfServiceRecord.java 120.3 2010/11/11 13:50:27 wsdev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.irep");
}
