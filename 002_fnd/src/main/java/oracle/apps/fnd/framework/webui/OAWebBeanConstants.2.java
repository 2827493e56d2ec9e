package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIConstants;

/**
 * Classes implementing this interface also inherit every constant of UIConstants and
 * OAFwkConstants. A field declared here with the same name as an inherited one hides it for those
 * classes, so check both parents before adding a name.
 */
public interface OAWebBeanConstants extends UIConstants, OAFwkConstants
{

  public static final String JRAD_CUSTOMIZE    = "customized";
  public static final String JRAD_PAGE_URL_CONSTANT    = "page";
  public static final String JRAD_REGION_URL_CONSTANT  = "region";

  // Reserved for regions
  public static final String  JRAD_DEFAULT_SEARCH_PANEL  = "defaultPanel";

  //String constants for UIP
  public static final String JRAD_SEARCH = "simple";
  /**
   * This pairs with JRAD_SEARCH ("simple"). The two search modes must keep different values.
   */
  public static final String JRAD_ADVANCED_SEARCH = "advanced";

 /**
  * Like the constants that follow, this holds only the name under which a setting is looked up.
  * Its value is its own name.
  */
 public static final String  MDS_CONTEXT = "MDS_CONTEXT";
  public static final String METAMETA_FILE_LOCATION =  "METAMETA_FILE_LOCATION";
  public static final String JRAD_XML_PATH    = "JRAD_XML_PATH";
  public static final String JRAD_APPS        = "JRAD_APPS";
  public static final String JRAD_PREVIEWER   = "JRAD_PREVIEWER";

  /**
   * The repository settings are lookup names only. Each constant's value is its own name, not the
   * setting itself.
   */
  public static final String JRAD_REPOS_USER_ID = "JRAD_REPOS_USER_ID";
  public static final String JRAD_REPOS_PASSWORD = "JRAD_REPOS_PASSWORD";
  public static final String JRAD_REPOS_HOST_NAME = "JRAD_REPOS_HOST_NAME";
  public static final String JRAD_REPOS_PORT = "JRAD_REPOS_PORT";
  public static final String JRAD_REPOS_SID = "JRAD_REPOS_SID";
  public static final String JRAD_LANGUAGE_ID = "JRAD_LANGUAGE_ID";

  public static final String JRAD_TRACE_CONFIG="JRAD_TRACE_CONFIG";
  public static final String JRAD_TRACE_LOGDIR="JRAD_TRACE_LOGDIR";


  /**
   * Unique Identifiers for Previewer Page
   * */

  public static final int JRAD_RUN_PAGE = 1;
  /**
   * Page and region modes are 1 and 2, and the AK style mode below is 0. The three values must
   * stay distinct, and any new mode needs an unused int.
   */
  public static final int JRAD_RUN_REGION =                             2;
  public static final int JRAD_RUN_AKSTYLE =                            0;


  /* These constants are used in AutoCustomization Implementation */
  public static final String JRAD_RESULTS_BASED_SEARCH =
    "resultsBasedSearch";  //This attribute is to be used to make a search based on Results from the AutoCustomization VO
  public static final String JRAD_AUTO_CUSTOMIZATION_CRITERIA = "autoCustomizationCriteria";

  //Constants for Customization VO's
  public static final String  JRAD_NONE =               "none";
  public static final String  JRAD_ELEMENT =            "element";
  public static final String  JRAD_OPERATOR =           "operator";
  public static final String  JRAD_OPERAND =            "operand";
  public static final String  JRAD_JOIN_CONDITION =     "joinCondition";
  /**
   * The value "jradRef" does not echo the constant name, so search by value when tracing uses.
   */
  public static final String  FULL_CUST_REF =             "jradRef";

  //Webbean constants
  public static final String WEBBEAN_CHECKED_VALUE = "checkedValue";
  /**
   * Each webbean key here is built from the String just above it, so the attribute name and the
   * String always match. Renaming the String renames the key as well.
   */
  public static final AttributeKey WEBBEAN_CHECKED_VALUE_ATTR = AttributeKey.getAttributeKey(WEBBEAN_CHECKED_VALUE);

