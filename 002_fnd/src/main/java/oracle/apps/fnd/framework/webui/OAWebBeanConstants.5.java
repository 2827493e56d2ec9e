package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIConstants;

/**
 * Classes implementing this interface inherit every constant here along with those of both parent
 * interfaces. The aliases below, such as URL, LABEL and REQUIRED, are assigned keys from those
 * parents, so no new key is created for them.
 */
public interface OAWebBeanConstants extends UIConstants, OAFwkConstants
{
  //
  // Datatype names used by customizable product
  //
  public static final AttributeKey NUMBER_DATA_TYPE = 
      AttributeKey.getAttributeKey("NUMBER");

  /**
   * Same text as the name of the NUMBER_DATA_TYPE key above. These plain strings are compared
   * case-sensitively, so "Number" would not equal this value.
   */
  public static final String NUMBER_DATATYPE = "NUMBER";
  public static final String BLOB_DATATYPE = "BLOB";
  public static final String BOOLEAN_DATATYPE = "BOOLEAN";
  public static final String CLOB_DATATYPE = "CLOB";
  public static final String DATE_DATATYPE = "DATE";
  public static final String DATETIME_DATATYPE = "DATETIME";
  public static final String URL_DATATYPE = "URL";

  public static final String PREF_BACK_URL = "prefBackUrl";
  
  public static final String FND_INSTANT_MESSENGER = "IM";
  
  
  /**
   * Placeholder tokens whose braces and "@@" markers are part of the value, so any search for them
   * must use the whole string.
   */
  public static final String RETURN_TO_PORTAL_URL = "{@@RETURN_TO_PORTAL}";
  public static final String RETURN_TO_MENU_URL = "{@@RETURN_TO_MENU}";
  
  
  public static final String FORM_NAME_TOKEN = "{@@FORM_NAME}";

  //
  // Some file names
  //
  public static final String APPLICATION_JSP = "OA.jsp";
  public static final String EXPORT_JSP = "OAExport.jsp";
  public static final String ERROR_JSP = "OAErrorPage.jsp";
  
  //
  // Frequently used key names
  //
  // URL parameter for invoke Function
  public static final AttributeKey INVOKE_FUNCTION_NAME_ATTR = AttributeKey.getAttributeKey("invokeFunc");
  // URL parameter for invoke function parameters
  public static final AttributeKey INVOKE_FUNCTION_PARAMS_ATTR = AttributeKey.getAttributeKey("invokeFunctionParams");
  /**
   * The inherited destination key under another name.
   */
  public static final AttributeKey URL = DESTINATION_ATTR;

  // flag to indicate there is server side validation happening
  // to be used for client side validation "onsubmit" event
  public static final String UNVALIDATESERVER_FROMCLIENT =  "serverValidate";

  // Last URL on request
  public static final String  LAST_URL  = "oaLastUrl";

  // Send Redirect URL stored in the request
  public static final String  SEND_REDIRECT_URL  = "_oaSendRedirectUrl";

  // Form URL that is used to create WebBean
  public static final String  WEBBEAN_CREATION_URL  = "webBeanUrl";

  // Current page application id (alias name) and code
  public static final String FLOW_APPLICATION_ID = "flowApplicationId";
  /**
   * FLOW_APPLICATION_ID and FLOW_CODE describe the current page; PAGE_APPLICATION_ID and PAGE_CODE
   * below describe the application page.
   */
  public static final String FLOW_CODE = "flowCode";
  // Application page application id (alias name) and code
  public static final String PAGE_APPLICATION_ID = "pageApplicationId";
  public static final String PAGE_CODE = "pageCode";

  // used by Preferences Page for menu personalisation
  public static final String PV_SESSION_MODE =  "PV_SESSION_MODE";



  //
  // Other keys
  //
  
  public static final String PROVIDER_SESSION_ATTR = "OAFWKPROVIDER";
  public static final String PROVIDER_INVOKED = "INVOKED";

  

  // Used to set a memento in request that will cause the
  // submitButton's value never to be switched on.
  public static final String IGNORE_SUBMIT_BUTTON_VALUE = "ignoreSubmitButtonValue";

  // ***************************************************************
  // Attributes
  // ***************************************************************
  
  public static final AttributeKey ACCESS_RESTRICTED =
    AttributeKey.getAttributeKey("accessRestricted");
    
