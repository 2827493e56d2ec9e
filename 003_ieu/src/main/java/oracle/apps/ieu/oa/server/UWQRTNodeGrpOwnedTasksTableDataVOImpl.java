/*
 * Lists tasks from IEU_UWQ_TASKS_GO_SEC_V for every group the given resource belongs to, matching
 * owner_id against group_id in jtf_rs_group_members and skipping memberships whose delete_flag
 * holds any value other than 'N'. initQuery rebuilds the whole statement each call, so the view
 * object holds only the latest resource and task-type filter.
 */
package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UWQRTNodeGrpOwnedTasksTableDataVOImpl extends OAViewObjectImpl { 

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public UWQRTNodeGrpOwnedTasksTableDataVOImpl() {
  }



  /**
   * Queries the tasks owned by the groups of the given resource,
   * optionally limited to one task type.
   */
    public void initQuery(String resourceId,String taskTypeId) {
        // Without a resource id nothing runs; the rows of any earlier query stay in place.
        if (resourceId == null || resourceId.length() <= 0)
            return;

        // Bindings and filter are cleared before the new statement so that a one-argument call
        // after a two-argument call does not keep the old task-type filter.
        setWhereClauseParams(null);
        setWhereClause(null);
        setQuery("SELECT TASK_NUMBER TASK_NUMBER , TASK_NAME TASK_NAME , TASK_TYPE TASK_TYPE , TASK_STATUS TASK_STATUS , TASK_PRIORITY TASK_PRIORITY , CUSTOMER_NAME CUSTOMER_NAME , PLANNED_START_DATE PLANNED_START_DATE , PLANNED_END_DATE PLANNED_END_DATE , SCHEDULED_START_DATE SCHEDULED_START_DATE , SCHEDULED_END_DATE SCHEDULED_END_DATE , ACTUAL_START_DATE ACTUAL_START_DATE , ACTUAL_END_DATE ACTUAL_END_DATE , DURATION DURATION , OWNER OWNER , SOURCE_OBJECT_TYPE SOURCE_OBJECT_TYPE , SOURCE_OBJECT_ID SOURCE_OBJECT_ID , TASK_ID TASK_ID , RESOURCE_ID RESOURCE_ID , IEU_MEDIA_TYPE_UUID IEU_MEDIA_TYPE_UUID , RESOURCE_TYPE RESOURCE_TYPE , GLOBAL_TIMEZONE_NAME GLOBAL_TIMEZONE_NAME , GMT_DEVIATION_HOURS GMT_DEVIATION_HOURS , DURATION_UOM DURATION_UOM , IEU_ACTION_OBJECT_CODE IEU_ACTION_OBJECT_CODE , DESCRIPTION DESCRIPTION , SOURCE_DOCUMENT_NAME SOURCE_DOCUMENT_NAME , OBJECT_VERSION_NUMBER OBJECT_VERSION_NUMBER , CUSTOMER_ID CUSTOMER_ID ,IEU_OBJECT_FUNCTION, IEU_OBJECT_PARAMETERS, IEU_PARAM_PK_COL, IEU_PARAM_PK_VALUE, TASK_TYPE_ID TASK_TYPE_ID  FROM IEU_UWQ_TASKS_GO_SEC_V where  exists ( select m.resource_id from jtf_rs_group_members m where   m.group_id = owner_id and nvl(delete_flag,'N') = 'N' and m.resource_id = :1)");
        // Binds :1, the resource id inside the EXISTS subquery.
        setWhereClauseParam(0, resourceId);
        
        if ( null != taskTypeId && taskTypeId.length() > 0 )
        {
            // For example taskTypeId "25" gives TASK_TYPE_ID = :2 with :2 bound to "25"; null or
            // "" skips this and returns all types.
            setWhereClause("TASK_TYPE_ID = :2");
            setWhereClauseParam(1, taskTypeId);
        }

        executeQuery(); 
    }

  public static final String RCS_ID= "$Header: UWQRTNodeGrpOwnedTasksTableDataVOImpl.java 120.0.12020000.2 2016/12/16 14:50:41 devuser2 noship $"; 
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.oa.server");

}
