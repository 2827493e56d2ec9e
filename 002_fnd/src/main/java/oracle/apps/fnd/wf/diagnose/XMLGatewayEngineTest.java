/*
 * Runs the XML Gateway engine round trip through one PL/SQL call and records the outcome in a
 * report section supplied by the caller. getEngineTestDetails calls wf_diagnostics_apps.ecxtest
 * and reads its seven out values into an EngineTestDetail; on a SQL error it adds an error message
 * and clears the shared result flag instead. runTest calls analyseEngineDetails only if that flag
 * is still true. That method adds a pass or fail message and a one-row table of the outbound and
 * inbound details. The flag is what runTest returns.
 */
package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Row;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Table;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/**
 * conn, rc and innerSection all come from the constructor and are only used here, never closed or
 * replaced.
 */
public class XMLGatewayEngineTest
{
    public static final String RCS_ID="$Header: XMLGatewayEngineTest.java 120.3.12020000.7 2013/01/18 07:05:20 asmith ship $";

    private Connection conn;

    private Section innerSection;

    private Message message;

    private ReportContext rc;

    private Row row = null;

    private Table table = null;

    /**
     * Starts true and is only ever set to false, by a SQL error or a non-zero return code. runTest
     * does not reset it, so once it is false it stays false for this instance.
     */
    private boolean result = true;

    /**
     * Plain holder for the seven out values; analyseEngineDetails reads its fields directly.
     */
    private class EngineTestDetail
    {
        String outboundReturnCode = "";

        String outboundErrorBuffer = "";

        String outboundXMLFile = "";

        String outboundLogFile = "";

        String inboundReturnCode = "";

        String inboundErrorBuffer = "";

        String inboundLogFile = "";

        // Constructor
        EngineTestDetail (String outboundReturnCode,
                          String outboundErrorBuffer,
                          String outboundXMLFile,
                          String outboundLogFile,
                          String inboundReturnCode,
                          String inboundErrorBuffer,
                          String inboundLogFile)
        {
            this.outboundReturnCode = outboundReturnCode;

            this.outboundErrorBuffer = outboundErrorBuffer;

            this.outboundXMLFile = outboundXMLFile;

            this.outboundLogFile = outboundLogFile;

            this.inboundReturnCode = inboundReturnCode;

            this.inboundErrorBuffer = inboundErrorBuffer;

            this.inboundLogFile = inboundLogFile;
        }

    }

    //Constructor
    public XMLGatewayEngineTest(ReportContext rc, Section innerSection, Connection conn)
    {
        this.innerSection = innerSection;
        this.conn = conn ;
        this.rc = rc;
    }

    /**
    * Run-time method called by the Test Dispatcher Servlet.
    * Serves little purpose here.
    * @return boolean Whether the test was successful or not.
    **/
    public boolean runTest() throws ExecutionException, ReportException
    {
        //Get and analyze Engine Status
        EngineTestDetail etDetail = getEngineTestDetails(conn);

        // After a SQL failure the codes are still empty strings, so analysis is skipped. Running
        // it would add a second error message and an empty table for the same failure.
        if ( result )
            analyseEngineDetails(etDetail);

        return result;
    }

    private EngineTestDetail getEngineTestDetails(Connection conn) throws ExecutionException, ReportException
    {

        // All seven values default to empty strings, and these are what get returned if the call
        // fails before they are read.
        String outboundReturnCode = "";

        String outboundErrorBuffer = "";

        String outboundXMLFile = "";

        String outboundLogFile = "";

        String inboundReturnCode = "";

        String inboundErrorBuffer = "";

        String inboundLogFile = "";

        // setup PLSQL block - start
        String ecxTestPLSQLStmt = "begin wf_diagnostics_apps.ecxtest( "
                                  +"          outbound_ret_code => :1, "
                                  +"          outbound_errbuf => :2, "
                                  +"          outbound_xmlfile => :3, "
                                  +"          outbound_logfile => :4, "
                                  +"          inbound_ret_code => :5, "
                                  +"          inbound_errbuf => :6, "
                                  +"          inbound_logfile => :7"
                                  +"); "
                                  +"end;";

        OracleCallableStatement cstmt = null;

        try
        {
            // setup PL/SQL block.
            cstmt = (OracleCallableStatement)conn.prepareCall(ecxTestPLSQLStmt);

            // Each out value is registered as VARCHAR with a 4000-character limit. Indexes 1 to 7
            // follow the bind order in the statement text, and the getString reads below must
            // match it.
            cstmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000); //outbound_ret_code

            cstmt.registerOutParameter(2, OracleTypes.VARCHAR, 0, 4000); //outbound_errbuf

            cstmt.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000); //outbound_xmlfile

