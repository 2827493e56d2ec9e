package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OABreadCrumbsHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.BreadCrumbsBean;
import oracle.cabo.ui.beans.nav.LinkBean;

/**
 * UI bean for a row of breadcrumb links.
 */
public class OABreadCrumbsBean extends BreadCrumbsBean
  implements OAWebBean, OAWebBeanConstants
{

  /**
   * Passing the version string to VersionInfo.recordClassVersion in this constant's initializer
   * makes the recording run once, when the class is initialized. No caller has to invoke it.
   */
  public static final String RCS_ID="$Header: OABreadCrumbsBean.java 120.6 2005/09/07 09:59:48 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.nav");

  //
  // Property Accessors
  //

  // Accessors to access information about individual child links
  public java.lang.String getLinkText(int index)
  {
    // A null LinkBean from getLink gives a null text rather than a NullPointerException.
    // getLinkDestination and the first/last accessors follow the same rule.
    LinkBean link = getLink(index);
    return (link == null) ? null : link.getText();
  }

  public java.lang.String getLinkDestination(int index)
  {
    LinkBean link = getLink(index);
    return (link == null) ? null : link.getDestination();
  }

  /**
   * The number of links currently showing.
   */
  public int getLinkCount()
  {
    // Every indexed child counts as a link here, so the count also includes indexed children added
    // through addIndexedChild. It is not limited to those added through addLink.
    return getIndexedChildCount();
  }

  public java.lang.String getFirstLinkText()
  {
    // Returns null when there are no links, because getFirstLink checks the count before indexing.
    LinkBean firstLink = getFirstLink();
    return (firstLink == null) ? null : firstLink.getText();
  }

  public java.lang.String getFirstLinkDestination()
  {
    LinkBean firstLink = getFirstLink();
    return (firstLink == null) ? null : firstLink.getDestination();
  }

  public java.lang.String getLastLinkText()
  {
    // Returns null when there are no links, because getLastLink checks the count before indexing.
    LinkBean lastLink = getLastLink();
    return (lastLink == null) ? null : lastLink.getText();
  }

  public java.lang.String getLastLinkDestination()
  {
    LinkBean lastLink = getLastLink();
    return (lastLink == null) ? null : lastLink.getDestination();
  }

  /**
   * The root component prompt for the currently chosen menu item  
   */
   public java.lang.String getRootComponentOfMenuLinkText() {
    // Delegates to a static helper method with this bean as the argument, so the answer depends on
    // the links currently held as children.
    return OABreadCrumbsHelper.getRootComponentOfMenuLinkText(this);    
  }

  /**
   * The leaf component prompt for the currently chosen menu item
   */
   public java.lang.String getLeafComponentOfMenuLinkText() {
    return OABreadCrumbsHelper.getLeafComponentOfMenuLinkText(this);    
  }
  

  //
  //
  // Convenience methods
  //

  /**
   * Add a link with the given text and destination.
   */
  public void addLink(OAPageContext pageContext,
                      String        text,
                      String        destination)
  {
    // addLink and removeLink call static OABreadCrumbsHelper methods. removeAllLinks and the
    // replace methods instead cast getWebBeanInstanceHelper() to OABreadCrumbsHelper. A subclass
    // that overrides getWebBeanInstanceHelper to return another helper type would get a
    // ClassCastException from those methods.
    OABreadCrumbsHelper.addLink(pageContext, this, text, destination);
  }

  /**
   * Remove the link at the given index.
   */
  public void removeLink(OAPageContext pageContext,
                         int           index)
  {
    OABreadCrumbsHelper.removeLink(pageContext, this, index);
  }
  
   /**
   * Removes all current breadcrumbs with the except of menu ones
   * @param pageContext - Context of current page
   */
  public void removeAllLinks(OAPageContext pageContext)
  {
    ((OABreadCrumbsHelper)getWebBeanInstanceHelper()).removeAllLinks(pageContext, this);
  }

  /**
   * Replaces the breadcrumb link at the given index.
   *
   * @param pageContext the page context
   * @param index the index of the breadcrumb link to replace
   * @param text the text of the new breadcrumb link
   * @param destination the destination of the new breadcrumb link
   */
  public void replaceLink(OAPageContext pageContext,
                          int           index, 
                          String        text, 
                          String        destination)
  {
    ((OABreadCrumbsHelper)getWebBeanInstanceHelper()).replaceLink(pageContext, this, 
                                                                  index, text, destination);
  }
  
  /**
   * Replaces the text of the breadcrumb link at the given index.
   *
   * @param pageContext the page context
   * @param index the index of the breadcrumb link to replace
   * @param text the text of the new breadcrumb link
   */
  public void replaceLinkText(OAPageContext pageContext,
                              int           index, 
                              String        text)
  {
    ((OABreadCrumbsHelper)getWebBeanInstanceHelper()).replaceLinkText(pageContext, this, 
                                                                      index, text);
  }

  /**
   * Replaces the destination of the breadcrumb link at the given index.
   *
   * @param pageContext the page context
   * @param index the index of the breadcrumb link to replace
   * @param destination the destination of the new breadcrumb link
   */
  public void replaceLinkDestination(OAPageContext pageContext,
                                     int           index, 
                                     String        destination)
  {
    ((OABreadCrumbsHelper)getWebBeanInstanceHelper()).replaceLinkDestination(pageContext, this, 
                                                                             index, destination);
  }

  //
  //
  // Utility methods
  //

  /**
   * Convenience function: get the first link in the tree, or null
   * if the list is empty.
   */
  protected LinkBean getFirstLink()
  {
    // The count check keeps getLink(0) from being called on an empty list, so an empty bean yields
    // null.
    return (getLinkCount() > 0) ? getLink(0) : null;
  }

  /**
   * Convenience function: get the last link in the tree, or null
   * if the list is empty.
   */
  protected LinkBean getLastLink()
  {
    // The last index is count - 1; with 3 links this is getLink(2). The count > 0 guard stops an
    // index of -1 on an empty list.
    int count = getLinkCount();
    return (count > 0) ? getLink(count-1) : null;
  }

  final public boolean isDeveloperMode()
  {
    // Stays false until setDeveloperMode is called. Being transient, the field is not written if
    // the bean is serialized.
    return mDeveloperMode;
  }

  /**
   * pageContext must not be null; it is dereferenced at once. The value is copied once and is not
   * refreshed by later changes to the page context.
   */
  final public void setDeveloperMode(OAPageContext pageContext)
  {
    // Initialize developer mode.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  //
  // Constructor
  //
  
  protected OABreadCrumbsBean(boolean isWebBean)
  {}

  /**
   * Only this constructor registers the bean with the helper under the type "BREAD_CRUMBS_BEAN".
   * The protected boolean constructor skips that step and ignores its argument.
   */
  public OABreadCrumbsBean()
  {
    getWebBeanInstanceHelper().initialize(this, "BREAD_CRUMBS_BEAN");
  }

  /**
   * Static accessor for the one helper instance shared by every OABreadCrumbsBean.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // All delegated calls go through this method, and the OABreadCrumbsHelper casts in this class
    // depend on what it returns.
    return mWebBeanHelper;
  }

  /**
   * A static initializer, so the helper exists before any constructor calls initialize on it. All
   * instances share it.
   */
  private static OABreadCrumbsHelper mWebBeanHelper = 
                                       new OABreadCrumbsHelper();
 // ---------------------------------------------------------------------
  /** Developer mode setting indicating whether developer mode is enabled.
      Cached from OAPageContext.
      transient is just to be explicit that this value should not be
      persisted. */
  private transient boolean mDeveloperMode = false;
  /**
   * Created lazily by populatePPRMap; null until the first call.
   */
  private HashMap mBeanMap;

  //
  // OAWebBean implementation
  // Helper used to redirect and concentrate interface implementation calls
  //

  // Methods that must be implemented

  // PPR
  // Used to populate the AttributeKey and Object values of changed 
  // attributes on the request

  public void populatePPRMap(AttributeKey attributeKey, Object value)
  {    
    // The map is created on first use only, so beans that never record a change carry no map.
    if (mBeanMap == null)
      mBeanMap = new HashMap(10);

    // A second put for the same key replaces the earlier value, so only the latest change per
    // attribute is kept.
    mBeanMap.put(attributeKey,value);
  }
  
  // PPR
  // Gets the map of changed attributes for the corresponding bean

  public HashMap getPPRMap()
  {    
    // Can return null when populatePPRMap was never called. Returns the bean's own map, not a
    // copy.
    return mBeanMap;
  }

  // Calls the overriden getAttributeValue on UINode

  public Object getAttributeValue(String name)
  {
    return super.getAttributeValue(name);
  }

  // Calls the overriden getAttributeValue on UINode

  public Object getAttributeValue(RenderingContext context, String name)
  {
    return super.getAttributeValue(context, name);
  }

  /**
   * Property denoting whether a bean's contents wrap or truncate if the
   * contents are too long to be displayed all on one line.
   */
    final public boolean isWrapEnabled()
    {
        // A null, empty or whitespace-only value means wrap is on by default.
        String value = (String)getAttributeValue( WRAP_ENABLED );
        if ( (value == null) || (value.trim().equals("")) )
        { return true; }

        // Any other value is compared exactly and case-sensitively. "yes" gives true; "YES", "no"
        // and " yes " give false. The trim is used only for the blank check.
        return "yes".equals(value);
    }

    /**
     * Stored as the strings "yes"/"no" rather than a Boolean, because isWrapEnabled casts the
     * value to String.
     */
    final public void setWrapEnabled(boolean wrapEnabled)
    { setAttributeValue(WRAP_ENABLED, (wrapEnabled ? "yes" : "no")); }

  // Delegated methods

  public void addIndexedChild(String id)
  {
    // The helper builds the child node from the id passed in. The superclass gets the
    // helper's node, not the caller's id.
    UINode newId = getWebBeanInstanceHelper().addIndexedChild(this, id);
    super.addIndexedChild(newId);
  }

  public void addIndexedChild(UINode un)
  {
    // The helper is told about the child before it is actually added to the list.
    getWebBeanInstanceHelper().addIndexedChild(this, un);
    super.addIndexedChild(un);
  } 

  public void addIndexedChild(int index, UINode un) 
  {
    // The helper sees the target index before the superclass inserts the child there.
    getWebBeanInstanceHelper().addIndexedChild(this, index, un);
    super.addIndexedChild(index, un);
  }

  public OAWebBean createLabel(OAWebBean webBean, String prompt)
  {
    return getWebBeanInstanceHelper().createLabel(webBean, prompt);
  }

  public OAWebBean createLabel(String prompt)
  {
    return getWebBeanInstanceHelper().createLabel(this, prompt);
  }

  public OAWebBean findIndexedChild(OAWebBean pagerBean, String id)
  {
    // Searches the given pagerBean recursively and does not look at this bean's own children.
    return pagerBean.findIndexedChildRecursive(id);
  }

  public OAWebBean findIndexedChild(String id)
  {
    // Looks only at this bean's direct indexed children. findIndexedChildRecursive descends
    // further.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), id);
  }

  public OAWebBean findChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }
  
  public OAWebBean findIndexedChildRecursive (String id)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);    
  }
  

  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String value)
  {
    setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS, value);
  }


  public Object getAttributeValueImpl(RenderingContext rcontext, AttributeKey key, boolean bool)
  {
    // Attribute reads are routed through the shared helper with this bean's attribute map, so the
    // helper can supply or adjust values.
    return getWebBeanInstanceHelper().getAttributeValueImpl(rcontext, this, getAttributeMap(), key, bool);
  }


  public void setAttributeValue(AttributeKey key, Object value)
  {
    // getAttributeMap is passed true only for a non-null value. Setting a value and clearing one
    // with null therefore ask for the map differently.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value!= null), key, value);
  }

  /**
   * ControllerClass attribute of UIBeans determines what JavaBean controller
   * will handle request and form data on this UI Node.
   * The value is a Java classname in dot format that
   * must be instantiable with a default constructor.
   *
   * @return The name of the controller class
   */
  final public String getControllerClass()
  { 
    return (String)getAttributeValue(CONTROLLER_CLASS); 
  }


  final public void setControllerClass(String controllerClass)
  { 
    setAttributeValue(CONTROLLER_CLASS, controllerClass); 
  }


  /**
   * Helper method that returns the "Inline Style" attribute, named
   * 'cssClass'. Inline Style should be the name of a style defined in
   * an external stylesheet. This becomes the CSS 'class' value for the
   * individual UI Bean.
   */
    final public String getCSSClass()
    { return getStyleClass(); }

    /**
     * Helper method for setting the value of the attribute, named
     * 'cssClass'. Inline Style should be the name of a style defined in
     * an external stylesheet. This becomes the CSS 'class' value for the
     * individual UI Bean.
     */
    final public void setCSSClass(String inlineStyle)
    { setStyleClass(inlineStyle); }


  /**
   * Attribute indicating which "attribute" part of the EO/VO/toplevel
   * the row value is the piece of data this bean is interested in.
   * This method returns the dataAttribute, or null if there isn't one.
   *
   * @return The data attribute name
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Returns the name of the data object this node belongs to (null if 
   *  this is a layout node).
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * Helper method that returns the "Prompt" attribute. Prompt is what
   * is rendered on the display as the label. Use Message Token substitution
   * in the Prompt string is supported.
   */
    final public String getLabel()
    { return (String)getAttributeValue( PROMPT_ATTR ); }

    final public void setLabel(String label)
    { setAttributeValue(PROMPT_ATTR, label); }
    
    /** 
      * Helper method that returns the "LabelCSSClassName" attribute. Label 
      * CSSClassName should be the name of a style defined in an external 
      * stylesheet. This becomes the CSS 'class' value for the label associated with 
      * the individual UI Bean. The style class will be used as default value if not set. 
      */  
    final public String getLabelCSSClassName()
    { 
      // Only a null value falls back to the style class. An empty string is returned as it is.
      String cssClass = (String)getAttributeValue( LABEL_STYLE_CSS_CLASS );
      if (cssClass == null) 
        return getStyleClass();
      else
        return cssClass;


    }

    final public void setLabelCSSClassName(String labelCSSClassName)
    { setAttributeValue( LABEL_STYLE_CSS_CLASS, labelCSSClassName); }


  /**
   * Helper method for returning the "Required" attribute, named 'required'.
   * Values are "yes", "no", "auto".
   *
   *   yes   - The user must enter data into this UI Bean
   *   no    - The user is not required to enter data into this UI Bean
   *   auto  - The BC layer will determine if the field is required based on
   *           the specific BC REQUIRED setting.
   */
    final public String getRequired()
    { return (String) getAttributeValue( REQUIRED_ATTR ); }

    /**
     * Helper method for setting the value of the attribute, named 'required'.
     *
     *   yes   - The user must enter data into this UI Bean
     *   no    - The user is not required to enter data into this UI Bean
     *   auto  - The BC layer will determine if the field is required based on
     *           the specific BC REQUIRED setting.
     */
    final public void setRequired(String required)
    { setAttributeValue( REQUIRED_ATTR, required ); }

  /**
   * InlineStyle attribute of the UI Bean.
   * This is the CSS style that will be used to format the UI Bean.
   *
   * @return The current inline style
   */
  final public String getStyle() 
  { return (String) getAttributeValue( STYLE ); }
  
