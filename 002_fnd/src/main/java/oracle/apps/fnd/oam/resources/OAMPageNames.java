/*
 * Maps internal page codes to the English titles used for pages, wizards and value lists of an
 * applications management console, as a java.util.ListResourceBundle. The class has no logic of
 * its own: the contents array holds the key/title pairs, getContents hands that array to the
 * ListResourceBundle base class, and the base class builds its lookup table from it and answers
 * getString and getObject calls. Callers reach the titles through ResourceBundle.getBundle with
 * this class's fully qualified name, then ask for a title by its page code. Locale variants follow
 * the usual ResourceBundle naming and fall back to this bundle for codes they lack.
 */
package oracle.apps.fnd.oam.resources;

import java.util.ListResourceBundle;

/**
 * Being a ListResourceBundle, lookups are served from a map built from getContents on first use.
 * Keys are matched exactly and case-sensitively, so "db_status" does not find "DB_STATUS". A code
 * that is absent here and in any parent bundle makes getString throw MissingResourceException
 * rather than return null, so every code a page asks for must have a row in the contents array.
 * For example, getString("DB_STATUS") returns "Database Status", while getString("NO_SUCH_PAGE")
 * throws.
 */
public class OAMPageNames extends ListResourceBundle
{
  /**
   * ResourceBundle.getBundle creates class-based bundles by reflection through a public
   * no-argument constructor. If this constructor is removed while another constructor is added, or
   * its visibility is reduced, loading the bundle fails. With the public constructor kept,
   * getBundle can instantiate the class, but nothing is initialised here because all data lives in
   * the static contents array.
   */
  public OAMPageNames() { }
  // CHANGE THIS WHENEVER THE CONTENTS CHANGE! 
  public static final String RCS_ID="$Header: OAMPageNames.java 120.23.12020000.2 2013/01/31 18:00:07 devuser ship $";

  /**
   * Called by the ListResourceBundle machinery when it first needs its lookup table, not on every
   * getString call. The base class copies the rows into its own map at that point, so the array is
   * read once per bundle instance. Each row must be a two-element array whose first element is a
   * non-null String key and whose second is a non-null value. A null key or value makes the table
   * build fail with NullPointerException.
   */
  @Override
  public Object[][] getContents()
  {
    // Hands back the shared static array itself rather than building a new one per call, so every
    // instance of this bundle reads the same rows. Because the base class keeps its own map after
    // the first read, later edits to the array elements would not reach a bundle that has already
    // been loaded.
    return contents;
  }
  
