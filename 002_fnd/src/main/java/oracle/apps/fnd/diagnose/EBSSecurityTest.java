package oracle.apps.fnd.diagnose;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.report.Header;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.Report;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Row;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Table;
import oracle.apps.fnd.oam.diagnostics.util.ContextUtil;
import oracle.apps.jtf.regress.qatool.QATestImpl;

/**
 *  Tests for various security settings within the E-Business Suite.
 **/
public class EBSSecurityTest extends QATestImpl
{

  public final static String RCS_ID="$Header: EBSSecurityTest.java 120.1.12020000.3 2013/03/28 11:26:12 devuser ship $";
  
  /**
   * Empty means every check has passed. Checks that find a problem append to this text, and
   * getError returns it after the run.
   */
  private String error = ""; 
  /**
   * Collects the fix text of each failing check, in the same order as error.
   */
  private String fixInfo = "";

  /**
   * Contructor 
   **/
  public EBSSecurityTest()
  {
    super();
    // Sets the test name and description as soon as the object is built, before the framework
    // calls runTest.
    init();
  }

  /**
   * Initializes the test
   **/
  public void init()
  {
    //Setting test name and description 
    this.testName = "Best Practices : E-Business Suite Security Tests";
    this.testDesc = "E-Business Suite Security Tests";

    //Setting the class version
    version.setClass(this);
  }

  /**
   *  This method is called by the OAM framework to run the test.
   *  @param context The context for the test execution.
   *  @return true if no error
   **/
  public boolean runTest(ExecutionContext context)
  {
    Report report = context.getReport();
    ReportContext reportContext = report.getReportContext();

    try
    {
      //Add test header information to the report
      Header header = new Header(reportContext,this.testName);
      report.addHeader(header);

      // The checks run in this order and each adds its own section, so this order is the section
      // order in the report. All checks share the error and fixInfo fields.
      checkUserAccounts(context);
      checkSendAccessKey(context);
      checkDisabledAccounts(context);
      checkProfiles(context);
      checkFormsBlacklist(context);
      checkModSecurity(context);

    }
    catch(Exception e)
    {
      // Each check catches its own exceptions, so this catch only sees failures outside them, such
      // as building the header.
      this.error = e.getMessage();
    }

    // The test passes only when no check has written to error. A null error, which is possible
    // when an exception has no message, also counts as a failure.
    if ("".equals(this.error))
      return true;
    else
      return false;
  }

