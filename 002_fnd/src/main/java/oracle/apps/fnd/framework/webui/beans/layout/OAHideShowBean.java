package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAHideShowHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.HideShowBean;

/**
 * Lightweight sub class of the Hide Show Bean.
 */
public class OAHideShowBean extends HideShowBean implements OAWebBeanContainer,
    OAWebBeanConstants
 {
  public static final String  RCS_ID = "$Header: OAHideShowBean.java 120.5 2005/06/07 16:18:56 builduser noship $";
  /**
   * This is evaluated when the class loads, which records the version string once per class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                        "oracle.apps.fnd.framework.webui.beans.layout");
  
    /**
     * One helper instance is shared by every OAHideShowBean, and getHelper and
     * getWebBeanInstanceHelper both return it. Any state it holds is common to all beans.
     */
    private static OAHideShowHelper mWebBeanHelper = new OAHideShowHelper();
   
    /**
     * This flag is transient, so a bean restored from serialized form reads false until
     * setDeveloperMode is called again.
     */
    private transient boolean mDeveloperMode = false;   
    
    private HashMap mBeanMap;
  public OAHideShowBean() 
  {
    super();
    // The helper is told this bean's type before any child or attribute calls go through it.
    getWebBeanInstanceHelper().initialize(this, "HIDE_SHOW_BEAN");        
  }    
    
  /**
   * Constructor that skips the helper initialization.
   * @param flag 
   *
   */
  protected OAHideShowBean(boolean flag) 
  {
    // Helper initialization is skipped, so a subclass using this constructor must set up the
    // helper state itself before adding children or attributes.
    super();
  }
  
  /**
   * Returns an instance of the webbean helper.
   * @return OAWebBeanHelper The webbean helper instance
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }
  
  /**
   * Returns an instance of the WebBean Helper
   * @return OAWebBeanHelper
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }
   /**
   *Adds an entry to the PPR map of the OAHideShowBean object
   *@param key
   *@param value
   */
  public void populatePPRMap(AttributeKey key, Object value)
  {
    // The map is created on first use, so getPPRMap returns null until something has been added.
    // Putting an existing key replaces its value.
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }

    mBeanMap.put(key, value);
  }
   /**
   *Gets the PPR map of the OAHideShowBean object
   *@return mBeanMap
   */
  public HashMap getPPRMap()
  {
    // This returns the map itself, so changes made by the caller show up in this bean.
    return mBeanMap;
  }
  /**
   * Overridden Method
   * @param name
   * @return Object
   */
  public Object getAttributeValue(String name)
  {
    return super.getAttributeValue(name);
  }
    /**
   * Get the attribute value for the passed in context
   * for the passed in name.
   */
  public Object getAttributeValue(RenderingContext context, String name)
  {
    return super.getAttributeValue(context, name);
  }
  

  
  /**
   * Overloaded to make this method final.
   * @return boolean
   */
  final public boolean isWrapEnabled()
  {
    String wrapEnabledStr = (String)getAttributeValue(WRAP_ENABLED);
          
    // A null, empty or all-blank WRAP_ENABLED value means wrapping is enabled. Any other value
    // counts only if it is exactly "yes", so "YES", " yes" or "true" all read as false.
    if((wrapEnabledStr != null) && (!wrapEnabledStr.trim().equals("")))
    {
      return "yes".equals(wrapEnabledStr);
    }
    else
    {
    // Default is true.
      return true;
    }
  }

  /**
   * Overloaded to make this method final.
   * @param val
   */
  final public void setWrapEnabled(boolean val)
  {
    // The flag is stored as the strings "yes" or "no", which are the only forms isWrapEnabled,
    // isQueryable and isSortable read back.
    String boolStr = (val) ? "yes" : "no";
    setAttributeValue(WRAP_ENABLED, boolStr);
  }

   //////////                                         /////////
  //                                                       //
  //        Indexed Child Methods                          // 
  //                                                       //
 //////////                                         /////////

  
  public void addIndexedChild(String text)
  {
    // The helper builds a node from the text, and the returned node is what gets added to this bean.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, text));
  }

  
  public void addIndexedChild(UINode child)
  { 
    // The helper is called before the child is added, so it sees the child list as it was before
    // the change. The same order is used for remove, clear and setNamedChild.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  
  public void addIndexedChild(int index, UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);  
  }

  public  OAWebBean createLabel(OAWebBean prompt, 
                                 String                  style)
  {
    return getWebBeanInstanceHelper().createLabel(prompt, style);
  }

  
   public OAWebBean createLabel(String   promptText) 
  {
    return getWebBeanInstanceHelper().createLabel(this, promptText);
  }
  
  
  public OAWebBean findIndexedChild(OAWebBean child, 
                                        String name)
  {
    // This bean is not searched at all, only the subtree of the given child. A null child throws
    // NullPointerException.
    return child.findIndexedChildRecursive(name);          
  }

  
  public OAWebBean findIndexedChild(String name)
  {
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


  //////////                                         ///////// 
 //                                                       //   
//        Attribute Related Methods                      //      
//                                                       //         
//////////                                         /////////

  final public String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }  
  
  final public void setApplicationModuleClass(String appMod)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, appMod);
  }
  

  
  public Object getAttributeValueImpl(RenderingContext context, 
                          AttributeKey         attrKey,
                          boolean         skipPartialPageTest)
  {
    return(getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(), attrKey, skipPartialPageTest));
  }
  

  
  public void setAttributeValue(AttributeKey attrKey,
                                    Object value)
  {
    // The boolean passed to getAttributeMap is true only for a non-null value.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap((value != null)), attrKey, value);
  }
   // utility methods: helps bean users save typing -- no generified getAttributeValue() methods.
   // These work exactly like the get/set methods for specific properties

  
  final public String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }
  
  final public void setControllerClass(String     className)
  {
    setAttributeValue(CONTROLLER_CLASS, className);    
  }

  final public String getCSSClass()
  {
    return getStyleClass();
  }
  
  final public void setCSSClass(String className)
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

  
  final public String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }
  
  final public void setLabel(String prompt)
  {
    setAttributeValue(PROMPT_ATTR, prompt);
  }
  

  final public String getLabelCSSClassName()
  {
    String className =  (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
                       
                       
    // Only null falls back to the style class. An empty string is returned as it is.
    if (className == null)
      return (getStyleClass());
    else
      return className;
  }
  
  final public void setLabelCSSClassName(String className)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, className);
  }

 final public String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }
  
  final public void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  } 

  final public String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }
  
  final public String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  final public void setTabularFunctionCode(String tabularFunction)
  {
    setAttributeValue(TABULAR_FUNCTION, tabularFunction);  
  }
  
  final public String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }
  
  final public void setExportByViewAttrName(String exportByViewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, exportByViewAttrName);  
  }
  
   final public String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }
  
  final public void setViewAttributeName(String viewAttributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
  }

  final public String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }
  
  final public void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }
  
  final public String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  final public void setUINodeName(String name)
  { 
    setAttributeValue(NAME, name);
  }
  
  /**
   * Indicates whether the WebBean is queryable or not.
   * 
   * @return boolean
   */
  final public boolean isQueryable()
  {
    // Unlike isWrapEnabled, a missing value here means false.
    return("yes".equals((String)getAttributeValue(QUERYABLE)));
  }
  
  /**
   * Sets whether the current WebBean is queryable or not.
   * @param queryable
   */
  final public void setQueryable(boolean queryable)
  {
    String queryableStr = (queryable) ? "yes" : "no";
    setAttributeValue(QUERYABLE,queryableStr);
  }
  
  /**
   * Indicates whether the WebBean is Sortable or not.
   * @return boolean
   */
  final public boolean isSortable()
  {
    return("yes".equals((String)getAttributeValue(SORTABLE)));
  }
  
  /**
   * Sets whether the current WebBean is sortable or not.
   * @param sortable
   */
  final public void setSortable(boolean sortable)
  {
    String sortableStr = (sortable) ? "yes" : "no";
    setAttributeValue(SORTABLE,sortableStr);
  }

 
 //////////                                         ///////// 
