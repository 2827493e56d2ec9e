/*
 * Drives the rich personalization page. processRequest builds a staging header around the page
 * being personalized and wraps that page in one layer per selected personalization level. It then
 * walks the page's web bean tree so each component gets a ComponentAction and the drag, select and
 * reorder attributes that the client scripts read. It also fills the component palette with
 * draggable new-item tiles. processFormRequest reads the "event" parameter, acts on the first
 * branch that matches, and usually forwards back to this page. State crosses requests through
 * session values (perz_ctxt_slct, componentId, PERSONALIZED_PAGE_WORKBENCH, the PPR keys), through
 * transaction transient values (layerPerzLevelMap, ComponentActions, selectedLayer), and through
 * the static personalizedWebBeans set; each PersonalizationHelper created here is released in a
 * finally block.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Comparator;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.HashSet;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.Map;
import com.sun.java.util.collections.Vector;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import oracle.adf.mds.Constants;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MDSContextImpl;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.repos.DatabaseContext;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.personalization.Configuration;
import oracle.apps.fnd.framework.personalization.OAPersonalizationException;
import oracle.apps.fnd.framework.personalization.OAPersonalizationUtil;
import oracle.apps.fnd.framework.personalization.P13NEvent;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.personalization.PropertyDescriptor;
import oracle.apps.fnd.framework.personalization.ToolMetadata;
import oracle.apps.fnd.framework.personalization.server.RichPersonalizationAMImpl;
import oracle.apps.fnd.framework.personalization.server.RichPersonalizationPVORowImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OABoundValue;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAJSPHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPartialPageRenderUtils;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.apps.fnd.framework.webui.ParametersList;
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAExportBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormParameterBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OAResetButtonBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OALayerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OALayeredLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMasonryTileBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATileHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASubTabBarBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.collection.GestureMap;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Row;
import oracle.jbo.common.Diagnostic;

/**
 * The framework calls processRequest while it builds the page and processFormRequest when the page
 * is submitted. Unqualified constants used below, such as SELECTABLE_ATTR, IS_WYSIWYG_PAGE,
 * DRAG_ATTR and RICH_PERZ_ATTR, are not declared in this class, so they are inherited from
 * OAControllerImpl or from the interfaces it implements.
 */
public class RichPersonalizationPGCO extends OAControllerImpl {
    /**
     * Version header string for this class. RCS_ID_RECORDED passes it to
     * VersionInfo.recordClassVersion once, when the class is initialised.
     */
    public static final String RCS_ID = "$Header: RichPersonalizationPGCO.java 120.0.12020000.46 2019/04/08 07:59:44 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    private static final AttributeKey PERSONALIZE_FIRE_ACTION_ATTR =
        AttributeKey.getAttributeKey("personalizeFireActionAttr");
    /**
     * Maps each personalization level type to the ID of its layer region inside the page's
     * LayeredLayoutRN. attachRefPageDirectChildren uses it to choose the default layer and to find
     * the layer to label for each current level. It is static and is filled only by the block
     * below, so all requests share one read-only table, and its iteration order is not defined.
     */
    private static final HashMap selectedLayerId = new HashMap();

    static {
        // Keys are level type strings as returned by Level.getType(); values are layer region IDs.
        // "org" maps to the organization layer and "verticalization" to the industry layer.
        selectedLayerId.put("site", "SiteLayerRN");
        selectedLayerId.put("org", "OrganizationLayerRN");
        selectedLayerId.put("responsibility", "ResponsibilityLayerRN");
        selectedLayerId.put("localization", "LocationLayerRN");
        selectedLayerId.put("function", "FunctionLayerRN");
        selectedLayerId.put("verticalization", "IndustryLayerRN");
    }

    /**
     * Session key for the PersonalizationHelper.Level[] of the current personalization context.
     * addPersonalizationContext, attachRefPageDirectChildren and the undoPersonalization branch
     * only read it, so it must already hold a non-null array when they run.
     */
    private final String SELECTED_KEY = "perz_ctxt_slct";
    /**
     * IDs of web beans to flag with the change indicator. The set is static, so every session in
     * the JVM shares it. processRequest empties it on a fresh entry to the page and, on every
     * request, sets SHOW_CHANGEINDICATOR_ATTR on each bean whose ID is still found in the tree.
     */
    private static HashSet personalizedWebBeans = new HashSet();

    /**
     * Prefixes the staging header title and window title with "Personalize Page: ". Nothing
     * changes unless pageBean is an OAPageLayoutBean. The title comes from the page's title, or
     * from windowTitle when title is null. The window title always comes from windowTitle.
     * Example: title null and windowTitle "Orders" give "Personalize Page: Orders" for both; if
     * windowTitle is also null, string concatenation yields "Personalize Page: null".
     */
    private void setPageTitle(OAWebBean bean, OAWebBean pageBean) {
        if (pageBean instanceof OAPageLayoutBean) {
            String winTitle =
                (String)pageBean.getAttributeValue("windowTitle");
            if (pageBean.getAttributeValue("title") != null) {
                bean.setAttributeValue("title",
                                       "Personalize Page: " + pageBean.getAttributeValue("title"));
            } else {
                bean.setAttributeValue("title",
                                       "Personalize Page: " + winTitle);
            }
            bean.setAttributeValue("windowTitle",
                                   "Personalize Page: " + winTitle);
        }
    }

    /**
     * Transaction value key that every save path removes once its documents are written.
     */
    private static final String LEVELS_HIDDEN = "LevelsHidden";
    /**
     * The short strings from here to SPEL_ATTR are suffixes joined to a level type to form
     * attribute names in RegionItemPropertiesVO1 rows. For example, "site" + SWITCHER_ATTR is
     * "siteSwitcher", whose value names the attribute that holds the site value, such as
     * "siteText" or "sitePop".
     */
    private static final String POPLIST_ATTR = "Pop";
    private static final String TEXT_ATTR = "Text";
    private static final String LOV_ATTR = "Lov";
    private static final String PROPERTY_ATTR = "Property";
    private static final String BASE_ATTR = "Base";
    /**
     * RESULT_ATTR + VAL_ATTR makes "ResultVal", the row attribute that setRowResultValue fills
     * with the effective value and its source level.
     */
    private static final String RESULT_ATTR = "Result";
    private static final String SWITCHER_ATTR = "Switcher";
    private static final String BUTTON_ATTR = "Button";
    private static final String QUERY_ATTR = "Query";
    private static final String CATEGORIES_ATTR = "Categories";
    private static final String IMAGE_ATTR = "Image";
    private static final String IMG_ATTR = "Img";
    private static final String ENABLE_ATTR = "Enable";
    private static final String DISABLE_ATTR = "Disable";
    /**
     * INHERIT_ATTR is both a suffix ("<level>Inherit", whose value ends in Enable, Disable or
     * Default) and the literal compared against primaryClientAction values.
     */
    private static final String INHERIT_ATTR = "Inherit";
    private static final String DEV_ATTR = "Dev";
    private static final String FLOW_ATTR = "Flow";
    private static final String VAL_ATTR = "Val";
    /**
     * SPEL_ATTR builds "<level>Spel" and "<level>SpelVal". SPEL_VAL is the marker a value
     * attribute holds when the real value is an expression stored in "<level>SpelVal".
     */
    private static final String SPEL_ATTR = "Spel";
    private static final String SPEL_VAL = "SPEL";
    /**
     * Relative URLs built from constant pieces, so the compiler folds them into single constants.
     * The regularPerzUI branch of processFormRequest builds the MainPG URL inline instead.
     */
    private static final String MAIN_PAGE_URL = "OA.jsp?page=" + "/oracle/apps/fnd/framework/" + "personalization/webui/" +
        "MainPG";
    private static final String PERSONALIZE_TABLE_PAGE_URL =
        "OA.jsp?page=" + "/oracle/apps/fnd/framework/" + "personalization/webui/" +
        "PersonalizeTablePG";
    /**
     * Values written into "<level>PPRSwitcher" by initPersonalizePropertiesVO, prefixed with the
     * level type, for example "sitePPREnable".
     */
    private static final String PPR_ENABLE = "PPREnable";
    private static final String PPR_DISABLE = "PPRDisable";
    /**
     * Prefix of the session keys that cache client-action data. The full key is CACHE_KEY + local
     * reference + "_" + layer type. For item "ItemA" at the site layer that gives
     * "PersonalizationHelper.clientActionData.ItemA_site". initClientActionData writes this key,
     * and getClientActionData and clearPPRSessionParams use the same layout.
     */
    private static final String CACHE_KEY =
        "PersonalizationHelper.clientActionData.";
    /**
     * Session key for the ID of the component being personalized. processRequest stores the page
     * bean's ID here on a fresh entry, and the save paths read it back to rebuild the same
     * P13NEvent.
     */
    private static final String COMPONENT_ID = "componentId";
    private static final String ITEM_ID = "itemID";

    private static final String PROPERTY_PALETTE_VIEW = "propertyPaletteView";
    private static final String PROPERTY_PALETTE_VIEW_CATEGORY =
        "Category View";
    private static final String PROPERTY_PALETTE_VIEW_MINIMAL =
        "Minimal View";
    private static final String ATTRIBUTE_RENDERED = "rendered";

    /**
     * Property names that populateCreateItemVO lists first, right after the ID row, and then skips
     * in its general pass. "text" appears twice in the list, but the set keeps one copy, so it
     * holds 13 names.
     */
    private static final Set<String> keyProperties =
        new java.util.HashSet<String>(Arrays.asList("dataType", "rendered", "required",
                                          "readOnly", "text", "title",
                                          "prompt", "extends",
                                          "initialValue", "destination",
                                          "text", "viewAttr", "viewName",
                                          "invokeFunc"));

    /**
     * Reads the current levels from the session and creates a row layout plus one cell format bean
     * per level, with IDs perzLevelCellFormat0, perzLevelCellFormat1 and so on. None of these
     * beans is attached to webBean within this method. A missing session value makes currentLevels
     * null and the length read throws.
     */
    private void addPersonalizationContext(OAPageContext pageContext,
                                           OAWebBean webBean) {
        OARowLayoutBean levelsRow =
            (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT", null,
                                           "perzLevelsRowLayout");
        PersonalizationHelper.Level[] currentLevels =
            (PersonalizationHelper.Level[])pageContext.getSessionValue(SELECTED_KEY);
        for (int i = 0; i < currentLevels.length; i++) {
            OACellFormatBean levelCell =
                (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT",
                                                null,
                                                "perzLevelCellFormat" + i);
            // Builds the display form of the level type by upper-casing its first character, so
            // "responsibility" becomes "Responsibility". An empty type string would make charAt(0)
            // throw.
            StringBuilder levelName = new StringBuilder();
            levelName.append(Character.toUpperCase(currentLevels[i].getType().charAt(0)));
            levelName.append(currentLevels[i].getType().substring(1));
        }
    }

    /**
     * Fills the page's StagingHeader region. It adds three header buttons (hide/show, personalize,
     * preview), wraps the personalized page in layers through attachRefPageDirectChildren, and
     * then assigns component actions across the page tree through prepareRootPerzWebBean. The
     * header must exist, because findChildRecursive returning null would make the first
     * setAttributeValue throw.
     */
    private void addPersonalizedPageContent(OAPageContext pageContext,
                                            OAWebBean webBean,
                                            OAWebBean pageBean,
                                            PersonalizationHelper ph) {
        OAHeaderBean stagingHeader =
            (OAHeaderBean)webBean.findChildRecursive("StagingHeader");
        // The staging header is not a selectable component. prepareRootPerzWebBean enforces the
        // same rule for any bean whose ID is StagingHeader.
        stagingHeader.setAttributeValue(SELECTABLE_ATTR,
                                        Boolean.valueOf(false));
        OAFlowLayoutBean headerButtons =
            (OAFlowLayoutBean)createWebBean(pageContext, "FORM", null,
                                            "flowlayout");
        OARawTextBean separator =
            (OARawTextBean)createWebBean(pageContext, "RAW_TEXT", null,
                                         "separator");
        // Raw HTML for a thin vertical divider with two non-breaking spaces on each side.
        separator.setText("&nbsp;&nbsp;<div style=\"border-left: 1px solid #A1BFDE; display: inline;\"></div>&nbsp;&nbsp");

        // The hide/show button has the bean ID "resetButton" and submits the showRenderingOptions
        // event. It is created hidden. Its CSS class shows whether the hideShowEnabled request
        // parameter is currently "true".
        OASubmitButtonBean hideShowButton =
            (OASubmitButtonBean)createWebBean(pageContext, "BUTTON_SUBMIT",
                                              null, "resetButton");
        hideShowButton.setFireActionForSubmit("showRenderingOptions", null,
                                              null, true);
        hideShowButton.setText(pageContext.getMessage("FND",
                                                      "FND_PERZ_HIDESHOW",
                                                      null));
        hideShowButton.setRendered(false);
        hideShowButton.setIconPosition("start");
        if ("true".equals(pageContext.getParameter("hideShowEnabled")))
            hideShowButton.setCSSClass("OraHideShowButtonEnableStyle");
        else
            hideShowButton.setCSSClass("OraHideShowButtonDisableStyle");

        // The preview button has the bean ID "layerView" and submits previewEvent. Both branches
        // register the same action; only the CSS class differs, and it shows as selected when
        // previewEnabled is "true".
        OASubmitButtonBean previewButton =
            (OASubmitButtonBean)createWebBean(pageContext, "BUTTON_SUBMIT",
                                              null, "layerView");
        previewButton.setText(pageContext.getMessage("FND",
                                                     "FND_PERZ_PREVIEW",
                                                     null));
        if ("true".equals(pageContext.getParameter("previewEnabled"))) {
            previewButton.setFireActionForSubmit("previewEvent", null, null,
                                                 true);
            previewButton.setCSSClass("p_SwabuttonSelected");
        } else {
            previewButton.setFireActionForSubmit("previewEvent", null, null,
                                                 true);
            previewButton.setCSSClass("p_SwabuttonEnabled");
        }

        // The personalize button has the bean ID "previewView" and submits layerView. It shows as
        // selected unless layerEnabled is present and not "true". So an absent parameter or "true"
        // gives p_SwabuttonSelected, and "false" gives p_SwabuttonEnabled, which matches the
        // single Preview layer that attachRefPageDirectChildren builds in that case.
        OASubmitButtonBean layerButton =
            (OASubmitButtonBean)createWebBean(pageContext, "BUTTON_SUBMIT",
                                              null, "previewView");
        String layerEnabled = pageContext.getParameter("layerEnabled");
        layerButton.setText(pageContext.getMessage("FND", "PERZ_PERZ",
                                                   null));
        if (!"true".equals(layerEnabled) && layerEnabled != null) {
            layerButton.setFireActionForSubmit("layerView", null, null,
                                               true);
            layerButton.setCSSClass("p_SwabuttonEnabled");
        } else {
            layerButton.setFireActionForSubmit("layerView", null, null,
                                               true);
            layerButton.setCSSClass("p_SwabuttonSelected");
        }

        // The child order here sets the on-screen order: hide/show, personalize, preview.
        headerButtons.addIndexedChild(hideShowButton);
        headerButtons.addIndexedChild(layerButton);
        headerButtons.addIndexedChild(previewButton);
        stagingHeader.setHeaderButtons(headerButtons);

        // attachRefPageDirectChildren needs the rendering context to count the page's children and
        // the layer children.
        OARenderingContext rc = pageContext.getRenderingContext();
        stagingHeader.setStyleClass("OraDraggable");
        attachRefPageDirectChildren(pageContext, stagingHeader, pageBean, rc,
                                    ph);
        // Runs after the page has been placed under the staging header. It marks the page's
        // components with drag, select and reorder attributes and stores their ComponentActions in
        // the transaction.
        prepareRootPerzWebBean(pageContext, pageBean, ph);
        stagingHeader.setStyleClass("OraDraggable");
    }

    /**
     * Builds the property rows for one component. It sets the helper's action item to componentId
     * and collects data: property labels under PROPERTY_ATTR, base values under BASE_ATTR, and one
     * map of per-level values under each level type that has a document. It then rebuilds
     * RegionItemPropertiesVO1 from that data unless the request is a repost, and finally asks the
     * application module for the selected values of itemId in the chosen palette view.
     */
    private void getComponentProperties(OAPageContext pageContext,
                                        OAWebBean webBean,
                                        String componentId, String itemId,
                                        String paletteView) {
        OAWebBean rootBean = pageContext.getRootWebBean();
        // Marks the body bean with FIRST_CLICK_PASSED_ATTR when the root is a body bean; other
        // root types are left alone.
        if (rootBean instanceof OABodyBean) {
            rootBean.setAttributeValue(OAWebBeanConstants.FIRST_CLICK_PASSED_ATTR,
                                       Boolean.TRUE);
        }
        PersonalizationHelper ph = new PersonalizationHelper(pageContext);
        try {
            // The helper's action item is derived from this event. getActionItem below returns the
            // item for componentId with no grouping and with this page as its return page.
            P13NEvent event =
                new P13NEvent("RichPersonalizationPGCO", "personalize",
                              componentId);
            event.setGroupingName(null);
            event.setReturnPage(getReturnPageURL(pageContext));
            event.setReturnPage1(null);
            ph.setActionItem(event);

            PersonalizationHelper.ActionItem actionItem =
                ph.getActionItem();
            String localRef = actionItem.getLocalReference();
            // isColumn is passed on as false. isTable becomes true only when the item belongs to a
            // grouping with sortable or criteria entries, which adds the Query row in
            // initPropertyMap.
            boolean isTable = false;
            boolean isColumn = false;
            PersonalizationHelper.ActionGrouping grouping =
                actionItem.getGrouping();
            if (grouping != null)
                isTable =
                        grouping.hasSortables() || grouping.hasCriteriables();

            HashMap toolLabels = new HashMap();
            Vector tableOrder = new Vector();
            String inheritText =
                pageContext.getMessage("FND", "PERZ_INHERIT", null);
            // Besides returning property name to display label, this call fills toolLabels with
            // the value lists of list-valued properties and refills tableOrder with the row order.
            HashMap propLabels =
                initPropertyMap(actionItem, pageContext, toolLabels, isTable,
                                isColumn, tableOrder, inheritText);
            HashMap data = new HashMap();
            data.put(PROPERTY_ATTR, propLabels);
            // Null when the action item has no base attribute values, in which case no BASE_ATTR
            // entry is added and the rows get no base column.
            HashMap baseData =
                fetchBaseData(propLabels, actionItem, pageContext.getMessage("FND",
                                                                             "PERZ_DEFAULT",
                                                                             null));
            if (baseData != null)
                data.put(BASE_ATTR, baseData);

            // The level types come from the action item's selected levels, and docLevelMap maps
            // layer type to document. Only levels that have a document get a data entry, so
            // initPersonalizePropertiesVO skips the others.
            String[] levelTypeArr = getLevelsArray(actionItem);
            java.util.HashMap docLevelMap = getDocLevelMap(ph);
            for (int i = 0; i < levelTypeArr.length; i++) {
                if (docLevelMap.containsKey(levelTypeArr[i])) {
                    // propLabels is passed as the key source, so every labelled property,
                    // including Query for tables, gets a per-level value or the inherit text.
                    HashMap levelData =
                        getItemDataForLevel(propLabels, localRef,
                                            (CustomizationDoc)docLevelMap.get(levelTypeArr[i]),
                                            inheritText, ph, pageContext);
                    data.put(levelTypeArr[i], levelData);
                }
            }

            // The rows are rebuilt except in three cases: a form submission in passivation test
            // mode, an LOV update event, or back navigation. In those cases the existing rows and
            // any values the user typed are kept.
            if ((!pageContext.isPassivationTestMode() ||
                 !pageContext.isFormSubmission()) &&
                !"lovUpdate".equals(pageContext.getParameter("event")) &&
                !pageContext.isBackNavigationFired(true))
                initPersonalizePropertiesVO(pageContext, webBean, ph, data,
                                            toolLabels, levelTypeArr, isTable,
                                            isColumn, docLevelMap, tableOrder,
                                            inheritText);

            // The application module method returns a map from property key to its selected value
            // for the given item and palette view.
            java.util.HashMap selectedValues =
                (java.util.HashMap)pageContext.getApplicationModule(webBean).invokeMethod("handleGetComponentPropertiesEvent",
                                                                                         new Serializable[] { itemId,
                                                                                                              paletteView });
            Iterator iter = toolLabels.entrySet().iterator();
            while (iter.hasNext()) {
                String key = (String)((Map.Entry)iter.next()).getKey();
                OAWebBean propertyBean = webBean.findChildRecursive(key);
                if (propertyBean != null &&
                    propertyBean instanceof OAMessageChoiceBean &&
                    (String)selectedValues.get(key) != null) {
                }
            }
        } finally {
            // Releases the helper even when a step above throws.
            ph.release();
        }
    }

    /**
     * Adds a return button to the page button bar when the configuration names an exit link.
     * toolExitURI is a session attribute name, and the link itself is that attribute's value in
     * the apps context. The button is added at index 0 of the page buttons, so it comes first. It
     * carries no URL; on submit the returnToApplication branch of processFormRequest looks the
     * link up again.
     */
    private void addReturnToApplicationButton(OAPageContext pageContext,
                                              OAWebBean webBean) {
        PersonalizationHelper exitPh = new PersonalizationHelper(pageContext);
        String toolExitURI;
        try {
            // The helper is needed only to read the configuration, so it is released straight
            // away.
            toolExitURI = exitPh.getConfiguration().toolExitURI;
        } finally {
            exitPh.release();
        }
        if (toolExitURI != null) {
            String returnLinkURI =
                    ((WebAppsContext)((OADBTransactionImpl)getApplicationModule(pageContext,
                                                                                 webBean).getOADBTransaction()).getAppsContext()).getSessionAttribute(toolExitURI);
            OASubmitButtonBean returnButton =
                (OASubmitButtonBean)createWebBean(pageContext, "BUTTON_SUBMIT",
                                                  null,
                                                  "returnToApplication");
            // Unvalidated on both client and server, so leaving the tool does not trigger
            // validation of the fields on the page.
            returnButton.setUnvalidated(true);
            returnButton.setServerUnvalidated(true);
            // Nothing is added when the exit attribute is unset, so the page then has no return
            // button.
            if (returnLinkURI != null) {
                // A link back to the application catalog page gets the catalog wording and records
                // FROM_APPLN_CATALOG=Y in the transaction. Any other link gets the generic return
                // text.
                if (returnLinkURI.indexOf("/oracle/apps/fnd/framework/personalization/webui/ApplnCatalogPG") !=
                    -1) {
                    returnButton.setText(pageContext.getMessage("FND",
                                                                "FND_PERZ_RETURN_CATALOG_PAGE",
                                                                null));
                    pageContext.putTransactionValue("FROM_APPLN_CATALOG",
                                                    "Y");
                } else {
                    returnButton.setText(pageContext.getMessage("FND",
                                                                "PERZ_SITE_RETURN",
                                                                null));
                }
                // Removes the fwkQBSearchTypeSource parameter from the link string when present.
                if (returnLinkURI.contains("fwkQBSearchTypeSource")) {
                    String[] removeParams = { "fwkQBSearchTypeSource" };
                    returnLinkURI =
                            OAUrl.removeParamFromUrlString(returnLinkURI,
                                                           removeParams);
                }
                ((OAPageButtonBarBean)pageContext.getPageLayoutBean().getPageButtons()).addIndexedChild(0,
                                                                                                         returnButton);
            }
        }
    }

