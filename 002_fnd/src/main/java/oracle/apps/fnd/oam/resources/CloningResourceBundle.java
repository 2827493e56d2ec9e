/*
 * Supplies the English display text for a cloning wizard and dashboard as a table of key/text
 * pairs that the standard Java resource bundle machinery serves by key. The table is the only
 * state; the one override hands it to ListResourceBundle, which builds its own key lookup from it
 * the first time a key is requested. Callers then fetch text with getString or getObject. Some
 * texts carry numbered placeholders such as {0} and {1}, which this class leaves untouched, so
 * substituting them is up to the code that reads the text.
 */
package oracle.apps.fnd.oam.resources;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass with only the implicit public no-argument constructor, this
 * class can be loaded by ResourceBundle.getBundle under its fully qualified name. Because its name
 * has no locale suffix, it acts as the base bundle: a subclass for a specific locale, if one is
 * found first, is searched before it, and lookups fall back here. A key found in neither throws
 * MissingResourceException from getString. A null key throws NullPointerException instead.
 */
public class CloningResourceBundle extends ListResourceBundle
{
  /**
   * A public compile-time constant string, so any class that refers to it gets its text copied in
   * at compile time and must be recompiled to see a change. The bundle's lookup works only from
   * the contents table, so this field is never one of the bundle's keys.
   */
  public final static String RCS_ID = "$Header: CloningResourceBundle.java 120.3 2006/01/10 06:45:53 builder noship $";

