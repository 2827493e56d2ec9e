/*
 * A frame layout bean built on FrameBean that hands nearly all container work to one static
 * OAFrameHelper. Attribute setters store values through setAttributeValue, which passes the key,
 * the value and this bean's attribute map to the helper. Reads come back through
 * getAttributeValueImpl to the same helper. Child changes (add, remove, replace, clear, named)
 * notify both the helper and the superclass, in an order fixed per operation. The four
 * request-lifecycle callbacks forward to the helper with this bean, and a lazily built
 * per-instance map collects partial-page-rendering values.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAFrameHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.FrameBean;

/**

 *  <code>OAFrameBean</code> implements the support for a web bean
 *  implementation of the FND:Frame DTF Component.
 *  Displays content inside a Frame with a title.
 */
public class OAFrameBean extends FrameBean
                implements OAWebBeanContainer, OAWebBeanConstants    
{
  /**
   * Transient, so it is left out if the bean is serialized. It is false until setDeveloperMode
   * copies the flag from a page context.
   */
  private transient boolean mDeveloperMode = false;
  /**
   * Created on the first populatePPRMap call, so getPPRMap returns null until then.
   */
  private HashMap mBeanMap;

  public static final String RCS_ID =
    "$Header: OAFrameBean.java 120.5 2005/06/07 16:09:53 builduser noship $";

  /**
   * Evaluated once during class initialization, which records the version string per class load
   * rather than per instance.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.webui.beans.layout");
  /**
   * Empty constructor - following the Bean style requirement
   **/
  public OAFrameBean()
  {
    // We are not recording its version info here as that information
    // is already recorded in the static field above

    getWebBeanInstanceHelper().initialize(this, "FRAME_BEAN");
  }

  // Added as a hook for subclasses. This constructor does nothing
  protected OAFrameBean(boolean ignore)
  {
  }

  /**
   * Returns the same static helper that getWebBeanInstanceHelper gives to instances, so callers
   * without a bean instance reach identical logic.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }
  
  /**
   * Every delegating method, and the public constructor, goes through this call rather than the
   * field. A subclass override therefore redirects all of them. When the constructor calls an
   * override, the subclass's own fields are not yet initialized.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * The map starts with capacity 10. Putting a key that is already present replaces its earlier
   * value instead of adding a second entry.
   */
  public void populatePPRMap(AttributeKey key, Object value) 
  {
    if( mBeanMap == null)
      mBeanMap = new HashMap(10);
    mBeanMap.put(key, value);
  }// populatePPRMap()

  /**
   * Returns the live map, or null if populatePPRMap was never called, so callers must check for
   * null.
   */
  public HashMap getPPRMap() 
  {
    return mBeanMap;
  }

  @Override
public Object getAttributeValue(String attributeName)
  {
    return super.getAttributeValue(attributeName);
  }

  @Override
public Object getAttributeValue(RenderingContext out,
                                  String         attributeName)
  {
    return super.getAttributeValue(out, attributeName);
  }

  //----------------------------------------------------------------------
    // Attributes accessors
  //----------------------------------------------------------------------

  public final boolean isWrapEnabled()
  {
    // The cast assumes a String. A stored value of another type would throw ClassCastException
    // here.
    String attr = (String)getAttributeValue(WRAP_ENABLED);

    // Unset or blank means enabled: null, "" and "  " all return true.
    if((attr == null) || ("".equals(attr.trim())))
    {
      return true; // by default wrapping enabled
    }
    else
    {
      // Only an exact "yes" counts. For example, "YES" or " yes" is not blank after trimming,
      // fails this comparison, and returns false.
      return "yes".equals(attr);
    }
  }

  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // Stores "yes" or "no" strings rather than a Boolean, to match the string test in
    // isWrapEnabled.
    setAttributeValue(WRAP_ENABLED, wrapEnabled ? "yes" : "no");
  }
    
  @Override
public void addIndexedChild(String name) 
  {
    // The helper first turns the name into a node, and the superclass then appends that node.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, name));    
  }
  
  @Override
public void addIndexedChild(UINode child)
  {
    // The helper sees the child before the superclass adds it.
    getWebBeanInstanceHelper().addIndexedChild(this,child);    
    super.addIndexedChild(child);
  }
  
  @Override
