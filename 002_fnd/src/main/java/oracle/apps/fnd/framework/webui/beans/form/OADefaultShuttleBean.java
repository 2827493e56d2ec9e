/*
 * Wraps the UIX ShuttleBean so it takes part in the OA web bean framework. Lifecycle calls, child
 * changes, child lookups and attribute reads and writes are handed to one static
 * OADefaultShuttleHelper, together with this bean. Most properties are typed getters and setters
 * over attribute keys, with flags stored as "yes"/"no" strings or as Boolean objects. The public
 * constructor runs the helper's initialize step with the DEFAULT_SHUTTLE_BEAN type. The add,
 * remove, replace and named-child methods notify the helper and update the ShuttleBean child list
 * in a fixed order per method, and a separate map, built on first use, collects
 * attribute-key/value pairs given to populatePPRMap.
 */
package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OADefaultShuttleHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.ShuttleBean;

/**
 * OADefaultShuttleBean is the OA web bean wrapper around the UIX ShuttleBean.
**/

public class OADefaultShuttleBean extends ShuttleBean
                                  implements OAWebBeanContainer, OAWebBeanConstants
{
    public static final String RCS_ID = "$Header: OADefaultShuttleBean.java 120.4.12020000.2 2012/07/16 06:15:56 devuser ship $";
    /**
     * Runs when the class is initialized, registering RCS_ID with VersionInfo under this package
     * name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                             "oracle.apps.fnd.framework.webui.beans.form");

    public OADefaultShuttleBean()
    {
        super();
        // Registers this bean with the shared helper under the DEFAULT_SHUTTLE_BEAN type once the
        // ShuttleBean part has been built.
        getWebBeanInstanceHelper().initialize(this, "DEFAULT_SHUTTLE_BEAN");
    }

    /**
     * Runs only the implicit no-argument ShuttleBean constructor; unlike the public constructor it
     * does not call the helper's initialize, and the flag is not used.
     */
    protected OADefaultShuttleBean(boolean isCustomizable)
    {
    }

    /**
     * Static access to the same helper instance that getWebBeanInstanceHelper returns, so callers
     * can reach it without a bean instance.
     */
    public static OAWebBeanHelper getHelper()
    {
        return mWebBeanHelper;
    }

    /**
     * Every delegating method in this class gets its helper here; the casts to
     * OADefaultShuttleHelper elsewhere succeed because in this class this returns the static field
     * of that type.
     */
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
    	return mWebBeanHelper;
    }

    public void prepareForRendering(OAPageContext pageContext)
    {
    	((OADefaultShuttleHelper) getWebBeanInstanceHelper()).prepareForRendering(pageContext, this);
    }

    /**
     * The helper is passed this bean, not the bean argument, so the result always describes this
     * shuttle's trailing list.
     */
    public String[] getTrailingListOptionValues(OAPageContext pageContext, OAWebBean bean)
    {
        return ((OADefaultShuttleHelper) getWebBeanInstanceHelper()).getTrailingListOptionValues(pageContext, this);
    }

    /**
     * As with the trailing list, the helper receives this bean and the bean argument plays no
     * part.
     */
    public String[] getLeadingListOptionValues(OAPageContext pageContext, OAWebBean bean)
    {
        return ((OADefaultShuttleHelper) getWebBeanInstanceHelper()).getLeadingListOptionValues(pageContext, this);
    }

    public final void clearShuttleData(OAPageContext pageContext, String dataType, String key)
    {
        OADefaultShuttleHelper helper = (OADefaultShuttleHelper)getWebBeanInstanceHelper();
        // Clearing is a static call keyed only by dataType and key; no reference to this bean
        // reaches the helper, so the cache entry for that key is cleared whichever bean makes the
        // call.
        OADefaultShuttleHelper.clearCache(pageContext, dataType, key);
    }

    public void populatePPRMap(AttributeKey pAttributeKey, Object pObject)
    {
        // The map is created on first use with initial capacity 10; putting a key that is already
        // present replaces its earlier value.
        if(mBeanMap == null)
          mBeanMap = new HashMap(10);
        mBeanMap.put(pAttributeKey, pObject);
    }

    public HashMap getPPRMap()
    {
        // Returns null until populatePPRMap has run once, and otherwise the live map itself, so
        // changes the caller makes to it are seen by later reads.
        return(mBeanMap);
    }

    // Use this method, whenever attributevalue for attribute name is needed.
    public Object getAttributeValue(String attribute)
    {
        return super.getAttributeValue(attribute);
    }

    /**
     * Get the Object value for the attribute name specified.
     * Use this method, whenever attributevalue of any attribute name is needed.
     **/
    public Object getAttributeValue(RenderingContext pageContext, String attribute)
    {
        return super.getAttributeValue(pageContext, attribute);
    }

    public final boolean isWrapEnabled()
    {
        // A null or blank value means wrapping defaults to on; otherwise only the exact string
        // "yes" enables it. Example: " yes " is non-blank after trim, but "yes".equals(" yes ") is
        // false, so wrapping is off.
        String sWrapEnabled = (String) getAttributeValue(WRAP_ENABLED);
        if (sWrapEnabled != null && !sWrapEnabled.trim().equals(""))
            return "yes".equals(sWrapEnabled);
        return true;
    }

    public final void setWrapEnabled(boolean sWrapEnabled)
    {
        // Stores the flag as "yes" or "no" so isWrapEnabled can read it back; storing "no" gives a
        // non-blank value and therefore overrides the true default.
        setAttributeValue(WRAP_ENABLED, sWrapEnabled ? "yes" : "no");
    }

    /**
     * The helper builds the child from beanType and returns it, and that returned node is what
     * gets appended to the ShuttleBean indexed list.
     */
    public void addIndexedChild(String beanType)
    {
        //Add the newly created bean to the indexedNodeList which should be
        //returned while calling getIndexedNodeList()
        super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, beanType));
    }

    public void addIndexedChild(UINode newChild)
    {
        // The helper is told about the new child before ShuttleBean appends it; the index-based
        // overload below keeps the same order.
        getWebBeanInstanceHelper().addIndexedChild(this, newChild);
        //Add the newly created bean to the indexedNodeList which should be
        //returned while calling getIndexedNodeList()
        super.addIndexedChild(newChild);
    }

    public void addIndexedChild(int index, UINode newChild)
    {
        getWebBeanInstanceHelper().addIndexedChild(this, index, newChild);
        //Add the newly created bean to the indexedNodeList which should be
        //returned while calling getIndexedNodeList()
        super.addIndexedChild(index, newChild);
    }

    public OAWebBean createLabel(OAWebBean parent, String labelText)
    {
        // Label creation belongs to the helper; this overload makes the label for the given
        // parent, while the one-argument form passes this bean.
        return getWebBeanInstanceHelper().createLabel(parent, labelText);
    }

    public OAWebBean createLabel(String labelText)
    {
      	return getWebBeanInstanceHelper().createLabel(this, labelText);
    }

    /**
     * Despite its name this searches recursively, by calling findIndexedChildRecursive on parent;
     * this bean's own children are not consulted, and a null parent throws NullPointerException.
     */
    public OAWebBean findIndexedChild(OAWebBean parent,
                                            String nodeName)
    {
        //Delegate call to parent.
        return parent.findIndexedChildRecursive(nodeName);
    }

    public OAWebBean findIndexedChild(String nodeName)
    {
        // This and findIndexedChildRecursive both hand the helper the ShuttleBean indexed node
        // list and differ only in which helper search they call.
        return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
                                                           nodeName);
    }

    public OAWebBean findChildRecursive(String nodeName)
    {
       // Unlike the two indexed searches, this passes the bean itself to the helper rather than
       // its indexed node list.
       return getWebBeanInstanceHelper().findChildRecursive(this, nodeName);
    }

    public OAWebBean findIndexedChildRecursive(String nodeName)
    {
        return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), nodeName);
    }

    /**
     *  ApplicationModule attribute.
     */
    public final String getApplicationModuleClass()
    {
        return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
    }

    /**
     *  ApplicationModule attribute.
     */
    public final void setApplicationModuleClass(String applicationModuleClass)
    {
        setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
    }

    public Object getAttributeValueImpl(RenderingContext pageContext,
                                           AttributeKey attributeKey,
                                           boolean allowLocalOnly)
    {
        // Overrides the ShuttleBean lookup hook so attribute resolution goes through the helper,
        // which receives this bean and its attribute map along with the key and the allowLocalOnly
        // flag.
        return getWebBeanInstanceHelper().getAttributeValueImpl(pageContext,
                                            this, getAttributeMap(), attributeKey,
                                            allowLocalOnly);
    }

    /**
     * Each typed setter in this class ends in this call, so stored values pass through the helper
     * rather than being written straight into ShuttleBean.
     */
    public void setAttributeValue(AttributeKey pAttr,
                                  Object pValue)
    {
        //Now call the helper.
        getWebBeanInstanceHelper().setAttributeValue(this, 
                getAttributeMap(pValue != null), // create attribute map only if needed
                pAttr,
                pValue);
    }

    /**
     * ControllerClass attribute.
     */
    public final String getControllerClass()
    {
        return (String) getAttributeValue(CONTROLLER_CLASS);
    }

    /**
     *  ControllerClass attribute.
     */
    public final void setControllerClass(String sControllerClass)
    {
        setAttributeValue(CONTROLLER_CLASS, sControllerClass);
    }

    /**
     * CSSClass attribute.
     */
    public final String getCSSClass()
    {
        // The CSS class is kept as the ShuttleBean style class rather than a separate attribute,
        // which is also what getLabelCSSClassName falls back to.
        return getStyleClass();
    }

    /**
     *  CSSClass attribute.
     */
    public final void setCSSClass(String sCSSClass)
    {
        setStyleClass(sCSSClass);
    }

    public String getDataAttributeName()
    {
        return getWebBeanInstanceHelper().getDataAttributeName(this);
    }

    public String getDataObjectName()
    {
        return getWebBeanInstanceHelper().getDataObjectName(this);
    }

    /**
     * Label attribute.
     */
    public final String getLabel()
    {
        return (String)getAttributeValue(PROMPT_ATTR);
    }

    /**
     * Label attribute.
     */
    public final void setLabel(String label)
    {
       setAttributeValue(PROMPT_ATTR, label);
    }

    /**
     * LabelCSSClass attribute.
     */
    public final String getLabelCSSClassName()
    {
        String localLabelCSSClass =
            (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
        // Only null triggers the fallback; an empty string set through setLabelCSSClassName is
        // returned as is. Example: with style class "x" and no label class set, the result is "x".
        if(localLabelCSSClass == null)
        {
            //Here bean inherits VALUE of its parent CSS class
            return getStyleClass();
        }
        return localLabelCSSClass;
    }

    /**
     *  LabelCSSClass attribute.
     */
    public final void setLabelCSSClassName(String labelStyle)
    {
        setAttributeValue(LABEL_STYLE_CSS_CLASS, labelStyle);
    }


    /**
     * Determines whether or not the bean is required.
     */
    public final String getRequired()
    {
        // Kept as a raw string; nothing here parses or checks its value.
        return (String) getAttributeValue(REQUIRED_ATTR);
    }

    /**
     *  Determines whether or not the bean is required.
     */
    public final void setRequired(String required)
    {
        setAttributeValue(REQUIRED_ATTR, required);
    }


    /**
     * CSS styles attribute.
     */
    public final String getStyle()
    {
        return (String) getAttributeValue(STYLE);
    }

    /**
     * TabularFunction attribute.
     */
    public final String getTabularFunctionCode()
    {
        return (String) getAttributeValue(TABULAR_FUNCTION);
    }

    /**
     *  TabularFunction attribute.
     */
    public final void setTabularFunctionCode(String sTabularFunctionCode)
    {
        setAttributeValue(TABULAR_FUNCTION, sTabularFunctionCode);
    }

    /**
     * ExportByViewAttrName attribute.
     */
    public final String getExportByViewAttrName()
    {
        return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
    }

    /**
     *  ExportByViewAttrName attribute.
     */
    public final void setExportByViewAttrName(String name)
    {
        setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, name);
    }

    /**
     * ViewAttributeName attribute.
     */
    public final String getViewAttributeName()
    {
        return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
    }

    /**
     *  ViewAttributeName attribute.
     */
    public final void setViewAttributeName(String sViewAttributeName)
    {
        setAttributeValue(VIEW_ATTRIBUTE_NAME, sViewAttributeName);
    }


    /**
     * ViewUsageName attribute.
     */
    public final String getViewUsageName()
    {
        return (String) getAttributeValue(VIEW_USAGE_NAME);
    }

    /**
     *  ViewUsageName attribute.
     */
    public final void setViewUsageName(String sViewUsageName)
    {
        setAttributeValue(VIEW_USAGE_NAME, sViewUsageName);
    }

    /**
     * UINodeName attribute
     */
    public final String getUINodeName()
    {
        return (String) getAttributeValue(NAME);
    }

    /**
     * UINodeName attribute.
     */
    public final void setUINodeName(String uiNodeName)
    {
        setAttributeValue(NAME, uiNodeName);
    }

    /**
     * Mark the cell as Queryable.
     */
    public final boolean isQueryable()
    {
        // Null or any value other than exactly "yes" reads as false, so unlike isWrapEnabled the
        // default here is off.
        return "yes".equals((String) getAttributeValue(QUERYABLE));
    }

    /**
     * Mark the cell as Queryable.
     */
    public final void setQueryable(boolean isQueryable)
    {
        setAttributeValue(QUERYABLE, isQueryable? "yes" : "no");
    }

    /**
     * SortableColumn attribute.
     */
    public final boolean isSortable()
    {
        // Same rule as isQueryable: only the stored string "yes" gives true.
        return "yes".equals((String) getAttributeValue(SORTABLE));
    }

    /**
     *  SortableColumn attribute.
     */
    public final void setSortable(boolean sortable)
    {
        setAttributeValue(SORTABLE, sortable ? "yes" : "no");
    }

    /**
     * These four lifecycle methods forward to the helper with this bean and add no work of their
     * own; the order in which they run is set by their caller.
     */
    public void processRequest(OAPageContext pageContext)
    {
        getWebBeanInstanceHelper().processRequest(pageContext, this);
    }

    public void processFormData(OAPageContext pageContext)
    {
        getWebBeanInstanceHelper().processFormData(pageContext, this);
    }

    public void processFormRequest(OAPageContext pageContext)
    {
        getWebBeanInstanceHelper().processFormRequest(pageContext, this);
    }

    public void finalizeRequest(OAPageContext pageContext)
    {
        getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
    }

    public UINode removeIndexedChild(int childIndex)
    {
        // The helper is called while the child still sits at childIndex; only then does
        // ShuttleBean remove it and return the removed node.
        getWebBeanInstanceHelper().removeIndexedChild(this, childIndex);
        return super.removeIndexedChild(childIndex);
    }

    public void replaceIndexedChild(int childIndex, UINode child)
    {
        // The order is reversed here: ShuttleBean stores the new child first, so when the helper
        // runs, child already occupies childIndex.
        super.replaceIndexedChild(childIndex, child);
        getWebBeanInstanceHelper().replaceIndexedChild(this, childIndex, child);
    }

    public void setNamedChild(String nodeName, UINode node)
    {
        // The helper sees the named child before ShuttleBean records it under nodeName.
        getWebBeanInstanceHelper().setNamedChild(this, nodeName, node);
        super.setNamedChild(nodeName, node);
    }

    /**
     * Returns whether the page was in developer mode when last set.
     */
    public final boolean isDeveloperMode()
    {
        // Reports a snapshot: false until setDeveloperMode is called, and not refreshed if the
        // page context changes later. The field is transient, so it is not serialized and reads
        // false after deserialization.
        return mDeveloperMode;
    }

    public final void setDeveloperMode(OAPageContext pageContext)
    {
        mDeveloperMode = pageContext.isDeveloperMode();
    }

    public final boolean isUserCustomizable()
    {
        // setUserCustomizable stores a Boolean object; resolveBoolean turns that possibly null
        // value into the primitive result.
        return resolveBoolean(((Boolean) getAttributeValue(USER_CUSTOMIZABLE )));
    }

    public final void setUserCustomizable(boolean userCustomizable)
    {
        setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
    }

    public final String getCustomizationCode()
    {
        return (String)getAttributeValue(CUSTOMIZATION_CODE);
    }

    public final String getCustomizationApplicationId()
    {
        return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
    }

    public final void setCustomization(String customizationCode,
                                        String applicationId)
    {
        // The code and the application id are written together; each has its own getter, but
        // neither can be set alone here.
        setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
        setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
    }

    /**
     *  ApplicationModuleDefinitionName attribute.
     */
    public final String getApplicationModuleDefinitionName()
    {
        return (String) getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
    }

    /**
     *  ApplicationModuleUsageName attribute.
     */
    public final String getApplicationModuleUsageName()
    {
        return (String) getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
    }


    /**
     * ApplicationModuleDefinitionName attribute.
     */
    public final void setApplicationModuleDefinitionName(String applicationModuleDefinitionName)
    {
        setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, applicationModuleDefinitionName);
    }

    /**
     * ApplicationModuleUsageName attribute.
     */
    public final void setApplicationModuleUsageName(String applicationModuleUsageName)
    {
        setAttributeValue(APPLICATION_MODULE_USAGE_NAME, applicationModuleUsageName);
    }


    /**
     * Should dynamically added children be allowed.
     */
    public final boolean isAddIndexedChildrenEnabled()
    {
        Boolean addChildEnabled = (Boolean) getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
        // An unset attribute reads as false; this class has no setter for it.
        return addChildEnabled == null ? false : addChildEnabled.booleanValue();
    }

    public final boolean isStandalone()
    {
        Boolean standaloneFlag = (Boolean)getAttributeValue(STANDALONE);
        // A never-set standalone flag reads as false.
        return standaloneFlag == null ? false : standaloneFlag.booleanValue();
    }

    public final void setStandalone(boolean standalone)
    {
       setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
    }

    public final void setText(java.lang.String string)
    {
        setAttributeValue(TEXT_ATTR, string);
    }

    public final java.lang.String getText()
    {
        return (String) getAttributeValue(TEXT_ATTR);
    }

    private transient boolean mDeveloperMode = false;

    /**
     * Null until populatePPRMap first runs; it is kept apart from the bean's attribute map.
     */
    private HashMap           mBeanMap;

    /**
     * One helper shared by every instance; it has to stay an OADefaultShuttleHelper because
     * several methods here cast the result of getWebBeanInstanceHelper to that type.
     */
    private static OADefaultShuttleHelper mWebBeanHelper = new OADefaultShuttleHelper();
}

// EOF
