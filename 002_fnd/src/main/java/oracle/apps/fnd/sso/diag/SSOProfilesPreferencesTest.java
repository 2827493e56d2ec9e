/*
 * Writes an SSO configuration summary into a diagnostics report in two sections. The first section
 * reads the site-level value of each name in SSOProfileNames through a Profiles object built on
 * the apps context, and lists name and value as table rows in array order. The second runs a
 * database query that asks wf_oid for an OID session and records a success or failure message. The
 * apps context is fetched at the start of runTest and released only after both sections have been
 * added.
 */
package oracle.apps.fnd.sso.diag;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.report.Header;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.Report;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Row;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Table;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.sso.Utils;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;

public class SSOProfilesPreferencesTest
  extends QATestImpl
  implements QATestInterface {
  String error_str = "Not applicable.";
  String fix_info_str = "Not applicable.";
  String description =
    "This test lists SSO/OID related site level profile and preference values.";
  String componentName = "Single Sign-On";
  /**
   * Each name becomes one table row, in this order, and its value is read at site level only.
   */
  String[] SSOProfileNames =
    { "APPS_SSO_LDAP_SYNC", "APPS_SSO_LOCAL_LOGIN",
      "APPS_SSO_ALLOW_MULTIPLE_ACCOUNTS", "APPS_SSO_CHANGE_PWD_URL",
      "APPS_LOCAL_CHANGE_PWD_URL", "APPS_LOCAL_LOGIN_URL",
      "APPLICATIONS_HOME_PAGE", "APPS_SSO", "APPS_PORTAL", "APPS_PORTAL_LOGOUT" };
  String[] SSOPreferencesNames =
    { "DEFAULT_USER", "LDAP_PORT", "DEFAULT_USER" };
  private HttpServletRequest request = null;
  private HttpServletResponse response = null;
  public static final String RCS_ID =
    "$Header: SSOProfilesPreferencesTest.java 120.3.12020000.2 2017/03/18 01:30:26 devuser1 ship $";
  private static final String NODEFORMAT =
    "$Level : " + "Name : " + "Prompt : " + "Function : " + "HtmlCall";

  public SSOProfilesPreferencesTest() {
    testName = "SSO Configuration Summary";
    testDesc = description;
    version.setClass(this);


  }

  public boolean runTest(ExecutionContext aExecutionContext) throws ExecutionException, ReportException {
    Report report = aExecutionContext.getReport();
    ReportContext ctx = report.getReportContext();

    // The same context feeds the Profiles lookup below and is released near the end of runTest, so
    // nothing after that release may keep using it.
    WebAppsContext appsContext = Utils.getAppsContext();

    report.addHeader(new Header(ctx, "SSO Profiles"));

    Profiles p = new Profiles(appsContext);

    Section section = new Section(ctx, "SSO Profiles");
    
    String[] headers ={"Profile Name", "Profile Value"};
    Table table = new Table(ctx, "SSO Profiles", headers);

    for (int i = 0; i < this.SSOProfileNames.length; i++) {
      String profValue = null;
      profValue = p.getSiteLevelProfile(this.SSOProfileNames[i]);
      Row row = new Row(ctx);
      
      row.addColumn(this.SSOProfileNames[i]);
      // A missing value is written as the text NULL, so each row always has both columns.
      if (profValue != null) {
        row.addColumn(profValue);
      } else {
        row.addColumn("NULL");
        }
        
      table.addRow(row);
          }
          
    section.addTable(table);
    report.addSection(section);


    // OID Connection Info
    Section connSection = new Section(ctx, "OID Connection Test");
    String messageText;
    String messageType;
    // On a SQLException the helper first adds its own error message to connSection, so that
    // section then holds two error messages: the exception note, then the failure summary.
    boolean canGetOIDSession = canGetOIDSession(ctx, connSection);
    
    if (canGetOIDSession) {
        messageText = "Successfully connected to OID server";
        messageType = "info";
    }
    else {
        messageText = "Failed to connect to OID server";
        messageType = "error";
    }
    Message connMessage = new Message(ctx,messageText,messageType);
    connSection.addMessage(connMessage);
    report.addSection(connSection);

    
    Utils.releaseAppsContext();

    // The result is true even when the OID check fails; the failure shows only as an error message
    // in the report.
    return true;
  }

  /**
   * Returns true when the query yields a row whose first column is non-null. The loop sets the
   * flag on each non-null value and stops at the first null, so for the single row selected from
   * dual the result is just whether that value is non-null. A null connection returns false
   * without any message, and a SQLException returns false after adding an error message.
   */
  private boolean canGetOIDSession(ReportContext ctx, Section connSection) {
    boolean connectionOK = false;
    Connection connection = Utils.getConnection();
    String sql = "select wf_oid.get_oid_session() from dual";
     byte[] results = null;
    PreparedStatement stmt = null;
    
    
    if(connection!=null){
      try {
        stmt  = connection.prepareStatement(sql);
        ResultSet rs = stmt.executeQuery();
         while (rs.next()){
             results = rs.getBytes(1);
             if (results == null) {
                 break;
             }
             connectionOK = true;
        }
      }
      catch (SQLException e) {
          
          try {
              String messageText = "SQLException occurs while connecting to OID";
              String messageType = "error";
              Message connMessage = new Message(ctx,messageText,messageType);
              connSection.addMessage(connMessage);
          } catch (ReportException re) {
              
          }
          connectionOK = false;    
      }
      finally {
        // Close errors are swallowed so they cannot change the result already computed.
        try
          {
            if (stmt != null)
              stmt.close(); 
            if (connection != null)
              connection.close(); 
          } 
        catch (Exception ignored) {}
        } 
    }

    return  connectionOK;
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

  public boolean isFatal() {
    return true;
  }

  public boolean isWarning() {
    // Keeps the superclass warning flag unchanged.
    return super.isWarning();
  }
}
