package oracle.apps.fnd.framework.webui;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIConstants;

/**
 * Web bean, attribute key and event name constants used across the
 * framework's web UI, covering popups, tiles, infolets, tables, flexfields,
 * search, filters, facets and themes.
 */
public interface OAWebBeanConstants extends UIConstants, OAFwkConstants
{
  /**
   * Every String and int constant in this interface is a compile-time constant, so the compiler
   * copies its value into each class that uses it. After changing a value, recompile those classes
   * or they keep the old one. The AttributeKey fields are objects created when the interface is
   * initialized and are not copied this way.
   */
  public static final String  ATTACH_VIEW_WHERE_CLAUSE            = "VIEW_WHERE_CLAUSE_";
  public final static AttributeKey REFERENCE_FIELD_EVENT                   = AttributeKey
                                                                               .getAttributeKey("referenceFieldEvent");
  public static final String REFERENCE_FIELD_EVENT_BEAN_PREFIX    = "RefFieldEventBean";

  public static final String  PREFIX_DFF_VALIDATE_ERR             = "prefix_dff_validate_err";
  public static final String  FLEX_VALIDATION_ERROR               = "flex_validate_error";
  public static final String  PREFIX_DFF_VALIDATE_ERR_NUM         = "PREFIX_DFF_VALIDATE_ERR_NUM";
  /**
   * A String key, while the popup flags that follow are AttributeKeys. The two kinds cannot stand
   * in for each other.
   */
  public final static String  IS_POPUP_REGION                     = "isPopupRegion";
  public final static AttributeKey IS_MODAL_POPUP                          = AttributeKey
                                                                               .getAttributeKey("isModal");
  public final static AttributeKey IS_HIDESHOW_ENABLED                     = AttributeKey
                                                                               .getAttributeKey("isHideShow");
  public static final String  SKYROS_LOOK_AND_FEEL                = "skyros";
  public static final AttributeKey _GENERATE_UNIQUE_ID                     = AttributeKey
                                                                               .getAttributeKey("_GEN_UNIQUE_ID");
  public static final String  JTT_PAGE_REQUEST                    = "jttPage";
  public final static AttributeKey MENU_CHILD                              = AttributeKey
                                                                               .getAttributeKey("menuChild");
  public static final String  CURRENT_TABLE_ID                    = "currentTableID";
  public static final String  POPUP_INDICATOR_STYLE               = "popupLinkIndicator";

  public final static AttributeKey HIDE_CLOSE_BUTTON                       = AttributeKey
                                                                               .getAttributeKey("hideCloseButton");
  public static final String  DEFAULT_DIALOG_POPUP_ID             = "defaultDialogPopup";
  public static final String  DatePicker_POPUP_ID                 = "DatePickerPopup";
  public static final String  DateTimePicker_POPUP_ID             = "DateTimePickerPopup";
  public static final String  SPRINGBOARD_BEAN                    = "SPRINGBOARD";
  public static final String  SPRINGBOARD_ITEM_BEAN               = "SPRINGBOARD_ITEM";
  public static final String  CARD_BEAN                           = "CARD_BEAN";
  public static final String  HIDE_SHOW_SUB_TAB_LAYOUT_BEAN       = "HIDE_SHOW_SUB_TAB_LAYOUT_BEAN";
  public static final String  INFOTILE_BEAN                       = "INFOTILE";
  public static final String  TILE_HEADER_BEAN                    = "TILE_HEADER";
  public static final String  TILE_BEAN                           = "TILE";
  /**
   * Built from the same name, "targetRegionId", as INFOLET_CONTENT_ID. Renaming either one makes
   * the two keys stop sharing that name.
   */
  public static final AttributeKey TILE_CONTENT_ID                         = AttributeKey
                                                                               .getAttributeKey("targetRegionId");
  public static final AttributeKey INITIAL_TILE_ID                         = AttributeKey
                                                                               .getAttributeKey("initialTileId");
  public final static AttributeKey SELECTED_TILE_ID_ATTR                   = AttributeKey
                                                                               .getAttributeKey("selectedTileId");
  public static final String  INFOLET_DASHBOARD_BEAN              = "INFOLET_DASHBOARD";
  public static final String  INFOLET_DETAIL_BEAN                 = "INFOLET_DETAIL";
  public static final String  INFOLET_BEAN                        = "INFOLET";
  public final static AttributeKey SELECTED_INFOLET_ID_ATTR                = AttributeKey
                                                                               .getAttributeKey("selectedInfoletId");
  /**
   * Shares the name "targetRegionId" with TILE_CONTENT_ID. Keep the two in step, or tile and
   * infolet code will refer to different names.
   */
  public static final AttributeKey INFOLET_CONTENT_ID                      = AttributeKey
                                                                               .getAttributeKey("targetRegionId");
  public static final AttributeKey INITIAL_INFOLET_ID                      = AttributeKey
                                                                               .getAttributeKey("initialInfoletId");
  public static final String  ACCORDION_BEAN                      = "ACCORDION";
  public static final String  ACCORDION_LAYOUT_BEAN               = "ACCORDION_LAYOUT";
  public static final String  MASONRY_LAYOUT_BEAN                 = "MASONRY_LAYOUT";
  public static final String  MASONRY_TILE_BEAN                   = "MASONRY_TILE";

