/*
 * Reads user account details, which initQuery narrows to one user id: it binds the id as the first
 * where-clause parameter and executes, unless the object is already prepared with that same id
 * bound, in which case the current rows are kept.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import java.math.BigDecimal;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UserAccDetailVOImpl extends OAViewObjectImpl
{
  private final String gClassName = "fnd.umx.UserAccDetailVOImpl";
  public static final String RCS_ID="$Header: UserAccDetailVOImpl.java 120.0 2005/05/07 12:21:51 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public UserAccDetailVOImpl()
  {
  }

 /**
  * Restricts the query to the given user id and executes it
  */
  public void initQuery(String userId)
  {
    String methodName = null;

    if( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      methodName = gClassName + ".initQuery";
      writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "userId=" + (userId == null ? "null"
                                                : userId.toString()), OAFwkConstants.PROCEDURE);
    }

    // Null, empty or all-blank ids leave the query as it was, without executing.
    if( (userId != null) &&
        (!"".equals(userId.trim()))
        )
    {      boolean bExecuteQuery = true;

      if (isPreparedForExecution())
      {
        Object[] params = getWhereClauseParams();

        //
        // To avoid unneeded executeQuery(),  check first if the where clause
        // params are already set
        //
        if ( params != null && params.length > 0 &&
             (userId.equals(((BigDecimal) params[0]).toString()) ))
        {
          bExecuteQuery = false;
        }
      }

      if( bExecuteQuery )
      {
        this.setWhereClause("user_id = :1");
        // The id is not trimmed here, so " 42" passes the blank check but new BigDecimal throws
        // NumberFormatException.
        this.setWhereClauseParam(0, new BigDecimal(userId));
        this.executeQuery();
      }
    }

    if( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
        writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                  OAFwkConstants.PROCEDURE);
    }

  } // initQuery

}
