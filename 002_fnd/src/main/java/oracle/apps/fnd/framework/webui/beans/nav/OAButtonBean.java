package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAButtonHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPopupMarker;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanClientAction;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.ButtonBean;

/**
 * This class can be used to represent a nav button. Most of its
 * behaviour is delegated to a web bean helper shared by all
 * instances of this class.
 */
public class OAButtonBean extends ButtonBean
  implements OAPopupMarker, OAWebBeanData, OAWebBeanConstants, OAWebBeanClientAction
{
  public static final String RCS_ID="$Header: OAButtonBean.java 120.9.12020000.2 2014/12/08 07:44:02 dev01 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui.beans.nav");

  //------------------------------------------------------------------------------------
  // Structors
  //------------------------------------------------------------------------------------

  /**
   * Constructor
   */
  public OAButtonBean()
  {
    // Only the public constructor registers the bean with its helper, under the "BUTTON" type. The
    // protected constructor skips this step. getWebBeanInstanceHelper can be overridden, so a
    // subclass that overrides it and calls super() gets its own helper initialized as a button.
    getWebBeanInstanceHelper().initialize(
          this, "BUTTON");
  }

  /**
   * Protected constructor used by subclasses to specialize the
   * widget bean helper.
   * NOTE: Internal framework subclass use ONLY.
   */
  protected OAButtonBean(
    boolean dummy)
  {
    // no-op
  }

  //------------------------------------------------------------------------------------
  // Widget Bean Helper Methods
  //------------------------------------------------------------------------------------
  /**
   * Returns the web bean helper responsible for this
   * web bean.
   */
  public static OAWebBeanHelper getHelper()
  {
    // This method is static, so it always returns the button helper, even in a subclass that
    // overrides getWebBeanInstanceHelper.
    return mWebBeanHelper;
  }

  /**
   * Returns the web bean instance helper
   * for this web bean.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Every delegating method in this class calls this method rather than reading the static
    // field. A subclass can therefore route all behaviour to its own helper by overriding it.
    return mWebBeanHelper;
  }
  /**
   * Javabean getter for the url on which this button is
   * wired to submit the form. Internal framework method.
   * @return The destination, in the case of submit button.
   */
  public String getUrl()
  {
    // The destination must be a String or null; any other type stored there throws
    // ClassCastException here.
    return (String)(super.getDestination());
  }

  /**
   * Javabean setter for the url on which this button is
   * wired to submit the form. Internal framework method.
   */
  public void setUrl(String val)
  {
    super.setDestination(val);
  }


  /**
   * Method to set the form name where the button will appear, which is used by
   * javascript function called when submit button is clicked.
   */
  public void setFormName(String formName)
  {
    // The client submit script reads this value, so it must name the form that contains the
    // button.
    setAttributeValue(FORM_NAME_ATTR, formName);
  }

  /**
   * Returns the function name that will be invoked in the client side submit script.
   */
  public String getInvokeFunctionName()
  {
    return (String)getAttributeValue(INVOKE_FUNCTION_NAME_ATTR);
  }

  /**
   * Sets the function name that will be invoked in the client side submit script.
   */
  public void setInvokeFunctionName(String functionName)
  {
    setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, functionName);
  }

  /**
   * Returns the comma separated list of function parameters used by the client side
   * submit script.
   */
  public String getInvokeFunctionParams()
  {
    return (String)getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR);
  }

  /**
   * Sets the comma separated list of function parameters used by the client side
   * submit script.
   */
  public void setInvokeFunctionParams(String functionParams)
  {
    setAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR, functionParams);
  }

  //------------------------------------------------------------------------------------
  // OAWebBeanData interface support.
  //------------------------------------------------------------------------------------
  /**
   * Internal Framework Method, Subclasses are NOT allowed to override it.
   */
  public final boolean isDeveloperMode()
  {
    // The field is transient, so after deserialization this reads false until setDeveloperMode is
    // called again.
    return mDeveloperMode;

  }
  /**
   * Internal Framework Method, Subclasses are NOT allowed to override it.
   * Takes the developer mode from the page context.
   */
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // pageContext must not be null. The flag is read once, so later changes to the context are not
    // reflected until this is called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }
  /**
   * Internal framework method. Useful for adding information that the
   * javabean needs to keep track in order to be PPR compatible.
   */
  public void populatePPRMap(AttributeKey attrKey, Object value)
  {
    // The map is created lazily, so getPPRMap returns null until the first call. A repeated key
    // replaces the earlier value, and 10 is only the starting capacity.
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }
    mBeanMap.put(attrKey, value);
  }

  /**
   * Internal framework method to get the map for keeping track of
   * state for the javabean to be PPR compatible.
   */
  public HashMap getPPRMap()
  {
    // Returns null if populatePPRMap has never been called, so callers must check.
    return mBeanMap;
  }

  /* PLEASE DO NOT USE THIS API, USE THE getAttributeValue(AttributeKey) API instead
   * Returns an object corresponding to an attribute property.
   * NOTE: This is a low level attribute API, It isn't
   * strongly typed, and hence it is recommended that you  use
   * the strongly typed javabean getProperty methods.
   */
  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }

  /* PLEASE DO NOT USE THIS API, USE THE getAttributeValue(RenderingContext, AttributeKey) API instead
   * Returns an object corresponding to an attribute property.
   * NOTE: This is a low level attribute API, It isn't
   * strongly typed, and hence it is recommended that you  use
   * the strongly typed javabean getProperty methods.
   */
  public Object getAttributeValue(RenderingContext context, String attrName)
  {
    return super.getAttributeValue(context, attrName);
  }


  /**
   * Returns true if the wrapping in buttons is enabled.
   *
   */
  public final boolean isWrapEnabled()
  {
    // A null or blank value means wrapping is on. Otherwise only the exact string "yes" turns it
    // on, so "Yes", "true" and " yes " all read as off, because trim is applied only to the blank
    // test.
    String wrap = (String)getAttributeValue(WRAP_ENABLED);
    if ((wrap == null) || wrap.trim().equals(""))
    {
      return true;
    }
    return ("yes".equals(wrap));
  }


  /**
   * Sets the wrapping in buttons on or off.
   * By default wrapping is on.
   *
   */
  public final void setWrapEnabled(boolean wrap)
  {
    // The flag is stored as the strings "yes" and "no", not as a Boolean, because isWrapEnabled
    // compares against "yes".
    setAttributeValue(WRAP_ENABLED, ((wrap == true)? "yes" : "no"));
  }

  /**
   * Method to add a indexedChild by name.
   * Takes a String parameter.
   */
  public void addIndexedChild(String nodeName)
  {
    // The helper turns the name into a node, and the superclass then appends that node to the
    // children.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, nodeName));
  }
  /**
   * Method to add a indexedChild with or without a name.
   * Takes a UINode parameter.
   */
  public void addIndexedChild(UINode node)
  {
    // The helper runs before the node is added to the superclass child list.
    getWebBeanInstanceHelper().addIndexedChild(this, node);
    super.addIndexedChild(node);
  }

  /**
   * Method to add a indexedChild under the index
   * position.
   * Takes a integer and a UINode parameter.
   */
  public void addIndexedChild(int index, UINode node)
  {
    // The order is the same as in the single-argument form: the helper runs first, then the node
    // is inserted at index.
    getWebBeanInstanceHelper().addIndexedChild(this, index, node);
    super.addIndexedChild(index, node);
  }

  /**
   * Method to create a label for the given bean.
   * Takes an OAWebBean and a String parameter.
   */
  public OAWebBean createLabel(OAWebBean beanToBeLabelledBy, String promptKey)
  {
    return getWebBeanInstanceHelper().createLabel(beanToBeLabelledBy, promptKey);
  }

  /**
   * Method to create a label for this bean.
   * Takes a String parameter.
   */
  public OAWebBean createLabel(String promptKey)
  {
    return getWebBeanInstanceHelper().createLabel(this, promptKey);
  }

  /**
   * Method to find an indexedChild of the given parent by id,
   * searching recursively.
   */
  public OAWebBean findIndexedChild(OAWebBean parentCompnt, String nodeId)
  {
    // This searches the subtree of parentCompnt, not of this bean, so parentCompnt must not be
    // null.
    return parentCompnt.findIndexedChildRecursive(nodeId);
  }
  /**
   * Method to find a indexedChild by id among the indexed children of this node.
   * Takes a String parameter.
   */
  public OAWebBean findIndexedChild(String nodeId)
  {
    // This looks only at the direct indexed children of this bean; findIndexedChildRecursive
    // searches the whole indexed subtree.
    return getWebBeanInstanceHelper().findIndexedChild(
                    getIndexedNodeList(), nodeId);
  }

  /**
   * The child in the subtree is found by its id.
   * NOTE:Expects id parameter to be a String.
   */
  public OAWebBean findChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findChildRecursive(
                       this,id);
  }
  /**
   * The child in the indexedChild subtree is found by its nodeId.
   */
  public OAWebBean findIndexedChildRecursive( String nodeId)
  {

    return getWebBeanInstanceHelper().findIndexedChildRecursive(
                    getIndexedNodeList(), nodeId);
  }


  /**
   * This method will return the application module's class
   * name set for this UI component.
   */
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Set the class name of the application module for this UI component.
   */
  public final void setApplicationModuleClass(String className)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, className);
  }

  /**
   * Returns the value for the given attribute key, resolved by
   * the web bean helper.
   */
  public Object getAttributeValueImpl(RenderingContext context, AttributeKey attrKey, boolean refresh)
  {
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(), attrKey, refresh);
  }
  /**
   * Sets the attribute value based in the input key through the
   * web bean helper.
   */
  public void setAttributeValue(AttributeKey attrKey, Object value)
  {
    // The flag passed to getAttributeMap is true only for a non-null value.
    getWebBeanInstanceHelper().setAttributeValue(
                this, getAttributeMap((value != null)), attrKey, value);
  }
  /**
   * This will return the controller class for this
   * node.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Set the class name of the controller for the current UI Widget.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }
  /**
   * Returns the cssClass  for this class, which is its style class.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final String getCSSClass()
  {
     return getStyleClass();
  }

  /**
   * Sets the style class for this component.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final void setCSSClass(String cssClass)
  {
    setStyleClass(cssClass);
  }

  /**
   * Retrieves the value of the dataAttributeName.
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }
  /**
   * Returns the name of the data object used by this javabean.
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);

  }

  /**
   * Returns the Label that can go with the button
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }
  /**
   * Sets the label with this button widget.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  /**
   * Returns the Class name for the text label.
   * By default it returns the CSS set for the widget itself.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final String getLabelCSSClassName()
  {
    // Only a null value falls back to the style class. An empty string set through
    // setLabelCSSClassName is returned as is.
    String labelCSS = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    if (labelCSS == null)
    {
      labelCSS = getStyleClass();
    }
    return labelCSS;
  }

  /**
   * Sets the label CSS Class name.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final void setLabelCSSClassName(String cssClass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, cssClass);
  }

  /**
   * Retrieves the value for whether this widget corresponds
   * to a required value.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }
  /**
   * Sets the required attribute for this widget.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }

  /**
   * Retrieves the value of the style attribute, an inline css style.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final String getStyle()
  {
    return (String)getAttributeValue( STYLE );
  }

  /**
   * This will get the tabularFunctionCode for this webBean.
   *
   */
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);

  }
  /**
   * This will set the tabularFunctionCode for this webBean.
   */
  public final void setTabularFunctionCode(String tabularFunctionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, tabularFunctionCode);
  }

  /**
   * Returns the Attribute Name that can be used in exporting the Table.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }
  /**
   * Sets the view attribute name that can be used in exporting data of
   * this bean.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final void setExportByViewAttrName(String attrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, attrName);
  }
  /**
   * Returns the Attribute Name that can be used to find relevant
   * data in a view object.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * Sets the view attribute name that can be used to query data of
   * this bean.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final void setViewAttributeName(String attrName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, attrName);
  }

  /**
   * Returns the view usage name of this bean.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }


  /**
   * Sets the view usage name
   * that can be used to query data of this bean.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final void setViewUsageName(String usageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, usageName);
  }

  /**
   * Method to set a named child.
   * Takes a String and a UINode parameters.
   */
  public void setNamedChild(String nodeName, UINode bean)
  {
    // The helper runs first, then the superclass stores the child under nodeName.
    getWebBeanInstanceHelper().setNamedChild(this, nodeName, bean);
    super.setNamedChild(nodeName, bean);
  }

  /**
   * Retrieves the name of the component.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final String getUINodeName()
  {
    return (String)(getAttributeValue(NAME));
  }

  /**
   * Sets the name of the component.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final void setUINodeName(String nodeName)
  {
    setAttributeValue(NAME, nodeName);
  }
  /**
   * Returns true if the component is queryable.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final boolean isQueryable()
  {
    // Only the exact string "yes" counts as true. An unset value reads false, unlike
    // isWrapEnabled, where an unset value reads true.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  /**
   * Sets the queryable  -- false or true.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, ((queryable == true)? "yes" : "no"));
  }

  /**
   * Returns true if the component is sortable.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final boolean isSortable()
  {
    // The same rule as isQueryable applies: an unset value, or anything other than "yes", is
    // false.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  /**
   * Sets the sortable  -- false or true.
   * This method is marked final, so that subclasses don't specialize it.
   */
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, ((sortable == true)? "yes" : "no"));
  }

  /**
   * Method to handle the processing of the request.
   */
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext,  this);
  }
  /**
   * Method to handle the processing of form data.
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext,  this);
  }
  /**
   * Method to handle the processing of a form submit request.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext,  this);
  }
  /**
   * Method to handle the finalization of the request.
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext,  this);
  }
   /**
    * Method to remove the indexed child.
    */
   public UINode removeIndexedChild( int index)
   {
     // The helper runs while the child is still at index; the superclass then removes it and
     // returns it.
     getWebBeanInstanceHelper().removeIndexedChild( this, index);
     return super.removeIndexedChild( index);
   }

   /**
    * Method to replace the existing child in the list.
    */
   public void replaceIndexedChild( int index, UINode node)
   {
     // Unlike add and remove, the superclass replaces the child first and the helper is called
     // afterwards, with the new node already in place.
     super.replaceIndexedChild( index, node);
     getWebBeanInstanceHelper().replaceIndexedChild( this, index, node);
   }


   public void clearIndexedChildren()
   {
     // The helper runs before the superclass clears the children.
     getWebBeanInstanceHelper().clearIndexedChildren(this);
     super.clearIndexedChildren();
   }

   public final boolean isUserCustomizable()
   {
     return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
   }

   public final void setUserCustomizable(boolean userCustomizable)
   {
     // This flag is stored as a Boolean, unlike the "yes"/"no" string flags. isUserCustomizable
     // casts it back to Boolean, so a String stored under this key would throw ClassCastException.
     setAttributeValue(USER_CUSTOMIZABLE, oracle.bali.share.util.BooleanUtils.getBoolean(userCustomizable));
   }

   public final String getCustomizationCode()
   {
      return (String)getAttributeValue(CUSTOMIZATION_CODE);
   }

   public final String getCustomizationApplicationId()
   {
      return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
   }

   public final void setCustomization(String customizationCode, String customizationAppId)
   {
      // The code and the application id are always set as a pair; there is no setter for either
      // one alone.
      setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
      setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationAppId);
   }

  /**
   * Turns the warning about unsaved changes on or off for this button.
   */
  public final void setWarnAboutChanges(boolean warnAboutChanges)
  {
    // The flag is stored as a Boolean, which isWarnAboutChangesEnabled casts back.
    setAttributeValue(WARN_ABOUT_CHANGES, BooleanUtils.getBoolean(warnAboutChanges));
  }

  /**
   * Returns true if the warning about unsaved changes is enabled.
   */
  public final boolean isWarnAboutChangesEnabled()
  {
    return resolveBoolean((Boolean)getAttributeValue(WARN_ABOUT_CHANGES));
  }


  /**
   * Wires this bean to fire the given action on form submit.
   * Navigation on error is enabled.
   *
   */
 public void setFireActionForSubmit( String action, Hashtable unvalidatedParams, Hashtable parameters, boolean isPopupCommand )
 {
   // Navigation on error defaults to true in this overload.
   setFireActionForSubmit( action, unvalidatedParams, parameters, isPopupCommand, true);
 }