  public static final String  IS_DIALOG_POPUP                     = "isDialogPopup";
  public static final String  RENDER_DIALOG_SCRIPT                = "renderDialogScript";
  public static final String  DEFAULT_DIALOG_POPUP_SCRIPT_ID      = "defaultDialogPopupScript";
  public static final String  RETAIN_AM_IN_DIALOG_POPUP           = "retainAMInDialogPopup";
  public static final String  OPEN_POPUP_SOURCE_ID                = "openPopupSourceId";

  public static final String  DETACH_TABLE_EVENT                  = "detach";
  /**
   * The attach event value is "undetach", not "attach". Anything that sends or compares this event
   * must use that exact text.
   */
  public static final String  ATTACH_TABLE_EVENT                  = "undetach";
  public final static AttributeKey BASE_RECORDS                    = AttributeKey
                                                                       .getAttributeKey("baserecords");
  public final static AttributeKey DETACHED_RECORDS                = AttributeKey
                                                                       .getAttributeKey("detachedrecords");
  public final static AttributeKey TABLE_DETACH_STATE              = AttributeKey
                                                                       .getAttributeKey("tablestate");
  /**
   * Each state value is its event value plus "ed": "detach" gives "detached" and "undetach" gives
   * "undetached".
   */
  public static final String  DETACHED_STATE                      = "detached";
  public static final String  ATTACHED_STATE                      = "undetached";
  public static final int     DETACH_MAX_FETCH_SIZE               = 30;
  public static final String  ROOT_AM_RELEASED                    = "rootAMReleased";
  /**
   * Appended to a table id, this suffix turns "orders" into "orders:dbg".
   */
  public static final String  LOG_TABLE_ID_SUFFIX                 = ":dbg";

  public static final AttributeKey LOG_TABLE_RENDERED                      = AttributeKey
                                                                               .getAttributeKey("logTblRdrd");
  public static final String  PARAMETERS_TOBE_EXCLUDED_FROM_SUBMISSION    = "parametersTobeExcludedFromSubmission";

  // Keys for checking the rendered state of attachment columns
  public static final String  ATTACH_DELETE_COLUMN_RENDERED       = "attachmentDeleteColumnRendered";
  public static final String  ATTACH_UPDATE_COLUMN_RENDERED       = "attachmentUpdateColumnRendered";
  public static final String  ATTACH_PRINT_COLUMN_RENDERED        = "attachmentPrintColumnRendered";
  public static final String  ATTACH_USAGE_COLUMN_RENDERED        = "attachmentUsageColumnRendered";
  public static final String  ATTACH_LAST_UPDATED_COLUMN_RENDERED = "attachmentLastUpdatedColumnRendered";
  public static final String  ATTACH_LAST_UPDATED_BY_COLUMN_RENDERED = "attachmentLastUpdatedByColumnRendered";
  public static final String  ATTACH_CATEGORY_COLUMN_RENDERED     = "attachmentCategoryColumnRendered";

  public final static AttributeKey POPUP_AUTO_POSITION_CODE_ATTR           = AttributeKey
                                                                               .getAttributeKey("POPUP_AUTO_POSITION_CODE_ATTR");

  public final static AttributeKey POPUP_POSITION_X                        = AttributeKey
                                                                               .getAttributeKey("POPUP_POSITION_X");

  public final static AttributeKey POPUP_POSITION_Y                        = AttributeKey
                                                                               .getAttributeKey("POPUP_POSITION_Y");

