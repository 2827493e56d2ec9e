/*
 * A select-list web bean that extends the base list bean and hands most of its behavior to one
 * static helper shared by all instances. Child edits (add, remove, replace, clear, set named
 * child) update both the helper and the superclass's child tree. Attribute reads and writes pass
 * through the helper together with this bean's attribute map. Most typed getters and setters wrap
 * a single attribute key, and boolean properties are stored as the strings "yes" or "no". The
 * request lifecycle methods also forward to the helper, and a lazily created PPR map keeps extra
 * key-value pairs for each instance.
 */
package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAListHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.ListBean;

/**
 * <pre>
 *
 *  Representation of HTML &lt;SELECT&gt; element.
 *
 * </pre>
 */
public class OAListBean extends ListBean
  implements OAWebBean, OAWebBeanConstants
{
  public static final String RCS_ID="$Header: OAListBean.java 120.4 2005/06/07 15:03:50 devuser noship $";
  /**
   * Runs once when the class is initialized, so the version is recorded as a side effect of
   * loading the class, and the returned flag keeps the call in a static initializer.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.form");


  /*
   * The parameterless constructor initializes this instance through
   * its helper.
   */
  public OAListBean()
  {
    // The helper field is static, so it is already set before any constructor runs, even though it
    // is declared at the bottom of the class.
    getWebBeanInstanceHelper().initialize(this, "LIST_BEAN");
  }

  /**
   * Protected constructor.  Use this constructor if you do not want this
   * instance to be initialized (i.e., you intend to programmatically
   * initialize this instance).
   * @param skipInitialization Whether or not initialization
   * needs to be skipped
   */
  protected OAListBean(boolean skipInitialization)
  {
  }

  /**
   * Both this static accessor and the instance accessor below return the same shared helper, but
   * the delegating methods and the public constructor call the overridable instance accessor, so a
   * subclass override changes where all of them route.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  public void populatePPRMap(AttributeKey pAttrKey,
                 Object      pAttrValue)
  {
    // The map is created on first use, so getPPRMap returns null until populatePPRMap has been
    // called at least once, and putting a key again replaces its earlier value.
    if(mBeanMap == null)
      mBeanMap = new HashMap(10);

    mBeanMap.put(pAttrKey,pAttrValue);
  }

  public HashMap getPPRMap()
  {
    return mBeanMap;
  }

  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }

  public Object getAttributeValue(RenderingContext pContext, String attrName)
  {
    return super.getAttributeValue(pContext, attrName);
  }

  public final boolean isWrapEnabled()
  {
    // An unset or blank value means wrapping is enabled. Any other value enables it only when it
    // equals "yes" exactly, so "YES" or " yes" yields false.
    String wrap = (String)getAttributeValue(WRAP_ENABLED);
    boolean isEnabled = true;
    if(wrap != null && !(wrap.trim()).equals(""))
        isEnabled = wrap.equals("yes")?true:false;

    return isEnabled;
  }

  public final void setWrapEnabled(boolean pEnabled)
  {
    setAttributeValue(WRAP_ENABLED, (pEnabled?"yes":"no"));
  }

  public void addIndexedChild(String pXMLDefName)
  {
    // The helper first turns the XML definition name into a node, and only that returned node is
    // added to the superclass's children.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(
                                                        this,
                                                        pXMLDefName));
  }

  public void addIndexedChild(UINode pUINode)
  {
    // The helper sees the node before the superclass adds it, the same order used by the indexed
    // overload below.
    getWebBeanInstanceHelper().addIndexedChild(this, pUINode);
    super.addIndexedChild(pUINode);
  }

  public void addIndexedChild(int pNodeIndex, UINode pUINode)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, pNodeIndex, pUINode);
    super.addIndexedChild(pNodeIndex, pUINode);
  }

  public OAWebBean createLabel(
    OAWebBean   pBean,
    String    pLabelID)
  {
    return getWebBeanInstanceHelper().createLabel(pBean, pLabelID);
  }

  public OAWebBean createLabel(String pLabelID)
  {
    return getWebBeanInstanceHelper().createLabel(this, pLabelID);
  }

  public OAWebBean findIndexedChild(
    OAWebBean   pBean,
    String    pLabelID)
  {
    // Searches the descendants of pBean rather than this bean, and a null pBean throws a
    // NullPointerException.
    return pBean.findIndexedChildRecursive(pLabelID);
  }

  public OAWebBean findIndexedChild(String pLabelID)
  {
    // This and findIndexedChildRecursive both pass this bean's indexed node list to the helper and
    // differ only in which helper search they call.
    return  (getWebBeanInstanceHelper().findIndexedChild(
                  getIndexedNodeList(),
                  pLabelID));
  }

  public OAWebBean findChildRecursive(String pLabelID)
  {
    return (getWebBeanInstanceHelper().findChildRecursive(this, pLabelID));
  }

  public OAWebBean findIndexedChildRecursive(String pLabelID)
  {
    return (getWebBeanInstanceHelper().findIndexedChildRecursive(
                  getIndexedNodeList(),
                  pLabelID));
  }

  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String pAppModClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, pAppModClass);
  }

 /**
  * Resolves the value of an attribute through the helper.
  *
  * @param pContext the rendering context of the current cycle
  * @param pKey the attribute key
  * @param pInitDS flag passed on to the helper
  * @return Object the attribute value
  */

  public Object getAttributeValueImpl(
    RenderingContext pContext,
    AttributeKey pKey,
    boolean pInitDS)
  {
    // Every lookup goes through the helper with this bean's own attribute map, and pInitDS is
    // passed on unchanged.
    return getWebBeanInstanceHelper().getAttributeValueImpl(
                    pContext, this, getAttributeMap(), pKey, pInitDS);
  }

  public void setAttributeValue(
    AttributeKey pAttrKey,
    Object pAttrValue)
  {
    // The map is requested with a flag that is true only when the new value is non-null.
    getWebBeanInstanceHelper().setAttributeValue(
                    this,
                    getAttributeMap((pAttrValue != null)),
                    pAttrKey,
                    pAttrValue);
  }

  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String pControllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, pControllerClass);
  }

  public final String getCSSClass()
  {
    // The CSS class is stored as the base bean's style class, so setCSSClass and setStyleClass
    // change the same value.
    return getStyleClass();
  }

  public final void setCSSClass(String pStyleClass)
  {
    setStyleClass(pStyleClass);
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

  public final void setLabel(String pPrompt)
  {
    setAttributeValue(PROMPT_ATTR, pPrompt);
  }

  public final String getLabelCSSClassName()
  {
    String labelCSSClass =
      (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Falls back to the bean's own style class when no label class is set. For example, with no
    // label class and style class "x", the result is "x".
    return (labelCSSClass == null) ? getStyleClass() :
                                     labelCSSClass;
  }

  public final void setLabelCSSClassName(String pClassName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, pClassName);
  }

  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String pRequired)
  {
    setAttributeValue(REQUIRED_ATTR, pRequired);
  }

  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String pTabularFunctionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, pTabularFunctionCode);
  }

  public final String getExportByViewAttrName() {
          return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String pExportByViewAttrName) {
          setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, pExportByViewAttrName);
  }

  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String pAttributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME,
                         pAttributeName);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String pUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME,
                         pUsageName);
  }

  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  public final void setUINodeName(String pBeanName)
  {
    setAttributeValue(NAME,
                         pBeanName);
  }

  public final boolean isQueryable()
  {
    // Only an exact "yes" counts as true, so an unset value gives false, unlike isWrapEnabled,
    // which defaults to true.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  public final void setQueryable(boolean pQueryable)
  {
    setAttributeValue(QUERYABLE, (pQueryable ? "yes" : "no"));
  }

  /**
   * Getter for sortable property.
   */
  public final boolean isSortable()
  {
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  /**
   * Setter for the sortable property.
   */
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, (sortable ? "yes" : "no"));
  }

  public void processRequest(OAPageContext pContext)
  {
    // Each lifecycle phase forwards this bean and the page context to the helper.
    getWebBeanInstanceHelper().processRequest(pContext, this);
  }

  public void processFormData(OAPageContext pContext)
  {
    getWebBeanInstanceHelper().processFormData(pContext, this);
  }

  public void processFormRequest(OAPageContext pContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pContext, this);
  }

  public void finalizeRequest(OAPageContext pContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pContext, this);
  }

  public UINode removeIndexedChild(int nodeIndex)
  {
    // The helper is told about the removal while the child is still at nodeIndex, and the
    // superclass then removes it and returns the removed node.
    getWebBeanInstanceHelper().removeIndexedChild(this, nodeIndex);
    return super.removeIndexedChild(nodeIndex);
  }

  public void replaceIndexedChild(int nodeIndex, UINode node)
  {
    // Unlike the other child edits, the superclass acts first here, so the helper sees the new
    // node already in place.
    super.replaceIndexedChild(nodeIndex, node);
    getWebBeanInstanceHelper().replaceIndexedChild(this, nodeIndex, node);
  }

  public void clearIndexedChildren()
  {
    // The helper is notified before the superclass empties its list, while the children are still
    // reachable.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String targetName, UINode child)
  {
    getWebBeanInstanceHelper().setNamedChild(this, targetName, child);
    super.setNamedChild(targetName, child);
  }

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pContext)
  {
    // The flag is copied from the page context when this is called. Because the field is
    // transient, it goes back to false after deserialization until this is called again.
    mDeveloperMode = pContext.isDeveloperMode();
  }
  //*** STATIC VARIABLES ***
  private static OAListHelper mWebBeanHelper = new OAListHelper();

  //*** INSTANCE VARIABLES ***
  private transient boolean mDeveloperMode = false;
  private HashMap mBeanMap;
}
