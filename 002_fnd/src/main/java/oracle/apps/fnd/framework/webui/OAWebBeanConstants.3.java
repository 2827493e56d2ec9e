package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIConstants;

/**
 * Constant attribute keys and strings for LOV handling, advanced search,
 * customization panels, query buttons, shuttle headers and spacing.
 */
public interface OAWebBeanConstants  extends UIConstants, OAFwkConstants {

  //######## LOV CONSTANTS
  //LOV Table Filter
  public static final AttributeKey IS_LOV_FILTER_ATTR =
    AttributeKey.getAttributeKey("isLovFilterAttr");

  /**
   * Plain String keys, unlike the AttributeKey constants that are built with getAttributeKey.
   */
  public static final String LOV_FORM_BEAN = "lovFormBean";
  public static final String LOV_RELATIONS = "lovRelations";
  public static final String DEFAULT_FORM_NAME = "DefaultFormName";
  /**
   * Same string as DEFAULT_FORM_NAME, so both constants name one key. Changing either value alone
   * would separate the LOV form name from the default form name.
   */
  public static final String LOV_FORM_NAME = "DefaultFormName";
  public static final String LOV_ROW_NUM_TOKEN = "lovRowNumToken";
  public static final String LOV_ITEM_NAME = "lovItemName";
  public static final String LOV_BASE_ITEM_NAME = "lovBaseItemName";
  public static final String LOV_DIRECTION = "lovDirection";
  public static final String LOV_EMPTY_VALUE_ALLOWED = "lovEmptyValueAllowed";
  /**
   * Upper-case key strings, unlike the camel-case lov keys around them. Look-ups must use this
   * exact spelling.
   */
  public static final String LOV_CRITERIA = "CRITERIA";
  public static final String LOV_PASSIVE_CRITERIA = "PASSIVE_CRITERIA";
  public static final String LOV_RESULT = "RESULT";
  public static final String LOV_REQUIRED_FLAG = "lovRequiredFlag";
  /**
   * LOV_REQUIRED_YES and LOV_YES are both "Y", and the two NO constants are both "N".
   * String.equals is case-sensitive, so a lower-case "y" or "n" matches neither.
   */
  public static final String LOV_REQUIRED_YES = "Y";
  public static final String LOV_REQUIRED_NO = "N";
  public static final String LOV_YES = "Y";
  public static final String LOV_NO = "N";
  public static final String ATTRIBUTE_LABEL_LONG = "attributeLabelLong";

  public static final String LOV_MAIN_CRITERIA = "lovMainCriteria";
  public static final String LOV_TABLE = "lovTable";
  public static final String LOV_TABLE_NAME = "lovTableName";
  public static final String LOV_CLEAR_VALUE = "lovClearValue";

  /**
   * An AttributeKey, while LOV_ONCHANGE is a plain String; the two are used through different
   * kinds of look-up.
   */
  public static final AttributeKey LOV_ONCHANGE_BEANS =
    AttributeKey.getAttributeKey("lovOnChangeBeans");
  /**
   * The String counterpart of the LOV_ONCHANGE_BEANS AttributeKey. LOV_ONCHANGE_TABLE below holds
   * this same "LOC" string.
   */
  public static final String LOV_ONCHANGE = "LOC";

  //same as LOV_ONCHANGE
  public static final String LOV_ONCHANGE_TABLE = LOV_ONCHANGE;

  //javascript function to set lov results
  public static final String LOV_RESULT_JS_FUNC_NAME = "lovResultFunc";
  /**
   * Declares a JavaScript function named lovResult(item, res). For a single-select list it selects
   * the first option whose value equals res exactly and then stops. If no option matches, the
   * current selection stays as it is. For any other field it assigns unescape(res). So res must
   * arrive escaped for ordinary fields but unescaped for select lists, or the option comparison
   * fails on values with escaped characters.
   */
  public static final String LOV_RESULT_JS_FUNC =
    "function lovResult(item, res)" +
            "{if (item.type == \'select-one\')" +
              "{for (var i = 0; i < item.options.length; i++) " +
                "{if (item.options[i].value == res){ " +
                  "item.options[i].selected = true; break;}}}" +
              "else item.value = unescape(res); }";
  public static final AttributeKey LOV_JAVASCRIPT_FUNCTION =
    AttributeKey.getAttributeKey("lovJavascriptFunction");
  public static final AttributeKey LOV_ONCLICK_JAVASCRIPT =
    AttributeKey.getAttributeKey("lovOnClickJavascript");

