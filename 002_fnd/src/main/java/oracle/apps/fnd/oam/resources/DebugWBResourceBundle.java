/*
 * Supplies the English display texts of the Debug Workbench pages as a
 * java.util.ListResourceBundle. getContents hands the static key/value table to the base class,
 * which turns it into a lookup map on the first lookup and then answers getString and getObject
 * from that map. Values containing {0} or {1} are java.text.MessageFormat patterns that come back
 * unfilled, so the arguments have to be supplied when the text is formatted; the other values are
 * shown as stored. A single quote starts a quoted section for MessageFormat, so a literal
 * apostrophe in a value with placeholders must be written twice.
 */
package oracle.apps.fnd.oam.resources;

import java.util.ListResourceBundle;

/**
 * The <code>DebugWBResourceBundle</code> class holds the English texts used
 * by the Debug Workbench pages.
 */
public class DebugWBResourceBundle extends ListResourceBundle {

    /**
     * ResourceBundle.getBundle creates bundle classes by reflection, so this class must stay
     * public and keep a public constructor without parameters; without one no bundle can be built
     * from this class and the lookup behaves as if the bundle did not exist.
     */
    public DebugWBResourceBundle() {
    }

    /**
     * Compile-time constant holding the source-control header; classes that reference it receive a
     * copy of the string when they are compiled, so a new value only reaches them after
     * recompilation. It is not a bundle entry and plays no part in message lookup.
     */
    public static final String RCS_ID =
      "$Header: DebugWBResourceBundle.java 120.3.12020000.3 2014/06/10 09:21:50 auser ship $";

    /**
     * ListResourceBundle calls this when it builds its lookup map and reads each inner pair as
     * {String key, Object value}: a non-String key causes ClassCastException, a null key or value
     * causes NullPointerException, and a key listed twice keeps the value from the later pair.
     */
    public Object[][] getContents() {
        // Returns the static array itself, so every instance shares one table. Keys are
        // case-sensitive and matched exactly: FILT_COMP gives "Filter by Component Type" while
        // FILT_COMP_TYPE gives "Filter By Component Type", and an unlisted key makes getString
        // throw MissingResourceException unless a parent bundle has it. For RULE_EXECUTIONS,
        // MessageFormat.format with the Integer 12345 gives "Debug Rule Executions for Rule ID :
        // 12,345" in an English locale because numbers get grouping separators; passing the ID as
        // the String "12345" keeps it unchanged.
        return contents;
    }
    // ## BEGIN Message Keys

    /*
     * ********************************************************************* Text
     * on Pages
     * *********************************************************************
     */