  static final Object[][] contents = {
      /* Express Cloning Create and Review Page */
      {"CLN_EXPRESS_CLONING_HEADER", "Simple Cloning: {0}"},
      {"CLN_EXPRESS_CLONING_HEADER_SIMPLE", "Simple Clone: {0}"},
      {"CLN_ADD_NOTES_HEADER", "Add Notes to clone:{0}"},
      {"CLN_QUICK_DETAILS", "Quick Details"},
      {"CLN_REVIEW_AND_FINISH", "Review and Finish"},
      {"CLN_REVIEW", "Review"},
      {"CLN_REQUIRED_FIELD_TIP", "Indicates required field"},
      /* Wizard Labels*/
      {"CLN_TYPE", "Cloning Type"},      
      {"CLN_CLONE", "Clone"},
      /* Cloning Type */
      {"CLN_CLONING_TYPE", "Cloning Type"},
      {"CLN_TYPE_SS", "Single Node to Single Node"},
      {"CLN_TYPE_SM", "Single Node to Multi Node"},
      {"CLN_TYPE_MM", "Multi Node to Multi Node"},
      {"CLN_TYPE_MS", "Multi Node to Single Node"},
      
      /* General Clone Information*/      
      {"CLN_CLONE_NAME", "Clone Name"},
      {"CLN_DESCRIPTION", "Description"},
      {"CLN_JOB_KEY", "Job Key"},
      {"CLN_SOURCE", "Source"},
      {"CLN_SOURCE_NODE", "Source Host"},
      {"CLN_SOURCE_SID", "Source SID"},
      {"CLN_TARGET_NODE", "Target Host"},
      {"CLN_TARGET_NODE_APPTIER", "Target Host (Application Tier)"},
      {"CLN_TARGET_NODE_DBTIER", "Target Host (Database Tier)"},
      {"CLN_TARGET_SID", "Target SID"},
      {"CLN_TARGET", "Target"},
      {"CLN_PRIO", "Priority"},
      {"CLN_STATUS", "Status"},
      {"CLN_ADDNOTES", "Notes"},
      {"CLN_ADDING_NOTES", "Add Notes"},
      {"CLN_PRIO_HIGH", "High"},
      {"CLN_PRIO_MEDIUM", "Medium"},
      {"CLN_PRIO_LOW", "Low"},
      {"CLN_NOT_STARTED", "Not Started"},
      {"CLN_IN_PROGRESS", "In Progress"},
      {"CLN_COMPLETED", "Completed"},
      {"CLN_COMPLETED_PREPARATION_OF_SOURCE", "Completed Preparation of Source"},
      {"CLN_CHECK_TARGET", "Check Target"},
      {"CLN_ERROR", "Error"},
      {"CLN_NOT_APPLICABLE", "Not Applicable"},      
      {"CLN_REQUESTOR", "Requester"},
      {"CLN_ABORT", "Abort"},
      {"CLN_EXISTING_NOTES", "Existing notes."},
      {"CLN_FINISH", "Finish"},
      
      /* APPS TIER TOPOLOGY (Specify Components)*/      
      {"CLN_COMP_ALL", "Complete Applications System: Application Tier (APPL_TOP, Tech Stack) and Database Tier (RDBMS Home, Database)"},
      {"CLN_COMP_APP_TIER", "Application Tier Only: APPL_TOP and Tech Stack"},
      {"CLN_COMP_DB_TIER", "Database Tier Only: RDBMS Home and Database"},
      {"CLN_COMP_APPL_TOP", "APPL_TOP"},
      {"CLN_COMP_RDBMS_HOME", "RDBMS Home"},
      {"CLN_COMP_TECH_STACK", "Tech Stack"},
      {"CLN_COMP_DB", "Database"},
   
      /* Step Labels */
      {"CLN_GENERAL", "General Clone Information"},
      {"CLN_DATABASE_TIER", "Database Tier"},
      {"CLN_APPS_TIER", "Application Tier"},
      {"CLN_PORTS", "Ports"},
      {"CLN_ADV_CONF", "Advanced Configuration"},
      {"CLN_PROD_SETUP", "Product Setup"},
      {"CLN_DATA_PURGE", "Data Purge"}, 
      {"CLN_CHECKLIST", "Check List"}, 
      {"CLN_DIAGNOSTICS", "Diagnostics"}, 
      /* Select Nodes*/
      {"CLN_SOURCE_SYSTEM", "Source System"},
      {"CLN_SOURCE_SYSTEM_NODES", "Source System Nodes"},
      {"CLN_TARGET_SYSTEM", "Target System"},
      {"CLN_TARGET_SYSTEM_NODES", "Available Target System Nodes"},
      /* Node Details*/
      {"CLN_NAME", "Name"},
      {"CLN_DOMAIN", "Domain"},
      {"CLN_PORT", "Port"},
      {"CLN_SID", "SID"},
      {"CLN_DETAILS", "Details"},
      {"CLN_SOURCE", "Source"},
      {"CLN_NODE", "Host"},
      {"CLN_ADMIN", "Administration"},
      {"CLN_CP", "Concurrent Processing"},
      {"CLN_FORMS", "Forms"},
      {"CLN_WEB", "Web"},
   
      /* Port Values*/
      {"CLN_PORT_VALUES", "Port Values"},
      /* Product Setup/Data Purge */
      {"CLN_PROGRAM_SHORT_NAME", "Program Short Name"},
      {"CLN_PROGRAM_NAME", "Program Name"},
      {"CLN_APPLICATION", "Application"},
      {"CLN_METRIC", "Metric"},
      {"CLN_INCLUDE_IN_CHECKLIST", "Include in Check List"},
   
      /* Database Tier Details*/
      {"CLN_SERVICE_NAME", "Service Name"},
      {"CLN_RDBMS_OH", "RDBMS Oracle Home"},      
      {"CLN_JRE_TOP", "JRE TOP"},
      {"CLN_JAVA_TOP", "JAVA TOP"},
      {"CLN_OS_USER", "OS User"},
      {"CLN_OS_GROUP", "OS Group"},
      {"CLN_DBF_MT_PTS", "Database Files Mount Point(s)"},
      {"CLN_MT_PT_PATH", "Mount Point Path"},
      {"CLN_FILE_TYPE", "File Type"},
      {"CLN_MT_PT_TIP", "Database mount point directories contain dbf files of the Oracle database. "},      
      {"CLN_DBF_FTYPE_SYS", "System"},      
      {"CLN_DBF_FTYPE_LOG", "Log"},      
      {"CLN_DBF_FTYPE_DAT", "Data"},      
      {"CLN_DBF_FTYPE_NDX", "Index"},      
      {"CLN_NO_MT_PTS_FOUND", "No Mount Points found"},
      {"CLN_SELECT_MT_PTS_AND", "Select Mount Points and ..."},
      {"CLN_SELECT_CLONE_AND", "Select Clone and...."},
      {"CLN_REMOVE", "Remove"},      
      {"CLN_ADD_ANOTHER_MT_PT", "Add another Mount Point"},      
      
      /* Application Tier Details*/
      {"CLN_SUPPORTED_APP_TIERS", "Supported Application Services"},
      {"CLN_APPS_OS_USER", "Apps OS User"},
      {"CLN_APPS_OS_GROUP", "Apps OS Group"},
      {"CLN_LOCATIONS", "Locations"},
      {"CLN_COMMON_TOP", "COMMON_TOP directory"},
      {"CLN_806_OH", "8.0.6 Oracle Home"},      
      {"CLN_IAS_OH", "iAS Oracle Home"},      
      {"CLN_JDK_131", "JDK 1.3.1 Location"},
      {"CLN_MKSDIR", "MKS Directory"},
      {"CLN_ADPERLPRG", "PERL executable location"},
      {"CLN_MSDEVDIR", "MS Developer Directory"},
      {"CLN_APPL_TOP_MT_PTS", "APPL_TOP Mount Point(s)"},
      {"CLN_APPL_TOP_MT_PT", "APPL_TOP mount point"},
      {"CLN_AUX_MT_PT_2", "Auxiliary mount point 2"},
      {"CLN_AUX_MT_PT_3", "Auxiliary mount point 3"},
      {"CLN_AUX_MT_PT_4", "Auxiliary mount point 4"},
      
      /* BUTTONS*/
      {"CLN_OK", "OK"},
      {"CLN_CANCEL", "Cancel"},
      {"CLN_SAVE_FOR_LATER", "Save For Later"},
      {"CLN_CREATE_LIKE", "Create Like"},
      {"CLN_SUPPORTS", "Supports {0}"},


      /*NO NODES FOUND*/
      {"CLN_NO_NODES_FOUND", "No Nodes found"},
      {"CLN_NO_PROGRAMS_FOUND", "No Programs found"},
      /*CLONING DEFINITION CREATED*/
      {"CLN_CLONING_DEFINITION_CREATED", "Cloning definition has been saved for {0}."},
   
      {"CLN_NODE_DETAILS_HEADER", "{0}: {1} {2} Node Details" },
      /* OAM NAV MENU NAMES */
      {"CLN_CLONING", "Cloning"},
      {"CLN_STATS", "Clones Status"},
      
      /* Main Clones Page*/
      {"CLN_VIEW_OR_MODIFY_CLNS", "View or modify clones in progress. Use Simple Clone to make exact clones. Advanced Clone can be used to modify additional cloning parameters."},   
      {"CLN_CLONES", "Clones"},
      {"CLN_INITIATE_CLONE", "Begin Advanced Clone"},      
      {"CLN_BEGIN_EXPRESS_CLONE", "Begin Simple Clone"}, 
      {"CLN_VIEW", "View"},
      {"CLN_UPDATE", "Update"},
      {"CLN_SUMMARY", "Summary"},
      {"CLN_UPDATE_DETAILS", "Update Details"},
      {"CLN_START_DATE", "Start Date"},
      {"CLN_GO", "Go"},
      {"CLN_PART", "Step "},
      /* No Clones Have Been Defined */
      {"CLN_NO_CLONES_FOUND", "No clones found."},
      
      /* Validation and Error Messages*/      
      {"CLN_VE_NO_TARGET_DB_NODES", "You must select at least one target database node"},
      {"CLN_VE_TARGET_NODE_SAME_AS_SOURCE", "Target host cannot be the same as source"},
      {"CLN_VAL_ERR_MSG", "Validation error. Please check indicated fields below."},       
      {"CLN_CREATE_CLONE_HEADER", "Create Cloning Parameters: {0}"},       
      {"CLN_EDIT_CLONE_HEADER", "Update Cloning Parameters: {0}"},       
      {"CLN_NO_DBF_MT_PT_SELECTED", "No Mount Points were selected."},       
      {"CLN_AT_LEAST_ONE_MT_PT_REQUIRED", "At least one mount point required"},       
      {"CLN_SELECT_NODES_AND", "Select nodes and ..."},       
      {"CLN_ADD_TARGET_NODE", "Add target node"},       
      {"CLN_ADD_TARGET_NODE_LIKE", "Add an available target node like"},       
      {"CLN_VE_MISSING_APP_TIERS", "The following Application System services are not covered in the target system nodes: {0}. Add or update existing target system nodes to cover the missing services." },       
      {"CLN_NO_NODE_SELECTED", "No APPL_TOPs selected."},       
      
      /* SPECIFY COMPONENTS */
      {"CLN_SPECIFY_COMPS_INSTR_TEXT", "Select the components of your Application System that you would like to clone."},       
      {"CLN_TIP_SKIP_APPS_TIER", "If you are only cloning the database tier, then this wizard will skip Step 2: Cloning Type, Step 4: Application Tier and Step 5: Ports."},       
      {"CLN_TIP_RDBMS_SKIP_APPS_TIER", "If you are only cloning an RDBMS Home and/or a database, then this wizard will skip Step 2: Cloning Type, Step 4: Application Tier and Step 5: Ports."},       
      {"CLN_SPECIFY_COMPS", "Individual component(s): "},        
      {"CLN_VE_NO_COMPONENTS_SELECTED", "You must select a component to clone."},        
      
      /* PORT POOL */
      {"CLN_PORT_POOL", "Port Pool"},        
      {"CLN_PORT_POOL_INSTR_TEXT", "Select the port pool number to populate the ports that you want to use on the target system."},        
      {"CLN_VE_INVALID_PORT_VAL", "Invalid port. Value must be a positive integer."},        
      {"CLN_VE_INVALID_PORT_RANGE", "Invalid port range."},        

      /* DB TARGET NODES */
      {"CLN_SELECT_DB_TARGET_NODES", "Select the database node(s) for the target system. Target node details can be modified using Update Details."},        
      {"CLN_TARGET_NODE_DETAILS_UPDATE_TEXT", "Target node details can be modified using Update."},        
      
      /* SPECIFY PRODUCT SETUP */
      {"CLN_PROG_LABEL", "{0} ({1})"},       
      {"CLN_SELECT_PROD_SETUP_INSTR_TEXT", "Select the product setup programs that you want to run on the target system. Refer to the product-specific documentation for more information on a particular program."},       
      /* SPECIFY DATA PURGE */
      {"CLN_SELECT_DATA_PURGE_INSTR_TEXT", "Select the data purge programs that you want to be run on the target system. Refer to the product-specific documentation for more information on a particular program."},       
      {"CLN_AVAILABLE_PROGRAMS", "Available Programs"},       
      {"CLN_SELECTED_PROGRAMS", "Selected Programs"},       

      /* RECORDING STATUS */
      {"CLN_RECORDING_STATUS", "Recording Status"},       
      {"CLN_RS_OAM_CLN_INTRO", "The Oracle Applications Manager Cloning Dashboard provides a way for you to track your cloning progress."},       
      {"CLN_RS_TASK_PROGRESS_STATUS", "For each of the tasks you can record your progression via the status."},       
      {"CLN_RS_TASK_STATUS_RULES", "Status of the flow will be recorded based upon the following rules:"},       
      {"CLN_RS_IN_PROGRESS", "If any task is 'In Progress' then the main status will also be 'In Progress'"},       
      {"CLN_RS_COMPLETED", "If any task is 'Completed' and no task is 'In Progress' or 'Not Started' then the main status will also be 'Completed'"},       
      {"CLN_RS_NOT_APPLICABLE", "If all tasks are 'Not Applicable' then the main status will also be 'Not Applicable'"},       
      {"CLN_RS_NOT_STARTED", "If all tasks are 'Not Started' then the main status will also be 'Not Started'"},       
      
      /* DEFINE FLOW DETAILS */
      {"CLN_DEFINE_FLOW_DETAILS_INSTR_TEXT", "Enter details for your clone."},       
      
      /* COMPLETE TASKS */
      {"CLN_COMPLETE_TASKS_INSTR_TEXT", "Complete the tasks in the order given below."},       
      {"CLN_TASKS_SOURCE_SYSTEM", "List of Tasks to Complete for Source System"},       
      {"CLN_TASKS_TARGET_SYSTEM", "List of Tasks to Complete for Target System"},       
      {"CLN_TASK_NAME", "Task {0}: {1}"},       
      {"CLN_APPLY", "Apply"},       
      {"CLN_DONE", "Done"},       
      {"CLN_Y", "Yes"},       
      {"CLN_N", "No"},       
      {"CLN_REQUIRED", "Required"},       
      {"CLN_LAST_UPDATED", "Last Updated"},       
      {"CLN_GOTO_TASK", "Go To Task"},       
      
      {"CLN_PARAM_HEADER", "Enter Cloning Parameters"},      
      {"CLN_INITIATE_HEADER", "Advanced Cloning: {0}"},      
      {"CLN_INITIATE_HEADER_ADVANCED", "Advanced Clone: {0}"},      
      {"CLN_UPDATE_HEADER", "Update Clone: {0}"},      
      {"CLN_UPDATE_CLONE", "Update Clone"},
      {"CLN_ADD_NOTES", "Add Notes to clone"},

      /*TASK LABELS*/
      {"CLN_TASK_1_LABEL", "Enter Cloning Parameters"},
      {"CLN_TASK_2_LABEL", "Prepare the Source System"},
      {"CLN_TASK_3_LABEL", "Copy Application Tier Files from Source to Target"},
      {"CLN_TASK_4_LABEL", "Copy Database Tier Files from Source to Target"},
      {"CLN_TASK_5_LABEL", "Configure the Target System"},
      {"CLN_TASK_6_LABEL", "Initiate Data Purge"},
      {"CLN_TASK_7_LABEL", "Review Checklist"},
      
      /* CLON INITIATED MESSAGE */
      {"CLN_INIT_CLONING_CHANGES_APPLIED", "Your changes to {0} have been saved."},
      {"CLN_VE_INVALID_USER", "Invalid User"},
      {"CLN_VE_NAME_ALREADY_EXISTS", "Clone with name {0} already exists. Please choose a different name."},
   
   
      /* TASK 2 Manual Instructions */
      {"CLN_MANUAL_INSTRUCTIONS", "Manual Instructions:"},
      {"CLN_TASK_2_TEXT1", "Execute the following commands to prepare the source system database tier for cloning: "},
      {"CLN_TASK_2_TEXT2", "1. Prepare the source system database tier for cloning" },
      {"CLN_TASK_2_TEXT3", "Log on to the source system as the ORACLE user and run the following commands:" },
      {"CLN_TASK_2_TEXT4", "cd <RDBMS ORACLE_HOME>/appsutil/scripts/<CONTEXT_NAME>" },
      {"CLN_TASK_2_TEXT5", "perl adpreclone.pl pwd=<apps-pwd> jobid=<job key> " },
      {"CLN_TASK_2_TEXT6", "2. Prepare the source system application tier for cloning" },
      {"CLN_TASK_2_TEXT7", "Log on to the source system as the APPLMGR user and run the following commands on each node that contains an APPL_TOP:" },
      {"CLN_TASK_2_TEXT8", "cd <COMMON_TOP>/admin/scripts/<CONTEXT_NAME>" },
      {"CLN_TASK_2_TEXT9", "perl adpreclone.pl pwd=<apps-pwd> jobid=<job key>" },
      
      /* TASK 3 **/
      {"CLN_TASK_3_TEXT1", "Log on to the source system application tier nodes."},
      {"CLN_TASK_3_TEXT2", "Shut down the application tier server processes."},
      {"CLN_TASK_3_TEXT3", "Copy the following application tier directories from the source to the target application tier host(s)."},
      {"CLN_TASK_3_TEXT_OWNER", "The application tier directories on the target hosts should be owned by user {0}."},
      {"CLN_TASK_3_TEXT4", "<APPL_TOP>"},
      {"CLN_TASK_3_TEXT5", "<OA_HTML>"},
      {"CLN_TASK_3_TEXT6", "<OA_JAVA>"},
      {"CLN_TASK_3_TEXT7", "<COMMON_TOP/util>"},
      {"CLN_TASK_3_TEXT8", "<COMMON_TOP/clone>"},
      {"CLN_TASK_3_TEXT9", "<806 ORACLE_HOME>"},
      {"CLN_TASK_3_TEXT10", "<iAS ORACLE_HOME>"},
      /* TASK 4 **/
      {"CLN_TASK_4_TEXT1", "Shut down the application tier server processes. Perform a normal shutdown of the source system database and the database listener."},
      {"CLN_TASK_4_TEXT2", "Copy the following database tier directories from the source to the target database tier host(s)."},
      {"CLN_TASK_4_TEXT3", "Copy the source database ORACLE_HOME to the target system."},
      {"CLN_TASK_4_TEXT4", "Start up the source Applications system database and application tier process."},
      {"CLN_TASK_4_TEXT_OWNER", "The database tier directories on the target hosts should be owned by user {0}."},
      
      /* TASK 5 Manual Instructions */
      {"CLN_TASK_5_TEXT1", "Execute the following commands to configure the target system. Target system specific values (SID, Paths, Ports, etc.) will be transferred based on the interviews in Step 1."},
      {"CLN_TASK_5_TEXT2", "1. Configure the target system database server." },
      {"CLN_TASK_5_TEXT3", "Log on to the target system as the ORACLE user and type the following commands to configure and start the database:" },
      {"CLN_TASK_5_TEXT4", "cd <RDBMS ORACLE_HOME>/appsutil/clone/<job key>/bin" },
      {"CLN_TASK_5_TEXT5", "perl adcfgclone.pl dbTier <tgt-db-context-file> where tgt-db-context-file is the target DB context file located in <RDBMS_ORACLE_HOME>/appsutil/clone/<job key>/context/db/<target-context>.xml" },
      {"CLN_TASK_5_TEXT6", "2. Configure the target system application tier server nodes" },
      {"CLN_TASK_5_TEXT7", "Log on to the target system as the APPLMGR user and type the following commands:" },
      {"CLN_TASK_5_TEXT8", "cd <COMMON_TOP>/clone/<job key>/bin" },
      {"CLN_TASK_5_TEXT9", "perl adcfgclone.pl appsTier <tgt-apps-context-file> where tgt-apps-context-file is the target apps context file located in <COMMON_TOP>/clone/<job key>/context/apps/<target-context>.xml"},
      {"CLN_TASK_5_TEXT10", "Execute the Database Tier commands before running the Application Tier commands."},

      /* TASK 6 */
      {"CLN_TASK_6_TEXT1", "Schedule Data Purge programs to run or view status of completed requests. Available data purge options are based on your selections in Step 1. Press the Done button upon completion."},      
	
      /*TASK COMPLETED */
      {"CLN_TASK_COMPLETED_MSG", "Task status has been updated to Complete for {0}."},      
      {"CLN_SUBMIT_REQUEST", "Submit Request" },      

      /* SUBTABS */
      {"CLN_DIAGNOSTIC_TESTS", "Diagnostic Tests"},
      {"CLN_RESULTS", "View Results"},      

      /* TASK 7 */
      {"CLN_SYSTEM", "System" },
      {"CLN_PRODUCT_TEST", "Product Tests" },
      {"CLN_RUN_SYSTEM_TESTS", "Run System Tests" },
      {"CLN_RUN_DIAG_TESTS_REQUEST_NAME", "Post Clone Diagnostic Tests"},
      
      /* Validations: Step 5 */
      {"CLN_VE_DIR_SAME_IN_TARGET_AS_SOURCE", "You have chosen target to be on same host as source {0}. When target and source hosts are the same, the values of the following parameters must be different on the target from the source: {1}."},      
      {"CLN_VE_DIR_SAME_IN_TWO_TARGETS", "You have chosen more than one target to be on the same host {0}. When target hosts are the same, the values of the following parameters must be different on each target: {1}."},      
      {"CLN_VE_DIR_SAME_IN_TWO_TARGETS_SIMPLE", "You cannot have more than one target {0} tier node on the same host {1}."},      
      {"CLN_VE_NO_APPTIER_SERVICES_ON_NODES", "The following target nodes do not support any Application tier services: {0}. Each target node must support one or more of the following Application tier services: Administration, Concurrent Processing, Forms, Web."},      
      {"CLN_VE_MORE_THAN_ONE_ADMIN_NODE", "You cannot have more than one target node that supports Administration service." },      
      /* INFORMATION: Step5 */
      {"CLN_INFO_S_WITH_MULTIPLE_TARGETS", "You have chosen clone type {0} but you have defined multiple target Application tier nodes. Press Next to continue and reset to a single Application tier target node."},      
      {"CLN_INFO_S_WITH_TYPE_SM", "You have chosen clone type Single To Multi but defined only one target Application tier node. The cloning type will be changed to Single to Single. Press Next to continue."},      
      /* Log Summary */
      {"CLN_LOG_SUMMARY_HEADER", "Cloning Log Files: {0}"},      
      {"CLN_TASK", "Task"},      
      {"CLN_TIER", "Tier"},      
      {"CLN_APPLICATIONS", "Application"},      
      {"CLN_DATABASE", "Database"},      
      /* No Logs Have Been Recorded */
      {"CLN_NO_LOGS_FOUND", "No Logs found."},      
      /* Log Details */
      {"CLN_LOG_DETAILS_HEADER", "Cloning Log: {0}"},    
	
      /* Cloning Parameter Information */
      {"CLN_CLONING_PARAMETERS_HEADER", "Cloning Parameters"},
	
      /* Data Purge */
      {"CLN_SHORT_NAME", "Short Name"},
      {"CLN_SELECT", "Select"},
	
      /* Diagnostic Tests */
      {"CLN_NO_DIAG_APP_FOUND", "No Application with diagnostic tests found"},
      {"CLN_NO_DIAG_APP_SELECTED", "No Application with diagnostic tests selected"},
      {"CLN_SELECT_DIAG_APPS_INSTR_TEXT", 
       "Select the Applications for which you want diagnostic tests to be run on the target system."},
      {"CLN_I_S_REG_DIAG_APPS_TIP", 
         "Only installed or shared Applications that have diagnostic tests registered are displayed."},
      {"CLN_TARGET_APP_SYS_NAME_TIP", "Target Applications System Name"},

      /* Messages */
      {"CLN_MSG_STARTED_PRECLONE", "Preclone process has been initiated."},
      {"CLN_PREPARE_SRC_SYSTEM", "Prepare Source System"},
      {"CLN_MSG_PREREQ_NOT_APPLIED", 
       "Required prerequisites for cloning have not been applied.  Please apply the necessary prerequisites for cloning as described in the About Oracle Applications Manager Mini-pack11i.OAM.H document."},
      /* View Details */
      {"CLN_APPL_TOP_NAME", "APPL_TOP Name"},
      {"CLN_SRC_APPL_TOP_NAME", "Source System APPL_TOP"},
      {"CLN_TARGET_APPL_TOP_NAME", "Target System APPL_TOP"},

      /* Simple Cloning */
      {"CLN_SIMPLE_CLONE_STEP_1_INSTR_TEXT", 
       "Enter details for your clone in the fields below. An exact copy of your source system will be cloned to your target system. This includes database tier details, application tier details, ports, advanced configurations, product setups, data purge programs, and check list programs." },
      {"CLN_SIMPLE_CLONE_STEP_2_INSTR_TEXT", 
       "Please review the cloning details below. Should you decide to modify additional parameters, use the Advanced Clone feature." },
      {"CLN_REVIEW_CHECKLIST_INSTR_TEXT",
       "Diagnostic tests can be run below. Results are available in the \"View Results\" sub tab. Press the Done button upon completion." },

      /* TASK 2 Automated Instructions */
      {"CLN_AUTOMATED_INSTRUCTIONS", "Automated Instructions:"},
      {"CLN_TASK_2_AUTO_TEXT1", "Click the \"Prepare Source System\" button to begin source system preparation on the Application tier."},
      {"CLN_TASK_2_AUTO_TEXT2", "Source system preparation on the Application tier is currently in progress."},
      {"CLN_TASK_2_AUTO_TEXT3", "You must prepare the source system Database tier before preparing the Application tier." },


      /* Express Cloning Review Page */
      {"CLN_REVIEW_CLONING_DETAILS", "Please review the cloning details below." },
      {"CLN_NO_ADV_CONF_TEXT", "There are currently no Advanced Configuration options detected for cloning."},

      /* Validations */
      {"CLN_VE_SID_CANNOT_START_WITH_NUM", "SID cannot start with a numeral." },
      {"CLN_VE_SID_MAX_8_CHARS", "SID cannot be more than 8 characters long." },
      {"CLN_VE_GCS_NOT_RUNNING", "OAM Generic Collection Service is not running on the following nodes: {0}. You must start OAM Generic Collection Service on these nodes for preparing the Application Tier on the Source System." },

      /* VIEW DETAILS */
      {"CLN_VIEW_DETAILS", "View Details"},
      {"CLN_RELATED_LINKS", "Related Links"},
      {"CLN_GCS", "OAM Generic Collection Service"},
      {"CLN_TASK_DETAILS_HEADER", "Cloning Task Details: {0}"},
      {"CLN_LOG_FILES", "Log Files"},
      {"CLN_STATUS_DETAILS", "Status Details"},
      {"CLN_NO_STATUS_DETAILS_FOUND", "No status details found."},
      {"CLN_REFER_TO_CGFCLONE_INSTR_TEXT", "In addition, go to Task 5: Configure the Target System to review instructions for configuring the target system after the copy tasks are completed."},
      {"CLN_VIEW_ALL", "View All"},
      {"CLN_VIEW_SET", "View Set"},
      {"CLN_TYPE", "Type"},
      {"CLN_SOURCE_PATH", "Source Path"},
      {"CLN_TARGET_PATH", "Target Path"},
      {"CLN_APPS_TIER_COPY_TASKS", "Application Tier Copy Tasks"},
      {"CLN_DB_TIER_COPY_TASKS", "Database Tier Copy Tasks"},
       /* Task Details */
      {"CLN_NT_USER", "NT User" },
      {"CLN_DATA_PURGE_REQ_TIP", "Request ID is for the last run request."},
      {"CLN_DATA_PURGE_PSN_TIP", "Click on Program Short Name to view any running or pending requests for the program."},
      /* Ports */
      {"CLN_NO_PORTS_FOUND", "No port information found."},
      {"CLN_REQ_FILES_FOR_MERGING", "Required files for merging"},

      /* Summary */
      {"CLN_SOURCE_NODE_DETAILS", "Source Node Summary" },
      {"CLN_TARGET_NODE_DETAILS", "Target Node Summary" },
      {"CLN_NODE_DETAILS", "Node Summary" },
      {"CLN_VE_NULL_NAME", "Null host name" },
      {"CLN_VE_INVALID_CHARACTER_IN_NAME", "Host name cannot contain '.' character" },
      {"CLN_VE_INVALID_NAME", "Invalid host" },

      {"CLN_HOST_HEADER", "Host {0}"},
      {"CLN_LOG_ON_AS_USER_INSTR", "Log on to host {0} as the {1} user and type the following commands:"},
      {"CLN_LOG_ON_NO_USER_INSTR", "Log on to host {0} and type the following commands:"},

      /*MERGE APPL_TOPS */
      {"CLN_MERGE_OPTION", "Merge Option"},
      {"CLN_MERGE_OPTION_INSTR_TEXT", "The option to merge APPL_TOPs is available when the source system is Multi Node with homogeneous platforms."},
      {"CLN_PLATFORM", "Platform"},
      {"CLN_SOURCE_HOST_APPLTOP_NAME", "Source Host - APPL_TOP Name"},
      {"CLN_SRC_SYSTEM_NODE_MERGE_CANDIDATES", "Source System Node Merge Candidates"},
      {"CLN_MERGE_CANDIDATES_INSTR_TEXT", "Select any source node as the primary node: the Tech Stack and APPL_TOP file system from this node will be used to create the target node. The subsequent source nodes will then be merged into the target node. Only nodes on identical platforms are available as merge candidates."},
      {"CLN_SELECT_PRIMARY_NODE_AND", "Select a Primary Node and ..."},
      {"CLN_MERGE", "Merge"},
      {"CLN_MERGE_APPLTOPS_HEADER", "Merge APPL_TOPs"},
      {"CLN_MERGE_INSTR_TEXT", "Merge candidates listed below will be grouped into a new target node."},
      {"CLN_SRC_SYSTEM_PRIMARY_NODE", "Source System Primary Node"},
      {"CLN_SRC_SYSTEM_NODE_MERGE_CANDIDATES", "Source System Node Merge Candidates"},
      {"CLN_SRC_SYSTEM_NODE_MERGE_CANDIDATES_INSTR_TEXT", "Only nodes with the same platform as the primary node are displayed below."},
      {"CLN_SELECT_NODES_TO_MERGE", "Select nodes to merge:"},
      {"CLN_TARGET_SYSTEM_NODE_INFORMATION", "Target System Node Information"},
      {"CLN_TARGET_SYSTEM_NODE_INFORMATION_INSTR_TEXT", "Enter the Target Host Name below"},
      {"CLN_MERGE_CONFIRM_MSG", "Source Nodes (host - APPL_TOP) {0} have been grouped into Target Node on Target Host {1}."},
      {"CLN_MERGE_CONFIRM_MSG_TIP", "Source Node names are in the following format: host name - APPL_TOP name"},
      {"CLN_VAL_ERROR_NO_MRG_CANDIDATES_FOR_PRIMARY", "There are no merge candidates available for Primary Node {0}. Please select a primary node with one or more merge candidates on the same platform."},
      {"CLN_VAL_ERROR_MERGE_NO_MRG_CANDIDATES", "You must select at least one merge candidate node."},

      /* INFORMATION: Apply */
      {"CLN_INFO_S_WITH_MERGED_TARGETS", "You have chosen not to use Merge Option but you have defined Merged Target Nodes. Press Next to remove any Merged Target Nodes."},
      {"CLN_MERGE_OPTION_YES_TO_NO", "You have chosen not to use the Merge Option. Your Application Tier Target System Node information will be reset. Press Next to Continue."},
      {"CLN_MERGE_OPTION_NO_TO_YES", "You have chosen to use the Merge Option. Your Application Tier Target System Node information will be reset. Press Next to Continue."},

      /*TIP */
      {"CLN_TIP_MULTI_TO_SINGLE", "For Multi Node to Single Node cloning choose Merge Option as Yes."},
      {"CLN_TIP_DB_TARGET_NODES", "Update the Domain, Port and SID columns for the target nodes."},
      {"CLN_TIP_SAVE_FOR_LATER", "Click on Save For Later button to save and continue later."},
      {"CLN_TIP_SWITCH_MERGE_OPTION", "Switching the Merge Option will reset the Step 4: Application Tier Target System Node information."},


  };

  /**
   * This method is for retrieving the name-value pairs.
   */
  @Override
  public Object[][] getContents()
  {
    // Hands back the shared static array itself rather than a copy. ListResourceBundle calls this
    // once per bundle instance, when it first needs its lookup, and copies the rows into its own
    // map at that point. Changes made to the array by same-package code after that first lookup
    // therefore do not appear in an instance already in use. They would, however, be seen by any
    // instance whose lookup is built later.
    return contents;
  }

}
