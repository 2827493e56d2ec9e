package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAFormattedTextHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.FormattedTextBean;

/**
 * This class extends standard oracle.cabo.ui.beans.FormattedTextBean to
 * add OA Framework specific functionality.
 * 
 *
 * @rep:displayname Formatted Text
 * @rep:category BC4J_UI_COMPONENT
 */
public class OAFormattedTextBean extends FormattedTextBean
    implements OAWebBeanDataAttribute, OAWebBeanConstants{

  public static final String      RCS_ID = "$Header: OAFormattedTextBean.java 120.7.12020000.2 2016/02/22 09:48:43 devuser ship $";
  /**
   * Evaluated when the class is initialized, so the header string is recorded with VersionInfo
   * once per class load.
   */
  public static final boolean     RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: OAFormattedTextBean.java 120.7.12020000.2 2016/02/22 09:48:43 devuser ship $", "oracle.apps.fnd.framework.webui.beans");
  /**
   * A single static helper serves every instance of this class, and getHelper and
   * getWebBeanInstanceHelper return the same object. Per-bean data is passed to it as arguments on
   * each call.
   */
  private static OAFormattedTextHelper mWebBeanHelper = new OAFormattedTextHelper();
  /**
   * Transient, so a deserialized bean reads false until setDeveloperMode is called again.
   */
  transient private boolean mDeveloperMode = false;
   // Map to store the various structures for the
   // Partial page rendering
  private HashMap mBeanMap;
  
  /**
   * Unlike the public constructor, this one does not call the helper's initialize. The isSingleton
   * argument is never read.
   */
  protected OAFormattedTextBean(boolean isSingleton)
  {
  }
    
/**
   * Constructor for standard use.
   */

    public OAFormattedTextBean()
    {
      // The helper is set up with the bean's type name before any attribute or child is added.
      getWebBeanInstanceHelper().initialize(this, "FORMATTED_TEXT_BEAN");
    }

    static public OAWebBeanHelper getHelper()
    {
      return mWebBeanHelper;
    }

    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
      return mWebBeanHelper;
    }

    public void populatePPRMap(AttributeKey attrKey, Object value)
    {

      if (mBeanMap  == null)
      {
        // Built on first use with an initial capacity of 10. The map grows as needed.
        mBeanMap = new HashMap(10);
      }
      // A repeated attrKey replaces the earlier value, so the map holds only the last value per
      // key.
      mBeanMap.put(attrKey,value);
    }

    public HashMap getPPRMap()
    {
      return mBeanMap;
    }

    /*
    ** Returns the value of the attribute with the given name.
    */
    public Object getAttributeValue(String attrName)
    {
      return super.getAttributeValue(attrName);
    }

    /*
    ** Returns the value of the attribute with the given name
    ** for the given rendering context.
    */
    public Object getAttributeValue(RenderingContext ctx, String attrName)
    {
      return super.getAttributeValue(ctx, attrName);
    }

/**
 * 
 * @rep:displayname Wrap Enabled
 * @rep:category ADV_VIEW
 */
    public final boolean isWrapEnabled()
    {
      // Wrapping is on by default: a null or blank value gives true. Otherwise only the exact
      // string "yes" gives true, so "YES" or " yes " give false. The trim applies only to the
      // blank check.
      String retVal = (String)this.getAttributeValue(WRAP_ENABLED);
      if ((retVal == null) || (retVal.trim().equals("")))
        return true;
      return ("yes".equals(retVal));
    }

