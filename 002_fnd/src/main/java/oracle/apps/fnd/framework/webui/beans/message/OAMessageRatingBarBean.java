/*
 * Adapts the rating-bar message bean to the framework's web bean model by routing attribute
 * access, child management, pick-list and data-attribute behaviour, and request lifecycle calls to
 * one static helper shared by every instance. Typed getters and setters store values in the bean's
 * attribute map under framework keys. Because getAttributeValueImpl and setAttributeValue are
 * overridden, each of those reads and writes also passes through the helper. Flags are stored
 * either as "yes"/"no" strings or as Boolean objects, and several getters supply a default when a
 * key is unset. Two pieces of state live outside the attribute map: a transient developer-mode
 * flag and a lazily built map filled by populatePPRMap.
 */
package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageRatingBarHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanPickListHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanClientAction;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessageRatingBarBean;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.ViewObject;

/**
 * Each delegating method passes this bean to the shared helper, so the helper learns which bean it
 * is working on from the argument. The only instance fields declared here are the developer-mode
 * flag and the populatePPRMap map.
 */
public class OAMessageRatingBarBean extends MessageRatingBarBean
  implements OAWebBeanConstants, OAWebBeanPickList, 
             OAWebBeanClientAction, OAWebBeanMessage
{  
  static public final String RCS_ID = 
    "$Header: OAMessageRatingBarBean.java 120.0.12020000.5 2013/08/08 08:28:23 devuser noship $";
  /**
   * VersionInfo.recordClassVersion runs once, during static initialization. Static fields
   * initialize in textual order, so this call runs before mWebBeanHelper at the bottom of the
   * class is created.
   */
  static public final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  
  /**
   * The superclass is constructed first, then the helper initializes this bean under the
   * "MESSAGE_RATING_BAR_BEAN" name. Class initialization has finished before any constructor runs,
   * so the helper is already set here.
   */
  public OAMessageRatingBarBean()
  {
    super();

    getWebBeanInstanceHelper().initialize(this,
                                          "MESSAGE_RATING_BAR_BEAN");
  }
  
  /**
   * Returns the shared helper that all instances of this class delegate to, without needing a bean
   * instance.
   */
  static public OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }
  
  
   /**
    * Instance-side access to the static helper; every delegation in this class goes through this
    * method.
    */
   private OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }
    
  public void setNamedChild (String namespace, UINode node) 
  {
    // The helper is given the node before the superclass stores it under the namespace.
    getWebBeanInstanceHelper().setNamedChild(this, namespace, node);
    super.setNamedChild(namespace, node);      
  }


  /**
   * The cast requires the shared helper to be a pick-list helper; otherwise the call fails with
   * ClassCastException.
   */
  public void setListVOBoundContainerColumn(int sequenceNumber, 
                                            OAWebBeanContainer webBeanContainer, 
                                            String attributeName)
  {
    ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).setListVOBoundTableColumn (this, sequenceNumber,
                                                                    webBeanContainer, attributeName);
  }
  
  /**
   * Both getAttributeValue overloads pass straight to the superclass, using the String argument as
   * the lookup name.
   */
  public Object getAttributeValue(String viewUsageName)
  {
    return super.getAttributeValue(viewUsageName);      
  }  

  public Object getAttributeValue(RenderingContext context, String viewUsageName)
  {
    return super.getAttributeValue(context, viewUsageName);
  }

  public void addIndexedChild(String namespace)
  {    
    // The helper turns the namespace into a child node, and that returned node is what the
    // superclass adds to the indexed list.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this,namespace));
  }

  public void addIndexedChild(UINode child) 
  {
    // The helper records the child before the superclass appends it; the indexed overload below
    // follows the same order at a given position.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  public void addIndexedChild(int index, UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }
  
  public Object getAttributeValueImpl(RenderingContext context,
                                      AttributeKey attrKey,
                                      boolean doConvert)                                                                          
  {
    // Overrides the superclass lookup, so every attribute read, including all the typed getters
    // below, resolves through the helper with this bean's attribute map; doConvert is passed on
    // unchanged.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context,
                                                            this,                                 
                                                            getAttributeMap(),                                                            
                                                            attrKey,
                                                            doConvert);
  }

  public void setAttributeValue(AttributeKey attrKey, Object value)
  {
    // Every typed setter ends here. The map flag is true only for a non-null value, so clearing a
    // key by storing null passes false.
    getWebBeanInstanceHelper().setAttributeValue(this,
                                                 getAttributeMap(value != null),
                                                 attrKey,
                                                 value);
  }
  
 
 // Implement OAWebBeanPickList interface
   
  public String getListViewObject() 
  {  
    // getListViewObject and getPickListViewObjectDefinitionName read the same key, and both
    // setters write it, so the two name pairs are interchangeable.
    return (String)getAttributeValue(PICKLIST_VIEW_DEFINITION_NAME);
  }

  public void setListViewObject(String ViewDefName) 
  {
    setAttributeValue(PICKLIST_VIEW_DEFINITION_NAME, ViewDefName);
  }

  public String getPickListViewObjectDefinitionName() 
  {
    return (String)getAttributeValue(PICKLIST_VIEW_DEFINITION_NAME);
  }
         
  public void setPickListViewObjectDefinitionName (String ViewDefName)
  {
    setAttributeValue(PICKLIST_VIEW_DEFINITION_NAME, ViewDefName);
  }  

  public void setListViewObject(OAPageContext pageContext, ViewObject listVO) 
  {
    ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).setListViewObject (pageContext, this, listVO);
  }
  public void setListViewObject(OAPageContext pageContext, ViewObject listVO, boolean hierarchical) 
  {
    ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).setListViewObject (pageContext, this, listVO, hierarchical);
  }
  
    
  public String getListDisplayAttribute() 
  {
    return (String)getAttributeValue(PICKLIST_DISPLAY_ATTRIBUTE);
  }
    
  public void setListDisplayAttribute(String attributeName) 
  {
    setAttributeValue(PICKLIST_DISPLAY_ATTRIBUTE, attributeName);
  }

  public String getListValueAttribute() 
  {
    return (String)getAttributeValue(PICKLIST_VALUE_ATTRIBUTE);
  }
    
  public void setListValueAttribute(String attributeName) 
  {
    setAttributeValue(PICKLIST_VALUE_ATTRIBUTE, attributeName);
  }

  public DataObject getList(RenderingContext context) 
  {
    // Both getList overloads ask the pick-list helper for the list data, one with a rendering
    // context and one with a page context.
    return((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).getList (context, this );
  }
  
  public DataObject getList(OAPageContext pageContext) 
  {
    return((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).getList (pageContext, this );
  }

  public String getDefaultValue() 
  {
    // Unlike setDefaultValue, which writes DEFAULT_VALUE directly, the read goes through the
    // pick-list helper.
    return ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).getDefaultValue(this);
  }
    

  public void setDefaultValue(String sDefault) 
  {
    setAttributeValue(DEFAULT_VALUE, sDefault);
  }
  
  
// The selection value and the selection text both map to the bean's text.

 public String getSelectionValue(OAPageContext context) 
  {
    return getText (context) ;
  }
    
  public void setSelectionValue(OAPageContext context, String selectedValue) 
  {
    setText (context, selectedValue) ;
  }


  public String getSelectionText(OAPageContext context) 
  {
    return getText(context);
  }


  public String getPickListViewUsageName() 
  {
    return (String)getAttributeValue(PICKLIST_VIEW_USAGE_NAME);
  }
  
  public void setPickListViewUsageName(String name) 
  {
    setAttributeValue(PICKLIST_VIEW_USAGE_NAME, name);
  }

  // Performance

  public boolean isPickListCacheEnabled() 
  {
    Boolean cacheEnabled = 
      (Boolean)getAttributeValue(PICKLIST_CACHE_ENABLED);
      
    // Unset means enabled: a missing value yields true, so caching is off only after an explicit
    // setPickListCacheEnabled(false).
    return ((cacheEnabled == null) ? true : cacheEnabled.booleanValue());
  }

  public void setPickListCacheEnabled (boolean cacheIt) 
  {
    setAttributeValue(PICKLIST_CACHE_ENABLED,
                      BooleanUtils.getBoolean(cacheIt));    
  }

  // implement OAWebBeanDataAttribute interface methods
    
 
  
   public String getText(OAPageContext pageContext) 
  { 
    // getText and setText go through the pick-list helper; the selection methods above reach the
    // same path through them.
    return((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).getText(pageContext, this);
  }

  public void setText(OAPageContext pageContext,String newText)  
  { 
    ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).setText(pageContext, this,newText);
  }

  // get/set value are the generic wrapper for display and setting values inside web beans.
  
  public Object getValue(OAPageContext pageContext) 
  {    
    // getValue and setValue cast the shared helper to the data-attribute helper type, so it must
    // be of that type as well.
    return((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(pageContext, this);
  }
    
  public void setValue(OAPageContext pageContext, Object newValue) 
  {  
    ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(pageContext, this, newValue);
  }   
  

  public boolean isQueryable() 
  { 
    // Only the exact string "yes" counts: unset, "no" or "Yes" all give false.
    return "yes".equals((String)getAttributeValue(QUERYABLE)) ;
  }
    
  public void setQueryable(boolean bQueryable)  
  {
    // Stored as "yes"/"no" strings, matching what isQueryable compares against.
    setAttributeValue(QUERYABLE, (bQueryable ? "yes" : "no") );
  }

  public void setSortable(boolean isSortable)   
  {
    setAttributeValue(SORTABLE, (isSortable ? "yes" : "no") );
  }
  

  public boolean isSortable() 
  {
    // Same rule as isQueryable: only exact "yes" returns true, and an unset key returns false.
    return "yes".equals((String)getAttributeValue(SORTABLE)) ;    
  } 

  public String getExportByViewAttrName() 
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }
  
  public void setExportByViewAttrName(String attrName) 
  {   
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, attrName);
  }


  public String getViewAttributeName() 
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);    
  }
  
  public void setViewAttributeName( String viewAttrName ) 
  { 
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttrName);
  }

  public String getDataType() 
  {
    return (String)getAttributeValue(DATA_TYPE);
  }

  public void setDataType(String dataType)  
  {
    setAttributeValue(DATA_TYPE, dataType);
  }

  public void setTabularFunctionCode(String code)
  {
    setAttributeValue(TABULAR_FUNCTION, code);
  }
  
  public String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }
  
  public String getTabularFunctionCode(OAPageContext pageContext)
  {
    // Unlike the no-argument overload, this lookup is given the page's rendering context.
    return (String)getAttributeValue(pageContext.getRenderingContext(),
                                      TABULAR_FUNCTION);
  }
  

  public void setTabularFunctionCurrencyCode(String currencyCode)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, currencyCode);
  }

  public String  getTabularFunctionCurrencyCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }

  public void setCurrencyCode(String currencyCode)
  {
    setAttributeValue(CURRENCY_CODE, currencyCode);
  }

  public String getCurrencyCode()
  {
    return (String)getAttributeValue(CURRENCY_CODE);
  }

  public void setSortByAttributeName(String strAttr) 
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, strAttr);    
  }
  
  public String getSortByAttributeName() 
  {
    return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME) ;    
  }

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
    Integer sequence = 
      (Integer)getAttributeValue(SORT_SEQUENCE);
      
    // Unset gives -1, so a stored -1 and no stored value look the same to callers.
    return ((sequence == null) ? -1 : sequence.intValue());
  }

  public void setSortSequence(int sequence) 
  {
    // The int is boxed with IntegerUtils.getInteger and stored as an Integer, which
    // getSortSequence casts back.
    setAttributeValue(SORT_SEQUENCE, 
                      IntegerUtils.getInteger(sequence));
  }

  public int getTimezoneId() 
  {
    Integer id = 
      (Integer)getAttributeValue(TIMEZONE_ID);
      
    // Unset gives -1, as in getSortSequence.
    return ((id == null) ? -1 : id.intValue());
  }

  public void setTimezoneId(int id) 
  {
    setAttributeValue(TIMEZONE_ID, 
                      IntegerUtils.getInteger(id));
  }

  public String getTimezoneCode() 
  {
    return 
      (String)getAttributeValue(TIMEZONE_CODE);    
  }
  
  public void setTimezoneCode(String timezoneCode) 
  {
    setAttributeValue(TIMEZONE_CODE, timezoneCode);
  }

  public String getViewUsageName()
  {
    return ((String)getAttributeValue(VIEW_USAGE_NAME));
  }

  public void setViewUsageName(String name)
  {
    setAttributeValue(VIEW_USAGE_NAME, name);
  }
  
  public String getDataObjectName()
  {
    // The name comes from the helper, not from an attribute key of this bean.
    return getWebBeanInstanceHelper().getDataObjectName(this);    
  }

  /**
   * If true, this item is known to be customizable by the end user
   **/
  public boolean isUserCustomizable()
  {
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));    
  }
  

  /**
   * Indicates this item is user customizable.
   * @param isCustomizable true if item is customizable by the user
   **/
  public void setUserCustomizable(boolean isCustomizable)
  {
    setAttributeValue(USER_CUSTOMIZABLE, 
                      BooleanUtils.getBoolean(isCustomizable));        
  }
  
  
  public String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  public String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  public void setCustomization(String customizationCode,
                               String customizationApplicationId)
  {
    // Both keys are written through setAttributeValue; a null argument is stored like any other
    // value, clearing that key.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
   }


  public void processRequest(OAPageContext pageContext)
  {
    // The four lifecycle methods only hand this bean to the helper, so request-phase behaviour is
    // whatever the helper does for it.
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

          
  public String getUINodeName() 
  {
    // The node name is kept under the NAME attribute, so setUINodeName and getUINodeName share
    // that single key.
    return (String)getAttributeValue(NAME);    
  }

  public void setUINodeName(String nodeName) 
  {
    setAttributeValue(NAME, nodeName);    
  }
    
  public String getControllerClass() 
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }
    
  public void setControllerClass(String controllerClassName) 
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClassName);
  }
    
  public String getApplicationModuleClass() 
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }
    
  public void setApplicationModuleClass(String applicationModuleClassName)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClassName);
  }  

  public String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }
    
  public void  setLabel(String labelName)
  {
    setAttributeValue(PROMPT_ATTR, labelName);
  }

  public String getCSSClass()
  {
    // The CSS class maps onto the superclass style class, so setCSSClass and setStyleClass change
    // the same value.
    return getStyleClass();
  }
    
  public void  setCSSClass(String styleClass)
  {
    setStyleClass(styleClass);
  }


  public OAWebBean findIndexedChild(String indexedChildName)
  {
    // Searches only this bean's own indexed children, taken from the superclass node list.
    return(getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), indexedChildName));
  } 


 /**
   * Finds the indexed child of a picklist item by searching the item itself.
  **/
  public OAWebBean findIndexedChild(OAWebBean pickListItem, String indexedChild)
  {
    // This bean is not searched; the lookup runs recursively on the given item, and a null item
    // causes NullPointerException.
    return pickListItem.findIndexedChildRecursive(indexedChild);
  }  

  public OAWebBean findChildRecursive(String id)
  {  
    // The recursive search starts from this bean and is carried out by the helper.
    return(getWebBeanInstanceHelper().findChildRecursive(this, id));
  } 

  public OAWebBean findIndexedChildRecursive(String childId)
  {  
    // Unlike findChildRecursive, the search is limited to the indexed node list and what lies
    // below it.
    return(getWebBeanInstanceHelper().
           findIndexedChildRecursive(getIndexedNodeList(), childId));
  }

  /**
   * Returns the attribute name of the item
   **/
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }


  public OAWebBean createLabel(OAWebBean item, 
                               String labelFor) 
  {
    // Builds a label for another item; the single-argument overload below passes this bean
    // instead.
    return getWebBeanInstanceHelper().createLabel(item, labelFor);
  }
  
   /**
   * Return the Label Control for this item.
   **/
  public OAWebBean createLabel(String labelFor) 
  {
    return  getWebBeanInstanceHelper().createLabel(this, labelFor);
  }
  
  /** 
   * Sets the CSS Class Name for the label next to this item.
   * The default label style is the style defined for the item.
   * 
   * If the developer does not want to pick up the one for
   * the item, he can set a new label css class name.
   * 
   * @param labelCSSClassName - The label CSS class name.
   */
  public void setLabelCSSClassName(String labelCSSClassName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClassName);
  }


  public String getLabelCSSClassName()
  {
     String  labelClassName = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
     
     // When LABEL_STYLE_CSS_CLASS is null, getStyleClass() is returned; an empty string that was
     // set is returned as is.
     return ((labelClassName == null)?
              getStyleClass():
              labelClassName);
  }
  
  public String getStyle()
  {
    // Reads the STYLE attribute directly, separate from the style class that getCSSClass returns.
    return (String)getAttributeValue(STYLE);    
  }  

  //  Turn on Developer Mode programtically
  private transient boolean mDeveloperMode = false;
  public boolean isDeveloperMode()
  {
      // False until setDeveloperMode is called; the field is transient, so Java serialization does
      // not keep it.
      return mDeveloperMode;
  }  
  public void setDeveloperMode(OAPageContext pageContext)
  {
      // Copies the page context's developer mode at call time; later changes in the context are
      // not seen until this is called again.
      mDeveloperMode = pageContext.isDeveloperMode();
  }
  
  public boolean isWrapEnabled()
  {
      String value = (String) getAttributeValue(WRAP_ENABLED);
      
      // Null or blank means wrapping is on; otherwise only exact "yes" enables it. For example "
      // " gives true, while "no" or "YES" gives false.
      if ((value == null) || (value.trim().equals("")))
          return true;
          
      return ("yes".equals(value));
  }
    
  public void setWrapEnabled(boolean bWrapText)
  {
      setAttributeValue(WRAP_ENABLED, (bWrapText ? "yes" : "no") );
  }
  /**
   * Stays null until the first populatePPRMap call, so getPPRMap returns null before then.
   */
  private HashMap mBeanMap ;   
  public void populatePPRMap (AttributeKey key, Object value) 
  {
     if(mBeanMap == null)
        mBeanMap = new HashMap(10);
     mBeanMap.put(key,value);
  }
  public HashMap getPPRMap()
  {
      return mBeanMap;  
  }   
  
   public void setFireActionForSubmit(String sEvent,
                                     Hashtable colCtx,
                                     Hashtable unvalidatedColCtx,
                                     boolean bCancelOperation)
      {
        // The four-argument form passes true for bEnableUnvalidated.
        setFireActionForSubmit(sEvent, colCtx, unvalidatedColCtx, bCancelOperation, true);
      }
      public void setFireActionForSubmit(String sEvent,
                                         Hashtable colCtx,
                                         Hashtable unvalidatedColCtx,
                                         boolean bCancelOperation,
                                         boolean bEnableUnvalidated)
    {
    // The helper receives this bean along with every argument unchanged.
    getWebBeanInstanceHelper().setFireActionForSubmit(this, sEvent, colCtx, unvalidatedColCtx, bCancelOperation, bEnableUnvalidated);
    
    }    

  public void setAllowBlankValue(boolean canBlank) 
   {  
     // Stored as a Boolean object, which isAllowBlankValue casts back.
     setAttributeValue(ALLOW_BLANK_VALUE_ATTR , BooleanUtils.getBoolean(canBlank));
   }


   public boolean isAllowBlankValue() 
   {
     Boolean returnValue =  (Boolean)getAttributeValue(ALLOW_BLANK_VALUE_ATTR);
     // Unset means blanks are allowed: a missing value yields true.
     return ((returnValue == null) ? true : returnValue.booleanValue());        
   }

  /**
   * Sets whether this field is server unvalidated.
   **/
  public final void setServerUnvalidated(boolean bUnvalidated)
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR,
                      BooleanUtils.getBoolean(bUnvalidated));
  }
  
    
  /**
   * Returns true if this field is server unvalidated; false by default.
   **/
  public final boolean isServerUnvalidated()
  {
    Boolean bool = (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
    // Opposite default to isAllowBlankValue: a missing value yields false.
    return (bool == null ? false : bool.booleanValue());
  }
  
  public final void setLongTip(OAPageContext pageContext, String message, int duration)
  {
    // Every setLongTip overload and removeLongTip forward to static OAWebBeanMessageHelper
    // methods; this one also passes the duration.
    oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper.setLongTip(pageContext, this, message, duration);
  }

  public void setLongTip(OAPageContext pageContext, String message)
  {
    oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper.setLongTip(pageContext, this, message);
  }

    public final void setLongTip(OAPageContext pageContext,
                                     OAWebBeanMessage item, 
                                     String tipName, String bundleTipName)
    {
      // Acts on the given item, not on this bean, even though it is an instance method.
      oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper.setLongTip(pageContext, item, tipName, bundleTipName);
    }

  public final void setLongTip(OAPageContext pageContext, String tipName, String bundleTipName)
    {
      // Same forwarding as the overload above, with this bean as the item.
      oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper.setLongTip(pageContext, this, tipName, bundleTipName);
    }

  public final void removeLongTip(OAPageContext pageContext)
  {
    oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper.removeLongTip(pageContext, this);
  }
   /**
    * The helper object to this bean.    
    */    
  private static OAMessageRatingBarHelper mWebBeanHelper = new OAMessageRatingBarHelper();

  
}