  /**
   * The key string is "lovWhereClause", which differs from the constant name.
   */
  public static final String LOVUSERWHERECLAUSE = "lovWhereClause";
  /**
   * The key string is "lovWhereClauseParam", without the "Num" that the constant name carries.
   */
  public static final String LOVUSERWHERECLAUSEPARAMNUM = "lovWhereClauseParam";
  public static final String LOV_LABEL = "label";
  //To indicate search box's text value
  public static final String LOV_SEARCH_TEXT =
    OAWebBeanConstants.SEARCH_TEXT_ATTR.toString();

  public static final String LOV_SELECT_VO_ATTR = "lovSelectVoAttr";

  public static final String LOV_SELECT = "lovSelect";

  /**
   * "Select" differs from the "lovSelect" of LOV_SELECT, so the two constants do not refer to the
   * same value.
   */
  public static final String LOV_SELECTOR = "Select";

  public static final String LOV_CANCEL = "lovCancel";
  public static final String LOV_UPDATE = "lovUpdate";
  public static final String LOV_VALIDATE = "lovValidate";
  public static final String LOV_PREPARE = "lovPrepare";
  public static final String LOV_FILTER = "lovFilter";
  /**
   * Generic names such as "source" and "event" share one entry with any other value stored under
   * the same name in the same map or request.
   */
  public static final String LOV_SOURCE_INPUT = "source";
  public static final String LOV_EVENT = "event";
  public static final String LOV_CATEGORY_CHOICE="categoryChoice";
  /**
   * These event names start with "OnLov", while the action names above start with "lov". The two
   * groups do not match each other.
   */
  public static final String LOV_INIT = "OnLovInit";
  public static final String ON_LOV_VALIDATE = "OnLovValidate";
  public static final String ON_LOV_SELECT = "OnLovSelect";

  public static final String LOV_RELATIONS_CRITERIA_VALUES =
    "lovRelationsCriteriaValues";
  public static final String LOV_MULTISELECT_DELIMITER =
    "lovMultiSelectDelimiter";
  public static final String LOV_RELATIONS_RESULTS_IDS =
    "lovRelationsResultsIds";

  //used when setting the target item's value
  public static final String LOV_TARGET_RESULTS = "lovTargetResults";

  /**
   * Unlike the other lov keys, this one starts with an underscore.
   */
  public static final String LOV_TABLE_ROW = "_lovTableRow";
  public static final String LOV_SEARCH_AREA_MODE = "lovSearchAreaMode";
  /**
   * "RowNum" is capitalized, unlike the lovXxx keys.
   */
  public static final String LOV_TABLE_ROW_NUM = "RowNum";
  public static final String REGION_CODE_FOR_QUERY = "regionCode";
  public static final String REGION_APPL_ID_FOR_QUERY = "regionAppId";

  public static final String AK_REGION_CODE = "akRegionCode";
  /**
   * Short counterpart of AK_REGION_CODE with a different string, so a value sent under one name is
   * not found by reading the other.
   */
  public static final String NEW_AK_REGION_CODE_PARAM = "_rc";
  public static final String AK_REGION_APPLICATION_ID = "akRegionApplicationId";
  /**
   * Short counterpart of AK_REGION_APPLICATION_ID; the same separation as for "_rc" applies.
   */
  public static final String NEW_AK_REGION_APPLICATION_ID_PARAM = "_ri";
  /**
   * Resolves to "akRegionCode", not to the "regionCode" of REGION_CODE_FOR_QUERY. The LOV query
   * keys and the plain query keys are different strings and do not share values.
   */
  public static final String LOV_REGION_CODE_FOR_QUERY = AK_REGION_CODE;
  /**
   * Resolves to "akRegionApplicationId", not to the "regionAppId" of REGION_APPL_ID_FOR_QUERY.
   */
  public static final String LOV_REGION_APPL_ID_FOR_QUERY =
                                                    AK_REGION_APPLICATION_ID;
  
  public static final String LOV_RESULT_HEADER =   "lovResultHeader";


  /**
   * An upper-case key string, unlike the camel-case lov keys above it.
   */
  public static final String BASE_FORM_NAME = "BASE_FORM_NAME";

  //constant for session to know onClick javascript function executed or not.
  public static final String LOV_ON_CLICK_JS_EXECUTED_HIDDEN_FIELD =
                                 "lovOnClickJSExecutedHiddenField";
                                             
  // suffix applied to the base form name to get the lov result form name
  public static final String LOV_UIX_FORM_NAME = "_LOVResFrm";
  
  // Flag to check for lov popup
  public static final String LOV_PLUS = "LOV_PLUS";
  
  /**
   * U+FEFF is the zero width no-break space, also used as a byte order mark. An item value
   * containing it would be split there, so it must not appear inside item values.
   */
  public static final String LOV_ITEM_VALUE_DELIMITER = "\uFEFF";
  /**
   * Separates whole LOV results, while LOV_ITEM_VALUE_DELIMITER separates values inside one
   * result, so the two must stay different characters. U+FFFE is a Unicode noncharacter and should
   * not occur in ordinary text. A value that did contain it would be split at that point.
   */
  public static final String LOV_RESULT_DELIMITER = "\uFFFE"; // NOT Unicode assigned character