  public final static AttributeKey SIMPLIFIEDUI                            = AttributeKey
                                                                               .getAttributeKey("SIMPLIFIEDUI");

  /**
   * The attribute is named "autoResizeEnabled"; that name, not the spelling of this constant, is
   * what identifies it.
   */
  public final static AttributeKey POPUP_AUTO_RESZIED_ENABLE_ATTR          = AttributeKey
                                                                               .getAttributeKey("autoResizeEnabled");

  public static final String  POPUP_SUBMIT_EVENT                  = "popupEvent";

  public static final String  SUBMIT_FROM_CHILD_POPUP             = "submitFromChildPopup";

  /**
   * The attribute is named "renderedAsPopup", which shares no words with the constant name.
   */
  public final static AttributeKey FLEXFIELD_DFF_POPUP_ENANBLED_ATTR       = AttributeKey
                                                                               .getAttributeKey("renderedAsPopup");

  public static final String  DFF_POPUP_SCRIPT_BEAN               = "defaultDFFPopupScript";

  public static final String  DFF_POPUP_OPEN_EVENT                = "flexfieldDisplayDffPopup";

  public static final String  DFF_POPUP                           = "dffPopup";
  public static final String  GAUGE_BEAN                          = "GAUGE";

  public static final String  BADGE_BEAN                          = "BADGE_BEAN";

  public final static AttributeKey BROWSER_CACHING_DISABLED                = AttributeKey
                                                                               .getAttributeKey("browserCachingDisabled");

  public final static AttributeKey IS_SPECIAL_COLUMN_ATTR                  = AttributeKey
                                                                               .getAttributeKey("isSpecialColumn");

  public final static AttributeKey KFF_LOV_COLUMN_ATTR                     = AttributeKey
                                                                               .getAttributeKey("kffLovColumn");

  public final static String  KFF_COMBINATION_LOV_UPDATE_EVENT         = "KFFLovUpdateEvent";

  public static final String  ICONS_AND_LINKS                     = "Icons and Links";

  /**
   * This value begins with the full text of ICONS_AND_LINKS: "Icons and Links (Tablets Only)"
   * starts with "Icons and Links". A prefix test would match both, so tell them apart by exact
   * equality.
   */
  public static final String  ICONS_AND_LINKS_TABLETS_ONLY        = "Icons and Links (Tablets Only)";

  public static final String  LINKS_ONLY                          = "Links Only";

  public static final String  SAVED_DFF_BEAN                      = "SavedDFFBean";

  public final static String  EVENT_DFF_POPUP_SAVE                = "DFFPopupSaveEvent";

  public static final String  SPRINGBOARD_EXPANDED                = "expanded";

  public final static AttributeKey VERTICAL_GRID_LINES_DISPLAYED            = 
    AttributeKey.getAttributeKey("verticalGridlinesDisplayed");
  
  public static final String KFF_DISABLE_AUTO_COMMIT = "FLEXFIELD_DISABLE_AUTO_COMMIT";  
  
  public static final String  FLEX_RECORD_INSERT_EVENT            = "FLEXFIELD_RECORD_INSERT_EVENT";
  
  public static final String  SPRINGBOARD_STATE                   = "springboardState";
  
  public static final String  MENU_SELECTION                      = "menuSelection";
  
  public static final String  LAYERED_LAYOUT_BEAN                 = "LAYERED_LAYOUT";

  public static final String  LAYER_BEAN                          = "LAYER";

  public static final String  PANELSPLITTER_STATE                 = "splitterState";

  public static final String  PANELSPLITTER_POSITION              = "splitterPosition";

  public static final String  FLEX_SEGMENT_DESC_RENDERED          = "FLEXFIELD_SEGMENT_DESC_RENDERED";
  
  public static final String  AM_MODE_USAGE                       = "amMode";
  public static final String  BASE_AM                             = "baseAM";
  public static final String  BASE_REGION_CODE                    = "baseRC";
  public static final String  BASE_APP_ID                         = "baseAppId";
  public static final String  PRODUCT_AM                          = "productAM";
  public static final String  PRODUCT_REGION_CODE                 = "productRegionCode";
  public static final String  PRODUCT_APPLICATION_ID              = "productApplicationId";
  public static final String  USE_PROXY                           = "useProxy";
  