/**
  * Returns Tabular Function Code attribute.
  */
  public final String getTabularFunctionCode()
  { return (String)getAttributeValue( TABULAR_FUNCTION ); }

 /**
   * This method sets the Tabular Function Code given.
   *
   * @param functionCode Tabular Function Code
   */
  public final void setTabularFunctionCode(String functionCode)
  { setAttributeValue( TABULAR_FUNCTION, functionCode ); }
  
  /**
    * Returns the ExportBy EO Attribute name.
    */
  public final String getExportByViewAttrName()
  { return (String)getAttributeValue( EXPORTBY_VIEW_ATTR_NAME ); } 

  /**
    * This sets the ExportBy EO Attribute name.
    *
    * @param parentAttrName - The export by VO Attribute
    */
  public final void setExportByViewAttrName(String parentAttrName)
  { setAttributeValue( EXPORTBY_VIEW_ATTR_NAME, parentAttrName ); } 

  /**
   * ViewAttributeName attribute.
   *
   * @return The current view attribute name
   */
    final public String getViewAttributeName()
    { return (String) getAttributeValue( VIEW_ATTRIBUTE_NAME ); }

    final public void setViewAttributeName(String viewAttrName)
    { setAttributeValue( VIEW_ATTRIBUTE_NAME, viewAttrName ); }


  /**
   * ViewUsageName attribute.
   *
   *
   * @return The view usage def. qualified name
   */
    final public String getViewUsageName()
    { return (String) getAttributeValue( VIEW_USAGE_NAME ); }

    final public void setViewUsageName(String viewUsageName)
    { setAttributeValue( VIEW_USAGE_NAME, viewUsageName ); }


  /**
   * Helper method to return the name of this UI Node
   *
   * @return The name
   */
    final public String getUINodeName()
    { return (String) getAttributeValue(NAME); }

    final public void setUINodeName(String name)
    { setAttributeValue(NAME,name); }


    /**
     * Helper method for indication whether the column is queryable
     *
     * @return true if the item can be used in a query simulator, otherwise false
     */
    final public boolean isQueryable()
    {
      // Defaults to false when unset, unlike isWrapEnabled. Only the exact string "yes" gives
      // true.
      String queryable = (String)getAttributeValue( QUERYABLE );

      return "yes".equals(queryable);
    }

    final public void setQueryable(boolean queryable)
    { setAttributeValue(QUERYABLE, (queryable?"yes":"no")); }


    /**
     * Helper method for indication whether the column is sortable
     *
     * @return true if the item can be used in a sort simulator, otherwise false
     */
    final public boolean isSortable()
    {
      // Same rule as isQueryable: unset or anything other than the exact "yes" means not sortable.
      String sortable = (String)getAttributeValue( SORTABLE );

      return "yes".equals(sortable);
    }

    final public void setSortable(boolean sortable)
    { setAttributeValue(SORTABLE, (sortable?"yes":"no")); }


  // Independent process methods

  public void processRequest(OAPageContext pageContext)
  {
    // All lifecycle phases are handled by the shared helper, with this bean passed in.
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

  /**
   * Override of removeIndexedChild that notifies the helper before
   * the child is removed.
   *
   * @param index index of the child to remove
   */
  public UINode removeIndexedChild(int index) 
  {    
    // The helper is notified first, while the child is still at this index. Reversing the order
    // would make the index refer to the following child, or to nothing if the removed child was
    // last.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
 
    // now do the actual removal
    return super.removeIndexedChild(index);
  }


  /**
   * Override of replaceIndexedChild that notifies the helper after
   * the child is replaced.
   *
   * @param index index of the child to replace
   * @param un replacement node
   */
  public void replaceIndexedChild(int index, UINode un) 
  {    
    // The superclass replaces the child first, so the helper then sees the new node at the index.
    super.replaceIndexedChild(index, un);

    getWebBeanInstanceHelper().replaceIndexedChild(this, index, un);
  }

  /**
   * Override of clearIndexedChildren that notifies the helper before
   * the children are cleared.
   */
  public void clearIndexedChildren()
  {
    // The helper is notified while the children are still present, before the superclass empties
    // the list.
    getWebBeanInstanceHelper().clearIndexedChildren(this);

    super.clearIndexedChildren();
  }  

  /**
   * Override of setNamedChild that notifies the helper before the
   * named child is set.
   */
  public void setNamedChild(String name, UINode un)
  {

    // The helper sees the call before the named child is stored, so any child already held under
    // that name is still in place.
    getWebBeanInstanceHelper().setNamedChild(this, name, un);
    // Now set the actual child
    super.setNamedChild(name, un);
  }


}
