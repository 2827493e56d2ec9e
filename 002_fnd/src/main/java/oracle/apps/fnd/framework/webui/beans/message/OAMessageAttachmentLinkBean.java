package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.AttachmentOperationObject;
import oracle.apps.fnd.framework.webui.OAAttachmentUtils;
import oracle.apps.fnd.framework.webui.OAMessageAttachmentLinkHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanStyledTextHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanClientAction;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanStyledText;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessageStyledTextBean;

/**
 * Attachment link bean built on the message styled text bean. Nearly every operation is delegated
 * to one static helper shared by all instances. Settings live in the bean's attribute map, read
 * and written through keys from OAWebBeanConstants or plain string keys.
 */
public class OAMessageAttachmentLinkBean extends MessageStyledTextBean implements OAWebBeanStyledText, 
                                                                          OAWebBeanMessage,
                                                                          OAWebBeanAttachment,
                                                                          OAWebBeanConstants,
                                                                          OAWebBeanClientAction
{
  public static final String  RCS_ID =
    "$Header: OAMessageAttachmentLinkBean.java 120.8.12020000.9 2016/05/12 08:51:17 jdoe ship $";
  
  /**
   * Runs once, when the class initializes, because it is the initializer of a static field.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui.beans.layout");
 
 // Set when status filters or dynamic categories have been changed
  public boolean                 isEntityMapMergeRequired = false;

  /**
   * Registers this bean with the shared helper under the "ATTACHMENT_LINK" type before any
   * attribute is set.
   */
  public OAMessageAttachmentLinkBean()
  {
    getWebBeanInstanceHelper().initialize(this,"ATTACHMENT_LINK");
  }

  
  /**
   * The boolean is not read. This constructor skips the helper initialization that the no-argument
   * constructor performs.
   */
  protected OAMessageAttachmentLinkBean(boolean b)
  {}

  /**
   * Returns the same static helper instance for every bean of this class.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Most delegating methods go through this accessor. A subclass that overrides it changes their
   * helper, but not the methods that use mWebBeanHelper directly (isUpdateable, setUpdateable, the
   * misc category and category security methods).
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * The message is resolved now with the page context, and the resolved text is stored, not the
   * key.
   */
  public final void setAttachmentListPageTitle(OAPageContext pageContext, String key, String packageName, 
                                               MessageToken[] tokens)
  {
     String title = pageContext.getMessage(key, packageName, tokens);
     setAttributeValue(ATTACHMENT_LIST_PAGE_TITLE, title);    
  }

  public final String getAttachmentListPageTitle()
  {
     return (String)getAttributeValue(ATTACHMENT_LIST_PAGE_TITLE);
  }

  public final void setAttachmentPersonalizationFunction(String personalizedFuncName)
  {
     setAttributeValue(ATTACHMENT_PERSONALIZATION_FUNC, personalizedFuncName);    
  }

  public final String getAttachmentPersonalizationFunction()
  {     
     return (String)getAttributeValue(ATTACHMENT_PERSONALIZATION_FUNC);
  }


  @Override
  public void populatePPRMap(AttributeKey attrKey, Object value)
  {
     // The map is created lazily, so getPPRMap returns null until the first populatePPRMap call.
     if (mBeanMap == null)
     {
        mBeanMap = new HashMap(10);
     }
     // A later call with the same key replaces the earlier value.
     mBeanMap.put(attrKey, value);
  }

  @Override
  public HashMap getPPRMap()
  {
     return mBeanMap;
  } 

  @Override
  public Object getAttributeValue(String name)
  {
   return super.getAttributeValue(name);
  }
  
  @Override  
  public Object getAttributeValue(RenderingContext context, String name)
  {        
   return super.getAttributeValue(context, name);
  }

  /**
   * Returns value of wrapEnabled attribute.
   *  This is for internal framework use only!
   */
  @Override
  public final boolean isWrapEnabled()
  {    
   // The value is stored as a "yes"/"no" string, not a Boolean.
   String wrapEnabled = (String)getAttributeValue(WRAP_ENABLED);
    
   // Null or blank means wrapping is on. Any other non-blank value except exactly "yes" (for
   // example "YES" or "no") means off.
   if (wrapEnabled != null && !wrapEnabled.trim().equals("")) 
   {
     return "yes".equals(wrapEnabled);
   }
   else  
   {
      return true; // Default behavior of wrap enabled is TRUE.
   }   
  }

  /**
   * Sets the value of wrapEnabled attribute.
   * This is for internal framework use only!
   * @param wrapEnabled
   */
  @Override
  public final void setWrapEnabled(boolean wrapEnabled)  
  {
    // Writes the same "yes"/"no" strings that isWrapEnabled compares against.
    setAttributeValue(WRAP_ENABLED, wrapEnabled ? "yes" : "no");
  }
    
  /**
   * Adds an indexed child to the indexed child list.
   *
   * @param indexedId a page-unique identifier accessible by name
   */
  @Override
  public void addIndexedChild(String indexedId)
  {
    // The helper turns the id into the child node, and the superclass then adds that node.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, indexedId));
  }

  /**
   * Adds an indexed child.
   *
   * @param node the child to add.
   */
  
  @Override
  public void addIndexedChild(UINode node)
  {
    // The helper is told before the superclass adds the node, so it sees the child list without
    // it.
    getWebBeanInstanceHelper().addIndexedChild(this, node);
    super.addIndexedChild(node);  
  }

  @Override
  public void addIndexedChild(int index, UINode node)
  {
    // Same order as the single-argument add: helper first, then the superclass insert at index.
    getWebBeanInstanceHelper().addIndexedChild(this, index, node);
    super.addIndexedChild(index, node);
  }


  @Override
  public OAWebBean createLabel(OAWebBean destination, String promptText)
  {
    return getWebBeanInstanceHelper().createLabel(destination, promptText);
  }

  @Override
  public OAWebBean createLabel(String promptText)
  {
    return getWebBeanInstanceHelper().createLabel(this, promptText);
  }

  @Override
  public OAWebBean findIndexedChild(OAWebBean destination, String indexedId)
  {
    // Searches under destination rather than this bean. destination must be non-null.
    return destination.findIndexedChildRecursive(indexedId);
  }

  @Override
  public OAWebBean findIndexedChild(String indexedId)
  {
    return
      getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
                                                  indexedId);
  }

  /**
   * recursively searching for a WebBean by given beanName
   * @param beanName bean name in the UINode hierarchy
   * @return OAWebBean found by beanName
   */
  @Override
  public OAWebBean findChildRecursive(String beanName)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, beanName);
  }

  /**
   * recursively searching for a WebBean by indexedId
   * @param indexedId indexedId in the UINode hierarchy
   * @return OAWebBean found by indexedId
   */
  @Override
  public OAWebBean findIndexedChildRecursive(String indexedId)
  {
    return
      getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(),
                                                           indexedId);
  }

  /**
   * Returns the Class name of the Application Module.
   */
  @Override
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Sets the Class name of an Application Module
   */
  @Override
  public final void setApplicationModuleClass(String appModule)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, appModule);
  }

  /**
   * Attribute reads are resolved by the helper, which is handed this bean's attribute map.
   */
  public Object getAttributeValueImpl(RenderingContext context, 
                                      AttributeKey attrKey, boolean inheritedValue)
  {
    return getWebBeanInstanceHelper().getAttributeValueImpl(
      context, this,
      getAttributeMap(),
      attrKey,
      inheritedValue);
  }

  @Override
  public void setAttributeValue(AttributeKey attrKey, Object value)
  {
    // The flag passed to getAttributeMap is value != null, so storing null does not ask for a map
    // to be created.
    getWebBeanInstanceHelper().setAttributeValue(this,
                                                 getAttributeMap(value !=
                                                                 null),
                                                 attrKey, value);
  }

  /**
   * Returns the Class name of a Controller.
   */
  @Override
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Sets the Class name of a Controller
   */
  @Override
  public final void setControllerClass(String className)
  {
    setAttributeValue(CONTROLLER_CLASS, className);
  }


  /**
   * Returns the CSS name of this bean.
   */
  @Override
  public final String getCSSClass()
  {
     return getStyleClass();
  }

  /**
   * Sets the CSS name of this bean.
   */
  @Override
  public final void setCSSClass(String className)
  {
     setStyleClass(className);
  }

  /**
   * Accessor to return the data attribute name of this bean.
   *
   */
  @Override
  public  String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Accessor to return the data object name of this bean.
   */
  @Override
  public   String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * Retrieves the localized label for this bean.
   * @return the localized label for this bean
   */
  @Override
  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Sets the localized label for this bean
   * @param label the localized label for this bean
   */
  @Override
  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  /**
   * Gets the label CSS style class.<br>
   * If none is specified, returns the bean's cssclass.
   *
   *   @return specified labelcssclass. If not, return the bean's cssclass attr.
   */
  @Override
  public final String getLabelCSSClassName()
  {
    // Falls back to the bean's style class only when no label class is stored. An empty string is
    // returned as it is.
    String  labelcss = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

    if(labelcss == null)
    {
      labelcss = getCSSClass();
    }
    return labelcss;
  }

  /**
   * Sets the label CSS style class.
   * @param labelcssclass the label CSS style class
   */
  @Override
  public final void setLabelCSSClassName(String labelcssclass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelcssclass);
  }

  @Override
  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  /**
   * Accessor to return the tabular function code of this bean.
   *
   */
  @Override
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  @Override
  public final String getTabularFunctionCode(OAPageContext pageContext)
  {
    return (String)getAttributeValue(pageContext.getRenderingContext(),
                                                    TABULAR_FUNCTION);
  }

  /**
   * Sets the tabular function code for this bean.
   */
  @Override
  public final void setTabularFunctionCode(String function)
  {
    setAttributeValue(TABULAR_FUNCTION, function);
  }

  @Override
  public final String getTabularFunctionCurrencyCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }

  @Override
  public final void setTabularFunctionCurrencyCode(String code)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, code);
  }

  @Override
  public final String getCurrencyCode()
  {
    return (String)getAttributeValue(CURRENCY_CODE);
  }

  @Override
  public final void setCurrencyCode(String code)
  {
    setAttributeValue(CURRENCY_CODE, code);
  }

  @Override
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  @Override
  public final void setExportByViewAttrName(String viewAttributeName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttributeName);
  }

  @Override
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  @Override
  public final void setViewAttributeName(String viewAttributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
  }

  @Override
  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  @Override
  public final void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }

  @Override
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  @Override
  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME, name);
  }

  @Override
  public final boolean isQueryable()
  {
    // Only the exact string "yes" counts as true. Unset means false.
    return ("yes".equals((String)getAttributeValue(QUERYABLE)));
  }

  @Override
  public final void setQueryable(boolean isQueryable)
  {
    setAttributeValue(QUERYABLE, isQueryable ? "yes" : "no");
  }

  @Override
  public final boolean isSortable()
  {
    // Only the exact string "yes" counts as true. Unset means false.
    return ("yes".equals((String)getAttributeValue(SORTABLE)));
  }

  @Override
  public final void setSortable(boolean isSortable)
  {
    setAttributeValue(SORTABLE, isSortable ? "yes" : "no");
  }

  @Override
  public final String getSortByAttributeName()
  {
    return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  @Override
  public final void setSortByAttributeName(String attributeName)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, attributeName);
  }

  @Override
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  @Override
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  @Override
  public  void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  @Override
  public  void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }
  
  @Override
  public UINode removeIndexedChild(int index)
  {
    // The helper runs before the removal, so the node at index is still present when it is called.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }
  
  @Override
  public void replaceIndexedChild(int index, UINode node)
  {
    // The reverse order of the other child methods: the superclass replaces first, and the helper
    // then sees the new node at index.
    super.replaceIndexedChild(index, node);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, node);
  }
  
  @Override
  public void clearIndexedChildren()
  {
    // The helper runs while the children are still attached, then the superclass clears them.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  @Override
  public void setNamedChild(String name, UINode node)
  {
    // The helper is told before the superclass stores the named child.
    getWebBeanInstanceHelper().setNamedChild(this, name, node);
    super.setNamedChild(name,node);
  }

  /* returns true for developer session.
   * @return boolean for developer session
   */
  @Override
  public final boolean isDeveloperMode()
  {
    // Backed by a transient field. After deserialization this reads false until setDeveloperMode
    // is called again.
    return mDeveloperMode;
  }

  /* sets dev mode on UI bean
   * @param pageContext the page context
   */
  @Override
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's flag at call time. Later changes to the page context are not
    // reflected.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

/**
   * Retrieves a boolean indicating whether this bean can be
   * customized in apps composite.
   * @return a boolean indicating whether this bean can be
   * customized in apps composite.
   */
  @Override
  public final boolean isUserCustomizable()
  {    
   return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE)); 
  }

 /**
  * Sets a boolean indicating whether this bean can be customized
  * in apps composite.
  *
  * @param userCustomizable a boolean indicating whether this bean can be
  * customized in apps composite.
  */
 @Override
 public final void setUserCustomizable(boolean userCustomizable)
 {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
 }

 /**
  * Returns the name of the customization code for this attachment.
  * Used for category personalization.
  */
 @Override
 public final String getCustomizationCode()
 {    
    return (String)getAttributeValue(CUSTOMIZATION_CODE); 
 }    
    

 /**
  * Returns the name of the customization application ID. 
  * Used for category personalization.
  */
 @Override
 public final String getCustomizationApplicationId()
 {
   return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
 }

 /**
  * Sets data for the customization code and application ID.
  * Used for category personalization.
  *
  * @param customizationCode the customization code.
  * @param customization_applicationId the customization application ID.
  */
 @Override
 public final void setCustomization(String customizationCode,
                              String customization_applicationId)
 {
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customization_applicationId);
 }

 /**
  * Returns the name of the data type for this bean.
  */
 @Override
 public final String getDataType()
 {   
    return (String)getAttributeValue(DATA_TYPE);
 }

  /**
   * Retrieves an object to indicate the value for this OAWebBeanDataAttribute.
   * @return an object to indicate the value for this OAWebBeanDataAttribute.
   */
  @Override
  public Object getValue(OAPageContext context)
  {
    // Casts the instance helper. A helper supplied by an overriding getWebBeanInstanceHelper must
    // implement OAWebBeanDataAttributeHelper, or this throws ClassCastException.
    return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(context, this);
  }

 /**
  * Sets data for the type of data in this bean.
  *
  * @param dataType the data type.
  */
 @Override
 public final void setDataType(String dataType)
 {
   setAttributeValue(DATA_TYPE, dataType);
 } 
  
  /**
   * Sets an object to indicate the value for
   * this OAWebBeanDataAttribute.
   * @param context the context for the text
   * @param value an object to indicate the value for
   * this OAWebBeanDataAttribute.
   */
  @Override
  public void setValue(OAPageContext context, Object value)
  {
    ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(context, 
                                                                        this, 
                                                                        value);
  }  
  
  /**
   * Gets the sort state for an OAWebBeanTableColumn: sorted, sorted_asc
   * or sorted_dsc.
   * @return state
   */
  @Override
  public String getSortableState()
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }

  /**
   * Sets the sort state for an OAWebBeanTableColumn: sorted, sorted_asc
   * or sorted_dsc.
   * @param state
   */
  @Override
  public void setSortableState(String state)
  {
   setAttributeValue(SORTABLE_STATE, state); 
  }

  /**
   * Gets the sequence number of the sort column.
   * @return the sequence number, or -1 if unset
   */
  @Override
  public int getSortSequence()
  {
    Integer seq = (Integer)getAttributeValue(SORT_SEQUENCE);
  
    // Unset reads as -1. Storing -1 through setSortSequence reads back the same, so callers cannot
    // tell the two apart.
    return (seq == null ? -1 : seq.intValue());
  }

  /**
   * Sets the sequence number of the sort column.
   * @param seq
   */
  @Override
  public void setSortSequence(int seq)
  {
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(seq));
  }

  /**
   * Gets the timezone ID.
   *
   * @return  timezone ID stored locally OR
   * -1 if unavailable.
   */
  @Override
  public int getTimezoneId()
  {
    Integer tz = (Integer)getAttributeValue(TIMEZONE_ID);
  
    // Unset reads as -1, the same value setTimezoneId(-1) would store.
    return (tz == null ? -1 : tz.intValue());
  }

  /**
   * Sets the timezone Id to be stored for renderspace
   * @param tz Local timezone Id
   */
  @Override
  public void setTimezoneId(int tz)
  {
    setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(tz));
  }

 /**
  * Sets the local timezone value for this page.
  * @param timezonecode
  */
  @Override
  public final void setTimezoneCode(String timezonecode)
  {                        
    setAttributeValue(TIMEZONE_CODE, timezonecode);
  }
  
  /**
   * Returns the timezone code associated with this message.
   */
  @Override
  public final String getTimezoneCode()
  {
    return (String)getAttributeValue(TIMEZONE_CODE);  
  }
  
  /**
   * Accessor to return the text this message bean.
   *
   * @param pageContext
   */
  @Override
  public  String getText(OAPageContext pageContext)
  {    
     // Casts the instance helper to OAWebBeanStyledTextHelper; the same rule applies as for the
     // data attribute helper.
     return ((OAWebBeanStyledTextHelper)getWebBeanInstanceHelper()).getText(pageContext, this);
  }
 
  /**
   * Retrieves the destination which is to take place when this link
   * is activated.
   * @return destination which is to take place when this link
   * is activated.
   */
  @Override
  public String getUrl()
  {
    // The URL is the link's destination attribute, so getUrl and setUrl share one value with
    // get/setDestination.
    return getDestination(); 
  }          
  
  /**
   * Sets the text of this item for the given context to text.
   * @param pageContext the context for the text.
   * @param value the text of this item for the given
   * context.
   */
  @Override
  public void setText(OAPageContext pageContext, String value)
  {
    ((OAWebBeanStyledTextHelper)getWebBeanInstanceHelper()).setText(pageContext, this, value);
  }
  
  /**
   * Sets the destination where the browser should go when this link
   * is activated.
   * @param url the destination where the browser should go when
   * this link is activated.
   */
  @Override
  public void setUrl(String url)
  {
    setDestination(url);
  }
  
  /**
   * This method returns the name of javascript function
   * which is mapped to OAWebBeanConstants.INVOKE_FUNCTION_NAME_ATTR.
   *
   * @return function name
   */
  @Override
  public String getInvokeFunctionName()
  {
    return (String)getAttributeValue(INVOKE_FUNCTION_NAME_ATTR);
  }

  /**
   * This method maps the provided javascript function name to
   * OAWebBeanConstants.INVOKE_FUNCTION_NAME_ATTR.
   *
   * @param invokeFunctionName Name of the javascript function to be invoked
   */
  @Override
  public void setInvokeFunctionName(String invokeFunctionName)
  {
    setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, invokeFunctionName);
  }

  /**
   * This method returns the parameter values for function which is mapped to
   * OAWebBeanConstants.INVOKE_FUNCTION_PARAMS_ATTR.
   *
   * @return parameters values delimited by ","
   */
  @Override
  public String getInvokeFunctionParams()
  {
    return (String)getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR);
  }

  /**
   * This method maps the parameters for the provided javascript function name to
   * OAWebBeanConstants.INVOKE_FUNCTION_PARAMS_ATTR.
   *
   * @param invokeFunctionParams parameters of the javascript function,
   *        delimited by "," (comma)
   */
  @Override
  public void setInvokeFunctionParams(String invokeFunctionParams)
  {
    setAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR, invokeFunctionParams);
  }
	    
  /**
   * Sets the tooltip of the UIx bean with the given maximum length.
   *
   * @param pageContext the page context
   * @param tip the tooltip of the UIx bean
   * @param tipLength the tooltip length
   */  
  @Override
  final public void setLongTip(OAPageContext pageContext, 
                               String tip, 
                               int tipLength)
  {
   OAWebBeanMessageHelper.setLongTip(pageContext, this, tip, tipLength);   
  }

  /**
   * Sets the tooltip of the UIx bean.
   *
   * @param pageContext the page context
   * @param tip the tooltip of the UIx bean
   */  
  @Override
  public void setLongTip(OAPageContext pageContext, 
                         String tip)
  {
   OAWebBeanMessageHelper.setLongTip(pageContext, this, tip);
  }    
 

  /**
   * Sets the tooltip of the given message bean using the given javascript function.
   *
   * @param pageContext the page context
   * @param tip the tooltip of the UIx bean
   */  
  final public void setLongTip(OAPageContext          pageContext,
                               OAWebBeanMessage       webbean, 
                               String                 tip, 
                               String                 jscriptFunctionName)
  {
   OAWebBeanMessageHelper.setLongTip(pageContext, webbean, tip, jscriptFunctionName);
  }  


  /**
   * Sets the tooltip of the UIx bean using the given javascript function.
   *
   * @param pageContext the page context
   * @param tip the tooltip of the UIx bean
   */  
  @Override
  public final void setLongTip(OAPageContext pageContext, 
                               String tip, 
                               String jscriptFunctionName)
  {
   OAWebBeanMessageHelper.setLongTip(pageContext, this, tip, jscriptFunctionName);
  }    
  
  /**
   * Removes the tooltip of the given bean.
   *
   * @param pageContext the page context
   * @param webbean the bean whose tooltip is removed
   */  
  public final void removeLongTip(OAPageContext          pageContext,
                                  OAWebBeanMessage       webbean)
  {
   // Acts on the bean passed in, not on this bean.
   OAWebBeanMessageHelper.removeLongTip(pageContext, webbean);
  }        

 
  /**
   * Removes the tooltip of the UIx bean.
   *
   * @param pageContext the page context
   */  
  @Override
  public final void removeLongTip(OAPageContext pageContext)
  {
   OAWebBeanMessageHelper.removeLongTip(pageContext, this);
  }    
   
  /**
   * Kept in a field rather than the attribute map, so it is per instance and is not resolved
   * through the helper's attribute lookup.
   */
  private AttachmentOperationObject m_op = null;
    
  /**
   * @return boolean indicating whether to update database with OAWebBeanAttachment
   * entries or not!
   */
  @Override
  public boolean isUpdateable()
  {
    return mWebBeanHelper.isUpdateable(this);
  }     
  
  /**
   * Returns the entity ID for the attachment.
   */
  @Override
  public final String getEntityId()
  {
    return (String)getAttributeValue(ENTITY_ID);
  }

  /**
   * Returns the list of PK column names required
   * for this attachment-link.
   */
  @Override
  public final String[] getPkColumns()
  {
    return (String[])getAttributeValue(ATTACHMENT_PK_COLUMNS);    
  }

  /**
   * Sets the entity Id for this attachment link.
   *
   * @param entityId the entity id
   */
  @Override
  public final void setEntityId(String entityId)
  {
    setAttributeValue(ENTITY_ID, entityId); 
  }

  /** 
   * Sets the PK Column Names required for this Entity-ID<br> 
   *
   * Sample usage<br>
   *
   *<UL>    
   *    ATTACHMENT      bean = ...<br>
   *  	String[]  	pkCols = new String[2];<br>
   *  				    pkCols[0] = "INVENTORY_ITEM";<br>
   *					pkCols[1] = "ORGANIZATION"; <br><br>
   *    bean.setPkColumns(pkCols);
   * </UL>
   *
   * @param columnNames array of PK column names
   */
  @Override
  public final void setPkColumns(String[] columnNames)
  {
    setAttributeValue(ATTACHMENT_PK_COLUMNS, columnNames);    
  }
    
    /**
   * Sets whether the attachment is updateable or display only.
   */
  @Override
  public void setUpdateable(boolean isUpdateable)
  {
    mWebBeanHelper.setUpdateable(this, isUpdateable);
  }
  
  /**
   * Adds the information for all the entities being used for this attachment link
   * to render when Documents are added and searched. 
   * Dictionary specifies the following mappings<br>
   * <Key> <Value><br>
   *  entityId  - Usage Name String<br>
   *  viewUsage - View usage name String<br>
   *  attribute - Attribute name String<br>
   * @param  entityMaps  array of entity mappings
   */
  @Override
  public final void setEntityMappings(Dictionary[] entityMaps)
  {
      setAttributeValue(ATTACHMENT_ENTITY_MAPS, entityMaps);
  }
  
  /**
   * Sets the CategoryViewUsagename and Attribute for an entity
   * @param entityId
   * @param categoryViewUsage
   * @param categoryViewAttr
   */
  @Override
  public final void setEntityCategoryViewUsageName(String entityId, 
                                             String categoryViewUsage,
                                             String categoryViewAttr)
  {
    // The dictionary is keyed by entity id and is changed in place, then stored again.
    Dictionary dict = (Dictionary)getAttributeValue(ATTACHMENT_CATEGORY_VIEW_USAGE);
  
    if (dict == null)
      dict = new ArrayMap(1);
        
    // A null categoryViewUsage stores a null value for the entity.
    if(entityId != null && categoryViewUsage == null)
      dict.put(entityId, null);
    else if (entityId != null && categoryViewUsage != null && categoryViewAttr != null)
    {      
      dict.put(entityId, categoryViewUsage + ":" + categoryViewAttr);
      
    }
    // Written back even when no entry changed, so the first call always leaves a dictionary
    // stored.
    setAttributeValue(ATTACHMENT_CATEGORY_VIEW_USAGE, dict);
    
  }
  
  /**
   * Returns the CategoryViewUsagename and Attribute for each entity
   * @return dictionary keyed by entity id
   */  
  
  @Override
  public final Dictionary getEntityCategoryViewUsageName()
  {
    return (Dictionary)getAttributeValue(ATTACHMENT_CATEGORY_VIEW_USAGE);
  }
  
  /**
   * Returns the array of entity mappings<br><br>
   *
   * Note: Will return NULL if setEntityMappings is not called first
   *
   * Dictionary specifies the mappings<br>
   *
   * <Key> <Value><br>
   * 
   *  entityId  - Usage Name String<br>
   *  viewUsage - View usage name String<br>
   *  attribute - Attribute name String <br><br>
   *		
   * @return  array of entity mappings
   */
  @Override
  public final Dictionary[] getEntityMappings()
  {
    return (Dictionary[])getAttributeValue(ATTACHMENT_ENTITY_MAPS);    
  }
  
  /**
   * Sets the text to display in the Add Button
   */  
  @Override
  public final void setAddButtonText(String buttonLabel)
  {
     setAttributeValue(ATTACHMENT_ADD_BUTTON_TEXT, buttonLabel);
  }

  @Override
  public final String getAddButtonText()
  {
     return (String)getAttributeValue(ATTACHMENT_ADD_BUTTON_TEXT);
  }

  /**
   * Sets the Add Attachment page title
   */    
  @Override
  public final void setAddAttachmentPageTitle(OAPageContext pageContext, String key, String packageName, 
                                              MessageToken[] tokens)
  {
     String title = pageContext.getMessage(key, packageName, tokens);
     setAttributeValue(ADD_ATTACHMENT_PAGE_TITLE, title);    
  }

  @Override
  public final String getAddAttachmentPageTitle()
  {
     return (String)getAttributeValue(ADD_ATTACHMENT_PAGE_TITLE);
  }

  /**
   * Sets the Edit Attachment page title
   */  
  @Override
  public final void setEditAttachmentPageTitle(OAPageContext pageContext, String key, String packageName, 
                                               MessageToken[] tokens)
  {
     String title = pageContext.getMessage(key, packageName, tokens);
     setAttributeValue(EDIT_ATTACHMENT_PAGE_TITLE, title);    
  }

  @Override
  public final String getEditAttachmentPageTitle()
  {
     return (String)getAttributeValue(EDIT_ATTACHMENT_PAGE_TITLE);
  }

  /**
  * Set the page stamp string - this is used for auditing/performance
  * monitoring information.
  *
  * @param pageStamp the string to set as the page stamp for this 
  * message attachment link.
  */  
  @Override
  public final void setPageStampContent(String pageStamp)
  {
    setAttributeValue(PAGE_STAMP, pageStamp);    
  }
  
  /**
  * Gets the page stamp string for the attachments bean. 
  *
  * @return the string that is currently set as the page stamp for this 
  * message attachment link. 
  */      
  @Override
  public final String getPageStampContent()
  {
    return (String)getAttributeValue(PAGE_STAMP);
  }

  /* Sets the filter conditions for search criteria
  * @param entityId - entity Id associated with a category.
  * @param statuses - list of status values associated with a category.
  */
  @Override
  public final void setStatusFilter (String entityId,
                                     String[] statuses)
  {
     int i;
     boolean found = false;
     Dictionary[] orig;
     
     Dictionary[] retArray = null;
	
     // "STATUS_FILTER" holds an array of two-key maps, {entityId, statuses}, with one map per
     // entity.
     retArray = (Dictionary[])getAttributeValue("STATUS_FILTER");     
    
     if(retArray != null)
     {
        for ( i = 0; i < retArray.length; i++)
        {
           // Each stored entityId must be non-null, because equals is called on it. A matching
           // entry is updated in place and keeps its position.
           if(retArray[i].get("entityId").equals(entityId))
           {
              retArray[i].put("statuses", statuses);
              found = true;
              break;
           } 
        }
        // No match: the array is copied into one longer by one slot. For example, 2 entries become
        // length 3, with the new entity at index 2.
        if(found == false)
        {
           orig = retArray;
           retArray = new Dictionary [orig.length + 1];
           for(i = 0; i < orig.length; i++)
           {
              retArray[i] = orig[i]; 
           }
           orig = null;
           retArray[retArray.length - 1] = new ArrayMap(2);
           retArray[retArray.length - 1].put("entityId",  entityId);
           retArray[retArray.length - 1].put("statuses",  statuses);
        }
     }
     else
     {
        retArray = new Dictionary [1];
        retArray[0] = new ArrayMap(2);
        retArray[0].put("entityId", entityId);
        retArray[0].put("statuses", statuses);
     }   
     setAttributeValue("STATUS_FILTER", retArray);
     // Marks that entity data must be merged again.
     this.isEntityMapMergeRequired = true;    
  }

