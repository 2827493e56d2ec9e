package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OASubTabLayoutHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.SubTabLayoutBean;

/**
 * OA Framework sub tab layout bean. Most of the work is delegated to
 * the shared {@link OASubTabLayoutHelper}.
 */
public class OASubTabLayoutBean extends SubTabLayoutBean implements OAWebBeanConstants, OAWebBeanContainer
{

  public static  final String RCS_ID = 
    "$Header: OASubTabLayoutBean.java 120.10.12020000.2 2014/06/04 07:08:59 devuser ship $";
  /**
   * This is evaluated when the class is initialized, so the version is recorded once per class
   * load.
   */
  public static  final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  /**
   * One helper instance is shared by every bean of this class. getHelper and the default
   * getWebBeanInstanceHelper return this same object.
   */
  private static OASubTabLayoutHelper mWebBeanHelper = new OASubTabLayoutHelper();

  // Transient variable indicating whether we are in developer mode.
  private transient boolean    mDeveloperMode=false;
  private HashMap mBeanMap;

  public static final String ORIENTATION_VERTICAL="ORIENTATION_VERTICAL";
  public static final String ORIENTATION_DEFAULT="ORIENTATION_DEFAULT";
  public final static String OA_SELECTED_SUBTAB_IDX = "OA_SubTabIdx";

  public OASubTabLayoutBean()
  {
    // The constructor calls the overridable getWebBeanInstanceHelper. A subclass override
    // therefore runs before that subclass's own fields are initialized.
    getWebBeanInstanceHelper().initialize(this, "SUB_TAB_LAYOUT");
  }

