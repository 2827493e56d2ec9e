package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageBoxHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessageBoxBean;

/**
 * Message box basically can output message associated with UINode.
 * Developers can use message box to show more than one message at one time.
 */
public class OAMessageBoxBean extends          MessageBoxBean 
                              implements       OAWebBean,
                                               OAWebBeanConstants
{
  // ---------------------------------------------------------------------
  // ---------------------------Static And Instance Variables-------------
  // ---------------------------------------------------------------------

  public final static String  RCS_ID = "$Header: OAMessageBoxBean.java 120.5 2005/06/10 07:55:25 devuser1 noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.message");

  /**
   * One helper instance is shared by every bean of this class; getHelper and
   * getWebBeanInstanceHelper both return it, so it must not hold per-bean state.
   */
  private  static OAMessageBoxHelper mWebBeanHelper = new OAMessageBoxHelper();

  /**
   * Transient, so after deserialization this reads false until setDeveloperMode is called again.
   */
  private  transient boolean           mDeveloperMode = false; 
  /**
   * Created lazily by populatePPRMap, so getPPRMap returns null until the first entry is added.
   */
  private HashMap                      mBeanMap;

  // ---------------------------------------------------------------------
  // ---------------------------Static Methods -------------------
  // ---------------------------------------------------------------------
  /*
   * Get the OAWebBeanHelper handling the instance behavior for this class.
   */
  public  static OAWebBeanHelper getHelper()
  {
     return mWebBeanHelper;
  }


  // --------------------------------------------------------------
  // ----------------Instance Methods----------------
  // --------------------------------------------------------------
  public OAMessageBoxBean()
  {
    getWebBeanInstanceHelper().initialize(this, "MESSAGE_BOX");
  }
  
  /**
   * Skips the helper initialization that the public constructor performs, so a subclass using this
   * constructor must initialize itself.
   */
  protected OAMessageBoxBean(boolean registerDefaultStore)
  {
  }  

  /*
   * Get the OAWebBeanHelper handling the instance behavior for this class.
   */
  protected  OAWebBeanHelper getWebBeanInstanceHelper()
  {
     return mWebBeanHelper;
  }

  /*
   * add/update entries in PPR map.
   */ 
  public void populatePPRMap(AttributeKey attrKey,Object attrVal )
    {
      if ( mBeanMap == null )
         mBeanMap = new HashMap(10);

      // A key that is already present has its value replaced, not duplicated.
      mBeanMap.put(attrKey,attrVal);
    }

  
  /*
   * Retrieve the Attribute value Map associated with developer's set attributes
   */ 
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
  

  /**
   * If SET to true, the data wraps.
   * By default, the wrapping is turned on.
   */
  public final boolean isWrapEnabled()
  {
     String  attrValue =  (String) getAttributeValue(WRAP_ENABLED);
 
     // A missing or blank value means wrapping is on
     if (( attrValue == null ) || ( attrValue.trim().equals("")))
         attrValue = "yes";
    
     // Matching is exact and case-sensitive, so a stored "YES" or "Yes" reads as wrapping off.
     return "yes".equals(attrValue);
  }

  /**
   * By default, the wrapping is turned on.
   */
  public final void setWrapEnabled(boolean isWrapEnabled)
  {
     // Stored as the strings "yes"/"no" because isWrapEnabled compares against "yes".
     setAttributeValue(WRAP_ENABLED,
              isWrapEnabled ? "yes" : "no");
  }

  public void addIndexedChild(String msgAttrValue)
  {
    // The helper builds the child node from the string, and that returned node is what gets added.
    super.addIndexedChild( 
                           getWebBeanInstanceHelper().addIndexedChild(this,msgAttrValue) );

  }


  public void addIndexedChild(UINode indexedItem)
  {

      // The helper is notified before the child is added to the list.
      getWebBeanInstanceHelper().addIndexedChild(this,indexedItem);

      super.addIndexedChild(indexedItem);
  }


  public void addIndexedChild(int index, UINode indexedItem)
  {
      getWebBeanInstanceHelper().addIndexedChild(this,index,indexedItem);

      super.addIndexedChild(index, indexedItem);
  }


  public OAWebBean createLabel(OAWebBean parentBean, String prompt)
  {
      return getWebBeanInstanceHelper().createLabel(parentBean,prompt);
  }

  public OAWebBean createLabel(String prompt)
  {
      return getWebBeanInstanceHelper().createLabel(this,prompt);
  }

  public OAWebBean findIndexedChild(OAWebBean parentBean, String rowName)
  {
      // Ignores this bean and searches recursively under parentBean instead.
      return parentBean.findIndexedChildRecursive(rowName);
  }

  public OAWebBean findIndexedChild(String rowName)
  {
    // Searches only this bean's indexed children, not named children.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), rowName);
  }  

  public OAWebBean findChildRecursive(String nodeName)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this,nodeName);
  }

  public OAWebBean findIndexedChildRecursive(String uniqueID)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), uniqueID);
  }  


  /**
   * Get the fully qualified class name of an application module<BR>
   * object instance providing data queryable by this control bean.
   * @return The fully qualified class name of an application module.
   */
  public final String getApplicationModuleClass()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }
  /**
   * The fully qualified class name of an application module<BR>
   * object instance providing data queryable by this control bean.
   * @param value The fully qualified class name of an application module.
   */
  public final void setApplicationModuleClass(String value)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, value);
  }

  public Object getAttributeValueImpl (RenderingContext context, 
                                             AttributeKey attributeKey, boolean evaluateParentnode)
  {
      // Attribute lookup goes through the helper with this bean's own attribute map, so every
      // typed getter here resolves through it.
      return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, 
                                                              getAttributeMap(),
                                                              attributeKey, evaluateParentnode);
  }

 
  /**
   * Set the value of the specified attribute to the specified value
   * on this bean.
   */
  public void setAttributeValue(AttributeKey attr,
                                Object value)
  {
    // The create flag passed for the attribute map is true only when value is non-null.
    getWebBeanInstanceHelper().setAttributeValue(this, 
                                                 getAttributeMap(value != null),attr,value);
  }

 

  /**
   * A fully qualified class name of a Java object
   * instance providing controlling logic for this bean
   * or region.
   */
  public final String getControllerClass()
  {
    return (String) getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * A fully qualified class name of a Java object
   * instance providing controlling logic for this bean
   * or region.
   */
  public final void setControllerClass(String value)
  {
    setAttributeValue(CONTROLLER_CLASS, value);
  }


   public final String getCSSClass()
   {
       // Alias for the style class; the label has its own class in getLabelCSSClassName.
       return getStyleClass();
   }

   public final void setCSSClass(String cssClass)
   {
        setStyleClass(cssClass);
   }
        
  /**
   * get data attribute name
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
  * return data object name associated with this bean.
  */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }
   


  /**
   * Optional prompt text for the bean. This is usually
   * used as the label text for the bean.
   */
  public final String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Optional prompt text for the bean.
   */
  public final void setLabel(String value)
  {
    setAttributeValue(PROMPT_ATTR, value);
  }

   /**
    * CSS style class for the label; falls back to the bean's style class.
    */

  public final String getLabelCSSClassName()
  {
     String label_css = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
     // Only null falls back to the style class; an empty string is returned as it is.
     if (label_css != null)
        return label_css;
     else
        return getStyleClass();
   }

  /**
   * The default css class to be used for rendering the prompt of this bean
   */

  public final void setLabelCSSClassName(String cssClass)
  {
     setAttributeValue(LABEL_STYLE_CSS_CLASS, cssClass);
  }

  /**
   * Whether this item is required in the context of form
   * submission.
   */
  public final String getRequired()
  {
    return(String)  getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * Whether this item is required in the context of form
   * submission.
   */
  public final void setRequired(String value)
  {
    setAttributeValue(REQUIRED_ATTR, value);
  }
  /**
   * A set of CSS properties associated with the bean used for inline style specification.
   */
  public final String getStyle()
  {
    return (String) getAttributeValue(STYLE);
  }
  /**
   * Stores the function code passed in a form parameter with the associated bean without any rendering
   */
  public final String getTabularFunctionCode()
  {
     return (String) getAttributeValue(TABULAR_FUNCTION);
  }

   /**
    * Stores the function code as hidden form parameter
    */
  public final void setTabularFunctionCode(String formFunctionCode)
  {
     setAttributeValue(TABULAR_FUNCTION,formFunctionCode);
  }

  /**
   * Return the name of the view attribute which should be used for Export -By data
   * This attribute name is generally used when one viewAttribute is used for data querying
   * and another for retrieving the data and displaying it in the UI formatted as per the
   * attribute property
   */
  public final String getExportByViewAttrName()
  {
     return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }
  /**
   * Set the name of the view attribute which should be used for Export -By data
   * This attribute name is generally used when one viewAttribute is used for data querying
   * and another for retrieving the data and displaying it in the UI formatted as per the
   * attribute property
   */
  public final void setExportByViewAttrName(String viewAttrName)
  {
     setAttributeValue(EXPORTBY_VIEW_ATTR_NAME,viewAttrName);
  }

  /**
   * Language and environment independent name used to 
   * identify the view attribute bound to this bean
   */
  public final String getViewAttributeName()
  {
    return (String)  getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * Set the view attribute name.
   */
  public final void setViewAttributeName(String value)
  {
      setAttributeValue(VIEW_ATTRIBUTE_NAME,value);
  }

  /**
   * Language and environment independent name used to 
   * identify the view usage associated with this bean
   */
  public final String getViewUsageName()
  {
    return (String)  getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Set the view usage name.
   */
  public final void setViewUsageName(String value)
  {
      setAttributeValue(VIEW_USAGE_NAME,value);
  }



  /**
   * Language and environment independent name used to 
   * identify a UINode.
   */
  public final String getUINodeName()
  {
   
    return (String)getAttributeValue(NAME);
  }

  /**
   * Language and environment independent name used to 
   * identify a UINode.
   */
  public final void setUINodeName(String uiNodeName)
  {
    setAttributeValue(NAME, uiNodeName);
  }


  /**
   * The Queryable property indicates if the attribute
   * should be included in the query panel.
   * YES
   * NO
   */
  public final boolean isQueryable()
  {
    // Unlike wrapping, an unset value reads as false; only an exact "yes" gives true.
    return "yes".equals((String) getAttributeValue(QUERYABLE));
  }

  /**
   * The Queryable property indicates if the attribute
   * should be included in the query panel.
   * YES
   * NO
   */
  public final void setQueryable(boolean isQueryable)
  {
    setAttributeValue(QUERYABLE, isQueryable ? "yes" : "no");
  }

  /**
   * Sortable property indicates whether a given
   * column may be sorted.
   * YES
   * NO
   */
  public final boolean isSortable()
  {
    // Only an exact "yes" gives true; null or any other string gives false.
    return "yes".equals((String) getAttributeValue(SORTABLE));
  }

  /**
   * Sortable property indicates whether a given
   * column may be sorted.
   * YES
   * NO
   */
  public final void setSortable(boolean isSortable)
  {
    setAttributeValue(SORTABLE, isSortable ? "yes" : "no");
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
    getWebBeanInstanceHelper().processFormRequest(pageContext,this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext,this);
  }
  public UINode  removeIndexedChild(int index)
  {
      // The helper runs before the child is removed, so it can still see the child at this index.
      getWebBeanInstanceHelper().removeIndexedChild(this,index);
      return super.removeIndexedChild(index);
  }
  
  public void replaceIndexedChild(int index, UINode indexedChild) 
  {
     // Here the order is reversed: the list is updated first and the helper sees the new child
     // already in place.
     super.replaceIndexedChild(index, indexedChild);
     getWebBeanInstanceHelper().replaceIndexedChild(this,index,indexedChild);
  }
  
  public void clearIndexedChildren()
  {
      // The helper runs while the children are still present.
      getWebBeanInstanceHelper().clearIndexedChildren(this);  
      super.clearIndexedChildren();    
  }
  
  public void setNamedChild(String name,UINode child)
  {
      // The helper sees the name and child before the base class stores it.
      getWebBeanInstanceHelper().setNamedChild(this,name,child);
      super.setNamedChild(name,child);
  }

  public final boolean isDeveloperMode()
  {
     return mDeveloperMode;
  }

  public final void setDeveloperMode (OAPageContext pageContext) 
  {
    // Copies the page context's flag at call time; it is not updated if the context changes later.
    // pageContext must not be null.
    mDeveloperMode = pageContext.isDeveloperMode();
  }    
}
