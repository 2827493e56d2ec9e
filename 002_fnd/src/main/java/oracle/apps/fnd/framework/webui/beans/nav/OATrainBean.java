package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OATrainHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.TrainBean;

/**
 * The train bean for Oracle Application Framework Model
 */
public class OATrainBean extends TrainBean
  implements  OAWebBeanContainer, OAWebBeanConstants
{


  /**
   * Creates the train bean and initializes it through its helper.
   */
  public OATrainBean()
  {
    super();

    // The helper sets the bean up as a "TRAIN" only after the base constructor has finished.
    getWebBeanInstanceHelper().initialize(this, "TRAIN");
  }

  /**
   * Creates the train bean without initializing it through the helper.
   */
  protected OATrainBean( boolean paintable )
  {
  }

  /**
   * This returns the same shared object that every instance gets from getWebBeanInstanceHelper.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  //
  // Return the Web Bean Helper
  //
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }
  //
  // METHODS FOR OATRAINSTEPBEANS
  //

  /**
   *  This method returns the next OATrainStepBean in the train that will be
   * rendered.
   *  @return the first OATrainStepBean that is not disabled or hidden
   */
  public OAWebBean getNextRenderedTrainStep()
  {
    // All train-step methods cast the instance helper to OATrainHelper. A subclass that overrides
    // getWebBeanInstanceHelper with another helper type makes these calls throw
    // ClassCastException.
    return ((OATrainHelper) getWebBeanInstanceHelper()).getNextRenderedTrainStep(OATrainBean.this);
  }


  /**
   * This method returns the number of steps that will be rendered in the train.
   * This does not include TrainStepBeans that are disabled and not visible.
   * @return number of child steps to be rendered
   */
  public int getNumberOfRenderedTrainSteps()
  {
    return ((OATrainHelper) getWebBeanInstanceHelper()).getNumberOfRenderedTrainSteps(OATrainBean.this);
  }


  /**
   * This method returns the previous OATrainStepBean in the train that will be
   * rendered.
   * @return the first OATrainStepBean that is not disabled or hidden
   */
  public OAWebBean getPreviousRenderedTrainStep()
  {
    return ((OATrainHelper) getWebBeanInstanceHelper()).getPreviousRenderedTrainStep(OATrainBean.this);
  }


  /**
   * This method returns the index in the collection of child TrainSteps of the
   * step that the user selected.  This does not count any TrainStepBeans that
   * are not going to be rendered (disabled and hidden) (Linked in) in front of
   * the selected TrainStepBean.
   * @return the index of the TrainStepBean that the user selected
   */
  public int getSelectedTrainStepRenderedIndex()
  {
    // The index skips steps that will not be rendered. If A is hidden and C is selected among A, B
    // and C, the result is 1, not 2.
    return ((OATrainHelper) getWebBeanInstanceHelper()).getSelectedTrainStepRenderedIndex(OATrainBean.this);
  }


  /**
   * This method can be used to get access to the TrainStepBean that is going to
   * be rendered at an index.  This index does not correspond to the index in
   * the ArrayList of TrainStepBeans set on the OATrainBean; this index only
   * counts the TrainStepBeans that will be rendered,
   * index = 0 would return the first TrainStepBean that is not disabled or
   * hidden.
   * @param index index of the step to be rendered
   * @return the TrainStepBean at the nth index of things to be rendered.
   */
  public OAWebBean getRenderedTrainStep(int index)
  {
    // Only steps that will be rendered are counted. With steps A (hidden), B and C, index 0
    // returns B and index 1 returns C.
    return ((OATrainHelper) getWebBeanInstanceHelper()).getRenderedTrainStep(OATrainBean.this,index);
  }


  /**
   * This method can be used to get access to the TrainStepBean that is going to
   * be rendered at an index.  This index does not correspond to the index in
   * the ArrayList of TrainStepBeans set on the OATrainBean; this index only
   * counts the TrainStepBeans that will be rendered,
   * index = 0 would return the first TrainStepBean that is not disabled or
   * hidden.
   * @param pageContext current page context
   * @param index index of the step to be rendered
   * @return the TrainStepBean at the nth index of things to be rendered.
   */
  public OAWebBean getRenderedTrainStep(OAPageContext pageContext, int index)
  {
    // This does the same lookup as the single-argument form, but also hands the page context to
    // the helper.
    return ((OATrainHelper) getWebBeanInstanceHelper()).getRenderedTrainStep(
      pageContext,
      OATrainBean.this,
      index
      );
  }

  /**
   * This method returns the selected TrainStep or null if no step has
   * been selected.
   * @return the selected TrainStep or null if none has been selected
   */
  public OAWebBean getSelectedTrainStep()
  {
    return ((OATrainHelper) getWebBeanInstanceHelper()).getSelectedTrainStep(OATrainBean.this);
  }

  /**
   * This method returns a boolean indicating whether or not the TrainStepBean
   * at the specified index will be rendered.
   * A step will be rendered if it is:
   *   viewable
   *   not "hidden"
   * @param index index of the TrainStep to check
   * @return a boolean indicating whether or not the TrainStepBean at the
   * specified index will be rendered.
   */
  public boolean isTrainStepRendered(int index)
  {
    return ((OATrainHelper) getWebBeanInstanceHelper()).isTrainStepRendered(OATrainBean.this,index);
  }


  /**
   * Handles any logic specific to non-interactive situations - for example,
   * print mode, etc.
   * Can be used to change the Bean structure before it is rendered, based on
   * different print modes, etc.
   * @param pageContext pageContext whose request is being processed
   */
  public void prepareForRendering(OAPageContext pageContext)
  {
    ((OATrainHelper) getWebBeanInstanceHelper()).prepareForRendering(
      pageContext,
      OATrainBean.this
      );
  }

  /**
   * Set the event based PPR map
   * @param key - key
   * @param value - rendering context
   */
  public void populatePPRMap( AttributeKey key, Object value )
  {
    // The map is created lazily on the first put, with an initial capacity of 10. Putting a key
    // that is already present replaces its previous value.
    if( mBeanMap == null )
      mBeanMap = new HashMap(10);
    mBeanMap.put(key,value);
  }

  /**
   * Get the current PPR map
   * @return current event based PPR populated for non-page PPR
   */
  public HashMap getPPRMap()
  {
    // This returns null until populatePPRMap has been called at least once. Callers must handle
    // that case.
    return mBeanMap;
  }


  public Object getAttributeValue(String attrName) {
    // This behaves exactly like the inherited lookup.
    return super.getAttributeValue(attrName);
  }


  public Object getAttributeValue(RenderingContext renderingContext,
                                  String           attrName) {
    return super.getAttributeValue(renderingContext, attrName);
  }



  //
  // STANDARD PROPOSAL METHODS
  //

  /**
   * This method returns the value of the OAWebBeanConstants.WRAP_ENABLED
   * property on the Train. If the value is not found, the default value "yes"
   * is returned.
   *
   * @return the value of the OAWebBeanConstants.WRAP_ENABLED property on the
   * Train
   */
  final public boolean isWrapEnabled()
  {
          // The attribute must hold a String. Any other type throws ClassCastException here.
          String value = (String)getAttributeValue(WRAP_ENABLED);
          String defaultValue = "yes";

          // A missing or blank value counts as "yes", so wrapping is on unless it is explicitly
          // set otherwise.
          if ((value == null) || (value.trim().equals("")) )
              value = defaultValue;

          // The match is exact and case-sensitive. "Yes" and " yes " both give false, because trim
          // is used only for the blank check above.
          return ("yes".equals(value));
  }


  /**
   * This method sets the value of the OAWebBeanConstants.WRAP_ENABLED
   * property on the Train.
   *
   * @param wrap value of the OAWebBeanConstants.WRAP_ENABLED property on
   * the Train
   */
  final public void setWrapEnabled(boolean wrap)
  {
      // The flag is stored as the strings "yes" and "no", which is the form isWrapEnabled compares
      // against.
      setAttributeValue(WRAP_ENABLED, wrap ? "yes" : "no");
  }



  /**
   * This method is called to add a indexed child webbean to the indexed node list.
   *
   * @param childName  the name of the indexed children to add
   */
  public  void addIndexedChild(String childName)
    {
        // The helper turns the name into a child node. The node it returns, not the name, is what
        // the base class adds.
        super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this,childName));
    }

  /**
   * This method is called to add a indexed child webbean to the indexed node list.
   *
   * @param child      the child web bean to add
   */
  public  void addIndexedChild(UINode child)
    {
        // The helper is told about the child before the base class adds it, so it sees the child
        // list as it was before the addition.
        getWebBeanInstanceHelper().addIndexedChild(this,child);
        super.addIndexedChild(child);
    }

  /**
   * This method is called to add a indexed child webbean to the indexedchild list.  This
   * creates a slot in the indexed child list based on index.
   *
   * @param index      index of the indexed child to add to the array list
   * @param child      the child web bean to add
   */
  public void addIndexedChild(int index, UINode child)
    {
        // The helper runs before the base class inserts the child. At that moment, the index still
        // holds the old node, or is one past the end of the list.
        getWebBeanInstanceHelper().addIndexedChild(this, index, child);
        super.addIndexedChild(index, child);
    }

  /**
   * This method is a utility method that allows the application to specify a
   * label other than what will be displayed when this webbean is rendered.
   *
   * @param childBean   the webbean the label is created for
   * @param value       the label value for this Webbean, if it is not passed in using
   *                    an attribute set
   * @return            the switcher webbean that has this webbean as a child
   */
  public OAWebBean createLabel(OAWebBean childBean, String value)
    {
        return getWebBeanInstanceHelper().createLabel(childBean, value);
    }

  /**
   * This method is a utility method that allows the application to specify a
   * label other than what will be displayed when this webbean is rendered.
   *
   * @param value       the label value for this Webbean, if it is not passed in using
   *                    an attribute set
   * @return            the switcher webbean that has this web bean as a child
   */
  public OAWebBean createLabel(String value)
    {
        return getWebBeanInstanceHelper().createLabel(this, value);
    }

  /**
   * This method is a utility method to that tries to find an indexed child of name
   * that was somewhere under 'this' indexed child.  Note:, the name passed in is
   * what is looked for in the setNamedChild, NOT
   * setNamedIndexChild method.
   *
   * @param childBean    the location where this lookup should start
   * @param name         the name of the child to look for
   * @return             the child node if it is found
   */
  public OAWebBean findIndexedChild(OAWebBean  childBean, String name)
    {
        // The search starts at childBean, not at this bean, so this train's own children play no
        // part. A null childBean throws NullPointerException.
        return (OAWebBean)childBean.findIndexedChildRecursive(name);
    }

  /**
   * This method is a utility method to that tries to find an indexed child of name
   * that was directly under 'this' indexed child.
   *
   * @param name         the name of the child to look for
   * @return             the child node if it is found
   */
  public OAWebBean findIndexedChild(String name)
    {
        // Only this bean's direct indexed children are searched; use findIndexedChildRecursive for
        // deeper levels.
        return (OAWebBean)getWebBeanInstanceHelper().findIndexedChild(this.getIndexedNodeList(), name);
    }

  /**
   * Looks up a child of the given name anywhere below this bean.
   */
  public OAWebBean findChildRecursive(String name)
    {
        return (OAWebBean)getWebBeanInstanceHelper().findChildRecursive(this, name);
    }

  /**
   * This method is a utility method to that tries to find an indexed child of name
   * that was somewhere under 'this' indexed child.  Note:, the name passed in is what is
   * looked for in the setNamedIndexedChild, NOT setNamedChild method.
   *
   * @param name         the name of the child to look for
   * @return             the child node if it is found
   */
  public OAWebBean findIndexedChildRecursive(String name)
    {
        // This searches the whole indexed subtree below this bean, not just the first level.
        return  (OAWebBean)getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), name);
    }



  /**
   * This method returns the fully qualified name of the
   * java class to be used to find the OAApplicationModule to be
   * associated with this Web Bean's page.
   * That is, for any target Page containing this Web Bean, the
   * specified OAApplicationModule is used.
   * <p>The name of the OAApplicationModule class should be
   * fully qualified (i.e include the complete package path)
   * @return the fully qualified java class name of the target OAApplicationModule to be used with this
   * .
   */
  final public String getApplicationModuleClass()
  {
        return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }


  /**
   * This method sets the fully qualified java class name of the
   * OAApplicationModule to be used for the application page
   * containing this Web Bean.
   * Specify the fully qualified (i.e. package path included name
   * of the java class)
   * @param applicationModuleClass The name of the Java Class for the OAApplicationModule, to be used for
   * this Page
   */
  final public void setApplicationModuleClass(String applicationModuleClass)
  {
        setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
  }

  /**
   *
   * Returns the value of an Attribute. The value can be a
   * expression (EL).
   * @param s
   * @param aBool
   * @return Object
   */
  public Object getAttributeValueImpl(RenderingContext rc,
                                      AttributeKey     s,
                                      boolean          aBool)
  {
        // Attribute resolution, including EL expressions, is left to the helper, which receives
        // this bean's attribute map.
        return  getWebBeanInstanceHelper().getAttributeValueImpl(rc, this, getAttributeMap(),s,aBool);
  }

  /**
   * Sets the specified value to the specified key in the attribute map.
   * @param key the key
   * @param value value to set
   */
  public void setAttributeValue(AttributeKey key,  Object value)
  {
        // The boolean argument is true only for a non-null value, so a null value is passed
        // without asking for the attribute map to be created.
        getWebBeanInstanceHelper().setAttributeValue(this,getAttributeMap(value != null), key,value);
  }

  /**
   * Use this method to retrieve the fully
   * qualified name of the java class being used to
   * provide controller functionality for this item (the
   * fully qualified name must include the complete name
   * of the package to which the class belongs).
   * @return A string value that identifies the controller class in use.
   */
  final public String getControllerClass()
  {
      return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * This method permits the name of the Controller
   * class associated with a particular instance of the Web Bean to be
   * set. The name of the class must be fully qualified (i.e. include
   * the complete package name)
   * @param className The fully qualified name of the
   * Java Class thst provides Controller functionality
   * for this OAWebBean.
   */
  final public void setControllerClass(String className)
  {
      setAttributeValue(CONTROLLER_CLASS, className);
  }

  /**
   * This method returns the string specifying the CSS class to
   * be used to style the contents of this item.
   * @return The CSS class name to use to style the
   * field contents.
   */
  final public String getCSSClass()
  {
        return getStyleClass();
  }

  /**
   * This method permits a specific CSS class to
   * be associated with this Item. This is used to provide the style
   * definitions for Contents of the Item.
   * @param cssClassName The CSS class name to use to style
   * the contents of this Web Bean.
   */
  final public void setCSSClass(String cssClassName)
  {
        setStyleClass(cssClassName);
  }

   /**
    * If an item displays data from
    * an underlying view attribute in a view object row, this
    * method will return the name of the attribute within the current
    * <b>ViewObject</b> associated with the page.
    * @return The name of the attribute in the current row of the
    * ViewObject which this Web Bean is Displaying.
    */
  public  String    getDataAttributeName()
  {
        return (String)getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * If a layout object displays data from
   * an underlying view object, this
   * method will return the name of the attribute within the current
   * view object associated with the page.
   * @return The name of the ViewObject attribute to display.
   */
  public String getDataObjectName()
  {
        return (String)getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * This method returns the text string
   * which will be displayed as a prompt string
   * for the item when it is rendered on Screen.
   * @return The text used as a Prompt for the item.
   */
  final public String getLabel()
  {
      return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Use this method to set the text which will
   * be displayed as a prompt string for the
   * item when it is rendered on the Screen.
   * @param label The text string to use as a Prompt for the item.
   */
  final public void setLabel(String label)
  {
      setAttributeValue(PROMPT_ATTR, label);
  }

   /**
     * Use this method to obtain the
     * CSS Class name used to style the prompt for this item.
     * @return The CSS class name used to style the prompt content
     */
    final public String getLabelCSSClassName()
    {
        String s = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
        // When no label class is set, the bean's own style class is used instead. An empty string
        // counts as set and is returned as is.
        return s == null ? getStyleClass() : s;
    }

    /**
     * Use this method to associate
     * a specific CSS class to style the content of the prompt item.
     * @param cssClassName The CSS class name to use to style the contents of the Prompt.
     */
    final public void setLabelCSSClassName(String cssClassName)
    {
        setAttributeValue(LABEL_STYLE_CSS_CLASS, cssClassName);
    }

    /**
     * This method return if this item is required to be filled in.
     * @return If the item is required this method will return the literal "yes", otherwise it will
     * return the literal "no".
     */
    final public String getRequired()
    {
        return (String)getAttributeValue(REQUIRED_ATTR);
    }

    /**
     * Use this method to mark that a user
     * is required to enter a value for this field.
     * @param required "yes" - field must be filled for submission to proceed.
     *                      "no" - The field does not need to be filled.
     */
    final public void setRequired(String required)
    {
        setAttributeValue(REQUIRED_ATTR, required);
    }

    /**
     * This method returns the string which identifies
     * the style definition to be applied to this train.
     * @return The CSS style name to use for this train.
     */
    final public String getStyle()
    {
        return (String)getAttributeValue(STYLE);
    }

    /**
     * This method returns the function code for building the summary table.
     * @return The function code.
     */
    final public String getTabularFunctionCode()
    {
        return (String)getAttributeValue(TABULAR_FUNCTION);
    }

    /**
     * This method specifies the name of the function code
     * to be used for building the summary table.
     * @param functionCode The string identifying the value of the function code
     */
    final public void setTabularFunctionCode(String functionCode)
    {
        setAttributeValue(TABULAR_FUNCTION, functionCode);
    }

    /**
     * This method returns the view attribute name used by this object for
     * exporting tabular data to other formats.
     * @return The name of the view object attribute used by this table for export output
     */
    final public String getExportByViewAttrName()
    {
        return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
    }

    /**
     * This method specifies the name of the view
     * attribute to use for exporting table data to other formats.
     * @param viewAttrName Name of the view attribute to use for exporting data to other formats.
     */
    final public void setExportByViewAttrName(String viewAttrName)
    {
        setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttrName);
    }

    /**
     * This method returns the name of an attribute within
     * the current ViewObject associated with the current PageModel.
     * @return the name of a view object attribute
     */
    final public String getViewAttributeName()
    {
        return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
    }

    /**
     * This method accepts the name of an attribute in the view
     * object associated with the current PageModel.
     * @param viewAttrName the name of a view object attribute
     */
    final public void setViewAttributeName(String viewAttrName)
    {
        setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttrName );
    }

    /**
     * This method returns the view usage name that corresponds to the view object
     * being used to process user interactions with this page.
     * @return The name of the view usage that maps to the current ViewObject.
     */
    final public String getViewUsageName()
    {
        return (String)getAttributeValue(VIEW_USAGE_NAME);
    }

    /**
     * This method specifies the view usage name
     * that will be used by this object to execute its
     * RowSetIterator for user interaction processing.
     * @param name The name of the View Usage to use for the data processing required by this
     * LayoutObject
     */
    final public void setViewUsageName(String name)
    {
        setAttributeValue(VIEW_USAGE_NAME, name);
    }

    /**
     * This method will return the name associated with this item. The
     * name is used as a "parameter value" name for JSP requests. An HTML
     * NAME attribute will also use this name.
     * @return The Name for this Web Bean item.
     */
    final public String getUINodeName()
    {
        return (String)getAttributeValue(NAME);
    }

    /**
     * This method permits you to set the name to
     * be used for this WebBean item. This name is used both as a reference point for HTTP GET and
     * POST requests, and also as an html NAME attribute for this element.
     * @param uiNodeName The name to be used for this Web Bean element.
     */
    public final void setUINodeName(String uiNodeName)
    {
        setAttributeValue(NAME, uiNodeName);
    }

   /**
     * This method return a boolean value that determines if this item is queryable or not.
     *
     * @return a boolean value that determines if this item is queryable or not.
     */
    final public boolean isQueryable()
    {
        // Only the exact string "yes" gives true, so an unset attribute gives false. This differs
        // from isWrapEnabled, which defaults to true.
        return "yes".equals((String)getAttributeValue(QUERYABLE));
    }

    /**
     * This method sets whether or not this item can be queried.
     *
     * @param b true if this item can be queried
     */
    final public void setQueryable(boolean b)
    {
      setAttributeValue(QUERYABLE, b ? "yes" : "no");
    }

    /**
     * This method returns a boolean value that determines if this item is used as a sort key.
     * @return A value of true means that this
     * item is interpreted as a sort key.
     */
    final public boolean isSortable()
    {
        // Only the exact string "yes" gives true, and an unset attribute gives false.
        return "yes".equals((String)getAttributeValue(SORTABLE));
    }

    /**
     * This method sets the boolean value that determines if this item is used as a Sort key.
     *
     * @param b A value of true specifies
     * that this item should be interpreted as a sort key.
     */
    final public void setSortable(boolean b)
    {
      setAttributeValue(SORTABLE, b ? "yes" : "no");
    }

    /**
     * Processes the request through the web bean helper.
     * @param pageContext current HTTP request
     */
    public void processRequest(OAPageContext pageContext)
    {
        // Call the Helper Method to do the same.
        getWebBeanInstanceHelper().processRequest(pageContext, this);
    }

    /**
     * This method acts as a callback method that is invoked at the time of
     * form submission.
     * @param pageContext current HTTP request
     */
    public void processFormData(OAPageContext pageContext)
    {
        // Call the Helper method to do the same.
        getWebBeanInstanceHelper().processFormData(pageContext, this);
    }

    /**
     *  This method is invoked for a HTTP-post request.
     * @param pageContext current HTTP request
     */
    public void processFormRequest(OAPageContext pageContext)
    {
        // Call the Helper method to do the same.
        getWebBeanInstanceHelper().processFormRequest(pageContext, this);
    }

    /**
     * Overrides the parent's finalizeRequest, this method acts as a callback method that
     * is called at the end of the request handling.
     * @param pageContext current HTTP request
     */
    public void finalizeRequest(OAPageContext pageContext)
    {
        // Call the Helper method to do the same.
        getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
    }

    /**
     * This method is to remove indexed child from a specified index of the indexed node list.
     *
     * @param index index of the indexed child
     * @return Returns the removed UINode
     */
    public UINode removeIndexedChild(int index)
    {
        // The helper runs before the base class removes the node, so it still sees the old child
        // at this index.
        getWebBeanInstanceHelper().removeIndexedChild(this,index);
        return super.removeIndexedChild(index);
    }

    /**
     * This method is called by the framework to replace an indexed child from a specified index of the indexed node list.
     *
     * @param index index of the indexed child to remove
     * @param child replacement for the child which was found at the specified index
     */
    public void replaceIndexedChild(int index, UINode child)
    {
        // The order here is the reverse of the add, remove and clear methods. The child list is
        // updated first, so the helper already sees the new child at the index.
        super.replaceIndexedChild(index, child);
        getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
    }

    /**
     * This method is called by the framework to clear the indexed children of this bean.
     */
    public void clearIndexedChildren()
    {
        // The helper runs while the children still exist. After the base class clears them, there
        // is nothing left for it to see.
        getWebBeanInstanceHelper().clearIndexedChildren(this);
        super.clearIndexedChildren();
    }

    /**
     * This method is to associate a unique child to the specifed name.
     *
     * @param name name to be associated with an uinode, the name should be unique
     * @param child the uinode to be mapped with the specified name.
     */
    public  void setNamedChild(String name, UINode child)
    {
        // The helper is told before the base class stores the child under the name. Any earlier
        // child with that name is still in place at that point.
        getWebBeanInstanceHelper().setNamedChild(this, name,child);
        super.setNamedChild(name,child);
    }


            /**
             * This method returns the boolean value indicating whether this bean is for running
             * in the developer mode or not.
             * @return true if developer mode is set for this webbean
             */
    final public boolean isDeveloperMode()
        {
           return mDeveloperMode;
        }


        /**
         * This method sets whether this bean is for running in the developer mode or not
         * @param pageContext pageContext whose request is being processed
         */
    final public void setDeveloperMode(OAPageContext pageContext)
        {
           // The page context's flag is copied at call time. Later changes on the page context are
           // not reflected until this is called again.
           mDeveloperMode = pageContext.isDeveloperMode();
        }

        /**
         * This method returns if this this web bean can be moved to the personalize page for
         * defining a new personlization.
         * @return true if a webbean can be personalized
         */
    final public boolean isUserCustomizable()
        {
            // The attribute is read as a Boolean. A value stored under USER_CUSTOMIZABLE as any
            // other type throws ClassCastException.
            return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
        }

        /**
         * This method sets the UserCustomizable field of the bean to true or false.
         * @param b boolean value
         */
    final public void setUserCustomizable(boolean b)
        {
          // The value is stored as a Boolean object, matching the cast in isUserCustomizable.
          setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(b));
        }

        /**
         * This method returns the customization ID of this bean.
         * @return string customization id
         */
    final public String getCustomizationCode()
        {
             return (String)getAttributeValue(CUSTOMIZATION_CODE);
        }

        /**
         * This method returns the customization application Id of this bean.
         * @return string application id
         */
    final public String getCustomizationApplicationId()
        {
             return(String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
        }

        /**
         * This method sets the customization ID and application id.
         * @param custID customization id
         * @param custAppID application id
         */
    final public void setCustomization(String custID, String custAppID)
        {
            // These are two independent writes, so a null for either argument is stored for that
            // key alone.
            setAttributeValue(CUSTOMIZATION_CODE, custID);
            setAttributeValue(CUSTOMIZATION_APPLICATION_ID, custAppID);
        }

       /**
         * This method returns the name of the ApplicationModule definition in the project.
         *@return String that represents the Package Name of the Application Module Definition
         */

        final public String getApplicationModuleDefinitionName()
        {
            return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
        }

      /**
         * This method returns the Usage definition name for the  ApplicationModule definition
         * in the project associated with this bean.
         * @return String that represents the Package Name of the Application Module Usage
         */
        final public String getApplicationModuleUsageName()
        {
            return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
        }

      /**
         * This method sets the name of the ApplicationModule definition in the project associated with the
         * bean.
         * @param appmodDefinition - String that represents the Package Name of the Application Module Definition
         */
        final public void setApplicationModuleDefinitionName(String appmodDefinition)
        {
            setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, appmodDefinition);
        }

       /**
         * This method sets the name of the ApplicationModule usage in the project associated with the
         * bean.
         * @param appmodUsageName - String that represents the Package Name of the Application Module Usage
         */
        final public void setApplicationModuleUsageName(String appmodUsageName)
        {
          setAttributeValue(APPLICATION_MODULE_USAGE_NAME, appmodUsageName);
        }


        /**
         * This method returns whether indexed children may be added to this bean.
         * @return boolean value, false if not set
         */
       final public boolean isAddIndexedChildrenEnabled()
       {
          Boolean b = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
          // An unset attribute gives false.
          return b == null ? false : b.booleanValue();
       }


        /**
         * This method returns a boolean, which can be set so that an OA train
         * can be used outside of a page, like in a footer.
         * @return boolean value, false if not set
         */
    final public boolean isStandalone()
        {
            Boolean b = (Boolean)getAttributeValue(STANDALONE);
            // An unset attribute gives false, so a train is not standalone unless it is set to be.
            return b == null ? false : b.booleanValue();
        }


        /**
         * This method takes a boolean, which can be set so that an OA train
         * can be used outside of a page, like in a footer.
         * @param b boolean value. setting this to true marks the train
         *        as standalone
         */
    final public void setStandalone(boolean b)
        {
            // The value is stored as a Boolean object, which is the type isStandalone casts to.
            setAttributeValue(STANDALONE, BooleanUtils.getBoolean(b));
        }



     /**
         * This method sets the text attribute of the train decoration.
         * @param text a String that represents the value of the text attribute
         */
    final public void setText( String text)
       {
           setAttributeValue(TEXT_ATTR, text);
       }


     /**
         * This method returns the text attribute of the train decoration.
         * @return String that represents the value of the text attribute
         */
    final public String getText()
       {
           return (String)getAttributeValue(TEXT_ATTR);
       }


        /**
         * This method informs the train that the page is to decorated with a stmp or footer outside
         * of the page region.  This applies only to Trains that are deployed in the footer.
         * @param interaction boolean whether the decorated page is interactive or not.
         */
    public final void setAllowInteraction(boolean interaction)
        {
            // This writes FORM_SUBMITTED_ATTR, the same key isInteractive reads, so the two
            // methods form one setting.
            setAttributeValue(FORM_SUBMITTED_ATTR, BooleanUtils.getBoolean(interaction));
        }
   /**
     * This method indicates whether the train has been decorated on an interactive
     * page or not.
     * @return whether the page containing this train is interactive or not.
     */

   public final boolean  isInteractive()
     {
          // The value is read as a Boolean, matching what setAllowInteraction stores.
          return resolveBoolean((Boolean)getAttributeValue(FORM_SUBMITTED_ATTR));
     }



   /**
      * This method return the URL on which the user has clicked- this is meant to get the URL
           *too be later #include()ed.
           * @param pageContext current page context
           * @return String Value of the URL to be #include()'ed.
      */

   static public final String getClickedStepUrl(OAPageContext pageContext)
     {
         // The step number is read from the request parameter named "value".
         String cTrainValue = pageContext.getParameter("value"); // NOT User Customizable
         String cTrainUrl = null;

         if  (cTrainValue != null)
           {
              // The request parameter is a 1-based step number, but the rendered-step index is
              // 0-based. A value of "3" selects rendered index 2. The value is trimmed first, so "
              // 3 " also works. Anything non-numeric throws NumberFormatException to the caller.
              int cTrainIndex = Integer.parseInt(cTrainValue.trim()) - 1;
            OAWebBean cLocation = (OAWebBean)pageContext.getPageLayoutBean().getLocation();
            // The URL is looked up only when the page layout's location is an OATrainBean. For any
            // other location, or when the "value" parameter is absent, this method returns null.
            if (cLocation instanceof OATrainBean)
               {
                   OATrainBean cTrain = (OATrainBean)cLocation;
                   // The index counts rendered steps only, matching the 1-based number the user
                   // clicked. The step found there must be an OATrainStepBean, or the cast throws
                   // ClassCastException.
                   OATrainStepBean cTrainStep = (OATrainStepBean)cTrain.getRenderedTrainStep(cTrainIndex);
                   // The result is whatever is stored under URL_OBJECT on that step, which may
                   // itself be null.
                   cTrainUrl = (String)cTrainStep.getAttributeValue(URL_OBJECT);
                 }
            }
          return cTrainUrl;
      }

   /**
           * This method can be invoked to reset the list of visited train steps for this process.
           * @param pageContext current page context
    */
   static public final void resetVisitedSteps(OAPageContext pageContext)
           {
              // Removing this parameter clears the record of the furthest visited step.
              pageContext.removeParameter("_maxVisitedStep");
            }


   /**
     * This method is used to automatically redirect the Train to the next step
     * rather than wait for a user action.
     * @param autoRedirect the redirection / transition value
     *
     */
    public final void setAutoRedirect(boolean autoRedirect)
    {
         setAttributeValue(AUTO_REDIRECT, BooleanUtils.getBoolean(autoRedirect));
    }

    public final boolean isAutoRedirectEnabled()
    {
      // The value is read as a Boolean, matching what setAutoRedirect stores.
      return resolveBoolean( (Boolean) getAttributeValue(AUTO_REDIRECT));
    }

   /**
    * This helper is created once, when the class is initialized, and every instance shares it.
    * Each delegating call passes the bean itself, so the helper can tell instances apart.
    */
   static private OATrainHelper mWebBeanHelper = new OATrainHelper();

   /**
    * This field is transient, so a deserialized bean comes back with false until setDeveloperMode
    * is called again.
    */
   transient private boolean mDeveloperMode = false;
   /**
    * This map stays null until the first populatePPRMap call. Unlike mDeveloperMode, it is not
    * transient.
    */
   private HashMap   mBeanMap;


  // Variable to facilitate the RCS versioning
  public static final String RCS_ID ="$Header: OATrainBean.java 120.6 2005/07/26 09:40:13 builder noship $";
  /**
   * This is evaluated during class initialization, so the header is recorded as soon as the class
   * is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
                                      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.nav");
  
  

} // end class OATrainBean
