package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import java.io.IOException;
import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageLovInputHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanLov;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessageLovInputBean;

/**
 * Message LOV input bean whose framework behaviour is delegated to one static
 * OAMessageLovInputHelper shared by every instance. Per-bean state therefore lives in the bean's
 * attributes, not in the helper. Most accessors are thin wrappers over attribute keys, with
 * defaults applied on read when a key is unset.
 */
public class OAMessageLovInputBean extends MessageLovInputBean
  implements OAWebBeanLov, OAWebBeanMessage,  OAWebBeanConstants
{

  public static final String RCS_ID="$Header: OAMessageLovInputBean.java 120.19.12020000.7 2020/03/09 08:05:49 builder1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.message");

  public OAMessageLovInputBean()
  {
    // The public constructor registers this bean with the shared helper under the "LOV_TEXT" type.
    // The helper's lifecycle, child and attribute handling all expect that registration.
    getWebBeanInstanceHelper().initialize(this, "LOV_TEXT");
  }

  /**
   * This constructor skips helper initialization entirely. A subclass that uses it must perform
   * its own initialization before the bean is processed or rendered.
   */
  protected OAMessageLovInputBean(boolean constructorExists)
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

  /**
   * This class-wide flag is shared by all instances and is separate from IS_MULTISELECT_LOVBEAN.
   * Per-bean multiple options mode is read through isMultipleOptionsEnabled instead.
   */
  private static boolean mMultiSelectFlag = false;

  /** is Multi select LOV
   * @return  boolean
   */
  public boolean isMultiSelectLov()
  {
    return OAMessageLovInputBean.mMultiSelectFlag;
  }

  //BEGIN_FORWARD_COMPATIBILITY
  /** sets the referenced Messages Lov region that will be brought up when the
   * LOV is queried
   * @param   context - current page context
   * @param regionCode - name of the myLov region  as a String.
   * @param regionAppId - application id of the region as an int.
   */
  public void setLovRegion(OAPageContext context, String regionCode, int regionAppId)
  {
    // The page context is not used. The region code and the boxed application id are stored
    // directly as attributes.
    setLovRegion(regionCode, regionAppId);
  }

  /** sets the referenced Message Lov region that will be brought up when the
   * LOV is queried and the relations that the controller will setup
   *
   * User can set multiple pair of attribute relations
   * @param regionCode - name of the myLov region  as a String.
   * @param regionAppId - application id of the region as an int.
   * @param relations - Different relations that need to be setup
   * for the Lov region.
   */
  public void setLovRegion(OAPageContext context, String regionCode, int regionAppId, Dictionary relations[])
  {
    ((OAMessageLovInputHelper)getWebBeanInstanceHelper()).setLovRegion(context, this, regionCode, regionAppId, relations);
  }

  /**
   * Sets the referenced Lov region by its code; the web bean helper
   * resolves the rest.
   */
  public void setLovRegion(OAPageContext context, String regionCode)
  {
    ((OAMessageLovInputHelper)getWebBeanInstanceHelper()).setLovRegion(context, this, regionCode);
  }

  /** sets the name of the referenced LOV region
   * @param  name - name of the myLov region  as a String.
   */
  final public void setLovRegionCode(String name)
  {
    setAttributeValue(LOV_REGION_CODE, name);
  }

  /** sets the application id of the referenced LOV region
   * @param appId application id of the region as an Integer.
   */
  final public void setLovRegionApplicationId(Integer appId)
  {
    // Callers of this setter pass an Integer directly, which keeps the stored type matching the
    // Integer cast in the getter.
    setAttributeValue(LOV_REGION_APPLICATION_ID, appId);
  }

  /** gets the name of the function that is invoked after the lov returns a value
   */
  final public String getLovJavascriptFunction()
  {
    return (String) getAttributeValue(LOV_JAVASCRIPT_FUNCTION);
  }

  /** sets the name of the javascript function that is invoked after the lov returns a value.
   * @param functionName - name of the javascript function as a String.
   */
  final public void setLovJavascriptFunction(String functionName)
  {
    setAttributeValue(LOV_JAVASCRIPT_FUNCTION, functionName);
  }

  /** gets the developer supplied onclick handler of the LOV icon
   */
  final public String getLovOnClickJavascript()
  {
    return (String) getAttributeValue(LOV_ONCLICK_JAVASCRIPT);
  }

  /** sets the developer supplied onClick javascript of the LOV icon
   * @param   javascriptFunction piece of javascript to be executed on the onclick
   * of the lov icon.
   */
  final public void setLovOnClickJavascript(String javascriptFunction)
  {
    setAttributeValue(LOV_ONCLICK_JAVASCRIPT, javascriptFunction);
  }

  /** gets the MessageLovInput's relations
   * @return  list of relations to be setup on
   *          the referenced myLov Field view object
   */
  final public Dictionary[] getLovRelations()
  {
    return (Dictionary[])getAttributeValue("lovRelations");
  }

  /** Is onChange feature enabled on the Message Lov Input
   * @return  boolean
   */
  final public boolean isOnChangeEnabled()
  {
    return resolveBoolean((Boolean) getAttributeValue(LOV_ON_CHANGE_ENABLED));
  }

  /** Enable or disable the onChange feature on the Message Lov Input
   * @param value specify true to enable; otherwise - false
   */
  final public void setOnChangeEnabled(boolean value)
  {
    setAttributeValue(LOV_ON_CHANGE_ENABLED, BooleanUtils.getBoolean(value));
  }

  private static final AttributeKey CRITERIA_AUTO_CLEAR_ENABLED =
    AttributeKey.getAttributeKey("criteriaAutoClearEnabled");

  public boolean isCriteriaAutoClearEnabled()
  {
    // An unset attribute defaults to true, so criteria auto-clear is on unless it is explicitly
    // disabled.
    return resolveBoolean((Boolean) getAttributeValue(CRITERIA_AUTO_CLEAR_ENABLED),
                          true);
  }

  public void setCriteriaAutoClearEnabled(boolean value)
  {
    setAttributeValue(CRITERIA_AUTO_CLEAR_ENABLED, BooleanUtils.getBoolean(value));
  }

  // The helper does all the work of processing the request.
  public void processRequest(OAPageContext pageContext)
  {
    ((OAMessageLovInputHelper)getWebBeanInstanceHelper()).processRequest(pageContext, this);
  }
