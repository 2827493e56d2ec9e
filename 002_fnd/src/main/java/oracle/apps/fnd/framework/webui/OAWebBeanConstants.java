package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIConstants;

/**
 * Declares constants for the web bean layer: version information, table selection,
 * sorting, hierarchy grids, tree, menus, page titles, breadcrumbs, and search and
 * LOV settings.
 */
public interface OAWebBeanConstants extends UIConstants, OAFwkConstants
{
  /**
   * This is a compile-time constant, so its text is copied into every class that reads it. Reading
   * RCS_ID alone does not initialize this interface or run the call below.
   */
  public static final String RCS_ID="$Header: OAWebBeanConstants.java 120.128.12020000.95 2020/08/03 16:12:26 devuser ship $";
  /**
   * This value comes from a method call, so unlike the String and int constants here it is not a
   * compile-time constant. VersionInfo.recordClassVersion runs once, when the interface is
   * initialized. Reading this field or any AttributeKey field below triggers that initialization.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  /**
   * These version strings are compile-time constants copied into callers at build time. A changed
   * value reaches a caller only after that caller is recompiled.
   */
  public static final String OA_PHASE = "2";

  public static final String OA_MAJOR_VERSION = "10";

  public static final String OA_MINOR_VERSION = "";

  public static final String OA_BUILD_DATE = "";

  public static final String OA_ARU_VERSION = "";

  public static final String OA_CABO_VERSION = "2.3.6.5";

  public static final String OA_BC4J_VERSION = "10.1.3.5";
  //~ String Constants.............................................................................................................................................
  // ~ String Constants.............................................................................................................................................

  //
  // Table Selection constants
  //

  public static final AttributeKey TABLE_SELECTION_TEXT =
  AttributeKey.getAttributeKey("tableSelectionText");

  /**
   * Holds one of the TABLE_SELECTION_* strings below; any other text matches none of them.
   */
  public static final AttributeKey TABLE_SELECTION_TYPE =
  AttributeKey.getAttributeKey("tableSelectionType");

  //
  // valid table selection types
  //

  public static final String TABLE_SELECTION_NONE = "none";
  /**
   * Lower-case strings that, with TABLE_SELECTION_NONE, make up the selection types listed above.
   * They are matched as exact text.
   */
  public static final String TABLE_SELECTION_SINGLE = "single";
  /**
   * "multiple" allows several rows to be selected, as opposed to the one row allowed by "single".
   */
  public static final String TABLE_SELECTION_MULTIPLE = "multiple";

  public static final AttributeKey CALLED_FROM_QUERY_ATTR =
  AttributeKey.getAttributeKey("calledFromQuery");

  //
  // bindings
  //

  public static final AttributeKey TABLE_SELECTION_COLUMN_BEAN =
  AttributeKey.getAttributeKey("tableSelectionColumnBean");

  public static final AttributeKey DISPLAY_TABLE_SELECTION =
  AttributeKey.getAttributeKey("displayTableSelection");

  //
  // identifier for table selection binding
  //

  public static final String TABLE_MULTI_SELECT_BINDING_KEY =
  "SELECT";
  //
  // processForm state variables
  //

  public static final AttributeKey IS_DEFAULT_HEADER =
  AttributeKey.getAttributeKey("isDefHdr");

  public static final AttributeKey RESIZABLE_WIDTH =
  AttributeKey.getAttributeKey("resizableWidth");

  //
  // indicator expresion to indicate if a table selection column
  // in table is disabled
  //

  public static final String TABLE_SELECTOR_DISABLED_BINDING_KEY =
  "selectorDisabled";

  //
  // identifier for single select binding in a HGrid
  //

  public static final String HGRID_SINGLE_SELECT_BINDING_KEY =
  "HGRID_SINGLE_SELECT";

  /**
   * Separator placed between primary key values, e.g. keys 10 and 20 joined as "10~20". A key
   * value that itself contains "~" cannot be split back unambiguously.
   */
  public static final String HGRID_PKVALUES_SEPARATOR = "~";

  public static final AttributeKey DISPLAY_CONTROL_BAR =
  AttributeKey.getAttributeKey("displayControlBar");
  public static final AttributeKey SELECTION_DISABLED_BINDING_ATTR =
  AttributeKey.getAttributeKey("selectionDisabledBinding");

  //
  // identifier for JavaScript Alert/Error on table
  //

  public static final String INLINE_MESSAGE_TYPE_KEY =
  "_inlineMessageTypeKey";
  /**
   * Pairs with INLINE_MESSAGE_TYPE_KEY; the leading underscore is part of the key text.
   */
  public static final String INLINE_MESSAGE_KEY =
  "_inlineMessageKey";

  /**
   * The delimiters "###" and "@@@" set this token apart from ordinary text. It is matched as exact
   * text, so every place that looks for it should use this constant rather than repeat the
   * literal.
   */
  public static final String VISUAL_ROW_INDEX =
  "###VISUALROWINDEX@@@";

