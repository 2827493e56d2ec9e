/*
 * Holds an organization query whose where clause callers replace. setSecurityWhereClause swaps in
 * a caller-built security clause without running the query. initOrgsAvailToUserQuery adds a
 * two-row limit to the given clause and executes the query, but only while the view object is not
 * yet prepared for execution.
 */
package oracle.apps.fnd.umx.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:        OrganizationsVOImpl.java
// --------------------------------------------------------------------

public class OrganizationsVOImpl extends OAViewObjectImpl 
{

/**
   * This is the default constructor.
   */
  public OrganizationsVOImpl()
  {
  }

  public static final String  RCS_ID = "$Header: OrganizationsVOImpl.java 120.0 2005/05/07 12:11:54 relbuild noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Sets the security where clause for this VO.
   */
  public void setSecurityWhereClause(String pSecurityWC)
  {
     final String THIS_METHOD = "setSecurityWhereClause";

     if( isLoggingEnabled(OAFwkConstants.PROCEDURE))
        writeDiagnostics( "fnd.umx.OrganizationsVOImpl." + THIS_METHOD + ".begin", "Entering Method " + THIS_METHOD+" of OrganizationsVOImpl", OAFwkConstants.PROCEDURE);

     // The full clause goes to statement-level logs under the "UMX" module, so it appears only
     // when that level is enabled.
     if(isLoggingEnabled(OAFwkConstants.STATEMENT))
       writeDiagnostics( "UMX", "The security where clause is: "+pSecurityWC, OAFwkConstants.STATEMENT);

    // Clears the clause before applying the new one; a null pSecurityWC leaves the query with no
    // where clause.
    setWhereClause(null);
    setWhereClause(pSecurityWC);

    if( isLoggingEnabled(OAFwkConstants.PROCEDURE))
      writeDiagnostics( "fnd.umx.OrganizationsVOImpl." + THIS_METHOD + ".end", "Exiting Method " + THIS_METHOD+" of OrganizationsVOImpl", OAFwkConstants.PROCEDURE);
  }

  public void initOrgsAvailToUserQuery(String pSecurityWC){
     final String THIS_METHOD = "initOrgsAvailToUserQuery";

     if( isLoggingEnabled(OAFwkConstants.PROCEDURE))
        writeDiagnostics( "fnd.umx.OrganizationsVOImpl." + THIS_METHOD + ".begin", "Entering Method " + THIS_METHOD+" of OrganizationsVOImpl", OAFwkConstants.PROCEDURE);

     if(isLoggingEnabled(OAFwkConstants.STATEMENT))
       writeDiagnostics( "UMX", "The  where clause is: "+pSecurityWC, OAFwkConstants.STATEMENT);

    // Skips the rebuild and the execution when the view object is already prepared, so a repeat
    // call keeps the earlier rows and ignores a new pSecurityWC.
    if( !isPreparedForExecution() )
    {
  	  StringBuffer strBuff = new StringBuffer(1000);
      // Clearing the bind parameters and the old clause keeps values from an earlier query out of
      // this one.
      setWhereClauseParams(null);
      setWhereClause(null);
      // Example: with pSecurityWC "X = 1" the clause becomes "X = 1 AND ROWNUM <= 2 "; with null
      // or empty input it is just "ROWNUM <= 2 ".
      if( pSecurityWC != null && pSecurityWC.length() > 0 )
  	strBuff.append(pSecurityWC).append(" AND ");
      // Only need to know whether there are zero, one or more organizations
      strBuff.append("ROWNUM <= 2 ");
      setWhereClause(strBuff.toString());
      // Executes at once, so a caller can read the row count, 0, 1 or 2, as soon as this returns.
      executeQuery();
    }

    if( isLoggingEnabled(OAFwkConstants.PROCEDURE))
      writeDiagnostics( "fnd.umx.OrganizationsVOImpl." + THIS_METHOD + ".end", "Exiting Method " + THIS_METHOD+" of OrganizationsVOImpl", OAFwkConstants.PROCEDURE);
  }
}
