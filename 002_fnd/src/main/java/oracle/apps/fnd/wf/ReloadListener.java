/*
 * Callback for components that refresh after a change; Reassign calls reloadRole with the new
 * role's name and display name after a successful reassignment.
 */
package oracle.apps.fnd.wf;

import oracle.apps.fnd.common.VersionInfo;

public interface ReloadListener
{
    public static final String RCS_ID = "$Header: ReloadListener.java 120.0 2005/05/07 11:31:47 buildacct ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");
    
    void reload();

    void reloadRole(String role, String roleDispName);
}
