/*
 * Declares the message ID keys for the CpServer resource bundles; each constant is a digit string
 * that CpServerMsg maps to its display text. IDs are grouped by area in numeric blocks: 100s
 * general, 1000s manager definition, 1100s work shifts and ICM status, 1200s rules, 1300s lists,
 * 1400s manager operations, 1500s work shift validation, 2000s requests, 2100s scheduling, 2500s
 * nodes and services, 3000s workflow and 3100s components. Keys are compared as strings, so "100"
 * and "0100" would be different keys.
 */
package oracle.apps.fnd.oam.resources;

/**
 * Interface fields are implicitly public, static and final, and each one here is a compile-time
 * String constant. The compiler therefore copies the values into every class that uses them. After
 * changing a value, users such as CpServerMsg must be recompiled, or their lookups keep the old
 * key.
 */
public interface CpServerMsgID
{
    /**
     * Version header string, kept as a plain constant beside the IDs.
     */
    static final String RCS_ID = "$Header: CpServerMsgID.java 120.1 2006/07/22 00:46:50 devuser noship $";
    /**
     * Facility name, separate from the numeric keys and not itself a key in CpServerMsg's table.
     */
    static final String mFacility = "CpServer";

    /* General Server MsgIDs */
    static final String INTERN_SECURITY_EX   =  "112";
    /**
     * The general block starts at 100, even though INTERN_SECURITY_EX, declared just above, takes
     * 112, the highest number in the block.
     */
    static final String INVALID_CREDENTIAL   =  "100";
    static final String CONNECTION_LOST      =  "101";
    static final String DB_EXCEPTION         =  "102";
    static final String DRIVER_EXCEPTION     =  "103";
    static final String INVALID_ARG          =  "104";
    /**
     * IDs 105 to 108 are the _EX counterparts of 100 to 103; their texts end in a {0} placeholder
     * for caller-supplied detail.
     */
    static final String INVALID_CREDENTIAL_EX   =  "105";
    static final String CONNECTION_LOST_EX      =  "106";
    static final String DB_EXCEPTION_EX         =  "107";
    static final String DRIVER_EXCEPTION_EX     =  "108";
    /**
     * The texts for 109 to 111 begin with "ORA-0{0}", so the caller supplies the digits that
     * follow "ORA-0".
     */
    static final String CONN_INVALID_CRED      = "109";
    static final String CONN_INVALID_SCHEMA_CRED      = "110";
    static final String CONN_INVALID_APPS_CRED      = "111";



    /* General Manager MsgIDs */
    static final String MGR_NAME_GEN        = "1000";
    static final String MGR_SHORTNAME_GEN   = "1001";
    static final String MGR_APP_GEN         = "1002";
    static final String MGR_DESC_GEN        = "1003";
    static final String MGR_PROGLIB_GEN     = "1004";
    static final String MGR_PROGLIBAPP_GEN  = "1005";
    static final String MGR_PRIMNODE_GEN    = "1006";
    static final String MGR_SECNODE_GEN     = "1007";
    static final String MGR_PRIMQUEUE_GEN   = "1008";
    static final String MGR_SECQUEUE_GEN    = "1009";
    static final String MGR_ENABLEDFLAG_GEN = "1010";
    static final String MGR_LANGCODE_GEN    = "1011";
    /**
     * IDs 1012 to 1014 are general name checks without the MGR prefix, yet they sit inside the
     * 1000 manager-definition block.
     */
    static final String NAME_NULL           = "1012";
    static final String NAME_LEN            = "1013";
    static final String NAME_UNIQUE         = "1014";
    static final String MGR_ID_GEN          = "1015";
    static final String MGR_ADD_DEF_GEN     = "1016";
    /**
     * The text for this ID states the accepted range, 0 to 999.
     */
    static final String MGR_CACHE_SIZE      = "1017";
    static final String DATA_GROUP_GEN      = "1018";
    static final String MGR_RES_CONS_GROUP  = "1019";