    final static Object[][] contents = {
      // Verbose Text descriptions for all pages

      {"DBG_WB", "Debug Workbench : {0}" }, { "RULE_EXECUTIONS_HEADER",
        "Rule Executions : {0}" },
      // Column Headers & Text for all column headers for the table in results
      // page
      {"DETAILS", 
        "Details" },
   
      {"FILT_COMP", 
        "Filter by Component Type" }, { "RULE_ID", "Rule ID" }, { "DATE_CREATION",
        "Creation Date" }, { "OPT_NAME", "Option Name" }, { "OPT_VAL",
        "Option Value" }, { "RUNS", "Runs" }, { "DELETE", "Delete" },
      { "CREATE", "Create" }, { "OCCURENCES", "Occurrences" }, { "OCCURENCE",
        "Occurrence" }, { "OCCURRENCES_REMAINING", "Occurrences (Remaining)" },
      { "OCCURRED_AT", "Occurred at" },
      { "COMP_TYPE", "Component Type" }, { "COMP_NAME",
        "Component Name" }, { "COMP_INST", "Component Instance" },
      { "DEBUG_OPT", "Debug Option" }, { "DEBUG_OPT_VAL",
        "Debug Option Value" }, { "DEBUG_OPTS", "Debug Options" },
      { "RULE_INFO", "Rule Information" }, { "REVIEW", "Review" },

      /*
       * ********************************************************************* Text
       * for Create Debug Rule page titles and Buttons
       * *********************************************************************
       */
      { "SET_DBG_WB_CMPTYPE",
        "Create Debug Rule : Component Type" },
      { "SET_DBG_WB_CMPINST",
        "Create Debug Rule : Component Instance" },
      { "SET_DBG_WB_DBGOPT",
        "Create Debug Rule : Debug Option" },
      { "SET_DBG_WB_RULINF",
        "Create Debug Rule : Rule Information" },
      { "SET_DBG_WB_RVW", "Create Debug Rule : Review" },
      { "DBWB_CE_HEADER",
        "Create Debug Rule: {0}: {1}" },
      { "COMMENT", "Comment" }, { "COMMENTS", "Comments" }, { "CANCEL_B",
        "Cancel" },     
      { "NEXT_B", "Next" },
      { "BACK_B", "Back" }, { "CREATE_B", "Create" }, { "SUBMIT_B",
        "Submit" }, { "SELECT", "Select" }, { "OK_B", "OK" },

      /*
       * ********************************************************************* Text
       * for Objects
       * *********************************************************************
       */
      { "DEBUG_OPT_DETAILS",
        "Select a debug option and specify an option value. Select atleast one debug option." },
      { "CONTEXT", "Context" },
      { "ALL_CONTEXT", "Any Context" },
      { "SPEC_CONTEXT", "Specific Context" },
      { "RESP", "Responsibility" },
      { "USER", "User" },
      { "SCHEDULE", "Schedule" }, { "SCH_TIME", "Time-based" }, { "SCH_COUNT",
        "Count-based" }, { "START_DATE", "Start Date" }, { "END_DATE",
        "End Date" },
      { "START_TIME", "Start Time" }, { "END_TIME", "End Time" }, { "RPT_NUM",
        "Repetitions" },
      { "APPL_TO", "Applicable To" },
      { "START_AT", "Starting At" },
      { "RPTS", "Repeats" },
      { "FILT_COMP_TYPE", 
        "Filter By Component Type" },
      { "AM", "AM" }, { "PM", "PM" },
      { "NO_SEARCH", 
        "(No search results were found)" },
      { "DBWB_DETAILS",
        "The Debug Workbench allows you to set debugging and view the results for components in the Oracle E-Business Suite for a specified user context. Use the Create button to set debug options." },
      { "DBWB_CONFIRMATION",
        "Debug Rule has been created successfully. The Rule IDs are {0}" },
      { "DBWB_CONFIRMATION_SINGLE",
        "Debug Rule has been created successfully. The Rule ID is {0}" },

      { "DBWB_INFORMATION",
        "Information" },
      { "DBWB_ERROR", 
        "Error" },
      { "RULE_EXECUTIONS",
        "Debug Rule Executions for Rule ID : {0}" },
      { "RULE_EXEC_LIST", 
        "Rule executions list" },
      { "REQUEST_ID", "Request ID" }, { "LOG_FILE", "Log File" }, {
        "VIEW_LOG_B", "View Log" },
      { "VIEW_LOG_DISABLED", "View Log: Disabled" },
      { "PURGE_B", "Purge" },
      { "GO_B", "Go" },
      /* Error Message */
      {"ERROR_OCCURED", 
        "Some Error Occured" }, 
        {"ERRMSG_SEL_COMP_INST",
        "Please select some 'Component Instance' from LOV." }, {
        "ERRMSG_SEL_DBG_OPT", "Please select atleast one 'Debug Option'." }, {
        "ERRMSG_SEL_USER_RESP",
        "Atleast one of the 'User' or 'Responsibility' for 'Specific Context' is required. Please select User/Responsibility using the LOV." },
      { "ERRMSG_SEL_START_END_DATE",
        "'Start Date' and 'End Date' are required for 'Time Based' schedule." }, {
        "ERRMSG_REPEAT", "Repetitions is required for 'Count Based' schedule" }, {
        "ERRMSG_REPEAT_LZ", "Repetitions should be a positive integer" }, {
        "ERRMSG_INVALID_NUMBER", "Invalid number" }, {
        "ERRMSG_DELETE_RULE", "Some problem occured while deleting rule. Please retry." }, {
        "ERRMSG_NO_RULE_EXEC", "Some internal error occured.. no rule executions fetched" }, {
        "ERRMSG_INVLD_DATE", "Invalid date. Please use calender to select date" },
      { "ERRMSG_NO_COMPID",
        "Please provide the Component ID for current concurrent request." },
      { "ERRMSG_NO_COMP_APPID",
        "Please provide Component Application ID for current concurrent request." },
      { "ERRMSG_NO_DBGRULEID",
        "Please provide Debug Rule ID for current concurrent request." },
      { "ERRMSG_NO_DBG_OPTIONS",
        "No Debug Options available for the given Component." },
      /* Confirmation Message */
      { "CONFMSG_DELETE",
        "Delete rule {0} with debug option {1}?" },

      /* For Search Tool Region */
      { "RULE_EXEC", 
        "Rule Executions" },
        { "PURGE_EXEC_OLD", 
        "Purge Executions older than" }, 
        { "IN_DAYS", 
        "(in days)" },
      { "EXEC_AFTER", "Executed after" }, { "EXEC_BEFORE", "Executed before" }, { "DATE",
        "Date" }, { "SIMPLE_SEARCH",
        "Simple Search" }, { "ADV_SEARCH", "Advanced Search" }, {
        "SEARCH", "Search" }, { "SEARCH_EXEC_B",
        "Search Executions" },

      /* Messages */
      {"PURGE_SUBMIT_SUCCESS", 
        "Purge program submitted successfully. The Request ID is {0}." },
      { "PURGE_SUBMIT_FAILURE",
        "Purge program for debug rule executions could not be submitted." },
      { "DBG_RULE_THRESHOLD_REACHED",
        "Threshold for maximum debug rules already reached. Cannot create more rules." },
      { "TIP_RULE_EXEC_LOG",
        "Some of the debug log files will be generated by output of another Concurrent Request." },
        /* For PopUpLOVs */
      { "SD_LOV_COMP_INST",
        "Search and Select: Component Instance" }, { "SD_LOV_RESP",
        "Search and Select: Responsibility" }, { "SD_LOV_USER",
        "Search and Select: User" }, {
        "SD_LOV_COMP", "Search and Select: Component" }, {
        "SEARCH_BY", "Search By" }, { "REQUEST_LOG_FILE",
        "Request Log File" },      
      { "START_HOUR", 
        "Starting Hour" },
      { "START_MIN", 
        "Starting Minute" },
      { "END_HOUR", 
        "Ending Hour" },
      { "END_MIN", 
        "Ending Minute" },
      { "START_TIME_AM",
        "AM (Start Time)" },
      { "END_TIME_AM", 
        "AM (End Time)" },
      { "START_TIME_PM",
        "PM (Start Time)" },
      { "END_TIME_PM", 
        "PM (End Time)" }
    };

    // ## END Message Keys
}
