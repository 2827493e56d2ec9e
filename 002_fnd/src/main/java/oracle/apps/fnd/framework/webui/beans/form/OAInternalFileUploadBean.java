package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAInternalFileUploadHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.FileUploadBean;

/**
 * UIBean for uploading files.
 *
 */
public class OAInternalFileUploadBean extends FileUploadBean 
                                      implements OAWebBeanFormElement,
                                                 OAWebBeanConstants
{
  public OAInternalFileUploadBean()
  {
    super();
    // Registers this bean with the shared helper under the type key "INTERNAL_FILE", so it has to
    // run after super() has built the base bean.
    getWebBeanInstanceHelper().initialize(this, "INTERNAL_FILE");
  }

  /**
  * Constructor that skips the helper initialization.
  */
  protected OAInternalFileUploadBean (boolean callFullContructor) {}

  /**
   * Returns the static instance of the Helper which processes code
   * common across instances.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // The same static helper serves every instance, so per-bean state must stay on the bean.
    return mWebBeanHelper;
  }

  /**
   * Gets Java Script code to run when this field loses focus.
   *
   */
  public final String getOnBlur()
  {
    return (String)getAttributeValue(ON_BLUR_ATTR);
  }

  /**
   * Gets Java Script code to run when this field receives focus.
   *
   */
  public final String getOnFocus()
  {
    return (String)getAttributeValue(ON_FOCUS_ATTR);
  }


  /**
   * Sets Java Script code to run when this field loses focus.
   *
   */
  public final void setOnBlur(String api)
  {
    setAttributeValue(ON_BLUR_ATTR, api);
  }

  /**
   * Sets Java Script code to run when this field receives focus.
   *
   */
  public final void setOnFocus(String api)
  {
    setAttributeValue(ON_FOCUS_ATTR, api);
  }
 
  public void populatePPRMap(AttributeKey key, Object value)
  {
    // The map is created on first use, so getPPRMap returns null until something has been stored.
    // A repeated key replaces the earlier value.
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
    // Wrapping defaults to on. A null or blank value gives true; otherwise only an exact "yes"
    // gives true, so "Yes" gives false.
    String wrapEnabled = (String)getAttributeValue(WRAP_ENABLED);

    if (wrapEnabled != null &&  !wrapEnabled.trim().equals(""))
    {
      return "yes".equals(wrapEnabled);
    }
    
    return true;
  }
  
  public final void setWrapEnabled(boolean wrapEnabled)
  {
    setAttributeValue(WRAP_ENABLED, (wrapEnabled ? "yes" : "no"));
  }

  public void addIndexedChild(String child)
  {
    // The helper turns the string into the node that super adds.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, child));
  }

  public void addIndexedChild(UINode  bean)
  {
    // The helper is told before super adds the child.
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
    // Searches from the given root. A null root throws NullPointerException, and a match that is
    // not an OAWebBean throws ClassCastException.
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
    // Every attribute read goes through the helper with this bean's attribute map.
    return getWebBeanInstanceHelper().getAttributeValueImpl(rc, this, 
                                                            getAttributeMap(), 
                                                            key, 
                                                            resolvedValueRequested);
  }  

  public void setAttributeValue(AttributeKey key, Object value) 
  {
    // getAttributeMap gets true only for a non-null value, so a null write does not pass the same
    // flag as a real value.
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
    // Only null falls back to the bean's style class. An empty string is returned unchanged.
    return (label == null?getStyleClass():label);
  }

  /**
   * Sets the CSS style class for the webbean label.
   */
  public final void setLabelCSSClassName(String  value)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, value);
  }

  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  public final String getTabularFunctionCode(OAPageContext pageContext)
  {
    // Unlike the no-argument form, this resolves the value against the page's rendering context.
    return (String)getAttributeValue(pageContext.getRenderingContext(),  
                                                TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String  value)
  {
    setAttributeValue(TABULAR_FUNCTION, value);
  }

  public final String getTabularFunctionCurrencyCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }

  public final void setTabularFunctionCurrencyCode(String  value)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, value);
  }

  public final String getCurrencyCode()
  {
    return (String)getAttributeValue(CURRENCY_CODE);
  }

  public final void setCurrencyCode(String  value)
  {
    setAttributeValue(CURRENCY_CODE, value);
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
    // Only an exact "yes" is true, and an unset value gives false.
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

  public final String getSortByAttributeName()
  {
    return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  public final void setSortByAttributeName(String  value)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, value);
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
     // The helper runs before super removes the child, while index i still refers to it.
     getWebBeanInstanceHelper().removeIndexedChild(this, i);
     return super.removeIndexedChild(i);
   }

