package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAStyleSheetHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyleSheetBean;

/**
 *  Style sheet bean for Oracle Applications Framework.
 */
public class OAStyleSheetBean extends StyleSheetBean implements OAWebBean,OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: OAStyleSheetBean.java 120.2 2005/06/02 20:03:25 builder noship $";
  /**
   * Evaluated once at class initialisation, which records RCS_ID with VersionInfo under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * One helper instance is shared by every OAStyleSheetBean and is reached through
   * getWebBeanInstanceHelper.
   */
  private static OAStyleSheetHelper mWebBeanHelper;
  static
  {
    mWebBeanHelper = new OAStyleSheetHelper();
  }

  /**
   * Transient, so the flag is not serialized and reads false after deserialization until
   * setDeveloperMode is called.
   */
  private transient boolean mDeveloperMode = false;
  /**
   * Created lazily by populatePPRMap and null until then.
   */
  private HashMap           mBeanMap;

  public OAStyleSheetBean()
  {
    super();
    // Hands this bean to the shared helper's initialize with the "STYLE_SHEET_BEAN" type.
    getWebBeanInstanceHelper().initialize(this, "STYLE_SHEET_BEAN");
  }

  /**
   * Has no explicit super call, so the no-argument StyleSheetBean constructor runs implicitly. The
   * helper's initialize is skipped.
   */
  protected OAStyleSheetBean(boolean isPrototype)
  {
    // Do not do anything for the prototype beans
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Delegating methods call this rather than reading the field, so a subclass can override it to
    // supply its own helper.
    return mWebBeanHelper;
  }


  /**
   * Not supported by this bean; the value is ignored.
   *
   */
  public void setID(String string)
  {
  }

  /**
   * Not supported by this bean.
   * @return always null
   */
  public String getShortDesc()
  {
    // Always null, because setShortDesc discards its argument.
    return null;
  }

    /**
   * Not supported by this bean; the value is ignored.
   * @param shortDesc ignored
   */
  public void setShortDesc(String shortDesc)
  {
  }

  /**
   * Not supported by this bean; the value is ignored.
   */
  public void setStyleClass(String styleClass)
   {
   }

  /**
   * Not supported by this bean; always returns null.
   */
  public String getStyleClass()
   {
     // Always null, and setStyleClass discards its argument. The CSSClass and label-class
     // accessors below inherit this behaviour.
     return null;
   }

  /**
   * Not supported by this bean; the onClick value is ignored.
   */
    public void setOnClick(String onClick)
      {
      }

  /**
   * Not supported by this bean; always returns null.
   * @see #setOnClick
   */
  public String getOnClick()
  {
    // Event handlers are not kept. Each setter in this group discards its value and each getter
    // returns null, so a set followed by a get yields null.
    return null;
  }

  /**
   * Not supported by this bean; the onDoubleClick value is ignored.
   */
  public void setOnDoubleClick(String onDoubleClick)
      {
      }

  /**
   * Not supported by this bean; always returns null.
   * @see #setOnDoubleClick
   */
     public String getOnDoubleClick()
      {
       return null;
       }
  /**
   * Not supported by this bean; the onMouseDown value is ignored.
   */
  public void setOnMouseDown(String onMouseDown)
      {
      }

  /**
   * Not supported by this bean; always returns null.
   */
     public String getOnMouseDown()
      {
       return null;
       }
  /**
   * Not supported by this bean; the onMouseUp value is ignored.
   */
  public void setOnMouseUp(String onMouseUp)
      {
      }

  /**
   * Not supported by this bean; always returns null.
   */
     public String getOnMouseUp()
      {
       return null;
       }
  /**
   * Not supported by this bean; the onMouseOver value is ignored.
   */
  public void setOnMouseOver(String onMouseOver)
      {
      }

  /**
   * Not supported by this bean; always returns null.
   */
     public String getOnMouseOver()
      {
       return null;
       }
  /**
   * Not supported by this bean; the onMouseMove value is ignored.
   */
  public void setOnMouseMove(String onMouseMove)
      {
      }

  /**
   * Not supported by this bean; always returns null.
   */
     public String getOnMouseMove()
      {
       return null;
       }
  /**
   * Not supported by this bean; the onMouseOut value is ignored.
   */
  public void setOnMouseOut(String onMouseOut)
      {
      }

  /**
   * Not supported by this bean; always returns null.
   */
     public String getOnMouseOut()
      {
       return null;
       }
  /**
   * Not supported by this bean; the onKeyPress value is ignored.
   */
  public void setOnKeyPress(String onKeyPress)
      {
      }

  /**
   * Not supported by this bean; always returns null.
   */
     public String getOnKeyPress()
      {
       return null;
       }
  /**
   * Not supported by this bean; the onKeyDown value is ignored.
   */
  public void setOnKeyDown(String onKeyDown)
      {
      }

  /**
   * Not supported by this bean; always returns null.
   */
     public String getOnKeyDown()
      {
       return null;
       }
  /**
   * Not supported by this bean; the onKeyUp value is ignored.
   */
  public void setOnKeyUp(String onKeyUp)
      {
      }

  /**
   * Not supported by this bean; always returns null.
   */
     public String getOnKeyUp()
      {
       return null;
       }



  /**
   * Stores a value for the given key in the PPR map, creating the map on first use.
   */
  public void populatePPRMap(AttributeKey key, Object o )
  {
    // Initial capacity is 10. Storing an existing key again replaces its earlier value.
    if( mBeanMap == null )
      mBeanMap = new HashMap(10);

    mBeanMap.put(key, o);
  }

  //JRAD NOPROCESSING

  public HashMap getPPRMap()
  {
    // Returns null, not an empty map, if populatePPRMap has never been called.
    return mBeanMap;
  }

  // Retrieves the value corresponding to the named attribute
  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }

  public Object getAttributeValue(RenderingContext arc, String attrName)
  {
    return super.getAttributeValue(arc, attrName);
  }
  //JRAD END NOPROCESSING


  /**
   * Getter for property wrapEnabled.
   * @return wrapEnabled; true when the attribute is unset or blank
   */
  public final boolean isWrapEnabled()
  {
    String wrapEnabled = (String)getAttributeValue(WRAP_ENABLED);

    // An unset, empty or whitespace-only value means wrapping is on.
    if(wrapEnabled == null || wrapEnabled.trim().equals(""))
    {
      return true; //default is yes
    }
    else
    {
      // The comparison is exact and case-sensitive on the untrimmed value. "yes" gives true, while
      // "YES" or " yes" give false.
      return "yes".equals(wrapEnabled);
    }
  }

  /**
   * Setter for property wrapEnabled.
   * @param wrapEnabled New value of property wrapEnabled.
   */
  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // Stored as "yes" or "no", the strings isWrapEnabled compares against.
    setAttributeValue(WRAP_ENABLED,
                      wrapEnabled ? "yes" : "no");
  }


  /**
   * Adds an indexed child by its component identifier.
   */
  public void addIndexedChild( String id )
  {
    // Add the vector entry
    UINode nonIndexedChildId = getWebBeanInstanceHelper().addIndexedChild( this, id );

    // Do the CABO actual add
    super.addIndexedChild(nonIndexedChildId);
  }

  public void addIndexedChild( UINode node )
  {
    // The helper is updated before the superclass list. The index variant below keeps the same
    // order.
    getWebBeanInstanceHelper().addIndexedChild( this, node );
    super.addIndexedChild(node);
  }

   public void addIndexedChild( int index, UINode node )
  {

    getWebBeanInstanceHelper().addIndexedChild( this, index, node );
    super.addIndexedChild(index, node);
  }

  /**
   * Creates a OAWebBean Label for the bean passed in. This label then can be added to the
   * Form or any other container.
   * @param owb - the bean for which the label needs to be created
   * @param labelid - the label that needs to be used for the LabelledBean
   * @return OAWebBean - a Label bean.
   */
  public OAWebBean createLabel(OAWebBean owb, String labelid)
  {
    return getWebBeanInstanceHelper().createLabel( owb, labelid );
  }


  /**
   * Creates a OAWebBean Label for the current bean. The label then can be added to the
   * Form or any other container.
   * @param labelid - the label that needs to be used for the Labelled Bean
   * @return OAWebBean - a Label bean.
   */
  public OAWebBean createLabel(String labelid)
  {
    return getWebBeanInstanceHelper().createLabel( this, labelid );
  }

  /**
   * Utility method to find a named child in the indexed children of the given bean
   * @param owb - bean to find the named child in
   * @param id  - the identifier to find the bean
   */
  public OAWebBean findIndexedChild(OAWebBean owb, String id)
  {
    // Delegates to owb's own recursive search and ignores this bean's children. A null owb throws
    // NullPointerException.
    return owb.findIndexedChildRecursive(id);
  }

  /**
   * Utility method to find a named child in the indexed child vector of this bean
   * @param id  - the identifier to find the bean
   */
  public OAWebBean findIndexedChild(String id)
  {
    // Searches this bean's indexed node list through the helper. findIndexedChildRecursive passes
    // the same list to the helper's recursive search.
    return getWebBeanInstanceHelper().findIndexedChild( getIndexedNodeList(), id );
  }

  /**
   * Method to Find Child Recursively
   * @param id
   * @return OAWebBean
   */
  public OAWebBean findChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }


  public OAWebBean findIndexedChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive( getIndexedNodeList(), id );
  }

  /**
   * Getter for property applicationModuleClass.
   * @return applicationModuleClass
   */
  public final  String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Setter for property applicationModuleClass.
   * @param applicationModuleClass New value of property applicationModuleClass.
   */
  public final  void setApplicationModuleClass(String applicationModuleClass)
  {
    setAttributeValue( APPLICATION_MODULE_CLASS, applicationModuleClass);
  }

  /**
   * Resolves an attribute value through the web bean helper.
   */
 public Object getAttributeValueImpl(RenderingContext ctx, AttributeKey attrKey, boolean isExternal)
 {
   // Lookup is handed to the helper together with this bean's attribute map instead of being
   // resolved by the superclass.
   return getWebBeanInstanceHelper().getAttributeValueImpl(ctx,
             this,
             getAttributeMap(),
             attrKey,
             isExternal );
 }

 public void setAttributeValue(AttributeKey s, Object o)
 {
   // The flag asks for an attribute map to be created only when a non-null value is being stored.
   getWebBeanInstanceHelper().setAttributeValue(
                    this,
                    getAttributeMap(o != null),
                    s, o);
 }

 /**
  * Getter for property controllerClass.
  * @return controllerClass
  */
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Setter for property controllerClass.
   * @param controller New value of property controllerClass.
   */
  public final  void setControllerClass(String controller)
  {
    setAttributeValue(CONTROLLER_CLASS, controller);
  }

  /**
   * Getter for property CSSClass.
   * @return CSSClass
   */
  public final  String getCSSClass()
  {
    // Always null here, since getStyleClass is overridden to return null.
    return getStyleClass();
  }

  /**
   * Setter for property CSSClass.
   */
  public final  void setCSSClass(String CSSClass)
  {
    // Has no effect, because setStyleClass is overridden to discard its argument.
    setStyleClass(CSSClass);
  }

  /**
   * Getter for property dataAttributeName.
   * @return dataAttributeName
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Getter for property dataObject.
   * @return dataObject
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * Getter for property label.
   * @return label
   */
  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Setter for property label.
   * @param label New value of property label.
   */
  public final  void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  /**
   * Getter for property labelStyleCSSClass; falls back to the style class.
   * @return String
   */
  public final  String getLabelCSSClassName()
  {
    String labelStyleCSSClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
   // The fallback to getStyleClass yields null in this class, so the result is null whenever
   // LABEL_STYLE_CSS_CLASS is unset.
   if(labelStyleCSSClass == null)
      labelStyleCSSClass = getStyleClass();

    return labelStyleCSSClass;
  }

  /**
   * Setter for property labelStyleCSSClass.
   * The Style Class to be associated with the label
   * @param labelStyleCSSClass New value of the Label Style CSS class.
   */
  public final  void setLabelCSSClassName(String labelStyleCSSClass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS,
                      labelStyleCSSClass);

  }

  /**
   * Getter for property required.
   * @return required
   */
   public final String getRequired()
   {
     return (String)getAttributeValue(REQUIRED_ATTR);
   }

