/*
 * Holds the string keys used for UWQ events, command parameters, client configuration and value
 * encoding. The class has no methods and every field is public static final, so it keeps no state
 * and is used only by reading its fields. Each field set from a string literal is a compile-time
 * constant, and Java copies its value into every class compiled against it. A changed value
 * therefore reaches those classes only after they are recompiled. Only RCS_ID_RECORDED and the
 * three delimiters built from char codes are computed when the class is initialized.
 */
package oracle.apps.ieu.common;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Class containing UWQ parameters, events, values, etc.
 *
 */
public class UWQConstants
{
  /**
   * A literal, so it is a constant variable. It is handed unchanged to the version recording on
   * the next line when the class is initialized.
   */
  public static final String RCS_ID = "$Header: UWQConstants.java 120.3 2007/12/06 09:17:15 devuser ship $";
  /**
   * This calls a method, so it is not a compile-time constant and runs once when the class is
   * initialized. Reading the inlined literal fields does not initialize the class. Recording
   * happens only when this field, one of the char-built delimiters, or something else forces
   * initialization.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.common");

  // Command events
  public static final String IEU_LOGIN_EVT = "IEU_UWQ_LOGIN_EVENT";
  public static final String IEU_LOGOUT_EVT = "IEU_UWQ_LOGOUT_EVENT";
  public static final String IEU_AGENT_ON_BREAK_EVT = "IEU_UWQ_AGENT_ON_BREAK";
  public static final String IEU_AGENT_OFF_BREAK_EVT = "IEU_UWQ_AGENT_OFF_BREAK";
  public static final String IEU_START_INTERACTION_EVT = "IEU_UWQ_START_INTERACTION";
  public static final String IEU_END_INTERACTION_EVT = "IEU_UWQ_END_INTERACTION";
  public static final String IEU_CANCEL_INTERACTION_EVT = "IEU_UWQ_CANCEL_INTERACTION";
  public static final String IEU_PAUSE_INTERACTION_EVT = "IEU_UWQ_PAUSE_INTERACTION";
  /**
   * Receivers match on the value, not the field name, and the two differ here: there is no
   * underscore between RESUME and INTERACTION, unlike the pause event above. Always refer to the
   * field rather than retyping a value from its name.
   */
  public static final String IEU_RESUME_INTERACTION_EVT = "IEU_UWQ_RESUMEINTERACTION";
  public static final String IEU_ADD_ACTY_EVT = "IEU_UWQ_ADD_ACTIVITY";
  public static final String IEU_RESUME_ACTY_EVT = "IEU_UWQ_RESUME_ACTIVITY";
  public static final String IEU_ASSOCIATE_MI_TO_ACTY_EVT = "IEU_UWQ_ASSOCIATE_ITEM_TO_ACT";
  public static final String IEU_REQUEST_WORK_ITEM_EVT = "IEU_UWQ_REQUEST_WORK_ITEM";
  public static final String IEU_START_PREVIEW_EVT = "IEU_UWQ_START_PREVIEW";
  public static final String IEU_START_WRAPUP_EVT = "IEU_UWQ_START_WRAPUP";
  public static final String IEU_BEGIN_TIMED_ACTY_EVT = "IEU_UWQ_BEGIN_TIMED_ACTIVITY";
  /**
   * The value shortens COMPLETE to COMP, while the begin event above spells ACTIVITY in full.
   * Neither key can be rebuilt from the other by swapping one word.
   */
  public static final String IEU_COMPLETE_TIMED_ACTY_EVT = "IEU_UWQ_COMP_TIMED_ACTIVITY";
  public static final String IEU_UPDATE_ACTY_EVT = "IEU_UWQ_UPDATE_ACTIVITY";
  public static final String IEU_DELETE_ACTY_EVT = "IEU_UWQ_DELETE_ACTIVITY";
  public static final String IEU_PAUSE_ACTY_EVT = "IEU_UWQ_PAUSE_ACTIVITY";
  public static final String IEU_GET_AVAIL_MEDIA_TYP_EVT = "IEU_UWQ_GET_AVAIL_MEDIA_TYPE";
  public static final String IEU_GET_AVAIL_MEDIA_PRVDR_EVT = "IEU_UWQ_GET_AVAIL_PROVIDER";
  public static final String IEU_GET_MEDIA_TYPE_CODE_EVT = "IEU_UWQ_GET_AVAIL_TYPE_CODE";
  public static final String IEU_SEND_PACKAGE_TO_CCI_EVT = "IEU_UWQ_SEND_PACKAGE_TO_CCI";
  public static final String IEU_REG_FOR_MEDIA_CTL_EVT = "IEU_UWQ_REG_FOR_MEDIA_CTL";
  public static final String IEU_UNREG_FOR_MEDIA_CTL_EVT = "IEU_UWQ_UNREG_FOR_MEDIA_CTL";
  public static final String IEU_MEDIA_CONTROL_METHOD_EVT = "IEU_UWQ_MEDIA_CONTROL_METHOD";
  public static final String IEU_GET_MEDIA_TYPE_NAME_EVT = "IEU_UWQ_GET_MEDIA_TYPE_NAME";
  public static final String IEU_GET_MEDIA_QUEUE_NAME_EVT = "IEU_UWQ_GET_MEDIA_QUEUE_NAME";
  public static final String IEU_GET_MEDIA_QUEUE_COUNT_EVT = "IEU_UWQ_GET_MEDIA_QUEUE_COUNT";
  public static final String IEU_MEDIA_ITEM_PAUSED_EVT = "IEU_UWQ_MEDIA_ITEM_PAUSED";
  public static final String IEU_MEDIA_ITEM_ERROR_EVT = "IEU_UWQ_MEDIAITEMERROR";
  public static final String IEU_SET_WORK_CONT_MODE_EVT = "IEU_UWQ_SET_WORK_CONT_MODE";
  public static final String IEU_IS_WORK_CONT_MODE_EVT = "IEU_UWQ_IS_WORK_CONT_MODE";
  public static final String IEU_SET_WORK_BLOCK_MODE_EVT = "IEU_UWQ_SET_WORK_BLOCKMODE";
  public static final String IEU_IS_WORK_BLOCK_MODE_EVT = "IEU_UWQ_IS_WORK_BLOCKMODE";
  public static final String IEU_CLIENT_CONTROL_METHOD_EVT = "IEU_UWQ_CLIENTCONTROLMETHOD";
  /**
   * This event is paired with the restored event below, whose value ends in ESTB. Both are
   * separate keys from the remote, provider and database connection events further down, so a
   * listener for one does not see the others.
   */
  public static final String IEU_UWQ_CONN_LOST_EVT = "IEU_UWQ_UWQ_CONNECTION_LOST";
  public static final String IEU_UWQ_CONN_RESTORED_EVT = "IEU_UWQ_UWQ_CONNECTION_ESTB";
  public static final String IEU_WORK_BLENDING_ERROR_EVT = "IEU_UWQ_WORK_BLENDING_ERROR";
  public static final String IEU_REMOTE_EXCEPTION_EVT = "IEU_UWQ_REMOTE_EXCEPTION";
  public static final String IEU_GET_SEQUENCE_EVT = "IEU_UWQ_GET_SEQUENCE";
  public static final String IEU_MEDIA_REFRESH_EVT = "IEU_UWQ_MEDIA_REFRESH_EVT";
  public static final String IEU_FUNC_LAUNCH_EVT = "IEU_UWQ_FUNCTION_LAUNCH";
  /**
   * The values on this line through IEU_STOP_MEDIA_PENDING_EVT repeat the field name and lack the
   * IEU_UWQ_ prefix that every command event above carries. A check for that prefix would match
   * none of these six.
   */
  public static final String IEU_GET_NEXT_WORK_EVT = "IEU_GET_NEXT_WORK_EVT";
  public static final String IEU_WORKLIST_ACTION_EVT = "IEU_WORKLIST_ACTION_EVT";
  public static final String IEU_MEDIA_STATE_EVT = "IEU_MEDIA_STATE_EVT";
  public static final String IEU_NEXT_MEDIA_EVT = "IEU_NEXT_MEDIA_EVT";
  public static final String IEU_STOP_MEDIA_EVT = "IEU_STOP_MEDIA_EVT";
  public static final String IEU_STOP_MEDIA_PENDING_EVT = "IEU_STOP_MEDIA_PENDING_EVT";
  /**
   * Has the same value as IEU_UNSUPPORT_MEDIA_TYPE_EVT in the events group, so the two cannot be
   * told apart when received. Using both as case labels in one switch fails to compile. Changing
   * one value leaves the other as it is.
   */
  public static final String IEU_UNSUPP_MEDIA_TYPE_EVT = "IEU_UWQ_UNSUPP_MEDIA_TYPE";

