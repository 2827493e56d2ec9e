package oracle.apps.fnd.umx.password.server;

import java.math.BigDecimal;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This is the oracle.apps.fnd.umx.password.server.FNDUserVOImpl bean
 * extending the class  oracle.apps.fnd.framework.server.OAViewObjectImpl.
 */
public class FNDUserVOImpl extends OAViewObjectImpl
{
  /**
   * This is the default constructor.
   */
  public FNDUserVOImpl()
  {
  }
  private final String gClassName = "fnd.umx.FNDUserVOImpl";  
  public static final String RCS_ID = "$Header: FNDUserVOImpl.java 120.0 2005/05/07 12:12:43 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");    
  
  /**
   * 
   * This method replaces setWhereClause followed by executeQuery
   * only if the new where-clause parameters are different from the
   * param values used in last executeQuery
   * @param username user name to query for
   */
  public void initQuery(String username) 
  {
    // methodName is set only when logging is enabled, and it is only read inside logging checks.
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".initQuery"; 
      writeDiagnostics(methodName+".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE); 

      writeDiagnostics(methodName, "username="+ (username==null?"null":username.toString()), OAFwkConstants.PROCEDURE);      
    } 
    // A null or blank username does nothing: no query runs and the view object keeps its previous
    // rows.
    if (username != null && !("".equals(username.trim()))) 
    {
      boolean doExecute = true;
      // Only a view object that has already run a query can be compared; otherwise the query
      // always runs.
      if (isPreparedForExecution()) 
      {
        
        Object[] params = getWhereClauseParams();        
        if (params != null && params.length > 0) 
        {
          // Matching is exact and case-sensitive against bind parameter 0, so "ABC" after "abc"
          // runs the query again.
          if (username.equals((String)params[0])) 
          {
            // Old value is same as new value
            doExecute = false;
          }
        }
        if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
          if(params != null && params.length > 0)
          {
            writeDiagnostics(methodName, "params[0]="+params[0], OAFwkConstants.PROCEDURE);
          }
          else
          {
            writeDiagnostics(methodName, "params is null.", OAFwkConstants.PROCEDURE);          
          }
          writeDiagnostics(methodName, "doexecute="+doExecute, OAFwkConstants.PROCEDURE);
        }
      }     
      
      if (doExecute)
      {
        // The where clause must be set before the value is bound to :0, and both before
        // executeQuery.
        setWhereClause("user_name = :0");
        setWhereClauseParam(0, username);
        executeQuery();
      }
    } 
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    { 
      writeDiagnostics(methodName+".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    
    return;
  }


  /**
   * 
   * This method replaces setWhereClause followed by executeQuery
   * only if the new where-clause parameters are different from the
   * param values used in last executeQuery
   * @param userId user id to query for
   */
  public void initQuery(BigDecimal userId) 
  {
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".initQuery";
      writeDiagnostics(methodName+".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE); 

      writeDiagnostics(methodName, "userId="+ (userId==null?"null":userId.toString()), OAFwkConstants.PROCEDURE);      
    } 
    // A null userId does nothing and leaves the previous rows in place.
    if (userId != null) 
    {
      boolean doExecute = true;
      if (isPreparedForExecution()) 
      {
        
        Object[] params = getWhereClauseParams();
        if (params != null && params.length > 0) 
        {
          // BigDecimal.equals also compares scale, so 5 followed by 5.0 is not a match and the
          // query runs again.
          if (userId.equals((BigDecimal)params[0])) 
          {
            // Old value is same as new value
            doExecute = false;
          }
        }  
        if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
          if(params != null && params.length > 0)
          {
            writeDiagnostics(methodName, "params[0]="+params[0], OAFwkConstants.PROCEDURE);
          }
          else
          {
            writeDiagnostics(methodName, "params is null.", OAFwkConstants.PROCEDURE);          
          }
          writeDiagnostics(methodName, "doexecute="+doExecute, OAFwkConstants.PROCEDURE);
        } 
      }
      
      if (doExecute) 
      {
        // This replaces any username clause set by the other initQuery, so bind parameter 0 now
        // holds a BigDecimal.
        setWhereClause("user_id = :0");
        setWhereClauseParam(0, userId);
        executeQuery();
      }
    } 
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    { 
      writeDiagnostics(methodName+".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return;
  }
}