  public static final String  ADMIN_RENDERED_VALUE                = "adminRen";
  public static final String  USER_RENDERED_VALUE                 = "userRen";
  public static final String  REQUIRED_VALUE_FOR_DISPLAY          = "req";
  public static final String  REQUIRED_VALUE_FOR_SUBMIT           = "reqSubmit";
  public static final String  READ_ONLY_VALUE                     = "readOnly";
  public static final String  USER_PROMPT_VALUE                   = "userPrompt";
  public static final String  COLUMN_STYLE                        = "colStyle";
  public static final String  VIEW_ATTR_NAME                      = "viewAttr";
  public static final String  LENGTH_VAL                          = "len";
  public static final String  DATA_TYPE_VAL                       = "dataType";
  public static final String  RENDERED_DERIVED_FROM_PARENT        = "renFromParent";
  public static final String  MAX_LENGTH_VAL                      = "maxLen";
  public static final String  PICKLIST_DATA                       = "pickListData";
  public static final String  PICKLIST_TEXT_ATTR                  = "keyAttr";
  public static final String  PICKLIST_VALUE_ATTR                 = "valAttr";
  public static final String  USER_CUST_VALUE                     = "userCust";
  public static final String  KEY_FLEX_REFERENCE_OBJ              = "keyFlexRef";
  public static final String  IS_SWITCHER_DATA_PROVIDER_FOR_THIS_COLUMN =
    "isReferenceChildSwitcher";
  public static final String  SWITCHER_DATA_PROVIDER_CHILD_IDENTIFIER   =
    "switcherReferenceChildIdentifier";

  public final static AttributeKey POPUP_DISPLAYED_ON_CLICK                = AttributeKey
                                                                               .getAttributeKey("popupDisplayedOnClick");

  public static final AttributeKey POPUP_VALIDATE_FORM_VALUE_BEANS_ADDED   = AttributeKey
                                                                               .getAttributeKey("popupValidateFV");
  public final static AttributeKey EXPORT_TABLE_TO_BNE_POPUP_DISPLAY_PVO_NAME = 
    AttributeKey.getAttributeKey("displayPopupPVO");

  public final static AttributeKey EXPORT_TO_EXCEL_ENABLED = 
    AttributeKey.getAttributeKey("exportToExcelEnabled");
  public final static AttributeKey EXPORT_TO_PDF_ENABLED = 
    AttributeKey.getAttributeKey("exportToPdfEnabled");
  public final static String EXPORT_TO_EXCEL_EVENT_NAME        = "exportToExcel";
  /**
   * The event value ends in upper-case "PDF", while the key EXPORT_TO_PDF_ENABLED uses "Pdf".
   * String comparison is case-sensitive, so each must be used exactly as written.
   */
  public final static String EXPORT_TO_PDF_EVENT_NAME        = "exportToPDF";
  

  public static final String  POPUP_VALIDATE_EVENT_NAME_PARAM     = "oaPopupValidateEvent";

  public static final String  POPUP_VALIDATE_SOURCE_NAME_PARAM    = "oaPopupValidateSource";

  public static final String  POPUP_VALIDATE_BEAN_ID_PARAM        = "oaPopupValidateBeanId";

  public final static String  TABLE_DATA_EXPORT_NAMED_CHILD       = "dataExportBean";

  public final static String  POPUP_SCRIPT_IN_SUBMIT              = "popupScriptInSubmit";

  public final static String  POPUP_ID_IN_SUBMIT                  = "popupIdInSubmit";

  public final static String  CLOSE_CURRENT_POPUP                 = "oaCloseCurrentPopup";

  public static final AttributeKey DISABLED_FIELD_HIDDEN_FV_ADDED   = AttributeKey
                                                                        .getAttributeKey("hiddenDisabledFieldFV");
  public static final String  TABLE_RESET_TO_DEFAULT_EVENT        = "reset";

  /**
   * Declared in an interface, this field is implicitly public, static and final. It therefore
   * always holds false and no code can assign it. It is a constant like every other member here,
   * not per-instance state.
   */
  boolean                     isSavedSearchInFilterArea           = false;
  public final static String  savedSearchField                    = "savedSearchUIField";
  public final static AttributeKey SIMLIFIED_SEARCH_ENABLED                = AttributeKey
                                                                               .getAttributeKey("simplifiedSearch");

