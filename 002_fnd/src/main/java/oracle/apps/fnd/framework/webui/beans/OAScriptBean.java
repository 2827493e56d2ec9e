package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAScriptHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;

/**
 *  Script bean for Oracle Applications Framework.
 */
public class OAScriptBean extends ScriptBean
    implements OAWebBean, OAWebBeanData, OAWebBeanConstants {
  public static final String RCS_ID = "$Header: OAScriptBean.java 120.2 2005/06/02 19:56:52 builder noship $";
  /**
   * Evaluated once when the class is initialised, which records RCS_ID with VersionInfo under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * One helper instance is shared by every OAScriptBean. Instance methods reach it through
   * getWebBeanInstanceHelper rather than through this field.
   */
  private static OAScriptHelper mWebBeanHelper;
  static {
    mWebBeanHelper = new OAScriptHelper();
  }

  /**
   * Transient, so the flag is not serialized and reads false again after deserialization until
   * setDeveloperMode is called.
   */
  private transient boolean mDeveloperMode = false;
  /**
   * Created lazily by populatePPRMap and stays null until the first entry is stored.
   */
  private HashMap mBeanMap;

  public OAScriptBean() {
    super();
    // Hands this bean to the shared helper's initialize with the "SCRIPT_BEAN" type. The protected
    // prototype constructor skips this call.
    getWebBeanInstanceHelper().initialize(this, "SCRIPT_BEAN");
  }

  /**
   * Used for prototype instances. Only the superclass constructor runs, so the helper's initialize
   * is never called for this bean.
   */
  protected OAScriptBean(boolean isPrototype) {
    // Do not do anything for the prototype beans
    super();
  }

  public static OAWebBeanHelper getHelper() {
    return mWebBeanHelper;
  }

  /**
   * Every delegating method below calls this rather than reading mWebBeanHelper, so a subclass can
   * override it to supply its own helper.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper() {
    return mWebBeanHelper;
  }
  
  /**
   * Stores a value for the given key in the PPR map, creating the map on first use.
   */
  public void populatePPRMap(AttributeKey key, Object o) {
    // Initial capacity is 10. Storing an existing key again replaces its earlier value.
    if (mBeanMap == null) {
      mBeanMap = new HashMap(10);
    }

    mBeanMap.put(key, o);
  }

  /**
   * Returns null, not an empty map, if populatePPRMap has never been called.
   */
  public HashMap getPPRMap() {
    return mBeanMap;
  }
  
  //JRAD NOPROCESSING

  // Retrieves the value corresponding to the named attribute
  public Object getAttributeValue(String attrName) {
    return super.getAttributeValue(attrName);
  }

  public Object getAttributeValue(RenderingContext arc, String attrName) {
    return super.getAttributeValue(arc,
                                   attrName);
  }
  
  //JRAD END NOPROCESSING

  /**
   * Getter for property wrapEnabled.
   * @return wrapEnabled; true when the attribute is unset or blank
   */
  public final boolean isWrapEnabled() {
    String wrapEnabled =
      (String)getAttributeValue(WRAP_ENABLED);

        // An unset, empty or whitespace-only value means wrapping is on.
        if(wrapEnabled == null || wrapEnabled.trim().equals(""))
        {
          return true; //default is yes
        }
        else
        {
          // The comparison is exact and case-sensitive on the untrimmed value. "yes" gives true,
          // while "YES", "true" or " yes" give false.
          return "yes".equals(wrapEnabled);
        }
  }

  /**
   * Setter for property wrapEnabled.
   * @param wrapEnabled New value of property wrapEnabled.
   */
  public final void setWrapEnabled(boolean wrapEnabled) {
      // Stored as the string "yes" or "no", the form isWrapEnabled compares against.
      setAttributeValue(WRAP_ENABLED,wrapEnabled?"yes":"no");
  }

  /**
   * Adds an indexed child by its component identifier.
   */
  public void addIndexedChild(String id) {
    // Add the vector entry
    UINode nonIndexedChildId =
      getWebBeanInstanceHelper().addIndexedChild(this,
                                                 id);

    // Do the CABO actual add
    super.addIndexedChild(nonIndexedChildId);
  }

  public void addIndexedChild(UINode node) {
    // The helper is updated before the superclass list. removeIndexedChild, clearIndexedChildren
    // and setNamedChild use the same order.
    getWebBeanInstanceHelper().addIndexedChild(this,
                                               node);
    super.addIndexedChild(node);
  }

  public void addIndexedChild(int index,
                              UINode node) {
    getWebBeanInstanceHelper().addIndexedChild(this,
                                               index,
                                               node);
    super.addIndexedChild(index,
                          node);
  }

  /**
   * Creates a OAWebBean Label for the bean passed in. This label then can be added to the
   * Form or any other container.
   * @param owb - the bean for which the label needs to be created
   * @param labelid - the label that needs to be used for the LabelledBean
   * @return OAWebBean - a Label bean.
   */
  public OAWebBean createLabel(OAWebBean owb,
                               String labelid) {
    return getWebBeanInstanceHelper().createLabel(owb,
                                                  labelid);
  }

  /**
   * Creates a OAWebBean Label for the current bean. The label then can be added to the
   * Form or any other container.
   * @param labelid - the label that needs to be used for the Labelled Bean
   * @return OAWebBean - a Label bean.
   */
  public OAWebBean createLabel(String labelid) {
    return getWebBeanInstanceHelper().createLabel(this,
                                                  labelid);
  }

  /**
   * Utility method to find a named child in the indexed children of the given bean
   * @param owb - bean to find the named child in
   * @param id  - the identifier to find the bean
   */
  public OAWebBean findIndexedChild(OAWebBean owb,
                                    String id) {
    // Delegates to owb's own recursive search, so this bean's children are not consulted. A null
    // owb throws NullPointerException.
    return owb.findIndexedChildRecursive(id);
  }

  /**
   * Utility method to find a named child in the indexed child vector of this bean
   * @param id  - the identifier to find the bean
   */
  public OAWebBean findIndexedChild(String id) {
    // Searches this bean's indexed node list through the helper. findIndexedChildRecursive below
    // passes the same list to the helper's recursive search.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
                                                       id);
  }

  /**
   * Method to Find Child Recursively
   * @param id
   * @return OAWebBean
   */
  public OAWebBean findChildRecursive(String id) {
    return getWebBeanInstanceHelper().findChildRecursive(this,
                                                         id);
  }

  public OAWebBean findIndexedChildRecursive(String id) {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(),
                                                                id);
  }

  /**
   * Getter for property applicationModuleClass.
   * @return applicationModuleClass
   */
  public final String getApplicationModuleClass() {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Setter for property applicationModuleClass.
   * @param applicationModuleClass New value of property applicationModuleClass.
   */
  public final  void setApplicationModuleClass(String applicationModuleClass) {
    setAttributeValue(APPLICATION_MODULE_CLASS,
                      applicationModuleClass);
  }

  /**
   * Resolves an attribute value through the web bean helper.
   */
  public Object getAttributeValueImpl(RenderingContext ctx,
                                      AttributeKey attrKey,
                                      boolean isExternal) {
    // Lookup is handed to the helper together with this bean's attribute map instead of being
    // resolved by the superclass.
    return getWebBeanInstanceHelper().getAttributeValueImpl(ctx,
                                                            this,
                                                            getAttributeMap(),
                                                            attrKey,
                                                            isExternal);
  }

  public void setAttributeValue(AttributeKey s,
                                Object o) {
    // The flag asks for an attribute map to be created only when a non-null value is being stored.
    // Storing null does not ask for one.
    getWebBeanInstanceHelper().setAttributeValue(this,
                                                 (getAttributeMap(o != null)),
                                                 s,
                                                 o);
  }

  /**
   * Getter for property controllerClass.
   * @return controllerClass
   */
  public final String getControllerClass() {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Setter for property controllerClass.
   * @param controller New value of property controllerClass.
   */
  public final void setControllerClass(String controller) {
    setAttributeValue(CONTROLLER_CLASS,
                      controller);
  }

  /**
   * Getter for property CSSClass.
   * @return CSSClass
   */
  public final String getCSSClass() {
    // CSSClass is an alias for the style class, so setCSSClass and setStyleClass write the same
    // value.
    return getStyleClass();
  }

  /**
   * Setter for property CSSClass.
   */
  public final void setCSSClass(String CSSClass) {
    setStyleClass(CSSClass);
  }

  /**
   * Getter for property dataAttributeName.
   * @return dataAttributeName
   */
  public String getDataAttributeName() {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Getter for property dataObject.
   * @return dataObject
   */
  public String getDataObjectName() {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * Getter for property label.
   * @return label
   */
  public final String getLabel() {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Setter for property label.
   * @param label New value of property label.
   */
  public final void setLabel(String label) {
    setAttributeValue(PROMPT_ATTR,
                      label);
  }

  /**
   * Getter for property labelStyleCSSClass; falls back to the style class.
   * @return String
   */
  public final String getLabelCSSClassName() {
    String labelStyleCSSClass =
      (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Falls back to the style class only when the attribute is null. An empty string is returned
    // as is.
    if (labelStyleCSSClass == null) {
      labelStyleCSSClass = getStyleClass();
    }

    return labelStyleCSSClass;
  }

  /**
   * Setter for property labelStyleCSSClass.
   * The Style Class to be associated with the label
   * @param labelStyleCSSClass New value of the Label Style CSS class.
   */
  public final void setLabelCSSClassName(String labelStyleCSSClass) {
    setAttributeValue(LABEL_STYLE_CSS_CLASS,
                      labelStyleCSSClass);
  }

  /**
   * Getter for property required.
   * @return required
   */
  public final String getRequired() {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * Setter for property required.
   * @param requiredSTR New value of property required.
   */
  public final void setRequired(String requiredSTR) {
    setAttributeValue(REQUIRED_ATTR,
                      requiredSTR);
  }

  /**
   * Getter for property style.
   * @return style
   */
  public final String getStyle() {
    return (String)getAttributeValue(STYLE);
  }

  /**
   * Getter for property tabularFunctionCode
   * @return Returns tabularFunctionCode.
   */
  public final String getTabularFunctionCode() {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * Setter for property tabularFunctionCode
   * @param tabularFunction The tabularFunctionCode to set.
   */
  public final void setTabularFunctionCode(String tabularFunction) {
    setAttributeValue(TABULAR_FUNCTION,
                      tabularFunction);
  }

  /**
   * Getter for property ExportByViewAttrName
   * @return Returns ExportByViewAttrName.
   */
  public final String getExportByViewAttrName() {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   * Setter for property ExportByViewAttrName
   * @param exportByViewAttrName The ExportByViewAttrName to set.
   */
  public final void setExportByViewAttrName(String exportByViewAttrName) {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME,
                      exportByViewAttrName);
  }

  /**
   * Getter for property viewAttributeName.
   * @return viewAttributeName
   */
  public final String getViewAttributeName() {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * Setter for property viewAttributeName.
   * @param viewAttributeName New value of property viewAttributeName.
   */
  public final void setViewAttributeName(String viewAttributeName) {
    setAttributeValue(VIEW_ATTRIBUTE_NAME,
                      viewAttributeName);
  }

  /**
   * Getter for property viewUsageName.
   * @return viewUsageName
   */
  public final String getViewUsageName() {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Setter for property viewUsageName.
   * @param viewUsageName New value of property viewUsageName.
   */
  public final void setViewUsageName(String viewUsageName) {
    setAttributeValue(VIEW_USAGE_NAME,
                      viewUsageName);
  }

  /**
   * Getter for property UINodeName.
   * @return uINodeName
   */
  public final String getUINodeName() {
    return (String)getAttributeValue(NAME);
  }

  /**
   * Setter for property UINodeName.
   * @param uiNodeName New value of property UINodeName.
   */
  public final void setUINodeName(String uiNodeName) {
    setAttributeValue(NAME,
                      uiNodeName);
  }

  /**
   * Getter for property queryable.
   * @return queryable
   */
  public final boolean isQueryable() {
    // Only the exact string "yes" counts. An unset value gives false here, unlike isWrapEnabled,
    // whose default is true.
    return ("yes".equals((String)getAttributeValue(QUERYABLE)));
  }

  /**
   * Setter for property queryable.
   * @param queryableBoolean New value of property queryable.
   */
  public final void setQueryable(boolean queryableBoolean) {
      setAttributeValue(QUERYABLE,
                        queryableBoolean ? "yes" : "no");
  }

  /**
   * Getter for property sortable.
   * @return sortable
   */
   public final boolean isSortable() {
     // Same rule as isQueryable: only an exact "yes" is true, and an unset value is false.
     return "yes".equals((String)getAttributeValue(SORTABLE));

  }

  /**
   * Setter for property sortable.
   * @param sortableBoolean New value of property sortable.
   */
  public final void setSortable(boolean sortableBoolean) {
      setAttributeValue(SORTABLE,
                        sortableBoolean ? "yes" : "no");
  }

  /**
   * Request lifecycle handling is delegated to the shared helper with this bean as the target. The
   * three methods below do the same.
   */
  public void processRequest(OAPageContext pageContext) {
    getWebBeanInstanceHelper().processRequest(pageContext,
                                              this);
  }

  public void processFormData(OAPageContext pageContext) {
    getWebBeanInstanceHelper().processFormData(pageContext,
                                               this);
  }

  public void processFormRequest(OAPageContext pageContext) {
    getWebBeanInstanceHelper().processFormRequest(pageContext,
                                                  this);
  }

  public void finalizeRequest(OAPageContext pageContext) {
    getWebBeanInstanceHelper().finalizeRequest(pageContext,
                                               this);
  }

  /**
   * Removes an indexed child from the indexed child vector of a component.
   * @param index
   * @return UINode
   */
  public UINode removeIndexedChild(int index) {
    // The helper runs first, then the superclass removes and returns the node. Both therefore see
    // the same index before the children shift.
    getWebBeanInstanceHelper().removeIndexedChild(this,
                                                  index);
    return super.removeIndexedChild(index);
  }

  /**
   * Replaces an indexed child in the indexed child vector of a component.
   * @param i
   * @param node
   */
  public void replaceIndexedChild(int i,UINode node){
         // Unlike the add and remove overrides, the superclass list is updated before the helper
         // is told about the replacement.
         super.replaceIndexedChild(i,node);
         getWebBeanInstanceHelper().replaceIndexedChild(this,i,node);
       }

  /**
   * Removes all the indexed children from the indexed child vector of a component.
   */
  public void clearIndexedChildren(){
         // The helper's state is cleared before the superclass list.
         getWebBeanInstanceHelper().clearIndexedChildren(this);
         super.clearIndexedChildren();
       }

  /**
   * Setter for NamedChild.
   * @param name
   * @param node
   */
  public void setNamedChild(String name,
                            UINode node) {
    getWebBeanInstanceHelper().setNamedChild(this,
                                             name,
                                             node);
    super.setNamedChild(name,
                        node);
  }

  /**
   * Returns the developer mode flag recorded by setDeveloperMode.
   */
  public final boolean isDeveloperMode() {
    // Reflects only the last setDeveloperMode call and is false before it.
    return mDeveloperMode;
  }

  /**
   * Records whether the page context is in developer mode.
   */
  public final void setDeveloperMode(OAPageContext pageContext) {
    // Copies the page context's flag at call time, so later changes to the context are not seen. A
    // null pageContext throws NullPointerException.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  /**
   * Flag to determine whether a web bean is user customizable or not.
   * @return boolean
   */
  public final boolean isUserCustomizable() {
    // The attribute must hold a Boolean, as setUserCustomizable stores. Any other type fails the
    // cast with ClassCastException.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  /**
   * Sets the flag indicating whether a web bean is user customizable or not.
   */
  public final void setUserCustomizable(boolean userCustomizable) {
    // Stored as a Boolean, not as the "yes"/"no" strings used by wrapEnabled, queryable and
    // sortable.
    setAttributeValue(USER_CUSTOMIZABLE,
                      BooleanUtils.getBoolean(userCustomizable));
  }

  /**
   * @return String - the customization code
   */
  public final String getCustomizationCode() {
    return ((String)getAttributeValue(CUSTOMIZATION_CODE));
  }

  /**
   * @return String - the customization application id
   */
  public final String getCustomizationApplicationId() {
    return ((String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID));
  }

  /**
   * Setter for the customization code and applicationId
   * @param code - the customization code
   * @param applicationId - the customization application id
   */
  public final void setCustomization(String code,
                                     String applicationId) {
    // Both attributes are written on every call, including when one of the arguments is null.
    setAttributeValue(CUSTOMIZATION_CODE,
                      code);

    setAttributeValue(CUSTOMIZATION_APPLICATION_ID,
                      applicationId);

  }

  //Start WarnAboutChanges
  /**
   * Sets whether to warn about unsaved changes.
   *
   * @param warnAboutChanges
   */
  public final void setWarnAboutChanges(boolean warnAboutChanges) {
    setAttributeValue(WARN_ABOUT_CHANGES,
                      BooleanUtils.getBoolean(warnAboutChanges));
  }

  /**
   * Find out whether the WarnAboutChanges flag is enabled on this bean.
   * @return
   */
  public final boolean isWarnAboutChangesEnabled() {
    // Has the same Boolean requirement as isUserCustomizable. setWarnAboutChanges stores a
    // Boolean.
    return (resolveBoolean((Boolean)getAttributeValue(WARN_ABOUT_CHANGES)));
  }
  //End WarnAboutChanges

}
