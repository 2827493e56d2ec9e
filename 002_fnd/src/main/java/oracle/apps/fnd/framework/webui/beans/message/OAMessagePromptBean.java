package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessagePromptHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessagePromptBean;

/**
 * OA Framework MessagePromptBean.<br>
 * Extends from MessagePromptBean from the CABO and delegates the OA Framework
 * behaviour to a shared OAMessagePromptHelper.
 */
public class OAMessagePromptBean extends MessagePromptBean implements 
  OAWebBean, OAWebBeanConstants
{
  public static final String RCS_ID = 
    "$Header: OAMessagePromptBean.java 120.5 2005/06/10 08:25:08 vcsuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.form");

  /**
   * Transient, so it is not serialized and reads false after deserialization until
   * setDeveloperMode is called again.
   */
  private transient boolean mDeveloperMode=false;

  // Accessory for the new properties stored in the PPRMap/////////////////
  private HashMap mBeanMap; // Contains a hash map of the all the properties.

  /**
   * One helper instance is shared by every bean of this class, so it holds no per-bean state; each
   * call passes this bean in explicitly.
   */
  private static OAMessagePromptHelper mWebBeanHelper = 
    new OAMessagePromptHelper();
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Default constructor
   */
  public OAMessagePromptBean()
  {
    super();
    // Only this public constructor registers the bean with the helper under "MESSAGE_PROMPT_BEAN";
    // the protected constructor below skips that step.
    getWebBeanInstanceHelper().initialize(this,"MESSAGE_PROMPT_BEAN");
  }

  /**
   * The flag is ignored, and helper initialization is skipped on purpose.
   */
  protected OAMessagePromptBean(boolean  bWebBeanGeneratedClass)
  {
    super();
  }

  // Getter and setter for the mBeanMap attribute
  public void populatePPRMap(AttributeKey inKey, Object inObj)
  {
    // Created lazily, so getPPRMap returns null until populatePPRMap has run at least once.
    if (null == mBeanMap)
    {
      mBeanMap = new HashMap(10);
    }

    // A key already present is overwritten; the last value put wins.
    mBeanMap.put(inKey, inObj);
  }

  
  public HashMap getPPRMap()
  {
    return mBeanMap;
  }
  
  public Object getAttributeValue(String attrName) 
  {
    return super.getAttributeValue(attrName);
  }
  
  public Object getAttributeValue(RenderingContext context, String attrName) 
  { 
    return super.getAttributeValue(context, attrName);
  }  
  // Accessory for the new properties stored in the PPRMap:END////////////
  
 
  /**
   * @return    boolean
   * wrapEnabled; true when the attribute is not set
   */
  public final boolean isWrapEnabled()
  {
    String wrapEnable = (String)getAttributeValue(WRAP_ENABLED);
    // An unset or whitespace-only value counts as enabled; any other value is enabled only if it
    // is exactly "yes", so "YES" or " yes " disable wrapping.
    if ((wrapEnable == null) || (wrapEnable.trim().equals("")))
    {
      return true;  
    }
    else
    {
      return "yes".equals(wrapEnable);
    }  
  }
  
  /**
   * @param     boolean
   * @return    void
   * wrapEnabled      
   */
  public final void setWrapEnabled(boolean status)
  {
    // Stored as "yes"/"no" strings so that isWrapEnabled reads back the same value.
    String attrValue = status?"yes":"no";
    setAttributeValue(WRAP_ENABLED,attrValue);
  }
  
  
  /**
   *
   * @param    String
   * @return   void
   * add method
   */
  public void addIndexedChild(String indexedChild)
  {
    // The string is not added directly; the node the helper returns is what goes into the child
    // list.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this,indexedChild));
  }
   
   
  /**
   *
   * @param    UINode child
   * @return   void
   * addindexedChild method
   */
  public void addIndexedChild(UINode child)
  {
    // The helper runs before the superclass adds the child, so it sees the child list without the
    // new node.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }
  
  /**
   * addIndexedChild
   * @param i
   * @param child
   */
  public void addIndexedChild(int i, UINode child)
  {
    // Same order as above: the helper sees the list before the child is inserted at index i.
    getWebBeanInstanceHelper().addIndexedChild(this, i, child);
    super.addIndexedChild(i,child);
  }

  /**
   *
   * @param    OAWebBean bean
   * @param    String labelText
   * @return   OAWebBean  labelBean
   * createLabel method
   */
  public OAWebBean createLabel(OAWebBean bean, String labelText)
  {
    return getWebBeanInstanceHelper().createLabel(bean, labelText);
  }

  /**
   *
   * @param    String labelText
   * @return   OAWebBean  labelBean
   * createLabel method
   */
  public OAWebBean createLabel(String labelText)
  {
    return getWebBeanInstanceHelper().createLabel(this, labelText);
  }

  /**
   *
   * @param    OAWebBean bean
   * @param    String str
   * @return   OAWebBean
   * findIndexedChild method
   */
  public OAWebBean findIndexedChild(OAWebBean bean, String str)
  {
    // Searches the given bean, not this one; this bean's children play no part.
    return bean.findIndexedChildRecursive(str);
  }
  
  
  /**
   *
   * @param    String str
   * @return   OAWebBean
   * findIndexedChild method
   */
  public OAWebBean findIndexedChild(String str)
  {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),str);
  }
  
  
  /**
   *
   * @param    String str
   * @return   OAWebBean
   * findChildRecursive method
   */
  public OAWebBean findChildRecursive(String str)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, str);
  }

 
  
  /**
   *
   * @param    String str
   * @return   OAWebBean
   * findIndexedChildRecursive method
   */
  public OAWebBean findIndexedChildRecursive(String str)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(),str);
  }
  
  /**
   * @return    String
   * applicationModuleClass      
   */
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }
  /**
   * @param     String attrValue
   * @return    void
   * applicationModuleClass      
   */
  public final void setApplicationModuleClass(String attrValue)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS,attrValue);
  }
 
  
  /**
   *
   * @param    RenderingContext context
   * @param    AttributeKey key
   * @param    boolean bool1
   * @return   Object
   * getAttributeValue method
   */
  public Object getAttributeValueImpl(RenderingContext context, AttributeKey key, boolean bool1)
  {
    // Every attribute read goes through the helper, which gets the raw attribute map along with
    // the key.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(), key, bool1);
  }
 

  
  /**
   *
   * @param    AttributeKey key
   * @param    Object value
   * @return   void
   * setAttributeValue method
   */
  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The create flag passed to getAttributeMap is true only for a non-null value.
    getWebBeanInstanceHelper().setAttributeValue(this,getAttributeMap(value != null), key, value);
  }
  
  
  /**
   * @return    String
   * controllerClass      
   */
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }
  /**
   * @param     String attrValue
   * @return    void
   * controllerClass      
   */
  public final void setControllerClass(String attrValue)
  {
    setAttributeValue(CONTROLLER_CLASS,attrValue);
  }
 
  

  /**
   * @return    String
   * styleClass      
   */
  public final String getCSSClass()
  {
    // The CSS class and the style class are the same attribute; setCSSClass and setStyleClass
    // overwrite each other.
    return getStyleClass();
  }
  /**
   * @param     String attrValue
   * @return    void
   * styleClass      
   */
  public final void setCSSClass(String attrValue)
  {
    setStyleClass(attrValue);
  }
 
  
  /**
   * @return    String
   * dataAttributeName
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }
  
  /**
   * @return    String
   * dataObjectName
   */
  public String getDataObjectName()
  {
     return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * @return    String
   * label      
   */
  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }
  /**
   * @param     String attrValue
   * @return    void
   * label      
   */
  public final void setLabel(String attrValue)
  {
    setAttributeValue(PROMPT_ATTR,attrValue);
  }
 
  
  /**
   * @return    String
   * LabelStyleCssClass, falling back to the style class      
   */
  public final String getLabelCSSClassName()
  {
    // Only null falls back to the style class; an empty string is returned unchanged.
    String cssClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    if( cssClass==null )
    {
      cssClass = getStyleClass();
    }

    return cssClass;
  }
  /**
   * @param     String attrValue
   * @return    void
   * LabelStyleCssClass      
   */
  public final void setLabelCSSClassName(String attrValue)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS,attrValue);
  }
 
    
  /**
   * @return    String
   * style      
   */
  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }
  
 
  /**
   * @return    String
   * tabularFunctionCode      
   */
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }
  /**
   * @param     String attrValue
   * @return    void
   * tabularFunctionCode      
   */
  public final void setTabularFunctionCode(String attrValue)
  {
    setAttributeValue(TABULAR_FUNCTION,attrValue);
  }
 
   
  /**
   * @return    String
   * exportByViewAttrName      
   */
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }
  /**
   * @param     String attrValue
   * @return    void
   * exportByViewAttrName      
   */
  public final void setExportByViewAttrName(String attrValue)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME,attrValue);
  }
 
  
  /**
   * @return    String
   * viewAttributeName      
   */
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }
  /**
   * @param     String attrValue
   * @return    void
   * viewAttributeName      
   */
  public final void setViewAttributeName(String attrValue)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME,attrValue);
  }
 
  
  /**
   * @return    String
   * viewUsageName      
   */
  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }
  /**
   * @param     String attrValue
   * @return    void
   * viewUsageName      
   */
  public final void setViewUsageName(String attrValue)
  {
    setAttributeValue(VIEW_USAGE_NAME,attrValue);
  }
 
  
  /**
   * @return    String
   * uINodeName      
   */
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }
  /**
   * @param     String attrValue
   * @return    void
   * uINodeName      
   */
  public final void setUINodeName(String attrValue)
  {
    setAttributeValue(NAME,attrValue);
  }
 
   
  /**
   * @return    boolean
   * queryable      
   */
  public final boolean isQueryable()
  {
    // Unset counts as false here, unlike wrap; only the exact string "yes" is true.
    return ("yes".equals((String)getAttributeValue(QUERYABLE)));
  }
  /**
   * @param     boolean attrValue
   * @return    void
   * queryable      
   */
  public final void setQueryable(boolean attrValue)
  {
    String attrValueAsString = attrValue?"yes":"no";
    setAttributeValue(QUERYABLE,attrValueAsString);
  }
 
  /**
   * @return    boolean
   * sortable      
   */
  public final boolean isSortable()
  {
    // Same convention as isQueryable: false unless the stored value is exactly "yes".
    return ("yes".equals((String)getAttributeValue(SORTABLE)));
  }
  /**
   * @param     boolean attrValue
   * @return    void
   * sortable      
   */
  public final void setSortable(boolean attrValue)
  {
    String attrValueAsString = attrValue?"yes":"no";
    setAttributeValue(SORTABLE,attrValueAsString);
  }
 
  /**
   *
   * @param    OAPageContext pageContext
   * @return   void
   * processRequest method
   */  
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext,this);
  }
  
  /**
   *
   * @param    OAPageContext pageContext
   * @return   void
   * processFormData method
   */  
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext,this);
  }
  
  /**
   *
   * @param    OAPageContext pageContext
   * @return   void
   * processFormRequest method
   */  
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext,this);
  }
  
  /**
   *
   * @param    OAPageContext pageContext
   * @return   void
   * finalizeRequest method
   */  
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext,this);
  }
  /**
   *
   * @param    int index
   * @return   UINode
   * removeIndexedChild method
   */
  
  public UINode removeIndexedChild(int index)
  {
		// The helper is called while the child is still at this index; the superclass then removes
		// it and returns it.
		getWebBeanInstanceHelper().removeIndexedChild(this, index);
   	    return super.removeIndexedChild(index);
		
  }
 
  /**
   *
   * @param    int index
   * @param    UINode child
   * @return   VOID
   * replaceIndexedChild method
   */
  public void replaceIndexedChild(int index, UINode child)
  {
		// Unlike the other child mutators, the superclass replaces the child first and the helper
		// runs afterward, so the helper sees the new child in place.
		super.replaceIndexedChild(index,child);
		getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
		
  }
