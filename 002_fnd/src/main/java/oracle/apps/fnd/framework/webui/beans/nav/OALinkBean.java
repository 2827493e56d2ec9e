package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OALinkHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPopupMarker;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanClientAction;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.LinkBean;

/**
 * Link bean that delegates its work to the OA link instance helper.
*/

public class  OALinkBean extends LinkBean
                  implements OAPopupMarker, OAWebBeanData,
                             OAWebBeanConstants, OAWebBeanDataAttribute,
                             OAWebBeanClientAction
{
  /**
   * InstanceHelper that delegates the real work to.
   */
  private static OALinkHelper mWebBeanHelper = new OALinkHelper();

  /**
   * Skips the helper initialize call that the public constructor makes, so a subclass can
   * initialize with its own type name. The implicit LinkBean constructor still runs.
   */
  protected OALinkBean(boolean dummy)
  {
  }

  public OALinkBean()
  {
    // mWebBeanHelper is static and set when the class loads, so the overridable
    // getWebBeanInstanceHelper already returns a helper here. A subclass override that returns an
    // instance field would still see that field as null at this point.
    getWebBeanInstanceHelper().initialize(this, "LINK_BEAN");
  }

  /**
   * Override of getHelper().
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Override of getWebBeanHelper().
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Every OALinkBean shares this one helper. Per-bean data reaches it only through arguments
    // such as this bean and its attribute map.
    return mWebBeanHelper;
  }


  /**
   * Get the invoked function name.
   * It is used in supporting invoked function on the live transaction page.
   * @return The invoked function name
   */
  public String getInvokeFunctionName()
  {
    return (String) getAttributeValue(INVOKE_FUNCTION_NAME_ATTR);
  }

  /**
   * Set the invoked function name.
   * It is used in supporting invoked function on the live transaction page.
   * @param invokeFunctionName - A function name passed from client
  */
  public void setInvokeFunctionName(String invokeFunctionName)
  {
    setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, invokeFunctionName);
  }

  /**
   * Get the invoked function params.
   * It is used in supporting invoked function on the live transaction page.
   * @return The invoked function parameters
   */
  public String getInvokeFunctionParams()
  {
    return (String) getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR);
  }

  /**
   * Set the invoked function params.
   * It is used in supporting invoked function on the live transaction page.
   * @param invokeFunctionParams - function parameters passed from client
  */
  public void setInvokeFunctionParams(String invokeFunctionParams)
  {
    setAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR, invokeFunctionParams);
  }

    // Used for associating the propertyname of a Partial Page Rendered Bean
    // with the key and value of this bean
    public void populatePPRMap( AttributeKey key, Object value)
    {
       // The map is created on first use, so getPPRMap returns null until something is put.
       // Putting an existing key replaces its value.
       if( mBeanMap == null )
          mBeanMap = new HashMap(10);

        mBeanMap.put(key,value);
    }

    // override of super method to return the PPR map
    // to get the propertyname-key and value used for copying
    //
    public HashMap getPPRMap()
    {
      // Returns the live map, not a copy, and null when nothing has been populated.
      return mBeanMap;
    }

   /**
   * @inheritDoc
   */
  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }

  /**
   * @inheritDoc
   */
  public Object getAttributeValue(RenderingContext rCtx, String attrName)
  {
    return super.getAttributeValue(rCtx, attrName);
  }

    /**
     * Check the flag to see if this bean should be "wraped" or not when
     * rendered.  The default implementation returns <strong>true</strong>
     * which causes the contents of this bean to wrap in the output.
     */
   public final boolean isWrapEnabled()
    {
        // An unset or blank value means wrap. Otherwise only the exact string "yes" enables
        // wrapping. The comparison is case-sensitive and untrimmed, so "YES" or "yes " turn
        // wrapping off.
        String wrapped = (String) getAttributeValue(WRAP_ENABLED);
        if(wrapped == null || wrapped.trim().equals(""))
        {
          return true;
        }
        return ("yes".equals(wrapped));
    }

    /**
     * Set the flag to indicate whether this bean should "wrap"
     * or not.
     */
  public final void setWrapEnabled(boolean newValue)
    {
        // Stored as the string "yes" or "no", which is what isWrapEnabled reads back. A Boolean
        // stored under this key would fail that method's String cast.
        setAttributeValue(WRAP_ENABLED, newValue ? "yes" : "no");
    }




  //===================================================================
  //     Implementation of OAWebBeanData interface



  /**
   * Need to override this to do extra stuff for OAWebBean aggregates.
   */
  public void addIndexedChild(String child)
  {
    // The helper builds the child node from the string. That node, not the argument, is what
    // gets added.
      super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, child));

  }

  /**
   * Need to override this to do extra stuff for OAWebBean aggregates.
   */
  public void addIndexedChild(UINode child)
  {
    // The helper sees the child before the superclass adds it. Removing, clearing and setting
    // named children follow the same helper-first order.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  /**
   * Need to override this to do extra stuff for OAWebBean aggregates.
   */
  public void addIndexedChild(int index, UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }

  /**
   * Need to override this to do extra stuff for OAWebBean aggregates.
   */
  public OAWebBean createLabel(OAWebBean labeled, String prompt)
  {
    return getWebBeanInstanceHelper().createLabel(labeled, prompt);
  }

  /**
   * Need to override this to do extra stuff for OAWebBean aggregates.
   */
  public OAWebBean createLabel(String prompt)
  {
    return getWebBeanInstanceHelper().createLabel(this, prompt);
  }

  /**
   * Need to override this to do extra stuff for OAWebBean aggregates.
   */
  public OAWebBean findIndexedChild(OAWebBean base, String id)
  {
    // Ignores this bean and searches the tree under the given base.
    return base.findIndexedChildRecursive(id);
  }

  /**
   * Need to override this to do extra stuff for OAWebBean aggregates.
   */
  public OAWebBean findIndexedChild(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), id);
  }

  /**
   * Need to override this to send the local ID instead of the UINode's name,
   * for ID-mangling purposes.
   */
  public OAWebBean findChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }

  /**
   * Need this to mask the "null-ness" of the thing we're looking for
   */
  public OAWebBean findIndexedChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);
  }



  public final String  getApplicationModuleClass()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String applicationModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
  }

  /**
   * Returns back a attribute value given a key, and a rendering context.
   */
  public Object getAttributeValueImpl(RenderingContext rCtx,
                                         AttributeKey akey, boolean getLocalValue)
  {
      // Attribute reads on this bean go through the shared helper, together with this bean's
      // attribute map.
      return getWebBeanInstanceHelper().getAttributeValueImpl(
        rCtx, this, getAttributeMap(), akey, getLocalValue);
  }

  /**
   * Sets a value for an attribute through the instance helper.
   * @param key - the attribute key for which this value needs to be set
   * @param value - the value to be set
   */
  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The map flag is false only when the value is null, so a null is passed on without asking for
    // the attribute map to be created.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null), key, value);
  }


  //=======================================================================
  //  Implementation of the OAWebBeanMetadata interface.


  /**
   * If the bean is being used to invoke a method on the controller object,
   * this method should return the fully-qualified name of the controller
   * class.
   */
  public final String getControllerClass()
  {
    return (String) getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * If the bean is being used to invoke a method on the controller object,
   * this method sets the name of the controller class.
   */
  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  /**
   * Return the CSS class to use for this control.
   *
   * In practice, "null" is a reasonable value.
   */
  public final String getCSSClass()
  {
    return getStyleClass();
  }

  /**
   * Sets the CSS class to use for this control.
   */
  public final void setCSSClass(String cssClass)
  {
    setStyleClass(cssClass);
  }

  /**
   * Get the name of the data attribute representend by this bean.
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Get the name of the data object representend by this bean.
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * Get the label to be placed on this control, if any.
   */
  public final String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Sets the label to be placed on this control.
   */
  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  /**
   * Returns the CSS class to use for the rendering of the label for this control.
   */
  public final String getLabelCSSClassName()
  {
    String clsName = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Only null falls back to the bean's style class. An empty string is returned as set.
    return (clsName == null) ? getStyleClass() : clsName;
  }

  /**
   * Sets the CSS class to use for the rendering of the label for this control.
   */
  public final void setLabelCSSClassName(String clsName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, clsName);
  }


  /**
   * Defines requiredness.
   *
   * A simple string representation of true/false.
   */
  public final String getRequired()
  {
    return (String) getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * Defines requiredness.
   *
   * Options: yes, no, unselected.
   */
  public final void setRequired(String requiredFlag)
  {
    setAttributeValue(REQUIRED_ATTR, requiredFlag);
  }

  /**
   * Returns a String containing the CSS style for this bean, if defined;
   * else returns "null".  No assumptions are to be made regarding the contents or
   * format of the style string.
   */
  public final String getStyle()
  {
    return (String) getAttributeValue(STYLE);
  }

  /**
   * Get the tabular printing function name.
   */
  public final String getTabularFunctionCode()
  {
    return (String) getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * Set the tabular printing function name.
   */
  public final void setTabularFunctionCode(String printingFunction)
  {
    setAttributeValue(TABULAR_FUNCTION, printingFunction);
  }

  /**
   * Get the attribute name of the view bean for exporting the viewable value.
   */
  public final String getExportByViewAttrName()
  {
    return(String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   * Set the attribute name of the view bean for exporting the viewable value.
   */
  public final void setExportByViewAttrName(String viewAttrname)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttrname);
  }

  /**
   * Get the associated view attribute name.
   * @return String representing the view attribute name
   */
  public final String getViewAttributeName()
  {
    return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * Set the associated view attribute name.
   * @param viewAttrName The name of the view attribute
   */
  public final void setViewAttributeName(String viewAttrName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttrName);
  }

  /**
   * Get the associated view usage name.
   * @return String representing the name of the view usage
   */
  public final String getViewUsageName()
  {
    return (String) getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Set the associated view usage name.
   * @param viewUsageName The name of the view usage
   */
  public final void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }

  /**
   * Get the Node name attribute
   */
  public final String getUINodeName()
  {
    return (String) getAttributeValue(NAME);
  }

  /**
   * Set the Node name attribute
   */
  public final void setUINodeName(String nodeName)
  {
    setAttributeValue(NAME, nodeName);
  }

  /**
   * Does this bean participate in query.
   */
  public final boolean isQueryable()
  {
    // Only the exact string "yes" counts. Unset means not queryable, unlike wrapping, which
    // defaults to on.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  /**
   * Set whether this bean participates in query
   */
  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
  }

  /**
   * Whether this bean participates in sort for complex view object.
   */
  public final boolean isSortable()
  {
    // Same rule as isQueryable: only "yes" is true, and unset is false.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  /**
   * Set whether this bean participates in sort for complex view object
   */
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable ? "yes" : "no");
  }

  /**
   * Need to override this to do extra stuff for OAWebBean aggregate.
   */
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  /**
   * Need to override this to do extra stuff for OAWebBean aggregate.
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  /**
   * Need to override this to do extra stuff for OAWebBean aggregate.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  /**
  * Finalize the Request for this bean and it's children.
  * This can be used to cleanup/clear any bean's state that
  * needs to be cleared after the request processing.
  */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  /**
   *  Overriding the superclass method to provide an implementation that is required
   *  for support the OA Frameworks list beans
    * Gets the child that was at the given index and remove it.
    */
  public UINode removeIndexedChild(int iIndex)
  {
    getWebBeanInstanceHelper().removeIndexedChild(this, iIndex);
    return super.removeIndexedChild(iIndex);
  }

  /**
   *  Overriding the superclass method to provide an implementation that is required
   *  for support the OA Frameworks list beans
    * Replaces the child that was at the given index with the new one.
    */
  public void replaceIndexedChild(int iIndex, UINode newChild)
  {
    // Unlike the other child changes, the superclass replaces first, so the helper sees the new
    // child already in place.
    super.replaceIndexedChild(iIndex, newChild);
    getWebBeanInstanceHelper().replaceIndexedChild(this, iIndex, newChild);
  }

  /**
   *  Overriding the superclass method to provide an implementation that is required
   *  for support the OA Frameworks list beans
    * Removes all the indexed nested UINode(s
    */
  public void clearIndexedChildren()
  {
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  /**
   *  Overriding the superclass method to provide an implementation that is required
   *  for support the OA Frameworks list beans
    */
  public void setNamedChild(String name, UINode child)
  {
    getWebBeanInstanceHelper().setNamedChild(this, name, child);
    super.setNamedChild(name, child);
  }


  /**
   * Returns the developerMode flag of this bean.
   */
  public final boolean isDeveloperMode()
  {
    return this.mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's flag at call time, so later changes to the context are not seen.
    // The field is transient, so a deserialized bean reads false until this is called again.
    this.mDeveloperMode = pageContext.isDeveloperMode();
  }

  /**
   * False indicates the developer has requested this attribute to be
   * excluded from CUSTOMIZABLE.
   */
  public final boolean isUserCustomizable()
  {
    // The stored value must be a Boolean, as setUserCustomizable writes it. Any other type fails
    // the cast.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }


  /**
   * Sets the CUSTOMIZABLE attribute.
   * @param customizable
   */
  public final void setUserCustomizable(boolean customizable)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(customizable) );
  }

  /**
   * Returns customization code used in CustomizationApplicationId
   * to scope customization layers for persistance.
   * @inheritDoc
   * @return Document code eg. Page Defn Region Code
   */
  public final String getCustomizationCode()
  {
    return (String) getAttributeValue(CUSTOMIZATION_CODE);
  }
  /**
   * Returns the customization application id
   * used in conjunction with Document code to determine
   * customizations to perform for a document.
   * @inheritDoc
   */
  public final String getCustomizationApplicationId()
  {
    return (String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * See OAWebBeanHelper.
   */
  public final void setCustomization(String documentCode, String customizationApplicationId)
  {
    // Both attributes are written on every call. To change only one, a caller must pass the
    // current value of the other.
    setAttributeValue(CUSTOMIZATION_CODE, documentCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
  }

  /**
   * Sets whether to display unsaved changes modal Warning page
   */
  public final void setWarnAboutChanges(boolean warnAboutChanges)
  {
    setAttributeValue(WARN_ABOUT_CHANGES, BooleanUtils.getBoolean(warnAboutChanges));
  }

  /**
   * Checks whether to display unsaved changes modal Warning page
   */
  public final boolean isWarnAboutChangesEnabled()
  {
    return resolveBoolean((Boolean)getAttributeValue(WARN_ABOUT_CHANGES));
  }

  /**
   * Retrieves the dataType for this bean.
   * @return String containing the dataType
   * @see oracle.apps.fnd.framework.webui.OAWebBeanHelper#getDataType
   */
  public final String getDataType()
  {
    return (String) getAttributeValue(DATA_TYPE);
  }

  /**
   * Retrieves the value for this bean through the data attribute helper.
   * @return Object containing the data in simplest of the form for the bean.
   */
  public Object getValue(OAPageContext pageContext)
  {
    // The cast requires the instance helper to also be an OAWebBeanDataAttributeHelper. A subclass
    // returning another helper type gets a ClassCastException here and in setValue.
    OAWebBeanDataAttributeHelper webStr = ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper());
    return webStr.getValue(pageContext, this);
  }

  /**
   * Sets the dataType for this bean.
   * @param dataType is type of the data.
   * @see oracle.apps.fnd.framework.webui.OAWebBeanHelper#setDataType
   */
  public final void setDataType(String dataType)
  {
    setAttributeValue(DATA_TYPE, dataType);
  }

  /**
   * Sets the value for this bean through the data attribute helper.
   */
  public void setValue(OAPageContext pageContext, Object value)
  {
    OAWebBeanDataAttributeHelper webStr = ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper());
    webStr.setValue(pageContext, this, value);
    return;
  }

  /**
   * Returns the state of whether the column is enabled for sort.
   */
  public String getSortableState()
  {
    return (String) getAttributeValue(SORTABLE_STATE);
  }
  /**
   * Sets the enabled state for this column.
   */
  public void setSortableState(String state)
  {
    setAttributeValue(SORTABLE_STATE, state);
  }

  /**
   * Get the sort sequence for this column.
   */
  public int getSortSequence()
  {
    Integer val = (Integer) getAttributeValue(SORT_SEQUENCE);
    // -1 stands for an unset sequence, so storing -1 reads back the same as never setting it.
    return (val == null) ? -1 : val.intValue();
  }
  /**
   * Sets the sort sequence for this column.
   */
  public void setSortSequence(int iInt)
  {
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(iInt));
  }

  /**
   * Get the time zone id.
   */
  public int getTimezoneId()
  {
    Integer val = (Integer) getAttributeValue(TIMEZONE_ID);
    // Same -1 convention as getSortSequence, for an unset time zone id.
    return (val == null) ? -1 : val.intValue();
  }
  /**
   * Set the time zone id.
   */
  public void setTimezoneId(int iInt)
  {
    setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(iInt));
  }

  /**
   * Get the time zone code.
   */
  public final String getTimezoneCode()
  {
    return (String) getAttributeValue(TIMEZONE_CODE);
  }
  /**
   * Set the timezone code
   */
  public final void setTimezoneCode(String timezoneCode)
  {
    setAttributeValue(TIMEZONE_CODE, timezoneCode);
  }

  /**
   *Get the sort-by attrname
   */
  public final String  getSortByAttributeName()
  {
    return (String) getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }
  /**
   * Set the sort-by attrname
   */
  public final void setSortByAttributeName(String sortAttrName)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, sortAttrName);
  }

  /**
   * Retrieve the currency code
   */
  public final String getCurrencyCode()
  {
    return (String) getAttributeValue(CURRENCY_CODE);
  }
  /**
   * Set the currency code
   */
  public final void setCurrencyCode(String currencyCode)
  {
    setAttributeValue(CURRENCY_CODE, currencyCode);
  }

  /**
   *Get the tabular view currency code
   */
  public final String getTabularFunctionCurrencyCode()
  {
    return (String) getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }
  /**
   *Set the tabular view currency code
   */
  public final void setTabularFunctionCurrencyCode(String tabularCurrency)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, tabularCurrency);
  }

  /**
   * Retrieve the tabular view function code
   */
  public final String getTabularFunctionCode(OAPageContext pageContext)
  {
    RenderingContext rc = pageContext.getRenderingContext();
    // Unlike the no-argument overload, this reads the value against the page's rendering context.
    return (String) getAttributeValue(rc, TABULAR_FUNCTION);
  }

  /**
   * Sets up the fire action for submit, with PPR submit validation on.
   */
  public void setFireActionForSubmit(String eventName, Hashtable hashForValidation,
                                     Hashtable hashForNoValidation, boolean  autoCommit)
  {
    // PPR submit validation is on by default.
    setFireActionForSubmit(eventName, hashForValidation, hashForNoValidation, autoCommit, true);
  }


  /**
   * Sets up the fire action for submit.
   * @param pprSubmitVal true if PPR submit validation is on else false
   */
  public void setFireActionForSubmit(String eventName, Hashtable hashForValidation,
                                     Hashtable hashForNoValidation, boolean  autoCommit,
                                     boolean pprSubmitVal)
  {
    getWebBeanInstanceHelper().setFireActionForSubmit(this, eventName, hashForValidation, hashForNoValidation, autoCommit, pprSubmitVal);
  }

  public final void setServerUnvalidated(boolean isServerUnvalidated)
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR,BooleanUtils.getBoolean(isServerUnvalidated));
  }

  /**
   * Property to indicate if the current  bean is
   * server unvalidated or not. Server unvalidated beans
   * dont participate in server side validation and engagement
   * @return boolean to indicate if server unvalidated or not
   */
  public final boolean isServerUnvalidated()
  {
    Boolean isServerUnvalidated = (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
    // Unset reads as false, so a bean takes part in server validation unless this flag was set.
    return (isServerUnvalidated == null) ? false : isServerUnvalidated.booleanValue();
  }

  public final boolean isPopupEnabled()
  {
    Boolean value = (Boolean)getAttributeValue(POPUP_ENABLED);
    // Unset means popups are off.
    return (value == null) ? false : value.booleanValue();
  }

  /**
   * Convenience method to set properties controlling
   * the poping of a bean
   * @see OAPopupMarker
   */
  public final void setPopupEnabled(boolean popupEnabled)
  {
    setAttributeValue(POPUP_ENABLED, BooleanUtils.getBoolean(popupEnabled));
  }

  /**
   * Sets the ID of the popup associated with this bean.
   * @see OAPopupMarker
   */
  public final void setPopupID(String popupID)
  {
    setAttributeValue(POPUP_ID, popupID);
  }

  /**
   * Returns the ID of the popup associated with this bean.
   * @see OAPopupMarker
   * @return the Id of the popup
   */
  public final String getPopupID()
  {
    return (String)getAttributeValue(POPUP_ID);
  }

  public final void setPopupRenderEvent(String pprRenderEvent)
  {
    setAttributeValue(POPUP_RENDER_EVENT, pprRenderEvent);
  }

  public final String getPopupRenderEvent()
  {
    return (String) getAttributeValue(POPUP_RENDER_EVENT);
  }

  /**
   * Returns back if this bean supports multi-tab feature.
   * @return true if multi tab is supported.
   */

  public final boolean isMultiTabEnabled()
  {
    // Unset means multi-tab is off.
    return resolveBoolean((Boolean)getAttributeValue(MULTI_TAB_ENABLED), false);
  }

  public final void setMultiTabEnabled(boolean multiTabEnabled)
  {
    setAttributeValue(MULTI_TAB_ENABLED, BooleanUtils.getBoolean(multiTabEnabled));
  }

  //=======================================================================
  //  Member Variables

  /**
   * Developer Mode flag.
   */
  private transient boolean mDeveloperMode = false;

  // Used for associating the propertyname of a Partial Page Rendered Bean
   // with the key and value of this bean
   private  HashMap mBeanMap;

  public static final String RCS_ID="$Header: OALinkBean.java 120.11.12020000.3 2016/08/01 14:41:15 devuser ship $";
  /**
   * As a static final initializer, this records the version once, when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.nav");
}
