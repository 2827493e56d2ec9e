package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIConstants;

// Constant keys and string names used by the web bean layer, such as Gantt chart, rich text,
// flexible layout, export, search, popup, look-ahead and attachment settings.
public interface OAWebBeanConstants extends UIConstants, OAFwkConstants
{
  /**
   * The quoted string, not the Java constant name, is the name each key is created from, and the
   * two often differ; for example, GANTT_BASELINE_START_VIEW_ATTR uses "baseStartViewAttr". Search
   * for the string when tracing where a key is used. Constants here are also inherited alongside
   * those of UIConstants and OAFwkConstants, so a field declared here with the same name as an
   * inherited one hides that inherited field.
   */
  public static final AttributeKey GANTT_START_TIME_VIEW_ATTR = AttributeKey.getAttributeKey("startTimeViewAttr");
  public static final AttributeKey GANTT_END_TIME_VIEW_ATTR = AttributeKey.getAttributeKey("endTimeViewAttr");
  public static final AttributeKey GANTT_BAR_TYPE_VIEW_ATTR = AttributeKey.getAttributeKey("barTypeViewAttr");
  public static final AttributeKey GANTT_LEFT_TEXT_VIEW_ATTR = AttributeKey.getAttributeKey("leftTextViewAttr");
  public static final AttributeKey GANTT_RIGHT_TEXT_VIEW_ATTR = AttributeKey.getAttributeKey("rightTextViewAttr");
  public static final AttributeKey GANTT_BAR_START_VIEW_ATTR = AttributeKey.getAttributeKey("barStartViewAttr");
  public static final AttributeKey GANTT_BAR_FINISH_VIEW_ATTR = AttributeKey.getAttributeKey("barFinishViewAttr");
  public static final AttributeKey GANTT_COMPLETE_THROUGH_VIEW_ATTR = AttributeKey.getAttributeKey("completeThroughViewAttr");
  public static final AttributeKey GANTT_PERCENT_COMPLETE_VIEW_ATTR = AttributeKey.getAttributeKey("percentCompleteViewAttr");
  public static final AttributeKey GANTT_ACTUAL_START_VIEW_ATTR = AttributeKey.getAttributeKey("actualStartViewAttr");
  public static final AttributeKey GANTT_ACTUAL_FINISH_VIEW_ATTR = AttributeKey.getAttributeKey("actualFinishViewAttr");
  public static final AttributeKey GANTT_BASELINE_START_VIEW_ATTR = AttributeKey.getAttributeKey("baseStartViewAttr");
  public static final AttributeKey GANTT_BASELINE_FINISH_VIEW_ATTR = AttributeKey.getAttributeKey("baseFinishViewAttr");
  public static final AttributeKey GANTT_AUTO_SCALE = AttributeKey.getAttributeKey("autoScale");
  /**
   * This key is separate from GANTT_SHOW_CURRENT_DATE on the next line because it is created from
   * a different name: "showCurr" rather than "showCurrentDate".
   */
  public static final AttributeKey GANTT_SHOW_CURRENT_DATE_ATTR = AttributeKey.getAttributeKey("showCurr");
  public static final AttributeKey GANTT_SHOW_CURRENT_DATE = AttributeKey.getAttributeKey("showCurrentDate");
  public static final AttributeKey GANTT_SHOW_TOOLTIP = AttributeKey.getAttributeKey("showTooltip");
  public static final AttributeKey GANTT_VIEW_USAGE = AttributeKey.getAttributeKey("ganttViewUsage");
  public static final AttributeKey GANTT_TASK_ID_VIEW_ATTR = AttributeKey.getAttributeKey("taskIdViewAttr");
  public static final AttributeKey GANTT_PREDECESSORS_VIEW_ATTR = AttributeKey.getAttributeKey("predecessorViewAttr");
  public static final AttributeKey GANTT_DESCRIPTION_CHILDREN_VISIBLE_ATTR = AttributeKey.getAttributeKey("descChildrenVis");
  public static final AttributeKey GANTT_DESC_COLUMN_ATTR = AttributeKey.getAttributeKey("descriptionColumns");
  public static final AttributeKey GANTT_PREDECESSORS_ACCESSOR = AttributeKey.getAttributeKey("predecessorAccessor");
  public static final AttributeKey GANTT_DEPENDENCY_LINES_VISIBLE =
      AttributeKey.getAttributeKey("showDependencyLines");

