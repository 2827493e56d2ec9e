/*
 * A header layout bean that adds framework behaviour to the inherited header by passing most of
 * its work to one helper object. Calls that add, remove, replace or clear children tell the helper
 * and also update the superclass's child list. The four request-cycle methods hand this bean to
 * the helper. Most properties are attribute values stored under shared constant keys, and
 * attribute storage and lookup run through the helper. Boolean flags are kept either as "yes"/"no"
 * strings or as Boolean objects, and each getter handles a missing value in its own way.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAHeaderHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.HeaderBean;

public class OAHeaderBean extends HeaderBean implements OAWebBeanContainer,
                                                        OAWebBeanConstants
{

  public OAHeaderBean()
  {
    // Registers this instance with the helper under the "HEADER" type. Subclasses that supply
    // their own helper use the protected constructor, which skips this step.
    getWebBeanInstanceHelper().initialize(this, "HEADER");
  }

  /* Only to be used by subclass that set their own WebBeanInstanceHelper
   * implementation.
   */
  protected OAHeaderBean(boolean initInstance)
  {
  }

  // Static method to get a static instance of the helper so subclasses can
  // have access
  public static OAWebBeanHelper getHelper()
  {
    // One OAHeaderHelper is created when the class loads and is shared by all instances that do
    // not override getWebBeanInstanceHelper.
    return _helper;
  }

  // Convenience wrappers for subclass to call.

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Every delegating method in this class calls through here rather than reading _helper
    // directly, so a subclass override changes the helper for all of them.
    return _helper;
  }

  public final String getText(OAPageContext pageContext)
  {
    // The page context is ignored, so the result is the same as getText().
    return getText();
  }

  public final void setText(OAPageContext pageContext, String value)
  {
    setText(value);
  }

  // Methods for Java Bean PPR support ...

  public void populatePPRMap(AttributeKey attrKey, Object objVal)
  {
    // The map is created on the first put with an initial capacity of 10, so getPPRMap returns
    // null until populatePPRMap has been called at least once.
    if (_pprMap == null)
    {
      _pprMap = new HashMap(10);
    }
    // A repeated key replaces the earlier value.
    _pprMap.put(attrKey, objVal);
  }

  public HashMap getPPRMap()
  {
    return _pprMap;
  }

  /**
   * Returns the attribute value looked up by the superclass.
   */
  public Object getAttributeValue(String key)
  {
    return super.getAttributeValue(key);
  }

  /**
   * Returns the attribute value looked up by the superclass for the
   * given rendering context.
   */
  public Object getAttributeValue(RenderingContext arc, String key)
  {
    return super.getAttributeValue(arc, key);
  }

  public final boolean isWrapEnabled()
  {
    String wrap = (String)getAttributeValue(WRAP_ENABLED);
    // A missing or blank value counts as enabled. Any other value except exactly "yes" counts as
    // disabled, so "YES" or "true" gives false.
    if (wrap == null || wrap.trim().equals(""))
    {
      // Set default to "yes"
      return true;
    }      
    return "yes".equals(wrap);
  }
  
  public final void setWrapEnabled(boolean bWrap)
  {
    // Stored as a string so that isWrapEnabled can compare it with "yes".
    setAttributeValue(WRAP_ENABLED, bWrap ? "yes" : "no");
  }  
  
  public void addIndexedChild(String childId)
  {
    // The helper turns the id into a child node, and that returned node is what the superclass
    // adds.
    super.addIndexedChild(
      getWebBeanInstanceHelper().addIndexedChild(this, childId));
  }

  public void addIndexedChild(UINode child)
  {
    // The helper is told about the child before the superclass inserts it.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }


  public void addIndexedChild(int index, UINode child)
  {
    // As above, the helper sees the child and target index before the superclass shifts the
    // existing children.
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }


  public OAWebBean createLabel(OAWebBean webBean, String promptMessage)
  {
    return getWebBeanInstanceHelper().createLabel(webBean, promptMessage);
  }


  public OAWebBean createLabel(String promptMessage)
  {
    return getWebBeanInstanceHelper().createLabel((OAWebBean)this,
                                                  promptMessage);
  }


  public OAWebBean findIndexedChild(OAWebBean oaBean, String id)
  {
    // Searches below the given bean, not below this one.
    return oaBean.findIndexedChildRecursive(id);
  }

  public OAWebBean findIndexedChild(String id)
  {
    // Looks only among this bean's indexed children, whereas findIndexedChildRecursive searches
    // deeper through the same list.
    return getWebBeanInstanceHelper().findIndexedChild(
      getIndexedNodeList(), id);
  }

  public OAWebBean findChildRecursive( String id )
  {
    return getWebBeanInstanceHelper().findChildRecursive( (OAWebBean)this, id );
  }
  
  public OAWebBean findIndexedChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);
  }

  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String applicationModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
  }

  public Object getAttributeValueImpl( RenderingContext arc,
                AttributeKey attrKey, boolean propagate )
  {
    // Lookups go through the helper together with this bean's attribute map and the propagate
    // flag.
    return getWebBeanInstanceHelper().getAttributeValueImpl(arc, (OAWebBean)this, getAttributeMap(), attrKey, propagate);
  }

  public void setAttributeValue(AttributeKey attrKey, Object objVal)
  {
      // The flag passed to getAttributeMap depends on whether objVal is null, so a null value and
      // a non-null value request the map differently before the helper stores it.
      getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap( objVal != null ), attrKey, objVal);
    }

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

  public final void setCSSClass(String id)
  {
    setStyleClass(id);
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


  public final void setLabel(String id)
  {
    setAttributeValue(PROMPT_ATTR, id);
  }

  public final String getLabelCSSClassName()
  {
    String ret = (String)this.getAttributeValue(LABEL_STYLE_CSS_CLASS);

    // When no label class is set, this falls back to the bean's style class.
    return (ret == null) ? getStyleClass() : ret;
  }


  public final void setLabelCSSClassName(String l)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, l);
  }

  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }

  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String function)
  {
    setAttributeValue(TABULAR_FUNCTION, function);
  }

  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String exportViewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, exportViewAttrName);
  }

  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String viewAttributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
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
    // Only the exact string "yes" is true, so a missing value gives false, unlike isWrapEnabled.
    return ("yes".equals((String)getAttributeValue(QUERYABLE)));
  }

  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE,
                      queryable ? "yes": "no");
  }


  public final boolean isSortable()
  {
    return ("yes".equals((String)getAttributeValue(SORTABLE)));
  }

  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE,
                      sortable ? "yes": "no");
  }

  public void processRequest( OAPageContext pageContext )
  {
    getWebBeanInstanceHelper().processRequest( pageContext, (OAWebBean)this );
  }

  public void processFormData( OAPageContext pageContext )
  {
    getWebBeanInstanceHelper().processFormData( pageContext, (OAWebBean)this );
  }

  public void processFormRequest( OAPageContext pageContext )
  {
    // On a PPR request, skip beans that are not on the stored PPR path
    if ( pageContext.isPPRRequest() )
    {
      // The session value is a colon-delimited list of node names. This bean continues only if
      // ":name:" appears in it. For example, with ":hdr1:region2:", the name "hdr1" matches but
      // "hdr" does not, because both colons must surround the name. If the value is missing, or
      // the request is not a PPR request, processing goes ahead.
      String idsPathcut = (String)pageContext.getSessionValue("PPRPathMap");
      if ( idsPathcut != null)
      {
        // A null node name is concatenated as ":null:", which usually does not match, so the bean
        // is skipped.
        if ( idsPathcut.indexOf(":" +this.getUINodeName() +":") < 0)
          return;
      }
    }

      getWebBeanInstanceHelper().processFormRequest( pageContext, (OAWebBean)this);
  }

  public void finalizeRequest( OAPageContext pageContext )
  {
    getWebBeanInstanceHelper().finalizeRequest( pageContext, (OAWebBean)this );
  }

  public UINode removeIndexedChild(int n)
  {
    // The helper is told while the child is still at index n, before the superclass removes it.
    getWebBeanInstanceHelper().removeIndexedChild(this, n);
    return super.removeIndexedChild(n);
  }

  public void replaceIndexedChild( int n, UINode child )
  {
    // The order is reversed here: the superclass replaces the child first, so the helper sees the
    // new child already in place.
    super.replaceIndexedChild(n, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, n, child);
  }
  
  public void clearIndexedChildren()
  {
    // The helper runs before the superclass empties the list, so it can still see the existing
    // children.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }
  
  public void setNamedChild(String id, UINode child)
  {
    // The helper is told about the named child before the superclass stores it under the id.
    getWebBeanInstanceHelper().setNamedChild(this, id, child);
    super.setNamedChild(id, child);
  }

  public final boolean isDeveloperMode()
  {
    // This reflects the page context only as of the last call to setDeveloperMode, and it is false
    // until then.
    return( _developerMode );
  }

  public final void setDeveloperMode( OAPageContext pageContext )
  {
    // Copies the flag once. A later change in the page context is not seen until this is called
    // again.
    _developerMode = pageContext.isDeveloperMode();
  }

   /**
    * To determine if the WebBean is customizable or not.
    * @return boolean value indicating if the WebBean is customizable or not.
    */
  public final boolean isUserCustomizable()
  {
    // The flag is stored as a Boolean object rather than a yes/no string.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }


  /**
   * Set the working flag for the CUSTOMIZABLE attribute
   * @param customizable
   */
  public final void setUserCustomizable(boolean customizable)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(customizable));
  }

   /**
    * Gets the customization code for the WebBean.
    * @return java.lang.String representing the customization code.
    */
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }


   /**
    * Get the customization application id.
    * @return the customization application id for the current WebBean.
    */
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }


   /**
    * Set the customization application id and code of the current record
    * @param customizationCode
    * @param customizationApplicationId
    */
  public final void setCustomization(String customizationCode,
                                     String customizationApplicationId)
  {
    // Both values are stored independently, and either may be null.
    setAttributeValue(CUSTOMIZATION_CODE,
                      customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID,
                      customizationApplicationId);
  }


   /**
    * Gets the application module definition name associated with the WebBean.
    */

  public final  String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }


   /**
    * getApplicationModuleUsageName
    * Gets the am usage name.
    * @return java.lang.String representing the am usage name.
    */
   public final String getApplicationModuleUsageName()
   {
      return (String) getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
   }

