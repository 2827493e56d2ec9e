package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Row;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Table;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;

/**
<FONT SIZE="+1" CLASS="FeatureTitle">Description</FONT>
<P CLASS="FeatureDesc">Checks the status of XML Parser objects.</P>
<FONT SIZE="+1" CLASS="FeatureTitle">Test Name</FONT>
<P CLASS="FeatureDesc">XML Parser Status Test.</P>
<FONT SIZE="+1" CLASS="FeatureTitle">Connection Required</FONT>
<P CLASS="FeatureDesc">Yes</P>
<FONT SIZE="+1" CLASS="FeatureTitle">Run Test</FONT>
<P CLASS="FeatureDesc">Calls Workflow Core package procedure</P>
<P CLASS="FeatureDesc">WF_DIAGNOSTICS.GetXMLParserVersion to get the version of the
XML Parser installed. </P>
<P CLASS="FeatureDesc">Verifies the status of XMLDOM package, JAVA File objects  </P>
<FONT SIZE="+1" CLASS="FeatureTitle">Input</FONT>
<P CLASS="FeatureDesc">No input is required for this test.  </P>
<FONT SIZE="+1" CLASS="FeatureTitle">Output/Result</FONT>
<P CLASS="FeatureDesc">Outputs the installed version of the XML Parser. Checks for
Invalid objects which is the affected by invalid XML Parser.
</P>
<P></P>
<P></P>
<P CLASS="SubFeatureTitle">Version: 120.1.12020000.10</P>
**/

public class XMLParserStatusTest
{

  public static final String RCS_ID = "$Header: XMLParserStatusTest.java 120.1.12020000.10 2013/01/17 13:54:51 devuser ship $";

  /** The connection. **/
  private Connection conn;

  /** The inner section of the report **/
  private Section innerSection;

  /** Message object **/
  private Message message;

  /** The report context **/
  private ReportContext rc;

  /** Row **/
  private Row row = null;

  /** Table **/
  private Table table = null;

  /**
   * Starts true and is only ever set to false: by a failed call, a failed query or an INVALID
   * object. Nothing resets it, so a second runTest on the same instance cannot pass.
   */
  private boolean result = true;

  /**
   * The only constructor for this class.
   **/
  public XMLParserStatusTest(ReportContext ctx,Section sec,Connection cnt)
  {
    innerSection = sec;
    conn = cnt;
    rc = ctx;
  }

  /**
   * This test runs the corresponding procedures to gather the information about
   * the XML parser.
   **/
  public boolean runTest()
   throws ExecutionException, ReportException
  {
    getXMLParserTestDetails(conn);
    return result;
  }


