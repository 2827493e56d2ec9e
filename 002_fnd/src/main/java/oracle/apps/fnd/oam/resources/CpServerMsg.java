/*
 * Supplies the English message texts for the CpServer message IDs as a standard java.util resource
 * bundle. Each row of the static table pairs an ID string from CpServerMsgID with its display
 * text. On the first lookup, ListResourceBundle calls getContents, builds its key map from those
 * rows, and answers later getString or getObject calls from that map. Some texts contain {0}
 * placeholders that the caller fills with MessageFormat-style formatting. To add a message,
 * declare a new constant in CpServerMsgID and add a row here whose key is that same constant.
 */
package oracle.apps.fnd.oam.resources;

import java.util.ListResourceBundle;

/**
 * Implementing CpServerMsgID brings its ID constants into scope unqualified, so the table rows can
 * name them directly. The class adds no behaviour beyond supplying the table. A lookup of a key
 * with no row here makes ResourceBundle.getString throw MissingResourceException once any parent
 * bundle has also been searched.
 */
public class CpServerMsg extends ListResourceBundle implements CpServerMsgID
{
    /**
     * Version header string; nothing in this class reads it.
     */
    public static final String RCS_ID = "$Header: CpServerMsg.java 120.0 2005/05/07 10:28:29 builder noship $";

