package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageRadioButtonHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanRadioButtonHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanRadioButton;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessageRadioButtonBean;

/**
 * A MessageRadioButtonBean with Oracle Applications framework webui
 * extensions.
 */
public class OAMessageRadioButtonBean  extends MessageRadioButtonBean
 implements OAWebBeanConstants, OAWebBeanRadioButton, OAWebBeanMessage
{
  public static final String  RCS_ID="$Header: OAMessageRadioButtonBean.java 120.5 2005/06/10 08:27:29 builder1 noship $";
  /**
   * This records the version string once, when the class is first loaded.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.form");


  // Default constructor
  public OAMessageRadioButtonBean()
  {
    super();

  	// This registers the bean with the shared helper under the type "MESSAGE_RADIO_BUTTON". The
  	// protected constructor skips this step.
  	getWebBeanInstanceHelper().initialize(this, "MESSAGE_RADIO_BUTTON");
  }


/**
  * Constructor for subclasses; does not initialize the bean
  * through the helper.
  */

  protected OAMessageRadioButtonBean (boolean initialize)
  {
    // The helper initialize call is left out here. A subclass using this constructor must
    // initialize the bean itself.
    super();
  }

  /*===========================================================================+
  |                            U T I L I T Y   M E T H O D S
  +==========================================================================*/
  public static OAWebBeanHelper getHelper()
  {
    // This returns the same static helper that every instance uses, not a per-bean object.
    return mWebBeanHelper;
  }


  /**
  * returns the helper for this webbean
  */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Every delegating method below goes through this helper. Several of them cast it to
    // OAWebBeanRadioButtonHelper or OAMessageRadioButtonHelper. A subclass that overrides this
    // must return a helper of those types, or those calls throw ClassCastException.
    return mWebBeanHelper;
  }

  /**
   * Returns the text of this bean as a String.
   */
  public String getText(OAPageContext pageContext)
  {
    // This requires the instance helper to be an OAWebBeanRadioButtonHelper.
    return ((OAWebBeanRadioButtonHelper)getWebBeanInstanceHelper()).getText(pageContext,this);
  }

  /**
   * Sets the Text attribute value for the page.
   * @param pageContext the current OA page context
   * @param text the text to be assigned as this component's text
   */
  public void setText(OAPageContext pageContext,String text)
  {
    ((OAWebBeanRadioButtonHelper)getWebBeanInstanceHelper()).setText(pageContext,this, text);
  }

//
/********************* getInvokeFunctionName ************************/
//
// Get the value of invoke function name
  public String getInvokeFunctionName()
  {
    return (String)this.getAttributeValue(INVOKE_FUNCTION_NAME_ATTR);
  }

//
/********************* setInvokeFunctionName ************************/
//
// Set the value of invoke function name
  public void setInvokeFunctionName(String functionName)
  {
    this.setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, functionName);
  }

//
/********************* getInvokeFunctionParams ************************/
//
// Get the value invoke function parameters
  public String getInvokeFunctionParams()
  {
    return (String)this.getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR);
  }

