package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.wf.diagnose.util.JDBCHelper;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/**
 * This test class will validate the status of all Workflow and Oracle XML Gateway Objects
 **/
public class WorkflowObjectsValidationTest extends QATestImpl
{


    public static final String RCS_ID=
        "$Header: WorkflowObjectsValidationTest.java 120.5 2007/12/21 13:44:58 jdoe ship $";

    /**
     * Positional binds: :1 is the status out value and :2 the HTML report.
     * getWorkflowObjectTestDetails registers and reads them in this order.
     */
    private final String objValidity =
    "begin Wf_Diagnostics.CheckObjectsValidity( p_status => :1, p_report => :2); end;";

    // information set through error
    private StringBuffer error   = new StringBuffer("@html ");

    // information set through fixInfo
    private StringBuffer fixInfo = new StringBuffer("@html ");

    private StringBuffer report = new StringBuffer("@html ");

    /**
     * Holds the two out values of the validity check. When the call throws before they are read,
     * status is "FAIL" and the report stays "".
     */
    private class WorkflowObjectTestDetail
    {
        String status = "",

        resultHTMLString = "";

        WorkflowObjectTestDetail(String status, String resultHTMLString)
        {
            this.status = status;

            this.resultHTMLString = resultHTMLString;
        }

        //return String representation of WorkflowObjectTestDetail
        public String toString()
        {
            StringBuffer str =
            new StringBuffer("WorkflowObjectTestDetail[");

            str.append("{")
            .append("status:").append(status).append("} ");

            str.append("{")
            .append("resultHTMLString:").append(resultHTMLString)
            .append("}");

            str.append("]");

            return str.toString();
        }//end toString

    }//end WorkflowObjectTestDetail


    public WorkflowObjectsValidationTest()
    {
        testName       = "Workflow Objects Validity Test";

        testDesc       = "This test checks the Oracle Workflow and Oracle XML Gateway database objects to verify that all the objects are valid.";

        componentName = "Workflow";

        mode       = QATestInterface.BOTH_MODE;

        version.setClass(this);

    }


    /**
     * Run-time method called by the Test Dispatcher Servlet.
     * Serves little purpose here.
     * @return boolean Whether the test was successful or not.
     **/
    public boolean runTest()
    {

        //Get Workflow Connection from JDBCHelper
        JDBCHelper jdbcHelper = new JDBCHelper();

        // A null connection ends the test as failed before the procedure is called.
        Connection conn =  jdbcHelper.getJDBCConnection(error, fixInfo);

        //If conn is null, then return false
        if(conn == null)
            return false;

        //Otherwise check the validity of the Workflow objects
        WorkflowObjectTestDetail workflowObjTest =
        getWorkflowObjectTestDetails(conn);

        // The connection is released before analysis, which only uses the strings already read
        // from it.
        jdbcHelper.releaseJDBCConnection();

        conn = null;

        return analyseWorkflowObjectTestDetails(workflowObjTest);

    }//runTest()


    private WorkflowObjectTestDetail getWorkflowObjectTestDetails(
    Connection conn)
    {

        String status = "", resultHTMLString = "";

        // setup PLSQL block - start
        OracleCallableStatement cstmt = null;

        try
        {
            // setup PL/SQL block.
            cstmt = (OracleCallableStatement)conn.prepareCall(this.objValidity);

            // register out parameters
            cstmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 10);

            // The status is read into at most 10 characters and the report into at most 32000.
            cstmt.registerOutParameter(2, OracleTypes.VARCHAR, 0, 32000);

            // execute PLSQL block
            cstmt.execute();

            status = cstmt.getString(1);

            resultHTMLString = cstmt.getString(2);

        }
        catch (SQLException e)
        {
            // A SQL failure is recorded in error and fixInfo. Status is then "FAIL", the report
            // stays "", and both are still returned.
            status = "FAIL";

            error.append("SQL error : "+ e.getMessage());

            fixInfo.append("Error when executing the Procedure. Please verify the procedure call.");
        }
        finally
        {
            try
            {
                if (cstmt != null)
                    cstmt.close();
            }
            catch (SQLException e)
            {   }

        }// finally

        return (new WorkflowObjectTestDetail(status, resultHTMLString));
    }//getWorkflowObjectTestDetails

    private boolean analyseWorkflowObjectTestDetails(
    WorkflowObjectTestDetail workflowObjTest)
    {
        boolean result = true;

        // Only the exact status "FAIL" fails the test. The report text is appended whatever the
        // status is.
        if (workflowObjTest.status.equals("FAIL"))
        {
            result = false;

            error.append("<br><b>Some of the Workflow/XML Gateway Database objects are INVALID. Please see the Report for more information.</b><br>");

            fixInfo.append("<br><b>Please recompile the INVALID Objects and make sure the objects are VALID</b><br>");
        }

        report.append("<br>"+workflowObjTest.resultHTMLString+"<br>");

        return result;
    }

    /**
     * Run-time method called by the Test Dispatcher Servlet.
     * @param req The HTTP Servlet Request from the Test Dispatcher
     * @param res The HTTP Servlet Response from the Test Dispatcher
     * @return boolean Whether the test was successful or not.
     **/
    public boolean runTest(HttpServletRequest req, HttpServletResponse res)
    {
        // The request and response are not used.
        return runTest();
    }


    /**
     * When the user selects this test
     * It returns an error message (if any).
     * @return String HTML formatted error message
     **/
    public String getError()
    {
        return error.toString();
    }


    /**
     * When the user selects this test
     * It returns the fix information (if any).
     * @return String HTML formatted fix information
     **/
    public String getFixInfo()
    {
        return fixInfo.toString();
    }


    public String getReport()
    {
	return report.toString();
    }

    /**
     * Returns whether the test is a critical test meaning that further
     * testing should be stopped if this test fails.
     * @return boolean Whether the test is a critical test
    **/
    public boolean isFatal()
    {
	// A failure here does not stop further testing.
	return false;
    }

}//WorkflowObjectsValidationTest
