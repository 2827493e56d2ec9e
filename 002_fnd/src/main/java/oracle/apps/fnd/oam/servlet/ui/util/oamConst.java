/*
 * Collects the string and integer constants shared by the console UI: node and service type names,
 * manager type codes, status and phase texts, log kind codes, server-side class names, help topic
 * keys, menu ids and tree node types. An interface holds them, so any class can read them through
 * the interface name or by implementing it.
 */
package oracle.apps.fnd.oam.servlet.ui.util;

public interface oamConst
{
  public final static String  RCS_ID =
    "$Header: oamConst.java 120.0 2005/05/07 09:49:32 devuser noship $";

  /**
   * Type names for manager nodes and for concurrent-processing and database services.
   */
  public final static String CP_MGR_NODE_TYPE = "oracle_apps_mgr";
  public final static String CP_INTERNAL_SERVICE_TYPE = "oracle_sysman_cmanager";
  public final static String DB_INTERNAL_SERVICE_TYPE = "oracle_sysman_database";

  /**
   * String forms of the manager type codes; each must match the integer form below with the same
   * prefix, for example "3" and TRANSACTION_MANAGER_INT 3, so both paths select the same manager.
   */
  public final static String  INTERNAL_CONCURRENT_MANAGER = "0";
  public final static String  CONCURRENT_MANAGER = "1";
  public final static String  INTERNAL_MONITOR   = "2";
  public final static String  TRANSACTION_MANAGER = "3";
  public final static String  CONFLICT_RESOLUTION_MANAGER = "4";
  public final static String  SCHEDULER = "5";

  /**
   * Integer manager type codes in the order ServiceUtil.createManager switches on; a value that is
   * not listed there produces a GeneralService.
   */
  public final static int  INTERNAL_CONCURRENT_MANAGER_INT = 0;
  public final static int  CONCURRENT_MANAGER_INT =1;
  public final static int  INTERNAL_MONITOR_INT = 2;
  public final static int  TRANSACTION_MANAGER_INT =3;
  public final static int  CONFLICT_RESOLUTION_MANAGER_INT =4;
  public final static int  SCHEDULER_INT = 5;

  /**
   * Manager states; the request states further down use the same four texts, so string comparison
   * cannot tell a manager state from a request state.
   */
  public final static String MGR_UP = "UP";
  public final static String MGR_DOWN = "DOWN";
  public final static String MGR_TROUBLE = "TROUBLE";
  public final static String MGR_NORMAL = "NORMAL";

  /**
   * Action codes for starting and stopping the internal concurrent manager.
   */
  public final static int ICM_STARTUP =     1;
  public final static int ICM_SHUTDOWN =    2;

  /**
   * Job names for the two actions above, followed by the two shutdown modes, normal stop and
   * abort.
   */
  public final static String ICM_STARTUP_JOB_NAME = "OAM_STARTUP";
  public final static String ICM_SHUTDOWN_JOB_NAME = "OAM_SHUTDOWN";
  public final static String ICM_SHUTDOWN_NORMAL = "STOP";
  public final static String ICM_SHUTDOWN_ABORT = "ABORT";

  public final static String RQST_UP = "UP";
  public final static String RQST_DOWN = "DOWN";
  public final static String RQST_TROUBLE = "TROUBLE";
  public final static String RQST_NORMAL = "NORMAL";

  /**
   * Phase and status texts are mixed case, so exact comparisons must keep that case.
   */
  public final static String RQST_PHASE_COMPLETED = "Completed";
  public final static String RQST_PHASE_INACTIVE = "Inactive";
  public final static String RQST_PHASE_PENDING = "Pending";
  public final static String RQST_PHASE_RUNNING = "Running";
  public final static String RQST_STATUS_ERROR = "Error";

  /**
   * Names for a manager list and a request list object.
   */
  public final static String MANAGER_LIST_OBJECT = "ManagerList";
  public final static String REQUEST_LIST_OBJECT = "RequestList";

