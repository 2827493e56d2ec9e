/*
 * Diagnostic test that sends one HTTP request to the web service provider's test query under the
 * EXTERNAL_URL system property. It passes when the first response line contains the expected
 * marker. When the request completes, it writes a section of notes with the result and the
 * expected and actual output, plus a footer naming the base URL. On any exception it stores the
 * stack trace for getError instead.
 */
package oracle.apps.fnd.framework.diagnostics.test;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.report.Footer;
import oracle.apps.fnd.oam.diagnostics.report.Note;
import oracle.apps.fnd.oam.diagnostics.report.Report;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.jtf.regress.qatool.QATestImpl;

// Description: Check whether the web service provider is reachable
//
public class WebServiceProviderTest extends QATestImpl
{
  public static final String RCS_ID="$Header: WebServiceProviderTest.java 120.4 2009/08/12 10:17:37 relmgr1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.diagnostics.test");
  public WebServiceProviderTest() 
  {
    testName="Web Service Provider test";
    testDesc = "This is a test to verify whether the web service provider is reachable.";
  }
  
  public static void main(String args[])
  {
  }
  
  /**
   * Default text returned by getError when the request completes but the marker is missing; an
   * exception replaces it with the stack trace.
   */
  String errorMessage = "Web Service Provider is not reachable";
  
  public String getError() 
  {  
    return errorMessage;
  }
  
  public String getFixInfo() 
  {
    return "Please verify whether the oafm container is up and running. Verify the opmn logs for the oafm container.";
  }
  
  public boolean runTest(ExecutionContext ec) throws ReportException, 
                                                     ExecutionException 
  {
    boolean success = false;
    URL urlObj;
    HttpURLConnection uc ;
    // If EXTERNAL_URL is unset, concatenation yields a string starting with null. That string has
    // no protocol, so the URL constructor throws and the test fails through the catch block.
    String urlstring = System.getProperty("EXTERNAL_URL") + "/webservices/AppsWSProvider?testquery";

    try 
    {
      urlObj = new URL(urlstring);
      uc = (HttpURLConnection)urlObj.openConnection();
      uc.connect();
      // For an HTTP error status this throws, so no report section is written.
      InputStream is  = uc.getInputStream();
      BufferedReader br = new BufferedReader(new InputStreamReader(is));
      String line = br.readLine();
      Report report = ec.getReport();
      ReportContext rc = report.getReportContext();
      Section section = new Section(rc, "Test Report");
      // Only the first line is read, and indexOf must be above zero, so the marker cannot sit at
      // the very start. In the expected <HTML><BODY>TEST RESPONSE</BODY></HTML> it is at index 12.
      if(line != null && line.indexOf("TEST RESPONSE") > 0)
        success = true;      
      Note note = new Note(rc, "<b>Test Result: " + (success ? "Success" : "Failure") + "</b>");
      section.addNote(note);
      Note note1 = new Note(rc, "Expected Output: "+"<HTML><BODY>TEST RESPONSE</BODY></HTML>");
      section.addNote(note1);
      Note note2 = new Note(rc, "Actual Output   : " + line);
      section.addNote(note2);
      report.addSection(section);
      Footer footer = new Footer(rc, "Test is run on the WSP at " + System.getProperty("EXTERNAL_URL") + ". \n\n");
      report.addFooter(footer);
    } 
    catch (Exception e) 
    {
      StringWriter errorStringWriter = new StringWriter();
      e.printStackTrace(new PrintWriter(errorStringWriter));
      this.errorMessage = errorStringWriter.toString();
    }

    return success;
  }
  
}
