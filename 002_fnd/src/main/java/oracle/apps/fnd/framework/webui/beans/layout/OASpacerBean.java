package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OASpacerHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.SpacerBean;

/**
  *  UIX like Spacer component that will provide space in horizontal or 
  *  vertical layout.  For example, creates gap between two fields.
  *  OAWebBeanConstants Interface contains the attributes that you can use with this component.
  *
  *<br>Sample usage:
  *<pre>
  *  OASpacerBean spaceWebBean = (OASpacerBean)createWebBean(pageContext, SPACER_BEAN);   
  * </pre>
  */
public class OASpacerBean extends SpacerBean implements OAWebBean, OAWebBeanConstants
{
  public static final String  RCS_ID = "$Header: OASpacerBean.java 120.5 2005/06/07 16:45:27 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  /**
   * One helper instance is shared by every bean of this class, so per-bean state has to be kept on
   * the bean, not in the helper.
   */
  private static OASpacerHelper  mWebBeanHelper       = new OASpacerHelper();
                          
  // Whether the page context was in developer mode when it was last set.
  private transient boolean mDeveloperMode = false;

  // hashMap to cache bean attributes for PPR.
  private HashMap mBeanMap;
  
  /**
   * Default Constructor.<br>
   * Creates the bean and initializes it through the helper.
   */
  public OASpacerBean()
  {
    // The helper runs while this object is still being constructed, so any call it makes back into
    // overridden methods sees subclass fields not yet initialized.
    getWebBeanInstanceHelper().initialize(this, "SPACER");
  }


  /**
   * Constructor for subclasses; creates the bean without helper initialization.
   */

  protected OASpacerBean(boolean isLightWeight)
  {
  }

  // Returns OAWebBeanHelper for this OAWebBeanInstance
  public static OAWebBeanHelper getHelper()
  {
    // Static, so every instance gets the same shared helper; only getWebBeanInstanceHelper can be
    // overridden by a subclass.
    return mWebBeanHelper;
  }

  /**
   * Returns the helper that this bean delegates to.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * populates the bean attributes Map
   *@param key, key for the attribute needs to be saved.
   *@param value, attributeValue need to be cached.
   */
  public void populatePPRMap(AttributeKey key, Object value)
  {
    // The map is created on first use, so getPPRMap returns null until something has been cached.
    // A second put with the same key replaces the earlier value.
    if(mBeanMap == null) mBeanMap  = new HashMap(10);
    mBeanMap.put(key, value);
  }

  /**
   * returns the PPR bean attributes hashmap
   */
  public HashMap getPPRMap()
  {
   // Returns the live map, not a copy, so callers that change it change this bean's cache. May be
   // null.
   return mBeanMap;
  }

  /**
   * Returns the value of the named attribute.
   * @param name is the attribute name.
   */
  public Object getAttributeValue(String name)
  {    
    return super.getAttributeValue(name);    
  }
  
  /** 
   * Returns the value of the named attribute in the given rendering context.
   * @param key is the attribute name.
   */
  public Object getAttributeValue(RenderingContext renderingContext, String key)
  {
    return super.getAttributeValue(renderingContext,key);
  }
  
  /**
  * If wrap enabled is not set, wrap is enabled.
  */
  public final boolean isWrapEnabled()
  {
    // Blank means unset, so null, "" and "   " all give true. Apart from that only the exact
    // string "yes" gives true, so "no", "YES" or " yes " give false.
    String wrapEnable = (String)getAttributeValue(WRAP_ENABLED);
    if(wrapEnable == null || wrapEnable.trim().equals(""))
    {
      return true; // true by default
    }
    else if("yes".equals(wrapEnable)) return true;
    return false;

  }

  /**
   * Sets wrap enable property value.
   */
  public final void setWrapEnabled(boolean wrap_Enabled)
  {
   // Stores the same "yes"/"no" strings that isWrapEnabled tests, so a value set here always reads
   // back as set.
   setAttributeValue(WRAP_ENABLED, wrap_Enabled? "yes":"no");
  }

  public void addIndexedChild(String text)
  {
    // The helper turns the text into a node, and super then appends whatever the helper returns.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, text));
  }

  /**
   *  Adds a child to the indexed children list
   */
   public void addIndexedChild(UINode node)
   {
    // The helper is called before super adds the node, so it sees the child list as it was before
    // the add.
    getWebBeanInstanceHelper().addIndexedChild(this, node);
    super.addIndexedChild(node);
   }

   /**
    * Adds an indexed child to the specified position in the indexed children list.
    */

   public void addIndexedChild(int param, UINode node)
   {
    getWebBeanInstanceHelper().addIndexedChild(this, param, node);
    super.addIndexedChild(param, node);
   }

