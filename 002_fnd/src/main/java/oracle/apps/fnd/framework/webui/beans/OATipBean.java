package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OATipHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.TipBean;

/**
 * Tip bean that keeps the UIX TipBean rendering and hands work to one shared OATipHelper. That
 * work covers child handling, attribute access and the request lifecycle, and every call passes
 * this bean in.
 */
public class OATipBean extends TipBean
  implements OAWebBean, OAWebBeanConstants
{
  static public final String RCS_ID = "$Header: OATipBean.java 120.2 2005/06/02 20:07:50 buildacct noship $";
  /**
   * Evaluated at class initialization, recording the header string with VersionInfo when the class
   * loads.
   */
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");
  
  /**
   * Shared by all instances, so the helper must not hold per-bean state.
   */
  private static OATipHelper               mWebBeanHelper  = new OATipHelper();

  /**
   * Transient: reads false after deserialization until setDeveloperMode runs again.
   */
  private transient boolean                       mDeveloperMode  = false;
  
  // PPR Change.
  // This object stores the bean attributes/values 
  // that need to be rendered via PPR.
  private HashMap mBeanMap;

  public OATipBean()
  {
    super();
    // Only this constructor initializes through the helper, with type "TIP_BEAN"; the protected
    // constructor skips it.
    getWebBeanInstanceHelper().initialize(this,"TIP_BEAN");
  }

  protected OATipBean(boolean isSet)
  {
    super();
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return (OAWebBeanHelper)mWebBeanHelper;
  }
  
  /**
    * Sets the bean attributes and values that needs to be rendered via 
    * PPR into the map
    * @param key attributekey
    * @param newValue the new value that needs to be rendered
    */
  public void populatePPRMap(AttributeKey key, Object newValue)
  {
    // Created lazily with capacity 10, so getPPRMap stays null until the first put. A repeated key
    // overwrites its value.
    if(mBeanMap == null)
      mBeanMap = new HashMap(10);
    // set the prop. and its new value to the table 
    mBeanMap.put(key, newValue);
  }

  /**
    * The getter for the PPRRendering MAP  
    */
  public HashMap getPPRMap()
  {
    // Hands out the live map itself, or null.
    return mBeanMap;
  }
 
  /**
   * Gets an attribute of this UINode.
   * @param attrName The key which specifes the attribute of interest.
   *                           Attribute names are case-sensitive.
   * @return the value of the attribute.
   */
  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }
  
  /**
   * Gets an attribute of this UINode.
   * @param context rendering context
   * @param attrName The key which specifes the attribute of interest.
   * @return the value of the attribute.
   */
  public Object getAttributeValue(RenderingContext context,String attrName)
  {
    return super.getAttributeValue(context,attrName);
  }

  /**
  * Returns the value that indicates if text in this UINode
  * should wrap.
  */
  final public boolean isWrapEnabled()
  {
    String wrap = (String)getAttributeValue(WRAP_ENABLED);
    // Null or blank means wrapping is on. Otherwise only an exact "yes" is true, untrimmed and
    // case-sensitive.
    if((wrap == null) || (wrap.trim().equals("")))
      return true;
    else
      return "yes".equals(wrap);
  }

  final public void setWrapEnabled(boolean wrap)
  {
    setAttributeValue(WRAP_ENABLED,
        wrap?"yes":"no");
  }

  /**
   * Add a child to this UINode, created from its XML definition.
   * @param uinodexml The XML definition of the child.
   */
  public void addIndexedChild(String uinodexml)
  {
    // The helper builds the node from XML, and only the superclass call adds it.
    UINode tempuiNode =  getWebBeanInstanceHelper().addIndexedChild(this,uinodexml);
    super.addIndexedChild(tempuiNode);
  }
  
  /**
   * Add a child to this UINode with index.
   * @param uiNode The child UINode to add.
   */
  public void addIndexedChild(UINode uiNode)
  {
    // Helper before the superclass add, so the helper sees the child before it is in the list.
    getWebBeanInstanceHelper().addIndexedChild(this,uiNode);
    super.addIndexedChild(uiNode);
  }

  /**
   * Add a child to this UINode with index.
   * @param i The index of the child UINode to add.
  * @param uinode The child UINode to add.
  */
  public void addIndexedChild(int i, UINode uinode)
  {
    getWebBeanInstanceHelper().addIndexedChild(this,i, uinode);
    super.addIndexedChild(i, uinode);
  }

  public OAWebBean createLabel(OAWebBean child, String message)
  {
    return getWebBeanInstanceHelper().createLabel(child, message);
  }

  public OAWebBean createLabel(String message)
  {
    return getWebBeanInstanceHelper().createLabel(this, message);
  }

  /**
   * Find the specified indexed child recursively.
   * @param child The bean to search under.
   */
  public OAWebBean findIndexedChild(OAWebBean child, String id)
  {
       // Searches under the given bean, not this one; null throws NullPointerException.
       return child.findIndexedChildRecursive(id);
  }

  public OAWebBean findIndexedChild(String id)
  {
                // The helper's result must be an OAWebBean or the cast throws ClassCastException.
                return (OAWebBean)getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), id);
  }

  public OAWebBean findChildRecursive(String id)
  {
    return (OAWebBean)getWebBeanInstanceHelper().findChildRecursive((OAWebBean)this, id);
  }

  /**
   * Find the child with specified id.
   * @param id of the child UINode to find.
   */
  public OAWebBean findIndexedChildRecursive(String id)
  {
    return (OAWebBean)getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);
  }

  /**
   * @return application module class name
   */
  final public String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }
  /**
   * Sets the application module class name.
   */
  final public void setApplicationModuleClass(String value)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, value);
  }
  
  /**
   * Resolves the attribute value through the web bean helper.
   * @param rContext
   * @param key
   * @param resolve
   */
  public Object getAttributeValueImpl(RenderingContext rContext, AttributeKey key, boolean resolve)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    // Reads resolve through the helper against this bean's attribute map.
    return helper.getAttributeValueImpl(rContext,(OATipBean)this,getAttributeMap(),
                                                                      key,resolve);                                                 
  }

  /**
   * Sets the attribute value through the web bean helper.
   * @param key
   * @param newVal
   */
  public void setAttributeValue(AttributeKey key, Object newVal)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    // getAttributeMap gets true only for a non-null value; a null set passes false.
    helper.setAttributeValue(this,getAttributeMap((newVal!=null))
                                                    ,key,newVal);
    
  }
 
  /**
   * @return controller class name.
   */
  final public String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Sets the controller class name.
   */
  final public void setControllerClass(String value)
  {
    setAttributeValue(CONTROLLER_CLASS, value);
  }

  /**
   * @return UI Node's Style Class.
   */
  final public String getCSSClass()
  {
    return getStyleClass();
  }

  /**
   * Sets the Style Class for the UI Node.
   */
  final public void setCSSClass(String styleClassName)
  {
    setStyleClass(styleClassName);
  }

  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName((OAWebBean)this);
  }

  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName((OAWebBean)this);
  }

  /**
   * @return Label Value.
   */
  final public String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Sets the Label Value.
   */
  final public void setLabel(String value)
  {
    setAttributeValue(PROMPT_ATTR, value);
  }

  /**
   * @return Label Style Class Name.
   */
  final public String getLabelCSSClassName()
  {
    String labelCSSClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Falls back to the style class only for null; an empty string is returned as is.
    return (labelCSSClass == null) ? getStyleClass() : labelCSSClass;
  }

 /**
   * Sets the Label Style Class Name.
   */
  final public void setLabelCSSClassName(String value)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, value);
  }

  /**
   * @return if the UI Node is required.
   */
  final public String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * Sets if the label is required.
   */
  final public void setRequired(String value)
  {
    setAttributeValue(REQUIRED_ATTR, value);
  }

  /**
   * @return UI Node's Style.
   */
  final public String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }
  
  /**
   * @return the Tabular Function of a bound attribute
   */
  final public String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * Sets the Tabular Function for a bound attribute
   */
  final public void setTabularFunctionCode(String value)
  {
    setAttributeValue(TABULAR_FUNCTION, value);
  }
  
  /**
   * @return exportByViewAttrName Attribute Name.
   */
  final public String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   * Sets the exportByViewAttrName Attribute Name.
   */
  final public void setExportByViewAttrName(String value)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, value);
  }

  /**
   * @return view Attribute Name.
   */
  final public String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * Sets the view Attribute Name.
   */
  final public void setViewAttributeName(String value)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, value);
  }
  
 /**
   * @return view usage name.
   */
  final public String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Sets the view usage name.
   */
  final public void setViewUsageName(String value)
  {
    setAttributeValue(VIEW_USAGE_NAME, value);
  }

  /**
   * @return UINode's name.
   */
  final public String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  /**
   * Sets the UINode's name.
   */
  final public void setUINodeName(String value)
  {
    setAttributeValue(NAME, value);
  }

  /**
   * Tells whether the field is queriable.
   */
  final public boolean isQueryable()
  {
    String queryAttr = (String)getAttributeValue(QUERYABLE);
    // Only an exact "yes" is true; unset means false, unlike wrap, which defaults to true.
    return "yes".equals(queryAttr);
  }

  /**
   * Sets whether the field is queriable.
   */
  final public void setQueryable(boolean queryAttr)
  {
    setAttributeValue(QUERYABLE,
        queryAttr?"yes":"no");
  }

  /**
   * Tells whether the field is sortable.
   */
  final public boolean isSortable()
  {
    String sortAttr = (String)getAttributeValue(SORTABLE);
    return "yes".equals(sortAttr);
  }

  /**
   * Sets whether the field is sortable.
   */
  final public void setSortable(boolean sortAttr)
  {
    setAttributeValue(SORTABLE,
        sortAttr?"yes":"no");
  }
  

  /**
   * Invoked by the framework while request processing
   * @param pageContext
   */
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext,this);
  }

  /**
   * Invoked by the framework during post request,
   * Child beans should override this to set their data in the model.
   * @param pageContext
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext,this);
  }

  /**
   * Children should implement this method to handle any events raised during post request etc.
   * Invoked by the framework during post request
   * @param pageContext
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext,this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext,this);
  }

  public UINode removeIndexedChild(int i)
  {
       // The helper runs while the child is still at i, before the superclass removes it.
       getWebBeanInstanceHelper().removeIndexedChild(this,i);
       return super.removeIndexedChild(i);
  }
  public void replaceIndexedChild(int i,UINode child)
  {
    // Opposite order: the replacement is already at i when the helper runs.
    super.replaceIndexedChild(i,child);
    getWebBeanInstanceHelper().replaceIndexedChild(this,i,child);
  }
  public void clearIndexedChildren()
  {
        // Helper first, while all children are still present.
        getWebBeanInstanceHelper().clearIndexedChildren(this);
        super.clearIndexedChildren();
  }
      
  /**
   * Add a named child to this UINode.
   * @param name The name of the child in the relationship
   * @param child The new child to add.
   */
  public void setNamedChild(String name, UINode child)
  {
     // The helper sees the named child before the superclass stores it.
     getWebBeanInstanceHelper().setNamedChild(this,name,child); 
     super.setNamedChild(name,child);
  }

  /**
   * returns true if the developer mode is enabled for this bean else false
   */
  final public boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }
                      
  /**
   * Sets developer mode for this page
   */
  final public void setDeveloperMode(OAPageContext pageContext)
  {
    // Snapshot of the page flag at call time; it is not refreshed afterwards.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

}