  public static final AttributeKey MELEMENT_ATTR = AttributeKey.getAttributeKey("jradMElement");

  /**
   * String and int constants in this interface are compile-time constants, so the compiler copies
   * their values into every class that uses them. After changing a value, recompile all callers,
   * or they will keep the old text.
   */
  public static final String RICH_TEXT_EDITOR_BEAN = "RICH_TEXT_EDITOR";
  public static final String ANTISAMY_MRTE_POLICY_XML = "oaf-antisamy-mrte-1_4_4.xml";
  public static final String MESSAGE_RICH_TEXT_EDITOR_BEAN = "MESSAGE_RICH_TEXT_EDITOR";

  /*  common attribute keys  */
  public static final AttributeKey SECURITY_GROUP_ID = AttributeKey.getAttributeKey("secGrpId");
  public static final AttributeKey RESPONSIBILITY_ID = AttributeKey.getAttributeKey("respId");
  public static final AttributeKey RESPONSIBILITY_APP_ID = AttributeKey.getAttributeKey("respAppId");
  public static final AttributeKey RESP_NAME = AttributeKey.getAttributeKey("respName");
  public static final AttributeKey WARN_ABOUT_CHANGES = AttributeKey.getAttributeKey("warnAboutChanges");
  public static final AttributeKey AUTO_REDIRECT = AttributeKey.getAttributeKey("autoRedirect");

  public static final String DATA_OBJECT_ROW_IDENTIFIER = "DataObjectRowIdentifier";

  public static final AttributeKey FLEXIBLE_CONTENT_LIST_ATTR =
    AttributeKey.getAttributeKey("flexibleContentListToPageLayout");
  /**
   * These are plain String names, separate from FLEXIBLE_CONTENT_LIST_ATTR, whose key name is
   * "flexibleContentListToPageLayout".
   */
  public static final String FLEXIBLE_CONTENT_LIST_BEAN = "flexibleContentList";
  public static final String FLEXIBLE_CONTENT_BEAN = "flexibleContent";
  public static final String FLEXIBLE_LAYOUT_BEAN = "flexibleLayout";
  public static final String FLEXIBLE_CELL_LAYOUT_BEAN = "flexibleCellLayout";
  public static final String FLEXIBLE_ROW_LAYOUT_BEAN = "flexibleRowLayout";

  public static final AttributeKey JRAD_INCONTEXTBRANDING_GROUPING =
    AttributeKey.getAttributeKey("inContextBranding");

  /*  PageLayout render styles */
  public static final String OA_PAGELAYOUT_RENDER_STYLE = "OAPLRS";
  public static final String PAGELAYOUT_HEADER_ONLY = "PLHO";
  public static final String PAGELAYOUT_NO_HEADER = "PLNH";
  public static final String PAGELAYOUT_NO_HEADER_NO_FOOTER = "PLNHNF";

  /* Names of Top, Start, and Center Frames */
  public static final String TOPFRAME_NAME = "OATFr";
  public static final String STARTFRAME_NAME = "OASFr";
  public static final String CENTERFRAME_NAME = "OACFr";
  public static final String FRAME_DIMENSIONS = "OAFRDIM";

  /* transactionId and SessionId param definitions */
  public static final String TRANSACTIONID_PARAM = "transactionid";
  /**
   * This is a short form alongside TRANSACTIONID_PARAM. The two strings differ, so each is a
   * separate parameter name.
   */
  public static final String NEW_TRANSACTIONID_PARAM = "_ti";
  public static final String SESSIONID_PARAM = "sessionid";
  /**
   * This is a short form alongside SESSIONID_PARAM. The two strings differ, so each is a separate
   * parameter name.
   */
  public static final String NEW_SESSIONID_PARAM = "_si";

  /* Export */
  public static final String EXPORT_ALL_ROWS = "exportAllRows";