  public static final String WEBBEAN_UNCHECKED_VALUE = "unCheckedValue";
  public static final AttributeKey WEBBEAN_UNCHECKED_VALUE_ATTR = AttributeKey.getAttributeKey(WEBBEAN_UNCHECKED_VALUE);

  public static final String WEBBEAN_ENABLE_INLINE_PROMPT_VALUE = "enableInlinePrompt";
  public static final AttributeKey WEBBEAN_ENABLE_INLINE_PROMPT_ATTR = AttributeKey.getAttributeKey(WEBBEAN_ENABLE_INLINE_PROMPT_VALUE);

  public static final String WEBBEAN_PROMPT_ALIGN_VALUE = "promptAlign";
  public static final AttributeKey WEBBEAN_PROMPT_ALIGN_ATTR = AttributeKey.getAttributeKey(WEBBEAN_PROMPT_ALIGN_VALUE);

  /**
   * The key name is "tableSelection", not the constant name.
   */
  public static final AttributeKey TABLE_SELECTION_GROUPING = AttributeKey.getAttributeKey("tableSelection");
  /**
   * This is the same object as TABLE_SELECTION_GROUPING under a second name. Both refer to the
   * "tableSelection" key, and == holds between them.
   */
  public static final AttributeKey TABLE_SELECTION_GROUPING_ATTR = TABLE_SELECTION_GROUPING;

  public static final String CONTENTS_GROUPING = "contents";
  public static final String SEARCH_INSTRUCTIONS_GROUPING = "searchInstructions";
  public static final AttributeKey SEARCH_INSTRUCTIONS_GROUPING_ATTR = AttributeKey.getAttributeKey(SEARCH_INSTRUCTIONS_GROUPING);

  /**
   * The key name is "totalValue".
   */
  public static final AttributeKey TOTAL_ATTR = AttributeKey.getAttributeKey("totalValue");

  public static final AttributeKey AM_STATE_REQUIRED = AttributeKey.getAttributeKey("amStateRequired");
  /**
   * The key names are abbreviated to "amDefName" and "amUsageName".
   */
  public static final AttributeKey APPLICATION_MODULE_DEFINITION_NAME = AttributeKey.getAttributeKey("amDefName");
  public static final AttributeKey APPLICATION_MODULE_USAGE_NAME=  AttributeKey.getAttributeKey("amUsageName");

  /**
   * This is an alias, not a new key. It is the same object held by
   * APPLICATION_MODULE_DEFINITION_NAME ("amDefName"), so a value set through either constant is
   * read back through the other.
   */
  public static final AttributeKey APPLICATION_MODULE_CLASS =  APPLICATION_MODULE_DEFINITION_NAME;

  /**
   * This is a separate key from "amDefName" and "amUsageName", not an alias of either.
   */
  public static final AttributeKey APPLICATION_MODULE =  AttributeKey.getAttributeKey("applicationModule");

  public static final String AM_PARAMETER_NAME = "amParamName";
  public static final String AM_PARAMETER_SOURCE = "amParamSource";

  /**
   * Usage modes are string codes "1" through "7", not ints. As strings they match only on exact
   * text, so "01" is not "1". A new mode must take a code not used here.
   */
  public static final String AM_USAGE_MODE_LOV = "1";
  public static final String AM_USAGE_MODE_ATTACH_TABLE = "2";
  public static final String AM_USAGE_MODE_ATTACH_IMAGE = "3";
  public static final String AM_USAGE_MODE_ATTACH_LINK = "4";
  public static final String AM_USAGE_MODE_LONGTIP = "5";
  public static final String AM_USAGE_MODE_POPUP_DFF = "6";
  public static final String AM_USAGE_MODE_RICH_PERZ = "7";

  public static final AttributeKey ENTITY_ID = AttributeKey.getAttributeKey("entityId");

