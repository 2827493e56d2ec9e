/*
 * Administers the diagnostics repository tables and the role grants that control access, and runs
 * an application's tests into a file. Reads go through Util.getTable and writes through the
 * private update helper, each taking and releasing its own TransactionScope connection. Multi-step
 * changes run between TransactionScope.begin and end and call setRollbackOnly when a statement
 * fails. Grants live in fnd_grants, keyed by the role's menu name, a responsibility key string and
 * two parameters: the application short name and, for group access, the group name. Administration
 * methods report failures as AdminResult, while lookups turn SQL errors into
 * IllegalStateException.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.oam.diagnostics.dao.GroupDAO;
import oracle.apps.fnd.oam.diagnostics.dao.TestArgumentDAO;
import oracle.apps.fnd.oam.diagnostics.dao.TestDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.GroupInfo;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.base.session.SessionManager;
import oracle.apps.jtf.regress.qatool.provider.LastUpdatedByProvider;

/**
 * Administration of the diagnostics repository: registered applications, groups, tests and
 * their input sets, and who may run them. Access levels and group access are grants of the
 * diagnostics roles (permission sets JTF_DIAG_SUPERUSER_ROLE, JTF_DIAG_APPADMIN_ROLE,
 * JTF_DIAG_ENDUSER_ROLE, and JTF_DIAG_GROUP_ROLE for single groups) to responsibilities.
 */
public class QAManagerFacade {

    /**
     * Menu names matched against m.menu_name to find each role's grants.
     */
    private static final String SUPER_USER_ROLE = "JTF_DIAG_SUPERUSER_ROLE";
    private static final String APP_ADMIN_ROLE = "JTF_DIAG_APPADMIN_ROLE";
    private static final String GROUP_ROLE = "JTF_DIAG_GROUP_ROLE";
    /**
     * Function name whose compiled grant hasLogViewerPermission checks.
     */
    private static final String LOG_VIEWER_FUNCTION = "FND_LOG_VIEWER";

    /**
     * Builds a responsibility's grantee key from its application short name and responsibility
     * key. For example, application XX with key ADMIN gives 'FND_RESP|XX|ADMIN|STANDARD', and
     * grants are matched to responsibilities by this text.
     */
    private static final String RESP_KEY_EXPR =
        "'FND_RESP|' || a.application_short_name || '|' || r.responsibility_key || '|STANDARD'";

    /** Responsibilities granted the role for the application (parameter1), optionally the group (parameter2). */
    private static final String GRANTED_SQL =
        "select r.responsibility_name, r.responsibility_id, a.application_short_name, g.grant_guid "
        + "from fnd_grants g, fnd_menus m, fnd_responsibility_vl r, fnd_application a "
        + "where g.menu_id = m.menu_id and m.menu_name = :1 and g.grantee_type = 'GROUP' "
        + "and g.grantee_key = " + RESP_KEY_EXPR + " and r.application_id = a.application_id "
        + "and nvl(g.parameter1, '*') = nvl(:2, '*') and nvl(g.parameter2, '*') = nvl(:3, '*') "
        + "and sysdate between g.start_date and nvl(g.end_date, sysdate) order by r.responsibility_name";

    /**
     * The negation of the GRANTED_SQL test, listing responsibilities without an active matching
     * grant. A null :4 keeps all applications; otherwise only that application's responsibilities
     * are listed. nvl(..., '*') makes a null parameter match only grants whose parameter is also
     * null, so application-level and group-level grants never count for each other.
     */
    private static final String NOT_GRANTED_SQL =
        "select r.responsibility_name, r.responsibility_id, a.application_short_name "
        + "from fnd_responsibility_vl r, fnd_application a where r.application_id = a.application_id "
        + "and (:4 is null or a.application_short_name = :4) "
        + "and not exists (select 1 from fnd_grants g, fnd_menus m where g.menu_id = m.menu_id "
        + "and m.menu_name = :1 and g.grantee_type = 'GROUP' and g.grantee_key = " + RESP_KEY_EXPR
        + " and nvl(g.parameter1, '*') = nvl(:2, '*') and nvl(g.parameter2, '*') = nvl(:3, '*') "
        + "and sysdate between g.start_date and nvl(g.end_date, sysdate)) order by r.responsibility_name";