/**
 * 
 * @rep:displayname Wrap Enabled
 * @rep:category ADV_VIEW
 */
    public final void setWrapEnabled(boolean wrapEnabled)
    {
      // Stored as the strings "yes" and "no", not as a Boolean, because isWrapEnabled casts the
      // value to String.
      this.setAttributeValue(WRAP_ENABLED, ( (wrapEnabled)? "yes": "no"));
    }

    /*
    ** Adds an indexed child.
    ** The caller specifies the id for the child; the helper creates
    ** the node that is added.
    ** @param id Id for the child.
    */
    public void addIndexedChild(String id)
    {
      // The helper builds the node from the id and the superclass then adds it. A second call with
      // the same id adds a second node.
      super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, id));
    }

    /*
    ** Adds a node as an indexed child, registering it with the helper first.
    ** @param Node The node to be added
    */
    public void  addIndexedChild(UINode node)
    {
      // The helper sees the node before the superclass adds it, so the node is not yet in the
      // indexed list at that point.
      getWebBeanInstanceHelper().addIndexedChild(this, node);
      super.addIndexedChild(node);
    }

    /*
    ** Adds a node as an indexed child at the given index,
    ** registering it with the helper first.
    */
    public void addIndexedChild(int i, UINode node)
    {
      // As with the single-argument form, the helper is notified before the node is inserted at
      // index i.
      getWebBeanInstanceHelper().addIndexedChild(this, i, node);
      super.addIndexedChild(i, node);
    }

    /*
    ** Creates a label Web Bean with the given id for the passed in bean.
    */
    public OAWebBean createLabel(OAWebBean bean, String id)
    {
      return getWebBeanInstanceHelper().createLabel(bean, id);
    }

    /*
    ** Creates a label Web Bean with the given id for this bean.
    */
    public OAWebBean createLabel(String id)
    {
      return getWebBeanInstanceHelper().createLabel(this, id);
    }

    /*
    ** Locate a child with a given Id by searching the passed in
    ** bean's indexed children recursively.
    */
    public OAWebBean findIndexedChild(OAWebBean bean, String id)
    {
      // Delegates to the given bean, not to the helper, and searches that bean's indexed children
      // recursively. A null bean throws.
      return bean.findIndexedChildRecursive(id);
    }

    /*
    ** Locate an indexed child with a given Id.
    */
    public OAWebBean findIndexedChild(String id)
    {
      // Searches only this bean's own indexed list, with no recursion. findIndexedChildRecursive
      // below descends into it.
      return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), id);
    }

    /*
    ** Locate a child with a given Id, searching recursively.
    */
    public OAWebBean findChildRecursive(String id)
    {
      return getWebBeanInstanceHelper().findChildRecursive(this, id);
    }

    /*
    ** Locate an indexed child with a given Id, searching the indexed
    ** child list recursively.
    */
    public OAWebBean findIndexedChildRecursive(String id)
    {
      return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);
    }

/**
 * The path to the Application Module that owns the data associated with this
 * component instance. It must be specified in the fully-qualified package-based 
 * syntax with the following form: mypackage1.mypackage2...mypackageX.nameOfClass.
 * <BR>
 * @rep:displayname Application Module Class
 * @rep:category BUSINESS_ENTITY OA_CORE
 * @rep:required true
 */
    public final String getApplicationModuleClass()
    {
        return (String)this.getAttributeValue(APPLICATION_MODULE_CLASS);
    }

/**
 * The path to the Application Module that owns the data associated with this
 * component instance. It must be specified in the fully-qualified package-based 
 * syntax with the following form: mypackage1.mypackage2...mypackageX.nameOfClass.
 * <BR>
 * @rep:displayname Application Module Class
 * @rep:category BUSINESS_ENTITY OA_CORE
 * @rep:required true
 */
    public final void setApplicationModuleClass(String applicationModuleClass)
    {
        this.setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
    }

/**
 * Resolves an attribute value through the web bean helper.
 */
    public Object getAttributeValueImpl(RenderingContext ctx, AttributeKey attrKey, boolean viewResolve)
    {
      // Every attribute lookup goes through the shared helper, with this bean's attribute map and
      // the viewResolve flag passed along.
      return getWebBeanInstanceHelper().getAttributeValueImpl(ctx, this, getAttributeMap(), attrKey, viewResolve);
    }

