package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageLayoutHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessageLayoutBean;

/**
 * Web bean implementation class.
 *
 */
public class OAMessageLayoutBean extends MessageLayoutBean
                implements  OAWebBeanContainer, OAWebBeanMessage, OAWebBeanConstants
{

  // RCS Id -
  public final static String RCS_ID = "$Header: OAMessageLayoutBean.java 120.5 2005/06/10 08:12:53 atgops1 noship $"; // Revision

  // RCS Id recorded in VersionInfo
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.message");


  // Web bean helper for this class.
  private static OAMessageLayoutHelper mWebBeanHelper = new OAMessageLayoutHelper();

  // Indicates whether user is in developer mode or not.
  private transient boolean mDeveloperMode=false;

  // Used for PPR controllers.
  private HashMap mBeanMap;

  /**
   * Default constructor.
   */
  public OAMessageLayoutBean()
  {
    // Initialize the Web bean using the Web bean helper.
    getWebBeanInstanceHelper().initialize(this, "MESSAGE_LAYOUT_BEAN");
  }

  /**
   * This constructor skips the helper initialization that the default constructor performs, so a
   * bean built this way gets no MESSAGE_LAYOUT_BEAN setup from this class.
   */
  protected OAMessageLayoutBean(boolean reAddChildren)
  {
    // No code here.
  }

  /**
   * Returns the singleton helper class instance for this bean.
   */
  public static OAWebBeanHelper getHelper()
  {
    // One helper instance is shared by every OAMessageLayoutBean, so each helper call passes the
    // bean in rather than the helper holding a bean.
    return mWebBeanHelper;
  }

  /**
   * Generic implementation, no need to overide.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // The default constructor calls this method. An override therefore runs before the subclass's
    // own field initializers and must not depend on subclass instance fields.
    return mWebBeanHelper;
  }

  /**
   * For internal use only - PPR Component Mapping
   */
  public void populatePPRMap( AttributeKey key, Object val )
  {
    // The map is created on the first put, with an initial capacity of 10. Until then getPPRMap
    // returns null.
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
    // Returns the live map, not a copy. It is null if populatePPRMap has never been called, so
    // callers must check for null.
    return mBeanMap;
  }


  /**
   * Optimize: overriding the one from super class
   */
  public Object getAttributeValue(String attributeName)
  {
     // Both overloads only forward to MessageLayoutBean and add no behavior of their own.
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
    // The flag is stored as the string "yes" or "no", not as a Boolean, so a non-String value
    // under this key would fail the cast.
    String state = (String)getAttributeValue(WRAP_ENABLED);
    boolean wrappingEnabled;

    // Unset, empty or whitespace-only means wrapping is on. Any other value is true only if it is
    // exactly "yes", so "YES" or " yes " give false because the trim applies only to the emptiness
    // test.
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
    // This always writes a non-null string, so after it runs isWrapEnabled no longer falls back to
    // its default of true.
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
                // The helper is told about the child before it is added to the indexed list. The
                // add, remove, clear and named-child methods all keep this helper-first order;
                // only replaceIndexedChild reverses it.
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
                  // The same index goes to both calls, so the helper sees the position as it was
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
                // The label is made for the passed bean, not for this one.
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
                // Searches the passed bean's indexed children recursively; this bean's own
                // children are not consulted.
                return bean.findIndexedChildRecursive(id);
                }


                /**
                 * Find the anchored bean specified by unique ID.
                 * @param id the unique ID of the children.
     * @return the bean the tree hierarchy.
                 */
  public OAWebBean findIndexedChild(String id)
                {
                // Only this bean's indexed node list is handed to the helper, so named children
                // fall outside this search.
                return getWebBeanInstanceHelper().findIndexedChild(this.getIndexedNodeList(), id);
                }



                /**
                 * Find the anchored bean specified by unique id.
                 * @param id the unique ID of the children.
     * @return the bean the tree hierarchy.
                 */
  public OAWebBean findChildRecursive(String id)
                {
                // The bean itself is handed over here, not its indexed list as in the two
                // findIndexedChild variants.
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
    // Only null falls back to the style class; an empty string is returned as it is.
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

    // Only the exact string "yes" is true. Unset (null) is false, unlike isWrapEnabled, which
    // defaults to true.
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

    // Same rule as isQueryable: unset, or any value other than "yes", is false.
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
        /*
        * Partial Page Component Mapping
        */
    if ( pageContext.isPPRRequest() )
    {
      // PPRPathMap holds bean names, each wrapped in colons, for example ":item1:item2:". A bean
      // named item2 looks for ":item2:", finds it and is processed, while one named item3 is
      // skipped. A bean with no name looks for ":null:". With no map in the session, every bean is
      // processed.
      String sPPRMap =
        (String)pageContext.getSessionValue( "PPRPathMap" );

      String sPath = ":"+this.getUINodeName()+":";
      // Requests that are not partial page requests never reach this check.
      if ( sPPRMap != null && sPPRMap.indexOf( sPath ) <0 )
      {
        // skip if the bean is not in the PPRMap..
        sPPRMap = null;
        // Returning here skips the helper's processFormRequest for this bean entirely.
        return;
      }
    }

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
                // The helper is told while the child is still at index; the node removed by
                // MessageLayoutBean is then returned.
                return super.removeIndexedChild( index );

  }


  public void replaceIndexedChild( int index, UINode newUINode )
  {
        // This is the reverse of the other child methods. MessageLayoutBean replaces the node
        // first, so the helper sees newUINode already at index.
        super.replaceIndexedChild( index, newUINode );
        getWebBeanInstanceHelper().replaceIndexedChild(this, index, newUINode);
  }


  public void clearIndexedChildren()
  {
        // The helper runs while the children are still present.
        getWebBeanInstanceHelper().clearIndexedChildren(this);
        super.clearIndexedChildren();
  }


  public void setNamedChild( String key, UINode uiNode )
  {
        // The helper sees the call before the named child is stored; a null uiNode is passed to
        // both unchanged.
        getWebBeanInstanceHelper().setNamedChild(this, key, uiNode);
        super.setNamedChild(key, uiNode);
  }


  /**
   * Indicates whether we are in OAF developer mode (non-production) or not.
   */
  public final boolean isDeveloperMode()
  {
    // The field is transient, so after deserialization it reads false until setDeveloperMode is
    // called again.
    return mDeveloperMode;
  }


  /**
   * Records whether the page context is in developer mode.
   */
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's value at call time and does not follow later changes to the
    // context.
    this.mDeveloperMode = pageContext.isDeveloperMode();
  }


  /**
   * Indicates whether this component is customizable by the user/personalizer.
   */
  public final boolean isUserCustomizable()
  {
    // Stored as a Boolean, unlike the yes/no string flags; setUserCustomizable writes it through
    // BooleanUtils.
    Boolean val = ((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
    return resolveBoolean(val);
  }

  /**
   * Sets the user customizable flag.
   */

  public final void setUserCustomizable(boolean userCustVal)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustVal));
  }

  /**
   * Gets the customization code.
   * Identifier created when the user/personalizer customizes an instance of
   * this class.
   */
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);

  }

  /**
   * Gets the customization application Id.
   * Identifier created when the user/personalizer customizes an instance of
   * this class.
   */
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * Sets the customization code and application id of this instance.
   */
  public final void setCustomization(String custCode, String applicationId)
  {
    // These are two independent writes; passing null for either clears only that attribute.
    setAttributeValue(CUSTOMIZATION_CODE, custCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
  }

  /**
   * Setter for the application module class associated with this Webbean.
   */
  public final void setApplicationModuleClass(String amClassName)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, amClassName );
  }

  /**
   * Getter for the application module definition associated with this Web
   * bean.
   */
  public final String getApplicationModuleDefinitionName()
  {
    return (String)this.getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  /**
   * Getter for the application module usage name associated with this
   * Webbean.
   */
  public final String getApplicationModuleUsageName()
  {
    return (String)this.getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  /**
   * Setter for the Application Module Definition name associated with this
   * Webbean.
   */
  public final void setApplicationModuleDefinitionName(String amDefName)
  {
    this.setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME ,
                           amDefName);
  }

  /**
   * Setter for the Application Module usage name associated with this
   * Webbean.
   */
  public final void setApplicationModuleUsageName(String amUsageName)
  {
    this.setAttributeValue(APPLICATION_MODULE_USAGE_NAME ,
                           amUsageName);
  }

  /**
   * Getter for the controller class associated with this Web bean.
   */
  public final String getControllerClass()
  {
    return (String)this.getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Sets the controller class property.
   */
  public final void setControllerClass(String customizedControllerClass )
  {
    setAttributeValue(CONTROLLER_CLASS, customizedControllerClass );
  }

  /**
   * Return whether the Container supports addIndexedChild() method or not
   */
  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean val = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);

    // Unset means false, as in isStandalone.
    return (val == null) ? false : val.booleanValue();
  }

  /**
   * Returns whether the bean is rendered in standalone mode.
   */
  public final boolean isStandalone()
  {
    Boolean val = (Boolean)getAttributeValue(STANDALONE);
    return (val == null) ? false : val.booleanValue();
  }


  /**
   * Setter for rendering the web bean in standalone mode.
   */
  public final void setStandalone(boolean standAloneMode)
  {
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standAloneMode));
  }

  /**
   * Sets the text (for messages that do not have a message object)
   */
  public final void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }

  /**
   * Getter for the text.
   */
  public final String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }

  /**
   * Sets the long tip of this bean.
   * @param pageContext
   * @param tip
   * @param addSubmitButtons
   */
  public final void setLongTip(OAPageContext pageContext, String tip,
                                     int addSubmitButtons)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, tip, addSubmitButtons);
  }

  /**
   * Sets the long tip of this bean.
   * @param pageContext
   * @param tip
   */
  public  void setLongTip(OAPageContext pageContext, String tip)
  {
     // Not final, unlike the other setLongTip overloads, so subclasses can override this one.
     OAWebBeanMessageHelper.setLongTip(pageContext, this, tip);
  }

 /**
   * Sets the long tip of the passed tag.
   * @param pageContext
   * @param tag
   * @param shortMessage
   * @param longMessage
   */
  public final void setLongTip(OAPageContext pageContext,
                                OAWebBeanMessage tag,
                                String shortMessage, String longMessage)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, tag, shortMessage, longMessage);
  }

 /**
   * Sets the long tip of this bean.
   * @param pageContext
   * @param shortMessage
   * @param longMessage
   */
  public final void  setLongTip(OAPageContext pageContext,
                                   String shortMessage, String longMessage)
  {
   OAWebBeanMessageHelper.setLongTip(pageContext, this, shortMessage, longMessage);
  }

  /**
   * Removes the long tip from the given message bean.
   * @param pageContext
   * @param tag
   */
   public final void removeLongTip(OAPageContext pageContext,
                                          OAWebBeanMessage tag)
   {
                 // Acts on the passed tag, not on this bean. The setLongTip overload that takes a
                 // tag ignores it and always targets this bean.
                 OAWebBeanMessageHelper.removeLongTip(pageContext, tag);
   }

   /**
   * Removes the long tip from this bean.
   */
   public final void removeLongTip(OAPageContext pageContext)
   {
      OAWebBeanMessageHelper.removeLongTip(pageContext, this);
   }

  /**
   * Sets the required field icon rendering.
   */
  public final void setRequiredIcon(String icon)
  {
    // The value is stored as given, without validation.

    setAttributeValue(REQUIRED_ICON_STATE, icon);
  }

}