    /**
     * Grants the role to responsibility id :2 from now with no end date, building the same key as
     * RESP_KEY_EXPR inline. :5 receives the package's success flag, which persist checks for 'T'.
     */
    private static final String GRANT_SQL =
        "declare guid raw(16); ok varchar2(1); err number; begin "
        + "fnd_grants_pkg.grant_function(p_api_version => 1, p_menu_name => :1, p_object_name => 'GLOBAL', "
        + "p_instance_type => 'GLOBAL', p_grantee_type => 'GROUP', "
        + "p_grantee_key => (select 'FND_RESP|' || a.application_short_name || '|' || r.responsibility_key || '|STANDARD' "
        + "from fnd_responsibility r, fnd_application a where r.application_id = a.application_id and r.responsibility_id = :2), "
        + "p_parameter1 => :3, p_parameter2 => :4, p_start_date => sysdate, p_end_date => null, "
        + "x_grant_guid => guid, x_success => ok, x_errorcode => err); :5 := ok; end;";

    /**
     * Revokes every grant of the role to responsibility :2 with matching parameters, whatever its
     * dates, so duplicate grants are removed together.
     */
    private static final String REVOKE_SQL =
        "declare ok varchar2(1); err number; begin for g in (select g.grant_guid from fnd_grants g, fnd_menus m, "
        + "fnd_responsibility r, fnd_application a where g.menu_id = m.menu_id and m.menu_name = :1 "
        + "and g.grantee_type = 'GROUP' and r.application_id = a.application_id and r.responsibility_id = :2 "
        + "and g.grantee_key = " + RESP_KEY_EXPR + " and nvl(g.parameter1, '*') = nvl(:3, '*') "
        + "and nvl(g.parameter2, '*') = nvl(:4, '*')) loop "
        + "fnd_grants_pkg.revoke_grant(p_api_version => 1, p_grant_guid => g.grant_guid, x_success => ok, x_errorcode => err); "
        + "end loop; end;";

    /**
     * Counts active grants of the role to responsibilities that user :2 currently holds. Only
     * parameter1 is compared, so any group value in parameter2 is accepted.
     */
    private static final String USER_HAS_ROLE_SQL =
        "select count(*) from fnd_grants g, fnd_menus m, fnd_user_resp_groups u, fnd_responsibility r, fnd_application a "
        + "where g.menu_id = m.menu_id and m.menu_name = :1 and g.grantee_type = 'GROUP' "
        + "and u.user_id = :2 and sysdate between u.start_date and nvl(u.end_date, sysdate) "
        + "and r.responsibility_id = u.responsibility_id and r.application_id = u.responsibility_application_id "
        + "and a.application_id = r.application_id and g.grantee_key = " + RESP_KEY_EXPR
        + " and nvl(g.parameter1, '*') = nvl(:3, '*') and sysdate between g.start_date and nvl(g.end_date, sysdate)";

    public QAManagerFacade() {
    }

    // ---------------------------------------------------------------- JDBC helpers

