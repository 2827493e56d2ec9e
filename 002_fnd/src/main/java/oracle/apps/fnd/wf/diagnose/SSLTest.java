/*
 * Runs a diagnostic that checks the SSL certificate settings held in JVM system properties and,
 * when the target URL uses HTTPS, enqueues one outbound sample message and polls its delivery.
 * runTest copies the four user inputs into system properties and reads them back into fields.
 * getProperties then fills the certificate fields that checkParameter tests. Once a JDBC
 * connection is obtained, sendHTTPSMessage enqueues and commits the message, and a
 * CheckStatusOfMessage object is polled every five seconds until it stops or the Time To Live
 * budget runs out. All findings go into three HTML buffers returned by getReport, getError and
 * getFixInfo.
 */
package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.wf.diagnose.util.CheckStatusOfMessage;
import oracle.apps.fnd.wf.diagnose.util.JDBCHelper;
import oracle.apps.fnd.wf.diagnose.util.SampleMessage;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;

public class SSLTest extends QATestImpl
{
  public static final String RCS_ID =
         "$Header: SSLTest.java 120.0 2005/05/07 11:23:40 builder noship $";
  
  private StringBuffer error = new StringBuffer("@html ");
  private StringBuffer fixInfo = new StringBuffer("@html ");
  private StringBuffer report = new StringBuffer("@html ");

  /**
   * Static, so the value from the latest getProperties call is shared by every instance in the
   * JVM; null or "Applications" selects the OASSLCACertFile property.
   */
  public static String connectionContext = null;
  
  private String target = null;
  private String  username = null;
  private String  password = null;
  private String  ttl  = null;
  
  /**
   * Filled only by getProperties; checkParameter treats null and an empty string alike as not set.
   */
  private String sslCertLocation=null;
  private String sslServerCertLocation= null;
  private String sslServerSigningCacertLocation= null;
  private String sslServerPrivateKeyLocation= null;
  private String sslServerPrivateKeyPassword= null;
  
  public SSLTest()
  {
    testName = "SSL Test";
    testDesc = "This diagnostic test case checks the SSL related parameters and "+
          "monitors a HTTPS message";
    componentName = "OTA";
    mode = QATestInterface.BOTH_MODE;
   /* 
    * Calling version.setClass() allows QA Tool to determine 
    * the version of the class and update internal library.
    */
    version.setClass(this);
  
    // runTest looks these inputs up by these exact labels, for example "Time To Live", so a label
    // and its lookup must change together.
    addInput(new QATestInput("Username","mfg"));
    addInput(new QATestInput("Password","<password>",true));    
    addInput(new QATestInput("Target","https://ota.example:8501/servlets/oracle.apps.ecx.oxta.TransportAgentServer"));
    addInput(new QATestInput("Time To Live","25"));
    
  } //SSLTest
  
 
  public String getError()
  {
    return error.toString();
  } // getError    

  public String getFixInfo()
  {
    return fixInfo.toString();
  } // getFixInfo
  
  public String getReport()
  {
    return report.toString();
  } // getReport

  public boolean isFatal()
  {
    return false;  // a non-fatal test   
  } // isFatal

  /**
   * Ignores the request and response and runs the same test as the no-argument form.
   */
  public boolean runTest( HttpServletRequest request,
                          HttpServletResponse response )
  {
    return runTest();
  } // runTest

