/*
 * Records the class's header string with VersionInfo during static initialization; the class holds
 * nothing else.
 */
package oracle.apps.fnd.wf.ws.irep;

import oracle.apps.fnd.common.VersionInfo;

public class BeanServiceGroupRecord
{
    public static final String RCS_ID="$Header: BeanServiceGroupRecord.java 120.4 2010/11/11 13:45:30 wsdev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.irep");
}
