package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAInfotileBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATileBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATileHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.collection.GestureMap;
import oracle.jbo.AttributeDef;

/**
 * Helper for query beans. It applies requested customization views, renders the active search
 * panel, runs cached searches before the results table renders, and builds info tiles for list
 * search.
 */
public class OAQueryHelper extends OAStackLayoutHelper implements CustomizationConstants
{

  /**
   * When the displayed criteria count of the default advanced search panel
   * is changed, stores the new count, drops the cached displayed items and
   * redirects, so that the displayed items are recomputed with the new
   * displayed criteria count value.
   **/
  public void handleRedirectionOnSettingDisplayedCriteriaCount(OAQueryBean bean,
                                                               OAPageContext context,
                                                               int newCriteriaCount)
  {
    // If already on a redirection path, just return.
    String alreadyOnRedirectionPath = context.getParameter("dispCritCntRed");
    // The redirect below appends dispCritCntRed=true to the URL, so the redirected request stops
    // here instead of redirecting again in a loop.
    if (alreadyOnRedirectionPath != null && "true".equals(alreadyOnRedirectionPath)) return;

    if ("advancedSearch".equals(((OAWebBeanMetaData)bean.getAttributeValue(META_DATA_CACHE_ATTR)).
          getDefaultSearchPanel(context)))
    { // searching with default advanced search panel.
      UINode[] advancedSearchNodes = OAWebBeanUtils.findAllBeansOfStyle(bean, "ADVANCED_SEARCH_BEAN");
      // Unique instance, so use the first found
      if (advancedSearchNodes != null)
      {
        // Only the first match is used. If no advanced search bean is found, nothing is stored and
        // no redirect happens.
        OAAdvancedSearchBean advancedSearchBean =
          (OAAdvancedSearchBean)advancedSearchNodes[0];
        String key = advancedSearchBean.getUINodeName();
        // The key is the advanced search bean's node name plus "_displayedCriteriaCount", and the
        // count is stored as a string. For a node named "as" and a count of 5,
        // "as_displayedCriteriaCount" holds "5".
        context.putTransientSessionValue(key + "_displayedCriteriaCount", 
            Integer.toString(newCriteriaCount));

        // Get rid of the cached displayed items, so that it will be recomputed with the right
        // count of displayed items
        ((OAPageContextImpl)context).removeTransientSessionValue(
          OAAdvancedSearchHelper.getDisplayedItemsKey(context, advancedSearchBean));
        // Redirect soft.
        String retainAMValue = "Y".equals(context.getParameter("menu"))?
          "N" : context.getBreadCrumbValue();
        // The second argument is the context's own retain-AM value. The third is "N" when the menu
        // parameter is "Y", and the breadcrumb value otherwise.
        context.redirectImmediately( 
          context.getCurrentUrlForRedirect() + '&' + "dispCritCntRed=true", 
          ((OAPageContextImpl)context).getRetainAMValue(),
          retainAMValue
          );
      }
    }
  }
  