  public boolean runTest() 
  {
    Connection con = null;
    String messageIdOut = null;
    boolean result = false;
    JDBCHelper helper = new JDBCHelper();
    
    try
    {
      
      //overide values
      System.getProperties().put("Target", (String)getInputValue("Target"));
      // The inputs overwrite JVM-wide system properties, so any other code in the same JVM that
      // reads Username, Password, Target or TTL sees these values; Properties rejects a null value
      // with NullPointerException, which the catch below turns into a false result.
      System.getProperties().put("Username",(String)getInputValue("Username"));
      System.getProperties().put("Password",(String)getInputValue("Password"));      
      System.getProperties().put("TTL",(String)getInputValue("Time To Live"));
      
      // These fields are read back from the system properties, so they hold exactly the values
      // stored above.
      username =  System.getProperty("Username");
      password = System.getProperty("Password");
      target = System.getProperty("Target");      
      ttl = System.getProperty("TTL");
      
      // Must run before checkParameter, which only tests the fields that this call fills.
      getProperties();
      
      logReport("Performing the SSL Test");
      // On failure the helper receives error and fixInfo for its own messages; a null connection
      // leaves result false.
      con = helper.getJDBCConnection(error,fixInfo);
      if(con == null)
      {
        result=  false;
        
      }
      else 
      {
       
 
        logReport("Doing the parameter check");        
        if(checkParameter())
        {
          logReport("Parameter check completed");
          if(target.toUpperCase().startsWith("HTTPS"))
          {
            int maxChecks;
            // A non-numeric Time To Live throws NumberFormatException here, which the catch below
            // handles, so no message is sent.
            int l1 = Integer.parseInt(ttl);
            
            
            
            // The loop checks once per five seconds. TTL 25 gives maxChecks 5, so checks goes from
            // 1 to 5 with four sleeps, about 20 seconds of waiting. TTL 5 or less gives 1, which
            // breaks on the first check without sleeping. TTL 12 gives 12/5 = 2 and one sleep.
            if(l1<=5)
              maxChecks = 1;
            else
              maxChecks = l1/5;
              
            
            int checks = 1;            
            // The ID logged next is what the timeout message tells the user to look up later in
            // the Message Monitor.
            messageIdOut = sendHTTPSMessage(con);
            logReport("Message id = " + messageIdOut);
            
            CheckStatusOfMessage c2 = new CheckStatusOfMessage(con,
                                                               messageIdOut,
                                                               "HTTPS",
                                                               "OUT",
                                                               report,
                                                               error,
                                                               fixInfo);
            
            // Stops as soon as c2 is no longer alive, or at the TTL limit through the break.
            while(c2.isAlive())
            {
              if(checks >= maxChecks)
              {
                logReport("Time to Live value of " + ttl +
                          " seconds exceeded, increase Time to Live value to accomodate "+
                          "asynchronous response from the Trading Parnter and re-execute "+
                          "the Diagnostic script or use the message id obtained above in the "+
                          "Message Monitor to get the status of the message after some time.");  
                break;       
              } // checks >= maxChecks
              checks++;
              Thread.sleep(5000); 
              
            } // c2.isAlive 
            
            
            
            // Clears the checker's continueToRun flag after either way out of the loop.
            if(c2 != null)
              c2.continueToRun = false;
            
            // Once the message is sent the result is true, whether the loop ended by timeout or
            // not.
            result = true;
          } // target starts with HTTPS
          else 
          {          
            logError("Target URL not correct");
            logFixInfo("HTTPS url should start with HTTPS.");
          }
        } // checkParameter

      } // con successful 
    } //try
    
    catch(Exception e)
    {
      // Any exception from reading inputs, sending the message, parsing TTL or sleeping ends the
      // test with false.
      logError("Exception : " + e);
      logFixInfo("Please fix the envrionment according to the error message");
      result =  false;
    }// catch

    finally
    {
      // Runs on every path, including a null connection; because the return sits in finally,
      // result is what the caller gets in each case.
      helper.releaseJDBCConnection();
      return result;      
    } // finally
  } // runTest
    

  /**
   * Only the CA certificate file decides the outcome. When it is set the method returns true even
   * if all four client-authentication settings are missing, and those only add reminders and a
   * note to the report. With no CA file it logs an error and returns false, so runTest sends
   * nothing.
   */
  public boolean checkParameter( )
  {

    if( (sslCertLocation !=null) && !sslCertLocation.equals("") && 
        sslCertLocation.length()!=0)
    {
      // This local flag shadows the error buffer field; it only decides whether the
      // client-authentication note is written.
      boolean error = false;
      if((sslServerCertLocation ==null) || sslServerCertLocation.equals("") || 
          sslServerCertLocation.length() == 0)
      {
        logReport("Reminder : OXTAOutSSLServerCertFile parameter not set ");
        error = true;
      }
      
      if( (sslServerSigningCacertLocation==null) || sslServerSigningCacertLocation.equals("") ||
          sslServerSigningCacertLocation.length() == 0)
      {
        logReport("Reminder : OXTAOutSSLServerSigningCACertFile parameter not set ");
        error = true;
      }
      
      if( (sslServerPrivateKeyLocation==null) || sslServerPrivateKeyLocation.equals("") ||
          sslServerPrivateKeyLocation.length() == 0)
      {
        logReport("Reminder : OXTAOutSSLServerPrivateKeyFile parameter not set ");
        error = true;
      }
      
      if( (sslServerPrivateKeyPassword==null) || sslServerPrivateKeyPassword.equals("") ||
          sslServerPrivateKeyPassword.length() == 0)
      {
        logReport("Reminder : OXTAOutSSLServerPrivateKeyPassword parameter not set ") ;
        error = true;
      }
      
      if(error == true)
        logReport("NOTE : Client Authentication is not set up");

      return true;
    }
    else
    {
      logError("SSLCACertFile location is not set ");
      return false;
    } // else
 
  } // checkParameter
  
  
  
