/*
 * Carries a header constant and stores the result of recording it with VersionInfo in
 * RCS_ID_RECORDED.
 */
package oracle.apps.fnd.wf.ws.irep;

import oracle.apps.fnd.common.VersionInfo;

public class ServiceRecord
{
    public static final String RCS_ID="$Header: ServiceRecord.java 120.4 2010/11/11 13:49:20 wsdev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.irep");
}
