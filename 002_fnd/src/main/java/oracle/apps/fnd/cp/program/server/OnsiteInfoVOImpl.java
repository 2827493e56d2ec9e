/*
 * Runs a query filtered to one pair of program application id and concurrent program id, taking
 * the ids either as numbers or as strings that are converted to numbers first. A failed conversion
 * is reported as an OAException carrying the SQL error code and message.
 */
package oracle.apps.fnd.cp.program.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class OnsiteInfoVOImpl extends OAViewObjectImpl {
  public OnsiteInfoVOImpl() {
    super();
  }

  public static final String RCS_ID="$Header: OnsiteInfoVOImpl.java 120.1 2007/12/07 22:30:01 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Restricts the query to the given program application id and
   * concurrent program id and executes it, unless the view object
   * is already prepared for execution.
   */

  public void initQuery(Number programApplicationId,Number concurrentProgramId)
  {
    // When the view object is already prepared, the call does nothing, so the earlier where clause
    // and its rows stay in place.
    if (!isPreparedForExecution())
    {
      // Clearing the clause and its binds first means a call with a null id runs the unfiltered
      // query instead of reusing an earlier filter.
      setWhereClause(null);
      setWhereClauseParams(null);
      if((programApplicationId!=null) && (!programApplicationId.equals("")) && (concurrentProgramId!=null) && (!concurrentProgramId.equals("")))
      { 
          // The placeholders :1 and :2 are positional binds, filled by parameters 0 and 1 in that
          // order.
          setWhereClause(" program_application_id = :1  and concurrent_program_id = :2");          
          setWhereClauseParam(0,programApplicationId);
          setWhereClauseParam(1,concurrentProgramId);
      }    
      executeQuery();      
    }
  }

  /**
   * Converts the ids to numbers and delegates to the numeric overload.
   */

  public void initQuery(String programApplicationId,String concurrentProgramId)
  
  {
    try{
        // The oracle.jbo.domain.Number constructor can throw SQLException on text that is not
        // numeric, and that is the exception the catch below converts.
        initQuery(new Number(programApplicationId),new Number(concurrentProgramId));
    }catch (SQLException e)
    {
        // The tokens fill the FND SQL_PLSQL_ERROR message with the error code, the exception text
        // and the routine name, and the original exception is kept as the cause.
        MessageToken[] tokens = { new MessageToken("ERRNO",
                                                   String.valueOf(e.getErrorCode())),
                                  new MessageToken("REASON",
                                                   e.getMessage()),
                                  new MessageToken("ROUTINE",
                                                   "initQuery") };
        throw new OAException("FND",
                              "SQL_PLSQL_ERROR",
                              tokens,
                              e);
    }        
  }
}
