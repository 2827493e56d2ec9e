package oracle.apps.fnd.wf.diagnose;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.jdbc.OracleCallableStatement;

/**
<FONT SIZE="+1" CLASS="FeatureTitle">Description</FONT>
<P CLASS="FeatureDesc">
Performs XSLT on SampleXML with Special Characters, in the format of UTF-8, using SampleXSL and compares it with expected result
</P>
<FONT SIZE="+1" CLASS="FeatureTitle">Test Name</FONT>
<P CLASS="FeatureDesc">XSL Transform Test</P>
<FONT SIZE="+1" CLASS="FeatureTitle">Connection Required</FONT>
<P CLASS="FeatureDesc">Yes</P>
<FONT SIZE="+1" CLASS="FeatureTitle">Run Test</FONT>
<P CLASS="FeatureDesc">Procedure
ECX_DIAGNOSTICS_TEST package used to Perform
XSLTransform on SampleXML with Special Characters, in the format of UTF-8, using SampleXSL.  
</P>
<FONT SIZE="+1" CLASS="FeatureTitle">Input</FONT>
<P CLASS="FeatureDesc">No input is required for this test.</P>
<FONT SIZE="+1" CLASS="FeatureTitle">Output/Result</FONT>
<P CLASS="FeatureDesc">Result of the test displays if there are any problems encountered for performing XSLT transform on the sample XML using sample XSL.
<ul>
<LI> PASS/FAIL status of the test is indicated.</LI>
</ul>
</P>
<P></P>
<P></P>
<FONT SIZE="+1" CLASS="FeatureTitle">Input</FONT>
<P CLASS="FeatureDesc">No input is required for this test.</P>
<FONT SIZE="+1" CLASS="FeatureTitle">Output/Result</FONT>
<P CLASS="FeatureDesc">Outputs PASS/FAIL.</P>
<FONT SIZE="+1" CLASS="FeatureTitle">Examples</FONT>
<P CLASS="FeatureDesc">PASS</P>
<P></P>
<P></P>
<P CLASS="SubFeatureTitle">Version: 120.0.12020000.6</P>
**/

public class XSLTransformTest
{
  public static final String RCS_ID = "$Header: XSLTransformTest.java 120.0.12020000.6 2013/01/10 07:34:40 devuser noship $";

  /** The connection. **/
  private Connection conn = null;

  /** The inner section of the report **/
  private Section innerSection = null;

  /** Message object **/
  private Message message = null;

  /** The report context **/
  private ReportContext rc = null;

  /**
   * The only constructor for this class.
   **/
  public XSLTransformTest(ReportContext ctx,Section sec,Connection cnt)
  {
    innerSection = sec;
    conn = cnt;
    rc = ctx;
  }

  /**
   * Performs XSLT on SampleXML with Special Characters, in the format of UTF-8, using SampleXSL and compares it with expected result
   **/
  public boolean runTest()
   throws ExecutionException, ReportException
  {
    String p_result = performXslTransform(conn);
    // Only the exact string "TRUE" passes. If the call fails before its result is read,
    // performXslTransform returns an empty string, which gives false.
    boolean result  = p_result.equals("TRUE") ? true : false;
    return result;

  }


  public String performXslTransform(Connection con)
   throws ExecutionException, ReportException
  {
    String result = "";
    String xdkVersion = "";
    CallableStatement callStmt = null;

    try
    {
      // Named notation binds by parameter name, so the procedure's parameter order does not
      // matter. Both are OUT values read as VARCHAR.
      String proc_call = "begin ecx_diagnostics_test.xsl_transform_test(P_RESULT =>:1, " +
                         "P_XDKVERSION =>:2); end;";
      callStmt = (OracleCallableStatement)con.prepareCall(proc_call );
      callStmt.registerOutParameter(1, Types.VARCHAR);
      callStmt.registerOutParameter(2, Types.VARCHAR);
      callStmt.execute();
      result = callStmt.getString(1);
      xdkVersion = callStmt.getString(2);

      // The XDK version is reported whether or not the transform succeeded.
      message = new Message(rc, "Database XDK Version is: " + xdkVersion, "info");
      innerSection.addMessage(message);

      // Any other value adds no message here. The failure shows only through runTest returning
      // false.
      if (result.equals("TRUE"))
      {
          message = new Message(rc, "Sample XML having special characters got "+ 
                                "successfully transformed with sample XSL", "info");
          innerSection.addMessage(message);
      }
    }
    catch (Exception e)
    {
        // Two error messages are added: a summary first, then the exception text together with the
        // suggested action.
        message = new Message(rc, "There are errors while transforming "+ 
                              "Sample XML having special characters "+
                              "with sample XSL", "error");
        innerSection.addMessage(message);
      message = new Message(rc, "SQL error: "+e.getMessage(), "error");
      message.setAction("Please verify the Database XDK");
      innerSection.addMessage(message);
    }
    finally
    {
      try
      {
        // A failing close is ignored, so the result already read is still returned.
        if (callStmt != null) callStmt.close();
      } catch (SQLException e)
      {
      }

    }

    return result;
  }
}
