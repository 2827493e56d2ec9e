package oracle.apps.fnd.wf.diagnose;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;

/*
 * This class provides a diagnostic test for Oracle Web Services
 */
public class WSClassLoaderTest extends QATestImpl
{
  public static final String RCS_ID =
         "$Header: WSClassLoaderTest.java 120.0 2005/05/07 11:23:43 builder noship $";
  
  private StringBuffer error = new StringBuffer("@html ");
  private StringBuffer fixInfo = new StringBuffer("@html ");
  private StringBuffer report = new StringBuffer("@html ");
  
  /**
   * SOAP runtime classes whose presence is reported; each is loaded on its own so one failure does
   * not hide the others.
   */
  private String []implClasses = 
  {
   "oracle.soap.server.SOAPServerContext",
   "oracle.soap.transport.OracleSOAPTransport", 
   "org.apache.soap.messaging.Message",
   "org.apache.soap.Envelope",  
   "org.apache.soap.transport.SOAPTransport"
  };
  
  
  public WSClassLoaderTest( )
  {
    testName = "Web Service Class Loader Test";
    testDesc = "This diagnostic test case checks whether iAS1022 and Namespace "+
               "enable parser are present in the classpath." ;
    componentName = "Web Services";
    mode = QATestInterface.BOTH_MODE;

    /**
     * Calling version.setClass() allows QA Tool to determine
     * the version of the class and update internal library.
     */
    version.setClass(this);   
  }

  /* This method collects the error message
   * @ return String
   */
  public String getError()
  {
    return error.toString();
  }

  /*
   * This method returns the fix information
   * @ return String
   */
  public String getFixInfo()
  {
    return fixInfo.toString();
  }

  /*
   * This method returns the test report
   * @ return String
   */
  public String getReport()
  {
    return report.toString();
  }
  /*
   * This method returns boolean whether it is fatal
   * @ return boolean
   */
  public boolean isFatal()
  {
    return false;
  }
  /*
   * This method runs the test
   * @ param request
   * @ param response
   * @ return boolean
   */
  public boolean runTest( HttpServletRequest request,
                          HttpServletResponse response )
  {
      return runTest();
  } //runTest
  
  /*
   * This method runs the test suite for which it is called
   * @ return boolean
   */
  public boolean runTest()
  {
    loadClasses();
    reflectMethods();
    // Always passes; findings appear only in the report, so the error and fix buffers keep just
    // their "@html " marker.
    return true;   
  }

  /*
   * This method loads the classes
   */
  public void loadClasses() 
 {

  
   // Load failures of any kind are reported, never thrown or counted as errors.
   for ( int i = 0; i < implClasses.length; i++)
   {
     try
     { 
        if( Class.forName(implClasses[i]) == null ) 
          logReport ( "Could not load class : " + implClasses[i] );
        else
          logReport ( "Loaded Class         : " + implClasses[i] );
     } // try
     catch( ClassNotFoundException cnfe )
     {
       logReport ( "Could not load class : " + implClasses[i] );    
     } //catch Classnotfound 
     catch( Exception e )
     {
       logReport ( "Could not load class : " + implClasses[i] );    
     } //catch generic exception
          
   }   // for  

  }

  /**
   * Treats the parser as namespace-aware when any public method of org.w3c.dom.Node, inherited
   * ones included, has "Namespace" in its signature string, such as getNamespaceURI. The match is
   * case-sensitive.
   */
  public void reflectMethods()
  {
    String className = "org.w3c.dom.Node";
    boolean found = false;
    try
    {
     Class cls = Class.forName( className );
     if (cls == null) 
     { 
       logReport ( "Could not load class : " + className );
     }
     else
     {
       logReport ( "Loaded class : " + className );
       Method[] allmethods = cls.getMethods ();
       for ( int i = 0; i < allmethods.length; i++)
       {
         String str = allmethods[i].toString();
         if ( str.indexOf("Namespace") != -1 )  
           found = true;
       }		

       if ( found == true )
         logReport("iAS904 xml parser exists in the classpath");
       else
         logReport("iAS904 xml parser does not exist in the classpath");
   
     }
    }
    catch(Exception e) 
    {
      // Any failure, including the class not being found, is only logged to the report.
      logReport("Exception : "+e);
    }
  }
  
  /*
   * This method logs the report for the test
   * @param msg string value for the report messsage
   */
  public void logReport(String msg)
  {
    report.append("<br/> "+msg+" .<br/>\n");
  }
  
  /*
   * This method logs the error for the test
   * @param msg string value of the error messsage
   */  
  public void logError(String msg)
  {
    error.append("<br/> "+msg+" .<br/>\n");
  }
  
  /*
   * This method logs the fix information whenever an error occurs in the test.
   * @param msg string value for the fix information messsage
   */
  public void logFixInfo(String msg)
  {
    fixInfo.append("<br/> "+msg+" .<br/>\n");
  }
}