  /**
   * Its value contains hyphens, unlike the underscore-only keys around it. No rule based on
   * underscores and field names produces it, so copy it only through this field.
   */
  public static final String IEU_NETWORK_SESSION_ID = "IEU_UWQ_UWQ-EVT-47";

  // Common failure messages
  public static final String IEU_STATE_INVALID_FOR_REQUEST = "IEU_UWQ_AGENT_STATE_INV";
  public static final String IEU_STATE_RQST_NOT_COMPLETED = "IEU_UWQ_RQST_INCOMPLETE";
  public static final String IEU_INVALID_WORK_REQUEST = "IEU_UWQ_INVALID_REQ";

  // Result events
  public static final String IEU_TRANSPORT_ERROR_EVT = "IEU_UWQ_TRANSPORT_ERROR";
  public static final String IEU_CLIENT_ERROR_EVT = "IEU_UWQ_CLIENT_ERROR";
  public static final String IEU_GET_AVAIL_MEDIA_Q_EVT = "IEU_UWQ_GET_AVAIL_MEDIA_QUEUE";
  /**
   * This field and the two after it sit among the result events but have no _EVT suffix in either
   * name or value.
   */
  public static final String IEU_SVR_AML_ERROR = "IEU_UWQ_SERVER_AML_ERROR";
  public static final String IEU_MEDIA_PROVIDER_ERROR = "IEU_UWQ_MEDIA_PROVIDER_ERROR";
  public static final String IEU_AGENT_OBJECT_INVALID = "IEU_UWQ_AGENT_OBJECT_INVALID";

