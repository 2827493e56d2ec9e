/*
 * Runs a set of database security checks over the connection in an execution context and writes
 * each finding into that context's report. runTest adds a header and then calls six checks in a
 * fixed order. Each check runs its queries and adds its own report section, holding either a table
 * of offending rows or an info message. It appends a short problem and remedy to the shared error
 * and fixInfo strings. The test passes only when error is still empty after all checks, and
 * getError and getFixInfo expose the collected text.
 */
package oracle.apps.fnd.diagnose;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.report.Header;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.Report;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Row;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Table;
import oracle.apps.jtf.regress.qatool.QATestImpl;

public class DBSecurityTest extends QATestImpl
{
  public static final String RCS_ID = "$Header: DBSecurityTest.java 120.1 2011/04/25 19:55:44 rexample noship $";

  /**
   * Shared by all checks: findings are appended to these fields, while a check that throws
   * replaces all of error with its exception text. Neither field is reset by init or runTest, so
   * they start empty only for a new instance.
   */
  private String error = "";
  private String fixInfo = "";

  public DBSecurityTest()
  {
    init();
  }

  public void init()
  {
    // Sets the display name and description only; it is called from the constructor.
    testName = "Best Practices : Database Security Tests";
    testDesc = "Database security tests for EBS.";

    // Set this component to be  proper version
    version.setClass(this); 
  }


  /**
   * Each check catches exceptions from its own queries, so one failing check does not stop the
   * ones after it. The result depends only on whether error is empty at the end. For example, a
   * single schema with a default password leaves error non-empty and the test returns false,
   * although all six sections are still written.
   */
  public boolean runTest(ExecutionContext xctx)
  {
    //Generate the report
    Report report = xctx.getReport();
    ReportContext reportCtx = report.getReportContext();

    try
    {
      //Create a header
      Header hdr = new Header(reportCtx, "Best Practices : Database Security Tests");
      // The header is added before any check runs, so it precedes every section in the report.
      report.addHeader(hdr);

      checkSchemaAccounts (xctx);
      checkXDB(xctx);
      checkRemoteOSAuth(xctx);
      checkDBProfiles(xctx);
      checkAuthorization(xctx);
      checkApplsyspubGrants(xctx);
    }
    catch (Exception e)
    {
      // getMessage may return null. Then error becomes null, the equality test below is false, and
      // the test fails.
      error = e.getMessage();
    }
    
    if ("".equals(error)) { return true;}
    return false;
  }

  // Report schemas that still use a default password.
  // APPLSYSPUB is excluded from this check.
  private void checkSchemaAccounts(ExecutionContext xctx)
  {
    // The connection belongs to the execution context and is never closed here; only the
    // statements and result sets are closed.
    Connection con = xctx.getConnection();
    PreparedStatement ps = null;
    ResultSet rs = null;
    Report report = xctx.getReport();
    ReportContext reportCtx = report.getReportContext();

    // Each returned username becomes one table row, and an empty result gives the info message
    // instead.
    String query = "select username from dba_users_with_defpwd where username <> 'APPLSYSPUB'";
    try
    {
      // found records whether any row was read, because the table is attached to the section only
      // when it has rows.
      boolean found = false;
      Section section = new Section(reportCtx, "Database Schemas with default password");
      String headers[] = { "User Name" };
      Table table = new Table(reportCtx,headers);

      ps = con.prepareStatement(query);
      rs = ps.executeQuery();
      while(rs.next())
      {
        found = true;
        Row row = new Row(reportCtx);
        row.addColumn(rs.getString(1));
        table.addRow(row);
      }
      if (found)
      {
        // Building report section
        section.addTable(table);
        String oneError = "Schemas with default passwords exist.  ";
        String msg = "Please change listed schema passwords.  ";
        error += oneError;
        fixInfo += msg;
        section.addMessage( new Message(reportCtx, oneError+msg,"error") );
      }
      else
      {
        section.addMessage( new Message(reportCtx, "No schemas found","info") );
      }

      // The section is added whether or not anything was found, so the report always lists this
      // check unless the query threw.
      report.addSection(section);
    }
    catch (Exception e)
    {
      // An exception here replaces all error text gathered so far, not only this check's text, and
      // no section is added.
      error = "An error occured while executing this test : " + e.getMessage();
    }
    finally
    {
      // rs or ps is still null if prepare or execute threw. Each close has its own try, so the
      // resulting exception is absorbed, and a failed close on rs does not skip closing ps.
      try { rs.close(); } catch (Exception ex) {}
      try { ps.close(); } catch (Exception ex) {}
    }
  }


