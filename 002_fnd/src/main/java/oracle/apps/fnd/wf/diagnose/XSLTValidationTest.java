package oracle.apps.fnd.wf.diagnose;

import java.io.File;
import java.io.FileReader;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Row;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Table;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.CLOB;
import oracle.xml.parser.v2.XSLProcessor;
import oracle.xml.parser.v2.XSLStylesheet;

/**
<FONT SIZE="+1" CLASS="FeatureTitle">Description</FONT>
<P CLASS="FeatureDesc">Checks the validity of the XSLs which are used to perform 
XSL Transformations in ECX Inbound and Outbound processing</P>
<FONT SIZE="+1" CLASS="FeatureTitle">Test Name</FONT>
<P CLASS="FeatureDesc">XSLT Validation Test</P>
<FONT SIZE="+1" CLASS="FeatureTitle">Connection Required</FONT>
<P CLASS="FeatureDesc">Yes</P>
<FONT SIZE="+1" CLASS="FeatureTitle">Run Test</FONT>
<P CLASS="FeatureDesc">Queries the appropriate data and parses all loaded XSLs </P>
<FONT SIZE="+1" CLASS="FeatureTitle">Input</FONT>
<P CLASS="FeatureDesc">No input is required for this test.</P>
<FONT SIZE="+1" CLASS="FeatureTitle">Output/Result</FONT>
<P CLASS="FeatureDesc">Outputs the Map Codes, Map Ids, XSL File Names and Problem
Cause of invalid XSLs
</P>
<FONT SIZE="+1" CLASS="FeatureTitle">Examples</FONT>
<P CLASS="FeatureDesc">All loaded XSLs are valid</P>
<P></P>
<P></P>
<P CLASS="SubFeatureTitle">Version: 120.3.12020000.6</P>
**/

public class XSLTValidationTest
{
  public static final String RCS_ID = "$Header: XSLTValidationTest.java 120.3.12020000.6 2013/01/17 13:57:18 devuser ship $";

  //Inner Class to hold details of XSLT details
  private class XSLTDetail
  {
    /**
     * Fields default to empty strings, so the report never shows null for unset text. mapCode is
     * filled only for invalid XSLs, and problemCause only when a check fails.
     */
    String mapID = "";
    String mapCode = "";
    String xSLTFilename = "";
    String problemCause = "";
    CLOB payload = null;
  }



  /** The connection. **/
  private Connection conn = null;

  /** The inner section of the report **/
  private Section innerSection = null;

  /** Message object **/
  private Message message = null;

  /** The report context **/
  private ReportContext rc = null;

  /** Row **/
  private Row row = null;

  /** Table **/
  private Table table = null;

  /*** Directory, containing XSLTs, fetched from profile option value ***/
  private String xSLTDir = null;

  /**
   * Set false by logError, by a failed XSL details query and by a non-unique XSL in parseXSLT. The
   * profile lookup and the XSL checks in runTest run only while it is still true.
   */
  private boolean result = true;

  private char sep = File.separatorChar;

  /**
   * The only constructor for this class.
   **/
  public XSLTValidationTest(ReportContext ctx,Section sec, Connection cnt)
  {
    innerSection = sec;
    conn = cnt;
    rc = ctx;
  }

  /**
   * This test validates all XSLs loaded into the database
   **/
  public boolean runTest()
   throws Exception
  {

    // Details are gathered first, then the directory profile. parseXSLT uses that directory for
    // XSLs that are not stored in the database.
    XSLTDetail xSLTDetail[] = getXSLTDetails(conn);

    if ( result )
    {
      OracleCallableStatement callStmt = null;
      try
      {
        callStmt = (OracleCallableStatement) conn.prepareCall(
                    "begin fnd_profile.get(:1, :2); end;");
        callStmt.setString(1, "ECX_UTL_XSLT_DIR");
        // Scale 0 and a maximum length of 4000 for the returned profile value.
        callStmt.registerOutParameter(2, Types.VARCHAR, 0, 4000);
        callStmt.execute();
        xSLTDir = callStmt.getString(2);
      }
      catch (Exception e)
      {
        logError("Exception Occured while trying to get value for profile " +
                 "option: 'ECX: XSLT File Path'. Exception Message: "+
                 e.getMessage());
        // Without the directory value no XSL is checked, and the test fails here.
        return false;
      }
      finally
      {
        try
        {
          if (callStmt != null) callStmt.close();
        }catch (Exception e)
        {
        }

      }
      result = checkValidityOfXSLTs(xSLTDetail, conn);
    }

    return result;
  }

