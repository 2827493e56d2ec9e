package oracle.apps.fnd.sso.diag;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.report.Header;
import oracle.apps.fnd.oam.diagnostics.report.Report;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Row;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Table;
import oracle.apps.fnd.sso.Utils;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;

/**
 * This test lists the SSO files and versions
 */
public class SSOFileVersionsTest extends QATestImpl implements QATestInterface {

  static final String PACKAGE_BODY = "PACKAGE BODY";
  static final String PACKAGE = "PACKAGE";

  /**
   * Appended to by classInfo and jspVersion and returned by getError; it is never cleared on this
   * instance.
   */
  String error_str =  "";
  boolean  wasFatal = false;
  String fix_info_str = "Not applicable.";
  String description = "This test lists SSO package version information.";
  String  componentName = "Single Sign-On";

  String reportErr = null;

  //RCS_ID ($Header: <file> <version> <date> <time> <user> ship $) denotes the last change version in a Java file;
  //tokens are separated by spaces
  /*
   * Names of relevant classes for which package name and version need to be listed
   */
  String [] SSOClasses = {

  "oracle.apps.fnd.login.AuthenticateUser",
  "oracle.apps.fnd.login.LangImage",
  "oracle.apps.fnd.login.LoginInfo",
  "oracle.apps.fnd.login.LoginPage",
  "oracle.apps.fnd.oid.AppsUserExport",
  "oracle.apps.fnd.oid.AttributeValueEnumerator",
  "oracle.apps.fnd.oid.Base64",
  "oracle.apps.fnd.oid.InvalidLDIFRecordException",
  "oracle.apps.fnd.oid.LDAPUserImport",
  "oracle.apps.fnd.oid.LDIF",
  "oracle.apps.fnd.oid.LDIFAttribute",
  "oracle.apps.fnd.oid.LDIFReader",
  "oracle.apps.fnd.oid.LDIFRecord",
  "oracle.apps.fnd.oid.server.MigrationAMImpl",
  "oracle.apps.fnd.oid.UserRow",
  "oracle.apps.fnd.sso.AppsAgent",
  "oracle.apps.fnd.sso.AppsLogin",
  "oracle.apps.fnd.sso.AppsLoginRedirect",
  "oracle.apps.fnd.sso.AppsLogout",
  "oracle.apps.fnd.sso.AppsLogoutRedirect",
  "oracle.apps.fnd.sso.AppsLogoutSSO",
  "oracle.apps.fnd.sso.AppsPwdChange",
  "oracle.apps.fnd.sso.AppsRedirect",
  "oracle.apps.fnd.sso.AppsSSOServlet",
  "oracle.apps.fnd.sso.AppsUser",
  "oracle.apps.fnd.sso.AuthenticationException",
  "oracle.apps.fnd.sso.Authenticator",
  "oracle.apps.fnd.sso.diag.SSOConfigurationTest",
  "oracle.apps.fnd.sso.diag.ServletSettingTest",
  "oracle.apps.fnd.sso.diag.SSOFileVersionsTest",
  "oracle.apps.fnd.sso.diag.SSOModeTest",
  "oracle.apps.fnd.sso.diag.SSOProfilesPreferencesTest",
  "oracle.apps.fnd.sso.diag.SSOUserInfoTest",
  "oracle.apps.fnd.sso.FNDSSOLoginRedirect",
  "oracle.apps.fnd.sso.FNDSSOLogoutRedirect",
  "oracle.apps.fnd.sso.LinkAccountException",
  "oracle.apps.fnd.sso.login.server.FndLookupVOImpl",
  "oracle.apps.fnd.sso.login.server.LangImagesAMImpl",
  "oracle.apps.fnd.sso.login.server.LoginAMImpl",
  "oracle.apps.fnd.sso.login.webui.LangImagesCO",
  "oracle.apps.fnd.sso.login.webui.LoginCO",
  "oracle.apps.fnd.sso.login.webui.MainLoginPageCO",
  "oracle.apps.fnd.sso.OracleLangTerritoryMap",
  "oracle.apps.fnd.sso.PortalSessionManager",
  "oracle.apps.fnd.sso.ProxyUtils",
  "oracle.apps.fnd.sso.server.LocalLoginAMImpl",
  "oracle.apps.fnd.sso.server.PickUserAMImpl",
  "oracle.apps.fnd.sso.SessionException",
  "oracle.apps.fnd.sso.SessionHandler",
  "oracle.apps.fnd.sso.SessionMgr",
  "oracle.apps.fnd.sso.SSOAppsUser",
  "oracle.apps.fnd.sso.SSOCommon",
  "oracle.apps.fnd.sso.SSOException",
  "oracle.apps.fnd.sso.SSOManager",
  "oracle.apps.fnd.sso.SSOoc4jHelper",
  "oracle.apps.fnd.sso.SSOUtil",
  "oracle.apps.fnd.sso.UnexpectedHTTPStatusException",
  "oracle.apps.fnd.sso.URLHelper",
  "oracle.apps.fnd.sso.Utils",
  "oracle.apps.fnd.sso.webui.AccountSettingPGCO",
  "oracle.apps.fnd.sso.webui.ChangePasswordCO",
  "oracle.apps.fnd.sso.webui.LinkAccountCO"

  };

