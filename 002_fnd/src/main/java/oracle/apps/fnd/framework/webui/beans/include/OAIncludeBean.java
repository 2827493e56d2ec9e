package oracle.apps.fnd.framework.webui.beans.include;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAIncludeHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.include.IncludeBean;

/**
 * Include bean that routes its attributes, children and request lifecycle through one static
 * OAIncludeHelper, before or after the superclass acts. The protected constructor skips helper
 * initialization, so a subclass built through it gets no INCLUDE_BEAN initialization from this
 * class.
 */
public class OAIncludeBean extends IncludeBean implements OAWebBean,  OAWebBeanConstants
{

  /**
  * Constructs an OAIncludeBean object.
  */
 public OAIncludeBean()
  {
    // getWebBeanInstanceHelper is overridable and is called here, so a subclass override runs
    // before that subclass's own fields are initialized. The static helper is already set by class
    // initialization at this point.
    getWebBeanInstanceHelper().
    initialize(this, "INCLUDE_BEAN");
  }


  /**
   * Constructor OAIncludeBean Object
  */
  protected OAIncludeBean (
      boolean isNotParsing        // we're here because we're being extended
      )
  {
    // This is a default constructor for subclass.
    // Do not do anything.
  }

  /**
  * getHelper, returns a static instance of the helper class
  */
  public static OAWebBeanHelper getHelper()
  {
      // Static, so it returns this class's helper even for a subclass that overrides
      // getWebBeanInstanceHelper.
      return mWebBeanHelper;
  }

  /**
   * Method getWebBeanInstanceHelper.
   * @return OAWebBeanHelper
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper() {
     // Every delegating method, and the public constructor, obtains the helper through this
     // method.
     return mWebBeanHelper;
  }

  /**
   * Method populatePPRMap.
   * @param key
   * @param oVal
   */
  public void populatePPRMap(AttributeKey key, Object oVal)
  {
    // Created on first use with initial capacity 10, so getPPRMap returns null until then. Putting
    // the same key again replaces the earlier value.
    if (mBeanMap == null)
        mBeanMap = new HashMap(10);
    mBeanMap.put(key, oVal);

  }

  /**
   * Method getPPRMap.
   * @return HashMap
   */
  public HashMap getPPRMap()
  {
    // Returns the field itself, so callers share the stored entries and can change them.
    return mBeanMap;
  }

  public Object getAttributeValue(String name)
  {
      return super.getAttributeValue(name);
  }

  /**
   * Method getAttributeValue.
   * @param arg0
   * @param arg1
   * @return Object
   */
  public Object getAttributeValue(RenderingContext arg0, String arg1)
  {
      return super.getAttributeValue(arg0, arg1);
  }


  /**
   * Determines whether child elements will be wrapped.
   * @return false - child elements will not be wrapped. true - child elements will be wrapped; this is the default.
   */
  final public boolean isWrapEnabled() {
      String wrapEnabled = (String) getAttributeValue(WRAP_ENABLED);
      // Unset, empty and whitespace-only values all mean wrapping is on. Any other value means off
      // unless it is exactly "yes", so "Yes" or "true" read as false.
      if (wrapEnabled == null || wrapEnabled.trim().equals(""))
          return true;

      return "yes".equals(wrapEnabled);
  }
  /**
   * sets WrapEnabled value
   * @param pWrapEnabled true to wrap child elements
   */
  final public void setWrapEnabled(boolean pWrapEnabled) {
      // Stored as "yes" or "no" because the boolean readers compare against the string "yes".
      setAttributeValue(WRAP_ENABLED, pWrapEnabled ? "yes" : "no");
  }