  private XSLTDetail[] getXSLTDetails(Connection conn)
  throws Exception
  {
    PreparedStatement stmt = null;

    XSLTDetail xSLTDetail = null;

    ResultSet rs  = null;
    Vector xSLTDetailVector = new Vector();

    try
    {
      // Only rows with action_type 5000 are read. The file name comes from default_value, or from
      // operand1_constant when that is null. Rows with neither are skipped.
      stmt = conn.prepareStatement("select map_id, default_value," +
                                   "operand1_constant "+
                                   "from ecx_tran_stage_data "+
                                   "where action_type=5000");
      rs = stmt.executeQuery();
      while (rs.next())
      {
        xSLTDetail = new XSLTDetail();
        xSLTDetail.mapID = rs.getString(1);
        xSLTDetail.xSLTFilename = rs.getString(2);
        if ( xSLTDetail.xSLTFilename == null )
        {
          xSLTDetail.xSLTFilename = rs.getString(3);
        }
        if ( xSLTDetail.xSLTFilename == null )
        {
          continue;
        }
        xSLTDetailVector.addElement(xSLTDetail);
      }
    }catch (SQLException e)
    {
      // A query failure is reported as a message and fails the test. The rows read so far are
      // still returned, but runTest then checks none of them.
      message = new Message(rc, "Error while retrieving the"+
                            " XSL details: "+ e.getMessage(), "error");
      innerSection.addMessage(message);
      result = false;
    }finally
    {
      try
      {
        if (stmt != null) stmt.close();
      } catch (SQLException e)
      {
      }
      try
      {
        if (rs != null) rs.close();
      } catch (SQLException e)
      {
      }
    }
    return vectorToXSLTDetailArray(xSLTDetailVector);
  }

  private XSLTDetail[] vectorToXSLTDetailArray(Vector vec)
  {
    // getXSLTDetails always passes a vector, so it never gets null back. An empty vector gives a
    // zero-length array.
    if ( vec == null )
     return null;

    XSLTDetail[] xSLTDetailarray = new XSLTDetail[vec.size()];
    int i = 0;
    for ( Enumeration e  = vec.elements() ; e.hasMoreElements() ; )
    {
      xSLTDetailarray[i++] = (XSLTDetail)e.nextElement();
    }
    return xSLTDetailarray;
  }

  private boolean parseXSLT(XSLTDetail xSLTInDetail, Connection conn)
  throws Exception
  {
    PreparedStatement stmt = null;
    ResultSet rs  = null;
    boolean valid = true;
    try
    {
      // Name plus type must match exactly one row. No match leaves payload null, so the file
      // system is tried next. Two or more matches fail the whole test.
      stmt = conn.prepareStatement("select payload from ecx_files "+
                                   "where  name = :1 and type = 'XSLT'");
      stmt.setString(1, xSLTInDetail.xSLTFilename);
      rs = stmt.executeQuery();
      if (rs.next())
      {
        xSLTInDetail.payload = (CLOB)rs.getObject(1);
      }
      else
      {
        xSLTInDetail.payload = null;
        xSLTInDetail.problemCause = "XSL could not be found in database";
      }
      // This next() looks for a second row after the one already read.
      if ( ( xSLTInDetail.payload != null ) && rs.next() )
      {
        xSLTInDetail.payload = null;
        xSLTInDetail.problemCause = "Unique XSL could not be found in database";
        result = false;
        return result;
      }

    }
    catch (Exception e)
    {
      logError("Exception Occured While executing XSLTValidationTest."+
         "parseXSLT(). Exception Message: " + e.getMessage());
      throw e;
    } finally
    {
      try
      {
        if (stmt != null) stmt.close();
      } catch (SQLException e)
      {
      }
      try
      {
        if (rs != null) rs.close();
      } catch (SQLException e)
      {
      }
    }

    if ( xSLTInDetail.payload != null )
    {
      try
      {
        // Building the stylesheet is the check; the object itself is discarded.
        XSLStylesheet xSLStylesheet = new XSLStylesheet
                            ( xSLTInDetail.payload.getCharacterStream(), null );
      }catch (Exception e)
      {
        valid = false;
        xSLTInDetail.problemCause = "XSL CLOB loaded in database seems to be" +
                               " corrupt. Exception Message: "+e.getMessage();
      }
    }
    else
    {
      // Reached when the XSL is not in the database. With no directory set, the "could not be
      // found" cause stays.
      valid = false;
      if ( xSLTDir != null && xSLTDir.length() != 0 )
      {
        XSLProcessor xslprocessor = new XSLProcessor();
        xslprocessor.setBaseURL(new URL("file://" + xSLTDir + sep));

        boolean success = true;
        FileReader f = null;
        try
        {
          f = new FileReader(xSLTDir + sep + xSLTInDetail.xSLTFilename);
        }
        catch (Exception e)
        {
          // A file that cannot be opened is not parsed and adds no new cause.
          success = false;
        }
        if ( success == true )
        {
          try
          {
            XSLStylesheet xSLStylesheet = xslprocessor.newXSLStylesheet(f);
            valid = true;
          }catch (Exception e)
          {
            xSLTInDetail.problemCause = e.getMessage();
          }
        }
      }
    }
    return valid;
  }

