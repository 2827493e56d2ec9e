package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OASubmitButtonHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanClientAction;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.SubmitButtonBean;

/**
 * OAWebBean implementation for the standard submit button in the form
 * UI model. The submit button's primary role is to allow users
 * to validate any form fields that must be validated.
 */
public class OASubmitButtonBean extends SubmitButtonBean
  implements OAWebBeanData, OAWebBeanConstants, OAWebBeanClientAction
{
  /**
   * @rep:suppressdocumentation true
   */
  public static final String RCS_ID = "$Header: OASubmitButtonBean.java 120.4 2005/06/07 15:21:42 atgops1 noship $";

  /**
   * @rep:suppressdocumentation true
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.form");


// ---------------------------  METHODS  -------------------------------------
  /**
   * Create a new OASubmitButtonBean.
   */
  public OASubmitButtonBean()
  {
    // The superclass is fully built before the helper runs, so the helper can set attributes on a
    // complete bean.
    super();

    // Let the helper set up this bean as a submit button.
    this.getWebBeanInstanceHelper().initialize(this, "BUTTON_SUBMIT");
  }

  /*
   * Skips the helper initialization done by the default constructor,
   * for use by subclasses.
   */
  /**
   * @rep:suppressdocumentation true
   */
  protected OASubmitButtonBean(boolean defer) {}

  /**
   * @rep:suppressdocumentation true
   */
  public static OAWebBeanHelper getHelper()
  {
    // Returns the one helper shared by all instances of this class, not a per-bean object.
    return mWebBeanHelper;
  }

  /**
   * @rep:suppressdocumentation true
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Every instance returns the same static helper, and all delegation in this class goes through
    // this method. A subclass that overrides it changes where every helper call goes.
    return mWebBeanHelper;
  }

  /**
   * Get required setting for this submit button. <br>
   * AttributeMap : REQUIRED
   *<br>
   *@return Required value
   */
  public final String getRequired()
  {
    // The value is cast to String, so the REQUIRED attribute must hold a String.
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * Set required setting for this form.
   * AttributeMap : REQUIRED,REQ
   *@param value field required value
   */
  public final void setRequired(String value)
  {
    // A null value clears the attribute through setAttributeValue.
    setAttributeValue(REQUIRED_ATTR, value);
  }

  /**
   * Set to true if this component should not be implicitly validated on the
   * server when the current request is received.  This is generally only
   * desired if you want your own validation to be run instead.
   * <br>AttributeMap : SERVER_UNVALIDATED,NoValidateOnAction
   *
   * @param isUnvalidated set to true for no Validation only for no server side validation.
   */
  public final void setServerUnvalidated(boolean isUnvalidated)
  {
    // Stores a Boolean object because isServerUnvalidated casts the stored value back to Boolean.
    setAttributeValue(SERVER_UNVALIDATED_ATTR,
                      BooleanUtils.getBoolean(isUnvalidated));
  }

  /**
   * Returns whether this component will not be validated on the server.
   * See setServerUnvalidated(boolean).
   * <br>AttributeMap : SERVER_UNVALIDATED,NoValidateOnAction
   * @return true if this component will not be validated on the server,
   * otherwise false..
   */
  public  final boolean isServerUnvalidated()
  {
    Boolean b = (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
    // An attribute that was never set reads as false, and the stored Boolean is unboxed otherwise.
    return (b == null)? false : b;
  }

  /**
   * Return the name of the function which gets invoked when this bean gets
   * selected.
   * <br>AttributeMap : INVOKE_FUNCTION_NAME,FunctionName
   */
  public String getInvokeFunctionName()
  {
    return (String) getAttributeValue(INVOKE_FUNCTION_NAME_ATTR);
  }

  /**
   * Sets the name of the function which gets invoked on click of the
   * submit button.
   * <br>AttributeMap : INVOKE_FUNCTION_NAME,FunctionName
   */
  public void setInvokeFunctionName(String functionName)
  {
    setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, functionName);
  }

  /**
   * Return the parameters of the function which gets invoked when this bean
   * gets selected.
   * <br>AttributeMap : INVOKE_FUNCTION_PARAMS,FunctionParams
   */
  public String getInvokeFunctionParams()
  {
    return (String) getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR);
  }

  /**
   * Sets the parameters of the function which gets invoked on click of the
   * submit button.
   * <br>AttributeMap : INVOKE_FUNCTION_PARAMS,FunctionParams
   */
  public void setInvokeFunctionParams(String functionParams)
  {
    setAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR, functionParams);
  }