  /*
   *  JSP file names for which version needs to be listed
   */

   private String [] JSPFiles = {
  "AppsChangePassword.jsp",
  "AppsLocalLogin.jsp",
  "AppsLocalLogout.jsp",
  "SSOAppsLogout.jsp",  
  "fndvald.jsp"
 };

 /**
  * PLSQL packages need to be listed
  */
 private String [] SSOPLSQLPackages = {
          "FND_LDAP_ERRM",
          "FND_LDAP_MAPPER",
          "FND_LDAP_USER",
          "FND_LDAP_UTIL",
          "FND_LDAP_WRAPPER",
          "FND_OID_BULKLOAD",
          "FND_OID_DIAG",
          "FND_OID_SUBSCRIPTIONS",
          "FND_OID_USERS",
          "FND_OID_UTIL",
          "FND_OID_PLUG",
          "FND_SSO_MANAGER",
          "FND_SSO_UTIL",
          "FND_USER_PKG",
          "WF_OID"
        };

  private HttpServletRequest request = null;
  private HttpServletResponse response = null;


  /**
   * Must stay public and static with the version as the third space-separated token, because
   * classInfo reads this class's own entry the same way.
   */
  public static final String RCS_ID = "$Header: SSOFileVersionsTest.java 120.12.12020000.3 2016/02/03 16:18:17 jdoe ship $";
  /**
   * Evaluated once during class initialization, which for this class can happen through the
   * Class.forName call in classInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso.webui");

  private static final String NODEFORMAT = "$Level : Name : Prompt : Function : HtmlCall";
  
  /**
   * Sets the test name and description.
   */
  public SSOFileVersionsTest(){
      testName = "ATG SSO File Versions" ;
      testDesc = description ;

      version.setClass(this);
  }

