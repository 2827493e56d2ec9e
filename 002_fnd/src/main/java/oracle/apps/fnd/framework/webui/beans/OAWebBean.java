package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.UINode;

/**
 * Interface for web beans used in rendering an HTML form or page.  Each
 * bean corresponds to an HTML element when the page gets rendered.
 * <b>All</b> web beans will implement this interface.
 * In addition, specific function interfaces exist on table beans,
 * or other beans that require special control for their functionality.
 * All web beans extend MutableUINode, which expose general bean functionality
 * that is utilized by the Framework APIs.  In addition, web beans
 * implement processRequest, processFormData, processFormRequest,
 * and finalizeRequest.
 * <br>
 * OAWebBeanConstants defines all of the publicly available component
 * type constants used in this class.
 */
public interface OAWebBean extends MutableUINode, OAWebBeanConstants
{
  /**
   * Version header string. It is a compile-time constant, so reading it does not initialize this
   * interface.
   */
  public static final String RCS_ID = "$Header: OAWebBean.java 120.8 2008/01/29 07:53:25 builduser ship $";
  /**
   * This field is not a compile-time constant, so the VersionInfo call runs only when the
   * interface itself is initialized, for example on the first read of this field. Loading a class
   * that implements the interface does not by itself trigger it.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * Process the request for this web bean.
   */
  public void processRequest(OAPageContext pageContext);


  /**
   * Process the form data submitted from this page.  This method is responsible
   * for setting the form values in the bean and performing any validation that
   * a particular bean requires.
   */
  public void processFormData(OAPageContext pageContext);


  /**
   * Process the request for a form submit for this page.
   */
  public void processFormRequest(OAPageContext pageContext);


  /**
   * Finalize the request for this web bean.
   */
  public void finalizeRequest(OAPageContext pageContext);


  /**
   * Get the id for a web bean.
   * @return the id for the web bean.
   * @see #setUINodeName(String)
   * @see #getAttributeValue(AttributeKey)
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public String getUINodeName();

  /**
   * Set the id for a web bean.
   * @param id the desired id for a web bean.
   * @see #getUINodeName()
   * @see #setAttributeValue(AttributeKey, Object)
   * @see #getAttributeValue(AttributeKey)
   */
  public void setUINodeName(String id);


  /**
   * Get the short description of a web bean.  The short description is
   * used by assistive technology when rendering the web bean.
   * @return the value of shortDesc
   * @see #setShortDesc(String)
   * @see #getAttributeValue(AttributeKey)
   */
  public String getShortDesc();

  /**
   * Sets the short description of a web bean.  The short description is
   * used by assistive technology when rendering the web bean.
   * @param shortDesc short description to use for this web bean.
   * @see #getShortDesc()
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public void setShortDesc(String shortDesc);

  /**
   * Get the fully qualified class name of the controller associated
   * with a web bean.
   * @return the value of controller.
   * @see #setControllerClass(String)
   * @see #getAttributeValue(AttributeKey)
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public String getControllerClass();
  /**
   * Set the fully qualified class name of the controller associated
   * with a web bean.
   * @param controller full package and class name of the controller to use
   * for the web bean.
   * @see #getControllerClass()
   * @see #setAttributeValue(AttributeKey, Object)
   * @see #getAttributeValue(AttributeKey)
   */
  public void setControllerClass(String controller);

  /**
   * Get the fully qualified class name of the application module implementation
   * to use when the rendering context is this bean.
   * @return the fully qualified class name for the application module implementation.
   * @see #setApplicationModuleClass(String)
   * @see #getAttributeValue(AttributeKey)
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public String getApplicationModuleClass();
  /**
   * Set the fully qualified class name of the application module implementation
   * to use when the rendering context is this bean.
   * @param applicationModule the fully qualified class name for the
   * application module implementation.
   * @see #getApplicationModuleClass()
   * @see #setAttributeValue(AttributeKey, Object)
   * @see #getAttributeValue(AttributeKey)
   */
  public void setApplicationModuleClass(String applicationModule);

  /**
   * Get the label for a web bean.  In most cases, the label is translatable
   * from the dictionary.
   * @return the text label for a web bean.
   * @see #setLabel(String)
   * @see #getAttributeValue(AttributeKey)
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public String getLabel();
  /**
   * Set the label for a web bean.  In most cases, the label is translatable
   * from the dictionary.
   * @param label the text label for the web bean.
   * @see #getLabel()
   * @see #setAttributeValue(AttributeKey, Object)
   * @see #getAttributeValue(AttributeKey)
   */
  public void setLabel(String label);