  public static final AttributeKey ATTACHMENT_ADD_BUTTON_TEXT =  AttributeKey.getAttributeKey("attachmentAddButtonText");
  public static final AttributeKey ATTACHMENT_CATEGORY_VIEW_USAGE = AttributeKey.getAttributeKey("attachmentCategoryViewUsage");
  public static final AttributeKey ATTACHMENT_ENTITY_MAPS = AttributeKey.getAttributeKey("attachmentEntityMaps");
  public static final AttributeKey ATTACHMENT_PK_COLUMNS = AttributeKey.getAttributeKey("attachmentPkColumns");
  public static final AttributeKey DEFAULT_MISC_CATEGORY_ENABLED = AttributeKey.getAttributeKey("defaultMiscCategoryEnabled");
  /**
   * The key name is all lower-case "pagestamp".
   */
  public static final AttributeKey PAGE_STAMP =AttributeKey.getAttributeKey("pagestamp");
  /**
   * The three values are distinct strings, so the null case has its own value and is told apart
   * from both yes and no.
   */
  public static final String ATTACHMENT_YES =  "withAttachments";
  public static final String ATTACHMENT_NO =  "noAttachments";
  public static final String ATTACHMENT_NULL =  "nullAttachments";

  public static final AttributeKey SEARCH_REGION_RENDERED = AttributeKey.getAttributeKey("searchRegionRendered");

  /**
   * The values are lower-case "no" and "yes". They match only on exact text, so "Yes" or "Y" is
   * neither.
   */
  public static final String   UPDATEABLE_NO = "no";
  public static final String   UPDATEABLE_YES = "yes";


  /**
   * The value "isAppMigrated" is shorter than the constant name.
   */
  public static final String IS_APP_MIGRATED_TO_JRAD = "isAppMigrated";
  public static final String STATUS_FILTER = "STATUS_FILTER";
  public static final String DYNAMIC_CATEGORY= "DYNAMIC_CATEGORY";
  public static final String CATEGORY_FOR_ADD = "CATEGORY_FOR_ADD";

  public static final AttributeKey ATTACHMENT_LIST_PAGE_TITLE = AttributeKey.getAttributeKey("attachmentListPageTitle");
  public static final AttributeKey ADD_ATTACHMENT_PAGE_TITLE = AttributeKey.getAttributeKey("addAttachmentPageTitle");
  public static final AttributeKey EDIT_ATTACHMENT_PAGE_TITLE = AttributeKey.getAttributeKey("editAttachmentPageTitle");

  /**
   * Two keys, an application name and a message name, are provided together for the delete
   * attachment message.
   */
  public static final AttributeKey DELETE_ATTACHMENT_MESSAGE_APP_NAME = AttributeKey.getAttributeKey("deleteAttachmentMessageApplicationName");
  public static final AttributeKey DELETE_ATTACHMENT_MESSAGE_NAME = AttributeKey.getAttributeKey("deleteAttachmentMessageName");

  public static final String ATTACH_SEARCH_REGION_DISPLAYED = "attachSearchRegionDisplayed";
  public static final AttributeKey UNDER_ATTACH_INNER_TABLE = AttributeKey.getAttributeKey("underAttachInnerTable");

  /**
   * The key names "autoCommitEnabled" and "virusScanEnabled" have no attach prefix, unlike the
   * constants.
   */
  public static final AttributeKey ATTACH_AUTO_COMMIT = AttributeKey.getAttributeKey("autoCommitEnabled");
  public static final AttributeKey ATTACH_VIRUS_SCAN = AttributeKey.getAttributeKey("virusScanEnabled");
  public static final AttributeKey COPY_ATTACHMENT_ENABLED = AttributeKey.getAttributeKey("copyAttachmentEnabled");



  public static final AttributeKey INLINE_ATTACHMENT_ENABLED = AttributeKey.getAttributeKey("inlineAttachmentEnabled");
  public static final AttributeKey DEFAULT_ATTACHMENT_TYPE = AttributeKey.getAttributeKey("defaultAttachmentType");



