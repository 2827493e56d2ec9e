package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAInfoletDetailHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.InfoletDetailBean;

/**
 * Wraps the cabo InfoletDetailBean for the OA framework. Attribute access, child bookkeeping and
 * the request lifecycle all go through one static helper shared by every instance, so per-bean
 * state reaches it only as arguments.
 */
public class OAInfoletDetailBean extends InfoletDetailBean 
  implements  OAWebBeanContainer, OAWebBeanConstants
{
	// RCS id
	static public final String RCS_ID="$Header: OAInfoletDetailBean.java 120.0.12020000.1 2016/08/01 12:53:36 devuser1 noship $";
	/**
	 * Evaluated once when the class loads, which registers RCS_ID. Nothing here reads the flag
	 * itself.
	 */
	static public final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

	/*===========================================================================
	  CONSTRUCTORS
	  ===========================================================================*/

	/**
	 * Public constructor. Initializes the bean through its helper.
	 */
	public OAInfoletDetailBean() 
	{
		// Runs inside the constructor, so an overriding getWebBeanInstanceHelper executes before
		// subclass fields are set. The static helper is already assigned, because static
		// initialisation precedes any constructor.
		getWebBeanInstanceHelper().initialize(this, "INFOLET_DETAIL");
	}

	/**
	 * Protected constructor that skips helper initialization.
	 */
	protected OAInfoletDetailBean(boolean vc) 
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
    // Returns the same static instance as getWebBeanInstanceHelper. Changing either alone would
    // let class-level and instance-level callers use different helpers.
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
		// The map stays null until the first value is recorded, so getPPRMap callers must handle
		// null.
		if (mBeanMap == null) 
		{
			mBeanMap = new HashMap(10);
		}
		// A repeated key replaces the earlier value; the map keeps one entry per key.
		mBeanMap.put(key, value);
	}

	/**
	 * @return the PPR map, or null if nothing was recorded
	 */
	public HashMap getPPRMap() 
	{
		// Returns the live map, not a copy, so changes made by the caller show up in the bean.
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
	 * An unset or blank value means wrapping is on; otherwise only the exact string "yes" enables
	 * it. For example, " yes" is not blank after trimming but fails the untrimmed comparison, so
	 * it returns false, as does "YES".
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
    // Stored as a "yes"/"no" string, not a Boolean, because isWrapEnabled casts the value to
    // String.
    setAttributeValue(WRAP_ENABLED,wrapEnabled?"yes":"no");
  }


	public void addIndexedChild(String namePrefix) {
    // The helper builds the child from the name prefix, and the list receives whatever it returns.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, namePrefix));
	}

	/**
	  * Adds an indexed child to this UINode.
	  */
	public void addIndexedChild(UINode child) {
    // The helper is told before the child joins the indexed list; the indexed add overload keeps
    // the same order.
    getWebBeanInstanceHelper().addIndexedChild( this, child);
		super.addIndexedChild(child);
	}

	/**
	  * Adds an indexed child to this UINode.
	  */
	public void addIndexedChild(int index, UINode child) {
		// Same order as the single-argument add: helper first, then insertion at index.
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
   * Ignores this bean and searches the given bean's subtree, recursively despite the method name.
   */
  public OAWebBean findIndexedChild(oracle.apps.fnd.framework.webui.beans.OAWebBean webBean, String name) {
    return webBean.findIndexedChildRecursive(name);
  }
  public OAWebBean findIndexedChild(String name){
    // Searches from this bean's indexed children list, whereas findChildRecursive below is handed
    // the bean itself.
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
    // Every typed getter in this class reaches stored values through this override, so the helper
    // decides how they resolve.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context,this, getAttributeMap(), key,v);
	}
	
  public void setAttributeValue(AttributeKey key, Object attrib)
  {
    // Every setter funnels through here. The map argument is attrib != null, so a null value never
    // asks for a new map.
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
    // cSSClass is not a separate attribute: it is the bean's style class, which
    // getLabelCSSClassName also falls back to.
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
    // Falls back to the style class only when no label class is set; an empty string is returned
    // as is.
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
   * Only an exact "yes" counts, so an unset value reads false, unlike isWrapEnabled, which
   * defaults to true.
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
   * Each lifecycle phase hands this bean to the shared helper; an override that does not delegate
   * skips that phase's helper work.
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
		// The helper runs before removal, so the child is still at index when it looks.
		getWebBeanInstanceHelper().removeIndexedChild(this, index);
		return super.removeIndexedChild(index);
	}

	public void replaceIndexedChild(int index, UINode child) {
		// Reverse order: the list is updated first and the helper sees the replacement already in
		// place.
		super.replaceIndexedChild(index, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
	}

	public void clearIndexedChildren() {
		// The helper runs while the children are still present, then the list is emptied.
		getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
	}

	public void setNamedChild(String index, UINode child) {
		// Helper before super, matching the add and remove paths.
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
		// Copies the context's flag at call time, so later changes are not picked up. The field is
		// transient, so a deserialized bean reads false until this runs again.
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
		// An unset value reads as false; this class has no setter for it.
		return (enabled == null) ? false : enabled.booleanValue();
	}
	
	/**
	 * This method returns true if the bean is standalone. 
	 * @return boolean indicating whether bean is standalone
	 */
	public final boolean isStandalone()
	{
		Boolean enabled = (Boolean)getAttributeValue(STANDALONE);
		// Same null-as-false rule as isAddIndexedChildrenEnabled.
		return (enabled == null) ? false : enabled.booleanValue();
	}
	
	/**
	 * Setter for property standalone. If true, bean is standalone.
	 */
	public final void setStandalone(boolean standalone)
	{
		// Stored as a Boolean object, which isStandalone casts back; a string stored under this
		// key would fail that cast.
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
	 * One helper per class, created at class load and shared by all instances and by getHelper.
	 */
	private static OAInfoletDetailHelper mWebBeanHelper = new OAInfoletDetailHelper();

	/**
	 * Null until populatePPRMap first runs.
	 */
	private HashMap mBeanMap;
}
