/*
 * Diagnostic test for the agents and subscriptions that the Business Event System and the
 * notification mailer need. runTest builds a WorkflowContext, takes its JDBC connection, and calls
 * WF_DIAGNOSTICS.Get_BES_Clone_Status through an anonymous PL/SQL block with one CLOB out bind. It
 * copies the returned text into report. The result counts as a pass whenever the call succeeds; a
 * failure comes only from context setup, a missing connection or a SQL error.
 */
package oracle.apps.fnd.wf.diagnose;

import java.io.BufferedReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.wf.common.ContextFactoryException;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.sql.CLOB;

public class BESCloneTest extends QATestImpl {

    public static final String RCS_ID =
        "$Header: BESCloneTest.java 120.3 2007/12/21 06:25:24 dgadhira ship $";

    private StringBuffer err = new StringBuffer("@html ");
    private StringBuffer fixInfo = new StringBuffer("@html ");
    private StringBuffer report = new StringBuffer("@html ");
    /**
     * A new context is created on every runTest; the finally block releases its connection.
     */
    private WorkflowContext mContext;

    public BESCloneTest() {
        super();
        this.testName = "BES Clone Test";
        this.testDesc = "This test checks certain " + "standard agents and subscriptions required " +
        "for internal Business Event System and notification mailer processing to " +
        "verify that they are enabled and that their definitions " +
        "include the correct local system.";
        this.componentName = "BES";
        this.mode = QATestInterface.BOTH_MODE;
        version.setClass(this);
    }

    public boolean runTest(HttpServletRequest request,
                           HttpServletResponse response) {
        return runTest();
    }


    public boolean runTest() {
        boolean pass = false;
        try {
            // If the context cannot be built, the test records why and returns false before any
            // connection is requested.
            mContext = new WorkflowContext();
        } catch (ContextFactoryException cfe) {
            err.append("Error when setting up workflow context -> " +
                       cfe.toString());
            fixInfo.append("Ensure that the DBC file is correctly defined " +
                           "and that it is reachable");
            pass = false;
            return pass;
        }
        Connection conn = mContext.getJDBCConnection();

        // A null connection fails the test without adding any text to err or fixInfo.
        if (conn == null)
            return false;

        String stmt = getMigrationTestSqlStr();

        OracleCallableStatement cstmt = null;
        try {
            cstmt = (OracleCallableStatement)conn.prepareCall(stmt);
            cstmt.registerOutParameter(1, OracleTypes.CLOB);

            cstmt.execute();

            String result = getClobData(cstmt.getCLOB(1));
            report.append("<br/>Following are the results of running test case : <br/>");
            report.append("<br/>" + result + "<br/>\n");
            // The CLOB content is not inspected, so reading the pass or fail detail is left to
            // whoever reads the report.
            pass = true;
        } catch (SQLException sqle) {
            sqle.printStackTrace();
            err.append("SQL Error " + sqle.getMessage());
            fixInfo.append(" Please make sure WF_DIAGNOSTICS is valid ");
            pass = false;
            // Returning from the catch still runs the finally block, which closes the statement
            // and releases the connection.
            return pass;
        } finally {
            try {
                if (cstmt != null)
                    cstmt.close();
            } catch (Exception e) {
            }
            mContext.releaseJDBCConnection();
        }

        return pass;
    }

    public String getError() {
        return err.toString();
    }

    public String getFixInfo() {
        return fixInfo.toString();
    }

    public String getReport() {
        return report.toString();
    }


    public boolean isFatal() {
        return false;
    }

    /**
     * Produces " BEGIN  WF_DIAGNOSTICS.Get_BES_Clone_Status(    p_value => :1   ); END; ", whose
     * only bind is the CLOB out parameter registered in runTest.
     */
    private String getMigrationTestSqlStr() {

        StringBuffer sb = new StringBuffer(100);
        sb.append(" BEGIN ").append(" WF_DIAGNOSTICS.Get_BES_Clone_Status").append("( ");
        sb.append("   p_value => :1 ");
        sb.append("  ); END; ");
        return sb.toString();
    }

    private String getClobData(CLOB clobData) {
        String data = null;

        BufferedReader in = null;
        try {
            // Reads the CLOB in 1024-character chunks into a buffer sized to its length plus 10.
            // It returns "" on an IOException or SQLException.
            StringBuffer strData =
                new StringBuffer((int)clobData.length() + 10);
            in = new BufferedReader(clobData.getCharacterStream());
            int len = 1024;
            char[] chunk = new char[len];
            int current = 0;

            while ((current = in.read(chunk, 0, len)) > 0) {
                strData.append(chunk, 0, current);
            }

            data = strData.toString();

        } catch (IOException | SQLException exception) {
            data = "";
        }

        return data;
    }

    /**
     * Runs the test outside a servlet; the result and the buffers are not printed.
     */
    public static void main(String[] args) {
        BESCloneTest x = new BESCloneTest();
        x.runTest();
    }
}
