/*
 * Supplies the English text for the service component administration pages: list, create, edit and
 * detail headers, button and column labels, scheduled-event fields, field tips, and validation and
 * confirmation messages. ResourceBundle.getBundle creates the bundle with its public no-argument
 * constructor. On the first key lookup, ListResourceBundle calls getContents once and builds its
 * own key map from the pairs. Values holding {0}, {1} or {2} are patterns that the bundle returns
 * unchanged; arguments are substituted only if the caller formats them, for example with
 * java.text.MessageFormat.
 */
package oracle.apps.fnd.oam.resources;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle and overrides only getContents, so key enumeration and parent
 * fallback behave as the base class defines. Because the class name carries no locale suffix,
 * getBundle uses it as the base bundle for any locale that lacks a more specific one.
 */
public class SvcCompResourceBundle extends ListResourceBundle {

  /**
   * Version-control header string; no code in this class reads it.
   */
  public static final String RCS_ID = "$Header: SvcCompResourceBundle.java 120.0.12020000.3 2016/06/09 09:14:20 devtwo ship $";

  /**
   * ResourceBundle.getBundle needs a public no-argument constructor to create a class-based
   * bundle, so this signature has to stay as it is.
   */
  public SvcCompResourceBundle() {
    // Runs the ListResourceBundle constructor, which leaves the key map unbuilt until the first
    // lookup.
    super();
  }