  /**
   * Builds a sample message for ECX_OUTBOUND and ECX_OUTQUEUE with protocol HTTPS and the target,
   * username and password set by runTest, then enqueues it and returns the ID from enQueue.
   */
  public String sendHTTPSMessage(Connection con)
           throws java.sql.SQLException
  {
    SampleMessage msg = new SampleMessage("ECX_OUTBOUND", "ECX_OUTQUEUE",report,error,fixInfo);
    msg.createBasicMessage(con, "206","206","HTTPS", target ,username,password);
    String messageID = msg.enQueue(0,con);
    // The commit makes the enqueue permanent and visible to other sessions before runTest starts
    // polling; without it the message stays inside this connection's open transaction.
    con.commit();
    return messageID;
    
  } // sendHTTPSMessage
  
  
  /**
   * Case-insensitive substring search that slides a window of pattern length over source:
   * search("xHTTPS", "https") matches at i = 1. A pattern longer than source skips the loop and
   * returns false, and an empty pattern matches at i = 0.
   */
  public boolean search(String source,String pattern)
  {
    for(int i=0; i<=(source.length() - pattern.length()); i++)
    {
      if(source.substring(i,i+pattern.length()).equalsIgnoreCase(pattern))
        return true;
    } // loop


    return false;
  }

  /**
   * Wraps each message in line breaks ending in " .", so logReport("Parameter check completed")
   * appends "<br/> Parameter check completed .<br/>\n".
   */
  public void logReport(String msg)
  {
    report.append("<br/> "+msg+" .<br/>\n");
  }
  
  /**
   * Same HTML wrapping as logReport, but into the error buffer.
   */
  public void logError(String msg)
  {
    error.append("<br/> "+msg+" .<br/>\n");
  }
  
  /**
   * Same HTML wrapping as logReport, but into the fixInfo buffer.
   */
  public void logFixInfo(String msg)
  {
    fixInfo.append("<br/> "+msg+" .<br/>\n");
  }
  

  /**
   * The CA file property depends on OXTAConnectionContext: null, or "Applications" in any letter
   * case, reads OASSLCACertFile, and any other value reads OXTAOutSSLCACertFile. The four
   * client-authentication settings are read the same way in both cases.
   */
  public void getProperties() throws Exception
  {
   
    connectionContext = getStringProperty("OXTAConnectionContext");
    
    if( (connectionContext == null) || connectionContext.equalsIgnoreCase("Applications")) 
      sslCertLocation = getStringProperty("OASSLCACertFile");
    else
      sslCertLocation = getStringProperty("OXTAOutSSLCACertFile");
    
    sslServerCertLocation= getStringProperty("OXTAOutSSLServerCertFile");
    sslServerSigningCacertLocation= getStringProperty("OXTAOutSSLServerSigningCACertFile");
    sslServerPrivateKeyLocation= getStringProperty("OXTAOutSSLServerPrivateKeyFile");
    sslServerPrivateKeyPassword= getStringProperty("OXTAOutSSLServerPrivateKeyPassword");

  } //getProperties

  /**
   * Returns null when the system property is absent, and checkParameter handles that as not set.
   */
  private  static String getStringProperty(String name)
    throws Exception
  {
    String value = System.getProperty(name);
    return value;
  } //getStringProperty
  
  /**
   * An absent property yields -9999, and a non-numeric value throws NumberFormatException.
   */
  private static int getIntProperty(String name)
    throws Exception
  {
       
    int dummy=-9999;
    String value = System.getProperty(name);    
    if(value ==null)
      return dummy; 
    int i = Integer.parseInt(value);
    return i;

  } //getIntProperty
  
  
}