//END_FORWARD_COMPATIBILITY

  //BEGIN_DEVELOPERMODE
  /** returns true if the LOV window should be shown during jdev even if
   * the LOV value is not null
   * @return  boolean
   */
  final public boolean isDeveloperShowWindow()
  {
    return resolveBoolean((Boolean) getAttributeValue(LOV_DEVELOPER_SHOW_WINDOW));
  }

  /** setting this boolean attribute to true would make the
   * LOV window always show in the development mode.
   * @param show - whether to always show the window.
   */
  final public void setDeveloperShowWindow(boolean show)
  {
    setAttributeValue(LOV_DEVELOPER_SHOW_WINDOW, BooleanUtils.getBoolean(show));
  }
  //END_DEVELOPERMODE

  public void prepareForRendering(OAPageContext pageContext)
  {
    ((OAMessageLovInputHelper)getWebBeanInstanceHelper()).prepareForRendering(pageContext, this);
  }

  /**
   * get the text value displayed by the OA Message Input component
   */
  public String getText(OAPageContext pageContext)
  {
    // Text reading is delegated to the shared helper, which is passed this bean.
    return ((OAMessageLovInputHelper)getWebBeanInstanceHelper()).getText(pageContext, this);
  }

  public void setText(OAPageContext pageContext, String value)
  {
    ((OAMessageLovInputHelper)getWebBeanInstanceHelper()).setText(pageContext, this, value);
  }

  public String getDefaultValue()
  {
    return ((OAMessageLovInputHelper)getWebBeanInstanceHelper()).getDefaultValue(this);
  }

  // setDefaultValue lets you specify a literal default value
  public void setDefaultValue(String defaultValue)
  {
    setAttributeValue(DEFAULT_VALUE, defaultValue);
  }

  /** - OAWebBeanInstance method(s)
   */

  private HashMap mBeanMap;

  public void populatePPRMap(AttributeKey attrKey, Object attrValue)
  {
    // The map is created lazily, so getPPRMap returns null until the first entry is stored.
    // Putting the same key again replaces its earlier value.
    if(mBeanMap == null)
      mBeanMap = new HashMap(10);
    
    mBeanMap.put(attrKey, attrValue);
  }

  public HashMap getPPRMap()
  {
    return mBeanMap;
  }


  /**
   * Internal framework methods - Do not call directly.
   */
  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }

  public Object getAttributeValue(RenderingContext context, String attrName)
  {
    return super.getAttributeValue(context, attrName);
  }

  public void addIndexedChild(String nodeName)
  {
    // The helper may supply or build the node for this name. Whatever it returns is what gets
    // added as the indexed child.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, nodeName));
  }

  public void addIndexedChild(UINode node)
  {
    // The helper sees the node before the base class adds it, so it handles the node before the
    // node appears in the child list.
    getWebBeanInstanceHelper().addIndexedChild(this, node);
    super.addIndexedChild(node);
  }

  public void addIndexedChild(int index, UINode node)
  {
    // The helper is told the target index before the base class inserts at that index and shifts
    // later children.
    getWebBeanInstanceHelper().addIndexedChild(this, index, node);
    super.addIndexedChild(index, node);
  }

  public OAWebBean createLabel(OAWebBean labeledChild,
                                  String         promptString)
  {
    return getWebBeanInstanceHelper().createLabel(labeledChild, promptString);
  }


  public OAWebBean createLabel(String promptString)
  {
    return getWebBeanInstanceHelper().createLabel(this, promptString);
  }


  public OAWebBean findIndexedChild(OAWebBean webBean, String childId)
  {
    // This searches the given bean's subtree, not this bean's.
    return webBean.findIndexedChildRecursive(childId);
  }


  public OAWebBean findIndexedChild(String childId)
  {
    // Only this bean's indexed children are searched, not its named children.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), childId);
  }


  public OAWebBean findChildRecursive(String childId)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, childId);
  }

  /** recursively finds an indexed child with the specified ID
  */
  public OAWebBean findIndexedChildRecursive(String id)
  {
    // The search starts from this bean's indexed children and descends from there.
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);
  }

  final public String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  final public void setApplicationModuleClass(String appModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, appModuleClass);
  }

  public Object getAttributeValueImpl(RenderingContext rc,
                                         AttributeKey attrName,
                                         boolean    ignoreDesignAttrs)
  {
    return getWebBeanInstanceHelper().getAttributeValueImpl(rc, this, getAttributeMap(), attrName, ignoreDesignAttrs);
  }

  public void setAttributeValue(AttributeKey attrName, Object attrValue)
  {
    // The flag asks for the attribute map to be created only when a non-null value is stored.
    // Storing null on a bean without a map does not force one to be allocated.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(attrValue != null), attrName, attrValue);
  }

  /**
   * Sets the <code>controllerClass</code> property.
   */
  final public void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  /**
   * Gets the <code>controllerClass</code> property.
   */
  final public String getControllerClass()
  {

    return (String)this.getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Sets the <code>cSSClass</code> property.
   */
  final public void setCSSClass(String styleClass)
  {
    // The CSS class is stored as the base style class, so setCSSClass and setStyleClass write the
    // same value.
    setStyleClass(styleClass);
  }

  /**
   * Gets the <code>cSSClass</code> property.
   */
  final public String getCSSClass()
  {

    return getStyleClass();
  }

  /**
   * Gets the <code>dataAttributeName</code> property.
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Gets the <code>dataObjectName</code> property.
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * Gets the <code>label</code> property.
   */
  final public String getLabel()
  {

    return (String)this.getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Sets the <code>label</code> property.
   */
  final public void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  /**
   * Gets the <code>labelCSSClassName</code> property.
   */
  final public String getLabelCSSClassName()
  {

    String labelstyle = (String)this.getAttributeValue(LABEL_STYLE_CSS_CLASS);

    // Without its own label class, the label reuses the field's style class.
    if (labelstyle == null)
       return getStyleClass();

    else
       return labelstyle;

  }

  /**
   * Sets the <code>labelCSSClassName</code> property.
   */
  final public void setLabelCSSClassName(String styleClass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, styleClass);
  }

  /**
   * Gets the <code>style</code> property.
   */
  final public String getStyle()
  {

    return (String)this.getAttributeValue(STYLE);
  }

  /**
   * Gets the <code>tabularFunctionCode</code> property.
   */
  final public String getTabularFunctionCode()
  {

    return (String)this.getAttributeValue(TABULAR_FUNCTION);
  }

  final public String getTabularFunctionCode(OAPageContext pageContext)
  {

    return (String)this.getAttributeValue(pageContext.getRenderingContext(), TABULAR_FUNCTION);
  }

  /**
   * Sets the <code>tabularFunctionCode</code> property.
   */
  final public void setTabularFunctionCode(String code)
  {
    setAttributeValue(TABULAR_FUNCTION, code);
  }

  /**
   * Gets the <code>tabularFunctionCurrencyCode</code> property.
   */
  final public String getTabularFunctionCurrencyCode()
  {

    return (String)this.getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }

  /**
   * Sets the <code>tabularFunctionCurrencyCode</code> property.
   */
  final public void setTabularFunctionCurrencyCode(String currencyCode)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, currencyCode);
  }

  /**
   * Gets the <code>currencyCode</code> property.
   */
  final public String getCurrencyCode()
  {
    return (String)this.getAttributeValue(CURRENCY_CODE);
  }

  /**
   * Sets the <code>currencyCode</code> property.
   */
  final public void setCurrencyCode(String currencyCode)
  {
    setAttributeValue(CURRENCY_CODE, currencyCode);
  }

  /**
   * Gets the <code>viewAttributeName</code> property.
   */
  final public String getViewAttributeName()
  {

    return (String)this.getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * Sets the <code>viewAttributeName</code> property.
   */
  final public void setViewAttributeName(String attributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, attributeName);
  }

  /**
   * Gets the <code>viewUsageName</code> property.
   */
  final public String getViewUsageName()
  {

    return (String)this.getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Sets the <code>viewUsageName</code> property.
   */
  final public void setViewUsageName(String usageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, usageName);
  }

  /**
   * Gets the <code>uINodeName</code> property.
   */
  final public String getUINodeName()
  {

    return (String)this.getAttributeValue(NAME);
  }

  /**
   * Sets the <code>uINodeName</code> property.
   */
  final public void setUINodeName(String name)
  {
    setAttributeValue(NAME, name);
  }

  /**
   * Gets the <code>queryable</code> property.
   */
  final public boolean isQueryable()
  {
    // The flag is stored as the string "yes" or "no". Null or any other text reads as false.
    return "yes".equals((String)this.getAttributeValue(QUERYABLE));
  }

  /**
   * Sets the <code>queryable</code> property.
   */
  final public void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
  }

  /**
   * Gets the <code>sortable</code> property.
   */
  final public boolean isSortable()
  {
    // The stored form is the same as for queryable: only the exact string "yes" reads as true.
    return "yes".equals((String)this.getAttributeValue(SORTABLE));
  }

  /**
   * Sets the <code>sortable</code> property.
   */
  final public void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable ? "yes" : "no");
  }

  /**
   * Gets the <code>sortByAttributeName</code> property.
   */
  final public String getSortByAttributeName()
  {

    return (String)this.getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  /**
   * Sets the <code>sortByAttributeName</code> property.
   */
  final public void setSortByAttributeName(String attributeName)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, attributeName);
  }

  /**
   * processes all the form data that has been passed in by the user.
   */
  public void     processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  /**
   * processes all the associated children UINode's processFormRequest method.
   */
  public void     processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);

  }

  /**
   * finalizes all the associated children UINode's finalizeRequest method.
   */
  public void     finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  public UINode removeIndexedChild(int index)
  {
    // The helper is told first, while the index still refers to the child being removed. After the
    // base removal, later children shift down by one.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode child)
  {
    // The base class replaces the child first, so the helper then sees the new child already at
    // that index.
    super.replaceIndexedChild(index, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
  }

  public void setNamedChild(String name, UINode node)
  {
      // The helper sees the named child before the base class stores it under that name.
      getWebBeanInstanceHelper().setNamedChild(this, name, node);
      super.setNamedChild(name, node);
  }

  /**
   * This field is transient, so it is not serialized and reads false after deserialization until
   * setDeveloperMode is called again for the current page.
   */
  private transient boolean mDeveloperMode  = false;

  /**
   * Returns true if the webUI components are currently in developer mode.
   */
  final public boolean isDeveloperMode()
  {
    return (mDeveloperMode == true);
  }

  /**
   * Sets the current rendering to be developer mode.
   */
  final public void   setDeveloperMode(OAPageContext pageContext)
  {
    // The bean keeps the page's developer-mode state as of this call and does not track later
    // changes.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  final public boolean isUserCustomizable()
  {
    return resolveBoolean((Boolean) getAttributeValue(USER_CUSTOMIZABLE));
  }

  final public void setUserCustomizable(boolean value)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(value));
  }

  final public String getCustomizationCode()
  {
    return (String) getAttributeValue(CUSTOMIZATION_CODE);
  }

  final public String getCustomizationApplicationId()
  {
    return (String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  final public void setCustomization(String code, String applicationId)
  {
    // The code and application id are always set together, so the two never come from separate
    // calls.
    setAttributeValue(CUSTOMIZATION_CODE, code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
  }

  final public String getDataType()
  {
    return (String)getAttributeValue(DATA_TYPE);
  }

  /**
  * Get the value of Messages LOV
  */

  public Object getValue(OAPageContext pageContext)
  {
    return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(pageContext, this);
  }

  final public void setDataType(String dataType)
  {
    setAttributeValue(DATA_TYPE, dataType);
  }

  /**
   * Sets the value for Messages LOV; in multiple options mode it is
   * kept as the initial value.
   */
   
  public void setValue(OAPageContext pageContext, Object newValue)
  {
    // In multiple options mode the value is stored only as the initial-value attribute, and the
    // data attribute helper is not called. Otherwise the value goes through the data attribute
    // helper as usual.
    if (isMultipleOptionsEnabled())
      setAttributeValue(MULTISELECT_LOV_INITIAL_VALUE, newValue);
    else
      ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(pageContext, this, newValue);
  }

  /**
   * Returns the Multi-select LOV selections saved on the OAPageContext
   */

   public Hashtable getMultiSelectLovResults(OAPageContext pageContext)
   {
    // Results are looked up by this bean's UI node name, so two beans sharing a name share one
    // result set.
    return pageContext.getMultiSelectLovResults(this.getUINodeName());
   }

  /**
   * What is the sortable state of this field
   */

  public String   getSortableState()
  {
    return (String) getAttributeValue(SORTABLE_STATE);
  }

  /**
   * Used to set sortable state on this webBean field
   * @param state
   */

  public void     setSortableState(String state)
  {
    setAttributeValue(SORTABLE_STATE, state);
  }

  /**
   * get sort sequence of this webBean field
   */
   public int getSortSequence()
   {
     Integer sequence = (Integer)getAttributeValue(SORT_SEQUENCE);
     // Returns -1 when no sort sequence has been set.
     return (sequence == null) ? -1 : sequence.intValue();
   }

   /**
    * set sort sequence for this webBean field
    * @param sequence
    */
    public void     setSortSequence(int sequence)
    {
      setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sequence));
    }

  /**
   * get timezone ID for this webBean field
   */
  public int getTimezoneId()
  {
    Integer timezoneId = (Integer)getAttributeValue(TIMEZONE_ID);
    // Returns -1 when no timezone id has been set.
    return (timezoneId == null) ? -1 : timezoneId.intValue();
  }

  /**
   * set timezone Id for this webBean field
   * @param timezone id
   */
   public void     setTimezoneId(int timezoneId)
   {
     setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
   }
   
  /**
   * get timezone Code for this webBean field
   */ 
  final public String getTimezoneCode()
  {  
    return (String) getAttributeValue(TIMEZONE_CODE);
  }
  
   /**
   * set timezone Code for this webBean field
   * @param timezone code
   */
  final public void setTimezoneCode(String timezoneCode)
  {    setAttributeValue(TIMEZONE_CODE, timezoneCode);
  }

  /**
  * get Export By ViewAttribute Name
  */
  final public String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   * set export by view attr name
   */
   final public void setExportByViewAttrName(String exportByViewAttrName)
   {
     setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, exportByViewAttrName);
   }

   /**
   * Get Wrap mode enabled for the webBean field
   *
   * @return true or false
   */
   public final boolean isWrapEnabled()
   {
     String value = (String) getAttributeValue(WRAP_ENABLED);
     
     // if wrap not set then return the default.
     
     if ((value == null) || (value.trim().equals("")))
         value = "yes";


     return "yes".equals(value);
   }

   /**
    * Set Wrap mode enabled for the webBean field
    * default value is true
    *
    * @param wrap
    */
   public final void setWrapEnabled(boolean wrap)
   {
     setAttributeValue(WRAP_ENABLED, wrap ? "yes" : "no");
   }

  public void setLovRegion(String regionCode, int regionAppId)
  {
    setAttributeValue(LOV_REGION_CODE, regionCode);
    // The application id is stored boxed, because getLovRegionApplicationId casts the attribute to
    // Integer.
    setAttributeValue(LOV_REGION_APPLICATION_ID,
                      IntegerUtils.getInteger(regionAppId));
  }

  /**
   * Returns the name of the referenced region, if any
   * @return String - name of the region being referenced
   */
  final public String getLovRegionCode()
  {
    return (String)getAttributeValue(LOV_REGION_CODE);
  }


  /**
   * Returns the application id of the referenced region, if any
   * @return Integer - application id of the region being referenced
   */
  final public Integer getLovRegionApplicationId()
  {
    return (Integer)getAttributeValue(LOV_REGION_APPLICATION_ID);
  }

  /**
   * Add a LOV relation to be setup onto the LOV page's VO
   * @param tableName - table name of the relation being added
   * @param uiAttributeName - name of the UI attribute associated with this
   * relation i.e the LovInputBean UI Item.
   * @param vuAttributeName - name of the attribute, the value of which
   * the user is interested in getting back from LOV
   * @param required
   * @param likeComparison - Used to define if this is used for comparison.
   */
  public void addLovRelations(OAPageContext context, String tableName,
                             String uiAttributeName,
                             String vuAttributeName,
                             boolean required, boolean likeComparison)
  {
    ((OAMessageLovInputHelper)getWebBeanInstanceHelper()).addLovRelations(context, this, tableName,
                                            uiAttributeName,
                                            vuAttributeName,
                                            required, likeComparison);
  }
  
  
  /**
   * Add a LOV relation to be setup onto the LOV page's VO
   * @param uiAttributeName - name of the UI attribute associated with this
   * relation i.e the LovInputBean UI Item.
   * @param vuUsageName - name of the view usage associated with this
   * relation i.e the usage in the LOV's VO.
   * @param vuAttributeName - name of the view attribute
   * relation i.e the view attribute name in the viewusage
   * referenced by vuUsageName.
   * @param vuParamName - optional view criteria param name of the
   * view attribute referenced by vuAttributeName.
   */
   public void addLovRelations(OAPageContext context,
                               String uiAttributeName,
                              String vuUsageName,
                              String vuAttributeName,
                              String vuParamName)
  {
    ((OAMessageLovInputHelper)getWebBeanInstanceHelper()).addLovRelations(context, this,
                                            uiAttributeName,
                                            vuUsageName,
                                            vuAttributeName,
                                            vuParamName);
  }
  
 /**
  * Add a LOV relation to be setup onto the LOV page's VO
  * @param uiAttributeName - name of the UI attribute associated with this
  * relation i.e the LovInputBean UI Item.
  * @param vuUsageName - name of the view usage associated with this
  * relation i.e the usage in the LOV's VO.
  * @param vuAttributeName - name of the view attribute
  * relation i.e the view attribute name in the viewusage
  * referenced by vuUsageName.
  * @param vuParamName - optional view criteria param name of the
  * view attribute referenced by vuAttributeName.
  * @param tabularAttributeName - name of the tabular attribute
  */
  public void addLovRelations(OAPageContext context,
                             String uiAttributeName,
                             String vuUsageName,
                             String vuAttributeName,
                             String vuParamName, 
                             String tabularAttributeName)
  {
    ((OAMessageLovInputHelper)getWebBeanInstanceHelper()).addLovRelations(context, this,
                                            uiAttributeName,
                                            vuUsageName,
                                            vuAttributeName,
                                            vuParamName, tabularAttributeName);
  }

  /**
   * Removes a LOV relation from the LOV page's VO
   * @param uiAttributeName - name of the UI attribute associated with this
   * relation i.e the LOVInput bean UI Item.
   * @param vuUsageName - name of the view usage associated with this
   * relation i.e the usage in the LOV's VO.
   * @param vuAttributeName - name of the view attribute
   * relation i.e the view attribute name in the viewusage
   * referenced by vuUsageName.
   */
  public void removeLovRelations(OAPageContext context,
                                 String uiAttributeName,
                                 String vuUsageName,
                                 String vuAttributeName)
  {
      ((OAMessageLovInputHelper)getWebBeanInstanceHelper()).removeLovRelations(context, this,
                                              uiAttributeName,
                                              vuUsageName,
                                              vuAttributeName);
  }

  /**
   * One helper instance serves all beans of this class. Every cast to OAMessageLovInputHelper
   * relies on this field's declared type, so replacing it with a different helper type would make
   * those casts fail.
   */
  private static OAMessageLovInputHelper mWebBeanHelper = new OAMessageLovInputHelper();

  public final void setWarnAboutChanges(boolean warnAboutChanges)
  {
     setAttributeValue(WARN_ABOUT_CHANGES, BooleanUtils.getBoolean(warnAboutChanges));
  }
  
  /**
   * set the long tip which will be read only
   * @param tip
   * @param length - max length of the long tip
   */
 public final void setLongTip(OAPageContext pageContext, String tip, int length)
  {
      OAWebBeanMessageHelper.setLongTip(pageContext, this, tip, length);

  }

  /**
   * set the long tip
   * @param tip
   */
  public void setLongTip(OAPageContext pageContext, String tip)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, tip);
  }

  /**
   * set the long tip which will be read only
   * @param tip
   * @param longTip
   */
  public final void setLongTip(OAPageContext pageContext, OAWebBeanMessage webBeanMessage, String tip, String longTip)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, webBeanMessage, tip, longTip);
  }

  /**
   * set the long tip which will be read only
   * @param tip
   * @param longTip
   */
   public final void setLongTip(OAPageContext pageContext, String tip, String longTip)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, tip, longTip);
  }
   
  /**
   * remove longTip property
   */
  public final void removeLongTip(OAPageContext pageContext, OAWebBeanMessage webBeanMessage)
  {
    // Unlike the one-argument overload, this removes the long tip from the bean that is passed in,
    // which need not be this one.
    OAWebBeanMessageHelper.removeLongTip(pageContext, webBeanMessage);
  }

  /**
   * remove longTip property of this bean
   */
  public final void removeLongTip(OAPageContext pageContext)
  {
    OAWebBeanMessageHelper.removeLongTip(pageContext, this);
  }

 public void setDataAlignment( String dataAlignmentValue)
  {
     setAttributeValue(DATA_ALIGN_FORMAT, dataAlignmentValue);
  }

  public static final AttributeKey LOOK_AHEAD_RECORDS_VISIBLE = 
                                          AttributeKey.getAttributeKey("lookAheadRecordsVisible");
  
  /**
   * This default is public and non-final. Changing it affects every bean without an explicit
   * visible size that is read after the change.
   */
  public static int DEFAULT_LOOK_AHEAD_VISIBLE_SIZE = 10;
  
  public void setLookAheadEnabled (boolean value) 
  {
    setAttributeValue(LOOK_AHEAD_ENABLED, Boolean.valueOf(value));
  }

  public boolean isLookAheadEnabled(OAPageContext pageContext)
  {
    Object value = getAttributeValue(LOOK_AHEAD_ENABLED);
    // An explicit attribute value wins, and a blank one counts as unset. Any text other than a
    // case-insensitive "true" reads as false, for example "yes" gives false.
    if ((value != null) && !("".equals(value.toString().trim()))) 
    {
      return Boolean.parseBoolean(value.toString()) ;
    }
    else 
    {
      // With no explicit value, only the profile value exactly "TRUE" disables look-ahead. Null,
      // "Y" or "true" leave it enabled.
      if ("TRUE".equals (pageContext.getProfile ("FND_DISABLE_LOOK_AHEAD_LOV"))) 
      { 
        return false;
      }
      else
      {
        return true ; //Default
      }
    }
  }

  public void setLookAheadSearchType(String type)
  {
    // "contains" matches ignoring case, but "kffcontains" must match exactly. Anything else,
    // including null or "KFFCONTAINS", stores "startsWith".
    if ("contains".equalsIgnoreCase (type))
    {
      setAttributeValue (LOOK_AHEAD_SEARCH_TYPE, "contains");
    }
    else if ("kffcontains".equals(type))
    {
      setAttributeValue (LOOK_AHEAD_SEARCH_TYPE, "kffcontains");
    }
    else
    {
      // set startswith as default
      setAttributeValue (LOOK_AHEAD_SEARCH_TYPE, "startsWith");
    }
 
  }

  public String getLookAheadSearchType()
  {
    // Reads normalise the same way. Unknown or unset values come back as "startsWith", so callers
    // always get one of the three literals.
    String type = (String)getAttributeValue(LOOK_AHEAD_SEARCH_TYPE);
    if("kffcontains".equals(type))
    {
      return "kffcontains";
    }
    else if ("contains".equals(type))
    {
      return "contains";
    }
    else
    {
      // return startswith as default
      return "startsWith";
    }
  }

  public void setLookAheadSize(int  numVisibleRecords)
  {
    setAttributeValue(LOOK_AHEAD_RECORDS_DISPLAYED, Integer.valueOf(numVisibleRecords));
  }

  public int getLookAheadSize()
  {
    // Default size to be passed in as 50.
    int size = 50 ;
    // Unset or non-Integer values fall back to 50 records.
    Object value = getAttributeValue(LOOK_AHEAD_RECORDS_DISPLAYED);
    if (value instanceof Integer)
    {
      size = ((Integer) value).intValue();
    }
    return size;
  }

  public void setLookAheadSelectionEventEnabled(boolean eventEnabled)
  {
    setAttributeValue(LOOK_AHEAD_SELECTION_EVENT_ENABLED, Boolean.valueOf(eventEnabled));
  }

  public boolean isLookAheadSelectionEventEnabled()
  {
    Object value = getAttributeValue(LOOK_AHEAD_SELECTION_EVENT_ENABLED);
    // Unset defaults to true. A stored value counts as true only if its text is "true" ignoring
    // case.
    return (value == null ? true : Boolean.parseBoolean(value.toString()));
  }

  public void setMinCharsForLookAhead(int numChars)
  {
    setAttributeValue(MIN_CHARS_FOR_LOOK_AHEAD,  Integer.valueOf(numChars));
  }

  public int getMinCharsForLookAhead(OAPageContext pageContext)
  {
    int minChars = 3; //Default.
    // An explicit Integer wins. Otherwise the shared helper computes the threshold for this page,
    // so the literal 3 is only a fallback when the helper cannot be used.
    Object value = getAttributeValue(MIN_CHARS_FOR_LOOK_AHEAD);
    if (value instanceof Integer)
    {
      minChars = ((Integer) value).intValue();
    }
    else
    {
      OAWebBeanHelper wbhelper =  getHelper();
      if (wbhelper instanceof OAMessageLovInputHelper)
        minChars = ((OAMessageLovInputHelper) wbhelper).getMinCharsForLookAhead(pageContext, this);
    }
    return minChars;
  }

  public void setLookAheadVisibleSize(int numVisibleRecords)
  {
    setAttributeValue(LOOK_AHEAD_RECORDS_VISIBLE, Integer.valueOf(numVisibleRecords));
  }
  
  public int getLookAheadVisibleSize()
  {
    // Unset or non-Integer values fall back to the class default, currently 10.
    int visibleSize = DEFAULT_LOOK_AHEAD_VISIBLE_SIZE;
    Object value = getAttributeValue(LOOK_AHEAD_RECORDS_VISIBLE);
    if(value instanceof Integer)
    {
      visibleSize = ((Integer) value).intValue();
    }
    return visibleSize;
  }

  
  /*
   * Method to setup the bean in the Multiple selection mode.
  */
  public void setMultipleOptionsEnabled(boolean multiSelectOn)
  {
    // Either call also forces the look-ahead minimum to 1 character, whether enabling or
    // disabling, and overwrites any earlier setMinCharsForLookAhead value. Call
    // setMinCharsForLookAhead afterwards to get a different threshold.
    setAttributeValue(IS_MULTISELECT_LOVBEAN, 
                       BooleanUtils.getBoolean(multiSelectOn));
    // Set the minChars for Lookahead to 1
    this.setMinCharsForLookAhead(1);
  }

  /**
   * Returns if the bean is in MultipleOptions mode
   */
  public boolean isMultipleOptionsEnabled() {
    // Unset means multiple options mode is off.
    return resolveBoolean((Boolean)getAttributeValue(IS_MULTISELECT_LOVBEAN), 
                          false);
  }

  /*
   * Method to set the delimiter String that should be used for concatenating the multiple selected options.
  */
  public void setMultipleOptionsDelimiter(String multiDelimiter)
  {
    setAttributeValue(MULTISELECT_LOV_VALUE_DELIMITER, multiDelimiter);
  }
  
  /*
   * Method to get the delimiter String that is used for concatenating the multiple selected options.
   * Defaults to ";".
  */
  public String getMultipleOptionsDelimiter()
  {
    // Unset means ";" is used, so the values "a" and "b" concatenate to "a;b".
    return resolveString((String) getAttributeValue(MULTISELECT_LOV_VALUE_DELIMITER), ";");
  }

  /**
   * Method to specify the maximum number of options that the Selection list will have.
   */
  public void setMaximumNumberOfOptions(String maxNumber)
  {
    setAttributeValue(MULTISELECT_LOV_MAX_OPTIONS_SIZE, maxNumber);
  }

  /**
   * Method to get the maximum number of options that the Selection list will have.
   * If it has not been set, a default max size of five is returned.
   *
   */
  public int getMaximumNumberOfOptions()
  {
    // The maximum is stored as a String. Unset gives 5, "8" gives 8, and a non-numeric value such
    // as "ten" throws NumberFormatException here.
    String maxNumber = (String) getAttributeValue(MULTISELECT_LOV_MAX_OPTIONS_SIZE);
    if(maxNumber==null)
    {
      return 5;
    }
    return Integer.parseInt(maxNumber);
  }


  public void render(RenderingContext rc, UINode node) throws IOException
  {
    // The base LOV input is rendered first, and the extra multiple options elements are written
    // after it. Swapping the order would place them before the field in the output.
    super.render(rc, node);
    
    // Render the additional elements of a multiple options LOV
    
    if(isMultipleOptionsEnabled())
    {
      ((OAMessageLovInputHelper)this.getHelper()).renderMultipleOptionsLOV(rc, node);
    } 
    
  }

}