//
/********************* setInvokeFunctionParams ************************/
//
// Set the value invoke function parameters
  public void setInvokeFunctionParams(String functionParams)
  {
    this.setAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR, functionParams);
  }
  /**
  * Stores a value in the PPR map under the given key, creating the
  * map on first use.
  */
  public void populatePPRMap(AttributeKey key, Object bean)
  {
    // The map is created only on the first put, with an initial capacity of PPR_MAP_SIZE. A second
    // put with the same key replaces the earlier value.
    if (mBeanMap == null)
      mBeanMap = new HashMap( PPR_MAP_SIZE);

      mBeanMap.put(key, bean);
  }
  public HashMap getPPRMap()
  {
    // This is null until populatePPRMap has been called at least once.
    return mBeanMap;
  }

  /*===========================================================================+
  |                            U T I L I T Y   M E T H O D S
  +==========================================================================*/

  // Get an attribute value
  public Object getAttributeValue(String name)
  {
    // This passes straight through to the base bean.
    return super.getAttributeValue(name);
  }

  public Object getAttributeValue(RenderingContext renderingContext,
                                  String name)
  {
    return super.getAttributeValue(renderingContext, name);
  }



  //
  /********************* isWrapEnabled **********************************/
  //
  public final boolean isWrapEnabled()
  {
    String wrap = (String)getAttributeValue(WRAP_ENABLED);
    // A null or blank value means wrap is on. Any other value is on only if it is exactly "yes",
    // so "YES" or " yes " turns wrap off. The trim is used only for the blank check.
    if ((wrap == null) || (wrap.trim().equals("")))
    {
      // default is wrap is enabled
      return true;
    }
    return "yes".equals(wrap);
  }

  //
  /********************* setWrapEnabled *********************************/
  //
  public final void setWrapEnabled(boolean enabled)
  {
    // This stores the strings "yes" and "no" because isWrapEnabled casts the attribute to String.
    // A Boolean stored under WRAP_ENABLED would make that cast fail.
    setAttributeValue(WRAP_ENABLED,
                      enabled ? "yes" : "no");
  }

  //
  /******************* addIndexedChild ***********************************/
  //
  // add an child bean
  public void addIndexedChild(String attrKeyString)
  {
    // The helper builds the child node from the key string. Only the node it returns is added to
    // the list.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(
                                this,
                                attrKeyString));
  }

  /************************ IndexedChildren Methods *******************************************/
  public void addIndexedChild(UINode child)
  {
    // The helper sees the child before it joins the indexed list. Adding at 197 and 206 happens
    // only after the helper returns.
    getWebBeanInstanceHelper().addIndexedChild(
                                this,
                                child);
    super.addIndexedChild(child);
  }

  public void addIndexedChild(int index, UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(
                                this,
                                index,
                                child);
    super.addIndexedChild(index, child);
  }


  //
  /******************** createLabel ************************************/
  //
  // Convenience method for creating a form element label
  // for the given webbean
  public OAWebBean createLabel(OAWebBean bean, String text)
  {
    return getWebBeanInstanceHelper().createLabel(bean, text);
  }

  //
  /********************* createLabel ***********************************/
  //
  // Create a form element label for this webbean
  public OAWebBean createLabel(String text)
  {
    return getWebBeanInstanceHelper().createLabel(this, text);
  }

  //
  /********************* findIndexedChild ******************************/
  //
  // find childbean in the bean passed.
  public OAWebBean findIndexedChild(OAWebBean bean, String id)
  {
    // This searches the given bean's hierarchy, not this bean's, so the result does not depend on
    // this bean.
    return bean.findIndexedChildRecursive(id);
  }

  //
  /******************** findIndexedChild ************************************/
  //
  // Search immediate children of this bean.
  public OAWebBean findIndexedChild(String id)
  {
    // This looks only at direct indexed children. findIndexedChildRecursive searches all levels
    // below.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), id);
  }

  //
  /******************** findChildRecursive***********************************/
  //
  // Search child hierarchy including this bean.
  public OAWebBean findChildRecursive(String id)
  {
    // The search starts at this bean itself, so a matching id on this bean can be returned.
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }


  //
  /******************** findIndexedChildRecursive ***************************/
  //
  // Search the indexed child hierarchy of this bean.
  public OAWebBean findIndexedChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(
        getIndexedNodeList(), id);
  }


  //
  /*********************** getApplicationModuleClass *******************/
  //
  // Get the application module attribute
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  //
  /******************** setApplicationModuleClass **********************/
  //
  // Set the application module attribute
  public final void setApplicationModuleClass(String appModuleName)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, appModuleName);
  }


  public Object getAttributeValueImpl(
                                      RenderingContext ctx,
                                      AttributeKey key,
                                      boolean ignoreCache)
  {
    // All attribute reads of this bean, including the typed getters below, resolve through the
    // helper against this bean's attribute map.
    return getWebBeanInstanceHelper().getAttributeValueImpl(
                               ctx,
                               this,
                               getAttributeMap(),
                               key,
                               ignoreCache);
  }

  //
  /******************** setAttributeValue **********************/
  //
  // A framework method that sets the properties of an attribute.
  public void setAttributeValue(AttributeKey key,  Object value)
  {
    // The map flag is true only when a non-null value is being stored.
    getWebBeanInstanceHelper().setAttributeValue(
                                        this,
                                        getAttributeMap(value != null),
                                        key,
                                        value);
  }


  //
  /******************** getControllerClass **********************/
  //
  // Get the controller class associated with this bean.
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  //
  /******************** setControllerClass **********************/
  //
  // Set the controller class associated with this bean.
  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  //
  /************************* getCssClass **************************/
  // Same as getStyleClass
  public final String getCSSClass()
  {
    return getStyleClass();
  }

  //
  /************************** setCssClass *************************/
  // Same as setStyleClass
  public final void setCSSClass(String className)
  {
    setStyleClass(className);
  }

  //
  /************************* getDataAttributeName *******************/
  //
  // Get the associated data attribute name
  public String  getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  //
  /****************************** getDataObjectName *************************/
  //
  // Get the associated data object name
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }


  //
  /********************* getLabel *******************************/
  //
  // Get the label (prompt) of this bean
  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  //
  /********************* setLabel *******************************/
  //
  // Set the label (prompt) of this bean
  public final void setLabel(String headerText)
  {
    setAttributeValue(PROMPT_ATTR, headerText);
  }

  //
  /********************* getLabelCSSClassName**************************/
  //
  public final String getLabelCSSClassName()
  {
    String labelCSSClassName =
        (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

    // The label falls back to the bean's style class only when no label class is set. An empty
    // string is returned as it is.
    if (labelCSSClassName == null) {
      return getStyleClass();
    }
    else {
      return labelCSSClassName;
    }
  }

  //
  /********************* setLabelCSSClassName ***********************/
  //
  public final void  setLabelCSSClassName(String className)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS,
                             className);
  }

  //
  /*************************** getStyle  *****************************/
  //
  // Get the style specification for this bean
  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  //
  /************************** getTabularFunctionCode *****************/
  //
  // Get the function code for tabular view
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }


  public final String getTabularFunctionCode(OAPageContext pageContext)
  {
    // This resolves the attribute through the page's rendering context instead of the plain lookup
    // used by the no-argument form.
    return (String)getAttributeValue(pageContext.getRenderingContext(),
                                   TABULAR_FUNCTION);
  }

  //
  /*********************** setTabularFunctionCode ******************/
  //
  // Set the tabular function code
  public final void setTabularFunctionCode (String code)
  {
    setAttributeValue(TABULAR_FUNCTION,
                             code);
  }

  //
  /********************** getTabularFunctionCurrencyCode ***************/
  //
  // Get the tabular function currency code
  public final String getTabularFunctionCurrencyCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }

  //
  /**************** setTabularFunctionCurrencyCode *********************/
  //
  // Set the tabular function currency code
  public final void setTabularFunctionCurrencyCode (String code)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE,
                             code);
  }

  //
  /*************************** getCurrencyCode *************************/
  //
  // Get the currency code
  public final String getCurrencyCode()
  {
    return (String)getAttributeValue(CURRENCY_CODE);
  }

  //
  /************************** setCurrencyCode *************************/
  //
  // Set the currency code
  public final void setCurrencyCode (String code)
  {
    setAttributeValue(CURRENCY_CODE,
                             code);
  }


 //
  /******************** getExportByViewAttrName ***********************************/
  //
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  //
  /*********************** setExportByViewAttrName ********************************/
  //
  // Set the export-by view attribute name
  public final void setExportByViewAttrName(String name)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME,
                             name);
  }

  //
  /******************* getViewAttributeName ***************************/
  //
  // Get the view attribute name
  public final String getViewAttributeName()
  {
    return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  //
  /********************* setViewAttributeName ************************/
  //
  // Set the view attribute name
  public final void setViewAttributeName(String name)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME,
                             name);
  }

  //
  /******************** getViewUsageName *****************************/
  //
  // Get the view usage attribute name
  public final String getViewUsageName()
  {
    return (String) getAttributeValue(VIEW_USAGE_NAME);
  }

  //
  /******************** setViewUsageName *****************************/
  //
  // Set the view usage name attribute
  public final void setViewUsageName(String name)
  {
    setAttributeValue(VIEW_USAGE_NAME,
                             name);
  }
  //
  /******************************* getUINodeName *****************************/
  //
  // Get the unique name associated with this UINode
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  //
  /**************************** setUINodeName ********************************/
  //
  // Set the unique name associated with this UINode
  public final void setUINodeName(String uiNodeName)
  {
    setAttributeValue(NAME,
                             uiNodeName);
  }

  //
  /***************************** isQueryable *****************************/
  //
  // isQueryable for the view object
  public final boolean isQueryable()
  {
    // An unset attribute gives false here, unlike wrap, which defaults to true. Only the exact
    // string "yes" counts.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }


  //
  /***************************** setQueryable ***************************/
  //
  // setQueryable
  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE,
                             (queryable? "yes": "no"));
  }



  //
  /************************* isSortable *****************************/
  //
  // is sortable for the view object
  public final boolean isSortable()
  {
    // As with queryable, only "yes" gives true, and an unset value gives false.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  //
  /*************************** setSortable *************************/
  //
  // set sortable for the view object
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE,
                             (sortable? "yes": "no"));
  }

  //
  /***************************** getSortByAttributeName **********************************/
  //
  public final String getSortByAttributeName()
  {
    return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  //
  /********************** setSortByAttributeName ********************************/
  //
  // Set the sortBy attribute
  public final void setSortByAttributeName(String name)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME,
                             name);
  }

  //
  /************************ processRequest ***************************/
  //
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  //
  /************************ processFormData ***************************/
  //
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }


  //
  /************************* processFormRequest *********************/
  //
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  //
  /************************* finalizeRequest ***************************/
  //
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext,this);
  }


                       //***************IndexedChildren **********************//

  public UINode removeIndexedChild (int index)
  {
    // The helper is told before the child is removed, so it can still see the child at this index.
    getWebBeanInstanceHelper().removeIndexedChild(
                                this,
                                index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode childAttrKey)
  {
    // Unlike add, remove, clear and setNamedChild, this updates the node list first and tells the
    // helper afterwards. Keep this order in mind before reordering either call.
    super.replaceIndexedChild(index, childAttrKey);
    getWebBeanInstanceHelper().replaceIndexedChild(
                                this,
                                index,
                                childAttrKey);
  }

  public void clearIndexedChildren()
  {
    // The helper runs while the children are still present. super then empties the list.
    getWebBeanInstanceHelper().clearIndexedChildren(
                                this);
    super.clearIndexedChildren();
  }
  /**
   * Sets a named child, notifying the helper first.
   * @param name
   * @param child
   */
  public void setNamedChild(String name, UINode child)
  {
    // The helper is notified first, then the named child is stored on the base bean.
    getWebBeanInstanceHelper().setNamedChild(
                                this,
                                name,
                                child);
    super.setNamedChild(name, child);
  }

  //
  /******************* isDeveloperMode ************************************/
  //
  //
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  //
  /******************* setDeveloperMode ************************************/
  //
  //
  public final void setDeveloperMode(OAPageContext ctx)
  {
    // This takes a snapshot of the context flag at call time. Later changes in the context are not
    // seen.
    mDeveloperMode = ctx.isDeveloperMode();
  }

  //
  /******************** setWarnAboutChanges**************************************/
  //
  // Set the warn about changes attribute
  public final void setWarnAboutChanges(boolean warnAboutChanges)
  {
    // This stores a Boolean object rather than "yes" or "no", unlike the wrap, queryable and
    // sortable setters.
    setAttributeValue(WARN_ABOUT_CHANGES,
                             BooleanUtils.getBoolean(warnAboutChanges));
  }

  //
  /************************* isUserCustomizable ***************************************/
  //
  // get the user customizable attribute
   public final boolean isUserCustomizable()
   {
     // The attribute is cast to Boolean, so it must be stored as a Boolean, as setUserCustomizable
     // does, and never as a string.
     return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
   }
  //
  /************************* setUserCustomizable ***************************************/
  //
  // set the user customizable attribute
   public final void setUserCustomizable(boolean customizable)
   {
     setAttributeValue(USER_CUSTOMIZABLE,
                              BooleanUtils.getBoolean(customizable));
   }
  //
  /********************* getCustomizationCode ************************************/
  //
  // get the customization code
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

 //
  /********************* getCustomizationApplicationId ************************************/
  //
  //
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  //
  /************************** setCustomization ***************************************/
  //
  // set the customization code and application id
  public final void setCustomization(String customizationCode,
                                    String customizationAppId)
  {
    // The code and the application id are two separate attributes, each set on its own.
    setAttributeValue(CUSTOMIZATION_CODE,
                             customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID,
                             customizationAppId);
  }


  // Get the datatype
  public final String getDataType()
  {
    return (String)getAttributeValue(DATA_TYPE);
  }

  public Object getValue(OAPageContext pageContext)
  {
    // This requires the instance helper to be an OAMessageRadioButtonHelper.
    return ((OAMessageRadioButtonHelper)getWebBeanInstanceHelper()).getValue(pageContext,this);
  }

  // Set the datatype
  public final void setDataType(String type)
  {
    setAttributeValue(DATA_TYPE,type);
  }

  public void  setValue(OAPageContext pageContext,Object value)
  {
    ((OAMessageRadioButtonHelper)getWebBeanInstanceHelper()).setValue(pageContext,this, value);
  }


  public String getSortableState()
  {
    return (String) this.getAttributeValue(SORTABLE_STATE);
  }

  public void setSortableState(String state)
  {
    this.setAttributeValue(SORTABLE_STATE,state);
  }

  public int getSortSequence()
  {
    Integer sortSequence = (Integer)this.getAttributeValue(SORT_SEQUENCE);
    // -1 means the sequence is unset. A sequence explicitly set to -1 reads back the same as an
    // unset one.
    if (sortSequence == null)
    {
      return -1;
    }
    else
    {
      return sortSequence.intValue();
    }
  }

  public void setSortSequence(int sortSequence)
  {
    // The int is stored boxed, and getSortSequence casts it back to Integer.
    this.setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sortSequence));
  }

  public int getTimezoneId()
  {
    Integer timezoneID = (Integer)this.getAttributeValue(TIMEZONE_ID);
    // -1 means the zone is unset, so a stored id of -1 cannot be told apart from no id.
    if (timezoneID == null)
    {
      return -1;
    }
    else
    {
      return timezoneID.intValue();
    }
  }

  public void setTimezoneId(int timezoneId)
  {
    this.setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
  }

  public final String getTimezoneCode()
  {
    return (String)getAttributeValue(TIMEZONE_CODE);
  }

  public final void setTimezoneCode(String timezoneCode)
  {
    setAttributeValue(TIMEZONE_CODE,timezoneCode);
  }

  // Radio Button specific methods

  public final String getTrueValue()
  {
    // The true value object is cast to String. A non-String set through setTrueValueObject makes
    // this throw ClassCastException.
    return (String)getTrueValueObject();
  }

  public final void setTrueValue(String trueValue)
  {
    setTrueValueObject(trueValue);
  }

  public final String getFalseValue()
  {
    // The same cast applies: a non-String false value object throws here.
    return (String)getFalseValueObject();
  }

  public final void setFalseValue(String falseValue)
  {
    setFalseValueObject(falseValue);
  }


  public String getDefaultValue()
  {
    return (String) getAttributeValue(DEFAULT_VALUE);
  }

  public void setDefaultValue(String defaultValue)
  {
    this.setAttributeValue(DEFAULT_VALUE,defaultValue);
  }


  //
  /********************** setLongTip  **************************************/
  //
  public final void setLongTip(OAPageContext pageContext, String shortTip,
                               int keyId)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, shortTip, keyId);
  }

  //
  /********************** setLongTip  **************************************/
  //
  public void setLongTip(OAPageContext pageContext, String tip)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, tip);
  }

  //
  /********************** setLongTip  **************************************/
  //
  public final void setLongTip(OAPageContext pageContext, OAWebBeanMessage bean, String inputMask, String type)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, bean, inputMask, type);
  }
  
  //
  /********************** setLongTip  **************************************/
  //
  public final void setLongTip(OAPageContext pageContext, String inputMask, String type)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, inputMask, type);
  }

  //
  /********************** removeLongTip ************************************/
  //
  public final void removeLongTip(OAPageContext pageContext, OAWebBeanMessage bean)
  {
    OAWebBeanMessageHelper.removeLongTip(pageContext, bean);
  }

  //
  /********************** removeLongTip ************************************/
  //
  public final void removeLongTip(OAPageContext pageContext)
  {
    OAWebBeanMessageHelper.removeLongTip(pageContext, this);
  }

  //
  // Get the value of the true value
  //

  public final Object getTrueValueObject()
  {
    // Reads go through the helper, while setTrueValueObject stores WEBBEAN_TRUE_VALUE directly.
    // The value returned may therefore be resolved by the helper rather than be the raw stored
    // object.
    return ((OAWebBeanRadioButtonHelper)
      getWebBeanInstanceHelper()).getTrueValueObject(this);
  }

  //
  // Set the value of the true value
  //

  public final void setTrueValueObject(Object trueValue)
  {
    setAttributeValue(WEBBEAN_TRUE_VALUE,
                             trueValue);
  }

  //
  // Get the value of the false value
  //

  public final Object getFalseValueObject()
  {
    // As with the true value, the read goes through the helper while the write stores the
    // attribute directly.
    return ((OAWebBeanRadioButtonHelper)
      getWebBeanInstanceHelper()).getFalseValueObject(this);
  }

  //
  // Set the value of the false value
  //

  public final void setFalseValueObject(Object falseValue)
  {
    setAttributeValue(WEBBEAN_FALSE_VALUE,
                             falseValue);
  }

  /*===========================================================================+
   |                            M E M B E R  V A R I A B L E S
   +==========================================================================*/
  // Initial capacity of the PPR map
  private static final int PPR_MAP_SIZE = 10;

  /**
   * This is transient, so it reads false after deserialization until setDeveloperMode runs again.
   */
  private transient boolean mDeveloperMode = false;
  private HashMap mBeanMap;
  /**
   * One helper is created when the class loads and is shared by every bean of this class. It must
   * not keep per-bean state.
   */
  private static OAMessageRadioButtonHelper mWebBeanHelper = new OAMessageRadioButtonHelper();
}
