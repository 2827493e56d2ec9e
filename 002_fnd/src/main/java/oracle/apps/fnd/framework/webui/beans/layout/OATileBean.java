/*
 * A tile layout bean that extends TileBean and hands almost all framework behaviour to one static
 * helper object. Child add, remove, replace and clear calls tell the helper first or last, in a
 * set order, while the superclass keeps the actual child list. Attribute reads and writes go
 * through the helper's getAttributeValueImpl and setAttributeValue, and the request lifecycle
 * methods are forwarded to it with this bean. Typed getters and setters store flags either as
 * "yes"/"no" strings or as Boolean objects, depending on the key. A map created on first use holds
 * data for partial page rendering.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OATileHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.TileBean;

public class OATileBean extends TileBean implements OAWebBeanContainer,
                                                                 OAWebBeanConstants
{
  public static final String RCS_ID =
    "$Header: OATileBean.java 120.0.12020000.3 2015/03/19 08:16:19 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  /**
   * Static, so every tile bean shares this one helper; each delegating call passes this bean so
   * the helper can act on the caller.
   */
  private static OATileHelper     mWebBeanHelper = new OATileHelper();
  /**
   * Transient, so after deserialization it reads false until setDeveloperMode is called again.
   */
  private transient boolean       mDeveloperMode = false;
  /**
   * Stays null until the first populatePPRMap call, so getPPRMap can return null.
   */
  private HashMap                 mBeanMap;
  boolean isSelected=false;


  public OATileBean()
  {
    // Registers the bean with the helper under the "TILE" type string; the protected constructor
    // skips this step.
    getWebBeanInstanceHelper().initialize(this, "TILE");
  }

  /**
   * Does no helper initialization at all, and the boolean argument is never read.
   */
  protected OATileBean(boolean subclass)
  {
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }


  /**
   * Every delegating method calls this rather than reading the field, so a subclass that overrides
   * it reroutes all of them.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }


  /**
   *
   * Stores data for partial page rendering of the bean
   */
  public void populatePPRMap(AttributeKey key, Object data)
  {
    // if the map is null, initialize with 10..
    if(mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }
    // Storing again under the same key replaces the earlier data for that key.
    mBeanMap.put(key, data);
  }


  public HashMap getPPRMap()
  {
    return mBeanMap;
  }


  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }


  public Object getAttributeValue(RenderingContext arg, String key)
  {
    return super.getAttributeValue(arg, key);
  }



  public final boolean isWrapEnabled()
  {
    // defaults to true when not set
    String wrapEnabled = (String) getAttributeValue(WRAP_ENABLED);
    // A null, empty or all-blank value counts as enabled; otherwise only an exact "yes" enables,
    // so "YES" or "true" gives false.
    if (wrapEnabled == null || wrapEnabled.trim().equals("")) 
        return true;
    else
        return ("yes".equals(wrapEnabled));
  }

  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // Stored as the string "yes" or "no" so that the exact-match check in isWrapEnabled reads it
    // back.
    setAttributeValue(WRAP_ENABLED,
                      (wrapEnabled? "yes" : "no"));
  }


  public void addIndexedChild(String name )
  {
    // The helper turns the name into a node, and the node it returns is what goes into the
    // superclass child list.
    super.addIndexedChild(getWebBeanInstanceHelper().
                          addIndexedChild(this, name));
  }


  public void addIndexedChild(UINode child)
  {
    // The helper is told before the superclass list changes; the indexed overload below keeps the
    // same order.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }


  public void addIndexedChild(int index, UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }


  public OAWebBean createLabel(OAWebBean message,
                                            String key)
  {
    // Passes the given message bean to the helper, whereas createLabel(String) passes this bean.
    return getWebBeanInstanceHelper().createLabel(message, key);
  }

  /**
   * @see OAWebBeanContainer#findIndexedChild(String)
   */
  public OAWebBean findIndexedChild( OAWebBean bean, String nodeId )
  {
     // Ignores this bean entirely and runs the recursive search on the bean that was passed in.
     return bean.findIndexedChildRecursive(nodeId);
  }


  public OAWebBean createLabel( String key )
  {
    return getWebBeanInstanceHelper().
      createLabel(this, key);
  }

  /**
   * @see OAWebBeanContainer#findIndexedChild(String)
   */
  public OAWebBean findIndexedChild( String nodeId )
  {
     // Hands the helper this bean's indexed node list rather than the bean, unlike
     // findChildRecursive, which passes this.
     return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), nodeId);
  }


  /**
   * @see OAWebBeanContainer#findChildRecursive(String)
   */
  public OAWebBean findChildRecursive( String id )
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }


  /**
   * @see OAWebBeanContainer#findIndexedChildRecursive(String)
   */
  public OAWebBean findIndexedChildRecursive( String nodeId )
  {
    return getWebBeanInstanceHelper().
      findIndexedChildRecursive(this.getIndexedNodeList(), nodeId);
  }

  /**
   * gets the application module class
   */
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String fullyQualifiedName)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS,
                      fullyQualifiedName);
  }


  public Object getAttributeValueImpl(RenderingContext rc, AttributeKey attrKey, boolean defaultFlag)
  {
    // Resolves the value from this bean's attribute map through the shared helper, passing
    // defaultFlag through unchanged.
    return getWebBeanInstanceHelper().getAttributeValueImpl(rc, this,
                         getAttributeMap(), attrKey, defaultFlag);
  }


  public void setAttributeValue(AttributeKey key, Object value)
  {
    // Each attribute write goes through the helper; getAttributeMap receives true for a non-null
    // value and false for null.
    getWebBeanInstanceHelper().
       setAttributeValue(this, getAttributeMap(value != null), key, value);
  }


  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String fullyQualifiedName)
  {
    setAttributeValue(CONTROLLER_CLASS, fullyQualifiedName);
  }


  public final String getCSSClass()
  {
    // The CSS class and the style class are the same value, so these two methods are only aliases.
    return getStyleClass();
  }

  public final void setCSSClass(String styleClass)
  {
    setStyleClass(styleClass);
  }


  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }


  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }


  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }


  public final String getLabelCSSClassName()
  {
    String text = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // With no label class set, this falls back to the bean's own style class; an empty string is
    // returned as it is.
    return (text == null)?getStyleClass():text;
  }

  public final void setLabelCSSClassName(String styleClass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS,
                      styleClass);
  }



  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }
  /** sets the required attribute of the label
   * @param required the required value
   */
  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }

  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  /**
   * gets the tabular function code
   * @return the tabular function code
   */
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String tabularFunctionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, tabularFunctionCode);
  }

  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String attrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, attrName);
  }


  /**
   * gets the view attribute bound to the bean
   */
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String attribName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME,
                      attribName);
  }


  /**
   * gets the view usage bound to the bean
   */
  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME,
                      viewUsageName);
  }


  /**
   * gets the name of the bean
   */
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  public final void setUINodeName(String beanName)
  {
    setAttributeValue(NAME, beanName);
  }

  /**
   * gets the queryable attribute.
   */
  public final boolean isQueryable()
  {
    // Only an exact "yes" gives true, so an unset attribute reads as false, unlike isWrapEnabled,
    // which defaults to true.
    return ("yes".equals((String)getAttributeValue(QUERYABLE)));
  }

  /**
   * sets the queryable attribute.
   * @param state - stored as "yes" or "no"
   */
  public final void setQueryable(boolean state)
  {
    setAttributeValue(QUERYABLE, (state? "yes" : "no"));
  }

  public final boolean isSortable()
  {
    return ("yes".equals((String)getAttributeValue(SORTABLE)));
  }

  public final void setSortable(boolean state)
  {
    setAttributeValue(SORTABLE, (state? "yes" : "no"));
  }


  public void processRequest(OAPageContext context)
  {
    // All four lifecycle methods forward to the shared helper with this bean, and do nothing else.
    getWebBeanInstanceHelper().processRequest(context, this);
  }

  public void processFormData(OAPageContext context)
  {
    getWebBeanInstanceHelper().processFormData(context, this);
  }

  public void processFormRequest(OAPageContext context)
  {
    getWebBeanInstanceHelper().processFormRequest(context, this);
  }

  public void finalizeRequest(OAPageContext context)
  {
    getWebBeanInstanceHelper().finalizeRequest(context, this);
  }


  // Wrap the methods up for intercepting the call

  public UINode removeIndexedChild(int index)
  {
    // The helper is called while the child at this index is still present, before the superclass
    // removes it.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode newChild)
  {
    // Here the order is reversed: the superclass puts the new child in place first, and the helper
    // is called afterwards.
    super.replaceIndexedChild(index, newChild);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, newChild);
  }

  public void clearIndexedChildren()
  {
    // The helper is called before the superclass empties the child list.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String name, UINode child)
  {
    getWebBeanInstanceHelper().setNamedChild(this, name, child);
    super.setNamedChild(name, child);
  }


  /**
   * gets the developerMode setting
   * @return the developer mode
   */
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }


  /**
   * sets the developer mode by reading the page context attribute
   * @param pageContext
   */
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // The page context is read once, so later changes to it are not seen until this method is
    // called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }


  public final boolean isUserCustomizable()
  {
    // This attribute holds a Boolean object rather than a "yes"/"no" string; a String stored under
    // the key would make this cast throw ClassCastException.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  public final void setUserCustomizable(boolean customizable)
  {
    // Wraps the primitive as a Boolean object so the cast in isUserCustomizable succeeds.
    setAttributeValue(USER_CUSTOMIZABLE, (BooleanUtils.getBoolean(customizable)));
  }

  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(String code, String applicationId)
  {
    // Code and application id are always set as a pair; neither has a setter of its own.
    setAttributeValue(CUSTOMIZATION_CODE, code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
  }


  /**
   * gets the applicationModuleDefinition
   */
  public final String getApplicationModuleDefinitionName()
  {
      return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }


  /**
   * gets the applicationModuleUsage
   */
  public final String getApplicationModuleUsageName()
  {
      return (String) getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }


  public final void setApplicationModuleDefinitionName(String name)
  {
      setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, name);
  }


  public final void setApplicationModuleUsageName(String name)
  {
      setAttributeValue(APPLICATION_MODULE_USAGE_NAME, name);
  }


  public final boolean isAddIndexedChildrenEnabled()
  {
    Object addIndexedChildrenEnabled =
     getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // An unset value reads as false, and any non-null value must be a Boolean or the cast throws.
    return (addIndexedChildrenEnabled == null ? false : ((Boolean) addIndexedChildrenEnabled).booleanValue());
  }


  public final boolean isStandalone()
  {
    Object standalone = getAttributeValue(STANDALONE);
    // Same null-means-false rule; setStandalone stores a Boolean object, which matches this cast.
    return (standalone==null?false:((Boolean)standalone).booleanValue());
  }


  public final void setStandalone(boolean standalone)
  {
    setAttributeValue(STANDALONE, (BooleanUtils.getBoolean(standalone)));
  }


  /**
   * sets the static text of the object
   */
  public final void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }


  /**
   * gets the static text of the object
   */
  public final String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }

  /**
   * sets the tileContentId
   */
  public final void setTileContentId(String text)
  {
    setAttributeValue(TILE_CONTENT_ID, text);
  }
	
	 /**
   * gets the tileContentId
   */	
	public final String getTileContentId(){
	  return (String)getAttributeValue(TILE_CONTENT_ID);
	  }

  public final String isSelected(){
	  // Returns a String, not a boolean: "yes" only when the stored value is exactly "yes",
	  // otherwise "no", including when it is unset.
	  return ("yes".equals((String)getAttributeValue(SELECTED_INDEX))?"yes":"no");
	  }
	 public final void setSelected(String text)
	  {
	    // Stores the text unchanged, so any value other than an exact "yes", such as "true", later
	    // reads back as "no".
	    setAttributeValue(SELECTED_INDEX, text);
	  }
	  
}
