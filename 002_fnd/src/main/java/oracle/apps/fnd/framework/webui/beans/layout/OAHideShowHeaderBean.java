package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAHideShowHeaderHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHideShow;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.HideShowHeaderBean;

/**
 *
 * hideShowHeader element UI Bean.
 * Most of its work is delegated to the shared OAHideShowHeaderHelper.
 *
 * <P>
 * <B>Example</B>
 * <br>
 * <pre>
 * &lt;hideShowHeader text="Title"&gt;
 *    &lt;messageStyledText/&gt;
 *    &lt;messageStyledText/&gt;
 *    &lt;messageStyledText/&gt;
 * &lt;/hideShowHeader&gt;
 * </pre>
 * <P>
 * @see OAWebBeanConstants
 */
public class OAHideShowHeaderBean extends HideShowHeaderBean
  implements OAWebBeanConstants, OAWebBeanContainer,
             OAWebBeanDataAttribute, OAWebBeanHideShow
{
  static public final String RCS_ID = "$Header: OAHideShowHeaderBean.java 120.5 2005/06/07 16:21:10 builduser noship $";
  /**
   * This runs once when the class is initialized and registers RCS_ID with VersionInfo under this
   * package name.
   */
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  /**
   * This is one helper instance shared by every OAHideShowHeaderBean. Each call passes the bean
   * itself as an argument, so the helper knows which bean it is working on.
   */
  private static OAHideShowHeaderHelper mWebBeanHelper = new OAHideShowHeaderHelper();

  /**
   * Because the field is transient, a serialized and restored bean comes back with false. The flag
   * changes only through setDeveloperMode.
   */
  private transient boolean mDeveloperMode = false;
  private HashMap  mBeanMap;

  public static OAWebBeanHelper getHelper()
  {
    // This static accessor always returns the shared instance, even when a subclass overrides
    // getWebBeanInstanceHelper.
    return mWebBeanHelper;
  }

  ///////////////////////////////////////////////////////////////////
  // Constructors
  ///////////////////////////////////////////////////////////////////

  /*
   * Use this Constructor.
   */
  public OAHideShowHeaderBean()
  {
    // getWebBeanInstanceHelper is overridable and is called here from the constructor. A subclass
    // override therefore runs before that subclass's own field initializers have run.
    this.getWebBeanInstanceHelper().initialize(this,"HIDE_SHOW_HEADER");
  }

  /**
   * Constructor for subclasses; performs no helper initialization.
   */
  protected OAHideShowHeaderBean (boolean nothing)
  {
  }

  /**
   * Use the Instance Helper from
   * the derived Bean unless it is Overwriting
   *
   * @return OAWebBeanHelper The instance of the helper object from the
   * corresponding bean
   *
   * @see #getHelper
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // A subclass may override this to supply its own helper. Every method below reaches the helper
    // through this call, never through mWebBeanHelper directly.
    return ((OAWebBeanHelper)(mWebBeanHelper));
  }

  //////////////////////////////////////////////////////////////////////////////
  //                         OAWebBeanHideShow Public Methods implementations
  //////////////////////////////////////////////////////////////////////////////

  /*
   * API for setting the default disclosed attribute
   */
  public void setDefaultDisclosed(OAPageContext pageContext, Boolean disclosed)
  {
    ((OAHideShowHeaderHelper)getWebBeanInstanceHelper()).setDefaultDisclosed(pageContext, this, disclosed);
  }

  /*
   * API for find if the current panel is disclosed or not
   */
  public boolean isDisclosed(OAPageContext pageContext)
  {
    // The helper is cast to OAHideShowHeaderHelper. An overriding getWebBeanInstanceHelper must
    // return that type, or this call throws ClassCastException.
    return ((OAHideShowHeaderHelper)getWebBeanInstanceHelper()).isDisclosed(pageContext, this);
  }

  /**
  *
  * Sets the server-unvalidated flag of this HideShow header.
  *
  */
  final public void setServerUnvalidated(boolean serverUnvalidated)
  {
    // The flag is stored as a Boolean object, which isServerUnvalidated reads back, treating null
    // as false.
    setAttributeValue(SERVER_UNVALIDATED_ATTR, BooleanUtils.getBoolean(serverUnvalidated));
  }

  /**
  *
  * Returns the server-unvalidated flag of this HideShow header;
  * false if it has not been set.
  *
  */
  final public boolean isServerUnvalidated()
  {
    Boolean val = (Boolean) getAttributeValue(SERVER_UNVALIDATED_ATTR);
    // An unset attribute (null) reads as false. A stored Boolean is unboxed.
    return (val == null)?false:val;
  }

  //////////////////////////////////////////////////////////////////////////////
  //                         OAWebBean Public Methods implementations
  //////////////////////////////////////////////////////////////////////////////

    /**
     *
     * populatePPRMap: stores a PPR related attribute key and its
     * associated value in the PPR map, creating the map on first use.
     *
     * @param nKey key to be added to the PPR list
     * @param addnlKey  additional value to be associated with the key
     *
     **/
    public void populatePPRMap(AttributeKey nKey, Object addnlKey)
    {
      // The map is created lazily, so getPPRMap returns null until the first put.
      if (mBeanMap == null)
        mBeanMap = new HashMap(10);

      // Putting a key that is already present replaces its earlier value.
      mBeanMap.put(nKey, addnlKey);
    }

    public  HashMap getPPRMap()
    {
      // This returns the bean's own map, so changes made by the caller are visible to the bean. It
      // is null if nothing has been stored yet.
      return mBeanMap;
    }

  /**
   * Returns the value of the attribute with the given name.
   */
  public Object getAttributeValue(String attributeid)
  {
    // This only forwards to super. It adds no lookup of its own.
    return super.getAttributeValue(attributeid);
  } // end of getAttributeValue


  /**
   * Returns the value of the attribute with the given name
   * for the given rendering context.
   */
  public Object getAttributeValue(RenderingContext rc, String attributeid)
  {
    return super.getAttributeValue(rc, attributeid);
  } // end of getAttributeValue

  /**
   * Return the wrap enabled state of this bean. It is used
   * together with the WrappingRenderingContext.
   * @see oracle.cabo.ui.WrappingRenderingContext
   * @return boolean value representing the wrap enabled state
   */
  final public boolean isWrapEnabled()
  {
    // Only the exact string "yes" means enabled. An unset attribute or any other value reads as
    // false.
    return "yes".equals((String)getAttributeValue(WRAP_ENABLED));
  }

  /**
   * Set the wrap enabled state of this bean.
   * @param value The boolean value of the wrap enabled state of this bean.
   * @see #isWrapEnabled
   */
  final public void setWrapEnabled(boolean value)
  {
    // The flag is stored as the string "yes" or "no", matching what isWrapEnabled compares
    // against.
    setAttributeValue(WRAP_ENABLED, value?"yes":"no");
  }

  ///////////////////////////////////////////////////////////
  //                                 Child management
  ///////////////////////////////////////////////////////////

  /**
   * Add an indexed bean based on the id name.
   * Use the passed in id directly as the index.
   * @param id - Id to use as the index.
   */
  public void addIndexedChild(String id)
  {
    // The helper turns the id into the node that is then added. The helper call must come first
    // because its result is the argument to super.
    super.addIndexedChild( getWebBeanInstanceHelper().addIndexedChild(this, id) );
  }

  /**
   * Add an indexed bean.
   * @param vb Bean to add.
   **/
  public void addIndexedChild(UINode vb)
  {
    // The helper is told about the child before it enters the UINode child list.
    getWebBeanInstanceHelper().addIndexedChild(this, vb);
    // Also add to the UINode child collection
    super.addIndexedChild(vb);
  }

  /**
   * Add an indexed bean based on the indexId of this bean.
   * Use the passed in indexId as index.
   * @param indexId - Use this number as key
   * @param vb Bean to store with indexId
   **/
  public void addIndexedChild(int indexId, UINode vb)
  {
    // The helper records the child first, then the same indexId is used for the UINode collection.
    getWebBeanInstanceHelper().addIndexedChild(this, indexId, vb);
    // Also add to the UINode child collection
    super.addIndexedChild(indexId, vb);
  }

  /**
   * Creates a label for any web bean.
   * @param wb - The parent bean for the label.
   * @param label - The label text itself
   **/
  public OAWebBean createLabel(OAWebBean wb, String label)
  {
     return getWebBeanInstanceHelper().createLabel(wb, label);
  }

  /**
   * Creates a label for this bean.
   * @param label -The label text itself.
   **/
  public OAWebBean createLabel(String label)
  {
    return getWebBeanInstanceHelper().createLabel(this, label);
  }

  /**
   * find Indexed Child with an id, searching recursively below the given parent.
   * @param parent Bean to search in.
   * @param id Find bean with this id.
   * @return OAWebBean the matching bean, or null if no such bean exists.
   */
  public OAWebBean findIndexedChild(OAWebBean parent, String id)
  {
    // This searches below the given parent, not below this bean. A null parent throws
    // NullPointerException.
    return parent.findIndexedChildRecursive(id);
  }
  /**
   * find Indexed Child with an id.
   * A utility routine that traverses through the indexed children and
   * returns the bean with the desired id.
   * @param id Find bean with this id.
   * @return OAWebBean the matching bean, or null if no such bean exists.
   */
  public  OAWebBean findIndexedChild(String id)
  {
    // This searches only this bean's own indexed node list, passed in by the bean.
    return getWebBeanInstanceHelper().findIndexedChild(this.getIndexedNodeList(), id);
  }

  ///////////////////////////////////////////////////////////
  //                                 Tree walking
  ///////////////////////////////////////////////////////////
  /**
   * Navigate and search in child elements for the child UIComponent with the
   * specified childName.
   */
  public OAWebBean findChildRecursive(String childName)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, childName);
  }

  /**
   * Acts as above but searches recursively through the indexed nodes only.
   */
  public OAWebBean findIndexedChildRecursive(String childName)
  {
    // This searches recursively, starting from this bean's indexed node list.
    return getWebBeanInstanceHelper().findIndexedChildRecursive(this.getIndexedNodeList(), childName);
  }

  ///////////////////////////////////////////////////////////
  //                                 Data container
  ///////////////////////////////////////////////////////////
    /**
   * Returns the name of the Application Module for the view instance.
   *
   * @return The name of the Application Module associated with the view instance.
   * @see #setApplicationModuleClass
   */
  final public String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Sets the name of the Application Module for the view instance.
   *
   * @param value The name of the Application Module associated with the view instance.
   * @see #getApplicationModuleClass
   */
  final public void setApplicationModuleClass(String value)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, value);
  }

  ///////////////////////////////////////////////////////////
  //                                 Attribute access
  ///////////////////////////////////////////////////////////
  /*
   * API for Getting the Values of WebBeans of this type
   */
  public Object getAttributeValueImpl(RenderingContext rc, AttributeKey nKey, boolean mainBeanAttr)
  {
    // Both lookups (getAttributeValueImpl here and setAttributeValue below) go through the
    // instance helper with this bean's attribute map, so a subclass helper controls where values
    // are read and stored.
    return getWebBeanInstanceHelper().getAttributeValueImpl(rc,
                                                            this,
                                                            getAttributeMap(),
                                                            nKey,
                                                            mainBeanAttr);
  }

  /**
   * API for Setting the Values of WebBeans of this type.
   * The value is stored through the web bean helper.
   *
   * @see oracle.apps.fnd.framework.webui.OAWebBeanConstants
   */
  public void setAttributeValue(AttributeKey nKey, Object keyValue)
  {
    // The flag is true only when a non-null value is being stored. Clearing an attribute with null
    // passes false.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(keyValue != null), nKey, keyValue);
  }


  ///////////////////////////////////////////////////////////
  //                                 Controller and style
  ///////////////////////////////////////////////////////////
  /**
   * Returns the name of the Controller class for the view instance.
   *
   * @return The name of the Controller class for the view instance.
   * @see #setControllerClass
   */
  final public String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Sets the name of the Controller class for the view instance.
   *
   * @param value The name of the class containing programmatic logic for this view instance.
   * @see #getControllerClass()
   */
  final public void setControllerClass(String value)
  {
    setAttributeValue(CONTROLLER_CLASS, value);
  }

  /**
   * Gets the CSS class name.
   *
   * @return The name of the Cascading Style Sheet class for the view instance.
   * @see #setCSSClass
   */
  final public String getCSSClass()
  {
    // CSS class and style class are the same value; setCSSClass and setStyleClass overwrite each
    // other.
    return getStyleClass();
  }

  /**
   * Sets the CSS class name.
   * @param value The name of the Cascading Style Sheet class for the view instance.
   * @see #getCSSClass
   */
  final public void setCSSClass(String value)
  {
    setStyleClass(value);
  }

  ///////////////////////////////////////////////////////////
  //                                 OAWebBeanDataAttribute Methods
  ///////////////////////////////////////////////////////////

  /**
    *
    * A utility function which returns the connected dataAttribute name
    * Inside the viewInstance provided
    *
    */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * A utility function which returns the connected dataObject name
   * Inside the viewInstance provided
   *
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * Returns the label (prompt) of this bean.
   * @see #setLabel
   */
  final public String getLabel()
  {
    // The label is kept under PROMPT_ATTR, so setting the label and setting the prompt attribute
    // are the same write.
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Sets the label (prompt) of this bean.
   * @see #getLabel
   */
  final public void setLabel(String value)
  {
    setAttributeValue(PROMPT_ATTR, value);
  }

  /**
   * Returns the CSS class of the label; falls back to the style class
   * when none has been set.
   * @see #setLabelCSSClassName
   */
  final public String getLabelCSSClassName()
  {
    String labelClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // When no label class is set, the bean's own style class is returned, so the result can still
    // be null if neither is set.
    return (labelClass == null) ? getStyleClass() : labelClass;
  }

  /**
   * Sets the CSS class of the label.
   * @see #getLabelCSSClassName
   */
  final public void setLabelCSSClassName(String value)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, value);
  }

  /**
   * Returns the required attribute of this bean.
   * @see #setRequired
   */
  final public String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * Sets the required attribute of this bean.
   * @see #getRequired
   */
  final public void setRequired(String value)
  {
    setAttributeValue(REQUIRED_ATTR, value);
  }

  /**
   * Returns the style attribute of this bean.
   */
  final public String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  /**
   * Returns the tabular function code.
   * @see #setTabularFunctionCode
   */
  final public String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * Sets the tabular function code.
   * @see #getTabularFunctionCode()
   */
  final public void setTabularFunctionCode(String value)
  {
    setAttributeValue(TABULAR_FUNCTION, value);
  }

  /**
   * Returns the tabular function code resolved against the page's rendering context.
   */
  final public String getTabularFunctionCode(OAPageContext pageContext)
  {
    // This resolves through the page's rendering context, so it can differ from the no-argument
    // getTabularFunctionCode.
    return (String)getAttributeValue(pageContext.getRenderingContext(), TABULAR_FUNCTION);
  }

  /**
   * Returns the currency code used by the tabular function.
   * @see #setTabularFunctionCurrencyCode
   */
  final public String getTabularFunctionCurrencyCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }

  /**
   * Sets the currency code used by the tabular function.
   * @see #getTabularFunctionCurrencyCode
   */
  final public void setTabularFunctionCurrencyCode(String value)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, value);
  }

  /**
   * Returns the currency code.
   * @see #setCurrencyCode
   */
  final public String getCurrencyCode()
  {
    return (String)getAttributeValue(CURRENCY_CODE);
  }

  /**
   * Sets the currency code.
   * @see #getCurrencyCode
   */
  final public void setCurrencyCode(String value)
  {
    setAttributeValue(CURRENCY_CODE, value);
  }

  /**
   * Returns the view attribute name used for export.
   * @see #setExportByViewAttrName
   */
  final public String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   * Sets the view attribute name used for export.
   * @see #getExportByViewAttrName
   */
  final public void setExportByViewAttrName(String value)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, value);
  }

  /**
   * Returns the view attribute name.
   * @see #setViewAttributeName
   */
  final public String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * Sets the view attribute name.
   * @see #getViewAttributeName
   */
  final public void setViewAttributeName(String value)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, value);
  }

  /**
   * Returns the view usage name.
   * @see #setViewUsageName
   */
  final public String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Sets the view usage name.
   * @see #getViewUsageName
   */
  final public void setViewUsageName(String value)
  {
    setAttributeValue(VIEW_USAGE_NAME, value);
  }

  /**
   * Returns frame-wide unique name of a UINode component.
   *
   * @return unique name of current UINode component within the frame
   */
  final public String getUINodeName()
  {
    // The value stored under NAME is the one the PPR path map check in processFormRequest looks
    // for.
    return (String)getAttributeValue(NAME);
  }

  /**
   * Sets frame-wide unique name of a UINode component.
   *
   * ex: setUINodeName("Definer");
   *
   * @param value Name of the bean component
   */
  public final void setUINodeName(String value)
  {
    setAttributeValue(NAME, value);
  }

  /**
   * Returns true if current UINode component can be queried
   *
   * @return true to show if the current field component can be queried.
   * @see #setQueryable(boolean)
   */
  final public boolean isQueryable()
  {
    // As with wrap enabled, only "yes" counts as true.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  /**
   * Sets true if the current UINode component can be queried.
   *
   * ex: setQueryable(true);
   *
   * @param value true to show if the current field component can be queried.
   */
  final public void setQueryable(boolean value)
  {
    // The value is stored as "yes" or "no", not as a Boolean.
    setAttributeValue(QUERYABLE, value?"yes":"no");
  }

  /**
   * Returns true if current UINode component can be sorted
   *
   * @return true to show if the current field component can be sorted
   * @see #setSortable(boolean)
   */
  final public boolean isSortable()
  {
    // Only "yes" counts as true.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  /**
   * Sets true if current UINode component can be sorted.
   *
   * ex: setSortable(true);
   *
   * @param value true to show if the current field component can be sorted
   */
  final public void setSortable(boolean value)
  {
    // The value is stored as "yes" or "no", not as a Boolean.
    setAttributeValue(SORTABLE, value?"yes":"no");
  }

  /**
   * Returns attribute name for sorting a column
   *
   * @return attribute name for sorting a column
   * @see #setSortByAttributeName
   */
  final public String getSortByAttributeName()
  {
    return (String) getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  /**
   * Sets attribute name for sorting a column
   *
   * @param value attribute name for sorting a column.
   */
  final public void setSortByAttributeName(String value)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, value);
  }

  ////////////////////////////////////////////////////////
  // Request processing using helpers
  ////////////////////////////////////////////////////////
  /**
   * The implementation of processRequest.
   *
   * @param pageContext the current page context.
   * @see OAWebBeanHelper#processRequest
   *     for further details.
   */
  public void processRequest(OAPageContext pageContext)
  {
    // The request lifecycle methods (processRequest, processFormData, finalizeRequest) hand the
    // bean itself to the instance helper. Only processFormRequest adds a PPR filter.
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  /**
   * The implementation of  processFormData
   *
   * @param pageContext the current page context.
   * @see OAWebBeanHelper#processFormData
   *     for further details.
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  /**
   * The implementation of  processFormRequest.
   * During a PPR request, beans outside the PPR path map are skipped.
   *
   * @param pageContext the current page context.
   * @see OAWebBeanHelper#processFormRequest
   *     for further details.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    // if this is a PPR and the current component is not in
    // the list of Beans to be rendered then don't send it to
    // getWebBeanInstanceHelper().processFormRequest
    if(pageContext.isPPRRequest())
    {
      // The path map is read from the session on each call, so it reflects whatever the current
      // request stored there.
      String lPPRPathMap = (String) pageContext.getSessionValue("PPRPathMap");
      // During a PPR request this bean is processed only when its UINode name appears in the
      // session's PPRPathMap string, wrapped in colons. For example, the name "Hdr" matches
      // ":Page:Hdr:Tbl:" but not ":Page:Hdr1:", because the colons keep partial names from
      // matching. A missing map (null) lets processing go ahead. A null UINode name is
      // concatenated as the text "null", so the search becomes ":null:".
      if(lPPRPathMap != null && lPPRPathMap.indexOf(":"+this.getUINodeName()+":")<0)
      {
        // When the bean is skipped, the helper's processFormRequest is never called for it during
        // this request.
        return;
      }
      else
      {
        getWebBeanInstanceHelper().processFormRequest(pageContext, this);
      }
    }
    else
    {
      getWebBeanInstanceHelper().processFormRequest(pageContext, this);
    }
  }

  /**
   *  Method for handling finalization activity at finalizeRequest
   *
   * @param pageContext the current page context.
   * @see OAWebBeanHelper#finalizeRequest
   *     for further details.
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }


////////////////////////////////////////////////////////////////////
// Indexed and named children
////////////////////////////////////////////////////////////////////

  /**
     * This method removes the i'th element from this container.
    */
  public UINode removeIndexedChild(int index)
  {
    // The helper is notified first, while the child is still at this index. The removed node comes
    // from super.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild( index );
  }

  /**
     * This method replace the i'th element in this container with
    * alternate UINode element.
    */
  public void replaceIndexedChild(int index, UINode indexedChild)
  {
    // Replace on UINode collection, then notify the helper
    super.replaceIndexedChild( index, indexedChild);
    // Unlike remove, clear and setNamedChild, here the UINode collection changes before the helper
    // is told.
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, indexedChild);
  }

  /**
     * This method clear the indexed children.
     */
  public void clearIndexedChildren()
  {
    // The helper is cleared before the UINode collection, matching the order used in
    // removeIndexedChild.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  /**
     * This method set named children.
     */
  public void setNamedChild(String indexKey, UINode namedChild)
  {
    // The helper sees the named child before super stores it under indexKey.
    getWebBeanInstanceHelper().setNamedChild(this, indexKey, namedChild);
    super.setNamedChild(indexKey, namedChild);
  }

  /**
   * Returns whether the developer mode flag was set for this bean.
   * @see #setDeveloperMode
   */
  final public boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  /**
   * Copies the developer mode flag from the page context.
   * @see #isDeveloperMode
   */
  final public void setDeveloperMode(OAPageContext pageContext)
  {
    // This copies the page context's flag once. Later changes in the page context are not seen
    // until this method is called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }


  ////////////////////////////////////////////////////////////////
  // Customization related methods
  ////////////////////////////////////////////////////////////////

  /**
   * Returns whether Personal and site level customization is allowed for this component
   * @return true if this component can have personal and site level customizations
   * @see #setUserCustomizable
   */
  final public boolean isUserCustomizable()
  {
    // The stored value is a Boolean that may be null. resolveBoolean turns it into the returned
    // primitive.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  /**
   * To mark this component eligible for  customization.
   *
   * @param userCustomizable - true if user is allowed personal and site level customization.
   *                           Pass a false if this is not  customizable.
   * @see #isUserCustomizable
   * @see #setCustomization(String, String)
   * @see #getCustomizationCode
   * @see #getCustomizationApplicationId
   */
  final public void setUserCustomizable(boolean userCustomizable)
  {
    // The flag is stored as a Boolean object, which is the type isUserCustomizable casts to.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }

  /**
   * Returns the customization code for this component.
   * @return String container layout customization code
   * @see #isUserCustomizable
   * @see #setCustomization(String, String)
   * @see #getCustomizationApplicationId
   */
  final public String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
   * Returns the customization application id for this component.
   * @return String container layout customization application id
   * @see #isUserCustomizable
   * @see #setCustomization(String, String)
   * @see #getCustomizationCode
   */
  final public String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * Allows setting the Customization code (base level)
   * @param customizationCode - Application customization code.
   * @param customizationApplicationId - Application to which this customization code belongs to.
   * @see #isUserCustomizable
   * @see #getCustomizationCode
   * @see #getCustomizationApplicationId
   * @see #setUserCustomizable
   */
  final public void setCustomization(String customizationCode,
                                           String customizationApplicationId)
  {
    // The code and the application id are set in two separate calls. A null argument clears that
    // attribute.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
  }

  /**
   * Gets the Application Module Definition Name
   * @see #setApplicationModuleDefinitionName
   */
  final public String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  /**
   * Gets the Application Module Usage Name
   * @see #setApplicationModuleUsageName
   */
  final public String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  /**
   * Sets the Application Module Definition Name
   * @see #getApplicationModuleDefinitionName
   */
  final public void setApplicationModuleDefinitionName(String applicationModuleDefinitionName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, applicationModuleDefinitionName);
  }


  /**
   * Sets the Application Module Usage Name
   * @see #getApplicationModuleUsageName
   */
  final public void setApplicationModuleUsageName(String applicationModuleUsageName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, applicationModuleUsageName);
  }

  /**
   * Returns whether or not the AddIndexedChildren is enabled for this bean
   * @return boolean flag for addIndexedChildrenEnabled; false if not set
   */
  final public boolean isAddIndexedChildrenEnabled()
  {
    Boolean isFlag = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // An unset flag (null) reads as false.
    return (isFlag==null) ?false :isFlag;
  }

  /**
   * Returns whether or not the standalone flag is enabled for this bean
   * @return boolean flag for standalone; false if not set
   * @see #setStandalone(boolean)
   */
  final public boolean isStandalone()
  {
    Boolean isFlag = (Boolean)getAttributeValue(STANDALONE);
    // An unset flag (null) reads as false.
    return (isFlag==null) ?false :isFlag;
  }

  /**
   * Sets the standalone flag for this bean
   * @param isStandalone boolean flag for standalone
   * @see #isStandalone()
   */
  final public void setStandalone(boolean isStandalone)
  {
    // The flag is stored as a Boolean object, which isStandalone unboxes.
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(isStandalone));
  }

  /**
   * Returns the Data Type of this field UINode. Used by the renderer
   * @return String containing the field UINode data type
   * @see #setDataType(String)
   * @see oracle.apps.fnd.framework.webui.OAWebBeanConstants
   */
  final public String getDataType()
  {
    return (String)getAttributeValue(DATA_TYPE);
  }

  /**
    * Returns the Object wrapped value of this field UINode. Used by the renderer
    * @return the Object containing the value
    * @see #setValue(OAPageContext, Object)
    * @see oracle.apps.fnd.framework.webui.OAWebBeanConstants
    */
   public Object getValue(OAPageContext pageContext)
   {
     // The helper is cast to OAWebBeanDataAttributeHelper, so any overriding helper must also be
     // of that type or this call throws ClassCastException.
     return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(pageContext, this);
   }

  /**
   * Sets the Data Type of this field UINode.
   * @param insDataType Data Type value
   * @see #getDataType()
   */
  final public void setDataType(String insDataType)
  {
    setAttributeValue(DATA_TYPE, insDataType);
  }

  /**
   * Sets the value of this field UINode. Used by the framework
   * @see #getValue(OAPageContext)
   * @see oracle.apps.fnd.framework.webui.OAWebBeanConstants
   */
  public void setValue(OAPageContext pageContext, Object value)
  {
    ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(pageContext, this, value);
  }

  /**
   * Returns the sortable state of this field UINode.
   * @return String containing the sortable state
   * @see #isSortable()
   */
  public String getSortableState()
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }

  /**
   * Sets the sortable state of this field UINode.
   * @see #getSortableState()
   */
  public void setSortableState(String sortableState)
  {
    setAttributeValue(SORTABLE_STATE, sortableState);
  }

  /**
   * Returns the sort sequence of this field UINode. Sequence is the order in which sorting
   * should be done if multiple columns are to be sorted.
   * @return the value of sort sequence, or -1 if not set
   * @see #setSortSequence(int)
   */
  public int getSortSequence()
  {
    Integer intSequence = (Integer)getAttributeValue(SORT_SEQUENCE);
    // A value of -1 means "not set". An explicit setSortSequence(-1) therefore cannot be told
    // apart from never having set it.
    return ((intSequence==null)? -1 :intSequence.intValue());
  }

  /**
   * Sets the sort sequence of this field UINode.
   * @see #getSortSequence()
   */
  public void setSortSequence(int sequence)
  {
    // The int is boxed so getSortSequence can use null to detect the unset case.
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sequence));
  }

  /**
   * Returns the timezone id of this field UINode.
   * @return the value of timezone ID, or -1 if not set
   * @see #getTimezoneCode()
   */
  public int getTimezoneId()
  {
    Integer intTimezoneId = (Integer)getAttributeValue(TIMEZONE_ID);
    // A value of -1 means "not set". An explicit setTimezoneId(-1) reads the same as unset.
    return ((intTimezoneId==null)? -1 :intTimezoneId.intValue());
  }

  /**
   * Sets the timezone Id of this field UINode.
   * @see #getTimezoneId
   */
  public void setTimezoneId(int timezoneId)
  {
    // The int is boxed so getTimezoneId can use null to detect the unset case.
    setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
  }

  /**
   * Returns the displayable timezone code of this field UINode. Used by the renderer
   * @return String containing the displayable timezone code.
   * @see #setTimezoneCode(String)
   */
  final public String getTimezoneCode()
  {
    return (String)getAttributeValue(TIMEZONE_CODE);
  }

  /**
   * Allows setting the displayable timezone code.
   * @param timezoneCode the Timezone Code
   */
  final public void setTimezoneCode(String  timezoneCode)
  {
    setAttributeValue(TIMEZONE_CODE, timezoneCode);
  }


} // End of OAHideShowHeaderBean