  /**
   * The key names start with "enable", unlike the constants' "_ENABLED" ending. For example,
   * FILE_TYPE_ATTACHMENT_ENABLED is "enableFileAttachment".
   */
  public static final AttributeKey TEXT_TYPE_ATTACHMENT_ENABLED = AttributeKey.getAttributeKey("enableTextAttachment");
  public static final AttributeKey FILE_TYPE_ATTACHMENT_ENABLED = AttributeKey.getAttributeKey("enableFileAttachment");
  public static final AttributeKey URL_TYPE_ATTACHMENT_ENABLED = AttributeKey.getAttributeKey("enableUrlAttachment");
  public static final AttributeKey ATTACH_ORACLE_FILES_ENABLED = AttributeKey.getAttributeKey("oracleFilesEnabled");



  public static final AttributeKey ATTACH_ENTITY_COLUMN_CAPTION = AttributeKey.getAttributeKey("attachEntityColumnCaption");
  /**
   * The key names are "entityDisplayViewUsage" and "entityDisplayViewAttr", which differ from the
   * constant names.
   */
  public static final AttributeKey ATTACH_ENTITY_NAME_VIEWUSAGE = AttributeKey.getAttributeKey("entityDisplayViewUsage");
  public static final AttributeKey ATTACH_ENTITY_NAME_DISPLAY_ATTRIBUTE = AttributeKey.getAttributeKey("entityDisplayViewAttr");
  /**
   * The key names are "approvalFunctionName" and, below, "approvalViewAttr".
   */
  public static final AttributeKey ATTACH_APPROVAL_FUNCTION = AttributeKey.getAttributeKey("approvalFunctionName");
  public static final AttributeKey ATTACH_APPROVAL_REQUIRED_VIEWATTRIBUTE = AttributeKey.getAttributeKey("approvalViewAttr");
  public static final AttributeKey ATTACH_DOCUMENT_CUSTOM_FUNCTION = AttributeKey.getAttributeKey("attachDocumentCustomFunction");
  public static final AttributeKey ATTACHMENT_CONTEXTUAL_INFO = AttributeKey.getAttributeKey("attachmentContextualInfo");
  public static final AttributeKey SECURITY_TYPE = AttributeKey.getAttributeKey("securityType");
  public static final AttributeKey SECURITY_ID = AttributeKey.getAttributeKey("securityId");
  public static final AttributeKey DOCUMENT_CATALOG_ENABLED = AttributeKey.getAttributeKey("enableDocumentCatalog");
  /**
   * The primary-key values key is separate from ATTACHMENT_PK_COLUMNS ("attachmentPkColumns").
   * Columns and values are held under different attributes.
   */
  public static final AttributeKey ATTACHMENT_PK_VALUES = AttributeKey.getAttributeKey("attachmentPkValues");
  public static final AttributeKey DOCUMENT_EXTENDED_DETAIL_REGIONS = AttributeKey.getAttributeKey("documentExtendedDetailRegions");
  public static final AttributeKey DOCUMENT_EXTENDED_DETAIL_REGION_LABELS = AttributeKey.getAttributeKey("documentExtendedDetailRegionLabels");
  public static final AttributeKey CUSTOM_FIELD_MAPPINGS = AttributeKey.getAttributeKey("customFieldMappings");
  public static final AttributeKey CUSTOM_FIELDS_RENDERED = AttributeKey.getAttributeKey("customFieldsRendered");
  public static final AttributeKey CUSTOM_FIELDS_CRITERIA = AttributeKey.getAttributeKey("customFieldsCriteria");
  public static final AttributeKey CUSTOM_FIELDS_DEFAULT_VALUES = AttributeKey.getAttributeKey("customFieldsDefaultValues");

  public static final AttributeKey DOCUMENT_TAB_ENABLED = AttributeKey.getAttributeKey("documentTabEnabled");
  public static final AttributeKey FOLDER_TAB_ENABLED = AttributeKey.getAttributeKey("folderTabEnabled");
  public static final AttributeKey FOLDER_SECURITY_ENABLED = AttributeKey.getAttributeKey("folderSecurityEnabled");
  public static final AttributeKey FOLDER_SECURITY_UPDATEABLE = AttributeKey.getAttributeKey("folderSecurityUpdateable");

