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

  /**
   * This key and the one below are separate strings, but one is a prefix of the other's text. For
   * example, a startsWith check on "_SYSLEVEL" matches both, so code should compare against the
   * whole constant.
   */
  public static final String SYSLEVEL_HEADER_TEXT = "_SYSLEVEL_HEADER_TEXT";

  public static final String SYSLEVELVALUE_HEADER_TEXT = "_SYSLEVELVALUE_HEADER_TEXT";

  /**
   * The leading underscore and the camel case are part of the key, and string lookups are
   * case-sensitive. The value has to be matched exactly, for example "_localizationCode", not
   * "_LOCALIZATIONCODE".
   */
  public static final String LOCALIZATION_CODE = "_localizationCode";

  // Customization level ids
  public static final int NO_CUSTOMIZATIONS_ID = 0;
  /**
   * The level ids are plain ints in rising order: 0, then 5, then 10 through 80 in steps of ten. A
   * new level needs an id not already listed here. Reusing one would make two levels
   * indistinguishable wherever the id is compared.
   */
  public static final int FUNCTION_LEVEL_ID = 5;
  /**
   * Ten is twice FUNCTION_LEVEL_ID. From here to SEEDED_USER_LEVEL_ID each level adds 10, so for
   * example ORG_LEVEL_ID (40) minus LOCALIZATION_LEVEL_ID (20) is two steps.
   */
  public static final int VERTICALIZATION_LEVEL_ID = 10;
  public static final int LOCALIZATION_LEVEL_ID = 20;
  public static final int SITE_LEVEL_ID = 30;
  public static final int ORG_LEVEL_ID = 40;
  public static final int RESP_LEVEL_ID = 50;
  public static final int USER_LEVEL_ID = 60;
  /**
   * PORTLET_LEVEL_ID (70) falls between USER_LEVEL_ID (60) and SEEDED_USER_LEVEL_ID (80). Any
   * ordering by id puts it after the user level and before the seeded user level.
   */
  public static final int PORTLET_LEVEL_ID = 70;
  public static final int SEEDED_USER_LEVEL_ID = 80;

  /**
   * The site id constant that is to be used throughout the FW for site level 
   * business objects. 
   */
  public static final String SITE_ID_CONSTANT = "0";

  /**
   * The query param to send in to show the region tree
   */
  public static final String SHOW_REGION_TREE_PARAM = "showTree";

  /**
   * The base page url param for personalization.
   */
  public static final String PERSONALIZATION_PARAM = "PersonalizationParam";
  /**
   * The based page url param to send in to specify whether we're in admin mode or
   * personalize.
   */
  public static final String PERSONALIZATION_PARAM_ADMIN = "PersonalizationParamAdmin";

  /**
   * The based page url param to send in to specify whether we're in cancel mode or
   * personalize.
   */
  public static final String PERSONALIZATION_PARAM_CANCEL = "PersonalizationParamCancel";
  
  /**
   * The user param to send in to say whether user or admin mode
   */
  public static final String PERSONALIZATION_PARAM_USER = "PersonalizationParamUser";

  /**
   * The query param to send in to switch back to the default view. 
   */
  public static final String DEFAULT_VIEW = "fndCusDefView";

  /**
   * The query param to send in to switch to the current view. 
   */
  public static final String CURRENT_VIEW = "fndCusCurrView";

  /**
   * This is the primary client action for the remove button in a selectable
   * table or advanced table.
   */
  public static final AttributeKey PRIMARY_CLIENT_ACTION_REMOVE = 
    AttributeKey.getAttributeKey("OAPcar");

  /**
   *  Graphing Attributes
   */
  public static final AttributeKey GRAPH_DETAILS = 
    AttributeKey.getAttributeKey("graphDetails");
  /**
   * This key has no String twin, unlike RENDER_STYLE and AGGREGATE_FUNCTION, so it can only be
   * used through the AttributeKey form.
   */
  public static final AttributeKey GRAPH_INDEX_ATTR = 
    AttributeKey.getAttributeKey("graphIndex");
  /**
   * This is also an AttributeKey only, with no String constant of the same text in this interface.
   */
  public static final AttributeKey TABLE_ITEM_NAME = 
    AttributeKey.getAttributeKey("tableItemName");

  /**
   *  Render style for graphs.
   */
  public static final String RENDER_STYLE = "renderStyle";
  /**
   * This key is built from the same text as the RENDER_STYLE String above. Renaming one without
   * the other splits the pair, so the String and the key would no longer name the same attribute.
   */
  public static final AttributeKey RENDER_STYLE_ATTR = 
    AttributeKey.getAttributeKey("renderStyle");

  /**
   *  Aggregate Function used to apply operations on group by of children
   */
  public static final String AGGREGATE_FUNCTION = "aggregateFunction";
  /**
   * This is built from the same text as AGGREGATE_FUNCTION, and the two must be renamed together.
   */
  public static final AttributeKey AGGREGATE_FUNCTION_ATTR = 
    AttributeKey.getAttributeKey("aggregateFunction");

  /**
   *  Graphing Attributes
   */
  public static final AttributeKey GRAPH_AS_ATTR = 
    AttributeKey.getAttributeKey("graphAs");
  /**
   * GRAPH_TYPE and GRAPH_TYPE_ATTR share the text graphType, so the String and the AttributeKey
   * forms stay interchangeable only while both keep it.
   */
  public static final String GRAPH_TYPE = "graphType";
  public static final AttributeKey GRAPH_TYPE_ATTR = 
    AttributeKey.getAttributeKey("graphType");
  /**
   * Unlike its neighbours, the value here does not carry the graph wording of the constant name:
   * it is just title. It also has no AttributeKey twin.
   */
  public static final String GRAPH_TITLE = "title";
  /**
   * This is the AttributeKey form only. The Y axis below has both a String and an AttributeKey,
   * while the X axis has only this one.
   */
  public static final AttributeKey X_AXIS_LABEL_ATTR = 
    AttributeKey.getAttributeKey("xAxisLabel");
  /**
   * Y_AXIS_LABEL and Y_AXIS_LABEL_ATTR share the text yAxisLabel and must change together.
   */
  public static final String Y_AXIS_LABEL = "yAxisLabel";
  public static final AttributeKey Y_AXIS_LABEL_ATTR = 
    AttributeKey.getAttributeKey("yAxisLabel");
  /**
   * GRAPH_SIZE and LEGEND_AREA_VISIBLE exist only as Strings, with no AttributeKey twin here.
   */
  public static final String GRAPH_SIZE = "graphSize";
  public static final String LEGEND_AREA_VISIBLE = "legendAreaVisible";

  /**
   * Add table row bean
   */
  public static final String ADD_TABLE_ROW_BEAN = "ADD_TABLE_ROW_BEAN";

  /**
   * Advanced search bean
   */
  public static final String ADVANCED_SEARCH_BEAN = "ADVANCED_SEARCH_BEAN";

  /**
   * Advanced table bean
   */
  public static final String ADVANCED_TABLE_BEAN = "ADVANCED_TABLE_BEAN";

  /**
   * Application switcher bean
   */
  public static final String APPLICATION_SWITCHER_BEAN = "APPLICATION_SWITCHER";

  /**
   * Attachment image bean
   */
  public static final String ATTACHMENT_IMAGE_BEAN = "ATTACHMENT_IMAGE";

  /**
   * Attachment link bean
   */
  public static final String ATTACHMENT_LINK_BEAN = "ATTACHMENT_LINK";

  /**
   * List of attachments bean
   */
  public static final String ATTACHMENT_TABLE_BEAN = "ATTACHMENT_TABLE";

  /**
   * Inline message attachement file component
   */
  public static final String MESSAGE_INLINE_ATTACHMENT_BEAN = "MESSAGE_INLINE_ATTACHMENT";

  /**
   * Body rendering bean
   */
  public static final String BODY_BEAN = "BODY";

  /**
   * Border layout
   */
  public static final String BORDER_LAYOUT_BEAN = "BORDER_LAYOUT_BEAN";

  /**
   * Element of bread crumbs
   */
  public static final String BREAD_CRUMBS_BEAN = "BREAD_CRUMBS_BEAN";

  /**
   *  Browse menu
   */
  public static final String BROWSE_MENU_BEAN = "BROWSE_MENU";

  /**
   * Bulleted list bean
   */
  public static final String BULLETED_LIST_BEAN = "BULLETED_LIST_BEAN";

  /**
   * Button spacer
   */
  public static final String BUTTON_SPACER_BEAN = "BUTTON_SPACER";

  /**
   * Button spacer row
   */
  public static final String BUTTON_SPACER_ROW_BEAN = "BUTTON_SPACER_ROW";

  /**
   * Submit button 
   */
  public static final String BUTTON_SUBMIT_BEAN = "BUTTON_SUBMIT";

  /**
   * LOV action button 
   */
  public static final String LOV_ACTION_BUTTON_BEAN = "LOV_ACTION_BUTTON";

  /**
   * Button selection
   */
  public static final String BUTTON_SELECTION_BEAN = "BUTTON_SELECTION";

  /**
   * Vanilla button, no particular listener
   */
  public static final String BUTTON_BEAN = "BUTTON";

  /**
   * Cell formatting
   */
  public static final String CELL_FORMAT_BEAN = "CELL_FORMAT";

  /**
   * Vanilla checkbox
   */
  public static final String CHECKBOX_BEAN = "CHECKBOX";

  /**
   * Switch button
   */
  public static final String SWITCHBUTTON_BEAN = "SWITCHBUTTON";

  /**
   * Poplist - single item only 
   */
  public static final String CHOICE_BEAN = "POPLIST";

  /**
   * Column
   */
  public static final String COLUMN_BEAN = "COLUMN_BEAN";

  /**
   * Column group
   */
  public static final String COLUMN_GROUP_BEAN = "COLUMN_GROUP_BEAN";

  /**
   * Content container
   */
  public static final String CONTENT_CONTAINER_BEAN = "CONTENT_CONTAINER";

  /**
   * Footer that aligns itself with its content.
   */
  public static final String CONTENT_FOOTER_BEAN = "CONTENT_FOOTER_BEAN";
  
  /**
   * Switcher for switching the scope of data in a region.
   */
  public static final String DATA_SCOPE_BEAN = "DATA_SCOPE_BEAN";

  /**
   * Date field with inlined text
   */
  public static final String DATE_FIELD_BEAN = "DATE_FIELD";

  /**
   * Default layout 
   */
  public static final String DEFAULT_DOUBLE_COLUMN_BEAN = "DEFAULT_DOUBLE_COLUMN";

  /**
   * Default layout
   */
  public static final String DEFAULT_FORM_STACK_LAYOUT_BEAN = "DEFAULT_FORM_STACK";
  
  /**
   * For Details Disclosure, Show/Hide of Regions
   */
  public static final String DEFAULT_HIDE_SHOW_BEAN = "DEFAULT_HIDE_SHOW";

  /**
   * Default layout 
   */
  public static final String DEFAULT_STACK_LAYOUT_BEAN = "DEFAULT_STACK_LAYOUT";

  /**
   * Default layout
   */
  public static final String DEFAULT_SINGLE_COLUMN_BEAN = "DEFAULT_SINGLE_COLUMN";

  /**
   * Default layout
   */
  public static final String DEFAULT_TABLE_LAYOUT_BEAN = "DEFAULT_TABLE_LAYOUT";

  /**
   * Default list
   */
  public static final String DEFAULT_LIST_BEAN = "DEFAULT_LIST_BEAN";

  /**
   * Default shuttle
   */
  public static final String DEFAULT_SHUTTLE_BEAN = "DEFAULT_SHUTTLE_BEAN";

  /**
   * Default tree
   */
  public static final String DEFAULT_TREE_BEAN = "DEFAULT_TREE_BEAN";

  /**
   * Descriptive flex field
   */
  public static final String DESCRIPTIVE_FLEX_BEAN = "DESCRIPTIVE_FLEX";

  /**
   * HTML document
   */
  public static final String DOCUMENT_BEAN = "DOCUMENT_BEAN";

  /**
   * Export button
   */
  public static final String EXPORT_BEAN = "EXPORT_BUTTON";

  /**
   * Export button when it is pressed
   */
  public static final String EXPORT_BUTTON_SELECTED = "EXPORT_BUTTON_SELECTED";

  /**
   * Field table layout
   */
  public static final String FIELD_TABLE_LAYOUT_BEAN = "FIELD_TABLE_LAYOUT";

  /**
   * File upload declaration
   */
  public static final String FILE_UPLOAD_BEAN = "FILE";

  /**
   * Container for other form elements
   */
  public static final String FLOW_LAYOUT_BEAN = "FORM";

  /**
   * Button set
   */
  public static final String BUTTON_SET_BEAN = "BUTTONSET";

  /**
   * Footer
   */
  public static final String FOOTER_BEAN = "FOOTER";

  /**
   * HTML Form element
   */
  public static final String FORM_BEAN = "HTMLFORM";

  /**
   * Form parameter
   */
  public static final String FORM_PARAMETER_BEAN = "FORM_PARAMETER_BEAN";

  /**
   * Formatted text
   */
  public static final String FORMATTED_TEXT_BEAN = "FORMATTED_TEXT_BEAN";

  /**
   * HTML Frames
   */
  public static final String FRAME_BEAN = "FRAME_BEAN";

  /**
   * Border layout used in frames
   */
  public static final String FRAME_BORDER_LAYOUT_BEAN = "FRAME_BORDER_LAYOUT_BEAN";

  /**
   * Gantt chart bean
   */
  public static final String GANTT_BEAN = "GANTT";

  /**
   * Jet Gantt chart bean
   */
  public static final String JET_GANTT_BEAN = "JET_GANTT";
  /**
   * The value is all lower case (jetgantt), while JET_GRAPH below uses camel case (jetGraph).
   * Because comparisons are case-sensitive, the text has to come from the constant, not be retyped
   * from the other one's pattern.
   */
  public static final String JET_GANTT = "jetgantt";
  
  /**
   * Global button bar
   */
  public static final String GLOBAL_BUTTON_BAR_BEAN = "GLOBAL_BUTTON_BAR_BEAN";

  /**
   * Global button
   */
  public static final String GLOBAL_BUTTON_BEAN = "GLOBAL_BUTTON_BEAN";

  /**
   * Global top header
   */
  public static final String GLOBAL_HEADER_BEAN = "GLOBAL_HEADER_BEAN";

  /**
   * Graph beans
   */
  public static final String GRAPH_TABLE_BEAN = "GRAPH_TABLE_BEAN";
  /**
   * Each JET_ bean name is a separate value from its plain counterpart, so a check against
   * GRAPH_TABLE_BEAN does not match JET_GRAPH_TABLE_BEAN.
   */
  public static final String JET_GRAPH_TABLE_BEAN = "JET_GRAPH_TABLE_BEAN";
  public static final String GRAPH_BEAN = "GRAPH_BEAN";
  /**
   * JET_GRAPH_BEAN and GRAPH_BEAN differ only by the JET_ prefix. An endsWith("GRAPH_BEAN") test
   * matches both.
   */
  public static final String JET_GRAPH_BEAN = "JET_GRAPH_BEAN";
  /**
   * Unlike the upper-case bean names around it, this value is camel case and carries no _BEAN
   * suffix.
   */
  public static final String JET_GRAPH = "jetGraph";

  /**
   * Document header bean
   */
  public static final String HEAD_BEAN = "HEAD_BEAN";

  /**
   * Header
   */
  public static final String HEADER_BEAN = "HEADER";

  /**
   * Table like layout that has hierarchy indent rows
   */
  public static final String HGRID_BEAN = "HGRID";

  /**
   * Hierarchy nodes
   */
  public static final String HGRID_HIERARCHY_BEAN = "HGRID_HIERARCHY";

  /**
   * Hidden HTML elements
   */
  public static final String HIDDEN_BEAN = "HIDDEN";

  /**
   * Show/Hide of Regions
   */
  public static final String HIDE_SHOW_BEAN = "HIDE_SHOW_BEAN";

  /**
   * For single header Show/Hide of Regions bean
   */
  public static final String HIDE_SHOW_HEADER_BEAN = "HIDE_SHOW_HEADER";

  /**
   * Web Bean component that can render any HTML
   */
  public static final String HTML_WEB_BEAN = "HTML_WEB";

  /**
   * Import html scripts inline
   */
  public static final String IMPORT_SCRIPT_BEAN = "importScript";

  /**
   * JSP include bean
   */
  public static final String INCLUDE_BEAN = "INCLUDE_BEAN";

  /**
   * Calendar that can be used inline
   */
  public static final String INLINE_DATEPICKER_BEAN = "INLINE_DATEPICKER_BEAN";

  /**
   * Inline message
   */
  public static final String INLINE_MESSAGE_BEAN = "INLINE_MESSAGE_BEAN";

  /**
   * Image declaration
   */
  public static final String IMAGE_BEAN = "IMAGE";
  
  /**
   * Icon Bean
   */
  public static final String ICON_BEAN = "ICON_BEAN";

  /**
   * Internal file upload
   */
  public static final String INTERNAL_FILE_UPLOAD_BEAN = "INTERNAL_FILE";

  /**
   * Key flex
   */
  public static final String KEY_FLEX_BEAN = "KEY_FLEX";

  /**
   * KPI list
   */
  public static final String KPI_LIST_BEAN = "KPI_LIST";

  /**
   * Labeled field layout
   */
  public static final String LABELED_FIELD_LAYOUT_BEAN = "LABELED_FIELD_LAYOUT_BEAN";

  /**
   * Hyperlink without an outer wrapper
   */
  public static final String LINK_BEAN = "LINK_BEAN";

  /**
   * List
   */
  public static final String LIST_BEAN = "LIST_BEAN";

  /**
   * List of values which has search components along with a table 
   */
  public static final String LIST_OF_VALUES_BEAN = "LIST_OF_VALUES";

  /**
   * List of Values (LOV) Bean
   */
  public static final String LOV_BEAN = "LOV";

  /**
   * Key flex List of Values (LOV) Bean
   */
  public static final String KFF_LOV_BEAN = "KFF_LOV_BEAN";

  /**
   * Key flex list of values
   */
  public static final String KFF_LIST_OF_VALUES_BEAN = "KFF_LIST_OF_VALUES_BEAN";

  /**
   * LOV search field
   */
  public static final String LOV_TEXT_INPUT_BEAN = "LOV_TEXT";

  /**
   * LOV search field
   */
  public static final String LOV_TEXT = "LOV_TEXT";


  /**
   * Menu
   */
  public static final String MENU_BEAN = "MENU_BEAN";

  /**
   * Menu item
   */
  public static final String MENU_ITEM_BEAN = "MENU_ITEM_BEAN";

  /**
   * Menu item list
   */
  public static final String MENU_ITEM_LIST_BEAN = "MENU_ITEM_LIST_BEAN";

  /**
   * Annotates a form element by a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_BOX_BEAN = "MESSAGE_BOX";

  /**
   * Annotates a form element by a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_SWITCHBUTTON_BEAN = "MESSAGE_SWITCHBUTTON";

  /**
   * Annotates a form element by a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_CHECKBOX_BEAN = "MESSAGE_CHECKBOX";

  /**
   * Annotates a form element by a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_CHOICE_BEAN = "MESSAGE_POPLIST";

  /**
   * Annotates a toolkit component with a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_COLOR_FIELD_BEAN = "MESSAGE_COLOR_FIELD_BEAN";

  /**
   * Annotates a layout object by a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_LAYOUT_BEAN = "MESSAGE_LAYOUT_BEAN";

  /**
   * Annotates a layout object by a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_COMPONENT_LAYOUT_BEAN = "MESSAGE_COMPONENT_LAYOUT_BEAN";

  /**
   * Annotates a form element by a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_LOV_CHOICE_BEAN = "messageLovChoice";

  /**
   * Annotates a toolkit component by a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_DATE_FIELD_BEAN = "MESSAGE_DATE_FIELD";

  /**
   * Annotates a toolkit component by a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_FILE_UPLOAD_BEAN = "MESSAGE_FILE_UPLOAD_BEAN";


  /**
   * Annotates a form element by a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_LIST_BEAN = "MESSAGE_LIST_BEAN";

  /**
   * Annotates a form element by a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_LOV_TEXT_INPUT_BEAN = "MESSAGE_LOV_TEXT";

  /**
   * Annotates a form element by a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_PROMPT_BEAN = "MESSAGE_PROMPT_BEAN";

  /**
   * Annotates a form element by a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_RADIO_BUTTON_BEAN = "MESSAGE_RADIO_BUTTON";

  /**
   * Annotates a form element by a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_RADIO_GROUP_BEAN = "MESSAGE_RADIO_GROUP";

  /**
   * Annotates a toolkit component by a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_RATING_BAR_BEAN = "MESSAGE_RATING_BAR_BEAN";

  /**
   * Annotates a toolkit component by a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_SPIN_BOX_BEAN = "MESSAGE_SPIN_BOX_BEAN";

  /**
   * Annotates a form element by a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_STYLED_TEXT_BEAN = "MESSAGE_TEXT";

  /**
   * Annotates a form element by a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_TEXT_BEAN = "MESSAGE_TEXT";

  /**
   * Annotates a form element by a message type.  Should be a parent child relationship.
   */
  public static final String MESSAGE_TEXT_INPUT_BEAN = "MESSAGE_TEXT_INPUT";



  /**
   * Multiple selection
   */
  public static final String MULTIPLE_SELECTION_BEAN = "MULTIPLE_SELECTION_BEAN";

  /**
   * Navigation bar within page content
   */
  public static final String NAVIGATION_BAR_BEAN = "NAVIGATION_BAR";

  /**
   * Selection from choice field
   */
  public static final String OPTION_BEAN = "OPTION_BEAN";

  /**
   * Button bar for regions
   */
  public static final String PAGE_BUTTON_BAR_BEAN = "PAGE_BUTTON_BAR_BEAN";

  /**
   * Page Header
   */
  public static final String PAGE_HEADER_LAYOUT_BEAN = "PAGE_HEADER_LAYOUT_BEAN";

  /**
   * Page layout
   */
  public static final String PAGE_LAYOUT_BEAN = "PAGE_LAYOUT";

  /**
   * Panel splitter
   */
  public static final String PANEL_SPLITTER_BEAN = "PANEL_SPLITTER";

  /**
   * Stylesheets for the current session
   */
  public static final String PORTLET_STYLE_SHEET_BEAN = "PORTLET_STYLE_SHEET_BEAN";

  /**
   * Processing page content
   */
  public static final String PROCESSING_BEAN = "PROCESSING_BEAN";
  /**
   * These two share no comment of their own. The value of each is the same text as its constant
   * name.
   */
  public static final String QUERY_BEAN = "QUERY_BEAN";
  public static final String QUICK_LINKS_BEAN = "QUICK_LINKS_BEAN";

  /**
   * A radio button
   */
  public static final String RADIO_BUTTON_BEAN = "RADIO_BUTTON";

  /**
   * A radio group
   */
  public static final String RADIO_GROUP_BEAN = "RADIO_GROUP";

  /**
   * Raw text
   */
  public static final String RAW_TEXT_BEAN = "RAW_TEXT";

  /**
   * Reset button
   */
  public static final String RESET_BUTTON_BEAN = "RESET_BUTTON_BEAN";

  /**
   * Row layout
   */
  public static final String ROW_LAYOUT_BEAN = "ROW_LAYOUT";

  /**
   * Script bean
   */
  public static final String SCRIPT_BEAN = "SCRIPT_BEAN";

  /**
   * Separator
   */
  public static final String SEPARATOR_BEAN = "SEPARATOR";

  /**
   * Servlet include, shuttle, side bar and side navigation beans
   */
  public static final String SERVLET_INCLUDE_BEAN = "SERVLET_INCLUDE_BEAN";
  /**
   * These three fall under the comment above SERVLET_INCLUDE_BEAN. The value of each is the same
   * text as its constant name, with a trailing space after the semicolon only.
   */
  public static final String SHUTTLE_BEAN = "SHUTTLE_BEAN"; 
  public static final String SIDE_BAR_BEAN = "SIDE_BAR_BEAN"; 
  public static final String SIDE_NAV_BEAN = "SIDE_NAV_BEAN"; 

  /**
   * Single selection
   */
  public static final String SINGLE_SELECTION_BEAN = "SINGLE_SELECTION_BEAN";

  /**
   * Format of a table header cell
   */
  public static final String SORTABLE_HEADER_BEAN = "SORTABLE_HEADER_BEAN";

  /**
   * Vertical spacing between page items
   */
  public static final String SPACER_BEAN = "SPACER";

  /**
   * Vertical spacing between page items
   */
  public static final String SPACER_ROW_BEAN = "SPACER_ROW";

  /**
   * Block of white space
   */
  public static final String SPACER_CELL_BEAN = "SPACER_CELL";

  /**
   * Stylized text for labels
   */
  public static final String STATIC_STYLED_TEXT_BEAN = "LABEL";

  /**
   * Stylized text for labels
   */
  public static final String LABEL_BEAN = "LABEL";

  /**
   * Stylized text
   */
  public static final String STYLED_TEXT_BEAN = "TEXT";

  /**
   * Stack layout
   */
  public static final String STACK_LAYOUT_BEAN = "STACK_LAYOUT";

  /**
   * Stylized list
   */
  public static final String STYLED_LIST_BEAN = "STYLED_LIST_BEAN";

  /**
   * Style sheet bean
   */
  public static final String STYLE_SHEET_BEAN = "STYLE_SHEET_BEAN";

  /**
   * Styled text element of a list
   */
  public static final String STYLED_ITEM_BEAN = "STYLED_ITEM_BEAN";

  /**
   * Sub tab bar
   */
  public static final String SUB_TAB_BAR_BEAN = "SUB_TAB_BAR";

  /**
   * Sub tab layout
   */
  public static final String SUB_TAB_LAYOUT_BEAN = "SUB_TAB_LAYOUT";

  /**
   * Switcher
   */
  public static final String SWITCHER_BEAN = "SWITCHER";

  /**
   * Tab bar
   */
  public static final String TAB_BAR_BEAN = "TAB_BAR_BEAN";

  /**
   * A table of data
   */
  public static final String TABLE_BEAN = "TABLE";

  /**
   * Table footer
   */
  public static final String TABLE_FOOTER_BEAN = "TABLE_FOOTER_BEAN";

  /**
   * Table layout
   */
  public static final String TABLE_LAYOUT_BEAN = "TABLE_LAYOUT";

  /**
   * Text field with inlined text
   */
  public static final String TEXT_INPUT_BEAN = "TEXT_INPUT";

  /**
   * Provides a tip for a field.
   */
  public static final String TIP_BEAN = "TIP_BEAN";

  /**
   * Format a table total row cell
   */
  public static final String TOTAL_ROW_BEAN = "TABLE_FORMAT_BEAN";

  /**
   * Wizard layout
   */
  public static final String TRAIN_BEAN = "TRAIN";

  /**
   * Train steps for progressive disclosure
   */
  public static final String TRAIN_STEP_BEAN = "TRAIN_STEP";

  /**
   * Navigable tree 
   */
  public static final String TREE_BEAN = "TREE";

  /**
   * Tree child
   */
  public static final String TREE_CHILD_BEAN = "TREE_CHILD_BEAN";

  /**
   * Tree definition
   */
  public static final String TREE_DEFINITION_BEAN = "TREE_DEFINITION_BEAN";

  /**
   * Tree level
   */
  public static final String TREE_LEVEL_BEAN = "TREE_LEVEL_BEAN";

  /**
   * Recursive tree node
   */
  public static final String TREE_RECURSIVE_BEAN = "TREE_RECURSIVE_BEAN";

  /**
   * Try bean
   */
  public static final String TRY_BEAN = "TRY_BEAN";

  /**
   * Simple styled text
   */
  public static final String TEXT_BEAN = "TEXT";

  /**
   * URL include bean
   */
  public static final String URL_INCLUDE_BEAN = "URL_INCLUDE_BEAN";


  /**
   * OA_HTML
   */
  public static final String OA_HTML_VALUE = "OA_HTML";



  /**
   * OA_MEDIA
   */
  public static final String OA_MEDIA_VALUE = "OA_MEDIA";

  /**
   * Path of the OA_HTML directory.
   */
  public static final String APPS_HTML_DIRECTORY = "/" + 
    OA_HTML_VALUE + "/";

  /**
   *  Path of the OA_MEDIA directory.
   */
  public static final String APPS_MEDIA_DIRECTORY = "/" + OA_MEDIA_VALUE + "/";

  /**
   *  Default location of the temporary images.
   */
  public static final String OA_TEMP_IMAGE_VALUE = "fwk/t";

  /**
   *   Default location of the permanent images.
   */
  public static final String OA_PERM_IMAGE_VALUE = "fwk/p";

  /**
   *   Sets the default location of the temporary image directory location.
   */
  public static final String APPS_TEMP_IMAGE_DIRECTORY = OA_TEMP_IMAGE_VALUE + "/";

  /**
   *   Sets the default location of the permanent image directory location.
   */
  public static final String APPS_PERM_IMAGE_DIRECTORY = OA_PERM_IMAGE_VALUE + "/";

  /**
   *  Key for the temporary image.
   */
  public static final String OA_TEMPORARY_IMAGE = "temporaryImage";

  /**
   *  Key for the permanent image.
   */
  public static final String OA_PERMANENT_IMAGE = "permanentImage";


  /**
   * Name of the key used to store the first dialog message in 
   * the session HashMap (if supplied) encoded.
   */
  public static final String DIALOG_MESSAGE1 = "dialogMessage1";

  /**
   * Name of the key used to store the 2nd dialog message in 
   * the session HashMap (if supplied) encoded.
   */
  public static final String DIALOG_MESSAGE2 = "dialogMessage2";

  /**
   * Name of the key used to store the first dialog message name 
   * in the session HashMap (if supplied) non-encoded.
   */
  public static final String DIALOG_MESSAGE_NAME1 = "dialogMessageName1";

  /**
   * Name of the key used to store the second dialog message name 
   * in the session HashMap (if supplied) non-encoded.
   */
  public static final String DIALOG_MESSAGE_NAME2 = "dialogMessageName2";

  /**
   * Name of the key used to store the flag which indicates if
   * a message name in the session has been supplied by the user or not.
   */
  public static final String DIALOG_MESSAGE_NAME_SUPPLIED = "dialogMessageNameSupplied";

  /**
   * Name of the key used to store the dialog message product code 
   * in the session HashMap (if suppled) non-encoded.
   */
  public static final String DIALOG_MESSAGE_PROD_CODE = "dialogMessageProdCode";

  /**
   * Name of the key used to store the URL that user should be taken
   * to if he presses the OK/YES button.
   */
  public static final String DIALOG_OK_URL = "dialogOkUrl";

  /**
   * Name of the key used to store the URL that user should be taken
   * to if he presses the No Button.
   */
  public static final String DIALOG_NO_URL = "dialogNoUrl";

  /**
   * Name of the key used to store the label
   * that gets displayed in the OK button of the Dialog Page.
   */
  public static final String DIALOG_OK_LABEL = "dialogOkLabel";

  /**
   * Name of the key used to store the label
   * that gets displayed in the No Button of the Dialog Page.
   */
  public static final String DIALOG_NO_LABEL = "dialogNoLabel";

  /**
   * Name of the key used to store the flag indicating if a post needs to
   * be done to the target page for the OK button.
   */
  public static final String DIALOG_OK_POST = "dialogOkPost";

  /**
   * Name of the key used to store the flag indicating if a post needs to
   * be done to the target page for the No button.
   */
  public static final String DIALOG_NO_POST = "dialogNoPost";

  /**
   * Name of the key used to store the flag indicating the item_name of 
   * the button clicked in the target page for the OK button.
   */
  public static final String DIALOG_OK_ITEM_NAME = "dialogOkItemName";

  /**
   * Name of the key used to store the flag indicating the item_name of 
   * the button clicked in the target page for the NO button.
   */
  public static final String DIALOG_NO_ITEM_NAME = "dialogNoItemName";

  /**
   * Name of the key used to store the flag indicating if the Action
   * for the OK button needs to be performed unvalidated.
   */
  public static final String DIALOG_OK_UNVALIDATED = "dialogOkUnval";

  /**
   * Name of the key used to store the flag indicating if the Action
   * for the No button needs to be performed unvalidated.
   */
  public static final String DIALOG_NO_UNVALIDATED = "dialogNoUnval";
  
  /**
   * Name of the key used to store the flag indicating if the Action
   * for the OK button needs to be performed unvalidated on the server.
   */
  public static final String DIALOG_OK_SERVER_UNVALIDATED = "dialogOkSUnval";
  
  /**
   * Name of the key used to store the flag indicating if the Action
   * for the No button needs to be performed unvalidated on the server.
   */  
  public static final String DIALOG_NO_SERVER_UNVALIDATED = "dialogNoSUnval";  

  /**
   * Name of the key used to store the label which needs to be displayed 
   * for the return to link in the Dialog Page.
   */
  public static final String DIALOG_RETURN_TO_LINK_LABEL = "dialogRetLinkLabel";

  /**
   * Name of the key used to store the URL that user should be taken
   * to if he presses the return to link.
   */
  public static final String DIALOG_RETURN_TO_LINK_URL = "dialogRetLinkUrl";

  /**
   * Name of the key used to store the URL of the calling page.
   */
  public static final String DIALOG_CALLING_PAGE_URL = "dialogCallingPageUrl";

  /**
   * Name of the key used to store the Form parameters that need to be posted to the 
   * target page of the OK button.
   */
  public static final String DIALOG_FORM_PARAMS = "dialogFormParams";

  /**
   * Name of the key used to store the encrypted form parameters that need to be posted to the 
   * target page of the OK button.
   */
  public static final String DIALOG_ENCRYPTED_FORM_PARAMS = "dialogEncFormParams";


  /**
   * Name of the key used to store the dialog message type.
   */
  public static final String DIALOG_MESSAGE_TYPE = "dialogMessageType";

  /**
   * This key is used to pass the region_code of the nested region in the header of the
   * Dialog Page.
   */
  public static final String DIALOG_HEADER_NESTED_REGION_CODE = "dialogHeaderNestedRegCode";

  /**
   * This key is used to pass the region_application_id of the nested region in the header of the
   * Dialog Page.
   */
  public static final String DIALOG_HEADER_NESTED_REGION_APPID = "dialogHeaderNestedRegAppId";

  /**
   * This key is used to pass the reference name of the
   * nested region in the header of the Dialog Page.
   */
  public static final String DIALOG_HEADER_NESTED_REGION_REF_NAME = "dialogHeaderNestedRegRefName";


  /**
   * This key is used to pass the region_code of the nested region in the footer of the
   * Dialog Page.
   */
  public static final String DIALOG_FOOTER_NESTED_REGION_CODE = "dialogFooterNestedRegCode";

  /**
   * This key is used to pass the region_application_id of the nested region in the footer of the
   * Dialog Page.
   */
  public static final String DIALOG_FOOTER_NESTED_REGION_APPID = "dialogFooterNestedRegAppId";

  /**
   * This key is used to pass the reference name of the page button bar region
   * of the Dialog Page.  
   */
  public static final String DIALOG_PAGE_BUTTON_BAR_REGION_REF_NAME = "dialogPageBtnBarRegRefName";

  /**
   * This key is used to pass whether the menu needs to be retained.
   */

  public static final String DIALOG_RETAIN_MENU = "dialogRetainMenu";

  /**
   * This key is used to indicate that the saved page layout should be removed.
   */

  public static final String DIALOG_REMOVE_SAVED_PAGE_LAYOUT = "dialogRemSavedPageLayout";

  /**
   * Key indicating that the dialog posts to its caller.
   */
  public static final String DIALOG_POST_TO_CALLER = "_DIALOG_POST_TO_CALLER";

  /**
   * Key indicating that the request comes from the dialog page.
   */
  public static final String FROM_DIALOG_PAGE = "_FROM_DIALOG_PAGE";

  /**
   * Key for releasing the root ApplicationModule.
   */
  public static final String RELEASE_ROOT_AM = "releaseRootAppMod";

  /**
   * This is a String key, separate from RELEASE_ROOT_AM above. It is also unrelated to the int
   * release level RELEASE_ALL_AMS, which has the value 3.
   */
  public static final String RELEASE_ALL_ROOT_AMS = "releaseAllRootAppMods";

  /**
   * Key to block the dialog on every submit.
   */
  public static final String DIALOG_BLOCK_ON_EVERY_SUBMIT = "dialogBlockOnEverySubmit";

  /**
   * Key to store the keep menu flag in the Hashmap
   */
  public static final String PROCESSING_RETAIN_MENU = "processingRetainMenu";

  /**
   * Key to store the name of the process to be executed.
   */
  public static final String PROCESS_NAME = "processName";

  /**
   * Key to store the text to be displayed in the processing page.
   */
  public static final String PROCESSING_TEXT = "processingText";

  /**
   * Key to store the concise process text.
   */
  public static final String PROCESS_CONCISE_TEXT = "processConciseText";

  /**
   * Key to store the detailed process text.
   */
  public static final String PROCESS_DETAILED_TEXT = "processDetailedText";

  /**
   *  Key to store the controller class.
   */
  public static final String PROCESS_CONTROLLER_CLASS = "processControllerClass";

  /**
   *  Key to determine if it is a processing page flow.
   */
  public static final String IS_PROCESSING_PAGE = "isProcessingPage";

  /**
   * Key to store the application module instance to be used later in the flow.
   */
  public static final String PROCESSING_APPLICATION_MODULE = "processingapplicationModule";

  /**
   * State loss error code
   */
  public static final byte STATE_LOSS_ERROR = 0;

  /**
   * Stale data error code
   */
  public static final byte STALE_DATA_ERROR = 1;

  /**
   *  Failover state loss error code
   */
  public static final byte FAILOVER_STATE_LOSS_ERROR = 2;
  
  /**
   * Navigation error code
   */
  public static final byte NAVIGATION_ERROR = 3;
  
  /**
   * Key for Hashtable containing all the ReleaseListeners.
   */
  public static final String OA_RELEASE_LISTENER_HASHTABLE = "OA_RELEASE_LISTENER_HASHTABLE";

  /**
   *  Used with AM releaseLevel
   */
  public static final int RELEASE_CURRENT_ROOT_AM = 1;

  /**
   *  Used with AM releaseLevel
   */
  public static final int RELEASE_NON_CURRENT_ROOT_AMS = 2;

  /**
   *  Used with AM releaseLevel
   */
  public static final int RELEASE_ALL_AMS = 3;

  /**
   *  Used with AM releaseLevel
   */
  public static final int RELEASE_ALL_AMS_FORCE = 4;

  /**
   *  Used with AM releaseLevel
   */
  public static final int RELEASE_NON_CURRENT_ROOT_AMS_FORCE = 5;

  /**
   * BC4J session cookie key
   */
  public static final String BC4J_SESSION_COOKIE = "BC4J_SESSION_COOKIE";

  /**
   * BC4J internal session cookie key
   */
  public static final String BC4J_INTERNAL_SESSION_COOKIE = "BC4J_INTERNAL_SESSION_COOKIE";

  /**
   * This is a String key. It is not one of the byte error codes, such as FAILOVER_STATE_LOSS_ERROR
   * (2), even though the names both mention failover.
   */
  public static final String FAILOVER_INDICATOR_FLAG = "oaFI";

  /**
   * Log levels, enum
   */
  public static final int UNEXPECTED = 6;
  /**
   * Log levels, enum
   */
  public static final int ERROR = 5;
  /**
   * Log levels, enum
   */
  public static final int EXCEPTION = 4;
  /**
   * Log levels, enum
   */
  public static final int EVENT = 3;
  /**
   * Log levels, enum
   */
  public static final int PROCEDURE = 2;
  /**
   * Log levels, enum
   */
  public static final int STATEMENT = 1;
  /**
   * Log levels, enum
   */
  public static final int PERFORMANCE = 0;


  /**
   * Key for the data type
   */
  public static final AttributeKey DATA_TYPE = AttributeKey.getAttributeKey("dataType");

  /**
   * This key's name is the text VARCHAR2, the same string as VARCHAR2_DATATYPE below, not the text
   * dataType. It is therefore a different AttributeKey from DATA_TYPE, and a value stored under
   * one is not found under the other.
   */
  public static final AttributeKey DEFAULT_DATA_TYPE = AttributeKey.getAttributeKey("VARCHAR2");
  /**
   *  VARCHAR2 value for DATA_TYPE
   */
  public static final String VARCHAR2_DATATYPE = "VARCHAR2";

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
  public static final AttributeKey RANGE_SIZE = AttributeKey.getAttributeKey("RANGE_SIZE");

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
