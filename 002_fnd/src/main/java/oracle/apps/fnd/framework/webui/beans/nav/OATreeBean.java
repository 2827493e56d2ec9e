/*
 * Tree navigation bean that adds framework behavior to the base tree bean by routing almost every
 * operation through one shared static helper. The default constructor registers the bean with the
 * helper as type "TREE". Child insertions, removals, replacements and clears notify the helper
 * alongside the superclass, and attribute reads and writes pass the bean's attribute map to it.
 * The four request-lifecycle methods hand the page context to the helper. Boolean settings are
 * stored as "yes"/"no" strings, and per-instance state is only a lazily built PPR map and a
 * transient developer-mode flag.
 */
package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OATreeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.TreeBean;

public class OATreeBean extends TreeBean implements OAWebBean,OAWebBeanConstants
{
  public static final String  RCS_ID="$Header: OATreeBean.java 120.5 2005/06/10 09:35:42 relmgr noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.nav");
  /**
   * One helper object is shared by every instance; each delegating call passes this bean, and
   * where needed its attribute map or indexed child list, so the helper acts on the right bean.
   */
  private static OATreeHelper  mWebBeanHelper = 
    new  OATreeHelper();    
  /**
   * Transient, so a deserialized bean reads false here until setDeveloperMode is called again.
   */
  private transient boolean mDeveloperMode=false;
  /**
   * Stays null until the first populatePPRMap call, so getPPRMap returns null before then.
   */
  private HashMap mBeanMap;

  public void populatePPRMap(AttributeKey key, Object objChild) {
    // Created on first use with an initial capacity of 10; putting an existing key again replaces
    // the child stored under it.
    if(mBeanMap==null)
      mBeanMap=new HashMap(10);
    mBeanMap.put(key, objChild);
  }
  public HashMap getPPRMap() {
    return mBeanMap;
  }

  /**
   * Default constructor
   */
  public OATreeBean()
  {
    // Registers this bean with the shared helper under the type "TREE"; the protected constructor
    // below skips this step.
    getWebBeanInstanceHelper().initialize(this,"TREE");
  }
  
  /**
   * Performs no helper initialization, unlike the default constructor; the boolean argument is
   * never read.
   */
  protected OATreeBean(boolean makeInstanceVariable)
  {
  }
  
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }
  
  /**
   * Every delegating method goes through this accessor rather than the static field, so a subclass
   * that overrides it redirects them all, while the static getHelper keeps returning the field.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }
  
  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }
  
  public Object getAttributeValue(RenderingContext rc, String attrName)
  {
    return super.getAttributeValue(rc, attrName);
  }


  public final boolean isWrapEnabled()
  {
    // Unset or blank means wrapping is on; otherwise only the exact string "yes" is true. For
    // example null, "" and "yes" give true, but "Yes", "no" and " yes " give false because the
    // comparison is exact and untrimmed.
    String val = (String) getAttributeValue(WRAP_ENABLED);
    
    // default wrapping to true
    if(val == null || val.trim().equals(""))
    {
      return true;
    } 
    
    return "yes".equals(val);
  }
  
  public final void setWrapEnabled(boolean isWrapEnabled)
  {
    String val = "no";
    if(isWrapEnabled)
      val = "yes";
    setAttributeValue(WRAP_ENABLED,val);
  }

  public void addIndexedChild(String childType)
  {    
    // The helper builds the child from the type string, and the node it returns is what the
    // superclass appends.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this,childType));
  }
  
  public void addIndexedChild(UINode uiNodeChild)
  {
    // The helper is told before the superclass list changes, so it sees the children as they were
    // before the insertion.
    getWebBeanInstanceHelper().addIndexedChild(this,uiNodeChild);
    super.addIndexedChild(uiNodeChild);
  }

  public void addIndexedChild(int i, UINode uiNodeChild)  
  {
    // Same order as the append form, with the insertion index passed to the helper unchanged.
    getWebBeanInstanceHelper().addIndexedChild(this,i, uiNodeChild);
    super.addIndexedChild(i, uiNodeChild);
  }
  
  public OAWebBean createLabel(OAWebBean parent, String textKey)
  {
    return getWebBeanInstanceHelper().createLabel(parent,textKey);
  }
  
  public OAWebBean createLabel(String textKey)
  {
    return getWebBeanInstanceHelper().createLabel(this,textKey);
  }
  
  public OAWebBean findIndexedChild(OAWebBean parent, String targetChildId)
  {
    // Ignores this bean and searches the given parent's indexed subtree, whereas the one-argument
    // form below hands this bean's own indexed node list to the helper.
    return parent.findIndexedChildRecursive(targetChildId);
  }
  
  public OAWebBean findIndexedChild(String targetChildId)
  {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),targetChildId);
  } 
  
  public OAWebBean findChildRecursive(String targetChildId)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, targetChildId);
  }
  
  public OAWebBean findIndexedChildRecursive(String targetChildId)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(),targetChildId);
  }  


  /*-----------------------------------------
    Attribute handlers start
  ------------------------------------------*/

  public final String getApplicationModuleClass()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }
    
  public final void setApplicationModuleClass(String appModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS,appModuleClass);
  }
  
  public Object getAttributeValueImpl(RenderingContext rc, 
                                      AttributeKey attrKey, boolean isLazy)
  {
    // Attribute lookups are resolved by the helper against this bean's attribute map instead of by
    // the superclass; isLazy is passed through unchanged.
    return getWebBeanInstanceHelper().getAttributeValueImpl(rc,this,getAttributeMap(),
                                                            attrKey,isLazy);
  }
  
  public void setAttributeValue(AttributeKey attrKey, Object value)
  {
    // The flag given to getAttributeMap is true only for a non-null value, so clearing an
    // attribute to null makes that call with false.
    getWebBeanInstanceHelper().setAttributeValue(this,getAttributeMap(value!= null),
                                                 attrKey, value);
  }
 
  public final String getControllerClass()
  {
    return (String) getAttributeValue(CONTROLLER_CLASS);
  }
  
  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS,controllerClass);
  }
  
  /**
   * Custom CSS Class Name of the given control
   */
  public final String getCSSClass()
  {
    // CSS class is an alias for the base bean's style class, so both accessor pairs read and write
    // one value.
    return getStyleClass();
  }
  
  public final void setCSSClass(String cssClass)
  {
    setStyleClass(cssClass);
  }
  
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }
  
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }
  
  /**
  * The label of a given control/bean
  */
  public final String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }
  
  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR,label);
  }
  
  /**
   * Custom style name for the label of this bean
   */
  public final String getLabelCSSClassName()
  {
    // An explicitly set empty string is not null, so it is returned rather than the style class.
    String val = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
    
    //if LABEL_STYLE_CSS_CLASS is not set, then use getStyleClass().
    //This is same as getCSSClass()  method.
    if (val == null)
    {
      val = getStyleClass();
    }
    
    return val;
  }
  
  public final void setLabelCSSClassName(String labelCSSClass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClass);
  }
  
  public final String getRequired()
  {
    return (String) getAttributeValue(REQUIRED_ATTR);
  }
  
  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR,required);
  }
  
  /**
   * The style to be applied to the control
   */
  public final String getStyle()
  {
    return (String) getAttributeValue(STYLE);
  }
  
  public final String getTabularFunctionCode()
  {
    return (String) getAttributeValue(TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String tabularFunctionName)
  {
    setAttributeValue(TABULAR_FUNCTION,tabularFunctionName);
  }
  
  public final String getExportByViewAttrName()
  {
    return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String exportByViewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME,exportByViewAttrName);
  }
  
  public final String getViewAttributeName()
  {
    return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }
  
  public final void setViewAttributeName(String viewAttributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME,viewAttributeName);
  }
  
  public final String getViewUsageName()
  {
    return (String) getAttributeValue(VIEW_USAGE_NAME);
  }
  
  public final void setViewUsageName(String viewLinkName)
  {
    setAttributeValue(VIEW_USAGE_NAME,viewLinkName);
  }
  
  public final String getUINodeName()
  {
    return (String) getAttributeValue(NAME);
  }

  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME,name);
  }
  
  /**
   * Is the bean available for query at runtime?
   */
  public final boolean isQueryable()
  {
    // Unlike wrapping, an unset value counts as false here; only the exact string "yes" yields
    // true.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }
  
  public final void setQueryable(boolean queryable)
  {
    // Stored as "yes"/"no" so the exact comparison in isQueryable reads it back.
    setAttributeValue(QUERYABLE, queryable?"yes":"no");
  }
  
  /**
   * Is the bean available for sorting at runtime?
   */
  public final boolean isSortable()
  {
    // Same rule as isQueryable: unset, or anything other than exact "yes", is false.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }  
    
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable?"yes":"no");
  }

  public void processRequest(OAPageContext pageContext)
  {
    // Request handling is done entirely by the helper with this bean as the target.
    getWebBeanInstanceHelper().processRequest(pageContext,this);
  }

  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext,this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext,this);
  }  
  
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext,this);
  }

  public UINode removeIndexedChild(int i)
  {
     // The helper runs before the superclass removes the child, so index i still refers to the
     // child being removed when the helper sees it.
     getWebBeanInstanceHelper().removeIndexedChild(this, i); 
     return super.removeIndexedChild(i);
  }

  public void replaceIndexedChild(int i, UINode uiNodeChild)
  { 
     // Opposite order to removal: the superclass swaps the child in first, so the helper sees the
     // new node already at index i.
     super.replaceIndexedChild(i, uiNodeChild);
     getWebBeanInstanceHelper().replaceIndexedChild(this, i, uiNodeChild);
  }
  
  public void clearIndexedChildren()
  {
     // The helper is called while the children are still attached; the superclass clears them
     // afterwards.
     getWebBeanInstanceHelper().clearIndexedChildren(this);
     super.clearIndexedChildren();
  }
  
  public void setNamedChild(String childType, UINode uiNodeChild)
  {
     // Helper first, then the superclass stores the node under childType.
     getWebBeanInstanceHelper().setNamedChild(this, childType, uiNodeChild); 
      super.setNamedChild(childType, uiNodeChild);
  }
  
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }
  
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's flag at call time, so later changes in the context show only after
    // another call; pageContext must not be null.
    mDeveloperMode = pageContext.isDeveloperMode() ;
  }  
}
