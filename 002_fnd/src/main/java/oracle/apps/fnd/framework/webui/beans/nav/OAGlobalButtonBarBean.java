package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAGlobalButtonBarHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.GlobalButtonBarBean;

public class OAGlobalButtonBarBean extends GlobalButtonBarBean implements OAWebBean, OAWebBeanConstants
{
    /**
     * RCS_ID_RECORDED is set when the class is initialized, so loading this class registers its
     * version.
     */
    public static final String RCS_ID="$Header: OAGlobalButtonBarBean.java 120.6 2009/07/21 20:11:48 builder2 ship $";
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.nav");

    /**
     * One helper instance is shared by every button bar bean. Calls pass the bean itself, so the
     * helper gets its target from the arguments.
     */
    private static OAGlobalButtonBarHelper mWebBeanHelper = new OAGlobalButtonBarHelper();
    /**
     * Transient, so after deserialization this reads false until setDeveloperMode runs again.
     */
    private transient boolean mDeveloperMode  = false;
    /**
     * Null until populatePPRMap first stores a value.
     */
    private HashMap mBeanMap;

    // Constructor
    public OAGlobalButtonBarBean()
    {
      // Helper initialization happens only here; the protected constructor skips it and ignores
      // its flag.
      getWebBeanInstanceHelper().initialize(this,"GLOBAL_BUTTON_BAR_BEAN");
    }

    // Constructor that skips helper initialization
    protected OAGlobalButtonBarBean( boolean initAttrs)
    {
    }

    /* Return the singleton WebBeanHelper.
     *  This is the only way to get the instance of
     *  the GlobalButtonBarBeanHelper.
     */
    public static OAWebBeanHelper getHelper()
    {
        return mWebBeanHelper;
    }