  public static final AttributeKey LOV_ON_CHANGE_ENABLED =
      AttributeKey.getAttributeKey("lovOnChangeEnabled");


  /**
   * Attribute to show window for developers when they ModalError in LOV
   * popup window.  This will prevent error page from showing up during
   * development.
   */
  public static final AttributeKey LOV_DEVELOPER_SHOW_WINDOW =
    AttributeKey.getAttributeKey("lovDeveloperShowWindow");


    /**
     * Suffix for raw attribute keys.
     */

  public static final String RAW = "_RAW";
  public static final String REGION_CUSTOMIZATION = "regionCustomization";

  /**
   * These raw keys end in "Raw", not in the RAW suffix "_RAW", so appending RAW to a base key name
   * does not produce them.
   */
  public static final AttributeKey ON_CLICK_RAW = AttributeKey.getAttributeKey("onClickRaw");
  public static final AttributeKey ON_CHANGE_RAW = AttributeKey.getAttributeKey("onChangeRaw");
  public static final AttributeKey RENDERED_RAW = AttributeKey.getAttributeKey("renderedRaw");
  public static final AttributeKey REQUIRED_OBJECT = AttributeKey.getAttributeKey("requiredObject");
  /**
   * Distinct from SHORT_DESC_RAW_ATTR ("shortDescRawAttr"); the two keys hold separate values.
   */
  public static final AttributeKey SHORT_DESC_RAW = AttributeKey.getAttributeKey("shortDescRaw");
  /**
   * The key string is "urlWebBeanObject", not "urlObject".
   */
  public static final AttributeKey URL_OBJECT = AttributeKey.getAttributeKey("urlWebBeanObject");

  public static final AttributeKey DIRTY_ATTR_RAW = AttributeKey.getAttributeKey("dirtyAttrRaw");

  public static final AttributeKey RENDERING_MODE_RAW = AttributeKey.getAttributeKey("renderingModeRaw");

  //Table Web Bean Table Layout Format attribute
  public static final AttributeKey USER_COLUMN_HEADER_DATA = AttributeKey.getAttributeKey("userColumnHeaderData");
  public static final AttributeKey USER_COLUMN_FORMAT_DATA = AttributeKey.getAttributeKey("userColumnFormatData");
  public static final AttributeKey USER_ROW_HEADER_DATA = AttributeKey.getAttributeKey("userRowHeaderData");

  //short description's raw attribute key
  public static final AttributeKey SHORT_DESC_RAW_ATTR = AttributeKey.getAttributeKey("shortDescRawAttr");

  //attribute key prefix for poplistitems and radiobuttonitems
  //for customization of these types
  public static final String LIST_OPTIONS_KEY = "listOptions_";

  /**
   * Same key object as the inherited STYLE_CLASS_ATTR, so setting either one sets the same
   * attribute.
   */
  public static final AttributeKey CSS_CLASS_NAME = STYLE_CLASS_ATTR;
  public static final AttributeKey CSS_LABEL_CLASS_NAME =
           AttributeKey.getAttributeKey("styleLabelClass");
  public static final AttributeKey LABEL_STYLE_CSS_CLASS =
           AttributeKey.getAttributeKey("labelStyleCssClass");
  public static final AttributeKey STYLE_SHEET_FILENAME =
           AttributeKey.getAttributeKey("styleSheetFilename");

  //Attribute for passing the displayLength value from XML to HTML
  public static final AttributeKey DISPLAY_LENGTH  = UIConstants.COLUMNS_ATTR;

  /**
   * Redeclares the inherited COLUMNS_ATTR with the same key. COLUMNS_ATTR and DISPLAY_LENGTH are
   * therefore one attribute, and setting the display length also sets the columns value.
   */
  public static final AttributeKey COLUMNS_ATTR = UIConstants.COLUMNS_ATTR;

  //Attribute for passing the value Length value from XML to HTML
  public static final AttributeKey VALUE_LENGTH  = MAXIMUM_LENGTH_ATTR;

  //height for textArea
  public static final AttributeKey DISPLAY_HEIGHT  = ROWS_ATTR;

  //Horizontal align String attribute name
  public static final AttributeKey H_ALIGN_ATTR = UIConstants.H_ALIGN_ATTR;
  //vertical align String attribute name
  public static final AttributeKey V_ALIGN_ATTR = UIConstants.V_ALIGN_ATTR;

