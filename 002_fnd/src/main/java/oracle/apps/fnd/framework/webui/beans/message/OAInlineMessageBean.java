package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAInlineMessageHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.InlineMessageBean;

/**
 * Inline Message renders a message component on the page.
 */
public class OAInlineMessageBean extends InlineMessageBean  implements OAWebBean,
                                                                       OAWebBeanMessage,
                                                                       OAWebBeanConstants 
{
  public static final String  RCS_ID = "$Header: OAInlineMessageBean.java 120.5 2005/06/10 07:50:51 buildusr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.message");
  
  /**
   * One helper instance is shared by every bean of this class and is also returned by getHelper.
   */
  private static OAInlineMessageHelper mWebBeanHelper        = new OAInlineMessageHelper();
  /**
   * The field is transient, so it is false again after deserialization until setDeveloperMode is
   * called.
   */
  private transient boolean          mDeveloperMode        = false;
  /**
   * This stays null until populatePPRMap first records a property.
   */
  private        HashMap               mBeanMap;

  /**
   * Creates a message component with no children.
   */
  public OAInlineMessageBean()
  {
      // Only this constructor registers the bean with the helper; the protected constructor leaves
      // it uninitialized.
      getWebBeanInstanceHelper().initialize(this, "INLINE_MESSAGE_BEAN");
  }

  /**
   * Protected constructor associated with passing dummy. 
   */
  protected OAInlineMessageBean(boolean dummy)
  {
  }
  
  public static OAWebBeanHelper getHelper() {
      return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper() {
      return mWebBeanHelper;
  }

  /**
   * Records a property and its value in the PPR map,
   * creating the map on first use.
   */
  public void populatePPRMap(AttributeKey property, Object propertyValue)
  {
    if (this.mBeanMap == null)
    {
      // The map is created lazily with initial capacity 10; getPPRMap returns null before the
      // first put.
      this.mBeanMap = new HashMap(10);
    }
    // Recording the same property again replaces its earlier value.
    mBeanMap.put(property, propertyValue);

  }

  /**
   * Returns the PPR map, or null if nothing has been recorded.
   */
  public HashMap getPPRMap()
  {
    return this.mBeanMap;
  }

  /**
   * Get the value of attribute specified by uinodeAttribute.
   */
  public 
  Object getAttributeValue(String uinodeAttribute)
  {
    return super.getAttributeValue(uinodeAttribute);
  }
  
  /**
   * Get the value of attribute specified by uinodeAttribute.
   */
  public 
  Object getAttributeValue(RenderingContext context, String uinodeAttribute)
  {
    return super.getAttributeValue(context, uinodeAttribute);
  }
  
  /**
   * Wrapping is enabled unless the attribute is set to something other than "yes".
   */
  public final boolean isWrapEnabled()
  {
    // The cast requires a String. A value of another type stored under WRAP_ENABLED throws
    // ClassCastException.
    String wrapProperty = (String)getAttributeValue(WRAP_ENABLED);
    
    // Null, empty or whitespace-only values leave wrapping on. The test against "yes" uses the
    // untrimmed value, so " yes " turns wrapping off.
    if (wrapProperty != null && !wrapProperty.trim().equals("")) {
        return "yes".equals(wrapProperty);
    } 
    return true;
  }

  public final void setWrapEnabled(boolean b)
  {
    // The flag is stored as "yes"/"no" rather than a Boolean, so the String cast in isWrapEnabled
    // holds.
    setAttributeValue(WRAP_ENABLED, (b ? "yes" : "no"));
  }
  
  public void addIndexedChild(String name)
  {
      // The helper builds the node from the name; that node is then added to this bean.
      UINode node = getWebBeanInstanceHelper().addIndexedChild(this,name);
      super.addIndexedChild(node);
  }
  
  public void addIndexedChild(UINode node)
  {
    // The helper is told about each added child before the superclass adds it.
    getWebBeanInstanceHelper().addIndexedChild(this,node);
    super.addIndexedChild(node);
  }
  
  public void addIndexedChild(int index, UINode kid1)
  {
    getWebBeanInstanceHelper().addIndexedChild(this,index,kid1);
    super.addIndexedChild(index,kid1);
  }

  public OAWebBean createLabel(OAWebBean parent, String type) {
      return getWebBeanInstanceHelper().createLabel(parent, type);
  }
  
  public OAWebBean createLabel(String type) {
      return getWebBeanInstanceHelper().createLabel(this, type);
  }

  
  /**
   * Finds indexed children defined in the specified 
   * webbean.
   * @param  id id is the componentId specified in the xml file.
   */
   public OAWebBean findIndexedChild(OAWebBean uiBean,String id) {
       // This searches uiBean, not this bean.
       return uiBean.findIndexedChildRecursive(id);
   }
    /**
   * Finds indexed child with the specified name
   */
  public OAWebBean findIndexedChild(String name) {
      // Only this bean's direct indexed children are searched.
      return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), name);
  }

  /**
   * Finds a named child with the specified name
   */
  public OAWebBean findChildRecursive(String name) {
      return getWebBeanInstanceHelper().findChildRecursive(this,name);
  }

  /**
   * Finds indexed child with the specified name
   */
  public OAWebBean findIndexedChildRecursive(String name)
  {
      // Unlike findIndexedChild(String), this also searches below the direct children.
      return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), name);
  }

  public final String getApplicationModuleClass()
  {
      return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String b)
  {
      setAttributeValue(APPLICATION_MODULE_CLASS,b);
  }

  public Object getAttributeValueImpl(RenderingContext contex,
                                      AttributeKey attrName,
                                      boolean xmlsetOnly)
  {
    return getWebBeanInstanceHelper().
              getAttributeValueImpl(contex,this,getAttributeMap(),
                                    attrName,xmlsetOnly);
  }


  public void setAttributeValue(AttributeKey attrName, 
                                 Object attrValue)  
  {
      // The attribute map is requested with true only when a non-null value is being stored.
      getWebBeanInstanceHelper().setAttributeValue(this,
                                                   getAttributeMap(attrValue != null)
                                                   , attrName, attrValue);
  }

  public final String getControllerClass()
  {
      return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String b)
  {
      setAttributeValue(CONTROLLER_CLASS,b);
  }

   
  public final String getCSSClass()
  {
       // The CSS class and the style class are the same attribute.
       return getStyleClass();
  }
  
  public final void setCSSClass(String b)
  {
       setStyleClass(b);
  }
 
  public String getDataAttributeName() {
      return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  public String getDataObjectName() {
      return getWebBeanInstanceHelper().getDataObjectName(this);
  }
  
  public final String getLabel()
  {
      // Label and prompt share PROMPT_ATTR, so setLabel also changes the prompt.
      return (String)getAttributeValue(PROMPT_ATTR);
  }
  
  public final void setLabel(String b)
  {
      setAttributeValue(PROMPT_ATTR,b);
  }
  
  public final String getLabelCSSClassName()
  {
      String value = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
      // If no label class is set, the bean's style class is used.
      return (value==null?getStyleClass():value);
  }
  
  public final void setLabelCSSClassName(String b)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS,b);
  }
  
  public final String getStyle()
  {
      return (String)getAttributeValue(STYLE);
  }
  
  public final String getTabularFunctionCode()
  {
      return  (String)getAttributeValue(TABULAR_FUNCTION);
  }
  
  /**
   * Returns the tabular function code resolved with the
   * page's rendering context.
   */
  
  public final String getTabularFunctionCode(OAPageContext pageContext)
  {
      // Unlike the no-argument overload, this resolves the value against the page's rendering
      // context.
      return (String)getAttributeValue(pageContext.getRenderingContext(),
                                    TABULAR_FUNCTION);
  }
  
  public final void setTabularFunctionCode(String b)
  {
      setAttributeValue(TABULAR_FUNCTION,b);
  }
   
  /**
   * Returns the name of the view attribute used when exporting this item.
   */
  public final String getExportByViewAttrName()
  {
    return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }
  
  /**
   * Sets the name of the view attribute used when exporting this item.
   */
  public final void setExportByViewAttrName(String b)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME,b);
  }
  
  /**
   * Returns the name of the attribute in the view object that 
   * provides the underlying datamodel for this item.
   */
  public final String getViewAttributeName()
  {
    return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }
  
  /**
   * Sets the name of the attribute in the view object that will 
   * provide the underlying datamodel for this item.
   */
  public final void setViewAttributeName(String b)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME,b);
  }
  
  /**
   * Returns the name of the viewinstance that provides the underlying 
   * datamodel for the item.
   */
  public final String getViewUsageName()
  {
    return (String) getAttributeValue(VIEW_USAGE_NAME);
  }
  
  /**
   * Sets the name of the viewinstance that will provide the underlying
   * datamodel for the item.
   */
  public final void setViewUsageName(String b)
  {
    setAttributeValue(VIEW_USAGE_NAME,b);
  }
 
                                                                                                  
  
  /**
   * Returns the name of this node.
   */
  public final String getUINodeName()
  {
    return (String) getAttributeValue(NAME);
  }
  
  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME,name);
  }
  
  /**
   * Determines whether the component is queryable.
   */
  public final boolean isQueryable()
  {
      // Only the exact string "yes" counts. An unset value means not queryable, unlike wrapping,
      // which defaults to on.
      return "yes".equals((String)getAttributeValue(QUERYABLE));
  } 
  
  public final void setQueryable(boolean b)
  {
      setAttributeValue(QUERYABLE, (b ? "yes" : "no"));
  }

  
  /**
   * Determines whether the component is sortable.
   */
  public final boolean isSortable()
  {
      // Only the exact string "yes" counts; an unset value means not sortable.
      return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  public final void setSortable(boolean b)
  {
      setAttributeValue(SORTABLE, (b ? "yes" : "no"));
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
      getWebBeanInstanceHelper().processFormRequest(pageContext, this);    
  }
  
  public void finalizeRequest(OAPageContext pageContext)
  {
      getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  // Child changes are mirrored to the web bean helper.

  public UINode removeIndexedChild(int kid)
  {
     // The helper is called before the child is removed, while the index still refers to it.
     getWebBeanInstanceHelper().removeIndexedChild(this, kid);
     return super.removeIndexedChild(kid);
  }
  
  public void replaceIndexedChild(int kid, UINode newKid)
  {
     // Unlike removal, the helper is called only after the superclass has replaced the child.
     super.replaceIndexedChild(kid, newKid);
     getWebBeanInstanceHelper().replaceIndexedChild(this, kid, newKid);
  }

  public void clearIndexedChildren()
  {
     // The helper is cleared before the superclass drops the children.
     getWebBeanInstanceHelper().clearIndexedChildren(this);
     super.clearIndexedChildren();
  }

  public void setNamedChild(String name, UINode node)
  {
     getWebBeanInstanceHelper().setNamedChild(this, name, node);
     super.setNamedChild(name, node);
  }  
  
  
  /**
   * Returns the developer mode flag recorded by setDeveloperMode.
   */
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }
  /**
   * Records whether the page context is in developer mode.
   */
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // This copies the page context's current flag; later changes there are not reflected until it
    // is called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  /**
   * Sets the long tip for this bean.
   * @param pageContext the current page context
   * @param longTip the long tip
   * @param longTipLanguageId language id for the long tip
   */
  public final void setLongTip(OAPageContext pageContext, String longTip, int longTipLanguageId)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, longTip, longTipLanguageId);
  }  

  public void setLongTip(OAPageContext pageContext, String longTip)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, longTip);
  }

  public final void setLongTip(OAPageContext pageContext, 
                               String longTip, String longTipName)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, longTip, longTipName);
  }
  
  public final void removeLongTip(OAPageContext pageContext, OAWebBeanMessage webBean)
  {
    // This acts on the bean passed in, not on this bean.
    OAWebBeanMessageHelper.removeLongTip(pageContext, webBean);
  }
  
  public final void removeLongTip(OAPageContext pageContext)
  {
    OAWebBeanMessageHelper.removeLongTip(pageContext, this);
  }
}