  /**
   *  Method that checks for seeded user accounts with the default password.
   *  @param context ExecutionContext for the test.
   **/
  private void checkUserAccounts(ExecutionContext context)
  {
    //Setup DB objects for executing queries.
    Connection conn = context.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;

    //Setup report objects.
    Report report = context.getReport();
    ReportContext reportContext = report.getReportContext();

    
    //Query for executing the check.  Each standard seeded user password is validated against fnd_web_sec
    String sql = "select USER_NAME USER_WITH_DEFAULT_PASSWORD from (select fnd_web_sec.validate_login('AME_INVALID_APPROVER','WELCOME') R," +
                 " 'AME_INVALID_APPROVER' USER_NAME from dual union ALL select fnd_web_sec.validate_login('ANONYMOUS','welcome') R," +
                 " 'ANONYMOUS' USER_NAME from dual union ALL select fnd_web_sec.validate_login('APPSMGR','C') R, 'APPSMGR' USER_NAME from dual" +
                 " union ALL select fnd_web_sec.validate_login('ASGADM','ASGADM') R, 'ASGADM' USER_NAME from dual union ALL" +
                 " select fnd_web_sec.validate_login('ASGADM','welcome') R, 'ASGADM' USER_NAME from dual union ALL select" +
                 " fnd_web_sec.validate_login('ASGUEST','welcome') R, 'ASGUEST' USER_NAME from dual union ALL select fnd_web_sec.validate_login('AUTOINSTALL'," +
                 "'DATAMERGE') R, 'AUTOINSTALL' USER_NAME from dual union ALL select fnd_web_sec.validate_login('GUEST',"+
                 "'ORACLE') R, 'GUEST' USER_NAME from dual union ALL select fnd_web_sec.validate_login('IBEGUEST','IBEGUEST2000') R, 'IBEGUEST'" +
                 " USER_NAME from dual union ALL select fnd_web_sec.validate_login('IBE_ADMIN','MANAGER') R, 'IBE_ADMIN' USER_NAME from dual" +
                 " union ALL select fnd_web_sec.validate_login('IBE_GUEST','WELCOME') R, 'IBE_GUEST' USER_NAME from dual union ALL" +
                 " select fnd_web_sec.validate_login('IEXADMIN','COLLECTIONS') R, 'IEXADMIN' USER_NAME from dual union ALL"+
                 " select fnd_web_sec.validate_login('IRC_EMP_GUEST','WELCOME') R, 'IRC_EMP_GUEST' USER_NAME from dual union" +
                 " ALL select fnd_web_sec.validate_login('IRC_EXT_GUEST','WELCOME') R, 'IRC_EXT_GUEST' USER_NAME from dual union "+
                 "ALL select fnd_web_sec.validate_login('MOBADM','C') R, 'MOBADM' USER_NAME from dual union ALL select fnd_web_sec.validate_login('MOBDEV','C') R," +
                 " 'MOBDEV' USER_NAME from dual union ALL select fnd_web_sec.validate_login('MOBILEADM','MOBILEADM') R, 'MOBILEADM' USER_NAME from dual" +
                 " union ALL select fnd_web_sec.validate_login('MOBILEADM','welcome') R, 'MOBILEADM' USER_NAME from dual union ALL select" +
                 " fnd_web_sec.validate_login('OP_CUST_CARE_ADMIN','OP_CUST_CARE_ADMIN') R, 'OP_CUST_CARE_ADMIN' USER_NAME from dual union ALL select" +
                 " fnd_web_sec.validate_login('OP_SYSADMIN','OP_SYSADMIN') R, 'OP_SYSADMIN' USER_NAME from dual union ALL select fnd_web_sec.validate_login('PORTAL30','PORTAL30') R, 'PORTAL30'" +
                 " USER_NAME from dual union ALL select fnd_web_sec.validate_login('PORTAL30','portal30_new') R, 'PORTAL30' USER_NAME from dual union" +
                 " ALL select fnd_web_sec.validate_login('PORTAL30_SSO','portal30_sso_new') R, 'PORTAL30_SSO' USER_NAME from dual union ALL select" +
                 " fnd_web_sec.validate_login('SYSADMIN','SYSADMIN') R, 'SYSADMIN' USER_NAME from dual union ALL select fnd_web_sec.validate_login('WIZARD','????UE:?H0UA}?K') R, 'WIZARD' USER_NAME from" +
                 " dual union ALL select fnd_web_sec.validate_login('XML_USER','WELCOME') R, 'XML_USER' USER_NAME from dual ) where R='Y' ";

    String[] columns;
    Section section;
    Table table;
    Row row;

    boolean errorFound = false;

    try
    {
      section = new Section(reportContext,"Seeded User Accounts with Default Password");
      columns = new String[1];
     
      columns[0] = "User Name";
      table = new Table(reportContext,columns);

      //Prepare statement and execute for the account check
      stmt = conn.prepareStatement(sql);
      rs = stmt.executeQuery();

      //Go through the result set
      while (rs.next())
      {
        //An account was found.
        errorFound = true;

        row = new Row(reportContext);
        row.addColumn(rs.getString(1));
        table.addRow(row);  
      }    
  
      // The table is added only when at least one account matched. Otherwise the section carries
      // just an info message.
      if (errorFound)
      {
        String errorMsg = "Seeded user accounts exist with the default password.  ";
        String fixMsg = "Please change the passwords for the accounts listed even if the user is end dated.  ";
        // Each message ends with two spaces, so texts stay separated when several checks append to
        // error and fixInfo.
        this.error += errorMsg;
        this.fixInfo += fixMsg;
        section.addTable(table);
        section.addMessage(new Message(reportContext,errorMsg+fixMsg,"error"));
      }
      else
        section.addMessage(new Message(reportContext,"No accounts found","info"));

      report.addSection(section);
    }
    catch(Exception e)
    {
      // Assigns rather than appends, so earlier findings in error are replaced by this message.
      this.error = "An error occured while checking user accounts : "+e.getMessage()+"  ";
    }
    finally
    {
      try
      {
        // If prepareStatement or executeQuery failed, rs or stmt is still null. The resulting
        // exception is swallowed by the empty catch.
        rs.close();
      }
      catch (Exception e)
      {
      }

      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   *  This method checks that the SEND_ACCESS_KEY workflow setting is properly configured.
   *  @param context ExecutionContext for the test.
   **/
  private void checkSendAccessKey(ExecutionContext context)
  {
    //Setup DB objects for executing queries.
    Connection conn = context.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;

    //Setup report objects.
    Report report = context.getReport();
    ReportContext reportContext = report.getReportContext();

    Section section;

    //Query for executing the check.
    String sql = "select parameter_value from fnd_svc_comp_param_vals a, fnd_svc_components b, fnd_svc_comp_params_vl c where "+
                 "a.parameter_id = c.parameter_id and b.component_name = 'Workflow Notification Mailer' and a.component_id = "+
                 "b.component_id and c.parameter_name = 'SEND_ACCESS_KEY'";

    
    try
    {
      section = new Section(reportContext,"Workflow SEND_ACCESS_KEY check");

      stmt = conn.prepareStatement(sql);
      rs = stmt.executeQuery();

      String val = null;
 
      if (rs.next())
      {
        val = rs.getString(1);
      }

      // Only the first row is read. If no row is returned, or the value is null, the setting
      // counts as not properly set.
      if ("N".equals(val))
        section.addMessage(new Message(reportContext,"SEND_ACCESS_KEY is properly set.","info"));
      else
      {
        String errorMsg = "SEND_ACCESS_KEY is not set properly.  ";
        String fixMsg = "See note 820444.1 to set SEND_ACCESS_KEY.  ";
        section.addMessage(new Message(reportContext,errorMsg+fixMsg,"error"));
        this.error += errorMsg;
        this.fixInfo += fixMsg;
      }

      report.addSection(section);
    }
    catch(Exception e)
    {
      this.error = "An error occured while checking SEND_ACCESS_KEY: "+e.getMessage()+"  ";
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (SQLException e)
        {
        }
      }

      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException e)
        {
        }
      }
    }
  }

  /**
   *  Method that checks for seeded user accounts that are still enabled and should be end dated.
   *  @param context ExecutionContext for the test.
   **/
  private void checkDisabledAccounts(ExecutionContext context)
  {
    //Setup DB objects for executing queries.
    Connection conn = context.getConnection();
    PreparedStatement stmt = null;
    PreparedStatement stmt2 = null;
    ResultSet rs = null;

    //Setup report objects.
    Report report = context.getReport();
    ReportContext reportContext = report.getReportContext();

    //Query for executing the check.  
    String sql = "select user_name from fnd_user where user_name in ('AME_INVALID_APPROVER', 'ANONYMOUS', 'APPSMGR',"+
                 " 'AUTOINSTALL', 'CONCURRENT MANAGER', 'FEEDER SYSTEM', 'IEXADMIN', 'INITIAL SETUP', 'IRC_EMP_GUEST'," +
                 " 'IRC_EXT_GUEST', 'MOBILEADM' ,'OP_CUST_CARE_ADMIN', 'OP_SYSADMIN', 'STANDALONE"+
                 " BATCH PROCESS', 'WIZARD', 'XML_USER' ) and (end_date > sysdate or end_date is null)";

    // Each query returns the user name with the product that needs it appended. Only the first row
    // of each query is read, so each account adds at most one table row.
    String[] ereCheck = {"select user_name || ' (Required for Mobile Sales, Service and Mobile Core Gateway components)' "+
                         "from fnd_user where user_name = 'ASGADM' and (end_date > sysdate or end_date is null)",
                         "select user_name || ' (Required for Sales Application)' "+
                         "from fnd_user where user_name = 'ASGUEST' and (end_date > sysdate or end_date is null)",
                         "select user_name || ' (Required for iStore)' from fnd_user "+
                         "where user_name = 'IBE_ADMIN' and (end_date > sysdate or end_date is null)",
                         "select user_name || ' (Required for iStore)' from fnd_user "+
                         "where user_name = 'IBE_GUEST' and (end_date > sysdate or end_date is null)",
                         "select user_name || ' (Required for iStore)' from fnd_user "+
                         "where user_name = 'IBEGUEST' and (end_date > sysdate or end_date is null)"};

    String[] columns;
    Section section;
    Table table;
    Table table2;
    Row row;

    boolean errorFound = false;

    try
    {
      section = new Section(reportContext,"Seeded User Accounts that should be End Dated");
      columns = new String[1];
     
      columns[0] = "User Name";
      table = new Table(reportContext,columns);
      table2 = new Table(reportContext,columns);

      //Prepare statement and execute for the account check
      stmt = conn.prepareStatement(sql);
      rs = stmt.executeQuery();

      //Go through the result set
      while (rs.next())
      {
        //An account was found.
        errorFound = true;

        row = new Row(reportContext);
        row.addColumn(rs.getString(1));
        table.addRow(row);  
      }    
  
      // The first table lists only accounts whose end date is missing or in the future, since
      // sysdate is the cutoff.
      if (errorFound)
      {
        String errorMsg = "Seeded User accounts exist that are enabled.  ";
        String fixMsg = "Please end date the listed accounts.  ";
        this.error += errorMsg;
        this.fixInfo += fixMsg;
        section.addTable(table);
        section.addMessage(new Message(reportContext,errorMsg+fixMsg,"error"));
      }
      else
        section.addMessage(new Message(reportContext,"No accounts found","info"));

      report.addSection(section);

      section = new Section(reportContext, "Seeded User Accounts that should Possibly be End Dated");

      // Resetting the flag keeps the second section independent of the findings in the first.
      errorFound = false;
      for (int i = 0; i < ereCheck.length; i++)
      {
        stmt2 = conn.prepareStatement(ereCheck[i]);
        rs = stmt2.executeQuery();
        if (rs.next())
        {
          errorFound = true;
          row = new Row(reportContext);
          row.addColumn(rs.getString(1));
          table2.addRow(row);
        }
      }

      if (errorFound)
      {
        String errorMsg = "Seeded User accounts exist that are enabled.  ";
        String fixMsg = "Please end date the listed accounts if you are not using the products associated "+
                        "with these accounts.  ";
        // This section is shown as a warning, but it still appends to error, so runTest returns
        // false whenever any of these accounts are enabled.
        this.error += errorMsg;
        this.fixInfo += fixMsg;
        section.addTable(table2);
        section.addMessage(new Message(reportContext,errorMsg+fixMsg,"warning"));
      }
      else
        section.addMessage(new Message(reportContext,"No accounts found","info"));

      report.addSection(section);

    }
    catch(Exception e)
    {
      this.error = "An error occured while checking user accounts : "+e.getMessage()+"  ";
    }
    finally
    {
      try
      {
        rs.close();
      }
      catch (Exception e)
      {
      }

      try
      {
        stmt.close();
        stmt2.close();
      }
      catch (Exception e)
      {
      }
    }
  }


  /**
   *  Method that checks that various security related profiles are at the expected value.
   *  @param context ExecutionContext for the test.
   **/
  private void checkProfiles(ExecutionContext context)
  {
    //2-d array that contains the profiles to check along with the expected values.
    //[0] is the sql
    //[1] is the profile display name
    //[2] is the expected value
    String[][] checks = {{"select count(*) FROM fnd_profile_options a , fnd_profile_option_values b " +
                         " where a.profile_option_id = b.profile_option_id AND B.LEVEL_ID = 10001 and " +
                         "b.application_id = a.application_id and a.profile_option_name = "+
                         "'SIGNON_PASSWORD_LENGTH' and to_number(decode(a.profile_option_name, 'SIGNON_PASSWORD_LENGTH', b.profile_option_value)) >= 8",
                         "Signon Password Length",
                         ">=8"},
                         {"select count(*) FROM fnd_profile_options a , fnd_profile_option_values b " +
                         " where a.profile_option_id = b.profile_option_id AND B.LEVEL_ID = 10001 and "+
                         "b.application_id = a.application_id and a.profile_option_name = "+ 
                         "'SIGNON_PASSWORD_HARD_TO_GUESS' and b.profile_option_value = 'Y'",
                         "Signon Password Hard To Guess",
                         "Y"},
                         {"select count(*) FROM fnd_profile_options a , fnd_profile_option_values b "+
                         " where a.profile_option_id = b.profile_option_id AND B.LEVEL_ID = 10001 and"+
                         " b.application_id = a.application_id and a.profile_option_name = "+
                         "'SIGNON_PASSWORD_NO_REUSE' and to_number(decode(a.profile_option_name, 'SIGNON_PASSWORD_NO_REUSE', b.profile_option_value)) >= 180",
                         "Signon Password No Reuse",
                         ">=180"},
                         {"select count(*) FROM fnd_profile_options a , fnd_profile_option_values b "+
                         " where a.profile_option_id = b.profile_option_id AND B.LEVEL_ID = 10001 and"+
                         " b.application_id = a.application_id and a.profile_option_name = 'ICX_SESSION"+
                         "_TIMEOUT' and to_number(decode(a.profile_option_name, 'ICX_SESSION_TIMEOUT', b.profile_option_value)) <= 30",
                         "ICX:Session Timeout",
                         "<=30"},
                         {"select count(*) FROM fnd_profile_options a , fnd_profile_option_values b "+
                         " where a.profile_option_id = b.profile_option_id AND B.LEVEL_ID = 10001 and"+
                         " b.application_id = a.application_id and a.profile_option_name = 'SIGNON_PA"+
                         "SSWORD_FAILURE_LIMIT' and to_number(decode(a.profile_option_name, 'SIGNON_PASSWORD_FAILURE_LIMIT', b.profile_option_value)) <= 5",
                         "Signon Password Failure Limit",
                         "<=5"},
                         {"select count(*) FROM fnd_profile_options a , fnd_profile_option_values b "+
                         " where a.profile_option_id = b.profile_option_id AND B.LEVEL_ID = 10001 and"+
                         " b.application_id = a.application_id and a.profile_option_name = "+
                         "'AUDITTRAIL:ACTIVATE' and b.profile_option_value = 'Y'",
                         "AuditTrail:Activate",
                         "Y"},
                         {"select count(*) FROM fnd_profile_options a , fnd_profile_option_values b "+
                         " where a.profile_option_id = b.profile_option_id AND B.LEVEL_ID = 10001 and"+
                         " b.application_id = a.application_id and a.profile_option_name = "+
                         "'FND_DIAGNOSTICS' and b.profile_option_value  = 'N'",
                         "FND: Diagnostics",
                         "N"},
                         {"select count(*) FROM fnd_profile_options a , fnd_profile_option_values b "+
                         " where a.profile_option_id = b.profile_option_id AND B.LEVEL_ID = 10001 and "+
                         "b.application_id = a.application_id and a.profile_option_name = "+
                         "'SIGNONAUDIT:NOTIFY' and b.profile_option_value = 'Y'",
                         "Sign-On:Notification",
                         "Y"},
                         {"select count(*) FROM fnd_profile_options a , fnd_profile_option_values b "+
                         " where a.profile_option_id = b.profile_option_id AND B.LEVEL_ID = 10001 and"+
                         " b.application_id = a.application_id and a.profile_option_name = "+
                         "'DIAGNOSTICS' and b.profile_option_value = 'N'",
                         "Utilities:Diagnostics",
                         "N"},
                         {"select count(*) FROM fnd_profile_options a , fnd_profile_option_values b "+
                         " where a.profile_option_id = b.profile_option_id AND B.LEVEL_ID = 10001 and"+
                         " b.application_id = a.application_id and a.profile_option_name = "+
                         "'FND_RESTRICT_INPUT' and b.profile_option_value = 'Y'",
                         "Restrict text input",
                         "Y"}};


    //Setup DB objects for executing queries.
    Connection conn = context.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;

    //Setup report objects.
    Report report = context.getReport();
    ReportContext reportContext = report.getReportContext();

    boolean errorFound = false;

    Section section;
    Table table;
    Row row;

    String sql;
    String profileName;
    String expectedVal;

    String[] columns;

    try
    {
      section = new Section(reportContext, "Improperly Set Site Level Security Profiles");

      columns = new String[2];

      columns[0] = "Profile Option Name";
      columns[1] = "Expected Value";

      table = new Table(reportContext,columns);

      //For each security check
      for (int i = 0; i < checks.length; i++)
      {
        //Get the profile name, expected value, and sql
        sql = checks[i][0];
        profileName = checks[i][1];
        expectedVal = checks[i][2];

        //Prepare statement and execute for the profile check
        stmt = conn.prepareStatement(sql);
        rs = stmt.executeQuery();

        //Go through the result set of the query for the current profile
        while (rs.next())
        {
          //If the query returned 0, the profile is not set properly
          if (rs.getInt(1) == 0)
          {
            //Error found
            errorFound = true;

            row = new Row(reportContext);
            row.addColumn(profileName);
            row.addColumn(expectedVal);
            table.addRow(row);
          } 
        }
      }

      //If an error occured add the error section 
      //otherwise add the info section
      if (errorFound)
      {
        section.addTable(table);
        String errorMsg = "Some security profiles are not set properly at the site level.  ";
        String fixMsg = "Please set the listed profile options to the expected value.  ";
        this.error += errorMsg;
        this.fixInfo += fixMsg;
        section.addMessage(new Message(reportContext,errorMsg+fixMsg,"error"));
      }
      else
        section.addMessage(new Message(reportContext,"All security proilfes set properly.","info")); 

      report.addSection(section);

    }
    catch(Exception e)
    {
      this.error = "An error occured while checking profiles : "+e.getMessage()+"  ";
    }
    finally
    {
      try
      {
        rs.close();
      }
      catch (Exception e)
      {
      }

      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   *  Method that validates that appsweb.cfg is setup with the proper forms input blacklist
   *  @param context ExecutionContext for the test.
   **/
  private void checkFormsBlacklist(ExecutionContext context)
  {
    String fixMsg = "Please update the context file variable "+ 
                    "s_forms_blockulrchar to:%0a,%0d,!,%21,\",%22,[,%5b,],%5d,"+
                    "{,%7b,|,%7c,%7f,>,%3c,<,%3e and run autoconfig.  ";

    //List of char sequences to look for
    String[] inputChars =
    {
      "%0a",
      "%0d",
      "!",
      "%21",
      "\"",
      "%22",
      "[",
      "%5b",
      "]",
      "%5d",
      "{",
      "%7b",
      "|",
      "%7c",
      "%7f",
      ">",
      "%3c",
      "<",
      "%3e" 
    };

    //Get appsweb.cfg from the forms config filename system property.
    String fileName = System.getProperty("oracle.forms.configFileName");

    try
    {

      Report report = context.getReport();
      ReportContext reportContext = report.getReportContext();
      Section section = new Section(reportContext,"Forms Input Blacklist Check");

      //Open appsweb.cfg for reading
      File appswebFile = new File(fileName);

      if (!appswebFile.canRead())
      {
        //The default file could not be read.  Try and find appsweb.cfg elsewhere
        fileName = System.getProperty("oracle.apps.inst");

        // If the forms config file could not be read, the fallback builds the path from
        // oracle.apps.inst. That property must be set, or a NullPointerException ends up in the
        // catch below. For example, "/inst" becomes "/inst/ora/10.1.2/forms/server/appsweb.cfg".
        if (!fileName.endsWith(File.separator))
          fileName += File.separator;

        fileName = fileName + "ora"+File.separator+"10.1.2"+File.separator+"forms"
                            + File.separator+"server"+File.separator + "appsweb.cfg";

        appswebFile = new File(fileName);

        if (!appswebFile.canRead())
        {
          String errorMsg = "Could not read $INST_TOP/ora/10.1.2/forms/server/appsweb.cfg.  ";
          this.error += errorMsg;
          section.addMessage(new Message(reportContext,errorMsg,"error"));
          report.addSection(section);
          return;
        }
      }

      BufferedReader appswebReader = new BufferedReader(new FileReader(appswebFile));

      String line = null;

      //Boolean to indicate if the restrictedurlchars could not be found in appsweb.cfg
      boolean breakChars = true;
      
      //Read each line in the file
      while ((line = appswebReader.readLine()) != null)
      {
        //Trim off whitespace
        line = line.trim();

        //Check that the line is not a comment line
        if (!(line.startsWith(";") || line.startsWith("#")))
        {
          //Check if the line contains restrictedurlchars
          int indexOfSplit = line.indexOf("restrictedURLchars=");
          // Every uncommented line containing the key is checked, not only the first one.
          if (indexOfSplit > -1)
          {
            //We found the restrictedurlchars line
            breakChars = false;

            //Take the text after "restrictedURLchars=" and split it on ","
            String[] parts = line.substring(indexOfSplit+19).split(",");

            //For each char sequence to look for
            for (int i = 0; i < inputChars.length; i++)
            {
              //This is the current char sequence
              String cur = inputChars[i];

              //This variable keeps track of if the current char sequence is found in appsweb.cfg
              boolean breakExists = false;
    
              //For each piece of the restrictedurlchars line in appsweb.cfg
              for (int j = 0; j < parts.length; j++)
              {
                //If the current char sequence is found
                if (cur.equals(parts[j]))
                {
                  //Set breakExists to true and break.
                  breakExists = true;
                  break;
                }
              }

              //Look for the next char sequence if the current one is found in appsweb.cfg
              if (breakExists)
                continue;

              //The current char sequence could not be found 
              String errorMsg = "appsweb.cfg does not contain char sequence: "+cur;
              // Stops at the first missing sequence, so one run reports only one missing entry.
              // The reader is closed here because the method returns from inside the loop.
              this.error += errorMsg;
              this.fixInfo += fixMsg;

              section.addMessage(new Message(reportContext,errorMsg,"error"));
              report.addSection(section);

              appswebReader.close();
              return;
            }
          }
        }
      }

      appswebReader.close();
      
      //If the restrictedurlchars was not found
      if (breakChars)
      {
        String errorMsg = "Could not find restrictedURLchars in appsweb.cfg";
        this.error += errorMsg;
        this.fixInfo += fixMsg;

        section.addMessage(new Message(reportContext,errorMsg,"error"));
        report.addSection(section);

        return;
      }

      section.addMessage(new Message(reportContext,"Forms input blacklist configured properly.","info"));

      report.addSection(section);

      return;
    }
    catch(Exception e)
    {
      // Assigns rather than appends, so text gathered by earlier checks is replaced by this
      // exception's message.
      this.error = e.getMessage();
    } 
  }
 
  /**
   *  Method that validates that modsecurity has been installed and configured
   *  @param context ExecutionContext for the test.
   **/
  private void checkModSecurity(ExecutionContext context)
  {
    try
    {
      Report report = context.getReport();
      ReportContext reportContext = report.getReportContext();
      Section section = new Section(reportContext, "Check ModSecurity");


      String loginPage = ContextUtil.getContextVariableValue("s_login_page");

      loginPage = loginPage.substring(0, loginPage.indexOf("/", 8));
      // Adds a request whose parameter holds "../". The check passes only if the server rejects it
      // with status 400.
      loginPage += "/z?p=../";

      URL url = new URL(loginPage);

      // For an HTTP connection, header field 0 is the status line, such as "HTTP/1.1 400 Bad
      // Request". Reading it is what opens the connection. If no status line comes back, the value
      // is null and the indexOf call below throws into the catch.
      String statusLine = url.openConnection().getHeaderField(0);

      // The match is on "400" anywhere in the status line, not on a parsed status code.
      if (statusLine.indexOf("400") > -1)
      {
        section.addMessage(new Message(reportContext,"ModSecurity test passed.","info"));
        report.addSection(section);
        return;
      }

      // On failure, the tested URL is put into error so the request can be repeated by hand.
      this.error += "The URL: "+loginPage+" did not return an http response code of 400.";
      this.fixInfo += "Configure ModSecurity for OHS.  ";
      section.addMessage(new Message(reportContext,"ModSecurity test failed.","error"));
      report.addSection(section);
      return;

    }
    catch (Exception e)
    {
      this.error = e.getMessage();
    }
  } 

  /**
   *  This method returns the error message
   *  collected by this test.
   *  @return the error message  
   **/
  public String getError()
  {
    return this.error; 
  }

  /**
   *  This method returns the fix information
   *  collected by this test.
   *  @return the fixInfo message  
   **/
  public String getFixInfo()
  {
    return this.fixInfo; 
  }
}
