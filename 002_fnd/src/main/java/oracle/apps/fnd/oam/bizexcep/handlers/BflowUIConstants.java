package oracle.apps.fnd.oam.bizexcep.handlers;

/**
 * Stores the constants shared among the different pages.
 * The naming convention for class members is to prepend a 'P_' for a name
 * meant for a parameter that occurs in a particular page; page keys use direct names.
 * The values are kept short.
 */
public interface BflowUIConstants
{
       public static final String RCS_ID="$Header: BflowUIConstants.java 120.2 2006/08/17 20:56:05 bjones noship $";
        //Parameter Names
        public static final String P_APP = "a";  /*application*/
        public static final String P_USER = "u"; /*user*/
        public static final String P_MODULE = "m"; /*module*/
        public static final String P_SEV = "s";  /*severity*/
        public static final String P_S_DATE = "sd"; /*start date*/
        public static final String P_E_DATE = "ed"; /*end date */
        /**
         * These four use full names rather than short ones, unlike the convention stated above.
         */
        public static final String P_ECID_ID = "ecid_id";
        public static final String P_ECID_SEQ = "ecid_seq";
        public static final String P_CALL_STACK = "call_stack";
        public static final String P_ERROR_STACK = "error_stack";
        public static final String P_S_HOUR = "start_hour"; /*start time hour*/
        public static final String P_E_HOUR = "end_hour"; /*end time hour */
        public static final String P_S_MINUTE = "start_minute"; /*start time minute*/
        public static final String P_E_MINUTE = "end_minute"; /*end time minute */
        public static final String P_S_AMPM = "start_ampm"; /*start time am/pm*/
        public static final String P_E_AMPM = "end_ampm"; /*end time am/pm */
        public static final String P_MSG = "msg"; /*message */
        public static final String P_PROCESSED = "p";
        public static final String P_MSG_NAME = "mn"; /*message name */
        public static final String P_MSG_TXT = "mt"; /*message text*/
        /**
         * CallStackHandler reads the call stack id from the page property with this name.
         */
        public static final String P_ID = "i"; /* id */
        public static final String P_CATEGORY = "cat"; /* category */
        public static final String P_COMP = "c";  /*component */
        public static final String P_COMP_TYPE = "ctype"; /* component type */
        public static final String P_SESS_MODULE = "sessmod"; /* module */
        /**
         * Same value "aud" as P_AUD, so the two name one parameter and cannot be told apart in a
         * request.
         */
        public static final String P_DB_SESS_ID = "aud"; /* database session id */
        public static final String P_DB_INS = "dbins"; /* database instance */
        public static final String P_NODE = "nd"; /* node */
        public static final String P_SEC_GRP = "sg"; /* security group */
        public static final String P_RESP = "r"; /* responsibility */
        public static final String P_RESP_APP = "ra"; /* responsibility app */
        public static final String P_SESS_ACTION = "sessact"; /* database session action*/
        public static final String P_PROC_ID = "pid"; /* process id */
        public static final String P_THREAD_ID = "tid"; /* thread id */
        public static final String P_JVM_ID = "jid"; /* jvm id */
        public static final String P_SESS_ID = "sessid"; /* session id in session table*/
        public static final String P_NODE_ADD = "ndadd"; /* node address*/
        public static final String P_TRANS_TYPE = "transtype"; /* transaction type*/
        public static final String P_TRANS_ID = "transid"; /* transaction id*/
        public static final String P_REQ_LOG = "reqlog"; /* Request Log */
        public static final String P_OUT_FILE = "outfile"; /* Output file */
        public static final String P_MGR_LOG = "mgrlog"; /* Manager Log */
        public static final String P_DB_SESS_URL = "audsidurl"; /* Session URL */
        public static final String P_REQ_ID_URL = "reqidurl"; /* Concurrent Request ID URL */
        public static final String P_ATTACHMENT_CHECK = "attachmentCheck"; /* Show attachment */
        public static final String P_ATTACHMENT_TYPE = "attachmentType"; /* attachment type */
        public static final String P_ATTACHMENT_URL = "attachmentUrl"; /* Attachment URL used for DB processing */
        public static final String P_ATTACHMENT_VIEW_URL = "attachmentViewUrl"; /* Attachment View*/
        public static final String P_ATTACHMENT_FILENAME = "attachmentFilename"; /* Attachment filename */
        public static final String P_ATTACHMENT_CHARSET = "attachmentCharset"; /* Attachment character set */
        public static final String P_ATTACHMENT_LANGUAGE = "attachmentLanguage"; /* Attachment language */
        public static final String P_ATTACHMENT_ENCODING = "attachmentEncoding"; /* Attachment encoding */
        public static final String P_ATTACHMENT_DESCRIPTION = "attachmentDescription"; /* Attachment description */
        public static final String P_ATTACHMENT_MIMETYPE = "attachmentMimeType"; /* Attachment file mime type */
        public static final String P_ATTACHMENT_FILEEXTN = "attachmentFileExtn"; /* Attachment file extension */
        public static final String P_ATTACHMENT_SIZE = "attachmentSize"; /* Attachment file size */
        public static final String P_VIEW_REQ_LOG = "viewreqlog"; /* View Request Log */
        public static final String P_VIEW_OUT_LOG = "viewoutlog"; /* View Out Log */
        public static final String P_VIEW_MGR_LOG = "viewmgrlog"; /* View Manager Log */
        public static final String P_COMP_URL = "curl";  /*component url*/
        public static final String P_REL_LOG_URL = "rellogurl";  /*related log url */
        public static final String P_UEID = "ueid"; /* UEID*/
        public static final String P_TRANS_CTX_ID = "transctxid"; /* Transaction Context ID*/
        public static final String P_LU_DATE_S = "ludates"; /* Last Updated Date */

