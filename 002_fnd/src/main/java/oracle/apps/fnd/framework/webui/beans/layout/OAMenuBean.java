package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMenuHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.MenuBean;

/**
 * Menu layout bean whose child changes, attribute access and request phases are all delegated to a
 * single shared OAMenuHelper.
 */
public class OAMenuBean extends MenuBean
  implements OAWebBeanConstants, OAWebBeanContainer
{
  /**
   * Raw definition of the constructor for subclassers to use.
   */
  public OAMenuBean()
  {
    super();
    // Registers this bean with the shared helper under the "MENU_BEAN" type. This must follow
    // super() so the superclass state exists first.
    this.getWebBeanInstanceHelper().initialize(this, "MENU_BEAN");

  }
  /**
   * Returns the WebBeanHelper for use by subclassers.
   */
  public static OAWebBeanHelper getHelper()
  {
    // The same static helper instance serves every OAMenuBean and any subclass that does not
    // override getWebBeanInstanceHelper.
    return mWebBeanHelper;
  }
  
  /**
   * Every child, attribute and request call in this class goes through this method, so overriding
   * it redirects all of them.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }



  /**
   * implementation of method in OAWebBeanContainer
   */
  public void populatePPRMap(AttributeKey key, Object bean)
  {
    // The map stays null until the first entry is added, so a bean with no registered PPR children
    // never allocates one.
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }

    // A repeated key replaces the bean stored earlier under it.
    mBeanMap.put(key, bean);
  }

  /**
   * implementation of method in OAWebBeanContainer
   */
  public HashMap getPPRMap()
  {
    // Returns the live map, not a copy, and returns null if populatePPRMap was never called.
    return this.mBeanMap;
  }

  /**
   * Get the value of the specified attribute.  Applies to: all
   * @see oracle.cabo.ui.UINode#getAttributeValue
   */
  public Object getAttributeValue(String attribute)
  {
    return super.getAttributeValue(attribute);
  }

 /**
  * Gets the value of the specified attribute in the given rendering
  * context; delegates to the superclass.
  */  
  public Object getAttributeValue(RenderingContext context,
                                  String           attribute)
  {      
    return super.getAttributeValue(context, attribute);   
  }


  /**
   * Add the named child to the end of the indexed children list.  Applies to:
   * nestingBean.
   */
  public void addIndexedChild(String nodeType)
  {
    // The helper builds the node from the type name, and the superclass then appends it to the end
    // of the list.
    UINode nodeBean = getWebBeanInstanceHelper().addIndexedChild(this, nodeType);
    super.addIndexedChild(nodeBean);
  }
  public void addIndexedChild(UINode uiNode)
  {
    // The helper is told about the child before the superclass appends it.
    getWebBeanInstanceHelper().addIndexedChild(this, uiNode);
    super.addIndexedChild(uiNode);
  }
  public void addIndexedChild(int index, UINode uiNode)
  {
    // The helper sees the requested index before the superclass inserts at that position.
    getWebBeanInstanceHelper().addIndexedChild(this, index, uiNode);
    super.addIndexedChild(index, uiNode);
  }

 /**
  * creates the label bean..
  */
  public OAWebBean createLabel(OAWebBean curWebBean, String labelId)
  {
    return (OAWebBean)
                 getWebBeanInstanceHelper().createLabel(curWebBean, labelId);
  }
  public OAWebBean createLabel(String labelId)
  {
    return (OAWebBean)
                 getWebBeanInstanceHelper().createLabel(this, labelId);
  }

  public OAWebBean findIndexedChild(OAWebBean webBean, String id)
  {
    // Searches the given bean, not this one. A match that is not an OAWebBean throws
    // ClassCastException at the cast.
    return (OAWebBean) webBean.findIndexedChildRecursive(id);
  }

  public OAWebBean findIndexedChild(String id)
  {
    // Looks only at direct indexed children. See findIndexedChildRecursive for a nested search.
    return (OAWebBean)getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), id);
  }
  
  public OAWebBean findChildRecursive(String id)
  {
    // Starts from this bean itself rather than from the indexed child list.
    return (OAWebBean)getWebBeanInstanceHelper().findChildRecursive(this, id);
  }
  
  public OAWebBean findIndexedChildRecursive(String id)
  {
    return (OAWebBean)getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);
  }

  // ----attributes--------------------------------------------------------------



  /**
   * Gets the Name of the ApplicationModule instance or the Java class to use
   * for the nested ViewObject. Currently this can be used for table, table
   * actions, ...<br>
   * Applies to: <b>ViewObjectBinding Control</b>.
   */
  public final String getApplicationModuleClass() {
    // Throws ClassCastException if something other than a String was stored under this key.
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Sets the Name of the ApplicationModule instance or the Java class to use
   * for the nested ViewObject. Currently this can be used for table, table
   * actions, ...<br>
   * Applies to: <b>ViewObjectBinding Control</b>.
   */
  public final void setApplicationModuleClass(String value)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, value);
  }

  /**
   * helper method to get the attributeValue
   */
  public Object getAttributeValueImpl(RenderingContext context,
                                      AttributeKey key,
                                      boolean refresh)
  {
    // Passes this bean's attribute map so the helper can resolve the value, re-reading it when
    // refresh is true.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(), key, refresh);
  }

   public void setAttributeValue(AttributeKey attrkey, Object attrval)
   {
     // The flag passed to getAttributeMap is true only for a non-null value, so storing null does
     // not ask for the map to be created.
     getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(attrval != null), attrkey, attrval);
   }

 /**
   * This method must return the name of the Controller class. This attribute
   * should be overloaded be each class of component so that the default
   * component Controller can be overloaded. Applies to: all components.
   * @return The controller class name.
   */
  final public String getControllerClass()
  {

    return (String)this.getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * This method is used to set the component Controller classname. Applies
   * to: all components.
   * @param name Set the Controller classname to overrides the default
   *             the Controller for the overloaded component.
   */
  final public void setControllerClass(final String name)
  {
    this.setAttributeValue(CONTROLLER_CLASS,name);
  }

  final public String getCSSClass()
    {
      // CSS class is another name for the superclass style class; both accessors read and write
      // the same value.
      return this.getStyleClass();
    }


  final public void setCSSClass(String cssClass)
    {
      this.setStyleClass(cssClass);

    }


    /**
     * This method is used to get the Data AttributeName for which is used by
     * java script to send the request. Applies to: List of values command
     * components link and linkbutton.
     * @return A String whose contents represents the Data AttributeName
     *         for Applications.
     */
  public String getDataAttributeName()
     {
       return getWebBeanInstanceHelper().getDataAttributeName(this);
     }


  //Return the datasource name.
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }







  public final String getLabel()
    {
        // Reads the prompt attribute, so label and prompt are the same value.
        return (String)this.getAttributeValue(PROMPT_ATTR);
    }

    /**
     * Sets the label text.
     * @param value the label text
     */
    public final void setLabel(final String value)
    {
      setAttributeValue(PROMPT_ATTR, value);
    }


    /**
    * Returns the Style Name applied to the Label. Applies to: all the
    * stamps. available on all of the stamp.
    * @return The Style Name applied to All Label entites.
    */

    final public String getLabelCSSClassName()
   {
        String labelclass = (String) this.getAttributeValue(LABEL_STYLE_CSS_CLASS);

        // With no label class set, the label uses the bean's own style class.
        if(labelclass  == null)
         labelclass  = this.getStyleClass();

        return labelclass;
   }

    /**
     * Sets the Style Name applied to the Label text. Applies to: all the
     * stamps.
     * @param name the name of the Style applied to the Label.
     */
  final public void setLabelCSSClassName(String name)
   {
      this.setAttributeValue(LABEL_STYLE_CSS_CLASS,name);
   }
  public final String getStyle()

    {
        return (String)this.getAttributeValue(STYLE);

    }


  public final String getViewAttributeName() {
    return (String)this.getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String value) {
    this.setAttributeValue(VIEW_ATTRIBUTE_NAME, value);
  }

  public final String getViewUsageName() {
    return (String)this.getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String value) {
    this.setAttributeValue(VIEW_USAGE_NAME, value);
  }


  public final String getUINodeName()
     {
       return (String )this.getAttributeValue(NAME);
     }


    public final void setUINodeName(String name)
    {
       this.setAttributeValue(NAME, name);
    }

  /**
   * Process the request. During Preprocess bind all the
   * parameters to the attributes of the bean on the Form. It
   * also calls for all the bean to bind the child components
   * and web beans to their values. During Postprocess it
   * processes any Application Events. Applies to: all
   * @param pageContext The running context of the page.
   */
  public void processRequest(OAPageContext pageContext)
  {
    // All request handling is delegated to the helper, with this bean passed as the target.
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  /**
   * This method processes the Form Posted Data. Applies to: all
   * @param pageContext The running context of the page.
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext,this);
  }

  /**
   * Process the Form submit for which an initiator was hit for for this
   * region. Applies to: all
   * @param pageContext The running context of the page.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

    

  
  public UINode removeIndexedChild(int i)
  {
    // The helper is told before the superclass removes the child, so it still sees the old node at
    // index i. The superclass's return value is passed back unchanged.
    getWebBeanInstanceHelper().removeIndexedChild(this, i);
    return super.removeIndexedChild(i);
  }

  public void replaceIndexedChild(int i, UINode uinode)
  {
    // Unlike the other child mutators, the superclass replaces first and the helper is told
    // afterwards, so the helper sees the new node already in slot i.
    super.replaceIndexedChild(i, uinode);
    getWebBeanInstanceHelper().replaceIndexedChild(this, i, uinode);
  }

  public void clearIndexedChildren()
  {
    // The helper runs while the indexed children are still present; the superclass clears them
    // afterwards.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }
  
  public void setNamedChild(String name, UINode uinode)
  {
    // The helper is told before the superclass stores the named child.
    getWebBeanInstanceHelper().setNamedChild(this, name, uinode);
    super.setNamedChild(name, uinode);
  }

  /**
   * Returns whether developer mode was set from the page context.
   */
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext context)
  {
    // Copies the context's flag at call time. Later changes to the context are not seen until this
    // is called again.
    mDeveloperMode = context.isDeveloperMode();
  }


  /**
    * Returns an indication if this Oracle WebUI component can be customized by
    * users via the personalization/customization businesscomponent.
    * @return  TRUE if user cust on pg/rgn by Self Service is allowed, FALSE
    *          otherwise.
    * @see #setUserCustomizable
    */
  public final boolean isUserCustomizable()
  {
    // The attribute may be unset, and a null Boolean is passed to resolveBoolean as is.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  /**
   * Sets an indication if this Oracle WebUI component can be customized via
   * the personalization workflow. Customizations are supported by users on
   * page directly only if "flexible" is set to true.
   * @param customizable TRUE if user cust on pg/rgn by Self Service is
   *                     allowed, FALSE otherwise.
   * @see #isUserCustomizable
   */
  public final void setUserCustomizable(boolean customizable)
  {
    // Stored as a Boolean object so that isUserCustomizable can cast it back.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(customizable));
  }

  /**
   * Gets the personalization code. Only relevant for non-flexible items.
   * @return The personalization code associated with the item.
   * @see #setCustomization
   */
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  
  /**
   * Gets the personalization code's application id. Only relevant for
   * non-flexible items.
   * @return The personalization code's application id associated with
   * the item.
   * @see #setCustomization
   */
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * Sets the personalization code and application id. Personalization code is
   * used to identify an item only for non-flexible items.
   * @param code the personalization code of the item
   * @param applicationId the personalization application id of the item
   * @see #getCustomizationCode
   * @see #getCustomizationApplicationId
   */
  final public void setCustomization(String code, String applicationId)
  {
    // Code and application id are set as two separate attributes. A null for either stores null
    // for that one alone.
    setAttributeValue(CUSTOMIZATION_CODE, code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
  }

  /**
   * Sets whether on leaving the very containing page the user will be warned
   * about loosing changes.  By default, this feature is not enabled and users
   * wont be prompted.
   * @param warn TRUE if warnings should be issued on page level, FALSE
   *             otherwise.
   * @see #isWarnAboutChangesEnabled
   */
  final public void setWarnAboutChanges(boolean warn)
  {
    setAttributeValue(WARN_ABOUT_CHANGES, BooleanUtils.getBoolean(warn));
  }

  /**
   * Returns whether or not on leaving the very containing page the user will
   * be warned about loosing changes.  By default, this feature is not enabled
   * and users wont be prompted.
   * @return  TRUE if warnings are issued on page level, FALSE otherwise.
   * @see #setWarnAboutChanges
   */
  final public boolean isWarnAboutChangesEnabled()
  {
        // An unset attribute reaches resolveBoolean as null.
        return resolveBoolean((Boolean)getAttributeValue(WARN_ABOUT_CHANGES));    
  }

    
  /**
   * Return the tabular function code
   * @return the tabular function code
   */
  final public String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * Sets a tabular function code.
   * @param functionCode the tabular function code
   */
  final public void setTabularFunctionCode(String functionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, functionCode);
  }

  /**
   * Gets the view attribute name used to identify the row of the nested
   * table which is the base for export.
   * @return The view attribute name value.
   */
  final public String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   * Sets an name of View Attribute that can be used to identify a row in the
   * table and export the row data onto concurrent request logfile. Applies to:
   * <b>tables</b>.
   */
  final public void setExportByViewAttrName(String viewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttrName);
  }

    
  final public boolean isWrapEnabled()
  { String bwrap=(String)getAttributeValue(WRAP_ENABLED);
    // An unset or blank value counts as wrapping enabled. Any other value is true only if it is
    // exactly "yes", so "YES" or "true" give false.
    if(bwrap==null || bwrap.trim().equals(""))
      {
        return true;
      }
       return "yes".equals(bwrap);
   
  }
  final public void setWrapEnabled(boolean enabled)
  {
    // Stored as the strings "yes"/"no", not as a Boolean, to match the string comparisons in
    // isWrapEnabled, isQueryable and isSortable.
    setAttributeValue(WRAP_ENABLED, (enabled)? "yes":"no");
  }
  final public boolean isQueryable()
  {
    // Unlike wrapping, an unset value here gives false.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }
  final public void setQueryable(boolean enabled)
  {
    setAttributeValue(QUERYABLE, (enabled)? "yes":"no");
  }
  final public boolean isSortable()
  {
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }
  final public void setSortable(boolean enabled)
  {
    setAttributeValue(SORTABLE, (enabled)? "yes":"no");
  }

  /**
   * Gets name of attribute that should be used as required
   */
  public String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * Sets name of attribute that should be used as required
   */  
  public void setRequired(String value)
  {
    setAttributeValue(REQUIRED_ATTR, value);
  }


  /**
   * Returns the name of the AM definition that controller logic should sync
   * against to make sure that it is running inside a particular type of AM.
   * @return the name of the AM definition to test against.
   */
  public String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  /**
   * Sets the name of the AM definition that controller logic should sync
   * against to make sure that it is running inside a particular type of AM.
   * @param name the name of the AM definition to test against.
   */
  public void setApplicationModuleDefinitionName(String name)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, name);
  }

  /**
   * Returns the name of the AM usage in AM that controller logic should sync
   * against to make sure that it is running inside a particular type of AM.
   * @return the name of the AM usage to test against.
   */
  public String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  /**
   * Sets the name of the AM usage that controller logic should sync
   * against to make sure that it is running inside a particular type of AM.
   * @param name the name of the AM usage to test against.
   */
  public void setApplicationModuleUsageName(String name)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, name);
  }

  public boolean isAddIndexedChildrenEnabled()
  {
    Boolean enableBoolean = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // A missing attribute counts as disabled.
    return (enableBoolean == null)? false:enableBoolean.booleanValue(); 
  }
  
  public boolean isStandalone()
  {
    Boolean isStandalone = (Boolean)getAttributeValue(STANDALONE);
    // A missing attribute counts as not standalone.
    return (isStandalone == null)? false : isStandalone.booleanValue();
  }
  
  public void setStandalone(boolean standalone)
  {
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
  }

 /**
   * Gets the menu item's text.
   * @return  menu's item's text
   * @see #setText
   */
  public String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }

  /**
   * Sets menu item's text.
   * @param text   menu item's text
   * @see #getText
   */
  public void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }
    
  public static final String RCS_ID =
    "$Header: OAMenuBean.java 120.0.12020000.2 2014/01/06 09:27:44 devuser noship $";

  // Records this file's version with the version registry
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  //delegate for bean specific functionality
   
  private static OAMenuHelper mWebBeanHelper= new OAMenuHelper();
 

  /**
   * Transient, so a deserialized bean reads false until setDeveloperMode is called again.
   */
  private transient boolean mDeveloperMode = false;


  private HashMap mBeanMap;
  
  
  
 
}