  /**
   * -1 lies outside the 0/1 pair below, so "not applicable" can never be mistaken for either admin
   * state.
   */
  public static final int FLAG_NOT_APPLICABLE = -1;
  public static final int ADMIN_NOT_UPDATEABLE = 0;
  public static final int ADMIN_UPDATEABLE = 1;
  public static final AttributeKey CURRENT_USER_ROLE = AttributeKey.getAttributeKey("currentUserRole");
  public static final AttributeKey PREVIOUS_ATTACHMENTS_REF = AttributeKey.getAttributeKey("previousAttachmentsRef");
  public static final AttributeKey NUMBER_OF_ATTACHMENTS_DISPLAYED = AttributeKey.getAttributeKey("numberAttachmentsDisplayed");
  public static final AttributeKey ATTACHMENT_PERSONALIZATION_FUNC =  AttributeKey.getAttributeKey("attachmentPersonalizationFunc");

  /**
   * The add and update confirmations each take a pair of keys: an application short name and a
   * message name.
   */
  public static final AttributeKey ATTACHMENT_CONFIRM_ADD_MSG_APPL_SHORT_NAME = AttributeKey.getAttributeKey("attachmentConfirmAddMsgApplShortName");
  public static final AttributeKey ATTACHMENT_CONFIRM_ADD_MSG_NAME = AttributeKey.getAttributeKey("attachmentConfirmAddMsgName");
  public static final AttributeKey ATTACHMENT_CONFIRM_UPDATE_MSG_APPL_SHORT_NAME = AttributeKey.getAttributeKey("attachmentConfirmUpdateMsgApplShortName");
  public static final AttributeKey ATTACHMENT_CONFIRM_UPDATE_MSG_NAME = AttributeKey.getAttributeKey("attachmentConfirmUpdateMsgName");
  public static final AttributeKey ATTACHMENT_VIEW_TEXT_WRAP_ENABLED = AttributeKey.getAttributeKey("attachmentViewTextWrapEnabled");

  // Event Names
  public static final String OA_ADD_ATTACHMENT =  "oaAddAttachment";
  /**
   * Each event name must stay distinct from the others in this group so that one event is never
   * taken for another.
   */
  public static final String OA_UPDATE_ATTACHMENT =  "oaUpdateAttachment";
  public static final String OA_COPY_ATTACHMENT =  "oaCopyAttachment";
  public static final String OA_DELETE_ATTACHMENT =  "oaDeleteAttachment";
  public static final String OA_VIEW_ATTACHMENT =  "oaViewAttachment";

  public static final String OA_GOTO_ATTACHMENTS =  "oaGotoAttachments";
  public static final String OA_PUBLISH_ATTACHMENT =  "oaPublishAttachment";



  //Picklist constants
  public static final AttributeKey CHILD_DATA = UIConstants.CHILD_DATA_ATTR;
  /**
   * "pickListViewDef" and the "pickListViewDefinitionName" key below are separate keys. Setting
   * one leaves the other unset.
   */
  public static final AttributeKey PICKLIST_VIEWOBJECT = AttributeKey.getAttributeKey("pickListViewDef");
  public  static final AttributeKey PICKLIST_VIEW_DEFINITION_NAME = AttributeKey.getAttributeKey("pickListViewDefinitionName");

  public static final AttributeKey PICKLIST_VIEW_USAGE_NAME =
      AttributeKey.getAttributeKey("pickListViewName");

  public static final AttributeKey PICKLIST_DISPLAY_ATTRIBUTE =
    AttributeKey.getAttributeKey("pickListDispAttr");

  public static final AttributeKey PICKLIST_VALUE_ATTRIBUTE =
    AttributeKey.getAttributeKey("pickListValAttr");

  public static final AttributeKey PICKLIST_CACHE_ENABLED =
      AttributeKey.getAttributeKey("pickListCacheEnabled");

  public static final AttributeKey PICKLIST_DESC_ATTRIBUTE =
    AttributeKey.getAttributeKey("pickListDescAttribute");


