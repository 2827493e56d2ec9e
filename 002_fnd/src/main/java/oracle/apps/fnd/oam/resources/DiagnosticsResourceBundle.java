/*
 * Supplies the default display text for the diagnostics screens, wizards and framework error
 * messages as key/value rows, through the ListResourceBundle contract. Callers get it with
 * ResourceBundle.getBundle using this class's fully qualified name, then fetch text by key. The
 * base class calls getContents lazily, on the first lookup of a bundle instance, and indexes the
 * rows into a map that later lookups reuse. Some values hold numbered placeholders such as {0} and
 * {1}. A lookup returns that pattern text unchanged, so the caller fills in the arguments. When
 * getBundle finds a locale-specific class named with a locale suffix, it picks that class first
 * and uses this one as the parent fallback for keys the locale class lacks.
 */
package oracle.apps.fnd.oam.resources;

import java.util.ListResourceBundle;

//############################################################################
//
// START OF TRANSLATABLE STRINGS
//
//############################################################################


// Localizable message resource bundle for oracle.apps.fnd.oam.resources package.

public class DiagnosticsResourceBundle extends ListResourceBundle
{

    /**
     * This is a compile-time constant string that none of the bundle lookups read, and it is not
     * one of the keys in contents. Because it is static final and initialised from a literal, any
     * class that references it receives a copy of the value when that class is compiled. Changing
     * the value therefore reaches a referencing class only after that class is recompiled.
     */
    public static final String RCS_ID =  "$Header: DiagnosticsResourceBundle.java 120.86.12020000.10 2019/06/14 20:51:18 devuser ship $";

    /**
     * The ResourceBundle machinery calls this override, and it returns the shared static array
     * itself rather than a copy. Every bundle instance for this class therefore builds its lookup
     * map from the same rows. A key found neither here nor in a parent bundle makes getString
     * throw MissingResourceException. For example, getString("STEP") returns the raw pattern "Step
     * {0}". Formatting that pattern with the argument 3 through java.text.MessageFormat would give
     * "Step 3".
     */
    public Object[][] getContents() { return contents; }