  //wrap attribute name
  public static final AttributeKey WRAP_TYPE = UIConstants.WRAP_ATTR;
  //Height of spacer cell in buttonForm table layout
  public static final String BUTTON_SPACER_HEIGHT = "5";

  //standardtablelayout's spacing
  public static final int FIELD_TABLE_LAYOUT_SPACING = 10;

  //height of buttonrow's containing cell
  public static final String BUTTON_CELL_HEIGHT = "27";
  public static final String BUTTON_CELL_VALIGN = "bottom";

  /**
   * Spacing values are held as strings of bare numbers. Each tablet variant is larger than its
   * standard one: 8 against 4, 8 against 5, 10 against 6.
   */
  public static final String STANDARD_VSPACE_HEIGHT_TABLET = "8";
  public static final String STANDARD_VSPACE_HEIGHT = "4";

  public static final String STANDARD_PANEL_VSPACE_HEIGHT_TABLET = "8";
  public static final String STANDARD_PANEL_VSPACE_HEIGHT = "5";

  public static final String STANDARD_INSTR_TEXT_HEIGHT = "10";

  /**
   * Alias of STANDARD_VSPACE_HEIGHT, so it is "4". It changes with that constant and does not
   * follow the tablet value "8".
   */
  public static final String STANDARD_VERTICAL_SPACE = STANDARD_VSPACE_HEIGHT;
  public static final String STANDARD_BUTTON_VSPACE_HEIGHT_TABLET = "10";
  public static final String STANDARD_BUTTON_VSPACE_HEIGHT = "6";

  public static final String STANDARD_HSPACE_WIDTH = "2";

  /**
   * Alias of STANDARD_HSPACE_WIDTH, so it is "2" and changes with it.
   */
  public static final String STANDARD_HORIZONTAL_SPACE = STANDARD_HSPACE_WIDTH;
  /**
   * Unlike the other spacing strings, this one carries a percent sign ("5%"), so it cannot be read
   * as a bare number.
   */
  public static final String STANDARD_HSPACER_CELL_WIDTH = "5%";

  public static final AttributeKey HEADER_DISABLED =
    AttributeKey.getAttributeKey("headerDisabled");

  //Attribute for specifying the number of columns in table Layout webBean
  public static final AttributeKey NUMBER_OF_COLUMNS_IN_TABLE_LAYOUT =
      AttributeKey.getAttributeKey("numberOfColumnsInTableLayout");

  //LONG_TIP_REGION key to distinguish between
  //a tip region and a region created because of renderedTip or
  //longTipMessageName
  public static final AttributeKey LONG_TIP_REGION =
                AttributeKey.getAttributeKey("longTipRegion");

  //Tip message details defined in the XML
  public static final AttributeKey TIP_MESSAGE_NAME =
                       AttributeKey.getAttributeKey("tipMessageName");
  public static final AttributeKey TIP_MESSAGE_TEXT =
                       AttributeKey.getAttributeKey("tipMessageText");
  public static final AttributeKey TIP_TYPE =
                       AttributeKey.getAttributeKey("tipType");
  public static final AttributeKey TIP_MESSAGE_APPLICATION_ID =
                       AttributeKey.getAttributeKey("tipMessageApplicationId");
  /**
   * The key string shortens "Application" to "App", and MESSAGE_APPLICATION_SHORT_NAME does the
   * same.
   */
  public static final AttributeKey TIP_MESSAGE_APPLICATION_SHORT_NAME =
                       AttributeKey.getAttributeKey("tipMessageAppShortName");

  //To get the message name.
  public static final AttributeKey MESSAGE_NAME =
      AttributeKey.getAttributeKey("messageName");

  public static final AttributeKey MESSAGE_APPLICATION_SHORT_NAME =
     AttributeKey.getAttributeKey("messageAppShortName");


  /**
   * Same key as UIConstants.CHECKED_ATTR, so the checked state and this value are one attribute.
   */
  public static final AttributeKey CHECKED_VALUE = UIConstants.CHECKED_ATTR;
  public static final AttributeKey WEBBEAN_TRUE_VALUE =
                       AttributeKey.getAttributeKey("trueValue");
  /**
   * Holds the same "Y" as LOV_YES and DEFAULT_CHECKBOX_TRUE_VALUE. A value written using one
   * constant passes a check against the others only while all of them stay equal.
   */
  public static final String DEFAULT_WEBBEAN_TRUE_VALUE = "Y";
  public static final String DEFAULT_CHECKBOX_TRUE_VALUE = "Y";

  public static final AttributeKey WEBBEAN_FALSE_VALUE =
                        AttributeKey.getAttributeKey("falseValue");
  /**
   * Holds the same "N" as LOV_NO and DEFAULT_CHECKBOX_FALSE_VALUE. The same pairing rule as for
   * the true values applies.
   */
  public static final String DEFAULT_WEBBEAN_FALSE_VALUE = "N";
  public static final String DEFAULT_CHECKBOX_FALSE_VALUE = "N";

