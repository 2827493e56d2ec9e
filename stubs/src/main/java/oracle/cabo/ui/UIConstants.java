// Stand-in for the outside interface oracle.cabo.ui.UIConstants: only the members this project uses; plain bodies.
package oracle.cabo.ui;

import java.util.Dictionary;
import java.util.Vector;
import oracle.adf.mds.custom.Criteria;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAExportTableDataObjectList;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.ParametersList;
import oracle.apps.fnd.framework.webui.beans.OALovSelectColumnBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.laf.base.LafTranslatedBoundValue;

public interface UIConstants {
    Object ABBREVIATION_ATTR = null;
    String ACCESS_KEY_ATTR = null;
    Object ADVANCED_SORT_ENABLED = null;
    Object ADVANCED_TABLES_INSIDE_EMBED_POPUP = null;
    String ALIGNMENT_GROUP_ATTR = null;
    String ALL_DETAILS_ENABLED_ATTR = null;
    Object ALTERNATE_TEXT_ATTR = null;
    Object ANCESTOR_PATH_ATTR = null;
    String AUTOFLIP_ATTR = null;
    String BACKGROUND_ATTR = null;
    Object BADGE_ENABLED = null;
    Object BADGE_VALUE = null;
    String BADGE_VIEW_ATTRIBUTE_NAME = null;
    String BADGE_VIEW_USAGE_NAME = null;
    String BIG_DESKTOP_COL_TILE_SPAN_ATTR = null;
    String BIG_DESKTOP_ROW_TILE_SPAN_ATTR = null;
    Object BLOCK_ON_EVERY_SUBMIT_ATTR = null;
    AttributeKey BLOCK_SIZE_ATTR = null;
    String BORDER_WIDTH_ATTR = null;
    String BULLETS_GROUP_ATTR = null;
    String CARDTITLE_ATTR = null;
    Object CELL_PADDING_ATTR = null;
    Object CHECKBOX_BUTTONSET_FALSE_VALUE_LABEL = null;
    Object CHECKBOX_BUTTONSET_TRUE_VALUE_LABEL = null;
    AttributeKey CHECKED_ATTR = null;
    String CHILD_BLOCK_SIZE_ATTR = null;
    String CHILD_DATA_ATTR = null;
    String CHILD_NAME_ATTR = null;
    Object CHILD_NODE_IDENTIFIERS = null;
    String CHILD_TYPE_TEXT_ATTR = null;
    Object CLASSIC_TABLES_INSIDE_EMBED_POPUP = null;
    String CLICK_THRU_DESTINATION_URI_ATTR = null;
    String COLLAPSED_ATTR = null;
    String COLLAPSE_ENABLED_ATTR = null;
    String COLLAPSIBLE_PANEL_ATTR = null;
    AttributeKey COLUMNS_ATTR = null;
    Object COLUMN_FORMATS_ATTR = null;
    Object COLUMN_FORMAT_ATTR = null;
    Object COLUMN_FREEZE_DIS_ICON_TXT = null;
    String COLUMN_FREEZE_ENABLED = null;
    Object COLUMN_FREEZE_ENA_ICON_TXT = null;
    Object COLUMN_FREEZE_MENU_CHILD = null;
    Object COLUMN_HEADER_DATA_ATTR = null;
    Object COLUMN_HEADER_FORMATS_ATTR = null;
    String COLUMN_HIDESHOW_ENABLED = null;
    String COLUMN_REORDER_ENABLED = null;
    String COLUMN_RESIZE_ENABLED = null;
    Object COLUMN_SPAN_ATTR = null;
    Object COLUMN_WIDTHS_MAP = null;
    String COL_RESIZE_MODE = null;
    Object CONTROLBAR_RENDERING_STYLE = null;
    String CUSTOMIZATION_PATH = null;
    String DATA_TYPE_ATTR = null;
    String DEFAULT_INFOLET_ID = null;
    String DEFAULT_TILE_ID = null;
    Object DESCRIPTION_ATTR = null;
    String DESCRIPTION_CHILDREN_VISIBLE_ATTR = null;
    String DESKTOP_COL_TILE_SPAN_ATTR = null;
    String DESKTOP_ROW_TILE_SPAN_ATTR = null;
    AttributeKey DESTINATION_ATTR = null;
    String DETACH_ENABLED = null;
    Object DETACH_ICON_TEXT = null;
    Object DETAIL_DISCLOSURE_ATTR = null;
    Object DIRTY_ATTR = null;
    AttributeKey DISABLED_ATTR = null;
    Object DISABLED_BINDING_ATTR = null;
    String DISABLE_END_CHILD_GAP = null;
    String DISCLOSED_ATTR = null;
    String DISCLOSED_TEXT_ATTR = null;
    String DISCLOSE_ONE_ATTR = null;
    String DISPLAY_AS_SEPARATOR_ATTR = null;
    Object DISPLAY_CIRCULAR_ICON_ATTR = null;
    String DISPLAY_MODE_ATTR = null;
    Object DISPLAY_RESIZE_ICON_ATTR = null;
    String DISPLAY_TYPE_ATTR = null;
    String DRAG_ATTR = null;
    String DRAG_CONTAINER_ID = null;
    Object DRAG_PARENT_ID = null;
    String EDIT_GROUP_ATTR = null;
    Object ENABLED_ATTR = null;
    Object ENABLE_INLINE_PROMPT_ATTR = null;
    Object ENCLOSING_QBEAN_ID = null;
    PersonalizationHelper EVENT_ATTR = null;
    String EVENT_PARAM = null;
    Object EXCLUDE_FOR_REORDER = null;
    Object EXPORT_DATA_ATTR = null;
    Object EXPORT_TO_EXCEL_DIS_ICON_TXT = null;
    String FIELD_WIDTH_ATTR = null;
    Object FIRST_CLICK_PASSED_ATTR = null;
    String FIRST_PANEL_ATTR = null;
    String FIRST_PANEL_BORDER_ATTR = null;
    Object FIRST_PANEL_PADDING_ATTR = null;
    String FLEX_OVERRIDDEN = null;
    String FLEX_TABLE_PARENT = null;
    String FOCUS_ON_ROW = null;
    String FONT_BAR_ATTR = null;
    String FORM_NAME_ATTR = null;
    String FORM_SUBMITTED_ATTR = null;
    Object GAUGE_VALUE = null;
    AttributeKey GESTURE_MAP_ATTR = null;
    Object HEADER_ATTR = null;
    Object HEADER_NOT_RENDERED = null;
    AttributeKey HEIGHT_ATTR = null;
    String HEIGHT_IN_PIXELS_ATTR = null;
    String HIDESHOW_ENABLED = null;
    Object HIERARCHY_IDENTIFIER = null;
    String HORIZONTAL_SCROLL_ENABLED = null;
    String HYPERLINK_BUTTON_ATTR = null;
    AttributeKey H_ALIGN_ATTR = null;
    AttributeKey ICON_ATTR = null;
    String ICON_HEIGHT_ATTR = null;
    String ICON_POSITION_ATTR = null;
    String ICON_URI_ATTR = null;
    String ICON_WIDTH_ATTR = null;
    String ID_ATTR = null;
    OAWebBeanContainer IMAGE_ATTR = null;
    String IMAGE_UPLOAD_URI_ATTR = null;
    String INDENTATION_GROUP_ATTR = null;
    String INFOLET_CONTENT_ATTR = null;
    String INFOLET_SIZE = null;
    AttributeKey INLINE_STYLE_ATTR = null;
    Object IS_BREAD_CRUMB_LINK_ATTR = null;
    Object IS_FIRST_TAB_STOP_ATTR = null;
    Object IS_HIDE_SHOW_VIEW = null;
    String IS_MULTISELECT_LOVBEAN = null;
    Object IS_POPUP_BODY = null;
    Object IS_SUB_TAB_LINK_ATTR = null;
    Object IS_UNDER_HIDE_SHOW_SUBTABLAYOUT_ATTR = null;
    Object IS_WYSIWYG_PAGE = null;
    Object ITEM_TYPE_ATTR = null;
    String LABELED_NODE_ID_ATTR = null;
    String LABEL_TITLE_ATTR = null;
    String LABEL_WIDTH_ATTR = null;
    Object LAST_RANGE = null;
    String LAYER_SELECTION_EVENT_ATTR = null;
    String LAYOUT_COLS_ATTR = null;
    String LAYOUT_ROWS_ATTR = null;
    Object LEADING_DESC_SHOWN_ATTR = null;
    String LEADING_HEADER_ATTR = null;
    String LIST_STYLE_ATTR = null;
    AttributeKey MAXIMUM_LENGTH_ATTR = null;
    AttributeKey MAX_VALUE_ATTR = null;
    AttributeKey MENU_ATTR = null;
    String MESSAGE_ATTR = null;
    String MESSAGE_TYPE_ATTR = null;
    String MIN_COLUMN_CNT_LISTVIEW = null;
    AttributeKey MIN_VALUE_ATTR = null;
    String MULTIPLE_ATTR = null;
    Object MULTISELECT_LOV_INITIAL_VALUE = null;
    String MULTISELECT_LOV_VALUE_DELIMITER = null;
    Object MULTI_CHOICE_ELEMENTS_IN_PG_TRACKER = null;
    Object MULTI_CHOICE_SELECTION_DATA = null;
    String MULTI_TAB_ENABLED = null;
    AttributeKey NAME_ATTR = null;
    Object NEW_COMPONENT_ATTR = null;
    String NODES_ATTR = null;
    Object NODE_TYPE = null;
    String NO_AUTO_COMPLETE_ATTR = null;
    Object NUMBER_OF_RECORDS_PRTY = null;
    String ON_BLUR_ATTR = null;
    String ON_CHANGE_ATTR = null;
    String ON_CLICK_ATTR = null;
    String ON_DOUBLE_CLICK_ATTR = null;
    String ON_FOCUS_ATTR = null;
    String ON_KEY_PRESS_ATTR = null;
    String ON_KEY_UP_ATTR = null;
    String ON_LOAD_ATTR = null;
    Object ON_MOUSE_OVER_ATTR = null;
    String ON_SELECT_ATTR = null;
    String ON_SUBMIT_VALIDATER_ATTR = null;
    String ORIENTATION_ATTR = null;
    String OVERFLOW_DROPDOWN_ATTR = null;
    String PAGINATION_ENABLED_ATTR = null;
    String PANEL_AUTO_RESIZE_ENABLED = null;
    Object PANEL_AUTO_RESIZE_FOR_CURRENT_REQUEST = null;
    String PARENT_BEAN = null;
    String PARTIAL_RENDER_MODE_ATTR = null;
    String PARTIAL_TARGETS_ATTR = null;
    Object PERZ_ID_REF_ATTR = null;
    Object PERZ_PARENT_NODE_TYPE = null;
    String PHONE_LANDSCAPE_COL_TILE_SPAN_ATTR = null;
    String PHONE_LANDSCAPE_ROW_TILE_SPAN_ATTR = null;
    String PHONE_PORTRAIT_COL_TILE_SPAN_ATTR = null;
    String PHONE_PORTRAIT_ROW_TILE_SPAN_ATTR = null;
    String PLACEHOLDER_ATTR = null;
    Object POPUP_TABLE_BEAN = null;
    String POSITION_ATTR = null;
    AttributeKey PRIMARY_CLIENT_ACTION_ATTR = null;
    Object PROMPT_ALIGN_ATTR = null;
    AttributeKey PROMPT_ATTR = null;
    Object PROMPT_WIDTH_ATTR = null;
    String PROXY_ATTR = null;
    Object PULL_FOR_NEXT_PROMPT = null;
    Object PULL_FOR_PREVIOUS_PROMPT = null;
    Object PULL_TO_REFRESH_PROMPT = null;
    String QBE_CASESENSITIVE_SEARCH = null;
    String QBE_FILTERABLE_COLUMNS_RENDERED = null;
    String QUERY_BY_EXAMPLE_ENABLED = null;
    Object QUERY_BY_EXAMPLE_FILTERED = null;
    String QUICK_LINKS_SHOWN_ATTR = null;
    AttributeKey READ_ONLY_ATTR = null;
    Object REFRESH_ICON_TEXT = null;
    Object RELEASE_FOR_NEXT_PROMPT = null;
    Object RELEASE_FOR_PREVIOUS_PROMPT = null;
    Object RELEASE_TO_REFRESH_PROMPT = null;
    AttributeKey RENDERED_ATTR = null;
    String RENDERING_MODE_ATTR = null;
    Object RENDER_LOADING_ICON = null;
    String REORDERABLE_ATTR = null;
    Object REORDER_CONTAINER_ATTR = null;
    String REORDER_ENABLED_ATTR = null;
    AttributeKey REQUIRED_ATTR = null;
    Object RESET_SETTINGS_DIS_ICON_TXT = null;
    Object RESET_SETTINGS_ENABLED = null;
    Object RESET_SETTINGS_ENA_ICON_TXT = null;
    Object RESET_SETTINGS_REQUIRED = null;
    String RICH_PERZ_ATTR = null;
    String RICH_TABLE = null;
    String RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR = null;
    String RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR = null;
    AttributeKey ROWS_ATTR = null;
    Object ROW_HEADER_COLUMNS_ATTR = null;
    Object ROW_HEADER_DATA_ATTR = null;
    Object ROW_HEADER_FORMATS_ATTR = null;
    AttributeKey ROW_NAVIGATION_POLICY = null;
    Object ROW_SPAN_ATTR = null;
    String SEARCH_FIELD = null;
    String SEARCH_FIELD_STYLE = null;
    OALovSelectColumnBean SEARCH_TEXT_ATTR = null;
    String SECOND_PANEL_ATTR = null;
    String SECOND_PANEL_BORDER_ATTR = null;
    AttributeKey SECRET_ATTR = null;
    String SELECTABLE_ATTR = null;
    String SELECTED_ATTR = null;
    String SELECTED_INDEX_ATTR = null;
    String SELECTED_LAYER_ID_ATTR = null;
    String SELECTED_STATE_ATTR = null;
    Object SELECTED_TEXT_ATTR = null;
    AttributeKey SELECTED_VALUE_ATTR = null;
    Object SELECTION_ATTR = null;
    String SELECTION_ENABLED_ATTR = null;
    String SETTINGS_MENU_CHILD = null;
    AttributeKey SHORT_DESC_ATTR = null;
    Object SHOW_ADD_ITEM_ICON = null;
    Object SHOW_ALL_ATTR = null;
    Object SHOW_CHANGEINDICATOR_ATTR = null;
    Object SHOW_REMOVE_ITEM_ICON = null;
    AttributeKey SHOW_REQUIRED_ATTR = null;
    String SHOW_SELECTION = null;
    String SIZE_ATTR = null;
    String SORTABLE_ATTR = null;
    String SOURCE_ATTR = null;
    String SOURCE_PARAM = null;
    String SPRINGBOARD_ITEM_VIEW_ROW_REF = null;
    Object STATE_CHECK_ATTR = null;
    String STEP_SIZE_ATTR = null;
    AttributeKey STYLE_CLASS_ATTR = null;
    String STYLE_GROUP_ATTR = null;
    String SUB_TRAIN_ATTR = null;
    String SUMMARY_ATTR = null;
    Object SWITCH_MODE_HYPERLINK_ATTR = null;
    String TABLET_LANDSCAPE_COL_TILE_SPAN_ATTR = null;
    String TABLET_LANDSCAPE_ROW_TILE_SPAN_ATTR = null;
    String TABLET_PORTRAIT_COL_TILE_SPAN_ATTR = null;
    String TABLET_PORTRAIT_ROW_TILE_SPAN_ATTR = null;
    String TABLE_CONTAINING_POPUP = null;
    Object TABLE_DATA_ATTR = null;
    String TABLE_INVISIBLE_ONLOAD = null;
    Object TABLE_RANGE_DATA = null;
    String TABLE_REFRESH_ENABLED = null;
    Object TABLE_VIEW_PORT_HEIGHT = null;
    String TARGET_FRAME_ATTR = null;
    Object TBL_ADVANCED_SORT_ENABLED_ATTR = null;
    AttributeKey TEXT_ATTR = null;
    String TEXT_MODE_DISPLAY_HEIGHT_ATTR = null;
    String TEXT_MODE_DISPLAY_LENGTH_ATTR = null;
    String THRESHOLD_ATTR = null;
    String TILE_COL_SPAN_ATTR = null;
    String TILE_CONTENT_ATTR = null;
    String TILE_FIXED_ATTR = null;
    String TILE_ROW_SPAN_ATTR = null;
    String TILE_SIZE = null;
    Object TILE_SIZE_ATTR = null;
    String TIP_ATTR = null;
    AttributeKey TITLE_ATTR = null;
    Object TRAILING_DESC_SHOWN_ATTR = null;
    String TRAILING_HEADER_ATTR = null;
    Object TREE_DATA_ATTR = null;
    Object TYPE_ATTR = null;
    Object UI_RANGE_START = null;
    Object UNDETACH_ICON_TEXT = null;
    String UNDISCLOSED_TEXT_ATTR = null;
    NodeRole UNKNOWN_ROLE = null;
    AttributeKey UNVALIDATED_ATTR = null;
    Object VALIDATION_FAILED = null;
    AttributeKey VALUE_ATTR = null;
    String VERTICAL_GRID_DISPLAYED = null;
    String VERTICAL_SCROLL_ENABLED = null;
    String VIEW_ATTRIBUTE_NAME = null;
    String VIEW_USAGE_NAME = null;
    AttributeKey V_ALIGN_ATTR = null;
    AttributeKey WIDTH_ATTR = null;
    String WIDTH_IN_PIXELS_ATTR = null;
    Object WRAPPING_DISABLED_ATTR = null;
    AttributeKey WRAP_ATTR = null;

