/*
 * Holds only a header string, which is recorded with VersionInfo for the irep package when static
 * initialization runs.
 */
package oracle.apps.fnd.wf.ws.irep;

import oracle.apps.fnd.common.VersionInfo;

public class IServiceRecord
{
    public static final String RCS_ID="$Header: IServiceRecord.java 120.3 2011/01/20 09:45:09 wsdev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.irep");

}