  /**
   * Versions of SSO components, like java files with packages or the JSPs and their file path are listed.
   * @return boolean false if class or JSP information could not be fully gathered, otherwise true.
   */
  @Override
  public boolean runTest(ExecutionContext executionContext) throws ExecutionException, ReportException{
      // Starts true and turns false only when classInfo or jspInfo reports false; failures in the
      // PL/SQL sections throw instead.
      boolean result = true;
      Table table = null;
      Section section = null;
      Row row = null;
      int i = 0;
      Report report = null;
      ReportContext reportContext = null;

      //set the Report and ReportContext objects
      report         = executionContext.getReport();
      reportContext  = report.getReportContext();
      report.addHeader(new Header(reportContext, "SSO File Versions"));

      String [] headers = null;

      boolean contextAlreadySet = false;

      // Checked before getAppsContext so the finally block releases only a context this method
      // created, not one a caller already holds.
      contextAlreadySet = Utils.isAppsContextAvailable() ;
      try
      {

          // The helper methods release their connection and context only when none was set on
          // entry, so they see the context held here.
          Utils.getAppsContext();

          if(!classInfo(report, reportContext)){
              result = false;
          }

          // Plsql packages listing information
          try{

            section = new Section(reportContext, "PLSQL Packages");

            headers = new String [] {"Package Name", "Spec", "Body"};
            table = new Table (reportContext,"PLSQL Packages",headers);

            // The loop index is declared at method scope so the catch block below can name the
            // package being processed when the failure occurred.
            for( i=0; i<SSOPLSQLPackages.length; i++) {
                  row = new Row(reportContext);
                  row.addColumn(SSOPLSQLPackages[i]);
                  String spec = getPLSQLSpecHeader(SSOPLSQLPackages[i]);
                  String body = getPLSQLBodyHeader(SSOPLSQLPackages[i]);

                  // Every row carries exactly three columns to match the headers; a package with
                  // no version row gets the text NULL.
                  if(spec != null) {
                      row.addColumn(spec);
                  }
                  else {
                     row.addColumn("NULL");
                  }
                  if(body != null) {
                      row.addColumn(body);
                  }
                  else {
                     row.addColumn("NULL");
                  }
                  table.addRow(row);
             }
             section.addTable(table);
             report.addSection(section);

          }catch(ReportException ex){

          }catch(Exception ex){
            // Any non-report failure aborts the whole test, unlike the per-package SQL errors,
            // which come back as cell text.
            String msg = "Exception occurs when getting pls packages version: " + ex.toString() + "<p>";
            msg = msg + "PLSQL package: " + SSOPLSQLPackages[i];

            throw new ReportException("NO_KEY", msg);
          }

          // Plsql packages listing status information
          try{

            section = new Section(reportContext, "PLSQL Packages Status");

            headers = new String [] {"Package Name", "Spec", "Body"};
            table = new Table (reportContext,"PLSQL Packages Status",headers);

            // Same package list and row layout as the version table, but with the data-dictionary
            // status instead of the header version.
            for( i=0; i<SSOPLSQLPackages.length; i++) {
                  row = new Row(reportContext);
                  row.addColumn(SSOPLSQLPackages[i]);
                  String spec = getPLSQLSpecStatus(SSOPLSQLPackages[i]);
                  String body = getPLSQLBodyStatus(SSOPLSQLPackages[i]);

                  if(spec != null) {
                      row.addColumn(spec);
                  }
                  else {
                      row.addColumn("NULL");
                  }

                  if(body != null) {
                      row.addColumn(body);
                  }
                  else {
                      row.addColumn("NULL");
                  }
                  table.addRow(row);
             }
             section.addTable(table);
             report.addSection(section);

          }catch(ReportException ex){

          }catch(Exception ex){
            String msg = "Exception occurs when getting pls packages version: " + ex.toString() + "<p>";
            msg = msg + "PLSQL package: " + SSOPLSQLPackages[i];

            throw new ReportException("NO_KEY", msg);
          }

          // Needed only by jspInfo to resolve each JSP to a file-system path.
          request = executionContext.getRequest();
          if(!jspInfo(request, report,reportContext)){
              result = false;
          }

      }
      finally
      {
          // Releases only what this method acquired; a context set by the caller stays open.
          if( ! contextAlreadySet )
          {
             Utils.releaseAppsContext();
          }
           
      }
      return result;
  }

  // get the package header for the pacake spec
  private String getPLSQLSpecHeader(String packageName){
       String header = null;

       header = getPLSQLPackageHeader(PACKAGE, packageName);

       return header;
  }

  // get the package header for the pacake body
  private String getPLSQLBodyHeader(String packageName){
       String header = null;

       header = getPLSQLPackageHeader(PACKAGE_BODY, packageName);

       return header;
  }

  /**
   * get the package header for the pacake spec or body
   * @param  packageType  string representing package type spec or body
   * @param  packageName  stringDatabase package name
   * @return header data  string for the package header
   */
  private String getPLSQLPackageHeader(String packageType, String packageName){
       ResultSet rs=null;
       String header = null;
       Connection conn = null;
       PreparedStatement stmt = null;

       // Positional binds: 1 is the object type (PACKAGE or PACKAGE BODY), 2 the package name; the
       // owner is fixed to APPS.
       String query = "select  JTF_DIAGNOSTIC_COREAPI.Get_Package_Version(:1, 'APPS', :2) from dual";

       boolean contextAlreadySet = false;

       contextAlreadySet = Utils.isAppsContextAvailable();
       Utils.getAppsContext();
       try{

          conn = Utils.getConnection();

          stmt=conn.prepareStatement(query);

          stmt.setString(1, packageType);
          stmt.setString(2, packageName);

          rs=stmt.executeQuery();

          // If several rows come back, the last one wins; with no rows the header stays null and
          // the caller prints NULL.
          while (rs.next()){
             header = rs.getString(1);
          }
       }
       catch (SQLException e){
           // Returned as the cell value so that one failing package does not stop the rest of the
           // table.
           return "SQLException occurs while getting package version for " +  packageName;
       }
       finally {
           try {
               if (stmt != null) stmt.close();
               }
           catch (SQLException ex) {}

        // When the caller already held a context, the connection and context belong to it and are
        // left open.
        if (! contextAlreadySet){
            if(conn != null) {
                Utils.releaseConnection();
            }
            Utils.releaseAppsContext();
         }
       }

       return header;
  }

