package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAHeadHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.HeadBean;

/**
 * This is the OA Framework HeadBean implementation.
 * @see oracle.cabo.ui.beans.HeadBean
 * @see oracle.apps.fnd.framework.webui.beans.OAWebBean
 */
public class OAHeadBean extends HeadBean implements OAWebBean, OAWebBeanConstants
{
   /**
    * The implicit super() builds the base head bean first; then the shared helper initializes it
    * under "HEAD_BEAN".
    */
   public OAHeadBean ()
   {
     getWebBeanInstanceHelper().initialize(this, "HEAD_BEAN");
   }

   /**
     * Creates the bean without initializing it through the helper.
     *
     * @param validate unused
     */
   protected OAHeadBean(boolean validate)
   {
     // Unlike the public constructor, this one never calls the helper's initialize.
     super();
   }


   public static OAWebBeanHelper getHelper()
   {
     // Returns the same static helper that getWebBeanInstanceHelper returns, shared by every
     // instance of this class.
     return mWebBeanHelper;
   }

   /**
 * Returns UI helper for this bean that is being used.
 *
 * @return UI helper
 */

   protected OAWebBeanHelper getWebBeanInstanceHelper()
   {
     // Every delegating method here goes through this call, so a subclass override moves all of
     // them to another helper at once.
     return mWebBeanHelper;
   }

   /**
  * This will be set for a bean and it's children if the bean has PPR attributes.
  * @param key - key.
  * @param value - value.
  */
   public void populatePPRMap(AttributeKey key, Object value)
   {
     // The map is made on the first put, so getPPRMap returns null until then. A repeated key
     // replaces its earlier value.
     if (null == mBeanMap)
       mBeanMap = new HashMap(10);
     mBeanMap.put(key, value);
   }

   public HashMap getPPRMap()
   {
     return mBeanMap;
   }


   public Object getAttributeValue(String id)
   {
     return super.getAttributeValue(id);
   }

   public Object getAttributeValue(RenderingContext context, String id)
   {
      return super.getAttributeValue(context, id);
   }

 /**
   * Returns the <code>wrap</code> setting.
   */
  public final boolean isWrapEnabled()
  {
    // An unset or blank value means wrap is on; other text counts only when it is exactly "yes".
    // For example, "  " gives true and "Yes" gives false.
    String s = (String) getAttributeValue(WRAP_ENABLED);

    if (s == null || s.trim().equals(""))
      return true;
    else
      return ("yes".equals(s));
  }


 /**
   * Sets the <code>wrap</code> attribute of this element.
   *
   * @param enable whether the text is to wrap onto a new line if
   *               it goes beyond the normal bounds of the current line.
   */
  public final  void setWrapEnabled(boolean enable)
  {
    setAttributeValue(WRAP_ENABLED,  (enable) ? "yes" :  "no");
  }


   /**
    * Overrides the base implementation so as to add the node
    * to the indexed child list, in addition to the normal
    * parent-child relationship.
    *
    * @param selector selector of child
    */
   public void addIndexedChild(String selector)
   {
    // The base list receives the node the helper returns for this selector.
    UINode child = getWebBeanInstanceHelper().addIndexedChild(this, selector);

    super.addIndexedChild(child);

   }


   /**
    * Overrides the base implementation so as to add the node
    * to the indexed child list, in addition to the normal
    * parent-child relationship.
    *
    * @param indexedChild The new indexed child of this bean
    */
   public void addIndexedChild(UINode indexedChild)
   {
     // The helper is told before the base list contains the child.
     getWebBeanInstanceHelper().addIndexedChild(this, indexedChild);

     super.addIndexedChild(indexedChild);
   }

  /**
    * Overrides the base implementation so as to add the node
    * to the indexed child list, in addition to the normal
    * parent-child relationship.
    *
    * @param indexedChild The new indexed child of this bean
    * @param index The index at which the specified element is to be inserted.
    */
   public void addIndexedChild(int index, UINode indexedChild)
     {
       // The helper sees index against the list as it was before the insert.
       getWebBeanInstanceHelper().addIndexedChild(this, index, indexedChild);

       super.addIndexedChild(index, indexedChild);

     }


 /**
    * Creates a label for text passed and sets the label on the passed OAWebBean.
    *
    * @param bean
    * @param text
    */

   public OAWebBean createLabel(OAWebBean  bean, String text)
   {
       return getWebBeanInstanceHelper().createLabel(bean,  text);
   }

 /**
 * Depending on the bean type, creates a label for the text passed ands sets the label
 * on this bean and returns the label.
 *
 * @param text
 */
    public OAWebBean createLabel(String text)
    {

      return getWebBeanInstanceHelper().createLabel(this,  text);

    }


/**
 * Finds an indexed child under the given parent.
 * @param parent the parent OAWebBean
 */

  public OAWebBean findIndexedChild(OAWebBean parent, String name)

  {
    // Searches the whole indexed subtree under parent and ignores this bean. A null parent throws
    // NullPointerException.
    return parent.findIndexedChildRecursive(name);
  }
 /**
   * Finds a child in the current bean
   */
   public OAWebBean findIndexedChild(String name)
  {
    // Only this bean's direct indexed list is searched.
    return (getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), name));
  }

  /**
   * Finds a child anywhere under the current bean.
   */
  public OAWebBean findChildRecursive(String name)
   {
     return (getWebBeanInstanceHelper().findChildRecursive(this, name));
   }