  /**
   * The key name is "addChildren"; look it up by that name, not by the constant's.
   */
  public static final AttributeKey ADD_INDEXED_CHILDREN_ENABLED =
  AttributeKey.getAttributeKey("addChildren");  
  
  public static final AttributeKey ADMIN_CUSTOMIZABLE =
    AttributeKey.getAttributeKey("adminCustomizable");



  /**
   * The key name repeats the constant name in upper case, unlike the camel-case names around it.
   */
  public static final AttributeKey PERSONALIZATION_REGION_LINK_ENABLED =
    AttributeKey.getAttributeKey("PERSONALIZATION_REGION_LINK_ENABLED");

  // "columnHeader" child attribute for LINK_CONTAINER_BEANs 
  public static final AttributeKey COLUMN_HEADER_CHILD_ATTR =
    AttributeKey.getAttributeKey("columnHeader");

  // Holds the ControllerClass for this bean defined within a CuFRegion
  public static final AttributeKey CONTROLLER_CLASS =
    AttributeKey.getAttributeKey("controllerClass");

  // Holds the ControllerObject for this bean instantiated using the ControllerClass defined within a CuFRegion
  public static final AttributeKey CONTROLLER_OBJECT =
    AttributeKey.getAttributeKey("controllerObject");

  /**
   * DESCRIPTION and SHORT_DESC_VALUE both refer to the inherited short-description key, so either
   * name sets the same attribute.
   */
  public static final AttributeKey DESCRIPTION =
    SHORT_DESC_ATTR;

  public static final AttributeKey SHORT_DESC_VALUE =
    SHORT_DESC_ATTR;

  /**
   * Alias of the inherited rendered key; setting DISPLAYED has the same effect as setting that
   * key.
   */
  public static final AttributeKey DISPLAYED =
    RENDERED_ATTR;


  /**
   * Alias of the generic value key rather than a separate date key, so a date stored here is the
   * bean's ordinary value.
   */
  public static final AttributeKey DATE_VALUE =
    VALUE_ATTR;

  public static final AttributeKey DEFAULT_VALUE =
    AttributeKey.getAttributeKey("defaultValue");

  public static final AttributeKey DEFAULT_DISCLOSED =
    AttributeKey.getAttributeKey("defaultDisclosed");

  /**
   * The key name is "secret", not "encrypt". ENCRYPTED uses "encrypted", and SECRET below refers
   * to the inherited key instead of this one, so these three names are not interchangeable.
   */
  public static final AttributeKey ENCRYPT =
    AttributeKey.getAttributeKey("secret");
    
  public static final AttributeKey ENCRYPTED =
    AttributeKey.getAttributeKey("encrypted");

  public static final AttributeKey SECRET =
    SECRET_ATTR;

  public static final AttributeKey CURRENCY_CODE =
    AttributeKey.getAttributeKey("currencyCode");

  // source for image (equivalent to AkImageItem source attribute)
  public static final AttributeKey IMAGE_SOURCE        =
    SOURCE_ATTR;
    
  public static final AttributeKey IMAGE_SOURCE_RAW   =
    AttributeKey.getAttributeKey("imageSourceRaw");

  public static final AttributeKey ICON =
    ICON_ATTR;
    
  /**
   * Created from "icon" here, while ICON above refers to the inherited icon key; the two constants
   * are declared independently.
   */
  public static final AttributeKey TREE_ICON =
     AttributeKey.getAttributeKey("icon");

  public static final AttributeKey LABEL =
    PROMPT_ATTR;

  /**
   * The item name is held under "id".
   */
  public static final AttributeKey ITEM_NAME_ATTR =
      AttributeKey.getAttributeKey("id");

  public static final AttributeKey UI_NODE_NAME =
      AttributeKey.getAttributeKey("UINodeName");

  /**
   * Aliases UI_NODE_NAME ("UINodeName"), not the inherited NAME_ATTR. FIELD_NAME further down is
   * the constant that points at NAME_ATTR, and ITEM_NAME_ATTR uses "id".
   */
  public static final AttributeKey NAME = UI_NODE_NAME;



  public static final AttributeKey NESTED_REGION_CODE =
      AttributeKey.getAttributeKey("nestedRegionCode");
  public static final AttributeKey NESTED_REGION_APPLICATION_ID =
      AttributeKey.getAttributeKey("nestedRegionApplicationId");


  //holds the parent bean for this bean
  public static final AttributeKey PARENT =  AttributeKey.getAttributeKey("parent");