  /**
   * Capitalized "Right". String comparisons are case-sensitive, so "right" is a different value.
   */
  public static final String DEFAULT_PROMPT_ALIGN_VALUE = "Right";

  /**
   * A boolean held as the string "false", so it must be compared as a string, not as a Boolean.
   */
  public static final String DEFAULT_ENABLE_INLINE_PROMPT_VALUE = "false";

  //constants for shuttle
  public static final String SHUTTLE_LEADING_HEADER_ATTR = "leadingHeader";
  public static final String SHUTTLE_TRAILING_HEADER_ATTR = "trailingHeader";
  public static final String SHUTTLE_SIZE_ATTR = "size";
  public static final String SHUTTLE_REORDER_ATTR = "reorderable";

  //Attrbutes for supporting advanced page leading and trailing setting.
  public static final String SHUTTLE_LEADING_ATTR = "leading";
  public static final String SHUTTLE_LEADING_FOOTER_ATTR = "leadingFooter";
  public static final String SHUTTLE_TRAILING_ATTR = "trailing";
  public static final String SHUTTLE_TRAILING_FOOTER_ATTR  = "trailingFooter";

  /* Web beans constants for the Advanced Search tab */
   /**
    * Tracks the number of criteria displayed to the user in the Advanced Search panel.
    */
  public static final AttributeKey DISPLAYED_CRITERIA_COUNT = AttributeKey.getAttributeKey("displayedCriteriaCount");

  /**
   * The number of rows in the advanced search area. The advanced search panel column layouts (leading, trailing) break after
   * this count is achieved in the corresponding columns.
   */
  public static final int NUMBER_OF_ROWS_ADVANCED_SEARCH = 4;

  /**
   * The default standard size for a page, also used throughout the advanced search area for better text control
   */
  public final static int ADVANCED_SEARCH_STANDARD_SIZE = 4;

  /**
   * Plain strings, not AttributeKeys, unlike most advanced search constants.
   */
  public final static String ADVANCED_SEARCH_RADIO_GROUP = "advancedSearchRadioGroup";
  public final static String ADD_MORE_PICKLIST = "addMorePickList";
  public final static String ADD_BUTTON = "addButton";
  public final static String CONDITION = "Condition_";
  public final static String VALUE = "Value_";

  /**
   * Keeps track of the original WebBean Node name for the attribute set in which the advanced search container is inserted into
   */
  public final static AttributeKey ORIGINAL_UINODE_NAME = AttributeKey.getAttributeKey("originalUINodeName");

  /**
   * Keeps track of the original style used to display an attribute set. Attribute Key set when advanced search container inserted into attribute
  * set.
  */
  public final static AttributeKey INTERMEDIA_STYLE = AttributeKey.getAttributeKey("intermediaStyle");

  //criteria field
  /**
   * Bean Name for the Advanced Search List of a WebBean Tree.
   * WebBeans for this search list are assigned the Advanced Search Action Listener functionality.
   */
  public final static AttributeKey ADVANCED_SEARCH_LIST_VO = AttributeKey.getAttributeKey("pickListVO");
  /**
   * Attribute Name for the Criteria Field Display.
   */
  public final static AttributeKey ADVANCED_SEARCH_LIST_DISPLAY_ATTR = AttributeKey.getAttributeKey("pickListDisplayAttribute");
  /**
   * Attribute Name for the Criteria Field Value.
   */
  public final static AttributeKey ADVANCED_SEARCH_LIST_VALUE_ATTR = AttributeKey.getAttributeKey("pickListValueAttribute");

  //condition field
  /**
   * Bean Name for Match Condition in Advanced Search.
   */
  public final static AttributeKey ADVANCED_SEARCH_CONDITION_VO = AttributeKey.getAttributeKey("advancedSearchConditionVO");
  /**
   * Attribute Name for Condition Display.
   */
  public final static AttributeKey ADVANCED_SEARCH_CONDITION_DISPLAY_ATTR = AttributeKey.getAttributeKey("advancedSearchConditionDisplayAttr");
  /**
   * Attribute Name for Condition Value.
   */
  public final static AttributeKey ADVANCED_SEARCH_CONDITION_VALUE_ATTR = AttributeKey.getAttributeKey("advancedSearchConditionValueAttr");
  /**
   * Specifies default condition for a criterion. Defaults to First option in the condition list if not specified.
   */
  public final static AttributeKey ADVANCED_SEARCH_CONDITION_DEFAULT_VALUE = AttributeKey.getAttributeKey("advancedSearchConditionDefaultValue");
  /**
   * Prompt name of a Advanced Search User Interface element.
   */

