/*
 * Builds a diagnostic report of security assignments among users, roles and permissions, read from
 * the JTF authorization tables and fnd_user. setupInputs declares nine optional id inputs, each
 * with a list of values. runSupportTest reads those inputs back by the same labels, checks each
 * non-blank id with a name lookup, and stops at the first id that fails. It then writes the Users,
 * Roles, Permissions, Administrative Permissions and References sections. Each section helper
 * binds an id into one of the static queries on the report's connection and passes the open result
 * set to DBUtility.displayResultSet. Helpers print their own exceptions to the report, so a
 * failing query does not stop later sections.
 */
package oracle.apps.fnd.diagnose;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.base.DBUtility;
import oracle.apps.jtf.regress.qatool.base.DiagBase;
import oracle.apps.jtf.regress.qatool.fnd.FNDUtility;
import oracle.apps.jtf.regress.qatool.report.Report;
import oracle.apps.jtf.regress.qatool.report.ReportContext;

/**
 * Diagnostic test built on DiagBase. It declares no instance fields, only static query text, so
 * every method works from the Report passed to it and that report's connection.
 */
public class JTFUserRoleInfo extends DiagBase
{
  public static final String RCS_ID = "$Header: JTFUserRoleInfo.java 120.0 2007/07/13 21:49:07 devuser noship $";
  /**
   * Single-row lookup bound to a numeric user id. isUserValid uses it to check that an id exists,
   * and getUserName uses it to fetch the name shown in section titles.
   */
  public static final String SQL_USER_NAME = "SELECT user_name " +
                                                "  FROM fnd_user " +
                                               " WHERE user_id = :1";
  /**
   * Role counterpart of the user lookup. Roles are rows of jtf_auth_principals_b, keyed by
   * jtf_auth_principal_id, and the same table also holds user principals.
   */
  public static final String SQL_ROLE_NAME = "SELECT principal_name " +
                                                "  FROM jtf_auth_principals_b " +
                                               " WHERE jtf_auth_principal_id = :1";
  /**
   * Permission counterpart of the user lookup, used both for validation and for the permission
   * section title.
   */
  public static final String SQL_PERMISSION_NAME = "SELECT permission_name " +
                                                      "  FROM jtf_auth_permissions_b " +
                                                     " WHERE jtf_auth_permission_id = :1";
  /**
   * The (+) outer joins to the translation table and to fnd_user keep the permission row when it
   * has no description or no matching creator. nvl then prints 'Seeded', so a created_by value
   * with no fnd_user row shows as Seeded. Dates are converted to text with the time of day.
   */
  public static final String SQL_PERMISSION_DETAILS = "SELECT perm.jtf_auth_permission_id     \"Permission Id\"," +
                                                      "        perm.permission_name            \"Permission Name\"," +
                                                      "        nvl(fndusr.user_name,'Seeded')  \"Permission Creator\"," +
                                                      "        to_char(perm.creation_date, 'DD-MON-YYYY HH24:MI:SS') \"Permission Creation Date\"," +
                                                      "        permt.permission_desc           \"Permission Description\" " +
                                                      " FROM jtf_auth_permissions_b perm," +
                                                      "        jtf_auth_permissions_tl permt," +
                                                      "        fnd_user fndusr " +
                                                      " WHERE perm.permission_desc_id = permt.permission_desc_id (+)" +
                                                      "    AND perm.created_by = fndusr.user_id (+) "+
                                                      "   AND perm.jtf_auth_permission_id = :1";
  /**
   * Lists each role linked to the bound permission through jtf_auth_role_perms. fndusr1 resolves
   * who created the role and fndusr2 resolves who added the permission to it, and each falls back
   * to 'Seeded'. The description comes from the translation row in the session language,
   * userenv('LANG').
   */
  public static final String SQL_PERMISSION_ROLES_DETAIL = "SELECT princb1.principal_name          \"Role Name\"," +
                                                            "        princb1.jtf_auth_principal_id   \"Role Id\"," +
                                                            "        nvl(fndusr1.user_name,'Seeded') \"Role Creator\"," +
                                                            "        to_char(princb1.creation_date, 'DD-MON-YYYY HH24:MI:SS')  \"Role Creation Date\"," +
                                                            "        princt1.principal_desc          \"Role Description\"," +
                                                            "        nvl(fndusr2.user_name,'Seeded') \"Permission Added By\"," +
                                                            "        to_char(rperm1.creation_date, 'DD-MON-YYYY HH24:MI:SS') \"Permission Added Date\" "+
                                                            " FROM jtf_auth_principals_b princb1," +
                                                            "        jtf_auth_principals_tl princt1," +
                                                            "        jtf_auth_role_perms rperm1," +
                                                            "        fnd_user fndusr1," +
                                                            "        fnd_user fndusr2 " +
                                                            " WHERE princb1.jtf_auth_principal_id = rperm1.jtf_auth_principal_id " +
                                                            "   AND princb1.principal_desc_id = princt1.principal_desc_id (+)" +
                                                            "    AND princb1.created_by = fndusr1.user_id (+) " +
                                                            "   AND rperm1.created_by = fndusr2.user_id (+) " +
                                                            "   AND princt1.language = userenv('LANG')" +
                                                            "    AND rperm1.jtf_auth_permission_id = :1 ";
  /**
   * Follows permission to granting role, then to the principal map entries whose parent is that
   * role, then to the child principal. The child counts as a user only when is_user_flag = 1 and
   * it matches an fnd_user row by user_id or by principal_name. 'Role Granted By' is the creator
   * of the map row.
   */
  public static final String SQL_PERMISSION_USER_DETAILS = "SELECT fndusr1.user_name               \"User Name\"," +
                                                            "        roleprinc.principal_name        \"Role Granting Permission\"," +
                                                            "        nvl(fndusr2.user_name,'Seeded') \"Role Granted By\"," +
                                                            "        to_char(pmap.creation_date, 'DD-MON-YYYY HH24:MI:SS') \"Role Granted Date\" "+
                                                            "  FROM jtf_auth_role_perms rperm," +
                                                            "        jtf_auth_principals_b roleprinc," +
                                                            "        jtf_auth_principals_b usrprinc," +
                                                            "        jtf_auth_principal_maps pmap," +
                                                            "        fnd_user fndusr1," +
                                                            "       fnd_user fndusr2 " +
                                                            " WHERE rperm.jtf_auth_principal_id = roleprinc.jtf_auth_principal_id " +
                                                            "   AND pmap.created_by = fndusr2.user_id (+)" +
                                                            "    AND pmap.jtf_auth_principal_id = usrprinc.jtf_auth_principal_id " +
                                                            "   AND pmap.jtf_auth_parent_principal_id = roleprinc.jtf_auth_principal_id " +
                                                            "   AND (usrprinc.is_user_flag = 1 and " +
                                                            "       (usrprinc.user_id = fndusr1.user_id or " +
                                                            "        usrprinc.principal_name = fndusr1.user_name)) " +
                                                            "   AND rperm.jtf_auth_permission_id = :1";
  /**
   * Details of one role, bound by its principal id, with creator and creation date resolved the
   * same way as in the permission queries.
   */
  public static final String SQL_ROLE_DETAILS = "SELECT princb1.principal_name          \"Role Name\"," +
                                                "        princb1.jtf_auth_principal_id   \"Role Id\"," +
                                                "        nvl(fndusr1.user_name,'Seeded') \"Role Creator\"," +
                                                "        to_char(princb1.creation_date, 'DD-MON-YYYY HH24:MI:SS') \"Role Creation Date\"," +
                                                "        princt1.principal_desc          \"Role Description\" " +
                                                " FROM jtf_auth_principals_b princb1," +
                                                "        jtf_auth_principals_tl princt1," +
                                                "        fnd_user fndusr1 " +
                                                " WHERE princb1.jtf_auth_principal_id = :1 "+
                                                "   AND princb1.principal_desc_id = princt1.principal_desc_id (+)" +
                                                "    AND princb1.created_by = fndusr1.user_id (+) " +
                                                "   AND princt1.language = userenv('LANG')";
  /**
   * The reverse of the permission-roles query: every permission linked to the bound role, with who
   * created the permission and who added it to the role. The permission description is taken in
   * the session language.
   */
  public static final String SQL_ROLE_PERMISSIONS_DETAIL = "SELECT perm.jtf_auth_permission_id     \"Permission Id\"," +
                                                           "        perm.permission_name            \"Permission Name\","+
                                                           "        nvl(fndusr.user_name,'Seeded')  \"Permission Creator\","+
                                                           "        to_char(perm.creation_date, 'DD-MON-YYYY HH24:MI:SS') \"Permission Creation Date\"," +
                                                           "        permt.permission_desc           \"Permission Description\"," +
                                                           "        nvl(fndusr2.user_name,'Seeded') \"Permission Added By\"," +
                                                           "        to_char(rperm1.creation_date, 'DD-MON-YYYY HH24:MI:SS') \"Permission Added Date\" " +
                                                           " FROM jtf_auth_permissions_b perm," +
                                                           "        jtf_auth_permissions_tl permt," +
                                                           "        fnd_user fndusr," +
                                                           "        fnd_user fndusr2," +
                                                           "        jtf_auth_role_perms rperm1 " +
                                                           " WHERE perm.permission_desc_id = permt.permission_desc_id (+)" +
                                                           "    AND perm.created_by = fndusr.user_id (+) " +
                                                           "   AND perm.jtf_auth_permission_id = rperm1.jtf_auth_permission_id " +
                                                           "   AND rperm1.created_by = fndusr2.user_id (+) " +
                                                           "   AND permt.language = userenv('LANG')"+
                                                           "    AND rperm1.jtf_auth_principal_id = :1";
  /**
   * Users mapped directly under the bound role, where the map row's parent principal is the role.
   * A user is matched by the same is_user_flag and user_id-or-name rule, and the grantor is the
   * map row's creator.
   */
  public static final String SQL_ROLE_USER_DETAILS = "SELECT fndusr1.user_name               \"User Name\"," +
                                                     "        nvl(fndusr2.user_name,'Seeded') \"Grantor Name\"," +
                                                     "        to_char(pmap.creation_date, 'DD-MON-YYYY HH24:MI:SS') \"Granted Date\" "+
                                                     " FROM jtf_auth_principals_b usrprinc," +
                                                     "        jtf_auth_principal_maps pmap," +
                                                     "        fnd_user fndusr1," +
                                                     "        fnd_user fndusr2 " +
                                                     " WHERE pmap.created_by = fndusr2.user_id (+)" +
                                                     "    AND pmap.jtf_auth_principal_id = usrprinc.jtf_auth_principal_id " +
                                                     "   AND pmap.jtf_auth_parent_principal_id = :1 " +
                                                     "   AND (usrprinc.is_user_flag = 1 and " +
                                                     "       (usrprinc.user_id = fndusr1.user_id or " +
                                                     "        usrprinc.principal_name = fndusr1.user_name))";
  /**
   * Starts from the fnd_user id bound to :1 (alias fndusr3) and finds its user principal by name
   * only, not by user_id. It then lists every parent principal that principal is mapped to. Role
   * creator and grantor use outer joins, so missing users show as 'Seeded'.
   */
  public static final String SQL_FND_USER_ROLE_DETAILS = "SELECT princb1.principal_name           \"Role Name\"," +
                                                         "        to_char(princb1.creation_date, 'DD-MON-YYYY HH24:MI:SS') \"Role Creation Date\"," +
                                                         "        nvl(fndusr1.user_name, 'Seeded') \"Role Creator\"," +
                                                         "        to_char(pmap.creation_date, 'DD-MON-YYYY HH24:MI:SS')    \"Role Granted Date\", " +
                                                         "       nvl(fndusr2.user_name, 'Seeded') \"Role Grantor\" " +
                                                         " FROM jtf_auth_principals_b princb1," +
                                                         "        jtf_auth_principals_b usrprinc," +
                                                         "        fnd_user fndusr1," +
                                                         "        fnd_user fndusr2," +
                                                         "        fnd_user fndusr3," +
                                                         "        jtf_auth_principal_maps pmap " +
                                                         " WHERE pmap.jtf_auth_principal_id = usrprinc.jtf_auth_principal_id " +
                                                         "   AND (fndusr3.user_name = usrprinc.principal_name and usrprinc.is_user_flag = 1) " +
                                                         "   AND fndusr3.user_id = :1 " +
                                                         "   AND pmap.jtf_auth_parent_principal_id = princb1.jtf_auth_principal_id " +
                                                         "   AND pmap.created_by = fndusr2.user_id (+) " +
                                                         "   AND princb1.created_by = fndusr1.user_id (+)";

