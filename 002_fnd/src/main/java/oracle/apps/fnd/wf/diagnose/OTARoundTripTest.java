package oracle.apps.fnd.wf.diagnose;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Types;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.wf.diagnose.util.InboundSenderMain;
import oracle.apps.fnd.wf.diagnose.util.JDBCHelper;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;

/**
 * Posts a fixed inbound XML document to the transport agent and judges the reply text. The test
 * passes on any HTTP 200 reply.
 */
public class OTARoundTripTest extends QATestImpl
{
  public static final String RCS_ID = "$Header: OTARoundTripTest.java 120.2 2008/04/30 19:26:02 devuser ship $";

  private StringBuffer error       = new StringBuffer("@html ");
  private StringBuffer fixInfo     = new StringBuffer("@html ");
  private StringBuffer report      = new StringBuffer("@html ");
  private String target   = null;

  /**
   * Default no-args constructor.
   */
  public OTARoundTripTest()
  {

    testName = "OTA Round Trip Test";
    testDesc = "This diagnostic verifies that Oracle Transport Agent can successfully deliver an "	    	      + "outbound message and receive an inbound message.  The TestingDirectOut and TestingDirectIn "    + "message maps are used in this test.";

    componentName = "OTA";
    mode = QATestInterface.BOTH_MODE;
    version.setClass(this);

    // Has to run before the URL input is added, because it fills target, which is used as that
    // input's default value.
    setInputParams();
    addInput(new QATestInput( "OTAURL-for https URL use SSL Test", target));                                         
    addInput(new QATestInput( "Username", "MFG"));
    addInput(new QATestInput( "Password", "WELCOME", true));
    addInput(new QATestInput( "ProxyHost"));
    addInput(new QATestInput( "ProxyPort"));
    
    
  }

  /**
   * Runs the test. Returns true if the inbound message was accepted by
   * the transport agent, false otherwise.
   */
  public boolean runTest()
  {
	    JDBCHelper jdbcHelperObj = new oracle.apps.fnd.wf.diagnose.util.JDBCHelper();
	    Connection conn = jdbcHelperObj.getJDBCConnection(error,fixInfo);
	    if (conn == null)
	      return false;
	    
	  // The connection is only used to confirm database access; the post itself does not use it.
	  boolean result = postTestingInbound();
      jdbcHelperObj.releaseJDBCConnection();
	return result;
  }	
  
  private InputStream getInboundPayload() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version = '1.0' encoding = 'WINDOWS-1252' standalone = 'no'?>");
        sb.append("<!-- Oracle eXtensible Markup Language Gateway Server  -->");
        sb.append("<!DOCTYPE ECX_MAPS SYSTEM \"ecx_mappings.dtd\">");
        sb.append("<ECX_MAPS>");
        sb.append("   <ECX_MAPPINGS>");
        sb.append("      <MAP_ID>2</MAP_ID>");
        sb.append("      <MAP_CODE>TestingDirectIn</MAP_CODE>");
        sb.append("   </ECX_MAPPINGS>");
        sb.append("   <ECX_MAPPINGS>");
        sb.append("      <MAP_ID>1</MAP_ID>");
        sb.append("      <MAP_CODE>TestingDirectOut</MAP_CODE>");
        sb.append("   </ECX_MAPPINGS>");
        sb.append("</ECX_MAPS>");