  public final static AttributeKey ADVANCED_SEARCH_PROMPT_BEAN = AttributeKey.getAttributeKey("FND_AS_PROMPT_BEAN");

  public final static String ADVANCED_SEARCH_ON_CHANGE = "aSOnChange";

   /* this includes everything that will go into the region's simple search panel, the "Match All" row as they are
    * part of the search panel, and the instruction text and button bar.
    */
  public static final AttributeKey SEARCH_PANEL = AttributeKey.getAttributeKey("dispSimple");

  /* this includes everything that will go into the region's AS panel, the "Match All" row as they are part of the
   * AS panel, and the instruction text and button bar.
   */
  public static final AttributeKey ADVANCED_SEARCH_PANEL = AttributeKey.getAttributeKey("dispAdvanced");

  /***
   *
   * this includes everything that will go into the region's CUSTOMIZATION panel, the text row, table views and the buttom bar.
   */
  public static final AttributeKey CUSTOMIZE_PANEL = AttributeKey.getAttributeKey("dispCustomized");

  /***
   *
   * this includes the present selected Search panel in all modes
   */
  public static final AttributeKey CURRENT_SEARCH_PANEL = AttributeKey.getAttributeKey("currentSearchPanel");

  /***
   *
   * this stores the present selected Search panel in the session so that page load from session will preserve the panel
   */
  public static final AttributeKey SAVE_PANEL_STATE = AttributeKey.getAttributeKey("savePanelState");

  /***
   *
   * this stores if application module should be reset for ProcessFormRequest when moving across panels
   */

  public static final AttributeKey RETAINAM_PANEL_SWITCH = AttributeKey.getAttributeKey("retainAMPanelSwitch");
  /***
   *
   * this stores the App Id of the region customization
   */

  public static final AttributeKey CUSTOMIZATION_APPLICATION_ID = AttributeKey.getAttributeKey("customizationApplicationId");

  /***
   *
   * this stores the customization code
   */

  public static final AttributeKey CUSTOMIZATION_CODE = AttributeKey.getAttributeKey("customizationCode");
  
    /***
   *
   * this stores the seeded user customization code
   */

  public static final AttributeKey SEEDED_USER_CUSTOMIZATION = AttributeKey.getAttributeKey("seededUserCustomization");        

 /***
   *
   * this stores the present Customization being currently applied - either Seeded or User
   */
  public static final AttributeKey CURRENT_CUSTOMIZATION = AttributeKey.getAttributeKey("currentCustomization");

  /**
   * Table Default Customization attribute
   */
  public static final AttributeKey DEFAULT_CUSTOMIZATION = AttributeKey.getAttributeKey("FND_CUS_DEFCUS");

  /**
   * Table Disable Default Customization attribute
   */
  public static final AttributeKey DISABLE_DEFAULT_CUSTOMIZATION = AttributeKey.getAttributeKey("FND_CUS_DIS_DEFCUS");

  /**
   * Customizable column attribute
   */
  public static final AttributeKey USER_CUSTOMIZABLE = AttributeKey.getAttributeKey("userCustomizable");

  /**
   * Column display sequence attribute
   */
  public static final AttributeKey DISPLAY_SEQUENCE = AttributeKey.getAttributeKey("sequence");


  /**
   * this includes the customization criteria specified in the user higher layer mode
   */
  public static final AttributeKey USER_CUSTOMIZATION_CRITERIA = AttributeKey.getAttributeKey("userCustomizationCriteria");

  /**
   * this includes the customization criteria specified in the Administration section in admin higher layer mode
   */
  public static final AttributeKey ADMIN_CUSTOMIZATION_CRITERIA = AttributeKey.getAttributeKey("adminCustomizationCriteria");

  /**
   * this includes the search criteria specified in the user search section  in user higher layer mode
   */
  public static final AttributeKey SEARCH_CRITERIA = AttributeKey.getAttributeKey("searchCriteria");

  /**
   * this includes the customization criteria in the developer mode
   */
  public static final AttributeKey DEVELOPER_CRITERIA = AttributeKey.getAttributeKey("developerCriteria");

  /**
   * this includes the customization criteria executed in the page
   */
  public static final AttributeKey CUSTOMIZATION_CRITERIA_EXECUTED = AttributeKey.getAttributeKey("FND_TABLE_CCE");

  /**
   * this includes the resultsBased Search attribute
   */
  public static final AttributeKey RESULTS_BASED_SEARCH = AttributeKey.getAttributeKey("resultsBasedSearch");

