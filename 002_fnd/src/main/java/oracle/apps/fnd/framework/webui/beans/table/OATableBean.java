/*
 * Extends the base table bean with a framework layer that keeps table settings as attributes and
 * hands most behaviour to one static OATableHelper. Typed getters and setters wrap attribute keys
 * and turn unset values into fixed defaults. Writes go through setAttributeValue and reads through
 * getAttributeValueImpl, and both delegate to the helper. Request lifecycle calls, querying,
 * render preparation and child add, remove and replace calls are forwarded to the helper alongside
 * the base bean's own handling. render places the base rendering between pre- and post-render
 * steps while a page parameter marks that a classic table is rendering. Instance state beyond
 * attributes is small: a lazily built PPR map, a developer-mode flag, and a flag that is set while
 * column header data is read.
 */
package oracle.apps.fnd.framework.webui.beans.table;

import com.sun.java.util.collections.HashMap;

import java.io.IOException;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OABoundValue;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OATableHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanBaseTableHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanTableHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.DataObjectList;

/**
 *  Table Bean class
 *
 */
public class OATableBean extends TableBean
  implements OAWebBeanData, OAWebBeanContainer, OAWebBeanConstants, OAWebBeanBaseTable
{
  public static final String  RCS_ID = "$Header: OATableBean.java 120.20.12020000.20.1221000.2 2021/05/07 01:41:01 devuser ship $";
  /**
   * The static field initializer calls recordClassVersion once, when the class is initialized, and
   * stores its boolean result here.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.table");

  /**
   *  No Argument Constructor
   */
  public OATableBean()
  {
    // Registers this bean with the shared helper under the "TABLE" type. The protected constructor
    // below skips this call, so a subclass that uses it gets no helper initialization from this
    // class.
    getWebBeanInstanceHelper().initialize(this, "TABLE");
  }

  /**
   *   Secondary constructor that skips the helper initialization.
   */
  protected OATableBean(boolean ignore)
  {
  }

  /**
   *   Returns the Table Web Bean helper.
   */
  public static OAWebBeanHelper getHelper()
  {
    // Static accessor for the single helper held in mWebBeanHelper. It does not go through
    // getWebBeanInstanceHelper, so a subclass override of that method has no effect here.
    return mWebBeanHelper;
  }

  /**
   * Nearly every delegating method in this class calls this, and many cast the result to
   * OATableHelper. An override must therefore return an OATableHelper, or those casts throw
   * ClassCastException.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Returns the same shared helper, typed as the table helper interface, without going through the
   * overridable instance accessor.
   */
  public OAWebBeanTableHelper getTableHelper()
  {
    return mWebBeanHelper;
  }

  /**
   *   Prepares the table for a form submit.
   **/
  public void prepareForFormSubmit(OAPageContext pageContext)
  {
    ((OATableHelper)getWebBeanInstanceHelper()).prepareForFormSubmit(pageContext,this);
  }

  /**
   * Reads without a rendering context. An unset attribute gives 0 rather than any table default.
   */
  public final int getNumberOfRowsDisplayed()
  {
    Integer value = (Integer) getAttributeValue(OAWebBeanConstants.NUMBER_OF_ROWS_DISPLAYED);
    return (value == null)?0:value.intValue();
  }

  /**
   * Same lookup, but the page's rendering context is passed to getAttributeValue, which the
   * no-argument form does not do. An unset value still gives 0.
   */
  public final int getNumberOfRowsDisplayed(OAPageContext pageContext)
  {
    Integer value =
      (Integer) getAttributeValue(pageContext.getRenderingContext(), OAWebBeanConstants.NUMBER_OF_ROWS_DISPLAYED);
    return (value == null)?0:value.intValue();
  }

  public final void setNumberOfRowsDisplayed(int numberOfRows)
  {
    // No range check is made here, so a zero or negative count is stored exactly as given.
    setAttributeValue(NUMBER_OF_ROWS_DISPLAYED, IntegerUtils.getInteger(numberOfRows));
  }

  public final void setInsertable (boolean enableInsert)
  {
    setAttributeValue (OAWebBeanConstants.INSERTABLE, BooleanUtils.getBoolean(enableInsert));
  }

  public final boolean isInsertable()
  {
    Boolean insertable = (Boolean) getAttributeValue (OAWebBeanConstants.INSERTABLE);
    // An unset INSERTABLE attribute reads as false, so a table is not insertable until
    // setInsertable(true) is called.
    if (insertable == null)
        insertable = false;
    return insertable.booleanValue();
  }

  public final void setAutoInsertion (boolean enableAutoInsert)
  {
    setAttributeValue (OAWebBeanConstants.AUTO_INSERTION, BooleanUtils.getBoolean(enableAutoInsert));
  }

  public final boolean isAutoInsertion()
  {
    Boolean autoInsert = (Boolean) getAttributeValue (OAWebBeanConstants.AUTO_INSERTION);

    // Unlike insertability, auto insertion defaults to true when the attribute was never set.
    if(autoInsert == null)
      autoInsert = true;

    return autoInsert.booleanValue();
  }


  public final boolean isTableNavigationDisplayed()
  {
    Boolean displayTableNavigation =
      (Boolean) getAttributeValue (OAWebBeanConstants.DISPLAY_TABLE_NAVIGATION);
    // Table navigation is shown unless it has been explicitly turned off.
    if (displayTableNavigation == null)
        displayTableNavigation = true;
    return displayTableNavigation.booleanValue();
  }

  public final void setTableNavigationDisplayed(boolean tableNavigationDisplayed)
  {
    setAttributeValue (OAWebBeanConstants.DISPLAY_TABLE_NAVIGATION,
                       BooleanUtils.getBoolean(tableNavigationDisplayed));
  }


  public final boolean isStickySort()
  {
    Boolean sortStatus=
      (Boolean)getAttributeValue(OAWebBeanConstants.STICKY_SORT_ATTR);
    // An unset sticky-sort attribute reads as no sticky sort.
    if (sortStatus==null)
      return false;
    else
      return sortStatus.booleanValue();
  }

  public final void setStickySort(boolean sortStatus)
  {
    setAttributeValue(OAWebBeanConstants.STICKY_SORT_ATTR,BooleanUtils.getBoolean(sortStatus));
  }


  /**
   * The raw-HTML marking for a column is held by the helper, keyed by this table and the column
   * name. clearRawHtmlColumn below removes it through the same helper.
   */
  public final void setRawHtmlColumn(String colName)
  {
     ((OATableHelper)getWebBeanInstanceHelper()).setRawHtmlColumn(this, colName);
  }

  public final void clearRawHtmlColumn(String colName)
  {
     ((OATableHelper)getWebBeanInstanceHelper()).clearRawHtmlColumn(this, colName);
  }

  public void render(RenderingContext context,UINode uiNode)
    throws IOException
  {
    OAPageContext pageContext = OARenderingContext.getOAPageContext(context);
    try
    {

      // CLASSIC_TABLE_IN_PRERENDER is set to "Y" for the whole render, so code reached from the
      // helpers and the base render can see it. The finally block removes it even when rendering
      // throws.
      pageContext.putParameter("CLASSIC_TABLE_IN_PRERENDER", "Y");

      OATableHelper helper = (OATableHelper) getWebBeanInstanceHelper();
      // The order matters. The table helper prepares this bean first, then the base-table helper's
      // static preRender runs on the node, then the base TableBean renders, then postRender runs.
      // postRender is not reached if super.render throws.
      helper.preRender(context, this);
      OAWebBeanBaseTableHelper.preRender(context, uiNode);
      super.render(context,uiNode);
      OAWebBeanBaseTableHelper.postRender(context, uiNode);
    }
    finally
    {
      pageContext.removeParameter("CLASSIC_TABLE_IN_PRERENDER");
    }
  }

  protected UINodeList createIndexedNodeList()
  {
    OATableHelper helper = (OATableHelper) getWebBeanInstanceHelper();
    // The indexed child list that the base bean uses is built by the helper instead of the
    // default.
    return helper.createIndexedNodeList(this);
  }

  /**
   * Returns the Total values for the table.
   *
   * @param pageContext Current pageContext
   * @return Hashtable Hashtable containing the total values.
   */
  public Hashtable getTotalValues(OAPageContext pageContext)
  {
     // The totals are computed by the helper for this table in the given page context.
     return ((OATableHelper)getWebBeanInstanceHelper()).getTotalValues(pageContext, this);
  }

  public String getDetailViewAttributeName()
  {
    return (String) getAttributeValue(DETAIL_VIEW_ATTRIBUTE_NAME);
  }
  public void setDetailViewAttributeName(String viewAttrName)
  {
    setAttributeValue(DETAIL_VIEW_ATTRIBUTE_NAME, viewAttrName);
  }

  public String getRowHeaderViewAttributeName()
  {
   return (String) getAttributeValue(ROW_HEADER_VIEW_ATTRIBUTE_NAME);
  }

  public void setRowHeaderViewAttributeName(String viewAttrName)
  {
  setAttributeValue(ROW_HEADER_VIEW_ATTRIBUTE_NAME, viewAttrName);
  }


  public final void setServerUnvalidated (boolean serverUnvalidated)
  {
    setAttributeValue (OAWebBeanConstants.SERVER_UNVALIDATED_ATTR,
                       BooleanUtils.getBoolean(serverUnvalidated));
  }

  public final boolean isServerUnvalidated()
  {
     Boolean serverUnvalidated =
       (Boolean) getAttributeValue (OAWebBeanConstants.SERVER_UNVALIDATED_ATTR);
     if (serverUnvalidated == null)
         serverUnvalidated = false;
     return serverUnvalidated.booleanValue();
  }

  public void queryData(OAPageContext pageContext)
  {
    ((OATableHelper)getWebBeanInstanceHelper()).queryData(pageContext, this, false);
  }

  public void queryData(OAPageContext pageContext, boolean ignoreCriteriaRow)
  {
    ((OATableHelper)getWebBeanInstanceHelper()).queryData(pageContext, this, ignoreCriteriaRow);
  }

  public void populatePPRMap(AttributeKey key,Object value)
  {
    // The map is created with initial capacity 10 on the first put, so getPPRMap returns null
    // until populatePPRMap has been called once. A repeated key replaces its earlier value.
    if(mBeanMap==null)
      mBeanMap=new HashMap(10);
    mBeanMap.put(key,value);
  }

  public HashMap getPPRMap()
  {
    return mBeanMap;
  }

  public Object getAttributeValue(String key)
  {
    return super.getAttributeValue(key);
  }

  public Object getAttributeValue(RenderingContext renderingContext, String key)
  {
    return super.getAttributeValue(renderingContext, key);
  }

  public final boolean isWrapEnabled()
  {
    String wrapEnabled = (String) getAttributeValue(WRAP_ENABLED);
    // WRAP_ENABLED is stored as a "yes"/"no" string. A null or blank value counts as enabled; any
    // other text enables wrapping only if it equals "yes" exactly, so "YES" and "no" both read as
    // false.
    if (wrapEnabled == null ||
        wrapEnabled.trim().equals(""))
      return true;
    else
      return ("yes".equals(wrapEnabled));
  }

  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // Writes the same "yes"/"no" strings that isWrapEnabled compares against.
    setAttributeValue(WRAP_ENABLED, (wrapEnabled)?"yes":"no");
  }

  public void addIndexedChild(String nodeTypeId)
  {
    // The helper builds a child bean from the node type id, and the base class then appends it to
    // the indexed list.
    UINode newBean =
        getWebBeanInstanceHelper().addIndexedChild(this, nodeTypeId);
    super.addIndexedChild(newBean);
  }
  public void addIndexedChild(UINode uiNode)
  {
    // For add, remove, clear and named children, the helper is told first and the base list
    // changes after. replaceIndexedChild below does the reverse: it updates the base list before
    // notifying the helper.
    getWebBeanInstanceHelper().addIndexedChild(this, uiNode);
    super.addIndexedChild(uiNode);
  }
  public void addIndexedChild(int index, UINode uiNode)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, uiNode);
    super.addIndexedChild(index, uiNode);
  }
  public OAWebBean createLabel(OAWebBean parentBean,
                               String labelString)
  {
    return getWebBeanInstanceHelper().createLabel(parentBean, labelString);
  }
  public OAWebBean createLabel(String labelString)
  {
    return getWebBeanInstanceHelper().createLabel(this, labelString);
  }
  public OAWebBean findIndexedChild(OAWebBean webBean, String uiNodeName)
  {
    // This overload searches the passed bean's children recursively and does not look at this
    // table at all.
    return webBean.findIndexedChildRecursive(uiNodeName);
  }
  public OAWebBean findIndexedChild(String uiNodeName)
  {
    // Looks only in this table's indexed node list, using the helper's non-recursive lookup.
    // findIndexedChildRecursive below uses the helper's recursive form on the same list.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
                                                       uiNodeName);
  }

  public OAWebBean findChildRecursive(final String nodeName)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, nodeName);
  }

  public OAWebBean findIndexedChildRecursive(final String nodeName)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(this.getIndexedNodeList(), nodeName);
  }

  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }
  public final void  setApplicationModuleClass(String appModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS,appModuleClass);
  }

  public Object getAttributeValueImpl(RenderingContext rc,
                                      AttributeKey     key,
                                      boolean          allowBoundValue)
  {
    // Lookups that reach getAttributeValueImpl are resolved by the helper against this bean's
    // attribute map. allowBoundValue is passed through unchanged.
    return getWebBeanInstanceHelper().getAttributeValueImpl(rc, this,
                                                            getAttributeMap(),
                                                            key, allowBoundValue);
  }
  public void setAttributeValue(AttributeKey key, Object data)
  {
    // Stores with a null rendering context. Most typed setters in this class reach the helper
    // through this overload.
    setAttributeValue(null, key, data);
  }
  public void setAttributeValue(RenderingContext rc,
                                AttributeKey key,
                                Object data)
  {
    // The helper stores the value into the map returned by getAttributeMap. The flag passed to
    // getAttributeMap is true only for non-null data, so clearing a value with null requests the
    // map with false.
    getWebBeanInstanceHelper().setAttributeValue(rc, this,
                                                 getAttributeMap(data!=null),
                                                 key, data);
  }

  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }
  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS,controllerClass);
  }

  public final String getCSSClass()
  {
    // The CSS class getter and setter use the base bean's style class directly, not a separate
    // attribute.
    return (String)this.getStyleClass();
  }
  public final void setCSSClass(String cssClass)
  {
    this.setStyleClass(cssClass);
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
    setAttributeValue(PROMPT_ATTR,label);
  }

  public final String getLabelCSSClassName()
  {
    String cssClassName=(String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    if(cssClassName==null)
      // We are returning the Item Style ClassName as LabelCSSClassName
      // incase the labelName is not set.
       return this.getStyleClass();

    return cssClassName;
  }
  public final void setLabelCSSClassName(String labelClassName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS,labelClassName);
  }

  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * Sets the required attribute of the table.
   */
  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR,required);
  }

  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }
  public final String getTabularFunctionCode(OAPageContext pageContext)
  {
    return (String)getAttributeValue(pageContext.getRenderingContext(), TABULAR_FUNCTION);
  }

  /**
   *  sets the Tabular FunctionCode for the Table
   */
  public final void setTabularFunctionCode(String functionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, functionCode);
  }


  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   * Sets the ViewAttributeName that is used for exporting data from
   * the OATableBean.
   */
  public final void setExportByViewAttrName(String exportByViewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME,exportByViewAttrName);
  }
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }
  public final void setViewAttributeName(String viewAttr)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME,viewAttr);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Returns the ViewUsageName as resolved by the table helper.
   */
  public String getViewUsageName(OAPageContext pageContext)
  {
    return ((OATableHelper)getWebBeanInstanceHelper()).getViewUsageName(pageContext, this);
  }
  public final void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME,viewUsageName);
  }

  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }
  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME,name);
  }
  public final boolean isQueryable()
  {
    String queryable=(String)getAttributeValue(QUERYABLE);
    // QUERYABLE is a "yes"/"no" string, but unlike wrapping an unset value reads as not queryable.
    return ("yes".equals(queryable));
  }

  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE,(queryable)?"yes":"no");
  }

  public final boolean isSortable()
  {
    String sortable=(String)getAttributeValue(SORTABLE);
    // Same rule as queryable: only the exact string "yes" makes the table sortable, and unset
    // means not sortable.
    return ("yes".equals(sortable));
  }

  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE,(sortable)?"yes":"no");
  }

  public void processRequest(OAPageContext pageContext)
  {
    // Each lifecycle phase (request, form data, form request, finalize) is handed to the shared
    // helper with this table as the bean.
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }
  public void processFormRequest(OAPageContext pageContext)
  {
    // On a partial page refresh request with a "PPRPathMap" session string, this table continues
    // only if its node name appears in that string between colons. For example, with ":hdr:tbl:" a
    // table named "tbl" continues, while one named "tb" returns early.
    if(pageContext.isPPRRequest())
    {
      String strPath=(String)pageContext.getSessionValue("PPRPathMap");
      if(strPath!=null)
      {
        String strNode=this.getUINodeName();
        if(strPath.indexOf(":"+strNode+":")<0)
          return;
      }
    }
    // Reached on every non-PPR request, and on PPR requests where the session holds no path string
    // or the path names this table.
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext,this);
  }
  public UINode removeIndexedChild(int index)
  {
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    // The helper is told before the base list changes, and the node removed by the base class is
    // returned.
    return super.removeIndexedChild(index);
  }
  public void replaceIndexedChild(int index, UINode newNode)
  {
    super.replaceIndexedChild(index, newNode);
    // Here the base list is updated first, so the helper sees the new node already in place at
    // that index.
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, newNode);
  }
  public void clearIndexedChildren()
  {
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }
  public void setNamedChild(String name, UINode child)
  {
    getWebBeanInstanceHelper().setNamedChild(this, name, child);
    super.setNamedChild(name, child);
  }
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page's developer-mode flag into a transient field. The flag reads false until
    // this is called, and false again after the bean is deserialized.
    mDeveloperMode = pageContext.isDeveloperMode();
  }
  public final boolean isUserCustomizable()
  {
    Boolean userCustomizable = (Boolean) getAttributeValue(OAWebBeanConstants.USER_CUSTOMIZABLE);
    // The unset case is left to resolveBoolean rather than a fixed default here.
    return resolveBoolean(userCustomizable);
  }
  public final void setUserCustomizable(boolean customizable)
  {
    setAttributeValue(OAWebBeanConstants.USER_CUSTOMIZABLE,
                      BooleanUtils.getBoolean(customizable));
  }
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(OAWebBeanConstants.CUSTOMIZATION_CODE);
  }
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(OAWebBeanConstants.CUSTOMIZATION_APPLICATION_ID);
  }
  public final void setCustomization(String customizationCode,
                                     String customizationApplicationId)
  {
    // The code and the application id are written as two separate attribute writes; passing null
    // for either clears only that one.
    setAttributeValue(OAWebBeanConstants.CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(OAWebBeanConstants.CUSTOMIZATION_APPLICATION_ID,
                      customizationApplicationId);
  }
  public final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_DEFINITION_NAME);
  }
  public final String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_USAGE_NAME);
  }
  public final void setApplicationModuleDefinitionName(String AMDefinitionName)
  {
    setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_DEFINITION_NAME,
                      AMDefinitionName);
  }
  public final void setApplicationModuleUsageName(String AMUsageName)
  {
    setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_USAGE_NAME,
                      AMUsageName);
  }
  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean ret =(Boolean)
      getAttributeValue(OAWebBeanConstants.ADD_INDEXED_CHILDREN_ENABLED);
    // An unset value reads as false.
    if (ret == null)
      return false;
    return ret.booleanValue();
  }
  public final boolean isStandalone()
  {
    Boolean standAlone = (Boolean) getAttributeValue(OAWebBeanConstants.STANDALONE);
    // Standalone defaults to false when the attribute was never set.
    if(standAlone == null)
      standAlone = false;
    return standAlone.booleanValue();
  }
  public final void setStandalone(boolean standalone)
  {
    setAttributeValue(OAWebBeanConstants.STANDALONE,
                      BooleanUtils.getBoolean(standalone));
  }
  public final String getTableSelectionText()
  {
    return (String)getAttributeValue(OAWebBeanConstants.TABLE_SELECTION_TEXT);
  }
  public final void setTableSelectionText(String tabSelText)
  {
    setAttributeValue(OAWebBeanConstants.TABLE_SELECTION_TEXT,tabSelText);
  }
  public final boolean isControlBarDisplayed()
  {
    Boolean bValue =
      (Boolean)getAttributeValue(OAWebBeanConstants.DISPLAY_CONTROL_BAR);
    // The control bar is shown unless it has been explicitly hidden.
    if(bValue == null)
      bValue = true;
    return bValue.booleanValue();
  }
  public final void setControlBarDisplayed(boolean bVal)
  {
    setAttributeValue(OAWebBeanConstants.DISPLAY_CONTROL_BAR,
                      BooleanUtils.getBoolean(bVal));
  }
  public final boolean isSelectionDisplayed()
  {
    Boolean bValue =
      (Boolean)getAttributeValue(OAWebBeanConstants.DISPLAY_TABLE_SELECTION);
    // Selection is shown unless it has been explicitly hidden.
    if(bValue == null)
      bValue = true;
    return bValue.booleanValue();
  }
  public final void setSelectionDisplayed(boolean bVal)
  {
    setAttributeValue(OAWebBeanConstants.DISPLAY_TABLE_SELECTION,
                      BooleanUtils.getBoolean(bVal));
  }
  public void prepareForRendering(OAPageContext pageContext)
  {
    OATableHelper helper = (OATableHelper) getWebBeanInstanceHelper();
    // Render preparation for this table is done by the helper for the given page context.
    helper.prepareForRendering(pageContext, this);
  }
  /**
   * Returns the named value attribute to determine if selection is disabled
   *
   * @return String convertible to Boolean indicating whether selection is enabled
   */
  public String getSelectionDisabledBindingAttr()
  {
    // Returns the name of the attribute that controls disabling, not the resolved disabled state.
    return ((String)getAttributeValue(OAWebBeanConstants.SELECTION_DISABLED_BINDING_ATTR));
  }

  /**
   * Sets the named value attribute to determine if selection is disabled
   *
   * @param String named value attribute that handles disabling of row selection
   */
  public void setSelectionDisabledBindingAttr(String disabledAttr)
  {
    // Stores only the attribute name; reading its value per row is left to whatever uses
    // SELECTION_DISABLED_BINDING_ATTR.
    setAttributeValue(OAWebBeanConstants.SELECTION_DISABLED_BINDING_ATTR, disabledAttr);
  }

  /**
   * Sets whether wrapping is enabled for the column bound to the given
   * view attribute.
   *
   * @param OAPageContext pageContext
   * @param String viewAttrName
   * @param Boolean enabled - true;  false
   */
  public void setWrapEnabled(OAPageContext pageContext,
                             String viewAttrName, Boolean newEnabled)
  {
    ((OATableHelper)getWebBeanInstanceHelper()).
     setWrapEnabled(pageContext, this, viewAttrName, newEnabled);
  }


  /*
   * Method to get the Table name for the given PageContext
   */
  public String getName(OAPageContext pageContext)
  {
    // The table name is resolved by the helper from the page context rather than read from NAME
    // directly.
    return ((OATableHelper)getWebBeanInstanceHelper()).getName(pageContext,this);
  }

  /**
   * Returns the column header data for the table.
   * The callfromFWK flag is set while the data is read.
   */
  public DataObjectList getFWKColumnHeaderData()
  {
    DataObjectList headerData = null;
    // callfromFWK is true only during this read, so isCallfromFWK answers true for code that runs
    // while the bound value is evaluated.
    callfromFWK = true;


    AttributeMap attributeMap = this.getAttributeMap();
    if( attributeMap != null )
    {
      // Reads the raw entry from the attribute map with a null rendering context, bypassing the
      // helper's getAttributeValueImpl path.
      Object  boundValue = attributeMap.getAttribute(null, COLUMN_HEADER_DATA_ATTR);
      if(boundValue != null)
      {
        // A non-null entry is cast to OABoundValue and evaluated with a null context. The result
        // is null when the bean has no attribute map or no column header entry.
        headerData  = (DataObjectList) ((OABoundValue)boundValue).getValue(null);
      }

    }

    callfromFWK = false;
    return headerData;
  }