/**
 * This method should be handled for dynamic beans.
 */
   public void replaceIndexedChild(int i, UINode bean)
   {
      // The order is reversed from removal: super replaces first, so the helper sees the new bean
      // at index i.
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
     // Copies the flag from the page context at the time of the call. A null pageContext throws
     // NullPointerException.
     mDeveloperMode = pageContext.isDeveloperMode();
   }

   public final boolean isUserCustomizable()
   {
     // This flag is stored as a Boolean, not as "yes"/"no". A String stored under this key would
     // throw ClassCastException here.
     Boolean value = (Boolean)getAttributeValue(USER_CUSTOMIZABLE);
     return (resolveBoolean(value));
   }

  /**
   * Sets whether a webbean is customizable  or not.
   */
  public final void setUserCustomizable(boolean value)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(value));
  }

   public final String getCustomizationCode()
   {
     return (String)getAttributeValue(CUSTOMIZATION_CODE);
   }

   public final String getCustomizationApplicationId()
   {
     return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
   }

   public final void setCustomization(String custCode,
                                      String custAppId)
  {
    // Both values are written together, and passing null for either one clears that attribute.
    setAttributeValue(CUSTOMIZATION_CODE, custCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, custAppId);
  }   
   
  public final String getDataType()
  {
    return (String)getAttributeValue(DATA_TYPE);
  }
  
  public Object getValue(OAPageContext pageContext)
  {
    // Casts the shared helper to OAWebBeanDataAttributeHelper. This throws ClassCastException if
    // the helper is not that type.
    return  ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(pageContext, this);
  }

  public final void setDataType(String value)
  {
    setAttributeValue(DATA_TYPE, value);
  }
  
  /**
   * Uses the same cast as getValue, with the same ClassCastException if the helper is another
   * type.
   */
  public void setValue(OAPageContext pageContext, Object value)
  {
    ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(pageContext, this, value);
  }      

  
  public String getSortableState()
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }
  
  public void setSortableState(String state)
  {
    setAttributeValue(SORTABLE_STATE, state);
  }
  
  public int getSortSequence()
  {
    Integer sortseq = (Integer)getAttributeValue(SORT_SEQUENCE);
    // Returns -1 when no sequence has been set. The value must be stored as an Integer, as
    // setSortSequence does.
    return (sortseq == null?-1:sortseq.intValue());
  }
  
  public void setSortSequence(int seq)
  {
    setAttributeValue(SORT_SEQUENCE,IntegerUtils.getInteger(seq));
  }

  public int getTimezoneId()
  {
    Integer timezone = (Integer)getAttributeValue(TIMEZONE_ID);
    // Returns -1 when no timezone has been set. For example, after setTimezoneId(5) this returns
    // 5.
    return (timezone == null?-1:timezone.intValue());
  }
  
  public void setTimezoneId(int timezone)
  {
    setAttributeValue(TIMEZONE_ID,IntegerUtils.getInteger(timezone));
  }

  /**
   * Returns the timezone code for this webbean.
   */
  public final String getTimezoneCode()
  {
    return (String)getAttributeValue(TIMEZONE_CODE);
  }

  /**
   * Sets the timezone code for the webbean.
   */
  public final void setTimezoneCode(String  value)
  {
    setAttributeValue(TIMEZONE_CODE, value);
  }
  
  // The Version of the File at compile time
  
  public static final String RCS_ID = 
    "$Header: OAInternalFileUploadBean.java 120.4 2005/06/07 15:01:36 devuser2 noship $";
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
  private static OAInternalFileUploadHelper mWebBeanHelper = 
           new OAInternalFileUploadHelper();
}