  /**
   * Order matters here. The customization view is chosen before the panel is rendered, the
   * parent's processing runs before prepareForRendering, and the cached search runs before the
   * table view range is initialized.
   */
  @Override
  public void processRequestAfterController(OAPageContext context, OAWebBean bean)
  {
    OAQueryBean queryBean = (OAQueryBean)bean;
    
    if (queryBean.isListSearchEnabled())
    {
      // Expose the graph visualization template name to the page script.
      String graphTemplateName = "defaultTemplate"; //default template used by the framework for graph visuals.
      if(isGraphVisualizationTemplatesEnabled(queryBean))
        graphTemplateName = "customizedTemplate";
        
      OAScriptBean templatescript = new OAScriptBean();     
      
      String visualizations = queryBean.getUINodeName()+"_"+"visualizations";
      // Produces a page variable named after the query bean node, such as "var qb_visualizations =
      // 'defaultTemplate';" for a node named "qb". The node name must therefore form a valid
      // script identifier.
      templatescript.setText("var "+visualizations+" = '"+graphTemplateName+"';");
      
      //insert the script bean, which holds the graph related template name in the page layout
      if(context.getPageLayoutBean()!=null)
      {
        // Without a page layout bean, the script is not added at all.
        context.getPageLayoutBean().addIndexedChild(templatescript);
      }
    }
    
    // Clear the customization disable flag when coming from the save search popup
    if(queryBean.isListSearchEnabled() && isFromSaveSearchPopup(context, queryBean))
      clearDisableCustomizationFlagForQueryBeanInListSearchMode(queryBean, context);
    
    // This runs after the flag may have been cleared for the save search popup, so it sees the
    // cleared state.
    handleDisableCustomizationFlagForQueryBeanInListSearchMode(queryBean, context);				
    OAWebBeanTable webBeanTable = 
      findWebBeanTableRegion(queryBean);
    int nKeyword = 0;
    //Perform only for saved searches flow 
    if (queryBean.isListSearchEnabled())
    {
      // Reset the query bean parameters for reentry from the save search popup
      if (isFromSaveSearchPopup(context, queryBean))
      {
        UINode[] advancedSearchNodes = OAWebBeanUtils.findAllBeansOfStyle(queryBean, "ADVANCED_SEARCH_BEAN");
        if (advancedSearchNodes != null)
          OAQueryUtils.clearQueryBeanParametersForReentry(true, 
              (OAAdvancedSearchBean)advancedSearchNodes[0], context, queryBean, false);
      }
      if (isFilterPanelInternalEvent(context, queryBean))
        setPropertiesOnResultTableVO(queryBean, context, false, true);
    }  
    // The default customization is set first, so a view named in the request or session, which is
    // applied below, is set after it.
    setDefaultCustomization(context, queryBean);

    // If a customization view is to be applied for this region (taken from the
    // request parameters, or in list search mode from the transient session),
    // switch to the customize panel with that view.
    String regionCode = queryBean.getAttributeValue(REGION_CODE).toString();
    String queryBeansRegionCode = context.getParameter("customizedQueryRegionCode");
    String custViewName = 
      context.getParameter("custApplyandViewResults");
    // In list search mode, the region code and view name are both read from the transient session
    // when either request parameter is missing. This replaces the one that was present.
    if (queryBean.isListSearchEnabled() && (custViewName==null || queryBeansRegionCode==null))
    {
      //check in Transient Session
      queryBeansRegionCode = 
         (String) context.getTransientSessionValue("customizedQueryRegionCode");  
      custViewName = 
           (String)context.getTransientSessionValue("custApplyandViewResults");
 
    }
    // The view applies only when the customized region matches this bean, by region code or by
    // bean ID.
    if (custViewName != null && // Apply viewName while we are customizing myregion and we are displaying myregion
          !"".equals(custViewName) &&
          queryBeansRegionCode != null &&  //customizedQueryRegionCode 
          ((queryBeansRegionCode.equals(regionCode)) || (queryBeansRegionCode.equals(queryBean.getID()))))
    {
      queryBean.setCurrentSearchPanel("customize");
      // Reset currentCustomization which we'll use to display the appropriate view.
      setCurrentCustomization(context, queryBean, custViewName);
    }
    
    // HGrids embedded in the query bean get their query prepared here
    // when the view is not set and a customization is current
    OAWebBeanMetaData metaData = (OAWebBeanMetaData)bean.getAttributeValue(META_DATA_CACHE_ATTR);
    String currentSearchPanel = queryBean.getCurrentSearchPanel();
    UINode hGrids[] = findAllBeansOfStyle(queryBean, "HGRID");  
    if (hGrids != null)
    {
      for (int i = 0; i < hGrids.length; i++)
      {
        if (hGrids[i] != null)
        {
          if (Boolean.TRUE==(queryBean.getAttributeValue("VIEW_NOT_SET")) && (queryBean.getCurrentCustomization()!=null))
          {
            //let HGrid know that it need not prepare the query since query bean will be calling it
            queryBean.setAttributeValue("BYPASS_PART_OF_PREPAREQUERY", 
                                        Boolean.TRUE);
            OAWebBeanHGridHelper.prepareQuery(context, (OAWebBeanHGrid)hGrids[i]);
          }
        }
      }
    }
			
	    // Any other panel value, including null, renders the customize panel.
	    if ("search".equals(currentSearchPanel))
	        renderSimpleSearch(context, queryBean);
	    else if ("advancedSearch".equals(currentSearchPanel))
	    {
	        renderAdvancedSearch(context, queryBean);
	    }
	    else
	    {
          //build the quick search map when quick or keyword search is enabled
          if (queryBean.isListSearchEnabled() && 
              (OAQueryUtils.isQuickSearchEnabled(context, queryBean) || 
               OAQueryUtils.isKeywordSearchEnabled(context, queryBean)))
            OAQueryUtils.buildQuickSearchMapForQueryBean(queryBean, context);
	        renderCustomize(context, queryBean);
	    }
   
    // The infotile property is cleared before it is set again, so a value left in the session from
    // an earlier request does not survive.
    OAQueryUtils.clearInfotileViewEnabledPropInSession(queryBean, context);
    OAQueryUtils.setInfotileViewEnabledPropInSession(queryBean, context);
    
    //clear simpleSearch message
    Object bValue = 
        queryBean.getAttributeValue(IGNORE_SIMPLE_SEARCH_MSG);
    // An absent attribute keeps the simple search instruction texts.
    if (bValue!=null && (boolean)((Boolean)bValue))
      queryBean.setSimpleSearchInstructionTexts(null);
      
    if (context.getMDSContext() != null)
      setSelectiveSearchCriteria(context, queryBean);

    context.removeParameter("queryBeanSource");
    
    // Do our parent's processing after we are done.
    super.processRequestAfterController(context, queryBean);
    
    // Runs after the parent's processing, as the comment above says.
    prepareForRendering(context, queryBean);

	if (OAQueryUtils.isInspectMDSContentsEnabled(context))
	{
	    OAWebBeanTable beanTbl = findWebBeanTableRegion(queryBean);
        OABoundValueRichTableLogData tblData = new OABoundValueRichTableLogData(beanTbl, context);
        // The log data is stored per query bean under "custRegionTableData_" plus its node name.
        String sessionKey = "custRegionTableData_"+queryBean.getUINodeName();
        context.putSessionValueDirect(sessionKey, tblData);
	}
    // Clear the search criteria and results on panel switch
    // for results based search
    if (queryBean.isRetainAMPanelSwitch() && 
        queryBean.isResultsBasedSearch())
      clearSearchCriteriaAndResults(context, queryBean);
      
    // Anything other than Boolean.FALSE, including no value at all, counts as rendered, so the
    // cached search runs unless rendering was explicitly turned off.
    boolean isRenderedOnLastCall = !Boolean.FALSE.equals(queryBean.getAttributeValue(context.getRenderingContext(), RENDERED_ATTR));
    if (isRenderedOnLastCall)
      // Execute search criteria before the table is rendered
      executeQueryFromSearchCache(context, queryBean);
        
    //Reset current panel to search before the table is rendered.
    resetCurrentPanelInSearchCache(context, queryBean);
            
    // Initialize the table view range for result based search and
    // auto customization criteria.
    if ( (queryBean.isResultsBasedSearch() || 
          queryBean.isAutoCustomizationCriteria()
        ) 
        && (webBeanTable instanceof OATableBean))
    {          
      // Help the table view object initialize its view range if necessary.
      OAViewObject viewObject = getViewObject(context, webBeanTable);
            
      // The flag is raised only for the initViewRange call and then lowered again. A view object
      // that was already prepared is left untouched.
      if (!viewObject.isPreparedForExecution())
      {
        viewObject.setPreparedForExecution(true);
                
        OATableBean baseTableBean = (OATableBean)webBeanTable;
        OATableHelper helper = (OATableHelper)OATableBean.getHelper();
        helper.initViewRange(context, (OAWebBeanBaseTable)webBeanTable);
        viewObject.setPreparedForExecution(false);
      }
    }
    
    setTransientAttrInfo(context, queryBean);
    /******************************
    * infotile implementation
    *******************************
    */
    if (queryBean.isListSearchEnabled() && queryBean.isInfotileViewEnabled())
    {
      OAWebBeanTable table = findWebBeanTableRegion(queryBean);
      // Regions that are not base tables, and a missing table, skip the tile building entirely.
      if (table instanceof OAWebBeanBaseTable)
      {
        HashMap[] hashArray = 
            OAQueryUtils.prepareInfoTileRowCountStructure(table, context, 
                                                          queryBean);
        // Element 0 holds the row count info stored on the bean. Element 1 maps view names to tile
        // labels.
        HashMap<String, String> hm = hashArray[0];
        HashMap<String, String> hmMsgStr = hashArray[1];

        OATileHeaderBean tileHeader = 
          (OATileHeaderBean)queryBean.findChildRecursive("queryBeanTileHdr");
        OAInfotileBean infoTileBean = 
          (OAInfotileBean)queryBean.findChildRecursive("queryBeanInfoTile");
            if (hm.size()>0 && 
            tileHeader!=null && 
            infoTileBean!=null)
            {
              queryBean.setAttributeValue("INFOTILE_PREPARED_INFO", hm);
          if ((infoTileBean!=null) && (tileHeader!=null))
          {
            hm.keySet();
            String listOfViewNames = ""; 
            Hashtable<String, String> viewNameIdHashtable = 
                (Hashtable<String, String>)queryBean.getAttributeValue("viewnameidmap");
            String viewNameOnTab = queryBean.getCurrentCustomization();
            // The current customization may carry a prefix before "|". Only the part after the
            // first "|" is compared with tile view names, so "x|Open" becomes "Open".
            if((viewNameOnTab != null) && (!"".equals(viewNameOnTab)) && (viewNameOnTab.indexOf("|") != -1))
                viewNameOnTab = viewNameOnTab.substring(viewNameOnTab.indexOf("|") + 1);
            boolean initialTileInitialized = false;


            Vector viewNamesListVector = 
               (Vector)queryBean.getAttributeValue("viewnamesvector");
            for (int i=0;i<viewNamesListVector.size();i++)
            {
              String tileTabletext = (String)viewNamesListVector.get(i);
              String viewName = (String)viewNameIdHashtable.get(tileTabletext);
              // Keeps the text after the last "|"; a value without "|" is kept whole. "a|b|Open"
              // becomes "Open".
              viewName = viewName.substring((viewName.lastIndexOf("|")+1), 
                                            viewName.length());
              // Skip views that have no tile
              if (!OAQueryUtils.isTileEnabledForQueryBeanView(queryBean, 
                                                              viewName))
                continue;

              // The tile ID "tile:Open" is also the stem for the row ID "row:tile:Open" and the
              // placeholder IDs.
              String tileId = "tile:"+viewName;

              OAFlowLayoutBean flowLayoutBean = new OAFlowLayoutBean();


              // IconSpace
              OAHTMLWebBean iconSpaceBean = 
                new OAHTMLWebBean("div");
              iconSpaceBean.setHTMLAttributeValue("style", 
                                                  "position:relative");
              // Refresh contextual Icon
              OAImageBean refreshContextualIcon = new OAImageBean();
              refreshContextualIcon.setID("row:tile:refresh:"+viewName);
              refreshContextualIcon.setDestination("javascript:void(0);");
              refreshContextualIcon.setShortDesc(context.getMessage("FND", 
                                                                    "FND_QB_REFRESH_TILE_TXT", 
                                                                    null));

              refreshContextualIcon.setWidth("16");
              refreshContextualIcon.setHeight("16");
              refreshContextualIcon.setSource("/OA_HTML/cabo/images/alta/tile_refresh_ena.gif");
              // css style set
              java.util.Hashtable iconSpaceStyleHt = new java.util.Hashtable();
              // The refresh icon starts hidden. The tile's mouseover handler shows it and the
              // mouseout handler hides it.
              iconSpaceStyleHt.put("display", "none");
              iconSpaceStyleHt.put("position", "absolute");
              refreshContextualIcon.setInlineStyle(new  CSSStyle(iconSpaceStyleHt));
              // call function in js
              refreshContextualIcon.setOnClick("refreshTileCount(event,\'" + viewName +"\',\'" + queryBean.getUINodeName()+ "\');");
              iconSpaceBean.addIndexedChild(refreshContextualIcon);
              flowLayoutBean.addIndexedChild(iconSpaceBean);

              OARowLayoutBean rowInfoTileBean = 
                (OARowLayoutBean)context.getWebBeanFactory().createWebBean(context, 
                                                                           "ROW_LAYOUT");

              rowInfoTileBean.setHAlign("center");
              rowInfoTileBean.setVAlign("middle");

              rowInfoTileBean.setUINodeName("row:"+tileId);
              rowInfoTileBean.setID(rowInfoTileBean.getUINodeName());
              flowLayoutBean.addIndexedChild(rowInfoTileBean);

              // placeholder content begins 

              OAFlowLayoutBean pHolderFlowBean = 
                (OAFlowLayoutBean)context.getWebBeanFactory().createWebBean(context, 
                                                                            "FORM");
              pHolderFlowBean.setUINodeName("placeholder:"+tileId);
              pHolderFlowBean.setID("placeholder:"+tileId);


              OAImageBean pHolderInfoTileBeanImage = 
                (OAImageBean)context.getWebBeanFactory().createWebBean(context, 
                                                                       "IMAGE");
              pHolderFlowBean.setUINodeName("placeholder:"+tileId+":"+"i");
              pHolderFlowBean.setID("placeholder:"+tileId+":"+"i");
              pHolderInfoTileBeanImage.setSource("/OA_HTML/cabo/images/alta/spinner.gif");
              pHolderInfoTileBeanImage.setAttributeValue(INLINE_STYLE_ATTR, 
                                                         new OABoundValueQueryBeanInfotileComponentAttributes(1, 
                                                                                                              null, 
                                                                                                              queryBean, 
                                                                                                              viewName));


                OAMessageStyledTextBean pHolderInfoTileBeanText = 
                    (OAMessageStyledTextBean)context.getWebBeanFactory().createWebBean(context, 
                                                                                       "MESSAGE_TEXT");
                pHolderInfoTileBeanText.setUINodeName("placeholder:"+tileId+":"+"t");
              pHolderInfoTileBeanText.setID("placeholder:"+tileId+":"+"t");
              pHolderInfoTileBeanText.setAttributeValue(TEXT_ATTR, new OABoundValueQueryBeanInfotileComponentAttributes(3, null, queryBean, viewName));
              pHolderInfoTileBeanText.setAttributeValue(INLINE_STYLE_ATTR, new OABoundValueQueryBeanInfotileComponentAttributes(2, null, queryBean, viewName));
              pHolderInfoTileBeanText.setStyleClass("OraPromptText");

              pHolderFlowBean.addIndexedChild(pHolderInfoTileBeanImage);
              pHolderFlowBean.addIndexedChild(pHolderInfoTileBeanText);

              rowInfoTileBean.addIndexedChild(pHolderFlowBean);

              // The label comes from the message map keyed by view name. The label is then looked
              // up in viewnameidmap to get the poplist choice that the tile's onclick selects.
              String viewLabel = (String)hmMsgStr.get(viewName);
                //used for tabs and tab switching 
                String choiceKey = (String)viewNameIdHashtable.get(viewLabel);
              OATileBean tileBean = 
                (OATileBean)context.getWebBeanFactory().createWebBean(context, 
                                                                      "TILE");
              tileBean.setID(tileId);
              tileBean.setUINodeName(tileBean.getID());

              tileBean.setTitle(viewLabel);

              tileBean.addIndexedChild(flowLayoutBean);

              tileBean.setOnClick("_syncMenuItemToChoice(\'"+queryBean.getPersonalizationsPoplistName()+"\',\'"+choiceKey+"\',\'"+queryBean.getUINodeName() +"\');");
              tileBean.setOnMouseOver("renderRefreshIconForTileRefresh(\'" + viewName + "\'," + "\'" + queryBean.getUINodeName() + "\');");
              tileBean.setOnMouseOut("hideRefreshIconForTileRefresh(\'" + viewName + "\');");
              tileHeader.addIndexedChild(tileBean);

                //select current customization
                if (viewNameOnTab!=null && viewName.equals(viewNameOnTab))
                {
                  tileHeader.setSelectedTileId(tileId);
                  tileHeader.setInitialTileId(tileId);
                  initialTileInitialized = true;
                }
            
              // Each view name is followed by ";", so views Open and Closed give "Open;Closed;".
              listOfViewNames = listOfViewNames+(viewName+";");

            }
            
            int countOfIndexedChild = 0;

          if (infoTileBean!=null) 
              {
            // The count covers only the tiles added by the loop, because views without a tile are
            // skipped. A count of 0 hides the info tile.
            countOfIndexedChild = tileHeader.getIndexedChildCount();
          // The header's node name serves as the drag container ID of the header and as the drag
          // parent ID of every tile. Each tile's own node name is its container ID.
          String initialTileId = (String) tileHeader.getAttributeValue(AttributeKey.getAttributeKey("UINodeName"));
              tileHeader.setAttributeValue(DRAG_CONTAINER_ID, initialTileId);

              // set the drag and drop attributes and gestures on each tile
              for(int i = 0; i < countOfIndexedChild; i++) 
                {
                  OAWebBean infoTileBeanChild = 
                (OAWebBean) tileHeader.getIndexedChild(i);
                  String webBeanName = infoTileBeanChild.getLocalName();
                  infoTileBeanChild.setAttributeValue(DRAG_PARENT_ID, initialTileId);
                  infoTileBeanChild.setAttributeValue(DRAG_ATTR, Boolean.TRUE);
                  Object infoTileId = infoTileBeanChild.getAttributeValue(AttributeKey.getAttributeKey("UINodeName"));
                  infoTileBeanChild.setAttributeValue(DRAG_CONTAINER_ID, infoTileId);
                  infoTileBeanChild.setAttributeValue(ITEM_TYPE_ATTR, webBeanName);
              
              
                  ((BaseWebBean)infoTileBeanChild).getGestureMap().addGesture(GestureMap.Gestures.DRAG_START, "dragTileStart(params)");     
                  ((BaseWebBean)infoTileBeanChild).getGestureMap().addGesture(GestureMap.Gestures.DRAG, "dragTileEnter(params)");     
                  ((BaseWebBean)infoTileBeanChild).getGestureMap().addGesture(GestureMap.Gestures.DRAG_END, "dragTileEnd(params)");     
                 }
              } 
              
              if (countOfIndexedChild==0)
              {  
                infoTileBean.setRendered(false);
              }
              else
              {
                if (!initialTileInitialized)
                {
                  tileHeader.setSelectedTileId("NONE"); 
                  tileHeader.setInitialTileId("NONE");
                }
                // The hidden view ID field, the onload fetch and the tile processing happen only
                // when at least one tile was built.
                if (!("".equals(listOfViewNames)))
                {
                  OAFormValueBean fvb = new OAFormValueBean();
                  fvb.setUINodeName("queryBeanviewidforrc");
                  fvb.setID("queryBeanviewidforrc");
                  fvb.setAttributeValue(VALUE_ATTR, new OABoundValueQueryBeanInfotileComponentAttributes(4, listOfViewNames, queryBean, null));

                  if (context.getPageLayoutBean()!=null) 
                    context.getPageLayoutBean().addIndexedChild(fvb);
                  
                  //fetch the application module definition name
                  String amDefFullName = context.getApplicationModule(queryBean).getDefFullName();
                  
                  // An existing onload handler is kept and the count fetch is chained after it.
                  // "init()" becomes "init();queryBeanFetchViewCount('qb','pkg.AM');". The root
                  // bean must be an OABodyBean.
                  Object onLoadObj =
                    ((OABodyBean)context.getRootWebBean()).getOnLoad();
                  String onLoadString = (String)onLoadObj;

                  String onLoadCallFunction = "queryBeanFetchViewCount(\'" + queryBean.getUINodeName() + "\'," + "\'" + amDefFullName + "\');";
                  if (onLoadObj!=null && !("".equals(onLoadObj)))
                  {
                    onLoadCallFunction= onLoadString + ";" + onLoadCallFunction;
                  }
                  ((OABodyBean)context.getRootWebBean()).setOnLoad(onLoadCallFunction);            
                  // Runs after all tiles and drag gestures are attached, so the info tile
                  // processes its complete children.
                  infoTileBean.processRequest(context);
                }
              }
          }
        }
        else
        {
          // The tiles are not built when the row count map is empty or the tile header is missing.
          // In that case the info tile is hidden.
          if (infoTileBean!=null)
          {
            infoTileBean.setRendered(false);
          }
        }
      }
    } //end of infotile
    // saved search notifications also use the row count structure
    else if (queryBean.isSavedSearchNotificationsEnabled(context))
    {
      OAWebBeanTable table = findWebBeanTableRegion(queryBean);
      //Don't bother if we are not a table bean
      if (table instanceof OAWebBeanBaseTable)
      {
        HashMap[] hashArray = 
            OAQueryUtils.prepareInfoTileRowCountStructure(table, context, 
                                                          queryBean);
        HashMap<String, String> hm = hashArray[0];
        if (hm.size()>0)
        {
          queryBean.setAttributeValue("INFOTILE_PREPARED_INFO", hm);  
        }
      }
    }
  }
  