  /**
   * Codes 1 to 8 choose which log or output file to show; each kind has its own distinct value.
   */
  public final static int APP_MGRS_ICM_LOG = 1;
  public final static int MGR_PRCS_RQST_LOG = 2;
  public final static int MGR_PRCS_MGR_LOG = 3;
  public final static int MGR_PRCS_ICM_LOG = 4;
  public final static int RQST_RQST_LOG = 5;
  public final static int RQST_MGR_LOG = 6;
  public final static int RQST_RQST_OUTPUT = 7;
  public final static int CRM_LOG = 8;

  /**
   * Values for choosing whether selected items are included or excluded.
   */
  public final static String INCLUDE = "Include";
  public final static String EXCLUDE = "Exclude";

  /**
   * Text shown on buttons that open a list of values.
   */
  public final static String LOV_BTN     = "...";

  /**
   * The angle brackets keep this value apart from ordinary service names.
   */
  public final static String DEFAULT_SERVICE_NAME = "<DEFAULT>";

  /**
   * Fully qualified class names of server-side objects, held as strings: list objects first, then
   * one class per manager kind.
   */
  public final static String SVR_OBJ_CLASS_MGRLIST="oracle.apps.fnd.cp.server.stub.manager.ManagerListObject";
  public final static String SVR_OBJ_CLASS_REQLIST="oracle.apps.fnd.cp.server.stub.request.RequestListObject";

  public final static String SVR_OBJ_CLASS_CM ="oracle.apps.fnd.cp.server.stub.manager.ConcManagerObject";
  public final static String SVR_OBJ_CLASS_IM = "oracle.apps.fnd.cp.server.stub.manager.InternMonitorObject";
  public final static String SVR_OBJ_CLASS_ICM ="oracle.apps.fnd.cp.server.stub.manager.InternalConcManagerObject";
  public final static String SVR_OBJ_CLASS_SCHED="oracle.apps.fnd.cp.server.stub.manager.SchedulerObject";
  public final static String SVR_OBJ_CLASS_TM = "oracle.apps.fnd.cp.server.stub.manager.TransManagerObject";
  public final static String SVR_OBJ_CLASS_CRM="oracle.apps.fnd.cp.server.stub.manager.ConflictResManagerObject";

  /**
   * Work shift list and single work shift classes.
   */
  public final static String SVR_OBJ_CLASS_WORKSHIFT_LIST ="oracle.apps.fnd.cp.server.stub.workshift.WorkshiftListObject";
  public final static String SVR_OBJ_CLASS_WORKSHIFT ="oracle.apps.fnd.cp.server.stub.workshift.WorkshiftObject";

  /**
   * Application, install, workflow and application status classes.
   */
  public final static String SVR_OBJ_CLASS_APPDATA="oracle.apps.fnd.cp.server.stub.apps.ApplicationDataObject";
  public final static String SVR_OBJ_CLASS_AOLINSTALL="oracle.apps.fnd.cp.server.stub.apps.AOLInstallObject";
  public final static String SVR_OBJ_CLASS_WORKFLOW="oracle.apps.fnd.cp.server.stub.workflow.WorkflowObject";
  public final static String SVR_OBJ_CLASS_APPSTATUS="oracle.apps.fnd.cp.server.stub.apps.AppStatusObject";
  /**
   * Properties:
   */
  public static final String KEY_APP_VERSION = "key/app/version";
  /**
   * Property key paths, written with '/' separators.
   */
  public static final String KEY_APP_UI_XML = "key/app/ui/xml";

  /******************************
   * Help
   ******************************/
  public final static String HELP_BOOK         = "cmhelp";

  /**
   * Topic keys inside HELP_BOOK, one per status page of each manager kind.
   */
  public final static String HELP_TOPIC_SYSSTATUS = "sysstatus";
  public final static String HELP_TOPIC_ICM = "icmstatus";
  public final static String HELP_TOPIC_CM = "cmgrstatus";
  public final static String HELP_TOPIC_TM = "tmgrstatus";
  public final static String HELP_TOPIC_CRM = "crmstatus";
  public final static String HELP_TOPIC_IM = "imonstatus";
  public final static String HELP_TOPIC_SCHED = "schstatus";

  /**
   * Help topic for the credentials preferences page.
   */
  public final static String HELP_TOPIC_PREF_CRED = "oamcred";

