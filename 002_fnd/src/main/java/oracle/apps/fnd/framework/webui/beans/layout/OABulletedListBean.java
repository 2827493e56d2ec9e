package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OABulletedListHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.BulletedListBean;

/**
 *
 * OA Framework bulleted list bean
 */

public class OABulletedListBean
  extends BulletedListBean
  implements OAWebBeanContainer, OAWebBeanConstants
{
/* Header */
  public static final String  RCS_ID = "$Header: OABulletedListBean.java 120.5 2005/06/07 15:32:48 devuser1 noship $";
  /**
   * Evaluated once, when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
              VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  /**
   * One helper shared by every instance; getHelper and getWebBeanInstanceHelper both return it.
   */
  private static OABulletedListHelper mWebBeanHelper = new OABulletedListHelper();

  /**
   * Transient, so it is not serialized; after deserialization it reads false until
   * setDeveloperMode runs again.
   */
  transient private boolean mDeveloperMode = false;
  /**
   * Stays null until the first populatePPRMap call.
   */
  private HashMap mBeanMap;


  public OABulletedListBean()
  {
    super();
    // Registers this bean with the helper under the BULLETED_LIST_BEAN type.
    getWebBeanInstanceHelper().initialize(this, "BULLETED_LIST_BEAN");
  }

  /**
   * Skips the helper initialization so that a subclass can initialize with its own type name.
   */
  protected OABulletedListBean(boolean calledFromSubclass)
  {
   super();
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Creates the map on first use with capacity 10. A later call with the same key replaces the
   * earlier event.
   */
  public void populatePPRMap(AttributeKey pprEventKey,
                               Object pprEvent)
    {
      if (mBeanMap == null)
        mBeanMap = new HashMap(10);
      mBeanMap.put(pprEventKey, pprEvent);
    }
    /**
     * Returns null if populatePPRMap was never called. Otherwise it returns the bean's own map.
     */
    public HashMap getPPRMap()
    {
      return (mBeanMap);
    }

/**
   * Returns the value of the attribute with the specified key.
   */
  public Object getAttributeValue(String sAttrName)
  {
    return super.getAttributeValue(sAttrName);
  }

  /**
   * Returns the value of the attribute with the specified key.
   */
  public Object getAttributeValue(RenderingContext context, String name)
  {
    return super.getAttributeValue(context, name);
  }

  /**
   * Returns true if the text wraps, false otherwise.
   *
   * @return boolean that indicates whether the text in the bulleted list
   *          should wrap or not; true when the attribute is not set
   */
  final public boolean isWrapEnabled()
  {
    // Unset, empty or blank means wrapping is on. Any other value must be exactly "yes". For
    // example, "YES" or " yes " both give false.
    String sWrap = (String)getAttributeValue(WRAP_ENABLED);
    if ((sWrap == null) || sWrap.trim().equals(""))
      return true;
    else
    {
      return ("yes".equals(sWrap));
    }
  }

  final public void setWrapEnabled(boolean bWrapEnabled)
  {
    // Stores the strings "yes" and "no" rather than a Boolean, because isWrapEnabled casts the
    // value to String.
    setAttributeValue(WRAP_ENABLED, (bWrapEnabled? "yes": "no"));
  }

  /**
   * The helper builds the child node from the type, and the superclass then stores it.
   */
  public void addIndexedChild(String nodeType)
  {
    // Create a child UINode from the given node type
    UINode uinode = getWebBeanInstanceHelper().addIndexedChild(this, nodeType);

    // Let the superclass deal with the raw UINode object
    super.addIndexedChild(uinode);
  }

  /**
   * The helper sees the new child before the superclass adds it to the list.
   */
  public void addIndexedChild(UINode newChild)
  {
    getWebBeanInstanceHelper().addIndexedChild(this,newChild);

    // Let the superclass deal with the raw UINode object
    super.addIndexedChild(newChild);
  }
  /**
   * Same order as the single-argument form: the helper first, then the superclass insert at the
   * given position.
   */
  public void addIndexedChild(int position, UINode newChild)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, position, newChild);
    super.addIndexedChild(position, newChild);
  }

  public OAWebBean createLabel(OAWebBean parentBean, String labelTextValue)
  {
    return getWebBeanInstanceHelper().createLabel(parentBean, labelTextValue);
  }

  public OAWebBean createLabel(String labelTextValue)
  {
    return getWebBeanInstanceHelper().createLabel(this, labelTextValue);
  }

  /**
   * Searches nodeToSearch, not this bean. A null nodeToSearch throws NullPointerException.
   */
  public OAWebBean findIndexedChild(OAWebBean nodeToSearch, String itemID)
  {
    return nodeToSearch.findIndexedChildRecursive(itemID);
  }

  /**
   * Searches the indexed children of this component for the
   *  matching itemID
   */
  public OAWebBean findIndexedChild(String itemID) {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), itemID);
  }

  /**
   * Searches the children of this component recursively for the
   *  matching itemID
   */
  public OAWebBean findChildRecursive(String itemID)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, itemID);
  }

  /**
   * Searches only the indexed children and their descendants. findChildRecursive is left to the
   * helper to decide.
   */
  public OAWebBean findIndexedChildRecursive(String itemID) {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), itemID);
  }

  final public String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  final public void setApplicationModuleClass(String applicationModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
  }

  public Object getAttributeValueImpl(RenderingContext renderingContext,
                                      AttributeKey attrKey,
                                      boolean hasEL)
  {
    return getWebBeanInstanceHelper().getAttributeValueImpl(renderingContext,
                                                            this, getAttributeMap(),
                                                            attrKey, hasEL);
  }

  public void setAttributeValue(AttributeKey key, Object value)
  {
    // Tells the attribute map lookup whether the value is non-null, then lets the helper store it.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap((value != null)), key, value);
  }

  /**
   * Returns the name of the controller class of this bean
   */
  final public String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  final public void setControllerClass(String controllerClassString)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClassString);
  }

  final public String getCSSClass()
  {
    return getStyleClass();
  }

  final public void setCSSClass(String cssClassName)
  {
    setStyleClass(cssClassName);
  }


  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  final public String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  final public void setLabel(String promptString)
  {
    setAttributeValue(PROMPT_ATTR,promptString);
  }

   public final String getLabelCSSClassName()
   {
     String labelCSSClassName =
       (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

     // Falls back to the bean's style class only when the attribute is null. An empty string is
     // returned as is.
     if(labelCSSClassName == null)
       return getStyleClass();
     else
       return labelCSSClassName;
   }

   public final void setLabelCSSClassName(String labelCssClassName)
   {
     setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCssClassName);
   }

   final public String getRequired()
   {
     return (String)getAttributeValue(REQUIRED_ATTR);
   }

   final public void setRequired(String requiredString)
   {
     setAttributeValue(REQUIRED_ATTR, requiredString);
   }


  final public String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  final public String getTabularFunctionCode() {
    return (String) getAttributeValue(TABULAR_FUNCTION);
  }

  final public void setTabularFunctionCode(String tabularFunctionCode) {
    setAttributeValue(TABULAR_FUNCTION, tabularFunctionCode);
  }

  final public String getExportByViewAttrName()
  {
    return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  final public void setExportByViewAttrName(String viewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttrName);
  }


  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String viewAttributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME,viewAttributeName);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME,viewUsageName);
  }

  final public String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  final public void setUINodeName(String name)
  {
    setAttributeValue(NAME, name);
  }
   /**
   * Return true if this attribute is Queryable, false otherwise
   */
  public final boolean isQueryable()
   {
     // Only the exact string "yes" counts. An unset attribute or any other value gives false.
     return ("yes".equals(getAttributeValue(QUERYABLE)))? true : false;
   }

   /**
   * Set the Queryable attribute
   *
   * @param queryable - boolean value for Queryable attribute
   */
   public final void setQueryable(boolean queryable)
   {
     setAttributeValue(QUERYABLE, (queryable? "yes": "no"));
   }


  /**
   * This method returns whether the current item can be sorted or not.
   *
   * @return boolean True if it is sortable, false otherwise
   */
  public final boolean isSortable()
  {

    // Same rule as isQueryable: only the exact string "yes" counts.
    return ("yes".equals(getAttributeValue(SORTABLE)))? true : false;
  }

  /**
   * Set the Sortable attribute
   *
   * @param sortable - boolean value for Sortable attribute
   */
  public final void setSortable(boolean sortable)
   {
     setAttributeValue(SORTABLE, (sortable? "yes": "no"));
   }


  /**
   * Delegates request processing to the helper
   */
  public void processRequest(OAPageContext oaContext)
  {
    getWebBeanInstanceHelper().processRequest(oaContext, this);
  }

  /**
   * Delegates form data processing to the helper
   */
  public void processFormData(OAPageContext oaContext)
  {
    getWebBeanInstanceHelper().processFormData(oaContext, this);
  }

  /**
   * Delegates form request processing to the helper; on a PPR request
   * only when this bean is on the PPR path
   */
  public void processFormRequest(OAPageContext oaContext)
  {
    // On a PPR request, form processing runs only for beans on the recorded PPR path.
    if(oaContext.isPPRRequest())
    {
      // Check if we have this bean's ID in the paths, only descend if that is the case.
      String szPaths = (String)oaContext.getSessionValue("PPRPathMap");

      // The path map is a colon-delimited string; this bean's name must appear with a colon on
      // each side. For example, ":region1:list1:" matches the name list1 but not list. If no map
      // is in the session, processing continues.
      if(szPaths != null && szPaths.indexOf(":"+this.getUINodeName()+":")<0)
       return;
    }

    //Process children components on a form request
    getWebBeanInstanceHelper().processFormRequest(oaContext, this);
  }

  public void finalizeRequest(OAPageContext oaContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(oaContext, this);
  }

  /**
   * Remove the child at the specified index from the list.
   */
  public UINode removeIndexedChild(int childIndex)
  {
    // The helper is notified before the superclass removes the child, so the child is still at
    // childIndex when the helper runs.
    getWebBeanInstanceHelper().removeIndexedChild(this, childIndex);
    return super.removeIndexedChild(childIndex);
  }

  /**
  * Replace the child's contents with that of the one in the list
   * at the specified index
   */
  public void replaceIndexedChild(int childIndex, UINode newChild)
  {
    // Unlike remove, the superclass replaces first, so the helper sees the new child already in
    // place.
    super.replaceIndexedChild(childIndex, newChild);
    getWebBeanInstanceHelper().replaceIndexedChild(this, childIndex, newChild);
  }


  /**
   * This method clears all the children of this component
   */
  public  void clearIndexedChildren()
  {
    // The helper runs while the children are still attached, before the superclass clears them.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  /**
   * Register this node as a child with the given name.
   */

  public  void setNamedChild(String name, UINode uinode)
  {
    // The helper sees the named child before the superclass registers it.
    getWebBeanInstanceHelper().setNamedChild(this, name, uinode);
    super.setNamedChild(name, uinode);
  }

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's flag at this moment; later changes to the context are not tracked.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  public final boolean isUserCustomizable()
  {
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  public final void setUserCustomizable(boolean isUserCustomizable)
  {
    // Stored as a Boolean, which isUserCustomizable casts back.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(isUserCustomizable));
  }

  final public String getCustomizationCode()
  {
    return (String) getAttributeValue(CUSTOMIZATION_CODE);
  }

  final public String getCustomizationApplicationId()
  {
    return (String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  final public void setCustomization(String code, String applicationId)
  {
    // Code and application id are always set together.
    setAttributeValue(CUSTOMIZATION_CODE, code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
  }

  public final String getApplicationModuleDefinitionName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  public final String getApplicationModuleUsageName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }
  /* Methods to set the names of the App Module definition and usage names
  */
  public final void setApplicationModuleDefinitionName(String appModDefName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, appModDefName);
  }

  public final void setApplicationModuleUsageName(String appModUsageName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, appModUsageName);
  }

  /**
   * Returns whether ADD INDEXED CHILDREN is enabled
   */
  public final boolean isAddIndexedChildrenEnabled()
  {

    // The attribute must hold a Boolean. Unset means false.
    Boolean addIndexedChildrenEnabled =
        (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);

    return (addIndexedChildrenEnabled == null)? false : addIndexedChildrenEnabled.booleanValue();
  }

  /**
    * Return true if this attribute is Standalone, false otherwise
    */
   public final boolean isStandalone()
   {
     Boolean standalone =
         (Boolean)getAttributeValue(STANDALONE);

     // Unset means false. setStandalone stores a Boolean, which matches this cast.
     return (standalone == null)? false : standalone.booleanValue();
   }

  /**
   * Set the Standalone attribute
   *
   * @param standalone - boolean value for Standalone attribute
   */
   public final void setStandalone(boolean standalone)
   {
     setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
   }

   /**
   * Sets the text of the bulleted list
   *
   * @param arg text to display for the bulleted list.
   */
   public final void setText(String arg)
  {
    setAttributeValue(TEXT_ATTR, arg);
  }

  /**
   * This method returns the text value of this bulleted list
   *
   * @return String
   */
  public final String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }

}