  /**
   * This is U+00A0, not an ASCII space. String.trim() keeps it and Character.isWhitespace returns
   * false for it, so text made only of it counts as non-blank under those checks.
   */
  public static final String NO_BREAK_SPACE = "\u00A0";

  //
  // indicates whether html wrap is on or not
  //

  public static final AttributeKey WRAP_ENABLED =
  AttributeKey.getAttributeKey("WRAP_ENABLED");

  //
  // values for the html wrap attribute
  //
  public static final String WRAP_ENABLED_NO = "no";
  public static final String WRAP_ENABLED_YES = "yes";

  //
  // dynamic view attribute to indicate the attribute name to be exported
  //

  public static final AttributeKey EXPORTBY_VIEW_ATTR_NAME =
  AttributeKey.getAttributeKey("exportByViewAttr");

  //
  // block size attribute
  //

  public static final AttributeKey BLOCK_SIZE_ATTR =
  UIConstants.BLOCK_SIZE_ATTR;

  //
  // number of rows displayed in a table
  //
  public static final AttributeKey NUMBER_OF_ROWS_DISPLAYED =
  AttributeKey.getAttributeKey("numberOfRowsDisplayed");

  //
  // programmatic table flag (based on number of rows displayed)
  //
  public static final AttributeKey PROG_TABLE =
  AttributeKey.getAttributeKey("programmaticTable");

  //
  // FetchMoreRecords flag (Based on expressions used in table
  //
  public static final AttributeKey FETCH_MORE_RECORDS =
  AttributeKey.getAttributeKey("fetchMoreRows");

  //
  // Detachable number of records for the table
  //
  public static final AttributeKey DETACHABLE_NUMBER_OF_ROWS =
  AttributeKey.getAttributeKey("detachableRecords");

  //
  // regular Expression as it appeared from any column resizing
  //
  public static final AttributeKey COLUMNS_WIDTH_KEY =
  AttributeKey.getAttributeKey("columnswidthkey");
  /**
   * "width" is the attribute of a single column, while COLUMNS_WIDTH_KEY ("columnswidthkey") is a
   * separate key. The two constant names differ by one letter.
   */
  public static final AttributeKey COLUMN_WIDTH_KEY =
  AttributeKey.getAttributeKey("width");

  //
  // frozen column id attributeKey
  //
  public static final AttributeKey FROZEN_COLUMN_ID =
  AttributeKey.getAttributeKey("frozenColumnId");

  //
  // unfreeze all columns menu item
  //
  public static final String COL_UNFREEZE_MENUITEM_TEXT =
  "FND_COL_UNFREEZE_MENUITEM_TEXT";

  //
  // query by example action constant
  //

  public static final String QUERY_BY_EXAMPLE_EVENT = "qbe";

  //
  // Default table size
  //
  public static final int STANDARD_TABLE_SIZE = 25;

  public static final AttributeKey DISPLAY_TABLE_NAVIGATION =
  AttributeKey.getAttributeKey("displayTableNavigation");

  //
  // table navigation
  //

  public static final String TABLE_NAVIGATION_EVENT = "goto";

  //
  // table row view attribute
  //

  public static final AttributeKey AUTO_INSERTION =
  AttributeKey.getAttributeKey("autoInsertion");

  public static final AttributeKey INSERTABLE =
  AttributeKey.getAttributeKey("insertable");

  public static final AttributeKey ROW_HEADER_VIEW_ATTRIBUTE_NAME =
  AttributeKey.getAttributeKey("rowHeaderViewAttr");

  //
  // detail link view attribute
  //

  public static final AttributeKey DETAIL_VIEW_ATTRIBUTE_NAME =
  AttributeKey.getAttributeKey("detailViewAttr");


  //
  // attribute key for sortable
  //
  public static final AttributeKey SORTABLE =
  AttributeKey.getAttributeKey("sortable");

  //
  // attribute key to get the name of the attribute for the sorting
  //
  public static final AttributeKey SORTBY_ATTRIBUTE_NAME =
  AttributeKey.getAttributeKey("sortByViewAttr");

  //
  // attribute key for column sortable state
  //
  public static final AttributeKey SORTABLE_STATE =
  AttributeKey.getAttributeKey("sortState");

  //
  // sortable types
  //

  public static final String ORDER_DIRECTION_ASC  = "ASC";
  /**
   * With ORDER_DIRECTION_ASC, this is spelled in upper case like the SQL ORDER BY keywords.
   * String.equals is case-sensitive, so "desc" does not match this constant.
   */
  public static final String ORDER_DIRECTION_DESC = "DESC";

  //
  // sort sequence
  //
  public static final AttributeKey SORT_SEQUENCE =
  AttributeKey.getAttributeKey("initSortSeq");

