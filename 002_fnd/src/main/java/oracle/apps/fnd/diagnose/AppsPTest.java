/*
 * Diagnostic test that reports whether the SYSADMIN account still accepts its default password.
 * runTest switches to the SYSADMIN user context and asks the system authenticator to check the
 * default credential. It leaves the outcome in errString and fixInfo, which getError and
 * getFixInfo return, so call runTest before reading them.
 */
package oracle.apps.fnd.diagnose;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.regress.qatool.InadequatePrivilegeException;
import oracle.apps.jtf.regress.qatool.QAManager;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.apps.jtf.security.base.Authenticator;
import oracle.apps.jtf.security.base.CredentialIncorrectException;
import oracle.apps.jtf.security.base.Password;
import oracle.apps.jtf.servicemanager.ServiceManager;

/**
 *  The AppsPTest class checks whether the default SYSADMIN applications password is still in use.
 *
 */
public class AppsPTest extends QATestImpl
{
  /**
   * RCS ID
   */
  public static final String RCS_ID = "$Header: AppsPTest.java 120.1 2007/10/11 00:02:49 jsample noship $";

  /**
   * Special authenticator for check password against default password.
   */
  public static final String AUTHENTICATOR_DESC = "Authenticator.system";

  /**
   * Both fields are reset at the start of every runTest call, so they describe only the last run.
   */
  private String errString = "";
  private String fixInfo = "";

  public AppsPTest()
  {
    super();

    // Set this component to be  proper version
    version.setClass(this);

    // This is advanced check.
    mode = QATestInterface.ADVANCED_MODE;
  }

  /**
   * Executes the test.
   * @return true if executes successfully, false otherwise.
   */
  public boolean runTest()
  {
    boolean retCode = false;
    // The failure text is set first, so a run that reaches the end without a rejected credential
    // reports it as the result.
    errString = "Please change the default applications password";
    fixInfo =   "If the default password for SYSADMIN is not changed, please go to Users tab to change it";
    String username = "SYSADMIN";
    String application= "JTF";

    // switch user context to SYSADMIN, check for insufficient priviledge.
    try
    {
      // The user context is switched before the authenticator is fetched, so the authenticator
      // runs under the SYSADMIN context.
      QAManager.switchUserContext(username,application);
    }
    catch(InadequatePrivilegeException e)
    {
      // A caller without the privilege to switch users gets a passing result, and the password
      // check is skipped.
      retCode = true;
      return retCode;
    }
    catch(Exception e)
    {
      // Any other failure to switch fails the test and puts the exception text in place of the
      // error message.
      errString =e.toString();
      fixInfo = "Please try again";
      retCode = false;
      return retCode;
    }

    try
    {
      // Get authenticator using system login context.
      Authenticator authenticator = (Authenticator) ServiceManager.getService(AUTHENTICATOR_DESC);

      // Check will complete successfully if password matches.
      authenticator.check(username, new Password("SYSADMIN"));
    }
    catch(CredentialIncorrectException e)
    {
      // The default password was rejected, so it has been changed
      errString="";
      // Only a rejected default credential clears the error and passes. If check returns normally,
      // retCode stays false and the default password is reported as still in use.
      retCode = true;
    }
    catch(Exception e)
    {
      // A failure to fetch the service or run the check fails the test, with the exception text as
      // the error.
      errString =e.toString();
      fixInfo = "Please try again";
      retCode = false;
      return retCode;
    }

    return retCode;
  }

  /**
   * Executes the test with request and response.
   * @return true if executes successfully, false otherwise.
   */
  public boolean runTest(HttpServletRequest request, HttpServletResponse response)
  {
    // The servlet request and response are not used; this runs the same check as the no-argument
    // form.
    return runTest();
  }

  /**
   * Returns the component name this test is for
   */
  public String getComponentName()
  {
    return "Security";
  }

  /**
   * Returns the name of this Test
   */
  public String getTestName()
  {
    return "Applications Password";
  }

  /**
   * Returns the description of this Test
   */
  public String getTestDesc()
  {
    return "This test checks if the default applications password has been changed or not";
  }

  /**
   *   Returns the error description of this Test failure
   */
  public String getError()
  {
    return errString;
  }

  /**
   * Returns information on how to fix the failure of this Test
   */
  public String getFixInfo()
  {
    return fixInfo;
  }

  public boolean isFatal()
  {
    // A failure of this test is reported to the framework as non-fatal.
    return false;
  }
}
