package oracle.apps.fnd.framework.webui.beans.table;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAAddTableRowHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.table.AddTableRowBean;

/**
 * OA web bean wrapping the UIX add-table-row bean.
 */
public class OAAddTableRowBean extends AddTableRowBean
        implements OAWebBean, OAWebBeanConstants
{

    /**
     * Creates the bean without initializing it through the helper.
     */
    protected OAAddTableRowBean(
                boolean unused
              )
    {
    }

   /**
    *  Creates the bean and initializes it through the shared helper.
    **/
    public OAAddTableRowBean(
                )
    {
      // Only this constructor initializes the bean through the helper under "ADD_TABLE_ROW_BEAN";
      // the protected constructor skips that step.
      getWebBeanInstanceHelper().initialize(
            this,"ADD_TABLE_ROW_BEAN"
            );
    }

  /**
   * Get the helper shared by all instances of this bean.
   *
   * @return the helper instance.
   */
  public static OAWebBeanHelper getHelper()

    {
        // Returns the one static helper that all instances share.
        return mWebBeanHelper;
    }

  /**
   * Get the helper used by this bean instance.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Every delegating method below goes through this call, so a subclass that overrides it
    // changes the helper for all of them.
    return mWebBeanHelper;
  }


  /*** Bean-specific HashMap Registry **/

  /***
    *  Stores a value in this bean's PPR registry. Retrieved via getPPRMap()
    */
  public void populatePPRMap(
    AttributeKey key,
    Object       value
    )
    {
        // The map is created on the first put with capacity 10, so getPPRMap returns null until
        // populatePPRMap has been called once.
        if(mBeanMap == null)
            mBeanMap = new com.sun.java.util.collections.HashMap(10);

        // Putting the same key again replaces the earlier value.
        mBeanMap.put(key, value);
    }

    /**
     * Hands out the bean's own map, so changes made by the caller are seen by this bean.
     */
    public HashMap getPPRMap() { return(mBeanMap); }

  /*** END Bean-specific HashMap Registry **/
  /** Returns the value of the named attribute.
   *   @param attrName attribute name to retrieve
   */
  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }

  /** Returns the value of the named attribute using the rendering context.
   * @param rContext the rendering context
   * @param attrName attribute name to retrieve
   */
  public Object getAttributeValue(RenderingContext rContext, String attrName)
   {
    return super.getAttributeValue(rContext, attrName);
   }

  //=====================================================//
  //===         Standard WebBean Attributes            ==//
  //=====================================================//

  /**
   * Indicates whether the text in the browser will wrap or not.
   ***/
  public final boolean isWrapEnabled()
  {
    String wrapEnabled = (String)getAttributeValue(WRAP_ENABLED);

    // A null or blank value means wrapping is on; any other value except exactly "yes" means off,
    // so "YES" reads as false.
    if(wrapEnabled == null || wrapEnabled.trim().equals(""))

        return(true);
    else
        return "yes".equals(wrapEnabled);
  }

  /**
   * Sets whether the text in the browser will wrap or not.
   * @param wrapEnabled Indicates whether the text in the browser will wrap or not.
   ***/
  public final void setWrapEnabled(boolean wrapEnabled)
  {
    setAttributeValue(WRAP_ENABLED, wrapEnabled ? "yes" : "no");
  }

  /**
   * Appends an UINode into the indexed structure.
   */
  public void addIndexedChild (String mPath)
  {
    // The helper turns the path into a node, and that node is what gets added.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this,mPath));

  }
  public void addIndexedChild(UINode child)
  {
    // let the helper register the child first
    getWebBeanInstanceHelper().addIndexedChild(this,child);
    super.addIndexedChild(child);
  }

  /**
   * Adds an UINode into the indexed structure at the given offset.
   */
   public void addIndexedChild(
          int    index,
          UINode child
          )
   {
      // let the helper register the child first
      getWebBeanInstanceHelper().addIndexedChild(this,index,child);
      super.addIndexedChild(index,child);
   }

 /**
   * Creates the label (message component) for the given bean.
   */
  public OAWebBean createLabel(
          OAWebBean input,
          String    labelString
          )
  {
    return getWebBeanInstanceHelper().createLabel(input,labelString);
  }

  /**
   * To create the label (message component) for this input field.
   */
  public OAWebBean createLabel(
    String labelString
    )
  {
    return getWebBeanInstanceHelper().createLabel(this,labelString);
   }


  /**
   * Searches the indexed children of the given bean recursively.
   */
  public OAWebBean findIndexedChild(OAWebBean uiNode, String nodeName)
  {
    // Searches the given bean, not this one, so this bean's own children play no part in the
    // result.
    return uiNode.findIndexedChildRecursive(nodeName);
  }

  /**
   * finds an indexed child of this node
   */
  public OAWebBean findIndexedChild(String nodeName)
  {
    // Looks only at this bean's direct indexed children; findIndexedChildRecursive also searches
    // their descendants.
    return (OAWebBean)getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),nodeName);
  }

  /**
   * Specialized findChildRecursive code to propogate to children and children's children.
   */
  public OAWebBean findChildRecursive(String id)
  {
    return (OAWebBean)getWebBeanInstanceHelper().findChildRecursive(this,id);
  }

  /**
   * Specialized findIndexedChildRecursive code to propogate to children and children's children.
   */
  public OAWebBean findIndexedChildRecursive(String id)
  {
    return (OAWebBean)getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(),id);
  }


 /**
   * Retrieves the class name of the Application Module associated with this page.
   */
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Sets the Application Module for retrieval of attributes
   * @param value The fully qualified class name of the Application Module.
   */
  public final void setApplicationModuleClass(String value)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, value);
  }

  public Object getAttributeValueImpl(
                RenderingContext rContext,
                AttributeKey attrKey,
                boolean  forRender)
  {
      // Attribute reads go through the helper with this bean's attribute map, passing forRender
      // through unchanged.
      return getWebBeanInstanceHelper().getAttributeValueImpl(rContext,this,getAttributeMap(),attrKey,forRender);
  }

  public void setAttributeValue(
    AttributeKey attrKey,
    Object       value
    )
  {
    // The map is requested for creation only when a non-null value is stored, so storing null does
    // not create a map.
    getWebBeanInstanceHelper().setAttributeValue(this,getAttributeMap(value != null),attrKey,value);
  }

  //======================================================//
  //=== Standard Methods shared by EVERY WebBean.       ===//
  //======================================================//

   /**
   * Retrieves controller class
   ***/
  public final String getControllerClass()
  {
    return (String)(getAttributeValue(CONTROLLER_CLASS));
  }

  /**
   * Sets controller class
   * @param value controller
   ***/
  public final void setControllerClass(String value)
  {
    setAttributeValue(CONTROLLER_CLASS,value);
  }

  /**
   * Gets the corresponding CSS class for the field.
   *
   * @return String - the CSS Class
   */
  public final String getCSSClass()
  {
    return getStyleClass();
  }

  /**
   * Sets the corresponding CSS class for the field.
   *
   * @param value - the CSS Class
   */
  public final void setCSSClass(String value)
  {
    setStyleClass(value);
  }

