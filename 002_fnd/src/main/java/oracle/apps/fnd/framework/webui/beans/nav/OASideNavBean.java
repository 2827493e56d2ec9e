/*
 * Adapts the base side navigation bean to the framework's bean interface by passing attribute
 * access, child-list changes and request phases to one static OASideNavHelper that all instances
 * share. The public constructor registers the bean with that helper under the type name
 * "SIDE_NAV_BEAN". Typed accessors keep their values in the attribute map, with booleans stored as
 * "yes" or "no". Every request phase, form processing included, is handed to the helper without
 * any filtering. setWarnAboutChanges pushes one flag down to every indexed child and casts each
 * child to OALinkBean.
 */
package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OASideNavHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.SideNavBean;

public class OASideNavBean extends SideNavBean 
  implements OAWebBean ,  OAWebBeanConstants 
{
  public OASideNavBean()
  {
    super();
    // Initialization happens only after super() has finished. It goes through
    // getWebBeanInstanceHelper, so a subclass override changes which helper is used.
    getWebBeanInstanceHelper().initialize(this, "SIDE_NAV_BEAN");
  }

   /**
    * This constructor does no helper initialization, and the flag is never read. A subclass that
    * uses it is responsible for its own setup.
    */
   protected OASideNavBean(boolean dummy)
  {
    
  }


  // Return an instance of class OAWebBeanHelper for the Framework beans
  public static OAWebBeanHelper getHelper()
  {
      // Static access to the same helper object that every instance delegates to.
      return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
      // All delegating methods call this instead of using the field, so one subclass override
      // reroutes them all.
      return mWebBeanHelper;
  }

  public void populatePPRMap(AttributeKey attrKey, Object value)
  {
    if(mBeanMap == null)
    {
      // The map is built lazily with an initial capacity of 10. Before the first call, getPPRMap
      // returns null, and a duplicate key overwrites its earlier value.
      mBeanMap = new HashMap(10);
    }
    mBeanMap.put(attrKey, value);
  }

  public HashMap getPPRMap()
  {
    return mBeanMap;
  }

  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }
  
  public Object getAttributeValue(RenderingContext context, String attrName)
  {
    return super.getAttributeValue(context, attrName);
  }

  public final boolean isWrapEnabled()
  {
    String wrapVal = (String)getAttributeValue(WRAP_ENABLED);
    // A missing or whitespace-only value means wrapping is on. Any other value is true only if it
    // equals "yes" exactly, so "Yes" gives false.
    if ((wrapVal != null) && (!wrapVal.trim().equals("")))
      return ("yes".equals(wrapVal));
    else return true;
  }

  public final void setWrapEnabled(boolean wrapping)
  {
    setAttributeValue(WRAP_ENABLED,wrapping?"yes":"no");
  }

  public void addIndexedChild(String text)
  {
    // The helper converts the text into a node that the base class then adds. The helper's node
    // overload is not called here.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this,text));
  }
  
  public void addIndexedChild(UINode child)
  {
    // The helper is notified first, while the base child list is still unchanged.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  public void addIndexedChild(int index, UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index,child);
  }

  public OAWebBean createLabel(OAWebBean parentBean, String text)
  {
    return getWebBeanInstanceHelper().createLabel(parentBean, text);
  }
  
  public OAWebBean createLabel(String text)
  {
    return getWebBeanInstanceHelper().createLabel(this, text);
  }

  
  
  
  // Unlike getIndexedChild, this searches the given bean's indexed children
  // recursively, by id instead of by index.
  public OAWebBean findIndexedChild(OAWebBean parentWebBean, String id)
  {
    // The search runs entirely on parentWebBean, which must not be null. This bean plays no part.
    return parentWebBean.findIndexedChildRecursive(id);
  }

  public OAWebBean findIndexedChild(String id)
  {
    // The helper searches this bean's indexed node list, not the bean itself as findChildRecursive
    // does.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), id);
  }

  public OAWebBean findChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }

  public OAWebBean findIndexedChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);
  }

  


  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);    
  }

  public final void setApplicationModuleClass(String amClassName)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, amClassName);
  }

  public Object getAttributeValueImpl(RenderingContext context, AttributeKey key, boolean isStyle)
  {
    // The base class's attribute resolution is routed through the helper, along with this bean's
    // attribute map.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(), key, isStyle);
  }

  
  public void setAttributeValue(AttributeKey key, Object objValue)
  {
    // The flag passed to getAttributeMap is true only when objValue is non-null.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(objValue != null), key, objValue);
  }

  /**getControllerClass**/
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);    
  }

  /**
   * setControllerClass
   * @param value
   */
  public final void setControllerClass(String value)
  {
    setAttributeValue(CONTROLLER_CLASS, value);   
  }

  /**
   * Logical name of the CSS class for this bean to specify appearance.
   **/
  public final String getCSSClass()
  {
    return getStyleClass();
  }

  /**
   * Logical name of the CSS class for this bean to specify appearance.
   **/
  public final void setCSSClass(String styleClass)
  {
    setStyleClass(styleClass);     
  }

  /**getDataAttributeName**/
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**getDataObjectName**/
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * Logical Label
   **/
  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Logical Label
   **/
  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }
  
  /**
   * Label Style CSS Class, falling back to the bean's style class
   **/
  public final String getLabelCSSClassName()
  {
    String labelCssClassInFws   = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Only null triggers the fallback. An empty string is returned as it is.
    return (labelCssClassInFws == null) ? getStyleClass() : labelCssClassInFws;
  }


  /**
   * Label Style CSS Class
   **/
  public final void setLabelCSSClassName(String labelCSSClassName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClassName);
  }
  
  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR,required);
  }

  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }            


  /**
   * Get Tabular Function Code
   **/
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);    
  }

  public final void setTabularFunctionCode(String value)
  {
    setAttributeValue(TABULAR_FUNCTION, value);          
  }

  /**
   * Get Export by View Attribute Name
   **/
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);    
  }

  /**
   * Set Export by View Attribute Name
   **/
  public final void setExportByViewAttrName(String value)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, value);          
  }

  /**
   * Get View Attribute Name
   **/
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);    
  }

  public final void setViewAttributeName(String attrName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, attrName);          
  }

  public final String getViewUsageName() 
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);           
  }

  public final void setViewUsageName(String value)  
  {
    setAttributeValue(VIEW_USAGE_NAME, value);          
  }
  
  /**
   * Logical Name for this UI element
   **/
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME,name);
  }
  
  public final boolean isQueryable()
  {
    // Only the exact string "yes" is true, so an unset value yields false, whereas isWrapEnabled
    // defaults to true.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }
  
  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE,queryable?"yes":"no");
  }

  public final boolean isSortable()
  {
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }
  
  public final void setSortable(boolean value)
  {
    setAttributeValue(SORTABLE,value?"yes":"no");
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
    // Unlike the side bar, this bean always delegates form processing, even during a partial page
    // refresh.
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  



  
  public UINode removeIndexedChild(int index)
  {
    // The helper runs while index still refers to the child being removed. The base class's
    // removed node is returned.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index,UINode child)
  {
    // The base list changes first, so the helper sees the replacement child already in place.
    super.replaceIndexedChild(index,child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
  }

  public void clearIndexedChildren()
  {
    // The helper runs before the base class empties the list, so the children are still present.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String childId, UINode child)
  {
    // The helper is told about the named child before the base class stores it.
    getWebBeanInstanceHelper().setNamedChild(this, childId, child);
    super.setNamedChild(childId, child);
  }
  
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }
  
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // This takes a snapshot of the page context's flag, which stays fixed until this is called
    // again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }  

  
  // Applies the setting to every indexed child; all of them are expected to be link beans.
  public void setWarnAboutChanges(boolean warnAboutChanges)
  {
    // A single count read before the loop. A child of any other type throws ClassCastException at
    // the cast, and children before it keep the new setting.
    int count = getIndexedChildCount();
    for(int i=0; i<count; i++)
    {
      OALinkBean lb = (OALinkBean) getIndexedChild(i);
      lb.setWarnAboutChanges(warnAboutChanges);
    }
  }
  

  
  /**
   * Built once at class load and shared by every instance. Each helper call passes in the bean.
   */
  private static OASideNavHelper mWebBeanHelper = new OASideNavHelper();
  /**
   * Being transient, the flag resets to false when the bean is deserialized.
   */
  private transient boolean mDeveloperMode = false;
  
  /**
   * Stays null until populatePPRMap first stores a value.
   */
  private HashMap mBeanMap;


    public static final String  RCS_ID = "$Header: OASideNavBean.java 120.5 2005/06/10 09:21:54 builduser noship $";
    /**
     * Evaluated at class load, which records the header string for this package through
     * VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.nav");

}
