package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OADataScopeHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.DataScopeBean;

/**
 * Data scope web bean. Presentation properties such as the style class and
 * the script event handlers are not supported and are ignored.
 */
/*
 * Implemented through the DataScopeBean class.
 */
public class OADataScopeBean extends DataScopeBean
  implements OAWebBean, OAWebBeanConstants
{
  // our ubiquitous package-level RCS identifer
  static public final String RCS_ID = "$Header: OADataScopeBean.java 120.2 2005/06/02 19:16:59 opsuser noship $";
  /**
   * Evaluated in the static initializer, so the version is recorded once, when the class loads.
   */
  static public final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  // Other useful statics...

  private static OADataScopeHelper mWebBeanHelper = new OADataScopeHelper();
  /**
   * Transient, so it reads false after deserialization until setDeveloperMode runs again.
   */
  transient private boolean mDeveloperMode = false;
  
  // Useful instance variables.
  
  private HashMap mBeanMap = null;

  public OADataScopeBean() 
  {
    // Registers the bean with the helper under the "DATA_SCOPE_BEAN" type before children or
    // attributes are added.
    getWebBeanInstanceHelper().initialize(this, "DATA_SCOPE_BEAN");
  }
  
  protected OADataScopeBean(boolean unused)
  {
    // Skips the helper's initialize call, so a subclass using this constructor must do any
    // registration itself.
    super();
  }
  
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }
  
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // All delegating methods go through this, so a subclass can swap the helper by overriding it.
    // The static getHelper still returns the shared one.
    return mWebBeanHelper;
  }
  
  
// The following presentation properties are ignored by this bean.

public void setID(String val) {
}

/**
 * Always null. setShortDesc discards its value, so nothing set is ever read back.
 */
public String getShortDesc() {
  return null;
}

public void setShortDesc(String val) {
}


/**
 * Discards the value. setCSSClass calls this, so it has no effect here either.
 */
public void setStyleClass(String val) {
}

public String getStyleClass() {
  // Always null, which also makes getCSSClass null and leaves the fallback in getLabelCSSClassName
  // with nothing to return.
  return null;
}

/**
 * Script event handlers are neither stored nor returned; each getter below returns null whatever
 * was set.
 */
public void setOnClick(String val) {
}
public String getOnClick() {
  return null;
}

public void setOnDoubleClick(String val) {
}

public String getOnDoubleClick() {
 return null;
}

public void setOnMouseDown(String val) {
}

public String getOnMouseDown() {
 return null;
}

public void setOnMouseUp(String val) {
}

public String getOnMouseUp() {
 return null;
}

public void setOnMouseOver(String val) {
}

public String getOnMouseOver() {
 return null;
}

public void setOnMouseMove(String val) {
}

public String getOnMouseMove() {
 return null;
}

public void setOnMouseOut(String val) {
}

public String getOnMouseOut() {
 return null;
}

public void setOnKeyPress(String val) {
}

public String getOnKeyPress() {
 return null;
}

public void setOnKeyDown(String val) {
}

public String getOnKeyDown() {
 return null;
}

public void setOnKeyUp(String val) {
}

