/*
 * Runs the shared bookkeeping around one diagnostic test execution. initialize takes a connection
 * from TransactionScope, puts it in the context, fills a new ExecutionInfo from the context and
 * the test's adapter, and inserts it through LogDAO with status 5. The handle* methods mark a
 * failed run with result 1 and status 4, the elapsed time and an error text, then update and by
 * default delete that record. generateReport and finalizeReport build the output and record their
 * own failures. Every database call reuses the conn field and reads execInfo, so initialize must
 * succeed before any other method is called.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.diagnostics.dao.LogDAO;
import oracle.apps.fnd.oam.diagnostics.dao.ReportDAO;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.report.Footer;
import oracle.apps.fnd.oam.diagnostics.report.Report;
import oracle.apps.fnd.oam.diagnostics.report.StandardHeader;
import oracle.apps.fnd.oam.diagnostics.to.ComponentInfo;
import oracle.apps.fnd.oam.diagnostics.to.ExecutionInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.ReportFormat;
import oracle.apps.fnd.oam.diagnostics.xdo.ReportGeneratorFactory;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.aom.transaction.TransactionScope;

/** <p>TestExecution which provides some default implementation for some tasks.</p>
 *
 *
 */

public abstract class AbstractTestExecution implements TestExecution
{

    /** the revision that maintains file version. */
    public static final String RCS_ID = "$Header: AbstractTestExecution.java 120.2 2011/02/08 13:29:00 jdoe noship $";

    //the execution context
    protected ExecutionContext context;

    //execution information
    protected ExecutionInfo execInfo;

    //flag to indicate about downloadable report
    protected boolean needDownloadableRpt;

    //the report format
    protected String format;
    /**
     * Set only in initialize; the same connection is stored in the context and passed to every
     * LogDAO and to the report generator factory.
     */
    Connection conn = null;
    /**
     * Stored as the error text when the log level is not 0, so users see no internal detail.
     */
    protected static String USER_LEVEL_ERROR_MSG =
        "Error has occured.Please change the " +
        "log level to DEV and re-execute the test to get more details";
    /**
     * At log level 0 the absolute path of the per-execution debug log file is appended to this
     * prefix.
     */
    protected static String DEV_LEVEL_ERROR_MSG =
        "Error has occured.Please see log in the following location for " +
        "more details:";


    /**
     * Initialize this TestExecution
     * @param context The initialized ExecutionContext
     * @param needDownloadableRpt a flag to indicates about generating a report
     *                            in a format different the one to display
     * @param reportFormat the report format
     * @throws ExecutionException if error occurs
     */
    public void initialize(final ExecutionContext context, boolean needDownloadableRpt, final String reportFormat)
        throws ExecutionException
    {
        // Checked before anything else, so a null context fails without taking a connection.
        if (context == null)
            throw new ExecutionException("NULL_EXEC_CONTEXT", "Information provided is null");

        this.context = context;
        try {
            // At log level 0 the raw message is wrapped under NO_KEY, which
            // DiagnosticsException.getMessage returns as is instead of looking it up in the
            // bundle; at any other level only the generic DB_PRB text is given.
            conn = TransactionScope.getConnection();
        } catch (Exception e) { //DB_PRB
            if (Logger.getPolicy().getCurrentLogLevel()== 0)        
                throw new ExecutionException("NO_KEY",e.getMessage());
            else
                throw new ExecutionException("DB_PRB","Error occured: Possible reason could be database problem");
        }

        // Placed in the context so that StandardHeader in finalizeReport reads through this same
        // connection.
        context.setConnection(conn);
        // A new record for each initialize call; insertExecutionInfo fills and inserts it.
        execInfo = new ExecutionInfo();
        this.needDownloadableRpt = needDownloadableRpt;

        //check the report format
        this.format = (!JavaUtil.isNullOrEmpty(reportFormat))?reportFormat:ReportFormat.HTML;
        // Runs last because it reads the context and uses conn; any failure propagates as the
        // ExecutionException it throws.
        insertExecutionInfo();
    }

