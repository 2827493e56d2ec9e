/*
 * Maps the integer event codes declared here to message names, using each code as a position in
 * the string table s_Table. Callers get the table from getEventTable and read the entry at a
 * code's index, so a constant and its message name are linked only by position. Codes run from 0
 * through 86 with no gaps, and the table holds one name for each. The class version is recorded
 * with VersionInfo when the class is loaded.
 */
package oracle.apps.ieu.common;

import oracle.apps.fnd.common.VersionInfo;

/**
 *
 *  This Class represents the event codes that can be used to index into the event table
 *  to retrieve the message names corresponding to that code.
 *
 */

public class UWQEventCodes
{
    /**
     * Header string handed to VersionInfo.recordClassVersion on the next line, under the package
     * name "oracle.apps.ieu.common".
     */
    public static final String RCS_ID = "$Header: UWQEventCodes.java 120.0 2005/06/02 15:51:46 appldev noship $";
    /**
     * Evaluated during static initialization, so the version is recorded the first time the class
     * is loaded. The field keeps whatever boolean recordClassVersion returns.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.common");

    /**
     * Every member is static, so an instance carries no state and is not needed for lookups.
     */
    public UWQEventCodes()
    {
    }


    /**
     * Returns the class's own array reference, so a write into the returned array changes the name
     * every other caller sees for that code. For example, getEventTable()[IEU_LOGIN_SUCCESS_CD]
     * reads index 2 and yields "IEU_UWQ_LOGIN_SUCCESS". An index below 0 or above 86 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] getEventTable()
    {
        // Direct return of the static field, with no copy, so there is no per-call cost.
        return s_Table;
    }

/*
* The following are the event codes corresponding to each message in the
* s_Table[] for getting message name from the message code.
*
* If a new message code is added to this list it should be ensured that
* a corresponding message name is added to s_Table[] at the same index.
*
 */