  // UWQ Command parameters
  public static final String IEU_USERID_PRM = "IEU_UWQ_USERID"; 
  public static final String IEU_PASSWORD_PRM = "IEU_UWQ_PASSWORD"; 
  public static final String IEU_RESULT_PRM = "IEU_UWQ_RESULT"; 
  public static final String IEU_PARTY_ID_PRM = "IEU_UWQ_PARTYID"; 
  public static final String IEU_HANDLER_ID_PRM = "IEU_UWQ_HANDLERID";
  public static final String IEU_SCRIPT_ID_PRM = "IEU_UWQ_SCRIPTID";
  public static final String IEU_PARENT_INTERACTION_ID_PRM = "IEU_UWQ_PARENTINTERACTIONID";
  public static final String IEU_INTERACTION_ID_PRM = "IEU_UWQ_INTERACTIONID"; 
  public static final String IEU_APPLICATION_ID_PRM = "IEU_UWQ_APPLICATIONID";
  public static final String IEU_SESSION_ID_PRM = "IEU_UWQ_SESSIONID"; 
  public static final String IEU_RESULT_ID_PRM = "IEU_UWQ_RESULTID"; 
  public static final String IEU_REASON_ID_PRM = "IEU_UWQ_REASONID";
  public static final String IEU_CALLBACK_TIME_PRM = "IEU_UWQ_CALLBACKTIME";
  /**
   * Shares its value with IEU_ACTY_ID_PRM. An entry stored under either name is found under both,
   * and a second put with the other constant replaces the first. The two cannot both be case
   * labels in one switch.
   */
  public static final String IEU_ACTY_TYPE_PRM = "IEU_UWQ_ACTIVITYID";
  public static final String IEU_DOCUMENT_ID_PRM = "IEU_UWQ_DOCUMENTID";
  public static final String IEU_UWQ_RESOURCE_ID_PRM = "IEU_UWQ_RESOURCE_ID";
  /**
   * Same value as USER_RESP_ID_PRM, so both names read and write one entry in any map keyed by
   * these strings.
   */
  public static final String IEU_UWQ_RESP_ID_PRM = "IEU_UWQ_RESPID";
  public static final String IEU_UWQ_CLIENT_EXPT_PRM = "IEU_UWQ_CLIENT_EXPT";
  public static final String IEU_UWQ_CLIENT_EX_DETAILS_PRM = "IEU_UWQ_CLIENT_EX_DETAILS";
  /**
   * Same value as IEU_USERID_PRM at the top of this group, despite the USERNAME in its name. A
   * user name and a user id placed in one map under these two constants would overwrite each
   * other.
   */
  public static final String IEU_UWQ_USERNAME_PRM = "IEU_UWQ_USERID";
  public static final String IEU_UWQ_ICW_USERID_PRM = "IEU_UWQ_ICW_USERID";
  /**
   * This key and the next carry no IEU prefix in name or value. A filter on that prefix skips
   * them.
   */
  public static final String MODULE_NLS_LANG_PRM = "MODULE_NLS_LANG";
  public static final String APPL_SHORT_NAME_PRM = "APPL_SHORT_NAME";
  public static final String SESSION_HISTORY_ENABLED_PRM = "IEU_SH_LOGGING";
  public static final String USER_RESP_ID_PRM = "IEU_UWQ_RESPID";
  public static final String USER_RESP_APP_ID_PRM = "IEU_UWQ_RESP_APPL_ID";
  public static final String IEU_TASK_ID_PRM = "IEU_UWQ_TASKID";
  public static final String IEU_ACTY_ID_PRM = "IEU_UWQ_ACTIVITYID";
  /**
   * Three separate keys name a work item id: this camel-case one, IEU_WORKLIST_ITEM_ID_PRM and
   * IEU_TRANS_WORK_ITEM_ID_PRM. Their values all differ, so an id stored under one is not found
   * under another.
   */
  public static final String IEU_WORK_ITEM_ID_PRM = "workItemID";
  public static final String IEU_WORKLIST_ITEM_ID_PRM = "IEU_WORK_ITEM_ID_PRM";
  /**
   * This pair of flags keep values identical to their names, with no _PRM suffix, though they are
   * grouped with parameter keys.
   */
  public static final String IEU_RESCHEDULE_WINDOW_ON = "IEU_RESCHEDULE_WINDOW_ON";
  public static final String IEU_RESCHEDULE_WINDOW_OFF = "IEU_RESCHEDULE_WINDOW_OFF";
  public static final String IEU_QUEUE_ID_PRM = "IEU_UWQ_QUEUEID";
  public static final String IEU_CUSTOMER_ID_PRM = "IEU_UWQ_CUSTOMERID";
  public static final String IEU_OUTCOME_CODE_PRM = "IEU_UWQ_OUTCOMECODE";
  public static final String IEU_QUEUES_PRM = "IEU_UWQ_QUEUES";
  public static final String IEU_MEDIA_TYPES_PRM = "IEU_UWQ_MEDIATYPES";
  public static final String IEU_PROVIDERS_PRM = "IEU_UWQ_PROVIDERS";
  public static final String IEU_CODE_PRM = "IEU_UWQ_CODE";
  public static final String IEU_XML_PACK_PRM = "IEU_UWQ_XMLPACK";
  public static final String IEU_MEDIA_PROVIDER_ID_PRM = "IEU_UWQ_MEDIAPROVIDERID";
  public static final String IEU_METHOD_NAME_PRM = "IEU_UWQ_METHODNAME";
  public static final String IEU_PARAMETERS_PRM = "IEU_UWQ_PARAMETERS";
  public static final String IEU_LOCALE_ID_PRM = "IEU_UWQ_LOCALEID";
  public static final String IEU_LANGUAGE_ID_PRM = "IEU_UWQ_LANGUAGEID";
  public static final String IEU_NAME_PRM = "IEU_UWQ_NAME";
  public static final String IEU_SERVER_NAME_PRM = "IEU_SERVER_NAME";
  public static final String IEU_MEDIA_TYPE_CODE_PRM = "IEU_UWQ_MEDIA_TYPE_CODE";
  /**
   * The value spells CUR with one R, while the node key below uses CURR. Building one key by
   * analogy with the other would give a key nobody reads.
   */
  public static final String IEU_CURR_MEDIA_UUID_PRM = "IEU_CUR_MEDIA_UUID";
  public static final String IEU_CURR_NODE_ID_PRM = "IEU_CURR_NODE_ID";
  public static final String IEU_NODE_ID_LIST_PRM = "IEU_NODE_ID_LIST";
  public static final String IEU_REFRESH_MODE_PRM = "IEU_REFRESH_MODE";
  public static final String IEU_MEDIA_ENABLED_PRM = "IEU_UWQ_MEDIA_ENABLED";
  public static final String IEU_EVENT_ID_PRM = "IEU_UWQ_EVENTID";