  /**
   * The key below is built from this String, so both name the same "pickListViewDescription"
   * attribute.
   */
  public static final String LIST_VEWDESC_ATTR  = "pickListViewDescription";
  public static final AttributeKey PICKLIST_VIEW_DESC_ATTR =
    AttributeKey.getAttributeKey(LIST_VEWDESC_ATTR);

  // Attribute Keys for SelectableCard

    public static final AttributeKey REQUIRED_ICON_STATE =
      AttributeKey.getAttributeKey("requiredIconState");

    //Flexfield Constants
    public static final AttributeKey FLEX_LOV_SUPPRESSED_SEGMENTS = AttributeKey.getAttributeKey("flexLovSuppressedSegments");
    public static final AttributeKey FLEX_SEGMENTS_MERGED = AttributeKey.getAttributeKey("flexSegmentsMerged");
    public static final AttributeKey FLEX_STYLE_ATTR = AttributeKey.getAttributeKey("flexStyle");
    public static final AttributeKey FLEX_TABLE_RENDERED = AttributeKey.getAttributeKey("flexTableRendered");
    public static final AttributeKey FLEXFIELD_ADD_VERTICAL_SPACING = AttributeKey.getAttributeKey("flexfieldAddVerticalSpacing");
    public static final AttributeKey FLEXFIELD_CCID_COLUMN_NAME = AttributeKey.getAttributeKey("flexfieldCCIDColumnName");
    public static final AttributeKey FLEXFIELD_READONLY_DISPLAY_CONTEXT = AttributeKey.getAttributeKey("flexfieldReadOnlyDisplayContext");
    /**
     * Key names are case-sensitive. This key and several below spell "flexField", while others in
     * this group spell "flexfield". A lookup must use the name exactly as written here.
     */
    public static final AttributeKey FLEXFIELD_INCLUDE_BLANK_ROWS = AttributeKey.getAttributeKey("flexFieldIncludeBlankRows");
    public static final AttributeKey FLEXFIELD_PREFIX = AttributeKey.getAttributeKey("flexFieldPrefix");
    public static final AttributeKey FLEXFIELD_PROCESSED = AttributeKey.getAttributeKey("flexFieldProcessed");
    public static final AttributeKey FLEXFIELD_REFERENCE = AttributeKey.getAttributeKey("flexFieldReference");
    public static final AttributeKey FLEXFIELD_SEGMENT_REFERENCE = AttributeKey.getAttributeKey("flexFieldSegmentReference");
    public static final AttributeKey FLEXFIELD = AttributeKey.getAttributeKey("flexfield");
    /**
     * The key name is "flexName", not "flexfieldName".
     */
    public static final AttributeKey FLEXFIELD_NAME = AttributeKey.getAttributeKey("flexName");
    public static final AttributeKey FLEXFIELD_APPLICATION_SHORT_NAME = AttributeKey.getAttributeKey("flexFieldAppShortName");
    /**
     * "segmentList" and "displayContextField" carry no flex prefix, unlike their neighbours. Check
     * the whole interface for a clash before adding another plain name like these.
     */
    public static final AttributeKey FLEXFIELD_SEGMENT_LIST = AttributeKey.getAttributeKey("segmentList");
    public static final AttributeKey FLEXFIELD_DISPLAY_CONTEXT_FIELD = AttributeKey.getAttributeKey("displayContextField");
    public static final AttributeKey FLEXFIELD_COLUMN_NAME = AttributeKey.getAttributeKey("flexfieldColumnName");
    public static final AttributeKey FLEXFIELD_CONTEXT = AttributeKey.getAttributeKey("flexfieldContext");
    public static final AttributeKey FLEXFIELD_CONTEXT_CODE = AttributeKey.getAttributeKey("flexfieldContextCode");
    public static final AttributeKey FLEXFIELD_REF_DYNAMIC_INSERTION = AttributeKey.getAttributeKey("flexfieldDynamicInsertionRef");
    public static final AttributeKey FLEXFIELD_WHERE_CLAUSE = AttributeKey.getAttributeKey("flexfieldWhereClause");
    /**
     * The dynamic-insertion where clause and its error message use their own keys, separate from
     * the plain where clause and its message below.
     */
    public static final AttributeKey FLEXFIELD_WHERE_CLAUSE_DYN_INSERT = AttributeKey.getAttributeKey("flexfieldWhereClauseForDynInsert");
    public static final AttributeKey FLEXFIELD_WHERE_CLAUSE_DYN_INSERT_ERR_MSG = AttributeKey.getAttributeKey("flexfieldWhereClauseForDynInsertErrMsg");
    public static final AttributeKey FLEXFIELD_WHERE_CLAUSE_ERR_MSG = AttributeKey.getAttributeKey("flexfieldWhereClauseErrMsg");
  public static final AttributeKey FLEXFIELD_CCID_LOV_EVENT = AttributeKey.getAttributeKey("flexfieldCCIDLovEvent");