    /** To handle the ExecutionException occured while test is being executed */
    
    protected void handleExecutionException(final ExecutionException e,final long startTime){
        // Passes keepAbortedInfo as false, so the record is updated and then deleted; the next two
        // overloads do the same.
        handleExecutionException(e, startTime, false);
    }
    
    /** To handle the ReportException occured while test is being executed */
    
    protected void handleReportException(final ReportException e,final long startTime){
        handleReportException(e, startTime,false);
    }
    
    /** To handle the Exception occured while test is being executed */
    
    protected void handleException(final Exception e,final long startTime){
        handleException(e, startTime,false);
    }

    /** Marks the execution as aborted; the aborted execution info is deleted unless keepAbortedInfo is set */
    protected void handleExecutionException(final ExecutionException e,final long startTime,boolean keepAbortedInfo)
    {
        // Status 4 and result 1 are the values finalizeReport also writes when it fails.
        int status = 4;
        // For a DiagnosticsException, getMessage resolves the key through the resource bundle
        // before the text is logged at level 3.
        String error=e.getMessage(),errorMessage="";
        Logger.println(error,3);
        errorMessage = USER_LEVEL_ERROR_MSG;
        // At log level 0 the stack trace is appended to the execution's log file and the stored
        // error points to it; for execution id 42 the text ends with the path of logs/42.log under
        // the log directory.
        if(Logger.getPolicy().getCurrentLogLevel()==0)
        {
            writeDebugLog(HelperUtils.getStackTraceAsString(e));
            errorMessage = DEV_LEVEL_ERROR_MSG+getDebugLogFile().getAbsolutePath();
        }

        // Elapsed milliseconds since the caller's start time, stored as a decimal string.
        long timeConsumed = System.currentTimeMillis() - startTime;
        try {
            execInfo.setResult(Integer.toString(1));
            execInfo.setError(errorMessage);
            execInfo.setTimeConsumed(Long.toString(timeConsumed));
            execInfo.setStatus(Integer.toString(status));
            // The update runs before the optional delete; an ExecutionException from either step
            // is only logged at level 3, so this handler does not rethrow it.
            updateExecInfo();

            if(!keepAbortedInfo)
                deleteAbortedExecInfo();
        } catch (ExecutionException e1) {
            Logger.println(e1.getMessage(),3);
        }
    }
    
    /** Marks the execution as aborted; the aborted execution info is deleted unless keepAbortedInfo is set */
    protected void handleReportException(final ReportException e,final long startTime,boolean keepAbortedInfo)
    {
        // Same steps as the ExecutionException handler; only the type of the incoming exception
        // differs.
        int status = 4;
        String error=e.getMessage(),errorMessage="";
        Logger.println(error,3);
        errorMessage = USER_LEVEL_ERROR_MSG;
        if(Logger.getPolicy().getCurrentLogLevel()==0)
        {
            writeDebugLog(HelperUtils.getStackTraceAsString(e));
            errorMessage = DEV_LEVEL_ERROR_MSG+getDebugLogFile().getAbsolutePath();
        }

        long timeConsumed = System.currentTimeMillis() - startTime;
        try {
            execInfo.setResult(Integer.toString(1));
            execInfo.setError(errorMessage);
            execInfo.setTimeConsumed(Long.toString(timeConsumed));
            execInfo.setStatus(Integer.toString(status));
            updateExecInfo();

            if(!keepAbortedInfo)
                deleteAbortedExecInfo();
        } catch (ExecutionException e1) {
            Logger.println(e1.getMessage(),3);
        }
    }
    