  // used to indicate if bean was prepared for rendering
  public static final AttributeKey PREPARED_FOR_RENDERING =
      AttributeKey.getAttributeKey("PreparedForRendering");
  /**
   * Built from the same name as PREPARED_FOR_FORM_SUBMIT below, so the two constants are two
   * spellings of one attribute; changing the string in only one of them would split them into
   * separate attributes.
   */
  public static final AttributeKey PREPARED_FOR_FORMSUBMIT =
      AttributeKey.getAttributeKey("PreparedForFormSubmit");
  public static final AttributeKey PREPARED_FOR_FORM_SUBMIT =
      AttributeKey.getAttributeKey("PreparedForFormSubmit");

  public static final AttributeKey QUERYABLE =
      AttributeKey.getAttributeKey("queryable");
  /**
   * The values are lower-case "no" and "yes", and comparison is case-sensitive.
   */
  public static final String QUERYABLE_NO = "no";
  public static final String QUERYABLE_YES = "yes";

  /**
   * The key name carries an "ak" prefix that the constant name drops.
   */
  public static final AttributeKey REGION_CODE =
      AttributeKey.getAttributeKey("akRegionCode");
  public static final AttributeKey REGION_APPLICATION_ID =
      AttributeKey.getAttributeKey("regionApplicationId");
  // region name is the "human readable" region definition name
  public static final AttributeKey REGION_NAME =
      AttributeKey.getAttributeKey("regionName");


  /**
   * The inherited required key under another name.
   */
  public static final AttributeKey REQUIRED =
    REQUIRED_ATTR;

  public static final AttributeKey SCRIPT_CLEAR_ALLOWED_ATTR =
    AttributeKey.getAttributeKey("scriptClearAllowed");

  public static final AttributeKey SELECTED_INDEX =
    SELECTED_INDEX_ATTR;
    
  //AttributeKey to denote self-reference to bean for non-UIX nodes
  public static final AttributeKey SELF =
   AttributeKey.getAttributeKey("self");

  public static final AttributeKey STYLE =
    AttributeKey.getAttributeKey("style");

  // Is bean one of the standalone beans?
  public static final AttributeKey STANDALONE =
    AttributeKey.getAttributeKey("standalone");

  // used on MESSAGE_TEXT_INPUT non-UIX MessageLovBeans
  public static final AttributeKey TEXT_VALUE =
    TEXT_ATTR;


  // used by OATreeLevelChildCountVO
  public static final AttributeKey TREE_LEVEL_CHILD_COUNT_ATTR =
    AttributeKey.getAttributeKey("treeLevelChildCountVOAttr");

  // Keep track of ViewLink used when ViewObject was created
  public static final AttributeKey VIEW_LINK_ATTR =
    AttributeKey.getAttributeKey("viewLink");

  public static final AttributeKey UPDATEABLE = READ_ONLY_ATTR;

  // Key that finds viewusage in request (VOName(AttrName)), called ViewName in legacy metadata framework
  public static final AttributeKey VIEW_USAGE_NAME =
    AttributeKey.getAttributeKey("viewName");

  // Key that finds attribute name in request, called ViewAttr in legacy metadata framework
  public static final AttributeKey VIEW_ATTRIBUTE_NAME =
    AttributeKey.getAttributeKey("viewAttr");

  // This is needed in case of View Link, so that we know which view link to set for primary key
  public static final AttributeKey VIEW_LINK_NAME =
    AttributeKey.getAttributeKey("viewLinkName");

  // For attribute -> child viewusage (viewusage name)
  public static final AttributeKey CHILD_VIEW_USAGE_NAME =
    AttributeKey.getAttributeKey("childViewUsageName");

  // For attribute -> child viewusage (attribute name)
  public static final AttributeKey CHILD_VIEW_ATTRIBUTE_NAME =
    AttributeKey.getAttributeKey("childViewAttrName");
    

  /**
   * The two row id names differ only in the case of the "I". Java string comparison is
   * case-sensitive, so each spelling has to be handled wherever it may appear.
   */
  public static final String ROWID_COLUMN_ATTR_NAME = "Rowid";
  public static final String ROW_ID_COLUMN_ATTR_NAME = "RowId";
  /**
   * Begins with "_", like the other internal names in this group.
   */
  public static final String PK_PREFIX = "_pk";
  public static final String AM_TX_ID = "_AM_TX_ID";
  public static final String AM_TX_ID_COUNTER = "_AM_TX_ID_COUNTER";
  public static final String AM_TX_ID_FIELD = "_AM_TX_ID_FIELD";

