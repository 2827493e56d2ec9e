/*
 * Reports the default values of a fixed list of Web Services component parameters read from
 * fnd_svc_comp_params_vl over JDBC, flags negative numeric settings, and then tries to load the
 * implementation classes named by the last six parameters. runTest opens the connection and calls
 * getParameters, which queries each name through analyzeParameters. It then calls loadClasses,
 * which relies on the implmentationClass slots filled during that query pass. Results go into
 * three HTML buffers exposed by getReport, getError and getFixInfo.
 */
package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.wf.diagnose.util.JDBCHelper;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;

public class WSParameterTest extends QATestImpl
{
  public static final String RCS_ID =
         "$Header: WSParameterTest.java 120.1 2005/10/04 22:31:36 devuser noship $";
  
  private StringBuffer error = new StringBuffer("@html ");
  private StringBuffer fixInfo = new StringBuffer("@html ");
  private StringBuffer report = new StringBuffer("@html ");

  // parameters whose values are reported; the first eleven must not be negative.
  private String[] parameters =
  {
    "COMPONENT_LOG_LEVEL",
    "PROCESSOR_ERROR_LOOP_SLEEP",
    "PROCESSOR_IN_THREAD_COUNT",
    "PROCESSOR_LOOP_SLEEP",
    "PROCESSOR_MAX_ERROR_COUNT",
    "PROCESSOR_MAX_LOOP_SLEEP",
    "PROCESSOR_OUT_THREAD_COUNT",
    "PROCESSOR_READ_TIMEOUT",
    "COMPONENT_MAX_RESEND",
    "COMPONENT_RESEND_DELAY",
    "TRANSPORT_READ_TIMEOUT",
    "PROCESSOR_READ_TIMEOUT_CLOSE",
    "TRANSPORT_PROXY_HOST",
    "TRANSPORT_PROXY_PORT",
    "TRANSPORT_PROXY_USERNAME",
    "TRANSPORT_PROXY_PASSWORD",
    "ORACLE_WALLET_LOCATION",
    "ORACLE_WALLET_PASSWORD",
    "INBOUND_QUEUE_NAME",
    "TRANSPORTER_VERSION",
    "SYNC_INBOUND_PROCESS_MODE",
    "WS_HEADER_IMPL_CLASS",
    "TRANSPORTER_CLASS",
    "INBOUND_PROCESSOR_CLASS",
    "ATTACHMENT_HANDLER_CLASS",
    "WS_RESPONSE_IMPL_CLASS",
    "FORMATTER_CLASS"
  };  // parameters

  //parameters that control various classes that will be loaded.
  private String[] implmentationClass = new String[6];

  public WSParameterTest()
  {
    testName = "WebServices Parameter Test";
    testDesc = "This test checks the values of parameters of a WebServices Client";
    componentName = "Web Services";
    mode = QATestInterface.BOTH_MODE;

    /*
     * Calling version.setClass() allows QA Tool to determine
     * the version of the class and update internal library.
     */
    version.setClass(this);  
  } //WSParameterTest
  
  public String getError()
  {
    return error.toString();
  } //getError

  public String getFixInfo()
  {
    return fixInfo.toString();
  } //getFixInfo

  public String getReport()
  {
    return report.toString();
  } //getReport

  public boolean isFatal()
  {
    return false;  //a non-fatal test. 
  } //isFatal

  public boolean runTest( HttpServletRequest request,
                          HttpServletResponse response )
  {
    return runTest();
  } //runTest

  public boolean runTest()
  {
    JDBCHelper helper = new JDBCHelper();
    
    try 
    {
      // On a null connection this adds one more error line and returns false without calling
      // releaseJDBCConnection.
      Connection con = helper.getJDBCConnection(error, fixInfo);
      if (con != null)
      {
        //perform the test to be executed
        getParameters(con);
        // Must follow getParameters, which fills implmentationClass; an exception in either call
        // skips the rest and goes to the catch.
        loadClasses();
        helper.releaseJDBCConnection();
        return true;
      }
      else 
      {
        logError("JDBC connection not obtained");
        return false;
      } 
    }// try
    
    catch(Exception e)
    {
      // For example, a non-numeric value in one of the first eleven parameters ends the whole pass
      // here, so later parameters and the class loading are not reported.
      logError("Exception : " + e);
      logFixInfo("Please fix the envrionment according to the error message");
      helper.releaseJDBCConnection();
      return false;
    }//catch
    
  }//runTest

