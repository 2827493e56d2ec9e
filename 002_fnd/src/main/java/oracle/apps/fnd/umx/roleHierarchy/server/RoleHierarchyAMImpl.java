/*
 * Application module that looks up the role hierarchy view objects and view links by instance name
 * and runs the server-side operations. initializeSearchResultsVO runs a search through
 * WfRolesLovVOImpl.initQuery. findSelectedRole then scans that same SearchResultsVO for the first
 * row flagged "Y". initSearchCategoryLookup runs the category lookup query once, and
 * findCategoryPosition walks that lookup to turn a lookup code into a zero-based row index.
 * addRoleRelationship calls the WF_ROLE_HIERARCHY.AddRelationship PL/SQL function and reports
 * database error 20002 as a false result. Each public operation writes entry and exit diagnostics
 * when PROCEDURE logging is enabled.
 */
package oracle.apps.fnd.umx.roleHierarchy.server;

import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.umx.util.ViewObjectUtil;
import oracle.jbo.Row;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jdbc.OracleCallableStatement;

public class RoleHierarchyAMImpl extends OAApplicationModuleImpl {
    // 1. Logging information
    private final String gClassName = "fnd.umx.RoleHierarchyAMImpl";



    /**
     * This is the default constructor (do not remove).
     */
    public RoleHierarchyAMImpl() {
    }

    /**
     * Launches the tester for this application module.
     */
    public static void main(String[] args) {
        // Starts the framework tester with the package and the configuration name given here.
        launchTester("oracle.apps.fnd.umx.roleHierarchy.server",
                     "RoleHierarchyAMLocal");
    }

    /**
     * Container's getter for RoleCategoriesVO.
     * @return RoleCategoriesVO
     */
    public RoleCategoriesVOImpl getRoleCategoriesVO() {

        RoleCategoriesVOImpl returnVO = null;
        // The cast throws ClassCastException if the instance found has a different implementation
        // class.
        returnVO = (RoleCategoriesVOImpl)findViewObject("RoleCategoriesVO");
        return returnVO;
    }


    /**
     * Container's getter for WfRolesVO.
     * @return WfRolesVO
     */
    public WfRolesLovVOImpl getWfRolesVO() {
        return (WfRolesLovVOImpl)findViewObject("WfRolesVO");
    }

    /**
     * Container's getter for Category2RolesVL1.
     * @return Category2RolesVL1
     */
    public ViewLinkImpl getCategory2RolesVL1() {
        return (ViewLinkImpl)findViewLink("Category2RolesVL1");
    }


    /**
     * Container's getter for SearchResultsVO.
     * @return SearchResultsVO
     */
    public WfRolesLovVOImpl getSearchResultsVO() {
        // SearchResultsVO, WfRolesVO, ChildRolesVO and WfMiscRolesVO all use WfRolesLovVOImpl.
        // Each instance therefore carries its own ORDER BY flag and its own WHERE clause from
        // initQuery.
        return (WfRolesLovVOImpl)findViewObject("SearchResultsVO");
    }

