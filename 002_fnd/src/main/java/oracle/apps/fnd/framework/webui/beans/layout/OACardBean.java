package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OACardHelper;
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
import oracle.cabo.ui.beans.layout.CardBean;

/**
 * Card layout bean whose child management, attribute access and request processing are delegated
 * to one shared OACardHelper, reached through getWebBeanInstanceHelper().
 */
public class OACardBean extends CardBean implements OAWebBeanContainer, 
                                                    OAWebBeanConstants
{ 
    public OACardBean()
    {
        getWebBeanInstanceHelper().initialize(this, "CARD_BEAN");
    }
    /**
     * Subclasses that call this constructor get none of the "CARD_BEAN" initialization and must
     * set themselves up before use.
     */
    protected OACardBean(boolean skipload)
    {
	//
	// NOTE : This flag has no meaning. This constructor skips the
	// helper initialization done by the default constructor.
	//
    }

    public static OAWebBeanHelper getHelper() 
    {
        return mWebBeanHelper;
    } 

    /**
     * Every delegating method in this class goes through this accessor, so a subclass that
     * overrides it redirects all of them at once.
     */
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
        return mWebBeanHelper;
    }



    /**
     * Records PPR information about this webbean
     **/
    public void populatePPRMap(AttributeKey param1, Object param2)
    {
        // The map is created on first use, so getPPRMap returns null until this method runs.
        // Putting the same key again replaces the earlier value.
        if(mBeanMap == null)
        {
            mBeanMap = new HashMap(10);
        }
        mBeanMap.put(param1, param2);
    }

    /**
     * Returns the bean's own map, not a copy, and it may be null.
     */
    public HashMap getPPRMap()
    {
        return mBeanMap;
    }


    /**
     *  Delegates to the superclass getAttributeValue
     */
    public Object getAttributeValue(String name)
    {
        return super.getAttributeValue(name);
    }

    /**
     *  Delegates to the superclass getAttributeValue
     */
    public Object getAttributeValue(RenderingContext context, String name)
    {
        return super.getAttributeValue(context, name);
    }
    
    final public boolean isWrapEnabled()
    {
        String wrapEnabled=(String)getAttributeValue(WRAP_ENABLED);
        // A null, empty or whitespace-only value means wrapping is on. Any other value is on only
        // if it is exactly "yes", so "YES" and " yes " read as off.
        if((wrapEnabled==null) || wrapEnabled.trim().equals(""))
        {
          return true;
        }
        else
        {
          return "yes".equals(wrapEnabled);        
        }          
    }
    
    final public void setWrapEnabled(boolean wrapEnabled)
    {
        // Stores "yes" or "no" so that isWrapEnabled reads the value back the same way.
        setAttributeValue(WRAP_ENABLED, wrapEnabled
                                        ? "yes"
                                        : "no");
    }


  /**
   * Add a new indexed child to the end of the list
   * - overridden to enforce the valid indexed child type
   */
  public void addIndexedChild(String childType)
  {
    // check to see if the String childType is a valid indexed child type
    UINode indexChild = getWebBeanInstanceHelper().addIndexedChild(this, childType);
    // The helper checks the type and returns the node to add, and that returned node is what the
    // superclass receives, not the argument.
    super.addIndexedChild(indexChild);
  }

  /**
   * Add a new indexed child to the end of the list
   * - overridden to enforce the valid indexed child type
   */
  public void addIndexedChild (UINode child)
  {
    // check to see if the UINode child is a valid indexed child type
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    // The helper checks the child before the superclass adds it.
    super.addIndexedChild(child);
  }
  
  
    /**
     * Add a new indexed child
     * - overridden to enforce the valid indexed child type
     */
    public void addIndexedChild(int param1, UINode param2)
    {
        // check to see if the UINode child is
        // a valid indexed child type
        getWebBeanInstanceHelper().addIndexedChild(this, param1, param2);
        super.addIndexedChild(param1, param2);
    }
    
  public OAWebBean createLabel(OAWebBean ownerBean, String labelText)
  {
    return getWebBeanInstanceHelper().createLabel(ownerBean, labelText);
  }

  public OAWebBean createLabel(String labelText)
  {
    return getWebBeanInstanceHelper().createLabel(this, labelText);
  }

  public OAWebBean findIndexedChild(OAWebBean ownerBean, String childId)
  {
    // Searches the given owner bean, not this one, so a null ownerBean fails here.
    return ownerBean.findIndexedChildRecursive(childId);
  }

  public OAWebBean findIndexedChild(String childId)
  {
    return getWebBeanInstanceHelper().findIndexedChild( 
                                getIndexedNodeList(), childId );
  }

  public OAWebBean findChildRecursive(String childId)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, childId);
  }


  public OAWebBean findIndexedChildRecursive(String childId)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive( 
                                       getIndexedNodeList(), childId );
  }
  
  /**
   * get application module
   */
  public final String getApplicationModuleClass()
  {
    return  (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  
  // getAttributeValueImpl delegates the attribute lookup to the helper.
  public Object getAttributeValueImpl(RenderingContext context,
                                      AttributeKey key,
                                      boolean lookupJbo)
  {
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, 
                                           getAttributeMap(), key, lookupJbo);
  }

  /**
   *  overridden to set the value through the helper
   */
  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The flag is true only for a non-null value, and getAttributeMap gets it as its argument.
    boolean addAttrInfo = (value != null) ;

    // call the helper to set the value
    getWebBeanInstanceHelper().setAttributeValue(this,getAttributeMap(addAttrInfo), key, value);
  }

  final public String getCSSClass()
  {
    return getStyleClass();
  }

  final public void setCSSClass(String styleClass)
  {
    setStyleClass(styleClass);
  }

  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  public String getDataObjectName()
  {
    return  getWebBeanInstanceHelper().getDataObjectName(this);
  }
  
  final public String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /*
   * API to set the text label associated with the webbean
   */
  final public void setLabel(String label)
  {
    this.setAttributeValue(PROMPT_ATTR, label);
  }
  

   /**
   * Method to return the style class used for the
   * text label associated with the webbean
   */
  final public String getLabelCSSClassName()
  {
    String labelCSSClassName = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);

    // Set it to styleClass if labelCSSClassName == null.
    if( labelCSSClassName == null )
    {
      // The style class is used only when no label class is set. An empty string counts as set.
      labelCSSClassName = getStyleClass();
    }
    return labelCSSClassName;
  }

  /*
   * API to set the CSS style class
   */
  final public void setLabelCSSClassName(String currCSSClassName)
  {
    this.setAttributeValue(LABEL_STYLE_CSS_CLASS, currCSSClassName);
  }

  /*
   * API to determine whether the webbean has
   * to display an indicator that it is required
   */
  final public String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  /*
   * API to set whether the webbean has
   * to display an indicator that it is required
   */
  final public void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }

  final public String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  /*
   * Returns the tabular function code associated with the webbean
   */
  final public String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /*
   * Sets the tabular function code associated with this webbean
   */
  final public void setTabularFunctionCode(String functionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, functionCode);
  }

  final public String getExportByViewAttrName()
  {
     return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME );
  }

  final public void setExportByViewAttrName(String viewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttrName );
  }
  
  final public String getViewAttributeName()
  {
     return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME );
  }

  final public void setViewAttributeName(String viewAttrName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttrName );
  }
  
  final public String getViewUsageName()
  {
     return (String)getAttributeValue(VIEW_USAGE_NAME );
  }

  final public void setViewUsageName(String viewAttrUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewAttrUsageName );
  }

  final public String getUINodeName()
  {
     return (String)getAttributeValue(NAME );
  }

  final public void setUINodeName(String attrName)
  {
    setAttributeValue(NAME, attrName );
  }
 
  final public boolean isQueryable()
  {
    String value = (String)getAttributeValue(QUERYABLE);
    // Only an exact "yes" counts as queryable. A null value reads as false, unlike isWrapEnabled,
    // where null means on.
    return "yes".equals(value);     
  }

  final public void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, queryable ? "yes"
                                          : "no");
  }

  final public boolean isSortable()
  {
    String value = (String)getAttributeValue(SORTABLE);
    // As with isQueryable, an unset value reads as not sortable.
    return "yes".equals(value);    
  }

  final public void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable ? "yes"
                                          : "no");
  }
  
  public void processRequest(OAPageContext oapagecontext)
  {
     getWebBeanInstanceHelper().processRequest(oapagecontext, this);
  }   
  
  public void processFormData(OAPageContext oapagecontext)
  {
    getWebBeanInstanceHelper().processFormData(oapagecontext, this);
  }

  public void processFormRequest(OAPageContext oapagecontext)
  {
    /*
     * skipping processFormRequest() if the webbean is not present in PPR
     */
    if (oapagecontext.isPPRRequest()) 
    {
     String pprPathMap = (String)oapagecontext.getSessionValue("PPRPathMap");

     /*
      * if pprPathMap is not null and it does not contain the id of the 
      * current webbean we return without calling processFormRequest()
      * otherwise we go ahead with the processFormRequest()
      */
      if (pprPathMap != null)
      {
       // The name must appear wrapped in colons, so ":card1:" matches "x:card1:y" but not "card1"
       // or "x:card12:". A null name is searched for as ":null:".
       if (pprPathMap.indexOf(":"+getUINodeName()+":") < 0)
       {
         oapagecontext = null;
         return;
       }
      }
    }
    getWebBeanInstanceHelper().processFormRequest(oapagecontext, this);
  } 

  public void finalizeRequest(OAPageContext oapagecontext)
  {
     getWebBeanInstanceHelper().finalizeRequest(oapagecontext, this);
  } 

  public UINode removeIndexedChild(int index)
  {
    // The helper is told before the child is removed, while the index still points at it.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
     return super.removeIndexedChild(index);
  }
  
  public void replaceIndexedChild(int index, UINode child)
  {
    super.replaceIndexedChild(index, child);
    // Unlike removal and clearing, the helper is told here only after the superclass has replaced
    // the child.
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
  }
  
  public void clearIndexedChildren()
  {
    // The helper is told while the old children are still attached.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
     super.clearIndexedChildren();
  }
  
  /**
   * Sets a named child of this UINode, informing the helper first.
   */
   public void setNamedChild(String bindType, UINode child)
   {
     // The helper sees the binding before the superclass stores it.
     getWebBeanInstanceHelper().setNamedChild(this, bindType, child);
     super.setNamedChild(bindType, child);
   }

    /**
     * Accessor for developerMode.
     **/
    final public boolean isDeveloperMode()
    {
        return mDeveloperMode;
    }

    /**
     * Mutator for developerMode.
     * @param pageContext the page context for this web bean
     **/
    final public void setDeveloperMode( OAPageContext pageContext)
    {
        // Copies the page context's flag at call time and does not follow later changes.
        this.mDeveloperMode = pageContext.isDeveloperMode();
    }


    final public boolean isUserCustomizable()
    {
        return resolveBoolean(
            (Boolean)this.getAttributeValue(USER_CUSTOMIZABLE));
    }

    final public void setUserCustomizable(boolean customizable)
    {
        this.setAttributeValue(USER_CUSTOMIZABLE,
                               BooleanUtils.getBoolean(customizable));
    }

    final public String getCustomizationCode()
    {
        return(String)this.getAttributeValue(CUSTOMIZATION_CODE);
    }

    final public String getCustomizationApplicationId()
    {
        return(String)this.getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
    }

    final public void setCustomization(String customizationCode,
                                 String customizationApplicationId)
    {
        this.setAttributeValue(CUSTOMIZATION_CODE,
             customizationCode);
        this.setAttributeValue(CUSTOMIZATION_APPLICATION_ID,
             customizationApplicationId);
    }

    final public void setApplicationModuleClass(String amClass)
    {
        this.setAttributeValue(APPLICATION_MODULE_CLASS, amClass);
    }

    final public String getApplicationModuleDefinitionName()
    {
        return (String)this.getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
    }
    
    final public String getApplicationModuleUsageName()
    {
        return (String)this.getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
    }

    final public void setApplicationModuleDefinitionName(String amDefName)
    {
        this.setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, amDefName);
    }

    final public void setApplicationModuleUsageName(String amUsageName)
    {
        this.setAttributeValue(APPLICATION_MODULE_USAGE_NAME, amUsageName);
    }

    final public String getControllerClass()
    {
        return (String)this.getAttributeValue(CONTROLLER_CLASS);
    }

    final public void setControllerClass(String controllerClass)
    {
        this.setAttributeValue(CONTROLLER_CLASS, controllerClass);
    }
    
    final public boolean isAddIndexedChildrenEnabled()
    {        
        Boolean ret = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
        // An unset attribute means adding indexed children is disabled.
        return (ret == null) ? false : ret.booleanValue();    
    }
    
    final public boolean isStandalone()
    {
        Boolean ret = (Boolean)getAttributeValue(STANDALONE);
        // An unset attribute means the bean is not standalone.
        return (ret == null) ? false: ret.booleanValue();
    }

    final public void setStandalone(boolean standalone)
    {
        this.setAttributeValue(STANDALONE,
                               BooleanUtils.getBoolean(standalone));
    }
        
  
  final public void setText(String text)
  {
    this.setAttributeValue(TEXT_ATTR, text);
  }

  final public String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }


  public String getSortableState()
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }
  public void setSortableState(String sortableState)
  {
    setAttributeValue(SORTABLE_STATE, sortableState );
  }
  
  public int getSortSequence()
  {
    Integer sequence = (Integer)getAttributeValue(SORT_SEQUENCE);
    // Returns -1 when no sort sequence has been set.
    return (sequence == null) ? -1 : sequence.intValue();
  }

  public void setSortSequence(int sortSequence)
  {
    // Stored as an Integer so that getSortSequence can cast it back.
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sortSequence));
  }

  public String getSortByAttributeName()
  {
    return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }
  public void setSortByAttributeName(String sortByAttributeName)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, sortByAttributeName);
  }

  /**
   * One static helper serves every instance, and getHelper returns the same object.
   */
  private static OACardHelper mWebBeanHelper = 
                                    new  OACardHelper();
  /**
   * Transient, so a deserialized bean reads false until setDeveloperMode is called again.
   */
  private     transient boolean mDeveloperMode = false;
  private HashMap mBeanMap;
    
  public static final String RCS_ID = 
     "$Header: OACardBean.java 120.0.12020000.2 2014/07/09 10:02:48 spunam noship $";
  /**
   * Runs once when the class is loaded and registers RCS_ID under this package.
   */
  public static final boolean RCS_ID_RECORDED = 
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");
}
