/*
 * Runs older-style tests that work on a servlet request and response. initialize loads the test
 * class named in the context. execute opens a stand-alone session, passes the user info and inputs
 * to the test, runs it, reads its report text, maps the outcome to a result code, stores the
 * execution info and then inserts the report. The finally block ends the session only when one
 * exists and always releases the context connection if it has one.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.apps.jtf.regress.qatool.provider.SessionInfo;
import oracle.apps.jtf.regress.qatool.util.ServletSessionManager;

public class LegacyJavaTestExecution extends LegacyTestExecution
{
  public final static String RCS_ID="$Header: LegacyJavaTestExecution.java 120.5 2009/06/26 06:24:12 kpatel ship $";

  /**
   * Created by initialize and used by every delegating method.
   */
  private QATestInterface test;

  /**
   * Initializes the superclass first, then maps class-loading failures to ExecutionException keys
   * in the same way as the current-style execution.
   */
  public void initialize(ExecutionContext context, boolean p_needDownloadableRpt, String p_reportFormat) throws ExecutionException
  {
    super.initialize(context, p_needDownloadableRpt, p_reportFormat);
    String className = context.getTestExecutableName();
    try
    {
      Class testClass = Class.forName(className);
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
      Logger.print_stack_trace(th);
      throw new ExecutionException("CORRUPTED_TEST", "The executable for the test is corrupted");
    }
  }

  /**
   * Executes the test in a stand-alone session and stores its result and report.
   */
  public void execute()
  {
    long timeConsumed = 0;
    long startTime = 0;
    int   resultCode  = -1;
    String error = null,fixInfo = null;

    try
    {
      // in progress
      updateStatus(1);
      startTime = System.currentTimeMillis();
      // Session setup happens after the clock starts, so its cost is counted in timeConsumed.
      ServletSessionManager.startStandAloneSession("JTF", true);
      boolean passed = runTest();

      // The report is read before the clock stops, so fetching it adds to the recorded time.
      String report = getReport();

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

        error = getError();
        fixInfo = getFixInfo();
      }

      execInfo.setResult(Integer.toString(resultCode));
      execInfo.setError(error);
      execInfo.setFixInfo(fixInfo);
      execInfo.setTimeConsumed(Long.toString(timeConsumed));
      // completed
      execInfo.setStatus(Integer.toString(2));
      updateExecInfo();
      // The report is inserted only after the execution info is stored, and it is inserted for
      // failing runs as well.
      this.insertReport (report);

    }
    catch(ExecutionException ee)
    {
      handleExecutionException(ee, startTime);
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
      try
      {
        // The session is ended only when session info and its session object both exist, since
        // setup may have failed before a session was opened.
        SessionInfo sessionInfo = ServletSessionManager.getSessionInfo();
        if ((sessionInfo != null) && (sessionInfo.getSessionObject() != null))
        {
          ServletSessionManager.endStandAloneSession();
        }
      }
      catch (Exception e)
      {
        Logger.println(e, 3);
        if (Logger.getPolicy().getCurrentLogLevel() == 0)
        {
          String sStackTrace = HelperUtils.getStackTraceAsString(e);
          writeDebugLog (sStackTrace);
        }
      }

      if (context.getConnection() != null)
      {
        TransactionScope.releaseConnection(context.getConnection());
      }
    }
  }

  /**
   * The user info and the inputs must be set on the test before runTest. A null input set is
   * replaced by an empty Hashtable, so the test never receives null.
   */
  public boolean runTest()
  {
    boolean passed = true;
    HttpServletRequest request = context.getRequest();
    HttpServletResponse response = context.getResponse();
    test.setUserInfo(context.getUserInfo());
    test.setInputValues(context.getInputSet() != null ? context.getInputSet() : new Hashtable());

    passed = test.runTest(request, response);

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

  /**
   * Returns the test's report text, which execute reads right after runTest.
   */
  public String getReport()
  {
    return test.getReport();
  }

}