  /*
   * Implement the test to be executed.
   */
  public void getParameters(Connection con)
        throws Exception
  {
    // 27 is the length of parameters, so i runs from 0 to 26; adding or removing a name means
    // changing this bound and the index ranges in analyzeParameters.
    for ( int i=0; i<27; i++)
    {
      analyzeParameters(con,i);
    }
    
  } // getParameters

  public void analyzeParameters(Connection con, int i )
    throws Exception
  {
    String sqlQuery =null;
    PreparedStatement stmt = null;
    ResultSet rset = null;
    // Only the first returned row is read, and a parameter with no row logs nothing at all.
    sqlQuery = 
      " SELECT "                           +
      "  default_parameter_value "         +
      " FROM "                             +
      " fnd_svc_comp_params_vl "           +
      " WHERE "                            +
      " parameter_name = :1 "
      ;    
    // The :1 placeholder is bound by position through setString(1, ...).
    stmt = con.prepareCall(sqlQuery);
    stmt.setString(1,parameters[i]);
    rset = stmt.executeQuery();

    if( rset.next() )
    {
      if( rset.getString(1) == null ) 
      {
        logReport("Warning : "+parameters[i] + " has null value.");
      }
      else
      {
        // Names ending in _PASSWORD, here TRANSPORT_PROXY_PASSWORD and ORACLE_WALLET_PASSWORD,
        // print asterisks instead of the stored value.
        logReport(parameters[i] + " = "+ (parameters[i].endsWith("_PASSWORD") ? "********" : rset.getString(1)));
        // Indices 0 to 10, COMPONENT_LOG_LEVEL through TRANSPORT_READ_TIMEOUT, are parsed as
        // integers; a value such as "abc" throws NumberFormatException out of the whole run.
        if (i < 11 && Integer.parseInt(rset.getString(1)) <0)
          logError(parameters[i] + " has negative value.");
        // Indices 21 to 26, WS_HEADER_IMPL_CLASS through FORMATTER_CLASS, fill the six slots of
        // implmentationClass: i = 21 goes to slot 0 and i = 26 to slot 5. A null value leaves its
        // slot unfilled.
        if (i>20) // these parameters contains the implmentation class names.
          implmentationClass[i-21] = rset.getString(1).trim();

      }

    } //rset

    // Reached only when nothing above threw.
    if(rset!=null)
      rset.close();

    if(stmt!=null)
      stmt.close();
  }

  /**
   * Tries Class.forName on each of the six names. A slot left null by analyzeParameters makes
   * forName throw NullPointerException, which is caught and logged as "null : This class could not
   * be loaded."
   */
  public void loadClasses()
  {
    for(int i= 0 ; i<implmentationClass.length; i++)
    {
       try
       {

        if( Class.forName(implmentationClass[i]) == null ) 
          logReport ( implmentationClass[i] + " : Loading fails." );
        else
          logReport ( implmentationClass[i] + " : Loaded this class." );

       } //try
       catch ( Exception e )
       {
         logError ( implmentationClass[i] + " : This class could not be loaded.");
       } //catch

    } // for
  } //loadClasses


  /**
   * Same wrapping as the other log methods: "<br/> " before the message and " .<br/>\n" after it.
   */
  public void logReport(String msg)
  {
    report.append("<br/> "+msg+" .<br/>\n");
  }
  
  public void logError(String msg)
  {
    error.append("<br/> "+msg+" .<br/>\n");

  }
  
  public void logFixInfo(String msg)
  {
    fixInfo.append("<br/> "+msg+" .<br/>\n");
  }
  
}