  /**
   * Takes no bind value. Lists every user who holds, through a role, any permission whose name
   * starts with JTF_SECUR, with the permission, its description, the role and who granted the
   * role. Rows are ordered by user name.
   */
  public static final String SQL_ADMIN_PERMS_USER_DETAILS = "SELECT fndusr1.user_name               \"User Name\"," +
                                                            "        perm.permission_name            \"Permission Name\","+
                                                            "        permt.permission_desc           \"Permission Description\","+
                                                            "        roleprinc.principal_name        \"Granted Via Role\"," +
                                                            "        nvl(fndusr2.user_name,'Seeded') \"Granted By\"," +
                                                            "        to_char(pmap.creation_date, 'DD-MON-YYYY HH24:MI:SS') \"Granted Date\" "+
                                                            " FROM jtf_auth_role_perms rperm," +
                                                            "        jtf_auth_principals_b roleprinc," +
                                                            "        jtf_auth_principals_b usrprinc," +
                                                            "        jtf_auth_principal_maps pmap," +
                                                            "        fnd_user fndusr1," +
                                                            "        fnd_user fndusr2, " +
                                                            "       jtf_auth_permissions_b perm, "+
                                                            "       jtf_auth_permissions_tl permt "+
                                                            " WHERE rperm.jtf_auth_principal_id = roleprinc.jtf_auth_principal_id " +
                                                            "   AND pmap.created_by = fndusr2.user_id (+)" +
                                                            "    AND pmap.jtf_auth_principal_id = usrprinc.jtf_auth_principal_id " +
                                                            "   AND pmap.jtf_auth_parent_principal_id = roleprinc.jtf_auth_principal_id " +
                                                            "   AND (usrprinc.is_user_flag = 1 and " +
                                                            "          (usrprinc.user_id = fndusr1.user_id or " +
                                                            "           usrprinc.principal_name = fndusr1.user_name)) " +
                                                            "   AND rperm.jtf_auth_permission_id = perm.jtf_auth_permission_id "+
                                                            "   AND perm.permission_desc_id = permt.permission_desc_id (+) "+
                                                            "   AND perm.permission_name like 'JTF_SECUR%' "+
                                                            "ORDER BY fndusr1.user_name";


