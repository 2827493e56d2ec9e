package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OABodyHelper;
import oracle.apps.fnd.framework.webui.OAJRadRenderingContextProxy;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BodyBean;

/**
 * Body web bean that routes child-list and attribute changes through one static OABodyHelper,
 * shared by every instance, alongside the base BodyBean behaviour.
 */
public class OABodyBean extends BodyBean 
  implements OAWebBeanContainer, OAWebBeanConstants  
{
  // our ubiquitous package-level RCS identifer
  static public final String RCS_ID = "$Header: OABodyBean.java 120.3 2009/07/21 20:17:25 devuser ship $";
  /**
   * Evaluated in the static initializer, so the version is recorded once, when the class loads.
   */
  static public final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  // Other useful statics...

  private static OABodyHelper mWebBeanHelper = new OABodyHelper();
  /**
   * Transient, so it is not serialized; it reads false after deserialization until
   * setDeveloperMode runs again.
   */
  transient private boolean mDeveloperMode = false;
  
  // Useful instance variables.
  
  private HashMap mBeanMap = null;

  public OABodyBean() 
  {
    // Registers the bean with the helper under the "BODY" type before any caller can add children
    // or attributes.
    getWebBeanInstanceHelper().initialize(this, "BODY");        
  }
  
  protected OABodyBean(boolean unused)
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
    // Every delegating method below goes through this, so a subclass can swap the helper by
    // overriding it. The static getHelper still returns the shared one.
    return mWebBeanHelper;
  }
  
  /**
   * populates a map with partial page render attributes for this bean 
   * @param attribute - the attribute to enable as a partial page render target.
   * @param value - the value of that attribute.
   */
  public void populatePPRMap(AttributeKey attribute, Object value)
  {
    // Created on first use, so getPPRMap returns null until something has been populated. A second
    // put with the same key replaces the earlier value.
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
   * Returns the property wrapEnabled of the Body  component instance
   */
  public final boolean isWrapEnabled() {
    String strValue = (String)getAttributeValue(WRAP_ENABLED);
    // Null or blank means wrapping is on. Otherwise only the exact string "yes" turns it on, so
    // "Yes" or " yes " read as off.
    if ((strValue == null) || (strValue.trim().equals("")))
      return true;
    return "yes".equals(strValue);
  }
  
  /**
   * Sets the wrapEnabled of the Body  component instance
   */
  public final void setWrapEnabled(boolean frozen) {
    // Stored as the strings "yes" or "no", the forms isWrapEnabled compares against.
    setAttributeValue(WRAP_ENABLED,(frozen? "yes" : "no"));
  }
  
  public void addIndexedChild(String prefix)
  {
    // The helper builds the child node from the prefix, and only then is it added to the base
    // list.
    UINode nodeName = getWebBeanInstanceHelper().addIndexedChild(this, prefix);

    super.addIndexedChild(nodeName);
  }
  
  public void addIndexedChild(UINode node)
  {
    // The helper is told of the child before it enters the base list.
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
    return getStyleClass();    
  }

  /**
   * @OA.attribute
   */
  public final void setCSSClass( String cssClass)
  {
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
    // Falls back to the bean's style class only when no label class is set. An empty string is not
    // null and is returned as is.
    if (null == val)  
    {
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
    // Only the exact string "yes" counts. Unset reads as false, unlike isWrapEnabled, where unset
    // reads as true.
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
  
  /** @OA.pattern Low-level framework API.  */
  public void render(RenderingContext rc, UINode uinode)
    throws IOException
  {
    // Null when there is no OA page context; rendering then proceeds with the given context
    // unchanged.
    OAPageContext pageContext = OARenderingContext.getOAPageContext(rc);

    if (pageContext != null) 
    {
      // Always enable the slide menu.
      if (!"Y".equalsIgnoreCase(pageContext.getParameter("slidemenu")))
      {
        // Written only when the parameter is not already "Y" in any case, so an existing "y" is
        // left alone.
        pageContext.putParameter("slidemenu", "Y");
      }
      
      String previewer = pageContext.getParameter("JRAD_PREVIEWER");

      // "yes" or "true" in any case switches to the previewer proxy; any other value, or none,
      // keeps the given context. The proxy replaces rc only for this render call.
      if (previewer != null &&
          (previewer.equalsIgnoreCase("yes") || previewer.equalsIgnoreCase("true")))
      {
        rc = new OAJRadRenderingContextProxy(rc, pageContext);
      }
    }
    
    super.render(rc, uinode);
  }
  
  public void replaceIndexedChild(int index, UINode node)
  {
    // Unlike add and remove, the base list changes first, so the helper sees the new child already
    // in place.
    super.replaceIndexedChild(index, node);
      
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, node);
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
    // Takes a snapshot of the page context's mode at call time, so later changes there are not
    // picked up. A null pageContext throws NullPointerException.
    mDeveloperMode = pageContext.isDeveloperMode();
  }  

  public final boolean isUserCustomizable()
  {
    return (resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE)));
  }

  public final void setUserCustomizable(boolean customizable)
  {
    // Stored as a Boolean object. The getter casts it back, so a value of another type stored
    // under this key would throw ClassCastException.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(customizable));
  }

  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }
  
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }
  
  public final void setCustomization(String customizationCode, String applicationId)
  {
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
  }
   
  /**
   * @OA.attribute
   */
  public final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  /**
   * @OA.attribute
   */
  public final String getApplicationModuleUsageName() 
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  public final void setApplicationModuleDefinitionName(String name)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, name);
  }

  public final void setApplicationModuleUsageName(String name)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, name);
  }

  public final boolean isForm() 
  {
    Boolean value = (Boolean)getAttributeValue(FORM_PRESENT);
    
    // Unset reads as false.
    return (value == null) ? false : value.booleanValue();
  }
    
  /** @OA.pattern Low-level framework API.
   * */
  public final boolean isAddIndexedChildrenEnabled() 
  {
    Boolean value = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    return (value == null) ? false : value.booleanValue();
  }
  
  public final boolean isStandalone()
  {
    Boolean value = (Boolean) getAttributeValue(STANDALONE);
    return (value == null) ? false : value.booleanValue();    
  }

  public final void setStandalone(boolean standalone)
  {
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
  }

   /**
    * @OA.pattern Low-level framework API.
    */
  public final void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }

   /**
    * The text for web beans that render content in addition
    * to their default text (if any).
    * @OA.attribute
    */
  public final String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }
}