  public static final String IEU_MISSING_PARAMETERS_PRM = "IEU_UWQ_MISSING_PARAM";
  public static final String IEU_INVAL_PARAMETERS_PRM = "IEU_UWQ_INVAL_PARAM";
  /**
   * The value spells BLENDING in full, so a lookup must go through this field as named.
   */
  public static final String IEU_AGENT_BLENING_CONF_PRM = "IEU_UWQ_AGENT_BLENDING_CONF";
  public static final String IEU_SIMPLE_BLENDING_ORDR_PRM = "IEU_UWQ_SIMPLE_BLEND_ORDER";
  public static final String IEU_SIMPLE_BLENDING_TOUT_PRM = "IEU_UWQ_SIMPLE_BLEND_TIMEOUT";
  public static final String IEU_BLENDED_MEDIA_WAIT_TIME = "IEU_BLENDED_MEDIA_WAIT_TIME";
  public static final String IEU_OLD_AO_CAM_ORDER_PRM = "IEU_OLD_AO_CAM_ORDER";
  public static final String IEU_NEW_AO_CAM_ORDER_PRM = "IEU_NEW_AO_CAM_ORDER";
  public static final String IEU_AGENT_BLENDED_PRM = "IEU_UWQ_AGENT_BLENDED";
  public static final String IEU_AGENT_NON_BLENDED_PRM = "IEU_UWQ_AGENT_NON_BLENDED";
  public static final String IEU_AGENT_EXTENSION_PRM = "IEU_UWQ_AGENT_EXTENSION";
  /**
   * The value ends in EQUAL rather than QUAL. Retyping it from the name gives a different key.
   */
  public static final String IEU_AGENT_EXT_QUAL_PRM = "IEU_UWQ_AGENT_EXT_EQUAL";
  public static final String IEU_SVR_EVENT_LISTENER_PRM = "IEU_UWQ_EVENT_LISTENER";

  // Module-specific
  public static final String IEU_MEDIA_COMMAND_PRM = "IEU_UWQ_COMMANDNAME";
  public static final String IEU_TRANS_MEDIA_ITEM_ID_PRM = "IEU_UWQ_MEDIA_ITEM_ID";
  public static final String IEU_TRANS_WORK_ITEM_ID_PRM = "IEU_UWQ_WORK_ITEM_ID";
  public static final String IEU_WORK_ITEM_TYPE_PRM = "IEU_WORK_ITEM_TYPE_PRM";
  public static final String IEU_WORK_ITEM_TITLE_PRM = "IEU_WORK_ITEM_TITLE_PRM";
  public static final String IEU_NEXT_WORK_CMD = "IEU_NEXT_WORK_CMD";
  public static final String IEU_END_WORK_CMD = "IEU_END_WORK_CMD";
  public static final String IEU_RESCHEDULE_END_CMD = "IEU_RESCHEDULE_END_CMD";
  public static final String IEU_RESCHEDULE_NEXT_CMD = "IEU_RESCHEDULE_NEXT_CMD";
  /**
   * A bare word with no prefix, unlike the other keys in this group. Any other parameter named
   * ACTION in the same map would share this entry.
   */
  public static final String IEU_ACTION_PRM = "ACTION";
  /**
   * Hour, minute and date travel as three separate keys. A reader needs all three to rebuild one
   * reschedule moment.
   */
  public static final String IEU_RESCHEDULE_HOUR_PRM = "IEU_RESCHEDULE_HOUR_PRM";
  public static final String IEU_RESCHEDULE_MIN_PRM = "IEU_RESCHEDULE_MIN_PRM";
  public static final String IEU_RESCHEDULE_DATE_PRM = "IEU_RESCHEDULE_DATE_PRM";
  public static final String IEU_STOP_PEND_REASON_PRM = "IEU_STOP_PEND_REASON_PRM";
  public static final String IEU_BREAK_REASON_PRM = "IEU_BREAK_REASON_PRM";
  public static final String IEU_NEW_AO_MAN_MODE_PRM = "IEU_NEW_AO_MAN_MODE";