/**
 * EO or View Object Attribute that this component is bound to
 */
public String getDataAttributeName()
{
    return(getWebBeanInstanceHelper().getDataAttributeName(this));
}

/**
 * EO or View Object that this component is bound to
 */
public String getDataObjectName()
{
    return(getWebBeanInstanceHelper().getDataObjectName(this));
}


  /**
   * Get Input Element's Label
   */
  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Set Input Element's Label
   */
  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  /**
   * Get Label's CSS class name
   */
  public final String getLabelCSSClassName()
  {
    String ret = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // When no label class is set, the label falls back to the bean's own style class.
    if (ret == null) ret = getStyleClass();
    return ret;
  }

  /**
   * Set Label's CSS class name
   */
  public final void setLabelCSSClassName(String className)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, className);
  }

  /**
   * Is Input Element required?
   */
  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * Set Input Element required
   */
  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }


  /**
   * Input field's text style
   */
  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }



  /**
   * Returns the tabular function code.
   */
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * Sets the tabular function code.
   */
  public final void setTabularFunctionCode(String view)
  {
    setAttributeValue(TABULAR_FUNCTION, view);
  }



  //Custom Export Properties:

  /**
   * Gets the string used by export for the view attribute.
   */
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   * Sets the string used by export for the view attribute.
   */
  public final void setExportByViewAttrName(String name)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, name);
  }


  /**
   * Get the view attribute that backs up the specified component
   * if this attribute must be exported.
   */
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * Sets the view attribute that backs up the specified component
   * if this attribute must be exported.
   */
  public final void setViewAttributeName(String attr)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, attr);
  }

  /**
   * Get the view usage that backs up the specified component
   * if this attribute must be exported.
   */
  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Sets the view usage that backs up the specified component
   * if this attribute must be exported.
   */
  public final void setViewUsageName(String view)
  {
    setAttributeValue(VIEW_USAGE_NAME, view);
  }


  /**
   * Returns the name of the UINode.
   */
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  /**
   * Sets the name of the UINode.
   */
  public final void setUINodeName(String val)
  {
    setAttributeValue(NAME, val);
  }


  /**
   * Returns 'true' if the item is queryable
   */
  public final boolean isQueryable()
  {
    // Only the exact string "yes" counts; null or any other value reads as false.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  /**
   * Sets the whether this item is queryable
   */
  public final void setQueryable(boolean val)
  {
    setAttributeValue(QUERYABLE, val ? "yes" : "no");
  }

  /**
   * Returns 'true' if the item is sortable
   */
  public final boolean isSortable()
  {
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  /**
   * Sets the whether this item is sortable
   */
  public final void setSortable(boolean val)
  {
    setAttributeValue(SORTABLE, val ? "yes" : "no");
  }




  // OA DOM Beans Lifecycle methods from OAWebBean
  public void processRequest(
    OAPageContext pageContext
    )
  {
    // All four lifecycle phases go through the shared helper with this bean.
    getWebBeanInstanceHelper().processRequest(pageContext,this);
  }

  public void processFormData(
    OAPageContext pageContext
    )
  {
    getWebBeanInstanceHelper().processFormData(pageContext,this);
  }

  public void processFormRequest(
    OAPageContext pageContext
    )
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext,this);
  }

  public void finalizeRequest(
    OAPageContext pageContext
    )
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext,this);
  }


   // keep the helper in sync with changes to the children
   @Override
   public UINode removeIndexedChild(
     int index
     )
   {
       // The helper is told while the child is still at this index, before super removes it.
       getWebBeanInstanceHelper().removeIndexedChild(this, index);
       return super.removeIndexedChild(index);
   }

   @Override
   public void replaceIndexedChild(
     int    index,
     UINode node
     )
   {
     // The order is the reverse of removal: super replaces the child first, and the helper then
     // sees the new node at this index.
     super.replaceIndexedChild(index, node);
     getWebBeanInstanceHelper().replaceIndexedChild(this, index, node);
   }


   @Override
   public void clearIndexedChildren()
   {
       // The helper is told before super clears the list, so the children are still present at
       // that point.
       getWebBeanInstanceHelper().clearIndexedChildren(this);
       super.clearIndexedChildren();
   }

   @Override
   public void setNamedChild(
     String name,
     UINode child
     )
   {
     getWebBeanInstanceHelper().setNamedChild(this,name,child);
     super.setNamedChild(name,child);
   }


  // is this page in OA Developer Mode
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  // records whether the page of the given context is in OA Developer Mode
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Stores a copy of the flag, so later changes on the page context are not seen until this is
    // called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  public static final String RCS_ID =
    "$Header: OAAddTableRowBean.java 120.11 2006/06/18 17:47:18 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui.beans.table");

  /**
   * One helper, created when the class loads, serves every instance.
   */
  private static OAAddTableRowHelper mWebBeanHelper =
    new OAAddTableRowHelper();

  private HashMap mBeanMap;
  /**
   * Transient, so after deserialization this reads false until setDeveloperMode is called again.
   */
  private transient boolean mDeveloperMode = false;

}
