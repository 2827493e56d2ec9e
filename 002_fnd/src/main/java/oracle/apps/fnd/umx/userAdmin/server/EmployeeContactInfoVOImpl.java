package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*******************************************************************************
 * View Object Implementation for EmployeeContactInfoVO
 *
 */
public class EmployeeContactInfoVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: EmployeeContactInfoVOImpl.java 120.0 2005/05/07 12:19:59 buildacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove)
     */
  public EmployeeContactInfoVOImpl()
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
      methodName = "fnd.umx.EmployeeContactInfoVOImpl.initQuery";
      writeDiagnostics(methodName+".begin", "Entering Method initQuery of EmployeeContactInfoVOImpl", OAFwkConstants.PROCEDURE);
    }

    if (isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      writeDiagnostics("UMX", "The personId is : " + personId, OAFwkConstants.STATEMENT);
    }

    // A view object that was never prepared has no current bind, so it always executes. Otherwise
    // it re-executes only for a new personId, and repeated calls with the same id keep the rows
    // already fetched.
    if (!this.isPreparedForExecution()) {
      doExecuteQuery(personId);
    } else {
      Object[] bindParams = getWhereClauseParams();
      String currentPersonId = null;
      if (bindParams != null && bindParams.length > 0) {
       // The person id is taken to be the first where-clause parameter, as set by doExecuteQuery.
       currentPersonId = (String)bindParams[0];
      }
      // personId must not be null once the view object has been prepared, because equals is called
      // on it.
      if (!(personId.equals(currentPersonId))) {
        doExecuteQuery(personId);
      }
    }
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.EmployeeContactInfoVOImpl.initQuery";
      writeDiagnostics(methodName+".end", "Exiting Method initQuery of EmployeeContactInfoVOImpl", OAFwkConstants.PROCEDURE);
    }
  }

  private void doExecuteQuery(String personId) {
    //Remove old bind variables, before setting the new ones
    setWhereClauseParams(null);
    setWhereClauseParam(0, personId);
    executeQuery();
  }

}
