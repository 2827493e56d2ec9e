/*
 * Wraps the cabo reset button so it can sit in a framework page. Lifecycle calls, child-list
 * edits, attribute reads and writes, and label creation are all passed to one static helper,
 * reached through getWebBeanInstanceHelper so a subclass can swap the helper in one place. Many of
 * the helper calls are ordered against the inherited child operations, so the helper sees the tree
 * before or after each change. Boolean-style attributes are stored as the strings "yes" and "no".
 * Each bean also keeps a map of PPRed values and a transient developer-mode flag copied from the
 * page context.
 */
package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAResetButtonHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.ResetButtonBean;

/**
 * OA Web Bean for ResetButton.
 * Renders the inherited cabo bean : ResetButton.
 * @see oracle.cabo.ui.beans.form.ResetButtonBean
 */
public class OAResetButtonBean extends ResetButtonBean implements OAWebBean, 
                                                                  OAWebBeanConstants
{
  /**
   * Read only by RCS_ID_RECORDED below.
   */
  public static final String RCS_ID = 
    "$Header: OAResetButtonBean.java 120.4 2005/06/07 15:15:00 builduser noship $";
  /**
   * The initializer runs when the class loads and registers RCS_ID under this package with
   * VersionInfo; the call happens as a side effect of setting this static field.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.webui.beans.form");

  /**
   * Static, so every instance of this class, and every subclass that does not override
   * getWebBeanInstanceHelper, sends its work to this one helper object.
   */
  private static OAResetButtonHelper mWebBeanHelper = 
    new OAResetButtonHelper();

  // per instance, taken from the page context
  private transient boolean mDeveloperMode = false;
  
  // values that were PPRed; the map is created when populated for the first time
  private HashMap mBeanMap;
  
  /**
   * Zero-argument constructor
   */
  public OAResetButtonBean()
  {
    super();
    // The inherited bean is built first, then the helper gets this bean with the type key
    // "RESET_BUTTON_BEAN".
    getWebBeanInstanceHelper().initialize(this, "RESET_BUTTON_BEAN");
  }
  
  /**
   * Constructor used only internally
   */  
  protected OAResetButtonBean(boolean initialized)
  {
    // The boolean is never read, and unlike the public constructor no helper initialize call is
    // made, so whoever uses this path must initialize the bean itself.
    super();
  }
  
  /**
   * returns the helper instance for this class
   */
  public static OAWebBeanHelper getHelper()
  {
    // Static, so it is not dispatched per instance: it returns this class's helper even for a
    // subclass object that overrides getWebBeanInstanceHelper.
    return mWebBeanHelper;
  }
  
  /**
   * returns the helper instance for this class.
   * sub-classes that use different helper instances must override this method.
   */ 
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Every instance method below reaches the helper through this call, so one override redirects
    // all of them.
    return mWebBeanHelper;
  }
  
  //---------------------------------------------------------------------------
  // OAWebBean methods: implemented by helper
  //---------------------------------------------------------------------------
  public void processRequest(OAPageContext pageContext)
  {
    // Each lifecycle phase passes this bean to the helper; the bean keeps no state of its own
    // between phases.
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
  
  public void finalizeRequest(OAPageContext oapagecontext)
  {
    getWebBeanInstanceHelper().finalizeRequest(oapagecontext, this);
  }
  
  //---------------------------------------------------------------------------
  // UINode override: access UINode indexed child array and attribute map
  //---------------------------------------------------------------------------  
  public UINode removeIndexedChild(int i)
  {
    // The helper is told first, while the child is still at index i; only then is it removed, and
    // the inherited call's removed node is returned.
    getWebBeanInstanceHelper().removeIndexedChild(this, i);
    return super.removeIndexedChild(i);
  }

  public void replaceIndexedChild(int i, UINode uinode)
  {
    // Reversed order from removal: the new node is put in first, so the helper sees it already at
    // index i.
    super.replaceIndexedChild(i, uinode);
    getWebBeanInstanceHelper().replaceIndexedChild(this, i, uinode);
  }

  public void clearIndexedChildren()
  {
    // The helper runs before the inherited clear, so it still sees the full child list.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }
  
  public void setNamedChild(String name, UINode uinode)
  {
    // The helper is notified before the name is bound in the inherited bean.
    getWebBeanInstanceHelper().setNamedChild(this, name, uinode);
    super.setNamedChild(name, uinode);
  }

  /** adds this value and corresponding key to PPR Map. This map is used to get the values which are only PPRed.*/
  public void populatePPRMap(AttributeKey key, Object value)
  {
  	// Example: the first call with key K creates a map with initial capacity 10 and stores K; a
  	// later call with K overwrites the old value instead of adding an entry.
  	if(mBeanMap == null)
  		mBeanMap = new HashMap(10);
  	
    mBeanMap.put(key,value);
  }  

  /** returns the PPR Map. */
  public HashMap getPPRMap()
  {
    // Null until populatePPRMap has been called once; after that it is the field's own map, so a
    // caller's changes affect this bean.
    return mBeanMap;
  }
  
  public Object getAttributeValue(String key)
  {
    // Both string-key overloads just pass to the inherited lookup.
    return super.getAttributeValue(key);
  }
  
  public Object getAttributeValue(RenderingContext context, String key)
  {
    return super.getAttributeValue(context, key);
  }

  //---------------------------------------------------------------------------
  // OAWebBean methods: always implemented in the concrete component bean
  //                    (some methods might delegate back to helper)
  //---------------------------------------------------------------------------

  /**
   * for attributes of type boolean
   */
  public final boolean isWrapEnabled()
  {
    // The cast needs the stored value to be a String; any other type throws ClassCastException.
    String attr = (String)getAttributeValue(WRAP_ENABLED);
    // Null, "" and whitespace such as "  " all count as unset.
    if ( attr == null || attr.trim().equals("") ) // attribute missing or blank
    {
      return true;  // default value
    }
    // Set text is true only when exactly "yes"; "YES" or "no" give false.
    return "yes".equals(attr);
  }

  public final void setWrapEnabled(boolean value)
  {
    // Written as "yes" or "no", the only forms isWrapEnabled reads back as set.
    setAttributeValue(WRAP_ENABLED, value?"yes":"no");
  }

  public void addIndexedChild(String name)
  {
    // The helper turns the name into a node, and that node, not the string, is appended by the
    // inherited method.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this,
                                                                     name));
  }
  
  public void addIndexedChild(UINode uinode)
  {
    // The helper sees the node before it is appended; the indexed overload below keeps the same
    // order.
    getWebBeanInstanceHelper().addIndexedChild(this, uinode);
    super.addIndexedChild(uinode);    
  }

  public void addIndexedChild(int i, UINode uinode)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, i, uinode);
    super.addIndexedChild(i, uinode);    
  }   

  public OAWebBean createLabel(OAWebBean uinode, String value)
  {
    return getWebBeanInstanceHelper().createLabel(uinode, value);
  }
  
  public OAWebBean createLabel(String value)
  {    
    return getWebBeanInstanceHelper().createLabel(this, value);
  }  

  public OAWebBean findIndexedChild(OAWebBean uinode, String name)
  {
    // Searches the given bean's subtree, not this bean's, and the cast fails if the match is not
    // an OAWebBean.
    return (OAWebBean)(uinode.findIndexedChildRecursive(name));
  }

  public OAWebBean findIndexedChild(String name)
  {
    // Only this bean's indexed children are searched, by passing their list to the helper.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), 
                                                       name);
  }
  
  public OAWebBean findChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, name);  
  }

  public OAWebBean findIndexedChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(
      getIndexedNodeList(), name);    
  }

  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String value)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, value);
  }
  
  public Object getAttributeValueImpl(RenderingContext context, 
                                      AttributeKey key, 
                                      boolean findInAncestors)
  {
    // Typed attribute reads arrive here; the helper gets this bean's attribute map and the
    // findInAncestors flag unchanged, so any fallback is its choice.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, 
                                                            getAttributeMap(), 
                                                            key, 
                                                            findInAncestors);  
  }
  
  public void setAttributeValue(AttributeKey key, Object value) 
  {
    // The flag given to getAttributeMap is true only when a non-null value is being stored.
    getWebBeanInstanceHelper().setAttributeValue(this, 
                                                 getAttributeMap(value != null),
                                                 key, 
                                                 value);        
  }  

  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String value)
  {
    setAttributeValue(CONTROLLER_CLASS, value);
  }

  public final String getCSSClass()
  {
    // The CSS class is the inherited style class under another name; setCSSClass writes the same
    // property.
    return getStyleClass();
  }

  public final void setCSSClass(String value)
  {
    setStyleClass(value);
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

  public final void setLabel(String value)
  {
    setAttributeValue(PROMPT_ATTR, value);
  }

  public final String getLabelCSSClassName()
  {
    // falls back to the bean's own style class
    String attr = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Only null falls back to the style class; an empty string is returned as it is.
    return (attr != null) ? attr :(String)getStyleClass();
  }

  public final void setLabelCSSClassName(String value)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, value);
  }

  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String value)
  {
    setAttributeValue(REQUIRED_ATTR, value);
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

  public final void setExportByViewAttrName(String value)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, value);
  }

  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String value)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, value);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String value)
  {
    setAttributeValue(VIEW_USAGE_NAME, value);
  }

  public final String getUINodeName() 
  {
    return (String)getAttributeValue(NAME);
  }

  public final void setUINodeName(String value)
  {
    setAttributeValue(NAME, value);
  }
  
  /**
   * for attributes of type boolean
   */
  public final boolean isQueryable()
  {
    String attr = (String)getAttributeValue(QUERYABLE);
    // Unlike isWrapEnabled there is no blank default: null or any text but "yes" gives false.
    return "yes".equals(attr);
  }

  /**
   * for attributes of type boolean
   */
  public final void setQueryable(boolean value)
  {
    setAttributeValue(QUERYABLE, value?"yes":"no");
  }
  
  /**
   * for attributes of type boolean
   */
  public final boolean isSortable()
  {
    String attr = (String)getAttributeValue(SORTABLE);
    // Same rule as isQueryable.
    return "yes".equals(attr);
  }

  /**
   * for attributes of type boolean
   */
  public final void setSortable(boolean value)
  {
    setAttributeValue(SORTABLE, value?"yes":"no");
  }
  //---------------------------------------------------------------------------
  // Developer Mode
  //---------------------------------------------------------------------------  
  public final boolean isDeveloperMode()
  {
    // False until setDeveloperMode runs; being transient, it is false again after deserialization.
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the context's flag at call time only; later changes in the context are not seen until
    // this is called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }
}
