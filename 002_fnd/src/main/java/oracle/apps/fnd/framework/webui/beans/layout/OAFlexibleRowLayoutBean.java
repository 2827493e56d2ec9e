/*
 * A layout container bean that hands nearly all framework work to one helper object, shared
 * statically by every instance and always reached through getWebBeanInstanceHelper. Typed
 * properties are kept in the inherited attribute map and read or written through getAttributeValue
 * and setAttributeValue, and both of those go through the helper. Each child change tells the
 * helper and also updates the superclass node list, and the order of those two steps differs
 * between methods. The request lifecycle methods pass the page context to the helper, except that
 * processFormRequest returns early during a partial page refresh when this bean is not on the
 * session's refresh path.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.beans.layout.FlexibleRowLayoutBean;
import oracle.apps.fnd.framework.webui.OAFlexibleRowLayoutHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * Implementing OAWebBeanContainer lets framework code treat this layout like other container
 * beans, with lookups, labels and lifecycle calls all routed to the shared helper.
 */
public class OAFlexibleRowLayoutBean extends FlexibleRowLayoutBean implements OAWebBeanContainer
{
   public OAFlexibleRowLayoutBean()
    {
        super();
        // The helper is initialized with the "flexibleRowLayout" type string. The protected
        // boolean constructor below skips this call.
        getWebBeanInstanceHelper().initialize(this, "flexibleRowLayout");
    }

    /**
     * Calls only the superclass constructor and never reaches the helper's initialize step. The
     * boolean parameter is not read.
     */
    protected OAFlexibleRowLayoutBean(boolean constructorsAreBad)
    {
        super();
    }

    /**
     * Static access to the same helper instance that every bean of this class returns from
     * getWebBeanInstanceHelper.
     */
    public static OAWebBeanHelper getHelper()
    {
        return mWebBeanHelper;
    }