  /**
   * Reports the XML parser version and the status of the XML parser objects.
   **/
  private void getXMLParserTestDetails(Connection conn)
   throws ExecutionException, ReportException
  {
    // Three independent steps, each with its own catch: parser version, then schema owner, then
    // object status. A failure in one is reported and the later steps still run.
    String xmlParserVersion = "";
    // If Wf_Core.Translate fails, qOwner keeps this initial value, and the status query still
    // binds it to both owner parameters.
    String qOwner = "";

    OracleCallableStatement cs = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    // The function's return value is bound to out parameter 1 as a VARCHAR.
    String procCall = "begin :1:= Wf_Diagnostics.GetXMLParserVersion(); end;";

    try
    {
      cs = (OracleCallableStatement)
             conn.prepareCall(procCall);
      cs.registerOutParameter(1, Types.VARCHAR);
      cs.execute();
      xmlParserVersion = cs.getString(1);
      message =
       new Message(rc, "XML Parser Version: " + xmlParserVersion, "info");
      innerSection.addMessage(message);
    }
    catch (Exception e)
    {
      result = false;
      message = new Message(rc, "Error while retrieving xml parser version" +
      e.getMessage(), "error");
      message.setAction("Please verify the procedure call.");
      innerSection.addMessage(message);
    }
    JDBC.close(cs);
    try
    {
      // The owner returned here is bound into the status query below, so this call must run before
      // that query.
      procCall = "begin :1:= Wf_Core.Translate('WF_SCHEMA'); end;";
      cs = (OracleCallableStatement)
            conn.prepareCall(procCall);
      cs.registerOutParameter(1, Types.VARCHAR);
      cs.execute();
      qOwner = cs.getString(1);
    }
    catch (Exception e)
    {
      result = false;
      message = new Message(rc, "Error while retrieving qOwner" +
      e.getMessage(), "error");
      message.setAction("Please verify the procedure call.");
      innerSection.addMessage(message);
    }
    try
    {
      // Four branches joined by UNION, which also drops rows seen through both all_objects and
      // user_objects. The user_objects branches report the current user as owner. JAVA RESOURCE
      // rows whose name contains "xmlparser" are relabelled 'JAVA SOURCE', so the table shows that
      // label instead of the stored type.
      stmt = conn.prepareStatement("SELECT "+
                                   "'XMLDOM' object_name, "+
                                   "object_type, "+
                                   "status, "+
                                   "owner "+
                                   "FROM   all_objects "+
                                   "WHERE  object_name = 'XMLDOM' "+
                                   "AND    object_type = 'PACKAGE' "+
                                   "AND    (owner in ('SYS', 'SYSTEM') OR owner = :1) "+
                                   "UNION "+
                                   "SELECT "+
                                   "'XMLDOM' object_name, "+
                                   "object_type, "+
                                   "status, "+
                                   "user "+
                                   "FROM   user_objects "+
                                   "WHERE  object_name = 'XMLDOM' "+
                                   "AND    object_type = 'PACKAGE' "+
                                   "UNION "+
                                   "SELECT "+
                                   "object_name, "+
                                   "'JAVA SOURCE' object_type, "+
                                   "status, "+
                                   "owner "+
                                   "FROM   all_objects "+
                                   "WHERE  object_type = 'JAVA RESOURCE' "+
                                   "AND    object_name like '%xmlparser%' "+
                                   "AND    (owner in ('SYS', 'SYSTEM') OR owner = :2) "+
                                   "UNION "+
                                   "SELECT "+
                                   "object_name, "+
                                   "'JAVA SOURCE' object_type, "+
                                   "status, "+
                                   "user "+
                                   "FROM   user_objects "+
                                   "WHERE  object_type = 'JAVA RESOURCE' "+
                                   "AND    object_name like '%xmlparser%'");
      // Both placeholders take the same owner. They are positional and belong to the two
      // all_objects branches, in that order.
      stmt.setString(1,qOwner);
      stmt.setString(2,qOwner);

      rs = stmt.executeQuery();
      table =
       new Table(rc, "XML Parser Installation Status", new String[] {
                 "Object Name", "Object Type", "Owner", "Status"});

      // A row is still tabled after an INVALID status, so the table lists every object found. An
      // empty result gives an empty table and leaves result unchanged.
      while (rs.next())
      {
       //an invalid object fails the test
        if (rs.getString(3).equals("INVALID"))
        {
          message = new Message(rc,
          "Status of XML Parser object: " + rs.getString(1) + " is Invalid", "error");
          innerSection.addMessage(message);
          result = false;
        }
        row = new Row(rc);
        row.addColumn(rs.getString(1));
        row.addColumn(rs.getString(2));
        // Columns are added as 1, 2, 4, 3 to match the header order Name, Type, Owner, Status,
        // because the query selects status before owner.
        row.addColumn(rs.getString(4));
        row.addColumn(rs.getString(3));
        table.addRow(row);
      }
      innerSection.addTable(table);
    }
    catch (Exception e)
    {
      result = false;
      message = new Message(rc, "Error while retrieving xml parser Objects" +
      " Definition" + e.getMessage(), "error");
      message.setAction("Please verify the sql call");
      innerSection.addMessage(message);
    }
    finally
    {
      // Each close has its own try, so a failing close does not stop the others.
      try
      {
        if (cs != null)
          cs.close();
      }
      catch (SQLException e)
      {
      }
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (SQLException e)
      {
      }
      try
      {
        if (rs != null)
          rs.close();
      }
      catch (SQLException e)
      {
      }
    }
  }
}