  /**
   * Get the name of the CSS style class for a web bean.
   * @return the value of cssClass.
   * @see #setCSSClass(String)
   * @see #getAttributeValue(AttributeKey)
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public String getCSSClass();
  /**
   * Set the name of the CSS style class for a web bean.
   * @param cssClass the name of the CSS style class to use for the web bean.
   * @see #getCSSClass()
   * @see #setAttributeValue(AttributeKey, Object)
   * @see #getAttributeValue(AttributeKey)
   */
  public void setCSSClass(String cssClass);
  /**
   * Sets the name of the CSS style class (as defined in the page style sheet)
   * to use for the component. This value is rendered as the HTML class
   * attribute.
   * @param styleClass the name of the CSS style class to use for this component.
   * @see #setCSSClass(String)
   * @see #getCSSClass()
   * @see #getStyleClass()
   */
  public void setStyleClass(String styleClass);
  /**
   * Retrieves the name of the CSS style class (as defined in the page style sheet)
   * for the component. This value is rendered as the HTML class attribute.
   * @return the name of the CSS style class to use for this component.
   * @see #setStyleClass(String)
   */
  public String getStyleClass();

  /**
   * Get the rendered value of a web bean.
   * @return the rendered value of a web bean.
   * @see #setRendered(boolean)
   */
  public boolean isRendered();
  /**
   * Set the rendered value of a web bean.
   * @param rendered boolean value indicating the rendered value of the web bean.
   * @see #isRendered()
   */
  public void setRendered(boolean rendered);

  /**
   * Get the queryable value of a web bean.
   * @return the queryable value of a web bean.
   * @see #setQueryable(boolean)
   */
  public boolean isQueryable();
  /**
   * Set the queryable value of a web bean.
   * @param queryable boolean value indicating the queryable value of the web bean.
   * @see #isQueryable()
   */
  public void setQueryable(boolean queryable);

/**
   * Set the sortable value of a web bean.
   * @param sortable boolean value indicating the sortable value of the web bean.
   * @see #isSortable()
   */
  public void setSortable(boolean sortable);

  /**
   * Get the sortable value of a web bean.
   * @return the sortable value of a web bean.
   * @see #setSortable(boolean)
   */
  public boolean isSortable();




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
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public String getRequired();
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
   * @see #getAttributeValue(AttributeKey)
   */
  public void setRequired(String required);


  /**
   * Find a keyed indexed child with a given name.
   */
  public OAWebBean findIndexedChild(String childName);
  /**
   * Find a  keyed indexed child with a given parent and name.
   */
  public OAWebBean findIndexedChild(OAWebBean startNode, String childName);
  /**
   * Traverses down the bean hierarchy and tries to find a bean matching
   * the given name.
   */
  public OAWebBean findChildRecursive(String name);
  /**
   * Recursive search for a keyed indexed child.
   */
  public OAWebBean findIndexedChildRecursive(String childName);

  /**
   * Get the view usage name for a form element.
   * @return the view usage name
   * @see #setViewUsageName(String)
   * @see #getAttributeValue(AttributeKey)
   */
  public String getViewUsageName();
  /**
   * Set the view usage name for a form element.
   * @param attrName name of the <code>ViewUsage</code> object that
   * provides the data for the form element.
   * @see #getViewUsageName()
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public void setViewUsageName(String attrName);
  /**
   * Get the name of the view attribute displayed by this form element.
   * @return the name of the view attribute displayed by this form element.
   * @see #setViewAttributeName(String)
   * @see #getAttributeValue(AttributeKey)
   */
  public String getViewAttributeName();
  /**
   * Set the name of the view attribute displayed by this form element.
   * @param attrName the name of the view attribute displayed by this form element.
   * @see #getViewAttributeName()
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public void setViewAttributeName(String attrName);


  /**
   * Get the string name to use when defining form element names.
   */
  public String getDataObjectName();
  /**
   * Get the string name to use when defining form element names.
   */
  public String getDataAttributeName();


  /**
   * Create a label component.
   */
  public OAWebBean createLabel(OAWebBean fieldWebBean, String messageName);
  /**
   * Shorthand for creating a label whose field is the bean the method is called on; OATryBean
   * passes itself.
   */
  public OAWebBean createLabel(String messageName);

  /**************************************************************************
   * Functionality for managed children.
   **************************************************************************/
  public void addIndexedChild(UINode child);
  /**
   * Inserts at newIndex instead of appending to the end of the indexed children.
   */
  public void addIndexedChild(int newIndex, UINode child);
  /**
   * Adds a child built from a definition document ID rather than from an existing node. In
   * OATryBean the helper creates the node and it is then appended.
   */
  public void addIndexedChild(String docId);
  /**
   * Replaces the indexed child at index with newElem, keeping the child count unchanged.
   */
  public void replaceIndexedChild(int index, UINode newElem);

