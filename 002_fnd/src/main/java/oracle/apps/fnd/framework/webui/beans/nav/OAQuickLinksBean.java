/*
 * Extends the quick-links bean so it works as an OA web bean. Low-level attribute lookup and
 * storage, indexed and named child changes, child searches and the four request phases go to one
 * static helper shared by every instance, reached through getWebBeanInstanceHelper. The typed
 * getters and setters keep their values as attributes, with the wrap, queryable and sortable flags
 * stored as the strings "yes" and "no". Values passed to populatePPRMap collect in a per-instance
 * map created on first use. processFormRequest always delegates, with no check on the request
 * type.
 */
package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQuickLinksHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.QuickLinksBean;

/**
 ** A OA framework extension of the mozart QuickLinksBean for developers to be able to
 ** control certain aspects of the QuickLinksBean.
 ** In order to do this, a OAQuickLinksBean needs some extra attributes. Those are attributes that
 ** directly affect the basic rendering of a QuickLinksBean and so are captured here.
 **/
public class OAQuickLinksBean extends QuickLinksBean implements OAWebBean, 
                                                                OAWebBeanConstants
{

  public static final String RCS_ID = 
    "$Header: OAQuickLinksBean.java 120.5 2005/06/10 09:17:22 buildusr noship $";
  /**
   * Runs once when the class loads, passing RCS_ID and this package name to
   * VersionInfo.recordClassVersion; the field keeps only the returned flag.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.nav");

  public OAQuickLinksBean()
  {
    super();
    // Called after the parent constructor, so the helper initializes a fully built bean and
    // receives this bean's fixed type string.
    getWebBeanInstanceHelper().initialize(this,"QUICK_LINKS_BEAN");
  }

  /**
   * Leaves out the helper initialize call made by the public constructor; being protected, only
   * subclasses and package code can use it.
   */
  protected OAQuickLinksBean(boolean lightWeightConstructor) {}

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * All delegating methods below obtain the helper here, so overriding this one method swaps the
   * helper for every one of them.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  public void populatePPRMap(AttributeKey key, Object value)
  {
    // The map is created on the first call with an initial capacity of 10, so getPPRMap returns
    // null before then; putting a key twice keeps the later value.
    if(mBeanMap == null)
      mBeanMap = new HashMap(10);

    mBeanMap.put(key,value);
  }

  public HashMap getPPRMap()
  {
    return mBeanMap;
  }
  public Object getAttributeValue(String attrName)
  {    
    return super.getAttributeValue(attrName);
  }
  
  /**
   * Unset or blank means wrap; otherwise only the exact string "yes" counts, so "yes" returns true
   * and "Yes" returns false.
   */
  public final boolean isWrapEnabled()
  {
    String wrapEnabled = (String)getAttributeValue(WRAP_ENABLED);
    if (wrapEnabled == null || wrapEnabled.trim().equals(""))
      return true;
    else
      return "yes".equals(wrapEnabled);    
  }
  
  public final void setWrapEnabled(boolean wrapEnabled)
  {
    String booleanAsString =  (wrapEnabled ? "yes":"no");
    // Writes "yes" or "no", never blank, so the unset default in isWrapEnabled stops applying once
    // this has been called.
    setAttributeValue(WRAP_ENABLED, booleanAsString);
  }  

  public final String getLabelCSSClassName()
  {   
    String labelCSSClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // The general style class is used only when no label class is set; an empty label class is
    // returned unchanged.
    return labelCSSClass == null ? getStyleClass() : labelCSSClass;
  }
  
  public Object getAttributeValue(RenderingContext renderContext, String attrName)
  {
    return super.getAttributeValue(renderContext, attrName);
  }
  
  public void addIndexedChild(String id)
  {
    // The helper turns the id into a node before the parent appends it.
    UINode node = getWebBeanInstanceHelper().addIndexedChild(this, id);
    super.addIndexedChild(node);
  }
  
  public void addIndexedChild(UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }
  
  public void addIndexedChild(int index ,UINode child)
  {
    // The helper is informed first, then the parent inserts the child at index.
    getWebBeanInstanceHelper().addIndexedChild(this, index,child);
    super.addIndexedChild(index, child);
  }
  
  public OAWebBean createLabel(OAWebBean  target, String realName)
  {
     return getWebBeanInstanceHelper().createLabel(target,realName);
  }
  
  public OAWebBean createLabel(String realName)
  {
     return getWebBeanInstanceHelper().createLabel(this, realName);
  }
  
  public OAWebBean findIndexedChild(OAWebBean bean, String childName)
  {  
    // Searches the given bean's subtree with its recursive indexed lookup; this bean's own
    // children are not involved.
    return bean.findIndexedChildRecursive(childName);
  }
  
  public OAWebBean findIndexedChild(String childName)
  {
    // Looks through this bean's indexed list with the helper's non-recursive search, while
    // findIndexedChildRecursive passes the same list to the recursive one.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), childName);
  }
  
  public OAWebBean findChildRecursive(String childName)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, childName);
  }

  public OAWebBean findIndexedChildRecursive(String childName)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), childName);
  }
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String applicationModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
  }

  public Object getAttributeValueImpl(RenderingContext renderContext,
                                      AttributeKey key, boolean isLocalOnly)
  {
    // The helper resolves the value from this bean's attribute map, the key and the local-only
    // flag.
    return getWebBeanInstanceHelper().
            getAttributeValueImpl(renderContext, this, getAttributeMap(), key, isLocalOnly);
  }

  public void setAttributeValue(AttributeKey key, Object value)
  {
    // getAttributeMap receives true only when the value is non-null, so clearing an attribute with
    // null asks for the map with false.
    boolean freeze = (value != null);
    getWebBeanInstanceHelper().
            setAttributeValue(this, getAttributeMap(freeze), key, value);
  }

  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }
  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  public final String getCSSClass()
  {
    return getStyleClass();
  }
  
  public final void setCSSClass(String cssClass)
  {
    setStyleClass(cssClass );
  }

  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  public final String  getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }
  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }

  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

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
  public final void setExportByViewAttrName(String viewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttrName);
  }

  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }
  public final void setViewAttributeName(String viewAttributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }
  public final void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }

  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME,name);
  }

  /**
   * Only the exact string "yes" yields true, so an unset attribute reads as false, unlike the wrap
   * default.
   */
  public final boolean isQueryable()
  {  
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, (queryable ? "yes":"no") );
  }

  public final boolean  isSortable()
  {
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE,  (sortable ? "yes":"no") );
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
    // Always passes the request to the helper, whatever kind of request it is.
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  public UINode removeIndexedChild(int index)
  {
    // The helper is called while the child is still at index; the parent then removes it and
    // returns it.
    getWebBeanInstanceHelper().removeIndexedChild(this,index);
      return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode node)
  {
    // Reverse of removal: the parent replaces the node first, so the helper runs once the new node
    // is in place.
    super.replaceIndexedChild(index, node);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, node);
  }

  public void clearIndexedChildren()
  {
    // The helper is called before the parent empties the list, while the children are still
    // attached.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

      public void setNamedChild(String id, UINode child)
      {
        // The helper is notified before the parent stores the child under id.
        getWebBeanInstanceHelper().setNamedChild(this, id, child);
          super.setNamedChild(id, child);
      }

  public final boolean isDeveloperMode()
  {
    return (mDeveloperMode);
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the flag from the page context when called; before that it stays false, and as a
    // transient field it is not kept when the bean is serialized.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

 //-------------------------- Private members ---------------------------------------------


  private static OAQuickLinksHelper  mWebBeanHelper = new OAQuickLinksHelper() ;
  private transient boolean mDeveloperMode = false;

  /**
   * Per-instance map filled only by populatePPRMap, while the helper above is shared by all
   * instances.
   */
  private HashMap  mBeanMap;
 
  
}