  /**
   * Help topics for request statistics, request files and request diagnostics pages.
   */
  public final static String HELP_TOPIC_REQ_STAT = "reqstats";
  public final static String HELP_TOPIC_REQ_FILE = "reqfiles";
  public final static String HELP_TOPIC_REQ_DIAG = "reqdiagn";

  /**
   * Help topics for events, default work shifts and the work shift list of values.
   */
  public final static String HELP_TOPIC_TMEVENT = "tmevent";
  public final static String HELP_TOPIC_DEFWS = "defwshift";
  public final static String HELP_TOPIC_WSLOV = "wshiftlov";

  public final static String HELP_TOPIC_GET_STARTED = "oamgs";

  public final static String HELP_TOPIC_JOBS = "jobs";

  public final static String HELP_TOPIC_SM = "srvmgr";

  public final static String HELP_TOPIC_CRM_HISTORY = "crmhist";

  /**
   * Help topics for work items, activities by state, background engines, notifications and
   * purging.
   */
  public final static String HELP_TOPIC_WORKITEMS = "wrkitems";
  public final static String HELP_TOPIC_ALL = "allact";
  public final static String HELP_TOPIC_ACTIVE = "actact";
  public final static String HELP_TOPIC_DIS_ACTIVE = "actdist";
  public final static String HELP_TOPIC_LIST_ACTIVE = "actlist";
  public final static String HELP_TOPIC_SUSPENDED = "susact";
  public final static String HELP_TOPIC_LIST_SUSPENDED = "suslist";
  public final static String HELP_TOPIC_ERROR = "erract";
  public final static String HELP_TOPIC_LIST_ERROR = "errlist";
  public final static String HELP_TOPIC_DEFERRED = "defact";
  public final static String HELP_TOPIC_DEF_BKGENG = "defeng";
  public final static String HELP_TOPIC_COMPLETED = "comact";
  public final static String HELP_TOPIC_LIST_COMPLETED = "comlist";
  public final static String HELP_TOPIC_ENGINE_MON = "engmon";
  public final static String HELP_TOPIC_LIST_BKGENG = "listeng";
  public final static String HELP_TOPIC_START_ENGINE = "starteng";
  public final static String HELP_TOPIC_ENG_PARAMETERS = "engpar";
  public final static String HELP_TOPIC_ENG_SCHEDULE_PARAMETERS = "engsched";
  public final static String HELP_TOPIC_NOTIFICATION = "notifmon";
  public final static String HELP_TOPIC_PURGE = "purgeint";
  public final static String HELP_TOPIC_RUN_PURGE = "purgepgm";
  public final static String HELP_TOPIC_PURGE_PRAMETERS = "prgparam";
  public final static String HELP_TOPIC_PURGE_SCHEDULE_PARAMETERS = "prgsched";

     //  Event names
    public final static String EVT_MGRNAME_MENUITEMS =
        "oracle.apps.fnd.cp.client.event.mgrname.menuitems";

   /******************************
    * DISPLAY MODE
    ******************************/
    public final static int DEPTH_3D = 10;

  /**
   * Menu Ids
   */
  public final static String ID_MENU_MGR = "menu_mgr";
  /**
   * Each menu id is a distinct value, so menus can be found by id.
   */
  public final static String ID_MENU_RQST = "menu_rqst";
  public final static String ID_MENU_EDIT = "menu_edit";
  public final static String ID_MENU_ACTION = "menu_action";

  /**
   * Browser window name used as a link target for console pages.
   */
  public final static String  BROWSER_TARGET_OAM =
                               "oamWindow";

  /***************************************
   * Node Type
   **************************************/

  public final static String NODE_TYPE_ROOT = "ROOT";

  /**
   * Tree node types for the applications parent, patch parent and an application instance.
   */
  public final static String NODE_TYPE_APPS_PARENT = "APPS_PARENT";
  public final static String NODE_TYPE_PATCH_PARENT = "PATCH_PARENT";
  public final static String NODE_TYPE_APPS_INST = "APPS_INST";

  /**
   * Tree node types for the concurrent-processing parent and the request parent.
   */
  public final static String NODE_TYPE_CP_PARENT = "CP_PARENT";
  public final static String NODE_TYPE_RQST_PARENT = "RQST_PARENT";
}