  private void populateMapCodeIn(XSLTDetail xSLTInDetail, Connection conn)
  throws ExecutionException, ReportException
  {
    PreparedStatement stmt = null;
    ResultSet rs  = null;
    try
    {
      stmt = conn.prepareStatement("select map_code from "+
                                   "ecx_mappings where map_id=:1");
      stmt.setString(1, xSLTInDetail.mapID);
      rs = stmt.executeQuery();
      if (rs.next())
      {
        xSLTInDetail.mapCode = rs.getString(1);
      }
      else
      {
        // A map ID with no ecx_mappings row is shown with this placeholder.
        xSLTInDetail.mapCode = "NoMapCodeFound";
      }
    }
    catch (Exception e)
    {
      // A lookup failure fails the test through logError. The row is still added, with mapCode
      // unchanged.
      logError("Exception Occured While executing XSLTValidationTest."+
         "populateMapCodeIn(). Exception Message: " + e.getMessage());
    }finally
    {
      try
      {
        if (stmt != null) stmt.close();
      } catch (SQLException e)
      {
      }
      try
      {
        if (rs != null) rs.close();
      } catch (SQLException e)
      {
      }
    }

  }

  private boolean checkValidityOfXSLTs(XSLTDetail[] xSLTDetail,Connection conn)
  throws Exception, ReportException
  {
    boolean valid = true;
    boolean passed = true;
    boolean successful = true;
    // the invalid XSLs table is created on the first failure only
    boolean firstInvalid = true;
    // Counts only entries that had a file name, so skipped rows are not included.
    int numberOfXSLTs = xSLTDetail.length;
    message = new Message
     (rc, "There are " + numberOfXSLTs + " XSLs loaded into database", "info");
    innerSection.addMessage(message);

    for ( int i = 0; i < numberOfXSLTs; ++i )
    {
      valid = true;
      successful = parseXSLT(xSLTDetail[i], conn);
      if ( ! successful )
      {
        valid = false;
        passed = false;
      }

      // passed never returns to true, so firstInvalid keeps the table from being recreated and
      // losing earlier rows.
      if ( ! passed && firstInvalid )
      {
        firstInvalid = false;
        logError("Found some invalid XSLs");
        logReport("Following are the details of invalid XSLs");

        table = new Table (rc, "Invalid XSLs", new String[] {"Map ID",
                           "Map Code", "XSL File Name ",
                           "Problem Cause"});
      }

      if ( ! valid )
      {
        populateMapCodeIn(xSLTDetail[i], conn);
        row = new Row(rc);
        row.addColumn(xSLTDetail[i].mapID);
        row.addColumn(xSLTDetail[i].mapCode);
        row.addColumn(xSLTDetail[i].xSLTFilename);
        row.addColumn(xSLTDetail[i].problemCause);
        table.addRow(row);
      }
    }
    // The table is attached to the section only when some XSL failed.
    if ( passed )
    {
      logReport("All loaded XSLs are valid");
    }
    else
    {
      innerSection.addTable(table);
      logFixInfo("Please reload the invalid XSLs");
    }
    return passed;
  }

  /**
   * This method adds an info message to the report section
   **/
  public void logReport(String msgStr)
   throws ExecutionException, ReportException
  {
    message = new Message(rc, msgStr, "info");
    innerSection.addMessage(message);
  }


  /**
   * This method adds an error message to the report section and marks
   * the test as failed
   **/
  public void logError(String msgStr)
   throws ExecutionException, ReportException
  {
    message = new Message(rc, msgStr, "error");
    innerSection.addMessage(message);
    result = false;
  }


  /**
   * This method adds an attention message with fix information to the
   * report section
   **/
  public void logFixInfo(String msgStr)
   throws ExecutionException, ReportException
  {
    message = new Message(rc, msgStr, "attention");
    innerSection.addMessage(message);
  }
}
