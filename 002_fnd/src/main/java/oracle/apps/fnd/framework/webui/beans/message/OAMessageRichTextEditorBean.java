/*
 * Rich text editor message bean that adds framework behaviour to the base
 * MessageRichTextEditorBean by forwarding almost every operation to one static helper shared by
 * all instances, always passing the bean itself. That covers attribute lookup and storage, changes
 * to the child tree, the request lifecycle phases and value and text access. Typed getters and
 * setters store values under constant attribute keys, with boolean flags kept as "yes"/"no"
 * strings, Boolean objects or Integers depending on the property. Child-tree methods call the
 * helper and the superclass in an order fixed per method. A lazily created map collects PPR
 * entries, and a per-instance flag caches developer mode from a page context.
 */
package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageRichTextEditorHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTextInput;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.OptionContainerBean;

public class OAMessageRichTextEditorBean
  extends MessageRichTextEditorBean
  implements OAWebBeanMessage,
             OAWebBeanConstants,
             OAWebBeanTextInput
{

    /**
     * Ignores its argument and skips the helper initialization done by the public constructor, so
     * an instance built this way starts without that setup.
     */
    protected OAMessageRichTextEditorBean(boolean viewingOnly)
    {
    }

    public OAMessageRichTextEditorBean()
    {
      // Registers this instance with the shared helper under the type string before any attribute
      // is set on it.
      getWebBeanInstanceHelper().initialize(this, "MESSAGE_RICH_TEXT_EDITOR");
    }
    
    /**
     * Static route to the same helper object every instance uses, so callers can reach it without
     * a bean.
     */
    public static OAWebBeanHelper getHelper()
    {
        return(mWebBeanHelper);
    }

    /**
     * Every delegating method below goes through this hook rather than the field, so a subclass
     * override redirects all delegation at once.
     */
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
        return(mWebBeanHelper);
    }

    
    /**
     * Links the option container both ways: its PARENT points here and this bean stores it under
     * FONT_BEAN_ATTR. It is then flagged selfSecured. A null bean throws NullPointerException on
     * the first line, before anything is stored.
     */
    public final void setFontBean(
        OptionContainerBean bean)
    {
      bean.setAttributeValue(PARENT, this);
      this.setAttributeValue(FONT_BEAN_ATTR, bean);
      // the option bean is marked as secured by this bean itself
      bean.setAttributeValue(SECURITY_MODE, "selfSecured");
    }

    
    /**
     * Same two-way linking and selfSecured flag as setFontBean, stored under FONT_COLOR_BEAN_ATTR.
     */
    public final void setFontColorBean(
        OptionContainerBean bean)
    {
      bean.setAttributeValue(PARENT, this);
      this.setAttributeValue(FONT_COLOR_BEAN_ATTR, bean);
      // the option bean is marked as secured by this bean itself
      bean.setAttributeValue(SECURITY_MODE, "selfSecured");
    }

    
    /**
     * Same pattern as setFontBean, stored under FONT_SIZE_BEAN_ATTR.
     */
    public final void setFontSizeBean(
        OptionContainerBean bean)
    {
      bean.setAttributeValue(PARENT, this);
      this.setAttributeValue(FONT_SIZE_BEAN_ATTR, bean);
      // the option bean is marked as secured by this bean itself
      bean.setAttributeValue(SECURITY_MODE, "selfSecured");
    }

    
    /**
     * The map is created on the first call with an initial capacity of 10, and getPPRMap returns
     * null until then. Putting a key a second time replaces its earlier value.
     */
    public void populatePPRMap(
      AttributeKey key,
      Object     value) 
    {
        if (mBeanMap == null)
        {
            mBeanMap = new HashMap(10);
        }
        
        mBeanMap.put(key, value);
    }

    /**
     * Converts the string name to its AttributeKey so that string-keyed lookups reach the
     * key-based superclass path.
     */
    public Object getAttributeValue(
      String name)
    {
      return super.getAttributeValue(AttributeKey.getAttributeKey(name));
    }

    /**
     * Context-aware variant of the string lookup, converting the name the same way.
     */
    public Object getAttributeValue(
      RenderingContext context,
      String           name)
    {
      return super.getAttributeValue(context,
                                     AttributeKey.getAttributeKey(name));
    }
    
    /**
     * An unset or whitespace-only attribute means wrapping is on. Any other value counts as true
     * only if it is exactly "yes". For example, "  " gives true, "no" gives false and "YES" also
     * gives false.
     */
    public final boolean isWrapEnabled()
    {
      String wrapEnabled = (String) getAttributeValue(WRAP_ENABLED);

      if (wrapEnabled != null && 
          !wrapEnabled.trim().equals(""))
      {
        return ("yes".equals(wrapEnabled));
      }

      // default value of wrapEnabled is true. 
      return (true);
    }

    public final void setWrapEnabled(
          boolean wrapEnabled)
    {
      // Stored as a string so that isWrapEnabled can read it back with its "yes" comparison.
      setAttributeValue(
              WRAP_ENABLED,
              wrapEnabled?"yes":"no");
    }

    
    public void addIndexedChild(
      String id)
    {
      // The helper resolves the id into a node, and that returned node is what the superclass
      // adds.
      super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(
                                                  this,
                                                  id));
    }

    
    public void addIndexedChild(
      UINode child)
    {
      // The helper is told about the child before the superclass adds it.
      getWebBeanInstanceHelper().addIndexedChild(this, child);
      super.addIndexedChild(child);
    }

    
    public void addIndexedChild(
      int    childIndex,
      UINode child)
    {
      // The helper is notified with the target index before the superclass inserts at that index.
      getWebBeanInstanceHelper().addIndexedChild(this, childIndex, child);
      super.addIndexedChild(childIndex, child);
    }

    
    public OAWebBean createLabel(
      OAWebBean component,
      String    prompt)
    {
      return getWebBeanInstanceHelper().createLabel(component, prompt);
    }
    
    
    public OAWebBean createLabel(
      String prompt)
    {
      return getWebBeanInstanceHelper().createLabel(this, prompt);
    }

    
    /**
     * Does not search this bean at all; it runs a recursive indexed search on the component passed
     * in.
     */
    public OAWebBean findIndexedChild(
      OAWebBean component,
      String    name)
    {
      return(component.findIndexedChildRecursive(name));
    }
    
    
    public OAWebBean findIndexedChild(
      String name)
    {
      // Searches only this bean's own indexed node list, through the helper.
      return getWebBeanInstanceHelper().findIndexedChild(
                                    getIndexedNodeList(),
                                    name);
    }
    
    
    public OAWebBean findChildRecursive(
      String name)
    {
      // Recursive search starting at this bean, delegated to the helper.
      return getWebBeanInstanceHelper().findChildRecursive(this, name);
    }

    
    public OAWebBean findIndexedChildRecursive(
      String name)
    {
      // Recursive search over the indexed node list only, unlike findChildRecursive, which starts
      // from the bean itself.
      return getWebBeanInstanceHelper().findIndexedChildRecursive(
                                    getIndexedNodeList(),
                                    name);
    }

    public final String getApplicationModuleClass()
    {
        return((String)getAttributeValue(APPLICATION_MODULE_CLASS));
    }

    /**
     * Associates this component with an Application Module.
     */

    public final void setApplicationModuleClass(String applicationModuleClass)
    {
        setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
    }

    
    public Object getAttributeValueImpl(
      RenderingContext context,
      AttributeKey     key,
      boolean          bExactOnly)
    {
      // All key-based reads are resolved by the helper from this bean's current attribute map. The
      // bExactOnly flag is passed through unchanged.
      return(getWebBeanInstanceHelper().getAttributeValueImpl(
                                context,
                                this,
                                getAttributeMap(),
                                key,
                                bExactOnly));
    }
    
    
    public void setAttributeValue(
      AttributeKey key,
      Object       value)
    {
      // Passes whether the value is non-null to getAttributeMap, which controls whether an absent
      // map is created, then lets the helper store the value.
      getWebBeanInstanceHelper().setAttributeValue(
                                this,
                                getAttributeMap(value != null),
                                key,
                                value);
    }
    
    /**
     * @see OAWebBeanConstants
     */
    public final String getControllerClass()
    {
        return((String)getAttributeValue(CONTROLLER_CLASS));
    }

    /**
     * Specifies the Controller associated with this component.
     * <p>
     * Example:
     * <pre>
     *   setControllerClass("com.myApp.MyControllerClass");
     * </pre>
     * 
     * @param controllerClass The fully qualified name of the component's
     *                        controller.
     */
    public final void setControllerClass(String controllerClass)
    {
        setAttributeValue(CONTROLLER_CLASS, controllerClass);
    }

    /**
     * The CSS class is an alias for the underlying style class; both accessors share one value.
     */
    public final String getCSSClass() 
    {
      return (getStyleClass());
    }

    public final void setCSSClass(String cssClassName)
    {
      setStyleClass(cssClassName);
    }

    
    public String getDataAttributeName()
    {
      return(getWebBeanInstanceHelper().getDataAttributeName(this));
    }
    
    
    public String getDataObjectName()
    {
      return(getWebBeanInstanceHelper().getDataObjectName(this));
    }
    
    public final String getLabel()
    {
      return ((String) getAttributeValue(PROMPT_ATTR));
    }
    
    
    public final void setLabel(String label)
    {
      setAttributeValue(PROMPT_ATTR, label);
    }
    
    public final String getLabelCSSClassName()
    {
      // Falls back to the component's own style class only when no label class is set. An
      // explicitly set empty string is returned as it is.
      String labelCSSClassName = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);

      if (labelCSSClassName == null)
        return(getStyleClass());

      return (labelCSSClassName);
      
    }

    public final void setLabelCSSClassName(String labelCSSClassName)
    {
      setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClassName);
    }

    public final String getStyle()
    {
      return((String) getAttributeValue(STYLE));
    }

    public final String getTabularFunctionCode()
    {
      return (String) getAttributeValue(TABULAR_FUNCTION);
    }

    public final String getTabularFunctionCode(
      OAPageContext pageContext)
    {
      // Resolves through the page's rendering context, so context-dependent attribute values
      // apply.
      return (String) getAttributeValue(pageContext.getRenderingContext(),
                                        TABULAR_FUNCTION);
    }

    public final void setTabularFunctionCode(
      String function)
    {
      setAttributeValue(TABULAR_FUNCTION, function);
    }

    public final String getTabularFunctionCurrencyCode()
    {
      return (String) getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
    }

    public final void setTabularFunctionCurrencyCode(
      String code)
    {
      setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, code);
    }

    public final String getCurrencyCode()
    {
      return (String) getAttributeValue(CURRENCY_CODE);
    }

    public final void setCurrencyCode(
      String code)
    {
      setAttributeValue(CURRENCY_CODE, code);
    }

    public final String getExportByViewAttrName()
    {
        return ((String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME));
    }

    public final void setExportByViewAttrName(String viewAttrName)
    {
        setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttrName);
    }

    public final String getViewAttributeName()
    {
        return ((String) getAttributeValue(VIEW_ATTRIBUTE_NAME));
    }

    public final void setViewAttributeName(String viewAttrName)
    {
        setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttrName);
    }

    public final String getViewUsageName()
    {
        return ((String) getAttributeValue(VIEW_USAGE_NAME));
    }

    public final void setViewUsageName(String viewUsageName)
    {
        setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
    }

    public final String getUINodeName()
    {
        return ((String) getAttributeValue(NAME));
    }

    public final void setUINodeName(String viewUINodeName)
    {
        setAttributeValue(NAME, viewUINodeName);
    }

    public final boolean isQueryable()
    {
        // Only the exact string "yes" is true, so an unset attribute reads false. This differs
        // from isWrapEnabled, which defaults to true.
        return "yes".equals((String)getAttributeValue(QUERYABLE));
    }

    public final void setQueryable(boolean queryable)
    {
        setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
    }

    public final boolean isSortable()
    {
        return "yes".equals((String)getAttributeValue(SORTABLE));
    }

    public final void setSortable(boolean sortable)
    {
        setAttributeValue(SORTABLE, sortable ? "yes" : "no");
    }

    public final String getSortByAttributeName()
    {
        return ((String) getAttributeValue(SORTBY_ATTRIBUTE_NAME));
    }

    public final void setSortByAttributeName(String sortByAttrName)
    {
        setAttributeValue(SORTBY_ATTRIBUTE_NAME, sortByAttrName);
    }
    
    
    
    public void processRequest(
      OAPageContext pageContext)
    {
       // Each lifecycle phase here is handled entirely by the helper, with this bean as its
       // target.
       getWebBeanInstanceHelper().processRequest(pageContext, this);
    }
    
    
    public void processFormData(
      OAPageContext pageContext)
    {
       getWebBeanInstanceHelper().processFormData(pageContext, this);
    }
    
    
    public void processFormRequest(
      OAPageContext pageContext)
    {
       getWebBeanInstanceHelper().processFormRequest(pageContext, this);
    }
    
    
    public void finalizeRequest(
      OAPageContext pageContext)
    {
       getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
    }
    
    
    public UINode removeIndexedChild(
      int index)
    {
      // The helper runs before the superclass removes the child, while the child is still at that
      // index. The superclass result is what gets returned.
      getWebBeanInstanceHelper().removeIndexedChild(this, index);
      return(super.removeIndexedChild(index));
    }
    
    
    public void replaceIndexedChild(
      int    childIndex,
      UINode child)
    {
      // The order is reversed here: the superclass replaces the child first, so the new child is
      // already in place when the helper is called.
      super.replaceIndexedChild(childIndex, child);
      getWebBeanInstanceHelper().replaceIndexedChild(
                                this,
                                childIndex,
                                child);
    }
    
    
    public void clearIndexedChildren()
    {
      // The helper is called while the children still exist, then the superclass clears them.
      getWebBeanInstanceHelper().clearIndexedChildren(this);
      super.clearIndexedChildren();
    }
    
    
    public void setNamedChild(
      String  name,
      UINode child)
    {
      // The helper sees the named child before the superclass stores it.
      getWebBeanInstanceHelper().setNamedChild(this, name, child);
      super.setNamedChild(name, child);
    }

    
    public final boolean isDeveloperMode()
    {
      return(mDeveloperMode);
    }
    
    
    public final void setDeveloperMode(
      OAPageContext pageContext)
    {
      // Captures the page's developer-mode setting at call time. The field is transient, so it
      // reads false again after deserialization until this is called.
      mDeveloperMode = pageContext.isDeveloperMode();
    }
    
    
    public HashMap getPPRMap()
    {
        // Returns the live map, not a copy, so callers' changes affect this bean. It is null if
        // populatePPRMap has never run.
        return mBeanMap;
    }

    public final boolean isUserCustomizable()
    {
        return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
    }

    public final void setUserCustomizable(boolean userCustomizable)
    {
        // Stored as a Boolean object, which isUserCustomizable casts back.
        setAttributeValue(USER_CUSTOMIZABLE,
                          BooleanUtils.getBoolean(userCustomizable));
    }


    public final String getCustomizationCode()
    {
        return ((String) getAttributeValue(CUSTOMIZATION_CODE));
    }

    /**
     * @see OAWebBeanConstants
     *
     */
    public final String getCustomizationApplicationId()
    {
        return ((String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID));
    }
    
    public final void setCustomization(String customizationCode,
                                       String customizationApplicationId)
    {
        // Both customization attributes are written together, so they are always set as a pair
        // through this method.
        setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
        setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
    }

    public final String getDataType()
    {
        return (String) getAttributeValue(DATA_TYPE);
    }

    public Object getValue(
      OAPageContext pageContext)
    {
      // Casts the instance helper to OAWebBeanDataAttributeHelper, so an override of
      // getWebBeanInstanceHelper that returns another helper type causes a ClassCastException
      // here.
      return (((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(pageContext, this));
    }

    public final void setDataType(
      String type)
    {
      setAttributeValue(DATA_TYPE, type);
    }
    
    
    public void setValue(
      OAPageContext pageContext,
      Object        value)
    {
      ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(pageContext, this, value);
    }

    public String getSortableState()
    {
      return ((String) getAttributeValue(SORTABLE_STATE));
    }

    public void setSortableState(
      String sortable)
    {
      setAttributeValue(SORTABLE_STATE, sortable);
    }

    public int getSortSequence()
    {
      // Returns -1 when no sequence is stored. An explicitly stored -1 cannot be told apart from
      // unset.
      Integer sequence = (Integer) getAttributeValue(SORT_SEQUENCE);

      if (sequence == null)
        return (-1);

      return (sequence.intValue());
    }

    public void setSortSequence(
      int sequence)
    {
      // Boxed through IntegerUtils because the getter casts the stored attribute to Integer.
      setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sequence));
    }

    public int getTimezoneId()
    {
      // Same -1 convention as getSortSequence: unset and a stored -1 look identical.
      Integer tzId = (Integer)getAttributeValue(TIMEZONE_ID);

      if (tzId == null)
        return (-1);
        
      return (tzId.intValue());
    }

    public void setTimezoneId(
      int tzId)
    {
      setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(tzId));
    }
    
    public final String getTimezoneCode()
    {
      return ((String) getAttributeValue(TIMEZONE_CODE));
    }
    
    public final void setTimezoneCode(
      String code)
    {
      setAttributeValue(TIMEZONE_CODE, code);
    }
    
    
    public String getText(
      OAPageContext pageContext)
    {
      // Text access requires the helper to be the rich-text-editor helper type; the cast fails
      // otherwise.
      return (((OAMessageRichTextEditorHelper)getWebBeanInstanceHelper()).getText(pageContext, this));
    }
    
    
    public void setText(
      OAPageContext pageContext,
      String         value)
    {
      ((OAMessageRichTextEditorHelper)getWebBeanInstanceHelper()).setText(pageContext, this, value);
    }
    
    
    public String getDefaultValue()
    {
      // Reads go through the helper, while setDefaultValue below writes the DEFAULT_VALUE
      // attribute directly.
      return(((OAMessageRichTextEditorHelper)getWebBeanInstanceHelper()).getDefaultValue(this));
    }
    
    
    public void setDefaultValue(
      String value)
    {
      setAttributeValue(DEFAULT_VALUE, value);
    }


    public final void setLongTip(
      OAPageContext pageContext,
      String         tipMessageName,
      int          textIndex)
    {
      // Each setLongTip and removeLongTip overload forwards to the static message helper.
      // Overloads without a webbean argument act on this bean.
      OAWebBeanMessageHelper.setLongTip(pageContext, this, tipMessageName, textIndex);
    }

    
    public final void setLongTip(
      OAPageContext   pageContext,
      OAWebBeanMessage webbean,
      String           tipMessageName)
    {
      // Acts on the bean passed in, not on this one.
      OAWebBeanMessageHelper.setLongTip(pageContext, webbean, tipMessageName);
    }

    
    public final void setLongTip(
      OAPageContext pageContext,
      OAWebBeanMessage webbean,
      String tipMessageName, 
      String tokens)
    {
      OAWebBeanMessageHelper.setLongTip(pageContext, webbean, tipMessageName, tokens);
    }

    
    public final void removeLongTip(
      OAPageContext   pageContext,
      OAWebBeanMessage webbean)
    {
      // Removes the tip from the given bean rather than from this one.
      OAWebBeanMessageHelper.removeLongTip(pageContext, webbean);
    }

    
    public final void removeLongTip(
      OAPageContext pageContext)
    {
      OAWebBeanMessageHelper.removeLongTip(pageContext, this);
    }

    
    public final void setLongTip(
      OAPageContext pageContext,
      String tipMessageName, 
      String tokens)
    {
      OAWebBeanMessageHelper.setLongTip(pageContext, this, tipMessageName, tokens);
    }

    public void setLongTip(
      OAPageContext pageContext,
      String tipMessageName)
     {
       OAWebBeanMessageHelper.setLongTip(pageContext, this, tipMessageName);
     }


   /**
    * The version string is recorded with VersionInfo during class initialization. The boolean
    * result is kept in a field so that the call runs when the class loads.
    */
   public static final String     RCS_ID = "$Header: OAMessageRichTextEditorBean.java 120.6 2005/07/30 09:33:23 builduser noship $";
   public static final boolean    RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.message");

   /**
    * One helper instance serves every bean of this class, so it must not hold per-bean state.
    */
   private static OAMessageRichTextEditorHelper  mWebBeanHelper = new OAMessageRichTextEditorHelper();
   /**
    * Set only through setDeveloperMode(OAPageContext), and false until then.
    */
   private transient boolean                     mDeveloperMode = false;
   /**
    * The PPR entry map, allocated lazily by populatePPRMap.
    */
   private HashMap                               mBeanMap;
    
    
}