  public static final String MASTER_REGION_NAME_ATTR = "OAF_EXPORT_MASTER_REGION";
  public static final String DETAIL_REGION_NAME_ATTR = "OAF_EXPORT_DETAIL_REGION";

  public static final String MASTER_VO_NAME_ATTR = "OAF_EXPORT_MASTER_VO";
  public static final String DETAIL_VO_NAME_ATTR = "OAF_EXPORT_DETAIL_VO";

  public static final String MASTER_DETAIL_EXPORT_ATTR = "masterDetailExport";

  public static final AttributeKey ALLOW_BLANK_VALUE_ATTR = AttributeKey.getAttributeKey("allowBlankValue");
  public static final AttributeKey SEARCH_REGION_ATTR = AttributeKey.getAttributeKey("searchRegion");

  public static final String FWK_ERROR_BEAN_ID = "FwkErrorBeanId";

  public static final AttributeKey ORIGINAL_PROMPT_VALUE = AttributeKey.getAttributeKey("originalPromptValue");

  public static final AttributeKey DATA_QUERIED_ATTR = AttributeKey.getAttributeKey("dataQueried");
  public static final AttributeKey VIEW_CONFIGURATIONS_BUTTON_NAME =
    AttributeKey.getAttributeKey("viewConfPanelButtonLabel");

  public static final String LOV_HIDDEN_FIELDS_CONTAINER_ID = "lovHFCId";
  public static final AttributeKey KEY_ATTR = AttributeKey.getAttributeKey("key");
  public static final AttributeKey TRANSLATABLE_DEFAULT_VALUE =
    AttributeKey.getAttributeKey("translatableDefaultValue");

  public static final AttributeKey CLEAR_CACHE_ATTR = AttributeKey.getAttributeKey("ClearCache");

  public static final String VIEW_SOURCE_HASH = "viewSourceHash";

  public static final String JRAD_VIEW_SOURCE = "jradViewSource";
  /**
   * This key is created from JRAD_VIEW_SOURCE, so editing that string also renames the key. The
   * plain-string form and the key always carry the same name.
   */
  public static final AttributeKey JRAD_VIEW_SOURCE_ATT_KEY = AttributeKey.getAttributeKey(JRAD_VIEW_SOURCE);

  public static final AttributeKey _OA_FND_POPLIST_UNDER_CONTAINER =
    AttributeKey.getAttributeKey("_OA_FND_POPLIST_UNDER_CONTAINER");

  public static final AttributeKey FLEXIBLE_CONTENTS_KEY = AttributeKey.getAttributeKey("flexibleContents");

  public static final AttributeKey RAW_SOURCE_KEY = AttributeKey.getAttributeKey("rawSource");

  public static final AttributeKey RANGE_START = AttributeKey.getAttributeKey("RANGE_START");
  public static final AttributeKey RANGE_SIZE = AttributeKey.getAttributeKey("RANGE_START");

  public static final AttributeKey JAVASCRIPT_FUNCTION_DICTIONARY =
    AttributeKey.getAttributeKey("_javascriptFunctionDictionary");
  public static final AttributeKey JAVASCRIPT_LIBRARY_DICTIONARY =
    AttributeKey.getAttributeKey("_javascriptLibraryDictionary");
  public static final AttributeKey REQUEST_FINALIZE_EVENT_LISTENERS =
    AttributeKey.getAttributeKey("_reqFinalizeEventListeners");

  public static final AttributeKey READ_ONLY_SET = AttributeKey.getAttributeKey("READ_ONLY_SET");

  public static final AttributeKey FORM_BEAN_ATTR = AttributeKey.getAttributeKey("HTMLFORM");

  public static final AttributeKey DATA_ALIGN_FORMAT = AttributeKey.getAttributeKey("DATA_ALIGN_FORMAT");

  // Personalization global button parameters
  public static final String P13N_GLOBAL_BUTTON_PARAMETERS = "FND_P13N_GLOBAL_BUTTON_PARAMS";

  public static final AttributeKey IGNORE_WARN_ABOUT_CHANGES_ATTR =
    AttributeKey.getAttributeKey("IGNORE_WARN_ABOUT_CHANGES");
  public static final String SHUTTLE_MAC_FORM_VALUE = "oasmacfv";
  public static final String CUST_ANVR_VIEWID = "custApplyandViewResultsViewId";

