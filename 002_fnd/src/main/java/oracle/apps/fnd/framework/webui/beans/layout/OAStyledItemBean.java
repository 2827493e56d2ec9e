package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAStyledItemHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.style.Style;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.StyledItemBean;

/**
 * Styled item bean that delegates its OA web bean container behaviour
 * to a shared OAStyledItemHelper.
 */
public class OAStyledItemBean extends StyledItemBean 
  implements OAWebBeanConstants, OAWebBeanContainer
{
  // Constructor
  
  public OAStyledItemBean() 
  {
    // Registers this bean with the shared helper under the type name. The protected constructor
    // skips this step, so subclasses that use it must initialize the bean themselves.
    getWebBeanInstanceHelper().initialize(this, "STYLED_ITEM_BEAN");
  }

  // Static definitions

  public static final String RCS_ID = 
  		"$Header: OAStyledItemBean.java 120.5 2005/06/07 16:54:14 builduser noship $";
  /**
   * This is evaluated once, at class load, so the version is recorded as a side effect of loading
   * the class.
   */
  public static final boolean RCS_ID_RECORDED = 
  		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");
            
  // ===========================================================================
  private static OAStyledItemHelper mWebBeanHelper = new OAStyledItemHelper();

  // ===========================================================================
  // Constructors
  // ===========================================================================
  /**
  * Constructor for subclasses; does not initialize the bean.
  * @param startInitialize Unused.
  */
  protected OAStyledItemBean(boolean startInitialize)
  {
  }

  /**
   * Every instance and every caller get the same static helper object. Per-bean state therefore
   * has to travel as arguments, which is why each delegating method passes this bean.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }
  
  // ===========================================================================
  // Begin OAWebBeanContainer Implementation
  // These methods call back to the web bean instance helper.
  // ===========================================================================
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // All of the container methods below go through this method. A subclass can override it to
    // delegate to a different helper.
    return mWebBeanHelper;
  }
  
  /**
   * Populates the PPR map
   */
  public void populatePPRMap(AttributeKey attributeName, Object attributeValue)
  {
    // The map is created lazily on first use, with an initial capacity of 10. Putting an existing
    // key replaces its earlier value.
    if(mBeanMap == null)
      mBeanMap = new HashMap(10);
    mBeanMap.put(attributeName, attributeValue);
  }
  
  public HashMap getPPRMap()
  {
    // This is null until populatePPRMap has been called once. The field itself is returned, so
    // callers can change the bean's map through it.
    return mBeanMap;
  }
    
  /** 
   * Returns the superclass attribute value.
   * @param attributeName The attribute name
   */
  public Object getAttributeValue(String attributeName)
  {
    return super.getAttributeValue(attributeName);
  }
  
  /** 
   * Returns the superclass attribute value.
   * @param rc The rendering context
   * @param attributeName The attribute name
   */
  public Object getAttributeValue(RenderingContext rc,
                                  String attributeName)
  {
    return super.getAttributeValue(rc, attributeName);
  }

  // ---------------------- Standard attributes ----------------------
  
  /**
   * @return true if queries are enabled for this item.
   */
  public final boolean isQueryable()
  {
    // Only the exact string "yes" counts as true. Null, "no", "YES" or any other value gives
    // false.
    return ("yes".equals((String)getAttributeValue(QUERYABLE)));
  }

  /**
   * @param newValue controls if this item is queryable or not.
   */
  public final void setQueryable(boolean newValue)
  {
    // Values are stored as "yes" or "no" strings, which is the form isQueryable reads back.
    setAttributeValue(QUERYABLE, (newValue) ? "yes" : "no");
  }

  /**
   * @return true if sorting is enabled for this item.
   */
  public final boolean isSortable()
  {
    return ("yes".equals((String)getAttributeValue(SORTABLE)));
  }

  /**
   * @param newValue controls if this item is sortable or not.
   */
  public final void setSortable(boolean newValue)
  {
    setAttributeValue(SORTABLE, (newValue) ? "yes" : "no");
  }

  /**
   * @return true if wrapping is enabled for this item; defaults to true
   *         when the attribute is unset or blank.
   */
  public final boolean isWrapEnabled()
  {
    // Unlike isQueryable, an unset value here means true.
    String wrapStr = (String)getAttributeValue(WRAP_ENABLED);
    boolean autoWrapFlag=true;
    
    // Whitespace-only values count as blank and keep the default of true. A non-blank value is
    // then compared untrimmed, so "yes " or "YES" gives false.
    if(wrapStr != null && wrapStr.trim().equals("")==false)
    {
      autoWrapFlag=("yes".equals(wrapStr));
    }
    
    return autoWrapFlag ; 
  }

  /**
   * @param newValue controls if this item wraps or not.
   */
  public final void setWrapEnabled(boolean newValue)
  {
    setAttributeValue(WRAP_ENABLED, (newValue) ? "yes" : "no");
  }

  /**
   * Add a child webBean to this webBean.
   * @param newValue The UINode name to add as a child
   */
  public void addIndexedChild(String newValue)
  {
    // Actually use the return value here
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, newValue));
  }

 /**
    * Add a child node to this webBean.
    * @param newNode
    */
  public void addIndexedChild(UINode newNode)
  {
    // The helper sees the node before the superclass adds it. replaceIndexedChild runs these two
    // steps in the opposite order.
    getWebBeanInstanceHelper().addIndexedChild(this, newNode);
    super.addIndexedChild(newNode);  
  }
  
  /**
   * Add a child node at a given index.
   */
  public void addIndexedChild(int index, UINode newNode)
  {
    // The helper is called while the index still refers to the list before the insert.
    getWebBeanInstanceHelper().addIndexedChild(this, index, newNode);
    super.addIndexedChild(index, newNode);  
  }

  /**
   * This labels the given item. The single-argument form labels this bean.
   */
  public OAWebBean createLabel(OAWebBean item, String labelFor)
  {
    return getWebBeanInstanceHelper().createLabel(item, labelFor);
  }
  

   public OAWebBean createLabel(String labelFor)
  {
    return getWebBeanInstanceHelper().createLabel(this, labelFor);
  }


  /**
   * Get an indexed child webBean of the given bean.
   */
  public OAWebBean findIndexedChild(OAWebBean bean, String name)
  {
    // This searches only the given bean's subtree and never this bean, so bean must not be null.
    return bean.findIndexedChildRecursive(name);
  }
  
  /**
   * Get an indexed child webBean.
   */
  public OAWebBean findIndexedChild(String name)
  {
    // This checks only the direct indexed children. findIndexedChildRecursive descends into them.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), name);
  }
  
  /**
   * Recursively find a named webBean.
   */
  public OAWebBean findChildRecursive(String id)
  {  
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }
    
  /**
   * Recursively find an indexed webBean.
   */
  public OAWebBean findIndexedChildRecursive (String name)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(
                                          getIndexedNodeList(), name);
  }

  /**
   * @return Name of the application module class for this instance.
   */
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);    
  }

  /**
   * @param oamClassName the name of the application module class
   */
  public final void setApplicationModuleClass(String oamClassName)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, oamClassName);
  }


  /**
   * Resolves an attribute value through the instance helper.
   * @param context A RenderingContext that might be needed when evaluating a
   *                binding expression
   * @param key A valid Key
   * @return the webBean attribute for the supplied key.
   *
   */
  public Object getAttributeValueImpl(RenderingContext context, AttributeKey key, boolean useSuper)
  {
    // The attribute map is passed as is, so the helper can resolve values for a bean that has
    // none.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(), key, useSuper);
  }

  /**
   * Set an unbound value on this webBean.
   * @param key - the attribute key to set
   * @param newValue - a weakly typed value - consult the specific webBean
   *   or AttributeMap for the correct typedness.
   *
   */
  public void setAttributeValue(AttributeKey key, Object newValue)
  {
    // A map is requested with the flag true only when a value is being stored. Setting null passes
    // false.
    getWebBeanInstanceHelper().setAttributeValue(this, 
                                                 getAttributeMap(newValue != null),
                                                 key, 
                                                 newValue);
  }
  
  /**
   * @return Name of the controller class for this instance.
   */
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);    
  }

   /**
    * Set the Controller class name.
    */
  public final void setControllerClass(String poClassName)
  {
    setAttributeValue(CONTROLLER_CLASS, poClassName);
  }

  
  public final String getCSSClass()
  {
    // CSS class and style class are the same attribute, so either setter overwrites the other.
    return getStyleClass();
  }
  
  public final void setCSSClass(String newCssClass)
  {
    setStyleClass(newCssClass);
  }
 
  public String getDataAttributeName()
  { 
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }
  
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }  

  public void processRequest(OAPageContext Context)
  {
    // The bean passes itself, so the shared helper acts on this instance.
    getWebBeanInstanceHelper().processRequest(Context, this);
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

  
  /**
   * Removes an indexed child from this UINode.
   *
   * @param index The index of the child
   *
   */

  public UINode removeIndexedChild(int index)
  {
    // The helper is notified while the child is still at index, before the superclass removes it.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode newNode)
  {
    super.replaceIndexedChild(index, newNode);
    // Here the superclass replaces the child first, so the helper sees the new node already in
    // place.
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, newNode);
  }


  public void clearIndexedChildren()
  {
    // The helper runs before the superclass empties the child list.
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

  /**
   * Because the field is transient, it is not serialized and reads false after deserialization
   * until setDeveloperMode is called again.
   */
  private transient boolean mDeveloperMode = false;

  public final void setDeveloperMode(OAPageContext oapc)
  {
    // oapc must not be null. The flag is copied once and does not follow later changes on the page
    // context.
    mDeveloperMode = oapc.isDeveloperMode();
  }

  public final boolean isUserCustomizable()
  {
    // An unset attribute resolves to false.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  /**
  *
  * @param newValue controls if this item is user customizable or not.
  */
  public final void setUserCustomizable(boolean newValue)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(newValue));
  }

  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
   return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(String code, String applicationid)
  {
    // Both attributes are always written together, so passing null for either one overwrites its
    // previous value.
    setAttributeValue(CUSTOMIZATION_CODE, code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationid);
  }

  public final String getLabel() 
  {
    return (String)(getAttributeValue(PROMPT_ATTR));
  }



  /**
   * @return the application module definition name
   */
  public final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }


  /**
   * @return the application module usage name
   */
  public final String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }


  /**
   * Set the application module definition name.
   */
  public final void setApplicationModuleDefinitionName(String newApplicationName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, newApplicationName);
  }

  /**
   * Set the application module usage name.
   */
  public final void setApplicationModuleUsageName(String newApplicationUsageName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, newApplicationUsageName);
  }



  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean addChildrenValue = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // An unset attribute means adding indexed children is disabled.
    return (addChildrenValue==null)?false:addChildrenValue.booleanValue();
  }

  public final boolean isStandalone()
  {
    Boolean addStandaloneValue = 
      (Boolean)getAttributeValue(STANDALONE);
    // An unset attribute means the bean is not standalone.
    return (addStandaloneValue==null)?false:addStandaloneValue.booleanValue();
  }

  public final void setStandalone(boolean newValue)
  {
    setAttributeValue(STANDALONE, oracle.bali.share.util.BooleanUtils.getBoolean(newValue));
  }

  public final void setText(String newValue)
  {
    setAttributeValue(TEXT_ATTR, newValue);
  }

  public final String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }

  /**
   * Get the name of this component.
   */
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  /**
   * Set the name of this component.
   */
  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME, name);
  }


  /**
   * Set the text of the label
   */
  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }


  public final String getLabelCSSClassName()
  {
     String value = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
     // When no label class is set, the label falls back to the bean's own style class.
     return (value == null) ? getStyleClass() : value;
  }

  public final void setLabelCSSClassName(String newValue)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, newValue);
  }


  public final String getRequired() 
  {
    return (String)(getAttributeValue(REQUIRED_ATTR));
  }

  public final void setRequired(String required) 
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }

  public final String getStyle()
  {
     return (String)getAttributeValue(STYLE);
  }

  /*
    Retrieve the Function Code
    */
   public final String getTabularFunctionCode(){
     return (String) getAttributeValue(TABULAR_FUNCTION);
   }

   /*
    Set the Function code
    */
   public final void setTabularFunctionCode(String functionCode){
      setAttributeValue(TABULAR_FUNCTION,functionCode);
   }

  // Inline styles are not stored; this is a no-op.
  public static void setInlineStyle(MutableUINode mutableUINode, oracle.cabo.style.Style style)
  {
  }
  
  public static oracle.cabo.style.Style getInlineStyle(MutableUINode mutableUINode)
  {
    // This always returns null, because setInlineStyle stores nothing.
    return null;
  }    

  // ---------------------- View backed attributes ----------------------
  
 /**
  * Return the name of the view attribute
  */
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }
  
  public final void setViewAttributeName(String newAttributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, newAttributeName);
  }
  
  /**
   * The name of the view usage that points to the view def
   * that defines the view atttribute
   */
  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * The name of the view usage that points to the view def
   * that defines the view atttribute
   */
  public final void setViewUsageName(String newViewName)
  {
    setAttributeValue(VIEW_USAGE_NAME, newViewName);
  }
  
 /**
  * Return the name of the export by view attribute name
  */
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }
  
  public final void setExportByViewAttrName(String newName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, newName);
  }
  

  /**
   * A helper function to handle the annoyance of checking booleans that may be null
   */
  public static boolean resolveBoolean(Boolean value, boolean defaultValue)
  {
    // A null value yields defaultValue. For example, resolveBoolean(null, true) returns true.
    return value == null ? defaultValue : value.booleanValue();
  }

  /**
   * A helper function to handle the annoyance of checking booleans that may be null
   * and would have a default of false.
   */
  public static boolean resolveBoolean(Boolean value)
  {
    // A null value resolves to false.
    return resolveBoolean(value, false);
  }  

  // ===========================================================================
  // Instance Variables
  // ===========================================================================
    private HashMap mBeanMap ;
}