// HashMap has to be populated using this method , using setAttributeValue
// directly will not populate the map.
  /**
   * Used by server for PPR, never call this directly
   * <br>AttributeMap :
   *@param key Key in HashMap
   *@param value Object value
   */
  public void populatePPRMap(AttributeKey key, Object value)
  {
    // The map is created on first use with an initial capacity of 10. Values stored through
    // setAttributeValue never reach it, so PPR state must go through this method. Putting an
    // existing key replaces the earlier value.
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }
    mBeanMap.put(key, value);
  }

  /**
   * Used by PPR state for serialization
   */
  public HashMap getPPRMap()
  {
    // Returns null until populatePPRMap has been called at least once.
    return mBeanMap;
  }

  public Object getAttributeValue(String key)
  {
    return super.getAttributeValue(key);
  }

  /**
   * @rep:suppressdocumentation true
   */
  public Object getAttributeValue(RenderingContext process, String key)
  {
    return super.getAttributeValue(process, key);
  }

  /**
   * True to wrap the label text, false to not wrap.  The default
   * value is true.
   * AttributeMap: WRAP_ENABLED
   */
  public final boolean isWrapEnabled()
  {
    String wrapString = (String)getAttributeValue(WRAP_ENABLED);
    // A blank or missing value reads as true, while any other value counts only if it is exactly
    // "yes", with no trimming or case folding. For example, null or "  " gives true, but " yes "
    // is not blank and not equal to "yes", so it gives false.
    if ((wrapString != null) && (!wrapString.trim().equals("")))
    {
      return "yes".equals(wrapString);
    }
    else
    {
      return true;
    }
  }

  /**
   * True to wrap the label text, false to not wrap.
   * AttributeMap: WRAP_ENABLED
   */
  public final void setWrapEnabled(boolean wrap)
  {
    // Stores the strings "yes" and "no" rather than a Boolean, because isWrapEnabled compares
    // against the string "yes".
    setAttributeValue(WRAP_ENABLED, (wrap ? "yes": "no"));
  }

  /**
   * addIndexedChild - lets the helper resolve the child, then adds it
   * AttributeMap : n/a
   */
  public void addIndexedChild(String Name)
  {
    // The helper turns the name into the node that is actually added, and the superclass only ever
    // sees that node.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, Name));
  }

  /**
   * addIndexedChild - notifies the helper, then adds the child
   * AttributeMap : n/a
   */
  public void addIndexedChild(UINode Child)
  {
    // The helper is told about the child before the superclass adds it, so the helper sees the
    // list as it was before the add.
    getWebBeanInstanceHelper().addIndexedChild(this, Child);
    super.addIndexedChild(Child);
  }


  /**
   * addIndexedChild - notifies the helper, then adds the child at the index
   * AttributeMap : n/a
   */
  public void addIndexedChild(int Index, UINode Child)
  {
    // The helper is notified while the child is not yet at Index, and the superclass then inserts
    // it there.
    getWebBeanInstanceHelper().addIndexedChild(this, Index, Child);
    super.addIndexedChild(Index, Child);
  }

  /*
   * Creates a label for the specified webBean. In the case there is an
   * NLS Resource ID we want to use, specify it here
   */
  public OAWebBean createLabel( OAWebBean webBean, String nlsKey )
  {
    return getWebBeanInstanceHelper().createLabel(webBean, nlsKey);
  }

  /**
   * Creates a label for the current webBean.
   * In the case there is an
   * NLS Resource ID we want to use, specify it here.
   */
  public OAWebBean createLabel( String nlsKey )
  {
    return getWebBeanInstanceHelper().createLabel(this, nlsKey);
   }

  /**
   * Finds an indexed child of a particular WebBean.
   */
  public OAWebBean findIndexedChild(OAWebBean webBean, String name)
  {
    // Searches the given bean's children at any depth through its recursive search, not just its
    // immediate children.
    return webBean.findIndexedChildRecursive(name);
  }

  /**
   * Finds an indexed child with a particular name in the child node list
   * but only immediately child of the current node
   * will return null if not found
   * <br>AttributeMap : n/a
   *@param Name name of indexed child
   *@return indexed child
   */
  public OAWebBean findIndexedChild(String Name)
  {
    // Only the immediate indexed children are searched, and null comes back when none matches.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), Name);
  }

  /**
   * Finds a child with named name in its entire hierarchy
   *
   * @param Name name of child
   * @return child
   */
  public OAWebBean findChildRecursive(String Name)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, Name);
  }

  /**
   * Finds an indexed child with a particular name in child node list
   * or any of its children recursively
   * AttributeMap : n/a
   * @return child Indexed Child
   */
  public OAWebBean findIndexedChildRecursive(String Name)
  {
    // Same list as findIndexedChild(String), but descends into children at any depth.
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), Name);
  }

  /**
   * Returns the full package and classname of the application module that
   * the given server event should execute on. This will return null if no
   * value is set.
   */
  public final String getApplicationModuleClass()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Sets the full package and classname of the application module against
   * which the server event should execute.
   * @param appModuleClassName full package and class name for the application
   * module.
   */
  public final void setApplicationModuleClass(String appModuleClassName)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, appModuleClassName);
  }

  /**
   * Retrieve the <code>AttributeSet</code> element identified
   * by <code>attributeKeyWithOptions</code>, if the element is currently not
   * present in the <code>AttributeSet</code> then if indicated (using the
   * <code>addIfAbsent</code> flag) add the element to the set.
   * <br>AttributeMap: n/a
   */
  public Object getAttributeValueImpl( RenderingContext renderingContext,
    AttributeKey attributeKeyWithOptions, boolean addIfAbsent )
  {
    // Every attribute read goes through the helper, together with this bean and its attribute map.
    // The helper can therefore resolve or add the value instead of the superclass.
    return getWebBeanInstanceHelper().getAttributeValueImpl(renderingContext,this,
      getAttributeMap(), attributeKeyWithOptions, addIfAbsent);
  }

  /**
   * Sets the attribute. If the value is null it clears it.
   * @param attributeKey - the key of the attribute.
   * @param value - The value for that attribute, null to clear it.
   */
  public  void setAttributeValue(AttributeKey attributeKey, Object value)
  {
    // Passes true only for a non-null value, so clearing an attribute with null does not ask for a
    // new attribute map to be created.
    getWebBeanInstanceHelper().setAttributeValue(this,
      getAttributeMap( value != null ),
      attributeKey, value);
  }

  /**
   * Returns the full package and classname of the controller class that the
   * given server event should execute on. This will return null if no value
   * is set.<br>
   * AttributeMaap : CONTROLLER_CLASS
   */
  public final String getControllerClass()
  {
    return (String) getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Sets the full package and classname of the controller class against
   * which the server event should execute.<br>
   * AttributeMaap : CONTROLLER_CLASS
   * @param controllerClassName full package and class name for the controller.
   */
  public final void setControllerClass(String controllerClassName)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClassName);
  }

  /**
   * Returns the default CSS style class for the component. If no value is
   * set then null will be returned.<br>
   * AttributeMaap : STYLE_CLASS
   */
  public final String getCSSClass()
  {
    // The CSS class is the same attribute as the superclass style class. Setting either name
    // changes both.
    return getStyleClass();
  }

  /**
   * Sets the default CSS style class for the component.<br>
   * Attributemap : STYLE_CLASS
   * @param styleClassName CSS style class for this component.
   */
  public final void setCSSClass( String styleClassName )
  {
    setStyleClass(styleClassName);
  }

  /**
   * Retrieves the dataObjectName/dataAttributeName
   * AttributeMap : DataAttributeName
   */
  public String getDataAttributeName()
  {
    // The helper derives the data attribute name from this bean.
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }


  /**
    * Retrieves the dataObjectName of the "data" mapping.
    * AttributeMap : DataObjectName
    */
  public String getDataObjectName()
  {
    // The helper derives the data object name from this bean.
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

    /**
   * Returns the label (NLS translatable) displayed by this component.
   * Attribute: PROMPT_ATTR
   */
  public final String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Sets the label (NLS translatable) displayed by this component.
   * Attribute: PROMPT_ATTR
   * @param label NLS translatable label for this component.
   */
  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  /**
   * Returns the CSS style class used by the label. If no value is set for
   * the label style class, then return the value of ATTRIBUTE_STYLE_CLASS,
   * which may be null.<br>
   * AttributeMap : LABEL_STYLE_CSSCLASS
   */
  public final String getLabelCSSClassName()
  {
    String labelStyleClass =
      (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);

    // An explicit label style class wins. Otherwise the component's own style class is used, which
    // may also be null.
    if (labelStyleClass != null)
      return labelStyleClass;

    return this.getStyleClass();
  }

  /**
   * Sets the CSS style class used by the label.<br>
   * Attributemap : LABEL_STYLE_CSSCLASS
   * @param styleClassName CSS style class for this component.
   */
  public final void setLabelCSSClassName(String styleClassName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, styleClassName);
  }

    /**
   * Returns the style used by this component.
   * @return style
   * AttributeMap : STYLE
   */
  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  /**
   * Returns the Component function code used while rendering Main tabular.
   * AttributeMap : TABULAR_FUNCTION
   */
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * Sets the Component function code used while rendering Main tabular.
   * AttributeMap : TABULAR_FUNCTION
   */
  public final void setTabularFunctionCode(String code)
  {
    setAttributeValue(TABULAR_FUNCTION, code);
  }

  /** 
   * Returns the attribute name used while exporting by view object attribute
   * while using the LOV bean.
   * AttributeMap : EXPORTBY_VIEW_ATTR_NAME
   */
  public final String getExportByViewAttrName()
  {
    return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }


