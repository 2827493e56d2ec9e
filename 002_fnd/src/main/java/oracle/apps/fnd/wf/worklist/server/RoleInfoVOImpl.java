/*
 * Looks up role rows for one role name by binding that name as the only parameter and executing
 * the view object query.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RoleInfoVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: RoleInfoVOImpl.java 120.0 2005/05/07 11:54:41 relmgr ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor
   */
  public RoleInfoVOImpl()
  {
  }

  /**
   * Binds the role name and executes the query.
   * @param roleName
   */
  public void initQuery(String roleName)
  {
      // Only index 0 is set, and the where clause is left unchanged, so any clause added elsewhere
      // still applies.
      setWhereClauseParam(0,roleName);

      executeQuery();
  }

  public void sampleRoleInfoVOImplExportable()
  {
  }

  public void sampleRoleInfoVOImplExportable2(String errMsg)
  {
  }



}
