/*
 * Shared constants for the cloning classes, which implement this interface so they can use the
 * names unqualified: step ids and names, status and priority values, and the XML element and
 * attribute names that ClnTask and ClnStatusDetails use to read and write a job's XML. ClnTask
 * uses the single CLN_DATE_FORMAT both to parse and to format each step's last_updated attribute.
 * Its pattern must therefore match the text already stored, or parsing fails and ClnTask raises a
 * ClnException. Renaming an element or attribute changes what is searched for in stored job XML,
 * so documents written under the old name would no longer be found.
 */
package oracle.apps.fnd.oam.sdk.clninfra;

import java.text.SimpleDateFormat;

import oracle.apps.fnd.oam.sdk.common.OAMConstants;

public interface ClnConstants
{
  public static final String RCS_ID =
    "$Header: ClnConstants.java 120.1 2005/12/14 00:53:58 asmith noship $";

  // Task ID
  public static final String TASK_ID_ESTABLISH_CLN_PARAM = "1";
  /**
   * Step ids are compared as exact strings with the id attribute of each cloneStep element in
   * ClnTask._getNode. For example, "2" matches a step whose id is "2" but not one whose id is
   * "02".
   */
  public static final String TASK_ID_PREPARE_SRC_SYSTEM = "2";
  public static final String TASK_ID_COPY_APP_TIER = "3";
  public static final String TASK_ID_COPY_DB_TIER = "4";
  public static final String TASK_ID_CONFIGURE_TARGET_SYSTEM = "5";
  public static final String TASK_ID_DATA_PURGE = "6";
  public static final String TASK_ID_REVIEW_CHECKLIST = "7";

  public static final String TASK_ESTABLISH_CLN_PARAM =
    "Establish Cloning Parameters";
  public static final String TASK_PREPARE_SRC_SYSTEM = "Prepare Source System";
  public static final String TASK_COPY_APP_TIER =
    "Copy Application Tier Files from Source to Target";
  public static final String TASK_COPY_DB_TIER =
    "Copy Database Tier Files from Source to Target";
  public static final String TASK_CONFIGURE_TARGET_SYSTEM =
    "Configure the Target System";
  public static final String TASK_DATA_PURGE = "Initiate Data Purge";
  public static final String TASK_REVIEW_CHECKLIST = "Review Checklist";

  // Task and Clone job status
  public static final String STATUS_NOT_STARTED = "NOT_STARTED";
  /**
   * Step and node statuses are stored as plain strings in status attributes and read back
   * unchanged.
   */
  public static final String STATUS_IN_PROGRESS = "IN_PROGRESS";
  public static final String STATUS_COMPLETED = "COMPLETED";
  public static final String STATUS_COMPLETED_PREPARATION_OF_SOURCE =
    "COMPLETED_PREPARATION_OF_SOURCE";
  public static final String STATUS_CHECK_TARGET = "CHECK_TARGET";
  public static final String STATUS_NOT_APPLICABLE = "NOT_APPLICABLE";
  public static final String STATUS_ERROR = "ERROR";

  // Clone Priority
  public static final String PRIORITY_HIGH = "HIGH";
  public static final String PRIORITY_MEDIUM = "MEDIUM";
  public static final String PRIORITY_LOW = "LOW";

  // Yes and No friends
  public static final String YES = "Y";
  public static final String NO = "N";

  // Clone date format
  public static final SimpleDateFormat CLN_DATE_FORMAT =
    new OAMConstants.SharedDateFormat("yyyy/MM/dd HH:mm:ss");

  // CLN element name
  public static final String ELT_OAM_CLONE = "oamClone";
  /**
   * cloneStep elements are found anywhere in the document through getElementsByTagName.
   * statusDetails and nodeStatus are looked for only as direct children of their step and of
   * statusDetails.
   */
  public static final String ELT_CLONE_STEP = "cloneStep";
  public static final String ELT_STATUS_DETAILS = "statusDetails";
  public static final String ELT_NODE_STATUS = "nodeStatus";

  // CLN attribute name
  public static final String ATTR_CLONEID = "cloneid";
  public static final String ATTR_SOURCE = "source";
  public static final String ATTR_TARGET = "target";
  public static final String ATTR_CLONE_NAME = "clone_name";
  public static final String ATTR_CLONE_DESCRIPTION = "clone_description";
  public static final String ATTR_PRIORITY = "priority";
  public static final String ATTR_STATUS = "status";
  public static final String ATTR_OWNER = "owner";
  public static final String ATTR_LOCATION = "location";
  public static final String ATTR_CREATION_DATE = "creation_date";
  public static final String ATTR_LAST_UPDATED = "last_updated";
  /**
   * Both ClnTask and ClnStatusDetails use this attribute to pick a step, so a step without it
   * cannot be located.
   */
  public static final String ATTR_TASK_ID = "id";
  public static final String ATTR_TASK_NAME = "name";
  /**
   * This value is the same as ATTR_STATUS. ClnTask reads a step's status through this constant and
   * ClnStatusDetails reads a node's status through ATTR_STATUS, so one attribute name is read on
   * two kinds of element.
   */
  public static final String ATTR_TASK_STATUS = "status";
  public static final String ATTR_TASK_REQUIRED = "required";
  /**
   * This value is the same as ATTR_TASK_NAME.
   */
  public static final String ATTR_NAME = "name";
  public static final String ATTR_NODE_NAME = "node_name";
  public static final String ATTR_TIER = "tier";

  // Cloning Type
  public static final String CLN_TYPE_SS = "SS";  // Single-Single
  public static final String CLN_TYPE_SM = "SM";  // Single-Multiple
  public static final String CLN_TYPE_MM = "MM";  // Multiple-Multiple
  public static final String CLN_TYPE_MS = "MS";  // Multiple-Single

  // Recovery node context type
  public static final String CLN_COMP_APPL_TOP = "APPL_TOP";
  public static final String CLN_COMP_TECH_STACK = "TECH_STACK";
  public static final String CLN_COMP_RDBMS_HOME = "RDBMS_HOME";
  public static final String CLN_COMP_DB = "DB";

  // Cloning location
  public static final String LOCATION_SOURCE = "SOURCE";
  public static final String LOCATION_TARGET = "TARGET";

  // Nodes types
  public static final String TYPE_APPS_TIER = "A";
  public static final String TYPE_DB_TIER = "D";

  public static final String CLONE_TYPE = "SIMPLECLONING";
}
