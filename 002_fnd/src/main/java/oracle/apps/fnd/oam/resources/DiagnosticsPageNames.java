/*
 * Maps page identifiers to the English titles of the Diagnostics pages through
 * java.util.ListResourceBundle, which builds its lookup map from getContents on first use; none of
 * these titles holds a placeholder, so getString returns text ready to show.
 */
package oracle.apps.fnd.oam.resources;

import java.util.ListResourceBundle;

/**
 * Its name has no locale suffix, so it is the base bundle that getBundle falls back to when no
 * bundle for the requested locale is found.
 */
public class DiagnosticsPageNames extends ListResourceBundle {
    /**
     * Kept public and without parameters because ResourceBundle.getBundle creates the bundle by
     * reflection.
     */
    public DiagnosticsPageNames() {
    }

    /**
     * Compile-time constant copied into any class that references it; it is not a key of the
     * bundle and getString cannot reach it.
     */
    public static final String RCS_ID =
      "$Header: DiagnosticsPageNames.java 120.2 2008/01/09 09:22:49 buser noship $";

    /**
     * Invoked by the base class when it builds its lookup map; titles are read through getString
     * rather than from this array.
     */
    public Object[][] getContents() {
        // Hands out the shared static array itself rather than a copy.
        return contents;
    }
    
    /**
     * Each entry is a {key, title} pair. GROUPS_LOV appears twice; the map keeps the later pair
     * and both say "Groups", so the lookup result is the same either way. Asking for a key absent
     * from this table, such as a misspelled page name, makes getString throw
     * MissingResourceException.
     */
    final static Object[][] contents = {
            { "DETAILED_LOG_REPORT", "Diagnostic Test Log Details" },
            { "DIAG_CONTAINER", "Diagnostics" }, { "DIAG_TEST_EXEC_REPORT",
              "Diagnostic Executed Test Details" },
            { "DIAG_EXEC_TESTS", "Diagnostic Executed Tests" },
            { "DIAG_ALL_TESTS", "All Diagnostic Tests" }, { "DIAG_UNRUN_TEST",
              "Diagnostic Not-run Test Details" },
            { "DIAG_GROUP_PREREQ", "Diagnostic Group Prerequisite Details" },
            { "DIAG_EDIT_ALERT_LEVEL", "Edit Diagnostic Test Alert Level" },
            { "DIAG_EDIT_ALERT_TYPE", "Edit Diagnostic Test Alert Type" },
            { "DIAG_ALERT_REPORT",
              "Diagnostic Test Alert Details" }, { "DIAG_EXEC_STEP1",
              "Diagnostic Test Execution Step 1: Configure" }, { "DIAG_INPUT_CONFIG",
              "Diagnostic Test Input Configuration" }, { "DIAG_EXEC_STEP2",
              "Diagnostic Test Execution Step 2: Input" }, { "DIAG_EXEC_STEP_REVIEW",
              "Diagnostic Test Execution Last Step: Review" },
            { "DIAG_EXEC_PROGRESS",
              "Diagnostic Test Execution in Progress" },
            { "DIAG_EXEC_DONE", 
              "Diagnostic Test Execution Done" },
            { "VIEW_REG_APP", 
              "Diagnostics Setup:Registered Application" },
            { "REG_APP", "Register Application" },
            { "UN_REG_APPS_LOV", "Unregistered Applications" },
            { "REG_APPS_LOV", "Registered Application" },
            { "GROUPS_LOV", "Groups" }, { "VIEW_GROUPS", "View Groups" }, { "WARNING_PAGE",
              "Warning" },
            { "EDIT_GROUP", "Edit group" }, { "REORDER_GROUP", "Reorder Group" },
            { "CREATE_GROUP", "Create Group" },
            { "VIEW_TESTS", "View Tests" }, { "REORDER_TEST",
              "Reorder Test" }, { "CREATE_TEST", "Create Test" }, { "EDIT_TEST",
              "Edit Test" }, { "EDIT_DCLR_TEST", "Edit Declarative Test" },
            { "VIEW_GROUP_ADV_SECURITY",
              "View Group Advanced Security" }, { "EDIT_GROUP_SECURITY",
              "Edit Group Security" }, { "UPDATE_SECURITY",
              "Update Group Security" }, { "SECURITY_MANAGEMENT",
              "Diagnostics Security Management" }, { "TEST_INPUT_LOV",
              "Test Input Lov" }, { "VIEW_INPUTS", "View Input Values" }, {
              "UPDATE_INPUT", "Update Input Values" }, { "CONFIGURE_INPUT",
              "Configure Inputs" }, { "VIEW_CONFIGURED_INPUTS",
              "View Configure Inputs" }, { "VIEW_REPORTS",
              "View Reports" }, { "VIEW_TEST_RESULTS", "View Execution Results" }, { "REPORT",
              "View Test Report" },
            { "GROUPS_LOV", "Groups" }, { "TESTS_LOV", "Tests" }, { "SELECT_TEST_APP_LOV",
              "Applications" }, { "SCHEDULED_TESTS",
              "Scheduled Tests" }, { "SUBMIT_REQUEST", "Submit Request" },
            { "EXECUTE_TEST_SET", "Execute Test Set" }, { "ADD_TEST_LOV",
              "Add Tests" }, { "TEST_SET_INPUTS", "Configure Test Inputs" }, {
              "VIEW_TEST_SETS", "View Test Sets" }, { "SAVE_TEST_SET",
              "Save Test Sets" }, { "UPLOAD_TEST_SET",
              "Upload Test Sets" }

           };
}