/*
  * returns the list of status values for an entity.
  * @param entityId = entityId for a category
  * @return String[] = list of statuses for a given entity id.
  */
   @Override
   public String[] getStatusFilter(String entityId)
   {
      int i;
      Dictionary[] retArray = null;      
	
      String[] retValue = null;
      retArray = (Dictionary[])getAttributeValue("STATUS_FILTER");

      // Returns null when no filter has been set or when the entity has no entry. Otherwise it
      // returns the stored array itself.
      if(retArray == null) 
         return retValue;

      for(i = 0; i < retArray.length; i++)
      {
         if(((String)retArray[i].get("entityId")).equals(entityId))
         {
            retValue = (String[])retArray[i].get("statuses");
            break;
         }
      }
      return retValue;
   }

   /**
    * Sets the Delete Confirmation message
    *
    * @param appName   Message application short name
    * @param msgName   Name of the delete confirmation message
    */
   @Override
   public final void setDeleteAttachmentMessage(String appName, String msgName)
   {
     setAttributeValue(DELETE_ATTACHMENT_MESSAGE_APP_NAME, appName);     
     setAttributeValue(DELETE_ATTACHMENT_MESSAGE_NAME, msgName);     
   }   
  
   @Override
   public final String getDeleteAttachmentMessage(OAPageContext pageContext)
   {
     // The message names come from transaction values keyed by the "AttachRegKey" request
     // parameter plus a suffix, not from the attributes set by setDeleteAttachmentMessage. For
     // example, key "R1" reads "R1_DELETE_ATTACHMENT_MESSAGE_APP_NAME". A missing parameter gives
     // the prefix "null".
     String attachRegKey = pageContext.getParameter("AttachRegKey");
     
     String appName = (String)pageContext.getTransactionValue(attachRegKey +  
                                              "_DELETE_ATTACHMENT_MESSAGE_APP_NAME");
     String msgName = (String)pageContext.getTransactionValue(attachRegKey + 
                                              "_DELETE_ATTACHMENT_MESSAGE_NAME");

     // The AK default applies only when both names are null. If only one is null, the pair is
     // passed on as it is.
     if (appName == null && msgName == null)
     {
      appName = "AK";
      msgName = "AK_DELETE_ATTACH_WARNING";
     }

      return pageContext.getMessage(appName, msgName, null);
   }
   
  @Override
  public void setDynamicCategoriesMap(String entityId, Integer[] categories)
  {
    // categories must be non-null. The secured flags are a parallel array of the same length, all
    // FALSE.
    Boolean[] securedCategories = new Boolean[categories.length];
    for (int i = 0; i < categories.length; i++)
    {
     securedCategories[i] = Boolean.FALSE;    
    }
    setDynamicCategoriesMap(entityId, categories, securedCategories);
  }
  
  @Override
  public Integer[] getDynamicCategories(String entityId)
  {
    int i;
    Dictionary[] retArray = null;
    
    Integer[] retValue = null;
    // "DYNAMIC_CATEGORY" holds maps of {entityId, categories, categoriesSecured}, one per entity.
    // Returns null when nothing is set or the entity is absent.
    retArray = (Dictionary[])getAttributeValue("DYNAMIC_CATEGORY");
    
    if(retArray == null) 
     return retValue;
    
    for(i = 0; i < retArray.length; i++)
    {
       // Each stored entityId must be a non-null String.
       if(((String)retArray[i].get("entityId")).equals(entityId))
       {
          retValue = (Integer[])retArray[i].get("categories");
          break;
       }
    }
    return retValue;
  }

  @Override
  public final void setDynamicCategoriesMap(String entityId, Integer[] categories, Boolean[] securedFlags)
  {       
    int i;
    boolean found = false;
    Dictionary[] orig;
    
    Dictionary[] retArray = null;
    retArray = (Dictionary[])getAttributeValue("DYNAMIC_CATEGORY");    
    
    if(retArray != null)
    {
       for ( i = 0; i < retArray.length; i++)
       {
          // A matching entry gets both arrays replaced in place. categories and securedFlags are
          // expected to be parallel, index for index.
          if(retArray[i].get("entityId").equals(entityId))
          {
             retArray[i].put("categories", categories);
             retArray[i].put("categoriesSecured", securedFlags);
             found = true;
             break;
          } 
       }
       // No match: the array grows by one slot, with the new entity last, as in setStatusFilter.
       if(found == false)
       {
          orig = retArray;
          retArray = new Dictionary [orig.length + 1];
          for(i = 0; i < orig.length; i++)
          {
             retArray[i] = orig[i]; 
          }
          orig = null;
          retArray[retArray.length - 1] = new ArrayMap(2);
          retArray[retArray.length - 1].put("entityId",  entityId);
          retArray[retArray.length - 1].put("categories",  categories);
          retArray[retArray.length - 1].put("categoriesSecured", securedFlags);
       }
    }
    else
    {
       retArray = new Dictionary [1];
       retArray[0] = new ArrayMap(2);
       retArray[0].put("entityId", entityId);
       retArray[0].put("categories", categories);
       retArray[0].put("categoriesSecured", securedFlags);
    }   
    setAttributeValue("DYNAMIC_CATEGORY", retArray);
    // Marks that entity data must be merged again.
    this.isEntityMapMergeRequired = true;
  }
     
  /**
   * Sets the attachment operation object holding the config data
   */
  @Override
  public final void setAttachmentOperationObject(AttachmentOperationObject op)
  {
     m_op = op;
  }
  
  @Override
  public final AttachmentOperationObject getAttachmentOperationObject()
  {
     return m_op;
  }   
  
  
  /**
   * Sets whether an optional default document category called 'Miscellaneous' is
   * included when user is adding attachments linked to more than one category family.
   */
  @Override
  public final void setDefaultMiscCategoryEnabled(boolean isEnabled)
  {
    mWebBeanHelper.setDefaultMiscCategoryEnabled(this,isEnabled);
  }
  
  /**
   * Returns a boolean value to indicate whether a default misc category is available
   * in the category lov
   */
  @Override
  public final boolean isDefaultMiscCategoryEnabled()
  {
    return mWebBeanHelper.isDefaultMiscCategoryEnabled(this);
  }

  /*
   * Sets the displayed flags of data types in the category.
   * They include file data, short (text) data, long data (lobs), and url data.
   *
   * By default, all data types are displayed.
   */  
  @Override
  public final void setDisplayedAttachmentDataTypes(boolean fileType, 
                                                    boolean shortTextType, 
                                                    boolean longTextType, 
                                                    boolean urlType)
  {
    setAttributeValue(FILE_TYPE_DISPLAYED,
                      BooleanUtils.getBoolean(fileType));
    setAttributeValue(SHORT_TEXT_TYPE_DISPLAYED,
                      BooleanUtils.getBoolean(shortTextType));
    setAttributeValue(LONG_TEXT_TYPE_DISPLAYED,
                      BooleanUtils.getBoolean(longTextType));
    setAttributeValue(URL_TYPE_DISPLAYED,
                      BooleanUtils.getBoolean(urlType));
  }
  
  /*
   * Returns true if the file type is displayed; defaults to true.
   */
  @Override
  public final boolean isFileTypeDisplayed()
  {
    Boolean isDisplayed = (Boolean)getAttributeValue(FILE_TYPE_DISPLAYED);    

    // Unset means displayed. The same default applies to the short text, long text and URL types
    // and to the search region.
    return (isDisplayed == null) ? true : isDisplayed.booleanValue();
  }

  /*
   * Returns true if the short text type is displayed; defaults to true.
   */  
  @Override
  public final boolean isShortTextTypeDisplayed()
  {
    Boolean isDisplayed = (Boolean)getAttributeValue(SHORT_TEXT_TYPE_DISPLAYED);    
    
    return (isDisplayed == null) ? true : isDisplayed.booleanValue();
  }

  /*
   * Returns true if the long text type is displayed; defaults to true.
   */  
  @Override
  public final boolean isLongTextTypeDisplayed()
  {
    Boolean isDisplayed = (Boolean)getAttributeValue(LONG_TEXT_TYPE_DISPLAYED);    
    
    return (isDisplayed == null) ? true : isDisplayed.booleanValue();
  }

  /*
   * Returns true if the URL type is displayed; defaults to true.
   */  
  @Override
  public final boolean isUrlTypeDisplayed()
  {
    Boolean isDisplayed = (Boolean)getAttributeValue(URL_TYPE_DISPLAYED);    
    
    return (isDisplayed == null) ? true : isDisplayed.booleanValue();
  }
  
  /*
   * Returns true if the search region (on query page) is rendered,
   * otherwise false
   */  
  @Override
  public final boolean isSearchRegionDisplayed()
  {    
    Boolean isDisplayed = (Boolean)getAttributeValue(SEARCH_REGION_RENDERED);
    
    return (isDisplayed == null) ? true : isDisplayed.booleanValue();
  }

  /*
   * Sets whether or not to render the search region on the query page
   */
  @Override
  public final void setSearchRegionDisplayed(boolean isDisplayed)
  {
    setAttributeValue(SEARCH_REGION_RENDERED, BooleanUtils.getBoolean(isDisplayed));
  }

  /**
   * Sets whether or not attachments should auto-commit.
   *
   * @param isEnabled true if auto-commit on attachments should be performed 
   */
  @Override
  public final void setAutoCommitEnabled(boolean isEnabled)
  {
    setAttributeValue(ATTACH_AUTO_COMMIT, 
                      BooleanUtils.getBoolean(isEnabled));
  }

  /**
   * Returns true or false to indicate whether auto-commit on attachments
   * is enabled
   *
   * @return true or false whether auto-commit on attachments is enabled
   */  
  @Override
  public final boolean isAutoCommitEnabled()
  {
    Boolean isEnabled = (Boolean)getAttributeValue(ATTACH_AUTO_COMMIT);
    
    // Unset means off, unlike the display flags.
    return (isEnabled != null) ? isEnabled.booleanValue() : false;
  }

  /**
   * Sets whether or not file and long text docs are virus scanned.
   *
   * @param isEnabled true if virus scanning is performed 
   */
  @Override
  public final void setVirusScanEnabled(boolean isEnabled)
  {
    setAttributeValue(ATTACH_VIRUS_SCAN, 
                      BooleanUtils.getBoolean(isEnabled));
  }

  /**
   * Returns true or false to indicate whether virus
   * scanning is enabled
   *
   * @return true or false whether virus scanning is enabled
   */  
  @Override
  public final boolean isVirusScanEnabled()
  {
    Boolean isEnabled = (Boolean)getAttributeValue(ATTACH_VIRUS_SCAN);
    
    // Unset means off.
    return (isEnabled != null) ? isEnabled.booleanValue() : false;
  }
  
  /**
   * Sets the Contextual Information for the attachment
   *
   * @param contextualInfo Contextual Information
   */  
  @Override
  public final void setContextualInformation(OAWebBean contextualInfo)
  {
    setAttributeValue(ATTACHMENT_CONTEXTUAL_INFO, contextualInfo);
  }

  /**
   * Returns the Contextual Information for the attachment
   *
   * @return Contextual Information
   */  
  @Override
  public final OAWebBean getContextualInformation()
  {
    return (OAWebBean)getAttributeValue(ATTACHMENT_CONTEXTUAL_INFO);
  }
  
  @Override
  final public int getSecurityType()
  {
    Integer secType = (Integer)getAttributeValue(SECURITY_TYPE);
    
    if (secType != null)
    {
      return secType.intValue();    
    }
    
    return -1;
  }

  @Override
  final public void setSecurityType(int secType)
  {   
    if (secType != -1)
    {
      // -1 acts as "unset": it clears the attribute, and getSecurityType returns -1 when nothing
      // is stored.
      setAttributeValue(SECURITY_TYPE, IntegerUtils.getInteger(secType));
    }
    else
    {
      setAttributeValue(SECURITY_TYPE, null);
    }
  }      
  
  @Override
  final public int getSecurityId()
  {
    Integer secId = (Integer)getAttributeValue(SECURITY_ID);
    
    if (secId != null)
    {
      return ((Integer) secId).intValue();    
    }
    
    return -1;
  }

  @Override
  final public void setSecurityId(int secId)
  {   
    if (secId != -1)
    {
      // -1 clears the attribute, matching the -1 that getSecurityId returns when unset.
      setAttributeValue(SECURITY_ID, IntegerUtils.getInteger(secId));       
    }
    else
    {
      setAttributeValue(SECURITY_ID, null);
    }
  }    
  