    /** Marks the execution as aborted; the aborted execution info is deleted unless keepAbortedInfo is set */
    protected void handleException(final Exception e,final long startTime,boolean keepAbortedInfo)
    {
        // Same steps again, for any Exception the caller catches.
        int status = 4;
        String error=e.getMessage(),errorMessage="";
        Logger.println(error,3);
        errorMessage = USER_LEVEL_ERROR_MSG;
        if(Logger.getPolicy().getCurrentLogLevel()==0)
        {
            writeDebugLog(HelperUtils.getStackTraceAsString(e));
            errorMessage = DEV_LEVEL_ERROR_MSG+getDebugLogFile().getAbsolutePath();
        }

        long timeConsumed = System.currentTimeMillis() - startTime;
        try {
            execInfo.setResult(Integer.toString(1));
            execInfo.setError(errorMessage);
            execInfo.setTimeConsumed(Long.toString(timeConsumed));
            execInfo.setStatus(Integer.toString(status));
            updateExecInfo();

            if(!keepAbortedInfo)
                deleteAbortedExecInfo();
        } catch (ExecutionException e1) {
            Logger.println(e1.getMessage(),3);
        }
    }

    
    protected void handleThrowable(final Throwable e,final long startTime)
    {
        // Delegates with keepAbortedInfo false, so the record is deleted after the update.
        handleThrowable(e, startTime, false);
    }
    
    /** Marks the execution as aborted; the aborted execution info is deleted unless keepAbortedInfo is set */
    protected void handleThrowable(final Throwable e,final long startTime,boolean keepAbortedInfo)
    {
        // Same steps, but it also accepts Errors, since the parameter is a Throwable.
        int status = 4;
        String error=e.getMessage(),errorMessage="";
        Logger.println(error,3);
        errorMessage = USER_LEVEL_ERROR_MSG;
        if(Logger.getPolicy().getCurrentLogLevel()==0)
        {
            writeDebugLog(HelperUtils.getStackTraceAsString(e));
            errorMessage = DEV_LEVEL_ERROR_MSG+getDebugLogFile().getAbsolutePath();
        }

        long timeConsumed = System.currentTimeMillis() - startTime;
        try {
            execInfo.setResult(Integer.toString(1));
            execInfo.setError(errorMessage);
            execInfo.setTimeConsumed(Long.toString(timeConsumed));
            execInfo.setStatus(Integer.toString(status));
            updateExecInfo();

            if(!keepAbortedInfo)
                deleteAbortedExecInfo();
        } catch (ExecutionException e1) {
            Logger.println(e1.getMessage(),3);
        }
    }

    /**
     * Generates the report
     */
    protected void generateReport()
    {
        // The generator is chosen by execution id and by the format set in initialize (HTML when
        // none was given), and it writes in the context's encoding.
        try {
            ReportGeneratorFactory.getReportGeneratorInstance(context.getExecutionId(), format, conn).
                                                      generateReport(context.getEncoding());
        } catch (Exception e) {
            // Any failure is logged and, at log level 0, its stack trace goes to the debug log;
            // generateReport itself throws no checked exception.
            String error = e.getMessage();
            Logger.println(error,3);
            if(Logger.getPolicy().getCurrentLogLevel()==0)
                writeDebugLog(HelperUtils.getStackTraceAsString(e));
            try {
                // The report generation status is set to 3 and then the error text is saved; a
                // SQLException from either update is only logged.
                long execId = context.getExecutionId();
                LogDAO logDao = new LogDAO();
                logDao.setDedicatedConnection(conn);
                logDao.updateReportGenerationStatus(execId, 3);
                logDao.updateReportGenerationError(execId, error);
            } catch (SQLException e1) {
                Logger.println(e1.getMessage(),3);
            }
        }
    }

