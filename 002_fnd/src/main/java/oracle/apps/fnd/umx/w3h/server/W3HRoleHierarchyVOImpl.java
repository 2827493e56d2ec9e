/*
 * View object for the role hierarchy, whose InitQuery binds one role name and runs the query, but
 * only while the view object is unprepared; RolesAMImpl.W3H_HierInit clears the prepared flag
 * first so that each call queries again.
 */
package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:  W3HRoleHierarchyVOImpl.java
// ---    Desc:  Role Hierarchy.
// ---------------------------------------------------------------------
public class W3HRoleHierarchyVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: W3HRoleHierarchyVOImpl.java 120.1 2008/03/12 08:02:35 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");


    /**This is the default constructor
     */
    public W3HRoleHierarchyVOImpl() {

    }
    public void InitQuery(String vRoleName)
      {

        if (!isPreparedForExecution())
        {
          setWhereClauseParams(null); // Always reset
          setWhereClauseParam(0, vRoleName);
          // Rows cached for the previous role are dropped so that only rows for the new role
          // remain.
          clearCache();
          executeQuery();
         }
      }
}