  public static final AttributeKey BASE_COLUMN_HEADER_DATA = AttributeKey.getAttributeKey("baseColumnHeaderData");

  public static final AttributeKey BYPASS_FOR_DEFAULT_VIEW = AttributeKey.getAttributeKey("bypassForDefaultView");

  public static final String USE_CLIENT_REDIRECT_FOR_PPR = "useClientRedirectForPPR";
  public static final AttributeKey FWK_PK_HIDDEN = AttributeKey.getAttributeKey("FWK_PK_HIDDEN");

  // Hiding the default save search and personalize buttons
  public static final AttributeKey HIDE_SAVE_SEARCH_BUTTON = AttributeKey.getAttributeKey("hideSaveSearch");

  public static final AttributeKey HIDE_PERSONALIZE_BUTTON = AttributeKey.getAttributeKey("hidePersonalize");
  public static final AttributeKey TABLE_ACTIONS_ATTR = AttributeKey.getAttributeKey("tableActions");

  public static final AttributeKey KEY_FLEX_RENDER_EXPRESSION =
      AttributeKey.getAttributeKey("renderExpression");

  public static final AttributeKey UNDER_FLEXIBLE_CONTENT = AttributeKey.getAttributeKey("underFlexibleContent");
  public static final AttributeKey PPR_PATH_MAP = AttributeKey.getAttributeKey("pprPathMap");

  public static final String MELEMENT_FOR_FLEXIBLE_CONTENTS = "melementForFlexibleContents";
  public static final String BYPASS_PAGE_COUNTER_INCR = "oaBypassPageCounterIncr";
  public static final String CUST_VIEW_UPDATE_APPLY = "CustViewUpdateApply";

  public static final String CUST_VIEW_APPLY_VIEW_RESULTS = "CustViewApplyViewResults";

  public static final String PERS_MODE = "persMode";
  public static final String WYSIWYG_MODE= "wysiwygMode";
  public static final String BYPASS_WYSIWYG = "bypassWysiwyg";
  public static final String SELECTED_LEVEL = "SelectedLevel";

  public static final AttributeKey SHOW_CUSTOMIZE_PANEL_CONTROLS =
     AttributeKey.getAttributeKey("showCustomizePanelControls");
  public static final AttributeKey ADVANCED_SEARCH_CRITERIA_COUNT =
     AttributeKey.getAttributeKey("advancedSearchCriteriaCount");

  // Search
  public static final String SEARCH_CRITERIA_LRU_CACHE = "searchCriteriaLRUCache";
  public static final String SEARCH_CRITERIA_DICTIONARY = "searchCriteriaDictionary";
  public static final String SEARCH_NON_VIEW_OBJECT_DATA = "searchNonViewObjectData";
  public static final String SEARCH_CURRENT_PANEL = "searchCurrentPanel";
  public static final String SEARCH_GETCRITERIA_CALLED = "searchGetCriteriaCalled";
  public static final String SEARCH_CURRENT_CUSTOMIZATION = "searchCurrentCustomization";
  public static final AttributeKey SEARCH_PERSISTENCE_CONTEXT =
      AttributeKey.getAttributeKey("searchPersistenceContext");
  public static final String FWK_SEARCH_TYPE = "fwkST";
  public static final AttributeKey SUB_TAB_LAYOUT_PR_CALLED =
      AttributeKey.getAttributeKey("subTabPPCalled");
  public static final String WYSIWYG_BEAN_HIER = "WysiwygBeanHier";
  public static final String CUSTOMIZED_QUERY_REGION_CODE = "customizedQueryRegionCode";
  public static final String QUERY_REGION_KEY = "queryRegionKey";
  public static final AttributeKey FORCE_QUERY_FROM_SEARCH_CACHE =
      AttributeKey.getAttributeKey("forceQueryFromSearchCache");
  public static final String FWK_FUNCTION_NAME = "fwkFunctionName";
  public static final String STORE_VIEWS_ON_SHARED_REGION = "storeViewsOnSharedRegion";
  /**
   * This key is created from STORE_VIEWS_ON_SHARED_REGION, so the string constant and the key
   * cannot drift apart. Editing the string renames both.
   */
  public static final AttributeKey STORE_VIEWS_ON_SHARED_REGION_KEY =
      AttributeKey.getAttributeKey(STORE_VIEWS_ON_SHARED_REGION);
  public static final AttributeKey BYPASS_NOR_ON_VIEW =
      AttributeKey.getAttributeKey("bypassNOROnView");