    /**
     * Inserts the execution information
     */
    protected void insertExecutionInfo() throws ExecutionException
    {
        // The adapter is taken first; a DiagnosticsException from the factory falls into the
        // generic catch below and is wrapped again.
        try
        {
            // Get the adapter for the test
            TestAdapter adapter = AdapterInstanceFactory.getAdapterInstance(context.getTestInfo());

            // The execution id is stored as a decimal string; the legacy flag becomes "1" or "0".
            execInfo.setExecutionID(Long.toString(context.getExecutionId()));
            execInfo.setUserInfo(context.getUserInfo());
            execInfo.setInputs(context.getInputSet());
            execInfo.setLegacyInd((context.isLegacyTest())?"1":"0");
            execInfo.setSessionId(context.getSessionId());
            execInfo.setRequestName(context.getRequestName());
            execInfo.setAppShortName(context.getAppShortName());
            execInfo.setGroupName(context.getGroupName());
            execInfo.setTestExecutableName(context.getTestExecutableName());

            // Use the same adapter to populate the version information
            execInfo.setVersion(adapter.getVersion());
            // Status 5 is written at insert; finalizeTestExecution acts only on status 2 and the
            // failure paths write 4.
            execInfo.setStatus(Integer.toString(5));

            // Dependent classes are set only when the adapter reports dependencies; otherwise the
            // field is left untouched.
            if(adapter.hasDependencies())
                execInfo.setDependentClasses(adapter.getDependencies());
            LogDAO logDao = new LogDAO();
            logDao.setDedicatedConnection(conn);
            logDao.insertExecInfo(execInfo);
        } catch (SQLException e) {
            // SQL failures map to DB_PRB and any other failure to UNEXPECTED_ERROR_MESSAGE; at log
            // level 0 both keep the raw message under NO_KEY.
            Logger.println(e.getMessage(),3);
            if(Logger.getPolicy().getCurrentLogLevel()==0)        
                throw new ExecutionException("NO_KEY",e.getMessage());
            else
                throw new ExecutionException("DB_PRB","Error occured: Possible reason could be database problem");
        }
        catch(Exception e){
            Logger.println(e.getMessage(),3);
            if(Logger.getPolicy().getCurrentLogLevel()==0)        
                throw new ExecutionException("NO_KEY",e.getMessage());
            else
                throw new ExecutionException("UNEXPECTED_ERROR_MESSAGE","Unexpected error occured while executing the test. Please change to Developer mode to diagnose the problem");
        }
    }

    /**
     * update the execution information
     */
    protected void updateExecInfo() throws ExecutionException {
        // Writes the whole current execInfo, so fields must be set on it before this call.
        try {
            LogDAO logDao = new LogDAO();
            logDao.setDedicatedConnection(conn);
            logDao.updateExecInfo(execInfo);
        } catch (SQLException e) {
            Logger.println(e.getMessage(),3);
            if(Logger.getPolicy().getCurrentLogLevel()==0)
                throw new ExecutionException("NO_KEY",e.getMessage());
            else
                throw new ExecutionException("DB_PRB","Error occured: Possible reason could be database problem");
        }
    }

    /**
     * delete the execution information
     */
    protected void deleteAbortedExecInfo() throws ExecutionException {
        // Deletes by the context's execution id, not by the id held in execInfo.
        try {
            LogDAO logDao = new LogDAO();
            logDao.setDedicatedConnection(conn);
            logDao.deleteAbortedExecInfo(context.getExecutionId());
        } catch (SQLException e) {
            Logger.println(e.getMessage(),3);
            if(Logger.getPolicy().getCurrentLogLevel()==0)        
                throw new ExecutionException("NO_KEY",e.getMessage());
            else
                throw new ExecutionException("DB_PRB","Error occured: Possible reason could be database problem");
        }
    }

    /**
     * update the execution status
     * @param status The execution status
     */
    protected void updateStatus(final int status) throws ExecutionException {
        // Writes the status straight to the database by execution id; execInfo is not changed, so
        // finalizeTestExecution still reads the old status.
        try {
            LogDAO logDao = new LogDAO();
            logDao.setDedicatedConnection(conn);
            logDao.updateStatus(context.getExecutionId(), status);
        } catch (SQLException e) {
            Logger.println(e.getMessage(),3);
            if(Logger.getPolicy().getCurrentLogLevel()==0)        
                throw new ExecutionException("NO_KEY",e.getMessage());
            else
                throw new ExecutionException("DB_PRB","Error occured: Possible reason could be database problem");
        }
    }