/**
   * Wires this bean to fire the given action on form submit.
   *
   */
 public void setFireActionForSubmit( String action, Hashtable unvalidatedParams, Hashtable parameters, boolean isPopupCommand, boolean naviagteOnError )
 {
   getWebBeanInstanceHelper().setFireActionForSubmit( this, action, unvalidatedParams, parameters, isPopupCommand , naviagteOnError);
 }

 /**
  * Enables Server Unvalidated mode for this bean.
  *
  */
  public final void setServerUnvalidated(boolean serverUnvalidated)
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR,
                      oracle.bali.share.util.BooleanUtils.getBoolean(serverUnvalidated));
  }

  /**
   * Check whether Server Unvalidated mode is enabled is not.
   *
   */

  public final boolean isServerUnvalidated()
  {
    Boolean serverUnvalidatedVal = (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
    // An unset value reads false.
    return (serverUnvalidatedVal==null)? false:serverUnvalidatedVal.booleanValue();
  }

    /**
     * Method to check if popup is enabled or not
     *
     */
 public final boolean isPopupEnabled()
 {
     Boolean isActionPopup = (Boolean)getAttributeValue(POPUP_ENABLED);
     // An unset value reads false, so popups stay off until setPopupEnabled(true) is called.
     return (isActionPopup==null? false:isActionPopup.booleanValue());
 }

 /**
     * Method to set the popup on or off.
     *
     */
  public final void setPopupEnabled(boolean isActionPopup)
  {
      setAttributeValue(POPUP_ENABLED,
                        oracle.bali.share.util.BooleanUtils.getBoolean(isActionPopup) );
  }

 /**
  * Method to set the popup identifier for this bean.
  *
  */
  public final void setPopupID( String popupID )
  {
    setAttributeValue( POPUP_ID, popupID );
  }

  /**
  * Method to get the popup identifier for this bean.
  *
  */
  public final String getPopupID( )
 {
   return (String)(getAttributeValue( POPUP_ID ));
 }

  /**
     * Set the popup render event name for this popup bean.
     *
     */
    public final void setPopupRenderEvent( String eventName )
    {
      setAttributeValue( POPUP_RENDER_EVENT, eventName );
    }

    /**
     * Get the popup render event name for this popup bean.
     *
     */
    public final String getPopupRenderEvent(   )
    {
        return (String)getAttributeValue( POPUP_RENDER_EVENT );
    }


  //------------------------------------------------------------------------------------
  // Widget helper that performs all the behavior
  //------------------------------------------------------------------------------------

 // Web bean helper shared with all the web beans of this class
 private static OAButtonHelper mWebBeanHelper = new OAButtonHelper();
 // Flag to indicate if we are in developer mode.  By default we will assume
 // we are not in developer mode
 private transient boolean mDeveloperMode = false;
 private HashMap mBeanMap;
}
