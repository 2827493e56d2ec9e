/*
 * Reports whether single sign-on mode is on by reading the APPS_SSO profile from the apps context
 * and checking it against three accepted values. runTest adds a header, then one "SSO Mode"
 * section holding an error or info message, then a second header naming the profile value. It then
 * releases the apps context it obtained, and returns true only for an accepted value. The error
 * and fix texts are fixed strings, and isFatal returns true in every case.
 */
package oracle.apps.fnd.sso.diag;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.report.Header;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.Report;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.sso.Utils;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;

/**
 * Checks whether SSO mode is enabled through the APPS_SSO profile.
 */
public class SSOModeTest extends QATestImpl implements QATestInterface {

  /**
   * Fixed text returned by getError whatever the outcome; it describes only the failing case.
   */
  String error_str =  "System is not running on SSO Mode";
  String fix_info_str = "Make sure the Profile option APPS_SSO is set correctly for SSO";
  String description = "This test fails if the SSO mode is disabled";
  String  componentName = "Single Sign-On";

  private HttpServletRequest request = null;
  private HttpServletResponse response = null;
  public static final String RCS_ID = "$Header: SSOModeTest.java 120.3 2011/06/23 09:03:35 rsmith ship $";
  private static final String NODEFORMAT = "$Level : Name : Prompt : Function : HtmlCall";

  /**
   * Sets the test name and description.
   */
  public SSOModeTest(){
      testName = "Is SSO Mode on" ;
      testDesc = description ;
      version.setClass(this);
  }

  /**
   * Determines if SSO Mode is enabled or disabled
   * @return boolean  false return false only if SSO mode is disabled
   */
  @Override
  public boolean runTest(ExecutionContext executionContext) throws ExecutionException, ReportException{
    // The profile value may be null; the equality checks below put the literal first, so null
    // simply leaves result false and prints as "null" in the messages.
    String AppsSSO = Utils.getAppsContext().getProfileStore().getProfile("APPS_SSO");
    boolean result = false;

    Report report = executionContext.getReport();
    ReportContext reportContext = report.getReportContext();
    Section section;

    report.addHeader(new Header(reportContext, "SSO Mode"));

    // Only these three exact, case-sensitive values count as SSO mode; for example "PORTAL"
    // passes, while "portal" or an empty value fails.
    if (("SSWA_SSO".equals(AppsSSO)) ||
        ("SSO_SDK".equals(AppsSSO))  ||
        ("PORTAL".equals(AppsSSO))) result = true;

    if (result == false) {
      section = new Section(reportContext, "SSO Mode");
      section.addMessage(new Message(reportContext, "SSO Mode is not enabled : Profile APPS_SSO is set to " + AppsSSO, "error"));
      report.addSection(section);
    } else {
      section = new Section(reportContext, "SSO Mode");
      section.addMessage(new Message(reportContext, "SSO Mode Enabled : Profile APPS_SSO is set to " + AppsSSO, "info"));
      report.addSection(section);
    }

    // Added after the section whatever the outcome, so the profile value appears in both the
    // message and this header.
    report.addHeader(new Header(reportContext, "SSO Mode: Profile APPS_SSO is set to "+ AppsSSO));
    // Releases the apps context obtained when the profile was read; no check is made whether a
    // context was already available.
    Utils.releaseAppsContext();

    return result;
}

  public String getComponentName(){

     return componentName;
  }

  @Override
  public String getTestName(){

     return testName;
  }

  @Override
  public String getTestDesc(){
      return description;
  }

  @Override
  public String getError(){
      return error_str;
  }

  @Override
  public String getFixInfo(){
      return fix_info_str;
  }

  @Override
  public boolean isFatal(){
      // Returns true in every case, independent of the result of runTest.
      return true;
  }

  @Override
  public boolean isWarning(){
    return super.isWarning();
  }

} // end of SSOModeTest class
