package oracle.apps.fnd.wf.diagnose;

import java.io.BufferedReader;
import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.sql.CLOB;

/**
 * Test to fetch the diagnostic command output of the business event provided.
 * It calls WF_DIAGNOSTICS.Get_BES_Debug with the given event name and
 * event key and adds the output to the report.
 **/


public class EventDiagnosticTest extends QATestImpl
{
  public static final String RCS_ID =
          "$Header: EventDiagnosticTest.java 120.2 2008/01/14 15:19:04 tvargas ship $";



  //
  //Member Variables
  //

  /** Error Information */
  private StringBuffer error   = new StringBuffer("@html ");
  /** Fix Information */
  private StringBuffer fixInfo = new StringBuffer("@html ");
  /** Report Information */
  private StringBuffer report  = new StringBuffer("@html ");



  /**
   * Constructor
   */
  public EventDiagnosticTest()
  {
    this.testName      = "Event Diagnostic Test";
    this.testDesc      =
            "This test checks the set-up of both Workflow Business Event System "
            + "as a whole and a given business event and its subscriptions. " +
	    "This also checks processing status of that instance of the event " +
	     "using the event key supplied.";

    this.componentName = "Workflow Business Event System";

    // Set mode to dual to indicate it can run in runtime or offline mode
    this.mode =  QATestInterface.BOTH_MODE;

    version.setClass(this);

    // The event name comes from the LOV above and defaults to the same name the LOV falls back to.
    addInput(new QATestInput("Event Name", new EventDiagnosticLovImpl(), "oracle.apps.fnd.wf.bes.Test"));
    addInput(new QATestInput("Event Key", "evtkey"));
   }


  /**
   * Begin the run test
   */
  public boolean runTest()
  {

      WorkflowContext wc = null;
      Connection conn = null;
      try
      {
              wc   = new WorkflowContext();
              conn = wc.getJDBCConnection();

      }
      catch (Exception e)
      {
             error.append(e.getMessage());
             fixInfo.append("Please ensure dbcfile or JTFDBCFILE" +
                      " system property is set up and " +
                      "corresponding dbc file exists and has valid parameters");
             return false;
      }

      if (conn == null)
      {
            error.append("Could not make the JDBC connection");
            fixInfo.append("Please ensure dbcfile or JTFDBCFILE " +
            "system property is set up and corresponding "+
                           "dbc file exists and has valid parameters");
      return false;
        }
       String event_name = (String)getInputValue("Event Name");
       String event_key = (String)getInputValue("Event Key");
      // Only empty strings are rejected here. The constant goes first so a null input returns
      // false instead of throwing.
      if (("").equals(event_name) || ("").equals(event_key))
      {
          // The connection is released on every return made after it was obtained.
          wc.releaseJDBCConnection();
          error.append("Either event name or event key is null");
          fixInfo.append("Please provide a valid event name and a corresponding event key");

          return false;
      }

      // On an SQL error this is null and the error buffers are filled in, and the test then
      // returns false.
      String result = getEventDebug(conn, event_name, event_key);

      wc.releaseJDBCConnection();
      boolean status = false;
      if (result == null)
          return false;

          report.append(result);
          status = true;

      return status;
  }

  /**
   *  Calls WF_DIAGNOSTICS.Get_BES_Debug to get the debug output.
   *@param conn Database connection object
   *@param raised_event_name event name
   *@param raised_event_key Event Key
   */

   private  String getEventDebug(Connection conn, String raised_event_name, String raised_event_key)
   {
       String result = null;
      CallableStatement cstmt = null;

      try
      {
	// Anonymous block API call
	String sql =
	"begin " +
	"WF_DIAGNOSTICS.Get_BES_Debug( " +
	         "p_event_name => :1, " +
		 "p_event_key  => :2, " +
	         "p_value      => :3); " +
        "end;";

	//create the prepareCall
	cstmt = conn.prepareCall(sql);

	//register the parameters
	cstmt.setString(1, raised_event_name);
	cstmt.setString(2, raised_event_key);

	//register the out parameter
	cstmt.registerOutParameter(3, Types.CLOB);

	//get the instance
	cstmt.execute();

	// The OUT parameter was registered as a CLOB, and it is read back as an Oracle CLOB.
	CLOB clob1 = (CLOB)cstmt.getObject(3);

       result = getClobData(clob1);

      }
     catch (SQLException e)
     {
        error.append("SQL error : "  + e.getMessage());
        fixInfo.append("Please verify the SQL queries for validity of table and column names.");

    }

    finally
    {
      // Only the statement is closed here; the returned CLOB was already read into a String.
      try { if (cstmt != null) cstmt.close(); } catch (SQLException ignored) {}
    }

     return  result;
 }


     /**
      * @return The data in the CLOB
     */
   private String getClobData(CLOB clb)
    {
	   try
	    {
	       //Converting Clob to String (Clob->Reader->String)
	       String str = null;
	       // The buffer is sized from the CLOB length plus 10, so most payloads need no regrowth.
	       StringBuffer strOut = new StringBuffer(((int)clb.length()) + 10);

	       BufferedReader  br = new BufferedReader(clb.getCharacterStream());
	      // 1024 only sets the buffer size; the variable is then reused to hold the count from
	      // each read.
	      int charRead = 1024;
	      char[] buf = new char[charRead];

	      // read returns -1 at the end of the stream. A 2500-char CLOB is read as 1024, 1024 and
	      // 452 characters.
	      while ( (charRead=br.read(buf,0,buf.length)) > 0 )
	      {
		  strOut.append(buf,0,charRead);
	      }
	      str = strOut.toString();

	       return str;
	    }
	   catch (IOException io) { error.append("IO error : " + io.getMessage()); return null; }
	   catch (SQLException se) { error.append("SQL error : " + se.getMessage()); return null; }
     }


  // Runs the test; request and response are not used
  public boolean runTest(HttpServletRequest req, HttpServletResponse res)
  {
    return runTest();
  }

  /**
   * Get the error
   * @return Error information
   */
  public String getError()
  {
    return error.toString();
  }

  /**
   * Get the fix information
   * @return fix information
   */
  public String getFixInfo()
  {
    return fixInfo.toString();
  }

  /**
   * Get the report information
   * @return The report information
   */
  public String getReport()
  {
    return report.toString();
  }


  /**
   * Overriding isFatal() to report that this test is not Fatal
   *
   * @return false
   */
  public boolean isFatal()
  {
    return false;
  }

}
