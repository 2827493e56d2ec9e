/*
 * Base class for legacy test executions that stores their report and routes errors to the parent
 * class's handlers. The two-argument handlers forward with the flag set to true. insertReport
 * writes the report text against the current execution id through the context's own connection.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import java.sql.SQLException;

import oracle.apps.fnd.oam.diagnostics.dao.LogDAO;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public abstract class LegacyTestExecution extends AbstractTestExecution
{
  public static final String RCS_ID = "$Header: LegacyTestExecution.java 120.11 2009/05/18 09:30:21 devuser3 ship $";

  public LegacyTestExecution()
  {
  }

  protected void handleExecutionException(ExecutionException executionexception, long l)
  {
    handleExecutionException(executionexception, l, true);
   }

  protected void handleException(Exception exception, long l)
  {
    handleException(exception, l, true);
  }

  protected void insertReport(String s)
    throws ExecutionException
  {
    try
    {
      LogDAO logdao = new LogDAO();
      logdao.setDedicatedConnection(context.getConnection());
      // SQL errors are turned into ExecutionException: at log level 0 the raw message is used
      // under NO_KEY, otherwise the generic DB_PRB message.
      logdao.insertLegacyReport(context.getExecutionId(), s);
    }
    catch(SQLException sqlexception)
    {
      if(Logger.getPolicy().getCurrentLogLevel() == 0)
        throw new ExecutionException("NO_KEY", sqlexception.getMessage());
      else
        throw new ExecutionException("DB_PRB", "Error occured: Possible reason could be database problem");
    }
  }
}