      /**
      * addIndexedChild
      * LOCAL CALL: RUNTIME
      * Programatically add a child web bean.
      * @param elementType the element type.
      */
      public void addIndexedChild (String elementType)
      {
          // The helper builds the child from the element type, and its return value is what super
          // appends.
          super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, elementType));
      }

      /**
      * addIndexedChild
      * LOCAL CALL: RUNTIME
      * Programatically add UINode
      * @param node the UINode to add
      */
      public void addIndexedChild (UINode node)
      {
          // The helper is called before the node joins the indexed list; super then appends it.
          getWebBeanInstanceHelper().addIndexedChild(this, node);
          super.addIndexedChild(node);
      }

      /**
      * addIndexedChild
      * LOCAL CALL: RUNTIME
      * Programatically add UINode at index
      * @param index index to add UINode
      * @param node the UINode to add
      */
      public void addIndexedChild (int index, UINode node)
      {
          // Same order as the single-node overload: helper first with the requested index, then
          // super inserts at that index.
          getWebBeanInstanceHelper().addIndexedChild(this, index, node);
          super.addIndexedChild (index, node);
      }

      /**
      * createLabel
      * LOCAL CALL: RUNTIME
      * Programatically add a label to a given bean
      * @param bean the bean which the label will be associated to
      * @param elementType the element type of the label bean
      * @return OAWebBean - the created label bean
      */
      public OAWebBean createLabel(OAWebBean bean, String elementType)
      {
          return getWebBeanInstanceHelper().
              createLabel(bean, elementType);
      }

      /**
      * Programatically add a label to this bean.
      * @param labelElementType - DataNode name of the web bean to be used for label.
      * @return OAWebBean - the created label bean
      */
      public OAWebBean createLabel(String labelElementType)
      {

          return getWebBeanInstanceHelper().
              createLabel(this, labelElementType);
      }


      /**
      * findIndexedChild
      * Search for a Child Web Bean of the given bean.
      *
      * @param parent - bean whose children are searched
      * @param queryId - name to find
      * @return OAWebBean - returns OAWebBean matching the QueryId
      */
      public OAWebBean findIndexedChild(OAWebBean parent, String queryId)
      {
          // search for the child of the given bean.
          return parent.findIndexedChildRecursive(queryId);
      }

      /**
      * Search the indexed children of this bean.
      *
      * @param queryId - name to find
      * @return OAWebBean - returns OAWebBean matching the queryId
      */
      public OAWebBean findIndexedChild(String queryId)
      {
          // Searches this bean's indexed node list; findIndexedChildRecursive passes the same
          // list, while findChildRecursive passes the bean itself.
          return getWebBeanInstanceHelper().
                 findIndexedChild(getIndexedNodeList(), queryId);
      }

      /*
      * findChildRecursive
      * recursive find child
      * @param queryId the queryId to search for
      * @return OAWebBean returns queryId matching
      */
      public OAWebBean findChildRecursive(String queryId)
      {
          return getWebBeanInstanceHelper().findChildRecursive(this, queryId);
      }

      /**
      * Search through the IndexedNodeList for the desired queryId
      *
      * @param queryId - the ID to search for
      * @return OAWebBean - OAWebBean matching the QueryId
      */
      public OAWebBean findIndexedChildRecursive(String queryId)
      {
          return getWebBeanInstanceHelper().
                 findIndexedChildRecursive(getIndexedNodeList(), queryId);
      }

      /**
      * getApplicationModuleClass
      *
      * @return String value of applicationModuleClass
      */
  final public String getApplicationModuleClass()
  {
      return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }

      /**
      *setApplicationModuleClass
      * @param applicationModuleClass String to set applicationModuleClass to
      */
  final public void setApplicationModuleClass(String applicationModuleClass)
  {
      setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
  }

      /**
      * Resolves attribute values through the web bean helper.
      *
      * @param rctx RenderingContext to get value from
      * @param key AttributeKey to look up
      * @param evaluate boolean passed on to the helper
      */
      public Object getAttributeValueImpl(RenderingContext rctx,
                                            AttributeKey key,
                                            boolean evaluate) {
          // Attribute reads are resolved by the helper with this bean's attribute map; the
          // evaluate flag is forwarded unchanged.
          return getWebBeanInstanceHelper().getAttributeValueImpl(rctx,
                  this, getAttributeMap(), key, evaluate);
      }

      /**
      * Sets the attribute value through the web bean helper.
      *
      * @param key valid AttributeKey for this UINode.
      * @param value value to associate with <code>key</code>.
      */

      public void setAttributeValue(AttributeKey key, Object value)
      {
        // Passes true to getAttributeMap only for a non-null value, so clearing a key with null
        // passes false. Every attribute write, including the typed setters below, goes through the
        // helper with this bean and that map.
        getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value!=null), key, value);
      }

      /**
      * getControllerClass
      * @return String value to class name for the controller
      */
  final public String getControllerClass()
  {
      return (String) getAttributeValue(CONTROLLER_CLASS);
  }

      /**
      *setControllerClass
      * @param controllerClass String to set controllerClass to
      */
  final public void setControllerClass(String controllerClass)
  {
      setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

      /**
      * getCSSClass
      * @return CSS class associated with the dataNode
      */
  final public String getCSSClass()
  {
      // The CSS class is stored as the style class, so this and the fallback in
      // getLabelCSSClassName read the same value.
      return getStyleClass();
  }

      /**
      *setCSSClass
      * @param CSSClass String to set CSSClass to
      */
  final public void setCSSClass(String CSSClass)
  {
      setStyleClass(CSSClass);
  }

      /**
      * Returns the data attribute name attached to the current bean
      *
      * @return data attribute name
      */
      public String getDataAttributeName()
      {
          return getWebBeanInstanceHelper().getDataAttributeName(this);
      }

      /**
      * getDataObjectName
      * Returns the data object name attached to the current bean
      *
      * @return data object name
      */
      public String getDataObjectName()
      {
          return getWebBeanInstanceHelper().getDataObjectName(this);
      }

      /**
      * Gets the label text of the dataNode
      *
      * @return label
      */
  final public String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }


      /**
      * sets the label text for the dataNode
      *
      * @param label string to set the label to
      */
  final public void setLabel(String label)
  {
      setAttributeValue(PROMPT_ATTR, label);
  }

      /**
      * getLabelCSSClassName
      * @return CSS class associated with the label of the dataNode
      */
  final public String getLabelCSSClassName()
  {

      String labelCSSClassName =
                 (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
      // Only null falls back to the style class; an empty string is returned as set.
      if (labelCSSClassName == null)
      {
          // default to CSSClass.
          labelCSSClassName = getStyleClass();
      }
      return labelCSSClassName;
  }

      /**
      *setLabelCSSClassName
      * @param labelCSSClassName String to set labelCSSClassName to
      */
  final public void setLabelCSSClassName(String labelCSSClassName)
  {
      setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClassName);
  }


  /**
   * Gets the required flag of the dataNode
   *
   * @return required
   */
  final public String getRequired()
  {
    return (String) getAttributeValue(REQUIRED_ATTR);
  }


      /**
      * sets the required flag for the dataNode
      *
      * @param required string to set the required flag to
      */
  final public void setRequired(String required)
  {
      setAttributeValue(REQUIRED_ATTR, required);
  }


  /**
   * Gets the style of the dataNode
   *
   * @return style
   */
  final public String getStyle()
  {
    return (String) getAttributeValue(STYLE);
  }


      /**
      * gets the tabularFunction for the dataNode if Any
      *
      * @return tabular function code
      */
  final public String getTabularFunctionCode()
  {
    return (String) getAttributeValue(TABULAR_FUNCTION);
  }

      /**
       * sets the tabularFunction for the dataNode
       *
       * @param orderByViewAttrName the tabular function code
       */
  final public void setTabularFunctionCode(String orderByViewAttrName)
  {
      setAttributeValue(TABULAR_FUNCTION, orderByViewAttrName);
  }

      /**
       * gets the exportbyViewAttrName for the dataNode
       *
       * @return the name of the view attribute used for export
       */
  final public String getExportByViewAttrName()
  {
      return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

      /**
       * sets the exportbyViewAttrName for the dataNode
       *
       * @param orderByViewAttrName the name of the view attribute used for export
       */
  final public void setExportByViewAttrName(String orderByViewAttrName)
  {
      setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, orderByViewAttrName);
  }


      /**
       * gets the attributeName for the dataNode
       *
       * @return the name of the view attribute
       *                associated with this dataNode.
       */
  final public String getViewAttributeName() {
      return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

      /**
       * sets the attributeName for the dataNode
       *
       * @param attrName the name of the view attribute
       *                associated with this dataNode.
       */
  final public void setViewAttributeName(String attrName) {
      setAttributeValue(VIEW_ATTRIBUTE_NAME, attrName);
  }


  /**
   * Gets the viewUsageName for the dataNode
   *
   * @return the name of the view usage that the view attribute
   *                associated with this dataNode belongs to.
   */
  final public String getViewUsageName() {
      return (String) getAttributeValue(VIEW_USAGE_NAME);
  }


  /**
   * Sets the viewUsageName for the dataNode
   *
   * @param usage the name of the view usage that the view attribute
   *                associated with this dataNode belongs to.
   */
  final public void setViewUsageName(String usage) {
      setAttributeValue(VIEW_USAGE_NAME, usage);
  }

  /**
   * getUINodeName
   * @return String value of the UINode name attribute
   */
  final public String getUINodeName()
  {
      return (String) getAttributeValue(NAME);
  }

   /**
   * setUINodeName
   * @param name the UINode name
   */
  final public void setUINodeName(String name)
  {
      setAttributeValue(NAME, name);
  }



  /**
    * queryable flag
    * @return boolean - returns true if the dataNode can be queried against
    */
  final public boolean isQueryable()
  {
      // Only the exact string "yes" counts; null, "no" or "true" read as false, so unlike
      // isWrapEnabled an unset flag means not queryable.
      return "yes".equals((String) getAttributeValue(QUERYABLE));
  }


  /**
    * sets queryable flag
    * @param queryable - flag to set query on this dataNode
    */
  final public void setQueryable(boolean queryable)
  {
      setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
  }

  /**
   * sortable flag
   *
   * @return boolean - returns true if the result set can be sorted
   * based on this dataNode.
   */
  final public boolean isSortable()
  {
      // Same rule as isQueryable: only "yes" is true, and unset means false.
      return "yes".equals((String) getAttributeValue(SORTABLE));
  }


  /**
   * sets sortableflag
   * @param sortable - flag to set sort against this dataNode
   */
  final public void setSortable(boolean sortable)
  {
      setAttributeValue(SORTABLE, sortable ? "yes": "no");
  }

      /**
      * processRequest
      * LOCAL CALL: RUNTIME
      * Delegates request processing to the web bean helper.
      *
      * @param pageContext -- contains all the state
      */
  public void processRequest(OAPageContext pageContext)
  {
    // The lifecycle methods all delegate to the shared helper with this bean; no state is kept
    // here.
    getWebBeanInstanceHelper().
    processRequest(pageContext, this);
  }

      /**
      * processFormData
      * Method call back to process the Form data
      *
      * @param pageContext -- contains all the state
      */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().
    processFormData(pageContext, this);
  }


      /**
      * processFormRequest
      * Delegates form request processing to the web bean helper.
      *
      * @param pageContext -- contains all the state
      */
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().
    processFormRequest(pageContext, this);
  }

      /**
      * finalizeRequest
      * LOCAL CALL: RUNTIME
      * Delegates final request processing to the web bean helper.
      *
      * @param pageContext -- contains all the state
      */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().
    finalizeRequest(pageContext, this);
  }

    /**
    *
    * Removes child at specified index from indexed child list.
    *
    * @param indexedChildNode the index of the child's UINode
    */
    public UINode removeIndexedChild(int indexedChildNode)
    {
        // The helper is told first, while the child is still at that index; super then removes it
        // and returns the removed node.
        getWebBeanInstanceHelper().removeIndexedChild(this, indexedChildNode);
        return super.removeIndexedChild(indexedChildNode);
    }

    /**
    *
    * Replaces child at specified index in the indexed child list.
    *
    * @param indexedChildNode the index of the child's UINode
    * @param newIndexedChildNode the new child node
    */
    public void replaceIndexedChild(int indexedChildNode, UINode newIndexedChildNode)
    {
        // Unlike removal and the add overloads, super runs first here, so the helper is called
        // with the new node already in place at that index.
        super.replaceIndexedChild(indexedChildNode, newIndexedChildNode);
        getWebBeanInstanceHelper().replaceIndexedChild(this, indexedChildNode, newIndexedChildNode);
    }

    /**
    *
    * Clears all indexed children.
    *
    */
    public void clearIndexedChildren()
    {
      // The helper runs while the children are still attached; super clears them afterwards.
      getWebBeanInstanceHelper().clearIndexedChildren(this);
      super.clearIndexedChildren();
    }

    /**
    * Sets child with specified name.
    *
    * @param childName the child name
    * @param child the child node
    */
    public void setNamedChild(String childName, UINode child)
    {
      // Helper before super, the same order as the add overloads.
      getWebBeanInstanceHelper().setNamedChild(this, childName, child);
      super.setNamedChild(childName, child);
    }

    /**
    * Returns true if developer mode was specified during the request.
    * @return developer mode
    */
    public final boolean isDeveloperMode() {
      return mDeveloperMode;
    }

    /**
    * Sets developer mode from the page context.
    * @param pageContext page context to read developer mode from
    */
    public final void setDeveloperMode(OAPageContext pageContext) {
      // Copies the page context's flag at call time; later changes to the context are not
      // reflected. A null context throws NullPointerException.
      mDeveloperMode = pageContext.isDeveloperMode();
    }

      public static final String RCS_ID =
      "$Header: OAIncludeBean.java 120.3 2005/06/02 21:47:40 builduser noship $";

      /**
       * Evaluated once at class initialization, passing RCS_ID to VersionInfo.recordClassVersion.
       */
      public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

      /**
       * One helper per class, shared by every instance; each delegating call passes the bean as an
       * argument.
       */
      private static OAIncludeHelper mWebBeanHelper =
                     new OAIncludeHelper();

      /**
       * Transient, so it is false again after deserialization; only setDeveloperMode changes it.
       */
      private transient boolean mDeveloperMode = false;
      private HashMap mBeanMap;

}
