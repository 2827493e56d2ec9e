package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OARichTextEditorHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanTextInputHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTextInput;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.OptionContainerBean;

 /**
 * <B>Description :</B><BR>
 * Wrapper bean around the Caboref implementation of RichTextEditor bean.
 * This bean supports the standard attributes available for a message input bean,
 * delegating most of its work to an OARichTextEditorHelper.
 **/
public class OARichTextEditorBean extends    
          RichTextEditorBean implements OAWebBeanTextInput, OAWebBeanMessage, OAWebBeanConstants

{

  public static final String RCS_ID = "$Header: OARichTextEditorBean.java 120.5 2005/06/10 08:39:57 rcsuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.message");
  
  /**
   * A single helper instance is shared by every bean of this class. All delegated calls pass the
   * bean itself as an argument, so per-bean state lives in the bean's own attributes.
   */
  private static OARichTextEditorHelper  mWebBeanHelper = new OARichTextEditorHelper();
  /**
   * Being transient, this flag is not serialized and reads false after deserialization. It also
   * reads false until setDeveloperMode is called.
   */
  private transient boolean mDeveloperMode = false; 

  /**
   * Default constructor.
   */
  public OARichTextEditorBean()
  {     
    // Register the rich text editor UI extension so that its renderer is available.
    OARenderingContext.registerUIExtension(RichTextEditorBean.getUIExtension()); 

    // This runs after the UI extension is registered, so the renderer exists before the helper
    // sets up the bean.
    getWebBeanInstanceHelper().initialize(this, "RICH_TEXT_EDITOR" );
  }
  
  /**
   * This constructor skips both UI extension registration and helper initialization. Only the
   * superclass default constructor still runs, so a subclass using it must do that setup itself.
   */
  protected OARichTextEditorBean(boolean i)
  { 
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }
  
  /** Recommended way to set a fontbean in the RichTextEditorBean
   * 
   * @param fontbean
   */
  public final void setFontBean(OptionContainerBean fontbean)
  {
    // PARENT is set on the font bean before it is stored. A null argument throws
    // NullPointerException before any attribute changes.
    fontbean.setAttributeValue(PARENT, this);
    setAttributeValue(RichTextEditorBeanConstants.FONT_BEAN_ATTR, fontbean);
  }

  /** Recommended way to set a fontColorbean in the RichTextEditorBean
   * 
   * @param fontColorbean
   */
  public final void setFontColorBean(OptionContainerBean fontColorbean)
  {
    // Same order as setFontBean: the child points back to this bean before being stored.
    fontColorbean.setAttributeValue(PARENT, this);
    setAttributeValue(RichTextEditorBeanConstants.FONT_COLOR_BEAN_ATTR, fontColorbean);
  }
  
  /** Recommended way to set a fontSizebean in the RichTextEditorBean
   * 
   * @param fontSizebean
   */
  public final void setFontSizeBean(OptionContainerBean fontSizebean)
  {
    // Same order as setFontBean: the child points back to this bean before being stored.
    fontSizebean.setAttributeValue(PARENT, this);
    setAttributeValue(RichTextEditorBeanConstants.FONT_SIZE_BEAN_ATTR, fontSizebean);
  }
  
  ///////////////////////////////////////////////////////////////////////////////
  //Start of Partial Page rendering
  ///////////////////////////////////////////////////////////////////////////////
  private HashMap mBeanMap;
  

  /**
   * For advanced usecases.
   * Saves a value for an attribute key in the PPR map.
   *
   * @param key AttributeKey key.
   * @param value AttributeKey Save value.
   */
  public void populatePPRMap(AttributeKey key, Object value)
  {
    // The map is created lazily, so getPPRMap returns null until the first call here. A second put
    // with the same key replaces the earlier value.
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }
  
    mBeanMap.put(key, value);
  }
  
  /**
   * For advanced usecases. Returns the saved attributes.
   * @return the map of saved attributes, or null if none were saved.
   */  
  public HashMap getPPRMap()
  {
    return mBeanMap;
  }
    
  /**
   * API to access the value of the AttributeKey in the UIBeanNode.
   *
   * @param attrKey name of the AttributeKey.
   * @return the value of the attribute.
   */
  public Object getAttributeValue(String attrKey)
  {
    // The string is turned into an AttributeKey before lookup, so string and key callers reach the
    // same attribute.
    return super.getAttributeValue(AttributeKey.getAttributeKey(attrKey));

  }

  /**
   * API to access the value of the AttributeKey in the UIBeanNode.
   *
   * @param context The RenderingContext object.
   * @param attrKey name of the AttributeKey.
   * @return the value of the attribute.
   */
  public Object getAttributeValue(RenderingContext context, String attrKey)
  {
    return super.getAttributeValue(context, AttributeKey.getAttributeKey(attrKey));
  }
  
  /**
   * isWrapEnabled
   *
   * @return boolean
   */
  public final boolean isWrapEnabled()
  {
    // An unset or blank value counts as enabled. Any other value counts only if it is exactly
    // "yes", so "Yes" or "true" reads as false. A non-String value throws ClassCastException.
    String returnString = (String)getAttributeValue(WRAP_ENABLED);
    
    if(returnString == null || returnString.trim().equals(""))
    {
      return true;
    }
    
    return "yes".equals(returnString);
  }

  /**
   * Set the wrapEnabled value
   * @param wrapEnabled wrapEnabled value
   * @return void
   */
  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // Stored as "yes"/"no" strings to match the check in isWrapEnabled.
    setAttributeValue(WRAP_ENABLED,
                          wrapEnabled ? "yes" : "no");
  }

  public void addIndexedChild(String parentId)
  {
    // The helper builds the node to add from parentId, and the superclass appends whatever node it
    // returns.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, parentId));
  }

  /**
   * Appends the specified node to the list of nodes for this component.
   * @param a ChildUINode to add to the list of nodes for this compoennt.
   */
  public void addIndexedChild(
    UINode                 a
    )   
  {
    // The helper is told about the child before it joins the list. removeIndexedChild and
    // clearIndexedChildren follow the same helper-first order.
    getWebBeanInstanceHelper().addIndexedChild(this, a);
    super.addIndexedChild(a);
  }

  /**
   * Appends the specified node to the list of nodes for this component.
   *
   * @param index The position of the child at which the item should
   *              be inserted.
   * @param a The ChildUINode to add to the list of nodes for this component.
   */
  public void addIndexedChild(
    int                   index,
    UINode                a
    )
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index,a);
    super.addIndexedChild(index,a);
  }

  public OAWebBean createLabel(
    OAWebBean            bean,
    String                titlePrompt
    )  
  {
    return getWebBeanInstanceHelper().createLabel(bean,titlePrompt);
  }

  public OAWebBean createLabel(String titlePrompt)
  {
    return getWebBeanInstanceHelper().createLabel(this, titlePrompt);
  }

  public OAWebBean findIndexedChild(
    OAWebBean           bean,
    String               key
    )  
  {
    // This searches the given bean, not this one, and bypasses the helper. A null bean throws
    // NullPointerException.
    return bean.findIndexedChildRecursive(key);
  }

  public OAWebBean findIndexedChild(
    String              key  
    )  
  {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
                                                        key);
  }

  public OAWebBean findChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }
  
  public OAWebBean findIndexedChildRecursive(String key)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), 
                                                                  key);
  }

  /**
   * getApplicationModuleClass
   *
   * @return String
   */
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String applicationModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
  }

  public Object getAttributeValueImpl(
    RenderingContext  rc,
    AttributeKey      key, 
    boolean            isComputed    
    )  
  {
    // Attribute reads are resolved by the shared helper against this bean's attribute map instead
    // of the superclass lookup.
    return getWebBeanInstanceHelper().getAttributeValueImpl(rc, 
                                    this, 
                                    this.getAttributeMap(), 
                                    key, 
                                    isComputed);

  }  

  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The boolean passed to getAttributeMap is true only when a non-null value is being set.
    // Clearing an attribute with null passes false.
    getWebBeanInstanceHelper().setAttributeValue(this, 
                          this.getAttributeMap(value != null), 
                          key, 
                          value);
  }  

  /**
   * getControllerClass
   *
   * @return String
   */
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }
  
  /**
   * setControllerClass
   *
   */
  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  /**
   * getCSSClass
   *
   * @return String
   */
  public final String getCSSClass()
  {
    return getStyleClass();
  }
  
  /**
   * setCSSClass
   *
   */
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

  
  /** 
   * For advanced usecases only. 
   * Returns label string from the attribute: OAWebBeanConstants.PROMPT_ATTR.
   * @return String label string
   */
  public final String getLabel()
  {    
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /** 
   * Sets label string from the attribute: OAWebBeanConstants.PROMPT_ATTR
   * @param label string
   * @return void
   */
  public final void setLabel(String desc)
  {    
    setAttributeValue(PROMPT_ATTR, desc);
  }

  /** 
   * For advanced usecases only. 
   * Returns the style class used for the label. If no label style class 
   * is set, the style class of this bean is returned.
   * @return labelStyleClass css class string.
   */
  public final String getLabelCSSClassName()
  {
    String labelStyleClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // The fallback applies only to null. An empty label class is returned as is.
    return (labelStyleClass==null) ? getStyleClass() : labelStyleClass;
  }
  
  /** 
   * Sets style class for the label.
   * @param labelCSSClassName styleclass used for Label.
   * @return void
   */
  public final void setLabelCSSClassName(String labelCSSClassName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClassName);
  }
   
   public final String getStyle()
   {
     return (String)getAttributeValue(STYLE);
   }
   
   /**
    * Returns a Tabular Function code applied to this field
    * @return String tabular function code
    */
    public final String getTabularFunctionCode()
    {
      return (String)getAttributeValue(TABULAR_FUNCTION);
    } 

    public final String getTabularFunctionCode(OAPageContext pageContext)
    {
      return (String)getAttributeValue(pageContext.getRenderingContext(),
                                     TABULAR_FUNCTION);

    } 

    /** 
    * sets a tabular functioncode
    * @param tabular function code
    * @return void
    */  
    public final void setTabularFunctionCode(String functionCode)
    {
      setAttributeValue(TABULAR_FUNCTION, functionCode);
    }

    /**
    * Returns a Tabular Function currency code applied to this field
    * @return String tabular function code
    */
    public final String getTabularFunctionCurrencyCode()
    {
      return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
    }
    
    /** 
    * sets a tabular function currency code
    * @param tabular function currency code
    * @return void
    */  
    public final void setTabularFunctionCurrencyCode(String functionCurrencyCode)
    {
      setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, functionCurrencyCode);
    }

   /**
  * Returns the Currency code of this field.
  * @return String Currency code
  */
  public final String getCurrencyCode()
  {
    return (String)getAttributeValue(CURRENCY_CODE);
  }

  /** 
  * sets a currency code.
  * @param currency code
  * @return void
  */  
  public final void setCurrencyCode(String currencyCode)
  {
    setAttributeValue(CURRENCY_CODE, currencyCode);
  }

  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String eviAttr)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, eviAttr);
  }

  /** 
   * Returns the attribute name of a column in OA Framework ViewObject 
   * used by this field.
   * @return view attribute name used by this field or null
   */
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String vattrName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, vattrName);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String vuName)
  {
    setAttributeValue(VIEW_USAGE_NAME, vuName);
  }

  /**
   * Returns Node Name applied to this bean.
   * @see oracle.cabo.ui.UINode
   * @return String node name
   */
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }
  
  /**
   * Sets the Node name of this bean.
   * @param nName name to be set
   * @return void 
   */
  public final void setUINodeName(String nName)
  {
    setAttributeValue(NAME, nName);
  }
  
  /*--------------------------------
   |API : isQueryable(). 
   *--------------------------------*/
  public final boolean isQueryable()
  {
    // Only an exact "yes" counts. Unset reads as false, unlike wrap, which defaults to true.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }
  
  /*--------------------------------
   |API : setQueryable(boolean). 
   *--------------------------------*/
  public final void setQueryable(boolean b)
  {
      setAttributeValue(QUERYABLE, b ? "yes" : "no");
  }
  
  /*--------------------------------
   |API : isSortable(). 
   *--------------------------------*/
  public final boolean isSortable()
  {
    // Same rule as isQueryable: only an exact "yes" is true, and unset is false.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }
  
  /*--------------------------------
   |API : setSortable(boolean). 
   *--------------------------------*/
  public final void setSortable(boolean b)
  {
      setAttributeValue(SORTABLE, b ? "yes" : "no");
  }

  /** Returns the attribute name used for sorting.
  *@return attr name
  */
  public final String getSortByAttributeName()
  {
    return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }
  
  /*--------------------------------
   |API : setSortByAttributeName(String attr). 
   *--------------------------------*/
  public final void setSortByAttributeName(String attr)
  {
      setAttributeValue(SORTBY_ATTRIBUTE_NAME, attr);
  }

  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  public void processFormRequest(OAPageContext pageContext )
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  public UINode removeIndexedChild(
    int                     index
    )   
  {
    getWebBeanInstanceHelper().removeIndexedChild(this,index);
    return super.removeIndexedChild(index);
  }


  /**
   * Replace the ChildUINode at position index with a new entry.
   * @param index The position of the child at which the item should
   *              be inserted.
   * @param child The ChildUINode to store at the specified index
   */
  public void replaceIndexedChild(
    int                    index,
    UINode                child
    )  
  {
    // Unlike add and remove, the helper is told only after the superclass has replaced the child,
    // so it sees the updated list.
    super.replaceIndexedChild(index, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this,index,child);
  }


  /**
   * Empty the indexed children of this component.
   */
  public void clearIndexedChildren()  
  {
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  /**
   * Stores the specified component as a named child.
   *
   * @param key unique String representing child
   * @param child The UINode to store at the specified index
   */
  public void setNamedChild(
    String                key,
    UINode                child
    )  
  {
    getWebBeanInstanceHelper().setNamedChild(this, key, child);
    super.setNamedChild(key, child);
  }

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(
    OAPageContext         pageContext
    )
  {
    // This is a snapshot of the page context's flag at call time. Later changes to the page
    // context are not reflected until it is called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  public final boolean isUserCustomizable()
  {
    // Stored as a Boolean, not the "yes"/"no" strings the queryable and sortable flags use.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  public final void setUserCustomizable(boolean pFlag)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(pFlag));
  }
 
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
    return  (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(String customizationCode, String applicationId)
  {
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    // Both values are set together, and a null for either clears only that attribute.
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
  }
  
  /// Start of oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute Helper.

  /** 
   * Returns the data type of this bean.
   *
   *@return data type
   */  
  public final String getDataType()
  {    
    return (String)getAttributeValue(DATA_TYPE);
  }
  
  /**
   * Return data for the associated DataAttribute
   *
   * @param pageContext
   * @return java.lang.Object
   */
  public Object getValue(OAPageContext pageContext)
  {
    // This cast relies on OARichTextEditorHelper being an OAWebBeanDataAttributeHelper, otherwise
    // it throws ClassCastException. setValue makes the same cast.
    return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(pageContext, this);
  }

  /** 
   * sets the Datatype attribute
   * @param dataType dataType
   * @return void
   */
  public final void setDataType(String dataType)
  {
    setAttributeValue(DATA_TYPE,dataType);
  }
  
  /**
   * Set the data for the associated DataAttribute
   *
   * @param pageContext
   * @param value
   * @return void
   */
  public void setValue(
    OAPageContext         pageContext, 
    Object                 value)
  {
    ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(pageContext, this, value);
  }

  /// - End of oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute Helper.

  /// Start of oracle.apps.fnd.framework.webui.beans.OAWebBeanAttributeSortable Helper. 

  /**
   * returns the sorting indicator. Possible values are
   * OAWebBeanConstants.SORT_NONE,OAWebBeanConstants.SORT_ASC, 
   * OAWebBeanConstants.SORT_DESC 
   */
  public String getSortableState()  
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }

  public void setSortableState(String sortState)  
  {
    setAttributeValue(SORTABLE_STATE, sortState);

  }


  public int getSortSequence()
  {
    Integer seqNum = (Integer)getAttributeValue(SORT_SEQUENCE);
    // Returns -1 when no sequence has been set.
    return (seqNum==null) ? -1 : seqNum.intValue();
  }

  public void setSortSequence(int seqNum)
  {
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(seqNum));
  }


  /// - End of oracle.apps.fnd.framework.webui.beans.OAWebBeanAttributeSortable Helper.


 /////////////////////////////////////////////////////////////////////////////
  // TIME ZONE RELATED METHODS
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Returns time zone id of the time zone used for a time by this bean
   *
   * @return timezone id. Returns -1 if not set.
   */
  public int getTimezoneId()
  {
    Integer tzId = (Integer)getAttributeValue(TIMEZONE_ID);
    // Returns -1 when no time zone id has been set.
    return (tzId==null) ? -1 : tzId.intValue();    
  }

  /** For advanced usecases
   * API to set timezoneid
   *
   *@param int timezone id
   *@return void
   */
  public void setTimezoneId(int timezoneId)
  {
    setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
  }
/**
  * Returns time zone code of the time zone used for a time by this bean
  *
  * @return short time zone code. Returns null if not set.
  */
  public final String getTimezoneCode()
  {
    return (String)getAttributeValue(TIMEZONE_CODE);
  }
 
/**
  * Sets the short time zone code used by this bean.
  * @param timezoneCode short timezone code used by this UINode
  * @returns void
  */
  public final void setTimezoneCode(String timezoneCode)
  {
    setAttributeValue(TIMEZONE_CODE, timezoneCode);
  }
  /// End of TIME ZONE RELATED METHODS  
  
  /// Start of oracle.apps.fnd.framework.webui.beans.OAWebBeanTextInputHelper.  
  
  /**
   * Define how the text is returned to application for processing.
   *
   */
  public String getText(OAPageContext pageContext)
  {
    // This cast relies on OARichTextEditorHelper being an OAWebBeanTextInputHelper, as do setText
    // and getDefaultValue.
    return ((OAWebBeanTextInputHelper)getWebBeanInstanceHelper()).getText(pageContext, this);
  }

  /**
   * Define how the text is set to application for display.
   *
   */
  public void setText(OAPageContext pageContext, String value)
  {
    ((OAWebBeanTextInputHelper)getWebBeanInstanceHelper()).setText(pageContext, this, value);
  }

  /**
   * Returns default value for an input field.
   *
   */
  public String getDefaultValue()
  {
    return ((OAWebBeanTextInputHelper)getWebBeanInstanceHelper()).getDefaultValue(this);
  }

  /**
   * Sets a default value for an input field.
   *
   */
  public void setDefaultValue(String defaultValue)
  {
    // The value is written straight to the attribute, but getDefaultValue reads it back through
    // the helper.
    setAttributeValue(DEFAULT_VALUE, defaultValue);
  }

  /// - End of oracle.apps.fnd.framework.webui.beans.OAWebBeanTextInputHelper.  

  /*-----------------------------------------------------------------+
   |API : OAWebBeanMessageHelper.setLongTip(pageContext, UINode, tip, index)
   *-----------------------------------------------------------------*/
  public final void setLongTip(  
    OAPageContext   pageContext,
    String          tip,
    int             tipIndex  
    )
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, tip, tipIndex);
  }
  
  public final void setLongTip(OAPageContext   pageContext,
                               OAWebBeanMessage message,
                               String          tipKey)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, message, tipKey);
  }

  /*--------------------------------------------------------------------
   |API : OAWebBeanMessageHelper.setLongTip(pageContext, UINode, tipKey, tipString)
   *--------------------------------------------------------------------*/
  public final void setLongTip(OAPageContext pageContext,
                         OAWebBeanMessage message,
                         String           tipKey,
                         String           tipString)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, message, tipKey, tipString);
  } 

  /*--------------------------------------------------------------------
   |API : OAWebBeanMessageHelper.removeLongTip(pageContext, OAWebBeanMessage message)
   *--------------------------------------------------------------------*/
  public final void  removeLongTip(OAPageContext pageContext,
                           OAWebBeanMessage message)
  {
    OAWebBeanMessageHelper.removeLongTip(pageContext, message);
  }   

  public final void setLongTip(      
    OAPageContext                    pageContext,            
    String                              tipKey, 
    String                              tipString
    )
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, tipKey, tipString);
  }    

  public final void removeLongTip(OAPageContext pageContext)
  {
    // This removes the tip from this bean itself.
    OAWebBeanMessageHelper.removeLongTip(pageContext, this);
  }

  /**
   * Provide ability to add a viewable and rendered OA long tip at runtime
   *@param pageContext OA runtime rendering context.
   *@param key String
   */
  public void setLongTip(OAPageContext pageContext, String key)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, key);
  }  
    
}
