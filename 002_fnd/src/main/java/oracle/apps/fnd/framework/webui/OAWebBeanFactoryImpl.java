package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.MetadataManager;
import oracle.adf.mds.MetadataManagerFactory;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.exception.MDSRuntimeException;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.DBResourceStore;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.mds.OAMDSContextUtils;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.beans.OAAttachmentImageBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHideShow;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.IntegerUtils;
import oracle.fnd.util.AppsConcurrentHashMap;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.common.JBOClass;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 * Used as a single shared instance reached through getInstance. All caches are static, so anything
 * loaded or cleared through one call is seen by every request in the JVM.
 */
class OAWebBeanFactoryImpl
        implements OAWebBeanFactory,
                   OAWebBeanConstants,
                   CustomizationConstants
{
    public static final String RCS_ID =
        "$Header: OAWebBeanFactoryImpl.java 120.29.12020000.31 2020/04/23 11:35:21 relbuild ship $";
    /**
     * Evaluated during class initialization, so the header string above is registered with
     * VersionInfo as soon as the class loads.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


    /**
     * Type data (controller class, AM definition, function) keyed by region code with the
     * application id appended, e.g. "REG" and 601 give "REG601". Filled by both getWebBeanTypeData
     * and getWebBeanTypeDataFromJRAD, so both paths share entries.
     */
    private static AppsConcurrentHashMap mMetaDataTypeCache = new AppsConcurrentHashMap();
    /**
     * AK region metadata keyed by language, '_', region code and application id, e.g. "US", "REG"
     * and 601 give "US_REG601". Written only by getWebBeanBaseData and emptied per region by
     * clearMetaDataCacheEntryInternal.
     */
    private static AppsConcurrentHashMap mMetaDataCache = new AppsConcurrentHashMap();
    /**
     * Style string to helper instance. Filled lazily by getWebBeanHelper, so each style's
     * getHelper is invoked reflectively only until one non-null helper has been cached.
     */
    private static AppsConcurrentHashMap mBeanHelpers = new AppsConcurrentHashMap();
    /**
     * Style string to the fully qualified bean class name whose static getHelper supplies that
     * style's helper; populated once in the static block below.
     */
    private static AppsConcurrentHashMap mBeanHelperClasses = new AppsConcurrentHashMap();
    /**
     * Customized region metadata keyed by concatCustomizationKey strings. A single metadata object
     * can sit under both a wildcard key and the full key, so removing one key leaves the other in
     * place.
     */
    private static AppsConcurrentHashMap mAdminCustomizationsCache = new AppsConcurrentHashMap();
    /**
     * Keyed by region code. The value is either the Dictionary[] of AM parameter name/source
     * pairs, or the marker "*" recorded when the region has no registry rows.
     */
    private static AppsConcurrentHashMap mAKAMParameterRegistryCache = new AppsConcurrentHashMap();
    static Boolean mCustomizable = null;

    /**
     * Maps application ids to short names and short names to
     * application ids.
     **/
    private static AppsConcurrentHashMap mAppIDAppNameCache = new AppsConcurrentHashMap();
    /**
     * The last ServletContext seen by clearMetaDataCacheStatic. The static caches are flushed when
     * a session arrives whose context differs from this one.
     */
    private static ServletContext mCurrentServletConext = null;

    /**
     * Created during class initialization, which also runs the constructor that seeds the
     * application cache.
     */
    private static OAWebBeanFactoryImpl sInstance = new OAWebBeanFactoryImpl();

    /**
     * Factory-attribute names on the page context. getWebBeanBaseData writes them when it loads a
     * PAGE_LAYOUT region from AK, and getFunctionName reads them to find the region whose function
     * name applies.
     */
    private static String PAGELAYOUT_REGION_CODE   = "pageLayoutRegionCode";
    private static String PAGELAYOUT_REGION_APPID   = "pageLayoutRegionAppId";

    /**
     * Factory-attribute names under which createTreeWebBean keeps the regions already expanded in
     * the current tree (an ArrayList) and the beans built for them (a HashMap).
     */
    static String TREE_BEANS_REGION_CODES   = "treeBeansRegionCodes";
    static String TREE_BEANS_HASH = "treeBeansHash";

    // Bean style -> bean class providing the helper
    static
    {
        // Registry read by getWebBeanHelper and testBeans. Each class is loaded on demand through
        // JBOClass.forName and must expose a static no-argument getHelper method, because that
        // method is invoked reflectively. A style with no working entry here yields no helper, and
        // createWebBeanUsingHelper then throws FND_BADWEBBEAN_STYLE.
        mBeanHelperClasses.put("ATTACHMENT_IMAGE", "oracle.apps.fnd.framework.webui.beans.OAAttachmentImageBean");
        mBeanHelperClasses.put("BODY", "oracle.apps.fnd.framework.webui.beans.OABodyBean");
        mBeanHelperClasses.put("DESCRIPTIVE_FLEX", "oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean");
        mBeanHelperClasses.put("HTML_WEB", "oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean");
        mBeanHelperClasses.put("IMAGE", "oracle.apps.fnd.framework.webui.beans.OAImageBean");
        mBeanHelperClasses.put("ICON_BEAN", "oracle.apps.fnd.framework.webui.beans.OAIconBean");
        mBeanHelperClasses.put("importScript", "oracle.apps.fnd.framework.webui.beans.OAImportScriptBean");
        mBeanHelperClasses.put("KEY_FLEX", "oracle.apps.fnd.framework.webui.beans.OAKeyFlexBean");
        mBeanHelperClasses.put("PORTLET_STYLE_SHEET_BEAN", "oracle.apps.fnd.framework.webui.beans.OAPortletStyleSheetBean");
        mBeanHelperClasses.put("PROCESSING_BEAN", "oracle.apps.fnd.framework.webui.beans.OAProcessingBean");
        mBeanHelperClasses.put("RAW_TEXT", "oracle.apps.fnd.framework.webui.beans.OARawTextBean");
        mBeanHelperClasses.put("SCRIPT_BEAN", "oracle.apps.fnd.framework.webui.beans.OAScriptBean");
        mBeanHelperClasses.put("LABEL", "oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean");
        mBeanHelperClasses.put("TEXT", "oracle.apps.fnd.framework.webui.beans.OAStyledTextBean");
        mBeanHelperClasses.put("STYLE_SHEET_BEAN", "oracle.apps.fnd.framework.webui.beans.OAStyleSheetBean");
        mBeanHelperClasses.put("SWITCHER", "oracle.apps.fnd.framework.webui.beans.OASwitcherBean");
        mBeanHelperClasses.put("TIP_BEAN", "oracle.apps.fnd.framework.webui.beans.OATipBean");
        mBeanHelperClasses.put("TRY_BEAN", "oracle.apps.fnd.framework.webui.beans.OATryBean");
        mBeanHelperClasses.put("DOCUMENT_BEAN", "oracle.apps.fnd.framework.webui.beans.OADocumentBean");
        mBeanHelperClasses.put("DATA_SCOPE_BEAN", "oracle.apps.fnd.framework.webui.beans.OADataScopeBean");
        mBeanHelperClasses.put("DOWNLOAD", "oracle.apps.fnd.framework.webui.beans.OADownloadBean");
        mBeanHelperClasses.put("CARD_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OACardBean");
        mBeanHelperClasses.put("HIDE_SHOW_SUB_TAB_LAYOUT_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OAHideShowSubTabLayoutBean");
        mBeanHelperClasses.put("flexibleContentList", "oracle.apps.fnd.framework.webui.beans.OAFlexibleContentListBean");
        mBeanHelperClasses.put("flexibleContent", "oracle.apps.fnd.framework.webui.beans.OAFlexibleContentBean");
        mBeanHelperClasses.put("lovSelectColumn", "oracle.apps.fnd.framework.webui.beans.OALovSelectColumnBean");
        mBeanHelperClasses.put("RICH_CONTAINER_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OARichContainerBean");
        mBeanHelperClasses.put("POPUP", "oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean");
        mBeanHelperClasses.put("KPI_LIST", "oracle.apps.fnd.framework.webui.beans.bis.KPIListBean");
        mBeanHelperClasses.put("CHECKBOX", "oracle.apps.fnd.framework.webui.beans.form.OACheckBoxBean");
        mBeanHelperClasses.put("POPLIST", "oracle.apps.fnd.framework.webui.beans.form.OAChoiceBean");
        mBeanHelperClasses.put("DATE_FIELD", "oracle.apps.fnd.framework.webui.beans.form.OADateFieldBean");
        mBeanHelperClasses.put("EXPORT_BUTTON", "oracle.apps.fnd.framework.webui.beans.form.OAExportBean");
        mBeanHelperClasses.put("FILE", "oracle.apps.fnd.framework.webui.beans.form.OAFileUploadBean");
        mBeanHelperClasses.put("HTMLFORM", "oracle.apps.fnd.framework.webui.beans.form.OAFormBean");
        mBeanHelperClasses.put("FORM_PARAMETER_BEAN", "oracle.apps.fnd.framework.webui.beans.form.OAFormParameterBean");
        mBeanHelperClasses.put("HIDDEN", "oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean");
        mBeanHelperClasses.put("INLINE_DATEPICKER_BEAN", "oracle.apps.fnd.framework.webui.beans.form.OAInlineDatePickerBean");
        mBeanHelperClasses.put("INTERNAL_FILE", "oracle.apps.fnd.framework.webui.beans.form.OAInternalFileUploadBean");
        mBeanHelperClasses.put("LIST_BEAN", "oracle.apps.fnd.framework.webui.beans.form.OAListBean");
        mBeanHelperClasses.put("DEFAULT_LIST_BEAN", "oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean");
        mBeanHelperClasses.put("OPTION_BEAN", "oracle.apps.fnd.framework.webui.beans.form.OAOptionBean");
        mBeanHelperClasses.put("RADIO_BUTTON", "oracle.apps.fnd.framework.webui.beans.form.OARadioButtonBean");
        mBeanHelperClasses.put("RADIO_GROUP", "oracle.apps.fnd.framework.webui.beans.form.OARadioGroupBean");
        mBeanHelperClasses.put("RESET_BUTTON_BEAN", "oracle.apps.fnd.framework.webui.beans.form.OAResetButtonBean");
        mBeanHelperClasses.put("BUTTON_SELECTION", "oracle.apps.fnd.framework.webui.beans.form.OASelectionButtonBean");
        mBeanHelperClasses.put("SHUTTLE_BEAN", "oracle.apps.fnd.framework.webui.beans.form.OAShuttleBean");
        mBeanHelperClasses.put("DEFAULT_SHUTTLE_BEAN", "oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean");
        mBeanHelperClasses.put("BUTTON_SUBMIT", "oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean");
        mBeanHelperClasses.put("TEXT_INPUT", "oracle.apps.fnd.framework.webui.beans.form.OATextInputBean");
        mBeanHelperClasses.put("INCLUDE_BEAN", "oracle.apps.fnd.framework.webui.beans.include.OAIncludeBean");
        mBeanHelperClasses.put("SERVLET_INCLUDE_BEAN", "oracle.apps.fnd.framework.webui.beans.include.OAServletIncludeBean");
        mBeanHelperClasses.put("URL_INCLUDE_BEAN", "oracle.apps.fnd.framework.webui.beans.include.OAUrlIncludeBean");
        mBeanHelperClasses.put("GAUGE", "oracle.apps.fnd.framework.webui.beans.message.OAMessageGaugeBean");
        mBeanHelperClasses.put("PANEL_SPLITTER", "oracle.apps.fnd.framework.webui.beans.layout.OAPanelSplitterBean");
        mBeanHelperClasses.put("MENU_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OAMenuBean");
        mBeanHelperClasses.put("MENU_ITEM_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OAMenuItemBean");
        mBeanHelperClasses.put("MENU_ITEM_LIST_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OAMenuItemListBean");
        mBeanHelperClasses.put("ADVANCED_SEARCH_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean");
        mBeanHelperClasses.put("BORDER_LAYOUT_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OABorderLayoutBean");
        mBeanHelperClasses.put("BULLETED_LIST_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OABulletedListBean");
        mBeanHelperClasses.put("BUTTON_SPACER", "oracle.apps.fnd.framework.webui.beans.layout.OAButtonSpacerBean");
        mBeanHelperClasses.put("BUTTON_SPACER_ROW", "oracle.apps.fnd.framework.webui.beans.layout.OAButtonSpacerRowBean");
        mBeanHelperClasses.put("CELL_FORMAT", "oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean");
        mBeanHelperClasses.put("CONTENT_CONTAINER", "oracle.apps.fnd.framework.webui.beans.layout.OAContentContainerBean");
        mBeanHelperClasses.put("CONTENT_FOOTER_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean");
        mBeanHelperClasses.put("DEFAULT_DOUBLE_COLUMN", "oracle.apps.fnd.framework.webui.beans.layout.OADefaultDoubleColumnBean");
        mBeanHelperClasses.put("DEFAULT_FORM_STACK", "oracle.apps.fnd.framework.webui.beans.layout.OADefaultFormStackLayoutBean");
        mBeanHelperClasses.put("DEFAULT_HIDE_SHOW", "oracle.apps.fnd.framework.webui.beans.layout.OADefaultHideShowBean");
        mBeanHelperClasses.put("DEFAULT_SINGLE_COLUMN", "oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean");
        mBeanHelperClasses.put("DEFAULT_STACK_LAYOUT", "oracle.apps.fnd.framework.webui.beans.layout.OADefaultStackLayoutBean");
        mBeanHelperClasses.put("DEFAULT_TABLE_LAYOUT", "oracle.apps.fnd.framework.webui.beans.layout.OADefaultTableLayoutBean");
        mBeanHelperClasses.put("FIELD_TABLE_LAYOUT", "oracle.apps.fnd.framework.webui.beans.layout.OAFieldTableLayoutBean");
        mBeanHelperClasses.put("FORM", "oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean");
        mBeanHelperClasses.put("FRAME_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OAFrameBean");
        mBeanHelperClasses.put("FRAME_BORDER_LAYOUT_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OAFrameBorderLayoutBean");
        mBeanHelperClasses.put("HEADER", "oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean");
        mBeanHelperClasses.put("HIDE_SHOW_HEADER", "oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean");
        mBeanHelperClasses.put("LABELED_FIELD_LAYOUT_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OALabeledFieldLayoutBean");
        mBeanHelperClasses.put("LOV", "oracle.apps.fnd.framework.webui.beans.layout.OALovBean");
        mBeanHelperClasses.put("MESSAGE_COMPONENT_LAYOUT_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean");
        mBeanHelperClasses.put("MESSAGE_LAYOUT_BEAN", "oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean");
        mBeanHelperClasses.put("PAGE_HEADER_LAYOUT_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OAPageHeaderLayoutBean");
        mBeanHelperClasses.put("PAGE_LAYOUT", "oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean");
        mBeanHelperClasses.put("QUERY_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean");
        mBeanHelperClasses.put("ROW_LAYOUT", "oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean");
        mBeanHelperClasses.put("SEPARATOR", "oracle.apps.fnd.framework.webui.beans.layout.OASeparatorBean");
        mBeanHelperClasses.put("SPACER", "oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean");
        mBeanHelperClasses.put("SPACER_ROW", "oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean");
        mBeanHelperClasses.put("SPACER_CELL", "oracle.apps.fnd.framework.webui.beans.layout.OASpacerCellBean");
        mBeanHelperClasses.put("STACK_LAYOUT", "oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean");
        mBeanHelperClasses.put("SPRINGBOARD", "oracle.apps.fnd.framework.webui.beans.layout.OASpringboardBean");
        mBeanHelperClasses.put("SPRINGBOARD_ITEM", "oracle.apps.fnd.framework.webui.beans.layout.OASpringboardItemBean");
        mBeanHelperClasses.put("INFOTILE", "oracle.apps.fnd.framework.webui.beans.layout.OAInfotileBean");
        mBeanHelperClasses.put("TILE_HEADER", "oracle.apps.fnd.framework.webui.beans.layout.OATileHeaderBean");
        mBeanHelperClasses.put("TILE", "oracle.apps.fnd.framework.webui.beans.layout.OATileBean");
        mBeanHelperClasses.put("INFOLET", "oracle.apps.fnd.framework.webui.beans.layout.OAInfoletBean");
        mBeanHelperClasses.put("INFOLET_DASHBOARD", "oracle.apps.fnd.framework.webui.beans.layout.OAInfoletDashboardBean");
        mBeanHelperClasses.put("INFOLET_DETAIL", "oracle.apps.fnd.framework.webui.beans.layout.OAInfoletDetailBean");
        mBeanHelperClasses.put("LAYERED_LAYOUT", "oracle.apps.fnd.framework.webui.beans.layout.OALayeredLayoutBean");
        mBeanHelperClasses.put("LAYER", "oracle.apps.fnd.framework.webui.beans.layout.OALayerBean");
        mBeanHelperClasses.put("STYLED_LIST_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OAStyledListBean");
        mBeanHelperClasses.put("STYLED_ITEM_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OAStyledItemBean");
        mBeanHelperClasses.put("SIDE_BAR_BEAN", "oracle.apps.fnd.framework.webui.beans.nav.OASideBarBean");
        mBeanHelperClasses.put("SUB_TAB_LAYOUT", "oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean");
        mBeanHelperClasses.put("TABLE_LAYOUT", "oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean");
        mBeanHelperClasses.put("ATTACHMENT_TABLE", "oracle.apps.fnd.framework.webui.beans.layout.OAAttachmentTableBean");
        mBeanHelperClasses.put("HIDE_SHOW_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OAHideShowBean");
        mBeanHelperClasses.put("LIST_OF_VALUES", "oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean");
        mBeanHelperClasses.put("flexibleLayout", "oracle.apps.fnd.framework.webui.beans.layout.OAFlexibleLayoutBean");
        mBeanHelperClasses.put("flexibleCellLayout", "oracle.apps.fnd.framework.webui.beans.layout.OAFlexibleCellLayoutBean");
        mBeanHelperClasses.put("flexibleRowLayout", "oracle.apps.fnd.framework.webui.beans.layout.OAFlexibleRowLayoutBean");
        mBeanHelperClasses.put("INLINE_MESSAGE_BEAN", "oracle.apps.fnd.framework.webui.beans.message.OAInlineMessageBean");
        mBeanHelperClasses.put("ATTACHMENT_LINK", "oracle.apps.fnd.framework.webui.beans.message.OAMessageAttachmentLinkBean");
        mBeanHelperClasses.put("MESSAGE_BOX", "oracle.apps.fnd.framework.webui.beans.message.OAMessageBoxBean");
        mBeanHelperClasses.put("MESSAGE_CHECKBOX", "oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean");
        mBeanHelperClasses.put("MESSAGE_POPLIST", "oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean");
        mBeanHelperClasses.put("SWITCHBUTTON", "oracle.apps.fnd.framework.webui.beans.form.OASwitchButtonBean");
        mBeanHelperClasses.put("MESSAGE_SWITCHBUTTON", "oracle.apps.fnd.framework.webui.beans.message.OAMessageSwitchButtonBean");
        mBeanHelperClasses.put("MESSAGE_COLOR_FIELD_BEAN", "oracle.apps.fnd.framework.webui.beans.message.OAMessageColorFieldBean");
        mBeanHelperClasses.put("MESSAGE_DATE_FIELD", "oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean");
        mBeanHelperClasses.put("MESSAGE_INLINE_ATTACHMENT", "oracle.apps.fnd.framework.webui.beans.message.OAMessageInlineAttachmentBean");
        mBeanHelperClasses.put("MESSAGE_LIST_BEAN", "oracle.apps.fnd.framework.webui.beans.message.OAMessageListBean");
        mBeanHelperClasses.put("messageLovChoice", "oracle.apps.fnd.framework.webui.beans.message.OAMessageLovChoiceBean");
        mBeanHelperClasses.put("MESSAGE_LOV_TEXT", "oracle.apps.fnd.framework.webui.beans.message.OAMessageLovTextInputBean");
        mBeanHelperClasses.put("MESSAGE_RADIO_BUTTON", "oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean");
        mBeanHelperClasses.put("MESSAGE_RADIO_GROUP", "oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean");
        mBeanHelperClasses.put("MESSAGE_RATING_BAR_BEAN", "oracle.apps.fnd.framework.webui.beans.message.OAMessageRatingBarBean");
        mBeanHelperClasses.put("MESSAGE_TEXT", "oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean");
        mBeanHelperClasses.put("MESSAGE_TEXT_INPUT", "oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean");
        mBeanHelperClasses.put("MESSAGE_FILE_UPLOAD_BEAN", "oracle.apps.fnd.framework.webui.beans.message.OAMessageFileUploadBean");
        mBeanHelperClasses.put("MESSAGE_PROMPT_BEAN", "oracle.apps.fnd.framework.webui.beans.message.OAMessagePromptBean");
        mBeanHelperClasses.put("LOV_TEXT", "oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean");
        mBeanHelperClasses.put("MESSAGE_DOWNLOAD", "oracle.apps.fnd.framework.webui.beans.message.OAMessageDownloadBean");
        mBeanHelperClasses.put("RICH_TEXT_EDITOR", "oracle.apps.fnd.framework.webui.beans.message.OARichTextEditorBean");
        mBeanHelperClasses.put("MESSAGE_RICH_TEXT_EDITOR", "oracle.apps.fnd.framework.webui.beans.message.OAMessageRichTextEditorBean");
        mBeanHelperClasses.put("MESSAGE_INLINE_ATTACHMENT", "oracle.apps.fnd.framework.webui.beans.message.OAMessageInlineAttachmentBean");
        mBeanHelperClasses.put("MESSAGE_SPIN_BOX_BEAN", "oracle.apps.fnd.framework.webui.beans.message.OAMessageSpinBoxBean");
        mBeanHelperClasses.put("APPLICATION_SWITCHER", "oracle.apps.fnd.framework.webui.beans.nav.OAApplicationSwitcherBean");
        mBeanHelperClasses.put("BREAD_CRUMBS_BEAN", "oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean");
        mBeanHelperClasses.put("BROWSE_MENU", "oracle.apps.fnd.framework.webui.beans.nav.OABrowseMenuBean");
        mBeanHelperClasses.put("BUTTON", "oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean");
        mBeanHelperClasses.put("LOV_ACTION_BUTTON", "oracle.apps.fnd.framework.webui.beans.nav.OALovActionButtonBean");
        mBeanHelperClasses.put("DEFAULT_TREE_BEAN", "oracle.apps.fnd.framework.webui.beans.nav.OADefaultTreeBean");
        mBeanHelperClasses.put("FOOTER", "oracle.apps.fnd.framework.webui.beans.nav.OAFooterBean");
        mBeanHelperClasses.put("GLOBAL_BUTTON_BEAN", "oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBean");
        mBeanHelperClasses.put("GLOBAL_HEADER_BEAN", "oracle.apps.fnd.framework.webui.beans.nav.OAGlobalHeaderBean");
        mBeanHelperClasses.put("HGRID_HIERARCHY", "oracle.apps.fnd.framework.webui.beans.nav.OAHGridHierarchyBean");
        mBeanHelperClasses.put("LINK_BEAN", "oracle.apps.fnd.framework.webui.beans.nav.OALinkBean");
        mBeanHelperClasses.put("NAVIGATION_BAR", "oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean");
        mBeanHelperClasses.put("QUICK_LINKS_BEAN", "oracle.apps.fnd.framework.webui.beans.nav.OAQuickLinksBean");
        mBeanHelperClasses.put("SIDE_NAV_BEAN", "oracle.apps.fnd.framework.webui.beans.nav.OASideNavBean");
        mBeanHelperClasses.put("SUB_TAB_BAR", "oracle.apps.fnd.framework.webui.beans.nav.OASubTabBarBean");
        mBeanHelperClasses.put("TAB_BAR_BEAN", "oracle.apps.fnd.framework.webui.beans.nav.OATabBarBean");
        mBeanHelperClasses.put("TRAIN", "oracle.apps.fnd.framework.webui.beans.nav.OATrainBean");
        mBeanHelperClasses.put("TRAIN_STEP", "oracle.apps.fnd.framework.webui.beans.nav.OATrainStepBean");
        mBeanHelperClasses.put("TREE", "oracle.apps.fnd.framework.webui.beans.nav.OATreeBean");
        mBeanHelperClasses.put("TREE_CHILD_BEAN", "oracle.apps.fnd.framework.webui.beans.nav.OATreeChildBean");
        mBeanHelperClasses.put("TREE_DEFINITION_BEAN", "oracle.apps.fnd.framework.webui.beans.nav.OATreeDefinitionBean");
        mBeanHelperClasses.put("TREE_LEVEL_BEAN", "oracle.apps.fnd.framework.webui.beans.nav.OATreeLevelBean");
        mBeanHelperClasses.put("TREE_RECURSIVE_BEAN", "oracle.apps.fnd.framework.webui.beans.nav.OATreeRecursiveBean");
        mBeanHelperClasses.put("GLOBAL_BUTTON_BAR_BEAN", "oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean");
        mBeanHelperClasses.put("PAGE_BUTTON_BAR_BEAN", "oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean");
        mBeanHelperClasses.put("ADD_TABLE_ROW_BEAN", "oracle.apps.fnd.framework.webui.beans.table.OAAddTableRowBean");
        mBeanHelperClasses.put("ADVANCED_TABLE_BEAN", "oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean");
        mBeanHelperClasses.put("GANTT", "oracle.apps.fnd.framework.webui.beans.table.OAGanttBean");
        mBeanHelperClasses.put("JET_GANTT", "oracle.apps.fnd.framework.webui.beans.layout.OAJetGanttBean");
        mBeanHelperClasses.put("HGRID", "oracle.apps.fnd.framework.webui.beans.table.OAHGridBean");
        mBeanHelperClasses.put("MULTIPLE_SELECTION_BEAN", "oracle.apps.fnd.framework.webui.beans.table.OAMultipleSelectionBean");
        mBeanHelperClasses.put("SINGLE_SELECTION_BEAN", "oracle.apps.fnd.framework.webui.beans.table.OASingleSelectionBean");
        mBeanHelperClasses.put("SORTABLE_HEADER_BEAN", "oracle.apps.fnd.framework.webui.beans.table.OASortableHeaderBean");
        mBeanHelperClasses.put("TABLE", "oracle.apps.fnd.framework.webui.beans.table.OATableBean");
        mBeanHelperClasses.put("TABLE_FOOTER_BEAN", "oracle.apps.fnd.framework.webui.beans.table.OATableFooterBean");
        mBeanHelperClasses.put("TABLE_FORMAT_BEAN", "oracle.apps.fnd.framework.webui.beans.table.OATotalRowBean");
        mBeanHelperClasses.put("COLUMN_BEAN", "oracle.apps.fnd.framework.webui.beans.table.OAColumnBean");
        mBeanHelperClasses.put("COLUMN_GROUP_BEAN", "oracle.apps.fnd.framework.webui.beans.table.OAColumnGroupBean");
        mBeanHelperClasses.put("GRAPH_TABLE_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OAGraphTableBean");
        mBeanHelperClasses.put("JET_GRAPH_TABLE_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OAJetGraphTableBean");
        mBeanHelperClasses.put("JET_GRAPH_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OAJetGraphBean");
        mBeanHelperClasses.put("FORMATTED_TEXT_BEAN", "oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean");
        mBeanHelperClasses.put("KFF_LOV_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OAKFFLovBean");
        mBeanHelperClasses.put("KFF_LIST_OF_VALUES_BEAN", "oracle.apps.fnd.framework.webui.beans.layout.OAKFFListOfValuesBean");
        mBeanHelperClasses.put("ACCORDION", "oracle.apps.fnd.framework.webui.beans.layout.OAAccordionBean");
        mBeanHelperClasses.put("ACCORDION_LAYOUT", "oracle.apps.fnd.framework.webui.beans.layout.OAAccordionLayoutBean");
        mBeanHelperClasses.put("MASONRY_LAYOUT", "oracle.apps.fnd.framework.webui.beans.layout.OAMasonryLayoutBean");
        mBeanHelperClasses.put("MASONRY_TILE", "oracle.apps.fnd.framework.webui.beans.layout.OAMasonryTileBean");
    }

    private OAWebBeanFactoryImpl()
    {
        // Seeds mAppIDAppNameCache in both directions, so getAppShortName and getAppId answer for
        // these three applications without a database query.
        Integer faId = IntegerUtils.getInteger(140);  //fa.application_id;
        mAppIDAppNameCache.put(faId,"fa");
        mAppIDAppNameCache.put("fa",faId);

        Integer apId = IntegerUtils.getInteger(200);  //ap.application_id;
        mAppIDAppNameCache.put(apId,"ap");
        mAppIDAppNameCache.put("ap",apId);

        Integer glId = IntegerUtils.getInteger(101);  //gl.application_id;
        mAppIDAppNameCache.put(glId,"gl");
        mAppIDAppNameCache.put("gl",glId);

    }

    public static OAWebBeanFactoryImpl getInstance()
    {
        // Every caller shares this one instance; the constructor is private, so no other instance
        // can be made outside this class.
        return sInstance;
    }

    public OAWebBean createWebBean(OAPageContext pageContext,
                                   String style)
    {
        // Builds a bean with no metadata and no node id, leaving every property to the helper's
        // defaults.
        return createWebBean(pageContext, style, null, null);

    }

    public OAWebBean createWebBean(OAPageContext pageContext,
                                   String style,
                                   String dataType)
    {
        // Same as the four-argument form with no node id; a non-null data type is applied only if
        // the bean supports it.
        return createWebBean(pageContext, style, dataType, null);

    }

    public OAWebBean createWebBean(OAPageContext pageContext,
                                   String style,
                                   String dataType,
                                   String id)
    {
        // No metadata is passed, so the helper builds a plain bean of the style with only the
        // given id.
        OAWebBean webBean = createWebBeanUsingHelper(pageContext, style, null,id);

        // A data type can only be stored on beans implementing OAWebBeanDataAttribute. For
        // example, asking for a style whose bean lacks that interface together with "NUMBER"
        // raises FND_BAD_CREATE_WITH_DATATYPE instead of silently dropping the type.
        if (dataType != null)
        {
            if (webBean instanceof OAWebBeanDataAttribute)
                ((OAWebBeanDataAttribute)webBean).setDataType(dataType);
            else
                throw new OAException("FND", "FND_BAD_CREATE_WITH_DATATYPE");
        }

        return webBean;
    }


    public OAWebBean createWebBean(OAPageContext pageContext,
                                   OAWebBean parent,
                                   String item)
    {
        // Creates the child named by item inside parent's region, letting the helper choose the
        // node id.
        return createWebBean(pageContext,parent,item,null);
    }

    public OAWebBean createWebBean(OAPageContext context,
                                   OAWebBean parent,
                                   String item,
                                   String id)
    {
        // isCustomizable reads a flag on the page context. When it is set, nested regions are
        // resolved through getWebBeanCustomData so admin overrides apply; otherwise only base
        // metadata is used.
        if (isCustomizable(context))
        {
          return(createWebBeanFromCustomTables(context, parent, item, id));
        }
        else
        {
          return(createWebBeanFromBaseTables(context, parent, item, id));
        }
    }

    private OAWebBean createWebBeanFromBaseTables(OAPageContext context,
                                                  OAWebBean parent,
                                                  String item,
                                                  String id)
    {
        // The parent must carry its region metadata under META_DATA_CACHE_ATTR, since the child
        // item is looked up in it without a null check.
        OAWebBeanMetaData parentMetaData =
            (OAWebBeanMetaData)parent.getAttributeValue(META_DATA_CACHE_ATTR);

        OAWebBeanMetaData childMetaData = parentMetaData.findChildWebBeanMetaData(context,
                                                                                  item);

        // The message tokens name the item and the parent's region code and application id, so a
        // misspelled item name can be traced to the region that was searched.
        if (childMetaData == null)
        {
            // invalid item
            throw new OAException("FND",
                                  "FND_CANNOT_CREATE_WEBBEAN",
                                  new MessageToken[] {
                                      new MessageToken("ITEM",
                                                       item),
                                      new MessageToken("REGION",
                                                       parentMetaData.getRegionCode(context)),
                                      new MessageToken("REGIONAPPLID",
                                                       Integer.toString(parentMetaData.getRegionApplicationId(context)))
                                  });
        }

        OAWebBean newWebBean = null;

        // handling jrad and dynamic nested regions
        String style = childMetaData.getStyle(context);

        // A NESTED_REGION item does not become a bean itself. Its display properties are copied
        // out first, the bean is built from the nested region's metadata, and then those copied
        // properties are applied to it.
        if (childMetaData.getNestedRegionCode(context) != null && "NESTED_REGION".equals(style))
        {
            // An explicit id wins; otherwise the item's own node name is used, so the nested bean
            // carries the item's name rather than the region's.
            String nodeId =
                    id != null ? id : childMetaData.getUINodeName(context);

            boolean displayed = childMetaData.isDisplayed(context);

            String name = childMetaData.getLabel(context);
            String horizontalAlignment = childMetaData.getHorizontalAlignment(context);
            String verticalAlignment = childMetaData.getVerticalAlignment(context);

            // JRAD metadata is recognised only when the page has an MDS context. In that case
            // width and height come as raw attribute strings, while AK metadata stores integer
            // lengths that are converted with String.valueOf, e.g. 20 becomes "20".
            boolean isJRADMData = (context.getMDSContext() != null) && (childMetaData instanceof JRADWebBeanMetaData);

            String display_length = isJRADMData ? (String)childMetaData.getAttribute(context, WIDTH_ATTR)
                                                : String.valueOf( childMetaData.getDisplayLength(context) );

            String display_height = isJRADMData ? (String)childMetaData.getAttribute(context, HEIGHT_ATTR)
                                                : String.valueOf( childMetaData.getDisplayHeight(context) );

            int displaySequence = childMetaData.getDisplaySequence(context);

            String viewUsage = childMetaData.getViewUsageName(context);
            String viewAttribute = childMetaData.getViewAttributeName(context);

            Object sortable = childMetaData.getAttribute(context, SORTABLE_STATE);
            int sortableSequence = childMetaData.getSortSequence(context);
            String sortByAttribute = childMetaData.getSortByAttributeName(context);
            String sortableState = childMetaData.getSortableState(context);
            String cssClassName = childMetaData.getCSSClassName(context);
            String cssLabelClassName = childMetaData.getCSSLabelClassName(context);

            OAWebBeanMetaData parentWebBeanChildMetaData = childMetaData;

                OAWebBeanMetaData nestedRegionMetaData = null;

                // JRAD items already hold their nested region metadata. AK items name a region
                // code and application id that must be loaded through getWebBeanBaseData, which
                // may use the static cache.
                if (childMetaData.isJRADMetaData(context))
                {
                    nestedRegionMetaData = childMetaData.getRegionMData();
                }
                else
                {
                    nestedRegionMetaData = getWebBeanBaseData(context, childMetaData.getNestedRegionCode(context), childMetaData.getNestedRegionApplicationId(context));
                }


                String sty = nestedRegionMetaData.getStyle(context);

                // For a switcher region, each child without its own CSS class or label class takes
                // the item's. The values are written onto the nested region's child metadata
                // objects, which can be the cached ones.
                if ("SWITCHER".equals(sty))
                {
                    OAWebBeanMetaData[] Children = nestedRegionMetaData.getWebBeanChildrenMetaData(context);

                    for (int i = 0; i < Children.length; i++)
                    {
                        // Switcher children take the parent item's CSS classes when they have none
                        if (Children[i].getCSSClassName(context) == null)
                            Children[i].setCSSClassName(context,cssClassName);

                        if (Children[i].getCSSLabelClassName(context) == null)
                            Children[i].setCSSLabelClassName(context,cssLabelClassName);
                    }
                }

                // A null node id is passed here because setUINodeName below assigns nodeId after
                // creation.
                newWebBean = createWebBeanUsingHelper (context,
                                                       sty,
                                                       nestedRegionMetaData,
                                                       null);

                // A table created for a nested region gets the item's tip message text, when there
                // is one, as its alternate text.
                if (newWebBean instanceof OAWebBeanTable)
                {
                    setDefaultAlternateText(context, (OAWebBeanTable)newWebBean, parentWebBeanChildMetaData);
                }


              // Set the UINodeName before any expressions on the bean
              // (rendered, prompt, text) are evaluated, as they may need it.
              newWebBean.setUINodeName( nodeId );


              // For JRAD, the nested region's rendered attribute may be an expression, so it is
              // evaluated against the new bean as a Boolean. For AK, the item's plain displayed
              // flag is used.
              if (isJRADMData)
              {
                  Object expression = nestedRegionMetaData.getAttribute(context, RENDERED_ATTR);
                  newWebBean.setAttributeValue(RENDERED_ATTR,OAExpressionUtils.handleExpression(context,newWebBean,expression,RENDERED_ATTR,Boolean.class));
              }
              else
              {
                  newWebBean.setRendered(displayed);
              }

              // The item's display sequence is stored on the bean as an Integer attribute.
              newWebBean.setAttributeValue(DISPLAY_SEQUENCE, IntegerUtils.getInteger(displaySequence));

              // The label becomes the text only when the helper set none, so text supplied by the
              // nested region's own metadata is kept.
              if (newWebBean.getAttributeValue(TEXT_ATTR) == null)
              {
                  newWebBean.setAttributeValue(TEXT_ATTR, OAExpressionUtils.handleExpression(context, newWebBean, name, TEXT_ATTR, String.class));
              }


              // The prompt is always overwritten with the item's label, evaluated as an expression
              // so a label written as a binding is resolved against the new bean.
              newWebBean.setAttributeValue(OAWebBeanConstants.PROMPT_ATTR, OAExpressionUtils.handleExpression(context, newWebBean, name, PROMPT_ATTR, String.class));

              // Cell format beans take alignment, width and height from the item rather than from
              // the nested region, through the shared OACellFormatHelper.
              if (newWebBean instanceof OACellFormatBean)
              {
                  OACellFormatBean bean = (OACellFormatBean)newWebBean;

                  ((OACellFormatHelper)OACellFormatBean.getHelper()).setMetaDataProperties(bean, horizontalAlignment, verticalAlignment, display_length, display_height);
              }


              // Set the viewUsage and viewAttribute for switcherBean
              if ("SWITCHER".equals(sty))
              {
                  // The cast is safe only because a SWITCHER style is expected to produce an
                  // OASwitcherBean. The view usage, attribute, sort settings and CSS classes all
                  // come from the item.
                  OASwitcherBean switcherBeanChild = (OASwitcherBean)newWebBean;
                  switcherBeanChild.setViewUsageName(viewUsage);
                  switcherBeanChild.setViewAttributeName(viewAttribute);
                  // The sortable state may be a literal Boolean, which is set directly, or some
                  // other value such as an expression, which is evaluated as a String before being
                  // stored under SORTABLE.
                  if (sortable instanceof Boolean)
                  {
                      switcherBeanChild.setSortable((Boolean)(sortable));
                  }
                  else
                  {
                      switcherBeanChild.setAttributeValue(SORTABLE, OAExpressionUtils.handleExpression(context, switcherBeanChild, sortable, SORTABLE, String.class));
                  }

                  switcherBeanChild.setSortSequence(sortableSequence);
                  switcherBeanChild.setSortableState(sortableState);
                  switcherBeanChild.setSortByAttributeName(sortByAttribute);

                  switcherBeanChild.setCSSClass(cssClassName);
                  switcherBeanChild.setLabelCSSClassName(cssLabelClassName);
              }
              else if ("DEFAULT_HIDE_SHOW".equals(sty)
                          || "HIDE_SHOW_HEADER".equals(sty))
              {
                  // Both hide/show styles are bound to the item's view usage and attribute so
                  // their disclosed state can follow a row value.
                  OAWebBeanHideShow hideShowBeanChild = (OAWebBeanHideShow)newWebBean;
                  hideShowBeanChild.setViewUsageName(viewUsage);
                  hideShowBeanChild.setViewAttributeName(viewAttribute);
              }
              else if ("ATTACHMENT_IMAGE".equals(sty))
              {
                  // Attachment image beans need only the view usage; no view attribute is set for
                  // them.
                  OAAttachmentImageBean attchImageBeanChild = (OAAttachmentImageBean)newWebBean;
                  attchImageBeanChild.setViewUsageName(viewUsage);
              }
                           
        }
        else if ( "TREE_CHILD_BEAN".equals(style) ||
                  "DEFAULT_TREE_BEAN".equals(style) ||
                  "HGRID_HIERARCHY".equals(style) )
        {
            // Tree, default tree and HGrid hierarchy items are built with their nested region as
            // an indexed child; see createTreeWebBean for how recursion is detected.
            newWebBean = createTreeWebBean(context, childMetaData);
            HashMap treeHash = (HashMap)((OAPageContextImpl)context).getFactoryAttribute(TREE_BEANS_HASH);
        }
        else if ("DEFAULT_LIST_BEAN".equals(style))
        {
            // List items are built with an optional nested poplist region as a child; see
            // createListWebBean.
            newWebBean = createListWebBean(context,childMetaData);
        }
        else
        {
            // Every other style is built straight from the item's metadata, with the caller's id
            // passed through.
            newWebBean = createWebBeanUsingHelper (context,
                                                   style,
                                                   childMetaData,
                                                   id);
        }

        return newWebBean;
    }

    /**
     * Mirrors createWebBeanFromBaseTables, except that AK nested regions are loaded through
     * getWebBeanCustomData so admin overrides apply.
     */
    private OAWebBean createWebBeanFromCustomTables(OAPageContext context,
                                                    OAWebBean parent,
                                                    String item,
                                                    String id)
    {
        OAWebBeanMetaData parentMetaData =
            (OAWebBeanMetaData)parent.getAttributeValue(META_DATA_CACHE_ATTR);

        OAWebBeanMetaData childMetaData = parentMetaData.findChildWebBeanMetaData(context, item);

        // Same failure as the base path when the item is not found in the parent's region.
        if (childMetaData == null)
        {
            // invalid item
            throw new OAException("FND",
                                  "FND_CANNOT_CREATE_WEBBEAN",
                                  new MessageToken[] {
                                      new MessageToken("ITEM",
                                                       item),
                                      new MessageToken("REGION",
                                                       parentMetaData.getRegionCode(context)),
                                      new MessageToken("REGIONAPPLID",
                                                       Integer.toString(parentMetaData.getRegionApplicationId(context)))
                                  });
        }

        OAWebBean newWebBean = null;

        // Getting handled for Nested regions
        String style = childMetaData.getStyle(context);


        // Entered only when the item has a nested region code and its style is NESTED_REGION;
        // other items fall through to the style checks below.
        if (childMetaData.getNestedRegionCode(context) != null && "NESTED_REGION".equals(style))
        {
            String nodeId =
                    id != null ? id : childMetaData.getUINodeName(context);

            boolean displayed = childMetaData.isDisplayed(context);

            String name = childMetaData.getLabel(context);
            String horizontalAlignment = childMetaData.getHorizontalAlignment(context);
            String verticalAlignment = childMetaData.getVerticalAlignment(context);

            boolean isJRADMData = (context.getMDSContext() != null) && (childMetaData instanceof JRADWebBeanMetaData);

            String display_length = isJRADMData ? (String)childMetaData.getAttribute(context, WIDTH_ATTR)
                                                : String.valueOf( childMetaData.getDisplayLength(context) );

            String display_height = isJRADMData ? (String)childMetaData.getAttribute(context, HEIGHT_ATTR)
                                                : String.valueOf( childMetaData.getDisplayHeight(context) );

            int displaySequence = childMetaData.getDisplaySequence(context);
            String viewUsage = childMetaData.getViewUsageName(context);
            String viewAttribute = childMetaData.getViewAttributeName(context);
            Object sortable = childMetaData.getAttribute(context, SORTABLE_STATE);
            int sortableSequence = childMetaData.getSortSequence(context);
            String sortByAttribute = childMetaData.getSortByAttributeName(context);
            String sortableState = childMetaData.getSortableState(context);
            String cssClassName = childMetaData.getCSSClassName(context);
            String cssLabelClassName = childMetaData.getCSSLabelClassName(context);

            // The item's user-customizable flag is read here and copied onto the nested region
            // metadata below.
            boolean userCustomizable = childMetaData.isUserCustomizable(context);

            OAWebBeanMetaData parentWebBeanChildMetaData = childMetaData;

                OAWebBeanMetaData nestedRegionMetaData = null;

                if (childMetaData.isJRADMetaData(context))
                {
                    nestedRegionMetaData = childMetaData.getRegionMData();
                }
                else
                {
                    nestedRegionMetaData = getWebBeanBaseData(context, childMetaData.getNestedRegionCode(context), childMetaData.getNestedRegionApplicationId(context));
                }


                String sty = nestedRegionMetaData.getStyle(context);

                if ("SWITCHER".equals(sty))
                {
                    OAWebBeanMetaData[] Children = nestedRegionMetaData.getWebBeanChildrenMetaData(context);

                    for (int i = 0; i < Children.length; i++)
                    {
                        // Switcher children take the parent item's CSS classes when they have none
                        if (Children[i].getCSSClassName(context) == null)
                            Children[i].setCSSClassName(context,cssClassName);

                        if (Children[i].getCSSLabelClassName(context) == null)
                            Children[i].setCSSLabelClassName(context,cssLabelClassName);
                    }
                }

                // The nested region metadata is fetched a second time. For JRAD it is the same
                // region metadata as above; for AK it comes from the customization cache, so admin
                // overrides of the nested region are used to build the bean.
                OAWebBeanMetaData customNestedRegionMetaData = null;

                if (childMetaData.isJRADMetaData(context))
                {
                    customNestedRegionMetaData = childMetaData.getRegionMData();
                }
                else
                {
                    customNestedRegionMetaData = getWebBeanCustomData(context, childMetaData.getNestedRegionCode(context), childMetaData.getNestedRegionApplicationId(context));
                }

                // The item's user-customizable flag and display sequence are written onto the
                // nested region metadata object itself, which can be an object held in
                // mAdminCustomizationsCache.
                customNestedRegionMetaData.setUserCustomizable(context,userCustomizable);
                customNestedRegionMetaData.setDisplaySequence(context,displaySequence);

                // The caller's id is passed to the helper here and is then also set as the node
                // name below.
                newWebBean = createWebBeanUsingHelper(context,
                                                      sty,
                                                      customNestedRegionMetaData,
                                                      id);

                if (newWebBean instanceof OAWebBeanTable)
                {
                    setDefaultAlternateText(context, (OAWebBeanTable)newWebBean, parentWebBeanChildMetaData);
                }


              // Set the UINodeName before any expressions on the bean
              // (rendered, prompt, text) are evaluated, as they may need it.
              newWebBean.setUINodeName( nodeId );

              if (isJRADMData)
              {
                  Object expression = customNestedRegionMetaData.getAttribute(context, RENDERED_ATTR);
                  newWebBean.setAttributeValue(RENDERED_ATTR,OAExpressionUtils.handleExpression(context,newWebBean,expression,RENDERED_ATTR,Boolean.class));
              }
              else
              {
                  newWebBean.setRendered(displayed);
              }
              // The raw label is used as text, with no expression evaluation, and image beans are
              // skipped so they get no text attribute from the item's label.
              if (newWebBean.getAttributeValue(TEXT_ATTR) == null && !(newWebBean instanceof OAImageBean))
              {
                  newWebBean.setAttributeValue(TEXT_ATTR, name);
              }

              // The prompt is still evaluated as an expression, as on the base path.
              newWebBean.setAttributeValue(OAWebBeanConstants.PROMPT_ATTR, OAExpressionUtils.handleExpression(context, newWebBean, name, PROMPT_ATTR, String.class));

              if (newWebBean instanceof OACellFormatBean)
              {
                  OACellFormatBean bean = (OACellFormatBean)newWebBean;

                  ((OACellFormatHelper)OACellFormatBean.getHelper()).setMetaDataProperties(bean, horizontalAlignment, verticalAlignment, display_length, display_height);
              }

              // Set the viewUsage and viewAttribute for switcherBean
              if ("SWITCHER".equals(sty))
              {
                  OASwitcherBean switcherBeanChild = (OASwitcherBean)newWebBean;
                  switcherBeanChild.setViewUsageName(viewUsage);
                  switcherBeanChild.setViewAttributeName(viewAttribute);
                  if (sortable instanceof Boolean)
                  {
                      switcherBeanChild.setSortable((Boolean)(sortable));
                  }
                  else
                  {
                      switcherBeanChild.setAttributeValue(SORTABLE, OAExpressionUtils.handleExpression(context, switcherBeanChild, sortable, SORTABLE, String.class));
                  }

                  switcherBeanChild.setSortSequence(sortableSequence);
                  switcherBeanChild.setSortableState(sortableState);
                  switcherBeanChild.setSortByAttributeName(sortByAttribute);

                  switcherBeanChild.setCSSClass(cssClassName);
                  switcherBeanChild.setLabelCSSClassName(cssLabelClassName);
              }
              else if ("DEFAULT_HIDE_SHOW".equals(sty)
                       || "HIDE_SHOW_HEADER".equals(sty))
              {
                  OAWebBeanHideShow hideShowBeanChild = (OAWebBeanHideShow)newWebBean;
                  hideShowBeanChild.setViewUsageName(viewUsage);
                  hideShowBeanChild.setViewAttributeName(viewAttribute);
              }
        }
        else if ( "TREE_CHILD_BEAN".equals(style) ||
                  "DEFAULT_TREE_BEAN".equals(style) ||
                  "HGRID_HIERARCHY".equals(style) )
        {
            // Same tree handling as the base path.
            newWebBean = createTreeWebBean(context, childMetaData);
        }
        else if ("DEFAULT_LIST_BEAN".equals(style))
        {
            // Same list handling as the base path.
            newWebBean = createListWebBean(context, childMetaData);
        }
        else
        {
            // Non-nested items use the child metadata found in the parent region, which was
            // already customized when the parent was loaded through the custom path.
            newWebBean = createWebBeanUsingHelper (context,
                                                   style,
                                                   childMetaData,
                                                   id);
        }

        return newWebBean;
    }


/*******************************************************************************************
 *
 *  Creating web beans for whole regions given region code and application id
 *
 **********************************************************************************************/

    public OAWebBean createWebBean(OAPageContext context,
                                   String regionCode,
                                   int appId)
    {
        // Creates a whole region with no parent bean.
        return createWebBean(context, null, regionCode, appId);
    }

    public OAWebBean createWebBean(OAPageContext context,
                                   OAWebBean parent,
                                   String regionCode,
                                   int appId)
    {
        // The parent is passed on, but the region is resolved only from regionCode and appId.
        if(isCustomizable(context))
        {
          return(createWebBeanFromCustomTables(context, parent, regionCode, appId));
        }
        else
        {
          return(createWebBeanFromBaseTables(context, parent, regionCode, appId));
        }
    }


    public OAWebBean createWebBean(OAPageContext context,
                                   OAWebBean parent,
                                   String pageDefName,
                                   String nestedRegionCode,
                                   boolean isJrad)
    {
        // If not JRAD, then it must be ak
        if ( !isJrad )
        {
            // In developer mode an AK request through this MDS-aware entry is reported as a
            // developer exception naming the reference and item. It does not stop the AK fallback
            // below.
            if (context.isDeveloperMode())
                ((OAPageContextImpl)context).raiseDeveloperException(new OAException("FND","FND_ILLEGAL_MDS_FLAG",new MessageToken[]{new MessageToken("MDS_REF_NAME",pageDefName),new MessageToken("ITEM_NAME",nestedRegionCode)}));

            // With a String as the fourth argument, this resolves to the item overload, so
            // pageDefName is treated as an item name inside parent and nestedRegionCode as its id.
            return createWebBean(context, parent, pageDefName, nestedRegionCode);

        }
        else // Must be JRAD
        {
            // The two-argument JRAD lookup creates an MDS context if the page has none, and loads
            // the page document on first use.
            OAWebBeanMetaData jradWebBeanMData = getJRADWebBeanBaseData(context, pageDefName);

            // nestedRegionCode is passed as the node id, so the bean is named after it.
            OAWebBean newWebBean = createWebBeanUsingHelper (context,
                                                           jradWebBeanMData.getStyle(context),
                                                           jradWebBeanMData,
                                                           nestedRegionCode);

            // Beans must have a node name. If neither metadata nor caller gave one, the page
            // context supplies the next generated name.
            if (newWebBean.getUINodeName() == null)
            {
                // We need to come up with new UINodeName
                newWebBean.setUINodeName( ((OAPageContextImpl)context).nextUINodeName() );
            }

            // Marks the bean as the root of a JRAD region so personalization links can be offered
            // for it.
            newWebBean.setAttributeValue(OAWebBeanConstants.PERSONALIZATION_REGION_LINK_ENABLED, Boolean.TRUE);

            return newWebBean;
        }
    }

    public OAWebBean createWebBean(OAPageContext context,
                                   String pageDefName,
                                   String nestedRegionCode,
                                   boolean isJrad)
    {
        // Same as the five-argument form with no parent bean.
        return createWebBean(context, null, pageDefName, nestedRegionCode, isJrad);
    }


    private OAWebBean createWebBeanFromBaseTables(OAPageContext context,
                                                  OAWebBean parent,
                                                  String regionCode,
                                                  int appId)
    {
        // Region creation uses base metadata only; admin overrides are skipped on this path.
        OAWebBeanMetaData webBeanMData = getWebBeanBaseData(context, regionCode, appId);

      OAWebBean newWebBean = createWebBeanUsingHelper (context,
                                                       webBeanMData.getStyle(context),
                                                       webBeanMData,
                                                       null);

      // Beans must have a node name; if the region metadata had none, the page context generates
      // the next one.
      if (newWebBean.getUINodeName() == null)
      {
          // We need to come up with new UINodeName
          newWebBean.setUINodeName( ((OAPageContextImpl)context).nextUINodeName() );
      }

      return newWebBean;

    }

    private OAWebBean createWebBeanFromCustomTables(OAPageContext context,
                                                    OAWebBean parent,
                                                    String regionCode,
                                                    int appId)
    {
        // Region metadata is resolved through getWebBeanCustomData, which reads the function name
        // and localization code from the page context to build its cache key.
        OAWebBeanMetaData webBeanMData = getWebBeanCustomData(context, regionCode, appId);

        OAWebBean newWebBean = createWebBeanUsingHelper (context,
                                                         webBeanMData.getStyle(context),
                                                         webBeanMData,
                                                         null);

        // Beans must have a node name; if the region metadata had none, the page context generates
        // the next one.
        if (newWebBean.getUINodeName() == null)
        {
            // We need to come up with new UINodeName
            newWebBean.setUINodeName( ((OAPageContextImpl)context).nextUINodeName() );
        }

        return newWebBean;

    }


    OAWebBean createWebBeanUsingHelper(OAPageContext context,
                                       String webBeanStyle,
                                       OAWebBeanMetaData metaData,
                                       String nodeId)
    {

        // A null or empty style is rejected before any lookup, with the style (possibly null) as
        // the message token.
        if (webBeanStyle == null || "".equals(webBeanStyle))
            throw new OAException("FND",
                                  "FND_BADWEBBEAN_STYLE",
                                  new MessageToken[] {
                                      new MessageToken("STYLE", webBeanStyle)
                                  });

        // AKMODE marks page layouts built from AK metadata
       if ( "PAGE_LAYOUT".equals(webBeanStyle) )
        {
            // AK page layouts put AKMODE=TRUE on the page context, and JRAD ones remove it. The
            // LOV_TEXT rewrite below reads this parameter, so a page layout must be created before
            // its LOV items for the flag to hold.
            if (!(metaData.isJRADMetaData(context)))
                context.putParameter("AKMODE","TRUE");
            else
                context.removeParameter("AKMODE");

        }

        // The JET switch depends on the FND_ENABLE_JET_GRAPH_CHART profile and the session's
        // _useBibeans skin value, both read on every bean creation.
        String profile = context.getRootApplicationModule().getOADBTransaction().getProfile("FND_ENABLE_JET_GRAPH_CHART");
        String skin = (String)context.getSessionValueDirect("_useBibeans");
        Boolean useClassicGraph = Boolean.FALSE;

        // Only graph tables with metadata can request the classic graph; for any other style
        // useClassicGraph stays FALSE.
        if ( "GRAPH_TABLE_BEAN".equals(webBeanStyle) && metaData != null)
        {
            useClassicGraph = (Boolean)metaData.getAttribute(context, "useClassicGraph");
        }
        // Use the JET graph beans when the profile enables them
        if ( ("GRAPH".equals(profile)|| "BOTH".equals(profile)) && "GRAPH_TABLE_BEAN".equals(webBeanStyle) && (!"BIBEANS".equals(skin))&& (!useClassicGraph) )
        {
            // When the profile is GRAPH or BOTH, the skin is not BIBEANS and classic graphs were
            // not requested, GRAPH_TABLE_BEAN becomes JET_GRAPH_TABLE_BEAN. The new style is also
            // written into the metadata, so later reads of that metadata see the JET style.
            webBeanStyle = "JET_GRAPH_TABLE_BEAN";
            if(metaData != null)
                metaData.setStyle(context, webBeanStyle);
        }
        if ( ("GRAPH".equals(profile) || "BOTH".equals(profile)) && ("GRAPH_BEAN".equals(webBeanStyle) && (!"BIBEANS".equals(skin))&& (!useClassicGraph)))
        {
            // Same substitution for a standalone GRAPH_BEAN, turning it into JET_GRAPH_BEAN under
            // the same three conditions.
            webBeanStyle = "JET_GRAPH_BEAN";
            if(metaData != null)
                metaData.setStyle(context, webBeanStyle);
        }

        // In AK mode, LOV_TEXT items that have metadata are built as MESSAGE_LOV_TEXT, and the
        // metadata is rewritten to match. Without metadata the original style is kept.
        if("LOV_TEXT".equals(webBeanStyle))
        {
            String isAkMode = context.getParameter("AKMODE");
            if("TRUE".equals(isAkMode))
            {
                if (metaData != null)
                {
                    webBeanStyle = "MESSAGE_LOV_TEXT";
                    metaData.setStyle(context,"MESSAGE_LOV_TEXT");
                }
            }
        }

        // The helper is looked up by the final style, after the JET and LOV rewrites above.
        OAWebBeanHelper helper = getWebBeanHelper(webBeanStyle);

        // A style with no registry entry, or whose helper could not be loaded, is reported with
        // the same message as an empty style.
        if (helper == null)
            throw new OAException("FND",
                                  "FND_BADWEBBEAN_STYLE",
                                  new MessageToken[] {
                                      new MessageToken("STYLE", webBeanStyle)
                                  });

        // The helper reads the metadata (which may be null) and the node id to build and configure
        // the bean.
        OAWebBean webBean = helper.createWebBean(context, metaData, nodeId);

        return webBean;
    }

    /**
     *
     * Returns the helper for given webBeanStyle
     *
     **/
    OAWebBeanHelper getWebBeanHelper(String webBeanStyle)
    {
        // The first request for a style loads its class, invokes the static getHelper through
        // reflection and caches any non-null result. Later requests return the cached helper
        // directly.
        OAWebBeanHelper helper =
            (OAWebBeanHelper)mBeanHelpers.get(webBeanStyle);

        if (helper == null)
        {
            try
            {
                // When the style has no registry entry or the class cannot be loaded, the
                // exception is caught below and null is returned.
                Class beanClass =
                    JBOClass.forName((String)mBeanHelperClasses.get(webBeanStyle));

                helper = (OAWebBeanHelper)beanClass.getMethod("getHelper",
                                                              null).invoke(beanClass,
                                                                           null);

                // A null helper is not cached, so each later request for that style repeats the
                // reflective lookup.
                if (helper != null)
                    mBeanHelpers.put(webBeanStyle, helper);
            }
            catch (Exception e)
            {
                // Failures are only logged; the caller decides what a missing helper means.
                AppsLog.getAnonymousLog().write(this.getClass().getName(), e, AppsLog.EXCEPTION);
            }
        }

        return helper;
    }


    /**
     * Used for getting Metadata given a region code and application id,
     * from the customization data if the page is customizable.
    */
    OAWebBeanMetaData getWebBeanMetaData(OAPageContext context,
                                         String regionCode,
                                         int appId)
    {
        OAWebBeanMetaData metaData = null;

        // Customizable pages get metadata keyed by the root AM's _localizationCode value and the
        // resolved function name. Other pages get the cached base metadata.
        if(isCustomizable(context))
        {
            OAApplicationModule am = context.getRootApplicationModule();
            String localizationCode =
                (String)((OAPageContextImpl)context).getWebBeanValue(am,
                                                                     "_localizationCode");

            String functionName = getFunctionName(context,regionCode, appId);

            // A missing or empty function name becomes "*", the wildcard used in customization
            // cache keys and queries.
            if (functionName == null || "".equals(functionName))
            {
                functionName = "*";
            }
            metaData = getWebBeanCustomData(context, regionCode, appId,
                                                                                 localizationCode,
                                                                                 functionName);
        }
        else
        {
          metaData = getWebBeanBaseData(context, regionCode, appId);
        }

        return metaData;

    }

    /**
     * Adjusts the style of an AK region item to the matching bean style
     * (message beans, or date field / lov text for target items).
     **/
     private void fixChildStyle(OAPageContext context, OAWebBeanMetaData metaData , boolean fixForTarget)
     {
        // The data type and style come from the item row before any rewrite, so each item is
        // adjusted exactly once, when its AK metadata is built.
        String dataType = metaData.getDataType(context);
        String childWbeanStyle = metaData.getStyle(context);

        if (!fixForTarget)
        {
            // The date check runs first, so a DATE or DATETIME TEXT_INPUT that also has an LOV
            // region becomes MESSAGE_DATE_FIELD, not MESSAGE_LOV_TEXT.
            if (("DATE".equals(dataType) ||
                 "DATETIME".equals(dataType)) &&
                "TEXT_INPUT".equals(childWbeanStyle))
            {
                metaData.setStyle(context,"MESSAGE_DATE_FIELD");
            }
            else if ( ("TEXT_INPUT".equals(childWbeanStyle)) && (metaData.getLovRegionCode(context) != null) )
            {
                // A TEXT_INPUT with an LOV region code becomes an LOV input; a TEXT_INPUT without
                // one falls through to MESSAGE_TEXT_INPUT.
                metaData.setStyle(context,"MESSAGE_LOV_TEXT");
            }
            else if ( ("TEXT_INPUT".equals(childWbeanStyle)) )
            {
                metaData.setStyle(context,"MESSAGE_TEXT_INPUT");
            }
            else if ( ("RADIO_GROUP".equals(childWbeanStyle)) )
            {
                metaData.setStyle(context,"MESSAGE_RADIO_GROUP");
            }
            else if ( ("CHECKBOX".equals(childWbeanStyle)) )
            {
                metaData.setStyle(context,"MESSAGE_CHECKBOX");
            }
            else if ( ("RADIO_BUTTON".equals(childWbeanStyle)) )
            {
                metaData.setStyle(context,"MESSAGE_RADIO_BUTTON");
            }
            else if ( ("DROPDOWN".equals(childWbeanStyle)) )
            {
                metaData.setStyle(context,"MESSAGE_DROPDOWN");
            }
            else if ( ("POPLIST".equals(childWbeanStyle)) )
            {
                metaData.setStyle(context,"MESSAGE_POPLIST");
            }
            else if ( ("TEXT".equals(childWbeanStyle)) )
            {
                metaData.setStyle(context,"MESSAGE_TEXT");
            }
            else if ( ("FILE".equals(childWbeanStyle)) )
            {
                // Styles not listed in this chain, for example BUTTON, keep their AK style
                // unchanged.
                metaData.setStyle(context,"MESSAGE_FILE_UPLOAD_BEAN");
            }
        }
        else
        {

            // Target items get plain DATE_FIELD or LOV_TEXT instead of message beans; every other
            // target style stays as it is.
            if (("DATE".equals(dataType) ||
                 "DATETIME".equals(dataType)) &&
                "TEXT_INPUT".equals(childWbeanStyle))
            {
                metaData.setStyle(context,"DATE_FIELD");
            }
            else if ( ("TEXT_INPUT".equals(childWbeanStyle)) && (metaData.getLovRegionCode(context) != null) )
            {
                metaData.setStyle(context,"LOV_TEXT");
            }
        }

    }


    /**
     *
     * Given a regionCode and appId, this method returns the WebBeanData that
     * has the Metadata for that region.
     *
     **/
    OAWebBeanMetaData getWebBeanBaseData(OAPageContext context,
                                         String regionCode,
                                         int appId)
    {
        // The JRAD previewer and repository values read here are transaction values; only the MDS
        // context and mapping decide between JRAD and AK below.
        OAApplicationModule rootAM = context.getRootApplicationModule();
        OADBTransactionImpl txn = (OADBTransactionImpl)rootAM.getOADBTransaction();

       String contactPrevwerVal = (String)txn.getValue("JRAD_AK_PREVIEWER");
       String xmlRepoCP = (String)txn.getValue("JRAD_AK_XML_REPOSITORY");

        MDSContext mdsContext =  context.getMDSContext();
        // A region code that the mapper treats as a JRAD reference (for example a document path)
        // skips the per-application migration check.
        boolean isAKRegion = JRAD2AKMapper.getInstance().isJRADReference(regionCode);

        // JRAD is used only when the page has an MDS context and either the code is a JRAD
        // reference or the application is migrated; otherwise metadata is read from the AK tables
        // below.
        if (mdsContext != null && (isAKRegion || isApplicationMigratedtoJRad(rootAM, appId)))
        {
                // First asks for an explicit AK-to-JRAD mapping. For a JRAD reference with no
                // mapping, the reference itself is used as the document name.
                String mappedName = JRAD2AKMapper.getInstance().getMappedRegionCode(regionCode, appId);

            if (mappedName == null && isAKRegion)
                  mappedName = regionCode;

            if (mappedName != null)
            {
                // if mappedName is not null then we can simply go to the jrad based approach. If not,
                // we must use original flow.
                try
                {
                    // MDS failures are wrapped as FND_NO_REGION_DATA with the mapped name, so
                    // callers see one exception type for missing regions.
                    return getJRADWebBeanBaseData(context, mappedName, appId);
                }
                catch (MetadataDefException mdse)
                {
                    throw new OAException("FND","FND_NO_REGION_DATA",
                                          new MessageToken[] {
                                              new MessageToken("REGIONCODE", mappedName) }, mdse);
                }
                catch (MDSRuntimeException mdsre)
                {
                    throw new OAException("FND","FND_NO_REGION_DATA",
                                          new MessageToken[] {
                                              new MessageToken("REGIONCODE", mappedName) }, mdsre);
                }
            }

            String appShortName = this.getAppShortName(rootAM, appId);

            // With no direct mapping, a migrated application's region is looked up by application
            // short name plus region code; getAppShortName throws for an unknown application id.
            if ( (mappedName = JRAD2AKMapper.getInstance().getFullRegionCodeRegionMap(appShortName, regionCode)) != null)
            {
                try
                {
                    return getJRADWebBeanBaseData(context, mappedName, appId);
                }
                catch (MetadataDefException mdse)
                {
                    throw new OAException("FND","FND_NO_REGION_DATA",
                                          new MessageToken[] {
                                              new MessageToken("REGIONCODE", mappedName) }, mdse);
                }
                catch (MDSRuntimeException mdsre)
                {
                    throw new OAException("FND","FND_NO_REGION_DATA",
                                          new MessageToken[] {
                                              new MessageToken("REGIONCODE", mappedName) }, mdsre);
                }
            }
            else
            {   // no mapped name found
                // Reached when JRAD is in force but no document name is known; the original region
                // code is reported.
                throw new OAException("FND","FND_NO_REGION_DATA",
                                      new MessageToken[] {
                                          new MessageToken("REGIONCODE", regionCode) });
            }
        }

        // Not jrad, load from the AK repository
        AKWebBeanMetaData metaData = null;
        ViewObject regionVo = null ;
        ViewObject itemVo = null ;
        String language = txn.getCurrentLanguage();

        // Cache hit example: language "US", region "REG", appId 601 gives the key "US_REG601".
        // Entries are per language because labels and tip texts are translated.
        metaData = (AKWebBeanMetaData)mMetaDataCache.get(language+'_'+regionCode + appId);

        // With AK_DISABLE_CACHE_FOR_SELFSERVICE set to TRUE, the region is reloaded on every call,
        // but the fresh copy is still stored in the cache below.
        if (metaData == null || disableAKCache(rootAM))
        {
            if (context.isDeveloperMode() && context.isLoggingEnabled(OAFwkConstants.STATEMENT))
                context.writeDiagnostics("FND", "Region : "+regionCode+ " AppID : "+appId+" is being loaded from AK repository", OAFwkConstants.STATEMENT);

            try
            {
                metaData = new AKWebBeanMetaData();

                // A nameless view object is created for this load alone and removed in the finally
                // block, so concurrent loads do not share query state.
                regionVo = (ViewObject)rootAM.createViewObject(null, "oracle.apps.ak.region.server.AkRegionsVO");

                // A range size of -1 puts no limit on the rows fetched into the range.
                regionVo.setRangeSize(-1);

                regionVo.setWhereClauseParam(0, regionCode);

                // The application id is bound as a String, e.g. "601", as the second where-clause
                // parameter.
                regionVo.setWhereClauseParam(1, Integer.toString(appId));

                regionVo.executeQuery();

                // Only the first row is read. No row means the region does not exist for this code
                // and id, reported below as FND_NO_REGION_DATA.
                if (regionVo.hasNext())
                {
                    // Only one row is expected
                    OAViewRowImpl row = (OAViewRowImpl)regionVo.next();
                    metaData.setRegionCode(context, (String)row.getAttribute("RegionCode"));
                    // A null RegionApplicationId is stored as 0.
                    metaData.setRegionApplicationId(context, row.getAttribute("RegionApplicationId") == null ? 0 : ((oracle.jbo.domain.Number)row.getAttribute("RegionApplicationId")).intValue());
                    metaData.setName(context, (String)row.getAttribute("Name"));

                    metaData.setApplicationModuleType(context,
                                            (String)row.getAttribute("ApplicationModuleDefinitionName"));

                    metaData.setApplicationModuleName(context,
                                             (String)row.getAttribute("ApplicationModuleUsageName"));

                    metaData.setAMStateRequired(context,
                                     "Y".equals((String)row.getAttribute("StatefulFlag")));


                    metaData.setWebBeanObjectType(context,
                                                  (String)row.getAttribute("ControllerClassName"));

                    // The region name serves as both name and label.
                    metaData.setLabel(context, (String)row.getAttribute("Name"));
                    metaData.setDescription(context, (String)row.getAttribute("Description"));

                    metaData.setStandalone(context, "Y".equals(row.getAttribute("Standalone")));

                    String regionStyle = (String)row.getAttribute("RegionStyle");

                    metaData.setStyle(context, regionStyle);

                    metaData.setImageFileName(context, (String)row.getAttribute("ImageFileName"));

                    // Regions without NumRowsDisplay default to 25 rows.
                    metaData.setNumberOfRowsDisplayed(context, row.getAttribute("NumRowsDisplay") == null ? 25 : ((oracle.jbo.domain.Number)row.getAttribute("NumRowsDisplay")).intValue());

                    metaData.setForm(context, "Y".equals((String)row.getAttribute("IsformFlag")));


                    metaData.setAddIndexedChildrenEnabled(context, "Y".equals((String)row.getAttribute("AddIndexedChildren")));

                    metaData.setChildrenViewUsageName(context, (String)row.getAttribute("ChildrenViewUsageName"));

                    metaData.setHelpTarget(context, (String)row.getAttribute("HelpTarget"));

                    metaData.setPrefRegionCode(context, (String)row.getAttribute("PrefRegionCode"));

                    oracle.jbo.domain.Number prefAppId = (oracle.jbo.domain.Number)row.getAttribute("PrefRegionApplicationId");

                    // A missing preferred region application id is stored as -1.
                    metaData.setPrefRegionApplicationId(context, prefAppId == null ? -1 : prefAppId.intValue());

                    metaData.setStyleSheetName(context, (String)row.getAttribute("StyleSheetFilename"));

                    metaData.setFunctionName(context, (String)row.getAttribute("FunctionName"));


                    // Set searchPanel attributes here
                    metaData.setSearchPanel(context, "Y".equals((row.getAttribute("SearchPanel"))));
                    metaData.setAdvancedSearchPanel(context, "Y".equals((row.getAttribute("AdvancedSearchPanel"))));
                    metaData.setCustomizePanel(context, "Y".equals((row.getAttribute("CustomizePanel"))));

                    if (row.getAttribute("DefaultSearchPanel") != null)
                    {
                        // The AK panel value is translated to an OA panel name through
                        // getOAValueForSearchPanel; a null value leaves the default search panel
                        // unset.
                        metaData.setDefaultSearchPanel(context,getOAValueForSearchPanel(row.getAttribute("DefaultSearchPanel").toString()));
                    }

                    metaData.setResultsBasedSearch(context,"Y".equals((row.getAttribute("ResultsBasedSearch"))));

                    metaData.setAutoCustomizationCriteria(context,"Y".equals((row.getAttribute("AutoCustomizationCriteria"))));

                    // Header and logo can be disabled
                    metaData.setHeaderDisabled(context, "Y".equals((row.getAttribute("DisableHeader"))));
                    // Code and id are set again just before the PAGE_LAYOUT check. A page layout
                    // records its code and id as factory attributes here, but only on an actual
                    // load; a cache hit skips this block and leaves any earlier values in place.
                    metaData.setRegionCode(context, (String)row.getAttribute("RegionCode"));
                    metaData.setRegionApplicationId(context, row.getAttribute("RegionApplicationId") == null ? 0 : ((oracle.jbo.domain.Number)row.getAttribute("RegionApplicationId")).intValue());

                    // Remember the page layout region for function name lookups
                    if ("PAGE_LAYOUT".equals(regionStyle))
                    {
                        ((OAPageContextImpl)context).putFactoryAttribute(PAGELAYOUT_REGION_CODE, metaData.getRegionCode(context));
                        ((OAPageContextImpl)context).putFactoryAttribute(PAGELAYOUT_REGION_APPID, IntegerUtils.getInteger(metaData.getRegionApplicationId(context)));
                    }

                    // The region itself is always marked displayed; only items carry a display
                    // flag from the table.
                    metaData.setDisplayed(context, true);

                    // Get the View object for items
                    itemVo = (ViewObject)rootAM.createViewObject(null, "oracle.apps.ak.region.server.AkRegionItemsVO");

                    // No fetch or range limit, so every item row can be counted and walked below.
                    itemVo.setMaxFetchSize(-1);
                    itemVo.setRangeSize(-1);
                    itemVo.setWhereClauseParam(0, regionCode);
                    itemVo.setWhereClauseParam(1, Integer.toString(appId));

                    int rowCount = 0;

                    try
                    {
                        // The item count is found by moving to the last row and reading the
                        // fetched count, then resetting so next() starts again from the first row.
                        // If this fails the exception is logged and the count stays 0, so the
                        // region gets no children.
                        itemVo.last();

                        rowCount = itemVo.getFetchedRowCount();

                        itemVo.reset();
                    }
                    catch (Exception e)
                    {
                        if (context.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                            context.writeDiagnostics(this.getClass().getName(), e, OAFwkConstants.EXCEPTION);
                    }

                    // Build the metadata for each region item
                    if (rowCount > 0)
                    {
                        // One metadata object per item row, in query order; display-sequence
                        // ordering is applied only on the customization path.
                        AKWebBeanMetaData[] itemChildrenMdata =
                        new AKWebBeanMetaData[rowCount];

                        // One resource store per region load, used to resolve tip message text in
                        // the current session's context.
                        DBResourceStore resourceStore = new DBResourceStore(txn.getAppsContext());

                        for (int i = 0; i < rowCount; i++)
                        {
                            OAViewRowImpl itemrow = null;

                            itemrow = (OAViewRowImpl)itemVo.next();

                            AKWebBeanMetaData metaData1 = new AKWebBeanMetaData();

                            // Each item records its owning region's code and id, which the
                            // customization overrides and cache clearing rely on.
                            metaData1.setRegionCode(context, metaData.getRegionCode(context));
                            metaData1.setRegionApplicationId(context, metaData.getRegionApplicationId(context));

                            metaData1.setAttributeCode(context, (String)itemrow.getAttribute("AttributeCode"));
                            // AttributeApplicationId is read without a null check, so every item
                            // row must carry one.
                            metaData1.setAttributeApplicationId(context,((oracle.jbo.domain.Number)itemrow.getAttribute("AttributeApplicationId")).intValue());

                            metaData1.setUINodeName(context, (String)itemrow.getAttribute("ItemName"));

                            metaData1.setLabel(context, (String)itemrow.getAttribute("AttributeLabelLong"));
                            metaData1.setDescription(context, (String)itemrow.getAttribute("Description"));

                            metaData1.setHorizontalAlignment(context, (String)itemrow.getAttribute("HorizontalAlignment"));
                            metaData1.setVerticalAlignment(context, (String)itemrow.getAttribute("VerticalAlignment"));

                            String dataType = (String)itemrow.getAttribute("DataType");

                            metaData1.setDataType(context, dataType);

                            // Only VARCHAR2 and NUMBER or BIGDECIMAL items get a default value
                            // here; other data types keep none on the AK path.
                            if ("VARCHAR2".equals(dataType))
                            {
                                metaData1.setDefaultValue(context, (String)itemrow.getAttribute("DefaultValueVarchar2"));
                            }
                            else if ("NUMBER".equals(dataType)
                                        || "BIGDECIMAL".equals(dataType) )
                            {
                                metaData1.setDefaultValue(context, itemrow.getAttribute("DefaultValueNumber") == null ? null : ((oracle.jbo.domain.Number)itemrow.getAttribute("DefaultValueNumber")).toString());
                            }

                            metaData1.setLovRegionCode(context, (String)itemrow.getAttribute("LovRegionCode"));
                            // A null LOV region application id is stored as 0.
                            metaData1.setLovRegionApplicationId(context, itemrow.getAttribute("LovRegionApplicationId") == null ? 0 : ((oracle.jbo.domain.Number)itemrow.getAttribute("LovRegionApplicationId")).intValue());


                            String childWbeanStyle = (String)itemrow.getAttribute("ItemStyle");
                            // The Target flag selects which rewrite table fixChildStyle applies.
                            boolean isTarget = "Y".equals((String)itemrow.getAttribute("Target"));

                            metaData1.setStyle(context, childWbeanStyle);
                            // The raw AK style is stored first because fixChildStyle reads it back
                            // from the metadata before replacing it.
                            fixChildStyle(context, metaData1, isTarget);

                            metaData1.setDisplayLength(context, itemrow.getAttribute("DisplayValueLength") == null ? 0 : ((oracle.jbo.domain.Number)itemrow.getAttribute("DisplayValueLength")).intValue());

                            metaData1.setDisplayHeight(context, itemrow.getAttribute("DisplayHeight") == null ? 0 : ((oracle.jbo.domain.Number)itemrow.getAttribute("DisplayHeight")).intValue());

                            // The same flag sets both the current displayed state and the
                            // base-metadata flag, so the base value survives if a customization
                            // later changes the displayed state.
                            metaData1.setDisplayed(context, "Y".equals((String)itemrow.getAttribute("NodeDisplayFlag")));
                            metaData1.setDisplayedInBaseMetadata(context,"Y".equals((String)itemrow.getAttribute("NodeDisplayFlag")));

                            // Set UpdateAble (UpdateFlag for regionItems)
                            metaData1.setUpdateable(context, "Y".equals((String)itemrow.getAttribute("UpdateFlag")));

                            // Set Queryable (NodeQueryFlag for region items)
                            metaData1.setQueryable(context, "Y".equals((String)itemrow.getAttribute("NodeQueryFlag")));

                            // Get sortable thru order sequence
                            metaData1.setSortable(context,itemrow.getAttribute("OrderSequence") != null);

                            String initialSortSequence = (String)itemrow.getAttribute("InitialSortSequence");
                            // A missing initial sort sequence is stored as -1; present values are
                            // parsed as decimal integers.
                            metaData1.setSortSequence(context,initialSortSequence == null ? -1 : Integer.parseInt(initialSortSequence));

                            // Get order direction from AK DB
                            String orderDirection = (String)itemrow.getAttribute("OrderDirection");

                            // A sortable state is set only when both an order direction and an
                            // initial sort sequence exist. The AK direction code is translated
                            // through the ORDER_DIRECTION property mapping.
                            metaData1.setSortableState(context,(orderDirection != null && initialSortSequence != null ? (String)OADictionaryDataCustomization.getMarlinPropertyValue("ORDER_DIRECTION",orderDirection) : null));


                            metaData1.setSortByAttributeName(context, (String)itemrow.getAttribute("SortByAttributeName"));

                            metaData1.setEncrypt(context,"Y".equals((String)itemrow.getAttribute("Encrypt")));

                            String requiredFlag = (String)itemrow.getAttribute("RequiredFlag");

                            // The Y/N required flag becomes the strings "yes" or "no".
                            metaData1.setRequired(context,"Y".equals(requiredFlag) ? "yes" : "no");

                            metaData1.setViewUsageName(context, (String)itemrow.getAttribute("ViewUsageName"));

                            metaData1.setViewAttributeName(context, (String)itemrow.getAttribute("ViewAttributeName"));

                            metaData1.setCSSClassName(context, (String)itemrow.getAttribute("CssClassName"));

                            metaData1.setCSSLabelClassName(context, (String)itemrow.getAttribute("CssLabelClassName"));

                            metaData1.setAttributeValueLength(context, itemrow.getAttribute("AttributeValueLength") == null ? 0 : ((oracle.jbo.domain.Number)itemrow.getAttribute("AttributeValueLength")).intValue());

                            // Setting of URL for the link items
                            metaData1.setUrl(context, (String)itemrow.getAttribute("Url"));

                            // Poplist region support
                            metaData1.setPoplistViewobject(context,
                                                           (String)itemrow.getAttribute("PoplistViewobject"));
                            metaData1.setPoplistDisplayAttribute(context,
                                                                 (String)itemrow.getAttribute("PoplistDisplayAttribute"));
                            metaData1.setPoplistValueAttribute(context,
                                                               (String)itemrow.getAttribute("PoplistValueAttribute"));
                            metaData1.setPoplistViewUsageName(context,
                                                              (String)itemrow.getAttribute("PoplistViewUsageName"));

                            // Image file name
                            metaData1.setImageFileName(context, (String)itemrow.getAttribute("ImageFileName"));

                            // Nested region code
                            metaData1.setNestedRegionCode(context, (String)itemrow.getAttribute("NestedRegionCode"));

                            // Nested region application code
                            metaData1.setNestedRegionApplicationId(context,
                                                                   itemrow.getAttribute("NestedRegionApplicationId") == null ? 0 : ((oracle.jbo.domain.Number)itemrow.getAttribute("NestedRegionApplicationId")).intValue());

                            // Menu name and ID
                            metaData1.setMenuId(context,
                                                itemrow.getAttribute("MenuId") == null ? 0 : ((oracle.jbo.domain.Number)itemrow.getAttribute("MenuId")).intValue());
                            metaData1.setMenuName(context, (String)itemrow.getAttribute("MenuName"));

                            // Total Function
                            metaData1.setTotalFunction(context,
                                                       (String)itemrow.getAttribute("TabularFunctionCode"));

                            // Flexfield region support
                            metaData1.setFlexfieldName(context,
                                                       (String)itemrow.getAttribute("FlexfieldName"));
                            metaData1.setFlexfieldApplShortName(context,
                                                                (String)itemrow.getAttribute("FlexfieldApplShortName"));
                            metaData1.setFlexfieldSegmentList(context,
                                                              (String)itemrow.getAttribute("FlexSegmentList"));

                            // Set the tip message name if it exists
                            metaData1.setTipMessageName(context,
                                                        (String)itemrow.getAttribute("TipMessageName"));
                            metaData1.setTipType(context,
                                                 (String)itemrow.getAttribute("TipType"));
                            metaData1.setTipMessageApplShortName(context,
                                                                 (String)itemrow.getAttribute("TipMessageApplShortName"));

                            // Set the tip message text if it exists

                            if (metaData1.getTipMessageApplShortName(context) != null &&
                                metaData1.getTipMessageName(context) != null)
                            {
                                // The tip text is resolved from the message dictionary only when
                                // both application short name and message name are present;
                                // otherwise it is cleared to null.
                                metaData1.setTipMessageText(context,
                                                            resourceStore.getResourceText(metaData1.getTipMessageApplShortName(context),
                                                                                          metaData1.getTipMessageName(context)));
                            }
                            else
                            {
                                metaData1.setTipMessageText(context,
                                                            null);
                            }

                            //customization attributes.
                            metaData1.setEntityId(context,(String)itemrow.getAttribute("EntityId"));
                            metaData1.setAdminCustomizable(context,"Y".equals(itemrow.getAttribute("AdminCustomizable")));
                            metaData1.setUserCustomizable(context,"Y".equals(itemrow.getAttribute("UserCustomizable")));
                            // A missing display sequence is stored as -1, which
                            // sortByDisplaySequence leaves in place.
                            metaData1.setDisplaySequence(context,itemrow.getAttribute("DisplaySequence")==null ? -1: ((oracle.jbo.domain.Number)itemrow.getAttribute("DisplaySequence")).intValue());

                            metaData1.setInvokeFunctionName(context,(String)itemrow.getAttribute("InvokeFunctionName"));
                            metaData1.setCustomizationApplicationId(context,(String)itemrow.getAttribute("CustomizationCode"));
                            metaData1.setCustomizationApplicationId(context,itemrow.getAttribute("CustomizationApplicationId")==null ? -1: ((oracle.jbo.domain.Number)itemrow.getAttribute("CustomizationApplicationId")).intValue());
                            itemChildrenMdata[i] = metaData1;

                        }

                        // Set the data
                        metaData.setWebBeanChildrenMetaData(context, itemChildrenMdata);
                    }
                    // setProperty skips null keys or values; the key format matches the lookup
                    // above.
                    setProperty(mMetaDataCache, language+'_'+regionCode+appId, metaData);
                }
                else
                {
                    // No region row was found for the code and application id.
                    throw new OAException("FND",
                                          "FND_NO_REGION_DATA",
                                          new MessageToken[] {
                                              new MessageToken("REGIONCODE", regionCode) });
                }
            }
            finally
            {
                // Both view objects are removed whether the load succeeded or threw, so the root
                // AM does not keep them.
                if (regionVo != null)
                    regionVo.remove();

                if (itemVo != null)
                    itemVo.remove();
            }
        } // metaData null chk.

        // Reached with a null metadata only if the load block did not produce one; every
        // successful path returns a filled object.
        if (metaData == null)
        {
            // Throw an exception
            throw new OAException("FND",
                                  "FND_NO_REGION_DATA",
                                  new MessageToken[] {
                                      new MessageToken("REGIONCODE", regionCode) });
        }

        return metaData;
    }

/**
 *
 * Returns the WebBeanData for a JRAD page.
 *
 */
 OAWebBeanMetaData getJRADWebBeanBaseData(OAPageContext context,
                                                  String pageDef,
                                                  int appId)
 throws MetadataDefException
 {

     // Returns JRAD metadata for a document while reusing or lazily creating the page's MDS
     // context. It throws MetadataDefException when the document does not exist or the region is
     // neither a JRAD reference nor in a migrated application, and callers wrap that where needed.
     boolean isMDSCreated = false;
     MDSContext mdsContext = null;
     String pageDefName = pageDef;
     Object lock = null;
     HttpSession ses;

     ses = ((OAPageContextImpl)context).getSession();

     // The session monitor is held only to fetch the per-session lock object; the slower MDS
     // context work then runs under that lock.
     synchronized (ses)
     {
        lock = OAHttpSessionManager.getSessionLock(ses);
     }

     // At most one request per session creates the MDS context, so two concurrent requests do not
     // each build one.
     synchronized (lock)
     {
        mdsContext = context.getMDSContext();

        if (mdsContext == null)
        {
            Object req = ((OAPageContextImpl)context).getJspPageContext();
            // The context is created for the given application id, and the final true flag is
            // passed on to createMDSContext.
            mdsContext = OAMDSContextUtils.createMDSContext((PageContext)req, context.getRootApplicationModule(),appId,true);
            isMDSCreated = true;

            // Make the page context available through the MDSContext property map.
            mdsContext.setProperty("oaPageContext",context);
        }
     }

     OAApplicationModule rootAM = context.getRootApplicationModule();

     // The page is loaded and looked up only for JRAD references or migrated applications; any
     // other region falls to the exception at the end.
     if (JRAD2AKMapper.getInstance().isJRADReference(pageDef) || isApplicationMigratedtoJRad(rootAM,appId))
     {
         // for the first-time retrieval attempt, let us load the page.
         if (isMDSCreated)
         {
            // Only the request that created the MDS context loads the page, using the
            // application's short name; load failures are wrapped as FND_NO_REGION_DATA.
            String appShortName = this.getAppShortName(rootAM, appId);

            try
            {
              JRAD2AKMapper.getInstance().loadPage(context,pageDef,appShortName,true);
            }
            catch (MetadataDefException mdse)
            {
                throw new OAException("FND","FND_NO_REGION_DATA",
                                      new MessageToken[] {
                                          new MessageToken("REGIONCODE", pageDef) }, mdse);
            }
         }

         MElement page = null;

         try
         {
            // Finds the document element for the page definition name within the MDS context.
            page = MElement.findElement(mdsContext,pageDefName);
         }
        catch (MetadataDefException mdse)
        {
            // A missing document is passed on to the caller; other failures are wrapped
            if (!mdse.isMetaDataNotFound())
               throw new OAException("FND","FND_NO_REGION_DATA",
                        new MessageToken[] {new MessageToken("REGIONCODE", pageDef)}, mdse);

            // A not-found exception is passed on unwrapped, so callers such as
            // getRootApplicationModuleClass can catch it and fall back to AK.
            throw mdse;
         }

         if (page != null)
         {
            JRADWebBeanMetaData mData = null;

            // Metadata already built for this element is reused from the mapper's cache.
            mData = JRAD2AKMapper.getInstance().getCachedMetaData(mdsContext,page);

            if (mData == null)
            {
               // Locking on the element keeps two requests from processing the same region at
               // once, although each request that misses the cache still builds its own object.
               synchronized (page)
               {
                  mData =  new JRADWebBeanMetaData(mdsContext,page);
                  JRAD2AKMapper.getInstance().processRegion(mdsContext,mData,page);
               }
            }

            // The region-level metadata inside the page metadata is what callers use to create
            // beans.
            return (JRADWebBeanMetaData)mData.getRegionMData();
         }
         else
            return null;
     }
     // Neither a JRAD reference nor a migrated application: the checked exception tells the caller
     // that no JRAD metadata applies.
     throw new MetadataDefException(new Throwable(), null, null, true);
 }




 OAWebBeanMetaData getJRADWebBeanBaseData(OAPageContext context,
                                          String pageDef)
{
   // Same flow as the three-argument form, but the MDS context is created without an application
   // id and every lookup failure, including not found, is wrapped as FND_NO_REGION_DATA.
   boolean isMDSCreated = false;
   MDSContext mdsContext = null;
   String pageDefName = pageDef;
   Object lock = null;
   HttpSession ses;

   ses = ((OAPageContextImpl)context).getSession();

   synchronized (ses)
   {
      lock = OAHttpSessionManager.getSessionLock(ses);
   }

   synchronized (lock)
   {
      mdsContext = context.getMDSContext();

      if (mdsContext == null)
      {
          Object req = ((OAPageContextImpl)context).getJspPageContext();
          // This overload of createMDSContext takes no application id, since only the document
          // name is known here.
          mdsContext = OAMDSContextUtils.createMDSContext((PageContext)req, context.getRootApplicationModule());
          isMDSCreated = true;

          // Make the page context available through the MDSContext property map.
          mdsContext.setProperty("oaPageContext",context);
      }
   }


   if (isMDSCreated)
   {
      // The application short name is derived from the document name itself.
      String appShortName = JRAD2AKMapper.getInstance().getAppShortName(pageDef);
      try
      {
        JRAD2AKMapper.getInstance().loadPage(context,pageDef,appShortName,true);
      }
      catch (MetadataDefException mdse)
      {
          throw new OAException("FND","FND_NO_REGION_DATA",
                                new MessageToken[] {
                                    new MessageToken("REGIONCODE", pageDef) }, mdse);
      }
   }

   MElement page = null;
   try
   {
      page = MElement.findElement(mdsContext,pageDefName);
   }
   catch (MetadataDefException mdse)
   {
       // Unlike the three-argument form, a missing document is wrapped too, so callers of this
       // form never see MetadataDefException.
       throw new OAException("FND","FND_NO_REGION_DATA",
                             new MessageToken[] {
                                 new MessageToken("REGIONCODE", pageDef) }, mdse);
   }

   if (page != null)
   {
      JRADWebBeanMetaData mData = null;

      mData = JRAD2AKMapper.getInstance().getCachedMetaData(mdsContext,page);

      if (mData == null)
      {
          synchronized (page)
          {
              mData =  new JRADWebBeanMetaData(mdsContext,page);
              JRAD2AKMapper.getInstance().processRegion(mdsContext,mData,page);
              // Freshly built metadata is registered with the mapper so the next getCachedMetaData
              // call finds it.
              JRAD2AKMapper.getInstance().updateMetaDataCache(mdsContext,page, (JRADWebBeanMetaData)mData.getRegionMData());
          }
      }

      return (JRADWebBeanMetaData)mData.getRegionMData();
   }
   else
       return null;
}



    /***********************************************************************************************
    *
    *  Get metadata for customizable pages.
    *
    ************************************************************************************************/

    private OAWebBeanMetaData getWebBeanCustomData(OAPageContext context,
                                                  String regionCode,
                                                  int appId)
    {
        // Gathers the key parts that vary per request, the localization code stored on the root AM
        // and the function name, then delegates to the five-argument form.
        OAApplicationModule rootAM = context.getRootApplicationModule();

        String localizationCode =
            (String)((OAPageContextImpl)context).getWebBeanValue(rootAM,
                                                                "_localizationCode");

        // Get the function name from application module (if set)
        // Or from URL - for integrated beans.
        String functionName = getFunctionName(context,regionCode, appId);

        if (functionName == null || "".equals(functionName))
        {
            // An empty or unknown function becomes the "*" wildcard.
            functionName = "*";
        }

       return getWebBeanCustomData(context,
                                   regionCode,
                                   appId,
                                   localizationCode,
                                   functionName);
    }

    private OAWebBeanMetaData getWebBeanCustomData(OAPageContext context,
                                                   String regionCode,
                                                   int appId,
                                                   String localizationCode,
                                                   String functionName)
    {
        // Resolves customized metadata through mAdminCustomizationsCache. The AK customization
        // level chooses which dimensions the cached entry is shared across, and JRAD regions
        // bypass customization entirely.
        OAWebBeanMetaData metaData = null;

        OAApplicationModule rootAM = context.getRootApplicationModule();
        OADBTransactionImpl txn = (OADBTransactionImpl)rootAM.getOADBTransaction();

        String language = txn.getCurrentLanguage();

       String contactPrevwerVal = (String)txn.getValue("JRAD_AK_PREVIEWER");
       String xmlRepoCP = (String)txn.getValue("JRAD_AK_XML_REPOSITORY");

       MDSContext mdsContext = context.getMDSContext();


       // In preview mode the admin customizations cache is cleared on every request
       if ( (contactPrevwerVal != null && ("YES".equalsIgnoreCase(contactPrevwerVal) || "TRUE".equalsIgnoreCase(contactPrevwerVal)))
            && (xmlRepoCP != null) )
       {
            // In preview mode (previewer YES or TRUE with a repository set) the whole admin
            // customizations cache is cleared on every call, so edited customizations show up
            // immediately.
            mAdminCustomizationsCache.clear();
       }


        boolean isAKRegion = JRAD2AKMapper.getInstance().isJRADReference(regionCode);

        // JRAD regions carry their own personalization, so they are served from the base data
        // path.
        if (mdsContext != null && ((isAKRegion) || (isApplicationMigratedtoJRad(rootAM,appId))))
        {
             // JRAD regions are handled through the base data path
             return getWebBeanBaseData(context,regionCode, appId);


        }

        // Site level is always "*", and the site level passed in the oracleSiteLevel position is
        // always "0".
        String siteLevel = "*";
        String oracleSiteLevel = "0";
        // The org id may be null, in which case StringBuffer.append writes "null" into the key.
        String organizationId = getOrgIdForPersonalization(context);
        String responsibilityId =
            Integer.toString(txn.getResponsibilityId());


        // The common buffer is cleared when fetched and reused for later keys, so each key is
        // turned into a String before the next getAndClearCommonStringBuffer call.
        StringBuffer fullSearchStringBuffer = ((OAPageContextImpl)context).getAndClearCommonStringBuffer();
        // Nine parts joined by '_', e.g. "US_REG_601_FN_*_LOC_0_204_50" for language US, region
        // REG, app 601, function FN, locale LOC, org 204 and responsibility 50.
        String fullSearchString = concatCustomizationKey(fullSearchStringBuffer,
                                                         language,
                                                         regionCode,
                                                         Integer.toString(appId),
                                                         functionName,
                                                         siteLevel,
                                                         localizationCode,
                                                         oracleSiteLevel,
                                                         organizationId,
                                                         responsibilityId);

        // A hit on the full key skips the level query entirely.
        metaData = (OAWebBeanMetaData)mAdminCustomizationsCache.get(fullSearchString);

        StringBuffer searchStringBuffer;
        String searchString = null;
        if (metaData == null)
        {
            // The deepest level with customizations for this combination; 0 means there are none.
            int customizationLevel =
                getCustomizationLevel(rootAM, regionCode,
                                      Integer.toString(appId),
                                      functionName,
                                      siteLevel,
                                      localizationCode,
                                      oracleSiteLevel,
                                      organizationId,
                                      responsibilityId);

            // Each level caches its data under a key that wildcards the finer
            // dimensions, and under the full key as well.
            switch (customizationLevel)
            {
               // Level 0 caches the untouched base metadata under a key with every dimension after
               // the application id set to "*", so all functions and users share one entry.
               case 0:
               {
                  // no customization, use the base data
                  searchStringBuffer = ((OAPageContextImpl )context).getAndClearCommonStringBuffer();
                  searchString = concatCustomizationKey(searchStringBuffer,
                                                        language,
                                                        regionCode,
                                                        Integer.toString(appId),
                                                        "*",
                                                        "*",
                                                        "*",
                                                        "*",
                                                        "*",
                                                        "*");

                  if (mAdminCustomizationsCache.containsKey(searchString))
                     metaData = (OAWebBeanMetaData)mAdminCustomizationsCache.get(searchString);
                  else
                  {
                    metaData = getWebBeanBaseData(context,regionCode,appId);
                    mAdminCustomizationsCache.put(searchString,metaData);
                    mAdminCustomizationsCache.put(fullSearchString,metaData);
                  }
               } break;

               // Level 5 varies by function only: other dimensions are wildcarded, e.g.
               // "US_REG_601_FN_*_*_*_*_*".
               case 5:
               {
                  searchStringBuffer = ((OAPageContextImpl )context).getAndClearCommonStringBuffer();
                  searchString = concatCustomizationKey(searchStringBuffer,
                                                        language,
                                                        regionCode,
                                                        Integer.toString(appId),
                                                        functionName,
                                                        "*",
                                                        "*",
                                                        "*",
                                                        "*",
                                                        "*");

                  if (mAdminCustomizationsCache.containsKey(searchString))
                     metaData = (OAWebBeanMetaData)mAdminCustomizationsCache.get(searchString);
                  else
                  {
                      metaData = getCustomizationData(context,regionCode,Integer.toString(appId),
                                                        functionName,
                                                        siteLevel,
                                                        localizationCode,
                                                        oracleSiteLevel,
                                                        organizationId,
                                                        responsibilityId);
                      mAdminCustomizationsCache.put(searchString,metaData);
                      mAdminCustomizationsCache.put(fullSearchString,metaData);
                  }
               } break;

               // Level 10 keeps function and site level, then wildcards locale, Oracle site level,
               // org and responsibility.
               case 10:
               {
                  searchStringBuffer = ((OAPageContextImpl )context).getAndClearCommonStringBuffer();
                  searchString = concatCustomizationKey(searchStringBuffer,
                                                        language,
                                                        regionCode,
                                                        Integer.toString(appId),
                                                        functionName,
                                                        siteLevel,
                                                        "*",
                                                        "*",
                                                        "*",
                                                        "*");

                  if (mAdminCustomizationsCache.containsKey(searchString))
                     metaData = (OAWebBeanMetaData)mAdminCustomizationsCache.get(searchString);
                  else
                  {
                      metaData = getCustomizationData(context,regionCode,Integer.toString(appId),
                                                        functionName,
                                                        siteLevel,
                                                        localizationCode,
                                                        oracleSiteLevel,
                                                        organizationId,
                                                        responsibilityId);
                      mAdminCustomizationsCache.put(searchString,metaData);
                      mAdminCustomizationsCache.put(fullSearchString,metaData);
                  }
               } break;

               // Level 20 adds the localization code to the key.
               case 20:
               {
                  searchStringBuffer = ((OAPageContextImpl )context).getAndClearCommonStringBuffer();
                  searchString = concatCustomizationKey(searchStringBuffer,
                                                        language,
                                                        regionCode,
                                                        Integer.toString(appId),
                                                        functionName,
                                                        siteLevel,
                                                        localizationCode,
                                                        "*",
                                                        "*",
                                                        "*");

                  if (mAdminCustomizationsCache.containsKey(searchString))
                     metaData = (OAWebBeanMetaData)mAdminCustomizationsCache.get(searchString);
                  else
                  {
                      metaData = getCustomizationData(context,regionCode,Integer.toString(appId),
                                                        functionName,
                                                        siteLevel,
                                                        localizationCode,
                                                        oracleSiteLevel,
                                                        organizationId,
                                                        responsibilityId);
                      mAdminCustomizationsCache.put(searchString,metaData);
                      mAdminCustomizationsCache.put(fullSearchString,metaData);
                  }
               } break;

               // Level 30 adds the Oracle site level to the key, leaving only org and
               // responsibility wildcarded.
               case 30:
               {
                  searchStringBuffer = ((OAPageContextImpl )context).getAndClearCommonStringBuffer();
                  searchString = concatCustomizationKey(searchStringBuffer,
                                                        language,
                                                        regionCode,
                                                        Integer.toString(appId),
                                                        functionName,
                                                        siteLevel,
                                                        localizationCode,
                                                        oracleSiteLevel,
                                                        "*",
                                                        "*");

                  if (mAdminCustomizationsCache.containsKey(searchString))
                     metaData = (OAWebBeanMetaData)mAdminCustomizationsCache.get(searchString);
                  else
                  {
                      metaData = getCustomizationData(context,regionCode,Integer.toString(appId),
                                                      functionName,
                                                      siteLevel,
                                                      localizationCode,
                                                      oracleSiteLevel,
                                                      organizationId,
                                                      responsibilityId);
                      mAdminCustomizationsCache.put(searchString,metaData);
                      mAdminCustomizationsCache.put(fullSearchString,metaData);
                  }
               } break;

               // Level 40 adds the org id, leaving only the responsibility wildcarded.
               case 40:
               {
                  searchStringBuffer = ((OAPageContextImpl )context).getAndClearCommonStringBuffer();
                  searchString = concatCustomizationKey(searchStringBuffer,
                                                        language,
                                                        regionCode,
                                                        Integer.toString(appId),
                                                        functionName,
                                                        siteLevel,
                                                        localizationCode,
                                                        oracleSiteLevel,
                                                        organizationId,
                                                        "*");

                  if (mAdminCustomizationsCache.containsKey(searchString))
                     metaData = (OAWebBeanMetaData)mAdminCustomizationsCache.get(searchString);
                  else
                  {
                      metaData = getCustomizationData(context,regionCode,Integer.toString(appId),
                                                      functionName,
                                                      siteLevel,
                                                      localizationCode,
                                                      oracleSiteLevel,
                                                      organizationId,
                                                      responsibilityId);
                      mAdminCustomizationsCache.put(searchString,metaData);
                      mAdminCustomizationsCache.put(fullSearchString,metaData);
                  }
               } break;

               // Level 50 varies by every dimension, so only the full key is cached.
               case 50:
               {
                  metaData = getCustomizationData(context,regionCode,Integer.toString(appId),
                                                  functionName,
                                                  siteLevel,
                                                  localizationCode,
                                                  oracleSiteLevel,
                                                  organizationId,
                                                  responsibilityId);
                  mAdminCustomizationsCache.put(fullSearchString,metaData);
               } break;

               // Any other level leaves metaData null, and null is returned to the caller.
               default:
                  break;
            } // end of switch
         }
         return metaData;
     }


    public String[] getCustomViewAttributes(OAPageContext     context,
                                            String            regionCode,
                                            int               appId)
    {
        OAApplicationModule rootAM = context.getRootApplicationModule();

        // Uses "*" for both localization and function, so the attributes reflect the
        // function-independent customization.
        OAWebBeanMetaData metaData =
                getWebBeanCustomData(context, regionCode, appId,"*","*");

        OAWebBeanMetaData[] customBeanMetaData =
                                    metaData.getWebBeanChildrenMetaData(context);

        Vector vAttributes = new Vector();

        int count = customBeanMetaData == null ? 0 : customBeanMetaData.length;

        // Only displayed items contribute; a region with no children contributes none here.
        for (int i = 0; i < count; i++)
        {
            // Add all standard items that will be displayed
            if (customBeanMetaData[i].isDisplayed(context))
                vAttributes.addElement(customBeanMetaData[i].getViewAttributeName(context));
        }

        Dictionary[] dictionary = metaData.getCustomizationCriteria(context);

        count = dictionary == null ? 0 : dictionary.length;

        for (int i=0; i < count; i++)
        {
            // Admin criteria, present only on customized TABLE regions, add the view attributes
            // they filter on.
            vAttributes.addElement(dictionary[i].get("criteriaViewAttributeName"));

        }
        vAttributes.trimToSize();

        // Shrinks the Vector to a String array holding the displayed item attributes first, then
        // the criteria attributes.
        String[] attrList = (String[])OACommonUtils.toArray(new String[0], vAttributes);

        return attrList;
    }


     /*******************************************************
    *
    * getRootApplicationModuleClass
    *
    ********************************************************/
     String getRootApplicationModuleClass(PageContext pageContext,
                                        String regionCode,
                                        int appId,
                                        OAApplicationModule rootAM,
                                        int areaIndex,
                                        int longTipAppId,
                                        String amUsageMode)
    {
        // Returns the application module definition name for a region, from JRAD when an MDS
        // context can be created and from AK otherwise.
        pageContext.getSession();

        HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();

        HttpServletResponse res = (HttpServletResponse)pageContext.getResponse();

        OAWebBeanTypeData metaData = null;

        rootAM.getOADBTransaction();

        // Area index 1 or 2 marks a JRAD reference (page or region parameter, as returned by
        // getJRADRefStyle); 0 means none.
        boolean isJrad = areaIndex == 1 || areaIndex == 2;
        HttpServletRequest httpServletRequest = (HttpServletRequest)req;

        MDSContext mdsContext = null ;

        // The long tip application module uses its own application id
        if("AM_USAGE_MODE_LONGTIP".equals(amUsageMode))
            mdsContext = OAMDSContextUtils.createMDSContext(pageContext,rootAM,longTipAppId,isJrad);
        else
            mdsContext = OAMDSContextUtils.createMDSContext(pageContext,rootAM,appId,isJrad);


        String xmlRepoCP = httpServletRequest.getParameter("JRAD_AK_XML_REPOSITORY");
        String contactPrevwerVal = httpServletRequest.getParameter("JRAD_AK_PREVIEWER");

        // createMDSContext may return null, and in that case the AK type data is used directly.
        if (mdsContext != null )
        {
            try
            {
                metaData = getWebBeanTypeDataFromJRAD(mdsContext,regionCode,appId,rootAM,areaIndex);
            }
            catch (MetadataDefException mdse)
            {
                 // A JRAD lookup that throws MetadataDefException falls back to the AK tables for
                 // the same code and id.
                 metaData = getWebBeanTypeData(regionCode,appId,rootAM);
            }
        }
        else
        {
             metaData = getWebBeanTypeData(regionCode,appId,rootAM);
        }

        // applicationModuleObjectType is the AM definition name read by either path.
        return(metaData.applicationModuleObjectType);
    }


/*************************************************************************************
*
* getWebBeanTypeData - reads the type data of an AK region
*
**************************************************************************************/
    private OAWebBeanTypeData getWebBeanTypeData(String regionCode,
                                                 int appId,
                                                 OAApplicationModule rootAM)
    {
        ViewObject akTypeVO = null;

        // A string literal is interned by the JVM, so every call locks the same object and AK type
        // loads run one at a time across the process.
        String lock = "StrLockMe";

        // Same key format as getWebBeanTypeDataFromJRAD uses, so an entry cached by either path
        // serves both.
        OAWebBeanTypeData metaData =
                (OAWebBeanTypeData)mMetaDataTypeCache.get(regionCode+appId);

        if (metaData == null || disableAKCache(rootAM))
        {
            // The disable-cache profile forces a requery, and the result is still cached
            // afterwards.
            synchronized (lock)
            {
                // A named view object is reused on the root AM across calls rather than created
                // each time.
                akTypeVO = (ViewObject)rootAM.findViewObject("AkTypeVo");

                if (akTypeVO == null)
                    akTypeVO = (ViewObject)rootAM.createViewObject("AkTypeVo", "oracle.apps.ak.region.server.AkRegionsVO");

                // Clearing the parameters first drops any bindings left from an earlier use of the
                // shared view object.
                akTypeVO.setWhereClauseParams(null);

                akTypeVO.setWhereClauseParam(0, regionCode);

                akTypeVO.setWhereClauseParam(1, IntegerUtils.getInteger(appId));

                akTypeVO.setMaxFetchSize(-1);

                akTypeVO.executeQuery();

                Row row = akTypeVO.first();

                // A missing region raises FND_NO_REGION_CODE with the URL-encoded region code and
                // the application id.
                if (row == null)
                {
                  throw new OAException("FND",
                                        "FND_NO_REGION_CODE",
                                        new MessageToken[] {
                                            new MessageToken("REGION", URLEncoder.encode(regionCode)),
                                            new MessageToken("REGIONAPPLID", String.valueOf(appId)) } );
                }

                metaData = new OAWebBeanTypeData();

                metaData.code = regionCode;

                metaData.applicationId = appId;                    
                
                metaData.webBeanObjectType =
                                    (String)row.getAttribute("ControllerClassName");
                	// A region whose controller is recorded as OATableBean is given
                	// OAControllerImpl instead.
                	if ("oracle.apps.fnd.framework.webui.OATableBean".equals(metaData.webBeanObjectType))
                	{
                		metaData.webBeanObjectType ="oracle.apps.fnd.framework.webui.OAControllerImpl";
                	}
                // Reads the AM definition name from the region row, which
                // getRootApplicationModuleClass returns.
                metaData.applicationModuleObjectType = (String)row.getAttribute("ApplicationModuleDefinitionName");

                setProperty(mMetaDataTypeCache,
                                              regionCode+appId,
                                              metaData);
            }
        }
        return metaData;
    }

    Dictionary[] getAMParameterRegistry(OAPageContext pageContext,
                        String regionCode)
    {

       // Returns the AM parameter name/source pairs registered for a region, caching both found
       // rows and the no-rows case.
       OAApplicationModule rootAM = pageContext.getRootApplicationModule();

       // A cache value of "*" records that the region has no registry, so later calls return null
       // without querying.
       Object registryCache = mAKAMParameterRegistryCache.get(regionCode);

       if ((registryCache == null) || disableAKCache(rootAM))
       {
           // Always create the VO in the root AM
            ViewObject amParameterRegistryVO = null;

            // Check if existing VO is present
            amParameterRegistryVO = (ViewObject)rootAM.findViewObject("AkAmParameterRegistryVO");

            if (amParameterRegistryVO == null)
            {
                // The view object is created once per root AM and its passivation is turned off.
                amParameterRegistryVO = (OAViewObject)rootAM.createViewObject("AkAmParameterRegistryVO", "oracle.apps.ak.region.server.AkAmParameterRegistryVO");

                ((OAViewObjectImpl)amParameterRegistryVO).setPassivationEnabled(false);
            }

            amParameterRegistryVO.setWhereClauseParams(null);

            amParameterRegistryVO.setWhereClauseParam(0, regionCode);

            amParameterRegistryVO.executeQuery();

            // Loop through all records found and set in an array

            int count = 0;

            try
            {
                // last() may throw when there are no records
                amParameterRegistryVO.last();

                count = amParameterRegistryVO.getFetchedRowCount();

                amParameterRegistryVO.reset();
            }
            catch (Exception e)
            {
                if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                    pageContext.writeDiagnostics(this.getClass().getName(), e, OAFwkConstants.EXCEPTION);
            }

            // No rows caches the "*" marker and returns null.
            if (count == 0)
            {
                mAKAMParameterRegistryCache.put(regionCode,"*");
                return null;
            }
            else
            {
                Dictionary[] parameterRegistry = new Dictionary[count];

                for (int i=0; i < count; i++)
                {
                    // Column 0 is the parameter name and column 1 its source, read by position.
                    Row row = amParameterRegistryVO.next();

                    String amParamName = (String)row.getAttribute(0);
                    String amParamSource = (String)row.getAttribute(1);

                    Dictionary dictionary = new ArrayMap(2);
                    dictionary.put("amParamName", amParamName);
                    dictionary.put("amParamSource", amParamSource);

                    parameterRegistry[i] = dictionary;
                }
                // The built array is cached as is, so every caller receives the same array object.
                mAKAMParameterRegistryCache.put(regionCode,parameterRegistry);

                return parameterRegistry;

            }

        }
        else if (registryCache instanceof String)
        {
            // The "*" marker means a known empty registry.
            if ("*".equals(registryCache))
                return null;
        }
        else if (registryCache instanceof Dictionary[])
        {
            return (Dictionary[])registryCache;
        }

        // Any other cached value, including a String other than "*", yields null.
        return null;
    }

    /*********************************************************************************************
    *
    * getWebBeanTypeDataFromJRAD - if MDS-AK migration is on
    *
    **********************************************************************************************/
    private OAWebBeanTypeData getWebBeanTypeDataFromJRAD(MDSContext mdsContext,
                                                         String regionCode,
                                                         int appId,
                                                         OAApplicationModule rootAM,
                                                         int areaIndex)
     throws  MetadataDefException
    {
        // This path does not consult the disable-cache profile; a cached entry is always reused.
        OAWebBeanTypeData metaData =
                (OAWebBeanTypeData)mMetaDataTypeCache.get(regionCode+appId);

        if (metaData == null)
        {
            try
            {
                MElement page = null;

                String mappedName = null;

                if ( regionCode != null )
                {
                   // An explicit AK-to-JRAD mapping, if any, names the document directly.
                   mappedName = JRAD2AKMapper.getInstance().getMappedRegionCode(regionCode, appId);
                }

                String appShortName = this.getAppShortName(rootAM, appId);

                if (mappedName == null)
                {
                    // Without a mapping, the mapper finds the root element from the region code,
                    // application short name and area index.
                    page = JRAD2AKMapper.getInstance().getRootMElement(mdsContext,regionCode,appShortName,areaIndex,rootAM);
                }
                else
                {
                    page = MElement.findElement(mdsContext,mappedName);
                }

                // A missing page raises FND_NO_REGION_CODE, the same message the AK path uses.
                if (page == null)
                {
                    throw new OAException("FND",
                                        "FND_NO_REGION_CODE",
                                     new MessageToken[] {new MessageToken("REGION", URLEncoder.encode(regionCode)),new MessageToken("REGIONAPPLID", String.valueOf(appId)) } );
                }

                metaData = new OAWebBeanTypeData();

                metaData.code = regionCode;

                metaData.applicationId = appId;

                // The webBeanObjectType field is filled from the document's
                // APPLICATION_MODULE_USAGE_NAME attribute.
                metaData.webBeanObjectType =
                           (String)page.getAttributeValue(mdsContext,OAWebBeanConstants.APPLICATION_MODULE_USAGE_NAME);

                metaData.functionName =
                        (String)page.getAttributeValue(mdsContext,OAWebBeanConstants.FUNCTION);
                	    		
				// Same OATableBean to OAControllerImpl substitution as on the AK path.
				if ("oracle.apps.fnd.framework.webui.OATableBean".equals(metaData.webBeanObjectType))
				{
						metaData.webBeanObjectType ="oracle.apps.fnd.framework.webui.OAControllerImpl";
				}
                metaData.applicationModuleObjectType =
                           (String)page.getAttributeValue(mdsContext,OAWebBeanConstants.APPLICATION_MODULE_DEFINITION_NAME);

                
                // Cached under the same key format as the AK type data.
                setProperty(mMetaDataTypeCache,regionCode+appId,metaData);
            }
            catch (MDSRuntimeException mdsre)
            {
                // MDS runtime failures are wrapped as FND_NO_REGION_CODE with the original cause
                // kept.
                throw new OAException("FND",
                                    "FND_NO_REGION_CODE",
                                 new MessageToken[] {new MessageToken("REGION", URLEncoder.encode(regionCode)),new MessageToken("REGIONAPPLID", String.valueOf(appId)) }, mdsre );
            }
        }

        // The function name is pushed into the MDS context on every call, including cache hits, so
        // the context always carries this region's function.
        mdsContext.setProperty("oaFunctionCode",metaData.functionName);

        return metaData;
    }


    /**
     * Returns true when the profile AK_DISABLE_CACHE_FOR_SELFSERVICE is TRUE,
     * in which case AK metadata is reloaded instead of taken from the cache.
     **/
    private boolean disableAKCache(OAApplicationModule rootAM)
    {
        String disableCacheProf    = rootAM.getOADBTransaction().getProfile("AK_DISABLE_CACHE_FOR_SELFSERVICE");

        // Only the exact string "TRUE" disables caching; any other value, including "Y" or null,
        // keeps the caches.
        return "TRUE".equals(disableCacheProf);
    }

    /**
     * Puts the value into the map when key and value are not null.
     **/
    protected void setProperty(AppsConcurrentHashMap properties, Object key, Object value)
    {
        // Empty strings are allowed as values by default; only null keys or values are kept out of
        // the map.
        setProperty(properties, key, value, true);
    }

   /**
    *  This method allows giving a setting for whether to allow
    *  empty string for values.
    **/
    protected void setProperty(AppsConcurrentHashMap properties,
                               Object key,
                               Object value,
                               boolean emptyStringAllowed)
    {
      if (emptyStringAllowed)
      {
        if (key != null && value != null)
              properties.put(key, value);
      }
      else
      {
        // With empty strings disallowed, a "" value is also skipped.
        if (key != null && value != null && !"".equals(value))
              properties.put(key, value);
      }
    }

    protected final boolean isDefined(String attr)
    {
        // True for any non-null, non-empty string; whitespace-only strings count as defined.
        return (attr != null && !"".equals(attr));
    }

    /**
     * Clear AK Metadata cache on the instance of OAWebBeanFactory.
     *
     **/
    public void clearMetaDataCache()
    {
        // A null session makes the static method clear unconditionally.
        clearMetaDataCacheStatic(null,null);
    }


    /**
     * Holds HttpSession.getServletContext when the servlet API in use has it; the static block
     * below looks it up reflectively.
     */
    private static Method sGetServletContext = null;
    
    /**
     * getServletContext is looked up reflectively. When the servlet API lacks it, the reference
     * stays null and clearMetaDataCacheStatic clears only when called without a session.
     */
    static 
    {
    	try
    	{
    		Class sessionCls = HttpSession.class;
    		
    		// Any exception leaves the Method null, which makes session-based clear requests
    		// return without clearing.
    		sGetServletContext = sessionCls.getMethod("getServletContext", new Class[]{});
    	}
    	catch(Exception ex){/*Ignore and continue*/}
    }

    /**
     * Clear AK Metadata cache at the static level, when no session is
     * given or when the session's ServletContext has changed.
     *
     **/
    public static synchronized void clearMetaDataCacheStatic(HttpSession session,HttpServletRequest request)
    {
		// Clears all static metadata caches when no session is given, or when the session's
		// ServletContext differs from the last one seen. The first call after startup always
		// clears. Any failure is logged and nothing is cleared.
		try
		{		        	
			// With a session but no way to read its servlet context, nothing can be compared, so
			// the call returns without clearing.
			if(sGetServletContext == null && session != null)
			{
	        	return;
			}
	        
			// With no session the recorded context is reused as is. With a session, its
			// ServletContext is read reflectively.
			ServletContext ctx = (session == null) ? mCurrentServletConext : (ServletContext)sGetServletContext.invoke(session, new Object[0]);
	        
	        // Contexts are compared by reference, so the caches are flushed only when a session
	        // comes from a different ServletContext object than the last one recorded.
	        if(session != null && ctx == mCurrentServletConext)
	        {
	        	// Clear the cache only if there is a change in ServletContext.
	        	return;
	        }
	        
	        // Records the new context so later sessions from the same context do not flush again.
	        mCurrentServletConext = ctx;
		}
		catch(Exception ex)
		{
	    	// A failed reflective call is logged and nothing is cleared.
	    	AppsLog.getAnonymousLog().write(OAWebBeanFactoryImpl.class.getName(), ex, AppsLog.EXCEPTION);
	    	return;
		}


        // Clears both AK metadata caches, then the parameter registry and admin customizations
        // caches, then MDS and the JRAD mapping cache.
        mMetaDataCache.clear();
        mMetaDataTypeCache.clear();

        clearAMParameterRegistryCache();
        clearAdminCustomizationsCache();
        // clear the jrad MDS cache
        MetadataManager mdsmgr = MetadataManagerFactory.unregisterManager("OA_MDM");
        // The MDS manager registered as OA_MDM is unregistered, and its cache is cleared if one
        // existed.
        if (mdsmgr != null)
        {
            OAFwkUtils.clearCache(mdsmgr);
        }
        // The JRAD-to-AK mapping cache is cleared last.
        JRAD2AKMapper.getInstance().clearMappingCache();
    }


    /**
     * Clear AdminCustomizations cache that stores at the static level.
     *
     **/
    public static void clearAdminCustomizationsCache()
    {
        // Also clears the seeded user-level cache kept by OADictionaryDataCustomization.
        mAdminCustomizationsCache.clear();

        OADictionaryDataCustomization.clearSeededUserLevelCache();
    }

    /**
     * Clear AMParameterRegistry that stores at the static level.
     *
     **/
    public static void clearAMParameterRegistryCache()
    {
        // Drops every cached registry, including the "*" markers for regions with none.
        mAKAMParameterRegistryCache.clear();
    }


    /**
     * Clear AK Metadata cache entry for a region including its nested regions.
     *
     **/
    public void clearMetaDataCacheEntry(OAPageContext context,
                                        String regionCode,
                                        int regionAppId)

    {
        // Removes the region and, through its nested region codes, every region nested under it.
        clearMetaDataCacheEntry(context, regionCode, regionAppId, true);
    }

    /**
     * Clear AK Metadata cache entry on the static level, and the admin
     * customizations cache entries when the page is customizable.
     *
     **/
    public void clearMetaDataCacheEntry(OAPageContext context,
                                        String regionCode,
                                        int regionAppId,
                                        boolean removeChildren)
    {
        // First clear the metadata and translation caches
        String language = ((OAPageContextImpl)context).getCurrentLanguage();

        // The page context's current language picks which translated cache entry to clear.
        clearMetaDataCacheEntryInternal(context, language, regionCode, regionAppId, removeChildren);

        // Next clear the admin customizations cache
        if(this.isCustomizable(context))
        {
          // Admin customizations are cleared only for customizable pages, by substring match on
          // the region's key prefix.
          clearAdminCustomizationsCacheEntry(context,
                                             language,
                                             regionCode,
                                             regionAppId,
                                             removeChildren);
        }
    }
    
    /**
     * Invalidates the MDS document that holds the given region.
     *
     **/
    public void clearMetaDataCacheEntry(OAPageContext context,
                                        String regionPath)

    {
   
    	// Requires an MDS context on the page context; the path names the document element to
    	// invalidate.
    	MDSContext mdsCtx = context.getMDSContext(); 
    	MetadataManager manager = mdsCtx.getMetadataManager(); 

    	MElement element = null;
    	try {
    		// A region path with no element raises MetadataDefException, which is ignored so the
    		// call has no effect.
    		element = MElement.findElement(mdsCtx, regionPath); 
    	} catch (MetadataDefException  e) {
    		// ignore if element is not found
    	}
    	
    	// Invalidates the whole document containing the element, so MDS reloads it on the next
    	// request.
    	if(element != null){
    		manager.invalidateDocument(mdsCtx, element.getDocumentReference(mdsCtx));
    	}	
    }
        
    


    private void clearMetaDataCacheEntryInternal(OAPageContext context,
                                                 String language,
                                                 String regionCode,
                                                 int regionAppId,
                                                 boolean removeChildren)
    {
        // The AK metadata key, e.g. "US_REG601".
        String translationSearchString = (new StringBuffer(language))
                                         .append('_')
                                         .append(regionCode)
                                         .append(regionAppId).toString();

        // The type data key, e.g. "REG601", without the language.
        String metaDataPropertyString = (new StringBuffer(regionCode))
                                        .append(regionAppId).toString();

        OAWebBeanMetaData metaData = (OAWebBeanMetaData)mMetaDataCache.get(translationSearchString);

        OAWebBeanMetaData[] childMetaData = null;

        // Children are read before the entry is removed, and only if recursion was requested.
        if (removeChildren && metaData != null)
            childMetaData = metaData.getWebBeanChildrenMetaData(context);

        if (metaData != null)
        {
            // Removing the entry before recursing means a region reached again through a
            // nested-region cycle finds no cache entry and stops descending.
            mMetaDataCache.remove(translationSearchString);
            mMetaDataTypeCache.remove(metaDataPropertyString);

            // The registry entry whose key equals the region's AM type class name is also removed,
            // if present.
            String amTypeClass = metaData.getApplicationModuleType(context);

            if (amTypeClass != null)
            {
                if (mAKAMParameterRegistryCache.containsKey(amTypeClass))
                    mAKAMParameterRegistryCache.remove(amTypeClass);
            }
        }

        // Recurses into each nested region named by an item, keeping the same language and
        // removeChildren flag.
        if (childMetaData != null)
        {
            for (int i = 0; i < childMetaData.length; i++)
            {
                if (childMetaData[i] != null)
                {
                    if (childMetaData[i].getNestedRegionCode(context) != null)
                        clearMetaDataCacheEntryInternal(context,
                                                        language,
                                                        childMetaData[i].getNestedRegionCode(context),
                                                        childMetaData[i].getNestedRegionApplicationId(context),
                                                        removeChildren);
                }
            }
        }

        /** Some metadata may be loaded through JRAD **/

        MDSContext mdsContext = context.getMDSContext();

        // Without an MDS context there is no JRAD state to clear.
        if (mdsContext == null)
            return;

        // The mapped document name, looked up before the mapping entry for this region is cleared
        // below.
        String mappedName = JRAD2AKMapper.getInstance().getMappedRegionCode(regionCode, regionAppId);

        String fullRegionCode = regionCode+regionAppId;

        // The mapping cache is keyed by region code with the application id appended.
        JRAD2AKMapper.getInstance().clearMappingCacheEntry(fullRegionCode);

        MetadataManager mdsmgr = mdsContext.getMetadataManager()  ;

        MElement page = null ;

        try
        {
            page = MElement.findElement(mdsContext,mappedName);
        }
        catch (MetadataDefException e)
        {
            /** Metadata may have been loaded into the cache, but no document for it. **/
        }

        if (page != null)
        {
            // Invalidates the document of the element this page inherits from, as returned by
            // OAFwkUtils.getInheritingFromElement.
            mdsmgr.invalidateDocument(mdsContext,OAFwkUtils.getInheritingFromElement(mdsContext,page).getDocumentReference(mdsContext));
        }
    }


    public void clearAdminCustomizationsCacheEntry(OAPageContext context,
                                                   String language,
                                                   String regionCode,
                                                   int regionAppId,
                                                   boolean removeChildren)
    {
        // Need to perform a linear search on the cache using the keys to get the
        // CustomizationsCache entries to be removed
        StringBuffer buf =  ((OAPageContextImpl)context).getAndClearCommonStringBuffer();

        // Prefix shared by every customization key for this region, e.g. "US_REG_601", which
        // matches both wildcard and full keys.
        buf.append(language).append('_').append(regionCode).append('_').append(regionAppId);

        String searchString =  buf.toString();

        // Every key is scanned, because entries for one region can sit under many function, org
        // and responsibility combinations.
        Enumeration keys =  mAdminCustomizationsCache.keys();

        String key = null;

        OAWebBeanMetaData metaData = null;

        while (keys.hasMoreElements())
        {
            key =  (String)keys.nextElement();

            // A key matches when the prefix appears anywhere in it.
            if (key.indexOf(searchString) != -1)
            {
                metaData = (OAWebBeanMetaData)mAdminCustomizationsCache.get(key);

                clearAdminCustomizationsCacheEntry(context,key,metaData,language,regionCode,regionAppId,removeChildren);

                // After each matched entry, the base AK entry for the region is cleared too if any
                // of its items carries a customization code.
                clearExtendedItemsCacheEntry(context,language,regionCode,regionAppId,removeChildren);
            }
        }
    }



    private void clearAdminCustomizationsCacheEntry(OAPageContext context,
                                                    String key,
                                                    OAWebBeanMetaData metaData,
                                                    String language,
                                                    String regionCode,
                                                    int regionAppId,
                                                    boolean removeChildren)
    {

        // A key whose entry has disappeared since enumeration is skipped.
        if (metaData == null) return;

        // Now we can clear it
        mAdminCustomizationsCache.remove(key);

        // Clear the seeded user level cache for this top level region
        OADictionaryDataCustomization.clearSeededUserLevelCache(regionCode,regionAppId);

        // Children come from the customized metadata, so nested regions added by customization are
        // cleared as well.
        OAWebBeanMetaData[] childMetaData = metaData.getWebBeanChildrenMetaData(context);

        // Recurses through the public method so each nested region's keys are found by prefix
        // search as well.
        if (removeChildren && childMetaData != null)
        {
            for (int i = 0; i < childMetaData.length; i++)
            {
                if (childMetaData[i] != null)
                {
                    if (childMetaData[i].getNestedRegionCode(context) != null)
                        clearAdminCustomizationsCacheEntry(context,
                                                           language,
                                                           childMetaData[i].getNestedRegionCode(context),
                                                           childMetaData[i].getNestedRegionApplicationId(context),
                                                           removeChildren);
                }
            }
        }
    }

    private void clearExtendedItemsCacheEntry(OAPageContext context,
                                              String language,
                                              String regionCode,
                                              int regionAppId,
                                              boolean removeChildren)
    {
        // The same AK metadata key format as getWebBeanBaseData.
        String translationSearchString = (new StringBuffer(language))
                                         .append('_')
                                         .append(regionCode)
                                         .append(regionAppId).toString();

        OAWebBeanMetaData parentMetaData = (OAWebBeanMetaData)mMetaDataCache.get(translationSearchString);

        if (parentMetaData != null)
        {
            // Clear the base metadata when any item carries a customization code
            OAWebBeanMetaData[] childMetaData =  parentMetaData.getWebBeanChildrenMetaData(context);

            int childCount = (childMetaData == null)?0:childMetaData.length;

            String customizationCode = null;

            boolean found = false;

            // Stops at the first item with a customization code; items that are null are skipped.
            for (int i = 0; i < childCount; i++)
            {
                customizationCode = ((childMetaData[i] != null) && (childMetaData[i].getCustomizationCode(context) != null))?childMetaData[i].getCustomizationCode(context):null;

                if (customizationCode != null)
                {
                    found = true;

                    break;
                }
            }

            // Base metadata holding such items is cleared together with its nested regions, if
            // removeChildren is set.
            if (found)
            {
                clearMetaDataCacheEntryInternal(context,
                                                language,
                                                regionCode,
                                                regionAppId,
                                                removeChildren);
            }

        }
    }


    /**
     * Appends nine parts separated by '_' to the given buffer and returns the result. The buffer
     * is not cleared here, so callers pass one fresh from getAndClearCommonStringBuffer; a null
     * part is appended as "null".
     */
    private static String concatCustomizationKey(StringBuffer buf,

                                                 String language, String regionCode,
                                                 String regionAppId, String functionName,
                                                 String siteLevel, String localeCode,
                                                 String oracleSiteLevel,
                                                 String orgId, String responsibilityId)
    {
        buf.append(language);
        buf.append('_');

        buf.append(regionCode);
        buf.append('_');

        buf.append(regionAppId);
        buf.append('_');

        buf.append(functionName);
        buf.append('_');

        buf.append(siteLevel);
        buf.append('_');

        buf.append(localeCode);
        buf.append('_');

        buf.append(oracleSiteLevel);
        buf.append('_');

        buf.append(orgId);
        buf.append('_');

        buf.append(responsibilityId);

        return buf.toString();
    }

    boolean isCustomizable(OAPageContext context)
    {
       // Reads the isCustomizable field directly from the page context implementation.
       return ((OAPageContextImpl)context).isCustomizable;
    }

    private int getCustomizationLevel(OAApplicationModule rootAM,
                                      String regionCode,
                                      String regionAppId,
                                      String functionName,
                                      String siteLevel,
                                      String localeCode,
                                      String oracleSiteLevel,
                                      String orgId,
                                      String responsibilityId)
    {
        // Stays 0 when no row or no level value comes back, meaning the region has no
        // customizations.
        int level = 0;

        OAViewObject akCustomizationLevelVO=null;

        // Reuses a named view object on the root AM, or creates it once.
        akCustomizationLevelVO = (OAViewObject)rootAM.findViewObject("AkCustomizationLevelVO");

        if (akCustomizationLevelVO == null)
          akCustomizationLevelVO = (OAViewObject)rootAM.createViewObject("AkCustomizationLevelVO", "oracle.apps.ak.custom.server.AkCustomizationLevelVO");

        if (akCustomizationLevelVO == null)
          throw new OAException("FND","FND_NO_LEVEL_VO");

        // Bind order: region code, application id, function, site level, locale, Oracle site
        // level, org, responsibility.
        akCustomizationLevelVO.setWhereClauseParams(null);

        akCustomizationLevelVO.setWhereClauseParam(0, regionCode);
        akCustomizationLevelVO.setWhereClauseParam(1, regionAppId);
        akCustomizationLevelVO.setWhereClauseParam(2, functionName);
        akCustomizationLevelVO.setWhereClauseParam(3, siteLevel);
        akCustomizationLevelVO.setWhereClauseParam(4, localeCode);
        akCustomizationLevelVO.setWhereClauseParam(5, oracleSiteLevel);
        akCustomizationLevelVO.setWhereClauseParam(6, orgId);
        akCustomizationLevelVO.setWhereClauseParam(7, responsibilityId);

        akCustomizationLevelVO.executeQuery();

        // Only the first row is read; its MaxCustomizationLevelId is parsed as an integer.
        Row headerRow = akCustomizationLevelVO.first();

        if (headerRow != null)
        {
            Object levelAttr = headerRow.getAttribute("MaxCustomizationLevelId");

            if (levelAttr != null)
            {
                level = Integer.parseInt(levelAttr.toString());
            }
        }

        return level;
    }

    private OAWebBeanMetaData getCustomizationData(OAPageContext context,
                                                   String regionCode,
                                                   String regionAppId,
                                                   String functionName,
                                                   String siteLevel,
                                                   String localeCode,
                                                   String oracleSiteLevel,
                                                   String orgId,
                                                   String responsibilityId)

    {
        // Builds customized metadata: a clone of the base region metadata, with region-level
        // properties, table criteria and item properties from the admin customization view objects
        // applied to it.
        OAApplicationModule rootAM = context.getRootApplicationModule();

        // The base metadata is cloned so region-level overrides do not change the cached base
        // object.
        OAWebBeanMetaData metaData =
                (OAWebBeanMetaData)getWebBeanBaseData(context, regionCode,
                                                Integer.parseInt(regionAppId)).clone();

        // Get the Admin Customizations for region code
        OAViewObject akAdminCustomRegionPropVO = null;

        akAdminCustomRegionPropVO = (OAViewObject)rootAM.findViewObject("AkAdminCustomRegionPropVO");

        if (akAdminCustomRegionPropVO == null)
            akAdminCustomRegionPropVO =(OAViewObject)rootAM.createViewObject("AkAdminCustomRegionPropVO",
                                    "oracle.apps.ak.custom.server.AkAdminCustomRegionPropVO");

        if (akAdminCustomRegionPropVO == null)
          throw new OAException("FND","FND_CUST_RGN_PROP_FAIL");

        // No fetch limit, so every property row is read.
        akAdminCustomRegionPropVO.setMaxFetchSize(-1);

        akAdminCustomRegionPropVO.setWhereClauseParams(null);

        // This query binds the application id first and the region code second, the reverse of the
        // level and item-property queries.
        akAdminCustomRegionPropVO.setWhereClauseParam(0,regionAppId);
        akAdminCustomRegionPropVO.setWhereClauseParam(1,regionCode);
        akAdminCustomRegionPropVO.setWhereClauseParam(2,functionName);
        akAdminCustomRegionPropVO.setWhereClauseParam(3,siteLevel);
        akAdminCustomRegionPropVO.setWhereClauseParam(4,localeCode);
        akAdminCustomRegionPropVO.setWhereClauseParam(5,oracleSiteLevel);
        akAdminCustomRegionPropVO.setWhereClauseParam(6,orgId);
        akAdminCustomRegionPropVO.setWhereClauseParam(7,responsibilityId);

        akAdminCustomRegionPropVO.executeQuery();

        if (akAdminCustomRegionPropVO.hasNext())
        {
            Hashtable ht = new Hashtable();

            Row row = null;

            // Rows with null values are skipped. A later row with the same property name replaces
            // an earlier one in the Hashtable.
            while (akAdminCustomRegionPropVO.hasNext())
            {
              row = akAdminCustomRegionPropVO.next();

              if (row.getAttribute("PropertyValue") != null)
              {
                ht.put(row.getAttribute("PropertyName"), row.getAttribute("PropertyValue"));
              }
            }
            row = null;

            String strProp = null;

            // Each known region property is applied only if present; NUM_ROWS_DISPLAY is parsed as
            // an integer.
            strProp = (String)ht.get("NUM_ROWS_DISPLAY");

            if (strProp != null)
                metaData.setNumberOfRowsDisplayed(context,
                                                  Integer.parseInt(strProp));

            strProp = null;

            strProp = (String)ht.get("IMAGE_FILE_NAME");

            if (strProp != null)
                metaData.setImageFileName(context, strProp);

            strProp = null;

            strProp = (String)ht.get("HELP_TARGET");

            if (strProp != null)
                metaData.setHelpTarget(context, strProp);

            strProp = null;

            strProp = (String)ht.get("REGION_STYLE");

            // REGION_STYLE can change the region's style, which also changes whether the TABLE
            // criteria block below runs.
            if (strProp != null)
                metaData.setStyle(context, strProp);

            strProp = null;

            strProp = (String)ht.get("REGION_OBJECT_TYPE");

            if (strProp != null)
                metaData.setWebBeanObjectType(context, strProp);

            strProp = null;

            strProp = (String)ht.get("CORPORATE_BRANDING_IMAGE");

            if (strProp != null)
                metaData.setCorporateBrandingImage(context, strProp);

            strProp = null;
            ht = null;
        }

        // Tables can carry admin customization criteria
        if ("TABLE".equals(metaData.getStyle(context)))
        {

            // Criteria rows are read only for TABLE regions and end up as customization criteria
            // dictionaries.
            OAViewObject akAdminCriteriaVO = null;

            akAdminCriteriaVO
                    = (OAViewObject)rootAM.findViewObject("AkAdminCriteriaVO");

            if (akAdminCriteriaVO == null)
                akAdminCriteriaVO
                        = (OAViewObject)rootAM.createViewObject("AkAdminCriteriaVO",
                                                  "oracle.apps.ak.custom.server.AkAdminCriteriaVO");

            akAdminCriteriaVO.setMaxFetchSize(-1);

            akAdminCriteriaVO.setWhereClauseParams(null);

            akAdminCriteriaVO.setWhereClauseParam(0, regionAppId);
            akAdminCriteriaVO.setWhereClauseParam(1, regionCode);
            akAdminCriteriaVO.setWhereClauseParam(2, functionName);
            akAdminCriteriaVO.setWhereClauseParam(3, siteLevel);
            akAdminCriteriaVO.setWhereClauseParam(4, localeCode);
            akAdminCriteriaVO.setWhereClauseParam(5, oracleSiteLevel);
            akAdminCriteriaVO.setWhereClauseParam(6, orgId);
            akAdminCriteriaVO.setWhereClauseParam(7, responsibilityId);

            akAdminCriteriaVO.executeQuery();

            Hashtable criteriaHash = new Hashtable();


            while (akAdminCriteriaVO.hasNext())
            {
                Row criteriaRow = null;

                criteriaRow = akAdminCriteriaVO.next();

                // Columns by position: 0 view attribute, 1 operator, 2 range or lookup name, 3
                // value, 4 join condition, 5 item name.
                String columnName = (String)criteriaRow.getAttribute(0);
                String rangeName = (String)criteriaRow.getAttribute(2);
                String value = (String)criteriaRow.getAttribute(3);
                String joinCondition = (String)criteriaRow.getAttribute(4);
                String itemName = (String)criteriaRow.getAttribute(5);

                // The operator is converted with toString and stored at index 4 of each record.
                String operatorDP = criteriaRow.getAttribute(1).toString();
                if(value != null)
                {

                  // Criteria with a null value are ignored. Grouping is by column name, so only
                  // the first criterion for a column is stored under the bare column name.
                  if (criteriaHash.containsKey(columnName))
                  {
                    String[] record = (String[])criteriaHash.get(columnName);

                    // A further criterion with the same operator is kept as an extra entry under
                    // column+range+value. For example, two rows for SAL with the same operator and
                    // values 10 and 20 give one entry under "SAL" and one under "SAL" plus the
                    // range name plus "20".
                    if (record[4].equals(operatorDP))
                    {
                        criteriaHash.put(columnName+rangeName+value, new String[]{columnName,
                                                                      rangeName,
                                                                      value,
                                                                      joinCondition,
                                                                      operatorDP,
                                                                      itemName});
                     }
                     else
                     {
                        // A further criterion with a different operator replaces the column's
                        // entry and forces the join condition to "AND".
                        criteriaHash.put(columnName, new String[]{columnName,
                                                                      rangeName,
                                                                      value,
                                                                      "AND",
                                                                      operatorDP,
                                                                      itemName});
                     }

                  }
                  else
                  {
                      criteriaHash.put(columnName, new String[]{columnName,
                                                                rangeName,
                                                                value,
                                                                joinCondition,
                                                                operatorDP,
                                                                itemName});
                  }
                }
            }

            // The Hashtable enumeration order is unspecified, so criteria reach the metadata in no
            // fixed order.
            if (!criteriaHash.isEmpty())
            {
                Dictionary[] criteria = new Dictionary[criteriaHash.size()];

                int j = 0;

                Enumeration keys =  criteriaHash.keys();

                String key = null;

                while (keys.hasMoreElements())
                {
                  key =  (String)keys.nextElement();

                  String[] record = (String[])criteriaHash.get(key);

                  Dictionary dictionary = new ArrayMap(5);

                  // The condition and value are computed by OACommonUtils from the range name and
                  // raw value; the lookup name is kept as well.
                  dictionary.put("criteriaViewAttributeName", record[0]);
                  dictionary.put("criteriaCondition",OACommonUtils.getCondition(record[1]));
                  dictionary.put("criteriaLookupName", record[1]);
                  dictionary.put("criteriaValue",OACommonUtils.getValue(record[1],record[2]));
                  dictionary.put("criteriaJoinCondition", record[3]);
                  dictionary.put("criteriaItemName", record[5]);

                  criteria[j++] = dictionary;
                }
                metaData.setCustomizationCriteria(context, criteria);

            }
        }

        OAViewObject akAdminCustomRegionItemPropVO = null;

        akAdminCustomRegionItemPropVO = (OAViewObject)rootAM.findViewObject("AkAdminCustomRegionItemPropVO");

        if (akAdminCustomRegionItemPropVO == null)
            akAdminCustomRegionItemPropVO =(OAViewObject)rootAM.createViewObject("AkAdminCustomRegionItemPropVO",
                                       "oracle.apps.ak.custom.server.AkAdminCustomRegionItemPropVO");

        if (akAdminCustomRegionItemPropVO == null)
          throw new OAException("FND","FND_CUST_RGNITM_PROP_FAIL");

        // Clears earlier bindings before binding the eight key parts, region code first.
        akAdminCustomRegionItemPropVO.setWhereClauseParams(null);

        akAdminCustomRegionItemPropVO.setWhereClauseParam(0,regionCode);

        akAdminCustomRegionItemPropVO.setWhereClauseParam(1,regionAppId);
        akAdminCustomRegionItemPropVO.setWhereClauseParam(2,functionName);
        akAdminCustomRegionItemPropVO.setWhereClauseParam(3,siteLevel);
        akAdminCustomRegionItemPropVO.setWhereClauseParam(4,localeCode);
        akAdminCustomRegionItemPropVO.setWhereClauseParam(5,oracleSiteLevel);
        akAdminCustomRegionItemPropVO.setWhereClauseParam(6,orgId);
        akAdminCustomRegionItemPropVO.setWhereClauseParam(7,responsibilityId);

        akAdminCustomRegionItemPropVO.executeQuery();

        Hashtable ht = new Hashtable();


        Row itemPropRow = null;

        while (akAdminCustomRegionItemPropVO.hasNext())
        {
            itemPropRow = akAdminCustomRegionItemPropVO.next();

            String strItemCode = (String)itemPropRow.getAttribute("AttributeCode");
            String strApplicationId = itemPropRow.getAttribute("AttributeApplicationId").toString();
            String strPropName = (String)itemPropRow.getAttribute("PropertyName");
            Object strPropValue = itemPropRow.getAttribute("PropertyValue");


            if (strPropValue != null)
            {
                // Item overrides are keyed as attribute code, '_', attribute application id, '_',
                // property name, e.g. "ITEM1_601_URL".
                String newkey = strItemCode + '_' + strApplicationId + '_'+ strPropName;
                ht.put(newkey,strPropValue);
            }
        }

        // A region without items needs no item overrides.
        if(metaData.getWebBeanChildrenMetaData(context) == null)
            return metaData;

        OAWebBeanMetaData[] beanMetaData = metaData.getWebBeanChildrenMetaData(context);

        // Set the overrides for the region items, if they exist
        if (beanMetaData == null || beanMetaData.length < 1) return metaData;

        // Create an exact clone of the items and their overrides
        int beanMetaDataLength = beanMetaData.length;

        Vector vBeanMetaData = new Vector(beanMetaDataLength);

        // One resource store serves every tip message looked up for these items.
        DBResourceStore resourceStore = new DBResourceStore(((OADBTransactionImpl)rootAM.getOADBTransaction()).getAppsContext());

        for (int i = 0; i < beanMetaDataLength; i++)
        {
            // Each item is cloned, so overrides never touch the children of the cached base
            // metadata.
            OAWebBeanMetaData childBeanMetaData = (OAWebBeanMetaData)beanMetaData[i].clone();

            if (childBeanMetaData != null)
            {
                vBeanMetaData.addElement(childBeanMetaData);

                String attrCode = childBeanMetaData.getAttributeCode(context);
                int attrAppId = childBeanMetaData.getAttributeApplicationId(context);


                // Key prefix for this item's overrides, e.g. "ITEM1_601_".
                String searchItemString = attrCode + '_' + attrAppId + '_';

                String overrideVal = null;

                overrideVal = (String)ht.get(searchItemString + "DISPLAY_SEQUENCE");

                // The DISPLAY_SEQUENCE override is parsed as an integer and drives the sort at the
                // end.
                if (overrideVal != null)
                    childBeanMetaData.setDisplaySequence(context, Integer.parseInt(overrideVal));

                overrideVal = (String)ht.get(searchItemString + "ATTRIBUTE_LABEL_LONG");

                if (overrideVal != null)
                    childBeanMetaData.setLabel(context, overrideVal);

                overrideVal = (String)ht.get(searchItemString + "NODE_DISPLAY_FLAG");

                if (overrideVal != null)
                    childBeanMetaData.setDisplayed(context,"Y".equals(overrideVal));

                overrideVal = (String)ht.get(searchItemString + "TABULAR_FUNCTION_CODE");

                if (overrideVal != null)
                    childBeanMetaData.setTotalFunction(context, overrideVal);

                // The default value override depends on the data type
                String dataType = childBeanMetaData.getDataType(context);

                String defaultValueOverrideAttr = null;

                // The default-value override column depends on the data type: VARCHAR2, NUMBER or
                // BIGDECIMAL, and DEFAULT_VALUE_DATE for any other type.
                if ("VARCHAR2".equals(dataType))
                    defaultValueOverrideAttr = searchItemString + "DEFAULT_VALUE_VARCHAR2";
                else if ("NUMBER".equals(dataType)
                            || "BIGDECIMAL".equals(dataType))
                    defaultValueOverrideAttr = searchItemString + "DEFAULT_VALUE_NUMBER";
                else
                    defaultValueOverrideAttr = searchItemString + "DEFAULT_VALUE_DATE";

                overrideVal = (String)ht.get(defaultValueOverrideAttr);

                if (overrideVal != null)
                    childBeanMetaData.setDefaultValue(context, overrideVal);

                overrideVal = (String)ht.get(searchItemString + "CSS_CLASS_NAME");

                if (overrideVal != null)
                    childBeanMetaData.setCSSClassName(context, overrideVal);

                overrideVal = (String)ht.get(searchItemString + "CSS_LABEL_CLASS_NAME");

                if (overrideVal != null)
                    childBeanMetaData.setCSSLabelClassName(context, overrideVal);

                // An INITIAL_SORT_SEQUENCE override applies together with any ORDER_DIRECTION
                // override.
                overrideVal =  (String)ht.get(searchItemString+"INITIAL_SORT_SEQUENCE");

                if (overrideVal != null)
                {
                    childBeanMetaData.setSortSequence(context,Integer.parseInt(overrideVal));
                    overrideVal = (String)ht.get(searchItemString+"ORDER_DIRECTION");
                    if (overrideVal != null)
                        childBeanMetaData.setSortableState(context,overrideVal);
                }
                else
                {
                    // without an initial sort sequence, an order direction of "no"
                    // turns the sortable state off
                    overrideVal = (String)ht.get(searchItemString+"ORDER_DIRECTION");
                    // Without a sort sequence override, only an ORDER_DIRECTION of "no" has an
                    // effect, clearing the sortable state; other directions are ignored.
                    if ("no".equals(overrideVal))
                    {
                        childBeanMetaData.setSortableState(context,null);
                    }
                }

                overrideVal = (String)ht.get(searchItemString + "REQUIRED_FLAG");

                // The Y/N override becomes "yes" or "no", matching the base data.
                if (overrideVal != null)
                    childBeanMetaData.setRequired(context,"Y".equals(overrideVal) ? "yes" : "no");

                overrideVal = (String)ht.get(searchItemString + "TIP_TYPE");
                if (overrideVal != null)
                    childBeanMetaData.setTipType(context, overrideVal);

                overrideVal = (String)ht.get(searchItemString + "TIP_MESSAGE_NAME");
                if (overrideVal != null)
                    childBeanMetaData.setTipMessageName(context, overrideVal);

                String tipMsgAppIdValue = (String)ht.get(searchItemString + "TIP_MESSAGE_APPLICATION_ID");
                String tipMsgAppShortNameValue = null;

                // A tip message application id of "-1" means none; any other id is resolved to its
                // short name through the apps context.
                if (tipMsgAppIdValue != null && !("-1".equals(tipMsgAppIdValue)))
                    tipMsgAppShortNameValue = ((OADBTransactionImpl)rootAM.getOADBTransaction()).getAppsContext().getAppInfo(Integer.parseInt(tipMsgAppIdValue)).getShortName();

                if (tipMsgAppShortNameValue != null)
                    childBeanMetaData.setTipMessageApplShortName(context, tipMsgAppShortNameValue);

                // Tip text is recomputed after the overrides so it matches the final application
                // and message name, or is null when either is missing.
                if (childBeanMetaData.getTipMessageApplShortName(context) != null &&
                    childBeanMetaData.getTipMessageName(context) != null)
                {
                    childBeanMetaData.setTipMessageText(context,
                                                        resourceStore.getResourceText(childBeanMetaData.getTipMessageApplShortName(context),
                                                                                      childBeanMetaData.getTipMessageName(context)));
                }
                else
                {
                    childBeanMetaData.setTipMessageText(context,
                                                        null);
                }

                // Nested region overrides let a customization point an item at a different region,
                // which the bean creation paths then load.
                overrideVal = (String)ht.get(searchItemString + "NESTED_REGION_APPLICATION_ID");
                if (overrideVal != null)
                    childBeanMetaData.setNestedRegionApplicationId(context, Integer.parseInt(overrideVal));

                overrideVal = (String)ht.get(searchItemString + "NESTED_REGION_CODE");
                if (overrideVal != null)
                    childBeanMetaData.setNestedRegionCode(context, overrideVal);

                // Descriptive flexfield list of segments to be used
                overrideVal = (String)ht.get(searchItemString + "FLEX_SEGMENT_LIST");
                if (overrideVal != null)
                    childBeanMetaData.setFlexfieldSegmentList(context, overrideVal);

                overrideVal = (String)ht.get(searchItemString + "UPDATE_FLAG");
                if (overrideVal != null)
                    childBeanMetaData.setUpdateable(context,"Y".equals(overrideVal));

                overrideVal = (String)ht.get(searchItemString + "VIEW_USAGE_NAME");
                if (overrideVal != null)
                    childBeanMetaData.setViewUsageName(context, overrideVal);

                overrideVal = (String)ht.get(searchItemString + "VIEW_ATTRIBUTE_NAME");
                if (overrideVal != null)
                    childBeanMetaData.setViewAttributeName(context, overrideVal);

                overrideVal = (String)ht.get(searchItemString + "USER_CUSTOMIZABLE");
                if (overrideVal != null)
                    childBeanMetaData.setUserCustomizable(context,"Y".equals(overrideVal));

                overrideVal = (String)ht.get(searchItemString + "URL");
                if (overrideVal != null)
                    childBeanMetaData.setUrl(context, overrideVal);

            }
        }

        // Sort the item metadata by display sequence, then set it
        vBeanMetaData = sortByDisplaySequence(context,vBeanMetaData);

        // Cast to OAWebBeanMetaData[]
        beanMetaData = (OAWebBeanMetaData[])OACommonUtils.toArray(new AKWebBeanMetaData[0], vBeanMetaData);

        // The sorted clones replace the children on the cloned region metadata, leaving the base
        // copy unchanged.
        metaData.setWebBeanChildrenMetaData(context, beanMetaData);

        return metaData;

    }

   // Maps the AK default search panel value to the OA panel name

    private String getOAValueForSearchPanel(String akSearchPanelVal)
    {
        // Maps SEARCH_PANEL to "search", ADVANCED_SEARCH_PANEL to "advancedSearch" and
        // CUSTOMIZE_PANEL to "customize"; any other value falls back to "search".
        if ("SEARCH_PANEL".equals(akSearchPanelVal))
            return "search";
        else if ("ADVANCED_SEARCH_PANEL".equals(akSearchPanelVal))
            return "advancedSearch";
        else if("CUSTOMIZE_PANEL".equals(akSearchPanelVal))
            return "customize";
        else
            return "search";

    }

    /**
     * Get the function name from the Application Module or URL, else
     * from the page layout region.
     *
     **/
    public String getFunctionName(OAPageContext context,String regionCode, int regionAppId)
    {
        // First check the AM Parameter
        String functionName = getFunctionNameFromAppModORUrl(context);

        // A function name from the AM parameter or the OAFunc URL parameter wins over region
        // metadata.
        if (functionName != null && ! "".equals(functionName) )
            return functionName;

        // Otherwise take it from the page layout region metadata

        String pageLayoutRegionCode = (String)((OAPageContextImpl)context).getFactoryAttribute(PAGELAYOUT_REGION_CODE);

        Integer regionAppIdWrap = (Integer)((OAPageContextImpl)context).getFactoryAttribute(PAGELAYOUT_REGION_APPID);
        // A missing page layout application id becomes -1.
        int regionAppIdTask = regionAppIdWrap == null?-1:(regionAppIdWrap instanceof Integer)?regionAppIdWrap.intValue():-1;

        OAWebBeanMetaData metaData = null;

        // With no page layout recorded yet, the given region is loaded; if it is itself a page
        // layout, it is recorded as the page layout for later calls.
        if (pageLayoutRegionCode == null || "".equals(pageLayoutRegionCode))
        {
            metaData = getWebBeanBaseData(context, regionCode, regionAppId);

            if ("PAGE_LAYOUT".equals(metaData.getStyle(context)))
            {
                pageLayoutRegionCode = regionCode;
                ((OAPageContextImpl)context).putFactoryAttribute(PAGELAYOUT_REGION_CODE, pageLayoutRegionCode);
                ((OAPageContextImpl)context).putFactoryAttribute(PAGELAYOUT_REGION_APPID, IntegerUtils.getInteger(regionAppId));
            }

            if (pageLayoutRegionCode == null || "".equals(pageLayoutRegionCode))
            {
                // Neither the request nor a page layout names a function, so null is returned and
                // callers use "*".
                return null;
            }
        }
        else
        {
            // The recorded page layout region's metadata supplies the function name, whichever
            // region is being created.
            metaData = getWebBeanBaseData(context, pageLayoutRegionCode, regionAppIdTask);
        }

        functionName = metaData.getFunctionName(context);

        // An empty function name is returned as null, like a missing one.
        if (functionName == null || "".equals(functionName))
            functionName = null;

        return functionName;
    }

    private void setDefaultAlternateText(OAPageContext context,
                                         OAWebBeanTable tableBean,
                                         OAWebBeanMetaData metaData)
    {
        String tipMessageText = metaData.getTipMessageText(context);

        // Only a non-null tip text replaces the table's alternate text.
        if (tipMessageText != null)
        {
            tableBean.setAlternateText( tipMessageText );
        }
    }

    /**
     * Creates a tree bean with its nested region as child; a nested region
     * already in the tree becomes a recursive node.
     **/
    private OAWebBean createTreeWebBean(OAPageContext context,
                                        OAWebBeanMetaData childMetaData)

    {
        OAWebBeanMetaData nestedRegionMetaData = null;

        // The JRAD nested region code names the document to load when the item is a JRAD instance.
        String pageName = childMetaData.getJRADNestedRegionCode(context);

        // JRAD loading is used only with an MDS context and a JRAD item; otherwise the nested
        // region is read from AK by code and id.
        if (context.getMDSContext() != null && childMetaData.isJRADInstance())
        {
            try
            {
                nestedRegionMetaData = getJRADWebBeanBaseData(context, pageName,childMetaData.getNestedRegionApplicationId(context));
            }
            catch (MetadataDefException mdse)
            {
                throw new OAException("FND","FND_NO_REGION_DATA",
                                      new MessageToken[] {
                                          new MessageToken("REGIONCODE", pageName) }, mdse);
            }
        }
        else
        {
            nestedRegionMetaData = getWebBeanBaseData (context, childMetaData.getNestedRegionCode(context), childMetaData.getNestedRegionApplicationId(context));
        }

        // The item itself becomes the tree node, and the nested region is added below it as its
        // only indexed child.
        OAWebBean parentTreeWebBean = createWebBeanUsingHelper (context,
                                                           childMetaData.getStyle(context),
                                                           childMetaData,
                                                           null);

        // The region list and bean map must already be set as factory attributes on the page
        // context, since both are used without a null check.
        ArrayList treeRegionArray = (ArrayList)((OAPageContextImpl)context).getFactoryAttribute(TREE_BEANS_REGION_CODES);
        HashMap treeHash = (HashMap)((OAPageContextImpl)context).getFactoryAttribute(TREE_BEANS_HASH);

        OAWebBean childTreeWebBean = null;

        if (context.getMDSContext() != null)
        {
           String ancestor = nestedRegionMetaData.getAncestorNode(context);

            // For JRAD, a nested region whose ancestor node is already in the list is rendered as
            // TREE_RECURSIVE_BEAN instead of being expanded again, which stops infinite nesting.
            if (ancestor != null && treeRegionArray.contains(ancestor) )
            {
                // recursive node
                childTreeWebBean  = createWebBeanUsingHelper (context,
                                                           "TREE_RECURSIVE_BEAN",
                                                           nestedRegionMetaData,
                                                           nestedRegionMetaData.getUINodeName(context));
            }
            else
            {
                // The region is recorded under its full extends name when it has one, otherwise
                // under its JRAD nested region code, and the built bean is stored under the same
                // key.
                String fullExtends = nestedRegionMetaData.getFullExtends(context);

                if (fullExtends != null)
                    treeRegionArray.add(fullExtends);
                else
                    treeRegionArray.add(nestedRegionMetaData.getJRADNestedRegionCode(context));

                childTreeWebBean = createWebBeanUsingHelper (context,
                                                           nestedRegionMetaData.getStyle(context),
                                                           nestedRegionMetaData,
                                                           nestedRegionMetaData.getUINodeName(context));

                if (fullExtends != null)
                    treeHash.put(fullExtends,childTreeWebBean);
                else
                    treeHash.put(nestedRegionMetaData.getJRADNestedRegionCode(context),childTreeWebBean);

            }
        }
        else
        {
            String region = nestedRegionMetaData.getRegionCode(context);

            // For AK, recursion is detected by region code: a region already in the list becomes a
            // recursive node.
            if (treeRegionArray.contains(nestedRegionMetaData.getRegionCode(context)) )
            {
                // recursive
                childTreeWebBean  = createWebBeanUsingHelper (context,
                                                           "TREE_RECURSIVE_BEAN",
                                                           nestedRegionMetaData,
                                                           nestedRegionMetaData.getUINodeName(context));
            }
            else
            {
                treeRegionArray.add(nestedRegionMetaData.getRegionCode(context));

                childTreeWebBean = createWebBeanUsingHelper (context,
                                                           nestedRegionMetaData.getStyle(context),
                                                           nestedRegionMetaData,
                                                           nestedRegionMetaData.getUINodeName(context));
                // The bean is stored under the region code so a recursive node can refer back to
                // it.
                treeHash.put(region,childTreeWebBean);
            }
        }

        ((OAPageContextImpl)context).putFactoryAttribute(TREE_BEANS_REGION_CODES, treeRegionArray);
        ((OAPageContextImpl)context).putFactoryAttribute(TREE_BEANS_HASH, treeHash);

        // Both factory attributes are written back before the child is attached, so nested trees
        // built later see this region.
        parentTreeWebBean.addIndexedChild(childTreeWebBean);

        return parentTreeWebBean;
    }

    /**
     * Returns the metadata sorted by display sequence; a sequence of -1
     * is never swapped.
     */
    public static Vector sortByDisplaySequence(OAPageContext context, Vector vBeanMetaData)
    {
        // Ordering pass over display sequences that never moves an entry whose sequence is -1.
        // Example: sequences 30, -1, 10, 20 become 10, -1, 20, 30 with the -1 entry staying
        // second, giving original indexes 2, 1, 3, 0.
        int size = vBeanMetaData.size();

        int[] arrSeq = new int[size];
        int[] arrIdx = new int[size];

        for (int i = 0; i < size; i++)
        {
            arrSeq[i] = ((OAWebBeanMetaData)vBeanMetaData.elementAt(i)).getDisplaySequence(context);
            arrIdx[i] = i;
        }

        for (int i = 0; i < size - 1; i++)
        {
            for (int j = i+1; j < size; j++)
            {
                // A pair is swapped only when both sequences are not -1 and the later one is
                // smaller; equal sequences are not swapped.
                if (arrSeq[j] < arrSeq[i] && arrSeq[i] != -1 && arrSeq[j] != -1)
                {
                    int temp  = arrSeq[i];
                    int temp1 = arrIdx[i];
                    arrSeq[i] = arrSeq[j];
                    arrIdx[i] = arrIdx[j];
                    arrSeq[j] = temp;
                    arrIdx[j] = temp1;
                }
            }
        }

        // A new Vector is returned in the sorted order; the input Vector is left unchanged.
        Vector newVector = new Vector(size);
        for (int i = 0; i < size; i++)
        {
            newVector.addElement(vBeanMetaData.elementAt(arrIdx[i]));
        }
        return newVector;
    }

    private OAWebBean createListWebBean(OAPageContext context,
                                      OAWebBeanMetaData listMetaData)
    {
        // The list bean takes its node id from the item's name.
        OAWebBean listBean = createWebBeanUsingHelper (context,
                                                  listMetaData.getStyle(context),
                                                  listMetaData,
                                                  listMetaData.getName(context));

        String poplistRegionCode = listMetaData.getNestedRegionCode(context);

        // A nested poplist region is added only on the AK path, when the page has no MDS context.
        if (poplistRegionCode != null && context.getMDSContext() == null)
        {
            OAWebBeanMetaData poplistBeanMetaData = getWebBeanBaseData(context, poplistRegionCode, listMetaData.getNestedRegionApplicationId(context));

            if (poplistBeanMetaData != null)
            {
                OAWebBean poplistBean = createWebBeanUsingHelper (context,
                                                       poplistBeanMetaData.getStyle(context),
                                                       poplistBeanMetaData,
                                                       poplistBeanMetaData.getUINodeName(context));

                listBean.addIndexedChild(poplistBean);
            }
        }


        return listBean;
    }

    /**
     *
     * Get AppShortName given the appId.
     * Throws an OAException when the appId is -1 or unknown.
     */
    public static String getAppShortName(OAApplicationModule rootAM, int appId)
    {
        // -1 is rejected before any lookup with FND-INVALID APPLICATION.
        if (appId == -1)
        {
            throw new OAException("FND","FND-INVALID APPLICATION",new MessageToken[]{
                                new MessageToken("APPL",Integer.toString(appId))});
        }

        Integer applicationId = IntegerUtils.getInteger( appId );

        // Cache hits, including the three ids seeded by the constructor, avoid the query.
        String name = (String)mAppIDAppNameCache.get(applicationId);

        if(name != null)
          return name;

        // The root AM is locked while a temporary application view object is created, queried and
        // removed.
        synchronized(rootAM)
        {
            ViewObject appVO = rootAM.createViewObject(null, "oracle.apps.fnd.server.FndApplicationVO");
            appVO.setRangeSize(-1);

            appVO.setWhereClause("application_id=:1");
            appVO.setWhereClauseParams(null);
            appVO.setWhereClauseParam(0,applicationId);
            appVO.executeQuery();

            if (appVO.hasNext())
            {
                OAViewRowImpl row = (OAViewRowImpl)appVO.next();
                name = (String)row.getAttribute("ApplicationShortName");
                // Short names are stored and returned in lowercase.
                name = name.toLowerCase();
            }
            else
            {
                appVO.remove();
                throw new OAException("FND","FND-INVALID APPLICATION",new MessageToken[]{new MessageToken("APPL",Integer.toString(appId))});

            }

            appVO.remove();

            // Caches the id to name mapping and the reverse name to id mapping, keyed by the
            // lowercase name.
            mAppIDAppNameCache.put(applicationId,name);
            mAppIDAppNameCache.put(name, applicationId);

        }
        return name;
    }

    public static int getAppId(OAApplicationModule rootAM, String appname)
    {
         // A null name is rejected with FND-INVALID APPLICATION before any lookup.
         if (appname == null)
         {
            throw new OAException("FND","FND-INVALID APPLICATION",new MessageToken[]{
                                new MessageToken("APPL",appname)});
         }

         appname = appname.trim();

         // The cache lookup is case-sensitive on the trimmed name as given, while the query below
         // upper-cases it, so "FA" misses the seeded "fa" entry but still finds the same id.
         Integer srAppId = (Integer)mAppIDAppNameCache.get( appname );
         if(srAppId != null)
              return srAppId.intValue();

         StringBuffer filter = new StringBuffer();

         filter.append("application_short_name=");
         filter.append("'");
         filter.append(appname.toUpperCase());
         filter.append("'");

         synchronized(rootAM)
         {
             ViewObject appVO = rootAM.createViewObject(null, "oracle.apps.fnd.server.FndApplicationVO");
             appVO.setRangeSize(-1);

             // The short name is bound as a parameter and matched in upper case.
             appVO.setWhereClause("application_short_name=:1");
             appVO.setWhereClauseParams(null);
             appVO.setWhereClauseParam(0,appname.toUpperCase());
             appVO.executeQuery();

             if (appVO.hasNext())
             {
                OAViewRowImpl row = (OAViewRowImpl)appVO.next();
                oracle.jbo.domain.Number num =
                       (oracle.jbo.domain.Number)row.getAttribute("ApplicationId");

                appVO.remove();

               srAppId = IntegerUtils.getInteger( num.intValue() );
               // Caches the name as the caller spelled it, so later lookups with the same spelling
               // hit the cache.
               mAppIDAppNameCache.put(srAppId,appname);
               mAppIDAppNameCache.put(appname, srAppId);

               return srAppId.intValue();


             }
             else
             {
                appVO.remove();
                throw new OAException("FND","FND-INVALID APPLICATION",new MessageToken[]{new MessageToken("APPL",appname)});
              }
          }
     }

     //
     // Checks that every registered bean class can be loaded
     //
     private static void testBeans()
     {
         // Tries to load every registered class and logs each one that fails, without stopping at
         // the first failure.
         if (mBeanHelperClasses == null)
            return;

         Enumeration e = mBeanHelperClasses.keys();

         while (e.hasMoreElements())
         {
             String bean = (String) e.nextElement();

             String beanclass = (String) mBeanHelperClasses.get(bean);

             try
             {
                 JBOClass.forName(beanclass);
             }
             catch(Throwable t)
             {
                 String message = "Bean = '" + bean + "'  could not load class: " + beanclass;
                 AppsLog.getAnonymousLog().write(OAWebBeanFactoryImpl.class.getName(), new Exception(message, t), AppsLog.EXCEPTION);
             }
         }

     }


     public static void main(String args[])
     {
        // Entry point that only runs the class-loading check above.
        testBeans();
     }



    /**
     * To check whether the application is migrated to jrad or not. This
     * information is stored in profile FND_MIGRATED_TO_JRAD
     **/

     public static boolean isApplicationMigratedtoJRad(OAApplicationModule rootAM , int appId)
     {
            // An entry for the application in the MDS applications table decides first; the
            // profile is read only when that returns null.
            Boolean tempBool = OAMDSContextUtils.inMDSAppsTable(rootAM, appId);

            if (tempBool != null)
                return tempBool.booleanValue();

            String appIdStr = String.valueOf(appId);

            // Reads FND_MIGRATED_TO_JRAD at the application level for this id.
            String siteLevelProfVal = rootAM.getOADBTransaction().getSpecificProfile("FND_MIGRATED_TO_JRAD",null, appIdStr,null);

            // Errors queued by the profile lookup are raised as an OAException.
            OAException my_error = rootAM.processAOLJErrorStack();
            if (my_error != null)
            {
                  throw my_error;
            }

            // Only "Y" counts as migrated.
            if ("Y".equals(siteLevelProfVal))
            {
                return true;
            }

            return false;
     }

      /**
       * @param req
       * @param id
       * @return 0 when id is set and outside /oracle/apps/ or no page/region
       *         parameter is given; 1 - page parameter; 2 - region parameter
       */
      static int getJRADRefStyle(javax.servlet.http.HttpServletRequest req, String id)
      {
        int refMode = 0;

        // An id that is set and outside /oracle/apps/ is returned as 0 without looking at the
        // request.
        if (id != null && !("".equals(id.trim())) && id.indexOf("/oracle/apps/") == -1)
           return refMode;

        String checkStr = OAPageContextImpl.getUrlParameter(req, "page");

        // A non-blank "page" parameter gives 1 and takes precedence; otherwise a non-blank
        // "region" parameter gives 2. For example, page=/x/y returns 1 even when region is also
        // set.
        if (checkStr != null && !"".equals(checkStr.trim()))
        {
           refMode = 1;
        }
        else
        {
            checkStr = OAPageContextImpl.getUrlParameter(req, "region");

            if (checkStr != null && !"".equals(checkStr.trim()))
            {
                refMode = 2;
            }
        }

        return refMode;
      }


    /**
     * Get the function name from the application module or url
     */
    public static String getFunctionNameFromAppModORUrl(OAPageContext context)
    {
        // First check the AM Parameter
        OAApplicationModule am = context.getRootApplicationModule();

        // The root AM's amParameterFunctionName value takes precedence over the URL.
        String functionName =
            (String)((OAPageContextImpl)context).getWebBeanValue(am,"amParameterFunctionName");

        if (functionName != null && !"".equals(functionName) )
            return functionName;

        // Let us give the URL method a try
        functionName = OAPageContextImpl.getUrlParameter(context, "OAFunc");

        // The OAFunc URL parameter is returned as found, which may be null or empty.
        return functionName;
    }

    /**
    * Get the organization ID for metadata customization use.
    * First check the AM Parameter,
    * then the org id of the page context.
    * If no organization ID defined, return null.
    **/
    public String getOrgIdForPersonalization(OAPageContext context)
    {
        String organizationId;

        OAApplicationModule am = context.getRootApplicationModule();

        //Look for the orgId value from the application module.
        organizationId =
            (String)((OAPageContextImpl)context).getWebBeanValue(am,
                                                                "orgId");

        // A non-empty orgId on the root AM is used as is; the empty block just keeps it.
        if (organizationId != null && !"".equals(organizationId))
        {
            // org id set on the application module
        }
        else
        {
            // The page context's org id of -1 means no org and becomes null; any other id is
            // returned as a decimal string.
            int id = ((OAPageContextImpl)context).getOrgId();

            if (id == -1)
            {
                organizationId = null;
            }
            else
            {
                organizationId = Integer.toString(id);
            }
        }

        return organizationId;

    }


    }