  // UWQClient configuration parameters
  public static final String IEU_PROTOCOL_PRM = "IEU_UWQ_PROTOCOL";
  public static final String IEU_USER_ADDRESS_PRM = "IEU_UWQ_USER_ADDRESS";
  public static final String IEU_IP_ADDRESS_PRM = "IEU_UWQ_IP_ADDRESS";
  public static final String IEU_DNS_NAME_PRM = "IEU_UWQ_DNS_NAME";
  /**
   * The port key's value is separate from the default below. The default is text, not a number.
   */
  public static final String IEU_SVR_PORT_PRM = "IEU_UWQ_SERVER_PORT";
  public static final String IEU_USE_PROXY_PRM = "IEU_UWQ_USEPROXY"; 
  public static final String IEU_PROXY_ADDRESS_PRM = "IEU_UWQ_PROXY_ADDRESS";
  public static final String IEU_PROXY_PORT_PRM = "IEU_UWQ_PROXY_PORT";
  public static final String IEU_SYNC_TIMEOUT_PRM = "IEU_UWQ_SYNCTIMEOUT"; 
  public static final String IEU_RESPONSE_TIMEOUT_PRM = "IEU_UWQ_RESPONSETIMEOUT";
  public static final String IEU_RECONNECT_RETRY_PRM = "IEU_UWQ_RECONNECT_RETRY_DELAY";
  public static final String IEU_HEART_RATE_PRM = "IEU_UWQ_HEART_RATE"; 
  public static final String IEU_SESSION_TIMEOUT_PRM = "IEU_UWQ_SESSION_TIMEOUT";
  public static final String IEU_FREEFORMAT_PRM = "IEU_UWQ_FREEFORMAT_PRM"; 
  public static final String IEU_SVR_REBIND_PRM = "IEU_UWQ_SVR_REBIND_PRM"; 
  public static final String IEU_RESET_STATE_PRM = "IEU_UWQ_RESET_STATE_PRM"; 
  public static final String IEU_REINIT_CLIENT_PRM = "IEU_UWQ_REINIT_CLIENT_PRM"; 

  // UWQ Plug-in parameters
  public static final String IEU_UWQ_PLUGIN_PRM = "IEU_UWQ_PLUGIN_PRM"; 
  public static final String IEU_FUNC_NAME_PRM = "IEU_UWQ_FUNC_NAME"; 
  public static final String IEU_FUNC_TYPE_PRM = "IEU_UWQ_FUNC_TYPE"; 
  public static final String IEU_FUNC_PARAMS_PRM = "IEU_UWQ_FUNC_PARAMS"; 

  /**
   * These type tags are compared as exact, case-sensitive strings. The first four match Java type
   * keywords letter for letter, while NUMBER is upper case and matches none of them.
   */
  public static final String IEU_STRING = "String"; 
  public static final String IEU_INTEGER = "int"; 
  public static final String IEU_LONG = "long"; 
  public static final String IEU_BOOLEAN = "boolean";
  public static final String IEU_NUMBER = "NUMBER"; 
  public static final String IEU_UPDATE_ENABLED = "IEU_UPDATE_ENABLED";
  public static final String IEU_UPDATE_DISABLED = "IEU_UPDATE_DISABLED";
  /**
   * Not a regular-expression metacharacter, so String.split("=") splits on each equals sign.
   * "a=b=c" gives a, b and c, so a value that itself contains = is cut apart.
   */
  public static final String IEU_DEFAULT_DELIM = "=";
  /**
   * Built with String.valueOf from a char code, so this and the next two are not compile-time
   * constants. Reading any of them initializes the class. Each is a single non-printing control
   * character, and the three differ from each other and from "=" and "|".
   */
  public static final String IEU_NON_PRINTABLE_DELIM = String.valueOf((char)14);
  public static final String IEU_OBJECT_DELIM = String.valueOf((char)1);
  public static final String IEU_LIST_DELIM = String.valueOf((char)2);
  /**
   * String.split reads its argument as a regular expression, and a bare "|" matches the empty
   * string. "a|b".split("|") therefore yields a, | and b. Pass
   * Pattern.quote(IEU_MESSAGE_FIELD_DELIM) or split on the char instead.
   */
  public static final String IEU_MESSAGE_FIELD_DELIM = "|";
  /**
   * Each of these five tags is a single upper-case letter and all five differ. Matching is exact
   * and case-sensitive, so "e" is not the same as "E".
   */
  public static final String IEU_DISPLAY_MESSAGE_PRM = "E";
  public static final String IEU_MESSAGE_TOKEN_PRM = "D";
  public static final String IEU_XLATE_TOKEN_PRM = "L";
  public static final String IEU_ARRAY_PRM = "A"; 
  public static final String IEU_ARRAY_INDEX_PRM = "I";
  /**
   * Held as text. A caller needing a number must parse it: Integer.parseInt gives 80.
   */
  public static final String IEU_DEFAULT_PORT_NUM_PRM = "80"; 
  /**
   * These three keys use camel case with no IEU prefix. IEU_MEDIA_ITEM_ID_PRM here differs from
   * IEU_TRANS_MEDIA_ITEM_ID_PRM in the module group, so each reaches a different entry.
   */
  public static final String IEU_CLASSIFICATION_PRM = "occtClassification";
  public static final String IEU_MEDIA_TYPE_PRM = "occtMediaType";
  public static final String IEU_MEDIA_ITEM_ID_PRM = "occtMediaItemID";
  public static final String IEU_MEDIA_TYPE_XLATED = "IEU_MEDIA_TYPE_XLATED";
  /**
   * Dotted lower-case keys, in the style of property names. They differ from IEU_BASE_URL_PRM
   * below, which uses an underscore and upper case.
   */
  public static final String IEU_IEM_BASE_URL_PRM = "iem.base.url";
  public static final String IEU_IEM_DEFAULT_BROWSER_PRM = "default.browser";
  public static final String IEU_BASE_URL_PRM = "IEU_BASE_URL";
  /**
   * The flags are "T" and "F", not "true" and "false". Boolean.parseBoolean returns false for
   * both, so compare with equals against these fields instead.
   */
  public static final String IEU_TRUE = "T";
  public static final String IEU_FALSE = "F";

