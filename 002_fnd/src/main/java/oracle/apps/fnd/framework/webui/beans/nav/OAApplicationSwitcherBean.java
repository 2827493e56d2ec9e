package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAApplicationSwitcherHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.ApplicationSwitcherBean;

//This class extends default cabo bean
public class OAApplicationSwitcherBean extends ApplicationSwitcherBean
  implements OAWebBeanConstants, OAWebBeanContainer
{
  public static final String RCS_ID = "$Header: OAApplicationSwitcherBean.java 120.5 2005/06/10 08:42:49 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.nav");




  /**
   * This constructor skips the helper initialization that the public constructor performs.
   */
  protected OAApplicationSwitcherBean(boolean enable)
  {
  }

  public OAApplicationSwitcherBean()
  {
     // This registers the bean with the shared helper under the type "APPLICATION_SWITCHER".
     getWebBeanInstanceHelper().initialize(this, "APPLICATION_SWITCHER");
  }

  public static OAWebBeanHelper getHelper()
  {
    // The helper is static, so every instance of this bean uses the same helper object.
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /** Public methods defined in the OAWebBeanContainer interface.
   * Any new beans extending from the OAWebBeanContainer should use
   * OAWebBeanHelper method for using PPR functionality.
   *
   */
  public void populatePPRMap(AttributeKey attrKey, Object value)
  {
    // The map is created lazily, so getPPRMap returns null until populatePPRMap is first called.
    if(mBeanMap == null)
    {
      mBeanMap = new HashMap(10);

    }

    // Putting the same key again replaces the earlier value.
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

public Object getAttributeValue(RenderingContext context,
                                       String attrName)
{
  return super.getAttributeValue(context, attrName);
}

/*
 * Returns if the panel bean has the ability to wrap or not.
 */
public final boolean isWrapEnabled()
{
  String wrapMeSetting = (String)getAttributeValue(WRAP_ENABLED);

  // An unset or blank value means wrapping is enabled by default.
  if ((wrapMeSetting == null) || wrapMeSetting.trim().equals(""))
  {
    return true;
  }
  else
  {
    // The match is exact and case-sensitive: "YES" or "true" gives false.
    return ("yes".equals(wrapMeSetting));
  }
}

/*
 * Sets the ability to wrap or not.
 */
public final void setWrapEnabled( boolean isWrapEnabled )
{
  // The value is stored as "yes"/"no" strings because isWrapEnabled compares against "yes".
  setAttributeValue(WRAP_ENABLED, (isWrapEnabled ? "yes" : "no"));
}

    /**
     * Adds an Indexed child to this bean
     *
     * @param attrName - the name of the indexed child to add
     */
    @Override
    public void addIndexedChild(String attrName)
    {
        // The helper turns the attribute name into a node, and super then adds that node, not the
        // name.
        super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, attrName));
    }

    /**
     * Adds an Indexed child to this bean
     *
     * @param node - the node to add as an index child.
     */
    @Override
    public void addIndexedChild(UINode node)
    {
        // The helper is told about the child before super adds it, so it sees the child list as it
        // was before the add.
        getWebBeanInstanceHelper().addIndexedChild(this, node);
        super.addIndexedChild(node);
    }

    /**
     * Adds an Indexed child to this bean
     *
     * @param index - this is the index of the indexed child
     * @param node - the node to add as an index child.
     */
    @Override
    public void addIndexedChild(int index, UINode node)
    {
        getWebBeanInstanceHelper().addIndexedChild(this, index, node);
        super.addIndexedChild(index, node);
    }

  public OAWebBean createLabel(OAWebBean parent, String attrName)
  {
    return getWebBeanInstanceHelper().createLabel(parent, attrName);
  }

  public OAWebBean createLabel(String attrName)
  {
    return getWebBeanInstanceHelper().createLabel(this, attrName);
  }

  public OAWebBean findIndexedChild(OAWebBean parent, String attrName)
  {
    // This searches the given parent, not this bean.
    return parent.findIndexedChildRecursive(attrName);
  }

  public OAWebBean findIndexedChild(String attrName)
  {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
                                                       attrName);
  }

  @Override
  public OAWebBean findChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }

  public OAWebBean findIndexedChildRecursive(String attrName)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(
  getIndexedNodeList(),
  attrName);
  }
  
  public final String getApplicationModuleClass()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String amClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, amClass);
  }


 /**
  * getAttributeValueImpl returns the attribute value from the attribute map
  * through the web bean helper.
  *
  * @param key - the key for which the attrValue is required
  * @param create - passed on to the helper
  */


