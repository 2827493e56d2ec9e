/*
 * Diagnostic test for the Business Event System agents and their AQ queues. runTest opens a
 * connection through JDBCHelper, calls Wf_Diagnostics.CheckAgentsAQStatus for a status word and an
 * HTML report, releases the connection, and then judges the result. The test passes unless the
 * status is "FAIL". The HTML report is added to report in either case. The error, fixInfo and
 * report buffers collect output for the framework getters.
 */
package oracle.apps.fnd.wf.diagnose;

import java.io.BufferedReader;
import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.wf.diagnose.util.JDBCHelper;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.sql.CLOB;

public class AgentsAQStatusTest extends QATestImpl
{
  public static final String RCS_ID="$Header: AgentsAQStatusTest.java 120.1 2005/10/20 03:12:54 mputhiya noship $";

  private StringBuffer error = new StringBuffer("@html ");
  private StringBuffer fixInfo = new StringBuffer("@html ");
  private StringBuffer report = new StringBuffer("@html ");

  public AgentsAQStatusTest()
  {
      super();

    testName = "Workflow Agents/AQ Status Test";

    testDesc = "This test checks the Business Event System agents for Oracle " +
               "Workflow and Oracle XML Gateway, as well as the queues " +
               "associated with these agents. The test verifies that the " +
               "agents are enabled within the Business Event System. It also " +
               "verifies that the queues and the queue tables in which they " +
               "reside are valid database objects, and that the queues are " +
               "enabled for enqueuing and dequeuing within Oracle Streams " +
               "Advanced Queuing (AQ).";
    this.componentName = "BES";
    this.mode = QATestInterface.BOTH_MODE;
    version.setClass(this);
  }

  /**
   * Runs the test.
   * @return true if passed, false if not passed
   */
  public boolean runTest()
  {
    boolean pass = false;

    JDBCHelper jdbc = new JDBCHelper();

    // When no connection is available, JDBCHelper is given error and fixInfo to record the reason,
    // and the test fails without a report.
    Connection conn = jdbc.getJDBCConnection(error, fixInfo);

    if (conn == null)
      return false;

    AgentsAQTestDetail testDetails = getAgentAQTestDetails(conn);

    // The connection is released before analysis, because analysing the result needs only the
    // values already fetched.
    jdbc.releaseJDBCConnection();

    pass = analyseAgentAQTestDetails(testDetails);

    return pass;
  }

  /**
   * If the call fails, status is set to FAIL, report stays an empty string and the SQL error
   * text goes into error.
   */
  private AgentsAQTestDetail getAgentAQTestDetails(Connection conn)
  {
      String status = "";
      String resultHTMLString = "";
      String sql = "";
      CallableStatement cstmt = null;
      try
      {
        // Named-notation call: parameter 1 returns the status as VARCHAR and parameter 2 returns
        // the HTML report as a CLOB.
        sql  = "{Call Wf_Diagnostics.CheckAgentsAQStatus(" +
               "          p_status => :1," +
               "          p_report => :2)}";
        cstmt = conn.prepareCall(sql);
        cstmt.registerOutParameter(1,java.sql.Types.VARCHAR);
        cstmt.registerOutParameter(2,oracle.jdbc.OracleTypes.CLOB);
        cstmt.execute();

        status = cstmt.getString(1);
        resultHTMLString = getClobData((CLOB)cstmt.getObject (2));
      }
      catch (SQLException sqle)
      {
        status = "FAIL";
        error.append("SQL error : "+sqle.getMessage());
        fixInfo.append("Please verify the procedure call.");
      }
      finally
      {
        try
        {
          if (cstmt!= null)
            cstmt.close();
        } catch (SQLException sqle) { }
      }

      AgentsAQTestDetail testDetail = new AgentsAQTestDetail(status,resultHTMLString);

      return testDetail;
  }

  private boolean analyseAgentAQTestDetails(AgentsAQTestDetail testDetail)
  {
    boolean pass = true;
    // The status must be non-null here; any value other than "FAIL", including an empty string,
    // passes.
    if (testDetail.status.equals("FAIL"))
    {
      pass = false;
      error.append("<br><b>Some of the Agents or its associated Queues are INVALID. " +
                   "Please see the Report for more information." +
                   "</b><br>");
      fixInfo.append("<br><b>Please verify the validity of the Queues " +
                  "and associated Subscribers/Rules. " +
                  "Contact Oracle Support." +
                  "</b><br>");
    }

    // output the report anyway
    report.append("<br>" + testDetail.resultHTMLString + "<br>");

    return pass;
  }

  /** Returns the contents of a CLOB */
  private String getClobData(CLOB clobData)
  {
      String data = null;

     BufferedReader in = null;
       try
      {
        // The buffer capacity is the CLOB length plus 10, so the whole content fits without
        // growing. The content is read in 1024-character chunks until read returns -1. On an
        // IOException or SQLException the method returns "" rather than any text read so far. The
        // CLOB argument must be non-null.
        StringBuffer strData = new StringBuffer( (int)clobData.length()+10);
        in = new BufferedReader( clobData.getCharacterStream() );
        int len = 1024;
        char[] chunk = new char[len];
        int current = 0;

        while ((current=in.read(chunk, 0, len))>0)
        {
           strData.append( chunk, 0, current);
        }

        data = strData.toString();

      }
      catch (IOException|SQLException exception) { data = ""; }

      return data;
  }

  /**
   * The servlet overload ignores the request and response and runs the same test.
   */
  public boolean runTest(HttpServletRequest request, HttpServletResponse response)
  {
    return runTest();
  }

  public String getError()
  {
    return error.toString();
  }

  public String getFixInfo()
  {
    return fixInfo.toString();
  }

  public String getReport()
  {
    return report.toString();
  }

  public boolean isFatal()
  {
    return false;
  }

  // Inner class that holds the test details. i.e.
  // status and result html string.
  private class AgentsAQTestDetail
  {
    String status = "";
    String resultHTMLString = "";

    AgentsAQTestDetail(String s, String r)
    {
      status = s;
      resultHTMLString = r;
    }
    public String toString()
    {
      return new StringBuffer().append("AgentsAQTestDetail[")
                               .append("{status:").append(status).append("} ")
                               .append("{resultHTMLString:")
                               .append(resultHTMLString).append("}]")
                               .toString();
    }

  }
}