  // Events
  public static final String IEU_SERVER_EVT = "IEU_UWQ_SERVER_EVT";
  public static final String IEU_SERVER_ERROR_EVT = "IEU_UWQ_SERVER_ERROR";
  public static final String IEU_SERVER_EXCEPTION_EVT = "IEU_UWQ_SERVER_EXCEPTION";
  public static final String IEU_PROVIDER_EVT = "IEU_UWQ_PROVIDER_EVT";
  public static final String IEU_PROVIDER_ERROR_EVT = "IEU_UWQ_PROVIDER_ERROR";
  public static final String IEU_MEDIA_EVT = "IEU_UWQ_MEDIA_EVT";
  public static final String IEU_MEDIA_ERROR_EVT = "IEU_UWQ_MEDIA_ERROR";
  public static final String IEU_UNKNOWN_EVT = "IEU_UWQ_UNKNOWN_EVENT";
  /**
   * The value puts SVR before INTERNAL, the reverse of the field name.
   */
  public static final String IEU_INTERNAL_SVR_ERROR_EVT = "IEU_UWQ_SVR_INTERNAL_ERROR";
  public static final String IEU_LOGIN_SUCCESS_EVT = "IEU_UWQ_LOGIN_SUCCESS";
  public static final String IEU_LOGIN_MISSING_PARAM_EVT = "IEU_UWQ_LOGIN_MISSING_PARAM";
  public static final String IEU_LOGOUT_SUCCESS_EVT = "IEU_UWQ_LOGOUT_SUCCESS";
  public static final String IEU_MEDIA_ITEM_UPDATED_EVT = "IEU_UWQ_MEDIA_ITEM_UPDATED";
  public static final String IEU_MEDIA_ITEM_DELIVERY_EVT = "IEU_UWQ_MEDIA_ITEM_DELIVERY";
  public static final String IEU_MEDIA_ITEM_ESTABLISHED_EVT = "IEU_UWQ_MEDIA_ITEM_ESTAB";
  public static final String IEU_MEDIA_ITEM_ANSWERED_EVT = "IEU_UWQ_MEDIA_ITEM_ANSWD";
  public static final String IEU_MEDIA_ITEM_RELEASED_EVT = "IEU_UWQ_MEDIA_ITEM_RELEASED";
  public static final String IEU_MEDIA_ITEM_COMPLETE_EVT = "IEU_UWQ_MEDIA_ITEM_COMPLETE";
  public static final String IEU_MEDIA_ITEM_ASSOC_EVT = "IEU_UWQ_MEDIA_ITEM_ASSOCIATE";
  public static final String IEU_INVALID_COMMAND_EVT = "IEU_UWQ_INVALIDCOMMAND";
  public static final String IEU_MEDIA_PROVIDER_EVT = "IEU_UWQ_MEDIA_PROVIDER_EVENT";
  public static final String IEU_SVR_INVAL_PARAM_ERROR_EVT = "IEU_UWQ_INVALID_PARAMERROR";
  public static final String IEU_SVR_UP_EVT = "IEU_UWQ_SERVER_UP";
  public static final String IEU_SVR_GOING_DOWN_EVT = "IEU_UWQ_SERVER_GOING_DOWN";
  /**
   * A second login by the same agent is reported under this key. It is a separate key from the
   * general login success and missing-parameter events above.
   */
  public static final String IEU_AGENT_DUP_LOGIN_ERROR_EVT = "IEU_UWQ_AGENT_DUP_LOGIN";
  public static final String IEU_AGENT_WORK_REQ_FAIL_EVT = "IEU_UWQ_AGENT_WORK_REQ_FAIL";
  public static final String IEU_SIMPLE_BLENDING_TO_EVT = "IEU_SIMPLE_BLENDING_TO";
  public static final String IEU_SIMPLE_BLEND_NO_CAM_EVT = "IEU_SIMPLE_BLEND_NO_CAM";
  public static final String IEU_AGENT_CANCEL_REQ_FAIL_EVT = "IEU_UWQ_AGENT_CANC_REQ_FAIL";
  public static final String IEU_AGENT_COMPL_REQ_FAIL_EVT = "IEU_UWQ_AGENT_COMP_REQ_FAIL";
  public static final String IEU_AGENT_MED_COMD_FAIL_EVT = "IEU_UWQ_AGENT_MED_COMD_FAIL";
  public static final String IEU_AGENT_CANCEL_REQ_SUCC_EVT = "IEU_UWQ_AGENT_CANC_REQ_SUCC";
  /**
   * Pairs with IEU_PROV_LOGIN_SUCCESS_EVT further down. The success value drops the word LOGIN, so
   * the two values do not mirror each other.
   */
  public static final String IEU_PROVIDER_LOGIN_FAILED_EVT = "IEU_UWQ_PROV_LOGIN_FAILED";
  public static final String IEU_NO_PROVIDER_FOUND_EVT = "IEU_UWQ_NO_PROVIDER_FOUND";
  public static final String IEU_PROVIDER_CONNECT_LOST_EVT = "IEU_UWQ_PROVIDER_CONN_LOST";
  public static final String IEU_NO_CAM_DATA_EVT = "IEU_UWQ_NO_CAMDATA_FOUND";
  public static final String IEU_INVALID_CAM_EVT = "IEU_UWQ_INVALID_CAM";
  public static final String IEU_NO_ACTIVE_CPS_FOUND_EVT = "IEU_UWQ_NO_ACTIVE_CPS_FOUND";
  /**
   * Failure and success for returning a work item are two separate keys. Their values differ only
   * in the last word.
   */
  public static final String IEU_RETURN_WORK_ITEM_FAIL_EVT = "IEU_UWQ_RET_WORK_ITEM_FAILURE";
  public static final String IEU_RETURN_WORK_ITEM_PASS_EVT = "IEU_UWQ_RET_WORK_ITEM_SUCCESS";
  public static final String IEU_OTM_INVALID_MODE_EVT = "IEU_OTM_INVALID_MODE_ERROR";
  public static final String IEU_OTM_UNAVAILABLE_EVT = "IEU_OTM_UNAVAILABLE_ERROR";
  public static final String IEU_EMAIL_ACQUIRE_FAIL_EVT = "IEU_EMAIL_ACQUIRE_FAIL_ERROR";
  public static final String IEU_NOT_IMPLEMENTED_EVT = "IEU_NOT_IMPLEMENTED_ERROR";
  public static final String IEU_MEDIA_TYPE_OUTSTANDING_EVT = "IEU_UWQ_MEDIA_TYPE_PENDING";
  public static final String IEU_PROVIDER_LOGOUT_FAIL_EVT = "IEU_UWQ_LOGOUT_FAILURE";
  public static final String IEU_PROVIDER_INVAL_RESP_EVT = "IEU_UWQ_INVALID_RESPONSE";
  public static final String IEU_MEDIA_DELIVERY_FAIL_EVT = "IEU_UWQ_IEU_DELIVERY_FAILED";
  /**
   * Same value as IEU_UNSUPP_MEDIA_TYPE_EVT in the command events, so a received event with this
   * value matches both fields.
   */
  public static final String IEU_UNSUPPORT_MEDIA_TYPE_EVT = "IEU_UWQ_UNSUPP_MEDIA_TYPE";
  public static final String IEU_REMOTE_CONNECT_LOST_EVT = "IEU_UWQ_REMOTE_CONN_LOST";
  public static final String IEU_REMOTE_CONNECT_ESTAB_EVT = "IEU_UWQ_REMOTE_CONN_ESTAB";
  public static final String IEU_UNSUPPORTED_REQUEST_EVT = "IEU_UWQ_UNSUPPORTED_REQUEST";
  public static final String IEU_AGENT_INVALID_STATE_EVT = "IEU_UWQ_AGENT_INVALID_STATE";
  public static final String IEU_AGENT_INVALID_REQUEST_EVT = "IEU_UWQ_AGENT_INVALID_REQ";
  public static final String IEU_AGENT_Q_REFRESH_FAIL_EVT = "IEU_UWQ_AGENT_Q_REF_FAIL";
  public static final String IEU_AGENT_ID_INVALID_EVT = "IEU_UWQ_AGENT_ID_INVALID";
  /**
   * These break notifications are separate keys from the command events IEU_AGENT_ON_BREAK_EVT and
   * IEU_AGENT_OFF_BREAK_EVT. They also lack the IEU_UWQ_ prefix those carry.
   */
  public static final String IEU_BREAK_STATE_EVT = "IEU_BREAK_STATE_EVT";
  public static final String IEU_ON_BREAK_PROGRESS_EVT = "IEU_ON_BREAK_IN_PROGRESS";
  public static final String IEU_ON_BREAK_SUCCESS_EVT = "IEU_ON_BREAK_SUCCESS";
  public static final String IEU_ON_BREAK_END_INT_EVT = "IEU_ON_BREAK_END_INT";
  public static final String IEU_OFF_BREAK_EVT = "IEU_OFF_BREAK";
  /**
   * The WB events share the IEU_UWQ_WB_ prefix in their values. Their field names abbreviate parts
   * of the value, for example REC for RECOMM.
   */
  public static final String IEU_WB_LOGIN_FAILED_EVT = "IEU_UWQ_WB_LOGIN_FAILED";
  public static final String IEU_WB_CONNECTION_LOST_EVT = "IEU_UWQ_WB_CONNECTION_LOST";
  public static final String IEU_WB_LOGIN_EVT = "IEU_UWQ_WB_LOGIN";
  public static final String IEU_WB_LOGOUT_EVT = "IEU_UWQ_WB_LOGOUT";
  public static final String IEU_WB_INTERNAL_FAILURE_EVT = "IEU_UWQ_WB_INTERNAL_FAILURE";
  public static final String IEU_WB_REQUEST_FAILURE_EVT = "IEU_UWQ_WB_REQUEST_FAILED";
  public static final String IEU_WB_NOT_LOGGED_IN_EVT = "IEU_UWQ_WB_NOT_LOGGED_IN";
  public static final String IEU_WB_REQUEST_INVALID_EVT = "IEU_UWQ_WB_AGENT_REQ_INVALID";
  public static final String IEU_WB_CAM_UPDATE_FAIL_EVT = "IEU_UWQ_WB_CAMPAIGN_UPD_FAIL";
  public static final String IEU_WB_ON_BREAK_FAILURE_EVT = "IEU_UWQ_WB_ON_BREAK_FAILURE";
  public static final String IEU_WB_OFF_BREAK_FAILURE_EVT = "IEU_UWQ_WB_OFF_BREAK_FAILURE";
  public static final String IEU_WB_RESPOND_REC_FAIL_EVT = "IEU_UWQ_WB_RESP_TO_RECOMM_FAIL";
  public static final String IEU_WB_REPORT_FAIL_EVT = "IEU_UWQ_WB_REPORT_FAILURE";
  public static final String IEU_WB_INVAL_RECOMMEND_EVT = "IEU_UWQ_WB_INV_RECOMM";
  public static final String IEU_NON_TRANSLATED_EVT = "IEU_UWQ_NON_TRANS_EVT";
  public static final String IEU_NO_RECORDS_IN_CAM_EVT = "IEU_NO_RECORDS_IN_CAM_EVT";
  public static final String IEU_OTM_ITEM_NOT_FOUND_EVT = "IEU_OTM_ITEM_NOT_FOUND_EVT";
  /**
   * The database connection pair uses values ending in LOST and EST. They are separate from the
   * UWQ and remote connection events above.
   */
  public static final String IEU_DB_CONNECTION_LOST_EVT = "IEU_UWQ_DBCONNECTION_LOST";
  public static final String IEU_DB_CONNECTION_ESTAB_EVT = "IEU_UWQ_DBCONNECTION_EST";
  public static final String IEU_UWQ_NO_CONNECT_INFO_EVT = "IEU_UWQ_NO_CONNECT_INFO";
  public static final String IEU_UWQ_CALL_TIMEOUT_EVT = "IEU_UWQ_CALL_TIMEOUT_EVT";
  public static final String IEU_INTERNAL_CLIENT_ERROR_EVT = "IEU_INTERNAL_CLIENT_ERROR_EVT";
  public static final String IEU_FREEFORMAT_STRING_EVT = "IEU_FREEFORMAT_STRING_EVT";
  public static final String IEU_APP_USAGE_ERROR_EVT = "IEU_APP_USAGE_ERROR_EVT";
  public static final String IEU_LOAD_PLUGIN_ERROR_EVT = "IEU_LOAD_PLUGIN_ERROR_EVT";

