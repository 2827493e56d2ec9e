package oracle.apps.fnd.oam.diagnostics.exec;

import java.lang.reflect.InvocationTargetException;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exception.XMLTypeException;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.regress.qatool.QATestInterface;

/**
 * This class is an implementation of
 * oracle.apps.fnd.oam.diagnostics.exec.AbstractTestExecution Class and will be used to execute
 * XML tests.
 *
 */
public class XMLTestExecution extends AbstractTestExecution
{
  public static final String RCS_ID =
    "$Header: XMLTestExecution.java 120.2 2009/06/26 06:20:22 builder noship $";

  /**
   * This stays null until initialize loads the wrapper. If execute runs earlier, runTest throws
   * NullPointerException, which ends up in handleException.
   */
  public QATestInterface test =null;
  private static final String XMLENGINE_INFRA_NOT_FOUND = "XMLENGINE_INFRA_NOT_FOUND";
  private static final String XMLENGINE_INFRA_INCOMPATIBLE = "XMLENGINE_INFRA_INCOMPATIBLE";
  
 /**
   * The wrapper class loaded to run the XML test
   */
  private static final String XML_TEST_WRAPPER_CLASS = "oracle.apps.izu.xmlengine.cli.XMLDiagnosticImpl";

  /**
   * Invokes the initialize() method of the super class and then loads
   * the XML test wrapper for the test executable of the context
   * @param eContext The ExecutionContext object that holds the context of the
   * test execution
   * @param dbFlag Flag passed on to the super class
   * @param dbInstanceName Name passed on to the super class
   * @throws ExecutionException
   */
  public void initialize(ExecutionContext eContext, boolean dbFlag, String dbInstanceName) throws ExecutionException
  {
    super.initialize(eContext, dbFlag, dbInstanceName);
    try
    {
    	
      test = (QATestInterface)Class.forName(XML_TEST_WRAPPER_CLASS).
                                  getConstructor(new Class[] { String.class }).
                                 newInstance(new Object[] { context.getTestExecutableName()});
                                
    }
    catch (InvocationTargetException e)
    {
      //Get hold of the exception object
      Throwable objException = e.getCause();
      // Exceptions thrown inside the wrapper constructor arrive wrapped. An XMLTypeException
      // passes its own message through under NO_KEY.
      if (objException  instanceof XMLTypeException)
      {
        throw new ExecutionException("NO_KEY", objException.getMessage());    
      }
      Logger.print_stack_trace(objException);
      // Each failure keeps its specific code and log hint only at log level 0. At any other level
      // all of them collapse to GENERAL_UNEXPECTED_ERROR.
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        throw new ExecutionException("XML_TEST_WRAPPER_LOAD_EXCEPTION",
          "Unable to load Xml test wrapper." +
                "Please refer the log for the exception details");
      }
      else
      {
       throw new ExecutionException("GENERAL_UNEXPECTED_ERROR",
          "Unexpected error occured. Please change to Developer mode to diagnose the problem");
      }
    }
    catch(ClassNotFoundException e)
    {
      Logger.print_stack_trace(e);
      if(Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        throw new ExecutionException(XMLENGINE_INFRA_NOT_FOUND,
          "XML Engine infrastructure is not available. " +
        "Please refer the log for more details");
      }
      else
      {
        throw new ExecutionException("GENERAL_UNEXPECTED_ERROR",
          "Unexpected error occured. Please change to Developer mode to diagnose the problem");
      }
    }
    catch(ClassCastException ce)
    {
      Logger.print_stack_trace(ce);
      if(Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        throw new ExecutionException(XMLENGINE_INFRA_INCOMPATIBLE,
          "XML Engine infrastructure is not compatible. " +
          "Please refer the log for more details");
      }
      else
      {
        throw new ExecutionException("GENERAL_UNEXPECTED_ERROR",
          "Unexpected error occured. Please change to Developer mode to diagnose the problem");
      }
    }

    catch (Throwable t)
    {
      // This is the last catch, so it only sees what the three above miss, such as a missing
      // constructor or an Error.
      Logger.print_stack_trace(t);
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        throw new ExecutionException("TEST_EXECUTION_CREATION_ERROR",
                                     "Unable to create Test execution instance. " +
                                     "Please refer the log for more details.");
      }
      else
      {
        throw new ExecutionException("GENERAL_UNEXPECTED_ERROR",
          "Unexpected error occured. Please change to Developer mode to diagnose the problem");
      }
    }
  }

  /**
   * To execute a XML test
   */
  public void execute()
  {
    long start_time = 0, time = 0, stop_time = 0;
	int iRes = -9;
    String str_exec_result = null, sError = null, sFixInfo = null;
    
    try
    {
      // Status moves to 1 before the test runs and to 2 only after the results are recorded.
      updateStatus(1);
      
      start_time = System.currentTimeMillis();
      boolean bResp = runTest();
      stop_time = System.currentTimeMillis();
      // This is elapsed wall-clock milliseconds, stored as text. For example, a start of 1000 and
      // a stop of 1250 record "250".
      time = stop_time - start_time;
      // Result codes: 3 warning, 0 pass, -1 fatal, -2 error
      if (bResp)
      {
        // The warning flag is checked only when the test passed, and the fatal flag only when it
        // failed. For example, a passing test with a warning records "3" and a failing non-fatal
        // one records "-2".
        iRes = (this.isWarning()) ? 3 : 0;
      }
      else
      {
        // Error and fix info are read only on failure. On a pass both stay null and are written to
        // execInfo as null.
        iRes = (this.isFatal()) ? -1 : -2;
        /*
        We are getting the Error message and Fix info here
        */
        sError = this.getError();
        sFixInfo = this.getFixInfo();
      }
      
      str_exec_result = Integer.toString(iRes);
      execInfo.setResult(str_exec_result);
      execInfo.setError(sError);
      execInfo.setFixInfo(sFixInfo);
      execInfo.setTimeConsumed(Long.toString(time));
      execInfo.setStatus(Integer.toString(2));
      // Updating test execution info
      updateExecInfo();
      finalizeTestExecution(); 
      // Creating downloadable reports
      if (needDownloadableRpt && iRes != 4)
      {
        generateReport();
      }      
    }
    catch(ExecutionException ee)
    {
      // The handlers receive start_time, which is still 0 if the failure came before timing began,
      // for example from updateStatus.
      handleExecutionException(ee, start_time);
    }
    catch(ReportException re)
    {
      handleReportException(re, start_time);
    }
    // Checking for other exceptions
    catch (Exception e)
    {
      // ExecutionException and ReportException must stay above this catch, or their own handlers
      // would never run.
      handleException(e, start_time);
    }
    // To catch all Errors that may occur
    catch (Throwable t)
    {
      handleThrowable(t, start_time);
    }
    finally
    {
      // This runs on every path, so a held connection is released on success and failure alike.
      if (conn != null)
      {
        TransactionScope.releaseConnection(conn);
      }
    }
  }
  
  public boolean runTest() throws ExecutionException, ReportException
  {
	  return test.runTest(context);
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