  public final static AttributeKey LIST_SEARCH_ENABLED                     = AttributeKey
                                                                               .getAttributeKey("listSearchEnabled");

  public final static AttributeKey FILTER_OPERATORS_SHOWN                  = AttributeKey
                                                                               .getAttributeKey("filterOperatorsShown");

  public final static AttributeKey KEYWORD_SEARCH_ENABLED                  = AttributeKey
                                                                               .getAttributeKey("keywordSearchEnabled");

  public final static AttributeKey QUICK_SEARCH_ENABLED                    = AttributeKey
                                                                               .getAttributeKey("quickSearchEnabled");

  public final static AttributeKey AUTO_REORDERING_CRITERIA_ENABLED        = AttributeKey
                                                                               .getAttributeKey("autoReorderEnabled");

  public final static AttributeKey INFOTILE_VIEW_ENABLED                   = 
    AttributeKey.getAttributeKey("infotileview");

  public final static AttributeKey DISABLE_OPERATOR_FOR_FILTER_JRAD_ATTR   = AttributeKey
                                                                               .getAttributeKey("disableOperators");

  /**
   * Built from the same name, "disableOperators", as DISABLE_OPERATOR_FOR_FILTER_JRAD_ATTR, so
   * both constants name one attribute.
   */
  public final static AttributeKey DISABLE_OPERATOR_FOR_FILTER             = AttributeKey
                                                                               .getAttributeKey("disableOperators");

  public static final AttributeKey QUICK_SEARCH_ENABLED_FIELD_IDENTIFER_JRAD_ATTR      = AttributeKey
                                                                                           .getAttributeKey("quickSearchFieldIdentifier");

  public static final AttributeKey ENABLE_MULTIPLE_SELECTION_JRAD_ATTR     = AttributeKey
                                                                               .getAttributeKey("enableMultipleSelection");

  public static final AttributeKey MULTI_SELECTION_OPTIONS_DELIMITER_ATTR  = AttributeKey
                                                                               .getAttributeKey("multiSelectOptionsDelimiter");

  public final static AttributeKey FILTERS_TO_REMOVE_FROM_ADD_MENU         = AttributeKey
                                                                               .getAttributeKey("filtersToRemove");

  /**
   * Unlike the disableOperators pair, this key and RANGE_OPERATOR_ENABLED use different names,
   * "enableRangeSelection" and "rangeOperatorEnabled", so they are not interchangeable.
   */
  public static final AttributeKey RANGE_OPERATOR_ENABLED_JRAD_ATTR        = AttributeKey
                                                                               .getAttributeKey("enableRangeSelection");

  /**
   * Appended to a bean name, this suffix turns "price" into "price_rangeBean".
   */
  public static final String  RANGE_BEAN_NAME_SUFFIX              = "_rangeBean";

  public final static AttributeKey RANGE_OPERATOR_ENABLED                  = AttributeKey
                                                                               .getAttributeKey("rangeOperatorEnabled");

  public final static AttributeKey NON_REPETITIVE_FILTERS_LIST             = AttributeKey
                                                                               .getAttributeKey("nonRepetitiveFilters");

  public static final String  RANGE_SEPARATOR_BEAN_TEXT           = "-";

  public static final AttributeKey DISPLAY_ALL_CHARS_JRAD_ATTR             = AttributeKey
                                                                               .getAttributeKey("displayAllCharacters");
  public static final AttributeKey GRAPH_VISUALIZATION_TEMPLATES_ATTR      = AttributeKey
                                                                               .getAttributeKey("graphVisualizationTemplates");
  public final static AttributeKey ENABLE_QUERYBEAN_DATA_VISUALIZATION     =
    AttributeKey.getAttributeKey("enableQueryBeanDataVisualization");

