/*
 * A list layout bean that keeps its settings as attributes and named children on a MarlinBean
 * node, and hands most framework work to one static OAStyledListHelper. Attribute reads and writes
 * go through that helper, which receives the bean's attribute map. Child changes reach the helper
 * before the base class, except replaceIndexedChild, where the base class goes first. The static
 * accessor pairs read and write the same attribute keys and child names on any MutableUINode. The
 * request methods (processRequest, processFormData, processFormRequest, finalizeRequest) only pass
 * the page context and this bean on to the helper.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAStyledListHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.style.Style;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.MarlinBean;

public class OAStyledListBean
  extends  MarlinBean
  implements  OAWebBeanConstants ,OAWebBeanContainer
 
{
 //------------------------------------------------------------------------------
  /**
     * getSeparator()
     */


 
  public final UINode getSeparator()
    { return getNamedChild(null, "separator"); }



  /**
   * setSeparator
   *  @param separator
   */


  public final void setSeparator(UINode separator)
    { this.setNamedChild("separator", separator); }


 
  
  public final String getUINodeName()
  { return (String) getAttributeValue(NAME); }

  public final void setUINodeName(String name)
  { this.setAttributeValue(NAME, name); }

 

 
  public UINode getListLabel()
    { return getNamedChild(null, "label"); }


 
  public final void setListLabel(UINode label)
    { this.setNamedChild("label", label); }
  
 
  
 
  /**
   * The stored value is resolved with -1 as the fallback, so an unset selection reads as -1.
   */
  public final int getSelectedIndex()
  
    { return BaseWebBean.resolveInteger(getAttributeValue(SELECTED_INDEX_ATTR), -1); }
 



  public final void setSelectedIndex(int selectedIndex)
  
    { this.setAttributeValue(SELECTED_INDEX_ATTR, IntegerUtils.getInteger(selectedIndex)); }
 

  public final String getListStyle()
  
    { return BaseWebBean.resolveString(getAttributeValue(LIST_STYLE_ATTR)); }
 


 
  public final void setListStyle(String style)
  
    { this.setAttributeValue(LIST_STYLE_ATTR, style); }
 

  public static final String RCS_ID = "$Header: OAStyledListBean.java 120.5 2005/06/07 16:56:26 builduser noship $";
  /**
   * A static initializer, so the version string is recorded once, when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");


 
  
  /**
   * Uses the same "separator" child name as the instance accessors, so both forms see the same
   * child.
   */
  public static void setSeparator(MutableUINode node, UINode separatorValue)
  
    { node.setNamedChild("separator", separatorValue); }
 


  
  public static UINode getSeparator(MutableUINode node)
  
    { return node.getNamedChild(null, "separator"); }
  
 
  
  /**
   * The text is discarded and getLabel always returns null. A visible list label is a named child,
   * set through setListLabel.
   */
  public final void setLabel(String label)
  {
    // Does nothing
  }
  
  public static void setSelectedIndex(MutableUINode node, int i)
  
    { node.setAttributeValue(SELECTED_INDEX_ATTR, IntegerUtils.getInteger(i)); }
  


 
  /**
   * Like the instance getter, this returns -1 when the node has no selected index.
   */
  public static int getSelectedIndex(MutableUINode node)
  
    { return BaseWebBean.resolveInteger(node.getAttributeValue(null, SELECTED_INDEX_ATTR), -1); }
  


  
  public static void setListStyle(MutableUINode node, String strValue)
  
    { node.setAttributeValue(LIST_STYLE_ATTR, strValue); }

  public static String getListStyle(MutableUINode node)

    { return BaseWebBean.resolveString(node.getAttributeValue(null, LIST_STYLE_ATTR)); }
 


  /**
   * An unset label CSS class falls back to the bean's own style class, so the label takes the
   * list's styling unless this attribute is set.
   */
  public final String getLabelCSSClassName()
  
    {
      String strValue = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
      return ((strValue != null) ? strValue : this.getStyleClass());
    }
 


  public final void setLabelCSSClassName(String strValue)
      {
        this.setAttributeValue(LABEL_STYLE_CSS_CLASS, strValue);
      }
    
  /**
   * One instance is shared by every bean of this class, so it must not hold state for a single
   * bean.
   */
  private static OAStyledListHelper mWebBeanHelper = new OAStyledListHelper();

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Instance methods reach the helper through this method rather than the field, so a subclass can
   * supply a different helper.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }
  
  private HashMap mBeanMap;

  /**
   * The map is created on first use with an initial capacity of 10. Putting an existing key
   * replaces its earlier value.
   */
  public void populatePPRMap(AttributeKey key , Object value)
  {
    if(mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }
    mBeanMap.put(key ,value);
  }

  /**
   * Returns null until populatePPRMap has been called at least once.
   */
  public HashMap getPPRMap()
  {
    return (HashMap)mBeanMap;
  }


 
  
  public Object getAttributeValue(String name)
  {
    return super.getAttributeValue(name);
  }
  
  
  public Object getAttributeValue(RenderingContext context, String name)
  {
    
    return super.getAttributeValue(context, name);
  }
     
  /**
   * Only the exact string "yes" counts as true, so an unset value or "YES" gives false.
   */
  public final boolean isQueryable()
  {
      return ("yes".equals((String) getAttributeValue(QUERYABLE)));      
  }

   
  public final void setQueryable(boolean yesOrNo)
  { this.setAttributeValue(QUERYABLE, (yesOrNo ? "yes" : "no")); }

 
  public final boolean isSortable()
   { return ("yes".equals((String) getAttributeValue(SORTABLE))); }
   
  public final void setSortable(boolean yesOrNo)
   { this.setAttributeValue(SORTABLE, (yesOrNo ? "yes" : "no")); }

  /**
   * Unlike the queryable and sortable flags, wrapping defaults to true. A null, empty or blank
   * value gives true, and any other value gives true only if it equals "yes" exactly. For example,
   * "  " gives true and "no" gives false.
   */
  public final boolean isWrapEnabled()
  {
    String strValue = (String) getAttributeValue(WRAP_ENABLED);
    if(strValue == null || strValue.trim().equals(""))
    {
      return true;
    }
    else
    {
      return ("yes".equals(strValue));
    }
  }

  public final void setWrapEnabled(boolean yesOrNo)
  { this.setAttributeValue(WRAP_ENABLED, (yesOrNo ? "yes" : "no")); }

   
  /**
   * Transient, so it is not serialized with the bean. It stays false until setDeveloperMode copies
   * the flag from a page context.
   */
  private transient boolean mDeveloperMode     = false;

  public void addIndexedChild(String nodeName)
  {
    // The helper builds the child node from the given name, and the base class then adds that node
    // to the indexed list.
    UINode n = getWebBeanInstanceHelper().addIndexedChild(this , nodeName);
    super.addIndexedChild(n);
  }   
  
  public void addIndexedChild(UINode n)
  {
    // The helper is told about the child before the base class appends it.
    getWebBeanInstanceHelper().addIndexedChild(this, n);    
    super.addIndexedChild(n);
  }
  
  public void addIndexedChild(int index , UINode n)
  {
    // As with the other add methods, the helper sees the index and node before the base class
    // inserts it.
    getWebBeanInstanceHelper().addIndexedChild(this, index, n);
    super.addIndexedChild(index, n);
  }
 
  public OAWebBean createLabel(OAWebBean webBean ,String labelText)
  {
    // Builds the label for the given bean, not necessarily this one.
    return getWebBeanInstanceHelper().createLabel(webBean, labelText);
  }

  public OAWebBean createLabel(String  labelText)
  {
    return getWebBeanInstanceHelper().createLabel(this, labelText);
  }

  public OAWebBean findIndexedChild(OAWebBean c, String indexChildName)
  {
    // Searches only inside c; this bean and its helper take no part.
    return  c.findIndexedChildRecursive(indexChildName);
  } 
  
  public OAWebBean findIndexedChild(String indexChildName)
  {
    // Looks only at this bean's direct indexed children, unlike findIndexedChildRecursive.
    return getWebBeanInstanceHelper().findIndexedChild(this.getIndexedNodeList(), indexChildName);
  } 
  
  public OAWebBean findChildRecursive(String findChildName)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, findChildName);
  } 
  
  public OAWebBean findIndexedChildRecursive(String findChildName)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(this.getIndexedNodeList(),findChildName);
  } 
  
 
  public final String getApplicationModuleClass()
     { return (String) getAttributeValue(APPLICATION_MODULE_CLASS); }
       
  public final void setApplicationModuleClass(String applicationModuleClass)
    { this.setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass); }

  public Object getAttributeValueImpl(RenderingContext context, AttributeKey attrName, boolean noScreenRendered)
  {                                                          
    // Every attribute read that reaches this method is resolved by the helper, which gets both
    // this bean and its attribute map.
    Object value = getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(), attrName, noScreenRendered);
    
    return value;    
  }
     
  public void setAttributeValue(AttributeKey attributeKey , Object attributeVal)
  {
   // The flag passed to getAttributeMap is true only for a non-null value, so writing null does
   // not ask for a map to be created.
   getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(attributeVal!=null), attributeKey, attributeVal);
  }
  
  public final String getControllerClass()
    { return (String) getAttributeValue(CONTROLLER_CLASS); }
 
   
  public final void setControllerClass(String controllerClass)
     { this.setAttributeValue(CONTROLLER_CLASS, controllerClass); }
  
  public final String getCSSClass()
      { return(this.getStyleClass()); }


  public final void setCSSClass(String style)
   { this.setStyleClass(style); }
  
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }
        
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }
  public void processRequest(OAPageContext pageContext)
  {    
    getWebBeanInstanceHelper().processRequest(pageContext,this);    
  }
  
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext,this);
  }

  public void processFormRequest(OAPageContext pageContext)
  {    
    getWebBeanInstanceHelper().processFormRequest(pageContext ,this);    
  }
  
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext ,this);    
  }
  
  public UINode removeIndexedChild(int index)
  {
    // The helper sees the removal while the child is still at that index, and the base class then
    // removes and returns it.
    getWebBeanInstanceHelper().removeIndexedChild(this,index);
     return  super.removeIndexedChild(index);
  }
  
  public void replaceIndexedChild(int index, UINode child) 
  {
    // The order is reversed from the other child methods: the base class replaces the child first,
    // so the helper already sees the new child at that index.
    super.replaceIndexedChild(index , child);
    getWebBeanInstanceHelper().replaceIndexedChild(this,index ,child);
     
  }
  
  public void clearIndexedChildren()
  {
    // The helper is called while the children still exist, before the base class clears them.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String name, UINode child)
  {
    // Every named-child write on this bean passes through here, including setSeparator and
    // setListLabel. The static setSeparator also dispatches here when the node it is given is an
    // instance of this class.
    getWebBeanInstanceHelper().setNamedChild(this, name, child);
    super.setNamedChild(name, child);
  }
 
  public OAStyledListBean() 
  { 
    // "styledList" is the node name given to the base class. The helper is then initialized with
    // this bean and the "STYLED_LIST_BEAN" key.
    super("styledList");
    this.getWebBeanInstanceHelper().initialize(this, "STYLED_LIST_BEAN");
  }
  
  /**
   * Unlike the public constructor, this one skips helper initialization.
   */
  protected  OAStyledListBean (boolean isSimple)
  {  super("styledList"); } // simple constructor	
  
   
  public final boolean isDeveloperMode()
   { return mDeveloperMode; }    
 
  /**
   * Copies the page context's developer-mode flag at the time of the call. Later changes to the
   * context are not seen.
   */
  public final void setDeveloperMode(OAPageContext pageContext)
   { mDeveloperMode = pageContext.isDeveloperMode(); }


  /**
   * An unset attribute resolves to false through the one-argument resolveBoolean.
   */
  public final boolean isUserCustomizable()
  { return resolveBoolean((Boolean) getAttributeValue(USER_CUSTOMIZABLE)); }
 
                
  public final void setUserCustomizable(boolean userCustomizable)
  { this.setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable)); }

  
  public final String getCustomizationCode()
  { return (String) getAttributeValue(CUSTOMIZATION_CODE); }  
  
                 
  public final String getCustomizationApplicationId()
  { return (String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID); }
  
        
  /**
   * The customization code and the application id are always set together, as two separate
   * attributes.
   */
  public final void setCustomization(String bcName, String applId)
  {
    setAttributeValue(CUSTOMIZATION_CODE, bcName);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applId);    
  }                 

    public final String getLabel()
    { return null;
    }

 
  public final String getApplicationModuleDefinitionName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }
  
  public final String getApplicationModuleUsageName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }
  

  
  public final void setApplicationModuleDefinitionName(String amdName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, amdName);    
  }


  
  public final void setApplicationModuleUsageName(String amuName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, amuName);    
  }
  
        
  public final boolean isAddIndexedChildrenEnabled()
  {
       Boolean value = ((Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED));
       // An unset attribute means adding indexed children is disabled.
       return (value!=null) ? (value).booleanValue() : false;
  }
  
  public final boolean isStandalone()
  {
       Boolean value = ((Boolean)getAttributeValue(STANDALONE));
       // Defaults to false when the attribute is unset.
       return (value!=null) ? (value).booleanValue() : false;    
  }

  
  public final void setStandalone(boolean isStandalone)
  {
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(isStandalone));    
  }
  
  public final void setText(String text)
  {    setAttributeValue(TEXT_ATTR, text);  }
  
  public final String getText()
  {    return (String)getAttributeValue(TEXT_ATTR);  }
  
 
  /**
   * The required flag is kept as a string and passed through without any checking.
   */
  public final String getRequired() {  return (String) getAttributeValue(REQUIRED_ATTR); }

  public final void setRequired(String flag) { this.setAttributeValue(REQUIRED_ATTR, flag); }
  
 
  public final String getStyle()
  {  return ((String)getAttributeValue(STYLE));  }
 
        
  public final String getTabularFunctionCode()
  { return (String) getAttributeValue(TABULAR_FUNCTION); }
    

  public final void setTabularFunctionCode(String functionCode)
  { this.setAttributeValue(TABULAR_FUNCTION, functionCode); }
                  
  public static void setInlineStyle(MutableUINode n, Style value)
  { } // inline styles are not supported
  
  public static Style  getInlineStyle(MutableUINode n)
  { return null; } // inline styles are not supported
  
   

  
  public final String getViewAttributeName()
  { return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME); }

  
  public final void setViewAttributeName(String viewAttr)
  { this.setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttr); }


  public final String getViewUsageName()
  { return (String) getAttributeValue(VIEW_USAGE_NAME); }

  public final void setViewUsageName(String vuName)
  { this.setAttributeValue(VIEW_USAGE_NAME, vuName); }


  public final String getExportByViewAttrName()
  { return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME); }

 
  public final void setExportByViewAttrName(String viewAttr)
  { this.setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttr); }
  
  // utility methods
  public static boolean resolveBoolean(Boolean propValue, boolean defaultValue)
{
  // A null value gives the caller's default, for example resolveBoolean(null, true) returns true.
  return (propValue == null) ? defaultValue : propValue.booleanValue();
}

  public static boolean resolveBoolean(Boolean propValue)
  {  return resolveBoolean(propValue, false);}

  
}