  /**
   * The value differs from the field name in both order and wording. Use the field, not a rebuilt
   * string.
   */
  public static final String IEU_PROV_LOGIN_SUCCESS_EVT = "IEU_UWQ_PROV_SUCCESS_EVT";
  public static final String IEU_PROVIDER_CONNECT_EST_EVT = "IEU_PROVIDER_CONNECT_EST_EVT";
  /**
   * These three values have no _EVT suffix, unlike their field names.
   */
  public static final String IEU_JSP_INTERNAL_ERROR_EVT = "IEU_JSP_INTERNAL_ERROR";
  public static final String IEU_JSP_NETWORK_ERROR_EVT = "IEU_JSP_NETWORK_ERROR";
  public static final String IEU_JSP_DB_ERROR_EVT = "IEU_JSP_DB_ERROR";
  public static final String IEU_OTM_INVALID_AGENT_EVT = "IEU_OTM_INVALID_AGENT_EVT";
  /**
   * The three teleset keys use the IEU_OTM_ prefix like the other OTM events. None of them carries
   * UWQ.
   */
  public static final String IEU_OTM_TELESET_IN_USE_EVT = "IEU_OTM_TELESET_IN_USE";
  public static final String IEU_OTM_TELESET_LOGIN_FAIL_EVT = "IEU_OTM_TELESET_LOGIN_FAIL";
  public static final String IEU_OTM_TELE_NOT_CONF_EVT = "IEU_OTM_TELE_NOT_CONF";

  /**
   * Both keys repeat their field name as the value and belong to no labelled group above.
   */
  public static final String IEU_LAUNCH_BUSINESS_OBJ_EVT = "IEU_LAUNCH_BUSINESS_OBJ_EVT";
  public static final String IEU_MSG_ID_PRM = "IEU_MSG_ID_PRM";

  /**
   * The last key also repeats its field name exactly. Like the other literals, a changed value
   * reaches only classes compiled after the change.
   */
  public static final String IEU_CLI_UI_HIDE_ICWORK = "IEU_CLI_UI_HIDE_ICWORK";
}
