/*
 * Supplies the English UI labels, tips and messages for the concurrent processing performance
 * chart pages as a table of key/text pairs. ListResourceBundle calls getContents to build its key
 * lookup, and clients fetch text through the inherited getString or getObject with a key. Because
 * the class defines no locale suffix, it serves as the base bundle for its family name.
 */
package oracle.apps.fnd.oam.resources;

import java.util.ListResourceBundle;

//-----------------------------------------------------------------------------
/**                          RESOURCE BUNDLE
 *   This class provides all the labels to clients. All text shown on the 
 *   user interface should be fetched from here.
 */
//-----------------------------------------------------------------------------

public class CPResourceBundle extends ListResourceBundle
{
  /**
   * A public constant holding a source-control header string; getContents never returns it and no
   * lookup reads it, so it has no effect on the labels served.
   */
  public static final String RCS_ID="$Header: CPResourceBundle.java 120.1.12020000.2 2012/07/05 20:39:47 devuser1 ship $";
    
  /**
   * Returns the shared static table itself rather than a copy, so every call yields the same
   * array. ListResourceBundle reads it once, on the first lookup, and keeps its own map, so later
   * changes to the array would not show in lookups already served.
   */
  public Object[][] getContents()
  { 
    return contents;
  }  
  

  /**
   * Each row is a two-element pair {key, text}, and keys are matched exactly, case included. For
   * example, getString("SAVE") returns "Save", while "save" finds nothing here; a key missing from
   * this bundle and any parent makes getString throw MissingResourceException. None of these texts
   * has {n} placeholders, so callers can show them as returned. The 20-item limit in MAX_ITEMS_TIP
   * is only wording and is not enforced here.
   */
  static final Object[][] contents = 
  { 
    {"NO_DATA_FOUND","No data found!"},
    {"CONFIG_CHART", "Configurate Chart"},
    {"DESC","Description"},
    {"CHART_SETTING","Chart Setting"},    
    {"NAME", "Name"},
    {"CANCEL", "Cancel"},
    {"SAVE", "Save"},
    {"CHANGE_CHART_SETTING", "Change Chart Settings"},
    {"CHART_TYPE","Chart Type"},
    {"VERT_BAR","Vertical Bar"},
    {"HORIZ_BAR","Horizontal Bar"},    
    {"PIE","Pie"},
    {"TABLE","Table"},
    {"REFRESH_INTERVAL","Refresh Interval"},
    {"MANUAL","Manual"},    
    {"AUTO","Auto"},
    {"AUTO_REFRESH_INTERVAL","Auto Refresh Interval"},
    {"SEC","Seconds"},
    {"MIN","Minutes"},
    {"UNIT", "Unit"},
    {"AUTO_REFRESH_TIP","Auto Refresh is not applicable for Tables."},
    {"SELECT_AVAI_ITEMS","Select Available Data Items"},
    {"NOT_SELECT_ITEMS","Not Selected Items"},
    {"SELECT_ITEMS","Selected Items"},
	{"MAX_ITEMS_TIP","The maximum number of selected data items is 20 for charts."},
    {"STATUS","Status"},
    {"REQUEST_COUNT", "Request Count"},
    {"USER_NAME","User Name"},
    {"RUN_REQ_COUNT", "Running Request Count"},
    {"PEND_REQ_COUNT", "Pending Request Count"},
    {"APP_NAME","Application Name"},
    {"RESP","Responsibility"},
    {"MANAGER_NAME", "Manager Name"},
    {"PROCESS_COUNT", "Process Count"},
    {"CP_PERF_CHARTS","Concurrent Processing Performance Charts"},
	{"CP_CHART_GROUP","Concurrent Processing Chart Group"},
    {"ERROR_NO_CHART_ID","No chart ID is provided for this page."},
    {"NO_DATA_FOUND_CHART","No Data Found for this Chart"},
    {"RUN_REQ_PER_USER", "Running Requests Per User"},
    {"PEND_REQ_PER_USER","Pending Requests Per User"},
    {"RUN_REQ_PER_APP","Running Requests Per Application"},
    {"PEND_REQ_PER_APP","Pending Requests Per Application"},
    {"RUN_REQ_PER_RESP","Running Requests Per Responsibility"},
    {"PEND_REQ_PER_RESP","Pending Requests Per Responsibility"},
    {"COMP_REQ_STATUS","Completed Requests by Status (Last Hour)"},
    {"REQ_BY_STATUS","Concurrent Requests by Status"},
    {"SUCCESSFUL","Successful"},
    {"TERMINATED","Terminated"},   
    {"ERROR","Error"},
    {"WARNING", "Warning"},    
    {"PENDING","Pending"},
    {"RUNNING","Running"},
    {"WAITING_ON_LOCK","Waiting on Lock"},
    {"INACTIVE","Inactive"},
    {"COMPLETED_LAST_HOUR","Completed (last hour)"},
    {"RUN_REQ_PROCESS_MANAGER","Running Requests and Processes per Manager"},
    {"PEND_REQ_MANAGER","Pending Request Per Manager"},
    {"RUN_REQ","Running Requests"},
    {"AVAILABLE_PROCESS","Available Processes"},
    {"SESSION_BLOCK_HEADER","Sessions Blocking CRM/ICM Activity"},
    {"WAITING_ON_LOCK_HEADER","Requests Waiting on Locks"},
    {"AUDSID","Audsid"},
    {"PROGRAM","Program"},
    {"PROCESS", "Process"},
    {"MACHINE","Machine"},
    {"LOCK_TYPE","Lock Type"},
    {"RESOURCE_ID1","Resource ID1"},
    {"RESOURCE_ID2","Resource ID2"},
    {"MODE_REQUESTED","Mode Requested"},
    {"ARGUMENTS","Arguments"},
    {"REQUESTOR","Requestor"},
    {"REQUEST_ID", "Request ID"},
    {"RUN_REQ_FOR","Running Requests for"},
    {"PEND_REQ_FOR","Pending Requests for"},
    {"INVALID_CHART_SETTING","Invalid chart setting"},
    {"SET_INTERVAL_TIP", "Please set the Auto Refresh Interval to be an integer."},
    {"INVALID_NUMBER","Invalid number"},
    {"ERROR_NO_CHART_ID","No chart ID is provided for this page."},
    {"TOP_RUN_REQ","Top Running Requests"},
    {"NOT_AVAILABLE","Not Available"},
    {"CHART_COLLLECTION_TIP","Please submit a concurrent request for 'OAM CP Charts and Reports Collection' to collect the data for all concurrent processing charts."}
    
  };  
  
}
