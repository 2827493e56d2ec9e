package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageGaugeHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.message.GaugeBean;

/**
 * Message-styled gauge bean with data attribute support.
 */
public class OAMessageGaugeBean extends GaugeBean implements OAWebBeanConstants,
                                                                OAWebBeanDataAttribute
{
  public static final String RCS_ID="$Header: OAMessageGaugeBean.java 120.0.12020000.1 2014/09/08 14:22:17 asmith noship $";
  /**
   * The version is recorded once at class load, and the flag keeps the returned result.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.OAMessageGaugeBean");

  /**
   * One helper is shared by all gauge beans. Every delegating method passes this bean so the
   * helper can act on it.
   */
  static private OAMessageGaugeHelper mWebBeanHelper = new OAMessageGaugeHelper();
  private transient boolean mDeveloperMode = false;
  private  HashMap mBeanMap;

  /**
   * Creates an OAMessageGaugeBean object.
   */
  public OAMessageGaugeBean()
  {
    // Initialize this OAWebBean object.
    getWebBeanInstanceHelper().initialize(this, "GAUGE");
  }



  /**
   * This returns the shared helper that the private getWebBeanInstanceHelper also uses.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }
  //webbean specific set/get

  /**
   * Returns whether a field is required to be filled.
   * @see OAWebBeanConstants#REQUIRED_ATTR
   */
  public final String getRequired()
  {
      // "no" is passed to resolveString as the fallback value.
      return BaseWebBean.resolveString(getAttributeValue(REQUIRED_ATTR), "no");
  }

  /**
   * Determines whether the field is a required field.
   * @see OAWebBeanConstants#REQUIRED_ATTR
   * @param required <CODE>yes</CODE> indicates it is required field, <CODE>no</CODE> otherwise.
   */
  public final void setRequired(String required)
  {
      setAttributeValue(REQUIRED_ATTR, required);
  }

  /**
   * Returns the dataSource name attached to this webbean.
   */
  public String getDataObjectName()
  {
    return  getWebBeanInstanceHelper().getDataObjectName(this);
  }

   /**
    * Returns the name of the attribute with which the data will be sorted.
    * @see OAWebBeanConstants#SORTBY_ATTRIBUTE_NAME
    */
  public final String getSortByAttributeName()
  {
    return  (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  /**
    * Sets the name of the attribute with which the data will be sorted.
    * @param attributeName The name for the SQL 'ORDER BY' clause.
    * @see OAWebBeanConstants#SORTBY_ATTRIBUTE_NAME
    */

  public final void setSortByAttributeName(String attributeName)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, attributeName);
  }
  
  /**
   * Returns the tabular function code of the field.
   */
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * Returns the tabular function code of the field for the rendering
   * context of the given page context.
   * @param pageContext
   * @return String functioncode.
   */  
  public final String getTabularFunctionCode(OAPageContext pageContext)
  {
    // This reads through the request's rendering context, unlike the no-argument overload, which
    // reads the stored value. pageContext must not be null.
    return (String)getAttributeValue(pageContext.getRenderingContext(),TABULAR_FUNCTION);
  }

  /**
   * Sets the tabular function code of the field.
   */
  public final void setTabularFunctionCode(String functionCode)
  {
    setAttributeValue(TABULAR_FUNCTION,functionCode);
  }
  
  /**
   * Returns the currency code to use if the function being performed is
   * a CurrencyConvertGaugeFunction.
   * @see OAWebBeanConstants#TABULAR_FUNCTION_CURRENCY_CODE
   * @return the currency code to use if the function being performed is
   *         a CurrencyConvertGaugeFunction.
   */
  public final String getTabularFunctionCurrencyCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }

  /**
   * Sets the characterCode of the actual currency to use if the function
   * being performed is a CurrencyConvertGaugeFunction.
   * @param currencyCode The currency code to use
   * @see OAWebBeanConstants#TABULAR_FUNCTION_CURRENCY_CODE
   */
  public final void setTabularFunctionCurrencyCode(String currencyCode)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, currencyCode);
  }

  /**
   * Returns the currency code to use if the function being performed is
   * a CurrencyConvertGaugeFunction.
   * @see OAWebBeanConstants#CURRENCY_CODE
   * @return the currency code to use if the function being performed is
   *         a CurrencyConvertGaugeFunction.
   */
  public final String getCurrencyCode()
  {
    return (String)getAttributeValue(CURRENCY_CODE);
  }

  /**
   * Sets the characterCode of the actual currency to use if the function
   * being performed is a CurrencyConvertGaugeFunction.
   * @param currencyCode The currency code to use
   * @see OAWebBeanConstants#CURRENCY_CODE
   */
  public final void setCurrencyCode(String currencyCode)
  {
    setAttributeValue(CURRENCY_CODE, currencyCode);
  }

  /**
   * Returns whether the webbean is sortable.
   * @see OAWebBeanConstants#SORTABLE
   */
  public  boolean isSortable()
  {
    // The attribute is stored as the string "yes" or "no". Anything other than "yes" reads as
    // false, including null, "YES" or Boolean.TRUE.
    return "yes".equals(getAttributeValue(SORTABLE));
  }

  
  /**
   * Sets the webbean to be sortable on the fields.
   * @param sortable A Boolean value indicating whether the webbean is sortable or not. It sets the 
   *         SORTABLE attribute value to "yes" or "no".
   * @see OAWebBeanConstants#SORTABLE
   */
  public  void setSortable(boolean sortable)
  {
    // The value is written as a string to match the "yes" comparison in isSortable.
    setAttributeValue(SORTABLE, sortable ? "yes" : "no");
  }
  
  /**
   * Returns whether the webbean is queryable.
   * @see OAWebBeanConstants#QUERYABLE
   */
  public  boolean isQueryable()
  {
    // Only the exact string "yes" counts as queryable, and null reads as false.
    return "yes".equals(getAttributeValue(QUERYABLE));
  }

  
  /**
   * Sets the webbean to be queryable on the fields.
   * @param queryable A Boolean value indicating whether the webbean is queryable or not. It sets the 
   *         QUERYABLE attribute value to "yes" or "no".
   * @see OAWebBeanConstants#QUERYABLE
   */
  public  void setQueryable(boolean queryable)
  {
    // The value is written as a string so that isQueryable's comparison matches.
    setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
  }
  
 //generic OAWebBean methods

  /**
   * Gets the webBeanInstance helper
   *
   * @see OAWebBeanHelper
   */
  private OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Because this is private, subclasses cannot supply a different helper. Every delegating
    // method here uses the static instance.
    return mWebBeanHelper;
  }

  /**
   * Returns the value of the given attribute of this webBean.
   *
   * @param attributeName attribute name that is searched into this webbean
   * @see oracle.cabo.ui.UINode#getAttributeValue(String attributeName)
   */
  @Override
  public Object getAttributeValue(String attributeName)
  {
    // This only calls the superclass, so lookup behaviour is unchanged.
    return super.getAttributeValue(attributeName);
  }


  /**
   * Returns the value of the given attribute of this webBean for the
   * given rendering context.
   *
   * @param context The RenderingContext for this request.
   * @param attributeName attribute name that is searched into this webbean
   * @see oracle.cabo.ui.UINode#getAttributeValue(RenderingContext, String)
   */
  @Override
  public Object getAttributeValue(RenderingContext context, String attributeName)
  {
     // The lookup is passed straight to the superclass with the given rendering context.
     return super.getAttributeValue(context, attributeName);
  }

  
  /**
   * Set the name of the view object for the pick list.
   * The name has to fully qualified such as "oracle.apps.per.demo.view.EmpDeptNaView"
   * @param viewObjectClass the name of the view object definition which should be used
   * to create the picklist. 
   */
  public void setPickListViewObjectDefinitionName(String viewObjectClass)
  {
    setAttributeValue(PICKLIST_VIEW_DEFINITION_NAME,viewObjectClass);
  }

  
  /**
   * Retrieve the name of the view usage for the pick list
   */
  public String getPickListViewUsageName()
  {
    return (String)getAttributeValue(PICKLIST_VIEW_USAGE_NAME);
  }
  /**
   *
   * @return    Returns the bean's exportByViewAttrName
   */
  public String getExportByViewAttrName()
  {
    return (String)getAttributeValue (EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   * Sets the bean's exportByViewAttrName
   *
   * @param    attrName The view attribute name to export by.
   */

  public void setExportByViewAttrName(String attrName)
  {
    setAttributeValue (EXPORTBY_VIEW_ATTR_NAME, attrName);
  }

  /**
   * Returns the name of the view attribute that should be used
   * when displaying a ID field.
   */
  public String getViewAttributeName()
  {
    return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }


  /**
   * Sets the name of the view attribute that should be used
   * when displaying a ID field.
   */
  public void setViewAttributeName(String attributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, attributeName);
  }

  /**
   * Returns the name of the view usage that should be used
   * when displaying a ID field.
   */
  public String getViewUsageName()
  {
    return (String) getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Sets the name of the view usage which contains the attribute
   * which should be used when displaying a ID field.
   */
  public void setViewUsageName(String usageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, usageName);
  }




  /**
   * Retrieves the data type for the data object contained within the webBean.
   * Example: java.lang.String, java.lang.Number values.
   */
  public final String getDataType()
  {
    return (String)getAttributeValue(DATA_TYPE);
  }


  /**
   * Retrieves the value of the attribute through the data attribute helper.
   *
   * @param pageContext OAPageContext object needed to access the Data Model.
   */
  public Object getValue(OAPageContext pageContext)
  {
    OAWebBeanDataAttributeHelper dataAttrHelper = (OAWebBeanDataAttributeHelper) getWebBeanInstanceHelper();
    // The cast requires OAMessageGaugeHelper to implement OAWebBeanDataAttributeHelper; otherwise
    // this throws ClassCastException.
    return dataAttrHelper.getValue(pageContext,this);
  }


  /**
   * Sets the dataType for the data object contained in this web-bean.
   */
  public final void setDataType(String dataType)
  {
    setAttributeValue(DATA_TYPE,dataType);
  }


  /**
   * Sets the value of the attribute through the data attribute helper.
   */
  public void setValue(OAPageContext pageContext, Object pValue)
  {
    OAWebBeanDataAttributeHelper dataAttrHelper = (OAWebBeanDataAttributeHelper) getWebBeanInstanceHelper();
    // This has the same cast requirement as getValue.
    dataAttrHelper.setValue(pageContext,this,pValue);
  }

  /**
   * Gets the sortability state of the webbean.
   *
   * @return the sortable state of the webbean.
   *
   * @see OAWebBeanConstants#SORTABLE_STATE
   *
   */
  public String getSortableState()
  {
      return (String)getAttributeValue(SORTABLE_STATE);
  }

  /**
   * Sets the state of the webbean
   * @see oracle.apps.fnd.framework.webui.OAWebBeanConstants#SORTABLE_STATE
   * @param state The state of the webbean to set.
   */
  public void setSortableState(String state)
  {
      setAttributeValue(SORTABLE_STATE, state);
  }

  /**
   * Returns the sort sequence of the associated column, or -1 if not set.
   * @see OAWebBeanConstants#SORT_SEQUENCE
   */
  public int getSortSequence()
  {
    Integer sequence = (Integer)getAttributeValue(SORT_SEQUENCE);
    // -1 stands for unset, so a stored -1 looks unset too. With nothing stored this returns -1.
    return (sequence == null) ? -1 : sequence.intValue();
  }

  /**
   * Sets the sort sequence of the associated column.
   * @param sequence The sequence of this column (Integer)
   * @see OAWebBeanConstants#SORT_SEQUENCE
   */
  public void setSortSequence(int sequence)
  {
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sequence));
  }

  /**
  * Retrieves the value of the timezoneId used to display date values in a particular timezone.
  */
  public int getTimezoneId()
  {
    Integer timezoneId = (Integer)getAttributeValue(TIMEZONE_ID);
    // With no Integer stored this returns -1. A non-Integer value throws ClassCastException.
    return (timezoneId == null) ? -1 : timezoneId.intValue();
  }

  /**
   * Sets the timezoneId for date values.
   * @param timezoneId timezoneId to be used to convert and display date values.
   * @see OAWebBeanConstants#TIMEZONE_ID
   */
  public void setTimezoneId(int timezoneId)
  {
    setAttributeValue(TIMEZONE_ID,IntegerUtils.getInteger(timezoneId));
  }

  /**
   * Retrieves the value of the timezoneCode used to display date values in a particular timezone.
   */
  public final String getTimezoneCode()
  {
    return (String)getAttributeValue(TIMEZONE_CODE);
  }

  /**
   * Sets the timezoneCode for date values.
   * @param timezoneCode timezoneCode to be used to convert and display date values
   * @see OAWebBeanConstants#TIMEZONE_CODE
   */
  public final void setTimezoneCode(String timezoneCode)
  {
    setAttributeValue(TIMEZONE_CODE,timezoneCode);
  }

  /**
   * Checks whether we are allowed to customize a particular webbean.
   */
  public boolean isUserCustomizable()
  {
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  /**
   * Sets whether we are allowed to customize a particular webbean.
   * @param userCustomizable <code>true</code> If the Region can be customized by the User .
   *                         <code>false</code> If the Region cannot be customized by the User .
   *
   */
  public void setUserCustomizable(boolean userCustomizable)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }


  /**
   * To retrieve the customization Code last used to customize the webBean
   */
  public String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
   * To retrieve the customization Application Id last used to customize the webBean
   */
  public String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * To set the customization code/customization application id used to customize the webBean
   */
  public void setCustomization(String customizationCode, String customizationApplicationId)
  {
    setAttributeValue(CUSTOMIZATION_CODE,           customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
  }

  /**
   * Processes the request by delegating to the webBean instance helper.
   *
   * @param pageContext Instance of the OAPageContext object which contains the information required
   *        to process the request.
   */

  public void processRequest (OAPageContext pageContext)
  {
    // The lifecycle methods do no work of their own. Each one hands this bean to the shared
    // helper.
    getWebBeanInstanceHelper().processRequest(pageContext, this);
    return;
  }

  /**
   * Processes the form data by delegating to the webBean instance helper.
   *
   * @param pageContext Instance of the OAPageContext object which contains the information required
   *        to process the request.
   *
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
    return;
  }

  /**
   * Processes the form request by delegating to the webBean instance helper.
   *
   * @param pageContext Instance of the OAPageContext object which contains the information required
   *        to process the request.
   *
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
    return;
  }

  /**
   * Finalizes the request by delegating to the webBean instance helper.
   *
   * @param pageContext Instance of the OAPageContext object which contains the information required
   *        to process the request.
   *
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
    return;
  }

  /**
  * Returns the name attribute of this WebBean.
  */
  public String getUINodeName()
  {
      return (String)getAttributeValue(NAME);
  }


  /**
   * Sets name attribute of this WebBean
   */

  public void setUINodeName(String name)
  {
      setAttributeValue(NAME, name);
  }         

  /**
  * Returns the controller class attribute
  */
  public String getControllerClass()
  {
    return  (String)getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Sets the controller class attribute
   * @param controllerClass Name of the controller class.
   */
  public void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  /**
  * Returns the application module class associated with this object.
  */

  public String getApplicationModuleClass()
  {
    return  (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Sets the application module class associated with this object.
   * @param appModuleClass Name of the application module class associated with this object
   */
  public void setApplicationModuleClass(String appModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, appModuleClass);
  }


 /**
  * returns the label attribute of the WebBean
  */
  public String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Sets the label attribute of the WebBean
   */
  public void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  public String getCSSClass()
  {
     // The CSS class is the bean's style class, so setting either one changes both.
     return getStyleClass();
  }

  public void setCSSClass(String styleClass)
  {
     setStyleClass(styleClass);
  }

  /**
   * Finds and returns the direct child of this element whose name matches the
   * requested index value (ex. "1").  This method only works on child elements
   * if they are listed in the parent's indexedNodeList.
   * @param name Index child name
   * @return Looks through the indexedChild list for a matching name
   *         (using the object's equals() method).
   */
  public OAWebBean findIndexedChild(String name)
  {
    // Only the indexed node list is searched, not named children.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), name);
  }

  /**
   * Finds the indexed child of the given bean by delegating to its
   * findIndexedChildRecursive().
   * @param name Index child name
   * @return the matching child of the given bean
   */
  public OAWebBean findIndexedChild(OAWebBean bean,String name)
  {
    // The search runs on the given bean, not on this one, and a null bean throws
    // NullPointerException.
    return bean.findIndexedChildRecursive(name);
   }


  /**
   * Finds and returns a descendant of this element whose name matches the
   * requested name.
   * @param name child name
   * @return the matching descendant
   */
  public OAWebBean findChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, name);
  }

  /**
   * Finds and returns the child of this element whose name matches the
   * requested index value (ex. "1") by searching the indexedNodeList.
   * @param name Index child name
   * @return the matching child
   */
  public OAWebBean findIndexedChildRecursive(String name)
  {
    // This searches the same indexed node list as findIndexedChild, but through the helper's
    // recursive lookup.
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(),
                                                                           name);
  }

  /**
   * Returns the data attribute name of this webBean from the instance helper.
   */
  public String getDataAttributeName()
  {
   return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Creates a label for the given bean.
   * @param bean The bean the label is created for.
   * @param text The string of text that the label should show.
   */
  public OAWebBean createLabel(
    OAWebBean bean,
    String text)
  {
     // The label is created for the given bean, which need not be this one.
     return getWebBeanInstanceHelper().createLabel(bean, text);
 }
  
   /**
   * Creates a label for this bean.
   * @param text The string of text that the label should show.
   */
  public OAWebBean createLabel(
    String text)
  {
     return getWebBeanInstanceHelper().createLabel(this, text);
 }

  public void setLabelCSSClassName(String str)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS,str);
  }
  
  public String getLabelCSSClassName()
  {
    String cssClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Without its own label class, the label takes the bean's style class. For example, with no
    // label class and style class "x", this returns "x".
    return ((cssClass == null ) ? getStyleClass() :  cssClass);
  }
  
  
  public String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }
  
 public boolean isDeveloperMode()
 {
   return mDeveloperMode;
 }

 public void setDeveloperMode(OAPageContext pageContext)
 {
   // The field is transient, so after deserialization it is false until this method is called
   // again.
   mDeveloperMode = pageContext.isDeveloperMode();
 }
 
 public boolean isWrapEnabled()
 {
   String inlineWrapping = (String )getAttributeValue(WRAP_ENABLED);
   // Null, empty or whitespace-only values mean wrapping is on. Otherwise only the exact string
   // "yes" enables it, so "no", "YES" or "true" all read as false.
   if ((inlineWrapping == null) || inlineWrapping.trim().equals(""))
    return true;
   else
     return "yes".equals(inlineWrapping);
 }
 
 public void setWrapEnabled(boolean wrap)
 {
   // The value is stored as "yes" or "no" to match the comparison in isWrapEnabled.
   setAttributeValue(WRAP_ENABLED, wrap ? "yes" : "no");
 }  
 
 /**
   * Adds the attributeKeys and Values to the mBeanMap Hashmap.
   * @param AttributeKey - key
   * @param Object - value
   */ 
  public void populatePPRMap(AttributeKey key,Object value)
  {
    // The map is created on the first put, so getPPRMap returns null until then.
    if (mBeanMap ==  null)
    {
      mBeanMap = new HashMap(10);
    }
    // Putting the same key again replaces the earlier value.
    mBeanMap.put(key,value);     
  }  
  
  /**
   * Returns the mBeanMap Hashmap.
   * @return HashMap
   */  
  public HashMap getPPRMap()
  {
    // This returns the bean's own map, not a copy, and null if nothing has been put.
    return mBeanMap;
  }    
  
  /**
   * Sets the firing of the passed action, with fireAction set to true.
   * @param String - actionName
   * @param Hashtable - oaParameters
   * @param Hashtable - oaFieldParameters
   * @param boolean - checkUnchangedText
   */  
  public void setFireActionForSubmit(String actionName, Hashtable oaParameters, Hashtable oaFieldParameters, boolean checkUnchangedText)
  {
    // The four-argument form always fires the action, passing true.
    setFireActionForSubmit(actionName, oaParameters, oaFieldParameters, checkUnchangedText, true);
  }
  
  /**
   * Sets the submit property to the passed action based on fireAction.
   * @param String - actionName
   * @param Hashtable - oaParameters
   * @param Hashtable - oaFieldParameters
   * @param boolean - checkUnchangedText
   * @param boolean - fireAction
   */ 
  public void setFireActionForSubmit(String actionName, Hashtable oaParameters, Hashtable oaFieldParameters, boolean checkUnchangedText,boolean fireAction)
  {
    getWebBeanInstanceHelper().setFireActionForSubmit(this, actionName, oaParameters,  oaFieldParameters, checkUnchangedText, fireAction);
  }
    
     /**
   * Sets the boolean value to attribute Key
   */
  
  public void setAllowBlankValue(boolean allowBlankValue)
  {
    setAttributeValue(ALLOW_BLANK_VALUE_ATTR,BooleanUtils.getBoolean(allowBlankValue));

  }

  /**
   * Gets the boolean value to attribute Key
   */
  
  public boolean isAllowBlankValue()
  {
    Boolean value =
      (Boolean)getAttributeValue(ALLOW_BLANK_VALUE_ATTR);
    // An unset attribute allows blank values, and only a stored false forbids them.
    if (value == null)
     // By default we should be allow blank values.
     return true;
    return (value.booleanValue());
  }
  
    /**
   * Defines whether the backend value of the web bean can be validated
   * @param serverUnvalidated indicates whether backend value of the webbean 
   * has to be validated. It sets the SERVER_UNVALIDATED_ATTR to true or false.
   * By default, the attribute value is false.
   */
  public final void setServerUnvalidated(boolean serverUnvalidated)
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR, BooleanUtils.getBoolean(serverUnvalidated));
  }


  /**
   *  Boolean value to return if the bean is validatable
   */
  public final boolean isServerUnvalidated()
  {
    Boolean unvalidated =
      (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
    // When nothing is stored the bean is validated, and only a stored true skips validation.
    if (unvalidated == null)
      return false;

    return unvalidated.booleanValue();
  }
}
