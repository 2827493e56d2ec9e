package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAImageHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPopupMarker;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ImageBean;

/**
 *  This component helps in rendering an image. If the user decides to
 *  use the URL attribute, an href is rendered.
 **/

public class OAImageBean extends ImageBean implements OAPopupMarker,
                                              OAWebBeanData,
                                              OAWebBeanConstants,
                                              OAWebBeanClientAction
{
  /**
   * Public constant so the version header can be read at run time.
   */
  public static final String RCS_ID = "$Header: OAImageBean.java 120.8.12020000.4 2019/12/09 14:20:54 devuser ship $";
  /**
   * Initializing this field calls VersionInfo.recordClassVersion once, when the class is first
   * initialized. The boolean result is kept but never read in this class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * One static helper serves every OAImageBean. Each delegating call below passes this bean to the
   * helper explicitly.
   */
  private static OAImageHelper mWebBeanHelper = new OAImageHelper();

  /**
   * Transient, so it reads false after deserialization until setDeveloperMode is called again.
   */
  private transient boolean mDeveloperMode = false;
  /**
   * Stays null until populatePPRMap is first called.
   */
  private HashMap mBeanMap;

  /**
   * Initializes through the helper with the "IMAGE" key. The call goes through the overridable
   * getWebBeanInstanceHelper, so a subclass override of it runs before that subclass's own field
   * initializers.
   */
  public OAImageBean()
  {
      getWebBeanInstanceHelper().initialize(this, "IMAGE");
  }

  /**
   * The boolean's value is ignored. Only the distinct signature selects this constructor.
   */
  protected OAImageBean(boolean mungedSignatureToIndicateSubclass)
  {
      // This constructor is for bean subclasses to call instead of the regular
      // no-arg constructor.
      // These subclasses must be aware that initialize() has not been called.
  }


  /**
   * Static access to the same shared helper that getWebBeanInstanceHelper returns.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }


  /**
   * Every delegating method reads the helper through this method, not the field. A subclass that
   * overrides it therefore redirects all of them.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Getter for the image source.
   * @return image source
   */
  public String getImageSource()
  {
    // forwards to the exact property expression that the image source is on.
    return getSource();
  }

  /**
   * Setter for the image source or URL to display
   * @param source the URI to the image.
   * @attr required
   * @attr name="ImageSource"
   * @attr descr="The URL or URI to the image file."
   * @attr datatype="HTTPString"
   */
  public void setImageSource(String source)
  {
    setSource(source);
  }

  /**
   * Getter for the optional URL wrapped around the image.
   * @return the URL.
   */
  public String getUrl()
  {
    return getDestination();
  }

  /**
   * Setter for the optional URL wrapped around the iamge.
   * @param url the URL.
   */
  public void setUrl(String url)
  {
    // forwards to the exact property expression that the destination is on.
    setDestination(url);
  }


 /**
  * Function name which is to be invoke when action is fired.
  * It can be a local java procedure or an ICX function.
  *
  * @return function code
  */
  public String getInvokeFunctionName()
  {
    return (String) getAttributeValue(INVOKE_FUNCTION_NAME_ATTR);
  }
  /**
  * @param functionName to be invoked when action is fired.
  * It can be a local java procedure or an ICX function.
  * @attr required
  * @attr name="InvokeFunctionName"
  * @attr descr="Function to be invoked on action. It can be a local java method OR an ICX function."
  * @attr datatype="String"
  */
  public void setInvokeFunctionName(String functionName)
  {
    setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, functionName);
  }


 /**
  * Parameters to be passed to the function which is to be
  * invoked for action. Parameters should be separated by an ampersand (&) and
  * parameter name should be separated from its value by '='.
  *
  * @return function parameters
  */
  public String getInvokeFunctionParams()
  {
    return (String) getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR);
  }

  /**
  * Parameters to be passed to the function which is to be
  * invoked for action. Parameters should be separated by an ampersand (&) and
  * parameter name should be separated from its value by '='.
  *
  * @param params for the function to be invoked when action is fired.
  * @attr required
  * @attr name="InvokeFunctionParams"
  * @attr descr="Parameters for the Function. Parameters should be separated by an ampersand (&) and parameter name should be separated from its value by '='. For Example: urlParam=value."
  * @attr datatype="String"
  */
  public void setInvokeFunctionParams(String params)
  {
    setAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR, params);
  }

  public void populatePPRMap(AttributeKey attributeName, Object attributeValue)
  {
    // The map is created lazily. The capacity of 10 is only initial sizing, and the map grows past
    // it.
    if(mBeanMap==null)
    {
      mBeanMap = new HashMap(10);
    }
    // A repeated key replaces the earlier value.
    mBeanMap.put(attributeName, attributeValue);
  }

  public HashMap getPPRMap()
  {
    // Returns the map itself, not a copy. It is null if populatePPRMap has never been called.
    return mBeanMap;
  }

   /**
    * Retrieves an attribute value.
    * @param name the key for the attribute value
    * @return attribute value.
    */
   public Object getAttributeValue(String name)
   {
     return super.getAttributeValue(name);
   }

   /**
    * Hook to GET the current value for the specified attribute. Subclasses can
    * extend this method and do some preprocessing.
    * @param name Name of Attribute whose value is to be retrieved
    * @param context Context in which this value is to be retrieved
    * @return Value of the attribute being requested
    */
   public Object getAttributeValue(RenderingContext context, String name)
   {
     return super.getAttributeValue(context, name);
   }

  /**
   * Getter for the target frame to launch the URL.
   */
  final public String getTargetFrame()
  {
    return BaseWebBean.resolveString(getAttributeValue(
                             OAWebBeanConstants.TARGET_FRAME_ATTR));
  }

  /**
   * Setter for the target frame to launch the URL.
   * @attr required
   * @attr name="TargetFrame"
   * @attr datatype="String"
   * @attr descr="Name of the frame in which to launch the URL."
   */
  final public void setTargetFrame(String target)
  {
    setAttributeValue(OAWebBeanConstants.TARGET_FRAME_ATTR, target);
  }

  /**
   * Getter for the wrapable attribute of the image.
   * This provides a means of controling the word wrapping nature of an
   * image component. Wrapping is enabled unless the flag is set to "no".
   */
  final public boolean isWrapEnabled()
  {
    String wrapEnabledFlag = (String)getAttributeValue(
                                                  OAWebBeanConstants.WRAP_ENABLED);

    // Null, or blank after trimming, counts as enabled. Any other value enables wrapping only if
    // it is exactly "yes". The comparison uses the untrimmed value, so "YES", " yes" and "no" all
    // give false.
    if ((wrapEnabledFlag == null) || (wrapEnabledFlag.trim().equals("")))
      return true;
    else
      return ("yes".equals(wrapEnabledFlag));
  }

  /**
   * Used to set if Image is wrap enabled.
   * @param wrapEnabled Used to set if Image is wrap enabled.
   * @attr required
   * @attr default="true"
   * @attr name="wrapEnabled"
   * @attr datatype="boolean"
   * @attr descr="Image is word wrapable or not."
   */
  final public void setWrapEnabled(boolean wrapEnabled)
  {
    // Always stores "yes" or "no", never blank, so a value written here reads back through
    // isWrapEnabled unchanged.
    setAttributeValue(OAWebBeanConstants.WRAP_ENABLED,
                      wrapEnabled == true ? "yes" : "no");
  }

 /**
  * Adds a child to the existing node list.
  * @param child the child node
  */
  public void addIndexedChild(String child)
  {
    // The helper turns the string into a node. That returned node, not the string, is what the
    // superclass adds.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, child));
  }

 /**
  * Adds a child to the existing node list.
  * @param child the child node
  */
  public void addIndexedChild(UINode child)
  {
    // The helper sees the child before it is in the node list. The superclass adds it afterwards.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

 /**
  * Inserts a child at a specified position.
  * @param index the index.
  * @param child the child node.
  */
  public void addIndexedChild(int index, UINode child)
  {
    // Same order with an explicit position: the helper is called first, with the index the child
    // is about to take.
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }

 /**
  * Create a label for the given bean.
  * @param bean the bean to create the label for
  * @param name the label text
  */
  public OAWebBean createLabel(OAWebBean bean, String name)
  {
    return getWebBeanInstanceHelper().createLabel(bean, name);
  }


 /**
  * Create a label for this component.
  * @param prompt the label text
  */
  public OAWebBean createLabel(String prompt)
  {
    return getWebBeanInstanceHelper().createLabel(this, prompt);
  }


  /**
   * Recursively look for this bean with bindingValue as binding value.
   * @param bindingValue to look for.
   * @return uinode found with the binding value.
   */
  public OAWebBean findIndexedChild(OAWebBean bean, String bindingValue)
  {
    // Searches the given bean, not this one, through that bean's own recursive lookup. A null bean
    // throws NullPointerException.
    return bean.findIndexedChildRecursive(bindingValue);
  }


  /**
   * Look for this bean with bindingValue as binding value among first level children
   * but not recursively.
   * @param bindingValue to look for.
   * @return uinode found with the binding value.
   */
  public OAWebBean findIndexedChild(String bindingValue)
  {
    // One level only, over this bean's indexed node list. findIndexedChildRecursive is the deep
    // variant.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), bindingValue);
  }


  /**
   * Recursively look for a child with the given name.
   * @param name to look for
   * @return the node with the given name, or null if it cannot be found.
   */
  public OAWebBean findChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, name);
  }

  /**
   * Recursively look for this bean with bindingValue as binding value.
   * @param bindingValue to look for.
   * @return bean found with the binding value.
   */
  public OAWebBean findIndexedChildRecursive(String bindingValue)
  {
    // Walks the same indexed node list as findIndexedChild, but descends into children.
    return getWebBeanInstanceHelper().findIndexedChildRecursive(
                                      getIndexedNodeList(), bindingValue);
  }


  /**
   * Gets the Fully qualified name of the Application Module which encapsulates
   * data to be queried and updated.
   *
   * @return Application Module Class
   */
   final public String getApplicationModuleClass()
   {
     return (String) getAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS);
   }

   /**
    * Sets the Application Module Class.
    *
    * @param amClass fully qualified Application module class name.
    * @attr required
    * @attr name="ApplicationModuleClass"
    * @attr datatype="String"
    */
   final public void setApplicationModuleClass(String amClass)
   {
     setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS, amClass);
   }

  /**
   * Returns attribute value, looked up by the bean helper.
   */
  public Object getAttributeValueImpl(RenderingContext context,
                                      AttributeKey attrKey,
                                      boolean defaultSearch)
  {
    // The shared helper looks the key up against this bean's attribute map. defaultSearch is
    // passed through unchanged.
    return getWebBeanInstanceHelper().getAttributeValueImpl(
          context, this, getAttributeMap(), attrKey, defaultSearch);
  }

  /**
   * Sets the value of an attribute.  The key is any value.
   * If SaveState is used, this key and its value must be serializable.
   */
  public void setAttributeValue(AttributeKey attributeName,
                                Object attributeValue)
  {
    // getAttributeMap is asked for a map only when the value is non-null. Setting null passes
    // false, so clearing an attribute does not ask for a map to be created.
    boolean boundValueRequired = (attributeValue != null);

    getWebBeanInstanceHelper().setAttributeValue(
       this, getAttributeMap(boundValueRequired), attributeName, attributeValue);
  }


  /**
   * Getter for the controller class name.
   * @return Class name
   */
  final public String getControllerClass()
  {
    return (String)getAttributeValue(OAWebBeanConstants.CONTROLLER_CLASS);
  }

  /**
   * Sets the Controller Class.
   *
   * @param className Controller Class Name.
   * @attr required
   * @attr name="ControllerClass"
   * @attr datatype="String"
   * @attr descr="Controller Class"
   */
  final public void setControllerClass(String className)
  {
    setAttributeValue(OAWebBeanConstants.CONTROLLER_CLASS,  className);
  }

  /**
   * Getter for CSS style sheet class.( same as getSytleClass)
   */
  final public String getCSSClass()
  {
    return getStyleClass();
  }

  /**
   * Setter for CSS style sheet class.( same as setStyleClass )
   */
  final public void setCSSClass(String styleClass)
  {
    setStyleClass(styleClass);
  }

  /**
   * Getter for data attribute name
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Getter for data object name
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * Getter for the label. The label happens to be the prompt attribute in the CSL schema.
   */
  final public String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Setter for the label. The label happens to be the prompt attribute in the CSL schema.
   */
  final public void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }


  /**
   * Getter for the CSS class name used for the label style.
   */
  final public String getLabelCSSClassName()
  {
    String labelCSS = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);

    // Falls back to the style class only when the label class is null. An empty string is returned
    // as is.
    return ((labelCSS == null) ? getStyleClass() : labelCSS);

  }

  /**
   * Setter for the label style CSS class.
   */
  final public void setLabelCSSClassName( String cssClassName )
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, cssClassName);
  }


  /**
   * Getter for the required flag as a string.
   */
  final public String getRequired()
  {
    return (String)getAttributeValue(OAWebBeanConstants.REQUIRED_ATTR);
  }
  /**
   * Setter the required flag as a string.
   */
  final public void setRequired(String required)
  {
    setAttributeValue(OAWebBeanConstants.REQUIRED_ATTR, required);
  }

  /**
   * Same as getStyle.
   */
  final public String getStyle()
  {
    return (String)getAttributeValue(OAWebBeanConstants.STYLE);
  }

  /**
   * @return String
  **/
  public final String getTabularFunctionCode()
  {
    return (String) getAttributeValue(  OAWebBeanConstants.TABULAR_FUNCTION );
  }

  /**
   * Setter for the tabular function code.
   * @param tabularFunctionCode
   **/
  public final void setTabularFunctionCode(String tabularFunctionCode)
  {
    setAttributeValue(  OAWebBeanConstants.TABULAR_FUNCTION ,
                        tabularFunctionCode );
  }

  /** Getter for ViewAttrName.
   * @return String
   */
  public final String getExportByViewAttrName()
  {
   return (String) getAttributeValue(
       OAWebBeanConstants.EXPORTBY_VIEW_ATTR_NAME);
  }

  /** Setter for Export By Attribute Name;
   * @param exportByViewAttrName
   */
  public final void setExportByViewAttrName(String exportByViewAttrName)
  {
   setAttributeValue(OAWebBeanConstants.EXPORTBY_VIEW_ATTR_NAME,
      exportByViewAttrName);
  }

  /**
   * Getter for View Attribute Name.
   * @return View Attribute Name.
   */
  final public String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * Setter for View Attribute Name.
   * @param attrName View Attribute Name
   */
  final public void setViewAttributeName(String attrName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, attrName);
  }

  /**
   * Getter for DataObject Name. The DataObject's name.
   * @return DataObject's Name.
   */
  final public String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Setter for DataObject's Name.
   * @param structureName Name of the DataObject.
   */
  final public void setViewUsageName(String structureName)
  {
    setAttributeValue(VIEW_USAGE_NAME, structureName);
  }

  /**
   * Getter for logical name of the Structure attribute.
   */
  final public String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  /**
   * Setter for logical name of the Structure [Attribute].
   */
  final public void setUINodeName(String name)
  {
    setAttributeValue(NAME, name);
  }

  /**
   * Getter for LOV querable or not.
   */
  final public boolean isQueryable()
  {
    // Only the exact string "yes" counts as true, so an unset attribute reads as false.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  /**
   * Setter for whether LOV querable or not.
   */
  final public void setQueryable(boolean querable)
  {
    setAttributeValue(QUERYABLE, querable ? "yes" : "no");
  }

  /**
   * Getter for sortable attribute.
   * @return true if the attribute is sortable, false otherwise.
   */
  final public boolean isSortable()
  {
    // Same rule as isQueryable: only "yes" is true, and unset is false.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  /**
   * Setter for CO sortable or not.
   * Attribute : Sortable
   * @attr required
   * @attr default="false"
   * @attr name="Sortable"
   * @attr datatype="boolean"
   * @attr descr="If set, the attribute is sortable. Default is false."
   */
  final public void setSortable(boolean isSortable)
  {
    setAttributeValue(SORTABLE, isSortable ? "yes" : "no");
  }


  /**
   * Delegates request processing to the bean helper.
   * @param pageContext The OAPageContext object instance.
   */
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  /**
   * Delegates form data processing to the bean helper.
   * @param pageContext The OAPageContext object instance.
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  /**
   * Delegates form request processing to the bean helper.
   * @param pageContext The OAPageContext object instance.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }


  /**
   * Delegates request finalization to the bean helper.
   * @param pageContext The OAPageContext object instance.
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  /**
   * Removes the child at the given index.
   * @param index the index whose node is to be removed.
   * @return the UINode which has been removed from the children list.
   */
  public UINode removeIndexedChild(int index)
  {
    // The helper is told first, while the child is still at index in the node list.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);

    return super.removeIndexedChild(index);
  }

  /**
   * Replace the child element with a new element.
   * @param index of the child to replace
   * @param child the new child
   */
  public void replaceIndexedChild(int index, UINode child)
  {
    // Order is the reverse of removal. The superclass replaces the child first, so the helper sees
    // the new child already at index.
    super.replaceIndexedChild(index, child);

    getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
  }

 /**
  * Removes all the children from this component.
  */
  public void clearIndexedChildren()
  {
    // The helper runs while the children are still present. The superclass clears them afterwards.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }


 /**
  * Sets a named child of the UINode
  */
  public void setNamedChild(String name, UINode child)
  {
    // The helper is told before the superclass stores the named child.
    getWebBeanInstanceHelper().setNamedChild(this, name, child);
    super.setNamedChild(name, child);
  }

  /**
   * Checks if this pages is being accessed by a developer.
   * @return developer mode setting.
   */
  final public boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  /**
   * Sets the developer mode.
   */
  final public void setDeveloperMode(OAPageContext pageContext)
  {
    // Re-read from the page context on every call. A null pageContext throws NullPointerException.
    // Because the field is transient, this has to be called again after deserialization.
    mDeveloperMode = pageContext.isDeveloperMode();
  }


  /**
   * Gets whether this is user customizable or not. If true then user can do personalization on it.
   * @return boolean
   */
  public final  boolean isUserCustomizable()
  {
    // The stored value is cast to Boolean, so this key must hold a Boolean. The setter below
    // always stores one through BooleanUtils.getBoolean. Any other type under this key fails with
    // ClassCastException.
    return resolveBoolean(
      (Boolean)getAttributeValue(
        OAWebBeanConstants.USER_CUSTOMIZABLE));

  }
  /**
   * Sets whether this  is user Custmoizable or not. If true then user can do personalization on it.
   * @param isUserCustomizable
   * @attr required
   * @attr name="userCustomizable"
   * @attr errorKey="userCustomizable"
   * @attr resourceBundle="oracle.apps.fnd.framework.webui.OAFrameworkImplBundle"
   * @attr datatype="boolean"
   * @attr regExprHintKey="userCustomizable.regexp"
   * @attr regExpr="[Tt]rue|[Ff]alse"
   * @attr descr="indicates whether this  is user Custmoizable or not."
   */
  public final void setUserCustomizable(boolean isUserCustomizable)
  {

    setAttributeValue
       (OAWebBeanConstants.USER_CUSTOMIZABLE, BooleanUtils.getBoolean(isUserCustomizable));
  }


  /**
   * Getter for CUSTOMIZATION_CODE. This is code that supplies the path for
   * customization.
   * @return String.
   */
  public final  String getCustomizationCode()
  {
     return (String) getAttributeValue(OAWebBeanConstants.CUSTOMIZATION_CODE);
  }
  
  
  /**
   * Getter for CUSTOMIZATION_APPLICATION_ID.
   * @return String.
   */
  public final  String getCustomizationApplicationId()
  {
     return (String) getAttributeValue(OAWebBeanConstants.CUSTOMIZATION_APPLICATION_ID);
  }
  /**
   * Setter for CUSTOMIZATION_CODE and CUSTOMIZATION_APPLICATION_ID.
   * @param customizationCode the path to the customization file.
   * @param customizationApplicationId the customization application id.
   * @attr required
   * @attr name="customizationCode"
   * @attr errorKey="customizationCode"
   * @attr resourceBundle="oracle.apps.fnd.framework.webui.OAFrameworkImplBundle"
   * @attr datatype="String"
   * @attr descr="indicates the path to the customisation dir."
   */
  public final void setCustomization(String customizationCode, String customizationApplicationId)
  {
    setAttributeValue
      (OAWebBeanConstants.CUSTOMIZATION_CODE, customizationCode);
    // The two attributes are always written as a pair. Neither argument is checked for null.
    setAttributeValue
      (OAWebBeanConstants.CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
  }

  /**
   * Sets whether to warn or not about the unsaved changes.
   * @param warnAboutChanges boolean
   * @attr required
   * @attr name="warnAboutChanges"
   * @attr errorKey="warnAboutChanges"
   * @attr resourceBundle="oracle.apps.fnd.framework.webui.OAFrameworkImplBundle"
   * @attr datatype="boolean"
   * @attr regExprHintKey="warnAboutChanges.regexp"
   * @attr regExpr="[Tt]rue|[Ff]alse"
   * @attr descr="indicates whether or not to warn about the unsaved changes on a navigation click"
   */
  public final void setWarnAboutChanges (boolean warnAboutChanges)
  {
    setAttributeValue (OAWebBeanConstants.WARN_ABOUT_CHANGES,
                       BooleanUtils.getBoolean(warnAboutChanges));
  }

  /**
   * Returns whether to warn or not about the unsaved changes.
   * @return boolean
   */
  public final boolean isWarnAboutChangesEnabled()
  {
    // Same Boolean-only rule as USER_CUSTOMIZABLE. The setter stores a Boolean.
    return resolveBoolean((Boolean) getAttributeValue
            (OAWebBeanConstants.WARN_ABOUT_CHANGES));
  }

  /**
   * Sets a server-side event for the bean that is fired on submit,
   * returning to this bean.
   *
   *  @param eventName the event to fire
   *  @param parameterTable Parameters that need to be sent via the URI.
   *  @param untaintedParams
   *  @param isUnvalidated
  */
  public  void setFireActionForSubmit(String eventName,
                                      Hashtable parameterTable,
                                      Hashtable untaintedParams,
                                      boolean isUnvalidated)
  {
    // This overload always passes returnToThis as true.
    setFireActionForSubmit(eventName, parameterTable, untaintedParams, isUnvalidated, true);
  }


  /**
   * Sets a server-side event for the bean that is fired on submit.
   *
   *  @param eventName the event to fire
   *  @param parameterTable Parameters that need to be sent via the URI.
   *  @param untaintedParams
   *  @param isUnvalidated
   *  @param returnToThis 
  */
  public void setFireActionForSubmit(String eventName,
                                     Hashtable parameterTable,
                                     Hashtable untaintedParams,
                                     boolean isUnvalidated,
                                     boolean returnToThis)
  {
    getWebBeanInstanceHelper().setFireActionForSubmit(this, eventName,
        parameterTable, untaintedParams,
        isUnvalidated, returnToThis);
  }

  /**
   * Sets whether server side validations are bypassed.
   * @param serverUnvalidated Set to true if we want to bypass any Validations on the
   *                          Server side that will run after this action.
  */
  final public void setServerUnvalidated(boolean serverUnvalidated)
  {
    setAttributeValue(OAWebBeanConstants.SERVER_UNVALIDATED_ATTR,
                       BooleanUtils.getBoolean(serverUnvalidated));
  }

  final public boolean isServerUnvalidated()
  {
    Boolean serverUnvalidated = (Boolean)
                           getAttributeValue(OAWebBeanConstants.SERVER_UNVALIDATED_ATTR);
    // An unset attribute reads as false. A non-Boolean value under this key fails the cast.
    return (serverUnvalidated == null) ? false : serverUnvalidated.booleanValue();
  }

  /**
   * Getter to get the flag to enable Popup or not.
   */
  final public boolean isPopupEnabled()
  {
    Boolean isPopupEnabled =  (Boolean)
                           getAttributeValue(OAWebBeanConstants.POPUP_ENABLED);

    // An unset attribute reads as false, so popups are off unless setPopupEnabled(true) was
    // called.
    return (isPopupEnabled == null) ? false : isPopupEnabled.booleanValue();

  }

  /**
   * Setter to set the flag to enable Popup or not.
   * @attr required="false"
   * @attr default="false"
   * @attr name="popupEnabled"
   * @attr datatype="boolean"
   * @attr descr="This attribute tells if the Popup is enabled or not."
   */
  final public void setPopupEnabled(boolean popupEnabled)
  {
    setAttributeValue(OAWebBeanConstants.POPUP_ENABLED, BooleanUtils.getBoolean(popupEnabled));
  }

  /**
   * Setter to set the page popup ID
   * @attr required="false"
   * @attr name="popupID"
   * @attr datatype="String"
   * @attr descr="This attribute tells what should be the ID of the page popup."
   */
  final public void setPopupID(String popupID)
  {
    setAttributeValue(OAWebBeanConstants.POPUP_ID, popupID);
  }
  /**
   * Getter to get the page popup ID
   * @return String
   */
  final public String getPopupID()
  {
    return (String)getAttributeValue(OAWebBeanConstants.POPUP_ID);
  }

  /**
   * Setter to set the popup render event
   * @attr required="false"
   * @attr name="popupRenderEvent"
   * @attr datatype="String"
   * @attr descr="This attribute tells what should be the event to render the popup."
   */
  public final void setPopupRenderEvent(String renderEvent)
  {
    setAttributeValue(OAWebBeanConstants.POPUP_RENDER_EVENT, renderEvent);
  }

  public final String getPopupRenderEvent()
  {
    return (String)getAttributeValue(OAWebBeanConstants.POPUP_RENDER_EVENT);
  }
}
