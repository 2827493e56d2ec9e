package oracle.apps.fnd.framework.webui.beans.table;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OATotalRowHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.table.TotalRowBean;

/**
 * OA web bean for a table total row. Most operations are delegated to
 * the shared OATotalRowHelper.
 */

public class OATotalRowBean extends TotalRowBean implements OAWebBean,
        OAWebBeanConstants {

    /**
     * CVS Version String.
     */
    public static final String RCS_ID = "$Header: OATotalRowBean.java 120.5 2005/06/10 10:13:11 atgops1 noship $";
    /**
     * Runs once when the class is loaded, recording this class's version string under its package
     * name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.table");

    //
    // Helper shared by all instances.
    //
    private static OATotalRowHelper mWebBeanHelper = new OATotalRowHelper();
    //
    // Transient instance field to support developer mode
    //
    private transient boolean mDeveloperMode = false;
    //
    // PPR support
    //
    private HashMap mBeanMap ;

    /*
     * Defaulting constructor
     */
    public OATotalRowBean()
    {
      super();
      // The helper is initialized with "TABLE_FORMAT_BEAN" as this bean's type. The protected
      // constructor skips this step.
      getWebBeanInstanceHelper().initialize(this, "TABLE_FORMAT_BEAN");
    }

    /*
     * Partial (used by sub-classes), skips helper initialization.
     */
    protected OATotalRowBean(boolean ignored)
    {
      // No helper initialization happens here, so a subclass using this constructor has to do its
      // own.
      super();
    }

    /**
     * Returns the helper shared across all instances.
     */
    public static OAWebBeanHelper getHelper()
    {
      // Every bean shares this one static instance, so any state the helper holds is shared by all
      // of them. Per-bean data is passed to it as arguments.
      return mWebBeanHelper;
    }
    
    /**
     * Returns the helper used by this instance, the same one
     * returned by getHelper().
     */
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
      // Every delegating method in this class goes through this hook, so a subclass can supply
      // another helper here. The static getHelper() is not affected by that.
      return mWebBeanHelper;
    }
    
    /**
     * PPR support.
     */
    public void populatePPRMap (AttributeKey key, Object value)
    {
       // The map is created lazily, so getPPRMap returns null until the first call here. A
       // duplicate key replaces the earlier value.
       if (mBeanMap == null)
          mBeanMap = new HashMap(10);
       mBeanMap.put(key,value);
    }
   
    /**
     * PPR support
     */
    public HashMap getPPRMap ()
    {
       // Returns the live map rather than a copy, or null if nothing has been populated yet.
       return mBeanMap; 
    }

    
    // Delegates to the superclass
    public Object getAttributeValue(String attrname)
    {
      return super.getAttributeValue(attrname);
    }
    
    // Delegates to the superclass
    public Object getAttributeValue(RenderingContext context, String attrname)
    {
      return super.getAttributeValue(context, attrname);
    }
    

//==================  Standard Flag Properties ================================

    /**
     * Wrapping is enabled unless a non-empty value other than "yes" is set.
     */
    public final boolean isWrapEnabled()
    {
        // The value is stored as the string "yes" or "no" by setWrapEnabled. For example, null, ""
        // or "  " gives true, "yes" gives true, and "no" or "YES" gives false, because the match
        // is case-sensitive.
        String wrap  = (String)getAttributeValue(WRAP_ENABLED);
        if (wrap == null || wrap.trim().equals(""))
        { 
           return(true);
        } 
      return "yes".equals(wrap);
    }

    /**
     * Standard method to set Wrapping support of the Bean.
     */
    public final void setWrapEnabled(boolean wrap)
    {
      // Stored as a string because readers compare it against "yes".
      setAttributeValue(WRAP_ENABLED, wrap ? "yes" : "no");
    }