  /**
   * The KEY_FLEX_CCID_BEAN constant indicates the name of the ccid bean.
   */
  public static final String KEY_FLEX_CCID_BEAN = "keyFlexCCIDBean";

  /**
   * Flag used to keep track of the flex context change.
   */
  public static final String FLEX_CONTEXT_CHANGED = "FLEX_CONTEXT_CHANGED";

  /**
   * Value used to refer to the actual Flex data and segment values
   */
  public static final String FLEX_CONTEXT_DELIMITER_TOKEN = "||";

  /**
   * Flex segment separator delimiting segments in an unpacked string without a context
   * UNPACKED STRING STRUCTURE = SEGMENT1_VALUE'|'SEGMENT2_VALUE'|'....'|'
   */
  public static final String FLEX_SEGMENTS_DELIMITER_TOKEN = "|";

  /**
   * Used by the concatenated segment webBean when firing
   * the update on the last updated flexfield segment in the UI
   */
  public static final String FLEX_UPDATED_SEGMENT = "FLEX_UPDATED_SEGMENT";

  /**
   * Used in LOV presentation and search criterion.
   */
  public static final String FLEX_DESCRIPTION = "FlexDescription";

  /**
   * Used to set the form view mode to 'always hidden'
   */
  public static final String FLEX_DISPLAY = "FlexDisplay";

  /**
   * The event fired by client side controls are fired. This is passed on the server to maintain state.
   */
  public static final String FLEX_FORM_EVENT = "FlexFormEvent";

  /**
   * The automatic event submission javascript function. Sets the events and submits the flex form
   */
  public static final String FLEX_FORM_SUBMIT_FUNC = "flexFormSubmit()";

  /**
   * FlexGlobalDataElement tooltip suffix.
   */
  public static final String FLEX_GLOBAL_DATA_ELEMENT = "Global Data Element";

  /**
   * The flex suppressed segment delimiter.
   */
  public static final String FLEX_HIDDEN_SEGMENTS_TOKEN = "!!";

  /**
   * Used to set the LOV value.
   */
  public static final String FLEX_ID = "FlexId";

  /**
   * The FLEX javascript function. This is used
   * to redefine the event that occurs when flex poplists
   * change context. This event is redefined in order to
   * do some processing and submit the form with provided events
   */
  public static final String FLEX_JS_FUNC = "flexJsFunc";

  /**
   * The flex LOV Override AM value
   */
  public static final String FLEX_LOV_OVERRIDE_AM = "flexLovOverrideAM";

  /**
   * The flex LOV Override Information value, tracking whether LOV Override is be used or not
   */
  public static final String FLEX_LOV_OVERRIDE_INFO = "flexLovOverrideInfo";

  /**
   * The flex LOV Override AM Prefix value
   */
  public static final String FLEX_LOV_OVERRIDE_PREFIX = "flexLovOverridPrefix";

  /**
   * Name for popup of override LOVs.
   */
  public static final String FLEX_LOV_OVERRIDE_REGION = "FLEXOVERRIDELOV";

  /**
   * Override LOV Page URL
   */
  public static final String FLEX_LOV_OVERRIDE_JRAD_REGION = "/oracle/apps/fnd/framework/webui/FlexOverrideLovRG";

  /**
   * The name of the Flex LOV Override Results field.
   */
  public static final String FLEX_LOV_OVERRIDE_RESULTS = "flexLovOverrideResults";

