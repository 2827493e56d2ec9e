/*
 * Restricts this view object to one user record, chosen either by user name or by numeric user id,
 * by binding the value as where-clause parameter 0 and running the query. Both overloads follow
 * the same path: optional PROCEDURE-level begin and end tracing, a guard that ignores missing
 * input, and a check that skips executeQuery when the view object is already prepared and
 * parameter 0 equals the new value. Switching from one overload to the other sets the where clause
 * again, because a String never equals a BigDecimal.
 */
package oracle.apps.fnd.umx.password.server;

import java.math.BigDecimal;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UsernamePasswordVOImpl extends OAViewObjectImpl {

  /**
   * Prefix for diagnostic module names, so entry tracing is written under
   * "fnd.umx.UsernamePasswordVOImpl.initQuery.begin".
   */
  private final String gClassName = "fnd.umx.UsernamePasswordVOImpl";
  public static final String RCS_ID =
      "$Header: UsernamePasswordVOImpl.java 120.0 2005/05/07 12:13:08 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This method initializes query for execution.
   * @param username 
   */
  public void initQuery(String username) {
    OAViewObjectImpl vo = this;
    String methodName = null;

    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".initQuery";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
      vo.writeDiagnostics(methodName, "username=" + 
                          (username == null ? "null" : username.toString()), 
                          OAFwkConstants.PROCEDURE);
    }

    // A null, empty or all-blank name leaves the view object untouched, with its previous where
    // clause and rows. Only the emptiness test trims, so " jdoe " is bound with its spaces.
    if (username != null && !"".equals(username.trim())) {
      // default execute query
      boolean doExecute = true;
      if (vo.isPreparedForExecution()) {
        // skip re-executing when the same value is already bound
        Object params[] = vo.getWhereClauseParams();
        if (params != null && params.length > 0) {
          // Equality is on the raw bound object and is case-sensitive: after a query for "jdoe", a
          // second call with "jdoe" skips the query, while "JDOE" runs it again.
          if (username.equals(params[0])) {
            doExecute = false;
          }
        }

        if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
          if (params != null && params.length > 0) {
            vo.writeDiagnostics(methodName, "params[0]=" + 
                                params[0], OAFwkConstants.PROCEDURE);
          } else {
            vo.writeDiagnostics(methodName, "params is null.", OAFwkConstants.PROCEDURE);
          }
          vo.writeDiagnostics(methodName, "doexecute=" + doExecute, OAFwkConstants.PROCEDURE);
        }
      }

      if (doExecute) {
        // Oracle-style positional binding maps :1 to where-clause parameter index 0, which the
        // next line fills.
        vo.setWhereClause("user_name = :1");
        vo.setWhereClauseParam(0, username);
        vo.executeQuery();
      }
    }
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * This method initializes query for execution.
   * @param userId 
   */
  public void initQuery(BigDecimal userId) {
    OAViewObjectImpl vo = this;
    String methodName = null;

    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName + ".initQuery";
      vo.writeDiagnostics(methodName + ".begin", "Entering Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
      vo.writeDiagnostics(methodName, "userId=" + 
                          (userId == null ? "null" : userId.toString()), OAFwkConstants.PROCEDURE);
    }

    // There is no range check here, so any non-null id runs the query, including zero or negative
    // values.
    if (userId != null) {
      
      // default execute query
      boolean doExecute = true;
      if (vo.isPreparedForExecution()) {
        // skip re-executing when the same value is already bound
        Object params[] = vo.getWhereClauseParams();
        if (params != null && params.length > 0) {
          // BigDecimal.equals also compares scale, so a bound 5 and a new 5.0 count as different
          // and the query runs again.
          if (userId.equals(params[0])) {
            doExecute = false;
          }
        }

        if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
          if (params != null && params.length > 0) {
            vo.writeDiagnostics(methodName, "params[0]=" + 
                                params[0], OAFwkConstants.PROCEDURE);
          } else {
            vo.writeDiagnostics(methodName, "params is null.", OAFwkConstants.PROCEDURE);
          }
          vo.writeDiagnostics(methodName, "doexecute=" + doExecute, OAFwkConstants.PROCEDURE);
        }
      }

      if (doExecute) {
        vo.setWhereClause("user_id = :1");
        vo.setWhereClauseParam(0, userId);
        vo.executeQuery();
      }
    }
    if (vo.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      vo.writeDiagnostics(methodName + ".end", "Exiting Method " + 
                          methodName, OAFwkConstants.PROCEDURE);
    }
  }
}