    static void addMapping(OAPageContext oaPageContext, OAWebBean mOAWebBean, String dataSourceName, String mLookupName, OADataBoundValueViewObject oaDataBoundValueViewObject) {
    }

    static Object appendAutoResizeIndicator(OAPageContext oapageContext, OAWebBean mOAWebBean) {
        return null;
    }

    default String createURL(OARenderingContext renderingContext) {
        return null;
    }

    default String createURL(DataObject dataObject, OARenderingContext oaRenderingContext, OAWebBeanData webBeanData, boolean requiresURLProcessing) {
        return null;
    }

    default OALinkBean generateMultiTabLinkBean(String string, String currentRequest, LafTranslatedBoundValue lafTranslatedBoundValue, String string2) {
        return null;
    }

    default Object getAttributeAtLevel(OARenderingContext oaRenderingContext, OAWebBean bean, int the_type, int nodeLevel) {
        return null;
    }

    default Object getAttributeValue(RenderingContext rc, String s) {
        return null;
    }

    static Object getColumnProperties(OAPageContext oaPageContext, String tableRef, String itemName, String string) {
        return null;
    }

    static Dictionary[] getCustomCriteria(OAPageContext pageContext, Cloneable contextBaseMd, String criteriaUsageName, Criteria mainCriteria, boolean flag) {
        return null;
    }

