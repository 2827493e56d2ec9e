/*
 * Declares only a header string, which VersionInfo.recordClassVersion registers under the irep
 * package when the class loads.
 */
package oracle.apps.fnd.wf.ws.irep;

import oracle.apps.fnd.common.VersionInfo;

public class BeanServiceRecord
{
    public static final String RCS_ID="$Header: BeanServiceRecord.java 120.3 2010/11/11 13:46:10 wsdev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.irep");
}