  /**
   * NO_SORT is -1, outside the positive sort positions, so it can mark a column that takes no part
   * in sorting. Sort positions start at 1, not 0.
   */
  public static final int NO_SORT = -1;
  /**
   * Sort positions for the sort sequence: 1 sorts first, then 2, then 3. Only three levels have
   * names here.
   */
  public static final int FIRST_SORT = 1;
  public static final int SECOND_SORT = 2;
  public static final int THIRD_SORT = 3;

  //
  //sticky sort
  //
  public static final AttributeKey STICKY_SORT_ATTR =
  AttributeKey.getAttributeKey("tableStickySort");

  //
  // tabular function for a column
  //

  public static final AttributeKey TABULAR_FUNCTION =
  AttributeKey.getAttributeKey("tabularFunctionCode");

  //
  // tabular function constants
  //

  public static final String TABULAR_FUNCTION_SUM = "SUM";

  //
  // currency code attribute for a column  if the column has a tabular function
  // code and format type 'CURRENCY'
  //

  public static final AttributeKey TABULAR_FUNCTION_CURRENCY_CODE =
  AttributeKey.getAttributeKey("tabularFunctionCurrencyCode");
  
  public static final AttributeKey TIMEZONE_CODE =
  AttributeKey.getAttributeKey("timeZoneCode");

  public static final AttributeKey TIMEZONE_ID =
  AttributeKey.getAttributeKey("timeZoneId");

  //
  // attribute name used for computing tabular function
  //

  public static final AttributeKey TABULAR_FUNCTION_VALUE_ATTR =
  AttributeKey.getAttributeKey("tabularFunctionValueAttr");

  //
  // select item key in the function selection list
  //

  public static final String TOTAL_KEY = "TOTAL_OF_";

  //
  // indicates whether table is transposed
  //

  public static final AttributeKey TRANSPOSED_TABLE_ATTR =
  AttributeKey.getAttributeKey("transposedTableAttr");


  public static final AttributeKey IS_TABLE_INNER_TABLE =
  AttributeKey.getAttributeKey("isTableInnerTable");

  //
  // HGrid  auto query attribute
  //

  public static final AttributeKey HGRID_AUTO_QUERY_ATTR =
  AttributeKey.getAttributeKey("hGridAutoQuery");

  //
  // Child View auto query attribute
  //

  public static final AttributeKey CHILD_VIEW_AUTO_QUERY_ATTR =
  AttributeKey.getAttributeKey("childViewAutoQuery");

  //
  // event source row index param
  //
  public static final String EVENT_SOURCE_ROW_INDEX_PARAM =
  "evtSrcRowIdx";

  //
  // Stores the actual primary keys found at runtime for the given row
  //
  public static final String EVENT_SOURCE_ROW_ID_PARAM =
  "evtSrcRowId";

  //
  // Row reference used by smart choice of the resulting Child View from the
  // fireAction event.
  //
  public static final AttributeKey ACTUAL_VIEW_USAGE_NAME =
  AttributeKey.getAttributeKey( "actViewUsageName");

  //
  // Row reference used by handlePartialPageTrigger to create the nodeId for
  // the Child View row.
  //
  public static final String EVENT_SOURCE_ROW_REFERENCE =
  "evtSrcRowRef";

  //
  // HGrid Expand All attribute
  //
  public static final AttributeKey EXPAND_ALL_ENABLED_ATTR =
  AttributeKey.getAttributeKey("expandAllEnabled");

  //
  // attribute to indicate whether to use the on demand feature of
  // the tree code
  //
  public static final AttributeKey HGRID_FETCH_ON_DEMAND_ATTR =
  AttributeKey.getAttributeKey("__UIX_onDemand");

  //
  // attribute to indicate whether the pk view attributes should be used
  // for the nodeId
  //
  public static final AttributeKey HGRID_NODEID_USE_PKVALUES_ATTR =
  AttributeKey.getAttributeKey("nodeIdUsePkValues");

  //
  // HGrid hierarchy boolean attribute
  //
  public static final AttributeKey HGRID_HIERARCHY_BEAN_ATTR =
  AttributeKey.getAttributeKey("hGridHierarchy");

  //
  // Tree/HGrid root node text attribute
  //
  public static final AttributeKey HGRID_ROOT_NODE_TEXT_ATTR =
  AttributeKey.getAttributeKey("hGridRootNodeText");

  //
  //HGrid bread crumbs attribute
  //
  public static final AttributeKey HGRID_BREAD_CRUMBS_ENABLED_ATTR =
  AttributeKey.getAttributeKey("hGridBreadCrumbsEnabled");

  //
  // HGrid hierarchy node attribute
  //
  public static final AttributeKey ANCESTOR_NODE_ATTR =
  AttributeKey.getAttributeKey("ancestorNode");