  public final static AttributeKey FACET_ENABLED_ATTR                      = AttributeKey
                                                                               .getAttributeKey("facetEnabled");
  public final static AttributeKey FACET_CONTAINER_ATTR                    = AttributeKey
                                                                               .getAttributeKey("facetContainer");
  public final static AttributeKey SELECTED_FACET_ATTR                     = AttributeKey
                                                                               .getAttributeKey("selectedFacet");
  public final static AttributeKey DATE_FACET_META_DATA_BEAN_NAME_ATTR     = AttributeKey
                                                                               .getAttributeKey("facet");
  public final static AttributeKey DATE_FACET_OPTION_META_DATA_BEAN_NAME_ATTR =
    AttributeKey.getAttributeKey("facetOption");
  public final static String  DATE_FACET_OPTION_NAME                       = "dateFacetOption";
  public final static AttributeKey DATE_FACET_OPTION_START_PERIOD_META_DATA_ATTR =
    AttributeKey.getAttributeKey("dateFacetOptionStartPeriod");
  public final static AttributeKey DATE_FACET_OPTION_END_PERIOD_META_DATA_ATTR =
    AttributeKey.getAttributeKey("dateFacetOptionEndPeriod");
  public final static AttributeKey DATE_FACET_OPTION_USER_TEXT_META_DATA_ATTR = 
    AttributeKey.getAttributeKey("dateFacetOptionUserText");
  public final static AttributeKey DATE_FACET_OPTION_PERIOD_FORMAT_META_DATA_ATTR = 
    AttributeKey.getAttributeKey("dateFacetOptionPeriodFormat");
  public final static AttributeKey DATE_FACET_ALLOW_MONTH_PERIOD_FORMAT_META_DATA_ATTR = 
    AttributeKey.getAttributeKey("dateFacetAllowMonthPeriodFormat");  
  public final static AttributeKey DATE_FACET_ALLOW_DAY_PERIOD_FORMAT_META_DATA_ATTR = 
    AttributeKey.getAttributeKey("dateFacetAllowDayPeriodFormat"); 
  public final static AttributeKey DATE_FACET_ALLOW_YEAR_PERIOD_FORMAT_META_DATA_ATTR = 
    AttributeKey.getAttributeKey("dateFacetAllowYearPeriodFormat");
  public final static AttributeKey ENABLE_FACET_JRAD_ATTR                  = AttributeKey
                                                                               .getAttributeKey("enableFacet");

  // Multi tab and theme constants
  public final static String  TAB_ID_PARAM                        = "tabId";
  public final static String  PAGE_STATE_MGR_TABS                 = "PAGE_STATE_MGR_TABS";
  public final static String  PREVIEW_THEME_CODE                  = "PREVIEW_THEME_CODE";
  public final static String  RETURN_URL                          = "returnURL";
  public final static String  THEME_NAME                          = "ThemeName";
  public final static String  EDIT_THEME_CODE                     = "EDIT_THEME_CODE";
  public final static String  EDIT_THEME_NAME                     = "EDIT_THEME_NAME";
  /**
   * The value repeats the constant name letter for letter. Code that uses the literal text must
   * spell it "PREFERNCE_RETURN_URL" as written here.
   */
  public final static String  PREFERNCE_RETURN_URL                = "PREFERNCE_RETURN_URL";
  public final static String  FND_USER_THEME                      = "FND_USER_THEME";
  public final static String  MULTI_TAB_OPEN_LINK_TEXT_KEY        = "MULTI_TAB_OPEN_LINK_TEXT";
  public final static String  MULTI_TAB_CLOSE_LINK_TEXT_KEY       =
    "MULTI_TAB_CLOSE_LINK_TEXT";
  public final static String  MULTITAB_ERROR_POPUP_ID             = "multiTabErrorPopup";

  public final static String  SIMPLIFIED_SAVE_SEARCH_BUTTON       = "simplifiedSaveSearchButton";

  public final static AttributeKey TRANSLATION_EDITOR_ENABLED_ATTR         = AttributeKey
                                                                               .getAttributeKey("translationEditorEnabled");
  public static final String  TRANSLATION_EDITOR_POPUP_EVENT      = "__translationEditorPopupEvent";
  public static final String  TRANSLATION_EDITOR_POPUP_ID         =
    "translationEditorPopUp";

  public final static AttributeKey BOOKMARK_ENABLE                         = AttributeKey
                                                                               .getAttributeKey("bookmarkEnabled");

  /**
   * The attribute is named "dffHidden"; the constant name plays no part in identifying it.
   */
  public final static AttributeKey DFF_HIDEN_WHEN_RENDER_AS_POPUP          = AttributeKey
                                                                               .getAttributeKey("dffHidden");

  public final static String  CURRENT_PROCESSED_NODE_KEY          = "_oaCurrentProcessedNode";
  public final static String  FND_CSP_INLINE_SCRIPTING                 =
    "FND_CSP_INLINE_SCRIPTING";