/**
 * 
 * @param attrKey The representation of the attribute.
 * @param value The value for the attribute.
 */
    public void setAttributeValue(AttributeKey attrKey, Object value)
    {
      // The flag is true only when value is non-null. A null value, which clears the attribute,
      // asks for the map with false.
      getWebBeanInstanceHelper().setAttributeValue(this,
                                                   getAttributeMap(value != null),
                                                   attrKey, value);

    }

/**
 * The controller class for this component instance.
 * 
 * @rep:displayname Controller Class
 * @rep:category OA_CORE
 */
    public final String getControllerClass()
    {
        return (String)this.getAttributeValue(CONTROLLER_CLASS);
    }

/**
 * The controller class for this component instance.
 * 
 * @rep:displayname Controller Class
 * @rep:category OA_CORE
 */
    public final void setControllerClass(String controllerClass)
    {
        this.setAttributeValue(CONTROLLER_CLASS, controllerClass);
    }

/**
 * The CSS class to be used when rendering the component. This is the <BR>
 * component's styleClass.
 * 
 * @rep:displayname CSS Class
 * @rep:category OA_CORE
 */
    public final String getCSSClass()
    {
        // CSS class is another name for styleClass. Both getter pairs read and write the same
        // attribute.
        return getStyleClass();
    }

/**
 * The CSS class to be used when rendering the component. This is the <BR>
 * component's styleClass.
 * 
 * @rep:displayname CSS Class
 * @rep:category OA_CORE
 */
    public final void setCSSClass(String styleClass)
    {
        setStyleClass(styleClass);
    }

/**
 * The data attribute name to which this web bean is associated.
 * 
 * @rep:displayname Data Attribute Name
 * @rep:category BUSINESS_ENTITY OA_CORE
 */
    public String getDataAttributeName()
    {
      return getWebBeanInstanceHelper().getDataAttributeName(this);
    }

/**
 * The data object name to which this web bean is associated. <BR>
 * <BR>
 * @rep:displayname Data Object Name
 * @rep:category ADV_EVENT OA_CORE
 */
    public String getDataObjectName()
    {
      return getWebBeanInstanceHelper().getDataObjectName(this);
    }

/**
 * The text next to the UI component for the displayed label.
 * 
 * @rep:displayname Label
 * @rep:category MESSAGE
 * @rep:required true
 */
    public final String getLabel()
    {
        return (String)this.getAttributeValue(PROMPT_ATTR);
    }

/**
 * The text next to the UI component for the displayed label.
 * 
 * @rep:displayname Label
 * @rep:category MESSAGE
 * @rep:required true
 */
    public final void setLabel(String label)
    {
        this.setAttributeValue(PROMPT_ATTR, label);
    }

/**
 * Displays the label or prompt associated with the UI component in a certain <BR>
 * style as specified by a CSS class value. Falls back to the styleClass <BR>
 * when not set.
 * 
 * @rep:displayname Label Display Style
 * @rep:category OA_CORE
 */
    public final String getLabelCSSClassName()
    {
        
        // The label class falls back to styleClass only when this attribute is null. An empty
        // string is returned as it is.
        String returnValue = (String) this.getAttributeValue(LABEL_STYLE_CSS_CLASS);
        if (returnValue == null)
        {
            returnValue = this.getStyleClass();
        }

        return returnValue;
    }

/**
 * Displays the label or prompt associated with the UI component in a certain <BR>
 * style as specified by a CSS class value.
 * 
 * @rep:displayname Label Display Style
 * @rep:category OA_CORE
 */
    public final void setLabelCSSClassName(String cssClass)
    {
        this.setAttributeValue(LABEL_STYLE_CSS_CLASS, cssClass);
    }

/**
 * Indicates whether user interaction with this component is required. <BR>
 * <BR>
 * @rep:displayname Required
 * @rep:category OA_CORE
 * @rep:required true
 */
    public final String getRequired()
    {
        return (String)this.getAttributeValue(REQUIRED_ATTR);
    }