  //
  // attribute used by Tree and HGrid beans
  //
  public static final AttributeKey TREE_AUTO_EXP_MAX_LEVEL_ATTR =
  AttributeKey.getAttributeKey("treeAutoExpMaxLevelAttr");
  public static final AttributeKey TREE_AUTO_QUERY_ATTR =
  AttributeKey.getAttributeKey("treeAutoQuery");
  public static final AttributeKey TREE_BEANS_HASH_ATTR =
  AttributeKey.getAttributeKey("treeBeansHash");
  //
  // attribute to specify column binding the pathColumnBinding attribute
  //
  public static final String PATH_COLUMN_BINDING_KEY =
  "pathColumnBinding";
  //
  // attribute to specify the path column name
  //
  public static final String PATH_COLUMN_NAME = "_p";

  //
  // Tree/HGrid current tree node attribute in parentView row iterator
  //
  public static final String CURRENT_HGRID_ROW =
  "currentHGridRow";
  //
  // Tree child present VO attribute
  //
  public static final AttributeKey TREE_CHILD_PRESENT_VO_ATTR =
  AttributeKey.getAttributeKey("treeChildPresentVOAttr");

  //
  // attributes for framework level parent/child, master detail query for
  // a specified view link name
  //
  public static final AttributeKey VL_ACCESSOR_NAME_ATTR =
  AttributeKey.getAttributeKey("viewLinkAccessorName");

  //
  // attribute for search view name to look pre defined search criteria for
  // the query view after the query initialization.
  //
  public static final AttributeKey SEARCH_VIEW_NAME_ATTR =
  AttributeKey.getAttributeKey("searchViewName");

  //
  // full name of the search controller for the implementation of
  // interface oracle.jbo.RowSearchListener
  //
  public static final AttributeKey SEARCH_CONTROLLER_CLASS_ATTR =
  AttributeKey.getAttributeKey("searchControllerClass");

  //
  // attribute used the in ViewInHierarchy table action
  // A table action of this type has the following destination .../viewInHierarchy
  //
  public static final AttributeKey VIEW_IN_HIERARCHY_DEST_ATTR =
  AttributeKey.getAttributeKey("viewInHierarchyDest");
  /**
   * The string shares the name "viewInHierarchy" with VIEW_IN_HIERARCHY_CHILD_ATTR. Renaming one
   * without the other makes the string and the key disagree.
   */
  public static final String VIEW_IN_HIERARCHY_CHILD =
  "viewInHierarchy";

  /**
   * Built from the same text as VIEW_IN_HIERARCHY_CHILD; keep the two in step.
   */
  public static final AttributeKey VIEW_IN_HIERARCHY_CHILD_ATTR =
  AttributeKey.getAttributeKey("viewInHierarchy");

  public static final AttributeKey INITIAL_FOCUS_PATH_ATTR =
  AttributeKey.getAttributeKey("initialFocusPath");

  //~ Global/Application/Page Menu .................................................................................................................................
  // ~ Global/Application/Page Menu .................................................................................................................................

  public static final AttributeKey GLOBAL_MENU =
  AttributeKey.getAttributeKey("globalMenu");

  /**
   * The attribute name is "appMenu", not the constant's own spelling. Metadata that refers to this
   * attribute must use that string.
   */
  public static final AttributeKey APPL_MENU =
  AttributeKey.getAttributeKey("appMenu");

  public static final AttributeKey PAGE_MENU =
  AttributeKey.getAttributeKey("pageMenu");

  public static final AttributeKey SELECTED_FUNCTION =
  AttributeKey.getAttributeKey("pageSelectedFunction");

  public static final AttributeKey FUNCTION =
  AttributeKey.getAttributeKey("function");


  public static final AttributeKey PAGE_FUNCTION_NAME_ATTR =
  AttributeKey.getAttributeKey("pageFunctionName");

  /**
   * PAGE_TITLE and WINDOW_TITLE are both obtained from the name "windowTitle", so they name one
   * attribute. A value set through either one is read back through the other.
   */
  public static final AttributeKey PAGE_TITLE =
  AttributeKey.getAttributeKey("windowTitle");

  /**
   * This has the same attribute name as PAGE_TITLE and addresses the same attribute.
   */
  public static final AttributeKey WINDOW_TITLE =
  AttributeKey.getAttributeKey("windowTitle");

  /**
   * This is a plain string "title", a different name from the "windowTitle" key used by PAGE_TITLE
   * and WINDOW_TITLE.
   */
  public static final String PAGE_LAYOUT_TITLE = "title";

  public static final AttributeKey CORPORATE_BRANDING_IMAGE =
  AttributeKey.getAttributeKey("corporateBrandingImage");

  /**
   * Attribute Key to specify the Product Branding image
   */

  public static final AttributeKey PRODUCT_BRANDING_IMAGE =
  AttributeKey.getAttributeKey("productBrandingImage");

  /**
   * Attribute Key to specify the Copyrite text
   */
  
  public static final AttributeKey COPYRIGHT =
  AttributeKey.getAttributeKey("copyright");

