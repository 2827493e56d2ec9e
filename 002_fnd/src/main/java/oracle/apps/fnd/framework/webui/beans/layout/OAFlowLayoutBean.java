package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAFlowLayoutHelper;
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
import oracle.cabo.ui.beans.layout.FlowLayoutBean;

public class OAFlowLayoutBean extends FlowLayoutBean
  implements OAWebBeanContainer, OAWebBeanConstants
{
  public static final String RCS_ID="$Header: OAFlowLayoutBean.java 120.6 2010/07/28 10:17:04 builder1 ship $";
  public static final boolean RCS_ID_RECORDED = 
                                    VersionInfo.recordClassVersion(RCS_ID, 
                                           "oracle.apps.fnd.framework.webui.beans.layout");
  // Shared helper used by all instances of this bean
  private static OAFlowLayoutHelper mWebBeanHelper = new OAFlowLayoutHelper();
  
  /**
   * Transient, so a deserialized bean reads false until setDeveloperMode runs again.
   */
  private transient boolean mDeveloperMode  = false;

  private   HashMap   mBeanMap;

  public OAFlowLayoutBean()
  {
    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();
    wbHelper.initialize(this, "FORM");
  }

  /**
    * This constructor does not initialize the component.
    * The caller has to initialize the variables.
    */   
  protected OAFlowLayoutBean(boolean constructor)
  {
    // Do nothing
  }
  
  /**
   * This method will return the WebBeanHelper for the OAFlowLayoutBean
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;      
  }

  /**
    * Returns the OAWebBeanHelper runtime object.
    */   
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Every delegating method here fetches the helper through this method. Overriding it in a
    // subclass redirects all of them.
    return mWebBeanHelper;
  }
  
  /**
   * This method will store the attribute key and the changed value
   * as key value pair
   */
  public void  populatePPRMap(AttributeKey key, Object value)
  {
    if ( mBeanMap == null )
    {
      mBeanMap     = new HashMap (10);
    }

    // A later value for the same key replaces the earlier one.
    mBeanMap.put(key, value);
  }


  /**
   * This method will return the Map that contains the attributes
   * that were modified on this bean
   */
  public  HashMap getPPRMap()
  {
    // Returns null until populatePPRMap has been called at least once.
    return mBeanMap;
  }  

  /**
   * This method returns the value of the specified attribute.
   * @param attrName - String value of the attribute.
   * @return -Object
   */
  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }
  
  /**
   * This method returns the value of the specified attribute.
   * @param renderingContext - Rendering context
   * @param attributeName - String value of the attribute.
   * @return -Object
   */
  public Object getAttributeValue(
    RenderingContext renderingContext, 
    String           attributeName)
  {
    return super.getAttributeValue(renderingContext, attributeName);
  }
    
  /**
   * This method should return if the contents of this layout is wrapped or not.
   * Returns boolean.
   */
  public final boolean isWrapEnabled()
  {
    String unsType = (String) getAttributeValue(WRAP_ENABLED);
    // Null, empty or whitespace-only values count as enabled. Otherwise only the exact string
    // "yes" is true, so "YES" or " yes" give false.
    if(unsType == null || unsType.trim().equals(""))
      return true;
    else if("yes".equals(unsType))
      return true;
    else
      return false;
  }

  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // Stores the same "yes"/"no" strings that isWrapEnabled compares against.
    setAttributeValue(WRAP_ENABLED, (wrapEnabled? "yes" : "no"));
  }

  public void addIndexedChild(String uiNodeName)
  {
    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();
    // The helper builds the child node from the name, and that node is what reaches the
    // superclass.
    UINode newNodeName = wbHelper.addIndexedChild(this, uiNodeName);

    super.addIndexedChild(newNodeName);            
  }

  /**
    * Adds the given child to this node.
    */   
  public void addIndexedChild(UINode uiNode)
  {
    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();
    wbHelper.addIndexedChild(this, uiNode);

    super.addIndexedChild(uiNode);            
  }

  /**
    * Adds a child to the node at the given index.
    */   
  public void addIndexedChild(int uiNodeIdx, UINode uiNode)
  {
    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();

    wbHelper.addIndexedChild(this, uiNodeIdx, uiNode);
    super.addIndexedChild(uiNodeIdx, uiNode);
  }

  /**
    * Returns a label bean for the given bean, created by the helper.
    */
  public OAWebBean createLabel(OAWebBean possibleBean, String id)
  {
    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();

    return wbHelper.createLabel(possibleBean, id);
  }
    
  /**
    * Returns a label bean for this bean, created by the helper.
    */
  public OAWebBean createLabel(String id)
  {
    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();

    return wbHelper.createLabel(this, id);
  }
    
  /**
    * Finds the child of the given bean, with the given id.
    */   
  public  OAWebBean findIndexedChild(OAWebBean possibleBean, String id)
  {
    // Searches the given bean rather than this one, and does not use the helper. A null
    // possibleBean throws NullPointerException.
    return possibleBean.findIndexedChildRecursive(id);
  }

  /**
    * Finds the child of this node, with the given id.
    */   
  public OAWebBean findIndexedChild(String id)
  {
    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();

    // Searches only this bean's indexed children, through the helper.
    return wbHelper.findIndexedChild(getIndexedNodeList(), id);
  }

  public OAWebBean findChildRecursive(String name)
  {
    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();
    
    return wbHelper.findChildRecursive(this, name);
  }

  public OAWebBean findIndexedChildRecursive(String id)
  {
    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();
    
    return wbHelper.findIndexedChildRecursive(getIndexedNodeList(), id);
  }

  /**
    * Return name of this class implementing the AM for this webbean.
    */  
  public final String getApplicationModuleClass()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
    * Set name of class implementing the AM for this webbean.
    */
  public final void setApplicationModuleClass(String className)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, className);
  }
  
  public Object getAttributeValueImpl(
    RenderingContext cxt, 
    AttributeKey     attrKey, 
    boolean          resolvedValue)
  {
    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();

    return wbHelper.getAttributeValueImpl(cxt, this, getAttributeMap(), attrKey, resolvedValue);
  }

  public void setAttributeValue(AttributeKey attrKey, Object attrValue)
  {
    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();

    // The flag passed is true only for a non-null value. Every attribute write in this class goes
    // through this helper call.
    wbHelper.setAttributeValue(this, getAttributeMap((attrValue != null)), attrKey, attrValue);
  }

  public final String getControllerClass()
  {
    return (String) getAttributeValue(CONTROLLER_CLASS);
  }
  
  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  public final String getCSSClass()
  {
    return getStyleClass();
  }

  public final void setCSSClass(String className)
  {
    setStyleClass(className);
  }

  /**
    * Returns the view attribute in the viewusage of the data object: the data
    * object is the AppData object associated with the webbean
    */   
  public String getDataAttributeName()
  {
    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();
    
    return wbHelper.getDataAttributeName(this);
  }

  /**
    * Returns the name of the viewusage queried by the Data object: the data
    * object is the AppData object associated with the webbean.
    */
  public String getDataObjectName()
  {
    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();
    
    return wbHelper.getDataObjectName(this);
  }  

  public final String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }

  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  /**
    * Falls back to the style class when no label style class is set.
    */
  public final String getLabelCSSClassName()
  {
    String labelStyleCSSClass = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);

    // Only null falls back to the style class. An empty string is returned as it is.
    return ((labelStyleCSSClass == null)?  getStyleClass() : labelStyleCSSClass);
  }

  public final void setLabelCSSClassName(String labelStyleCSSClassName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelStyleCSSClassName);
  }

  public final String getRequired()
  {
    return (String) getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String suggestions)
  {
    setAttributeValue(REQUIRED_ATTR, suggestions);
  }

  public final String getStyle()
  {
    return (String) getAttributeValue(STYLE);
  }

  public final String getTabularFunctionCode()
  {
    return (String) getAttributeValue(TABULAR_FUNCTION );
  }

  public final void setTabularFunctionCode(String functionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, functionCode);
  }

  public final String getExportByViewAttrName()
  {
    return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME );
  }

  public final void setExportByViewAttrName(String viewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttrName);
  }

  public final String getViewAttributeName()
  {
    return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME  );
  }

  public final void setViewAttributeName(String viewAttrName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttrName);
  }

  public final String getViewUsageName()
  {
    return (String) getAttributeValue(VIEW_USAGE_NAME  );
  }

  public final void setViewUsageName(String viewUsageloyName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageloyName);
  }

  public final String getUINodeName()
  {
    return (String) getAttributeValue(NAME  );
  }

  public final void setUINodeName(String uiNodeName)
  {
    setAttributeValue(NAME, uiNodeName);
  }

  public final boolean isQueryable()
  {
    // Unlike wrapping, an unset value here means false. Only the exact string "yes" is true.
    return "yes".equals( (String) getAttributeValue(QUERYABLE));
  }

  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, (queryable? "yes" : "no"));
  }

  public final boolean isSortable()
  {
    return "yes".equals( (String) getAttributeValue(SORTABLE) );
  }

  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, (sortable? "yes" : "no" ));
  }  

  /**
    * Process runtime in response to a request.
    */   
  public void processRequest(OAPageContext oapagecontext)
  {
    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();    
    wbHelper.processRequest(oapagecontext, this);
  }

  public void processFormData(OAPageContext pagecontext)
  { 
    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();

    wbHelper.processFormData(pagecontext, this);
  }
 
  public void processFormRequest(OAPageContext oapagecontext)
  {
    // Only partial page requests are filtered. On a full request the helper always processes this
    // bean.
    if (oapagecontext.isPPRRequest())
    {
      String pprPathMap = (String) oapagecontext.getSessionValue("PPRPathMap");

      // Skip beans that are not on the PPR path
      if( (pprPathMap != null) && ((pprPathMap.indexOf(":"+getUINodeName()+":")) < 0))
      {
        pprPathMap = null;
        return;
      }
    }

    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();

    wbHelper.processFormRequest(oapagecontext, this);
  }
  
  public void finalizeRequest(OAPageContext oapagecontext)
  {
    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();

    wbHelper.finalizeRequest(oapagecontext, this);
  }
 
  public UINode removeIndexedChild(int uiNodeIdx)
  {
    
    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();
    
      // The helper is told before the superclass removes anything, so the child is still at
      // uiNodeIdx when the helper sees it. The superclass return value is the removed node.
      wbHelper.removeIndexedChild(this, uiNodeIdx);    
      return super.removeIndexedChild(uiNodeIdx );   

  }
  
  
  public void replaceIndexedChild(int uiNodeIdx, UINode uiNode)
  {
        UINode newNode = uiNode; 
      
        // Unlike the add, remove, clear and named-child methods, this calls the superclass first.
        // So the helper runs when uiNode already sits at uiNodeIdx and the old child is gone.
        super.replaceIndexedChild(uiNodeIdx, uiNode);
       
        OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();
        wbHelper.replaceIndexedChild(this, uiNodeIdx, newNode);
  } 

  public void clearIndexedChildren()
  {    
    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();

    // The helper runs while the children are still attached. The superclass then empties the list.
    wbHelper.clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String key, UINode uiNode)
  {
    OAWebBeanHelper wbHelper = getWebBeanInstanceHelper();

    // The helper is called before the superclass stores the child under key.
    wbHelper.setNamedChild(this, key, uiNode);
    super.setNamedChild(key, uiNode);
  }

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pagecontext)
  {
    mDeveloperMode = pagecontext.isDeveloperMode();
  }

  public final boolean isUserCustomizable()
  {
    return resolveBoolean((Boolean) getAttributeValue(USER_CUSTOMIZABLE));
  }

  public final void setUserCustomizable(boolean userCustomizable)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }

  public final String getCustomizationCode()
  {
    return (String) getAttributeValue(CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
    return (String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(String custCode, String custAppId)
  {
    // Both values are always written together, including nulls.
    setAttributeValue(CUSTOMIZATION_CODE, custCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, custAppId);
  }

  public final String getApplicationModuleDefinitionName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  public final String getApplicationModuleUsageName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  } 

  public final void setApplicationModuleDefinitionName(String amDef)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, amDef);
  }

  public final void setApplicationModuleUsageName(String amUsage)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, amUsage);
  }

  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean addChildrenEnabled = (Boolean) getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // An unset attribute means false.
    return ((addChildrenEnabled == null)? false : addChildrenEnabled.booleanValue());
  }

  public final boolean isStandalone()
  {
    Boolean standaloneObj = (Boolean) getAttributeValue(STANDALONE);
    // An unset attribute means false.
    return ((standaloneObj == null)? false : standaloneObj.booleanValue());
  }

  public final void setStandalone(boolean standalone)
  {
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
  }

  public final void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }

  public final String getText()
  {
    return (String) getAttributeValue(TEXT_ATTR);
  }
  
  public String getSortableState()
  {
    return (String) getAttributeValue(SORTABLE_STATE);
  }
  
  public void setSortableState(String sortableState)
  {
    setAttributeValue(SORTABLE_STATE, sortableState);
  }
  
  public int getSortSequence()
  {
    Integer sortSequence = (Integer) getAttributeValue(SORT_SEQUENCE);
    // -1 means no sort sequence has been set.
    return (sortSequence == null)?-1:sortSequence.intValue();
  }
  
  public void setSortSequence(int sortSequence)
  {
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sortSequence));
  }

  public String getSortByAttributeName()
  {
    return (String) getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }
  
  public void setSortByAttributeName(String attrName)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, attrName);
  }
}
