package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OASpacerCellHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.CellFormatBean;

/**
  *  A spacer Bean with Cell, to be used within a table layout.
  *  OAWebBeanConstants Interface contains the attributes that you can use with this component.
  *
  *<br>Sample usage:
  *<pre>
  *  OASpacerCellBean spaceCellWebBean = (OASpacerCellBean)createWebBean(pageContext, SPACER_CELL_BEAN);
  * </pre>
  */
public class OASpacerCellBean extends CellFormatBean implements OAWebBean, OAWebBeanConstants
{
  public static final String  RCS_ID = "$Header: OASpacerCellBean.java 120.5 2005/06/07 16:47:39 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  /**
   * One helper instance serves every bean of this class, so per-bean state has to stay on the
   * bean.
   */
  private static OASpacerCellHelper  mWebBeanHelper       = new OASpacerCellHelper();
                          
  // Whether the page context was in developer mode when it was last set.
  private transient boolean mDeveloperMode = false;

  // hashMap to cache bean attributes for PPR.
  private HashMap mBeanMap;
  
  /**
   * Default Constructor.<br>
   * Creates the bean and initializes it through the helper.
   */
  public OASpacerCellBean()
  {
    // The helper runs during construction, so calls back into overridden methods see subclass
    // fields not yet initialized.
    getWebBeanInstanceHelper().initialize(this, "SPACER_CELL");
  }


  /**
   * Constructor for subclasses; creates the bean without helper initialization.
   */

  protected OASpacerCellBean(boolean isLightWeight)
  {
  }

  // Returns OAWebBeanHelper for this OAWebBeanInstance
  public static OAWebBeanHelper getHelper()
  {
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
   * gets the width property
   */
  public String getSpacerWidth()
  {
    // The cast holds because the shared helper is an OASpacerCellHelper. A subclass that overrides
    // getWebBeanInstanceHelper with another helper type makes both spacer width methods throw
    // ClassCastException.
    return ((OASpacerCellHelper)getWebBeanInstanceHelper()).getSpacerWidth(this);
  }
  
  /**
   * sets the width property
   * @param spaceWidth is string type property
   */
  public void setSpacerWidth(String spaceWidth)
  {
    ((OASpacerCellHelper)getWebBeanInstanceHelper()).setSpacerWidth(this, spaceWidth);
  }
  
  /**
   * populates the bean attributes Map
   *@param key, key for the attribute needs to be saved.
   *@param value, attributeValue need to be cached.
   */
  public void populatePPRMap(AttributeKey key, Object value)
  {
    // Created on first use, so getPPRMap returns null until the first put. A repeated key replaces
    // the earlier value.
    if(mBeanMap == null) mBeanMap  = new HashMap(10);
    mBeanMap.put(key, value);
  }

  /**
   * returns the PPR bean attributes hashmap
   */
  public HashMap getPPRMap()
  {
   // Returns the live map, not a copy. May be null.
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
    // Null, "" and whitespace-only values give true. Otherwise only the exact string "yes" gives
    // true, so "no", "YES" or " yes " give false.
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
   // Writes the same "yes"/"no" strings that isWrapEnabled compares against.
   setAttributeValue(WRAP_ENABLED, wrap_Enabled? "yes":"no");
  }

  public void addIndexedChild(String text)
  {
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, text));
  }

  /**
   *  Adds a child to the indexed children list
   */
   public void addIndexedChild(UINode node)
   {
    // The helper sees the child list before super adds the node.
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
    // This searches rootWebBean's whole indexed subtree, not this bean. A null root throws
    // NullPointerException.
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
    // Only immediate indexed children are searched.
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
    // The cast throws ClassCastException if a non-String value was stored under the key; the same
    // holds for the String getters below.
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
    // All attribute reads go through the helper with this bean's own attribute map, including the
    // typed getters via getAttributeValue.
    return getWebBeanInstanceHelper().getAttributeValueImpl(enCtx, this, 
                                                            getAttributeMap(), key, 
                                                            retrieveIfTranslatable);
  }

  public void setAttributeValue(AttributeKey key, Object value)
  {
    // Passing value != null asks for the attribute map to be created only when a real value is
    // stored. Every typed setter below ends up here, so the helper sees all writes.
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
   // This is the style class, not the STYLE attribute that getStyle reads.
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
    // Falls back only on null. An empty string is returned unchanged.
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
    // An unset value reads as false, unlike wrap. Only the exact string "yes" counts.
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
   // Null or anything other than exactly "yes" means not sortable.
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
   * Delegates processFormRequest to the helper, except on a PPR request
   * whose path map does not name this bean.
   *
   * @param oaPageContext the current page context.
   */
  public void processFormRequest(OAPageContext oaPageContext)
  {
    // On a PPR request, skip this bean when it is not on the PPR path.
    if(oaPageContext.isPPRRequest())
    {
      // The path map is read from the session. When none is stored, the bean is processed as on a
      // normal request.
      String PPRPathMap =(String) oaPageContext.getSessionValue("PPRPathMap");
      // Colons on both sides make this a whole-name match. For a bean named "gap1", ":gap1:" is
      // found in ":hdr:gap1:" but not in ":hdr:gap10:". A null name gives the pattern ":null:".
      String beanName = ":" + getUINodeName() + ":";
      if(PPRPathMap != null)
      {
        // A bean missing from the path skips helper processing entirely for this request.
        if(PPRPathMap.indexOf(beanName) < 0)
        {
          PPRPathMap = null;
          return;
        }
      }
    }
    // Reached on every non-PPR request, and on PPR requests whose path map is absent or names this
    // bean.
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
    // The helper runs while the node is still at position; super removes it afterwards.
    getWebBeanInstanceHelper().removeIndexedChild(this, position);
    return super.removeIndexedChild(position);
  }

  // overridden to call helper method.
  public void replaceIndexedChild(int position, UINode node)
  {
    // Super replaces first, so the helper sees the new node already at position.
    super.replaceIndexedChild(position,node);
    getWebBeanInstanceHelper().replaceIndexedChild(this, position, node);
  }

  public void clearIndexedChildren()
  {
    // The helper runs before the children are cleared.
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
    // Copied at call time; a null context throws NullPointerException. Being transient, the flag
    // reads false after deserialization until set again.
    mDeveloperMode = oaWebBeanContext.isDeveloperMode();
  }
}
