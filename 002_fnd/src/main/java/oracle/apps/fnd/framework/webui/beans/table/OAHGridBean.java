/*
 * A hierarchical grid web bean built on HGridBean that passes nearly all of its work to one static
 * OAHGridHelper shared by every instance. Property getters and setters keep their values in the
 * bean's attribute map, and writes go through setAttributeValue(AttributeKey, Object), which hands
 * the map to the helper. The child-management overrides notify the helper and update the HGridBean
 * child lists, mostly helper first and then super. The request lifecycle calls (processRequest,
 * processFormData, processFormRequest, finalizeRequest, prepareForRendering) delegate to the
 * helper. render wraps the inherited rendering between the helper's preRender and postRender.
 */
package oracle.apps.fnd.framework.webui.beans.table;

import com.sun.java.util.collections.HashMap;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAHGridHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanTableHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.table.HGridBean;
import oracle.cabo.ui.collection.UINodeList;

/**
 * The framework interfaces declared here are satisfied almost entirely by forwarding to the static
 * mWebBeanHelper, so behaviour for every grid on a page comes from that single helper object.
 */
public class OAHGridBean extends HGridBean implements OAWebBeanData, OAWebBeanContainer, OAWebBeanConstants, OAWebBeanHGrid {
    public static final String RCS_ID = "$Header: OAHGridBean.java 120.12.12020000.13 2020/05/28 07:37:22 buildusr ship $";

    /**
     * Evaluated once, when the class is loaded, as a static initializer: it passes the header
     * string and the package name to VersionInfo.recordClassVersion and keeps the returned flag.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.table");

    /**
     * Only this constructor runs initialize(), which hands the new bean to the helper along with
     * the "HGRID" string.
     */
    public OAHGridBean() {
        super();
        initialize();
    }

    /**
     * The flag is never read; what matters is that initialize() is skipped, so the helper's
     * initialize is not called for beans built through this constructor.
     */
    protected OAHGridBean(boolean flag) {
        super();
    }

    /**
     * Every delegating method in this class reaches the helper through this accessor, so a
     * subclass can override it to use another helper. Several callers cast the result to
     * OAHGridHelper, so an override that returns anything else causes a ClassCastException in
     * those calls.
     */
    protected OAWebBeanHelper getWebBeanInstanceHelper() {
        return mWebBeanHelper;
    }

    /**
     * Returns the same shared static object. isResetAvailable uses this static accessor rather
     * than getWebBeanInstanceHelper, so an instance-level override does not affect that call.
     */
    public static OAWebBeanHelper getHelper() {
        return mWebBeanHelper;
    }

    /**
     * Returning the OAHGridHelper field as an OAWebBeanTableHelper compiles only because the
     * helper type is also a table helper.
     */
    public OAWebBeanTableHelper getTableHelper() {
        return mWebBeanHelper;
    }

    /**
     * A null value means the attribute was never set, and in that case expand-all counts as
     * enabled.
     */
    public boolean isExpandAllEnabled() {
        Boolean expandAllEnabled = (Boolean) getAttributeValue(EXPAND_ALL_ENABLED_ATTR);

        return (expandAllEnabled == null) ? true : expandAllEnabled.booleanValue();
    }

    public void setExpandAllEnabled(boolean expandAllEnabled) {
        // Stores a non-null Boolean, so after any call to this setter the getter no longer falls
        // back to its default of true.
        setAttributeValue(EXPAND_ALL_ENABLED_ATTR, BooleanUtils.getBoolean(expandAllEnabled));
    }

    /**
     * Returns the text (if any) to be used for the root node in the hierarchy.
     */
    public String getRootNodeText() {
        // The cast throws ClassCastException if something other than a String was stored under
        // this key.
        return (String) getAttributeValue(HGRID_ROOT_NODE_TEXT_ATTR);
    }

    /**
     * Sets the text (if any) to be used for the root node in the hierarchy.
     */
    public void setRootNodeText(String text) {
        setAttributeValue(HGRID_ROOT_NODE_TEXT_ATTR, text);
    }

