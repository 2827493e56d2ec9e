package oracle.apps.fnd.framework.webui;

import java.util.Vector;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.alerts.webui.SavedSearchAlertUtils;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAInfotileBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATileHeaderBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;

/**
 * Helper that builds an OAQueryBean from its metadata, names its standard buttons and poplists,
 * creates its children and restores search state on each request.
 */
public class OAQueryHelper extends OAStackLayoutHelper implements CustomizationConstants
{
  public static final String RCS_ID = "$Header: OAQueryHelper.java 120.102.12020000.88 2020/08/31 14:17:54 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  
  private final static String  CUSTOMIZATIONS_POPLIST       = "customizationsPoplist";
  protected final static String   QUERY_BEAN_MAIN_STACK         = "queryBeanMainStack";
  private final static String  QUERY_RESULTS_BEAN           = "queryResultsBean";
  private final static String  QUERY_RESULTS_REGION_BEAN    = "queryResultsRegionBean";
  private final static String  QUERY_NESTED_UNDER_SUBTAB    = "queryNestedUnderSubtab";
  private final static String  QUERY_SEARCH_BEAN            = "querySearchBean";
  private final static String  PANEL_BUTTONS_TABLE          = "panelButtonsTable";
  private final static String  BUTTON_SPACER_CELL_ITEM      = "_FndButtonSpacerCell_DTbl";
  private final static String  FROM_CUSTOMIZATION_CO        = "FromCustomizationCO";
  private final static String  CUSTOMIZATION_PICKLIST_PREPARED  = "FND_CUS_PickListPrepared";
  private final static String  CUSTOMIZATION_CODEID          = ":customizationCodeId";
  private final static String  CANCEL_CLEAR                  = "clear";
  private  static AttributeKey SIMPLE_SOE_FUNC_NAME = AttributeKey.getAttributeKey("simeplSoeFuncName");
  private static final AttributeKey SIMPLE_SEARCH_PANEL    = AttributeKey.getAttributeKey("simpleSearchPanel");
  private static final AttributeKey ADVANCED_SEARCH_PANEL = AttributeKey.getAttributeKey("advancedSearchPanel");
  private static final String FWK_QB_SEARCH_TYPE_SOURCE = "fwkQBSearchTypeSource";
  private static Boolean isFlexAttached = false;
  public static final String PROCESS_CRITERIA = "QB_pC";
  // Button names
  public static final String CUSTOMIZE_GO_BUTTON         = "customizeGoButton";
  public static final String CUSTOMIZE_BUTTON            = "customizeButton";
  public static final String SEARCH_BUTTON               = "searchButton";
  public static final String ADVANCED_SEARCH_BUTTON         = "advancedSearchButton";
  public static final String SUBMIT_BUTTON               = "customizeSubmitButton";
  public static final String CLEAR_BUTTON                = "clearButton";
  public static final String CUSTOMIZE_SPECIFIC_BUTTON   = "customizeSpecificButton";
  public static final String SAVE_SEARCH_BUTTON          = "saveSearchButton";
  private static final String PANEL_SWITCH    = "panelSwitch";
  private static final String MULTI_PANEL_SWITCH = "multiPanelSwitch";
  private static final String CURRENT_SEARCH_TYPE_FOR_PRINTABLE_PAGE = "currentSearchTypeForPrintablePage";
  private final static int PAGE_REFRESH_REQUEST = 0;
  private final static int PANEL_SWITCH_REQUEST = 1;
  private final static int PRINTABLE_PAGE_REQUEST = 2;
  private final static int SEARCH_PERSISTED_REQUEST = 3;

  @Override
  protected OAWebBean createWebBean(
    OAPageContext pageContext, 
    OAWebBeanMetaData oaWebBeanMetaData, 
    String uiNodeName)
  {
    // Without metadata only the UI node name is set before initialize runs.
    OAQueryBean returnBean = new OAQueryBean();

    if(oaWebBeanMetaData != null)
    {
      setMetaDataProperties(pageContext, returnBean, 
                            oaWebBeanMetaData, uiNodeName);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, 
                                           returnBean, uiNodeName);
    }