         //Input stream for the payload
        InputStream is = new ByteArrayInputStream(sb.toString().getBytes());       
        return is;
  }
  
  private boolean postTestingInbound() {
      boolean test = false;  
                
      // The inputs reach the sender through JVM-wide system properties, so they stay set for the
      // rest of the process. Properties is a Hashtable, so a null input value throws
      // NullPointerException here.
      System.getProperties().put("Username", (String)getInputValue("Username"));
      System.getProperties().put("Password", (String)getInputValue("Password"));
      System.getProperties().put("PostURL", (String)getInputValue("OTAURL-for https URL use SSL Test"));
      System.getProperties().put("ProxyHost", (String)getInputValue("ProxyHost"));
      System.getProperties().put("ProxyPort", (String)getInputValue("ProxyPort"));
      
      InboundSenderMain ism = new InboundSenderMain();        
      // Lower-casing the reply lets the checks below match "200 ok", "status_code" and "1000" in
      // any case.
      String reply = ism.sendInbound(getInboundPayload()).toLowerCase();
        
      // Verifying servlet response
      int startIndex;
      int endIndex;
      if ( reply.indexOf("200 ok") !=-1 ){
         startIndex = reply.indexOf("status_code");
         // The string "1000" may appear anywhere in the reply, not only in the status code.
         if (reply.indexOf("1000") !=-1){// business document was processed successfully
              test = true;
              report.append("<br/>STATUS_CODE: 1000.<br/>\n");
              report.append("<br/>OTA is working fine.<br/>\n");
         }
         else{// business document was NOT processed successfully
           endIndex = reply.indexOf("status_description");
           // A 200 reply still passes even when the document was rejected, because the agent did
           // receive the message. The status text from status_code up to two characters before
           // status_description is reported.
           test = true;
           report.append("<br/>" + reply.substring(startIndex, endIndex-2) + ".<br/>\n");
           report.append("<br/>OTA is working at the receiver end.<br/>\n");
         }
      }
      else{
        // If there is no "date" header, endIndex becomes 20, so the first 18 characters of the
        // reply are reported.
        endIndex = reply.indexOf("date");
        if ( endIndex == -1){
            endIndex=20;
        }  
        report.append("<br/>HTTP Response = " + reply.substring(0,endIndex-2) + ".<br/>\n");
        report.append("<br/>OTA is not working fine.<br/>\n");
        fixInfo.append("Please ensure that entered inputs :OTAURL, Username and Password are correct and OTA is running.");
      }
      return test;
  } 

/**
 * This method is called by an executable running this test to run the test.
 */
public boolean runTest( HttpServletRequest request, HttpServletResponse response )
{
  return runTest();
}

/**
  * This method is called by an executable to find out any error encountered while
  * running this test.
  */
public String getError()
{
  return error.toString();
}

/**
  * This method is called by an executable to find out, if some information is available
  * on how to fix the problem encountered while running this test.
  */
public String getFixInfo()
{
  return fixInfo.toString();
}

/**
  * This method is called by an executable to get a detailed report of the problems
  * detected while running this test
  */
public String getReport()
{
  return report.toString();
}

/**
  * This method indicates the criticality of a test failure for its testing purpose
  */

public boolean isFatal()
{
  return false;

} 

  // -----------------------------------------------------
// SETS DEFAULT INPUT PARAMETERS
// -----------------------------------------------------
public  void setInputParams(){
    CallableStatement cs = null;
    JDBCHelper jdbcHelperObj = new oracle.apps.fnd.wf.diagnose.util.JDBCHelper();
    
    try {
       // The profile is looked up only while target is unset, so later calls keep the first URL.
       if (target == null)
       {
            Connection conn = jdbcHelperObj.getJDBCConnection(error,fixInfo);
            cs = conn.prepareCall("BEGIN  :1:=fnd_profile.value('APPS_FRAMEWORK_AGENT'); END;");
            cs.registerOutParameter(1,Types.VARCHAR);
            cs.execute();
            target = cs.getString(1);
            // The target URL is the APPS_FRAMEWORK_AGENT profile value followed by the transport
            // agent servlet path.
            target = target + "/servlets/oracle.apps.ecx.oxta.TransportAgentServer";
       }
    } catch(Exception e) {
      // On failure the exception text goes into error and the connection is still released below.
      error.append("Exception : " + e);
    }finally {
         try
         {
              if( cs != null )
                cs.close();
              
              jdbcHelperObj.releaseJDBCConnection();            
         }
         catch( Exception ce )
         {
         }
      } 	            	
}

}