/**
   * Setter for property required.
   * @param requiredSTR New value of property required.
   */
   public final  void setRequired(String requiredSTR)
   {
     setAttributeValue(REQUIRED_ATTR, requiredSTR);
  }

  /**
   * Getter for property style.
   * @return style
   */
  public final  String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  /**
   * Getter for property tabularFunctionCode
   * @return Returns tabularFunctionCode.
   */
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * Setter for property tabularFunctionCode
   * @param tabularFunction The tabularFunctionCode to set.
   */
  public final void setTabularFunctionCode(String tabularFunction)
  {
    setAttributeValue(TABULAR_FUNCTION, tabularFunction);
  }

  /**
   * Getter for property ExportByViewAttrName
   * @return Returns ExportByViewAttrName.
   */
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   * Setter for property ExportByViewAttrName
   * @param exportByViewAttrName The ExportByViewAttrName to set.
   */
  public final void setExportByViewAttrName(String exportByViewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, exportByViewAttrName);
  }

  /**
   * Getter for property viewAttributeName.
   * @return viewAttributeName
   */
  public final  String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * Setter for property viewAttributeName.
   * @param viewAttributeName New value of property viewAttributeName.
   */
  public final  void setViewAttributeName(String viewAttributeName)
  {
    setAttributeValue(  VIEW_ATTRIBUTE_NAME, viewAttributeName);
  }

  /**
   * Getter for property viewUsageName.
   * @return viewUsageName
   */
  public final  String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Setter for property viewUsageName.
   * @param viewUsageName New value of property viewUsageName.
   */
  public final  void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(  VIEW_USAGE_NAME, viewUsageName);
  }


  /**
   * Getter for property UINodeName.
   * @return uINodeName
   */
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  /**
   * Setter for property UINodeName.
   * @param uiNodeName New value of property UINodeName.
   */
  public final void setUINodeName(String uiNodeName)
  {
    setAttributeValue(NAME, uiNodeName);
  }


  /**
   * Getter for property queryable.
   * @return queryable
   */
  public final boolean isQueryable()
  {
    // Only the exact string "yes" counts. An unset value gives false, unlike isWrapEnabled.
    return ("yes".equals((String)getAttributeValue(QUERYABLE)));
  }

  /**
   * Setter for property queryable.
   * @param queryableBoolean New value of property queryable.
   */
  public final void setQueryable(boolean queryableBoolean)
  {
    setAttributeValue( QUERYABLE,
                       queryableBoolean?"yes":"no" );
  }


  /**
   * Getter for property sortable.
   * @return sortable
   */
   public final boolean isSortable()
   {
     // Same rule as isQueryable: only an exact "yes" is true.
     return("yes".equals((String)getAttributeValue(SORTABLE)));

  }

  /**
   * Setter for property sortable.
   * @param sortableBoolean New value of property sortable.
   */
  public final void setSortable(boolean sortableBoolean)
  {
    setAttributeValue( SORTABLE,
                        sortableBoolean ?"yes": "no" );
  }

  public void processRequest(OAPageContext pageContext)
  {
    // Request lifecycle handling is delegated to the shared helper with this bean as the target,
    // as in the three methods below.
    getWebBeanInstanceHelper().processRequest( pageContext, this );
  }

  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData( pageContext, this );
  }

  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest( pageContext, this );
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest( pageContext, this );
  }

  /**
   * Removes an indexed child from the indexed child vector of a component.
   * @param index
   * @return UINode
   */
  public UINode removeIndexedChild( int index )
  {
    // The helper runs before the superclass removal, so both see the same index before the
    // children shift.
    getWebBeanInstanceHelper().removeIndexedChild( this, index );
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild( int i, UINode node )
  {
    // Unlike the add and remove overrides, the superclass list is updated before the helper.
    super.replaceIndexedChild(  i,  node );
    getWebBeanInstanceHelper().replaceIndexedChild(this,i,node );
  }

  public void clearIndexedChildren()
  {
    // The helper's state is cleared before the superclass list.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild( String name, UINode node )
  {
    // The helper is told about the named child before the superclass stores it.
    getWebBeanInstanceHelper().setNamedChild(this, name, node);
    super.setNamedChild(name, node);
  }


  /**
   * Returns the developer mode flag recorded by setDeveloperMode.
   */
  public final boolean isDeveloperMode()
  {
    // Reflects only the last setDeveloperMode call and is false before it.
    return mDeveloperMode;
  }

  /**
   * Records whether the page context is in developer mode.
   */
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's flag at call time. A null pageContext throws NullPointerException.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

}