    default String getDescription(OARenderingContext oaRenderingContext, OAWebBean bean, int index) {
        return null;
    }

    default String getDestinationURL(OAPageContext pageContext, OAWebBean bean, int index) {
        return null;
    }

    default String getDestinationURL(OARenderingContext oaRenderingContext, OAWebBean bean, int index) {
        return null;
    }

    static String getFilterCondition(OAWebBean mDataWebBean, boolean flag, OAPageContext oaPageContext) {
        return null;
    }

    default String getImage(OAPageContext pageContext, OAWebBean bean, int index) {
        return null;
    }

    default String getImage(OARenderingContext oaRenderingContext, OAWebBean bean, int index) {
        return null;
    }

    default String getLocalName() {
        return null;
    }

    default int getRenderedChildCount(OARenderingContext oaRenderingContext, OAWebBean parent) {
        return 0;
    }

    default String getStaleDataErrorCause(OAPageContext pageContext, OAViewObject vo, String[] pkNames) {
        return null;
    }

    default Object getValue(RenderingContext rc) {
        return null;
    }

    default String getViewAttributeName(OAPageContext pageContext, OAWebBean bean, int index) {
        return null;
    }

    default String getViewAttributeName(OARenderingContext oaRenderingContext, OAWebBean bean, int index) {
        return null;
    }