    /**
     * Writes the debug info to log file
     */
    protected void writeDebugLog(String logInfo){
        // Appends when the file exists and creates it otherwise; when getDebugLogFile returns null
        // nothing is written, and an IOException is only printed.
        BufferedWriter bufferedWriter = null;
        FileWriter fileWriter = null;
        try {
            File logFile=getDebugLogFile();
            if(logFile!=null){
                fileWriter=(logFile.exists())?
                new FileWriter(logFile,true):
                new FileWriter(logFile);

                bufferedWriter= new BufferedWriter(fileWriter);
                bufferedWriter.write(logInfo);
                // Closing the buffered writer flushes the text into the file before the underlying
                // writer is closed.
                bufferedWriter.close();
                fileWriter.close();
            }
        } catch (IOException e) {
            Logger.print_stack_trace(e);
        }
    }

    /**
     * Returns the debug log file
     */
    protected File getDebugLogFile(){
        // Builds the directory path as the helper's log directory followed by a logs subdirectory.
        String path=HelperUtils.getLogDirectoryPath();
        String logPath=path+File.separator+"logs";

		File logDir=new File(logPath);
		// Called on every request so the directory exists before the file is named; if it still
		// does not exist afterwards, null is returned.
		logDir.mkdirs();
        // Each execution gets its own file; for example, execution id 1234 gives 1234.log.
        String fileName=context.getExecutionId()+".log";
        File tmpFile=null;
		if(logDir.exists())
			tmpFile= new File(logDir,fileName);
        return tmpFile;
    }

    /**
     * The finalize method for this TestExecution
     * implementing this method would make the adapter to have finalizing
     * tasks
     */
    protected void finalizeTestExecution() {
        //Finalize the report only when the execution has completed
        if(Integer.parseInt(execInfo.getStatus())==2)
            finalizeReport();
    }

    /**
     * Finalizes the report
     */
    protected void finalizeReport() {

        // Runs only from finalizeTestExecution after a completed execution; the standard header
        // section is added before the footer check.
        Report report = context.getReport();
        ReportDAO reportDao = new ReportDAO();
        String errorMessage="";

        try
        {
            // Add the standard header data
            report.addSection(new StandardHeader(context.getConnection(),
                                                 context.getUserInfo(), context.getTestInfo(),
                                                 context.getInputSet(), execInfo, report.getReportContext()).getHeaderData());

            // Reads the header and footer components stored for this execution; a default Footer
            // is added only when none has the type "footer", compared ignoring case.
            ArrayList sections=reportDao.getReportHeaderAndFooter(execInfo.getExecutionID());

            boolean footerIncluded=false;
                       
            // The loop stops at the first footer it finds.
            for(int int_i = 0; int_i<sections.size(); int_i++){
            	if(((ComponentInfo)sections.get(int_i)).getType().equalsIgnoreCase("footer")){
            		footerIncluded = true;
            		break;
            	}
            }

            if(!footerIncluded){
            // Add the footer
                report.addFooter(new Footer(report.getReportContext()));
            }
        } catch (Exception e) {
            // On failure the record gets result 1, status 4 and a fixed message, then it is
            // updated and always deleted, unlike the handle* methods, which can keep it.
            Logger.println(e.getMessage(), 3);
            if (Logger.getPolicy().getCurrentLogLevel() == 0)
                writeDebugLog(HelperUtils.getStackTraceAsString(e));
            try {
                execInfo.setResult(Integer.toString(1));
                execInfo.setError("Error has occured.Please see logs for more details");
                execInfo.setStatus(Integer.toString(4));
                updateExecInfo();
                deleteAbortedExecInfo();
            } catch (ExecutionException e1) {
                Logger.println(e1.getMessage(), 3);
            }
        }
    }
}
