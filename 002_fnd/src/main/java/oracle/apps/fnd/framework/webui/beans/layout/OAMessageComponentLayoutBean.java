/*
 * A message component layout bean that hands nearly all of its child handling, attribute storage,
 * lookups and request-lifecycle work to one static OAMessageComponentLayoutHelper shared by every
 * instance. Methods that change children call both the helper and the superclass layout: add,
 * remove, clear and named-child setting call the helper first, while replace calls the superclass
 * first. Typed getters and setters keep values in the attribute map under constant keys, often as
 * "yes"/"no" strings or Boolean objects. The four lifecycle methods pass the page context to the
 * helper, and processFormRequest first skips PPR requests whose recorded path leaves this bean
 * out.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageComponentLayoutHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.MessageComponentLayoutBean;

/**
 * Message component layout bean backed by the shared OA web bean helper.
 * @see oracle.cabo.ui.beans.layout.MessageComponentLayoutBean
 * @see OAWebBeanConstants
 */
public class OAMessageComponentLayoutBean extends MessageComponentLayoutBean
  implements OAWebBeanContainer, OAWebBeanConstants
{
  public final static String RCS_ID=
    "$Header: OAMessageComponentLayoutBean.java 120.6 2010/07/28 10:17:29 rbuild ship $";
  /**
   * Evaluated when the class loads, so the version string is recorded once, before any bean is
   * built.
   */
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout" );

  /**
   * Static, so every bean of this class gets the same helper object from both getHelper and
   * getWebBeanInstanceHelper.
   */
  private static OAMessageComponentLayoutHelper mWebBeanHelper = new OAMessageComponentLayoutHelper();

  /**
   * Transient, so it is left out if the bean is serialized; it reads false until setDeveloperMode
   * copies the page context's flag.
   */
  private transient boolean mDeveloperMode = false;
  /**
   * Stays null until populatePPRMap is first called, so callers of getPPRMap must handle a null
   * result.
   */
  private HashMap mBeanMap;  

  /**
   * Default constructor.
   */
  public OAMessageComponentLayoutBean()
  {
    super();
    // Registers this bean with the helper under its bean type name, which the protected
    // constructor below leaves out.
    getWebBeanInstanceHelper().initialize(this,
                           "MESSAGE_COMPONENT_LAYOUT_BEAN");
  }

  /**
   * Skips the helper initialization the public constructor does; the boolean argument is never
   * read.
   */
  protected OAMessageComponentLayoutBean(boolean x)
  {
    super();
  }
  /**
   * Returns the shared component web bean helper.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Called by internal APIs to retrieve the component web bean helper.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Every helper call in this class goes through this method rather than the field, so a
    // subclass that overrides it redirects all delegated work.
    return mWebBeanHelper;
  }

 /**
  * Sets the SearchRegion flag; when true, also applies the search region widths.
  */
  public void setSearchRegion(boolean b)
  {
    // Only the true branch touches widths, so calling true and then false clears the flag but
    // leaves width 75%, prompt 25% and field 75% in place.
    if (b)
    {
      setAttributeValue(SEARCH_REGION_ATTR, Boolean.TRUE);
      setWidth("75%");
      setPromptWidth("25%");
      setFieldWidth("75%");
    }
    else
    {
      setAttributeValue(SEARCH_REGION_ATTR, Boolean.FALSE);
    }
  }

  
 /**
  * Returns true/false based on the flag SearchRegion
  */
  public boolean isSearchRegion()
  {
      Object value = getAttributeValue(SEARCH_REGION_ATTR);
      // A missing attribute reads as false; any stored value must be a Boolean or the cast fails.
      return (value==null)?false:((Boolean)value).booleanValue();
  }

  /**
   * Puts the given bean value into the PPR bean map under the given key,
   * creating the map on first use.
   */
  public void populatePPRMap( AttributeKey pKey, Object pBeanValue )
  {
    // The map is built on first use with room for 10 entries; putting an existing key again
    // replaces its earlier value.
    if( null == mBeanMap )
    
    {
      mBeanMap = new HashMap(10);
    }
    mBeanMap.put( pKey, pBeanValue );
  }
  
  /**
   * Get the beanMap.
   * @return beanMap
   */
  public HashMap getPPRMap()
  {
    return mBeanMap;
  }
  /**
   * Returns the value of the UINode's attribute with
   * the specified name, or null if the attribute is not
   * present.
   */
  public Object getAttributeValue(String attributeName)
  {
    // Adds nothing to the superclass lookup; the result is returned unchanged.
    Object attributeValue = super.getAttributeValue(attributeName);
    
    return attributeValue;
  }

  /**
   * Returns the value of the UINode's attribute with
   * the specified name, or null if the attribute is not
   * present.
   */
  public Object getAttributeValue(RenderingContext context, String attributeName)
  {
    Object attributeValue = super.getAttributeValue(context, attributeName);
    
    return attributeValue;
  }

  /**
   * Returns true if the content in the component is wrapped
   * at the end of the line.
   */
  final public boolean isWrapEnabled()
  {
    String  wrapEnabled = (String)getAttributeValue(WRAP_ENABLED);
    // Unset or blank means wrapping is on; the trim applies only to this blank check, so " yes" is
    // not blank, fails the exact match below and returns false.
    if( wrapEnabled == null || wrapEnabled.trim().equals(""))
        return true;
    return "yes".equals(wrapEnabled);
  }

  /**
   * Specifies if the content in the component is wrapped
   * at the end of the line.
   * The default value is yes.
   */
  final public void setWrapEnabled(boolean wrapEnabled)
  {
    // Stored as a string so that isWrapEnabled's cast and "yes" comparison read it back.
    setAttributeValue(WRAP_ENABLED, wrapEnabled?"yes":"no");

  }

  // Indexed Containers

  public void addIndexedChild(String newNodeId)
  {
    // The helper turns the node id into a child node, and the superclass adds that returned node.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, newNodeId));
  }

  public void addIndexedChild(UINode child)
  {
    // The helper sees the child before the superclass layout adds it.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  public void addIndexedChild(int index, UINode child)
  {
    // Same order as the single-argument form: helper first, then the superclass inserts at the
    // index.
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }


  // Browsing/Finding..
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
    // Searches the given bean's subtree through that bean's own recursive lookup, not this bean's
    // children and not the helper.
    return bean.findIndexedChildRecursive(id);
  }
  public OAWebBean findIndexedChild(String id)
  {
    // Looks only among this bean's direct indexed children; findIndexedChildRecursive below passes
    // the same list but searches deeper.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), id);
  }

  public OAWebBean findChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }

  public OAWebBean findIndexedChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);
  }

  // Datamodel support
  final public String getApplicationModuleClass()
  {      
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }
  
  public Object getAttributeValueImpl(
    RenderingContext context, AttributeKey key, boolean ignoreBinds)
  {
    // Attribute reads resolve through the helper with this bean's attribute map, and ignoreBinds
    // is passed through so the helper decides whether bound values are evaluated.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context,
                                                            this,
                                                            getAttributeMap(),
                                                            key,
                                                            ignoreBinds);
  }

  public void setAttributeValue(AttributeKey key, Object value)
  {
   // The flag given to getAttributeMap is true only for a non-null value; the helper then stores
   // the value under the key.
   getWebBeanInstanceHelper().setAttributeValue(this,
                                                getAttributeMap(value != null),
                                                key,
                                                value);


  }

  final public String getCSSClass()
  { return getStyleClass();}

  final public void setCSSClass(String cssClass)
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

  final public String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  final public void setLabel(String labelContent)
  {
    setAttributeValue(PROMPT_ATTR, labelContent);
  }

  final public String getLabelCSSClassName()
  {
    String labelCSSClassName = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    if(labelCSSClassName == null)
      labelCSSClassName = getStyleClass();   
    return labelCSSClassName;

  }

  final public void setLabelCSSClassName(String labelCSSClassName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClassName);
  }

  final public String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  final public void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }

  final public String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  final public String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  final public void setTabularFunctionCode(String tabFunctionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, tabFunctionCode);
  }

  final public String getExportByViewAttrName()
  {
    return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }
  final public void setExportByViewAttrName(String attrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, attrName);
  }

  final public String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  final public void setViewAttributeName(String viewAttributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
  }

  final public String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  final public void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }

  final public String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  final public void setUINodeName(String id)
  {
    setAttributeValue(NAME, id);
  }

  // Shared Attrs.
  final public boolean isQueryable()
  {
    // Only the exact string "yes" counts; a missing attribute or "no" reads as false.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  final public void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, queryable?"yes":"no");
  }

  final public boolean isSortable()
  {
    // Same rule as isQueryable: anything but exact "yes" gives false.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  final public void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable?"yes":"no");
  }
  public void processRequest(OAPageContext pageContext)
  {
   // Each lifecycle method hands the bean itself to the helper, which does the actual processing.
   getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }
  
  public void processFormRequest(OAPageContext pageContext)
  {
    // On a PPR request, skip this bean unless it lies on the recorded PPR path.
    if (pageContext.isPPRRequest())
    {
      // The session value is treated as a colon-delimited list of node names on the PPR path.
      String partialTargetNames = (String)pageContext.getSessionValue("PPRPathMap");
      // With a node name of foo, a path of ":bar:foo:" contains ":foo:" and processing goes on,
      // while ":bar:" does not and the method returns at once; a missing session value lets
      // processing go on.
      if ((partialTargetNames != null) && (partialTargetNames.indexOf(":"+getUINodeName()+":")<0))
      {
        partialTargetNames = null;
        return;
      }     
    }
     // do all the processing.. update tree of child as needed...
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);

  }

  // codepath after controller is called...
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);

  }

  // we always have to override for indexed children.
  public UINode removeIndexedChild(int nodeIndex)
  {
    // The helper is told before the superclass removes the node; the removed node returned is the
    // superclass's.
    getWebBeanInstanceHelper().removeIndexedChild(this, nodeIndex);
    
    return super.removeIndexedChild(nodeIndex);
  }

  public void replaceIndexedChild(int nodePosition, UINode newNode)
  {
    // Unlike add and remove, the superclass replaces first, so the helper sees the new node
    // already at that position.
    super.replaceIndexedChild(nodePosition, newNode);
    getWebBeanInstanceHelper().replaceIndexedChild(this, nodePosition, newNode);
  }

  // this resets all the children of this bean
   public void clearIndexedChildren()
   {
     // The helper acts while the children still exist; the superclass then empties the list.
     getWebBeanInstanceHelper().clearIndexedChildren(this);
     super.clearIndexedChildren();
     
   }


  // we always have to override this for indexed children
  public void setNamedChild(String childName, UINode child)
  {
    // The helper sees the named child before the superclass stores it under that name.
    getWebBeanInstanceHelper().setNamedChild(this, childName, child);
    super.setNamedChild(childName, child);
  }

  final public boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  final public void setDeveloperMode(OAPageContext pageContext)
  {
    // Captures the flag at call time, so later changes to the page context are not seen until this
    // runs again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }
// Customization States of Rule and ContainerWebBean
  final public boolean isUserCustomizable()
  {
     // The stored value must be a Boolean or null for the cast to succeed.
     return( resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE)));

  }

  final public void setUserCustomizable(boolean editable)
  {
     // Stored as a Boolean object to match the cast in isUserCustomizable.
     setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(editable));
  }

  final public String getCustomizationCode()
  {
    return( (String)getAttributeValue(CUSTOMIZATION_CODE));
  }

  final public String getCustomizationApplicationId()
  {
    return( (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID));
  }

  final public void setCustomization(String codeName, String appId)
  {
     // Both keys are always written together, and either may be null.
     setAttributeValue(CUSTOMIZATION_CODE, codeName);
     setAttributeValue(CUSTOMIZATION_APPLICATION_ID, appId);
  }

  final public void setApplicationModuleClass(String amClassName)
  {   
    setAttributeValue(APPLICATION_MODULE_CLASS,amClassName);
  }

  final public String getApplicationModuleDefinitionName()
  {
    return
      (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  final public String getApplicationModuleUsageName()
  {
    return
      (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  final public void setApplicationModuleDefinitionName(
    String amDefName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, amDefName);
  }

  final public void setApplicationModuleUsageName(String amUsageName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, amUsageName);
  }

  final public String getControllerClass()
  {
    return
      (String)getAttributeValue(CONTROLLER_CLASS);
  }

  final public void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  final public boolean isAddIndexedChildrenEnabled()
  {
    Object value = getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // A missing attribute means adding indexed children is not enabled.
    return (value==null)?false:((Boolean)value).booleanValue();
  }

  final public boolean isStandalone()
  {
     Object value = getAttributeValue(STANDALONE);
     // A missing attribute reads as false; a stored value must be a Boolean.
     return (value==null)?false:((Boolean)value).booleanValue();
  }

  final public void setStandalone(boolean standalone)
  {
    // Stored as a Boolean object, matching the cast in isStandalone.
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
  }

  final public void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }

  final public String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }
  
  /**
   * Returns the Sortable State attribute.
   */
  public String getSortableState()
  {
    
     return(String)getAttributeValue(OAWebBeanConstants.SORTABLE_STATE);
  }

  /**
   * Sets the Sortable State attribute.
   * 
   */
  public void setSortableState(String value)
  {
    // Stored as given, with no check of the value.
    setAttributeValue(OAWebBeanConstants.SORTABLE_STATE,value);
  }
  
  /**
   * Returns the Sort Sequence attribute.
   */
  public int getSortSequence()
  {
    Integer sortSequence =  
      (Integer)getAttributeValue(OAWebBeanConstants.SORT_SEQUENCE);
    if(sortSequence==null)
    {
      // -1 marks an unset sequence, since no Integer was stored.
      return -1;
    }    
    return sortSequence.intValue();
  }

  /**
   * Sets the Sort Sequence attribute.
   * 
   */
  public void setSortSequence(int value)
  {
     // Stored as an Integer so getSortSequence's cast reads it back; setting -1 reads the same as
     // unset.
     setAttributeValue( SORT_SEQUENCE, IntegerUtils.getInteger( value ) );
  }
  
  /**
   * Returns the Sort By Attribute Name attribute.
   */
  public String getSortByAttributeName()
  {
    return 
      (String)getAttributeValue(OAWebBeanConstants.SORTBY_ATTRIBUTE_NAME);
  }
  
  /**
   * Sets the Sort By Attribute Name attribute.
   * 
   */
  public void setSortByAttributeName(String value)
  {
    // Uses the inherited constant key, the same key getSortByAttributeName reads through
    // OAWebBeanConstants.
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, value);
  }  

  
              
}
