/*
 * Runs a database-stored diagnostic test through the QA tool adapter and records its outcome.
 * initialize builds and initializes the adapter from the executable name. execute then opens a
 * standalone session, runs the test with the context's request, user and inputs, and maps the
 * pass, warning and fatal flags to a numeric result. The status, result and report are written
 * back through the base class. The session and the connection are released whatever happens. The
 * error, fix and report getters delegate to the adapter, so they need initialize to have run.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.regress.qatool.QAPLSQLAdapter;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.apps.jtf.regress.qatool.provider.SessionInfo;
import oracle.apps.jtf.regress.qatool.util.ServletSessionManager;

public class LegacyPLSQLTestExecution extends LegacyTestExecution
{
  public static final String RCS_ID = "$Header: LegacyPLSQLTestExecution.java 120.5 2009/06/26 06:23:03 devuser2 ship $";
  protected QATestInterface test;

  public LegacyPLSQLTestExecution()
  {
  }

  public void initialize(ExecutionContext executioncontext, boolean needDownloadableRpt, String reportFormat)
    throws ExecutionException
  {
    super.initialize(executioncontext, needDownloadableRpt, reportFormat);
    String executableName = executioncontext.getTestExecutableName();
    test = new QAPLSQLAdapter(executableName);
    ((QAPLSQLAdapter)test).init();
  }

  public void execute()
  {
    long startTime = 0L;
    String error = null;
    String fixInfo = null;
    try
    {
      // Status 1 is recorded before the run starts, and status 2 after the result is stored.
      updateStatus(1);
      startTime = System.currentTimeMillis();
      ServletSessionManager.startStandAloneSession("JTF", true);
      boolean passed = runTest();
      String report = getReport();
      long elapsed = System.currentTimeMillis() - startTime;
      int result;
      // Pass gives 0, or 3 with a warning; failure gives -2, or -1 when fatal. Error and fix text
      // are recorded only on failure.
      if(passed)
        result = !isWarning() ? 0 : 3;
      else
      {
        result = !isFatal() ? -2 : -1;
        error = getError();
        fixInfo = getFixInfo();
      }
      execInfo.setResult(Integer.toString(result));
      execInfo.setError(error);
      execInfo.setFixInfo(fixInfo);
      execInfo.setTimeConsumed(Long.toString(elapsed));
      execInfo.setStatus(Integer.toString(2));
      // The execution info is updated before the report is inserted, so a report failure still
      // leaves the result stored and is then handled as an ExecutionException.
      updateExecInfo();
      insertReport(report);
    }
    catch(ExecutionException executionexception)
    {
      handleExecutionException(executionexception, startTime);
    }
    catch(Exception exception)
    {
      handleException(exception, startTime);
    }
    catch(Throwable throwable)
    {
      handleThrowable(throwable, startTime);
    }
    finally
    {
      try
      {
        SessionInfo sessioninfo = ServletSessionManager.getSessionInfo();
        // The session is ended only when one with a session object exists, since the failure may
        // have happened before it was started.
        if(sessioninfo != null && sessioninfo.getSessionObject() != null)
          ServletSessionManager.endStandAloneSession();
      }
      catch(Exception e)
      {
        Logger.println(e, 3);
        if(Logger.getPolicy().getCurrentLogLevel() == 0)
          writeDebugLog(HelperUtils.getStackTraceAsString(e));
      }
      // The connection is released after every run, whether the test passed, failed or threw.
      if(context.getConnection() != null)
        TransactionScope.releaseConnection(context.getConnection());
    }
  }

  private boolean runTest()
  {
    HttpServletRequest httpservletrequest = context.getRequest();
    HttpServletResponse httpservletresponse = context.getResponse();
    test.setUserInfo(context.getUserInfo());
    // A null input set is replaced with an empty Hashtable.
    test.setInputValues(context.getInputSet() != null ? context.getInputSet() : new Hashtable());
    return test.runTest(httpservletrequest, httpservletresponse);
  }

  public String getError()
  {
    return test.getError();
  }

  public String getFixInfo()
  {
    return test.getFixInfo();
  }

  public boolean isFatal()
  {
    return test.isFatal();
  }

  public boolean isWarning()
  {
    return test.isWarning();
  }

  public String getReport()
  {
    return test.getReport();
  }
}
