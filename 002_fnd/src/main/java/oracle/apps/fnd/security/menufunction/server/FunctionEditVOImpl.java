/*
 * Runs the function-edit view object's query for one function id, which it binds as the first
 * where-clause parameter.
 */
package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---    Description: View Object Implementation for FunctionEditVO

public class FunctionEditVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = "$Header: FunctionEditVOImpl.java 120.0 2005/05/07 10:56:47 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.server");


  /**initQuery - query based on an input functionId
   *@param functionId functionId
  */

  public void initQuery(String functionId)
  {
    // Only query when the functionId is not null or blank
    if (functionId != null && !"".equals(functionId.trim()))
    {
      // Reached only when the id is non-blank after trimming: " 42 " passes but "  " does not. The
      // id is bound as given, untrimmed.
      setWhereClauseParams(null);       // Always reset the bind values
      setWhereClauseParam(0, functionId);
      executeQuery();                   // Execute  with the new search criteria
    }
  }

}