  /**
   * this includes auto-commited customization criteria
   */
  public static final AttributeKey AUTO_CUSTOMIZATION_CRITERIA = AttributeKey.getAttributeKey("autoCustomizationCriteria");


  /***
   * This key refers to the Maybe warning Text on the Advanced Search panel
   */
  public static final AttributeKey ADVANCED_SEARCH_INS_TEXTS = AttributeKey.getAttributeKey("advancedSearchInstructionTexts");

  /***
   * This key refers to the Maybe warning Text on the Simple Search panel
   */
  public static final AttributeKey SIMPLE_SEARCH_INS_TEXTS = AttributeKey.getAttributeKey("simpleSearchInstructionTexts");

  /***
   * This key refers to the Maybe warning Text on the Customization panel
   */
  public static final AttributeKey CUSTOMIZE_INS_TEXTS = AttributeKey.getAttributeKey("customizeInstructionTexts");


  /***
   * This key refers to the Simple search Panel Button Label  for user personalizations
   */
  public static final AttributeKey SEARCH_PANEL_BUTTON_LABEL = AttributeKey.getAttributeKey("FND_CUS_SPBL");

  /***
   * This key refers to the Advanced Search Panel Button Label  for user personalizations
   */
  public static final AttributeKey ADVANCED_SEARCH_PANEL_BUTTON_LABEL = AttributeKey.getAttributeKey("FND_CUS_ASPBL");

  /***
   * This key refers to the Customize Panel Button Label  for user personalizations
   */
  public static final AttributeKey VIEW_CONFIGURATIONS_PANEL_BUTTON_LABEL = AttributeKey.getAttributeKey("FND_CUS_VCPBL");

  /***
   * This key refers to the QuerySaveSearch Button Text  for user personalizations
   */
  public static final AttributeKey QUERY_SAVE_SEARCH_BUTTON_TEXT = AttributeKey.getAttributeKey("querySaveSearchText");
 
  /***
   * This key refers to the Customize Panel Title Label  for user personalizations
   */
  public static final AttributeKey CUSTOMIZE_PANEL_TITLE = AttributeKey.getAttributeKey("customizePanelTitle");

  /**
   *  Key to check if the Customize Panel buttons need to be visible  for user personalizations
   *
   */
  public static final AttributeKey CUSTOMIZE_PANEL_CONTROLS_RENDERED = AttributeKey.getAttributeKey("FND_CUS_CPCR");

  /***
   * This key refers to the Go Button of Simple Search
   */
  public static final AttributeKey QUERY_GO_BUTTON_NAME = AttributeKey.getAttributeKey("queryGoButton");

  /***
   * This key refers to clear Button of Simple Search
   */
  public static final AttributeKey QUERY_CLEAR_BUTTON_NAME = AttributeKey.getAttributeKey("queryClearButton"); 
 
  /***
   * This key refers to saveSearch Button of Simple Search
   */
  public static final AttributeKey QUERY_SAVE_SEARCH_BUTTON_NAME = AttributeKey.getAttributeKey("querySaveSearchButton");
 
  /***
   * This key refers to the Go Button for Query Personalize bar
   */
  public static final AttributeKey QUERY_PERSONALIZE_GO_BUTTON_NAME = AttributeKey.getAttributeKey("queryPersonalizeGoButton");

  /***
   * This key refers to the Personalize Button for Query Personalize bar
   */
  public static final AttributeKey QUERY_PERSONALIZE_BUTTON_NAME = AttributeKey.getAttributeKey("queryPersonalizeButton");
  
    /***
   * This key refers to the Personalize Poplist for Query Personalize bar
   */
  public static final AttributeKey QUERY_PERSONALIZATIONS_POPLIST_NAME = AttributeKey.getAttributeKey("queryPersonalizationsPoplist");

  /***
   * This key refers to the Simple Search Button  
   */
  public static final AttributeKey QUERY_SIMPLE_SEARCH_BUTTON_NAME = AttributeKey.getAttributeKey("querySimpleSearchButton");

  /***
   * This key refers to the Advanced Search Button 
   */
  public static final AttributeKey QUERY_ADVANCED_SEARCH_BUTTON_NAME = AttributeKey.getAttributeKey("queryAdvancedSearchButton"); 

  /***
   * This key refers to the View Personalizations Button 
   */
  public static final AttributeKey QUERY_VIEW_PERSONALIZATIONS_BUTTON_NAME = AttributeKey.getAttributeKey("queryCustomizeButton");

  /***
   * This key refers to the Advanced Search's Add Criteria Popup 
   */
  public static final AttributeKey QUERY_ADD_POPLIST_NAME = AttributeKey.getAttributeKey("queryAddPopList");

  /***
   * This key refers to the Advanced Search's Add Button 
   */
  public static final AttributeKey QUERY_ADD_BUTTON_NAME = AttributeKey.getAttributeKey("queryAddButton");