  /**
   * Attribute Key to specify the Privacy Statement text
   */
  
  public static final AttributeKey PRIVACY_STATEMENT_TEXT =
  AttributeKey.getAttributeKey("privacyStatementText");

  /**
   * Attribute Key to Indicate whether the page has the Form or not
   */
  public static final AttributeKey FORM_PRESENT =
  AttributeKey.getAttributeKey("addForm");

  //
  // attribute for page Help
  //

  public static final AttributeKey HELP_TARGET =
  AttributeKey.getAttributeKey("helpTarget");

  /**
   * The attribute name is "helpTargetAppShortName", although the constant ends in CODE. It is read
   * together with HELP_TARGET.
   */
  public static final AttributeKey HELP_TARGET_APP_CODE =
  AttributeKey.getAttributeKey("helpTargetAppShortName");

  //
  // attribute for page personalization
  //

  public static final AttributeKey PREFERENCES_REGION_CODE =
  AttributeKey.getAttributeKey("preferencesRegionCode");

  /**
   * Pairs with PREFERENCES_REGION_CODE; a region code and an application id are set together.
   */
  public static final AttributeKey PREFERENCES_REGION_APPL_ID =
  AttributeKey.getAttributeKey("preferencesRegionApplId");

  //
  // printable page constants
  //
  public static final AttributeKey IS_PRINTABLE_MODE =
  AttributeKey.getAttributeKey("isPrintableMode");
  public static final String PRINTABLE_PAGE_BUTTON_NAME =
  "IcxPrintablePageButton";

  //
  // Contents of attribute are used to determine whether a component has already
  // been rendered during an ADS ordered page render.
  // Value is Boolean.TRUE for rendered
  //
  public static final AttributeKey PREVIOUS_RENDERED_ATTR =
  AttributeKey.getAttributeKey("previousRenderedAttr");

  //
  // Provides a qualification that previous context menu buttons are included
  // on the current page.
  //
  public static final AttributeKey RETAIN_PREVIOUS_MENU_ENABLED =
  AttributeKey.getAttributeKey("retainPreviousMenuEnabled");

  //
  // Provides qualification that the child relies on parent for menu and branding elements.
  // Without the parent, the child simply renders form elements relative to it parent form.
  //
  public static final AttributeKey IS_EMBEDDED_MODE =
  AttributeKey.getAttributeKey("isEmbeddedMode");

  //
  // declarative regions
  //

  public static final String APPL_MENU_BEAN =
  "APPL_MENU";

  /**
   * The declarative region names APPL_MENU, GLOBAL_MENU, PAGE_MENU and PAGE_TITLE are matched as
   * exact upper-case text.
   */
  public static final String GLOBAL_MENU_BEAN =
  "GLOBAL_MENU";

  public static final String PAGE_MENU_BEAN =
  "PAGE_MENU";

  public static final String PAGE_TITLE_BEAN =
  "PAGE_TITLE";

  public static final AttributeKey PRIVACY_STATEMENT_TARGET =
  AttributeKey.getAttributeKey("privacyStatementTarget");

  //~ constants for the OA PPR page.................................................................................................................................
  // ~ constants for the OA PPR page.................................................................................................................................

  public static final String CURRENT_URL =
  "currentUrl";

  public static final String CURRENT_FUNCTION_NAME =
  "currentFunctionName";

  public static final String GLOBAL_SELECTION_EXISTS =
  "globalSelectionExists";

  //~ OA Menu Context .........................................................................................................................................
  // ~ OA Menu Context .........................................................................................................................................

  //
  // keep or remove the menu context when processRequest
  //

  public static final byte KEEP_MENU_CONTEXT = 0;
  /**
   * Menu context modes are byte codes 0 to 5 and are told apart only by number. Each must stay
   * distinct, and a new mode needs an unused number.
   */
  public static final byte KEEP_NO_DISPLAY_MENU_CONTEXT = 1;
  public static final byte REMOVE_MENU_CONTEXT = 2;
  public static final byte GUESS_MENU_CONTEXT = 3;
  public static final byte RESET_MENU_CONTEXT = 4;
  /**
   * Highest of the menu context codes; a new mode would start at 6.
   */
  public static final byte KEEP_NO_DISPLAY_MENU_CONTEXT_RETAIN_GLOBAL_BUTTONS = 5;

  /**
   * "P13NOAIG" below is this parameter name with "P13N" in front: "P13N" + "OAIG".
   */
  public static final String SELECTED_INTERNAL_GLOBAL_FUNC_PARAMETER = "OAIG";
  public static final String P13N_GLOBAL_FUNCTION_PARAMETER_VALUE = "P13NOAIG";

  /**
   * Four-letter request parameter names. OAMC carries one of the single-letter OAMC_* values
   * below.
   */
  public static final String MENU_CONTEXT_PARAMETER = "OAMC";
  public static final String SELECTED_FUNCTION_PARAMETER = "OASF";
  public static final String HOME_PAGE_PARAMETER = "OAHP";