//                                                       //   
//        Rendering Related Methods                      //      
//                                                       //         
//////////                                         /////////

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
    // On a partial page request the bean runs its form-request logic only when no "PPRPathMap"
    // session value exists or when that value contains this bean's UINode name wrapped in colons.
    // Otherwise it returns before the helper is called. The match is a plain substring test, so
    // the name "row" matches ":a:row:b:" but not ":rows:".
    if (pageContext.isPPRRequest())
    {
      // The colons in the lookup keep one name from matching inside another. If getUINodeName() is
      // null, the text searched for becomes ":null:".
      String pprStr = (String)pageContext.getSessionValue("PPRPathMap");      
      
      // Skip processing when this bean is not on the PPR path.
      if ( (pprStr == null) || 
           ((pprStr.indexOf(":" + this.getUINodeName() + ":")) >= 0)
         )
      {
          pprStr = null;
      }
      else 
      return;
    }

    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  public void finalizeRequest(OAPageContext pageContext) {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }
  
 
  
 //////////                                         /////////
  //                                                       //
  //        Indexed Child Methods                          // 
  //                                                       //
 //////////                                         /////////

  /**
   * Removes the indexed child from its parent.
   * @param index - the index of the child to be removed
   * @return the node that was removed
   */
  public UINode removeIndexedChild(int index)
  {
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }
  
  /**
   * Replaces an indexed child at a particular index with a different UINode.
   * This method should be used instead of the indexed form of the setAttribute.
   * @param index
   * @param child
   */
  public void replaceIndexedChild(int index, UINode child)
  {
    // Here the order is reversed: the replacement happens first, so the helper sees the list with
    // the new child already at that index.
    super.replaceIndexedChild(index, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
  }

  /**
   * Clears the list of indexed children.
   */
  public void clearIndexedChildren()
  {
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }
  
  /**
   * Sets a named child.
   * @param name
   * @param namedChild
   */
  public void setNamedChild(String name, UINode namedChild)
  {
    getWebBeanInstanceHelper().setNamedChild(this, name, namedChild);
    super.setNamedChild(name, namedChild);
  }
  
 
 
 //////////                                         /////////
//                                                       //
//        Miscellaneous Methods                          // 
//                                                       //
//////////                                         ///////// 
  
  /**
   * Overloaded to make this method final.
   * @return boolean
   */
  final public boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  /**
   * Sets the developer mode flag from the page context.
   * @param pageContext
   */
  final public void setDeveloperMode(OAPageContext pageContext)
  {
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  /**
   * Overloaded to make this method final.
   * @return boolean
   */
  final public boolean isUserCustomizable()
  {
    // The cast requires USER_CUSTOMIZABLE to hold a Boolean, which setUserCustomizable always
    // stores.
    return(resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE)));
  }

  /**
   * Overloaded to make this method final.
   * @param userCustomizable
   */
  final public void setUserCustomizable(boolean userCustomizable)
  { 
    setAttributeValue(USER_CUSTOMIZABLE, 
                      BooleanUtils.getBoolean(userCustomizable));
  }

  final public String getCustomizationCode()
  {
    return((String)getAttributeValue(CUSTOMIZATION_CODE)); 
  }

  final public String getCustomizationApplicationId()
  {
    return((String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID)); 
  }

  final public void setCustomization(String     customizationCode, 
                                         String     applicationId)
  {
    // The code and the application id are always written together, so both attributes change on
    // each call.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
  }


  final public String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }
  
   final public String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  final public void setApplicationModuleDefinitionName(String name)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, name);  
  }
  
   final public void setApplicationModuleUsageName(String appModName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, appModName);  
  }

  /**
   * Returns whether or not the bean wants OAWebBean specific indexedChild logic
   * to be triggered when initDuplicate is called.
   * 
   * @return boolean 
   */
  final public boolean isAddIndexedChildrenEnabled()
  {
    Boolean addIndexedChildrenEnabled = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // A missing value means false, and so does isStandalone. A stored value that is not a Boolean
    // throws ClassCastException.
    return ((addIndexedChildrenEnabled == null) ? false : addIndexedChildrenEnabled.booleanValue());
  } 


  /**
   * For Configutation purposes, indicates whether or not the
   * Hide Show Bean is Standalone or not.
   * 
   * @return boolean 
   */
   final public boolean isStandalone()
   {
     Boolean standalone = (Boolean)getAttributeValue(STANDALONE);
     return ((standalone == null) ? false : standalone.booleanValue());
   } 

   /**
    * For Configutation purposes, sets whether or not the
    * Hide Show Bean is Standalone or not.
    * 
    * @param isStandalone 
    */
   final public void setStandalone(boolean isStandalone)
   {
     setAttributeValue(STANDALONE, BooleanUtils.getBoolean(isStandalone));
   }
 
  final public void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }
  
  final public String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);     
  }
           
}