    public static final int IEU_UNKNOWN_CD = 0;
    /**
     * Values rise by exactly one from 0, because each value doubles as an array index. A gap or a
     * repeated value would leave a table slot unreachable or make two codes share one message
     * name.
     */
    public static final int IEU_INTERNAL_SVR_ERROR_CD = 1;
    public static final int IEU_LOGIN_SUCCESS_CD = 2;
    public static final int IEU_LOGIN_MISSING_PARAM_CD = 3;
    public static final int IEU_LOGOUT_SUCCESS_CD = 4;
    public static final int IEU_MEDIA_ITEM_DELIVERY_CD = 5;
    public static final int IEU_MEDIA_ITEM_UPDATED_CD = 6;
    public static final int IEU_MEDIA_ITEM_RELEASED_CD = 7;
    public static final int IEU_MEDIA_ITEM_ASSOC_CD = 8;
    public static final int IEU_MEDIA_PROVIDER_CD = 9;
    public static final int IEU_SVR_INVAL_PARAM_ERROR_CD = 10;
    public static final int IEU_SVR_UP_CD = 11;
    public static final int IEU_SVR_GOING_DOWN_CD = 12;
    public static final int IEU_INVALID_COMMAND_CD = 13;
    public static final int IEU_PROVIDER_LOGIN_FAILED_CD = 14;
    public static final int IEU_NO_PROVIDER_FOUND_CD = 15;
    public static final int IEU_PROVIDER_CONNECT_LOST_CD = 16;
    /**
     * Code 17 resolves to "IEU_UWQ_NO_CAMDATA_FOUND". It is a different code from
     * IEU_NO_RECORDS_IN_CAM_CD at 57, which resolves to "IEU_NO_RECORDS_IN_CAM_EVT".
     */
    public static final int IEU_NO_CAM_DATA_CD = 17;
    public static final int IEU_INVALID_CAM_CD = 18;
    public static final int IEU_NO_ACTIVE_CPS_FOUND_CD = 19;
    public static final int IEU_RETURN_WORK_ITEM_FAIL_CD = 20;
    public static final int IEU_RETURN_WORK_ITEM_PASS_CD = 21;
    public static final int IEU_UNSUPPORT_MEDIA_TYPE_CD = 22;
    public static final int IEU_REMOTE_CONNECT_LOST_CD = 23;
    public static final int IEU_REMOTE_CONNECT_ESTAB_CD = 24;
    public static final int IEU_UNSUPPORTED_REQUEST_CD = 25;
    public static final int IEU_AGENT_INVALID_STATE_CD = 26;
    public static final int IEU_AGENT_INVALID_REQUEST_CD = 27;
    public static final int IEU_AGENT_Q_REFRESH_FAIL_CD = 28;
    public static final int IEU_AGENT_ID_INVALID_CD = 29;
    public static final int IEU_WB_LOGIN_FAILED_CD = 30;
    public static final int IEU_WB_CONNECTION_LOST_CD = 31;
    public static final int IEU_WB_LOGIN_CD = 32;
    public static final int IEU_WB_LOGOUT_CD = 33;
    public static final int IEU_WB_INTERNAL_FAILURE_CD = 34;
    public static final int IEU_WB_REQUEST_FAILURE_CD = 35;
    public static final int IEU_WB_NOT_LOGGED_IN_CD = 36;
    public static final int IEU_WB_REQUEST_INVALID_CD = 37;
    public static final int IEU_WB_CAM_UPDATE_FAIL_CD = 38;
    /**
     * The break failures at 39 and 40 map to "IEU_UWQ_WB_ON_BREAK_FAILURE" and
     * "IEU_UWQ_WB_OFF_BREAK_FAILURE". They are separate from the break progress codes 78 to 81
     * declared further down.
     */
    public static final int IEU_WB_ON_BREAK_FAILURE_CD = 39;
    public static final int IEU_WB_OFF_BREAK_FAILURE_CD = 40;
    public static final int IEU_WB_RESPOND_REC_FAIL_CD = 41;
    public static final int IEU_WB_REPORT_FAIL_CD = 42;
    public static final int IEU_DB_CONNECTION_LOST_CD = 43;
    public static final int IEU_DB_CONNECTION_ESTAB_CD = 44;
    public static final int IEU_PROVIDER_ERROR_CD = 45;
    public static final int IEU_AGENT_DUP_LOGIN_ERROR_CD = 46;
    public static final int IEU_AGENT_WORK_REQ_FAIL_CD = 47;
    public static final int IEU_AGENT_CANCEL_REQ_FAIL_CD = 48;
    public static final int IEU_MEDIA_TYPE_OUTSTANDING_CD = 49;
    public static final int IEU_PROVIDER_LOGOUT_FAIL_CD = 50;
    public static final int IEU_PROVIDER_INVAL_RESP_CD = 51;
    public static final int IEU_MEDIA_DELIVERY_FAIL_CD = 52;
    public static final int IEU_WB_INVAL_RECOMMEND_CD = 53;
    /**
     * Index 54 holds "IEU_UWQ_NON_TRANS_EVT". Only the name lives in this table; any text it
     * stands for is resolved elsewhere.
     */
    public static final int IEU_NON_TRANSLATED_CD = 54;
    public static final int IEU_OTM_INVALID_MODE_CD = 55;
    public static final int IEU_OTM_UNAVAILABLE_CD = 56;
    public static final int IEU_NO_RECORDS_IN_CAM_CD = 57;
    public static final int IEU_OTM_ITEM_NOT_FOUND_CD = 58;
    /**
     * Code 59 is the last entry before the group that starts at 60. Its table entry is
     * "IEU_UWQ_MEDIA_REFRESH_EVT".
     */
    public static final int IEU_MEDIA_REFRESH_CD = 59;

    /**
     * Numbering continues unbroken from 59, so index 60 of s_Table is "IEU_UWQ_NO_CONNECT_INFO".
     * The blank line only groups the declarations and does not affect the values.
     */
    public static final int IEU_UWQ_NO_CONNECT_INFO_CD = 60;
    public static final int IEU_UWQ_CONN_LOST_CD = 61;
    public static final int IEU_UWQ_CALL_TIMEOUT_CD = 62;
    public static final int IEU_INTERNAL_CLIENT_ERROR_CD = 63;
    /**
     * Code 64 maps to "IEU_FREEFORMAT_STRING_EVT", which sits at position 64 of the table like
     * every other entry.
     */
    public static final int IEU_FREEFORMAT_STRING_CD = 64;
    public static final int IEU_APP_USAGE_ERROR_CD = 65;
    public static final int IEU_LOAD_PLUGIN_ERROR_CD = 66;
    public static final int IEU_EMAIL_ACQUIRE_FAIL_CD = 67;
    public static final int IEU_PROV_LOGIN_SUCCESS_CD = 68;
    public static final int IEU_OTM_INVALID_AGENT_CD = 69;
    public static final int IEU_OTM_TELESET_IN_USE_CD = 70;
    public static final int IEU_OTM_TELESET_LOGIN_FAIL_CD = 71;
    public static final int IEU_OTM_TELE_NOT_CONF_CD = 72;
    public static final int IEU_NOT_IMPLEMENTED_CD = 73;
    public static final int IEU_AGENT_CANCEL_REQ_SUCC_CD = 74;
	/**
	 * IEU_LOGOUT_CD (75) resolves to "IEU_UWQ_LOGOUT_EVENT". IEU_LOGOUT_SUCCESS_CD (4) resolves to
	 * "IEU_UWQ_LOGOUT_SUCCESS", so the two logout codes name different messages.
	 */
	public static final int IEU_LOGOUT_CD = 75;
	public static final int IEU_SIMPLE_BLENDING_TO_CD = 76;
	public static final int IEU_SIMPLE_BLEND_NO_CAM_CD = 77;