/**
   * Sets the application module definition name for the bean.
  */

  public final void setApplicationModuleDefinitionName(
            String applicationModuleDefinitionName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME,
       applicationModuleDefinitionName);
  }

    /** Sets the am usage name.*/
   public final void setApplicationModuleUsageName(
         String applicationModuleUsageName)
   {
        setAttributeValue(APPLICATION_MODULE_USAGE_NAME,
              applicationModuleUsageName);
   }

  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean value =  (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);

    // A missing attribute means false.
    return (value == null) ? false : value.booleanValue();
  }

  public final boolean isStandalone()
  {
    Boolean value = (Boolean)getAttributeValue(STANDALONE);

    // A missing attribute means false, as with the other Boolean-object flags.
    return (value == null) ? false : value.booleanValue();
  }

  public final void setStandalone(boolean standalone)
  {
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
  }

  public final void setRecordHistoryEnabled(boolean enabled)
  {
      // Stored as a Boolean object, so isRecordHistoryEnabled reads it without parsing a string.
      setAttributeValue(RECORD_HISTORY_ENABLED, BooleanUtils.getBoolean(enabled));
  }

  public final boolean isRecordHistoryEnabled()
  {
    Boolean value = (Boolean)getAttributeValue(RECORD_HISTORY_ENABLED);

    return (value == null) ? false : value.booleanValue();
  }


  /**
   * Lazily created by populatePPRMap and exposed as-is by getPPRMap.
   */
  private HashMap _pprMap;
  private static OAHeaderHelper _helper = new OAHeaderHelper();
  /**
   * Because the field is transient, it is not serialized and comes back false after
   * deserialization until setDeveloperMode is called again.
   */
  private transient boolean _developerMode = false;


  public static final String RCS_ID = "$Header: OAHeaderBean.java 120.7 2008/01/29 07:53:52 atgops1 ship $";
  /**
   * Registers the version string with VersionInfo when the class is initialized, and the result is
   * kept in this constant.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

}