  // Make sure the default service sidXDB is not used for the dispatcher. 

  private void checkXDB(ExecutionContext xctx)
  {
    Connection con = xctx.getConnection();
    PreparedStatement ps = null;
    ResultSet rs = null;
    Report report = xctx.getReport();
    ReportContext reportCtx = report.getReportContext();

    // Counts dispatcher parameters whose value ends in a SERVICE setting whose name ends in XDB
    // followed by a closing parenthesis. Any non-zero count is reported as XDB enabled.
    String query = "select count(*) from \n"+
                   "V$PARAMETER\twhere \n"+
                   "NAME like '%dispatchers' \n"+
                   "and VALUE like '%(SERVICE=%XDB)'";
    try
    {
      Section section = new Section(reportCtx, "Check XDB is disabled");
      ps = con.prepareStatement(query);
      rs = ps.executeQuery();
      int count = 0;
      // count stays 0 when no row comes back, and that is reported as XDB not being used.
      if (rs.next()) count = rs.getInt(1);
      if (count > 0)
      {
        // Building report section
        String oneError = "XDB is enabled.  ";
        String msg = "Remove or comment out the line in init.ora that reads *.dispatchers='(PROTOCOL=TCP) (SERVICE=sidXDB).  ";
        error += oneError;
        fixInfo += msg;
        section.addMessage( new Message(reportCtx, oneError+msg,"error") );

      }
      else
      {
        section.addMessage( new Message(reportCtx, "XDB is not used.","info") );
      }

      report.addSection(section);
    }
    catch (Exception e)
    {
      error = "An error occured while executing this test : " + e.getMessage();
    }
    finally
    {
      try { rs.close(); } catch (Exception ex) {}
      try { ps.close(); } catch (Exception ex) {}
    }
  }


  // Set remote_os_authent to FALSE.
  private void checkRemoteOSAuth(ExecutionContext xctx)
  {
    Connection con = xctx.getConnection();
    PreparedStatement ps = null;
    ResultSet rs = null;
    Report report = xctx.getReport();
    ReportContext reportCtx = report.getReportContext();

    // Returns a count of 1 only when remote_os_authent holds exactly the string TRUE; any other
    // value gives 0 and passes.
    String query = "select count(*) from\n"+
                   "V$PARAMETER\twhere\n"+
                   "NAME='remote_os_authent' and VALUE='TRUE'";
    try
    {
      Section section = new Section(reportCtx, "Check Remote OS Authentication");
      ps = con.prepareStatement(query);
      rs = ps.executeQuery();
      int count = 0;
      if (rs.next()) count = rs.getInt(1);
      if (count > 0)
      {
        // Building report section
        String oneError = "Remote OS Authentication is enabled.  ";
        String msg = "Set remote_os_authent=false in the init.ora file.  ";
        error += oneError;
        fixInfo += msg;
        section.addMessage( new Message(reportCtx, oneError+msg,"error") );

      }
      else
      {
        section.addMessage( new Message(reportCtx, "Remote OS Authentication is not used.","info") );
      }

      report.addSection(section);
    }
    catch (Exception e)
    {
      error = "An error occured while executing this test : " + e.getMessage();
    }
    finally
    {
      try { rs.close(); } catch (Exception ex) {}
      try { ps.close(); } catch (Exception ex) {}
    }
  }


  // Set password profile properly
  
  // Locate the profiles attached to the application schemas.
  // For each profile and valid profile parameter,
  //    verify that password_life_time is within spec
  //    verify that password_grace_time is within spec
  //    verify that password_lock_time is within spec
  //    verify that password_reuse_max is within spec
  //    verify that password_reuse_time is within spec
  //    verify that password_verify_function is within spec
  //    verify that failed_login_attempts is within spec
  
