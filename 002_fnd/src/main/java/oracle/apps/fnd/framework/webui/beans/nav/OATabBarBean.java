/*
 * Tab-bar web bean for the primary tab row, built on UIX TabBarBean, that sends its framework
 * behaviour to one static OATabBarHelper shared by every instance. Child additions, removals,
 * replacement and named children are reported to that helper alongside the matching superclass
 * call. Attribute reads and writes pass through the helper against this bean's attribute map. The
 * request-lifecycle methods delegate to it. In a partial-page request, form processing is skipped
 * unless the session's PPR path names this bean.
 */
package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OATabBarHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.TabBarBean;

/**
 * Tab Bar
 */
public class OATabBarBean extends TabBarBean implements OAWebBean,OAWebBeanConstants 
{

/**
 * The Revision version, date and Id of this file.
 */
  static public final String RCS_ID =
    "$Header: OATabBarBean.java 120.5 2005/06/10 09:26:54 builduser noship $";

/* 
 * Records the file version of this class with VersionInfo.
 */
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.webui.beans.nav");

  /**
   * Static, so every tab bar shares this helper; getHelper returns it without an instance.
   */
  private static OATabBarHelper mWebBeanHelper = new OATabBarHelper();
  /**
   * Transient, so it is not written when the bean is serialized and reads false until
   * setDeveloperMode runs again.
   */
  private transient boolean mDeveloperMode = false;
  /**
   * Leaves out the helper initialize call made by the public constructor; the boolean argument is
   * never read.
   */
  protected OATabBarBean(boolean dummy)
  {
  }

  public OATabBarBean()
  {
    super();
    // Runs after super() so the helper registers an already built bean under the "TAB_BAR_BEAN"
    // type name.
    getWebBeanInstanceHelper().initialize(this,"TAB_BAR_BEAN");
    
  }