  /**
   * The flex Lov Override Segment Value
   */
  public static final String FLEX_LOV_OVERRIDE_SEGMENT = "flexLovOverrideSegment";

  /**
   * Token value used in Flex LOV Overrides
   */
  public static final String FLEX_LOV_OVERRIDE_TOKEN = FLEX_CONTEXT_DELIMITER_TOKEN + FLEX_HIDDEN_SEGMENTS_TOKEN;


  /**
   * Name of the view usage to be used for the VO in LOV override page.
   */
  public static final String FLEX_LOV_OVERRIDE_VIEWUSAGE = "flexLovOverrideViewUsage";

  /**
   * Name of the VO segment id column to be used in LOV override page.
   */
  public static final String FLEX_LOV_OVERRIDE_SEGMENT_ID_COLUMN = "flexLovOverrideSegmentIdColumn";

  /**
   * Used for hidden field.
   */
  public static final String HIDDEN_FLEX_ID_SUFFIX = "HiddenFlexId";

  /**
   * Used to return the flex poplist VO.
   */
  public static final String FLEX_OBJECT = "FLEX_OBJECT";

  /**
   * Used to set the form mode in order to hide the parent segment label and display only its value.
   */
  public static final String  FLEX_PARENT_SELECTED = "FLEX_PARENT_SELECTED";

  /**
   * Row value, used to access the flex VO.
   */
  public static final String FLEX_ROW = "ROW";

  /**
   * Used in a discard search criterion.
   */
  public static final String FLEX_VALUE = "FlexValue";

  /**
   * Flex validation method to clear the VO. For example
   * if the value set itself could not be instantiated
   */
  public static final String FLEX_VO_CLEAR = "flexVoClear";

  /**
   * Flex validation method to update the VO
   */
  public static final String FLEX_VO_UPDATE = "flexVoUpdate";

  /**
   * Used to return all contexts to the query optimization.
   */
  public static final String FLEX_LOV_ALL_CONTEXTS = "ALL";

  /**
   * Used for indicating a flex LOV needs to be executed.
   */
  public static final String FLEX_LOV_FLAG = "flexLov";

  /**
   * Used for search presentation. Indicate d/t the flex LOV runs in a search region.
   */
  public static final String KEY_FLEX_LOV_FLAG = "keyFlexLov";

  /**
   * Name for the popup dynamic LOV.
   */
  public static final String FLEX_LOV_REGION = "FLEXDYNAMICLOV";

  /**
   * The dynamic LOV region JRAD definition
   */
  public static final String FLEX_LOV_JRAD_REGION = "/oracle/apps/fnd/framework/webui/OAFlexLOVRG";

  /**
   * VO name for the flex lov
   */
  public static final String FLEX_LOV_VO                = "FlexDynamicLovVO";


  /**
   * The flex bean label. Used in flex validation to display pretty error messages.
   */
  public static final String FLEX_BEAN_LABEL = "FlexBeanLabelInValidation";

  /**
   * The AttributeKey store the key flexfield validation date info
   */
  public static final AttributeKey FLEXFIELD_VALIDATION_DATE = AttributeKey.getAttributeKey("flexfieldValidationDate");


  //Attribute Keys used to store attributes in the webbean
  public static final AttributeKey LOV_REGION_CODE = AttributeKey.getAttributeKey("lovRegionCode");
  public static final AttributeKey LOV_REGION_APPLICATION_ID = AttributeKey.getAttributeKey("lovRegionApplicationId");
  public static final AttributeKey LOV_RELATIONS_KEY = AttributeKey.getAttributeKey("lovRelations");
  public static final AttributeKey LOV_ACTION_MAP_KEY = AttributeKey.getAttributeKey("lovActionMaps");
  public static final AttributeKey LOV_SELECTOR_TYPE_ATTR = AttributeKey.getAttributeKey("lovSelectorType");
  /**
   * The key name is "isLovTable".
   */
  public static final AttributeKey IS_LOV_TABLE = AttributeKey.getAttributeKey("isLovTable");
}