  //
  // OA Menu Context Values
  //
  public static final String OAMC_REMOVE = "R";
  /**
   * Single-letter values R, K, N and G. They are matched as whole strings and must stay distinct
   * from each other.
   */
  public static final String OAMC_KEEP = "K";
  public static final String OAMC_KEEP_NO_DISPLAY = "N";
  public static final String OAMC_KEEP_DISPLAY_GLOBAL = "G";
  //
  // user to difference between totally removal of menu context and returning
  // to oaMenu events
  //
  public static final String RETURN_NAVIGATION = "returnNavigation";

  //~ Autofooter ......................................................................................................................................................
  // ~ Autofooter ......................................................................................................................................................

  //
  // contents of autofooter
  //
  public static final String ADD_AUTOFOOTER_ATTR = "autoFooter";

  //
  // autofooter attribute key and region name
  //
  public static final AttributeKey AUTO_FOOTER_ATTR =
  AttributeKey.getAttributeKey(ADD_AUTOFOOTER_ATTR);
  /**
   * This region name and the id 0 below must change together.
   */
  public static final String AUTOFOOTER_REGION_NAME = "FND_AUTOFOOTER_REGION";

  /**
   * Application id 0 is paired with AUTOFOOTER_REGION_NAME, and the two together name the
   * autofooter region.
   */
  public static final int AUTOFOOTER_REGION_APPLID = 0;

  //~ Page Layout Variables .............................................................................................................................................
  // ~ Page Layout Variables .............................................................................................................................................

  public static final String PAGE_LAYOUT_IN_USE = "pageLayoutInUse";

  //
  // used in page layouts to indicate not to render a certain area
  //
  public static final String PAGE_LAYOUT_IN_USE_TRUE = "Y";
  /**
   * The pair "Y"/"N" is matched as exact upper-case strings, so "y" matches neither.
   */
  public static final String PAGE_LAYOUT_IN_USE_FALSE = "N";

  //~ Bread Crumb Variables .............................................................................................................................................
  // ~ Bread Crumb Variables .............................................................................................................................................

  public static final String ADD_BREAD_CRUMB_YES = "Y";
  /**
   * Breadcrumb modes. "RS" and "RP" share the first letter, so compare them as whole strings, not
   * by their first character; "S" alone is a separate mode.
   */
  public static final String ADD_BREAD_CRUMB_NO = "N";
  public static final String ADD_BREAD_CRUMB_SAVE = "S";
  public static final String ADD_BREAD_CRUMB_RESTART = "RS";
  public static final String ADD_BREAD_CRUMB_REPLACE = "RP";
  /**
    * key for variable to indicate if breadCrumbin current LRVM
    * is enabled.
    */
  public static final String BREAD_CRUMB_ENABLED =  "breadCrumbEnabled";

  /**
    * Key for boolean attribute to indicate if Bread Crumb should
    * be set based on window title
    */
  public static final AttributeKey BCRUMB_TEXT_FROM_WINDOW_TITLE =
      AttributeKey.getAttributeKey("bcrumbTextFromWinTitle");

  /**
    * Key for the page title. This can be set either by jrad:PageLayout
    * or by OAPageBean and used as necesary.
    */
  public static final String ORIG_PAGE_TITLE = "origPageTitle";

  /**
   * Key for request flag to remove last bread crumb.
   */
  public static final String REMOVE_LAST_BREAD_CRUMB =
      "_oaRemLastBCrumb";

  //
  // OA Attribute beans
  //

  //
  // AK attribute code target attribute
  //
  public static final AttributeKey ATTRIBUTE_CODE_ATTR =
  AttributeKey.getAttributeKey("user:akAttributeCode");

  //
  // AK attribute application id target attribute
  //
  public static final AttributeKey ATTRIBUTE_CODE_APPID_ATTR =
  AttributeKey.getAttributeKey("user:akAttributeApplicationId");

  //
  // Jrad region code
  //
  public static final AttributeKey JRAD_REGION_CODE =
  AttributeKey.getAttributeKey("id");

  //
  // Jrad usage attribute
  //
  public static final AttributeKey USAGE_ATTR =
  AttributeKey.getAttributeKey("usage");

  //
  // Jrad associated Doc Name
  //
  public static final AttributeKey JRAD_DOC_NAME =
  AttributeKey.getAttributeKey("docName");

  //
  // Jrad element tag
  //
  public static final AttributeKey JRAD_ELEMENT_ATTR =
  AttributeKey.getAttributeKey("element");
  //
  //
  // Jrad operator attribute
  //
  public static final AttributeKey JRAD_OPERATOR_ATTR =
  AttributeKey.getAttributeKey("operator");
  //
  // Jrad Operand attribute
  //
  public static final AttributeKey JRAD_OPERAND_ATTR =
  AttributeKey.getAttributeKey("operand");
  //
  // Jrad Join condition attribute
  //
  public static final AttributeKey JRAD_JOINCONDITION_ATTR =
  AttributeKey.getAttributeKey("joinCondition");