    /**
     * Creates the list of indexed children through the helper.
     */
    protected UINodeList createIndexedNodeList() {
        // The helper builds the list for this bean. This is one of the calls that depends on the
        // helper being an OAHGridHelper.
        return ((OAHGridHelper) getWebBeanInstanceHelper()).createIndexedNodeList(this);
    }

    /**
     * Returns the number of levels in the tree hierarchy which may be automatically expanded.
     */
    public int getAutoExpansionMaxLevels() {
        // An unset value reads as 0. For example, setAutoExpansionMaxLevels(2) stores Integer 2
        // and this method then returns 2.
        Integer autoExpMaxLevels = (Integer) getAttributeValue(TREE_AUTO_EXP_MAX_LEVEL_ATTR);

        return (autoExpMaxLevels == null) ? 0 : autoExpMaxLevels.intValue();
    }

    /**
     * Sets the number of levels in the tree hierarchy which may be automatically expanded.
     */
    public void setAutoExpansionMaxLevels(int autoExpMaxLevels) {
        setAttributeValue(TREE_AUTO_EXP_MAX_LEVEL_ATTR, IntegerUtils.getInteger(autoExpMaxLevels));
    }

    /**
     * Returns true if bread crumbs rendering is enabled.
     */
    public boolean isBreadCrumbsEnabled() {
        // An unset value reads as true, so breadcrumbs render unless they are turned off
        // explicitly.
        Boolean renderBreadcrumbs = (Boolean) getAttributeValue(HGRID_BREAD_CRUMBS_ENABLED_ATTR);

        return (renderBreadcrumbs == null) ? true : renderBreadcrumbs.booleanValue();
    }

    /**
     * Sets whether bread crumbs rendering is enabled.
     */
    public void setBreadCrumbsEnabled(boolean renderBreadcrumbs) {
        setAttributeValue(HGRID_BREAD_CRUMBS_ENABLED_ATTR, BooleanUtils.getBoolean(renderBreadcrumbs));
    }

    /**
     * Each of the three cache-clearing methods passes both the page context and this bean to the
     * matching helper method and does nothing else itself.
     */
    public void clearCache(OAPageContext pageContext) {
        ((OAHGridHelper) getWebBeanInstanceHelper()).clearCache(pageContext, this);
    }

    public void clearServerCache(OAPageContext pageContext) {
        ((OAHGridHelper) getWebBeanInstanceHelper()).clearServerCache(pageContext, this);
    }

    public void clearClientCache(OAPageContext pageContext) {
        ((OAHGridHelper) getWebBeanInstanceHelper()).clearClientCache(pageContext, this);
    }

    public String getName(OAPageContext pageContext) {
        // The pageContext argument is not used; the value comes straight from the attribute map.
        return (String) getAttributeValue(NAME_ATTR);
    }

    public boolean isAutoQuery() {
        Boolean autoQueryAttr = (Boolean) getAttributeValue (HGRID_AUTO_QUERY_ATTR);

        // Auto query is on by default. Only an explicit false stored through setAutoQuery turns it
        // off.
        return (autoQueryAttr == null) ? true : autoQueryAttr.booleanValue();
    }

    public void setAutoQuery(boolean autoQuery) {
        setAttributeValue(HGRID_AUTO_QUERY_ATTR, BooleanUtils.getBoolean(autoQuery));
    }

    public int[] getInitialFocusPath() {
        return (int[]) getAttributeValue(INITIAL_FOCUS_PATH_ATTR);
    }

    public void setInitialFocusPath(int[] initialFocusPath) {
        // Both setInitialFocusPath overloads write the same key, so whichever one is called last
        // replaces the other's value.
        setAttributeValue(INITIAL_FOCUS_PATH_ATTR, initialFocusPath);
    }

    public void setInitialFocusPath(String[] initialDestination) {
        setAttributeValue(INITIAL_FOCUS_PATH_ATTR, initialDestination);
    }

