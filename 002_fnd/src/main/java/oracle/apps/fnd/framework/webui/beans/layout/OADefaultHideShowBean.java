package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OADefaultHideShowHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHideShow;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.HideShowBean;

/**
 * Hide/show layout bean whose attribute storage, child bookkeeping and request processing go
 * through one static OADefaultHideShowHelper. The bean itself holds only the developer-mode flag
 * and the PPR map.
 */
public class OADefaultHideShowBean extends    HideShowBean
  implements OAWebBeanConstants, OAWebBeanContainer, OAWebBeanDataAttribute, OAWebBeanHideShow
{

  public static final String RCS_ID="$Header: OADefaultHideShowBean.java 120.5 2005/06/07 15:49:58 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  /**
   * Only this public constructor registers the bean with the helper, under "DEFAULT_HIDE_SHOW".
   */
  public OADefaultHideShowBean()
  {
    // attaches this instance to the instance helper
    getWebBeanInstanceHelper().initialize(this, "DEFAULT_HIDE_SHOW");
  }

  /**
   * Does not call initialize, so a bean built this way stays unregistered with the helper unless
   * the caller registers it.
   */
  protected OADefaultHideShowBean(boolean defaultsEnabled)
  {
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Every instance returns the same static helper, which is why each helper call passes this bean
   * in.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  // helper shared by all instances
  private static OADefaultHideShowHelper mWebBeanHelper =
                              new OADefaultHideShowHelper();
  /**
   * Transient, so it is not serialized: after deserialization it reads false until
   * setDeveloperMode is called again.
   */
  private transient boolean mDeveloperMode = false;
  /**
   * Stays null until populatePPRMap first stores an entry.
   */
  private HashMap mBeanMap;


  public void setDefaultDisclosed(OAPageContext pageContext, Boolean disclosedFlag)
  {
    // The cast requires getWebBeanInstanceHelper to return an OADefaultHideShowHelper; an override
    // returning another type throws ClassCastException here and in isDisclosed.
    OADefaultHideShowHelper resComp = (OADefaultHideShowHelper) getWebBeanInstanceHelper();
    resComp.setDefaultDisclosed(pageContext, this, disclosedFlag);
  }

  public boolean isDisclosed(OAPageContext pageContext)
  {
    OADefaultHideShowHelper resComp = (OADefaultHideShowHelper) getWebBeanInstanceHelper();
    return resComp.isDisclosed(pageContext, this);
  }

  // Sets whether this bean is marked as server unvalidated.
  public final void setServerUnvalidated(boolean unvalidatedFlag)
  {
    // Stored as a Boolean object; an unset value reads as false below.
    setAttributeValue(SERVER_UNVALIDATED_ATTR, BooleanUtils.getBoolean(unvalidatedFlag));
  }

  // Returns whether this bean is marked as server unvalidated; false if unset.
  public final boolean isServerUnvalidated()
  {
    Boolean serverUnvalidated =
             (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
    if (serverUnvalidated == null)
    {
      return false;
    }
    else
    {
      return serverUnvalidated.booleanValue();
    }
  }

  // Stores an entry in the PPR map, creating the map on first use.
  public void populatePPRMap(AttributeKey key, Object value)
  {
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }
    // A repeated key overwrites the earlier value.
    mBeanMap.put(key,value);
  }

  // Returns the PPR map, or null if nothing has been stored yet.
  public HashMap getPPRMap()
  {
    // Returns the live field, so changes made by callers change this bean's map.
    return mBeanMap;
  }

  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }

  public Object getAttributeValue(RenderingContext rc, String attrName)
  {
    return super.getAttributeValue(rc, attrName);
  }

  public final boolean isWrapEnabled()
  {
    // Stored as the strings "yes"/"no"; unset or any other string reads as false. The same applies
    // to queryable and sortable.
    String flag = (String)getAttributeValue(WRAP_ENABLED);
    return "yes".equals(flag);
  }

  public final void setWrapEnabled(boolean wrapEnabled)
  {
    setAttributeValue(WRAP_ENABLED, (wrapEnabled?"yes":"no"));
  }

  // Adds the child that the helper creates for the given attrLabel.
  public void addIndexedChild(String attrLabel)
  {
    // The helper builds the child from attrLabel and returns it; only then is it added to the
    // indexed list.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this,attrLabel));
  }

  // Registers the child with the helper before adding it.
  public void addIndexedChild(UINode child)
  {
    // The helper is called before the child is in the indexed list.
    getWebBeanInstanceHelper().addIndexedChild(this,child);
    super.addIndexedChild(child);
  }

  // Registers the child with the helper before adding it at the given index.
  public void addIndexedChild(int index, UINode child)
  {
    // As above, the helper sees the index and child before super inserts it.
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }

  // Returns a label bean for the given attrLabel.
  public OAWebBean createLabel(OAWebBean container, String attrLabel)
  {
    return getWebBeanInstanceHelper().createLabel(container, attrLabel);
  }

  // Returns a label bean for the given attrLabel.
  public OAWebBean createLabel(String attrLabel)
  {
    return getWebBeanInstanceHelper().createLabel(this,attrLabel);
  }

  // Searches the given container's indexed children recursively.
  public OAWebBean findIndexedChild(OAWebBean container, String attrLabel)
  {
    // Uses the container's own recursive search, not the helper as the one-argument overload does.
    return container.findIndexedChildRecursive(attrLabel);
  }

  // Looks up an indexed child of this bean through the helper.
  public OAWebBean findIndexedChild(String attrLabel)
  {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),attrLabel);
  }

  public OAWebBean findChildRecursive(String attrLabel)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, attrLabel);
  }

  public OAWebBean findIndexedChildRecursive(String attrLabel)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(),attrLabel);
  }

  // An attribute to identify the class for the application module.
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  // An attribute to identify the class for the application module for this
  // web bean.
  public final void setApplicationModuleClass(String app)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, app);
  }

  public Object getAttributeValueImpl(RenderingContext rc,
                                      AttributeKey key,
                                      boolean checkLinks)
  {
    // Attribute lookup is resolved by the helper against this bean's attribute map.
    return getWebBeanInstanceHelper().getAttributeValueImpl(rc, this,
                  getAttributeMap(), key,
                  checkLinks);
  }


  public void setAttributeValue(AttributeKey key, Object value)
  {
    // Asks for the attribute map to be created only when a non-null value is stored. Storing null
    // on a bean without a map does not force one.
    getWebBeanInstanceHelper().setAttributeValue(this,
                                   getAttributeMap(value != null),
                                   key,
                                   value);
  }

  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String controllerClassName)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClassName);
  }


  public final String getCSSClass()
  {
    return getStyleClass();
  }

  public final void setCSSClass(String cssClass)
  {
    setStyleClass(cssClass);
  }

  // Delegates to the helper.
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
    // An unset label class falls back to the bean's own style class.
    String labelCSS = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    if (labelCSS == null)
    {
      return getStyleClass();
    }
    else
    {
      return labelCSS;
    }
  }

  public final void setLabelCSSClassName(String labelCSSClassName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClassName);
  }

  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String attrLabel)
  {
    setAttributeValue(REQUIRED_ATTR, attrLabel);
  }

  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String currencyCode)
  {
    setAttributeValue(TABULAR_FUNCTION, currencyCode);
  }

  public final String getTabularFunctionCode(OAPageContext pageContext)
  {
    return  (String)getAttributeValue(pageContext.getRenderingContext(), TABULAR_FUNCTION);
  }

  public final String getTabularFunctionCurrencyCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }

  public final void setTabularFunctionCurrencyCode(String currencyCode)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, currencyCode);
  }

  public final String getCurrencyCode()
  {
    return (String)getAttributeValue(CURRENCY_CODE);
  }

  public final void setCurrencyCode(String currencyCode)
  {
    setAttributeValue(CURRENCY_CODE, currencyCode);
  }

  // The name of the view attribute used for export.
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String attrLabel)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, attrLabel);
  }

  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String attrLabel)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, attrLabel);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String attrLabel)
  {
    setAttributeValue(VIEW_USAGE_NAME, attrLabel);
  }

  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  public final void setUINodeName(String attrLabel)
  {
    setAttributeValue(NAME, attrLabel);
  }

  public final boolean isQueryable()
  {
    String flag =  (String)getAttributeValue(QUERYABLE);
    return "yes".equals(flag);
  }

  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, (queryable?"yes":"no"));
  }

  public final boolean isSortable()
  {
    String flag =  (String)getAttributeValue(SORTABLE);
    return "yes".equals(flag);
  }

  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable?"yes":"no");
  }

  public final String getSortByAttributeName()
  {
    return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  public final void setSortByAttributeName(String attrLabel)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, attrLabel);
  }


  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  // On a PPR request, skips processing when this bean is not on the path
  // to be rendered.
  public void processFormRequest(OAPageContext pageContext)
  {
    // Non-PPR requests, and PPR requests with no "PPRPathMap" session value, always reach the
    // helper.
    if(pageContext.isPPRRequest())
    {
      String pathToRender = (String) pageContext.getSessionValue("PPRPathMap");
      if(pathToRender != null)
      {
        // The name is wrapped in colons so only whole segments match. For example,
        // ":region1:hide1:" contains ":hide1:" but not ":hide10:". A null name gives the probe
        // ":null:".
        String thisBeanPathToRender = ":"+getUINodeName()+":";
        // When this bean is not on the path, the helper's processFormRequest is not called for
        // this bean.
        if(pathToRender.indexOf(thisBeanPathToRender)<0)
        {
          // request is to render a path which is not part of this hierarchy
          pathToRender = null;
          return;
        }
      }
    }

    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  public UINode removeIndexedChild(int index)
  {
    // The helper is called while the child is still at index, before super removes it.
    getWebBeanInstanceHelper().removeIndexedChild(this,index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode child)
  {
    // Unlike add and remove, super runs first, so the helper sees the new child already in place.
    super.replaceIndexedChild(index, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this,index, child);
  }

  public void clearIndexedChildren()
  {
    // The helper runs before the children are cleared, while they are still attached.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  // Registers the named child with the helper before setting it.
  public void setNamedChild(String location, UINode child)
  {
    // The helper is called before super stores the child at location.
    getWebBeanInstanceHelper().setNamedChild(this, location, child);
    super.setNamedChild(location, child);
  }

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's flag at call time; later changes are not seen until this is called
    // again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  // Determines whether or not this bean is customizable by the user
  // (a.k.a personalizable).
  public final boolean isUserCustomizable()
  {
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  // Sets whether this bean is customizable by the user.
  public final void setUserCustomizable(boolean personalFlag)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(personalFlag));
  }

  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  // Sets the customization code and its application id.
  // @param personalCode code to be set to the bean
  // @param applicationId applicationId to be set to the bean
  public final void setCustomization(String personalCode,
                                     String applicationId)
  {
    setAttributeValue(CUSTOMIZATION_CODE, personalCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
  }

  // getter method for Application Module Definition Name property
  public final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  // getter method for Application Module Usage Name property
  public final String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  // setter method for Application Module Definition Name property
  public final void setApplicationModuleDefinitionName(String attrLabel)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, attrLabel);
  }

  // setter method for Application Module Usage Name property
  public final void setApplicationModuleUsageName(String attrLabel)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, attrLabel);
  }

  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean addIndexedChildrenEnabled = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // An unset flag reads as false; isStandalone below does the same.
    return (addIndexedChildrenEnabled == null ? false : addIndexedChildrenEnabled.booleanValue());
  }

  public final boolean isStandalone()
  {
    Boolean standalone = (Boolean)getAttributeValue(STANDALONE);
    return (standalone == null ? false : standalone.booleanValue());
  }

  /**
   * Sets whether this region is standalone.
   *
   * @param standalone whether to set the region as standalone
   */
  public final void setStandalone(boolean standalone)
  {
     setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
  }

  // Sets the text of this bean.
  public final void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }

  // Returns the text of this bean.
  public final String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }

  // Returns the data type of this bean.
  public final String getDataType()
  {
     return (String)getAttributeValue(DATA_TYPE);
  }

  public Object getValue(OAPageContext pageContext)
  {
    // The shared helper must also be an OAWebBeanDataAttributeHelper, or this cast throws
    // ClassCastException; setValue has the same requirement.
    OAWebBeanDataAttributeHelper resComp = (OAWebBeanDataAttributeHelper) getWebBeanInstanceHelper();
    return resComp.getValue(pageContext, this);
  }

  // Sets the data type of this bean.
  public final void setDataType(String type)
  {
    setAttributeValue(DATA_TYPE, type);
  }

 
  public void setValue(OAPageContext pageContext, Object value)
  {
    OAWebBeanDataAttributeHelper resComp = (OAWebBeanDataAttributeHelper) getWebBeanInstanceHelper();
    resComp.setValue(pageContext, this, value);
  }

  public String getSortableState()
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }

  public void setSortableState(String state)
  {
    setAttributeValue(SORTABLE_STATE, state);
  }

  public int getSortSequence()
  {
    Integer sortSequence = (Integer)getAttributeValue(SORT_SEQUENCE);
    // An unset sequence reads as -1, so a stored -1 cannot be told apart from unset.
    return (sortSequence == null ? -1 : sortSequence.intValue());
  }

  public void setSortSequence(int sequence)
  {
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sequence));
  }

  public int getTimezoneId()
  {
    Integer timezoneId = (Integer)getAttributeValue(TIMEZONE_ID);
    // An unset timezone id reads as -1, the same as a stored -1.
    return (timezoneId == null ? -1 : timezoneId.intValue());
  }

  public void setTimezoneId(int timezoneId)
  {
    setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
  }

  public final String getTimezoneCode()
  {
    return (String)getAttributeValue(TIMEZONE_CODE);
  }

  public final void setTimezoneCode(String timezoneCode)
  {
    setAttributeValue(TIMEZONE_CODE, timezoneCode);
  }
}