public void addIndexedChild(int index, UINode child)
  {        
    // Same order as the single-argument add: the helper is told the index and child first, then
    // the superclass inserts.
    getWebBeanInstanceHelper().addIndexedChild(this,index,child);    
    super.addIndexedChild(index,child);
  }        
  
  public OAWebBean createLabel(OAWebBean owner, String id) 
  {
    // Builds the label for the given owner, not for this bean.
    return getWebBeanInstanceHelper().createLabel(owner,id);
  }        

  public OAWebBean createLabel(String id) 
  {
    return getWebBeanInstanceHelper().createLabel(this,id);
  }   
  
  public OAWebBean findIndexedChild(OAWebBean owner, String id)
  {
    // Ignores this bean entirely and runs the owner's recursive search, so nested children of the
    // owner are searched too.
    return owner.findIndexedChildRecursive(id);    
  }
    
  public OAWebBean findIndexedChild(String id)
  {
    // Passes only this bean's indexed node list to the helper, not the bean itself.
    return getWebBeanInstanceHelper().findIndexedChild(
        getIndexedNodeList(), id);
  }        
  
  public OAWebBean findChildRecursive(String id)
  {
    // Unlike the indexed searches, this hands the whole bean to the helper.
    return getWebBeanInstanceHelper().findChildRecursive(this,id);    
  }
  public OAWebBean findIndexedChildRecursive(String id) 
  {
  	return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);
  }

  //-------------

  // applicationModuleClass 
  public final String getApplicationModuleClass() 
  {
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS); 
  }
  public final void setApplicationModuleClass(String moduleClass) 
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, moduleClass); 
  }

  // getAttributeValueImpl()
  public Object getAttributeValueImpl( RenderingContext context,
                                        AttributeKey attributeKey,
                                        boolean ignoreUserValue)
  {
    // The helper resolves the value from this bean's attribute map. ignoreUserValue is passed
    // through unchanged.
    return getWebBeanInstanceHelper().getAttributeValueImpl( context,
                                            this,
                                            this.getAttributeMap(),
                                            attributeKey,
                                            ignoreUserValue);    
  }

  // setAttributeValue()
  public void setAttributeValue(AttributeKey attributeKey, Object value)
  {
    // The attribute map is only created when there is a value to store
    getWebBeanInstanceHelper().setAttributeValue(this,
                                            this.getAttributeMap(value != null),
                                            attributeKey,
                                            value);
  }

  // controllerClass
  public final String getControllerClass() 
  {
    return (String) getAttributeValue(CONTROLLER_CLASS); 
  }
  public final void setControllerClass(String controllerClass) 
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass); 
  }

  // cssClass
  public final String getCSSClass()
  {
    // The CSS class is the inherited style class, not a separate attribute key.
    return getStyleClass();
  }
  public final void setCSSClass(String cssClass)
  {
    setStyleClass(cssClass);
  }

  public String getDataAttributeName() 
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  public String getDataObjectName() 
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  // prompt
  public final String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }
  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  // labelCssClassName
  public final String getLabelCSSClassName()
  {
    String  attr = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

    // Falls back to the style class only when the attribute is null. An empty string is returned
    // as is.
    return (attr == null)?getStyleClass():attr;
  }
  public final void setLabelCSSClassName(String cssClass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, cssClass);
  }

  // required
  final public String getRequired()
  {
    return (String) getAttributeValue(REQUIRED_ATTR);
  }
  final public void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }

  public final String getStyle()
  {
    return (String) getAttributeValue(STYLE);
  }

  public final String getTabularFunctionCode()
  {
    return (String) getAttributeValue(TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String funcCode)
  {
    setAttributeValue(TABULAR_FUNCTION, funcCode);
  }

  public final String getExportByViewAttrName()
  {
    return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String viewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttrName);
  }
  
  public final String getViewAttributeName()
  {
    return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String attrName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, attrName);
  }
  
  public final String getViewUsageName()
  {
    return (String) getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String attrName)
  {
    setAttributeValue(VIEW_USAGE_NAME, attrName);
  }
  
  // id
  public final String getUINodeName()
  {
    return (String) getAttributeValue(NAME);
  }
  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME, name);
  }
  public final boolean isQueryable()
  {
    // Unlike wrapping, an unset value means false: null or anything but "yes" returns false.
    return "yes".equals((String) getAttributeValue(QUERYABLE));
  }
  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
  }
  public final boolean isSortable()
  {
    return "yes".equals((String) getAttributeValue(SORTABLE));
  }
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable ? "yes" : "no");
  }



  public void processRequest(OAPageContext pageContext)
  {
   // Each lifecycle callback forwards this bean and the page context to the helper without extra
   // logic.
   getWebBeanInstanceHelper().processRequest(pageContext,this);    
  }

  public void processFormData(OAPageContext pageContext)
  {      
    getWebBeanInstanceHelper().processFormData(pageContext,this);
  }    

  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext,this);    
  }

  public void finalizeRequest(OAPageContext pageContext)
  {      
    getWebBeanInstanceHelper().finalizeRequest(pageContext,this);
  }

  /**
   * Removes an indexed child from the bean. The index is the user
   * index and the starting index is 0 (as opposed to DComp, where
   * it is 1, and the first found child is in position 0)
   */
  @Override
