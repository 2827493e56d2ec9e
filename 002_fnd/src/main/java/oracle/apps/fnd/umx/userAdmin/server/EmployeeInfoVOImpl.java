package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*******************************************************************************
 * View Object Implementation for EmployeeInfoVO
 *
 */
public class EmployeeInfoVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: EmployeeInfoVOImpl.java 120.0 2005/05/07 12:20:03 buildacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove)
     */
  public EmployeeInfoVOImpl()
  {
  }

  /**
   * Method initializes the view object with the bind variable, re-executing
   * the query only when the person id has changed.
   * @param personId param to initiate the view object query.
   */
  public void initQuery(String personId)
  {
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.EmployeeInfoVOImpl.initQuery";
      writeDiagnostics(methodName+".begin", "Entering Method initQuery of EmployeeInfoVOImpl", OAFwkConstants.PROCEDURE);
    }

    if (isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      writeDiagnostics("UMX", "The personId is : " + personId, OAFwkConstants.STATEMENT);
    }

    // The first call always executes. After that, the query is skipped when personId equals the
    // bind already in place, so the rows already fetched stay current.
    if (!isPreparedForExecution()) {
      doExecuteQuery(personId);
    } else {
      Object[] bindParams = getWhereClauseParams();
      String currentPersonId = null;
      if (bindParams != null && bindParams.length > 0) {
       // Reads back the bind that doExecuteQuery stored at index 0.
       currentPersonId = (String)bindParams[0];
      }
      // Requires a non-null personId on every call after the first, since equals is called on it.
      if (!(personId.equals(currentPersonId))) {
        doExecuteQuery(personId);
      }
    }      
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.EmployeeInfoVOImpl.initQuery";
      writeDiagnostics(methodName+".end", "Exiting Method initQuery of EmployeeInfoVOImpl", OAFwkConstants.PROCEDURE);
    }      
  }

  private void doExecuteQuery(String personId) {
    //Remove old bind variables, before setting the new ones
    setWhereClauseParams(null);
    setWhereClauseParam(0, personId);
    executeQuery();
  }

  

}