  /**
   * Each row pairs a page code with its display title, and titles are Strings so that getString
   * can return them without a ClassCastException. Row order does not affect lookup, but if a key
   * were listed twice the later row would overwrite the earlier one in the base class's map.
   * Different codes may share a title: "SQL_RPR_RSLT_JDBC" and "SQL_RPR_RSLT_SQLP" both give
   * "Results", and the three redirect codes all give "Redirect Dummy Page". Titles are returned
   * exactly as written, including any trailing space inside the quotes. The comment lines between
   * rows only group related pages for readers and play no part in lookup.
   */
  static final Object[][] contents = 
  {
    { "APP_SYSTEM", "Applications System" }, 
      
    { "FUNCTION_MAP", "Site Map" },
     
    { "OAM_LOG", "Applications Manager Log" },
    { "ABOUT_OAM", "About Oracle Applications Manager" },     
    { "DB_STATUS", "Database Status" },
     
    { "OAMD_ACTIVITY_SUMMARY", "Activity Summary" },
    { "OAMD_APP_STATUS", "Applications System Status" },
    { "OAMD_EDIT_MONITORED_LIST", "Edit Monitored List" },
    { "OAMD_SUCCESS_RATE", "Success Rate" }, 
    { "OAMD_UPDATE_FREQ", "Update Frequency" }, 
     
    { "MONITOR_SYSTEM", "System Activity" },
    
    { "SERVICE_INSTANCE", "Service Instances" },
    { "OAM_ICM_STOP", "Stop ICM" },   
    { "OAM_SRVC_PROC", "Processes" },
    { "FORMS_RUNTIME_PROC", "Runtime Processes" },
    { "FORMS_RUNAWAY_PROC", "Forms Runaway Process" },  
    { "OAM_SRVC_PROC_ENV", "Environment" },  
    { "TEST_DEBUG", "Test Debug" },
    { "OAM_SRVC_STS", "Status" },
    { "CRM_HISTORY_PAGE", "LCRC History" },
    //
    // Create/Edit service manager wizard.
    //
    { "OAM_SRVC_CE", "Create/Edit Manager" },
    //
    // Create/Edit Work Shift pages.
    //
    { "OAM_SRVC_WS", "Work Shifts" },
    { "OAM_SRVC_ADD_WS", "Add Work shift" },
    { "OAM_SRVC_CE_WS", "Create/Edit Work shift" },
    //
    // Create/Edit Service Parameter Pages.
    //
    { "OAM_SRVC_SVC_PARAM", "Service Parameters" },
    //
    // Create/Edit Rule Pages.
    //
    { "OAM_SRVC_CE_RULES", "Create/Edit Rule" },
    { "OAM_SRVC_CE_CONFIG_RULE", "Configure Rule" },
    //
    // Create/Edit Rule LOVs.
    //
    { "OAM_SRVC_CE_APPLOV", "Applications Lov" },
    { "OAM_SRVC_CE_PRGLIBLOV", "Program Library Lov" },
    { "OAM_SRVC_CE_PRGNMLOV", "Program Names Lov" },
    { "OAM_SRVC_CE_REQLOV", "Requestor Lov" },
    { "OAM_SRVC_CE_RULELOV", "Rules Lov" },
    { "OAM_SRVC_CE_USRLOV", "Users Lov" },
    //
    // Configuration pages.
    //
    { "CONFIG_OVERVIEW", "Configuration" },
    { "PROD_INSTALL", "Products Installed" },
    { "PROFILES", "Profile Settings" },         
    { "INIT_PARAMS", "Initialization Parameters" },  
    { "ICM_ENV", "Internal Manager Environment" },
    { "INVALID_OBJ", "Invalid Objects" },
    { "ERROR_REPORT", "Error Report" },
    { "APPS_INFO", "Applications Information" },
    { "NLS_PARAMS", "NLS Parameters" },          

    //
    // Requests.
    //
    { "RUNNING_REQUEST", "Running Requests" },
    { "INACTIVE_REQUEST", "Inactive Requests" },
    { "PENDING_REQUEST", "Pending Requests" },
    { "COMPLETED_REQUEST", "Completed Requests" },

    { "REQUEST_DIAGNOSTICS", "Request Diagnostics" },
    
    // Advanced requests
    { "ADV_REQUEST_SEARCH_CRITERIA", "Search Criteria" },
    { "ADV_REQUEST_SEARCH", "Search for Requests" },
    
    { "AQMONITOR" , "Advanced Queues" },
    { "AQ_MESSAGES", "Messages in Advanced Queues" },
    { "AQ_DETAILS", "Details of Advanced Queue" },
    
    { "RQST_RQSTOR_LOV", "Requestor LOV" },
    { "RQST_APPS_LOV", "Request Application LOV" },
    { "RQST_MGR_LOV", "Request Manager LOV" },
    { "RQST_PRGM_LOV", "Request Program LOV" },
    { "RQST_RESP_LOV", "Requestor Responsibility LOV" },
    { "MGR_FOR_REQUEST", "Managers for request" }, 
    
    { "CUSTOM_SQL_REPORTS", "SQL Extensions" },
    { "CUSTOM_SQL_REPORTS_DETAILS", "SQL File Details" },

    { "SQL_RPR_RSLT_JDBC", "Results" },
    { "SQL_RPR_RSLT_SQLP", "Results" },               
    //
    // Diagnostic Utilities.
    //
    { "CONC_MGR_CLEAN_UP", "Diagnostic Utilities" },
    //
    // Debug Sessions.
    //
    { "FORMS_SESSION", "Forms Sessions" },
    { "DB_SESSION", "Database Session Detail" },
    { "SQL_HASH", "SQL Details" },
    { "SQL_PLAN", "Execution Plan for SQL Statement" },    
    { "SYS_EXCEPTIONS", "System Exceptions" },            
    { "CONN_POOL_STATS_MONITOR", "Connection Pool Statistics Monitoring"},
    
    { "JSERV_SUMM", "Jserv Summary Usage" },
    { "JSERV_ENV", "Jserv Environment" },
    { "LEAKED_CONN", "Locked Connection" },
    
    //
    // Business Flow.
    //
    { "BF_DASHBOARD", "System Alerts and Metrics" },
    { "BF_EXCEP_SEARCH", "Search System Alerts" },
    { "BF_EXCEP_SEV", "System Alerts by Severity" },
    { "BF_EXCEP_NOTES", "Add Notes" },
    { "BF_EXCEP_DETAILS", "System Alert Occurrence Details" },
    { "BF_SYSAL_DETAILS", "System Alert Details" },
    { "BF_METRIC_SEARCH", "Search Metrics" },
    { "BF_METRIC_DETAILS", "Metric Details" },
    { "BF_SYSLOG_SEARCH", "Search System Logs" },
    { "BF_SYSLOG_DETAILS", "System Log Details" },
    { "BF_SYSLOG_CONFIG", "System Log Configuration" },
    { "BF_NOTIF", "Notifications Setup" },
    { "BF_NOTIF_SLCT_CE", "Select Notifications Setup Type" },  
    { "BF_NOTIF_CE_A", "Create/Edit Notifications Setup " },
    { "BF_NOTIF_CE", "Create/Edit Notifications Setup " },       
    { "BF_SA_SETUP", "System Alert Setup " },
    { "BF_FLOW_DETAIL", "Key Business Flow Details" },
    { "BF_SYSLOG_SIMPL_APP_LOV", "Applications LOV" },
    { "BF_SYSLOG_SIMPL_COMP_LOV", "Components LOV" },
    { "BF_NODE_LOV", "Nodes LOV" },
    { "BF_RESP_LOV", "Responsibilities LOV" },
    { "BF_SEC_GRP_LOV", "Security Groups LOV" },
    { "BF_ECID_ID_LOV", "Ecid Id LOV" },
    { "BF_USER_LOV", "Users LOV" },
    { "BF_REDIRECT_PAGE", "Redirect Page" },
    { "BF_VIEW_ATTACHMENT", "View Alert Attachment" },
        
    { "AD_CONFIG_FILES_TABLE", "AutoConfig" },
    { "AD_CONFIG_TREE", "Edit Parameters" },
    { "AD_CONFIG_TABLE", "Search Parameters" },
    { "AD_HISTORY", "Applications Configuration History" },
    { "AD_HISTORY_DIFF", "Show Differences from Current Configuration" },
    { "AD_FILE_COMPARE", "Compare Configurations" },   
    { "AD_FILE_DIFFERENCE", "Differences Between Two Configurations" }, 
    { "AD_CUSTOMIZE", "Customization" },
    
    //Customization
    { "AD_AD_CONFIG", "Configuration Wizards" },
    { "OA_VAR_LOV", "OA Var Lov" },  
    { "EDIT_CSTMD_VAR", "Edit Custom Variables" },
    { "EDIT_CSTMD_VAR_SUPPORT", "Edit Custom Variables Support" },
    { "ADVANCED_CONFIG", "Configuration Wizards" },   
    { "ADVANCED_CONFIG_SUPPORT", "Configuration Wizards Support" },
    { "AD_DEPENDENT_TABLE", "Dependent Variables" },  
    { "AD_SAVE_CONFIRM", "Save Confirmation Page" }, 
    { "AD_DEL_CONFIRM", "Delete Confirmation Page" },   
    { "AD_SAVE_TOUCHED", "Save Touched Page" },   
    //
    // AM Pools.
    //
    { "AM_POOLS", "Application Module Pools" },             
    { "AMPOOL_INSTANCE", "Instances" },
    { "AMPOOL_DETAIL", "Pool Detail" },
    { "AMPOOL_STATS", "Pool Statistics" },
    { "AMINSTANCE_DETAIL", "Instance Details" },
    { "AMPOOL_OBJECT", "Components" },
    { "AM_VIEW_OBJECT" , "View Objects" },
    { "AM_VIEW_LINK" , "View Links" },
    { "AM_VIEW_DETAILS" , "View Object Details" },    
    //
    // Concurrent Processing Reports
    //
    { "CP_OVERVIEW", "Concurrent Processing Activity Reports" },
    { "REQUEST_PROGRAM", "Concurrent Request Statistics by Program" },    
    { "REQUEST_USERNAME", "Concurrent Request Statistics by Username" },
    { "CONC_PROG_BY_NAME", "Concurrent Program Statistics by Name" },
    //
    // GSC - Service Manager.
    //
    { "GSC_COMPONENTS", "Service Components" },
    { "GSC_PICK_CTYPE", "Pick Component Type" },
    { "GSC_REQUEST_HISTORY", "Event History" },
    { "GSC_CONTAINER_DETAILS", "Container Details" },
    { "GSC_CE_WIZARD", "Service Component Create/Edit Wizard" },
    { "GSC_DETAILS", "Component Details" },
    { "GSC_SERV_CONTAINER_LOG", "Container Log" },
    { "GSC_REDIRECT_PAGE", "Redirect Page" },
    //
    // Misc.
    //
    { "USER_DETAILS", "User Details" },
    { "CALL_STACK", "Call Stack" },
    { "ERROR_STACK", "Error Stack" },
    { "PROGRAM_RUNTIME", "Program Runtime Statistics" },
    //
    // Diagnostics.
    //
    { "DETAILED_LOG_REPORT", "Diagnostic Test Log Details" },
    { "DIAG_CONTAINER", "Diagnostics" },
    { "DIAG_TEST_EXEC_REPORT", "Diagnostic Executed Test Details" },
    { "DIAG_EXEC_TESTS", "Diagnostic Executed Tests" },
    { "DIAG_ALL_TESTS", "All Diagnostic Tests" },
    { "DIAG_UNRUN_TEST", "Diagnostic Not-run Test Details" },
    { "DIAG_GROUP_PREREQ", "Diagnostic Group Prerequisite Details" },
    { "DIAG_EDIT_ALERT_LEVEL", "Edit Diagnostic Test Alert Level" },
    { "DIAG_EDIT_ALERT_TYPE", "Edit Diagnostic Test Alert Type" },
    { "DIAG_ALERT_REPORT", "Diagnostic Test Alert Details" },
    { "DIAG_EXEC_STEP1", "Diagnostic Test Execution Step 1: Configure" },
    { "DIAG_INPUT_CONFIG", "Diagnostic Test Input Configuration" },
    { "DIAG_EXEC_STEP2", "Diagnostic Test Execution Step 2: Input" },
    { "DIAG_EXEC_STEP_REVIEW", "Diagnostic Test Execution Last Step: Review" },
    { "DIAG_EXEC_PROGRESS", "Diagnostic Test Execution in Progress" },    
    { "DIAG_EXEC_DONE", "Diagnostic Test Execution Done" },

    //
    // JVM Pages.
    //
    { "SYSTEM_PROP", "JVM System Properties" },
    { "WRAPPER_ENV", "JVM Process Environment" },
    { "JAVA_CLASSPATH", "JVM Class Path" },
    { "JVM_MEMORY", "JVM Memory Usage" },    
    { "JVM_MEMORY_SNAPSHOTS", "JVM Memory Snapshots" },
    { "JVM_MEMORY_STATISTICS", "JServ Memory Usage" },
    
    //
    // Chart Settings Page
    //
    { "CHART_SETTING", "Chart Settings" },    
    
    //
    // CP Charts.
    //
    { "CP_CHARTS", "Concurrent Processing Charts" },
    { "REQ_BY_STATUS", "Requests by Status" },
    { "RUNNING_REQ_USER", "Running Requests by User" },
    { "PENDING_REQ_USER", "Pending Requests by User" },
    { "RUNNING_REQ_APPLICATION", "Running Requests by Application" },
    { "PENDING_REQ_APPLICATION", "Pending Requests by Application" },
    { "RUNNING_REQ_RESP", "Running Requests by Responsibility" },
    { "PENDING_REQ_RESP", "Pending Requests by Responsibility" },
    { "COMP_REQ_BY_STATUS", "Completed Requests by Status" },
    { "MGR_PENDING", "Pending Requests per Manager" },
    { "MGR_UTILIZATION", "Manager Utilization" },
    { "TOP_RUNNING_REQ", "Top Running Requests" },
    { "WAITING_ON_LOCK", "Requests Waiting on Lock" },
    { "SESSION_BLOCK", "Sessions Blocking CRM/ICM Activity" },    
  
    //
    // Impact Analysis
    //
    { "IMPACT_SUMMARY", "Patch Impact Analysis" },
    { "IMPACT_DETAIL", "File Details" },     
    { "IMPACT_DEP_DETAIL", "Affected Files" },    
    { "IMPACT_LIST", "Applications Patched" },
    { "IMPACT_MENU_SUMMARY", "Affected Menus" },
    { "IMPACT_MENU_DETAIL", "Affected Menus Details" },
    { "IMPACT_OBJ_SUMMARY", "Affected Database Objects" },
    { "IMPACT_DIAG_SUMMARY", "Diagnostic Tests" },
    { "IMPACT_DIAG_DETAIL", "Diagnostic Tests Details" },
    { "IMPACT_FILETYPE_SUMMARY", "File Types Installed" },
    { "IMPACT_LANG_SUMMARY", "Non-US Language Patches" },
    
    //
    // Dashboard setup
    // 
    { "OAMD_DASHBOARD_SETUP", "Dashboard Setup" },
    { "OAMD_DASHBOARD_SETUP_WIZ", "Update Dashboard Setup" },
    { "METALINK_CRED_SETUP", "Update My Oracle Support Credentials" },
    
    //
    // Host Pages
    //
    { "NODE_LIST", "Hosts" },
    { "NODE_STATUS", "Host Status" },
    { "NODE_CONFIG", "Host Configuration" },
    { "NODE_REGISTER", "Register/Edit Nodes" },
    { "DB_ACCESS_NODE_INT", "Manage SQL*Net Access" },
    { "DB_ACCESS_NODE_WIZ", "Wizard for Manage SQL*Net Access" },
    { "DB_ACCESS_NODE_WIZ_LIST", "SQL*Net Access Hosts List" },
    
    //
    // Key business flow details
    //
    { "KBF_FLOW_DETAIL", "Key Business Flow Details" },
    { "KBF_EDIT_MONITORED", "Edit Monitored Flows and Components" },
    { "KBF_VIEW_MONITORED", "Monitored Flows and Components" },
    { "KBF_VIEW_MONITORED_TOP", "Key Business Flows Monitoring" },
    { "KBF_EDIT", "Edit Business Flow Details" },
    { "KBF_CE_NAME", "Create/Edit Business Flow" },
    { "KBF_SLCT_CHILD", "Select Child Type" },
    { "KBF_ADD_CHILD", "Add Child" },
    
    //
    // Clone Pages
    // 
    { "CLN_CLONE_JOBS", "Cloning" },
    { "CLN_EXPRESS_WIZ", "Initiate Cloning" },
    { "CLN_DB_NODE_DETAILS", "Database Tier Node Details" },
    { "CLN_APP_NODE_DETAILS", "Applications Tier Node Details" },
    { "CLN_DB_NODE_EDIT", "Edit Database Tier Node Details" },
    { "CLN_APP_NODE_EDIT", "Edit Applications Tier Node Details" },
    { "CLN_REGULAR_WIZ", "Create/Edit a Clone" },
    { "CLN_INITIATE_CLONE", "Advanced Cloning" },
    { "CLN_ADDNOTES", "Add Notes to clone" },
    { "CLN_TASK_2", "Prepare the Source System" },
    { "CLN_TASK_3", "Copy Application Tier Files from Source to Target" },
    { "CLN_TASK_4", "Copy Database Tier Files from Source to Target" },
    { "CLN_TASK_5", "Configure the Target System" },
    { "CLN_TASK_6", "Initiate Data Purge" },
    { "CLN_TASK_7", "Review Checklist" },
    { "CLN_LOGS", "Cloning Task Details" },
    { "CLN_LOG_DETAILS", "Cloning Log" },
    { "CLN_PARAM_DETAILS", "Cloning Parameters" },
    { "CLN_APP_NODES_MERGE", "Merge Applications Tier Nodes" },
    
    //
    // KB Query Results
    //
    { "KB_QUERY_RESULTS", "Knowledge Base Search Results" },
    { "KB_CATALOG_ITEMS", "Resources" },
    { "KB_CATALOG_TYPES", "Knowledge Base Setup" },
    { "KB_UPDATE_SUMMARY", "Update Summary"},
    
    //
    // Login
    //
    { "OAM_LOGIN", "Login" },
    { "OAM_LOGIN_23", "Login" },
    
    //
    // OAM Error Page
    //
    { "OAM_ERR_PAGE_SUPPORT", "OAM Error Page(support)" },

    //
    // OAM Message Page
    //
    { "OAM_MSG_PAGE_SSUPPORT", "OAM Message Page(support)" },
    
    //
    //Re-direct new page
    //
    { "REDIRECT_NEW_WINDOW", "Redirect Dummy Page" },

    //
    //Re-direct new page
    //
    { "REDIRECT_PAGE", "Redirect Dummy Page" },

    //
    //Re-direct new page
    //
    { "OAM_REDIRECT_PAGE", "Redirect Dummy Page" },

    //
    //Support Cart
    //
    { "SUPPORT_CART", "Support Cart" },

    //
    //Generic LOVs
    //
    { "OAM_LOVLIB_APP", "Applications LOV" },
    { "OAM_LOVLIB_APP1", "Applications LOV" },
    { "OAM_LOVLIB_COMP", "Applications Component LOV" },
    { "OAM_LOVLIB_COMP1", "Applications Component LOV" },
    { "OAM_LOVLIB_RESP", "Responsibility LOV" },
    { "OAM_LOVLIB_FNDUSR", "User LOV" },
    { "OAM_LOVLIB_GSCCNT", "GSC Container LOV" },
    { "OAM_LOVLIB_SVCCOMP", "Service Component LOV" },
    { "OAM_LOVLIB_WFAGNT", "Workflow Agent LOV" },
    { "OAM_LOVLIB_WFITTY", "Workflow Item Type LOV" },
    { "OAM_LOVLIB_WFMTM", "Workflow Mailer Template LOV" },
    { "OAM_LOVLIB_WFROLE", "Workflow Roles LOV" },
    { "OAM_LOVLIB_WFITTYSDK", "Workflow Item Type LOV" },
    { "OAM_LOVLIB_BFLOW", "Business Flow LOV" },
    
    //
    // OAM Logging pages 
    //
    { "LM_OVERVIEW", "Applications Usage" },
    { "USER_MODULE", "Application Users Per Module Summary" },
    { "USER_PER_MODULE", "Application Users Per Module" },
    { "OAM_LOGINFO_PAGE", "Log Information" },
    { "DBWB_WIZARD", "Debug Workbench Wizard" },
    { "DBWB_SEARCH", "Debug Workbench" },
    { "DBWB_RULE_EXEC_SRCH", "Search Rule Executions" },
    { "DBWB_RULEEXEC", "Rule Executions" },
    { "DBWB_SUP_COMP_LOV", "Supported Components LOV" },
    { "FNDCPDIAG","Debug Options" },
    { "RM_SWITCH_PAGE", "Switch Mode" },
    { "OAM_DYNAMIC_IMAGE", "Dynamic Chart Bean" },
    { "OBJ_TYPE_LOV", "Object Type Lov" },
    { "ALL_USERNAME_LOV", "All Username Lov" },
    { "USERNAME_LOV", "Username Lov" },
    { "SYS_APPL_LOV", "Application Lov" },
    { "RSTMD_SCHD_MNG", "Manage Downtime Schedules" },
    { "RSTMD_SCHD_CMPLT", "Complete Schedule" },
    { "RSTMD_SCHD_DETAILS", "Schedule Details" },
    { "RSTMD_SCHD_CREATE_EDIT", "Create/Edit Schedule" },
    { "CONC_RUNAWAY_DB_SESSION","Concurrent Request Runaways" },
    { "CSA_DATA_COL", "Client Configurations" },
    { "NODE_PLATFORM_LOV", "Platform Code LOV" },
    { "EDIT_ICM_RP", "Edit ICM Run Time Parameters" },
    { "MNG_SECURITY", "Manage Security" },
    { "REQ_ALRT_SETUP", "Requests Alerting Setup" },
    { "REQ_ALRT_SETUP_WIZ", "Requests Alerting Setup Wizard" },
    { "CREATE_EDIT_OPP","Create/Edit Output Post Processor" },
    { "SERVICE_INST_DETAILS","Service Instance Details" },
    { "UM_SEARCH", "User Activity" },
    { "UM_SEARCH_DETAILS", "User Activity Details" },
    
    // Diagnostics Pages
    { "VIEW_REG_APP", "Diagnostics Setup:Registered Application" },
    { "REG_APP", "Register Application" },
    { "UN_REG_APPS_LOV", "Unregistered Applications" },
    { "REG_APPS_LOV", "Registered Application" },
    { "GROUPS_LOV", "Groups" },
    { "VIEW_GROUPS", "View Groups" },
    { "WARNING_PAGE", "Warning" },
    { "EDIT_GROUP", "Edit group" },
    { "REORDER_GROUP", "Reorder Group" },
    { "CREATE_GROUP", "Create Group" },
    { "VIEW_TESTS", "View Tests" },
    { "REORDER_TEST", "Reorder Test" },
    { "CREATE_TEST", "Create Test" },
    { "EDIT_TEST", "Edit Test" },
    { "EDIT_DCLR_TEST", "Edit Declarative Test" },
    { "VIEW_GROUP_ADV_SECURITY", "View Group Advanced Security" },
    { "EDIT_GROUP_SECURITY", "Edit Group Security" },
    { "UPDATE_SECURITY", "Update Group Security" },
    { "SECURITY_MANAGEMENT","Diagnostics Security Management" },
    { "TEST_INPUT_LOV", "Test Input Lov" },
    { "VIEW_INPUTS","View Input Values" },
    { "UPDATE_INPUT","Update Input Values" },
    { "CONFIGURE_INPUT","Configure Inputs" },
    { "VIEW_CONFIGURED_INPUTS","View Configure Inputs" },

    // Data scrambling pages
    { "DSCRAM_CONFIG", "Data Scrambling Configuration" },
    { "DEFINE_ATTRIBUTE", "Define Attribute" },
    { "DEFINE_TBL_PURGE", "Define Table to Purge" },
    { "DEFINE_POLICY", "Define Policy" },
    { "DEFINE_POLICYSET", "Define Policy Set" },
    { "POLICYSET_SEARCH", "Policy Sets" },
    { "POLICY_SEARCH", "Policies" },
    { "POLICY_DETAILS", "Policy Details" },
    { "PSET_DETAILS", "Policy Set Details" },
    { "POLICYSET_LOV_S", "Policy Set LOV" },
    { "POLICY_LOV_M", "Policy Multiple LOV" },
    { "POLICY_LOV_S", "Policy LOV" },
    { "ATTRI_LOV_S", "Attribute LOV" },
    { "ALGO_LOV_S", "Algorithm LOV" },
    
    { "SETUP_SIGNON_AUDIT", "Forms Auditing Setup" },
    { "DSCRAM_UPDATE_TABLE_PURGE", "Update Table To Purge" },
    { "DSCRAM_ATTRIBUTE_DETAILS", "Attribute Details" },
    { "DSCRAM_VIEW_TABLES_PURGE", "Tables to Purge" },
    { "DSCRAM_VIEW_ATTRIBUTES", "Attributes" },
    { "PCP_NODE_SETUP", "Parallel Concurrent Programming Setup" },
    
    { "CACHE_COMP_SUMM", "Cache Component Summary" },
    { "CACHE_COMP_DETAILS", "Cache Component Details" },
    { "AM_INST_SUMMARY", "AM Instance Summary" },
    
    { "PROD_VERS_SUMMARY", "Codelevels Summary" }    
  };
}