  // get the status for the pacake spec
  private String getPLSQLSpecStatus(String packageName){
     String status = null;

     status = getPLSQLPackageStatus(PACKAGE, packageName);
     return status;
  }

  // get the status for the pacake body
  private String getPLSQLBodyStatus(String packageName){
     String status = null;

     status = getPLSQLPackageStatus(PACKAGE_BODY, packageName);

     return status;
  }

  /**
   * Get the status for the pacake spec or body
   * @param  packageType string representing package spec or body
   * @param  packageName string database package name
   * @return status string representing the package status
   */
  private String getPLSQLPackageStatus(String packageType, String packageName){
       ResultSet rs=null;
       String status = null;
       Connection conn = null;
       PreparedStatement stmt = null;
       boolean contextAlreadySet = false;

       contextAlreadySet = Utils.isAppsContextAvailable();
       Utils.getAppsContext();

       try{

          conn = Utils.getConnection();

          // The PACKAGE and PACKAGE BODY constants match the object_type values in all_objects, so
          // spec and body get separate rows.
          String query = " select status from all_objects where object_type = :1 and  object_name = :2 and owner = 'APPS'";

               // With no connection the status stays null and is shown as NULL.
               if (conn!=null){
                  stmt=conn.prepareStatement(query);

                  stmt.setString(1, packageType);
                  stmt.setString(2, packageName);

                  rs=stmt.executeQuery();

                  while (rs.next()){
                    status = rs.getString(1);
                 }
               }
       }
       catch (SQLException e){
           return "SQLException occurs while getting package version for " +  packageName;
       }
       finally {
           try {
                 if (stmt != null)
                 {
                     stmt.close();
                 }
               }
           catch (SQLException ex){}

            if( ! contextAlreadySet )
            {
                if(conn != null) {
                    Utils.releaseConnection();
                }
                Utils.releaseAppsContext();
            }
       }

       return status;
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
  public boolean isWarning(){
    return super.isWarning();
  }

  @Override
  public boolean isFatal(){
      return wasFatal;
  }


  /**
   * Get the RCS ID versioning info for the main java files  (classes) for SSO
   * The information is appended  in the report table
   * @param  report instance
   * @param  reportContext context needed for the report.
   * @return boolean true if versioning information was found for every class, otherwise false
   */
  boolean classInfo(Report report, ReportContext reportContext){

    // Set to false by any class that is missing, has no public RCS_ID, or cannot be read; the
    // table still gets a row for it.
    boolean result = true;

    try{

      Section section = new Section(reportContext, "Java Files");

      String [] headers = {"File Name", "Version"};
      Table table       = new Table(reportContext, "Java Classes", headers);
      Row row = null;


      //append rows data to table. If a class cannot be loaded, place the word NULL. If RCS_ID does not exist,
      //place the words Not Versioned. Otherwise, get version information.
      for( int i = 0; i < SSOClasses.length; i++) {

          String fileVersion = null;
          row = new Row(reportContext);

          try {
               // Loading the class also runs its static initializers, including any
               // RCS_ID_RECORDED registration.
               Class cla = Class.forName(SSOClasses[i]);

               // RCS_ID is static, so the object argument to get is not used; getField finds only
               // public fields.
               String RCS_ID = (String)cla.getField("RCS_ID").get(cla);

               // For example, "$Header: Foo.java 120.3 2011/06/23 ..." splits on spaces into
               // "$Header:", "Foo.java" and "120.3", and the third token is the version.
               StringTokenizer st = new StringTokenizer(RCS_ID, " " );

               // skip "$Header:" and the file name; the third token is the version
               st.nextToken();
               st.nextToken();

               fileVersion = st.nextToken();

               row.addColumn(SSOClasses[i]);

            // If there is version info, insert it
               if(fileVersion != null) {
                    row.addColumn(fileVersion);
                }
                else {
                    row.addColumn("NULL");
                }

                table.addRow(row);

          }catch(ClassNotFoundException ex){
             // A class missing from the classpath still gets a row, and its name is also added to
             // error_str for getError.
             result = false;

             row.addColumn(SSOClasses[i]);

             row.addColumn("NULL");

             table.addRow(row);
             error_str = error_str + " class " + SSOClasses[i] + " not found \n";
          }catch(NoSuchFieldException  ex){
              // The class loaded but has no public static RCS_ID field.
              result = false;

            row.addColumn(SSOClasses[i]);
            row.addColumn("Not Versioned");

            table.addRow(row);

          }catch(IllegalAccessException ex){
             result = false;

             row.addColumn(SSOClasses[i]);
            row.addColumn("Not accessible");

            table.addRow(row);
          }
      }

      section.addTable(table);
      report.addSection(section);

    }catch(ReportException ex){
    }

    return result;
  }


  /**
   * Lists the JSP files deployed for SSO with their real path and version.
   * The information is appended  in the report as a table with one row per file: name, path and version.
   * @param  req request used to resolve the real path of each JSP
   * @param  report instance
   * @param  reportContext context needed for the report
   * @return boolean always true
   */
boolean jspInfo(HttpServletRequest req, Report report, ReportContext reportContext)
  {
    boolean result = true;

    try{

    Section section = new Section(reportContext, "JSP Files");

    String [] headers = {"File Name", "Path", "Version"};

    Table table = new Table (reportContext,"JSP Files",headers);
    Row row   = null;

    for( int i = 0; i < JSPFiles.length; i++){

        String relativePath = JSPFiles[i];
        String absolutePath = null;
        row = new Row(reportContext);

        row.addColumn(JSPFiles[i]);

        // The servlet container returns null when the resource has no file-system location;
        // jspVersion then returns null and both columns read NULL.
        absolutePath = req.getRealPath(relativePath);

        if(absolutePath != null) {
           row.addColumn(absolutePath);
        }
        else {
          row.addColumn("NULL");
        }

        String version = null;

        // Get the jspFileVersion
        version = jspVersion(absolutePath);

        if(version != null) {
          row.addColumn(version);
        }

        else {
          row.addColumn("NULL");
        }

        table.addRow(row);
    }

    section.addTable(table);
    report.addSection(section);

    }catch(ReportException ex){
    }

    return result;
  }


  /**
   * Get the version information from a JSP page
   * @param  fileName string representing the file path
   * @return version string representing the JSP file version
   */
private String jspVersion(String fileName){

  String version = null;
  FileInputStream fr = null;

  if (fileName != null)
  {
      File file = new File(fileName);
      // A missing or unreadable file yields error text in the version column; jspInfo still
      // returns true.
      if( (!file.exists()) || (!file.canRead()) )
      {
         error_str = error_str + "  Cannot read  " + fileName + "\n" ;
         version = "ERROR: Cannot READ " + fileName;
      }
      else
      {
          try {
              fr = new FileInputStream(file);
               InputStreamReader r = new InputStreamReader(fr);
              // The whole file is read into memory in 1024-char chunks using the platform default
              // charset before the pattern is applied.
              char[] buf = new char[1024];
              StringWriter w = new StringWriter();
              int n = 0;
              while ((n = r.read(buf, 0, buf.length)) > 0) 
              {
                 w.write(buf, 0, n);
              }

              // the version number follows the file name in the Header keyword
              Pattern p = Pattern.compile("Header:\\s+(\\w+.\\w+)\\s+(\\d+\\.\\d+)");
              Matcher m = p.matcher(w.toString());

              // Only the first Header match counts; with no match the version stays null and is
              // shown as NULL.
              if (m.find())
              {
                  version = m.group(2);
              }

          } catch (FileNotFoundException e) {
              version = "ERROR: File Not Found " + fileName;
              error_str = error_str + " File not found " + fileName + "\n" ;
          }
          catch (IOException ioe){
              version = "ERROR: File Not Found " + fileName;
              error_str = error_str + " IOException reading " + fileName + "\n" ;
          }
          finally {
              if (fr != null) {
                  try {
                      fr.close();
                  } catch (IOException ex) {}
              }
          }
        }
    }

    return version;
  }

  /**
   * Tells whether the test must run single threaded
   * @return boolean always true
   */
  @Override
  public boolean isSingleThreaded()
  {
    // runTest sets request and appends to error_str on this instance, so the test reports that it
    // runs single threaded.
    return true;
  }



} // end of SSOFileVersionsTest class
