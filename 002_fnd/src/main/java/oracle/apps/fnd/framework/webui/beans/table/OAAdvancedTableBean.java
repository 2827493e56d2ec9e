package oracle.apps.fnd.framework.webui.beans.table;

import com.sun.java.util.collections.HashMap;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAAdvancedTableHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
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
import oracle.cabo.ui.collection.UINodeList;

/**
 * This is a Cabo TableBean whose request handling, child bookkeeping and attribute storage are
 * delegated to a single static OAAdvancedTableHelper. Most properties are stored as Cabo
 * attributes, and a getter returns its documented default when the attribute is unset.
 */
public class  OAAdvancedTableBean extends TableBean
  implements OAWebBeanData, OAWebBeanContainer, 
             OAWebBeanConstants,OAWebBeanBaseTable
{
    static public final String RCS_ID =
        "$Header: OAAdvancedTableBean.java 120.25.12020000.23.1221000.2 2021/05/07 01:41:41 devuser ship $";
    /**
     * Evaluating this at class initialisation records RCS_ID with VersionInfo under this package
     * name.
     */
    static public final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.table");
    /**
     * Constructor
     */
    public OAAdvancedTableBean()
    {
        // This registers the bean with the shared helper under the type name
        // "ADVANCED_TABLE_BEAN".
        getWebBeanInstanceHelper().initialize(this,"ADVANCED_TABLE_BEAN");
    }

    /**
     * This constructor does not run the helper initialize that the public constructor performs, so
     * a subclass using it must do its own setup.
     */
    protected OAAdvancedTableBean(boolean firstConstructor)
    {
    }

    public static OAWebBeanHelper getHelper()
    {
      return mWebBeanHelper;
    }

    /**
     * All delegation goes through this helper. Several methods cast the result to
     * OAAdvancedTableHelper, so an override must return that type or those calls throw
     * ClassCastException.
     */
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
      return mWebBeanHelper;
    }

    public OAWebBeanTableHelper getTableHelper()
    {
      return mWebBeanHelper;
    }
    
    /**
     * This returns 0 when no row count has been set.
     */
    public final int getNumberOfRowsDisplayed() 
    {
      Integer val = (Integer) getAttributeValue(NUMBER_OF_ROWS_DISPLAYED);
    
      return (val == null) ? 0 : val.intValue();
    }
    
    public final void setServerUnvalidated(boolean val)
    {
      setAttributeValue(SERVER_UNVALIDATED_ATTR, BooleanUtils.getBoolean(val));
    }

    /**
     * This defaults to false when unset.
     */
    public final boolean isServerUnvalidated()
    {
      Boolean val = (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
      return val == null? false:val.booleanValue();
    }

    /**
     * Return the number of rows to display, using the rendering context
     * of the supplied page context.
     * @param pageContext the OA page context
     */
    public final int getNumberOfRowsDisplayed(OAPageContext pageContext)
    {
      // This reads through the page's rendering context, so a bound value is resolved, unlike the
      // no-argument overload.
      Integer val = 
          (Integer) getAttributeValue(pageContext.getRenderingContext(), NUMBER_OF_ROWS_DISPLAYED);
    
      return (val == null) ? 0 : val.intValue();
    }


    public final boolean isTableNavigationDisplayed() 
    {
      Boolean val = (Boolean) getAttributeValue(DISPLAY_TABLE_NAVIGATION);

      // Table navigation is displayed unless explicitly turned off.
      return (val == null) ? true : val.booleanValue();
    }
    

    public final void setTableNavigationDisplayed(boolean tableNavigationDisplayed) 
    {
      setAttributeValue(DISPLAY_TABLE_NAVIGATION, BooleanUtils.getBoolean(tableNavigationDisplayed));
    }

    public final void setNumberOfRowsDisplayed(int numRows)
    {
      setAttributeValue(NUMBER_OF_ROWS_DISPLAYED, IntegerUtils.getInteger(numRows));
    }

    /**
     * Get the detail view attribute name for this table
     * @return The detail view attribute name
     */
    public String getDetailViewAttributeName()
    {
      return (String) getAttributeValue(DETAIL_VIEW_ATTRIBUTE_NAME);
    }
    /**
     * Set the detail view attribute name for this table
     * @param detailViewAttrName the detail view attribute name
     */
    public void setDetailViewAttributeName(String detailViewAttrName)
    {
      setAttributeValue(DETAIL_VIEW_ATTRIBUTE_NAME,detailViewAttrName);
    }

    /**
     * Get the rowheader view attribute name for this table
     * @return The rowheader view attribute name
     */
    public String getRowHeaderViewAttributeName()
    {
       return (String) getAttributeValue(ROW_HEADER_VIEW_ATTRIBUTE_NAME);
    }

    /**
     * Set the rowheader view attribute name for this table
     * @param rowheaderViewAttrName the rowheader view attribute name
     */
    public void setRowHeaderViewAttributeName(String rowheaderViewAttrName)
    {
        setAttributeValue(ROW_HEADER_VIEW_ATTRIBUTE_NAME,rowheaderViewAttrName);
    }

 /**
  * Queries the data of this table through the helper.
  */
    public void queryData(OAPageContext pageContext)
    {
      ((OAAdvancedTableHelper)getWebBeanInstanceHelper()).queryData(
                                pageContext, this, false);        
    }
    
    /**
     * The one-argument queryData is this call with pRetainAM false.
     */
    public void queryData(OAPageContext pageContext,boolean pRetainAM)
    {
      ((OAAdvancedTableHelper)getWebBeanInstanceHelper()).queryData(
                                pageContext, this, pRetainAM);
    }
      
   public void populatePPRMap(AttributeKey pprFlag,Object pprTarget)
   {
     if (mBeanMap == null)
         mBeanMap = new HashMap(10);  

      // A second call with the same flag replaces the earlier target.
      mBeanMap.put(pprFlag,pprTarget);
   }

   public HashMap getPPRMap()
   {
     return mBeanMap;
   }

    /**
     * Returns the raw Cabo attribute.
     */
    public Object getAttributeValue(String key) 
    {
      return super.getAttributeValue(key);
    }

    /**
     * Returns the raw Cabo attribute.
     */
    public Object getAttributeValue(RenderingContext rc,String key)
    {
      return super.getAttributeValue(rc, key);
    }

    public final boolean isWrapEnabled() 
    {
      String val = (String) getAttributeValue(WRAP_ENABLED);
      // An unset or blank value means wrapping is on. Any other value except exactly "yes" turns
      // it off, so "YES" and "no" both disable wrapping.
      if ((val == null) || (val.trim().equals("")))
        return true;
      else
        return "yes".equals(val);
    }


    public final void setWrapEnabled(boolean enabled) 
    {
      setAttributeValue(WRAP_ENABLED, (enabled)?"yes":"no");
    }


    /**
     * Adds an indexed child node.
     */
    public void addIndexedChild(String id)
    {
      // The helper builds the child node from the id, and the result is what gets added to the
      // Cabo list.
      super.addIndexedChild( getWebBeanInstanceHelper().addIndexedChild(this, id) );
    }


    /**
     * Add a child node into the indexed nodes collection.
     */
    public void addIndexedChild(UINode child)
    {
      // The helper is told about the child before the Cabo list holds it. Adding the child
      // straight to the superclass would bypass the helper's bookkeeping.
      getWebBeanInstanceHelper().addIndexedChild(this, child);
      super.addIndexedChild(child);
    }


    /**
     * Inserts the specified child node into the indexed nodes
     * collection.
     */
    public void addIndexedChild(int index, UINode child)
    {
      // The helper is notified first, while the Cabo list still has its old positions at the
      // index.
      getWebBeanInstanceHelper().addIndexedChild(this, index, child);
      super.addIndexedChild(index, child);
    }


    /**
     * Creates the label associated to the given webbean with the specified
     * name.
     */
    public OAWebBean createLabel(OAWebBean bean, String id)
    {
      return getWebBeanInstanceHelper().createLabel(bean, id);
    }


    /**
     * Creates the label associated to this webbean with the specified
     * name.
     */
    public OAWebBean createLabel(String id)
    {
      return getWebBeanInstanceHelper().createLabel(this, id);
    }


    /**
     * Finds a single indexed child 
     */
    public OAWebBean findIndexedChild(OAWebBean component, String id)
    {
      return component.findIndexedChildRecursive(id);
    }


    /**
     * Finds indexed chidren 
     */
    public OAWebBean findIndexedChild(String id)
    {
      return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), id);
    }


    public OAWebBean findChildRecursive(String id)
    {
      return getWebBeanInstanceHelper().findChildRecursive(this, id);
    }


    public OAWebBean findIndexedChildRecursive(String id)
    {
      return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);
    }


    /**
     * Accessor for the application module class.
     */
    public final String getApplicationModuleClass()
    {
      return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
    }

    /**
     * Accessor for the application module class.
     */
    public final void setApplicationModuleClass(String appModuleClass)
    {
      setAttributeValue(APPLICATION_MODULE_CLASS, appModuleClass);
    }


    /**
     * Every attribute read, including inherited and bound values, is resolved through the helper
     * against this bean's attribute map.
     */
    public Object getAttributeValueImpl(RenderingContext rc,   
                                           AttributeKey attrKey, 
                                           boolean type)
    {
      return getWebBeanInstanceHelper().getAttributeValueImpl(rc, this, 
                                                              getAttributeMap(), 
                                                              attrKey, type);
    }


    /**
     * Rely on the AttributeMap create flag to determine whether or not the
     * map should be created.  The create flag is only TRUE for a non-null
     * value.
     */
    public void setAttributeValue(AttributeKey key, Object value)
    {
      // The attribute map is only forced into existence for a non-null value, so clearing an
      // attribute on a bean that has no map creates nothing.
      getWebBeanInstanceHelper().setAttributeValue(this, 
                                                                                                            getAttributeMap(value != null), 
                                                                                                            key, value);
    }


    public void setAttributeValue(RenderingContext rc, AttributeKey key, 
                                  Object value)
    {
      getWebBeanInstanceHelper().setAttributeValue(rc, this, 
                                                                                                            getAttributeMap(value != null), 
                                                                                                            key, value);
    }


    /**
     * Accessor for the controller class
     */
    public final String getControllerClass()
    {
      return (String) getAttributeValue(CONTROLLER_CLASS);
    }

    /**
     * Accessor for the controller class
     */
    public final void setControllerClass(String controller)
    {
      setAttributeValue(CONTROLLER_CLASS, controller);
    }


    /**
     * Accessor for the css-class to use for this object.
     * @return css class.
     */
    public final String getCSSClass()
    {
      return getStyleClass();
    }


    /**
     * API to set the CSS Class for the current element.
     * Sets CSS class associated with the table bean.
     * @param cssClass
     */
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


    /**
     * Accessor for the Label
     */
    public final String getLabel()
    {
      return (String) getAttributeValue(PROMPT_ATTR);
    }


    public final void setLabel(String label)
    {
      setAttributeValue(PROMPT_ATTR, label);
    }

    /**
     * Accessor for the Label CSS class; falls back to the style class.
     */
    public final String getLabelCSSClassName()
    {
      String val = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);

      // When no label class is set, the label uses the table's own style class.
      return (val == null) ? getStyleClass() : val;
    }

    public final void setLabelCSSClassName(String cssClass)
    {
      setAttributeValue(LABEL_STYLE_CSS_CLASS, cssClass);
    }

    /**
     * Accessor for the required attribute
     */
    public final String getRequired()
    {
      return (String) getAttributeValue(REQUIRED_ATTR);
    }

    public final void setRequired(String required)
    {
      setAttributeValue(REQUIRED_ATTR, required);
    }

    /**
     * Accessor for the style attribute of this object.
     */
    public final String getStyle()
    {
      return (String) getAttributeValue(STYLE);
    }

    /**
     * Accessor for the tabularFunction
     */
    public final String getTabularFunctionCode()
    {
      return (String) getAttributeValue(TABULAR_FUNCTION);
    }


    public final String getTabularFunctionCode(OAPageContext pageContext)
    {
      return (String) getAttributeValue(pageContext.getRenderingContext(),TABULAR_FUNCTION);
    }


    public final void setTabularFunctionCode(String functionCode) 
    {
      setAttributeValue(TABULAR_FUNCTION, functionCode);
    }

    /**
     * Accessor for the view attribute name specified at the bean,which
     * is used for doing an associated exportBy operation on an exportable table
     */
    public final String getExportByViewAttrName()
    {
      return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
    }

    /**
     * Set the view attribute name to exportBy on an exportable table
     * @param exportByAttrName - The export by view attribute name
     */
    public final void setExportByViewAttrName(String exportByAttrName)
    {
      setAttributeValue(EXPORTBY_VIEW_ATTR_NAME,exportByAttrName);
    }

    public final String getViewAttributeName()
    {
      return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
    }

    public final void setViewAttributeName(String viewAttrName)
    {
      setAttributeValue(VIEW_ATTRIBUTE_NAME,viewAttrName);
    }

    public final String getViewUsageName()
    {
      return (String) getAttributeValue(VIEW_USAGE_NAME);
    }

    public final void setViewUsageName(String viewUsageName)
    {
      setAttributeValue(VIEW_USAGE_NAME,viewUsageName);
    }

    public final String getUINodeName()
    {
     return (String) getAttributeValue(NAME);
    }

    public final void setUINodeName(String nodeName)
    {
      setAttributeValue(NAME,nodeName);
    }

    /**
     * Accessor for the "queryable" attribute
     */
    public final boolean isQueryable()
    {
      // Only the exact string "yes" counts. An unset value means not queryable.
      return "yes".equals((String) getAttributeValue(QUERYABLE));
    }

    public final void setQueryable(boolean queryable)
    {
      setAttributeValue(QUERYABLE, (queryable)?"yes":"no");
    }

    /**
     * Accessor for the "sortable" attribute
     */
    public final boolean isSortable()
    {
      // Only the exact string "yes" counts. An unset value means not sortable.
      return "yes".equals( (String) getAttributeValue(SORTABLE) );
    }

    public final void setSortable(boolean sortable)
    {
      setAttributeValue(SORTABLE, (sortable)?"yes":"no");
    }


    /**
     * Called to process data passed in with a request.
     */
    public void processRequest(OAPageContext pageContext)
    {
      getWebBeanInstanceHelper().processRequest(pageContext, this);
    }


    /**
     * Called to process data passed in with a form submit.
     */
    public void processFormData(OAPageContext pageContext)
    {
      getWebBeanInstanceHelper().processFormData(pageContext, this);
    }

    /**
     * Called to process part of a form submit data processing.
     */
    public void processFormRequest(OAPageContext pageContext) 
    {
      // During a partial page refresh the session value "PPRPathMap" lists the beans to process,
      // each wrapped in colons. The table handles the form request only if ":" + its node name +
      // ":" appears there. For example, with ":region1:tbl:" a table named "tbl" is processed, but
      // one named "tb" is not, because the colons stop a prefix from matching. A table with no
      // node name searches for ":null:". A request that is not a partial refresh, or has no path
      // map, always reaches the helper.
      if ( pageContext.isPPRRequest( ) )
      {
        String pathMap =
          ( String ) pageContext.getSessionValue( "PPRPathMap" );

        if ( pathMap != null )
        {
          String query = ":" + this.getUINodeName( ) + ":";

          if ( pathMap.indexOf( query ) < 0 )
          {
            // this Web bean is not included in the PPR request,
            // so processFormRequest is skipped for it.
            return;
          }
        }
      } 

      getWebBeanInstanceHelper().processFormRequest(pageContext, this);
    }


    /**
     * Called to do logic after form validation has been done.
     */
    public void finalizeRequest(OAPageContext pageContext)
    {
      getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
    }

    public UINode removeIndexedChild (int pos)
    {
      // The helper runs while the child is still at pos, and only then is it removed.
      getWebBeanInstanceHelper().removeIndexedChild(this, pos);
      return super.removeIndexedChild(pos);
    }
       
    /**
     * Order matters here. The advanced helper's preRender runs before the
     * "ADVANCED_TABLE_IN_PRERENDER" parameter is set, so only the base table preRender, the Cabo
     * render and postRender see it. The finally block removes the parameter even when rendering
     * throws, so it never leaks into later rendering on the same page context. postRender is
     * skipped if super.render throws.
     */
    public void render(RenderingContext rc, UINode node) throws IOException
    {
      ((OAAdvancedTableHelper)getWebBeanInstanceHelper()).preRender(rc, this);
      OAPageContext oapageCtx = OARenderingContext.getOAPageContext(rc);
      try
      {
        // Mark that the call is coming from the Advanced Table bean render.
       oapageCtx.putParameter("ADVANCED_TABLE_IN_PRERENDER","Y");
        OAWebBeanBaseTableHelper.preRender(rc, node);
        super.render(rc, node);
        OAWebBeanBaseTableHelper.postRender(rc, node);
      }
      finally
      {
        // Remove the marker again once rendering is done.
        oapageCtx.removeParameter("ADVANCED_TABLE_IN_PRERENDER");
      }
    }

    
    public void replaceIndexedChild (int pos, UINode child)
    {
       // Unlike add and remove, this replaces in the Cabo list first and then notifies the helper,
       // so the helper sees the new child already in place.
       super.replaceIndexedChild(pos, child);
       getWebBeanInstanceHelper().replaceIndexedChild(this, pos, child);
    }
       
    public void clearIndexedChildren ()
    {
      // The helper clears its state while the children still exist.
      getWebBeanInstanceHelper().clearIndexedChildren(this);
      super.clearIndexedChildren();
    }

    public void setNamedChild (String name, UINode value)
    {
      // The helper sees the child before the Cabo named slot is set.
      getWebBeanInstanceHelper().setNamedChild(this, name, value);
      super.setNamedChild(name, value);
    }

    public final boolean isDeveloperMode()
    {
      return mDeveloperMode;
    }

    /**
     * Takes the developer mode from the page context.
     */
    public final void setDeveloperMode(OAPageContext pageContext)
    {
      // mDeveloperMode is transient, so a deserialized bean reads false until this runs again.
      mDeveloperMode = pageContext.isDeveloperMode();
    }

    public final boolean isUserCustomizable()
    {
      return resolveBoolean( 
                 (Boolean) getAttributeValue(USER_CUSTOMIZABLE));
    }

    public final void setUserCustomizable(boolean customizable)
    {
      setAttributeValue(USER_CUSTOMIZABLE,
                        BooleanUtils.getBoolean(customizable));
    }

    /*
    * Returns the value set using the setCustomization API.
    */
    public final String getCustomizationCode()
    {
      return (String) getAttributeValue(CUSTOMIZATION_CODE);
    }

    /*
    * Returns the value set using the setCustomization API.
    */
    public final String getCustomizationApplicationId()
    {
      return (String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
    }


    /**
     * Both values are always written together, so passing null for one clears it.
     */
    public final void setCustomization(String customizationCode, 
                                   String customizationAppId)
    {
      setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
      setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationAppId);
    }

    public final String getApplicationModuleDefinitionName()
    {
      return (String) getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
    }
    public final String getApplicationModuleUsageName()
    {
      return (String) getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
    }
    public final void setApplicationModuleDefinitionName(String appModuleDefName)
    {
      setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, appModuleDefName);
    }
    public final void setApplicationModuleUsageName(String appModuleUsageName)
    {
      setAttributeValue(APPLICATION_MODULE_USAGE_NAME, appModuleUsageName);
    }


    /**
     * This defaults to false. The class has no setter for it.
     */
    public final boolean isAddIndexedChildrenEnabled() 
    {
      Boolean val = (Boolean) getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
      
      return (val == null) ? false : val.booleanValue();
    }


    /**
     * This defaults to false.
     */
    public final boolean isStandalone() 
    {
      Boolean val = (Boolean) getAttributeValue(STANDALONE);
    
      return (val == null) ? false : val.booleanValue();
    }

    public final void setStandalone(boolean standalone)
    {
      setAttributeValue(STANDALONE,BooleanUtils.getBoolean(standalone));
    }

    /**
     * TableBean specific methods for getting the Selection Text,
     * The Property is not used for tables, so these methods are empty.
     */
    public final String getTableSelectionText()
    {
      // The table selection text is always null, and the matching setter discards its argument.
      return null;
    }


    public final void setTableSelectionText(String tblTxt)
    { }


    /**
     * TabularRegionBean specific methods for getting Control Bar Displayed,
     * The Property is not used for tables, so these methods are empty.
     */

    public final boolean isControlBarDisplayed()
    {
      // This is always false, and the setter ignores its value.
      return false;
    }

    public final void setControlBarDisplayed(boolean cbVal){}


    /**
     * TabularRegionBean specific methods for getting  Selection Displayed,
     * The Property is not used for tables, so these methods are empty.
     */
    public final boolean isSelectionDisplayed()
    {
      // This is always false, and the setter ignores its value.
      return false;
    }

    public final void setSelectionDisplayed(boolean selVal){}

    /**
     * This is intentionally empty for this bean.
     */
    public void prepareForRendering(OAPageContext pageContext) {}

    // Handles the selection disabled scenarios
    public String getSelectionDisabledBindingAttr()
    {
      return (String)getAttributeValue(SELECTION_DISABLED_BINDING_ATTR);
    }
    public void setSelectionDisabledBindingAttr(String selectionDisabledBindingAttr)
    {
      setAttributeValue(SELECTION_DISABLED_BINDING_ATTR,selectionDisabledBindingAttr);
    }

    /**
     * This overload does nothing with its arguments. Only setWrapEnabled(boolean) stores a value.
     */
    public void setWrapEnabled(OAPageContext pageContext, String wrapAttr, Boolean useWrapAttr){}

    public String getName(OAPageContext pageContext){
      return ((OAAdvancedTableHelper)getWebBeanInstanceHelper()).getName(pageContext, this);
    }
    /**
     * Returns the cell Id for a tabular function bean placed inside a column.
     */
    public String getTabularFunctionCellId(OAPageContext pageContext, OAWebBean oaAggregationFunctionBean, String cellId)
    {
      return ((OAAdvancedTableHelper)getWebBeanInstanceHelper()).
                getTabularFunctionCellId(this,pageContext,oaAggregationFunctionBean,cellId);
    }

    /**
     * Clears the web bean's internal cache.
     * @param pageContext the OA page context
    */
    public void clearCache(OAPageContext pageContext)
    {
      ((OAAdvancedTableHelper)getWebBeanInstanceHelper()).clearCache(this, pageContext);
    }

    /**
     * Provides a way to skip the processFormData of the table.
     * */
    public void setSkipProcessFormData(OAPageContext pageContext, boolean skipProcessFormData)
    {
      ((OAAdvancedTableHelper)getWebBeanInstanceHelper()).setSkipProcessFormData(pageContext,this,skipProcessFormData);
    }
    public boolean isSkipProcessFormData(OAPageContext pageContext)
    {
      return ((OAAdvancedTableHelper)getWebBeanInstanceHelper()).isSkipProcessFormData(pageContext,this);
    }
     
    public void setStaleDataCheckLevel(OAPageContext pageContext, String level)
    {
      ((OAAdvancedTableHelper)getWebBeanInstanceHelper()).setStaleDataCheckLevel(pageContext,level,this);
           
    }

    public String getStaleDataCheckLevel(OAPageContext pageContext)
    {
       return ((OAAdvancedTableHelper)getWebBeanInstanceHelper()).getStaleDataCheckLevel(pageContext,this);
    }
    
    public final void setDirtyRowSortEnabled(boolean dirtyRowSortEnabled)
    {
        setAttributeValue(DIRTY_ROW_SORT_ENABLED, BooleanUtils.getBoolean(dirtyRowSortEnabled));
    }

    /**
     * This defaults to false.
     */
    public final boolean isDirtyRowSortEnabled()
    {
      Boolean val = (Boolean) getAttributeValue(DIRTY_ROW_SORT_ENABLED);

      return (val == null) ? false : val.booleanValue();
    }

    public final void setRecordHistoryEnabled(boolean recordHistoryEnabled)
    {
       setAttributeValue(RECORD_HISTORY_ENABLED, BooleanUtils.getBoolean(recordHistoryEnabled));
    }

    /**
     * This defaults to false.
     */
    public final boolean isRecordHistoryEnabled()
    {
      Boolean val = (Boolean) getAttributeValue(RECORD_HISTORY_ENABLED);

      return (val == null) ? false : val.booleanValue();
     }
     
    public void setRowHeaderColumn(String ViewAttrName)
    {
     setAttributeValue(ROW_HEADER_COL,ViewAttrName);
    }

    public String getRowHeaderColumn()
    {
     String val = (String) getAttributeValue(ROW_HEADER_COL);
     if (val != null)
     {
        return (String) val;
     }
     return null;
    }
    //******************************************************************
    // Rich table interaction APIs
    //******************************************************************
    //Provide the Column Resize feature (enabled by default)
    public void setColumnResizeEnabled(boolean columnResizeEnabled)
    {
      setAttributeValue (COLUMN_RESIZE_ENABLED, Boolean.valueOf(columnResizeEnabled));
    }
   
    /**
     * This defaults to enabled. A non-Boolean value stored under this key throws
     * ClassCastException, as it does for the other rich interaction getters.
     */
    public boolean isColumnResizeEnabled()
    {
      Object val = getAttributeValue (COLUMN_RESIZE_ENABLED);
      return (val == null) ?  true : ((Boolean)val).booleanValue();
    }
      
    //Provide the Column ReOrder feature
    public void setColumnReorderEnabled(boolean columnReorderEnabled)
    {
      setAttributeValue (COLUMN_REORDER_ENABLED, Boolean.valueOf(columnReorderEnabled));
    }

    /**
     * This defaults to enabled.
     */
    public boolean isColumnReorderEnabled()
    {
      Object val = getAttributeValue (COLUMN_REORDER_ENABLED);
      return (val == null) ?  true : ((Boolean)val).booleanValue();
    }
      
    //Provide the Detach feature
    public void setDetachEnabled(boolean detachEnabled)
    {
      setAttributeValue (DETACH_ENABLED, Boolean.valueOf(detachEnabled));
    }

    /**
     * This defaults to enabled.
     */
    public boolean isDetachEnabled()
    {
      Object val = getAttributeValue (DETACH_ENABLED);
      return (val == null) ?  true : ((Boolean)val).booleanValue();
    }
    //Provide the Refresh feature for the table.
    public void setRefreshEnabled (boolean refreshEnabled)
    {
      setAttributeValue (TABLE_REFRESH_ENABLED, Boolean.valueOf(refreshEnabled));
    }
    
    /**
     * This defaults to disabled.
     */
    public boolean isRefreshEnabled ()
    {
      Object val = getAttributeValue (TABLE_REFRESH_ENABLED);
      return (val == null) ?  false : ((Boolean)val).booleanValue();
    }
      
    //Provide for the automatic Horizontal Scroll feature
    public void setHorizontalScrollEnabled(boolean horizontalScrollEnabled)
    {
      setAttributeValue (HORIZONTAL_SCROLL_ENABLED, Boolean.valueOf(horizontalScrollEnabled));
    }

    /**
     * This defaults to enabled.
     */
    public boolean isHorizontalScrollEnabled()
    {
      Object val = getAttributeValue (HORIZONTAL_SCROLL_ENABLED);
      return (val == null) ?  true : ((Boolean)val).booleanValue();
    }
    //Provide the Column HideShow feature 
    public void setColumnHideShowEnabled(boolean columnHideShowEnabled)
    {
      setAttributeValue (COLUMN_HIDESHOW_ENABLED, Boolean.valueOf(columnHideShowEnabled));
    }

    /**
     * This defaults to enabled.
     */
    public boolean isColumnHideShowEnabled()
    {
      Object val = getAttributeValue (COLUMN_HIDESHOW_ENABLED);
      return (val == null) ?  true : ((Boolean)val).booleanValue();
    }

    public void setRowNavigationPolicy(String policy)
    {
      setAttributeValue(ROW_NAVIGATION_POLICY,policy);
    }

    public String getRowNavigationPolicy()
    {
      return (String)getAttributeValue(ROW_NAVIGATION_POLICY);
    }
    
    /**
     * This defaults to disabled.
     */
    public boolean isColumnFreezeEnabled()
    {
      Object val = getAttributeValue (COLUMN_FREEZE_ENABLED);
      return (val == null) ?  false : ((Boolean)val).booleanValue();
    }
      
    public void setColumnFreezeEnabled(boolean columnFreezeEnabled)
    {
      setAttributeValue (COLUMN_FREEZE_ENABLED, Boolean.valueOf(columnFreezeEnabled));
    }


    /**
     * The helper supplies the indexed child list, so list behaviour follows the helper rather than
     * the Cabo default.
     */
    protected UINodeList createIndexedNodeList()
    {
      return((OAAdvancedTableHelper)getWebBeanInstanceHelper()).createIndexedNodeList(this);
    }
      
    //To Fetch more number of records when user invokes a detach operation     
    public void setFetchOnDetachEnabled(boolean fetchOnDetachEnabled)
    {
      setAttributeValue (FETCH_MORE_RECORDS, Boolean.valueOf(fetchOnDetachEnabled));
    }

    /**
     * This defaults to enabled.
     */
    public boolean isFetchOnDetachEnabled()
    {
      Object val = getAttributeValue (FETCH_MORE_RECORDS);
      return (val == null) ?  true : ((Boolean)val).booleanValue();
    }
    //The maximum number of rows that can be fetched on a detach operation
    public void setNumberOfRowsOnDetach(int numDetachableRows)
    {
      setAttributeValue (DETACHABLE_NUMBER_OF_ROWS, Integer.valueOf(numDetachableRows));
    }

    /**
     * This returns -1 when unset, which keeps "never set" apart from an explicit 0.
     */
    public int getNumberOfRowsOnDetach()
    {
      Object val = getAttributeValue (DETACHABLE_NUMBER_OF_ROWS);
      return (val == null) ?  -1 : ((Integer)val).intValue();
    }     
    // Disables the table's rich interaction and scrolling features
      public void disableRichInteractions()
      {
       // Each feature is set to an explicit false, which overrides the getters that default to
       // true. Vertical scroll has no setter here and is written directly, and row navigation
       // switches to "page". Refresh, fetch on detach and the query-by-example case sensitivity
       // flag are left unchanged.
       setColumnResizeEnabled(false);
       setColumnReorderEnabled(false);
       setColumnHideShowEnabled(false);
       setHorizontalScrollEnabled(false);
       setColumnFreezeEnabled(false);
       setDetachEnabled(false);
       setAttributeValue(VERTICAL_SCROLL_ENABLED,Boolean.valueOf(false));
       setRowNavigationPolicy("page");
       setQueryByExampleEnabled(false);
      }  
      public boolean isResetAvailable(OAPageContext pageContext)
      {
        // This uses the static helper rather than getWebBeanInstanceHelper(), so an overriding
        // instance helper does not affect this call.
        return ((OAAdvancedTableHelper)getHelper()).isResetAvailable(pageContext,this);
      }

      /**
       * Vertical grid lines are shown unless explicitly turned off.
       */
      public boolean isVerticalGridLinesDisplayed()
      {
        Object val = getAttributeValue(UIConstants.VERTICAL_GRID_DISPLAYED);
        return (val == null) ? true:((Boolean) val).booleanValue();
      }
      public void setVerticalGridLinesDisplayed(boolean vertGrid)
      {
        setAttributeValue(UIConstants.VERTICAL_GRID_DISPLAYED,Boolean.valueOf(vertGrid));
      }
      public void setQueryByExampleEnabled (boolean enableFlag)
      {
        setAttributeValue (QUERY_BY_EXAMPLE_ENABLED, Boolean.valueOf(enableFlag));
      }
     
      /**
       * This defaults to disabled. disableRichInteractions also turns it off.
       */
      public boolean isQueryByExampleEnabled ()
      {
        Object val = getAttributeValue (QUERY_BY_EXAMPLE_ENABLED);
        return (val == null) ?  false : ((Boolean)val).booleanValue();
      }  
      
      /**
       * An unset value means the search is case sensitive.
       */
      public boolean isQbeCaseSensitiveSearch()
      {
        Object val = getAttributeValue (QBE_CASESENSITIVE_SEARCH);
        return (val == null) ?  true : ((Boolean)val).booleanValue();
      }

      public void setQbeCaseSensitiveSearch(boolean caseSensitiveSearchFlag)
      {
        setAttributeValue (QBE_CASESENSITIVE_SEARCH, Boolean.valueOf(caseSensitiveSearchFlag));
      }
      
     
      public void setTranslationEditorEnabled (boolean enableFlag)
      {
        setAttributeValue (TRANSLATION_EDITOR_ENABLED_ATTR, Boolean.valueOf(enableFlag));
      }
      /**
       * This defaults to disabled.
       */
      public boolean isTranslationEditorEnabled ()
      {
        Object val = getAttributeValue (TRANSLATION_EDITOR_ENABLED_ATTR);
        return (val == null) ?  false : ((Boolean)val).booleanValue();
      }

      
      
    /**
     * This always returns true, whatever the page context.
     */
    public boolean isExportToPDFEnabled ( OAPageContext pageContext)
    {
        return true;
      }

      /**
       * This method sets the internal attribute for user controls enabled on table.
       */
      public void setUserControlsOnTableEnabled(boolean userControlsOnTableEnabled)
      {
        setAttributeValue(USER_CONTROLS_ON_TABLE_ENABLED, BooleanUtils.getBoolean(userControlsOnTableEnabled));
      }

      /**
       * This method gets if the user controls enabled on table.
       * @return boolean
       *    true if the user controls are enabled on table.
       */
      
      public boolean isUserControlsOnTableEnabled()
      {
        Boolean val =(Boolean) getAttributeValue(USER_CONTROLS_ON_TABLE_ENABLED);
        return val == null ? false : val.booleanValue();
      }

    // Set from the page context by setDeveloperMode
    private transient boolean mDeveloperMode = false;
    /**
     * One helper is shared by every instance of this class. Each call passes the bean explicitly.
     */
    private static OAAdvancedTableHelper mWebBeanHelper = new OAAdvancedTableHelper();
    /**
     * This map is created lazily by populatePPRMap, so getPPRMap returns null until the first
     * entry is added.
     */
    private HashMap mBeanMap;
}
