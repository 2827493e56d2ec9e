/*
 * Wraps the cabo shuttle so it can sit in a framework page, passing lifecycle calls, child-list
 * edits, attribute access and label creation to one static helper. Every instance method reaches
 * that helper through getWebBeanInstanceHelper, so a subclass that overrides it changes the target
 * of all of them. Helper calls come before or after the inherited child operations in a fixed
 * order. Boolean-style attributes are held as "yes"/"no" strings. Each bean also keeps a map of
 * PPRed values and a transient developer-mode flag taken from the page context.
 */
package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAShuttleHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.ShuttleBean;

/**
 * OA Web Bean for Shuttle.
 * Renders the inherited cabo bean : Shuttle.
 * @see oracle.cabo.ui.beans.form.ShuttleBean
 */
public class OAShuttleBean extends ShuttleBean implements OAWebBean, 
                                                          OAWebBeanConstants
{
  /**
   * Only RCS_ID_RECORDED below reads it.
   */
  public static final String RCS_ID = 
    "$Header: OAShuttleBean.java 120.4 2005/06/07 15:19:28 builduser noship $";
  /**
   * Set when the class loads; its initializer passes RCS_ID and this package to
   * VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.webui.beans.form");

  /**
   * One helper for all instances, since the field is static; subclasses share it unless they
   * override getWebBeanInstanceHelper.
   */
  private static OAShuttleHelper mWebBeanHelper = new OAShuttleHelper();
  
  // per instance, taken from the page context
  private transient boolean mDeveloperMode = false;

  // values that were PPRed; the map is created when populated for the first time
  private HashMap mBeanMap;


  /**
   * Zero-argument constructor
   */
  public OAShuttleBean()
  {
    super();
    // The helper gets this bean with the type key "SHUTTLE_BEAN" only after the inherited
    // constructor has finished.
    getWebBeanInstanceHelper().initialize(this, "SHUTTLE_BEAN");
  }

  /**
   * Constructor used only internally
   */
  protected OAShuttleBean(boolean initialized)
  {
    // The flag is ignored and the helper initialize call is skipped, leaving setup to the code
    // that takes this path.
    super();
  }
  
  /**
   * returns the helper instance for this class
   */
  public static OAWebBeanHelper getHelper()
  {
    // A static method is not chosen per object, so this always gives this class's helper, whatever
    // getWebBeanInstanceHelper returns.
    return mWebBeanHelper;
  }
  
  /**
   * returns the helper instance for this class.
   * sub-classes that use different helper instances must override this method.
   */ 
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // The single place instance methods get their helper from.
    return mWebBeanHelper;
  }
  
  //---------------------------------------------------------------------------
  // OAWebBean methods: implemented by helper
  //---------------------------------------------------------------------------
  public void processRequest(OAPageContext pageContext)
  {
    // This bean is handed to the helper for each phase; nothing is kept on the bean between
    // phases.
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
    // Helper first, while index i still holds the child; the return value is what the inherited
    // removal took out.
    getWebBeanInstanceHelper().removeIndexedChild(this, i);
    return super.removeIndexedChild(i);
  }

  public void replaceIndexedChild(int i, UINode uinode)
  {
    // Here the inherited swap comes first, so the helper is called with the new node in place.
    super.replaceIndexedChild(i, uinode);
    getWebBeanInstanceHelper().replaceIndexedChild(this, i, uinode);
  }

  public void clearIndexedChildren()
  {
    // The helper sees the children before the inherited call clears them.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String name, UINode uinode)
  {
    // The helper runs before the inherited bean binds the name.
    getWebBeanInstanceHelper().setNamedChild(this, name, uinode);
    super.setNamedChild(name, uinode);
  }
  
  /** adds this value and corresponding key to PPR Map. This map is used to get the values which are only PPRed.*/
  public void populatePPRMap(AttributeKey key, Object value)
  {
  	// Example: populating keys A then B puts two entries in a map created with capacity 10;
  	// populating A again replaces its value, leaving two entries.
  	if(mBeanMap == null)
  		mBeanMap = new HashMap(10);
  	
    mBeanMap.put(key,value);
  }  

  /** returns the PPR Map. */
  public HashMap getPPRMap()
  {
    // Returns null if nothing was populated; otherwise the bean's own map, not a copy.
    return mBeanMap;
  }  
  
  public Object getAttributeValue(String key)
  {
    // Plain pass-through to the inherited lookup, as is the overload below.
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
    // A stored value that is not a String makes this cast throw.
    String attr = (String)getAttributeValue(WRAP_ENABLED);
    // Blank means null, empty, or spaces only; all of these return true.
    if ( attr == null || attr.trim().equals("") ) // attribute missing or blank
    {
      return true;  // default value
    }
    // Only exactly "yes" is true; "Yes" is false.
    return "yes".equals(attr);
  }

  public final void setWrapEnabled(boolean value)
  {
    // Stores the same two strings isWrapEnabled checks for.
    setAttributeValue(WRAP_ENABLED, value?"yes":"no");
  }

  public void addIndexedChild(String name)
  {
    // The name goes to the helper, and the node it returns is what gets appended.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this,
                                                                     name));
  }
  
  public void addIndexedChild(UINode uinode)
  {
    // The helper is called before the append here, as it is in the indexed overload.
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
    // Looks in the subtree of the given bean, not this one; a non-OAWebBean match breaks the cast.
    return (OAWebBean)(uinode.findIndexedChildRecursive(name));
  }

  public OAWebBean findIndexedChild(String name)
  {
    // Searches just this bean's indexed children, through the helper.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), 
                                                       name);
  }
  
  public OAWebBean findChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, name);  
  }

  public OAWebBean findIndexedChildRecursive(String name)
  {
    // Same list as findIndexedChild, but the helper's recursive search.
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
    // Reads by key end here; the helper gets this bean, its attribute map, the key and
    // findInAncestors as given.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, 
                                                            getAttributeMap(), 
                                                            key, 
                                                            findInAncestors);  
  }
  
  public void setAttributeValue(AttributeKey key, Object value)
  {
    // getAttributeMap is called with true only for a non-null value.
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
    // Reads the inherited style class; the setter below writes it.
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
    // A null attribute means the style class is used instead; "" does not trigger the fallback.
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
    // No blank default here: null gives false, as does any text other than "yes".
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
    // Same test as isQueryable.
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
    // Stays false until setDeveloperMode is called; transient, so it is lost on serialization.
    return mDeveloperMode;
  }
  
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // A snapshot of the context's flag; a null context throws NullPointerException.
    mDeveloperMode = pageContext.isDeveloperMode();
  }  
}