    // Call initialize() so that subclasses can initialize
    initialize(pageContext,returnBean, oaWebBeanMetaData);
    
    // Call addRequestFinalizeEventListener as we have set propertes.
    ((OAPageContextImpl)pageContext).addRequestFinalizeEventListener(returnBean);
    
    return returnBean;
  }
  
  @Override
  public void setMetaDataProperties(
    OAPageContext pageContext, 
    OAWebBean webBeanMetaData, 
    OAWebBeanMetaData oaWebBeanMetaData,
    String uiNodeName)
  {
    OAQueryBean queryBean = (OAQueryBean)webBeanMetaData;
    MElement mElem = oaWebBeanMetaData.getJRADMElement(pageContext);
    boolean simpleListSearch = OAQueryHelper.isSimplifiedSearchEnabled(oaWebBeanMetaData, pageContext);
    queryBean.setListSearchEnabled(simpleListSearch); 
    boolean quickSearchEnabled = false;
    boolean keywordSearchEnabled = false;
    boolean infotileView = false;    
    boolean enableInfotileProfile = false;
    int quickSearchProfile = 0;
    boolean enableAutoReordering = true;
    boolean matchConditionHiddenVal = false;
    
    if( simpleListSearch)
    {      
      matchConditionHiddenVal = true;
    }
    
    if("TRUE".equalsIgnoreCase(pageContext.getProfile("FND_ENABLE_INFOTILEVIEW_QUERYBEANS")))
    {   
      enableInfotileProfile = true; 
    }
    
    if("TRUE".equalsIgnoreCase(pageContext.getProfile("FND_ENABLE_QUICK_SEARCH_QUERYBEANS")))
    {   
      quickSearchProfile = 1; 
    }
    
    String isQuickSearch = (String)oaWebBeanMetaData.getAttribute(pageContext, "enableQuickSearch");
    String isKeywordSearch = (String)oaWebBeanMetaData.getAttribute(pageContext, "enableKeywordSearch");
    String isInfotileView = (String)oaWebBeanMetaData.getAttribute(pageContext, "enableInfotileView");
    String enableAutoReorderAtrVal = (String)oaWebBeanMetaData.getAttribute(pageContext, "enableAutoReorderingCriteriaItems");
    String matchCondHiddenAtrVal = (String)oaWebBeanMetaData.getAttribute(pageContext, "matchConditionHidden");
    String quickSearchFieldIdentifer = (String)oaWebBeanMetaData.getAttribute(pageContext, "quickSearchFieldIdentifier");
    
    // Quick search needs both the FND_ENABLE_QUICK_SEARCH_QUERYBEANS profile and the
    // enableQuickSearch attribute. The profile is compared without regard to case, but the
    // attribute must be exactly "true".
    if(isQuickSearch != null && quickSearchProfile != 0)
    {
      quickSearchEnabled = "true".equals(isQuickSearch);
      
      if(quickSearchEnabled)
      {
        if(quickSearchFieldIdentifer != null && !"".equals(quickSearchFieldIdentifer))
          queryBean.setAttributeValue(QUICK_SEARCH_ENABLED_FIELD_IDENTIFER_JRAD_ATTR,
                                      quickSearchFieldIdentifer);    
      }
    }
    
    // Keyword search is gated by the same quick-search profile. It is read after quick search so
    // the two can be checked together; enabling both fails the whole bean build.
    if(isKeywordSearch != null && quickSearchProfile != 0)
    {
      keywordSearchEnabled = "true".equals(isKeywordSearch);
      if(quickSearchEnabled && keywordSearchEnabled)
      {
         throw new OAException("Keyword and Quick Searches cannot be enabled at the same time for the query bean : "+
          oaWebBeanMetaData.getID(pageContext));
      }
    }
    if(isInfotileView != null && enableInfotileProfile)
    {
      infotileView = "true".equals(isInfotileView);
    }    
    if(enableAutoReorderAtrVal != null)
    {
        enableAutoReordering = "true".equals(enableAutoReorderAtrVal);
    }
    if(matchCondHiddenAtrVal != null)
    {
        matchConditionHiddenVal = "true".equals(matchCondHiddenAtrVal);
    }
          
    queryBean.setQuickSearchEnabled(quickSearchEnabled);
    queryBean.setKeywordSearchEnabled(keywordSearchEnabled);
    queryBean.setInfotileViewEnabled(infotileView);
    queryBean.enableAutoReorderingOfCriteriaItems(enableAutoReordering);
    // With list search on and no matchConditionHidden attribute, null is passed so the bean picks
    // its own default. Otherwise the explicit attribute wins, and without one the value is true in
    // list search and false elsewhere.
    if( simpleListSearch && matchCondHiddenAtrVal == null) 
    {      
      queryBean.setMatchConditionHidden(null);
    } 
    else
    {
      queryBean.setMatchConditionHidden(matchConditionHiddenVal);
    }
    MDSContext mdsContext = pageContext.getMDSContext();  
    
    queryBean.setSearchPanel(oaWebBeanMetaData.hasSearchPanel(pageContext));
    queryBean.setAdvancedSearchPanel(oaWebBeanMetaData.hasAdvancedSearchPanel(pageContext));
    queryBean.setCustomizePanel(oaWebBeanMetaData.hasCustomizePanel(pageContext));
    queryBean.setCurrentSearchPanel(getSearchPanelFromQueryMetaData(pageContext, oaWebBeanMetaData));
    queryBean.setResultsBasedSearch(oaWebBeanMetaData.isResultsBasedSearch(pageContext));
    queryBean.setNumberOfColumns(1);
    queryBean.setAutoCustomizationCriteria(oaWebBeanMetaData.isAutoCustomizationCriteria(pageContext));
    setQueryTableMapping(pageContext, queryBean, oaWebBeanMetaData);
    prepareQueryBeanVisualizations(pageContext, queryBean, oaWebBeanMetaData);
        
    // These attributes exist only on JRAD metadata; a missing attribute leaves the bean's own
    // default in place.
    if((oaWebBeanMetaData).isJRADMetaData(pageContext))
    {
      Boolean  saveSearchButtonHidden = (Boolean)mElem.getAttributeValue(mdsContext, HIDE_SAVE_SEARCH_BUTTON);
      if(saveSearchButtonHidden != null) 
        queryBean.hideSaveSearchButton(saveSearchButtonHidden);
      
      Boolean personalizeButtonHidden = (Boolean)mElem.getAttributeValue(mdsContext, HIDE_PERSONALIZE_BUTTON);
      if(personalizeButtonHidden != null) 
        queryBean.hidePersonalizeButton(personalizeButtonHidden);
      
      Boolean showCustPanelControls = (Boolean)mElem.getAttributeValue(mdsContext, SHOW_CUSTOMIZE_PANEL_CONTROLS);
      if(showCustPanelControls != null) 
        queryBean.setCustomizePanelControlsRendered(showCustPanelControls);
      
      Boolean storeViewsOnSharedRegion = (Boolean)mElem.getAttributeValue(mdsContext, STORE_VIEWS_ON_SHARED_REGION_KEY);
      if(storeViewsOnSharedRegion != null)
        queryBean.storeViewsOnSharedRegion(storeViewsOnSharedRegion);
    }
    
    Object criteriaCount = oaWebBeanMetaData.getAttribute(pageContext, ADVANCED_SEARCH_CRITERIA_COUNT);
    // A present count must be an Integer or the cast throws; an absent one shows 4 criteria.
    if(criteriaCount != null)
      queryBean.setDisplayedCriteriaCount(((Integer)oaWebBeanMetaData.getAttribute(pageContext, ADVANCED_SEARCH_CRITERIA_COUNT)).intValue());
    else //use default value of 4
       queryBean.setDisplayedCriteriaCount(4);
    
    // The query-specific properties above are set before the stack layout properties are applied.
    super.setMetaDataProperties(pageContext, webBeanMetaData, 
                                oaWebBeanMetaData, uiNodeName);

           
    if(OAQueryUtils.isInspectMDSContentsEnabled(pageContext))
    {
      queryBean.setAttributeValue("diagnosticsEnabled", Boolean.TRUE);  
    }
    
    queryBean.setSavedSearchNotificationsEnabled(isSavedSearchAlertsEnabled(oaWebBeanMetaData, pageContext, queryBean));
    if(isQueryBeanVisualizationsEnabled(oaWebBeanMetaData, pageContext, queryBean))
    {
      queryBean.enableDataVisualations(true);
    }
  }
  
  /**
   * Records the customization and the current stack trace on the results table, only when
   * diagnostics were enabled in setMetaDataProperties. Only the first bean of each style is looked
   * at. An HGRID wins over an advanced table, which wins over a classic table.
   */
  public void logCurrentCustomizationTrace(OAQueryBean queryBean, String currentCustomization) 
  {    
    Boolean isInspectContent = (Boolean)queryBean.getAttributeValue("diagnosticsEnabled");  
    
    if(isInspectContent != null && Boolean.TRUE.equals(isInspectContent))
    {
      OAWebBeanTable oaTable = null;
      UINode[] beans = OAWebBeanUtils.findAllBeansOfStyle(queryBean, "TABLE");
      
      if(beans != null && beans.length > 0 && beans[0] instanceof OAWebBeanTable)
      {
        oaTable = (OAWebBeanTable)beans[0];
      }
  
      UINode[] advBeans = OAWebBeanUtils.findAllBeansOfStyle(queryBean, "ADVANCED_TABLE_BEAN");
      
      if(advBeans != null && advBeans.length > 0 && advBeans[0] instanceof OAWebBeanTable)
      {
        oaTable = (OAWebBeanTable)advBeans[0];
      }
      
      UINode[] hgridBeans = OAWebBeanUtils.findAllBeansOfStyle(queryBean, "HGRID");
      
      if(hgridBeans != null && hgridBeans.length > 0 && hgridBeans[0] instanceof OAWebBeanTable)
      {
        oaTable = (OAWebBeanTable)hgridBeans[0];
      }
      
      // Null or empty customization names are not recorded.
      if(oaTable != null && currentCustomization != null && !"".equals(currentCustomization))
      {
         Vector currentCustomizationsVector = (Vector)oaTable.getAttributeValue("currentCustomizationsVector");
         if(currentCustomizationsVector == null)
           currentCustomizationsVector = new Vector();
         
         Vector currentCustomizationsStackTraceVector = (Vector)oaTable.getAttributeValue("currentCustomizationsStackTraceVector");
         if(currentCustomizationsStackTraceVector == null)
           currentCustomizationsStackTraceVector = new Vector();
    
         // Both vectors grow together, so entry i of the trace vector belongs to entry i of the
         // customization vector.
         currentCustomizationsVector.add(currentCustomization);
         currentCustomizationsStackTraceVector.add(Thread.currentThread().getStackTrace());
         
         oaTable.setAttributeValue("currentCustomizationsVector", currentCustomizationsVector);
         oaTable.setAttributeValue("currentCustomizationsStackTraceVector", currentCustomizationsStackTraceVector);
      }
    }
  }

  @Override
  public void initialize(OAWebBean webBeanMetaData, String id) 
  {                
     super.initialize((OAQueryBean)webBeanMetaData, id); 
  }
  
  public void initialize(OAPageContext pageContext, OAWebBean webBeanMetaData, 
                         OAWebBeanMetaData oaWebBeanMetaData) 
  {                
    OAQueryBean queryBean = ((OAQueryBean)webBeanMetaData);
    
    // Coming back from the save search popup in list search mode, the flag is cleared first so the
    // following call decides it again from the current request.
    if(queryBean.isListSearchEnabled() && isFromSaveSearchPopup(pageContext, queryBean))
    {
      clearDisableCustomizationFlagForQueryBeanInListSearchMode(queryBean, pageContext);
    } 
    handleDisableCustomizationFlagForQueryBeanInListSearchMode(queryBean, pageContext);
    setInstrTextsAndPanelLabels(pageContext, queryBean, oaWebBeanMetaData);
     
     if(oaWebBeanMetaData != null)
     {
         Boolean showCustPanelControls = 
         (Boolean)oaWebBeanMetaData.getAttribute(pageContext,SHOW_CUSTOMIZE_PANEL_CONTROLS);
         if(showCustPanelControls != null) 
           queryBean.setCustomizePanelControlsRendered(showCustPanelControls);
         else //default
                queryBean.setCustomizePanelControlsRendered(true);
     }
     else //default
            queryBean.setCustomizePanelControlsRendered(true);

    queryBean.setGoButtonName(SUBMIT_BUTTON); 
    queryBean.setClearButtonName(CLEAR_BUTTON);

    // In list search mode an existing save search button name is kept; otherwise it is always
    // reset to the default.
    if( !queryBean.isListSearchEnabled() || ( queryBean.getSaveSearchButtonName() ==  null ))
      queryBean.setSaveSearchButtonName(SAVE_SEARCH_BUTTON);
    queryBean.setPersonalizeGoButtonName(CUSTOMIZE_GO_BUTTON);
    queryBean.setPersonalizeButtonName(CUSTOMIZE_SPECIFIC_BUTTON);
    queryBean.setPersonalizationsPoplistName(CUSTOMIZATIONS_POPLIST);
    queryBean.setSimpleSearchButtonName(SEARCH_BUTTON);
    queryBean.setAdvancedSearchButtonName(ADVANCED_SEARCH_BUTTON);
    queryBean.setViewPersonalizationsButtonName(CUSTOMIZE_BUTTON);
    queryBean.setAddPoplistName("addMorePickList");
    queryBean.setAddButtonName("addButton");
    queryBean.setAdvRadioGroupName("advancedSearchRadioGroup");
    queryBean.setDefaultCustomizationDisabled(false);
    //It may be disabled again if it is in ListSearch mode.
    handleDisableCustomizationFlagForQueryBeanInListSearchMode(queryBean, pageContext);
  }
  
  @Override
  protected void addAkChildren(OAPageContext pageContext, 
                               OAWebBean oAWebBean, 
                               OAWebBeanMetaData metaData)
  {
    OAQueryBean queryBean = (OAQueryBean)oAWebBean;
    final boolean simpleListSearchEnabled = queryBean.isListSearchEnabled();
    boolean filterOperShown = true;
    boolean infotileViewEnabled = queryBean.isInfotileViewEnabled();
    redirectWithSearchType(pageContext,queryBean);
    // The infotile is added only when both infotile view and list search are on. It is added
    // before the metadata children so it is the first indexed child, and it is also reachable as
    // the named child "infotilechild".
    if(infotileViewEnabled && queryBean.isListSearchEnabled()) //infotile child when infotile view is enabled
    {
      OATileHeaderBean tileHdr =  (OATileHeaderBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "TILE_HEADER");
      tileHdr.setUINodeName("queryBeanTileHdr");
      tileHdr.setID(tileHdr.getUINodeName());
      OAInfotileBean infotileBean = (OAInfotileBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "INFOTILE");
      infotileBean.setUINodeName("queryBeanInfoTile");
      infotileBean.setID(infotileBean.getUINodeName());
      infotileBean.setTileHeader(tileHdr);
      infotileBean.setOrientation("horizontal");
      tileHdr.setAttributeValue(TILE_SIZE_ATTR, "Small");      
      queryBean.setNamedChild("infotilechild",infotileBean);
      queryBean.addIndexedChild(infotileBean);    
    }

    OAWebBeanMetaData webBeanChildrenMetaData[] = metaData.getWebBeanChildrenMetaData(pageContext);

    // With no child metadata the method returns here, so the result table VO properties below are
    // not applied.
    if (webBeanChildrenMetaData == null)
    {
      return;
    }
    boolean isJRADMetadata = metaData.isJRADMetaData(pageContext);
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    for (int i = 0; i < webBeanChildrenMetaData.length; ++i)
    {
      OAWebBeanMetaData child = webBeanChildrenMetaData[i];    
      AttributeKey attrKey = null;
      // Search mappings and visualizations are not created as children
      if(isJRADMetadata && (attrKey = child.getGrouping()) != null && !"".equals(attrKey))
      {
        if (SIMPLE_SEARCH_MAPPINGS.equals(attrKey) || 
            ADVANCED_SEARCH_MAPPINGS.equals(attrKey) ||
             VISUALIZATIONS.equals(attrKey))
            continue;
      }
        
      String uiNodeName = child.getUINodeName(pageContext);

      // These values are set just before each child is created so the child's helper sees
      // simplified search mode. They are removed right after so they do not reach beans created
      // later in the request.
      if (simpleListSearchEnabled)
      {
        pageContext.putParameter("isSimplifiedSearch", "true");
        if(filterOperShown)
        {
          pageContext.putParameter(OAQueryUtils.FILTER_OPER_SHOWN, "true");
        }
        pageContext.putTransactionTransientValue("queryBeanProcessed", oAWebBean);
      } 
      pageContext.putTransactionTransientValue("queryBeanProcessed", oAWebBean);
      // "queryBeanProcessed" holds this query bean only while the child is being created.
      OAWebBean returnBean = factory.createWebBean(pageContext, oAWebBean, uiNodeName);      
      oAWebBean.addIndexedChild(returnBean);
      pageContext.putTransactionTransientValue("queryBeanProcessed", null );
      
      if (simpleListSearchEnabled)
      {
        pageContext.putParameter("isSimplifiedSearch", null);
        if(filterOperShown)
          pageContext.putParameter(OAQueryUtils.FILTER_OPER_SHOWN, null);
        pageContext.putTransactionTransientValue("queryBeanProcessed", null );
      }      
    }
       
    // Diagnostics and internal redirects adjust the result table VO after all children exist.
    if(OAQueryUtils.isInspectMDSContentsEnabled(pageContext))
    {
       setPropertiesOnResultTableVO(queryBean, pageContext, true, false);
    }
    
    if(isInternalFWKQueryBeanRedirect(pageContext, queryBean))
    {
      setPropertiesOnResultTableVO(queryBean, pageContext, false, true);
    }
  }
  
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean oaWebBean)
  {
    final OAQueryBean queryBean = (OAQueryBean)oaWebBean;
    // Saved search alert metadata is cleared on every request, before the rendered check.
    SavedSearchAlertUtils.clearSavedSearchAlertMetaDataInSession(pageContext);
    if(OAQueryUtils.isInspectMDSContentsEnabled(pageContext))
    {
       setPropertiesOnResultTableVO(queryBean, pageContext, true, false); 
    }
    // Session markers are removed even when the bean is not rendered.
    pageContext.removeSessionValue("SaveSearchBtnClicked"); 
    pageContext.removeSessionValueDirect("savedSearchDisplayOrder");
    pageContext.removeSessionValueDirect("LSR_INTERNAL_REDIRECT");    
    
    // A missing rendered value counts as rendered. A bound rendered attribute is also processed,
    // since its value is only known at render time.
    boolean processRequest = (!Boolean.FALSE.equals(queryBean.getAttributeValue(
                                          pageContext.getRenderingContext(), RENDERED_ATTR)) || 
                              isRenderedBound(pageContext, queryBean));    
                                          
    // An unrendered bean still runs the parent processing but builds no search UI.
    if (!processRequest)
    {
      super.processRequest(pageContext, queryBean);
      
      return;
    }
    
    OAWebBeanFactory factory = pageContext.getWebBeanFactory(); 
    OAStackLayoutBean mainStackLayout = (OAStackLayoutBean)factory.createWebBean(pageContext, 
                                               "STACK_LAYOUT",
                                               null, 
                                               QUERY_BEAN_MAIN_STACK);
                                              
    mainStackLayout.setUINodeName(QUERY_BEAN_MAIN_STACK);
    // The main stack is added before any other processing that may look for it.
    queryBean.addIndexedChild(mainStackLayout);
    
    // Remove the function name left in the session by an earlier request.
    String functionName = (String)pageContext.getSessionValueDirect("fwkFunctionName");
    if(functionName != null && !"".equals(functionName))
    {
       pageContext.removeSessionValueDirect("fwkFunctionName");
    }
    
    
    addCustomizationToTableBeans(pageContext, queryBean);
    // A null panel keeps the one taken from metadata.
    String searchPanel = getSearchPanel(pageContext, queryBean, null);
    if(searchPanel != null)
      queryBean.setCurrentSearchPanel(searchPanel);
    // Runs again here because the current search panel may have just changed.
    redirectWithSearchType(pageContext,queryBean);
    
    if(((OAPageContextImpl)pageContext).isPrintablePageMode())
    {
      setCustomizationOnPrintablePage(pageContext, queryBean);    
    }
     
    // Retaining the panel switch together with auto customization criteria starts from empty
    // criteria and results.
    if(queryBean.isRetainAMPanelSwitch() && queryBean.isAutoCustomizationCriteria())
    {
      clearSearchCriteriaAndResults(pageContext, queryBean); 
    }
    
    //A request from the Manage User interface or from the Save Search
    //popup does not retain save search information on reentry.
    pageContext.addTrustedParameter(OAQueryUtils.FROM_MANAGE_UI_FORWARD);
    // The parameter is marked trusted before it is read.
    String fromManageUIForward = pageContext.getParameter(OAQueryUtils.FROM_MANAGE_UI_FORWARD);
    if(queryBean.isListSearchEnabled() && 
        (isFromSaveSearchPopup(pageContext, queryBean) || fromManageUIForward != null)
       ) 
    {
        clearAdvSearchSessionValues(pageContext, queryBean);
        UINode uiNodes[] = OAWebBeanUtils.findAllBeansOfStyle(queryBean, "ADVANCED_SEARCH_BEAN");      
        // Only the first advanced search bean found is reset.
        if(uiNodes != null)
        {
            boolean removeStaleSearchItems = true;
             OAQueryUtils.clearQueryBeanParametersForReentry(removeStaleSearchItems, 
                                                            (OAAdvancedSearchBean)uiNodes[0], 
                                                            pageContext, 
                                                            queryBean,
                                                            false);
        }        
    }
    
    else
    {
       restoreNonViewObjectDataFromSearchCache(pageContext, queryBean);
       
       restoreCurrentCustomizationForViewsFromSearchCache(pageContext, queryBean); 

    }
    
    // Removing before storing makes the flag reflect only this request.
    removeMOACFlag(pageContext);
    storeMOACFlag(pageContext);
    
    
    super.processRequest(pageContext, queryBean);
    // The VO properties are applied again because parent processing runs in between.
    if( OAQueryUtils.isInspectMDSContentsEnabled(pageContext)){
    setPropertiesOnResultTableVO(queryBean, pageContext, true, false);
    }
    
    if(((OAQueryUtils.isQuickSearchEnabled(pageContext,queryBean)) || 
          (OAQueryUtils.isKeywordSearchEnabled(pageContext, queryBean))) &&
      (OAQueryUtils.isNewSearchInKeywordMode(pageContext, queryBean)))
    {
      // For a bean named "qb" this gives "qb:keyword" and the call
      // "_autoResizeKeywordTextField('qb:keyword','qb');".
      String keywordItemName = queryBean.getUINodeName()+":keyword";
      
      String jscall="_autoResizeKeywordTextField('"+keywordItemName+"','"+queryBean.getUINodeName()+"');";            
      // The root bean must be an OABodyBean or this cast throws.
      OABodyBean topLevelBean = (OABodyBean) pageContext.getRootWebBean();
      String onLoadStr = topLevelBean.getOnLoad();
      
      if(onLoadStr != null && !"".equals(onLoadStr))
      {
        // The call is appended after a ";" so existing onload handlers still run first.
        topLevelBean.setOnLoad(onLoadStr + ";" + jscall);
      }
      else
      {        
        topLevelBean.setOnLoad(jscall);   
      }
    }
    
    // Filter panel events undo the result table VO properties after all other processing.
    if(isFilterPanelInternalEvent(pageContext, queryBean)){
      resetPropertiesOnResultTableVO(queryBean, pageContext);
    }
    
  }

  
  /**
   * True only when at least one template exists; a null or empty array gives false.
   */
  public boolean isGraphVisualizationTemplatesEnabled(OAQueryBean queryBean)
  {
      boolean visTemplatesEnabled = false;
    
      OAGraphVisualizationTemplateBean[] visTemplateBeans = queryBean.getVisualizationTemplates();
      if(visTemplateBeans != null && visTemplateBeans.length > 0)
      {
          visTemplatesEnabled =  true;
      }
    
      return visTemplatesEnabled;
  }
}
