/*
 * Supplies English labels, tips and messages for the user activity monitoring pages, covering
 * form, concurrent program and web sessions and their database session statistics.
 * ResourceBundle.getBundle builds the bundle with the public constructor, and on the first lookup
 * ListResourceBundle reads the pairs through getContents.
 */
package oracle.apps.fnd.oam.resources;

import java.util.ListResourceBundle;

public class UmResourceBundle extends ListResourceBundle {

  /**
   * Version-control header string, unused within this class.
   */
  public static final String RCS_ID = "$Header: UmResourceBundle.java 120.2 2005/08/19 20:20:53 devthree noship $";
  
  /**
   * Left empty, so only the implicit super() runs. It must stay public and take no arguments so
   * that getBundle can create the bundle.
   */
  public UmResourceBundle() {
  }

  /**
   * Rows are {key, value} String pairs, matched by exact key. USER_ACTIVITY_HEADER carries one {0}
   * slot for the caller to fill, and the trailing comma after the last pair adds no element. A
   * null entry would make the first lookup throw NullPointerException.
   */
  static final Object[][] contents = {

    {
      "USER_ACTIVITY_HEADER",
      "User Activity : {0}"
    },
    {
      "UM_MAIN_TIP",
      "Sign-on Audit should be turned on  for Form Activity data to be available."
    },
    {
      "DATA_UNAVAILABLE",
      "Data Unavailable"
    },
    {
      "UM_MAIN_TIP_CP",
      "Internal Concurrent manager and Generic Collection Service should be running for Concurrent Program Data to be available"
    },
    {
      "SEARCH",
      "Search"
    },
    {
      "USERLOV_TIP",
      "Click to select User"
    },
    {
      "COMPTYPE",
      "Component Type"
    },
    {
      "DBSESSID",
      "Database Session Id"
    },
    {
      "GO",
      "Go"
    },
    {
      "CLEAR",
      "Clear"
    },
    {
      "LAST_UPDATED",
      "Last Updated :"
    },
    {
      "REFRESH",
      "Refresh"
    },

    {
      "SELECTED_PROGRAMS",
      "Selected Programs"
    },
    {
      "NO_ACTIVITY_FOUND",
      "No activity found"
    },
    {
      "ALL",
      "All"
    },
    {
      "FORM",
      "Form"
    },
    {
      "CONCPROG",
      "Concurrent Program"
    },
    {
      "WEB",
      "Web"
    },
    {
      "PROG_NAME",
      "Program Name"
    },
    {
      "APPLICATION",
      "Application"
    },
    {
      "RESPONSIBILITY",
      "Responsibility"
    },
    {
      "DETAILS",
      "Details"
    },
    {
      "USRNAME",
      "Username"
    },
    {
      "AUDSID",
      "AUDSID"
    },
    {
      "TYPE",
      "Type"
    },
    {
      "REQ_ID",
      "Request Id"
    },
    {
      "REQ_START_DATE",
      "Requested Start Date"
    },
    {
      "STATUS",
      "Status"
    },
    {
      "SUBMISSION_DATE",
      "Submission Date"
    },
    {
      "PRIORITY",
      "Priority"
    },
    {
      "ACTUAL_START_DATE",
      "Actual Start Date"
    },
    {
      "DURATION",
      "Duration"
    },
    {
      "RI_PID",
      "Runtime Instance -Process Id"
    },

    {
      "CPU_UTILIZED",
      "CPU Utilized"
    },
    {
      "SESS_PGA_MEM",
      "Session PGA Memory"
    },
    {
      "SESS_UGA_MEM",
      "Session UGA Memory"
    },
    {
      "SESS_LOG_READS",
      "Session Logical Reads"
    },
    {
      "SESS_PHY_READS",
      "Session Physical Reads"
    },
    {
      "USER_ACTIVITY",
      "Activity"
    },
    {
      "USER",
      "User"
    },
    {
      "FORM_SESSION_EXPIRED",
      "Selected Form Session have been expired"
    },
    {
      "REQUEST_ID_NOT_FOUND",
      "Selected Request is not running."
    },

  };

  /**
   * Declaring this after contents causes no problem: the static array is filled at class
   * initialization, before any instance can call this method.
   */
  public Object[][] getContents() {
    return contents;
  }
  
}