  /***
   * This key refers to the Advanced Search's Radio Button pair 
   */
  public static final AttributeKey QUERY_ADV_RADIOGROUP_NAME = AttributeKey.getAttributeKey("queryAdvRadioGroup");

  /** this hashtable contains the mappings between the ViewLinks and tableItems */
  public static final AttributeKey SIMPLE_SEARCH_MAPPINGS = AttributeKey.getAttributeKey("simpleSearchMappings");

  /** this array list contains the createdVisualization item objects */
  public static final AttributeKey VISUALIZATIONS = AttributeKey.getAttributeKey("visualizations");

  /** this variable is used to set the default.Ignore Simple Search Message value on a page */
  public static final AttributeKey IGNORE_SIMPLE_SEARCH_MSG = AttributeKey.getAttributeKey("ignoreSimpleSearchDefaultMsg");

  /** this hashtable contains the mappings between the ViewLinks and tableItems for the advanced search criteria*/
  public static final AttributeKey ADVANCED_SEARCH_MAPPINGS = AttributeKey.getAttributeKey("advancedSearchMappings");

  /** the criteriaItems in the criteriaTable array in the MDS objects */
  public static final AttributeKey CRITERIA_ITEM = AttributeKey.getAttributeKey("criteriaItem");

 /** the resultItems in the resultsTable in the MDS objects */
  public static final AttributeKey RESULTS_ITEM = AttributeKey.getAttributeKey("resultsItem");

  /* the VO for the customized portlet table object */

  public static final AttributeKey CUSTOMIZED_PORTLET = AttributeKey.getAttributeKey("customizedPortletTable");

  /**
   * The key string starts with a capital letter and reads "Launching", not "Launched". Look-ups by
   * string must use "LaunchingWebBeanAttr" exactly.
   */
  public final static AttributeKey LAUNCHED_WEBBEAN_ATTR = AttributeKey.getAttributeKey("LaunchingWebBeanAttr");

  /**
   * The type of search tab.  Possible values found below:
   */
  public final static String SEARCH_TYPE = "searchType";
  /**
   * The three values below are the search tab types stored under SEARCH_TYPE. A stored value must
   * equal one of them exactly.
   */
  public final static String SEARCH = "search";
  public final static String ADVANCED_SEARCH = "advancedSearch";
  public final static String CUSTOMIZE = "customize";

  /**
   * A plain string name, not an AttributeKey, unlike the panel keys above.
   */
  public final static String DEFAULT_SEARCH_PANEL = "defaultSearchPanel";

  // this flag is used to indicate that it is not a first row in compositeCriteria rule.
  public final static AttributeKey IS_NON_FIRST = AttributeKey.getAttributeKey("isNonFirst");

    // flag to hide the match condition
  public final static AttributeKey MATCH_CONDITION_HIDDEN =
         AttributeKey.getAttributeKey("matchConditionHidden");

  public final static AttributeKey ADV_SEARCH_REGION_KEY = AttributeKey.getAttributeKey("advSrchRgnKey");

  /**
   * Every header-text string below starts with an underscore and is upper case. Each one must stay
   * unique, since two equal values would make their constants interchangeable.
   */
  public final static String CUSTOMIZATION_HEADER_TEXTS = "_CUSTOMIZATION_HEADER_TEXTS";
  public final static String GENPROP_HEADER_TEXT = "_GENPROP_HEADER_TEXT";
  public final static String COLPROP_HEADER_TEXT = "_COLPROP_HEADER_TEXT";
  public final static String COLSHOWN_HEADER_TEXT = "_COLSHOWN_HEADER_TEXT";
  public final static String COLAVAILABLE_HEADER_TEXT = "_COLAVAILABLE_HEADER_TEXT";
  public final static String COLDISPLAYED_HEADER_TEXT = "_COLDISPLAYED_HEADER_TEXT";
  public final static String SORTSETTINGS_HEADER_TEXT = "_SORTSETTINGS_HEADER_TEXT";
  public final static String FLEXSETTINGS_HEADER_TEXT = "_FLEXSETTINGS_HEADER_TEXT";
  public final static String CRITERIA_HEADER_TEXT = "_CRITERIA_HEADER_TEXT";
  public final static String TABLEVIEWS_HEADER_TEXT = "_TABLEVIEWS_HEADER_TEXT";
  public final static String ADVSETTINGS_HEADER_TEXT = "_ADVSETTINGS_HEADER_TEXT";
  public final static String DELETE_HEADER_TEXT = "_DELETE_HEADER_TEXT";
  public final static String EXT_FWK_HEADER_TEXT = "_EXT_FWK_HEADER_TEXT";

}
