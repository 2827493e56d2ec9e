/*
 * Placeholder diagnostic that checks nothing: each run appends a fixed HTML notice to the report
 * string and returns success.
 */
package oracle.apps.fnd.sso.diag;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;

public class SSOSDKTest
  extends QATestImpl
  implements QATestInterface {
  static final String PACKAGE_BODY = "PACKAGE BODY";
  static final String PACKAGE = "PACKAGE";
  // error sting passed to QA-Reporter
  String error_str = "SSOSDK is not used in this release";
  /**
   * Empty because there is no failure case to give fix advice for.
   */
  String fix_info_str = "";
  String description =
    "This test prints out the SSO SDK version and SSO SDK files";
  String componentName = "Single Sign-On";
  String testName = "SSO SDK Version and Files";
  /**
   * runTest appends to this string without resetting it, so running the same instance twice shows
   * the notice twice.
   */
  String report = "@html\n";
  public static final String RCS_ID =
    "$Header: SSOSDKTest.java 120.5 2006/09/27 13:50:50 devuser2 noship $";

  public SSOSDKTest() {
    version.setClass(this);
  }

  /**
   * The request and response are ignored, and both entry points produce the same result.
   */
  public boolean runTest(HttpServletRequest request,
                         HttpServletResponse response) {
    return runTest();

  }

  public boolean runTest() {
    report +=
    "<H1> SSOSDK is not used in this release </h1> <P> Returning succeed but nothig was checked </p>";
    return true;
  }

  public String getComponentName() {
    return componentName;
  }

  public String getTestName() {
    return testName;
  }

  public String getTestDesc() {
    return description;
  }

    public String getError() {
      return error_str;
  }

  public String getFixInfo() {
    return fix_info_str;
  }

  public String getReport() {
    return report;
  }

  /**
   * Not flagged fatal; runTest never returns false anyway.
   */
  public boolean isFatal() {
    return false;
  }
}
