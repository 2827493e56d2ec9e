/*
 * Contains no logic beyond recording its header string with VersionInfo when the class is first
 * loaded.
 */
package oracle.apps.fnd.wf.ws.irep;

import oracle.apps.fnd.common.VersionInfo;

public class RepositoryManager
{
    public static final String RCS_ID="$Header: RepositoryManager.java 120.9 2010/11/11 13:48:12 wsdev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.irep");
}
