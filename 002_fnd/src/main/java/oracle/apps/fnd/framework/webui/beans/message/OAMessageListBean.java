package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageListHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessageListBean;

/**
 * Web bean implementation class.
 *
 */
public class OAMessageListBean extends MessageListBean
                implements  OAWebBean, OAWebBeanConstants
{

  // RCS Id
  public final static String RCS_ID = "$Header: OAMessageListBean.java 120.5 2005/06/10 08:15:21 atgops1 noship $"; // Revision

  // RCS Id recorded in VersionInfo
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.message");

  // Web bean helper for this class.
  private static OAMessageListHelper mWebBeanHelper = new OAMessageListHelper();

  // Indicates whether user is in developer mode or not.
  private transient boolean mDeveloperMode=false;

  // Used for PPR controllers.
  private HashMap mBeanMap;

  /**
   * Default constructor.
   */
  public OAMessageListBean()
  {
    // Initialize the Web bean using the Web bean helper.
    getWebBeanInstanceHelper().initialize(this, "MESSAGE_LIST_BEAN");
  }

  /**
   * This constructor skips the helper initialization that the default constructor performs, so a
   * bean built this way gets no MESSAGE_LIST_BEAN setup from this class.
   */
  protected OAMessageListBean(boolean reAddChildren)
  {
    // No code here.
  }

  /**
   * Returns the singleton helper class instance for this bean.
   */
  public static OAWebBeanHelper getHelper()
  {
    // One helper instance is shared by every OAMessageListBean; each call passes the bean in.
    return mWebBeanHelper;
  }

  /**
   * Generic implementation, no need to overide.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // The default constructor calls this method, so an override runs before the subclass's field
    // initializers and must not rely on subclass instance fields.
    return mWebBeanHelper;
  }

  /**
   * For internal use only - PPR Component Mapping
   */
  public void populatePPRMap( AttributeKey key, Object val )
  {
    // Created on the first put with an initial capacity of 10; getPPRMap returns null until then.
    if ( mBeanMap == null )
      mBeanMap = new HashMap(10);

    // A repeated key replaces the earlier value.
    mBeanMap.put( key, val );
  }


  /**
   * For internal use only - PPR Component Mapping
   */
  public HashMap getPPRMap()
  {
    // Returns the live map, not a copy, and null before any populatePPRMap call.
    return mBeanMap;
  }


  /**
   * Optimize: overriding the one from super class
   */
  public Object getAttributeValue(String attributeName)
  {
     // Both overloads only forward to MessageListBean.
     return super.getAttributeValue(attributeName);
  }

  public Object getAttributeValue(RenderingContext context,
                                  String attributeName)
  {
     return super.getAttributeValue(context, attributeName);
  }



  /**
   * Getter for setting the layout to wrap or not.
   */

  public final boolean isWrapEnabled()
  {
    String state = (String)getAttributeValue(WRAP_ENABLED);
    boolean wrappingEnabled;

    // Unset, empty or whitespace-only means wrapping is on. Otherwise only the exact string "yes"
    // is true, so "YES" or " yes " give false.
    if ((state == null) || (state.trim().equals("")))
    {
      // Default to be true.
      wrappingEnabled = true;
    }
    else
    {
      wrappingEnabled = "yes".equals(state);
    }

    return wrappingEnabled;
  }


  /**
   * Setter for setting the layout to wrap or not.
   */

  public final void setWrapEnabled(boolean isWrapEnabled)
  {
    // This always writes "yes" or "no", so after it runs the default of true no longer applies.
    String state = "no";

    if (isWrapEnabled)
    {
      state = "yes";
    }

    setAttributeValue(WRAP_ENABLED, state);
  }


                /**
                 * For Internal use only.
                 */
    public void addIndexedChild(String prefix)
                {
                /**
                 * For administrative purposes we need to know what children exist.
                 */
      super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, prefix));
                }


  /**
   * Adds an indexed child to this bean.
   * @param child the bean, must be of type <code>OAWebBean</code> or a descendent.
   */
  public void addIndexedChild(UINode child )
                {
                /**
                 * For administrative purposes we need to know what children exist.
                 */
                getWebBeanInstanceHelper().addIndexedChild(this, child);
                // The helper learns of the child before MessageListBean adds it, the same
                // helper-first order used by insert, remove, clear and setNamedChild.
                super.addIndexedChild(child);
                }


                /**
                 * Adds an indexed child to this bean at specified index.
                 */
    public void addIndexedChild(int index, UINode child)
                {
                /**
                 * For administrative purposes we need to know what children exist.
                 */
      getWebBeanInstanceHelper().addIndexedChild(this, index, child);
                  // Both calls get the same index, so the helper sees the position as it was
                  // before the insert.
                  super.addIndexedChild(index, child);
                }


  /**
                 * Creates a label for this bean.
   * @param bean the bean to create a prompt label
   * @param text the text of the prompt
                 * @return the label to be inserted into the tree to prompt for the component.
   */
  public OAWebBean createLabel(OAWebBean bean, String text)
                {
                return getWebBeanInstanceHelper().createLabel(bean, text);
                }



                /**
                 * Creates a label for this bean.
     * @param text the text of the prompt
                 * @return the label to be inserted into the tree to prompt for the component.
                 */
  public OAWebBean createLabel(String text)
                {
                return getWebBeanInstanceHelper().createLabel(this, text);
                }



                /**
                 * Find the anchored bean specified by unique ID.
                 * @param bean the bean to search children.
                 * @param id the unique ID of the children.
     * @return the bean the tree hierarchy.
                 */
  public OAWebBean findIndexedChild(OAWebBean bean, String id)
                {
                // Searches the passed bean's indexed children recursively, not this bean's.
                return bean.findIndexedChildRecursive(id);
                }


                /**
                 * Find the anchored bean specified by unique ID.
                 * @param id the unique ID of the children.
     * @return the bean the tree hierarchy.
                 */
  public OAWebBean findIndexedChild(String id)
                {
                // Only the indexed node list is searched, so named children are not found here.
                return getWebBeanInstanceHelper().findIndexedChild(this.getIndexedNodeList(), id);
                }



                /**
                 * Find the anchored bean specified by unique id.
                 * @param id the unique ID of the children.
     * @return the bean the tree hierarchy.
                 */
  public OAWebBean findChildRecursive(String id)
                {
                // Given the bean itself rather than its indexed list.
                return getWebBeanInstanceHelper().findChildRecursive(this, id);
                }


                /**
                 * Find the anchored bean specified by unique id.
                 * @param id the unique ID of the children.
     * @return the bean the tree hierarchy.
                 */
  public OAWebBean findIndexedChildRecursive(String id)
                {
                return getWebBeanInstanceHelper().findIndexedChildRecursive(this.getIndexedNodeList(), id);
                }


  /**
   * Getter for the application module class associated with this Webbean.
   */

  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Setter for the application module class associated with this Webbean.
   */

  public final void setApplicationModuleClass(String amClassName)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, amClassName );
  }

  //Optimize:  following method added for optimization
  public Object getAttributeValueImpl
              (RenderingContext context, AttributeKey attributeName,
               boolean isFastRenderersEnabled)
                {
                    return getWebBeanInstanceHelper().getAttributeValueImpl(
                      context, this, getAttributeMap(),
                      attributeName, isFastRenderersEnabled);
                }

  /**
   * Sets the attribute value.
   */
  public void setAttributeValue(AttributeKey attributeKey, Object val)
  {
    // This will prevent allocation of AttributeMap
    // which is good in case of removal of attribute
                boolean saveFlag = (val != null);
                getWebBeanInstanceHelper().setAttributeValue(
                  this, getAttributeMap(saveFlag),
                  attributeKey, val);
  }


  /**
   * Optional Controller Class Name ie: package-name.controller-file-name.
   */

  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Optional Controller Class Name ie: package-name.controller-file-name.
   */

  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass );
  }

  /**
   * <p>
   * Retrieves the style class associated with the bean.
   * <p>
   * Redundant method, created for consistency with TextLabelBean
   *
   */

  public final String getCSSClass()
  {
    return this.getStyleClass();
  }


  /**
   * Setter for setting CSS Class.
   */

  public final void setCSSClass(String cssStyle)
  {
    this.setStyleClass(cssStyle);
  }


   /**
   * Retrieves the data attribute name associated with this MessageContainer instance.
   */
   public String   getDataAttributeName()
   {
      return getWebBeanInstanceHelper().getDataAttributeName(this);
   }

    /**
   * Retrieves the data object name associated with this MessageContainer instance.
   */
   public String   getDataObjectName()
   {
      return getWebBeanInstanceHelper().getDataObjectName(this);
   }


  /**
   * Getter for retrieving the prompt for a field.
   */

  public final String getLabel()
  {
    return (String)this.getAttributeValue(PROMPT_ATTR);
  }


  /**
   * Setter for setting the prompt for a field.
   */

  public final void setLabel(String tagLabel)
  {
    this.setAttributeValue(PROMPT_ATTR, tagLabel);
  }
  /**
   * Getter for retrieving the label CSS class, defaulting to the style class.
   */

  public final String getLabelCSSClassName()
  {
    // Only null falls back to the style class; an empty string is kept.
    String cssClassName = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

    if (cssClassName == null)
    {
      cssClassName = getStyleClass();
    }

    return cssClassName;
  }


  /**
   * Setter for setting the label CSS class.
   */

  public final void setLabelCSSClassName(String cssStyle)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, cssStyle);
  }


  /**
   * Retrieves the style elements that determine the look of this tag
   * when it is rendered in HTML.
   */

  public final String getStyle()
  {
    return (String)this.getAttributeValue(STYLE);
  }

  /**
  * Getter - Returns the tabular function usage code associated with
  * this bean.
  */
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /**
  * Setter - Sets the tabular function usage code associated with this
  * bean.
  */
  public final void setTabularFunctionCode(String functionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, functionCode);
  }

  /**
  * Getter for the View Attribute associated with the Viewable Tags Attribute
  */

  public final String getExportByViewAttrName()
  {
    return (String)this.getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
  * Setter for the View Attribute associated with the Viewable Tags Attribute
  */

  public final void setExportByViewAttrName(String exportByViewAttrName)
  {
    this.setAttributeValue( EXPORTBY_VIEW_ATTR_NAME,
                            exportByViewAttrName);
  }

  /**
  * Getter associates the View Attribute Name for this Webbean
  */

  public final String getViewAttributeName()
  {
    return (String)this.getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
  * Setter associates the View Attribute Name for this Webbean
  */

  public final void setViewAttributeName(String viewAttributeName)
  {
    this.setAttributeValue(VIEW_ATTRIBUTE_NAME ,
                           viewAttributeName);
  }

  /**
  * Getter the View Usage Name associated with this Webbean
  */

  public final String getViewUsageName()
  {
    return (String)this.getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
  * Setter the View Usage Name associated with this Webbean
  */

  public final void setViewUsageName(String viewUsageName)
  {
    this.setAttributeValue(VIEW_USAGE_NAME,
                           viewUsageName);
  }

  /**
   * Getter for retrieving the Bean Name.
  */

  public final String getUINodeName()
  {
    return (String)this.getAttributeValue(NAME);
  }

  /**
   * Setter for setting the Bean Name.
   * The name of a bean is used to find uniquely on a web page.
  */
  public final void setUINodeName(String uinodeName)
  {
    this.setAttributeValue(NAME, uinodeName);
  }

  /**
   * Getter for getting Queryable flag.
   * This property tells the searchable components of what is queryable
   * to allow or disallow automatic support for range search.
   */

  public final boolean isQueryable()
  {
    String state = (String)this.getAttributeValue(QUERYABLE);

    // Only the exact string "yes" is true; unset is false, unlike the wrap flag.
    return "yes".equals(state) ? true : false;
  }


  /**
   * Setter for setting the Queryable flag for the current UINode.
   */

  public final void setQueryable(boolean queryable)
  {
    String state = "no";

    if (queryable)
    {
      state = "yes";
    }

    setAttributeValue(QUERYABLE, state);
  }

  /**
   * Returns whether the column is sortable.
   */

  public final boolean isSortable()
  {
    String state = (String)this.getAttributeValue(SORTABLE);

    // Same rule as isQueryable.
    return "yes".equals(state) ? true : false;
  }

  /**
   * Optional method to set the column to be sortable.
   */

  public final void setSortable(boolean sortable)
  {
    String state = "no";

    if (sortable)
    {
      state = "yes";
    }

    this.setAttributeValue(SORTABLE, state);

  }



  /**
   * Process the web bean.
   * This method is called automatically by the rendering
   * framework during the processRequest phase.
   */
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }


  /**
   * Process the forms data.
   * This method is called automatically by the rendering
   * framework during the processFormData phase.
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }


  /**
   * Process forms request.
   * This method is called automatically by the rendering
   * framework during the processFormRequest phase.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    // Unlike OAMessageLayoutBean, there is no PPRPathMap check here, so the helper runs on every
    // form request, partial or full.
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);

  }


  /**
   * Finalize the request.
   * This method is called automatically by the rendering
   * framework during the finalizeRequest phase.
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }


  public UINode removeIndexedChild(int index )
  {
           /**
                 * For administrative purposes we need to know what children exist.
                 */

          getWebBeanInstanceHelper().removeIndexedChild(this, index);
                // The helper is told while the child is still at index.
                return super.removeIndexedChild( index );

  }


  public void replaceIndexedChild( int index, UINode newUINode )
  {
        // The reverse of the other child methods: the node is replaced first, so the helper sees
        // newUINode already in place.
        super.replaceIndexedChild( index, newUINode );
        getWebBeanInstanceHelper().replaceIndexedChild(this, index, newUINode);
  }


  public void clearIndexedChildren()
  {
        // The helper runs before the children are removed.
        getWebBeanInstanceHelper().clearIndexedChildren(this);
        super.clearIndexedChildren();
  }


  public void setNamedChild( String key, UINode uiNode )
  {
        getWebBeanInstanceHelper().setNamedChild(this, key, uiNode);
        super.setNamedChild(key, uiNode);
  }


  /**
   * Indicates whether we are in OAF developer mode (non-production) or not.
   */
  public final boolean isDeveloperMode()
  {
    // Transient, so this reads false after deserialization until setDeveloperMode runs again.
    return mDeveloperMode;
  }


  /**
   * Records whether the page context is in developer mode.
   */
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's value once; later changes are not followed.
    this.mDeveloperMode = pageContext.isDeveloperMode();
  }


  /**
   * Setter for controlling whether the List container is monitored for
   * changes or not.
   */
   public final void setWarnAboutChanges(boolean warn)
   {
        // Stored as a Boolean rather than the yes/no strings used by the wrap, queryable and
        // sortable flags, and this class has no matching getter.
        setAttributeValue(WARN_ABOUT_CHANGES,
                            BooleanUtils.getBoolean(warn));
   }

}
