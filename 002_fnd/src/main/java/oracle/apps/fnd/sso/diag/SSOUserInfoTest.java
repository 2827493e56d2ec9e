/*
 * Builds an HTML report about one E-Business account whose name comes from the ebizAccount input.
 * runTest first checks that the name exists in the user table. It then adds a table of the
 * account's user-level values for the names in SSOProfileNames, followed by four yes/no lines:
 * whether the password is changeable, whether the account is linkable, whether a trial write of
 * user_guid succeeds and whether LDAP sync is enabled at user level. All output is appended to the
 * report field, which starts with an opening font tag that both return paths close, and the apps
 * context is released before each return.
 */
package oracle.apps.fnd.sso.diag;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.sso.SSOCommon;
import oracle.apps.fnd.sso.SSOManager;
import oracle.apps.fnd.sso.Utils;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;

public class SSOUserInfoTest
  extends QATestImpl
  implements QATestInterface {
  String error_str = "Not applicable.";
  String fix_info_str = "Not applicable.";
  String description =
    "This test lists SSO informaiton of a given E-Business account.";
  String componentName = "Single Sign-On";
  String testName = "E-Business account SSO Information";
  String report = "@html\n<font size=2 face='sans-serif, Arial, Helvetica, Geneva'>";
  String[] SSOProfileNames =
    { "APPS_SSO_LOCAL_LOGIN", "APPS_SSO_LDAP_SYNC" };
  String[] SSOPreferencesNames =
    { };
  private HttpServletRequest request = null;
  private HttpServletResponse response = null;
  public static final String RCS_ID =
    "$Header: SSOUserInfoTest.java 120.2 2006/04/20 09:44:04 devuser2 noship $";
  private static final String NODEFORMAT =
    "$Level : " + "Name : " + "Prompt : " + "Function : " + "HtmlCall";

  /**
   * Advanced mode with one input whose default value is sysadmin; runTest reads it back by the
   * same key.
   */
  public SSOUserInfoTest() {
      version.setClass(this);
      mode = ADVANCED_MODE;
      addInput(new QATestInput("ebizAccount","sysadmin"));
  }

  public boolean runTest(HttpServletRequest request,
                         HttpServletResponse response) {
    return runTest();

  }

  public boolean runTest() {
    String userName = (String)getInputValue("ebizAccount");

    // The existence check uses the upper-cased name, while the profile, password, link and sync
    // lookups below receive the name as entered. A result of -1 means no such user; the test still
    // returns true, with only a note in the report.
    if (SSOCommon.getUserIdFromName(userName.toUpperCase()) == -1) {
        report =
            report + "<br>User does not exist at FND_USERS<br>Test not executed";
      Utils.releaseAppsContext();
        report += "</font>";
      return true;
    }

      String profName;
      String profVal;
    boolean result;


      // The account name comes from user input, so it is escaped before going into the HTML.
      report += "<b>Information for E-Business account: " + escapeHtml(userName) + "</b>";

    report += "<table border=1><tr><td>Profile Names</td><td>Profile Values</td>";
    for (int i = 0; i < this.SSOProfileNames.length; i++) {
      profName = this.SSOProfileNames[i];
        profVal = SSOCommon.getUserLevelProfile(userName, profName);
        // A null value is concatenated as the text null.
        report += "<tr><td>"+profName+"</td><td>"+profVal+"</td></tr>";
      }
      report += "</table>";
      result = SSOManager.isPasswordChangeable(userName);
      report += result ? "Password can be changed in E-Business Suite.<p>" :
                 "Password can NOT be changed in E-Business Suite.<p>";
      result = Utils.isLinkable(userName);
      report += result ? "Account can be linked to an OID enterprise account.<p>" :
                 "Account can NOT be linked to an OID enterprise account.<p>";
      result = setUserGuid(userName);
      report += result ? "Linking operation is functional.<p>" :
                 "Linking opertion is NOT functional.<p>";
      result = SSOCommon.isUserLevelLDAPSyncEnabled(userName);
      report += result ? "LDAP Synchronization is enabled.<p>" :
                 "LDAP Synchronization is disabled.<p>";

    Utils.releaseAppsContext();
    report += "</font>";
      return true;
  }

  /**
   * Replaces the five HTML-sensitive characters with entities. For example, a<b&c becomes
   * a&lt;b&amp;c.
   */
  private static String escapeHtml(String s)
    {
        // Sized to the input length; entities make the result longer, so the buffer grows as
        // needed.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

  /**
   * Probes the linking write path: it updates user_guid for the upper-cased name to a fixed marker
   * string, then calls rollback in finally whether or not the update ran. It returns false only on
   * a SQLException; an update that matches no rows still returns true because the update count is
   * not read.
   */
  private boolean setUserGuid(String aName)
    {
        Connection conn = null;
        PreparedStatement stmt = null;
        boolean succeed = true;

        try {
            conn = Utils.getConnection();
            stmt = conn.prepareStatement("update fnd_user set user_guid = :1 where user_name = :2");
            stmt.setString(1, "SSOUserInfoTest.setUserGuid");
            stmt.setString(2, aName.toUpperCase());
            stmt.execute();
        }
        catch(SQLException sqle) {
            succeed = false;
        }
        finally {
            try {
                if (stmt != null)
                    stmt.close();
            }catch (Exception e) {
                // ignore
            }
            // roll back
            try {
                if (conn != null)
                    conn.rollback();
            }
            catch (Exception e) {
                // ignore
            }
        } // finally
        return succeed;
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

  public boolean isFatal() {
    return true;
  }

}
