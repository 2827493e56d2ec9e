package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OATableLayoutHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.layout.TableLayoutBean;

/**
 * This class is the default implementation of the TableLayout UINode.
 *
 */
public class OATableLayoutBean
  extends TableLayoutBean
  implements OAWebBeanContainer,OAWebBeanConstants
{
  public static final String RCS_ID =
    "$Header: OATableLayoutBean.java 120.6 2008/04/29 05:11:22 builder ship $";
  /**
   * Evaluated once when the class is initialized, which records RCS_ID under this package name.
   */
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  public OATableLayoutBean()
  {
    // Registers this bean with the shared helper under the "TABLE_LAYOUT" type before any
    // attribute or child is set.
    this.getWebBeanInstanceHelper().initialize(this,"TABLE_LAYOUT");
  }

  /**
   * Skips the helper initialization that the public constructor performs.
   */
  protected OATableLayoutBean(boolean delegate) {}

  //--------------------------------------
  //Implementation of standard web bean
  // specific methods
  //--------------------------------------
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  public void populatePPRMap(AttributeKey attrKey , Object value)
  {
    // The map is created on first use with room for 10 entries. Putting the same key again
    // replaces the earlier value.
    if(mBeanMap == null)
      mBeanMap = new HashMap(10);

    mBeanMap.put(attrKey,value);
  }

  public HashMap getPPRMap()
  {
    // Returns null until populatePPRMap has been called once. Otherwise it returns the live map,
    // so callers' changes affect this bean.
    return mBeanMap;
  }

  public Object getAttributeValue(String elementName)
  {
    return super.getAttributeValue(elementName);
  }

  public Object getAttributeValue(RenderingContext rc, String elementName)
  {
    return super.getAttributeValue(rc, elementName);
  }

  /**
   * A convenience method for getting wrap attribute values.
   *
   */
  @Override
  public boolean isWrapEnabled()
  {

    // A missing or blank value counts as wrap enabled. Any other value is true only when it is
    // exactly "yes", so "YES" or "true" turn wrapping off.
    String wrapEnabled = (String)getAttributeValue(WRAP_ENABLED);
    if ((wrapEnabled == null) || wrapEnabled.trim().equals(""))
      return true;

    return "yes".equals(wrapEnabled);
  }

  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // Stores the string "yes" or "no", matching the only form isWrapEnabled treats as true.
    setAttributeValue(WRAP_ENABLED, (wrapEnabled?"yes":"no"));
  }

  @Override
  public void addIndexedChild(String id)
  {
    // The helper turns the id into a node, which goes straight to super.addIndexedChild(UINode).
    // Calling this class's own overload instead would run the helper a second time for the same
    // child.
    oracle.cabo.ui.UINode uiNode = getWebBeanInstanceHelper().addIndexedChild(this,id);
    super.addIndexedChild(uiNode);
  }

  @Override
  public void addIndexedChild(oracle.cabo.ui.UINode child)
  {
    // The helper is told about the child before super adds it. The indexed overload below and
    // clearIndexedChildren, setNamedChild and removeIndexedChild keep the same order.
    getWebBeanInstanceHelper().addIndexedChild(this,child);
    super.addIndexedChild(child);
  }

  /**
   * Implementation of OAWebBean interface:
   * Adds a child UINode at a specified index
   *
   *
   */

  @Override
  public void addIndexedChild(int i,oracle.cabo.ui.UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this,i,child);
    super.addIndexedChild(i,child);
  }

  public oracle.apps.fnd.framework.webui.beans.OAWebBean createLabel(
                                          oracle.apps.fnd.framework.webui.beans.OAWebBean child,
                                          String textAttribute)
  {
    return getWebBeanInstanceHelper().createLabel(child, textAttribute);
  }

  public oracle.apps.fnd.framework.webui.beans.OAWebBean createLabel(String textAttribute)
  {
    return getWebBeanInstanceHelper().createLabel(this, textAttribute);
  }

  /**
   * Implementation of Hierarchy interface:
   * Retrieves an indexed child where the child uses the default index.
   * @param id The id of the child to locate
   * @return A UINode, or <code>null</code> if the child is not found.
   * @see Hierarchy
   * @see oracle.cabo.ui.node.Node
   */
  public oracle.apps.fnd.framework.webui.beans.OAWebBean findIndexedChild(
                                          oracle.apps.fnd.framework.webui.beans.OAWebBean child,
                                          String id)
  {
    // Searches the given child's subtree, not this bean's. A node that is found but is not an
    // OAWebBean fails the cast with ClassCastException; a null result passes through.
    return (oracle.apps.fnd.framework.webui.beans.OAWebBean) (child.findIndexedChildRecursive(id));
  }

  /**
   * Implementation of OAWebBeanContainer interface:
   * Retrieves an indexed child where the child uses the default index.
   * @param id The id of the child to locate
   * @return A UINode, or <code>null</code> if the child is not found.
   * @see Hierarchy
   * @see oracle.cabo.ui.node.Node
   */
  public oracle.apps.fnd.framework.webui.beans.OAWebBean findIndexedChild(String id)
  {
    // Looks only in this bean's indexed child list through the shared helper. The same cast rule
    // applies to the recursive finders below.
    return (oracle.apps.fnd.framework.webui.beans.OAWebBean)
           (this.getWebBeanInstanceHelper().findIndexedChild(this.getIndexedNodeList(), id));
  }

  /**
   * Implementation of OAWebBeanContainer interface:
   * Retrieves a child node by looking for a node with a specified id through the
   * node and its descendants.
   *
   */

  public oracle.apps.fnd.framework.webui.beans.OAWebBean findChildRecursive(String id)
  {
    return (oracle.apps.fnd.framework.webui.beans.OAWebBean)
           (this.getWebBeanInstanceHelper().findChildRecursive(this, id));
  }

  /**
   * Implementation of OAWebBeanContainer interface:
   * Retrieves an indexed child where the child uses the default index.
   * @param id The id of the child to locate
   * @return A UINode, or <code>null</code> if the child is not found.
   * @see Hierarchy
   * @see oracle.cabo.ui.node.Node
   */
  public oracle.apps.fnd.framework.webui.beans.OAWebBean findIndexedChildRecursive(String id)
  {
    return (oracle.apps.fnd.framework.webui.beans.OAWebBean)
           (this.getWebBeanInstanceHelper().findIndexedChildRecursive(this.getIndexedNodeList(), id));
  }

  /**
   * Gets the application module class attribute for this bean.
   *
   */

  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Sets the application module class attribute for this bean.
   *
   */

  public final void setApplicationModuleClass(String appModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, appModuleClass);
  }

  /*
  * Impement getAttributeValue
  */
  public Object getAttributeValueImpl(RenderingContext context, AttributeKey key,
                               boolean isMinimalContext)
  {
      // Attribute lookups for this bean go through the shared helper with this bean's own
      // attribute map rather than through the base class.
      return getWebBeanInstanceHelper().getAttributeValueImpl(context ,this ,
                                  this.getAttributeMap(), key , isMinimalContext);
  }


  public void setAttributeValue(AttributeKey key, Object value)
  {
      // Only a non-null value passes true to getAttributeMap(boolean); setting an attribute to
      // null passes false. The flag depends on nothing but the nullness of value.
      boolean isSecureAttribute = (value != null);
      getWebBeanInstanceHelper().setAttributeValue(this,
              this.getAttributeMap(isSecureAttribute), key, value);
  }

  /**
   * AttributeName=CONTROLLER_CLASS.
   * Gets the controller class attribute for this bean.
   */
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * AttributeName=CONTROLLER_CLASS.
   * Sets the controller class attribute for this bean.
   */
  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  /**
   * Gets the CSS style class attribute for this bean.
   */
  public final String getCSSClass()
  {
    return getStyleClass();
  }

  /**
   * Sets the CSS style class attribute for this bean.
   */
  public final void setCSSClass(String cssClass)
  {
    // The CSS class and the style class are the same attribute. Setting it also changes the
    // fallback used by getLabelCSSClassName.
    setStyleClass(cssClass);
  }

  /**
   * AttributeName=DATA_ATTRIBUTE_NAME.
   * An utility method which constructs a fully qualified data attribute name
   * e.g. DemoOrderHeaderView.Taxes. The data object name and the attribute
   * name are first resolved to the values entered in the attributes named
   * DATA_OBJECT_NAME and DATA_ATTRIBUTE_NAME by looking up the tree.
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * AttributeName=DATA_OBJECT_NAME.
   * An utility method which returns the data object name at any level of the
   * tree hierarchy.
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * AttributeName=PROMPT_ATTR.
   * Gets the prompt attribute for this bean.
   */
  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
   * AttributeName=PROMPT_ATTR.
   * Sets the prompt attribute for this bean.
   */
  public final void setLabel(String prompt)
  {
    setAttributeValue(PROMPT_ATTR, prompt);
  }

  /**
   * AttributeName=LABEL_STYLE_CSS_CLASS.
   * Gets the label style class attribute for this bean.
   */
  public final String getLabelCSSClassName()
  {
    String attrValue = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

    // Falls back to the bean's style class only when the label class is null. An empty string is
    // returned as it is.
    if(attrValue == null)
      attrValue = getStyleClass();

    return attrValue;
  }

  /**
   * AttributeName=LABEL_STYLE_CSS_CLASS.
   * Sets the label style class attribute for this bean.
   */
  public final void setLabelCSSClassName(String clsName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, clsName);
  }

  /**
   * AttributeName=REQUIRED_ATTR.
   * Gets the required attribute value of this bean.
   */
  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * AttributeName=REQUIRED_ATTR.
   * Sets the required attribute value of this bean.
   */
  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }

  /**
   * AttributeName=STYLE.
   * Gets the style attribute for this bean.
   */
  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  /**
   * AttributeName=TABULAR_FUNCTION.
   * Gets the tabular function attribute for this bean.
   */
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * AttributeName=TABULAR_FUNCTION.
   * Sets the tabular function attribute for this bean.
   */
  public final void setTabularFunctionCode(String function)
  {
    setAttributeValue(TABULAR_FUNCTION, function);
  }

  /**
   * AttributeName=EXPORTBY_VIEW_ATTR_NAME.
   * Gets the export by view attribute for this bean.
   */
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }


  /**
   * AttributeName=EXPORTBY_VIEW_ATTR_NAME.
   * Sets the export by view attribute for this bean.
   */
  public final void setExportByViewAttrName(String viewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttrName);
  }

  /**
   * AttributeName=VIEW_ATTRIBUTE_NAME.
   * Gets the view attribute for this bean.
   */
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * AttributeName=VIEW_ATTRIBUTE_NAME.
   * Sets the view attribute for this bean.
   */
  public final void setViewAttributeName(String attributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, attributeName);
  }

  /**
   * AttributeName=VIEW_USAGE_NAME.
   * Gets the view usage name attribute for this bean.
   */
  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * AttributeName=VIEW_USAGE_NAME.
   * Sets the view usage name attribute for this bean.
   */
  public final void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }


  /**
   * AttributeName=NAME.
   * Gets the name attribute for this bean.
   */
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  /**
   * AttributeName=NAME.
   * Sets the name attribute for this bean.
   */
  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME, name);
  }

  /**
   * AttributeName=QUERYABLE.
   * Gets the queryable attribute for this bean.
   */
  public final boolean isQueryable()
  {
    // Unlike wrap, a missing value means false here. Only the exact string "yes" is true.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  /**
   * AttributeName=QUERYABLE.
   * Sets the queryable attribute for this bean.
   */
  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, (queryable?"yes":"no"));
  }

  /**
   * AttributeName=SORTABLE.
   * Gets the sortable attribute for this bean.
   */
  public final boolean isSortable()
  {
    // A missing value means false. Only the exact string "yes" is true.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  /**
   * AttributeName=SORTABLE.
   * Sets the sortable attribute for this bean.
   */
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, (sortable?"yes":"no"));
  }


  /**
   *Handles the processRequest phase of this web bean. This phase is used to
   * handle any dynamic data population logic. Called before render method.
   *Simply calls the processRequest implementation of the web bean helper.
   */
  public void processRequest(oracle.apps.fnd.framework.webui.OAPageContext pageContext)
  {
    this.getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  /**
   *Handles the processFormData phase of this web bean. This phase is used to process
   * the data entered in the form by the user and update the model.
   */
  public void processFormData(oracle.apps.fnd.framework.webui.OAPageContext pageContext)
  {
    this.getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  /**
   *Handles the processFormRequest phase of this web bean. This phase is used to
   * handle any dynamic population happening as a result of a user initiated
   * form navigation. Simply calls the processFormRequest implementation of the
   * web bean helper.
   */
  public void processFormRequest(oracle.apps.fnd.framework.webui.OAPageContext pageContext)
  {
    // During a partial page refresh with a PPRPathMap in the session, the helper's form-request
    // handling runs only when this bean's NAME appears in the path as a whole colon-delimited
    // segment. For example, ":a:b:" contains ":b:" but not ":ab:". In every other case the helper
    // always runs.
    if( pageContext.isPPRRequest())
    {
      String pathMap = (String) pageContext.getSessionValue("PPRPathMap");
      if(pathMap != null)
      {
        // We only continue if the current bean appears in the path which will be
        // partially refreshed.  If not, then our subtree is skipped.
        if(pathMap.indexOf(":" + this.getUINodeName() + ":") < 0)
        {
        }
        else
      {
          // The bean is on the refreshed path, so its subtree is processed.
          this.getWebBeanInstanceHelper().processFormRequest(pageContext, this);
        }
      }
      else
      {
        // With no path map in the session, a partial refresh processes this bean like a full
        // request.
        this.getWebBeanInstanceHelper().processFormRequest(pageContext, this);
      }
    }
    else
    {
      this.getWebBeanInstanceHelper().processFormRequest(pageContext, this);
    }
  }

  /**
   *Handles the finalizeRequest phase of this web bean.
   */
  public void finalizeRequest(oracle.apps.fnd.framework.webui.OAPageContext pageContext)
  {
    this.getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  /**
   * Implementation of OAWebBean interface:
   * Removes a child node by Index and returns the removed node.
   * @param index the index of the node to be removed.
   * @return UINode The node that was removed, or <code>null</code> if nothing is removed.
   */
  public oracle.cabo.ui.UINode removeIndexedChild(int index)
  {
    // The helper runs before super removes the node, so it still sees the child at index. The
    // returned node comes from super.
    this.getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  /**
   * Implementation of OAWebBean interface:
   * Replace a child node in the specified position.
   * @param index Old index of the node to be replaced
   * @param child New child to be added to the node
   */

  public void replaceIndexedChild(int index, oracle.cabo.ui.UINode child)
  {
    // Unlike the add, remove and clear methods, this calls super first, so the helper sees the new
    // child already in place at index.
    super.replaceIndexedChild(index, child);
    this.getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
  }

  /**
   * Implementation of OAWebBean interface:
   * Removes all indexed children.
   */
  @Override
  public void clearIndexedChildren()
  {
    // The helper is told before super drops the children, so it can still see them.
    this.getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  /**
   * Implementation of OAWebBean interface:
   * Adds or replaces a Named child
   * @param namedChild New Named child to be added to the node
   */
  @Override
  public void setNamedChild(String id, oracle.cabo.ui.UINode namedChild)
  {
    // The helper sees the named child before super adds it or replaces the existing one under id.
    this.getWebBeanInstanceHelper().setNamedChild(this, id, namedChild);
    super.setNamedChild(id, namedChild);
  }

  public final  boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  /**
   * set the Developer mode for layout beans.
   */
  public final  void setDeveloperMode(oracle.apps.fnd.framework.webui.OAPageContext pageContext)
  {
    // Copies the page context's flag at call time. Later changes to the page context are not seen
    // until this is called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  /**
   * Is this bean user customizable.
   */
  public final boolean isUserCustomizable()
  {
    Boolean bool = (Boolean)getAttributeValue(USER_CUSTOMIZABLE);
    return this.resolveBoolean(bool);
  }

  /**
   * Set this bean as user customizable
   * @param userCustomizable true if this bean is user customizable.
   */
  public final void setUserCustomizable(boolean userCustomizable)
  {
    // Stored as a Boolean object, the type isUserCustomizable casts the value back to.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }

  /**
   * Gets the customization code attribute for this bean.
   */
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
   * Gets the customization application id attribute for this bean.
   */
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * Set the customization attributes for this bean.
   */
  public final void setCustomization(String code, String appId)
  {
    // Both attributes are always written together, so passing null for one clears it.
    setAttributeValue(CUSTOMIZATION_CODE, code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, appId);
  }

  /**
   * Gets the application module definition name attribute for this bean.
   */
  public final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  /**
   * Gets the application module usage name attribute for this bean.
   */
  public final String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  /**
   * Sets the application module definition name attribute for this bean.
   */
  public final void setApplicationModuleDefinitionName (String amDefName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, amDefName);
  }

  /**
   * Sets the application module usage name attribute for this bean.
   */
  public final void setApplicationModuleUsageName(String amUsageName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, amUsageName);
  }

  /**
   * Returns whether indexedChildre can be added at runtime or not
   */
  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean bool = (Boolean) getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // A missing attribute means runtime addition of indexed children is disabled.
    return ( bool == null ? false : bool.booleanValue());
  }

  /**
   * Is this bean is being rendered in standalone mode.
   */
  public final boolean isStandalone()
  {
    Boolean bool = (Boolean)getAttributeValue(STANDALONE);
    // A missing attribute means the bean is not standalone.
    return (bool == null ? false : bool.booleanValue());
  }

  /**
   * Sets this bean rendered in standalone mode
   * @param standalone true if this bean is rendered in standalone mode
   */
  public final void setStandalone(boolean standalone)
  {
    // Stored as a Boolean object, the type isStandalone casts the value back to.
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
  }


  /**
   * Sets the text attribute for this bean.
   * @param text text to display
   */
  public final void setText(String text)
  {
    setAttributeValue(TEXT_ATTR,text);
  }

  /**
   * Gets the text attribute for this bean.
   * @return text to display
   */
  public final String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }


  //--------------------------------------------
  // Member variables
  //--------------------------------------------
  private static OATableLayoutHelper mWebBeanHelper = new OATableLayoutHelper();
  /**
   * Being transient, this is not serialized and reads back as false. It changes only through
   * setDeveloperMode.
   */
  private transient boolean mDeveloperMode = false;
  private HashMap mBeanMap;
}
