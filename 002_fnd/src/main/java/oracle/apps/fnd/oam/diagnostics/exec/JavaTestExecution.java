/*
 * Runs a current-style test by passing it the whole execution context. initialize loads the
 * QATestInterface class named in the context after the superclass setup. execute marks the run in
 * progress, times runTest, maps the outcome to a result code, persists the result, finalizes the
 * run and then optionally writes a downloadable report. Failures go to per-type handlers with the
 * start time, and the finally block releases the connection.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.regress.qatool.QATestInterface;

public class JavaTestExecution extends AbstractTestExecution
{
  public final static String RCS_ID="$Header: JavaTestExecution.java 120.4 2009/06/26 06:25:29 kpatel ship $";

  /**
   * Created by initialize and used by runTest and the outcome getters.
   */
  public QATestInterface test = null;



  /**
   * The superclass is initialized first, so the context and report settings are in place before
   * the test class is loaded.
   */
  public void initialize(ExecutionContext context, boolean needDownloadableRpt, String reportFormat)
         throws ExecutionException
  {
    super.initialize(context, needDownloadableRpt, reportFormat);

    try
    {
      Class testClass = Class.forName(context.getTestExecutableName());
      test = (QATestInterface)testClass.newInstance();
    }
    catch (ClassNotFoundException cnfe)
    {
      throw new ExecutionException("CANT_LOAD_CLASS", "The executable for the test is not available");
    }
    catch (ClassCastException cce)
    {
      throw new ExecutionException("INVALID_TEST_TYPE", "The test is not a valid Diagnostics test");
    }

    catch (InstantiationException ie)
    {
      throw new ExecutionException("INVALID_TEST_TYPE", "The test is not a valid Diagnostics test");
    }
    catch (Throwable th)
    {
      Logger.print_stack_trace (th);
      throw new ExecutionException("CORRUPTED_TEST", "The executable for the test is corrupted");
    }
  }

  /**
   * Result codes: 0 is success, 3 is a warning, -1 is a fatal error and -2 is a non-fatal error.
   */
  public void execute()
  {
    long timeConsumed = 0;
    long startTime = 0;
    // unexpected error until the test completes
    int resultCode  = -9;

    String error = null;
    String fixInfo = null;

    try
    {
      // in progress
      updateStatus(1);
      // Timing covers only runTest, not the status update before it or the persistence after it.
      startTime = System.currentTimeMillis();
      boolean passed = runTest();
      timeConsumed = System.currentTimeMillis() - startTime;

      if (passed)
      {
        // warning or success
        if (isWarning())
          resultCode = 3;
        else
          resultCode = 0;
      }
      else
      {
        // fatal or non-fatal error
        if (isFatal())
          resultCode = -1;
        else
          resultCode = -2;

        // Error and fix text are recorded only for failing runs and stay null on success or
        // warning.
        error = getError();
        fixInfo = getFixInfo();
      }

      execInfo.setResult(Integer.toString(resultCode));
      execInfo.setError(error);
      execInfo.setFixInfo(fixInfo);
      execInfo.setTimeConsumed(Long.toString(timeConsumed));
      // completed
      execInfo.setStatus(Integer.toString(2));
      // Execution info is stored before finalizing and before any report, so the result is saved
      // even if report generation then throws.
      updateExecInfo();
      finalizeTestExecution();
      if (needDownloadableRpt && resultCode != 4)
      {
        generateReport();
      }
    }
    catch(ExecutionException ee)
    {
      // If updateStatus fails, startTime is still 0 when the handler receives it.
      handleExecutionException(ee, startTime);
    }
    catch (ReportException re)
    {
      handleReportException(re, startTime);
    }
    catch (Exception e)
    {
      handleException(e, startTime);
    }
    catch (Throwable t)
    {
      handleThrowable(t, startTime);
    }
    finally
    {
      // Runs on every path, including the handlers, so the connection is returned however the run
      // ended.
      if(conn != null)
        TransactionScope.releaseConnection(conn);
    }
  }

  private boolean runTest() throws ExecutionException, ReportException
  {
    boolean passed = false;
    passed = test.runTest(context);
    return passed;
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



}
