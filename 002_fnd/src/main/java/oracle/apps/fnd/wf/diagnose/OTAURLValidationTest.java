/*
 * Checks that one URL, given as a test input, can be opened over HTTP, for a diagnostics
 * framework. runTest can first set JVM-wide proxy system properties from the inputs. It then hands
 * the URL to checkValidityOfURLs, which starts a worker thread to open the connection and polls it
 * every 5 seconds, up to six times. The result is written as HTML fragments into the error,
 * fixInfo and report buffers, which the framework reads back through the getters after the run.
 */
package oracle.apps.fnd.wf.diagnose;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;

/**
 * This diagnostic verifies that all URL's defined for Trading Partners
 * enabled for HTTP or HTTPS transport are valid.
 *
 */
public class OTAURLValidationTest extends QATestImpl
{

  public static final String RCS_ID="$Header: OTAURLValidationTest.java 120.2 2005/10/27 08:25:16 jdoe noship $";

  private StringBuffer error = new StringBuffer("@html ");
  private StringBuffer fixInfo = new StringBuffer("@html ");
  private StringBuffer report = new StringBuffer("@html ");


  /** Constructor. */
  public OTAURLValidationTest()
  {
    testName = "OTA URL Validation Test";
    testDesc =
      "This diagnostic verifies that all URL's defined for Trading " +
      "Partners enabled for HTTP or HTTPS transport are valid.";
    componentName = "OTA";
    mode = QATestInterface.BOTH_MODE;

    version.setClass(this);

    // runTest reads these inputs back by these exact labels, so a label renamed here must also be
    // renamed there. With the empty default URL, new URL throws in the worker thread, and that is
    // reported as an invalid URL.
    addInput(new QATestInput("URL to test", ""));
    addInput(new QATestInput("proxySet", "true"));
    addInput(new QATestInput("proxyHost", "www-proxy.example"));
    addInput(new QATestInput("proxyPort", "80"));
  }// OTAURLValidationTest()


  /**
   * Called by Diagnostics Framework to execute the test.
   * @return boolean value indicating if the test was successful or not.
   */
  public boolean runTest()
  {
     // Any value other than exactly "true" skips the proxy setup. The settings are system
     // properties, so they apply to the whole JVM and stay set after this test returns.
     if (((String)getInputValue("proxySet")).equals("true"))
     {
        String proxyHost = (String)getInputValue("proxyHost");
        String proxyPort = (String)getInputValue("proxyPort");
        System.setProperty("proxySet",    "true");
        System.setProperty("proxyHost",   proxyHost);
        System.setProperty("proxyPort",   proxyPort);
     }

     return checkValidityOfURLs((String)getInputValue("URL to test"));

  }// runTest()

  private boolean checkValidityOfURLs(String urlToTest)
  {
      // The worker's constructor calls start() itself, so the connection attempt is already
      // running before polling begins.
      ValicateURL validateURLThread = new ValicateURL(urlToTest);
      // The loop sleeps 5 seconds on each pass where the thread is not yet done, so the longest
      // wait is 6 × 5 = 30 seconds, which matches the time-out text below. Once done is true, the
      // remaining passes do nothing, and an interrupt only shortens that one sleep.
      for (int i = 0; i < 6; i++)
      {
         if (!validateURLThread.done)
         {
             try
             {
                 Thread.sleep(5000);
             }
             catch (InterruptedException ie) {}
         }
      }
      // problem is set only in the worker's catch block, so done with a null problem means the
      // response stream was obtained.
      if (validateURLThread.done)
      {
         if (validateURLThread.problem != null)
         {
             error.append("<br/><b>The URL is invalid.</b><br/>");
             report.append("<br/><b>The URL is invalid. " + validateURLThread.problem + "</b><br/>");
             fixInfo.append("<br/>Please correct the URL.<br/>");
             return false;
         }
         else
         {
             report.append("<br/><b>The URL is valid.</b><br/>");
             return true;
         }
      }
    // Reached only when done is still false after the last poll; the worker thread is left
    // running.
    error.append("<br/><b>Timed out after 30 seconds.</b><br/>");
    report.append("<br/><b>Timed out after 30 seconds.</b><br/>");
    return false;
  }


  /**
   * Called by Diagnostics Framework to execute the test.  The
   * request and response parameters may be used to retrieve
   * and store data for the duration of the request.
   * @param request an HttpServletRequest object to retrieve data.
   * @param response an HttpServletResponse object to store data.
   * @return boolean value indicating if the test was successful or not.
   */
  public boolean runTest(HttpServletRequest request,
                         HttpServletResponse response)
  {
    // The request and response are not used; both entry points run the same check.
    return runTest();
  }// runTest()


  /**
   * Returns any errors raise by the test.
   * @return a String containing the errors raised by test.
   */
  public String getError()
  {
    return error.toString();
  }// getError()


  /**
   * Returns information about how to correct the issues.
   * @return a String containing the information on how to correct the issues.
   */
  public String getFixInfo()
  {
    return fixInfo.toString();
  }// getFixInfo()


  /**
   * Contains details about the test results.
   * @return a String containing the details about the test results.
   */
  public String getReport()
  {
    return report.toString();
  }// getReport()


  /**
   * This test does not cause FWK to exit in case of test error.
   * @return boolean - false
   */
  public boolean isFatal()
  {
    return false;
  }// isFatal()

  /**
   * Makes one connection attempt on its own thread. done and problem are its only outputs, and
   * checkValidityOfURLs reads them.
   */
  class ValicateURL extends Thread
  {
    private String URLtotest;
    boolean done = false;
    String problem = null;

    ValicateURL(String URLToTest)
    {
      URLtotest = URLToTest;
      start();
    }

    public void run()
    {
      try
      {
        URL url = new URL(URLtotest);
        // The cast means a URL whose scheme does not give an HttpURLConnection fails here. The
        // catch below records that as a problem, the same as a malformed URL.
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        // Reading the input stream sends the request. It throws on connection failures and on HTTP
        // error statuses, and any such exception becomes the reported problem text.
        connection.getInputStream();
        done =true;
      } catch(Exception e){
        // done is set on both paths, so the poller can tell a finished attempt, failed or not,
        // from one still running.
        problem = "Exception message = " + e.getMessage();
        done = true;
      }
   }
  }

}// OTAURLValidationTest