/**
 * Indicates whether user interaction with this component is required. <BR>
 * <BR>
 * @rep:displayname Required
 * @rep:category OA_CORE
 * @rep:required true
 */
    public final void setRequired(String required)
    {
        this.setAttributeValue(REQUIRED_ATTR, required);
    }

/**
 * A CSS style string for this component.
 * 
 * @rep:displayname CSS Style
 * @rep:category OA_CORE
 */
    public final String getStyle()
    {
        return (String)this.getAttributeValue(STYLE);
    }

/**
 * The tabular function code for this component. <BR>
 * <BR>
 * @rep:displayname Tabular Sum Column
 * @rep:category ADV_VIEW
 */
    public final String getTabularFunctionCode()
    {
        return (String)this.getAttributeValue(TABULAR_FUNCTION);
    }

/**
 * The tabular function code for this component, resolved with the <BR>
 * page context's rendering context. <BR>
 * <BR>
 * @rep:displayname Tabular Sum Column
 * @rep:category ADV_VIEW
 */
    public final String getTabularFunctionCode(OAPageContext ctx)
    {
        // Resolves the value with the page's rendering context, where the no-argument form does
        // not. A null ctx throws.
        return (String)this.getAttributeValue(ctx.getRenderingContext(), TABULAR_FUNCTION);
    }

/**
 * 
 * @rep:displayname Tabular Function
 * @rep:category ADV_VIEW
 */
    public final void setTabularFunctionCode(String tabularFunction)
    {
        this.setAttributeValue(TABULAR_FUNCTION, tabularFunction);
    }

/**
 * The currency code used by the tabular function. <BR>
 * <BR>
 * @rep:displayname Tabular Currency Code
 * @rep:category ADV_VIEW
 */
    public final String getTabularFunctionCurrencyCode()
    {
        return (String)this.getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
    }

/**
 * The currency code used by the tabular function. <BR>
 * <BR>
 * @rep:displayname Tabular Currency Code
 * @rep:category ADV_VIEW
 */
    public final void setTabularFunctionCurrencyCode(String currencyCode)
    {
        this.setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, currencyCode);
    }

/**
 * A code value that determines the format displayed for various currency <BR>
 * components. <BR>
 * <BR>
 * @rep:displayname Currency Code
 * @rep:category OA_CORE
 */
    public final String getCurrencyCode()
    {
        return (String)this.getAttributeValue(CURRENCY_CODE);
    }

/**
 * A code value that determines the format displayed for various currency <BR>
 * components. <BR>
 * <BR>
 * @rep:displayname Currency Code
 * @rep:category OA_CORE
 */
    public final void setCurrencyCode(String currencyCode)
    {
        this.setAttributeValue(CURRENCY_CODE, currencyCode);
    }

/**
 * The attribute of the View Object which needs to be populated with the <BR>
 * contents of this Web Bean. <BR>
 * <BR>
 * @rep:displayname View Attribute Name
 * @rep:category BUSINESS_ENTITY OA_CORE
 */
    public final String getViewAttributeName()
    {
        return (String)this.getAttributeValue(VIEW_ATTRIBUTE_NAME);
    }

/**
 * The attribute of the View Object which needs to be populated with the <BR>
 * contents of this Web Bean. <BR>
 * <BR>
 * @rep:displayname View Attribute Name
 * @rep:category BUSINESS_ENTITY OA_CORE
 */
    public final void setViewAttributeName(String viewAttrName)
    {
        this.setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttrName);
    }

/**
 * The name of the View Object in the attached Application Module to which <BR>
 * the field is bound. <BR>
 * <BR>
 * @rep:displayname View Usage Name
 * @rep:category BUSINESS_ENTITY OA_CORE
 */
    public final String getViewUsageName()
    {
        return (String)this.getAttributeValue(VIEW_USAGE_NAME);
    }

/**
 * The name of the View Object in the attached Application Module to which <BR>
 * the field is bound. <BR>
 * <BR>
 * @rep:displayname View Usage Name
 * @rep:category BUSINESS_ENTITY OA_CORE
 */
    public final void setViewUsageName(String viewUsageName)
    {
        this.setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
    }

