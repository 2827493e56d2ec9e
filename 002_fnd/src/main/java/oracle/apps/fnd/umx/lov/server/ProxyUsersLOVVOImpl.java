/*
 * Backs the proxy users list of values with two ways to set its where clause. initQuery clears the
 * bind parameters and the old clause, applies the given clause and executes at once.
 * setSecurityWhereClause only replaces the clause, keeping the existing bind parameters and
 * leaving execution to a later call.
 */
package oracle.apps.fnd.umx.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:        ProxyUsersLOVVOImpl.java
// --------------------------------------------------------------------
/***************************************************************************
 * View Object class for the proxy users LOV.
 ****************************************************************************/

public class ProxyUsersLOVVOImpl extends OAViewObjectImpl
{
  public static final String  RCS_ID = "$Header: ProxyUsersLOVVOImpl.java 120.1 2006/03/17 15:07:56 devone noship $";
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
        
  /**
   * This is the default constructor.
   */
  public ProxyUsersLOVVOImpl()
  {
  }
  
  /**
   * A null pWhereClause runs the query with no where clause; because the binds are cleared first,
   * pWhereClause should carry literal values rather than bind variables.
   */
  public void initQuery(String pWhereClause) {
      setWhereClauseParams(null);
      setWhereClause(null);
      setWhereClause(pWhereClause);
      executeQuery();
   }
  
 /**
   * Sets the security where clause for this VO.
   */
  public void setSecurityWhereClause(String pSecurityWC)
  {
     final String THIS_METHOD = "setSecurityWhereClause";

     if( isLoggingEnabled(OAFwkConstants.PROCEDURE))
        writeDiagnostics( "fnd.umx.ProxyUsersLOVVOImpl." + THIS_METHOD + ".begin", "Entering Method " + THIS_METHOD+" of ProxyUsersLOVVOImpl", OAFwkConstants.PROCEDURE);
  
     // The clause is written to statement-level logs under the "UMX" module.
     if(isLoggingEnabled(OAFwkConstants.STATEMENT))
        writeDiagnostics( "UMX", "The security where clause is: "+pSecurityWC, OAFwkConstants.STATEMENT);

     // Unlike initQuery, bind parameters stay in place and no query runs; the caller must execute
     // the view object to see the filtered rows.
     setWhereClause(null);
     setWhereClause(pSecurityWC);

     if( isLoggingEnabled(OAFwkConstants.PROCEDURE))
        writeDiagnostics( "fnd.umx.ProxyUsersLOVVOImpl." + THIS_METHOD + ".end", "Exiting Method " + THIS_METHOD+" of ProxyUsersLOVVOImpl", OAFwkConstants.PROCEDURE);

  }


}
