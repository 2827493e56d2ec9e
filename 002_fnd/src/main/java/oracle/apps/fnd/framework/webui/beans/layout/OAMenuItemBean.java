/*
 * Adapts a menu item rendering node so it also behaves as a framework web bean, routing attribute
 * access, child management and the request lifecycle through one helper shared by every instance.
 * Each child add, remove, replace or clear updates both the helper's bean model and the inherited
 * rendering tree, usually telling the helper first. Typed getters and setters store their values
 * under attribute keys; several booleans are kept as "yes"/"no" strings and others as Boolean
 * objects, and their unset defaults differ. A lazily created map holds key/value pairs for partial
 * page rendering, and a transient flag holds developer mode once copied from a page context.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMenuItemHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPopupMarker;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanClientAction;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.MenuItemBean;

/**
 * <B>This bean is a simple customization/specialization of MenuItemBean bean.</B>
 * <BR> This bean has all the methods that OAWebBean has.
 */

public class OAMenuItemBean extends MenuItemBean
  implements OAPopupMarker, OAWebBeanConstants, OAWebBean,
             OAWebBeanClientAction, OAWebBeanData
{
    static public final String RCS_ID="$Header: OAMenuItemBean.java 120.0.12020000.5 2018/10/16 11:06:06 devuser noship $";
    /**
     * Evaluated once when the class is initialized: RCS_ID is registered with VersionInfo under
     * this package name, and the flag stores whatever that call returns.
     */
    static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

    /**
     * One static helper serves every instance, so it must not hold per-bean state; each bean
     * passes itself to the helper on every call.
     */
    private static OAMenuItemHelper mWebBeanHelper = new OAMenuItemHelper();

    /**
     * Transient, so a deserialized bean reads false here until setDeveloperMode is called again.
     */
    private transient boolean mDeveloperMode = false; // To indicate developer mode.

    /**
     * Stays null until populatePPRMap first runs, so callers of getPPRMap must handle a null
     * result.
     */
    private HashMap mBeanMap;

    /**
     * Creates an OAMenuItemBean
     */
    public OAMenuItemBean()
    {
        getWebBeanInstanceHelper().initialize(this, "MENU_ITEM_BEAN");
    }

    /**
     * Gives external classes access to the shared helper of this bean.
     **/
    public static OAWebBeanHelper getHelper()
    {
        // Returns the same object as getWebBeanInstanceHelper unless a subclass overrides that
        // method, in which case the instance calls use the override and this static accessor does
        // not.
        return mWebBeanHelper;
    }

    /**
     * Every instance method routes through this hook rather than reading the field directly, so
     * overriding it swaps the delegate for all of them.
     */
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
        return mWebBeanHelper;
    }

    /*--- OAWebBean specific - for partial page rendering ---*/
    public void populatePPRMap(AttributeKey key, Object value)
    {
        // Created on first use with an initial capacity of 10; a later put with an equal key
        // replaces the earlier value.
        if ( mBeanMap == null )
        {
            mBeanMap = new HashMap(10);
        }
        mBeanMap.put(key, value);
    }

    public HashMap getPPRMap()
    {
        // Returns the live map and not a copy, so changes the caller makes show up in this bean.
        return mBeanMap;
    }

    public Object getAttributeValue(String name)
    {
        return super.getAttributeValue(name);
    }

    public Object getAttributeValue(RenderingContext context, String name)
    {
        return super.getAttributeValue(context, name);
    }

    public void addIndexedChild(String className)
    {
        // The helper builds the child from the class name, and the node it returns is then added
        // to the rendering tree.
        UINode child = getWebBeanInstanceHelper().addIndexedChild(this, className);
        super.addIndexedChild(child);
    }

    public void addIndexedChild(UINode child)
    {
        // The helper records the child before the inherited list gets it, the same order the
        // indexed-position variant below uses.
        getWebBeanInstanceHelper().addIndexedChild(this, child);
        super.addIndexedChild(child);
    }

    public void addIndexedChild(int index, UINode child)
    {
        getWebBeanInstanceHelper().addIndexedChild(this, index, child);
        super.addIndexedChild(index, child);
    }

    public OAWebBean createLabel(OAWebBean parent, String className)
    {
        // Uses the given parent, while the one-argument form below passes this bean as the parent.
        return getWebBeanInstanceHelper().createLabel(parent, className);
    }
    public OAWebBean createLabel(String className)
    {
        return getWebBeanInstanceHelper().createLabel(this, className);
    }


    public OAWebBean findIndexedChild(OAWebBean bean, String id)
    {
        // Searches recursively under the bean passed in, through that bean's own
        // findIndexedChildRecursive, and never looks at this bean's children.
        return bean.findIndexedChildRecursive(id);
    }

    public OAWebBean findIndexedChild(String id)
    {
        // Looks only through this bean's own indexed node list, while findIndexedChildRecursive
        // below walks the same list recursively.
        return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), id);
    }

    public OAWebBean findChildRecursive(String id)
    {
        // Hands the helper this bean itself rather than its indexed list, unlike the two indexed
        // searches.
        return getWebBeanInstanceHelper().findChildRecursive(this, id);
    }

    public OAWebBean findIndexedChildRecursive(String id)
    {
        return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);
    }

    public final String getApplicationModuleClass()
    {
        // The cast throws ClassCastException if a non-String value was stored under this key.
        return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
    }

    public final void setApplicationModuleClass(String className)
    {
        setAttributeValue(APPLICATION_MODULE_CLASS, className);
    }

    public Object getAttributeValueImpl(RenderingContext context,
            AttributeKey key, boolean sparse)
    {
        // Passes the helper this bean's current attribute map together with the key and the sparse
        // flag, so the helper decides how the value is looked up.
        return getWebBeanInstanceHelper().getAttributeValueImpl(context,
                this,
                getAttributeMap(),
                key,
                sparse);
    }

    public void setAttributeValue(AttributeKey key, Object value)
    {
        // The flag passed to getAttributeMap is true only for a non-null value, so setting null on
        // this bean never asks for a map to be created.
        getWebBeanInstanceHelper().setAttributeValue(this,
                getAttributeMap(value != null),
                key,
                value);
    }

    public final String getControllerClass()
    {
        return (String)getAttributeValue(CONTROLLER_CLASS);
    }

    public final void setControllerClass(String className)
    {
        setAttributeValue(CONTROLLER_CLASS, className);
    }

    public final String getCSSClass()
    {
        // The CSS class accessors read and write the inherited style class, so setCSSClass and
        // setStyleClass change the same value.
        return getStyleClass();
    }

    public final void setCSSClass(String className)
    {
        setStyleClass(className);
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
        return (String)getAttributeValue(PROMPT_ATTR);
    }

    public final void setLabel(String label)
    {
        setAttributeValue(PROMPT_ATTR, label);
    }

    public final String getLabelCSSClassName()
    {
        String className = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
        // Falls back to the style class when no label class is set: with the style class "x" and
        // no label class, the result is "x".
        return className == null ? getStyleClass() : className;
    }

    public final void setLabelCSSClassName(String className)
    {
        setAttributeValue(LABEL_STYLE_CSS_CLASS, className);
    }

    public final String getStyle()
    {
        return (String)getAttributeValue(STYLE);
    }

    public final String getViewAttributeName()
    {
        return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
    }

    public final void setViewAttributeName(String name)
    {
        setAttributeValue(VIEW_ATTRIBUTE_NAME, name);
    }

    public final String getViewUsageName()
    {
        return (String)getAttributeValue(VIEW_USAGE_NAME);
    }

    public final void setViewUsageName(String name)
    {
        setAttributeValue(VIEW_USAGE_NAME, name);
    }

    public final String getUINodeName()
    {
        return (String)getAttributeValue(NAME);
    }

    public final void setUINodeName(String name)
    {
        setAttributeValue(NAME, name);
    }

    public void processRequest(OAPageContext pageContext)
    {
        // The four lifecycle methods each hand the page context and this bean to the helper, so
        // the helper holds the phase logic.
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

    public UINode removeIndexedChild(int index)
    {
        // The OAWebBean model is updated before the rendering tree.
        getWebBeanInstanceHelper().removeIndexedChild(this, index);
        return super.removeIndexedChild(index);
    }

    /**
     * Replace the node at the specified index
     *
     * @param index The index within the indexed children
     * @param node The replacement node
     */
    public void replaceIndexedChild(int index, UINode node)
    {
        // The node is replaced in the display tree first, followed by the
        // OAWebBean model.
        super.replaceIndexedChild(index, node);
        getWebBeanInstanceHelper().replaceIndexedChild(this, index, node);
    }

    public void clearIndexedChildren()
    {
        // The helper is cleared before the inherited list, the same order the add methods use.
        getWebBeanInstanceHelper().clearIndexedChildren(this);
        super.clearIndexedChildren();
    }

    public void setNamedChild(String key, UINode node)
    {
        // The helper sees the named child before the inherited named-child slot is set.
        getWebBeanInstanceHelper().setNamedChild(this, key, node);
        super.setNamedChild(key, node);
    }

    public final boolean isDeveloperMode()
    {
        return mDeveloperMode;
    }

    public final void setDeveloperMode(OAPageContext pageContext)
    {
        // Copies the page context's value at call time; later changes in that context are not seen
        // until this is called again.
        mDeveloperMode = pageContext.isDeveloperMode();
    }

    public final boolean isUserCustomizable()
    {
        Boolean tempCustomizable =
                (Boolean)getAttributeValue(USER_CUSTOMIZABLE);

        // setUserCustomizable stores a Boolean object, so the cast matches any value written
        // through that setter.
        return resolveBoolean(tempCustomizable);
    }

    public final void setUserCustomizable(boolean userCustomizable)
    {
        setAttributeValue(USER_CUSTOMIZABLE,
                BooleanUtils.getBoolean(userCustomizable));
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
            String customizationApplicationId)
    {
        // Each value goes through setAttributeValue on its own, so a null for one of them does not
        // stop the other from being written.
        setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
        setAttributeValue(CUSTOMIZATION_APPLICATION_ID,
                customizationApplicationId);
    }

    public final void setWarnAboutChanges(boolean warn)
    {
        setAttributeValue(WARN_ABOUT_CHANGES, BooleanUtils.getBoolean(warn));
    }

    public final boolean isWarnAboutChangesEnabled()
    {
        Boolean warnAboutChanges =
                (Boolean)getAttributeValue(WARN_ABOUT_CHANGES);
        return resolveBoolean(warnAboutChanges);
    }

    public final String getTabularFunctionCode()
    {
        return (String)getAttributeValue(TABULAR_FUNCTION);
    }

    public final void setTabularFunctionCode(String code)
    {
        setAttributeValue(TABULAR_FUNCTION, code);
    }

    public final String getExportByViewAttrName()
    {
        return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
    }

    public final void setExportByViewAttrName(String viewAttrName)
    {
        setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttrName);
    }

    public final boolean isWrapEnabled()
    {
        String wrapEnabled = (String)getAttributeValue(WRAP_ENABLED);

        // Wrapping is enabled when no value is set.
        if ((wrapEnabled == null) || wrapEnabled.trim().equals(""))
            return true;

        // The match is exact and case-sensitive: "yes" gives true, while "no", "Yes" or " yes"
        // give false. Only null, empty or whitespace-only values reach the default of true above.
        return "yes".equals(wrapEnabled);
    }

    public final void setWrapEnabled(boolean wrapEnabled)
    {
        // Only "yes" or "no" is written here, so the blank default in isWrapEnabled applies only
        // when nothing is set or the attribute was stored some other way.
        setAttributeValue(WRAP_ENABLED, wrapEnabled ? "yes" : "no");
    }

    public final boolean isQueryable()
    {
        String queryable = (String)getAttributeValue(QUERYABLE);
        // Unlike wrapping, an unset value reads as false, because "yes".equals(null) is false.
        return "yes".equals(queryable);
    }

    public final void setQueryable(boolean queryable)
    {
        setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
    }

    public final boolean isSortable()
    {
        String sortable = (String)getAttributeValue(SORTABLE);
        return "yes".equals(sortable);
    }

    public final void setSortable(boolean sortable)
    {
        setAttributeValue(SORTABLE, sortable ? "yes" : "no");
    }

    public String getRequired()
    {
        // The value is kept as a raw string; no conversion or check happens in this bean.
        return (String)getAttributeValue(REQUIRED_ATTR);
    }

    public void setRequired(String required)
    {
        setAttributeValue(REQUIRED_ATTR, required);
    }

    public void setFireActionForSubmit(String sourceName,
            Hashtable eventParameters, Hashtable formParameters,
            boolean doSkipValidation)
    {
        // The four-argument form always passes true for isDefault.
        setFireActionForSubmit(sourceName, eventParameters, formParameters,
                doSkipValidation, true);
    }

    public void setFireActionForSubmit(String sourceName,
            Hashtable eventParameters, Hashtable formParameters,
            boolean doSkipValidation, boolean isDefault)
    {
        // The helper receives every argument unchanged, along with this bean.
        getWebBeanInstanceHelper().setFireActionForSubmit(this,
                sourceName,
                eventParameters,
                formParameters,
                doSkipValidation,
                isDefault);
    }

    /**
     * Set boolean to indicate if validation has to be applied on this UIComponent
     * or not. If this is not set, the default value shall remain false.
     */
    public void setServerUnvalidated(boolean serverUnvalidatedValue)
    {
        // Stored as a Boolean object, which isServerUnvalidated below casts back.
        setAttributeValue(SERVER_UNVALIDATED_ATTR, BooleanUtils.getBoolean(serverUnvalidatedValue));
    }

    public boolean isServerUnvalidated()
    {
        Boolean serverUnvalidated =
                (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
        // An unset attribute reads as false, so calling setServerUnvalidated(false) and never
        // calling it give the same result.
        return (serverUnvalidated == null ? false : serverUnvalidated.booleanValue());
    }
    //
    // methods defined in OAPopupMarker, OAWebBean are implemented here
    //
    public final boolean isPopupEnabled()
    {
        Boolean b = (Boolean)getAttributeValue(POPUP_ENABLED);

        // Like the server-unvalidated flag, an unset popup flag reads as false.
        return (b == null ? false : b.booleanValue());
    }

    public final void setPopupEnabled(boolean isEnabled)
    {
        setAttributeValue(POPUP_ENABLED, BooleanUtils.getBoolean(isEnabled));
    }

    public final void setPopupID(String popupid)
    {
        // The popup ID and render event are stored as plain strings, with no check that they match
        // each other or an existing popup.
        setAttributeValue(POPUP_ID, popupid);
    }

    public final String getPopupID()
    {
        return (String)getAttributeValue(POPUP_ID);
    }

    public final void setPopupRenderEvent(String renderEvent)
    {
        setAttributeValue(POPUP_RENDER_EVENT, renderEvent);
    }

    public final String getPopupRenderEvent()
    {
        return (String)getAttributeValue(POPUP_RENDER_EVENT);
    }
}
