/*
 * Supplies the English texts of the restricted-mode downtime pages as a list-based resource
 * bundle. getContents hands the static key/value table to ListResourceBundle, which builds its
 * lookup map from it on first use. That map then answers getString and getObject calls by key.
 * Many values hold positional placeholders such as {0} and {1}, which the calling code fills with
 * a formatted time or a name. The table covers confirmation prompts, success and failure notices,
 * date validation errors, page titles, field labels, tips and status labels.
 */
package oracle.apps.fnd.oam.launchMode.restricted.resources;

import java.util.ListResourceBundle;

/**
 * Its name has no locale suffix, so this class is the base bundle that ResourceBundle.getBundle
 * falls back to when no locale-specific variant of the same base name is found.
 */
public class RestrictedModeResourceBundle
       extends ListResourceBundle
{
    /**
     * Source-control identification string, kept as a public constant.
     */
    public static final String RCS_ID = "$Header: RestrictedModeResourceBundle.java 120.0.12020000.2 2012/08/09 22:21:26 devuser1 ship $";

    /**
     * ResourceBundle.getBundle creates bundle classes reflectively, so this public constructor
     * with no arguments has to stay.
     */
    public RestrictedModeResourceBundle()
    {
    }

    /**
     * Returns the shared table itself, not a copy. ListResourceBundle reads it only when its
     * lookup map is first built, so a row changed after the first lookup is not seen by the
     * bundle.
     */
    public Object[][] getContents() 
    {
       return contents; 
    }

    /**
     * Each row pairs a key with its message text. When ListResourceBundle loads the table it
     * throws NullPointerException for a null key or value, and a key listed twice keeps the later
     * row because rows are put into a map in order. getString throws MissingResourceException for
     * a key found neither here nor in a parent bundle. For example, SUCCESS_CANCEL_SCHEDULE with
     * {0} set to 10:00 yields a sentence ending in "scheduled at 10:00."; RM_DETAILS_HEADER takes
     * two arguments. The field is package-private, and only the array reference is final.
     */
    static final Object[][] contents =
    {
        {"SHALL_CANCEL_SCHEDULES",         "Do you wish to cancel the downtime scheduled at {0} ?" },
        {"SHALL_COMPLETE_SCHEDULES",       "Do you wish to change the downtime status to complete which started at {0} ?"    },
        {"SHALL_ABORT_SCHEDULES",          "Do you wish to abort the downtime scheduled at {0} ?"},
        {"SUCCESS_CANCEL_SCHEDULE",        "Successfully cancelled the downtime scheduled at {0}."},
        {"SUCCESS_COMPLETE_SCHEDULE",      "Successfully changed the downtime status to complete which started at {0}."},
        {"SUCCESS_ABORT_SCHEDULE" ,        "Successfully aborted the downtime scheduled at {0}."},
        {"VIEW_HTML",                      "View Downtime Page"},
        {"RECREATE_HTML",                  "Regenerate Downtime Page"},
        {"NOTHING_SELECTED",               "No downtime schedule found for deletion." },   
        {"SHALL_DELETE_SCHEDULES",         "Do you wish to delete downtime schedules for following start date."},
        {"SUCCESS_DELETE_SCHEDULES" ,      "Successfully deleted downtime schedules for following start date."},
        {"DOWNTIME",                       "Downtime"},
        {"SUCCESS_INSERT_SCHEDULE" ,       "Successfully scheduled the downtime to start at {0}."},
        {"SUCCESS_EDIT_SCHEDULE",          "Successfully edited the downtime to start at {0}."},
        {"INCORRECT_VALUE",                "Incorrect Value for date"},
        {"MSG_INVALID_START_DATE",         "Start Date and Time should be after Warning Start Date and Time"},
        {"MSG_INVALID_WARNING_DATE",       "Warning Start Date and Time should be after today's date and time"},
        {"MSG_INVALID_EXP_END_DATE",       "Expected End Date and Time should be after Start Date and Time"},
        {"MSG_INVALID_ACTUAL_END_DATE",    "Actual End Date and Time should be before today's date and time"},
        {"MSG_INVALID_ACTUAL_END_DATE_START",    "Actual End Date and Time should be after Start Date and Time"},
        {"MSG_INVALID_START_DATE_CURRENT", "Start Date and Time should be after today's date and time"},
        {"MSG_INVALID_EXP_END_DATE_CURRENT", "Expected End Date and Time should be after today's date and time"},
        {"MSG_HEADER",                      "Please enter the information below to schedule Restricted Mode Downtime."},
        {"CREATE_EDIT_PAGE_TITLE",          "Schedule Downtime: {0}"},
        {"EDIT_PAGE_TITLE",                 "Edit Scheduled Downtime: {0}"},
        {"ST_DATE",                         "Start Date"},
        {"ST_HOURS",                         "Start Time"},
        {"EXP_END_DATE",                    "Expected End Date"},
        {"EXP_END_HOURS",                    "Expected End Time"},
        {"WARN_START_DATE",                 "Warning Start Date"},
        {"WN_HOURS",                        "Warning Start Time"},
        {"CONTACT_INFO",                    "Contact Information"},
        {"STATUS_URL",                      "Downtime Status URL"},
        {"CONTACT_INFO_TIP",                "Contact Information - Information on whom to contact for questions related to system downtime."},
        {"DOWNTIME_HEADER",                 "Downtime Messages"},
        {"WN_MSG",                          "Warning Message"},
        {"DEFAULT_MSG",                     "Default Message"},
        {"MSG_NAME",                        "Message Name"},
        {"MSG_TEXT",                        "Message Text"},
        {"DT_MSG",                          "Downtime message"},
        {"DOWN_TIME_MSG_TIP",               "Downtime message - Message displayed to users when accessing the system during downtime."},
        {"WARNING_TIME_MSG_TIP",            "To inform users about upcoming scheduled maintenance activity."},
        {"NAME_TEXT_TIP",                   "For the messages you can either directly enter the plain text message or you can enter the name of the message from the Message Dictionary."},
        {"ACTUAL_END_DATE",                 "Actual End Date"},
        {"RM_DETAILS_HEADER",               "{0} Details: {1}"},
        {"ADD_NOTES",                       "Add Notes"},
        {"NOTES",                           "Notes"},
        {"MSG_INVALID_NOTES",               "Notes field is empty. Kindly enter a note to add."},
        {"EXISTING_NOTES",                  "Existing Notes"},
        {"CANNOT_INSERT_SCHEDULE",          "A scheduled downtime already exists. Cannot schedule another downtime."},
        {"MANAGE_RESTRICTED_MODE_HEADER",   "Manage Downtime Schedules: {0}"},
        {"COMPLETE_DOWNTIME_HEADER",        "Complete {0}: {1}"},
        {"SCHEDULED_DOWNTIMES",             "Scheduled Downtimes"},
        {"SCHEDULE_DT",                     "Schedule Downtime"},
        {"SELECT_DT",                       "Select a downtime and ..."},
        {"SELECT_MULTI_DT",                 "Select downtimes and ..."},
        {"ALT_TABLE_TEXT",                  "No Downtimes are currently scheduled."},
        {"COMPLETE",                        "Mark Complete"},
        {"ABORT",                           "Mark Abort"},
        {"PREV_DOWNTIME",                   "Previous Downtimes"},
        {"ALT_HISTORY_TABLE_TEXT",          "No downtime history found."},
        {"RELATED_LINKS",                   "Current System Activity"},
        {"START_TIME",                      "Start Time"},
        {"EXPECTED_UP_TIME",                "Expected End Time"},
        {"WARNING_START_TIME",              "Warning Start Time"},
        {"EXPECTED_DURATION",               "Expected Duration"},
        {"TIME_LEFT",                       "Time Left"},
        {"CONACT_INFORMATION",              "Contact Information"},
        {"ACTUAL_END_TIME",                 "Actual End Time"},
        {"STATUS",                          "Status"},
        {"STATUS_COMPLETED",                "Completed on {0}"},
        {"STATUS_CANCELLED",                "Cancelled on {0}"},
        {"STATUS_ABORTED",                  "Aborted on {0}"},
        {"STATUS_SCHEDULED",                "Scheduled"},
        {"DOWNTIME_DURATION",               "Downtime Duration"},
        {"DOWNTIME_DEVIATION",              "Deviation"},
        {"DEVIATION_TIP",                   "Deviation is the difference between  Actual and Expected end time for the outage."},
        {"TIP_APACHE_NORMAL_MODE",          "To start downtime, Apache should be stopped and then started in restricted mode."},
        {"TIP_APACHE_RESTRICTED_MODE",      "After downtime completion, apache should be stopped and then started in normal mode."},
        {"TIP_DURATION_FORMAT",             "Downtime Duration and Deviation are in HH:MM:SS format."},
        {"OA_HTML_PATH_NULL",               "Path OA_HTML is not defined."},
        {"SUC_HTML_FILE_GEN",               "Successfully generated downtime page."},
        {"FAIL_HTML_FILE_GEN",              "Failed to generate file for downtime page."},
        {"FAIL_HTML_FILE_WRITE_TIER",       "Successfully generated downtime page. Failed to write file for downtime page on other web tier Hosts. {0}"},
        {"EXP_WARNING_MESSAGE_NAME",        "Warning Message Name"},
        {"EXP_DOWNTIME_MESSAGE_NAME",       "Downtime Message Name"},
        {"MSG_WARNING_MESSAGE_NAME",        "Invalid Message Name"},
        {"ACTUAL_END_TIME_HOUR",            "Actual End Time Hour"},
        {"ACTUAL_END_TIME_MINUTE",          "Actual End Time Minute"}
    };
}
