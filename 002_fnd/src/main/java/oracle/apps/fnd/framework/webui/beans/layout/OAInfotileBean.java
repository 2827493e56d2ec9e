package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAInfotileHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.InfotileBean;

/**
 * Wraps the cabo InfotileBean for the OA framework. Attribute access, child bookkeeping and
 * lifecycle calls are delegated to a single static helper used by every instance, which receives
 * the bean as an argument.
 */
public class OAInfotileBean extends InfotileBean
  implements  OAWebBeanContainer, OAWebBeanConstants
{
	// RCS id
	static public final String RCS_ID=
  "$Header: OAInfotileBean.java 120.0.12020000.3 2015/03/19 08:17:08 devuser2 noship $";
	/**
	 * Evaluated once at class load, which registers RCS_ID. Nothing in this class reads the flag.
	 */
	static public final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

	/*===========================================================================
	  CONSTRUCTORS
	  ===========================================================================*/

	/**
	 * Public constructor. Initializes the bean through its helper.
	 */
	public OAInfotileBean()
	{
		// Called during construction, so an overriding getWebBeanInstanceHelper runs before
		// subclass fields are initialised. The static helper is ready, since static initialisation
		// happens first.
		getWebBeanInstanceHelper().initialize(this, "INFOTILE");
	}

	/**
	 * Protected constructor that skips helper initialization.
	 */
	protected OAInfotileBean(boolean vc)
	{
	}

	/*===========================================================================
	  PUBLIC METHODS
	  ===========================================================================*/

	/**
	 * @return helper object for the bean
	 */
	public static OAWebBeanHelper getHelper()
	{
    // Returns the same static instance as getWebBeanInstanceHelper; both must stay in step.
    return mWebBeanHelper;
	}

	/**
	 * @return helper object for the bean
	 */
	protected OAWebBeanHelper getWebBeanInstanceHelper()
	{
    return mWebBeanHelper;
	}

	/**
	 * Records a PPR attribute value, creating the map on first use.
	 */
	public void populatePPRMap(AttributeKey key, Object value)
	{
		// The map is created lazily, so getPPRMap returns null until something is recorded.
		if (mBeanMap == null)
		{
			mBeanMap = new HashMap(10);
		}
		// A second put with the same key overwrites the first value.
		mBeanMap.put(key, value);
	}

	/**
	 * @return the PPR map, or null if nothing was recorded
	 */
	public HashMap getPPRMap()
	{
		// Returns the field itself rather than a copy, so callers share the bean's map.
		return mBeanMap;
	}

	/**
	 * @return the attribute.getValue()
	 */
	public Object getAttributeValue(String attrName)
	{
    return super.getAttributeValue(attrName);
	}

	/**
	 * @return the attribute.getValue()
	 */
  public Object getAttributeValue(RenderingContext arc, String attrName)
  {
    return super.getAttributeValue(arc,attrName);
  }

	/**
	 * A null or blank value defaults to wrapping on; any other value enables it only when it is
	 * exactly "yes". For example, "Yes" and "yes " both return false, because the comparison is
	 * neither trimmed nor case-insensitive.
	 */
	public final boolean isWrapEnabled()
	{
      String sNowrap = (String)getAttributeValue(WRAP_ENABLED);
      if(sNowrap!=null && !sNowrap.trim().equals(""))
        return "yes".equals(sNowrap);
      else
        return true;
  }

	public final void setWrapEnabled(boolean wrapEnabled)
	{
    // Kept as a "yes"/"no" string, because isWrapEnabled casts the stored value to String.
    setAttributeValue(WRAP_ENABLED,wrapEnabled?"yes":"no");
  }


	public void addIndexedChild(String namePrefix) {
    // The helper turns the prefix into a child node, and the list then adds that node.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, namePrefix));
	}

	/**
	  * Adds an indexed child to this UINode.
	  */
	public void addIndexedChild(UINode child) {
    // The helper is notified before the child is added to the list.
    getWebBeanInstanceHelper().addIndexedChild( this, child);
		super.addIndexedChild(child);
	}

	/**
	  * Adds an indexed child to this UINode.
	  */
	public void addIndexedChild(int index, UINode child) {
		// Helper first, then insertion at index, as in the single-argument add.
		getWebBeanInstanceHelper().addIndexedChild( this, index, child);
    super.addIndexedChild(index, child);
	}

  public  OAWebBean createLabel(OAWebBean webBean, String value) {
    return getWebBeanInstanceHelper().createLabel(webBean,  value);
  }
  public OAWebBean createLabel(String value){
    return getWebBeanInstanceHelper().createLabel(this,  value);
  }
  /**
   * Does not search this bean; it delegates a recursive search to the given bean.
   */
  public OAWebBean findIndexedChild(oracle.apps.fnd.framework.webui.beans.OAWebBean webBean, String name) {
    return webBean.findIndexedChildRecursive(name);
  }
  public OAWebBean findIndexedChild(String name){
    // Starts from this bean's indexed children list, while findChildRecursive starts from the bean
    // itself.
    return getWebBeanInstanceHelper().findIndexedChild( getIndexedNodeList(),name);
  }

  public OAWebBean findChildRecursive(String name){
    return getWebBeanInstanceHelper().findChildRecursive(this , name);
  }
  public OAWebBean findIndexedChildRecursive(String name){
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(),name);
  }

  // ... Custom methods
  /**
   * Getter for property applicationModuleClass.
   * @return Value of property applicationModuleClass.
   *
   */
	public final String getApplicationModuleClass()
	{
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Setter for property applicationModuleClass.
   * @param applicationModuleClass New value of property applicationModuleClass.
   *
   */
	public final void setApplicationModuleClass(String applicationModuleClass)
	{
    setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
  }

	public Object getAttributeValueImpl(RenderingContext context, AttributeKey key, boolean v)
	{
    // All typed getters resolve through this override, so the helper controls how attribute values
    // are read.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context,this, getAttributeMap(), key,v);
	}

  @Override
  public void setAttributeValue(AttributeKey key, Object attrib)
  {
    // All setters arrive here. Passing attrib != null means setting null never requests creation
    // of an attribute map.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(attrib!=null) , key,attrib);
  }


  /**
   * Getter for property controllerClass.
   * @return Value of property controllerClass.
   *
   */
	public final String getControllerClass()
	{
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Setter for property controllerClass.
   * @param controllerClass New value of property controllerClass.
   *
   */
	public final void setControllerClass(String controllerClass)
	{
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  /**
   * Getter for property cSSClass.
   * @return Value of property cSSClass.
   *
   */
	public final String getCSSClass()
	{
    // cSSClass is the bean's style class, not its own attribute; getLabelCSSClassName falls back
    // to it.
    return getStyleClass();
  }

  /**
   * Setter for property cSSClass.
   * @param cSSClass New value of property cSSClass.
   *
   */
	public final void setCSSClass(String cSSClass)
	{
    setStyleClass(cSSClass);
  }

  /**
   * Getter for property dataAttributeName.
   * @return Value of property dataAttributeName.
   *
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Getter for property dataObjectName.
   * @return Value of property dataObjectName.
   *
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }


  /**
   * Getter for property label.
   * @return Value of property label.
   *
   */
	public final String getLabel()
	{
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Setter for property label.
   * @param label New value of property label.
   *
   */
	public final void setLabel(String label)
	{
    setAttributeValue(PROMPT_ATTR, label);
  }

  /**
   * Getter for property labelCSSClassName.
   * @return Value of property labelCSSClassName.
   *
   */
	public final String getLabelCSSClassName()
	{
    String sLabelClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Uses the style class only when no label class is set; an empty string is not replaced.
    return sLabelClass == null?this.getStyleClass():sLabelClass;
  }

  /**
   * Setter for property labelCSSClassName.
   * @param labelCSSClassName New value of property labelCSSClassName.
   *
   */
	public final void setLabelCSSClassName(String labelCSSClassName)
	{
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClassName);
  }

  /**
   * Getter for property required.
   * @return Value of property required.
   *
   */
	public final String getRequired()
	{
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * Setter for property required.
   * @param required New value of property required.
   *
   */
	public final void setRequired(String required)
	{
    setAttributeValue(REQUIRED_ATTR, required);
  }

  /**
   * Getter for property style.
   * @return Value of property style.
   *
   */
	public final String getStyle()
	{
    return (String)getAttributeValue(STYLE);
  }

  /**
   * Getter for property tabularFunctionCode.
   * @return Value of property tabularFunctionCode.
   *
   */
	public final String getTabularFunctionCode()
	{
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * Setter for property tabularFunctionCode.
   * @param tabularFunctionCode New value of property tabularFunctionCode.
   *
   */
	public final void setTabularFunctionCode(String tabularFunctionCode)
	{
    setAttributeValue(TABULAR_FUNCTION, tabularFunctionCode);
  }

  /**
   * Getter for property exportByViewAttrName.
   * @return Value of property exportByViewAttrName.
   *
   */
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String exportByViewAttrName )
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME,exportByViewAttrName);
  }

  /**
   * Getter for property viewAttributeName.
   * @return Value of property viewAttributeName.
   *
   */
	public final String getViewAttributeName()
	{
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * Setter for property viewAttributeName.
   * @param viewAttributeName New value of property viewAttributeName.
   *
   */
	public final void setViewAttributeName(String viewAttributeName)
	{
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
  }

  /**
   * Getter for property viewUsageName.
   * @return Value of property viewUsageName.
   *
   */
	public final String getViewUsageName()
	{
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Setter for property viewUsageName.
   * @param viewUsageName New value of property viewUsageName.
   *
   */
	public final void setViewUsageName(String viewUsageName)
	{
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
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
   * True only for the exact string "yes", so an unset value reads false, unlike isWrapEnabled.
   */
  public final boolean isQueryable()
  {
    return "yes".equals((String) getAttributeValue(QUERYABLE));
  }

  /**
   * Setter for "queryable" attribute.
   */
  final public void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, queryable? "yes": "no");
  }

  /**
   * Accessor for "sortable" attribute. Defaults to false.
   */
  public final boolean isSortable()
  {
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  /**
   * Setter for "sortable" attribute.
   */
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable? "yes": "no");
  }

  /**
   * Lifecycle phases pass this bean to the shared helper; overriding one without delegating skips
   * the helper's work for that phase.
   */
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext,this);
  }

  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext,this);
  }

  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext,this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext,this);
  }


	public UINode removeIndexedChild(int index) {
		// The helper runs first, while the child is still at index.
		getWebBeanInstanceHelper().removeIndexedChild(this, index);
		return super.removeIndexedChild(index);
	}

	public void replaceIndexedChild(int index, UINode child) {
		// Unlike add and remove, the list changes first and the helper then sees the new child in
		// place.
		super.replaceIndexedChild(index, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
	}

	public void clearIndexedChildren() {
		// The helper sees the children before the list is cleared.
		getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
	}

	public void setNamedChild(String index, UINode child) {
		// Helper before super, as for add and remove.
		getWebBeanInstanceHelper().setNamedChild(this, index, child);
		super.setNamedChild(index, child);
	}

	/**
	 * Returns true if this OAWebbBean is running in Developer mode.
	 * @return boolean
	 */
	public final boolean isDeveloperMode()
	{
		return mDeveloperMode;
	}

	/**
	 * Sets the Developer mode flag for this OAWebBean object.
	 * @param pageContext Current PageContext
	 */
	public final void setDeveloperMode(OAPageContext pageContext)
	{
		// Captures the context's flag once and does not follow later changes. Being transient, it
		// resets to false after deserialization.
		this.mDeveloperMode = pageContext.isDeveloperMode();

	}

  /**
   * Accessor for property userCustomizable. If true, users can customize
   * this component.
   */
	public final boolean isUserCustomizable()
	{
		return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
	}

	/**
	 * Setter for property userCustomizable.
	 */
	public final void setUserCustomizable(boolean userCustomizable)
	{
		setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
	}

	/**
	 * Accessor for property customizationCode. Utilized in conjunction with
	 * customizationApplicationId to determine access of this component in
	 * Page Customization.
	 */
	public final String getCustomizationCode()
	{
		return (String)getAttributeValue(CUSTOMIZATION_CODE);
	}

  /**
   * Returns the customizationApplicationId. User to determine access of
   * this component in page customization, in conjunction with customizationCode.
   */
	public final String getCustomizationApplicationId()
	{
		return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
	}

	/**
   * Sets customizationCode and customizationApplicationId used
   * in page customization to determine user access to this component.
   */
	public final void setCustomization(String code, String applicationId)
	{
		setAttributeValue(CUSTOMIZATION_CODE, code);
		setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
	}

	public final String getApplicationModuleDefinitionName()
	{
		return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
	}


	public final String getApplicationModuleUsageName()
	{
		return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
	}

	/**
	 * Sets the application module definition name for this bean.
	 *
	 */
	public final void setApplicationModuleDefinitionName(String applicationModuleName)
	{
		setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, applicationModuleName);
	}

	/**
	 * Sets the application module usage name for this bean.
	 *
	 */
	public final void setApplicationModuleUsageName(String applicationModuleName)
	{
		setAttributeValue(APPLICATION_MODULE_USAGE_NAME, applicationModuleName);
	}

	public final boolean isAddIndexedChildrenEnabled()
  {
		Boolean enabled = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
		// An unset value is false; no setter is offered here.
		return (enabled == null) ? false : enabled.booleanValue();
	}

	/**
	 * This method returns true if the bean is standalone.
	 * @return boolean indicating whether bean is standalone
	 */
	public final boolean isStandalone()
	{
		Boolean enabled = (Boolean)getAttributeValue(STANDALONE);
		// Null reads as false, as in isAddIndexedChildrenEnabled.
		return (enabled == null) ? false : enabled.booleanValue();
	}

	/**
	 * Setter for property standalone. If true, bean is standalone.
	 */
	public final void setStandalone(boolean standalone)
	{
		// Stored as a Boolean, which isStandalone casts back; any other type under this key would
		// break that cast.
		setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
	}

	public final void setText(String label)
	{
			setAttributeValue(TEXT_ATTR, label);
	}

	public final String getText()
	{
			return (String)getAttributeValue(TEXT_ATTR);
	}

	/*===========================================================================
	  PRIVATE INSTANCE VARIABLES
	  ===========================================================================*/

	// Developer mode flag for this object
	private transient boolean mDeveloperMode = false;

	/**
	 * A single helper per class, created at class load and returned by both helper accessors.
	 */
	private static OAInfotileHelper mWebBeanHelper = new OAInfotileHelper();

	/**
	 * Stays null until populatePPRMap is first called.
	 */
	private HashMap mBeanMap;
}