    public boolean isFetchOnDemand() {
      Boolean fetchOnDemand = (Boolean) getAttributeValue(HGRID_FETCH_ON_DEMAND_ATTR);
      
      // Unlike auto query, fetch on demand is off unless it has been set to true.
      return (fetchOnDemand != null) ? fetchOnDemand.booleanValue() : false;
    }

    public void setFetchOnDemand(boolean fetchOnDemand) {
        setAttributeValue(HGRID_FETCH_ON_DEMAND_ATTR, BooleanUtils.getBoolean(fetchOnDemand));
    }

    public final boolean isUsePkValuesNodeId() {
      Boolean usePkValues = (Boolean) getAttributeValue(HGRID_NODEID_USE_PKVALUES_ATTR);
      
      // Defaults to false when unset. Because the method is final, subclasses cannot change this
      // default.
      return (usePkValues != null) ? usePkValues.booleanValue() : false;
    }

    public final void setUsePkValuesNodeId(boolean usePkValues) {
        setAttributeValue(HGRID_NODEID_USE_PKVALUES_ATTR, BooleanUtils.getBoolean(usePkValues));
    }

    /**
     * This will be invoked on every bean to store particular bean object
     * representation in PPR Map attribute.
     */
    public void populatePPRMap(AttributeKey beanMapKey, Object beanObject) {
        // The map is created on the first call, with an initial capacity of 10, so a bean that
        // never stores a PPR entry carries no map.
        if (mBeanMap == null) {
            // Created lazily on first use.
            mBeanMap = new HashMap(10);
        }
        // Calling again with a key that is already present overwrites the earlier object for that
        // key.
        mBeanMap.put(beanMapKey, beanObject);
    }

    /**
     * This will be invoked on every bean to retrieve the stored bean attribute
     * object representation stored in PPR Map attribute.
     */
    public HashMap getPPRMap() {
        // Returns null until populatePPRMap has been called at least once, so callers must check
        // for null. The returned map is the bean's own field, so changes made through it change
        // the bean's map.
        return mBeanMap;
    }

    public Object getAttributeValue(String key) {
        return super.getAttributeValue(key);
    }

    public Object getAttributeValue(RenderingContext rcPageContext, String key) {
        return super.getAttributeValue(rcPageContext, key);
    }

    public Object getAttributeValueImpl(RenderingContext rcContext, AttributeKey attrKey, boolean isRuntime) {
        // The lookup resolves against this bean's attribute map through the helper, and the
        // isRuntime flag is passed on unchanged.
        return getWebBeanInstanceHelper().getAttributeValueImpl(rcContext, this, getAttributeMap(), attrKey, isRuntime);
    }