/**
 * The name that identifies this Web Bean. <BR>
 * <BR>
 * @rep:displayname Id
 * @rep:category OA_CORE
 */
    public final String getUINodeName()
    {
        return (String)this.getAttributeValue(NAME);
    }

/**
 * The name that identifies this Web Bean. <BR>
 * <BR>
 * @rep:displayname Id
 * @rep:category OA_CORE
 */
    public final void setUINodeName(String accessibleName)
    {
        this.setAttributeValue(NAME, accessibleName);
    }

/**
 * Notes whether this attribute is queryable in searches. <BR>
 * <BR>
 * @rep:displayname Queryable
 * @rep:category ADV_VIEW
 */
    public final boolean isQueryable()
    {
        // Only the exact string "yes" counts. An unset value gives false here, unlike
        // isWrapEnabled, which defaults to true.
        return "yes".equals(
                (String)this.getAttributeValue(QUERYABLE));
    }

/**
 * Notes whether this attribute is queryable in searches. <BR>
 * <BR>
 * @rep:displayname Queryable
 * @rep:category ADV_VIEW
 */
    public final void setQueryable(boolean queryable)
    {
        // Stored as "yes" or "no" to match the string comparison in isQueryable.
        this.setAttributeValue(QUERYABLE, (queryable? "yes" : "no"));
    }

/**
 * Notes whether this attribute is enabled for sorting in a table view. <BR>
 * <BR>
 * @rep:displayname Sortable
 * @rep:category ADV_VIEW
 */
    public final boolean isSortable()
    {
        // Same rule as isQueryable: only "yes" gives true, and unset gives false.
        return "yes".equals(
                (String)this.getAttributeValue(SORTABLE));
    }

/**
 * Notes whether this attribute is enabled for sorting in a table view. <BR>
 * <BR>
 * @rep:displayname Sortable
 * @rep:category ADV_VIEW
 */
    public final void setSortable(boolean sortable)
    {
        this.setAttributeValue(SORTABLE, (sortable? "yes" : "no"));
    }

/**
 * If set, the sorting or filtering of this attribute (sorting, usually) should <BR>
 * be done based on the value of the attribute with this alternate name instead. <BR>
 * <BR>
 * @rep:displayname Sort By Attribute Name
 * @rep:category ADV_VIEW
 */
    public final String getSortByAttributeName()
    {
        return (String)this.getAttributeValue(SORTBY_ATTRIBUTE_NAME);
    }

/**
 * If set, the sorting or filtering of this attribute (sorting, usually) should <BR>
 * be done based on the value of the attribute with this alternate name instead. <BR>
 * <BR>
 * @rep:displayname Sort By Attribute Name
 * @rep:category ADV_VIEW
 */
    public final void setSortByAttributeName(String sortByAttributeName)
    {
        this.setAttributeValue(SORTBY_ATTRIBUTE_NAME, sortByAttributeName);
    }

    /*
    ** Processes a request for this page through the web bean helper.
    */
    public void processRequest(OAPageContext pageContext)
    {
      // The request lifecycle methods all pass this bean to the shared helper. They keep no state
      // of their own.
      getWebBeanInstanceHelper().processRequest(pageContext, this);
    }

    /**
    ** Processes posted form data through the web bean helper.
    ** @param p Page Context
    */
    public void processFormData(OAPageContext p)
    {
      getWebBeanInstanceHelper().processFormData(p, this);
    }

    /*
    ** Processes a form submission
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
 * Remove an indexed child from the web bean
 * 
 * @param index Integer that represents the index for the bean
 * @return UINode removed child
 */
    public UINode removeIndexedChild(int index)
    {
        // The helper is called before the superclass removes the child, so the child is still at
        // that index when the helper sees it.
        getWebBeanInstanceHelper().removeIndexedChild(this, index);
        return super.removeIndexedChild(index);
    }