  // Stale data check levels
  public static final String STALE_DATA_CHECK_LEVEL_DEFAULT = "DEFAULT";
  /**
   * Both levels are upper case, and String.equals is case-sensitive, so "strong" does not equal
   * STALE_DATA_CHECK_LEVEL_STRONG.
   */
  public static final String STALE_DATA_CHECK_LEVEL_STRONG = "STRONG";

  public static final String BI_AM_DEF = "biamdef";
  public static final String BI_AM_DEF_INSTANCE = "biamdefinstance";

  public static final String BIGDECIMAL_DATATYPE = "BIGDECIMAL";
  public static final AttributeKey DIRTY_ROW_SORT_ENABLED = AttributeKey.getAttributeKey("dirtyRowSortEnabled");

  // Rich content container
  public static final AttributeKey RICH_CONTENT_TYPE = AttributeKey.getAttributeKey("richContentType");
  public static final AttributeKey RICH_CONTENT_AUTO_RESIZE = AttributeKey.getAttributeKey("autoResize");
  public static final AttributeKey COMPONENT_BASED_FUNCTION_SECURITY = AttributeKey.getAttributeKey("spelUsed");
  /**
   * This key is created from the generic name "name", shared with FLEX_MAP_NAME_ATTR.
   */
  public static final AttributeKey RICH_CONTENT_NAME = AttributeKey.getAttributeKey("name");
  public static final AttributeKey RICH_CONTENT_SOURCE = AttributeKey.getAttributeKey("src");
  public static final AttributeKey RICH_CONTENT_PARAMETERS = AttributeKey.getAttributeKey("richParameters");
  public static final AttributeKey RICH_CONTENT_SOURCE_RAW = AttributeKey.getAttributeKey("srcRaw");

  //Record History
  public static final AttributeKey RECORD_HISTORY_ENABLED = AttributeKey.getAttributeKey("recordHistoryEnabled");
  public static final String RECORD_HISTORY_POPUP_ID = "recHistoryPopUp";

  public static final AttributeKey CASE_SENSITIVE_SEARCH = AttributeKey.getAttributeKey("caseSensitiveSearch");

  // Gestures in OAF used with train
  public static final String ATTACH_TRAIN_GESTURES = "ATTACH_TRAIN_GESTURES";
  public static final String GESTURE_MAP = "gestureMap";
  public static final String GESTURE = "gesture";
  public static final AttributeKey GESTURE_NAME_ATTR =  AttributeKey.getAttributeKey("gestureName");
  public static final AttributeKey TARGET_BEAN_ID_ATTR =  AttributeKey.getAttributeKey("targetBeanId");
  public static final AttributeKey TARGET_BEAN_ATTRIBUTE_ATTR =  AttributeKey.getAttributeKey("targetBeanAttribute");

  // Flex map features
  public static final AttributeKey FLEX_MAPS_ATTR = AttributeKey.getAttributeKey("flexMaps");
  /**
   * This key is created from the generic name "id" rather than a flex-specific one.
   */
  public static final AttributeKey FLEX_MAP_ID_ATTR = AttributeKey.getAttributeKey("id");
  /**
   * This key is created from "name", the same name RICH_CONTENT_NAME uses.
   */
  public static final AttributeKey FLEX_MAP_NAME_ATTR = AttributeKey.getAttributeKey("name");
  public static final AttributeKey FLEX_MAP_VALUE_ATTR = AttributeKey.getAttributeKey("referenceValue");
  public static final AttributeKey FLEX_MAP_TYPE_ATTR = AttributeKey.getAttributeKey("refersContext");