/**
 * Transient, so the flag is not serialized and starts false after deserialization.
 */
private transient boolean callfromFWK  = false;

  public boolean isCallfromFWK()
  {
    return callfromFWK;
  }

  public String getTabularFunctionCellId(OAPageContext pageContext, OAWebBean oaTableChild, String childId)
  {
    // The cell id is derived by the helper from this table, the page context, the child bean and
    // the child id.
    return ((OATableHelper)getWebBeanInstanceHelper()).
                            getTabularFunctionCellId(this, pageContext, oaTableChild, childId);
  }

  /**
   * Clearing is delegated to the helper, keyed by this table and the page context.
   */
  public void clearCache(OAPageContext pageContext)
  {
    ((OATableHelper)getWebBeanInstanceHelper()).clearCache(this, pageContext);
  }

  /**
   * Lazily created by populatePPRMap and exposed as-is by getPPRMap.
   */
  private HashMap mBeanMap;

  /**
   * Set only by setDeveloperMode and transient, so it is not carried across serialization.
   */
  private transient boolean mDeveloperMode = false;
  /**
   * One helper object serves every table. Per-table data is passed to it as the bean argument on
   * each call.
   */
  private static OATableHelper mWebBeanHelper = new OATableHelper();
  /**
   * Method to set the skipProcessFormData flag for the table.
   */
  public void setSkipProcessFormData (OAPageContext pageContext, boolean skipProcessFormData)
  {
     ((OATableHelper)getWebBeanInstanceHelper()).setSkipProcessFormData(pageContext, this, skipProcessFormData);
  }

  public boolean isSkipProcessFormData(OAPageContext pageContext)
  {
    // Reads back, through the helper, the flag stored by setSkipProcessFormData for this table and
    // page context.
    return ((OATableHelper)getWebBeanInstanceHelper()).isSkipProcessFormData(pageContext, this);
  }

  public void setStaleDataCheckLevel(OAPageContext pageContext, String value)
  {
    ((OATableHelper)getWebBeanInstanceHelper()).setStaleDataCheckLevel(pageContext, value, this);
  }
  public String getStaleDataCheckLevel(OAPageContext pageContext)
  {
    // Reads back, through the helper, the level stored by setStaleDataCheckLevel; note that the
    // setter passes the value before the bean.
    return ((OATableHelper)getWebBeanInstanceHelper()).getStaleDataCheckLevel(pageContext, this);
  }

   /**
   * Set the recordHistoryEnabled flag in the table, for use when
   * saving / loading the current record to / from history
   * @param historyEnabled
   */
  public final void setRecordHistoryEnabled(boolean historyEnabled)
  {
    // Stored as a Boolean attribute; isRecordHistoryEnabled reads an unset value as false.
    setAttributeValue(OAWebBeanConstants.RECORD_HISTORY_ENABLED,
        BooleanUtils.getBoolean(historyEnabled));
  }

  /**
   * @return Boolean indicating whether the table record should be saved to / loaded from
   *         history
   */
  public final boolean isRecordHistoryEnabled()
  {
    Boolean historyEnabled =
        (Boolean) getAttributeValue(OAWebBeanConstants.RECORD_HISTORY_ENABLED);
    if (historyEnabled == null)
      historyEnabled = false;
    return historyEnabled.booleanValue();
  }

    public void setRowHeaderColumn(String colName)
    {
        setAttributeValue(ROW_HEADER_COL, colName);
    }

    public String getRowHeaderColumn()
    {
        // Returns the stored column name, or null when none was set.
        String colName = (String)getAttributeValue(ROW_HEADER_COL);
        if(colName!=null)
        {
            return colName;
        }else
        {
            return null;
        }

    }

  public void setColumnResizeEnabled(boolean bVal)
  {
    // These rich-interaction setters box with Boolean.valueOf, while earlier setters use
    // BooleanUtils.getBoolean; both store Boolean objects.
    setAttributeValue(OAWebBeanConstants.COLUMN_RESIZE_ENABLED,
                      Boolean.valueOf(bVal));
  }

  public boolean isColumnResizeEnabled()
  {
    Object value = getAttributeValue(OAWebBeanConstants.COLUMN_RESIZE_ENABLED);
    // Resize is off unless turned on.
    return (value == null)?false:((Boolean)value).booleanValue();
  }

  public void setColumnReorderEnabled(boolean bVal)
  {
    setAttributeValue(OAWebBeanConstants.COLUMN_REORDER_ENABLED,
                      Boolean.valueOf(bVal));
  }

  public boolean isColumnReorderEnabled()
  {
    Object value = getAttributeValue(OAWebBeanConstants.COLUMN_REORDER_ENABLED);
    // Reorder is off unless turned on.
    return (value == null)?false:((Boolean)value).booleanValue();
  }

  public void setDetachEnabled(boolean bVal)
  {
    setAttributeValue(OAWebBeanConstants.DETACH_ENABLED,
                      Boolean.valueOf(bVal));
  }

  public boolean isDetachEnabled()
  {
    Object value = getAttributeValue(OAWebBeanConstants.DETACH_ENABLED);
    // Detach is off unless turned on.
    return (value == null)?false:((Boolean)value).booleanValue();
  }

  public void setRefreshEnabled(boolean bVal)
  {
    setAttributeValue(OAWebBeanConstants.TABLE_REFRESH_ENABLED,
                      Boolean.valueOf(bVal));
  }

  public boolean isRefreshEnabled()
  {
    Object value = getAttributeValue(OAWebBeanConstants.TABLE_REFRESH_ENABLED);
    // Refresh is off unless turned on.
    return (value == null)?false:((Boolean)value).booleanValue();
  }

  public void setHorizontalScrollEnabled(boolean bVal)
  {
    setAttributeValue(OAWebBeanConstants.HORIZONTAL_SCROLL_ENABLED,
                      Boolean.valueOf(bVal));
  }

  public boolean isHorizontalScrollEnabled()
  {
    Object value =
     getAttributeValue(OAWebBeanConstants.HORIZONTAL_SCROLL_ENABLED);
    // Horizontal scrolling is off unless turned on.
    return (value == null)?false:((Boolean)value).booleanValue();
  }

  public void setColumnHideShowEnabled(boolean bVal)
  {
    setAttributeValue(OAWebBeanConstants.COLUMN_HIDESHOW_ENABLED,
                      Boolean.valueOf(bVal));
  }

  public boolean isColumnHideShowEnabled()
  {
    Object value = getAttributeValue(OAWebBeanConstants.COLUMN_HIDESHOW_ENABLED);
    // Unlike resize, reorder, detach, refresh, scroll and freeze, hide/show is on when the
    // attribute was never set.
    return (value == null)?true:((Boolean)value).booleanValue();
  }

  public boolean isColumnFreezeEnabled()
  {
    Object value = getAttributeValue(OAWebBeanConstants.COLUMN_FREEZE_ENABLED);
    return (value == null)?false:((Boolean)value).booleanValue();
  }

  public void setColumnFreezeEnabled(boolean bVal)
  {
    setAttributeValue(OAWebBeanConstants.COLUMN_FREEZE_ENABLED,
                      Boolean.valueOf(bVal));
  }



  public void setFetchOnDetachEnabled(boolean bVal)
  {
    // The key written is FETCH_MORE_RECORDS, which isFetchOnDetachEnabled reads back.
    setAttributeValue(OAWebBeanConstants.FETCH_MORE_RECORDS,
                      Boolean.valueOf(bVal));
  }

  public void setRowNavigationPolicy(String policy)
  {
    setAttributeValue(OAWebBeanConstants.ROW_NAVIGATION_POLICY,
                      policy);
  }

  public String getRowNavigationPolicy()
  {
   return (String)getAttributeValue(OAWebBeanConstants.ROW_NAVIGATION_POLICY);
  }


  public boolean isFetchOnDetachEnabled()
  {
    Object value =
      getAttributeValue(OAWebBeanConstants.FETCH_MORE_RECORDS);
    // Fetch on detach is on when the attribute was never set.
    return (value == null)?true:((Boolean)value).booleanValue();
  }

  public void setNumberOfRowsOnDetach(int value)
  {
    setAttributeValue(OAWebBeanConstants.DETACHABLE_NUMBER_OF_ROWS,
                      Integer.valueOf(value));
  }

  public int getNumberOfRowsOnDetach()
  {
    Object value = getAttributeValue(OAWebBeanConstants.DETACHABLE_NUMBER_OF_ROWS);
    // An unset value reads as -1, so a stored -1 cannot be told apart from no value.
    return (value == null)?-1:((Integer)value).intValue();
  }

  public void disableRichInteractions()
  {
    // Turns each rich feature off explicitly, including hide/show, whose unset default is true.
    // Vertical scrolling is written straight to its attribute, since it has no setter here. Row
    // navigation is forced to "page". Fetch-on-detach, the detach row count and case-sensitive
    // search are left unchanged.
    setColumnResizeEnabled(false);
    setColumnReorderEnabled(false);
    setColumnHideShowEnabled(false);
    setDetachEnabled(false);
    setHorizontalScrollEnabled(false);
    setColumnFreezeEnabled(false);
    setAttributeValue(OAWebBeanConstants.VERTICAL_SCROLL_ENABLED, Boolean.valueOf(false));
    setRowNavigationPolicy("page");
    setRefreshEnabled(false);
    setQueryByExampleEnabled(false);
  }

    /**
     * This method is used to check if reset operation in table Layout
     * is allowed
     */
  public boolean isResetAvailable(OAPageContext pageContext)
{
    // Uses the static getHelper rather than the instance accessor, so an override of
    // getWebBeanInstanceHelper is not consulted.
    return ((OATableHelper)getHelper()).isResetAvailable(pageContext, this);
}

    /**
     * Answers if vertical grid lines are displayed indicating cell edges
     *
     * @return boolean Whether to display vertical grid lines
     */
    public boolean isVerticalGridLinesDisplayed()
    {
        Object value = getAttributeValue(UIConstants.VERTICAL_GRID_DISPLAYED);
        // Uses the base toolkit's VERTICAL_GRID_DISPLAYED key; the lines are shown when the
        // attribute was never set.
        return (value == null)?true:((Boolean)value).booleanValue();
    }

    /**
     * Setter method for VERTICAL_GRID_DISPLAYED flag in table
     *
     */
    public void setVerticalGridLinesDisplayed(boolean enabled)
    {
         setAttributeValue(UIConstants.VERTICAL_GRID_DISPLAYED, Boolean.valueOf(enabled));
    }

  public boolean isQueryByExampleEnabled()
  {
    Object value = getAttributeValue(OAWebBeanConstants.QUERY_BY_EXAMPLE_ENABLED);
    // Query by example is off when unset, and disableRichInteractions also turns it off.
    return (value == null)?false:((Boolean)value).booleanValue();
  }

  public void setQueryByExampleEnabled(boolean enabled)
  {
    setAttributeValue(OAWebBeanConstants.QUERY_BY_EXAMPLE_ENABLED, Boolean.valueOf(enabled));
  }

  public boolean isQbeCaseSensitiveSearch()
  {
    Object value = getAttributeValue(OAWebBeanConstants.QBE_CASESENSITIVE_SEARCH);
    // Case-sensitive search is on when the attribute was never set.
    return (value == null)?true:((Boolean)value).booleanValue();
  }

  public void setQbeCaseSensitiveSearch(boolean enabled)
  {
    setAttributeValue(OAWebBeanConstants.QBE_CASESENSITIVE_SEARCH, Boolean.valueOf(enabled));
  }

  public void setTranslationEditorEnabled(boolean enabled)
  {
    setAttributeValue(OAWebBeanConstants.TRANSLATION_EDITOR_ENABLED_ATTR, Boolean.valueOf(enabled));
  }

  public boolean isTranslationEditorEnabled()
  {
    Object value = getAttributeValue(OAWebBeanConstants.TRANSLATION_EDITOR_ENABLED_ATTR);
    // The translation editor is off unless turned on.
    return value == null? false : ((Boolean)value).booleanValue();
  }

  public void setUserControlsOnTableEnabled(boolean enabled)
  {
    setAttributeValue(OAWebBeanConstants.USER_CONTROLS_ON_TABLE_ENABLED,BooleanUtils.getBoolean(enabled));
  }

  public boolean isUserControlsOnTableEnabled()
  {
      Boolean userControlsOnTableEnabled =
          (Boolean) getAttributeValue(OAWebBeanConstants.USER_CONTROLS_ON_TABLE_ENABLED);

      // User controls on the table are off when the attribute was never set.
      if(userControlsOnTableEnabled == null)
          return false;

      return userControlsOnTableEnabled.booleanValue();
  }

  public boolean isExportToPDFEnabled(OAPageContext pageContext)
  {
      // Returns true for every page context; the argument is not read.
      return true;
  }

  
}