  /**
   * Hands back the shared static array rather than a copy. ListResourceBundle puts the pairs into
   * its own map on first use, so lookups after that point do not see later changes to the array.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is a two-element {key, value} pair, matched by exact, case-sensitive key. A null key
   * or value makes the first lookup throw NullPointerException, and a key listed twice keeps only
   * its later value. Placeholders are numbered from zero in argument order: formatting
   * SC_CREATE_HEADER, "Create {0}: {1}: {2}", with "X", "Y" and "Z" gives "Create X: Y: Z". In
   * SC_TOP_EVENT_PARAMETERS, the Java literal "\\:" yields a backslash followed by a colon in the
   * stored text.
   */
  static final Object[][] contents = {
  // SC_* service components
    {
      "SC_HEADER",
      "Service Components: {0}"
    },
    {
      "SC_CREATE",
      "Create"
    },
    {
      "SC_VERIFY_ALL",
      "Verify All"
    },
    {
      "SC_SELECT_SC_AND",
      "Select a Service Component and ..."
    },
    {
      "SC_EDIT",
      "Edit"
    },
    {
      "SC_VIEW_LOG",
      "View Log"
    },
    {
      "SC_VIEW_DETAILS",
      "View Details"
    },
    {
      "SC_ACT_START",
      "Start"
    },
    {
      "SC_ACT_STOP",
      "Stop"
    },
    {
      "SC_GO",
      "Go"
    },
    {
      "SC_OK",
      "OK"
    },
    {
      "SC_NAME",
      "Name"
    },
    {
      "SC_STATUS",
      "Status"
    },
    {
      "SC_ACTIONS",
      "Actions"
    },
    {
      "SC_STATUS_INFO",
      "Status Information"
    },
    {
      "SC_TYPE",
      "Type"
    },
    {
      "SC_TYPE_INTERNAL",
      "Type (Internal)"
    },
    {
      "SC_STARTUP_MODE",
      "Startup Mode"
    },
    {
      "SC_CONTAINER_TYPE",
      "Container Type"
    },
    {
      "SC_CONTAINER",
      "Container"
    },
    {
      "SC_NO_COMPONENTS_FOUND",
      "No Service Components found."
    },
    {
      "SC_VERIFY_ALL_DONE",
      "The status of all components has been verified."
    },
    {
      "SC_ID",
      "ID"
    },
    {
      "SC_INBD_AGNT",
      "Inbound Agent"
    },
      {
          "SC_OUTBD_AGNT",
          "Outbound Agent"
      },
      {
          "SC_CORRELATION_ID",
          "Correlation ID"
      },
      {
          "SC_MAX_IDLE_TIME",
          "Maximum Idle Time"
      },
      {
          "SC_MAX_IDLE_TIME_TIP",
          "In Minutes"
      },
      {
      "SC_VAL_ERR",
      "Validation error occurred. Please check indicated fields below."
    },
    {
      "SC_NO_REQ_SELECTED_MSG",
      "No Event was selected."
    },
    {
      "SC_SELECT_EVENTS_AND",
      "Select Events and ..."
    },
    {
      "SC_REMOVE",
      "Remove"
    },
    {
      "SC_EVENT",
      "Event"
    },
    {
      "SC_DATE",
      "Submit Date"
    },
    {
      "SC_TIME",
      "Submit Time"
    },
    {
      "SC_INTERVAL",
      "Interval(minutes)"
    },
    {
      "SC_PARAMETERS",
      "Parameters"
    },
    {
      "SC_ADD_ANOTHER_ROW",
      "Add another row"
    },
    {
      "SC_ADD_A_ROW",
      "Add a row"
    },
    {
      "SC_SCHEDULED_EVENT",
      "Scheduled Events"
    },
    {
      "SC_STARTED",
      "Started"
    },
    {
      "SC_RUNNING",
      "Running"
    },
    {
      "SC_NEXT_EXECUTES",
      "Next Executes"
    },
    {
      "SC_LAST_EXECUTED",
      "Last Executed"
    },
    {
      "SC_FAILURES",
      "Failures"
    },
    {
      "SC_JOB_ID",
      "Job ID"
    },
    {
      "SC_WHAT",
      "What"
    },
    {
      "SC_CREATE_SVC_COMP_HEADER",
      "Pick Component Type: {0}"
    },
    {
      "SC_CREATE_SVC_COMP",
      "Create Service Component"
    },
    {
      "SC_SELECT_SVC_COMP_TYPE_AND",
      "Select a Service Component Type and ..."
    },
    {
      "SC_NO_DATE_FOUND",
      "No Data Found"
    },
    {
      "SC_CREATE_HEADER",
      "Create {0}: {1}: {2}"
    },
    {
      "SC_EDIT_HEADER",
      "Edit {0}: {1}: {2}"
    },
    {
      "SC_DEFINE",
      "Define"
    },
    {
      "SC_DEFINITION",
      "Definition"
    },
    {
      "SC_DETAILS",
      "Details"
    },
    {
      "SC_SCHED_EVENTS",
      "Schedule Events"
    },
    {
      "SC_SCHEDULED_EVENTS",
      "Scheduled Events"
    },
    {
      "SC_REVIEW",
      "Review"
    },
    {
      "SC_CANCEL",
      "Cancel"
    },
    {
      "SC_FINISH",
      "Finish"
    },
    {
      "SC_CONTINUE",
      "Continue"
    },
    {
      "SC_COMP_DETAILS_HEADER",
      "Component Details: {0}: {1}"
    },
    {
      "SC_DELETE",
      "Delete"
    },
    {
      "SC_VIEW_EVENT_HISTORY",
      "View Event History"
    },
    {
      "SC_DELETE_CONFIRM_MSG",
      "Delete Component {0}?"
    },
    {
      "SC_EVENT_HISTORY_HEADER",
      "Event History: {0}: {1}"
    },
    {
      "SC_EVENT_STATUS",
      "Event Status"
    },
    {
      "SC_REQ_BY",
      "Requested By"
    },
    {
      "SC_COMPONET_STATUS",
      "Component Status"
    },
    {
      "SC_COMPL_DATE",
      "Completion Date"
    },
    {
      "SC_EVENT_PARAMETERS",
      "Event Parameters"
    },
    {
      "SC_CONTAINER_DETAILS_HEADER",
      "Component Container Details: {0}"
    },
    {
      "MANAGER_PROC_LOG_HEADER",
      "{0} Process Log: {1}: {2}"
    },
    {
      "SC_CHANGE_LOG_LEVEL",
      "Change Log Level to"
    },
    {
      "SC_SERV_CONTAINER_LOG_HEADER",
      "Container Log: {0}: {1}"
    },
    {
      "SC_TIP_EVENT_TIME_FORMAT",
      "Enter the time in the following format: HH24:MI (for example, 23:54)."
    },
    {
      "SC_TIP_EVENT_INTERVAL",
      "Enter the interval in minutes."
    },
    {
      "SC_TOP_EVENT_PARAMETERS",
      "Enter parameters, separated by a colon (:), in the following format: internal_parameter_name=parameter_value, if the parameter value itself contains a colon ':' in it, precede it with an escape character as '\\:'(for example: PROCESSOR_IN_THREAD_COUNT=3:PROCESSOR_OUT_THREAD_COUNT=6:OPEN_MAIL_DIRECT=WFMAIL\\:OPEN_MAIL_DIRECT)."
    },
    {
      "SC_TIP_GSM",
      "GSM = Generic Service Management"
    },
    {
      "SC_TIP_CONTAINER_LOG_LEVEL",
      "The log level can only be changed while the container is running."
    },

      {
          "SC_TIP_CORRELATION_ID",
          "An identifier to specify the messages that this component can process."
      },

      {
          "SC_TIP_SCHEDULE_EVENTS",
          "Schedule events to control the running of the service component at a specified time. Optionally schedule repeating events at a specified interval. For a refresh event, specify the new values for the parameters to refresh."
      },
      {
          "SC_NULL_EVENT",
          "Null Event"
      },
      {
          "SC_NULL_CONTAINER",
          "Null Container"
      },
      {
          "SC_NULL_EVENT_DATE",
          "Null Event Date"
      },
      {
          "SC_INVALID_EVENT_DATE",
          "Invalid Event Date"
      },
      {
          "SC_INVALID_INTERVAL",
          "Invalid Interval"
      },
      {
          "SC_INVALID_MAX_IDLE_TIME",
          "Invalid Max Idle Time"
      },
      {
          "SC_REQ_MAX_IDLE_TIME",
          "Max Idle Time is required for On-Demand Startup Mode."
      },
      {
          "SC_DELETED_MSG",
          "Component {0} has been deleted."
      },
      {
          "SC_ACTION_PERFORMED",
          "Action {0} has been performed on {1}."
      },
      {
          "SC_CONTAINER_LOG_LEVEL_REFRESHED_MSG",
          "Log level has been updated to {0} for {1}."
      },
      {
          "SC_CANNOT_DELETE_COMP",
          "You cannot delete {0}."
      },
      {
          "SC_NONE",
          "None"
      },
      {
          "SC_SSL_TLS",
          "SSL/TLS"
      },
      {
          "SC_STARTTLS",
          "STARTTLS"
      }


  };

}