    default String getViewLinkUsageName(OAPageContext pageContext, OAWebBean bean, int index) {
        return null;
    }

    default String getViewLinkUsageName(OARenderingContext oaRenderingContext, OAWebBean bean, int index) {
        return null;
    }

    default String getViewUsageName(OAPageContext pageContext, OAWebBean bean, int index) {
        return null;
    }

    default String getViewUsageName(OARenderingContext oaRenderingContext, OAWebBean bean, int index) {
        return null;
    }

    default void setAttribute(OAPageContext pageContext, AttributeKey attributeKey, String userString) {
    }

    default void setAttributeValue(AttributeKey key, Object value) {
    }

    default void setExportTableDataObjectList(OAExportTableDataObjectList oaExportTableDataObjectList) {
    }

    default void setExportTableDataObjectList(DataObjectList dol) {
    }

    static void setPageButtonsAndReturnNavigation(OAPageContext pageContext, OAPageLayoutBean oaPageLayoutBean, OAWebBean returnToBean) {
    }

    static String updateInlineAttachment(OAApplicationModule currentAppModule, String methodSignature, String updateOperation, String loggedInUserId, String loggedInUserName, String dirName, String fileName, String fileTitle, String fileDataType, String description, String category, String userId, String fileStatus, boolean flag, OAPageContext rPageContext) {
        return null;
    }

    default String[] validateFormParameters(OAPageContext pageContext, String[] parameters) {
        return null;
    }

    default String[] validateFormParameters(OAPageContext pgContext, ParametersList parameters) {
        return null;
    }

    default String[] validateParameters(OAPageContext pageContext, String[] parameters) {
        return null;
    }

    default String[] validateParameters(OAPageContext pageContext, Vector parameters) {
        return null;
    }

    default String[] validateParametersXSS(OAPageContext pageContext, String[] parameters) {
        return null;
    }

    default String[] validateParametersXSS(OAPageContext pageContext, Vector parameterNames) {
        return null;
    }
}