            cstmt.registerOutParameter(4, OracleTypes.VARCHAR, 0, 4000); //outbound_logfile

            cstmt.registerOutParameter(5, OracleTypes.VARCHAR, 0, 4000); //inbound_ret_code

            cstmt.registerOutParameter(6, OracleTypes.VARCHAR, 0, 4000); //inbound_errbuf

            cstmt.registerOutParameter(7, OracleTypes.VARCHAR, 0, 4000); //inbound_logfile

            // execute PLSQL block
            cstmt.execute();

            outboundReturnCode = cstmt.getString(1);

            outboundErrorBuffer = cstmt.getString(2);

            outboundXMLFile = cstmt.getString(3);

            outboundLogFile = cstmt.getString(4);

            inboundReturnCode = cstmt.getString(5);

            inboundErrorBuffer = cstmt.getString(6);

            inboundLogFile = cstmt.getString(7);
        }
        catch (SQLException e)
        {
           // The failure is reported in the caller's section with the procedure name as the
           // suggested action. The method still returns a detail object, holding only empty
           // strings.
           message = new Message(rc, "Exception occured while performaing the Engine Test: " +e.getMessage(), "error");
           message.setAction("Please verify the procedure call: 'wf_diagnostics_apps.ecxtest'");

           innerSection.addMessage(message);
           result = false;
        }
        finally
        {
            try
            {
                // Only the statement is closed here; the connection belongs to the caller.
                if (cstmt != null) cstmt.close();
            }
            catch (SQLException e) { }

        }// finally

        return new EngineTestDetail (outboundReturnCode,
                                     outboundErrorBuffer,
                                     outboundXMLFile,
                                     outboundLogFile,
                                     inboundReturnCode,
                                     inboundErrorBuffer,
                                     inboundLogFile);
    }

    private void analyseEngineDetails(EngineTestDetail  eDetail) throws ExecutionException, ReportException
    {
        // Both return codes must be exactly the string "0" to pass. For example, outbound "0" with
        // inbound "1" takes the error branch and sets result to false.
        if (eDetail.outboundReturnCode.equals("0") && eDetail.inboundReturnCode.equals("0"))
        {
                message = new Message(rc, "Ecx Engine is working fine", "info");
                innerSection.addMessage(message);
        }
        else
        {
            message = new Message(rc, "Ecx Engine is not working correctly", "error");
            innerSection.addMessage(message);
            result = false;
        }
        // This message and the table are added in both branches, so the details appear whether the
        // engine passed or failed.
        message = new Message(rc, "Following are the results of running test case : ", "info");
        innerSection.addMessage(message);

        // The two status columns show the error buffers rather than the return codes, and there is
        // no inbound XML file column. The header order must stay in step with the five addColumn
        // calls below.
        table = new Table(rc,"XML-G Engine Test Report",
                          new String[] { "Outbound Status", "Outbound XML File", "Outbound Log File", "Inbound Status", "Inbound Log File" } );
        row = new Row(rc);
        row.addColumn(eDetail.outboundErrorBuffer);
        row.addColumn(eDetail.outboundXMLFile);
        row.addColumn(eDetail.outboundLogFile);
        row.addColumn(eDetail.inboundErrorBuffer);
        row.addColumn(eDetail.inboundLogFile);
        table.addRow(row);
        innerSection.addTable(table);
    }
}
