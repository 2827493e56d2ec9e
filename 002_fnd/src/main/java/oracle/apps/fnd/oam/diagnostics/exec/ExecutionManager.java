/*
 * Builds and launches diagnostic test runs. Both public entry points first check that the request
 * name is unused, through the log DAO. They then turn each test request and input set into a
 * TestExecution through the private createTestExecution, which fills an ExecutionContext with
 * inputs, servlet request and response, session, user and locale and asks ExecutionInstanceFactory
 * for the concrete execution. A single run is wrapped in SingleThreadedTestExecution and run with
 * runTest. A test set gathers every execution into one TestSetExecution, which is started and can
 * be joined. Two helpers build request names from the user name and the current time.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.dao.LogDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class ExecutionManager
{
  public static final String RCS_ID = "$Header: ExecutionManager.java 120.18 2011/02/08 13:32:12 jsmith ship $";

  private static final String CLASS_NAME = "oam.diagnostics.exec.ExecutionManager";
  private static final String KEY = CLASS_NAME + "_Key";


  /**
   * Convenience overload that fixes the context encoding to "UTF-8".
   */
  private static TestExecution createTestExecution (String            p_requestName, 
                                                    Hashtable         p_inputSet,
                                                    RunTestRequest    p_testRequest,
                                                    Locale            locale, 
                                                    boolean           p_needDownloadableReport)
                                                    throws ExecutionException, DiagnosticsException
  {
    return createTestExecution(p_requestName, p_inputSet, p_testRequest, locale, p_needDownloadableReport, "UTF-8");
  }

  /**
   * Builds one execution for one test request and one input set. Configuration errors from the
   * factory are turned into an ExecutionException.
   */
  private static TestExecution createTestExecution (String            p_requestName, 
                                                    Hashtable         p_inputSet,
                                                    RunTestRequest    p_testRequest,
                                                    Locale            locale, 
                                                    boolean           p_needDownloadableReport,
                                                    String            pEncoding)
                                                    throws ExecutionException, DiagnosticsException
  {
    TestExecution execInstance = null;
    TestInfo ti = p_testRequest.getTestInfo();

    // Create the context instance.
    ExecutionContext context = null;
    // Only tests that declare inputs receive the input set. For a test without inputs, any entries
    // in p_inputSet are ignored.
    if (ti.hasInputs())
      context = new ExecutionContext(ti, p_inputSet, p_requestName);
    else
      context = new ExecutionContext(ti, p_requestName);
    
    // Encoding is set before the factory call so that the created execution sees it during
    // initialization.
    context.setEncoding (pEncoding);
    
    HttpServletRequest  request  = p_testRequest.getRequest();
    HttpServletResponse response = p_testRequest.getResponse();
    context.setRequest(request);
    context.setResponse(response);

    UserInfo userInfo = p_testRequest.getUserInfo();
    String sessionId = p_testRequest.getSessionId();
    context.setSessionId(sessionId);
    context.setUserInfo(userInfo);
    context.setLocale(locale);

    // Any exception from the factory is caught here, so callers only ever see ExecutionException
    // from this step.
    try
    {
      // Create an instance of TestExecution
      execInstance = ExecutionInstanceFactory.getExecutionInstance(context, p_needDownloadableReport, p_testRequest.getReportFormat());
    }
    catch (Exception e)
    {
      String key = "UNEXPECTED_ERROR_MESSAGE";
      String str = "Unexpected error occured while executing the test. Please change to Developer mode to diagnose " +
                   "the problem";

      // The raw message is always logged, even when a generic key and text are returned to the
      // caller.
      Logger.println(e.getMessage(), 3);
      // In developer mode the original message is passed on
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        key = "NO_KEY";
        str = e.getMessage();
      }
      throw new ExecutionException(key, str);
    }
    return execInstance;
  }


  /**
   * Convenience overload that runs with "UTF-8" encoding.
   */
  public static void executeTestInSingleThread(SingleThreadRunRequest p_testRequest)
         throws ExecutionException, DiagnosticsException
  {
    executeTestInSingleThread (p_testRequest,  "UTF-8");
  }

  /**
   * Runs one test with at most one runtime input set, refusing duplicate request names before
   * doing any work.
   */
  public static void executeTestInSingleThread(SingleThreadRunRequest p_testRequest,
                                               String                 pEncoding )
         throws ExecutionException, DiagnosticsException
  {
    if(p_testRequest == null)
      throw new ExecutionException("NULL_RUN_REQ","SingleThreadRunRequest can not be null");

    String requestName = p_testRequest.getRequestName();
    // Throws DUPLICATE_REQ_NAME when the name is already used, or a database-related
    // ExecutionException if the check itself fails.
    validateRequestName(requestName);
    TestExecution execInstance = null;

    // Form the input set.
    Hashtable inputSet = new Hashtable();

    boolean needDownloadableReport = p_testRequest.needDownloadableReport();

    // Runtime inputs are read only for tests with inputs. An empty list leaves the empty table in
    // place. Two or more sets are rejected with MULTI_EXEC_ERROR, because one single-threaded run
    // handles one set.
    if (p_testRequest.getTestInfo().hasInputs())
    {
      ArrayList runTimeInputs = p_testRequest.getRunTimeInputs();
      if (runTimeInputs.size() > 1)
        throw new ExecutionException("MULTI_EXEC_ERROR", "Multiple execution of this test is not supported");
      else if (runTimeInputs.size() == 1)
      {
        inputSet = (Hashtable) runTimeInputs.get(0);
      }
    }

    execInstance = createTestExecution(requestName, inputSet ,p_testRequest,
                                       p_testRequest.getLocale(),needDownloadableReport,
                                       pEncoding );
    // The same download flag goes to both the execution and its wrapper so that report generation
    // is decided consistently.
    SingleThreadedTestExecution st_exec_instance = new SingleThreadedTestExecution(execInstance,requestName,needDownloadableReport);
    st_exec_instance.runTest();
  }

  public static void executeTestSet(RunTestSetRequest p_testSetRequest, boolean waitForCompletion)
         throws ExecutionException, DiagnosticsException
  {
    executeTestSet (p_testSetRequest, waitForCompletion,"UTF-8");
  }

  /**
   * Builds one execution per test and input-set pair, then runs them together. For example, a test
   * with 2 configured and 3 runtime sets and both flags on yields 5 executions, configured ones
   * first. A test without inputs yields exactly 1.
   */
  public static void executeTestSet(RunTestSetRequest p_testSetRequest,
                                    boolean pWaitForCompletion,
                                    String pEncoding)
                                    throws ExecutionException, DiagnosticsException
  {
    if(p_testSetRequest == null)
    {
      throw new ExecutionException("NULL_RUN_TEST_SET_REQ","RunTestSetRequest can not be null");
    }

    Iterator iter = p_testSetRequest.getRunTestRequestList().iterator();

    String requestName = p_testSetRequest.getRequestName();
    // The name is checked once for the whole set, and every execution shares it.
    validateRequestName(requestName);

    RunTestRequest rtrequest = null;
    TestInfo ti = null;

    Hashtable inputSet = new Hashtable();

    TestExecution execInstance = null;

    ArrayList testExecList = new ArrayList();
    boolean needDownloadableReport = p_testSetRequest.needDownloadableReport();
    // Create a test execution for each test request and each of its input sets.
    while (iter.hasNext ())
    {
      rtrequest = (RunTestRequest) iter.next();

      ti = rtrequest.getTestInfo();
      if (ti.hasInputs())
      {
        // Use the configured inputs if requested, then the run time inputs if requested.
        if (rtrequest.isUsingConfiguredInputs())
        {

          ArrayList configuredInputs = rtrequest.getConfiguredInputs();

          // Process the configured inputs.
          for (int i=0; i < configuredInputs.size(); i++)
          {
            inputSet = (Hashtable)configuredInputs.get(i);

            execInstance = createTestExecution(requestName,inputSet,rtrequest,
                                               p_testSetRequest.getLocale(),needDownloadableReport,
                                               pEncoding);

            // Put the test execution in the list
            testExecList.add(execInstance);

          } // End of for loop.
        }
        // This is a separate if, not an else, so configured and runtime sets can both contribute
        // for the same test.
        if (rtrequest.isUsingRunTimeInputs())
        {
          ArrayList runTimeInputs = rtrequest.getRunTimeInputs();
          for (int i=0; i < runTimeInputs.size(); i++)
          {
            inputSet = (Hashtable)runTimeInputs.get(i);
            execInstance = createTestExecution(requestName, inputSet, rtrequest,
                                               p_testSetRequest.getLocale(),needDownloadableReport,
                                               pEncoding);
            testExecList.add(execInstance);
          }
        } // End - if run time input
      }
      else
      {
        // Tests without inputs get a single execution, and createTestExecution ignores the input
        // set for them.
        execInstance = createTestExecution(requestName, inputSet, rtrequest,
                                           p_testSetRequest.getLocale(),needDownloadableReport,
                                           pEncoding);
        testExecList.add(execInstance);
      }
    } // End of while loop.

    // Create Executor instance for running the test set
    TestSetExecution testsetExec = new TestSetExecution(testExecList,requestName,p_testSetRequest.needDownloadableReport());
    // The set runs asynchronously after start, so without waiting this method returns while the
    // tests may still be running.
    testsetExec.start();

    // Joining makes the call block until every execution in the set has finished.
    if(pWaitForCompletion)
    {
      try
      {
        testsetExec.join();
      }
      catch (InterruptedException ie)
      {
        // An interruption is only logged, and the method returns normally without a guarantee that
        // the set has completed.
        Logger.print_stack_trace(ie);
      }
    }
  }


  /**
   * Queries the log tables for uniqueness. A SQLException is hidden behind DB_PRB unless the log
   * level is 0.
   */
  private static void validateRequestName(String requestName) throws ExecutionException
  {
    LogDAO logDao = new LogDAO();

    try
    {
      boolean isRequestNameUnique = logDao.isRequestNameUnique(requestName);
      if(! isRequestNameUnique)
        throw new ExecutionException("DUPLICATE_REQ_NAME","Request Name can not be duplicate.Provide unique Request Name");
    }
    catch(SQLException sqle)
    {
      String key = "DB_PRB";
      String str = "Error occured: Possible reason could be database problem";

      Logger.println(sqle.getMessage(), 3);
      // In developer mode the original message is passed on
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        key = "NO_KEY";
        str = sqle.getMessage();
      }

      throw new ExecutionException(key, str);
    }
  }


  /**
   * Builds "user:test:time". If the name is longer than 100 characters it keeps the last 100, so
   * the start of the user name is dropped first. For example, a 130-character name becomes
   * substring(30).
   */
  public static String generateRequestName(UserInfo userInfo,String testName,AppsContext ctx)
  {
    HelperUtils helperUtils = new HelperUtils();

    String currentTime = null;
    try
    {
      // If the time lookup fails, the error is logged and currentTime stays null, so the name ends
      // in the text "null".
      currentTime = helperUtils.getCurrentTime(userInfo.getUserId(),ctx);
    }
    catch(java.sql.SQLException sqle)
    {
      Logger.println(sqle.getMessage(), 3);
    }

    String requestName = userInfo.getName()+":"+testName+":"+currentTime;

    if (requestName.length() > 100)
    {
      requestName = requestName.substring(requestName.length()-100);
    }

    return requestName;
  }

  /**
   * Builds "user:time" for a test set. Unlike the per-test name, it is not capped at 100
   * characters.
   */
  public static String generateTestSetRequestName(UserInfo userInfo,AppsContext ctx)
  {
    HelperUtils helperUtils = new HelperUtils();

    String currentTime = null;
    try
    {
      currentTime = helperUtils.getCurrentTime(userInfo.getUserId(),ctx);
    }
    catch(java.sql.SQLException sqle)
    {
      Logger.println (sqle.getMessage(), 3);
    }

    String requestName = userInfo.getName()+":"+currentTime;

    return requestName;
  }

}