  /**
   * Ends with an underscore, so appending an id gives, for example, "lovPopUp_supplier".
   */
  public final static String  LOV_POPUP_ID                        = "lovPopUp_";
  public final static String  POPUP_CLOSE_CALLBACK                = "popupCloseCallback";
  /**
   * Combined with the separator below, a title of "Supplier" reads "Search and Select: Supplier".
   */
  public final static String  LOV_POPUP_TITLE_PREFIX              = "Search and Select";
  public final static String  LOV_POPUP_TITLE_SEPARATOR           = ": ";
  public final static String  LOV_POPUP_SEARCH_TEXT_TOKEN         = "lovSearchTextToken";
  public final static String  LOV_POPUP_PROFILE                   = "FND_ENABLE_OPEN_LOV_IN_POPUP";
  /**
   * A plain String, not an AttributeKey, although its name ends in JRAD_ATTR. It cannot be passed
   * where an AttributeKey is expected.
   */
  public final static String  TILE_ENABLED_FOR_VIEW_JRAD_ATTR     = "tileenabled";
  public final static AttributeKey TILE_ENABLED_ATTR_HASH_MAP_QB           = AttributeKey
                                                                               .getAttributeKey("qb_tile_enabled_map");
  public final static String LISTVIEW_ACTIVE_MODE               = "lsvActiveMode";
  
  public final static AttributeKey USER_CONTROLS_ON_TABLE_ENABLED          = AttributeKey
                                                                               .getAttributeKey("userControlsOnTableEnabled");
  
  public final static String  LSR_FILTER_PANEL_INTERNAL_EVENT     = "lsrFilterPanelInternalEvent";
  public final static String LSR_INTERNAL_REDIRECT               = 
    "LSR_INTERNAL_REDIRECT";
  
  /**
   * Checkbox true/false value label attributes.
   */
  public final static AttributeKey CHECKBOX_TRUE_VALUE_LABEL_JRAD = AttributeKey.getAttributeKey("trueValueLabel");
  
  public final static AttributeKey CHECKBOX_FALSE_VALUE_LABEL_JRAD = AttributeKey.getAttributeKey("falseValueLabel");
  
  /**
   * Flexfield lookahead jrad attribute.
   */
  public static final AttributeKey FLEXFIELD_LOOKAHEAD_CASE_SENSITIVE =
    AttributeKey.getAttributeKey("lookAheadLovCaseSensitiveSearch");
  
  public static final AttributeKey ENABLE_SAVED_SEARCH_ALERTS = 
    AttributeKey.getAttributeKey("enableSavedSearchAlerts");
  
  /**
   * These two are Strings, not AttributeKeys, despite the ATTR in their names.
   */
  public final static String  TILE_ENABLED_VIEWS_ATTR             = "tileEnabledSavedSearches";
  public final static String  VIEW_DISPLAY_ORDER_ATTR             =
    "savedSearchDisplayOrder";
  
  public final static AttributeKey MIN_COLUMNS_FOR_LIST_VIEW = 
    AttributeKey.getAttributeKey("minColumnsForEnableListview");
  
  /**
   * Flag to check if search item exist in the searched attributes list
   */
  public static final String  DFF_SEARCH_ITEM_EXIST = "flexItemExists";
  
  public static final String  KFF_SEARCH_ITEM_EXIST = "KFFSearchItems";
  
  /**
   * Flags/keys related to dynamic flexfield search
   */
  public static final String  FLEX_DYN_VO_INIT_SKIP = "FLEX_DYN_VO_INIT_SKIP";
  public static final String  ADDED_FLEX_SEARCH_ITEM_ID = "ADDED_FLEX_ITEM_ID";
  public static final String  ADDED_FLEX_SEARCH_ITEM_EVENT = "ADDED_FLEX_ITEM_EVENT";
  public static final String  KEY_FLEX_SEARCH_DYNAMIC_BEAN = "KEY_FLEX_SEARCH_DYNAMIC_BEAN";
  public static final String  KEY_FLEX_SAVED_SEARCH_CRITERIA = "KEY_FLEX_SAVED_SEARCH_CRITERIA";
  
  /**
   * Attribute to check if the search item is defaulted in metadata
   */
  public final static AttributeKey QBE_DEFAULT_IN_METADATA = AttributeKey
      .getAttributeKey("qbeDefaultInMetadata");
  
  public static final String REST_PAGE_PARAMETER = "restPageParam";
  
}