    /**
     * Runs the search with type fixed to ACCESS_ROLES and the active-only flag passed as null.
     * Results are limited to UMX or FND_RESP roles, and inactive roles are not filtered out.
     * searchApplication becomes initQuery's owner tag filter, so a blank value means no owner
     * filter.
     */
    public void initializeSearchResultsVO(String searchCategory,
                                          String searchName,
                                          String searchCode,
                                          String searchApplication) {


        final String methodName =
            gClassName + ".initializeSearchResultsVO";
        // Null arguments are logged as the text "null" so that building the message never
        // dereferences them.
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(methodName + ".begin",
                             "Entering Method " + methodName,
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "searchCategory=" +
                             ((searchCategory != null)? searchCategory.toString() :
                              "null"), OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "searchName=" +
                             ((searchName != null)? searchName.toString() :
                              "null"), OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "searchCode=" +
                             ((searchCode != null)? searchCode.toString() :
                              "null"), OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "searchApplication=" +
                             ((searchApplication != null)? searchApplication.toString() :
                              "null"), OAFwkConstants.PROCEDURE);
        }
        //add the params for search
        getSearchResultsVO().initQuery("ACCESS_ROLES",
                                       searchCategory, searchName, searchCode,
                                       searchApplication, null);

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
            writeDiagnostics(methodName + ".end",
                             "Exiting Method " + methodName,
                             OAFwkConstants.PROCEDURE);

    }

    public void initSearchCategoryLookup() {

        final String methodName =
            gClassName + ".initSearchCategoryLookup";
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(methodName + ".begin",
                             "Entering Method " + methodName,
                             OAFwkConstants.PROCEDURE);
        }
        RoleCategoriesVOImpl lookupVO = getSearchCategoryLookupVO();
        // Runs the query only when the view object is not already prepared for execution, so
        // repeated calls reuse the fetched category rows.
        if (!lookupVO.isPreparedForExecution()) {
            lookupVO.executeQuery();
        }
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
            writeDiagnostics(methodName + ".end",
                             "Exiting Method " + methodName,
                             OAFwkConstants.PROCEDURE);
    }


    /**
     * Returns a two-element array of the selected role's code and GridData, or null when no row is
     * selected.
     */
    public String[] findSelectedRole() {
        // find the selected role
        final String methodName =
            gClassName + ".findSelectedRole";
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(methodName + ".begin",
                             "Entering Method " + methodName,
                             OAFwkConstants.PROCEDURE);
        }
        WfRolesLovVOImpl searchCriteria = getSearchResultsVO();
        // The range starts at 0 and its size is set to the total row count, so getAllRowsInRange
        // returns every row rather than one page. For example, 25 rows give a range covering rows
        // 0 to 24.
        searchCriteria.setRangeStart(0);
        // The loop uses this count as its bound, so it must not exceed the length of allRows.
        int rows = ViewObjectUtil.getNumberOfRows(searchCriteria);
        searchCriteria.setRangeSize(rows);
        Row[] allRows = searchCriteria.getAllRowsInRange();
        // if a role is selected, find the role code and display name
        for (int i = 0; i < rows; i++) {
            WfRolesLovVORowImpl singleRoleRow =
                (WfRolesLovVORowImpl)allRows[i];
            String selectFlag = singleRoleRow.getSelectFlag();
            // Only the first row flagged "Y" is returned; any later selected rows are ignored.
            if (null != selectFlag && "Y".equals(selectFlag)) {
                String[] selectedRole =
                { singleRoleRow.getCode(), singleRoleRow.getGridData() };
                if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
                    writeDiagnostics(methodName + ".end",
                                     "Exiting Method " + methodName,
                                     OAFwkConstants.PROCEDURE);
                // The exit diagnostic is repeated here because the method has two return points.
                return selectedRole;
            }
        }
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
            writeDiagnostics(methodName + ".end",
                             "Exiting Method " + methodName,
                             OAFwkConstants.PROCEDURE);

        // Also reached when the search returned no rows.
        return null;

    }

    /**
     * Container's getter for SearchCategoryLookupVO.
     * @return SearchCategoryLookupVO
     */
    public RoleCategoriesVOImpl getSearchCategoryLookupVO() {
        return (RoleCategoriesVOImpl)findViewObject("SearchCategoryLookupVO");
    }




    public WfRolesLovVOImpl getChildRolesVO() {
        return (WfRolesLovVOImpl)findViewObject("ChildRolesVO");
    }

    public ViewLinkImpl getChildRolesVL1() {
        return (ViewLinkImpl)findViewLink("ChildRolesVL1");
    }


    /**
     * Returns the zero-based position of the first category row whose lookup code equals category.
     * If nothing matches, the position equals the row count. For codes [A, MISC, B], "MISC" gives
     * 1 and "X" gives 3. category must be non-null whenever the lookup has rows, because equals is
     * called on it.
     */
    public Integer findCategoryPosition(String category) {


        final String rowPosition =
            gClassName + ".findCategoryPosition";
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(rowPosition + ".begin",
                             "Entering Method " + rowPosition,
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(rowPosition, "categoryCode=" +
                             ((category != null)? category.toString() :
                              "null"), OAFwkConstants.PROCEDURE);
        }
        RoleCategoriesVOImpl categories = getSearchCategoryLookupVO();
        RoleCategoriesVORowImpl row = null;
        int position = 0;
        // first() and next() move the lookup view object's current row during the scan.
        for (row = (RoleCategoriesVORowImpl)categories.first();
             row != null;
             row = (RoleCategoriesVORowImpl)categories.next())
        {
            if (category.equals(row.getLookupCode())) {
                // On a match the iterator is reset before leaving the loop. When nothing matches,
                // no reset is done.
                categories.reset();
                break;
            }
            position++;
        }
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
            writeDiagnostics(rowPosition + ".end",
                             "Exiting Method " + rowPosition,
                             OAFwkConstants.PROCEDURE);

        return new Integer(position);
    }

    /**
     * Returns TRUE when the PL/SQL call completes and FALSE when the database raises error 20002.
     * Any other failure is thrown as a wrapped OAException. searchRole is bound as the first
     * argument and selectedRole as the second.
     */
    public Boolean addRoleRelationship(String searchRole,
                                       String selectedRole) {
        // Assigned only when PROCEDURE logging is enabled, so in the catch blocks it can still be
        // null.
        String procedureName = null;
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            procedureName =
                    gClassName + ".addRoleRelationship";
            writeDiagnostics(procedureName + ".begin",
                             "Entering Method " + procedureName,
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(procedureName, "parentRole=" +
                             ((searchRole != null)? searchRole.toString() :
                              "null"), OAFwkConstants.PROCEDURE);
            writeDiagnostics(procedureName, "roleSelectedInLOV=" +
                             ((selectedRole != null)? selectedRole.toString() :
                              "null"), OAFwkConstants.PROCEDURE);
        }
        // Call the APIs to create/add the relationship
        String sqlstr =
            "begin :1 := WF_ROLE_HIERARCHY.AddRelationship( :2 , :3); end;";
        // The statement is created from this module's transaction, so the call runs in that
        // database session. Nothing in this method commits.
        OracleCallableStatement stmt =
            (OracleCallableStatement)getOADBTransaction().createCallableStatement(sqlstr,
                                                                                  OADBTransaction.DEFAULT);
        try {
            // Set the parameters
            stmt.registerOutParameter(1, Types.NUMERIC);
            stmt.setString(2, searchRole);
            stmt.setString(3, selectedRole);
            // Execute the API
            stmt.execute();

        } catch (SQLException sqlexception) {
            // getErrorCode returns the Oracle error number as a positive value, so ORA-20002 from
            // the PL/SQL call arrives as 20002.
            int err_code = sqlexception.getErrorCode();
            if (isLoggingEnabled(OAFwkConstants.ERROR))
                writeDiagnostics(procedureName, "SQL Exception: " +
                                 sqlexception.getMessage(),
                                 OAFwkConstants.PROCEDURE);
            // error 20002 means the relationship could not be added
            if (err_code == 20002) {
                // Returning from the catch block still runs the finally block, which closes the
                // statement.
                return new Boolean(false);
            } else {
                throw OAException.wrapperException(sqlexception);
            }

        } catch (Exception ex) {

            if (isLoggingEnabled(OAFwkConstants.ERROR))
                writeDiagnostics(procedureName, "Generic exception occoured: " +
                                 ex.getMessage(), OAFwkConstants.PROCEDURE);
            // Any non-SQL failure, including one raised while binding parameters, is wrapped and
            // rethrown.
            throw OAException.wrapperException(ex);

        } finally {
            if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
                writeDiagnostics(procedureName + ".end",
                                 "Exiting Method " + procedureName,
                                 OAFwkConstants.PROCEDURE);
            // Errors from close are swallowed, so they cannot replace the method's result or the
            // exception already being thrown.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException sqlexception) {
                }
            }
        }
        // Reached only when execute completed without an exception.
        return new Boolean(true);
    }

    /**
     * Container's getter for WfMiscRolesVO.
     * @return WfMiscRolesVO
     */
    public WfRolesLovVOImpl getWfMiscRolesVO() {
        return (WfRolesLovVOImpl)findViewObject("WfMiscRolesVO");
    }

    /**
     * Container's getter for Category2MiscRolesVL1.
     * @return Category2MiscRolesVL1
     */
    public ViewLinkImpl getCategory2MiscRolesVL1() {
        return (ViewLinkImpl)findViewLink("Category2MiscRolesVL1");
    }

    public static final String RCS_ID =
        "$Header: RoleHierarchyAMImpl.java 120.5 2008/01/11 16:08:19 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