	/**
	 * Codes 78 to 81 map in order to "IEU_ON_BREAK_IN_PROGRESS", "IEU_ON_BREAK_SUCCESS",
	 * "IEU_ON_BREAK_END_INT" and "IEU_OFF_BREAK".
	 */
	public static final int IEU_ON_BREAK_PROGRESS_CD = 78;
	public static final int IEU_ON_BREAK_SUCCESS_CD = 79;
	public static final int IEU_ON_BREAK_END_INT_CD = 80;
	public static final int IEU_OFF_BREAK_CD = 81;
	public static final int IEU_JSP_NETWORK_ERROR_CD = 82;

	/**
	 * Codes 83 and 84 map to "IEU_UWQ_AGENT_COMP_REQ_FAIL" and "IEU_UWQ_AGENT_MED_COMD_FAIL".
	 * Their spellings differ from the constant names, so match codes by position, not by text.
	 */
	public static final int IEU_AGENT_COMPL_REQ_FAIL_CD = 83;
	public static final int IEU_AGENT_MED_COMD_FAIL_CD = 84;
    /**
     * Codes 85 and 86 are the highest, and their names are the last two table entries. That makes
     * the table length 87, one more than the largest code, and a new code 87 must append its name
     * after "IEU_UWQ_MEDIA_ITEM_ANSWD".
     */
    public static final int IEU_MEDIA_ITEM_ESTAB_CD = 85;
    public static final int IEU_MEDIA_ITEM_ANSWD_CD = 86;