  static public OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * All delegating methods call this accessor, so overriding it in a subclass redirects them all
   * to another helper.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }
  //     Adds the given object to the PPR bean map under the given attribute key.
  private HashMap  mBeanMap;
  /**
   * Creates the map on first use with capacity 10; an equal key replaces the earlier bean.
   */
  public void populatePPRMap(AttributeKey attributeKey, Object bean)
  {
       if ( mBeanMap == null)
        mBeanMap = new HashMap(10);
    
       mBeanMap.put(attributeKey,bean);
  }
  /** 
    Returns the PPR bean map, or null if nothing has been added to it.
  */
  public HashMap  getPPRMap()
  {
     // Returns the live field, so callers that change the map change this bean's state.
     return mBeanMap;
  }

  

  /** Return the Attribute value for the given name
   */
  public Object getAttributeValue(String name)
  {
    return super.getAttributeValue(name);
  }

  /** 
   *  Returns the attribute value for the given name in the given rendering context.
   */
  public Object getAttributeValue(RenderingContext context, String name)
  {
    return super.getAttributeValue(context, name );
  }

  // ---------------- Type Specific Methods ---------------
  
 
   
  /**
   * Returns boolean that indicates whether the component 
   * has wrap enabled, default to wrapEnabled "yes"
  */
  public final boolean isWrapEnabled()
  {
    String renderedStr = (String)this.getAttributeValue(WRAP_ENABLED);
    // Blank or missing means enabled; otherwise only the exact string "yes" is true, so "Yes"
    // gives false.
    if ( (renderedStr == null) || (renderedStr.trim().equals("")) )
      return true;
    else
      return "yes".equals(renderedStr);
  }
   
  public final void setWrapEnabled( boolean wrapText )
  {
    this.setAttributeValue(WRAP_ENABLED, wrapText? "yes": "no");
  }
   

  public void addIndexedChild(String type)
  {
    // The helper creates the node from the type string and the superclass appends it.
    UINode uiNode = getWebBeanInstanceHelper().addIndexedChild(this, type);
    super.addIndexedChild(uiNode);
  }

  public void addIndexedChild(UINode uiNode)
  {
    // The helper sees the child before the superclass adds it; the indexed overload below keeps
    // the same order.
    getWebBeanInstanceHelper().addIndexedChild(this, uiNode);
    super.addIndexedChild(uiNode);
  }

  public void addIndexedChild(int index, UINode uiNode)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, uiNode);
    super.addIndexedChild(index, uiNode);
  }

  public OAWebBean createLabel(OAWebBean webBean, String label)
  {
    return getWebBeanInstanceHelper().createLabel(webBean, label);
  }
  public OAWebBean createLabel(String label)
  {
    return getWebBeanInstanceHelper().createLabel(this, label);
  }
  public OAWebBean findIndexedChild(OAWebBean webBean, String uiNodeName)
  {
    // Searches the given bean's children recursively and ignores this bean; a null webBean throws
    // NullPointerException.
    return webBean.findIndexedChildRecursive(uiNodeName);
  }


  public OAWebBean findIndexedChild(String uiNodeName)
  {
    // Only this bean's indexed node list is handed to the helper, so named children are not
    // searched.
    return getWebBeanInstanceHelper().findIndexedChild(this.getIndexedNodeList(), uiNodeName);
  }

  public OAWebBean findChildRecursive(String uiNodeName)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, uiNodeName);
  }

  /**
   * Finds an indexed child recursively.
   */
  public OAWebBean findIndexedChildRecursive(String uiNodeName)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(this.getIndexedNodeList(), uiNodeName);
  }
    

  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }
  
  public final void setApplicationModuleClass(String amclass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, amclass);
  }
  
  public Object getAttributeValueImpl(RenderingContext context, AttributeKey attrKey,
                                      boolean ignoreDefault)
  {
    // Overrides the UIX lookup hook so every attribute read is resolved by the helper with this
    // bean's attribute map.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(),
                                           attrKey, ignoreDefault);
  }
 
  
  /** This method delegates the setAttributeValue to the web bean helper
   */
  public void setAttributeValue(AttributeKey lookup, Object value)
  {
    // The map argument is true only for a non-null value, so clearing an attribute requests the
    // map differently from setting one.
    getWebBeanInstanceHelper().setAttributeValue(this,getAttributeMap(value != null),
                                                       lookup, value);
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
    // Shares the superclass style class, so CSS class and style class are one value.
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
  
  public final void setLabel(String label) 
  {
    setAttributeValue(PROMPT_ATTR, label);
  }
  
  public final String getLabelCSSClassName()
  {    
    // Falls back to the style class when no label CSS class is set.
    String promptCSSClassName = 
       (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
    if (promptCSSClassName == null)
    {
      // Falls back only on null; an empty label CSS class is returned unchanged.
      promptCSSClassName = getStyleClass();
    }
    return promptCSSClassName;    
  }
  
  public final void setLabelCSSClassName(String value)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, value);
  }
  
  /**
   * Returns the value of the required attribute.
  */
  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }
  
  public final void setRequired(String b)
  { 
     setAttributeValue(REQUIRED_ATTR, b);
  }
    
  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }
  
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }
  
  public final void setTabularFunctionCode(String code)
  {
    setAttributeValue(TABULAR_FUNCTION, code);
  }
  
  /** This method will retrieve the value of the ExportByViewAttrName attribute
   */
  public final String getExportByViewAttrName()
  {
    return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String name) 
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, name);
  }

  /** 
   * This method will retrieve the value of the ViewAttributeName attribute
   */
  public final String getViewAttributeName()
  {
    return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String name) 
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, name);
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
    // Exact "yes" only, so an unset attribute reads false.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }
  
  public final void setQueryable(boolean b) 
  {
    setAttributeValue(QUERYABLE, b ? "yes" : "no");
  }
  
  
  public final boolean isSortable()
  {
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }
  
  public final void setSortable(boolean b) 
  {
    setAttributeValue(SORTABLE, b ? "yes" : "no");
  }

  /*****
  * Property to find out if it is in Developer Mode
  *
  */
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }
  
  /*****
  * Property to set if it is in Developer Mode
  *
  */public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Snapshot of the page context flag at call time, not kept in step afterwards.
    mDeveloperMode = pageContext.isDeveloperMode();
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
    
    if(pageContext.isPPRRequest())
    {
       // The session path lists bean names between colons, e.g. ":page:tabs:" contains ":tabs:"
       // for a bean named "tabs", so that bean is processed.
       String path =  (String)pageContext.getSessionValue("PPRPathMap");
       // A missing path lets the partial-page request reach the helper as a full request would.
       if(path!=null)
       {
          // Colons on both sides keep a name from matching inside a longer one: "tab" does not
          // match ":tabs:".
          String searchValue = ":" + getUINodeName()+ ":";
          int i = path.indexOf(searchValue);
          // If the path does not contain the TabBar name then don't process request on it
          if(i<0 )
              return;
       }
    }
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  public UINode removeIndexedChild(int index)
  {
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    // Helper first, then the superclass removes the child and its returned node is passed back.
    return super.removeIndexedChild(index);
  }
  
  /**
   * Replaces a child at a specific index
   */
  public void replaceIndexedChild(int index, UINode uiNode)
  {
    // Superclass first, then helper, the opposite order from the add, remove and clear methods.
    super.replaceIndexedChild(index, uiNode);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, uiNode);
  }
  
  /**
   * Remove all Indexed children. 
   */
  public void clearIndexedChildren()
  {
    // The helper is told before the superclass empties the indexed list.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  /**
   * Sets the named child. 
   */
  public void setNamedChild(String name, UINode uiNode)
  {
    // Helper first, then the superclass stores the named child.
    getWebBeanInstanceHelper().setNamedChild(this, name, uiNode);
    super.setNamedChild(name, uiNode);
  }
}