  /**
   * Creates a label through the helper for the given bean.
   * @param location is the bean the label is created for.
   * @param text is the label text key. 
  */
   public OAWebBean createLabel(OAWebBean location, String text)
   {
    return getWebBeanInstanceHelper().createLabel(location, text);
   }

   /**
    * This method is a convenience for createLabel(OAWebBean location, String text)
    */
   public OAWebBean createLabel(String text)
   {
     return getWebBeanInstanceHelper().createLabel(this, text);
   }

  /**
  * Searches the indexed children of the given bean recursively
  * for a node with the given name.
  */
  public OAWebBean findIndexedChild(OAWebBean  rootWebBean, String nodeName)
  {
    // This ignores this bean's children and searches the whole indexed subtree of rootWebBean. A
    // null root throws NullPointerException.
    return rootWebBean.findIndexedChildRecursive(nodeName);
  }

  /**
   * To search a immediate child matching a name.
   * This method is different from findChildRecursive,
   * as this function searches for immediate child, where as
   * findChildRecursive, search a child matching the name in the whole
   * hierarchy.
   * @param nodeName is the name of the child, that we are looking for...
   * @return webbean if successful else null,
   */
  public OAWebBean findIndexedChild(String nodeName)
  { 
    // Only the immediate indexed children are searched, so nested beans are not found here.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), nodeName);
  }