public Object getAttributeValueImpl(RenderingContext ctx,
                                    AttributeKey key,
                                    boolean create)
{
  // Reads go through the helper with this bean's own attribute map, so the helper can supply or
  // resolve the value.
  return getWebBeanInstanceHelper().getAttributeValueImpl(ctx, this,
getAttributeMap(), key, create);
}

    /*
     * All attribute values are set through the web bean helper.
     */
     @Override
    public void setAttributeValue(AttributeKey key, Object item)
  {
    // A map is requested for creation only when the value is non-null, so setting null on a bean
    // with no attributes need not create one.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(item != null),
    key, 
                                                        item);
  }


/**
 * Returns the controller class name
 */
public final String getControllerClass()
{
        return (String)getAttributeValue(CONTROLLER_CLASS);
}

public final void setControllerClass(String controllerClass)
{
        setAttributeValue(CONTROLLER_CLASS, controllerClass);
}

public final String getCSSClass()
{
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

  /*
   * Returns the visual label (displayed on the screen) to the Web JSP Bean
   */
  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /*
   * Sets the visual label (displayed on screen to the Web JSP Bean
   */
public final void setLabel(String valueString)
{
  setAttributeValue(PROMPT_ATTR, valueString);
}

  public final String getLabelCSSClassName()
  {
    // When no label class is set, the label falls back to the bean's own style class.
    String cssClass =(String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

    if (cssClass == null)
      cssClass = getStyleClass();

    return cssClass;
  }
  public final void setLabelCSSClassName(String labelStyleCSSClass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelStyleCSSClass);
  }

  /*
   * Returns the required setting of the bean
   */
  public final String getRequired()
  {
          return (String)getAttributeValue(REQUIRED_ATTR);
  }

  /*
   * Sets the required setting of the bean
   */
public final void setRequired(String valueString)
{
  setAttributeValue(REQUIRED_ATTR, valueString);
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

  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String name)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, name);
  }

  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String viewAttrName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttrName);
  }

    public final String getViewUsageName()
    {
        return (String) getAttributeValue(VIEW_USAGE_NAME);
    }

    public final void setViewUsageName(String name)
    {
        setAttributeValue(VIEW_USAGE_NAME, name);
    }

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
    // Only the exact string "yes" counts as queryable; null or any other value gives false.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  public final void setQueryable(boolean isQueryable)
  {
    setAttributeValue(QUERYABLE, isQueryable ? "yes" : "no");
  }

  public final boolean isSortable()
  {
    // As with isQueryable, only "yes" gives true.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  public final void setSortable(boolean isSortable)
  {
    setAttributeValue(SORTABLE, isSortable ? "yes" : "no");
  }
/*=========================================================================
* The following are the overriden command methods from the UINode / ProcessingNode
* ============================================================================
*/
public void processRequest(OAPageContext pageContext)
{
  getWebBeanInstanceHelper().processRequest(pageContext, this);
}

    /**
     * Process all the parameters which comes in from the
     * Servlet request object
     * @param pageContext the current page context
     */
    public void processFormData(OAPageContext pageContext)
    {
        getWebBeanInstanceHelper().processFormData(pageContext, this);
    }

    /**
     * Process the current Servlet request
     * @param pageContext the current page context
     */
    public void processFormRequest(OAPageContext pageContext)
    {
        getWebBeanInstanceHelper().processFormRequest(pageContext, this);
    }

    /**
     * Finalize this current Servlet request
     * @param pageContext the current page context
     */
    public void finalizeRequest(OAPageContext pageContext)
    {
        getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
    }

    /**
     * Remove the node from the children list
     *
     * @param index - the index of the child to remove
     */
    public UINode removeIndexedChild(int index)
    {
        // The helper is called before super removes the child, so the child is still at that index
        // when the helper looks.
        getWebBeanInstanceHelper().removeIndexedChild(this, index);
        return super.removeIndexedChild(index);
    }

    /**
     * Replace the node at the specified index
     *
     * @param index - the position to replace
     * @param node - the node to replace
     */
    public void replaceIndexedChild(int index, UINode node)
    {
        // Unlike add and remove, super runs first here, so the helper sees the new node already in
        // place.
        super.replaceIndexedChild(index, node);
        getWebBeanInstanceHelper().replaceIndexedChild(this, index, node);
    }

    /**
     * Clears all the indexed children on the bean
     */
    @Override
    public void clearIndexedChildren()
    {
        // The helper runs before the children are cleared, so it can still see them.
        getWebBeanInstanceHelper().clearIndexedChildren(this);
        super.clearIndexedChildren();
    }

    /**
     * Sets a named child on the bean
     *
     * @param name - the name of the child
     * @param node - the node to add
     */
    @Override
    public void setNamedChild(String name, UINode node)
    {
        getWebBeanInstanceHelper().setNamedChild(this, name, node);
        // The helper is told before super stores the named child.
        super.setNamedChild(name, node);
    }

public final boolean isDeveloperMode()
{
  return mDeveloperMode;
}


public final void setDeveloperMode(OAPageContext pageContext)
{
    // The flag is copied once from the page context and does not follow later changes until this
    // is called again.
    mDeveloperMode = pageContext.isDeveloperMode();
}


  public final boolean isUserCustomizable()
  {
    Boolean isUserCust =
      (Boolean)getAttributeValue(USER_CUSTOMIZABLE);

    return resolveBoolean(isUserCust);
  }

  public final void setUserCustomizable(boolean isUserCustomizable)
  {
    // The flag is stored as a Boolean object, not as a "yes"/"no" string like the other flags.
    setAttributeValue(USER_CUSTOMIZABLE,
                      BooleanUtils.getBoolean(isUserCustomizable));
  }

public final String getCustomizationCode()
{
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
}

  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /** Sets the customization code and customization application id
   * for the webBean.
   */
public final void setCustomization(String cusId, String cusAppId)
  {
  // The two values are set separately, each through the helper, and either may be null.
  setAttributeValue(CUSTOMIZATION_CODE, cusId);
  setAttributeValue(CUSTOMIZATION_APPLICATION_ID, cusAppId);
}


    public final String getApplicationModuleDefinitionName()
    {
        return (String) getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
    }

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
    Boolean addIndexedChildEnabled =
      (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);

    // A flag that was never set reads as false.
    if (addIndexedChildEnabled == null)
      return false;
    return addIndexedChildEnabled.booleanValue();
  }

    public final boolean isStandalone()
    {
        Boolean isStandaloneValue =
                (Boolean)getAttributeValue(STANDALONE);
        // A missing value reads as false.
        if (isStandaloneValue == null)
            return false;

        return isStandaloneValue.booleanValue();
    }

    public final void setStandalone(boolean standalone)
    {
        setAttributeValue(STANDALONE,
                          BooleanUtils.getBoolean(standalone));
    }

    public final void setText(String text)
    {
       setAttributeValue(TEXT_ATTR,
                        text);
    }

    public final String getText()
    {
        String statusValue = (String)getAttributeValue(TEXT_ATTR);

        return statusValue;
    }

/*===============================================================
*
*  Private members and methods
*
*================================================================*/

 // Attribute keys and values registered for PPR
 private HashMap mBeanMap;

 /**
  * One helper instance is shared across all instances and all requests.
  */
 private static OAApplicationSwitcherHelper mWebBeanHelper = new OAApplicationSwitcherHelper();

    /**
     * The field is transient, so after deserialization it reads false until setDeveloperMode is
     * called again.
     */
    private transient boolean mDeveloperMode = false;
}
