package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OALovTextInputHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanTextInputHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTextInput;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.TextInputBean;

/**
 * Text input bean for a list of values. Nearly all behaviour goes through one helper that every
 * instance shares, and most properties are stored as attributes on the bean.
 */
public class OALovTextInputBean extends TextInputBean
  implements OAWebBeanTextInput,
  OAWebBeanConstants

{

	//~ Constructor------------------------------------------------------------------------------

	// Constructor
	public OALovTextInputBean()
	{
		// Initialize the framework rendering helper for OAWebBeans
		OAWebBeanHelper    webBeanHelper = getWebBeanInstanceHelper();

		// Goes through getWebBeanInstanceHelper rather than the field, so a subclass override is
		// already in effect during construction.
		webBeanHelper.initialize(this, "LOV_TEXT");
	}

	//~ Constructor------------------------------------------------------------------------------

	// Constructor, only redirecting to super, skipping initialize.
	protected OALovTextInputBean(boolean ignored)
	{
	}

	//~ Methods----------------------------------------------------------------------------------

	public static OAWebBeanHelper getHelper() {
		// Static, so it always returns the shared field, even where a subclass overrides
		// getWebBeanInstanceHelper.
		return mWebBeanHelper;
	}
	
	/**
	 * Subclasses may override this to return a different helper. getValue, setValue, getText,
	 * setText and getDefaultValue cast the result to other helper types, so an override must
	 * return a helper of those types or those calls throw ClassCastException.
	 */
	protected OAWebBeanHelper getWebBeanInstanceHelper()
	{
		return mWebBeanHelper;
	}

	// Sets the name of the Lov Region and Application Id.
	// @param pageContext      the page context (not used here)
	// @param lovRegionCode    name of the Lov region
	// @param applicationId    application Id in which the lov region is defined.
	public void setLovRegion(
	  OAPageContext pageContext,
	  String        lovRegionCode,
	  int           applicationId)
	{
		
		// transfer to the other setLovRegion
		setLovRegion(lovRegionCode, applicationId);
	}

	// Sets the name of the Lov Region and Application Id.
	// @param lovRegionCode    name of the Lov region
	// @param applicationId    application Id in which the lov region is defined.
	public void setLovRegion(
	  String lovRegionCode,
	  int    applicationId)
	{
		// Two separate writes. The application id is boxed to Integer, which is the type
		// getLovRegionApplicationId casts back to.
		setAttributeValue(LOV_REGION_CODE, lovRegionCode);
		setAttributeValue(LOV_REGION_APPLICATION_ID, 
                                    IntegerUtils.getInteger(applicationId));
	}

	// Sets Lov region code, application Id and relationship view attribute dictionary through the helper.
	// @param pageContext      the page context
	// @param lovRegionCode    name of the Lov region
	// @param applicationId    application Id in which the lov region is defined.
	// @param viewAttrRelDict  relationship view attribute dictionary
	public void setLovRegion(
	  OAPageContext pageContext,
	  String        lovRegionCode,
	  int           applicationId,
	  Dictionary[]  viewAttrRelDict)
	{
		((OALovTextInputHelper)getWebBeanInstanceHelper()).setLovRegion(pageContext, this,
		  lovRegionCode, applicationId, viewAttrRelDict);
	}

	// ..........................................................................

	// Setters.
	//
	
	// Sets the attribute value against LOV_JAVASCRIPT_FUNCTION key.
	public final void setLovJavascriptFunction(String javascriptFunc)
	{
		setAttributeValue(LOV_JAVASCRIPT_FUNCTION, javascriptFunc);
	}

	// Sets the attribute value against LOV_ONCLICK_JAVASCRIPT key.
	public final void setLovOnClickJavascript(String javascriptExpr)
	{
		setAttributeValue(LOV_ONCLICK_JAVASCRIPT, javascriptExpr);
	}

	/**
	 * Sets the attribute value against LOV_REGION_CODE key.  Sets the Lov region
	 */
	public final void setLovRegionCode(String value)
	{
		setAttributeValue(LOV_REGION_CODE, value);

	}

	/**
	 * Sets the attribute value against LOV_REGION_APPLICATION_ID key.   Sets the Lov region application id
	 */
	public final void setLovRegionApplicationId(Integer value)
	{
		setAttributeValue(LOV_REGION_APPLICATION_ID, value);

	}

	// Getters
	//

	//
	// Returns the value against LOV_JAVASCRIPT_FUNCTION key
	public final String getLovJavascriptFunction()
	{
		return (String)getAttributeValue(LOV_JAVASCRIPT_FUNCTION);
	}

	//
	// Returns the value against LOV_ONCLICK_JAVASCRIPT key
	public final String getLovOnClickJavascript()
	{
		return (String)getAttributeValue(LOV_ONCLICK_JAVASCRIPT);
	}

	/**
	 * Returns the value against LOV_REGION_CODE key
	 */
	public final String getLovRegionCode()
	{
		return (String)getAttributeValue(LOV_REGION_CODE);
	}

	/**
	 * Returns the value against LOV_REGION_APPLICATION_ID key
	 */
	public final Integer getLovRegionApplicationId()
	{
		return (Integer)getAttributeValue(LOV_REGION_APPLICATION_ID);
	}

	/**
	 * Returns the value against the "lovRelations" key
	 */
	public final Dictionary[] getLovRelations()
	{
		// Read with a plain string key through the String overload of getAttributeValue, not
		// through an AttributeKey.
		return (Dictionary[])getAttributeValue("lovRelations");
	}

	@Override
	public void populatePPRMap(AttributeKey attributeKey, Object viewAttr)
	{
		// The map is created lazily, so getPPRMap returns null until the first call here. A
		// repeated key replaces the earlier view attribute.
		if (mBeanMap == null)
			mBeanMap = new HashMap(10); //allocating memory for 10 elements for now

		mBeanMap.put(attributeKey, viewAttr);
	}

	@Override
	public HashMap getPPRMap()
	{
		return mBeanMap;
	}

	/**
	 * Passes straight through to super. String keys such as "lovRelations" are resolved here.
	 */
	@Override
	public Object getAttributeValue(String DesignTimeKey) 
        {
		return super.getAttributeValue(DesignTimeKey);	
	}
	
	@Override
	public Object getAttributeValue(RenderingContext context, String DesignTimeKey) 
        {
		return super.getAttributeValue(context, DesignTimeKey);	
	}
	
	/**
	 * Indicate if WRAP_ENABLED is true. This attribute controls whether cell
	 * does not wrap if contents are long.
	 *
	 * @return true if the attribute is "yes", unset or blank; false otherwise.
	 *
	 */
	@Override
	public final boolean isWrapEnabled()
	{
		String isWrapEnabled = (String)getAttributeValue(WRAP_ENABLED);
		// Null, empty or whitespace-only means unset and gives true. Only an exact, case-sensitive
		// "yes" gives true otherwise. "YES" and " yes " both give false, because the trim is used
		// only for the blank test.
		if ((isWrapEnabled != null) && !(isWrapEnabled.trim().equals("")))
		{
			if ("yes".equals(isWrapEnabled))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Set whether wrap is enabled. This attribute controls whether cell
	 * does not wrap if contents are long.
	 *
	 * @param isWrapEnabled true/false.
	 */
	@Override
	public final void setWrapEnabled(boolean isWrapEnabled)
	{
		// Stores the strings "yes" and "no", which is the form isWrapEnabled reads back.
		setAttributeValue(WRAP_ENABLED, (isWrapEnabled ? "yes" : "no"));
	}

	/**
	 * Pass thru override to add helper check.
	 */
	@Override
	public void addIndexedChild(String childName)
	{
		// The name passed to super is the one the helper returns, not necessarily childName.
		super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this,
		                                               childName));
	}

	/**
	 * Pass thru override to add helper check.
	 */
	@Override
	public void addIndexedChild(UINode child)
	{
		// The helper sees the child before it is attached. In replaceIndexedChild the order is the
		// reverse.
		getWebBeanInstanceHelper().addIndexedChild(this, child);
		super.addIndexedChild(child);
	}

	/**
	 * Pass thru override to add helper check.
	 */
	@Override
	public void addIndexedChild(int index, UINode child)
	{
		getWebBeanInstanceHelper().addIndexedChild(this, index, child);
		super.addIndexedChild(index, child);
	}

	/**
	 * Creates a label for the given bean through the helper.
	 */
	@Override
	public OAWebBean createLabel(
	  OAWebBean webBean,
	  String    labelText)
	{
		return getWebBeanInstanceHelper().createLabel(webBean, labelText);
	}

	/**
	 * Pass thru override for label.
	 */
	@Override
	public OAWebBean createLabel(String labelText)
	{
		return getWebBeanInstanceHelper().createLabel(this, labelText);
	}

	/**
	 * Find an indexed child of the given webBean by name, searching recursively.
	 *
	 * @param webBean WebBean to look through
	 * @param name Name of the UINode
	 * @return OAWebBean when found or null when not found in children.
	 */
	@Override
	public OAWebBean findIndexedChild(OAWebBean webBean, String name)
	{
		// This searches the webBean argument, not this bean. A null webBean throws
		// NullPointerException. A missing child gives null, and the check below returns the same
		// result as returning bean directly.
		OAWebBean bean = (OAWebBean) webBean.findIndexedChildRecursive(name);
         
		if (bean != null)
		{
			return bean;
		}
		return null;
	}

	/**
	 * Find an indexed child of this bean by name.
	 */
	@Override
	public OAWebBean findIndexedChild(String name)
	{
		// Searches only this bean's direct indexed children. The method below searches further
		// down.
		return getWebBeanInstanceHelper().findIndexedChild(
		                                    getIndexedNodeList(), name);
	}

	/**
	 * Finds a child bean of this bean by name, searching recursively through the helper.
	 *
	 */
	@Override
	public OAWebBean findChildRecursive(String name)
	{
		return getWebBeanInstanceHelper().findChildRecursive(this, name);
	}

	/**
	 * Method finds an indexed child of an OAWebBean. The indexed
	 * children are children that are added to the webBean with addIndexedChild().
	 * Similar to findIndexedChild() except that it does a recursive search.
	 *
	 */
	@Override
	public OAWebBean findIndexedChildRecursive(String name)
	{
		return getWebBeanInstanceHelper().findIndexedChildRecursive(
		                                    getIndexedNodeList(), name);
	}

	/**
	 * Returns the Application Module class.
	 */
	@Override
	public final String getApplicationModuleClass()
	{
		return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
	}

	/**
	 * Sets the Application Module class.
	 */
	@Override
	public final void setApplicationModuleClass(String applicationModuleName)
	{
           setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleName);
	}

	/**
	 * Resolves an attribute value through the helper.
	 */
	public Object getAttributeValueImpl(RenderingContext context,
	  AttributeKey     key,
	  boolean          isLocallySet)
	{
		return getWebBeanInstanceHelper().getAttributeValueImpl(context,
		                                  this,
		                                  getAttributeMap(), key,
		                                  isLocallySet);
	}

	/**
	 * Pass thru override to add helper check.
	 */
	@Override
	public void setAttributeValue(
	  AttributeKey key,
	  Object       value)
	{
		// Every attribute write in this class ends up here, including those made by the typed
		// setters. The flag passed for the attribute map is true only when value is non-null.
		getWebBeanInstanceHelper().setAttributeValue(this,
		                                             getAttributeMap(value != null),
		                                             key, value);
	}

	/**
	 * Returns the Controller class.
	 */
	@Override
	public final String getControllerClass()
	{
		return (String)getAttributeValue(CONTROLLER_CLASS);
	}

	/**
	 * Sets the Controller class for the view bean.
	 */
	@Override
	public final void setControllerClass(String className)
	{
		setAttributeValue(CONTROLLER_CLASS, className);
	}

	/**
	 * Returns the CSSClass to use. .
	 */
	@Override
	public final String getCSSClass()
	{
		// The CSS class and the style class are the same stored value.
		return getStyleClass();
	}

	/**
	 * Sets the CSS class to use.
	 */
	@Override
	public final void setCSSClass(String cssClass)
	{
		setStyleClass(cssClass);
	}

	@Override
	public String getDataAttributeName()
	{
		return getWebBeanInstanceHelper().getDataAttributeName(this);
	}

	/**
	 * Returns the data object name through the helper.
	 */
	@Override
	public String getDataObjectName()
	{
		return getWebBeanInstanceHelper().getDataObjectName(this);
	}

	/**
	 * Gets the label text.  The label is the caption displayed by this bean.
	 * @return the text which serves as label for this bean.
	 */
	@Override
	public final String getLabel()
	{
		return (String)getAttributeValue(PROMPT_ATTR);
	}

	/**
	 * Sets the label text.  The label is the caption displayed by this bean.
	 */
	@Override
	public final void setLabel(String text)
	{
		setAttributeValue(PROMPT_ATTR, text);
	}

	/**
	 * Returns the LabelCSSClassName to use, falling back to the style class.
	 */
	@Override
	public final String getLabelCSSClassName()
	{
		// Falls back only when the attribute is null. An empty string is returned as it is.
		String cssClassName = (String)getAttributeValue(
		                                 LABEL_STYLE_CSS_CLASS);

		if (cssClassName == null)
		{
			cssClassName = getStyleClass();
		}

		return  (cssClassName);
	}

	/**
	 * Sets the CSS class to use for the label.
	 */
	@Override
	public final void setLabelCSSClassName(String cssClassName)
	{
		setAttributeValue(LABEL_STYLE_CSS_CLASS,
		                  cssClassName);
	}

	/**
	 * Returns the Style to use.  Style is a String containing CSS styles.
	 */
	@Override
	public final String getStyle()
	{
		return (String)getAttributeValue(STYLE);
	}

	/**
	 * Returns the tabular function code associated with a column.
	 */
	@Override
	public final String getTabularFunctionCode()
	{
		return (String)getAttributeValue(TABULAR_FUNCTION);

	}

	/**
	 * Returns the tabular function code associated with a column,
	 * resolved against the page's rendering context.
	 */
	@Override
	public final String getTabularFunctionCode(OAPageContext pc)
	{
		// pc must not be null. Its rendering context is used for the lookup, unlike the overload
		// without arguments.
		return (String)getAttributeValue(pc.getRenderingContext(), TABULAR_FUNCTION);

	}

	/**
	 * Sets the tabular function code associated with a column.
	 */
	@Override
	public final void setTabularFunctionCode(String tabularFunctionCode)
	{
		setAttributeValue(TABULAR_FUNCTION,
		                   tabularFunctionCode);
	}

	/**
	 * Returns the currency code associated with the tabular function code.
	 */
	@Override
	public final String getTabularFunctionCurrencyCode()
	{
		return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
	}

	/**
	 * Sets the currency code associated with the tabular function code.
	 */
	@Override
	public final void setTabularFunctionCurrencyCode(String currencyCode)
	{
		setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, currencyCode);
	}

	
	/**
	 * Returns the currency code.
	 */
	@Override
	public final String getCurrencyCode()
	{
		return (String)getAttributeValue(CURRENCY_CODE);
	}

	/**
	 * Sets the currency code.
	 */
	@Override
	public final void setCurrencyCode(String currencyCode)
	{
		setAttributeValue(CURRENCY_CODE, currencyCode);
	}

	/**
	 * Returns the exportBy view attribute name.
	 */
	@Override
	public final String getExportByViewAttrName()
	{
		return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
	}

	/**
	 * Sets the exportby view attribute name
	 */
	@Override
	public final void setExportByViewAttrName(String exportByViewAttrName)
	{
		setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, exportByViewAttrName);
	}

	/**
	 * Returns the View Attribute Name.
	 */
	@Override
	public final String getViewAttributeName()
	{
		return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
	}

	/**
	 * Sets the View Attribute Name.
	 */
	@Override
	public final void setViewAttributeName(String viewAttributeName)
	{
		setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
	}
	/**
	 * Returns View Usage Name that contains the dataAttribute name.
	 */
	@Override
	public final String getViewUsageName()
	{
		return (String)getAttributeValue(VIEW_USAGE_NAME);
	}

	/**
	 * Sets View Usage Name that contains the dataAttribute name.
	 */
	@Override
	public final void setViewUsageName(String viewUsageName)
	{
		setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
	}

	/**
	 * Gets the UINode name.
	 */
	@Override
	public final String getUINodeName()
	{
		return (String)getAttributeValue(NAME);
	}

	/**
	 * Sets the UINode name.
	 */
	@Override
	public final void setUINodeName(String name)
	{
		setAttributeValue(NAME, name);
	}

	/**
	 * Indicates whether this item can be searched.
	 */
	@Override
	public final boolean isQueryable()
	{
		// The default here is the reverse of isWrapEnabled: an unset QUERYABLE gives false.
		return "yes".equals((String)getAttributeValue(QUERYABLE));

	}

	/**
	 * Sets whether this item can be searched.
	 */
	@Override
	public final void setQueryable(boolean yes)
	{
		setAttributeValue(QUERYABLE, yes ? "yes" : "no");
	}

	/**
	 * Indicates whether this item  can be sorted.
	 */
	@Override
	public final boolean isSortable()
	{
		// An unset SORTABLE gives false. Only the exact string "yes" gives true.
		return "yes".equals((String)getAttributeValue(SORTABLE));
	}

	/**
	 * Sets whether this item can be sorted.
	 */
	@Override
	public final void setSortable(boolean yes)
	{
		setAttributeValue(SORTABLE, yes ? "yes" : "no");
	}

	/**
	 * Returns the sort by attribute name.
	 */
	@Override
	public final String getSortByAttributeName()
	{
		return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
	}

	/**
	 * Sets the sort by attribute name.
	 */
	@Override
	public final void setSortByAttributeName(String sortByAttributeName)
	{
		setAttributeValue(SORTBY_ATTRIBUTE_NAME, sortByAttributeName);
	}

	/**
	 * Processes the request for this bean through the helper.
	 * @param pageContext context for current request processing.
	 */
	@Override
	public void processRequest(OAPageContext pageContext)
	{
		getWebBeanInstanceHelper().processRequest(pageContext, this);
	}

	/**
	 * Processes the form data for this bean through the helper.
	 */
	@Override
	public void processFormData(OAPageContext pageContext)
	{
		getWebBeanInstanceHelper().processFormData(pageContext, this);
	}

	/**
	 * Processes the form request for this bean through the helper.
	 */
	@Override
	public void processFormRequest(OAPageContext pageContext)
	{
		getWebBeanInstanceHelper().processFormRequest(pageContext, this);
	}

	/**
	 * Finalizes the request for this bean through the helper.
	 */
	@Override
	public void finalizeRequest(OAPageContext pageContext)
	{
		getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
	}

	/**
	 * Remove Indexed Child. Pass thru to the helper.
	 * @param index index of the child to remove
	 */
	@Override
	public UINode removeIndexedChild(int index)
	{
		// The helper is called while the child is still at index. Reversing the order would show
		// it the following child or an index past the end.
		getWebBeanInstanceHelper().removeIndexedChild(this, index);
		return super.removeIndexedChild(index);
	}

	/**
	 * Replaces an indexed child and then notifies the helper.
	 */
	@Override
	public void replaceIndexedChild(
	  int    index,
	  UINode child)
	{
		// The replacement goes in first, so the helper sees the new child at index.
		super.replaceIndexedChild(index, child);
		getWebBeanInstanceHelper().replaceIndexedChild(this,
		  index, child);
	}

	/**
	 * Clear all of the indexed children.
	 */
	@Override
	public void clearIndexedChildren()
	{
		// The helper runs while the children are still present.
		getWebBeanInstanceHelper().clearIndexedChildren(this);
		super.clearIndexedChildren();
	}

	/**
	 * Set the node for the supplied name, notifying the helper first.
	 *
	 * @param name token representing location
	 * @param child location's bean.
	 */
	@Override
	public void setNamedChild(
	  String name,
	  UINode child)
	{
		// The helper sees the previous named child before super replaces it.
		getWebBeanInstanceHelper().setNamedChild(this, name, child);
		super.setNamedChild(name, child);
	}

	/**
	 * Returns the developer mode.
	 */
	@Override
	public final boolean isDeveloperMode()
	{
		return mDeveloperMode;
	}

	/**
	 * Sets the developer mode from the page context.
	 */
	@Override
	public final void setDeveloperMode(OAPageContext pageContext)
	{
		// pageContext must not be null. The flag is copied once and is not refreshed until this is
		// called again.
		mDeveloperMode = pageContext.isDeveloperMode();
	}

	/**
	 * Returns whether this bean supports end user customization.
	 */
	@Override
	public final boolean isUserCustomizable()
	{
		// The stored value may be null; the cast allows it and resolveBoolean receives it as is.
		return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
	}

	/**
	 * Sets whether this bean supports end user customization.
	 */
	@Override
	public final void setUserCustomizable(boolean userCustomizable)
	{
		setAttributeValue(USER_CUSTOMIZABLE,
		                        BooleanUtils.getBoolean(userCustomizable));
	}

	/**
	 * Gets the customization code for this customization.
	 * Used in conjunction with a customizationApplicationId
	 */
	@Override
	public final String getCustomizationCode()
	{
		return (String)getAttributeValue(CUSTOMIZATION_CODE);
	}

	/**
	 * Gets the application id used to retrieve customizations
	 */
	@Override
	public final String getCustomizationApplicationId()
	{
		// Stored and returned as a String, unlike the Lov region application id, which is an
		// Integer.
		return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
	}

	/**
	 * Sets the code and applicationId used to retrieve customizations
	 */
	@Override
	public final void setCustomization(
	  String customizationCode,
	  String customizationApplicationId)
	{
		setAttributeValue(CUSTOMIZATION_CODE,
		                        customizationCode);
		setAttributeValue(CUSTOMIZATION_APPLICATION_ID,
		                        customizationApplicationId);
	}

	/**
	 * Gets the datatype for this bean's column.
	 */
	@Override
	public final String getDataType()
	{

		return (String)getAttributeValue(DATA_TYPE);
	}

	/**
	 * Gets the  value for this bean's dataattribute.
	 */
	@Override
	public Object getValue(OAPageContext pageContext)
	{
		// Needs the helper to implement OAWebBeanDataAttributeHelper. setValue below depends on
		// the same cast.
		return ((OAWebBeanDataAttributeHelper)(getWebBeanInstanceHelper())).getValue
		   (pageContext, this);
	}

	/**
	 * Sets the datatype for this bean's column.
	 */
	@Override
	public final void setDataType(String dataType)
	{
		setAttributeValue(DATA_TYPE, dataType);
	}

	/**
	 * Sets the  value in this bean's dataattribute.
	 */
	@Override
	public void setValue(OAPageContext pageContext,
	  Object value)
	{
		((OAWebBeanDataAttributeHelper)(getWebBeanInstanceHelper())).setValue
		 (pageContext, this, value);
	}

	/**
	 * get the SortableState.
	 */
	@Override
	public String getSortableState()
	{
		return (String)getAttributeValue(SORTABLE_STATE);
	}

	/**
	 * set the SortableState.
	 */
	@Override
	public void setSortableState(String sortableState)
	{
		setAttributeValue(SORTABLE_STATE ,sortableState);
	}
	 //To get the sorting sequence.
	@Override
	public int getSortSequence()
	{
		// -1 means no sequence, so storing -1 cannot be told apart from unset. A non-Integer value
		// under SORT_SEQUENCE throws ClassCastException.
		Integer sortSequence = (Integer) getAttributeValue(SORT_SEQUENCE);

		 // -1 when no sequence is set.
		return (sortSequence == null) ? -1 : sortSequence.intValue();
	}

	@Override
	public void setSortSequence(int sortSequence)
	{
		setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sortSequence));
	}
	// To get the TimeZone Id.
	@Override
	public int getTimezoneId()
	{
		// As with the sort sequence, -1 stands for unset and a stored -1 reads the same.
		Integer timezoneId = (Integer) getAttributeValue(TIMEZONE_ID);

		// -1 when no timezone id is set.
		return (timezoneId == null) ? -1 : timezoneId.intValue();
	}

	// To set the TimezoneId.
	@Override
	public void setTimezoneId(int timezoneId)
	{
		setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
	}

	// To get the TimeZoneCode.
	@Override
	public final String getTimezoneCode()
	{
		return (String) getAttributeValue(TIMEZONE_CODE);
	}

	// To set the TimeZoneCode.
	@Override
	public final void setTimezoneCode(String timezoneCode)
	{
		setAttributeValue(TIMEZONE_CODE, timezoneCode);
	}

	/**
	 *  Gets the text for this bean's column.
	 */
	@Override
	public String getText(OAPageContext pageContext)
	{
		// Needs the helper to implement OAWebBeanTextInputHelper. setText and getDefaultValue
		// depend on the same cast.
		return ((OAWebBeanTextInputHelper)(getWebBeanInstanceHelper())).getText (pageContext, this);
       	}

	/**
	 * Sets the text to be displayed for this bean's column.
	 */
	@Override
	public void setText(OAPageContext pageContext,
	  String text)
	{
		((OAWebBeanTextInputHelper)(getWebBeanInstanceHelper())).setText
			(pageContext, this, text);
	}

	/*
	 * get the defaultValue
	 */
	 @Override
	 public   String getDefaultValue()
      	{
		return ((OAWebBeanTextInputHelper)(getWebBeanInstanceHelper())).getDefaultValue (this);
	}

	/*
	 * sets the defaultValue
	 */
	@Override
	public void setDefaultValue(String defaultVal)
	{
		// Written directly as an attribute, but getDefaultValue reads it back through the helper.
		setAttributeValue(DEFAULT_VALUE,defaultVal);
	}
	
	//~ Instance Fields--------------------------------------------------------------------------

	// Framework version string
    public static final String RCS_ID = "$Header: OALovTextInputBean.java 120.4 2005/06/07 15:06:01 devuser noship $";
	/**
	 * recordClassVersion runs once, at class initialization. The field keeps its result.
	 */
	public static final boolean  RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.form");
	/**
	 * Static, so one helper serves every instance. Static fields are set during class
	 * initialization, which runs before any constructor, so the constructor's initialize call
	 * never sees a null helper.
	 */
	private static OALovTextInputHelper    mWebBeanHelper =
	  new OALovTextInputHelper();
	private HashMap                        mBeanMap;
	/**
	 * Transient, so after deserialization this reads false until setDeveloperMode is called.
	 */
	private transient boolean              mDeveloperMode = false;
}