    public UINode getIndexedChild(RenderingContext context,
      int index)
    {
      // A raw text child is replaced by the child after it unless the request has slidemenu=Y, in
      // any case. For example, with children [menu1, text, menu2], index 1 returns menu2 when
      // slidemenu is absent or "N".
      UINode realChild = super.getIndexedChild(context, index);

      // raw text children between menu items are skipped unless the
      // slide menu is requested
      if(realChild instanceof OARawTextBean)
      {
        // Without a page context the parameter cannot be read, so the raw text is always skipped.
        OAPageContext pageContext = (OAPageContext)OARenderingContext.getOAPageContext(context);
        if(pageContext!=null)
        {
          if("Y".equalsIgnoreCase(pageContext.getParameter("slidemenu")))
          {
            return realChild;
          }
          // Only one position is skipped. If the next child is also raw text, it is returned as
          // is.
          return super.getIndexedChild(context, index+1);
        }
        return super.getIndexedChild(context, index+1);
      }

      return realChild;
    }
    //
    // Return the WebBeanHelper.
    // The only purpose of this method is to allow overriding.
    //
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
    // All delegation reads the helper through this method rather than the field, so a subclass
    // override changes every call.
    return mWebBeanHelper;
    }


    /**
     * Stores a value in the PPR map, creating the map on first use
     * */
    public void populatePPRMap(AttributeKey aAttributeKey, Object aValue)
    {
        // Created on first use with capacity 10. A repeated key overwrites the earlier value.
        if(mBeanMap == null)
        {
            mBeanMap = new HashMap(10);
        }
        mBeanMap.put( aAttributeKey, aValue);
    }

    /**
     * Returns the PPR map
     * */
    public HashMap getPPRMap()
    {
         // Null when nothing has been stored. Otherwise it returns the live field, not a copy.
         return mBeanMap;
    }

    /**
     * Returns the value of an attribute of this component.
     *
     * @param attrName case insensitive
     */
    public Object getAttributeValue(String attrName)
    {
    return super.getAttributeValue(attrName);
    }

    /*
     * Returns the value of an attribute of this component for the given
     * rendering context.
     *
     *  @param attrName case insensitive
    */
    public Object getAttributeValue(RenderingContext context,String attrName)
    {
    return super.getAttributeValue(context, attrName);
    }




    /*
     Defines if the text can wrap or not in HTMLs
    */
    public final boolean isWrapEnabled()
    {
        String wrapEnabled = (String) getAttributeValue(WRAP_ENABLED) ;

        // A null, empty or blank value leaves wrapping on. Otherwise only the exact string "yes"
        // enables it, so "Yes" disables it.
        if( wrapEnabled != null && !wrapEnabled.trim().equals("") )
            {
            return    "yes".equals(wrapEnabled);
        }

        return true;
    }

    /*
    Sets wrap attribute of text.
    */
    public final void setWrapEnabled(boolean wrapEnabled)
    {
        // Writes the "yes"/"no" strings that isWrapEnabled reads.
        setAttributeValue(WRAP_ENABLED, (wrapEnabled) ? "yes": "no");
    }

    /**
     * Adds a component to a list of components by name.
     * @param itemString  indexed ID string
     * @return None
     */
    public void addIndexedChild(String itemString)
    {
    // The helper's result is cast to UINode before it is appended; a non-UINode result fails here.
    UINode childNode = (UINode)getWebBeanInstanceHelper().addIndexedChild(this,itemString);
    super.addIndexedChild(childNode);
    }

    /**
     * Inserts a component into the list of components.
     * @param position  index position to add at
     * @param child  component to add
     * @return None
     */
    public void addIndexedChild(int position,UINode child )
    {

    // The helper sees the insertion before the parent's list changes. The same order holds for
    // appending and removing, while replaceIndexedChild reverses it.
    getWebBeanInstanceHelper().addIndexedChild(this,position,child );
    super.addIndexedChild(position,child);
    }

    /**
     * Adds a WebBean to a list of components.
     * @param child  component to add
     * @return None
     */
    public void addIndexedChild(UINode child)
    {
    getWebBeanInstanceHelper().addIndexedChild(this,child);
    super.addIndexedChild(child);
    }



    /**
     * Creates a label component that is associated with an input component.
     * Be sure to set the label and ID attributes.
     * @param inputItem  input component to create label for
     * @param itemID   input component for which this is a label
     * @return The OAWebBean that is created.
     */
    public OAWebBean createLabel(OAWebBean inputItem, String itemID)
    {
    return getWebBeanInstanceHelper().createLabel(inputItem, itemID) ;
    }

    /**
     * Overloaded helper method, creates a label component that is associated
     * with an input component. Be sure to set the label and ID attributes.
     * @param itemID   input component to create label for
     * @return The OAWebBean that is created.
     */
    public OAWebBean createLabel(String itemID)
    {
    return getWebBeanInstanceHelper().createLabel(this, itemID) ;
    }

    /**
     * Returns a reference to the OAWebBean of the named indexed child using
     * the itemID passed in, only through a lookup based on ID
     * @param itemID   index ID of the item to look for
     * @return Returns a reference to the OAWebBean
     */
    public OAWebBean findIndexedChild(OAWebBean parentItem,
                      String  itemID)
    {
    // Ignores this bean and searches under parentItem. A null parentItem throws
    // NullPointerException.
    return parentItem.findIndexedChildRecursive(itemID);
    }

    public OAWebBean findIndexedChild(String  itemID)
    {
    // Passes only the indexed child list, unlike findChildRecursive, which passes the whole bean.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
                               itemID) ;
    }


    public OAWebBean findChildRecursive(String id)
    {
    return getWebBeanInstanceHelper().findChildRecursive(this, id) ;
    }


    public OAWebBean findIndexedChildRecursive(String id)
    {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id) ;
    }


    // The Application Module Class Name.
    public final String getApplicationModuleClass()
    {
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS) ;
    }

    public final void setApplicationModuleClass(String applicationModuleClass)
    {
    setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass) ;
    }

    public Object getAttributeValueImpl(RenderingContext context,
                                           AttributeKey key,
                                           boolean absoluteValue)
    {

    // Attribute reads for all the typed getters go through the helper with this bean's attribute
    // map.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context,
                                    this,
                                    getAttributeMap(),
                                    key,
                                    absoluteValue);
    }


    /**
     * Sets an attribute value
     * @param key   Attribute name (case insensitive)
     * @param value Attribute value to set
     */
    public void setAttributeValue(AttributeKey key, Object value)
    {
    // The flag passed with the map is true only for non-null values.
    getWebBeanInstanceHelper().setAttributeValue(this,
                            getAttributeMap(value != null),
                            key,
                            value);
    }


    // The Controller Class Name.
    public final String getControllerClass()
    {
    return (String) getAttributeValue(CONTROLLER_CLASS) ;
    }

    public final void setControllerClass(String controllerClass)
    {
    setAttributeValue(CONTROLLER_CLASS, controllerClass) ;
    }

        // Return the CSS Class Name.
    public final String getCSSClass()
    {
        return getStyleClass() ;
    }

    // Set the CSS Class Name.
    public final void setCSSClass(String cssClass)
    {
        setStyleClass(cssClass) ;
    }

    /**
     * Returns the suggested attribute name in the databinding tool.
     */
    public String getDataAttributeName()
    {
    return getWebBeanInstanceHelper().getDataAttributeName(this) ;
    }


    /**
     * Returns the suggested data object name in the databinding tool.
    */
    public String getDataObjectName()
    {
        return getWebBeanInstanceHelper().getDataObjectName(this) ;
    }

    // Returns the Prompt String for this component
    public final String getLabel()
    {
    return (String)getAttributeValue(PROMPT_ATTR);
    }

    // sets the prompt string for this component
    public final void setLabel(String prompt)
    {
    setAttributeValue(PROMPT_ATTR,prompt);
    }

        // Return the label CSS Class Name, falling back to the style class.
    public final String getLabelCSSClassName()
    {
        String lblCSSClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
        // A null attribute falls back to the style class; an empty string does not.
        return lblCSSClass == null?getStyleClass():lblCSSClass;
    }

    // Set the label CSS Class Name.
    public final void setLabelCSSClassName(String labelCSSClassName)
    {
        setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClassName) ;
    }

    // Returns the Required for the webbean
    // if true the component is mandatory
    public final String getRequired()
    {
    return (String)getAttributeValue(REQUIRED_ATTR);
    }

    // sets the Required for this component
    // if true the component is mandatory
    public final void setRequired(String required)
    {
    setAttributeValue(REQUIRED_ATTR,required);
    }

    // Returns the Style for the Item
    public final String getStyle()
    {
    return (String)getAttributeValue(STYLE);
    }

    // Returns Tabular Function Code
    public final String getTabularFunctionCode()
    {
        return (String)getAttributeValue(TABULAR_FUNCTION);
    }

    // Keeps the tabular function code.
    public final void setTabularFunctionCode(String functionCode)
    {
        setAttributeValue(TABULAR_FUNCTION ,functionCode);
    }

    // Returns export by view attribute name
    public final String getExportByViewAttrName()
    {
        return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
    }

    // Sets export by view attribute name
    public final void setExportByViewAttrName(String exportByAttrName)
    {
        setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, exportByAttrName);
    }

    /*
       Gets the attribute name for the View Usage
      */
    public final String getViewAttributeName()
    {
        return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
    }

    /*
       Sets the attribute name for the View Usage
      */
    public final void setViewAttributeName(String viewAttributeName)
    {
        setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
    }



    /*
     Returns the View Usage Name
    */
    public final String getViewUsageName()
    {
        return (String) getAttributeValue(VIEW_USAGE_NAME);
    }

    /*
     Sets the View Usage Name
    */
    public final void setViewUsageName(String viewUsageName)
    {
        setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
    }

    /*
     Returns the name of item for rendering context
    */
    public final String getUINodeName()
    {
        return (String)getAttributeValue(NAME);
    }



    /*
     Sets the name of item for rendering context
    */
    public final void setUINodeName(String name)
    {
        setAttributeValue(NAME, name);
    }

    /*
     Returns queryability of this bean
    */
    public final boolean isQueryable()
    {
        String queryable =(String)getAttributeValue(QUERYABLE);

        // Unset means not queryable, whereas unset wrap means enabled.
        return "yes".equals(queryable);
    }

    /*
     Sets queryability of this bean
    */
    public final void setQueryable(boolean queryable)
    {

        setAttributeValue(QUERYABLE, queryable ? "yes": "no");
    }

    /*
     Returns sortability of this bean
    */
    public final boolean isSortable()
    {
        String  sortable =(String) getAttributeValue(SORTABLE);

        return "yes".equals(sortable);
    }

    /*
     Sets sortability of this bean
    */
    public final void setSortable(boolean sortable)
    {
        setAttributeValue(SORTABLE, sortable ? "yes": "no");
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
      if(pageContext.isPPRRequest())
      {
        // On a PPR request, skip this bean when it is not on the
        // recorded PPR path.
        String PPRMap = (String)pageContext.getSessionValue("PPRPathMap");
        // The session value lists node names between colons, so the name is wrapped in colons
        // before searching. For example, name "b" matches ":a:b:" but not ":ab:". A null name is
        // searched as ":null:". Without a recorded path, processing always continues.
        if (PPRMap != null && (PPRMap.indexOf(":"+ getUINodeName()+":") < 0))
        {
         PPRMap = null;
          return;
        }

      }

      getWebBeanInstanceHelper().processFormRequest(pageContext, this);
    }

    public void finalizeRequest(OAPageContext pageContext)
    {
        getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
    }

    /**
     * Method overrides the super class's removeIndexedChild to call the
     *  WebBeanInstanceHelper's removeIndexedChild
     *
     * Deletes the designated child from the container.
     *
     * @param index - position Index of the item to delete
     */
    public UINode removeIndexedChild(int index)
    {
        // The helper runs while the child is still in place, and the parent class's removed node
        // is then returned.
        getWebBeanInstanceHelper().removeIndexedChild(this, index);
        return super.removeIndexedChild(index);
    }


    /**
     * Method overrides the super class's replaceIndexedChild to call the
     *  WebBeanInstanceHelper's replaceIndexedChild after replacing the
     *  designated child in the indexed list.
     *
     * @param index - position index of the item to replace
     * @param child - component to use to replace the child with
     * in the indexed collection of children.
     */
    public void replaceIndexedChild(int index, UINode child)
    {
        // The list is updated first, so the helper already sees the new child at this index.
        super.replaceIndexedChild(index, child);
        getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
    }

    /**
     * Method overrides the super class's clearIndexedChildren to call the
     *  WebBeanInstanceHelper's clearIndexedChildren.
     *
     */
    public void clearIndexedChildren()
    {
        // The helper is called before the children are cleared, so it still sees them.
        getWebBeanInstanceHelper().clearIndexedChildren(this);
        super.clearIndexedChildren();
    }

    /**
     * Method overrides the super class's setNamedChild to call the
     *  WebBeanInstanceHelper's setNamedChild.
     * @param name - component name
     * @param child - component to add.
     */
    public void setNamedChild(String name, UINode child)
    {
        getWebBeanInstanceHelper().setNamedChild(this, name, child);
        super.setNamedChild( name, child);
    }

    /**
      Returns if Developer Mode has been set for the OAWebBean
    */
    public final boolean isDeveloperMode()
    {
    return mDeveloperMode;
    }

    public final void setDeveloperMode(OAPageContext pageContext)
    {
    // Takes a snapshot of the page context's flag. A null pageContext throws NullPointerException.
    mDeveloperMode =  pageContext.isDeveloperMode();
    }
}