  //--------------------------------------------------------------------------------------------------------------------
  // Constructor
  //--------------------------------------------------------------------------------------------------------------------
  public JTFUserRoleInfo()
  {
    // Sets the test name and description, limits the test to application id 690 through
    // setValidApplications, and adds helper and list-of-values class names to the inherited
    // version object.
    setTestName("User, Role and Permission");
    setTestDesc("This test reports on security assignments starting from the user, role and permission entities."+
                " Administrators can use this test to identify security issues or to audit security changes."+
                " Select up to 3 users, up to 3 roles and up to 3 permissions to report based on them."+
                " As the test takes in id's use the list of values to select valid values.");
    setValidApplications(new int[] {690});

    version.addClassName("oracle.apps.jtf.regress.qatool.base.DBUtility");
    version.addClassName("oracle.apps.jtf.regress.qatool.fnd.FNDUtility");

    version.addClassName("oracle.apps.fnd.diagnose.JTFUserLOV");
    version.addClassName("oracle.apps.fnd.diagnose.JTFRoleLOV");
    version.addClassName("oracle.apps.fnd.diagnose.JTFPermissionLOV");
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Method to setup the test inputs
  //--------------------------------------------------------------------------------------------------------------------
  protected void setupInputs()
  {
    // Base inputs are added first. The labels below must match the keys that runSupportTest passes
    // to reportContext.get character for character, because values are read back by label.
    super.setupInputs();

    // Inputs
    addInput(new QATestInput("User Id 1", new JTFUserLOV()));
    // Each input gets its own list-of-values instance. The description asks users to pick ids from
    // these lists because the checks accept only ids that exist.
    addInput(new QATestInput("User Id 2", new JTFUserLOV()));
    addInput(new QATestInput("User Id 3", new JTFUserLOV()));
    addInput(new QATestInput("Role Id 1", new JTFRoleLOV()));
    addInput(new QATestInput("Role Id 2", new JTFRoleLOV()));
    addInput(new QATestInput("Role Id 3", new JTFRoleLOV()));
    addInput(new QATestInput("Permission Id 1", new JTFPermissionLOV()));
    addInput(new QATestInput("Permission Id 2", new JTFPermissionLOV()));
    addInput(new QATestInput("Permission Id 3", new JTFPermissionLOV()));
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Entry point of the test
  //--------------------------------------------------------------------------------------------------------------------
  public void runSupportTest(Report report)
  {
    // Any exception not handled by a helper, for example from the report context or FNDUtility,
    // lands in the catch at the end and is printed with this method's name. The test does not
    // rethrow it.
    try
    {
      // Flag meaning "no user reported yet". It stays 1 until a user section is written, and if it
      // is still 1 after the three checks the "not specified" message is printed.
      int noUsers = 1;

      // Retrieve the users, roles and permissions to report on
      ReportContext reportContext = report.getReportContext();
      // Values are trimmed, so padded text such as ' 42 ' validates and parses as 42. An entry of
      // only spaces becomes the empty string, which every later check treats as "not supplied".
      String userId1Text = reportContext.get("User Id 1").trim();
      String userId2Text = reportContext.get("User Id 2").trim();
      String userId3Text = reportContext.get("User Id 3").trim();
      String roleId1Text = reportContext.get("Role Id 1").trim();
      String roleId2Text = reportContext.get("Role Id 2").trim();
      String roleId3Text = reportContext.get("Role Id 3").trim();
      String permissionId1Text = reportContext.get("Permission Id 1").trim();
      String permissionId2Text = reportContext.get("Permission Id 2").trim();
      String permissionId3Text = reportContext.get("Permission Id 3").trim();

      //----------------------------------
      // Report the input parameters
      //----------------------------------
      FNDUtility.displayProductStatus(report, new int[] {690});

      // Echoes the run context and each input before any report data, so a rejected id is visible
      // right above its error message.
      report.beginSection("Parameters");

      // The login name is upper-cased for display only. The responsibility is shown as its name
      // followed by its id in parentheses.
      report.println("Username = " + reportContext.getUsername().toUpperCase());
      report.print("Responsibility = ");
      report.print(FNDUtility.getResponsibilityName(report, report.getReportContext().getResponsibilityId()));
      report.print(" (");
      report.print(report.getReportContext().getResponsibilityId());
      report.println(")");

      // Each id is printed, then checked. The first check that fails returns from the whole test,
      // so no Users, Roles or Permissions sections are written after an invalid input.
      report.println("User Id 1 = " + userId1Text);
      if (!isUserValid(report, userId1Text)) {return;}
      report.println("User Id 2 = " + userId2Text);
      if (!isUserValid(report, userId2Text)) {return;}
      report.println("User Id 3 = " + userId3Text);
      if (!isUserValid(report, userId3Text)) {return;}

      report.println("Role Id 1 = " + roleId1Text);
      if (!isRoleValid(report, roleId1Text)) {return;}
      report.println("Role Id 2 = " + roleId2Text);
      if (!isRoleValid(report, roleId2Text)) {return;}
      report.println("Role Id 3 = " + roleId3Text);
      if (!isRoleValid(report, roleId3Text)) {return;}

      report.println("Permission Id 1 = " + permissionId1Text);
      if (!isPermissionValid(report, permissionId1Text)) {return;}
      report.println("Permission Id 2 = " + permissionId2Text);
      if (!isPermissionValid(report, permissionId2Text)) {return;}
      report.println("Permission Id 3 = " + permissionId3Text);
      if (!isPermissionValid(report, permissionId3Text)) {return;}

      report.endSection();


      //----------------------------------
      // Process the users if provided
      //----------------------------------
      report.beginSection("Users");

      // Integer.parseInt cannot fail here because the same text already passed isUserValid, which
      // returns true only for blank or numeric ids. Ids are not de-duplicated, so the same id in
      // User Id 1 and User Id 2 is reported twice.
      if (userId1Text != null && !"".equals(userId1Text))
      {
        userReport(report, Integer.parseInt(userId1Text));
        noUsers = 0;
      }
      if (userId2Text != null && !"".equals(userId2Text))
      {
        userReport(report, Integer.parseInt(userId2Text));
        noUsers = 0;
      }
      if (userId3Text != null && !"".equals(userId3Text))
      {
        userReport(report, Integer.parseInt(userId3Text));
        noUsers = 0;
      }
      if (noUsers != 0)
      {
        report.println("No data is selected as user id('s) have not been specified");
      }

      report.endSection();


      //----------------------------------
      // Process the roles if provided
      //----------------------------------
      report.beginSection("Roles");

      // Same "nothing reported" flag as noUsers, reset for the Roles section.
      int noRoles = 1;
      if (roleId1Text != null && !"".equals(roleId1Text))
      {
        roleReport(report, Integer.parseInt(roleId1Text));
        noRoles = 0;
      }
      if (roleId2Text != null && !"".equals(roleId2Text))
      {
        roleReport(report, Integer.parseInt(roleId2Text));
        noRoles = 0;
      }
      if (roleId3Text != null && !"".equals(roleId3Text))
      {
        roleReport(report, Integer.parseInt(roleId3Text));
        noRoles = 0;
      }
      if (noRoles != 0)
      {
        report.println("No data is selected as role id('s) have not been specified");
      }

      report.endSection();


      //----------------------------------
      // Process the permissions if provided
      //----------------------------------
      report.beginSection("Permissions");

      // Same flag pattern for permissions. It is cleared as soon as any one of the three
      // permission ids is reported.
      int noPermissions = 1;
      if (permissionId1Text != null && !"".equals(permissionId1Text))
      {
        permissionReport(report, Integer.parseInt(permissionId1Text));
        noPermissions = 0;
      }
      if (permissionId2Text != null && !"".equals(permissionId2Text))
      {
        permissionReport(report, Integer.parseInt(permissionId2Text));
        noPermissions = 0;
      }
      if (permissionId3Text != null && !"".equals(permissionId3Text))
      {
        permissionReport(report, Integer.parseInt(permissionId3Text));
        noPermissions = 0;
      }
      if (noPermissions != 0)
      {
        report.println("No data is selected as permission id('s) have not been specified");
      }

      report.endSection();

      //----------------------------------
      // Process the admin permissions
      //----------------------------------
      report.beginSection("Administrative Permissions");
      // Runs on every execution whatever the inputs, because the query takes no id. The helper
      // writes only its table and relies on the section opened and closed here.
      adminPermReport(report);
      report.endSection();

      //----------------------------------
      // Reference
      //----------------------------------
      report.beginSection("References");

      report.println("For more information about users, roles and permissions refer to document \"CRM System Administrator's Guide Release 11i\" Part No. B10354-01, chapter 3");

      report.endSection();
    }
    catch (Exception e)
    {
      // Reached only for exceptions not already caught inside the helpers. Later sections are
      // skipped from that point.
      report.printException(e, " caught in method 'JTFUserRoleInfo.runSupportTest'");
    }
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Method to determine if a user id is valid
  //--------------------------------------------------------------------------------------------------------------------
  private boolean isUserValid(Report report, String userIdText)
  {
    // Starts false and is set true only for a blank input or a matching row. A missing user, a
    // non-numeric value and a database error therefore all return false.
    boolean valid = false;

    Connection connection = report.getConnection();
    PreparedStatement statement = null;
    ResultSet resultSet = null;

    try
    {
      // Blank or null input means the field was not used and is accepted in the else branch.
      if (userIdText != null && !"".equals(userIdText))
      {
        // Non-numeric or out-of-range text throws NumberFormatException and is reported as "not a
        // numeric value" by the outer catch. For example 'abc', or '9999999999', which exceeds
        // int.
        int userId = Integer.parseInt(userIdText);

        try
        {
          statement = connection.prepareStatement(SQL_USER_NAME);
          statement.setInt(1, userId);

          resultSet = statement.executeQuery();
          // Only whether a row exists matters here; the returned name is not read.
          if (resultSet.next())
          {
            valid = true;
          }
          else
          {
            // The message names the rejected text, and the second argument tells the user to pick
            // from the list of values or leave the field empty.
            report.printError("User id '" + userIdText + "' is not a valid user id",
                              "Rerun the test and use the list of values to select a valid user id or enter no value");
          }
        }
        catch (Exception e)
        {
          // The query failure is printed but valid remains false, so runSupportTest stops the
          // test.
          report.printException(e, " caught in method 'JTFUserRoleInfo.isUserValid'");
        }
        finally
        {
          // Each close has its own try, so a failure closing the statement still lets the result
          // set close.
          try {if (statement != null) {statement.close();}} catch (SQLException e) {}
          try {if (resultSet != null) {resultSet.close();}} catch (SQLException e) {}
        }
      }
      else
      {
        valid = true;
      }
    }
    catch (NumberFormatException e)
    {
      report.printError("User id '" + userIdText + "' is not a numeric value",
                        "Rerun the test and use the list of values to select a valid user id or enter no value");
    }

    return valid;
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Method to determine if a role id is valid
  //--------------------------------------------------------------------------------------------------------------------
  private boolean isRoleValid(Report report, String roleIdText)
  {
    // Same flow as isUserValid, checked against the principal table with SQL_ROLE_NAME. Blank
    // input passes, and non-numeric, unknown or failing ids print a message and return false.
    boolean valid = false;

    Connection connection = report.getConnection();
    PreparedStatement statement = null;
    ResultSet resultSet = null;

    try
    {
      if (roleIdText != null && !"".equals(roleIdText))
      {
        // Out-of-range or non-numeric text goes to the NumberFormatException catch below, not to
        // the general exception catch.
        int roleId = Integer.parseInt(roleIdText);

        try
        {
          statement = connection.prepareStatement(SQL_ROLE_NAME);
          statement.setInt(1, roleId);

          resultSet = statement.executeQuery();
          if (resultSet.next())
          {
            valid = true;
          }
          else
          {
            report.printError("Role id '" + roleIdText + "' is not a valid role id",
                              "Rerun the test and use the list of values to select a valid role id or enter no value");
          }
        }
        catch (Exception e)
        {
          report.printException(e, " caught in method 'JTFUserRoleInfo.isRoleValid'");
        }
        finally
        {
          try {if (statement != null) {statement.close();}} catch (SQLException e) {}
          try {if (resultSet != null) {resultSet.close();}} catch (SQLException e) {}
        }
      }
      else
      {
        valid = true;
      }
    }
    catch (NumberFormatException e)
    {
      report.printError("Role id '" + roleIdText + "' is not a numeric value",
                        "Rerun the test and use the list of values to select a valid role id or enter no value");
    }

    return valid;
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Method to determine if a permission id is valid
  //--------------------------------------------------------------------------------------------------------------------
  private boolean isPermissionValid(Report report, String permissionIdText)
  {
    // Same flow again for permission ids, using SQL_PERMISSION_NAME against
    // jtf_auth_permissions_b.
    boolean valid = false;

    Connection connection = report.getConnection();
    PreparedStatement statement = null;
    ResultSet resultSet = null;

    try
    {
      if (permissionIdText != null && !"".equals(permissionIdText))
      {
        // As in the other checks, parsing happens before the statement is prepared, so a
        // non-numeric id never touches the database.
        int permissionId = Integer.parseInt(permissionIdText);

        try
        {
          statement = connection.prepareStatement(SQL_PERMISSION_NAME);
          statement.setInt(1, permissionId);

          resultSet = statement.executeQuery();
          if (resultSet.next())
          {
            valid = true;
          }
          else
          {
            report.printError("Permission id '" + permissionIdText + "' is not a valid permission id",
                              "Rerun the test and use the list of values to select a valid permission id or enter no value");
          }
        }
        catch (Exception e)
        {
          report.printException(e, " caught in method 'JTFUserRoleInfo.isPermissionValid'");
        }
        finally
        {
          try {if (statement != null) {statement.close();}} catch (SQLException e) {}
          try {if (resultSet != null) {resultSet.close();}} catch (SQLException e) {}
        }
      }
      else
      {
        valid = true;
      }
    }
    catch (NumberFormatException e)
    {
      report.printError("Permission id '" + permissionIdText + "' is not a numeric value",
                        "Rerun the test and use the list of values to select a valid permission id or enter no value");
    }

    return valid;
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Method to get a user's name
  //--------------------------------------------------------------------------------------------------------------------
  private String getUserName(Report report, int userId)
  {
    // Returns the first column of the first matching row. It returns null when no row matches, or
    // when the query fails, in which case the failure is printed.
    Connection connection = report.getConnection();
    PreparedStatement statement = null;
    ResultSet resultSet = null;
    String userName = null;

    try
    {
      statement = connection.prepareStatement(SQL_USER_NAME);
      statement.setInt(1, userId);

      resultSet = statement.executeQuery();
      if (resultSet.next())
      {
        // Only the first row is read. A user id selects at most one fnd_user row, so that row is
        // the user's name.
        userName = resultSet.getString(1);
      }
    }
    catch (Exception e)
    {
      report.printException(e, " caught in method 'JTFUserRoleInfo.getUserName'");
    }
    finally
    {
      try {if (statement != null) {statement.close();}} catch (SQLException e) {}
      try {if (resultSet != null) {resultSet.close();}} catch (SQLException e) {}
    }

    return userName;
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Method to get a role's name
  //--------------------------------------------------------------------------------------------------------------------
  private String getRoleName(Report report, int roleId)
  {
    // Role name lookup. roleReport calls it three times per role, and each call runs a fresh
    // query.
    Connection connection = report.getConnection();
    PreparedStatement statement = null;
    ResultSet resultSet = null;
    String roleName = null;

    try
    {
      statement = connection.prepareStatement(SQL_ROLE_NAME);
      statement.setInt(1, roleId);

      resultSet = statement.executeQuery();
      if (resultSet.next())
      {
        // Null stays the result when the principal id has no row.
        roleName = resultSet.getString(1);
      }
    }
    catch (Exception e)
    {
      report.printException(e, " caught in method 'JTFUserRoleInfo.getRoleName'");
    }
    finally
    {
      try {if (statement != null) {statement.close();}} catch (SQLException e) {}
      try {if (resultSet != null) {resultSet.close();}} catch (SQLException e) {}
    }

    return roleName;
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Method to get a permission's name
  //--------------------------------------------------------------------------------------------------------------------
  private String getPermissionName(Report report, int permissionId)
  {
    // Permission name lookup, used for the section title and both table titles in
    // permissionReport.
    Connection connection = report.getConnection();
    PreparedStatement statement = null;
    ResultSet resultSet = null;
    String permissionName = null;

    try
    {
      statement = connection.prepareStatement(SQL_PERMISSION_NAME);
      statement.setInt(1, permissionId);

      resultSet = statement.executeQuery();
      if (resultSet.next())
      {
        permissionName = resultSet.getString(1);
      }
    }
    catch (Exception e)
    {
      report.printException(e, " caught in method 'JTFUserRoleInfo.getPermissionName'");
    }
    finally
    {
      try {if (statement != null) {statement.close();}} catch (SQLException e) {}
      try {if (resultSet != null) {resultSet.close();}} catch (SQLException e) {}
    }

    return permissionName;
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Method to report details of a user and the roles they have
  //--------------------------------------------------------------------------------------------------------------------
  private void userReport(Report report, int userId)
  {
    // Writes one sub-section per user with the roles mapped to that user. The title comes from
    // getUserName, so name USER1 and id 1234 give 'USER1 ( User Id = 1234 )'. A null name appears
    // as the text null through string concatenation.
    Connection connection = report.getConnection();
    PreparedStatement statement = null;
    ResultSet resultSet = null;

    report.beginSection(getUserName(report, userId) + " ( User Id = " + userId + " )");
    report.println();

    try
    {
      statement = connection.prepareStatement(SQL_FND_USER_ROLE_DETAILS);
      statement.setInt(1, userId);

      resultSet = statement.executeQuery();
      // The whole result set is rendered as one table. The statement and result set are closed in
      // the finally block below.
      DBUtility.displayResultSet(report, "User Role Details", "", resultSet, true);
    }
    catch (Exception e)
    {
      report.printException(e, " caught in method 'JTFUserRoleInfo.userReport'");
    }
    finally
    {
      try {if (statement != null) {statement.close();}} catch (SQLException e) {}
      try {if (resultSet != null) {resultSet.close();}} catch (SQLException e) {}
    }

    // The sub-section is closed even when the query failed, because the exception was caught
    // above.
    report.endSection();
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Method to report on role details
  //--------------------------------------------------------------------------------------------------------------------
  private void roleReport(Report report, int roleId)
  {
    // Runs three queries in order on the same connection: role details, then permissions the role
    // grants, then users holding the role. Every statement and result set stays open until the
    // finally block closes all six.
    Connection connection = report.getConnection();
    PreparedStatement statement = null;
    PreparedStatement statement1 = null;
    PreparedStatement statement2 = null;
    ResultSet resultSet = null;
    ResultSet resultSet1 = null;
    ResultSet resultSet2 = null;

    report.beginSection(getRoleName(report, roleId) + " ( Role Id = " + roleId + " )");
    report.println();

    try
    {
      statement = connection.prepareStatement(SQL_ROLE_DETAILS);
      statement.setInt(1, roleId);

      resultSet = statement.executeQuery();
      // Rendered from the single-role query. An id with no translation row in the session language
      // can give an empty table here.
      DBUtility.displayResultSet(report, "Role Details", "", resultSet, true);

      statement1 = connection.prepareStatement(SQL_ROLE_PERMISSIONS_DETAIL);
      statement1.setInt(1, roleId);

      resultSet1 = statement1.executeQuery();
      // The role name is looked up again for this title, adding one more query.
      DBUtility.displayResultSet(report, "Role Permission Details ( permissions role '" + getRoleName(report, roleId) + "' grants )", "", resultSet1, true);

      statement2 = connection.prepareStatement(SQL_ROLE_USER_DETAILS);
      statement2.setInt(1, roleId);

      resultSet2 = statement2.executeQuery();
      // Lists only users mapped directly under this role, as selected by SQL_ROLE_USER_DETAILS.
      DBUtility.displayResultSet(report, "Role User Details ( users granted role '" + getRoleName(report, roleId) + "' )", "", resultSet2, true);
    }
    catch (Exception e)
    {
      // A failure in any of the three queries skips the tables after it for this role. The section
      // is still ended, and later role ids are still processed.
      report.printException(e, " caught in method 'JTFUserRoleInfo.roleReport'");
    }
    finally
    {
      try {if (statement != null) {statement.close();}} catch (SQLException e) {}
      try {if (resultSet != null) {resultSet.close();}} catch (SQLException e) {}
      try {if (statement1 != null) {statement1.close();}} catch (SQLException e) {}
      try {if (resultSet1 != null) {resultSet1.close();}} catch (SQLException e) {}
      try {if (statement2 != null) {statement2.close();}} catch (SQLException e) {}
      try {if (resultSet2 != null) {resultSet2.close();}} catch (SQLException e) {}
    }

    report.endSection();
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Method to report on permissions
  //--------------------------------------------------------------------------------------------------------------------
  private void permissionReport(Report report, int permissionId)
  {
    // Mirror of roleReport, keyed by permission id: permission details, then roles that include
    // the permission, then users reaching it through those roles.
    Connection connection = report.getConnection();
    PreparedStatement statement = null;
    PreparedStatement statement1 = null;
    PreparedStatement statement2 = null;
    ResultSet resultSet = null;
    ResultSet resultSet1 = null;
    ResultSet resultSet2 = null;

    report.beginSection(getPermissionName(report, permissionId) + " ( Permission Id = " + permissionId + " )");
    report.println();

    try
    {
      statement = connection.prepareStatement(SQL_PERMISSION_DETAILS);
      statement.setInt(1, permissionId);

      resultSet = statement.executeQuery();
      DBUtility.displayResultSet(report, "Permission Details", "", resultSet, true);

      statement1 = connection.prepareStatement(SQL_PERMISSION_ROLES_DETAIL);
      statement1.setInt(1, permissionId);

      resultSet1 = statement1.executeQuery();
      // Table titles include the permission name, fetched with a separate lookup each time.
      DBUtility.displayResultSet(report, "Permission Role Details ( roles granting permission '" + getPermissionName(report, permissionId) + "' )", "", resultSet1, true);

      statement2 = connection.prepareStatement(SQL_PERMISSION_USER_DETAILS);
      statement2.setInt(1, permissionId);

      resultSet2 = statement2.executeQuery();
      // Users appear once per granting role, so a user who gets the permission through two roles
      // is listed on two rows.
      DBUtility.displayResultSet(report, "Permission User Details ( users granted permission '" + getPermissionName(report, permissionId) + "' )", "", resultSet2, true);
    }
    catch (Exception e)
    {
      // Failure handling matches roleReport. The remaining tables for this permission are skipped,
      // but the section is closed and the next permission id still runs.
      report.printException(e, " caught in method 'JTFUserRoleInfo.permissionReport'");
    }
    finally
    {
      try {if (statement != null) {statement.close();}} catch (SQLException e) {}
      try {if (resultSet != null) {resultSet.close();}} catch (SQLException e) {}
      try {if (statement1 != null) {statement1.close();}} catch (SQLException e) {}
      try {if (resultSet1 != null) {resultSet1.close();}} catch (SQLException e) {}
      try {if (statement2 != null) {statement2.close();}} catch (SQLException e) {}
      try {if (resultSet2 != null) {resultSet2.close();}} catch (SQLException e) {}
    }

    report.endSection();
  }

  //--------------------------------------------------------------------------------------------------------------------
  // Method to report on a permission that allows administration, display all users that have the permission.
  //--------------------------------------------------------------------------------------------------------------------
  private void adminPermReport(Report report)
  {
    // Opens no section of its own; runSupportTest wraps the call in 'Administrative Permissions'.
    // The statement has no bind variables.
    Connection connection = report.getConnection();
    PreparedStatement statement = null;
    ResultSet resultSet = null;

    try
    {
      statement = connection.prepareStatement(SQL_ADMIN_PERMS_USER_DETAILS);
      resultSet = statement.executeQuery();
      // The title describes the JTF_SECUR name filter applied in the query.
      DBUtility.displayResultSet(report, "Users having privileges to manipulate permissions and roles", "", resultSet, true);
    }
    catch (Exception e)
    {
      // A query failure is printed in place of the table, and the References section still
      // follows.
      report.printException(e, " caught in method 'JTFUserRoleInfo.adminPermReport'");
    }
    finally
    {
      try {if (statement != null) {statement.close();}} catch (SQLException e) {}
      try {if (resultSet != null) {resultSet.close();}} catch (SQLException e) {}
    }
  }

  //--------------------------------------------------------------------------------------------------------------------
  // Main entry point for the test
  //--------------------------------------------------------------------------------------------------------------------
  public static void main(String[] args)
  {
    // Standalone run: puts login details and nine empty parameter values into a Hashtable, creates
    // the test and calls the inherited runTest. The empty if means the returned boolean is not
    // acted on.
    Hashtable params = new Hashtable();

    // Information
    params.put("Username", "SYSADMIN");
    params.put("Password", "<password>");
    // Responsibility id sent with the login details. runSupportTest reads the responsibility id
    // back from the report context to print its name.
    params.put("Responsibility ID", "22364");

    // Parameters
    params.put("User 1", "");
    // All nine parameters are set to empty strings.
    params.put("User 2", "");
    params.put("User 3", "");
    params.put("Role 1", "");
    params.put("Role 2", "");
    params.put("Role 3", "");
    params.put("Permission 1", "");
    params.put("Permission 2", "");
    params.put("Permission 3", "");

    // Create test class and run test
    DiagBase test = new JTFUserRoleInfo();
    // runTest comes from DiagBase, and its true or false result changes nothing here.
    if (test.runTest(params))
    {
    }
  }
}
