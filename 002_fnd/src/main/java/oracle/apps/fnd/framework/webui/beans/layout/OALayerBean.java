/*
 * Wraps one layer of a layered layout so that it takes part in the framework's bean lifecycle.
 * Nearly every call is forwarded to a single static OALayerHelper that all instances share; the
 * constructor registers each new bean with it under the "LAYER" type. Child-list changes are
 * reported to the helper and applied to the superclass list, with the helper going first in every
 * case except replaceIndexedChild. Typed getters and setters read and write named attributes
 * through getAttributeValue and setAttributeValue, and those calls end in the helper together with
 * this bean's attribute map. Per-instance state is limited to a lazily created PPR map and a
 * cached developer-mode flag.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OALayerHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.LayerBean;
import oracle.cabo.ui.beans.layout.LayeredLayoutBean;

public class OALayerBean extends LayerBean implements OAWebBeanContainer,
                                             OAWebBeanConstants
{
 // ---------------------------------------------------------------------
 // ---------------------Constructor---------------------------------------
 // ---------------------------------------------------------------------
  public OALayerBean()
  {
                     super();
    // Registers this bean with the shared helper under the "LAYER" type; because the helper field
    // is static, the same helper object serves every layer bean.
    mWebBeanHelper.initialize(this, "LAYER");
  }

 // ---------------------------------------------------------------------
 // ---------------------Member Variables------------------------------------
 // ---------------------------------------------------------------------
  public static final String RCS_ID =
                       "$Header: OALayerBean.java 120.0.12020000.3 2016/08/01 12:48:58 jdoe noship $";
  
  /**
   * The recordClassVersion call runs once, when the class is initialized; the boolean it returns
   * is kept only so that the call happens.
   */
  public static final boolean RCS_ID_RECORDED =
                       VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * Returns the same static helper that the instance methods reach through
   * getWebBeanInstanceHelper.
   */
  public static OALayerHelper getHelper()
  {
    return mWebBeanHelper;
  }


  //---------------------------------------------------------------------------
  //-------------------------Method From OAWebBean-----------------------------
  //---------------------------------------------------------------------------
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The webBean argument is ignored and the helper always receives this bean, so this behaves
    // the same as processFormRequest(pageContext).
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  /**
   * Every delegating method goes through this accessor rather than the field, so a subclass can
   * override it to supply a different helper.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  // True if the parent layered layout has this layer selected
  public boolean isSelected()
  {
    // Requires PARENT_BEAN to hold the enclosing LayeredLayoutBean before this method is called.
    LayeredLayoutBean oaLayeredLayoutBean =
               (LayeredLayoutBean)getAttributeValue(PARENT_BEAN);
    Object selectedID = oaLayeredLayoutBean.getAttributeValue(SELECTED_LAYER_ID_ATTR);
    // Selected only when the parent's selected-layer ID equals this layer's ID; if the parent has
    // no selection, selectedID is null and the result is false.
    return getID().equals(selectedID);
  }

  @Override
  public void populatePPRMap(AttributeKey attrName, Object bean)
  {
    // The map is created on first use, so getPPRMap returns null until this method has run at
    // least once; putting the same key again replaces the earlier bean.
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }
    mBeanMap.put(attrName, bean);
  }

  @Override
  public HashMap getPPRMap()
  {
    return mBeanMap;
  }


// ---------------------------------------------------------------------------
// ---------------------------Renderer Getters--------------------------------
// ---------------------------------------------------------------------------


  public Object getAttributeValue(String name)
  {
    return super.getAttributeValue(name);
  }

  public Object getAttributeValue(RenderingContext rcontext, String name)
  {
    return super.getAttributeValue(rcontext, name);
  }


  public final boolean isWrapEnabled()
  {
    // Access the value
    String writResult = (String)getAttributeValue(WRAP_ENABLED);
    // If the attribute could not be found, or "" was returned, assume true
    // which is the default
    boolean result;
    // Examples: null, "" or "  " give true (the default); "yes" gives true; "no", "YES" or "yes "
    // give false, because the match is exact and case-sensitive and trimming is applied only to
    // the empty check.
    if ((writResult == null) || writResult.trim().equals(""))
    {
      result = true;
    }
    else
    {
      result = "yes".equals(writResult);
    }
    return result;
  }

  public final void setWrapEnabled(boolean b)
  {
    // Stored as the string "yes" or "no" rather than a Boolean, which is the form isWrapEnabled
    // parses.
    String writ = b ? "yes" : "no";
    setAttributeValue(WRAP_ENABLED, writ);
  }

  public void addIndexedChild(String bean)
  {
      // The helper turns the string into a child node, and that node is then appended to the
      // superclass list.
      UINode childnode = getWebBeanInstanceHelper().addIndexedChild(this, bean);
      super.addIndexedChild(childnode);
  }

  public void addIndexedChild(UINode node)
  {
    // The helper is told about the node before it is added to the superclass list.
    getWebBeanInstanceHelper().addIndexedChild(this, node);
    super.addIndexedChild(node);
  }

  public void addIndexedChild(int index, UINode node)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, node);
    // The same helper-first order applies when inserting at an index.
    super.addIndexedChild(index, node);
  }

  public OAWebBean createLabel(OAWebBean parent, String label)
  {
    return getWebBeanInstanceHelper().createLabel(parent,label);
  }

  public OAWebBean createLabel(String label)
  {
    return getWebBeanInstanceHelper().createLabel(this,label);
  }

  public OAWebBean findIndexedChild(OAWebBean parent, String childID)
  {
                     // Does not consult this bean or its helper; the lookup runs only within the
                     // given parent's subtree.
                     return parent.findIndexedChildRecursive(childID);
  }

  public OAWebBean findIndexedChild(String containerID)
  {
    // Searches only this bean's indexed node list, through the helper.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), containerID);
  }

  public OAWebBean findChildRecursive(String uinodename)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this,uinodename);
  }

  public OAWebBean findIndexedChildRecursive(String uinodename)
  {
    // Like findIndexedChild, but the helper searches the indexed list recursively for the given
    // node name.
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), uinodename);
  }

  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String appModClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, appModClass);
  }

  public Object getAttributeValueImpl(RenderingContext context, AttributeKey attrName,
                                      boolean ignoreBindings)
  {
    // Attribute reads that reach this method are resolved by the helper against this bean's
    // attribute map; ignoreBindings is passed through unchanged.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this,
                                                            getAttributeMap(),
                                                            attrName,
                                                            ignoreBindings);

  }
  
  public void setAttributeValue(AttributeKey attrName, Object value)
  {
    // The flag given to getAttributeMap is true only for a non-null value; the helper then stores
    // the value under the key in the map it receives.
    boolean containsKey = (value != null);
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(containsKey),
                                                 attrName,value);
  }

  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  public final String getCSSClass()
  {
    // The CSS class is the same value as the UIX style class, so the two accessor pairs read and
    // write one attribute.
    return getStyleClass();
  }

  public final void setCSSClass(String cssClass)
  {
    setStyleClass(cssClass);
  }

  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  public final String getLabelCSSClassName()
  {
    Object result = getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // When no label class has been set, the label uses the bean's own style class; the result is
    // null if neither is set.
    if (result == null)
    {
      //Get the CSS class defined for the cell
      result = getStyleClass();
    }

    return (String)result;
  }

  public final void setLabelCSSClassName(String cssClassName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, cssClassName);
  }

  public final String getRequired()
  {
    // Access the value from the AttributeMap
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }

  public final String getStyle()
  {
    // Access the value from the AttributeMap
    return (String)getAttributeValue(STYLE);
  }

  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String tableDescCode)
  {
    setAttributeValue(TABULAR_FUNCTION, tableDescCode);
  }



  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String exportByViewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, exportByViewAttrName);
  }



  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String viewAttributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }

    public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  public final void setUINodeName(String uinodename)
  {
    setAttributeValue(NAME, uinodename);
  }

  public final boolean isQueryable()
  {
    String isQueryable = (String)getAttributeValue(QUERYABLE);
  
    // Only the exact string "yes" counts, so an unset attribute gives false, unlike isWrapEnabled,
    // which defaults to true.
    return "yes".equals(isQueryable);
  }

  public final void setQueryable(boolean isQueryable)
  {
    String writ = isQueryable ? "yes" : "no";
    setAttributeValue(QUERYABLE, writ);
  }

  public final boolean isSortable()
  {
    String issortable = (String)getAttributeValue(SORTABLE);

    // Same rule as isQueryable: null or any value other than "yes" means not sortable.
    return "yes".equals(issortable);
  }

  public final void setSortable(boolean issortable)
  {
    String writ = issortable ? "yes" : "no";
    setAttributeValue(SORTABLE, writ);
  }

  public void processRequest(OAPageContext pageContext)
  {
    // Each lifecycle phase is handed to the helper with this bean; the order of the phases is set
    // by the caller.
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

  public UINode removeIndexedChild(int index)
  {
    // The helper is notified while the child is still at this index, before the superclass removes
    // it and returns the removed node.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode uinode)
  {
    // Here the superclass replaces the child first and the helper is notified afterward, the
    // reverse of the add and remove order.
    super.replaceIndexedChild(index, uinode);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, uinode);
  }

  public void clearIndexedChildren()
  {
    // The helper sees the children before the superclass list is emptied.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String bean, UINode node)
  {
    // The helper is notified before the named child is stored in the superclass.
    getWebBeanInstanceHelper().setNamedChild(this, bean, node);
    super.setNamedChild(bean, node);
  }

  /****************************************************** 
   * Member Variables
   ******************************************************/
  private static OALayerHelper mWebBeanHelper = new OALayerHelper();

  /**
   * Holds PPR attribute-to-bean entries; it stays null until populatePPRMap is called.
   */
  private HashMap                 mBeanMap;  
  
  /**
   * Transient, so it is not serialized; after deserialization it reads false until
   * setDeveloperMode is called again.
   */
  private transient boolean  mDeveloperMode = false;

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }
      
   
  // Cache the developer mode
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's flag once; isDeveloperMode later returns this cached value without
    // consulting any page context.
    mDeveloperMode = pageContext.isDeveloperMode();
  }
   

  public final boolean isUserCustomizable()
  {
    Boolean writResult =
      (Boolean)getAttributeValue(USER_CUSTOMIZABLE);

    // The attribute is read as a Boolean object, and resolveBoolean turns it into a primitive
    // result.
    return resolveBoolean(writResult);
  }


  public final void setUserCustomizable(boolean b)
  {
    // Stored as a Boolean object, not as the "yes"/"no" string used by the wrap, queryable and
    // sortable attributes.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(b));
  }


  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(String customizationCode,
                                     String customizationApplicationId)
  {
    // Both customization attributes are set together; no method sets either one alone.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID,
                      customizationApplicationId);
  }

  public final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  public final String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  public final void setApplicationModuleDefinitionName(String appModuleDefName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, appModuleDefName);
  }

  public final void setApplicationModuleUsageName(String appModuleUsageName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME,
                      appModuleUsageName);
  }


  /**
   * Indicates whether indexed children can be added to the WebBean
   */
  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean addIndChilEnab =
      (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);

    // An unset attribute means children cannot be added.
    return ((addIndChilEnab == null) ? false : addIndChilEnab.booleanValue());
  }

  /**
   * Indicates if this Layout Region Bean is an
   * isolated standalone region
   */
  public final boolean isStandalone()
  {
    Boolean isStandalone =
      (Boolean)getAttributeValue(STANDALONE);
    
    // An unset attribute means the region is not standalone.
    return ((isStandalone == null) ? false : isStandalone.booleanValue());
  }

  public final void setStandalone(boolean standalone)
  {
    // Stored as a Boolean object, the type isStandalone casts the attribute back to.
    setAttributeValue(STANDALONE,
                      BooleanUtils.getBoolean(standalone));
  }

  
}