//==================  UI UINode Management Methods ===========================


    /**
     * @param name name of the child to add, resolved by the helper.
     */
    public void addIndexedChild(String name)
    {
      // The helper turns the name into the node that is actually added. The superclass only ever
      // sees that node, never the name.
      super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, name));
    }

    /**
     * Adds a UI child node to the end of the indexed child list.
     * @param node UINode to add
     */
    public void addIndexedChild(UINode node)
    {
        // The helper is notified before the node is attached to the superclass list.
        getWebBeanInstanceHelper().addIndexedChild(this, node);
        super.addIndexedChild(node);
    }
    
    /**
     * Adds a UI child node at the specified index position.
     * @param i index position to add child node to
     * @param node UINode to add
     */
    public void addIndexedChild(int i, UINode node)
    {
        // The same index i goes to both the helper and the superclass, so both must agree on child
        // positions.
        getWebBeanInstanceHelper().addIndexedChild(this, i, node);
        super.addIndexedChild(i, node);
    }

    /**
     * Standard Base Bean method to create a label bean for the given bean.
     */
    public OAWebBean createLabel(OAWebBean textStyledBaseBean, String selectItemKey)
    {
        return getWebBeanInstanceHelper().createLabel(textStyledBaseBean, selectItemKey);
    }

    /**
     * Standard Base Bean method to create a label bean for this bean.
     */
    public OAWebBean createLabel(String message)
    {
        return getWebBeanInstanceHelper().createLabel(this, message);
    }

           
    /**
     * Standard Base Bean method to find an OAWebBean indexed child
     * @return The indexed child with the specified id, searched recursively
     *         below the node passed in
     */
    public OAWebBean findIndexedChild(OAWebBean webBean, String itemId)
    {
        // The search runs below webBean, not below this bean.
        return webBean.findIndexedChildRecursive(itemId);
    }

    /**
     * Standard Base Bean method to find an OAWebBean indexed child
     * @return The indexed child with the specified id if it is  
     *         attached to this Bean 
     */
    public OAWebBean findIndexedChild(String itemId)
    {
        // Only this bean's indexed node list is passed in, unlike findChildRecursive, which is
        // given the bean itself.
        return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), itemId);
    }
    
      /**
       * Standard Base Bean method to find an OAWebBean child
       * recursively, by the id passed in
       * @param itemId The id of the UINode to find
       * @return The child with the specified id if it is a 
       *         descendent of this Bean */
      public OAWebBean findChildRecursive(String itemId) {
        return getWebBeanInstanceHelper().findChildRecursive(this, itemId);
      }

      /**
       * Standard Base Bean method to find an OAWebBean indexed child
       * recursively, by the id passed in
       * @param itemId The id of the UINode 
       * @return The child with the specified id if it is  a descendent of 
       *         this Bean UINode
       **/
      public OAWebBean findIndexedChildRecursive(String itemId) {
        return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), itemId);
      }
    
    /**
     * Standard Accessor for the Application Module Class value for the Bean.
     * @return String Application Module Class value for the Bean.
     */
    public final String getApplicationModuleClass()
    {
        return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
    }
    
    /**
     * Standard Accessor to set the Application Module Class value for the Bean.
     */
    public final void setApplicationModuleClass(String className)
    {
        setAttributeValue(APPLICATION_MODULE_CLASS, className);
    }

    /**
     * Attribute retrieval, delegated to the helper.
     */
    public Object getAttributeValueImpl(RenderingContext ctx, AttributeKey key, boolean isFinal)
    {
      // Attribute reads go through the helper with this bean's attribute map, and isFinal is
      // passed on unchanged.
      return getWebBeanInstanceHelper().getAttributeValueImpl(ctx, this, getAttributeMap(), key,  isFinal);
    }

    /**
     * Used by the developer to set a custom attribute for the Bean to remember.
     * Can also be used to override the default setting for an attribute.
     * @param key AttributeKey used to set the value
     * @param value Value of the key supplied, set as an Object.
     */
    public void setAttributeValue(AttributeKey key,  Object value)
    {
        // The map argument is true only for a non-null value, so storing null does not ask for a
        // map to be created.
        getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null), key, value);
    }
    
    /** 
     * Standard Accessor for the Controller Class value for the Bean.
     * 
     * @return String  Controller Class value for the Bean.
     */
    public final String getControllerClass()
    {
        return (String)getAttributeValue(CONTROLLER_CLASS);
    }
    
    /**
     * Standard Accessor to set the Controller Class value for the Bean.
     * This value is stored as a String class name.
     */
    public final void setControllerClass(String javaClass)
    {
        setAttributeValue(CONTROLLER_CLASS, javaClass);
    }

    
    /**
     * Standard Accessor for the CSSClass value for the Bean.
     * @return String CSS Styleclass value for the Bean.
     */
    public final String getCSSClass()
    {
        // The CSS class is the bean's style class; there is no separate attribute for it.
        return getStyleClass();
    }

    /**
     * Standard Accessor to set the CSSClass value for the Bean.
     */
    public final void setCSSClass(String cssClass)
    {
        setStyleClass(cssClass);
    }


    /**
     * Standard Accessor for the Data Attribute Name value for the Bean.
     * @return String data attribute name.
     */
    public String getDataAttributeName()
    {
        return getWebBeanInstanceHelper().getDataAttributeName(this); 
    }
  
    /**
     * Standard accessor for the Data Object Name value for the Bean.
     * @return String data object name.
     */
    public String getDataObjectName()
    {
        return getWebBeanInstanceHelper().getDataObjectName(this); 
    }

    /** 
     * Standard Accessor for the Label value for the Bean.
     * 
     * @return String  label for the Bean.
     */
    public final String getLabel()
    {
        return (String)getAttributeValue(PROMPT_ATTR);
    }
    
    /**
     * Standard Accessor to set the Label value for the Bean.
     */
    public final void setLabel(String label)
    {
        setAttributeValue(PROMPT_ATTR, label);
    }

    /**
     * Standard Accessor to obtain the CSS styleClass for the Label of this Bean
     * @return the Label CSSClass for the Bean, or the Bean's style class if none is set.
     */
    public final String getLabelCSSClassName()
    {
        String labelStyleCSSClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
        // Falls back to the bean's own style class only when the label class is null. An empty
        // string is returned as it is.
        return(labelStyleCSSClass == null ? getStyleClass() : labelStyleCSSClass);
    }

    /**
     * Standard Accessor to set the Label CSSClass value for the Bean.
     */
    public final void setLabelCSSClassName(String labelStyleCssClass)
    {
        setAttributeValue(LABEL_STYLE_CSS_CLASS, labelStyleCssClass);        
    }

    /**
     * Standard Accessor to get the Required setting for the Bean.
     */
    public final String getRequired()
    {
      return (String)getAttributeValue(REQUIRED_ATTR);      
    }
            
    /**
     * Standard Accessor to set the Required setting for the Bean.
     * @param required the Required setting.
     */
    public final void setRequired(String required)
    {
      setAttributeValue(REQUIRED_ATTR, required);
    }

    /**
     * Standard Accessor to get the Style attribute of the Bean.
     * @return String Style value, null if not set
     */
    public final String getStyle()
    {
        return (String)getAttributeValue(STYLE);
    }

    /**
     * Standard Accessor for the Tabular Function Code value for the Bean.
     * @return functionCode - indicating the function associated with this UI component within 
     * a tabular function.
     */
    public final String getTabularFunctionCode()
    {
        return (String)getAttributeValue(TABULAR_FUNCTION);      
    }
     
    /**
     * Standard Accessor to set the Tabular Function Code for the Bean.
     */
    public final void setTabularFunctionCode(String functionCode)
    {
        setAttributeValue(TABULAR_FUNCTION, functionCode);
    }
  
    /**
     * Standard Accessor for the View Attribute name value used by the 
     * 'ExportBy' property.
     */
    public final String getExportByViewAttrName()
    {
        return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);      
    }
    
    /**
     * Standard Accessor to set the View Attribute name value used by the 
     * 'ExportBy' property.
     */
    public final void setExportByViewAttrName(String viewAttrName)
    {
        setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttrName);
    }
    
    /**
     * Standard Accessor for the View Attribute name value, used to
     * determine a reference to a viewAttribute.
     */
    public final String getViewAttributeName()
    {
        return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);      
    }
    
    /**
     * Standard Accessor to set the View Attribute name value used by the 
     * 'viewAttributeName' property, used to determine a reference to a 
     * viewAttribute.
     */
    public final void setViewAttributeName(String viewAttr)
    {
        setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttr);
    }
    
    /**
     * Standard Accessor for the View Usage name value used by the 
     * 'viewUsageName' property, used to determine a reference to a 
     * viewUsage.
     */
    public final String getViewUsageName()
    {
        return (String)getAttributeValue(VIEW_USAGE_NAME);      
    }
    
    /**
     * Standard Accessor to set the View Usage name value used by the 
     * 'viewUsageName' property, used to determine a reference to a 
     * viewUsage.
     */
    public final void setViewUsageName(String vo)
    {
        setAttributeValue(VIEW_USAGE_NAME, vo);
    }

    /**
     * Standard Accessor for the UI Node Name value.
     * @see #setUINodeName(String)
     */
    public final String getUINodeName()
    {

      return (String)getAttributeValue(NAME);      
    }

    /**
     * Standard Accessor to set the UI Node Name value.
     */
    public final void setUINodeName(String name)
    {
      setAttributeValue(NAME, name);
    }

    /** QueryableFlag handling method.
     */
    public final boolean isQueryable()
    {
      // Only the exact string "yes" counts. Unset means false here, unlike wrapping, which
      // defaults to true.
      return "yes".equals((String)getAttributeValue(QUERYABLE));
    }

    /**
     * Explicit setter for "Queryable YES" rather an aggregate 
     * interface setter
     */
    public final void setQueryable(boolean queryable)
    {
      setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
    }

    /** 
     * Sortable Flag handling.
     * @return Sorted flag setting, true when "yes" is set.
     */
    public final boolean isSortable()
    {
      return "yes".equals((String)getAttributeValue(SORTABLE));
    }
    
    /**
     * Stores "yes" or "no", which is the form isSortable expects.
     */
    public final void setSortable(boolean sortable)
    {
      setAttributeValue(SORTABLE, sortable ? "yes" : "no");
    }

