/*
 * Adapts the GanttBean chart into the OA web bean framework by sending its request lifecycle,
 * child-list changes and attribute storage to one static OAGanttHelper shared by every instance.
 * Most properties live as keyed attributes in the bean's attribute map, and their getters supply a
 * default when nothing is stored. Each method that adds, removes, replaces or clears children
 * calls both the helper and GanttBean, in an order fixed per method. A lazily created map of UI
 * node keys to PPR links is the only other per-bean state besides the transient developer-mode
 * flag.
 */
package oracle.apps.fnd.framework.webui.beans.table;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAGanttHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanTableHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.UINodeList;
import oracle.dss.gantt.GanttBean;

/*************************************************************************************
 *
 * Description: OA Gantt Bean
 *
 *************************************************************************************/

public class OAGanttBean extends GanttBean implements OAWebBeanData,
  OAWebBeanContainer,
  OAWebBeanConstants,OAWebBeanHGrid
{
  /**
   * Version header passed to VersionInfo.recordClassVersion by the next field's initializer, so
   * recording happens once, when the class is initialized.
   */
  public static final String RCS_ID="$Header: OAGanttBean.java 120.8.12020000.4 2019/11/05 03:28:14 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.table");

  /**
   * One helper object serves every Gantt bean. getHelper, getWebBeanInstanceHelper and
   * getTableHelper return this same object under three different declared types.
   */
  private static OAGanttHelper mWebBeanHelper         = new OAGanttHelper();
  /**
   * Transient, so a deserialized bean reads false here until setDeveloperMode is called again.
   */
  private transient boolean  mDeveloperMode = false;
  /**
   * Stays null until the first populatePPRMap call, so getPPRMap returns null for a bean that
   * never had a PPR link added.
   */
  private HashMap mBeanMap; 

  /**
   * Empty body: neither the UI extension registration nor the helper initialization done by the
   * public constructor happens here, so a subclass that uses this constructor gets neither.
   */
  protected OAGanttBean(boolean notUsed)
  {
  }
  public OAGanttBean()
  {
    // Registers GanttBean's UI extension with the rendering context, then lets the helper
    // initialize this bean under the literal type key "GANTT".
    OARenderingContext.registerUIExtension(GanttBean.getUIExtension());
    getWebBeanInstanceHelper().initialize(this, "GANTT");
  }

  /**
   * Static so callers can reach the shared helper without an instance; isResetAvailable goes
   * through this accessor.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Most delegating methods in this class reach the helper through this method.
   * createDescriptionColumnBean uses the static field directly and isResetAvailable uses
   * getHelper, so overriding this method does not change those two.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Compiles only because the shared OAGanttHelper is also an OAWebBeanTableHelper; no separate
   * table helper exists.
   */
  public OAWebBeanTableHelper getTableHelper()
  {
    return mWebBeanHelper;
  }

  public boolean isExpandAllEnabled()
  {
    Boolean val = (Boolean)getAttributeValue(EXPAND_ALL_ENABLED_ATTR);
    // An unset attribute counts as enabled.
    return (val == null) ? true : val.booleanValue();
  }

  public void setExpandAllEnabled(boolean enabledState)
  {
    setAttributeValue(EXPAND_ALL_ENABLED_ATTR, BooleanUtils.getBoolean(enabledState));
  }

  protected UINodeList createIndexedNodeList()
  {
    // The helper builds the indexed child list for this bean. The cast requires any override of
    // getWebBeanInstanceHelper to still return an OAGanttHelper, or a ClassCastException follows;
    // the cache, rendering and reset methods make the same cast.
    return ((OAGanttHelper)getWebBeanInstanceHelper()).createIndexedNodeList(this);
  }

  public int getAutoExpansionMaxLevels()
  {
    Integer ret = (Integer)getAttributeValue(TREE_AUTO_EXP_MAX_LEVEL_ATTR);
    // No stored value yields 0.
    return  (ret == null) ? 0:ret.intValue();
  }

  public void setAutoExpansionMaxLevels(int levels)
  {
    // The int is wrapped as an Integer and stored unchanged; this method does no range check, so 0
    // or a negative value is stored as given.
    Integer val = IntegerUtils.getInteger(levels);
    setAttributeValue(TREE_AUTO_EXP_MAX_LEVEL_ATTR, val);
  }

   public boolean isBreadCrumbsEnabled()
  {
    Boolean breadCrumbsEnabled= (Boolean)getAttributeValue(HGRID_BREAD_CRUMBS_ENABLED_ATTR);
    // Breadcrumbs count as enabled when the attribute was never set.
    return (breadCrumbsEnabled == null) ? true:breadCrumbsEnabled.booleanValue();
  }

  public void setBreadCrumbsEnabled(boolean enabledState)
  {
    setAttributeValue(HGRID_BREAD_CRUMBS_ENABLED_ATTR, BooleanUtils.getBoolean(enabledState));
  }


  /**
   * The three cache methods differ only in which helper entry point they call; each passes this
   * bean and the page context.
   */
  public void clearCache(OAPageContext pageContext)
  {
    ((OAGanttHelper)getWebBeanInstanceHelper()).clearCache(pageContext, this);
  }

  public void clearServerCache(OAPageContext pageContext)
  {
    ((OAGanttHelper)getWebBeanInstanceHelper()).clearServerCache(pageContext, this);
  }

  public void clearClientCache(OAPageContext pageContext)
  {
    ((OAGanttHelper)getWebBeanInstanceHelper()).clearClientCache(pageContext, this);
  }

  // This method may be overridden for dynamic name.
  public String getName(OAPageContext pageContext)
  {
    // Reads NAME_ATTR and ignores the page context. This is a different key from NAME, which
    // getUINodeName reads and the PPR check in processFormRequest uses.
    return (String) getAttributeValue(NAME_ATTR);
  }

  public int[] getInitialFocusPath()
  {
    // Returns null when no focus path has been set.
    return (int[])getAttributeValue(INITIAL_FOCUS_PATH_ATTR);
  }

  public void setInitialFocusPath(int[] path)
  {
    setAttributeValue(INITIAL_FOCUS_PATH_ATTR, path);
  }

  /**
   * @return always returns false.
   */
  public boolean isFetchOnDemand()
  {
    return false;
  }

  /**
   * Not supported in this class.
   *
   * @param fetchOnDemand not used.
   */
  public void setFetchOnDemand(boolean fetchOnDemand)
  {
    // Throws for any argument, false included, so isFetchOnDemand stays false.
    throw new RuntimeException(
      "The method setFetchOnDemand(boolean) is not supported by the OAGanttBean.");
  }

  public void populatePPRMap(AttributeKey uiNodeKey, Object pprLink)
  {
     // The map is created on first use with an initial capacity of 10. A repeated uiNodeKey
     // replaces the earlier link.
     if ( mBeanMap == null )
     {
        mBeanMap = new HashMap(10);
     }
    
     mBeanMap.put(uiNodeKey, pprLink);
  }
  
  public HashMap getPPRMap()
  {
     return mBeanMap;
  }
  
  /**
   * Returns the value corresponding to the specified string key.
   */
  public Object getAttributeValue(String key)
  {
    // Passes straight through to GanttBean with no extra handling.
    return super.getAttributeValue(key);
  }
  
  
  /**
   * Returns the value corresponding to the specified string key.
   */
  public Object getAttributeValue(RenderingContext arc, String key)
  {
    return super.getAttributeValue(arc, key);
  }  

  public final boolean isWrapEnabled()
  {
    String  wrapSetting  = (String)getAttributeValue(WRAP_ENABLED);
    // Null or blank means wrap. Otherwise only the exact string "yes" counts: "yes" gives true,
    // while "YES", " yes" or "no" give false, because the comparison is case-sensitive and uses
    // the untrimmed value.
    return (wrapSetting == null || wrapSetting.trim().equals("")) ? true :"yes".equals(wrapSetting );
  }
  /**
   * Sets whether wrapping is enabled for this bean.
   * @param wrap true to wrap, false for noWrap.
   */
  public final void setWrapEnabled(boolean wrap)
  {
    // Stored as the strings "yes"/"no" rather than a Boolean, matching how isWrapEnabled parses
    // it.
    setAttributeValue(WRAP_ENABLED, (wrap == true) ? "yes":"no" );
  }


  public void addIndexedChild(String childName)
  {
    // The helper resolves the child name to a node, and that returned node is what GanttBean adds.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, childName));
  }

  public void addIndexedChild(UINode child)
  {
    // The helper is notified before GanttBean appends the child, so it sees the list without the
    // new node.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  public void addIndexedChild(int index, UINode child)
  {
    // The helper is told about the index and child before the insert takes place in GanttBean.
    getWebBeanInstanceHelper().addIndexedChild(this,index, child);
    super.addIndexedChild(index, child);
  }

  public OAWebBean createLabel(OAWebBean parentBean, String id)
  {
    return getWebBeanInstanceHelper().createLabel(parentBean, id);
  }

  public OAWebBean createLabel(String id)
  {
    return getWebBeanInstanceHelper().createLabel(this, id);
  }

  public OAWebBean findIndexedChild(OAWebBean root, String id)
  {
    // Ignores this bean entirely and searches recursively from the given root.
    return root.findIndexedChildRecursive(id);
  }

  public OAWebBean findIndexedChild(String id)
  {
    // Searches only this bean's indexed child list. findIndexedChildRecursive below passes the
    // same list to a recursive search.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), id);
  }

  public OAWebBean findChildRecursive(String id)
  {
     // Passes the bean itself, not just its indexed list, to the helper's search.
     return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }

  public OAWebBean findIndexedChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);
  }

  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String applicationModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
  }


  public Object getAttributeValueImpl(RenderingContext   arc,
                                         AttributeKey attrKey,
                                         boolean          createForChange)
  {
     // Every attribute read on this bean, including the typed getters, goes through the helper
     // with this bean's attribute map. createForChange is passed along unchanged.
     return getWebBeanInstanceHelper().getAttributeValueImpl(arc, this, getAttributeMap(), attrKey, createForChange);
  }

   public void setAttributeValue(AttributeKey uiNodeKey, Object value)
   {
      // The map flag is true only for a non-null value. For example, setAttributeValue(key, null)
      // calls getAttributeMap(false) before the helper stores the value.
      getWebBeanInstanceHelper().setAttributeValue(this,  getAttributeMap(value != null), uiNodeKey, value);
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
    // CSS class and style class are one stored value, so setCSSClass also changes what
    // getStyleClass and getLabelCSSClassName return.
    return getStyleClass();
  }

  public final void setCSSClass(String name)
  {
    setStyleClass(name);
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
    String  retstr  = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Without a label style of its own, the label uses the bean's style class; both can be null.
    return (retstr == null ? getStyleClass():retstr);
  }

  public final void setLabelCSSClassName(String str)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, str);
  }

  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }

  public final String getStyle()
  {
    // Read-only here; no setter for STYLE exists in this class.
    return (String)getAttributeValue(STYLE );
  }

  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String tabularFunctionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, tabularFunctionCode);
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

  public final void setViewAttributeName(String viewAttribName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttribName);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }

  public final String getGanttViewUsageName()
  {
    // Read-only here as well; this class offers no setter for GANTT_VIEW_USAGE.
    return (String)getAttributeValue(GANTT_VIEW_USAGE);
  }

  public final String getUINodeName()
  {
    // This name is the one matched against the session PPR path map in processFormRequest.
    return (String)getAttributeValue(NAME);
  }

  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME, name);
  }

  public final boolean isQueryable()
  {
    // Only an exact "yes" is true, so an unset attribute reads as false. Wrapping, by contrast,
    // defaults to true.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, queryable == true?"yes":"no");
  }

  public final boolean isSortable()
  {
    // Same parsing as isQueryable: an unset value or anything other than "yes" gives false.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable == true?"yes":"no");
  }


  public void processRequest(OAPageContext pageContext)
  {
    // The request phases each hand this bean to the matching helper method.
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  public void processFormRequest(OAPageContext pageContext)
  {
    // PPR - test if item is to be processed on partial page rendering. if not return.
    if (pageContext.isPPRRequest ())
    {
       // During a partial page request, the bean is skipped unless the session path map lists its
       // name between colons. For example, a map of ":ganttRN:tbl:" processes a bean named
       // "ganttRN" but returns early for one named "gantt", since ":gantt:" is not found. A null
       // map means the bean is always processed, and a null name is searched as ":null:".
       String pprPathMap = (String) pageContext.getSessionValue ("PPRPathMap");
       if ( (pprPathMap!= null) && (pprPathMap.indexOf (":" + getUINodeName () + ":") < 0) )
          return ;
    }

    // Reached for every full request, and for PPR requests that pass the path-map test.
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }


  public UINode removeIndexedChild(int index)
  {
    // The helper runs before the removal, so the child is still at index when the helper sees it.
    // The removed node returned comes from GanttBean.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }


  public void replaceIndexedChild(int index, UINode child)
  {
    // Reversed order: GanttBean replaces the child first, so index already holds the new node when
    // the helper is called.
    super.replaceIndexedChild(index, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
  }

  public void clearIndexedChildren()
  {
    // The helper sees the children before GanttBean clears them.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String id, UINode child)
  {
    // The helper is called before GanttBean stores the named child.
    getWebBeanInstanceHelper().setNamedChild(this,id, child);
    super.setNamedChild(id, child);
  }


  /**
   * Returns true - if the page is in the developer's mode.
   */
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }
  
  /**
   * Sets the developer mode based on the developer mode value
   * set in the pageContext
   */
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Takes a snapshot of the page context's flag at call time; later changes to the page are not
    // seen until this is called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }



  /**
   * Returns true - if the bean is customizable by the end user.
   */
  public final boolean isUserCustomizable()
  {
    // A null stored value is handed to resolveBoolean, which decides the result.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  /**
   * Set a flag indicating whether the bean is customizable to the
   * end user.
   */
  public final void setUserCustomizable(boolean customizable)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(customizable));
  }

  /**
   * Returns the personalization context from this GanttBean.
   */
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
   * Returns the application-id of the personalization context of this GanttBean.
   */
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * Sets the personalization context for this GanttBean.
   * @param customizationCode The context code of the level in personalization.
   * @param applicationId The application-id of the personalization context.
   */
  public final void setCustomization(String customizationCode,
    String applicationId)
  {
    // Both attributes are overwritten on every call, even when an argument is null.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
  }

  /**
   * Returns the application module definition name.
   */
  public final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  /**
   * Returns the application module usage name.
   */
  public final String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  /**
   * Sets the application module definition name.
   * @param appModuleDefinition The application module definition name.
   */
  public final void setApplicationModuleDefinitionName(String appModuleDefinition )
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, appModuleDefinition);
  }

  /**
   * Sets the application module usage name.
   * @param appModuleUsage The application module usage name.
   */
  public final void setApplicationModuleUsageName(String appModuleUsage)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, appModuleUsage);
  }

  /**
   * Returns whether user-defined children may be added to this bean.
   * False by default.
   */
  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean ret = (Boolean) getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // An unset value means false.
    return (ret == null)?false:ret.booleanValue();
  }

  /**
 * Returns the standalone flag of this bean.
 * @return the standalone flag, false by default
 */
  public final boolean isStandalone()
  {
    Boolean standalone = (Boolean)getAttributeValue(STANDALONE);
    // Read-only in this method; the unset case is treated as false.
    return standalone == null ? false : standalone.booleanValue();
  }

  public final void setStandalone(boolean standalone)
  {
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
  }

  /**
   * Returns the table selection text.
   */
  public final String getTableSelectionText()
  {
    return (String)getAttributeValue(TABLE_SELECTION_TEXT);
  }

  /**
   * Sets the table selection text.
   */
  public final void setTableSelectionText(String selectionText)
  {
    setAttributeValue(TABLE_SELECTION_TEXT, selectionText);
  }

  /**
   * Returns true if we want to display the table control bar.
   */
  public final boolean isControlBarDisplayed()
  {
    Boolean ret = (Boolean) getAttributeValue(DISPLAY_CONTROL_BAR);
    // The control bar is shown unless explicitly turned off.
    return (ret == null)? true:ret.booleanValue();
  }

  /**
   * Sets whether the table control bar is displayed.
   */
  public final void setControlBarDisplayed(boolean isDisplayed)
  {
    setAttributeValue(DISPLAY_CONTROL_BAR, BooleanUtils.getBoolean(isDisplayed));
  }

  /**
   * Returns true if we want to display the table selection.
   */
  public final boolean isSelectionDisplayed()
  {
    Boolean ret =  (Boolean) getAttributeValue(DISPLAY_TABLE_SELECTION);
    // Selection is shown unless explicitly turned off.
    return (ret == null)?true:ret.booleanValue();
  }


  /**
   * Sets whether the table selection is displayed.
   */
  public final void setSelectionDisplayed(boolean isDisplayed)
  {
    setAttributeValue(DISPLAY_TABLE_SELECTION, BooleanUtils.getBoolean(isDisplayed));
  }

  public void prepareForRendering(OAPageContext pageContext)
  {
    ((OAGanttHelper)getWebBeanInstanceHelper()).prepareForRendering(pageContext, this);
  }

   public String getSelectionDisabledBindingAttr()
   {
     return (String)getAttributeValue(SELECTION_DISABLED_BINDING_ATTR);
   }

   public void setSelectionDisabledBindingAttr(String bindingAttr )
   {
     setAttributeValue(SELECTION_DISABLED_BINDING_ATTR, bindingAttr);
   }

  public String getDetailViewAttributeName(){
    return (String)getAttributeValue(DETAIL_VIEW_ATTRIBUTE_NAME);
  }

  public void setDetailViewAttributeName(String detailViewAttribName)
   {
     setAttributeValue(DETAIL_VIEW_ATTRIBUTE_NAME, detailViewAttribName);
   }

  public String getRowHeaderViewAttributeName(){
    return (String)getAttributeValue(ROW_HEADER_VIEW_ATTRIBUTE_NAME);

  }

  public void setRowHeaderViewAttributeName(String detailViewAttribName)
   {
     setAttributeValue(ROW_HEADER_VIEW_ATTRIBUTE_NAME, detailViewAttribName);

   }
  public final int getNumberOfRowsDisplayed()
  {
    Integer rows = (Integer)getAttributeValue(NUMBER_OF_ROWS_DISPLAYED);
    // Returns 0 when no row count has been set.
    return rows == null ? 0 : rows.intValue();
  }

  public final int getNumberOfRowsDisplayed(OAPageContext pageContext)
  {
    // Reads through the page's rendering context, so bound or context-dependent values resolve
    // against the current request; an unset value still gives 0.
    Integer rows = (Integer)getAttributeValue(pageContext.getRenderingContext(), NUMBER_OF_ROWS_DISPLAYED);
    return rows == null ? 0 : rows.intValue();
  }

  public final void setNumberOfRowsDisplayed(int rows)
  {
    setAttributeValue(NUMBER_OF_ROWS_DISPLAYED, IntegerUtils.getInteger(rows));
  }

  /**
   * Returns the text of this OAWebBean.
   */

  public String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }

  public void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }

   /**
   * Returns the root node text.
   */
  public String  getRootNodeText()
  {
    return (String)getAttributeValue(HGRID_ROOT_NODE_TEXT_ATTR);
  }

  /**
   * Sets the root node text.
   */

  public void setRootNodeText(String rootNodeText)
  {
    setAttributeValue(HGRID_ROOT_NODE_TEXT_ATTR, rootNodeText);
  }

  public boolean isAutoQuery()
  {
    Boolean autoQuery = (Boolean)getAttributeValue(HGRID_AUTO_QUERY_ATTR);
    // Auto query is on by default when the attribute is absent.
    return (autoQuery == null) ?true:autoQuery.booleanValue();
  }

  /**
   * Sets the AutoQuery property on this HGrid.
   */
  public void setAutoQuery(boolean autoQuery)
  {
    setAttributeValue(HGRID_AUTO_QUERY_ATTR, BooleanUtils.getBoolean(autoQuery));
  }

  /**
   * Returns the usePkValuesNodeId property. False by default.
   */
  public final boolean isUsePkValuesNodeId()
  {
    Boolean usePkValuesNodeId = (Boolean)getAttributeValue(HGRID_NODEID_USE_PKVALUES_ATTR);
    // The stored Boolean is auto-unboxed for the return; a null stored value yields false.
    if(usePkValuesNodeId != null)
      return usePkValuesNodeId;
    else
      return false;
  }
  
  /**
   * Sets the usePkValuesNodeId property.
   */
  public final void setUsePkValuesNodeId(boolean usePkValuesNodeId)
  {
    setAttributeValue(HGRID_NODEID_USE_PKVALUES_ATTR, BooleanUtils.getBoolean( usePkValuesNodeId));
  }
  
  public String getAlternateText()
  {
    return null;
  }
  public void setAlternateText(String altText)
  {
    
  }
  
  
  // Gantt view attribute accessors

   /**
    * Returns the view attribute name for start date.
    */

   public String getStartDateViewAttributeName()
   {
     // Each Gantt accessor below stores or reads the name of one view attribute under its own key,
     // returning null when unset.
     return (String)getAttributeValue(GANTT_START_TIME_VIEW_ATTR);
   }

   public void setStartDateViewAttributeName(String startDateViewAttrName )
   {
     setAttributeValue(GANTT_START_TIME_VIEW_ATTR, startDateViewAttrName);
   }

   public void setEndDateViewAttributeName(String endDateViewAttrName )
   {
     setAttributeValue(GANTT_END_TIME_VIEW_ATTR, endDateViewAttrName);
   }
   
   
   public String getEndDateViewAttributeName()
     {
       return (String)getAttributeValue(GANTT_END_TIME_VIEW_ATTR);
     }
   
   public String getBarTypeViewAttributeName()
    {
      return (String)getAttributeValue(GANTT_BAR_TYPE_VIEW_ATTR);
    }

   public void setBarTypeViewAttributeName(String barTypeViewAttrName )
   {
     setAttributeValue(GANTT_BAR_TYPE_VIEW_ATTR, barTypeViewAttrName);
   }
   

   
   public String getLeftTextViewAttributeName()
    {
      return (String)getAttributeValue(GANTT_LEFT_TEXT_VIEW_ATTR);
    }    

   public void setLeftTextViewAttributeName(String leftTextViewAttrName )
   {
     setAttributeValue(GANTT_LEFT_TEXT_VIEW_ATTR, leftTextViewAttrName);
   }
   
      
   public String getRightTextViewAttributeName()
    {
      return (String)getAttributeValue(GANTT_RIGHT_TEXT_VIEW_ATTR);
    }    

   public void setRightTextViewAttributeName(String rightTextViewAttrName )
   {
     setAttributeValue(GANTT_RIGHT_TEXT_VIEW_ATTR, rightTextViewAttrName);
   }
   
   public String getBarStartDateViewAttributeName()
     {
       return (String)getAttributeValue(GANTT_BAR_START_VIEW_ATTR);
     }

    public void setBarStartDateViewAttributeName(String barStartDateViewAttrName )
    {
      setAttributeValue(GANTT_BAR_START_VIEW_ATTR, barStartDateViewAttrName);
    }
    
    
    public String getBarFinishDateViewAttributeName()
      {
        return (String)getAttributeValue(GANTT_BAR_FINISH_VIEW_ATTR);
      }

     public void setBarFinishDateViewAttributeName(String barFinishDateViewAttrName )
     {
       setAttributeValue(GANTT_BAR_FINISH_VIEW_ATTR, barFinishDateViewAttrName);
     }
     
     
     public String getCompletedThroughViewAttributeName()
       {
         return (String)getAttributeValue(GANTT_COMPLETE_THROUGH_VIEW_ATTR);
       }

      public void setCompletedThroughViewAttributeName(String CompletedThroughViewAttrName )
      {
        setAttributeValue(GANTT_COMPLETE_THROUGH_VIEW_ATTR, CompletedThroughViewAttrName);
      }
      
      public String getPercentCompleteViewAttributeName()
        {
          return (String)getAttributeValue(GANTT_PERCENT_COMPLETE_VIEW_ATTR);
        }

       public void setPercentCompleteViewAttributeName(String PercentCompleteViewAttrName )
        {
          setAttributeValue(GANTT_PERCENT_COMPLETE_VIEW_ATTR, PercentCompleteViewAttrName);
        }
       
    
       
       public String getActualStartViewAttributeName()
         {
           return (String)getAttributeValue(GANTT_ACTUAL_START_VIEW_ATTR);
         }

        public void setActualStartViewAttributeName(String ActualStartViewAttrName )
        {
          setAttributeValue(GANTT_ACTUAL_START_VIEW_ATTR, ActualStartViewAttrName);
        }
        
        
       public String getActualFinishViewAttributeName()
         {
           return (String)getAttributeValue(GANTT_ACTUAL_FINISH_VIEW_ATTR);
         }

        public void setActualFinishViewAttributeName(String ActualFinishViewAttrName )
        {
          setAttributeValue(GANTT_ACTUAL_FINISH_VIEW_ATTR, ActualFinishViewAttrName);
        }
        
        public String getBaselineStartViewAttributeName()
          {
            return (String)getAttributeValue(GANTT_BASELINE_START_VIEW_ATTR);
          }

         public void setBaselineStartViewAttributeName(String BaselineStartViewAttrName )
         {
           setAttributeValue(GANTT_BASELINE_START_VIEW_ATTR, BaselineStartViewAttrName);
         }        
         
         public String getBaselineFinishViewAttributeName()
           {
             return (String)getAttributeValue(GANTT_BASELINE_FINISH_VIEW_ATTR);
           }

          public void setBaselineFinishViewAttributeName(String BaselineFinishViewAttrName )
          {
            setAttributeValue(GANTT_BASELINE_FINISH_VIEW_ATTR, BaselineFinishViewAttrName);
          }
          
          
          
          public String getTaskIdViewAttributeName()
            {
              return (String)getAttributeValue(GANTT_TASK_ID_VIEW_ATTR);
            }

           public void setTaskIdViewAttributeName(String TaskIdViewAttrName )
           {
             setAttributeValue(GANTT_TASK_ID_VIEW_ATTR, TaskIdViewAttrName);
           }
           
           
           public String getPredecessorsViewAttributeName()
            {
              return (String)getAttributeValue(GANTT_PREDECESSORS_VIEW_ATTR);
            }

           public void setPredecessorsViewAttributeName(String PredecessorViewAttrName )
           {
             setAttributeValue(GANTT_PREDECESSORS_VIEW_ATTR, PredecessorViewAttrName);
           }
           
           public String getPredecessorsAccessorName()
           {
             // Unlike the neighbouring accessors, this key holds an accessor name rather than a
             // view attribute name.
             return (String)getAttributeValue(GANTT_PREDECESSORS_ACCESSOR);
           }

          public void setPredecessorsAccessorName(String PredecessorAccessorName )
          {
            setAttributeValue(GANTT_PREDECESSORS_ACCESSOR, PredecessorAccessorName);
          }
   
    
    
    
    
    

  public OAColumnBean createDescriptionColumnBean( OAPageContext  pageContext,
        Object               groupNode,
        Object               uiNode,
        String               attributeName,
        String               headerText,
        String               ID,
        String               PromptText)
  {
     // Calls the static helper field directly, so a subclass override of getWebBeanInstanceHelper
     // has no effect here.
     return mWebBeanHelper.createDescriptionColumnBean(pageContext, this, groupNode, uiNode,
                                    attributeName, headerText, ID, PromptText);
  }
  
  public boolean isResetAvailable(OAPageContext  pageContext)
  {
    // Reaches the helper through the static getHelper and casts it to OAGanttHelper.
    return ((OAGanttHelper)getHelper()).isResetAvailable(pageContext,this);
  }
  
  @Override
  public boolean isExportToPDFEnabled(OAPageContext pageContext)
  {
    // PDF export is not supported for the Gantt bean.
    return false;
  }
}