    /**
     * Each row is a {key, text} pair. ListResourceBundle casts each key to String and throws
     * NullPointerException on a null key or value while loading, so both must be non-null. Row
     * order does not affect lookup, but if two constants shared one value, the later row would
     * replace the earlier one in the map. Leading spaces in some texts are returned as part of the
     * string. For CONN_INVALID_CRED, the pattern itself supplies "ORA-0", so a caller passing the
     * string "1234" as argument gets "ORA-01234: invalid username/password; logon denied." The
     * same pattern holds for the schema and applications variants.
     */
    static final Object[][] mContents =
   { { INTERN_SECURITY_EX,  "Internal security exception occurred."  },
     { INVALID_CREDENTIAL,  "Invalid credentials."  },
     { CONNECTION_LOST,     "Database connection lost." },
     { DB_EXCEPTION,        "Database exception occurred." },
     { DRIVER_EXCEPTION,    "JDBC driver exception occurred." },
     { INVALID_ARG,         "Invalid argument passed." },
     { INVALID_CREDENTIAL_EX, "Invalid credentials: {0}" },
     { CONNECTION_LOST_EX,    "Database connection lost: {0}" },
     { DB_EXCEPTION_EX,       "Database exception occurred: {0}" },
     { DRIVER_EXCEPTION_EX,   "JDBC driver exception occurred: {0}" },
     { CONN_INVALID_CRED, "ORA-0{0}: invalid username/password; logon denied." },
     { CONN_INVALID_SCHEMA_CRED,"ORA-0{0}: Invalid Schema Username/Password; Logon Denied." },
     { CONN_INVALID_APPS_CRED,  "ORA-0{0}: Invalid Applications Username/Password; Logon Denied." },
     { MGR_NAME_GEN,        "Invalid manager name." },
     { MGR_SHORTNAME_GEN,   "Invalid manager short name." },
     { MGR_APP_GEN,         "Invalid application name" },
     { MGR_DESC_GEN,        "Invalid description" },
     { MGR_PROGLIB_GEN,     "Invalid program library name." },
     { MGR_PROGLIBAPP_GEN,  "Invalid program library application name." },
     { MGR_PRIMNODE_GEN,    "Invalid primary node." },
     { MGR_SECNODE_GEN,     "Invalid secondary node." },
     { MGR_PRIMQUEUE_GEN,   "Invalid primary queue." },
     { MGR_SECQUEUE_GEN,    "Invalid secondary queue." },
     { MGR_ENABLEDFLAG_GEN, "Invalid enabled flag." },
     { MGR_LANGCODE_GEN,    "Invalid language code." },
     { NAME_NULL,           "Name is blank or null" },
     { NAME_LEN,            "Name is greater than the allowed length." },
     { NAME_UNIQUE,         "Name must be unique." },
     { MGR_ID_GEN,          "Invalid manager ID." },
     { MGR_ADD_DEF_GEN,     "Unable to add manager definition." },
     { MGR_CACHE_SIZE,      "Cache size should be between 0 and 999." },
     { DATA_GROUP_GEN,      "Invalid data group name." },
     { MGR_RES_CONS_GROUP,  "Invalid resource consumer group." },
     { ICM_DOWN,            "ICM is not running." },

     /* Work shift related MsgIDs */
     { MGR_WORKSHIFT,            "Invalid work shift name." },
     { MGR_WORKSHIFT_TGTPROC,    "Target processes for work shift should be between 0 and 9999" },
     { MGR_WORKSHIFT_SLEEPSEC,   "Sleep seconds for work shift should be between 0 and 9999"},
     { MGR_WORKSHIFT_ASSOC,      "Invalid work shift association." },
     { MGR_WORKSHIFT_APP,        "Invalid work shift application name" },

     /* Rule definition wizard related MsgIDs */
     { RULE_PROG_TYPE,          " Invalid program rule type." },
     { RULE_ORA_TYPE,           " Invalid oracle ID rule type." },
     { RULE_COMB_TYPE,          "Invalid combined rule type" },
     { RULE_REQ_TYPE,           "Invalid request rule type." },
     { RULE_USER_TYPE,          "Invalid user rule type." },
     { RULE_TYPE_INVALID,       "Unable to validate rule type." },
     { RULE_INCLUDE_FLAG,       "Invalid include/exclude Flag." },
     { RULE_TYPE_CODE,          " Invalid rule type." },
     { RULE_APP_GEN,            "Invalid application for rule" },
     { RULE_GEN,                "Invalid rule." },
     { RULE_NAME_GEN,           "Invalid combined rule name." },
     { USER_NAME_GEN,           "Invalid user name." },
     { PROG_NAME_GEN,           "Invalid program name." },

     /* LOV List related MsgIDs */
     { LOV_APP_GEN,             "Unable to get the list of  applications." },
     { LOV_DATAGROUP_GEN,       "Unable to get the list of data groups." },
     { LOV_PRINTER_GEN,         "Unable to get the list of printers." },
     { LOV_PRINTSTYLE_GEN,      "Unable to get the list of  printer styles." },
     { LOV_ROLE_GEN,            "Unable to get the list of  roles." },
     { LOV_PROGLIB_GEN,         "Unable to get the list of program libraries." },
     { LOV_PROG_GEN,            "Unable to get the list of  applications." },
     { LOV_REQCLASS_GEN,        "Unable to get the list of request classes." },
     { LOV_USER_GEN,            "Unable to get the list of  users." },
     { LOV_RULETYPE_GEN,        "Unable to get the list of  rule types." },
     { LOV_ORAID_GEN,           "Unable to get the list of  oracle IDs." },
     { LOV_NODEPLAT_GEN,        "Unable to get the list of  nodes and platforms." },
     { LOV_RESCONS_GEN,         "Unable to get the list of  resource consumer groups." },
     { LOV_LANG_GEN,            "Unable to get the list of languages." },
     { LOV_SECURITYGROUP_GEN,   "Unable to get the list of security groups." },
     { LOV_COMPONENT_GEN,       "Unable to get the list of components." },

     /* Manager Operation related MsgIDs */
     { MGR_ACTIVATE_GEN,        "Error activating manager." },
     { MGR_DEACTIVATE_GEN,      "Error deactivating manager." },
     { MGR_VERIFY_GEN,          "Error verifying manager." },
     { MGR_RESTART_GEN,         "Error restarting manager." },
     { MGR_TERMINATE_GEN,       "Error terminating manager." },

     { MGR_SUSPEND_GEN,         "Error suspending manager." },
     { MGR_RESUME_GEN,          "Error resuming manager." },
     { MGR_TYPE_ACTIVATE_GEN,   "This type of manager cannot be activated." },
     { MGR_TYPE_DEACTIVATE_GEN, "This type of manager cannot be deactivated" },
     { MGR_TYPE_VERIFY_GEN,     "This type of manager cannot be verified." },
     { MGR_TYPE_RESTART_GEN,    "This type of manager cannot be restarted." },
     { MGR_TYPE_TERMINATE_GEN,  "This type of manager cannot be terminated." },

     { MGR_TYPE_SUSPEND_GEN,    "This type of manager cannot be suspended." },
     { MGR_TYPE_RESUME_GEN,     "This type of manager cannot be resumed." },
     { MGR_DELETE_INVALID_STATE,"Manager needs to be deactivated before deleting. " +
                                "To deactivate, go to the Service Instances " +
                                "page and Stop the manager."},

     { MGR_SET_DEBUG_GEN,       "Unable to Set Debug" },
     { MGR_DISABLED,            "Manager is disabled."},
     { MGR_NOT_EXIST,           "Manager doesn't exist."},
     

     /* Work Shift related MsgIDs */
     { WORKSHIFT_DATE_PAST,      "Invalid work shift date. The date already passed." },
     { WORKSHIFT_GEN,            " Unable to validate work shift." },
     { WORKSHIFT_START_TIME,     " Work shift start time should be between 0:00 and 23:59." },
     { WORKSHIFT_END_TIME,       " Work shift end time should be between 0:00 and 23:59." },
     { WORKSHIFT_START_DAY,      " Work shift start day should be between Sunday and Saturday." },
     { WORKSHIFT_END_DAY,        " Work shift end day should be between Sunday and Saturday." },
     { WORKSHIFT_NAME_UNIQUE,    "Work shift name should be unique." },
     { WORKSHIFT_IN_USE,         "Work shift is in use. Cannot delete this record." },
     { WORKSHIFT_NAME_GEN,       "Invalid work shift name." },
     { WORKSHIFT_START_END_TIME, "End time should be different from the start time." },

     /* Request Operation related MsgIDs */
     { REQ_ORA_ERR,             "Oracle error." },
     { REQ_LOCK_ERR,            "Could not lock request row." },
     { REQ_PEND_ERR,            "Selected request {0} cannot be placed on hold as it is no longer pending." },
     { REQ_DB_ERR,              "Internal database error." },
     { REQ_COMP_ERR,            "Request has already completed." },
     { REQ_MGR_ERR,             "Cannot cancel request. Manager is not responding." },
     { REQ_CANCEL_ERR,          "Request is already cancelled." },
     { REQ_DETAIL_ERR,          "Unable to get request details." },
     { REQ_DET_UPDATE_ERR,      "Unable to update request details." },
     { REQ_TIME_OUT_ERR,        "Request timed out." },

     /* WorkFlow related MsgIDs */
     { LOV_WFITEMTYPE_GEN,      "Unable to get the list of item types." },
     { LOV_WFITEM_GEN,          "Unable to get the list of work items." },
     { WF_INVALID_ITEMTYPE,     "Invalid Item Type." },
     { WF_INVALID_ITEMKEY,      "Invalid Item Key." },
     { WF_INVALID_AGE,          "Invalid Age." },
     { WF_INVALID_MINCOST,      "Invalid Minimum Cost." },
     { WF_INVALID_MAXCOST,      "Invalid Maximum Cost." },
     { WF_INVALID_PURGE_REQ,    "Unable to submit request to purge." },
     { WF_INVALID_BKG_REQ,      "Unable to submit request to start a new background engine." },
     { LOV_WFROLE_GEN,          "Unable to get the list of workflow roles." },

     /* Request Scheduling related MsgIDs */
     { REQ_INVALID_STARTTIME,   "Invalid Start Time in  Run time Definition." },
     { REQ_INVALID_ENDTIME,     "Invalid End Time in  Run time Definition." },
     { REQ_INVALID_INTERVAL,    "Invalid Interval in Run time Definition." },
     
     /* Node related MsgIDs */
     { NODE_NAME_GEN,           "Invalid Node name." },
     { NODE_FLAG_CP,            "Value for Concurrent Processing tier setup should be Y or N." },
     { NODE_FLAG_FORMS,         "Value for Forms tier setup should be Y or N." },
     { NODE_FLAG_WEB,           "Value for Web tier setup should be Y or N." },
     { NODE_FLAG_ADMIN,         "Value for Admin tier setup should be Y or N." },
     { NODE_PLAT,               "Invalid value for Platform Code."},
     { NODE_INVALID,            "Invalid Node. Node with this name does not exist."},
     { NODE_INUSE,              "This node serves as either a primary node or secondary node to one or more of the services. Please edit the service definitions before attempting to delete this node."},
     { NODE_ENABLE_ERR,         "An error occured while trying to enable this node."},
     { NODE_DISABLE_ERR,        "An error occured while trying to disable this node."},
     
     /* Service Instance related MsgIDs */
     { GS_NAME_GEN,             "Invalid service name."},
     { GS_ADD_GEN,              "Unable to add service definition."},
     { GS_EDIT_GEN,             "Unable to edit service definition."},
     
     /* Component LOV related MsgIDs */
     { COMP_NAME_GEN,           "Invalid Component name."}
   };


  /**
   * ListResourceBundle calls this while building its key map on the first lookup, then answers
   * later lookups from that map rather than from the array.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the static field directly, so the table is created once at class initialization and
    // shared by every instance of this bundle instead of being rebuilt per call.
    return mContents;
  }

}
