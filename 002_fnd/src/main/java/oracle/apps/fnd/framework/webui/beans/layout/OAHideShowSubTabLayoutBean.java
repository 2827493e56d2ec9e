package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAHideShowSubTabLayoutHelper;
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
import oracle.cabo.ui.beans.layout.HideShowSubTabLayoutBean;

public class OAHideShowSubTabLayoutBean
  extends HideShowSubTabLayoutBean implements OAWebBeanContainer, OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: OAHideShowSubTabLayoutBean.java 120.0.12020000.1 2014/06/04 08:19:09 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion("$Header: OAHideShowSubTabLayoutBean.java 120.0.12020000.1 2014/06/04 08:19:09 devuser noship $",
                                   "oracle.apps.fnd.framework.webui.beans.layout");

  /**
   * One helper instance serves every bean of this class. Each call passes the bean itself, so
   * per-bean data travels as arguments.
   */
  private static OAHideShowSubTabLayoutHelper mWebBeanHelper = new OAHideShowSubTabLayoutHelper();

  /**
  * Constructor for classes which extend this class; performs no initialization.
  * @param initializing - ignored
  */
  protected OAHideShowSubTabLayoutBean( boolean initializing )
  {
  }

  static public OAWebBeanHelper getHelper()    
  {    
    return mWebBeanHelper;        
  } 

 /**
  * Public constructor; initializes the bean through the instance helper.
  */
  public OAHideShowSubTabLayoutBean()
  {
    super();
    // Only this constructor registers the bean with the helper. Subclasses using the protected
    // constructor skip this step.
    getWebBeanInstanceHelper().initialize(this, "HIDE_SHOW_SUB_TAB_LAYOUT_BEAN");
  }

 /**
  * Returns the Instance of the OAWebBeanHelper
  * used to call the implementation of most of OABean's methods.
  */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Every delegating method goes through this call, so a subclass can route them all to another
    // helper by overriding it.
    return getHelper();
  }

 /**
  * Populates PPR HashMap to be used by the parent for PPR.
  */
  public void populatePPRMap( AttributeKey pKey, Object pValue)
  {
    // The map is created on first use, so getPPRMap returns null until something has been
    // populated.
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }
    // Putting a key that is already present replaces its earlier value.
    mBeanMap.put(pKey, pValue);
  }
  

 /**
  * Returns the PPR HashMap, or null if nothing was populated.
  */
  public HashMap getPPRMap()
  {
    return mBeanMap;
  }


  /**
   * Returns the value by specified attribute name.
   *
   * @param pAttrName The name of the attribute
   * @return        value of the specified key
   * @see #setAttributeValue(AttributeKey, Object)
   */
  public Object getAttributeValue(String    pAttrName)
  {
    // Passes straight through to the superclass. It is kept here so the overloads sit next to
    // setAttributeValue.
    return super.getAttributeValue(pAttrName);
  }

  /**
  * Returns the value by specified attribute name.
  *
  * @param  pAttrName The name of the attribute
  * @return The <code>Object</code> value of the specified key
  * @see #setAttributeValue(AttributeKey, Object)
  */
  public Object getAttributeValue(RenderingContext pEnv, String    pAttrName)
  {
    // Passes straight through to the superclass with the given rendering context.
    return super.getAttributeValue(pEnv, pAttrName);
  }

  /**
   * Returns true (default) if wordwrapping is enabled 
   * on data within the layout.
   * @see #setWrapEnabled 
   */
  final public boolean isWrapEnabled()
  {
    // An unset or blank attribute means wrapping is enabled
    String wrapEnabledAttr = (String)getAttributeValue(WRAP_ENABLED);
    // Only null or whitespace-only values mean the default of true. Any other value counts as true
    // only when it is exactly "yes", so "YES" or "no" gives false.
    if(wrapEnabledAttr == null || wrapEnabledAttr.trim().equals(""))
      return true;
    else
      return "yes".equals(wrapEnabledAttr);
  }

 /**
  * By default, word-wrap is on.
  * @param wrapEnabled If true, enables word-wrapping on
  * in a particular layout.
  * @see #isWrapEnabled()
  */
 final public void setWrapEnabled(boolean wrapEnabled)
  {
    // Stores the same "yes"/"no" strings that isWrapEnabled compares against.
    setAttributeValue(WRAP_ENABLED,
                      ((wrapEnabled) ? "yes" : "no"));
  }

 /**
  * Adds a string child to the indexed children, as prepared by the helper.
  */
  @Override
  public void addIndexedChild(String pChild)
  {
    // The string added is the one returned by the helper, not necessarily pChild as given.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, pChild));
  }

 /**
  * Registers the child with the helper, then adds it to the indexed children.
  */
  @Override
  public void addIndexedChild(UINode pChild)
  {
    // The helper is called before the child is in the node list. The super call adds the same
    // pChild that was passed in.
    getWebBeanInstanceHelper().addIndexedChild(this, pChild);
    super.addIndexedChild(pChild);
  }

 /**
  * Registers the child with the helper, then adds it at the given index.
  */
  @Override
 public void addIndexedChild(int pIndex, UINode pChild)
  {
    // As with the single-argument form, the helper runs before the child is inserted at pIndex.
    getWebBeanInstanceHelper().addIndexedChild(this, pIndex, pChild);
    super.addIndexedChild(pIndex, pChild);
  }



 /**
  * Creates a <code>label</code> bean for the given parent through the helper,
  * using the given label string as its prompt.
  */
  public OAWebBean createLabel(OAWebBean pParent,
                               String pLabelStr)
  {
    return getWebBeanInstanceHelper().createLabel(pParent, pLabelStr);
  }

 /**
  * @param pLabelStr prompt attribute string to be used in creating a label object.
  *  Same as "createLabel(OAWebBean pParent, String pLabelStr)" with
  *  "this" as the first argument.
  */
  public OAWebBean createLabel(String pLabelStr)
  {
    // Same as createLabel(this, pLabelStr), with this bean as the parent.
    return getWebBeanInstanceHelper()
            .createLabel(this, pLabelStr);
  }


 /**
  * Searches the indexed children of the given bean recursively for pId.
  */
  public OAWebBean findIndexedChild(OAWebBean pSourceWebBean, String pId)
  {
    // Searches pSourceWebBean directly rather than through the helper. A found node that is not an
    // OAWebBean makes the cast throw ClassCastException.
    return (OAWebBean)pSourceWebBean.findIndexedChildRecursive(pId);
  }

 /**
  * Searches the indexed children of this container for the child
  * represented by pId.
  */
  public OAWebBean findIndexedChild(String pId)
  {
    // Only this bean's own indexed children are passed to the helper, not its named children.
    return getWebBeanInstanceHelper()
             .findIndexedChild(getIndexedNodeList(), pId);
  }

 /**
  * findChildRecursive
  * Recursive search for the child whose id matches pId within
  * this OAWebBeanContainer.
  */
  public OAWebBean findChildRecursive(String pId)
  {
    return getWebBeanInstanceHelper()
            .findChildRecursive(this, pId);
  }

 /**
  * findIndexedChildRecursive
  *  - Searches recursively within the collection of indexed children.
  */
  public OAWebBean findIndexedChildRecursive(String pId)
  {
    return getWebBeanInstanceHelper()
             .findIndexedChildRecursive(getIndexedNodeList(), pId);
  }

 /**
  * getApplicationModuleClass
  */
     final public String getApplicationModuleClass()
   {
     return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
   }

 /**
  * Unless overridden by derivative classes, the following method will not typecast the attrValue value.
  * This must be done by the other get<name>() methods.
  */
   public Object getAttributeValueImpl(RenderingContext    context,
                                       AttributeKey attrKey,
                                       boolean addToMapIfNotThere)
  {
    // The value comes back uncast. The typed getters in this class do the casting.
    return getWebBeanInstanceHelper()
            .getAttributeValueImpl(context,
                                   this, getAttributeMap(), attrKey, addToMapIfNotThere);
  }

 /**
  * Sets the <code>Object</code> representation of the value by specified attribute key.
  *
  * @param pKey The AttributeKey being set
  * @param attrValue The <code>Object</code> representation of the value.
  * @see #getAttributeValue(RenderingContext, String)
  */
  public void setAttributeValue(AttributeKey pKey,
                                Object attrValue)
  {
    // The flag passed with the attribute map is true only when attrValue is non-null.
    getWebBeanInstanceHelper()
         .setAttributeValue(this, getAttributeMap((attrValue != null)),
                             pKey, attrValue);
  }

 /**
  * getCSSClass
  */
  final public String getCSSClass()
  {
    // CSS class and style class are one attribute. setCSSClass and setStyleClass change the same
    // value.
    return getStyleClass();
  }

 /**
  * setCSSClass
  */
  final public void setCSSClass(String value)
  {
    setStyleClass(value);
  }

 /**
  * Gets the name of the data attribute for this WebBean, as resolved by the helper.
  */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper()
             .getDataAttributeName(this);
  }

  /**
   *  Gets the name of the data object for this WebBean, as resolved by the helper.
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper()
             .getDataObjectName(this);
  }

 /**
  * getLabel
  */
   final public String getLabel()
   {
     return (String)getAttributeValue(PROMPT_ATTR);
   }

 /**
  * setLabel
  */
   final public void setLabel(String value)
  {
    setAttributeValue(PROMPT_ATTR, value);
  }

 /**
  * getLabelCSSClassName
  * Gets the CSS Class name of the Label Element in the Layout.
  * If the Label CSSClassName is not set, then the style class
  * of the layout itself will be returned.
  */
   final public String getLabelCSSClassName()
  {
    String cssClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Only null falls back to the layout's style class. An empty string is returned as set.
    if( cssClass == null )
      cssClass = getStyleClass();
    return cssClass;
  }

 /**
  * setLabelCSSClassName
  */
   final public void setLabelCSSClassName(String value)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, value);
  }

 /**
  * getRequired
  */
   final public String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * setRequired
   * @param pRequired
   */
   final public void setRequired(String pRequired)
  {
    setAttributeValue(REQUIRED_ATTR, pRequired);
  }

 /**
  * getStyle
  */
  final public String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  final public String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  final public void setTabularFunctionCode(String  pTabularFunction)
  {
    setAttributeValue(TABULAR_FUNCTION, pTabularFunction);
  }

     /**
    *  Return the name of the view attribute that the selection value is exported to.
    */
    public final String getExportByViewAttrName()
    {
      return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
    }

    /**
     * Set the view attribute that selection value will be exported to.
     */
    public final void setExportByViewAttrName(String  pExportByViewAttrName)
    {
      setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, pExportByViewAttrName);
    }

 /**
  * getViewAttributeName
  */
  final public String getViewAttributeName()
   {
     return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
   }

 /**
  * setViewAttributeName
  */
   final public void setViewAttributeName(String value)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, value);
  }

  //for generating code without type coercion as UINode is in framework.
   public final void setViewUsageName(String pViewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, pViewUsageName);
  }

  //for generating code without type coercion as UINode is in framework.
  final public String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  //for generating code without type coercion as UINode is in framework.
  final public String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  //for generating code without type coercion as UINode is in framework.
  final public void setUINodeName(String value)
  {
    setAttributeValue(NAME, value);
  }

  final public boolean isQueryable()
  {
    // Unlike isWrapEnabled, an unset value gives false here.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  final public void setQueryable(boolean value)
  {
    // Stored as the strings "yes" or "no", which isQueryable compares against.
    setAttributeValue(QUERYABLE, ((value) ? "yes" : "no"));
  }

  final public boolean isSortable()
  {
    // An unset value gives false. Only the exact string "yes" gives true.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  final public void setSortable(boolean value)
  {
    // Stored as the strings "yes" or "no", which isSortable compares against.
    setAttributeValue(SORTABLE, ((value) ? "yes" : "no"));
  }

 /**
  * Processes the incoming request through the helper.
  */
    public void processRequest(OAPageContext pageContext)
    {
      getWebBeanInstanceHelper()
        .processRequest(pageContext, this);
    }

 /**
  * Processes the incoming form data through the helper.
  */
    public void processFormData(OAPageContext pageContext)
    {
      getWebBeanInstanceHelper().processFormData(pageContext, this);
    }


  /**
   * Processes the form request through the helper.
   * On a PPR request, processing is skipped when this bean's name is not
   * part of the PPR path stored in the session.
   */
    public void processFormRequest(OAPageContext pageContext)
    {
      if(pageContext.isPPRRequest())
      {
        // With no path map in the session, a PPR request is processed like a full request.
        String pprPathMap = (String)pageContext.getSessionValue("PPRPathMap");
        if (pprPathMap != null)
        {
          // The node name is wrapped in colons so that it only matches a whole entry of the
          // colon-delimited path, so "ab" does not match inside ":abc:". A null node name is
          // searched for as ":null:".
          if ((pprPathMap.indexOf(":" + getUINodeName() + ":") < 0))
          {
            // Returning here skips the helper entirely, so no form-request handling happens for
            // this bean or through it on this request.
            return ;
          }
        }
      }
      getWebBeanInstanceHelper()
        .processFormRequest(pageContext, this);
    }
   
  /**
   * Called after the current page is processed, to let the helper
   * finalize the request for this webBean.
   */
    public void finalizeRequest(OAPageContext pageContext)
    {
      getWebBeanInstanceHelper()
        .finalizeRequest(pageContext, this);
    }

 /**
  * Remove an UINode from this Container at the given index.
  */
  public UINode removeIndexedChild(int pIndex)
  {
    // The helper runs while the child is still at pIndex. Moving the super call first would shift
    // the following children before the helper sees them.
    getWebBeanInstanceHelper()
      .removeIndexedChild(this, pIndex);
    return super.removeIndexedChild(pIndex);
  }

 /**
  * Replaces the indexed child at the given index.
  */
  public void replaceIndexedChild(int pIndex, UINode pChild)
  {
    // Unlike the add and remove overrides, the node list is updated before the helper is called,
    // so the helper sees pChild already at pIndex.
    super.replaceIndexedChild(pIndex, pChild);
    getWebBeanInstanceHelper()
      .replaceIndexedChild(this, pIndex, pChild); 
  } //end replaceIndexedChild()

 /**
  * clearIndexedChildren
  * Overriding this method to clear the IndexedNodeTables as well.
  */
  public void clearIndexedChildren()
  {
    // The helper is called before the node list is emptied, so it can still reach the current
    // children.
    getWebBeanInstanceHelper()
       .clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

 /**
  * This method sets a UINode as a named child to this Container.
  */
  public void setNamedChild(String name, UINode pChild)
  {
    // The helper is called before the named child is stored.
    getWebBeanInstanceHelper()
        .setNamedChild(this, name, pChild);
    super.setNamedChild(name, pChild);
  }


  /**
   * Transient, so a deserialized bean reads false until setDeveloperMode is called again.
   */
  transient private boolean mDeveloperMode = false;

  /**
   * This returns true when we are in "developer"
   * mode.
   */
  final public boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

 /**
  * setDeveloperMode
  */
  final public void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's flag at call time. Later changes on the context are not picked up.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

 /**
  * isUserCustomizable
  */
  final public boolean isUserCustomizable() 
  {
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

 /**
  * setUserCustomizable
  */
  final public void setUserCustomizable(boolean pUserCustomizable)
  {
    // Stored as a Boolean, which is what isUserCustomizable casts the value back to.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(pUserCustomizable));
  }

 /**
  * getCustomizationCode
  */
  final public String getCustomizationCode() 
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }


 /**
  * getCustomizationApplicationID
  */
  final public String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * setCustomization
   */
  final public void setCustomization(String pCustomizationCode,
                                     String pCustomizationApplicationID)
  {
    // The code and application id are set as two separate attributes, and neither is checked
    // against the other.
    setAttributeValue(CUSTOMIZATION_CODE, pCustomizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, 
                      pCustomizationApplicationID);
  }

 /**
  * setApplicationModuleClass
  */
  final public void setApplicationModuleClass(String pApplicationModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, pApplicationModuleClass);
  }


    /**
     * Returns the name of the ApplicationModule definition.
     */
     final public String getApplicationModuleDefinitionName()
    {
      return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
    }

    /**
     * Returns the name of the ApplicationModule usage.
     */
     final public String getApplicationModuleUsageName()
    {
      return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
    }

    /**
     * Sets the name of the ApplicationModule definition.
     */
    final public void setApplicationModuleDefinitionName(String pApplicationModuleDefinitionName)
    {
      setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, pApplicationModuleDefinitionName);
    }

    /**
     * Sets the name of the ApplicationModule usage.
     */
    final public void setApplicationModuleUsageName(String pApplicationModuleUsageName)
    {
      setAttributeValue(APPLICATION_MODULE_USAGE_NAME, pApplicationModuleUsageName);
    }

  /**
   * Returns the name of the controller class of this webBean.
   */
  final public String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  final public void setControllerClass(String   pControllerName)
  {
    setAttributeValue(CONTROLLER_CLASS, pControllerName);
  }

 /**
  * isAddIndexedChildrenEnabled
  */
  final public boolean isAddIndexedChildrenEnabled()
  {
    Boolean val = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // An unset attribute means false.
    return (val == null) ? false : val.booleanValue();
  }

    /**
     * Returns the standalone attribute; false when unset.
     */
  final public boolean isStandalone()
  {
    Boolean val = (Boolean)getAttributeValue(STANDALONE);
    // An unset attribute means false.
    return (val == null) ? false : val.booleanValue();
  }

  final public void setStandalone(boolean pStandalone)
  {
    // Stored as a Boolean, matching the cast in isStandalone.
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(pStandalone));
  }

 /**
  * Sets the text attribute.
  */
  final public void setText(String pText)
  {
    setAttributeValue(TEXT_ATTR, pText);
  }


  final public String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }

 /**
  * getSortableState
  */
   public String getSortableState()
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }

 /**
  * setSortableState
  */
   public void setSortableState(String pSortableState)
  {
    setAttributeValue(SORTABLE_STATE, pSortableState);
  }

 /**
  * getSortSequence
  */
   public int getSortSequence()
  {
    Integer attrValue = (Integer)getAttributeValue(SORT_SEQUENCE);
    // -1 is returned when no sort sequence has been set.
    return (attrValue == null) ? -1 : attrValue.intValue();
  }

 /**
  * setSortSequence
  */
   public void setSortSequence(int pSortSequence)
  {
    // Stored as an Integer, matching the cast in getSortSequence.
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(pSortSequence));
  }

 /**
  * getSortByAttributeName
  */
   public String getSortByAttributeName()
  {
    return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

 /**
  * setSortByAttributeName
  */
   public void setSortByAttributeName(String pSortAttributeName)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, pSortAttributeName);
  }

  private HashMap mBeanMap;

}
