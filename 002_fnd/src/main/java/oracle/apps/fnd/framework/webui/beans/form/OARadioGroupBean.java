package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARadioGroupHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanPickListHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanRadioGroup;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.RadioGroupBean;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.ViewObject;

/**
 * A radio group bean that passes framework behaviour such as request processing, child
 * bookkeeping, values and pick lists to one shared static helper. Each instance keeps only its
 * attribute map, its PPR map and the developer-mode flag.
 */
public class OARadioGroupBean extends RadioGroupBean
  implements OAWebBeanRadioGroup, OAWebBeanConstants
{
 
  public static final String RCS_ID =
    "$Header: OARadioGroupBean.java 120.4 2005/06/07 15:12:45 builduser noship $";

  /**
   * Evaluated when the class is initialized, so the header string is recorded as soon as the class
   * loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.webui.beans.form");

  /**
   * Constructor to initialize the instance helper for this class.
   */
  public OARadioGroupBean()
  {
      /**
       * Initializing the instance helper
       */
      getWebBeanInstanceHelper().initialize(this, "RADIO_GROUP");

  }

  /**
   * This constructor skips the helper initialization done by the public constructor, so a subclass
   * using it must initialize the helper itself before relying on it.
   */
  protected OARadioGroupBean(boolean initHelper){
  }

  /**
   * This static instance of the web bean helper object is
   * shared by each instance of this web bean.
   */
  private static OARadioGroupHelper mWebBeanHelper =
      new OARadioGroupHelper();

  /**
   * Return the static instance of the helper.
   */
  public static OAWebBeanHelper getHelper()
  {
	    return mWebBeanHelper;
  }

  /**
   * Accessor to get the shared instance of the web bean helper.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
	    // Every instance gets the same static helper, so anything the helper keeps between calls
	    // is shared by all radio group beans.
	    return mWebBeanHelper;
  }

  /**
   * Records the source object for the given key, creating the map
   * on first use.
   */
  public void populatePPRMap(AttributeKey beanId, Object pSource )
  {
	   // The map is created on first use, so getPPRMap returns null until this has been called
	   // once.
	   if ( mBeanMap == null)
	   {
		    mBeanMap = new HashMap(10);
	   }
	   // A second call with the same key replaces the earlier source.
	   mBeanMap.put(beanId, pSource);
	 }

  public HashMap getPPRMap()
  {
	    // Returns the live map, or null if nothing has been recorded yet.
	    return mBeanMap ;
  }

  public Object getAttributeValue(String attrName)
  {
	    return super.getAttributeValue(attrName);
  }

  public Object getAttributeValue(RenderingContext context, String attrName)
  {
	    return super.getAttributeValue(context, attrName);
  }

  /* OAF Specific Methods - END */

  /**
   * Function to determine whether the WebBean should wrap if it is
   * not able to fit horizontally in the parent.
   */
  public final boolean isWrapEnabled()
  {
    // Only a blank or unset value falls back to the default; any other value turns wrapping off
    // unless it is exactly "yes". For example, "YES" or " yes" with a leading space gives false,
    // while "" or "   " gives true.
    String wrap = (String) getAttributeValue(WRAP_ENABLED);

    // If set, use that value
    if ((wrap != null) && !wrap.trim().equals(""))
      return "yes".equals(wrap);

    return true;
  }

  public final void setWrapEnabled(boolean wrap)
  {
    // Stored as the strings "yes" and "no" so that isWrapEnabled reads them back.
    this.setAttributeValue(WRAP_ENABLED, (wrap)? "yes" : "no");
  }

/*
 * OAF Specific Public Methods - BEGIN
 */

  /**
   * Adds the child that the helper resolves for the passed name
   * as an indexedChild.
   * @param name  The named child to add
   */
  public void addIndexedChild(String name)
  {
    // The helper turns the name into a node, and that node is what gets added.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, name));
  }

  /**
   * This is provided as a util method to add an indexedChild to a
   * parent webBean and set the indexedChild's indexedId.
   * @param child - The indexedChild to add
   */
  public void addIndexedChild(UINode child)
  {
	    // The helper is called before the child is added, so it sees the list without this child.
	    getWebBeanInstanceHelper().addIndexedChild(this, child);
	    super.addIndexedChild(child);
  }

  /**
   * This is provided as a util method to add an indexedChild to a
   * parent webBean at the given index.
   * @param index - The indexedId to set for this indexedChild
   * @param child - The indexedChild to add
   */
  public void addIndexedChild(int index, UINode child)
  {
	    // As with the single-argument add, the helper runs before the child is inserted at the
	    // index.
	    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
	    super.addIndexedChild(index, child);
  }

  /**
   * This method creates a labelWebBean through the helper and
   * returns it.
   * @param nodeBean - The nodeBean being wrapped by this webBean type.
   * @param labelText - The text that needs to be used for the label
   * @return OAWebBean - the labelWebBean that was created
   */
  public OAWebBean createLabel(OAWebBean nodeBean, String labelText)
  {
	    return getWebBeanInstanceHelper().createLabel(nodeBean, labelText);
  }

  /**
   * This method creates a labelWebBean for this webBean through the
   * helper and returns it.
   * @param labelText - The text that needs to be used for the label
   * @return OAWebBean - the labelWebBean that was created
   */
  public OAWebBean createLabel(String labelText)
  {
    return getWebBeanInstanceHelper().createLabel(this, labelText);
    }

  /**
   * This is a util that finds and returns the indexedchild webbean
   * for the passed in webBean, identified by the indexedId.
   * @param startBean - The bean from which to start looking for the
   *                    indexedChild
   * @param indexedId - The id of the indexedChild you are searching for
   *
   * @return OAWebBean - The indexedChild webBean if one if found, else null
   */
  public OAWebBean findIndexedChild(OAWebBean startBean, String indexedId)
  {
    // Searches from startBean, not from this bean, and throws NullPointerException if startBean is
    // null.
    return startBean.findIndexedChildRecursive(indexedId);
  }

  /**
   * This is a util that finds and returns the indexedchild webbean
   * for the this webBean, identified by the indexedId. It only
   * checks one level down, def not recursive
   * @param indexedId - The id of the indexedChild you are searching for
   * @return OAWebBean - The indexedChild webBean if one if found, else null
   */

  public OAWebBean findIndexedChild(String indexedId)
  {
    // Looks only at this bean's direct indexed children; findIndexedChildRecursive below walks the
    // whole subtree.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), indexedId);
  }

  public OAWebBean findChildRecursive(String childId)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, childId);
  }

  public OAWebBean findIndexedChildRecursive(String indexedId)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), indexedId);
  }


  public final String getApplicationModuleClass()
  {
   return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String value)
  {
   setAttributeValue(APPLICATION_MODULE_CLASS,value);
  }

  ////////////////////////////////////////////////////////////
  //
  //        ControllerClass Id support
  /////////////////////////////////////////////////////////////
  public Object getAttributeValueImpl(RenderingContext context, AttributeKey key, boolean local)
  {
	  // Attribute reads are handed to the shared helper together with this bean and its attribute
	  // map.
	  return getWebBeanInstanceHelper().getAttributeValueImpl(context,
	                                                          this,
	                                                          getAttributeMap(),
	                                                          key,
	                                                          local);

  }

  public void setAttributeValue(AttributeKey key, Object value)
  {
	  // Requests the attribute map with a flag that is false when the value is null, so clearing
	  // an attribute asks for no new map.
	  getWebBeanInstanceHelper().setAttributeValue(this,
	                                               getAttributeMap( value != null ),
	                                               key,
	                                               value);
  }
  public final String getControllerClass()
  {
   return (String) getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String value)
  {
   setAttributeValue(CONTROLLER_CLASS,value);
  }

  ////////////////////////////////////////////////////////////
  //
  //        CustomStyleClass  support
  /////////////////////////////////////////////////////////////
  public final String getCSSClass()
  {
    // The CSS class is the bean's style class; getLabelCSSClassName falls back to it.
    return getStyleClass();
  }

  public final void setCSSClass(String value)
  {
    setStyleClass(value);
  }
  /////////////////////////////////////////////////////////////
  //
  //        DataAttributeName support
  /////////////////////////////////////////////////////////////

  public String getDataAttributeName()
  {
	    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  public String getDataObjectName()
  {
	    return getWebBeanInstanceHelper().getDataObjectName(this);
  }


  /**
   * Label support
   */
  public final String getLabel()
  {
     return (String) getAttributeValue(PROMPT_ATTR);
  }

  public final void setLabel(String value)
  {
     setAttributeValue(PROMPT_ATTR, value);
  }


  ////////////////////////////////////////////////////////////
  //
  //        LabelCSSClassName support
  /////////////////////////////////////////////////////////////
  public final String getLabelCSSClassName()
  {
    String labelCSSClass = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // A null label class falls back to the bean's style class. An empty string is not null, so it
    // is kept and suppresses the fallback.
    return (labelCSSClass != null)?labelCSSClass:getStyleClass();
  }

  public final void setLabelCSSClassName(String value)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, value);
  }


  ////////////////////////////////////////////////////////////
  //
  //        Style support
  /////////////////////////////////////////////////////////////
  public final String getStyle()
  {
    return (String) getAttributeValue(STYLE);
  }

  ////////////////////////////////////////////////////////////
  //
  //        TabularFunctionCode Id support
  /////////////////////////////////////////////////////////////
  public final String getTabularFunctionCode()
  {
     return (String) getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * Returns the tabular function code, resolved against the
   * rendering context of the given page context.
   */
  public final String getTabularFunctionCode(OAPageContext pageContext)
  {
     // The value is resolved against the page context's rendering context; a null pageContext
     // throws NullPointerException.
     return (String) getAttributeValue(pageContext.getRenderingContext(),
                                       TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String value)
  {
     setAttributeValue(TABULAR_FUNCTION, value);
  }

////////////////////////////////////////////////////////////
  //
  //        TabularFunctionCurrencyCode Id support
  /////////////////////////////////////////////////////////////
  public final String getTabularFunctionCurrencyCode()
  {
     return (String) getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }

  public final void setTabularFunctionCurrencyCode(String value)
  {
     setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, value);
  }

  ////////////////////////////////////////////////////////////
  //
  //        CurrencyCode Id support
  /////////////////////////////////////////////////////////////
  public final String getCurrencyCode()
  {
     return (String) getAttributeValue(CURRENCY_CODE);
  }

  public final void setCurrencyCode(String value)
  {
     setAttributeValue(CURRENCY_CODE, value);
  }

  ////////////////////////////////////////////////////////////
  //
  //        ExportByViewAttrName Id support
  /////////////////////////////////////////////////////////////
  public final String getExportByViewAttrName()
  {
     return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String value)
  {
     setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, value);
  }


  ////////////////////////////////////////////////////////////
  //
  //        ViewAttributeName Id support
  /////////////////////////////////////////////////////////////
  public final String getViewAttributeName()
  {
     return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String value)
  {
     setAttributeValue(VIEW_ATTRIBUTE_NAME,value);
  }

  ////////////////////////////////////////////////////////////
  //
  //        ViewUsageName Id support
  /////////////////////////////////////////////////////////////
  public final String getViewUsageName()
  {
     return (String) getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String value)
  {
     setAttributeValue(VIEW_USAGE_NAME , value);
  }

  ////////////////////////////////////////////////////////////
  //
  //        UINodeName Id support
  /////////////////////////////////////////////////////////////
  public final String getUINodeName()
  {
     return (String) getAttributeValue(NAME);
  }

  public final void setUINodeName(String value)
  {
     setAttributeValue(NAME , value);
  }

  ////////////////////////////////////////////////////////////
  //
  //        Queryable Id support
  /////////////////////////////////////////////////////////////
  public final boolean isQueryable()
  {
    // Only the exact string "yes" counts as true; null, "no" or any other value gives false, so an
    // unset flag reads as not queryable.
    return "yes".equals( (String) getAttributeValue(QUERYABLE) );
  }

  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE , queryable ? "yes" : "no");
  }

  ////////////////////////////////////////////////////////////
  //
  //        Sortable Id support
  /////////////////////////////////////////////////////////////
  public final boolean isSortable()
  {
    // Same rule as isQueryable: unset reads as false.
    return "yes".equals( (String) getAttributeValue(SORTABLE) );
  }

  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE , sortable ?  "yes" : "no");
  }

  ////////////////////////////////////////////////////////////
  //
  //        SortByAttributeName Id support
  /////////////////////////////////////////////////////////////
  public final String getSortByAttributeName()
  {
     return (String) getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  public final void setSortByAttributeName(String value)
  {
     setAttributeValue(SORTBY_ATTRIBUTE_NAME, value);
  }


  /**
   *
   * This method is called as part of the default processing of the
   * request and delegates to the web bean helper.
   */
  public void processRequest(OAPageContext pageContext)
  {
	  getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  /**
   *
   * This method is called as part of the default processing of the
   * formData and delegates to the web bean helper.
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  /**
   *
   * This method is called as part of the default processing of the
   * formRequest and delegates to the web bean helper.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
	  getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
	  getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  /**
   * This is a util method to remove an indexedChild from its indexedId
   * @param index - The indexedId of the child you want removed.
   * @return The indexedChild that was removed
   */
public UINode removeIndexedChild(int index)
  {
    // The helper is called while the child is still at this index; the removal happens only
    // afterwards.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
	  return super.removeIndexedChild(index);
  }

  /**
   * This is a util method to replace an indexedChild from an indexedId to
   * another position
   * @param index - The indexId of the child we want to replace
   * @param newChild - The new indexedChild that will occupy this indexedId.
   */
public void replaceIndexedChild(int index, UINode newChild)
  {
	    // Unlike add, remove and clear, the child list is replaced first and the helper is told
	    // afterwards, so the helper sees the new child already in place.
	    super.replaceIndexedChild(index, newChild);
	    getWebBeanInstanceHelper().replaceIndexedChild(this, index, newChild);
  }

  /**
   * This method removes all the indexedChildren from this webBeanNode
   */
  public void clearIndexedChildren()
  {
	  // The helper runs while the children are still present; the list is emptied only after it
	  // returns.
	  getWebBeanInstanceHelper().clearIndexedChildren(this);
	  super.clearIndexedChildren();
  }

  /**
   *
   * Registers the named child with the helper before setting it
   * as the namedChild.
   */
   public void setNamedChild(String name,
                            UINode namedChild)
  {
	    // The helper sees the named child before it replaces any existing child of that name.
	    getWebBeanInstanceHelper().setNamedChild(this, name, namedChild);
	    super.setNamedChild(name,namedChild);
  }

  //////////////////////////////////////////////////////////////////
  // PUBLIC CLASS METHODS
  //////////////////////////////////////////////////////////////////
  /**
   * This method indicates whether the WebBean is running in
   * Developer Mode. This value is computed when setDeveloperMode(OAPageContext)
   * is called.
   */
  public final boolean isDeveloperMode()
  {
	    // Stays false until setDeveloperMode is called. The field is transient, so a deserialized
	    // bean reads false again.
	    return mDeveloperMode;
  }

  /**
   * Stores whether the page context is in Developer Mode for
   * future calls to isDeveloperMode().
   */
  public final void setDeveloperMode(OAPageContext pageContext)
  {
	    // Takes a snapshot; later changes to the page context's mode are not seen until this is
	    // called again.
	    mDeveloperMode = pageContext.isDeveloperMode();
  }


  ////////////////////////////////////////////////////////////
  //
  //        UserCustomizable Id support
  /////////////////////////////////////////////////////////////
  public final boolean isUserCustomizable()
  {
   return resolveBoolean((Boolean) getAttributeValue(USER_CUSTOMIZABLE));
  }

  public final void setUserCustomizable(boolean value)
  {
   // Stored as a Boolean object, not as "yes"/"no" like queryable and sortable, so the getter
   // casts to Boolean.
   setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(value));
  }
	
  ////////////////////////////////////////////////////////////
  //
  //        CustomizationCode Id support
  /////////////////////////////////////////////////////////////
  public final String getCustomizationCode()
  {
   return (String) getAttributeValue(CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
   return (String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /////////////////////////////////////////////////////////////
  //
  //        CustomizationCode Id support - Setter
  /////////////////////////////////////////////////////////////
  public final void setCustomization(String code, String appId)
  {
   // Code and application id are set together; passing null for either clears that attribute.
   setAttributeValue(CUSTOMIZATION_CODE, code);
   setAttributeValue(CUSTOMIZATION_APPLICATION_ID, appId);
  }

  ////////////////////////////////////////////////////////////
  //
  //        DataType Id support
  /////////////////////////////////////////////////////////////
  public final String getDataType()
  {
    return (String)getAttributeValue(DATA_TYPE);
  }

  public Object getValue(OAPageContext pageContext)
  {
    // The cast requires the helper to implement OAWebBeanDataAttributeHelper too; the same helper
    // instance serves the data-attribute and pick-list roles.
    return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(pageContext,this);
  }

  public final void setDataType(String dataType)
  {
    setAttributeValue(DATA_TYPE, dataType);
  }

  public void setValue(OAPageContext pageContext, Object value)
  {
    ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(pageContext,this,value);
  }

  ////////////////////////////////////////////////////////////////////
  //
  //       SortableState Id Support
  /////////////////////////////////////

  public String getSortableState()
  {
   return (String)getAttributeValue(SORTABLE_STATE);
  }

  public void setSortableState(String sortableState)
  {
  	 setAttributeValue(SORTABLE_STATE,sortableState);
  }

  public int getSortSequence()
  {
    Integer val = (Integer) getAttributeValue(SORT_SEQUENCE);
    // Returns -1 when no sequence is stored, so a stored -1 cannot be told apart from unset. A
    // value stored under this key that is not an Integer throws ClassCastException.
    return (val == null )?-1:val.intValue();
  }

  public void setSortSequence(int sequence)
  {
  	 setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sequence));
  }

  ////////////////////////////////////////////////////////////////////
  //
  //       TimezoneId Id Support
  /////////////////////////////////////

  public int getTimezoneId()
  {
   Integer val = (Integer)getAttributeValue(TIMEZONE_ID);
   // -1 means no timezone id has been set; the same cast rule as getSortSequence applies.
   return (val == null )?-1:val.intValue();
  }

  public void setTimezoneId(int newId)
  {
  	 setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(newId));
  }

  public final String getTimezoneCode()
  {
    return (String)getAttributeValue(TIMEZONE_CODE);
  }

  public final void setTimezoneCode(String timezoneCode)
  {
    setAttributeValue(TIMEZONE_CODE, timezoneCode);
  }

  public String getDefaultValue()
  {
    // This and the other pick-list methods cast the shared helper to OAWebBeanPickListHelper, so a
    // subclass that returns a different helper from getWebBeanInstanceHelper must still implement
    // that interface or these calls throw ClassCastException.
    return ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).getDefaultValue(this);
  }

  public DataObject getList(RenderingContext pageContext)
  {
    return ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).getList(pageContext,this);
  }

  public DataObject getList(OAPageContext pageContext)
  {
    return ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).getList(pageContext,this);
  }

  public String getListDisplayAttribute()
  {
    return (String)getAttributeValue(PICKLIST_DISPLAY_ATTRIBUTE);
  }

  public String getListValueAttribute()
  {
    return (String)getAttributeValue(PICKLIST_VALUE_ATTRIBUTE);
  }

  public String getListViewObject()
  {
     // Reads the same key as getPickListViewObjectDefinitionName, so the two getters always agree.
     return (String)getAttributeValue(PICKLIST_VIEW_DEFINITION_NAME);
  }

  public String getPickListViewObjectDefinitionName()
  {
    return (String)getAttributeValue(PICKLIST_VIEW_DEFINITION_NAME);
  }

  public final String getPickListViewUsageName()
  {
    return (String)getAttributeValue(PICKLIST_VIEW_USAGE_NAME);
  }

  public String getSelectionValue(OAPageContext pageContext)
  {
    // The selection value is the bean's text, so setSelectionValue and setText change the same
    // value.
    return getText(pageContext);
  }

  public String getSelectionText(OAPageContext pageContext)
  {
    return ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).getSelectionText(pageContext,this);
  }

  public void setDefaultValue(String defaultValue)
  {
    setAttributeValue(DEFAULT_VALUE,defaultValue);
  }

  public void setListDisplayAttribute(String displayAttribute)
  {
    setAttributeValue(PICKLIST_DISPLAY_ATTRIBUTE, displayAttribute);
  }

  public void setListValueAttribute(String valueAttribute)
  {
    setAttributeValue(PICKLIST_VALUE_ATTRIBUTE,valueAttribute);
  }

  public void setListViewObject(String associationName)
  {
    // Writes the same key as setPickListViewObjectDefinitionName; whichever runs last wins.
    setAttributeValue(PICKLIST_VIEW_DEFINITION_NAME, associationName);
  }

  public void setListViewObject(OAPageContext pageContext,
                                ViewObject viewObject)
  {
    ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).setListViewObject(pageContext,this,viewObject);
  }

  public void setListViewObject(OAPageContext pageContext,
                                ViewObject viewObject,
                                boolean keepTold)
  {
    ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).setListViewObject(pageContext,this,viewObject,keepTold);
  }

  public void setPickListViewObjectDefinitionName(String viewObjectDefName)
  {
    setAttributeValue(PICKLIST_VIEW_DEFINITION_NAME,viewObjectDefName);
  }

  public final void setPickListViewUsageName(String vouName)
  {
    setAttributeValue(PICKLIST_VIEW_USAGE_NAME,vouName);
  }

  public final boolean isPickListCacheEnabled()
  {
    Boolean pickListCacheAllowed = (Boolean)getAttributeValue(PICKLIST_CACHE_ENABLED);
    // Unlike the string flags above, an unset cache flag reads as true.
    return (pickListCacheAllowed==null)?
                                   true:
                                    pickListCacheAllowed.booleanValue();
  }

  public final void setPickListCacheEnabled(boolean pickListCacheEnabled)
  {
    setAttributeValue(PICKLIST_CACHE_ENABLED,BooleanUtils.getBoolean(pickListCacheEnabled));
  }

  public void setSelectionValue(OAPageContext pageContext, String selectionValue)
  {
    setText(pageContext,selectionValue);
  }

  public String getText(OAPageContext pageContext)
  {
    return ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).getText(pageContext,this);
  }

  public void setText(OAPageContext pageContext, String newText)
  {
    ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).setText(pageContext,this,newText);
  }
  /////////////////////////////////////////////////////
  //
  // BEAN MAP to support PPR Handling
  //
  /////////////////////////////////////////////////////
  private HashMap mBeanMap = null;

  // This value is computed when setDeveloperMode is called
  private transient boolean mDeveloperMode     = false;

}