    /**
     * Each row must be a two-element array with a String key first and a non-null value second.
     * The base class casts the first element to String and takes the second as the value. A wrong
     * key type or a null key or value makes bundle loading throw on the first lookup. Keys are
     * matched exactly, so the match is case-sensitive. The banner comments only group the rows for
     * readers and have no effect on lookup. The array reference is final, but its rows can still
     * be changed by code in this package.
     */
    static final Object[][] contents =
    {
    // Important Note on message keys
    // These messages MUST be referred to by the keys, since the resource bundle
    // facility cannot warn or complain if they are changed.


// ***************************************************************************
//
// General
//
// ***************************************************************************

        {"ADD_MORE_TESTS",
         "Add more tests"},

        {"UPDATE_TEST_SET",
         "Update Test Set"},

        {"TEST_SET_NAME_TIP",
         "Enter a meaningful Test Set name"},
        
        {"ONLY_CURRENT_SESSION",
         "Only executions in current session"},

        {"TOTAL_EXECUTIONS",
         "Total Executions"},

        {"ELAPSED_TIME",
         "Elapsed Time"},

        {"DOWNLOADABLE_REPORT_STATUS",
         "Downloadable Report Status"},

        {"PRE_CONFIGURED_INPUTS",
         "Pre-Configured Inputs"},

        {"GLOBAL_DATA",
         "Global Data"},

        {"GLOBAL_DATA_ELEMENTS",
         "Global Data Elements"},

        {"FND_VERSION",
         "FND Version"},

        {"IZU_VERSION",
         "IZU Version"},

        {"XML_ENGINE_VERSION",
         "XML Engine Version"},

        {"TEST_EXECUTABLE_NAME",
         "Test Executable Name"},

        {"TEST_VERSION",
         "Test Version"},

        {"DATABASE_HOST",
         "Database Host"},

        {"DATABASE_VERSION",
         "Database Version"},

        {"DATABASE_NLS_LANGUAGE",
         "Database NLS Language"},

        {"DATABASE_NLS_CHARACTER_SET",
         "Database NLS Character Set"},

        {"APPLICATIONS_TECHNOLOGY_VERSION",
         "Applications Technology Version"},

        {"DATE",
         "Date"},

        {"NUMBER_OF_ERROR_MESSAGES",
         "Number of Error Messages"},

        {"NUMBER_OF_WARNING_MESSAGES",
         "Number of Warning Messages"},

        {"LOV_VERSIOIN_INFO",
         "LOV Versioin Info"},

        {"DEPENDENT_VERSION_INFO",
         "Dependent Version Info"},

        {"APPLICATION_INSTALL_STATUS",
         "Application Install Status"},

        {"RESP_LOV_DESC",
         "Please choose a responsibility from the list."},

        {"RESP_LOV_FILTER_NAME",
         "Responsibility Id or Responsibility Name"},

        {"RESP_ID",
         "Responsibility ID"},

        {"ID",
         "ID"},

        {"RESP_NAME",
         "Responsibility Name"},

        {"SECURITY_GROUP",
         "Security Group"},

        {"DIAGNOSTICS",
         "Diagnostics"},

        {"FINISH_BTN",
         "Finish"},

        {"DONE_BTN",
         "Done"},

        {"CONC_MGR_CLEAN_UP",
         "Concurrent Manager Recovery"},

        {"NAME",
         "Name"},

        {"DESCRIPTION",
         "Description"},

        {"PRECONDS",
         "Pre-requisite Conditions"},

        {"LABEL_REPORT",
         "Report"},

        {"SUMMARY",
         "Summary"},

        {"DECISION_SUMMARY",
         "Decision Summary"},

        {"REPORT_SUMMARY",
         "Report Summary"},

        {"DECISION",
         "Decision"},

        {"REPORT",
         "Report"},

        {"PROCESS_ID",
         "Process Id"},

        {"NO_INFORMATION_COLLECTED",
         "The wizard has been completed."},

        {"VERIFY_ERROR",
         "The required conditions for continuing to the next step have not been met."},

        {"STEP",
         "Step {0}"},

        {"RUN_WIZARD",
         "Run Wizard"},

// ***************************************************************************
//
// Stats pack Wizard
//
// ***************************************************************************

        {"STATSPACK_REPORT",
         "Stats pack Report"},

        {"STATSPACK_DESCRIPTION",
         "This wizard enables you to create a snapshot and generate a Stats pack Report from a list of available snapshots."},

        {"STATSPACK_PRECOND",
         "Stats pack must be installed at this time in your Applications database under the default schema and is verified before allowing the wizard to begin."},

        {"AVAILABLE_SNAPSHOTS",
         "Available Snapshots"},

        {"AVAILABLE_SNAPSHOTS_DATES",
         "Available Snapshots between selected dates"},

        {"CREATE_SNAPSHOT_TAKE_MINUTES",
         "Creating a new snapshot might take a few minutes. The list below shows the snapshots created in the last 24 hours."},

        {"BEGIN_DATE",
         "Begin Date (MM-DD-YYYY)"},

        {"END_DATE",
         "End Date (MM-DD-YYYY)"},

        {"VALID_SNAPSHOTS_GIVEN_ID",
         "Valid Snapshots with given Snap ID"},

        {"FIRST_ID",
         "First Snap ID"},

        {"SELECTED_FIRST_ID",
         "Selected First Snap ID"},

        {"VALID_SECOND_ID",
         "Valid Second Snap ID"},

        {"GENERATE_REPORT_TAKE_MINUTES",
         "Generating a report might take a few minutes. Make note of the First and Second snap ids for your report. Ensure that they are with the same start time of the same instance and proceed to next step to generate the report."},

        {"GENERATE_STATSPACK_REPORT",
         "Generate Stats pack Report"},

        {"BEGIN_SNAP_ID",
         "Begin Snap Id"},

        {"END_SNAP_ID",
         "End Snap Id"},

        {"GENERATED_STATSPACK_REPORT",
         "Generated Stats pack Report"},



// ***************************************************************************
//
// Concurrent Manager Recovery Wizard
//
// ***************************************************************************

        {"CONC_MANAGER_RECOVERY",
         "Concurrent Manager Recovery"},

        {"CONC_MANAGER_RECOVERY_DESCRIPTION",
         "This diagnostic should be used when the Internal Concurrent Manager fails to start due to corrupted internal state information. "},

        {"CONC_MANAGER_RECOVERY_PRECONDITION",
         "The Internal Concurrent Manager must not be running at this time. This diagnostic will verify the Internal Concurrent Manager is not running before allowing the wizard to begin."},

        {"SHUTDOWN",
         "Shutdown"},

        {"UPDATE",
         "Update"},

        {"RESET",
         "Reset"},


        {"ACTIVE_MANAGER_DB_SESSION",
         "Active Managers with a Database Session"},

        {"SHUTDOWM_ACTIVE_MANAGER_PROMPT",
         "All the managers listed below must be shutdown before proceeding to the next step. Shutdown these managers, and refresh this page to observe their status. Note that the shutdown operation may take some time. You may not continue to the next step until all the managers have been shutdown."},

        {"SHUTDOWM_ACTIVE_MANAGER",
         "Shutdown active managers"},

        {"SHUTDOWM_ACTIVE_MANAGER_NODATA",
         "All appropriate managers have been shut down. Please continue to the next step."},

        {"MANAGER_DEEM_ACTIVE",
         "Managers deemed Active but without Database Sessions"},

        {"POSSIBLE_RUN_AWAY_MANAGER_PROCESS",
         "The processes listed below are possibly run-away manager processes that have lost their database sessions. You should ensure that these processes no longer exist at the operating system level before Update. If any processes remain you must manually kill them. Update will mark these processes as no longer active in the Applications Database."},

        {"MANAGER_DEEM_ACTIVE_NODATA",
         "No possible run-away manager processes. Please continue to the next step."},

        {"MARK_PROCESS_TERMINATED",
         "Marked manager processes as terminated"},

        {"RESET_CONFLICT_RESOLUTION",
         "Reset Conflict Resolution"},

        {"RESET_REQUESTS_FLAGS",
         "Reset conflict resolution requests and flags"},

        {"REQUEST_NEED_RESET",
         "The requests listed below need to be reset for conflict resolution. Also the status of all conflict domains will be reset to allow requests to run. You must reset before continuing."},

        {"RESET_REQUEST_NODATA",
         "No requests need to be reset. Use the Reset button to reset all conflict domain statuses and continue to the next step."},

        {"ORPHANED_REQUESTS",
         "Orphaned Requests"},

        {"ORPHANED_REQUESTS_MAY_RUNNING",
         "The Orphaned Requests listed below may still be running and should be terminated at the operating system level before attempting to restart the Internal Concurrent Manager."},

        {"ORPHANED_REQUESTS_NODATA",
         "No Orphaned Requests found. Please continue to the next step."},

        {"CM_REVOVERY_COMPLETE",
         "The CM Recovery steps are now complete.  You should now restart the Internal Manager to check if the problem is resolved. If the problem still persists, please restart the Internal Manager with DIAG=Y and Refresh this page. Save the Summary and contact Oracle Support with the following log files:"},

        {"LOG_FILES_COLLECTED",
         "Files to be collected"},


// ***************************************************************************
//
// Stats pack Wizard
//
// ***************************************************************************
        {"STEP1",
         "Create Snapshot"},

        {"STEP2",
         "List Snapshots"},

        {"STEP3",
         "First Snap ID"},

        {"STEP4",
         "Generate Report"},


// ***************************************************************************
//
// Tuneup Wizard
//
// ***************************************************************************
        {"SERVICS_INFRA",
         "Service Infrastructure"},

        {"GSM_DESCRIPTION",
         "This diagnostic will examine existing Generic Service Management data to determine possible problems."},

        {"STEP_1",
         "Step 1"},

        {"TITLE1",
         "Active Nodes without a Service Manager"},

        {"DECISION_1R_PROMPT",
         "Service Management requires a registered Service Manager on every Applications Tier node. Services will not run on the nodes listed below without a registered Service Manager. Use the Register Button to register Service Manager definitions for all nodes listed below."},

        {"DECISION_1R_RESULT",
         "Service Manager definitions created for all registered nodes."},

        {"DECISION_1R_NODATA",
         "All active nodes have registered Service Managers. Please continue to the next step."},

        {"REGISTER",
         "Register"},

        {"STEP_2",
         "Step 2"},

        {"TITLE2",
         "Active Concurrent Processing Nodes Without Internal Monitor"},

        {"DECISION_2R_PROMPT",
         "Concurrent Processing requires a registered Internal Monitor on every Concurrent Processing node. The Internal Monitor can be activated to facilitate failover of the Internal Manager. The Concurrent Processing nodes listed below do not have a corresponding Internal Monitor. Use the Register button to register Internal Monitor definitions for all nodes listed below."},

        {"DECISION_2R_RESULT",
         "Internal Monitor definitions created for all registered Concurrent Processing nodes."},

        {"DECISION_2R_NODATA",
         "All active Concurrent Processing nodes have registered Internal Monitors. Please continue to the next step."},

        {"STEP_3",
         "Step 3"},

        {"TITLE3",
         "Service Managers without Active Nodes"},

        {"DECISION_3R_PROMPT",
         "The Service Managers and Internal Monitors listed below are registered for nodes that do not exist or are deactivated.  It is recommended that these Service Managers and Internal Monitors be disabled as they cannot be used without a corresponding active node. Use the Disable button to disable the entries listed below."},

        {"DECISION_3R_RESULT",
         "Extraneous Service Manager and Internal Monitor definitions associated with nonexistent or inactive nodes have been disabled."},

        {"DECISION_3R_NODATA",
         "All registered Service Managers and Internal Monitors are registered for active nodes. Please continue to the next step."},

        {"DISABLE",
         "Disable"},

        {"STEP_4",
         "Step 4"},

        {"TITLE4",
         "Active Nodes with Inactive Service Managers"},

        {"DECISION_4R_PROMPT",
         "Nodes listed below are active nodes whose associated Service Manager definitions are disabled. Service Management requires an active Service Manager on all active Applications Tier nodes. Use the Activate button to enable the Service Managers for the nodes listed below."},

        {"DECISION_4R_RESULT",
         "Inactive Service Managers activated for all active nodes."},

        {"DECISION_4R_NODATA",
         "All active nodes have active Service Managers. Please continue to the next step."},

        {"ACTIVATE",
         "Activate"},

        {"STEP_5",
         "Step 5"},

        {"TITLE5",
         "Enabled Service Instance without Workshifts"},

        {"DECISION_5R_PROMPT",
         "Service Instances listed below have no workshift currently assigned. These services will not start without a workshift. Use the Add Workshifts button to assign a default workshift for these Service Instances."},

        {"DECISION_5R_RESULT",
         "Standard Workshifts added for enabled Service Instances missing workshifts."},

        {"DECISION_5R_NODATA",
         "All Enabled Service Instances have workshifts assigned. Please continue to the next step."},

        {"ADD_WORKSHIFTS",
         "Add Workshifts"},

        {"STEP_6",
         "Step 6"},

        {"TITLE6",
         "All Nodes should be Uppercased"},

        {"DECISION_6R_PROMPT",
         "Service Instances listed below are currently assigned to a node that is not in uppercase. Service management requires all nodes to be referred to in uppercase. Use the Uppercase button to capitalize the node assignments for these Service Instances."},

        {"DECISION_6R_RESULT",
         "All target, primary, secondary nodes uppercased."},

        {"DECISION_6R_NODATA",
         "No Service Instances are currently assigned to non-uppercase nodes. Please continue to the next step."},

        {"UPPERCASE",
         "Uppercase"},

        {"STEP_7",
         "Step 7"},

        {"TITLE7",
         "All Nodes should be Uppercased"},

        {"DECISION_7R_PROMPT",
         "Processes listed below are identified with nodes not identified in uppercase. Service management requires all nodes to be referred to in uppercase. This may interfere with actions taken against these processes. Use the Uppercase button to capitalize the nodes for these process records."},

        {"DECISION_7R_RESULT",
         "All process nodes uppercased."},

        {"DECISION_7R_NODATA",
         "All Processes are associated with correct node names. Please continue to the next step."},

        {"CONCLUSION_PROMPT",
         "The Service Management Tune-up steps are now complete. It is recommended that you run AutoConfig at this time to regenerate all instantiated files. If problems are occurring, save this Summary and contact Oracle Support with the following files:"},

        {"LOG_COLLECTED",
         "Files to be collected"},


// ***************************************************************************
//
// PerformanceConstants
//
// ***************************************************************************

        {"PERFORMANCE",
         "Performance"},

        {"MEM_CONS_PROGRAM",
         "Memory Consumption by Program"},

        {"G_CONF",
         "Configuration"},

        {"ICX_CONF",
         "ICX Configuration"},

        {"SUM_SQL_ACTIVITY",
         "Summary SQL Activity"},

        {"MIN_PHY_READS",
         "Min. Physical Reads"},

        {"MIN_LOG_READS",
         "Min. Logical Reads"},

        {"G_DB_MONITOR",
         "Database Monitoring"},

        {"DB_FILE_IO",
         "Database File IO"},

        {"DB_TABLE_SUM",
         "Database Table Space Usage Summary"},

        {"DB_SEGMENT_SUM",
         "Database Segment Storage Summary"},

        {"OWNER_CONTAINS",
         "Owner Contains"},

        {"SEGMENT_CONTAINS",
         "Segment Name Contains"},

        {"G_VER_INFO",
         "Version Information"},

        {"PACKAGE_VER",
         "Package Versions"},

        {"PACKAGE_CONATINS",
         "Package Name Contains"},

        {"DB_VER",
         "Database Options and Versions"},

        {"DB_ACTIVITY",
         "Database Activity"},

        {"GET_LOCK_INFO",
         "Get lock information"},

        {"SHOW_DB_SESSION",
         "Show Database Sessions"},

        {"SHOW_DB_SESSION_MODULE",
         "Search Database Sessions by Module Name"},

        {"SHOW_DB_SESSION_NODE",
         "Search Database Sessions by Node Name"},

        {"SHOW_DB_SESSION_INST",
         "Search Database Sessions by Instance Name"},

        {"MODULE_NAME",
         "Module Name"},

        {"NODE_NAME",
         "Node Name"},

        {"INST_NAME",
         "Instance Name"},

        {"AVR_RUNTIME_CP",
         "Ave. Runtime of Concurrent Programs"},

        {"G_APPS_REPORTS",
         "Applications Usage Reports"},

        {"SUPPLIERS",
         "Suppliers"},

        {"PURCHASE_PORTAL",
         "Purchase Line Items Processed - Internet Supplier Portal"},

        {"SUP_ID",
         "Supplier ID"},

        {"FROM_YYYY",
         "From(DD/MM/YYYY)"},

        {"TO_YYYY",
         "To(DD/MM/YYYY)"},

        {"PURCHASE_INTELL",
         "Purchase Line Items Processed - Purchasing Intelligence"},

        {"ORDER_APPLICATION",
         "Order Entry Lines Processed - Ordering Application"},

        {"IPROCUREMENT",
         "Purchase Line Items Processed - iProcurement"},

        {"INTERNET_EXPENSE",
         "Expense Reports Processed - Internet Expense "},

        {"ACCOUNTS_RECEIVABLES",
         "Invoice Line Items Processed - Accounts Receivables"},

        {"MODULE_NAME",
         "Module Name"},

// ***************************************************************************
//
// Oracle Diagnostics Framework/Concatenated strings
//
// ***************************************************************************

        {"DIAG_SETUP",
         "Diagnostics Setup - Registered Application : {0}"},

        {"REPORTS_PAGE_TITLE",
         "Reports"},

        {"SIMPLE_SEARCH_TIP",
         "Search is case sensitive. Wild cards not supported"},

        {"REQUEST_NAME",
         "Request Name"},

        {"CLEAR",
         "Clear"},

        {"SIMPLE_SEARCH",
         "Simple Search"},

        {"ADVANCED_SEARCH",
         "Advanced Search"},

        {"OPTION_ALL",
         "All"},

        {"OPTION_SUCCESS",
         "Success"},

        {"OPTION_FAILURE",
         "Failure"},

        {"OPTION_WARNING",
         "Warning"},

        {"OPTION_INPROGRESS",
         "In Progress"},

        {"ALL_APPLICATIONS",
         "All Applications"},

        {"NO_SEARCH_MADE",
         "No Search performed"},

        {"EMPTY_REQUEST_NAME",
         "Enter the RequestName"},

        {"EMPTY_SEARCH_WARNING",
         "Enter any one of the Search criteria"},

        {"NO_FROM_DATE",
         "From Date field can't be empty when To date is entered"},

        {"RPT_COMP_CONTENT_EMPTY",
         "The content provided for the {0} is null"},

        {"RPT_COMP_ADDED_ERR",
         "The {0} component is modified after adding it to the parent component"},

        {"RPT_SECT_HEAD_EMPTY",
         "Heading of the Section is null"},

        {"RPT_SECT_COMP_ERR",
         "The {1} component added to the Section {0} is null"},

        {"RPT_COMP_ERR",
         "The {0} component added to the report is null"},

        {"RPT_TABLE_COLS_MISMATCH",
         "Mismatch in the number of columns added to the {1} table"},

        {"RPT_MSG_TYP_ERR",
        "The type provided for the Message component is invalid"},

        {"STATUS_COMPLETED",
         "Completed"},

        {"STATUS_INPROGRESS",
         "In Progress"},

        {"STATUS_ABORTED",
         "Aborted"},

        {"STATUS_SUCCESS",
         "Success"},

        {"STATUS_FAIL",
         "Failure"},

        {"STATUS_WARNING",
         "Success with warning"},

        {"STATUS_NORMAL_FAIL",
         "Fail with normal errors"},

        {"STATUS_SEVERE_FAIL",
         "Fail with severe errors"},

        {"VIEW_TEST_RESULTS",
         "View Execution Results"},

        {"TEST_EXECUTABLE",
         "Test Executable"},

        {"TEST_DETAILS",
         "Test Details"},

        {"REQUEST_DETAILS",
         "Request Details"},

        {"EXECUTION_DETAILS",
         "Execution Details"},

        {"INVALID_LOG_DETAIL",
        "Possible causes - Either executable is not in the path or Application, Group or Test details unavailable in the database"},

        {"TEST_RESULTS_TIP",
        "Click refresh to see the status of the request"},

        {"INVALID_REQUEST_NAME",
        "Request Name provided is invalid"},

        {"CONF_INPUT_MESSAGE",
        "Confidential Inputs for the test: "},

        {"TEST_RESULTS_TIP",
        "Click refresh to see the status of the request"},

        {"RETURN_TO_REPORT",
        "Return to Report"},

        {"RETURN_TO_SELECT_TEST",
        "Return to Select Test"},

        {"REFRESH_EMPTY_MESSAGE",
        "All test executions got completed. Please make another search with the same criteria to see the results"},

        {"EXECUTED_BY",
         "Executed By"},

        {"INSTALL_VERSION",
         "Install Version"},

        {"TOOL_VERSION",
         "Tool Version"},

        {"TIME_TAKEN",
         "Time taken"},

        {"TEST_CLASS_VERSION",
         "Test Class Version"},

        {"NO_REPORT_AVAILABLE",
         "No Report available for the test"},

        {"INPUTS",
         "Inputs"},

        {"RETURN_TO_EXEC_RESULTS",
         "Return to Execution Results"},

        {"FIX_INFO",
         "Fix Info"},

        {"GROUP_LOV_TITLE",
         "Search and Select : Group"},

        {"TEST_LOV_TITLE",
         "Search and Select : Test"},

        {"TEST_TITLE",
         "Test"},

// ***************************************************************************
//
// Java Diagnostics Framework Constants
//
// ***************************************************************************

        {"TESTS",
         "Tests"},

        {"APP_SHRT_NAME",
         "Application Short Name"},

        {"APP_NAME",
         "Application Name"},

        {"REG_APP_TIP",
         "Click on the links available in Groups column to view the list of Groups"},

        {"GEN_BUT_REG",
         "Register"},

        {"GROUP",
         "Groups"},

        {"GRP_TITLE",
         "Group"},

        {"APP_TITLE",
         "Application"},

        {"RESULT",
         "Result"},

        {"APP_SHORT_NAME",
         "Application Short Name"},

        {"APP_NAME",
         "Application Name"},

        {"SELECT_APP",
         "Select Application :"},

        {"GEN_BUT_VIEW_GROUP",
         "View Groups"},

        {"REGISTER_APP",
         "Register Application"},

        {"REQUIRED_FIELD",
         "* Indicates required field"},

        {"GEN_BUT_APPLY",
         "Apply"},

        {"APP_CONFIRMATION_MESSAGE",
         "The application {0} has been successfully registered"},

        {"APP_REG_ERROR_MSG",
         "An error has occured while registering the application {0}"},

        {"GROUP_NAME",
         "Group Name"},

        {"VIEW_GROUPS",
         "View Groups : {0}"},

        {"REORDER_BUT",
         "Reorder Groups"},

        {"CREATE_GRP_BUT",
         "Create Group"},

        {"RETURN_TO_VIEW_APP",
         "Return to Applications"},

        {"UPDATE_DESC",
         "Update the row's information"},

        {"DELETE_DESC",
         "Delete the row from the table"},

        {"NO_INPUT_MSG",
         "No  data exists"},

        {"SENSITIVITY",
         "Sensitivity"},

        {"ORDER",
         "Order"},

        {"REG_TEST",
         "Registered Test"},

        {"NO_VALIDATION_TEXT",
         "Do not validate test program"},

        {"NO",
         "No"},

        {"YES",
         "Yes"},

        {"GROUP_DELETE_MSG",
         "Are you sure you want to delete the group {0}?"},

        {"DEL_GRP_CONFIRMATION_MSG",
         "Group {0} has been successfully deleted"},

        {"VIEW_GRP_DESC",
         "No Groups are registered under this application"},

        {"APP_DESC",
         "No registered application is found"},

        {"UNREG_APP_DESC",
         "No unregistered application is found"},

        {"EDIT_GRP_DESC",
         "No Prerequisite exists"},

        {"VIEW_INPUT_DESC",
         "No inputs have been configured for this test"},

        {"TESTINPUT_UPDATE_MESSAGE",
         "The input values has been successfully updated"},

        {"VIEW_INPUT_SELEC",
         "Select values :"},

        {"APP_ALREADY_REGISTERED",
         "Application has already been registered inside diagnostics"},

        {"EDIT_GROUP",
         "Edit Group"},

        {"ADV_SECURITY_TIP",
         "Use 'Advanced Security' to further configure the Group's permissions."},

        {"HIGH",
         "High"},

        {"HIGH_SENSITIVE",
         "Super User and This Application Super User Roles can execute and setup diagnostics test in this group"},

        {"MEDIUM_SENSITIVE",
         "Super User and Any Application Super User Roles can execute and setup diagnostics test in this group"},

        {"MEDIUM",
         "Medium"},

        {"LOW",
         "Low"},

        {"LOW_SENSITIVE",
         "Super User, Any Application Super User and End User Roles can execute and setup diagnostics test in this group"},

        {"PREREQ",
         "Prerequisites"},

        {"SECURITY",
         "Security"},

        {"ADVANCED_SECURITY",
         "Advanced Security"},

        {"SELECT_GROUP",
         "Select group :"},

        {"APP_ALREADY_REGISTERED",
         "Application has been registered already"},

        {"GEN_BUT_REMOVE",
         "Remove"},

        {"ADD_PREREQ_ERR",
         "{0} has {1} no.(s) of group under it.So the no. of prerequisites cannot be more than {2}"},

        {"REMOVE_PREREQ_ERR",
         "There is no element selected from the table to be removed"},

        {"RENAME_GROUP_ERROR",
         "The group name cannot be null"},

        {"ADV_SECURITY_TIP1",
         "The editable fields will be greyd out if the user doesnot have permission to edit the group"},

        {"REORDER_GROUP",
         "Reorder Groups"},

        {"REORDER_ERROR",
         "An error occured while reordering the groups"},

        {"CREATE_GROUP",
         "Create Group"},

        {"EDIT_GROUP",
         "Edit Group"},

        {"CREATE",
         "Create"},

        {"CREATE_GROUP_ERROR",
         "The group name cannot be null"},

        {"CREATE_GROUP_SUCCESS",
         "Group {0} has been successfully created"},

        {"VIEW_TESTS",
         "View Tests : {0}"},

        {"RETURN_TO_VIEW_GRP",
         "Return to Groups"},

        {"REORDER_TEST_BUT",
         "Reorder Tests"},

        {"JAVA_TEST",
         "Java Test"},

        {"PLSQL_TEST",
         "Pl/Sql Test"},

        {"DECLARATIVE_TEST",
         "Declarative Test"},

        {"TEST_NAME",
         "Test Name"},

        {"TEST_TYPE",
         "Type"},

        {"PROG_NAME",
         "Program Name"},

        {"ALERT_TYPE",
         "Alert"},

        {"CREATE",
         "Create"},

        {"VIEW_TEST_DESC",
         "There is no tests registered inside this group"},

        {"TEST_DELETE_MSG",
         "Are you sure you want to delete the test {0}?"},

        {"DEL_TEST_CONFIRMATION_MSG",
         "Diagnostics Test {0} has been successfully deleted"},

        {"REORDER_TEST",
         "Reorder Test"},

        {"REORDER_TEST_ERROR",
         "An error occured while reordering the tests"},

        {"CREATE_TEST_TIP",
         "For Java Test enter fully qualified java class name. For PL/SQL Test enter the relevant PL/SQL package name"},

        {"CREATE_TEST",
         "Create Test"},

        {"TEST_TYPE1",
         "Test Type"},

        {"ALERT",
         "Alert Type"},

        {"ALERT_LEVEL",
         "Alert Level"},

        {"NONE",
         "NONE"},

        {"CRITICAL",
         "Critical"},

        {"ERROR",
         "Error"},

        {"WARNING",
         "Warning"},

        {"EXEC_ORDER",
         "Execution Order"},

        {"CREATE_TEST_SUCCESS",
         "Test, {0} has been successfully created"},

        {"CREATE_TEST_WARNING",
         "Test Program has not been validated"},

        {"CREATE_TEST_ERROR",
         "The test program name cannot be null"},

        {"EDIT_TEST",
         "Edit Test"},

        {"INPUT_VAL_NULL_ERROR",
         "Input values caanot be null"},

        {"DEFAULT_INPUT_TIP",
         "The default input values cannot be deleted and therefore the checkbox would be disabled"},

        {"INPUT",
         "Input Values"},

        {"EDIT_DCLR_TEST",
         "Test Details"},

        {"EDIT",
         "Edit"},

        {"DCLR",
         "Declarative"},

        {"UPDATE_DEC_TEST_SUCCESS",
         "Test, {0} has been successfully updated"},

        {"UPDATE_GROUP_SUCCESS",
         "Group , {0} has been successfully updated"},

        {"NO_INPUT_MSG",
         "No data exist"},

        {"UPDATE_TEST_SUCCESS",
         "Test, {0} has been successfully updated"},

        {"TEST_INPUT_TITLE",
         "Test Inputs"},

        {"UPDATE_SEC_CONF_MSG",
         "The Diagnostics security has been updated successfully"},

        {"UPDATE_ADV_SEC_CONF_MSG",
         "The security of the group {0} has been updated succesfully"},

        {"SEARCH_TIP",
         "Search criteria can contain only one wild character, either as prefix or as suffix"},

        {"NO_PRE_REQ_POSSBLE",
         "This application has only one group, so no prerequisite can be added to this group"},

        {"TEST_SELECT",
         "Select Tests :"},

        {"VIEW_TEST_DETAILS",
         "View Input Values"},

        {"VIEW_INPUT",
         "View Input Values"},

        {"RETURN_TO_VIEW_TEST",
         "Return to Tests"},

        {"UPDATE_INPUT_ADDROWS",
         "Add Input Values"},

        {"UPDATE_INPUT_GOTOUPDATEINPUTPAGE",
         "Update Input Values"},

        {"APPNAME_NULL_ERR",
         "Application name cannot be null"},

        {"INVALID_SEARCH_CRITERIA",
         "Invalid search criteria.Search criteria can contain only one wild character, either as prefix or as suffix"},

        {"SEARCH_NOT_FOUND",
         "No matches found for the given search criteria"},

        {"NO_APPS",
         "No Application exist"},

        {"NO_GRPS",
        "No Groups exist"},

        {"NO_TESTS",
         "No Tests exist"},

        {"CONFIGURE_INPUT",
         "Configure Input"},

        {"VIEW_CONFIGURED_INPUTS",
         "View Configured Inputs"},

        {"VIEW_GROUP_ADV_SECURITY",
         "Advanced Security"},

        {"LOW_SENSITIVITY_TIP",
         "Low Sensitivity means Super User, Application Super User and End User roles can execute and setup input values for tests in this group"},

        {"MEDIUM_SENSITIVITY_TIP",
         "Medium sensitivity means only Super User and  Application Super User can execute and setup input values for tests in this group"},

        {"HIGH_SENSITIVITY_TIP",
         "High sensitivity means only Super User and  Application Super User(for the current application) can execute and setup input values for tests in this group"},

        {"SECURITY_MANAGEMENT",
         "Security Management({0})"},

        {"RESPONSIBILITY",
         "Responsibility"},

        {"ADV_SECUIRTY_HELP",
         "This allows the administrator to grant permissions to certain responsibilities to access this group.  On assigning these responsibilities the group can be accessed even though they may not have the appropriate diagnostics role"},

        {"RETURN_TO_EDIT_GROUP",
         "Return to Edit Group"},

        {"NO_GROUP_RESP_FOUND",
         "No responsibilities under this application has access to this group"},

        {"EDIT_GROUP_SECURITY",
         "Update Responsibility"},

        {"AVAILABLE",
         "Available"},

        {"SELECTED",
         "Selected"},

        {"SUPER_USER_ROLE",
         "Super User Role"},

        {"APP_SUPER_USER_ROLE",
         "Application Super User Role"},

        {"END_USER_ROLE",
         "End User Role"},

        {"ABOUT_DIAG_SECURITY",
         "About Diagnostics Security"},

        {"SUPER_USER_DESC",
         "Super User Diagnostics Role can execute, configure, view reports and setup security for all groups of all applications"},

        {"APP_SUPER_USER_DESC",
         "Application Super User Diagnostics Role can execute, configure, view reports and setup security for all groups of its application.  It can also execute, configure inputs and view reports for groups of low sensitivity of other applications"},

        {"END_USER_DESC",
         "End User Diagnostics Role can execute and configure inputs of groups of low sensitivity of all applications"},

        {"NO_RESP_FOUND",
         "No responsibilities is available under this application"},

        {"UPDATE_SECURITY",
         "Update Security"},

        {"UNAUTHORIZED_USER_ERROR",
         "User is not authorized to perform this action"},

        {"NO_INPUT_ERR_MSG",
         "An un expected error has occured"},

        {"UPDATE",
         "Update"},

        {"REMOVE",
         "Remove"},

        {"ADD_ROW",
         "Add another row"},

        {"DATE_VALID_ERROR_MSG",
         "Date format is not valid in the field "},

        {"DAY_VALID_ERROR_MSG",
         "Day of month must be between 1 and last day of month in the field "},

        {"DAYMONTH_VALID_ERROR_MSG",
         "Date not valid for month specified in the field "},

        {"MONTH_VALID_ERROR_MSG",
         "Month specified is not valid in the field "},

        {"YEAR_VALID_ERROR_MSG",
         "Year specified is not valid in the field "},

        {"PARSE_VALID_ERROR_MSG",
         "A non-numeric character was found where a numeric was expected in the field "},

        {"PARSE_INVALID_ERROR_MSG",
         "Enter numeric value in the field "},

        {"APP_LOV_TITLE",
         "Search and Select : Application"},

        {"INPUT_LOV_TITLE",
         "Search and Select : Input"},

        {"DIAGNOSTICS",
         "Diagnostics"},

        {"VIEW_REPORTS",
         "View Reports"},

        {"DIAGNOSE",
         "Diagnose"},

        {"CONFIG",
         "Configure"},

        {"LOGGED_IN_AS",
         "Logged In As"},

        {"EXECUTE_TEST",
         "Execute Test"},

        {"EXECUTE",
         "Execute"},

        {"SEARCH",
         "Search"},

        {"TEST",
         "Test"},

        {"DIAGNOSTIC_TESTS",
         "Diagnostic Tests"},

        {"GO",
         "Go"},

        {"CLEAR",
         "Clear"},

        {"SELECT_TEST",
         "Select Test:"},

        {"LAST_STATUS",
         "Last Status"},

        {"LAST_EXEC",
         "Last Execution Time"},

        {"LAST_FAILURE",
         "Last Failure Time"},

        {"REQUEST_DETAILS",
         "Request Details"},

        {"REQUEST_NAME",
         "Request Name"},

        {"USE",
         "Use:"},

        {"CUSTOM_INPUTS",
         "Custom Inputs"},

        {"CONFIGURED_INPUTS",
         "Configured Inputs"},

        {"REQ_NAME_TIP",
         "A name is required for this request.  Enter a meaningful name or use the system-generated defaults."},

        {"INPUT_SETS",
         "Input Sets"},

        {"INPUTS",
         "Inputs"},

        {"SUBMIT",
         "Submit"},

        {"NO_INPUTS_ERROR",
         "No inputs have been submitted.  Please submit this test with inputs."},

        {"NO_TEST_SELECTED",
         "No test has been selected.  Please select a test."},

        {"DIAG_TEST_REPORT",
         "View Log Details"},

        {"NULL_APP_SHORT_NAME",
         "Application short name can not be null or empty"},

        {"INVALID_APP",
         "Application is not valid"},

        {"DB_PRB",
         "Error occured: Possible reason could be database problem"},

        {"INVALID_APP_SHORTNAME",
         "Application shortname is invalid"},

        {"NO_INPUT",
         "Test doesnot have input"},

        {"NO_INPUTS_CONFIGURED",
         "Inputs have not been configured for this test"},

        {"CANT_FETCH_GROUPS",
         "Can not get groups in the application"},

        {"CANT_CREATE_GROUP",
         "Can not create gourp"},

        {"INVALID_GROUP",
         "Group is not valid"},

        {"CANT_CREATE_TEST",
         "Can not create test"},

        {"UN_IDENTIFIED_TEST_TYPE",
         "System is not able to identify the test type."},

        {"INVALID_TEST",
         "Test is not valid"},

        {"NULL_TESTINFO_ERR",
         "TestInfo can not be null"},

        {"NULL_GROUPINFO_ERR",
         "GroupInfo can not be null"},

        {"INVALID_INPUTS",
         "Inputs provided is not valid"},

        {"CANT_VALIDATE_INPUT",
         "Can not validate the inputs"},

        {"CANT_CREATE_CONTEXT",
         "Can not create context for execution"},

        {"NULL_EXEC_CONTEXT",
         "Execution context can not be null"},

        {"DUPLICATE_REQ_NAME",
         "Request Name can not be duplicate.Provide unique Request Name"},

        {"NULL_ERR",
         "Information provided is null"},

        {"NO_RUNTIME_INPUT_PROVIDED",
         "Inputs not provided for the Test"},

        {"MAN_INPUT_ERR",
         "Input is mandatory.Please enter a value"},

        {"LOV_INPUT_ERR",
         "The value provided for this input is not from the List of Values"},

        {"DATE_FORMAT_ERR",
         "The date format is not valid"},

        {"NUMBER_FORMAT_ERR",
         "Input provided is not a number"},

        {"NULL_GROUP_ERR",
         "Group name and/or Application shortname can not be null or empty"},

        {"NULL_APP_GRP_TEST_ERROR",
         "App Short Name and/or group name and /or test executable name can not be null or empty"},

        {"NULL_EXECUTABLE_ERR",
         "Executable name of a test can not be null or empty"},

        {"SECONDS",
         "second(s)"},

        {"MILLISECONDS",
         "millisecond(s)"},

        {"EXECUTION_TIME",
         "Execution Time"},

        {"VIEW_REPORT",
         "View Report"},

        {"RETURN_TO_REPORT_DETAILS",
         "Return to Report details"},

        {"DATE_FORMAT_ERROR",
         "Date entered in the From/To Date field is invalid"},

        {"FUTURE_DATE_ERROR",
         "Date greater than current date"},

        {"DATE_ORDER_ERROR",
         "From Date should be before or same as To Date"},

        {"UNEXPECTED_ERROR_MESSAGE",
         "Unexpected error occured while executing the test. Please change to Developer mode to diagnose the problem"},

        {"INPUT_ACCESS_FAILURE",
         "Unable to access the inputs"},

        {"NO_ROWS_MESSAGE",
         "No Rows available in the table"},

        {"RPT_TBL_INCOMPATIBLE_COLUMN_TYPE",
         "The {0} column's type is not supported for display in the table"},

        {"RPT_TBL_MODE_SHIFT_ERROR",
         "The method used is not consistent with the way in which the Table has been instantiated"},

        {"RPT_RPTCONTEXT_NULL",
         "ReportContext provided to instantiate the component is null"},

        {"RPT_COMP_ADDED_AGAIN",
         "The {0} component cannot be added to the {1} again"},

        {"DIAGNOSTICS_SETUP",
         "Diagnostics Setup"},

        {"VIEW_GRPS",
         "View Groups"},

        {"VIEWTESTS",
         "View Tests"},

        {"APPL_DETAILS",
         "Application Details"},

        {"COLON",
         ":"},

        {"GROUP_DETAILS",
         "Group Details"},

        {"VIEW_GRP_TIP",
         "Click on Group name to view Registered Tests in that group"},

        {"NULL_RPT_FORMAT",
         "Report format can not be null"},

        {"NO_THREAD_AVAILABLE",
         "There are no tests available to get executed"},

        {"NULL_REQ_NAME",
         "Request name can not be null or empty"},

        {"NULL_REQ_RUNTEST_ERR",
         "Request name and/or run test request list can not be null or empty"},

        {"CANT_LOAD_CLASS",
         "The executable for the test is not available"},

        {"CANT_INSTANTIATE_IN_CP",
         "This test can't be instantiated through a concurrent program"},

        {"GEN_REPORT",
         "Generate downloadable report"},

        {"HTML",
         "HTML"},

        {"PDF",
         "PDF"},

        {"EXCEL",
         "EXCEL"},

        {"RTF",
         "RTF"},

        {"FORMAT_CHOICE",
         "Download Format"},

        {"INVALID_TEST_TYPE",
         "The test is not a valid Diagnostics test"},

        {"SUBMITTED_ON",
         "Submitted On"},

        {"LAST_REFRESHED_ON",
         "Last Refreshed On"},

        {"VIEW_REPORT_TIP",
         "Click refresh to see the status of report generation"},

        {"DOWNLOAD_REPORT_ABORTED",
         "Downloadable report generation has failed"},

        {"CORRUPTED_TEST",
         "The executable for the test is corrupted"},

        {"CORRUPT_TEST",
         "A few tests might be corrupted.Those tests will not be visible in the HGrid.Please see logs for more details"},

        {"NO_DOWNLOADABLE_REPORT",
         "Not requested"},

        {"DOWNLOAD_REPORT",
         "Download Report"},

        {"NO_OPTION_SELECTED",
         "No option selected in the table"},

        {"NO_REPORT_GENERATED",
         "No Downloadable Report got generated successfully"},

        {"RPT_NOTE_LINK_INDEX",
         "The position provided for the link in the Note content is out of range"},

        {"TABLE_OF_CONTENTS",
         "Table of Contents"},

        {"SCHEDULING",
         "Scheduling"},

        {"COMPLETED_AND_RUNNING",
         "Completed and Running"},

        {"DIAG_REQ_NAME",
         "Request Name"},

        {"START_TIME",
         "Start Time"},

        {"CONC_REQ_ID",
         "Request ID"},

        {"SCHEDULED_TESTS",
         "Scheduled Tests"},

        {"DIAG_REQUESTS",
         "Diagnostics Concurrent Requests"},

        {"REQUESTOR",
         "Requestor"},

        {"PHASE",
         "Phase"},

        {"STATUS",
         "Status"},

        {"SCHEDULE",
         "Schedule"},

        {"MULTIPLE_TEST_SELECTED_ERROR",
         "Only one test can be scheduled from the screen. To schedule a test set use the Test Set sub tab"},

        {"CP_FROM_DATE",
         "From Date"},

        {"CP_TO_DATE",
         "To Date"},

        {"SCHEDULE_TEST",
         "Schedule Test"},

        {"SCHEDULE_CHECK_FAILURE",
         "An Application, Group, Test, and Request Name are required for scheduling a test.  One of these is missing."},

        {"INVALID_REQUEST_ID",
         "The Request ID is an invalid number."},

        {"ONE_PARAMETER_NEEDED",
         "Please enter at least one search condition."},

        {"OPTION_INQUEUE",
         "In Queue"},

        {"TEST_SET_INPUTS",
         "Configure Input"},

        {"NO_INPUTSET_AVAILABLE",
         "No Input Set available"},

        {"INVALID_INPUT_SETS",
         "Some of the Inputs provided for the test are invalid."},

        {"INVALID_REQUEST_SET",
         "Some of the Tests have No/Invalid Inputs configured."},

        {"INVALID_INPUTS",
         "Invalid Inputs"},

        {"TEST_SET",
         "Test Set"},

        {"VIEW_TEST_SETS",
         "View Test Sets"},

        {"TEST_SET_NAME",
         "Test Set Name"},

        {"DUPLICATE",
         "Duplicate"},

        {"SEARCH_CRITERIA_EMPTY",
         "Search criteria can't be empty. Please enter a value"},

        {"SAVE_TEST_SET",
         "Save Test Set"},

        {"EMPTY_TESTSET_NAME",
         "Test Set Name cannot be empty"},

        {"DUPLICATE_TESTSET_NAME",
         "Test Set Name can not be duplicate.Provide unique Test Set Name"},

        {"TEST_SET_DETAILS",
         "Test Set Details"},

        {"TEST_SET_DESC",
         "Test Set Description"},

        {"DOWNLOAD",
         "Download"},

        {"TEST_SET_DELETE_MSG",
         "Are you sure you want to delete the test set {0}?"},

        {"DEL_TEST_SET_CONF_MSG",
         "Test Set {0} has been successfully deleted"},

        {"UPLOAD_TEST_SET",
         "Upload Test Set"},

        {"UPLOAD",
         "Upload"},

        {"INVALID_TEST_SET",
         "Invalid Test Set"},

        {"EMPTY_TEST_SET",
         "The content of the Test Set XML is empty"},

        {"INVALID_TEST_SET_SCHEMA",
         "Invalid Test Set. XML has the following schema validation error. {0} "},

        {"INPUTS_AVAILABLE",
         "Inputs Available"},

        {"FILE_UPLOAD_ERROR",
         "No File got uploaded successfully. Please try again with a valid file"},

        {"NO_EXECUTABLE_TESTS",
         "There are no tests available in the Test set for which the user has got Execution permission"},

        {"INPUT_VAL_ERROR",
         "Please update fields shown with error messages"},

        {"GROUP_EXISTS_ERROR",
         "Group could not be added: name already exists"},

        {"TEST_EXISTS_ERROR",
         "Test could not be added : test already exists in the group"},

        {"CREATE_TST",
         "Create Test"},

        {"UPLOAD_TO_SPRT",
         "Upload to Support"},

        {"TAR_NO",
         "Plase enter a Metalink Service Request Number"},

        {"UPDATE_TEST_INPUTS_SUCCESS",
         "Inputs of Test, {0} has been successfully updated"},

        {"REORDER_TEST_SUCCESS",
         "Tests in Group, {0} successfully re-ordered"},

        {"REORDER_GROUP_SUCCESS",
         "Groups in Application, {0} successfully re-ordered"},

        {"ACCESS_DENIED",
         "Access Denied"},

        {"SEEDED_DATA",
         "Seeded Data"},

        {"APPLICATIONS",
         "Applications"},

        {"GROUPS",
         "Groups"},

        {"TEST_INPUT_DETAILS",
         "Test Input Details"},

        {"CONFIGURE_APPLICATIONS",
         "Configure Applications"},

        {"CONTINUE",
         "Continue"},

        {"EXECUTE_TEST_SET",
         "Execute Test Set"},

        {"SAVE_TEST_SET_CONF_MSG",
         "Test Set {0} has been saved successfully"},

        {"UPDATE_TEST_SET_CONF_MSG",
         "Test Set {0} has been updated successfully"},

        {"EDIT_TEST_SET",
         "Edit Test Set"},

        {"NULL_RUN_REQ",
         "SingleThreadRunRequest can not be null"},

        {"NO_SPRT_FOR_BATCH",
         "Adding to Testset and/or batch is not supported for the following test(s):"},

        {"NO_SPRT_FOR_SCHEDULE",
         "Scheduling is not supported for the following test(s):"},

        {"MULTI_EXEC_ERROR",
         "Multiple execution of this test is not supported"},

        {"NULL_REQ_ERROR",
         "HttpServletRequest added can not be null"},

        {"NULL_RES_ERROR",
         "HttpServletResponse added can not be null"},

        {"NO_RETRIEVAL_METHOD",
         "Method on how to retrieve the data has not been set."},

        {"NO_SUPPORT_FOR_BATCH",
         "Test can't be executed under a Test set"},

        {"SELECT_APPLICATIONS",
         "Select Applications"},

        {"NO_EXEC_PRIVILEGE",
         "No Execution Privilege"},

        {"NO_APP_SELECTED",
         "No Application Selected"},

        {"NULL_NAME_ERROR",
         "Name of a subtest can not be null"},

        {"WRONG_ERROR_TYPE",
         "Error type provided is not supported for declarative test"},

        {"NULL_EXP_ERROR",
         "logical expression for a count declarative test can not be null or empty"},

        {"WRONG_TYPE_CHECK",
         "Type of check is not supported.Only range check and comparison is supprted"},

        {"WRONG_RECORD_TYPE",
         "Type of record is not supported. Only supprted values are RECORD/NO RECORD"},

        {"NULL_PARAM_ERROR",
         "System Parameter name/value can not be null or empty"},

        {"DECL_DESC",
         "This is a Declarative Test that contains logically related SubTests.SubTests are executed in the sequence they are registered."},

        {"NULL_COL_LIST",
         "ColumnInfo list can not be null"},

        {"NULL_COLUMN_NAME",
         "Column name can not be null or empty"},

        {"INVALID_COMP_VAL",
         "Value provided for comparison can not be null or empty"},

        {"NULL_EXP_ERROR",
         "logical expression for a declarative test can not be null or empty"},

        {"INVALID_LOGICAL_EXPR",
         "Logical Expression provided is not valid"},

        {"REPORT_ACCESS_DENIED",
         "User does not have Report Viewing Permission"},

		{"RPT_INVALID_COMP",
		 "Invalid Component added to the Section"},

        {"FILE_UTILITY_INIT_ERROR",
		 "Unable to load the internal parameters needed to retrieve the version"},

        {"OS_COMMAND_ERROR",
		 "Command executed in the underlying Operating System hasn't exited successfully. Please look into the log for more details"},

        {"MAX_TIME_REACHED",
		 "Maximum RunTime permitted for the System command has passed."},

		{"INVALID_ARGUMENT",
		 "Parameter {0} passed is invalid"},

        {"EMPTY_ARGUMENT",
		 "Parameter {0} passed is null or empty"},

        {"EMPTY_IOCONSUMER_STREAMS",
		 "Two non-null streams required by IOConsumer()"},

        {"FNDUTIL_NO_INFO_APPIDS",
         "No information available for applications with id(s) "},

        {"FNDUTIL_PROD_STATUS_HEADING",
         "Product Installation Status and Patchset Level"},



		{"FNDUTIL_MSG_TYPE_ERR",
        "The message type provided is Invalid"},

        {"FNDUTIL_PROF_NOT_EXIST",
         "Profile {0} does not exist"},

        {"FNDUTIL_PROF_NOT_ACTIVE",
         "Profile {0} is not active"},

        {"FNDUTIL_PROF_NOT_SET",
         "Profile {0} is not set"},

        {"FNDUTIL_PROF_NOT_SET_DEFAULT",
         "Profile {0} is not set, but defaults to {1}"},

        {"FNDUTIL_PROD_PROF_HEADING",
         "Profile options"},

        {"DBUTIL_PACKAGE_INFO",
         "Package Information"},

        {"DBUTIL_DB_TRIGGERS_HEADING",
         "Database Triggers"},

        {"DBUTIL_TRG_NOT_FOUND",
         "No triggers have been found"},

        {"DBUTIL_DISABLED_DB_TRIGGERS_HEADING",
         "Disabled Database Triggers"},

        {"DBUTIL_PKG_VER_HEADING",
         "Package Versions"},

        {"DBUTIL_INDEX_INFO_HEADING",
         "Index Information"},

        {"DBUTIL_INV_OBJ_HEADING",
         "Invalid Objects"},

        {"DBUTIL_INV_OBJ_NOT_FOUND",
         "No invalid objects have been found"},

        {"DBUTIL_TABLESPACE_INFO",
         "Tablespace Information"},

        {"UNABLE_RETRIEVE_FILE_VER",
         "Unable to retrieve the Version for the File(s)"},

        {"UNKNOWN",
         "Unknown"},

        {"VERSION_OF_FILE",
         "Version of File "},

        {"FILE_VERSION",
         "File Version"},

        {"FILE_VERSIONS",
         "File Versions"},

        {"FORMS_VERSIONS",
         "Forms Versions"},

        {"NO_FORMS_AVAILABLE",
         "No forms available"},

        {"FORMS_LIB_VERSIONS",
         "Forms Library Versions"},

        {"NO_FORMS_LIB_AVAIL",
         "No Form Library available"},

        {"ODF_FILE_VERSION",
         "ODF File Versions"},

        {"NO_ODF_AVAILABLE",
         "No ODF file available"},

        {"JAVA_CLASS_VERSION",
         "Java classes Version"},

        {"INVALID_PACKAGE_NAME",
         "Invalid package name"},

        {"JAVA_CLASSES_IN",
         "Java classes in "},

        {"NO_CLASSES_FOUND",
         "No classes found in the package"},

        {"REPORT_VERSIONS",
         "Report Versions"},

        {"NO_REPORT_AVAILABLE",
         "No Reports available"},

        {"REPORT_LIB_VERSIONS",
         "Report Library Versions"},

        {"NO_REPORT_LIB_AVAILABLE",
         "No Report Library available"},

        {"WORKFLOW_FILE_VERSIONS",
         "Workflow File Versions"},

        {"NO_WORKFLOW_FILES",
         "No Workflow File(s) available"},

        {"SQL_FILE_VERSIONS",
         "SQL File Versions"},

        {"NO_SQL_FILE",
         "No SQL file available"},

        {"UNABLE_TO_READ_FILES",
         "Unable to read the file(s)"},

        {"NO_FILES_FOUND",
         "No files found"},

        {"DIRECTORY_DOES_NOT_EXIST",
         "Directory does not exist"},

        {"PROC_FILE_VERSIONS",
         "Pro*C File Versions"},

       {"APPLICATION_LOV_TIP",
        "To find your item, enter a word or multiple words separated by comma in the text field(wild cards allowed), select 'Application Name' or 'Application Short Name' from the drop down and click the \"Go\" button."},
        
       {"PACKAGE_NOT_EXISTING",
        "The plsql package doesnot exist"},

       {"VALID_APPLICATIONS",
        "Valid Applications"},

       {"NO_VALID_APPS",
        "No Application is registered as valid for this test"},

       {"ADD_TO_BATCH",
        "Add to batch"},

       {"RETURN_TO_VIEW_TESTS",
        "Return to Tests"},

       {"VIEW_TEST_DESC",
        "View Test Details"},

       {"TEST_ABORTED_DOWNLOAD_MESSAGE",
        "Test execution aborted. No downloadable report got generated."},

       {"FNDUTIL_DFF_INFO_HEADING",
        "Descriptive FlexField Information"},

       {"FNDUTIL_INV_FLEXFIELD",
        "The Descriptive Flexfield {0} does not exist for the Application short name {1}"},

       {"FNDUTIL_INV_FLEXFIELD_ACTION",
        "Please verify the Descriptive Flexfield title and the application short name. Then rerun this test"},

       {"FNDUTIL_SEGMENT_NOT_FOUND",
        "The flexfield {0} has no Context and/or Segments defined"},

       {"FNDUTIL_SEG_VALUE_SETS_NOT_FOUND",
        "No segments/value sets are defined for the flexfield {0}"},

       {"FNDUTIL_SEG_VALUE_SETS_NOT_FOUND_ACTION",
        "Please define segments/value sets for this flexfield"},

       {"FNDUTIL_SEG_CTXT_HEADING",
        "Segments and Contexts"},

       {"FNDUTIL_SEG_VALUE_SETS_HEADING",
        "Flexfield Segment Value Sets"},

       {"FNDUTIL_NO_DEF_SEG_VALUE",
        "No default values found"},

       {"FNDUTIL_DEF_SEG_VALUE_HEADING",
        "Default Values for Segments"},

       {"FNDUTIL_MAIN_SETTINGS_HEADING",
        "Main Settings"},

       {"FNDUTIL_TAB_VALID_VALUE_HEADING",
        "Table Validated Value Set"},

       {"FNDUTIL_NO_TAB_VALID_VALUESETS",
        "There are no table validated value set for the Descriptive Flexfield {0}"},

       {"FNDUTIL_TAB_VALID_VALUE_SUB_HEADING",
        "Valueset Properties and corresponding values"},

       {"FNDUTIL_MAIN_SETTINGS_SUB_HEADING",
        "Flexfield Property and value"},

       {"LOW_SENS_NO_VALID_APPS",
        "LOW Sensitivity tests can be accessed by any Diagnostic user, hence they should not have any applications as valid."},

       {"TEST_SET_SCHEDULE_TEST_SKIP_MSG",
        "The following tests will be skipped during execution."},

       {"NO_INPUTS_AVAILABLE_MSG",
        "{0} - No test set inputs or preconfigured inputs available."},

       {"NO_ACCESS_FOR_TEST_MSG",
        "{0} - User does not have access to this test."},

       {"SCHEDULE_TEST_SET",
        "Schedule Test Set"},

       {"INVALID_TEST_SET_NAME",
        "Test Set Name provided is invalid"},

       {"REQ_NAME_CASE_MSG",
        "Request Name is case sensitive"},

       {"ADD",
        "Add"},

       {"UNEXPECTED_ERROR",
        "Unexpected error has occured"},

       {"TEST_EXECUTION_CREATION_ERROR",
        "Unable to create Test execution instance. Please refer the log for more details."},

       {"ADAPTER_CREATION_ERROR",
        "Unable to create Test adapter. Please refer the log for more details."},

       {"TEST_TYPE_XML_IO_ERROR",
        "Unable to access the Diagnostics Test type metadata xml. Please refer the log for more details"},

       {"ADAPTER_CLASS_NOT_FOUND",
        "Adapter class not found. Please refer the log for more details"},

       {"GENERAL_UNEXPECTED_ERROR",
        "Unexpected error occured. Please change to Developer mode to diagnose the problem"},

       {"ILLEGAL_ACCESS_ADAPTER_ERROR",
        "Illegal Access Exception thrown while instantiating Adapter. Please refer the log for more details"},

       {"ILLEGAL_ACCESS_EXECUTION_ERROR",
        "Illegal Access Exception thrown while instantiating Test Execution. Please refer the log for more details"},

       {"EXECUTION_CLASS_NOT_FOUND",
        "TestExecution class not found. Please refer the log for more details"},

       {"XMLENGINE_INFRA_NOT_FOUND",
        "XML Engine infrastructure is not available. Please refer the log for more details"},

       {"XMLENGINE_INFRA_INCOMPATIBLE",
        "XML Engine infrastructure is not compatible. Please refer the log for more details"},

       {"TESTTYPE_XML_NOT_EXIST",
        "Test type xml is not available at the expected location. Please refer log for more details."},

       {"XML_TEST_WRAPPER_LOAD_EXCEPTION",
        "Unable to load Xml test wrapper.Please refer the log for the exception details"},

       {"TEST_TYPE_XML_PARSE_ERROR",
        "Unable to parse the Diagnostics Test type metadata xml. Please refer the log for more details"},

       {"INSTANTIATE_TEST_EXECUTION_ERROR",
        "Unable to instantiate Test Execution. Please refer the log for more details"},

       {"INSTANTIATE_ADAPTER_ERROR",
        "Unable to instantiate Adapter class. Please refer the log for more details"},

       {"END_DATE_PROMPT",
        "End Date"},

       {"OBSOLETE_TEST",
        "Test is obsolete"},

       {"INVALID_TEST_USR_ERROR_MESSSAGE",
		"Invalid test(s) selected. Please change to developer mode to get more details."},

       {"INVALID_TEST_DEV_ERROR_MESSSAGE",
		"Invalid test(s) selected. Error information is provided along with the test name."},

       {"INVALID_TEST_IN_TEST_SET",
		"The following invalid/incompatible test(s) selected are not included in the test set"},

       {"SINGLE_THREADED_TEST",
		"Single Threaded Test"},

       {"INVALID_TEST",
        "Invalid test"},

       {"UNABLE_TO_RETRIEVE_PRODUCT_TOP",
        "Unable to retrieve product top"},

       {"FILE_IO_EXCEPTION_MSG",
        "Unable to retrieve {0} file. Refer the log for more details."},

       {"RECORD_NOT_FOUND",
        "Cant Update, Record Not Found"},

       {"TEST_ALREADY_EXISTS",
        "Test could not be added, Test classname already exists in this Group"},

       {"INVALID_PCKGE_LEVEL",
        "The package name is invalid. It should have at least three levels. E.g oracle.apps.<productName>"},

       {"NULL_POPUP_ID",
        "The popup ID can not be null or empty"},

       {"REFRESH",
		"Refresh"},

       {"EXEC_RESULT",
		"Execution Result"},

       {"NO_APP_DIAG_RESP",
        "The user does not have proper role. Please assign the user either Diagnostics Super User Role or Application Super User Role or Application End User Role to access Diagnostics test cases."},

       {"SELECTED_TESTS",
		"Selected Tests"},

       {"SELECT",
		"Select"},

       {"SEARCH_BY",
		"Search By"},

       {"SEARCH_APPLICATIONS",
		"Search Applications"},

       {"SEARCH_GROUPS",
		"Search Groups"},

       {"SEARCH_TESTS",
		"Search Tests"},

       {"RESULTS_TABLE",
		"Results Table"},

       {"EDIT_DISABLED",
		"Edit Disabled"},

       {"DELETE_DISABLED",
		"Delete Disabled"},

       {"EDIT_ACCESS_DENIED",
		"Edit Access Denied"},

       {"DELETE_ACCESS_DENIED",
		"Delete Access Denied"},

       {"NULL_GROUPNAME_ERR",
        "Group Name can not be null or empty"},

       {"NULL_TESTCLASS_ERR",
        "Test Class Name can not be null or empty"},

       {"APPNAME_NOT_SEL_ERR",
        "Please select an Application Name before selecting Group Name"},

       {"NULL_PROGRAM_ERR",
        "Program Name can not be null or empty"},

       {"TESTS_LOV_TITLE",
        "Search and select: Tests"},

       {"DUPLICATE_TEST_SET",
        "Duplicate Test Set"},

       {"TEST_SETS",
        "Test Sets"},

       {"TEST_SET_CONFIGURE_INPUTS",
        "Configure Inputs"},

       {"APPS_LOV_TITLE",
        "Search and Select: Applications"},

       {"NULL_APP_GROUP_ERR",
        "Application Name and/or Group Name can not be null or empty"},

       {"VALID_APPNAME_SEL_ERR",
        "Please select a valid Application Name"},

       {"DUPLICATE_DISABLED",
        "Duplicate Disabled"},
        
       {"SEARCH_TEST_SET_DESC",
        "Browse to select Test Set (Required)"},
   };
}  

    //############################################################################
    // 
    // END OF TRANSLATABLE STRINGS
    //
    //############################################################################