/**
 * Replace an indexed child from the web bean
 * 
 * @param index Integer that represents the index for the bean
 * @param node The replacing node
 */
    public void replaceIndexedChild(int index, UINode node)
    {
        // The order here is reversed: the superclass replaces the child first, so the helper sees
        // the new node already at that index.
        super.replaceIndexedChild(index, node);
        getWebBeanInstanceHelper().replaceIndexedChild(this, index, node);
    }

    public void clearIndexedChildren()
    {
        // The helper is told before the superclass empties the list, so the old children are still
        // present when it runs.
        getWebBeanInstanceHelper().clearIndexedChildren(this);
        super.clearIndexedChildren();
    }

    public void setNamedChild(String name, UINode child)
    {
      // The helper is notified before the child is set on the superclass.
      getWebBeanInstanceHelper().setNamedChild(this, name, child);
      super.setNamedChild(name, child);
    }

    /**
     * Shortcut method to figure out whether
     * or not you're in developer mode
     */
    public final boolean isDeveloperMode()
    {
      return mDeveloperMode;
    }

    /*
    ** Copies developer mode from the page context.
    */
    public final void setDeveloperMode(OAPageContext pageContext)
    {
      // The flag is copied once. Later changes on the page context are not seen until this is
      // called again, and a null pageContext throws.
      mDeveloperMode = pageContext.isDeveloperMode();
    }

/**
 * Indicates whether this Web Bean can be customized by the end user. <BR>
 * <BR>
 * @rep:displayname User Customizable
 * @rep:category CUSTOM_DEFAULT OA_CORE
 */
    public final boolean isUserCustomizable()
    {
        // The attribute must hold a Boolean, as setUserCustomizable stores. A String value here
        // would fail the cast.
        return resolveBoolean(
                (Boolean)this.getAttributeValue(USER_CUSTOMIZABLE));
    }

/**
 * Indicates whether this Web Bean can be customized by the end user. <BR>
 * <BR>
 * @rep:displayname User Customizable
 * @rep:category CUSTOM_DEFAULT OA_CORE
 */
    public final void setUserCustomizable(boolean userCustomizable)
    {
        this.setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
    }

/**
 * The customization code for this Web Bean. <BR>
 * <BR>
 * @rep:displayname  Customization Code
 * @rep:category CUSTOM_DEFAULT OA_CORE
 */
    public final String getCustomizationCode()
    {
        return (String)this.getAttributeValue(CUSTOMIZATION_CODE);
    }

/**
 * The customization application ID for this Web Bean. <BR>
 * <BR>
 * @rep:displayname Customization Application ID
 * @rep:category CUSTOM_DEFAULT OA_CORE
 */
    public final String getCustomizationApplicationId()
    {
        return (String)this.getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
    }

/**
 * 
 * @rep:displayname Customization Code
 * @rep:category CUSTOM_DEFAULT OA_CORE
 */
    public final void setCustomization(String customizationCode,
                                       String applicationId)
    {
        // The two values are set one after the other, code first and then application id. Passing
        // null for either clears only that one.
        this.setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
        this.setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
    }

/**
 * The datatype of the data to be populated into the View Attribute. <BR>
 * <BR>
 * @rep:displayname Data Type
 * @rep:category BUSINESS_ENTITY OA_CORE
 */
    public final String getDataType()
    {
        return (String)this.getAttributeValue(DATA_TYPE);
    }

/**
 * The value for this Web Bean. <BR>
 * <BR>
 * @rep:displayname Value
 * @rep:category BUSINESS_ENTITY OA_CORE
 */
    public Object getValue(OAPageContext ctx)
    {
      // Value access needs the helper to be an OAWebBeanDataAttributeHelper. If it is not, the
      // cast throws ClassCastException.
      return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(ctx, this);
    }

/**
 * The datatype of the data to be populated into the View Attribute. <BR>
 * <BR>
 * @rep:displayname Data Type
 * @rep:category BUSINESS_ENTITY OA_CORE
 */
    public final void setDataType(String dataType)
    {
        this.setAttributeValue(DATA_TYPE, dataType);
    }