//==================  End Of Standard Flag Properties ================================

   /** ProcessRequest Override.
     */  
    public void processRequest(OAPageContext oaPageContext)
    {
        getWebBeanInstanceHelper().processRequest(oaPageContext, this);
    }
   
    /**
     * Form data processing, delegated to the helper.
     */
    public void processFormData(
       OAPageContext oaPageContext )
   { getWebBeanInstanceHelper().processFormData(oaPageContext, this);
   }

    /**
     * Form request processing, delegated to the helper.
     */
    public void processFormRequest(OAPageContext oapagecontext)
    { getWebBeanInstanceHelper().processFormRequest(oapagecontext, this);
    }

    /**
     * Request cleanup, delegated to the helper.
     */
    public void finalizeRequest(OAPageContext oapagecontext)
    { getWebBeanInstanceHelper().finalizeRequest(oapagecontext, this);
    }

    /**
     * Remove a child from the indexed child list.
     * @param i The index position of the child to be removed
     * @return UINode removed from the specified index position,
     *         null otherwise
     */
    public UINode removeIndexedChild(int i)
    {
      // The helper is notified before removal, while the child is still at index i. The returned
      // node comes from the superclass.
      getWebBeanInstanceHelper().removeIndexedChild(this, i);

      return super.removeIndexedChild(i);
    }
  
    public void replaceIndexedChild(int i, UINode node)
    {
      // Unlike the other child changes, the superclass acts first here. The helper then sees the
      // new node already in place.
      super.replaceIndexedChild(i, node);
      getWebBeanInstanceHelper().replaceIndexedChild(this, i, node);
    }

    /**
     * Clears the indexed child list.
     */
    public void clearIndexedChildren()
    {
      // The helper runs first, so it still sees the current children.
      getWebBeanInstanceHelper().clearIndexedChildren(this);
      super.clearIndexedChildren();
    }

    /**
     * Sets a named child, notifying the helper first.
     * @param name name of the child
     * @param child child node
     */
    public void setNamedChild(String name, UINode child)
    {
      // The helper is notified before the superclass stores the child.
      getWebBeanInstanceHelper().setNamedChild(this, name, child);
      super.setNamedChild(name, child);
    }

//==================== Developer Mode support APIs  ===========================

    /**
     * Return the state of the Developer Mode setting for the Bean.
     * @return boolean - true if set, false otherwise
     */ 
    public final boolean isDeveloperMode()
    {
      // The field is transient, so after deserialization it reads false until setDeveloperMode is
      // called again.
      return mDeveloperMode;
    }


    /**
     * API to set the DeveloperMode property for this bean. Extracts the attribute
     * from the context supplied.
     * @param pageContext OAPageContext, used to determine 'Developer-Mode'.
     */
    public final void setDeveloperMode(OAPageContext pageContext)
    {
      // This is a snapshot taken at this call. Later changes in the page context are not
      // reflected.
      mDeveloperMode = pageContext.isDeveloperMode();    
    }
}