  public static final String FORM_SUBMIT_BUTTON = "_FORM_SUBMIT_BUTTON";
  public static final String FORM_EVENT = "_FORMEVENT";
  public static final String FORM_NAME_PREFIX = "_FORM_";
  public static final String RANDOM_GENERATOR_NAME = "_RANDOM_GENERATOR";

  
  // prefix string used for disabled fields. When
  // webbean disabled its value needs to be preserved in the hidden field
  public static final String HIDDEN_DISABLED_FIELD_PREFIX = "_hdfp";
  // value attribute of webbean
  public static final String WEBBEAN_DISABLED_VALUE = "_oa_dis";
  /**
   * Paired with WEBBEAN_DISABLED_VALUE above. Both begin with "_oa_" and differ only in the last
   * three letters.
   */
  public static final String WEBBEAN_ENABLED_VALUE = "_oa_ena";


  // whether this submittable button will be ignored on the
  // server side
  public static final AttributeKey SERVER_UNVALIDATED_ATTR =
    AttributeKey.getAttributeKey("serverUnvalidated");
  /**
   * Same text as the name of the SERVER_UNVALIDATED_ATTR key above: one is a plain string, the
   * other a key.
   */
  public static final String SUBMIT_BUTTON_SERVER_UNVALIDATED =
      "serverUnvalidated";

  public static final String NESTED_REGION = "NESTED_REGION";

  //
  // Values that are kept in nodebindings whose names start with "_"
  //
  public static final String ROW_DATA_OBJECT_NAME = "_RowForField";
  /**
   * Like ROW_DATA_OBJECT_NAME, these names start with "_", as the comment above gives for values
   * kept in node bindings.
   */
  public static final String NON_VIEW_OBJECT_DATA = "_NON_VIEW_OBJECT_DATA";
  public static final String CUSTOMIZATION_DATA_OBJECT = "_CUSTOMIZATION_DATA_OBJECT";

  public static final String  ATTRIBUTE_CODE = "attributeCode";
  public static final AttributeKey  ATTRIBUTE_CODE_KEY_ATTR =
    AttributeKey.getAttributeKey("attributeCode");

  public static final String ATTRIBUTE_APPLICATION_ID = "attributeApplicationId";
  public static final AttributeKey ATTRIBUTE_APPLICATION_ID_ATTR =
    AttributeKey.getAttributeKey("attributeApplicationId");

  public static final String META_DATA_CACHE = "metaDataCache";
  public static final AttributeKey META_DATA_CACHE_ATTR =
    AttributeKey.getAttributeKey("metaDataCache");

  /* security check variables */
  public static final AttributeKey SECURITY_MODE =
    AttributeKey.getAttributeKey("securityMode");

  /*FND Profiles for various security checks except page parameter security checks*/

  /*FND Profiles values can be ERROR, WARNING and NONE*/
  public static final String  SECURITY_CHECK_LEVEL =
    "APPS_FRAMEWORK_SECURITY_LEVEL";

  /**
   * One of the profile values listed above for the security level, held here as the default.
   */
  public static final String FND_DEFAULT_VALIDATION_LEVEL_VALUE = "ERROR";

  /**
   * The profile value NONE from the list above.
   */
  public static final String FND_DISABLE_VALIDATION_LEVEL_VALUE = "NONE";

  /**
   * A Java system property name, set with -D when the JVM starts. Its dotted lower-case form
   * differs from the profile name above.
   */
  public static final String FND_VALIDATION_SYSTEM_PROPERTY = "oa.validation.disable";

  /* MAC constants */

  /*Parameter name which is used in self bound URLs to pass the encrypted MAC value*/
  public static final String OA_MAC_PARAM =  "oas";

  /*Session MAC Key name*/
  /*Encryption key name used in the session scope*/
  public static final String SESSION_MAC_KEY =  "SESSION_MAC_KEY";
  /*Exception message when there is a problem with retriving session MAC key*/
  public static final String CANNOT_GET_MAC_KEY = "Session MAC Key cannot be retrieved";

  /*Attribute name used in request scope to hold the parameter whitelist*/
  public static final String TRUSTED_PARAMETERS_LIST =  "TRUSTED_PARAMETERS_LIST";