    /**
     * Position is the whole contract: the trailing comment on each entry names the constant whose
     * value equals that index. Inserting a string mid-array shifts every later name onto the wrong
     * code. For example, an entry inserted before index 2 would make IEU_LOGIN_SUCCESS_CD resolve
     * to the new string. final fixes only the array reference, not its elements, and protected
     * access lets same-package code and subclasses use the array directly.
     */
    protected static final String[] s_Table = {
        "IEU_UWQ_UNKNOWN_EVENT", //IEU_UNKNOWN_CD
        "IEU_UWQ_SVR_INTERNAL_ERROR", //IEU_INTERNAL_SVR_ERROR_CD
        "IEU_UWQ_LOGIN_SUCCESS", //IEU_LOGIN_SUCCESS_CD
        "IEU_UWQ_LOGIN_MISSING_PARAM", //IEU_LOGIN_MISSING_PARAM_CD
        "IEU_UWQ_LOGOUT_SUCCESS", //IEU_LOGOUT_SUCCESS_CD
        "IEU_UWQ_MEDIA_ITEM_DELIVERY", //IEU_MEDIA_ITEM_DELIVERY_CD
        "IEU_UWQ_MEDIA_ITEM_UPDATED", //IEU_MEDIA_ITEM_UPDATED_CD
        "IEU_UWQ_MEDIA_ITEM_RELEASED", //IEU_MEDIA_ITEM_RELEASED_CD
        "IEU_UWQ_MEDIA_ITEM_ASSOCIATE", //IEU_MEDIA_ITEM_ASSOC_CD
        "IEU_UWQ_MEDIA_PROVIDER_EVENT", //IEU_MEDIA_PROVIDER_CD
        "IEU_UWQ_INVALID_PARAMERROR", //IEU_SVR_INVAL_PARAM_ERROR_CD
        "IEU_UWQ_SERVER_UP", //IEU_SVR_UP_CD
        "IEU_UWQ_SERVER_GOING_DOWN", //IEU_SVR_GOING_DOWN_CD
        "IEU_UWQ_INVALIDCOMMAND", //IEU_INVALID_COMMAND_CD
        "IEU_UWQ_PROV_LOGIN_FAILED", //IEU_PROVIDER_LOGIN_FAILED_CD
        "IEU_UWQ_NO_PROVIDER_FOUND", //IEU_NO_PROVIDER_FOUND_CD
        "IEU_UWQ_PROVIDER_CONN_LOST", //IEU_PROVIDER_CONNECT_LOST_CD
        "IEU_UWQ_NO_CAMDATA_FOUND", //IEU_NO_CAM_DATA_CD
        "IEU_UWQ_INVALID_CAM", //IEU_INVALID_CAM_CD
        "IEU_UWQ_NO_ACTIVE_CPS_FOUND", //IEU_NO_ACTIVE_CPS_FOUND_CD
        "IEU_UWQ_RET_WORK_ITEM_FAILURE", //IEU_RETURN_WORK_ITEM_FAIL_CD
        "IEU_UWQ_RET_WORK_ITEM_SUCCESS", //IEU_RETURN_WORK_ITEM_PASS_CD
        "IEU_UWQ_UNSUPP_MEDIA_TYPE", //IEU_UNSUPPORT_MEDIA_TYPE_CD
        "IEU_UWQ_REMOTE_CONN_LOST", //IEU_REMOTE_CONNECT_LOST_CD
        "IEU_UWQ_REMOTE_CONN_ESTAB", //IEU_REMOTE_CONNECT_ESTAB_CD
		"IEU_UWQ_UNSUPPORTED_REQUEST", //IEU_UNSUPPORTED_REQUEST_CD
        "IEU_UWQ_AGENT_INVALID_STATE", //IEU_AGENT_INVALID_STATE_CD
        "IEU_UWQ_AGENT_INVALID_REQ", //IEU_AGENT_INVALID_REQUEST_CD
        "IEU_UWQ_AGENT_Q_REF_FAIL", //IEU_AGENT_Q_REFRESH_FAIL_CD
        "IEU_UWQ_AGENT_ID_INVALID", //IEU_AGENT_ID_INVALID_CD
        "IEU_UWQ_WB_LOGIN_FAILED", //IEU_WB_LOGIN_FAILED_CD
        "IEU_UWQ_WB_CONNECTION_LOST", //IEU_WB_CONNECTION_LOST_CD
        "IEU_UWQ_WB_LOGIN", //IEU_WB_LOGIN_CD
        "IEU_UWQ_WB_LOGOUT", //IEU_WB_LOGOUT_CD
        "IEU_UWQ_WB_INTERNAL_FAILURE", //IEU_WB_INTERNAL_FAILURE_CD
        "IEU_UWQ_WB_REQUEST_FAILED", //IEU_WB_REQUEST_FAILURE_CD
        "IEU_UWQ_WB_NOT_LOGGED_IN", //IEU_WB_NOT_LOGGED_IN_CD
        "IEU_UWQ_WB_AGENT_REQ_INVALID", //IEU_WB_REQUEST_INVALID_CD
        "IEU_UWQ_WB_CAMPAIGN_UPD_FAIL", //IEU_WB_CAM_UPDATE_FAIL_CD
        "IEU_UWQ_WB_ON_BREAK_FAILURE", //IEU_WB_ON_BREAK_FAILURE_CD
        "IEU_UWQ_WB_OFF_BREAK_FAILURE", //IEU_WB_OFF_BREAK_FAILURE_CD
        "IEU_UWQ_WB_RESP_TO_RECOMM_FAIL", //IEU_WB_RESPOND_REC_FAIL_CD
        "IEU_UWQ_WB_REPORT_FAILURE", //IEU_WB_REPORT_FAIL_CD
        "IEU_UWQ_DBCONNECTION_LOST", //IEU_DB_CONNECTION_LOST_CD
        "IEU_UWQ_DBCONNECTION_EST", //IEU_DB_CONNECTION_ESTAB_CD
        "IEU_UWQ_PROVIDER_ERROR", //IEU_PROVIDER_ERROR_CD
        "IEU_UWQ_AGENT_DUP_LOGIN", //IEU_AGENT_DUP_LOGIN_ERROR_CD
        "IEU_UWQ_AGENT_WORK_REQ_FAIL", //IEU_AGENT_WORK_REQ_FAIL_CD
        "IEU_UWQ_AGENT_CANC_REQ_FAIL", //IEU_AGENT_CANCEL_REQ_FAIL_CD
        "IEU_UWQ_MEDIA_TYPE_PENDING", //IEU_MEDIA_TYPE_OUTSTANDING_CD
        "IEU_UWQ_LOGOUT_FAILURE", //IEU_PROVIDER_LOGOUT_FAIL_CD
        "IEU_UWQ_INVALID_RESPONSE", //IEU_PROVIDER_INVAL_RESP_CD
        "IEU_UWQ_IEU_DELIVERY_FAILED", //IEU_MEDIA_DELIVERY_FAIL_CD
        "IEU_UWQ_WB_INV_RECOMM", //IEU_WB_INVAL_RECOMMEND_CD
        "IEU_UWQ_NON_TRANS_EVT", //IEU_NON_TRANSLATED_CD
        "IEU_OTM_INVALID_MODE_ERROR", //IEU_OTM_INVALID_MODE_CD
        "IEU_OTM_UNAVAILABLE_ERROR", //IEU_OTM_UNAVAILABLE_CD
        "IEU_NO_RECORDS_IN_CAM_EVT", //IEU_NO_RECORDS_IN_CAM_CD
        "IEU_OTM_ITEM_NOT_FOUND_EVT", //IEU_OTM_ITEM_NOT_FOUND_CD
        "IEU_UWQ_MEDIA_REFRESH_EVT", //IEU_MEDIA_REFRESH_CD
        "IEU_UWQ_NO_CONNECT_INFO", //IEU_UWQ_NO_CONNECT_INFO_CD
        "IEU_UWQ_UWQ_CONNECTION_LOST", //IEU_UWQ_CONN_LOST_CD
        "IEU_UWQ_CALL_TIMEOUT_EVT", //IEU_UWQ_CALL_TIMEOUT_CD
        "IEU_INTERNAL_CLIENT_ERROR_EVT", //IEU_INTERNAL_CLIENT_ERROR_CD
        "IEU_FREEFORMAT_STRING_EVT", //IEU_FREEFORMAT_STRING_CD
        "IEU_APP_USAGE_ERROR_EVT", //IEU_APP_USAGE_ERROR_CD
        "IEU_LOAD_PLUGIN_ERROR_EVT", //IEU_LOAD_PLUGIN_ERROR_CD
        "IEU_EMAIL_ACQUIRE_FAIL_ERROR", //IEU_EMAIL_ACQUIRE_FAIL_CD
        "IEU_UWQ_PROV_SUCCESS_EVT", //IEU_PROV_LOGIN_SUCCESS_CD
        "IEU_OTM_INVALID_AGENT_EVT", //IEU_OTM_INVALID_AGENT_CD
        "IEU_OTM_TELESET_IN_USE", //IEU_OTM_TELESET_IN_USE_CD
        "IEU_OTM_TELESET_LOGIN_FAIL", //IEU_OTM_TELESET_LOGIN_FAIL_CD
        "IEU_OTM_TELE_NOT_CONF", //IEU_OTM_TELE_NOT_CONF_CD
        "IEU_NOT_IMPLEMENTED_ERROR", //IEU_NOT_IMPLEMENTED_CD
        "IEU_UWQ_AGENT_CANC_REQ_SUCC", //IEU_AGENT_CANCEL_REQ_SUCC_CD
        "IEU_UWQ_LOGOUT_EVENT", // IEU_LOGOUT_CD
        "IEU_SIMPLE_BLENDING_TO", // IEU_SIMPLE_BLENDING_TO_CD
        "IEU_SIMPLE_BLEND_NO_CAM", // IEU_SIMPLE_BLEND_NO_CAM_CD
        "IEU_ON_BREAK_IN_PROGRESS", // IEU_ON_BREAK_PROGRESS_CD
        "IEU_ON_BREAK_SUCCESS", // IEU_ON_BREAK_SUCCESS_CD
        "IEU_ON_BREAK_END_INT", // IEU_ON_BREAK_END_INT_CD
        "IEU_OFF_BREAK", // IEU_OFF_BREAK_CD
        "IEU_JSP_NETWORK_ERROR", // IEU_JSP_NETWORK_ERROR_CD
    	"IEU_UWQ_AGENT_COMP_REQ_FAIL", //IEU_AGENT_COMPL_REQ_FAIL_CD
    	"IEU_UWQ_AGENT_MED_COMD_FAIL", //IEU_AGENT_MED_COMD_FAIL_CD
        "IEU_UWQ_MEDIA_ITEM_ESTAB", //IEU_MEDIA_ITEM_ESTAB_CD
        "IEU_UWQ_MEDIA_ITEM_ANSWD" //IEU_MEDIA_ITEM_ANSWD_CD
    };

}