  //
  // OASearch bean result table view id
  //
  public static final AttributeKey JRAD_CUSTOMIZATION_VIEWID =
  AttributeKey.getAttributeKey("jradCustViewId");

  //
  // OASearch bean result table view id source
  //
  public static final AttributeKey JRAD_CUSTOMIZATION_VIEWID_SRC =
  AttributeKey.getAttributeKey("jradCustViewIdSource");

  //
  // Search panel instructional texts.
  //
  public static final AttributeKey SIMPLE_SEARCH_INSTR_TEXTS =
  AttributeKey.getAttributeKey("simpleSearchInstrTexts");

  public static final AttributeKey ADVANCED_SEARCH_INSTR_TEXTS =
  AttributeKey.getAttributeKey("advancedSearchInstrTexts");

  public static final AttributeKey CUSTOMIZE_INSTR_TEXTS =
  AttributeKey.getAttributeKey("customizeInstrTexts");

  public static final AttributeKey SIMPLE_SEARCH_PANEL_BUTTON_LABEL =
  AttributeKey.getAttributeKey("simpleSearchPanelButtonLabel");

  public static final AttributeKey ADV_SEARCH_PANEL_BUTTON_LABEL =
  AttributeKey.getAttributeKey("advSearchPanelButtonLabel");

  //
  // Button label for Save Search panel
  //
  public static final AttributeKey SAVE_SEARCH_BUTTON_TEXT =
  AttributeKey.getAttributeKey("saveSearchButtonText");
  //
  // Title for Search Personalize panel.
  //
  public static final AttributeKey PERSONALIZE_PANEL_TITLE =
  AttributeKey.getAttributeKey("customizePanelTitle");

  //
  // Jrad metadata attribute, used typically for List component pagemetadata
  //
  public static final AttributeKey JRAD_METADATA_ATTR =
  AttributeKey.getAttributeKey("JRAD_METADATA");

  //
  // Localname for various jrad beans.
  //
  public static final AttributeKey LOCALNAME_ATTR =
  AttributeKey.getAttributeKey("localName");

  //
  // Navigation nodes for LOV Metadata.
  //
  public static final AttributeKey LOVMAPPINGS_GROUPING =
  AttributeKey.getAttributeKey("lovMappings");

  public static final AttributeKey LOVACTIONMAPPINGS_GROUPING =
  AttributeKey.getAttributeKey("lovActionMappings");

  public static final AttributeKey EXTERNAL_LIST_OF_VALUES =
  AttributeKey.getAttributeKey("externalListOfValues");

  public static final AttributeKey LOVCONTENTS_GROUPING =
  AttributeKey.getAttributeKey("lovContents");

  public static final String LOV_VO_FULL_NAME =
  "lovVoFullName";

  // Id for the quick select LOV. The fixed strings in
  // quickSelectLov region and the CO relies on this id, need to keep them synchronized.
  public static final String LOV_QUICK_SELECT_ID =
  "lovQuickSelect";

  // This is used by quickSelectLov
  public static final String LOV_SELECT_COLUMN_BEAN =
  "lovSelectColumn";

  //
  // Navigation node for JavaScript Table.
  //
  public static final AttributeKey RESULTS_GROUPING =
  AttributeKey.getAttributeKey("results");

  //
  // Navigation nodes for branding Metadata.
  //
  public static final AttributeKey JRAD_PRODUCTBRANDING_GROUPING =
  AttributeKey.getAttributeKey("productBranding");

  /**
   * Same attribute name "productBranding" as JRAD_PRODUCTBRANDING_GROUPING, so both constants
   * address one navigation node.
   */
  public static final AttributeKey JRAD_PRODCUTBRANDING_GROUPING =
  AttributeKey.getAttributeKey("productBranding");

  /**
   * This is a separate node from "productBranding"; the two branding groupings do not share a
   * name.
   */
  public static final AttributeKey JRAD_CORPORATEBRANDING_GROUPING =
  AttributeKey.getAttributeKey("corporateBranding");

  //
  // Navigation nodes for Search Metadata.
  //
  public static final AttributeKey CRITERIAROW_GROUPING =
  AttributeKey.getAttributeKey("criteriaRow");

  /**
   * Same attribute name "criteriaRow" as CRITERIAROW_GROUPING, so both constants address one
   * attribute.
   */
  public static final AttributeKey CRITERIA_ROW_ATTR =
  AttributeKey.getAttributeKey("criteriaRow");

  public static final AttributeKey CRITERIA_GROUPING =
  AttributeKey.getAttributeKey("criteria");

