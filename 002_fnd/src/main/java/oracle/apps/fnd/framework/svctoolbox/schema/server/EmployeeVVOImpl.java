package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

/**
 * View object filtered by a single employee id, which is bound at where-clause parameter position
 * 0.
 */
public class EmployeeVVOImpl extends OAViewObjectImpl 
{  
  public static final String RCS_ID="$Header: EmployeeVVOImpl.java 120.2 2006/07/03 12:04:02 buildacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");

  /**This is the default constructor (do not remove)
   */
  public EmployeeVVOImpl()
  {
  }

  /**
   * Binds the employee id as the first where clause parameter and executes the query.
   */
   public void initQuery(Number employeeId){
    // Clears every earlier binding first, so no value left over from a previous call reaches the
    // new query.
    setWhereClauseParams(null);
    // Binds at position 0. A null employeeId is bound as null.
    setWhereClauseParam(0,employeeId);
    executeQuery();
  }
}