  public static final String FLEX_REFERENCE_UPDATE_EVENT = "FlexReferenceUpdate" ;
  /**
   * This has the same text as the name FLEX_MAPS_ATTR is created from, "flexMaps".
   */
  public static final String FLEX_MAPS = "flexMaps";
  public static final String FLEX_MAP = "flexMap";


  //Rich Container Web Bean Name
  public static final String RICH_CONTAINER_BEAN = "RICH_CONTAINER_BEAN";
  /**
   * The delimiter is three characters, "-@-". Joining "a" and "b" gives "a-@-b". A piece that
   * itself contains "-@-" could not be recovered intact by splitting on this delimiter.
   */
  public static final String _DELIMITER = "-@-";
  public static final String _FLEX_OBJECT_LIST = "_FLEX_OBJECT_LIST";
  //---------------------------Popup---------------------------------------
  public static final String POPUP_BEAN = "POPUP" ;
  public static final AttributeKey POPUP_ENABLED =  AttributeKey.getAttributeKey("popupEnabled");
  public static final AttributeKey POPUP_SHOW_NOTCH_ATTR = AttributeKey.getAttributeKey("notchShown");
  public static final AttributeKey POPUP_REGION =  AttributeKey.getAttributeKey("popupRegion");

  public static final AttributeKey POPUP_TYPE =  AttributeKey.getAttributeKey("popupType");
  public static final AttributeKey POPUP_PARAMETERS =  AttributeKey.getAttributeKey("popupParameters");
  public static final AttributeKey POPUP_TITLE =  AttributeKey.getAttributeKey("popupTitle");
  public static final AttributeKey POPUP_ID =   AttributeKey.getAttributeKey("popupId");
  public static final AttributeKey POPUP_RENDER_EVENT =  AttributeKey.getAttributeKey("popupRenderEvent");
  public static final String EMBEDDED_POPUP =  "EmbeddedPopup" ;
  public static final String PARAMETERIZED_POPUP = "ParameterizedPopup";

  // --------------------Look ahead search for LOV-----------------------
  public static final AttributeKey LOOK_AHEAD_ENABLED =  AttributeKey.getAttributeKey("lookAheadEnabled");
  public static final AttributeKey LOOK_AHEAD_SEARCH_TYPE =  AttributeKey.getAttributeKey("lookAheadSearchType");
  public static final AttributeKey LOOK_AHEAD_RECORDS_DISPLAYED =  AttributeKey.getAttributeKey("lookAheadRecordsDisplayed");
  public static final AttributeKey LOOK_AHEAD_SELECTION_EVENT_ENABLED =  AttributeKey.getAttributeKey("lookAheadSelectionEventEnabled");
  public static final AttributeKey MIN_CHARS_FOR_LOOK_AHEAD =    AttributeKey.getAttributeKey("lookAheadMinChars");
  /**
   * This is an int compile-time constant, inlined into callers in the same way as the String
   * constants. Its value is 50 records.
   */
  public static final int DEFAULT_LOOK_AHEAD_SIZE  = 50 ;
  /**
   * This is an int compile-time constant with a value of 3. A two-character entry such as "ab" is
   * one character short of it.
   */
  public static final int DEFAULT_LOOK_AHEAD_MIN_CHAR  = 3;
  public static final String STARTS_WITH = "startsWith" ;
  public static final String CONTAINS = "contains" ;
  public static final String KFF_CONTAINS = "kffcontains" ;
  public static final String KFF_LOV_TABLE = "kffLovTable" ;
  public static final AttributeKey LOOK_AHEAD_MULTI_COLUMN_SEARCH_ENABLED =
                                   AttributeKey.getAttributeKey("lookAheadMultiColumnSearchEnabled");