        public static final String P_M_CODE = "metc";  /*metric code */
        public static final String P_M_TYPE = "mett";  /*metric type */

        /**
         * metric parameters used in searchMetrics page
         */

        public static final String P_M_STR_VAL = "metstrv"; /*metric string value */
        public static final String P_M_NUM_VAL = "metnumv"; /*metric numeric value */
        public static final String P_M_DATE_SD_VAL = "metdatestartv"; /*metric date value (start or from date ) */
        public static final String P_M_DATE_ED_VAL = "metdateendv"; /*metric date value (end or to date ) */
        public static final String P_M_NUM_OPER = "metnumoper"; /*metric numeric  operator*/
        public static final String P_M_S_SEL = "metssel"; /*metric String select */
        public static final String P_M_D_SEL = "metdsel"; /*metric Date select */
        public static final String P_M_N_SEL = "metnsel"; /*metric Number select */
        public static final String P_M_A_SEL = "metasel"; /*metric Attachment select */

        /**
         * Seven distinct keys: "ll", and "ll1" to "ll6".
         */
        public static final String P_LOG_LEVEL= "ll";  /*log level*/
        public static final String P_LOG_LEVEL1= "ll1";  /*log level*/
        public static final String P_LOG_LEVEL2= "ll2";  /*log level*/
        public static final String P_LOG_LEVEL3= "ll3";  /*log level*/
        public static final String P_LOG_LEVEL4= "ll4";  /*log level*/
        public static final String P_LOG_LEVEL5= "ll5";  /*log level*/
        public static final String P_LOG_LEVEL6= "ll6";  /*log level*/

		public static final String P_ATTACHMENT = "pat";
        public static final String P_MSG_SHORT= "msgshrt";

        public static final String P_SRCH= "srch";  /*Search page identification */
        public static final String P_CQ= "cq";  /*Stack query id */
        public static final String P_X= "x";  /*x: attribute name */

        //Page Names
        public static final String BF_DASHBOARD_PAGE = "oam/kbf/BFDashboard";
        /**
         * Page names are paths under "oam/kbf/". The page keys below are separate identifiers and
         * are not derived from them.
         */
        public static final String BF_EXCEP_SEV_PAGE = "oam/kbf/excepBySev";
        public static final String BF_EXCEP_SEARCH_PAGE = "oam/kbf/searchExceptions";
        public static final String BF_METRIC_SEARCH_PAGE = "oam/kbf/searchMetrics";
        public static final String BF_EXCEP_DETAILS_PAGE = "oam/kbf/excepDetails";
        public static final String BF_METRIC_DETAILS_PAGE = "oam/kbf/metricDetails";
        public static final String BF_SYSLOG_DETAILS_PAGE = "oam/kbf/syslogDetails";
        public static final String BF_VIEW_ATTACHMENT_PAGE = "oam/kbf/viewAttachment";


