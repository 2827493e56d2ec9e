package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAImportScriptHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ImportScriptBean;

/**
 * OAImportScriptBean used for importing external clientside js file
 * to the page.
 */

public class OAImportScriptBean extends ImportScriptBean implements OAWebBean, OAWebBeanConstants
{
  /**
   * Public constant so the version header can be read at run time.
   */
  public static final String RCS_ID = "$Header: OAImportScriptBean.java 120.2 2005/06/02 19:41:19 builduser noship $";
  /**
   * Initializing this field calls VersionInfo.recordClassVersion once, when the class is first
   * initialized. The result is never read here.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * One static helper serves every OAImportScriptBean. Each delegating call passes this bean
   * explicitly.
   */
  private static OAImportScriptHelper mWebBeanHelper = new OAImportScriptHelper();
  private HashMap mBeanMap;
  /**
   * Transient, so it reads false after deserialization until setDeveloperMode is called again.
   */
  private transient boolean mDeveloperMode = false;

  public OAImportScriptBean()
  {
      // Initializes through the helper with the "importScript" key. The call goes through the
      // overridable getWebBeanInstanceHelper, which runs before any subclass field initializers.
      getWebBeanInstanceHelper().initialize(this, "importScript");
  }

  /**
   * The boolean's value is ignored. Only the signature selects this constructor.
   */
  protected OAImportScriptBean(boolean mungedSignatureToIndicateSubclass)
  {
      // This constructor is for bean subclasses to call instead of the regular
      // no-arg constructor.
      // These subclasses must be aware that initialize() has not been called.
  }


  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }


  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /////////////////////////////////////////////////////////////////////////////
  // OAWebBean Implementation
  /////////////////////////////////////////////////////////////////////////////
  /**
   * Stores an attribute name and value in the local PPR map, creating the
   * map on first use.
   */
  public void populatePPRMap(AttributeKey attributeName, Object attributeValue)
  {
    if(mBeanMap==null)
    {
      // The map is created lazily on first use. A repeated key replaces the earlier value.
      mBeanMap = new HashMap(10);
    }
    mBeanMap.put(attributeName, attributeValue);
  }

  public HashMap getPPRMap()
  {
    // Returns the map itself, not a copy. It is null until populatePPRMap is first called.
    return mBeanMap;
  }

 /**
  * Adds a child to the existing node list.
  * @param child the child node
  */
  public void addIndexedChild(String child)
  {
    // The helper turns the string into a node, and the superclass adds that returned node.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, child));
  }

 /**
  * Inserts a child at a specified position.
  * @param index the index.
  * @param child the child node.
  */
  public void addIndexedChild(int index, UINode child)
  {
    // The helper sees the child and its target index before the superclass inserts it.
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }

 /**
  * Create a label for the given bean.
  * @param bean the bean to create the label for
  * @param name the label text
  */
  public OAWebBean createLabel(OAWebBean bean, String name)
  {
    return getWebBeanInstanceHelper().createLabel(bean, name);
  }


 /**
  * Create a label for this component.
  * @param prompt the label text
  */
  public OAWebBean createLabel(String prompt)
  {
    return getWebBeanInstanceHelper().createLabel(this, prompt);
  }


  /**
   * Recursively look for a child with the given name.
   * @param name to look for
   * @return the node with the given name, or null if it cannot be found.
   */
  public OAWebBean findChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, name);
  }

  /**
   * Recursively look for this bean with bindingValue as binding value.
   * @param bindingValue to look for.
   * @return bean found with the binding value.
   */
  public OAWebBean findIndexedChild(OAWebBean bean, String bindingValue)
  {
    // Searches the given bean, not this one. A null bean throws NullPointerException.
    return bean.findIndexedChildRecursive(bindingValue);
  }


  /**
   * Look for this bean with bindingValue as binding value among first level children.
   * @param bindingValue to look for.
   * @return found indexed bean.
   */
  public OAWebBean findIndexedChild(String bindingValue)
  {
    // One level only. findIndexedChildRecursive descends further.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), bindingValue);
  }


  /**
   * Recursively look for this bean with bindingValue as binding value.
   * uses the actual implementation in OAWebBeanHelper.
   * @param bindingValue to look for.
   * @return bean found with the binding value.
   */
  public OAWebBean findIndexedChildRecursive(String bindingValue)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(
                                      getIndexedNodeList(), bindingValue);
  }

  /**
   * Gets the Fully qualified name of the Application Module which encapsulates
   * data to be queried and updated.
   *
   * @return Application Module Class
   */
   final public String getApplicationModuleClass()
   {
     return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
   }

   /**
    * Sets the Application Module Class.
    *
    * @param amClass fully qualified Application module class name.
    * @attr required
    * @attr name="ApplicationModuleClass"
    * @attr datatype="String"
    */
   final public void setApplicationModuleClass(String amClass)
   {
     setAttributeValue(APPLICATION_MODULE_CLASS, amClass);
   }

   /**
    * Retrieves an attribute value without a rendering context.
    * @param name the key for the attribute value
    * @return attribute value.
    */
   public Object getAttributeValue(String name)
   {
     // Always resolves with a null RenderingContext.
     return getAttributeValue(null, name);
   }

   /**
    * Getter for the controller class name.
    * @return Class name
    */
   final public String getControllerClass()
   {
     return (String)getAttributeValue(CONTROLLER_CLASS);
   }

   /**
    * Sets the Controller Class.
    *
    * @param className Controller Class Name.
    * @attr required
    * @attr name="ControllerClass"
    * @attr datatype="String"
    * @attr descr="Controller Class"
    */
   final public void setControllerClass(String className)
   {
     setAttributeValue(CONTROLLER_CLASS,  className);
   }

   /**
    * Getter for CSS style sheet class.( same as getSytleClass)
    */
   final public String getCSSClass()
   {
     // getStyleClass is overridden below to always return null, so this getter always returns
     // null.
     return getStyleClass();
   }

   /**
    * Setter for CSS style sheet class.( same as setStyleClass )
    */
   final public void setCSSClass(String styleClass)
   {
     // setStyleClass is overridden below to discard its argument, so this call stores nothing.
     setStyleClass(styleClass);
   }

   /**
    * Getter for data attribute name
    */
   public String getDataAttributeName()
   {
     return getWebBeanInstanceHelper().getDataAttributeName(this);
   }

   /**
    * Getter for data object name
    */
   public String getDataObjectName()
   {
     return getWebBeanInstanceHelper().getDataObjectName(this);
   }

   /**
    * Getter for the label. The label happens to be the prompt attribute in the CSL schema.
    */
   final public String getLabel()
   {
     return (String)getAttributeValue(PROMPT_ATTR);
   }

   /**
    * Setter for the label. The label happens to be the prompt attribute in the CSL schema.
    */
   final public void setLabel(String label)
   {
     setAttributeValue(PROMPT_ATTR, label);
   }


   /**
    * Getter for the CSS class name used for the label style.
    */
   final public String getLabelCSSClassName()
   {
     String labelCSS = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);

     // The fallback is getStyleClass, which always returns null here. An unset label class
     // therefore reads as null.
     return ((labelCSS == null) ? getStyleClass() : labelCSS);
   }

   /**
    * Setter for the label style CSS class.
    */
   final public void setLabelCSSClassName( String cssClassName )
   {
     setAttributeValue(LABEL_STYLE_CSS_CLASS, cssClassName);
   }


   /**
    * Getter for the required flag as a string.
    */
   final public String getRequired()
   {
     return (String)getAttributeValue(REQUIRED_ATTR);
   }
   /**
    * Setter the required flag as a string.
    */
   final public void setRequired(String required)
   {
     setAttributeValue(REQUIRED_ATTR, required);
   }

   /**
    * Same as getStyle.
    */
   final public String getStyle()
   {
     return (String)getAttributeValue(STYLE);
   }

   /**
    * @return String
   **/
   final public String getTabularFunctionCode()
   {
     return (String) getAttributeValue(  TABULAR_FUNCTION );
   }

   /**
    * Setter for the tabular function code.
    * @param tabularFunctionCode
   **/
   final public void setTabularFunctionCode(String tabularFunctionCode)
   {
     setAttributeValue(  TABULAR_FUNCTION ,
                         tabularFunctionCode );
   }


   /**
    * Getter for View Attribute Name.
    * @return View Attribute Name.
    */
   final public String getViewAttributeName()
   {
     return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
   }

   /**
    * Setter for View Attribute Name.
    * @param attrName View Attribute Name
    */
   final public void setViewAttributeName(String attrName)
   {
     setAttributeValue(VIEW_ATTRIBUTE_NAME, attrName);
   }

   /**
    * Getter for DataObject Name. The DataObject's name.
    * @return DataObject's Name.
    */
   final public String getViewUsageName()
   {
     return (String)getAttributeValue(VIEW_USAGE_NAME);
   }

   /**
    * Setter for DataObject's Name.
    * @param structureName Name of the DataObject.
    */
   final public void setViewUsageName(String structureName)
   {
     setAttributeValue(VIEW_USAGE_NAME, structureName);
   }

   /**
    * Getter for logical name of the Structure attribute.
    */
   final public String getUINodeName()
   {
     return (String)getAttributeValue(NAME);
   }

   /**
    * Setter for logical name of the Structure [Attribute].
    */
   final public void setUINodeName(String name)
   {
     setAttributeValue(NAME, name);
   }

   /**
    * Getter for LOV querable or not.
    */
   final public boolean isQueryable()
   {
     // Only the exact string "yes" counts as true. Unset reads as false.
     return "yes".equals((String)getAttributeValue(QUERYABLE));
   }

   /**
    * Setter for whether LOV querable or not.
    */
   final public void setQueryable(boolean querable)
   {
     setAttributeValue(QUERYABLE, querable ? "yes" : "no");
   }

   /**
    * Getter for sortable attribute.
    * @return true if the attribute is sortable, false otherwise.
    */
   final public boolean isSortable()
   {
     // Only the exact string "yes" counts as true. Unset reads as false.
     return "yes".equals((String)getAttributeValue(SORTABLE));
   }

   /**
    * Setter for CO sortable or not.
    * Attribute : Sortable
    * @attr required
    * @attr default="false"
    * @attr name="Sortable"
    * @attr datatype="boolean"
    * @attr descr="If set, the attribute is sortable. Default is false."
    */
   final public void setSortable(boolean isSortable)
   {
     setAttributeValue(SORTABLE, isSortable ? "yes" : "no");
   }


   /**
    * Delegates request processing to the bean helper.
    * @param pageContext The OAPageContext object instance.
    */
   public void processRequest(OAPageContext pageContext)
   {
     getWebBeanInstanceHelper().processRequest(pageContext, this);
   }

   /**
    * Delegates form data processing to the bean helper.
    * @param pageContext The OAPageContext object instance.
    */
   public void processFormData(OAPageContext pageContext)
   {
     getWebBeanInstanceHelper().processFormData(pageContext, this);
   }

   /**
    * Delegates form request processing to the bean helper.
    * @param pageContext The OAPageContext object instance.
    */
   public void processFormRequest(OAPageContext pageContext)
   {
     getWebBeanInstanceHelper().processFormRequest(pageContext, this);
   }


   /**
    * Delegates request finalization to the bean helper.
    * @param pageContext The OAPageContext object instance.
    */
   public void finalizeRequest(OAPageContext pageContext)
   {
     getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
   }

   /**
    * Removes the child at the given index.
    * @param index the index whose node is to be removed.
    * @return the UINode which has been removed from the children list.
    */
   public UINode removeIndexedChild(int index)
   {
     // The helper is told first, while the child is still at index.
     getWebBeanInstanceHelper().removeIndexedChild(this, index);

     return super.removeIndexedChild(index);
   }

   /**
    * Replace the child at the index with child bean.
    * @param index of the child to replace
    * @param child bean to replace with.
    */
   public void replaceIndexedChild(int index, UINode child)
   {
     // The superclass replaces first, so the helper sees the new child already at index.
     super.replaceIndexedChild(index, child);

     getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
   }

  /**
   * Removes all the children from this component.
   */
   public void clearIndexedChildren()
   {
     // The helper runs while the children are still present. The superclass clears them
     // afterwards.
     getWebBeanInstanceHelper().clearIndexedChildren(this);
     super.clearIndexedChildren();
   }

  /**
   * Sets a named child of the UINode
   */
   public void setNamedChild(String name, UINode child)
   {
     // The helper is told before the superclass stores the named child.
     getWebBeanInstanceHelper().setNamedChild(this, name, child);
     super.setNamedChild(name, child);
   }


   /**
    * Checks if this pages is being accessed by a developer.
    * @return developer mode setting.
    */
   final public boolean isDeveloperMode()
   {
     return mDeveloperMode;
   }

   /**
    * Sets the developer mode.
    */
   final public void setDeveloperMode(OAPageContext pageContext)
   {
     // Re-read from the page context on every call. A null pageContext throws
     // NullPointerException. Because the field is transient, this has to be called again after
     // deserialization.
     mDeveloperMode = pageContext.isDeveloperMode();
   }

   /**
    * Getter for the export by view attribute name.
    * @return String
    */
   final public String getExportByViewAttrName()
   {
     return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
   }

   /** Setter for the export by view attribute name.
    * @param idattr
    */
   final public void setExportByViewAttrName(String idattr)
   {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, idattr);
   }


   /**
    * Getter for the wrapable attribute.
    * Wrapping is enabled unless the flag is set to "no".
    */
   final public boolean isWrapEnabled()
   {
     String wrapEnabledFlag = (String)getAttributeValue(
                                                   OAWebBeanConstants.WRAP_ENABLED);

     // Null or blank counts as enabled. Otherwise only the exact, untrimmed "yes" enables
     // wrapping, so " yes" or "YES" give false.
     if ((wrapEnabledFlag == null) || (wrapEnabledFlag.trim().equals("")))
       return true;
     else
       return ("yes".equals(wrapEnabledFlag));
   }

   /**
   * Used to set if the bean is wrap enabled.
   * @param wrapEnabled Used to set if the bean is wrap enabled.
   * @attr required
   * @attr default="true"
   * @attr name="wrapEnabled"
   * @attr datatype="boolean"
   * @attr descr="word wrapable or not."
   */
   final public void setWrapEnabled(boolean wrapEnabled)
   {
      // Always stores "yes" or "no", never blank, so isWrapEnabled reads back the same boolean.
      setAttributeValue(OAWebBeanConstants.WRAP_ENABLED,
                        wrapEnabled == true ? "yes" : "no");
   }

   /**
    * Gets the onClick event script.
    *
    * @see #setOnClick(String script)
    */
   final public String getOnClick()
   {
     // onClick, onDoubleClick and onKeyUp are the only event scripts this bean stores. The other
     // event getters below always return null.
     return (String)getAttributeValue(
              OAWebBeanConstants.ON_CLICK_ATTR);
   }

   /**
    * Sets the onClick event script.
    *
    * The browser calls the script that is specified by this attribute whenever
    * the mouse is pressed and released on top of this component.
    *
    * @param script the script to run upon clicking the mouse.
    * @attr required="should be sparingly used"
    * @attr name="onClick"
    * @attr datatype="JavaScript"
    */
   final public void setOnClick(String script)
   {
     setAttributeValue(OAWebBeanConstants.ON_CLICK_ATTR,
                       script);
   }

   /**
    * Returns onDoubleClick event script.
    */
   final public String getOnDoubleClick()
   {
     return (String)getAttributeValue(OAWebBeanConstants.ON_DOUBLE_CLICK_ATTR);
   }

   /**
    * Setter for onDoubleClick.
    *
    * The browser specifies the script for this attribute when it detects a
    * double click on top of this component.
    *
    * @param script the String representing the JavaScript to run
    * @attr required
    * @attr name="onDoubleClick"
    * @attr datatype="JavaScript"
    *
    * @see #getOnDoubleClick()
    */
   final public void setOnDoubleClick(String script)
   {
     setAttributeValue(OAWebBeanConstants.ON_DOUBLE_CLICK_ATTR,
                       script);
   }

  /**
   * Returns onKeyUp event script.
   */
  final public String getOnKeyUp()
  {
    return (String)getAttributeValue(OAWebBeanConstants.ON_KEY_UP_ATTR);
  }

  /**
   * Setter for onKeyUp.
   *
   * The browser specifies the script for this attribute when it detects a
   * key release on top of this component.
   *
   * @param script the String representing the JavaScript to run
   * @attr required
   * @attr name="onKeyUP"
   * @attr datatype="JavaScript"
   *
   * @see #getOnKeyUp()
   */
  final public void setOnKeyUp(String script)
  {
    setAttributeValue(OAWebBeanConstants.ON_KEY_UP_ATTR, script);
  }


  //
  // The following attributes are not supported by this bean and are ignored.
  //
  final public String getOnKeyDown()
  {
    // Every getter in this group returns null, and every setter discards its argument. All are
    // final, so a subclass cannot make them store values.
    return null;
  }

  final public void setOnKeyDown(String keyDown) {}

  final public String getOnKeyPress()
  {
    return null;
  }

  final public void setOnKeyPress(String keyPress) {}

  final public String getOnMouseDown()
  {
    return null;
  }

  final public void setOnMouseDown(String mouseDown) {}

  final public String getOnMouseMove()
  {
    return null;
  }

  final public void setOnMouseMove(String mouseMove) {}

  final public String getOnMouseOut()
  {
    return null;
  }


  final public void setOnMouseOut(String mouseOut) {}

  final public String getOnMouseOver()
  {
    return null;
  }

  final public  void setOnMouseOver(String mouseOver) {}

  final public String getOnMouseUp()
  {
    return null;
  }

  final public void setOnMouseUp(String mouseUp) {}

  final public String getShortDesc()
  {
    return null;
  }

  final public void setShortDesc(String shortDesc) {}

  /**
   * This override also drives getCSSClass and getLabelCSSClassName, which therefore never see a
   * style class.
   */
  final public String getStyleClass()
  {
    return null;
  }

  final public void setStyleClass(String styleClass) {}
}
