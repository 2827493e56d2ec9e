package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAFooterHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.FooterBean;

/**
 * Renders the footer components of a page
 */

public class OAFooterBean extends FooterBean implements OAWebBean , OAWebBeanConstants
{
    /**
     * RCS_ID_RECORDED is set when the class is initialized, so loading this class registers its
     * version as a side effect.
     */
    public static final String RCS_ID="$Header: OAFooterBean.java 120.5 2005/06/10 08:55:03 builder1 noship $";
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.nav");

    /**
     * One helper instance is shared by every footer bean. Each delegating call passes the bean
     * itself, so the helper learns which bean it acts on from its arguments.
     */
    private static OAFooterHelper mWebBeanHelper = new OAFooterHelper();
    /**
     * Transient, so a deserialized bean reads false until setDeveloperMode is called again.
     */
    private transient boolean mDeveloperMode  = false;
    /**
     * Stays null until the first populatePPRMap call.
     */
    private HashMap mBeanMap;




    public OAFooterBean()
    {
        // Only this constructor runs helper initialization. The protected constructor skips it and
        // ignores its argument.
        getWebBeanInstanceHelper().initialize(this,"FOOTER");
    }

    /**
     * Constructor that skips helper initialization
     **/
    protected OAFooterBean( boolean initAttrs)
    {
    }

    /** Return the singleton WebBeanHelper.
     *  This is the only way to get the instance of
     *  the FooterBeanHelper.
     **/
    public static OAWebBeanHelper getHelper()
    {
        return mWebBeanHelper;
    }

    // Return the WebBeanHelper.
    // The only purpose of this method is to allow overriding.
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
    // Every delegating method goes through this method instead of the static field, so one
    // override redirects all of them.
    return mWebBeanHelper;
    }


    /**
     * Stores a value in the PPR map, creating the map on first use
     * */
    public void populatePPRMap(AttributeKey aAttributeKey, Object aValue)
    {
        // The map is created lazily. Storing the same key twice keeps only the latest value.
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
         // Returns null if populatePPRMap was never called. Otherwise it returns the field itself,
         // so callers see later puts.
         return mBeanMap;
    }

    /**
     * Returns the value of an attribute of this component.
     * @param attrName case insensitive
     */
    public Object getAttributeValue(String attrName)
    {
    return super.getAttributeValue(attrName);
    }

    /**
     * Returns the value of an attribute of this component for the given
     * rendering context.
     *
     *  @param attrName case insensitive
    */
    public Object getAttributeValue(RenderingContext context,String attrName)
    {
    return super.getAttributeValue(context, attrName);
    }




    /**
     Defines if the text can wrap or not in HTMLs
    */
    public final boolean isWrapEnabled()
    {
        String wrapEnabled = (String) getAttributeValue(WRAP_ENABLED) ;

        // A missing, empty or whitespace-only value means wrapping is on. Any other value turns it
        // on only when it is exactly "yes", so "YES" or " yes " turn it off.
        if( wrapEnabled != null && !wrapEnabled.trim().equals("") )
            {
            return    "yes".equals(wrapEnabled);
        }

        return true;
    }

    /**
    Sets wrap attribute of text.
    */
    public final void setWrapEnabled(boolean wrapEnabled)
    {
        // Stores the same strings that isWrapEnabled compares against.
        setAttributeValue(WRAP_ENABLED, (wrapEnabled) ? "yes": "no");
    }

    /**
     * Adds a component to a list of components by name.
     * @param itemString  indexed ID string
     * @return None
     */
    public void addIndexedChild(String itemString)
    {
    // The helper builds the child from the ID string. The result must be a UINode, or this cast
    // fails before anything is appended.
    UINode childNode = (UINode)getWebBeanInstanceHelper().addIndexedChild(this,itemString);
    super.addIndexedChild(childNode);
    }

    /**
     * Adds a WebBean to a list of components.
     * @param child  component to add
     * @return None
     */
   public void addIndexedChild(UINode child)
    {
    // The helper is told about the child before it enters the list. The positional overload and
    // removal use the same order; replacement updates the list first.
    getWebBeanInstanceHelper().addIndexedChild(this,child);
    super.addIndexedChild(child);
    }

    /**
     * Inserts a component into the list of components.
     * @param position  index position to add at
     * @param child  component to add
     * @return None
     */
    public void addIndexedChild(int position,UINode child)
    {
    getWebBeanInstanceHelper().addIndexedChild(this, position, child);
    super.addIndexedChild(position, child);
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
    // Searches below parentItem, not this bean. A null parentItem throws NullPointerException.
    return parentItem.findIndexedChildRecursive(itemID);
    }

    public OAWebBean findIndexedChild(String  itemID)
    {
    // Only the indexed child list is handed to the helper, whereas findChildRecursive passes the
    // bean itself.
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

    // Every typed getter in this class resolves its value through the helper against this bean's
    // attribute map.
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
    // The second argument is true only when a non-null value is being stored.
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
        // Falls back to the style class only when the attribute is null; an empty string is
        // returned unchanged.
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

    /**
       Gets the attribute name for the View Usage
      */
    public final String getViewAttributeName()
    {
        return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
    }

    /**
       Sets the attribute name for the View Usage
      */
    public final void setViewAttributeName(String viewAttributeName)
    {
        setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
    }



    /**
     Returns the View Usage Name
    */
    public final String getViewUsageName()
    {
        return (String) getAttributeValue(VIEW_USAGE_NAME);
    }

    /**
     Sets the View Usage Name
    */
    public final void setViewUsageName(String viewUsageName)
    {
        setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
    }

    /**
     Returns the name of item for rendering context
    */
    public final String getUINodeName()
    {
        return (String)getAttributeValue(NAME);
    }



    /**
     Sets the name of item for rendering context
    */
    public final void setUINodeName(String name)
    {
        setAttributeValue(NAME, name);
    }

    /**
     Returns queryability of this bean
    */
    public final boolean isQueryable()
    {
        String queryable =(String)getAttributeValue(QUERYABLE);

        // An unset attribute reads as false here, while an unset wrap attribute reads as true.
        return "yes".equals(queryable);
    }

    /**
     Sets queryability of this bean
    */
    public final void setQueryable(boolean queryable)
    {

        setAttributeValue(QUERYABLE, queryable ? "yes": "no");
    }

    /**
     Returns sortability of this bean
    */
    public final boolean isSortable()
    {
        String  sortable =(String) getAttributeValue(SORTABLE);

        return "yes".equals(sortable);
    }

    /**
     Sets sortability of this bean
    */
    public final void setSortable(boolean sortable)
    {
        setAttributeValue(SORTABLE, sortable ? "yes": "no");
    }

    //this method is used by framework to process request
    public void processRequest(OAPageContext pageContext)
    {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
    }


    // Method proxies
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
            // The session value holds node names separated by colons, so the name is matched with
            // a colon on each side. For example, with name "b", ":a:b:" matches and ":ab:" does
            // not. With no recorded path, or outside PPR requests, the helper always runs. A null
            // name is searched as ":null:".
            if ((PPRMap != null) && (PPRMap.indexOf(":"+ getUINodeName() +":") < 0))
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
        // The helper is called while the child is still at this index. The parent class then
        // removes it and returns the removed node.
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
        // The list already holds the new child when the helper is called.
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
        // The helper runs before the list is emptied, so the old children are still present.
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
    // Copies the flag at call time; later changes in the page context are not picked up. A null
    // pageContext throws NullPointerException.
    mDeveloperMode =  pageContext.isDeveloperMode();
    }
}