/**
   * Finds an indexed child anywhere under the current bean.
   */
  public OAWebBean findIndexedChildRecursive(String name)
   {
        return (getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), name));

   }


  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String applicationModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
  }

   public Object getAttributeValueImpl(RenderingContext context,
     AttributeKey attrKey, boolean ignoreUINodeOverride)
   {
     // Attribute lookup is resolved by the helper against this bean's attribute map, not by the
     // base class directly.
     return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(),
       attrKey, ignoreUINodeOverride);
   }

  public void setAttributeValue(AttributeKey attrKey,  Object attrValue)
  {
     // Every typed setter here writes through the helper. getAttributeMap gets true only for a
     // non-null value.
     getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(attrValue != null), attrKey, attrValue);
  }

  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

   public final String getCSSClass()
  {
    // A CSS class is not kept on this bean: the getter always returns null and the setter discards
    // its argument.
    return null;
  }

  public final void setCSSClass(String cssClass)
  {
  }

 /**
 * Returns the dataAttributeName associated with this bean.
  * @return String dataAttributeName
*/
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

 /**
 * Returns the dataObjectName associated with this bean.
  * @return String dataObjectName
*/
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
    setAttributeValue(PROMPT_ATTR,  label);
  }

  public final String getLabelCSSClassName()
  {
    String cssLabelClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // The fallback is HeadBean's getStyleClass, not getCSSClass, which here always returns null.
    return (cssLabelClass == null) ? getStyleClass() : cssLabelClass;
  }

  public final void setLabelCSSClassName(String cssLabelClass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, cssLabelClass);
  }

  public final String getRequired()
  {
    // Stored under REQUIRED_ATTR exactly as given, with no yes/no conversion like the boolean
    // flags have.
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR,  required);
  }

  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String value)
  {
    setAttributeValue(TABULAR_FUNCTION, value);
  }

  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String applAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, applAttrName);
  }

  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String applAttrName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, applAttrName);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }

  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

   public final void setUINodeName(String name)
  {
    setAttributeValue(NAME, name);
  }

  public final boolean isQueryable()
  {
    // An unset value counts as false, unlike isWrapEnabled.
    return ("yes".equals((String)getAttributeValue(QUERYABLE)));
  }

  public final void setQueryable(boolean enable)
  {
    setAttributeValue(QUERYABLE, (enable ? "yes" : "no"));
  }

  public final boolean isSortable()
  {
    return ("yes".equals((String)getAttributeValue(SORTABLE)));
  }

  public final void setSortable(boolean enable)
  {
    setAttributeValue(SORTABLE, (enable ? "yes" : "no"));
  }

  /**
 * Allows the object to perform necessary processing during query/PR request handling
 * @param pageContext the OAPageContext associated with the current request
 */
 public void processRequest(OAPageContext pageContext)
 {
   getWebBeanInstanceHelper().processRequest(pageContext, this);
 }


 /**
 * Allows the object to perform necessary processing during form request handling
 * @param pageContext the OAPageContext associated with the current request
 */
 public void processFormData(OAPageContext pageContext)
 {
   getWebBeanInstanceHelper().processFormData(pageContext, this);
 }


 /**
 * Allows the object to perform necessary processing during form request handling
 * @param pageContext the OAPageContext associated with the current request
 */
 public void processFormRequest(OAPageContext pageContext)
 {
   getWebBeanInstanceHelper().processFormRequest(pageContext, this);
 }

 /**
  * Allows the object to perform necessary processing on an object during any request.
  * @param pageContext the OAPageContext associated with the current request
  */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }



  /**
   * Overrides the base implementation to remove the corresponding removal
   * from indexed child list.
   *
   * @see UINode#removeIndexedChild
   */
 public UINode removeIndexedChild(int index)
  {
    // The helper runs before the base removal, so index still points at the node being removed.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);

    return super.removeIndexedChild(index);
  }

  /**
   * Overrides the base implementation to remove the corresponding replacement
   * from indexed child list.
   *
   * @see UINode#replaceIndexedChild
   */
  public void replaceIndexedChild(int index, UINode replacement)
  {
    // The base list is updated first, so the helper already finds replacement at index.
    super.replaceIndexedChild(index, replacement);
   getWebBeanInstanceHelper().replaceIndexedChild(this, index, replacement);

  }

  /**
   * Overridden so that we can remove the corresponding things that belong to
   * indexed children
   * @see UINode#clearIndexedChildren
   */
  public void clearIndexedChildren()
  {
    // The helper clears its state while the base list still holds the children.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();

  }

  /** Overrides the Cabo UINode implementation so that the helper is told
   * about the named child before it is set.
   * @param selector, the selector
   * @param namedChild, the UINode child to be set.
   */
  public void setNamedChild(String selector, UINode namedChild)
  {
    // The previous child under selector is still in place when the helper runs.
    getWebBeanInstanceHelper().setNamedChild(this, selector, namedChild);

    super.setNamedChild(selector, namedChild);

  }



  /**
   * Set at class load, before any constructor calls initialize, despite being declared below them.
   */
  private static OAHeadHelper mWebBeanHelper = new OAHeadHelper();

  /**
  * For developers only. Shouldn't be called using Java code.
  */
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  /**
  * For developers only. Shouldn't be called using Java code.
  */
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the flag once; a null pageContext throws NullPointerException.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  /**
   * Transient, so a deserialized bean reads false until setDeveloperMode runs again.
   */
  transient private boolean mDeveloperMode = false;
  private HashMap mBeanMap; // PPR variable.

  /* Internal vars for JRM. */
  public static final String RCS_ID =
    "$Header: OAHeadBean.java 120.2 2005/06/02 19:32:26 relbuild noship $";
  /**
   * Evaluated once at class load; recording RCS_ID is a side effect of this call.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
     "oracle.apps.fnd.framework.webui.beans");

}
