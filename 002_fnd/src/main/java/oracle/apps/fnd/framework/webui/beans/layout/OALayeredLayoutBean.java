package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OALayeredLayoutHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.LayeredLayoutBean;

/*
* OA Framework version of the LayeredLayoutBean. Bean behavior is
* delegated to a shared OALayeredLayoutHelper.
*/
public class OALayeredLayoutBean extends LayeredLayoutBean implements OAWebBeanContainer, 
                                                             OAWebBeanConstants
{
  public static final String RCS_ID=
   "$Header: OALayeredLayoutBean.java 120.0.12020000.4 2016/08/05 05:10:10 devuser noship $";
  /**
   * The version is recorded once, when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * A single helper is shared by every instance of this class and is also what getHelper()
   * returns, so any state it keeps is common to all of them.
   */
  static private OALayeredLayoutHelper mWebBeanHelper = 
                                      new OALayeredLayoutHelper();
  
  /**
   * Being transient, the flag is not serialized and reads false after deserialization until
   * setDeveloperMode is called again.
   */
  private transient boolean mDeveloperMode = false;
  
  public OALayeredLayoutBean()                          
  {
    // Each new bean is registered with the shared helper under the type "LAYERED_LAYOUT".
    mWebBeanHelper.initialize(this, "LAYERED_LAYOUT");        
  }
  
  /**
   * Returns the default helper for this bean.
   */
  public static OALayeredLayoutHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Processes the form request for this bean; the passed bean is ignored.
   */
   public void processFormRequest(OAPageContext pageContext, 
         OAWebBean webBean)
  {
    // The passed bean is ignored and this bean is always processed. This overload never applies
    // the PPR path check done by processFormRequest(OAPageContext).
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  /**
   * Returns the instance helper for this bean.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  //Values stored for PPR handling

  private HashMap mBeanMap;

  /**
   * Stores a value in the PPR map, creating the map on first use.
   */
  public void populatePPRMap(AttributeKey attrkey, Object val)
  {
    // The map is created on the first call, so getPPRMap returns null until then. Storing a key
    // that is already present replaces its value.
    if(mBeanMap==null)
      mBeanMap = new HashMap(10);
    mBeanMap.put(attrkey, val);
  }
  
  /**
   * Returns the PPR map, or null if nothing was stored yet.
   */
  public HashMap getPPRMap()
  {
    return mBeanMap;
  }

  /**
   * Overriding getAttributeValue.
   */
  public Object getAttributeValue(String attrib)
  {
    //Call getAttributeValue on cabo
    return super.getAttributeValue(attrib);
  }

  /**
   * Overriding getAttributeValue
   */
  public Object getAttributeValue(RenderingContext context, String attrib )
  {
    // Call getAttributeValue on cabo
    return super.getAttributeValue(context, attrib);
  }

  /** 
   * API to check if the page is wrappable or not
   * @return whether the wrapping is enabled for this bean
   */
  public final boolean isWrapEnabled()
  {
    String wrapEnabled = (String) getAttributeValue(WRAP_ENABLED);
    // A missing or blank value means wrapping is on. Any other value counts only if it is exactly
    // "yes", so "YES" or " yes " disable wrapping.
    if((wrapEnabled == null) || wrapEnabled.trim().equals(""))
      return true;
    else
      return ("yes".equals(wrapEnabled));
  }

  /**
   * Set the WrapEnabled
   * @param wrapEnabled
   */
  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // The flag is stored as the string "yes" or "no", which is the form isWrapEnabled compares
    // against.
    setAttributeValue(WRAP_ENABLED, (wrapEnabled)?"yes":"no");
  }

  /**
   * Delegate method to  OAWebBeanHelper
   * @param webBeanName
   */
  public void addIndexedChild(String webBeanName)
  {
    // The helper turns the name into a node, and the superclass adds that node.
    super.addIndexedChild(getWebBeanInstanceHelper().
                              addIndexedChild(this, webBeanName));
  }
  
  /**
   * Delegate method to  OAWebBeanHelper
   * @param uiNode
   */
  public void addIndexedChild(UINode uiNode)
  {
    // The helper is told about the node before it joins the child list. The same helper-first
    // order is used for the indexed add, remove, clear and named-child methods.
    getWebBeanInstanceHelper().addIndexedChild(this, uiNode);
    super.addIndexedChild(uiNode);
  }

  /**
   * Delegate method to  OAWebBeanHelper
   * @param index
   * @param uiNode
   */
  public void addIndexedChild(int index, UINode uiNode)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, uiNode);
    super.addIndexedChild(index, uiNode);
  }

  /**
   * Delegate method to  OAWebBeanHelper
   * @param bean
   * @param text
   */
  public OAWebBean createLabel(OAWebBean bean, String text)
  {
    return getWebBeanInstanceHelper().createLabel(bean, text);
  }
  
  /**
   * Delegate method to  OAWebBeanHelper
   * @param text
   */
  public OAWebBean createLabel(String text)
  {
    return getWebBeanInstanceHelper().createLabel(this, text);
  }

  /**
   * Delegate method to  OAWebBean
   * @param bean
   * @param index
   */
  public OAWebBean findIndexedChild(OAWebBean bean, String index)
  {
    // This searches below the given bean, not below this one, and is independent of the helper.
    return bean.findIndexedChildRecursive(index);
  }
  
  /**
   * Delegate method to  OAWebBeanHelper
   * @param index
   */
  public OAWebBean findIndexedChild(String index)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    // This looks only among this bean's indexed children. findIndexedChildRecursive also descends
    // into nested children.
    return helper.findIndexedChild(getIndexedNodeList(), index);
  }

  /**
   * Delegate method to  OAWebBeanHelper
   * @param path
   */
  public OAWebBean findChildRecursive(String path)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, path);
  }
  
  /**
   * Delegate method to  OAWebBeanHelper
   * @param path
   */
  public OAWebBean findIndexedChildRecursive(String path)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    return helper.findIndexedChildRecursive(getIndexedNodeList(), path);
  }

  /**
   * API to get the ApplicationModule class
   */
  public final String getApplicationModuleClass()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * API to set the ApplicationModule class
   * @param appModuleClass
   */
  public final void setApplicationModuleClass(String appModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, appModuleClass);
  }

  /**
   * @param key
   * @param returnDefault
   * @return Value of Attribute associated with the key
   */
  public Object getAttributeValueImpl(RenderingContext pageContext,
                                      AttributeKey key, 
                                      boolean     returnDefault)
  {
    // All attribute reads go through the helper with this bean's attribute map, including those
    // made by the typed getters below.
    return getWebBeanInstanceHelper().getAttributeValueImpl(pageContext,
                                                            this, 
                                                            getAttributeMap(), 
                                                            key, 
                                                            returnDefault);
  }

  /**
   * Overriding setAttributeValue
   * @param key
   * @param value
   */
  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The attribute map is requested with a flag that is false when the value is null.
    boolean valuePresent = (value != null);
    getWebBeanInstanceHelper().setAttributeValue(this, 
      getAttributeMap(valuePresent), key, value);
  }
  
  public final String getControllerClass()
  {
    return ((String) getAttributeValue(CONTROLLER_CLASS));
  }

  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  public final String getCSSClass()
  {
    return getStyleClass();
  }

  public final void setCSSClass(String cssClassName)
  {
    setStyleClass(cssClassName);
  }

  public String getDataAttributeName()
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    return helper.getDataAttributeName(this);
  }

  public String getDataObjectName()
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    return helper.getDataObjectName(this);
  }

  public final String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }

  public final void setLabel(String labelText)
  {
    setAttributeValue(PROMPT_ATTR, labelText);
  }

  public final String getLabelCSSClassName()
  {
    // When no label class is set, the label falls back to the bean's own style class.
    String sClass = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
    if(sClass == null)
      sClass = getStyleClass();

    return sClass;
  }

  public final void setLabelCSSClassName(String sClass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, sClass);
  }

  public final String getRequired()
  {
    return (String) getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String required)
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

  public final void setTabularFunctionCode(String functionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, functionCode);
  }

  public final String getExportByViewAttrName()
  {
    return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String exportByViewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, exportByViewAttrName);
  }

  public final String getViewAttributeName()
  {
    return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String viewAttributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
  }

  public final String getViewUsageName()
  {
    return (String) getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }

  public final String getUINodeName()
  {
    return (String) getAttributeValue(NAME);
  }

  public final void setUINodeName(String uiNodeName)
  {
    setAttributeValue(NAME, uiNodeName);
  }

  /**
   * API to determine if the bean is queryable
   */
  public final boolean isQueryable()
  {
    String queryable = (String) getAttributeValue(QUERYABLE);
    // Unlike isWrapEnabled, an unset value here means false. Only the exact string "yes" counts as
    // true.
    return "yes".equals(queryable);
  }

  /**
   * API to set the bean as queryable
   * @param queryable
   */
  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, (queryable)?"yes":"no");
  }

  public final boolean isSortable()
  {
    String sortable = (String) getAttributeValue(SORTABLE);
    // Unset, or any value other than "yes", means not sortable.
    return "yes".equals(sortable);
  }

  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, (sortable)?"yes":"no");
  }


  /**
   * Delegates request processing to the helper.
   */
  public void processRequest(OAPageContext pageContext)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    helper.processRequest(pageContext, this);    
  }
  
  /**
   * Delegates form data processing to the helper.
   */
  public void processFormData(OAPageContext pageContext)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    helper.processFormData(pageContext, this);
  }

  /**
   * Delegates form request processing to the helper; on a PPR request
   * this bean is skipped when it is not on the PPR path.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    // On a PPR request the session value "PPRPathMap" holds node names each wrapped in colons, and
    // this bean is skipped unless its own name appears wrapped the same way. For example,
    // ":region1:layer2:" lets a bean named "layer2" through and skips one named "layer". When the
    // value is absent, the bean is processed as usual.
    if (pageContext.isPPRRequest())
    {
      String id = 
              (String)pageContext.getSessionValue("PPRPathMap");
      if ((id != null) && 
          (id.indexOf(":" + this.getUINodeName() + ":") < 0))
      {
        id = null;
        return ;
      }
    }
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }
  
  /**
   * Delegates request finalization to the helper.
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    helper.finalizeRequest(pageContext, this);
  }

  /**
   * Delegate method to  OAWebBeanHelper
   * @param int index
   *
   */
  public UINode removeIndexedChild(int index)
  {
    // The helper runs while the child is still at that index. The node returned is the one the
    // superclass removed.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }
  
  /** 
   * Delegate method to  OAWebBeanHelper
   * @param int index
   * @param newComponent
   */
  public void replaceIndexedChild(int index, UINode newComponent)
  {
    // Here the order is reversed: the list is changed first, so the helper already sees the new
    // node at that index.
    super.replaceIndexedChild(index, newComponent);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, newComponent);
  }

  /**
   * Delegate method to  OAWebBeanHelper
   *
   */
  public void clearIndexedChildren()
  {
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  
  /** 
   * Delegate method to  OAWebBeanHelper
   */
 public void setNamedChild(String name, UINode valueNode)
  {
    getWebBeanInstanceHelper().setNamedChild(this, name, valueNode);
    super.setNamedChild(name, valueNode);
  }
            
  /**
   * Returns the developer mode flag set by setDeveloperMode.
   */
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }
  
  /**
   * Sets the developer mode flag from the page context.
   */
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    mDeveloperMode = pageContext.isDeveloperMode();
  }
  
  /**
   * API to find whether the bean is customizable
   */
  public final boolean isUserCustomizable()
  {
    return resolveBoolean((Boolean) getAttributeValue(USER_CUSTOMIZABLE));
  }
  
  /**
   * API to set the bean as personalizable
   * @param isUserCustomizable
   */
  public final void setUserCustomizable(boolean isUserCustomizable)
  {
    // This attribute is stored as a Boolean object, not as a "yes"/"no" string, and readers cast
    // it back to Boolean.
    setAttributeValue(USER_CUSTOMIZABLE, 
      BooleanUtils.getBoolean(isUserCustomizable));
  }
  
  public final String getCustomizationCode()
  {
      return (String) getAttributeValue(CUSTOMIZATION_CODE);
  }
  
  public final String getCustomizationApplicationId()
  {
    return (String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }
  
  public final void setCustomization(String customizationId, 
                            String applicationId)
  {
    // Both values are always written together. Passing null for either one sets that attribute to
    // null as well.
    setAttributeValue(CUSTOMIZATION_CODE, customizationId);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
  }
  
  public final String getApplicationModuleDefinitionName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  public final String getApplicationModuleUsageName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }
  
  public final void setApplicationModuleDefinitionName(String appModuleDefName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, appModuleDefName);
  }
  
  public final void setApplicationModuleUsageName(String appModuleUsageName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, appModuleUsageName);
  }
  
  /**
   * Whether to add indexed children or not.
   */
  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean ret = (Boolean) getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // An unset attribute reads as false.
    return (ret == null ? false : ret.booleanValue());
  }
  
  /**
   * API to find whether the bean is standalone or not
   */
  public final boolean isStandalone()
  {
    Boolean ret = (Boolean) getAttributeValue(STANDALONE);
    // An unset attribute reads as false.
    return (ret == null ? false : ret.booleanValue());
  }

  /**
   * API to set the bean as standalone
   * @param isStandalone
   */
  public final void setStandalone(boolean isStandalone)
  {
    setAttributeValue(STANDALONE, 
      BooleanUtils.getBoolean(isStandalone));
  }
  
  /**
 * API to set the text
 * @param t
 */
  public final void setText(String t)
  {
    setAttributeValue(TEXT_ATTR, t);
  }
  
  /**
   * API to get the text
   */
  public final String getText()
  {
    return (String) getAttributeValue(TEXT_ATTR);
  }




}