  /**
   * This method will look for a any child matching the
   * node name. This search is performed recursively, 
   * this will return a bean, even if the bean is few levels
   * down.
   * @param nodeName which is the name of the webBean
   *  that we are looking for .... 
   * @return OAWebBean if successful else null. 
  */
  public OAWebBean findChildRecursive(String nodeName)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, nodeName);
  }
  
  /**
  * Recursively searches the indexed children of this bean for a node
  * with the given name and returns it.
  */ 
  public OAWebBean findIndexedChildRecursive(String findUINodeName)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), findUINodeName);      
  }

  /**
   * Returns the name of Application Module Class
   */
  public final String getApplicationModuleClass()
  {
    // The cast throws ClassCastException if a non-String value was stored under this key; the same
    // holds for the other String getters below.
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Sets the application module class name for this web bean.
   */
  public final void setApplicationModuleClass(String amClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, amClass);
  }


  /**
   * Gets Attribute Value for a given key through the helper.
   * @param enCtx, current rendering context.
   * @param key, key of the attribute,
   * @param retrieveIfTranslatable, passed on to the helper.
   */
  public Object getAttributeValueImpl(RenderingContext enCtx, AttributeKey key, 
                                      boolean retrieveIfTranslatable)
  {
    // All attribute reads go through the helper together with this bean's own attribute map. The
    // typed getters below reach it through getAttributeValue.
    return getWebBeanInstanceHelper().getAttributeValueImpl(enCtx, this, 
                                                            getAttributeMap(), key, 
                                                            retrieveIfTranslatable);
  }

  public void setAttributeValue(AttributeKey key, Object value)
  {
    // Passing value != null asks for the attribute map to be created only when a real value is
    // stored, so clearing an attribute on a bean with no map yet does not allocate one. Every
    // typed setter in this class ends up here, so the helper sees all writes.
    getWebBeanInstanceHelper().setAttributeValue(this, 
                                                getAttributeMap(value != null), key, 
                                                value);
  }

  /**
   * Gets the controller class name of this container. <br>
   * This can be used by subclasses to create instance of a controller class.
   *
   */
  public final String getControllerClass()
  {
   return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Sets the controller class name of this container. <br>
   * This can be used by subclasses to create instance of a controller class.
   * @param cClass className of a controllerClass.
   */
  public final void setControllerClass(String cClass)
  {
    setAttributeValue(CONTROLLER_CLASS, cClass);
  }

  /**
   * Gets Style class attribute of this webbean.
   *
   */
  public final String getCSSClass()
  {
   // Reads the style class that setStyleClass writes, not the STYLE attribute returned by
   // getStyle.
   return getStyleClass();
  }

  public final void setCSSClass(String cssStyleClass)
  {
   setStyleClass(cssStyleClass);
  }

  /**
   * Returns DataAttributeName of this Bean, as resolved by the helper.
   */
  public String getDataAttributeName()
  {   
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }
 
  /**
   * Returns the DataObjectName of this Bean, as resolved by the helper.
   * @see getDataAttributeName()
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
    setAttributeValue(PROMPT_ATTR, label);
  }

  public final String getLabelCSSClassName()
  {
    // Falls back only on null. An empty string stored under the key is returned as is.
    String labelClassName = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    if(labelClassName == null)
    {
      // fall back to the bean's own style class.
      labelClassName = getStyleClass();
    }
    return labelClassName;
  }
  
  public final void setLabelCSSClassName(String className)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, className);
  }

  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String req)
  {
    setAttributeValue(REQUIRED_ATTR, req);
  }

  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  /**
  * Gets the tabular function code of this bean.
  */
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }
  
  /**
   * Sets the tabular function code to be used ie sum,count etc
   * @param funcCode is the tabular fuction ie sum, count etc 
   */
  public final void setTabularFunctionCode(String funcCode)
  {
    setAttributeValue(TABULAR_FUNCTION, funcCode);
  }

  /**
   * This method return the ViewAttributeName used to export by that particular attribute 
   * for report export.
   */
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   * sets the ViewAttributeName used to export by that particular attribute 
   * for report export.
   * @param exportViewAttrName the ViewAttributeName for export by attribute.
   */
  public final void setExportByViewAttrName(String exportViewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, exportViewAttrName);
  }
  
  /**
   * Gets the view attribute name of this Bean.
   */
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * Sets the view attribute name of this Bean.
   * @param viewAttrName, is the name of a view object attribute
   * ie CurrentOnHandQuantity etc
   */
  public final void setViewAttributeName(String viewAttrName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttrName);
  }

  /**
   * Gets the view usage name, the name of the view object instance
   * that the view attribute belongs to.
   */
  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Sets the view usage name, the name of the view object instance
   * that the view attribute belongs to.<br>
   * @param viewUsageName, is string type of a particular viewUsage instance name.
   */
  public final void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }

  /**
   * Returns UINodeName of this Bean.
   */
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  /**
   * Sets UINodeName to this bean
   *@param uiName is the name parameter we like to set to this Bean.
   */
  public final void setUINodeName(String uiName)
  {
    setAttributeValue(NAME, uiName);
  }

  /**
   * This method checks if the webbean is queryable or not.
   * Items are not queryable unless the property is set to "yes".
   */
  public final boolean isQueryable()
  {
    // Unlike wrap, an unset value reads as false here. Only the exact string "yes" gives true, so
    // null, "YES" or "true" are not queryable.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  /**
   * This method sets queryable property to a given field.
   * @param queryable is the value we want to set for queryable property.
   */
  public final void setQueryable(boolean queryable)
  {
     setAttributeValue(QUERYABLE, queryable? "yes":"no");
  }

  /**
   * This method checks if the webbean is sortable or not.
   * By default items are NOT sortable..
   */
  public final boolean isSortable()
  {
   // Same rule as isQueryable: null or any value other than exactly "yes" means not sortable.
   return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  /**
   * This method sets sortable property to a given field.
   * @param sortable is the value we want to set for sortable.
   */
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable? "yes":"no");
  }
  
  /**
   * Delegates processRequest to the helper.
   *
   * @param oaPageContext the current page context.
   */
  public void processRequest(OAPageContext oaPageContext)
  {
    getWebBeanInstanceHelper().processRequest(oaPageContext, this);
  }

  /**
   * Delegates processFormData to the helper.
   *
   * @param oaPageContext the current page context.
   */
  public void processFormData(OAPageContext oaPageContext)
  {
    getWebBeanInstanceHelper().processFormData(oaPageContext, this);
  }

  /**
   * Delegates processFormRequest to the helper.
   *
   * @param oaPageContext the current page context.
   */
  public void processFormRequest(OAPageContext oaPageContext)
  {
    getWebBeanInstanceHelper()
      .processFormRequest(oaPageContext, this);
  }

  /**
   * Delegates finalizeRequest to the helper.
   *
   * @param oaPageContext the current page context.
   */
  public void finalizeRequest(OAPageContext oaPageContext)
  {
    getWebBeanInstanceHelper()
      .finalizeRequest(oaPageContext, this);
  }

  // overridden to call helper method
  public UINode removeIndexedChild(int position)
  {
    // The helper runs before super removes the child, so position still refers to the node being
    // removed.
    getWebBeanInstanceHelper().removeIndexedChild(this, position);
    return super.removeIndexedChild(position);
  }

  // overridden to call helper method.
  public void replaceIndexedChild(int position, UINode node)
  {
    // The order is reversed here: super replaces first, so the helper already sees the new node at
    // position.
    super.replaceIndexedChild(position,node);
    getWebBeanInstanceHelper().replaceIndexedChild(this, position, node);
  }

  public void clearIndexedChildren()
  {
    // The helper runs while the children are still present; they are cleared only afterwards.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  // overridden to call helper method.
  public void setNamedChild(String attributeKey, UINode node)
  {
    getWebBeanInstanceHelper().setNamedChild(this, attributeKey, node);
    super.setNamedChild(attributeKey, node);
  }

  /** 
   * Returns whether the page context was in developer mode when it was set.
   */
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext oaWebBeanContext)
  {
    // Copies the flag at call time, so later changes to the context are not seen. A null context
    // throws NullPointerException. The field is transient, so after deserialization it reads false
    // until this is called again.
    mDeveloperMode = oaWebBeanContext.isDeveloperMode();
  }
}