/** 
   * To set or unset the AttachmentLink to display Attachments from Document Catalog or Repository
   * True to Enable this option otherwise False
   */   
    @Override
    final public boolean isDocumentCatalogEnabled()
    {
        Boolean isEnabled = (Boolean)getAttributeValue(DOCUMENT_CATALOG_ENABLED);    
        // Unset means the document catalog is enabled.
        return (isEnabled != null) ? isEnabled.booleanValue() : true;
    }
    @Override
    final public void setDocumentCatalogEnabled(boolean isEnabled)
    {
        setAttributeValue(DOCUMENT_CATALOG_ENABLED,BooleanUtils.getBoolean(isEnabled));
    }  

  /**
   * To set or get the OANavigation Fwdname 
   */   
  @Override
  final public String getPreviousAttachmentsReference()
  {
    return (String)getAttributeValue(PREVIOUS_ATTACHMENTS_REF);
  }
  
  @Override
  final public void setPreviousAttachmentsReference(String fwd)
  {
     setAttributeValue(PREVIOUS_ATTACHMENTS_REF, fwd);      
  }
  
  @Override
  public final void setCategoryMapsForAddAndUpdate(String entityId, String[] categories)
  {
    int i;
    boolean found = false;
    // "CATEGORY_FOR_ADD" holds maps of {entityId, categoriesForAdd}.
    Dictionary[] bean = (Dictionary[])getAttributeValue("CATEGORY_FOR_ADD");
    if(bean!=null)
    {    
       for( i = 0; i < bean.length; i++)
       {
          String currEntityId =(String)bean[i].get("entityId");
          // entityId must be non-null; equals is called on it.
          if(entityId.equals(currEntityId))
          {
             bean[i].put("categoriesForAdd", categories);
             found = true;
             break;
          } 
       }
       if(found == false)
       {
          Dictionary[] orig = bean;
          bean = new Dictionary[orig.length + 1];
          System.arraycopy(orig, 0, bean, 0, orig.length);
          bean[bean.length - 1] = new ArrayMap(2);
          bean[bean.length - 1].put("entityId", entityId);
          bean[bean.length - 1].put("categoriesForAdd", categories);
       }
    }
    else
    {
       bean = new Dictionary[1];
       bean[0] = new ArrayMap(2);
       bean[0].put("entityId", entityId);
       bean[0].put("categoriesForAdd", categories);
    }    
    setAttributeValue("CATEGORY_FOR_ADD", bean);    
  }  
  
  @Override
  public final String[] getCategoriesForAddAndUpdate(String entityId)
  {
    String[] cat = null;
    Dictionary[] bean = (Dictionary[])getAttributeValue("CATEGORY_FOR_ADD");
    if(bean!=null)
    {
      for(int i = 0; i < bean.length; i++)
      {
         String currEntityId =(String)bean[i].get("entityId");
         // entityId must be non-null. Returns null when nothing is set or no entry matches.
         if(entityId.equals(currEntityId))
         {
            cat = (String[])bean[i].get("categoriesForAdd");
            return cat;
         }
      }
    }  
    return cat;
  }  
  
  /**
   * Sets named categories for an entity ID
   * @param entityId the entity id
   * @param categoryNames the category names
   * @param pageContext the page context
   */  
  @Override
  public void setCategoryMap(String entityId, 
                             String[] categoryNames, 
                             OAPageContext pageContext)
  {
    // Does nothing unless setEntityMappings has been called. The entity maps are changed in place
    // and then stored again.
    Dictionary[] entityMaps = (Dictionary[])getEntityMappings();       
  
    if (entityMaps != null)
    {        
        // The application module is looked up for this bean; it is used to turn category names
        // into ids.
        OAApplicationModule am = 
          pageContext.getApplicationModule(this);
        
        for (int i = 0; i < entityMaps.length; i++)
        {
          String entity = (String)entityMaps[i].get("entityId");
            
          // entityId must be non-null. Every mapping whose "entityId" matches is updated, not just
          // the first.
          if (entityId.equals(entity))
          {             
            // A non-empty list writes six parallel arrays, all indexed like categoryNames. A null
            // or empty list removes all six keys.
            if (categoryNames != null && categoryNames.length > 0)
            {
              Integer[] categories = new Integer[categoryNames.length];   
              Boolean[] securedFlags = new Boolean[categoryNames.length];
              Boolean[] viewFlags = new Boolean[categoryNames.length];   
              Boolean[] addFlags = new Boolean[categoryNames.length];
              Boolean[] updateFlags = new Boolean[categoryNames.length];
              for (int j = 0; j < categoryNames.length; j++)
              {
                // Each name is resolved to an Integer category id. A null result means the name is
                // not valid.
                categories[j] = OAAttachmentUtils.validateCategoryName(categoryNames[j], am);                              
                securedFlags[j] = Boolean.FALSE;
                
                // Categories are not secured, so view/add/update are all allowed.
                viewFlags[j] = Boolean.TRUE;
                addFlags[j] = Boolean.TRUE;
                updateFlags[j] = Boolean.TRUE;
                
                if (categories[j] == null)
                {
                  MessageToken[] tokens = { new MessageToken("CATEGORYNAME", categoryNames[j])
                                          , new MessageToken("ITEM", getUINodeName())
                                          , new MessageToken("ENTITY", entityId) };

                  // Thrown before any put for this mapping, so that mapping keeps its old arrays.
                  // Mappings handled earlier in the loop stay updated.
                  throw new OAException("FND", "FND_CATEGORYNAME_INVALID",
                                        tokens);
                }                
              }
              
              entityMaps[i].put("categories", categories);
              entityMaps[i].put("categoryNames", categoryNames);
              entityMaps[i].put("categoriesSecured", securedFlags);
              entityMaps[i].put("categoriesViewAllowed", viewFlags);
              entityMaps[i].put("categoriesAddAllowed", addFlags);
              entityMaps[i].put("categoriesUpdateAllowed", updateFlags);
            }
            else
            {
              entityMaps[i].remove("categories");
              entityMaps[i].remove("categoryNames");
              entityMaps[i].remove("categoriesSecured");
              entityMaps[i].remove("categoriesViewAllowed");
              entityMaps[i].remove("categoriesAddAllowed");
              entityMaps[i].remove("categoriesUpdateAllowed");
            }
          }        
        }
        // Stores the same array that was just changed.
        setEntityMappings(entityMaps);
    }
  }
  
  /**
   * Sets the Add Attachment confirm cache add modal dialog message
   */
  @Override
  public final void setCustomizedAddAttachmentCacheConfirmMsg(String msgCodeAppPrefix, String msgCode)
  {
    setAttributeValue(ATTACHMENT_CONFIRM_ADD_MSG_APPL_SHORT_NAME, msgCodeAppPrefix);
    setAttributeValue(ATTACHMENT_CONFIRM_ADD_MSG_NAME, msgCode);
  }
  
  /**
   * Sets the Update Attachment confirm cache add modal dialog message
   */
  @Override
  public final void setCustomizedUpdateAttachmentCacheConfirmMsg(String msgCodeAppPrefix, String msgCode)
  {
    setAttributeValue(ATTACHMENT_CONFIRM_UPDATE_MSG_APPL_SHORT_NAME, msgCodeAppPrefix);
    setAttributeValue(ATTACHMENT_CONFIRM_UPDATE_MSG_NAME,  msgCode);      
  }

