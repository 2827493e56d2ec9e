package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OATryHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.TryBean;

/**
 * Web bean for the "Try" element of a page.
 * <br>
 *
 * See class TryBean for details.
 *
 * OAWebBeanConstants defines most of the publicly available component
 * type constants used in this class.
 *
 * OAWebBeanHelper contains a number of public helper methods for use by WebBeans.
 */
public class OATryBean
  extends TryBean
    implements OAWebBeanConstants, OAWebBeanContainer
{
  /**
   * Version header string for this class. It is a compile-time constant, so other classes that
   * read it get an inlined copy and do not cause this class to be initialized.
   */
  public static final String RCS_ID="$Header: OATryBean.java 120.2 2005/06/02 20:09:57 builduser noship $";
  /**
   * Runs once, when the class is initialized, to hand the version string to VersionInfo. The field
   * keeps whatever that call returns. Static fields initialize in source order, so this runs
   * before mWebBeanHelper is created.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
    * Constructor
    */
  public OATryBean()
  {
     // Initialize web bean
     getWebBeanInstanceHelper().initialize(this, "TRY_BEAN");
  }

  /**
   * Skips the helper initialize(this, "TRY_BEAN") call that the public constructor makes. A
   * subclass using this constructor has to do its own setup. The flag is never read; it only gives
   * this constructor a different signature.
   */
  protected OATryBean(boolean dummy)
  {
     // empty constructor for subclasses
  }

  /**
   * Get the web bean helper for static initialization only.
   */
  public static OAWebBeanHelper getHelper()
  {
    // Returns the single static OATryHelper, the same object that getWebBeanInstanceHelper
    // returns.
    return mWebBeanHelper;
  }

  /**
   * Get the web bean helper for instance only.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Every delegating method in this class goes through this call, so overriding it reroutes all
    // of them. The public constructor calls it before subclass field initializers have run, so an
    // override must not depend on subclass instance fields.
    return mWebBeanHelper;  // Returns the static instance.
  }

  /**
   * API to populate PPR Map
   * @param key
   * @param value
   */
  public void populatePPRMap(AttributeKey key, Object value)
  {
    // The map is created on first use, so getPPRMap returns null until the first populatePPRMap
    // call.
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }

    // Putting the same key again replaces the value stored earlier.
    mBeanMap.put(key, value);
  }

  /**
   * API to return PPR Map
   * @return HashMap
   */
  public HashMap getPPRMap()
  {
    // Returns the bean's own map, not a copy, so a caller's changes show up here. Returns null if
    // nothing has been populated yet.
    return mBeanMap;
  }

  /**
   * API to return Attribute Value
   * @param key attribute key
   * @return Object
   */
  public Object getAttributeValue(String key)
  {
    // Passes straight through to TryBean and adds no behavior.
    return super.getAttributeValue(key);
  }

  /**
   * Gets the value for an attribute.
   * @param context the current rendering context.
   * @param key the key for the attribute.
   * @return the value for an attribute.
   */
  public Object getAttributeValue(RenderingContext context, String key)
  {
    // Passes straight through to TryBean and adds no behavior.
    return super.getAttributeValue(context, key);
  }

  /**
   * Get the value of wrapEnabled which is the boolean equivilent of the
   * attribute value.  wrapEnabled is "yes", which is the default value.
   * @return the value of wrapEnabled.
   * @see #getAttributeValue(AttributeKey)
   */
  public final boolean isWrapEnabled()
  {
    // A stored value that is not a String makes this cast throw ClassCastException.
    String attrWrapEnabled = (String)getAttributeValue(WRAP_ENABLED);
    // An unset value, or one that is empty or only whitespace, counts as enabled.
    if((attrWrapEnabled == null) || (attrWrapEnabled.trim().equals("")))
    {
      return true;
    }
    // Any other value is enabled only when it is exactly "yes". The check is case-sensitive and
    // untrimmed, so "YES" or " yes" give false.
    return ("yes".equals(attrWrapEnabled));
  }
  /**
   * Set the value for the wrapEnabled attribute.
   * @param wrapEnabled the value for wrapEnabled.
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // Stored as the strings "yes" or "no", not as a Boolean, to match the string test in
    // isWrapEnabled.
    setAttributeValue(WRAP_ENABLED, (wrapEnabled ? "yes" : "no"));
  }

  /**
   * Utility method for adding a child definition to an indexed child list.
   * The parameter holds the definition document ID for the child being
   * added.  The helper implementation of this method will return
   * the child node, and the super class method will be invoked to add it.
   */
  public void addIndexedChild(String docId)
  {
    // The helper builds the child from the document ID and returns it, and the superclass then
    // appends it. The child exists before it enters the indexed list.
    UINode child = getWebBeanInstanceHelper().addIndexedChild(this, docId);
    super.addIndexedChild(child);
  }

  /**
   * Adds an indexed child after registering it with the helper.
   */
  public void addIndexedChild(UINode child)
  {
    // The helper sees the child before it is in the indexed list. The same helper-first order is
    // used for insert, remove and clear.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  public void addIndexedChild(int newIndex, UINode child)
  {
    // Inserts at newIndex rather than appending. The helper is told before the superclass list
    // changes.
    getWebBeanInstanceHelper().addIndexedChild(this, newIndex, child);
    super.addIndexedChild(newIndex, child);
  }

  public OAWebBean createLabel(OAWebBean fieldWebBean, String messageName)
  {
    // The label is created for the given field bean, not for this bean.
    return getWebBeanInstanceHelper().createLabel(fieldWebBean, messageName);
  }

  public OAWebBean createLabel(String messageName)
  {
    // Uses this bean as the field the label belongs to.
    return getWebBeanInstanceHelper().createLabel(this, messageName);
  }

  public OAWebBean findIndexedChild(OAWebBean parentWebBean, String childName)
  {
    // Does not search this bean at all; the search starts at parentWebBean. A null parent throws
    // NullPointerException.
    return (parentWebBean.findIndexedChildRecursive(childName));
  }

  public OAWebBean findIndexedChild(String fieldName)
  {
    // Searches only this bean's own indexed children, not deeper levels.
    return (getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), fieldName));
  }

  public OAWebBean findChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }

  public OAWebBean findIndexedChildRecursive(String fieldName)
  {
    // Like findIndexedChild(String), but the helper searches below the direct indexed children as
    // well.
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), fieldName);
  }

  /**
   * Get the fully qualified class name of the application module
   * implementation used by pages created from this XML definition.
   * @return the fully qualified package and class name for the
   * page's application module implementation class or null if it is not
   * set.
   * @see #getAttributeValue(AttributeKey)
   * @see #setApplicationModuleClass(String)
   */
  public final String getApplicationModuleClass()
  {
    // Returns null when the attribute is unset. A non-String value makes the cast throw.
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }
  /**
   * Set the fully qualified class name of the application module
   * implementation used by pages created from this XML definition.
   * @param className the fully qualified class name of the application
   * module.
   * @see #setAttributeValue(AttributeKey, Object)
   * @see #getApplicationModuleClass()
   */
  public final void setApplicationModuleClass(String className)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, className);
  }

  /**
   * Gets an attribute value through the helper.
   */
  public Object getAttributeValueImpl(
                                     RenderingContext context,
                                     AttributeKey key,
                                     boolean useProperties)
  {
    // All keyed attribute reads go through the helper, together with this bean's attribute map and
    // the useProperties flag. Changing the helper changes how every getter here resolves values.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(),
                                                            key,
                                                            useProperties);

  }


  /**
   * Sets an attribute value through the helper.
   */
  public void setAttributeValue(AttributeKey key, Object value)
  {
    // Requests attribute-map creation only for a non-null value, so storing null on a bean with no
    // map does not create one.
    getWebBeanInstanceHelper().setAttributeValue(this,
                                                 getAttributeMap(value != null),
                                                 key, value);
  }

  /**
   * Get the fully qualified class name of the controller class associated
   * with this XML definition.
   * @return the fully qualified class name of the controller class or null
   * if it is not set.
   * @see #getAttributeValue(AttributeKey)
   * @see #setControllerClass(String)
   */
  public final String getControllerClass()
  {
    return (String) getAttributeValue(CONTROLLER_CLASS);
  }
  /**
   * Set the fully qualified class name of the controller class associated
   * with this XML definition.
   * @param className fully qualified class name of the controller class.
   * @see #setAttributeValue(AttributeKey, Object)
   * @see #getControllerClass()
   */
  public final void setControllerClass(String className)
  {
    setAttributeValue(CONTROLLER_CLASS, className);
  }

  /**
   * Get the name of the CSS style class for this component.
   * @return the name of the CSS style class.
   * @see #getStyleClass()
   * @see #setCSSClass(String)
   * @see #setStyleClass(String)
   */
  public final String getCSSClass()
  {
    // CSS class and style class are two names for the same attribute; a value set through either
    // is read back by both.
    return getStyleClass();
  }
  /**
   * Set the name of a CSS style class for this component.
   * @param styleClass the name of the CSS style class.
   * @see #setStyleClass(String)
   * @see #getCSSClass()
   * @see #getStyleClass()
   */
  public final void setCSSClass(String styleClass)
  {
    setStyleClass(styleClass);
  }

  /**
   * Get the string name to use when defining form element names.
   */
  public String getDataAttributeName()
  {
    // The name comes from the helper, not from a stored attribute of this bean.
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Get the string name to use when defining form element names.
   * This is actually used as a data object prefix.
   */
  public String getDataObjectName()
  {
    // The name comes from the helper, not from a stored attribute of this bean.
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }



  /**
   * Get the label (prompt) for a form element.
   * @return the label (prompt) for a field.
   * @see #setLabel(String)
   * @see #getAttributeValue(AttributeKey)
   */
  public final String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }
  /**
   * Set the label (prompt) for a form element.
   * @param label the label (prompt) for a form element.
   * @see #getLabel()
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }
  /**
   * Get the name of the CSS style class for the label of a component.  If
   * the value is not set explicitly but the <code>styleClass</code> attribute
   * is set, the value of the <code>styleClass</code> attribute is used as a
   * default.
   * @return the name of the CSS style class, or NULL if neither the
   * <code>labelStyleClass</code> nor the <code>styleClass</code> is set.
   * @see #setLabelCSSClassName(String)
   * @see #getStyleClass()
   * @see #getAttributeValue(AttributeKey)
   */
  public final String getLabelCSSClassName()
  {
    // A non-String value makes this cast throw.
    String labelCssClassName = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // If this one is not set, the Label CSS defaults to StyleClass of the current bean.

    if (labelCssClassName == null)
    {
      // Only null falls back; an empty string is returned as it is. The fallback is read on every
      // call, so later styleClass changes show through until a label class is set.
      return getStyleClass();
    }
    return labelCssClassName;
  }
  /**
   * Set the name of the CSS style class for the label of a component.
   * @param labelCssClassName css style name for label.
   * @see #getLabelCSSClassName()
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public final void setLabelCSSClassName(String labelCssClassName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCssClassName);
  }

  /**
   * Get the required value for a form element.  The required value for a
   * form element can be translated in the dictionary.  There are three
   * possible values for this flag, "yes", "no" and "blankOK".
   * Yes indicates the field is required and cannot be left blank.
   * No indicates the field is not required and can be left blank.
   * blankOK indicates the field is required and cannot be left blank,
   * unless it is a flex view object attribute and the user is not
   * entering the primary or secondary field is being entered.
   * @return the value of the required flag
   * @see #setRequired(String)
   * @see #getAttributeValue(AttributeKey)
   */
  public final String getRequired()
  {
    // Returns the raw stored string; nothing here checks it is one of the three documented values.
    return (String) getAttributeValue(REQUIRED_ATTR);
  }
  /**
   * Set the required value for a form element.  The required value for a
   * form element can be translated in the dictionary.  There are three
   * possible values for this flag, "yes", "no" and "blankOK".
   * Yes indicates the field is required and cannot be left blank.
   * No indicates the field is not required and can be left blank.
   * blankOK indicates the field is required and cannot be left blank,
   * unless it is a flex view object attribute and the user is not
   * entering the primary or secondary field is being entered.
   * @param required the value for the required flag
   * @see #getRequired()
   * @see #setAttributeValue(AttributeKey,Object)
   */
  public final void setRequired(String required)
  {
    // Any string is stored without validation.
    setAttributeValue(REQUIRED_ATTR, required);
  }

  /**
   * Get the value of the style attribute.  The format of the value
   * of the style attribute is a semicolon delimited list.
   * @return the style attributes or null if it is not set
   * @see #getCSSClass()
   * @see #getAttributeValue(AttributeKey)
   */
  public final String getStyle()
  {
    // This class defines no matching setter; the value is whatever was stored under STYLE.
    return (String) getAttributeValue(STYLE);
  }

  /**
   * Get the tabular function code assigned to this form element.
   * The tabular function code is an optional function code that is
   * used when multiple focusable fields are placed in a single
   * table cell.
   * @return the value of the tabular function code
   * @see #setTabularFunctionCode(String)
   * @see #getAttributeValue(AttributeKey)
   */
  public final String getTabularFunctionCode()
  {
    return (String) getAttributeValue(TABULAR_FUNCTION);
  }
  /**
   * Set the tabular function code assigned to this form element.
   * The tabular function code is an optional function code that is
   * used when multiple focusable fields are placed in a single
   * table cell.
   * @param functionCode the value to use for the tabular function code
   * @see #getTabularFunctionCode()
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public final void setTabularFunctionCode(String functionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, functionCode);
  }

  /**
   * Get the name of the view attribute whose value is exported
   * when the data is exported.  If this property is not defined,
   * then the value of this component will be exported.
   * @return the exportBy view attribute name
   * @see #getAttributeValue(AttributeKey)
   */
  public final String getExportByViewAttrName()
  {
     return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }
  /**
   * Set the name of the view attribute whose value is exported
   * when the data is exported.  If this property is not defined,
   * then the value of this component will be exported.
   * @param  viewExportAttributeName the exportBy view Attribute name
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public final void setExportByViewAttrName(String viewExportAttributeName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewExportAttributeName);
  }


/**
   * Get the name of the view attribute displayed by this form element.
   * @return the name of the view attribute displayed by this form element.
   * @see #setViewAttributeName(String)
   * @see #getAttributeValue(AttributeKey)
   */
  public final String getViewAttributeName()
  {
    return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }
  /**
   * Set the name of the view attribute displayed by this form element.
   * @param attrName the name of the view attribute displayed by this form element.
   * @see #getViewAttributeName()
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public final void setViewAttributeName(String attrName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, attrName);
  }

  /**
   * Get the view usage name for a form element.
   * @return the view usage name
   * @see #setViewUsageName(String)
   * @see #getAttributeValue(AttributeKey)
   */
  public final String getViewUsageName()
  {
    return (String) getAttributeValue(VIEW_USAGE_NAME);
  }
  /**
   * Set the view usage name for a form element.
   * @param viewUsageName name of the <code>ViewUsage</code> object that
   * provides the data for the form element.
   * @see #getViewUsageName()
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public final void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }

  /**
   * Get the web bean name of this form element.
   * @return the name of this form element.
   * @see #setUINodeName(String)
   * @see #getAttributeValue(AttributeKey)
   */
  public final String getUINodeName()
  {
    return (String) getAttributeValue(NAME);
  }
  /**
   * Set the web bean name of this form element.
   * @param nodeName name to give this form element.
   * @see #getUINodeName()
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public final void setUINodeName(String nodeName)
  {
    setAttributeValue(NAME, nodeName);
  }

  /**
   * Get the value of queryable which is the boolean equivilent of the
   * attribute value.  queryable is "no" by default.
   * @return the value of queryable.
   * @see #setQueryable(boolean)
   * @see #getAttributeValue(AttributeKey)
   */
  public final boolean isQueryable()
  {
    // True only for exactly "yes". Unset or any other value gives false, unlike isWrapEnabled,
    // which treats unset as true.
    return ("yes".equals((String)getAttributeValue(QUERYABLE)));
  }
  /**
   * Set the value for the queryable attribute.
   * @param queryable the value for queryable.
   * @see #isQueryable()
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public final void setQueryable(boolean queryable)
  {
    // Stored as "yes" or "no" strings, which is the form isQueryable tests for.
    setAttributeValue(QUERYABLE, (queryable ? "yes" : "no"));
  }

  /**
   * Get the value of sortable to determine whether component supports sorting.
   * @return <code>true</code> if the sortable attribute is set to <code>yes</code>.
   * @see #setSortable(boolean)
   * @see #getAttributeValue(AttributeKey)
   */
  public final boolean isSortable()
  {
    // True only for exactly "yes". Unset gives false.
    return ("yes".equals((String)getAttributeValue(SORTABLE)));
  }
  /**
   * Set the value for the sortable attribute.
   * @param sortable the value for sortable.
   * @see #isSortable()
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public final void setSortable(boolean sortable)
  {
    // Stored as "yes" or "no" strings, which is the form isSortable tests for.
    setAttributeValue(SORTABLE, (sortable ? "yes" : "no"));
  }


  /**
   * Process the request for this web bean.
   */
  public void processRequest(OAPageContext pageContext)
  {
    // The whole phase is delegated to the shared helper with this bean; the class adds no
    // processing of its own.
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }


  /**
   * Process the form data submitted from this page.
   */
  public void processFormData(OAPageContext pageContext)
  {
    // The whole phase is delegated to the shared helper with this bean.
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }


  /**
   * Process the request for a form submit for this page.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    // The whole phase is delegated to the shared helper with this bean.
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }


  /**
   * Finalize the request for this web bean.
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    // The whole phase is delegated to the shared helper with this bean.
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  /**
   * Removes an indexed child
   */
  public UINode removeIndexedChild(int index)
  {
    // The helper is told while the child is still at this index; the superclass removes it
    // afterwards.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);

    // Returns the node the superclass removed.
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode newElem)
  {
    // Unlike add and remove, the superclass changes the list first, so the helper sees the new
    // element already in place.
    super.replaceIndexedChild(index, newElem);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, newElem);
  }

  public void clearIndexedChildren()
  {
    // The helper runs while the children are still attached; the list is emptied afterwards.
    getWebBeanInstanceHelper().clearIndexedChildren(this);

    super.clearIndexedChildren();
  }

  // Registers the named child with the helper before setting it.
  public void setNamedChild(String childId, UINode child)
  {
    getWebBeanInstanceHelper().setNamedChild(this, childId, child);
    super.setNamedChild(childId, child);
  }

  /**
   * Get the mode set on this page.
   */
  public final boolean isDeveloperMode()
  {
    // Reports the flag copied by setDeveloperMode. It is false until that method is called.
    return mDeveloperMode;
  }
  public final void setDeveloperMode(OAPageContext currentPageContext)
  {
    // Takes a snapshot of the page context's flag; later changes there are not followed. A null
    // context throws NullPointerException.
    mDeveloperMode =  currentPageContext.isDeveloperMode();
  }

  /**
   * Get the value of userCustomizable.
   * @return the value of userCustomizable
   */
  public final boolean isUserCustomizable()
  {
    // This attribute is stored as a Boolean object, not as the yes/no strings used for wrap,
    // queryable and sortable. A String stored under this key makes the cast throw.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  /**
   * Set the value for the userCustomizable attribute.
   * @param userCustomizable the value for userCustomizable.
   */
  public final void setUserCustomizable(boolean userCustomizable)
  {

    // Converts the primitive to a Boolean object so that the getter's cast succeeds.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }

  /**
   * Get the code for the Customization this page was generated from.
   *
   * @return the value for the CustomizationKey component
   * @see #getAttributeValue(AttributeKey)
   * @see #setCustomization(String,String)
   */
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
   * Get the code for the Customization application id this page was generated from.
   *
   * @return the value of the CustomizationKey component
   * @see #getAttributeValue(AttributeKey)
   * @see #setCustomization(String,String)
   */
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * Set the Customization Key details for this page.
   *
   * @param customizationCode Set the code for the Customization used to generate this page.
   * @param customizationApplicationId Set the application Id for the Customization used to
   * generate this page.
   * @see #setAttributeValue(AttributeKey,Object)
   * @see #getCustomizationCode()
   * @see #getCustomizationApplicationId()
   */
  public final void setCustomization(String customizationCode, String customizationApplicationId)
  {
    // Both parts are written on every call, so one part cannot be changed here without passing the
    // other again.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
  }


  /**
   * Get the DefinitionName of the application module.
   * @return DefinitionName of the application module
   */
  public final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  /**
   * Get the usage name of the application module
   * @return usage name of the application module
   */
  public final String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  /**
   * Set the definition name for the application module.
   * @param definitionName definition name for the application module used by the page
   */
  public final void setApplicationModuleDefinitionName(String definitionName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, definitionName);
  }

  /**
   * Set the usage name for the application module.
   * @param usageName usage name for the application module used by the page
   */
  public final void setApplicationModuleUsageName(String usageName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, usageName);
  }


  /**
   * Get the value of the ADD_INDEXED_CHILDREN_ENABLED attribute.
   * @return the attribute value, or false if it is not set.
   */
  public final boolean isAddIndexedChildrenEnabled()
  {
    // Stored as a Boolean; any other type makes the cast throw.
    Boolean addIndexedChildrenEnabled = (Boolean) getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);

    // An unset attribute means disabled.
    if (addIndexedChildrenEnabled == null)
    {
      return false;
    }
    else
    {
      return addIndexedChildrenEnabled.booleanValue();
    }
  }

  /**
   * Get the value of standalone which is the boolean equivilent of the
   * attribute value.  standalone is "false" by default.
   * @return the value of standalone.
   * @see #setStandalone(boolean)
   * @see #getAttributeValue(AttributeKey)
   */
  public final boolean isStandalone()
  {
    // Stored as a Boolean, although the doc above says "false"; a String here makes the cast
    // throw.
    Boolean standalone = (Boolean)getAttributeValue(STANDALONE);

    // An unset attribute means not standalone.
    if (standalone == null)
    {
      return false;
    }
    else
    {
      return standalone.booleanValue();
    }
  }
  /**
   * Set the value for the standalone attribute.
   * @param standalone the value for isStandalone.
   * @see #isStandalone()
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public final void setStandalone(boolean standalone)
  {
    // Wraps the primitive in a Boolean, the type isStandalone casts to.
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
  }

  /**
   * Set the text/label for this web bean.  Note that the setting is really
   * an attribute set on the text.
   */
  public final void setText(String text)
  {
    // Writes the same TEXT_ATTR attribute that getText reads.
    setAttributeValue(TEXT_ATTR, text);
  }


  /**
   * Get the text/label for this web bean.  Note that this is really an
   * attribute value on text.
   */
  public final String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }

  /**
   * One helper instance is shared by every OATryBean and returned by both helper accessors. Any
   * state it keeps is shared across all beans.
   */
  private static OATryHelper mWebBeanHelper = new OATryHelper();

  // Properties
  private HashMap mBeanMap;
  /**
   * Transient, so it is not serialized; after deserialization it reads false until
   * setDeveloperMode is called again.
   */
  private transient boolean mDeveloperMode = false;
}