    /**
     * Builds the staging page on each render, in this order: clear the remembered change flags on
     * a fresh entry, initialise the application module, mark the request as a WYSIWYG page,
     * resolve the full document reference of the personalized page, load descriptions for the
     * current context levels, build the palette, then assemble the staging header, the layers and
     * the hidden form values. Level description failures become messages in exceptionList, while a
     * missing initial element reference throws.
     */
    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        /*Clean up the remembered personalized components from previous visits.
       Representative keys will be cleared when we refresh/enter this page*/
        if (pageContext.getParameter("p13nevtaid") == null &&
            (pageContext.getParameter("selectedLayer") != null ?
             false : true)) {
            // No p13nevtaid and no selectedLayer parameter means the user entered or refreshed the
            // page instead of acting inside it. Because the set is static, this clears it for
            // every session.
            Iterator itr = personalizedWebBeans.iterator();
            while (itr.hasNext()) {
                itr.next();
                itr.remove();
            }
        }

        OAApplicationModule am =
            pageContext.getApplicationModule(webBean);

        // The application module's init runs before any other module call in this request.
        am.invokeMethod("init");

        OARenderingContext renderingContext =
            pageContext.getRenderingContext();

        // Marks the rendering as WYSIWYG in the UIX namespace. processFormRequest sets the same
        // property for submits. The hide/show view property is added only when hideShowEnabled is
        // "true".
        renderingContext.setProperty("http://xmlns.oracle.com/uix/ui",
                                     IS_WYSIWYG_PAGE, true);
        if ("true".equals(pageContext.getParameter("hideShowEnabled"))) {
            renderingContext.setProperty("http://xmlns.oracle.com/uix/ui",
                                         IS_HIDE_SHOW_VIEW, true);
        }

        String fullPageDocRef = null;
        PersonalizationHelper ph = null;
        // The same application module as am, cast to its implementation type for level
        // descriptions and empty-row creation.
        RichPersonalizationAMImpl am2 =
            (RichPersonalizationAMImpl)pageContext.getApplicationModule(webBean);

        // With a stored configuration the helper is built from it and the global function
        // parameter is saved; otherwise a default helper is used.
        if (Configuration.hasConfiguration(pageContext)) {
            Configuration configuration =
                new Configuration(pageContext);
            ph = new PersonalizationHelper(pageContext, configuration);
            P13NWebUIHelper.saveGlobalFunctionParameterValue(pageContext);
        } else {
            ph = new PersonalizationHelper(pageContext);
        }