    /* Work Shift MsgIDs */
    static final String MGR_WORKSHIFT          = "1100";
    /**
     * The text gives 0 to 9999 for target processes; 1102 states the same range for sleep seconds.
     */
    static final String MGR_WORKSHIFT_TGTPROC  = "1101";
    static final String MGR_WORKSHIFT_SLEEPSEC = "1102";
    static final String MGR_WORKSHIFT_ASSOC    = "1103";
    static final String MGR_WORKSHIFT_APP      = "1104";

    /* ICM status MsgID */
    static final String ICM_DOWN          = "1105";

    /* Rule Wizard related MsgIDs */
    static final String RULE_PROG_TYPE    = "1201";
    /**
     * The rule block starts at 1201; no constant here takes 1200.
     */
    static final String RULE_ORA_TYPE     = "1202";
    static final String RULE_COMB_TYPE    = "1203";
    static final String RULE_REQ_TYPE     = "1204";
    static final String RULE_USER_TYPE    = "1205";
    static final String RULE_TYPE_INVALID = "1206";
    static final String RULE_INCLUDE_FLAG = "1207";
    static final String RULE_TYPE_CODE    = "1208";
    static final String RULE_APP_GEN      = "1209";
    static final String RULE_GEN          = "1210";
    static final String RULE_NAME_GEN     = "1211";
    static final String USER_NAME_GEN     = "1212";
    static final String PROG_NAME_GEN     = "1213";

    /* LOV Lists related MsgIDs */
    static final String LOV_APP_GEN            = "1300";
    static final String LOV_DATAGROUP_GEN      = "1301";
    static final String LOV_PRINTER_GEN        = "1302";
    static final String LOV_PRINTSTYLE_GEN     = "1303";
    static final String LOV_ROLE_GEN           = "1304";
    static final String LOV_PROGLIB_GEN        = "1305";
    static final String LOV_PROG_GEN           = "1306";
    static final String LOV_REQCLASS_GEN       = "1307";
    static final String LOV_USER_GEN           = "1308";
    static final String LOV_RULETYPE_GEN       = "1309";
    static final String LOV_ORAID_GEN          = "1310";
    static final String LOV_NODEPLAT_GEN       = "1311";
    static final String LOV_RESCONS_GEN        = "1312";
    static final String LOV_LANG_GEN           = "1313";
    static final String LOV_SECURITYGROUP_GEN  = "1314";
    static final String LOV_COMPONENT_GEN      = "1315";
    static final String LOV_ECID_ID_GEN        = "1316";

    /* Manager Operation related MsgIDs */

    static final String MGR_ACTIVATE_GEN        = "1400";
    static final String MGR_DEACTIVATE_GEN      = "1401";
    static final String MGR_VERIFY_GEN          = "1402";
    static final String MGR_RESTART_GEN         = "1403";
    static final String MGR_TERMINATE_GEN       = "1404";
    static final String MGR_TYPE_ACTIVATE_GEN   = "1405";
    static final String MGR_TYPE_DEACTIVATE_GEN = "1406";
    static final String MGR_TYPE_VERIFY_GEN     = "1407";
    static final String MGR_TYPE_RESTART_GEN    = "1408";
    static final String MGR_TYPE_TERMINATE_GEN  = "1409";

    /**
     * Suspend and resume continue at 1410 and 1411, but their type-level checks jump to 1420 and
     * 1421, leaving 1412 to 1419 free. A new ID must not reuse any taken value, or the bundle keys
     * collide.
     */
    static final String MGR_SUSPEND_GEN         = "1410";
    static final String MGR_RESUME_GEN          = "1411";
    static final String MGR_TYPE_SUSPEND_GEN    = "1420";
    static final String MGR_TYPE_RESUME_GEN     = "1421";
    /**
     * The text for this ID tells the user to stop the manager from the Service Instances page
     * before deleting it.
     */
    static final String MGR_DELETE_INVALID_STATE = "1422";

