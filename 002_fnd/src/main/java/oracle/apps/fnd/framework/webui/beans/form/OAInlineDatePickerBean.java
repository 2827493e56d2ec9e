package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAInlineDatePickerHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.InlineDatePickerBean;

/**
 * <pre>
 *  NAME
 *
 *    OAInlineDatePickerBean
 *
 *  DESCRIPTION
 *
 *    OAInlineDatePickerBean extends InlineDatePickerBean.
 *    OAInlineDatePickerBean also provides functionality which is common/applicable to all
 * WebBeans
 * </pre>
 */
public class OAInlineDatePickerBean extends InlineDatePickerBean 
                                    implements OAWebBean,
                                               OAWebBeanConstants


{
  /**
   * Registers this bean with the shared helper under the type key "INLINE_DATEPICKER_BEAN", so it
   * has to run after super() has built the base bean.
   */
  public OAInlineDatePickerBean()
  {
    super();
    getWebBeanInstanceHelper().initialize(this, "INLINE_DATEPICKER_BEAN");
  }

  /**
  * Constructor that skips the helper initialization.
  */
  protected OAInlineDatePickerBean (boolean callFullContructor) {}

  /**
   * Returns the static instance of the Helper which processes code
   * common across instances.
   */
  public static OAWebBeanHelper getHelper()
  {
    // One helper instance serves every bean of this class, so anything that belongs to a single
    // bean must be kept on the bean, not in the helper.
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  // storage for PPR attributes
  public void populatePPRMap(AttributeKey key, Object value)
  {
    // The map is created on first use, so getPPRMap returns null until something has been stored.
    // A repeated key overwrites the earlier value.
    if (mBeanMap==null)
    {
      mBeanMap = new HashMap(10);
    }

    mBeanMap.put(key, value);
  }

  /**
   * @return the map containing PPR attribute key value pairs
   */
  public HashMap getPPRMap()
  {
    // Returns the live map, not a copy, and returns null if populatePPRMap was never called.
    return mBeanMap;
  }

  public Object getAttributeValue(String key)
  {
    return super.getAttributeValue(key);
  }

  public Object getAttributeValue(RenderingContext rc, String key)
  {
    return super.getAttributeValue(rc, key);
  }

  /**
   * Returns whether wrapping is enabled.
   * @return true if wrapping is enabled; else false.
   */
  public final boolean isWrapEnabled()
  {
    // Wrapping defaults to on. A null or blank value gives true; any other value is true only if
    // it is exactly "yes", so "YES" or " yes " gives false.
    String wrapEnabled = (String)getAttributeValue(WRAP_ENABLED);

    if (wrapEnabled != null &&  !wrapEnabled.trim().equals(""))
    {
      return "yes".equals(wrapEnabled);
    }
    
    return true;
  }
  
  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // Stores the strings "yes" and "no", which is the form isWrapEnabled reads back.
    setAttributeValue(WRAP_ENABLED, (wrapEnabled ? "yes" : "no"));
  }

  public void addIndexedChild(String child)
  {
    // The helper turns the string into the node that super then adds.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, child));
  }

  public void addIndexedChild(UINode  bean)
  {
    // The helper is told before super adds the child, so it runs before the child is in the list.
    getWebBeanInstanceHelper().addIndexedChild(this, bean);
    super.addIndexedChild(bean);
  }

  public void addIndexedChild(int i, UINode  bean)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, i,  bean);
    super.addIndexedChild(i, bean);
  }

  
  public OAWebBean createLabel(OAWebBean parent, String labelFor)
  {
    return getWebBeanInstanceHelper().createLabel(parent, labelFor);
  }

  public OAWebBean createLabel(String labeledForComponentId)
  {
    return getWebBeanInstanceHelper().createLabel(this, labeledForComponentId);
  }

  public OAWebBean findIndexedChild(OAWebBean root, String id)
  {
    // Searches from the given root rather than from this bean. A null root throws
    // NullPointerException, and a match that is not an OAWebBean throws ClassCastException.
    return (OAWebBean)root.findIndexedChildRecursive(id);
  }

  /**
   * Finds a child beginning with the current component.
   */
  public OAWebBean findIndexedChild(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), id);
  }

  /**
   * Finds a child beginning with the root component.
   */
  public OAWebBean findChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }

  /**
   * Finds a child beginning with the current component.
   */
  public OAWebBean findIndexedChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(
                                                  getIndexedNodeList(), id);
  }

  /**
   * Returns the class name for the Application Module
   * that is running this webbean.
   */
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }


  /**
   * Sets the Application Module class name of this webbean
   */
  public final void setApplicationModuleClass(String  value)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, value);
  }



  public  Object getAttributeValueImpl(RenderingContext rc,
                                                AttributeKey key,
                               boolean resolvedValueRequested)
  {
    // Every attribute read goes through the helper with this bean's attribute map, so the helper
    // decides how the value is resolved.
    return getWebBeanInstanceHelper().getAttributeValueImpl(rc, this, 
                                                            getAttributeMap(), 
                                                            key, 
                                                            resolvedValueRequested);
  }  

  public void setAttributeValue(AttributeKey key, Object value) 
  {
    // getAttributeMap gets true only for a non-null value, so clearing an attribute with null does
    // not pass the same flag as setting one.
    getWebBeanInstanceHelper().setAttributeValue(this,
                                                 getAttributeMap((value != null)),
                                                 key, value);
  }

  /**
   * Returns the controller class for the webbean.
   */
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Sets the controller class for the webbean.
   */
  public final void setControllerClass(String  value)
  {
    setAttributeValue(CONTROLLER_CLASS, value);
  }

  /**
   * Returns the CSS style class for the webbean.
   */
  public final String getCSSClass()
  {
    return getStyleClass();
  }

  /**
   * Sets the CSS style class for the webbean.
   */
  public final void setCSSClass(String  value)
  {
    setStyleClass(value);
  }


  /**
   * Returns the attribute name in the view object that this webbean abstracts.
   */
  public  String getDataAttributeName() 
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Returns the name of the data object.
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * Returns the label prompt this webbean.
   *
   */
  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Sets the label prompt for the webbean.
   *
   */
  public final void setLabel(String  value)
  {
    setAttributeValue(PROMPT_ATTR, value);
  }
  
  /**
   * Returns the CSS style class for the webbean label.
   */
  public final String getLabelCSSClassName()
  {
    String label = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Only null falls back to the bean's own style class. An empty string is returned as it is.
    return (label == null?getStyleClass():label);
  }

  /**
   * Sets the CSS style class for the webbean label.
   */
  public final void setLabelCSSClassName(String  value)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, value);
  }

  /**
   * Returns whether input is required.
   *
   */
  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * Sets whether input is required.
   *
   */
  public final void setRequired(String  value)
  {
    setAttributeValue(REQUIRED_ATTR, value);
  }

  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String  value)
  {
    setAttributeValue(TABULAR_FUNCTION, value);
  }

  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String  value)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, value);
  }

  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String  value)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, value);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String  value)
  {
    setAttributeValue(VIEW_USAGE_NAME, value);
  }

  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  public final void setUINodeName(String  value)
  {
    setAttributeValue(NAME, value);
  }


  /**
   * Returns whether an attribute is queryable.
   *
   */
  public final boolean isQueryable()
  {
    String value = (String)getAttributeValue(QUERYABLE);
    // Only an exact "yes" counts. Unlike wrapping, an unset value gives false.
    return ("yes".equals(value));
  }

  /**
   * Sets whether an attribute is queryable.
   */
  public final void setQueryable(boolean value)
  {
    setAttributeValue(QUERYABLE, (value ? "yes" : "no"));
  }

  /**
   * Returns whether an attribute is sortable.
   *
   */
  public final boolean isSortable()
  {
    String value = (String)getAttributeValue(SORTABLE);
    return ("yes".equals(value));
  }

  /**
   * Sets whether an attribute is sortable.
   */
  public final void setSortable(boolean value)
  {
    setAttributeValue(SORTABLE, (value ? "yes" : "no"));
  }




  public void processRequest(OAPageContext pageContext)
  {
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
 * This method should be handled for dynamic beans.
 */
   public UINode removeIndexedChild(int i)
   {
     // The helper runs before super removes the child, while child i is still at that index.
     getWebBeanInstanceHelper().removeIndexedChild(this, i);
     return super.removeIndexedChild(i);
   }

/**
 * This method should be handled for dynamic beans.
 */
   public void replaceIndexedChild(int i, UINode bean)
   {
      // This order is the opposite of removal: super replaces first, so the helper sees the new
      // bean at index i.
      super.replaceIndexedChild(i, bean);
      getWebBeanInstanceHelper().replaceIndexedChild(this, i,  bean);
   }

/**
 * This method should be handled for dynamic beans.
 */
   public void clearIndexedChildren()
   {
     // The helper runs while the children are still attached, and super clears them afterwards.
     getWebBeanInstanceHelper().clearIndexedChildren(this);
     super.clearIndexedChildren();
   }

/**
 * This method should be handled for dynamic beans.
 */
   public void setNamedChild(String name, UINode uinode)
   {
     // The helper runs before super stores the named child.
     getWebBeanInstanceHelper().setNamedChild(this, name, uinode);
     super.setNamedChild(name, uinode);
   }

   public final boolean isDeveloperMode()
   {
     // The field is transient, so after serialization this reads false until setDeveloperMode is
     // called again.
     return mDeveloperMode;
   }
   
   public final void setDeveloperMode(OAPageContext pageContext)
   {
     // Copies the flag from the page context at the time of the call. It does not follow later
     // changes, and a null pageContext throws NullPointerException.
     mDeveloperMode = pageContext.isDeveloperMode();
   }
   
   
  // The Version of the File at compile time
  
  public static final String RCS_ID = 
    "$Header: OAInlineDatePickerBean.java 120.5 2011/02/07 07:20:13 devuser1 ship $";
  /**
   * Evaluated once, at class initialization, to record this file's version.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.form");
  
  private transient boolean      mDeveloperMode = false;


   
  // map to store PPR attribute key value pairs
  private HashMap                      mBeanMap;  
  /**
   * Created at class initialization and shared by all instances.
   */
  private static OAInlineDatePickerHelper mWebBeanHelper = 
           new OAInlineDatePickerHelper();
}