  private void checkDBProfiles(ExecutionContext xctx)
  {
    Connection con = xctx.getConnection();
    PreparedStatement ps = null;
    PreparedStatement ps2 = null;
    ResultSet rs = null;
    Report report = xctx.getReport();
    ReportContext reportCtx = report.getReportContext();

    // Profiles are gathered from database users whose username equals the decoded short name of an
    // installed product. SQLAP, SQLGL and OFA map to AP, GL and FA, and an installation with no
    // application row maps to 'id ' plus its application id. The outer joins keep installations
    // that lack an application or oracle user row, and distinct drops repeated profiles.
    String query = "select distinct profile from dba_users where username in\n"+
                   "  (select decode(nvl(a.APPLICATION_short_name,'Not Found'),\n"+
                   "  'SQLAP','AP','SQLGL','GL','OFA','FA',\n"+
                   "  'Not Found','id '||to_char(fpi.application_id),\n"+
                   "  a.APPLICATION_short_name) apps\n"+
                   "  from fnd_oracle_userid o, fnd_application a, fnd_product_installations fpi\n"+
                   "  where fpi.application_id = a.application_id(+)\n"+
                   "  and fpi.oracle_id = o.oracle_id(+))";

    // Bound once per profile, it returns only the seven listed password resources.
    String profileQuery = "select RESOURCE_NAME, LIMIT\n"+
                          "from DBA_PROFILES\t\n"+
                          "where  RESOURCE_NAME in ('PASSWORD_LIFE_TIME',  'PASSWORD_GRACE_TIME', \n"+
                          "                         'PASSWORD_LOCK_TIME', 'PASSWORD_REUSE_MAX', \n"+
                          "                         'PASSWORD_REUSE_TIME', 'PASSWORD_VERIFY_FUNCTION', \n"+
                          "                         'FAILED_LOGIN_ATTEMPTS')\n"+
                          "and profile = :1";
    try
    {
      ps = con.prepareStatement(query);
      rs = ps.executeQuery();

      String headers[] = { "Profile Name", "Resource", "Limit", "Expected Limit" };
      Table table = new Table(reportCtx,headers);
      Section section = new Section(reportCtx, "Database Profiles");

      boolean found = false;

      // All profile names are read into memory before the per-profile queries run, because rs is
      // then reused for each profile's results.
      ArrayList profiles = new ArrayList();
      while(rs.next())
      {
        profiles.add(rs.getString(1));
      }

      for (int i=0; i< profiles.size(); i++)
      {
        String profileName = (String) profiles.get(i);
        // A fresh statement is prepared for every profile and assigned to ps2.
        ps2 = con.prepareStatement(profileQuery);
        ps2.setString(1,profileName);
        rs = ps2.executeQuery();
        while (rs.next())
        {
          String resource = rs.getString(1);
          String limit = rs.getString(2);

          // Turning null, empty or any-case NULL into (null) keeps the later string calls from
          // failing on null, and it makes a missing verify function detectable.
          if ((limit == null) || ("".equals(limit)) || ("NULL".equalsIgnoreCase(limit)))
          {
            limit = "(null)";
          }

          //settings must be DEFAULT or UNLIMITED
          if (resource.equals("PASSWORD_LIFE_TIME") || resource.equals("PASSWORD_GRACE_TIME") ||
              resource.equals("PASSWORD_LOCK_TIME") || resource.equals("PASSWORD_REUSE_MAX") )
          {
            // This is a substring test against the text DEFAULT UNLIMITED. DEFAULT and UNLIMITED
            // pass, while a number such as 60, or (null), gives -1 and is listed with the expected
            // value.
            if (("DEFAULT UNLIMITED".indexOf(limit)) == -1)
            {
              found = true;
              Row row = new Row(reportCtx);
              row.addColumn(profileName);
              row.addColumn(resource);
              row.addColumn(limit);
              row.addColumn("DEFAULT or UNLIMITED");
              table.addRow(row);
            }
          }
          else if (resource.equals("PASSWORD_REUSE_TIME"))
          {
            try
            {
              // A numeric limit below 180, such as 90, is listed, while 365 passes. A non-numeric
              // limit such as DEFAULT, UNLIMITED or (null) makes the Integer constructor throw,
              // and the catch below lists it.
              Integer intLimit = new Integer(limit);
              if (intLimit.intValue() < 180)
              {
                found = true;
                Row row = new Row(reportCtx);
                row.addColumn(profileName);
                row.addColumn(resource);
                row.addColumn(limit);
                row.addColumn(">=180");
                table.addRow(row);
              }
            }
            catch (Exception e)
            {
              found = true;
              Row row = new Row(reportCtx);
              row.addColumn(profileName);
              row.addColumn(resource);
              row.addColumn(limit);
              row.addColumn("<=180");
              table.addRow(row);
            }
          }
          else if (resource.equals("PASSWORD_VERIFY_FUNCTION"))
          {
            // Any named function passes; only a missing one is listed.
            if ("(null)".equals(limit))
            {
              found = true;
              Row row = new Row(reportCtx);
              row.addColumn(profileName);
              row.addColumn(resource);
              row.addColumn(limit);
              row.addColumn("not null");
              table.addRow(row);
            }
          }
          else if (resource.equals("FAILED_LOGIN_ATTEMPTS"))
          {
            // Only the exact value UNLIMITED passes, so DEFAULT or a number such as 10 is listed.
            if (!(limit.equals("UNLIMITED")))
            {
              found = true;
              Row row = new Row(reportCtx);
              row.addColumn(profileName);
              row.addColumn(resource);
              row.addColumn(limit);
              row.addColumn("UNLIMITED");
              table.addRow(row);
            }
          }
        }
      }

      // found is true when any resource of any profile was listed. The table is attached only
      // then, but the section is added to the report in both branches.
      if (found)
      {
        // Building report section
        String oneError = "Invalid settings for database profiles found.  ";
        String msg = "See report details and set profile resources appropriately.  ";
        error += oneError;
        fixInfo += msg;

        section.addTable(table);
        section.addMessage( new Message(reportCtx, oneError+msg,"error") );
        report.addSection(section);
      }
      else
      {
        section.addMessage( new Message(reportCtx, "No invalid values found.","info") );
        report.addSection(section);
      }
    }
    catch (Exception e)
    {
      error = "An error occured while executing this test : " + e.getMessage();
    }
    finally
    {
      try { rs.close(); } catch (Exception ex) {}
      // ps2 is still null when no profile was found. ps.close has already run by then, and the
      // catch absorbs the exception from ps2.
      try { ps.close(); ps2.close(); } catch (Exception ex) {}
    }
  }

