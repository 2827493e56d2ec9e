/*
 * Registers its header string with VersionInfo once, when the static boolean field is initialized.
 */
package oracle.apps.fnd.wf.ws.irep;

import oracle.apps.fnd.common.VersionInfo;

public class Record
{
    public static final String RCS_ID="$Header: Record.java 120.4 2010/11/11 13:47:45 wsdev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.irep");
}
