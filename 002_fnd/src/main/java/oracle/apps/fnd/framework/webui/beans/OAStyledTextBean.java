package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAStyledTextHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanStyledTextHelper;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;

public class OAStyledTextBean extends StyledTextBean implements OAWebBeanStyledText, OAWebBeanConstants
{
  public static final String RCS_ID="$Header: OAStyledTextBean.java 120.2 2005/06/02 20:01:11 builder noship $";
  /**
   * Evaluated when the class loads, which registers the header string with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans"); 

  /**
   * One static helper is shared by every instance. It must not hold per-bean state, and getHelper
   * returns this same object.
   */
  private static OAStyledTextHelper mWebBeanHelper = new OAStyledTextHelper();
  /**
   * Transient, so after deserialization it reads false until setDeveloperMode is called again with
   * a page context.
   */
  private transient boolean mDeveloperMode = false;

  /**
   * Created only on the first populatePPRMap call, so getPPRMap returns null until something is
   * put.
   */
  private HashMap mBeanMap;  



  public static OAWebBeanHelper getHelper() 
  {
    return mWebBeanHelper;
  }

  /**
   * Subclasses can swap the helper here. getValue, setValue, getText and setText cast it, so a
   * replacement must also implement OAWebBeanDataAttributeHelper and OAWebBeanStyledTextHelper, or
   * those calls throw ClassCastException.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper() 
  {
    return mWebBeanHelper;
  }



  /**
   * Skips the helper's initialize(this, "TEXT") call, so a subclass using this constructor has to
   * do its own initialization.
   */
  protected OAStyledTextBean(boolean dummy){}

  /**
   * Registers the bean with the helper under the "TEXT" type before any attribute or child is set.
   */
  public OAStyledTextBean()
  {
    getWebBeanInstanceHelper().initialize(this, "TEXT");
  }

  public void populatePPRMap(AttributeKey webBeanUINodeAttrKey, Object value)
  {
    if (mBeanMap == null)
      mBeanMap = new HashMap(10);

    // A second put with the same key replaces the earlier value.
    mBeanMap.put(webBeanUINodeAttrKey, value); 
  }

  public HashMap getPPRMap()
  {
    return mBeanMap;
  }    
  
  public Object getAttributeValue(String name)
  {
    return super.getAttributeValue(name);
  }


