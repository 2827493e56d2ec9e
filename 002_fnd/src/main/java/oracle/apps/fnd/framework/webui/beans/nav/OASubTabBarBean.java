/*
 * Tab-bar web bean for the secondary (sub-tab) row, built on UIX SubTabBarBean, that sends its
 * framework behaviour to one static OASubTabBarHelper shared by every instance. Child changes go
 * to the helper alongside the matching superclass call. Attribute reads and writes are resolved by
 * the helper against this bean's attribute map. The four request-lifecycle methods hand the bean
 * to the helper. Typed accessors wrap attribute keys, storing some flags as "yes"/"no" strings and
 * others as Boolean objects, so each getter must read the form its setter writes.
 */
package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OASubTabBarHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.SubTabBarBean;

/**
 * OASubTabBarBean is the Java Bean for the sub-tab (secondary tab) bar.
 */
public class OASubTabBarBean extends SubTabBarBean implements OAWebBeanConstants, OAWebBeanContainer{
/**
 * The Revision version, date and Id of this file.
 */
  static public final String RCS_ID = 
    "$Header: OASubTabBarBean.java 120.5 2005/06/10 09:24:24 builduser noship $";

/* 
 * Records the file version of this class with VersionInfo.
 */
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.webui.beans.nav");

  /**
   * Static, so every sub-tab bar in the JVM delegates to this same helper object; getHelper
   * exposes it without needing an instance.
   */
  private static OASubTabBarHelper mWebBeanHelper = new OASubTabBarHelper();

  /**
   * Transient, so if the bean is serialized this flag is not written and reads false until
   * setDeveloperMode runs again.
   */
  private transient boolean mDeveloperMode = false;
  /**
   * Skips the helper initialize call made by the public constructor; the boolean argument is never
   * read and only selects this overload.
   */
  protected OASubTabBarBean(boolean dummy)
  {
  }

  public OASubTabBarBean()
  {
    super();
    // Runs after super() so the superclass state exists before the helper registers this bean
    // under the "SUB_TAB_BAR" type name.
    getWebBeanInstanceHelper().initialize(this, "SUB_TAB_BAR");
  }

  static public OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Every delegating method in this class calls this accessor rather than the static field, so a
   * subclass can substitute its own helper by overriding it.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /** 
  Adds the given object to the PPR bean map under the given attribute key.
  */
  private HashMap  mBeanMap;
  /**
   * The map is created lazily on the first call with initial capacity 10; putting a second bean
   * under an equal key replaces the first.
   */
  public void populatePPRMap(AttributeKey attributeKey, Object bean)
  {
       if ( mBeanMap == null)
        mBeanMap = new HashMap(10);
    
       mBeanMap.put(attributeKey,bean);
  }
  /** Returns the PPR bean map, or null if nothing has been added to it.
   */
  public HashMap  getPPRMap()
  {
     // Returns the field itself rather than a copy, so a caller's changes show up in this bean's
     // map.
     return mBeanMap;
  }

  /** Return the Attribute value for the given name
   */
  public Object getAttributeValue(String name)
  {
    return super.getAttributeValue(name);
  }

  /** Returns the attribute value for the given name in the given rendering context.
   */
  public Object getAttributeValue(RenderingContext context, String name)
  {
    return super.getAttributeValue(context, name );
  }

  // ---------------- Type Specific Methods ---------------
  

  
  public final boolean isWrapEnabled()
  {
    // A missing or blank value counts as enabled; otherwise the comparison is exact and
    // case-sensitive, so "YES" or "true" gives false.
    String renderedStr = (String)this.getAttributeValue(WRAP_ENABLED);
    if ( (renderedStr == null) || (renderedStr.trim().equals("")) )
      return true;
    else
      return "yes".equals(renderedStr);
  }
   
  public final void setWrapEnabled( boolean wrapText )
  {
    // Stored as the string "yes" or "no" because isWrapEnabled reads it back as a String.
    this.setAttributeValue(WRAP_ENABLED, wrapText? "yes": "no");
  }
   

  public void addIndexedChild(String type)
  {
    // The helper builds the child node from the type string, and the superclass then appends that
    // node to the indexed list.
    UINode uiNode = getWebBeanInstanceHelper().addIndexedChild(this, type);
    super.addIndexedChild(uiNode);
  }

  public void addIndexedChild(UINode uiNode)
  {
    // The helper is told about the child before the superclass appends it; removeIndexedChild,
    // clearIndexedChildren and setNamedChild use the same helper-first order.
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
    // Searches the given bean's indexed children recursively and does not look at this bean; a
    // null webBean throws NullPointerException.
    return webBean.findIndexedChildRecursive(uiNodeName);
  }