/**
   * clearIndexedChildren
   */
  public void clearIndexedChildren()
  {
    // The helper runs while the children are still present; the superclass clears them afterward.
    getWebBeanInstanceHelper().clearIndexedChildren(this); 
	super.clearIndexedChildren();
        
  }
  
  /**
   *
   * @param    String name
   * @param    UINode child
   * @return   VOID
   * setNamedChild method
   */
  
  public void setNamedChild(String name, UINode child)
  { 
		// The helper runs before the named child is set, so any previous child under that name is
		// still attached.
		getWebBeanInstanceHelper().setNamedChild(this, name, child);
		super.setNamedChild(name,child);
		
  }
			
  /**
   * @return    boolean isDeveloperMode
   * developerMode  
   */
  
  
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }
  /**  
   * @param     OAPageContext pContext
   * @return    void
   * set Developer Mode
   */
  public final void setDeveloperMode(OAPageContext pContext)
  {
    // A snapshot taken when this is called; later changes in the page context are not reflected. A
    // null context throws NullPointerException.
    mDeveloperMode = pContext.isDeveloperMode();
  }
   
     /**
     * @return    String applicationModuleDefinitionName
     * applicationModuleDefinitionName
     */  
    public final String getApplicationModuleDefinitionName()
    {
      return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
    }
  
    
     /**
     * @return    String applicationModuleUsageName
     * applicationModuleUsageName
     */  
    public final String getApplicationModuleUsageName()
    {
      return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
    }
  
    /**
     * @param     String applicationModuleDefinitionName
     * @return    void
     * applicationModuleDefinitionName
     */  
    public final void setApplicationModuleDefinitionName(String applicationModuleDefinitionName)
    {
      setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME,applicationModuleDefinitionName);
    }
  
    
     /**
     * @param     String applicationModuleUsageName
     * @return    void
     * applicationModuleUsageName
     */  
    public final void setApplicationModuleUsageName(String applicationModuleUsageName)
    {
      setAttributeValue(APPLICATION_MODULE_USAGE_NAME,applicationModuleUsageName);
    } 

	 /**
	 * @return    boolean isAddIndexedChildrenEnabled
	 * addIndexedChildrenEnabled; false when the attribute is not set
	 */  
	public final boolean isAddIndexedChildrenEnabled()
	{
		// Stored as a Boolean, not as a "yes"/"no" string; any other type stored under this key
		// throws ClassCastException.
		Boolean addIndexedChildrenEnabled = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
		// Unset means disabled.
		if( addIndexedChildrenEnabled==null )
		{
			return false;
		}

		return addIndexedChildrenEnabled.booleanValue();
	}   
}