  // Security related initialization parameters
  
  // Make sure the following values are appropriately set:
  //    Parameter                           Recommended Value
  //    _trace_files_public                 FALSE
  //    remote_os_roles                     FALSE
  //    utl_file_dir                        omit * from string
  //    O7_DICTIONARY_ACCESSIBILITY         FALSE
  
  private void checkAuthorization(ExecutionContext xctx)
  {
    Connection con = xctx.getConnection();
    PreparedStatement ps = null;
    ResultSet rs = null;
    Report report = xctx.getReport();
    ReportContext reportCtx = report.getReportContext();

    // Each branch of the UNION returns a row only when its parameter breaks the rule, with the
    // expected value as a third column, so every returned row is a finding. NVL turns an unset
    // utl_file_dir into OK so that it fails the wildcard test, while a value such as /tmp,*
    // matches it. UNION also removes duplicate rows.
    String query = "SELECT name,\n"+
                   "  value,\n"+
                   "  'FALSE' expected\n"+
                   "FROM v$parameter\n"+
                   "WHERE NAME = '_trace_files_public'\n"+
                   "AND VALUE <> 'FALSE'\n"+
                   "UNION\n"+
                   "SELECT name,\n"+
                   "  value,\n"+
                   "  'FALSE' expected\n"+
                   "FROM v$parameter\n"+
                   "WHERE NAME = 'remote_os_roles'\n"+
                   "AND VALUE <> 'FALSE'\n"+
                   "UNION\n"+
                   "SELECT name,\n"+
                   "  value,\n"+
                   "  'anything but *' expected\n"+
                   "FROM v$parameter\n"+
                   "WHERE NAME = 'utl_file_dir'\n"+
                   "AND NVL(VALUE,'OK') LIKE '%*%'\n"+
                   "UNION\n"+
                   "SELECT name,\n"+
                   "  value,\n"+
                   "  'FALSE' expected\n"+
                   "FROM v$parameter\n"+
                   "WHERE NAME = 'O7_DICTIONARY_ACCESSIBILITY'\n"+
                   "AND VALUE <> 'FALSE'";

    try
    {
      Section section = new Section(reportCtx, "Check Authorization Settings");

      ps = con.prepareStatement(query);
      rs = ps.executeQuery();

      String headers[] = { "Parameter name", "Value", "Expected Value" };
      Table table = new Table(reportCtx,headers);

      boolean found = false;

      while(rs.next())
      {
        // Every row is a violation, so the first row is enough to mark the check as failed.
        found = true;
        Row row = new Row(reportCtx);
        row.addColumn(rs.getString(1));
        row.addColumn(rs.getString(2));
        row.addColumn(rs.getString(3));
        table.addRow(row);
      }
      if (found)
      {
        String oneError = "Initialization parameters related to authorization are a security risk.  ";
        String msg = "See details and set parameters to expected values.  ";
        // The message is built before error and fixInfo are updated. It carries the same two
        // strings that are appended to them.
        Message m = new Message(reportCtx, oneError+msg,"error");
        error += oneError;
        fixInfo += msg;

        // Building report section
        section.addTable(table);
        section.addMessage( m );
      }
      else
      {
        section.addMessage( new Message(reportCtx, "No invalid parameters found.","info") );
      }
      // Unlike in the profile check, the section is added once after the branch, covering both
      // outcomes.
      report.addSection(section);
    }
    catch (Exception e)
    {
      error = "An error occured while executing this test : " + e.getMessage();
    }
    finally
    {
      try { rs.close(); } catch (Exception ex) {}
      try { ps.close(); } catch (Exception ex) {}
    }
  }

