/*
 * View object whose query filters on one employee id; initQuery binds that id as the first
 * where-clause parameter and then executes, so callers use it instead of a bare executeQuery.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class EmployeeVVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = "$Header: EmployeeVVOImpl.java 120.1 2009/06/24 11:52:05 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.framework.svctoolbox.tutorial.schema.server");
  /**
   * This is the default constructor
   */
  public EmployeeVVOImpl()
  {
  }

  /**
   * Initializes the Query of EmployeeVVO
   * @param empId the employee id
   */
  public void initQuery(Number empId) {
    // Clears any earlier bind values so no stale parameter is left before the id is bound.
    setWhereClauseParams(null);
    setWhereClauseParam(0, empId);
    executeQuery();
  }
}