  /*Attribute names and values used in request scope for doing security checks on untrusted URL*/
  /*This is the hold the actual URL which is being checked for security checks*/
  public static final AttributeKey UNTRUSTED_DESTINATION_URL_ATTR = AttributeKey.getAttributeKey("UNTRUSTED_DESTINATION_URL_ATTR");
  /*This stores the list of untrusted URLs*/
  public static final String UNTRUSTED_URL = "UNTRUSTED_URL";

  /**
   * Counterpart of UNTRUSTED_URL above.
   */
  public static final String TRUSTED_URL = "TRUSTED_URL";

  /* MAC Element types */

  /*Normal MAC element*/
  public static final String NORMAL_MAC_ELEMENT = "N";
  /*Security Element and respective MAC element of Table component */
  public static final String TABLE_MAC_ELEMENT = "T";
  /*Security Element and respective MAC element of Shuttle component */
  public static final String SHUTTLE_MAC_ELEMENT = "S";

  /*Whenever a must secured URL is found with security check exception this attribute holds a two dimensional ArrayList
   * which has normal list and secure list
   * */
  public static final String CUMULATIVE_URL_PARAMETERS =  "CUMULATIVE_URL_PARAMETERS";

  /* page parameter and request parameter security check variables */

   /*FND Profile value for performing page paramter checks.
    * Page parameter checks will not be carried out unless this profile value is "Y"
    * */
   public static final String SECURITY_SCAN_LEVEL = "FND_RESTRICT_INPUT";

   /*
    * Attribute used in request for storing page parameter reject or bypass counts
    * */
   public static final String PARAM_SEC_CHECK_EXCEPTION_STATUS =  "paramSecCheckExceptionStatus";

   /*
   * Session parameter for storing whether was form submit or not?
   * Below paramter used for performing security checks on bean values
   * */
  public static final String WAS_FORM_POST = "WAS_FORM_POST";
  public static final String FORM_MAC_LIST = "FORM_MAC_LIST";
  public static final String FORM_MAC_LIST_MAC = "FORM_MAC_LIST_MAC";

  // selfsecured feature for link controller to save controller time for mac calculation, ignore request string
  public static final String SELF_SECURED = "selfSecured";

  public static final String DUMMY = "_";


  // Page State Manager
  public static final String PAGE_STATE_MGR = "PAGE_STATE_MGR";
  // Cache size
  public static final String PAGE_STATE_MGR_CACHE_SIZE = "FWK_PAGE_STATE_MGR_CACHE_SIZE";
  public static final String  NAMESPACE_URI = "oracle.apps.fnd.framework";

  public static final String OAPAGECONTEXTKEY = "OAPAGECONTEXT";
  /**
   * Holds the literal word EMPTY, not the empty string, so a check against "" does not match it.
   */
  public static final String EMPTY = "EMPTY";

  // Developer exceptions map
  public static final String DEVELOPER_EXCEPTIONS = "_developerExceptions";

  public static final String DEVELOPER_MODE = "DEVELOPER_MODE";

  public static final String PROCESS_FORM_DATA_CALLED = "processFormDataCalled";
  /**
   * Takes its name from the string constant above, so the key name and the plain-string name stay
   * equal if that string changes.
   */
  public static final AttributeKey PROCESS_FORM_DATA_CALLED_KEY = AttributeKey.getAttributeKey(PROCESS_FORM_DATA_CALLED);

  // Constants to identify the current-row-index for client-side validation
  public final static String CURRENT_CVU_ROW = "currentCVURow";
  public final static String CURRENT_CVU_ROW_INDEX = "currentCVURowIndex";
  /**
   * The "###" and "@@@" delimiters are part of the value, so the token has to be matched in full.
   */
  public static final String ABSOLUTE_ROW_INDEX =
    "###ABSOLUTEROWINDEX@@@";

  // Constant which can be returned by handleEvent() to indicate that parseParameters()
  // for this bean and its children can be skipped.
  static final byte IGNORE_MESSAGES = 99;
  // Constant used by AM to avoid creating too many AM waiting threads in AM pool
  public static final String IN_PROCESS_REQUEST = "inProcessRequest";