    public void setAttributeValue(AttributeKey attrKey, Object attrValue) {
        // The flag given to getAttributeMap is true only when a real value is written; writing
        // null, which clears an attribute, passes false.
        boolean isCreateMapWithSize = (attrValue != null);
        getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(isCreateMapWithSize), attrKey, attrValue);
    }

    public final boolean isUserCustomizable() {
        Boolean isCustomizable = (Boolean) getAttributeValue(OAWebBeanConstants.USER_CUSTOMIZABLE);

        // Unlike most flags in this class, the handling of null is left to resolveBoolean rather
        // than an inline default.
        return resolveBoolean(isCustomizable);
    }

    public final void setUserCustomizable(boolean isCustomizable) {
        setAttributeValue(OAWebBeanConstants.USER_CUSTOMIZABLE, BooleanUtils.getBoolean(isCustomizable));
    }

    public final String getCustomizationCode() {
        return (String) getAttributeValue(OAWebBeanConstants.CUSTOMIZATION_CODE);
    }

    public final String getCustomizationApplicationId() {
        return (String) getAttributeValue(OAWebBeanConstants.CUSTOMIZATION_APPLICATION_ID);
    }

    public final void setCustomization(String code, String applicationId) {
        // Code and application id are written as two separate attributes, one after the other.
        setAttributeValue(OAWebBeanConstants.CUSTOMIZATION_CODE, code);
        setAttributeValue(OAWebBeanConstants.CUSTOMIZATION_APPLICATION_ID, applicationId);
    }

    public final String getApplicationModuleDefinitionName() {
        return (String) getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
    }

    public final String getApplicationModuleUsageName() {
        return (String) getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
    }

    public final String getApplicationModuleClass() {
        return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
    }

    public final void setApplicationModuleDefinitionName(String definitionName) {
        setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, definitionName);
    }

    public final void setApplicationModuleUsageName(String usageName) {
        setAttributeValue(APPLICATION_MODULE_USAGE_NAME, usageName);
    }

    public final void setApplicationModuleClass(String applicationModuleClass) {
        setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
    }

    public final boolean isAddIndexedChildrenEnabled() {
        Boolean enabled = (Boolean) getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
        // There is no setter for this flag in the class; when it is unset it reads as false.
        return (enabled == null) ? false : enabled.booleanValue();
    }

    public final boolean isStandalone() {
        Boolean standaloneAttr = (Boolean) getAttributeValue(STANDALONE);
        // Defaults to false when the attribute is unset.
        return (standaloneAttr == null) ? false : standaloneAttr.booleanValue();
    }

    public final void setStandalone(boolean isStandalone) {
        setAttributeValue(STANDALONE, BooleanUtils.getBoolean(isStandalone));
    }

    public final String getTableSelectionText() {
        return (String) getAttributeValue(TABLE_SELECTION_TEXT);
    }

    public final void setTableSelectionText(String text) {
        setAttributeValue(TABLE_SELECTION_TEXT, text);
    }

    public final boolean isControlBarDisplayed() {
        Boolean value = (Boolean) getAttributeValue(DISPLAY_CONTROL_BAR);
        // The control bar is shown by default; only an explicit false hides it.
        return (value == null) ? true : value.booleanValue();
    }

    public final void setControlBarDisplayed(boolean controlBarDisplayed) {
        setAttributeValue(DISPLAY_CONTROL_BAR, BooleanUtils.getBoolean(controlBarDisplayed));
    }

    public final boolean isSelectionDisplayed() {
        Boolean value = (Boolean) getAttributeValue(DISPLAY_TABLE_SELECTION);
        // Selection is displayed by default, in the same way as the control bar.
        return (value == null) ? true : value.booleanValue();
    }

    public final void setSelectionDisplayed(boolean selectionDisplayed) {
        setAttributeValue(DISPLAY_TABLE_SELECTION, BooleanUtils.getBoolean(selectionDisplayed));
    }

    public final String getStyle() {
        return (String) getAttributeValue(OAWebBeanConstants.STYLE);
    }

    public String getDataAttributeName() {
        // Unlike getViewAttributeName, which reads one attribute directly, the data attribute name
        // and data object name are worked out by the helper.
        return getWebBeanInstanceHelper().getDataAttributeName(this);
    }

    public String getDataObjectName() {
        return getWebBeanInstanceHelper().getDataObjectName(this);
    }

    public final String getViewAttributeName() {
        return (String) getAttributeValue(OAWebBeanConstants.VIEW_ATTRIBUTE_NAME);
    }

    public final void setViewAttributeName(String viewAttributeName) {
        setAttributeValue(OAWebBeanConstants.VIEW_ATTRIBUTE_NAME, viewAttributeName);
    }

    public final String getViewUsageName() {
        return (String) getAttributeValue(OAWebBeanConstants.VIEW_USAGE_NAME);
    }

    public final void setViewUsageName(String viewUsageName) {
        setAttributeValue(OAWebBeanConstants.VIEW_USAGE_NAME, viewUsageName);
    }

    public final String getExportByViewAttrName() {
        return (String) getAttributeValue(OAWebBeanConstants.EXPORTBY_VIEW_ATTR_NAME);
    }

    public final void setExportByViewAttrName(String exportByViewAttrName) {
        setAttributeValue(OAWebBeanConstants.EXPORTBY_VIEW_ATTR_NAME, exportByViewAttrName);
    }

    public final String getLabel() {
        return (String) getAttributeValue(OAWebBeanConstants.PROMPT_ATTR);
    }

    public final void setLabel(String label) {
        setAttributeValue(OAWebBeanConstants.PROMPT_ATTR, label);
    }

    public final String getUINodeName() {
        return (String) getAttributeValue(OAWebBeanConstants.NAME);
    }

    public final void setUINodeName(String nodeName) {
        setAttributeValue(OAWebBeanConstants.NAME, nodeName);
    }

    public final String getRequired() {
        return (String) getAttributeValue(OAWebBeanConstants.REQUIRED_ATTR);
    }

    public final void setRequired(String required) {
        setAttributeValue(OAWebBeanConstants.REQUIRED_ATTR, required);
    }

    /**
     * Set the CSSClass for the Table
     */
    public final void setCSSClass(String cssClass) {
        // The CSS class is kept as the inherited style class, and getLabelCSSClassName falls back
        // to it.
        setStyleClass(cssClass);
    }

    /**
     * Retrieve the CSSClass for the Table
     */
    public final String getCSSClass() {
        return getStyleClass();
    }

    /**
     * Get the Tabular Function Code for the table
     */
    public final String getTabularFunctionCode() {
        return (String) getAttributeValue(OAWebBeanConstants.TABULAR_FUNCTION);
    }

    /**
     * Set the Tabular Function Code for the table
     */
    public final void setTabularFunctionCode(String tabularFunctionCode) {
        setAttributeValue(OAWebBeanConstants.TABULAR_FUNCTION, tabularFunctionCode);
    }

    public final boolean isQueryable() {
        // The flag is stored as a string. Only an exact lowercase "yes" gives true, so null, "no"
        // and "YES" all give false.
        String isQueryable = (String) getAttributeValue(OAWebBeanConstants.QUERYABLE);

        if ("yes".equals(isQueryable)) {
            return true;
        } else {
            return false;
        }
    }

    public final void setQueryable(boolean isQueryable) {
        // Writes "yes" or "no" so that the value matches what isQueryable tests for.
        setAttributeValue(OAWebBeanConstants.QUERYABLE, isQueryable ? "yes" : "no");
    }

    public final boolean isSortable() {
        // This uses the same string encoding as isQueryable: only an exact "yes" counts as
        // sortable.
        String sortable = (String) getAttributeValue(OAWebBeanConstants.SORTABLE);

        if ("yes".equals(sortable)) {
            return true;
        } else {
            return false;
        }
    }

    public final void setSortable(boolean sortable) {
        setAttributeValue(OAWebBeanConstants.SORTABLE, sortable ? "yes" : "no");
    }

    public final String getLabelCSSClassName() {
        String labelCss = (String) getAttributeValue(OAWebBeanConstants.LABEL_STYLE_CSS_CLASS);
        // Falls back to the grid's own style class when no label class is set. For example, after
        // setCSSClass("x") and with no label class, this returns "x".
        return (labelCss == null) ? getStyleClass() : labelCss;
    }

    public final void setLabelCSSClassName(String labelCss) {
        setAttributeValue(OAWebBeanConstants.LABEL_STYLE_CSS_CLASS, labelCss);
    }

    public final String getControllerClass() {
        return (String) getAttributeValue(OAWebBeanConstants.CONTROLLER_CLASS);
    }

    public final void setControllerClass(String controllerName) {
        setAttributeValue(OAWebBeanConstants.CONTROLLER_CLASS, controllerName);
    }

    public String getText()
    {
      return (String)getAttributeValue(TEXT_ATTR);
    }

    public void setText(String text)
    {
      setAttributeValue(TEXT_ATTR, text);
    }

    public void processRequest(OAPageContext pageContext) {
        getWebBeanInstanceHelper().processRequest(pageContext, this);
    }

    public void processFormData(OAPageContext pageContext) {
        getWebBeanInstanceHelper().processFormData(pageContext, this);
    }

    public void processFormRequest(OAPageContext pageContext) {

        // On a partial page refresh, the bean takes part only if it lies on the refresh path.
        // Non-PPR requests always reach the helper.
        if (pageContext.isPPRRequest()) {
            // Expected to hold colon-delimited bean names. For example, with ":a:grid1:b:" a bean
            // named grid1 matches ":grid1:" and goes on, while a bean named grid finds no ":grid:"
            // and returns early.
            String pprPathMap = (String) pageContext.getSessionValue("PPRPathMap");

            // Skip beans that are not on the PPR target path.
            if ((pprPathMap != null) && (pprPathMap.indexOf(":" + this.getUINodeName() + ":") < 0)) {
                // This only clears the local parameter; the caller's page context object is not
                // changed. A null UI node name makes the search look for ":null:", through string
                // concatenation.
                pageContext = null;
                return;
            }

        }

        // This point is reached for every non-PPR request, for PPR requests without a stored path
        // map, and for beans that are named in the map.
        getWebBeanInstanceHelper().processFormRequest(pageContext, this);
    }

    public void finalizeRequest(OAPageContext pageContext) {
        getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
    }

    public void addIndexedChild(String newUINodeName) {
        // The helper builds the child node from the name, and that returned node is the one added.
        super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, newUINodeName));
    }

    public void addIndexedChild(UINode uiNode) {
        // The helper is told about the node before HGridBean inserts it into the indexed list.
        getWebBeanInstanceHelper().addIndexedChild(this, uiNode);

        super.addIndexedChild(uiNode);
    }

    public void addIndexedChild(int position, UINode uiNode) {
        // As in the single-argument version, the helper sees the node and its position before
        // super inserts it at that position.
        getWebBeanInstanceHelper().addIndexedChild(this, position, uiNode);

        super.addIndexedChild(position, uiNode);
    }

    public OAWebBean createLabel(OAWebBean webBean, String label) {
        return getWebBeanInstanceHelper().createLabel(webBean, label);
    }

    public OAWebBean createLabel(String label) {
        return getWebBeanInstanceHelper().createLabel(this, label);
    }

    public OAWebBean findIndexedChild(OAWebBean parent, String name) {
        // This ignores this bean and searches recursively below the given parent, even though the
        // method name does not say recursive.
        return parent.findIndexedChildRecursive(name);
    }

    public OAWebBean findIndexedChild(String name) {
        // Searches only the direct entries of this bean's indexed list, while
        // findIndexedChildRecursive below walks the same list in depth.
        return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), name);
    }

    public OAWebBean findChildRecursive(String name) {
        return getWebBeanInstanceHelper().findChildRecursive(this, name);
    }

    public OAWebBean findIndexedChildRecursive(String name) {
        return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), name);
    }

    public UINode removeIndexedChild(int index) {
        // The helper is notified while the child is still at the index; super then removes it and
        // returns the removed node.
        getWebBeanInstanceHelper().removeIndexedChild(this, index);

        return super.removeIndexedChild(index);
    }

    public void replaceIndexedChild(int index, UINode newChild) {
        // Unlike the other child operations, super runs first here, so the helper sees the new
        // child already in place.
        super.replaceIndexedChild(index, newChild);
        getWebBeanInstanceHelper().replaceIndexedChild(this, index, newChild);
    }

    public void clearIndexedChildren() {
        // The helper runs while the children still exist, and only then does super empty the list.
        getWebBeanInstanceHelper().clearIndexedChildren(this);

        super.clearIndexedChildren();
    }

    public void setNamedChild(String name, UINode child) {
        // As with indexed children, the helper sees the named child before HGridBean stores it.
        getWebBeanInstanceHelper().setNamedChild(this, name, child);

        super.setNamedChild(name, child);
    }

    // To support Dynamic addIndexedChild feature across PPR request
    private HashMap mBeanMap;


    /**
     * Because the field is transient, it reads false after deserialization until setDeveloperMode
     * is called again.
     */
    private transient boolean mDeveloperMode = false;


    /** Get the developerMode attribute of this bean. */
    public final boolean isDeveloperMode() {
        return mDeveloperMode;
    }

    /** Set the developerMode attribute of this bean. */
    public final void setDeveloperMode(OAPageContext pageContext) {
        // Copies the page context's setting at the moment of the call; later changes to the
        // context are not followed.
        mDeveloperMode = pageContext.isDeveloperMode();
    }

    public final boolean isWrapEnabled() {
        String wrapAttr = (String) getAttributeValue(OAWebBeanConstants.WRAP_ENABLED);

        // Wrapping is on when the attribute is unset or blank. For example, null or " " gives
        // true, "yes" gives true, and "no" or any other text gives false.
        if ((wrapAttr == null) || (wrapAttr.trim().equals("")))
            return true;
        else
            return ("yes".equals(wrapAttr)) ? true : false;
    }

    public final void setWrapEnabled(boolean isWrap) {
        setAttributeValue(OAWebBeanConstants.WRAP_ENABLED, isWrap ? "yes" : "no");
    }

    /**
     * Created once, when the class is loaded. All instances and the static getHelper share this
     * single object.
     */
    private static OAHGridHelper mWebBeanHelper = new OAHGridHelper();

    private void initialize() {
        // The "HGRID" string passed here is what the helper receives when it initializes this
        // bean.
        getWebBeanInstanceHelper().initialize(this, "HGRID");
    }

    public String getDetailViewAttributeName(){
      return (String)getAttributeValue(DETAIL_VIEW_ATTRIBUTE_NAME);
    }

    public void setDetailViewAttributeName(String dvan){
      setAttributeValue(DETAIL_VIEW_ATTRIBUTE_NAME,dvan);
    }

    public String getRowHeaderViewAttributeName(){
      return (String)getAttributeValue(ROW_HEADER_VIEW_ATTRIBUTE_NAME);
    }

    public void setRowHeaderViewAttributeName(String rhvan){
      setAttributeValue(ROW_HEADER_VIEW_ATTRIBUTE_NAME,rhvan);
    }

  public String getSelectionDisabledBindingAttr() {
    return (String)getAttributeValue(SELECTION_DISABLED_BINDING_ATTR);
  }

  public void setSelectionDisabledBindingAttr(String strSelectionDisabledBinding) {
    setAttributeValue(SELECTION_DISABLED_BINDING_ATTR, strSelectionDisabledBinding);
  }

  public final int getNumberOfRowsDisplayed() {
    Integer attr = (Integer)getAttributeValue(NUMBER_OF_ROWS_DISPLAYED);
    // An unset value reads as 0.
    return attr != null?attr.intValue():0;
  }

  public final int getNumberOfRowsDisplayed(OAPageContext pageContext) {
    // Resolves the attribute through the page's rendering context, so it can give a different
    // result from the overload that takes no arguments.
    Integer attr =
      (Integer)getAttributeValue(pageContext.getRenderingContext(), NUMBER_OF_ROWS_DISPLAYED);

    return attr != null?attr.intValue():0;
  }

  public final void setNumberOfRowsDisplayed(int numRows) {
    setAttributeValue(NUMBER_OF_ROWS_DISPLAYED, IntegerUtils.getInteger(numRows));
  }

  public void prepareForRendering(OAPageContext pageContext) {
    ((OAHGridHelper)getWebBeanInstanceHelper()).prepareForRendering(pageContext, this);
  }

  /**
   * Enable Column Resize Feature
   * Determine if support for column resizing should be enabled
   **/

  public void setColumnResizeEnabled(boolean resizeEnabled) {
      // Boolean.valueOf stores a non-null value, so the getter's default no longer applies once
      // this has been called.
      setAttributeValue(COLUMN_RESIZE_ENABLED, Boolean.valueOf(resizeEnabled));
  }

  public boolean isColumnResizeEnabled() {
      Object value = getAttributeValue(COLUMN_RESIZE_ENABLED);
      // Column resize is off unless set. A non-Boolean value under this key causes a
      // ClassCastException.
      return (value == null) ? false : ((Boolean)value).booleanValue();
  }

  /**
   * Enable Column Reorder Feature
   * Determine if support for column reordering should be enabled
   **/

  public void setColumnReorderEnabled(boolean reorderEnabled) {
      setAttributeValue(COLUMN_REORDER_ENABLED, Boolean.valueOf(reorderEnabled));
  }

  public boolean isColumnReorderEnabled() {
      Object value = getAttributeValue(COLUMN_REORDER_ENABLED);
      // Column reordering is off by default, like resizing.
      return (value == null) ? false : ((Boolean)value).booleanValue();
  }

  /**
   * Enable Horizontal ScrollBar
   * Determine if support for horizontal scrolling should be enabled
   **/

  public void setHorizontalScrollEnabled(boolean scrollEnabled) {
      setAttributeValue(HORIZONTAL_SCROLL_ENABLED, Boolean.valueOf(scrollEnabled));
  }

  public boolean isHorizontalScrollEnabled() {
      Object value = getAttributeValue(HORIZONTAL_SCROLL_ENABLED);
      // Horizontal scrolling is also off by default.
      return (value == null) ? false : ((Boolean)value).booleanValue();
  }

  /**
   * Enable Column Hide Show Feature
   * Determine if support for column hiding and showing should be enabled
   **/

  public void setColumnHideShowEnabled(boolean hideShowEnabled) {
      setAttributeValue(COLUMN_HIDESHOW_ENABLED, Boolean.valueOf(hideShowEnabled));
  }

  public boolean isColumnHideShowEnabled() {
      Object value = getAttributeValue(COLUMN_HIDESHOW_ENABLED);
      // Unlike resize, reorder and horizontal scrolling, hide/show defaults to true when unset.
      return (value == null) ? true : ((Boolean)value).booleanValue();
  }

  @Override
  public void render(RenderingContext renderingContext, UINode node) throws IOException {
    ((OAHGridHelper)getWebBeanInstanceHelper()).preRender(renderingContext, node);
    super.render(renderingContext, node);
    OAHGridHelper.postRender(renderingContext, node);

  }

  public boolean isExportToPDFEnabled(OAPageContext pageContext) {
      // Returns false for every page context; the argument is not read.
      return false;
  }

  public boolean isResetAvailable(OAPageContext pageContext) {
    // Goes through the static getHelper, not through the overridable instance accessor.
    return ((OAHGridHelper)(this.getHelper())).isResetAvailable( pageContext, this);
  }

  /**
   * Return whether vertical lines are displayed in table
   **/
  public boolean isVerticalGridLinesDisplayed()
  {
    Object value = getAttributeValue(UIConstants.VERTICAL_GRID_DISPLAYED);
    // Vertical grid lines are shown unless they are switched off explicitly.
    return (value == null) ? true : ((Boolean)value).booleanValue();

  }

  /**
   * Set whether vertical lines are displayed in table
   **/
  public void setVerticalGridLinesDisplayed(boolean lineDisplayed)
  {
    // Stores a Boolean under the UIConstants key, which is the key isVerticalGridLinesDisplayed
    // reads.
    setAttributeValue(UIConstants.VERTICAL_GRID_DISPLAYED, Boolean.valueOf(lineDisplayed));
  }

  /**
   * Disable all rich interactions
   */
  public void disableRichInteractions()
  {
    // Disable column resize
    setColumnResizeEnabled(false);

    // Disable column reorder
    setColumnReorderEnabled(false);

    // Hide/show defaults to true, so it has to be written explicitly to turn it off. Clearing the
    // attribute would leave it enabled.
    setColumnHideShowEnabled(false);

    // Disable horizontal scrolling
    setHorizontalScrollEnabled(false);
  }
}