/**
 * The value for this Web Bean. <BR>
 * <BR>
 * @rep:displayname Value
 * @rep:category BUSINESS_ENTITY OA_CORE
 */
    public void setValue(OAPageContext ctx, Object value)
    {
      ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(ctx, this, value);
    }

/**
 * If the attribute is sortable, determines whether the attribute is sorted <BR>
 * ascending or descending or unsorted currently. <BR>
 * <BR>
 * @rep:displayname Sort Column
 * @rep:category ADV_VIEW
 */
    public String getSortableState()
    {
        return (String)this.getAttributeValue(SORTABLE_STATE);
    }

/**
 * If the attribute is sortable, determines whether the attribute is sorted <BR>
 * ascending or descending or unsorted currently. <BR>
 * <BR>
 * @rep:displayname Sort Column
 * @rep:category ADV_VIEW
 */
    public void setSortableState(String sortableState)
    {
        this.setAttributeValue(SORTABLE_STATE, sortableState);
    }

/**
 * The order in which this attribute is sorted; -1 when not set. <BR>
 * <BR>
 * @rep:displayname Sort Sequence
 * @rep:category ADV_VIEW
 */
    public int getSortSequence()
    {
        Integer num = ((Integer)this.getAttributeValue(SORT_SEQUENCE));
        // -1 marks an unset value, so after setSortSequence(-1) the getter cannot tell the two
        // apart.
        return (num == null ? -1 : num.intValue());
     }

/**
 * The order in which this attribute is sorted. <BR>
 * <BR>
 * @rep:displayname Sort Sequence
 * @rep:category ADV_VIEW
 */
     public void setSortSequence(int sortSequence)
     {
        // Stored as an Integer, because getSortSequence casts the value back to Integer.
        this.setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sortSequence));
     }

/**
 * If data corresponding to this attribute has a date or time component, this <BR>
 * integer represents the timezone id to be used; -1 when not set. <BR>
 * <BR>
 * @rep:displayname Time Zone Id
 * @rep:category DATE_TIME OA_CORE
 */
   public int getTimezoneId()
   {
        Integer num = ((Integer)this.getAttributeValue(TIMEZONE_ID));
        // -1 marks an unset value. A stored timezone id of -1 reads the same as no id.
        return (num == null ? -1 : num.intValue());
   }

/**
 * If data corresponding to this attribute has a date or time component, then <BR>
 * this integer represents the timezone id to be used. <BR>
 * <BR>
 * @rep:displayname Time Zone Id
 * @rep:category DATE_TIME OA_CORE
 */
    public void setTimezoneId(int timezoneId)
    {
       // Stored as an Integer to match the cast in getTimezoneId.
       this.setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
    }


/**
 * The attribute within the view used for export.
 * 
 * @rep:displayname Export by Attribute
 * @rep:category ADV_VIEW
 */
    public final String getExportByViewAttrName()
    {
        return (String)this.getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
    }

/**
 * The attribute within the view used for export.
 * 
 * @rep:displayname Export by Attribute
 * @rep:category ADV_VIEW
 */
    public final void setExportByViewAttrName(String exportByViewAttrName)
    {
        this.setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, exportByViewAttrName);
    }

/**
 * A code value that determines the format displayed for various timezone <BR>
 * components. <BR>
 * <BR>
 * @rep:displayname Time Zone Code
 * @rep:category OA_CORE
 */
    public final String getTimezoneCode()
    {
        return (String)this.getAttributeValue(TIMEZONE_CODE);
    }

/**
 * A code value that determines the format displayed for various timezone <BR>
 * components. <BR>
 * <BR>
 * @rep:displayname Time Zone Code
 * @rep:category OA_CORE
 */
    public final void setTimezoneCode(String timezoneCode)
    {
        this.setAttributeValue(TIMEZONE_CODE, timezoneCode);
    }

}