    /**
     * The delegating methods in this class call this method rather than reading the field, so a
     * subclass that overrides it changes the helper for all of them; the static getHelper is not
     * affected.
     */
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
        return mWebBeanHelper;
    }

      public void populatePPRMap(AttributeKey uinodeName, Object uinodeValue)
      {
        // The map is created only on the first put, with initial capacity 10, so getPPRMap returns
        // null until then. Putting an existing key again replaces its earlier value.
        if (mBeanMap == null)
        {
            mBeanMap = new HashMap(10);      
        }
        mBeanMap.put(uinodeName,uinodeValue);
      }

    public HashMap getPPRMap()
    {
        // Returns the live map itself, or null if populatePPRMap has never been called.
        return mBeanMap;
    }

    public Object getAttributeValue(String attrName)
    {
        return super.getAttributeValue(attrName);
    }

    public Object getAttributeValue(RenderingContext arc, String attrName)
    {
        return super.getAttributeValue(arc, attrName);
    }

    /**
     * An unset or blank value means wrapping is on. Otherwise only the exact string "yes" gives
     * true, so "YES" gives false, and " yes" (non-blank after trimming but not equal to "yes")
     * also gives false.
     */
    public final boolean isWrapEnabled()
    {
        String val = (String) this.getAttributeValue(
                        (OAWebBeanConstants.WRAP_ENABLED));

        if ((val != null) && (!val.trim().equals("")))
        {
            return "yes".equals(val);
        }
        return true;
    }

    public final void setWrapEnabled(boolean wrapEnabled)
    {
        // Stores the same "yes"/"no" strings that isWrapEnabled compares against.
        setAttributeValue(
            OAWebBeanConstants.WRAP_ENABLED,
            (wrapEnabled ? "yes" : "no"));
    }

    public void addIndexedChild(String indexedBeanName)
    {
        // The helper builds the child from its name, and the returned node is then appended to the
        // superclass list.
        UINode newChild = getWebBeanInstanceHelper().addIndexedChild(this,indexedBeanName);
        super.addIndexedChild(newChild);
    }

    public void addIndexedChild(UINode indexedBean)
    {
        // The helper is told about the child before the superclass adds it, so the node is not yet
        // in the list when the helper runs.
        getWebBeanInstanceHelper().addIndexedChild(this, indexedBean);
        super.addIndexedChild(indexedBean);
    }

    public void addIndexedChild(int index, UINode indexedBean)
    {
        getWebBeanInstanceHelper().addIndexedChild(this, index, indexedBean);
        super.addIndexedChild(index, indexedBean);
    }

    public OAWebBean createLabel(OAWebBean bean, String labelId)
    {
        return getWebBeanInstanceHelper().createLabel(bean, labelId);
    }

    public OAWebBean createLabel(String labelId)
    {
        return getWebBeanInstanceHelper().createLabel(this, labelId);
    }

    /**
     * Ignores this bean and searches the given bean's subtree recursively.
     */
    public OAWebBean findIndexedChild(OAWebBean bean, String name)
    {
        return bean.findIndexedChildRecursive(name);
    }

    public OAWebBean findIndexedChild(String name)
    {
        // Searches only this bean's direct indexed children. findIndexedChildRecursive below walks
        // the same list in depth.
        return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), name);
    }

    public OAWebBean findChildRecursive(String name)
    {
        return getWebBeanInstanceHelper().findChildRecursive(this, name);
    }

    public OAWebBean findIndexedChildRecursive(String name)
    {
        return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), name);
    }

    public final String getApplicationModuleClass()
    {
        return (String) this.getAttributeValue(
                OAWebBeanConstants.APPLICATION_MODULE_CLASS);
    }

    public final void setApplicationModuleClass(String amClassName)
    {
        setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS, amClassName);
    }

    public Object getAttributeValueImpl(RenderingContext arc,
                                        AttributeKey attributeKey,
                                        boolean trueValue)
    {
        // Every attribute read is resolved by the helper against this bean's attribute map;
        // trueValue is passed through unchanged.
        return getWebBeanInstanceHelper().getAttributeValueImpl(arc,
                                                                this,
                                                                this.getAttributeMap(),
                                                                attributeKey,
                                                                trueValue);
    }

    public void setAttributeValue(AttributeKey attributeKey, Object value)
    {
        // The map-creation flag is true only for a non-null value, so setting null does not ask
        // for a map to be created.
        getWebBeanInstanceHelper().setAttributeValue(this,
                                                     this.getAttributeMap((value != null)),
                                                     attributeKey,
                                                     value);
    }

    public final String getControllerClass()
    {
        return (String) this.getAttributeValue(OAWebBeanConstants.CONTROLLER_CLASS);
    }

    public final void setControllerClass(String ctrlClassName)
    {
        setAttributeValue(OAWebBeanConstants.CONTROLLER_CLASS, ctrlClassName);
    }

    public final String getCSSClass()
    {
        // The CSS class is the inherited style class, so getCSSClass and getStyleClass always
        // return the same value.
        return getStyleClass();
    }

    public final void setCSSClass(String cssClassName)
    {
        setStyleClass(cssClassName);
    }

    public String getDataAttributeName()
    {
        return getWebBeanInstanceHelper().getDataAttributeName(this);
    }

    public String getDataObjectName()
    {
        return getWebBeanInstanceHelper().getDataObjectName(this);
    }

    public final String getLabel()
    {
        return (String) this.getAttributeValue(PROMPT_ATTR);
    }

    public final void setLabel(String label)
    {
        setAttributeValue(PROMPT_ATTR, label);
    }

    public final String getLabelCSSClassName()
    {
        String labelStyle =
            (String) this.getAttributeValue(OAWebBeanConstants.LABEL_STYLE_CSS_CLASS);

        // Falls back to the bean's own style class only when no label style is set (null); an
        // empty string is returned as it is.
        return (labelStyle == null ? getStyleClass() : labelStyle);
    }

    public final void setLabelCSSClassName(String CSSClassName)
    {
        setAttributeValue(OAWebBeanConstants.LABEL_STYLE_CSS_CLASS, CSSClassName);
    }

    public final String getRequired()
    {
        return (String) this.getAttributeValue(REQUIRED_ATTR);
    }

    public final void setRequired(String required)
    {
        setAttributeValue(REQUIRED_ATTR, required);
    }

    public final String getStyle()
    {
        // Read-only here; no matching setter is declared in this class.
        return (String) this.getAttributeValue(
                              OAWebBeanConstants.STYLE);
    }

    public final String getTabularFunctionCode()
    {
        return (String) this.getAttributeValue(OAWebBeanConstants.TABULAR_FUNCTION);
    }

    public final void setTabularFunctionCode(String tabularFunctionCode)
    {
        setAttributeValue(OAWebBeanConstants.TABULAR_FUNCTION, tabularFunctionCode);
    }

    public final String getExportByViewAttrName()
    {
        return (String) this.getAttributeValue(
                OAWebBeanConstants.EXPORTBY_VIEW_ATTR_NAME);
    }

    public final void setExportByViewAttrName(String exportByViewAttrName)
    {
        setAttributeValue(
            OAWebBeanConstants.EXPORTBY_VIEW_ATTR_NAME,
            exportByViewAttrName);
    }

    public final String getViewAttributeName()
    {
        return (String) this.getAttributeValue(
                OAWebBeanConstants.VIEW_ATTRIBUTE_NAME);
    }

    public final void setViewAttributeName(String viewAttributeName)
    {
        setAttributeValue(OAWebBeanConstants.VIEW_ATTRIBUTE_NAME,
                          viewAttributeName);
    }

    public final String getViewUsageName()
    {
        return (String) this.getAttributeValue(
                OAWebBeanConstants.VIEW_USAGE_NAME);
    }

    public final void setViewUsageName(String viewUsageName)
    {
        setAttributeValue(OAWebBeanConstants.VIEW_USAGE_NAME, viewUsageName);
    }
    
    public final String getUINodeName()
     {
       // processFormRequest uses this name to decide whether the bean is on the partial refresh
       // path.
       return (String) this.getAttributeValue(
                                              OAWebBeanConstants.NAME);
      }
       public final void setUINodeName(String nodeName)
      {
          setAttributeValue(OAWebBeanConstants.NAME, nodeName);
      }

    public final boolean isQueryable()
    {
        // Only the exact string "yes" counts, so an unset value gives false, which is the opposite
        // default to isWrapEnabled.
        return "yes".equals(
            (String) this.getAttributeValue(
                          OAWebBeanConstants.QUERYABLE));
    }

    public final void setQueryable(boolean queryable)
    {
        setAttributeValue(
            OAWebBeanConstants.QUERYABLE,
            (queryable ? "yes" : "no"));
    }

    public final boolean isSortable()
    {
        return "yes".equals(
            (String) this.getAttributeValue(
                          OAWebBeanConstants.SORTABLE));
    }

    public final void setSortable(boolean sortable)
    {
        setAttributeValue(
            OAWebBeanConstants.SORTABLE,
            (sortable ? "yes" : "no"));
    }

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
      // During partial page refresh the session value "PPRPathMap" is a colon-delimited list of
      // node names. Each name is wrapped in colons before the search, so "row1" does not match
      // inside ":row10:". For example, with ":region1:row1:", a bean named row1 continues and a
      // bean named row2 returns. If the session value is null, the bean always continues.
      if(pageContext.isPPRRequest()){

         String pprPathMap = (String)pageContext.getSessionValue("PPRPathMap");
         
         // Skip beans that are not on the partial page refresh path
         if(pprPathMap != null &&  pprPathMap.indexOf(":"+getUINodeName()+":")<0){
           pprPathMap = null;
           return;
        }
       }
        // Reached on every full request, and on a partial refresh when the bean is on the path or
        // no path map is stored.
        getWebBeanInstanceHelper().processFormRequest(pageContext, this);
    }

    public void finalizeRequest(OAPageContext pageContext)
    {
        getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
    }

    public UINode removeIndexedChild(int index)
    {
        // The helper runs before the superclass removal, so the child is still at that index when
        // the helper is called.
        getWebBeanInstanceHelper().removeIndexedChild(this, index);
        return super.removeIndexedChild(index);
    }

    public void replaceIndexedChild(int index, UINode newNode)
    {
        // Unlike the add and remove methods, the superclass replaces first, so the helper sees the
        // new node already in place.
        super.replaceIndexedChild(index, newNode);
        getWebBeanInstanceHelper().replaceIndexedChild(this, index, newNode);
    }

    public void clearIndexedChildren()
    {
        // The helper runs while the children are still present; the superclass then empties the
        // list.
        getWebBeanInstanceHelper().clearIndexedChildren(this);
        super.clearIndexedChildren();
    }

    public void setNamedChild(String nodeName, UINode child)
    {
        // The helper is told about the named child before the superclass stores it.
        getWebBeanInstanceHelper().setNamedChild(this, nodeName, child);
        super.setNamedChild(nodeName, child);
    }

    public final boolean isDeveloperMode()
    {
        return mDeveloperMode;
    }

    public final void setDeveloperMode(OAPageContext pageContext)
    {
        // Copies the page context flag at the time of the call; nothing else in this class changes
        // it.
        mDeveloperMode = pageContext.isDeveloperMode();
    }
    public final boolean isUserCustomizable()
    {
        // The value is stored as a Boolean, and resolveBoolean decides what an unset attribute
        // yields.
        return resolveBoolean(
            (Boolean) this.getAttributeValue(
                              OAWebBeanConstants.USER_CUSTOMIZABLE));
    }

    public final void setUserCustomizable(boolean customizable)
    {
        setAttributeValue(OAWebBeanConstants.USER_CUSTOMIZABLE,
                          BooleanUtils.getBoolean(customizable));
    }

    public final String getCustomizationCode()
    {
        return (String) this.getAttributeValue(
                              OAWebBeanConstants.CUSTOMIZATION_CODE);
    }

    public final String getCustomizationApplicationId()
    {
        return (String) this.getAttributeValue(
                              OAWebBeanConstants.CUSTOMIZATION_APPLICATION_ID);
    }

    public final void setCustomization(String code, String applId)
    {
        // Code and application id are stored as two separate attributes, one after the other.
        setAttributeValue(OAWebBeanConstants.CUSTOMIZATION_CODE, code);
        setAttributeValue(
            OAWebBeanConstants.CUSTOMIZATION_APPLICATION_ID,
            applId);
    }

    public final String getApplicationModuleDefinitionName()
    {
        return (String) this.getAttributeValue(
                              OAWebBeanConstants.APPLICATION_MODULE_DEFINITION_NAME);
    }

    public final String getApplicationModuleUsageName()
    {
        return (String) this.getAttributeValue(
                              OAWebBeanConstants.APPLICATION_MODULE_USAGE_NAME);
    }

    public final void setApplicationModuleDefinitionName(String value)
    {
        setAttributeValue(
            OAWebBeanConstants.APPLICATION_MODULE_DEFINITION_NAME,
            value);
    }

    public final void setApplicationModuleUsageName(String value)
    {
        setAttributeValue(
            OAWebBeanConstants.APPLICATION_MODULE_USAGE_NAME,
            value);
    }

    public final boolean isAddIndexedChildrenEnabled()
    {
        Boolean addIndexedChildrenEnabled = 
                        (Boolean)this.getAttributeValue(
                                    OAWebBeanConstants.ADD_INDEXED_CHILDREN_ENABLED);
        // A missing attribute means adding indexed children is disabled; no setter is declared in
        // this class.
        return (addIndexedChildrenEnabled == null) ? false : addIndexedChildrenEnabled.booleanValue();
    }
    public final boolean isStandalone()
    {
        Boolean standalone = (Boolean)this.getAttributeValue(OAWebBeanConstants.STANDALONE);
        // A missing attribute is treated as not standalone.
        return (standalone == null) ? false : standalone.booleanValue();
    }

    public final void setStandalone(boolean standalone)
    {
        setAttributeValue(OAWebBeanConstants.STANDALONE,
                          BooleanUtils.getBoolean(standalone));
    }

    public final void setText(String text)
    {
        setAttributeValue(TEXT_ATTR, text);
    }

    public final String getText()
    {
        return (String) this.getAttributeValue(TEXT_ATTR);
    }

    /**
     * Per-bean values collected by populatePPRMap; null until the first put.
     */
    private HashMap mBeanMap;  

    /**
     * One helper created when the class loads and shared by every instance, so any state it holds
     * is shared too.
     */
    private static OAFlexibleRowLayoutHelper mWebBeanHelper =
        new OAFlexibleRowLayoutHelper();
    /**
     * Transient, so a deserialized bean reads false until setDeveloperMode is called again.
     */
    private transient boolean mDeveloperMode = false;

    public    static final String RCS_ID = "$Header: OAFlexibleRowLayoutBean.java 120.6 2010/10/27 09:48:37 devuser ship $";
    /**
     * Evaluated once at class initialization, recording the header string with VersionInfo.
     */
    public    static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");
}