  /**
   * Adds form validations for each multi-select LOV found inside the query bean. Single-select
   * LOVs and other beans of the LOV_TEXT style are skipped.
   */
  private void handleFormValidationsForAllMultiSelectLovInQueryBean(OAQueryBean queryBean, OAPageContext pageContext)
  {
    UINode[] beans = OAWebBeanUtils.findAllBeansOfStyle(queryBean, "LOV_TEXT");
    if(beans != null && beans.length>0)
    {
      for(int i =0; i<beans.length; i++)
      {
        UINode lovBean = beans[i];
        //only if the lov bean is multiselect lov, it's child's should be added as form validations
        if((lovBean instanceof OAMessageLovInputBean) && (((OAMessageLovInputBean)lovBean).isMultipleOptionsEnabled()))
        {
          OAMessageLovInputBean _lovBean  = (OAMessageLovInputBean)lovBean;
          OAMessageLovInputHelper helper = (OAMessageLovInputHelper)OAMessageLovInputBean.getHelper();
          helper.handleFormValidationsForMultiSelectLOV((OAMessageLovInputBean)lovBean, pageContext);
        }
      }
    }
    
  }

  /**
   * Stores, under the full customization reference plus "_AttrInfo", the IDs of the beans bound to
   * transient attributes of the results view object. Nothing is stored when there is no such bean
   * or the reference is null.
   */
  private void setTransientAttrInfo(OAPageContext pageContext, OAQueryBean queryBean) {
      
      //fetch the results table, if any
	    OAWebBeanTable webBeanTable = findWebBeanTableRegion(queryBean);

      //setup view attribute to ID mapping
      Hashtable attrInfoHt = new Hashtable();
      setViewAttrAndTabColInfoRecursive(webBeanTable, attrInfoHt);
      
	    // check if VO has attribute in attrInfo, if so get the ID from attr info
      OAViewObject tableViewObject = 
          getViewObject(pageContext, webBeanTable);
          
      AttributeDef[] transientAttrs = tableViewObject.getAttributeDefs();
      ArrayList transientAttrIds = new ArrayList();
      
      for (int i=0; i< transientAttrs.length; i++) {
          AttributeDef attrDef = transientAttrs[i];
          // attribute kind 3: transient attribute
          if (attrDef.getAttributeKind() == 3) {
              // An attribute with no bound bean in the region is skipped.
              String transientTabColId = (String)attrInfoHt.get(attrDef.getName());
              if (transientTabColId!=null)
                transientAttrIds.add(transientTabColId);
          }      
      }
              
      String custRefId = getFullCustRef(pageContext, queryBean);

      
      if (transientAttrIds.size()>0 && custRefId!=null)
          pageContext.putSessionValueDirect(getFullCustRef(pageContext, queryBean)+"_AttrInfo", transientAttrIds);
  }
  
