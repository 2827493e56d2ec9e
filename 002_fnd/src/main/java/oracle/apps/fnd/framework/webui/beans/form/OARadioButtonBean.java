package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARadioButtonHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanRadioButtonHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanRadioButton;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.RadioButtonBean;

/**
 * Radio button web bean that hands its lifecycle, child handling and attribute access to one radio
 * button helper shared by every instance. Reads and writes go through that bean's attribute map.
 */
public class OARadioButtonBean extends RadioButtonBean
  implements OAWebBeanRadioButton, OAWebBeanConstants
{
  static public final String RCS_ID = "$Header: OARadioButtonBean.java 120.4 2005/06/07 15:10:31 builduser noship $";
  /**
   * Evaluated when the class loads, which records this class's version.
   */
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.form");

  public OARadioButtonBean()
  {
    // Registers this bean with the shared helper as a "RADIO_BUTTON". Subclasses that use the
    // protected constructor skip this step.
    getWebBeanInstanceHelper().initialize(this, "RADIO_BUTTON");
  }

  // Protected constructor for subclasses; skips the helper initialization.
  protected OARadioButtonBean (boolean skipInit)
  {
  }

  static public OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Every delegating method gets the helper here. A subclass that overrides this must return a
   * helper that meets the same cast requirements as the shared one.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }


  // Stores attribute key/value pairs for partial page rendering.
  public void populatePPRMap(AttributeKey key, Object incomingChoiceMap)
  {
    if(mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }

    // A repeated key replaces the earlier value.
    mBeanMap.put(key, incomingChoiceMap);
  }

 /**
   * Returns the map filled by populatePPRMap, or null if nothing was stored.
  **/
  public HashMap getPPRMap()
  {
    return mBeanMap;
  }


  public Object getAttributeValue(final String vAttributeName)
  {
    return super.getAttributeValue(vAttributeName);
  }

  public Object getAttributeValue(RenderingContext context, String name)
  {
	return super.getAttributeValue(context, name);
  }


  /**
    * Determine if Wrapping is Enabled
  **/      
  public final boolean isWrapEnabled()
  {
    String wrapEnabledString = (String)getAttributeValue(WRAP_ENABLED);
    // A null or all-blank value means wrapping is on. Any other value counts as on only if it is
    // exactly "yes". The check is case-sensitive and the value is not trimmed, so "Yes" or " yes"
    // reads as off.
    if (wrapEnabledString != null && !wrapEnabledString.trim().equals(""))
    {
      return "yes".equals(wrapEnabledString);
    }
    else
    {
      // the default value
      return true;
    }
  }

  /**
    * Set Wrap Enabled.
  **/
  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // Stored as "yes"/"no" strings because isWrapEnabled compares against "yes".
    setAttributeValue(WRAP_ENABLED, wrapEnabled ? "yes" : "no");
  }


  public void addIndexedChild(String childName)
  {
    UINode child = getWebBeanInstanceHelper().addIndexedChild(this, childName);
    // The helper builds the child from the name, and the result is then added as an indexed child.
    super.addIndexedChild(child);
  }


  public void addIndexedChild(UINode child)
  {
    // The helper is called before the child is added, so it sees the child list as it was.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  public void addIndexedChild(int idx, UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, idx, child);
    super.addIndexedChild(idx, child);
  }


  public OAWebBean createLabel(OAWebBean thisWebBean, String resourceKey)
  {
    OAWebBean labelBean = getWebBeanInstanceHelper().createLabel(thisWebBean,resourceKey);

    return labelBean;
  }


  public OAWebBean createLabel(String resourceKey)
  {
    return getWebBeanInstanceHelper().createLabel(this, resourceKey);
  }

  public OAWebBean findIndexedChild(OAWebBean parent, String userId)
  {
    // Searches the whole subtree under parent, not only its direct indexed children. This bean is
    // not consulted.
    return parent.findIndexedChildRecursive(userId);
  }

  public OAWebBean findIndexedChild(String userId)
  {
    // Looks only at this bean's direct indexed children. findIndexedChildRecursive below descends
    // further.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), userId);
  }

  public OAWebBean findChildRecursive(String userId)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, userId);
  }

  public OAWebBean findIndexedChildRecursive(String userId)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), userId);
  }


  /**
   * Application Module Class.
  **/
  public final String getApplicationModuleClass()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Sets the Application Module Class for the Page
  **/
  public final void setApplicationModuleClass(String appModuleClassName)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, appModuleClassName);
  }


  /**
   * Used internally to extract an attribute value
  **/
  public Object getAttributeValueImpl(RenderingContext context,
                                      AttributeKey key,
                                      boolean setToReadOnly)
  {
    return getWebBeanInstanceHelper().getAttributeValueImpl(context,
                                                            this,
                                                            getAttributeMap(),
                                                            key,
                                                            setToReadOnly);
  }
  /**
   * Sets an attribute value
  **/
  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The attribute map is only created when a non-null value is set.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null), key, value);
  }


  public final String getControllerClass()
  {
    return (String) getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Controller Class to be associated with this Web Bean
  **/
  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }




  public final String getCSSClass()
  {
    // The CSS class and the style class are the same attribute, so setting one changes the other.
    return getStyleClass();
  }


  public final void setCSSClass(String styleClass)
  {
    setStyleClass(styleClass);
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
    return (String) getAttributeValue(PROMPT_ATTR);
  }



  /**
   * Label for a Web Bean
  **/
  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }


  /**
  * Label Cascading Style Sheets class; falls back to the style class
  **/
  public final String getLabelCSSClassName()
  {
    String labelCSSClass = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
    if (labelCSSClass == null)
    {
      // Falls back only when the label class is null. An empty string is returned as is.
      return getStyleClass();
    }
    return labelCSSClass;
  }

   /**
  * Sets the Cascading Style Sheets class for the Label
  **/
  public final void setLabelCSSClassName(String name)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, name);
  }




   /**
   * Get the required indication.
   * @return Current required value.
  **/
  public final String getRequired()
  {
    return (String) getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * Determines if the attribute for the associated Web Bean is required
  **/
  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }


    // Standard properties just accessing the attributes

  /**
   * Style
  **/
  public final String getStyle()
  {
    return (String) getAttributeValue(STYLE);
  }



  public final String getTabularFunctionCode()
  {
    return (String) getAttributeValue(TABULAR_FUNCTION);
  }


  public final String getTabularFunctionCode(OAPageContext pageContext)
  {
    // pageContext must not be null. The value is read against its rendering context, unlike the
    // no-argument overload.
    RenderingContext context = pageContext.getRenderingContext();

    return (String) getAttributeValue(context, TABULAR_FUNCTION);
  }





  /**
  * Sets Tabular Function Code
  **/
  public final void setTabularFunctionCode(String tabularFunction)
  {
    setAttributeValue(TABULAR_FUNCTION, tabularFunction);
  }


  public final String getTabularFunctionCurrencyCode()
  {
    return (String) getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }





  /**
  * Sets Tabular Function Currency Code
  **/
  public final void setTabularFunctionCurrencyCode(String currencyCode)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, currencyCode);
  }


  public final String getCurrencyCode()
  {
    return (String) getAttributeValue(CURRENCY_CODE);
  }





  /**
  * Sets Currency Code
  **/
  public final void setCurrencyCode(String currencyCode)
  {
    setAttributeValue(CURRENCY_CODE, currencyCode);
  }



  public final String getExportByViewAttrName()
  {
    return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }



  /**
  * Sets Export by Attribute Name
  **/
  public final void setExportByViewAttrName(String attributeName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, attributeName);
  }



  public final String getViewAttributeName()
  {
    return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }





  /**
  * Sets the View Attribute Name
  **/
  public final void setViewAttributeName(String attributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, attributeName);
  }


  public final String getViewUsageName()
  {
    return (String) getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
  * Sets the View Usage Name
  **/
  public final void setViewUsageName(String attributeName)
  {
    setAttributeValue(VIEW_USAGE_NAME, attributeName);
  }


  public final String getUINodeName()
  {
    return (String) getAttributeValue(NAME);
  }

  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME, name);
  }





    /**
    * Indicates if Queryable
    **/
  public final boolean isQueryable()
  {
    // Unlike wrapping, an unset value reads as false here.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }





  /**
  * Sets Queryable
  **/
  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
  }


  public final boolean isSortable()
  {
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }




  /**
  * Sets Sortable
  **/
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable ? "yes" : "no");
  }



  public final String getSortByAttributeName()
  {
    return (String) getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }




  /**
  * Sets Sort by Attribute Name
  **/
  public final void setSortByAttributeName(String name)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, name);
  }





  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  public UINode removeIndexedChild(int idx)
  {
    // The helper runs while the child is still at idx. The removal happens afterwards.
    getWebBeanInstanceHelper().removeIndexedChild(this, idx);
    return super.removeIndexedChild(idx);
  }

  public void replaceIndexedChild(int idx, UINode child)
  {
    // The order here is the reverse of add and remove: the child is replaced first, then the
    // helper is told.
    super.replaceIndexedChild(idx, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, idx, child);
  }

  public void clearIndexedChildren()
  {
    // The helper runs while the children still exist.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String name, UINode child)
  {
    getWebBeanInstanceHelper().setNamedChild(this, name, child);
    super.setNamedChild(name, child);
  }


  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }


  /**
   * Copies the developer mode flag from the page context.
  **/
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the flag once. Later changes on the page context are not reflected here.
    mDeveloperMode = pageContext.isDeveloperMode();
  }



 /**
   * Determines if the component is user-customizable
   *
  **/
  public final boolean isUserCustomizable()
  {
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }




  /**
   * Set user-customizable
   *
  **/
  public final void setUserCustomizable(boolean userCustomizable)
  {
    // Stored as a Boolean object, because isUserCustomizable casts the stored value to Boolean.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }


  public final String getCustomizationCode()
  {
    return (String ) getAttributeValue(CUSTOMIZATION_CODE);
  }


  public final String getCustomizationApplicationId()
  {
    return (String ) getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }


  /**
   * Set customization code and application ID.
  **/
  public final void setCustomization(String code, String appId)
  {
    // Both attributes are written on every call, so passing null for one replaces its earlier
    // value.
    setAttributeValue(CUSTOMIZATION_CODE, code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, appId);
  }




  /**
   * Returns the data type associated with the Web Bean
  **/
  public final String getDataType()
  {
    return (String) getAttributeValue(DATA_TYPE);
  }



  /**
   * Gets the value of the Web Bean through the data attribute helper
  **/
  public Object getValue(OAPageContext pageContext)
  {
    return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(pageContext, this);
  }

  /**
   * Sets the data type for the Web Bean
  **/
  public final void setDataType(String value)
  {
    setAttributeValue(DATA_TYPE, value);
  }



  /**
   * Sets value for the Web Bean
  **/
  public void setValue(OAPageContext pageContext, Object value)
  {
    ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(pageContext, this, value);
  }


  //---------------------------------------------
  // BLAF Support
  //-------------------------------------------------------------------------------
  /**
   * Sortable state used for sort icon rendering.
  **/
  public String getSortableState( )
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }

  /**
   * Sets the sortable state used for sort icon rendering.
  **/

  public void setSortableState( String sortable )
  {
    setAttributeValue( SORTABLE_STATE, sortable );
  }




  /**
    * Get the sort attribute sequence
  **/
  public int getSortSequence()
  {
    Integer sortSeq = (Integer)getAttributeValue(SORT_SEQUENCE);
    // An unset sequence reads as -1, so setSortSequence(-1) cannot be told apart from never
    // setting it.
    return (sortSeq == null)?-1:sortSeq.intValue();
  }

  /**
    * Set sort attribute sequence
  **/
  public void setSortSequence(int inSeq)
  {
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(inSeq));
  }

  /**
    * Get the timezone id
  **/
  public int getTimezoneId()
  {
    Integer tId = (Integer)getAttributeValue(TIMEZONE_ID);
    // An unset id reads as -1, the same as storing -1.
    return (tId == null)?-1:tId.intValue();
  }

  /**
    * Set the timezone id
  **/
  public void setTimezoneId(int tzId)
  {
    setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(tzId));
  }

  /**
    * Get the timezone code
  **/
  public final String getTimezoneCode()
  {
    return (String ) getAttributeValue(TIMEZONE_CODE);
  }

  public final void setTimezoneCode(String code)
  {
   setAttributeValue(TIMEZONE_CODE, code);
  }

 /**
    * Get the true value for the radio button
  **/
  public final String getTrueValue()
  {
    // Needs a String true value. A non-String set through setTrueValueObject makes this cast
    // throw.
    return (String )getTrueValueObject();
  }

 /**
    * Set the true value for the radio button
  **/
  public final void setTrueValue(String trueV)
  {
   setTrueValueObject(trueV);

  }

 /**
    * Get the false value for the radio button
  **/
  public final String getFalseValue()
  {
   // Needs a String false value, as getTrueValue does.
   return (String )getFalseValueObject();
  }

 /**
    * Set the false value for the radio button
  **/
  public final void setFalseValue(String falseV)
  {
   setFalseValueObject(falseV);

  }


  /**
   * Get the default value for this radio button
  **/
  public String getDefaultValue()
  {
    return (String) getAttributeValue(DEFAULT_VALUE);
  }

   /**
   * Set default value for this radio button
  **/
  public void setDefaultValue(String defaultValue)
  {
    setAttributeValue(DEFAULT_VALUE, defaultValue);
  }

  // Text is read and written through the radio button helper
   public String getText(OAPageContext pageContext){
         return ((OAWebBeanRadioButtonHelper)getWebBeanInstanceHelper()).getText(pageContext, this);
   }
   public void setText(OAPageContext pageContext,String textval){
       ((OAWebBeanRadioButtonHelper)getWebBeanInstanceHelper()).setText(pageContext, this, textval);
   }

     public final Object getTrueValueObject()
   {
      // Reads go through the radio button helper, while setTrueValueObject writes
      // WEBBEAN_TRUE_VALUE directly.
      return ((OAWebBeanRadioButtonHelper)getWebBeanInstanceHelper()).getTrueValueObject(this);
   }

   public final void setTrueValueObject(Object trueValue)
   {

      setAttributeValue(WEBBEAN_TRUE_VALUE, trueValue);
   }


   public final Object getFalseValueObject()
   {
    // Reads go through the helper, while setFalseValueObject writes WEBBEAN_FALSE_VALUE directly.
    return ((OAWebBeanRadioButtonHelper)getWebBeanInstanceHelper()).getFalseValueObject(this);
   }

   public final void setFalseValueObject(Object falseValue)
   {

      setAttributeValue(WEBBEAN_FALSE_VALUE, falseValue);
   }


  /**
   * Static, so every instance shares this one helper. It must implement
   * OAWebBeanDataAttributeHelper and OAWebBeanRadioButtonHelper, or the casts in getValue,
   * setValue, getText, setText and the true/false value getters throw ClassCastException.
   */
  private static OARadioButtonHelper mWebBeanHelper = new OARadioButtonHelper();
  /**
   * Transient, so it is not serialized. A restored bean reads false until setDeveloperMode is
   * called again.
   */
  private transient boolean mDeveloperMode = false;
  /**
   * Created on the first populatePPRMap call. Until then getPPRMap returns null rather than an
   * empty map.
   */
  private HashMap mBeanMap = null;
}