    static final String MGR_SET_DEBUG_GEN       = "1423";
    static final String MGR_DISABLED            = "1424";
    static final String MGR_NOT_EXIST          = "1425";
    
    /* Work Shift related MsgIDs */
    static final String WORKSHIFT_DATE_PAST      = "1500";
    static final String WORKSHIFT_GEN            = "1501";
    static final String WORKSHIFT_START_TIME     = "1502";
    static final String WORKSHIFT_END_TIME       = "1503";
    static final String WORKSHIFT_START_DAY      = "1504";
    static final String WORKSHIFT_END_DAY        = "1505";
    static final String WORKSHIFT_NAME_UNIQUE    = "1506";
    static final String WORKSHIFT_IN_USE         = "1507";
    static final String WORKSHIFT_NAME_GEN       = "1508";
    /**
     * This ID covers a work shift whose end time equals its start time.
     */
    static final String WORKSHIFT_START_END_TIME = "1509";

    /* Request Operation related MsgIDs */
    static final String REQ_ORA_ERR             = "2000";
    /**
     * Request operation IDs begin at 2000, well above the 1500 work shift block.
     */
    static final String REQ_LOCK_ERR            = "2001";
    static final String REQ_PEND_ERR            = "2002";
    static final String REQ_DB_ERR              = "2003";
    static final String REQ_COMP_ERR            = "2004";
    static final String REQ_MGR_ERR             = "2005";
    static final String REQ_CANCEL_ERR          = "2006";
    static final String REQ_DETAIL_ERR          = "2007";
    static final String REQ_DET_UPDATE_ERR      = "2008";
    static final String REQ_TIME_OUT_ERR        = "2009";

    /* Request Scheduling related MsgIDs */
    static final String REQ_INVALID_STARTTIME   = "2100";
    static final String REQ_INVALID_ENDTIME     = "2101";
    static final String REQ_INVALID_INTERVAL    = "2102";

    /* WorkFlow Related MsgIDs */
    static final String LOV_WFITEMTYPE_GEN      = "3000";
    /**
     * Workflow IDs are declared before the node block even though 3000 is numerically higher;
     * declaration order has no effect on lookup.
     */
    static final String LOV_WFITEM_GEN          = "3001";
    static final String WF_INVALID_ITEMTYPE     = "3002";
    static final String WF_INVALID_ITEMKEY      = "3003";
    static final String WF_INVALID_AGE          = "3004";
    static final String WF_INVALID_MINCOST      = "3005";
    static final String WF_INVALID_MAXCOST      = "3006";
    static final String WF_INVALID_PURGE_REQ    = "3007";
    static final String WF_INVALID_BKG_REQ      = "3008";
    static final String LOV_WFROLE_GEN          = "3009";

    /* Node related MsgIDs */
    static final String NODE_NAME_GEN           = "2500";
    /**
     * The texts for 2501 to 2504 each require a Y or N value for one tier flag.
     */
    static final String NODE_FLAG_CP            = "2501";
    static final String NODE_FLAG_FORMS         = "2502";
    static final String NODE_FLAG_WEB           = "2503";
    static final String NODE_FLAG_ADMIN         = "2504";
    static final String NODE_PLAT               = "2505";
    static final String NODE_INVALID            = "2506";
    static final String NODE_INUSE              = "2507";
    static final String NODE_ENABLE_ERR         = "2508";
    static final String NODE_DISABLE_ERR        = "2509";

    /* Service Instance related MsgIDs */
    static final String GS_NAME_GEN             = "2510";
    /**
     * Service instance IDs continue the node numbering from 2510 rather than starting a new block.
     */
    static final String GS_ADD_GEN              = "2511";
    static final String GS_EDIT_GEN             = "2512";
    
    /* Component LOV related MsgIDs */
    static final String COMP_NAME_GEN           = "3100";
}