  //
  // Natigation node for Subtabs
  //
  public static final AttributeKey CONTENTS_GROUPING_ATTR =
  AttributeKey.getAttributeKey("contents");
  /**
   * "subTabs" uses a capital T, and attribute names are matched case-sensitively.
   */
  public static final AttributeKey SUBTABS_GROUPING_ATTR =
  AttributeKey.getAttributeKey("subTabs");

  // Attribute used in customization panels
  public static final AttributeKey DEFAULT_ATTR  = AttributeKey.getAttributeKey("default");

  //
  // Jrad critrea id, note same attr codes is used by both optionList and item
  //
  public static final AttributeKey CRITERIA_ITEM_ID_ATTR  = AttributeKey.getAttributeKey("criteriaItemID");

  //
  // Jrad Attribute for list types, i.e whether the list is reorderable or removable
  //
  public static final AttributeKey MODE_ATTR  = AttributeKey.getAttributeKey("mode");

  // Indictes if the cell should be nowrapformat.
  public static final AttributeKey CELL_NO_WRAP_FORMAT_ATTR  = AttributeKey.getAttributeKey("cellNoWrapFormat");

  //
  // Create a nested node under JRAD_METADATA for saving the update, insert and
  // delete operations in table
  //

  public static final AttributeKey ENTITY_MAPPINGS_ATTR =
  AttributeKey.getAttributeKey("entityMappings");

  //
  // Store the Boolean Query Allowed value
  //
  public static final AttributeKey QUERY_ALLOWED_ATTR =
  AttributeKey.getAttributeKey("queryAllowed");

  //
  // Store the Boolean Update Allowed value
  //
  public static final AttributeKey UPDATE_ALLOWED_ATTR =
  AttributeKey.getAttributeKey("updateAllowed");

  //
  // Store the Boolean insert allowed value
  //
  public static final AttributeKey INSERT_ALLOWED_ATTR =
  AttributeKey.getAttributeKey("insertAllowed");

  //
  // Store the Boolean delete allowed value
  //
  public static final AttributeKey DELETE_ALLOWED_ATTR =
  AttributeKey.getAttributeKey("deleteAllowed");

  //
  // Navigation node for storing category mappings
  //

  public static final AttributeKey CATEGORY_MAPPINGS_ATTR =
  AttributeKey.getAttributeKey("categoryMappings");

  //
  // Navigation node for storing primary key of a category
  //

  public static final AttributeKey PRIMARY_KEYS_ATTR =
  AttributeKey.getAttributeKey("primaryKeys");

  //
  // Category Id
  //
  public static final AttributeKey CATEGORY_ID_ATTR =
  AttributeKey.getAttributeKey("categoryId");

  //
  // Category Name
  //
  public static final AttributeKey CATEGORY_NAME_ATTR =
  AttributeKey.getAttributeKey("categoryName");

  //
  // Contains what should be displayed for performing the details action
  // associated with the table/list component
  //
  public static final AttributeKey DETAIL_CHILD_ATTR =
  AttributeKey.getAttributeKey("detail");

  public static final AttributeKey RESULT_TO_ATTR =
  AttributeKey.getAttributeKey("resultTo");

  //
  // indicate from where you came to search
  //
  public static final AttributeKey CRITERIA_FROM_ATTR =
  AttributeKey.getAttributeKey("criteriaFrom");

  //
  // LOVItem jrad
  //
  public static final AttributeKey LOVITEM_ATTR =
  AttributeKey.getAttributeKey("lovItem");

  //
  // Indicates programmatic query for List of Values
  //
  public static final AttributeKey PROGRAMMATIC_QUERY_ATTR =
  AttributeKey.getAttributeKey("programmaticQuery");

  //
  // Navigatinal Node name for LOV Action Key mappings
  //
  public static final String LOV_ACTION_BUTTON_NAME =
  "lovActionButtonName";

  //
  // Following validations will be executed for each row of the table.
  // lovItemsAndViewAttrNames will contain "CategoryFromiD|MinimumAttrToBeSelected|lo,hi"
  //
  public static final String LOV_ITEMS_AND_VIEWATTR_NAMES =
  "lovItemsAndViewAttrNames";

  //
  // Indicate wheather a criteria item is required for LOV operator list creation.
  //
  public static final AttributeKey REQUIRED_FOR_LOV_ATTR =
  AttributeKey.getAttributeKey("requiredForLOV");

  //
  // Indicate wheather a criteria item or table row is required for validation.
  // e.g x From should be less than x To
  //
  public static final AttributeKey USE_FOR_VALIDATION_ATTR =
  AttributeKey.getAttributeKey("useForValidation");

  public static final String JRAD_QUERY = "query";

  /**
   * These are plain strings, not AttributeKeys, so they are used as names or keys rather than as
   * bean attributes.
   */
  public static final String  OAPAGE_CONTEXT           = "oaPageContext";
  public static final String  OA_FUNCTION_CODE         = "oaFunctionCode";
  public static final String  JRAD_ADVANCEDSEARCH      = "advancedSearch";
}