    private static int update(String sql, Object[] binds) throws SQLException {
        // Binds values by position from 1, accepts a null array for no binds, and returns the
        // affected row count. The statement and connection are released even when execution fails.
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = TransactionScope.getConnection();
            ps = conn.prepareStatement(sql);
            for (int i = 0; binds != null && i < binds.length; i++)
                ps.setObject(i + 1, binds[i]);
            return ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
            TransactionScope.releaseConnection(conn);
        }
    }

    private static String[] column(String[][] rows, int col) {
        String[] v = new String[rows.length];
        for (int i = 0; i < rows.length; i++)
            v[i] = rows[i][col];
        return v;
    }

    /**
     * Reduces a GroupInfo to its name, a diagnostics TestInfo to its executable name and anything
     * else to toString, so callers may pass Vectors of info objects or of plain strings; null
     * stays null.
     */
    private static String name(Object o) {
        if (o instanceof GroupInfo)
            return ((GroupInfo) o).getName();
        if (o instanceof oracle.apps.fnd.oam.diagnostics.to.TestInfo)
            return ((oracle.apps.fnd.oam.diagnostics.to.TestInfo) o).getExecutableName();
        return (o == null) ? null : o.toString();
    }

    // ---------------------------------------------------------------- applications

    public static String[][] getRegisteredApps() {
        // Rows are {short name, application name} for applications present in jtf_diagnostic_app.
        // SQL errors keep only their message in an IllegalStateException.
        try {
            return Util.getTable("select b.application_short_name, b.application_name from fnd_application_vl b, jtf_diagnostic_app c "
                         + "where b.application_short_name = c.appid order by b.application_short_name", null);
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public static String[][] getNonRegisteredApps() {
        try {
            // Same columns, for applications not yet registered.
            return Util.getTable("select b.application_short_name, b.application_name from fnd_application_vl b "
                         + "where b.application_short_name not in (select appid from jtf_diagnostic_app) "
                         + "order by b.application_short_name", null);
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public static boolean isAppRegistered(String appShortName)
        throws oracle.apps.fnd.oam.diagnostics.util.DiagnosticsException {
        try {
            // True when at least one row has the short name.
            return Util.getTable("select appid from jtf_diagnostic_app where appid = :1", new Object[] { appShortName }).length > 0;
        } catch (SQLException e) {
            throw new oracle.apps.fnd.oam.diagnostics.util.DiagnosticsException(e.getMessage());
        }
    }

    /**
     * Registers the application; the responsibilities in prodGroupOwners (ids) are made its
     * diagnostics administrators.
     */
    public static AdminResult addApplication(String appShortName, Vector prodGroupOwners)
        throws oracle.apps.fnd.oam.diagnostics.util.DiagnosticsException {
        try {
            // The provider's text is spliced into the SQL as an expression for created_by and
            // last_updated_by, not bound as a value.
            String lub = LastUpdatedByProvider.getLUBFunction();
            update("insert into jtf_diagnostic_app (appid, created_by, creation_date, last_updated_by, last_update_date) "
                   + "values (:1, " + lub + ", sysdate, " + lub + ", sysdate)", new Object[] { appShortName });
            if (prodGroupOwners != null) {
                // Owner entries go through name, so strings and info objects both work, and they
                // become APP_ADMIN_ROLE grants for this application with nothing revoked.
                String[] owners = new String[prodGroupOwners.size()];
                for (int i = 0; i < owners.length; i++)
                    owners[i] = name(prodGroupOwners.get(i));
                persistAccessLevelGrants(APP_ADMIN_ROLE, appShortName, owners, new String[0]);
            }
            return new AdminResult();
        } catch (Exception e) {
            // Any failure, including one from the grants, returns success false with the exception
            // text.
            return AdminResult.failed(e);
        }
    }

    // ---------------------------------------------------------------- groups

    public static boolean isGroupInApp(String appShortName, String groupName) {
        try {
            return new GroupDAO().isValidGroup(appShortName, groupName);
        } catch (SQLException e) {
            // A database error answers false, the same as an unknown group.
            return false;
        }
    }

    public static int getGroupSensitivity(String appShortName, String groupName) {
        try {
            String[][] r = Util.getTable("select nvl(sensitivity, 1) from jtf_diagnostic_group where appid = :1 and groupname = :2",
                                 new Object[] { appShortName, groupName });
            // No row, as for an unknown group, gives 1, which means basic; a null sensitivity is
            // also 1 through nvl.
            return (r.length == 0) ? 1 : Integer.parseInt(r[0][0]);
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public static String[] getGroupPrereqs(String appShortName, String groupName) {
        try {
            // Prerequisites come back as names through name, in the DAO's order.
            ArrayList l = new GroupDAO().getPrereqs(new GroupInfo(appShortName, groupName));
            String[] v = new String[l.size()];
            for (int i = 0; i < v.length; i++)
                v[i] = name(l.get(i));
            return v;
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public static AdminResult renameGroup(String appShortName, String oldGroupName, String groupName)
        throws DiagnosticsException {
        String scope = "rename" + oldGroupName;
        try {
            TransactionScope.begin(scope);
            try {
                // One bind array serves all four statements, because each uses :1 for the new
                // name, :2 for the application and :3 for the old name. Renaming A to B binds {B,
                // app, A}.
                Object[] b = new Object[] { groupName, appShortName, oldGroupName };
                update("update jtf_diagnostic_group set groupname = :1 where appid = :2 and groupname = :3", b);
                update("update jtf_diagnostic_test set groupname = :1 where appid = :2 and groupname = :3", b);
                update("update jtf_diagnostic_arg set groupname = :1 where appid = :2 and groupname = :3", b);
                // Prerequisite rows name the group as sourceid under sourceappid, so they are
                // renamed as well.
                update("update jtf_diagnostic_prereq set sourceid = :1 where sourceappid = :2 and sourceid = :3", b);
            } catch (SQLException e) {
                // setRollbackOnly is called before rethrowing, and end still runs from finally
                // whether or not a statement failed.
                TransactionScope.setRollbackOnly();
                throw e;
            } finally {
                TransactionScope.end(scope);
            }
            return new AdminResult();
        } catch (Exception e) {
            return AdminResult.failed(e);
        }
    }

    /**
     * Deletes the groups with their tests, input sets and prerequisites.
     */
    public static AdminResult deleteGroups(String appShortName, Vector groups) throws DiagnosticsException {
        // The scope wraps the whole loop, so one failing statement also stops the remaining
        // groups.
        String scope = "deleteGroups" + appShortName;
        try {
            TransactionScope.begin(scope);
            try {
                // For each group, input sets, tests and prerequisites are deleted before the group
                // row itself. Only prerequisite rows where the group is the source are deleted.
                for (int i = 0; i < groups.size(); i++) {
                    Object[] b = new Object[] { appShortName, name(groups.get(i)) };
                    update("delete from jtf_diagnostic_arg where appid = :1 and groupname = :2", b);
                    update("delete from jtf_diagnostic_test where appid = :1 and groupname = :2", b);
                    update("delete from jtf_diagnostic_prereq where sourceappid = :1 and sourceid = :2", b);
                    update("delete from jtf_diagnostic_group where appid = :1 and groupname = :2", b);
                }
            } catch (SQLException e) {
                TransactionScope.setRollbackOnly();
                throw e;
            } finally {
                TransactionScope.end(scope);
            }
            return new AdminResult();
        } catch (Exception e) {
            return AdminResult.failed(e);
        }
    }

    // ---------------------------------------------------------------- tests

    private static String testName(String className) {
        try {
            // Instantiates the class with its no-argument constructor only to ask for its display
            // name. Any Throwable, from a missing class to a failing constructor or a wrong type,
            // falls back to the class name.
            return ((QATestInterface) Class.forName(className).newInstance()).getTestName();
        } catch (Throwable t) {
            return className;
        }
    }

    public static TestInfo[] getRegisteredTestInformation(String appShortName, String groupName) {
        try {
            ArrayList tests = new TestDAO().getAllTests(appShortName, groupName);
            TestInfo[] infos = new TestInfo[tests.size()];
            for (int i = 0; i < infos.length; i++) {
                String cls = name(tests.get(i));
                // The position i in the DAO's list becomes the test's sequence number.
                infos[i] = new TestInfo(cls, testName(cls), i);
            }
            return infos;
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public static TestInfo getTestByClassName(String appShortName, String groupName, String className) {
        // Loads and instantiates every test of the group, then returns the first one with the
        // class name, or null.
        TestInfo[] all = getRegisteredTestInformation(appShortName, groupName);
        for (int i = 0; i < all.length; i++) {
            if (all[i].getClassName().equals(className))
                return all[i];
        }
        return null;
    }

    public static AdminResult removeTest(String appShortName, String groupName, Vector tests)
        throws DiagnosticsException {
        String scope = "removeTest" + groupName;
        try {
            TransactionScope.begin(scope);
            try {
                for (int i = 0; i < tests.size(); i++) {
                    // For each test, its input sets are deleted before the test row, all inside
                    // one scope.
                    Object[] b = new Object[] { appShortName, groupName, name(tests.get(i)) };
                    update("delete from jtf_diagnostic_arg where appid = :1 and groupname = :2 and testclassname = :3", b);
                    update("delete from jtf_diagnostic_test where appid = :1 and groupname = :2 and testclassname = :3", b);
                }
            } catch (SQLException e) {
                TransactionScope.setRollbackOnly();
                throw e;
            } finally {
                TransactionScope.end(scope);
            }
            return new AdminResult();
        } catch (Exception e) {
            return AdminResult.failed(e);
        }
    }

    /**
     * Reorders the tests of the group: order[i] is the current position of the test that
     * becomes i-th.
     */
    public static AdminResult updateTestSequence(String appShortName, String groupName, int[] order)
        throws oracle.apps.fnd.oam.diagnostics.util.DiagnosticsException {
        try {
            // Reads the current order from the DAO so that positions can be turned into class
            // names before the new sequence is written.
            TestDAO dao = new TestDAO();
            ArrayList tests = dao.getAllTests(appShortName, groupName);
            // Example: stored tests A, B and C with order {2, 0, 1} give the names C, A, B. An
            // index outside the list throws, and the result reports failure.
            String[] names = new String[order.length];
            for (int i = 0; i < order.length; i++)
                names[i] = name(tests.get(order[i]));
            dao.updateTestSequence(appShortName, groupName, names);
            return new AdminResult();
        } catch (Exception e) {
            return AdminResult.failed(e);
        }
    }

    /**
     * {appid, groupname, testclassname, alert flag, alert level} of the test.
     */
    public static String[] getAlertMetaData(String appShortName, String groupName, String className) {
        try {
            String[][] r = Util.getTable("select appid, groupname, testclassname, alert_flag, alert_level from jtf_diagnostic_test "
                                 + "where appid = :1 and groupname = :2 and testclassname = :3",
                                 new Object[] { appShortName, groupName, className });
            // An unknown test still gets a five-element row, with the alert flag and level null.
            return (r.length == 0) ? new String[] { appShortName, groupName, className, null, null } : r[0];
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public static void updateAlertInfo(String appShortName, String groupName, String className, String alert,
                                       String alertLevel) throws oracle.apps.fnd.oam.diagnostics.util.DiagnosticsException {
        try {
            // Binds follow placeholder order: alert, level, then the three key columns. A missing
            // test updates nothing and raises no error.
            update("update jtf_diagnostic_test set alert_flag = :1, alert_level = :2, last_update_date = sysdate, "
                   + "last_updated_by = " + LastUpdatedByProvider.getLUBFunction()
                   + " where appid = :3 and groupname = :4 and testclassname = :5",
                   new Object[] { alert, alertLevel, appShortName, groupName, className });
        } catch (SQLException e) {
            throw new oracle.apps.fnd.oam.diagnostics.util.DiagnosticsException(e.getMessage());
        }
    }

    // ---------------------------------------------------------------- input sets

    public static String[] getInputNamesForTest(String appShortName, String groupName, String programName) {
        try {
            // Builds the test with its no-argument constructor to ask for its input names; any
            // failure becomes an IllegalStateException naming programName.
            return ((QATestInterface) Class.forName(programName).newInstance()).getInputNames();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load test " + programName + ": " + e);
        }
    }

    /**
     * The stored input sets of the test, each a Hashtable name -> value.
     */
    public static Vector getDBInputValues(String appName, String groupName, String programName) {
        try {
            // Any failure yields an empty Vector, the same as a test with no stored sets.
            Collection c = new TestArgumentDAO().getConfiguredInputs(
                new oracle.apps.fnd.oam.diagnostics.to.TestInfo(appName, groupName, programName));
            return new Vector(c);
        } catch (Exception e) {
            return new Vector();
        }
    }

    /**
     * Spreads a name-to-value table into four arrays of equal length, aligned by index. Each index
     * fills exactly one of values, dates or numbers and leaves the other two null. Keys come in
     * Hashtable order, which is unspecified but the same for all four arrays.
     */
    private static Object[] split(Hashtable argSet) {
        int n = argSet.size();
        String[] names = new String[n];
        String[] values = new String[n];
        java.sql.Date[] dates = new java.sql.Date[n];
        Number[] numbers = new Number[n];
        int i = 0;
        for (Enumeration e = argSet.keys(); e.hasMoreElements(); i++) {
            Object k = e.nextElement();
            Object v = argSet.get(k);
            names[i] = k.toString();
            // Dates are tested first and copied into java.sql.Date by milliseconds, which also
            // covers java.sql.Date and Timestamp values. For example, {"n" to 5} puts 5 in numbers
            // and null in values and dates at that index.
            if (v instanceof Date)
                dates[i] = new java.sql.Date(((Date) v).getTime());
            else if (v instanceof Number)
                numbers[i] = (Number) v;
            else
                values[i] = (v == null) ? null : v.toString();
        }
        return new Object[] { names, values, dates, numbers };
    }

    public static AdminResult addArgSet(String appShortName, String groupName, String programName, Hashtable argSet) {
        try {
            Object[] a = split(argSet);
            // Any exception from split or the DAO comes back as a failed AdminResult.
            TestArgumentDAO.addConfiguredInputs(new oracle.apps.fnd.oam.diagnostics.to.TestInfo(appShortName, groupName, programName),
                                                (String[]) a[0], (String[]) a[1], (java.sql.Date[]) a[2], (Number[]) a[3]);
            return new AdminResult();
        } catch (Exception e) {
            return AdminResult.failed(e);
        }
    }

    public static AdminResult updateArgSet(String appShortName, String groupName, String programName, Hashtable argSet,
                                           int argSetId) {
        try {
            Object[] a = split(argSet);
            // argSetId picks the stored set to replace; the arrays are built exactly as for
            // addArgSet.
            TestArgumentDAO.updateConfiguredInputs(new oracle.apps.fnd.oam.diagnostics.to.TestInfo(appShortName, groupName, programName),
                                                   (String[]) a[0], (String[]) a[1], (java.sql.Date[]) a[2], (Number[]) a[3], argSetId);
            return new AdminResult();
        } catch (Exception e) {
            return AdminResult.failed(e);
        }
    }

    // ---------------------------------------------------------------- grants

    private static String[][] granted(String role, String p1, String p2) {
        try {
            // Binds role, p1 and p2 to :1, :2 and :3; rows are {responsibility name, id,
            // application short name, grant guid}.
            return Util.getTable(GRANTED_SQL, new Object[] { role, p1, p2 });
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    private static String[][] notGranted(String role, String p1, String p2, String respApp) {
        try {
            // Values follow the order in which placeholders appear in NOT_GRANTED_SQL: :4 twice,
            // then :1, :2 and :3.
            return Util.getTable(NOT_GRANTED_SQL, new Object[] { respApp, respApp, role, p1, p2 });
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    private static void persist(String role, String p1, String p2, String[] add, String[] delete) {
        String scope = "grants" + role;
        Connection conn = null;
        try {
            TransactionScope.begin(scope);
            try {
                conn = TransactionScope.getConnection();
                // Revokes run before grants, so an id present in both lists ends up granted. Each
                // item gets its own statement, closed after use.
                for (int i = 0; delete != null && i < delete.length; i++) {
                    CallableStatement cs = conn.prepareCall(REVOKE_SQL);
                    try {
                        cs.setString(1, role);
                        cs.setString(2, delete[i]);
                        cs.setString(3, p1);
                        cs.setString(4, p2);
                        cs.execute();
                    } finally {
                        cs.close();
                    }
                }
                for (int i = 0; add != null && i < add.length; i++) {
                    CallableStatement cs = conn.prepareCall(GRANT_SQL);
                    try {
                        cs.setString(1, role);
                        cs.setString(2, add[i]);
                        cs.setString(3, p1);
                        cs.setString(4, p2);
                        cs.registerOutParameter(5, Types.VARCHAR);
                        cs.execute();
                        // A flag other than T, in either case, fails the whole call:
                        // setRollbackOnly is called and the SQLException becomes an
                        // IllegalStateException.
                        if (!"T".equalsIgnoreCase(cs.getString(5)))
                            throw new SQLException("Grant of " + role + " to responsibility " + add[i] + " failed");
                    } finally {
                        cs.close();
                    }
                }
            } catch (SQLException e) {
                TransactionScope.setRollbackOnly();
                throw e;
            } finally {
                // The connection is released before the scope ends, whether or not a statement
                // failed.
                TransactionScope.releaseConnection(conn);
                TransactionScope.end(scope);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /** {responsibility name, id, application} of the responsibilities with the access level for the application. */
    public static String[][] getGrantsForAccessLevel(String role, String appShortName) {
        // A null p2 limits the result to application-level grants; group grants have parameter2
        // set and do not match.
        return granted(role, appShortName, null);
    }

    public static String[][] getNotGrantedAccessLevel(String role, String appShortName) {
        // A null responsibility application lists candidates from all applications.
        return notGranted(role, appShortName, null, null);
    }

    /** itemsToAdd / itemsToDelete are responsibility ids. */
    public static void persistAccessLevelGrants(String role, String appShortName, String[] itemsToAdd,
                                                String[] itemsToDelete) {
        persist(role, appShortName, null, itemsToAdd, itemsToDelete);
    }

    /** Responsibilities (of the application advUserAppShortName) that may run the group. */
    public static String[][] getGrantsForGroup(String appShortName, String groupName, String advUserAppShortName) {
        // The group is passed as parameter2, so only grants for that exact group count.
        return granted(GROUP_ROLE, appShortName, groupName);
    }

    public static String[][] getNotGrantedGroup(String appShortName, String groupName, String advUserAppShortName) {
        return notGranted(GROUP_ROLE, appShortName, groupName, advUserAppShortName);
    }

    public static void persistGroupGrants(String appShortName, String groupName, String advUserAppShortName,
                                          String[] addedResp, String[] deletedResp) {
        // Grants and revokes of GROUP_ROLE carry the application and the group as the two grant
        // parameters.
        persist(GROUP_ROLE, appShortName, groupName, addedResp, deletedResp);
    }

    // ---------------------------------------------------------------- checks of the current user

    private static int currentUserId() {
        // Without a framework session this returns -1, which every permission check below treats
        // as no permission.
        FWSession session = SessionManager.getSession();
        if (session == null)
            return -1;
        WebAppsContext ctx = session.getFWAppsContext();
        return ctx.getUserId();
    }

    /**
     * appShortName goes to :3 and is compared with parameter1 only.
     */
    private static boolean userHasRole(String role, String appShortName) {
        int userId = currentUserId();
        if (userId < 0)
            return false;
        try {
            String[][] r = Util.getTable(USER_HAS_ROLE_SQL, new Object[] { role, new Integer(userId), appShortName });
            // Access is granted when the count is positive; a database error answers false.
            return r.length > 0 && Integer.parseInt(r[0][0]) > 0;
        } catch (SQLException e) {
            return false;
        }
    }

    public static boolean isDiagnosticSuperUser(HttpServletRequest request, HttpServletResponse response) {
        // A null application makes only grants without parameter1 count, so application-level
        // admin grants never make a superuser.
        return userHasRole(SUPER_USER_ROLE, null);
    }

    public static boolean isSuperUserForApplication(String appShortName, HttpServletRequest request,
                                                    HttpServletResponse response) {
        return userHasRole(APP_ADMIN_ROLE, appShortName);
    }

    /** Whether the user may run the function of the log viewer. */
    public static boolean hasLogViewerPermission(HttpServletRequest request, HttpServletResponse response) {
        int userId = currentUserId();
        if (userId < 0)
            return false;
        try {
            // Looks for the function among the compiled functions of the menus of responsibilities
            // the user currently holds, counting only entries with grant_flag 'Y'.
            String[][] r = Util.getTable("select count(*) from fnd_user_resp_groups u, fnd_responsibility r, fnd_compiled_menu_functions c, "
                                 + "fnd_form_functions f where u.user_id = :1 and sysdate between u.start_date and nvl(u.end_date, sysdate) "
                                 + "and r.responsibility_id = u.responsibility_id and r.application_id = u.responsibility_application_id "
                                 + "and c.menu_id = r.menu_id and c.function_id = f.function_id and f.function_name = :2 and c.grant_flag = 'Y'",
                                 new Object[] { new Integer(userId), LOG_VIEWER_FUNCTION });
            return r.length > 0 && Integer.parseInt(r[0][0]) > 0;
        } catch (SQLException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- running

    /**
     * Runs every active test of the application appShortName (all groups, in order), each with
     * its first stored input set, and writes the reports to the file.
     */
    public static void runApp(String appShortName, String pathAndFilename, String rendererClass, DiagSentinel sentinel) {
        java.io.PrintWriter out = null;
        try {
            // FileWriter creates or overwrites the file before any query runs.
            out = new java.io.PrintWriter(new java.io.FileWriter(pathAndFilename));
            String[][] groupRows = Util.getTable("select groupname from jtf_diagnostic_group where appid = :1 order by ordernumber",
                                         new Object[] { appShortName });
            for (int g = 0; g < groupRows.length; g++) {
                // getRegisteredTestInformation already instantiates each test for its name, and
                // the loop below builds a fresh instance to run.
                TestInfo[] tests = getRegisteredTestInformation(appShortName, groupRows[g][0]);
                for (int t = 0; t < tests.length; t++) {
                    QATestInterface test;
                    try {
                        test = (QATestInterface) Class.forName(tests[t].getClassName()).newInstance();
                    } catch (Throwable e) {
                        // A test that cannot be loaded gets one error line, and the run moves on.
                        out.println(tests[t].getClassName() + ": cannot load: " + e);
                        continue;
                    }
                    Vector sets = getDBInputValues(appShortName, groupRows[g][0], tests[t].getClassName());
                    // With no stored set, the test gets an empty Hashtable rather than being
                    // skipped.
                    test.setInputValues(sets.isEmpty() ? new Hashtable() : (Hashtable) sets.get(0));
                    // Tests run with a null request and a null response.
                    boolean passed = test.runTest((HttpServletRequest) null, (HttpServletResponse) null);
                    // WARNING is reported only for a passing test flagged as a warning; a failure
                    // always prints FAILED.
                    out.println(groupRows[g][0] + " / " + test.getTestName() + ": "
                                + (passed ? (test.isWarning() ? "WARNING" : "PASSED") : "FAILED"));
                    if (!passed && test.getError() != null)
                        out.println("  " + test.getError());
                    if (test.getReport() != null)
                        out.println(test.getReport());
                }
            }
        } catch (Exception e) {
            // Any other exception stops the remaining tests and surfaces as an
            // IllegalStateException. Lines already written stay in the file, which finally closes.
            throw new IllegalStateException("Running the tests of " + appShortName + " failed: " + e);
        } finally {
            if (out != null)
                out.close();
        }
    }
}