/** 
 * Sets the attribute name used while exporting by view object attribute while
 * using the LOV bean.
 * AttributeMap : EXPORTBY_VIEW_ATTR_NAME
 */
  public final void setExportByViewAttrName(String exportViewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, exportViewAttrName);
  }

  /**
   * Returns the View attribute name associated with the ADF bindings
   * mapped with the bean.
   * AttributeMap : VIEW_ATTRIBUTE_NAME
   */
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }


  /**
   * Sets the View attribute name associated with the ADF bindings
   * mapped with the bean.
   * AttributeMap : VIEW_ATTRIBUTE_NAME
   */
  public final void setViewAttributeName(String viewAttrName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttrName);
  }


  /**
   * Returns the View usage name associated with the ADF bindings mapped
   * with the bean.
   * AttributeMap : VIEW_USAGE_NAME
   */
  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }


  /**
   * Sets the View usage name associated with the ADF bindings
   * mapped with the bean.
   * AttributeMap : VIEW_USAGE_NAME
   */
  public final void setViewUsageName(String viewUsageName )
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }

  /**
   * Returns the name of the bean as set in the java code or the VO's view
   * attribute name if the name is not found..
   * AttributeMap: NAME
   */
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }


  /**
   * sets the name of the the bean.
   * AttributeMap : NAME
   */
  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME, name);
  }


  /**
   * Returns true if the bean is queryable.
   * AttributeMap : QUERYABLE
   */
  public final boolean isQueryable()
  {
    // Only the exact string "yes" counts as true, so a missing value reads as false. This is
    // unlike isWrapEnabled, which defaults to true.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }


  /**
   * Sets if the bean is queryable.
   * @param isQueryable
   * AttributeMap : QUERYABLE
   */
  public final void setQueryable(boolean isQueryable)
  {
    // Writes "yes" or "no" so that isQueryable's string comparison can read it back.
    setAttributeValue(QUERYABLE, (isQueryable ? "yes" : "no"));
  }


  /**
   * Returns true if the bean is sortable.
   * AttributeMap : SORTABLE
   */
  public final boolean isSortable()
  {
    // Same rule as isQueryable: only "yes" is true, and null is false.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }



  /**
   * Sets if the bean is sortable.
   * AttributeMap : SORTABLE
   * @param isSortable
   */
  public final void setSortable(boolean isSortable)
  {
    // Writes "yes" or "no" to match isSortable's comparison.
    setAttributeValue(SORTABLE, (isSortable ? "yes" : "no"));
  }


  /**
   * Calls WebBeanInstanceHelper to process request
   *@param pageContext page context object
   */
  public void processRequest(OAPageContext pageContext)
  {
    // Request processing is handled entirely by the shared helper with this bean as the target.
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  /**
   * Calls WebBeanInstanceHelper to process data
   *@param pageContext page context object
   */
  public void processFormData(OAPageContext pageContext)
  {
    // Form data processing is handled entirely by the helper.
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  /**
   * Calls WebBeanInstanceHelper to process form data
   *@param pageContext page context object
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    // Form request handling is handled entirely by the helper.
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  /**
   * Calls WebBeanInstanceHelper to do any final processing on this bean
   *@param context page context object
   */
  public void finalizeRequest(OAPageContext context)
  {
    // Final request processing is handled entirely by the helper.
    getWebBeanInstanceHelper().finalizeRequest(context, this);
  }


  /**
   * removeIndexedChild - notifies the helper, then removes the child
   * AttributeMap : n/a
   *@return the removed child
   */
  public UINode removeIndexedChild(int Index)
  {
    // The helper runs first, while the child is still at Index. After super.removeIndexedChild the
    // index refers to a different child or to nothing.
    getWebBeanInstanceHelper().removeIndexedChild(this, Index);
    return super.removeIndexedChild(Index);
  }

  /**
   * replaceIndexedChild - replaces the child, then notifies the helper
   * AttributeMap : n/a
   */
  public void replaceIndexedChild(int Index, UINode Child)
  {
    // The order here is the reverse of add and remove. The superclass replaces the child first, so
    // the helper sees the new child already at Index.
    super.replaceIndexedChild( Index, Child );
    getWebBeanInstanceHelper().replaceIndexedChild(this, Index, Child );
  }



  /*
   * Removes all children of this OAWebBeanContainer
   */
  public void clearIndexedChildren()
  {
    // The helper runs while the children still exist, before the superclass empties the list.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }


  public void setNamedChild(String  type, UINode node)
 {
   // The helper is notified before the superclass stores the named child.
   getWebBeanInstanceHelper().setNamedChild(this, type, node);
   super.setNamedChild( type, node );

 }
 /**
  * Set to true if  developer mode is set true
  */
  private transient boolean mDeveloperMode = false;

  /**
   * @rep:suppressdocumentation true
   */
  public final boolean isDeveloperMode()
  {
    // The backing field is transient, so a serialized and restored bean reports false until
    // setDeveloperMode runs again.
    return mDeveloperMode;
  }

  /**
   * Sets the flag from page context object
   * AttributeMap : n/a
   */
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context flag at the time of the call. Later changes to the page context are
    // not seen until this is called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  /**
   * @rep:suppressdocumentation true
   */
  public final boolean isUserCustomizable()
  {
    // Reads the value stored by setUserCustomizable as a Boolean. resolveBoolean decides the
    // result when it is null.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  /**
   * @rep:suppressdocumentation true
   */
  public final void setUserCustomizable(boolean userCustomizable)
  {
    setAttributeValue(USER_CUSTOMIZABLE,
                      BooleanUtils.getBoolean(userCustomizable));
  }

  /**
   * @rep:suppressdocumentation true
   */
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
   * @rep:suppressdocumentation true
   */
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * @rep:suppressdocumentation true
   */
  public final void setCustomization(String customizationCode,
                                     String customizationApplicationId)
  {
    // The two values are set separately, and a null argument clears only its own attribute.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);

    setAttributeValue(CUSTOMIZATION_APPLICATION_ID,
                      customizationApplicationId);
  } // end: setCustomization()

  /**
   * @param calledOnPageBean - Stored as the process-form-data-called flag.
   * If false, the web bean is also set to unvalidated.
   */
  /**
   * @rep:suppressdocumentation true
   */
  public final void setProcessFormDataCalled( boolean calledOnPageBean )
  {
    // The flag is stored before the unvalidated check. A false value also marks the bean
    // unvalidated. A later true value does not undo that, because setUnvalidated(false) is never
    // called here.
    setAttributeValue( PROCESS_FORM_DATA_CALLED_KEY,
      BooleanUtils.getBoolean(calledOnPageBean) );

    if( !calledOnPageBean )
    {
      setUnvalidated( true );
    }
  }


  /**
   * @rep:suppressdocumentation true
   */
  public final boolean isProcessFormDataCalled(  )
  {
    // Reads the flag written by setProcessFormDataCalled.
    return resolveBoolean(
      (Boolean)getAttributeValue( PROCESS_FORM_DATA_CALLED_KEY ) );
  }


  /**
   * @rep:suppressdocumentation true
   */
  public final void setWarnAboutChanges(OAPageContext pageContext,
                                        boolean warnOnChanges)
  {
    setAttributeValue(WARN_ABOUT_CHANGES,
                      BooleanUtils.getBoolean(warnOnChanges));
  }

  /**
   * @rep:suppressdocumentation true
   */
  public final boolean isWarnAboutChangesEnabled()
  {
    return resolveBoolean((Boolean)getAttributeValue(WARN_ABOUT_CHANGES));
  }

  /* (non-Javadoc)
   * @see oracle.apps.fnd.framework.webui.beans.OAWebBeanClientAction#setFireActionForSubmit(java.lang.String, java.util.Hashtable, java.util.Hashtable, boolean)
   */
  public void setFireActionForSubmit(String action, Hashtable params,
      Hashtable submitParams, boolean fireActionOnSubmitFailure) {
    // The four-argument form always passes true for immediate.
    this.setFireActionForSubmit(action, params, submitParams, fireActionOnSubmitFailure, true);
  }

  public void setFireActionForSubmit(String action, Hashtable params,
      Hashtable submitParams, boolean fireActionOnSubmitFailure, boolean immediate) {
    getWebBeanInstanceHelper().setFireActionForSubmit(this, action, params, submitParams,
                                                      fireActionOnSubmitFailure, immediate);
  }
// -----------------------------  MEMBERS ------------------------------------

  private static OASubmitButtonHelper mWebBeanHelper =
    new OASubmitButtonHelper();

  /**
   * Null until populatePPRMap first runs.
   */
  private HashMap mBeanMap;

}