        //Page Keys
        public static final String BF_EXCEP_SEARCH_PAGE_KEY = "BF_EXCEP_SEARCH";
        public static final String BF_EXCEP_NOTES_PAGE_KEY = "BF_EXCEP_NOTES";
        public static final String BF_DASHBOARD_PAGE_KEY = "BF_DASHBOARD";
        public static final String BF_EXCEP_SEV_PAGE_KEY = "BF_EXCEP_SEV";
        public static final String BF_EXCEP_DETAILS_PAGE_KEY = "BF_EXCEP_DETAILS";
        public static final String BF_SYSAL_DETAILS_PAGE_KEY = "BF_SYSAL_DETAILS";
        public static final String BF_METRIC_SEARCH_PAGE_KEY = "BF_METRIC_SEARCH";
        public static final String BF_METRIC_DETAILS_PAGE_KEY = "BF_METRIC_DETAILS";
        public static final String BF_NOTIF_KEY = "BF_NOTIF";
        public static final String BF_SYSLOG_DETAILS_PAGE_KEY = "BF_SYSLOG_DETAILS";
        public static final String BF_SYSLOG_SEARCH_PAGE_KEY = "BF_SYSLOG_SEARCH";
        public static final String BF_VIEW_ATTACHMENT_PAGE_KEY = "BF_VIEW_ATTACHMENT";
        public static final String USER_DETAILS_PAGE_KEY  = "USER_DETAILS";
        public static final String CALL_STACK_PAGE_KEY       = "CALL_STACK";
        public static final String ERROR_STACK_PAGE_KEY       = "ERROR_STACK";

        //Property Key Names
        public static final String SAME_PAGE_INTERNAL_RELOAD_KEY = "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY";

        /*Search Operators */
        public static final String OP_EQ = "EQ";
        public static final String OP_NEQ = "NEQ";
        public static final String OP_LTE = "LTE";
        public static final String OP_GTE = "GTE";
        public static final String OP_LT = "LT";
        public static final String OP_GT = "GT";

        /**
         * Like every constant here, this is a compile-time constant. Classes using it hold a copy
         * of the value and must be recompiled after a change.
         */
        public static final int    MAX_ROW_COUNT = 1500;

        /*
         * Date formats for queries
         */
        public static final String JAVA_DATE_Q_FMT = "MM/dd/yy";
        /**
         * Must stay equivalent to JAVA_DATE_Q_FMT. Java "MM/dd/yy" and Oracle "MM/DD/YY" both read
         * month, day and a two-digit year, so a string made with one parses with the other. Change
         * both together.
         */
        public static final String ORCL_DATE_Q_FMT = "MM/DD/YY";

        /*
         * Alt Text for fancy menubar navigation items.
         */
        public static final String ALT_TEXT_KEY = "ALT_TEXT_KEY";

        /**
         * Following constants may be used to customize the behaviour of the BeanHandler
         * The Search mode determines whether "Simple Search" form will show up or "Advanced Search" form will
         * show up
         */
        public static final String  SRCH_MODE = "schmod";
        /**
         * SRCH_MODE ("schmod") holds one of these two values.
         */
        public static final String  MODE_ADV  = "adv";
        public static final String  MODE_SIMPL = "sim";
        public static final String  P_RES = "res";
        /**
         * Shares "aud" with P_DB_SESS_ID.
         */
        public static final String  P_AUD = "aud";
        public static final String  P_DEL = "delete";

        /**
         * Following constants aid in the deletion of entries
         */
        public static final String      BF_VIEWLOG_PAGE_KEY = "BF_VIEWLOG_SEARCH";
        public static final String P_START_SEQ = "sseq";
        public static final String P_END_SEQ   = "eseq";

        /**
         * Lookup types
         */
        public static final String LU_TYPE_SEVERITY = "FND_KBF_SEVERITY";
        /**
         * Lookup type codes used as they stand; they are not request parameter names.
         */
        public static final String LU_TYPE_CATEGORY = "FND_KBF_CATEGORY";
        public static final String LU_TYPE_ALERT_STATE = "FND_KBF_ALERT_STATE";
        /**
         * Following parameter is used to store previous page name
         */
        public static final String      PREVIOUS_PAGE_NAME = "prevPage";

        public static final String      P_SYSLOG = "syslog";
        public static final String      P_EXCEP = "excep";

  /**
   * Holds an alert category value, not a parameter name, despite the P_ prefix.
   */
  public static final String      P_USER_ALERT_CATEGORY = "USER";

}