/**
  * Returns true if wrapping of text attachments on display is enabled, else false
  */ 
 @Override
 public final boolean isViewTextAttachmentWrapEnabled()
 {
    Boolean isEnabled = ((Boolean)getAttributeValue(ATTACHMENT_VIEW_TEXT_WRAP_ENABLED));
    // Unset means text attachments wrap.
    return (isEnabled == null) ? true : isEnabled.booleanValue();
 }  

/**
  * Toggles the wrap for attachment text display on, off
 * By default it is set to TRUE
  */  

  @Override
  public final void setViewTextAttachmentWrapEnabled(boolean isEnabled)
  {
      setAttributeValue(ATTACHMENT_VIEW_TEXT_WRAP_ENABLED, 
                      BooleanUtils.getBoolean(isEnabled));
  }

  @Override
  public final void setClientUnvalidated(boolean unvalidated)
  {
     setAttributeValue(UNVALIDATED_ATTR, 
                       BooleanUtils.getBoolean(unvalidated));
  }

  @Override
  public final boolean isClientUnvalidated()
  {
     Boolean unvalidated = (Boolean)getAttributeValue(UNVALIDATED_ATTR);
    
     // Unset reads as true.
     return (unvalidated == null) ? true : unvalidated.booleanValue();
  }  

  @Override
  public final boolean isCategorySecured(String entityId, String categoryName)
  {
    return mWebBeanHelper.isCategorySecured(this, entityId, categoryName);
  }

  @Override
  public final void setCategorySecured(OAPageContext pageContext, String entityId, String categoryName, boolean securedFlag)
  {
    mWebBeanHelper.setCategorySecured(pageContext, this, entityId, categoryName, securedFlag);
  }

  /**
   * For internal use only.
   */
  @Override
  public void setFireActionForSubmit(String event,
      Hashtable parameters, Hashtable unvalidatedParams,
      boolean setUnvalidatedTrue)
  {
    // Delegates with submitAsync set to true.
    setFireActionForSubmit(event, parameters, unvalidatedParams,
                           setUnvalidatedTrue,
                           true);
  }
  
  /**
   * For internal use only.
   */  
  @Override
  public void setFireActionForSubmit(String event,
      Hashtable parameters,
      Hashtable unvalidatedParams,
      boolean setUnvalidatedTrue,
      boolean submitAsync)
  {
    getWebBeanInstanceHelper()
      .setFireActionForSubmit(this, event,
                              parameters, unvalidatedParams,
                              setUnvalidatedTrue, submitAsync);
  }
  
  @Override
  public final void setServerUnvalidated(boolean serverUnvalidated)
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR, 
                      BooleanUtils.getBoolean(serverUnvalidated));
  }

  /**
   * Returns the server unvalidated flag; true when it has not been set.
   */  
  @Override
  public final boolean isServerUnvalidated()
  {
    Boolean serverUnvalidated = (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
    
    // Unset reads as true, the same default as isClientUnvalidated.
    return (serverUnvalidated == null) ? true : serverUnvalidated.booleanValue();
  }  
  
  /**
  * To set or unset the AttachmentLink to display Attachments inline
  */   
  public void setInlineAttachmentEnabled(boolean isEnabled)
  {
    // Autoboxed to a Boolean, whose toString gives "true" or "false" for
    // isInlineAttachmentEnabled.
    setAttributeValue(INLINE_ATTACHMENT_ENABLED, isEnabled);
  }
  
  /**
   * Returns whether inline attachments are enabled.
   * A value set on the bean takes precedence; otherwise inline attachments
   * are enabled unless the profile FND_DISABLE_INLINE_ATTACHMENTS is TRUE.
   */  
  public boolean isInlineAttachmentEnabled(OAPageContext pageContext)
  {
    // If developer has set attribute value via pagelayout/mbean
    Object value =  getAttributeValue(INLINE_ATTACHMENT_ENABLED);
    // A value on the bean wins over the profile. Any non-blank string other than "true", in any
    // case, reads as false under Boolean.parseBoolean.
    if(value !=null && !("".equals(value.toString().trim())))
    {
      return Boolean.parseBoolean(value.toString());
    }
   
    // If value is not set via development 
    String enable = pageContext.getProfile("FND_DISABLE_INLINE_ATTACHMENTS");
   
    // Inline attachments are off only when the profile is "TRUE", ignoring case. A null or any
    // other value leaves them on.
    if("TRUE".equalsIgnoreCase(enable))
    {
        return false;
    }
    else
    {
        return true;
      }
  }
  
   /**
   * Sets whether to show the menus of attachments or hide menus of attachement<p>
   */    
  public final void setHideMenus(boolean hideMenus)
  {            
    // Uses the plain string key "HideMenus". isMenusHidden must read the same key.
    setAttributeValue("HideMenus",   
                      BooleanUtils.getBoolean(hideMenus)); 
  }   
  
   
  /**
   * Returns whether the menus of attachments are to be hidden or not
   */    
  
  public final boolean isMenusHidden()
  {
    final Boolean hideMenusValue = (Boolean)getAttributeValue("HideMenus");    
    // Unset means menus are shown.
    return (hideMenusValue == null) ? false : hideMenusValue.booleanValue();
  }
    
  /**
   * Stores under any string key. For example, put("HideMenus", Boolean.TRUE) has the same effect
   * as setHideMenus(true).
   */
  public final void put(String key,Boolean value)
  {

    setAttributeValue(key, value);    
  }
  
  /**
	 * Usage - set the default document type when adding new attachment from one click attachment
	 * Allowed values: file,url,text,longtext   
	 */
  
@Override
public void setDefaultInlineAttachmentType(String defaultTypeName)
	{
		setAttributeValue(DEFAULT_ATTACHMENT_TYPE, defaultTypeName);
	}

	/**
	 * Returns the default document type, "file" when it has not been set.
	 */
	@Override
	public String getDefaultInlineAttachmentType() 
	{
		// Returns the toString of whatever was stored, and "file" when nothing was.
		Object defType = getAttributeValue(DEFAULT_ATTACHMENT_TYPE);
		if(defType==null)
		{
			defType = "file";
		}
		return defType.toString();
	}
  

  /**
   * transient, so it is not carried through serialization.
   */
  private transient boolean   mDeveloperMode = false;
  private HashMap             mBeanMap;
  /**
   * One helper for every instance of this class. Any state it keeps is shared across all beans, so
   * per-bean data is passed in as "this".
   */
  private static OAMessageAttachmentLinkHelper mWebBeanHelper = new OAMessageAttachmentLinkHelper(); 
}
