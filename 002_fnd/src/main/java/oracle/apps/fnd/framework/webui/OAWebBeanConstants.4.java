package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIConstants;

/**
 * Every field here is implicitly public, static and final, and any class that implements this
 * interface sees these names plus those of UIConstants and OAFwkConstants without qualification. A
 * field declared here hides any field of the same name in either superinterface, so adding a name
 * that already exists there silently changes what unqualified references in implementers resolve
 * to. The String, int and byte constants are compile-time constants, so javac copies their values
 * into every class that uses them; after changing one of those values, every caller has to be
 * recompiled or it keeps the old value. The AttributeKey fields are built by a method call at
 * class initialisation, so their values are not copied into callers in this way. The numeric
 * groups (customization level ids, release levels 1 to 5, error codes 0 to 3, log levels 0 to 6)
 * are plain int or byte values with no type of their own. A value from one group passed where
 * another group is expected compiles without complaint.
 */
public interface OAWebBeanConstants extends UIConstants, OAFwkConstants
{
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

}