  public static final String AT_TYPE = "attType";
  public static final String AT_ENTITY_INFO = "entityInfo";
  public static final String AT_URL_INPUT = "urlInput";
  public static final String AT_SHORT_TEXT = "shortText";
  public static final String AT_LONG_TEXT = "longText";
  public static final String AT_FILE = "file";
  public static final String AT_URL = "url";
  public static final String AT_TITLE = "title";
  public static final String AT_DESCRIPTION = "description";
  public static final String AT_CATEGORY_ID = "categoryId";
  public static final String AT_CATEGORY_NAME = "categoryName";
  public static final String AT_JRAD_MODE = "jradMode";
  public static final String AT_ENTITY_NAME = "entityName";
  public static final String AT_DOCUMENT_ID = "documentId";
  public static final String AT_MEDIA_ID = "mediaId";
  public static final String AT_DATATYPE_ID = "datatypeId";
  public static final String AT_OPERATION = "operation";
  public static final String AT_VUKEY = "vuKey";
  public static final String AT_ATTACHED_DOCUMENT_ID = "attachedDocumentId";
  public static final String AT_ATTACHMENT_STYLE = "attachmentStyle";


  public static final AttributeKey ROW_HEADER_COL = AttributeKey.getAttributeKey("rowheadercol");

  public static final String FWK_PERZ_PAGE = "fwkPersonalizationPage";
  public static final String EBS_CONTENT_WINDOW = "ebsContentWindow";

  public static final String IMAGE_DECORATION = "DECORATION" ;
  public static final String FLASH_CONTENT = "Flash" ;
  public static final String OBIEE_CONTENT = "OBIEE" ;
  public static final String OTHER_CONTENT = "Other" ;
  public static final String ENDECA_CONTENT = "Endeca" ;

  public static final String HAS_BC4J_PERZ = "hasBc4jPerz" ;
  public static final String BC4J_PERZ_ROOTAM_NAME = "bc4jPerz_rootAmName" ;
  public static final String BC4J_PERZ_RETURN_LINK = "bprl" ;

  // Client side actions
  public static final AttributeKey CLIENTACTION_TYPE_ATTR =  AttributeKey.getAttributeKey("clientActionType");
  public static final AttributeKey PRIMARY_CLIENTACTION_ATTR =  AttributeKey.getAttributeKey("primaryClientAction");
  public static final AttributeKey FIRE_PARTIALACTION_ATTR =  AttributeKey.getAttributeKey("firePartialAction");
  public static final AttributeKey FIRE_ACTION_ATTR =  AttributeKey.getAttributeKey("fireAction");
  public static final AttributeKey PARAMETERS_ATTR =  AttributeKey.getAttributeKey("parameters");
  public static final AttributeKey PARAMETER_ATTR =  AttributeKey.getAttributeKey("parameter");
  /**
   * This key is created from "key", the same name as KEY_ATTR, so both constants name an attribute
   * called "key".
   */
  public static final AttributeKey PARAMETER_KEY_ATTR =  AttributeKey.getAttributeKey("key");
  /**
   * This key is created from "value", which is also used as a name elsewhere in this section.
   */
  public static final AttributeKey PARAMETER_VALUE_ATTR =  AttributeKey.getAttributeKey("value");
  public static final AttributeKey PPREVENT_PARAM =  AttributeKey.getAttributeKey("event");
  public static final AttributeKey PPREVENT_TYPE =  AttributeKey.getAttributeKey("eventType");
  /**
   * This has the same text as the name FIRE_ACTION_ATTR is created from, "fireAction". If one
   * changes, the two no longer match.
   */
  public static final String FIRE_ACTION = "fireAction" ;
  /**
   * This has the same text as the name FIRE_PARTIALACTION_ATTR is created from,
   * "firePartialAction".
   */
  public static final String FIRE_PARTIALACTION =  "firePartialAction" ;
  public static final String _FND_DISABLE_ACCESS_KEYS = "FND_DISABLE_ACCESS_KEYS";

  public static final AttributeKey PREPARE_STAGE = AttributeKey.getAttributeKey("prepareStage");
  /**
   * The stage values 1 and 2 are compared as plain ints under PREPARE_STAGE, so they must stay
   * distinct from each other.
   */
  public static final int META_DATA_STAGE  = 1;
  public static final int CONTROLLER_STAGE = 2;
  public static final AttributeKey PROG_COL_TABLE = AttributeKey.getAttributeKey("progColTable");
  /**
   * This value ends with an underscore, so it reads as a prefix. Appending "X" gives
   * "INIT_WHERE_CLAUSE_X".
   */
  public static final String ATTACH_INIT_WHERE_CLAUSE = "INIT_WHERE_CLAUSE_";


}
