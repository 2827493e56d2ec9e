/*
 * Wraps a global-button UI node so that child changes, attribute reads and writes, and
 * request-lifecycle phases pass through one helper shared by all instances. Child additions,
 * removals, clears and named-child sets notify the helper before the superclass acts, while
 * replacement updates the superclass first and notifies the helper afterwards. Attribute accessors
 * store values under keys, with flags kept either as the strings "yes"/"no" or as Boolean objects,
 * and the getters apply their own defaults when a value is unset. A lazily created map gathers
 * attribute-value pairs for partial page refresh, and a transient flag caches the page context's
 * developer mode.
 */
package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAGlobalButtonHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPopupMarker;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.GlobalButtonBean;

/**
 * A global button.
 */
public class OAGlobalButtonBean extends GlobalButtonBean
  implements OAPopupMarker, OAWebBeanData, OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: OAGlobalButtonBean.java 120.5.12020000.3 2019/01/31 17:54:07 devuser ship $";
  /**
   * Registers the version string during class initialization; the flag holds whatever
   * recordClassVersion returns.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                               "oracle.apps.fnd.framework.webui.beans.nav");

  /**
   * Static, so every instance shares one helper object; both getHelper and
   * getWebBeanInstanceHelper hand back this same reference.
   */
  private static OAGlobalButtonHelper mWebBeanHelper = new OAGlobalButtonHelper();
  /**
   * Transient, so it is not kept through serialization; it stays false until setDeveloperMode
   * copies the value from a page context.
   */
  private transient boolean mDeveloperMode = false;
  /**
   * Null until the first populatePPRMap call, so getPPRMap returns null for a bean that has never
   * recorded a value.
   */
  private HashMap mBeanMap;
  /**
   * Creates a new instance of OAGlobalButtonBean
   */
  public OAGlobalButtonBean()
  {
    // Passes this bean's type key to the helper; the protected constructor below skips this step
    // entirely.
    getWebBeanInstanceHelper().initialize(this, "GLOBAL_BUTTON_BEAN");
  }

  /**
   * Creates the bean without initializing it through the helper.
   */
  protected OAGlobalButtonBean(boolean doNotInit)
  {
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Every delegating method here calls this accessor rather than reading the static field, so an
    // override in a subclass changes the helper used by all of them.
    return mWebBeanHelper;
  }

  public void populatePPRMap(AttributeKey attrKey, Object value)
  {
    // Created with initial capacity 10 on first use; putting the same key again replaces the
    // earlier value rather than adding a second entry.
    if(mBeanMap == null) mBeanMap = new HashMap(10);
    mBeanMap.put(attrKey, value);
  }

  public HashMap getPPRMap()
  {
    return mBeanMap;
  }

  public Object getAttributeValue(String id)
  {
    return super.getAttributeValue(id);
  }


  public Object getAttributeValue(RenderingContext arc, String id)
  {
    return super.getAttributeValue(arc, id);
  }

  ////////////////////////////////////////////////////
  // Other OAWebBean methods
  ////////////////////////////////////////////////////


  /**
   * Returns true if text on this bean can wrap.
   * This method should always be used instead of querying the WRAP_ENABLED
   * attribute directly.
   */
  public final boolean isWrapEnabled()
  {
    String value = (String)getAttributeValue(WRAP_ENABLED);
    // Example: null, "" or "   " returns true; "yes" returns true; "no" or "YES" returns false,
    // since the blank check comes first and the final comparison is case-sensitive.
    if(value == null || value.trim().equals(""))
    {
      return true;
    }

    return ("yes".equals(value));
  }

  public final void setWrapEnabled(boolean wrap)
  {
    // Always stores an explicit string, so after any call isWrapEnabled no longer falls back to
    // its unset default of true.
    setAttributeValue(WRAP_ENABLED, wrap ? "yes" : "no");
  }

  public void addIndexedChild(String uinodeObjectName)
  {
    // The helper resolves the name to a node, and that node, not the name, is what the superclass
    // appends.
    UINode childBean =
      getWebBeanInstanceHelper().addIndexedChild(this, uinodeObjectName);
    super.addIndexedChild(childBean);
  }

  public void addIndexedChild(UINode uinode)
  {
    // The helper is notified before the superclass appends the node, so its bookkeeping runs while
    // the child is not yet in the list.
    getWebBeanInstanceHelper().addIndexedChild(this, uinode);
    super.addIndexedChild(uinode);
  }

  public void addIndexedChild(int idx, UINode uinode)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, idx, uinode);
    super.addIndexedChild(idx, uinode);
  }

  public OAWebBean createLabel(OAWebBean OAWebBean, String label)
  {
    return getWebBeanInstanceHelper().createLabel(OAWebBean, label);
  }

  public OAWebBean createLabel(String label)
  {
    return getWebBeanInstanceHelper().createLabel(this, label);
  }

  public OAWebBean findIndexedChild(OAWebBean OAWebBean, String webBeanId)
  {
    // Searches recursively beneath the bean passed in, not beneath this bean.
    return OAWebBean.findIndexedChildRecursive(webBeanId);
  }

  public OAWebBean findIndexedChild(String webBeanId)
  {
    // Looks only in this bean's indexed node list; findIndexedChildRecursive below passes the same
    // list to the helper's recursive search.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), webBeanId);
  }

  public OAWebBean findChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }

  public OAWebBean findIndexedChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);
  }

  /**
   * Application Module class name
   */
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String className)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS,className);
  }

  public Object getAttributeValueImpl(RenderingContext arc,
          AttributeKey attrKey, boolean ignoreDefaults)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    // All attribute reads end here; the helper works from the raw attribute map and the
    // ignoreDefaults flag to produce the value.
    return helper.getAttributeValueImpl(arc, this, getAttributeMap(),
                                        attrKey, ignoreDefaults);
  }

  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The flag passed to getAttributeMap is true only when a non-null value is being stored.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null),
                                                 key, value);
  }


  /**
   * JRAD Controller Class
   */
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String className)
  {
    setAttributeValue(CONTROLLER_CLASS,className);
  }


  /**
   * CSS Class (alias of StyleClass)
   */
  public final String getCSSClass()
  {
    // Reads the same storage as getStyleClass, so setting either the CSS class or the style class
    // changes what both return.
    return getStyleClass();
  }

  public final void setCSSClass(String cssClass)
  {
    setStyleClass(cssClass);
  }


  /**
   * data attribute name
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * data object name
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }


  /**
   * label
   */
  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }


  /**
   * label CSS Class
   */
  public final String getLabelCSSClassName()
  {
    String labelStyle =  (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Example: with no label style set and style class "x", returns "x"; any non-null label style
    // wins, even an empty string, because only null falls back.
    return(labelStyle == null ? getStyleClass() : labelStyle);
  }

  public final void setLabelCSSClassName(String className)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, className);
  }


  /**
   * required
   */
  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }


  /**
   * style
   */
  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }


  /**
   * Function for Tabular Export
   */
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String functionCode)
  {
    setAttributeValue(TABULAR_FUNCTION,functionCode);
  }

  /**
   * for Export by View Objet Attribute Name
   */
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String attrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME,attrName);
  }

  /**
   * view attribute name
   */
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

   public final void setViewAttributeName(String attributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME,attributeName);
  }


  /**
   * ViewUsage Name
   */
  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String usageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, usageName);
  }

  /**
   * UINode name
   */
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  public final void setUINodeName(String uiNodeName)
  {
    setAttributeValue(NAME, uiNodeName);
  }

  /**
   * Queryable
   */
  public final boolean isQueryable()
  {
    // Unlike isWrapEnabled, an unset value reads as false here; only the exact string "yes" counts
    // as true.
    return ("yes".equals((String)getAttributeValue(QUERYABLE)));
  }

  public final void setQueryable(boolean isQueryable)
  {
    setAttributeValue(QUERYABLE, isQueryable ? "yes" : "no");
  }

  /**
   * Sortable
   */
  public final boolean isSortable()
  {
    return ("yes".equals((String)getAttributeValue(SORTABLE)));
  }

  public final void setSortable(boolean isSortable)
  {
    setAttributeValue(SORTABLE, isSortable ? "yes" : "no");
  }

  public void processRequest(OAPageContext pageContext)
  {
    // Each lifecycle phase is handed to the shared helper with this bean as its target; the bean
    // adds no behaviour of its own.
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


  ////////////////////////////////////////////////////
  // Overridden UINodeContainer methods
  ////////////////////////////////////////////////////

  public UINode removeIndexedChild(int i)
  {
    // Notify the helper before the child is removed.
    getWebBeanInstanceHelper().removeIndexedChild(this, i);

    // Now call the superclass to remove it from the children array.
    return super.removeIndexedChild(i);
  }

  public void replaceIndexedChild(int idx, UINode node)
  {
    // The order is reversed from the add, remove and clear overrides: the superclass swaps the
    // child first, so the helper is told only once the new node is in place.
    super.replaceIndexedChild(idx, node);
    getWebBeanInstanceHelper().replaceIndexedChild(this, idx, node);


  }

  public void clearIndexedChildren()
  {
    // The helper runs while the children are still present; the superclass empties the list
    // afterwards.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String name, UINode child)
  {
    getWebBeanInstanceHelper().setNamedChild(this, name, child);
    super.setNamedChild(name, child);
  }

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Takes a snapshot at call time, so later changes in the page context show up only if this is
    // called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  public final boolean isUserCustomizable()
  {
    Boolean userCustomizable =
      (Boolean)getAttributeValue(USER_CUSTOMIZABLE);
    // The attribute is held as a Boolean object, not as the "yes"/"no" strings used for wrap,
    // queryable and sortable.
    return resolveBoolean(userCustomizable);
  }

  public final void setUserCustomizable(boolean isUserCustomizable)
  {
    setAttributeValue(USER_CUSTOMIZABLE,
                      BooleanUtils.getBoolean(isUserCustomizable));
  }

  public final String getCustomizationCode()
  {
    return(String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
    return(String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(String customizationCode,
                                     String customizationApplicationId)
  {
    // Both customization keys are written on every call; no separate setter exists for either one.
    setAttributeValue(CUSTOMIZATION_CODE,
                      customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID,
                      customizationApplicationId);
  }

  /**
   * return the  popup  enabled flag
   */
  public final boolean isPopupEnabled()
  {
     Boolean popupFlag = (Boolean)getAttributeValue(POPUP_ENABLED);
     // Unset reads as false, the opposite of isWrapEnabled, whose unset default is true.
     return popupFlag == null ? false : popupFlag.booleanValue();
  }


  /**
   * set  popup  enabled flag
   */
  public final void setPopupEnabled(boolean popupFlag)
  {
     setAttributeValue(POPUP_ENABLED,
                       BooleanUtils.getBoolean(popupFlag));
  }

  public final void setPopupID(String popupID)
  {
    // The popup ID and render event are plain strings stored and returned unchanged; nothing here
    // checks them against the popup enabled flag.
    setAttributeValue(POPUP_ID, popupID);
  }

   public final String getPopupID()
  {
    return (String)getAttributeValue(POPUP_ID);
  }

  public final void setPopupRenderEvent(String renderEvent)
  {
    setAttributeValue(POPUP_RENDER_EVENT, renderEvent);
  }
 
  public final String getPopupRenderEvent()
  {
    return (String)getAttributeValue(POPUP_RENDER_EVENT);
  }  

}