public UINode removeIndexedChild(int index)
  {
    // The helper is notified before the superclass removes the child, so it can still see the node
    // at that index.
    getWebBeanInstanceHelper().removeIndexedChild(this,index);    
    return super.removeIndexedChild(index);
  }
  
  @Override
public void replaceIndexedChild(int index, UINode child)
  {    
    // Order is reversed from add and remove: the superclass replaces first, and the helper then
    // sees the new child in place.
    super.replaceIndexedChild(index,child);    
    getWebBeanInstanceHelper().replaceIndexedChild(this,index,child);    
  }

  @Override
public void clearIndexedChildren()
  {
    // The helper runs while the children still exist; the superclass clears them afterwards.
    getWebBeanInstanceHelper().clearIndexedChildren(this);    
    super.clearIndexedChildren();
  }

  /**.
   * Note: Generally you should use named children for content
   * children, not implementation children. However there are
   * exceptions to this rule and they should not be overwritten
   * or translated at runtime.
   */
  @Override
public void setNamedChild(String name, UINode child) 
  {
    // The helper is called before the superclass stores the named child.
    getWebBeanInstanceHelper().setNamedChild(this,name,child);    
    super.setNamedChild(name, child);
  }               

  //----------------------------------------------------------------------
  // Internal methods for the beans team (no customization required)
  //----------------------------------------------------------------------

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // A snapshot taken at call time. Later changes in the page context are not reflected until
    // this is called again.
    this.mDeveloperMode    = pageContext.isDeveloperMode();      
  }


  // userCustomizable
  public final boolean isUserCustomizable()
  {
    // The value is stored as a Boolean by setUserCustomizable and converted through the inherited
    // resolveBoolean.
    return resolveBoolean((Boolean) getAttributeValue(USER_CUSTOMIZABLE));
  }
  public final void setUserCustomizable(boolean cust)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(cust));
  }

  public final String getCustomizationCode()
  {
    return ((String) getAttributeValue(CUSTOMIZATION_CODE));
  }

  public final String getCustomizationApplicationId()
  {
    return ((String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID));
  }

  public final void setCustomization
      (String customizationCode, String customizationApplicationId)
  {
    // Two separate writes. A null for either argument is passed on to setAttributeValue like any
    // other value.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID,
                      customizationApplicationId);
  }

  // applicationModuleDefinitionName
  public final String getApplicationModuleDefinitionName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  // applicationModuleUsageName
  public final String getApplicationModuleUsageName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  public final void setApplicationModuleDefinitionName(String name)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, name);
  }

  public final void setApplicationModuleUsageName(String name)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, name);
  }

  public final boolean isAddIndexedChildrenEnabled()
  {
    // The attribute is read as a Boolean, and an unset value means false. This class has no setter
    // for it.
    Boolean enabled = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    return (enabled == null)?false:
                             enabled.booleanValue();
  }
  
  public final boolean isStandalone()
  {
    // Unset means false. setStandalone stores a Boolean, matching this cast.
    Boolean standalone = (Boolean)getAttributeValue(STANDALONE);
    return (standalone == null)?false:
                             standalone.booleanValue();
  }
  public final void setStandalone(boolean standalone)
  {
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
  }

  public final void setText(String text)
  {
      setAttributeValue(TEXT_ATTR,text);
  }

  public final String getText()
  {
      return (String) getAttributeValue(TEXT_ATTR);
  }


    /**
     * Initialized after the version fields. All instances of this class share it unless
     * getWebBeanInstanceHelper is overridden.
     */
    private static OAFrameHelper mWebBeanHelper = new OAFrameHelper();
}