  /**
   * Make sure only appropriate grants are issued to APPLSYSPUB.
   */
  private void checkApplsyspubGrants(ExecutionContext xctx)
  {
    Connection con = xctx.getConnection();
    PreparedStatement ps = null;
    ResultSet rs = null;
    Report report = xctx.getReport();
    ReportContext reportCtx = report.getReportContext();

    // Builds strings such as INSERT ON FND_SESSIONS from each grant and keeps only SELECT, INSERT,
    // EXECUTE or DELETE grants that are not on the allowed list. Rtrim strips trailing spaces from
    // the privilege before the comparison. A grant of any other privilege, such as UPDATE, is
    // filtered out by the privilege list and never reported.
    String query = "select table_name, privilege\n"+
                   "from  DBA_TAB_PRIVS \n"+
                   "where  grantee = 'APPLSYSPUB' \n"+
                   "and privilege in ('SELECT','INSERT','EXECUTE','DELETE') \n"+
                   "  and  Rtrim(privilege) || ' ON ' || table_name NOT IN \n"+
                   "('INSERT ON FND_SESSIONS', \n"+
                   "'INSERT ON FND_UNSUCCESSFUL_LOGINS', \n"+
                   "'EXECUTE ON FND_DISCONNECTED', \n"+
                   "'EXECUTE ON FND_MESSAGE', \n"+
                   "'EXECUTE ON FND_PUB_MESSAGE', \n"+
                   "'EXECUTE ON FND_SECURITY_PKG', \n"+
                   "'EXECUTE ON FND_SIGNON', \n"+
                   "'EXECUTE ON FND_WEBFILEPUB', \n"+
                   "'SELECT ON FND_APPLICATION', \n"+
                   "'SELECT ON FND_APPLICATION_TL', \n"+
                   "'SELECT ON FND_APPLICATION_VL', \n"+
                   "'SELECT ON FND_LANGUAGES_TL', \n"+
                   "'SELECT ON FND_LANGUAGES_VL', \n"+
                   "'SELECT ON FND_LOOKUPS', \n"+
                   "'SELECT ON FND_PRODUCT_GROUPS', \n"+
                   "'SELECT ON FND_PRODUCT_INSTALLATIONS')";
    try
    {
      Section section = new Section(reportCtx, "APPLSYSPUB privileges");

      ps = con.prepareStatement(query);
      rs = ps.executeQuery();

      String headers[] = { "Table Name", "Privilege" };
      Table table = new Table(reportCtx,headers);
      boolean found = false;

      // Each grant outside the allowed list becomes one row of table name and privilege.
      while(rs.next())
      {
        found = true;
        Row row = new Row(reportCtx);
        row.addColumn(rs.getString(1));
        row.addColumn(rs.getString(2));
        table.addRow(row);
      }
      if (found)
      {
        String oneError = "APPLSYSPUB has privileges it should not.  ";
        String msg = "Revoke unneccessary grants to APPLSYSPUB.  ";
        Message m = new Message(reportCtx, oneError+msg,"error");
        error += oneError;
        fixInfo += msg;

        // Building report section
        section.addTable(table);
        section.addMessage( m );
      }
      else
      {
        section.addMessage( new Message(reportCtx, "No unneccessary grants found.","info") );
      }
      report.addSection(section);
    }

    catch (Exception e)
    {
      // As in the other checks, a failure here overwrites the collected error text, and this
      // section is not added.
      error = "An error occured while executing this test : " + e.getMessage();
    }
    finally
    {
      try { rs.close(); } catch (Exception ex) {}
      try { ps.close(); } catch (Exception ex) {}
    }
  }

  /**
   * Returns the text gathered over every run of this instance. It is empty only if no check has
   * reported a finding or failed.
   */
  public String getError()
  {
    return error;
  }

  /**
   * Returns the remedies appended by the checks that found problems, in the order the checks ran.
   */
  public String getFixInfo()
  {
    return fixInfo;
  }
}