public String getOnKeyUp() {
 return null;
}
  
  /**
   * populates a map with partial page render attributes for this bean 
   * @param attribute - the attribute to enable as a partial page render target.
   * @param value - the value of that attribute.
   */
  public void populatePPRMap(AttributeKey attribute, Object value)
  {
    // Created on first use, so getPPRMap returns null until something has been populated. A
    // repeated key replaces the earlier value.
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }
    
    mBeanMap.put(attribute, value);
  }
  
  public HashMap getPPRMap()
  {
    // Returns the bean's own map, not a copy, so changes made by the caller affect this bean.
    return mBeanMap;
  }
  
  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }
  
  public Object getAttributeValue(RenderingContext rc, String attrName)
  {
    return super.getAttributeValue(rc, attrName);
  }
    
  /**
   * Returns the property wrapEnabled of the OADataScope  component instance
   */
  public final boolean isWrapEnabled() {
    String strValue = (String)getAttributeValue(WRAP_ENABLED);
    // Null or blank means wrapping is on. Otherwise only the exact string "yes" turns it on, so
    // "Yes" reads as off.
    if ((strValue == null) || (strValue.trim().equals("")))
      return true;
    return "yes".equals(strValue);
  }
  
  /**
   * Sets the wrapEnabled of the OADataScope  component instance
   */
  public final void setWrapEnabled(boolean frozen) {
    setAttributeValue(WRAP_ENABLED,(frozen? "yes" : "no"));
  }
  
  public void addIndexedChild(String prefix)
  {
    UINode nodeName = getWebBeanInstanceHelper().addIndexedChild(this, prefix);

    super.addIndexedChild(nodeName);
  }
  
  public void addIndexedChild(UINode node)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, node);

    super.addIndexedChild(node);
  }
  
  public void addIndexedChild(int index, UINode node)
  {
    // The helper is told before the base list changes, so it sees the list as it was before the
    // insert.
    getWebBeanInstanceHelper().addIndexedChild(this, index, node);

    super.addIndexedChild(index, node);
  }
  
  public OAWebBean createLabel(OAWebBean child, String field)
  {
    return getWebBeanInstanceHelper().createLabel(child, field);
  }
  
  public OAWebBean createLabel(String field)
  {
    return getWebBeanInstanceHelper().createLabel(this, field);
  }
  
  /**
   * OAWebBean flavor of findIndexedChild.  This accepts the parent bean 
   * container explicitly instead of assuming the bean is itself a parent container.
   * 
   * @param parent Parent container to search
   * @param name Name of child to search for
   */
  public OAWebBean findIndexedChild(OAWebBean parent, String name)
  {
    // Searches the given parent's subtree, not this bean's. A null parent throws
    // NullPointerException.
    return parent.findIndexedChildRecursive(name);
  }
  
  /**
   * @param name - Name of the bean to search for.
   * 
   * @OA.pattern Low-level framework API.
   */
  public OAWebBean findIndexedChild(String name)
  {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), name);
  }
  
  public OAWebBean findChildRecursive(String sBeanName)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, sBeanName);
  }
  
  /** 
   * Iterate through all indexed children of this bean, returning the child
   * whose id is specified by name (if one exists).  Do this recursively for all indexed
   * children of these items.  Returns null if no bean can be found with the 
   * id specified.
   */
  public OAWebBean findIndexedChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), name);
  }
    
  /**
   * @OA.pattern Low-level framework API.
   */
  public final String getApplicationModuleClass()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String sValue)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, sValue);  
  }

  /**
   * @OA.pattern Low-level framework API.
   */
  public Object getAttributeValueImpl(RenderingContext context, AttributeKey key, boolean dependent)
  {
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(), key, dependent);
  }
  
  /**
   * @OA.pattern Low-level framework API.    
   */
  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The flag is value != null, so clearing an attribute with null does not ask for an attribute
    // map to be created.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null), key, value);
  }

  /**
   * @OA.pattern Low-level framework API.
   */
  public final String getControllerClass()
  {
    return (String) getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String sValue)
  {
    setAttributeValue(CONTROLLER_CLASS, sValue);  
  }

  /**
   * @OA.attribute   
   */
  public final String getCSSClass()
  {
    // Always null here, because getStyleClass is overridden to return null.
    return getStyleClass();    
  }

  /**
   * @OA.attribute
   */
  public final void setCSSClass( String cssClass)
  {
    // No effect, because setStyleClass discards its value.
    setStyleClass(cssClass);
  }

  /**
   * @OA.pattern Low-level framework API.
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * @OA.pattern Low-level framework API.
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);    
  }

  /**
   * Property that controls the label text for the component.
   * @OA.attribute
   */
  public final String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }

  public final void setLabel(String sValue)
  {
    setAttributeValue(PROMPT_ATTR, sValue);  
  }
  
  /**
   * @OA.attribute
   */
  public final String getLabelCSSClassName()
  {
    String val = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
    if (null == val)  
    {
      // getStyleClass always returns null in this bean, so the result is null unless a label class
      // was set.
      val = getStyleClass();
    }
    return val;
  }

  public final void setLabelCSSClassName(String sValue)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, sValue);  
  }

  /**
   * Property that controls whether the component is required.
   * @OA.attribute
   */
  public final String getRequired()
  {
    return (String) getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String sValue)
  {
    setAttributeValue(REQUIRED_ATTR, sValue);  
  }
  
  /**
   * @OA.attribute   
   */
  public final String getStyle()
  {
    return (String) getAttributeValue(STYLE);
  }
  
  public final String getTabularFunctionCode()
  {
    return (String) getAttributeValue(TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String sValue)
  {
    setAttributeValue(TABULAR_FUNCTION, sValue);  
  }    
   
  public final String getExportByViewAttrName()
  {
    return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String sValue)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, sValue);  
  }  

  public final String getViewAttributeName()  
  {
    return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }
  
  public final void setViewAttributeName(String sValue)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, sValue);  
  }
  
  public final String getViewUsageName()  
  {
    return (String) getAttributeValue(VIEW_USAGE_NAME);
  }
  
  public final void setViewUsageName(String sValue)
  {
    setAttributeValue(VIEW_USAGE_NAME, sValue);  
  }
  
  public final String getUINodeName() 
  {
    return (String) getAttributeValue(NAME);
  }
  
  public final void setUINodeName(String sValue)
  {
    setAttributeValue(NAME, sValue);  
  }
  
  /**
   * @OA.attribute         
   */
  public final boolean isQueryable()
  {
    // Only the exact string "yes" counts, so an unset value reads as false.
    return "yes".equals((String) getAttributeValue(QUERYABLE));
  }

  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, (queryable? "yes" : "no"));  
  }
  
  /**
   * @OA.attribute     
   */
  public final boolean isSortable()
  {
    return "yes".equals((String) getAttributeValue(SORTABLE));
  }

  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, (sortable? "yes" : "no"));  
  }
      
  /** 
   * @OA.pattern Low-level framework API.
   */
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  /** 
   * @OA.pattern Low-level framework API.
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  /** 
   * @OA.pattern Low-level framework API.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);  
  }

  /** 
   * @OA.pattern Low-level framework API.
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);  
  }
  
  public UINode removeIndexedChild(int position)
  {
    // The helper is told first, while the child is still at that position.
    getWebBeanInstanceHelper().removeIndexedChild(this, position);
    
    return (super.removeIndexedChild(position));
  }
  
  public void replaceIndexedChild(int index, UINode node)
  {
    // Unlike add and remove, the base list changes first, so the helper sees the new child already
    // in place.
    super.replaceIndexedChild(index, node);
      
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, node);
  }
  
  /**
   *  Override the default method to include connections into the framework
   *  from the wrapped base class.
   */
  public void clearIndexedChildren()
  {
      // The helper is told before the base list is emptied, so it can still see the children being
      // removed.
      getWebBeanInstanceHelper().clearIndexedChildren(this);
      
      super.clearIndexedChildren();
  }
  
  /**
   * A version of setNamedChild with full disclosure of 
   * addIndexedChildren possibilities.
   * @OA.pattern Low-level framework API.
   */
  public void setNamedChild(String name, UINode bean)
  {
    getWebBeanInstanceHelper().setNamedChild(this, name, bean);

    super.setNamedChild(name, bean);
  }

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }
 
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Takes a snapshot of the page context's mode at call time. A null pageContext throws
    // NullPointerException.
    mDeveloperMode = pageContext.isDeveloperMode();
  }  

}