  /**************************************************************************
   * Javascript methods.
   **************************************************************************/
  public void setOnClick(String newValue);
  /**
   * Each set and get pair in this group holds a JavaScript handler string for the matching HTML
   * event attribute. The getter returns the string that the setter stored.
   */
  public String getOnClick();
  public void setOnDoubleClick(String newValue);
  public String getOnDoubleClick();
  public void setOnMouseDown(String newValue);
  public String getOnMouseDown();
  public void setOnMouseUp(String newValue);
  public String getOnMouseUp();
  public void setOnMouseOver(String newValue);
  public String getOnMouseOver();
  public void setOnMouseMove(String newValue);
  public String getOnMouseMove();
  public void setOnMouseOut(String newValue);
  public String getOnMouseOut();
  public void setOnKeyPress(String newValue);
  public String getOnKeyPress();
  public void setOnKeyDown(String newValue);
  public String getOnKeyDown();
  public void setOnKeyUp(String newValue);
  public String getOnKeyUp();

  /**
   * Set the tabular function code assigned to this form element.
   * The tabular function code is an optional function code that is
   * used when multiple focusable fields are placed in a single
   * table cell.
   * @param functionCode the value to use for the tabular function code
   * @see #getTabularFunctionCode()
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public void setTabularFunctionCode(String functionCode);
  /**
   * Get the tabular function code assigned to this form element.
   * The tabular function code is an optional function code that is
   * used when multiple focusable fields are placed in a single
   * table cell.
   * @return the value of the tabular function code
   * @see #setTabularFunctionCode(String)
   * @see #getAttributeValue(AttributeKey)
   */
  public String getTabularFunctionCode();

  /**
   * Sets the name of a CSS style class for the for the label portion of the component. If this component has a label,
   * the LabelCSSClassName values defines the style for that label.
   * @param labelCssClassName CCS style name for the label.
   * @see #getLabelCSSClassName()
   */
  public void setLabelCSSClassName(String labelCssClassName);
  /**
   * Gets the name of a CSS style class for the for the label portion of the component.
   * @return the value for the LabelCSSClassName component
   * @see #setLabelCSSClassName(String)
   */
  public String getLabelCSSClassName();


  /**
   * Get the value of the style attribute.  The format of the value
   * of the style attribute is a semicolon delimited list.
   * @return the style attributes or null if it is not set
   * @see #getCSSClass()
   * @see #getAttributeValue(AttributeKey)
   */
  public String getStyle();



  /**
   * Get the mode set on this page.
   */
  public boolean isDeveloperMode();
  /**
   * In OATryBean the flag is copied from the page context when this is called, and isDeveloperMode
   * returns that copy, not a live value.
   */
  public void setDeveloperMode(OAPageContext currentPageContext);



  /**************************************************************************
   * Child access methods.
   **************************************************************************/
  /*
   * Get indexed children.
   */
  public int getIndexedChildCount();
  /**
   * Valid indexes run from 0 to getIndexedChildCount() minus one.
   */
  public UINode getIndexedChild(int index);

  /**
   * Return named children (rarely used)
   */
  public UINode getNamedChild(String name);
  /**
   * Enumerates the names under which named children are stored, for use with getNamedChild.
   */
  public Enumeration getChildNames();

  /**
   * Set an attribute value.
   */
  public void setAttributeValue(String key, Object value);
  /**
   * Get an attribute value.
   */
  public Object getAttributeValue(String key);

  //Setter for ID

  public void setID(String id);



  /**************************************************************************
   * Attribute access by key.
   **************************************************************************/

  public Object getAttributeValue(AttributeKey attrKey);
  /**
   * Keyed counterpart of setAttributeValue(String, Object). OATryBean routes this form through its
   * helper.
   */
  public void setAttributeValue(AttributeKey attrKey, Object value);




  /**************************************************************************
   * Methods to set/get various properties without using the generic
   * constants.
   **************************************************************************/
  public boolean isWrapEnabled();
  /**
   * OATryBean stores this as "yes" or "no", and its getter treats an unset or blank value as
   * enabled.
   */
  public void setWrapEnabled(boolean wrapEnabled);

  /**
   * Names the view attribute whose value is exported; when unset, the component's own value is
   * exported.
   */
  public String getExportByViewAttrName();
  public void setExportByViewAttrName(String exportAttrName);

  /**
   * Adding a key that is already present replaces its earlier value.
   */
  public void populatePPRMap(AttributeKey key, Object value);
  /**
   * OATryBean returns its own map, not a copy, and returns null until populatePPRMap has been
   * called.
   */
  public HashMap getPPRMap();

}