  // Protected constructor. Skips the helper initialization.
  protected OASubTabLayoutBean(boolean ignoreExistingAttributes)
  {
    // This skips the helper initialization the public constructor performs. Subclasses using it
    // must initialize the bean themselves.
    super();
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /*
   * Used internally by the framework to record properties
   * that have changed through a PPR.
   * @param propertyName The property to update
   * @param value New value 
   */
  public void populatePPRMap(AttributeKey propertyName, Object value)
  {
    // The map is created on first use, so getPPRMap returns null until some property is recorded.
    // Recording the same key again overwrites the earlier value.
    if (mBeanMap == null)
      mBeanMap = new HashMap(10);
    mBeanMap.put(propertyName, value);
  }

  /*
   * Used internally by the framework.
   * @return map of the properties recorded during a PPR, or null if none
   */
  public HashMap getPPRMap()
  {
    return mBeanMap ;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Retrieves the value of the attribute with the given name.
   */
  public Object getAttributeValue(String name)
  {
    return super.getAttributeValue(name);
  }

  /**
   * Retrieves the value of the attribute with the given name
   * in the given rendering context.
   */
  public Object getAttributeValue(RenderingContext rc, String attributeID)
  {
    return super.getAttributeValue(rc, attributeID);
  }

  /**
   * Returns true if wrapping of text is enabled; false otherwise.
   */
  public final  boolean isWrapEnabled()
  {
    String  wrapEnabled = (String)getAttributeValue(WRAP_ENABLED);

    // Yes is default

    if ((wrapEnabled != null) && (!wrapEnabled.trim().equals("")))
    {
      // A blank or unset value counts as the "yes" default. Any other value is true only if it is
      // exactly "yes". The trim is used only for the emptiness test, so " yes" or "YES" gives
      // false.
      return "yes".equals(wrapEnabled);
    }
    else
    {
      return true;
    }
  }

  /**
   * Marks whether wrapping of text is enabled.
   */
  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // The flag is stored as the string "yes" or "no", which isWrapEnabled compares exactly.
    setAttributeValue(WRAP_ENABLED, wrapEnabled? "yes":"no");
  }


  public final void setCustomization(String code, String applicationID)
  {
    setAttributeValue(CUSTOMIZATION_CODE,        code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationID);
  }


  public void addIndexedChild(String nodeName )
  {
    // The helper creates the child from the node name, and it is then added through super. This
    // bypasses the addIndexedChild(UINode) override, so the helper's per-node add hook is not run
    // for this child.
    UINode newChild = getWebBeanInstanceHelper().addIndexedChild(this, nodeName);
    super.addIndexedChild(newChild);
  }

  /**
   * Adds the specified node at the end of all of the
   * indexed children.
   */
  public void addIndexedChild(
    UINode node)
  {
    // The helper is told about the new child before it is inserted into this bean's child list.
    getWebBeanInstanceHelper().addIndexedChild(this, node);
    super.addIndexedChild(node);
  }

  /**
   * Adds the specified node at position <code>index</code> in
   * the array of indexed children.
   */
  public void addIndexedChild(
    int index, UINode node)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, node);
    super.addIndexedChild(index, node);
  }

  public OAWebBean createLabel(OAWebBean child, String key)
  {
    return getWebBeanInstanceHelper().createLabel(child, key);
  }

  public OAWebBean createLabel(String key) 
  {
    return getWebBeanInstanceHelper().createLabel(this, key);
  }

 public OAWebBean findIndexedChild(OAWebBean parent, String uinodeName)
  {
    // This searches the given parent's subtree, not this bean's.
    return parent.findIndexedChildRecursive(uinodeName);
  }

  public OAWebBean findIndexedChild(String uinodeName)
  {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
                                                       uinodeName);
  }

  public OAWebBean findChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, name);
  }

  public OAWebBean findIndexedChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(
                                                   getIndexedNodeList(), name);
  }

  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String name)
  {
    setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS, name);
  }

  public Object getAttributeValueImpl(RenderingContext rc,
                                      AttributeKey key,
                                      boolean createLocalValue)
  {
    return getWebBeanInstanceHelper().getAttributeValueImpl
                                  (rc, this, getAttributeMap(), key, createLocalValue);
  }

  public void setAttributeValue(AttributeKey key, Object value)
  {
    getWebBeanInstanceHelper().setAttributeValue(this,
                                                 getAttributeMap(value != null),
                                                 key, value);
  }

  public final String getControllerClass()
  {
    return (String)getAttributeValue(OAWebBeanConstants.CONTROLLER_CLASS);
  }

  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(OAWebBeanConstants.CONTROLLER_CLASS, controllerClass);
  }

  public final String getCSSClass()
  {
    return getStyleClass();
  }

  public final void setCSSClass(String classStr)
  {
    setStyleClass(classStr);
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

  public final void setLabel(String content)
  {
    setAttributeValue(PROMPT_ATTR, content);
  }

  public final String getLabelCSSClassName()
  {
    String cssClassName = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

    // When no label class is set, the bean's own style class is used.
    return ((cssClassName == null) ? getStyleClass() : cssClassName);
  }

  public final void setLabelCSSClassName(String classStr)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, classStr);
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

  public final void setTabularFunctionCode(String fnCode)
  {
    setAttributeValue(TABULAR_FUNCTION, fnCode);
  }

  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String attrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, attrName);
  }

  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String viewAttrDef)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttrDef);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String viewUsage)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsage);
  }

  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME, name);
  }

  public final boolean isQueryable()
  {
    // Only the exact string "yes" is true. An unset value is false.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
  }

  public final boolean isSortable()
  {
    // Only the exact string "yes" is true. An unset value is false.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable ? "yes" : "no");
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
    // On PPR requests, skip beans that are not part of the PPR path map.
    if (pageContext.isPPRRequest())
    {
      // On a PPR request the bean is processed only if its name appears in the session PPR path
      // map. If there is no map, every bean is processed.
      String fullPathList = (String)pageContext.getSessionValue("PPRPathMap");

      if (fullPathList != null)
      {
        // Bean names in the path map are delimited by ":".
        StringBuilder beanID = new StringBuilder(":");
        // The name is wrapped as ":name:" so that only whole entries match. For example ":tab1:"
        // does not match inside ":tab10:". The first and last names in the list therefore need ":"
        // on both sides to be found. A null name is appended as the text "null".
        beanID.append(getUINodeName());
        beanID.append(":");

        int fullPathListIndex = fullPathList.indexOf(beanID.toString());

        // If the bean is not on the PPR path, this returns before the helper runs, so its form
        // request handling is skipped entirely.
        if (fullPathListIndex < 0)
          return;
      }
    }

    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

 /**
   * Frees any per-request resources held by this bean.
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  /**
   * Removes the indexed child node at the given index from the
   * indexed child array.
   */
  public UINode removeIndexedChild(int index)
  {
    // The helper runs while the child at this index is still present. Super removes it and returns
    // it afterwards.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  /**
   * Replaces the child node at position <code>index</code> with the
   * node passed as an argument.
   */
  public void replaceIndexedChild(int index, UINode newNode)
  {
    // Unlike add, remove and clear, the replacement happens first here, so the helper sees the new
    // node already in place.
    super.replaceIndexedChild(index, newNode);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index,
                                                        newNode);
    return;
  }

  /**
   * Clears all of the indexed children.
   */
  public void clearIndexedChildren()
  {
    // The helper runs before the children are cleared, so it still sees the old children.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  /**
   * Sets the child with name <code>key</code> to <code>node</code>.
   */
  public void setNamedChild(String key, UINode node)
  {
    // The helper is notified before the named child is stored.
    getWebBeanInstanceHelper().setNamedChild(this, key, node);
    super.setNamedChild(key, node);
  }

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  public final boolean isUserCustomizable()
  {
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  public final void setUserCustomizable( boolean userCustomizable )
  {
    setAttributeValue(USER_CUSTOMIZABLE,
                      BooleanUtils.getBoolean(userCustomizable));
  }

  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }


    public final String getApplicationModuleDefinitionName()
    {
      return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
    }

    public final String getApplicationModuleUsageName()
    {
      return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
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
    Boolean value = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // An unset attribute is treated as false.
    return (value == null) ? false : value.booleanValue();
  }


  /**
   * Returns the value of the standalone attribute.
   */
  public final boolean isStandalone()
  {
    Boolean value = (Boolean)getAttributeValue(STANDALONE);
    // An unset attribute is treated as false.
    return (value == null) ? false : value.booleanValue();
  }

  /**
   * Set the value of the standalone attribute as a boolean
   */
  public final void setStandalone (boolean standalone)
  {
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
  }

  /**
   * Sets the value of the text attribute.
   */
  public final void setText(String value)
  {
    setAttributeValue(TEXT_ATTR, value);
  }

  /**
   * Returns the value of the text attribute.
   */
  public final String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }


  public final void setSelectedIndex(int index)
  {
    // This writes the attribute directly without the helper. The page-context overloads go through
    // the helper instead.
    setAttributeValue(SELECTED_INDEX, IntegerUtils.getInteger(index));
  }
   public final void setSelectedIndex(OAPageContext pageContext, int index)
  {
    // The int is boxed and passed to the Integer overload, so both page-context forms end up in
    // the helper.
    setSelectedIndex(pageContext, IntegerUtils.getInteger(index));
  }
  public final void setSelectedIndex(OAPageContext pageContext, Integer index)
  {
     ( (OASubTabLayoutHelper)getWebBeanInstanceHelper()).
       setSelectedIndex(pageContext, this, index);
  }

  public final void setSelectedIndex(Integer index)
  {
    setAttributeValue(SELECTED_INDEX, index);
  }

  /**
   * Sets the selected index from the given index string through the helper.
   */
  public final void setSelectedIndex(OAPageContext pageContext, String domainIndex)
  {
     ( (OASubTabLayoutHelper)getWebBeanInstanceHelper()).
       setSelectedIndex(pageContext, this, domainIndex);
  }

  /**
   * Get the cached / saved index, or -1 if none is set.
   */
  public final int getSelectedIndex()
  {
    Integer value = (Integer)getAttributeValue(SELECTED_INDEX);
    // An unset index is reported as -1, so callers must handle -1 before using it as a child
    // index.
    return (value == null) ? -1 : value.intValue();
  }

  /**
   * Returns the last selected index as determined by the helper.
   */
  public final int getLastSelectedIndex(OAPageContext pageContext)
  {
    return ((OASubTabLayoutHelper)getWebBeanInstanceHelper()).getLastSelectedIndex(pageContext, this) ;
  }

 /**
   * Returns the selected index as determined by the helper.
   */
  public final int getSelectedIndex(OAPageContext pageContext)
  {
    return ( (OASubTabLayoutHelper)getWebBeanInstanceHelper()).
      getSelectedIndex(pageContext, this);
  }

  public final void setOrientation(String orientation)
  {
    setAttributeValue(SUBTABLAYOUT_ORIENTATION, orientation);
  }

  public final String getOrientation()
  {
    return (String)getAttributeValue(SUBTABLAYOUT_ORIENTATION);
  }


  /**
   * Sets whether this bean should be tagged as unvalidated.
   *
   * @param unvalidated
   */
  public final void setUnvalidated( boolean unvalidated )
  {
    setAttributeValue( UNVALIDATED_ATTR, BooleanUtils.getBoolean(unvalidated) );
  }
  /**
   * Returns whether this bean is tagged as unvalidated.
   *
   * @return  true if unvalidated; false if not set
   */
  public final boolean isUnvalidated()
  {
    Boolean value = (Boolean)getAttributeValue(UNVALIDATED_ATTR);
    // An unset attribute is treated as false.
    return (value == null) ? false : value.booleanValue();
  }

  /**
   * Sets whether this bean should be tagged as server unvalidated.
   *
   * @param serverUnvalidated
   */
  public final void setServerUnvalidated( boolean serverUnvalidated )
  {

    setAttributeValue( SERVER_UNVALIDATED_ATTR, BooleanUtils.getBoolean(serverUnvalidated) );
  }
  /**
   * Returns whether this bean is tagged as server unvalidated.
   *
   * @return  true if server unvalidated; false if not set
   */
  public final boolean isServerUnvalidated()
  {
    Boolean value = (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
    // An unset attribute is treated as false.
    return (value == null) ? false : value.booleanValue();
  }

  public boolean isSubTabClicked(OAPageContext pageContext)
  {
    return (( OASubTabLayoutHelper)getWebBeanInstanceHelper()).
      isSubTabClicked(pageContext, this);
  }

  public void hideSubTab(int subTabIdx, boolean hide)
  {
    // Only indexes of existing indexed children are accepted. Negative or too-large values throw
    // before the helper is called.
    if(subTabIdx < 0 || subTabIdx >= getIndexedChildCount())
       throw new IndexOutOfBoundsException();
   (( OASubTabLayoutHelper)getWebBeanInstanceHelper()).hideSubTab(this,subTabIdx,hide) ;
  }


 /**
  * Returns whether the subtab at the given index is hidden.
  *
  */
  public boolean isSubTabHidden(int subTabIdx)
  {
    // This uses the same bounds rule as hideSubTab: 0 to getIndexedChildCount() - 1.
    if(subTabIdx < 0 || subTabIdx >= getIndexedChildCount())
       throw new IndexOutOfBoundsException();
    return ((OASubTabLayoutHelper)getWebBeanInstanceHelper()).isSubTabHidden(this,subTabIdx);
  }
}