        PersonalizationHelper.Workspace workspace = ph.getWorkspace();
        try {
            // The initial element reference is required, and null or blank stops the request with
            // an OAPersonalizationException.
            String pkRef =
                OARichPersonalizationUtil.getPersonalizationHelper(pageContext).getInitialElementReference();

            if (pkRef == null || pkRef.trim().equals(""))
                throw new OAPersonalizationException("NewPersonalizePG process request PERSONALIZED_PAGE_KEY not present.");

            // For a page element the reference is extended with its pageLayout child, as
            // getFullDocumentReference shows.
            fullPageDocRef = getFullDocumentReference(pageContext, pkRef);


            // When the personalized page differs from the last one seen in this session, the
            // cached ComponentActions map is cleared first, so actions from another page are not
            // reused. getComponentActions then creates a fresh map. The new reference is stored
            // afterwards, and createChildCompAction derives element paths from it.
            if (!fullPageDocRef.equals((String)pageContext.getSessionValue("PERSONALIZED_PAGE_WORKBENCH"))) {
                updateComponentActions(pageContext, null);
                pageContext.putSessionValue("PERSONALIZED_PAGE_WORKBENCH",
                                            fullPageDocRef);
            }

            // Makes sure the transient layer-to-level map exists before
            // attachRefPageDirectChildren and getRedirectURLParams use it.
            addLayerMap(pageContext);

            Object regionApplIdAttr =
                webBean.getAttributeValue(REGION_APPLICATION_ID);
            // -1 stands for a missing region application ID attribute.
            int regionApplicationId = regionApplIdAttr == null ? -1 :
                ((Integer)regionApplIdAttr).intValue();

            OAWebBean pageBean = null;

            // The web bean tree of the page being personalized. It is later attached inside a
            // layer under the staging header.
            pageBean =
                    OARichPersonalizationUtil.getPersonalizePageWebBean(pageContext,
                                                                        webBean);

            pageBean.setAttributeValue(IS_WYSIWYG_PAGE, Boolean.valueOf(true));
            setPageTitle(webBean, (OAWebBean)pageBean);

            addPersonalizationContext(pageContext, webBean);

            // The workspace's context levels. Level descriptions set below are written into these
            // same objects, which workspace.save() then persists.
            PersonalizationHelper.Level[] compareLevelArray =
                workspace.getContextLevels();

            ArrayList exceptionList = new ArrayList(5);

            HashMap toolLoadedLevels = new HashMap(5);

            HashMap levelMap = new HashMap(10);

            // Maps level type to level value. If a type repeats, the later level's value wins.
            for (int i = 0; i < compareLevelArray.length; i++)
                levelMap.put(compareLevelArray[i].getType(),
                             compareLevelArray[i].getValue());

            boolean siteSelected = levelMap.containsKey("site");
            // Site is not in this list, so it gets no description lookup and no row from this
            // loop.
            String[] levels = { "function", "verticalization", "localization", "org", "responsibility" };

            int applId =
                (ph.getConfiguration()).getInitApplicationID();

            // Three cases per level type. With a value, the description is loaded. A null
            // description queues a PERZ_LEVEL_DESC_ERR message. An OAPersonalizationException
            // queues PERZ_LEVEL_TOOL_RECG_ERR and adds an empty row flagged false. Without a
            // value, an empty row flagged true is added.
            for (int i = 0; i < levels.length; i++) {
                String levelType = levels[i];
                String levelValue = (String)levelMap.get(levelType);

                if (levelValue != null) {
                    String levelDescn = null;

                    try {
                        levelDescn =
                                am2.getLevelDescription(levelType, levelValue,
                                                        applId);
                        if (levelDescn == null) {
                            String levelTypeDisplayName =
                                PersonalizationHelper.getLevelTypeDisplayName(levelType);
                            MessageToken[] errParams =
                            { new MessageToken("LEVEL_NAME",
                                               levelTypeDisplayName, false) };
                            exceptionList.add(new OAException(pageContext.getMessage("FND",
                                                                                    "PERZ_LEVEL_DESC_ERR",
                                                                                    errParams))); // could not load from Tool
                        } else {
                            // set the description value to make it available on the UI page
                            for (int j = 0;
                                 j < compareLevelArray.length; j++)
                                if (levelType.equals(compareLevelArray[j].getType()))
                                    compareLevelArray[j].setDescription(levelDescn);
                            // Saved inside the loop, so each description found is persisted even
                            // if a later level fails.
                            workspace.save();
                        }
                    } catch (OAPersonalizationException opE) {
                        // Remembers the level whose description lookup threw, keyed by type, with
                        // its value.
                        toolLoadedLevels.put(levelType, levelValue);
                        String exceptionMsg = opE.getMessage();
                        String levelTypeDisplayName =
                            PersonalizationHelper.getLevelTypeDisplayName(levelType);
                        MessageToken[] errParams =
                        { new MessageToken("OAE_MESSAGE", exceptionMsg, false),
                          new MessageToken("LEVEL_NAME",
                                           levelTypeDisplayName, false) };
                        exceptionList.add(new OAException(pageContext.getMessage("FND",
                                                                                "PERZ_LEVEL_TOOL_RECG_ERR",
                                                                                errParams)));
                        am2.addEmptyRow(levelType, false);
                    }
                } else
                    am2.addEmptyRow(levelType, true);
            }

            // Fills the palette with one tile per supported insertable item before the popup and
            // staging beans are adjusted.
            processComponentPalette(pageContext, webBean);
            // The createPopupBtn bean is hidden with an inline display:None style. Its cast
            // assumes it is an OAMessageStyledTextBean.
            OAWebBean docPersonalizeCBBean =
                webBean.findChildRecursive("createPopupBtn");
            if (docPersonalizeCBBean != null) {
                Hashtable h = new Hashtable();
                h.put("display", "None");
                CSSStyle css = new CSSStyle(h);
                ((OAMessageStyledTextBean)docPersonalizeCBBean).setInlineStyle(css);
            }

            // The create-item popup is shown without a close button and with auto-positioning set
            // to 0.
            OAPopupBean popup =
                (OAPopupBean)webBean.findChildRecursive("createItemPopupRN");
            if (popup != null) {
                ((OAPopupBean)popup).setHideCloseButton(true);
                ((OAPopupBean)popup).setAutoPosition(0);
            }


            String componentId = new String();
            // On a request raised inside the page (an event ID or a selected layer), the component
            // remembered in the session is used again. On a fresh entry the page bean's own ID
            // becomes the component and is stored for later requests.
            if (pageContext.getParameter("p13nevtaid") != null ||
                pageContext.getParameter("selectedLayer") != null) {
                componentId =
                        (String)pageContext.getSessionValue(COMPONENT_ID);
            } else {
                componentId = (String)pageBean.getAttributeValue("id");
                pageContext.putSessionValue(COMPONENT_ID, componentId);
            }
            // Points the helper's action item at that component before addPersonalizedPageContent,
            // whose prepareRootPerzWebBean and getDocLevelMap read the item's selected documents.
            P13NEvent event =
                new P13NEvent("RichPersonalizationPGCO", "personalize",
                              componentId);
            event.setGroupingName(null);
            event.setReturnPage(getReturnPageURL(pageContext));
            event.setReturnPage1(null);
            ph.setActionItem(event);
            addPersonalizedPageContent(pageContext, webBean, pageBean, ph);
            setInlineStylesOnPalette(pageContext, webBean);
            addReturnToApplicationButton(pageContext, webBean);
            webBean.setStyleClass("OraDraggable");
            // Three hidden form values get their value with a "_dummy" suffix appended: apTid gets
            // the transaction ID, apFullAMName the root application module's full definition name,
            // and apFullCustRef the full document reference. Each findIndexedChildRecursive must
            // find its bean, or the cast call throws.
            String transactionId = pageContext.getTransactionId();
            ((OAFormValueBean)webBean.findIndexedChildRecursive("apTid")).setValue(transactionId +
                                                                                   "_dummy");
            pageContext.getRootApplicationModule();
            String fullAMName =
                pageContext.getRootApplicationModule().getDefFullName();

            ((OAFormValueBean)webBean.findIndexedChildRecursive("apFullAMName")).setValue(fullAMName +
                                                                                          "_dummy");
            ((OAFormValueBean)webBean.findIndexedChildRecursive("apFullCustRef")).setValue(fullPageDocRef +
                                                                                           "_dummy");
            ((OADBTransaction)am.getTransaction()).removeTransientValue("PerzCreateItemPropertyMap");

            /*Show the change indicator on components which were personalized earlier*/
           Iterator itr1 = personalizedWebBeans.iterator();
            // Beans remembered in the static set get the change indicator. IDs no longer present
            // in this tree are skipped.
            while (itr1.hasNext()) {

                OAWebBean tempBean =
                    webBean.findChildRecursive(itr1.next().toString());

                if (tempBean != null)
                    tempBean.setAttributeValue(SHOW_CHANGEINDICATOR_ATTR,
                                               Boolean.TRUE);
            }
        } finally {

            // Released in finally so the helper is freed even when the reference check or a lookup
            // throws.
            ph.release();
        }
    }

    /**
     * Maps each selected document's layer type to that document. If two documents share a layer
     * type, the later one wins. The result is a java.util.HashMap, so lookups use plain String
     * keys.
     */
    private java.util.HashMap getDocLevelMap(PersonalizationHelper ph) {
        PersonalizationHelper.ActionItem actionItem =
            ph.getActionItem();
        CustomizationDoc[] docs = actionItem.getSelectedDocuments();
        java.util.HashMap useHashMap = new java.util.HashMap();
        for (int i = 0; i < docs.length; i++)
            useHashMap.put(docs[i].getLayer().getType(), docs[i]);

        return useHashMap;
    }

    /**
     * Item types offered in the component palette, mapped to display names. The TreeMap uses a
     * case-insensitive order, so processComponentPalette emits tiles alphabetically regardless of
     * case: button, exportButton, flex, formattedText, formValue, image, link, and so on.
     */
    private static final SortedMap supportedInsertableItems =
        new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

    static {
        supportedInsertableItems.put("button",
                                     PersonalizationHelper.getCompStyleName("button"));
        supportedInsertableItems.put("link",
                                     PersonalizationHelper.getCompStyleName("link"));
        supportedInsertableItems.put("formattedText",
                                     PersonalizationHelper.getCompStyleName("formattedText"));
        supportedInsertableItems.put("image",
                                     PersonalizationHelper.getCompStyleName("image"));
        supportedInsertableItems.put("messageChoice",
                                     PersonalizationHelper.getCompStyleName("messageChoice"));
        supportedInsertableItems.put("messageCheckBox",
                                     PersonalizationHelper.getCompStyleName("messageCheckBox"));
        supportedInsertableItems.put("messageTextInput",
                                     PersonalizationHelper.getCompStyleName("messageTextInput"));
        supportedInsertableItems.put("messageRadioGroup",
                                     PersonalizationHelper.getCompStyleName("messageRadioGroup"));
        supportedInsertableItems.put("messageStyledText",
                                     PersonalizationHelper.getCompStyleName("messageStyledText"));
        supportedInsertableItems.put("rawText",
                                     PersonalizationHelper.getCompStyleName("rawText"));
        supportedInsertableItems.put("spacer",
                                     PersonalizationHelper.getCompStyleName("spacer"));
        supportedInsertableItems.put("separator",
                                     PersonalizationHelper.getCompStyleName("separator"));
        supportedInsertableItems.put("staticStyledText",
                                     PersonalizationHelper.getCompStyleName("staticStyledText"));
        supportedInsertableItems.put("tip",
                                     PersonalizationHelper.getCompStyleName("tip"));
        supportedInsertableItems.put("messageRatingBar",
                                     PersonalizationHelper.getCompStyleName("messageRatingBar"));
        supportedInsertableItems.put("submitButton",
                                     PersonalizationHelper.getCompStyleName("submitButton"));
        supportedInsertableItems.put("resetButton",
                                     PersonalizationHelper.getCompStyleName("resetButton"));
        supportedInsertableItems.put("messageRichTextEditor",
                                     PersonalizationHelper.getCompStyleName("messageRichTextEditor"));
        supportedInsertableItems.put("flex",
                                     PersonalizationHelper.getCompStyleName("flex"));
        supportedInsertableItems.put("exportButton",
                                     PersonalizationHelper.getCompStyleName("exportButton"));
        supportedInsertableItems.put("formValue",
                                     PersonalizationHelper.getCompStyleName("formValue"));
    }

    /**
     * Region types that new items can be dropped into. Static initialisers run in source order, so
     * this map is filled before the insertableContainers block below reads it through
     * getSupportedInsertableContainers; moving it below that block would leave it null during
     * class initialisation.
     */
    private static final SortedMap supportedInsertableRegions =
        new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

    static {
        supportedInsertableRegions.put("stackLayout",
                                       PersonalizationHelper.getCompStyleName("stackLayout"));
        supportedInsertableRegions.put("header",
                                       PersonalizationHelper.getCompStyleName("header"));
        supportedInsertableRegions.put("messageComponentLayout",
                                       PersonalizationHelper.getCompStyleName("messageComponentLayout"));
        supportedInsertableRegions.put("flowLayout",
                                       PersonalizationHelper.getCompStyleName("flowLayout"));
        supportedInsertableRegions.put("bulletedList",
                                       PersonalizationHelper.getCompStyleName("bulletedList"));
        supportedInsertableRegions.put("tableLayout",
                                       PersonalizationHelper.getCompStyleName("tableLayout"));
        supportedInsertableRegions.put("rowLayout",
                                       PersonalizationHelper.getCompStyleName("rowLayout"));
        supportedInsertableRegions.put("buttonRow",
                                       PersonalizationHelper.getCompStyleName("buttonRow"));
        supportedInsertableRegions.put("hideShow",
                                       PersonalizationHelper.getCompStyleName("hideShow"));
        supportedInsertableRegions.put("cellFormat",
                                       PersonalizationHelper.getCompStyleName("cellFormat"));
        supportedInsertableRegions.put("pageButtonBar",PersonalizationHelper.getCompStyleName("pageButtonBar"));
    }

    /**
     * Maps each palette type to the container types it may be dropped into. attachNewCompIcon
     * turns each entry into a client-side array named "<type>_containers".
     */
    private static final java.util.HashMap<String, String[]> insertableContainers =
        new java.util.HashMap<String, String[]>(40);

    static {
        // Every plain item type gets the same list: all 11 region keys in case-insensitive order,
        // from bulletedList through tableLayout. That list does not include pageLayout.
        insertableContainers.put("button",
                                 getSupportedInsertableContainers("button"));
        insertableContainers.put("link",
                                 getSupportedInsertableContainers("link"));
        insertableContainers.put("formattedText",
                                 getSupportedInsertableContainers("formattedText"));
        insertableContainers.put("image",
                                 getSupportedInsertableContainers("image"));
        insertableContainers.put("messageChoice",
                                 getSupportedInsertableContainers("messageChoice"));
        insertableContainers.put("messageCheckBox",
                                 getSupportedInsertableContainers("messageCheckBox"));
        insertableContainers.put("messageTextInput",
                                 getSupportedInsertableContainers("messageTextInput"));
        insertableContainers.put("messageRadioGroup",
                                 getSupportedInsertableContainers("messageRadioGroup"));
        insertableContainers.put("messageStyledText",
                                 getSupportedInsertableContainers("messageStyledText"));
        insertableContainers.put("rawText",
                                 getSupportedInsertableContainers("rawText"));
        insertableContainers.put("spacer",
                                 getSupportedInsertableContainers("spacer"));
        insertableContainers.put("separator",
                                 getSupportedInsertableContainers("separator"));
        insertableContainers.put("staticStyledText",
                                 getSupportedInsertableContainers("staticStyledText"));
        insertableContainers.put("tip",
                                 getSupportedInsertableContainers("tip"));
        insertableContainers.put("messageRatingBar",
                                 getSupportedInsertableContainers("messageRatingBar"));
        insertableContainers.put("submitButton",
                                 getSupportedInsertableContainers("submitButton"));
        insertableContainers.put("resetButton",
                                 getSupportedInsertableContainers("resetButton"));
        insertableContainers.put("messageRichTextEditor",
                                 getSupportedInsertableContainers("messageRichTextEditor"));
        insertableContainers.put("flex",
                                 getSupportedInsertableContainers("flex"));
        insertableContainers.put("exportButton",
                                 getSupportedInsertableContainers("exportButton"));
        insertableContainers.put("formValue",
                                 getSupportedInsertableContainers("formValue"));
        // Region types have hand-written lists. For example, a stackLayout may go only into
        // stackLayout, header, pageLayout or hideShow, while a header may also go into flowLayout,
        // tableLayout, rowLayout or cellFormat.
        insertableContainers.put("stackLayout",
                                 new String[] { "stackLayout","header","pageLayout","hideShow" });
        insertableContainers.put("header",
                                 new String[] { "stackLayout","header","pageLayout","hideShow","flowLayout","tableLayout","rowLayout","cellFormat" });
        insertableContainers.put("messageComponentLayout",
                                 new String[] { "stackLayout","pageLayout","hideShow","header"});
        insertableContainers.put("flowLayout",
                                 new String[] { "stackLayout","header","pageLayout","hideShow","tableLayout","rowLayout"});
        insertableContainers.put("bulletedList",
                                 new String[] { "stackLayout","header","pageLayout","hideShow","flowLayout","tableLayout","rowLayout"});
        insertableContainers.put("tableLayout",
                                 new String[] {"stackLayout","header","pageLayout","hideShow" });
        insertableContainers.put("rowLayout",
                                 new String[] { "stackLayout","header","pageLayout","hideShow","flowLayout","tableLayout"});
        insertableContainers.put("buttonRow",
                                 new String[] { "stackLayout","header","hideShow","flowLayout","tableLayout","rowLayout"});
        insertableContainers.put("hideShow",
                                 new String[] {"stackLayout","header","pageLayout","hideShow","flowLayout","tableLayout","rowLayout","cellFormat" });
        insertableContainers.put("cellFormat",
                                 new String[] {"stackLayout","header","pageLayout","hideShow","flowLayout","tableLayout","rowLayout","cellFormat"});
        // A page button bar may be placed only directly in the page layout.
        insertableContainers.put("pageButtonBar",
                                 new String[] {"pageLayout"});
    }

    /**
     * Reads the action item's property descriptors and returns property name to display label,
     * skipping the region code property. As side effects it adds a copy of each property's value
     * list to toolLabels unless that name already has one, and refills tableOrder with the
     * property names sorted by display label. When isTable is true, Query is added to the labels
     * and appended as the last row.
     */
    private HashMap initPropertyMap(PersonalizationHelper.ActionItem actionItem,
                                    OAPageContext pgContext,
                                    HashMap toolLabels, boolean isTable,
                                    boolean isColumn, Vector tableOrder,
                                    String inheritText) {
        HashMap propLabels = new HashMap();
        if (tableOrder != null)
            tableOrder.removeAllElements();

        // sorts the properties by display name, null names first
        com.sun.java.util.collections.TreeMap sortedProps =
            new com.sun.java.util.collections.TreeMap(new Comparator() {
                    public int compare(Object first, Object second) {
                        if (first == null && second != null)
                            return -1;
                        if (first == null && second == null)
                            return 0;
                        if (first != null && second == null)
                            return 1;
                        return first.toString().compareTo(second.toString());
                    }
                });

        PropertyDescriptor[] propertyDescriptors =
            actionItem.getPropertyDescriptors();
        for (int i = 0; i < propertyDescriptors.length; i++) {
            if (!JRAD_REGION_CODE.getAttributeName().equals(propertyDescriptors[i].getName())) {
                PropertyDescriptor pd = propertyDescriptors[i];
                String propName = propertyDescriptors[i].getName();
                propLabels.put(propName,
                               propertyDescriptors[i].getDisplayName());
                sortedProps.put(propertyDescriptors[i].getDisplayName(),
                                propName);
                String[][] valuesList = (String[][])null;
                // userOperations gets its list with an extra pair made of the localized default
                // label and "Default", so the row can offer a default choice.
                if (propName.equals("userOperations")) {
                    String defaultValue =
                        pgContext.getMessage("FND", "PERZ_DEFAULT", null);
                    valuesList =
                            pd.getListOfValuesWithDefault(new String[] { defaultValue,
                                                                          "Default" });
                } else
                    valuesList = pd.getListOfValues();
                if ((valuesList != null) &&
                    (toolLabels.get(propertyDescriptors[i].getName()) ==
                     null)) {
                    // Only the outer array is new. System.arraycopy copies the row references, so
                    // each row is the same String[] object held in valuesList, and the freshly
                    // allocated two-element rows are replaced.
                    String[][] values = new String[valuesList.length][2];
                    System.arraycopy(valuesList, 0, values, 0,
                                     valuesList.length);
                    toolLabels.put(propertyDescriptors[i].getName(), values);
                }
            }
        }
        // values() follows the comparator's order, so tableOrder lists properties by display
        // label. Example: labels "Width" and "Prompt" give the rows prompt, then width.
        String[] sortedNames = new String[sortedProps.values().size()];
        sortedNames = (String[])sortedProps.values().toArray(sortedNames);
        for (int i = 0; i < sortedNames.length; i++)
            tableOrder.addElement(sortedNames[i]);

        if (isTable) {
            propLabels.put(QUERY_ATTR,
                           pgContext.getMessage("FND", "PERZ_QUERY", null));
            tableOrder.addElement(QUERY_ATTR);
        }
        return propLabels;
    }

    /**
     * Returns property name to base-definition value as text for every labelled property except
     * Query and Categories. A property with no base value gets defaultText. Returns null when the
     * action item has no base values at all.
     */
    private HashMap fetchBaseData(HashMap propLabels,
                                  PersonalizationHelper.ActionItem actionItem,
                                  String defaultText) {
        com.sun.java.util.collections.TreeMap baseValues =
            actionItem.getBaseAttributeValues();
        if (baseValues == null)
            return null;
        Iterator iter = propLabels.keySet().iterator();
        HashMap baseData = new HashMap();
        while (iter.hasNext()) {
            String propName = (String)iter.next();
            if (!QUERY_ATTR.equals(propName) &&
                !CATEGORIES_ATTR.equals(propName)) {
                Object value = baseValues.get(propName);
                if (value != null)
                    baseData.put(propName, value.toString());
                else
                    baseData.put(propName, defaultText);
            }
        }
        return baseData;
    }

    /**
     * Makes sure the client-action map for this item and layer is cached in the session under
     * CACHE_KEY + levelType + "_" + layer type. getItemDataForLevel passes the item's local
     * reference as levelType. An existing cache entry is kept. On a load failure the EnablePPRData
     * and SubmitPPRData flags, keyed by the layer value, are set to FALSE and ChangePPRData is
     * removed, so later PPR steps treat the level as having no client action.
     */
    private void initClientActionData(CustomizationDoc doc,
                                      String levelType,
                                      HashMap data, HashMap toolLabels,
                                      String inheritText,
                                      PersonalizationHelper ph,
                                      OAPageContext pgContext) {
        String clientActionKey = CACHE_KEY + levelType;
        PersonalizationHelper.ActionItem actionItem =
            ph.getActionItem();
        HashMap cachedClientActionAttr = null;
        HashMap clientActionAttrMap = null;
        cachedClientActionAttr =
                (HashMap)pgContext.getSessionValueDirect(clientActionKey +
                                                         "_" +
                                                         doc.getLayer().getType());
        if (cachedClientActionAttr == null) {
            try {
                clientActionAttrMap =
                        ph.loadClientActionMap(doc, actionItem, doc.getLayer().getType(),
                                               doc.getLayer().getValue());
                pgContext.putSessionValueDirect(clientActionKey +
                                                "_" +
                                                doc.getLayer().getType(),
                                                clientActionAttrMap);
            } catch (OAException oae) {
                pgContext.putSessionValueDirect(doc.getLayer().getValue() +
                                                "EnablePPRData",
                                                Boolean.FALSE);
                pgContext.putSessionValueDirect(doc.getLayer().getValue() +
                                                "SubmitPPRData",
                                                Boolean.FALSE);
                pgContext.removeSessionValueDirect(doc.getLayer().getValue() +
                                                   "ChangePPRData");
            }
        }
    }

    /**
     * Fills data with each property's value for one level. The value is the document's attribute
     * for the element named by levelType (here the item's local reference), or inheritText when
     * the document has none, so no entry is ever null. Reaching primaryClientAction also loads or
     * reuses the cached client-action map before its value is read.
     */
    private void initItemData(CustomizationDoc doc, String levelType,
                              HashMap data, HashMap toolLabels,
                              String inheritText,
                              PersonalizationHelper ph,
                              OAPageContext pgContext) {
        Iterator filterIter = toolLabels.keySet().iterator();
        while (filterIter.hasNext()) {
            String filterEntry = (String)filterIter.next();
            if (filterEntry != null &&
                "primaryClientAction".equals(filterEntry))
                initClientActionData(doc, levelType, data, toolLabels,
                                     inheritText, ph, pgContext);

            String value =
                doc.getAttribute(levelType, filterEntry);
            if (value != null)
                data.put(filterEntry, value);
            else
                data.put(filterEntry, inheritText);
        }
    }


    /**
     * Sets every key of toolLabels to the given text. getItemDataForLevel uses it when there is no
     * document, so every property shows as inherited.
     */
    private void initItemData(HashMap data, HashMap toolLabels,
                              String defaultText) {
        Iterator filterIter = toolLabels.keySet().iterator();
        while (filterIter.hasNext())
            data.put((String)filterIter.next(), defaultText);
    }

    /**
     * Returns the per-level property map for one document, choosing the document-backed overload
     * when a document is present.
     */
    private HashMap getItemDataForLevel(HashMap toolLabels,
                                        String localRef,
                                        CustomizationDoc doc,
                                        String inheritText,
                                        PersonalizationHelper ph,
                                        OAPageContext pgContext) {
        HashMap data = new HashMap();

        if (doc == null)
            initItemData(data, toolLabels, inheritText);

        else {
            initItemData(doc, localRef, data, toolLabels,
                         inheritText, ph, pgContext);
        }
        return data;
    }

    /**
     * Writes the effective value into ResultVal. Levels are scanned from last to first, and the
     * first level with a document whose chosen value is not the inherit text wins. The value is
     * read through the row's "<level>Switcher" attribute, and a "SPEL" marker is replaced by
     * "<level>SpelVal". Example: if responsibility comes after site and its switcher points at
     * "responsibilityText" holding "Amount", the result is "Amount / " followed by the
     * responsibility display name. A null value becomes "", which is not the inherit text, so it
     * also ends the scan. If no level sets a value, the base value with the original-definition
     * label is used, or "" when there is no base.
     */
    private void setRowResultValue(OARow row, PersonalizationHelper ph,
                                   String[] levels,
                                   OAPageContext pgContext,
                                   String inheritText) {
        java.util.HashMap exisLevel = getDocLevelMap(ph);
        for (int i = levels.length - 1; i >= 0; i--) {
            String levelType = levels[i];
            if (exisLevel.containsKey(levelType)) {
                String a1 = levelType + SWITCHER_ATTR;
                String switcherAttr = (String)row.getAttribute(a1);
                String value = (String)row.getAttribute(switcherAttr);
                if (SPEL_VAL.equals(value))
                    value =
                            (String)(row.getAttribute(levelType + SPEL_ATTR + VAL_ATTR));
                if (value == null)
                    value = "";
                if (!inheritText.equals(value)) {
                    String desc =
                        PersonalizationHelper.getLevelTypeDisplayName(levelType);
                    row.setAttribute(RESULT_ATTR + VAL_ATTR,
                                     value + " / " + desc);
                    return;
                }
            }
        }
        String value = (String)row.getAttribute("base");
        String desc =
            pgContext.getMessage("FND", "PERZ_ORG_DEFN", null);
        if (value != null)
            row.setAttribute(RESULT_ATTR + VAL_ATTR,
                             value + " / " + desc);
        else
            row.setAttribute(RESULT_ATTR + VAL_ATTR, "");
    }

    /**
     * Rebuilds RegionItemPropertiesVO1 in memory from the collected data, one row per entry of
     * tableOrder. Each row gets the property name and label, the item reference, the base value,
     * and per level a switcher that picks the input template (Pop, Text, Lov, Image, Button, Dev
     * or SPEL), an inherit flag and the level's value. Finally each row gets its result value and
     * a sequence number. Rows are inserted at increasing positions, so the table shows them in
     * tableOrder order.
     */
    private void initPersonalizePropertiesVO(OAPageContext pgContext,
                                             OAWebBean webBean,
                                             PersonalizationHelper ph,
                                             HashMap data,
                                             HashMap toolLabels,
                                             String[] levelTypeArr,
                                             boolean isTable,
                                             boolean isColumn,
                                             java.util.HashMap docLevelMap,
                                             Vector tableOrder,
                                             String inheritText) {
        OAViewObject filterVO =
            (OAViewObject)pgContext.getApplicationModule(webBean).findViewObject("RegionItemPropertiesVO1");
        // On a form submission in passivation test mode the rows from the earlier request are
        // kept, so any edits survive. Otherwise every existing row is removed before rebuilding.
        filterVO.reset();
        if (filterVO.hasNext() && pgContext.isFormSubmission() &&
            pgContext.isPassivationTestMode())
            return;
        filterVO.reset();
        while (filterVO.hasNext()) {
            Row r = (Row)filterVO.next();
            r.remove();
        }

        // A maximum fetch size of 0 keeps the view object from querying the database, so the table
        // holds only the rows built below.
        filterVO.setMaxFetchSize(0);

        HashMap selectedFilters = (HashMap)data.get(PROPERTY_ATTR);
        OARow filterRow = null;

        int cnt = 0;
        java.util.HashMap exisLevel = docLevelMap;

        for (int k = 0; k < tableOrder.size(); k++) {
            String filterName = "";

            filterRow = (OARow)filterVO.createRow();

            filterName = (String)tableOrder.elementAt(k);
            filterRow.setAttribute("property", filterName);

            filterRow.setAttribute("propertyName",
                                   selectedFilters.get(filterName));
            filterRow.setAttribute("itemRefID", ph.getActionItem().getLocalReference());

            HashMap baseFields = (HashMap)data.get(BASE_ATTR);
            String baseText = null;
            if (baseFields != null) {
                baseText =
                        (String)baseFields.get(filterName);
                filterRow.setAttribute("base", baseText);
            }

            // The flexfield segment list uses the hide-show templates for its base and result
            // cells; every other property uses the plain value templates.
            if (FLEXFIELD_SEGMENT_LIST.getAttributeName().equals(filterName)) {
              filterRow.setAttribute("baseSwitch", "BaseValueHS");
              filterRow.setAttribute("baseHS", "Y");
              filterRow.setAttribute("resultSwitch", "ResultValueHS");
              filterRow.setAttribute("resultHS", "Y");
            }
            else {
              filterRow.setAttribute("baseSwitch", "BaseValue");
              filterRow.setAttribute("resultSwitch", "ResultValue");
            }

            // The item's data type decides whether a date default is converted for display. For an
            // inserted item it comes from the first selected document; otherwise it comes from the
            // base definition.
            String dataType = null;
            PersonalizationHelper.ActionItem actionItem = ph.getActionItem();
            if ( actionItem.isInserted() )
            {
              CustomizationDoc[] cdocs = actionItem.getSelectedDocuments();
              if ( cdocs != null && cdocs.length > 0 )
                dataType = cdocs[0].getAttribute(actionItem.getLocalReference(), "dataType");
            }
            else
            {
              com.sun.java.util.collections.TreeMap baseValues = actionItem.getBaseAttributeValues();
              if (baseValues != null)
                dataType = (String)baseValues.get("dataType");
            }

            //setting the switcher values based on the template it belongs to
            String type;
            // Picks the value template. A property with a value list uses a poplist, Query uses an
            // image and Categories a button. messageName or tipMessageName becomes an LOV when its
            // application short name property is also present. In that case the short name
            // property gets no row (continue), because the LOV row carries it in "<level>AppLov".
            // Every other property uses text input. && binds tighter than ||, so each name is
            // paired with its own partner in both tests.
            if (toolLabels.get(filterName) != null)
                type = POPLIST_ATTR;
            else if (QUERY_ATTR.equals(filterName))
                type = IMAGE_ATTR;
            else if (CATEGORIES_ATTR.equals(filterName))
                type = BUTTON_ATTR;
            else if ("messageName".equals(filterName) &&
                       selectedFilters.containsKey("messageAppShortName")     ||
                      "tipMessageName".equals(filterName) &&
                      selectedFilters.containsKey("tipMessageAppShortName"))
                type = LOV_ATTR;
            else  if ((("messageAppShortName".equals(filterName) &&
                        selectedFilters.containsKey("messageName")) ||
                        ("tipMessageAppShortName".equals(filterName) &&
                          selectedFilters.containsKey("tipMessageName"))))
                 continue;
            else
                type = TEXT_ATTR;
            // Image and button rows have no editable value, so they skip the value, SPEL and
            // result handling below.
            boolean contFilter =
                BUTTON_ATTR.equals(type) || IMAGE_ATTR.equals(type);

            for (int i = 0; i < levelTypeArr.length; i++) {

                HashMap levelProperties = (HashMap)data.get(levelTypeArr[i]);

                // Levels without a document have no data map and leave their attributes unset on
                // this row.
                if (levelProperties != null) {
                    // Never null here, because initItemData wrote a value or the inherit text for
                    // every key that tableOrder is drawn from.
                    String filterVal =
                        (String)levelProperties.get(filterName);
                    CustomizationDoc doc =
                        (CustomizationDoc)exisLevel.get(levelTypeArr[i]);

                    // Sets the PPR template of primaryClientAction. The pprSubmitPopup popup
                    // event, with PPR enabled for the level and an action type containing "fire",
                    // selects PPREnable. Otherwise a stored value other than "Inherit" selects
                    // PPREnable when it contains "fire" and PPRDisable when it does not. A null or
                    // "Inherit" value leaves the switcher unset.
                    if ("primaryClientAction".equals(filterName)) {
                        String clientActionValue = null;
                        clientActionValue =
                                (String)levelProperties.get("primaryClientAction");

                        Boolean existsEnablePPRData =
                            (Boolean)pgContext.getSessionValueDirect(levelTypeArr[i] +
                                                                     "EnablePPRData");
                        Boolean existsSubmitPPRData =
                            (Boolean)pgContext.getSessionValueDirect(levelTypeArr[i] +
                                                                     "SubmitPPRData");
                        String clientActionType =
                            (String)pgContext.getSessionValueDirect(levelTypeArr[i] +
                                                                    "ActionType");
                        if ("pprSubmitPopup".equals(pgContext.getParameter("popupEvent")) &&
                            existsEnablePPRData != null &&
                            existsEnablePPRData.equals(Boolean.TRUE) &&
                            clientActionType != null &&
                            clientActionType.indexOf("fire") != -1)
                            filterRow.setAttribute(levelTypeArr[i] +
                                                   "PPR" + SWITCHER_ATTR,
                                                   levelTypeArr[i] +
                                                   PPR_ENABLE);
                        else {
                            if (clientActionValue != null &&
                                !(INHERIT_ATTR.equals(clientActionValue))) {
                                if (clientActionValue.indexOf("fire") != -1)
                                    filterRow.setAttribute(levelTypeArr[i] +
                                                           "PPR" +
                                                           SWITCHER_ATTR,
                                                           levelTypeArr[i] +
                                                           PPR_ENABLE);
                                else
                                    filterRow.setAttribute(levelTypeArr[i] +
                                                           "PPR" +
                                                           SWITCHER_ATTR,
                                                           levelTypeArr[i] +
                                                           PPR_DISABLE);
                            }
                        }
                    }

                    // A document the helper reports as read-only shows the value in the Dev
                    // template, with inherit and SPEL set to their Default states, so the level's
                    // value is displayed but not editable.
                    if (ph.isReadOnly(doc)) {
                        filterRow.setAttribute(levelTypeArr[i] +
                                               SWITCHER_ATTR,
                                               levelTypeArr[i] + DEV_ATTR);
                        filterRow.setAttribute(levelTypeArr[i] +
                                               INHERIT_ATTR,
                                               levelTypeArr[i] + "Default");
                        filterRow.setAttribute(levelTypeArr[i] +
                                               SPEL_ATTR,
                                               levelTypeArr[i] + SPEL_ATTR +
                                               "Default");

                        if (!contFilter) {
                            filterRow.setAttribute(levelTypeArr[i] +
                                                   DEV_ATTR, filterVal);
                        }

                    } else {
                        // A value that differs from the inherit text enables the level's inherit
                        // control. Otherwise the control is disabled, meaning the level inherits.
                        if (!filterVal.equals(inheritText)) {
                            filterRow.setAttribute(levelTypeArr[i] + INHERIT_ATTR,
                                                   levelTypeArr[i] + ENABLE_ATTR);
                            // Date defaults are stored in canonical form, so they are turned into
                            // the user's display format for this row. checkDefaultValue turns them
                            // back before saving.
                            if ("DATE".equals(dataType) &&
                                "translatableDefaultValue" .equals(filterName))
                            {
                              pgContext.getOANLSServices();
                              Date displayDate = OANLSServices.canonicalToDate(filterVal);
                              filterVal = pgContext.getOANLSServices().dateToString(displayDate);
                            }
                        }
                        else
                            filterRow.setAttribute(levelTypeArr[i] +
                                                   INHERIT_ATTR,
                                                   levelTypeArr[i] + DISABLE_ATTR);

                        // The switcher names the attribute that holds this level's value, for
                        // example "siteText" or "orgPop".
                        if (!contFilter) {
                            filterRow.setAttribute(levelTypeArr[i] +
                                                   SWITCHER_ATTR,
                                                   levelTypeArr[i] + type);
                          // An expression value for a property that allows expressions is shown in
                          // the SPEL template. The template attribute holds the marker "SPEL",
                          // "<level>Spel" names the expression attribute "<level>SpelVal", and
                          // that attribute holds the expression.
                          if (ToolMetadata.isPropertySPELSupported(filterName) &&
                              filterVal != null &&
                             (OAFwkUtils.containsOAExpression(filterVal)))
                          {
                            StringBuffer spelAttr =
                              new StringBuffer(levelTypeArr[i]).append(SPEL_ATTR).append(VAL_ATTR);

                            filterRow.setAttribute(levelTypeArr[i] + type, SPEL_VAL);
                            filterRow.setAttribute(levelTypeArr[i] + SPEL_ATTR,
                                                   spelAttr.toString());
                            filterRow.setAttribute(spelAttr.toString(),
                                                    filterVal);
                          }
                          else
                          {
                            filterRow.setAttribute(levelTypeArr[i] + type,
                                                   filterVal);
                            filterRow.setAttribute(levelTypeArr[i] + SPEL_ATTR,
                                                   levelTypeArr[i] + SPEL_ATTR +
                                                   "Default");
                          }

                            // The messageName LOV row carries its message application short name.
                            // Every other editable row gets the tip message application short
                            // name, which is null when the level has none.
                            if ("Lov".equals(type) && "messageName".equals(filterName))
                                filterRow.setAttribute(levelTypeArr[i] + "AppLov",
                                                       levelProperties.get("messageAppShortName"));
                            else
                                filterRow.setAttribute(levelTypeArr[i] + "AppLov",
                                                       levelProperties.get("tipMessageAppShortName"));
                        } else {
                            // Image and button rows only get their inherit state set to Default
                            // and their template switcher.
                            filterRow.setAttribute(levelTypeArr[i] +
                                                   INHERIT_ATTR,
                                                   levelTypeArr[i] + "Default");
                            filterRow.setAttribute(levelTypeArr[i] +
                                                   SWITCHER_ATTR,
                                                   levelTypeArr[i] + type);
                        }
                    }
                }
            }
            // Image and button rows show an empty result; other rows get the value in force and
            // its source level.
            if (!contFilter)
                setRowResultValue(filterRow, ph, levelTypeArr, pgContext,
                                  inheritText);
            else
                filterRow.setAttribute(RESULT_ATTR + VAL_ATTR, "");
            // propertyId is the row's zero-based position, counting only inserted rows, because
            // properties skipped with continue take no number.
            filterRow.setAttribute("propertyId",
                                   new oracle.jbo.domain.Number(cnt));
            ((OAViewObjectImpl)filterVO).getDefaultRowSet().insertRowAt(cnt++,
                                                                        filterRow);
        }
        // Marks the view object as prepared, so rendering uses the rows built here without
        // executing a query.
        filterVO.setPreparedForExecution(true);
    }

    /**
     * Returns the level type of each selected level in the action item's order.
     * processPPRActionEvent indexes the selected documents with the same index, so it relies on
     * the two arrays lining up.
     */
    private static final String[] getLevelsArray(PersonalizationHelper.ActionItem actionItem) {
        PersonalizationHelper.Level[] levels = actionItem.getSelectedLevels();
        String[] retVal = new String[levels.length];
        for (int i = 0; i < retVal.length; i++)
            retVal[i] = levels[i].getType();

        return retVal;
    }

    /**
     * Checks a new default value for a messageTextInput item's translatableDefaultValue. Other
     * properties or items, and empty values, are valid without checks. The value is parsed
     * according to the item's data type with the user's locale settings. A null parse result makes
     * it invalid, and an unknown or missing data type leaves it valid.
     */
    private boolean checkDefaultValue(OAPageContext pgContext, PersonalizationHelper.ActionItem actionItem,
                                      String filterName, StringBuffer filterVal)
    {
      boolean valid = true;

      if ( filterVal == null )
        return valid;

      String filterValStr = filterVal.toString();

      if ((!("translatableDefaultValue".equals(filterName))) ||
           (!("messageTextInput".equals(actionItem.getLocalName()))) ||
           (filterValStr == null) || ("".equals(filterValStr)))
      {
        return valid;
      }

      String dataType = null;

      // The data type is found the same way as in initPersonalizePropertiesVO: from the first
      // selected document for an inserted item, otherwise from the base definition.
      if ( actionItem.isInserted() )
      {
        CustomizationDoc[] cdocs = actionItem.getSelectedDocuments();
        if ( cdocs != null && cdocs.length > 0 )
          dataType = cdocs[0].getAttribute(actionItem.getLocalReference(), "dataType");
      }
      else
      {
        com.sun.java.util.collections.TreeMap baseValues = actionItem.getBaseAttributeValues();
        if ( baseValues != null )
          dataType = (String)baseValues.get("dataType");
      }

      Object filterValue = null;

      if ( "NUMBER".equals(dataType) )
      {
        filterValue = pgContext.getOANLSServices().stringToNumber(filterValStr);
        if ( filterValue == null )
          valid = false;
      }
      else if ( "BIGDECIMAL".equals(dataType) )
      {
        filterValue = pgContext.getOANLSServices().stringToBigDecimal(filterValStr);
        if ( filterValue == null )
          valid = false;
      }
      else if ( "DATE".equals(dataType) )
      {
        filterValue = pgContext.getOANLSServices().stringToDate(filterValStr);
        if ( filterValue == null )
          valid = false;
        else
        {
          // A valid date replaces the whole buffer contents with canonical text, so the caller
          // stores the canonical form and not what the user typed.
          int fLen = filterValStr.length();
          pgContext.getOANLSServices();
          filterVal.replace(0, fLen, OANLSServices.dateToCanonical((java.util.Date)filterValue));
        }
      }

      return valid;
    }

    /**
     * Writes one level's edited values from RegionItemPropertiesVO1 into a customization document.
     * For each row it reads the attribute named by "<level>Switcher". A value equal to
     * propertyTxt, which every caller fills with the localized inherit text, deletes the document
     * attribute so the level inherits. Any other value is validated and then set. itemText
     * receives the localized default label. Errors returned by setDocumentAttribute are added to
     * exc, prefixed with the level's display name. Validation failures throw right away.
     */
    private void setCustDocAttrs(OAPageContext pgContext,
                                 PersonalizationHelper ph,
                                 PersonalizationHelper.ActionItem actionItem, OAWebBean webBean,
                                 String localRef,
                                 CustomizationDoc doc, String itemText,
                                 String propertyTxt, ArrayList exc)

    {
        String levelType = doc.getLayer().getType();
        OAViewObject filterVO =
         (OAViewObject)pgContext.getApplicationModule(webBean).findViewObject("RegionItemPropertiesVO1");
        filterVO.reset();
        while (filterVO.hasNext()) {
            OARow row = (OARow)filterVO.next();
            String filterName =
                (String)row.getAttribute("property");
            String switcherAttr =
                (String)row.getAttribute(levelType + SWITCHER_ATTR);
            // && binds first, so a row is skipped when its switcher names an image or button
            // template, or when the property is Query or Categories.
            if (switcherAttr != null &&
                (switcherAttr.endsWith(BUTTON_ATTR) ||
                 switcherAttr.endsWith(IMAGE_ATTR)) ||
                QUERY_ATTR.equals(filterName) || CATEGORIES_ATTR.equals(filterName))
                continue;
            String value = (String)row.getAttribute(switcherAttr);
            // With the SPEL marker selected, the real value is read from "<level>SpelVal" and must
            // contain an expression, or the save stops with FND_VALID_SPEL_VALUE naming the
            // property.
            if (ToolMetadata.isPropertySPELSupported(filterName) &&
                SPEL_VAL.equals(value)) {
                value =
                        (String)row.getAttribute(levelType + SPEL_ATTR + VAL_ATTR);

              MessageToken[] tokens = { new MessageToken("PROPERTY_NAME", filterName, false) };
              if ((value == null) || (!OAFwkUtils.containsOAExpression(value)))
                throw new OAException(pgContext.getMessage("FND", "FND_VALID_SPEL_VALUE", tokens));
            }
            if (value == null)
                value = "";
            // A new maximumLength may not exceed the base length. The check runs only when the
            // base is not the default label and the value is not the inherit text. Example: base
            // "80" with value "100" raises FND_PERZ_MAX_LENGTH, and value "50" passes. A
            // non-integer value, or a null or non-numeric base, throws NumberFormatException and
            // is reported as FND_PERZ_INVALID_MAX_LEN.
            if ("maximumLength".equals(filterName))
                try {
                    String localBaseText =
                        (String)row.getAttribute("base");
                    if ((!itemText.equals(localBaseText)) &&
                        !propertyTxt.equals(value)) {
                      int limit =
                          Integer.parseInt(localBaseText);
                        if (Integer.parseInt(value) > limit)
                            throw new OAException(pgContext.getMessage("FND",
                                                                       "FND_PERZ_MAX_LENGTH",
                                                                       null));
                      }
                } catch (NumberFormatException nfe) {
                    throw new OAException(pgContext.getMessage("FND",
                                                               "FND_PERZ_INVALID_MAX_LEN",
                                                               null));
                }
            if (!propertyTxt.equals(value))
            {
              StringBuffer filterValue = (value == null)?(null):(new StringBuffer(value));
              // checkDefaultValue may rewrite a date to canonical form inside the buffer, so the
              // buffer and not value is what gets stored.
              if (!checkDefaultValue(pgContext, actionItem, filterName, filterValue))
                throw new OAException(pgContext.getMessage("FND", "PERZ_DEFAULT_ERR", null));
                // setDocumentAttribute returns any failure as an exception object instead of
                // throwing, so errors from every level can be collected and raised together by the
                // caller.
                OAException opE =
                    ph.setDocumentAttribute(doc, localRef,
                                            actionItem.getLocalName(),
                                            filterName, filterValue.toString(),
                                            (String)row.getAttribute("propertyName"));
                if (opE != null)
                    exc.add(new OAException(PersonalizationHelper.getLevelTypeDisplayName(levelType) +
                                            " " + opE.getMessage()));
                // For LOV rows the switcher is "<level>Lov", so the part before "Lov" gives the
                // level and "<level>AppLov" holds the application short name. Example: "siteLov"
                // reads "siteAppLov". The short name is stored under tipMessageAppShortName for
                // tipMessageName and under messageAppShortName for any other LOV row.
                int a = switcherAttr.indexOf(LOV_ATTR);
                if (a != -1)
                {
                  if ("tipMessageName".equals(filterName))
                    doc.setAttribute(localRef, "tipMessageAppShortName",
                                     (String)row.getAttribute(switcherAttr.substring(0,
                                                                                    a) + "AppLov"));
                  else
                    doc.setAttribute(localRef, "messageAppShortName",
                                     (String)row.getAttribute(switcherAttr.substring(0,
                                                                                    a) + "AppLov"));
                }
            } else
                doc.deleteAttribute(localRef, filterName);

        }
    }

    /**
     * Removes the PPR flags and action type of every selected level, the cached client-action map
     * of localRef at each level, and ChangePPRData and ExistsPPRData. The save paths call it so
     * the next edit starts without stale PPR state.
     */
    private void clearPPRSessionParams(PersonalizationHelper ph,
                                       OAPageContext pgContext,
                                       String localRef) {
        String[] levelTypeArr =
            getLevelsArray(ph.getActionItem());
        String keyValue = CACHE_KEY + localRef;
        for (int i = 0; i < levelTypeArr.length; i++) {
            pgContext.removeSessionValueDirect(levelTypeArr[i] +
                                               "EnablePPRData");
            pgContext.removeSessionValueDirect(levelTypeArr[i] +
                                               "SubmitPPRData");
            pgContext.removeSessionValueDirect(levelTypeArr[i] +
                                               "ActionType");
            pgContext.removeSessionValueDirect(keyValue + "_" +
                                               levelTypeArr[i]);
            pgContext.removeSessionValueDirect(levelTypeArr[i] +
                                               "ChangePPRData");
            pgContext.removeSessionValue(levelTypeArr[i] +
                                         "ExistsPPRData");
        }
    }

    /**
     * Returns the map stored under PARAMETER_ATTR in the client-action data, or null when the data
     * is empty or has no such key.
     */
    private HashMap getClientActionParameterAttr(HashMap data) {
        HashMap parameterData = null;
        HashMap parameterMap = null;
        if (!data.isEmpty()) {
            boolean parameterAttrExists = false;
            parameterData = new HashMap();
            Iterator iter = data.keySet().iterator();
            while (iter.hasNext()) {
                Object attrKey = iter.next();
                if (PARAMETER_ATTR.equals(attrKey)) {
                    parameterAttrExists = true;
                    parameterMap = (HashMap)data.get(attrKey);
                    break;
                }
            }
            if (parameterAttrExists == false)
                return null;
            else
                return parameterMap;
        }
        return parameterMap;
    }

    /**
     * Reads the cached client-action map for a level, using the same key layout as
     * initClientActionData. Returns null when nothing is cached.
     */
    private HashMap getClientActionData(String levelType,
                                        String localRef,
                                        OAPageContext pgContext) {
        HashMap clientActionAttrMap = null;
        String keyValue = CACHE_KEY + localRef;
        clientActionAttrMap =
                (HashMap)pgContext.getSessionValueDirect(keyValue + "_" +
                                                         levelType);
        if (clientActionAttrMap == null)
            return null;
        else
            return clientActionAttrMap;
    }

    /**
     * Adds a fire-action or partial fire-action component for one level from the cached
     * client-action attributes and parameters. Any other action type adds nothing. The cache is
     * looked up by the action item's own local reference, not by localRef.
     */
    private void insertPPRComponent(CustomizationDoc doc,
                                    String localRef, String levelType,
                                    String actionType,
                                    PersonalizationHelper ph,
                                    OAPageContext pgContext) {
        HashMap clientActionData = null;
        clientActionData =
                getClientActionData(levelType, ph.getActionItem().getLocalReference(),
                                    pgContext);

        HashMap clientActionAttrMap =
            getClientActionAttr(clientActionData);
        HashMap clientActionParamMap =
            getClientActionParameterAttr(clientActionData);

        if ("fireAction".equals(actionType))
            ph.insertFireActionComponent(doc, clientActionAttrMap,
                                         clientActionParamMap,
                                         localRef);
        else if ("firePartialAction".equals(actionType))
            ph.insertFirePartialActionComponent(doc,
                                                clientActionAttrMap,
                                                clientActionParamMap,
                                                localRef);
    }

    /**
     * Removes the inserted component with the given ID from the document and saves it at once. A
     * null ID leaves the document unchanged.
     */
    private void deletePPRComponent(CustomizationDoc doc,
                                    String componentId,
                                    String localRef, String levelType,
                                    PersonalizationHelper ph,
                                    OAPageContext pgContext) {
        if (componentId != null) {
            doc.deleteInserted(componentId);
            ph.saveDocument(doc);
        }
    }

    /**
     * Copies the ID, event, form-submitted and client-action-type entries from the data into a new
     * map and leaves the parameters out. Empty data gives null. The outer loop repeats the same
     * copy once per entry, which gives the same result as a single pass.
     */
    private HashMap getClientActionAttr(HashMap data)

    {
        HashMap clientActionAttrMap = null;
        if (!data.isEmpty()) {
            clientActionAttrMap = new HashMap();
            for (int counter = 0; counter < data.size(); counter++) {
                Iterator iter = data.keySet().iterator();
                while (iter.hasNext()) {
                    Object attrKey = iter.next();
                    if (!PARAMETER_ATTR.equals(attrKey)) {
                        if (ID_ATTR.equals(attrKey))
                            clientActionAttrMap.put(ID_ATTR,
                                                    data.get(attrKey));
                        if (EVENT_ATTR.equals(attrKey))
                            clientActionAttrMap.put(EVENT_ATTR,
                                                    data.get(attrKey));
                        if (FORM_SUBMITTED_ATTR.equals(attrKey))
                            clientActionAttrMap.put(FORM_SUBMITTED_ATTR,
                                                    data.get(attrKey));
                        if (CLIENTACTION_TYPE_ATTR.equals(attrKey))
                            clientActionAttrMap.put(CLIENTACTION_TYPE_ATTR,
                                                    data.get(attrKey));
                    }
                }
            }
        } else
            return null;
        return clientActionAttrMap;
    }

    /**
     * Applies each level's PPR decision to its selected document. A component is inserted when PPR
     * is enabled and either submitted with no existing PPR data, or changed, and that level's
     * cached map is then dropped. When PPR is explicitly disabled, the component whose ID is in
     * the cached map is deleted. Any other state leaves the document alone.
     */
    private void processPPRActionEvent(CustomizationDoc[] selDoc,
                                       String localRef,
                                       PersonalizationHelper ph,
                                       OAPageContext pgContext) {

        String[] levelTypeArr =
            getLevelsArray(ph.getActionItem());

        String keyValue = CACHE_KEY + localRef;
        HashMap data = null;
        for (int i = 0; i < levelTypeArr.length; i++) {
            if ((!"Y".equals(pgContext.getSessionValueDirect(levelTypeArr[i] +
                                                             "ExistsPPRData")) &&
                 (Boolean.TRUE.equals(pgContext.getSessionValueDirect(levelTypeArr[i] +
                                                                      "EnablePPRData")) &&
                  (Boolean.TRUE.equals(pgContext.getSessionValueDirect(levelTypeArr[i] +
                                                                       "SubmitPPRData"))))) ||
                (Boolean.TRUE.equals(pgContext.getSessionValueDirect(levelTypeArr[i] +
                                                                     "EnablePPRData")) &&
                 Boolean.TRUE.equals(pgContext.getSessionValueDirect(levelTypeArr[i] +
                                                                     "ChangePPRData")))) {

                // selDoc[i] must be the document of levelTypeArr[i], which holds when both come
                // from the same action item in the same order.
                insertPPRComponent(selDoc[i], localRef, levelTypeArr[i],
                                   (String)pgContext.getSessionValueDirect(levelTypeArr[i] +
                                                                           "ActionType"),
                                   ph, pgContext);

                pgContext.removeSessionValueDirect(keyValue + "_" +
                                                   levelTypeArr[i]);
            } else if (Boolean.FALSE.equals(pgContext.getSessionValueDirect(levelTypeArr[i] +
                                                                            "EnablePPRData"))) {

                data =
                        (HashMap)pgContext.getSessionValueDirect(keyValue + "_" +
                                                                 levelTypeArr[i]);

                if (data != null && !data.isEmpty()) {
                    HashMap clientActionAttr = getClientActionAttr(data);

                    if (clientActionAttr == null ||
                        clientActionAttr.isEmpty())
                        continue;

                    else {

                        String componentId =
                            (String)clientActionAttr.get(ID_ATTR);
                        deletePPRComponent(selDoc[i], componentId,
                                           levelTypeArr[i],
                                           (String)pgContext.getSessionValueDirect(levelTypeArr[i] +
                                                                                   "ActionType"),
                                           ph, pgContext);

                    }
                }
            }

        }
    }

    /**
     * Saves a component's edited properties. The application module handles the event first and
     * decides whether to forward. Then the helper is pointed at the component remembered in the
     * session and each selected document gets its values from the property rows. If any level
     * reported an error, all of them are raised together before any document is saved. After a
     * save the hidden-levels value and PPR session data are cleared, and a savePersonalizations
     * event sets the item to forward to its return page.
     */
    private boolean saveComponentProperties(OAPageContext pgContext,
                                            OAWebBean webBean) {
        OAApplicationModule am = pgContext.getApplicationModule(webBean);
        // The current level selection is passed to the application module, while the documents are
        // written at the item's own local reference, localRef2.
        String localRef =
            OARichPersonalizationUtil.getCurrentLevelSelection(pgContext);
        boolean forwardTo =
            ((Boolean)(am.invokeMethod("handleSaveComponentPropertiesEvent",
                                       new Serializable[] { localRef }))).booleanValue();
        String defaultText =
            pgContext.getMessage("FND", "PERZ_DEFAULT", null);
        String inheritText =
            pgContext.getMessage("FND", "PERZ_INHERIT", null);
        PersonalizationHelper ph = new PersonalizationHelper(pgContext);
        try {
            String componentId = (String)pgContext.getSessionValue(COMPONENT_ID);
            P13NEvent event =
                new P13NEvent("RichPersonalizationPGCO", "personalize",
                              componentId);
            event.setGroupingName(null);
            event.setReturnPage(getReturnPageURL(pgContext));
            event.setReturnPage1(null);
            ph.setActionItem(event);

            PersonalizationHelper.ActionItem actionItem =
                ph.getActionItem();
            String localRef2 = actionItem.getLocalReference();
            ArrayList exc = new ArrayList();

            CustomizationDoc[] selDoc =
                actionItem.getSelectedDocuments();

            // defaultText and inheritText are passed into setCustDocAttrs's itemText and
            // propertyTxt positions.
            for (int i = 0; i < selDoc.length; i++)
                setCustDocAttrs(pgContext, ph, actionItem, webBean, localRef2,
                                selDoc[i], defaultText, inheritText, exc);

            // Raising before saveDocuments means a validation error at one level saves no level.
            if (exc.size() > 0)
                OAException.raiseBundledOAException(exc);
            ph.saveDocuments(selDoc);
            pgContext.removeTransactionValue(LEVELS_HIDDEN);
            clearPPRSessionParams(ph, pgContext, localRef2);
            if ("savePersonalizations" .equals(pgContext.getParameter("event"))) {
                actionItem.setForwardToReturnURI(actionItem.getReturnPage());
            }
        } finally {
            ph.release();
        }
        return forwardTo;
    }

    /**
     * Lets the application module handle a prompt edit of the given type. When the event is
     * savePrompt it then writes all selected documents the same way as saveComponentProperties,
     * and the item always forwards to its return page.
     */
    private void savePromptProperty(OAPageContext pgContext,
                                    OAWebBean webBean) {
        OAApplicationModule am = pgContext.getApplicationModule(webBean);
        String localRef =
            OARichPersonalizationUtil.getCurrentLevelSelection(pgContext);
        String key = pgContext.getParameter("type");
        am.invokeMethod("handleSavePromptEvent",
                        new Serializable[] { key, localRef });
        String defaultText =
            pgContext.getMessage("FND", "PERZ_DEFAULT", null);
        String inheritText =
            pgContext.getMessage("FND", "PERZ_INHERIT", null);
        PersonalizationHelper ph = new PersonalizationHelper(pgContext);
        try {
            String componentId = (String)pgContext.getSessionValue(COMPONENT_ID);
            P13NEvent event =
                new P13NEvent("RichPersonalizationPGCO", "personalize",
                              componentId);
            event.setGroupingName(null);
            event.setReturnPage(getReturnPageURL(pgContext));
            event.setReturnPage1(null);
            ph.setActionItem(event);

            PersonalizationHelper.ActionItem actionItem =
                ph.getActionItem();

            if ("savePrompt" .equals(pgContext.getParameter("event"))) {
                String localRef2 = actionItem.getLocalReference();
                ArrayList exc = new ArrayList();

                CustomizationDoc[] selDoc =
                    actionItem.getSelectedDocuments();

                for (int i = 0; i < selDoc.length; i++)
                    setCustDocAttrs(pgContext, ph, actionItem, webBean,
                                    localRef2, selDoc[i], defaultText,
                                    inheritText, exc);

                if (exc.size() > 0)
                    OAException.raiseBundledOAException(exc);
                ph.saveDocuments(selDoc);
                pgContext.removeTransactionValue(LEVELS_HIDDEN);
                clearPPRSessionParams(ph, pgContext, localRef2);
                actionItem.setForwardToReturnURI(actionItem.getReturnPage());
            }
        } finally {
            ph.release();
        }
    }

    /**
     * Same flow as savePromptProperty, for text edits and the saveText event.
     */
    private void saveTextProperty(OAPageContext pgContext,
                                  OAWebBean webBean) {
        OAApplicationModule am = pgContext.getApplicationModule(webBean);
        String localRef =
            OARichPersonalizationUtil.getCurrentLevelSelection(pgContext);
        String key = pgContext.getParameter("type");
        am.invokeMethod("handleSaveTextEvent",
                        new Serializable[] { key, localRef });
        String defaultText =
            pgContext.getMessage("FND", "PERZ_DEFAULT", null);
        String inheritText =
            pgContext.getMessage("FND", "PERZ_INHERIT", null);
        PersonalizationHelper ph = new PersonalizationHelper(pgContext);
        try {
            String componentId = (String)pgContext.getSessionValue(COMPONENT_ID);
            P13NEvent event =
                new P13NEvent("RichPersonalizationPGCO", "personalize",
                              componentId);
            event.setGroupingName(null);
            event.setReturnPage(getReturnPageURL(pgContext));
            event.setReturnPage1(null);
            ph.setActionItem(event);

            PersonalizationHelper.ActionItem actionItem =
                ph.getActionItem();

            if ("saveText" .equals(pgContext.getParameter("event"))) {
                String localRef2 = actionItem.getLocalReference();
                ArrayList exc = new ArrayList();

                CustomizationDoc[] selDoc =
                    actionItem.getSelectedDocuments();

                for (int i = 0; i < selDoc.length; i++)
                    setCustDocAttrs(pgContext, ph, actionItem, webBean,
                                    localRef2, selDoc[i], defaultText,
                                    inheritText, exc);

                if (exc.size() > 0)
                    OAException.raiseBundledOAException(exc);
                ph.saveDocuments(selDoc);
                pgContext.removeTransactionValue(LEVELS_HIDDEN);
                clearPPRSessionParams(ph, pgContext, localRef2);
                actionItem.setForwardToReturnURI(actionItem.getReturnPage());
            }
        } finally {
            ph.release();
        }
    }


    /**
     * Handles submits from the staging page. The event parameter selects one branch, tested in
     * order, and most branches end by setting a forward to this page. The returnToApplication
     * button is detected by its own parameter, and a PPR request with no other match only removes
     * the staging area from the partial targets. The helper created first is released in the outer
     * finally.
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);

        PersonalizationHelper ph = new PersonalizationHelper(pageContext);
        try {

        String event = pageContext.getParameter("event");
        String source = pageContext.getParameter("source");

        // getParameter trims each value and turns blank into null, so the null tests in the
        // applyContext branch treat empty fields as not chosen.
        String baseChoice = getParameter(pageContext, "baseChoice");
        String respID = getParameter(pageContext, "respID");
        String orgID = getParameter(pageContext, "orgID");
        String functionName = getParameter(pageContext, "functionName");
        String locationID = getParameter(pageContext, "locationCode");
        String siteCheckBoxValue = getParameter(pageContext, "siteCheckBox");
        String industryID = getParameter(pageContext, "industryID");
        OARenderingContext renderingContext =
            pageContext.getRenderingContext();

        // Form requests are marked as WYSIWYG as well, matching processRequest.
        renderingContext.setProperty("http://xmlns.oracle.com/uix/ui",
                                     IS_WYSIWYG_PAGE, true);

        if ("CreateItemCancel".equals(event)) {
            ((OADBTransaction)pageContext.getApplicationModule(webBean).getTransaction()).removeTransientValue("PerzCreateItemPropertyMap");

            OAViewObject createItemVO =
                (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CreateItemVO");
            if (createItemVO != null) {
                createItemVO.setMaxFetchSize(0);
                createItemVO.reset();
                while (createItemVO.hasNext()) {
                    Row r = (Row)createItemVO.next();
                    r.remove();
                }
            }

           TransactionUnitHelper.endTransactionUnit(pageContext,
                                                     "createItemTxn");

            HashMap additionalParameters =
                getRedirectURLParams(pageContext, webBean);

            pageContext.setForwardURLToCurrentPage(additionalParameters, true, "S", (byte)0);
        } else if ("SPELChoiceUpdate" .equals(event)) {
            // The row comes from the event source reference. Its SPEL input is shown only while
            // its PropertyValue is the "SPEL" marker.
            String rowRef = pageContext.getParameter("evtSrcRowRef");
            OAApplicationModule am = pageContext.getApplicationModule(webBean);
            OARow row = (OARow)am.findRowByRef(rowRef);
            if (row != null) {
                if (SPEL_VAL.equals(row.getAttribute("PropertyValue")))
                    row.setAttribute("SPELInputRendered", Boolean.TRUE);
                else
                    row.setAttribute("SPELInputRendered", Boolean.FALSE);
            }
        } else if ("regularPerzUI".equals(event)) {
            // Switches to the regular personalization UI. The module and region parameters are
            // stored in the apps context session under "ForPwb" names, which the
            // returnToApplication branch clears, and then the request forwards to MainPG.
            String returnPage =
                "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/" +
                "MainPG";
            String amUsageMode = getParameter(pageContext, "amUsageMode");
            String baseAppMod = getParameter(pageContext, "baseAppMod");
            String baseRegionCode =
                getParameter(pageContext, "baseRegionCode");
            String baseRegionApplId =
                getParameter(pageContext, "baseRegionApplId");

            OADBTransactionImpl txn =
                (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();

            WebAppsContext webappsCtx = (WebAppsContext)txn.getAppsContext();

            webappsCtx.setSessionAttribute("amUsageModeForPwb", amUsageMode);
            webappsCtx.setSessionAttribute("baseAppModForPwb", baseAppMod);
            webappsCtx.setSessionAttribute("baseRegionCodeForPwb",
                                           baseRegionCode);
            webappsCtx.setSessionAttribute("baseRegionApplIdForPwb",
                                           baseRegionApplId);

            pageContext.setForwardURL(returnPage, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
                                      null, true, "RS", OAWebBeanConstants.IGNORE_MESSAGES);
        } else if ("InitCreateItemEvent" .equals(event)) {
            // Prepares the create-item popup for the chosen item style under the chosen parent. It
            // fills the property rows, titles the popup, puts the style's display name in the
            // table header and marks the popup for partial rendering.
            String newItemTypeId =
                pageContext.getParameter("itemStyle");
            populatePropertiesForNewComponent(pageContext, webBean,
                                              pageContext.getParameter("newItemParentId"),
                                              newItemTypeId);
            OAPopupBean popup =
                (OAPopupBean)webBean.findChildRecursive("createItemPopupRN");
            if (popup != null) {
                popup.setTitle(pageContext.getMessage("FND",
                                                      "FND_PERZ_CREATE_ITEM",
                                                      null));
                OAHeaderBean tableHeader =
                    (OAHeaderBean)webBean.findChildRecursive("propTblHeader");
                if (tableHeader != null) {
                    String style =
                        PersonalizationHelper.getCompStyleName(newItemTypeId);
                    MessageToken[] newItemTypeIdToken =
                    { new MessageToken("STYLE", style) };

                    tableHeader.setText(pageContext.getMessage("FND",
                                                               "FND_PERZ_PROP_TBL_HEADER",
                                                               newItemTypeIdToken));
                }
                OAPartialPageRenderUtils.addPartialTargets(pageContext,
                                                           "createItemPopupRN");
            }
        } else if ("showRenderingOptions" .equals(event)) {
            // Turns hide/show mode on or off by reloading the page with hideShowEnabled flipped
            // and amMode "7". Turning it on also sets the hide/show view property for this
            // request.
            HashMap parameters = new HashMap();
            String hideShowEnabled =
                pageContext.getParameter("hideShowEnabled");
            parameters.put("amMode", "7");
            if ("true".equals(hideShowEnabled))
                parameters.put("hideShowEnabled", "false");
            else {
                parameters.put("hideShowEnabled", "true");
                OARenderingContext renderingContext1 =
                    pageContext.getRenderingContext();
                renderingContext1.setProperty("http://xmlns.oracle.com/uix/ui",
                                              IS_HIDE_SHOW_VIEW, true);
            }
            pageContext.setForwardURLToCurrentPage(parameters, true, "S", (byte)0);

        } else if ("applyContext" .equals(pageContext.getParameter("event")) && (!"layerSelect" .equals(pageContext.getParameter("event")))) {

            // Applies a new personalization context. At least one of function, industry, location,
            // site, organization or responsibility must be chosen, or a warning is raised. Each
            // level is set from its ID with the LOV's display text as its description, or cleared
            // when empty. The workspace and its context levels are then saved, and the page
            // reloads with contextApplyEvent, which makes attachRefPageDirectChildren select the
            // last layer.
            OAMessageLovInputBean orgLov =
                    (OAMessageLovInputBean)webBean.findChildRecursive("orgLOV");
            Object orgIdValue =
                    orgLov.getValue(pageContext);

            String respLOV = getParameter(pageContext, "respLOV");
            String orgLOV = getParameter(pageContext, "orgLOV");
            OAMessageLovInputBean respLov =
                (OAMessageLovInputBean)webBean.findChildRecursive("respLOV");
            Object respIdValue = respLov.getValue(pageContext);
            String orgIdParam = pageContext.getParameter("orgID");
            String respIdParam = pageContext.getParameter("respID");
            // The page is reloaded with these parameters, so they become request parameters on the
            // reloaded page.
            HashMap extraParams = new HashMap();
            extraParams.put("orgId", orgIdParam);
            extraParams.put("respId", respIdParam);
            extraParams.put("contextApplyEvent", true);
            if (functionName == null && industryID == null &&
                locationID == null &&
                (!"on".equals(siteCheckBoxValue)) &&
                orgID == null && respID == null)
                throw new OAException(pageContext.getMessage("FND",
                                                             "FND_NO_CONTEXT_SELECTED",
                                                             null),
                                      OAException.WARNING);
            PersonalizationHelper.Workspace ws = ph.getWorkspace();
            // The chosen base reference, when given, replaces the workspace reference before the
            // levels are set.
            if (baseChoice != null)
                ws.setReference(baseChoice);
            if (functionName != null) {
                PersonalizationHelper.Level level =
                    ws.setSelectedLevel("function", functionName);
                level.setDescription(getParameter(pageContext,
                                                  "functionLOV"));
            } else
                ws.setSelectedLevel("function", null);

            if (industryID != null) {
                PersonalizationHelper.Level level =
                    ws.setSelectedLevel("verticalization", industryID);
                level.setDescription(getParameter(pageContext, "industryLOV"));
            } else
                ws.setSelectedLevel("verticalization", null);

            if (locationID != null) {
                PersonalizationHelper.Level level =
                    ws.setSelectedLevel("localization", locationID);
                level.setDescription(getParameter(pageContext, "locationLOV"));
            } else
                ws.setSelectedLevel("localization", null);

            // The site level always has the value "0". The checkbox state is also kept as a
            // request parameter for the rest of this request.
            if ("on".equals(siteCheckBoxValue)) {
                PersonalizationHelper.Level level = ws.setSelectedLevel("site", "0");
                level.setDescription(pageContext.getMessage("FND",
                                                            "PERZ_SITE_PROMPT",
                                                            null));
                pageContext.putParameter("siteCheckBoxValue", "on");
            } else {
                ws.setSelectedLevel("site", null);
                pageContext.removeParameter("siteCheckBoxValue");
            }

            if (orgID != null) {
                PersonalizationHelper.Level level = ws.setSelectedLevel("org", orgID);
                level.setDescription(getParameter(pageContext, "orgLOV"));
            } else
                ws.setSelectedLevel("org", null);

            if (respID != null) {
                PersonalizationHelper.Level level =
                    ws.setSelectedLevel("responsibility", respID);
                level.setDescription(getParameter(pageContext, "respLOV"));
            } else
                ws.setSelectedLevel("responsibility", null);
            // The workspace and its context levels are saved separately. processRequest reads the
            // context levels on the next render.
            ws.save();
            ws.saveContextLevels();

            OALayeredLayoutBean lo =
                (OALayeredLayoutBean)webBean.findChildRecursive("LayeredLayoutRN");
            PersonalizationHelper.Level[] levelArr = ws.getSelectedLevels();

            lo.setSelectedLayerId((String)(selectedLayerId.get(levelArr.length -
                                                               1)));
            extraParams.put("selectedLayer", pageContext.getParameter("source"));
            pageContext.setForwardURLToCurrentPage(extraParams, true, "S", (byte)0);
        } else if ("layerSelect" .equals(pageContext.getParameter("event"))) {
            // Selecting a layer only reloads the page. The selected layer reaches
            // attachRefPageDirectChildren through the request parameters.
            OALayeredLayoutBean layered =
                (OALayeredLayoutBean)webBean.findChildRecursive("LayeredLayoutRN");
            pageContext.setForwardURLToCurrentPage(new HashMap(), true,
                                                   "S", (byte)0);
        } else if ("layerView" .equals(pageContext.getParameter(EVENT_ATTR.toString()))) {

            // Returns from preview to the layered view by reloading with layerEnabled=true and
            // previewEnabled=false.
            HashMap parameters = new HashMap();
            parameters.put("layerEnabled", "true");
            parameters.put("previewEnabled", "false");

            pageContext.setForwardURLToCurrentPage(parameters, true, "S", (byte)0);

        }

        else if ("previewEvent" .equals(pageContext.getParameter(EVENT_ATTR.toString()))) {

            // Switches to preview. Hide/show mode is turned off when it was on, and the reload is
            // sent at once instead of after the request finishes.
            OALayeredLayoutBean le =
                (OALayeredLayoutBean)webBean.findChildRecursive("LayeredLayoutRN");
            le.setSelectedLayerId("ResponsibiltyLayerRN");
            HashMap parameters = new HashMap();
            String hideShowEnabled =
                pageContext.getParameter("hideShowEnabled");
            if ("true".equals(hideShowEnabled))
                parameters.put("hideShowEnabled", "false");
            parameters.put("layerEnabled", "false");
            parameters.put("previewEnabled", "true");
            pageContext.forwardImmediatelyToCurrentPage(parameters, true,
                                                        "S");

        } else if ("undoPersonalization" .equals(pageContext.getParameter(EVENT_ATTR.toString()))) {
            // Undoes the personalization of the level at the selected layer's index in the
            // session's current levels. The undo runs only when the session holds an undoPerz
            // marker for that level's document, and the document is saved first so the undo works
            // from its stored state.
            int selectedLayerIndex =
                OARichPersonalizationUtil.getSelectedLevelIndex(pageContext);
            String pageDocRef = ph.getWorkspace().getDocumentReference();
            PersonalizationHelper.Level[] currLevels =
                (PersonalizationHelper.Level[])pageContext.getSessionValue(SELECTED_KEY);
            CustomizationDoc pageCd =
                ph.getDocument(pageDocRef,
                               currLevels[selectedLayerIndex].getType(),
                               currLevels[selectedLayerIndex].getValue());
            if (pageCd != null) {
                String saveDocRef =
                    pageCd.getDocumentReference();
                if (pageContext.getSessionValueDirect("undoPerz:" +
                                                      saveDocRef) != null) {
                    ph.saveDocument(pageCd);
                    ph.undoPersonalization(saveDocRef, pageDocRef);
                }
            }
            pageContext.setForwardURLToCurrentPage(null, true, "S", (byte)0);
        }
        else if ("refresh" .equals(pageContext.getParameter(EVENT_ATTR.toString())))
        {
          try
          {
            // A type parameter other than empty or "success" is shown as an error. The finally
            // block sets the reload forward whether or not the error is thrown.
            String triggeredMessage = pageContext.getParameter("type");
            if (triggeredMessage != null && !triggeredMessage.isEmpty() && !triggeredMessage.equalsIgnoreCase("success"))
              throw new OAException(triggeredMessage, OAException.ERROR);
          }
          finally
          {
            pageContext.setForwardURLToCurrentPage(null, true, "S", (byte)0);
          }
        }

        else  if (pageContext.getParameter("returnToApplication") != null) {


            // Leaving the tool clears the "ForPwb" attributes set by regularPerzUI before
            // forwarding to the exit link.
            WebAppsContext webappsCtx =
                (WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();

            webappsCtx.clearSessionAttribute("amUsageModeForPwb");
            webappsCtx.clearSessionAttribute("baseAppModForPwb");
            webappsCtx.clearSessionAttribute("baseRegionCodeForPwb");
            webappsCtx.clearSessionAttribute("baseRegionApplIdForPwb");

            // The exit link is read for this request the same way
            // addReturnToApplicationButton reads it during processRequest.
            String exitKey = ph.getConfiguration().toolExitURI;
            String exitLinkURI = exitKey == null ? null :
                webappsCtx.getSessionAttribute(exitKey);
            if (exitLinkURI != null &&
                exitLinkURI.contains("fwkQBSearchTypeSource")) {
                String[] removeParams = { "fwkQBSearchTypeSource" };
                exitLinkURI =
                        OAUrl.removeParamFromUrlString(exitLinkURI, removeParams);
            }
            pageContext.setForwardURL(exitLinkURI, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
                                      null, true, "RS", OAWebBeanConstants.IGNORE_MESSAGES);

        } else if (pageContext.isPPRRequest()) {
            // Any other PPR request removes the staging area from the partial render targets, so
            // it is not redrawn.
            OAPartialPageRenderUtils.removePartialTarget(pageContext,
                                                         "stagingArea");
        }
        } finally {
            ph.release();
        }
    }

    /**
     * Hide/show mode. Walks the whole tree, and every bean that is not a layered layout or layer
     * gets an icon: hidden beans are rendered and get the add icon, visible beans get the remove
     * icon. Layers and layered layouts get no icon but are still descended into.
     */
    private void showRenderingOptions(OAPageContext pageContext,
                                      OAWebBean webBean)

    {
        int count = webBean.getIndexedChildCount();
        for (int i = 0; i < count; i++) {
            OAWebBean child = (OAWebBean)webBean.getIndexedChild(i);
            boolean isRendered =
                ((Boolean)child.isRendered()).booleanValue();
            if (!"LAYERED_LAYOUT".equals(child.getStyle()) &&
                !"LAYER".equals(child.getStyle())) {

                if (child != null &&
                    Boolean.FALSE.equals(Boolean.valueOf(isRendered))) {
                    child.setAttributeValue(SHOW_ADD_ITEM_ICON,
                                            Boolean.TRUE);
                    child.setRendered(true);
                } else
                    child.setAttributeValue(SHOW_REMOVE_ITEM_ICON,
                                            Boolean.TRUE);
            }
            showRenderingOptions(pageContext, child);
        }
    }


    /**
     * Returns the trimmed parameter, or null when it is missing or only whitespace.
     */
    private static String getParameter(OAPageContext pageContext, String param) {
        String value = pageContext.getParameter(param);

        if (value == null)
        {
            return null;
        }

        String trimmedValue = value.trim();

        if (trimmedValue.length() == 0)
        {
            return null;
        }

        return trimmedValue;
    }

    /*
     * Attaches the personalized page and the layer beans to the staging area
     * of the RichPersonalizationPG.
     */

    private void attachRefPageDirectChildren(OAPageContext pageContext,
                                             OAWebBean perzWebBean,
                                             OAWebBean refPageWebBean,
                                             OARenderingContext rc,
                                             PersonalizationHelper ph1) {

        ((OAWebBeanContainer)refPageWebBean).getControllerClass();
        // Copies the page's region application ID onto the staging header, using -1 when the page
        // has none.
        Object appId =
            refPageWebBean.getAttributeValue(REGION_APPLICATION_ID);
        int applID = appId == null ? -1 : ((Integer)appId).intValue();
        perzWebBean.setAttributeValue(REGION_APPLICATION_ID,
                                      Integer.valueOf(applID));

        int count = refPageWebBean.getIndexedChildCount(rc);

        // The opening and closing div beans wrap everything added to the staging header in
        // between. The closing one is added last, so new children must be added before that point.
        OARawTextBean startRaw = new OARawTextBean();
        startRaw.setNodeID("startRaw");
        startRaw.setText("<div>");


        OARawTextBean endRaw = new OARawTextBean();

        endRaw.setText("</div>");
        perzWebBean.addIndexedChild(startRaw);
        OAApplicationModule am = pageContext.getRootApplicationModule();
        HashMap layerPerzLevelMap = null;
        // The transient map from layer bean ID to Level, created if missing. Both layer sets built
        // below record their IDs here, and getRedirectURLParams uses it to turn a selected layer
        // back into a level type and value.
        layerPerzLevelMap =
                (HashMap)((OADBTransaction)am.getTransaction()).getTransientValue("layerPerzLevelMap");
        if (layerPerzLevelMap == null) {

            layerPerzLevelMap = new HashMap();
            ((OADBTransaction)am.getTransaction()).putTransientValue("layerPerzLevelMap",
                                                                     layerPerzLevelMap);
        }

        // A second layered layout, created hidden and server-unvalidated. It receives either the
        // single Preview layer or one layer per context level below, and is added to the staging
        // header in both cases.
        OALayeredLayoutBean layered = new OALayeredLayoutBean();
        layered.setRendered(false);
        layered.setAttributeValue(SERVER_UNVALIDATED_ATTR,
                                  Boolean.TRUE);
        layered.setID("layeredLayout");
        layered.setUINodeName("layeredLayout");
        String selectedLayer =
            pageContext.getParameter("selectedLayer");
        // The current levels from the session. The non-preview code indexes the last element, so
        // the array must not be empty.
        PersonalizationHelper.Level[] page_currentLevel =
            (PersonalizationHelper.Level[])pageContext.getSessionValue(SELECTED_KEY);
        OAWebBean rootBean =
            pageContext.getRootWebBean();
        OAHeaderBean header2 =
            (OAHeaderBean)rootBean.findChildRecursive("StagingHeader");
        OALayeredLayoutBean layeredLayoutBean =
            (OALayeredLayoutBean)rootBean.findChildRecursive("LayeredLayoutRN");
        layeredLayoutBean.setAttributeValue(OAWebBeanConstants.HEADER_ATTR,
                                            pageContext.getMessage("FND",
                                                                   "FND_LEVEL",
                                                                   null));
        // A layer already chosen on the page's LayeredLayoutRN is kept. Otherwise the layer
        // matching the last current level is chosen. Example: levels [site, responsibility] choose
        // ResponsibilityLayerRN.
        String presetLayer =
            (String)layeredLayoutBean.getSelectedLayerId();
        if (presetLayer != null)
            layeredLayoutBean.setSelectedLayerId(presetLayer);
        else {
            String levelTypeOfFirstLayer = null;
            levelTypeOfFirstLayer =
                    page_currentLevel[page_currentLevel.length - 1].getType();

            layeredLayoutBean.setSelectedLayerId((String)(selectedLayerId.get(levelTypeOfFirstLayer)));
        }

        int layerChildCount =
            layeredLayoutBean.getIndexedChildCount();

        Iterator iterator = selectedLayerId.keySet().iterator();
        // In preview every layer of LayeredLayoutRN is hidden, and only the selected one is shown,
        // titled Preview, with the page inside.
        if (pageContext.getParameter("previewEnabled") != null &&
            "true".equals(pageContext.getParameter("previewEnabled"))) {
            header2.setText(pageContext.getMessage("FND",
                                                   "FND_PERZ_PREVIEW", null));
            OALayerBean summLayer =
                (OALayerBean)layeredLayoutBean.findChildRecursive(layeredLayoutBean.getSelectedLayerId());
            for (int m = 0; m < layerChildCount; m++) {
                OAWebBean child =
                    (OAWebBean)layeredLayoutBean.getIndexedChild(pageContext.getRenderingContext(),
                                                                 m);
                child.setRendered(false);
            }

            summLayer.setText("Preview");
            summLayer.setRendered(true);
            summLayer.addIndexedChild((OAWebBean)refPageWebBean);
        } else {
            // In the layered view the page goes into the selected layer, all layers are hidden,
            // and then each current level's own layer is labelled and shown.
            header2.setText(pageContext.getMessage("FND",
                                                   "PERZ_PERZ", null));
            OALayerBean summLayer =
                (OALayerBean)layeredLayoutBean.findChildRecursive(layeredLayoutBean.getSelectedLayerId());
            summLayer.addIndexedChild((OAWebBean)refPageWebBean);
            for (int m = 0; m < layerChildCount; m++) {
                OAWebBean child =
                    (OAWebBean)layeredLayoutBean.getIndexedChild(pageContext.getRenderingContext(),
                                                                 m);
                child.setRendered(false);
            }
            layerPerzLevelMap = getLayerMap(pageContext);
            for (int i = 0; i < page_currentLevel.length; i++) {
                String levelType = page_currentLevel[i].getType();
                // The label suffix is ": " plus the level description. Site gets no suffix, so its
                // layer text only gains a trailing space.
                String levelValue =
                    ": " + page_currentLevel[i].getDescription();
                // Finds the level's layer through selectedLayerId. The iterator is recreated after
                // each level at the end of the outer loop, because this loop consumes it.
                while (iterator.hasNext()) {
                    Object key = iterator.next();
                    if (levelType.equals(key)) {
                        OALayerBean layerId1 =
                            (OALayerBean)layeredLayoutBean.findChildRecursive(selectedLayerId.get(key).toString());
                        levelType =
                                page_currentLevel[i].getType().substring(0, 1).toUpperCase() +
                                page_currentLevel[i].getType().substring(1);

                        if ("Site" .equals(levelType))
                            levelValue = "";
                        if ("Org" .equals(levelType))
                            levelType = "Organization";

                        layerId1.setText(layerId1.getText() + " " +
                                         levelValue);
                        layerId1.setRendered(true);
                        // Records which level each shown layer stands for, keyed by the layer's
                        // ID.
                        layerPerzLevelMap.put(layerId1.getID(),
                                              page_currentLevel[i]);
                        OAImageBean icon =
                            (OAImageBean)layerId1.findChildRecursive("Undo");

                        // The level's document for the workspace page. When the session holds an
                        // undoPerz marker for it, the layer's Undo image switches to the enabled
                        // picture and submits undoPersonalization.
                        CustomizationDoc perzDoc =
                            ph1.getDocument(ph1.getWorkspace().getDocumentReference(),
                                            page_currentLevel[i].getType(),
                                            page_currentLevel[i].getValue());
                        if (perzDoc != null) {
                            String perzDocRef =
                                perzDoc.getDocumentReference();
                            if (pageContext.getSessionValueDirect("undoPerz:" +
                                                                  perzDocRef) !=
                                null) {
                                icon.setSource("/OA_MEDIA/perz_undo_enabled.png");
                                icon.setFireActionForSubmit("undoPersonalization",
                                                            null, null,
                                                            true);
                            }
                        }

                    }
                }
                iterator = selectedLayerId.keySet().iterator();
            }
        }


        // layerEnabled present and not "true" means preview mode for the new layered layout: a
        // single layer0 titled Preview holds the page.
        if (pageContext.getParameter("layerEnabled") != null &&
            (!"true".equals(pageContext.getParameter("layerEnabled")))) {
            OALayerBean layer = new OALayerBean();
            layer.setID("layer0");
            layer.setText("Preview");
            layer.addIndexedChild((OAWebBean)refPageWebBean);
            layered.addIndexedChild((OAWebBean)layer);
            layered.setSelectedLayerId("layer0");
            perzWebBean.addIndexedChild((OAWebBean)layered);

        } else {
            int val = 0;
            int i = 0;
            // Otherwise there is one layer per current level, layer0, layer1 and so on. Each has a
            // delete image (deletePersonalization) and a hide/show image (showRenderingOptions),
            // both carrying the level type and value as layerToDelete and levelValue.
            for (; i < page_currentLevel.length; i++) {
                OALayerBean layer = new OALayerBean();
                Hashtable<String, String> additionalParamMap =
                    new Hashtable<String, String>();
                additionalParamMap.put("layerToDelete",
                                       page_currentLevel[i].getType());
                additionalParamMap.put("levelValue",
                                       page_currentLevel[i].getValue());

                OAPageButtonBarBean pageButtonBar =
                    new OAPageButtonBarBean();

                OAImageBean reset = new OAImageBean();
                reset.setSource("/OA_MEDIA/reset_16_full.png");

                reset.setFireActionForSubmit("deletePersonalization",
                                             additionalParamMap, null,
                                             true);
                reset.setCSSClass("DeleteIcon");

                pageButtonBar.addIndexedChild((OAWebBean)reset);
                OAImageBean addRemove = new OAImageBean();
                addRemove.setSource("/OA_MEDIA/render_component.png");
                addRemove.setFireActionForSubmit("showRenderingOptions",
                                                 additionalParamMap,
                                                 null, true);
                addRemove.setCSSClass("addRemoveIcon");

                pageButtonBar.addIndexedChild((OAWebBean)addRemove);

                layer.setHeaderButtons(pageButtonBar);

                layer.setID("layer" + i);
                layer.setUINodeName("layer" + i);
                layerPerzLevelMap.put("layer" + i,
                                      page_currentLevel[i]);
                PersonalizationHelper.Level lv = page_currentLevel[i];
                // The label is the capitalised level type followed by ": " and the description.
                // Site has no description part, and org is relabelled as "Organization: " plus the
                // description.
                String layerName =
                    lv.getType().substring(0, 1).toUpperCase() +
                    lv.getType().substring(1);
                    if (!("site".equals(lv.getType())))
                    layerName += ": " + lv.getDescription();
                    if (("org".equals(lv.getType())))
                    layerName =
                                "Organization: " + lv.getDescription();


                layer.setText(layerName);
                layer.setAttributeValue(SERVER_UNVALIDATED_ATTR,
                                        Boolean.TRUE);
                layered.addIndexedChild((OAWebBean)layer);
            }
            // val is the index of the last layer. Example: two levels give layer0 and layer1, so
            // the default selection is "layer1".
            val = i - 1;

            layered.setSelectedLayerId("layer" + val);
            // A selectedLayer parameter overrides the default and is also stored in the
            // transaction, where getRedirectURLParams falls back to it when the parameter is
            // missing on a later request.
            if (selectedLayer != null) {
                layered.setSelectedLayerId(selectedLayer);
                ((OADBTransaction)am.getTransaction()).putTransientValue("selectedLayer",
                                                                         selectedLayer);

                pageContext.putParameter("selectedLayer", selectedLayer);
            } else {
                selectedLayer = "layer" + val;

                ((OADBTransaction)am.getTransaction()).putTransientValue("selectedLayer",
                                                                         "layer" +
                                                                         val);

            }


            OALayerBean selectedLayerRN =
                (OALayerBean)layered.findIndexedChild(selectedLayer);
            // The value "apply" is not a layer ID, so it falls back to the last layer.
            if (selectedLayerRN == null &&
                ("apply" .equals(selectedLayer)))
                selectedLayerRN =
                        (OALayerBean)layered.findIndexedChild("layer" +
                                                              val);

            if (selectedLayerRN != null)
                selectedLayerRN.addIndexedChild((OAWebBean)refPageWebBean);

            // After a context change the last layer is selected, and the flag is removed so later
            // steps in this request do not see it.
            if ("true" .equals(pageContext.getParameter("contextApplyEvent"))) {
                layered.setSelectedLayerId("layer" + val);
                pageContext.removeParameter("contextApplyEvent");
                layered.getIndexedChildCount(pageContext.getRenderingContext());
            }
            perzWebBean.addIndexedChild((OAWebBean)layered);

        }
        // Marks the page as rich-personalized and already prepared for rendering.
        refPageWebBean.setAttributeValue(RICH_PERZ_ATTR, Boolean.TRUE);
        refPageWebBean.setAttributeValue(PREPARED_FOR_RENDERING,
                                         Boolean.TRUE);

        perzWebBean.addIndexedChild(endRaw);
        // Every bean under the staging header is adjusted for the staging view before the optional
        // hide/show icons are added.
        setWebBeanReadOnly(pageContext, perzWebBean);
        if ("true".equals(pageContext.getParameter("hideShowEnabled")))
            showRenderingOptions(pageContext, perzWebBean);
    }


    /**
     * Recursively adjusts the staging view. Links become unvalidated, resizable table columns are
     * switched off, and sub-tab bars are marked as rich-personalized. Only indexed children are
     * visited, so beans held only as named children are left unchanged.
     */
    private void setWebBeanReadOnly(OAPageContext pageContext,
                                    OAWebBean webBean) {
        if (webBean instanceof OALinkBean) {
            webBean.setAttributeValue(UNVALIDATED_ATTR,
                                      Boolean.valueOf(true));
        }

        if (webBean instanceof OAWebBeanTable &&
            Boolean.TRUE.equals(webBean.getAttributeValue(COLUMN_RESIZE_ENABLED)))
            webBean.setAttributeValue(COLUMN_RESIZE_ENABLED,
                                      Boolean.valueOf(false));

        if (webBean instanceof OASubTabLayoutBean &&
            ((OASubTabLayoutBean)webBean).getSubTabs() != null)
            ((OASubTabBarBean)((OASubTabLayoutBean)webBean).getSubTabs()).setAttributeValue(RICH_PERZ_ATTR,
                                                                                            Boolean.TRUE);

        int subWebBeanCount = webBean.getIndexedChildCount();
        for (int j = 0; j < subWebBeanCount; j++)
            setWebBeanReadOnly(pageContext,
                               (OAWebBean)webBean.getIndexedChild(j));
    }

    /**
     * Linear search by property name. Returns the first match, or null when there is none.
     */
    private PropertyDescriptor findProperty(PropertyDescriptor[] pdArray, String name) {
      for (int j = 0; j < pdArray.length; j++)
        if (pdArray[j].getName().equals(name))
          return pdArray[j];
      return null;
    }

    // Returns the ids of the result or criteria items of the query regions on the page as a list of values.
    private String[][] itemIDs(OAPageContext pageContext, String itemType) {
        // Lists the local references of result or criteria items in the query regions of the
        // workspace page, as [id, id] pairs for a list of values. The query search covers the page
        // element itself when it is a query region. Only the simple and advanced search groupings
        // are handled; any other grouping returns null as soon as a query region is reached.
        PersonalizationHelper ph = new PersonalizationHelper(pageContext);
        String reference = ph.getWorkspace().getReference();
        MDSContext mdsContext = pageContext.getMDSContext();
        ArrayList itemList = new ArrayList();
        try {
            MElement pageElement = MElement.findElement(mdsContext, reference);
            if (pageElement != null) {
                ArrayList queryRegions =
                    OAPersonalizationUtil.findAllRegions(pageElement, mdsContext,
                                                         "query");
                if (pageElement.getLocalName(mdsContext).equals("query"))
                    queryRegions.add(pageElement);
                if (queryRegions != null && queryRegions.size() != 0) {
                    for (int i = 0; i < queryRegions.size(); i++) {
                        MElement queryRegion = (MElement)queryRegions.get(i);
                        String groupingName = null;
                        if (ph.getActionItem().getGrouping() != null)
                            groupingName =
                                    ph.getActionItem().getGrouping().getName();
                        String[] criteriaStyles;
                        // Criteria styles are tried in order until a child region matches.
                        // Example: a simple search whose criteria sit in defaultStack first fails
                        // messageComponentLayout, then finds defaultStack.
                        if ("simpleSearchMappings".equals(groupingName)) {
                            criteriaStyles =
                                    new String[] { "messageComponentLayout",
                                                   "defaultStack",
                                                   "defaultSingleColumn",
                                                   "defaultFormStack",
                                                   "defaultDoubleColumn" };
                        } else {
                            if (!"advancedSearchMappings".equals(groupingName))
                                return (String[][])null;
                            criteriaStyles =
                                    new String[] { "advancedSearch" };
                        }
                        // Results regions are tried in the order table, advancedTable, hGrid,
                        // gantt. resultStyle is set only when the search goes past the first
                        // style, so a region found as "table" leaves it null.
                        String[] resultStyles =
                        { "table", "advancedTable", "hGrid", "gantt" };
                        MElement region = null;
                        if (itemType.equals("resultsItem"))
                            region =
                                    OAPersonalizationUtil.findQueryResultsRegion(queryRegion,
                                                                                 mdsContext,
                                                                                 resultStyles[0]);
                        else if (itemType.equals("criteriaItem"))
                            region =
                                    OAPersonalizationUtil.findChildRegion(queryRegion,
                                                                          mdsContext,
                                                                          criteriaStyles[0]);
                        int criteriaIndex = 1;
                        while (criteriaIndex < criteriaStyles.length &&
                               region == null &&
                               itemType.equals("criteriaItem"))
                            region =
                                    OAPersonalizationUtil.findChildRegion(queryRegion,
                                                                          mdsContext,
                                                                          criteriaStyles[criteriaIndex++]);
                        int resultIndex = 1;
                        String resultStyle = null;
                        while (resultIndex < resultStyles.length &&
                               region == null &&
                               itemType.equals("resultsItem"))
                            region =
                                    OAPersonalizationUtil.findQueryResultsRegion(queryRegion,
                                                                                 mdsContext,
                                                                                 resultStyle =
                                                                                 resultStyles[resultIndex++]);
                        if (region != null &&
                            (!"advancedSearchMappings".equals(groupingName) ||
                             !itemType.equals("criteriaItem"))) {
                            MElementList contents =
                                region.getChildren(mdsContext,
                                                   AttributeKey.getAttributeKey("contents"));
                            if (contents != null) {
                                int numChildren = contents.length();
                                for (int j = 0; j < numChildren; j++) {
                                    MElement child = contents.element(j);
                                    // An advancedTable's contents are columns, so findColumnIDs
                                    // picks the item inside each column. For any other region each
                                    // direct child's local reference is listed.
                                    if (resultStyle != null &&
                                        resultStyle.equals("advancedTable")) {
                                        if (child != null)
                                            findColumnIDs(child, mdsContext,
                                                          itemList);
                                    } else
                                        itemList.add(child.getLocalRef(mdsContext));
                                }
                            }
                        } else if ("advancedSearchMappings".equals(groupingName) &&
                                   itemType.equals("criteriaItem")) {
                            MElementList criteria =
                                region.getChildren(mdsContext,
                                                   AttributeKey.getAttributeKey("criteria"));
                            if (criteria != null) {
                                int numCriteria = criteria.length();
                                for (int j = 0; j < numCriteria; j++) {
                                    MElementList contents =
                                        criteria.element(j).getChildren(mdsContext,
                                                                        AttributeKey.getAttributeKey("contents"));
                                    if (contents != null) {
                                        int numChildren = contents.length();
                                        for (int k = 0; k < numChildren;
                                             k++) {
                                            MElement child =
                                                contents.element(k);
                                            if (!child.getLocalName(mdsContext).equals("messageStyledText"))
                                                itemList.add(child.getLocalRef(mdsContext));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Each reference becomes both the value and the label of a list entry. The list is
            // empty when no query region matched.
            int size = itemList.size();
            String[][] values = new String[size][2];
            for (int i = 0; i < size; i++) {
                values[i][0] = itemList.get(i).toString();
                values[i][1] = itemList.get(i).toString();
            }
            return values;
        } catch (MetadataDefException e) {
            // A page whose metadata cannot be found gives null. Any other metadata error is
            // wrapped and rethrown.
            if (e.isMetaDataNotFound())
                return (String[][])null;
            throw new OAPersonalizationException("Error while finding the MElement " +
                                                 reference, e);
        }
    }

    /**
     * Collects the local reference of the first item in each column, descending into column
     * groups. Elements other than columns and column groups add nothing.
     */
    private void findColumnIDs(MElement element, MDSContext mdsContext,
                               ArrayList itemList) {
        if (element.getLocalName(mdsContext).equals("column")) {
            MElementList contents =
                element.getChildren(mdsContext, AttributeKey.getAttributeKey("contents"));
            if (contents != null)
                itemList.add(contents.element(0).getLocalRef(mdsContext));
        } else if (element.getLocalName(mdsContext).equals("columnGroup")) {
            MElementList contents =
                element.getChildren(mdsContext, AttributeKey.getAttributeKey("contents"));
            for (int i = 0; i < contents.length(); i++)
                findColumnIDs(contents.element(i), mdsContext, itemList);
        }
    }

    /**
     * Bound value that makes a bean render only for rows marked required.
     * populatePropertiesForNewComponent applies it to requiredFlow with the RequiredProperty
     * attribute.
     */
    private class RequiredPropBoundValue implements OABoundValue {
        private String requiredAttr;


        RequiredPropBoundValue(String requiredAttr) {
            this.requiredAttr = requiredAttr;
        }

        /**
         * Returns TRUE only when the current data object's attribute equals "Y". A missing
         * context, data object or value gives FALSE.
         */
        public Object getValue(RenderingContext arg0) {
            Boolean retObj = Boolean.FALSE;
            if (arg0 != null) {
                DataObject dataObj = arg0.getCurrentDataObject();
                if (dataObj != null) {
                    String valObj =
                        (String)dataObj.selectValue(arg0, requiredAttr);
                    if (valObj != null && valObj.equals("Y")) {
                        retObj = Boolean.TRUE;
                    }
                }
            }
            return retObj;
        }
    }


    /**
     * Creates the transient layer-to-level map if absent, so later code can fetch it without a
     * null check. Calling it again leaves an existing map in place.
     */
    void addLayerMap(OAPageContext pageContext) {
        OAApplicationModule am =
            pageContext.getRootApplicationModule();
        HashMap layerPerzLevelMap = null;
        layerPerzLevelMap =
                (HashMap)((OADBTransaction)am.getTransaction()).getTransientValue("layerPerzLevelMap");
        if (layerPerzLevelMap == null) {

            layerPerzLevelMap = new HashMap();
            ((OADBTransaction)am.getTransaction()).putTransientValue("layerPerzLevelMap",
                                                                     layerPerzLevelMap);
        }

    }

    /**
     * Returns the transient map, which is null unless addLayerMap or attachRefPageDirectChildren
     * created it earlier in the transaction.
     */
    HashMap getLayerMap(OAPageContext pageContext) {
        OAApplicationModule am =
            pageContext.getRootApplicationModule();
        HashMap layerPerzLevelMap = null;
      layerPerzLevelMap =
            (HashMap)((OADBTransaction)am.getTransaction()).getTransientValue("layerPerzLevelMap");

        return layerPerzLevelMap;
    }

    /**
     * Returns the transaction's map from UI node name to ComponentAction, creating and storing an
     * empty one when none is stored. Because the map lives in the transaction, actions built on
     * one request are reused on the next until processRequest clears them for a new page.
     */
    HashMap getComponentActions(OAPageContext pageContext) {
        OAApplicationModule am =
            pageContext.getRootApplicationModule();
        HashMap componentActionsMap = null;
        componentActionsMap =
                (HashMap)((OADBTransaction)am.getTransaction()).getTransientValue("ComponentActions");
        if (componentActionsMap == null) {

            componentActionsMap = new HashMap();
            ((OADBTransaction)am.getTransaction()).putTransientValue("ComponentActions",
                                                                     componentActionsMap);
        }
        return componentActionsMap;
    }

    /**
     * Replaces the stored map. Passing null makes the next getComponentActions call start over
     * with an empty map.
     */
    void updateComponentActions(OAPageContext pageContext,
                                HashMap componentActions) {
        ((OADBTransaction)pageContext.getRootApplicationModule().getTransaction()).putTransientValue("ComponentActions",
                                                                                                     componentActions);
    }

    /**
     * For a document whose root is a page, appends "." and the local reference of its pageLayout
     * content. Example: "/x/SomePG" with a pageLayout child "MainRN" gives "/x/SomePG.MainRN".
     * Other documents come back unchanged. Metadata errors are rethrown as
     * OAPersonalizationException.
     */
    private String getFullDocumentReference(
                                            OAPageContext pageContext,
            String pageDocRef) {
        try {
            MDSContext mdsContext = pageContext.getMDSContext();
            MElement pageElement =
                MElement.findElement(mdsContext, pageDocRef);

            if ("page".equals(pageElement.getLocalName(mdsContext))) {
                MElementList contents =
                    pageElement.getChildren(mdsContext,
                                            Constants.CONTENT);
                if (contents != null) {
                    int numChildren = contents.length();
                    for (int i = 0; i < numChildren; ++i) {
                        MElement contentElement = contents.element(i);
                        if ("pageLayout".equals(contentElement.getLocalName(mdsContext)))
                            pageDocRef =
                                    pageDocRef + "." + contentElement.getLocalRef(mdsContext);
                    }
                }
            }

            return pageDocRef;
        } catch (MetadataDefException metadataException) {
            throw new OAPersonalizationException("NewPersonalizePG.getFullDocumentReference MetadataDefException=",
                                                 metadataException);
        }
    }

    /**
     * Like initPropertyMap, but for a template type's descriptors, and it only records the value
     * lists, under the property name in data. A name that already has a list keeps it. As before,
     * the rows of each copy are shared with the descriptor's list.
     */
    private void initPropertymap(PersonalizationHelper ph, OAPageContext pgContext, String templType, HashMap data) {
      PropertyDescriptor[] propertyDescriptors = ph.getPropertyDescriptors(templType);
      for (int i = 0; i < propertyDescriptors.length; i++)
      {
        if (!JRAD_REGION_CODE.getAttributeName().equals(propertyDescriptors[i].getName()))
        {
          PropertyDescriptor pd = (PropertyDescriptor)propertyDescriptors[i];
          String propName = propertyDescriptors[i].getName();
          String[][] valuesList = (String[][])null;
          if (propName.equals("userOperations"))
          {
            String defaultValue = pgContext.getMessage("FND","PERZ_DEFAULT",null);
            valuesList = pd.getListOfValuesWithDefault(new String[]{defaultValue, "Default"});
          }
          else
            valuesList = pd.getListOfValues();
          if ((valuesList != null) && (data.get(propertyDescriptors[i].getName()) == null))
          {
            String[][] values = new String[valuesList.length][2];
            System.arraycopy(valuesList, 0, values, 0, valuesList.length);
            data.put(propertyDescriptors[i].getName(), values);
          }
        }
      }
    }

    /**
     * Collects the create-item rows into filterData (property to value) and propLabels (property
     * to label). A "SPEL" value is replaced by the row's expression. The "id" row is returned as
     * the item reference instead of being stored, and the last id row wins. Message name rows also
     * store their application short name from value2.
     */
    public static String fetchDataFromVO(PersonalizationHelper ph, OAViewObject vo, HashMap filterData, HashMap propLabels)
    {
      String itemReference = null;
      vo.reset();
      while (vo.hasNext())
      {
        Row r = (Row)vo.next();

        String key = (String)r.getAttribute("property");
        String value = (String)r.getAttribute("PropertyValue");
        if ("SPEL".equals(value))
          value = (String)r.getAttribute("PropertyValueSPEL");
        if ((key != null) && ("id".equals(key)))
        {
          itemReference = value;
        }
        else
        {
          filterData.put(key, value);
          propLabels.put(key, (String)r.getAttribute("PropertyName"));
          if ("tipMessageName".equals(key))
            filterData.put("tipMessageAppShortName", (String)r.getAttribute("value2"));
          else if ("messageName".equals(key))
            filterData.put("messageAppShortName", (String)r.getAttribute("value2"));
         }
      }
      return itemReference;
    }

    /**
     * Copies every attribute of the row into filterData as text, using the attribute name as its
     * own label. Names containing "Render" are skipped, except "Rendered", and so are names
     * containing "IsNewComponent". String.valueOf turns a null value into the text "null". The ID
     * attribute is returned as the item reference, and the row is then marked as no longer new.
     */
    private String fetchDataFromRichPerzVO(RichPersonalizationPVORowImpl r, HashMap filterData, HashMap propLabels) {
      String itemRef = null;
      String[] attributeNames = r.getAttributeNames();
      String key = null;
      Object value = null;
      for (String name:attributeNames)
      {
        // Example: attributes ID, Prompt, Rendered, PromptRendered and IsNewComponent keep ID,
        // Prompt and Rendered.
        if ((name != null) && ((name.equals("Rendered")) || (!name.contains("Render"))) && (!name.contains("IsNewComponent")))
        {
          key = name;
          value = r.getAttribute(name);
          filterData.put(key, String.valueOf(value));
          propLabels.put(key, key);
          if ((key != null) && ("ID".equals(key)))
            itemRef = (String)value;
        }
      }
      r.setIsNewComponent(Boolean.FALSE);
      return itemRef;
    }


    /**
     * Returns the raw admin order, item style and parent ID parameters in that fixed order. They
     * are not trimmed and may be null.
     */
    public String[] validateFormParameters(OAPageContext pgContext,
                                           ParametersList parameters) {

        String adminOrder = pgContext.getParameter("adminPerzOrder");
        String templType = pgContext.getParameter("itemStyle");
        String containerRef = pgContext.getParameter("newItemParentId");

        return new String[] { adminOrder, templType, containerRef };
    }


    /**
     * Prepares the create-item popup for a new component of templType. It starts the createItemTxn
     * unit, which the CreateItemCancel branch ends, and gathers the value lists of the type's
     * properties. Both the value and SPEL choice beans get a bound list built from those lists,
     * provided any exist. CreateItemVO is then filled, and requiredFlow renders only for required
     * rows. Any exception makes the method return quietly; the helper is still released, and the
     * transaction unit stays open.
     */
    void populatePropertiesForNewComponent(OAPageContext pageContext,
                                           OAWebBean webBean,
                                           String parentNodeName,
                                           String templType) {

      OAWebBean rootBean = pageContext.getRootWebBean();
      if ((rootBean instanceof OABodyBean)) {
          rootBean.setAttributeValue(OAWebBeanConstants.FIRST_CLICK_PASSED_ATTR,
                            Boolean.TRUE);
     }

        String defaultValue = pageContext.getMessage("FND", "PERZ_DEFAULT", null);
        String inheritValue = pageContext.getMessage("FND", "PERZ_INHERIT", null);
        TransactionUnitHelper.startTransactionUnit(pageContext,
                                     "createItemTxn");

        PersonalizationHelper ph = new PersonalizationHelper(pageContext);
        try {

          HashMap propertiesFilter = new HashMap();
          initPropertymap(ph, pageContext, templType, propertiesFilter);
          PropertyDescriptor[] propertyDescriptors = ph.getPropertyDescriptors(templType);

          // The choice beans' pick list cache is turned off and the required icon set to "no".
          OAMessageChoiceBean tablePopup = ((OAMessageChoiceBean)webBean.findChildRecursive("valuePop"));

          tablePopup.setPickListCacheEnabled(false );
          tablePopup.setRequiredIcon("no");
          if (!(propertiesFilter.isEmpty()))
            tablePopup.setAttributeValue(CHILD_DATA_ATTR, new PropertiesPopListBoundValue(tablePopup, propertiesFilter));
          OAMessageChoiceBean spelTablePopup = ((OAMessageChoiceBean)webBean.findChildRecursive("SPELChoice"));

          spelTablePopup.setPickListCacheEnabled(false);
          spelTablePopup.setRequiredIcon("no");
          if (!(propertiesFilter.isEmpty()))
            spelTablePopup.setAttributeValue(CHILD_DATA_ATTR, new PropertiesPopListBoundValue(spelTablePopup, propertiesFilter));
          // Called for a new item, not an update, with no document and not as a table, so the
          // passivation shortcut in populateCreateItemVO does not apply.
          populateCreateItemVO(pageContext, webBean, propertyDescriptors, propertiesFilter, false, null, templType, null, false);

          OAWebBean requiredFlow = webBean.findChildRecursive("requiredFlow");
          requiredFlow.setAttributeValue(RENDERED_ATTR, new RequiredPropBoundValue("RequiredProperty"));
       } catch(Exception e) {
        return;
      } finally {
              ph.release();
         }
    }

    /**
     * Returns the descriptors whose names are in keyProperties, keeping the descriptor order. The
     * array is empty, never null, when none match.
     */
    private Object[] getKeyPropertyDescriptors(PropertyDescriptor[] propertyDescriptors) {
      List keyPropertyDescriptors = new java.util.ArrayList();
      String propName = null;
      for (PropertyDescriptor property:propertyDescriptors)
      {
        propName = property.getName();
        if (keyProperties.contains(propName))
          keyPropertyDescriptors.add(property);
      }
      return keyPropertyDescriptors.toArray();
    }

    /**
     * Rebuilds CreateItemVO in memory. Row 0 is always the required ID property, limited to 60
     * characters, and read-only with its value when updating. Then come the key properties in
     * descriptor order, then all other properties. The range size is set to the row count, so the
     * whole list shows at once.
     */
    private void populateCreateItemVO(OAPageContext pgContext, OAWebBean webBean,
                                      PropertyDescriptor[]propertyDescriptors,
                                      HashMap propertiesFilter,
                                      boolean isUpdate, String propertyVal,
                                      String templType,
                                      CustomizationDoc cd,
                                      boolean isTable) {
        OAViewObject createItemVO =
            (OAViewObject)pgContext.getApplicationModule(webBean).findViewObject("CreateItemVO");

        createItemVO.reset();

        // For tables on a passivation-test form submission the existing rows are kept, with the
        // range widened to all fetched rows.
        if (isTable && (createItemVO.hasNext()) && pgContext.isFormSubmission() &&
             pgContext.isPassivationTestMode()) {
            createItemVO.setRangeSize(createItemVO.getFetchedRowCount());
            return;
        }
        createItemVO.setMaxFetchSize(0);
        createItemVO.reset();
        while (createItemVO.hasNext()) {
            Row r = (Row)createItemVO.next();
            r.remove();
        }

      // Row creation for ID which is always the first row while creating new item
      int cnt = 0;
      OARow row = (OARow)createItemVO.createRow();
      row.setAttribute("property", "id");
      row.setAttribute("PropertyName", "ID");
      row.setAttribute("ValueSwitcher", "valueText");
      row.setAttribute("RequiredProperty", "Y");
      row.setAttribute("RequiredVal", "*");
      if (isUpdate)
      {
        row.setAttribute("PropertyReadOnly", Boolean.TRUE);
        row.setAttribute("PropertyValue", propertyVal);
      }
      row.setAttribute("MaximumLengthVal", "60");
      ((OAViewObjectImpl)createItemVO).getDefaultRowSet().insertRowAt(cnt++, row);

      PropertyDescriptor pd = null;

      // Row creation for key properties
      Object[] keyPropertyDescriptors = getKeyPropertyDescriptors(propertyDescriptors);
      if (keyPropertyDescriptors != null)
      {
        for(int i = 0; i < keyPropertyDescriptors.length; i++)
        {
          OARow populatedRow = populateCreateItemVORow(createItemVO,
                                                       (PropertyDescriptor)keyPropertyDescriptors[i],
                                                       templType,propertyDescriptors, propertiesFilter, pgContext);
          ((OAViewObjectImpl)createItemVO).getDefaultRowSet().insertRowAt(cnt++, populatedRow);
        }
      }
      // Row creation for other properties
      String prpName = null;
      for(int i = 0; i < propertyDescriptors.length; i++)
      {
        pd = (PropertyDescriptor)propertyDescriptors[i];
        prpName = propertyDescriptors[i].getName();
        // The general pass skips the ID and key properties already added, the rows and columns of
        // a flexibleLayout, and an application short name whose message name property exists,
        // since the message row carries it. Example: descriptors id, prompt, messageName,
        // messageAppShortName, width give the rows id, prompt, messageName, width.
        if ( (!("id".equals(prpName))) && (!(keyProperties.contains(prpName))) &&
             !(( "flexibleLayout".equals(templType)) && ( ("rows".equals(prpName)) || ("columns".equals(prpName)))) &&
             !(("tipMessageAppShortName".equals(prpName)) && (findProperty(propertyDescriptors,"tipMessageName") != null)) &&
             !(("messageAppShortName".equals(prpName)) && (findProperty(propertyDescriptors,"messageName") != null)))
        {
          OARow populatedRow = populateCreateItemVORow(createItemVO, pd,
                                                       templType,propertyDescriptors, propertiesFilter, pgContext);
          ((OAViewObjectImpl)createItemVO).getDefaultRowSet().insertRowAt(cnt++, populatedRow);
        }
      }
      createItemVO.setRangeSize(cnt);
      createItemVO.setPreparedForExecution(true);
   }

    /**
     * Builds one create-item row. It sets the property name, label and default value, and picks
     * the input template. A property with a value list uses a poplist, or the SPEL input when the
     * list offers the SPEL option. Without a list, categoryName, message names and everything else
     * each get their own template. The row is flagged required with "Y" and "*", or "N".
     */
    private OARow populateCreateItemVORow(OAViewObject createItemVO,PropertyDescriptor property,
                                          String templType, PropertyDescriptor[] propertyDescriptors,
                                          HashMap propertiesData, OAPageContext pageContext)
    {
      String itemName = property.getName();
      OARow row = (OARow)createItemVO.createRow();
      row.setAttribute("property", itemName);
      row.setAttribute("PropertyName", property.getDisplayName());
      PropertyDescriptor pd = null;
      Object defaultValue = property.getDefaultValue();
      if (defaultValue != null)
        row.setAttribute("PropertyValue", defaultValue);
      String[][] list = property.getListOfValues();
      // For the query criteria map, the result and criteria items get their lists from the query
      // regions on the page instead of from the descriptor.
      if (templType.equals("queryCriteriaMap")){
          if (itemName.equals("resultsItem"))
              list = itemIDs(pageContext , "resultsItem");
          else if (itemName.equals("criteriaItem"))
              list = itemIDs(pageContext,"criteriaItem");
                }

      if (list != null)
      {
        // Records the list under the property name, so populatePropertiesForNewComponent's bound
        // lists cover lists found here; a name that already has a list keeps it.
        if (propertiesData.get(itemName) == null)
          propertiesData.put(itemName, list);
        if (!(ToolMetadata.containsSPELOption(list)))
          row.setAttribute("ValueSwitcher", "valuePop");
        else
        {
          row.setAttribute("ValueSwitcher", "SPELInput");
          // A default of "SPEL" opens an empty expression input. A default that is itself an
          // expression is shown as the "SPEL" choice, with the expression in PropertyValueSPEL.
          // Any other default keeps the expression input hidden.
          if (SPEL_VAL.equals(defaultValue))
          {
            row.setAttribute("PropertyValueSPEL","");
            row.setAttribute("SPELInputRendered", Boolean.TRUE);
          }
          else if ((defaultValue != null) &&OAFwkUtils.containsOAExpression(defaultValue.toString()))
          {
            row.setAttribute("PropertyValue", "SPEL");
            row.setAttribute("PropertyValueSPEL", defaultValue);
            row.setAttribute("SPELInputRendered", Boolean.TRUE);
          }
          else
            row.setAttribute("SPELInputRendered", Boolean.FALSE);
        }
      }
      else
      {
        if ("categoryName".equals(itemName))
          row.setAttribute("ValueSwitcher", "ValueCategoryName");
        else if (( ("tipMessageName".equals(itemName)) &&
                   (pd = findProperty(propertyDescriptors,"tipMessageAppShortName")) != null ) ||
                 ( ("messageName".equals(itemName)) &&
                   (pd = findProperty(propertyDescriptors,"messageAppShortName")) != null ))
        {
          row.setAttribute("ValueSwitcher", "valueTipMessage");
          pd = findProperty(propertyDescriptors,((("messageName".equals(itemName))?"messageAppShortName":"tipMessageAppShortName")));
          if (pd != null)
          {
            defaultValue = pd.getDefaultValue();
            row.setAttribute("value2", defaultValue);
          }
        }
        else
          row.setAttribute("ValueSwitcher", "valueText");
      }
      if (property.isRequired())
      {
        row.setAttribute("RequiredProperty", "Y");
        row.setAttribute("RequiredVal", "*");
      }
      else
        row.setAttribute("RequiredProperty", "N");
      return row;
    }

    /* Iterating the supported components to display them in the component palette.
   * Users drag them and drop them over regions supporting new component nodes.*/

    private void processComponentPalette(OAPageContext pageContext, OAWebBean webBean)

    {
          // Adds one palette tile per supported item, in the sorted map's order, to the itemCompRN
          // region, and then makes those tiles draggable.
          OAWebBean itemCompRN  =  (OAWebBean)webBean.findChildRecursive("itemCompRN");
      java.util.Iterator supportedComponents = supportedInsertableItems.keySet().iterator();
      while (supportedComponents.hasNext())
      {
        String itemType = (String)supportedComponents.next();
            attachNewCompIcon(pageContext,  itemType, (String)supportedInsertableItems.get(itemType), itemCompRN);
        }
            addDraggableAttrOnNewItem(itemCompRN);
    }

    // Iterating the palette children and adding draggable attributes and drag gestures to the new items.
    private void addDraggableAttrOnNewItem(OAWebBean itemCompRN)
    {
        // Each palette child is a masonry tile whose first child is the stack layout built by
        // attachNewCompIcon. That inner bean gets the new-component flag and the drag gestures.
        int count = itemCompRN.getIndexedChildCount();
        for(int i = 0; i < count; i++) {
            OAWebBean child = (OAWebBean)((OAWebBean)itemCompRN.getIndexedChild(i)).getIndexedChild(0);
            String childID = (String)child.getAttributeValue("id");
            /* Spacer layouts are not draggable new items */
            if(childID==null || !childID.contains("spacelayout")){
                // Marks the bean as a palette item and binds its drag start, drag and drag end
                // gestures to the client functions newItemDragstart, newItemDragenter and
                // newItemDragend.
                child.setAttributeValue(NEW_COMPONENT_ATTR, Boolean.TRUE);
                if(child!=null) {
                   ((BaseWebBean)child).getGestureMap().addGesture(GestureMap.Gestures.DRAG_START,
                                                                  "newItemDragstart(params)");
                    ((BaseWebBean)child).getGestureMap().addGesture(GestureMap.Gestures.DRAG,
                                                                    "newItemDragenter(params)");
                    ((BaseWebBean)child).getGestureMap().addGesture(GestureMap.Gestures.DRAG_END,
                                                                    "newItemDragend(params)");

                }
            }
        }
    }

//Method to handle delete of an inserted item.

    private void handleDeleteInsertedItem(OAPageContext pgContext, OAWebBean webBean)
    {
       // Deletes an item that was inserted through personalization. The item ID comes from the
       // current row of RichPersonalizationPVO1, and an empty ID raises PERZ_REQUIRED_MSG. The
       // item is removed from the document it was inserted in, which is then saved, and the page
       // redirects to itself with retainAM=Y. A missing insertion document, or any other
       // OAPersonalizationException, becomes an OAException with the same message.
       PersonalizationHelper ph = new PersonalizationHelper(pgContext);
       try {
         OAViewObject vo = (OAViewObject)pgContext.getApplicationModule(webBean).findViewObject("RichPersonalizationPVO1");
         Row currentRow = vo.getCurrentRow();
         String itemRef = (String)currentRow.getAttribute("ID");
         if ((itemRef == null) || (itemRef.equals("")))
           throw new OAException(pgContext.getMessage("FND", "PERZ_REQUIRED_MSG", null));
         P13NEvent event = new P13NEvent("RichPersonalizationPGCO", "create", itemRef);
         event.setGroupingName("contents");
         event.setReturnPage(getReturnPageURL(pgContext));
         event.setReturnPage1(null);
         ph.setActionItem(event);

         PersonalizationHelper.ActionItem actionItem = ph.getActionItem();
         OAApplicationModule am =  pgContext.getApplicationModule(webBean);
         PersonalizationHelper.ActionGrouping grouping = actionItem.getGrouping();
         PersonalizationHelper.Level[] levelArr = actionItem.getSelectedLevels();
         CustomizationDoc doc = ph.getBirthDocumentSelected(actionItem.getLocalReference());

         if (doc == null)
         {
           MessageToken[] error = { new MessageToken("LOCALREF",actionItem.getLocalReference(), false) };
           throw new OAPersonalizationException(pgContext.getMessage("FND","PERZ_NOT_INSERTED",error));
         }
         doc.deleteInserted(actionItem.getLocalReference());
         ph.saveDocument(doc);
         String currentURL = pgContext.getCurrentUrlForRedirect();

         currentURL+="&retainAM=Y";

         pgContext.redirectImmediately(currentURL,true, "S");

        } catch (OAPersonalizationException e) {
         throw new OAException(e.getMessage());
       } finally {
         ph.release();
        }
    }

  /**
   * Gives the palette title cell compHeaderTitleRN a padding of 5px top and bottom and 10px on the
   * left, when that cell exists.
   */
  private void setInlineStylesOnPalette(OAPageContext pgContext, OAWebBean webBean){
    Hashtable<String, String> h = new Hashtable<String, String>();
    h.put("table-layout","fixed");
    h.put("height","25px !important");
    h.put("width","100%");
    h.put("top","0px");
    h.put("left","0px");
   h.put("border-bottom" ,"1px solid #c4ced7" );
    CSSStyle paletteHeaderCss = new CSSStyle(h);

    Hashtable<String, String> textCSSTable = new Hashtable<String, String>();
    textCSSTable.put("padding-top","5px" );
    textCSSTable.put("padding-left","10px" );
    textCSSTable.put("padding-bottom" ,"5px" );
    CSSStyle CSS1 = new CSSStyle(textCSSTable );

    OACellFormatBean cellFmt = (OACellFormatBean)webBean.findChildRecursive("compHeaderTitleRN");
    if(cellFmt!=null)
        cellFmt.setInlineStyle(CSS1);

      Hashtable<String, String> itemText = new Hashtable<String, String>();
    itemText.put("font-family","Helvetica Neue, Helvetica, Arial, sans-serif");
    itemText.put("font-size","14px" );
    itemText.put("font-weight" ,"bold" );
    itemText.put("white-space", "nowrap");
    CSSStyle itemTextCSS= new CSSStyle(itemText);
  }

  /**
   * Builds the reload parameters for the selected layer. The selectedLayer parameter is used, or
   * else the value stored in the transaction. Its level comes from the layer-to-level map.
   * Example: layer1 recorded for level type T with value V gives selectedLayer=layer1, level=T,
   * levelValue=V. The selectedLayer key is always present, even when its value is null.
   */
  public static HashMap getRedirectURLParams(OAPageContext pageContext, OAWebBean webBean)
    {
        OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
      String selLayerRef = pageContext.getParameter("selectedLayer");

        if(selLayerRef == null)
            selLayerRef = (String)((OADBTransaction)am.getTransaction()).getTransientValue("selectedLayer");

        PersonalizationHelper.Level selectedLevel = null;
        if(selLayerRef!=null && !("".equals(selLayerRef)))
        {
          HashMap levelMap = (HashMap)((OADBTransaction)am.getTransaction()).getTransientValue("layerPerzLevelMap");

         if(levelMap!=null)
             selectedLevel = (PersonalizationHelper.Level)levelMap.get(selLayerRef);
        }

        HashMap returnPageParams = new HashMap();
        returnPageParams.put("selectedLayer",selLayerRef);

      if(selectedLevel!=null)
        {
                returnPageParams.put("level",selectedLevel.getType());
                returnPageParams.put("levelValue",selectedLevel.getValue() );
            }

        return returnPageParams;
    }

    /**
     * Returns this page's path with the module and region parameters added when present.
     * amUsageMode and baseAppMod are added only as a pair. Example: baseRegionCode "R" alone gives
     * the page path followed by "&baseRegionCode=R".
     */
    public static String getReturnPageURL(OAPageContext pageContext)
    {
        String amUsageMode = getParameter(pageContext, "amUsageMode");
        String baseAppMod = getParameter(pageContext, "baseAppMod");
        String baseRegionCode = getParameter(pageContext, "baseRegionCode");
        String baseRegionApplId = getParameter(pageContext, "baseRegionApplId");

        String returnPage = "/oracle/apps/fnd/framework/personalization/webui/RichPersonalizationPG";
        if ((amUsageMode != null) && !"".equals(amUsageMode) && (baseAppMod != null) && !"".equals(baseAppMod))
            returnPage += "&amUsageMode=" + amUsageMode + "&baseAppMod=" + baseAppMod;
        if ((baseRegionCode != null) && !"".equals(baseRegionCode))
            returnPage += "&baseRegionCode="  + baseRegionCode;
        if( (baseRegionApplId != null) && !"".equals(baseRegionApplId))
            returnPage += "&baseRegionApplId="  + baseRegionApplId;
        return returnPage;
    }

    // Method to set Perz Actions on personalizable components and reorderable containers.

    private void preparePersonalizableComponent(OAPageContext pgContext, MDSContext mdsContext, OAWebBean childBean, PersonalizationHelper ph, HashMap componentActionMap, ComponentAction parentBeanCompAction)
    {
        // The parent bean comes from the PARENT attribute. Its UI node name becomes
        // DRAG_PARENT_ID, which tells the client which container a dragged bean belongs to.
        UINode parentWebBean = (UINode)childBean.getAttributeValue(null,PARENT);

        String nodeName = (String)((OAWebBean)parentWebBean).getAttributeValue(AttributeKey.getAttributeKey("UINodeName"));

        // The item type name is the bean's local name, replaced for poplists, file uploads,
        // attachment links and inline attachments by their personalization names. Styled text is
        // reported as staticStyledText.
        String parentBeanName = childBean.getLocalName();
       if("MESSAGE_POPLIST".equals(childBean.getStyle()))
      {
           parentBeanName = "messageChoice";
        } else if ("MESSAGE_FILE_UPLOAD_BEAN".equals(childBean.getStyle()))
      {
          parentBeanName = "messageFileUpload";
      } else if ("ATTACHMENT_LINK".equals(childBean.getStyle()))
      {
          parentBeanName = "attachmentLink";
      } else if ("MESSAGE_INLINE_ATTACHMENT".equals(childBean.getStyle()))
      {
          parentBeanName = "messageInlineAttachment";
      }else  if((parentBeanName!=null) && ("styledText".equals(parentBeanName))) {
            parentBeanName = "staticStyledText";
       }

        // Tables, query beans, form values and form parameters get no attributes, and their
        // children are not visited, so nothing below them gets a ComponentAction.
        String beanNodeName = (String)childBean.getAttributeValue(AttributeKey.getAttributeKey("UINodeName"));

        // Do not add component actions if the child bean is a table, query bean, OAFormValueBean or OAFormParameterBean
        // as framework does not support repositioning of these components individually.

        if((  (childBean instanceof OAWebBeanTable ) || (childBean instanceof OAQueryBean ) || (childBean instanceof OAFormValueBean ))
        || (childBean instanceof OAFormParameterBean ) )
            return;

              OAWebBean parentContainer = childBean;

               // parentBeanCompAction is the action the caller created for this same bean. Only
               // admin-personalizable beans get personalization attributes. Reorderable ones also
               // get drag attributes and the dragstart, dragenter and dragend client gestures.
               if( parentBeanCompAction.isAdminPersonalizable() ) {
                 if( parentBeanCompAction.isReorderable() ) {
                     parentContainer.setAttributeValue(DRAG_PARENT_ID, nodeName);
                   parentContainer.setAttributeValue(DRAG_ATTR, "true");

                   ((BaseWebBean)parentContainer).getGestureMap().addGesture(GestureMap.Gestures.DRAG_START, "dragstart(params)" );
                   ((BaseWebBean)parentContainer).getGestureMap().addGesture(GestureMap.Gestures.DRAG,  "dragenter(params)");
                   ((BaseWebBean)parentContainer).getGestureMap().addGesture(GestureMap.Gestures.DRAG_END,  "dragend(params)");

                }
                parentContainer.setAttributeValue(REORDER_CONTAINER_ATTR, Boolean.TRUE);
                parentContainer.setAttributeValue(PERZ_PARENT_NODE_TYPE , parentWebBean.getLocalName());
            //The following components are individually selectable.
              if (((parentContainer instanceof OAWebBeanMessage) && !(parentContainer instanceof OAMessageLayoutBean))||
                  (parentContainer instanceof OAHeaderBean)|| ( parentContainer instanceof OALinkBean ) ||
                  (parentContainer instanceof OAStaticStyledTextBean) || (parentContainer instanceof OAImageBean) ||
                  ( parentContainer instanceof OAFormattedTextBean ) || ( parentContainer instanceof OAButtonBean ) ||
                  ( parentContainer instanceof OASubmitButtonBean ) || ( parentContainer instanceof OAExportBean )
                  || ( parentContainer instanceof OARawTextBean ) || ( parentContainer instanceof  OATipBean ) ||
                  ( parentContainer instanceof OAResetButtonBean ))
                  parentContainer.setAttributeValue(SELECTABLE_ATTR, Boolean.valueOf(true));

              String stackID = parentContainer.getID();
              if ( "StagingHeader".equals( stackID ))
                  parentContainer.setAttributeValue(SELECTABLE_ATTR, Boolean.valueOf(false));

                  parentContainer.setAttributeValue(RICH_PERZ_ATTR, Boolean.TRUE);
              parentContainer.setAttributeValue(ITEM_TYPE_ATTR, parentBeanName);
              parentContainer.setAttributeValue(DRAG_CONTAINER_ID, beanNodeName);
              // For info tiles, every child of the tile header is made draggable within that
              // header.
              if (parentBeanName.contains("infotile")) {
                OATileHeaderBean tileHeader = (OATileHeaderBean)childBean.getNamedChild("tileHeader");
                int count = tileHeader.getIndexedChildCount();
                String headerNodeName = (String)tileHeader.getAttributeValue(AttributeKey.getAttributeKey("UINodeName"));
                for( int i = 0; i < count; i++  ) {
                  OAWebBean indexedChild = (OAWebBean)tileHeader.getIndexedChild(i);
                  String beanName = indexedChild.getLocalName();
                  indexedChild.setAttributeValue(DRAG_PARENT_ID, headerNodeName);
                  indexedChild.setAttributeValue(DRAG_ATTR, Boolean.TRUE);
                  indexedChild.setAttributeValue(DRAG_CONTAINER_ID, indexedChild.getAttributeValue(AttributeKey.getAttributeKey("UINodeName")));
                  indexedChild.setAttributeValue(ITEM_TYPE_ATTR, beanName );
                  ((BaseWebBean)indexedChild).getGestureMap().addGesture(GestureMap.Gestures.DRAG_START, "dragstart(params)"  );
                  ((BaseWebBean)indexedChild).getGestureMap().addGesture(GestureMap.Gestures.DRAG,  "dragenter(params)");
                  ((BaseWebBean)indexedChild).getGestureMap().addGesture(GestureMap.Gestures.DRAG_END, "dragend(params)"  );
                  }

                }
              }
              // Count the non spacer children
            int totalNonSpacerCount = 0;
            // Counts children that are not spacers. A child that throws while being read is logged
            // when diagnostics are on and left out of the count.
            int count = childBean.getIndexedChildCount(pgContext.getRenderingContext());
            for( int i = 0; i < count; i++  )
      {
            try
            {
              OAWebBean child = (OAWebBean)childBean.getIndexedChild(i);
              if((child == null) || (child.getLocalName().toLowerCase().contains("spacer")))
                  continue;
              else
                  totalNonSpacerCount ++ ;
            }
            catch(Exception e)
            {
              if( Diagnostic.isOn() )
              {
                Diagnostic.println("Error in preparePersonalizableComponent while processing webBean ="+childBean.getID() );
              }
            }
        }
        // create a list of children in a new ArrayList
            List<OAWebBean> listChildbeans = new java.util.ArrayList<OAWebBean>();

            // The children are copied into a list first, so the traversal below works on a
            // snapshot of this bean's children.
            for( int i = 0; i < count; i++  )
            {
              listChildbeans.add( (OAWebBean)childBean.getIndexedChild(i) );
            }

              for( OAWebBean child : listChildbeans  )
            {
                try {
                    //check for perz children.
                    boolean reorderableChild = false;
                    // Children are reorderable only when the container has more than one
                    // non-spacer child, and spacers and forms never are. Example: [field, spacer,
                    // button] makes the field and button reorderable; [field, spacer] makes
                    // nothing reorderable.
                    ComponentAction  childCompAction = createChildCompAction(pgContext, mdsContext, child, ph, componentActionMap, parentBeanCompAction );

                    // Children are reorderable only if the container has more than one non spacer component; spacers and forms are not reorderable.
                    if(  (totalNonSpacerCount > 1) && (!"spacer".equals(child.getLocalName()) && !"form".equals(child.getLocalName())) )
                      reorderableChild = true;

                  childCompAction.setReorderable(reorderableChild);
                    String nodeID = (String)child.getAttributeValue(AttributeKey.getAttributeKey("UINodeName"));
                    // Beans without a UI node name are keyed by their identity hash, the same rule
                    // createChildCompAction uses, so the store here matches its lookup.
                    if(nodeID == null || "".equals(nodeID)) {
                        nodeID = String.valueOf(System.identityHashCode(child));
                    }
                    componentActionMap.put(nodeID ,childCompAction);
                    // Depth first: the child's action is stored before its own children are
                    // processed.
                    preparePersonalizableComponent(pgContext, mdsContext, child,ph, componentActionMap, childCompAction);
                } catch(Exception e)
                {
                // An error in one child is logged when diagnostics are on, and the remaining
                // siblings are still processed.
                if( Diagnostic.isOn() )
                {
                Diagnostic.println("Error in preparePersonalizableComponent processing childBean ="+child.getID() );
                }
                }
            }
        } //eo preparePersonalizableComponent


/**
     * Creates or refreshes the ComponentAction of a child bean.
     * @param pgContext
     * @param mdsContext
     * @param child
     * @param ph
     * @param componentActions
     * @param parentCompAction
     */
    private ComponentAction createChildCompAction(OAPageContext pgContext, MDSContext mdsContext, OAWebBean child, PersonalizationHelper ph , HashMap componentActions, ComponentAction parentCompAction )
    {
      // Returns the cached ComponentAction of the child, or builds a new one. A new action starts
      // as not reorderable, not updatable and not deletable, and takes its settings from the
      // child's metadata element. A cached action only has its user and admin flags refreshed. The
      // result is null only when child is null.
      ComponentAction  childCompAction = null;

          if( child != null )
      {
            String nodeID = (String)child.getAttributeValue(AttributeKey.getAttributeKey("UINodeName"));
            if(nodeID == null || "".equals(nodeID)) {
                nodeID = String.valueOf(System.identityHashCode(child));
            }
            childCompAction = (ComponentAction)componentActions.get(nodeID);
             MElement childElem = null;

             // if child not present initialize the component action with default values.
             if( childCompAction == null ) {

              boolean isReorderable = false;
              childCompAction = new ComponentAction(isReorderable, false, false, false );
              childCompAction.setUpdatable(false);
              childCompAction.setDeletable(false);
              childCompAction.setLocalName(child.getLocalName());
              childCompAction.setStyle(ph.getStyleName(child.getLocalName()));
              // The element path is derived from the personalized page reference stored in the
              // session. Its last segment is dropped: "/a/PG.MainRN" gives "/a/PG". This substring
              // runs outside the try below, so a reference with no "." throws to the caller, whose
              // catch logs it.
              String fullRefPath = (String)pgContext.getSessionValue("PERSONALIZED_PAGE_WORKBENCH");
              String basePageDirectParent = fullRefPath;
              basePageDirectParent = basePageDirectParent.substring(0, basePageDirectParent.lastIndexOf("."));
              // With a known parent reference, an extending parent's own reference is the base.
              // Otherwise the parent's container is the base. Example: a non-extending parent
              // "/a/PG.RegionA" gives the child "/a/PG.Field1", while an extending parent
              // "/x/RegionB" gives "/x/RegionB.Field1".
              if(parentCompAction!=null && parentCompAction.getFullReference() != null) {
                  if(parentCompAction.isExtending()) {
                      basePageDirectParent = parentCompAction.getFullReference();
                    }
                  else {
                      basePageDirectParent = parentCompAction.getFullReference();
                      basePageDirectParent = basePageDirectParent.substring(0, basePageDirectParent.lastIndexOf("."));
                    }
                }
              String childFullRefPath = null;
              try {

                  childFullRefPath = basePageDirectParent  + "." + child.getID();
            try
            {
            childElem = MElement.findElement(mdsContext, childFullRefPath);
            } catch(Exception e) {
                  if( Diagnostic.isOn() )
                  {
                    Diagnostic.println("Error in createChildCompAction: can not find childBean ="+  nodeID  + " mElement with docRef=" + childFullRefPath );
                }
                }
                 // If the element is not found and the parent is extending, look it up under the parent's direct reference.
                 if( childElem == null && parentCompAction != null && parentCompAction.getFullReference() != null && parentCompAction.isExtending()) {
                     String parentFullRefpath =  parentCompAction.getFullReference();
                     String parentDirectRefPath = parentFullRefpath.substring(0, parentFullRefpath.lastIndexOf("."));
                     childFullRefPath = parentDirectRefPath  + "." + child.getID();
                     try
                     {
                     childElem = MElement.findElement(mdsContext, childFullRefPath);
                     } catch(Exception e) {
                         if( Diagnostic.isOn() )
                         {
                             Diagnostic.println("Error in createChildCompAction: can not find childBean ="+  nodeID  + " mElement with docRef=" + childFullRefPath );
                         }
                     }
                 }
                if( childElem != null ) {
                Object userPersoVal = childElem.getAttributeValue(mdsContext,OAWebBeanConstants.USER_CUSTOMIZABLE );
                Object adminPersoVal = childElem.getAttributeValue(mdsContext,OAWebBeanConstants.ADMIN_CUSTOMIZABLE );

                // For a new action only the string "true" turns a flag on. The refresh path
                // further down uses parseBoolean, so there a stored "false" turns it off.
                if( userPersoVal != null && "true".equals(userPersoVal.toString() ))
                    childCompAction.setUserPersonalizable(true);
                 if( adminPersoVal != null && "true".equals(adminPersoVal.toString() ))
                    childCompAction.setAdminPersonalizable(true);
                childCompAction.setFullReference(OAFwkUtils.getStringReference(mdsContext, childElem));
                childCompAction.setLocalReference(childElem.getLocalRef(mdsContext));
                // The child becomes deletable and updatable when any selected document that is not
                // read-only has it as an inserted item.
                Collection levelsColl = getDocLevelMap(ph).values();
                if(levelsColl != null ) {
                    java.util.Iterator iterator = levelsColl.iterator();
                    while(iterator.hasNext()) {
                        CustomizationDoc doc = (CustomizationDoc)iterator.next();
                        if(!(ph.isReadOnly(doc))) {
                            if( childCompAction.getLocalReference() != null && doc.isInserted(childCompAction.getLocalReference()) ) {
                                childCompAction.setDeletable(true);
                                childCompAction.setUpdatable(true);
                                break;
                                }
                            }
                        }
                    }
                // A child whose element inherits from another element records that element's
                // reference and is marked as extending. This changes how its own children's paths
                // are built above.
                MElement superElement = OAFwkUtils.getInheritingFromElement(mdsContext,childElem);
                if(superElement != null)
                  {
                  String superReference = OAFwkUtils.getStringReference(mdsContext, superElement);

                            childCompAction.setSuperReference(superReference);
                            if(superReference != null) {
                                childCompAction.setExtending(true);
                            }

                    }
                }
         }
         catch(Exception e)
         {
           if( Diagnostic.isOn() ) {
                  Diagnostic.println("Exception in createChildCompAction processing childBean ="+nodeID + ":" + OACommonUtils.getStackTrace(e));
         }
          }
                } // end if for child component action is null
                else {
                String fullReference = childCompAction.getFullReference();
                if( fullReference != null )
                    {
                    try {
                        childElem = MElement.findElement(mdsContext, fullReference);
                        } catch(MetadataDefException md)
                            {
                            if( Diagnostic.isOn()) {
                                Diagnostic.println("Exception in createChildCompAction processing childBean ="+nodeID + ":" + OACommonUtils.getStackTrace(md));
                            }
                        }
                    }
                if( childElem != null ) {
                     Object userPersoVal = childElem.getAttributeValue(mdsContext,OAWebBeanConstants.USER_CUSTOMIZABLE );
                       Object adminPersoVal = childElem.getAttributeValue(mdsContext,OAWebBeanConstants.ADMIN_CUSTOMIZABLE );
                     if( userPersoVal != null )
                         childCompAction.setUserPersonalizable(Boolean.parseBoolean(userPersoVal.toString()));
                     if( adminPersoVal != null )
                         childCompAction.setAdminPersonalizable(Boolean.parseBoolean(adminPersoVal.toString()));
                }
            }
     }

     return childCompAction;
    } //eo createChildCompAction



/**
     * Sets reorder containers and personalizable components on the root
     * stack layout, the page buttons and the return navigation.
     *
     * @param pgContext
     * @param rootWebBean
     * @param ph
     */
private void prepareRootPerzWebBean(OAPageContext pgContext, OAWebBean rootWebBean, PersonalizationHelper ph)
{
        // Works only when the root is a page layout whose first indexed child is a stack layout.
        // That stack is renamed "<root node>_richPerzSL", and this name is also its key in the
        // actions map.
        String rootBeanNodeID = (String)rootWebBean.getAttributeValue(AttributeKey.getAttributeKey("UINodeName"));
   if( rootWebBean instanceof OAPageLayoutBean ) {
    OAPageLayoutBean pageLayout = (OAPageLayoutBean)rootWebBean;
    UINode perzRN =  rootWebBean.getIndexedChild(0);
    if( perzRN instanceof OAStackLayoutBean ) {
             ((OAStackLayoutBean)perzRN).setAttributeValue(RICH_PERZ_ATTR, Boolean.TRUE);
        String rootRN = rootBeanNodeID + "_richPerzSL";
             ((OAStackLayoutBean)perzRN).setAttributeValue(AttributeKey.getAttributeKey("UINodeName"), rootRN);
        // In preview no actions are computed, and the stored map is left as it was.
        if(!"Preview".equalsIgnoreCase(OARichPersonalizationUtil.getSelectedLevel(pgContext))) { // Do not analyze the tree if current flow is preview.

            HashMap componentActions = getComponentActions(pgContext);
            ComponentAction  rootCompAction = (ComponentAction)componentActions.get(rootRN);
            if( rootCompAction == null ) {
                // The root stack is always treated as reorderable so its children can be
                // rearranged.
                rootCompAction = new ComponentAction(true, false, false,false );
                componentActions.put(rootRN,rootCompAction);
             }
                // Metadata is read through a context built for the selected level, so the
                // personalizable flags reflect that level.
                MDSContext mdsContextSelected = getMDSContextSelected(pgContext,ph);

                // Use the selected mdsContext to generate required meta data using the component actions utility.
            preparePersonalizableComponent(pgContext, mdsContextSelected , (OAStackLayoutBean)perzRN, ph, componentActions, rootCompAction);

           //Prepare page button bar perz actions.
           if( (pageLayout.getPageButtons() != null ) && (pageLayout.getPageButtons().getIndexedChildCount(pgContext.getRenderingContext()) > 0) )
            {
                // Page buttons are processed like the root stack, with their own reorderable
                // action.
                OAPageButtonBarBean pageButtonsBar = ((OAPageButtonBarBean)pageLayout.getPageButtons());
                String pageButtonBarUINodeName = (String)pageButtonsBar.getAttributeValue(AttributeKey.getAttributeKey("UINodeName"));
                ComponentAction  pageButtonBarCompAction = (ComponentAction)componentActions.get(pageButtonBarUINodeName);
                if( pageButtonBarCompAction == null ) {
                        pageButtonBarCompAction = new ComponentAction(true,false,false,false );
                        componentActions.put(pageButtonBarUINodeName, pageButtonBarCompAction);
                    }

                preparePersonalizableComponent(pgContext, mdsContextSelected, pageButtonsBar, ph, componentActions, pageButtonBarCompAction);
               // on load of staging area hide the page button bar
               OAWebBean body = pgContext.getRootWebBean();
                if ((body instanceof OABodyBean)) {
                    // The body's onLoad gets hidePageButtonsStagingArea() appended once. Example:
                    // "init();" becomes "init();hidePageButtonsStagingArea();", and a second pass
                    // finds it already present.
                    String onLoadJS = (String)body.getAttributeValue(pgContext.getRenderingContext(), ON_LOAD_ATTR);
                    if ( onLoadJS == null)
                        ((OABodyBean)body).setOnLoad("hidePageButtonsStagingArea();");
                    else
                      if( !onLoadJS.contains("hidePageButtonsStagingArea()"))
                          ((OABodyBean)body).setOnLoad(onLoadJS.concat("hidePageButtonsStagingArea();") );
                    }
             } //eo pageButtonBar!= null


              // Process perz actions on return navigation.
             if( pageLayout.getReturnNavigation() != null ) {
                // The return link's action is built with the page's own metadata context, and the
                // link is never reorderable.
                OALinkBean returnNavigationBean = (OALinkBean)pageLayout.getReturnNavigation();
                 String nodeID = (String)returnNavigationBean.getAttributeValue(AttributeKey.getAttributeKey("UINodeName"));
                 if(nodeID == null || "".equals(nodeID)) {
                    nodeID = String.valueOf(System.identityHashCode(returnNavigationBean));
                    }
                 ComponentAction childComp =  createChildCompAction(pgContext, pgContext.getMDSContext(), (OALinkBean)pageLayout.getReturnNavigation() , ph, componentActions, rootCompAction );
                    // return navigation is a seeded link and is set as non reorderable.
                    childComp.setReorderable(false);
                    preparePersonalizableComponent( pgContext, mdsContextSelected , (OALinkBean)pageLayout.getReturnNavigation(), ph, componentActions, childComp);
              }
                // Stores the map back so the next request reuses these actions.
                updateComponentActions(pgContext,  componentActions );
              }
            }

       }

    }


    private MDSContext getMDSContextSelected(OAPageContext pgContext, PersonalizationHelper ph)
    {
        // build an mdsContext based on the currently selected personalization level.
        MDSContext mdsTable =null;

        // The selected level label's part before ":" gives the level type. Example: "Organization:
        // X" gives "org", and "Site" matches "site" because the comparison ignores case.
        String levelSelected =  OARichPersonalizationUtil.getSelectedLevel(pgContext);
        String type = null;
        if(levelSelected != null && !"".equals(levelSelected) && !"Preview".equalsIgnoreCase(levelSelected))
        {
                  type = levelSelected.split(":")[0].trim();
          if("Organization".equalsIgnoreCase(type)) {
              type="org";
            }
        }

                        PersonalizationHelper.Level[] selectedLevels = ph.getWorkspace().getSelectedLevels();
                        java.util.ArrayList layers = new java.util.ArrayList();
                        // With a type, only the first matching selected level becomes a layer.
                        // With no selection, or in preview, every selected level does, and a type
                        // that matches nothing also falls back to all levels.
                        for( int i=0;i<selectedLevels.length;i++ ) {
                          if(type!=null) {
                              if(selectedLevels[i].getType().equalsIgnoreCase(type))
                            {
                                  CustomizationLayer layer = new CustomizationLayer(selectedLevels[i].getType(), selectedLevels[i].getValue());
                                  layers.add(layer);
                                      break;
                            }
                          } else {
                            CustomizationLayer layer = new CustomizationLayer(selectedLevels[i].getType(), selectedLevels[i].getValue());
                                layers.add(layer);
                            }
                            }
        if(layers.size() == 0) {
            for( int i=0;i<selectedLevels.length;i++ ) {
                CustomizationLayer layer = new CustomizationLayer(selectedLevels[i].getType(), selectedLevels[i].getValue());
                    layers.add(layer);
                }
            }
                        CustomizationLayer[] layerArray = (CustomizationLayer[])layers.toArray(new CustomizationLayer[layers.size()]);
                        CustContextImpl cContext = new CustContextImpl(layerArray);

                        // The new context shares the page's metadata manager but sees only the
                        // chosen layers. The connection and other settings are then copied over.
                        mdsTable = new MDSContextImpl(pgContext.getMDSContext().getMetadataManager(), cContext );
                        mdsTable = copyRequiredProperties(pgContext , (MDSContextImpl)mdsTable);
        return mdsTable;
    }

    /**
     * Copies the database connection properties to the new context, taking them from the page's
     * context or else from the request. Developer mode is copied as well, and the error log and
     * language when the page has them.
     */
    private MDSContext copyRequiredProperties(OAPageContext pgContext, MDSContextImpl mdsTable )
    {
        MDSContext pageMDSContext = pgContext.getMDSContext();
         Object connection = pageMDSContext.getProperty(DatabaseContext.CONNECTION_PROPERTIES);
         if (connection == null)
         {
           connection = OAJSPHelper.getConnectionProperties(P13NWebUIHelper.getRequest(pgContext));
         }
         mdsTable.setProperty(DatabaseContext.CONNECTION_PROPERTIES, connection);
         mdsTable.setDeveloperMode( pageMDSContext.isDeveloperMode());
         if( pageMDSContext.getErrorLog() != null)
         mdsTable.setErrorLog( pageMDSContext.getErrorLog());
        if( pageMDSContext.getLanguage() != null)
         mdsTable.setLanguage( pageMDSContext.getLanguage() );

        return mdsTable;
    }

  /**
   * Builds one palette tile. A masonry tile "mt_<id>row" holds a stack "<id>row", tagged with the
   * item type. That stack holds a row "<id>" with a centred cell containing a 30x30 image
   * "/OA_MEDIA/perz_<id>.png" and a label. The row also holds a script declaring the item's
   * allowed containers.
   */
  private void attachNewCompIcon(OAPageContext pageContext,String id, String desc,OAWebBean mainStackLayoutRN) {
           OAWebBeanFactory mgr =                pageContext.getWebBeanFactory();
           OAStackLayoutBean stackLayoutBean = (OAStackLayoutBean)mgr.createWebBean(pageContext, "STACK_LAYOUT");
           stackLayoutBean.setID(id+"row");
        OARowLayoutBean rowLayoutBean =  (OARowLayoutBean)mgr.createWebBean(pageContext, "ROW_LAYOUT");
        rowLayoutBean.setID(id);

        OACellFormatBean mainCell =    new OACellFormatBean();
        mainCell.setHAlign("center");
        mainCell.setVAlign("middle");
        rowLayoutBean.setWidth("100%");
        rowLayoutBean.setAttributeValue(HEIGHT_ATTR,        "100%");
        rowLayoutBean.addIndexedChild(mainCell);
        OAStackLayoutBean img3Stack = new OAStackLayoutBean();
        mainCell.addIndexedChild(img3Stack);

        OAImageBean img = (OAImageBean)mgr.createWebBean(pageContext, "IMAGE");
        img.setID(id + "Img");
        img.setWidth(30);
        img.setHeight(30);
        // The image itself is not draggable; addDraggableAttrOnNewItem makes the enclosing stack
        // draggable.
        img.setAttributeValue(DRAG_ATTR, "false");
        img.setSource("/OA_MEDIA/perz_"+ id +".png");
      img.setShortDesc(desc);
        img3Stack.addIndexedChild(img);
        StyledTextBean supportText = (StyledTextBean)mgr.createWebBean(pageContext, "TEXT");

        boolean rtlFlag = false;
        // reading direction 2 is right to left
        if (pageContext.getRenderingContext().getLocaleContext().getReadingDirection() == 2)
        {
          rtlFlag = true;
        }
        if (rtlFlag)
          supportText.setStyleClass("OraDraggable OraPromptText OraPromptSpaceBig OraComponentTextRTL");
        else
          supportText.setStyleClass("OraDraggable OraPromptText OraPromptSpaceBig OraComponentText");

        supportText.setShortDesc(desc);
        supportText.setText(desc);
        // A description of "Flex" in any case is shown as "Flexfield"; the short description keeps
        // the original.
        if( "Flex".equalsIgnoreCase(desc))
            supportText.setText("Flexfield");
        img3Stack.addIndexedChild(supportText);
        ScriptBean sc = new ScriptBean();
        // Every palette type is a key of insertableContainers, so each tile gets a script. Example
        // for button: "var button_containers=['bulletedList','buttonRow',...,'tableLayout',];",
        // ending with a trailing comma before the bracket.
        String[] containers = (String[])insertableContainers.get(id);
        if(containers != null)
        {
            StringBuilder text = new StringBuilder("var " + id + "_containers=[");

            for(String container : containers)
            {
                text.append("'").append(container).append("'").append(",");
            }
            text.append("];");
            sc.setText(text.toString());
            rowLayoutBean.addIndexedChild(sc);
        }
        // The tile shows a move cursor, a white border and an inset shadow.
        Hashtable<String, String> h = new Hashtable<String, String>();
            h.put("cursor","move");
        h.put("border","1px solid white");
        h.put("box-sizing","border-box");
        h.put("box-shadow","inset 0px 0px 0px 1px #BCC7D2");
            CSSStyle css0 = new CSSStyle(h);

        stackLayoutBean.setAttributeValue(ITEM_TYPE_ATTR, id);
        stackLayoutBean.addIndexedChild(rowLayoutBean);
      OAMasonryTileBean masonryTile = (OAMasonryTileBean)mgr.createWebBean(pageContext, "MASONRY_TILE");
        masonryTile.setID("mt_"+stackLayoutBean.getID());
        masonryTile.setInlineStyle(css0);

        masonryTile.addIndexedChild(stackLayoutBean);
        mainStackLayoutRN.addIndexedChild(masonryTile);
    }

   /**
    * Returns every supported region key in the map's case-insensitive order; childId does not
    * change the result. It reads supportedInsertableRegions during class initialisation, so that
    * map must be filled first.
    */
   private static String[] getSupportedInsertableContainers(String childId)
   {
     Set<String> tmp = supportedInsertableRegions.keySet();
     return (String[]) tmp.toArray(new String[tmp.size()]);
   }
}
