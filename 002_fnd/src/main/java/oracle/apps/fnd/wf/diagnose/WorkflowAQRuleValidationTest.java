/*
 * Checks the WF_ERROR and WF_DEFERRED queue subscriber tables for duplicate rules. runTest opens a
 * connection, and getRuleDetails reads the Workflow schema name from wf_resources. For each queue
 * it then lists groups of subscribers that share queue, name, address, protocol and rule text.
 * checkValidityOfRules writes those groups into the report as an HTML table. The test passes only
 * when no such group exists and no query failed.
 */
package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.wf.diagnose.util.JDBCHelper;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;

public class WorkflowAQRuleValidationTest
     extends QATestImpl {

    public static final String RCS_ID =
        "$Header: WorkflowAQRuleValidationTest.java 120.2 2012/04/12 12:53:04 cwilson ship $";

    private StringBuffer error = new StringBuffer("@html ");
    private StringBuffer fixInfo = new StringBuffer("@html ");
    private StringBuffer report = new StringBuffer("@html ");
    /**
     * Set by any failed query in getRuleDetails; runTest ANDs its negation into the result, so a
     * failed query fails the test even when no duplicates are found.
     */
    private boolean queryFailed = false;

    public WorkflowAQRuleValidationTest() {
        testName = "Workflow Advanced Queue Rule Validation Test";
        testDesc =
                "This test checks the standard WF_ERROR and WF_DEFERRED queues " +
                "to verify that only one subscriber rule is defined for each queue. " +
                "These queues are reserved for internal Oracle Workflow processing. " +
                "You should not add any custom subscribers to these queues.";
        componentName = "BES";
        mode = QATestInterface.BOTH_MODE;
        version.setClass(this);
    }

    /**
     * checkValidityOfRules runs before queryFailed is checked, so the report is written even when
     * a query failed. A null connection returns false at once.
     */
    public boolean runTest() {
        Connection con = null;
        JDBCHelper utils = new JDBCHelper();

        con = utils.getJDBCConnection(error, fixInfo);
        if (con == null) {
            return false;
        }
        RuleDetail[] ruleDetails = getRuleDetails(con);
        boolean isRulesValid = checkValidityOfRules(ruleDetails, con) && !queryFailed;
		utils.releaseJDBCConnection();
        con = null;
        return isRulesValid;
    }

    /**
     * Runs three queries in order, each in its own try, so a failure in one still lets the next
     * run. It returns every duplicate group found, with error-queue rows before deferred-queue
     * rows. The result is never null and is empty when nothing is found or every query failed.
     */
    private RuleDetail[] getRuleDetails(Connection con) {
        PreparedStatement pstmt = null;
        ResultSet rst = null;
        Vector ruleVect = new Vector();
        RuleDetail[] ruleArray = null;
        String m_schema = null;

        try {
            // Reads the schema name for the session language, and if several rows match the last
            // one read wins. If none match, m_schema stays null and the two queries below name a
            // table under "null", which makes them fail and sets queryFailed.
            pstmt = con.prepareStatement("select text from wf_resources where name = 'WF_SCHEMA' and language = userenv('LANG')");
            rst = pstmt.executeQuery();
            while (rst.next()) {
                m_schema = rst.getString(1);
            }
        } catch (SQLException sqlEx) {
            queryFailed = true;
            error.append("SQL error");
            fixInfo.append("Please verify that WF_SCHEMA name exists in wf_resources table.");
        } finally {
            try {
                if (pstmt != null)
                    pstmt.close();
                if (rst != null)
                    rst.close();
                pstmt = null;
                rst = null;
            } catch (SQLException sqlExcep) {
                // do nothing
            }
			}

        // Groups by queue, name, address, protocol and the first 3000 characters of the rule. Any
        // group with more than one row counts as a duplicate, so rules that differ only after 3000
        // characters are treated as equal. A failure here is appended to error and fails the test,
        // and the next query still runs.
        try {
            pstmt =
                            con.prepareStatement("select t.queue, t.rule from " +
                                                 "(select queue, name, address, protocol, DBMS_LOB.substr(rule, 3000) rule," +
                                                 "count(*) as cnt from " +
                                                 m_schema +
                                                 ".aq$wf_error_r group by queue, name, address, protocol, DBMS_LOB.substr(rule, 3000) )" +
                                                 " t where t.cnt > 1");
            rst = pstmt.executeQuery();
            while (rst.next()) {
                ruleVect.addElement(new RuleDetail(rst.getString(1),
                                                   rst.getString(2)));
            }
        } catch (SQLException sqlEx) {
            queryFailed = true;
            error.append("SQL error");
            fixInfo.append("Please verify the SQL queries for validity of table and column names.");
        } finally {
            try {
                if (pstmt != null)
                    pstmt.close();
                if (rst != null)
                    rst.close();
                pstmt = null;
                rst = null;
            } catch (SQLException sqlExcep) {
                // do nothing
            }
			}

        // Applies the same grouping as the query above to the deferred queue's subscriber table;
        // its rows are appended after the error-queue rows.
        try {
            pstmt =
                            con.prepareStatement("select t.queue, t.rule from " +
                                                 "(select queue, name, address, protocol, DBMS_LOB.substr(rule, 3000) rule," +
                                                 "count(*) as cnt from " +
                                                 m_schema +
                                                 ".aq$wf_deferred_r group by queue, name, address, protocol, DBMS_LOB.substr(rule, 3000) )" +
                                                 " t where t.cnt > 1");
            rst = pstmt.executeQuery();
            while (rst.next()) {
                ruleVect.addElement(new RuleDetail(rst.getString(1),
                                                   rst.getString(2)));
            }
        } catch (SQLException sqlEx) {
            queryFailed = true;
            error.append("SQL error");
            fixInfo.append("Please verify the SQL queries for validity of table and column names.");
        } finally {
            try {
                if (pstmt != null)
                    pstmt.close();
                if (rst != null)
                    rst.close();
                pstmt = null;
                rst = null;
            } catch (SQLException sqlExcep) {
                // do nothing
            }
			}

        ruleArray = vectorToRuleDetailArray(ruleVect);
        return ruleArray;
    }

    /**
     * Copies the Vector into an array in insertion order; null input gives null, though
     * getRuleDetails always passes a Vector.
     */
    private RuleDetail[] vectorToRuleDetailArray(Vector ruleVect) {
        if (ruleVect == null) {
            return null;
        }
        RuleDetail[] ruleArray = new RuleDetail[ruleVect.size()];
        Enumeration e = null;
        int cnt = 0;

        for (e = ruleVect.elements(); e.hasMoreElements(); cnt++) {
            ruleArray[cnt] = (RuleDetail)e.nextElement();
        }
        return ruleArray;
    }

    /**
     * Each element is one group of identical subscribers, so three identical subscribers on
     * WF_ERROR count once: the report says "Found 1 Invalid Rules" and the table has one row. Any
     * non-empty array returns false, and an empty one writes the all-valid message and returns
     * true. con is not used.
     */
    private boolean checkValidityOfRules(RuleDetail[] ruleArray,
                                         Connection con) {
        int numOfRules = ruleArray.length;
        if (numOfRules == 0) {
            this.report.append("<b>All Rules are valid.</b><br/>");
            return true;
        }
        boolean isFirst = true;
        this.report.append("<br/>Found <b>" + numOfRules +
                           "</b> Invalid Rules.<br/>");

        for (int i = 0; i < numOfRules; i++) {
            // isFirst makes the error line and the table header appear once, before the first row.
            if (isFirst) {
                isFirst = false;
                this.error.append("<br/><b>Found some invalid Invalid Rules.</b><br/>");
                this.report.append("<br/><b>Following are the details of invalid Invalid Rules.</b><br/>");
                this.report.append("<br/><table width=100% border=0 bgcolor=white><tr><th align=left bgcolor=#cfe0f1><font color=#000000 face=\"Arial, Helvetica, Geneva, sans-serif\" size=2>QUEUE</font></th><th align=left bgcolor=#cfe0f1><font color=#000000 face=\"Arial, Helvetica, Geneva, sans-serif\" size=2>RULE</font></th></tr>\n");
            }

            this.report.append("<tr><td bgcolor=#ffffff><font color=black face=\"Arial, Helvetica, Geneva, sans-serif\" size=2>");
            this.report.append(ruleArray[i].queue);
            this.report.append("</font></td><td bgcolor=#ffffff><font color=black face=\"Arial, Helvetica, Geneva, sans-serif\" size=2>");
            // This is the rule text cut to its first 3000 characters by the grouping query.
            this.report.append(ruleArray[i].rule);
            this.report.append("</font></td><td bgcolor=#ffffff><font color=black face=\"Arial, Helvetica, Geneva, sans-serif\" size=2></tr>\n");
        }
        this.report.append("</table><br/>");

        // fixInfo gets this hint only on failure; on success it keeps only what earlier steps
        // appended.
        fixInfo.append("<br/>Please correct the invalid Rules.<br/>");
        return false;
    }

    public boolean runTest(HttpServletRequest request,
                           HttpServletResponse response) {
        return runTest();
    }

    public String getError() {
        return this.error.toString();
    }

    // How to fix issues
    public String getFixInfo() {
        return this.fixInfo.toString();
    }

    // the test report
    public String getReport() {
        return this.report.toString();
    }

    // Whether the error is fatal
    public boolean isFatal() {
        return false;
    }

    /**
     * Holds one duplicate group's queue name and truncated rule text for the report table.
     */
    private class RuleDetail {
        String queue = "";
        String rule = "";
        String problem = "No Problem";

        RuleDetail(String queue, String rule) {
            this.queue = queue;
            this.rule = rule;
        }
    }

}