  //walk through the region and create map 
  private void setViewAttrAndTabColInfoRecursive(OAWebBean childBean, Hashtable ht){
      // Containers are walked but never mapped themselves. Only leaf beans that have both an ID
      // and a view attribute are mapped, and form value beans are excluded.
      if (!(childBean instanceof OAWebBeanContainer)) {
          // map the view attribute name of leaf beans, other than form values, to their ID
          if ((childBean.getID()!=null) && (childBean.getViewAttributeName()!=null) && (!(childBean instanceof OAFormValueBean))) {
                // When several beans bind the same attribute, the one visited last wins.
                ht.put(childBean.getViewAttributeName(), childBean.getID());
          }
      }
      else {
          for (int i=0; i< childBean.getIndexedChildCount(); i++) {
              setViewAttrAndTabColInfoRecursive((OAWebBean)childBean.getIndexedChild(i), ht);
          }
      }

  }
  
  // Get the full JRAD nested region code of the results table, or null
   private String getFullCustRef(OAPageContext pageContext, OAQueryBean bean) {
        // Returns null when the table has no metadata or is not a JRAD instance. Region codes
        // containing "regionMap" are resolved before they are returned.
        OAWebBeanMetaData _webBeanMetadata = (OAWebBeanMetaData)findWebBeanTableRegion(bean).getAttributeValue(META_DATA_CACHE_ATTR);
        String fullCustRef = null;
        if (_webBeanMetadata!=null && _webBeanMetadata.isJRADInstance()) {
        
            String regionCodeFullPath = _webBeanMetadata.getJRADNestedRegionCode(pageContext);
            if (regionCodeFullPath.indexOf("regionMap")!=-1)
                regionCodeFullPath = OACustomizationCOHelper.resolveJradRef(pageContext, regionCodeFullPath, _webBeanMetadata.getJRADMElement(pageContext));
            fullCustRef = regionCodeFullPath;
        }
      
        return fullCustRef;
  }

}
