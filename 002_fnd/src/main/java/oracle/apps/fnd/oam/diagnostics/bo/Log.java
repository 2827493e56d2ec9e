/*
 * Serves execution-log queries for the diagnostics pages by passing each call to a new LogDAO. The
 * class holds no state, so instances are interchangeable and calls need no particular order. Most
 * methods return the DAO result unchanged. The exception is getLegacyTestReport, which strips an
 * HTML marker from stored reports.
 */
package oracle.apps.fnd.oam.diagnostics.bo;

import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.diagnostics.dao.LogDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.AdvanceSearchInfo;
import oracle.apps.fnd.oam.diagnostics.to.ExecutionInfo;
import oracle.apps.fnd.oam.diagnostics.to.ExecutionStatistics;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;

public class Log {
    public final static String RCS_ID =
            "$Header: Log.java 120.7 2008/04/25 06:45:17 dev04 noship $";

    public Log() {
    }

    public ArrayList getExecutionDetails(ArrayList ExecutionIDs) throws SQLException {
        ArrayList Result = new ArrayList();
        LogDAO logDAO = new LogDAO();
        return logDAO.getExecutionDetails(ExecutionIDs);

    }

    public ArrayList getExecutionIDList(String TestName) throws SQLException {
        ArrayList Result = new ArrayList();
       LogDAO logDAO = new LogDAO();       
        return logDAO.getExecutionIDList(TestName);

    }
    /**
     * The getExecutionIDList overloads select executions by test name, by advanced search
     * criteria, or by both.
     */
    public ArrayList getExecutionIDList(AdvanceSearchInfo info) throws SQLException {
        ArrayList Result = new ArrayList();
          LogDAO logDAO = new LogDAO();
        return logDAO.getExecutionIDList(info);

    }

    public ArrayList getExecutionIDList(AdvanceSearchInfo info, String TestName) throws SQLException {
        ArrayList Result = new ArrayList();
         LogDAO logDAO = new LogDAO();
        return logDAO.getExecutionIDList(info,TestName);

    }

    /**
     * Unlike the other lookups, this one may also pass on a DiagnosticsException from the DAO.
     */
    public ArrayList getTestInfo(String programName) throws SQLException,DiagnosticsException {
        LogDAO logDAO = new LogDAO();
        return logDAO.getTestInfo(programName);

    }

    public ExecutionInfo getExecutionInfo(String executionId) throws SQLException {
        LogDAO logDAO = new LogDAO();
        return logDAO.getExecutionInfo(executionId);
    }

    public String getLegacyTestReport(String executionId) throws SQLException {
        LogDAO logDAO = new LogDAO();
        String legacyTestReport = logDAO.getLegacyTestReport(executionId);
        // A report beginning with the five-character "@html" marker loses that marker and its
        // final character; for example "@html<p>ok</p>;" becomes "<p>ok</p>". Reports without the
        // marker are returned as stored.
        if(legacyTestReport.startsWith("@html")){
           legacyTestReport = legacyTestReport.substring(5,legacyTestReport.length() -1);
          
        }
        return legacyTestReport;
    }
    
    public ArrayList searchByAdvanceCriteria(AdvanceSearchInfo info) 
        throws SQLException {
        LogDAO logDAO = new LogDAO();
        return logDAO.searchByAdvanceCriteria(info);
    }
    public ArrayList searchByRequestName(String request_name) throws SQLException {
        LogDAO logDAO = new LogDAO();
        return logDAO.searchByRequestName(request_name);
    }
    
    public ExecutionStatistics getExecutionStatistics(TestInfo testInfo) throws SQLException {
        LogDAO logDAO = new LogDAO();
        return logDAO.getExecutionStatistics(testInfo);
    }
}