  public OAWebBean findIndexedChild(String uiNodeName)
  {
    // Passes this bean's indexed node list, so only indexed children are searched, not named ones.
    return getWebBeanInstanceHelper().findIndexedChild(this.getIndexedNodeList(), uiNodeName);
  }

  public OAWebBean findChildRecursive(String uiNodeName)
  {
    // Passes the bean itself rather than its indexed list, unlike the two indexed-child finders.
    return getWebBeanInstanceHelper().findChildRecursive(this, uiNodeName);
  }

  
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
    // Overrides the UIX lookup hook so attribute reads resolve through the helper with this bean's
    // attribute map.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(),
                                           attrKey, ignoreDefault);
  }

   /** This method delegates the setAttributeValue to the web bean helper
   */
  public void setAttributeValue(AttributeKey lookup, Object value)
  {
    // The boolean passed to getAttributeMap is true only when a non-null value is being stored, so
    // clearing an attribute and setting one request the map differently.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null),
                                                       lookup,  value);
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
    // The CSS class is the superclass style class, so getCSSClass and getStyleClass read the same
    // value.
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
    // Only null falls back to the style class; an empty string is returned as set.
    if (promptCSSClassName == null)
    {
      promptCSSClassName = getStyleClass();
    }
    return promptCSSClassName;    
  }
  
  public final void setLabelCSSClassName(String value)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, value);
  }
  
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

  /** This method will retrieve the value of the ViewAttributeName attribute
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
    // Only an exact "yes" is true, so an unset attribute gives false, unlike isWrapEnabled, which
    // defaults to true.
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
       // The session value is a colon-delimited list of bean names; for example, path
       // ":region1:subTabs:" with a bean named "subTabs" contains ":subTabs:" at index 8, so
       // processing continues.
       String path =  (String)pageContext.getSessionValue("PPRPathMap");
       // With no path in the session, even a partial-page request falls through to the helper.
       if(path!=null)
       {
          String searchValue = ":" + getUINodeName()+ ":";
          int i = path.indexOf(searchValue);
          // If the path does not contain the SubTabBar name then don't process request on it
          if(i<0 )
              return;
       }
    }
    // Reached for full requests and for partial-page requests whose path names this bean.
    getWebBeanInstanceHelper().processFormRequest(pageContext, this); 
  }
  
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  public UINode removeIndexedChild(int index)
  {
    // The helper is called before the superclass removes the child, and the superclass result is
    // the node returned.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  /**
   * Replaces a child at a specific index
   */
  public void replaceIndexedChild(int index, UINode uiNode)
  {
    // Here the superclass runs first and the helper second, the reverse of the add, remove and
    // clear methods.
    super.replaceIndexedChild(index, uiNode);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, uiNode);
  }

  /**
   * Remove all Indexed children. 
   */
  public void clearIndexedChildren()
  {
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  /**
   * Sets the named child. 
   */
  public void setNamedChild(String name, UINode uiNode)
  {
    getWebBeanInstanceHelper().setNamedChild(this, name, uiNode);
    super.setNamedChild(name, uiNode);
  }

  public final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }
  
  public final String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }
  
  public final void setApplicationModuleDefinitionName(String definitionName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, definitionName);
  }
  
  public final void setApplicationModuleUsageName(String usageName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, usageName);
  }
  
  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean addEnabled = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // An unset attribute gives false; a stored value must be a Boolean or the cast throws.
    return (addEnabled == null) ? false : addEnabled.booleanValue();
  }
  
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }
  
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's flag at call time; the value is not refreshed until this method is
    // called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }
  
  public final boolean isStandalone()
  {
    Boolean standalone = (Boolean)getAttributeValue(STANDALONE);
    return (standalone == null) ? false : standalone.booleanValue();
  }
  
  public final void setStandalone(boolean standalone)
  {
    // Stores a Boolean built from the flag, matching the Boolean cast in isStandalone.
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
  }

  public final void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }

  public final String getText()
  {
    return (String) getAttributeValue(TEXT_ATTR);
  }
  
  public final boolean isUserCustomizable()
  {
    // Null handling for an unset attribute is left to resolveBoolean rather than done here as in
    // isStandalone.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }
  
  public final void setUserCustomizable(boolean b)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(b));
  }
  
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }
  
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(String code, String id)
  {
    // Sets both customization attributes in one call; there are no separate setters for either.
    setAttributeValue(CUSTOMIZATION_CODE, code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, id);
  }
}