  public static final String CONTENT_CONTAINER_BACKGROUND = "background";
  /**
   * Ends in "_", so it is a prefix meant to have a suffix appended, not a complete key name.
   */
  public static final String HIDE_SHOW_DISCLOSED_KEY = "hideShow_";
  /**
   * The key is named "orientation", the same text as ORIENTATION_VALUE below.
   */
  public static final AttributeKey SUBTABLAYOUT_ORIENTATION =
    AttributeKey.getAttributeKey("orientation");
  /**
   * Plain-string form. The SELECTED_INDEX key above is the inherited key, not one created from
   * this string.
   */
  public static final String SELECTED_INDEX_VALUE = "selectedIndex";
  public static final String ORIENTATION_VALUE = "orientation";
  public static final String SUBTAB_FORM_SUBMISSION_MODE = "subtabFormSubmissionMode";
  public static final String SUBTAB_REDIRECT_MODE = "subtabRedirectMode";

  public static final AttributeKey PREFIX_NAME =
    AttributeKey.getAttributeKey("prefixName");

  public static final AttributeKey PAGE_FORM_ENABLED =
    AttributeKey.getAttributeKey("pageFormEnabled");

  public static final AttributeKey RELEASE_AM =
    AttributeKey.getAttributeKey("releaseAM");

  /**
   * The key name is "addStack", not the constant's name; look it up by "addStack".
   */
  public static final AttributeKey STACK_PRESENT=
    AttributeKey.getAttributeKey("addStack");

  /** attribute used in flexfields to indicate if the flexfield is to be
   *  displayed only and no user input allowed
   */
  public static final AttributeKey FLEXFIELD_DISPLAY_ONLY =
    AttributeKey.getAttributeKey("flexfieldDisplayOnly");

  /**
   * Name for UINode attribute
   */
  public static final AttributeKey FIELD_NAME =
    NAME_ATTR;

  public static final AttributeKey MENU_ID =
    AttributeKey.getAttributeKey("menuId");

  public static final AttributeKey MENU_NAME =
    AttributeKey.getAttributeKey("menuName");

  public static final AttributeKey NUMCOLS =
    AttributeKey.getAttributeKey("numCols");

  public static final AttributeKey OA_ANCESTOR_ID_ATTR =
    AttributeKey.getAttributeKey("OAAncestorIdAttr");

  public static final AttributeKey DATA_OBJECT_NAME =
    AttributeKey.getAttributeKey("dataObjectName");

  public static final AttributeKey DATA_ATTRIBUTE_NAME =
    AttributeKey.getAttributeKey("dataAttributeName");

  public static final AttributeKey LOV_READ_ONLY_RAW =
    AttributeKey.getAttributeKey("lovReadOnlyRaw");

  public static final AttributeKey LOV_DATA =
    AttributeKey.getAttributeKey("lovData");

  /**
   * LOV_MAPPINGS below is created from the same name "relation", so both constants address one
   * attribute; rename them together to keep them in step.
   */
  public static final AttributeKey LOV_RELATION =
    AttributeKey.getAttributeKey("relation");

  // Child attribute for LOV-based CHOICE BOXes.
  // Query-where clause should just contain ViewLink Attributes
  public static final AttributeKey LOV_MAPPINGS =
    AttributeKey.getAttributeKey("relation");

  public static final AttributeKey SINGLE_SELECT_KEY =
    AttributeKey.getAttributeKey("singleSelectKey");


  public static final AttributeKey TIP_APPLICATION_ID =
    AttributeKey.getAttributeKey("tipApplicationId");

  public static final AttributeKey WEBBEAN_OVERRIDE =
    AttributeKey.getAttributeKey("webbeanOverride");

  public static final AttributeKey QUERY_DEVELOPER_WHERE_CLAUSE =
    AttributeKey.getAttributeKey("queryDeveloperWhereClause");

  public static final AttributeKey DEFAULT_SEARCH_PANEL_ATTR =
    AttributeKey.getAttributeKey("defaultPanel");

  // AttributeKey used to mark the TraceContext held in the RequestContext
  public static final AttributeKey JRAD_TRACE_CONTEXT =  AttributeKey.getAttributeKey( "JRAD_TRACE_CONTEXT" );


  /**
   * Same name as PROCESS_FORM_DATA_CALLED_KEY, but this one repeats the literal instead of using
   * the PROCESS_FORM_DATA_CALLED string, so a change to that string would not reach this key.
   */
  public static final AttributeKey PROCESS_FORMDATA_CALLED_KEY =
    AttributeKey.getAttributeKey("processFormDataCalled");

  public static final String DROPDOWN_BEAN = "DROPDOWN";  
  
