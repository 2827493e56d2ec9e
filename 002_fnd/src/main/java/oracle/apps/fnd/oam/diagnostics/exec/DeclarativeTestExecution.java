package oracle.apps.fnd.oam.diagnostics.exec;

import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.diagnostics.dao.TestDAO;
import oracle.apps.fnd.oam.diagnostics.declarative.DeclarativeTest;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.report.Note;
import oracle.apps.fnd.oam.diagnostics.report.Report;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.util.ErrorType;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.aom.transaction.TransactionScope;

/**
 * 
 *
 * This class executes Declarative Test Execution
 *
 */
public class DeclarativeTestExecution  extends AbstractTestExecution {
  public static final String RCS_ID="$Header: DeclarativeTestExecution.java 120.2 2009/06/26 06:27:08 kbrown ship $";
 
  /**
   * Implementation to
   * initialize the declarative test execution.
   * Loads the list of subTests to be executed
   * @param context ExecutionContext
   * @throws ExecutionException
   */
  public void initialize(ExecutionContext context, boolean isRuntimeRandomized, String runTID) throws ExecutionException
  {
    // Parent initialization runs first. The subtest list is loaded only if it completes without
    // throwing.
    super.initialize(context, isRuntimeRandomized, runTID);
    String appShortName = context.getAppShortName();
    String groupName = context.getGroupName();
    String executableName = context.getTestExecutableName();

    try {
      populateSubTestList(new TestInfo(appShortName, groupName,
        executableName));
    }
    catch(DiagnosticsException dex) {
      // The stack trace is printed at every log level. Only the message is carried into the
      // ExecutionException.
      Logger.print_stack_trace(dex);
      throw new ExecutionException("NO_KEY", dex.getMessage());
    }
  }

  /**
   * Set only by runTest when a subtest fails. The locals of the same name in execute() shadow
   * these fields, which is why execute() reads them through the getters.
   */
  private String error = "";
  private String fixInfo = "";
  private boolean isFatal = false;
  private boolean isWarning = false;
  private ArrayList subTestList;

  //===================================================
  //Implementation of abstract methods defined in
  //AbstractTestExecution
  //===================================================


 /**
  * Implementation to check for any error, if the execution fails
  *
  * @return
  */
  public String getError() {
    return error;
  }

 /**
  * Implementation to check for any fix info, if the execution fails
  *
  * @return
  */
  public String getFixInfo() {
    return fixInfo;
  }

 /**
  *  Implementation to check if the execution failed due to a fatal
  *  SubTest checks.
  *
  * @return boolean - true indicates failed due to fatal check
  * The default is set to false
  */
  public boolean isFatal() {
    return isFatal;
  }

  /**
   *  Implementation to check if the execution finished with warnings
   *
   * @return boolean - true indicates success with warning
   * The default is set to false
   */
  public boolean isWarning() {
    return isWarning;
  }

  //===================================================
  //Loads the set of subTests to be executed
  //===================================================
  private void populateSubTestList(TestInfo testInfo)
   throws DiagnosticsException {
    try {
      TestDAO testDAO = new TestDAO();
      subTestList = testDAO.getSubTestList(testInfo);
    }
    catch(SQLException sex) {
      throw new DiagnosticsException("NO_KEY", sex.getMessage());
    }
  }

 /**
  * Executes the declarative test and reports the result
  *
  */
  public void execute() {
    long runTime = 0;
    long startTime = 0;
    // Mapping: 0 for success, 3 for success with warning, -1 for a fatal subtest failure, -2 for a
    // non-fatal one.
    int result = -9;
    String error = null;
    String fixInfo = null;

    try {
      // Status 1 is written before the run and status 2 after the result is recorded.
      updateStatus(1);

      startTime = System.currentTimeMillis();
      boolean success = runTest();
      runTime = System.currentTimeMillis() - startTime;

      if(success) {
        if(isWarning()) {
          result = 3;
        }
        else
          result = 0;
      }
      else {
        if(isFatal()) {
          result = -1;
        }
        else {
          result = -2;
        }

        // Error and fix info are recorded only on failure. On success they stay null in execInfo.
        error = getError();
        fixInfo = getFixInfo();
      }

      execInfo.setResult(Integer.toString(result));
      execInfo.setError(error);
      execInfo.setFixInfo(fixInfo);
      execInfo.setTimeConsumed(Long.toString(runTime));
      execInfo.setStatus(Integer.toString(2));
      updateExecInfo();

      finalizeTestExecution();

      if(this.needDownloadableRpt && result!= 4){
        generateReport();
      }
    }
    catch(ExecutionException exex) {
      // Each failure kind goes to its own handler. startTime is still 0 if the failure happened
      // before timing began.
      handleExecutionException(exex, startTime);
    }
    catch(ReportException re) {
      handleReportException(re, startTime);
    }
    catch(Exception ex) {
      handleException(ex, startTime);
    }
    catch(Throwable thr) {
      handleThrowable(thr, startTime);
    }
    finally {
     // The connection is released on every path, including failures caught above.
     if(conn != null) 
     {
      TransactionScope.releaseConnection(conn);
     }
    }
  }

  //==========================================================
  //Executes the subTests
  //==========================================================
  private boolean runTest() throws ReportException {
    DeclarativeTest subTest;
    Section section = null;
    boolean retVal = false;
    int i = 0;
    int stlength = 0;

    Report report = context.getReport();
    ReportContext rContext = report.getReportContext();

    stlength = subTestList.size();
    // An empty subtest list counts as success and adds no section to the report.
    if(stlength == 0) {
      return true;
    }

    section = new Section(rContext, "Report of Sub Test Execution");

    // Subtests run in list order. The first failure stops the loop and leaves i at the failing
    // index.
    for(i = 0; i < subTestList.size(); i++) {
      subTest = (DeclarativeTest)subTestList.get(i);
      retVal = subTest.runDeclarativeTest(context, section);
      if(!retVal) {
        // Fatal only when the failing subtest's error type is FATAL. Any other type gives a
        // non-fatal failure.
        this.isFatal = (subTest.getErrorType() == ErrorType.FATAL) ? true : false;
        this.error = "Please see the subTest for error message";
        this.fixInfo = "Please see the subTest for fixInfo";
        break;
      }
    }

    Section notExecSubtestsSection = null;

    // The remaining subtests are listed only after a failure that is not at the last index. With 5
    // subtests and a failure at index 1, the subtests at indexes 2, 3 and 4 are listed.
    if(!retVal && (i!= subTestList.size()-1))
    {
    notExecSubtestsSection = new Section(rContext,
     "Non executed Subtest(s):");
    Note note = null;
    for(int j=i+1;j < subTestList.size();j++)
    {
      subTest = (DeclarativeTest)subTestList.get(j);
      note = new Note(rContext, subTest.getName());
      notExecSubtestsSection.addNote(note);
    }
    section.addSection(notExecSubtestsSection);
    }
    // The section is added to the report whether the run passed or failed.
    report.addSection(section);

    return retVal;
  }

}
