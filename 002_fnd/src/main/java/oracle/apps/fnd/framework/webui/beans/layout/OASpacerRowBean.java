package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OASpacerRowHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.RowLayoutBean;

/**
 * A web bean that represents Spacer Row bean
 */

public class OASpacerRowBean extends RowLayoutBean implements OAWebBean,
                                                              OAWebBeanConstants
{
  /**
   * The header string is passed to VersionInfo when the class loads, so editing it changes what
   * gets recorded for this class.
   */
  public static final String RCS_ID =
    "$Header: OASpacerRowBean.java 120.5 2005/06/07 16:49:51 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.webui.beans.layout");


  /**
   * One helper serves every spacer row bean. It gets the bean passed in on each call, so per-bean
   * state belongs in the bean's attributes and never in the helper.
   */
  private static OASpacerRowHelper  mWebBeanHelper =
    new OASpacerRowHelper();

  /**
   * Spacer Row constructor 
   */
  public OASpacerRowBean()
  {
    // Registers this bean with the shared helper under the "SPACER_ROW" type before any attribute
    // or child is set.
    getWebBeanInstanceHelper().initialize(this, "SPACER_ROW");
  }


  /**
   * Skips the helper initialization that the public constructor does, and never reads the flag. A
   * subclass using it must do its own setup.
   */
  protected  OASpacerRowBean(boolean callSuper)
  {
  }


  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * A subclass overriding this must still return an OASpacerRowHelper, or the casts in the cell
   * height and width accessors throw ClassCastException.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }


  public String getCellHeight()
  {
    return ((OASpacerRowHelper)getWebBeanInstanceHelper()).getCellHeight(this);
  }


  public void setCellHeight(String height)
  {
    ((OASpacerRowHelper)getWebBeanInstanceHelper()).setCellHeight(this, height);
  }


  public String getCellWidth()
  {
    return ((OASpacerRowHelper)getWebBeanInstanceHelper()).getCellWidth(this);
  }


  public void setCellWidth(String width)
  {
    ((OASpacerRowHelper)getWebBeanInstanceHelper()).setCellWidth(this, width);
  }

  /**
   * Created on the first populatePPRMap call only, so getPPRMap returns null until then.
   */
  private HashMap mBeanMap;

  public void populatePPRMap(AttributeKey attrName, Object attrValue)
  {
    // Initial capacity is 10. A later put with the same key replaces the earlier value.
    if (mBeanMap==null)
        mBeanMap = new HashMap(10);
    mBeanMap.put(attrName, attrValue);
  }


  public HashMap getPPRMap()
  {
    // Returns the live map, not a copy, so changes by the caller show up in this bean.
    return mBeanMap;
  }

  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }


  public Object getAttributeValue(RenderingContext rc, String attrName)
  {
    return super.getAttributeValue(rc, attrName );
  }

  /**
  * Gets the "Wrap" attribute value.
  */
  final public boolean isWrapEnabled()
  {
    // Throws ClassCastException if a non-String value was stored under WRAP_ENABLED.
    String  enableValue = (String)getAttributeValue(WRAP_ENABLED);

    // An unset or blank value means wrap is on by default. Any other value wraps only when it is
    // exactly "yes", so "YES" or "true" turn wrap off.
    if((enableValue == null)||(enableValue.trim().equals("")))
      return true;

    return ("yes".equals(enableValue));
  }


  /**
   * Sets the "Wrap" attribute
   */
  final public void setWrapEnabled(boolean wrapEnabled)
  {
    // Stored as "yes"/"no" strings so that isWrapEnabled's exact match on "yes" holds.
    setAttributeValue(WRAP_ENABLED, wrapEnabled? "yes":"no");
  }




  public void  addIndexedChild(String bean)
  {
    // The helper turns the string into a child node first, and the superclass then adds whatever
    // node it returns.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, bean));
  }


  public void addIndexedChild(UINode child)
  {
    // The helper is told about the child before the superclass adds it, and the same order holds
    // for inserts, removals, clears and named children.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }


  public void addIndexedChild(int index, UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }


  /**
   * Get the Label bean associated with this OAWebBean
   */
  public OAWebBean createLabel(OAWebBean item, String itemName)
  {
    return getWebBeanInstanceHelper().createLabel(item, itemName);
  }


  /**
   * Get the Label bean associated with this OAWebBean
   */
  public OAWebBean createLabel(String itemName)
  {
    return getWebBeanInstanceHelper().createLabel(this, itemName);
  }


  /**
   * Find the indexed child from the passed OAWebBean
   */
  public OAWebBean  findIndexedChild(OAWebBean parent, String id)
  {
    // Searches the parent's whole indexed subtree, not just its direct children, and casts the
    // result to OAWebBean.
    return (OAWebBean)(parent.findIndexedChildRecursive(id));
  }


  /**
   * Find the indexed child from the passed OAWebBean
   */
  public OAWebBean  findIndexedChild(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChild(
      getIndexedNodeList(), id);
  }


  /**
   * Find child from the passed OAWebBean recursively
   */
  public OAWebBean  findChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }


  /**
   * Find the indexed child from the passed OAWebBean recursively
   */
  public OAWebBean  findIndexedChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(
      getIndexedNodeList(), id);
  }


  /**
   * Gets the "ApplicationModuleClass" attribute value.
   */
  final public String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Sets the "ApplicationModuleClass" attribute
   */
  final public void setApplicationModuleClass(String appModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, appModuleClass);
  }

  /**
   * Return the value of the property that corresponds to the
   * given RenderingContext.
   */
  public Object getAttributeValueImpl(RenderingContext context,
                                      AttributeKey key,
                                      boolean isInitProperty)
  {
    // All attribute reads go through the helper, which is given this bean's attribute map.
    return getWebBeanInstanceHelper().getAttributeValueImpl(
      context, this, getAttributeMap(), key, isInitProperty);
  }


  /**
   * Sets the attribute value through the web bean helper.
   */
  public void setAttributeValue(AttributeKey key, Object value)
  {
    // Asks for an attribute map to be created only when a non-null value is stored, so clearing an
    // attribute on a bean with no map does not allocate one.
    getWebBeanInstanceHelper().setAttributeValue(
      this, getAttributeMap((value != null)), key, value);
  }


  /**
   * Gets the "ControllerClass" attribute value.
   */
  final public String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Sets the "ControllerClass" attribute
   */
  final public void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }


  /**
   * Gets the "CSSClass" attribute value.
   */
  final public String getCSSClass()
  {
    // CSS class and style class are the same attribute, so setCSSClass and setStyleClass overwrite
    // each other.
    return getStyleClass();
  }

  /**
   * Sets the "CSSClass" attribute
   */
  final public void setCSSClass(String cssClass)
  {
    setStyleClass(cssClass);
  }


  /**
   * Gets the data attribute name
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }


  /**
   * Gets the data object name
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }


  /**
   * Gets the "Label" attribute value.
   */
  final public String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Sets the "Label" attribute
   */
  final public void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }






  /**
   * Gets the "LabelCSSClassName" attribute value.
   */
  final public String getLabelCSSClassName()
  {
    String labelCssClass = 
      (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

    // With no label class set, the label uses the bean's own style class. Example: style class "x"
    // and no label class gives "x".
    return (labelCssClass == null)? getStyleClass():labelCssClass; 
  }

  /**
   * Sets the "LabelCSSClassName" attribute
   */
  final public void setLabelCSSClassName(String labelCssClass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCssClass);
  }




  /**
   * Gets the "Required" attribute value.
   */
  final public String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * Sets the "Required" attribute
   */
  final public void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }








  /**
   * Gets CSS style.
   */
  final public String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }



  /**
   * Gets the "TabularFunctionCode" attribute value.
   */
  final public String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * Sets the "TabularFunctionCode" attribute
   */
  final public void setTabularFunctionCode(String tabularFunctionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, tabularFunctionCode);
  }


  /**
   * Gets the "ExportByViewAttribute" attribute value.
   */
  final public String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   * Sets the "ExportByViewAttribute" attribute
   */
  final public void setExportByViewAttrName(String attrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, attrName);
  }


  /**
   * Gets the "ViewAttribute" attribute value.
   */
  final public String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * Sets the "ViewAttribute" attribute
   */
  final public void setViewAttributeName(String attrName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, attrName);
  }




  /**
   * Gets the "ViewUsage" attribute value.
   */
  final public String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Sets the "ViewUsage" attribute
   */
  final public void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }



  /**
   * Gets the "Name" attribute value.
   */
  final public String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  /**
   * Sets the "Name" attribute
   */
  final public void setUINodeName(String id)
  {
    setAttributeValue(NAME, id);
  }




  /**
   * Gets the "Queryable" attribute value.
   */
  final public boolean isQueryable()
  {
    // True only for an exact "yes". Unlike wrap, an unset value counts as false.
    return ("yes".equals((String)getAttributeValue(QUERYABLE)));
  }

  /**
   * Sets the "Queryable" attribute
   */
  final public void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, queryable? "yes":"no");
  }


  /**
   * Gets the "Sortable" attribute value.
   */
  final public boolean isSortable()
  {
    return ("yes".equals((String)getAttributeValue(SORTABLE)));
  }

  /**
   * Sets the "Sortable" attribute
   */
  final public void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable ? "yes":"no");
  }


  /**
   * Does the pre-rendering processing for this bean.
   */
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }


  /**
   * Processes the submitted form data for this bean.
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
 }


  /**
   * Processes the form request for this bean.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    if (pageContext.isPPRRequest())
    { 
      // During a PPR request, skip beans that are not on the PPR path
      String pprPath = (String)pageContext.getSessionValue("PPRPathMap");
      // With no PPR path in the session, the bean is processed as in a full request.
      if (pprPath != null) 
      {

        // The path holds bean names wrapped in colons. Example: ":region1:spacer2:" contains
        // ":spacer2:", so a bean named "spacer2" is processed. If the name is null, the search
        // string becomes ":null:".
        int nameindex = pprPath.indexOf(":"+this.getUINodeName()+":");
        if (nameindex < 0){
          return;
        }
      }
    }
    
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }


  /**
   * Does the post-rendering processing for this bean.
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  /**
   * Remove indexedChild
   */
  public UINode   removeIndexedChild(int index)
  {
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }


  /**
   * Replace indexedChild
   */
  public void   replaceIndexedChild(int index, UINode newChild)
  {
    // Unlike the other child changes, the superclass replaces the child first and the helper is
    // told afterwards.
    super.replaceIndexedChild(index, newChild);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, newChild);
  }


  /**
   * Clear all indexedChildren
   */
  public void     clearIndexedChildren()
  {
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }


  /**
   * @param name The name with which the new node is to be associated
   * @param node The new node.
   *  
   */
  public void setNamedChild(String name, UINode node)
  {
    getWebBeanInstanceHelper().setNamedChild(this, name, node);
    super.setNamedChild(name, node);
  }

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }
  
  
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's setting at call time. It does not follow later changes.
    mDeveloperMode = pageContext.isDeveloperMode(); 
  }
  
  /**
   * Transient, so after deserialization this reads false until setDeveloperMode is called again.
   */
  private transient boolean     mDeveloperMode =
                                    false;
}