  public static final String MESSAGE_DROPDOWN_BEAN = "MESSAGE_DROPDOWN";
    
  public static final String FORM_ELEMENT_BEAN = "FORM_ELEMENT_BEAN";
  public static final String HIDDEN_ENCRYPTED_BEAN = "HIDDEN_ENCRYPTED";
  public static final String ICX_COPYRIGHT_BEAN = "ICX_COPYRIGHT";
  public static final String ICX_PRIVACY_STATEMENT_BEAN = "ICX_PRIVACY_STATEMENT";
  public static final String LINK_CONTAINER_BEAN = "LINK_CONTAINER_BEAN";
  public static final String MARLIN_BEAN = "marlinStyle";
  public static final String OPTION_CONTAINER_BEAN = "OPTION_CONTAINER_BEAN";
  public static final String PAGE_END_COLUMN_BEAN = "PAGE_END_COLUMN";
  public static final String REPEATER_BEAN = "REPEATER_BEAN";
  public static final String TABLE_FORMAT_BEAN = "TABLE_FORMAT_BEAN";
  public static final String GRAPH = "GRAPH";
  public static final String GRAPH_DATA = "GRAPH_DATA";
  
  public static final String CHECKBOX_TRUE_VALUE = "trueValue";
  public static final String CHECKBOX_FALSE_VALUE = "falseValue";

  // Cached AM Exists
  public static final String CACHED_AM_EXISTS = "cachedAMExists";
  // soft wrap will not break words. hard wrap will break words.
  public static final String SOFT_WRAP = "soft";
  public static final String HARD_WRAP = "hard";

  public static final String LABEL_PROPERTIES = "labelProperties";

  public static final String HIDDEN_FIELD_DATA_OBJECT_NAME = "_HiddenFields";
  public static final String DATA_BOUND_VALUE_DATA = "_DATA_BOUND_VALUE_DATA";

  // table layout extra column starts with this
  public static final String TABLE_SELECTOR_PREFIX = "_SELECTOR_";

  public static final String LAST_BREAD_CRUMB_INDEX = "lastBreadCrumbIndex";
  public static final String DEFAULT_TABLE_LAYOUT_HALIGN = 
    "defaultTableLayoutHAlign";

  // Open window request
  public static final String  OA_OPEN_WINDOW  = "oaOpenWin";
  public static final String SUBMIT_BUTTON_BEANS = "submitButtonBeans";
  public static final String  ROW_SET_ITERATOR  = "rowSetIterator";
  /**
   * The "Validater" spelling is part of each value; keep it as written when looking these up.
   */
  public static final String NUMBER_VALIDATER =
      "numberValidater";
  public static final String DATE_VALIDATER =
      "dateValidater";
  public static final String DATETIME_VALIDATER =
      "dateTimeValidater";
  public static final String VALIDATER =
      "validater";
  // parent's current data object info for selfbound views
  public static final String PARENT_CURRENT_DATA_OBJECT =
      "parentCurrentDataObject";

  // Name of attribute that is used as the rowDisplayAttribute in a table
  // that contains the table selector column.
  public static final String EXPORTBY_VIEW_ATTR = "exportByAttrName";

  // whether this submittable button will be ignored on the client
  // side
  public static final String SUBMIT_BUTTON_CLIENT_UNVALIDATED =
      "unvalidated";

  // key used for subtab clicks
  public static final String SUBTAB_CLICK = "subTabClick";

  // lov close event
  public static final String LOV_CLOSE = "lovClose";

  // lov input parameter
  public static final String LOV_INPUT = "lovInput";

  // lov selector type
  public static final String LOV_SELECTOR_TYPE = "Selector";

  // lov select message
  public static final String LOV_SELECTED_ROW = "lovTable:selected";

  /**
   * Begins with "_", like the other internal names here.
   */
  public static final String CALLED_FROM_FORM = "_calledFromForm";

  /** 
   *Function to be used in TableAggregateBean
   */
  public final static String TABULAR_FUNCTION_AVG = "AVG";


  public static final AttributeKey SAVED_ONCHANGE_HANDLER =
    AttributeKey.getAttributeKey("savedOnChangeHandler");

 /**
  * Namespace declarations
  */
  public static final String UI_NAMESPACE = "http://xmlns.oracle.com/uix/ui";
  /**
   * Namespace names are compared as exact strings, so a change of case or an added slash makes a
   * different namespace.
   */
  public static final String OA_NAMESPACE = "http://xmlns.oracle.com/oa";
  public static final String JRAD_NAMESPACE = "http://xmlns.oracle.com/jrad";
  public static final String BIS_NAMESPACE = "http://xmlns.oracle.com/bis";