  public final boolean isWrapEnabled()
  {
    boolean returnValue = false;
    // Blank or missing means wrap is on, so a bean that never called the setter wraps. Only the
    // exact lowercase "yes" turns it on once a value is set: "YES", "true" or "no" all give false.
    String out = (String) getAttributeValue(WRAP_ENABLED);
    if (out != null && !out.trim().equals(""))
    {
      returnValue = "yes".equals(out);
    }
    else
    {
      returnValue = true;
    }
    return returnValue;
  }

  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // Stores "yes"/"no" rather than a Boolean because isWrapEnabled casts the stored value to
    // String and compares it against "yes".
    setAttributeValue(WRAP_ENABLED, wrapEnabled ? "yes" : "no");
  }


  // Delegated methods...

  public void addIndexedChild(String name)
  {
    // The helper builds the node from name, and the superclass adds it. The other overloads
    // instead let the helper see an existing node before it is added.
    UINode node = getWebBeanInstanceHelper().addIndexedChild(this, name);
    super.addIndexedChild(node);
  }

  public void addIndexedChild(UINode node)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, node);
    super.addIndexedChild(node);
  }

  public void addIndexedChild(int index, UINode node)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, node);
    super.addIndexedChild(index, node);
  }

  public OAWebBean createLabel(OAWebBean bean, String id)
  {
    return getWebBeanInstanceHelper().createLabel(bean, id);
  }

  public OAWebBean createLabel(String id)
  {
    return getWebBeanInstanceHelper().createLabel(this, id);
  }

  public OAWebBean findIndexedChild(OAWebBean bean, String id)
  {
    // Searches the passed bean recursively, not this bean's children.
    return bean.findIndexedChildRecursive(id);
  }

  public OAWebBean findIndexedChild(String id)
  {
    // Looks only among this bean's direct indexed children, while findIndexedChildRecursive also
    // searches below them.
    return (OAWebBean)getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), id);
  }

  public OAWebBean findChildRecursive(String id)
  {
    return (OAWebBean)getWebBeanInstanceHelper().findChildRecursive(this, id);
  }

  public OAWebBean findIndexedChildRecursive(String id)
  {
    return (OAWebBean)getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);
  }


  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String value)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, value);
  }
 
  public final String getCSSClass()
  {
    // CSS class and style class are one attribute. Setting either also changes the label class
    // fallback.
    return getStyleClass();
  }

  public final void setCSSClass(String value)
  {
    setStyleClass(value);
  }

  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String value)
  {
    setAttributeValue(CONTROLLER_CLASS, value);
  }

  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }
  public final String getDataType()
  {
    return (String)getAttributeValue(DATA_TYPE);
  }

  public final void setDataType(String value)
  {
    setAttributeValue(DATA_TYPE, value);
  }

  public final String getLabel()
  {
    return  (String) getAttributeValue(PROMPT_ATTR);
  }

  public final void setLabel(String value)
  {
    setAttributeValue(PROMPT_ATTR, value);
  } 
  
  public final String getLabelCSSClassName()
  {
  	String cssClassName = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
  	// Falls back to the bean's own style class only when the label class is null. An empty string
  	// is returned as it is.
  	return ((cssClassName == null)? this.getStyleClass(): cssClassName);
  }

  public final void setLabelCSSClassName(String value)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, value);
  }
  
  public final String getRequired()
  {
    return  (String) getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String value)
  {
    setAttributeValue(REQUIRED_ATTR, value); 
  }

  public final String getStyle()
  {
    return  (String) getAttributeValue(STYLE);
  }

  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }
  
  public final String getTabularFunctionCode(OAPageContext pageContext)
  {
    // Reads through the page's rendering context, so a value that depends on rendering is
    // resolved. The no-argument overload does not pass a context.
    return (String)getAttributeValue(pageContext.getRenderingContext(),TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String value)
  {
    setAttributeValue(TABULAR_FUNCTION, value);
  }


  public final String  getTabularFunctionCurrencyCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }
  
  public final void setTabularFunctionCurrencyCode(String value)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, value);
  }

  public final String  getCurrencyCode()
  {
    return (String)getAttributeValue(CURRENCY_CODE);
  }

  public final void setCurrencyCode(String value)
  {
    setAttributeValue(CURRENCY_CODE, value);
  }

  public final String  getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String value)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, value);
  }

  public final String  getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String value)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, value);
  }  
  
  public final String  getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String value)
  {
    setAttributeValue(VIEW_USAGE_NAME, value);
  } 

  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  public final void setUINodeName(String value)
  {
    setAttributeValue(NAME, value);
  } 

  /**
   * Gets whether the web bean is queryable
   */
  public final boolean isQueryable()
  {
    String value = (String) getAttributeValue(QUERYABLE);
    // Unlike wrapping, a missing value reads as false here. The match is case-sensitive, so only
    // the exact "yes" written by setQueryable counts.
    return "yes".equals(value);
  }

  /**
   * Sets whether the web bean column is queryable
   * @param queryable new queryable value for the web bean column 
   */
  public final void setQueryable(boolean queryable)
  {
    String queryableAsString = queryable ? "yes" : "no";
    setAttributeValue(QUERYABLE, queryableAsString);
  }


  /**
   * Gets whether the web bean is sortable
   */
  public final boolean isSortable()
  {
    String value = (String) getAttributeValue(SORTABLE);
    // A missing value reads as false. Only the exact "yes" written by setSortable makes the column
    // sortable.
    return "yes".equals(value);
  }

  /**
   * Sets whether the web bean column is sortable
   * @param sortable new sortable value for the web bean column 
   */
  public final void setSortable(boolean sortable)
  {
    String sortableAsString = sortable ? "yes" : "no";
    setAttributeValue(SORTABLE, sortableAsString);
  }


  public final String  getSortByAttributeName()
  {
    return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  public final void setSortByAttributeName(String value)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, value);
  }



  // delegated methods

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

  public UINode removeIndexedChild(int index)
  {
    // The helper runs while the child is still at index, before the superclass removes it.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode node)
  {
    // Order differs from the other child mutators: the node is replaced in the bean first and the
    // helper is told afterwards. Keep this order when changing either side.
    super.replaceIndexedChild(index, node); 
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, node);
  }

  public void clearIndexedChildren()
  {
    // The helper is told before the children are dropped, so it can still see them.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String namedGroup, UINode node)
  {
    getWebBeanInstanceHelper().setNamedChild(this, namedGroup, node);
    super.setNamedChild(namedGroup, node);
  }

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;  
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    mDeveloperMode = pageContext.isDeveloperMode();
  }


  // other methods
  public Object getAttributeValue(RenderingContext context, String name)
  {
    return super.getAttributeValue(context, name);
  }

  public Object getAttributeValueImpl(RenderingContext context, AttributeKey key, boolean bAcquireIfNeeded)
  {
    // All attribute reads, including the typed getters below, pass through the helper rather than
    // reading the map directly.
    return getWebBeanInstanceHelper().
           getAttributeValueImpl(context, this, getAttributeMap(), key, bAcquireIfNeeded);
  }

  public void setAttributeValue(AttributeKey key, Object value)
  {
    // Every write goes through the shared helper. The map-creation flag is true only for a
    // non-null value, so writing null does not request a new attribute map.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null), key, value);
  }

  /**
   * Gets whether the web bean is user customizable
   */
  public final boolean isUserCustomizable()
  {
    return resolveBoolean((Boolean) getAttributeValue(USER_CUSTOMIZABLE));
  }

  /**
   * Sets whether the web bean column is user customizable
   * @param userCustomizable new user customizable value for the web bean column 
   */
  public final void setUserCustomizable(boolean userCustomizable)
  {
    // Stored as a Boolean, not as "yes"/"no", unlike the queryable and sortable flags.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }

  /**
   * Gets the web bean's customization code
   */
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
   * Gets the web bean's customization application id
   */
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * Sets the web bean's customization, i.e. customization code and customization
   * application id. 
   * @param customizationCode the customization code
   * @param customizationApplicationId the customization application id
   */
  public final void setCustomization(String customizationCode,
                                     String customizationApplicationId)
  {
    // Both values are written on every call, so passing null for one clears it.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
  }


  /* The following methods delegate to the OAWebBeanDataAttributeHelper:
   *  - getValue(OAPageContext)
   *  - setValue(OAPageContext, Object)
   * Note: the related methods for getting/setting timezone id and sort sequence 
   * are not delegated to helper, since those methods can do a simple get/set value.
   **/
  public Object getValue(OAPageContext pageContext)
  {
    return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(pageContext, this);
  }

  public void setValue(OAPageContext pageContext, Object value)
  {
    ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(pageContext, this, value);
  }
  
  /**
   * Gets the web bean's current sortable state. Note that the state is only applicable
   * if the web bean's sortable attribute is true
   * @return the web bean's current sortable state: unsorted, ascending or descending. */
  public String getSortableState()
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }

  /**
   * Sets the web bean's current sortable state. Note that the state is only applicable
   * if the web bean's sortable attribute is true. Some global variables that needs to be
   * set with the call:
   *  - <code>OAFwkConstants.SORT_ORDER_INDICATOR_ASCENDING</code>
   *  - <code>OAFwkConstants.SORT_ORDER_INDICATOR_DESCENDING</code>
   *  - <code>OAFwkConstants.SORT_ORDER_INDICATOR_UNSORTED</code> 
   * @param sortableState the web bean's current sortable state. */
  public void setSortableState(String sortableState)
  {
    setAttributeValue(SORTABLE_STATE, sortableState);    
  }  

  /**
   * Gets the web bean's sort sequence. Note that the sort sequence is only 
   * applicable if the web bean's sortable attribute is true
   * @return the web bean's current sort sequence. */
  public int getSortSequence()
  {
    Integer sortSequence = (Integer)getAttributeValue(SORT_SEQUENCE);
    // -1 stands for "no sort sequence set", so callers must not treat it as a real position.
    return (sortSequence == null) ? -1 : sortSequence.intValue();
  }

  /** 
   * Sets the web bean's sort sequence. Note that the sort sequence is only 
   * applicable if the web bean's sortable attribute is true
   * @param sortSequence the web bean's current sort sequence. */
  public void setSortSequence(int sortSequence)
  {
    // Stored as an Integer, so getSortSequence can tell an unset value (null) apart from one that
    // was set.
    Integer sortSeqObject = IntegerUtils.getInteger(sortSequence);
    setAttributeValue(SORT_SEQUENCE, sortSeqObject);
  }


  /**
   * Gets an internal id associated with the time zone to use for displaying 
   * the web bean (only applicable for date web beans). Note that this time zone
   * id applies only to web beans which do not have an associated data attribute.
   * For web beans with an associated data attribute, their time zone is determined 
   * by introspecting the data attribute object itself.
   * @return the web bean's internal time zone id.  
   */
  public int getTimezoneId()
  {
    Integer timezoneId = (Integer)getAttributeValue(TIMEZONE_ID);
    // -1 stands for "no time zone id set". A stored id of -1 cannot be told apart from an unset
    // one.
    return (timezoneId == null) ? -1 : timezoneId.intValue();
  }

  /**
   * Sets an internal id associated with the time zone to use for displaying 
   * the web bean (only applicable for date web beans). Note that this time zone
   * id applies only to web beans which do not have an associated data attribute.
   * For web beans which have an associated data attribute, their time zone is determined 
   * by introspecting the data attribute object itself.
   * @param timezoneId the web bean's internal time zone id.  
   */
  public void setTimezoneId(int timezoneId)
  {
    Integer timezoneIdObj = IntegerUtils.getInteger(timezoneId);
    setAttributeValue(TIMEZONE_ID, timezoneIdObj);
  }


  /**
   * Gets the java timezone string associated with the time zone to use for displaying 
   * the web bean (only applicable for date web beans). Note that this time zone
   * string applies only to web beans which do not have an associated data attribute.
   * For web beans with an associated data attribute, their time zone is determined 
   * by introspecting the data attribute object itself.
   * @return the web bean's time zone string.  
   */
  public final String getTimezoneCode()
  {
    return (String)getAttributeValue(TIMEZONE_CODE);
  }

  /**
   * Sets the java timezone string associated with the time zone to use for displaying 
   * the web bean (only applicable for date web beans). Note that this time zone
   * string applies only to web beans which do not have an associated data attribute.
   * For web beans with an associated data attribute, their time zone is determined 
   * by introspecting the data attribute object itself.
   * @param timezoneCode the web bean's time zone string.  
   */
  public final void setTimezoneCode(String timezoneCode)
  {
    setAttributeValue(TIMEZONE_CODE, timezoneCode);
  }


  /**
   * The value of an <code>OAStyledText</code> attribute is the html text displayed
   * on an html page. 
   *
   * This method is used to get the current value of the web bean's 
   * "text" attribute.
   *
   * @param pageContext current environment information */
  public String getText(OAPageContext pageContext)
  {
    return ((OAWebBeanStyledTextHelper)getWebBeanInstanceHelper()).getText(pageContext, this);
  }

  /**
   * The value of an <code>OAStyledText</code> attribute is the html text displayed
   * on an html page. 
   *
   * This method is used to set the value of the web bean's "text" attribute.
   *
   * @param pageContext current environment information 
   * @param newValue new text value of the web bean 
   */
  public void setText(OAPageContext pageContext, String newValue)
  {
    ((OAWebBeanStyledTextHelper)getWebBeanInstanceHelper()).setText(pageContext, this, newValue);
  }

  /**
   * The url attribute of an <code>OAStyledText</code> specifies a url 
   * to navigate to. 
   *
   * This method is used to get the current value of the web bean's 
   * "url" attribute, i.e. its destination.
   *
   * @return url value
   */
  public String getUrl()
  {
    return getDestination();
  }

  /**
   * The url attribute of a <code>OAStyledText</code> specifies a url pointer for
   * the web bean. 
   *
   * This method is used to set the value of the web bean's "url" attribute,
   * i.e. its destination.
   *
   * @param newValue new value of the url attribute  
   */
  public void setUrl(String newValue)
  {
    setDestination(newValue);
  }
  
  
  
  public String getInvokeFunctionName()
  {
    //Return the invoke function name from the webbean (could be a value, or a value binding expression, also could be null)
    return (String)getAttributeValue(INVOKE_FUNCTION_NAME_ATTR);
  }

  /*
   * Set the javascript prototype function that will be executed on a specific client-side event
   * This interface lets users set a static string for the invoke function call text.
   */
  public void setInvokeFunctionName(String javascriptFunction)
  {    
    setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, javascriptFunction);
  }


  public String getInvokeFunctionParams()
  {    
    return (String)getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR);
  }  
  
  public void setInvokeFunctionParams(String invokeFunctionParams)
  {    
    setAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR, invokeFunctionParams);
  }
  
  // Full submit by default
  public void setFireActionForSubmit(String clientSideFunction, Hashtable additionalParameters, 
                                             Hashtable objectParameters, boolean deepCopy)
  {         
    // Defaults to a full submit (fullSubmit true).
    setFireActionForSubmit(clientSideFunction, additionalParameters, objectParameters, deepCopy, true);
  }
  
  public void setFireActionForSubmit(String clientSideFunction, Hashtable additionalParameters, 
                                     Hashtable objectParameters, boolean deepCopy, boolean fullSubmit)                               
  {             
    getWebBeanInstanceHelper().setFireActionForSubmit(this, clientSideFunction, 
                                additionalParameters, objectParameters, deepCopy, fullSubmit);
  }               
       
  public final void setServerUnvalidated(boolean isServerUnvalidated)
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR, BooleanUtils.getBoolean(isServerUnvalidated));
  }

  public final  boolean isServerUnvalidated()
  {
    Boolean isServerUnvalidated =(Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
    // An unset attribute reads as false.
    return (isServerUnvalidated == null) ? false : isServerUnvalidated.booleanValue();    
  }

}