  public static final AttributeKey FILE_TYPE_DISPLAYED =
    AttributeKey.getAttributeKey("FileTypeDisplayed");

  public static final AttributeKey SHORT_TEXT_TYPE_DISPLAYED =
    AttributeKey.getAttributeKey("ShortTextTypeDisplayed");

  public static final AttributeKey LONG_TEXT_TYPE_DISPLAYED =
    AttributeKey.getAttributeKey("LongTextTypeDisplayed");

  public static final AttributeKey URL_TYPE_DISPLAYED =
    AttributeKey.getAttributeKey("UrlTypeDisplayed");

  /**
   * These strings differ from the key names above in case and wording ("Typed" for "Type"), so
   * neither set can be built from the other. The document catalog entry uses "Type".
   */
  public static final String ATTACH_FILE_TYPE_DISPLAYED = "fileTypedDisplayed";
  public static final String ATTACH_SHORT_TEXT_TYPE_DISPLAYED = "shortTextTypedDisplayed";
  public static final String ATTACH_LONG_TEXT_TYPE_DISPLAYED = "longTextTypedDisplayed";
  public static final String ATTACH_URL_TYPE_DISPLAYED = "urlTypedDisplayed";
  public static final String ATTACH_DOC_CATALOG_TYPE_DISPLAYED = "docCatalogTypeDisplayed";
  public static final AttributeKey SECURED =
    AttributeKey.getAttributeKey("secured");


  public static final AttributeKey SELECTIVE_SEARCH_CRITERIA =
    AttributeKey.getAttributeKey("selectiveSearchCriteria");

  public static final AttributeKey SELECTIVE_SEARCH_CRITERIA_LIST =
    AttributeKey.getAttributeKey("selectiveSearchCriteriaList");

  public static final AttributeKey SELECTIVE_SEARCH_CRITERIA_PROMPTS =
    AttributeKey.getAttributeKey("selectiveSearchCriteriaPrompts");

  // Attachment download
  public static final String MESSAGE_DOWNLOAD_BEAN  = "MESSAGE_DOWNLOAD";
  public static final String DOWNLOAD_BEAN  = "DOWNLOAD";
  
  public static final AttributeKey CONTENT_VIEW_ATTR_NAME=
    AttributeKey.getAttributeKey("contentViewAttributeName");

  public static final AttributeKey DOWNLOAD_FILE_NAME =
    AttributeKey.getAttributeKey("downloadFileName");

  public static final AttributeKey FILE_CONTENT_TYPE =
    AttributeKey.getAttributeKey("fileContentType");

  /**
   * The download page name and its parameter names; every parameter name starts with "oa".
   */
  public static final String DOWNLOAD_JSP="OADownload.jsp";
  public static final String OA_DOWNLOAD_FILE_NAME_PARAM="oaFileDownloadName";
  
  public static final String OA_DOWNLOAD_CONTENT_TYPE_PARAM="oaFileContentType";
  
  public static final String OA_DOWNLOAD_AM_DEF_NAME="oaDownloadAmDefName";
  
  public static final String OA_DOWNLOAD_VIEW_USAGE_NAME="oaDownloadViewUsageName";
  
  public static final String OA_DOWNLOAD_VIEW_ATTR_NAME="oaDownloadViewAttrName";
  
  public static final String OA_DOWNLOAD_CHAR_SET="oaDownloadCharSet";
  
  
  // Gantt attributes
  public static final AttributeKey GANTT_DATE_FORMAT = 
    AttributeKey.getAttributeKey("dateFormat");
  /**
   * The Gantt keys use generic names such as "majorScale" and "startTime" with no Gantt prefix.
   */
  public static final AttributeKey GANTT_MAJOR_SCALE = 
    AttributeKey.getAttributeKey("majorScale");
  public static final AttributeKey GANTT_MINOR_SCALE = 
    AttributeKey.getAttributeKey("minorScale");
  public static final AttributeKey GANTT_STARTTIME_ATTR =
     AttributeKey.getAttributeKey("startTime");
  public static final AttributeKey GANTT_ENDTIME_ATTR =
     AttributeKey.getAttributeKey("endTime");
  
}
